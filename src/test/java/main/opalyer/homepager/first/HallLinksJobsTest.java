package main.opalyer.homepager.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MainActive;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.loginnew.SignIn;
import main.opalyer.homepager.first.newchannelhall.ChannelHall;
import main.opalyer.homepager.first.welfare.WelfareJobsTest;
import main.opalyer.homepager.mygame.MyGamesJobsTest;
import main.opalyer.business.channeltype.fragments.channelall207.ChannelAllJobsTest;
import main.opalyer.business.classicalgame.ClassicalGameActivity;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.first.album.AlbumActivity;
import main.opalyer.homepager.first.nicechioce.FirstNiceChoice;
import webstub.WebStub;

/**
 * The home screens that hang off the hall: the older "nice choice" home, albums, catalogues,
 * channel customising and the season showcase.
 */
@RunWith(RobolectricTestRunner.class)
public class HallLinksJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }


    @Test
    public void theOlderNiceChoiceHomeLoadsItsScreensAndShowsItsGames() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        FirstNiceChoice nice = new FirstNiceChoice();
        // As a pager shows its page: the fragment loads once it is visible.
        nice.setUserVisibleHint(true);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, nice).commitNow();
        RecyclerView list = nice.getView().findViewById(com.yzw.kk.R.id.home_nice_choice_rv);
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 5, 30000));
        AppHost.runUntil(() -> false, 300);
        List<String> texts = AppHost.texts(nice.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Tiny Garden Story", "Star Academy", "Romance", "编辑推荐")));
        assertTrue(WebStub.get().requests("index/v1/index/first_screen").size() > 0);
        assertTrue(WebStub.get().requests("index/v1/index/second_screen").size() > 0);
        // Flung to its end, the page adds the user's channels, each as a row where it shows.
        HomeJobsTest.channelsComeInAsRows(list);
        // Read from the top down, the ad strip comes below the welfare corner.
        list.scrollToPosition(0);
        List<String> seen = new java.util.ArrayList<>();
        AppHost.runUntil(() -> {
            for (String t : AppHost.texts(list)) {
                if (!seen.contains(t)) {
                    seen.add(t);
                }
            }
            list.scrollBy(0, 200);
            return seen.contains("福利专区") && seen.contains("Star Academy is back");
        }, 10000);
        assertTrue(seen.toString(), seen.contains("福利专区") && seen.indexOf("福利专区") < seen.indexOf("Star Academy is back"));

        // Pulled down with no network: the page says so and asks the server nothing.
        int asked = WebStub.get().requests("index/v1/index/first_screen").size();
        AppHost.network(false);
        try {
            nice.onRefresh();
            AppHost.runUntil(() -> false, 300);
            assertEquals("网络错误，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertEquals(asked, WebStub.get().requests("index/v1/index/first_screen").size());
        } finally {
            AppHost.network(true);
        }
    }

    @Test
    public void theClassicCatalogueShowsItsLevelsAndEachLevelsGames() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        Activity classic = AppHost.start(new Intent(main, ClassicalGameActivity.class));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(classic).contains("Modern classics"), 30000));
        RecyclerView games = classic.findViewById(com.yzw.kk.R.id.fragment_classical_game_recycler);
        assertTrue(AppHost.runUntil(() -> games.getAdapter() != null && games.getAdapter().getItemCount() > 0, 30000));
        AppHost.runUntil(() -> false, 300);
        // The first level lists its finished classics, with authors, flowers and words.
        List<String> texts = AppHost.texts(classic);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("经典作品", "Classics", "Tiny Garden Story", "作者: Ada",
                "The Clockwork Fox", "Moon Bakery", "没有更多了")));
        assertTrue(texts.toString(), !texts.contains("Star Academy"));
        // The shown level's page asks for its own level's games.
        Set<String> levels = new HashSet<>();
        for (WebStub.Req r : WebStub.get().requests("get_classic_gamelist_bylevel")) {
            levels.add(r.get("level_id"));
        }
        assertTrue(levels.toString(), levels.contains("1"));

        // The second level's tab, tapped: its own games from the data set, not the first level's.
        // (A tab's view selects its tab in performClick, with no click listener of its own.)
        ((View) HomeJobsTest.find(classic.getWindow().getDecorView(), "Modern classics").getParent()).performClick();
        assertTrue(ChannelAllJobsTest.frames(classic, () -> AppHost.texts(classic).contains("Lighthouse Letters")));
        List<String> second = AppHost.texts(classic);
        assertTrue(second.toString(), second.containsAll(Arrays.asList("Star Academy", "Lighthouse Letters", "作者: Ben")));
        assertTrue(second.toString(), !second.contains("Moon Bakery") && !second.contains("Tiny Garden Story"));
        List<WebStub.Req> asked = WebStub.get().requests("get_classic_gamelist_bylevel");
        assertEquals("2", asked.get(asked.size() - 1).get("level_id"));
    }

    @Test
    public void theAlbumsShowTheirTagMenuAndTheAlbumsOfTheTag() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        Activity albums = AppHost.start(new Intent(main, AlbumActivity.class));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(albums.getWindow().getDecorView())
                .contains("Pictures from the spring stories."), 30000));
        // The tag menu (first level and its second level) and the tag's album with its description.
        List<String> texts = AppHost.texts(albums.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("画集", "Pictures", "Spring")));
        assertTrue(WebStub.get().requests("get_album_tags").size() > 0);
        assertEquals("11", WebStub.get().requests("get_album_info_by_pid").get(0).get("pid"));

        // Another first-level tag with a single tag of its own: its albums at once, the others gone.
        View root = albums.getWindow().getDecorView();
        HomeJobsTest.click(root, "Covers");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(root).contains("The heroes of our stories."), 30000));
        texts = AppHost.texts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Brave Faces", "Heroes"))
                && !texts.contains("Pictures from the spring stories."));
        List<WebStub.Req> asked = WebStub.get().requests("get_album_info_by_pid");
        assertEquals("21", asked.get(asked.size() - 1).get("pid"));

        // Back to the first tag: its menu offers its two tags, and the second one lists its own album.
        HomeJobsTest.click(root, "Pictures");
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(root, "Winter") != null, 30000));
        HomeJobsTest.click(root, "Winter");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(root).contains("Pictures from the winter stories."), 30000));
        texts = AppHost.texts(root);
        assertTrue(texts.toString(), texts.contains("Snow Letters") && !texts.contains("The heroes of our stories."));
        asked = WebStub.get().requests("get_album_info_by_pid");
        assertEquals("12", asked.get(asked.size() - 1).get("pid"));

        // Another group picked, and a tag of the first one before the server answers: only the
        // last tag's albums show, once both answers are in.
        int sent = asked.size();
        synchronized (webstub.StubData.get()) {
            HomeJobsTest.click(root, "Covers");
            assertTrue(AppHost.runUntil(() -> WebStub.get().requests("get_album_info_by_pid").size() > sent, 30000));
            HomeJobsTest.click(root, "Pictures");
            assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(root, "Spring") != null, 30000));
            HomeJobsTest.click(root, "Spring");
        }
        assertTrue(AppHost.runUntil(() -> AppHost.texts(root).contains("Pictures from the spring stories."), 30000));
        AppHost.runUntil(() -> false, 1000);
        RecyclerView shown = albums.findViewById(com.yzw.kk.R.id.home_first_album_rv);
        Set<String> all = new HashSet<>();
        for (int i = 0; i < shown.getAdapter().getItemCount(); i++) {
            shown.scrollToPosition(i);
            AppHost.runUntil(() -> false, 100);
            all.addAll(AppHost.texts(shown));
        }
        assertTrue(all.toString(), all.contains("Garden Days") && !all.contains("The heroes of our stories."));
    }

    @Test
    public void theHallsFloatingActivityLinksItsPageAndItsAxeGiftIsTakenThere() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        View axe = main.findViewById(com.yzw.kk.R.id.float_dfb);
        String page = WebStub.get().base() + "/page/axe_week";
        // A guest: the activity floats over the hall as its picture, a link to its page.
        assertTrue(AppHost.runUntil(() -> axe.isShown() && axe.getWidth() > 0, 30000));
        shadowOf(main).clearNextStartedActivities();
        AppHost.tap(axe);
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(page, ((TranBundleData) link.getSerializableExtra("extra_bundle")).content);

        // Signed in and pulled down: the gold axe, with its gift waiting (the picture to take it).
        SignIn.newUser(main);
        HomeJobsTest.touch(main.findViewById(com.yzw.kk.R.id.main_first_txt));
        for (android.support.v4.app.Fragment shown : ((HomeFirstPager) main.mainFragments[0]).getChildFragmentManager().getFragments()) {
            if (shown instanceof ChannelHall) {
                ((ChannelHall) shown).onRefresh();
            }
        }
        assertTrue(AppHost.runUntil(() -> axe.isShown() && giftPicture(axe) == com.yzw.kk.R.mipmap.float_welfare_ling, 30000));
        AppHost.tap(axe);
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(555, opened.requestCode);
        assertEquals(page, ((TranBundleData) opened.intent.getSerializableExtra("extra_bundle")).content);

        // The page, as its web view loads it with the user's token, offers the gift; its link takes it.
        Activity web = AppHost.start(opened.intent);
        String loaded = shadowOf(WelfareJobsTest.shownWeb(web.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(page + "?token="));
        String offer = MyGamesJobsTest.get(loaded.substring(WebStub.get().base().length()));
        java.util.regex.Matcher take = java.util.regex.Pattern.compile("href=\"([^\"]+)\">Take the gift").matcher(offer);
        assertTrue(offer, take.find());
        assertTrue(MyGamesJobsTest.get(take.group(1).replace("&amp;", "&"))
                .contains("You have taken this week's gift."));

        // Back from the page: the hall asks again, and the axe shows without its gift.
        web.finish();
        shadowOf(main).receiveResult(opened.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertTrue(AppHost.runUntil(() -> giftPicture(axe) == com.yzw.kk.R.mipmap.float_welfare, 30000));
    }

    private static int giftPicture(View axe) {
        return shadowOf(((android.widget.ImageView) axe).getDrawable()).getCreatedFromResId();
    }
}
