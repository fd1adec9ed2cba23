package main.opalyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import org.json.JSONArray;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import engine.game.canvas.CChatNew;
import engine.game.interpreter.LockJobsTest;
import engine.game.scene.XSCG;
import engine.game.scene.XSGame;
import engine.oplayer.EngineHost;
import engine.oplayer.LocalGame;
import engine.rbrs.XGameValue;
import meltera.rt.XSprite;
import meltera.rt.XVal;
import webstub.TinyGame;

/**
 * The new-style chat box of a DataVersion 105 game (bubbles of two chat characters)
 * and the CG gallery opened from a story (an unlocked picture opens full size and closes
 * again, a locked one stays shut).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineChatJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void leave() {
        EngineHost.closeAll();
    }

    /**
     * Shows or hides the new-style chat box of picture slot 2 (at 40, 200, 640 x 700, margins 10),
     * emptying or keeping its messages.
     */
    static String[] chatBox(String visible, String keep) {
        return TinyGame.ev(220, 0, "2", visible, keep, "40", "200", "640", "700", "",
                "10", "10", "10", "10", "", "100", "100", "255", "0");
    }

    /**
     * A bubble of a chat character in the chat box of slot 2: type 0 plain text, 1 text also kept in the log.
     */
    static String[] bubble(String type, String message, String character) {
        return TinyGame.ev(221, 0, "2", "0", "", type, "", "", message, String.valueOf(message.length()), "", "", "", character);
    }

    @Test
    public void newStyleChatShowsBubblesOfTwoCharactersAndKeepsThem() throws Exception {
        LocalGame.install(900009, TinyGame.withChat("g900009tiny", "Chatting Garden",
                chatBox("1", "0"),
                bubble("0", "Are you there?", "1"),
                bubble("1", "Right here.", "2"),
                chatBox("0", "1"),
                EnginePlayMoreJobsTest.say(0, "Ada", "The chat is closed.")));
        Activity main = AppHost.boot();
        EngineHost e = LockJobsTest.play(main, 900009, "Chatting Garden");
        assertEquals(2, XGameValue.data.chatCharacters.length);
        e.tap(360, 1100);
        assertTrue(e.until(() -> XGameValue.canvas.chatNew.containsKey("2") && XGameValue.canvas.chatNew.get("2").isVisible()
                && XGameValue.data.chatNewMsgInfo.optJSONArray("2").length() == 1, 60));
        CChatNew chat = XGameValue.canvas.chatNew.get("2");
        // the bubble waits for a tap
        e.frames(20);
        assertEquals(1, XGameValue.data.chatNewMsgInfo.getJSONArray("2").length());
        e.tap(360, 1100);
        assertTrue(e.until(() -> XGameValue.data.chatNewMsgInfo.optJSONArray("2").length() == 2, 60));
        e.frames(20);

        // stored as the character's index, type, message and length; the second type also goes to the log
        JSONArray stored = XGameValue.data.chatNewMsgInfo.getJSONArray("2");
        assertEquals("1", stored.getJSONObject(0).getString("characterIndex"));
        assertEquals("Are you there?", stored.getJSONObject(0).getString("message"));
        assertEquals("14", stored.getJSONObject(0).getString("size"));
        assertEquals("2", stored.getJSONObject(1).getString("characterIndex"));
        assertEquals("Right here.", stored.getJSONObject(1).getString("message"));
        String log = String.join("\n", XGameValue.system.replay.replay);
        assertTrue(log, log.contains("Right here."));
        assertFalse(log, log.contains("Are you there?"));

        // drawn: Ada with her face, Ben without the face picture the game lacks, his bubble below hers
        @SuppressWarnings("unchecked")
        Map<Integer, Object> bubbles = (Map<Integer, Object>) LockJobsTest.field(chat, "bubbleInfo");
        assertEquals(2, bubbles.size());
        Object ada = bubbles.get(0);
        Object ben = bubbles.get(1);
        assertEquals(64, ((Bitmap) LockJobsTest.field(ada, "face")).getWidth());
        assertNull(LockJobsTest.field(ben, "face"));
        for (Object b : new Object[]{ada, ben}) {
            assertNotNull(LockJobsTest.field(b, "name"));
            assertNotNull(LockJobsTest.field(b, "content"));
        }
        int adaY = (Integer) LockJobsTest.field(ada, "posY");
        int adaH = (Integer) LockJobsTest.field(ada, "height");
        assertEquals(10, adaY);
        int benY = (Integer) LockJobsTest.field(ben, "posY");
        assertEquals(adaY + adaH + 10, benY);
        assertEquals(-1, (int) (Integer) LockJobsTest.field(chat, "curActionMsgIndex"));
        Bitmap area = ((XSprite) LockJobsTest.field(chat, "area")).getBitmap();
        // on the box's picture (inside its 10-pixel margins): Ada's face on the left, her bubble beside
        // it; Ben's bubble flush right, nothing on his left
        int benMid = 10 + benY + ((Bitmap) LockJobsTest.field(ben, "name")).getHeight()
                + ((Bitmap) LockJobsTest.field(ben, "content")).getHeight() / 2;
        assertEquals("ffc83c3c", Integer.toHexString(area.getPixel(10 + 32, 10 + adaY + 32)));
        assertEquals("fff0f0c8", Integer.toHexString(area.getPixel(10 + 64 + 8 + 5, 10 + adaY + 50)));
        assertEquals("fff0f0c8", Integer.toHexString(area.getPixel(10 + 620 - 8 - 5, benMid)));
        assertEquals(0, area.getPixel(10 + 32, benMid));

        // hidden: the bubbles go, the messages stay, and the story goes on
        e.tap(360, 1100);
        assertTrue(e.advanceTo("The chat is closed.", 3));
        assertFalse(chat.isVisible());
        assertEquals(0, bubbles.size());
        assertEquals(2, XGameValue.data.chatNewMsgInfo.getJSONArray("2").length());
    }

    @Test
    public void anUnlockedCgOpensFullSizeAndClosesALockedOneStaysShut() throws Exception {
        LocalGame.install(900009, TinyGame.withCgGallery("g900009tiny", "Picture Garden",
                TinyGame.ev(308, 0, "1"),
                TinyGame.ev(214, 0, "10003"),
                EnginePlayMoreJobsTest.say(0, "Ada", "Back from the pictures.")));
        Activity main = AppHost.boot();
        EngineHost e = LockJobsTest.play(main, 900009, "Picture Garden");
        // the second picture is unlocked and shown with its share bar; "cancel" opens the gallery
        e.tap(360, 1100);
        assertTrue(e.until(() -> XGameValue.system.other.cg_index.contains(1), 60));
        e.frames(20);
        e.tap(240, 1203);
        assertTrue(e.until(() -> XVal.scene instanceof XSCG, 60));
        e.frames(10);
        XSCG gallery = (XSCG) XVal.scene;

        // the locked first entry does not open
        e.tap(120, 232);
        e.frames(5);
        assertNull(LockJobsTest.field(gallery, "cgBrowse"));
        // the unlocked one opens at full size; a tap shows its share bar, "cancel" closes it
        e.tap(480, 232);
        XSprite open = (XSprite) LockJobsTest.field(gallery, "cgBrowse");
        assertNotNull(open);
        assertEquals(TinyGame.WIDTH, open.getBitmap().getWidth());
        assertEquals(TinyGame.HEIGHT, open.getBitmap().getHeight());
        assertEquals("Graphics/Background/room.png", LockJobsTest.field(gallery, "shareIMGPath"));
        assertEquals("A picture of the room.", LockJobsTest.field(gallery, "shareMSG"));
        e.frames(5);
        assertNull(LockJobsTest.field(gallery, "shareBG"));
        e.tap(360, 600);
        assertNotNull(LockJobsTest.field(gallery, "shareBG"));
        e.frames(5);
        e.tap(240, 1203);
        assertNull(LockJobsTest.field(gallery, "cgBrowse"));
        assertTrue(XVal.scene == gallery);
        // opened again, "back" returns to the entries, and once more to the story
        e.tap(480, 232);
        assertNotNull(LockJobsTest.field(gallery, "cgBrowse"));
        EngineGalleryMoreJobsTest.back(e);
        assertNull(LockJobsTest.field(gallery, "cgBrowse"));
        assertTrue(XVal.scene == gallery);
        EngineGalleryMoreJobsTest.back(e);
        assertTrue(e.until(() -> XVal.scene instanceof XSGame, 30));
        assertTrue(e.advanceTo("Back from the pictures.", 3));
    }
}
