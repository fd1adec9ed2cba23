package main.opalyer.rbrs.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * Device facts: model, ids, memory.
 */
public class DeviceUtils {

    /**
     * The device model, e.g. "MI 6"; "" if unknown.
     */
    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model.trim();
    }

    /**
     * A new random id (32 hex digits) for when no device id can be had.
     */
    public static String getRandom() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * ANDROID_ID, or a random id when it is empty or cannot be read.
     */
    public static String getDevicesOneId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getRandom();
    }

    /**
     * MAC address of wlan0 as "aa:bb:cc:dd:ee:ff", or "02:00:00:00:00:00" (what Android gives
     * apps) when it cannot be read.
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) continue;
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) break;
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Available memory in bytes.
     */
    public static long getAvaMem(Context context) {
        return getMemoryInfo(context).availMem;
    }

    /**
     * Total memory in bytes.
     */
    public static long getTolMem(Context context) {
        return getMemoryInfo(context).totalMem;
    }

    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }
}
