/*
 * Describes one entry in a list of payment choices. type picks the kind of entry from the int
 * constants, and the optional resId and content carry a resource id and a text. The String
 * constants are separate labels, and nothing here ties them to the int codes.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.data;

/**
 * Class: 第2步界面数据
 */

public class ChargeData {
    //支付宝
    public static final int ARIPAY_TYPE = 1;
    //微信
    public static final int WEICHAR_TYPE = 2;
    //充值卡
    public static final int CHARGE_CARD_TYPE = 3;
    //彩虹宝
    public static final int RAINBOW_TYPE = 4;
    //彩虹宝提示
    public static final int RAINBOW_TEXT_TYPE = 5;
    //华为支付
    public static final int HUAWEI_TYPE = 6;
    //qq支付
    public static final int QQ_TYPE = 10;
    //第三方支付
    public static final int THIRDPAY_TYPE = 14;

    public static final String HUAWEI_PAY = "HUAWEI";

    public static final String CHARGE_CARD_PAY = "CHARGE_CARD";

    public static final String ARIPAY_PAY = "ARIPAY";

    public static final String WEICHAR_PAY = "WEICHAR";

    public static final String QQ_PAY = "QQPAY";

    public static final String RAINBOW_PAY = "RAINBOW";

    public int type;
    public String content;
    public int resId;

    /**
     * This type-only form leaves resId at 0 and content null, for entries that need neither.
     */
    public ChargeData(int type){
        this.type = type;
    }

    public ChargeData(int type, int resId, String content){
        this.type = type;
        this.resId = resId;
        this.content = content;
    }
}
