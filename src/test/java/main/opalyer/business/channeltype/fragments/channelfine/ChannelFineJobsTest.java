package main.opalyer.business.channeltype.fragments.channelfine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.MainActive;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.business.channeltype.fragments.channelall207.ChannelAllJobsTest;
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
    }
}
