/*
 * Boots the app and asks ImageLoad to put a WebStub cover into a new ImageView at 120 by 160, then
 * waits up to 30 seconds for WebStub to record a request under that cover's path; only the fetch
 * is checked, not the image shown.
 */
package main.opalyer.ResLoad;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;



import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import main.opalyer.AppHost;
import webstub.WebStub;

/**
 * Image loading: ImageLoad's Glide requests fetch the stand-in's images for the screen's views.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void aCoverIsFetchedFromTheStandIn() throws Exception {
        Activity main = AppHost.boot();
        String url = WebStub.get().base() + "/cdn/img/winter_cover_7.png";
        ImageView view = new ImageView(main);
        ImageLoad.getInstance().loadImage(main, ImageLoad.GAME_COVER, url, view, false, 120, 160);
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests().stream().anyMatch(r -> r.path.startsWith("/cdn/img/winter_cover_7")), 30000));
    }
}
