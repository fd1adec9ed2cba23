/*
 * Checks the download service that the main screen binds. After boot, the service's wake lock is
 * held and is the latest one made, and the download manager singleton reports that it runs. The
 * test then calls onDestroy directly and expects the lock released and dropped, the posted notice
 * cleared and the manager singleton replaced. A second onDestroy call must not throw.
 */
package main.opalyer.business.Down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.PowerManager;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.business.downgame.DownManager;

/**
 * The download service the main screen binds: it holds a wake lock and runs the download manager
 * for as long as it lives, and on its end stops the manager, clears the download notices and lets
 * the phone sleep.
 */
@RunWith(RobolectricTestRunner.class)
public class DownServiceJobTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void theBoundServiceRunsDownloadsUntilItEnds() throws Exception {
        Activity main = AppHost.boot();
        // dService is private in the main activity, so reflection is the test's only handle on the
        // bound service.
        Field f = main.getClass().getDeclaredField("dService");
        f.setAccessible(true);
        DownService service = (DownService) f.get(main);
        assertNotNull(service);
        PowerManager.WakeLock lock = service.wakeLock;
        assertTrue(lock.isHeld());
        assertEquals(lock, ShadowPowerManager.getLatestWakeLock());
        DownManager manager = DownManager.NewInstance();
        // isRuning is private too; it is polled for up to 3 s rather than read once, since the
        // manager need not be running at the moment boot returns.
        Field running = DownManager.class.getDeclaredField("isRuning");
        running.setAccessible(true);
        assertTrue(AppHost.runUntil(() -> {
            try {
                return running.getBoolean(manager);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }, 3000));

        // One download notice is posted so onDestroy has something to clear: the count goes from 1
        // to 0.
        MyApplication.getNotificationManager().startNotifytion(1, 0, "caching", "", 0, false);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        service.onDestroy();
        assertFalse(lock.isHeld());
        assertNull(service.wakeLock);
        assertEquals(0, shadowOf(nm).size());
        // NewInstance returns a different object afterwards, which shows that ending the service
        // dropped the old singleton.
        assertNotSame(manager, DownManager.NewInstance());
        // Ending twice releases nothing twice.
        service.onDestroy();
    }
}
