/*
 * Shows the account-security screen with phone, email and password-question rows. On create it
 * asks the presenter whether verification is needed and requests the bind-status codes. When the
 * codes arrive it fetches the user's security info, and init() renders each row by comparing the
 * info's statuses against those codes. Clicks are ignored until onNeedVertify has answered and
 * while info is loading. Anonymous users get an anonymity bind dialog; other users go to
 * BindSecurityActivity. Its result is written into the local info and re-rendered without a
 * refetch.
 */
package main.opalyer.business.accountsafe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.accountsafe.data.DBindStatus;
import main.opalyer.business.accountsafe.data.DUserSecurityInfo;
import main.opalyer.business.accountsafe.mvp.AccountSafePresenter;
import main.opalyer.business.accountsafe.mvp.IAccountSafeView;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.bindsecurity.BindSecurityActivity;
import main.opalyer.business.bindsecurity.anonymity.AccountSafeAnonymity;
import main.opalyer.business.liveness.popwindow.OneBtmPopDialog;

public class AccountSafeActivity extends BaseBusinessActivity implements IAccountSafeView {

    /**
     * Request code sent with startActivityForResult and checked again in onActivityResult.
     */
    public static final int REQUEST_TO_BIND_SECURITY = 0;

    private AccountSafePresenter mPresenter;

    private LinearLayout view;
    private TextView accountsafeBindPhoneTv, accountsafePhoneTv, accountsafeBindEmailTv, accountsafeEmailTv;
    private TextView accountsafeHaveQueTv, accountsafePwdqueTv;
    private TextView accountsafeRemind;
    private RelativeLayout accountsafeBindPhoneRv, accountsafePwdqueRv, accountsafeBindEmailRv;

