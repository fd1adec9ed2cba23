/*
 * Reports the device's network state from the active NetworkInfo of ConnectivityManager. Every
 * public check reads that info through getActiveNetworkInfo, which turns a missing service or any
 * exception into null, so a failure reads as no network. getNetWorkType maps the connection type
 * and mobile subtype to the code constants below. getNetWorkTypeName then maps those codes to
 * short names.
 */
package main.opalyer.rbrs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network state.
 */
public class NetworkUtils {

    /**
     * Codes returned by getNetWorkType; NETWORK_NO is the only negative one, and NETWORK_UNKNOWN
     * covers any connection not sorted into the others.
     */
    public static final int NETWORK_NO = -1;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_UNKNOWN = 5;

    /**
     * Null here stands for no network, and each caller treats it the same as not available or not
     * connected.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True when a network is up and usable.
     */
    public static boolean isAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable();
    }

    /**
     * True when a network is connected.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * True only for a connected Wi-Fi network; a mobile or other connected network gives false.
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * NETWORK_WIFI (1), NETWORK_2G/3G/4G, NETWORK_UNKNOWN, or NETWORK_NO when not connected.
     */
    public static int getNetWorkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Only availability is checked, so a network that is available but not yet connected still
        // goes on to the type checks.
        if (info == null || !info.isAvailable()) {
            return NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Mobile subtypes are grouped by generation: HSPA gives NETWORK_3G, LTE gives NETWORK_4G,
        // and any subtype not listed falls to NETWORK_UNKNOWN.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NETWORK_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NETWORK_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NETWORK_4G;
                default:
                    return NETWORK_UNKNOWN;
            }
        }
        // Connection types other than Wi-Fi and mobile, such as Ethernet, are reported as unknown.
        return NETWORK_UNKNOWN;
    }

    /**
     * "wifi", "2g", "3g", "4g", "unknown" or "none" (sent as the nt request parameter).
     */
    public static String getNetWorkTypeName(Context context) {
        // NETWORK_UNKNOWN and any code without its own case fall to the default "unknown".
        switch (getNetWorkType(context)) {
            case NETWORK_WIFI:
                return "wifi";
            case NETWORK_2G:
                return "2g";
            case NETWORK_3G:
                return "3g";
            case NETWORK_4G:
                return "4g";
            case NETWORK_NO:
                return "none";
            default:
                return "unknown";
        }
    }
}
