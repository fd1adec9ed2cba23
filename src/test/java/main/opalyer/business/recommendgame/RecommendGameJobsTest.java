/*
 * Opens the catalogue list screen directly and scrolls its RecyclerView through every position to
 * collect the texts of all rows. It checks the games, the end-of-list text and the single
 * get_catalog_games request that was made, then checks that a tap on a game starts its detail
 * screen.
 */
package main.opalyer.business.recommendgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import main.opalyer.AppHost;
import main.opalyer.MainActive;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.homepager.HomeJobsTest;
import webstub.WebStub;

/**
 * The catalogue game list: the editors' picks, paged, each opening its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendGameJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /** The texts of a list's items, scrolled through from the top, each once. */
    static List<String> listTexts(RecyclerView list) {
        // A LinkedHashSet keeps first-seen order and drops texts that are read again, such as a
        // row still on screen after the next scroll.
        Set<String> out = new LinkedHashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // 100 ms on the looper lets the list bind the rows at its new position before their
            // texts are read.
            AppHost.runUntil(() -> false, 100);
            out.addAll(AppHost.texts(list));
        }
        // Scrolls back to the top so that callers find rows from a known position.
        list.scrollToPosition(0);
        AppHost.runUntil(() -> false, 100);
        return new ArrayList<>(out);
    }

    @Test
    public void theCatalogueListShowsItsGamesEndsOnAShortPageAndOpensADetail() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        // Counted before the screen opens, because boot may already have made this request; the
        // check below expects exactly one more.
        int asked = WebStub.get().requests("get_catalog_games").size();
        Activity catalogue = AppHost.start(new Intent(main, RecommendGameActivity.class));
        RecyclerView list = catalogue.findViewById(com.yzw.kk.R.id.recommend_game_rv);
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() > 2, 30000));
        List<String> texts = listTexts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Tiny Garden Story", "Moon Bakery", "没有更多了")));
        // A page shorter than ten is the last: the second page is never asked for.
        List<WebStub.Req> reqs = WebStub.get().requests("get_catalog_games");
        // Only one new request was made: page 1 with tid fine returned fewer than ten games, so
        // page 2 was never asked for.
        assertEquals(asked + 1, reqs.size());
        assertEquals("fine", reqs.get(reqs.size() - 1).get("tid"));
        assertEquals("1", reqs.get(reqs.size() - 1).get("page"));

        // A game opens its detail.
        HomeJobsTest.click(list, "Tiny Garden Story");
        Intent detail = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(DetailRevisionNewPager.class.getName(), detail.getComponent().getClassName());
        assertEquals("900001", detail.getStringExtra("gindex"));
    }
}
