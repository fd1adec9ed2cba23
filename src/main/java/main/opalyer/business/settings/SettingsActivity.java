/*
 * Shows the settings screen: account safety, password change, game settings, cache clearing, and a
 * button that opens the login page either to log in or to switch accounts. onCreate inflates the
 * layout into the base activity's container, attaches a SettingsPresenter and requests the cache
 * size, then finds views, fills them from MyApplication.userData and binds click handlers, in that
 * order. Whether the password row and the real-name hints are visible depends on the global
 * isLogin, isUnnamed, isRealName and isWxLogin flags. It is recomputed in init, after returning
 * from login or account safety, and when the presenter's unnamed-account check succeeds. While
 * that check is pending, isCheckUnnamed blocks entry to account safety.
 */
package main.opalyer.business.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.yzw.kk.R;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.accountsafe.AccountSafeActivity;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.gamesetting.GameSettingActivity;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.business.modifypassword.ModifyPwdActivity;
import main.opalyer.business.settings.data.DUnnamedInfo;
import main.opalyer.business.settings.mvp.ISettingsView;
import main.opalyer.business.settings.mvp.SettingsPresenter;

import org.json.JSONObject;

public class SettingsActivity extends BaseBusinessActivity implements ISettingsView {

    /**
     * Request codes that onActivityResult tells apart. The password page instead uses the literal
     * 400.
     */
    public static final int REQUEST_TO_ACCOUNTSAFE = 0;
    public static final int REQUEST_TO_LOGIN = 1;
    private SettingsPresenter mPresenter;
    private RelativeLayout settingsAccountSafeRv;
    private TextView settingsDeviceTv;
    private RelativeLayout settingsDeviceRv;
    private RelativeLayout settingsModifyPasswordRv;
    private RelativeLayout settingsGameSettingsRv;
    private TextView settingsClearMemoryTv;
    private RelativeLayout settingsClearMemoryRv;
    private Button settingsLogoutBtn;
    private RelativeLayout settingsModifyPasswordLayout;
    private LinearLayout view;
    private MyProgressDialog progressDialog;
    private int isOPenMessage = 0;
    /**
     * Starts true in onCreate, drops to false each time setLoginBtnAndModifyPwdLayout starts a
     * check for a logged-in user, and is set back to true only in onCheckUnnamedUserSuccess.
     */
    private boolean isCheckUnnamed; // 无名账号检查是否已完成
    private ImageView usersafeUnnamedSignIv;
    private TextView usersafeUnnamedSignTxt;

    /**
     * Must run before showLoadingDialog or cancelLoadingDialog, both of which dereference the
     * dialog. Back presses and outside taps cannot dismiss it.
     */
    private void initProgressDialog() {
        progressDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(OrgUtils.getString(this, R.string.comment_loading));
    }

    /**
     * When logged in, the password row is left unchanged here and is updated later by
     * onCheckUnnamedUserSuccess. When logged out, it is hidden straight away.
     */
    private void setLoginBtnAndModifyPwdLayout() {
        //判断是否已经为登录状态
        if (MyApplication.userData.login.isLogin) {
            isCheckUnnamed = false;
            settingsLogoutBtn.setText(getString(R.string.change_account));
            onCheckUnnamedUser();
        } else {
            settingsModifyPasswordLayout.setVisibility(View.GONE);
            settingsLogoutBtn.setText(getString(R.string.login));
        }
    }

    /**
     * Go to account and security center pages
     */
    private void toAccountSafe() {
        Intent intent = new Intent(this, AccountSafeActivity.class);
        startActivityForResult(intent, REQUEST_TO_ACCOUNTSAFE);
    }

