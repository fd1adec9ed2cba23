/*
 * Checks the app's system notifications end to end. A download started from a game's detail page
 * should post a finish notice under the game's index and clear the progress notice. Notices posted
 * through the app's notification manager are tapped with tap, which sends the content intent, lets
 * queued work run, keeps the first started screen and drains the rest so each check sees only its
 * own start. The second test swaps the engine's current scene (restored in finally) and empties
 * the running processes to reach a tap's other two outcomes.
 */
package main.opalyer.Root.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;

import com.yzw.kk.R;

import main.opalyer.business.detailspager.DetailJobsTest;
import main.opalyer.AppHost;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.downningQueue.DownningQueueActivity;
import meltera.rt.XVal;
import webstub.WebStub;
import weldavan.game.scene.SBase;

/**
 * System notifications: a game download's progress and finish, game and web notices, and a tap on
 * each reaching its screen through NotificationBroadcastReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    @BeforeClass
    public static void serve() {
        // Starts the local server once; the detail page, the download and the web notice's page
        // are served by it.
        AppHost.serve();
    }

    /**
     * String.valueOf turns a missing text into "null" instead of failing, so the asserts report
     * it.
     */
    private static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static Intent tap(Notification n) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        n.contentIntent.send();
        // The condition never holds, so this only runs queued work for 200 ms to let the receiver
        // act.
        AppHost.runUntil(() -> false, 200);
        Intent first = shadowOf(app).getNextStartedActivity();
        // Drains every further start; left on the list, a duplicate start from the same tap would
        // be returned by the next tap.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the receiver is declared in the manifest and also registered by the main screen
        }
        // Null when the tap started no screen at all.
        return first;
    }

    @Test
    public void aDownloadPostsProgressAndFinishAndATapOpensTheGame() throws Exception {
        AppHost.boot();
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Intent intent = new Intent(app, DetailRevisionNewPager.class);
        intent.putExtra("gindex", "900002");
        intent.putExtra("gName", "Lighthouse Letters");
        Activity detail = AppHost.start(intent);
        // Waits for the download button, whose text begins with 下载, before tapping it.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(detail).stream().anyMatch(t -> t.startsWith("下载")), 30000));
        DetailJobsTest.tapDownload(detail);
        // The finish notice is posted under the game's index, 900002, as its id.
        assertTrue(AppHost.runUntil(() -> nm.getNotification(900002) != null, 30000));
        Notification finish = nm.getNotification(900002);
        assertTrue(text(finish), text(finish).contains("Lighthouse Letters"));
        assertTrue(text(finish), text(finish).endsWith(app.getString(R.string.down_load_finish)));
        // The progress notice (id 0) was cleared when the download finished.
        assertNull(nm.getNotification(0));

        Intent game = tap(finish);
        assertEquals(DetailRevisionNewPager.class.getName(), game.getComponent().getClassName());
        assertEquals("900002", game.getStringExtra("gindex"));
        // Tapping the finish notice also removes it from the manager.
        assertNull(nm.getNotification(900002));
    }

    @Test
    public void eachNoticeReachesItsScreenOrWaitsWhileAGamePlays() throws Exception {
        AppHost.boot();
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        AppNotificationManager notices = MyApplication.getNotificationManager();

        String url = WebStub.get().base() + "/page/winter_notice";
        // A type 2 notice opens the browser screen, carrying its url in the extra_bundle's
        // content.
        notices.startNotifytion(2, 4711, "Winter festival", url, 100, true);
        Intent web = tap(nm.getNotification(4711));
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, ((TranBundleData) web.getSerializableExtra("extra_bundle")).content);

        // A type 1 notice under id 0 opens the download queue, while under a game's index below it
        // is a game notice.
        notices.startNotifytion(1, 0, app.getString(R.string.cur_cache_task), "", 0, false);
        assertEquals(DownningQueueActivity.class.getName(), tap(nm.getNotification(0)).getComponent().getClassName());

        // A type the manager does not know posts nothing.
        int before = nm.size();
        // nm.size counts posted notices, so an unchanged size shows type 7 posted nothing.
        notices.startNotifytion(7, 4712, "Unknown", "", 100, true);
        assertEquals(before, nm.size());

        // While a game plays, a tap only clears the notice.
        notices.startNotifytion(1, 900003, "Star Academy", "", 100, true);
        Notification inGame = nm.getNotification(900003);
        // Kept so the finally block can restore the engine's scene for later code in this run.
        SBase scene = XVal.scene;
        // A non-null scene stands for a game in play; its methods do nothing.
        XVal.scene = new SBase() {
            @Override
            public void Init() {
            }

            @Override
            public void update() {
            }

            @Override
            public void dispose() {
            }
        };
        try {
            // Null means the tap started no screen.
            assertNull(tap(inGame));
            assertNull(nm.getNotification(900003));
        } finally {
            XVal.scene = scene;
        }

        // With the app not running, a tap starts it with the notice's payload.
        notices.startNotifytion(1, 900004, "Paper Cranes", "", 100, true);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // With no running processes reported, the tap is handled as if the app were not running.
        shadowOf(am).setProcesses(Collections.emptyList());
        Intent launch = tap(nm.getNotification(900004));
        assertNotNull(launch);
        // Compared with the package's own launch intent, so the expected entry screen is not named
        // here.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), launch.getComponent());
        // For a game notice the payload is the game index as a string.
        assertEquals("900004", ((TranBundleData) launch.getSerializableExtra("extra_bundle")).content);
    }
}
