/*
 * Shows the begin and end times, game name and reason from a UserCreditStatus in a dialog, and for
 * status 1 offers a button that reports a cancel request through CallBackEvent. The constructor
 * inflates the layout, fills it and sets visibility in initView, and then wraps it in a Dialog.
 * The status code decides which buttons show and whether the extra info block shows. Every close
 * path goes through cancelDialog.
 */
package main.opalyer.business.selfprofile.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.business.selfprofile.data.UserCreditStatus;

public class UserLeaveDialog {

    private Context mContext;

    private UserCreditStatus userCreditStatus;

    private Dialog mDialog;

    /**
     * Package-private and also settable through setCallBackEvent; it is read only when the cancel
     * button is pressed.
     */
    CallBackEvent callBackEvent;

    public  UserLeaveDialog(Context context,UserCreditStatus userCreditStatus){
        mContext=context;
        this.userCreditStatus=userCreditStatus;
        // The layout root must be a LinearLayout, or this cast throws.
        LinearLayout layout= (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_user_leave,null);
        initView(layout);
        mDialog = new Dialog(mContext, R.style.Theme_dialog);
        mDialog.addContentView(layout, new ViewGroup.LayoutParams(-1,-1));
        // Tapping outside does not close the dialog, but the back key does.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
    }

    private void initView(LinearLayout layout){
        TextView timeTxt=(TextView) layout.findViewById(R.id.user_leaveslip_time_txt);

        TextView upgameTxt=(TextView) layout.findViewById(R.id.user_leaveslip_upgame_txt);

        TextView contentTxt=(TextView) layout.findViewById(R.id.user_leaveslip_content_txt);

        LinearLayout btn_layout=(LinearLayout) layout.findViewById(R.id.ll_choose_btm);

        //超时理由
        LinearLayout ll_over_time_info=(LinearLayout)layout.findViewById(R.id.ll_over_time_info);
        View view_over_time_info=layout.findViewById(R.id.view_over_time_info);


        TextView   closeSlipTxt =(TextView) layout.findViewById(R.id.user_leaveslip_close_txt);

        TextView cancleSlipTxt=(TextView) layout.findViewById(R.id.user_leaveslip_cancle_txt);

        TextView  closeTxt=(TextView) layout.findViewById(R.id.close_txt);

        // Shows "begin - end", with both values converted to text as returned.
        timeTxt.setText(userCreditStatus.getBeginTime()+" - "+userCreditStatus.getEndTime());
        upgameTxt.setText(userCreditStatus.getGname());
        contentTxt.setText(userCreditStatus.getReason());

        //判断是否是待审核
        if(userCreditStatus.getStatus()==1){//待审核
            // Status 1 shows the two-button bar and hides the single close button; any other
            // status shows only the single close button.
            btn_layout.setVisibility(View.VISIBLE);
            closeTxt.setVisibility(View.GONE);
        }else {
            btn_layout.setVisibility(View.GONE);
            closeTxt.setVisibility(View.VISIBLE);
        }

        //判断是否超时
        if (userCreditStatus.getStatus()==4
                || userCreditStatus.getStatus()==5
                || userCreditStatus.getStatus()==6
                || userCreditStatus.getStatus()==8){
            // Statuses 4, 5, 6 and 8 show the info block and its divider; any other status, 1
            // included, hides both.
            ll_over_time_info.setVisibility(View.VISIBLE);
            view_over_time_info.setVisibility(View.VISIBLE);
        }else{
            ll_over_time_info.setVisibility(View.GONE);
            view_over_time_info.setVisibility(View.GONE);
        }

        // Both close buttons only dismiss the dialog and never call the callback.
        closeSlipTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }

        });

        closeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });

        cancleSlipTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, this button only closes the dialog.
                if(callBackEvent!=null){
                    callBackEvent.cancelApply();
                }
                cancelDialog();
            }

        });
    }

    private void cancelDialog(){
        if(mDialog!=null&&mDialog.isShowing()){
            mDialog.cancel();
        }
    }

    /**
     * Does nothing if the dialog is already showing, so repeated calls open it only once.
     */
    public void  ShowDialog(){
         if(mDialog!=null && !mDialog.isShowing()){
            mDialog.show();
        }
    }

    public void setCallBackEvent(CallBackEvent callBackEvent){
        this.callBackEvent=callBackEvent;
    }

    public interface CallBackEvent{
        void  cancelApply();
    }
}
