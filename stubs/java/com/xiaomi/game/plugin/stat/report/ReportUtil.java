// Stand-in for the Xiaomi game-stat plugin's report fields: the device values a report would carry.
package com.xiaomi.game.plugin.stat.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;

class ReportUtil {

    static String getDeviceParam(Context context) {
        return Build.MODEL;
    }

    static String getSystemParam() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Apps cannot read the IMEI, so it is empty.
     */
    static String getImei(Context context) {
        return "";
    }

    /**
     * Adds the MD5 of a non-empty imei as "imeimd5".
     */
    static void putDeviceIds(HashMap<String, String> params, String imei, String appId) {
        if (TextUtils.isEmpty(imei)) {
            return;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(imei.getBytes("UTF-8"));
            params.put("imeimd5", String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
