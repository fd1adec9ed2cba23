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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import engine.game.scene.XFloatButton;
import engine.game.scene.XSCUI;
import engine.game.scene.XSGame;
import engine.game.scene.XSTitle;
import engine.oplayer.EngineHost;
import engine.oplayer.GameStart;
import engine.oplayer.LocalGame;
import engine.rbrs.XGameValue;
import meltera.rt.XButton;
import meltera.rt.XMessage;
import meltera.rt.XSprite;
import meltera.rt.XVal;
import webstub.TinyGame;

/**
 * The author's custom UI (the game menu of a DataVersion 104 game opens it) and its
 * float button, read from Game.bin's blocks 103 and 104, shown and tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomUiJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void leave() {
        EngineHost.closeAll();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> controls(String name) throws Exception {
        Field f = XSCUI.class.getDeclaredField(name);
        f.setAccessible(true);
        return (List<T>) f.get(XVal.scene);
    }

    private static List<String> texts(List<XMessage> messages) {
        List<String> out = new ArrayList<>();
        for (XMessage m : messages) {
            out.add(m.getCurrentShowText());
        }
        return out;
    }

    @Test
    public void gameMenuOpensTheAuthorsUiAndTheFloatButtonAddsCoins() throws Exception {
        LocalGame.install(900008, TinyGame.withCustomUi("g900008tiny", "Coin Garden"));
        Activity main = AppHost.boot();
        GameStart.startGame(main, 900008, "Coin Garden", 103, "", "");
        EngineHost e = EngineHost.open(main);
        // Game.bin's custom UI and float button blocks are read, and the stories after them
        assertEquals(104, XGameValue.DataVersion);
        assertEquals(1, XGameValue.data.System.Cuis.length);
        assertEquals(5, XGameValue.data.System.Cuis[0].controls.length);
        assertEquals(1, XGameValue.data.flaotButtonData.length);
        assertEquals("coins", XGameValue.data.flaotButtonData[0].name);
        assertEquals(2, XGameValue.data.Stories.length);

        e.frames(3);
        e.tap(360, 300);
        assertTrue(e.until(() -> XVal.scene instanceof XSTitle, 120));
        e.tap(360, 832);
        assertTrue(e.advanceTo("Welcome to Coin Garden.", 3));
        // the story asks for a custom UI 7 the game lacks (nothing opens), then shows the float button
        assertTrue(e.advanceTo("Tap the coin, or open the menu.", 3));
        assertTrue(XVal.scene instanceof XSGame);
        XFloatButton coin = XGameValue.canvas.xFloatButton;
        assertTrue(coin.isVisible());
        XSprite picture = coin.controlFathers[0].sprites.get(0);
        assertEquals(40, picture.x);
        assertEquals(120, picture.width);
        XMessage count = coin.controlFathers[0].msg.get(0);
        assertEquals("0", count.getCurrentShowText());

        // a tap on the coin runs its event: one coin, shown under it
        e.tap(100, 220);
        assertTrue(e.until(() -> "1".equals(count.getCurrentShowText()), 30));
        assertEquals(1, XGameValue.system.vars.GetVar(2));

        // the game menu opens the author's UI: its load event wrote the slot it shows
        e.frames(60);
        e.tap(XGameValue.canvas.menu);
        assertTrue(e.until(() -> XVal.scene instanceof XSCUI, 30));
        e.frames(20);
        List<XMessage> messages = controls("msg");
        assertEquals("[Garden shop, 1]", texts(messages).toString());
        List<XSprite> sprites = controls("sprites");
        assertEquals(600, sprites.get(0).width);
        List<XButton> buttons = controls("buttons");
        assertEquals(2, buttons.size());
        assertEquals(520, buttons.get(0).getY());

        // Plus 5 adds five coins and the UI shows them; Back returns to the game
        e.tap(buttons.get(0));
        assertTrue(e.until(() -> "6".equals(messages.get(1).getCurrentShowText()), 30));
        assertEquals(6, XGameValue.system.vars.GetVar(2));
        e.frames(5);
        e.tap(buttons.get(1));
        assertTrue(e.until(() -> XVal.scene instanceof XSGame, 30));
        assertFalse(XGameValue.inSCui);
        assertTrue(e.until(() -> "6".equals(count.getCurrentShowText()), 30));

        // the phone's menu key opens it too, and its back key closes it (the game stays)
        e.view.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(e.until(() -> XVal.scene instanceof XSCUI, 30));
        e.frames(5);
        e.view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(e.until(() -> XVal.scene instanceof XSGame, 30));
        e.frames(5);
        assertFalse(e.player.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        e.choose("Take the left path");
        assertTrue(e.advanceTo("You take the left path.", 3));
    }
}
