/*
 * Plays the installed tiny game once as a signed-in user and checks the statistics it sends and
 * saves. play drives the engine from launch, past a resume dialog if one appears, to the story's
 * first line. poll waits in real time on the requests WebStub recorded, and ops reduces the game's
 * stat/game pings to their op codes. After the start uploads are checked, the test goes offline,
 * exits the player and reads the .gts file field by field.
 */
package engine.oplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import engine.game.scene.XOStart;
import engine.game.scene.XSTitle;
import engine.rbrs.OWRFile;
import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import meltera.rt.XVal;
import webstub.TinyGame;
import webstub.WebStub;

/**
 * Play statistics: the engine's op pings, the play-view and user-view uploads at the
 * start, and the effective play time written to its .gts file and kept there while offline.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsJobsTest {

    @BeforeClass
    public static void serve() {
        // Runs once per class, ahead of the application each test creates, which is the order
        // AppHost.serve needs.
        AppHost.serve();
    }

    @After
    public void leave() {
        // The test turns the network off before exiting, so it is turned back on here even when an
        // assertion failed midway.
        AppHost.network(true);
        EngineHost.closeAll();
    }

    static EngineHost play(Activity main) throws Exception {
        GameStart.startGame(main, 900001, "Tiny Garden Story", 103, "", "");
        EngineHost e = EngineHost.open(main);
        e.frames(3);
        e.tap(360, 300);
        // Parsed as title || (start scene && resume dialog): the start scene alone is not enough,
        // it must also offer the confirmation whose buttons resume() finds.
        e.until(() -> XVal.scene instanceof XSTitle || XVal.scene instanceof XOStart
                && resume() != null, 120);
        // Reached only in the resume case: the first confirm button is taken, then the same centre
        // tap, and the title must still follow.
        if (!(XVal.scene instanceof XSTitle)) {
            e.frames(20);
            e.tap(resume()[0]);
            e.tap(360, 300);
        }
        assertTrue(e.until(() -> XVal.scene instanceof XSTitle, 120));
        e.tap(360, 832);
        assertTrue(e.advanceTo("Welcome to Tiny Garden Story.", 3));
        return e;
    }

    static meltera.rt.XButton[] resume() {
        try {
            // Any failure while looking for the dialog counts as no dialog yet, so the wait in
            // play keeps going instead of throwing.
            return EngineHost.confirmButtons(XVal.scene, "resumeConfirm");
        } catch (Exception x) {
            return null;
        }
    }

    /**
     * Waits in real time for the app's upload thread, the main looper left alone (the playing
     * tune's events stay queued).
     */
    static boolean poll(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return done.getAsBoolean();
    }

    static File gts(String uid) {
        // Follows the game id given to TinyGame in the test: for uid 42 this is
        // <files>/900001/g900001tiny_42.gts.
        return new File(MyApplication.AppContext.getFilesDir(), "900001/g900001tiny_" + uid + ".gts");
    }

    static Set<String> ops() {
        Set<String> out = new HashSet<>();
        for (WebStub.Req r : WebStub.get().requests("stat/game")) {
            if (r.get("gindex").equals("900001")) {
                out.add(r.get("op"));
            }
        }
        return out;
    }

    @Test
    public void playTimeIsKeptOfflineAndUploadedWithTheViewsAndPings() throws Exception {
        LocalGame.install(900001, new TinyGame("g900001tiny", "Tiny Garden Story"));
        Activity main = AppHost.boot();
        assertTrue(AppHost.signIn("tester", "secret"));
        String uid = MyApplication.userData.login.uid;
        // Deleting the old file makes the length check after the exit prove this run wrote it;
        // clearing leaves only this play's requests to count.
        gts(uid).delete();
        WebStub.get().clearRequests();
        EngineHost e = play(main);
        // the start: play view and user view uploads, the new game (4002) and story (4) pings
        assertTrue(poll(() -> !WebStub.get().requests("set_game_pv_post").isEmpty()
                && !WebStub.get().requests("set_match_game_uv").isEmpty() && ops().contains("4002")));
        assertEquals("900001", WebStub.get().requests("set_game_pv_post").get(0).get("gindex"));
        assertEquals(uid, WebStub.get().requests("set_match_game_uv").get(0).get("uid"));
        assertTrue(ops().toString(), ops().contains("4"));
        for (WebStub.Req r : WebStub.get().requests("stat/game")) {
            if (r.get("op").equals("4")) {
                assertEquals("1", r.get("storyid"));
                assertEquals(uid, r.get("uid"));
            }
        }

        // a few seconds of reading count as effective time; offline at the exit, it stays on disk
        assertTrue(poll(() -> GameTimeStatistics.NewInstance().timeEffective >= 2));
        // Requests are cleared once offline, so any runtime request seen later would come from the
        // exit itself.
        AppHost.network(false);
        WebStub.get().clearRequests();
        ((OrgPlayerActivity) e.player).ExitGame(0);
        e.gone();
        File file = gts(uid);
        assertTrue(file.getPath(), file.length() > 0);
        OWRFile read = new OWRFile(file.getPath(), false);
        // The reads follow the file's layout in order: marker, one string skipped, uid, saved
        // seconds, game index; out of order, every later field would misparse.
        assertEquals("ORGGTS", read.readMs());
        read.read_string();
        assertEquals(uid, read.read_string());
        int seconds = read.read_int32();
        assertTrue(seconds >= 2);
        assertEquals(900001, read.read_int32());
        read.close_read();
        // A second of real time lets an exit-time upload reach WebStub if one were made.
        Thread.sleep(1000);
        assertTrue(WebStub.get().requests("runtime").isEmpty());
    }
}
