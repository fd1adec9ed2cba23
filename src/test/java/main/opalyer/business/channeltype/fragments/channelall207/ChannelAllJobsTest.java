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

    @Test
    public void theAllTabOpenedFromTheFineTabListsTheChannelsGames() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        Activity page = AppHost.start(new Intent(main, ChannelTypeActivity.class).putExtra("tid", "104")
                .putExtra("tName", "School").putExtra("isFinish", false));
        View root = page.getWindow().getDecorView();
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(root, "筛选") != null, 30000));
        HomeJobsTest.click(root, "筛选");
        boolean shown = frames(page, () -> listed(page).contains("Moon Bakery"));
        assertTrue(listed(page).toString(), shown);
        assertEquals("104", lastAsked().get("tid"));
        assertTrue(listed(page).contains("Star Academy"));
    }
}
