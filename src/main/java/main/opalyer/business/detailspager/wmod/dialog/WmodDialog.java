/*
 * Builds and immediately shows a centered two-button confirmation dialog from a layout resource,
 * filling in a title, a message and both button labels. Each button closes the dialog and then
 * reports the choice through the callback's sure() or cancel(). cancelDialog and showDialog let
 * the owner hide or re-show the same dialog afterwards.
 */
package main.opalyer.business.detailspager.wmod.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MyDialog;

public class WmodDialog {
    private MyDialog myDialog;

    private WmodDialogCallBack wmodDialogCallBack;

    public WmodDialog(boolean showSecondInformation, Activity activity, String title, String information, String confirmStr,
                      String cancalStr, final WmodDialogCallBack wmodDialogCallBack) {
        this.wmodDialogCallBack = wmodDialogCallBack;
       myDialog = new MyDialog(activity, R.layout.wmod_down_dialog, Gravity.CENTER);
        TextView tv_title = (TextView) myDialog.findViewById(R.id.textView_dialog_title);
        TextView tv_information = (TextView) myDialog.findViewById(R.id.textView_dialog_information);
        TextView tv_information1 = (TextView) myDialog.findViewById(R.id.textView_dialog_information1);
        // The second information line is made visible only when the flag is true; when it is
        // false, its visibility is left as the layout sets it.
        if (showSecondInformation)
            tv_information1.setVisibility(View.VISIBLE);
        TextView tv_confirm = (TextView) myDialog.findViewById(R.id.textView_dialog_confirm);
        TextView tv_cancel = (TextView) myDialog.findViewById(R.id.textView_dialog_cancel);
        tv_title.setText(title);
        tv_information.setText(information);
        tv_confirm.setText(confirmStr);
        tv_cancel.setText(cancalStr);
        myDialog.show();

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog before notifying, so the callback runs with the dialog already
                // dismissed; with a null callback, the click only closes the dialog.
                cancelDialog();
                if (wmodDialogCallBack!=null)
                    wmodDialogCallBack.sure();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog();
                if (wmodDialogCallBack!=null)
                    wmodDialogCallBack.cancel();
            }
        });
    }


    /**
     * Guarded by isShowing, so calling it twice, or on a dialog that is already hidden, does
     * nothing.
     */
    public void cancelDialog() {
        if (myDialog != null && myDialog.isShowing())
            myDialog.cancel();
    }

    public void showDialog() {
        if (myDialog != null && !myDialog.isShowing())
            myDialog.show();
    }

    public interface WmodDialogCallBack {
        void sure();
        void cancel();
    }

}
