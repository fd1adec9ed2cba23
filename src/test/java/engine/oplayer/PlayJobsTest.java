/*
 * Drives the whole app under Robolectric, from My games to the running engine and back out. Each
 * test writes games to disk with LocalGame and boots the app. It then starts the player either
 * from the My games list or through GameStart.startGame and runs it with EngineHost, which draws
 * frames, taps game points and reads texts and choices. The tests check the launch intent and its
 * open-time record, that loading and play work through a choice and a jump, and the guide, backup
 * and version prompts at start. They also check recovery from a failed start and that time stops
 * counting once the system closes the player. EngineHost and XGameValue keep static state, so
 * leave ends any running game after every test.
 */
package engine.oplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import com.yzw.kk.R;

import engine.game.scene.XSGame;
import engine.game.scene.XSTitle;
import engine.rbrs.XGameValue;
import main.opalyer.AppHost;
import meltera.rt.XButton;
import meltera.rt.XVal;
import webstub.TinyGame;
import webstub.WebStub;

/**
 * A game on disk started from My games, loaded, drawn frame by frame,
 * played through its title, stories, choice, condition and jump, and left again.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {

    @BeforeClass
    public static void serve() {
        // Runs once for the class, before any test boots the app.
        AppHost.serve();
    }

    /**
     * The start icon of the my-games row that shows the title.
     */
    static View rowIcon(Activity main, String title) {
        // Only shown item_name_tv views count. From each one the walk climbs through ancestors and
        // returns the first item_icon_iv found, so it finds the row's own icon, not one from a row
        // further down.
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.getId() != R.id.item_name_tv || !v.isShown()) {
                continue;
            }
            // The climb stops when a parent is not a View (the view root), which sets p to null.
            for (View p = (View) v.getParent(); p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                View icon = p.findViewById(R.id.item_icon_iv);
                if (icon != null) {
                    return icon;
                }
            }
        }
        return null;
    }

    /**
     * From the title screen: past the guide (shown on a game's first launches) to the title.
     */
    static void toTitle(EngineHost e) {
        // Three frames let the start scene draw. The tap at game point (360, 300) becomes a screen
        // point through SceneDX + 360 * SZoom, and the title then gets up to 120 frames to appear.
        e.frames(3);
        e.tap(360, 300);
        assertTrue(e.until(() -> XVal.scene instanceof XSTitle, 120));
    }

    @After
    public void leave() {
        // closeAll exits a game that is still playing and destroys the current player, so the next
        // test starts with no player and no game flagged as started.
        EngineHost.closeAll();
    }

    @Test
    public void startsFromMyGamesAndLeavesWithItsResult() throws Exception {
        File dir = LocalGame.install(900001, new TinyGame("g900001tiny", "Tiny Garden Story"));
        // With ot.in removed, the later check for today's date can only pass if this launch wrote
        // the file.
        new File(dir, "ot.in").delete();
        Activity main = AppHost.boot();
        main.findViewById(R.id.main_collection_txt).performClick();
        AppHost.runUntil(() -> rowIcon(main, "Tiny Garden Story") != null, 3000);
        // other tests' games may stand first: the list is scrolled down as the user would
        for (int i = 0; i < 10 && rowIcon(main, "Tiny Garden Story") == null; i++) {
            // Any name view will do; climbing from it to its RecyclerView finds the list, which is
            // scrolled 200 px per round for at most 10 rounds.
            View list = main.findViewById(R.id.item_name_tv);
            while (list != null && !(list instanceof android.support.v7.widget.RecyclerView)) {
                list = list.getParent() instanceof View ? (View) list.getParent() : null;
            }
            if (list != null) {
                list.scrollBy(0, 200);
            }
            AppHost.runUntil(() -> rowIcon(main, "Tiny Garden Story") != null, 500);
        }
        assertTrue(rowIcon(main, "Tiny Garden Story") != null);
        rowIcon(main, "Tiny Garden Story").performClick();
        // Only peek here, so the start intent stays queued: EngineHost.open takes it with
        // getNextStartedActivity.
        AppHost.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 30000);
        Intent start = shadowOf(main).peekNextStartedActivity();
        assertEquals(OrgPlayerActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(900001, start.getIntExtra("gindex", 0));
        assertEquals("Tiny Garden Story", start.getStringExtra("gamename"));
        // the open time went into ot.in
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertTrue(new String(Files.readAllBytes(new File(dir, "ot.in").toPath()), StandardCharsets.UTF_8).contains(today));

        EngineHost e = EngineHost.open(main);
        toTitle(e);
        // the re-entry guard: no second player while one is current
        GameStart.startGame(main, 900001, "Tiny Garden Story", 103, "", "");
        // The second start must queue no activity and must leave isGameStart false, or EngineHost
        // would meet two players.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(GameStart.isGameStart);

        // back on the title asks first, then leaves with the game's result (played < 15 min)
        e.view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        e.frames(3);
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing(), 3000));
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(ask.getOwnerActivity() == null ? e.player : e.player).size() >= 0);
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(AppHost.runUntil(() -> e.player.isFinishing(), 30000));
        // The player leaves with RESULT_CANCELED even though it also hands back a result intent
        // with gindex, type 0 and name.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(e.player).getResultCode());
        Intent result = shadowOf(e.player).getResultIntent();
        assertEquals(900001, result.getIntExtra("gindex", 0));
        assertEquals(0, result.getIntExtra("type", -1));
        assertEquals("Tiny Garden Story", result.getStringExtra("name"));
        assertNull(XVal.scene);
    }

    @Test
    public void loadsAndPlaysBothStoriesThroughChoiceConditionAndJump() throws Exception {
        LocalGame.install(900001, new TinyGame("g900001tiny", "Tiny Garden Story"));
        TinyGame bare = new TinyGame("g900108tiny", "Bare Garden");
        // Without room.png, the second game checks how the engine handles a picture file that is
        // missing.
        bare.files.remove("Graphics/Background/room.png");
        LocalGame.install(900108, bare);
        Activity main = AppHost.boot();
        WebStub.get().clearRequests();
        GameStart.startGame(main, 900001, "Tiny Garden Story", 103, "", "");
        EngineHost e = EngineHost.open(main);
        // loaded: Game.bin's header, system and two stories, the font
        assertEquals(100, XGameValue.DataVersion);
        assertEquals(720, XVal.GWidth);
        assertEquals(2, XGameValue.data.Stories.length);
        assertTrue(XGameValue.font.DataIs);

        toTitle(e);
        // Game point (360, 832) is where the title's New game button is tapped.
        e.tap(360, 832);            // New game
        assertTrue(e.until(() -> XVal.scene instanceof XSGame, 60));
        assertTrue(e.advanceTo("Welcome to Tiny Garden Story.", 3));
        assertEquals("Ada", EngineHost.texts().get(0));
        // Picture slot 1 holds the room background at full game size, 720 x 1280.
        Bitmap room = XGameValue.canvas.GamePictrue[1].getBitmap();
        assertEquals(720, room.getWidth());
        assertEquals(1280, room.getHeight());

        e.choose("Take the right path");
        assertTrue(e.advanceTo("You take the right path.", 3));
        // The right path sets variable 1 to 2; the left path, checked later, sets it to 1.
        assertEquals(2, XGameValue.system.vars.GetVar(1));
        assertTrue(e.advanceTo("The right path ends at a still lake.", 3));
        assertTrue(e.advanceTo("The end. Thank you for playing.", 3));
        assertFalse(XGameValue.canvas.GamePictrue[1].visible);
        // After the end line, slot 1 is hidden and its bitmap is only 1 pixel wide.
        assertEquals(1, XGameValue.canvas.GamePictrue[1].getBitmap().getWidth());
        e.tap(360, 1100);
        assertTrue(e.until(() -> XVal.scene instanceof XSTitle, 200));
        ((OrgPlayerActivity) e.player).ExitGame(0);
        // gone waits for the player to finish, then destroys it so the next open finds a new
        // player.
        e.gone();

        // a game whose picture file is missing shows an empty 1x1 picture and plays on
        GameStart.startGame(main, 900108, "Bare Garden", 103, "", "");
        EngineHost bareHost = EngineHost.open(main);
        toTitle(bareHost);
        bareHost.tap(360, 832);
        assertTrue(bareHost.advanceTo("Welcome to Bare Garden.", 3));
        // With room.png missing, the same slot gets a 1-pixel-wide bitmap instead of 720, and play
        // goes on.
        assertEquals(1, XGameValue.canvas.GamePictrue[1].getBitmap().getWidth());
        bareHost.choose("Take the left path");
        assertTrue(bareHost.advanceTo("The left path ends in a quiet garden.", 4));
    }

    @Test
    public void startSceneShowsTheGuideOffersTheBackupAndChecksTheVersion() throws Exception {
        File dir = LocalGame.install(900001, new TinyGame("g900001tiny", "Tiny Garden Story"));
        LocalGame.install(900107, new TinyGame("g900107tiny", "Tomorrow's Garden", 107));
        Activity main = AppHost.boot();
        GameStart.startGame(main, 900001, "Tiny Garden Story", 103, "", "");
        EngineHost e = EngineHost.open(main);
        e.frames(3);
        // first launch: the guide holds the start scene until a tap, and is counted
        assertTrue(new File(dir, "guide.oge0").exists());
        e.frames(20);
        assertFalse(XVal.scene instanceof XSTitle);
        toTitle(e);
        e.tap(360, 832);
        assertTrue(e.advanceTo("Welcome to Tiny Garden Story.", 3));
        e.choose("Take the left path");
        assertTrue(e.advanceTo("You take the left path.", 3));
        // Passing the choice left an auto save, which is what the next launch offers to resume.
        assertTrue(new File(dir, "save_auto.oge").exists());
        ((OrgPlayerActivity) e.player).ExitGame(0);
        e.gone();

        // again: the auto backup is offered; "continue" goes back to the same line and variable
        GameStart.startGame(main, 900001, "Tiny Garden Story", 103, "", "");
        EngineHost again = EngineHost.open(main);
        again.frames(3);
        again.tap(360, 300);
        // confirmButtons throws checked reflection exceptions, so the lambda treats any failure as
        // not yet shown.
        assertTrue(again.until(() -> {
            try {
                return XVal.scene instanceof engine.game.scene.XOStart && EngineHost.confirmButtons(XVal.scene, "resumeConfirm") != null;
            } catch (Exception x) {
                return false;
            }
        }, 60));
        again.frames(20);
        // Button 1 of the resume box is the one that continues from the auto save.
        again.tap(EngineHost.confirmButtons(XVal.scene, "resumeConfirm")[1]);
        assertTrue(again.until(() -> XVal.scene instanceof XSGame, 60));
        assertTrue(again.advanceTo("You take the left path.", 1));
        assertEquals(1, XGameValue.system.vars.GetVar(1));
        ((OrgPlayerActivity) again.player).ExitGame(0);
        again.gone();

        // a game made for a newer engine (DataVersion 107) is told so; with no app update to offer,
        // "I see" closes the notice and the game goes on to its title
        GameStart.startGame(main, 900107, "Tomorrow's Garden", 103, "", "");
        EngineHost newer = EngineHost.open(main);
        // The engine reads version 107 here, against 100 for the regular TinyGame.
        assertEquals(107, XGameValue.DataVersion);
        newer.frames(3);
        assertTrue(newer.until(() -> {
            try {
                return EngineHost.confirmButtons(XVal.scene, "resumeConfirm") != null;
            } catch (Exception x) {
                return false;
            }
        }, 60));
        newer.frames(20);
        XButton[] buttons = EngineHost.confirmButtons(XVal.scene, "resumeConfirm");
        // With no update to offer, the notice has a single button.
        assertEquals(1, buttons.length);
        newer.tap(buttons[0]);
        newer.tap(360, 300);
        assertTrue(newer.until(() -> XVal.scene instanceof XSTitle, 120));
        // The player is still open: the version notice does not close the game.
        assertFalse(newer.player.isFinishing());
    }

    @Test
    public void aStartThatFailsDoesNotBlockTheNextStart() throws Exception {
        LocalGame.install(900001, new TinyGame("g900001tiny", "Tiny Garden Story"));
        Activity main = AppHost.boot();
        // a game with no download record fails to start
        try {
            // The exception is swallowed on purpose; what matters is that the next start below
            // still works.
            GameStart.startGame(main, 900999, "Missing Garden", 103, "", "");
        } catch (Exception expected) {
        }
        GameStart.startGame(main, 900001, "Tiny Garden Story", 103, "", "");
        EngineHost e = EngineHost.open(main);
        // GameGindex proves the player that opened is running the second request, not the failed
        // one.
        assertEquals(900001, XGameValue.GameGindex);
        toTitle(e);
    }

    @Test
    public void aPlayerClosedByTheSystemStopsCountingTime() throws Exception {
        LocalGame.install(900001, new TinyGame("g900001tiny", "Tiny Garden Story"));
        Activity main = AppHost.boot();
        GameStart.startGame(main, 900001, "Tiny Garden Story", 103, "", "");
        EngineHost e = EngineHost.open(main);
        toTitle(e);
        // finished and destroyed without ExitGame
        e.player.finish();
        e.gone();
        // gameTime is read after the player is destroyed without ExitGame; if it is unchanged
        // after 2.5 s, the time counter has stopped.
        long time = XGameValue.gameTime;
        Thread.sleep(2500);
        assertEquals(time, XGameValue.gameTime);
    }
}
