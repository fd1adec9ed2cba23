// Stand-in for the Xiaomi game-centre sign-in and pay service: every sign-in ends cancelled and every payment ends cancelled.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * The answers are posted to the main thread, as the service answers after its own screens close.
 */
public class MiCommplatform {
    /**
     * The service's code for a sign-in the user cancelled.
     */
    private static final int LOGIN_CANCEL = -12;
    /**
     * The service's code for a payment the user cancelled.
     */
    private static final int PAY_CANCEL = -18004;

    private static MiCommplatform instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    /**
     * Answers LOGIN_CANCEL with no account.
     */
    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.finishLoginProcess(LOGIN_CANCEL, null);
            }
        });
    }

    /**
     * Answers PAY_CANCEL; nothing is charged.
     */
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.finishPayProcess(PAY_CANCEL);
            }
        });
    }
}
