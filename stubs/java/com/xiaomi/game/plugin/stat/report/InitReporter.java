// Stand-in for the Xiaomi game-stat plugin's start-up reporter: records nothing.
package com.xiaomi.game.plugin.stat.report;

import android.content.Context;

import com.xiaomi.game.plugin.stat.MiGamePluginStatConfig;
import com.xiaomi.game.plugin.stat.util.StatLog;

public class InitReporter {
    final Context context;
    final String appId;
    /**
     * Extra report fields; this build adds none.
     */
    final String extraInfo = "";

    public InitReporter(MiGamePluginStatConfig config) {
        this.context = config.getContext();
        this.appId = config.getAppId();
    }

    /**
     * A promotion install would be reported here; there is no stat server to tell.
     */
    void sendPromoReport() {
        StatLog.log("promo report not sent: no stat server");
    }
}
