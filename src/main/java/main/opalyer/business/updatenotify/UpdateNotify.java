/*
 * Shows a full-window dialog that lists update notes from UpdateData and offers ways to get the
 * new version, picked by its soure field. Source 1 shows a browser button and an in-app download
 * button; source 2 shows only a market link button. Each button either opens a URL through an
 * ACTION_VIEW intent or starts DownLoadApk. The close button and back press both cancel the
 * dialog, which reaches onCancel and the CancelEvent set with setOnCancel. Views are wired in
 * onCreate, which runs on the first showdialog call.
 */
package main.opalyer.business.updatenotify;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.AppUpdate.DownLoadApk;
import main.opalyer.business.AppUpdate.UpdateData;

/**
 * D:检查更新,点击查看
 */
public class UpdateNotify extends Dialog implements DialogInterface.OnCancelListener {


    private UpdateData updateAcData;
    private List<String> updateTips;
    private Context mContext;
    private View viewCancel;
    private RecyclerView recyclerView;
    private TextView txtBrowser, txtself,mTvGoToMarket;
    private RelativeLayout mainLayout;

    public UpdateNotify(Context context,  UpdateData updateAcData) {
        super(context, android.R.style.Theme_Translucent);
        mContext = context;
        this.updateAcData = updateAcData;
        // The list is kept by reference and handed to the adapter in onCreate, which reads it each
        // time a row is bound.
        this.updateTips = updateAcData.updateTips;
    }

    /**
     * Cancels the dialog only if it is showing, so closing an already closed dialog notifies
     * nobody; onCancel then tells cancelEvent.
     */
    public void canceldialog() {
        if(this.isShowing()){
            super.cancel();
        }
    }

    /**
     * This runs on back press and cancel(), once the dialog is dismissed, and tells cancelEvent.
     * With forceSwitch "1" the update is mandatory, so closing ends the process. Any value other
     * than "0" or "1" adds nothing more here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // The listener runs before the forceSwitch check, so it is told even when a mandatory
        // update then ends the process.
        if (cancelEvent != null)
            cancelEvent.onCancelEvent();
        if (updateAcData.forceSwitch.equals("0")) {
            canceldialog();
        } else if (updateAcData.forceSwitch.equals("1")) {
            canceldialog();
            System.exit(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_update_notify_ll);
        // A tap outside does nothing here; only the close button or back press closes the dialog.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        // The empty listener makes the layout clickable, so taps on it are consumed there.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        recyclerView = (RecyclerView) mainLayout.findViewById(R.id.updata_list);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        recyclerView.setAdapter(new UpdateNotityAdapter(mContext, updateTips));

            txtBrowser = (TextView) mainLayout.findViewById(R.id.updatebybrowser);
            txtself = (TextView) mainLayout.findViewById(R.id.updatebyself);
            mTvGoToMarket = (TextView) mainLayout.findViewById(R.id.tv_go_to_market);

        // A soure other than 1 or 2 leaves all three buttons at their layout visibility, with no
        // click handlers.
        if(updateAcData.soure == 1) {
            txtBrowser.setVisibility(View.VISIBLE);
            txtself.setVisibility(View.VISIBLE);
            mTvGoToMarket.setVisibility(View.GONE);
            txtBrowser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens downUrl as given. When no app can handle the intent, the exception is
                    // only logged and the dialog stays open.
                    Uri uri = Uri.parse(updateAcData.downUrl);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        mContext.startActivity(it);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            txtself.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Downloads from the app URL in the global web config, not from downUrl.
                    new DownLoadApk(mContext).downloadapk(MyApplication.webConfig.appInfos.url);

                    // A non-mandatory update closes the dialog once the download starts. A
                    // mandatory one keeps it open and stacks a notice dialog on top.
                    if (!updateAcData.forceSwitch.equals("1")) {
                        canceldialog();
                    } else {
                        MaterialDialog materialDialog = new MaterialDialog.Builder(getContext())
                                .title(OrgUtils.getString(R.string.pop_updata_title))
                                .content(R.string.pop_updata_message)
                                .positiveText(R.string.pop_updata_yes)
                                .positiveColor(OrgUtils.getColor(R.color.orange_2))
                                .show();
                    }
                }
            });
        } else if(updateAcData.soure == 2) {
            txtBrowser.setVisibility(View.GONE);
            txtself.setVisibility(View.GONE);
            mTvGoToMarket.setVisibility(View.VISIBLE);
            mTvGoToMarket.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    String url = !updateAcData.downUrl.startsWith("http://") && !updateAcData.downUrl.startsWith("https://") ? "http://" + updateAcData.downUrl : updateAcData.downUrl;
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        mContext.startActivity(it);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        viewCancel = mainLayout.findViewById(R.id.close_btn);
        viewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through canceldialog, so onCancel and the CancelEvent listener run just as
                // they do on back press.
                canceldialog();
            }
        });

    }

    /**
     * Optional; onCancel skips the call while this is null.
     */
    private CancelEvent cancelEvent;

    public void setOnCancel(CancelEvent cancelEvent) {
        this.cancelEvent = cancelEvent;
    }

    /**
     * The isShowing check keeps repeated calls from showing the dialog twice.
     */
    public void showdialog() {
        if(!isShowing()) {
            show();
        }
    }


    /**
     * Told each time the dialog is cancelled, before any process exit for a mandatory update.
     */
    public interface CancelEvent {
        public void onCancelEvent();
    }

}
