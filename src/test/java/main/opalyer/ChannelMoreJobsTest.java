/*
 * Robolectric tests drive the main activity through the channel tab's feed and the home tab's
 * ranks, against a local web stub. They check both what is drawn and the query fields of the
 * newest request on a route, read through ChannelListsJobsTest.last. The stub is started once for
 * the class and outlives each test. So the first test puts the user group it changed back in a
 * finally block. Both tests call AppHost.boot themselves.
 */
package main.opalyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Set;

import main.opalyer.business.channeltype.fragments.channelall207.ChannelAllJobsTest;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.homepager.HomeJobsTest;
import webstub.WebStub;

/**
 * The channel tab's find-game feed and the site-wide ranks' time popup.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelMoreJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void aReaderOfTheFindGroupGetsTheFindFeedWhichPagesOnAndOpensAGame() throws Exception {
        WebStub.setUserGroup(1004, 1);
        try {
            MainActive main = (MainActive) AppHost.boot();
            assertTrue(AppHost.signIn("cleo", "cleo-pass"));
            // The channel tab, for a reader of that group, is the find feed.
            main.findViewById(com.yzw.kk.R.id.main_category_txt).performClick();
            // The condition is never met, so the call serves only as a fixed pause that lets the
            // tab switch settle before the label is read.
            AppHost.runUntil(() -> false, 200);
            assertEquals("发现", ((TextView) main.findViewById(com.yzw.kk.R.id.main_category_txt)).getText().toString());
            // The set of seen titles is the failure message below, so a missing title shows what
            // was found instead.
            Set<String> games = ChannelListsJobsTest.seen(main, com.yzw.kk.R.id.homechannel_find_rv,
                    "Star Academy", "Tiny Garden Story", "The Clockwork Fox", "Moon Bakery");
            assertTrue(games.toString(), games.containsAll(Arrays.asList("Star Academy", "Tiny Garden Story",
                    "The Clockwork Fox", "Moon Bakery")));
            // Its end reached, the feed asks for the next page.
            assertTrue(AppHost.runUntil(() -> "2".equals(ChannelListsJobsTest.last("game/v4/feed/get_feed_list").get("page")), 30000));
            // Page 2 must keep the page size of 12 rows per request.
            assertEquals("12", ChannelListsJobsTest.last("game/v4/feed/get_feed_list").get("limit"));

            // Fragment 1 holds the feed. Opening its Moon Bakery card must start the detail pager
            // with the game's index as a string extra.
            Intent detail = ChannelListsJobsTest.open(main, main.mainFragments[1].getView(), "Moon Bakery");
            assertEquals(DetailRevisionNewPager.class.getName(), detail.getComponent().getClassName());
            assertEquals("900006", detail.getStringExtra("gindex"));
        } finally {
            // Runs even when an assertion fails, so later tests in the class see the stub's group
            // value back at 0.
            WebStub.setUserGroup(1004, 0);
        }
    }

    @Test
    public void theRankTimePopupPicksAPeriodAndTheRankIsAskedForIt() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        View root = main.mainFragments[0].getView();
        // Fragment 0 is the home tab. Its rank entry is waited for because the home content
        // arrives from the stub after boot.
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(root, "排行") != null, 30000));
        HomeJobsTest.click(root, "排行");
        assertTrue(AppHost.runUntil(() -> ChannelListsJobsTest.last("game/v2/rank/get_all_rank_info") != null
                && ChannelListsJobsTest.shownView(root, com.yzw.kk.R.id.popular_screen_tv) != null, 30000));
        // Before any choice the rank is asked with time 1. The pick below must resend it with time
        // 2.
        assertEquals("1", ChannelListsJobsTest.last("game/v2/rank/get_all_rank_info").get("time"));

        // The period label opens the popup of periods; the monthly flowers are picked.
        TextView period = (TextView) ChannelListsJobsTest.shownView(root, com.yzw.kk.R.id.popular_screen_tv);
        period.performClick();
        // Robolectric keeps the most recent popup, which is the one the label just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView month = popup.getContentView().findViewById(com.yzw.kk.R.id.s2_rb);
        assertEquals("月鲜花", month.getText().toString());
        month.performClick();
        assertTrue(AppHost.runUntil(() -> "2".equals(ChannelListsJobsTest.last("game/v2/rank/get_all_rank_info").get("time")), 30000));
        // Picking a period must both resend the rank request and close the popup. The label then
        // carries the picked period's text.
        assertTrue(AppHost.runUntil(() -> !popup.isShowing(), 30000));
        assertEquals("月鲜花", period.getText().toString());

        // The peak rank is asked for its latest week; its week popup picks an earlier one. Its tab
        // is touched once the rank page has slid in (the pager moves on drawn frames).
        assertTrue(ChannelAllJobsTest.frames(main, () -> {
            View peak = HomeJobsTest.find(root, "巅峰榜");
            return peak != null && AppHost.onScreen(peak);
        }));
        HomeJobsTest.click(root, "巅峰榜");
        assertTrue(AppHost.runUntil(() -> "202426".equals(ChannelListsJobsTest.last("game/v2/rank/get_all_rank_info").get("time"))
                && HomeJobsTest.find(root, "2024年第26周") != null, 30000));
        // The weeks come from their own route, so at least one call there must be logged before
        // the popup is used.
        assertTrue(WebStub.get().requests("ranking_peak_year_week").size() > 0);
        TextView week = (TextView) HomeJobsTest.find(root, "2024年第26周");
        assertEquals(com.yzw.kk.R.id.investor_peak_tv, week.getId());
        week.performClick();
        PopupWindow weeks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The identity check proves the week label opened a second popup rather than the period
        // one.
        assertTrue(weeks != popup && weeks.isShowing());
        // A one-slot array lets the polling lambda keep the grid it finds, since a lambda may
        // capture only effectively final locals.
        android.widget.AdapterView<?>[] grid = new android.widget.AdapterView<?>[1];
        assertTrue(AppHost.runUntil(() -> (grid[0] = weeks.getContentView().findViewById(com.yzw.kk.R.id.gridView_invest_month_select)) != null
                && grid[0].getAdapter() != null, 30000));
        // Weeks run latest first: the seventh is week 20.
        assertEquals("第20周", ((TextView) grid[0].getAdapter().getView(6, null, grid[0])
                .findViewById(com.yzw.kk.R.id.time_seletor_data_tv)).getText().toString());
        // Position 6 counted down from the latest week 26 gives 26 − 6 = 20. So the rank must then
        // be asked with 202420 and the label read week 20.
        grid[0].performItemClick(grid[0].getChildAt(6), 6, grid[0].getItemIdAtPosition(6));
        assertTrue(AppHost.runUntil(() -> "202420".equals(ChannelListsJobsTest.last("game/v2/rank/get_all_rank_info").get("time")), 30000));
        assertEquals("2024年第20周", week.getText().toString());
    }
}
