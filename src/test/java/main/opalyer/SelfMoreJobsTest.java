package main.opalyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.business.loginnew.SignIn;
import main.opalyer.business.softwarewall.AppWallJobsTest;
import main.opalyer.business.softwarewall.SoftwareWallActivity;
import webstub.WebStub;

/**
 * The "me" tab's remaining jobs: the app wall's points, granted once an app opened from the wall
 * has been used for a minute.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfMoreJobsTest {

    private static final long WAIT = 30000;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * Claims Sky Notes' points: the first claim and one within the minute ask the user to open
     * the app; a minute later (the wall's own clock, the phone's time) the points are granted by
     * the signed software_integral_grant call, and the row turns to "open".
     */
    @Test
    public void theWallGrantsAnAppsPointsAfterAMinuteOfUse() throws Exception {
        Activity main = AppHost.boot();
        SignIn.newUser(main);
        AppWallJobsTest.install("com.example.skynotes", "Sky Notes");
        Activity wall = AppHost.start(new Intent(main, SoftwareWallActivity.class));
        assertTrue(AppHost.runUntil(() -> "领积分".equals(text(button(wall, "Sky Notes"))), WAIT));
        WebStub.get().clearRequests();

        // the first claim: open the app first
        button(wall, "Sky Notes").performClick();
        assertTrue(AppHost.runUntil(() -> dialogText().contains("打开应用"), WAIT));
        long opened = System.currentTimeMillis();
        while (shadowOf(wall).getNextStartedActivity() != null) {
            // the host keeps one list of started screens for the whole app: forget the older ones
        }
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.software_wall_get_score_open_receive).performClick();
        assertEquals("com.example.skynotes", shadowOf(wall).getNextStartedActivity().getComponent().getPackageName());

        // back too soon: still asked to use the app, and nothing is granted
        button(wall, "Sky Notes").performClick();
        assertTrue(AppHost.runUntil(() -> dialogText().contains("打开应用"), WAIT));
        ShadowDialog.getLatestDialog().cancel();
        assertTrue(WebStub.get().requests("software_integral_grant").isEmpty());

        // a minute on: the points can be taken
        assertTrue(AppHost.runUntil(() -> System.currentTimeMillis() - opened > 61000, 90000));
        button(wall, "Sky Notes").performClick();
        assertTrue(AppHost.runUntil(() -> dialogText().contains("领取积分"), WAIT));
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.software_wall_get_score_open_receive).performClick();
        assertTrue(AppHost.runUntil(() -> "积分领取成功".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        List<WebStub.Req> grants = WebStub.get().requests("software_integral_grant");
        assertEquals(1, grants.size());
        assertEquals("5001", grants.get(0).get("app_id"));
        assertEquals("20", grants.get(0).get("value"));
        assertEquals(1, shadowOf(wall).getResultCode());
        assertTrue(AppHost.runUntil(() -> "打开".equals(text(button(wall, "Sky Notes"))), WAIT));

        // the server keeps it: the wall opened again only offers to open the app
        Activity again = AppHost.start(new Intent(main, SoftwareWallActivity.class));
        assertTrue(AppHost.runUntil(() -> "打开".equals(text(button(again, "Sky Notes"))), WAIT));
    }

    /** The action button of the app's row on the wall, or null while the row is not shown. */
    private static TextView button(Activity wall, String app) {
        return find(wall.getWindow().getDecorView(), app);
    }

    private static TextView find(View v, String app) {
        if (v instanceof TextView && v.getId() == R.id.software_wall_item_name_tv && app.equals(text((TextView) v))) {
            View row = v;
            while (row != null && row.findViewById(R.id.software_wall_item_download_tv) == null) {
                row = row.getParent() instanceof View ? (View) row.getParent() : null;
            }
            return row == null ? null : (TextView) row.findViewById(R.id.software_wall_item_download_tv);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), app);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(TextView v) {
        return v == null ? "" : v.getText().toString();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : AppHost.texts(d.getWindow().getDecorView()).toString();
    }
}
