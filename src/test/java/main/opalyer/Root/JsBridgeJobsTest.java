/*
 * Calls the org_box JavaScript interface straight from Java, as a page in the in-app browser
 * would. open() boots the app, routes a WebStub page into the browser and takes the object
 * registered as "org_box" from the shadow WebView; each test then calls it and reads the outcome
 * from intents the activity started, from the last URL loaded into the WebView (the bridge answers
 * the page through javascript: URLs), from the local greenDAO table, or from requests recorded by
 * WebStub. network() takes the active network away and puts it back, keeping it in a static field
 * in between.
 */
package main.opalyer.Root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.db.OrgGreenDaoUtil;
import main.opalyer.localnotify.db.Bean.ImportantGames;
import webstub.WebStub;

/**
 * The JS bridge (org_box) as a page loaded in the in-app browser calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * Both fields are set by open(), so started() and any check on the WebView only work after it.
     */
    private Activity web;
    private WebView view;

    /**
     * The app's start, then a page of the stand-in opened in the in-app browser as the app's
     * router opens it; returns the object the page sees as org_box.
     */
    private JSInterface open(String page) throws Exception {
        Activity main = AppHost.boot();
        ActivityControl.openUrl(main, page, "", WebStub.get().base() + "/page/" + page, "");
        // follow waits up to 30 seconds for the activity openUrl starts; the instanceof check
        // makes sure the router chose the in-app browser.
        web = AppHost.follow(main, 30000);
        assertTrue(web instanceof BaseWebActivity);
        view = (WebView) web.findViewById(com.yzw.kk.R.id.web_view);
        // If nothing is registered under "org_box", Robolectric returns null here and the test's
        // first bridge call fails.
        return (JSInterface) shadowOf(view).getJavascriptInterface("org_box");
    }

    private Intent started() {
        // The 200 ms lets posted bridge work start its activity; getNextStartedActivity gives null
        // when nothing was started, which the OpenFriendly check relies on.
        AppHost.runUntil(() -> false, 200);
        return shadowOf(web).getNextStartedActivity();
    }

    /**
     * Holds the active network taken by network(false) so network(true) can restore it; calling on
     * before off would set the active network to null.
     */
    private static android.net.NetworkInfo saved;

    /**
     * Takes the phone's network away (none active) or gives it back.
     */
    static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.AppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            saved = cm.getActiveNetworkInfo();
            shadowOf(cm).setActiveNetworkInfo(null);
        } else {
            shadowOf(cm).setActiveNetworkInfo(saved);
        }
    }

    @Test
    public void appAndSessionInfo() throws Exception {
        JSInterface box = open("session_info");
        // Checked before sign-in, so the false status is the signed-out state.
        assertFalse(box.GetLoginStatus());
        assertEquals(MyApplication.userData.login.token, box.GetLoginToken());
        assertTrue(box.GetVer() > 0);
        assertEquals(box.GetVer(), box.getVer());
        JSONObject base = new JSONObject(box.getBoxBase());
        assertEquals(MyApplication.appInfo.getPackageName(), base.getString("pack_name"));
        assertTrue(base.has("channel"));

        assertTrue(AppHost.signIn("ada", "ada-pass"));
        assertTrue(box.GetLoginStatus());
        assertEquals("1001", box.GetUid());
        assertEquals("ada", box.GetUname());
        assertEquals(MyApplication.userData.login.token, new JSONObject(box.judgeIsNewUserParams()).getString("token"));
        // checkNet is positive with an active network and 0 with none, as the next two lines show.
        assertTrue(box.checkNet() > 0);
        network(false);
        assertEquals(0, box.checkNet());
        // Restored at once so later bridge calls in this test see a network again.
        network(true);
    }

    @Test
    public void navigationOpensTheScreensThePageAsksFor() throws Exception {
        JSInterface box = open("navigation");
        box.OpenGameDetail("900002");
        Intent detail = started();
        assertEquals("main.opalyer.business.detailspager.DetailRevisionNewPager", detail.getComponent().getClassName());
        assertEquals("900002", detail.getStringExtra("gindex"));

        box.intentToTid(12, "Fantasy");
        Intent channel = started();
        assertEquals("12", channel.getStringExtra("tid"));
        assertEquals("Fantasy", channel.getStringExtra("tName"));

        // A uid that is not a number starts no screen; only the numeric "1002" opens the friend
        // page.
        box.OpenFriendly("ben", "not-a-uid");
        assertNull(started());
        box.OpenFriendly("ben", "1002");
        Intent friend = started();
        assertEquals("1002", friend.getStringExtra("uid"));

        box.Login();
        ShadowActivity.IntentForResult login = shadowOf(web).getNextStartedActivityForResult();
        // The login screen is started for a result with request code 1108, so the browser can
        // react when it returns.
        assertEquals(1108, login.requestCode);
        assertTrue(login.intent.getComponent().getClassName().endsWith("LoginNewActivity"));

        box.Close();
        // Close finishes the browser activity rather than going back in the page.
        assertTrue(web.isFinishing());
    }

    @Test
    public void playTrackingKeepsImportantGamesInTheLocalDatabase() throws Exception {
        JSInterface box = open("tracking");
        // The index lies within 999 of 907000 and changes between runs, so a row left in the
        // database earlier is unlikely to match; with nanoTime % 1000 = 421 it is 907421 and the
        // row key 902421.
        final long gindex = 907000L + (System.nanoTime() % 1000);
        // the bridge's first value is the row's key, its second the game's index
        box.insertImportantGames(gindex - 5000, gindex, "Tracked story", "/tmp/icon.png");
        assertTrue(AppHost.runUntil(() -> OrgGreenDaoUtil.queryImportantGame(gindex) != null, 30000));
        assertEquals("Tracked story", OrgGreenDaoUtil.queryImportantGame(gindex).getGameName());
        box.updateGameTime(gindex, 60L);
        assertTrue(AppHost.runUntil(() -> OrgGreenDaoUtil.queryImportantGame(gindex).getGameTime() == 60L, 30000));
        box.updateGameTime(gindex, 30L);
        // Times add up: 60 then 30 gives 90, not the last value sent.
        assertTrue(AppHost.runUntil(() -> OrgGreenDaoUtil.queryImportantGame(gindex).getGameTime() == 90L, 30000));
        box.browseImportantGame(gindex);
        assertTrue(AppHost.runUntil(() -> OrgGreenDaoUtil.queryImportantGame(gindex).getIsBrowse() == 1L, 30000));
        box.updateGameTime(gindex + 1, 30L);
        // Updating the time of an index with no row creates none.
        assertNull(OrgGreenDaoUtil.queryImportantGame(gindex + 1));
    }

    @Test
    public void sendingFlowersFromThePageEndsWithResult48() throws Exception {
        JSInterface box = open("flower_event");
        assertTrue(AppHost.signIn("ben", "ben-pass"));
        network(false);
        box.buyDirect("flower", "900003", 2, 900003, false, 0);
        AppHost.runUntil(() -> false, 300);
        // Off line the purchase ends at once with payFinish('false') sent to the page.
        assertEquals("javascript:payFinish('false')", shadowOf(view).getLastLoadedUrl());
        network(true);
        WebStub.get().clearRequests();
        box.buyDirect("flower", "900003", 2, 900003, false, 0);
        assertTrue(AppHost.runUntil(() -> "javascript:payFinish('true')".equals(shadowOf(view).getLastLoadedUrl()), 30000));
        // The flower count 2 from the page reaches the server as num.
        assertEquals("2", WebStub.get().requests("send_flower").get(0).get("num"));
        web.finish();
        assertEquals(BaseWebActivity.BASE_WEB_PAY_SUCESS, shadowOf(web).getResultCode());
        // Finishing after a paid sending returns BASE_WEB_PAY_SUCESS and the flower count 2 to the
        // caller.
        assertEquals(2, shadowOf(web).getResultIntent().getIntExtra("flower", 0));
    }

    @Test
    public void paymentsFromThePageEndUnpaid() throws Exception {
        JSInterface box = open("pay_event");
        assertTrue(AppHost.signIn("cleo", "cleo-pass"));
        WebStub.get().clearRequests();
        box.callPay("alipay");
        assertTrue(AppHost.runUntil(() -> "javascript:tipSHow('false')".equals(shadowOf(view).getLastLoadedUrl()), 30000));
        // The open_token request carries payee_uid 1004, and the page later hears tipSHow('false')
        // because the payment is never completed.
        assertEquals("1004", WebStub.get().requests("/u/open_token").get(0).get("payee_uid"));
        web.finish();
        assertEquals(1, shadowOf(web).getResultCode());
    }

    @Test
    public void sharingFromThePageEndsCancelled() throws Exception {
        JSInterface box = open("share_event");
        // is_share true in the page's JSON is what makes the share icon visible.
        box.h5PagerShare("{\"is_share\":true,\"title\":\"Spring\",\"img\":\"\",\"content\":\"c\",\"wb_content\":\"w\"}");
        AppHost.runUntil(() -> false, 300);
        assertEquals(android.view.View.VISIBLE, web.findViewById(com.yzw.kk.R.id.iv_share).getVisibility());
        assertTrue(AppHost.signIn("ada", "ada-pass"));
        // QQ: the share stand-in ends every share cancelled, and the page hears 0
        box.commonShare(WebStub.get().base() + "/page/share_event", "Spring", "", "A spring page", "3");
        // Only 3 seconds are allowed, since a cancelled share is expected to report back quickly.
        assertTrue(AppHost.runUntil(() -> "javascript:androidDLFCallback(0)".equals(shadowOf(view).getLastLoadedUrl()), 3000));
    }

    @Test
    public void theAppWallChecksAndOpensApks() throws Exception {
        JSInterface box = open("app_wall");
        // An empty package name gives 0; the app's own package gives 1 because it is installed,
        // and an unknown one gives 0.
        assertEquals(0, box.checkApkExist("", 5));
        assertEquals(1, box.checkApkExist(web.getPackageName(), 5));
        assertEquals(0, box.checkApkExist("com.example.absent", 5));
        // The assertions show the address is handed to an ACTION_VIEW intent rather than fetched,
        // so the unreachable port 1 is never contacted.
        box.downloadApk("http://127.0.0.1:1/app.apk", 5, 100L, "1");
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:1/app.apk", view.getDataString());
    }
}
