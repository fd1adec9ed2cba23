/*
 * Shows a cancellable dialog where an anonymous account enters a phone number, an SMS code and a
 * new password twice, then binds that phone through AnonymityPresenter. Clicks are checked locally
 * and passed to the presenter, which answers on the main thread through the IAnonymityView
 * callbacks implemented here. A loading dialog covers each bind request. On success the caller's
 * OnBindSuccess gets the phone number and the dialog is cancelled, and cancelling the dialog by
 * any route detaches the presenter.
 */
package main.opalyer.business.bindsecurity.anonymity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tendcloud.tenddata.TCAgent;
import com.yzw.kk.R;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.bindsecurity.anonymity.mvp.AnonymityPresenter;
import main.opalyer.business.bindsecurity.anonymity.mvp.IAnonymityView;
import main.opalyer.rbrs.utils.UiUtils;

public class AccountSafeAnonymity implements IAnonymityView, View.OnClickListener, DialogInterface.OnCancelListener {

    /**
     * 手机号码
     */
    private String mPhoneString = "";
    /**
     * 密码
     */
    private String mPwd;
    /**
     * 确认密码
     */
    private String mAgainPwd;
    private EditText mPhoneNumber;
    private EditText mCode;
    private EditText mPassword;
    private EditText mPasswordAgain;
    public TextView mGetCode;
    /**
     * 验证码
     */
    private String mCodeString;
    private AnonymityPresenter mPresenter;
    private Context mContext;
    /**
     * 验证码
     */
    private String verStr = "";
    /**
     * Never reassigned in this class, so every bind request passes false.
     */
    private boolean isNeedUpdata = false;
    public OnBindSuccess bindSuccess;
    private MyProgressDialog progressDialog;
    private MaterialDialog mDialog;
    private View mView;

    /**
     * The presenter is attached and the progress dialog built before init, so show() and the click
     * handlers find both ready.
     */
    public AccountSafeAnonymity(Context context, OnBindSuccess onBindSuccess) {
        this.mContext = context;
        this.bindSuccess = onBindSuccess;
        mPresenter = new AnonymityPresenter();
        mPresenter.attachView(this);
        initProgressDialog(context);
        init();
    }

    /**
     * 初始化loading
     */
    private void initProgressDialog(Context context) {
        progressDialog = new MyProgressDialog(context, R.style.App_Progress_dialog_Theme);
        progressDialog.setMessage(OrgUtils.getString(context, R.string.operating));
        progressDialog.setIndeterminate(false);
        // Back can dismiss the loading dialog, but a touch outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoadingDialog() {
        // The guard keeps a second request from showing the dialog twice.
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        if (progressDialog.isShowing()) progressDialog.cancel();
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(mContext, msg);
    }

