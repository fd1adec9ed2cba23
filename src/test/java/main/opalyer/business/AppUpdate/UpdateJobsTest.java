package main.opalyer.business.AppUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import com.yzw.kk.R;

import java.io.File;
import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.updatenotify.UpdateNotify;
import main.opalyer.business.updatenotify.UpdateState;
import main.opalyer.homepager.HomeJobsTest;
import webstub.WebStub;

/**
 * The app update check: what is new on the first start of a version, then the check that
 * a played game asks for on its way back to the game page, which offers the stand-in's newer
 * version and downloads it through DownloadManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UpdateJobsTest.LegacyStorageRequest.class)
public class UpdateJobsTest {

    /**
     * The host's DownloadManager as Android runs it for an app that targets API 28 (legacy
     * external storage): a download may go to any folder of the public storage, not only the
     * standard ones.
     */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        @RealObject
        private DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            dir.mkdirs();
            return request.setDestinationUri(Uri.fromFile(new File(dir, subPath)));
        }
    }

    /** Long enough for a loaded machine: the app's single upload thread delays its DB tasks. */
    private static final long WAIT = 30000;

    /** DetailRevisionNewPager's request code for a game played from it. */
    private static final int PLAYED = 290;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    private static List<String> shown(Dialog d) {
        return AppHost.texts(d.getWindow().getDecorView());
    }

    /**
     * The game page as it gets a played game back, whose player asked for the update check.
     */
    private static void backFromAGameThatAsksForAnUpdate(Activity detail) {
        shadowOf(detail).callOnActivityResult(PLAYED, Activity.RESULT_CANCELED, new Intent().putExtra("type", 1));
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedThroughTheDownloadManager() throws Exception {
        Activity main = AppHost.boot();
        // The first start of this version tells what is new.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateState
                && ShadowDialog.getLatestDialog().isShowing(), WAIT));
        Dialog news = ShadowDialog.getLatestDialog();
        assertTrue(shown(news).toString(), shown(news).contains("修复了一些已知问题"));
        AppHost.tap(HomeJobsTest.find(news.getWindow().getDecorView(), main.getString(R.string.text_know)));
        assertTrue(!news.isShowing());

        Activity detail = AppHost.start(new Intent(main, DetailRevisionNewPager.class)
                .putExtra("gindex", "900001").putExtra("gName", "Tiny Garden Story"));
        // No newer version: the check asks and offers nothing.
        int asked = WebStub.get().requests("client_version_info_get_v2").size();
        backFromAGameThatAsksForAnUpdate(detail);
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("client_version_info_get_v2").size() > asked, WAIT));
        AppHost.runUntil(() -> false, 1000);
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof UpdateNotify));

        WebStub.setLatestVersion("99.0.0");
        try {
            backFromAGameThatAsksForAnUpdate(detail);
            assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateNotify
                    && ShadowDialog.getLatestDialog().isShowing(), WAIT));
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(shown(offer).toString(), shown(offer).containsAll(List.of("Faster downloads.", "Fewer crashes.")));
            assertTrue(MyApplication.userData.isCanUpdate);
            offer.findViewById(R.id.updatebyself).performClick();
            DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
            ShadowDownloadManager shadow = shadowOf(dm);
            assertEquals(1, shadow.getRequestCount());
            DownloadManager.Request apk = shadow.getRequest(0) != null ? shadow.getRequest(0) : shadow.getRequest(1);
            assertEquals(MyApplication.webConfig.appInfos.url, String.valueOf(shadowOf(apk).getUri()));
            assertTrue(!offer.isShowing());
        } finally {
            WebStub.setLatestVersion(null);
        }
    }

    /** A server version with one part more than the app's 1.0 is still offered. */
    @Test
    public void aVersionWithMorePartsThanTheAppsIsOffered() throws Exception {
        Activity main = AppHost.boot();
        // the start has noted this version (after it told what is new, on a first start)
        File noted = new File(OrgConfigPath.PathBaseLocation + "ufrist.oge");
        assertTrue(AppHost.runUntil(noted::exists, WAIT));
        Activity detail = AppHost.start(new Intent(main, DetailRevisionNewPager.class)
                .putExtra("gindex", "900001").putExtra("gName", "Tiny Garden Story"));
        WebStub.setLatestVersion("1.0.1");
        try {
            backFromAGameThatAsksForAnUpdate(detail);
            assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateNotify
                    && ShadowDialog.getLatestDialog().isShowing(), WAIT));
            // Back closes the offer (not a forced one) and tells whoever waits on its closing.
            UpdateNotify offer = (UpdateNotify) ShadowDialog.getLatestDialog();
            boolean[] told = new boolean[1];
            offer.setOnCancel(() -> told[0] = true);
            offer.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            offer.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            assertTrue(AppHost.runUntil(() -> !offer.isShowing() && told[0], WAIT));
        } finally {
            WebStub.setLatestVersion(null);
            // the next start is a first start of this version again
            noted.delete();
        }
    }
}
