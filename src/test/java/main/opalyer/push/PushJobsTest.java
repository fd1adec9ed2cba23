package main.opalyer.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.reflect.Field;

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
 * Push messages: the alias set at start, and each payload (game, web page, self centre) reaching
 * its screen from a tapped notification and from the in-app dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    private static PushData payload(String type, String value, String name, String content) {
        PushData data = new PushData();
        data.type = type;
        data.value = value;
        data.name = name;
        data.content = content;
        return data;
    }

    @Test
    public void aPushPayloadOpensItsScreen() throws Exception {
        Activity main = AppHost.boot();
        Application app = RuntimeEnvironment.getApplication();
        Field alias = JPushInterface.class.getDeclaredField("alias");
        alias.setAccessible(true);
        assertEquals(MyApplication.getChanel(app), alias.get(null));

        PushUtils.pushNotificationEvent(payload("1", "900002", "Snow game", "New chapter"), app);
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailRevisionNewPager.class.getName(), game.getComponent().getClassName());
        assertEquals("900002", game.getStringExtra("gindex"));
        assertEquals("Snow game", game.getStringExtra("gName"));

        String url = WebStub.get().base() + "/page/winter_notice";
        PushUtils.pushNotificationEvent(payload("2", url, "Winter", "Read it"), app);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        TranBundleData page = (TranBundleData) web.getSerializableExtra("extra_bundle");
        assertEquals(url, page.content);
        Activity browser = AppHost.start(web);
        assertTrue(shadowOf((android.webkit.WebView) browser.findViewById(com.yzw.kk.R.id.web_view))
                .getLastLoadedUrl().startsWith(url));

        // A type that is not a number is dropped.
        PushUtils.pushNotificationEvent(payload("game", "900002", "Snow game", "x"), app);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Type 11 turns the main screen to the self centre.
        PushUtils.pushNotificationEvent(payload("11", "", "", "You got a badge"), app);
        AppHost.runUntil(() -> false, 300);
        ViewPager pager = (ViewPager) field(main, "viewPager");
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void aPushWhileTheAppIsInFrontAsksFirst() throws Exception {
        Activity main = AppHost.boot();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(MyApplication.getCurrentActivity() instanceof MainActive);
        PushUtils.pushCustomMessageEvent(PushData.MSG_TYPE_PLATFORM_JPUSH, payload("1", "900003", "Frost", "Frost has a new ending"),
                app, new Handler(Looper.getMainLooper()), "m1");
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("Frost has a new ending"));
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        Intent game = shadowOf(app).getNextStartedActivity();
        assertNotNull(game);
        assertEquals(DetailRevisionNewPager.class.getName(), game.getComponent().getClassName());
        assertEquals("900003", game.getStringExtra("gindex"));

        // Ignoring it starts nothing.
        PushUtils.pushCustomMessageEvent(PushData.MSG_TYPE_PLATFORM_JPUSH, payload("2", "http://127.0.0.1/x", "", "Ignore me"),
                app, new Handler(Looper.getMainLooper()), "m2");
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != dialog, 3000);
        MaterialDialog second = (MaterialDialog) ShadowDialog.getLatestDialog();
        second.getActionButton(DialogAction.NEGATIVE).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
