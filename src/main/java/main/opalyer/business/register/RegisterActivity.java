/*
 * Runs the registration screen: it reads a phone number, verification code, nickname and two
 * password entries from the layout, passes them to RegisterPresenter, and reacts when the
 * presenter calls back through IRegisterView. onCreate has to inflate the layout, attach the
 * presenter and build the progress dialog before findview and setListener, because setListener
 * dereferences the widgets that findview assigns. The spinner opens when registration starts and
 * closes through cancelLoadingDialog or showMsg, so every presenter outcome closes it. On success
 * the screen returns RESULT_OK and finishes with a slide animation that mirrors the one used on
 * entry.
 */
package main.opalyer.business.register;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Data.TranBundleData;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.register.mvp.IRegisterView;
import main.opalyer.business.register.mvp.RegisterPresenter;
import main.opalyer.rbrs.utils.UiUtils;

public class RegisterActivity extends BaseBusinessActivity implements IRegisterView
{
    private RegisterPresenter mPresenter;
    /**
     * Built once in initProgressDialog and reused for every registration attempt on this screen.
     */
    public MyProgressDialog progressDialog;
    /**
     * The m-prefixed strings are re-read from the inputs on each getIdCode or startRegister call,
     * so they always reflect the last request sent.
     */
    private String mPhoneNum;
    private String mIdCode;
    private String mNickName;
    private String mPwd;
    private String mPwdAgain;
    /**
     * Root used for every widget lookup; findview assigns the inputs only when this is non-null.
     */
    private LinearLayout view;
    private EditText registerPhoneNumEt;//手机号输入框
    private EditText registerIdCodeEt;//验证码输入框
    private TextView registerGetCodeTv;//获取验证码
    private EditText registerNicknameEt;//用户名称输入框
    private EditText registerPasswordEt;//密码输入框
    private EditText registerPasswordAgainEt;//密码再次输入框
    private Button registerLoginBtn;//登录按钮
    private TextView registerUserServiceTv;//查看用户协议

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Enter animation; finish applies the matching exit animation.
        overridePendingTransition(R.anim.activity_right_to_left,R.anim.activity_stay);
        // Inflates into the inherited fill container, then keeps the register_layout child so
        // lookups are scoped to this screen.
        view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_register,fill).findViewById(R.id.register_layout);
        setTitle(getString(R.string.register));
        mPresenter = new RegisterPresenter();
        // Attached before any listener exists, so every presenter callback has a view to reach
        // through getMvpView.
        mPresenter.attachView(this);
        initProgressDialog();
        // findview must run before setListener, which calls methods on the fields it assigns.
        findview();
        setListener();
    }

    /**
     * 进度框
     */
    private void initProgressDialog()
    {
        progressDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(OrgUtils.getString(this, R.string.registing));
        progressDialog.setIndeterminate(false);
        // Neither back nor an outside touch dismisses the spinner; it stays until
        // cancelLoadingDialog runs.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void findview()
    {
        super.findview();
        if (view != null)
        {
            registerPhoneNumEt = (EditText) view.findViewById(R.id.register_phone_num_et);
            registerIdCodeEt = (EditText) view.findViewById(R.id.register_id_code_et);
            registerGetCodeTv = (TextView) view.findViewById(R.id.register_get_code_tv);
            registerNicknameEt = (EditText) view.findViewById(R.id.register_nickname_et);
            registerPasswordEt = (EditText) view.findViewById(R.id.register_password_et);
            registerPasswordAgainEt = (EditText) view.findViewById(R.id.register_password_again_et);
            registerLoginBtn = (Button) view.findViewById(R.id.register_login_btn);
            registerUserServiceTv = (TextView) view.findViewById(R.id.register_user_service_tv);
        }
    }

    @Override
    protected void setListener()
    {
        super.setListener();
        // The activity itself is the listener, and clickEvent maps the clicked view id to an
        // action.
        registerGetCodeTv.setOnClickListener(this);
        registerLoginBtn.setOnClickListener(this);
        registerUserServiceTv.setOnClickListener(this);

    }

    @Override
    protected void clickEvent(int id)
    {
        super.clickEvent(id);
        // Only the three ids below act; any other id falls through to default and does nothing.
        switch (id)
        {
            case R.id.register_get_code_tv:
                getIdCode();
                break;
            case R.id.register_login_btn:
                startRegister();
                break;
            case R.id.register_user_service_tv:
                toUserService();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish()
    {
        super.finish();
        // Called after super.finish so the exit animation applies to this closing transition.
        overridePendingTransition(R.anim.activity_stay,R.anim.activity_left_to_right);
    }

    @Override
    protected void onDestroy()
    {
        // detachView runs only when mPhoneNum has been set, that is, after getIdCode or
        // startRegister has run at least once.
        if(mPhoneNum != null)
        {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void getIdCode()
    {
        // Raw field text is passed without trimming or checks; the "mobile" mode selects phone
        // verification as the model interface describes.
        mPhoneNum = registerPhoneNumEt.getText().toString();
        //现在暂訂model为手机mobile
        mPresenter.getIdCode(mPhoneNum,"mobile");
    }

    @Override
    public void onGetIdCodeSuccess()
    {
        // Hands the get-code text view to UiUtils once the server has accepted the code request.
        UiUtils.getIdCode(registerGetCodeTv);
    }

    @Override
    public void startRegister()
    {
        mPhoneNum = registerPhoneNumEt.getText().toString();
        mNickName = registerNicknameEt.getText().toString();
        mIdCode = registerIdCodeEt.getText().toString();
        mPwd = registerPasswordEt.getText().toString();
        mPwdAgain = registerPasswordAgainEt.getText().toString();
        // Presenter work is scheduled on a background thread and its result is posted to the main
        // thread later, so the dialog below is already showing when the result arrives.
        mPresenter.startRegister(mPhoneNum,mNickName,mPwd,mPwdAgain,mIdCode);
        showLoadingDialog();
    }

    @Override
    public void onRegisterSuccess()
    {
        cancelLoadingDialog();
        showMsg(OrgUtils.getString(this, R.string.register_success));
        // RESULT_OK tells the caller that the account was created and the automatic login in the
        // model succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void init()
    {
        super.init();
    }

    @Override
    public void toUserService()
    {
        Intent intent = new Intent(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        // Packs the agreement page address and the app-name title into one serializable object
        // stored under the key extra_bundle for the web screen.
        TranBundleData tranBundleData = new TranBundleData(2,"http://www.portal.example/user/agreement",OrgUtils.getString(this, com.cjj.R.string.app_name));
        bundle.putSerializable("extra_bundle",tranBundleData);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showLoadingDialog()
    {
        progressDialog.show();
    }

    @Override
    public void cancelLoadingDialog()
    {
        progressDialog.cancel();
    }

    @Override
    public void showMsg(String msg)
    {
        // Cancelling first means every failure message from the presenter also closes the
        // registration spinner.
        cancelLoadingDialog();
        OrgToast.show(RegisterActivity.this, msg);
    }
}
