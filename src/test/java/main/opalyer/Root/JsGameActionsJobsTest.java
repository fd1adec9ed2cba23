/*
 * Drives the bridge object that the in-app browser registers as org_box, calling it the way a
 * loaded page would. It then checks what each call does: which screen it starts and with which
 * request code, which dialog or toast it shows, which requests reach the local web server, and
 * which javascript: URL is loaded back into the page. Each test first calls open, which sets the
 * shared web and view fields. startedForResult and pageHeard read those fields, so open must run
 * before them.
 */
package main.opalyer.Root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import engine.oplayer.LocalGame;
import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.base.BaseWebActivity;
import webstub.TinyGame;
import webstub.WebStub;

/**
 * The JS bridge's game actions (org_box) as a page loaded in the in-app browser calls them: play,
 * comment, send flowers and favourite from the page's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class JsGameActionsJobsTest {

    @BeforeClass
    public static void serve() {
        // Starts the local server once for the class; the page URLs built in open point at it.
        AppHost.serve();
    }

    private Activity web;
    private WebView view;

    /**
     * Opens the named page under /page/ in the browser screen and returns the object registered
     * there as org_box, read from the WebView's shadow; it also stores the screen and the WebView
     * for the helpers below.
     */
    private JSInterface open(String page) throws Exception {
        Activity main = AppHost.boot();
        ActivityControl.openUrl(main, page, "", WebStub.get().base() + "/page/" + page, "");
        web = AppHost.follow(main, 30000);
        view = (WebView) web.findViewById(com.yzw.kk.R.id.web_view);
        return (JSInterface) shadowOf(view).getJavascriptInterface("org_box");
    }

    /**
     * The next screen started with the given class, skipping the ones the main screen's own
     * start still has queued.
     */
    private Intent startedForResult(String screen, int requestCode) {
        // A one-element array lets the lambda keep the last polled start so it can be checked and
        // returned after the wait.
        final ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Each poll takes the next queued start off the list, so starts of other screens are
        // dropped until one ends with the given class name or 30000 ms pass.
        AppHost.runUntil(() -> (next[0] = shadowOf(web).getNextStartedActivityForResult()) != null
                && next[0].intent.getComponent().getClassName().endsWith(screen), 30000);
        // Asserted again because runUntil's result is not checked here; after a timeout next[0]
        // may be null or another screen.
        assertTrue(screen, next[0] != null && next[0].intent.getComponent().getClassName().endsWith(screen));
        assertEquals(requestCode, next[0].requestCode);
        return next[0].intent;
    }

    /**
     * True once the page's last loaded URL equals the given javascript: call exactly; a call with
     * a different argument never matches.
     */
    private boolean pageHeard(String js) {
        return AppHost.runUntil(() -> js.equals(shadowOf(view).getLastLoadedUrl()), 30000);
    }

    @Test
    public void thePagePlaysCommentsAndSendsFlowers() throws Exception {
        JSInterface box = open("game_actions");
        // not downloaded: the H5 player on the game the server names
        box.startGame(900002);
        // The H5 player is expected with the detail page's play request code, and with gindex as a
        // string, while the local player below gets it as an int.
        Intent h5 = startedForResult("H5GameActicity", main.opalyer.business.detailspager.DetailRevisionNewPager.REQUEST_CODE_TO_PLAY);
        assertEquals("900002", h5.getStringExtra("gindex"));
        // downloaded: the app's own player on the files on disk
        LocalGame.install(900005, new TinyGame("g900005web", "Web Garden", 103, true));
        box.startGame(900005);
        Intent local = startedForResult("OrgPlayerActivity", 4387);
        assertEquals(900005, local.getIntExtra("gindex", 0));

        box.Comment("900003");
        Intent comment = startedForResult("CommentReplyActivity", 1);
        assertEquals("900003", comment.getStringExtra("gindex"));
        // A new comment carries an empty cid; the reply below carries the comment's id and the
        // author's name instead.
        assertEquals("", comment.getStringExtra("cid"));
        box.ReComment("900003", "77", "ben");
        Intent reply = startedForResult("CommentReplyActivity", 1);
        assertEquals("77", reply.getStringExtra("cid"));
        assertEquals("ben", reply.getStringExtra("username"));

        box.SendFlower("900003", "4");
        // The condition never holds, so this only runs queued work for 300 ms to let the dialog
        // appear.
        AppHost.runUntil(() -> false, 300);
        Dialog flowers = ShadowDialog.getLatestDialog();
        assertTrue(flowers.isShowing());
        String rest = web.getString(com.yzw.kk.R.string.can_send_flower_count);
        // Matched by prefix only, since the count the user may still send follows the label in the
        // same text.
        assertTrue(AppHost.texts(flowers.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(rest)));
        flowers.dismiss();
        // A flower count that is not a number shows the argument error toast instead of the
        // dialog.
        box.SendFlower("900003", "four");
        assertEquals("参数传递失败", ShadowToast.getTextOfLatestToast());

        // gameflowerByMe only returns a URL built from the api base, the game index and the
        // current token; no request is checked.
        assertEquals(MyApplication.webConfig.apiBase + "?action=game_flower_by_me&gindex=900003&token="
                + MyApplication.userData.login.token, box.gameflowerByMe("900003"));
    }

    @Test
    public void thePagesMenuFavouritesAGameForTheSignedInUser() throws Exception {
        JSInterface box = open("game_menu");
        // not signed in: the server refuses, and the page hears 0
        box.orgMeunFun("1", "900004", 0);
        // The first argument echoes the menu action with a plus sign and the second is the result,
        // 0 here because the server refused the signed-out user.
        assertTrue(pageHeard("javascript:aBoxCallSCGMenuUserState(+1,0)"));
        // a uid that is no number is ignored
        WebStub.get().clearRequests();
        box.orgMeunFun("1", "9x", 0);
        // Waits 500 ms so that any request the call might send has time to arrive.
        AppHost.runUntil(() -> false, 500);
        // The requests were cleared just before, so an empty list shows the non-numeric uid sent
        // no fav_game call.
        assertTrue(WebStub.get().requests("fav_game").isEmpty());

        assertTrue(AppHost.signIn("ada", "ada-pass"));
        box.orgMeunFun("1", "900004", 0);
        assertTrue(pageHeard("javascript:aBoxCallSCGMenuUserState(+1,1)"));
        // fav_type 1 adds the favourite and 0 below removes it, and the local FavGame list follows
        // each answer.
        assertEquals("1", WebStub.get().requests("fav_game").get(0).get("fav_type"));
        assertTrue(MyApplication.userData.login.FavGame.contains(900004));
        view.loadUrl("about:blank");
        box.orgMeunFun("2", "900004", 0);
        assertTrue(pageHeard("javascript:aBoxCallSCGMenuUserState(+2,1)"));
        assertEquals("0", WebStub.get().requests("fav_game").get(1).get("fav_type"));
        assertFalse(MyApplication.userData.login.FavGame.contains(900004));

        // the page's own favourite mark only changes the local list, and the caller hears of it
        box.favGame("1", "900006");
        assertTrue(MyApplication.userData.login.FavGame.contains(900006));
        box.favGame("0", "900006");
        assertFalse(MyApplication.userData.login.FavGame.contains(900006));
        // After changeCollect, finishing the screen returns result code 1 with isChangeCollect
        // set, which is how the caller hears that favourites changed.
        box.changeCollect();
        web.finish();
        assertEquals(1, shadowOf(web).getResultCode());
        assertTrue(shadowOf(web).getResultIntent().getBooleanExtra("isChangeCollect", false));
    }

    @Test
    public void thePagesMenuAsksWhetherAGameIsAFavourite() throws Exception {
        JSInterface box = open("game_menu");
        assertTrue(AppHost.signIn("ada", "ada-pass"));
        // The game is put in the local list directly, with no favourite call first, and the query
        // for action 0 is expected to answer 1.
        MyApplication.userData.login.FavGame.add(900004);
        box.orgMeunFun("0", "900004", 0);
        assertTrue(pageHeard("javascript:aBoxCallSCGMenuUserState(+0,1)"));
    }
}
