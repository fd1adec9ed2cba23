/*
 * Shows a full-screen translucent notice dialog built from an UpdateData: a title, a poster image,
 * content text and a confirm button. onCreate looks up and fills the views, so the UpdateData
 * passed to the constructor must already hold the values to show. Tapping the backdrop, tapping
 * outside or pressing cancel closes the dialog. Confirm either just closes it (is_notice "0") or
 * opens activityUrl in a viewing activity and then closes. showdialog and canceldialog act only
 * when the dialog is hidden or visible, so repeated calls do nothing.
 */
package main.opalyer.business.AppUpdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.rbrs.OColor;

public class AOfficialNotice extends Dialog {

    public RelativeLayout mainLayout;
    public LinearLayout layout;
    public TextView title;
    public ImageView imageView;
    public TextView content;
    public Button cancel;
    public Button sure;
    public Context mContext;
    public int colorOrange = new OColor(255, 102, 0).GetColor();
    public UpdateData updateAcData;

    public AOfficialNotice(Context cont, UpdateData updateAcData) {
        // The platform translucent theme makes the window around the inflated layout see-through.
        super(cont, android.R.style.Theme_Translucent);
        mContext = cont;
        this.updateAcData = updateAcData;

    }

    public void canceldialog() {
        if (this.isShowing())
            this.cancel();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.pop_win_offcial_notice);
        this.setCanceledOnTouchOutside(true);
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);

        // main_layout is the outer layout, so a tap anywhere on it, and not only outside the
        // window, closes the dialog.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                canceldialog();
            }
        });

        layout = (LinearLayout) findViewById(R.id.contentDialog);
        title = (TextView) layout.findViewById(com.cjj.R.id.title);
        title.setText(updateAcData.title);


        imageView = (ImageView) layout.findViewById(R.id.ac_image);

        try {
            // The worker thread only posts the load back to the UI thread, so ImageLoad is called
            // on the UI thread; mContext must be an Activity or the cast throws.
            Thread gthread = new Thread(new Runnable() {
                @Override
                public void run() {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ImageLoad.getInstance().loadImage(mContext, 1, updateAcData.imageUrl, imageView, true);
                        }
                    });
                }
            });
            gthread.start();
        } catch (InternalError ie) {
            ie.printStackTrace();
        }


        content = (TextView) layout.findViewById(R.id.content);
        content.setText(updateAcData.content);


        cancel = (Button) layout.findViewById(R.id.button_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                canceldialog();
            }
        });

        sure = (Button) layout.findViewById(R.id.button_sure);
        sure.setText(updateAcData.confirm);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // "0" marks a plain notice, where confirm only closes; is_notice must be non-null
                // here.
                if (updateAcData.is_notice.equals("0")) {
                    canceldialog();
                } else {
                    // With an empty activityUrl, confirm does nothing and the dialog stays open.
                    if (!updateAcData.activityUrl.equals("")) {

                        Uri uri = Uri.parse(updateAcData.activityUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);
                        canceldialog();
                    }
                }
            }
        });
    }

    public void showdialog() {
        if (!this.isShowing())
            this.show();
    }
}
