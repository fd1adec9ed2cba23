package engine.game.interpreter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.app.Activity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import engine.oplayer.EngineHost;
import engine.oplayer.LocalGame;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.XServerTime;
import main.opalyer.AppHost;
import webstub.TinyGame;
import webstub.WebStub;

/**
 * The "periphery" check: a condition (event 200 with "AS") asks the stand-in whether
 * the user activated the game's merchandise code, and takes its branch from the answer; a
 * variable takes the server's time (event 207, type 5) and a condition compares it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConditionJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void leave() {
        EngineHost.closeAll();
    }

    @Test
    public void thePeripheryConditionFollowsTheStandInsAnswer() throws Exception {
        int gindex = 900143;
        LocalGame.install(gindex, new TinyGame("g900143tiny", "Keyring Garden", null,
                TinyGame.ev(200, 0, "1", "0", "0", "0", "1", "", "AS"),
                TinyGame.ev(100, 1, "Ada", "", "Your keyring is active.", "", "0", "0", "", "1"),
                TinyGame.ev(211, 0),
                TinyGame.ev(100, 1, "Ada", "", "No keyring yet.", "", "0", "0", "", "1"),
                TinyGame.ev(201, 0)));
        Activity main = AppHost.boot();
        WebStub.setCodeActivated(gindex, true);
        try {
            // signed out: the stand-in knows no user, the condition takes its else branch
            WebStub.get().clearRequests();
            EngineHost guest = LockJobsTest.play(main, gindex, "Keyring Garden");
            assertTrue(guest.advanceTo("No keyring yet.", 4));
            assertEquals("900143", WebStub.get().requests("get_user_code_state").get(0).get("gindex"));
            assertFalse(LockJobsTest.shown().contains("active"));
            ((OrgPlayerActivity) guest.player).ExitGame(0);
            guest.gone();

            // signed in, the code activated: the first branch
            assertTrue(AppHost.signIn("tester", "secret"));
            EngineHost user = LockJobsTest.play(main, gindex, "Keyring Garden");
            assertTrue(user.advanceTo("Your keyring is active.", 4));
            ((OrgPlayerActivity) user.player).ExitGame(0);
            user.gone();

            // the code not activated: the else branch again
            WebStub.setCodeActivated(gindex, false);
            EngineHost none = LockJobsTest.play(main, gindex, "Keyring Garden");
            assertTrue(none.advanceTo("No keyring yet.", 4));
        } finally {
            WebStub.setCodeActivated(gindex, false);
        }
    }


    @Test
    public void theServerYearDecidesTheBranchAndOfflineItIsUnknown() throws Exception {
        int gindex = 900217;
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        LocalGame.install(gindex, new TinyGame("g900217tiny", "Clock Garden", null,
                TinyGame.ev(207, 0, "3", "0", "5", "0", "|&;ON"),
                TinyGame.ev(200, 0, "3", "0", "0", year, "1", "", ""),
                TinyGame.ev(100, 1, "Ada", "", "The server says it is " + year + ".", "", "0", "0", "", "1"),
                TinyGame.ev(211, 0),
                TinyGame.ev(100, 1, "Ada", "", "The server's time is unknown.", "", "0", "0", "", "1"),
                TinyGame.ev(201, 0)));
        Activity main = AppHost.boot();

        // online: the variable takes the year of the stand-in's clock
        WebStub.get().clearRequests();
        EngineHost online = LockJobsTest.play(main, gindex, "Clock Garden");
        assertTrue(LockJobsTest.shown(), online.advanceTo("The server says it is " + year + ".", 4));
        assertFalse(WebStub.get().requests("get_server_time").isEmpty());
        ((OrgPlayerActivity) online.player).ExitGame(0);
        online.gone();

        // offline: no time is asked for, the clock flag makes it -1 and the else branch runs
        EngineHost offline = LockJobsTest.play(main, gindex, "Clock Garden");
        WebStub.get().clearRequests();
        AppHost.network(false);
        try {
            assertTrue(LockJobsTest.shown(), offline.advanceTo("The server's time is unknown.", 4));
        } finally {
            AppHost.network(true);
        }
        assertTrue(WebStub.get().requests("get_server_time").isEmpty());

        // back online after a game has ended: the time is fetched again and keeps ticking
        int first = XServerTime.getInstance().GetSystemTime(99, false);
        assertTrue(Math.abs(first - System.currentTimeMillis() / 1000) < 60);
        assertTrue(AppHost.runUntil(() -> XServerTime.getInstance().GetSystemTime(99, false) > first, 30000));
    }
}
