/*
 * Dialog saying a purchase needs real-name verification, shown immediately on construction. A from
 * value of 1 shows the basket message and any other value shows the ticket message. The go-to-real
 * button opens the account safety screen if the user is logged in, or the login screen if not.
 * Both buttons then dismiss the dialog.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.accountsafe.AccountSafeActivity;
import main.opalyer.business.loginnew.LoginNewActivity;

public class PopRealNamePrompt implements View.OnClickListener {

    private MaterialDialog mMaterialDialog;
    private View mView;
    private Context mContext;

    public PopRealNamePrompt(Context context,int from) {
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.pop_real_name_layout,null);
        initView(from);
        mMaterialDialog = new MaterialDialog.Builder(mContext).build();
        mMaterialDialog.addContentView(mView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        mMaterialDialog.setCanceledOnTouchOutside(true);
        mMaterialDialog.setCancelable(true);
        mMaterialDialog.show();
    }

    private void cancelDiaolog(){
        if (mMaterialDialog != null && mMaterialDialog.isShowing()){
            mMaterialDialog.dismiss();
        }
    }

    /**
     * Only the message varies; the button labels come from the layout.
     */
    private void initView(int from) {
        TextView give_up = (TextView) mView.findViewById(R.id.tv_give_up);
        TextView go_to_real = (TextView) mView.findViewById(R.id.tv_go_to_real);
        TextView content_txt = (TextView) mView.findViewById(R.id.content_txt);
        if (from == 1){
            content_txt.setText(OrgUtils.getString(R.string.can_not_buy_basket_by_no_real_name));
        }else {
            content_txt.setText(OrgUtils.getString(R.string.can_not_buy_ticket_by_no_real_name));
        }
        give_up.setOnClickListener(this);
        go_to_real.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // tv_give_up has no case and goes straight to dismissing.
        switch (view.getId()){
            case R.id.tv_go_to_real:
                //去实名
                openSafe();
                break;
        }

        // Runs after every click, after any screen has been started.
        cancelDiaolog();
    }
    private void openSafe() {
        // Login state is read at click time, not when the dialog was built.
        if (MyApplication.userData.login.isLogin){
            Intent intent =new Intent(mContext, AccountSafeActivity.class);
            mContext.startActivity(intent);
        }else {
            Intent intent = new Intent(mContext, LoginNewActivity.class);
            mContext.startActivity(intent);
        }
    }

}
