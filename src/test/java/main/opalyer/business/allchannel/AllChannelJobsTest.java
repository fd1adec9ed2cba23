package main.opalyer.business.allchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

import main.opalyer.AppHost;
import main.opalyer.MainActive;
import main.opalyer.MyApplication;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.mygame.MyGamesJobsTest;
import main.opalyer.rbrs.utils.SPUtils;
import webstub.WebStub;

/**
 * The all-channels screen: hot channels and all channels, one toggle apart, the choice kept.
 */
@RunWith(RobolectricTestRunner.class)
public class AllChannelJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * Runs the main looper and draws the window's frames as a phone does (Robolectric draws none,
     * so a pager's smooth scroll only moves on drawn frames) until done is true.
     */
    static boolean frames(Activity activity, BooleanSupplier done) {
        View root = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        return AppHost.runUntil(() -> {
            root.draw(new Canvas(frame));
            return done.getAsBoolean();
        }, 30000);
    }

    /** Opened from the hall's "All channels" entry by a reader whose group may open it. */
    @Test
    public void theAllChannelsScreenTogglesBetweenHotAndAllChannelsAndKeepsTheChoice() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        // A reader of group 1, signed in: the hall's "All channels" entry opens the screen.
        WebStub.setUserGroup(1003, 1);
        try {
            MyGamesJobsTest.signIn("tester", "secret");
        } finally {
            WebStub.setUserGroup(1003, 0);
        }
        RecyclerView hall = main.findViewById(com.yzw.kk.R.id.home_nice_choice_rv);
        assertTrue(AppHost.runUntil(() -> hall.getAdapter() != null && hall.getAdapter().getItemCount() > 10, 30000));
        for (int i = 0; i < hall.getAdapter().getItemCount() && HomeJobsTest.find(hall, "All channels") == null; i++) {
            hall.scrollToPosition(i);
            AppHost.runUntil(() -> false, 100);
        }
        View entry = HomeJobsTest.find(hall, "All channels");
        while (entry.findViewById(com.yzw.kk.R.id.hall_tag_img) == null) {
            entry = (View) entry.getParent();
        }
        shadowOf(main).clearNextStartedActivities();
        int hot = WebStub.get().requests("game/v2/channel/get_channel_summary").size();
        int all = WebStub.get().requests("tag/v2/tag/get_all_channel_list").size();
        entry.findViewById(com.yzw.kk.R.id.hall_tag_img).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AllChannelActivity.class.getName(), opened.getComponent().getClassName());
        Activity screen = AppHost.start(opened);
        // Hot channels first, with their descriptions; the toggle names the other page.
        assertTrue(frames(screen, () -> AppHost.texts(screen).contains("Clues, secrets and detectives.")));
        List<String> texts = AppHost.texts(screen);
        // The title, the back button's caption and the toggle head the screen.
        assertEquals(texts.toString(), java.util.Arrays.asList("热门分类", "返回", "全部分类"), texts.subList(0, 3));
        assertTrue(WebStub.get().requests("game/v2/channel/get_channel_summary").size() > hot);
        assertEquals(all, WebStub.get().requests("tag/v2/tag/get_all_channel_list").size());

        // The toggle loads and shows all channels, and the choice is kept for the next time.
        View toggle = screen.findViewById(com.yzw.kk.R.id.textView_mode_channel);
        AppHost.tap(toggle);
        assertTrue(frames(screen, () -> AppHost.texts(screen).contains("All channels")));
        texts = AppHost.texts(screen);
        assertEquals(texts.toString(), "全部分类", texts.get(0));
        assertTrue(texts.toString(), !texts.contains("Clues, secrets and detectives."));
        assertEquals(all + 1, WebStub.get().requests("tag/v2/tag/get_all_channel_list").size());
        assertEquals(1, new SPUtils(MyApplication.AppContext, "nearChannel").getInt("pageSelect", 0));

        // And back: the hot page again, not asked for a second time.
        AppHost.tap(toggle);
        assertTrue(frames(screen, () -> AppHost.texts(screen).contains("Clues, secrets and detectives.")));
        assertEquals(0, new SPUtils(MyApplication.AppContext, "nearChannel").getInt("pageSelect", 1));
        assertEquals(all + 1, WebStub.get().requests("tag/v2/tag/get_all_channel_list").size());

        HomeJobsTest.click(screen.getWindow().getDecorView(), "返回");
        assertTrue(screen.isFinishing());
    }
}
