/*
 * Screen where a user sets a password after registering or after a quick login. Typing shows or
 * hides the clear and show icons and turns the next button on or off. The next button checks the
 * password locally, shows a progress dialog and passes the password to the presenter. The
 * presenter answers through onRegisterSetPasswordSuccess or showMsg, and both close the dialog.
 * The isFromLogin extra chooses the skip button, the tracking titles and what happens after
 * success: a quick-login user may see a gift popup before the screen closes, while a registering
 * user is sent to RegisterNameActivity and the screen closes without it.
 */
package main.opalyer.business.registernew;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.liveness.popwindow.OneBtmPopDialog;
import main.opalyer.business.registernew.registersetmvp.IRegisterSetView;
import main.opalyer.business.registernew.registersetmvp.RegisterSetPresenter;
import main.opalyer.rbrs.utils.KeyboardUtils;

import org.json.JSONObject;

/**
 * 设置密码、完成注册按钮
 */
public class RegisterSetActivity extends BaseBusinessActivity implements IRegisterSetView {

    private EditText editTextRegisterSetPassword;
    private ImageView imageViewRegisterSetDeletePassword;
    private ImageView imageViewRegisterSetShowPassword;
    private TextView textViewRegisterSetNext;
    private LinearLayout mainView;
    /**
     * Whether the password is currently shown as plain text; it starts hidden and flips each time
     * the eye icon is tapped.
     */
    private boolean isShow = false;
    /**
     * Read from the intent in onCreate; true selects the quick-login behaviour for the skip
     * button, the tracking titles and the success path.
     */
    private boolean isFromLogin = false;
    /**
     * Set just before RegisterNameActivity is started, so registerGifDialog finishes without
     * showing the gift popup.
     */
    private boolean isToNewPage = false;//已跳转到新页面

    private RegisterSetPresenter mPresenter;
    private MyProgressDialog mProgressDialog;

