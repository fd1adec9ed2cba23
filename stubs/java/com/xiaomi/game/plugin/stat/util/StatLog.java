// Stand-in for the Xiaomi game-stat plugin's log and report state: the stats are always off (no stat server here).
package com.xiaomi.game.plugin.stat.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

public class StatLog {
    private static final String TAG = "MiGameStat";
    private static final String PREFS = "mi_game_stat";
    private static final String KEY_INIT_DAY = "init_uploaded_day";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Always true: this build has no stat server to report to.
     */
    public static boolean isStatDisabled(Context context) {
        return true;
    }

    public static boolean hasUploadedInitToday(Context context) {
        return today().equals(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_INIT_DAY, ""));
    }

    public static void markInitUploaded(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_INIT_DAY, today()).apply();
    }

    private static String today() {
        return DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
    }
}