    /**
     * 局部匿名注册初始化
     */
    public void init() {
        mDialog = new MaterialDialog.Builder(mContext).build();
        // The cast throws ClassCastException if the context is not an Activity.
        mView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.accountsafe_anonymity, null);
        mDialog.addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        // Every cancel, including the one in onBindSuccess, runs onCancel and detaches the
        // presenter.
        mDialog.setOnCancelListener(this);
        mPhoneNumber = (EditText) mView.findViewById(R.id.anonymity_phonenumber);
        mCode = (EditText) mView.findViewById(R.id.anonymity_putcode);
        mPassword = (EditText) mView.findViewById(R.id.anonymity_password);
        mPasswordAgain = (EditText) mView.findViewById(R.id.anonymity_againpassword);
        mGetCode = (TextView) mView.findViewById(R.id.anonymity_getcode);
        mGetCode.setOnClickListener(this);
        mView.findViewById(R.id.anonymity_put).setOnClickListener(this);
    }

    /**
     * 显示局部匿名注册对话框
     */
    public void show() {
        // Hides any leftover loading dialog before showing the form.
        cancelLoadingDialog();
        mDialog.show();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        mPresenter.detachView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) { // 获取验证码
            case R.id.anonymity_getcode:
                // The phone is re-read on each click, so the number bound is whatever the field
                // holds when the bind button is pressed.
                mPhoneString = mPhoneNumber.getText().toString();
                if (TextUtils.isEmpty(mPhoneString)) {
                    showMsg(OrgUtils.getString(mContext, R.string.bind_please_input_phone_number));
                    return;
                }
                onGetCode();
                break;
            case R.id.anonymity_put:
                mCodeString = mCode.getText().toString();
                mPhoneString = mPhoneNumber.getText().toString();
                if (TextUtils.isEmpty(mCodeString)) {
                    showMsg(OrgUtils.getString(mContext, R.string.bind_code_can_not_empty));
                    return;
                }
                mPwd = mPassword.getText().toString();
                mAgainPwd = mPasswordAgain.getText().toString();
                if (TextUtils.isEmpty(mPwd) || TextUtils.isEmpty(mAgainPwd)) {
                    showMsg(OrgUtils.getString(mContext, R.string.modify_pwd_can_no_empty));
                    return;
                }
                // Length counts characters: "12345" is rejected, while "123456" moves on to the
                // equality check.
                if (mPwd.length() < 6) {
                    showMsg(OrgUtils.getString(mContext, R.string.modify_pwd_too_short));
                    return;
                }
                if (mPwd.equals(mAgainPwd)) {
                    // The analytics event is recorded only after all checks pass, just before the
                    // bind request.
                    TCAgent.onEvent(mContext, "主界面-个人中心-帐号安全-匿名用户绑定手机");
                    putAndBind();
                } else showMsg("新密码和确认密码不一致");
                break;
        }
    }

    @Override
    public void onGetCode() {
        if (mPresenter != null) {
            verStr = "";
            // With model "mobile" the presenter first checks whether the number is bound
            // elsewhere, then requests the code.
            mPresenter.getCode(mPhoneString, "mobile", "binding");
        }
    }

    @Override
    public void onGetCodeSuccess() {
        // Hands the get-code TextView to UiUtils.getIdCode once the server accepts the request.
        UiUtils.getIdCode(mGetCode);
    }

    @Override
    public void onGetCodeFail() {
    }

    @Override
    public void putAndBind() {
        if (mPresenter != null) {
            showLoadingDialog();
            // verStr and isNeedUpdata go out as currently held, and the result comes back through
            // onBindSuccess or onBindFile.
            mPresenter.onUserBindMobile(mPhoneString, mCodeString, mPwd, mAgainPwd, verStr, isNeedUpdata);
        }
    }

    @Override
    public void onBindSuccess() {
        // The loading dialog and toast come first and the callback gets the phone number.
        // Cancelling the dialog last triggers onCancel, which detaches the presenter.
        cancelLoadingDialog();
        showMsg(OrgUtils.getString(mContext, R.string.bind_success));
        bindSuccess.bindSuccess(mPhoneString);
        mDialog.cancel();
    }

    @Override
    public void onBindFile(String msg) {
        // msg is the server message, or empty when no response came back.
        cancelLoadingDialog();
        showMsg(msg);
    }

    //点击绑定判断当前是否用户绑定其他id
    @Override
    public void popBandMessage(final String phoneAddr, final String code, final String imgStr, final String pwd, final String againPwd, final int result, String msg) {
        // Only msg is shown. The single close button cancels this message dialog and leaves the
        // bind form open.
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title(com.cjj.R.string.app_name)   // 对话框标题
                .content(msg)
                .positiveText(OrgUtils.getString(R.string.my_badge_close))
                .positiveColor(OrgUtils.getColor(R.color.grey_9FA1A5))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.cancel();
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Implemented by the caller to receive the phone number that was bound.
     */
    public interface OnBindSuccess {
        void bindSuccess(String phone);
    }
}
