// Stand-in for the Xiaomi game-centre SDK's gathered device info: none is gathered.
package com.xiaomi.gamecenter.sdk;

public class GeneralStatInfo {

    /**
     * Nothing is gathered here, so the IMSI is unknown (empty) and callers read it from the SIM.
     */
    public static String getImsi() {
        return "";
    }
}
