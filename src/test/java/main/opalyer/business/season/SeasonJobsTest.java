package main.opalyer.business.season;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import main.opalyer.AppHost;
import main.opalyer.MainActive;
import webstub.WebStub;

/**
 * The season showcase: the season web page from the config; back steps back through its pages
 * before it closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SeasonJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void theSeasonShowcaseShowsTheSeasonPageAndBackStepsThroughItsPages() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        ShowSeasonActivity season = (ShowSeasonActivity) AppHost.start(new Intent(main, ShowSeasonActivity.class));
        WebView web = season.findViewById(com.yzw.kk.R.id.album_detail_wv);
        assertTrue(AppHost.runUntil(() -> shadowOf(web).getLastLoadedUrl() != null, 30000));
        assertEquals(WebStub.get().base() + "/page/season", shadowOf(web).getLastLoadedUrl());

        // A link to another site goes to the phone's browser; one within the season's site opens in the page.
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "http://news.example.org/today");
        assertEquals(WebStub.get().base() + "/page/season", shadowOf(web).getLastLoadedUrl());
        assertEquals("http://news.example.org/today", shadowOf(season).getNextStartedActivity().getDataString());
        client.shouldOverrideUrlLoading(web, WebStub.get().base() + "/page/season_round_2");
        assertEquals(WebStub.get().base() + "/page/season_round_2", shadowOf(web).getLastLoadedUrl());

        // A page of the season opened from it: back returns to the season page and the screen stays.
        // (Robolectric's web view keeps no history of its own: the pages are entered as the engine would.)
        shadowOf(web).pushEntryToHistory(WebStub.get().base() + "/page/season");
        shadowOf(web).pushEntryToHistory(WebStub.get().base() + "/page/season_round_2");
        season.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(season.isFinishing());
        assertEquals(WebStub.get().base() + "/page/season", web.getUrl());
        // Back on the first page closes the screen.
        season.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(season.isFinishing());
    }
}
