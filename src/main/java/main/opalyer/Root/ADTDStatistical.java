package main.opalyer.Root;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;

/**
 * Ad-tracking statistics (install channel, login, register and pay events). No tracking service
 * is linked in, so the events are only written to the debug log.
 */
public class ADTDStatistical {

    private static final String TAG = "ADTDStatistical";
    private static String channel = "";

    public static void init(MyApplication application, String chanel) {
        channel = chanel;
        OLog.d(TAG, "init channel " + chanel);
    }

    public static void onLogin(String uid) {
        OLog.d(TAG, "onLogin uid " + uid + " channel " + channel);
    }

    public static void onRegister(String uid) {
        OLog.d(TAG, "onRegister uid " + uid + " channel " + channel);
    }

    /**
     * amount is in the shop's smallest unit, as the pay pages pass it.
     */
    public static void onPay(String uid, String orderId, int amount, String goodsName, String goodsId, int goodsNum) {
        OLog.d(TAG, "onPay uid " + uid + " order " + orderId + " amount " + amount + " goods " + goodsName
                + " id " + goodsId + " x" + goodsNum);
    }
}
