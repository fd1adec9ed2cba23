package main.opalyer.business.login.bindorg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.yzw.kk.R;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.business.login.thirdlogin.data.DThirdUserInfo;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.business.loginnew.SignIn;
import webstub.WebStub;

/**
 * Binding a third-party account to a site account: the bind screen as the login screen
 * opens it, its two answers back to the login screen, and the sign-in stand-in that answers
 * cancelled, so nothing gets bound and the user stays signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class BindJobsTest {

    /** Long enough for a loaded machine: the app's single upload thread delays its DB tasks. */
    private static final long WAIT = 30000;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    private static void toast(String text, Runnable action) {
        ShadowToast.reset();
        action.run();
        assertTrue("no toast " + text + "; last " + ShadowToast.getTextOfLatestToast(),
                AppHost.runUntil(() -> ShadowToast.showedToast(text), WAIT));
    }

    /**
     * Opens the bind screen as the login screen does when a third-party account has no site
     * account yet, lets the user answer it, and hands its result back to the login screen.
     */
    private static Intent bind(LoginNewActivity login, DThirdUserInfo who, String user, String password) {
        Activity bind = AppHost.start(new Intent(login, LoginBindActivity.class).putExtra("userinfo", who));
        assertTrue(AppHost.texts(bind).contains(who.nickName));
        assertTrue(AppHost.texts(bind).contains("绑定已有账号后，可用" + who.platPormName + "登录"));
        if (user == null) {
            SignIn.tap(bind, "直接登录");
        } else {
            SignIn.tap(bind, "绑定已有账号");
            assertEquals(View.VISIBLE, bind.findViewById(R.id.input_layout).getVisibility());
            SignIn.type(bind, "请输入用户名", user);
            SignIn.type(bind, "请输入密码", password);
            SignIn.tap(bind, "登录");
        }
        assertTrue(bind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        return shadowOf(bind).getResultIntent();
    }

    @Test
    public void theBindScreenAnswersTheLoginScreenButACancelledSignInBindsNothing() throws Exception {
        Activity main = AppHost.boot();
        LoginNewActivity login = SignIn.openLogin(main);
        // The QQ sign-in stand-in answers cancelled: there is no third-party identity to bind.
        toast("登录取消", () -> SignIn.tap(login, "QQ"));
        DThirdUserInfo who = new DThirdUserInfo("Penguin Pal", "openid-77", "", "QQ", "", "1", "");
        int bindings = WebStub.get().requests("user_quick_binding_login").size();

        // An existing account without its name is refused by the login screen.
        Intent empty = bind(login, who, "", "");
        assertEquals(1, empty.getIntExtra("type", -1));
        toast("请输入用户名", () -> shadowOf(login).callOnActivityResult(1304, Activity.RESULT_OK, empty));
        Intent shortOne = bind(login, who, "tester", "abc");
        toast("请输入密码", () -> shadowOf(login).callOnActivityResult(1304, Activity.RESULT_OK, shortOne));

        // A right account, or going on as the third-party user: with the sign-in cancelled
        // there is nothing to bind it to, so nothing is sent and the user stays signed out.
        Intent right = bind(login, who, "tester", "secret");
        assertEquals("secret", right.getStringExtra("password"));
        shadowOf(login).callOnActivityResult(1304, Activity.RESULT_OK, right);
        Intent visitor = bind(login, who, null, null);
        assertEquals(0, visitor.getIntExtra("type", -1));
        shadowOf(login).callOnActivityResult(1304, Activity.RESULT_OK, visitor);
        AppHost.runUntil(() -> false, 1000);
        assertEquals(bindings, WebStub.get().requests("user_quick_binding_login").size());
        assertFalse(MyApplication.userData.login.isLogin);
        assertFalse(login.isFinishing());
    }
}
