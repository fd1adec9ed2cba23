package main.opalyer.business.bindsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.business.accountsafe.AccountSafeActivity;
import main.opalyer.business.bindsecurity.fragments.bind.BindFragment;
import main.opalyer.business.bindsecurity.fragments.identity.IdentityVerifyFragment;
import main.opalyer.business.loginnew.SignIn;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.self.SelfRows;
import webstub.WebStub;

/**
 * Account safety: a new account, signed in by SMS, binds an e-mail, another phone and a
 * security question, each after the identity check by a code sent to the phone it has bound.
 */
@RunWith(RobolectricTestRunner.class)
public class BindSecurityJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
        // Spinners select as on a phone: the listener hears of a selection once it is laid out.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void restore() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void anEmailBindsAfterTheCodeSentToTheBoundPhone() throws Exception {
        Activity main = AppHost.boot();
        String phone = SignIn.newUser(main);
        AccountSafeActivity safe = openSafe(main, phone);
        assertEquals("更换绑定", text(safe, R.id.accountsafe_bind_phone_tv));
        assertEquals("去绑定", text(safe, R.id.accountsafe_bind_email_tv));

        Intent open = click(safe, R.id.accountsafe_bind_email_rv);
        assertEquals(2, open.getIntExtra("ver_type", -1));
        Activity bind = AppHost.start(open);
        assertTrue(AppHost.texts(bind).contains("通过手机验证"));
        assertTrue(AppHost.texts(bind).contains(mask(phone)));
        // An empty code is refused before anything is sent.
        int asked = WebStub.get().requests("user_confrim_indentity").size();
        assertEquals("验证码不能为空", toastAfter(() -> HomeJobsTest.click(page(bind, IdentityVerifyFragment.class), "下一步")));
        assertEquals(asked, WebStub.get().requests("user_confrim_indentity").size());
        identify(bind, phone);
        assertTrue(AppHost.texts(bind).contains("绑定邮箱"));

        String email = "m" + System.nanoTime() % 100000000L + "@example.com";
        View form = page(bind, BindFragment.class);
        HomeJobsTest.fill(form, "请输入邮箱", email);
        HomeJobsTest.click(form, "获取验证码");
        assertTrue(AppHost.runUntil(() -> WebStub.sentCode(email) != null, 30000));
        HomeJobsTest.fill(form, "请输入验证码", WebStub.sentCode(email));
        assertEquals("绑定成功", toastAfter(() -> HomeJobsTest.click(form, "提交")));
        assertTrue(bind.isFinishing());
        List<WebStub.Req> sent = WebStub.get().requests("bind_account_security");
        assertEquals("1", sent.get(sent.size() - 1).get("handler_type"));

        shadowOf(safe).receiveResult(open, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        String shown = email.substring(0, 3) + "***@example.com";
        assertEquals(shown, text(safe, R.id.accountsafe_email_tv));
        assertEquals("更换绑定", text(safe, R.id.accountsafe_bind_email_tv));
        // The server keeps it: the page opened again shows it bound.
        safe.finish();
        AccountSafeActivity again = (AccountSafeActivity) AppHost.start(new Intent(main, AccountSafeActivity.class));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(again).contains(shown), 30000));
        assertEquals("更换绑定", text(again, R.id.accountsafe_bind_email_tv));
    }

    @Test
    public void thePhoneChangesToAFreeNumberOnly() throws Exception {
        Activity main = AppHost.boot();
        String phone = SignIn.newUser(main);
        AccountSafeActivity safe = openSafe(main, phone);
        Intent open = click(safe, R.id.accountsafe_bind_phone_rv);
        assertEquals(1, open.getIntExtra("ver_type", -1));
        Activity bind = AppHost.start(open);
        identify(bind, phone);
        assertTrue(AppHost.texts(bind).contains("更换绑定手机"));

        // A number bound to another account gets the server's notice and no code.
        View form = page(bind, BindFragment.class);
        HomeJobsTest.fill(form, "请输入手机号码", "13800000011");
        int codes = WebStub.get().requests("user_get_indentity").size();
        HomeJobsTest.click(form, "获取验证码");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(dialogRoot()).contains("This phone is bound to an account already."), 30000));
        assertEquals(codes, WebStub.get().requests("user_get_indentity").size());

        String fresh = "136" + String.format("%08d", System.nanoTime() % 100000000L);
        HomeJobsTest.fill(form, "请输入手机号码", fresh);
        HomeJobsTest.click(form, "获取验证码");
        assertTrue(AppHost.runUntil(() -> WebStub.sentCode(fresh) != null, 30000));
        HomeJobsTest.fill(form, "请输入验证码", WebStub.sentCode(fresh));
        assertEquals("绑定成功", toastAfter(() -> HomeJobsTest.click(form, "提交")));
        List<WebStub.Req> sent = WebStub.get().requests("bind_account_security");
        assertEquals("2", sent.get(sent.size() - 1).get("handler_type"));

        shadowOf(safe).receiveResult(open, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals(fresh.substring(0, 3) + "***" + fresh.substring(8), text(safe, R.id.accountsafe_phone_tv));
        safe.finish();
        AccountSafeActivity again = (AccountSafeActivity) AppHost.start(new Intent(main, AccountSafeActivity.class));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(again).contains(mask(fresh)), 30000));
    }

    @Test
    public void aSecurityQuestionIsSetWithAnAnswerAndThenShown() throws Exception {
        Activity main = AppHost.boot();
        String phone = SignIn.newUser(main);
        AccountSafeActivity safe = openSafe(main, phone);
        // With no question set its row is hidden; the intent its click sends: ver_type 3, bind_type 2.
        assertEquals(View.GONE, safe.findViewById(R.id.accountsafe_pwdque_rv).getVisibility());
        Intent open = click(safe, R.id.accountsafe_bind_phone_rv);
        open.putExtra("ver_type", 3);
        open.putExtra("bind_type", 2);
        Activity bind = AppHost.start(open);
        identify(bind, phone);
        assertTrue(AppHost.texts(bind).contains("设置密保问题"));

        Spinner questions = (Spinner) bind.findViewById(R.id.bind_que_question_sp);
        assertTrue(AppHost.runUntil(() -> questions.getCount() == 7, 30000));
        questions.setSelection(2);
        String question = (String) questions.getItemAtPosition(2);
        // The empty answer is refused; meanwhile the spinner lays out and reports the choice.
        assertEquals("答案不能为空", toastAfter(() -> bind.findViewById(R.id.bind_que_put_btn).performClick()));
        ((EditText) bind.findViewById(R.id.bind_que_answer_et)).setText("Sam");
        assertEquals("绑定成功", toastAfter(() -> bind.findViewById(R.id.bind_que_put_btn).performClick()));
        WebStub.Req sent = last("bind_account_security");
        assertEquals("3", sent.get("send_addr"));
        assertEquals("custom", sent.get("model"));

        shadowOf(safe).receiveResult(open, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals(View.VISIBLE, safe.findViewById(R.id.accountsafe_pwdque_rv).getVisibility());
        assertEquals(question, text(safe, R.id.accountsafe_pwdque_tv));
        safe.finish();
        AccountSafeActivity again = (AccountSafeActivity) AppHost.start(new Intent(main, AccountSafeActivity.class));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(again).contains(question), 30000));
        assertEquals("更换绑定", text(again, R.id.accountsafe_have_que_tv));
    }

    /**
     * An account with no login name (Dora, signed in by her number): settings hide the password
     * row and account safety's rows open the anonymity binding, which refuses a phone bound to
     * another account and binds a free one with a password; the account is then named by it.
     */
    @Test
    public void anAccountWithNoLoginNameBindsAPhoneAndAPassword() throws Exception {
        Activity main = AppHost.boot();
        SignIn.withPassword(main, "1005", "dora-pass");
        // the me tab asks whether the account has a login name
        assertTrue(AppHost.runUntil(() -> MyApplication.userData.isUnnamed, 30000));
        SelfRows.click(main, "设置");
        Activity settings = AppHost.follow(main, 30000);
        assertEquals(View.GONE, settings.findViewById(R.id.settings_modify_password_layout).getVisibility());
        HomeJobsTest.click(settings.getWindow().getDecorView(), "账号安全");
        AccountSafeActivity safe = (AccountSafeActivity) AppHost.follow(settings, 30000);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(safe).contains(safe.getString(R.string.accountsafe_tip2)), 30000));
        // the phone row, touched once the page has its state, opens the binding dialog
        View[] form = new View[1];
        assertTrue(AppHost.runUntil(() -> {
            AppHost.tap(safe.findViewById(R.id.accountsafe_bind_phone_rv));
            form[0] = HomeJobsTest.field(dialogRoot(), "请输入手机号码") != null ? dialogRoot() : null;
            return form[0] != null;
        }, 30000));
        // it reads as it is sent: phone, get code, code, password and again (hidden), then 提交
        EditText phone = HomeJobsTest.field(form[0], "请输入手机号码");
        assertEquals(java.util.Arrays.asList("请输入手机号码", "获取验证码", "请输入验证码", "请输入密码", "请再次输入密码", "提交"),
                HomeJobsTest.says((View) phone.getParent()));
        assertTrue(HomeJobsTest.field(form[0], "请再次输入密码").getTransformationMethod() instanceof PasswordTransformationMethod);
        // the get-code control is a finger's size (48dp square at least)
        View getCode = HomeJobsTest.find(form[0], "获取验证码");
        float dp = getCode.getResources().getDisplayMetrics().density;
        assertTrue(getCode.getWidth() + "x" + getCode.getHeight(), getCode.getWidth() >= 48 * dp && getCode.getHeight() >= 48 * dp);

        // Ada's phone: the server's notice, and no code is sent
        HomeJobsTest.fill(form[0], "请输入手机号码", "13800000011");
        int codes = WebStub.get().requests("user_get_indentity").size();
        HomeJobsTest.click(form[0], "获取验证码");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(dialogRoot()).contains("This phone is bound to an account already."), 30000));
        assertEquals(codes, WebStub.get().requests("user_get_indentity").size());
        HomeJobsTest.click(dialogRoot(), safe.getString(R.string.my_badge_close));

        String fresh = "135" + String.format("%08d", System.nanoTime() % 100000000L);
        HomeJobsTest.fill(form[0], "请输入手机号码", fresh);
        HomeJobsTest.click(form[0], "获取验证码");
        assertTrue(AppHost.runUntil(() -> WebStub.sentCode(fresh) != null, 30000));
        HomeJobsTest.fill(form[0], "请输入验证码", WebStub.sentCode(fresh));
        HomeJobsTest.fill(form[0], "请输入密码", "dora-new-1");
        HomeJobsTest.fill(form[0], "请再次输入密码", "dora-new-1");
        assertEquals("绑定成功", toastAfter(() -> HomeJobsTest.click(form[0], "提交")));
        // the binding's reward, closed at its 关闭, closes the page
        assertTrue(AppHost.runUntil(() -> AppHost.texts(dialogRoot()).contains("实名认证成功，奖励已发放"), 30000));
        HomeJobsTest.click(dialogRoot(), "关闭");
        assertTrue(safe.isFinishing());
        shadowOf(settings).receiveResult(safe.getIntent(), shadowOf(safe).getResultCode(), shadowOf(safe).getResultIntent());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.settings_modify_password_layout).getVisibility());

        // the server holds it: signed in again from settings by the phone and the new password,
        // the account is named by its phone
        AppHost.tap(settings.findViewById(R.id.settings_logout_btn));
        Activity login = AppHost.follow(settings, 30000);
        SignIn.byPassword(login, fresh, "dora-new-1");
        assertTrue(AppHost.runUntil(login::isFinishing, 30000));
        int checked = WebStub.get().requests("check_unnamed_user").size();
        shadowOf(settings).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("check_unnamed_user").size() > checked
                && fresh.equals(MyApplication.userData.loginName), 30000));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.settings_modify_password_layout).getVisibility());
    }

    /**
     * The "me" tab's settings row, then its account-safety row; waits for the bound phone.
     */
    private static AccountSafeActivity openSafe(Activity main, String phone) {
        SelfRows.click(main, "设置");
        Activity settings = AppHost.follow(main, 30000);
        AppHost.runUntil(() -> !WebStub.get().requests("check_unnamed_user").isEmpty(), 30000);
        AppHost.runUntil(() -> false, 300);
        HomeJobsTest.click(settings.getWindow().getDecorView(), "账号安全");
        AccountSafeActivity safe = (AccountSafeActivity) AppHost.follow(settings, 30000);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(safe).contains(mask(phone)), 30000));
        return safe;
    }

    /**
     * Clicks a row until the page, done asking whether a check is needed, opens the binding.
     */
    private static Intent click(Activity safe, int row) {
        // screens started earlier (the new user's profile set-up) are not this click's
        while (shadowOf(safe).getNextStartedActivity() != null) {
        }
        assertTrue(AppHost.runUntil(() -> {
            safe.findViewById(row).performClick();
            return shadowOf(safe).peekNextStartedActivity() != null;
        }, 30000));
        Intent open = shadowOf(safe).getNextStartedActivity();
        assertEquals(BindSecurityActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("needvertify", false));
        return open;
    }

    /**
     * The identity check: a code to the bound phone, typed back, moves to the bind page.
     */
    private static void identify(Activity bind, String phone) {
        assertTrue(AppHost.runUntil(() -> page(bind, IdentityVerifyFragment.class) != null, 30000));
        View check = page(bind, IdentityVerifyFragment.class);
        int before = WebStub.get().requests("user_get_indentity").size();
        HomeJobsTest.click(check, "获取验证码");
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("user_get_indentity").size() > before
                && WebStub.sentCode(phone) != null, 30000));
        HomeJobsTest.fill(check, "请输入验证码", WebStub.sentCode(phone));
        HomeJobsTest.click(check, "下一步");
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) bind.findViewById(R.id.bind_security_vp);
        assertTrue("still on the identity check: " + ShadowToast.getTextOfLatestToast(),
                AppHost.runUntil(() -> pager.getCurrentItem() == 1, 30000));
        assertEquals("mobile", last("user_confrim_indentity").get("model"));
    }

    /**
     * The binding screen's page of that kind (the identity check or the binding form).
     */
    private static View page(Activity bind, Class<?> kind) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) bind).getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static WebStub.Req last(String action) {
        List<WebStub.Req> sent = WebStub.get().requests(action);
        return sent.get(sent.size() - 1);
    }

    private static String toastAfter(Runnable click) {
        ShadowToast.reset();
        click.run();
        AppHost.runUntil(() -> ShadowToast.getLatestToast() != null, 30000);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View dialogRoot() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d == null ? new View(org.robolectric.RuntimeEnvironment.getApplication()) : d.getWindow().getDecorView();
    }

    private static String mask(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
