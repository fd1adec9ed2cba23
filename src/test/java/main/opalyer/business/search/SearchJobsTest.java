/*
 * Walks through the search screen opened from the home tab, the search results screen and a pull
 * to refresh, checking what is shown and which requests WebStub records. The first test writes a
 * history entry through SearchHistoryManager and clears it again, then types a word to get
 * suggestions and follows both a suggestion and the search button to their results Intents.
 * results builds a results Intent directly, so the later tests skip the search screen. pull fakes
 * a drag gesture, and the pull test holds RxJava IO work behind a latch so the pull lands before
 * the first load answers.
 */
package main.opalyer.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import com.yzw.kk.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.MainActive;
import main.opalyer.business.search.SearchResult.SearchResultActivity;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.first.HomeFirstPager;
import webstub.WebStub;

/**
 * Search: hot words, suggestions and history, then the results of games and authors.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Runs once for the class, before any test boots the app.
     */
    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void searchShowsHotWordsSuggestsAsTypedAndOpensTheResultsOfTheWord() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        HomeFirstPager home = (HomeFirstPager) main.mainFragments[0];
        // Waits for the home fragment to have a view that shows a known tab text, because it loads
        // after boot.
        assertTrue(AppHost.runUntil(() -> home.getView() != null
                && HomeJobsTest.find(home.getView(), "排行") != null, 30000));
        // Drops the Intents started during boot, so the next getNextStartedActivity returns the
        // one from the search tap.
        shadowOf(main).clearNextStartedActivities();
        // An earlier search of this user's, kept on file.
        SearchHistoryManager.WriteHistory(new ArrayList<>(Arrays.asList("Harbor")));
        // The search box is shown above the home tabs, and a tap on it opens search.
        assertTrue(home.getView().findViewById(R.id.search_layout).getGlobalVisibleRect(new Rect()));
        HomeJobsTest.click(home.getView(), "搜索");
        Activity search = AppHost.start(shadowOf(main).getNextStartedActivity());
        assertTrue(search instanceof SearchActivity);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(search).contains("Moon Bakery"), 30000));
        // The search button and the history's clear button say what they do; the hot games and
        // hot words are shown once each.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(search).contains("Cleo"), 30000));
        List<String> shown = AppHost.texts(search);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("搜索", "搜索历史", "Harbor", "删除")));
        // A count of exactly one shows that the hot lists were not filled twice.
        assertEquals(shown.toString(), 1, Collections.frequency(shown, "Moon Bakery"));
        assertEquals(shown.toString(), 1, Collections.frequency(shown, "Ada"));
        HomeJobsTest.click(search.getWindow().getDecorView(), "删除");
        assertTrue(!AppHost.texts(search).contains("Harbor"));
        // The clear button empties the stored history, not only the list on screen.
        assertTrue(SearchHistoryManager.ReadHistory().isEmpty());

        // Searching with nothing typed only shows a tip.
        AppHost.tap(search.findViewById(R.id.search_do_search_tv));
        // With nothing typed, the only result is the search_error_tip toast; no activity is
        // started.
        assertTrue(ShadowToast.showedToast(search.getString(R.string.search_error_tip)));
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        EditText input = search.findViewById(R.id.search_et);
        input.setText("Garden");
        // Setting the text is enough to trigger the lookup; the poll waits for a think_search
        // request whose word is Garden.
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("think_search").stream()
                .anyMatch(r -> "Garden".equals(r.get("word"))), 30000));
        // The suggestions take the hot words' place; a tap on one searches for it.
        View suggested = search.findViewById(R.id.search_input_res_rv);
        assertTrue(AppHost.runUntil(() -> suggested.isShown() && AppHost.texts(suggested).contains("Tiny Garden Story"), 30000));
        assertTrue(AppHost.texts(search).toString(), !AppHost.texts(search).contains("Moon Bakery"));
        HomeJobsTest.click(search.getWindow().getDecorView(), "Tiny Garden Story");
        Intent picked = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), picked.getComponent().getClassName());
        // A picked suggestion sends itself as key_word and keeps the typed text as key_input_word.
        assertEquals("Tiny Garden Story", picked.getStringExtra("key_word"));
        assertEquals("Garden", picked.getStringExtra("key_input_word"));

        AppHost.tap(search.findViewById(R.id.search_do_search_tv));
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        // The search button sends the typed text itself as key_word.
        assertEquals("Garden", results.getStringExtra("key_word"));
        Activity result = AppHost.start(results);
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("search_min").stream()
                .anyMatch(r -> "Garden".equals(r.get("word"))), 30000));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(result).contains("Tiny Garden Story"), 30000));
    }

    private static Intent results(String word) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        // Both word extras get the same word, as when a word is typed and searched directly.
        intent.putExtra("key_word", word);
        intent.putExtra("key_input_word", word);
        intent.putExtra("WordType", 3);
        return intent;
    }

    /** Pulls the view's content down as the user does to refresh it. */
    private static void pull(View layout) {
        int[] at = new int[2];
        layout.getLocationOnScreen(at);
        // Touch point: horizontally centred, 10 px below the view's top edge on screen.
        float x = at[0] + layout.getWidth() / 2f;
        float y = at[1] + 10;
        // MotionEvent times are based on SystemClock.uptimeMillis, so the gesture is built on that
        // clock.
        long t = android.os.SystemClock.uptimeMillis();
        View root = layout.getRootView();
        // Dispatched from the root view, so the parents, including the refresh layout, see the
        // gesture as they would a real one and can intercept it.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 60 px, 16 ms apart, drag the point 600 px down; the up event lands at y +
        // 600 at 200 ms.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, y + 600, 0));
    }

    @Test
    public void aPullRightAfterTheResultsOpenAsksForTheFirstPageOnce() throws Exception {
        AppHost.boot();
        // Counts the page-1 search_min requests for Ada at the moment it is called, so the values
        // before and after differ only by what this test caused.
        java.util.function.LongSupplier firstPages = () -> WebStub.get().requests("search_min").stream()
                .filter(r -> "Ada".equals(r.get("word")) && "1".equals(r.get("page"))).count();
        long asked = firstPages.getAsLong();
        // the background work waits until the user has pulled the list
        java.util.concurrent.CountDownLatch pulled = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.ExecutorService pool = java.util.concurrent.Executors.newCachedThreadPool();
        rx.functions.Func1<rx.Scheduler, rx.Scheduler> io = rx.plugins.RxJavaHooks.getOnIOScheduler();
        // Every IO task blocks on pulled, so the screen's first load is still pending when the
        // pull starts and the two overlap.
        rx.plugins.RxJavaHooks.setOnIOScheduler(s -> rx.schedulers.Schedulers.from(work -> pool.execute(() -> {
            try {
                pulled.await();
            } catch (InterruptedException e) {
                return;
            }
            work.run();
        })));
        Activity result;
        try {
            result = AppHost.start(results("Ada"));
            pull(result.findViewById(R.id.search_refresh_sr));
            AppHost.runUntil(() -> false, 1500);
        } finally {
            // The hook is restored before the latch opens, so the held loads run on the pool while
            // any new work uses the normal scheduler.
            rx.plugins.RxJavaHooks.setOnIOScheduler(io);
            pulled.countDown();
        }
        assertTrue(AppHost.runUntil(() -> AppHost.texts(result).contains("Tiny Garden Story"), 30000));
        AppHost.runUntil(() -> false, 1000);
        // Only one more page-1 request in all, even though both the opening load and the pull
        // could have asked for it.
        assertEquals(asked + 1, firstPages.getAsLong());
        // The game is shown once, so the overlapping loads did not add the same results twice.
        assertEquals(AppHost.texts(result).toString(), 1, Collections.frequency(AppHost.texts(result), "Tiny Garden Story"));
    }

    @Test
    public void resultsShowTheAuthorAndTheGamesAndOpenTheirPagesAndNoMatchShowsNone() throws Exception {
        AppHost.boot();
        // "Ada" is an author: her link and her games are listed.
        Activity result = AppHost.start(results("Ada"));
        // The author link's text is the about_user string followed by the name.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(result).contains(result.getString(R.string.about_user) + "Ada"), 30000));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(result).containsAll(java.util.Arrays.asList("Tiny Garden Story", "Star Academy")), 30000));
        assertTrue(!AppHost.texts(result).contains("Moon Bakery"));

        AppHost.tap(result.findViewById(R.id.author_tv));
        Intent friendly = shadowOf(result).getNextStartedActivity();
        assertEquals(main.opalyer.business.friendly.home.FriendlyActivity.class.getName(), friendly.getComponent().getClassName());
        // The author link starts the friendly screen with Ada's uid, 1001.
        assertEquals("1001", friendly.getStringExtra("uid"));

        HomeJobsTest.click(result.getWindow().getDecorView(), "Star Academy");
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(main.opalyer.business.detailspager.DetailRevisionNewPager.class.getName(), detail.getComponent().getClassName());
        assertEquals("900003", detail.getStringExtra("gindex"));

        // A word that matches nothing: no author link and no game.
        Activity none = AppHost.start(results("zzqq"));
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("search_author").stream()
                .anyMatch(r -> "zzqq".equals(r.get("word"))), 30000));
        AppHost.runUntil(() -> false, 1000);
        assertEquals(android.view.View.GONE, none.findViewById(R.id.author_tv).getVisibility());
        assertTrue(!AppHost.texts(none).contains("Tiny Garden Story"));
    }
}
