/*
 * Robolectric tests that drive the download queue screen end to end through AppHost, with game
 * data and files served by WebStub. Before each test, freshProcess empties the three collections
 * that DownManager keeps, so the queue sizes asserted later count only this test's tasks. The
 * helper download opens a game's detail screen and taps its download button. The helpers
 * fileRequests and askedForMap read WebStub's request log to tell whether a task asked for its
 * file list or for its files. The first test holds the CDN so both tasks can be paused before
 * their file lists arrive. The second test calls the presenter's deleteGame directly and checks
 * the progress dialog's maximum.
 */
package main.opalyer.homepager.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.yzw.kk.R;

import engine.game.interpreter.LockJobsTest;
import main.opalyer.business.detailspager.DetailJobsTest;
import main.opalyer.AppHost;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downningQueue.DownningQueueActivity;
import main.opalyer.business.downningQueue.mvp.DownningPersenter;
import main.opalyer.rbrs.utils.FileUtils;
import webstub.TinyGame;
import webstub.WebStub;

/**
 * The download queue (DownningQueueActivity): pausing, resuming and deleting queued downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class QueueJobsTest {

    /**
     * Uses the same wait limit as MyGamesJobsTest, so both suites give up after the same time.
     */
    private static final long WAIT = MyGamesJobsTest.WAIT;

    @BeforeClass
    public static void serve() {
        // Runs once per class, before any test boots the app.
        AppHost.serve();
    }

    /** A fresh process knows no download until it reads the disk. */
    @Before
    public void freshProcess() {
        // Clears the finished list, the queued game list and the pools, so a task left by an
        // earlier test cannot change the queue sizes of 2 and then 1 that the first test asserts.
        DownManager.NewInstance().getDownOverDatas().clear();
        DownManager.NewInstance().getDownGameList().clear();
        DownManager.NewInstance().getDownPools().clear();
    }

    /** Opens the game's detail screen and taps its download button. */
    private static Activity download(int gindex, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailRevisionNewPager.class);
        // The game index is passed as a string, so 900003 becomes "900003".
        intent.putExtra("gindex", "" + gindex);
        intent.putExtra("gName", name);
        Activity detail = AppHost.start(intent);
        String down = detail.getString(R.string.download);
        // Waits until some text on the screen begins with the download caption, which may have
        // more text after it, so that the tap reaches a loaded button.
        assertTrue(AppHost.runUntil(() -> startsWith(AppHost.texts(detail), down), WAIT));
        DetailJobsTest.tapDownload(detail);
        return detail;
    }

    /**
     * Returns true on the first text that begins with the prefix, and false for an empty list.
     */
    private static boolean startsWith(List<String> texts, String prefix) {
        for (String t : texts) {
            if (t.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> md5s(int gindex, String title) {
        List<String> md5s = new ArrayList<>();
        // Hashes every file that TinyGame builds for the id "g" + gindex + "tiny"; for example,
        // index 900003 gives "g900003tiny".
        for (byte[] b : new TinyGame("g" + gindex + "tiny", title).files.values()) {
            md5s.add(TinyGame.md5(b));
        }
        return md5s;
    }

    /** How many requests the stand-in's CDN received for the files of the game that the other lacks. */
    private static int fileRequests(int gindex, String title, int otherIndex, String otherTitle) {
        List<String> md5s = md5s(gindex, title);
        // Removes the hashes of files the other game shares, so that a shared file fetched for
        // either game is not counted for this one; removeAll drops every occurrence.
        md5s.removeAll(md5s(otherIndex, otherTitle));
        int n = 0;
        // Counts each logged request under /shareres/ whose last path segment is one of the
        // remaining hashes; a file fetched twice counts twice.
        for (WebStub.Req r : WebStub.get().requests()) {
            int cut = r.path.lastIndexOf('/');
            // For a path ending in "/shareres/x/abc", cut is the index of the last '/', so the
            // substring compared is "abc".
            if (r.path.contains("/shareres/") && md5s.contains(r.path.substring(cut + 1))) {
                n++;
            }
        }
        return n;
    }

    private static boolean askedForMap(String guid) {
        for (WebStub.Req r : WebStub.get().requests()) {
            // Matching "/web/<guid>/" together with "Map" shows that the task has asked for its
            // file list.
            if (r.path.contains("/web/" + guid + "/") && r.path.contains("Map")) {
                return true;
            }
        }
        return false;
    }

    private static String status(View list, String title) {
        // The row's item_context_3_tv holds the status text that the test compares with the
        // pause_ing string.
        return ((TextView) MyGamesJobsTest.row(list, title).findViewById(R.id.item_context_3_tv)).getText().toString();
    }

    /**
     * Two downloads wait in the queue for their file lists; both are paused there and fetch no file
     * while paused; one resumes and is installed, the other is deleted with its folder.
     */
    @Test
    public void aQueuedDownloadIsPausedResumedAndDeleted() throws Exception {
        File star = new File(OrgConfigPath.PathBase + "900003/");
        File letters = new File(OrgConfigPath.PathBase + "900002/");
        // Removes both folders first, so that map.oge and game.in appearing later prove new
        // writes.
        FileUtils.deleteDir(star);
        FileUtils.deleteDir(letters);
        AppHost.network(true);
        MyGamesJobsTest.freeSpace();
        AppHost.boot();
        // Counts taken now are baselines, because WebStub's log still holds requests from earlier
        // tests.
        int starBefore = fileRequests(900003, "Star Academy", 900002, "Lighthouse Letters");
        int lettersBefore = fileRequests(900002, "Lighthouse Letters", 900003, "Star Academy");
        Activity queue;
        String paused = RuntimeEnvironment.getApplication().getString(R.string.pause_ing);
        // Holding the CDN leaves the file-list requests unanswered, so both pause clicks land
        // while the tasks still wait. The finally releases the CDN even when an assert fails.
        WebStub.setCdnHeld(true);
        try {
            Activity detail = download(900003, "Star Academy");
            download(900002, "Lighthouse Letters");
            assertTrue(AppHost.runUntil(() -> askedForMap("g900003tiny") && askedForMap("g900002tiny"), WAIT));
            // Exactly 2 holds only because freshProcess emptied the list.
            assertEquals(2, DownManager.NewInstance().getDownGameList().size());

            // the detail's button of a game being downloaded opens the queue
            DetailJobsTest.tapDownload(detail);
            // The second tap on a game that is already downloading must start the queue screen
            // instead of another download.
            Intent next = MyGamesJobsTest.next(detail);
            assertEquals(DownningQueueActivity.class.getName(), next.getComponent().getClassName());
            queue = AppHost.start(next);
            View list = queue.findViewById(R.id.my_game_d_rv);
            assertTrue(AppHost.runUntil(() -> AppHost.texts(list).contains("Star Academy")
                    && AppHost.texts(list).contains("Lighthouse Letters"), WAIT));

            // The first click on each row's re_down_bt_iv pauses that task; the same button
            // resumes it later.
            MyGamesJobsTest.row(list, "Star Academy").findViewById(R.id.re_down_bt_iv).performClick();
            MyGamesJobsTest.row(list, "Lighthouse Letters").findViewById(R.id.re_down_bt_iv).performClick();
            assertTrue(AppHost.runUntil(() -> paused.equals(status(list, "Star Academy"))
                    && paused.equals(status(list, "Lighthouse Letters")), WAIT));
        } finally {
            WebStub.setCdnHeld(false);
        }
        // the file lists arrive, but a paused download fetches none of its files
        assertTrue(AppHost.runUntil(() -> new File(star, "map.oge").exists() && new File(letters, "map.oge").exists(), WAIT));
        // Idles the looper for 3000 ms with a condition that never holds, giving a paused task
        // time to ask for files if it would.
        AppHost.runUntil(() -> false, 3000);
        assertEquals(starBefore, fileRequests(900003, "Star Academy", 900002, "Lighthouse Letters"));
        assertEquals(lettersBefore, fileRequests(900002, "Lighthouse Letters", 900003, "Star Academy"));
        // Looks the list up again, because the earlier reference was scoped to the try block.
        View list = queue.findViewById(R.id.my_game_d_rv);

        // resumed, Star Academy asks for its files again (held back a while by the CDN)
        WebStub.setCdnHeld(true);
        try {
            MyGamesJobsTest.row(list, "Star Academy").findViewById(R.id.re_down_bt_iv).performClick();
            // Resuming must both produce new file requests and change the status away from paused.
            assertTrue(AppHost.runUntil(() -> fileRequests(900003, "Star Academy", 900002, "Lighthouse Letters") > starBefore
                    && !paused.equals(status(list, "Star Academy")), WAIT));

            // delete: with nothing chosen the button stays off; once chosen, the task and its folder go
            TextView delete = queue.findViewById(R.id.delete_tc);
            // title_head_right switches the list into selection mode, and the delete button is
            // disabled while nothing is chosen.
            queue.findViewById(R.id.title_head_right).performClick();
            assertFalse(delete.isEnabled());
            assertTrue(AppHost.runUntil(() -> MyGamesJobsTest.row(list, "Lighthouse Letters").findViewById(R.id.select_cb).isShown(), WAIT));
            // Tapping the row's name selects it, which enables delete and puts a count of 1 in its
            // caption.
            AppHost.tap(MyGamesJobsTest.row(list, "Lighthouse Letters").findViewById(R.id.item_name_tv));
            assertTrue(AppHost.runUntil(delete::isEnabled, WAIT));
            assertEquals("删除( 1 )", delete.getText().toString());
            delete.performClick();
            assertTrue(AppHost.runUntil(() -> !letters.exists() && !AppHost.texts(list).contains("Lighthouse Letters")
                    && queue.getString(R.string.delete_success).equals(ShadowToast.getTextOfLatestToast()), WAIT));
            // The one task left is Star Academy.
            assertEquals(1, DownManager.NewInstance().getDownGameList().size());
        } finally {
            // Releasing the CDN lets Star Academy fetch its files and finish.
            WebStub.setCdnHeld(false);
        }

        // Star Academy downloads whole, leaves the queue and is a local game; the deleted one stays gone
        assertTrue(AppHost.runUntil(() -> new File(star, "game.in").exists()
                && !AppHost.texts(list).contains("Star Academy"), WAIT));
        // A non-negative result from containLocalGames means the game is now listed as local.
        assertTrue(DownManager.NewInstance().containLocalGames(900003, "") >= 0);
        // The deleted task made no file requests after the baseline.
        assertEquals(lettersBefore, fileRequests(900002, "Lighthouse Letters", 900003, "Star Academy"));
        assertFalse(letters.exists());
        assertTrue(AppHost.runUntil(() -> AppHost.texts(queue).contains(queue.getString(R.string.no_down_queue)), WAIT));
    }

    /** Deleting two queued games: the progress dialog counts out of 2, the number chosen. */
    @Test
    public void theDeleteProgressCountsOutOfTheChosenGames() throws Exception {
        // Boots with no queued task, so the ids 990001 and 990002 need not match any download.
        AppHost.boot();
        Activity queue = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DownningQueueActivity.class));
        DownningPersenter presenter = (DownningPersenter) LockJobsTest.field(queue, "downningPersenter");
        // Passes three lists of equal length, two entries each: ids as strings, ids as ints, and
        // empty strings.
        presenter.deleteGame(Arrays.asList("990001", "990002"), Arrays.asList(990001, 990002), Arrays.asList("", ""));
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The maximum is checked again after the dialog closes, so it must stay at the number
        // chosen, 2, for the whole deletion.
        assertEquals(2, dialog.getMax());
        assertTrue(AppHost.runUntil(() -> !dialog.isShowing(), WAIT));
        assertEquals(2, dialog.getMax());
    }
}
