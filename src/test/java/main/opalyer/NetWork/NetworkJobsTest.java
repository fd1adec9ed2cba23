/*
 * Checks how the app answers connectivity broadcasts under Robolectric: network() sets fake Wi-Fi
 * and mobile states on the shadow ConnectivityManager and sends CONNECTIVITY_ACTION, and calls()
 * reads what reached WebStub, so each test can tell whether the config request "/m/cfg.php" went
 * out. The first test runs one fixed sequence (signed out, offline, a signed-in session with an
 * empty skey, then the same session with its skey restored), and each step relies on the user
 * state the step before left. The second test shows that a device reporting no mobile network at
 * all still refreshes on connect.
 */
package main.opalyer.NetWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import webstub.WebStub;

/**
 * The network-change receiver: on reconnect a signed-in user's config, token, user info and
 * favourites are fetched again, cached, and the main screen refreshed.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

    @BeforeClass
    public static void serve() {
        // Starts WebStub's server once for the class, before any test boots the app against it.
        AppHost.serve();
    }

    /**
     * Wi-Fi follows the flag while mobile is always disconnected, so up=true leaves exactly one
     * connected network and up=false leaves none.
     */
    private static void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.DetailedState detailed = up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        // ShadowNetworkInfo.newInstance takes both the detailed and the coarse state; both are
        // derived from the same flag so the NetworkInfo never reports connected in one and
        // disconnected in the other.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        // Setting the shadow's info alone runs no receiver; only this broadcast makes the app look
        // at the new state.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static List<String> calls() {
        // A request is named by its action when it has one, otherwise by its path, so a config
        // fetch appears as "/m/cfg.php" and a plain contains check can find it.
        return WebStub.get().requests().stream().map(r -> r.action.isEmpty() ? r.path : r.action).collect(Collectors.toList());
    }

    @Test
    public void aReconnectRefreshesTheSignedInUser() throws Exception {
        Activity main = AppHost.boot();
        // Not signed in: a reconnect fetches nothing.
        WebStub.get().clearRequests();
        network(true);
        // The condition is never true, so the call just lets queued work run for the full 1000 ms
        // before the check; without the wait a late request could slip past the assertion.
        AppHost.runUntil(() -> false, 1000);
        assertFalse(calls().toString(), calls().contains("/m/cfg.php"));

        assertTrue(AppHost.signIn("ben", "ben-pass"));
        // With the cache off and the nickname emptied, "Ben" can only reappear through a fresh
        // fetch of the user info, which is what the wait below relies on.
        MyApplication.userData.isUsedCache = false;
        MyApplication.userData.login.nickName = "";
        // A session without a kept skey is the one the receiver refreshes.
        String skey = MyApplication.userData.login.skey;
        // The original skey is kept in a local variable so the last block can restore it and show
        // the opposite case.
        MyApplication.userData.login.skey = "";
        // Going off line fetches nothing either.
        WebStub.get().clearRequests();
        network(false);
        AppHost.runUntil(() -> false, 500);
        assertFalse(calls().toString(), calls().contains("/m/cfg.php"));

        network(true);
        // The nickname being filled again is the sign that the whole refresh finished; the request
        // list is read only after that, so it holds every call the reconnect made.
        assertTrue(AppHost.runUntil(() -> "Ben".equals(MyApplication.userData.login.nickName), 30000));
        List<String> calls = calls();
        assertTrue(calls.toString(), calls.contains("/m/cfg.php"));
        // uid "1002" shows the refreshed login is ben's, not a default user's.
        assertEquals("1002", MyApplication.userData.login.uid);

        // The self tab shows the user fetched again.
        ViewPager pager = (ViewPager) field(main, "viewPager");
        // Selecting item 4 builds the self tab, whose texts are then searched for the refetched
        // nickname.
        pager.setCurrentItem(4);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(main).contains("Ben"), 30000));

        // With its skey kept, the session is left as it is.
        MyApplication.userData.login.skey = skey;
        WebStub.get().clearRequests();
        // Going off line first gives the receiver a real disconnect-to-connect change rather than
        // a second connect in a row.
        network(false);
        network(true);
        AppHost.runUntil(() -> false, 1000);
        assertFalse(calls().toString(), calls().contains("/m/cfg.php"));
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, so a field declared in a
        // superclass would throw NoSuchFieldException here.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    @Test
    public void aWifiOnlyDeviceRefreshesOnConnect() throws Exception {
        AppHost.boot();
        assertTrue(AppHost.signIn("ben", "ben-pass"));
        MyApplication.userData.isUsedCache = false;
        MyApplication.userData.login.skey = "";
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null mobile entry models a device with no mobile radio; the refresh must not depend on
        // mobile info being present.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WebStub.get().clearRequests();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Here the wait itself is the assertion: runUntil returns false if no config request is
        // seen within 30 seconds.
        assertTrue(calls().toString(), AppHost.runUntil(() -> calls().contains("/m/cfg.php"), 30000));
    }
}
