/*
 * Shows the outcome of a membership purchase in a one-button dialog that the constructor builds
 * and displays. On success it formats the login's qinVipTimeline into the description and picks
 * open or renew wording from QingMemberConstant.KEY_USERTYPE. On failure it shows fixed failure
 * text. The button and cancelDialog both close the dialog, and showDialog reopens it while it is
 * hidden.
 */
package main.opalyer.business.channeltype.fragments.channelfine.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yzw.kk.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import main.opalyer.CustomControl.MyDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.channeltype.fragments.channelfine.constant.QingMemberConstant;
import main.opalyer.rbrs.utils.TimeUtils;

public class QingMemberResultDialog {

    private MyDialog myDialog;

    public QingMemberResultDialog(boolean isSuccess, Activity activity) {
        myDialog = new MyDialog(activity, R.layout.dialog_qingmember_result, Gravity.CENTER);
        ImageView imageViewTitle = (ImageView) myDialog.findViewById(R.id.imageView_title_resultDialog);
        TextView textViewTitle = (TextView) myDialog.findViewById(R.id.textView_title_resultDialog);
        TextView textViewDesc = (TextView) myDialog.findViewById(R.id.textView_desc_resultDialog);
        TextView textViewCancel = (TextView) myDialog.findViewById(R.id.textView_confirm_resultDialog);
        if (isSuccess) {
            imageViewTitle.setImageDrawable(OrgUtils.getDrawable(R.mipmap.qing_result_success));
            // qinVipTimeline is in seconds and is multiplied by 1000L into milliseconds, e.g.
            // 86400 becomes 86400000. The long multiplication avoids int overflow, and the date is
            // formatted as yyyy-MM-dd in the default locale.
            String date = TimeUtils.milliseconds2String(MyApplication.userData.login.qinVipTimeline * 1000L, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            // Only "NOTMEMBER" gets the first-open wording; any other user type is treated as a
            // renewal.
            if (QingMemberConstant.KEY_USERTYPE.equals("NOTMEMBER")) {
                textViewTitle.setText(OrgUtils.getString(R.string.qing_openSuccessTitle));
                textViewDesc.setText(OrgUtils.getString(R.string.qing_openSuccess).replace("${date}", date));
            } else {
                textViewTitle.setText(OrgUtils.getString(R.string.qing_renewSuccessTilte));
                textViewDesc.setText(OrgUtils.getString(R.string.qing_renewSuccess).replace("${date}", date));
            }
        } else {
            imageViewTitle.setImageDrawable(OrgUtils.getDrawable(R.mipmap.qing_result_fail));
            textViewTitle.setText(OrgUtils.getString(R.string.qing_openFailTitle));
            textViewDesc.setText(OrgUtils.getString(R.string.qing_openFail));
        }

        // The view held in textViewCancel is the confirm button, and tapping it just closes the
        // dialog.
        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });

        myDialog.show();
    }

    /**
     * 取消弹窗
     */
    public void cancelDialog() {
        // Closes the dialog only while it is showing, so repeated calls are harmless.
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.cancel();
        }
    }

    /**
     * 显示弹窗
     */
    public void showDialog() {
        if (myDialog != null && !myDialog.isShowing()) {
            myDialog.show();
        }
    }
}
