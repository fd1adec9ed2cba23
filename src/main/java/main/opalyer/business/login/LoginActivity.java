/*
 * Shows either a login form or a logged-in account panel inside the base class's fill container,
 * and drives password, verification-code, third-party and account-binding logins through
 * LoginPresenter, whose ILoginView callbacks come back into this activity. initLayout picks the
 * layout from the global login state, then runs findview, init and setListener in that order, and
 * each of these branches on which of loginView or logoutView is non-null. Login outcomes are read
 * from the shared loginResult object that the presenter fills. The account panel can also replace
 * the avatar: a bottom dialog starts the camera or gallery, onActivityResult chains the crop
 * requests, and cutBitmap writes three JPEG files and uploads them on a worker thread that reports
 * back through a Handler.
 */
package main.opalyer.business.login;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.LheadView;
import main.opalyer.Root.OrgShareSDK;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.login.bindorg.LoginBindOrgDialog;
import main.opalyer.business.login.data.LoginConstant;
import main.opalyer.business.login.mvp.ILoginView;
import main.opalyer.business.login.mvp.LoginPresenter;
import main.opalyer.business.login.thirdlogin.ThirdLogin;
import main.opalyer.business.login.thirdlogin.data.DThirdUserInfo;
import main.opalyer.business.register.RegisterActivity;
import main.opalyer.rbrs.OBitmap;
import main.opalyer.rbrs.utils.KeyboardUtils;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.SDCardUtils;
import main.opalyer.rbrs.utils.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DESCRIBE:登录
 */
public class LoginActivity extends BaseBusinessActivity implements ILoginView, ThirdLogin.ThirdLoginEvent, LoginBindOrgDialog.LoginBindOrgEvent {
    private String TAG = "LoginActivity";

    /* 用来标识请求照相功能的activity */
    public static final int CODE_CAMERA_REQUEST = 161;
    /* 用来标识请求gallery的activity */
    public static final int CODE_GALLERY_REQUEST = 160;
    /* 取得裁剪后的图片 */
    public static final int CODE_RESULT_REQUEST = 162;
    /**
     * Request code handled in onActivityResult by cutBitmap(null), which loads heads.jpg from disk
     * instead of reading the returned intent.
     */
    public static final int SELECT_A_PICTURE_KIK_LOW = 177;


    //logout layout component
    private CircleImageView logoutFaceImg;
    private TextView logoutChangeFaceBtn;
    private TextView logoutMoneyTv;
    private TextView logoutDeviceTv;
    private Button logoutLogoutBtn;

    //login layout component
    private EditText loginUsernameTv;
    private EditText loginPasswordTv;
    private EditText loginIdCodeEt;
    private ImageView loginIdCodeImg;
    private LinearLayout loginIdCodeLayout;
    private Button loginLoginBtn;
    private TextView loginForgetPassTv;
    private Button loginRegisterBtn;
    private ImageView loginQqImg;
    private ImageView loginWxImg;
    private ImageView loginSinaImg;
    private LinearLayout loginFastLoginLl;
    private TextView loginFastLoginTv;

    //presenter
    private LoginPresenter mPresenter;

    /**
     * Handed to mPresenter.login and mPresenter.thirdLogin to be filled; the instance is never
     * replaced, so it carries the outcome of whichever attempt ran last.
     */
    public DResult<Object> loginResult = new DResult<>();

    //dialog
    private MyProgressDialog mProgressDialog;
    private LoginBindOrgDialog loginBindOrg;
    private Dialog changeFaceDialog;

    //data
    private String sid = "";
    /**
     * Username from the last attemptLogin; loadVerification requests a sid for this name, so the
     * code image always belongs to the user who last tried to log in.
     */
    private String mUserName;
    private String mPwd;
    private String idCode;
    /**
     * Set to true by onLoginFail on status -210 and reset to false each time findview builds the
     * login form; updateIdCodeVisibal turns it into the visibility of the code row.
     */
    private boolean isNeedIdCode;
    /**
     * Decided in initLayout: normally the global login flag, but forced to false for one layout
     * when the change_account extra was set.
     */
    private boolean isLogin;
    private boolean isFromNew;
    private boolean toRegister;
    /**
     * Stays empty until the find-password response has status 1; the forget-password link is
     * hidden until then, so toFindPwd only opens with a server-supplied url.
     */
    private String findPwdUrl = "";

