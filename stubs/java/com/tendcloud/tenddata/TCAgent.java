// Stand-in for the TalkingData analytics service: records nothing; only the channel and a device id are answered.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.Map;

public class TCAgent {
    public static boolean LOG_ON = false;

    private static String partnerId;

    /**
     * Keeps the application context (ab.mContext) and the channel; nothing is reported.
     */
    public static void init(Context context, String appKey, String channel) {
        ab.mContext = context.getApplicationContext();
        partnerId = channel;
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }

    /**
     * The channel given to init, else the manifest's TD_CHANNEL_ID meta-data, else empty.
     */
    public static String getPartnerId(Context context) {
        if (partnerId != null) {
            return partnerId;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("TD_CHANNEL_ID") != null) {
                return String.valueOf(info.metaData.get("TD_CHANNEL_ID"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The device's ANDROID_ID, stable for the device; empty when it has none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> map) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
