/*
 * Drives LoginNewActivity and the screens it leads to under Robolectric. SignIn does the typing
 * and tapping, and WebStub answers the app's requests and logs them. Each test boots the app with
 * AppHost.boot, acts on a screen, and then checks three things: the toasts shown, the shared
 * MyApplication.userData.login state, and the parameters of the requests WebStub logged. Request
 * counts are taken before an action so a later wait can tell a new request from an old one. The
 * last entry of a request list is read as the one just sent.
 */
package main.opalyer.business.loginnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
import main.opalyer.homepager.HomeJobsTest;
import webstub.WebStub;

/**
 * The login screen: password login with its captcha, SMS quick login, the third-party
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
        // Clearing the recorded toasts first means a toast left over from an earlier step cannot
        // count as this click's answer.
        ShadowToast.reset();
        click.run();
        // Waits for any toast at all without checking its text; both callers use this only to wait
        // for an answer they then ignore.
        AppHost.runUntil(() -> ShadowToast.shownToastCount() > 0, WAIT);
        // If no toast came within WAIT, this returns null instead of failing, so a silent click
        // only costs the wait.
        return ShadowToast.shownToastCount() == 0 ? null : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Clicks, then waits until a toast with the expected text has been shown.
     */
    private static void assertToast(String expected, Runnable click) {
        ShadowToast.reset();
        click.run();
        // Looks for the expected text among all toasts shown since the reset, not only the latest,
        // so a toast shown after it does not hide it.
        AppHost.runUntil(() -> ShadowToast.showedToast(expected), WAIT);
        // The check is repeated outside the wait so that a timeout fails with the last toast's
        // text, which shows what the screen said instead.
        assertTrue("no toast " + expected + "; the last one was " + ShadowToast.getTextOfLatestToast(),
                ShadowToast.showedToast(expected));
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneSignsInForTheOtherScreens() throws Exception {
        Activity main = AppHost.boot();
        LoginNewActivity login = SignIn.openLogin(main);
        // byPassword opens the password panel and fills both fields; the refusal must leave the
        // user signed out and the screen open.
        assertToast("Wrong account name or password.", () -> SignIn.byPassword(login, "tester", "not-the-password"));
        assertFalse(MyApplication.userData.login.isLogin);
        assertFalse(login.isFinishing());

        // Only the password is retyped: the account field still holds tester from the refused try,
        // and the password panel is still the one shown.
        SignIn.type(login, "请输入密码", "secret");
        assertToast("欢迎回来，Tester", () -> SignIn.tap(login, "登录"));
        assertTrue(AppHost.runUntil(login::isFinishing, WAIT));
        assertTrue(MyApplication.userData.login.isLogin);
        assertEquals("1003", MyApplication.userData.login.uid);
        assertTrue(MyApplication.userData.login.token.startsWith("u1003-"));
        // The last user_login request is the one this tap sent, so its password must be the
        // retyped value.
        List<WebStub.Req> logins = WebStub.get().requests("user_login");
        assertEquals("secret", logins.get(logins.size() - 1).get("password"));
        // The "me" tab reads the new user data when it comes back.
        SignIn.resume(main);
        // Polls the main screen's texts until the signed-in name appears after the pause and
        // resume.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(main).contains("Tester"), WAIT));
    }

    @Test
    public void threeWrongPasswordsAskForTheCaptchaWhichThenLetsTheRightOneIn() throws Exception {
        Activity main = AppHost.boot();
        LoginNewActivity login = SignIn.openLogin(main);
        // The captcha row belongs to the password panel, so that panel is opened first and shown
        // to have no captcha field yet.
        SignIn.tap(login, "密码登录");
        View window = login.getWindow().getDecorView();
        assertNull(HomeJobsTest.field(window, "请输入图中验证码"));
        SignIn.type(login, "请输入用户名", "cleo");
        // Baseline count of picture requests, so the wait below only passes on a request made
        // after the refusals.
        int asked = WebStub.get().requests("user_get_code").size();
        for (int i = 0; i < 3; i++) {
            SignIn.type(login, "请输入密码", "guess" + i);
            // toastAfter waits for each refusal before the next try, so the three attempts reach
            // WebStub one after another.
            toastAfter(() -> SignIn.tap(login, "登录"));
        }
        // The third refusal (-210) shows the captcha row and fetches a sid and its picture.
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.field(window, "请输入图中验证码") != null, WAIT));
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("user_get_code").size() > asked, WAIT));
        List<WebStub.Req> pictures = WebStub.get().requests("user_get_code");
        // The sid of the newest picture request names the picture the captcha field now asks
        // about.
        String sid = pictures.get(pictures.size() - 1).get("sid");
        assertEquals("cleo", pictures.get(pictures.size() - 1).get("username"));

        // The right password without the picture's code is still refused.
        SignIn.type(login, "请输入密码", "cleo-pass");
        // This code was not read from WebStub, so the attempt is refused even though the password
        // is right.
        SignIn.type(login, "请输入图中验证码", "0000");
        assertToast("Please enter the code shown in the picture.", () -> SignIn.tap(login, "登录"));
        assertFalse(MyApplication.userData.login.isLogin);

        // The refusal fetched a new picture; its code lets the right password in.
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("user_get_code").get(
                WebStub.get().requests("user_get_code").size() - 1).get("sid").equals(sid), WAIT));
        pictures = WebStub.get().requests("user_get_code");
        // Once the newest sid differs from the one read before, a new picture was fetched;
        // WebStub.sentCode gives the code issued for that sid.
        String code = WebStub.sentCode(pictures.get(pictures.size() - 1).get("sid"));
        SignIn.type(login, "请输入图中验证码", code);
        SignIn.tap(login, "登录");
        assertTrue(AppHost.runUntil(login::isFinishing, WAIT));
        // The account typed earlier, cleo, ends up with uid 1004 once the picture's code matches.
        assertEquals("1004", MyApplication.userData.login.uid);
    }

    @Test
    public void smsQuickLoginTakesTheCodeTheStandInSent() throws Exception {
        Activity main = AppHost.boot();
        LoginNewActivity login = SignIn.openLogin(main);
        // The quick-login panel is the first one shown, and its tab brings it back.
        SignIn.tap(login, "密码登录");
        // Opening the password panel sets the quick panel to GONE, so the next tap can show that
        // the quick-login tab restores it.
        assertEquals(View.GONE, login.findViewById(R.id.layout_login_quick).getVisibility());
        SignIn.tap(login, "快捷登录");
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_login_quick).getVisibility());
        // Ten digits only; the refusal toast repeats the field's hint text.
        SignIn.type(login, "请输入11位手机号", "1380000001");
        assertToast("请输入11位手机号", () -> SignIn.tap(login, "获取验证码"));

        String phone = "13800000013";
        SignIn.type(login, "请输入11位手机号", phone);
        // Any toast will do here; the real check is that WebStub recorded a code for this phone.
        toastAfter(() -> SignIn.tap(login, "获取验证码"));
        assertTrue(AppHost.runUntil(() -> WebStub.sentCode(phone) != null, WAIT));
        String code = WebStub.sentCode(phone);
        List<WebStub.Req> sent = WebStub.get().requests("user_get_indentity");
        // The newest code request marks itself as being for login through its used parameter.
        assertEquals("login", sent.get(sent.size() - 1).get("used"));

        // Picks a six-digit code sure to differ from the sent one: if WebStub sent 111111, the
        // wrong try uses 222222; otherwise it uses 111111.
        String wrong = code.equals("111111") ? "222222" : "111111";
        SignIn.type(login, "请输入验证码", wrong);
        assertToast("Wrong or expired verification code.", () -> SignIn.tap(login, "登录"));
        assertFalse(MyApplication.userData.login.isLogin);

        SignIn.type(login, "请输入验证码", code);
        assertToast("欢迎回来，Tester", () -> SignIn.tap(login, "登录"));
        assertTrue(AppHost.runUntil(login::isFinishing, WAIT));
        assertTrue(MyApplication.userData.login.isLogin);
        assertEquals("1003", MyApplication.userData.login.uid);
        // The quick login stores the phone number as the user name.
        assertEquals(phone, MyApplication.userData.login.userName);
    }

    @Test
    public void thirdPartySignInsEndCancelledAndTheLinksOpenTheirPages() throws Exception {
        Activity main = AppHost.boot();
        LoginNewActivity login = SignIn.openLogin(main);
        // Each third-party button ends in a cancel toast, and the fourth uses different wording.
        assertToast("登录取消", () -> SignIn.tap(login, "QQ"));
        assertToast("登录取消", () -> SignIn.tap(login, "微信"));
        assertToast("登录取消", () -> SignIn.tap(login, "微博"));
        assertToast("已取消登录", () -> SignIn.tap(login, "小米"));
        assertFalse(MyApplication.userData.login.isLogin);
        assertFalse(login.isFinishing());
        // No user_third_login request was logged, so none of the four reached the server.
        assertTrue(WebStub.get().requests("user_third_login").isEmpty());

        SignIn.tap(login, "用户协议");
        // pageOf checks the started intent opens BaseWebActivity, and its address must equal the
        // agreement address in the web config.
        assertEquals(MyApplication.webConfig.agreeMent, pageOf(shadowOf(login).getNextStartedActivity()));
        SignIn.tap(login, "隐私政策");
        assertEquals(MyApplication.webConfig.userPrivate, pageOf(shadowOf(login).getNextStartedActivity()));
        // Find password opens the page whose URL the stand-in handed out.
        // Until the stand-in's answer has come, the link has no page yet: the user taps again.
        SignIn.tap(login, "密码登录");
        // The forgot-password link sits on the password panel, which the tap above opened.
        String findPage = WebStub.get().base() + "/page/find_password";
        // A one-element array lets the lambda keep the last started intent, since a lambda may
        // only capture effectively final locals.
        Intent[] find = new Intent[1];
        // Each poll taps and takes whatever was started; a null intent or another page means
        // another tap, so the wait ends only on an intent carrying findPage.
        assertTrue(AppHost.runUntil(() -> {
            SignIn.tap(login, "忘记密码");
            find[0] = shadowOf(login).getNextStartedActivity();
            return find[0] != null && findPage.equals(pageOf(find[0]));
        }, WAIT));
        Activity page = AppHost.start(find[0]);
        assertNotNull(page);
    }

    @Test
    public void theLegacyScreenLogsOutAndItsFormAsksForAnAccount() throws Exception {
        Activity main = AppHost.boot();
        // Signs in first so the legacy screen starts signed in, and keeps the token to match
        // against the logout request.
        SignIn.asTester(main);
        String token = MyApplication.userData.login.token;
        // As ActivityControl opens it.
        Activity legacy = AppHost.start(new Intent(main, LoginActivity.class));
        // The screen shows the stored device of the signed-in login once it has filled itself in.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(legacy).contains(MyApplication.userData.login.device), WAIT));
        // The logout button says so.
        android.widget.TextView logout = legacy.findViewById(R.id.logout_logout_btn);
        assertEquals("注销", logout.getText().toString());
        logout.performClick();
        // The page turns into the login form once the stand-in took the token back.
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.field(legacy.getWindow().getDecorView(), "请输入用户名") != null, WAIT));
        assertFalse(MyApplication.userData.login.isLogin);
        // The last user_logout request must carry the token held before logout; the stored login
        // is then reset to an empty name and uid 0.
        assertEquals(token, WebStub.get().requests("user_logout").get(WebStub.get().requests("user_logout").size() - 1).get("token"));
        assertEquals("", MyApplication.userData.login.userName);
        assertEquals("0", MyApplication.userData.login.uid);
        // The form refuses an empty account and takes another one.
        assertToast("请输入用户名", () -> SignIn.tap(legacy, "登录"));
        // With the empty account refused, another account, ada, is typed into the same form.
        SignIn.type(legacy, "请输入用户名", "ada");
        SignIn.type(legacy, "请输入密码", "ada-pass");
        SignIn.tap(legacy, "登录");
        // The sign-in answer comes later, so the shared login state is polled; uid 1001 is the one
        // expected for ada.
        assertTrue(AppHost.runUntil(() -> MyApplication.userData.login.isLogin, WAIT));
        assertEquals("1001", MyApplication.userData.login.uid);
    }

    @Test
    public void registerTakesThePhonesCodeThenAPasswordAndAFreeNickname() throws Exception {
        Activity main = AppHost.boot();
        LoginNewActivity login = SignIn.openLogin(main);
        SignIn.tap(login, "注册");
        // AppHost.follow takes the screen the tap started, here the register page.
        Activity register = AppHost.follow(login, WAIT);
        // A six-digit number is refused with a toast of the field's hint text.
        SignIn.type(register, "请输入11位手机号", "139123");
        assertToast("请输入11位手机号", () -> SignIn.tap(register, "获取验证码"));
        // Builds an 11-digit phone from the low eight decimal digits of nanoTime, zero-padded. For
        // example, 123456789012 gives 56789012 and so 13956789012, so each run likely uses a phone
        // WebStub has not seen.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        SignIn.type(register, "请输入11位手机号", phone);
        SignIn.tap(register, "获取验证码");
        assertTrue(AppHost.runUntil(() -> WebStub.sentCode(phone) != null, WAIT));
        SignIn.type(register, "请输入验证码", WebStub.sentCode(phone));
        // A successful registration also signs the user in.
        assertToast("注册成功", () -> SignIn.tap(register, "注册"));
        assertTrue(AppHost.runUntil(() -> MyApplication.userData.login.isLogin, WAIT));
        // The uid is kept to show that the later nickname step does not change the account.
        String uid = MyApplication.userData.login.uid;
        assertEquals(phone, MyApplication.userData.login.userName);

        Activity password = AppHost.follow(register, WAIT);
        SignIn.type(password, "请输入密码", "abc");
        // A three-character password gets the too-short toast, and the page stays.
        assertToast("密码不能少于6位", () -> SignIn.tap(password, "下一步"));
        SignIn.type(password, "请输入密码", "fresh-pass");
        SignIn.tap(password, "下一步");
        Activity name = AppHost.follow(password, WAIT);
        // The set-password request logged last carries the accepted password.
        List<WebStub.Req> set = WebStub.get().requests("user/v2/ssoext/user_set_password");
        assertEquals("fresh-pass", set.get(set.size() - 1).get("password"));

        // A taken nickname is refused with suggestions; a free one is kept.
        SignIn.type(name, "请输入昵称", "Tester");
        assertToast("This nickname is taken.", () -> SignIn.tap(name, "完成"));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(name).contains("建议：Teste233,Teste520"), WAIT));
        // A nickname from the phone's last six digits: 13956789012 gives N789012.
        String nick = "N" + phone.substring(5);
        SignIn.type(name, "请输入昵称", nick);
        SignIn.tap(name, "完成");
        // The new account's gift (from the hall's real-name reward info) shows before the page closes.
        // (The progress dialog shows first, while the stand-in answers.)
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pop_right) != null, WAIT));
        // The wait above skips the progress dialog by requiring the pop_right button; clicking it
        // lets the page finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_right).performClick();
        assertTrue(AppHost.runUntil(name::isFinishing, WAIT));
        List<WebStub.Req> names = WebStub.get().requests("modify_nick_name");
        assertEquals(nick, names.get(names.size() - 1).get("new_nick_name"));
        // The nickname change keeps the uid the registration gave.
        assertEquals(uid, MyApplication.userData.login.uid);
    }

    /**
     * Fails unless the intent opens BaseWebActivity, then returns the content of the
     * TranBundleData in extra_bundle, which holds the page address in the tests above.
     */
    private static String pageOf(Intent intent) {
        assertEquals(BaseWebActivity.class.getName(), intent.getComponent().getClassName());
        return ((TranBundleData) intent.getSerializableExtra("extra_bundle")).content;
    }
}
