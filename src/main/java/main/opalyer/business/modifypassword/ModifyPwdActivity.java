/*
 * Lets a user change their password: a click reads the old, new and confirmation fields, checks
 * them locally, then passes them to a presenter while a progress dialog shows. The presenter
 * reports back through onModifyPasswordOver with an integer code, which closes the dialog and
 * chooses the message. onCreate inflates the layout, attaches the presenter, looks up the views,
 * registers the listener and builds the dialog, so all of these exist before a click can arrive.
 * The presenter is detached in onDestroy, and entry and exit use matching slide animations.
 */
package main.opalyer.business.modifypassword;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tendcloud.tenddata.TCAgent;
import com.yzw.kk.R;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.modifypassword.mvp.IModifyPwdView;
import main.opalyer.business.modifypassword.mvp.ModifyPwdPresenter;

public class ModifyPwdActivity extends BaseBusinessActivity implements IModifyPwdView {

    private EditText modifyPwdOldPassword;
    private EditText modifyPwdNewpassword;
    private EditText modifyPwdAgainpassword;
    private Button modifyPwdPut;

    private String mOldPwd;
    private String mNewPwd;
    private String mAgainPwd;

    private ModifyPwdPresenter presenter;
    private MyProgressDialog dialog;

    public LinearLayout view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // The layout is inflated into the base activity's fill container, and findview later looks
        // up the form fields through this view.
        view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_modify_pwd, fill).findViewById(R.id.modify_pwd_ll);
        setTitle(R.string.modify_password);
        presenter = new ModifyPwdPresenter();
        presenter.attachView(this);
        findview();
        setListener();
        // The dialog is created last, but before any click can happen, because showLoadingDialog
        // and cancelLoadingDialog use it without a null check.
        initProgressDialog();
    }


    @Override
    protected void onDestroy() {
        // Detaching stops the presenter from calling back into a destroyed activity.
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void findview() {
        super.findview();
        modifyPwdOldPassword = (EditText) view.findViewById(R.id.modify_pwd_old_password);
        modifyPwdNewpassword = (EditText) view.findViewById(R.id.modify_pwd_newpassword);
        modifyPwdAgainpassword = (EditText) view.findViewById(R.id.modify_pwd_againpassword);
        modifyPwdPut = (Button) view.findViewById(R.id.modify_pwd_put);
    }

    @Override
    protected void setListener() {
        super.setListener();
        modifyPwdPut.setOnClickListener(this);
    }

    @Override
    public void showLoadingDialog() {
        // The guards make repeated show or cancel calls harmless.
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    @Override
    public void cancelLoadingDialog() {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * 初始化progressdialog
     */
    private void initProgressDialog() {
        dialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        dialog.setMessage(OrgUtils.getString(this, R.string.operating));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        switch (id) {
            case R.id.modify_pwd_put:
                // Input is trimmed, so a field holding only spaces counts as empty and " abc123 "
                // is sent as "abc123".
                mOldPwd = modifyPwdOldPassword.getText().toString().trim();
                mNewPwd = modifyPwdNewpassword.getText().toString().trim();
                mAgainPwd = modifyPwdAgainpassword.getText().toString().trim();
                // The checks run in a fixed order: all fields filled, new password at least 6
                // characters, confirmation equal to the new password, new password different from
                // the old one. For example, "abc12" typed twice fails on length before the match
                // is tested.
                if (!TextUtils.isEmpty(mOldPwd) && !TextUtils.isEmpty(mNewPwd) && !TextUtils.isEmpty(mAgainPwd)) {
                    if (mNewPwd.length() < 6) {
                        showMsg(OrgUtils.getString(this, R.string.modify_pwd_too_short));
                    } else {
                        if (mNewPwd.equals(mAgainPwd)) {
                            if (!mNewPwd.equals(mOldPwd)) {
                                // The analytics event is logged only when a request is actually
                                // sent.
                                TCAgent.onEvent(this,"主界面-个人中心-帐号安全-修改密码");
                                showLoadingDialog();
                                // The result arrives later in onModifyPasswordOver, which closes
                                // the dialog shown just before this call.
                                presenter.modifyPassword(mOldPwd, mNewPwd, mAgainPwd);
                            } else {
                                showMsg(OrgUtils.getString(this, R.string.modify_old_can_not_equals_new));
                            }
                        } else {
                            showMsg(OrgUtils.getString(this, R.string.modify_pwd_again_pwd_error));
                        }
                    }
                } else {
                    showMsg(OrgUtils.getString(this, R.string.modify_pwd_can_no_empty));
                }
                break;
        }
    }

    @Override
    public void onModifyPasswordOver(int result) {
        cancelLoadingDialog();
        // Code 1 means success, -1 a network failure and -201 a wrong old password; any other code
        // only closes the dialog, with no message.
        switch (result) {
            case 1:
                showMsg(OrgUtils.getString(this, R.string.modify_pwd_success));
                // RESULT_OK tells the launching screen that the password changed before this
                // screen closes.
                setResult(RESULT_OK);
                finish();
                break;
            case -1:
                showMsg(OrgUtils.getString(this, R.string.network_abnormal));
                break;

            case -201:
                //原密码错误
                showMsg(OrgUtils.getString(this, R.string.modify_pwd_old_pwd_error));
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(this, msg);
    }

    @Override
    public void finish() {
        // Every close plays the exit slide that reverses the entry animation from onCreate.
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }
}
