/*
 * Exercises BaseWebActivity opened through the five-argument ActivityControl.openUrl. Each test
 * boots the main screen, opens a page served by WebStub and follows into the started browser. It
 * then inspects the WebView through its Robolectric shadow: the last loaded URL, the registered
 * interface, and the chrome and view clients. The tests act as page or user would: a title
 * callback, the share sheet's refresh, link loads through the WebViewClient, and a photo request
 * through the org_box JSInterface answered with a gallery result. texts and collect gather visible
 * TextView strings for the assertions.
 */
package main.opalyer.business.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.Root.JSInterface;
import main.opalyer.business.ActivityControl;
import webstub.WebStub;

/**
 * The in-app browser and the app's link routing.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * Runs once before this class's tests; each test then boots the app and opens pages from the
     * served base address.
     */
    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void aLinkOpensInTheInAppBrowserWithTheSessionAndTheBridge() throws Exception {
        Activity main = AppHost.boot();
        String url = WebStub.get().base() + "/page/winter_notice";
        ActivityControl.openUrl(main, "Winter notice", "", url, "");
        Activity web = AppHost.follow(main, 30000);
        assertTrue(web instanceof BaseWebActivity);
        WebView view = (WebView) web.findViewById(com.yzw.kk.R.id.web_view);
        String loaded = shadowOf(view).getLastLoadedUrl();
        // The browser appends the session token and client=2, so the loaded URL begins url +
        // "?token=" + token + "&client=2".
        assertTrue(loaded, loaded.startsWith(url + "?token=" + MyApplication.userData.login.token + "&client=2"));
        assertTrue(shadowOf(view).getJavascriptInterface("org_box") instanceof JSInterface);
        // No page is really fetched here, so the title callback is fired by hand; the activity
        // then shows that title, which the next line waits for.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "Winter notice");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(web).contains("Winter notice"), 3000));

        web.findViewById(com.yzw.kk.R.id.iv_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The refresh entry is matched through the app's string resource, not a hard-coded
        // caption.
        assertTrue(texts(sheet.getWindow().getDecorView()).contains(web.getString(com.yzw.kk.R.string.refresh)));
        String next = WebStub.get().base() + "/page/winter_notice_more";
        // Pushing a later history entry makes the page's current address differ from the first
        // load, so refresh is expected to load that entry rather than the address first opened.
        shadowOf(view).pushEntryToHistory(next);
        sheet.findViewById(com.yzw.kk.R.id.share_browse_type_refresh).performClick();
        // Gives the refresh click 300 ms of looper time before the check.
        AppHost.runUntil(() -> false, 300);
        assertTrue(shadowOf(view).getLastLoadedUrl(), next.equals(shadowOf(view).getLastLoadedUrl()));
    }

    @Test
    public void aPageLinkToAnotherSiteOpensOutsideTheApp() throws Exception {
        Activity main = AppHost.boot();
        ActivityControl.openUrl(main, "Winter notice", "", WebStub.get().base() + "/page/winter_notice", "");
        Activity web = AppHost.follow(main, 30000);
        WebView view = (WebView) web.findViewById(com.yzw.kk.R.id.web_view);
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();

        // A link to another page of the app's own site opens in the page.
        String more = WebStub.get().base() + "/page/winter_notice_more";
        // The client reports it handled the load, and the page's own WebView loads the same-site
        // link, as the next line shows.
        assertTrue(client.shouldOverrideUrlLoading(view, more));
        assertEquals(more, shadowOf(view).getLastLoadedUrl());

        // A link to another site goes to the phone's browser; the page (and its bridge) stays.
        shadowOf(web).clearNextStartedActivities();
        client.shouldOverrideUrlLoading(view, "http://news.example.org/today");
        // The last loaded URL is unchanged, so the WebView did not load the other site.
        assertEquals(more, shadowOf(view).getLastLoadedUrl());
        Intent out = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://news.example.org/today", out.getDataString());
    }

    @Test
    public void aPictureAPageAsksForIsUploadedAndThePageCalledBack() throws Exception {
        Activity main = AppHost.boot();
        ActivityControl.openUrl(main, "Winter notice", "", WebStub.get().base() + "/page/winter_notice", "");
        Activity web = AppHost.follow(main, 30000);
        WebView view = (WebView) web.findViewById(com.yzw.kk.R.id.web_view);
        JSInterface js = (JSInterface) shadowOf(view).getJavascriptInterface("org_box");
        // The page names its upload address when asking for a picture, and the activity answers by
        // starting a gallery pick for a result.
        js.setH5Photo(WebStub.get().base() + "/page/winter_notice/photo?maxSize=2");
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        // Skips any earlier for-result starts until the gallery pick intent is reached.
        while (!Intent.ACTION_PICK.equals(pick.intent.getAction())) {
            pick = shadowOf(web).getNextStartedActivityForResult();
        }
        // the gallery gives back a picture
        File picture = new File(web.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the pick as RESULT_OK with the file's URI, as the gallery would.
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A finished upload shows up as a javascript:androidUpPhotoCallback( load into the
        // WebView; String.valueOf keeps the check working while no URL has been loaded yet.
        assertTrue(AppHost.runUntil(() -> String.valueOf(shadowOf(view).getLastLoadedUrl()).startsWith("javascript:androidUpPhotoCallback("), 10000));
        // The picture reached the page's photo address as a POST request.
        assertEquals("POST", WebStub.get().requests("/page/winter_notice/photo").get(0).method);
    }

    /**
     * Returns the text of each visible TextView under v in depth-first order, with parents before
     * children.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Only each TextView's own visibility is tested, and groups are searched whatever their
        // visibility, so a visible TextView inside a hidden group is still collected.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
