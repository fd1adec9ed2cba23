package main.opalyer.business.channeltype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.MainActive;
import main.opalyer.homepager.HomeJobsTest;
import webstub.WebStub;

/**
 * A channel (tag) page: its tabs (fine, ranks, all) for the channel it was opened for.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPageJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /** Opens the channel page as ActivityControl.openTid does, and waits for its tabs. */
    static Activity open(MainActive main, String tid, String name, boolean finished) {
        Activity page = AppHost.start(new Intent(main, ChannelTypeActivity.class).putExtra("tid", tid)
                .putExtra("tName", name).putExtra("isFinish", finished));
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(page.getWindow().getDecorView(), "精选") != null, 30000));
        return page;
    }

    @Test
    public void aChannelPageShowsItsTabsForItsChannelAndOpensOnTheFilterTabWhenAsked() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        Activity page = open(main, "101", "Romance", false);
        ViewPager pager = page.findViewById(com.yzw.kk.R.id.type_old_vp);
        // Fine, the channel's rank (named by its first rank title) and the filter tab.
        List<String> texts = AppHost.texts(page.findViewById(com.yzw.kk.R.id.type_old_tablayout));
        assertEquals(Arrays.asList("精选", "Flowers", "筛选"), texts);
        assertEquals(0, pager.getCurrentItem());
        List<WebStub.Req> ranks = WebStub.get().requests("game/v3/rank/get_rank_title_list");
        assertEquals("101", ranks.get(ranks.size() - 1).get("tid"));
        List<WebStub.Req> cms = WebStub.get().requests("game/v1/channelNoAuth/get_channel_api");
        assertEquals("101", cms.get(cms.size() - 1).get("tid"));
        // The filter tab opens its page.
        HomeJobsTest.click(page.getWindow().getDecorView(), "筛选");
        assertEquals(2, pager.getCurrentItem());

        // Opened for finished stories: the filter tab is shown first.
        Activity finished = open(main, "102", "Fantasy", true);
        assertEquals(2, ((ViewPager) finished.findViewById(com.yzw.kk.R.id.type_old_vp)).getCurrentItem());

        // A channel with no ranks has no rank tab: the filter tab is the second.
        Activity unranked = open(main, "999", "Nowhere", true);
        texts = AppHost.texts(unranked.findViewById(com.yzw.kk.R.id.type_old_tablayout));
        assertEquals(Arrays.asList("精选", "筛选"), texts);
        assertEquals(1, ((ViewPager) unranked.findViewById(com.yzw.kk.R.id.type_old_vp)).getCurrentItem());
    }
}
