// Stand-in for the Alipay pay service: no payment is made; every pay() ends cancelled by the user (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * pay() answers in the SDK's result format, resultStatus={..};memo={..};result={..}.
 */
public class PayTask {
    private static final String CANCELLED = "resultStatus={6001};memo={Payment cancelled.};result={}";

    public PayTask(Activity activity) {
    }

    /**
     * Called off the main thread with the signed order; isShowPayLoading would show Alipay's own
     * loading screen.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return CANCELLED;
    }
}
