package main.opalyer.business.softwarewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.yzw.kk.R;

import main.opalyer.AppHost;
import main.opalyer.business.softwarewall.data.AppInfoBean;
import main.opalyer.business.loginnew.SignIn;

/**
 * The app wall: the stand-in's apps with their points, matched against the apps on the
 * phone: one whose points can be claimed, one already paid for; claiming starts by opening the
 * app. As the "me" tab's free-points row opens the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWallJobsTest {

    /** Long enough for a loaded machine: the app's single upload thread delays its DB tasks. */
    private static final long WAIT = 30000;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * Puts an app with a launcher screen on the phone, as the user installing it would.
     */
    public static void install(String pkg, String label) {
        PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
        info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
        shadowOf(pm).installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        shadowOf(pm).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(launcher, filter);
    }

    /**
     * The action button of the app's row.
     */
    private static TextView button(Activity wall, String app) {
        View[] found = new View[1];
        AppHost.runUntil(() -> (found[0] = find(wall.getWindow().getDecorView(), app)) != null, WAIT);
        if (found[0] == null) {
            throw new AssertionError("no app " + app + " in " + AppHost.texts(wall));
        }
        return (TextView) found[0];
    }

    private static View find(View v, String app) {
        if (v instanceof TextView && v.getId() == R.id.software_wall_item_name_tv && app.equals(((TextView) v).getText().toString())) {
            View p = v;
            while (p != null && p.findViewById(R.id.software_wall_item_download_tv) == null) {
                p = p.getParent() instanceof View ? (View) p.getParent() : null;
            }
            return p == null ? null : p.findViewById(R.id.software_wall_item_download_tv);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), app);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theWallMatchesThePhonesAppsAndAClaimStartsByOpeningTheApp() throws Exception {
        Activity main = AppHost.boot();
        SignIn.asTester(main);
        install("com.example.skynotes", "Sky Notes");
        install("com.example.tideclock", "Tide Clock");
        // As the "me" tab's free-points row opens it.
        Activity wall = AppHost.start(new Intent(main, SoftwareWallActivity.class));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(wall).contains("20积分"), WAIT));
        // Installed and not yet paid for: its points can be claimed; already paid: it only opens.
        assertTrue(AppHost.runUntil(() -> "领积分".equals(button(wall, "Sky Notes").getText().toString()), WAIT));
        assertEquals("打开", button(wall, "Tide Clock").getText().toString());

        // The first claim asks the user to open the app (the points follow a minute of use).
        button(wall, "Sky Notes").performClick();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("打开应用"), WAIT));
        while (shadowOf(wall).getNextStartedActivity() != null) {
            // the host keeps one list of started screens for the whole app: forget the older ones
        }
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.software_wall_get_score_open_receive).performClick();
        Intent opened = shadowOf(wall).getNextStartedActivity();
        assertEquals("com.example.skynotes", opened.getComponent().getPackageName());
    }

    /** An app that is not on the phone is downloaded for the installer into the app's own folder. */
    @Test
    public void anAppIsDownloadedIntoTheAppsOwnFolder() throws Exception {
        Activity main = AppHost.boot();
        SignIn.asTester(main);
        AppHost.network(true);
        Activity wall = AppHost.start(new Intent(main, SoftwareWallActivity.class));
        assertTrue(AppHost.runUntil(() -> wall.getString(R.string.download).equals(button(wall, "Sky Notes").getText().toString()), WAIT));
        button(wall, "Sky Notes").performClick();
        File apk = new File(wall.getExternalFilesDir(null), "velneliaReaderdownapks/5001.apk");
        assertTrue(AppHost.runUntil(apk::exists, WAIT));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "velneliaReaderdownapks").exists());
    }

    /** An app offered as a link opens its secure address in the browser as it is. */
    @Test
    @SuppressWarnings("unchecked")
    public void aSecureLinkOpensAsItIs() throws Exception {
        Activity main = AppHost.boot();
        SignIn.asTester(main);
        AppHost.network(true);
        Activity wall = AppHost.start(new Intent(main, SoftwareWallActivity.class));
        assertTrue(AppHost.runUntil(() -> wall.getString(R.string.download).equals(button(wall, "Sky Notes").getText().toString()), WAIT));
        Field list = SoftwareWallActivity.class.getDeclaredField("mList");
        list.setAccessible(true);
        for (AppInfoBean app : (List<AppInfoBean>) list.get(wall)) {
            if ("Sky Notes".equals(app.appName)) {
                // As the server sends an app to be fetched by the browser.
                app.downloadType = 2;
                app.downloadUrl = "https://apps.example.com/skynotes.apk";
            }
        }
        while (shadowOf(wall).getNextStartedActivity() != null) {
            // forget the screens started before
        }
        button(wall, "Sky Notes").performClick();
        Intent opened = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://apps.example.com/skynotes.apk", opened.getDataString());
    }
}
