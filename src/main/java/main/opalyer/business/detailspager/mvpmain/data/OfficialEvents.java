/*
 * Holds one official discount event as Gson reads it from JSON and exposes each value through a
 * plain getter and setter pair. It extends DataBase, and nothing here checks or converts the
 * values after parsing.
 */
package main.opalyer.business.detailspager.mvpmain.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class OfficialEvents extends DataBase {

    /**
     * Gson fills each field from the JSON key named in its annotation, not from the Java field
     * name. Renaming a field therefore leaves parsing unchanged, but editing an annotation string
     * changes which key is read. A key missing from the JSON leaves the Java default: 0 for
     * numbers, null for strings.
     */
    @SerializedName("login")
    private int login;
    @SerializedName("surplus_num")
    private int surplusNum;
    @SerializedName("discount_name")
    private String discountName;
    @SerializedName("end_time")
    private long endTime;
    @SerializedName("discount_type")
    private int discountType;
    @SerializedName("act_url")
    private String actUrl;
    @SerializedName("img_url")
    private String imgUrl;

    /**
     * Mapped from its own key like the other fields, so its position among the fields has no
     * effect on parsing.
     */
    @SerializedName("discount_flower")
    private int discountFlower;

    public int getDiscountFlower() {
        return discountFlower;
    }

    public void setDiscountFlower(int discountFlower) {
        this.discountFlower = discountFlower;
    }

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(int surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public String getActUrl() {
        return actUrl;
    }

    public void setActUrl(String actUrl) {
        this.actUrl = actUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
