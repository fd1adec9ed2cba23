package main.opalyer.homepager.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import main.opalyer.AppHost;
import main.opalyer.MainActive;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.business.search.SearchActivity;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.guide.nearchannel.NearChannelData;
import webstub.WebStub;

/**
 * The channel tab: hot channels, all channels and the recently visited ones.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelTabJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /** Touches the item of a list or grid where its text shows, as the user does. */
    static void itemClick(View root, String text) {
        HomeJobsTest.click(root, text);
    }

    /** Hot channels, hot categories and recent ones in one scrolling page under a search box. */
    @Test
    public void theChannelTabShowsHotChannelsAndAPickedOneOpensAndIsKeptAsRecent() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        main.findViewById(com.yzw.kk.R.id.main_category_txt).performClick();
        AppHost.runUntil(() -> false, 200);
        View root = main.mainFragments[1].getView();
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(root, "Mystery") != null, 30000));
        assertTrue(WebStub.get().requests("game/v2/channel/get_channel_summary").size() > 0);

        shadowOf(main).clearNextStartedActivities();
        itemClick(root, "Mystery");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelTypeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("103", open.getStringExtra("tid"));
        // The picked channel heads the recently visited ones, kept on file.
        assertEquals("103", NearChannelData.getNearChannel().get(0).getTagId());
        assertEquals("Mystery", NearChannelData.getNearChannel().get(0).getTname());

        // Back from the channel: the grids scroll as one page, and the recent one ends it.
        shadowOf(main).receiveResult(open, Activity.RESULT_CANCELED, null);
        View near = root.findViewById(com.yzw.kk.R.id.home_guide_near);
        // (a name past six letters is cut short there)
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(near, "Myster...") != null, 30000));
        ScrollView page = root.findViewById(com.yzw.kk.R.id.scrollView_homeGuide);
        assertTrue(!near.getGlobalVisibleRect(new Rect()));
        page.scrollTo(0, page.getChildAt(0).getHeight());
        AppHost.runUntil(() -> false, 200);
        assertTrue(page.getScrollY() > 0);
        assertTrue(near.getGlobalVisibleRect(new Rect()));
        itemClick(near, "Myster...");
        assertEquals("103", shadowOf(main).getNextStartedActivity().getStringExtra("tid"));

        // The search box above the grids opens search.
        assertTrue(root.findViewById(com.yzw.kk.R.id.guide_search_layout).getGlobalVisibleRect(new Rect()));
        HomeJobsTest.click(root, "搜索");
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The mode switch shows all channels, with the recent ones, and is remembered.
        int asked = WebStub.get().requests("tag/v2/tag/get_all_channel_list").size();
        HomeJobsTest.click(root, "全部分类");
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("tag/v2/tag/get_all_channel_list").size() > asked, 30000));
        AppHost.runUntil(() -> false, 500);
        java.util.List<String> texts = AppHost.texts(root);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("最近浏览", "All channels", "Fantasy")));
        assertEquals(1, ((HomeChannelFragment) main.mainFragments[1]).spUtils.getInt("pageSelect", 0));
    }
}
