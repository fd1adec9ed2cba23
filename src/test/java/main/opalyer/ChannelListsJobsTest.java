/*
 * Boots the app against WebStub and drives four channel lists as a user would, checking what each
 * list shows and the requests it sent. seen scrolls a list gathering its texts until the wanted
 * ones appear, last returns the newest recorded request on a path so its parameters can be
 * checked, open clicks a row by its text and returns the intent it started, and shownView finds a
 * visible view by id. A further test compares the CMS page file with a whitespace-stripped copy,
 * layout by layout.
 */
package main.opalyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.business.channeltype.data.DDiligentUpdatas;
import main.opalyer.business.channeltype.diligentupdata.DiligentUpdataActivity;
import main.opalyer.business.channeltype.fragments.channelall207.ChannelAllJobsTest;
import main.opalyer.business.channeltype.fragments.channelfine.ChannelFineJobsTest;
import main.opalyer.business.channeltype.fragments.cmschannel.CmsChannel;
import main.opalyer.business.channeltype.mvp.ChannelTypeModel;
import main.opalyer.business.channeltype.oldchanneltype.ChannelTypeOld;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.recentworks.RecentWorksActivity;
import main.opalyer.cmscontrol.data.CmsXmlAnalysis;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.mygame.MyGamesJobsTest;
import webstub.WebStub;

