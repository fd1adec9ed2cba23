/*
 * Shows a modal with a text body and a cover image, and opens it as soon as it is constructed. The
 * constructor inflates the layout, binds the views through initView, fills them, and wires the
 * close text to cancel the dialog. It then registers a layout callback that caps the height of the
 * scroll area once its real size is known. ShowDialog reopens an instance that was hidden.
 */
package main.opalyer.business.detailspager.detailnewinfo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class GameDetailCopyrightDialog
{
    //**************************成员*****************************
    private Dialog mDialog;
    private TextView txtContent;
    private TextView txtCancel;
    private ImageView imgCover;
    /**
     * Set after the first layout pass so the height adjustment runs only once, even though the
     * listener stays registered and is called again on later passes.
     */
    private boolean isFinish=false;
    private ScrollView llMessage;

    //**************************方法*****************************
    public GameDetailCopyrightDialog(final Context mContext,final String detailsMessage,String bgImg)
    {
        RelativeLayout v = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_details_copyright,null);
        initView(v);
        txtContent.setText(detailsMessage);
        ImageLoad.getInstance().loadImage(mContext,1, bgImg,imgCover, SizeUtils.dp2px(mContext,4),true);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
            }
        });
        llMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFinish)
                {
                    return;
                }
                int llMinHeight=llMessage.getMeasuredHeight();
                // The cap is 70% of the screen height less 130 dp. For example, a 2000 px screen
                // where 130 dp is 390 px gives 1400 - 390 = 1010 px.
                int minHeight=(int)(ScreenUtils.getScreenHeight(mContext)*0.7- SizeUtils.dp2px(mContext,130));
                // With that cap, a scroll area measured at 1200 px is fixed at 1010 px and
                // scrolls. One measured at 800 px keeps its wrapped height and gets 20 dp of
                // bottom padding instead.
                if (llMinHeight>minHeight)
                {
                    // The new params are LinearLayout params, so the scroll view's parent in the
                    // layout must be a LinearLayout.
                    LinearLayout.LayoutParams b=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,minHeight);
                    llMessage.setLayoutParams(b);
                    // Resetting the text adds an empty line after the last line inside the
                    // fixed-height area.
                    txtContent.setText(detailsMessage+"\n");
                }
                else
                {
                    llMessage.setPadding(0,0,0, SizeUtils.dp2px(mContext,20));
                }
                isFinish=true;
            }
        });
        mDialog = new Dialog(mContext, R.style.Theme_dialog);
        mDialog.addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        // The back key can cancel the dialog, but a touch outside it cannot.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    private void initView(RelativeLayout v)
    {
        txtContent=(TextView)v.findViewById(R.id.pop_details_copyright_content);
        txtCancel=(TextView)v.findViewById(R.id.pop_details_copyright_close);
        imgCover=(ImageView)v.findViewById(R.id.pop_details_copyright_img);
        llMessage=(ScrollView)v.findViewById(R.id.pop_details_detailsmessage_content_ll);
    }

    public void ShowDialog()
    {
        // Calls show only on a dialog that exists and is not already visible.
        if (mDialog != null&&!mDialog.isShowing()) {
            mDialog.show();
        }
    }
}
