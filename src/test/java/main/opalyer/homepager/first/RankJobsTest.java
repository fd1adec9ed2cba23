/*
 * Drives the home tab's rank section in a Robolectric-run app backed by the WebStub server. It
 * boots the main screen, opens the rank tab, then checks ranking order, the filters, favouriting
 * while offline, opening a game's detail, switching rank tabs, and the investor rank's quarter
 * popup. The listTexts helper scrolls a list one position at a time to collect every row's text,
 * because a RecyclerView only binds the rows in view. Before each action the test counts WebStub's
 * recorded requests and compares afterwards, so each check sees only the requests that action
 * caused.
 */
package main.opalyer.homepager.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import main.opalyer.AppHost;
import main.opalyer.MainActive;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.homepager.HomeJobsTest;
import webstub.WebStub;

/**
 * The rank pages of the home tab: the site-wide ranks with their tabs, popups and paging.
 */
@RunWith(RobolectricTestRunner.class)
public class RankJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /** The texts of a list's items, scrolled through from the top, each once. */
    static List<String> listTexts(RecyclerView list) {
        // A LinkedHashSet keeps texts in first-seen order and drops repeats, so a text's index
        // gives its first row in the list; the order checks below rely on that.
        Set<String> out = new LinkedHashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // The condition never holds, so this only runs the main looper for 100 ms to let the
            // scrolled-to rows lay out and bind before their texts are read.
            AppHost.runUntil(() -> false, 100);
            out.addAll(AppHost.texts(list));
        }
        return new ArrayList<>(out);
    }

    @Test
    public void theSiteWideRanksListTheRankedGamesAndTheirTabsAskForTheirRanks() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        HomeFirstPager home = (HomeFirstPager) main.mainFragments[0];
        View root = home.getView();
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(root, "排行") != null, 30000));
        HomeJobsTest.click(root, "排行");
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("game/v2/rank/get_all_rank_info").size() > 0, 30000));
        RecyclerView list = root.findViewById(com.yzw.kk.R.id.rank_list_rv);
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2, 30000));
        List<String> texts = listTexts(list);
        // The ranked games in rank order, the list's end said.
        int star = texts.indexOf("Star Academy");
        int tiny = texts.indexOf("Tiny Garden Story");
        int moon = texts.indexOf("Moon Bakery");
        assertTrue(texts.toString(), star >= 0 && star < tiny && tiny < moon);
        // The footer text comes last only because listTexts scrolled all the way to the final
        // position.
        assertEquals("没有更多了", texts.get(texts.size() - 1));
        // The rank's filters say what they filter.
        View filters = root.findViewById(com.yzw.kk.R.id.rnak_screen_condition_rl);
        assertTrue(AppHost.texts(filters).toString(), AppHost.texts(filters).containsAll(java.util.Arrays.asList("未玩过", "完结")));

        // Favouriting a ranked game with no network: the page says so and asks the server nothing.
        list.scrollToPosition(0);
        AppHost.runUntil(() -> false, 200);
        // Takes the first bound child that has a favourite area; the loop stops as soon as one is
        // found.
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            row = list.getChildAt(i).findViewById(com.yzw.kk.R.id.rank_col_sign_ll);
        }
        // The favourite area holds its icon, so the user has something to tap.
        assertTrue(row.isShown() && row.getHeight() > 0 && row.findViewById(com.yzw.kk.R.id.rank_col_sign_iv) != null);
        // Baseline count: equality after the offline tap shows the tap sent no fav_game request.
        int favs = WebStub.get().requests("fav_game").size();
        AppHost.network(false);
        // The finally restores the network so a failed assertion does not leave later steps or
        // tests offline.
        try {
            HomeJobsTest.touch(row.findViewById(com.yzw.kk.R.id.rank_col_sign_iv));
            assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
            assertEquals(favs, WebStub.get().requests("fav_game").size());
        } finally {
            AppHost.network(true);
        }

        // A ranked game's row opens its detail.
        shadowOf(main).clearNextStartedActivities();
        HomeJobsTest.click(list, "Star Academy");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailRevisionNewPager.class.getName(), detail.getComponent().getClassName());

        // Another rank tab asks for its own rank.
        int newcomers = WebStub.get().requests("game/v2/rank/get_newcomers_list_rank").size();
        HomeJobsTest.click(root, "新作榜");
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("game/v2/rank/get_newcomers_list_rank").size() > newcomers, 30000));
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(root, "潜力快车") != null, 30000));
        // its sort control says which it sorts by
        assertTrue(HomeJobsTest.find(root, "新作人气") != null);

        // The investor rank shows the latest quarter's investors, most earned first, each with the
        // games that earned it; its help tells what it counts.
        HomeJobsTest.click(root, "投资人榜");
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(root, "Ben") != null, 30000));
        // The investor tab reuses the get_all_rank_info endpoint. Its latest request must carry
        // title_type 4 and a time matching the quarter label shown, e.g. 20242 for 2024年第2季度.
        List<WebStub.Req> ranks = WebStub.get().requests("game/v2/rank/get_all_rank_info");
        assertEquals("4", ranks.get(ranks.size() - 1).get("title_type"));
        assertEquals("20242", ranks.get(ranks.size() - 1).get("time"));
        View quarter = HomeJobsTest.find(root, "2024年第2季度");
        assertTrue(AppHost.texts(root).toString(), quarter != null);
        // Climbs from the quarter label to the nearest ancestor holding a rank_list_rv. This picks
        // the investor page's own list rather than the first list with that id found from the
        // root.
        View page = quarter;
        while (page.findViewById(com.yzw.kk.R.id.rank_list_rv) == null) {
            page = (View) page.getParent();
        }
        RecyclerView investors = page.findViewById(com.yzw.kk.R.id.rank_list_rv);
        texts = listTexts(investors);
        assertTrue(texts.toString(), texts.indexOf("Ben") >= 0 && texts.indexOf("Ben") < texts.indexOf("Cleo")
                && texts.indexOf("Cleo") < texts.indexOf("Tester") && texts.contains("Tiny Garden Story")
                && texts.contains("投资收益:  155 鲜花") && !texts.contains("Ada"));
        HomeJobsTest.click(page, "排行说明");
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 30000));
        List<String> tips = AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(tips.toString(), tips.toString().contains("2024 Q2 2024 Q1 2023 Q4"));
        ShadowDialog.getLatestDialog().dismiss();

        // Another quarter from the quarter popup is asked for and its own investors shown.
        quarter.performClick();
        // Clicking the quarter label opens a PopupWindow, which Robolectric records on the
        // application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // A one-element array lets the lambda store the grid it finds, since a lambda may only
        // capture effectively final locals.
        AdapterView<?>[] grid = new AdapterView<?>[1];
        assertTrue(AppHost.runUntil(() -> (grid[0] = popup.getContentView().findViewById(com.yzw.kk.R.id.gridView_invest_month_select)) != null
                && grid[0].getChildCount() == 2, 30000));
        assertEquals("第1季度", ((TextView) grid[0].getChildAt(1).findViewById(com.yzw.kk.R.id.time_seletor_data_tv))
                .getText().toString());
        // Position 1 is the second grid entry, checked just above to read 第1季度; the click should
        // request time 20241.
        grid[0].performItemClick(grid[0].getChildAt(1), 1, grid[0].getItemIdAtPosition(1));
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(root, "Ada") != null, 30000));
        ranks = WebStub.get().requests("game/v2/rank/get_all_rank_info");
        assertEquals("20241", ranks.get(ranks.size() - 1).get("time"));
        assertTrue(HomeJobsTest.find(root, "2024年第1季度") != null);
        // Reuses the investors list found earlier: the same view must now hold the first quarter's
        // investors instead of the second's.
        texts = listTexts(investors);
        assertTrue(texts.toString(), texts.indexOf("Ada") >= 0 && texts.indexOf("Ada") < texts.indexOf("Cleo")
                && texts.contains("Lighthouse Letters") && !texts.contains("Ben"));
    }
}
