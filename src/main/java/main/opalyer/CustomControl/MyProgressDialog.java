/*
 * Wraps a ProgressDialog and forwards each setter to it after a null check. The theme is applied
 * only on API 21 and later; earlier versions get the default dialog. show opens the dialog only
 * when it is not showing, and cancel and dismiss act only while it is showing, so repeated calls
 * do nothing. setOnDismissListener routes both dismissal and cancellation to one
 * OnMyDismissListener callback.
 */
package main.opalyer.CustomControl;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

/**
 * 自定义对话框
 */
public class MyProgressDialog {
    private ProgressDialog progressDialog;

    public MyProgressDialog(Context context, int theme) {
        super();
        // Below Lollipop the theme argument is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressDialog = new ProgressDialog(context, theme);
        } else {
            progressDialog = new ProgressDialog(context);
        }
    }

    public void cancel() {
        // Because of the isShowing guard, cancelling a hidden dialog does not fire the cancel
        // listener.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    public void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        }
        return false;
    }

    public void setCancelable(boolean cancelable) {
        if (progressDialog != null) {
            progressDialog.setCancelable(cancelable);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (progressDialog != null) {
            progressDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public void setIndeterminate(boolean indeterminate) {
        if (progressDialog != null) {
            progressDialog.setIndeterminate(indeterminate);
        }
    }

    public void setMax(int max) {
        if (progressDialog != null) {
            progressDialog.setMax(max);
        }
    }

    public void setMessage(String message) {
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
    }

    /**
     * Read when the event fires, so a later setOnDismissListener call replaces the target for both
     * wrappers, and null stops the forwarding.
     */
    OnMyDismissListener myDismissListener;

    public void setOnDismissListener(final OnMyDismissListener listener) {
        this.myDismissListener = listener;
        if (progressDialog != null) {
            // Dialog.cancel also dismisses, so a cancel reaches the callback through the cancel
            // listener and again through this one, while a plain dismiss reaches it once. Both
            // wrappers replace any listeners set earlier on the ProgressDialog.
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (myDismissListener != null) {
                        myDismissListener.onDismiss();
                    }
                }
            });

            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (myDismissListener != null) {
                        myDismissListener.onDismiss();
                    }
                }
            });
        }
    }

    /**
     * The value is relative to setMax, and the bar appears only with STYLE_HORIZONTAL set through
     * setProgressStyle.
     */
    public void setProgress(int value) {
        if (progressDialog != null) {
            progressDialog.setProgress(value);
        }
    }

    public void setProgressStyle(int style) {
        if (progressDialog != null) {
            progressDialog.setProgressStyle(style);
        }
    }

    public void setTitle(int titleId) {
        if (progressDialog != null) {
            progressDialog.setTitle(titleId);
        }
    }

    public void setTitle(String title) {
        if (progressDialog != null) {
            progressDialog.setTitle(title);
        }
    }

    public void show() {
        if (progressDialog != null) {
            // Skipping show while the dialog is visible turns a repeated call into a no-op.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * One callback serves both the dismiss path and the cancel path.
     */
    public interface OnMyDismissListener {
        void onDismiss();
    }
}