    private MyProgressDialog progressDialog;
    private DUserSecurityInfo userSecurityInfo;
    private DBindStatus bindStatus;
    /**
     * isGettingInfo starts true, so clicks stay blocked until the first info response or error.
     * isVertified turns true once the presenter answers, and isNeedVertify is then passed on to
     * the bind screen.
     */
    private boolean isGettingInfo = true, isVertified = false, isNeedVertify = false;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // Inflates into the base class's fill container and keeps the accountsafe_layout root,
        // which findview uses for every lookup.
        view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_account_safe, fill).findViewById(R.id.accountsafe_layout);
        setTitle(getString(R.string.accountsafe));
        mPresenter = new AccountSafePresenter();
        mPresenter.attachView(this);
        // The order matters. The progress dialog must exist before the bind-status chain calls
        // showLoadingDialog, and findview must run before setListener attaches listeners to the
        // views it finds.
        initProgressDialog();
        onIsNeedVertify();
        findview();
        getBindStatus();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Detached so the presenter no longer holds this view after destruction.
        if(mPresenter!=null) {
            mPresenter.detachView();
        }
        // A dialog still showing is dismissed before the window goes away.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();

    }

    @Override
    public void getBindStatus() {
        mPresenter.getBindStatus();
    }

    @Override
    public void onGetBindStatusSuccess(DBindStatus bindStatus) {
        // The codes are stored before the info request is chained off them, so in this path
        // bindStatus is set before init compares against it.
        this.bindStatus = bindStatus;
        onGetUserSecurityInfo();
    }

    @Override
    public void onGetUserSecurityInfo() {
        showLoadingDialog();
        // Set while the request is in flight so clickEvent ignores taps.
        isGettingInfo = true;
        mPresenter.getUserSecurityInfo();
    }

    @Override

    public void onGetUserSecurityInfoSuccess(DUserSecurityInfo userSecurityInfo) {
        cancelLoadingDialog();
        isGettingInfo = false;
        this.userSecurityInfo = userSecurityInfo;
        init();
    }

    @Override
    public void showMsg(String msg) {
        cancelLoadingDialog();
        isGettingInfo = false;
        OrgToast.show(this, msg);
    }

    @Override
    public void cancelLoadingDialog() {
        if (progressDialog.isShowing())
            progressDialog.cancel();
    }

    @Override
    public void showLoadingDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    private void initProgressDialog() {
        progressDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        progressDialog.setMessage("正在获取安全信息...");
        // Back can cancel the dialog, but a touch outside cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void init() {
        super.init();
        // Nothing is rendered until info has arrived. The base init runs either way.
        if (userSecurityInfo != null) {
            accountsafePwdqueTv.setText(userSecurityInfo.userquestion);
            accountsafeEmailTv.setText(userSecurityInfo.email);
            accountsafePhoneTv.setText(userSecurityInfo.mobile);
            // A mobile status equal to the rebind code counts as bound, and the label offers a
            // highlighted change. An unbound but non-empty number offers verification. Otherwise
            // the label offers binding.
            if (userSecurityInfo.mobileStatus == bindStatus.mobileReBind) {
                accountsafeBindPhoneTv.setText(getString(R.string.accountsafe_change_bind));
                accountsafeBindPhoneTv.setTextColor(Color.parseColor("#FfFFAC28"));
            } else if (!TextUtils.isEmpty(userSecurityInfo.mobile)) {
                accountsafeBindPhoneTv.setText(getString(R.string.accountsafe_vertify));
            } else {
                accountsafeBindPhoneTv.setText(getString(R.string.accountsafe_bind));
            }

            // The email row is made visible only for named accounts. For anonymous users its
            // visibility is left as the layout sets it.
            if (!MyApplication.userData.isUnnamed) {
                accountsafeBindEmailRv.setVisibility(View.VISIBLE);
                if (userSecurityInfo.emailStatus == bindStatus.emailReBind) {
                    accountsafeBindEmailTv.setText(getString(R.string.accountsafe_change_bind));
                    accountsafeBindEmailTv.setTextColor(Color.parseColor("#FfFFAC28"));
                } else if (!TextUtils.isEmpty(userSecurityInfo.email)) {
                    accountsafeBindEmailTv.setText(getString(R.string.accountsafe_vertify));
                } else {
                    accountsafeBindEmailTv.setText(getString(R.string.accountsafe_bind));
                }
            }

            // The question row shows only when a question exists, and its label then offers a
            // change instead of a bind.
            if (!TextUtils.isEmpty(userSecurityInfo.userquestion)) {
                accountsafePwdqueRv.setVisibility(View.VISIBLE);
                accountsafeHaveQueTv.setText(getString(R.string.accountsafe_change_bind));
                accountsafeHaveQueTv.setTextColor(Color.parseColor("#FfFFAC28"));
            } else {
                accountsafePwdqueRv.setVisibility(View.GONE);
                accountsafeHaveQueTv.setText(getString(R.string.accountsafe_bind));
                accountsafeHaveQueTv.setTextColor(Color.parseColor("#EE3B3B"));
            }
        }
    }

    @Override
    protected void findview() {
        super.findview();
        accountsafeBindPhoneTv = (TextView) view.findViewById(R.id.accountsafe_bind_phone_tv);
        accountsafePhoneTv = (TextView) view.findViewById(R.id.accountsafe_phone_tv);
        accountsafeBindPhoneRv = (RelativeLayout) view.findViewById(R.id.accountsafe_bind_phone_rv);
        accountsafeBindEmailTv = (TextView) view.findViewById(R.id.accountsafe_bind_email_tv);
        accountsafeEmailTv = (TextView) view.findViewById(R.id.accountsafe_email_tv);
        accountsafeBindEmailRv = (RelativeLayout) view.findViewById(R.id.accountsafe_bind_email_rv);
        accountsafeHaveQueTv = (TextView) view.findViewById(R.id.accountsafe_have_que_tv);
        accountsafePwdqueTv = (TextView) view.findViewById(R.id.accountsafe_pwdque_tv);
        accountsafePwdqueRv = (RelativeLayout) view.findViewById(R.id.accountsafe_pwdque_rv);
        accountsafeRemind = (TextView) view.findViewById(R.id.accountsafe_remind);
        // The tip text follows the anonymous flag as it is when findview runs.
        setSafeTips();
    }

    @Override
    protected void setListener() {
        super.setListener();
        accountsafeBindEmailRv.setOnClickListener(this);
        accountsafeBindPhoneRv.setOnClickListener(this);
        accountsafePwdqueRv.setOnClickListener(this);
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        if (!isVertified || isGettingInfo) {
            return;
        }
        // For anonymous users the bind dialog opens whichever row was tapped.
        if (MyApplication.userData.isUnnamed) {
            new AccountSafeAnonymity(this, new AccountSafeAnonymity.OnBindSuccess() {
                @Override
                public void bindSuccess(String phone) {
                    // After the bind succeeds: refetch the info, flip the anonymous and real-name
                    // flags, mark the result for the caller, re-render, then show the gift dialog.
                    // init here runs before the refetch returns, so it shows the info already
                    // held.
                    AccountSafeActivity.this.onGetUserSecurityInfo();
                    MyApplication.userData.isUnnamed = false;
                    MyApplication.userData.isRealName = true;
                    AccountSafeActivity.this.setResultToSetting();
                    AccountSafeActivity.this.init();
                    AccountSafeActivity.this.registerGifDialog();
                }
            }).show();
        } else {
            if (userSecurityInfo == null || bindStatus == null) {
                return;
            }
            // ver_type is 0 whenever neither phone nor email counts as bound; otherwise it is 1, 2
            // or 3 for the phone, email or question row. bind_type is 0, 1 or 2 by row. Example:
            // with email bound, tapping the phone row calls toBindSecurity(1, 0).
            switch (id) {
                case R.id.accountsafe_bind_phone_rv:
                    if (isNoBind()) {
                        toBindSecurity(0, 0);
                    } else {
                        toBindSecurity(1, 0);
                    }
                    break;
                case R.id.accountsafe_bind_email_rv:
                    if (isNoBind()) {
                        toBindSecurity(0, 1);
                    } else {
                        toBindSecurity(2, 1);
                    }
                    break;
                case R.id.accountsafe_pwdque_rv:
                    if (isNoBind()) {
                        toBindSecurity(0, 2);
                    } else {
                        TCAgentData.onEvent(this, "帐号安全-绑定手机号");
                        toBindSecurity(3, 2);
                    }
                    break;
            }
        }
    }

    private boolean isNoBind() {
        try {
            // True only when neither email nor mobile status equals its rebind code. The question
            // status is ignored. An exception, such as a null field, gives false.
            return userSecurityInfo.emailStatus != bindStatus.emailReBind && userSecurityInfo.mobileStatus != bindStatus.mobileReBind;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void toBindSecurity(int type, int bindType) {
        Intent intent = new Intent(this, BindSecurityActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ver_type", type);
        bundle.putInt("bind_type", bindType);
        bundle.putSerializable("userinfo", userSecurityInfo);
        bundle.putSerializable("bindstatus", bindStatus);
        // Passes the verification answer most recently received from the presenter.
        bundle.putBoolean("needvertify", isNeedVertify);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_TO_BIND_SECURITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_TO_BIND_SECURITY) {
            // Asks again whether verification is needed every time the bind screen returns, even
            // with no data.
            onIsNeedVertify();
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    StringBuffer info = new StringBuffer();
                    String text = bundle.getString("data");
                    switch (bundle.getInt("bind_type")) {
                        case 0:
                            // Checked before this case sets mobileStatus below, so the gift dialog
                            // appears only when no phone or email was bound before.
                            if (isNoBind()) {
                                registerGifDialog();
                            }
                            // Masks the number: first three characters, then "***", then
                            // everything from index 8. Example: "13812345678" becomes "138***678".
                            // The text needs at least 8 characters.
                            info = info.append(text.substring(0, 3)).append("***").append(text.substring(8));
                            userSecurityInfo.mobile = info.toString();
                            userSecurityInfo.mobileStatus = bindStatus.mobileReBind;
                            break;
                        case 1:
                            info = info.append(text.substring(0, 3)).append("***").append(text.substring(text.indexOf("@")));
                            userSecurityInfo.email = info.toString();
                            userSecurityInfo.emailStatus = bindStatus.emailReBind;
                            break;
                        case 2:
                            userSecurityInfo.userquestion = text;
                            userSecurityInfo.userquestionStatus = bindStatus.queReBind;
                            break;
                    }
                    // Re-renders from the locally updated info, without a server round trip.
                    init();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setResultToSetting() {
        // setResult marks the change, and -1 is Activity.RESULT_OK, so the calling screen sees
        // success.
        setResult = true;
        setResult(-1, new Intent());
    }

    private void registerGifDialog() {
        // With no gift info the screen simply closes.
        if(MyApplication.userData==null||TextUtils.isEmpty(MyApplication.userData.registerGifInfo))
            finish();
        else if(!MyApplication.userData.isWxLogin) {
            String info = MyApplication.userData.registerGifInfo;
            String address=OrgUtils.getString(R.string.realname_title)+info;
            SpannableStringBuilder sp=new SpannableStringBuilder(address);
            // Colors the text from character offset 5 to the end of the combined title and info.
            sp.setSpan(new ForegroundColorSpan(OrgUtils.getColor(R.color.color_orange_F66F0C)),5,address.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            OneBtmPopDialog dialog = new OneBtmPopDialog(
                    this,
                    OrgUtils.getString(R.string.realname_sucess_2),
                    "",
                    OrgUtils.getString(R.string.dialog_paymentmessage_close),sp);
            dialog.setCallBackEvent(new OneBtmPopDialog.CallBackEvent() {
                @Override
                public void chooseRight() {
                    // Closing the dialog also finishes this activity.
                    dialog.cancelDialog();
                    AccountSafeActivity.this.finish();
                }
            });
            dialog.ShowDialog();
        }
    }

    private void setSafeTips(){
        if(MyApplication.userData.isUnnamed){
            accountsafeRemind.setText(R.string.accountsafe_tip2);
        }else{
            accountsafeRemind.setText(R.string.accountsafe_tip);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation reverses the slide-in set in onCreate.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    public void onIsNeedVertify() {
        mPresenter.onIsNeedVertify();
    }

    @Override
    public void onNeedVertify(boolean need) {
        // From here on clicks are accepted, as long as info is not loading.
        isVertified = true;
        isNeedVertify = need;
    }
}
