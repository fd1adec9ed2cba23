/*
 * Starts tiny games whose text carries escapes and checks how the text window splits, colours and
 * places the resulting pieces, and how nested variable escapes resolve in a speaker name. Each
 * test installs a game, boots the app, plays up to the line and reads the engine's globals; leave
 * closes every engine host after each test.
 */
package engine.game.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import engine.game.scene.XSTitle;
import weldavan.game.data.DText;
import engine.oplayer.EngineHost;
import engine.oplayer.GameStart;
import engine.oplayer.LocalGame;
import engine.rbrs.XGameValue;
import main.opalyer.AppHost;
import meltera.rt.XVal;
import webstub.TinyGame;

/**
 * The text window turns the escapes of a line into what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TextJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void leave() {
        EngineHost.closeAll();
    }

    @Test
    public void theTextWindowExpandsItsEscapes() throws Exception {
        // the tiny game greets with its title, so the title carries the escapes
        String title = "Red\\c[255,0,0]Rose\\nNo.\\v[1]";
        LocalGame.install(900109, new TinyGame("g900109tiny", title));
        Activity main = AppHost.boot();
        GameStart.startGame(main, 900109, title, 103, "", "");
        EngineHost e = EngineHost.open(main);
        e.frames(3);
        e.tap(360, 300);
        assertTrue(e.until(() -> XVal.scene instanceof XSTitle, 120));
        e.tap(360, 832);
        assertTrue(e.advanceTo("Rose", 3));
        e.frames(200);
        // \c[255,0,0] starts a red piece, \n a second line, \v[1] shows variable 1 (still 0)
        java.util.List<DText> pieces = XGameValue.canvas.message[0].TalkMsg.getText();
        // The colour escape ends the first piece and the line break starts a third, giving three
        // pieces.
        assertEquals(3, pieces.size());
        // The greeting puts "Welcome to " before the title and "." after it, so the first piece
        // ends at the colour escape and the last ends "No.0.".
        assertEquals("Welcome to Red", pieces.get(0).textToShow);
        assertEquals(0xffffffff, pieces.get(0).color.CColor());
        assertEquals("Rose", pieces.get(1).textToShow);
        assertEquals(0xffff0000, pieces.get(1).color.CColor());
        // A colour change keeps the text on the same line, so both pieces share one y.
        assertEquals(pieces.get(0).y, pieces.get(1).y);
        assertEquals("No.0.", pieces.get(2).textToShow);
        // The piece after the line break starts again at the left edge and lies below the others.
        assertEquals(0, pieces.get(2).x);
        assertTrue(pieces.get(2).y > pieces.get(1).y);
        assertEquals("Ada", EngineHost.texts().get(0));
    }

    @Test
    public void aNameReadsTheExtendedVariableItsOuterReferenceNames() throws Exception {
        LocalGame.install(940102, new TinyGame("g940102tiny", "Name Garden", null,
                TinyGame.ev(100, 0, "\\x[\\v[\\v[1]]]", "", "Who is it?", "", "0", "0", "", "1")));
        Activity main = AppHost.boot();
        EngineHost e = engine.game.interpreter.LockJobsTest.play(main, 940102, "Name Garden");
        // \v[1] is 2 and \v[2] is 3, so the name shows extended variable 3
        XGameValue.system.vars.SetVar(0, 2);
        // SetVar takes zero-based indexes: index 0 above is \v[1] and index 1 is \v[2]; index 2 of
        // varsEx is \x[3], so the name shows 7.
        XGameValue.system.vars.SetVar(1, 3);
        XGameValue.system.varsEx.SetVar(2, 7);
        // The variables are set before the line is reached, so the name is expanded with these
        // values.
        assertTrue(e.advanceTo("Who is it?", 3));
        assertEquals("7", EngineHost.texts().get(0));
    }
}
