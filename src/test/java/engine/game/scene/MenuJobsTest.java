/*
 * Starts tiny installed games and drives the title buttons, the in-game system menu, the backlog,
 * TV focus keys and the cross-playthrough variable file, checking the scene that each action leads
 * to. The static helpers are package-visible so other scene tests can reuse them. play is the
 * usual entry: it starts the game, passes any auto-backup offer and the title, and returns once
 * the first line shows. The helpers poll XVal.scene and the XGameValue globals, so they depend on
 * one game running at a time. They need AppHost.boot and LocalGame.install first, and leave resets
 * what the tests change.
 */
package engine.game.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import engine.oplayer.EngineHost;
import engine.oplayer.GameStart;
import engine.oplayer.LocalGame;
import engine.rbrs.XGameValue;
import main.opalyer.AppHost;
import meltera.rt.XButton;
import meltera.rt.XVal;
import webstub.TinyGame;

/**
 * The title's other buttons, the system menu and its commands, the cross-playthrough variables,
 * the text backlog, and the menu's focus moves in TV mode.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void leave() {
        // isTV is static and set by the TV test, so it is reset here before the next test runs in
        // the same process.
        XVal.isTV = false;
        EngineHost.closeAll();
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException here.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * The menu key, as the phone reports it, then frames until the menu stands ready.
     */
    static XButton[] openMenu(EngineHost e) throws Exception {
        // Sends only the key-down event. It then waits up to the limit of 20 for the menu scene
        // and runs 8 more frames before reading its buttons.
        e.view.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(e.until(() -> XVal.scene instanceof XSMenu, 20));
        e.frames(8);
        // As the tests use them, index 0 is Save, 1 Load, 2 Replay, 3 Auto, 4 System and 5 Back.
        return (XButton[]) field(XVal.scene, "buttons");
    }

    static void back(EngineHost e) {
        e.view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        e.frames(3);
    }

    /**
     * Back until the game shows again (a first visit's guide takes a back of its own per page).
     */
    static boolean backToGame(EngineHost e) {
        // At most four back presses are tried, each followed by a wait for the game scene, and
        // false comes back if it never shows.
        for (int i = 0; i < 4; i++) {
            back(e);
            if (e.until(() -> XVal.scene instanceof XSGame, 20)) {
                return true;
            }
        }
        return false;
    }

    static XButton[] resume() {
        try {
            // Only an XOStart scene can hold the resumeConfirm dialog. Any failure while reading
            // its buttons gives null, so the method can serve as a poll condition.
            return XVal.scene instanceof XOStart ? EngineHost.confirmButtons(XVal.scene, "resumeConfirm") : null;
        } catch (Exception x) {
            return null;
        }
    }

    static EngineHost play(Activity main, int gindex, String title) throws Exception {
        GameStart.startGame(main, gindex, title, 103, "", "");
        EngineHost e = EngineHost.open(main);
        e.frames(3);
        e.tap(360, 300);
        // on a later start the auto backup is offered first: "start over" goes on to the title
        e.until(() -> XVal.scene instanceof XSTitle || resume() != null, 120);
        if (resume() != null) {
            e.frames(20);
            e.tap(resume()[0]);
            e.tap(360, 300);
        }
        assertTrue(e.until(() -> XVal.scene instanceof XSTitle, 120));
        // This title tap starts the story, and the next assertion waits for the game's first line,
        // which names its title.
        e.tap(360, 832);
        assertTrue(e.advanceTo("Welcome to " + title + ".", 3));
        return e;
    }

    @Test
    public void menuOpensBacklogAutoSaveSettingsAndGoesBack() throws Exception {
        LocalGame.install(900126, new TinyGame("g900126tiny", "Menu Garden", 103, true));
        Activity main = AppHost.boot();
        EngineHost e = play(main, 900126, "Menu Garden");
        e.choose("Take the left path");
        assertTrue(e.advanceTo("You take the left path.", 3));

        // Replay: the backlog holds the lines read so far
        XButton[] menu = openMenu(e);
        // The tag is checked first, so the index order is confirmed before the tap relies on it.
        assertEquals("Replay", menu[2].tag);
        e.tap(menu[2]);
        assertTrue(e.until(() -> XVal.scene instanceof XSReplay, 20));
        e.frames(8);
        @SuppressWarnings("unchecked")
        List<String> log = (List<String>) field(XVal.scene, "str");
        String all = String.join("\n", log);
        assertTrue(all, all.contains("Welcome to Menu Garden."));
        assertTrue(all, all.contains("You take the left path."));
        back(e);
        assertTrue(e.until(() -> XVal.scene instanceof XSGame, 20));

        // Auto: switches auto-run on and goes back to the game
        assertFalse(XGameValue.system.autoRun);
        // The Auto button returns straight to the game with autoRun set.
        e.tap(openMenu(e)[3]);
        assertTrue(e.until(() -> XVal.scene instanceof XSGame, 20));
        assertTrue(XGameValue.system.autoRun);
        // autoRun is static, so it is switched off again to keep the game from running on by
        // itself during the remaining steps.
        XGameValue.system.autoRun = false;

        // Save: the local save screen in save mode; System: the settings
        e.tap(openMenu(e)[0]);
        assertTrue(e.until(() -> XVal.scene instanceof XSFile, 20));
        assertTrue((Boolean) field(XVal.scene, "IsSave"));
        assertTrue(backToGame(e));
        // The Load button opens the same XSFile scene, with IsSave false.
        e.tap(openMenu(e)[1]);
        assertTrue(e.until(() -> XVal.scene instanceof XSFile, 20));
        assertFalse((Boolean) field(XVal.scene, "IsSave"));
        assertTrue(backToGame(e));
        e.tap(openMenu(e)[4]);
        assertTrue(e.until(() -> XVal.scene instanceof XSSystem, 20));
        assertTrue(backToGame(e));

        // Back, and the back key, leave the menu for the game where it was
        e.tap(openMenu(e)[5]);
        assertTrue(e.until(() -> XVal.scene instanceof XSGame, 20));
        openMenu(e);
        back(e);
        assertTrue(e.until(() -> XVal.scene instanceof XSGame, 20));
        // The game's current line is still on screen, so leaving the menu did not move the story.
        assertTrue(String.join("\n", EngineHost.texts()).contains("You take the left path."));
    }

    static void key(EngineHost e, int code) {
        // Only the key-up event is sent, and two frames follow so the focus change is applied
        // before it is read.
        e.view.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
        e.frames(2);
    }

    /**
     * Returns the tag of the first non-null button whose isMoved is set, or null when none is
     * marked.
     */
    static String focused(XButton[] buttons) {
        for (XButton b : buttons) {
            if (b != null && b.isMoved) {
                return (String) b.tag;
            }
        }
        return null;
    }

    @Test
    public void tvKeysMoveTheMenuFocusRoundAndEnterActs() throws Exception {
        LocalGame.install(900146, new TinyGame("g900146tiny", "Remote Garden", 103, true));
        Activity main = AppHost.boot();
        EngineHost e = play(main, 900146, "Remote Garden");
        // TV mode is switched on only after play, so the title was passed by taps. When the menu
        // opens, the focus starts on Save.
        XVal.isTV = true;
        XButton[] menu = openMenu(e);
        assertEquals("Save", focused(menu));
        // Traced: right from Save gives Load, down from Load gives Replay, and up then left leads
        // back to Save.
        key(e, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("Load", focused(menu));
        key(e, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("Replay", focused(menu));
        key(e, KeyEvent.KEYCODE_DPAD_UP);
        key(e, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("Save", focused(menu));
        // left of the first wraps round to the last
        key(e, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("Back", focused(menu));
        // Right from Back wraps to Save. Left returns to Back, and Enter acts on it, leaving the
        // menu for the game.
        key(e, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("Save", focused(menu));
        key(e, KeyEvent.KEYCODE_DPAD_LEFT);
        key(e, KeyEvent.KEYCODE_ENTER);
        assertTrue(e.until(() -> XVal.scene instanceof XSGame, 20));
        assertTrue(String.join("\n", EngineHost.texts()).contains("Welcome to Remote Garden."));
    }

    @Test
    public void crossPlaythroughVariableOutlivesTheGameAndABrokenFileStartsAfresh() throws Exception {
        java.io.File dir = LocalGame.install(900129, new TinyGame("g900129tiny", "Counting Garden", 103, true));
        Activity main = AppHost.boot();
        EngineHost e = play(main, 900129, "Counting Garden");
        assertTrue(e.advanceTo("Visit number 1.", 3));
        e.choose("Take the right path");
        // Choosing the right path has set variable 1 to 2 in this playthrough.
        assertEquals(2, XGameValue.system.vars.GetVar(1));
        // the player goes to the background: the changed variable is written to varsEx.oge
        e.background();
        java.io.File file = new java.io.File(dir, "varsEx.oge");
        assertTrue(file.length() > 0);
        ((engine.oplayer.OrgPlayerActivity) e.player).ExitGame(0);
        e.gone();

        // the next playthrough starts with fresh variables but counts on from the file
        EngineHost again = play(main, 900129, "Counting Garden");
        assertTrue(again.advanceTo("Visit number 2.", 3));
        // Ordinary variable 1 starts at 0 again, while the visit count read from varsEx.oge has
        // gone up to 2.
        assertEquals(0, XGameValue.system.vars.GetVar(1));
        ((engine.oplayer.OrgPlayerActivity) again.player).ExitGame(0);
        again.gone();

        // a broken file is not read: the count starts again
        java.nio.file.Files.write(file.toPath(), new byte[]{1, 2, 3});
        EngineHost broken = play(main, 900129, "Counting Garden");
        assertTrue(broken.advanceTo("Visit number 1.", 3));
    }

    static void backToTitle(EngineHost e) {
        // Up to four back presses, stopping as soon as the title shows. A failed assertion reports
        // the current scene's string.
        for (int i = 0; i < 4 && !(XVal.scene instanceof XSTitle); i++) {
            back(e);
            e.until(() -> XVal.scene instanceof XSTitle, 20);
        }
        assertTrue(String.valueOf(XVal.scene), XVal.scene instanceof XSTitle);
        e.frames(10);
    }

    @Test
    public void titleButtonsOpenLoadGalleriesSettingsAndExit() throws Exception {
        LocalGame.install(900123, new TinyGame("g900123tiny", "Button Garden", 103, true));
        Activity main = AppHost.boot();
        GameStart.startGame(main, 900123, "Button Garden", 103, "", "");
        EngineHost e = EngineHost.open(main);
        e.frames(3);
        e.tap(360, 300);
        assertTrue(e.until(() -> XVal.scene instanceof XSTitle, 120));
        e.frames(10);

        e.tap(360, 932);            // Load: the local saves, to load from
        assertTrue(e.until(() -> XVal.scene instanceof XSFile, 20));
        assertFalse((Boolean) field(XVal.scene, "IsSave"));
        backToTitle(e);
        e.tap(360, 1032);           // CG gallery
        assertTrue(e.until(() -> XVal.scene instanceof XSCG, 20));
        backToTitle(e);
        e.tap(360, 1132);           // music gallery
        assertTrue(e.until(() -> XVal.scene instanceof XSBGM, 20));
        backToTitle(e);
        e.tap(360, 1232);           // settings
        assertTrue(e.until(() -> XVal.scene instanceof XSSystem, 20));
        backToTitle(e);
        e.tap(360, 732);            // Exit leaves the player with the game's result
        assertTrue(AppHost.runUntil(() -> e.player.isFinishing(), 30000));
        // The result intent carries the game index back.
        assertEquals(900123, org.robolectric.Shadows.shadowOf(e.player).getResultIntent().getIntExtra("gindex", 0));
    }
}
