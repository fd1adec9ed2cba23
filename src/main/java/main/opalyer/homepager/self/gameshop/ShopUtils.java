/*
 * Static helpers for the shop. They map a goods ID to a coin string or a type code and a pay
 * channel to a pay-type code. They also check the logged-in user's restRainbow and uid through
 * MyApplication.userData.
 */
package main.opalyer.homepager.self.gameshop;

import main.opalyer.MyApplication;
import main.opalyer.business.gamedetail.commonutils.utils.SynopsisUtils;

public class ShopUtils {
    /**
     * goodsId must be non-null, since equals is called on it. Every ID returns "0" except "13000",
     * which returns "3" when mode is 1 and "15" for any other mode.
     */
    public static String GetCoinType(String goodsId, int mode) {
        String coin = "0";
        if (goodsId.equals("10002") || goodsId.equals("10003") || goodsId.equals("13001") ||
                goodsId.equals("13002") || goodsId.equals("13004")) {
            coin = "0";
        } else if (goodsId.equals("10001") || goodsId.equals("10007")) {
            coin = "0";
        } else if (goodsId.equals("13000")){
            if (mode==1){
                coin="3";
            }else{
                coin="15";
            }
        }

        return coin;
    }

    /**
     * Returns -1 when no branch matches. A null goodsId throws before any comparison is made.
     */
    public static int getType(String goodsId) {
        int code = -1;
        if (goodsId.equals(main.opalyer.homepager.self.gameshop.ShopConstant.SHOP_FLOWER)) {
            code = main.opalyer.homepager.self.gameshop.ShopConstant.FLOWERS_CODE;
        }else if (goodsId.equals(main.opalyer.homepager.self.gameshop.ShopConstant.SHOP_MONTH_BASKET) || goodsId.equals(main.opalyer.homepager.self.gameshop.ShopConstant.SHOP_YEAR_BASKET) ||
                goodsId.equals(main.opalyer.homepager.self.gameshop.ShopConstant.SHOP_ONE_MONTH_BASKET) || goodsId.equals(main.opalyer.homepager.self.gameshop.ShopConstant.SHOP_THREE_MONTH_BASKET)
                ||goodsId.equals(main.opalyer.homepager.self.gameshop.ShopConstant.SHOP_SIX_MONTH_BASKET)||goodsId.equals(main.opalyer.homepager.self.gameshop.ShopConstant.SHOP_TWELVE_MONTH_BASKET)||goodsId.equals(main.opalyer.homepager.self.gameshop.ShopConstant.SHOP_TWELVE_WEEK_BASKET)) {
            code = main.opalyer.homepager.self.gameshop.ShopConstant.BASKET_CODE;
        } else if (goodsId.equals(main.opalyer.homepager.self.gameshop.ShopConstant.SHOP_ANGEL)) {
            code = main.opalyer.homepager.self.gameshop.ShopConstant.ANGEL_CODE;
        }else if (goodsId.equals("13004")||goodsId.equals("13005")){
            code = 10;
        }
        return code;
    }

    /**
     * Channel 0 gives "4" and 2 gives "17". Any other value, including 1 or a negative number,
     * gives "9".
     */
    public static String getPayType(int pay_channel){
        String payType="9";
        if (pay_channel==0){
            payType="4";
        }else if (pay_channel==2){
            payType="17";

        }

        return payType;
    }
    /**
     * Returns true when restRainbow is at least the argument; for example, a balance of 5 and an
     * argument of 5 gives true. Any exception, such as a null userData or login, is printed and
     * yields false.
     */
    public static boolean  checkRainbow(int reault){
        boolean isEnough = false;
        try {
            if (MyApplication.userData.login.restRainbow >= reault) {
                isEnough = true;
            }
        }catch (Exception throwable){
            throwable.printStackTrace();
        }
        return isEnough;
    }

    /**
     * Integer.valueOf runs only if SynopsisUtils.isChangeNmber accepts the uid. The result is
     * false only for a uid that passes that check and parses to a negative int, or when an
     * exception is thrown, such as Integer.valueOf failing on a value outside int range.
     */
    public static boolean checkUid(){
        boolean isCanGo = false;
        try {
            if(SynopsisUtils.isChangeNmber( MyApplication.userData.login.uid)&& Integer.valueOf(MyApplication.userData.login.uid)<0){
                // negative numeric uid: not allowed
            }else{
                isCanGo=true;
            }
        }catch (Exception throwable){
            throwable.printStackTrace();
        }
        return  isCanGo;
    }
}