    /**
     * Switch game settings page
     */
    private void toGameSetting() {
        Intent intent = new Intent(this, GameSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Switch login pages
     */
    private void toLogin(boolean isNeedDialog) {
        Intent intent = new Intent(this, LoginNewActivity.class);
        intent.putExtra("change_account", true);
        intent.putExtra("isFromSet", true);
        intent.putExtra("isNeedDialog", isNeedDialog);
        startActivityForResult(intent, REQUEST_TO_LOGIN);
    }

    /**
     * Go to change password interface
     */
    private void toModifyPwd() {
        // The 400 request code is matched in onActivityResult, which only reacts when the result
        // is RESULT_OK.
        ActivityControl.startActivityForResult(this, ModifyPwdActivity.class, null, 400);
    }

    /**
     * Adds $screen_name (the class's canonical name) to the properties filled by
     * getTrackProperties before the base class records the screen view.
     */
    @Override
    public void activeTrackViewScreen() {
        getTrackProperties();
        try {
            this.activityProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    public void cancelLoadingDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }


    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        switch (id) {
            case R.id.settings_account_safe_rv:
                if (MyApplication.userData.login.isLogin) {
                    if (isCheckUnnamed) {
                        toAccountSafe();
                    }
                } else {
                    toLogin(false);
                }
                break;

            case R.id.settings_modify_password_rv:
                toModifyPwd();
                break;

            case R.id.settings_game_settings_rv:
                toGameSetting();
                break;

            case R.id.settings_clear_memory_rv:
                TCAgentData.onEvent(this, "设置-清理缓存");
                if (mPresenter != null) {
                    mPresenter.clearCache();
                }
                break;

            case R.id.settings_logout_btn:
                toLogin(false);
                break;
        }
    }

    @Override
    protected void findview() {
        super.findview();
        settingsAccountSafeRv = (RelativeLayout) view.findViewById(R.id.settings_account_safe_rv);
        settingsDeviceTv = (TextView) view.findViewById(R.id.settings_device_tv);
        settingsDeviceRv = (RelativeLayout) view.findViewById(R.id.settings_device_rv);
        settingsModifyPasswordRv = (RelativeLayout) view.findViewById(R.id.settings_modify_password_rv);
        settingsGameSettingsRv = (RelativeLayout) view.findViewById(R.id.settings_game_settings_rv);
        settingsClearMemoryTv = (TextView) view.findViewById(R.id.settings_clear_memory_tv);
        settingsClearMemoryRv = (RelativeLayout) view.findViewById(R.id.settings_clear_memory_rv);
        settingsLogoutBtn = (Button) view.findViewById(R.id.settings_logout_btn);
        settingsModifyPasswordLayout = (RelativeLayout) view.findViewById(R.id.settings_modify_password_layout);
        usersafeUnnamedSignIv = (ImageView) view.findViewById(R.id.usersafe_unnamed_sign_iv);
        usersafeUnnamedSignTxt = (TextView) view.findViewById(R.id.usersafe_unnamed_sign_tv);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    public JSONObject getTrackProperties() {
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
    protected void init() {
        super.init();
        settingsDeviceTv.setText(MyApplication.userData.login.device);
        settingsLogoutBtn.setText(MyApplication.userData.login.isLogin ? getString(R.string.change_account) : getString(R.string.login));
        //用户账号安全无名号去实名引导
        usersafeUnnamedSignIv.setVisibility(MyApplication.userData.isRealName ? View.GONE : View.VISIBLE);
        usersafeUnnamedSignTxt.setVisibility(!MyApplication.userData.isRealName && !MyApplication.userData.isWxLogin ? View.VISIBLE : View.GONE);
        settingsModifyPasswordLayout.setVisibility((MyApplication.userData.login.isLogin && !MyApplication.userData.isUnnamed) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TO_LOGIN) {
            setLoginBtnAndModifyPwdLayout();
            try {
                usersafeUnnamedSignIv.setVisibility(MyApplication.userData.isRealName ? View.GONE : View.VISIBLE);
                usersafeUnnamedSignTxt.setVisibility(MyApplication.userData.isRealName || MyApplication.userData.isWxLogin ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_TO_ACCOUNTSAFE) {
            if (data != null) {
                if (MyApplication.userData.isUnnamed) {
                    settingsModifyPasswordLayout.setVisibility(View.GONE);
                } else {
                    settingsModifyPasswordLayout.setVisibility(View.VISIBLE);
                }
            }
            try {
                usersafeUnnamedSignIv.setVisibility(MyApplication.userData.isRealName ? View.GONE : View.VISIBLE);
                usersafeUnnamedSignTxt.setVisibility(MyApplication.userData.isRealName || MyApplication.userData.isWxLogin ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
            toLogin(true);
        }
    }

    @Override
    public void onCheckUnnamedUser() {
        mPresenter.checkUnnamedUser();
    }

    @Override
    public void onCheckUnnamedUserSuccess(DUnnamedInfo unnamedInfo) {
        isCheckUnnamed = true;
        if (unnamedInfo.getStatus() == 1) { //用户是无名账户
            MyApplication.userData.isUnnamed = true;
        } else if (unnamedInfo.getStatus() == -1) {
            if (unnamedInfo.getData() != null && unnamedInfo.getData().size() != 0 && unnamedInfo.getData().get(0) != null) {
                MyApplication.userData.loginName = unnamedInfo.getData().get(0).getLoginName();
            }
            MyApplication.userData.isUnnamed = false;
        }
        settingsModifyPasswordLayout.setVisibility(MyApplication.userData.isUnnamed ? View.GONE : View.VISIBLE);
        usersafeUnnamedSignIv.setVisibility(MyApplication.userData.isRealName ? View.GONE : View.VISIBLE);
        usersafeUnnamedSignTxt.setVisibility(MyApplication.userData.isRealName || MyApplication.userData.isWxLogin ? View.GONE : View.VISIBLE);
    }

    /**
     * The order matters: view must exist before findview, findview before init and setListener,
     * and the dialog before any presenter callback shows it.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_settings, fill).findViewById(R.id.settings_layout);
        setTitle(getString(R.string.settings));
        isCheckUnnamed = true;
        mPresenter = new SettingsPresenter();
        mPresenter.attachView(this);
        mPresenter.getCache();
        initProgressDialog();
        findview();
        init();
        setListener();
        activeTrackViewScreen();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onLogoutFail() {

    }

    @Override
    public void onLogoutSuccess() {
        cancelLoadingDialog();
        setLoginBtnAndModifyPwdLayout();
        showMsg(OrgUtils.getString(this, R.string.login_register_success));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFromBackToForeward && !isFirstToPager) {
            activeTrackViewScreen();
        }
        isFirstToPager = false;
    }

    /**
     * Receives the cache size text from the presenter for the clear-cache row.
     */
    public void setCache(String cache) {
        settingsClearMemoryTv.setText(cache);
    }

    @Override
    protected void setListener() {
        super.setListener();
        settingsAccountSafeRv.setOnClickListener(this);
        settingsModifyPasswordRv.setOnClickListener(this);
        settingsGameSettingsRv.setOnClickListener(this);
        settingsClearMemoryRv.setOnClickListener(this);
        settingsLogoutBtn.setOnClickListener(this);

    }

    /**
     * Guarded so repeated calls do not show the dialog twice.
     */
    @Override
    public void showLoadingDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void showMsg(String msg) {
        cancelLoadingDialog();
        OrgToast.show(this, msg);
    }
}
