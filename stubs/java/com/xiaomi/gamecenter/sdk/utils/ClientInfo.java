// Stand-in for the Xiaomi game-centre SDK's client info: the device ids (unreadable to apps, so empty) and the app's channel.
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ClientInfo {
    /**
     * Apps cannot read the IMEI, so it and its MD5 are empty.
     */
    public static String imei = "";
    public static String imeiMd5 = "";

    /**
     * The manifest's "channel" meta-data, or empty.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("channel") != null) {
                return String.valueOf(info.metaData.get("channel"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
