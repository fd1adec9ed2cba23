// Stand-in for the Xiaomi game-centre SDK's channel store: remembers the channel an app was first run from.
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ChannelPreference {
    private static final String PREFS = "mi_channel";

    /**
     * The channel stored for appId; on the first call it is the current channel, stored for later.
     */
    public static String getFirstChannel(Context context, String appId) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "first_channel_" + appId;
        String channel = sp.getString(key, null);
        if (channel == null) {
            channel = ClientInfo.getChannel(context);
            sp.edit().putString(key, channel).apply();
        }
        return channel;
    }
}
