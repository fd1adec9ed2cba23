/*
 * Checks two statistics flows against the local web server. The first boots the main screen and
 * waits until both the tracking-switch query and a request with op_type 1 arrive, then checks the
 * query's token, the tracking flag and the open report's fields. The second opens a game's detail
 * page, taps download and checks the stat/game report, waiting for the game file on disk before
 * checking its byte count.
 */
package main.opalyer.Root.sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.yzw.kk.R;

import main.opalyer.business.detailspager.DetailJobsTest;
import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Root.sensors.data.SensorsData;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import webstub.WebStub;

/**
 * The app's statistics: on the main screen's start it asks whether to track (auto track or heat
 * map) and reports the open, and a finished download reports its size to the statistics URL.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }


    @Test
    public void theStartAsksWhetherToTrackAndReportsTheOpen() throws Exception {
        // Cleared before boot so that requests from earlier tests cannot satisfy the wait.
        WebStub.get().clearRequests();
        AppHost.boot();
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("ScSwich/v1/ScSwich/getClientInfo").isEmpty()
                && WebStub.get().requests().stream().anyMatch(r -> "1".equals(r.get("op_type"))), 30000));
        WebStub.Req ask = WebStub.get().requests("ScSwich/v1/ScSwich/getClientInfo").get(0);
        assertEquals(MyApplication.userData.login.token, ask.get("token"));
        // the server's "0": automatic tracking stays on
        assertTrue(SensorsData.isStartAuto);
        // The open report is found by its op_type alone, not by path, and its action is checked
        // separately.
        WebStub.Req open = WebStub.get().requests().stream().filter(r -> "1".equals(r.get("op_type"))).findFirst().get();
        assertEquals("cg_mobile_operate_info", open.action);
        assertEquals("2", open.get("app_platform"));
        assertTrue(open.get("partner").length() > 0);
    }

    @Test
    public void aFinishedDownloadReportsItsSize() throws Exception {
        AppHost.boot();
        // The network is set on and the requests are cleared after boot, so only the download's
        // own reports are counted.
        AppHost.network(true);
        WebStub.get().clearRequests();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailRevisionNewPager.class);
        intent.putExtra("gindex", "900003");
        intent.putExtra("gName", "Star Academy");
        Activity detail = AppHost.start(intent);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(detail).stream().anyMatch(t -> t.startsWith("下载")), 30000));
        DetailJobsTest.tapDownload(detail);
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("stat/game").isEmpty(), 60000));
        List<WebStub.Req> stats = WebStub.get().requests("stat/game");
        WebStub.Req report = stats.get(0);
        assertEquals("201", report.get("op"));
        // guid is the downloaded game's own id as served, not its index.
        assertEquals("g900003tiny", report.get("guid"));
        assertEquals("android", report.get("ref"));
        assertTrue(Integer.parseInt(report.get("fc")) > 0);
        // The game's file sits in the app's game folder under its index.
        File oge = new File(OrgConfigPath.PathBase + "900003/game.oge");
        assertTrue(AppHost.runUntil(() -> oge.length() > 0, 30000));
        assertTrue(Long.parseLong(report.get("fb")) > 0);
    }
}
