package engine.game.interpreter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import java.lang.reflect.Field;

import engine.game.gamemodel.LimitFree;
import engine.game.scene.XOStart;
import engine.game.scene.XSMallPurchaseFail;
import engine.game.scene.XSNetworkError;
import engine.game.scene.XSStoryLockBlock;
import engine.game.scene.XSTitle;
import engine.oplayer.EngineHost;
import engine.oplayer.GameStart;
import engine.oplayer.LocalGame;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.XGameValue;
import main.opalyer.AppHost;
import main.opalyer.business.base.BaseWebActivity;
import meltera.rt.XButton;
import meltera.rt.XVal;
import webstub.TinyGame;
import webstub.WebStub;

/**
 * The old shop file and the online checks at load; a story lock (event 253)
 * holds the story until the stand-in says the user owns the item; a stamina lock (event 252)
 * takes stamina only when the stand-in's answer carries the md5 the engine works out; a
 * limit-free time, taken only with its md5, lets the story lock pass for its duration.
 */
@RunWith(RobolectricTestRunner.class)
public class LockJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void leave() {
        EngineHost.closeAll();
    }

    public static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static XButton[] resume() {
        try {
            return XVal.scene instanceof XOStart ? EngineHost.confirmButtons(XVal.scene, "resumeConfirm") : null;
        } catch (Exception x) {
            return null;
        }
    }

    /**
     * Starts the game as My games does, past the guide (or the offer of the auto backup, declined)
     * and the title, to its greeting.
     */
    public static EngineHost play(Activity main, int gindex, String title) throws Exception {
        GameStart.startGame(main, gindex, title, 103, "", "");
        EngineHost e = EngineHost.open(main);
        e.frames(3);
        e.tap(360, 300);
        e.until(() -> XVal.scene instanceof XSTitle || resume() != null, 120);
        if (resume() != null) {
            e.frames(20);
            e.tap(resume()[0]);
            e.tap(360, 300);
        }
        assertTrue(e.until(() -> XVal.scene instanceof XSTitle, 120));
        e.tap(360, 832);
        assertTrue(e.advanceTo("Welcome to " + title + ".", 3));
        return e;
    }

    public static XSStoryLockBlock block() {
        return XGameValue.canvas != null && XGameValue.canvas.blockScreen instanceof XSStoryLockBlock
                && !XGameValue.canvas.blockScreen.checkReleased() ? (XSStoryLockBlock) XGameValue.canvas.blockScreen : null;
    }

    /**
     * Draws frames while the main looper delivers what the engine's server threads answered.
     */
    public static boolean wait(EngineHost e, java.util.function.BooleanSupplier done) {
        return AppHost.runUntil(() -> {
            e.frames(2);
            return done.getAsBoolean();
        }, 30000);
    }

    @Test
    public void storyLockHoldsUntilTheStandInSaysTheItemIsOwned() throws Exception {
        int gindex = 900140;
        WebStub.setUnlocked(gindex, false);
        LocalGame.install(gindex, new TinyGame("g900140tiny", "Locked Garden", TinyGame.mallBin("Chapter two", "Full story"),
                TinyGame.ev(253, 0, "1"),
                TinyGame.ev(100, 0, "Ada", "", "Chapter two begins.", "", "0", "0", "", "1")));
        Activity main = AppHost.boot();
        assertTrue(AppHost.signIn("tester", "secret"));
        WebStub.get().clearRequests();
        EngineHost e = play(main, gindex, "Locked Garden");
        // loaded: the old shop's two items; the online checks of the load went to the stand-in
        assertEquals(2, XGameValue.data.mall.items.length);
        assertEquals("Chapter two", XGameValue.data.mall.getItem("1").name);
        assertEquals(20, XGameValue.data.mall.getItem("2").price);
        assertEquals("900140", WebStub.get().requests("get_user_have_all_prop_num").get(0).get("gindex"));
        assertFalse(WebStub.get().requests("hpsys_init_user_hp").isEmpty());
        assertFalse(WebStub.get().requests("light_text_get_status").isEmpty());

        // not owned: the lock asks the stand-in, then shows its notice with the item's name
        e.tap(360, 1100);
        assertTrue(wait(e, () -> block() != null));
        assertEquals("1", WebStub.get().requests("get_user_have_prop_num").get(0).get("goods_id"));
        assertFalse(WebStub.get().requests("get_my_account_money").isEmpty());
        assertEquals("遇到剧情锁需要购买|nChapter two", field(block(), "message"));
        e.frames(10);
        e.tap(360, 1100);
        e.frames(10);
        assertFalse(String.join("\n", EngineHost.texts()).contains("Chapter two begins."));

        // "buy" opens the web shop with the item; the page comes back unpaid and the lock stays
        e.tap((XButton) field(block(), "btnMiddle"));
        assertTrue(wait(e, () -> shadowOf(e.player).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult shop = shadowOf(e.player).getNextStartedActivityForResult();
        assertEquals(BaseWebActivity.class.getName(), shop.intent.getComponent().getClassName());
        String pay = shop.intent.getStringExtra("pay_params");
        assertTrue(pay, pay.contains("story") && pay.contains("Chapter two"));
        shadowOf(e.player).receiveResult(shop.intent, Activity.RESULT_CANCELED, new Intent());
        assertTrue(wait(e, () -> block() != null));
        e.tap(360, 1100);
        e.frames(10);
        assertFalse(String.join("\n", EngineHost.texts()).contains("Chapter two begins."));
        ((OrgPlayerActivity) e.player).ExitGame(0);
        e.gone();

        // once the stand-in says the user owns item 1, the same lock lets the story go on
        WebStub.setUnlocked(gindex, true);
        try {
            EngineHost again = play(main, gindex, "Locked Garden");
            again.tap(360, 1100);
            assertTrue(wait(again, () -> String.join("\n", EngineHost.texts()).contains("Chapter two begins.")));
            assertEquals(null, block());
        } finally {
            WebStub.setUnlocked(gindex, false);
        }
    }

    public static String shown() {
        return String.join("\n", EngineHost.texts());
    }

    /**
     * Reaches the stamina lock of the game signed in: its notice offers to go on for 2 of the 5
     * stamina points; "go on" asks the stand-in to open the lock.
     */
    static EngineHost toStaminaLock(Activity main, int gindex) throws Exception {
        WebStub.get().clearRequests();
        EngineHost e = play(main, gindex, "Stamina Garden");
        e.tap(360, 1100);
        assertTrue(wait(e, () -> block() != null));
        assertFalse(WebStub.get().requests("hpsys_get_user_hp_v2").isEmpty());
        String notice = (String) field(block(), "message");
        assertTrue(notice, notice.contains("继续剧情需要消耗 |C[255,102,0]2 ") && notice.contains("您当前有 |C[255,102,0]5 "));
        e.frames(10);
        e.tap((XButton) field(block(), "btnMiddle"));
        assertTrue(wait(e, () -> !WebStub.get().requests("hpsys_un_lock").isEmpty()));
        assertEquals("7", WebStub.get().requests("hpsys_un_lock").get(0).get("lock_id"));
        return e;
    }

    @Test
    public void staminaLockTakesStaminaOnlyWithTheRightMd5() throws Exception {
        int gindex = 900141;
        WebStub.setUnlocked(gindex, false);
        LocalGame.install(gindex, new TinyGame("g900141tiny", "Stamina Garden", TinyGame.mallBin("Chapter two"),
                TinyGame.ev(252, 0, "7", "2"),
                TinyGame.ev(100, 0, "Ada", "", "The gate opens.", "", "0", "0", "", "1")));
        Activity main = AppHost.boot();

        // not signed in: the lock asks to sign in first; a cancelled sign-in goes back to the title
        EngineHost e = play(main, gindex, "Stamina Garden");
        e.tap(360, 1100);
        assertTrue(wait(e, () -> XVal.scene instanceof XSMallPurchaseFail));
        assertEquals("遇到体力锁，请先登录~", field(XVal.scene, "message"));
        e.frames(20);
        e.tap((XButton) field(XVal.scene, "purchaseFailOK"));
        assertTrue(wait(e, () -> shadowOf(e.player).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult login = shadowOf(e.player).getNextStartedActivityForResult();
        assertTrue(login.intent.getComponent().getClassName().contains("login"));
        shadowOf(e.player).receiveResult(login.intent, Activity.RESULT_CANCELED, new Intent());
        assertTrue(wait(e, () -> XVal.scene instanceof XSTitle));
        assertTrue(WebStub.get().requests("hpsys_un_lock").isEmpty());
        ((OrgPlayerActivity) e.player).ExitGame(0);
        e.gone();

        // signed in, the lock not open on the stand-in: "not enough stamina", the story held
        assertTrue(AppHost.signIn("tester", "secret"));
        EngineHost locked = toStaminaLock(main, gindex);
        assertTrue(wait(locked, () -> block() != null));
        assertTrue((String) field(block(), "message"), ((String) field(block(), "message")).startsWith("体力不足了！"));
        assertFalse(shown().contains("The gate opens."));
        ((OrgPlayerActivity) locked.player).ExitGame(0);
        locked.gone();

        try {
            // an answer that says "open" but whose md5 does not fit is not taken: a network error
            WebStub.setUnlockForged(gindex, true);
            EngineHost forged = toStaminaLock(main, gindex);
            assertTrue(wait(forged, () -> XGameValue.canvas.blockScreen instanceof XSNetworkError));
            forged.frames(10);
            assertFalse(shown().contains("The gate opens."));
            ((OrgPlayerActivity) forged.player).ExitGame(0);
            forged.gone();

            // the stand-in's true answer with its md5 takes the stamina and the story goes on
            WebStub.setUnlockForged(gindex, false);
            WebStub.setUnlocked(gindex, true);
            EngineHost open = toStaminaLock(main, gindex);
            assertTrue(wait(open, () -> shown().contains("The gate opens.")));
        } finally {
            WebStub.setUnlockForged(gindex, false);
            WebStub.setUnlocked(gindex, false);
        }
    }

    @Test
    public void limitFreeTimeOpensTheStoryLockOnlyWithItsMd5() throws Exception {
        int gindex = 900142;
        WebStub.setUnlocked(gindex, false);
        LocalGame.install(gindex, new TinyGame("g900142tiny", "Free Garden", TinyGame.mallBin("Chapter two"),
                TinyGame.ev(253, 0, "1"),
                TinyGame.ev(100, 0, "Ada", "", "Chapter two begins.", "", "0", "0", "", "1")));
        Activity main = AppHost.boot();
        WebStub.setLimitFree(gindex, true);
        try {
            // signed out: the stand-in says "not free"; the lock holds
            EngineHost guest = play(main, gindex, "Free Garden");
            assertFalse(LimitFree.getInstance().isCurFree());
            guest.tap(360, 1100);
            assertTrue(wait(guest, () -> !WebStub.get().requests("get_user_have_prop_num").isEmpty()));
            guest.frames(30);
            assertFalse(shown().contains("Chapter two begins."));
            ((OrgPlayerActivity) guest.player).ExitGame(0);
            guest.gone();

            // signed in, a "free" answer whose md5 does not fit: not free, the lock holds
            assertTrue(AppHost.signIn("tester", "secret"));
            WebStub.setUnlockForged(gindex, true);
            WebStub.get().clearRequests();
            EngineHost forged = play(main, gindex, "Free Garden");
            assertFalse(WebStub.get().requests("light_text_get_status").isEmpty());
            assertFalse(LimitFree.getInstance().isCurFree());
            forged.tap(360, 1100);
            assertTrue(wait(forged, () -> block() != null));
            assertFalse(shown().contains("Chapter two begins."));
            ((OrgPlayerActivity) forged.player).ExitGame(0);
            forged.gone();

            // the true answer: an hour free, counted down; the lock lets the story on unbought
            WebStub.setUnlockForged(gindex, false);
            EngineHost free = play(main, gindex, "Free Garden");
            assertTrue(LimitFree.getInstance().checkCurInLimitFree());
            assertEquals("Free to read for an hour.", LimitFree.getInstance().getMessage());
            assertTrue(LimitFree.getInstance().getCountDownTime() > 3500 && LimitFree.getInstance().getCountDownTime() <= 3600);
            assertTrue(LimitFree.getInstance().getFormatCountDownTime().matches("0[01]:[0-5][0-9]:[0-5][0-9]"));
            free.tap(360, 1100);
            assertTrue(wait(free, () -> shown().contains("Chapter two begins.")));
            assertEquals(null, block());
        } finally {
            WebStub.setUnlockForged(gindex, false);
            WebStub.setLimitFree(gindex, false);
        }
    }
}
