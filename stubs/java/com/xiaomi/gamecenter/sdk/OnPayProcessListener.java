// Stand-in for the Xiaomi game-centre pay service: the payment result callback.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    /**
     * code 0 is paid; -18004 cancelled, -18003 failed.
     */
    void finishPayProcess(int code);
}
