/*
 * Drives a login screen with a quick tab (phone number plus SMS code, gated by an agreement
 * checkbox) and a password tab (account, password and an optional image captcha), plus third-party
 * sign-in through ShareSDK platforms and the MiCommplatform SDK. User actions go through onClick
 * into private helpers that read the EditTexts, show a progress dialog and call LoginNewPresenter.
 * The presenter answers through the ILoginNewView callbacks, which fill state such as sid,
 * findPwdUrl and isNeedIdCode and finish the activity on success. The shared loginResult object is
 * passed into the presenter's login calls and read back in onLoginFail, while third-party results
 * arrive through ThirdLogin.ThirdLoginEvent and can lead to a binding screen whose answer is
 * handled in onActivityResult. onCreate must inflate mainView and attach the presenter before
 * findview and setListener run.
 */
package main.opalyer.business.loginnew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.yzw.kk.R;

import java.util.HashMap;
import java.util.Map;

import main.opalyer.CustomControl.CustomDialog;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgShareSDK;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.detailspager.detailnewinfo.dialog.GameDetailDialog;
import main.opalyer.business.liveness.popwindow.OneBtmPopDialog;
import main.opalyer.business.login.bindorg.LoginBindActivity;
import main.opalyer.business.login.thirdlogin.ThirdLogin;
import main.opalyer.business.login.thirdlogin.data.DThirdUserInfo;
import main.opalyer.business.loginnew.mvp.ILoginNewView;
import main.opalyer.business.loginnew.mvp.LoginNewPresenter;
import main.opalyer.business.loginnew.utils.CodeUtils;
import main.opalyer.business.registernew.RegisterNewActivity;
import main.opalyer.business.registernew.RegisterSetActivity;
import main.opalyer.rbrs.utils.KeyboardUtils;
import main.opalyer.rbrs.utils.RegexUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the presenter's view, receiving callbacks such as onLoginSuccess and onLoginFail,
 * and as the ThirdLogin listener, receiving thirdLogin and thirdLoginError. Results from both
 * sources therefore end in the same progress-dialog and toast handling.
 */
public class LoginNewActivity extends BaseBusinessActivity implements ILoginNewView, ThirdLogin.ThirdLoginEvent {

    /**
     * Created and attached in onCreate before findview runs, because findview already calls it
     * through getFindPasswordUrl.
     */
    LoginNewPresenter                                  mPresenter;
    private LinearLayout                               mainView;
    private TextView                                   textView_forget;
    private TextView                                   button_pwLogin_text;
    private EditText                                   editText_pwLogin_password;
    private EditText                                   editText_pwLogin_code;
    private EditText                                   editText_pwLogin_user;
    private EditText                                   editText_quickLogin_phone;
    private EditText                                   editText_quickLogin_code;
    private ImageView                                  imageView_pwLogin_showPassWord;
    private ImageView                                  imageView_pwLogin_code;
    private ImageView                                  imageView_pwLogin_deletePassWord;
    private ImageView                                  imageView_quickLogin_deletePhone;
    private ImageView                                  imageView_pwLogin_deleteUser;
    private ImageView                                  imageView_login_byqq;
    private ImageView                                  imageView_login_bywechat;
    private ImageView                                  imageView_login_bysina;
    private ImageView                                  imageView_login_byhms;
    private LinearLayout                               layout_login_password;
    private LinearLayout                               layout_login_quick;
    private RelativeLayout                             layout_loginTitle_quick;
    private RelativeLayout                             layout_loginTitle_password;
    private RelativeLayout                             layout_agree;
    private RelativeLayout                             layout_pwLogin_code;
    private TextView                                   textView_login_quick;
    private TextView                                   textView_login_password;
    private View                                       view_bottom_quick;
    private View                                       view_bottom_password;
    private TextView                                   textView_quickLogin_code;
    private TextView                                   button_quickLogin;
    private TextView                                   textView_user_agree;
    private TextView                                   textView_privacy_policy;
    private CheckBox                                   checkBox_agree;

    /**
     * Used both as the request code when opening the register screen and as the result code set
     * after a successful login. Callers and onActivityResult therefore compare against the same
     * value.
     */
    public static final int                            KEY_LOGIN_CODE                              = 10010;


    /**
     * True while the password is shown in plain text; only showOrHidePw flips it.
     */
    private boolean                                    isShow                                      = false;
    /**
     * Read from the launching Intent. Combined with a new user, it decides in onQuickLoginSuccess
     * whether RegisterSetActivity opens.
     */
    private boolean                                    isFromSet                                   = false;
    /**
     * Read from the launching Intent; when set, onCreate shows a notice that the password was
     * reset before the form appears.
     */
    private boolean                                    isNeedDialog                                = false;
    /**
     * Marks the third-party flow. It is -1 by default and is reset on every click and in
     * onQuickBindingFail; it becomes 0 after the WeChat icon is tapped, and 1 once such a flow
     * chose visitor binding in onActivityResult. registerGifDialog branches on it.
     */
    private int                                        wchartLoginType                             = -1;
    /**
     * Snapshot of the password-tab user taken in pwLogin. loadVerification later requests a sid
     * for this value, so a captcha is tied to the account of the last attempt.
     */
    private String                                     pwLoginUser;
    private String                                     pwLoginPassWord;
    private String                                     pwLoginCode;
    private String                                     user;
    /**
     * Passed by reference to mPresenter.login and mPresenter.thirdLogin, which fill in the status
     * and message that onLoginFail then reads.
     */
    public DResult<Object>                             loginResult                                 = new DResult<>();
    private CustomDialog                               customDialog;
    /**
     * Captcha session id. It stays empty until onGetSidSuccess stores one and is sent with every
     * password login.
     */
    private String                                     sid                                         = "";
    /**
     * Stays empty until onGetFindPasswordUrlSuccess parses a response with status 1. toFindPwd
     * opens whatever it holds at click time.
     */
    private String                                     findPwdUrl                                  = "";
    /**
     * Built in initDialog as non-cancelable, so only cancelLoadingDialog dismisses it, either
     * directly or through showMsg.
     */
    private MyProgressDialog                           mProgressDialog;

