/*
 * Checks that booting, signing in and loading the home feed leave rows in the local database that
 * its query helpers read back: the start event under id "8", the user under key 1, and the
 * recommended game among the important games. It then adds three important games, locks one, and
 * checks which are offered for browsing before the recommended game is deleted. Last, it checks
 * that updates and lookups on ids never stored create or find nothing. Reads that follow a write
 * poll with runUntil for up to three seconds instead of asserting at once.
 */
package main.opalyer.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.localnotify.Notify;
import main.opalyer.localnotify.db.Bean.Event;
import main.opalyer.localnotify.db.Bean.ImportantGames;
import main.opalyer.localnotify.db.Bean.User;

/**
 * The app's local database: the start's events, the signed-in user, and the games the player
 * cares about, as the reminder reads them back.
 */
@RunWith(RobolectricTestRunner.class)
public class GreenDaoJobTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void theStartTheUserAndTheImportantGamesAreKept() throws Exception {
        AppHost.boot();
        // A non-empty file on disk shows that boot wrote to the database, not only opened it.
        assertTrue(new File(OrgGreenDaoUtil.getDatabase().getPath()).length() > 0);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The event date is compared with today in the same yyyy-MM-dd pattern, so this fails if
        // the start was recorded on another day.
        Event start = OrgGreenDaoUtil.queryEvent("8");
        assertEquals(MyApplication.webConfig.apiApart, start.getEventName());
        assertEquals(today, start.getEventDate());

        assertTrue(AppHost.signIn("ben", "ben-pass"));
        // Polling waits until the uid is the signed-in account's "1002", not just until a row
        // exists at key 1.
        assertTrue(AppHost.runUntil(() -> OrgGreenDaoUtil.queryUser(1L) != null && "1002".equals(OrgGreenDaoUtil.queryUser(1L).getUid()), 3000));
        assertEquals(1L, OrgGreenDaoUtil.queryUser(1L).getIsRegist());

        // The home feed's pick is kept as the recommended game.
        assertTrue(AppHost.runUntil(() -> OrgGreenDaoUtil.queryRecommendGame() != null, 3000));
        long pick = OrgGreenDaoUtil.queryRecommendGame().getGindex();
        // Two browsed games and one fresh one.
        Notify.insertOrReplaceImportantGames(new ImportantGames(1, 900002, "Lighthouse Letters", "Letters keep arriving", 0, 1, 0, 20));
        Notify.insertOrReplaceImportantGames(new ImportantGames(2, 900003, "Star Academy", "First term", 0, 1, 0, 10));
        Notify.insertOrReplaceImportantGames(new ImportantGames(3, 900006, "Moon Bakery", "Bread at night", 0, 0, 0, 5));
        // Four rows means the three inserts plus the recommended pick, so inserting by these ids
        // did not replace the pick, as the next line confirms.
        assertTrue(AppHost.runUntil(() -> OrgGreenDaoUtil.getDaoSession().getImportantGamesDao().loadAll().size() == 4, 3000));
        assertEquals(pick, OrgGreenDaoUtil.queryRecommendGame().getGindex());
        assertFalse(OrgGreenDaoUtil.isLockedImportantGame());
        OrgGreenDaoUtil.updateGameLocked(1, "900003");
        assertTrue(AppHost.runUntil(() -> {
            try {
                return OrgGreenDaoUtil.isLockedImportantGame();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }, 3000));
        // Fewer than ten browsed: the fresh ones are offered.
        List<Long> offered = new ArrayList<>();
        // 900002 and 900003 were inserted with 1 as their sixth argument and 900006 with 0, so
        // only the fresh one should come back.
        for (ImportantGames g : OrgGreenDaoUtil.browseImportantGames()) {
            offered.add(g.getGindex());
        }
        assertTrue(offered.toString(), offered.contains(900006L) && !offered.contains(900002L) && !offered.contains(900003L));
        Notify.deleteRecommendGame();
        assertTrue(AppHost.runUntil(() -> OrgGreenDaoUtil.queryRecommendGame() == null, 3000));
        // Only the recommended row is removed, leaving the three inserted games.
        assertEquals(3, OrgGreenDaoUtil.getDaoSession().getImportantGamesDao().loadAll().size());

        // Updating an event never made creates none; a null id finds nothing; a game not kept is
        // not locked.
        OrgGreenDaoUtil.updateEvent(new Event("99", "nothing", 1002, today, "0", 0, null));
        assertNull(OrgGreenDaoUtil.queryEvent("99"));
        assertNull(OrgGreenDaoUtil.queryEvent(null));
        // Locking a game that was never kept must not create a row for it.
        OrgGreenDaoUtil.updateGameLocked(1, "900001");
        assertNull(OrgGreenDaoUtil.queryImportantGame(900001));
        List<User> users = new ArrayList<>(OrgGreenDaoUtil.getDaoSession().getUserDao().loadAll());
        assertEquals(1, users.size());
    }
}
