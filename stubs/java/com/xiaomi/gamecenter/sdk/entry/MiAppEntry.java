// Stand-in for the Xiaomi game-centre SDK: the app's registration with the game centre.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppEntry {
    private final String appId;

    public MiAppEntry(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
