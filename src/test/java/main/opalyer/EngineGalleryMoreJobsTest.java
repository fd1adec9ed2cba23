/*
 * Two small installed games are played through the engine under Robolectric, and the checks read
 * engine state that is held in static fields or reached by reflection. Taps on the surface and
 * counted frames drive the engine, and polls wait on the current scene. The first test runs a
 * counting loop and then opens the backlog scene. It checks which lines the backlog kept, how a
 * long line is split and where the view is scrolled, then goes back into the story. The second
 * test unlocks collection entries, which are saved under a user folder, then plays a tune and
 * replays a story from the galleries before coming back.
 */
package main.opalyer;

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

import java.io.File;
import java.util.List;

import engine.game.interpreter.LockJobsTest;
import engine.game.scene.XSBGM;
import engine.game.scene.XSCollection;
import engine.game.scene.XSGame;
import engine.game.scene.XSReplay;
import engine.game.scene.XSStoryCollection;
import engine.oplayer.EngineHost;
import engine.oplayer.LocalGame;
import engine.rbrs.OAudio;
import engine.rbrs.XGameValue;
import meltera.rt.XVal;
import meltera.rt.XViewport;
import webstub.TinyGame;

/**
 * The text backlog a story opens (the latest lines, long ones wrapped, shown from the
 * end) and collections (story events unlock a tune and a story, the tune plays, the story
 * replays and returns to the collection).
 */
@RunWith(RobolectricTestRunner.class)
public class EngineGalleryMoreJobsTest {

    /**
     * JUnit runs this once before the tests of this class, so both tests share the one
     * AppHost.serve setup.
     */
    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * After each test the engine hosts are closed, so the next test opens its own player instead
     * of finding this one.
     */
    @After
    public void leave() {
        EngineHost.closeAll();
    }

    /**
     * Only a key-down is sent, straight to the view's onKeyDown, then three frames are drawn so
     * the engine can act before the caller starts polling for a scene.
     */
    static void back(EngineHost e) {
        e.view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        e.frames(3);
    }

    @Test
    public void backlogHoldsTheLatestLinesWrapsLongOnesAndShowsTheEnd() throws Exception {
        // Kept in a variable because the backlog's last two entries must join back into exactly
        // this text, which is long enough to need wrapping.
        String last = "The walk is over, and the garden gate closes softly behind you at last.";
        LocalGame.install(900007, new TinyGame("g900007tiny", "Walking Garden", null,
                // quick reading on, thirty steps counted in variable 2, then off again
                TinyGame.ev(104, 0, "1"),
                TinyGame.ev(202, 0),
                TinyGame.ev(207, 1, "2", "1", "0", "1", ""),
                TinyGame.ev(100, 1, "Ada", "", "Step \\v[3] of the walk.", "", "0", "0", "", "1"),
                TinyGame.ev(200, 1, "2", "1", "0", "30", "0"),
                TinyGame.ev(209, 2, "1"),
                TinyGame.ev(201, 1),
                TinyGame.ev(203, 0),
                TinyGame.ev(104, 0, "0"),
                TinyGame.ev(100, 0, "Ada", "", last, "", "0", "0", "", "1"),
                TinyGame.ev(214, 0, "10002"),
                TinyGame.ev(100, 0, "Ada", "", "Back on the path.", "", "0", "0", "", "1")));
        Activity main = AppHost.boot();
        EngineHost e = LockJobsTest.play(main, 900007, "Walking Garden");
        e.tap(360, 1100);
        // The message carries the shown texts and variable 2, so a timeout shows how far the loop
        // got; the 600-frame limit covers thirty passes of the loop.
        assertTrue(EngineHost.texts() + " " + XGameValue.system.vars.GetVar(2),
                e.until(() -> String.join("\n", EngineHost.texts()).contains("The walk is over"), 600));
        assertEquals(30, XGameValue.system.vars.GetVar(2));
        // At most four taps, each followed by a 40-frame wait, get past the last lines to the
        // event that opens the backlog; the loop stops as soon as the scene is an XSReplay.
        for (int i = 0; i < 4 && !(XVal.scene instanceof XSReplay); i++) {
            e.tap(360, 1100);
            e.until(() -> XVal.scene instanceof XSReplay, 40);
        }
        assertTrue(String.valueOf(XVal.scene), XVal.scene instanceof XSReplay);
        e.frames(10);
        @SuppressWarnings("unchecked")
        List<String> log = (List<String>) LockJobsTest.field(XVal.scene, "str");
        String all = String.join("\n", log);
        // at most 51 entries (a line and a blank each) are kept: the greeting and the first steps are gone
        assertFalse(all, all.contains("Welcome to Walking Garden."));
        assertFalse(all, all.contains("Step 1 of"));
        assertTrue(all, all.contains("Step 30 of the walk."));
        // the long last line is wrapped at the backlog's width into two lines
        String a = log.get(log.size() - 2);
        String b = log.get(log.size() - 1);
        assertTrue(a, last.startsWith(a) && a.length() < last.length());
        assertEquals(last, a + b);
        // it opens scrolled to the end
        XViewport view = (XViewport) LockJobsTest.field(XVal.scene, "viewport");
        // A negative miny means the content is taller than the viewport, and an oy equal to miny
        // means the view starts at the bottom.
        int miny = (Integer) LockJobsTest.field(XVal.scene, "miny");
        assertTrue(miny < 0);
        assertEquals(miny, view.oy);
        back(e);
        assertTrue(e.until(() -> XVal.scene instanceof XSGame, 20));
        // The story goes on at the line after the backlog event, so the backlog did not move the
        // interpreter on.
        assertTrue(e.advanceTo("Back on the path.", 2));
    }

