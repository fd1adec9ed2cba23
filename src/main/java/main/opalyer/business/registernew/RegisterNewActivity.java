/*
 * A sign-up screen where the user enters a phone number, requests a verification code and
 * registers, with the network work handed to RegisterNewPresenter. Text watchers and the agreement
 * checkbox keep the code button, the delete icon and the register button enabled or disabled.
 * getIdCode and startRegister check the number locally before calling the presenter, which answers
 * through the IRegisterNewView callbacks: onGetIdCodeSuccess, onRegisterSuccess, showMsg and
 * onShowMsgLimitDialog. The toolbar arrow, the back key and (when opened from login) the login
 * link return KEY_REGISTER_CODE, adding the typed number when it passes the mobile regex. onCreate
 * must find the views, then read the intent, then attach listeners, because the prefill check in
 * setListener reads the field that getIntentData fills.
 */
package main.opalyer.business.registernew;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.yzw.kk.R;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import main.opalyer.CustomControl.CustomDialog;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.business.loginnew.utils.CodeUtils;
import main.opalyer.business.registernew.registernewmvp.IRegisterNewView;
import main.opalyer.business.registernew.registernewmvp.RegisterNewPresenter;
import main.opalyer.db.OrgGreenDaoUtil;
import main.opalyer.localnotify.db.Bean.Event;
import main.opalyer.rbrs.utils.KeyboardUtils;
import main.opalyer.rbrs.utils.RegexUtils;
import main.opalyer.rbrs.utils.TimeUtils;

import org.json.JSONObject;

/**
 * Acts as the view side for RegisterNewPresenter, which is attached in onCreate and calls back
 * into the IRegisterNewView methods below.
 */
public class RegisterNewActivity extends BaseBusinessActivity implements IRegisterNewView {

    private RelativeLayout mainView;
    private EditText editTextRegisterUser;
    private EditText editTextRegisterCode;
    private ImageView imageViewRegisterDelete;
    private TextView textViewRegisterCode;
    private TextView buttonRegister;
    private TextView textViewLogin;
    private TextView textViewUserAgree;
    private TextView textViewPrivacyPolicy;
    private CheckBox checkBoxAgree;

    private RegisterNewPresenter mPresenter;
    private MyProgressDialog mProgressDialog;

    /**
     * Stays true unless the starting intent passes false. It decides whether the login link
     * returns a result to the caller or opens LoginNewActivity itself.
     */
    private Boolean isFromLogin = true;
    /**
     * Result code set on every path that hands control back to the calling screen.
     */
    public static final int KEY_REGISTER_CODE = 10020;
    /**
     * Kept as a field so the dialog's own confirm callback can close it.
     */
    private CustomDialog customDialog;

