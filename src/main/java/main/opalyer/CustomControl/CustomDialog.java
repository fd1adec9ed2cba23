/*
 * Wraps a MyDialog built from the custom_dialog layout. The constructor fills in the title,
 * message and button labels, shows the dialog immediately, then wires the two buttons. Each button
 * first closes the dialog and then reports to the DialogCallBack, which may be null. cancelDialog
 * and showDialog act only when the dialog's current visibility calls for it, so repeated calls do
 * nothing extra.
 */
package main.opalyer.CustomControl;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.yzw.kk.R;

/**
 * Description :自定义Dialog
 * PackageName : main.opalyer.CustomControl
 */
public class CustomDialog {

    private DialogCallBack dialogCallBack;
    private MyDialog myDialog;

    public CustomDialog(boolean hideCancel, Activity activity,String title,String information,
                        String textConfirm,String textCancel,final DialogCallBack dialogCallBack){
        this.dialogCallBack=dialogCallBack;
        myDialog=new MyDialog(activity,R.layout.custom_dialog,Gravity.CENTER);
        //确定按钮
        final TextView confirm= (TextView) myDialog.findViewById(R.id.textView_dialog_confirm);
        //取消按钮
        final TextView cancel= (TextView) myDialog.findViewById(R.id.textView_dialog_cancel);

        TextView tvTitle= (TextView) myDialog.findViewById(R.id.textView_dialog_title);
        TextView tvInformation= (TextView) myDialog.findViewById(R.id.textView_dialog_information);
        // Hiding only removes the cancel button from view; its text is still set and its listener
        // still attached below.
        if (hideCancel)
            cancel.setVisibility(View.GONE);
        tvTitle.setText(title);
        tvInformation.setText(information);
        confirm.setText(textConfirm);
        cancel.setText(textCancel);
        myDialog.show();

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the callback runs, so the callback sees it already
                // dismissed.
                cancelDialog();
                if (dialogCallBack!=null){
                    dialogCallBack.confirm();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog();
                if (dialogCallBack!=null){
                    dialogCallBack.cancel();
                }
            }
        });

    }
    public void cancelDialog(){
        if (myDialog!=null){
            if (myDialog.isShowing()){
                myDialog.cancel();
            }
        }
    }
    public void showDialog(){
        if (myDialog!=null){
            if (!myDialog.isShowing()){
                myDialog.show();
            }
        }

    }

    /**
     * Each button tap delivers exactly one of these, after the dialog has been closed.
     */
    public interface DialogCallBack{
        void confirm();
        void cancel();
    }
}
