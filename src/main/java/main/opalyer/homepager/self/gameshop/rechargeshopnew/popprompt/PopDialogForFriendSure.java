/*
 * Confirmation dialog for recharging on behalf of a friend, shown immediately on construction. The
 * type chooses the title and heading strings, and subCount replaces the "unit" placeholder in the
 * heading. The content line is the same for every type. Either button closes the dialog; the sure
 * button first notifies the caller's callback if one was given.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;

/**
 * {为好友充值的监听类}
 */

public class PopDialogForFriendSure implements View.OnClickListener {

    private Context mContext;
    private Dialog mDialog;
    private View mView;

    private SurePayForFriendEvevt surePayForFriendEvevt;
    /**
     * The callback may be null, in which case sure only closes the dialog.
     */
    public PopDialogForFriendSure(Context context, int type, int subCount, SurePayForFriendEvevt surePayForFriendEvevt) {
        this.surePayForFriendEvevt = surePayForFriendEvevt;
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.pop_ticket_sure_layout,null);
        initView(type,subCount);
        mDialog = new Dialog(mContext, R.style.Theme_dialog);
        mDialog.addContentView(mView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.show();
    }
    private void cancelDiaolog(){
        if (mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    /**
     * Fills the texts before the dialog is built, so the content view is complete when shown.
     */
    private void initView(int type, int subCount) {
        TextView give_up = (TextView) mView.findViewById(R.id.tv_give_up);
        TextView sure = (TextView) mView.findViewById(R.id.tv_sure);
        TextView name_txt = (TextView) mView.findViewById(R.id.name_txt);
        TextView contenttitle_txt = (TextView) mView.findViewById(R.id.contenttitle_txt);
        TextView content_txt = (TextView) mView.findViewById(R.id.content_txt);
                   // Type 4 picks the ticket strings, 1 and 3 two basket variants, and any other
                   // value the yearly membership strings. For example, type 1 with subCount 3 puts
                   // the basket_mouth heading with every "unit" replaced by "3".
                   if (type == 4){
                            name_txt.setText(OrgUtils.getString(R.string.recharge_surebuy_title_ticket));
                            contenttitle_txt.setText(OrgUtils.getString(R.string.recharge_surebuy_title_ticket_title).replace("unit",""+subCount));
                      }else if (type == 1){

            name_txt.setText(OrgUtils.getString(R.string.recharge_surebuy_title_basket_mouth));
            contenttitle_txt.setText(OrgUtils.getString(R.string.recharge_surebuy_title_basket_mouth_title).replace("unit",""+subCount));

                      }else if (type == 3){
            contenttitle_txt.setText(OrgUtils.getString(R.string.recharge_surebuy_title_basket_seven_title).replace("unit",""+subCount));

                          name_txt.setText(OrgUtils.getString(R.string.recharge_surebuy_title_basket_seven));

                      }else {
                                     //开通年度会员
                            contenttitle_txt.setText(OrgUtils.getString(R.string.recharge_surebuy_title_basket_year_title).replace("unit",""+subCount));
                           name_txt.setText(OrgUtils.getString(R.string.recharge_surebuy_title_basket_year));

                          }

        content_txt.setText(OrgUtils.getString(R.string.recharge_surebuy_title_ticket_content));

        give_up.setOnClickListener(this);
        sure.setOnClickListener(this);
}

    @Override
    public void onClick(View view) {
        // tv_give_up has no case and simply falls through to closing.
        switch (view.getId()){
            case R.id.tv_sure:
                if (surePayForFriendEvevt != null){
                    surePayForFriendEvevt.surePayFriendEvevt();
                }
                break;
        }
                    // Runs for every click, after the callback.
                    cancelDiaolog();
    }
    public interface SurePayForFriendEvevt{
        void surePayFriendEvevt();
    }
}