    /**
     * 切换账号：为true时首次布局强制显示登录界面
     */
    private boolean changeAccount;
    //ThirdLogin userInfo
    private DThirdUserInfo userInfo;

    //layout
    private LinearLayout loginView;
    private LinearLayout logoutView;
    /**
     * Content of the change-face dialog; setListener wires its camera, gallery and cancel buttons
     * whenever it is non-null, which holds once initChangeFaceDialog has run.
     */
    private View view;

    //third login
    private ThirdLogin thirdLogin = new ThirdLogin(this);

    /**
     * 修改头像
     */
    private static final String fileName = "srchead.jpg";
    /**
     * Written by cutBitmap: the full heads.jpg, the 40-target oheads.jpg and the 72-target
     * theads.jpg, in that order; the upload thread reads all three.
     */
    private File myFile;
    private File myFileone;
    private File myFiletwo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Entry slide-in; finish plays the matching slide-out.
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        setTitle(getString(R.string.login));

        OrgShareSDK.initSDK(this);

        // The presenter is attached before any layout is built, because findview already calls
        // getFindPasswordUrl through it.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);

        toRegister = getIntent().getBooleanExtra("register", false);
        isFromNew = getIntent().getBooleanExtra("isFromNew", false);

        changeAccount = getIntent().getBooleanExtra("change_account", false);


