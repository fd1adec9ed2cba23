// Stand-in for the Xiaomi MiPay service set-up: there is no pay service to set up, so it does nothing.
package cc.mipay;

import android.content.Context;

public class MIPayInfo {

    public static void initMIPay(Context context) {
    }
}