    @Override
    public void onShowMsgLimitDialog(String msg) {
        // Shows the presenter's message with a single acknowledge button and an empty second
        // label. Confirm closes the dialog; cancel does nothing.
        customDialog = new CustomDialog(true, this, OrgUtils.getString(R.string.dub_pop_title), msg,
                OrgUtils.getString(R.string.text_know), "", new CustomDialog.DialogCallBack() {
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

    @Override
    public void onGetIdCodeSuccess() {
       // Runs only after the presenter reports that the code request succeeded; the code button is
       // handed to CodeUtils.
       CodeUtils.getIdCode(textViewRegisterCode);
    }

    @Override
    public void getIdCode() {
        String user = editTextRegisterUser.getText().toString();
        // Length is checked before format, so a 10-digit entry gets the length toast and never
        // reaches the regex. Only an 11-digit number that passes isMobileSimple is sent as a
        // "mobile" code request.
        if (user.length() != 11)
            OrgToast.show(this, OrgUtils.getString(R.string.login_toast_phoneLength));
        else if (!RegexUtils.isMobileSimple(user))
            OrgToast.show(this, OrgUtils.getString(R.string.login_toast_phoneError));
        else
            mPresenter.getIdCode(user, "mobile");
    }

    @Override
    public void startRegister() {
        String user = editTextRegisterUser.getText().toString();
        // The code gets no local check here. The register button stays unclickable while this
        // field is empty.
        String code = editTextRegisterCode.getText().toString();
        if (user.length() != 11)
            OrgToast.show(this, OrgUtils.getString(R.string.login_toast_phoneLength));
        else if (!RegexUtils.isMobileSimple(user))
            OrgToast.show(this, OrgUtils.getString(R.string.login_toast_phoneError));
        else {
            // The loading dialog opens before the request. showMsg, which the success path also
            // calls, closes it again.
            showLoadingDialog(OrgUtils.getString(this, R.string.registering));
            mPresenter.startRegister(user, code);
        }
    }

    @Override
    public void onRegisterSuccess() {
        showMsg(OrgUtils.getString(this, R.string.register_success));

        // Builds a day-level date string for the register event. The full timestamp is passed
        // separately as milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = TimeUtils.getCurTimeString(format);
        // Parses the uid from MyApplication.userData.login, so that login data must already be
        // filled when this callback runs.
        Event userEvent = new Event("5", "register_event", Integer
                .parseInt(MyApplication.userData.login.uid), date, System.currentTimeMillis()
                + "", 0, null);
        OrgGreenDaoUtil.insertEvent(userEvent);
        // Finishes the activity returned by getCurrentPerActivity, opens RegisterSetActivity with
        // isFromLogin false, then closes this screen as well.
        MyApplication.getCurrentPerActivity().finish();
        Intent intent = new Intent(this, RegisterSetActivity.class);
        intent.putExtra("isFromLogin", false);
        startActivity(intent);
        finish();
    }

    @Override
    protected void setListener() {
        super.setListener();
        imageViewRegisterDelete.setOnClickListener(this);
        // setOnClickListener also makes a view clickable, so the setClickable(false) below must
        // come after this line or the code button would start active.
        textViewRegisterCode.setOnClickListener(this);
        buttonRegister.setOnClickListener(this);
        textViewLogin.setOnClickListener(this);
        textViewUserAgree.setOnClickListener(this);
        textViewPrivacyPolicy.setOnClickListener(this);
        checkBoxAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkBoxAgree.setChecked(checkBoxAgree.isChecked());
                isButtonClickable();
            }
        });
        textViewRegisterCode.setClickable(false);
        // A number prefilled by getIntentData does not fire the watcher added below, so this block
        // applies the watcher's non-empty state by hand.
        if (editTextRegisterUser.getText().length() != 0) {
            textViewRegisterCode.setClickable(true);
            textViewRegisterCode.setTextColor(OrgUtils.getColor(R.color.color_fd751e));
            imageViewRegisterDelete.setVisibility(View.VISIBLE);
        }
        editTextRegisterUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 有输入时激活获取验证码按钮，为空时禁用
                if (s.length() > 0) {
                    imageViewRegisterDelete.setVisibility(View.VISIBLE);
                    textViewRegisterCode.setTextColor(OrgUtils.getColor(R.color.color_fd751e));
                    textViewRegisterCode.setClickable(true);
                    // The register button also depends on this field, so every edit re-checks it.
                    isButtonClickable();
                } else {
                    imageViewRegisterDelete.setVisibility(View.GONE);
                    textViewRegisterCode.setTextColor(OrgUtils.getColor(R.color.text_color_999999));
                    textViewRegisterCode.setClickable(false);
                    isButtonClickable();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editTextRegisterCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the code field, including clearing it, re-checks the register
                // button; both branches do the same thing.
                if (s.length() > 0) {
                    isButtonClickable();
                } else {
                    isButtonClickable();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Behaves the same as the hardware back key in onKeyDown, so both exits give the caller
        // the same result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                String user = editTextRegisterUser.getText().toString();
                // The number is forwarded only when it matches the mobile regex, so the caller
                // never receives a partial number.
                if (RegexUtils.isMobileSimple(user))
                    intent.putExtra("user", user);
                setResult(KEY_REGISTER_CODE, intent);
                finish();

            }
        });
        // Run last because the setOnClickListener calls above made the register button clickable.
        // This restores the state the fields and checkbox actually call for.
        isButtonClickable();
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; unmatched ids fall through this switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imageView_register_delete:
                // Clearing the text fires the watcher, which hides this icon, greys out the code
                // button and re-checks the register button.
                editTextRegisterUser.getText().clear();
                KeyboardUtils.showSoftInput(this, editTextRegisterUser);
                break;
            case R.id.textView_register_code:
                getIdCode();
                break;
            case R.id.button_register:
                startRegister();
                break;
            case R.id.textView_login:
                Intent intent = new Intent();
                // When the caller was the login screen, this returns to it with the number, as
                // back does. Otherwise it starts a fresh LoginNewActivity.
                if (isFromLogin) {
                    String user = editTextRegisterUser.getText().toString();
                    if (RegexUtils.isMobileSimple(user))
                        intent.putExtra("user", user);
                    setResult(KEY_REGISTER_CODE, intent);
                    finish();
                } else {
                    intent.setClass(this, LoginNewActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.textView_user_agree:
                toUserService();
                break;
            case R.id.textView_privacy_policy:
                toPrivacyPolicy();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout into the base activity's fill container. mainView is then used for
        // the agreement views in findview.
        mainView = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_register_new, fill).findViewById(R.id.layout_register_new);
        setTitle(OrgUtils.getString(R.string.register));
        mPresenter = new RegisterNewPresenter();
        // The presenter is attached before any listener can trigger a request that calls back into
        // this view.
        mPresenter.attachView(this);
        initDialog();
        findview();
        // Must run after findview, since it writes into the phone field, and before setListener,
        // whose prefill check reads that field.
        getIntentData();

        setListener();
        setSensorClickProperties();
        activeTrackViewScreen();
    }

