package main.opalyer.business.channeltype.fragments.channelfine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.yzw.kk.R;

import main.opalyer.AppHost;
import main.opalyer.MainActive;
import main.opalyer.MyApplication;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.business.channeltype.fragments.channelall207.ChannelAllJobsTest;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.mygame.MyGamesJobsTest;
import webstub.WebStub;

/**
 * A channel's "fine" tab: its recommended games and its sections, loaded one after another.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelFineJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    public static String lastTid(String action) {
        List<WebStub.Req> asked = WebStub.get().requests(action);
        return asked.isEmpty() ? null : asked.get(asked.size() - 1).get("tid");
    }

    /** A channel's fine tab, and the short-story channel's membership ordered up to the pay stand-in. */
    @Test
    public void theFineTabShowsTheChannelsGamesAndSections() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        Activity page = AppHost.start(new Intent(main, ChannelTypeActivity.class).putExtra("tid", "101")
                .putExtra("tName", "Romance").putExtra("isFinish", false));
        View root = page.getWindow().getDecorView();
        // The chain of four sections ends with the newest games; the channel's games are shown.
        boolean shown = ChannelAllJobsTest.frames(page, () -> "101".equals(lastTid("get_channel_article_four"))
                && AppHost.texts(root).contains("Tiny Garden Story"));
        List<String> texts = AppHost.texts(root);
        assertTrue(texts.toString(), shown);
        assertTrue(texts.toString(), texts.contains("Star Academy") && texts.contains("精品专区"));
        assertTrue(texts.toString(), !texts.contains("Moon Bakery"));
        assertEquals("101", lastTid("get_channel_monthly_one"));
        assertEquals("101", lastTid("get_channel_newly_three"));
        // Only the short-story channel sells its membership: no panel here, and no description asked.
        assertTrue(!page.findViewById(R.id.members_shortstory).isShown());
        assertTrue(WebStub.get().requests("tag/v2/tag/tag_desc_info").stream().noneMatch(r -> "101".equals(r.get("tid"))));

        // The short-story channel (as a link opens it), signed in: its panel offers the membership;
        // the month is ordered, then Xiaomi's sign-in cancels and nothing is paid.
        MyGamesJobsTest.signIn("tester", "secret");
        Activity shorts = AppHost.start(new Intent(main, ChannelTypeActivity.class).putExtra("tid", "12151")
                .putExtra("tName", "Short stories").putExtra("isFinish", false));
        View[] member = new View[1];
        assertTrue(ChannelAllJobsTest.frames(shorts, () -> (member[0] = shorts.findViewById(R.id.members_shortstory)) != null
                && member[0].isShown() && AppHost.texts(member[0]).contains("Tester")));
        View panel = member[0];
        assertEquals("12151", lastTid("tag/v2/tag/tag_desc_info"));
        HomeJobsTest.click(panel, shorts.getString(R.string.qing_openMember));
        assertTrue(AppHost.runUntil(() -> dialogTexts().containsAll(Arrays.asList("¥18", "¥180")), 30000));
        WebStub.get().clearRequests();
        shadowOf(shorts).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_openMember).performClick();
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("open_create").isEmpty(), 30000));
        WebStub.Req token = WebStub.get().requests("open_token").get(0);
        assertEquals("13004", token.get("goods_id"));
        assertEquals("1", token.get("goods_num"));
        assertEquals("17", WebStub.get().requests("open_create").get(0).get("pay_type"));
        AppHost.runUntil(() -> false, 1000);
        assertEquals(null, shadowOf(shorts).getNextStartedActivity());
        assertTrue(WebStub.get().requests("get_order_pay_status").isEmpty());
    }

    /** A pull to refresh whose request fails stops, and the sections' own refresh taps ask again. */
    @Test
    public void aFailedRefreshStopsAndLeavesTheSectionsRefreshable() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        Activity page = AppHost.start(new Intent(main, ChannelTypeActivity.class).putExtra("tid", "101")
                .putExtra("tName", "Romance").putExtra("isFinish", false));
        View root = page.getWindow().getDecorView();
        assertTrue(ChannelAllJobsTest.frames(page, () -> "101".equals(lastTid("get_channel_article_four"))
                && AppHost.texts(root).contains("频道动态")));
        ChannelFineFragment fine = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (f instanceof ChannelFineFragment) {
                fine = (ChannelFineFragment) f;
            }
        }
        android.support.v4.widget.SwipeRefreshLayout pull = page.findViewById(R.id.channel_fine_refresh);
        // The server cannot be reached while the list is pulled.
        String api = MyApplication.webConfig.apiBaseNew;
        MyApplication.webConfig.apiBaseNew = "http://127.0.0.1:1/api";
        try {
            pull.setRefreshing(true);
            fine.onRefresh();
            assertTrue(AppHost.runUntil(() -> !pull.isRefreshing(), 30000));
        } finally {
            MyApplication.webConfig.apiBaseNew = api;
        }
        int asked = WebStub.get().requests("get_channel_fancy_two").size();
        HomeJobsTest.click(root, "频道动态");
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("get_channel_fancy_two").size() > asked, 30000));
    }

    /** The texts of the latest dialog, while it shows. */
    private static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? Collections.emptyList() : AppHost.texts(d.getWindow().getDecorView());
    }
}
