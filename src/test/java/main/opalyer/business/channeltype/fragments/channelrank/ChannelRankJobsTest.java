/*
 * Robolectric test that opens the channel screen for channel 101, switches to its "Flowers" tab,
 * and scrolls the ranked list until three expected game titles have all been seen. Titles are
 * gathered into a set across repeated checks because the list shows only some of its rows at a
 * time. The test then checks that one title never appeared and that the latest rank request
 * carried tid 101.
 */
package main.opalyer.business.channeltype.fragments.channelrank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import main.opalyer.AppHost;
import main.opalyer.MainActive;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.business.channeltype.fragments.channelfine.ChannelFineJobsTest;
import main.opalyer.business.channeltype.fragments.channelall207.ChannelAllJobsTest;
import main.opalyer.homepager.HomeJobsTest;

/**
 * A channel's rank tab: the channel's games ranked by the rank the tab is named for.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelRankJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void theRankTabListsTheChannelsGames() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        Activity page = AppHost.start(new Intent(main, ChannelTypeActivity.class).putExtra("tid", "101")
                .putExtra("tName", "Romance").putExtra("isFinish", false));
        View root = page.getWindow().getDecorView();
        // The tab may not exist right after start, so the test waits up to 30000 ms for a view
        // with that text before clicking it.
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(root, "Flowers") != null, 30000));
        HomeJobsTest.click(root, "Flowers");
        // The list is scrolled down as a user would, gathering what each frame shows.
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        // This check has side effects: each evaluation records the list's visible texts and
        // scrolls it 100 px further. Repeated evaluation walks down the list, and the check turns
        // true once all three titles have been seen.
        boolean shown = ChannelAllJobsTest.frames(page, () -> {
            View list = page.findViewById(com.yzw.kk.R.id.rank_list_rv);
            if (list != null && list.isShown()) {
                seen.addAll(AppHost.texts(list));
                list.scrollBy(0, 100);
            }
            return seen.containsAll(java.util.Arrays.asList("《Tiny Garden Story》", "《Star Academy》",
                    "《Rain Over Harbor》"));
        });
        assertTrue(seen.toString(), shown);
        // This runs on the accumulated set, so the title must be absent from every frame seen, not
        // just the last one.
        assertTrue(seen.toString(), !seen.contains("《Moon Bakery》"));
        // lastTid returns null when no rank request was recorded, so this also fails if the tab
        // never asked.
        assertEquals("101", ChannelFineJobsTest.lastTid("game/v3/rank/get_channel_rank_info"));
    }
}