    @Test
    public void collectionUnlocksATuneAndAStoryThatReplaysAndComesBack() throws Exception {
        TinyGame game = new TinyGame("g900007tiny", "Memory Garden", null,
                TinyGame.ev(309, 0, "1", "0", "0"),
                TinyGame.ev(309, 0, "2", "0", "0"),
                TinyGame.ev(100, 0, "Ada", "", "Your memories are kept.", "", "0", "0", "", "1"),
                TinyGame.ev(214, 0, "10011"),
                TinyGame.ev(100, 0, "Ada", "", "Back from the memories.", "", "0", "0", "", "1"));
        // The collection file holds two tunes and two stories, which is why two collection items
        // are expected after loading.
        game.files.put("Data/CollectSystem.bin", TinyGame.collectBin(new String[]{"night.wav", "theme.wav"},
                new String[]{"The ending", "The start"}, new int[]{2, 1}));
        // The second tune reuses the bytes of theme.wav, so both listed tunes exist as files.
        game.files.put("Audio/BGM/night.wav", game.files.get("Audio/BGM/theme.wav"));
        File dir = LocalGame.install(900007, game);
        Activity main = AppHost.boot();
        // Signing in decides the folder: the unlocks are checked in the 1003 subfolder of the game
        // directory.
        assertTrue(AppHost.signIn("tester", "secret"));
        EngineHost e = LockJobsTest.play(main, 900007, "Memory Garden");
        assertEquals(2, XGameValue.data.collection.itemList.size());
        assertTrue(e.advanceTo("Your memories are kept.", 3));
        // the unlocks went into the user's collection.oge
        assertEquals("[0]", XGameValue.system.other.collectionData.get(1).toString());
        assertEquals("[0]", XGameValue.system.other.collectionData.get(2).toString());
        assertTrue(new File(dir, "1003/collection.oge").length() > 0);
        e.tap(360, 1100);
        assertTrue(e.until(() -> XVal.scene instanceof XSCollection, 60));
        e.frames(10);

        // the tunes: the locked second one does nothing, the first plays; leaving brings the game's music back
        e.tap(360, 332);
        assertTrue(e.until(() -> XVal.scene instanceof XSBGM, 20));
        e.frames(10);
        // The current tune is recorded to show that the locked row changes nothing and that
        // leaving the gallery restores it.
        String before = OAudio.PlayBGM;
        // The row at y 332 is the locked one, so playback stays as it was; the row at y 232 is the
        // unlocked tune.
        e.tap(120, 332);
        assertEquals(before, OAudio.PlayBGM);
        e.tap(120, 232);
        assertEquals("Audio/BGM/night.wav", OAudio.PlayBGM);
        back(e);
        assertTrue(e.until(() -> XVal.scene instanceof XSCollection, 30));
        assertEquals(before, OAudio.PlayBGM);
        e.frames(10);

        // the stories: the unlocked one replays, then the collection shows again
        e.tap(360, 532);
        assertTrue(e.until(() -> XVal.scene instanceof XSStoryCollection, 20));
        e.frames(10);
        e.tap(120, 332);
        assertTrue(XVal.scene instanceof XSStoryCollection);
        e.tap(120, 232);
        assertTrue(e.until(() -> XVal.scene instanceof XSGame, 20));
        // The inCollection flag is true only while the story is being replayed; it is checked
        // false again once the collection returns.
        assertTrue(XGameValue.logic.inCollection);
        assertTrue(e.advanceTo("The end. Thank you for playing.", 3));
        e.tap(360, 1100);
        assertTrue(e.until(() -> XVal.scene instanceof XSCollection, 200));
        assertFalse(XGameValue.logic.inCollection);
        e.frames(10);
        // Leaving the collection returns to the game, which goes on from the line after its
        // collection event.
        back(e);
        assertTrue(e.until(() -> XVal.scene instanceof XSGame, 30));
        assertTrue(EngineHost.texts().toString(), e.advanceTo("Back from the memories.", 3));
    }
}
