/*
 * Shows a full-width dialog anchored at the bottom of the screen that lets the user take a head
 * image with the camera or pick one from the gallery, handing the choice to ModifyHead with the
 * hosting Activity. The constructor builds the dialog, binds the three buttons and sizes the
 * window. showFaceDialog opens it, and every button press ends with the dialog dismissed. The
 * context must be an Activity, because onClicked casts it.
 */
package main.opalyer.business.selfprofile.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yzw.kk.R;

import main.opalyer.business.login.ModifyHead;
import main.opalyer.rbrs.utils.ScreenUtils;

public class PopReplaceFace
{
    private Dialog mFaceDialog;

    private Context mContext;
    public PopReplaceFace(Context context)
    {
        mContext = context;
        mFaceDialog = new Dialog(mContext, R.style.Theme_dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.login_camera_layout, null);
        ButterKnife.bind(this, view);
        mFaceDialog.addContentView(view,
                new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        // The window's attributes are read, changed and written back with setAttributes; the width
        // becomes the full screen width, so the sheet spans the screen even though the content is
        // WRAP_CONTENT.
        WindowManager.LayoutParams layoutParams = mFaceDialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
        layoutParams.gravity = Gravity.BOTTOM;
        mFaceDialog.setCancelable(true);
        // Back and a tap outside both close the dialog without calling onClicked.
        mFaceDialog.setCanceledOnTouchOutside(true);
        mFaceDialog.getWindow().setAttributes(layoutParams);
        mFaceDialog.getWindow().setWindowAnimations(R.style.dialogWindowBottomAnim);
    }

    private void cancelFaceDialog()
    {
        if (mFaceDialog != null && mFaceDialog.isShowing())
        {
            mFaceDialog.dismiss();
        }
    }

    @OnClick({R.id.login_camera_btn, R.id.login_camera_photo_btn, R.id.login_camera_cancle_btn})
    public void onClicked(View view)
    {
        // The cast runs for every button, cancel included, so a non-Activity context throws
        // ClassCastException on any press.
        Activity activity = (Activity) mContext;
        switch (view.getId())
        {
            case R.id.login_camera_btn:
                ModifyHead.choseHeadImageFromCameraCapture(activity);
                break;
            case R.id.login_camera_photo_btn:
                // Devices on API 19 and above open the gallery chooser; older ones go through
                // cropImageUri instead.
                if (Build.VERSION.SDK_INT >= 19)
                {
                    ModifyHead.choseHeadImageFromGallery(activity);
                }else
                {
                    ModifyHead.cropImageUri(activity);
                }
                break;
        }
        // Cancel matches no case and reaches only this dismiss.
        cancelFaceDialog();
    }

    public void showFaceDialog()
    {
        if (mFaceDialog != null && !mFaceDialog.isShowing())
        {
            mFaceDialog.show();
        }
    }
}
