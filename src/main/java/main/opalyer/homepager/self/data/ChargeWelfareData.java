/*
 * Holds one recharge-welfare offer as Gson maps it from the JSON keys, with getters and setters
 * over public fields; ChargeWelfareDialog reads it for its texts, purchase count, reward type and
 * payment calls.
 */
package main.opalyer.homepager.self.data;

import com.google.gson.annotations.SerializedName;

/**
 * @detail 充值福利对象
 */

public class ChargeWelfareData {

    @SerializedName("name")
    public String name;

    @SerializedName("desc")
    public String desc;

    /**
     * Starts as an empty string, so when Gson finds no short_desc key the dialog sees an empty
     * value and hides its reward line; an explicit JSON null still overwrites it.
     */
    @SerializedName("short_desc")
    public String shortDesc = "";

    /**
     * The dialog divides this by 100 for both the shown price and the purchase count, so 600
     * becomes 6; a value of 0 makes each payment branch reject the goods.
     */
    @SerializedName("price")
    public int price;

    @SerializedName("sort")
    public String sort;

    @SerializedName("appstore_id")
    public String appstoreId;

    @SerializedName("xiaomi_id")
    public String xiaomiId;

    @SerializedName("goods_id")
    public String goodsId;

    /**
     * Read by the dialog: 0 selects reward type 7, any other value reward type 0.
     */
    @SerializedName("buy_status")
    public int buyStatus;

    @SerializedName("give_num")
    public int giveNum;

    public String getAppstoreId() {
        return appstoreId;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public String getDesc() {
        return desc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getSort() {
        return sort;
    }

    public String getXiaomiId() {
        return xiaomiId;
    }

    public void setAppstoreId(String appstoreId) {
        this.appstoreId = appstoreId;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setXiaomiId(String xiaomiId) {
        this.xiaomiId = xiaomiId;
    }
}
