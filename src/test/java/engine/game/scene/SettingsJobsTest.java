package engine.game.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import engine.oplayer.EngineHost;
import engine.oplayer.LocalGame;
import engine.rbrs.OAudio;
import engine.rbrs.XGameValue;
import main.opalyer.AppHost;
import meltera.rt.XButton;
import meltera.rt.XCheck;
import meltera.rt.XScrollbar;
import meltera.rt.XVal;
import webstub.TinyGame;

/**
 * The in-game settings: the music and sound bars, the auto checks, close and back to
 * the title.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void leave() {
        EngineHost.closeAll();
    }

    /**
     * A finger put down at one point of the game area, moved to another and lifted.
     */
    static void drag(EngineHost e, int fromX, int toX, int y) {
        long t = SystemClock.uptimeMillis();
        e.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sx(fromX), sy(y), 0));
        e.frames(2);
        e.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, sx((fromX + toX) / 2), sy(y), 0));
        e.frames(2);
        e.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, sx(toX), sy(y), 0));
        e.frames(2);
        e.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, sx(toX), sy(y), 0));
        e.frames(3);
    }

    private static float sx(int gx) {
        return XVal.SceneDX + gx * XVal.SZoom;
    }

    private static float sy(int gy) {
        return XVal.SceneDY + gy * XVal.SZoom;
    }

    /**
     * The engine's music player.
     */
    static android.media.MediaPlayer bgm() throws Exception {
        java.lang.reflect.Field f = OAudio.class.getDeclaredField("BGM");
        f.setAccessible(true);
        return (android.media.MediaPlayer) f.get(null);
    }

    /**
     * The menu key pressed and let go, as a finger does.
     */
    static XButton[] menu(EngineHost e) throws Exception {
        XButton[] buttons = MenuJobsTest.openMenu(e);
        e.view.onKeyUp(android.view.KeyEvent.KEYCODE_MENU, new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_MENU));
        e.frames(2);
        return buttons;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void settingsSetTheVolumesAndAutoAndCloseOrGoToTheTitle() throws Exception {
        LocalGame.install(900132, new TinyGame("g900132tiny", "Quiet Garden", 103, true));
        Activity main = AppHost.boot();
        EngineHost e = MenuJobsTest.play(main, 900132, "Quiet Garden");
        assertEquals(100, XGameValue.system.BgmV);
        e.tap(menu(e)[4]);
        assertTrue(e.until(() -> XVal.scene instanceof XSSystem, 20));
        e.frames(10);
        List<XScrollbar> bars = (List<XScrollbar>) MenuJobsTest.field(XVal.scene, "bars");
        // music and sound bars; the game shows no voice bar
        assertEquals(3, bars.size());
        assertNull(bars.get(2));
        assertEquals(100, bars.get(0).value);

        // the music bar (x 100, 400 wide) dragged to a quarter: music and background sound at 25,
        // and the playing tune (started at its own volume 80) turned down to match
        drag(e, 450, 200, 312);
        assertEquals(25, XGameValue.system.BgmV, 2);
        assertEquals(XGameValue.system.BgmV, XGameValue.system.BgsV);
        assertEquals(XGameValue.system.BgmV / 100f * 0.8f, shadowOf(bgm()).getLeftVolume(), 0.03f);
        assertEquals(100, XGameValue.system.SeV);
        // the sound bar to three quarters
        drag(e, 120, 400, 412);
        assertEquals(75, XGameValue.system.SeV, 2);
        assertEquals(25, XGameValue.system.BgmV, 2);

        // auto on, then a second tap on the check that is already on changes nothing, then off
        List<XCheck> checks = (List<XCheck>) MenuJobsTest.field(XVal.scene, "checks");
        assertEquals(2, checks.size());
        assertFalse(XGameValue.system.autoRun);
        e.tap(180, 632);
        assertTrue(XGameValue.system.autoRun);
        assertTrue(checks.get(0).isSelected());
        assertFalse(checks.get(1).isSelected());
        e.tap(180, 632);
        assertTrue(XGameValue.system.autoRun);
        e.tap(540, 632);
        assertFalse(XGameValue.system.autoRun);

        // close: back to the game where it was, the volumes kept
        XButton[] buttons = (XButton[]) MenuJobsTest.field(XVal.scene, "buttons");
        assertEquals("cmdClose", buttons[0].tag);
        e.tap(buttons[0]);
        assertTrue(e.until(() -> XVal.scene instanceof XSGame, 20));
        assertTrue(String.join("\n", EngineHost.texts()).contains("Welcome to Quiet Garden."));
        assertEquals(25, XGameValue.system.BgmV, 2);

        // the settings' title button leaves the story for the title
        e.tap(menu(e)[4]);
        assertTrue(e.until(() -> XVal.scene instanceof XSSystem, 20));
        e.frames(10);
        e.tap((XButton) ((XButton[]) MenuJobsTest.field(XVal.scene, "buttons"))[1]);
        assertTrue(e.until(() -> XVal.scene instanceof XSTitle, 20));
        assertTrue(EngineHost.texts().isEmpty());
    }

    /**
     * A game whose settings show the full-screen/window pair but hide the auto pair.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void settingsWithTheScreenPairAndNoAutoPairOpen() throws Exception {
        LocalGame.install(900132, new TinyGame("g900132tiny", "Quiet Garden", 103, true));
        Activity main = AppHost.boot();
        EngineHost e = MenuJobsTest.play(main, 900132, "Quiet Garden");
        XGameValue.data.System.Setting.ShowFull = true;
        XGameValue.data.System.Setting.ShowAuto = false;
        e.tap(menu(e)[4]);
        assertTrue(e.until(() -> XVal.scene instanceof XSSystem, 20));
        e.frames(10);
        List<XCheck> checks = (List<XCheck>) MenuJobsTest.field(XVal.scene, "checks");
        assertEquals(2, checks.size());
        assertEquals("cmdFull", checks.get(0).tag);
        e.tap(((XButton[]) MenuJobsTest.field(XVal.scene, "buttons"))[0]);
        assertTrue(e.until(() -> XVal.scene instanceof XSGame, 20));
    }
}
