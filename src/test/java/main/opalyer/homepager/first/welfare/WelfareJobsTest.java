package main.opalyer.homepager.first.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.MainActive;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.first.HomeFirstPager;
import webstub.WebStub;

/**
 * The welfare zone of the home tab and the free zone: their tag tabs, each a web page, and the
 * "changeTitle" broadcast that moves between them.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /** The web page the shown tab of the zone loaded. */
    static String shownPage(View root) {
        WebView web = shownWeb(root.findViewById(com.yzw.kk.R.id.home_first_welfare_view_pager));
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    /** The shown web view in a view tree, or null. */
    public static WebView shownWeb(View view) {
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = shownWeb(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theWelfareZoneShowsItsTagsAsPagesAndTheBroadcastMovesBetweenThem() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        HomeFirstPager home = (HomeFirstPager) main.mainFragments[0];
        View root = home.getView();
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(root, "福利") != null, 30000));
        HomeJobsTest.click(root, "福利");
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(root, "Events") != null, 30000));
        // The tags meant for this app are tabs; the one for other apps is left out.
        List<String> texts = AppHost.texts(root);
        assertTrue(texts.toString(), texts.contains("Free today") && !texts.contains("Other apps only"));
        assertTrue(AppHost.runUntil(() -> shownPage(root) != null, 30000));
        assertTrue(shownPage(root), shownPage(root).startsWith(WebStub.get().base() + "/page/welfare_free"));
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("get_server_time").size() > 0, 30000));

        // A page asks (by broadcast) for another tag's page: the zone moves to that tab.
        WelfarePager welfare = null;
        for (android.support.v4.app.Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof WelfarePager && f.getUserVisibleHint()) {
                welfare = (WelfarePager) f;
            }
        }
        main.sendBroadcast(new Intent("changeTitle").putExtra("type_welfare", 2)
                .putExtra("url", WebStub.get().base() + "/page/welfare_events?from=page"));
        AppHost.runUntil(() -> false, 300);
        assertEquals(1, welfare.welfareViewPager.getCurrentItem());

        // The same broadcast from another app on the phone does not reach the zone.
        android.content.pm.PackageInfo other = new android.content.pm.PackageInfo();
        other.packageName = "org.example.other";
        other.applicationInfo = new android.content.pm.ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(main.getPackageManager()).installPackage(other);
        main.createPackageContext(other.packageName, 0).sendBroadcast(new Intent("changeTitle").putExtra("type_welfare", 2)
                .putExtra("url", WebStub.get().base() + "/page/welfare_free"));
        AppHost.runUntil(() -> false, 300);
        assertEquals(1, welfare.welfareViewPager.getCurrentItem());

        // A page no tab shows opens in the in-app browser. (Delivered as a phone delivers it, with
        // the activity that registered the receiver as its context; Robolectric passes its base.)
        shadowOf(main).clearNextStartedActivities();
        welfare.mReceiveBroadCast.onReceive(main, new Intent("changeTitle").putExtra("type_welfare", 2)
                .putExtra("url", WebStub.get().base() + "/page/elsewhere"));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(1, welfare.welfareViewPager.getCurrentItem());
    }

    @Test
    public void aWelfarePageLinkToAnotherSiteOpensOutsideTheApp() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        HomeFirstPager home = (HomeFirstPager) main.mainFragments[0];
        View root = home.getView();
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(root, "福利") != null, 30000));
        HomeJobsTest.click(root, "福利");
        assertTrue(AppHost.runUntil(() -> shownPage(root) != null, 30000));
        WebView web = shownWeb(root.findViewById(com.yzw.kk.R.id.home_first_welfare_view_pager));
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();

        // A link within the zone's own site opens in the page.
        String events = WebStub.get().base() + "/page/welfare_events?from=link";
        assertTrue(client.shouldOverrideUrlLoading(web, events));
        assertEquals(events, shadowOf(web).getLastLoadedUrl());

        // A link to another site goes to the phone's browser; the page (and its token) stays.
        shadowOf(main).clearNextStartedActivities();
        client.shouldOverrideUrlLoading(web, "http://news.example.org/today");
        assertEquals(events, shadowOf(web).getLastLoadedUrl());
        Intent out = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://news.example.org/today", out.getDataString());
    }

    @Test
    public void theFreeZoneAsksForItsOwnLinks() throws Exception {
        MainActive main = (MainActive) AppHost.boot();
        WelfarePager free = new WelfarePager();
        free.setFreeZone(true);
        free.setUserVisibleHint(true);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, free).commitNow();
        View root = free.getView();
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(root, "Free zone") != null, 30000));
        assertTrue(WebStub.get().requests("free/v1/free/get_free_link").size() > 0);
        assertFalse(AppHost.texts(root).contains("Events"));
        assertTrue(AppHost.runUntil(() -> shownPage(root) != null, 30000));
        assertTrue(shownPage(root), shownPage(root).startsWith(WebStub.get().base() + "/page/free_zone"));
    }
}
