/*
 * Holds one payment order as returned by the server, filled by Gson through the SerializedName
 * keys and read back through plain getters and setters. No method validates or converts anything,
 * so every field carries exactly what was parsed or last set. Numeric keys land in int fields and
 * text keys in String fields. A key absent from the JSON leaves the field at 0 or null.
 */
package main.opalyer.Root.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class PayDataFromWeb extends DataBase {

    /**
     * Gson matches the JSON key in each annotation, not the Java field name, so a field can be
     * renamed freely, but changing an annotation string breaks parsing of server data.
     */
    @SerializedName("action_num")
    private int actionNum;
    @SerializedName("action_type")
    private int actionType;
    @SerializedName("coin_type")
    private int coinType;
    /**
     * extend and extra are separate keys with separate String fields, and neither is parsed
     * further here.
     */
    @SerializedName("extend")
    private String extend;
    @SerializedName("extra")
    private String extra;
    @SerializedName("gindex")
    private String gindex;
    @SerializedName("goods_desc")
    private String goodsDesc;
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("goods_num")
    private int goodsNum;
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("payee_id")
    private String payeeId;
    /**
     * The blank lines between these annotations and their fields do not matter; each annotation
     * still binds to the next field, price and shopAccount.
     */
    @SerializedName("price")

    private int price;
    @SerializedName("shop_account")

    private int shopAccount;
    @SerializedName("user_account")
    private int userAccount;


    /**
     * rebate, voucher_type and voucher_count are parsed like the rest; their accessors sit first
     * in the class but behave the same as the others.
     */
    @SerializedName("rebate")
    private int rebate;
    @SerializedName("voucher_type")
    private int voucherType;
    @SerializedName("voucher_count")
    private int voucherCount;

    public int getRebate() {
        return rebate;
    }

    public void setRebate(int rebate) {
        this.rebate = rebate;
    }

    public int getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    public int getVoucherCount() {
        return voucherCount;
    }

    public void setVoucherCount(int voucherCount) {
        this.voucherCount = voucherCount;
    }
    /**
     * gindex is kept as a String, the same type PayParamForWeb.setParams writes under its own
     * gindex key.
     */
    public String getGindex() {
        return gindex;
    }

    public void setGindex(String gindex) {
        this.gindex = gindex;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getActionNum() {
        return actionNum;
    }

    public void setActionNum(int actionNum) {
        this.actionNum = actionNum;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getCoinType() {
        return coinType;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getShopAccount() {
        return shopAccount;
    }

    public void setShopAccount(int shopAccount) {
        this.shopAccount = shopAccount;
    }

    public int getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(int userAccount) {
        this.userAccount = userAccount;
    }
}
