package main.opalyer.business.accountcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.business.loginnew.SignIn;
import webstub.WebStub;

/**
 * The account ban check: each time the app comes back to the foreground it asks the
 * stand-in for the account's status; a banned account (-3) is logged out and told why.
 */
@RunWith(RobolectricTestRunner.class)
public class BanCheckJobsTest {

    /** Long enough for a loaded machine: the app's single upload thread delays its DB tasks. */
    private static final long WAIT = 30000;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * The user leaves the app (home key) and comes back to the main screen. The host leaves the
     * screens it opened started, so the count of started screens is first set to the one on
     * screen, as it is on a phone where the others have closed.
     */
    private static void leaveAndComeBack(Activity main) {
        Instrumentation inst = InstrumentationRegistry.getInstrumentation();
        inst.runOnMainSync(() -> {
            MyApplication.mFinalCount = 1;
            inst.callActivityOnPause(main);
            inst.callActivityOnStop(main);
        });
        assertEquals(0, MyApplication.mFinalCount);
        inst.runOnMainSync(() -> {
            inst.callActivityOnRestart(main);
            inst.callActivityOnStart(main);
            inst.callActivityOnResume(main);
        });
    }

    @Test
    public void aBannedAccountIsLoggedOutWhenTheAppComesBack() throws Exception {
        Activity main = AppHost.boot();
        SignIn.newUser(main);
        int uid = Integer.parseInt(MyApplication.userData.login.uid);
        String token = MyApplication.userData.login.token;

        // Not banned: the check is made and the user stays signed in.
        int checks = WebStub.get().requests("user/v1/prohibit/get_prohibit_status").size();
        leaveAndComeBack(main);
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("user/v1/prohibit/get_prohibit_status").size() > checks, WAIT));
        List<WebStub.Req> asked = WebStub.get().requests("user/v1/prohibit/get_prohibit_status");
        assertEquals(token, asked.get(asked.size() - 1).get("token"));
        AppHost.runUntil(() -> false, 1000);
        assertTrue(MyApplication.userData.login.isLogin);

        WebStub.setBanned(uid, true);
        try {
            ShadowDialog.reset();
            leaveAndComeBack(main);
            assertTrue(AppHost.runUntil(() -> !MyApplication.userData.login.isLogin, WAIT));
            assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing(), WAIT));
            Dialog told = ShadowDialog.getLatestDialog();
            List<String> shown = AppHost.texts(told.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.containsAll(List.of("Your account has been banned for breaking the rules.", "我知道了")));
            assertEquals("", MyApplication.userData.login.userName);
        } finally {
            WebStub.setBanned(uid, false);
        }
    }
}
