// Stand-in for the Xiaomi game-centre SDK's user-agent helper.
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

public class UserAgentUtils {

    /**
     * The system's HTTP user agent, or empty when it has none.
     */
    public static String getUserAgent(Context context) {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
