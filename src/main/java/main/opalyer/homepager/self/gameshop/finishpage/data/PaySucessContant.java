/*
 * Holds the intent keys, pay channel codes and request path for the payment-success page. It also
 * has getGameTagId, which picks one tag image for a recommended game from its flag strings.
 */
package main.opalyer.homepager.self.gameshop.finishpage.data;

import com.yzw.kk.R;

/**
 * @PackageName:main.opalyer.homepager.self.gameshop.finishpage.data
 * @ClassName:PaySucessContant
 * @all:支付成功页面所用到的一些常量字符串
 */
public class PaySucessContant {
    //Intent传过来的KEY值
    public static final String INTENTKEY_SUCESSINFO = "sucess_info";
    public static final String INTENTKEY_PAYCHANNEL = "pay_channel";
    public static final String INTENTKEY_ORDER_ID = "order_id";
    public static final String WX_PAYCHANNEL = "1";
    public static final String PAYSUCESS_GAME = "recharge/v1/recharge/recharge_advert_info";
    public static final String ALIPAY_PAYCHANNEL = "2";
    public static final String QQ_PAYCHANNEL = "3";
    public static final String MI_PAYCHANNEL = "4";
    public static final String KET_TYPE = "type";
    public static final int PAYFINISH_CODE = 1824;

    /**
     * 获取标签图片的方法
     *
     * @param info PaySucessGameInfo
     * @return 标签图片的ID 图片显示优先级依次为：完结，编辑推荐，经典，新上架，更新
     */
    public static int getGameTagId(PaySucessGameInfo info) {
        // Flags are checked in this fixed order and the first one equal to "1" wins. For example,
        // a game with complete_flag "1" and if_new "1" gets rank_fin. A null flag throws
        // NullPointerException, because equals is called on the flag itself.
        if (info.getCompleteFlag().equals("1")) {
            return R.mipmap.rank_fin;
        } else if (info.getIsEditorLove().equals("1")) {
            return R.mipmap.rank_rec;
        } else if (info.getClassicFlag().equals("1")) {
            return R.mipmap.rank_clssic;
        } else if (info.getIfNew().equals("1")) {
            return R.mipmap.rank_new;
        } else if (info.getIfUpdate().equals("1")) {
            return R.mipmap.rank_up;
        }
        // -1 is returned when none of the five flags equals "1".
        return -1;
    }
}
