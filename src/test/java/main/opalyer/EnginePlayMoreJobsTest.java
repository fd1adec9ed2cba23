package main.opalyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.json.JSONArray;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import engine.game.canvas.CChat;
import engine.game.canvas.CLifeLine;
import engine.game.interpreter.LockJobsTest;
import engine.game.scene.XSGame;
import engine.game.scene.XSTitle;
import engine.oplayer.EngineHost;
import engine.oplayer.GameStart;
import engine.oplayer.LocalGame;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.XGameValue;
import meltera.activity.run.MySurfaceView;
import meltera.rt.XButton;
import meltera.rt.XSprite;
import meltera.rt.XVal;
import meltera.rt.XViewport;
import webstub.TinyGame;
import webstub.WebStub;

/**
 * What the load does beside the story (collections, a config fetched again, the
 * signed-in user's saves moved to the cloud folder, a broken font), the snapshot of a
 * killed player, the offer of an app update, comment events, arithmetic, strings, waits,
 * a sub-story, button choice, chat bubbles, lifeline and held fast forward.
 */
@RunWith(RobolectricTestRunner.class)
public class EnginePlayMoreJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void leave() {
        MyApplication.userData.isCanUpdate = false;
        EngineHost.closeAll();
    }

    /**
     * Past the guide of a first launch to the title.
     */
    static void toTitle(EngineHost e) {
        e.frames(3);
        e.tap(360, 300);
        assertTrue(e.until(() -> XVal.scene instanceof XSTitle, 120));
    }

    static String[] say(int indent, String name, String text) {
        return TinyGame.ev(100, indent, name, "", text, "", "0", "0", "", "1");
    }

    /**
     * Starts the player activity the app asked for, without the GPU host: for a load that fails.
     */
    static Activity startBare(Activity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        return Robolectric.buildActivity(OrgPlayerActivity.class, next).setup().get();
    }

    @Test
    public void loadReadsCollectionsRefetchesConfigMovesSavesToTheCloudAndABrokenFontLeaves() throws Exception {
        TinyGame game = new TinyGame("g900007tiny", "Loading Garden");
        game.files.put("Data/CollectSystem.bin", TinyGame.collectBin(new String[]{"theme.wav"}, new String[]{"The ending"}, new int[]{2}));
        File dir = LocalGame.install(900007, game);
        // a save made before signing in: string date, string memo (story), then the state
        ByteArrayOutputStream save = new ByteArrayOutputStream();
        for (String s : new String[]{"26/12/01 10:00", "start|0"}) {
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            save.write(new byte[]{(byte) b.length, 0, 0, 0});
            save.write(b);
        }
        save.write(new byte[]{7, 0, 0, 0});
        try (FileOutputStream out = new FileOutputStream(new File(dir, "save0.oge"))) {
            out.write(save.toByteArray());
        }
        Activity main = AppHost.boot();
        assertTrue(AppHost.signIn("tester", "secret"));
        // one engine URL of the config is missing
        MyApplication.webConfig.urlAllPropNum = "";
        WebStub.get().clearRequests();
        GameStart.startGame(main, 900007, "Loading Garden", 103, "", "");
        EngineHost e = EngineHost.open(main);
        // the collections file: the tunes and the stories
        assertEquals(2, XGameValue.data.collection.itemList.size());
        assertEquals("Tunes", XGameValue.data.collection.getItemByID(1).name);
        assertEquals(3, XGameValue.data.collection.getItemByID(2).type);
        // the config was fetched again and gave the URL back
        assertFalse(WebStub.get().requests("cfg.php").isEmpty());
        assertFalse(MyApplication.webConfig.urlAllPropNum.isEmpty());
        // the flower checks asked the stand-in
        assertEquals("900007", WebStub.get().requests("game_info").get(0).get("gindex"));
        assertEquals("900007", WebStub.get().requests("game_flower_by_me").get(0).get("gindex"));
        // the local save moved into the user's folder
        assertFalse(new File(dir, "save0.oge").exists());
        byte[] moved = java.nio.file.Files.readAllBytes(new File(dir, "1003/save0.oge").toPath());
        assertTrue(java.util.Arrays.equals(save.toByteArray(), moved));
        ((OrgPlayerActivity) e.player).ExitGame(0);
        e.gone();

        // a font file with no rows: the load gives up and the player leaves
        TinyGame broken = new TinyGame("g900007tiny", "Loading Garden");
        broken.files.put("Font/x$24.xfi", new byte[20]);
        LocalGame.install(900007, broken);
        GameStart.startGame(main, 900007, "Loading Garden", 103, "", "");
        Activity player = startBare(main);
        assertTrue(AppHost.runUntil(player::isFinishing, 30000));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(player).getResultCode());
        assertEquals(0, shadowOf(player).getResultIntent().getIntExtra("type", -1));
        assertFalse(XGameValue.isGaming);
    }

    /**
     * Brings up the GPU host for a player the test made itself (a recreated one).
     */
    static EngineHost host(Activity player) throws Exception {
        assertTrue(AppHost.runUntil(() -> player.findViewById(android.R.id.content) != null
                && ((ViewGroup) player.findViewById(android.R.id.content)).getChildCount() > 0
                && ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0) instanceof MySurfaceView, 30000));
        return EngineHost.attach(player);
    }

    @Test
    public void aKilledPlayerResumesFromItsSnapshotOnceAndAnUpdateOfferLeaves() throws Exception {
        File dir = LocalGame.install(900007, new TinyGame("g900007tiny", "Resume Garden"));
        LocalGame.install(900017, new TinyGame("g900017tiny", "Future Garden", 107));
        Activity main = AppHost.boot();
        GameStart.startGame(main, 900007, "Resume Garden", 103, "", "");
        EngineHost e = EngineHost.open(main);
        Intent start = e.player.getIntent();
        toTitle(e);
        // on the title no story runs: Android's snapshot writes no slot 9999
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(e.player, new Bundle());
        assertFalse(new File(dir, "save9999.oge").exists());
        e.tap(360, 832);
        assertTrue(e.advanceTo("Welcome to Resume Garden.", 3));
        e.choose("Take the left path");
        assertTrue(e.advanceTo("You take the left path.", 3));

        // the player goes to the background and Android keeps its state; then the process dies
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(e.player, state);
        assertTrue(new File(dir, "save9999.oge").length() > 0);
        assertEquals(900007, state.getInt("gindex"));
        ((OrgPlayerActivity) e.player).ExitGame(0);
        e.gone();

        // Android recreates the player from the kept state: the snapshot is offered, "resume" goes back to the line
        ActivityController<OrgPlayerActivity> recreate = Robolectric.buildActivity(OrgPlayerActivity.class, start).setup(state);
        Activity player = recreate.get();
        assertTrue(XGameValue.isStartFromBack);
        EngineHost again = host(player);
        OrgPlayerActivity recreated = (OrgPlayerActivity) player;
        again.frames(3);
        assertTrue(AppHost.runUntil(() -> recreated.resumeGame.isShowing(), 30000));
        ((MaterialDialog) recreated.resumeGame).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(AppHost.runUntil(() -> XVal.scene instanceof XSGame, 30000));
        assertTrue(again.advanceTo("You take the left path.", 1));
        assertEquals(1, XGameValue.system.vars.GetVar(1));
        assertEquals(900007, XGameValue.GameGindex);
        // it resumes once: the snapshot is gone
        assertFalse(new File(dir, "save9999.oge").exists());
        assertTrue(again.advanceTo("The left path ends in a quiet garden.", 3));
        ((OrgPlayerActivity) player).ExitGame(0);
        assertTrue(AppHost.runUntil(player::isFinishing, 30000));
        recreate.pause().stop().destroy();

        // a game for a newer engine while an app update is out: "update" leaves with type 1
        MyApplication.userData.isCanUpdate = true;
        GameStart.startGame(main, 900017, "Future Garden", 103, "", "");
        EngineHost newer = EngineHost.open(main);
        assertTrue(newer.until(() -> {
            try {
                return EngineHost.confirmButtons(XVal.scene, "resumeConfirm") != null;
            } catch (Exception x) {
                return false;
            }
        }, 60));
        newer.frames(20);
        XButton[] buttons = EngineHost.confirmButtons(XVal.scene, "resumeConfirm");
        assertEquals(2, buttons.length);
        newer.tap(buttons[1]);
        assertTrue(AppHost.runUntil(newer.player::isFinishing, 30000));
        assertEquals(1, shadowOf(newer.player).getResultIntent().getIntExtra("type", -1));
    }

    @Test
    public void interpreterTurnsCommentsIntoEventsCountsStoresStringsAndWaits() throws Exception {
        LocalGame.install(900007, TinyGame.withAside("g900007tiny", "Counting Garden",
                new String[][]{say(0, "Ben", "A word from the aside.")},
                // a comment carrying an event: variable 2 = 6; then times 7
                TinyGame.ev(107, 0, "@i~207|4|2|0|0|6"),
                TinyGame.ev(207, 0, "2", "3", "0", "7", ""),
                // a comment whose count is wrong, and a plain note: both do nothing
                TinyGame.ev(107, 0, "@i~207|9|2|0|0|1"),
                TinyGame.ev(107, 0, "a note for the author"),
                // string 4 takes the variable's value; subtract 2 afterwards
                TinyGame.ev(215, 0, "4", "Garden no.\\v[3]"),
                TinyGame.ev(207, 0, "2", "2", "0", "2", ""),
                TinyGame.ev(210, 0, "40"),
                say(0, "Ada", "This is \\t[5], now \\v[3]."),
                // story 3 runs as a sub-story, then this one goes on
                TinyGame.ev(251, 0, "3"),
                say(0, "Ada", "Back in the first story.")));
        Activity main = AppHost.boot();
        EngineHost e = LockJobsTest.play(main, 900007, "Counting Garden");
        e.tap(360, 1100);
        // the wait of 40 frames clears the window first
        e.frames(8);
        assertFalse(String.join("\n", EngineHost.texts()).contains("This is"));
        assertTrue(e.advanceTo("This is Garden no.42, now 40.", 2));
        assertEquals(40, XGameValue.system.vars.GetVar(2));
        assertEquals("Garden no.42", XGameValue.system.string.GetString(4));
        assertTrue(e.advanceTo("A word from the aside.", 3));
        assertNotNull(XGameValue.logic.SubStory);
        assertTrue(e.advanceTo("Back in the first story.", 3));
        e.choose("Take the left path");
        assertTrue(e.advanceTo("The left path ends in a quiet garden.", 3));
    }

    static void touch(EngineHost e, int action, int gx, int gy) {
        long t = SystemClock.uptimeMillis();
        e.view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, XVal.SceneDX + gx * XVal.SZoom, XVal.SceneDY + gy * XVal.SZoom, 0));
    }

    @Test
    public void buttonChoiceChatBubblesLifelineAndHeldFastForward() throws Exception {
        LocalGame.install(900007, new TinyGame("g900007tiny", "Talking Garden", null,
                TinyGame.ev(204, 0, "0,240,400", "1,240,600"),
                TinyGame.ev(212, 1),
                say(1, "Ada", "You pressed Start."),
                TinyGame.ev(212, 1),
                say(1, "Ada", "You pressed Load."),
                TinyGame.ev(205, 0),
                TinyGame.ev(220, 0, "1", "1", "0", "40", "200", "640", "700"),
                TinyGame.ev(221, 0, "1", "0", "msgbox.png", "0", "Ben", "", "Are you there?", "0"),
                TinyGame.ev(221, 0, "1", "1", "msgbox.png", "0", "Ada", "", "Right here.", "0"),
                TinyGame.ev(220, 0, "1", "0", "1", "40", "200", "640", "700"),
                TinyGame.ev(219, 0, "1", "0", "10", "0,0", "msgbox.png", "10,10,10,10"),
                say(0, "Ada", "A line in the lifeline."),
                say(0, "Ben", "Another line below it."),
                TinyGame.ev(219, 0, "0"),
                say(0, "Ada", "Hold to hurry, one."),
                say(0, "Ada", "Hold to hurry, two."),
                say(0, "Ada", "Hold to hurry, three.")));
        Activity main = AppHost.boot();
        EngineHost e = LockJobsTest.play(main, 900007, "Talking Garden");
        // two picture buttons; the second one takes its branch
        e.tap(360, 1100);
        assertTrue(e.until(() -> XGameValue.canvas.ButtonChoice.waiting, 60));
        assertEquals(2, XGameValue.canvas.ButtonChoice.usedLits.size());
        e.frames(10);
        // a tap beside the buttons chooses nothing
        e.tap(360, 900);
        assertTrue(XGameValue.canvas.ButtonChoice.waiting);
        e.tap(360, 632);
        assertTrue(e.advanceTo("You pressed Load.", 3));
        assertFalse(String.join("\n", EngineHost.texts()).contains("Start"));

        // the chat window gets two bubbles, one a tap
        e.tap(360, 1100);
        assertTrue(e.until(() -> XGameValue.canvas.chats.containsKey("0") && XGameValue.canvas.chats.get("0").isVisible(), 60));
        JSONArray bubbles = XGameValue.data.chatMsgInfo.getJSONArray("0");
        assertEquals(1, bubbles.length());
        assertEquals("Ben", bubbles.getJSONObject(0).getString("name"));
        assertEquals("Are you there?", bubbles.getJSONObject(0).getString("message"));
        CChat chat = XGameValue.canvas.chats.get("0");
        List<?> drawn = ((XViewport) LockJobsTest.field(chat, "viewport")).list;
        int first = drawn.size();
        assertTrue(first > 0);
        e.frames(10);
        e.tap(360, 1100);
        assertTrue(e.until(() -> XGameValue.data.chatMsgInfo.optJSONArray("0").length() == 2, 60));
        assertTrue(drawn.size() > first);
        e.frames(10);
        e.tap(360, 1100);

        // lifeline mode: the lines stack up in the lifeline log
        assertTrue(e.until(() -> XGameValue.canvas.cLifeLine != null, 100));
        assertFalse(chat.isVisible());
        CLifeLine life = XGameValue.canvas.cLifeLine;
        for (int i = 0; i < 6 && !e.until(() -> life.talkItems.size() >= 2, 40); i++) {
            e.tap(360, 1100);
        }
        assertEquals(2, life.talkItems.size());
        assertTrue(life.talkItems.get(0).talkingMsg, life.talkItems.get(0).talkingMsg.contains("A line in the lifeline."));
        assertTrue(life.talkItems.get(1).talkingMsg.contains("Another line below it."));

        // held down, the fast-forward mark shows and the lines run on by themselves up to the choice
        e.frames(20);
        e.tap(360, 1100);
        assertTrue(e.until(() -> XGameValue.canvas.cLifeLine == null, 100));
        XSprite mark = (XSprite) LockJobsTest.field(XGameValue.canvas.speedFast, "speedFastPro");
        touch(e, MotionEvent.ACTION_DOWN, 360, 1100);
        assertTrue(e.until(() -> mark.visible, 100));
        assertTrue(e.until(() -> EngineHost.choices().contains("Take the left path"), 600));
        touch(e, MotionEvent.ACTION_UP, 360, 1100);
        e.frames(3);
        assertFalse(mark.visible);
        e.choose("Take the right path");
        assertTrue(e.advanceTo("You take the right path.", 3));
    }
}
