package main.opalyer.business.channeltype.fragments.channelall207;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.MainActive;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.homepager.HomeJobsTest;
import webstub.WebStub;

/**
 * A channel's "all" tab: its games under the chosen sort and screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelAllJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    static WebStub.Req lastAsked() {
        List<WebStub.Req> all = WebStub.get().requests("www/Searchapi/interapi/tag/v1/index/tag_screen");
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** The texts of the all tab's game list (none before the tab is made). */
    static List<String> listed(Activity page) {
        View list = page.findViewById(com.yzw.kk.R.id.channel_all_new_xrv);
        return list == null ? java.util.Collections.emptyList() : AppHost.texts(list);
    }

    /**
     * Runs the main looper and draws the window's frames as a phone does (Robolectric draws none,
     * so a pager's smooth scroll only moves on drawn frames) until done is true.
     */
    public static boolean frames(Activity activity, java.util.function.BooleanSupplier done) {
        View root = activity.getWindow().getDecorView();
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()),
                Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        return AppHost.runUntil(() -> {
            root.draw(new android.graphics.Canvas(frame));
            return done.getAsBoolean();
        }, 30000);
    }

    @Test
    public void theAllTabOpenedForFinishedStoriesListsThemAndSortsThem() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        // Opened for finished stories (as the hall's finished links open it): finished games only.
        Activity finished = AppHost.start(new Intent(main, ChannelTypeActivity.class).putExtra("tid", "101")
                .putExtra("tName", "Romance").putExtra("isFinish", true));
        assertTrue(AppHost.runUntil(() -> listed(finished).contains("Tiny Garden Story"), 30000));
        AppHost.runUntil(() -> false, 500);
        List<String> texts = listed(finished);
        assertTrue(texts.toString(), !texts.contains("Star Academy") && !texts.contains("Rain Over Harbor"));
        assertEquals("2", lastAsked().get("works_status"));
        assertEquals("101", lastAsked().get("tid"));


        // The newest-first sort asks again, the screens kept.
        HomeJobsTest.click(finished.getWindow().getDecorView(), "Newest");
        assertTrue(frames(finished, () -> "new".equals(lastAsked().get("works_sort"))
                && listed(finished).contains("Tiny Garden Story")));
        assertEquals("2", lastAsked().get("works_status"));
    }

    /** The game titles the all tab lists, in their order, its list scrolled through as the user does. */
    static List<String> titles(Activity page) {
        RecyclerView list = page.findViewById(com.yzw.kk.R.id.channel_all_new_xrv);
        java.util.LinkedHashSet<String> seen = new java.util.LinkedHashSet<>();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            list.scrollToPosition(i);
            AppHost.runUntil(() -> false, 50);
            seen.addAll(listed(page));
        }
        list.scrollToPosition(0);
        List<String> out = new java.util.ArrayList<>(seen);
        out.retainAll(List.of("Tiny Garden Story", "Lighthouse Letters", "Star Academy", "The Clockwork Fox",
                "Rain Over Harbor", "Moon Bakery"));
        return out;
    }

    /**
     * Opens the screens panel from the tab's header, resets it, picks the one choice and saves, as
     * the user does; waits until the list shows the games expected.
     */
    static void screen(Activity page, String choice, List<String> expected) {
        View root = page.getWindow().getDecorView();
        View panel = page.findViewById(com.yzw.kk.R.id.chanel_all_head_sort_lv);
        assertTrue(frames(page, () -> !panel.isShown()));
        AppHost.tap(page.findViewById(com.yzw.kk.R.id.channel_all_new_screen_text));
        assertTrue(frames(page, panel::isShown));
        HomeJobsTest.click(root, "重置");
        // the panel's rows scrolled to the one that offers the choice
        RecyclerView rows = page.findViewById(com.yzw.kk.R.id.screen_rv);
        for (int i = 0; i < rows.getAdapter().getItemCount() && HomeJobsTest.find(panel, choice) == null; i++) {
            rows.scrollToPosition(i);
            AppHost.runUntil(() -> false, 50);
        }
        AppHost.tap(HomeJobsTest.find(panel, choice));
        AppHost.runUntil(() -> false, 200);
        HomeJobsTest.click(root, "保存");
        RecyclerView list = page.findViewById(com.yzw.kk.R.id.channel_all_new_xrv);
        // the list's last item is its footer
        boolean shown = frames(page, () -> list.getAdapter().getItemCount() == expected.size() + 1 && titles(page).equals(expected));
        assertTrue(choice + ": " + titles(page), shown);
    }

    @Test
    public void theAllTabOpenedFromTheFineTabListsTheChannelsGamesAndEachScreenNarrowsThem() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        Activity page = AppHost.start(new Intent(main, ChannelTypeActivity.class).putExtra("tid", "103")
                .putExtra("tName", "Mystery").putExtra("isFinish", false));
        View root = page.getWindow().getDecorView();
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(root, "筛选") != null, 30000));
        HomeJobsTest.click(root, "筛选");
        boolean shown = frames(page, () -> listed(page).contains("Lighthouse Letters") && titles(page).size() == 3);
        assertTrue(listed(page).toString(), shown);
        assertEquals("103", lastAsked().get("tid"));
        assertEquals(List.of("Lighthouse Letters", "The Clockwork Fox", "Rain Over Harbor"), titles(page));

        // Each screen alone narrows the channel's games: grade, length, free, year, then status.
        screen(page, "Featured", List.of("The Clockwork Fox"));
        assertEquals("1", lastAsked().get("works_level"));
        screen(page, "Short", List.of("Rain Over Harbor"));
        assertEquals("0", lastAsked().get("works_level"));
        assertEquals("1", lastAsked().get("works_text_size"));
        screen(page, "Free", List.of("Lighthouse Letters", "Rain Over Harbor"));
        assertEquals("1", lastAsked().get("works_unlock_flower"));
        screen(page, "2024", List.of("The Clockwork Fox", "Rain Over Harbor"));
        assertEquals("2024", lastAsked().get("works_pub_time"));
        screen(page, "Finished", List.of("The Clockwork Fox"));
        assertEquals("2", lastAsked().get("works_status"));
        assertEquals("0", lastAsked().get("works_pub_time"));
        assertEquals("103", lastAsked().get("tid"));
    }

    @Test
    public void aPullToRefreshKeepsTheShownGamesUntilItsAnswerReachesTheScreen() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        Activity page = AppHost.start(new Intent(main, ChannelTypeActivity.class).putExtra("tid", "101")
                .putExtra("tName", "Romance").putExtra("isFinish", true));
        assertTrue(AppHost.runUntil(() -> listed(page).contains("Tiny Garden Story"), 30000));
        AppHost.runUntil(() -> false, 500);
        NewChannelAllFragment all = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (f instanceof NewChannelAllFragment) {
                all = (NewChannelAllFragment) f;
            }
        }
        int rows = all.channelAllAdapter.getmList().size();
        int asked = WebStub.get().requests("www/Searchapi/interapi/tag/v1/index/tag_screen").size();
        all.onRefresh();
        // the answer is read on a worker while the screen's thread does nothing yet
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && (WebStub.get().requests("www/Searchapi/interapi/tag/v1/index/tag_screen").size() == asked
                || Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("RxIoScheduler")
                        && t.getState() == Thread.State.RUNNABLE))) {
            Thread.sleep(20);
        }
        assertEquals(rows, all.channelAllAdapter.getmList().size());
        assertTrue(AppHost.runUntil(() -> listed(page).contains("Tiny Garden Story"), 30000));
        assertEquals(rows, all.channelAllAdapter.getmList().size());
    }

    @Test
    public void aScreenAnswerWithoutSortsGivesNoSortButtons() throws Exception {
        // the screens came without their works_sort list
        main.opalyer.business.channeltype.fragments.channelall207.data.TagScreenData answer =
                new main.opalyer.business.channeltype.fragments.channelall207.data.TagScreenData(new org.json.JSONObject("{\"screen\":{}}"));
        assertTrue(answer.getTagData().isEmpty());
    }
}
