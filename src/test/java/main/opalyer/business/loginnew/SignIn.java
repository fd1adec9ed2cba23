package main.opalyer.business.loginnew;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.yzw.kk.R;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.homepager.HomeJobsTest;

/**
 * Signs in through the app's own login screen, as a user does from the "me" tab: its header's
 * avatar opens LoginNewActivity, whose password panel takes the account and the password. For
 * the tests of every area that needs a signed-in user (the stand-in's tester / secret).
 */
public final class SignIn {

    private SignIn() {
    }

    /**
     * From MainActive: the "me" tab, then its header's avatar, which opens the login screen.
     */
    public static LoginNewActivity openLogin(Activity main) {
        main.findViewById(R.id.main_self_ll).performClick();
        AppHost.runUntil(() -> main.findViewById(R.id.home_self_xrv) != null, 30000);
        ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.home_self_xrv)).scrollToPosition(0);
        AppHost.runUntil(() -> shown(main.findViewById(R.id.home_self_xrv_header_face)), 30000);
        main.findViewById(R.id.home_self_xrv_header_face).performClick();
        return (LoginNewActivity) AppHost.follow(main, 30000);
    }

    /**
     * Signs in as the stand-in's tester from MainActive and comes back to it (resumed, as
     * Android resumes it when the login screen closes). Returns the login screen.
     */
    public static LoginNewActivity asTester(Activity main) {
        return withPassword(main, "tester", "secret");
    }

    public static LoginNewActivity withPassword(Activity main, String account, String password) {
        LoginNewActivity login = openLogin(main);
        byPassword(login, account, password);
        assertTrue("the login screen did not close", AppHost.runUntil(login::isFinishing, 30000));
        assertTrue(MyApplication.userData.login.isLogin);
        resume(main);
        return login;
    }

    /**
     * Signs in a new account (a phone the stand-in has not seen) by the SMS quick login, with the
     * code the stand-in sent, and comes back to MainActive. Returns the new account's phone.
     */
    public static String newUser(Activity main) {
        LoginNewActivity login = openLogin(main);
        String phone = "137" + String.format("%08d", System.nanoTime() % 100000000L);
        type(login, "请输入11位手机号", phone);
        tap(login, "获取验证码");
        assertTrue(AppHost.runUntil(() -> webstub.WebStub.sentCode(phone) != null, 30000));
        type(login, "请输入验证码", webstub.WebStub.sentCode(phone));
        tap(login, "登录");
        assertTrue("the login screen did not close", AppHost.runUntil(login::isFinishing, 30000));
        assertTrue(MyApplication.userData.login.isLogin);
        resume(main);
        return phone;
    }

    /**
     * On the login screen: its password tab, the account and the password typed into the fields
     * that ask for them, then its 登录, each touched where it shows.
     */
    public static void byPassword(Activity login, String account, String password) {
        tap(login, "密码登录");
        type(login, "请输入用户名", account);
        type(login, "请输入密码", password);
        tap(login, "登录");
    }

    /**
     * Touches the screen's field that asks for hint with a finger, then types text into it.
     */
    public static void type(Activity screen, String hint, String text) {
        HomeJobsTest.fill(screen.getWindow().getDecorView(), hint, text);
    }

    /**
     * Touches the screen's shown words with a finger: those of its own part first, then those of
     * its title bar (whose title may say the same as a button below it).
     */
    public static void tap(Activity screen, String caption) {
        View view = HomeJobsTest.find(screen.findViewById(R.id.fill_Layout), caption);
        if (view == null) {
            view = HomeJobsTest.find(screen.getWindow().getDecorView(), caption);
        }
        assertNotNull("no shown view says " + caption, view);
        AppHost.tap(view);
    }

    /**
     * Pauses and resumes an activity, as Android does when a screen above it closes.
     */
    public static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        });
        AppHost.runUntil(() -> false, 500);
    }

    private static boolean shown(View v) {
        return v != null && v.isShown();
    }
}
