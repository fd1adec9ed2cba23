/*
 * Carries the fields of one payment request, either parsed from a JSON string or given one by one
 * to the second constructor. The JSON constructor reads each key with opt methods, so a missing
 * key leaves an empty string or 0. A failure there is caught and printed, which leaves any field
 * not yet read at its Java default of null or 0. Only the second constructor sets rebate,
 * userAccount and shopAccount.
 */
package main.opalyer.business.base.baseh5pay;

import android.text.TextUtils;

import main.opalyer.MyApplication;

import org.json.JSONObject;

public class PayBean {

    public String payeeId;

    //    商品id
    public String goodsId;

    //    商品标题
    public String goodsName;

    //    商品数量
    public int goodsNum;

    //    商品描述
    public String goodsDesc;

    public String payType;

    //    支付扩展信息
    public String extra;

    public int coinType;

    //    商品单价 单位分
    public int price;

    public int voucherType;

    //    使用的优惠券数量
    public int voucherCount;

    public int actionNum;

    public int actionType;

    public int rebate;

    public int userAccount;

    public int shopAccount;

    public String gindex;


    public PayBean(String params) {
        try {
            JSONObject json = new JSONObject(params);
            payeeId = json.optString("payee_id");
            if (TextUtils.isEmpty(payeeId)){
                // An empty or missing payee_id falls back to the logged-in user's uid.
                payeeId = MyApplication.userData.login.uid;
            }
            goodsId = json.optString("goods_id");
            goodsName = json.optString("goods_name");
            goodsDesc = json.optString("goods_desc");
            // optInt also reads a numeric string, so "2" gives 2, while a value that is not a
            // number gives 0.
            goodsNum = json.optInt("goods_num");
            payType = json.optString("pay_type");
            extra = json.optString("extra");
            coinType = json.optInt("coin_type");
            price = json.optInt("price");
            voucherType = json.optInt("voucher_type");
            voucherCount = json.optInt("voucher_count");
            actionNum = json.optInt("action_num");
            actionType = json.optInt("action_type");
            gindex = json.optString("gindex");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets every field, including the three the JSON constructor leaves at 0. The parameters put
     * goodsDesc before goodsNum and extra before payType, unlike the order of the fields.
     */
    public PayBean(String payeeId, String goodsId, String goodsName, String goodsDesc, int goodsNum, String extra, String payType, int coinType, int price, int voucherType, int voucherCount, int actionNum, int actionType, int rebate, int userAccount, int shopAccount, String gindex) {
        this.payeeId = payeeId;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsNum = goodsNum;
        this.goodsDesc = goodsDesc;
        this.payType = payType;
        this.extra = extra;
        this.coinType = coinType;
        this.price = price;
        this.voucherType = voucherType;
        this.voucherCount = voucherCount;
        this.actionNum = actionNum;
        this.actionType = actionType;
        this.gindex = gindex;
        this.rebate = rebate;
        this.userAccount = userAccount;
        this.shopAccount = shopAccount;
    }
}
