/*
 * Saves a small game into slot 3 after the left-path choice, then moves on to the next story,
 * hides the picture and sets variable 1 to 9. Loading the never-used slot 7 changes nothing, while
 * loading slot 3 restores the earlier line, variable 1 and the 720-wide picture. XSFile.Save and
 * Load are called statically, and the test puts the game scene in place itself.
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
import engine.rbrs.XGameValue;
import main.opalyer.AppHost;
import meltera.rt.XVal;
import webstub.TinyGame;

/**
 * A local save in one slot loads back to the same story, line, variables and pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void leave() {
        EngineHost.closeAll();
    }

    @Test
    public void aSaveLoadsBackToItsStoryLineVariableAndPicture() throws Exception {
        File dir = LocalGame.install(900001, new TinyGame("g900001tiny", "Tiny Garden Story"));
        Activity main = AppHost.boot();
        GameStart.startGame(main, 900001, "Tiny Garden Story", 103, "", "");
        EngineHost e = EngineHost.open(main);
        e.frames(3);
        e.tap(360, 300);
        assertTrue(e.until(() -> XVal.scene instanceof XSTitle, 120));
        e.tap(360, 832);
        e.choose("Take the left path");
        assertTrue(e.advanceTo("You take the left path.", 3));

        // The save lands in the game directory as save3.oge.
        XSFile.Save(3);
        assertTrue(new File(dir, "save3.oge").length() > 0);

        // on to the second story, which drops the picture
        assertTrue(e.advanceTo("The end. Thank you for playing.", 4));
        assertFalse(XGameValue.canvas.GamePictrue[1].visible);
        XGameValue.system.vars.SetVar(1, 9);

        // an empty slot loads nothing and leaves the game as it is
        XSFile.Load(7, false);
        assertEquals(9, XGameValue.system.vars.GetVar(1));

        XSFile.Load(3, false);
        // The test installs a fresh XSGame and runs 20 frames, so the loaded state is drawn before
        // the text is checked.
        XVal.scene = new XSGame();
        e.frames(20);
        assertTrue(e.advanceTo("You take the left path.", 1));
        assertEquals(1, XGameValue.system.vars.GetVar(1));
        assertTrue(XGameValue.canvas.GamePictrue[1].visible);
        assertEquals(720, XGameValue.canvas.GamePictrue[1].getBitmap().getWidth());
        assertTrue(e.advanceTo("The left path ends in a quiet garden.", 3));
    }
}
