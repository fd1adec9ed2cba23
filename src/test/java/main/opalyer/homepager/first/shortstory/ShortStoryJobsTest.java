package main.opalyer.homepager.first.shortstory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import main.opalyer.AppHost;
import main.opalyer.MainActive;
import main.opalyer.MyApplication;
import webstub.WebStub;

/**
 * The short-story page: a web page from the config, reloaded on a new day and told the share's end.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortStoryJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void theShortStoryPageShowsItsPageAndReloadsItOnANewDay() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        ShortStoryPager page = new ShortStoryPager();
        // As a pager shows its page: the fragment loads once it is visible.
        page.setUserVisibleHint(true);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        String story = WebStub.get().base() + "/page/short_story";
        assertEquals(story, shadowOf(page.shortStoryWb).getLastLoadedUrl());

        // A link to another site goes to the phone's browser and the page stays.
        android.webkit.WebViewClient client = shadowOf(page.shortStoryWb).getWebViewClient();
        shadowOf(main).clearNextStartedActivities();
        client.shouldOverrideUrlLoading(page.shortStoryWb, "http://news.example.org/today");
        assertEquals(story, shadowOf(page.shortStoryWb).getLastLoadedUrl());
        assertEquals("http://news.example.org/today", shadowOf(main).getNextStartedActivity().getDataString());

        // A link followed in the page, then the page shown again the same day: it stays.
        client.shouldOverrideUrlLoading(page.shortStoryWb, WebStub.get().base() + "/page/story_7");
        page.judgmentIsNewDay();
        AppHost.runUntil(() -> false, 500);
        assertEquals(WebStub.get().base() + "/page/story_7", shadowOf(page.shortStoryWb).getLastLoadedUrl());

        // Shown again on a later day: the story page is loaded afresh and the day kept.
        page.openDate = "2020-01-01";
        page.judgmentIsNewDay();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The worker keeps the day only after it has asked for the reload: wait for both.
        AppHost.runUntil(() -> story.equals(shadowOf(page.shortStoryWb).getLastLoadedUrl()) && today.equals(page.openDate), 30000);
        assertEquals(story, shadowOf(page.shortStoryWb).getLastLoadedUrl());
        assertEquals(today, page.openDate);

        // A share's end is told to the page.
        page.shareResult(1);
        AppHost.runUntil(() -> false, 200);
        assertEquals("javascript:androidDLFCallback(1)", shadowOf(page.shortStoryWb).getLastLoadedUrl());
    }

    @Test
    public void aConfiguredStoryAddressIsLoadedAsWritten() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        String configured = MyApplication.webConfig.shortStory;
        String story = WebStub.get().base() + "/page/Short_Story?Tab=New";
        MyApplication.webConfig.shortStory = story;
        try {
            ShortStoryPager page = new ShortStoryPager();
            page.setUserVisibleHint(true);
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            assertEquals(story, shadowOf(page.shortStoryWb).getLastLoadedUrl());
        } finally {
            MyApplication.webConfig.shortStory = configured;
        }
    }
}
