// Stand-in for the Xiaomi game-stat plugin: its settings.
package com.xiaomi.game.plugin.stat;

import android.content.Context;

public class MiGamePluginStatConfig {
    private final Context context;
    private final String appId;
    private final String channelId;
    private final boolean promo;
    private final boolean reportInitEnabled;

    public MiGamePluginStatConfig(Context context, String appId, String channelId, boolean promo, boolean reportInitEnabled) {
        this.context = context;
        this.appId = appId;
        this.channelId = channelId;
        this.promo = promo;
        this.reportInitEnabled = reportInitEnabled;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isPromo() {
        return promo;
    }

    public boolean isReportInitEnabled() {
        return reportInitEnabled;
    }
}
