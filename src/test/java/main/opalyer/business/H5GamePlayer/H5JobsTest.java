/*
 * Drives the online H5 player end to end. H5GameStart.GameSrart launches the player from the
 * booted main screen, and AppHost.follow brings up the activity it started. The test then reads
 * the URL the player's WebView last loaded and calls the activity registered as the "org_box"
 * JavaScript interface directly, as page script would. The second test swaps the shared static
 * MyApplication.webConfig.urlH5 for its run and restores it in a finally block.
 */
package main.opalyer.business.H5GamePlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;

/**
 * Playing a game online: the H5 player and its JS API.
 */
@RunWith(RobolectricTestRunner.class)
public class H5JobsTest {

    /**
     * Runs once before this class's tests, so every test boots the app against the same served
     * setup.
     */
    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void playOnlineOpensThePlayerOnTheGamesH5Address() throws Exception {
        Activity main = AppHost.boot();
        H5GameStart.GameSrart(main, 900002, "", "Lighthouse Keeper", "ben", 2, "", false);
        // The player is started for a result, so its intent is read with peek, which leaves it
        // queued for AppHost.follow on the next line. The int index 900002 arrives as the string
        // extra "900002".
        Intent sent = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals("900002", sent.getStringExtra("gindex"));
        Activity player = AppHost.follow(main, 30000);
        assertTrue(player instanceof H5GameActicity);
        WebView view = (WebView) player.findViewById(com.yzw.kk.R.id.web_view);
        String url = shadowOf(view).getLastLoadedUrl();
        // The address is the config's H5 base, then the game index as a path segment, then
        // mark=android and drddion carrying the session token, e.g. urlH5 +
        // "/900002?mark=android&drddion=" + token.
        assertTrue(url, url.startsWith(MyApplication.webConfig.urlH5 + "/900002?mark=android&drddion=" + MyApplication.userData.login.token));
        assertTrue(url, url.contains("&ismod=false&groupver=&groupid=&GameVer=0"));
        // The bridge object is the player activity itself, so calling it here stands for page
        // script calling org_box.
        H5GameActicity box = (H5GameActicity) shadowOf(view).getJavascriptInterface("org_box");
        // The app was booted without signing in, so the bridge reports no login.
        assertFalse(box.GetLoginStatus());
        box.newMenuGameDetail(false, 900002);
        Intent detail = shadowOf(player).getNextStartedActivity();
        assertTrue(detail.getComponent().getClassName().endsWith("MenuIntroductionActivity"));
        assertEquals("900002", detail.getStringExtra("gindex"));
        assertEquals("Lighthouse Keeper", detail.getStringExtra("gName"));
        box.newMenuLogin(false);
        Intent login = shadowOf(player).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName().endsWith("LoginNewActivity"));
        // a second tap while the login screen is up opens nothing more
        box.newMenuLogin(false);
        assertEquals(null, shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void withNoH5AddressInTheConfigThePlayerStillSendsTheTokenOverHttps() throws Exception {
        Activity main = AppHost.boot();
        // Signing in first gives a token to look for in the address.
        assertTrue(AppHost.signIn("ada", "ada-pass"));
        String h5 = MyApplication.webConfig.urlH5;
        // a config that names no H5 address leaves the player its own
        MyApplication.webConfig.urlH5 = null;
        try {
            H5GameStart.GameSrart(main, 900002, "", "Lighthouse Keeper", "ben", 2, "", false);
            Activity player = AppHost.follow(main, 30000);
            String url = shadowOf((WebView) player.findViewById(com.yzw.kk.R.id.web_view)).getLastLoadedUrl();
            assertTrue(url, url.startsWith("https://") && url.contains("&drddion=" + MyApplication.userData.login.token));
        } finally {
            // Restored in finally because webConfig is static and the other tests read it.
            MyApplication.webConfig.urlH5 = h5;
        }
    }
}
