/*
 * Checks how ActivityControl.openUrl routes links, mostly with isInApp true. Each call returns a
 * key naming the route it took ("gindex", "tid", "user", "safe", "login", "shop", "url", or "" for
 * none), and the test then takes the started intent off the main screen with next. Site links are
 * built from SITE plus ActivityControl's path constants, and box links append one of its box names
 * to a page query. Sign-in state changes the box routes, so they are tried as a guest and again
 * after AppHost.signIn.
 */
package main.opalyer.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import main.opalyer.AppHost;
import main.opalyer.Data.TranBundleData;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.homepager.first.nicechioce.data.CataLogContant;

/**
 * The app's link routing (ActivityControl.openUrl with isInApp): site links to a game, a channel
 * or a user open their screens; the box key opens account safety, sign-in or the recharge centre;
 * anything else is a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkRoutingJobsTest {

    /**
     * Every site link below is built from this base with ActivityControl's path constants appended
     * directly. For example, SITE + CG_GAME_NAME + "900002?tab=comment" is a game link with index
     * 900002 and tab comment.
     */
    private static final String SITE = "https://www." + ActivityControl.CG_DOMAIN_NAME;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * The condition is never true, so the main looper runs the full 100 ms, letting any start that
     * openUrl posted happen. It then pops the next started intent, or null when nothing was
     * started.
     */
    private static Intent next(Activity from) {
        AppHost.runUntil(() -> false, 100);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void siteLinksOpenTheirScreens() throws Exception {
        Activity main = AppHost.boot();
        // The index is taken from the path after the game segment, and the tab query value travels
        // as its own extra.
        assertEquals("gindex", ActivityControl.openUrl(main, SITE + ActivityControl.CG_GAME_NAME + "900002?tab=comment", true));
        Intent game = next(main);
        assertEquals(DetailRevisionNewPager.class.getName(), game.getComponent().getClassName());
        assertEquals("900002", game.getStringExtra("gindex"));
        assertEquals("comment", game.getStringExtra("tab"));
        // Starting the detail screen shows that the intent alone is enough to load game 900002's
        // page, whose title appears once its request completes.
        Activity detail = AppHost.start(game);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(detail).contains("Lighthouse Letters"), 30000));

        // The tname query value arrives under the extra key tName.
        assertEquals("tid", ActivityControl.openUrl(main, SITE + ActivityControl.CG_CHANNEL_NAME + "103?tname=sea", true));
        Intent channel = next(main);
        assertEquals(ChannelTypeActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("103", channel.getStringExtra("tid"));
        assertEquals("sea", channel.getStringExtra("tName"));

        assertEquals("user", ActivityControl.openUrl(main, SITE + ActivityControl.CG_FRIENDLY_NAME + "1004", true));
        Intent user = next(main);
        assertEquals(FriendlyActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("1004", user.getStringExtra("uid"));

        // A game link without a game, or no link at all, opens nothing.
        assertEquals("", ActivityControl.openUrl(main, SITE + ActivityControl.CG_GAME_NAME + "?tab=x", true));
        assertEquals("", ActivityControl.openUrl(main, "", true));
        // One check covers both calls above: neither started anything, so the queue is empty.
        assertNull(next(main));
    }

    @Test
    public void theBoxKeyPicksTheScreen() throws Exception {
        Activity main = AppHost.boot();
        // A box link is this page address with the box query value choosing the route.
        String page = SITE + "/page/event?box=";
        // A guest: real-name and log-in links both ask to sign in; the recharge centre asks first.
        assertEquals("safe", ActivityControl.openUrl(main, page + ActivityControl.CG_REAL_NAME_NAME, true));
        assertEquals("main.opalyer.business.login.LoginActivity", next(main).getComponent().getClassName());
        assertEquals("login", ActivityControl.openUrl(main, page + ActivityControl.CG_LOGIN_NAME, true));
        assertEquals("main.opalyer.business.login.LoginActivity", next(main).getComponent().getClassName());
        assertEquals("shop", ActivityControl.openUrl(main, page + ActivityControl.CG_CHARGE_CENTER_NAME + "&tab=2", true));
        // For a guest the recharge link shows a dialog instead of starting a screen; it is
        // dismissed before signing in.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertNull(next(main));
        ask.dismiss();

        // Once signed in, the same links reach their own screens instead of sign-in.
        assertTrue(AppHost.signIn("ada", "ada-pass"));
        assertEquals("safe", ActivityControl.openUrl(main, page + ActivityControl.CG_REAL_NAME_NAME, true));
        assertTrue(next(main).getComponent().getClassName().endsWith("AccountSafeActivity"));
        assertEquals("shop", ActivityControl.openUrl(main, page + ActivityControl.CG_CHARGE_CENTER_NAME + "&tab=2", true));
        Intent shop = next(main);
        assertTrue(shop.getComponent().getClassName().endsWith("RechargeShopActivity"));
        // The "&tab=2" after the box name is passed on to the shop as extra tab "2".
        assertEquals("2", shop.getStringExtra("tab"));

        // A mini program link without its id is a web page.
        assertEquals("url", ActivityControl.openUrl(main, page + CataLogContant.VALUE_MINIWX, true));
        Intent web = next(main);
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen gets the whole link as the content of the TranBundleData under
        // extra_bundle.
        assertEquals(page + CataLogContant.VALUE_MINIWX, ((TranBundleData) web.getSerializableExtra("extra_bundle")).content);

        // Free-game links open nothing from outside the app, a web page from inside it.
        assertEquals("url", ActivityControl.openUrl(main, page + ActivityControl.CG_MIANFEI_NAME, false));
        // With isInApp false the key is still "url", yet nothing is started.
        assertNull(next(main));
        assertEquals("url", ActivityControl.openUrl(main, page + ActivityControl.CG_MIANFEI_NAME, true));
        assertEquals(BaseWebActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
