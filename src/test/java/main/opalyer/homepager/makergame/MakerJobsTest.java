package main.opalyer.homepager.makergame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.yzw.kk.R;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.Root.JSInterface;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.mygame.MyGamesJobsTest;

/**
 * The maker tab: its intro page and the full-screen maker page its JS opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MakerJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void theMakerTabShowsTheIntroAndOpensTheFullScreenMaker() throws Exception {
        Activity main = AppHost.boot();
        // without a network the tab says so; tapping it once the network is back loads the intro
        AppHost.network(false);
        main.findViewById(R.id.main_make_txt).performClick();
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.fault_tolerant_layout).isShown(), MyGamesJobsTest.WAIT));
        assertEquals(main.getString(R.string.net_not_good), ((TextView) main.findViewById(R.id.tv_fault_tolerant)).getText().toString());
        WebView intro = main.findViewById(R.id.home_makegame_wb);
        assertEquals(null, shadowOf(intro).getLastLoadedUrl());
        AppHost.network(true);
        HomeJobsTest.click(main.findViewById(R.id.nodata_ll), "点击重试");
        assertTrue(AppHost.runUntil(() -> MyApplication.webConfig.htmlIntro.equals(shadowOf(intro).getLastLoadedUrl()), MyGamesJobsTest.WAIT));
        assertTrue(MyApplication.webConfig.htmlIntro.startsWith(webstub.WebStub.get().base()));

        // the intro page's "make a game" button calls org_box.getH5Maker(url)
        JSInterface js = (JSInterface) shadowOf(intro).getJavascriptInterface("org_box");
        String makerUrl = MyApplication.webConfig.htmlIntro + "?maker=1";
        js.getH5Maker(makerUrl);
        Intent full = MyGamesJobsTest.next(main);
        assertEquals(WebFullScreen.class.getName(), full.getComponent().getClassName());
        Activity maker = AppHost.start(full);
        WebView page = maker.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl(), AppHost.runUntil(() -> shadowOf(page).getLastLoadedUrl() != null
                && shadowOf(page).getLastLoadedUrl().startsWith(makerUrl), MyGamesJobsTest.WAIT));

        // a link to another site goes to the phone's browser
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://news.example.org/today");
        assertEquals("http://news.example.org/today", shadowOf(maker).getNextStartedActivity().getDataString());
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(makerUrl));

        // a maker on another site opens in the phone's browser, as it was given: no session added
        js.getH5Maker("http://maker.example.org/new");
        Activity other = AppHost.start(MyGamesJobsTest.next(main));
        assertEquals("http://maker.example.org/new", shadowOf(other).getNextStartedActivity().getDataString());
        assertTrue(other.isFinishing());
    }
}
