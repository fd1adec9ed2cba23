package main.opalyer.Root.OrgLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import main.opalyer.AppHost;
import main.opalyer.Root.CostomUpload.RportL;
import webstub.WebStub;

/**
 * The app's own log collection: each report is written to a file and sent to the report URL; a
 * report made off line stays on disk until the next start sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class LogJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    private static List<WebStub.Req> reports(String topic) {
        return WebStub.get().requests().stream().filter(r -> r.path.endsWith("client_report") && topic.equals(r.get("t")))
                .collect(Collectors.toList());
    }


    private static int files() {
        File[] list = new File(OrgLogCollector.NewInstance().Path).listFiles();
        return list == null ? 0 : list.length;
    }

    @Test
    public void reportsAreWrittenAndSentOrKeptUntilOnline() throws Exception {
        AppHost.network(true);
        WebStub.get().clearRequests();
        AppHost.boot();
        // The main screen's start report.
        assertTrue(AppHost.runUntil(() -> !reports("project").isEmpty() && files() == 0, 30000));
        assertTrue(reports("project").get(0).get("i").length() > 0);

        // An engine crash while off line: kept on disk, not sent.
        AppHost.network(false);
        RportL.NewInstance().reporEngineGame(1, "Winter-35", 900004);
        assertTrue(AppHost.runUntil(() -> files() == 1, 30000));
        AppHost.runUntil(() -> false, 500);
        assertEquals(0, reports("client_error").size());

        // Back on line, the kept logs are sent and removed.
        AppHost.network(true);
        OrgLogCollector.NewInstance().dealAllLog();
        assertTrue(AppHost.runUntil(() -> reports("client_error").size() == 1 && files() == 0, 30000));
        String log = reports("client_error").get(0).get("i");
        assertTrue(log, log.contains("Winter-35") && log.contains("900004") && log.contains("crash"));
    }
}
