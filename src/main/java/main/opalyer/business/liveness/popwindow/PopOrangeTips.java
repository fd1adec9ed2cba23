/*
 * Shows an informational popup that fills the screen and has an image that closes it. The
 * constructor inflates the layout, wires that image to cancelDialog(), builds the dialog and shows
 * it right away. showDialog() can bring it back after it has been closed.
 */
package main.opalyer.business.liveness.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yzw.kk.R;

public class PopOrangeTips
{
    private Dialog dialog;

    public PopOrangeTips(Context mContext)
    {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View mView = mInflater.inflate(R.layout.pop_orange_tips_new, null);
        // The close image is wired with a plain listener, so repeated quick taps reach
        // cancelDialog(), which ignores them once the dialog is closed.
        ImageView cancelOrangeImg = (ImageView) mView.findViewById(R.id.cancel_orange_img);

        cancelOrangeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                cancelDialog();
            }
        });
        dialog = new Dialog(mContext, R.style.Theme_dialog);
        // MATCH_PARENT in both directions makes the content fill the dialog window.
        dialog.addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     *   关闭对话框
     */
    public void cancelDialog()
    {
        // The isShowing guard lets the close image and outside touches both call this without a
        // double cancel.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     *   显示对话框
     */

    public void showDialog()
    {
        // Lets the same dialog instance be shown again after it was cancelled.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
