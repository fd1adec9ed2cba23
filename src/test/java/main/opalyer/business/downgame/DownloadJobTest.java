/*
 * Robolectric tests for downloading a game from its detail screen. Each test boots the app, opens
 * the detail screen on a connected wifi network and taps download, then waits for the play
 * caption. After that they check the files under OrgConfigPath.PathBase and the requests WebStub
 * recorded. assertWholeGame rebuilds the TinyGame for the gindex and checks that each of its files
 * was requested by md5 from the given host and sits whole inside game.oge. WebStub is served once
 * per class, so its request log builds up across tests, and counts are taken as differences or
 * ratios.
 */
package main.opalyer.business.downgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.yzw.kk.R;

import main.opalyer.business.detailspager.DetailJobsTest;
import main.opalyer.AppHost;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.rbrs.utils.FileUtils;
import webstub.TinyGame;
import webstub.WebStub;

/**
 * Downloading a game from its detail screen: DownService, DownManager, DownGameService and
 * DownResRun fetch the game's Map.bin and shareres files and write game.oge, map.oge and game.in.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    private static Activity downloadFromDetail(int gindex, String name) {
        // Forces a connected wifi network first, so the download neither waits for wifi nor fails
        // for lack of a network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailRevisionNewPager.class);
        intent.putExtra("gindex", "" + gindex);
        intent.putExtra("gName", name);
        Activity detail = AppHost.start(intent);
        // A text starting with "下载" means the bottom bar's download button is showing, so the tap
        // below reaches it.
        assertTrue(AppHost.runUntil(() -> startsWith(detail, "下载"), 30000));
        DetailJobsTest.tapDownload(detail);
        return detail;
    }

    private static boolean startsWith(Activity a, String prefix) {
        for (String t : AppHost.texts(a)) {
            if (t.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The prefix check keeps the two hosts apart: "/cdn" gives "/cdn/shareres/", which never
     * matches a "/cdn-bj/shareres/" path.
     */
    private static List<WebStub.Req> shareres(String host) {
        List<WebStub.Req> out = new java.util.ArrayList<>();
        for (WebStub.Req r : WebStub.get().requests()) {
            if (r.path.startsWith(host + "/shareres/")) {
                out.add(r);
            }
        }
        return out;
    }

    private static String md5(byte[] b) throws Exception {
        StringBuilder s = new StringBuilder();
        // Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 yields 32
        // characters; a byte of -1 formats as "ff".
        for (byte x : MessageDigest.getInstance("MD5").digest(b)) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    /**
     * Naive subarray search. The bound i + needle.length <= hay.length keeps hay[i + j] in range,
     * and an empty needle matches at i = 0.
     */
    private static boolean contains(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= hay.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Every file of the stand-in's game was asked for from the host by its md5, and game.oge holds
     * each one whole.
     */
    private static void assertWholeGame(int gindex, String title, String host) throws Exception {
        byte[] oge = Files.readAllBytes(new File(OrgConfigPath.PathBase + gindex + "/game.oge").toPath());
        for (byte[] file : new TinyGame("g" + gindex + "tiny", title).files.values()) {
            String md5 = md5(file);
            // Shareres paths use the first two hex digits as a folder, e.g. md5 "3f2a…" is asked
            // for as host/shareres/3f/3f2a….
            assertFalse(md5, WebStub.get().requests(host + "/shareres/" + md5.substring(0, 2) + "/" + md5).isEmpty());
            // Empty files are exempt, since an empty array would trivially match anyway.
            assertTrue(md5, file.length == 0 || contains(oge, file));
        }
    }

    @Test
    public void theTinyGameIsDownloadedAndReadyToPlay() throws Exception {
        AppHost.boot();
        // Counted before the download, so the final equality shows this download added no request
        // to the fallback host.
        int fallbacks = shareres("/cdn-bj").size();
        Activity detail = downloadFromDetail(900001, "Tiny Garden Story");
        String play = detail.getString(R.string.gamedetail_game_startgame);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(detail).contains(play), 30000));
        File dir = new File(OrgConfigPath.PathBase + "900001/");
        assertTrue(new File(dir, "game.oge").length() > 0);
        assertTrue(new File(dir, "map.oge").length() > 0);
        assertTrue(new File(dir, "game.in").length() > 0);
        assertFalse(WebStub.get().requests("g900001tiny/1/Map_32.bin").isEmpty());
        assertWholeGame(900001, "Tiny Garden Story", "/cdn");
        assertEquals(fallbacks, shareres("/cdn-bj").size());
    }

    @Test
    public void aFileWhoseMd5DoesNotMatchIsFetchedAgainFromTheFallbackHost() throws Exception {
        AppHost.boot();
        // Only game 900006's files are broken on the main host; the finally block restores it so
        // later tests see a working CDN.
        WebStub.setMainCdnBroken(900006, true);
        try {
            Activity detail = downloadFromDetail(900006, "Moon Bakery");
            String play = detail.getString(R.string.gamedetail_game_startgame);
            // Allows 60 seconds rather than 30, since each broken file costs extra round trips
            // before the fallback host serves it.
            assertTrue(AppHost.runUntil(() -> AppHost.texts(detail).contains(play), 60000));
        } finally {
            WebStub.setMainCdnBroken(900006, false);
        }
        assertWholeGame(900006, "Moon Bakery", "/cdn-bj");
        // The log must hold at least three main-host shareres requests for each fallback one; e.g.
        // 4 fallback fetches need 12 or more on /cdn.
        assertTrue(shareres("/cdn").size() >= 3 * shareres("/cdn-bj").size());
        assertTrue(new File(OrgConfigPath.PathBase + "900006/game.in").length() > 0);
    }

    /** A download waiting for wifi goes on once wifi is back and the wifi-only setting is off. */
    @Test
    public void aDownloadWaitingForWifiGoesOnWhenWifiIsBackAndTheSettingOff() throws Exception {
        AppHost.boot();
        File dir = new File(OrgConfigPath.PathBase + "900005/");
        // Removes any earlier copy of the game, so the game.in checked at the end can only come
        // from this download.
        FileUtils.deleteDir(dir);
        // Saved so the finally block restores the user's wifi-only setting for the other tests.
        boolean inWifi = MyApplication.userData.inWifi;
        MyApplication.userData.inWifi = true;
        // Holding the CDN keeps the download in progress while the network is switched to mobile
        // below.
        WebStub.setCdnHeld(true);
        try {
            downloadFromDetail(900005, "Rain Over Harbor");
            // A request under /web/g900005tiny/ shows the download has begun before the network
            // changes.
            assertTrue(AppHost.runUntil(() -> WebStub.get().requests().stream().anyMatch(r -> r.path.contains("/web/g900005tiny/")), 30000));
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
            WebStub.setCdnHeld(false);
            // With wifi-only on and a mobile network, the task must reach
            // DOWN_TASK_STATUS_NO_WIFI_3 instead of finishing.
            assertTrue(AppHost.runUntil(() -> DownManager.NewInstance().getDownIngData(900005, "") != null
                    && DownManager.NewInstance().getDownIngData(900005, "").type == DownGameUtily.DOWN_TASK_STATUS_NO_WIFI_3, 30000));
            // Turning the setting off and signalling the network again is what lets the waiting
            // task go on and write game.in.
            MyApplication.userData.inWifi = false;
            AppHost.network(true);
            assertTrue(AppHost.runUntil(() -> new File(dir, "game.in").exists(), 30000));
        } finally {
            WebStub.setCdnHeld(false);
            MyApplication.userData.inWifi = inWifi;
        }
    }
}
