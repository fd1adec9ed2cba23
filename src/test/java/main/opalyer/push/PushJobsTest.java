/*
 * Drives the app's push receiver by broadcasting intents shaped like the push service's, then
 * checks what follows: the activity started, the dialog shown or the notification posted. push
 * builds the payload and lets the main looper run before any assertion reads the result. Each test
 * boots the main screen first and uses the server set up once for the class. The private alias and
 * viewPager fields are read by reflection through field.
 */
package main.opalyer.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.reflect.Field;
import java.util.Collections;

import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import main.opalyer.AppHost;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MainActive;
import main.opalyer.MyApplication;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import webstub.WebStub;

/**
 * Push messages: the alias set at start, and each payload (game, web page, self centre) that the
 * push service broadcasts reaching its screen from a tapped notification and from the in-app
 * dialog, or a notification when the app is not in front.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * Sends the push service's broadcast to the app's package, as the service does: the action,
     * the payload's extras as a JSON object and the message id.
     */
    private static void push(String action, String type, String value, String name, String content, String msgId) throws Exception {
        // Using the package name as both category and target package means only a receiver of this
        // app whose filter lists that category matches the broadcast.
        Application app = RuntimeEnvironment.getApplication();
        JSONObject extras = new JSONObject().put("type", type).put("value", value).put("name", name).put("content", content);
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras.toString());
        intent.putExtra(JPushInterface.EXTRA_MSG_ID, msgId);
        app.sendBroadcast(intent);
        // The condition never holds, so this waits the full 100 ms, giving the receiver time to
        // handle the broadcast before the caller checks anything.
        AppHost.runUntil(() -> false, 100);
    }

    @Test
    public void aPushPayloadOpensItsScreen() throws Exception {
        Activity main = AppHost.boot();
        Application app = RuntimeEnvironment.getApplication();
        // alias is private and static in JPushInterface, so it is read reflectively with a null
        // target; setAlias is the only code that writes it.
        Field alias = JPushInterface.class.getDeclaredField("alias");
        alias.setAccessible(true);
        assertEquals(MyApplication.getChanel(app), alias.get(null));

        // A tapped notification of a game opens its detail.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "1", "900002", "Snow game", "New chapter", "n1");
        // getNextStartedActivity removes the intent it returns, so each later check sees only
        // activities started after this one.
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailRevisionNewPager.class.getName(), game.getComponent().getClassName());
        assertEquals("900002", game.getStringExtra("gindex"));
        assertEquals("Snow game", game.getStringExtra("gName"));
        Activity detail = AppHost.start(game);
        // The detail screen shows the title from the server's answer for 900002, not the pushed
        // name "Snow game", so this waits up to 30 s for the loaded text.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(detail).contains("Lighthouse Letters"), 30000));

        // The URL points at the local web server, so the web screen has a page it can really load.
        String url = WebStub.get().base() + "/page/winter_notice";
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "2", url, "Winter", "Read it", "n2");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        // The page address travels inside a serialized TranBundleData under "extra_bundle", in its
        // content field.
        TranBundleData page = (TranBundleData) web.getSerializableExtra("extra_bundle");
        assertEquals(url, page.content);
        Activity browser = AppHost.start(web);
        // startsWith still passes if the screen adds anything after the pushed address.
        assertTrue(shadowOf((android.webkit.WebView) browser.findViewById(com.yzw.kk.R.id.web_view))
                .getLastLoadedUrl().startsWith(url));

        // A type that is not a number is dropped.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "game", "900002", "Snow game", "x", "n3");
        assertNull(shadowOf(app).getNextStartedActivity());

        // Type 11 turns the main screen to the self centre.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "11", "", "", "You got a badge", "n4");
        // The pager is given 300 ms to switch pages before its position is read; index 4 is the
        // self centre.
        AppHost.runUntil(() -> false, 300);
        ViewPager pager = (ViewPager) field(main, "viewPager");
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void aPushWhileTheAppIsInFrontAsksFirst() throws Exception {
        Activity main = AppHost.boot();
        Application app = RuntimeEnvironment.getApplication();
        // The in-app dialog is only expected while the main screen is the current activity.
        assertTrue(MyApplication.getCurrentActivity() instanceof MainActive);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "1", "900003", "Frost", "Frost has a new ending", "m1");
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("Frost has a new ending"));
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        // Pressing the positive button also dismisses the dialog.
        assertFalse(dialog.isShowing());
        Intent game = shadowOf(app).getNextStartedActivity();
        assertNotNull(game);
        assertEquals(DetailRevisionNewPager.class.getName(), game.getComponent().getClassName());
        assertEquals("900003", game.getStringExtra("gindex"));

        // Ignoring it starts nothing.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "2", "http://127.0.0.1/x", "", "Ignore me", "m2");
        // The comparison is by instance, so this waits for a new dialog rather than the one
        // already checked.
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != dialog, 3000);
        MaterialDialog second = (MaterialDialog) ShadowDialog.getLatestDialog();
        second.getActionButton(DialogAction.NEGATIVE).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Both queues are checked, so nothing was started from the application or from the main
        // screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        // With the app behind another one, the message becomes a notification of the game instead.
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo behind = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        behind.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // The shadowed ActivityManager now lists only this app's process, marked cached, so the
        // app counts as not in front.
        shadowOf(am).setProcesses(Collections.singletonList(behind));
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "1", "900004", "Fox", "The fox is back", "m3");
        // No new dialog was shown, since the latest dialog is still the one dismissed above.
        assertTrue(ShadowDialog.getLatestDialog() == second);
        // The notification id is taken from the payload's value, so game "900004" is posted under
        // id 900004.
        Notification note = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(900004);
        assertNotNull(note);
        assertEquals("The fox is back", String.valueOf(note.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField does not search superclasses, so the field must be declared on the
        // object's own class.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