    /**
     * The user cannot dismiss this dialog with back or an outside touch; only cancelLoadingDialog
     * closes it, which runs on success and inside showMsg.
     */
    private void initDialog() {
        mProgressDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 校验密码格式
     */
    private boolean regexPassword(String password) {
        // The checks run in order and stop at the first failure, each one toasting its own
        // message. The allowed length is 6 to 16 inclusive: 5 characters fail here, 17 fail below,
        // and 16 pass.
        if (password.length() < 6) {
            showMsg(OrgUtils.getString(R.string.register_set_pwShort));
            return false;
        }
        if (password.length() > 16) {
            showMsg(OrgUtils.getString(R.string.register_set_pwLong));
            return false;
        }
        // Rejects a password that has any character in the CJK range U+4E00 to U+9FA5 or a space
        // anywhere. For example, "abc中123" fails here even though its length is fine.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(password);
        if (m.find() || password.contains(" ")) {
            showMsg(OrgUtils.getString(R.string.register_set_pwError));
            return false;
        }
        return true;
    }

    /**
     * Decides how the screen closes after the password is saved: with the gift popup or with a
     * plain finish.
     */
    private void registerGifDialog() {
        if (!isToNewPage) {
            // The popup needs both userData and a non-empty registerGifInfo; without them the
            // screen closes at once.
            if (null != MyApplication.userData && !TextUtils.isEmpty(MyApplication.userData.registerGifInfo)) {
                String giftInfo = MyApplication.userData.registerGifInfo;
                String str = OrgUtils.getString(R.string.realname_title) + giftInfo;
                SpannableStringBuilder style = new SpannableStringBuilder(str);
                // The orange span runs from character index 5 to the end, so the first five
                // characters of the combined text keep the default colour.
                style.setSpan(new ForegroundColorSpan(OrgUtils.getColor(R.color.color_orange_F66F0C)), 5, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                final OneBtmPopDialog dialog = new OneBtmPopDialog(this, OrgUtils.getString(R.string.realname_sucess), "",
                        OrgUtils.getString(R.string.dialog_paymentmessage_close), style);

                // The screen stays open behind the popup until its single button is tapped; that
                // tap closes the popup and the activity.
                dialog.setCallBackEvent(new OneBtmPopDialog.CallBackEvent() {
                    @Override
                    public void chooseRight() {
                        dialog.cancelDialog();
                        finish();
                    }
                });
                dialog.ShowDialog();
            } else {
                finish();
            }
        } else {//已跳转新页面，跳过提示框
            finish();
        }
    }

    /**
     * 设置EditText禁止输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // Returning "" drops an insert that is exactly one space, and null keeps the input
        // unchanged. A paste such as "a b" is compared as a whole and does not equal " ", so it
        // gets through; regexPassword still rejects it later.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };

        // setFilters replaces whatever filters the view already had with this single filter.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 设置密码
     */
    private void setPassword() {
        String password = editTextRegisterSetPassword.getText().toString();

        // The presenter is called only when the local checks pass. The loading dialog is shown
        // first and is closed later by the success callback or by showMsg.
        if (regexPassword(password)) {
            showLoadingDialog("密码设置中...");
            mPresenter.setPassword(password);
        }
    }

    /**
     * The message is set and the dialog shown only when it is not already visible.
     */
    private void showLoadingDialog(String msg) {
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(msg);
            showLoadingDialog();
        }
    }

    @Override
    public void activeTrackViewScreen() {
        // getTrackProperties creates activityProperties if needed and adds the flow title before
        // the screen name is added.
        getTrackProperties();
        try {
            activityProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    public void cancelLoadingDialog() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch down, hides the soft keyboard of the focused view. The event still goes
        // to super, so the touch also reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View，一般情况下就是EditText
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void findview() {
        super.findview();
        editTextRegisterSetPassword = (EditText) findViewById(R.id.editText_registerSet_password);
        imageViewRegisterSetDeletePassword = (ImageView) findViewById(R.id.imageView_registerSet_deletePassWord);
        imageViewRegisterSetShowPassword = (ImageView) findViewById(R.id.imageView_registerSet_showPassWord);
        textViewRegisterSetNext = (TextView) findViewById(R.id.textView_registerSet_next);
        // The skip button in the title bar appears only in the quick-login flow; tapping it
        // (title_head_right) just finishes the screen.
        if (isFromLogin) {
            rightFun.setVisibility(View.VISIBLE);
            rightFun.setText(OrgUtils.getString(R.string.register_jump));
        }
        setEditTextInhibitInputSpace(editTextRegisterSetPassword);
    }

    @Override
    public JSONObject getTrackProperties() {
        if (null == activityProperties) {
            activityProperties = new JSONObject();
        }
        try {
            activityProperties.put("$title", isFromLogin ? "快捷登录-设置密码" : "注册-设置密码");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_head_right://跳过
                finish();
                break;
            case R.id.imageView_registerSet_deletePassWord://清除密码
                // Clearing the text fires onTextChanged with empty text, which hides both icons
                // and disables the next button; the keyboard is then reopened.
                editTextRegisterSetPassword.getText().clear();
                KeyboardUtils.showSoftInput(this, editTextRegisterSetPassword);
                break;
            case R.id.imageView_registerSet_showPassWord://密码可见
                if (!isShow) {
                    // Switches to the visible-password variation; the other branch switches back
                    // to the masked one, and the icon is swapped to match the new state.
                    editTextRegisterSetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isShow = true;
                    editTextRegisterSetPassword.setSelection(editTextRegisterSetPassword.getText().length());//将光标移至文字末尾
                    imageViewRegisterSetShowPassword.setImageDrawable(OrgUtils.getDrawable(R.mipmap.login_password_show));
                } else {
                    editTextRegisterSetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isShow = false;
                    editTextRegisterSetPassword.setSelection(editTextRegisterSetPassword.getText().length());//将光标移至文字末尾
                    imageViewRegisterSetShowPassword.setImageDrawable(OrgUtils.getDrawable(R.mipmap.login_password_hide));
                }
                KeyboardUtils.showSoftInput(this, editTextRegisterSetPassword);
                break;
            case R.id.textView_registerSet_next://设置密码
                setPassword();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mainView = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_register_set, fill).findViewById(R.id.layout_register_set);
        setTitle(OrgUtils.getString(R.string.register_set_pw));
        // With the navigation icon removed and the back key blocked, the screen is left only
        // through skip or a successful save.
        toolbar.setNavigationIcon(null);
        mPresenter = new RegisterSetPresenter();
        mPresenter.attachView(this);
        // This must be read before findview and setSensorClickProperties, because both of them
        // branch on isFromLogin.
        isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
        initDialog();
        findview();
        setListener();
        setSensorClickProperties();
        activeTrackViewScreen();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses return before super, so the back key does not close this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRegisterSetPasswordSuccess() {
        cancelLoadingDialog();
        // In the quick-login path isToNewPage is still false, so the gift popup may appear. In the
        // registration path the flag is set first, so registerGifDialog only finishes after the
        // name screen is started.
        if (isFromLogin) {
            registerGifDialog();
        } else {
            isToNewPage = true;
            startActivity(new Intent(RegisterSetActivity.this, RegisterNameActivity.class));
            registerGifDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFirstToPager skips the first resume, because onCreate has already reported the screen;
        // it is cleared afterwards so later returns are tracked.
        if (!isFromBackToForeward && !isFirstToPager) {
            activeTrackViewScreen();
        }
        isFirstToPager = false;
    }

    @Override
    protected void setListener() {
        super.setListener();
        imageViewRegisterSetDeletePassword.setOnClickListener(this);
        imageViewRegisterSetShowPassword.setOnClickListener(this);
        textViewRegisterSetNext.setOnClickListener(this);

        editTextRegisterSetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icons and the next button follow whether the field has any text. The button
                // background can only be changed on API 16 and up; older devices get only the
                // clickable change.
                if (s.length() > 0) {
                    imageViewRegisterSetDeletePassword.setVisibility(View.VISIBLE);
                    imageViewRegisterSetShowPassword.setVisibility(View.VISIBLE);
                    textViewRegisterSetNext.setClickable(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        textViewRegisterSetNext.setBackground(OrgUtils.getDrawable(R.drawable.login_button_clickbg));
                    }
                } else {
                    imageViewRegisterSetDeletePassword.setVisibility(View.GONE);
                    imageViewRegisterSetShowPassword.setVisibility(View.GONE);
                    textViewRegisterSetNext.setClickable(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        textViewRegisterSetNext.setBackground(OrgUtils.getDrawable(R.drawable.login_button_unclickbg));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The button starts disabled because the watcher fires only when the text changes, not for
        // the empty initial field.
        textViewRegisterSetNext.setClickable(false);
    }

    /**
     * Attaches tracking properties to four views: skip, clear, show and next. The one map is
     * cleared and refilled for each view with that view's label and the flow title.
     */
    public void setSensorClickProperties() {
        Map<String, String> properties = new HashMap<>();
        properties.clear();
        properties.put("$element_content", "跳过");
        if (isFromLogin) {
            properties.put("$title", "快捷登录-设置密码");
        } else {
            properties.put("$title", "注册-设置密码");
        }
        setPrePageProperties(properties);
        OrgSensors.clickProperties(rightFun, properties);

        properties.clear();
        properties.put("$element_content", "快速清除");
        if (isFromLogin) {
            properties.put("$title", "快捷登录-设置密码");
        } else {
            properties.put("$title", "注册-设置密码");
        }
        setPrePageProperties(properties);
        OrgSensors.clickProperties(imageViewRegisterSetDeletePassword, properties);

        properties.clear();
        properties.put("$element_content", "切换可见");
        if (isFromLogin) {
            properties.put("$title", "快捷登录-设置密码");
        } else {
            properties.put("$title", "注册-设置密码");
        }
        setPrePageProperties(properties);
        OrgSensors.clickProperties(imageViewRegisterSetShowPassword, properties);

        properties.clear();
        // The next button is labelled "done" in the quick-login flow and "next" in registration,
        // matching the different endings in onRegisterSetPasswordSuccess.
        if (isFromLogin) {
            properties.put("$element_content", "完成");
            properties.put("$title", "快捷登录-设置密码");
        } else {
            properties.put("$element_content", "下一步");
            properties.put("$title", "注册-设置密码");
        }
        setPrePageProperties(properties);
        OrgSensors.clickProperties(textViewRegisterSetNext, properties);
    }

    @Override
    public void showLoadingDialog() {
        mProgressDialog.show();
    }

    @Override
    public void showMsg(String msg) {
        // Closing the loading dialog first means both local check failures and presenter errors
        // sent here also end the spinner.
        cancelLoadingDialog();
        OrgToast.show(this, msg);
    }
}
