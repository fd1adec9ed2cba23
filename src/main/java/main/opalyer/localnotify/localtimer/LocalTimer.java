/*
 * Schedules a daily wake-up broadcast at 19:25 local time. The constructor first cancels any
 * pending alarm for the same action. It then computes the next 19:25 and sets an alarm: an exact
 * one-shot on API 19 and later (allowed while idle on API 23 and later), or a repeating daily
 * alarm below API 19. A one-shot alarm fires only once, so OgAlarmReceiver builds the same
 * PendingIntent and sets the next one each time it fires.
 */
package main.opalyer.localnotify.localtimer;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

import main.opalyer.Root.OrgLog.OLog;

/**
 * @aboutCode
 * 本地timer 使用AlarmManager来实现
 */
public class LocalTimer {

    public static final String TIMER_ACTION = "main.opalyer.business.localtimer.TIMER_ACTION";
    public static final String TIMER_ACTION_REPEATING = "main.opalyer.business.localtimer.TIMER_ACTION_REPEATING";
    /**
     * Equals 1 × 24 × 60 × 60 × 1000 = 86,400,000 ms. The L on 60 makes the product long from that
     * factor on.
     */
    public static final long   TIME_INTERVAL = 1 * 24 * 60L * 60 * 1000;//间隔一天
    public              String TAG           = "------>LocalTimer";


    /**
     * Silences the lint warning about short alarm intervals for the setRepeating call below.
     */
    @SuppressLint("ShortAlarm")
    public LocalTimer(Context context) {

        OLog.d(TAG, "LocalTimer");

        Intent localIntent = new Intent();
        localIntent.setAction(TIMER_ACTION_REPEATING);
        // Request code 0 with the same action matches the PendingIntent that OgAlarmReceiver
        // builds. Because of that match, the cancel below removes an alarm set earlier, and
        // building this class twice does not stack two alarms.
        PendingIntent pintent = PendingIntent.getBroadcast(context, 0, localIntent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // getSystemService can return null, so every AlarmManager call here is guarded.
        if(am != null){
            am.cancel(pintent);
        }

        // Today at 19:25:00, with milliseconds left as they are. If that time has already passed,
        // the same time tomorrow is used instead.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 19);//晚上七点二十五分
        calendar.set(Calendar.MINUTE, 25);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // Logs the chosen trigger time as epoch milliseconds.
        OLog.e(TAG,calendar.getTimeInMillis() + "");

        // From API 19 on, Android treats repeating alarms as inexact. Newer versions therefore get
        // an exact one-shot alarm, and only the oldest versions get setRepeating.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
            if(am != null){
                //类型，开始时间，广播
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pintent);
            }

        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            if(am != null){
                am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pintent);
            }

        }else{
            if(am != null){
                // Fires first at the computed time and then every TIME_INTERVAL. OgAlarmReceiver
                // does not set another alarm on these versions.
                am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), TIME_INTERVAL, pintent);
            }

        }


    }
}
