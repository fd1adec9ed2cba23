/*
 * Plays a small installed game through one story choice and checks that reaching its outcome
 * records CG entry 1 and music entry 0 in the global gallery lists and writes huge.oge to the
 * game's directory. It then exits, starts the same game again and checks that the lists are read
 * back and that the title's CG and music galleries open. It relies on MenuJobsTest's helpers for
 * starting, reflection, the resume offer and going back to the title, and on shareCancel to
 * dismiss the picture's share bar. XGameValue and XVal.scene are static, so each assertion reads
 * the engine's current state.
 */
package engine.game.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import engine.oplayer.EngineHost;
import engine.oplayer.GameStart;
import engine.oplayer.LocalGame;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.XGameValue;
import main.opalyer.AppHost;
import meltera.rt.XVal;
import webstub.TinyGame;

/**
 * Story events unlock gallery entries, which stay unlocked for the next start and show
 * in the CG and music galleries.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void leave() {
        EngineHost.closeAll();
    }

    /**
     * The cancel button of the share bar the current CG-unlock event shows, or null.
     */
    static meltera.rt.XButton shareCancel() {
        // Walks by reflection from the logic's Event to its enclosing object through the
        // inner-class field this$0, then to that object's collectionShare and its cancel. A
        // missing event or field ends in the catch and returns null, so until can keep polling it.
        try {
            Object event = MenuJobsTest.field(XGameValue.logic, "Event");
            java.lang.reflect.Field outer = event.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            Object share = MenuJobsTest.field(outer.get(event), "collectionShare");
            return share == null ? null : (meltera.rt.XButton) MenuJobsTest.field(share, "cancel");
        } catch (Exception x) {
            return null;
        }
    }

    @Test
    public void storyUnlocksGalleryEntriesThatOutliveTheGame() throws Exception {
        File dir = LocalGame.install(900131, new TinyGame("g900131tiny", "Gallery Garden", 103, true));
        Activity main = AppHost.boot();
        EngineHost e = MenuJobsTest.play(main, 900131, "Gallery Garden");
        // A fresh install starts without CG entry 1, so the later check shows that the story
        // unlocked it.
        assertFalse(XGameValue.system.other.cg_index.contains(1));
        e.choose("Take the left path");
        assertTrue(e.advanceTo("You take the left path.", 3));
        // the unlocked picture is shown with its share bar; "cancel" goes on
        e.tap(360, 1100);
        assertTrue(e.until(() -> shareCancel() != null, 60));
        // A few frames let the bar settle before its cancel is tapped.
        e.frames(20);
        e.tap(shareCancel());
        assertTrue(e.advanceTo("The left path ends in a quiet garden.", 3));
        // Only CG entry 1 is unlocked, not entry 0, and music entry 0 comes with it.
        assertTrue(XGameValue.system.other.cg_index.contains(1));
        assertFalse(XGameValue.system.other.cg_index.contains(0));
        assertTrue(XGameValue.system.other.bgm_index.contains(0));
        assertTrue(new File(dir, "huge.oge").length() > 0);
        ((OrgPlayerActivity) e.player).ExitGame(0);
        e.gone();

        // the next start reads them back; the title's galleries open with their two entries
        GameStart.startGame(main, 900131, "Gallery Garden", 103, "", "");
        EngineHost again = EngineHost.open(main);
        again.frames(3);
        again.tap(360, 300);
        again.until(() -> XVal.scene instanceof XSTitle || MenuJobsTest.resume() != null, 120);
        // A later start may first offer the auto backup, and its first button goes on to the
        // title.
        if (MenuJobsTest.resume() != null) {
            again.frames(20);
            again.tap(MenuJobsTest.resume()[0]);
            again.tap(360, 300);
        }
        assertTrue(again.until(() -> XVal.scene instanceof XSTitle, 120));
        // The string forms show that each list holds exactly one entry after being read back.
        assertEquals("[1]", XGameValue.system.other.cg_index.toString());
        assertEquals("[0]", XGameValue.system.other.bgm_index.toString());
        again.frames(10);
        again.tap(360, 1032);
        assertTrue(again.until(() -> XVal.scene instanceof XSCG, 20));
        // The CG gallery holds two buttons.
        assertEquals(2, ((Object[]) MenuJobsTest.field(XVal.scene, "buttons")).length);
        MenuJobsTest.backToTitle(again);
        again.tap(360, 1132);
        assertTrue(again.until(() -> XVal.scene instanceof XSBGM, 20));
    }
}
