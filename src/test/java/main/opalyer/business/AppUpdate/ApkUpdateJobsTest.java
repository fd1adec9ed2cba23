package main.opalyer.business.AppUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.business.about.AboutActivity;
import main.opalyer.business.updatenotify.UpdateNotify;
import webstub.WebStub;

/**
 * The app's own update: the update notice's in-app download goes through the system's download
 * manager, and its completion broadcast hands the APK to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkUpdateJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalledWhenTheDownloadCompletes() throws Exception {
        // "99.0.0" is higher than the app's version, so the check must find a newer one; the
        // finally below resets it to null whatever fails in between.
        WebStub.setLatestVersion("99.0.0");
        try {
            Activity main = AppHost.boot();
            // the me tab's "about" row, then its "check for updates" row
            Activity about = AppHost.start(new Intent(main, AboutActivity.class));
            // The row is found by its exact title text, and click then climbs to the ancestor that
            // takes taps, since the matched TextView need not be clickable itself.
            click(find(about.getWindow().getDecorView(), about.getString(com.yzw.kk.R.string.pop_updata_title)));
            assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateNotify, 30000));
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(AppHost.texts(notice.getWindow().getDecorView()).contains("Faster downloads."));
            // updatebyself is the notice's in-app download button; the one request counted below
            // must come from this click.
            notice.findViewById(com.yzw.kk.R.id.updatebyself).performClick();

            Application app = RuntimeEnvironment.getApplication();
            DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            ShadowDownloadManager downloads = shadowOf(dm);
            assertEquals(1, downloads.getRequestCount());
            DownloadManager.Request request = null;
            long id = 0;
            // The request's id is not known here, so ids are probed from 0 upward until one yields
            // a request, and the last probe is at 10; when the loop ends, id is that request's id.
            for (; (request = downloads.getRequest(id)) == null && id < 10; id++) {
            }
            assertEquals(MyApplication.webConfig.appInfos.url, shadowOf(request).getUri().toString());
            assertTrue(shadowOf(request).getDestination().toString().endsWith("/orgDownload/cgyouxi.apk"));
            // The APK must go under the app's own external files folder, in
            // orgDownload/cgyouxi.apk.
            assertTrue(shadowOf(request).getDestination().getPath().startsWith(app.getExternalFilesDir(null).getPath() + "/"));

            // still running: the completion broadcast of another download changes nothing
            shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
            // Id + 1 is not the app's download, and the app's download is still running, so no
            // installer may start.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
            // A condition that never holds just runs the main looper for 500 ms, so any late
            // reaction would show before the check.
            AppHost.runUntil(() -> false, 500);
            assertEquals(null, shadowOf(app).getNextStartedActivity());
            // done: the installer gets the APK
            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            final Intent[] install = new Intent[1];
            // getNextStartedActivity removes each intent it returns, so other started screens are
            // skipped until the install intent comes up; the array lets the lambda hand the intent
            // out.
            assertTrue(AppHost.runUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null
                    && Intent.ACTION_INSTALL_PACKAGE.equals(install[0].getAction()), 30000));
            // The APK reaches the installer as a content URI of the app's FileProvider authority.
            assertEquals("main.opalyer.fileprovider", install[0].getData().getAuthority());
            assertTrue(install[0].getData().getPath().endsWith("/orgDownload/cgyouxi.apk"));
        } finally {
            WebStub.setLatestVersion(null);
        }
    }

    /**
     * Depth-first search from v; it returns the first TextView whose whole text equals the given
     * text, or null when none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /**
     * Taps the row that holds the view, as a finger on it would.
     */
    private static void click(View v) {
        // Precondition: v or one of its ancestors has a click listener, and the climb stops at the
        // nearest one.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
