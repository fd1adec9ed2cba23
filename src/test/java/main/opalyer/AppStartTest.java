package main.opalyer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: launcher, config, token and user data from the stand-in, main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void theLauncherReachesTheHomeTabWithTheStandInsGames() throws Exception {
        Activity main = AppHost.boot();
        assertTrue(main instanceof MainActive);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(main).contains("Tiny Garden Story"), 30000));
    }
}