        // Register is started for request code 65; a non-cancelled return is treated in
        // onActivityResult as a login success.
        if (toRegister) {
            toRegister();
        }
        // Both dialogs must exist before initLayout: setListener reads view from the change-face
        // dialog, and the login flow shows mProgressDialog.
        initDialog();
        initChangeFaceDialog();
        initLayout(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The upload thread and its Handler check mPresenter.isOnDestroy() before touching the
            // activity after it has gone.
            mPresenter.detachView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes directly, so the exit animation in finish also plays on a back press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the closing transition replaces the default one.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void findview() {
        super.findview();
        // Exactly one of logoutView and loginView is non-null after initLayout, so only that
        // layout's views are looked up; the other layout's fields keep stale or null references.
        if (logoutView != null) {
            logoutFaceImg = (CircleImageView) logoutView.findViewById(R.id.logout_face_img);
            logoutChangeFaceBtn = (TextView) logoutView.findViewById(R.id.logout_change_face_btn);
            logoutMoneyTv = (TextView) logoutView.findViewById(R.id.logout_money_tv);
            logoutDeviceTv = (TextView) logoutView.findViewById(R.id.logout_device_tv);
            logoutLogoutBtn = (Button) logoutView.findViewById(R.id.logout_logout_btn);
        } else {
            // A freshly built form starts without the verification row, even if an earlier attempt
            // had asked for a code.
            isNeedIdCode = false;
            loginUsernameTv = (EditText) loginView.findViewById(R.id.login_username_tv);
            loginPasswordTv = (EditText) loginView.findViewById(R.id.login_password_tv);
            loginIdCodeEt = (EditText) loginView.findViewById(R.id.login_id_code_et);
            loginIdCodeImg = (ImageView) loginView.findViewById(R.id.login_id_code_img);
            loginIdCodeLayout = (LinearLayout) loginView.findViewById(R.id.login_id_code_layout);
            loginLoginBtn = (Button) loginView.findViewById(R.id.login_login_btn);
            loginForgetPassTv = (TextView) loginView.findViewById(R.id.login_forget_pass_tv);
            // Hidden until onGetFindPasswordUrlSuccess gets a status of 1, so the link never opens
            // with an empty url.
            loginForgetPassTv.setVisibility(View.GONE);
            loginRegisterBtn = (Button) loginView.findViewById(R.id.login_register_btn);

            loginQqImg = (ImageView) loginView.findViewById(R.id.login_qq_img);
            loginWxImg = (ImageView) loginView.findViewById(R.id.login_wx_img);
            loginSinaImg = (ImageView) loginView.findViewById(R.id.login_sina_img);

            loginFastLoginLl = (LinearLayout) loginView.findViewById(R.id.login_fast_login_ll);
            loginFastLoginTv = (TextView) loginView.findViewById(R.id.login_fast_login_tv);
            updateIdCodeVisibal();
            //获取官方找回密码URL
            getFindPasswordUrl();
        }
    }

    @Override
    protected void init() {
        super.init();
        // Relies on findview having already looked up the logout views; that holds because isLogin
        // true makes initLayout inflate the logout layout.
        if (isLogin) {
            logoutMoneyTv.setText("" + MyApplication.userData.login.money);
            logoutDeviceTv.setText("" + MyApplication.userData.login.device);
            ImageLoad.getInstance().loadImage(LoginActivity.this, ImageLoad.USER_HEAD_COVER, MyApplication.userData.login.facePath, logoutFaceImg, true);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        if (logoutView != null) {
            logoutFaceImg.setOnClickListener(this);
            logoutChangeFaceBtn.setOnClickListener(this);
            logoutLogoutBtn.setOnClickListener(this);
        } else {
            loginLoginBtn.setOnClickListener(this);
            loginRegisterBtn.setOnClickListener(this);
            loginQqImg.setOnClickListener(this);
            loginWxImg.setOnClickListener(this);
            loginSinaImg.setOnClickListener(this);
            loginForgetPassTv.setOnClickListener(this);
            loginIdCodeImg.setOnClickListener(this);
        }
        // The change-face buttons live in the dialog, not in fill, so they are wired on every
        // initLayout no matter which layout is shown.
        if (view != null) {
            view.findViewById(R.id.login_camera_btn).setOnClickListener(this);
            view.findViewById(R.id.login_camera_photo_btn).setOnClickListener(this);
            view.findViewById(R.id.login_camera_cancle_btn).setOnClickListener(this);
        }
    }

    @Override
    protected void clickEvent(int v) {
        super.clickEvent(v);
        // The ids arrive through the base class's click handling, since every listener set in
        // setListener is this activity.
        switch (v) {
            case R.id.login_login_btn: {
                TCAgentData.onEvent(LoginActivity.this, "登录-登录");
                KeyboardUtils.hideSoftInput(this);
                attemptLogin();
            }
            break;
            case R.id.login_forget_pass_tv: {
                toFindPwd();
            }
            break;
            case R.id.login_register_btn: {
                toRegister();
            }
            break;
            case R.id.login_id_code_img: {
                loadVerification();
            }
            break;
            case R.id.login_qq_img: {
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                toThirdLogin(qq);
            }
            break;
            case R.id.login_wx_img: {
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                toThirdLogin(wechat);
            }
            break;
            case R.id.login_sina_img: {
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                toThirdLogin(sina);
            }
            break;
            case R.id.logout_face_img: {
                changeFaceDialog.show();
            }
            break;
            case R.id.logout_change_face_btn: {
                changeFaceDialog.show();
            }
            break;
            case R.id.logout_logout_btn: {
                TCAgentData.onEvent(LoginActivity.this, "登录-注销");
                logout();
            }
            break;
            case R.id.login_camera_btn: {
                TCAgentData.onEvent(LoginActivity.this, "更换头像：启动相机");
                cancelChangeFaceDialog();
                ModifyHead.choseHeadImageFromCameraCapture(this);
            }
            break;
            case R.id.login_camera_photo_btn: {
                TCAgentData.onEvent(LoginActivity.this, "更换头像：启动相册");
                cancelChangeFaceDialog();
                // On SDK 19 and above, ModifyHead.choseHeadImageFromGallery is used, and
                // onActivityResult's CODE_GALLERY_REQUEST branch resolves the picked file path
                // before cropping; older versions use ModifyHead.cropImageUri.
                if (Build.VERSION.SDK_INT >= 19) {
                    ModifyHead.choseHeadImageFromGallery(this);
                } else {
                    ModifyHead.cropImageUri(this);
                }

            }
            break;
            case R.id.login_camera_cancle_btn: {
                TCAgentData.onEvent(LoginActivity.this, "更换头像：取消");
                cancelChangeFaceDialog();
            }
            break;
            default:
                break;
        }

    }

    private void getFindPasswordUrl() {
        mPresenter.getFindPasswordUrl();
    }

    @Override
    public void onGetFindPasswordUrlSuccess(String content) {
        // A response with status 1 reveals the link and stores data.forgot_url; any other status
        // or a JSON error leaves the link hidden and findPwdUrl empty.
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.optInt("status") == 1) {
                loginForgetPassTv.setVisibility(View.VISIBLE);
                JSONObject data = jsonObject.getJSONObject("data");
                findPwdUrl = data.optString("forgot_url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void toRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        // 65 is matched literally in onActivityResult.
        startActivityForResult(intent, 65);
    }

    private void toFindPwd() {
        Intent webMainIntent = new Intent();
        webMainIntent.setClass(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2, findPwdUrl, OrgUtils.getString(this, com.cjj.R.string.app_name)));
        bundle.putBoolean("is_need_share", false);
        bundle.putBoolean("is_need_toolbar", false);
        webMainIntent.putExtras(bundle);
        startActivity(webMainIntent);
    }

    private void toThirdLogin(Platform platform) {
        // The authorize message stays up until ThirdLogin calls back through thirdLogin or
        // thirdLoginError; both of those post to the UI thread before they touch dialogs or
        // toasts.
        showLoadingDialog(OrgUtils.getString(this, R.string.login_tip3));
        thirdLogin.authorize(platform);
    }

    private void doThirdLogin(final DThirdUserInfo userInfo) {
        // Kept so that a later -201 or -211 failure can open the bind dialog, and so that bindOrg
        // and bindVisitor can send the same third-party info.
        this.userInfo = userInfo;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancel comes first because showLoadingDialog(String) does nothing while a dialog
                // is showing; without it the authorize text would stay instead of the logging-in
                // text.
                cancelLoadingDialog();
                showLoadingDialog(OrgUtils.getString(LoginActivity.this, R.string.logining));
                mPresenter.thirdLogin(userInfo, loginResult);
            }
        });
    }

    private void initChangeFaceDialog() {
        changeFaceDialog = new Dialog(this, R.style.Theme_dialog);
        view = getLayoutInflater().inflate(R.layout.login_camera_layout, null);
        // The content view is inflated once and reused, so the button listeners set in setListener
        // survive repeated shows.
        changeFaceDialog.addContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        //设置window属性
        WindowManager.LayoutParams attributes = changeFaceDialog.getWindow().getAttributes();
        // Full screen width at the bottom gives a bottom sheet that slides in with the window
        // animation.
        attributes.width = ScreenUtils.getScreenWidth(this);
        attributes.gravity = Gravity.BOTTOM;   //设置靠底部对齐
        changeFaceDialog.setCancelable(true);
        changeFaceDialog.setCanceledOnTouchOutside(true);
        changeFaceDialog.getWindow().setAttributes(attributes);
        //设置动画
        changeFaceDialog.getWindow().setWindowAnimations(R.style.dialogWindowBottomAnim);
    }

    /**
     * 取消上传头像dialog
     */
    private void cancelChangeFaceDialog() {
        changeFaceDialog.cancel();
    }

    private void initDialog() {
        mProgressDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        // Not cancellable, so the dialog only closes through cancelLoadingDialog, which showMsg
        // also calls.
        mProgressDialog.setCancelable(false);//设置进度条是否可以按退回键取消
        mProgressDialog.setCanceledOnTouchOutside(false);//设置点击进度对话框外的区域对话框不消失
    }

    private void showLoadingDialog(String message) {
        // A second call while the dialog is showing changes neither the message nor the dialog.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(message);
            this.showLoadingDialog();
        }
    }

    private void updateIdCodeVisibal() {
        if (isNeedIdCode) {
            loginIdCodeLayout.setVisibility(View.VISIBLE);
        } else {
            loginIdCodeLayout.setVisibility(View.GONE);
        }
    }

    private void initLayout(boolean forceLoginView) {
        // Clears the old layout and both references so that exactly one of loginView or logoutView
        // is set again below.
        fill.removeAllViews();
        loginView = null;
        logoutView = null;
        // changeAccount is used only once: the next initLayout, such as the one after a login or
        // logout success, reads the global flag again.
        if (changeAccount) {
            isLogin = false;
            changeAccount = false;
        } else {
            isLogin = MyApplication.userData.login.isLogin;
        }


        if (isLogin && !forceLoginView) {
            logoutView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.activity_logout, fill).findViewById(R.id.logout);
        } else {
            loginView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.activity_login, fill).findViewById(R.id.login);
        }
        // The order matters: init reads the views findview found, and setListener needs the same
        // views to be non-null.
        findview();
        init();
        setListener();
    }

    /**
     * 登录
     */
    private void attemptLogin() {
        // The code field and sid are sent even when empty; sid stays an empty string until getSid
        // has answered once.
        mPwd = loginPasswordTv.getText().toString();
        mUserName = loginUsernameTv.getText().toString();
        idCode = loginIdCodeEt.getText().toString();
        // With no network, the only result is the login_fail message; the empty-field check runs
        // only when the network is up.
        if (NetworkUtils.isAvailable(this)) {
            if (!TextUtils.isEmpty(mPwd) && !TextUtils.isEmpty(mUserName)) {
                showLoadingDialog(OrgUtils.getString(this, R.string.logining));
                mPresenter.login(mUserName, mPwd, loginResult, idCode, sid);
            } else {
                showMsg(OrgUtils.getString(this, R.string.login_tip));
            }
        } else {
            showMsg(OrgUtils.getString(this, R.string.login_fail));
        }

    }

    @Override
    public void thirdLogin(DThirdUserInfo userInfo) {
        doThirdLogin(userInfo);
    }

    @Override
    public void thirdLoginError(final String msg) {
        this.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        cancelLoadingDialog();
                        showMsg(msg);
                    }
                }
        );
    }

    @Override
    public void bindOrg(String userName, String pwd) {
        // Empty or null name or password gives login_tip; a password such as "abc12" (5
        // characters) gives login_tip1; otherwise the bind goes ahead only while userInfo is set,
        // and if it is not set, the dialog stays open and nothing happens.
        if (userName == null || "".equals(userName) || pwd == null || "".equals(pwd)) {
            showMsg(OrgUtils.getString(this, R.string.login_tip));
        } else if (pwd.length() < 6) {
            showMsg(OrgUtils.getString(this, R.string.login_tip1));
        } else {
            if (userInfo != null) {
                loginBindOrg.cancel();
                showLoadingDialog(OrgUtils.getString(this, R.string.logining));
                // The bind dialog closes before the request, so a failure is reported only by
                // onQuickBindingFail's toast.
                mPresenter.quickBindingLogin(userName, pwd, userInfo, 2);
            }
        }
    }

    @Override
    public void bindVisitor() {
        if (userInfo != null) {
            loginBindOrg.cancel();
            showLoadingDialog(OrgUtils.getString(this, R.string.logining));
            // The visitor variant sends empty credentials and type 1, while bindOrg sends real
            // credentials and type 2.
            mPresenter.quickBindingLogin("", "", userInfo, 1);
        }
    }

    @Override
    public void onQuickBindingFail() {
        cancelLoadingDialog();
        showMsg(OrgUtils.getString(this, R.string.login_tip2));
    }

    @Override
    public void onGetSidSuccess(String sid) {
        // Part of the chain loadVerification, then getSid, then onGetSidSuccess, then userGetCode,
        // then onUserGetCodeSuccess; the stored sid goes out with the next attemptLogin so the
        // server can match the typed code.
        this.sid = sid;
        mPresenter.userGetCode(this.mUserName, sid);
    }

    protected void loadVerification() {
        mPresenter.getSid(mUserName);
    }

    @Override
    public void onUserGetCodeSuccess(Bitmap bitmap) {
        loginIdCodeImg.setImageBitmap(bitmap);
    }

    @Override
    public void onLoginSuccess(int type) {
        KeyboardUtils.hideSoftInput(this);
        cancelLoadingDialog();
        // Type 1 comes from the return from registration, which skips the welcome-back toast;
        // other types greet the user with the nickname.
        if (type != 1) {
            showMsg(OrgUtils.getString(this, R.string.login_welcome_back) + MyApplication.userData.login.nickName);
        }
        // The rebuild reads the global flag again, so a successful login swaps the form for the
        // account panel.
        initLayout(false);
        // setResult(1) is reported to the caller, and setResult = true marks the base class's flag
        // on every login success.
        setResult = true;
        setResult(1);
        refreshGuide();
    }

    @Override
    public void onLoginFail() {
        // loginResult is the shared result object the presenter fills, so its status and message are those
        // of the latest login attempt.
        switch (loginResult.getStatus()) {
            case 0:
                break;
            case -210:
                isNeedIdCode = true;
                break;
            case -201:
            case -211:
                loginBindOrg = new LoginBindOrgDialog(this, userInfo, this);
                loginBindOrg.show();
                break;
            default:
                break;
        }
        // isNeedIdCode stays true after a -210 until the form is rebuilt, so any later failure,
        // whatever its status, also fetches a new code image.
        if (isNeedIdCode) {
            loadVerification();
        }
        // showMsg also cancels the loading dialog, so every failure ends the loading state.
        showMsg(loginResult.getMsg());
        updateIdCodeVisibal();
    }

    @Override
    public void onLogoutSuccess() {
        // The rebuild after logout reads the now-changed global flag and shows the login form
        // again.
        cancelLoadingDialog();
        initLayout(false);
        showMsg(OrgUtils.getString(this, R.string.login_register_success));
    }

    @Override
    public void showMsg(String msg) {
        // Any message ends a pending loading state, which the login, bind and upload paths all
        // rely on.
        cancelLoadingDialog();
        OrgToast.show(this, msg);
    }

    @Override
    public void showLoadingDialog() {
        mProgressDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }

    }

    /**
     * 注销
     */
    private void logout() {
        // The loading dialog is closed by onLogoutSuccess or by a showMsg from the presenter.
        showLoadingDialog(OrgUtils.getString(this, R.string.logouting));
        mPresenter.logout();
    }

    private void refreshGuide() {
        Intent intent = new Intent();
        // Sent after each login success by way of onLoginSuccess.
        intent.setAction("com.change.count");
        sendBroadcast(intent);
    }

    /**
     * 调用系统相机和相册相关
     */

    public void cutBitmap(Intent data) {
        // With an intent, the picture is read from head.jpg through the content resolver and the
        // intent's contents are not used; without one, heads.jpg is loaded. Either way a failed
        // decode leaves bm null, which ends the method with the failure toast.
        Bitmap bm = null;
        if (data != null) {
            Uri uri = null;
            try {
                uri = Uri.fromFile(new File(LheadView.FilePath + "head.jpg"));
                ContentResolver cr = this.getContentResolver();
                InputStream in = cr.openInputStream(uri);
                try {
                    bm = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            bm = OBitmap.LoadBitampAllPath(LheadView.FilePath + "heads.jpg");
        }
        if (bm == null) {
            showMsg(OrgUtils.getString(this, R.string.upload_face_fail));
            return;
        }
        // heads.jpg is rewritten at JPEG quality 70, so in the null-intent case the file that was
        // read is overwritten with its re-encoded copy.
        String path = LheadView.FilePath + "heads.jpg";
        try {
            myFile = new File(path);
            FileOutputStream fout = new FileOutputStream(myFile);
            bm.compress(Bitmap.CompressFormat.JPEG, 70, fout);// 70是指70%的质量 这决定了图片最后的保存大小，越大越清晰字节数越多
            fout.flush();
            fout.close();

            //压缩质量的方法
            Bitmap bitmap = OBitmap.decodeSampledBitmapFromFd(path, 40, 40);
            // 缩放后保存的文件名
            String newFilePath = LheadView.FilePath + "oheads.jpg";
            myFileone = new File(newFilePath);
            //路径存在则先删除然后新建
            if (myFileone.exists()) {
                myFileone.delete();
            }
            //新建文件
            myFileone.createNewFile();
            FileOutputStream out = new FileOutputStream(myFileone);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.close();


            //三个参数 图片资源路径，宽，高
            Bitmap bitmap2 = OBitmap.decodeSampledBitmapFromFd(path, 72, 72);

            // 缩放后保存的文件名
            String newFilePath2 = LheadView.FilePath + "theads.jpg";
            myFiletwo = new File(newFilePath2);
            //路径存在则先删除然后新建
            if (myFiletwo.exists()) {
                myFiletwo.delete();
            }
            //新建文件
            myFiletwo.createNewFile();
            FileOutputStream out2 = new FileOutputStream(myFiletwo);
            bitmap2.compress(Bitmap.CompressFormat.JPEG, 70, out2);
            out2.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // An IO error ends the method before any upload, with no toast.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // Created on the thread that runs onActivityResult, so handleMessage runs there and can
        // touch views and toasts.
        final Handler changeFace = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    showMsg(OrgUtils.getString(LoginActivity.this, R.string.upload_face_success));
                    // Adds "?" and the current milliseconds to facePath so the image loader sees a
                    // new address and does not reuse the old cached head.
                    MyApplication.userData.login.facePath = MyApplication.userData.login.facePath + "?" + System.currentTimeMillis();
                    if (mPresenter != null && !mPresenter.isOnDestroy()) {
                        ImageLoad.getInstance().loadImage(LoginActivity.this, ImageLoad.USER_HEAD_COVER, MyApplication.userData.login.facePath, logoutFaceImg, true);
                    }
                } else {
                    showMsg(OrgUtils.getString(LoginActivity.this, R.string.upload_face_fail));
                }
                // deleteFile runs after both outcomes and removes srchead.jpg.
                deleteFile();

            }
        };
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The three files go to apiBaseNew with action upload_avatar and the user's
                    // token in the query string; this blocks, which is why it runs off the UI
                    // thread.
                    String result = UpLoad.upLoadHead(MyApplication.webConfig.apiBaseNew + "?action=upload_avatar&token=" + MyApplication.userData.login.token, "UTF-8", myFile, myFiletwo, myFileone);
                    // If the activity has gone, no message is sent, so neither a toast nor
                    // deleteFile runs.
                    if (mPresenter == null || mPresenter.isOnDestroy()) {
                        return;
                    }
                    Message msg = changeFace.obtainMessage();
                    try {
                        JSONObject object = new JSONObject(result);
                        // Only a JSON reply with status 1 counts as success; any other status or a
                        // reply that is not JSON reports failure.
                        if (object.getInt("status") == 1) {
                            msg.what = 1;
                        } else {
                            msg.what = 0;
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        msg.what = 0;
                    }
                    changeFace.sendMessage(msg);
                }
            }).start();
        } catch (InternalError error) {
            error.printStackTrace();
        }

    }

    /**
     * Static and without parameters: it always targets fileName under LheadView.FilePath.
     */
    public static void deleteFile() {
        File file = new File(LheadView.FilePath + "/" + fileName);
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every cancelled request, including the return from registration, only shows the cancel
        // toast.
        if (resultCode == RESULT_CANCELED) {
            showMsg(OrgUtils.getString(this, R.string.cancel));
        } else {
            switch (requestCode) {
                // A non-cancelled return from RegisterActivity counts as a login success, with
                // type 1 skipping the welcome toast.
                case 65: //从注册返回
                    onLoginSuccess(1);
                    break;
                case CODE_GALLERY_REQUEST:
                    // The gallery Uri is turned into a file path and a file Uri before cropping,
                    // because cropImageUriAfterKikat takes a file Uri.
                    String path = ModifyHead.getPath(this,data.getData());
                    final Uri uri = Uri.fromFile(new File(path));
                    ModifyHead.cropImageUriAfterKikat(this,uri);
                    break;
                case CODE_CAMERA_REQUEST:
                    // The camera result is cropped from srchead.jpg under LoginConstant.FILE_PATH;
                    // without an SD card the user only gets no_sd_card.
                    if (SDCardUtils.isSDCardEnable()) {
                        final Uri imageUri = Uri.fromFile(new File(LoginConstant.FILE_PATH, fileName));
                        ModifyHead.cameraCropImageUri(this, imageUri);
                    } else {
                        showMsg(OrgUtils.getString(this, R.string.no_sd_card));
                    }
                    break;
                case CODE_RESULT_REQUEST:
                    // 获取返回数据
                    if (data != null) {
                        cutBitmap(data);
                    }
                    break;
                case SELECT_A_PICTURE_KIK_LOW:
                    cutBitmap(null);

                default:
                    break;
            }
        }
    }


}