    /**
     * Receives authorize requests from toThirdLogin and reports back through thirdLogin or
     * thirdLoginError on this activity.
     */
    private ThirdLogin thirdLogin = new ThirdLogin(this);
    /**
     * Holds the last third-party identity, so the binding screen and bindVisitor or bindOrg can
     * reuse it after onActivityResult.
     */
    private DThirdUserInfo userInfo;
    /**
     * Set to true by login status -210. updateIdCodeVisibal shows the captcha row from this flag,
     * and the visible row in turn makes updateButtonClickable require a captcha.
     */
    private boolean isNeedIdCode;
    private boolean toRegister;
    /**
     * Must run in onCreate before anything shows a dialog, since both showLoadingDialog overloads
     * and cancelLoadingDialog dereference mProgressDialog without a null check.
     */
    private void initDialog() {
        mProgressDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Highlights the quick tab, swaps the visible form and shows the agreement row, which belongs
     * only to quick login.
     */
    private void changeToQuickLogin() {
        textView_login_quick.setTextColor(OrgUtils.getColor(R.color.color_fd751e));
        view_bottom_quick.setBackgroundColor(OrgUtils.getColor(R.color.color_fd751e));
        textView_login_password.setTextColor(OrgUtils.getColor(R.color.color_333333));
        view_bottom_password.setBackgroundColor(OrgUtils.getColor(R.color.transparent));
        layout_login_password.setVisibility(View.GONE);
        layout_login_quick.setVisibility(View.VISIBLE);
        layout_agree.setVisibility(View.VISIBLE);

        // The account is copied into the phone field only when it looks like a mobile number, so a
        // user name typed on the password tab is not carried over.
        String user = editText_pwLogin_user.getText().toString();
        if (!TextUtils.isEmpty(user) && RegexUtils.isMobileSimple(user)) {
            editText_quickLogin_phone.setText(user);
        }
    }

    /**
     * Mirror of changeToQuickLogin. The agreement row is hidden here because the password button
     * never checks checkBox_agree.
     */
    private void changeToPwLogin() {
        textView_login_password.setTextColor(OrgUtils.getColor(R.color.color_fd751e));
        view_bottom_password.setBackgroundColor(OrgUtils.getColor(R.color.color_fd751e));
        textView_login_quick.setTextColor(OrgUtils.getColor(R.color.color_333333));
        view_bottom_quick.setBackgroundColor(OrgUtils.getColor(R.color.transparent));
        layout_login_quick.setVisibility(View.GONE);
        layout_login_password.setVisibility(View.VISIBLE);
        layout_agree.setVisibility(View.GONE);
        // Any non-empty phone text is copied without a format check, since the password tab
        // accepts any account string.
        String phone = editText_quickLogin_phone.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            editText_pwLogin_user.setText(phone);
        }
    }

    private void getFindPasswordUrl() {
        mPresenter.getFindPasswordUrl();
    }

    /**
     * Checks length first and format second before asking the presenter for an SMS code. A
     * 10-digit entry gets the length toast, and an 11-character entry that fails isMobileSimple
     * gets the format toast. The "mobile" argument is passed to getIdCode unchanged.
     */
    private void getQuickLoginCode() {
        String phone = editText_quickLogin_phone.getText().toString();
        if (phone.length() != 11) {
            OrgToast.show(this, OrgUtils.getString(R.string.login_toast_phoneLength));
        } else if (!RegexUtils.isMobileSimple(phone)) {
            OrgToast.show(this, OrgUtils.getString(R.string.login_toast_phoneError));
        } else {
            mPresenter.getIdCode(phone, "mobile");
        }
    }

    /**
     * Recomputes both submit buttons from the current field contents. It is called from each
     * TextWatcher, from the agreement checkbox listener and once at the end of setListener. A
     * disabled button is made non-clickable and given the grey background.
     */
    private void updateButtonClickable() {
        //判断密码登录按钮能否点击
        if (layout_pwLogin_code.getVisibility() == View.GONE) {
            // With the captcha row gone, only user and password are required; for example, user
            // "abc" with an empty password leaves the button disabled.
            if (!TextUtils.isEmpty(editText_pwLogin_user.getText().toString()) && !TextUtils.isEmpty(editText_pwLogin_password.getText().toString())) {
                button_pwLogin_text.setClickable(true);
                // setBackground exists only from API 16 (JELLY_BEAN). Older devices keep their
                // background but still get the clickable flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    button_pwLogin_text.setBackground(OrgUtils.getDrawable(R.drawable.login_button_clickbg));
                }
            } else {
                button_pwLogin_text.setClickable(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    button_pwLogin_text.setBackground(OrgUtils.getDrawable(R.drawable.login_button_unclickbg));
                }
            }
        } else {
            // With the captcha row visible, the captcha text becomes a third required field.
            if (!TextUtils.isEmpty(editText_pwLogin_user.getText().toString()) && !TextUtils.isEmpty(editText_pwLogin_password.getText().toString()) && !TextUtils.isEmpty(editText_pwLogin_code.getText().toString())) {
                button_pwLogin_text.setClickable(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    button_pwLogin_text.setBackground(OrgUtils.getDrawable(R.drawable.login_button_clickbg));
                }
            } else {
                button_pwLogin_text.setClickable(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    button_pwLogin_text.setBackground(OrgUtils.getDrawable(R.drawable.login_button_unclickbg));
                }
            }
        }

