/*
 * Builds a popup from the dialog_mxinfo layout that sits at the bottom of the screen and spans its
 * full width. The show and cancel calls do nothing when the dialog is already in the requested
 * state.
 */
package main.opalyer.business.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.rbrs.utils.ScreenUtils;

public class MxInfoDailog {

    private Context mContext;
    private Dialog dialog;
    private RelativeLayout mainView;

    public MxInfoDailog(Context mContext) {
        this.mContext = mContext;

        // Only the mxinfo_rl subtree of the inflated layout is kept and becomes the dialog
        // content, so the close text must live inside that subtree.
        mainView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_mxinfo, null).findViewById(R.id.mxinfo_rl);
        final TextView closeText = (TextView) mainView.findViewById(R.id.mxinfo_close_txt);

        dialog = new Dialog(mContext, R.style.FullScreenDialog2);
        dialog.addContentView(mainView, new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // The window attributes are changed in place: anchored to the bottom, as wide as the
        // screen, with height wrapped to the content. Any exception is only logged, and the dialog
        // is still usable.
        try {
            Window mWindow = dialog.getWindow();
            WindowManager.LayoutParams wl = mWindow.getAttributes();
            wl.gravity = Gravity.BOTTOM;
            wl.width = ScreenUtils.getScreenWidth(mContext);
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.getWindow().setWindowAnimations(R.style.dialogWindowBottomAnim);
        // Tapping the close text goes through cancelDialog, so it is ignored when the dialog is
        // not showing.
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cancelDialog();
            }
        });
    }

    public void cancelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
