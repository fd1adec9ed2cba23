package main.opalyer.business.H5GamePlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.db.OrgGreenDaoUtil;
import main.opalyer.localnotify.db.Bean.ImportantGames;
import webstub.WebStub;

/**
 * The H5 player's JS API (org_box) as the online game calls it: the menu, sign-in, flowers,
 * exit, share, comment, refresh and the local play tracking.
 */
@RunWith(RobolectricTestRunner.class)
public class H5ApiJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * Set by play; started and pageHeard read them, so play must run first in each test.
     */
    private H5GameActicity player;
    private WebView view;

    /**
     * The app's start, then the game played online as the detail page starts it.
     */
    private H5GameActicity play(int gindex, String name) throws Exception {
        Activity main = AppHost.boot();
        // GameSrart asks main to start the player for a result, which Robolectric only records;
        // the recorded intent is then started here as a real activity.
        H5GameStart.GameSrart(main, gindex, "", name, "ben", 2, "", false);
        player = (H5GameActicity) AppHost.start(started(main, "H5GameActicity").intent);
        view = (WebView) player.findViewById(com.yzw.kk.R.id.web_view);
        // The player itself is the registered org_box, so calls on it stand for the page's calls.
        assertEquals(player, shadowOf(view).getJavascriptInterface("org_box"));
        return player;
    }

    /**
     * The next screen of the given class that the activity started, skipping others still queued.
     */
    private static ShadowActivity.IntentForResult started(Activity from, String screen) {
        final ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Each poll removes one queued intent, so intents of other screens are thrown away until
        // one ends with the wanted class name; if none does within 30 s, the assert below fails.
        AppHost.runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null
                && next[0].intent.getComponent().getClassName().endsWith(screen), 30000);
        assertTrue(screen, next[0] != null && next[0].intent.getComponent().getClassName().endsWith(screen));
        return next[0];
    }


    /**
     * The player answers the page by loading a javascript: URL, so the last loaded URL is the last
     * thing the page heard; the wait is up to 30 s.
     */
    private boolean pageHeard(String js) {
        return AppHost.runUntil(() -> js.equals(shadowOf(view).getLastLoadedUrl()), 30000);
    }

    @Test
    public void theMenuSignsInAndFavouritesTheGame() throws Exception {
        H5GameActicity box = play(900003, "Star Academy");
        // a game index that is no number: the menu answers 0 at once
        box.orgMeunFun("1", "abc", 0);
        assertTrue(pageHeard("javascript:aBoxCallSCGMenuUserState(+0,0)"));

        // the menu's sign-in: the login screen, and on its return the page hears of it
        box.newMenuLogin(false);
        ShadowActivity.IntentForResult login = started(player, "LoginNewActivity");
        assertTrue(AppHost.signIn("ada", "ada-pass"));
        // RESULT_OK stands for the login screen returning signed in, after AppHost.signIn has
        // already set the user.
        shadowOf(player).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        assertTrue(AppHost.runUntil(() -> shadowOf(view).getLastLoadedUrl().startsWith("javascript:aBoxMidFlowerCallBack('"), 30000));
        assertEquals("1001", box.GetUid());
        assertEquals("ada", box.GetUname());
        assertEquals(MyApplication.userData.login.token, box.GetLoginToken());
        assertEquals(MyApplication.userData.login.restFlowers, box.GetRestFlowers());
        assertEquals(box.GetRestFlowers(), box.getUserHaveFlower());
        assertTrue(box.getGameFlowerByMe().endsWith("&gindex=900003"));

        box.orgMeunFun("1", "900003", 0);
        assertTrue(pageHeard("javascript:aBoxCallSCGMenuUserState(+1,1)"));
        // The last fav_game request carries fav_type 1 for the "1" sent above.
        assertEquals("1", WebStub.get().requests("fav_game").get(WebStub.get().requests("fav_game").size() - 1).get("fav_type"));
        // Blanking the page makes sure the next wait only matches a URL loaded after this point.
        view.loadUrl("about:blank");
        box.orgMeunFun("0", "900003", 0);
        assertTrue(pageHeard("javascript:aBoxCallSCGMenuUserState(+0,1)"));
        box.refreshFlower();
        player.finish();
        Intent result = shadowOf(player).getResultIntent();
        assertEquals(1, result.getIntExtra("collection", 0));
        // The result intent is built from the calls above: the collection flag and the flower
        // refresh set by refreshFlower.
        assertTrue(result.getBooleanExtra("isNeedRefreshFlower", false));
    }

    @Test
    public void theMenuSendsFlowersToTheGame() throws Exception {
        H5GameActicity box = play(900005, "Rain Over Harbor");
        assertTrue(AppHost.signIn("cleo", "cleo-pass"));
        // Cleared so that get(0) below can only be this test's send.
        WebStub.get().clearRequests();
        box.newMenuSendFlower(false, 900005);
        AppHost.runUntil(() -> false, 300);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // The one-flower option is picked before the send button, so num must be 1.
        menu.getWindow().getDecorView().findViewById(com.yzw.kk.R.id.menu_pop_sendoneflower).performClick();
        menu.getWindow().getDecorView().findViewById(com.yzw.kk.R.id.menu_pop_txt_send).performClick();
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("send_flower").isEmpty(), 30000));
        WebStub.Req sent = WebStub.get().requests("send_flower").get(0);
        assertEquals("900005", sent.get("gindex"));
        assertEquals("1", sent.get("num"));
        // the game hears the player's new flower count
        assertTrue(AppHost.runUntil(() -> shadowOf(view).getLastLoadedUrl().startsWith("javascript:aBoxMidFlowerCallBack('"), 30000));
        player.finish();
        assertEquals(1, shadowOf(player).getResultIntent().getIntExtra("flower", 0));
    }

    @Test
    public void theGameShopsCommentsSharesAndExits() throws Exception {
        H5GameActicity box = play(900004, "Romance Road");
        box.Comment("900004");
        assertEquals("900004", started(player, "CommentReplyActivity").intent.getStringExtra("gindex"));
        box.Shop();
        assertEquals(3, started(player, "RechargeShopActivity").intent.getIntExtra("type", 0));

        // flowers bought in the web shop: off line the player says so, on line the shop opens and
        // an unpaid return tells the game so
        AppHost.network(false);
        // Offline, the player only shows the network error toast and starts no shop.
        box.sendFlowerUsedWeb("", "goods", false, 2, "Flowers");
        assertEquals(player.getString(com.yzw.kk.R.string.webpat_neterror), ShadowToast.getTextOfLatestToast());
        AppHost.network(true);
        box.sendFlowerUsedWeb("{\"goods_id\":\"13000\"}", "goods", false, 2, "Flowers");
        ShadowActivity.IntentForResult shop = started(player, "BaseWebActivity");
        // The shop runs for request code 39, and place "2" comes from the call's argument 2.
        assertEquals(39, shop.requestCode);
        assertEquals("2", shop.intent.getStringExtra("place"));
        assertNotNull(shop.intent.getStringExtra("pay_params"));
        // Result code 1 is neither RESULT_OK nor RESULT_CANCELED, and the player tells the page
        // false.
        shadowOf(player).receiveResult(shop.intent, 1, new Intent());
        assertTrue(pageHeard("javascript:sendFlowerResult('false')"));

        box.newMenuShare(false, 900004, "Romance Road");
        AppHost.runUntil(() -> false, 300);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.cancel();

        box.exitGame(false);
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog, 30000);
        MaterialDialog exit = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(exit.getWindow().getDecorView()).contains(player.getString(com.yzw.kk.R.string.exit_game_or_not)));
        // exitGame only asks; the player finishes once the positive button is pressed.
        assertFalse(player.isFinishing());
        exit.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void playTimeAndLocksAreKeptForTheGame() throws Exception {
        final long gindex = 900002L;
        H5GameActicity box = play((int) gindex, "Lighthouse Keeper");
        // no row for the game yet: the time is not kept
        box.updateGameTime(40L);
        assertEquals(null, OrgGreenDaoUtil.queryImportantGame(gindex));

        assertTrue(AppHost.signIn("ben", "ben-pass"));
        box.insertPlayGame();
        // A row with all counters at zero gives the added times a known start.
        OrgGreenDaoUtil.insertOrReplaceImportantGames(new ImportantGames(1L, gindex, "Lighthouse Keeper", "", 0L, 0L, 0L, 0L));
        assertTrue(AppHost.runUntil(() -> OrgGreenDaoUtil.queryImportantGame(gindex) != null, 30000));
        box.updateGameTime(40L);
        assertTrue(AppHost.runUntil(() -> OrgGreenDaoUtil.queryImportantGame(gindex).getGameTime() == 40L, 30000));
        box.updateGameTime(25L);
        // Times add up: 40 + 25 = 65.
        assertTrue(AppHost.runUntil(() -> OrgGreenDaoUtil.queryImportantGame(gindex).getGameTime() == 65L, 30000));
        box.updateGameLocked(1L);
        assertTrue(AppHost.runUntil(() -> OrgGreenDaoUtil.queryImportantGame(gindex).getIsLock() == 1L, 30000));
        assertTrue(AppHost.runUntil(() -> OrgGreenDaoUtil.lastPlayGame() != null
                && OrgGreenDaoUtil.lastPlayGame().getGindex() == gindex, 30000));
    }
}
