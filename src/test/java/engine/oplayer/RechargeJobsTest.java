package engine.oplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.yzw.kk.R;

import engine.game.interpreter.LockJobsTest;
import engine.game.menu.XSOrgMenuMain;
import engine.rbrs.XGameValue;
import main.opalyer.AppHost;
import main.opalyer.business.base.BaseWebActivity;
import meltera.rt.XVal;
import webstub.TinyGame;

/**
 * Flowers from the platform menu of a game: the web recharge page opened with its pay
 * parameters; a page left without paying adds no flowers (only result 48 does); offline, no page.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void leave() {
        AppHost.network(true);
        EngineHost.closeAll();
    }


    static XSOrgMenuMain menu(EngineHost e) {
        if (!(XVal.scene instanceof XSOrgMenuMain)) {
            e.tap(XGameValue.canvas.orgMenu);
            assertTrue(e.until(() -> XVal.scene instanceof XSOrgMenuMain, 60));
            e.frames(20);
        }
        return (XSOrgMenuMain) XVal.scene;
    }

    @Test
    public void flowersOpenTheRechargePageAndOnlyAPaidReturnAddsFlowers() throws Exception {
        LocalGame.install(900001, new TinyGame("g900001tiny", "Tiny Garden Story"));
        Activity main = AppHost.boot();
        assertTrue(AppHost.signIn("tester", "secret"));
        EngineHost e = LockJobsTest.play(main, 900001, "Tiny Garden Story");
        OrgPlayerActivity player = (OrgPlayerActivity) e.player;

        while (shadowOf(player).getNextStartedActivityForResult() != null) {
            // the game's own start, already taken
        }
        // offline: the page is not opened, the player is told
        AppHost.network(false);
        menu(e).whichClick("flowers", 3);
        AppHost.runUntil(() -> false, 500);
        AppHost.network(true);
        assertNull(shadowOf(player).peekNextStartedActivityForResult());
        assertEquals(player.getString(R.string.webpat_neterror), ShadowToast.getTextOfLatestToast());

        // online: the recharge page with the game's flower pay parameters
        menu(e).whichClick("flowers", 3);
        assertTrue(AppHost.runUntil(() -> shadowOf(player).peekNextStartedActivityForResult() != null, 30000));
        ShadowActivity.IntentForResult page = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(BaseWebActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals(39, page.requestCode);
        assertEquals("3", page.intent.getStringExtra("place"));
        String pay = page.intent.getStringExtra("pay_params");
        assertTrue(pay, pay.contains("flower") && pay.contains("900001"));

        // the page is left without paying: its result is not 48, no flowers are counted, and the
        // page can be opened again
        Activity web = AppHost.start(page.intent);
        web.finish();
        int code = shadowOf(web).getResultCode();
        assertNotEquals(48, code);
        player.onActivityResult(39, code, shadowOf(web).getResultIntent());
        assertEquals(0, player.sendFlower);
        menu(e).whichClick("flowers", 3);
        assertTrue(AppHost.runUntil(() -> shadowOf(player).peekNextStartedActivityForResult() != null, 30000));
        ShadowActivity.IntentForResult again = shadowOf(player).getNextStartedActivityForResult();

        // a page that reports a payment (48) with its flowers: counted, and handed back at exit
        Intent paid = new Intent().putExtra("flower", 7);
        player.onActivityResult(39, 48, paid);
        assertEquals(7, player.sendFlower);
        assertEquals(BaseWebActivity.class.getName(), again.intent.getComponent().getClassName());
        player.ExitGame(0);
        assertTrue(AppHost.runUntil(player::isFinishing, 5000));
        assertEquals(7, shadowOf(player).getResultIntent().getIntExtra("flower", -1));
    }
}
