/*
 * Checks the vendor game SDK pieces the app bundles: the anonymous sign-in request's command and
 * protobuf fields, how its answer parser sets the return code, the statistics scheduler's timer,
 * and the sign-in choice view and its button. The single test boots the app's main activity and
 * hands it to each piece in turn.
 */
package com.xiaomi.gamecenter.sdk.milink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.xiaomi.game.plugin.stat.MiGamePluginStatConfig;
import com.xiaomi.game.plugin.stat.report.StatScheduler;
import com.xiaomi.gamecenter.sdk.component.LoginSelectLoginVerticalAccount;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;

/**
 * The Xiaomi SDK pieces of the app against their stand-ins: the anonymous sign-in request and its
 * answer, the statistics scheduler (statistics are off), and the sign-in choice view.
 */
@RunWith(RobolectricTestRunner.class)
public class XiaomiJobsTest {

    /**
     * Runs once, before any test in the class, so the app host is up before boot is called.
     */
    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * Reads a protobuf field by name through the message's descriptor, so the test needs no
     * generated getter for each field.
     */
    private static Object fieldOf(Object message, String name) {
        return ((com.google.protobuf.GeneratedMessage) message).getField(
                ((com.google.protobuf.GeneratedMessage) message).getDescriptorForType().findFieldByName(name));
    }

    @Test
    public void theSdkPiecesRunAgainstTheirStandIns() throws Exception {
        Activity main = AppHost.boot();
        MilinkAppLoginReq req = new MilinkAppLoginReq(main, "7", new MiAppEntry("2882303761517"));
        assertEquals("gamesdk.account.anonymouslogin.v2", req.command);
        assertEquals(2882303761517L, fieldOf(req.request, "devAppId"));
        // The device number is the app id followed by the second constructor argument "7".
        assertEquals("28823037615177", fieldOf(req.request, "deviceNo"));
        assertEquals("SDK_APP_1.0.0", fieldOf(req.request, "sdkVersion"));
        // The return code starts at -1 until an answer is parsed.
        assertEquals(-1, req.retCode);
        req.parseResponse(new byte[]{0x08, 0x00});
        assertEquals(0, req.retCode);
        // Tag 0x08 is field 1 as a varint; the bytes 0x94 0x1f give 20 + 31 * 128 = 3988.
        req.parseResponse(new byte[]{0x08, (byte) 0x94, 0x1f});
        assertEquals(3988, req.retCode);
        try {
            // The answer ends right after the tag, so parsing throws and the previous code of 3988
            // is kept.
            req.parseResponse(new byte[]{0x08});
            fail("a cut answer is refused");
        } catch (com.google.protobuf.InvalidProtocolBufferException expected) {
            assertEquals(3988, req.retCode);
        }
        try {
            // The app id is parsed as a number, so a non-numeric id throws before any request
            // exists.
            new MilinkAppLoginReq(main, "7", new MiAppEntry("YOUR_APP_ID"));
            fail("an app id that is not a number builds no request");
        } catch (NumberFormatException expected) {
            // as the code says
        }

        // Statistics are off for this package: no timer ticks.
        new StatScheduler(new MiGamePluginStatConfig(main, "2882303761517", "7", true, true));
        // The timer is a private static field, read by reflection; null means no timer was
        // started.
        Field timer = StatScheduler.class.getDeclaredField("timer");
        timer.setAccessible(true);
        assertNull(timer.get(null));

        // A one-element array lets the lambda record the clicked view's id.
        int[] clicked = new int[1];
        LoginSelectLoginVerticalAccount choice = new LoginSelectLoginVerticalAccount(main, null, v -> clicked[0] = v.getId());
        assertTrue(AppHost.texts(choice).contains("\u8bf7\u9009\u62e9\u767b\u5f55\u65b9\u5f0f"));
        int mi = choice.getMiAccountButtonId();
        assertNotEquals(-1, mi);
        View button = choice.findViewById(mi);
        button.performClick();
        assertEquals(mi, clicked[0]);
        assertTrue(MyApplication.getCurrentActivity() != null);
    }
}
