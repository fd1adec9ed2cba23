package main.opalyer.homepager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MainActive;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.business.channeltype.oldchanneltype.ChannelTypeOld;
import main.opalyer.business.search.SearchActivity;
import main.opalyer.homepager.first.HomeFirstPager;
import webstub.WebStub;

/**
 * The home tab: its host and pages (hall feed, ranks, welfare and free zones) and their links.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /** The shown view whose text is the given one (the first, top to bottom). */
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown field whose hint is the given one (the first, top to bottom). */
    public static EditText field(View view, String hint) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = field(group.getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Touches the shown field that asks for hint, as the user would, and types the text into it. */
    public static EditText fill(View root, String hint, String text) {
        EditText field = field(root, hint);
        assertNotNull("no shown field asks for " + hint, field);
        touch(field);
        field.setText(text);
        return field;
    }

    /** What the shown text views under view say, top to bottom: their text, or an empty field's hint. */
    public static List<String> says(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence said = text.getText().length() == 0 ? text.getHint() : text.getText();
            if (said != null && said.toString().trim().length() > 0) {
                out.add(said.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(says(group.getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Touches the shown text where it shows, as the user would, once the window's frames have
     * been drawn (as a phone draws them; Robolectric draws none, so a pager's smooth scroll only
     * moves on drawn frames) until the text is in the window.
     */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no shown view says " + text, view);
        touch(view);
    }

    /** Touches the view where it shows, once the frames drawn have brought it into the window. */
    public static void touch(View view) {
        View window = view.getRootView();
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(Math.max(1, window.getWidth()),
                Math.max(1, window.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        AppHost.runUntil(() -> {
            window.draw(new android.graphics.Canvas(frame));
            int[] at = new int[2];
            view.getLocationInWindow(at);
            int x = at[0] + view.getWidth() / 2;
            int y = at[1] + view.getHeight() / 2;
            return x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight();
        }, 5000);
        AppHost.tap(view);
    }

    static boolean requested(String actionOrPath) {
        return WebStub.get().requests(actionOrPath).size() > 0;
    }

    @Test
    public void theHomeTabsPagesOpenFromTheirTabsAndTheSearchEntryOpensSearch() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        HomeFirstPager home = (HomeFirstPager) main.mainFragments[0];
        View root = home.getView();
        assertTrue(AppHost.runUntil(() -> find(root, "排行") != null, 30000));

        click(root, "排行");
        assertEquals(1, home.homeFirstViewPager.getCurrentItem());
        assertTrue(AppHost.runUntil(() -> requested("game/v2/rank/get_all_rank_info"), 30000));

        click(root, "福利");
        assertEquals(2, home.homeFirstViewPager.getCurrentItem());
        assertTrue(AppHost.runUntil(() -> requested("tag/v2/tag/get_welfare_zone_tag"), 30000));

        // The free zone is a channel screen: its tab opens it and the pager stays where it was.
        shadowOf(main).clearNextStartedActivities();
        click(root, "免费专区");
        Intent free = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelTypeActivity.class.getName(), free.getComponent().getClassName());
        assertEquals(ChannelTypeOld.FREE_TID, free.getStringExtra("tid"));
        assertEquals(2, home.homeFirstViewPager.getCurrentItem());

        click(root, "搜索");
        // The click guard of the bound listener is lifted by a post on the main looper.
        AppHost.runUntil(() -> false, 200);
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The texts of a list's items, scrolled through from the top, each once. */
    static java.util.List<String> listTexts(android.support.v7.widget.RecyclerView list) {
        java.util.LinkedHashSet<String> out = new java.util.LinkedHashSet<>();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            list.scrollToPosition(i);
            AppHost.runUntil(() -> false, 100);
            collect(list, out);
        }
        list.scrollToPosition(0);
        AppHost.runUntil(() -> false, 100);
        return new java.util.ArrayList<>(out);
    }

    private static void collect(View view, java.util.Set<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = String.valueOf(((TextView) view).getText()).trim();
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theHallFeedShowsItsRowsNoticeAndGamesAndAGameOpensItsDetail() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        android.support.v7.widget.RecyclerView hall = main.findViewById(com.yzw.kk.R.id.home_nice_choice_rv);
        assertTrue(AppHost.runUntil(() -> hall.getAdapter() != null && hall.getAdapter().getItemCount() > 10, 30000));
        java.util.List<String> texts = listTexts(hall);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Tiny Garden Story", "Moon Bakery",
                "Rain Over Harbor", "Romance", "School")));
        // The hot games' sort buttons say what they sort by; no button is left without a word.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("最近更新", "本月")) && !texts.contains("按钮"));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(main).contains("The service will be tidied up tonight."), 30000));
        // The notice's close icon, touched at its word, takes the notice away.
        click(main.findViewById(com.yzw.kk.R.id.notice_layout), "关闭");
        assertTrue(!AppHost.texts(main).contains("The service will be tidied up tonight."));

        shadowOf(main).clearNextStartedActivities();
        // A game of the new-games row opens its detail.
        for (int i = 0; i < hall.getAdapter().getItemCount() && find(hall, "Moon Bakery") == null; i++) {
            hall.scrollToPosition(i);
            AppHost.runUntil(() -> false, 100);
        }
        View name = find(hall, "Moon Bakery");
        while (name.findViewById(com.yzw.kk.R.id.game_iv) == null) {
            name = (View) name.getParent();
        }
        touch(name.findViewById(com.yzw.kk.R.id.game_iv));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(main.opalyer.business.detailspager.DetailRevisionNewPager.class.getName(), detail.getComponent().getClassName());
        assertEquals("900006", detail.getStringExtra("gindex"));

        // The ad strip in the middle of the feed: one ad's picture opens its game, the other's a page.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Star Academy is back", "Summer reading")));
        touch(adPicture(hall, "Star Academy is back"));
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(main.opalyer.business.detailspager.DetailRevisionNewPager.class.getName(), game.getComponent().getClassName());
        assertEquals("900003", game.getStringExtra("gindex"));
        touch(adPicture(hall, "Summer reading"));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebStub.get().base() + "/page/summer_reading",
                ((TranBundleData) page.getSerializableExtra("extra_bundle")).content);

        // The for-love banner (row 2), a picture as wide as the list: a touch opens its page.
        hall.scrollToPosition(2);
        AppHost.runUntil(() -> false, 200);
        View banner = hall.getLayoutManager().findViewByPosition(2).findViewById(com.yzw.kk.R.id.iv_cover_banner);
        assertTrue(banner.getWidth() + "x" + banner.getHeight(), banner.getWidth() == hall.getWidth() && banner.getHeight() > 0);
        touch(banner);
        Intent love = shadowOf(main).getNextStartedActivity();
        assertEquals(WebStub.get().base() + "/page/for_love_vote",
                ((TranBundleData) love.getSerializableExtra("extra_bundle")).content);
        assertTrue(love.getBooleanExtra("isForLove", false));
    }

    @Test
    public void theHallOfAUserWithNoChannelsOfHisOwnStillRefreshesWhenPulledDown() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        android.support.v7.widget.RecyclerView hall = main.findViewById(com.yzw.kk.R.id.home_nice_choice_rv);
        assertTrue(AppHost.runUntil(() -> hall.getAdapter() != null && hall.getAdapter().getItemCount() > 10, 30000));
        AppHost.runUntil(() -> false, 1000);
        StringBuilder mine = new StringBuilder();
        for (main.opalyer.homepager.first.hall.data.CustomData c
                : new main.opalyer.homepager.first.newchannelhall.mvp.ChannelHallModel().getCustomChannel().userCustom) {
            mine.append(mine.length() == 0 ? "" : ",").append(c.tid);
        }
        try {
            new main.opalyer.business.ChannelCust.mvp.ChannelCustModel().updateChannelCust("");
            // The hall flung to its end asks for the user's channels: he has none.
            int asked = WebStub.get().requests("get_user_custom_tag_list").size();
            assertTrue(AppHost.runUntil(() -> {
                hall.smoothScrollToPosition(hall.getAdapter().getItemCount() - 1);
                return WebStub.get().requests("get_user_custom_tag_list").size() > asked;
            }, 30000));
            AppHost.runUntil(() -> false, 1000);

            // Pulled down: the hall asks for its first screen again.
            int first = WebStub.get().requests("index/v1/index/first_screen").size();
            for (android.support.v4.app.Fragment shown : ((HomeFirstPager) main.mainFragments[0]).getChildFragmentManager().getFragments()) {
                if (shown instanceof main.opalyer.homepager.first.newchannelhall.ChannelHall) {
                    ((main.opalyer.homepager.first.newchannelhall.ChannelHall) shown).onRefresh();
                }
            }
            assertTrue(AppHost.runUntil(() -> WebStub.get().requests("index/v1/index/first_screen").size() > first, 30000));
        } finally {
            // The shared data set back as it was.
            new main.opalyer.business.ChannelCust.mvp.ChannelCustModel().updateChannelCust(mine.toString());
        }
    }

    @Test
    public void theHallFlungToItsEndAddsEachOfTheUsersChannelsAsARowWhereItShows() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        android.support.v7.widget.RecyclerView hall = main.findViewById(com.yzw.kk.R.id.home_nice_choice_rv);
        assertTrue(AppHost.runUntil(() -> hall.getAdapter() != null && hall.getAdapter().getItemCount() > 10, 30000));
        AppHost.runUntil(() -> false, 1000);
        channelsComeInAsRows(hall);
    }

    /**
     * Flings the feed to its end, which brings in the user's channels, and checks that each shows,
     * in order, in the row where the list was told that it came in.
     */
    public static void channelsComeInAsRows(android.support.v7.widget.RecyclerView feed) throws Exception {
        List<Integer> inserted = new ArrayList<>();
        feed.getAdapter().registerAdapterDataObserver(new android.support.v7.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start);
            }
        });
        List<main.opalyer.homepager.first.hall.data.CustomData> mine
                = new main.opalyer.homepager.first.newchannelhall.mvp.ChannelHallModel().getCustomChannel().userCustom;
        assertTrue(mine.size() > 1 && AppHost.runUntil(() -> {
            feed.smoothScrollToPosition(feed.getAdapter().getItemCount() - 1);
            return inserted.size() >= mine.size();
        }, 30000));
        AppHost.runUntil(() -> false, 500);
        for (int i = 0; i < mine.size(); i++) {
            feed.scrollToPosition(inserted.get(i));
            AppHost.runUntil(() -> false, 200);
            View row = feed.getLayoutManager().findViewByPosition(inserted.get(i));
            assertTrue(inserted.toString(), row != null && find(row, mine.get(i).tname) != null);
        }
    }

    /** The picture of the feed's ad strip above the ad's name, scrolled to. */
    private static View adPicture(android.support.v7.widget.RecyclerView hall, String name) {
        for (int i = 0; i < hall.getAdapter().getItemCount() && find(hall, name) == null; i++) {
            hall.scrollToPosition(i);
            AppHost.runUntil(() -> false, 100);
        }
        return ((View) find(hall, name).getParent()).findViewById(com.yzw.kk.R.id.aad_game_name_iv);
    }
}
