// Stand-in for the Xiaomi game-centre sign-in service: the sign-in result callback.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    /**
     * code 0 is signed in with accountInfo; any other code carries no account.
     */
    void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