/**
 * A channel's lists: the free zone's rank tab, a CMS-made channel page, the diligent-update list
 * and the recent works list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListsJobsTest {

    @BeforeClass
    public static void serve() {
        // Once per class, before any test's application is created.
        AppHost.serve();
    }

    /**
     * Scrolls the list with the given id down as a user would, frame by frame, gathering what it
     * shows, until it has shown all the wanted texts (or the time is up).
     */
    static Set<String> seen(Activity page, int listId, String... wanted) {
        // The check adds the list's shown texts and reports true once every wanted text has been
        // seen; the set is returned either way, in first-seen order without repeats, so callers
        // assert on it and print it on failure. If the list never shows, the set comes back empty.
        Set<String> seen = new LinkedHashSet<>();
        ChannelAllJobsTest.frames(page, () -> {
            View list = page.findViewById(listId);
            if (list != null && list.isShown()) {
                seen.addAll(AppHost.texts(list));
                list.scrollBy(0, 100);
            }
            return seen.containsAll(Arrays.asList(wanted));
        });
        return seen;
    }

    /** The last request the stand-in received on the path. */
    static WebStub.Req last(String path) {
        List<WebStub.Req> all = WebStub.get().requests(path);
        // Null when nothing came on the path, which the waits on the rank requests check before
        // reading fields.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Clicks the shown text's clickable row and returns the activity it asked to start. */
    static Intent open(Activity page, View root, String text) {
        // Pending starts are cleared first so the intent read back is the one this click made; if
        // the page started nothing, the application's queue is read instead.
        shadowOf(page).clearNextStartedActivities();
        HomeJobsTest.click(root, text);
        Intent next = shadowOf(page).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theFreeZonesRankTabRanksItsFreeGamesByCategoryAndFilter() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        View home = main.mainFragments[0].getView();
        // The home tab fills from the network, so the free zone entry is waited for before the
        // click.
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(home, "免费专区") != null, 30000));
        HomeJobsTest.click(home, "免费专区");
        Activity zone = AppHost.follow(main, 30000);
        View root = zone.getWindow().getDecorView();
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(root, "排行") != null, 30000));
        HomeJobsTest.click(root, "排行");

        // The new category comes first: the free games, best first; the paid one is not there.
        Set<String> games = seen(zone, com.yzw.kk.R.id.freechannel_data_rv, "Star Academy", "Tiny Garden Story", "Moon Bakery");
        assertTrue(games.toString(), games.containsAll(Arrays.asList("Star Academy", "Tiny Garden Story", "Moon Bakery")));
        assertTrue(games.toString(), !games.contains("The Clockwork Fox"));
        // The new category's list comes from the free rank endpoint, with the free tid, rank_id 2
        // and type 0.
        WebStub.Req asked = last("game/v4/rank/get_free_rank_list");
        assertEquals(ChannelTypeOld.FREE_TID, asked.get("tid"));
        assertEquals("2", asked.get("rank_id"));
        assertEquals("0", asked.get("type"));

        // The old category asks the channel rank with its rank type.
        HomeJobsTest.click(root, "Flowers");
        // The wait needs both a request on the path and the free tid in it, since last returns
        // null until the first one arrives.
        assertTrue(AppHost.runUntil(() -> last("game/v3/rank/get_channel_rank_info") != null
                && ChannelTypeOld.FREE_TID.equals(last("game/v3/rank/get_channel_rank_info").get("tid")), 30000));
        asked = last("game/v3/rank/get_channel_rank_info");
        assertEquals("1", asked.get("title_type"));
        assertEquals("1", asked.get("rank_type"));
        assertEquals("0", asked.get("chose_type"));

        // The finished filter keeps the finished free games only.
        android.widget.CheckBox finished = zone.findViewById(com.yzw.kk.R.id.finish_cb);
        // Checking the caption makes sure the box tapped is the finished filter before its effect
        // is read from chose_type.
        assertEquals("完结", finished.getText().toString());
        AppHost.tap(finished);
        // chose_type goes from 0 to 2 once the filter is on; the half second after lets the
        // reloaded rows reach the list before it is scrolled.
        assertTrue(AppHost.runUntil(() -> "2".equals(last("game/v3/rank/get_channel_rank_info").get("chose_type")), 30000));
        AppHost.runUntil(() -> false, 500);
        games = seen(zone, com.yzw.kk.R.id.freechannel_data_rv, "Tiny Garden Story", "Moon Bakery");
        assertTrue(games.toString(), games.containsAll(Arrays.asList("Tiny Garden Story", "Moon Bakery")));
        assertTrue(games.toString(), !games.contains("Star Academy"));

        // A ranked game opens its detail.
        Intent detail = open(zone, root, "Moon Bakery");
        assertEquals(DetailRevisionNewPager.class.getName(), detail.getComponent().getClassName());
        assertEquals("900006", detail.getStringExtra("gindex"));
    }

    @Test
    public void aCmsChannelShowsTheDownloadedPageAndItsGamesOpenTheirDetail() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        // The channel page is started directly with the extras it reads; the downloaded page file
        // is named after tid 12223.
        Activity page = AppHost.start(new Intent(main, ChannelTypeActivity.class).putExtra("tid", "12223")
                .putExtra("tName", "Free this week").putExtra("isFinish", false));
        View root = page.getWindow().getDecorView();
        // Only three names stop the scroll, yet Tiny Garden Story must also have shown on the way
        // to them.
        Set<String> shown = seen(page, com.yzw.kk.R.id.cms_rv, "Free stories this week", "Star Academy", "Moon Bakery");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Free stories this week", "Star Academy",
                "Tiny Garden Story", "Moon Bakery")));
        assertTrue(shown.toString(), !shown.contains("The Clockwork Fox"));
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "cmsFiles/channel_12223.xml").isFile());

        Intent detail = open(page, root, "Star Academy");
        assertEquals(DetailRevisionNewPager.class.getName(), detail.getComponent().getClassName());
        assertEquals("900003", detail.getStringExtra("gindex"));

        // Pulling to refresh with no network: the page says so and keeps what it shows.
        CmsChannel cms = null;
        // The last CMS fragment among the activity's fragments is kept, so its refresh can be
        // called directly.
        for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (f instanceof CmsChannel) {
                cms = (CmsChannel) f;
            }
        }
        // The finally turns the network back on even if the toast check fails, as nothing else in
        // this class restores it.
        AppHost.network(false);
        try {
            cms.onRefresh();
            assertEquals(page.getString(com.yzw.kk.R.string.net_error), ShadowToast.getTextOfLatestToast());
        } finally {
            AppHost.network(true);
        }
        assertTrue(AppHost.texts(page.findViewById(com.yzw.kk.R.id.cms_rv)).contains("Free stories this week"));

        // Pulled again with the network: the page loads anew, each part told to its list as rows
        // added at the list's end, up to all the rows it had.
        android.support.v7.widget.RecyclerView list = page.findViewById(com.yzw.kk.R.id.cms_rv);
        // The row count before the refresh is the target: the observer records where each
        // insertion ends, e.g. 5 rows at 0 then 7 at 5 give ends 5 and 12, complete for a 12-row
        // page. A refresh that rebuilds to another count never matches, and the wait fails after
        // 30 seconds.
        int rows = list.getAdapter().getItemCount();
        List<Integer> ends = new java.util.ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new android.support.v7.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                ends.add(start + count);
            }
        });
        cms.onRefresh();
        assertTrue(ends.toString(), AppHost.runUntil(() -> ends.contains(rows), 30000));
    }

    /**
     * The CMS page the stand-in sends, written without spaces between its tags, builds each of its
     * layouts with all their controls, as the page builds them from the downloaded file.
     */
    @Test
    public void aCmsPageWithoutSpacesBetweenItsTagsBuildsAllTheControlsOfItsLayouts() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        Activity page = AppHost.start(new Intent(main, ChannelTypeActivity.class).putExtra("tid", "12223")
                .putExtra("tName", "Free this week").putExtra("isFinish", false));
        // Loading the page first is what writes the downloaded file this test reads.
        assertTrue(seen(page, com.yzw.kk.R.id.cms_rv, "Star Academy").contains("Star Academy"));
        File sent = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cmsFiles/channel_12223.xml");
        String xml = new String(java.nio.file.Files.readAllBytes(sent.toPath()), "UTF-8");
        File compact = new File(sent.getParentFile(), "channel_compact.xml");
        // Whitespace runs between a closing and an opening bracket are dropped, e.g. ">\n  <"
        // becomes "><"; other text between tags is kept.
        java.nio.file.Files.write(compact.toPath(), xml.replaceAll(">\\s+<", "><").getBytes("UTF-8"));

        List<String> layouts = new CmsXmlAnalysis().getLayoutNames(compact.getPath());
        // Both files must give the same layouts in the same order.
        assertEquals(new CmsXmlAnalysis().getLayoutNames(sent.getPath()), layouts);
        for (String layout : layouts) {
            List<String> shown = new java.util.ArrayList<>();
            for (File file : new File[]{sent, compact}) {
                // Each layout is built twice into a fresh test1_item view, once per file, and the
                // texts of the two results must match exactly.
                View built = new CmsXmlAnalysis().createView(page.getLayoutInflater().inflate(com.yzw.kk.R.layout.test1_item, null),
                        file.getPath(), layout, "12223", "Free this week");
                assertTrue(layout, built != null);
                shown.add(AppHost.texts(built).toString());
            }
            assertEquals(layout, shown.get(0), shown.get(1));
        }
        // Requiring the games layout keeps the loop from passing over an empty layout list.
        assertTrue(layouts.toString(), layouts.contains("games"));
    }

    @Test
    public void theDiligentUpdateListShowsTheChannelsGamesAndOpensOne() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        // The list the channel page fetches for it, sent as the channel page sends it.
        DDiligentUpdatas updatas = new ChannelTypeModel().getDiligentUpdata("103");
        assertEquals("103", last("tag_hard_word_game").get("tid"));
        Activity list = AppHost.start(new Intent(main, DiligentUpdataActivity.class).putExtra("diligentupdatas", updatas));
        View root = list.getWindow().getDecorView();
        Set<String> shown = seen(list, com.yzw.kk.R.id.diligentupdata_reclclerview, "Lighthouse Letters",
                "The Clockwork Fox", "Rain Over Harbor");
        // Ben and Cleo must have shown along the scroll besides the three names that stop it.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Lighthouse Letters", "The Clockwork Fox",
                "Rain Over Harbor", "Ben", "Cleo")));
        assertTrue(shown.toString(), !shown.contains("Moon Bakery"));

        Intent detail = open(list, root, "The Clockwork Fox");
        assertEquals(DetailRevisionNewPager.class.getName(), detail.getComponent().getClassName());
        assertEquals("900004", detail.getStringExtra("gindex"));
    }

    @Test
    public void theRecentWorksListOpensFromTheFineTabWithTheChannelsNewestGames() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        Activity page = AppHost.start(new Intent(main, ChannelTypeActivity.class).putExtra("tid", "101")
                .putExtra("tName", "Romance").putExtra("isFinish", false));
        // The fine tab's newest-works section, once loaded, has its "more" link.
        View[] more = new View[1];
        // Each frame waits until lastTid reports 101 for get_channel_article_four and the fine
        // list shows, then looks for the shown newest-works title row, scrolling 100 pixels at a
        // time until all of it is on screen so a tap at its centre lands on it.
        assertTrue(ChannelAllJobsTest.frames(page, () -> {
            View list = page.findViewById(com.yzw.kk.R.id.channel_fine_rv);
            if (!"101".equals(ChannelFineJobsTest.lastTid("get_channel_article_four")) || list == null || !list.isShown()) {
                return false;
            }
            more[0] = shownView(list, com.yzw.kk.R.id.channel_fine_games_title_new_ll);
            if (more[0] == null || !AppHost.onScreen(more[0])) {
                list.scrollBy(0, 100);
                return false;
            }
            return true;
        }));
        // Earlier starts are cleared so follow picks up the activity the link starts.
        shadowOf(page).clearNextStartedActivities();
        // The link's caption, where it shows, is what the finger touches.
        HomeJobsTest.click(more[0], "更多");
        Activity recent = AppHost.follow(page, 30000);
        assertEquals(RecentWorksActivity.class, recent.getClass());
        View root = recent.getWindow().getDecorView();
        Set<String> shown = seen(recent, com.yzw.kk.R.id.fresh_news_rv, "Tiny Garden Story", "Star Academy", "Rain Over Harbor");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Tiny Garden Story", "Star Academy", "Rain Over Harbor")));
        assertTrue(shown.toString(), !shown.contains("Moon Bakery"));

        Intent detail = open(recent, root, "Rain Over Harbor");
        assertEquals(DetailRevisionNewPager.class.getName(), detail.getComponent().getClassName());
        assertEquals("900005", detail.getStringExtra("gindex"));
    }

    /** The first shown view with the id under root. */
    static View shownView(View root, int id) {
        // Hidden subtrees are skipped whole; the search is depth-first in child order, and root
        // itself counts when its id matches.
        if (!root.isShown()) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownView(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
