// Stand-in for the Xiaomi game-centre SDK's SIM info: reads the IMSI where the app may.
package com.wali.gamecenter.report.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class ZSIMInfo {

    /**
     * The SIM's subscriber id, or empty when there is no SIM or the app may not read it.
     */
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }
}
