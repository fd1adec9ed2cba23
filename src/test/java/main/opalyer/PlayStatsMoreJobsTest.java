package main.opalyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import engine.game.scene.XSTitle;
import engine.oplayer.EngineHost;
import engine.oplayer.GameStart;
import engine.oplayer.GameTimeStatistics;
import engine.oplayer.LocalGame;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;
import meltera.rt.XVal;
import webstub.TinyGame;
import webstub.WebStub;

/**
 * The parts of play statistics that StatsJobsTest leaves: the load's ping (op 4001) at a first start, the
 * engine's start log report, the Sensors Play/EndPlay events, and the play-time upload up to where
 * the placeholder .gts key stops it (the key is fetched and kept; the kept time is never sent).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayStatsMoreJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void leave() {
        EngineHost.closeAll();
    }

    /**
     * Waits in real time for the app's upload threads.
     */
    private static boolean poll(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return done.getAsBoolean();
    }

    private static List<WebStub.Req> pings(String op) {
        return WebStub.get().requests("stat/game").stream()
                .filter(r -> r.get("gindex").equals("900001") && r.get("op").equals(op)).collect(Collectors.toList());
    }

    private static EngineHost play(Activity main) throws Exception {
        GameStart.startGame(main, 900001, "Tiny Garden Story", 103, "", "");
        EngineHost e = EngineHost.open(main);
        e.frames(3);
        e.tap(360, 300);
        assertTrue(e.until(() -> XVal.scene instanceof XSTitle, 120));
        e.tap(360, 832);
        assertTrue(e.advanceTo("Welcome to Tiny Garden Story.", 3));
        return e;
    }

    @Test
    public void firstStartPingsTheLoadAndTellsSensorsAndTheLog() throws Exception {
        LocalGame.install(900001, new TinyGame("g900001tiny", "Tiny Garden Story"));
        Activity main = AppHost.boot();
        String uid = MyApplication.userData.login.uid;
        Map<String, JSONObject> tracked = new ConcurrentHashMap<>();
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((name, properties) -> {
            tracked.put(name, properties);
            return true;
        });
        // a new process: the app has fetched no game's info yet
        XGameValue.dgameData = null;
        WebStub.get().clearRequests();
        EngineHost e = play(main);

        // the load's ping goes out before the game's info is known
        assertTrue(poll(() -> !pings("4001").isEmpty()));
        WebStub.Req load = pings("4001").get(0);
        assertEquals("g900001tiny", load.get("guid"));
        assertEquals("Tiny Garden Story", load.get("gname"));
        assertEquals(uid, load.get("uid"));
        // the engine's start report (log topic "project") names the game
        assertTrue(poll(() -> WebStub.get().requests().stream().anyMatch(r -> r.path.endsWith("client_report")
                && "project".equals(r.get("t")) && r.get("i").contains("900001"))));
        // Sensors: Play with the game; not signed in, the purchase states are sent as -2
        assertTrue(poll(() -> tracked.containsKey("Play")));
        JSONObject started = tracked.get("Play");
        assertEquals("900001", started.getString("gid"));
        assertEquals("Tiny Garden Story", started.getString("game_name"));
        assertEquals(-2, started.getInt("is_already_have"));

        // leaving: EndPlay with the effective play time
        tracked.clear();
        ((OrgPlayerActivity) e.player).ExitGame(0);
        e.gone();
        assertTrue(poll(() -> tracked.containsKey("EndPlay")));
        assertEquals("900001", tracked.get("EndPlay").getString("gid"));
        assertTrue(tracked.get("EndPlay").has("play_duration"));
    }

    @Test
    public void keptPlayTimeFetchesTheKeyButThePlaceholderStopsTheUpload() throws Exception {
        LocalGame.install(900001, new TinyGame("g900001tiny", "Tiny Garden Story"));
        Activity main = AppHost.boot();
        assertTrue(AppHost.signIn("tester", "secret"));
        String uid = MyApplication.userData.login.uid;
        File dir = MyApplication.AppContext.getFilesDir();
        File gts = new File(dir, "900001/g900001tiny_" + uid + ".gts");
        File rc = new File(dir, "rc");
        gts.delete();
        rc.delete();
        WebStub.get().clearRequests();
        EngineHost e = play(main);

        // the start's upload: views, then the key, which is kept in rc for an hour
        assertTrue(poll(() -> !WebStub.get().requests("runtime/getkey").isEmpty() && rc.length() > 0));
        WebStub.Req ask = WebStub.get().requests("runtime/getkey").get(0);
        assertEquals(uid, ask.get("uid"));
        assertEquals(MyApplication.userData.login.token, ask.get("token"));
        assertEquals(new SimpleDateFormat("yyyy:MM:dd").format(new Date()), ask.get("mTvDate"));
        OWRFile kept = new OWRFile(rc.getPath(), false);
        assertEquals("ORGGTS", kept.readMs());
        kept.read_string();
        assertEquals("stand-in-key", kept.read_string());
        kept.close_read();

        // online at the exit: the time is written and the key asked again (the kept one's password,
        // made from the placeholder key, never matches), but no record matches either: no upload
        assertTrue(poll(() -> GameTimeStatistics.NewInstance().timeEffective >= 2));
        WebStub.get().clearRequests();
        ((OrgPlayerActivity) e.player).ExitGame(0);
        e.gone();
        assertTrue(poll(() -> gts.length() > 0 && !WebStub.get().requests("runtime/getkey").isEmpty()));
        Thread.sleep(1000);
        assertTrue(WebStub.get().requests("runtime/runtime").isEmpty());
        assertTrue(gts.exists());
    }
}
