package main.opalyer.homepager.first.ranklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import main.opalyer.AppHost;
import main.opalyer.MainActive;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.first.rank.FirstRankPager;
import webstub.WebStub;

/**
 * The rank pages that no screen of the app reaches: the older rank page with its filters, and the
 * two-tab rank host with its channel ranks.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreRankJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /** Shows the page in the main screen as a pager shows its page: it loads once visible. */
    static View show(MainActive main, Fragment page) {
        page.setUserVisibleHint(true);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView();
    }

    /** The texts of a list's items, scrolled through from the top, each once. */
    static List<String> listTexts(RecyclerView list) {
        Set<String> out = new LinkedHashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.runUntil(() -> false, 100);
            out.addAll(AppHost.texts(list));
        }
        list.scrollToPosition(0);
        AppHost.runUntil(() -> false, 100);
        return new ArrayList<>(out);
    }

    @Test
    public void theOlderRankPageListsTheRankedGamesAndItsFiltersAskAgain() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        int asked = WebStub.get().requests("get_rank_info").size();
        View root = show(main, new FirstRankPager());
        RecyclerView list = root.findViewById(com.yzw.kk.R.id.rank_recycler_view);
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() > 2, 30000));
        assertTrue(WebStub.get().requests("tag/v1/tag/get_ranking_tags").size() > 0);
        AppHost.runUntil(() -> false, 300);
        List<String> texts = listTexts(list);
        // In flower order, each with its rank, then the list's end said.
        assertTrue(texts.toString(), texts.indexOf("Star Academy") >= 0
                && texts.indexOf("Star Academy") < texts.indexOf("Tiny Garden Story") && texts.contains("没有更多了"));

        // The finished filter asks again with its flag and shows the finished games alone.
        HomeJobsTest.click(root, "完结");
        assertTrue(AppHost.runUntil(() -> {
            List<WebStub.Req> all = WebStub.get().requests("get_rank_info");
            return all.size() > asked + 1 && "2".equals(all.get(all.size() - 1).get("chose"))
                    && HomeJobsTest.find(list, "Star Academy") == null;
        }, 30000));
        AppHost.runUntil(() -> false, 300);
        texts = listTexts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Tiny Garden Story", "The Clockwork Fox", "Moon Bakery")));

        // Favouriting while not signed in: the page asks to sign in and the server is not asked.
        int favs = WebStub.get().requests("fav_game").size();
        AppHost.tap(list.getChildAt(0).findViewById(com.yzw.kk.R.id.rank_item_collect_iv));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(favs, WebStub.get().requests("fav_game").size());

        // A ranked game opens its detail.
        shadowOf(main).clearNextStartedActivities();
        AppHost.tap(list.getChildAt(0).findViewById(com.yzw.kk.R.id.rank_item_name_tv));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailRevisionNewPager.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void theTwoTabRankHostShowsTheSiteWideRanksAndTheChannelRanks() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        int asked = WebStub.get().requests("game/v2/rank/get_all_rank_info").size();
        View root = show(main, new FirstRankListPager());
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(root, "频道榜") != null, 30000));
        // The site-wide page asks for its ranks.
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("game/v2/rank/get_all_rank_info").size() > asked, 30000));
        assertTrue(AppHost.texts(root).contains("全站榜"));

        // The channel tab shows its channels and their smaller tags.
        HomeJobsTest.click(root, "频道榜");
        RecyclerView channels = root.findViewById(com.yzw.kk.R.id.rank_list_channel_rv);
        assertTrue(AppHost.runUntil(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() > 0
                && HomeJobsTest.find(root, "古风") != null, 30000));
        List<String> texts = AppHost.texts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("古风", "明星", "甜宠")));
        // The smaller tags are laid out side by side across the width the page offers.
        View strip = root.findViewById(com.yzw.kk.R.id.rank_channel_down_mtv);
        View tag = (View) HomeJobsTest.find(strip, "甜宠").getParent();
        assertTrue(tag.getLeft() + ".." + tag.getRight() + " of " + strip.getWidth(), tag.getWidth() > 0 && tag.getRight() <= strip.getWidth());
    }
}