        //判断快速登录登录按钮能否点击
        if (!TextUtils.isEmpty(editText_quickLogin_phone.getText().toString()) && !TextUtils.isEmpty(editText_quickLogin_code.getText().toString()) && checkBox_agree.isChecked()) {
            // Quick login needs a phone number, a code and the agreement ticked. Unticking the box
            // disables the button even when both fields are filled.
            button_quickLogin.setClickable(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                button_quickLogin.setBackground(OrgUtils.getDrawable(R.drawable.login_button_clickbg));
            }
        } else {
            button_quickLogin.setClickable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                button_quickLogin.setBackground(OrgUtils.getDrawable(R.drawable.login_button_unclickbg));
            }
        }
    }

    /**
     * Copies isNeedIdCode onto the captcha row. updateButtonClickable reads the row's visibility,
     * not the flag, so this must run before the buttons are recomputed for the new rule to apply.
     */
    private void updateIdCodeVisibal() {
        if (isNeedIdCode) {
            layout_pwLogin_code.setVisibility(View.VISIBLE);
        } else {
            layout_pwLogin_code.setVisibility(View.GONE);
        }
    }
    /**
     * Starts the captcha chain: getSid, then onGetSidSuccess stores the sid and requests the
     * image, then onUserGetCodeSuccess displays it.
     */
    private void loadVerification() {
        mPresenter.getSid(pwLoginUser);
    }

    /**
     * No client-side checks happen here, because the button only becomes clickable once
     * updateButtonClickable found the required fields filled. The fields go into members so a
     * later captcha reload uses the same user, and the current sid, possibly still empty, is sent
     * along.
     */
    private void pwLogin() {
        pwLoginUser = editText_pwLogin_user.getText().toString();
        pwLoginPassWord = editText_pwLogin_password.getText().toString();
        pwLoginCode = editText_pwLogin_code.getText().toString();
        showLoadingDialog(OrgUtils.getString(this, R.string.logining));
        mPresenter.login(pwLoginUser, pwLoginPassWord, loginResult, pwLoginCode, sid);

    }

    /**
     * The phone number must be 11 characters and pass isMobileSimple, and the code must be 4 or 6
     * characters long. For example, "12345" gets the code-error toast and no request is made. Only
     * input that passes all three checks shows the loading dialog.
     */
    private void quickLogin() {
        String phone = editText_quickLogin_phone.getText().toString();
        String code = editText_quickLogin_code.getText().toString();

        if (phone.length() != 11) {
            OrgToast.show(this, OrgUtils.getString(R.string.login_toast_phoneLength));
        } else if (!RegexUtils.isMobileSimple(phone)) {
            OrgToast.show(this, OrgUtils.getString(R.string.login_toast_phoneError));
        } else if (code.length() != 4 && code.length() != 6) {
            OrgToast.show(this, OrgUtils.getString(R.string.login_code_error));
        } else {
            showLoadingDialog(OrgUtils.getString(R.string.logining));
            mPresenter.quickLogin(phone, code);
        }
    }

    /**
     * Decides how the screen closes after a successful login, based on wchartLoginType. For 1 it
     * shows a dialog when registerGifInfo is present and finishes from the dialog's button,
     * otherwise it finishes at once. For 0 it sets isWxLogin and finishes; for -1 it only
     * finishes.
     */
    private void registerGifDialog() {
        if (wchartLoginType == 1) {
            if (MyApplication.userData != null && !TextUtils.isEmpty(MyApplication.userData.registerGifInfo)) {
                MyApplication.userData.isWxLogin = true;
                String registerGifInfo = MyApplication.userData.registerGifInfo;
                final String msg = OrgUtils.getString(R.string.realname_title) + registerGifInfo;

                SpannableStringBuilder style = new SpannableStringBuilder(msg);
                ForegroundColorSpan foreSpan = new ForegroundColorSpan(OrgUtils.getColor(R.color.color_orange_F66F0C));
                // The orange span runs from index 5 to the end of msg. For a 12-character msg,
                // indices 5 to 11 are colored and the first five characters keep the default
                // color.
                style.setSpan(foreSpan, 5, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                final OneBtmPopDialog dialog = new OneBtmPopDialog(this, OrgUtils.getString(R.string.realname_sucess), "", OrgUtils.getString(R.string.dialog_paymentmessage_close), style);
                dialog.setCallBackEvent(new OneBtmPopDialog.CallBackEvent() {
                    @Override
                    public void chooseRight() {
                        dialog.cancelDialog();
                        // finish runs only from this button callback, so the screen stays open
                        // until the dialog is dismissed through it.
                        finish();
                    }
                });
                dialog.ShowDialog();
            } else {
                finish();
            }
        } else {
            if (wchartLoginType == 0 && MyApplication.userData != null) {
                MyApplication.userData.isWxLogin = true;
            }
            finish();
        }
    }

    /**
     * Sets the message only while the dialog is hidden; if it is already showing, a second call
     * keeps the old text. For that reason thirdLogin cancels the dialog first to replace the
     * authorizing message.
     */
    private void showLoadingDialog(String msg) {
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(msg);
            showLoadingDialog();
        }
    }

    /**
     * Toggles between visible and masked password input. Changing the input type can move the
     * cursor, so each branch puts the selection back at the end of the text and swaps the eye icon
     * to match.
     */
    private void showOrHidePw() {
        if (!isShow) {
            editText_pwLogin_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//密码可见
            isShow = true;
            editText_pwLogin_password.setSelection(editText_pwLogin_password.getText().length());
            imageView_pwLogin_showPassWord.setImageDrawable(OrgUtils.getDrawable(R.mipmap.login_password_show));
        } else {
            editText_pwLogin_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//密码隐藏
            isShow = false;
            editText_pwLogin_password.setSelection(editText_pwLogin_password.getText().length());
            imageView_pwLogin_showPassWord.setImageDrawable(OrgUtils.getDrawable(R.mipmap.login_password_hide));
        }
    }
    /**
     * Opens the find-password page in BaseWebActivity with sharing and the toolbar turned off.
     * findPwdUrl is empty if the URL request has not succeeded yet.
     */
    private void toFindPwd() {
        Intent intent = new Intent();
        intent.setClass(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2, findPwdUrl, OrgUtils.getString(this, com.cjj.R.string.app_name)));
        bundle.putBoolean("is_need_share", false);
        bundle.putBoolean("is_need_toolbar", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * Opens the URL from MyApplication.webConfig.userPrivate. Unlike toFindPwd it sets no share or
     * toolbar flags, so BaseWebActivity's defaults apply.
     */
    private void toPrivacyPolicy() {
        Intent intent = new Intent(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2, MyApplication.webConfig.userPrivate, OrgUtils.getString(this, com.cjj.R.string.app_name)));
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Shows the authorizing dialog before handing the platform to ThirdLogin; the result comes
     * back through thirdLogin or thirdLoginError.
     */
    private void toThirdLogin(Platform platform) {
        showLoadingDialog(OrgUtils.getString(this,R.string.login_tip3));
        thirdLogin.authorize(platform);
    }

    /**
     * getTrackProperties runs first because it creates activityProperties when that is null and
     * adds the title. The screen name is added next, before the base class records the view.
     */
    @Override
    public void activeTrackViewScreen() {
        getTrackProperties();
        try {
            activityProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    /**
     * Binds the stored third-party identity to an existing account. Null or empty credentials, and
     * passwords shorter than 6 characters such as "abc12", only show a toast. With valid input but
     * no stored userInfo nothing happens and no dialog appears. The presenter receives 2 here,
     * while bindVisitor passes 1.
     */
    public void bindOrg(String username, String password) {
        if (username == null  ||  "".equals(username)  ||  password == null  ||  "".equals(password)) {
            showMsg(OrgUtils.getString(this, R.string.login_tip));
        }
        else if (password.length()<6) {
            showMsg(OrgUtils.getString(this, R.string.login_tip1));
        }
        else {
            if (userInfo != null) {
                showLoadingDialog(OrgUtils.getString(this,R.string.logining));
                mPresenter.quickBindingLogin(username,password,userInfo,2);

            }
        }
    }

    /**
     * Binds the stored third-party identity with empty credentials; it is skipped when no userInfo
     * was kept.
     */
    public void bindVisitor() {
        if (userInfo != null) {
            showLoadingDialog(OrgUtils.getString(this,R.string.logining));
            mPresenter.quickBindingLogin("","",userInfo,1);
        }
    }

    /**
     * The isShowing check makes repeated calls harmless, as both showMsg and thirdLogin call this.
     */
    @Override
    public void cancelLoadingDialog() {
        if (mProgressDialog.isShowing())
            mProgressDialog.cancel();
    }

    /**
     * Each ACTION_DOWN first hides the soft keyboard of the focused view, if that view has a
     * window token. The event is then passed on, so the tap still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {//EditText点击区域外消失
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Runs from onCreate after mainView is inflated, since every lookup goes through it. It also
     * clears isNeedIdCode to hide the captcha row, starts the find-password URL request and leaves
     * the quick tab selected with the agreement box ticked.
     */
    @Override
    protected void findview() {
        super.findview();
        //  布局初始化
        viewLine.setVisibility(View.GONE);
        // View.setForeground exists only from API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            rightFun.setForeground(null);
        }
        layout_loginTitle_quick = (RelativeLayout) mainView.findViewById(R.id.layout_loginTitle_quick);
        textView_login_quick = (TextView) mainView.findViewById(R.id.textView_login_quick);
        view_bottom_quick = mainView.findViewById(R.id.view_bottom_quick);
        layout_login_quick = (LinearLayout) mainView.findViewById(R.id.layout_login_quick);
        editText_quickLogin_phone = (EditText) mainView.findViewById(R.id.editText_quickLogin_phone);
        imageView_quickLogin_deletePhone = (ImageView) mainView.findViewById(R.id.imageView_quickLogin_deletePhone);
        editText_quickLogin_code = (EditText) mainView.findViewById(R.id.editText_quickLogin_code);
        textView_quickLogin_code = (TextView) mainView.findViewById(R.id.textView_quickLogin_code);
        button_quickLogin = (TextView) mainView.findViewById(R.id.button_quickLogin);
        textView_user_agree = (TextView) mainView.findViewById(R.id.textView_user_agree);
        textView_privacy_policy = (TextView) mainView.findViewById(R.id.textView_privacy_policy);
        checkBox_agree = (CheckBox) mainView.findViewById(R.id.checkBox_agree);
        checkBox_agree.setChecked(true);
        layout_loginTitle_password = (RelativeLayout) mainView.findViewById(R.id.layout_loginTitle_password);
        textView_login_password = (TextView) mainView.findViewById(R.id.textView_login_password);
        view_bottom_password = mainView.findViewById(R.id.view_bottom_password);
        layout_login_password = (LinearLayout) mainView.findViewById(R.id.layout_login_password);
        editText_pwLogin_user = (EditText) mainView.findViewById(R.id.editText_pwLogin_user);
        imageView_pwLogin_deleteUser = (ImageView) mainView.findViewById(R.id.imageView_pwLogin_deleteUser);
        editText_pwLogin_password = (EditText) mainView.findViewById(R.id.editText_pwLogin_password);
        imageView_pwLogin_deletePassWord = (ImageView) mainView.findViewById(R.id.imageView_pwLogin_deletePassWord);
        imageView_pwLogin_showPassWord = (ImageView) mainView.findViewById(R.id.imageView_pwLogin_showPassWord);
        layout_pwLogin_code = (RelativeLayout) mainView.findViewById(R.id.layout_pwLogin_code);
        editText_pwLogin_code = (EditText) mainView.findViewById(R.id.editText_pwLogin_code);
        imageView_pwLogin_code = (ImageView) mainView.findViewById(R.id.imageView_pwLogin_code);
        button_pwLogin_text = (TextView) mainView.findViewById(R.id.button_pwLogin);
        textView_forget = (TextView) mainView.findViewById(R.id.textView_forget);
        isNeedIdCode = false;
        updateIdCodeVisibal();
        // The presenter answers asynchronously in onGetFindPasswordUrlSuccess, so findPwdUrl may
        // still be empty while listeners and tracking are set up.
        getFindPasswordUrl();
        imageView_login_byqq = (ImageView) mainView.findViewById(R.id.imageView_login_byqq);
        imageView_login_bywechat = (ImageView) mainView.findViewById(R.id.imageView_login_bywechat);
        imageView_login_bysina = (ImageView) mainView.findViewById(R.id.imageView_login_bysina);
        imageView_login_byhms = (ImageView) mainView.findViewById(R.id.imageView_login_byhms);
        layout_agree = (RelativeLayout) mainView.findViewById(R.id.layout_agree);

        //  默认切换到快捷登录
        textView_login_quick.setTextColor(OrgUtils.getColor(R.color.color_fd751e));
        view_bottom_quick.setBackgroundColor(OrgUtils.getColor(R.color.color_fd751e));
        textView_login_password.setTextColor(OrgUtils.getColor(R.color.color_333333));
        view_bottom_password.setBackgroundColor(OrgUtils.getColor(R.color.transparent));
        // Unlike changeToQuickLogin, this leaves layout_agree as the layout defines it and copies
        // no field between tabs.
        layout_login_password.setVisibility(View.GONE);
        layout_login_quick.setVisibility(View.VISIBLE);
    }
    /**
     * Creates activityProperties when missing and adds the page title before returning the base
     * result. Any exception from put is only printed.
     */
    @Override
    public JSONObject getTrackProperties() {
        if (activityProperties == null) {
            activityProperties = new JSONObject();
        }
        try {
            activityProperties.put("$title", "登录");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }
    /**
     * Passes the stored userInfo to LoginBindActivity, whose answer returns in onActivityResult
     * under LOGINBIND_CODE.
     */
    public void intnetToBind() {
        Intent intent = new Intent(this, LoginBindActivity.class);
        intent.putExtra(LoginBindActivity.LOGINBIND_USERINFO,userInfo);
        startActivityForResult(intent, LoginBindActivity.LOGINBIND_CODE);
    }
    /**
     * Two independent checks. A register result fills both the phone and account fields with the
     * returned user. A bind result carries a type: 0 leads to bindVisitor and raises a WeChat flow
     * from 0 to 1 so registerGifDialog may show its dialog, 1 leads to bindOrg with the returned
     * username and password, and any other type, including the -1 default, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RegisterNewActivity.KEY_REGISTER_CODE && requestCode == KEY_LOGIN_CODE) {
                String user = data.getStringExtra("user");
                editText_quickLogin_phone.setText(user);
                editText_pwLogin_user.setText(user);
        }

        if (requestCode == LoginBindActivity.LOGINBIND_CODE && data != null) {
            int type = data.getIntExtra("type",-1);
            if (type == 0) {
                if(wchartLoginType == 0)
                    wchartLoginType = 1;
                bindVisitor();
            } else
            if (type == 1) {
                bindOrg(data.getStringExtra("username"), data.getStringExtra("password"));
            }
        }
    }
    /**
     * wchartLoginType is reset before the switch, so only the WeChat branch leaves it at 0, and
     * any other click ends an earlier WeChat flow.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        wchartLoginType = -1;
        switch (v.getId()) {
            case R.id.layout_loginTitle_quick:
                changeToQuickLogin();
                break;
            case R.id.layout_loginTitle_password:
                changeToPwLogin();
                break;
            case R.id.imageView_login_byhms:
                showLoadingDialog(OrgUtils.getString(this,R.string.login_tip3));
                MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int i, MiAccountInfo miAccountInfo) {
                        // Code 0 builds a third-party user and forwards it to thirdLogin, and -12
                        // shows the cancel message. Every other code, including -102 and -18006,
                        // shows the failure message, which also closes the loading dialog.
                        switch (i) {
                            case 0:
                                try {
                                    // userData may be null here; the exception is caught so the
                                    // login continues.
                                    MyApplication.userData.isLoginMi=true;
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                try {
                                    Log.i("login","============3===="+miAccountInfo.getUid());
                                    Log.i("login","============4===="+miAccountInfo.getNikename());
                                    String nikeName = miAccountInfo.getNikename();
                                    if (TextUtils.isEmpty(nikeName)) {
                                        nikeName="小米";
                                    }
                                    String hms_str = String.valueOf(9);
                                    // The nickname falls back to a fixed default when empty. The
                                    // uid is passed twice and the session id once, in the order
                                    // this constructor takes them.
                                    userInfo = new DThirdUserInfo(nikeName
                                            , miAccountInfo.getUid()
                                            , "http://cdn.example/avatar/default_middle.png"
                                            , nikeName
                                            , miAccountInfo.getSessionId()
                                            , hms_str, miAccountInfo.getUid());
                                    thirdLogin(userInfo);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any exception while building the user info ends the flow
                                    // with the failure toast.
                                    showMsg(OrgUtils.getString(R.string.fail_login));
                                }
                                break;
                            case -102:
                                showMsg(OrgUtils.getString(R.string.fail_login));
                                break;
                            case -12://取消
                                showMsg(OrgUtils.getString(R.string.cancel_login));
                                break;
                            case -18006:
                                showMsg(OrgUtils.getString(R.string.fail_login));
                                break;
                            default://其他错误
                                showMsg(OrgUtils.getString(R.string.fail_login));
                        }
                    }
                });
                break;
            case R.id.imageView_login_byqq:
                toThirdLogin(ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.imageView_login_bywechat:
                // Set before authorizing so registerGifDialog and onActivityResult can recognise a
                // WeChat flow.
                wchartLoginType = 0;
                toThirdLogin(ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.imageView_login_bysina:
                toThirdLogin(ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.textView_user_agree:
                toUserService();
                break;
            case R.id.textView_privacy_policy:
                toPrivacyPolicy();
                break;
            case R.id.imageView_pwLogin_deleteUser:
                editText_pwLogin_user.getText().clear();
                KeyboardUtils.showSoftInput(this, editText_pwLogin_user);
                break;
            case R.id.imageView_pwLogin_deletePassWord:
                editText_pwLogin_password.getText().clear();
                KeyboardUtils.showSoftInput(this, editText_pwLogin_password);
                break;
            case R.id.imageView_pwLogin_showPassWord:
                showOrHidePw();
                KeyboardUtils.showSoftInput(this, editText_pwLogin_password);
                break;
            case R.id.imageView_pwLogin_code:
                loadVerification();
                break;
            case R.id.button_pwLogin:
                pwLogin();
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.textView_forget:
                toFindPwd();
                break;
            case R.id.imageView_quickLogin_deletePhone:
                editText_quickLogin_phone.getText().clear();
                KeyboardUtils.showSoftInput(this, editText_quickLogin_phone);
                break;
            case R.id.textView_quickLogin_code:
                getQuickLoginCode();
                break;
            case R.id.button_quickLogin:
                quickLogin();
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.title_head_right://注册
                // The account from the visible tab is forwarded only if it looks like a mobile
                // number, while isFromLogin is always set. Starting for a result with
                // KEY_LOGIN_CODE lets a successful registration fill the login fields.
                Intent intent = new Intent(LoginNewActivity.this, RegisterNewActivity.class);
                Bundle bundle = new Bundle();
                String account = null;
                if (layout_login_quick.getVisibility() == View.VISIBLE) {
                    account = editText_quickLogin_phone.getText().toString();
                }else if (layout_login_password.getVisibility() == View.VISIBLE) {
                    account = editText_pwLogin_user.getText().toString();
                }
                if (RegexUtils.isMobileSimple(account)) {
                    bundle.putString("user", account);
                    intent.putExtras(bundle);
                }
                bundle.putBoolean("isFromLogin", true);
                intent.putExtras(bundle);
                  startActivityForResult(intent,KEY_LOGIN_CODE);
                break;
            default:
                break;
        }
    }
    /**
     * Order matters here. The layout is inflated into the base container fill before findview
     * looks up views, and the presenter is attached before findview requests the URL. initDialog
     * precedes any dialog use, and setListener and the tracking setup both need the views found by
     * findview.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainView = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_login_new, fill).findViewById(R.id.login_layout);
        setTitle(" ");

        // Initialises the ShareSDK wrapper before any third-party authorize call can happen.
        OrgShareSDK.initSDK(this);
        mPresenter = new LoginNewPresenter();
        mPresenter.attachView(this);
        rightFun.setVisibility(View.VISIBLE);
        rightFun.setText(OrgUtils.getString(this, R.string.login_regist));
        rightFun.setTextColor(OrgUtils.getColor(R.color.color_fd751e));
        isFromSet = getIntent().getBooleanExtra("isFromSet", false);
        isNeedDialog = getIntent().getBooleanExtra("isNeedDialog", false);
        if (isNeedDialog) {
            // Shows a notice that the password was reset and that the new one must be used.
            GameDetailDialog dialog = new GameDetailDialog(this,OrgUtils.getString(R.string.dub_pop_title),"密码重置成功，请使用新密码重新登录。","",false);
            dialog.setCancelText(OrgUtils.getString(R.string.account_check_know));
            dialog.ShowDialog();
        }
        initDialog();
        findview();
        setListener();
        setSensorClickProperties();
        activeTrackViewScreen();
    }

    /**
     * Expects JSON shaped like {"status":1,"data":{"forgot_url":...}}. Any other status leaves
     * findPwdUrl unchanged, and a missing "data" object throws JSONException, which is caught and
     * printed.
     */
    @Override
    public void onGetFindPasswordUrlSuccess(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            if (obj.optInt("status") == 1) {
                findPwdUrl = obj.getJSONObject("data").optString("forgot_url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after the presenter's getIdCode request succeeds and hands the send-code TextView to
     * CodeUtils.getIdCode.
     */
    @Override
    public void onGetIdCodeSuccess() {
        CodeUtils.getIdCode(textView_quickLogin_code);
    }

    /**
     * Keeps the sid for the next password login and immediately requests the captcha image for the
     * same user; the image arrives in onUserGetCodeSuccess.
     */
    @Override
    public void onGetSidSuccess(String msg) {
        sid = msg;
        mPresenter.userGetCode(pwLoginUser,sid);
    }

    /**
     * Back finishes directly and returns false. No result code is set on this path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onLoginFail() {
        // loginResult is the same object handed to mPresenter.login and mPresenter.thirdLogin, so its
        // status and message must be filled before this runs. Statuses -201 and -211 open the
        // binding screen, and -210 switches the captcha on. Any other status only shows the
        // message.
        switch (loginResult.getStatus()) {
            case -201:
            case -211:
                intnetToBind();
                break;
            case -210:
                isNeedIdCode=true;
                break;
            default:
                break;
        }
        if (isNeedIdCode) {
            loadVerification();
        }
        showMsg(loginResult.getMsg());
        // This must run after the status check, because updateButtonClickable decides which fields are
        // required by whether layout_pwLogin_code is visible. The button state itself is only
        // recomputed on the next edit or checkbox change.
        updateIdCodeVisibal();
    }

    /**
     * loginType 1 skips the welcome toast, while other types greet by
     * MyApplication.userData.login.nickName. The result code is set before registerGifDialog,
     * which decides whether finish happens at once or waits for its dialog.
     */
    @Override
    public void onLoginSuccess(int loginType) {
        if (loginType!=1)
            showMsg(OrgUtils.getString(this, R.string.login_welcome_back) + MyApplication.userData.login.nickName);
        setResult(KEY_LOGIN_CODE);
        registerGifDialog();
    }

    /**
     * Resets the flow marker so a later success is not treated as a WeChat flow.
     */
    @Override
    public void onQuickBindingFail() {
        wchartLoginType =-1;
    }

    /**
     * The welcome toast appears only for an existing user whose loginType is not 1. A new user who
     * came from settings (isFromSet) continues to RegisterSetActivity, and in every case the
     * result is set and this screen finishes.
     */
    @Override
    public void onQuickLoginSuccess(int loginType , boolean isNewUser) {
        if (loginType!=1&&!isNewUser)
            showMsg(OrgUtils.getString(this, R.string.login_welcome_back) + MyApplication.userData.login.nickName);
        if (isNewUser && isFromSet) {
            Intent intent = new Intent(this, RegisterSetActivity.class);
            intent.putExtra("isFromLogin", true);
            startActivity(intent);
        }
        setResult(KEY_LOGIN_CODE);
        finish();
    }

    /**
     * Tracks the screen only when isFromBackToForeward and isFirstToPager are both false. onCreate
     * already tracked the first view, and clearing isFirstToPager lets later resumes count.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFromBackToForeward && !isFirstToPager) {
            activeTrackViewScreen();
        }
        isFirstToPager = false;
    }

    /**
     * Kept in a field so the confirm callback can close it; cancel does nothing.
     */
    @Override
    public void onShowMsgLimitDialog(String msg) {
        customDialog = new CustomDialog(true, this, OrgUtils.getString(R.string.dub_pop_title), msg, OrgUtils.getString(R.string.text_know), "", new CustomDialog.DialogCallBack() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                customDialog.cancelDialog();
            }
        });
        customDialog.showDialog();
    }

    /**
     * Last step of the captcha chain that loadVerification starts.
     */
    @Override
    public void onUserGetCodeSuccess(Bitmap bitmap) {
        imageView_pwLogin_code.setImageBitmap(bitmap);
    }

    /**
     * Every click is routed to onClick through this activity, except the agreement checkbox, which
     * gets its own listener.
     */
    @Override
    protected void setListener() {
        super.setListener();
        layout_loginTitle_quick.setOnClickListener(this);
        imageView_quickLogin_deletePhone.setOnClickListener(this);
        textView_quickLogin_code.setOnClickListener(this);
        button_quickLogin.setOnClickListener(this);
        textView_user_agree.setOnClickListener(this);
        textView_privacy_policy.setOnClickListener(this);
        // Ticking or unticking only recomputes button state; of the two buttons, only the quick
        // login button depends on the box.
        checkBox_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkBox_agree.setChecked(checkBox_agree.isChecked());
                updateButtonClickable();
            }
        });
        // setOnClickListener makes a view clickable, so this call has to stay after that
        // registration for the send-code button to start disabled until a phone number is typed.
        textView_quickLogin_code.setClickable(false);

        layout_loginTitle_password.setOnClickListener(this);
        imageView_pwLogin_deleteUser.setOnClickListener(this);
        imageView_pwLogin_deletePassWord.setOnClickListener(this);
        imageView_pwLogin_showPassWord.setOnClickListener(this);
        imageView_pwLogin_code.setOnClickListener(this);
        button_pwLogin_text.setOnClickListener(this);
        textView_forget.setOnClickListener(this);
        imageView_login_byqq.setOnClickListener(this);
        imageView_login_bywechat.setOnClickListener(this);
        imageView_login_bysina.setOnClickListener(this);
        imageView_login_byhms.setOnClickListener(this);
        // Shows the clear icon and enables the orange send-code button only while the phone field
        // has text.
        editText_quickLogin_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    imageView_quickLogin_deletePhone.setVisibility(View.VISIBLE);
                    textView_quickLogin_code.setTextColor(OrgUtils.getColor(R.color.color_fd751e));
                    textView_quickLogin_code.setClickable(true);
                    updateButtonClickable();
                } else {
                    imageView_quickLogin_deletePhone.setVisibility(View.GONE);
                    textView_quickLogin_code.setTextColor(OrgUtils.getColor(R.color.text_color_999999));
                    textView_quickLogin_code.setClickable(false);
                    updateButtonClickable();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Any change to the SMS code recomputes the quick login button.
        editText_quickLogin_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    updateButtonClickable();
                } else {
                    updateButtonClickable();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Shows the clear icon for the account only while it has text.
        editText_pwLogin_user.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    imageView_pwLogin_deleteUser.setVisibility(View.VISIBLE);
                    updateButtonClickable();
                } else {
                    imageView_pwLogin_deleteUser.setVisibility(View.GONE);
                    updateButtonClickable();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The clear and eye icons are hidden while the password is empty, so the show-password
        // toggle cannot be used on an empty field.
        editText_pwLogin_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    imageView_pwLogin_deletePassWord.setVisibility(View.VISIBLE);
                    imageView_pwLogin_showPassWord.setVisibility(View.VISIBLE);
                    updateButtonClickable();
                } else {
                    imageView_pwLogin_deletePassWord.setVisibility(View.GONE);
                    imageView_pwLogin_showPassWord.setVisibility(View.GONE);
                    updateButtonClickable();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Edits to the captcha recompute the password button, which only matters while the captcha
        // row is visible.
        editText_pwLogin_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    updateButtonClickable();
                } else {
                    updateButtonClickable();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The final recompute is needed because the setOnClickListener calls above made both
        // buttons clickable whatever the fields contain.
        updateButtonClickable();

    }

    /**
     * Attaches click-tracking properties to each tappable view, reusing one map that is cleared
     * and refilled before each call. Every entry carries the page title. Tab-specific items add
     * profile_name, the two password-tab clear icons are told apart by $element_position 1 and 2,
     * and link items add click_key "url" with the target URL.
     */
    public void setSensorClickProperties() {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("$element_content", "注册");
        map.put("$title", "登录");
        setPrePageProperties(map);
        OrgSensors.clickProperties(rightFun,map);

        map.clear();
        map.put("$element_content", "快捷登录");
        map.put("$title", "登录");
        setPrePageProperties(map);
        OrgSensors.clickProperties(textView_login_quick,map);

        map.clear();
        map.put("$element_content", "密码登录");
        map.put("$title", "登录");
        setPrePageProperties(map);
        OrgSensors.clickProperties(textView_login_password,map);

        map.clear();
        map.put("$element_content", "快速清除");
        map.put("profile_name", "快捷登录");
        map.put("$title", "登录");
        setPrePageProperties(map);
        OrgSensors.clickProperties(imageView_quickLogin_deletePhone,map);

        map.clear();
        map.put("$element_content", "获取验证码");
        map.put("profile_name", "快捷登录");
        map.put("$title", "登录");
        setPrePageProperties(map);
        OrgSensors.clickProperties(textView_quickLogin_code,map);

        map.clear();
        map.put("$element_content", "登录");
        map.put("profile_name", "快捷登录");
        map.put("$title", "登录");
        setPrePageProperties(map);
        OrgSensors.clickProperties(button_quickLogin,map);

        map.clear();
        map.put("$element_content", "QQ");
        map.put("$title", "登录");
        setPrePageProperties(map);
        OrgSensors.clickProperties(imageView_login_byqq, map);

        map.clear();
        map.put("$element_content", "微信");
        map.put("$title", "登录");
        setPrePageProperties(map);
        OrgSensors.clickProperties(imageView_login_bywechat, map);

        map.clear();
        map.put("$element_content", "微博");
        map.put("$title", "登录");
        setPrePageProperties(map);
        OrgSensors.clickProperties(imageView_login_bysina, map);

        map.clear();
        map.put("$element_content", "小米");
        map.put("$title", "登录");
        setPrePageProperties(map);
        OrgSensors.clickProperties(imageView_login_byhms, map);

        map.clear();
        map.put("$element_content", "勾选");
        map.put("profile_name", "用户协议");
        map.put("$title", "登录");
        setPrePageProperties(map);
        OrgSensors.clickProperties(checkBox_agree, map);

        map.clear();
        map.put("$element_content", "用户协议");
        map.put("profile_name", "用户协议");
        map.put("click_key", "url");
        map.put("click_value", MyApplication.webConfig.agreeMent);
        map.put("$title", "登录");
        setPrePageProperties(map);
        OrgSensors.clickProperties(textView_user_agree, map);

        map.clear();
        map.put("$element_content", "隐私政策");
        map.put("profile_name", "用户协议");
        map.put("click_key", "url");
        map.put("click_value", MyApplication.webConfig.userPrivate);
        map.put("$title", "登录");
        setPrePageProperties(map);
        OrgSensors.clickProperties(textView_privacy_policy, map);

        map.clear();
        map.put("$element_content", "快速清除");
        map.put("$element_position", "1");
        map.put("profile_name", "密码登录");
        map.put("$title", "登录");
        setPrePageProperties(map);
        OrgSensors.clickProperties(imageView_pwLogin_deleteUser, map);

        map.clear();
        map.put("$element_content", "快速清除");
        map.put("$element_position", "2");
        map.put("profile_name", "密码登录");
        map.put("$title", "登录");
        setPrePageProperties(map);
        OrgSensors.clickProperties(imageView_pwLogin_deletePassWord, map);

        map.clear();
        map.put("$element_content", "切换可见");
        map.put("profile_name", "密码登录");
        map.put("$title", "登录");
        setPrePageProperties(map);
        OrgSensors.clickProperties(imageView_pwLogin_showPassWord, map);

        map.clear();
        map.put("$element_content", "验证码图片");
        map.put("profile_name", "密码登录");
        map.put("$title", "登录");
        setPrePageProperties(map);
        OrgSensors.clickProperties(imageView_pwLogin_code, map);

        map.clear();
        map.put("$element_content", "登录");
        map.put("profile_name", "密码登录");
        map.put("$title", "登录");
        setPrePageProperties(map);
        OrgSensors.clickProperties(button_pwLogin_text, map);

        map.clear();
        map.put("$element_content", "忘记密码");
        map.put("profile_name", "密码登录");
        map.put("click_key", "url");
        // findPwdUrl is read at this moment, so the recorded value is whatever the field holds
        // when onCreate reaches this call.
        map.put("click_value", findPwdUrl);
        map.put("$title", "登录");
        setPrePageProperties(map);
        OrgSensors.clickProperties(textView_forget,map);
    }

    /**
     * Skipped once the activity is finishing.
     */
    @Override
    public void showLoadingDialog() {
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Every message first closes the loading dialog, so a presenter callback that reports through
     * showMsg also ends the busy state.
     */
    @Override
    public void showMsg(String msg) {
        cancelLoadingDialog();
        OrgToast.show(this, msg);
    }

    /**
     * Stores the identity for later binding. Then, on the UI thread, it cancels the authorizing
     * dialog so showLoadingDialog can switch the text to the logging-in message before the
     * presenter call.
     */
    @Override
    public void thirdLogin(final DThirdUserInfo userInfo) {
        this.userInfo = userInfo;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelLoadingDialog();
                showLoadingDialog(OrgUtils.getString(LoginNewActivity.this, R.string.logining));
                mPresenter.thirdLogin(userInfo, loginResult);
            }
        });
    }

    /**
     * Posted to the UI thread before it touches the dialog or the toast.
     */
    @Override
    public void thirdLoginError(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelLoadingDialog();
                showMsg(msg);
            }
        });
    }

    /**
     * Opens the URL from MyApplication.webConfig.agreeMent in BaseWebActivity with the same bundle
     * shape as toPrivacyPolicy.
     */
    public void toUserService() {
        Intent intent = new Intent(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2, MyApplication.webConfig.agreeMent, OrgUtils.getString(this, com.cjj.R.string.app_name)));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
