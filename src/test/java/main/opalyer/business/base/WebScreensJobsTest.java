/*
 * Robolectric tests drive the app's web screens through AppHost, against the WebStub server that
 * serve starts once for the whole class, so every test shares its request log. Each test boots the
 * main screen and opens a screen, either by an address through ActivityControl.openUrl or by a
 * bare intent. The partner tests find the system WebView inside the page and check what it loaded,
 * the registered bridge object, how its client routes links, and the info and back controls. The
 * upload test calls the bridge's setH5Photo, answers the gallery pick with a real JPEG, then waits
 * for the page callback and the POST that WebStub recorded.
 */
package main.opalyer.business.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.yzw.kk.R;

import java.io.File;
import java.io.FileOutputStream;

import main.opalyer.AppHost;
import main.opalyer.Root.X5JSInterface;
import main.opalyer.business.ActivityControl;
import main.opalyer.homepager.HomeJobsTest;
import webstub.WebStub;

/**
 * The other web screens: the partner's book pages (their own title bar, an info sheet and the X5
 * bridge) and the plain book web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensJobsTest {

    /**
     * Runs once before any test, so the server and its recorded requests persist across tests.
     */
    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * The system web view the X5 view draws with.
     */
    private static WebView inner(View v) {
        // Depth-first search: a WebView itself is returned, a group's children are searched in
        // index order, and anything else yields null.
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            // The first match wins, so a WebView nested in an earlier child is returned before one
            // in a later sibling.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = inner(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void aPartnersBookPageOpensInItsOwnLookWithItsInfoSheet() throws Exception {
        Activity main = AppHost.boot();
        // the partner's pages are told apart by their address; the stand-in serves this one
        String url = WebStub.get().base() + "/page/mx.webgame.example/book_7";
        ActivityControl.openUrl(main, "Book 7", "", url, "");
        // Waits up to 30000 ms for the activity that main starts.
        Activity web = AppHost.follow(main, 30000);
        assertTrue(web instanceof BaseWebActivity);
        // not signed in: the sign-in screen comes first
        Intent login = shadowOf(web).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName().endsWith("LoginNewActivity"));
        assertTrue(login.getBooleanExtra("isFromSet", false));

        assertEquals(View.VISIBLE, web.findViewById(R.id.base_web_title_muxi).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.base_web_title_normol).getVisibility());
        WebView page = inner(web.findViewById(R.id.web_view));
        assertNotNull(page);
        // the partner's address is loaded as it is: no session added
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getJavascriptInterface("org_box") instanceof X5JSInterface);

        // a link within the partner's site stays in the page; one to another site goes to the browser
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        String next = WebStub.get().base() + "/page/mx.webgame.example/book_8";
        // Calls the client directly instead of clicking a link; a same-site address must end up
        // loaded in the page.
        client.shouldOverrideUrlLoading(page, next);
        assertEquals(next, shadowOf(page).getLastLoadedUrl());
        // Empties the queue so the intent read below can only come from the outside link, not from
        // the earlier sign-in start.
        shadowOf(web).clearNextStartedActivities();
        client.shouldOverrideUrlLoading(page, "http://news.example.org/today");
        // The last loaded address is still the partner's page, which shows the outside link was
        // not loaded in it.
        assertEquals(next, shadowOf(page).getLastLoadedUrl());
        assertEquals("http://news.example.org/today", shadowOf(web).getNextStartedActivity().getDataString());

        // Finds a control by its visible text and clicks it.
        HomeJobsTest.click(web.getWindow().getDecorView(), "说明");
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        info.findViewById(R.id.mxinfo_close_txt).performClick();
        assertFalse(info.isShowing());
        HomeJobsTest.click(web.getWindow().getDecorView(), "返回");
        assertTrue(web.isFinishing());
    }

    @Test
    public void theBookWebScreenOpensFromItsIntent() throws Exception {
        Activity main = AppHost.boot();
        // The bare intent carries no extras, so the screen must show its web view without an
        // address.
        Activity book = AppHost.start(new Intent(main, MuccyWebActivity.class));
        View view = book.findViewById(R.id.muccy_webview);
        assertTrue(view instanceof com.tencent.smtt.sdk.WebView);
        assertTrue(view.isShown());
        assertFalse(book.isFinishing());
    }

    @Test
    public void aPictureAPartnersPageAsksForIsUploadedToTheAddressItGave() throws Exception {
        Activity main = AppHost.boot();
        ActivityControl.openUrl(main, "Book 7", "", WebStub.get().base() + "/page/mx.webgame.example/book_7", "");
        Activity web = AppHost.follow(main, 30000);
        WebView page = inner(web.findViewById(R.id.web_view));
        X5JSInterface js = (X5JSInterface) shadowOf(page).getJavascriptInterface("org_box");
        js.setH5Photo(WebStub.get().base() + "/page/mx.webgame.example/photo?maxSize=2");
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        // Other screens started for a result come first in the queue; they are skipped until the
        // gallery pick is reached.
        while (!Intent.ACTION_PICK.equals(pick.intent.getAction())) {
            pick = shadowOf(web).getNextStartedActivityForResult();
        }
        // the gallery gives back a picture
        File picture = new File(web.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // String.valueOf turns a null last address into "null", so the check does not throw before
        // anything has loaded; it waits up to 10000 ms.
        assertTrue(AppHost.runUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:androidUpPhotoCallback("), 10000));
        // Reads the first request that WebStub recorded for the photo address that setH5Photo was
        // given.
        assertEquals("POST", WebStub.get().requests("/page/mx.webgame.example/photo").get(0).method);
    }
}
