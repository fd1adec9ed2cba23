/*
 * Tests how the app handles a session that has already ended. A user signs in against the local
 * web server, and signOutElsewhere ends that session with a direct HTTP call. The app's next
 * answer should then sign the user out and bring a new guest token. ComUOfflineManager.send feeds
 * a response's JSON straight in, and setListener decides whether a screen hears the notice.
 * Broadcasts on FILTER, carrying a TYPE extra, deliver other events to the main screen.
 */
package main.opalyer.splash.CommentUserOfflineReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.yzw.kk.R;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import webstub.WebStub;

/**
 * The app's event bus: a response telling the app that its session has ended logs the user out
 * and refreshes the screens; the other events reach the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * Another device signs the same session out, as the stand-in's users would.
     */
    private static void signOutElsewhere(String token) throws Exception {
        // The token is URL-encoded so that any reserved characters in it survive the query string.
        URL url = new URL(WebStub.get().base() + "/api?action=user_logout&token=" + URLEncoder.encode(token, "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        try (InputStream in = c.getInputStream()) {
            // Reading the body to its end makes the logout request complete before the test
            // carries on.
            while (in.read() >= 0) {
                // the answer is not needed
            }
        }
    }

    @Test
    public void aSessionEndedElsewhereLogsTheUserOut() throws Exception {
        Activity main = AppHost.boot();
        // A guest's answers carry no session to end.
        assertFalse(MyApplication.userData.login.isLogin);

        assertTrue(AppHost.signIn("cleo", "cleo-pass"));
        String token = MyApplication.userData.login.token;
        // The server knows "cleo" as uid 1004; later checks test for that uid being gone.
        assertEquals("1004", MyApplication.userData.login.uid);
        signOutElsewhere(token);
        // Clearing the request log means the token check below sees only requests made after the
        // session ended.
        WebStub.get().clearRequests();

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), DetailRevisionNewPager.class);
        detail.putExtra("gindex", "900004");
        detail.putExtra("gName", "The Clockwork Fox");
        AppHost.start(detail);
        // Opening a game detail makes the app call the server with the dead token; its answer
        // should sign the user out within 30 s.
        assertTrue(AppHost.runUntil(() -> !MyApplication.userData.login.isLogin, 30000));
        // Both must hold: the token has changed, and a request whose action names a token was
        // sent, meaning the app fetched a fresh one.
        assertTrue(AppHost.runUntil(() -> !token.equals(MyApplication.userData.login.token)
                && WebStub.get().requests().stream().anyMatch(r -> r.action.contains("token")), 30000));
        assertNotEquals("1004", MyApplication.userData.login.uid);
    }

    @Test
    public void aNoticeNoScreenHeardDoesNotBlockTheNextOne() throws Exception {
        Activity main = AppHost.boot();
        assertTrue(AppHost.signIn("cleo", "cleo-pass"));
        signOutElsewhere(MyApplication.userData.login.token);
        ComUOfflineManager manager = ComUOfflineManager.NewInstance();
        // The manager's private receiver is read so the test can wait on its isLoading flag.
        ComUOfflineReceiver receiver = (ComUOfflineReceiver) field(manager, "comUOfflineReceiver");
        // A session-ended notice while no screen listens, as between the splash and the main screen.
        manager.setListener(null);
        manager.send("{\"common\":{\"login_status\":-1},\"data\":{}}");
        // With no listener the notice is dropped and the user stays signed in, but isLoading must
        // drop back to false so the next notice is not ignored.
        AppHost.runUntil(() -> !receiver.isLoading, 3000);
        assertTrue(MyApplication.userData.login.isLogin);

        // The same notice sent again, with the main screen as listener, now signs the user out.
        manager.setListener((UpdateUIListenner) main);
        manager.send("{\"common\":{\"login_status\":-1},\"data\":{}}");
        assertTrue(AppHost.runUntil(() -> !MyApplication.userData.login.isLogin
                && !"1004".equals(MyApplication.userData.login.uid), 30000));
    }

    @Test
    public void theBusEventsReachTheMainScreen() throws Exception {
        Activity main = AppHost.boot();
        ViewPager pager = (ViewPager) field(main, "viewPager");
        pager.setCurrentItem(0);
        // Starting from page 0 shows that the event itself moves the pager to the self centre,
        // index 4.
        ComUOfflineManager.NewInstance().intentTOSelfCenter();
        AppHost.runUntil(() -> false, 300);
        assertEquals(4, pager.getCurrentItem());

        // A response without "common", or from a guest, sends no event.
        ComUOfflineManager.NewInstance().send("{\"status\":1,\"data\":{}}");
        ComUOfflineManager.NewInstance().send("{\"common\":{\"login_status\":-1},\"data\":{\"token\":\"x\"}}");
        AppHost.runUntil(() -> false, 300);
        // The token "x" in the second answer must not be taken up.
        assertNotEquals("x", MyApplication.userData.login.token);
    }

    @Test
    public void theRefreshEventRedrawsTheMeTab() throws Exception {
        Activity main = AppHost.boot();
        main.findViewById(R.id.main_self_ll).performClick();
        // The header name only exists once the tab's content has been built.
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.home_self_xrv_header_name) != null, 30000));
        TextView name = main.findViewById(R.id.home_self_xrv_header_name);
        // Signed in away from the tab, the tab still shows the guest until it is told to refresh.
        assertTrue(AppHost.signIn("cleo", "cleo-pass"));
        // A full second passes, so an unchanged name means the tab really was not refreshed, not
        // that it was still loading.
        AppHost.runUntil(() -> false, 1000);
        assertNotEquals("Cleo", name.getText().toString());

        // Only the TYPE extra set to ACCOUNT_REFRESH_SELF selects the redraw of the self tab.
        Intent refresh = new Intent(ComUOfflineManager.FILTER);
        refresh.putExtra(ComUOfflineManager.TYPE, ComUOfflineManager.ACCOUNT_REFRESH_SELF);
        main.sendBroadcast(refresh);
        assertTrue(AppHost.runUntil(() -> "Cleo".equals(name.getText().toString()), 3000));
    }

    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
