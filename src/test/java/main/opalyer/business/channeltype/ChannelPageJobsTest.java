package main.opalyer.business.channeltype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.MainActive;
import main.opalyer.business.share.newingameshare.InGameShareJobsTest;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.mygame.MyGamesJobsTest;
import webstub.WebStub;

/**
 * A channel (tag) page: its tabs (fine, ranks, all) for the channel it was opened for.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPageJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /** Opens the channel page as ActivityControl.openTid does, and waits for its tabs. */
    static Activity open(MainActive main, String tid, String name, boolean finished) {
        Activity page = AppHost.start(new Intent(main, ChannelTypeActivity.class).putExtra("tid", tid)
                .putExtra("tName", name).putExtra("isFinish", finished));
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(page.getWindow().getDecorView(), "精选") != null, 30000));
        return page;
    }

    /** The share dialog, once it shows. */
    private static Dialog shareDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(com.yzw.kk.R.id.share_browse_type_weichat) != null ? d : null;
    }

    /** The tabs at the top (share and back beside them); a tap on share offers the channel's page, shared or copied. */
    @Test
    public void aChannelPageShowsItsTabsForItsChannelAndOpensOnTheFilterTabWhenAsked() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        MyGamesJobsTest.signIn("tester", "secret");
        Activity page = open(main, "101", "Romance", false);
        ViewPager pager = page.findViewById(com.yzw.kk.R.id.type_old_vp);
        // Fine, the channel's rank (named by its first rank title) and the filter tab.
        List<String> texts = AppHost.texts(page.findViewById(com.yzw.kk.R.id.type_old_tablayout));
        assertEquals(Arrays.asList("精选", "Flowers", "筛选"), texts);
        assertEquals(0, pager.getCurrentItem());
        List<WebStub.Req> ranks = WebStub.get().requests("game/v3/rank/get_rank_title_list");
        assertEquals("101", ranks.get(ranks.size() - 1).get("tid"));
        List<WebStub.Req> cms = WebStub.get().requests("game/v1/channelNoAuth/get_channel_api");
        assertEquals("101", cms.get(cms.size() - 1).get("tid"));
        // The tabs head the page.
        int[] at = new int[2];
        page.findViewById(com.yzw.kk.R.id.type_old_tablayout).getLocationOnScreen(at);
        assertTrue("tabs at y " + at[1], at[1] < 200);

        // Shared: the channel's share message is asked for, a tap on WeChat ends cancelled (said so),
        // and the copied link is the channel's page.
        View share = (View) page.findViewById(com.yzw.kk.R.id.iv_share_channel).getParent();
        HomeJobsTest.click(share, "分享");
        assertTrue(AppHost.runUntil(() -> shareDialog() != null, 30000));
        List<WebStub.Req> shares = WebStub.get().requests("share/v1/share/get_channel_share_msg");
        assertEquals("101", shares.get(shares.size() - 1).get("tid"));
        View dialog = shareDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(dialog).toString(), AppHost.texts(dialog).containsAll(Arrays.asList(
                page.getString(com.yzw.kk.R.string.cg_weixin_share), page.getString(com.yzw.kk.R.string.share_copy_link))));
        dialog.findViewById(com.yzw.kk.R.id.share_browse_type_weichat).performClick();
        assertTrue(AppHost.runUntil(() -> page.getString(com.yzw.kk.R.string.cg_share_cancel).equals(InGameShareJobsTest.toast()), 30000));
        HomeJobsTest.click(share, "分享");
        assertTrue(AppHost.runUntil(() -> shareDialog() != null, 30000));
        shareDialog().getWindow().getDecorView().findViewById(com.yzw.kk.R.id.share_browse_type_copy).performClick();
        AppHost.runUntil(() -> false, 200);
        String link = String.valueOf(((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getText());
        assertTrue(link, link.contains("/page/channel_101?stype=3") && link.contains("share_channel=11"));
        assertTrue(!page.isFinishing());
        // The filter tab opens its page.
        HomeJobsTest.click(page.getWindow().getDecorView(), "筛选");
        assertEquals(2, pager.getCurrentItem());

        // Opened for finished stories: the filter tab is shown first.
        Activity finished = open(main, "102", "Fantasy", true);
        assertEquals(2, ((ViewPager) finished.findViewById(com.yzw.kk.R.id.type_old_vp)).getCurrentItem());

        // A channel with no ranks has no rank tab: the filter tab is the second.
        Activity unranked = open(main, "999", "Nowhere", true);
        texts = AppHost.texts(unranked.findViewById(com.yzw.kk.R.id.type_old_tablayout));
        assertEquals(Arrays.asList("精选", "筛选"), texts);
        assertEquals(1, ((ViewPager) unranked.findViewById(com.yzw.kk.R.id.type_old_vp)).getCurrentItem());
    }
}
