/*
 * Receives the alarm broadcast, sets up the next alarm, then starts WorkServer. The next trigger
 * is today's 19:25:00 plus TIME_INTERVAL, which is tomorrow at 19:25. It uses the same action and
 * request code as LocalTimer, so it is the same PendingIntent. Below API 19 no new alarm is set,
 * because LocalTimer's repeating alarm already covers those versions.
 */
package main.opalyer.localnotify.localtimer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

import main.opalyer.Root.OrgLog.OLog;

/**
 * @aboutCode
 * 本地timer接收广播
 */
public class OgAlarmReceiver extends BroadcastReceiver {

    public String TAG = "------>WorkServer";

    @Override
    public void onReceive(Context context, Intent intent) {

        OLog.d(TAG,"onReceive");

        Intent localIntent = new Intent();
        localIntent.setAction(LocalTimer.TIMER_ACTION_REPEATING);
        // Must match LocalTimer's action, request code and flags so that both classes refer to the
        // same alarm.
        PendingIntent pintent = PendingIntent.getBroadcast(context, 0, localIntent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Only the hour, minute and second are set, so the current milliseconds carry over into
        // the trigger time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 19);//晚上七点二十五分
        calendar.set(Calendar.MINUTE, 25);
        calendar.set(Calendar.SECOND, 0);

        // Example: a broadcast handled at 19:25:03 on day D gives D 19:25:00 plus 86,400,000 ms,
        // which is D+1 at 19:25:00.
        OLog.e(TAG,(calendar.getTimeInMillis() + LocalTimer.TIME_INTERVAL) + "");

        // There is no branch for versions below API 19, where the repeating alarm already handles
        // the next day.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(am != null){
                //类型，开始时间，广播
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + LocalTimer.TIME_INTERVAL,
                        pintent);
            }


        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            if(am != null){
                am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + LocalTimer.TIME_INTERVAL,
                        pintent);
            }

        }


        // Runs on every broadcast after the alarm is set again, even when AlarmManager was null.
        Intent i = new Intent(context, WorkServer.class); //服务类
        context.startService(i);
    }
}
