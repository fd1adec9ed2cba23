/*
 * Checks the home hall's prompt to continue the last game. The prompt stays hidden for a guest.
 * After sign-in, a game_info request records a game as played, and getSavePlayGame refills the
 * prompt. Tapping it starts the local player for a game on disk and the online player otherwise;
 * MyGamesJobsTest supplies the helpers for disk, sign-in, requests and started intents.
 */
package main.opalyer.splash.lastrecordedgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.yzw.kk.R;

import engine.oplayer.OrgPlayerActivity;
import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.business.H5GamePlayer.H5GameActicity;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.homepager.first.newchannelhall.ChannelHall;
import main.opalyer.homepager.mygame.MyGamesJobsTest;

/**
 * The "continue the last game" prompt of the home hall.
 */
@RunWith(RobolectricTestRunner.class)
public class LastGameJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * Depth-first search through each fragment and its children, returning the first ChannelHall
     * found or null; null entries and fragments not added are not descended into.
     */
    private static ChannelHall hall(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ChannelHall) {
                return (ChannelHall) f;
            }
            if (f != null && f.isAdded()) {
                ChannelHall h = hall(f.getChildFragmentManager());
                if (h != null) {
                    return h;
                }
            }
        }
        return null;
    }

    @Test
    public void theLastPlayedGameIsOfferedAndContinuesLocallyOrOnline() throws Exception {
        // Emptying the finished-download list leaves 900005, written next, as the only game on
        // disk.
        DownManager.NewInstance().getDownOverDatas().clear();
        MyGamesJobsTest.writeGame(900005, "Rain Over Harbor", 1);
        Activity main = AppHost.boot();
        ChannelHall hall = hall(((FragmentActivity) main).getSupportFragmentManager());
        // a guest has no history, so no prompt
        AppHost.runUntil(() -> false, 1500);
        assertFalse(main.findViewById(R.id.ll_recore_game).isShown());

        MyGamesJobsTest.signIn("tester", "secret");
        String token = MyApplication.userData.login.token;
        // played last: a game on disk, which continues in the local player
        MyGamesJobsTest.get("/apinew?action=game_info&gindex=900005&token=" + token);
        hall.getSavePlayGame();
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.ll_recore_game).isShown(), MyGamesJobsTest.WAIT));
        assertEquals("Rain Over Harbor", ((TextView) main.findViewById(R.id.tv_recore_game_name)).getText().toString());
        AppHost.tap(main.findViewById(R.id.tv_recore_game_show));
        Intent play = MyGamesJobsTest.next(main);
        assertEquals(OrgPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The local player gets gindex as an int, the online player below as a string.
        assertEquals(900005, play.getIntExtra("gindex", 0));

        // played last: a game not on disk, which continues in the online player
        MyGamesJobsTest.get("/apinew?action=game_info&gindex=900002&token=" + token);
        hall.getSavePlayGame();
        // The prompt changes from the earlier game to 900002, whose title from the server is
        // "Lighthouse Letters".
        assertTrue(AppHost.runUntil(() -> "Lighthouse Letters".equals(((TextView) main.findViewById(R.id.tv_recore_game_name)).getText().toString()), MyGamesJobsTest.WAIT));
        AppHost.tap(main.findViewById(R.id.tv_recore_game_show));
        Intent online = MyGamesJobsTest.next(main);
        assertEquals(H5GameActicity.class.getName(), online.getComponent().getClassName());
        assertEquals("900002", online.getStringExtra("gindex"));
    }
}
