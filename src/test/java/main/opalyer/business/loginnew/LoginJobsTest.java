package main.opalyer.business.loginnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.Data.TranBundleData;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.login.LoginActivity;
import webstub.WebStub;

/**
 * The login screen (job 69): password login with its captcha, SMS quick login, the third-party
 * sign-ins and the links, all from the app's start and the "me" tab, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /** Long enough for a loaded machine: the app's single upload thread delays its DB tasks. */
    private static final long WAIT = 30000;

    /**
     * Clicks, then waits for a toast; gives the text of the first one shown after the click.
     */
    private static String toastAfter(Runnable click) {
        ShadowToast.reset();
        click.run();
        AppHost.runUntil(() -> ShadowToast.shownToastCount() > 0, WAIT);
        return ShadowToast.shownToastCount() == 0 ? null : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Clicks, then waits until a toast with the expected text has been shown.
     */
    private static void assertToast(String expected, Runnable click) {
        ShadowToast.reset();
        click.run();
        AppHost.runUntil(() -> ShadowToast.showedToast(expected), WAIT);
        assertTrue("no toast " + expected + "; the last one was " + ShadowToast.getTextOfLatestToast(),
                ShadowToast.showedToast(expected));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneSignsInForTheOtherScreens() throws Exception {
        Activity main = AppHost.boot();
        LoginNewActivity login = SignIn.openLogin(main);
        AppHost.tap(login.findViewById(R.id.textView_login_password));
        type(login, R.id.editText_pwLogin_user, "tester");
        type(login, R.id.editText_pwLogin_password, "not-the-password");
        assertToast("Wrong account name or password.", () -> login.findViewById(R.id.button_pwLogin).performClick());
        assertFalse(MyApplication.userData.login.isLogin);
        assertFalse(login.isFinishing());

        type(login, R.id.editText_pwLogin_password, "secret");
        assertToast("欢迎回来，Tester", () -> login.findViewById(R.id.button_pwLogin).performClick());
        assertTrue(AppHost.runUntil(login::isFinishing, WAIT));
        assertTrue(MyApplication.userData.login.isLogin);
        assertEquals("1003", MyApplication.userData.login.uid);
        assertTrue(MyApplication.userData.login.token.startsWith("u1003-"));
        List<WebStub.Req> logins = WebStub.get().requests("user_login");
        assertEquals("secret", logins.get(logins.size() - 1).get("password"));
        // The "me" tab reads the new user data when it comes back.
        SignIn.resume(main);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(main).contains("Tester"), WAIT));
    }

    @Test
    public void threeWrongPasswordsAskForTheCaptchaWhichThenLetsTheRightOneIn() throws Exception {
        Activity main = AppHost.boot();
        LoginNewActivity login = SignIn.openLogin(main);
        AppHost.tap(login.findViewById(R.id.textView_login_password));
        View captchaRow = login.findViewById(R.id.layout_pwLogin_code);
        assertEquals(View.GONE, captchaRow.getVisibility());
        type(login, R.id.editText_pwLogin_user, "cleo");
        int asked = WebStub.get().requests("user_get_code").size();
        for (int i = 0; i < 3; i++) {
            type(login, R.id.editText_pwLogin_password, "guess" + i);
            toastAfter(() -> login.findViewById(R.id.button_pwLogin).performClick());
        }
        // The third refusal (-210) shows the captcha row and fetches a sid and its picture.
        assertTrue(AppHost.runUntil(() -> captchaRow.getVisibility() == View.VISIBLE, WAIT));
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("user_get_code").size() > asked, WAIT));
        List<WebStub.Req> pictures = WebStub.get().requests("user_get_code");
        String sid = pictures.get(pictures.size() - 1).get("sid");
        assertEquals("cleo", pictures.get(pictures.size() - 1).get("username"));

        // The right password without the picture's code is still refused.
        type(login, R.id.editText_pwLogin_password, "cleo-pass");
        type(login, R.id.editText_pwLogin_code, "0000");
        assertToast("Please enter the code shown in the picture.", () -> login.findViewById(R.id.button_pwLogin).performClick());
        assertFalse(MyApplication.userData.login.isLogin);

        // The refusal fetched a new picture; its code lets the right password in.
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("user_get_code").get(
                WebStub.get().requests("user_get_code").size() - 1).get("sid").equals(sid), WAIT));
        pictures = WebStub.get().requests("user_get_code");
        String code = WebStub.sentCode(pictures.get(pictures.size() - 1).get("sid"));
        type(login, R.id.editText_pwLogin_code, code);
        login.findViewById(R.id.button_pwLogin).performClick();
        assertTrue(AppHost.runUntil(login::isFinishing, WAIT));
        assertEquals("1004", MyApplication.userData.login.uid);
    }

    @Test
    public void smsQuickLoginTakesTheCodeTheStandInSent() throws Exception {
        Activity main = AppHost.boot();
        LoginNewActivity login = SignIn.openLogin(main);
        // The quick-login panel is the first one shown, and its tab brings it back.
        AppHost.tap(login.findViewById(R.id.textView_login_password));
        assertEquals(View.GONE, login.findViewById(R.id.layout_login_quick).getVisibility());
        AppHost.tap(login.findViewById(R.id.textView_login_quick));
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_login_quick).getVisibility());
        type(login, R.id.editText_quickLogin_phone, "1380000001");
        assertToast("请输入11位手机号", () -> login.findViewById(R.id.textView_quickLogin_code).performClick());

        String phone = "13800000013";
        type(login, R.id.editText_quickLogin_phone, phone);
        toastAfter(() -> login.findViewById(R.id.textView_quickLogin_code).performClick());
        assertTrue(AppHost.runUntil(() -> WebStub.sentCode(phone) != null, WAIT));
        String code = WebStub.sentCode(phone);
        List<WebStub.Req> sent = WebStub.get().requests("user_get_indentity");
        assertEquals("login", sent.get(sent.size() - 1).get("used"));

        String wrong = code.equals("111111") ? "222222" : "111111";
        type(login, R.id.editText_quickLogin_code, wrong);
        assertToast("Wrong or expired verification code.", () -> login.findViewById(R.id.button_quickLogin).performClick());
        assertFalse(MyApplication.userData.login.isLogin);

        type(login, R.id.editText_quickLogin_code, code);
        assertToast("欢迎回来，Tester", () -> login.findViewById(R.id.button_quickLogin).performClick());
        assertTrue(AppHost.runUntil(login::isFinishing, WAIT));
        assertTrue(MyApplication.userData.login.isLogin);
        assertEquals("1003", MyApplication.userData.login.uid);
        assertEquals(phone, MyApplication.userData.login.userName);
    }

    @Test
    public void thirdPartySignInsEndCancelledAndTheLinksOpenTheirPages() throws Exception {
        Activity main = AppHost.boot();
        LoginNewActivity login = SignIn.openLogin(main);
        assertToast("登录取消", () -> login.findViewById(R.id.imageView_login_byqq).performClick());
        assertToast("登录取消", () -> login.findViewById(R.id.imageView_login_bywechat).performClick());
        assertToast("登录取消", () -> login.findViewById(R.id.imageView_login_bysina).performClick());
        assertToast("已取消登录", () -> login.findViewById(R.id.imageView_login_byhms).performClick());
        assertFalse(MyApplication.userData.login.isLogin);
        assertFalse(login.isFinishing());
        assertTrue(WebStub.get().requests("user_third_login").isEmpty());

        login.findViewById(R.id.textView_user_agree).performClick();
        assertEquals(MyApplication.webConfig.agreeMent, pageOf(shadowOf(login).getNextStartedActivity()));
        login.findViewById(R.id.textView_privacy_policy).performClick();
        assertEquals(MyApplication.webConfig.userPrivate, pageOf(shadowOf(login).getNextStartedActivity()));
        // Find password opens the page whose URL the stand-in handed out.
        // Until the stand-in's answer has come, the link has no page yet: the user taps again.
        AppHost.tap(login.findViewById(R.id.textView_login_password));
        String findPage = WebStub.get().base() + "/page/find_password";
        Intent[] find = new Intent[1];
        assertTrue(AppHost.runUntil(() -> {
            login.findViewById(R.id.textView_forget).performClick();
            find[0] = shadowOf(login).getNextStartedActivity();
            return find[0] != null && findPage.equals(pageOf(find[0]));
        }, WAIT));
        Activity page = AppHost.start(find[0]);
        assertNotNull(page);
    }

    @Test
    public void theLegacyScreenLogsOutAndItsFormAsksForAnAccount() throws Exception {
        Activity main = AppHost.boot();
        SignIn.asTester(main);
        String token = MyApplication.userData.login.token;
        // As ActivityControl opens it.
        Activity legacy = AppHost.start(new Intent(main, LoginActivity.class));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(legacy).contains(MyApplication.userData.login.device), WAIT));
        // The logout button says so.
        android.widget.TextView logout = legacy.findViewById(R.id.logout_logout_btn);
        assertEquals("注销", logout.getText().toString());
        logout.performClick();
        // The page turns into the login form once the stand-in took the token back.
        assertTrue(AppHost.runUntil(() -> legacy.findViewById(R.id.login_login_btn) != null, WAIT));
        assertFalse(MyApplication.userData.login.isLogin);
        assertEquals(token, WebStub.get().requests("user_logout").get(WebStub.get().requests("user_logout").size() - 1).get("token"));
        assertEquals("", MyApplication.userData.login.userName);
        assertEquals("0", MyApplication.userData.login.uid);
        // The form refuses an empty account and takes another one.
        assertToast("请输入用户名", () -> legacy.findViewById(R.id.login_login_btn).performClick());
        ((EditText) legacy.findViewById(R.id.login_username_tv)).setText("ada");
        ((EditText) legacy.findViewById(R.id.login_password_tv)).setText("ada-pass");
        legacy.findViewById(R.id.login_login_btn).performClick();
        assertTrue(AppHost.runUntil(() -> MyApplication.userData.login.isLogin, WAIT));
        assertEquals("1001", MyApplication.userData.login.uid);
    }

    @Test
    public void registerTakesThePhonesCodeThenAPasswordAndAFreeNickname() throws Exception {
        Activity main = AppHost.boot();
        LoginNewActivity login = SignIn.openLogin(main);
        login.findViewById(R.id.title_head_right).performClick();
        Activity register = AppHost.follow(login, WAIT);
        type(register, R.id.editText_register_user, "139123");
        assertToast("请输入11位手机号", () -> register.findViewById(R.id.textView_register_code).performClick());
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        type(register, R.id.editText_register_user, phone);
        register.findViewById(R.id.textView_register_code).performClick();
        assertTrue(AppHost.runUntil(() -> WebStub.sentCode(phone) != null, WAIT));
        type(register, R.id.editText_register_code, WebStub.sentCode(phone));
        assertToast("注册成功", () -> register.findViewById(R.id.button_register).performClick());
        assertTrue(AppHost.runUntil(() -> MyApplication.userData.login.isLogin, WAIT));
        String uid = MyApplication.userData.login.uid;
        assertEquals(phone, MyApplication.userData.login.userName);

        Activity password = AppHost.follow(register, WAIT);
        type(password, R.id.editText_registerSet_password, "abc");
        assertToast("密码不能少于6位", () -> password.findViewById(R.id.textView_registerSet_next).performClick());
        type(password, R.id.editText_registerSet_password, "fresh-pass");
        password.findViewById(R.id.textView_registerSet_next).performClick();
        Activity name = AppHost.follow(password, WAIT);
        List<WebStub.Req> set = WebStub.get().requests("user/v2/ssoext/user_set_password");
        assertEquals("fresh-pass", set.get(set.size() - 1).get("password"));

        // A taken nickname is refused with suggestions; a free one is kept.
        type(name, R.id.editText_registerSet_nickName, "Tester");
        assertToast("This nickname is taken.", () -> name.findViewById(R.id.button_registerName_next).performClick());
        assertTrue(AppHost.runUntil(() -> AppHost.texts(name).contains("建议：Teste233,Teste520"), WAIT));
        String nick = "N" + phone.substring(5);
        type(name, R.id.editText_registerSet_nickName, nick);
        name.findViewById(R.id.button_registerName_next).performClick();
        // The new account's gift (from the hall's real-name reward info) shows before the page closes.
        // (The progress dialog shows first, while the stand-in answers.)
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pop_right) != null, WAIT));
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_right).performClick();
        assertTrue(AppHost.runUntil(name::isFinishing, WAIT));
        List<WebStub.Req> names = WebStub.get().requests("modify_nick_name");
        assertEquals(nick, names.get(names.size() - 1).get("new_nick_name"));
        assertEquals(uid, MyApplication.userData.login.uid);
    }

    private static String pageOf(Intent intent) {
        assertEquals(BaseWebActivity.class.getName(), intent.getComponent().getClassName());
        return ((TranBundleData) intent.getSerializableExtra("extra_bundle")).content;
    }
}
