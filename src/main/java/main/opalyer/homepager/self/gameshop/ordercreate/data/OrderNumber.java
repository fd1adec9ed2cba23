/*
 * Holds the created order, parsed by Gson from the data object of the order reply. It carries the
 * order id, goods name, id, count and price, plus server-supplied fields such as prepay id,
 * nonces, sign, package and two keys. The getters and setters only read and write these public
 * fields. It reaches callers through OnCreateOrderFinishEvent.onGetOrderNumber.
 */
package main.opalyer.homepager.self.gameshop.ordercreate.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class OrderNumber extends DataBase {

    @SerializedName("order_id")
    public String orderId;
    @SerializedName("goods_name")
    public String goodsName;
    @SerializedName("goods_id")
    public String goodsId;
    @SerializedName("goods_num")
    public String goodsNum;
    /**
     * Parsed as int, like timeStamp; a non-integer JSON value makes Gson throw, which
     * CreateOrderModel catches and turns into a null reply.
     */
    @SerializedName("goods_price")
    public int goodsPrice;
    @SerializedName("timeStamp")
    public int timeStamp;
    /**
     * nonceStr and nonce_str bind different JSON keys and are independent fields; only nonceStr
     * has accessors.
     */
    @SerializedName("nonceStr")
    public String nonceStr;
    @SerializedName("prepayId")
    public String prepayId;
    @SerializedName("sign")
    public String sign;
    /**
     * Named packageX because package is a Java keyword; SerializedName maps it to the JSON key
     * "package".
     */
    @SerializedName("package")
    public String packageX;
    @SerializedName("nonce_str")
    public String nonce_str;
    @SerializedName("encryptKey")
    public String encryptKey;
    @SerializedName("numKey")
    public String numKey;

    public String getEncryptKey() {
        return encryptKey;
    }

    @Override
    public void check() {
        super.check();
    }


    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getNumKey() {
        return numKey;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setNumKey(String numKey) {
        this.numKey = numKey;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }
}