    @Override
    public JSONObject getTrackProperties() {
        // Creates the shared properties object on first use. A failed put is printed and not
        // rethrown, so tracking errors never break the screen.
        if (activityProperties == null) {
            activityProperties = new JSONObject();
        }
        try {
            activityProperties.put("$title", SensorsDataUtils.getActivityTitle(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void activeTrackViewScreen() {
        // Called for its side effect of making sure activityProperties exists before the screen
        // name is added.
        getTrackProperties();
        try {
            activityProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // With no extras, both the empty phone field and isFromLogin = true stay as they are.
        if (intent.getExtras() != null) {
            String u = intent.getExtras().getString("user", "");
            isFromLogin = intent.getExtras().getBoolean("isFromLogin", true);
            if (!TextUtils.isEmpty(u)) {
                editTextRegisterUser.setText(u);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate already tracked the first showing, and clearing isFirstToPager here keeps later
        // resumes from skipping. Resumes flagged isFromBackToForeward are not tracked.
        if (!isFromBackToForeward && !isFirstToPager)
            activeTrackViewScreen();
        isFirstToPager = false;
    }

    private void initDialog() {
        // Not cancelable by back or outside touch, so the user cannot dismiss it while a register
        // request is pending.
        mProgressDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void findview() {
        super.findview();
        editTextRegisterUser = (EditText) findViewById(R.id.editText_register_user);
        imageViewRegisterDelete = (ImageView) findViewById(R.id.imageView_register_delete);
        editTextRegisterCode = (EditText) findViewById(R.id.editText_register_code);
        textViewRegisterCode = (TextView) findViewById(R.id.textView_register_code);
        buttonRegister = (TextView) findViewById(R.id.button_register);
        textViewLogin = (TextView) findViewById(R.id.textView_login);
        textViewUserAgree = (TextView) mainView.findViewById(R.id.textView_user_agree);
        textViewPrivacyPolicy = (TextView) mainView.findViewById(R.id.textView_privacy_policy);
        checkBoxAgree = (CheckBox) mainView.findViewById(R.id.checkBox_agree);
        // The checkbox starts checked, so at first the register button depends only on the two
        // text fields.
        checkBoxAgree.setChecked(true);
    }

    @Override
    public void showMsg(String msg) {
        // Every presenter message also ends any loading state before the toast shows.
        cancelLoadingDialog();
        OrgToast.show(this, msg);
    }

    private void showLoadingDialog(String msg) {
        // If the dialog is already showing, the call does nothing, leaving both the message and
        // the visible dialog unchanged.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(msg);
            showLoadingDialog();
        }
    }

    @Override
    public void showLoadingDialog() {
        mProgressDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        if (mProgressDialog.isShowing())
            mProgressDialog.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns the same result as the toolbar arrow. Returning true
        // consumes the key so the default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            String user = editTextRegisterUser.getText().toString();
            if (RegexUtils.isMobileSimple(user))
                intent.putExtra("user", user);
            setResult(KEY_REGISTER_CODE, intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Enables registration only when the phone and code fields are both non-empty and the checkbox
     * is ticked. For example, a filled number with an empty code leaves it unclickable.
     * setBackground exists only from API 16, so older devices keep their existing background.
     */
    private void isButtonClickable() {
        //if phone & code & checkBox successfully : 可以注册
        if (TextUtils.isEmpty(editTextRegisterUser.getText().toString())
                || TextUtils.isEmpty(editTextRegisterCode.getText().toString())
                || !checkBoxAgree.isChecked()) {
            buttonRegister.setClickable(false);
            if (Build.VERSION.SDK_INT >= 16)
                buttonRegister.setBackground(OrgUtils.getDrawable(R.drawable.login_button_unclickbg));
        } else {
            buttonRegister.setClickable(true);
            if (Build.VERSION.SDK_INT >= 16)
                buttonRegister.setBackground(OrgUtils.getDrawable(R.drawable.login_button_clickbg));
        }
    }

    /**
     * 神策点击事件属性
     */
    public void setSensorClickProperties() {
        // One map is reused for every view: each block clears it, fills the element text and page
        // title, adds the previous-page fields through setPrePageProperties, then binds it to one
        // view.
        Map<String, String> hasMap = new HashMap<>();
        hasMap.clear();
        hasMap.put("$element_content", "快速清除");
        hasMap.put("$title", "注册");
        setPrePageProperties(hasMap);
        OrgSensors.clickProperties(imageViewRegisterDelete, hasMap);

        hasMap.clear();
        hasMap.put("$element_content", "获取验证码");
        hasMap.put("$title", "注册");
        setPrePageProperties(hasMap);
        OrgSensors.clickProperties(textViewRegisterCode, hasMap);

        hasMap.clear();
        hasMap.put("$element_content", "注册");
        hasMap.put("$title", "注册");
        setPrePageProperties(hasMap);
        OrgSensors.clickProperties(buttonRegister, hasMap);

        hasMap.clear();
        hasMap.put("$element_content", "勾选");
        hasMap.put("profile_name", "用户协议");
        hasMap.put("$title", "注册");
        setPrePageProperties(hasMap);
        OrgSensors.clickProperties(checkBoxAgree, hasMap);


        hasMap.clear();
        hasMap.put("$element_content", "服务协议");
        hasMap.put("profile_name", "用户协议");
        hasMap.put("click_key", "url");
        // The agreement and privacy entries also record the web address taken from
        // MyApplication.webConfig.
        hasMap.put("click_value", MyApplication.webConfig.agreeMent);
        hasMap.put("$title", "注册");
        setPrePageProperties(hasMap);
        OrgSensors.clickProperties(textViewUserAgree, hasMap);


        hasMap.clear();
        hasMap.put("$element_content", "隐私政策");
        hasMap.put("profile_name", "用户协议");
        hasMap.put("click_key", "url");
        hasMap.put("click_value", MyApplication.webConfig.userPrivate);
        hasMap.put("$title", "注册");
        setPrePageProperties(hasMap);
        OrgSensors.clickProperties(textViewPrivacyPolicy, hasMap);


        hasMap.clear();
        hasMap.put("$element_content", "去登录");
        hasMap.put("$title", "注册");
        setPrePageProperties(hasMap);
        OrgSensors.clickProperties(textViewLogin, hasMap);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch-down, hides the soft keyboard for whichever view has focus, if that view
        // is attached to a window.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (v != null) {
                IBinder iBinder = v.getWindowToken();
                if (iBinder != null) {
                    // 获得InputMethodManager 对象
                    InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 调用InputMethodManager的hideSoftInputFromWindow()方法隐藏软键盘
                    manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        // The event is always passed on, so the tap still reaches the view under it after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void toUserService() {
        // Opens BaseWebActivity with a TranBundleData of type 2, the agreement URL from webConfig
        // and the app name as title, passed under "extra_bundle".
        Intent intent = new Intent(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        TranBundleData tranBundleData = new TranBundleData(2, MyApplication.webConfig.agreeMent, OrgUtils.getString(this, com.cjj.R.string.app_name));
        bundle.putSerializable("extra_bundle", tranBundleData);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toPrivacyPolicy() {
        // Same as toUserService but loads the privacy URL from webConfig.
        Intent intent = new Intent(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        TranBundleData tranBundleData = new TranBundleData(2, MyApplication.webConfig.userPrivate, OrgUtils.getString(this, com.cjj.R.string.app_name));
        bundle.putSerializable("extra_bundle", tranBundleData);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
