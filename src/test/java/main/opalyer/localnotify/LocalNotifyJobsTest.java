/*
 * Tests of the daily local reminder, driven the way the system would drive it: AppHost boots the
 * app, Robolectric's shadow AlarmManager shows the scheduled evening alarm, and the
 * repeating-alarm broadcast is fired by hand. The WorkServer service it starts is then run by hand
 * as well, and the posted message is read out of JPushInterface's private map. WebStub's local
 * push day, the JPush map and the default time zone are shared static state, so each helper or
 * test clears or restores them.
 */
package main.opalyer.localnotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.jpush.android.api.JPushInterface;
import main.opalyer.AppHost;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MainActive;
import main.opalyer.MyApplication;
import main.opalyer.business.H5GamePlayer.H5GameActicity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.db.OrgGreenDaoUtil;
import main.opalyer.localnotify.db.Bean.Event;
import main.opalyer.localnotify.localtimer.LocalTimer;
import main.opalyer.localnotify.localtimer.WorkServer;
import webstub.WebStub;

/**
 * The daily local reminder: the evening alarm, the receiver that re-arms it and starts WorkServer,
 * the day's message chosen from the local events and the server, and the main screen opening what
 * the message names.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalNotifyJobsTest {

    /**
     * Key under which the posted message is looked up in JPushInterface's local notification map;
     * every check made by remind reads only this entry.
     */
    private static final long ID = 11111111L;

    /** How long a test waits for what the app does on its threads (slow under load). */
    private static final long WAIT = 60000;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * Reads the private static localNotifications map of JPushInterface by reflection; get(null)
     * works because the field is static, and the cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    private static Map<Long, Object> posted() throws Exception {
        Field f = JPushInterface.class.getDeclaredField("localNotifications");
        f.setAccessible(true);
        return (Map<Long, Object>) f.get(null);
    }

    /**
     * Finds only fields declared on the object's own runtime class, not inherited ones, and throws
     * ClassCastException if the field is not a String.
     */
    private static String field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (String) f.get(o);
    }

    /**
     * The evening alarm goes off with the app closed; the service posts the day's message, if any.
     */
    private static Object remind(int day) throws Exception {
        // Waits the full WAIT for a message, so it suits days on which one is expected.
        return remind(day, true);
    }

    /**
     * As remind(day); when nothing is to be posted, a short wait shows that nothing was.
     */
    private static Object remind(int day, boolean posts) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared first so that a message left under ID by an earlier call cannot pass for this
        // one.
        JPushInterface.clearLocalNotifications(app);
        // The day is put back to -1 in the finally block, even when an assertion fails.
        WebStub.setLocalPushDay(day);
        try {
            app.sendBroadcast(new Intent(LocalTimer.TIMER_ACTION_REPEATING));
            // A condition that is never true just runs the app's loopers for 100 ms, so the
            // receiver handles the broadcast.
            AppHost.runUntil(() -> false, 100);
            Intent service;
            // Drains the started services until WorkServer is found; assertNotNull fails if the
            // queue runs out before it appears.
            do {
                service = shadowOf(app).getNextStartedService();
                assertNotNull(service);
            } while (!WorkServer.class.getName().equals(service.getComponent().getClassName()));
            ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
            // An empty process list makes the service find no running app process, as when the app
            // is closed.
            shadowOf(am).setProcesses(Collections.emptyList());
            // Robolectric does not run started services on its own, so onCreate and onStartCommand
            // (flags 0, startId 1) are called here.
            Robolectric.buildService(WorkServer.class, service).create().startCommand(0, 1);
            // Reflection errors are wrapped because the lambda cannot throw checked exceptions;
            // the wait is WAIT when a post is expected and 3000 ms otherwise, and null comes back
            // if nothing was posted.
            AppHost.runUntil(() -> {
                try {
                    return posted().containsKey(ID);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }, posts ? WAIT : 3000);
            return posted().get(ID);
        } finally {
            WebStub.setLocalPushDay(-1);
        }
    }

    @Test
    public void theEveningAlarmPostsTheDaysReminder() throws Exception {
        Activity main = AppHost.boot();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Boot has both armed an alarm and stored event "8" by the time this passes.
        assertTrue(AppHost.runUntil(() -> alarms.peekNextScheduledAlarm() != null && OrgGreenDaoUtil.queryEvent("8") != null, WAIT));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Calendar.getInstance keeps the current milliseconds, which SECOND does not clear, so the
        // times below are compared in whole seconds.
        Calendar evening = Calendar.getInstance();
        evening.set(Calendar.HOUR_OF_DAY, 19);
        evening.set(Calendar.MINUTE, 25);
        evening.set(Calendar.SECOND, 0);
        // The next 19:25: tomorrow's when today's has passed.
        Calendar next = (Calendar) evening.clone();
        // At 20:00, for example, today's 19:25 has passed and the expected alarm is tomorrow's
        // 19:25.
        if (next.getTimeInMillis() <= System.currentTimeMillis()) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        assertEquals(next.getTimeInMillis() / 1000, alarm.triggerAtTime / 1000);
        assertEquals(MyApplication.webConfig.apiApart, OrgGreenDaoUtil.queryEvent("8").getEventName());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is reported so the service finds the device online.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // Day 2, nothing played and no account made here: the "miss you" message to the home page.
        Object note = remind(2);
        assertTrue(field(note, "content").startsWith("见不到你"));
        assertEquals("10", new JSONObject(field(note, "extras")).getString("type"));
        // The receiver armed the next evening.
        assertEquals(evening.getTimeInMillis() / 1000 + LocalTimer.TIME_INTERVAL / 1000,
                alarms.getNextScheduledAlarm().triggerAtTime / 1000);

        // A game played and an account made: day 2 asks to go on with that game.
        Notify.playGame(1001, 900005, "Rain Over Harbor");
        assertTrue(AppHost.runUntil(() -> OrgGreenDaoUtil.queryEvent("1") != null, WAIT));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Event "5" dated today, with the current time in milliseconds as its second value.
        OrgGreenDaoUtil.insertEvent(new Event("5", "register_event", 1001, today, "" + System.currentTimeMillis(), 0, null));
        note = remind(2);
        assertEquals("【Rain Over Harbor】还有更多精彩剧情，快来继续玩吧！", field(note, "content"));
        JSONObject extras = new JSONObject(field(note, "extras"));
        assertEquals("8", extras.getString("type"));
        assertEquals("900005", extras.getString("value"));
        // WorkServer keeps the day it handled in a static field, read here after the run.
        assertEquals(2, WorkServer.DAY_NUMBER);

        // Day 0, not opened for two days: the server names the updated game, or none.
        note = remind(0);
        assertNotNull(note);
        // Matches any request whose path ends with the update-data endpoint, whatever came before
        // it.
        assertTrue(WebStub.get().requests().stream().anyMatch(r -> r.path.endsWith("push/v1/push/get_update_data")));

        // The switch off, or the app opened today: nothing is posted.
        assertNull(remind(-1, false));
        OrgGreenDaoUtil.insertEvent(new Event("7", "exit_box", 1001, today, "" + System.currentTimeMillis(), 0, null));
        assertNull(remind(2, false));
    }

    @Test
    public void anEveningStartArmsTheReminderForTheNextEvening() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is now about 21:00, after the day's 19:25.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Gives the offset in minutes that makes local time about 21:00, always within [-720,
        // 720); the added 36 hours keep the value positive before the modulo. At 10:00 UTC: 1260 -
        // 600 + 2160 = 2820, modulo 1440 is 1380, minus 720 is +660 (UTC+11:00). At 23:30 UTC the
        // result is -150 (UTC-2:30).
        int minutes = (21 * 60 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE) + 36 * 60) % (24 * 60) - 12 * 60;
        // The default zone is JVM-wide, so it is restored in finally for the other tests.
        TimeZone.setDefault(new SimpleTimeZone(minutes * 60000, "Evening"));
        try {
            AppHost.boot();
            Application app = RuntimeEnvironment.getApplication();
            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            assertTrue(AppHost.runUntil(() -> alarms.peekNextScheduledAlarm() != null, WAIT));
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarms.getNextScheduledAlarm().triggerAtTime);
            assertTrue(at.getTimeInMillis() > System.currentTimeMillis());
            assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(25, at.get(Calendar.MINUTE));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theMainScreenOpensWhatTheReminderNames() throws Exception {
        AppHost.boot();
        Application app = RuntimeEnvironment.getApplication();
        // Type 10 with empty values should open the rewardUser web page; type 8 below carries a
        // game's id and name.
        Intent home = new Intent(app, MainActive.class).putExtra("extra_bundle", new TranBundleData(10, "", ""));
        Intent web = started(AppHost.start(home), BaseWebActivity.class);
        assertEquals(MyApplication.webConfig.rewardUser, ((TranBundleData) web.getSerializableExtra("extra_bundle")).content);

        Intent game = new Intent(app, MainActive.class).putExtra("extra_bundle", new TranBundleData(8, "900003", "Star Academy"));
        Intent play = started(AppHost.start(game), H5GameActicity.class);
        assertEquals("900003", play.getStringExtra("gindex"));
        assertEquals("Star Academy", play.getStringExtra("game_name"));
    }

    /**
     * Polls until the activity has started the given class; started intents for other classes are
     * taken off the queue and dropped. The one-element array lets the lambda hand back the match.
     */
    private static Intent started(Activity from, Class<?> type) {
        Intent[] next = new Intent[1];
        assertTrue(AppHost.runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(type.getName()), WAIT));
        return next[0];
    }
}
