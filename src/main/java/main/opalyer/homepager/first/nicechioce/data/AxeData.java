/*
 * Gson-mapped holder for a float image and link, a link type, an edge string, a today counter and
 * several boolean flags, all private and reached only through getters and setters. jumpUrl alone
 * starts as an empty string; the other strings start null, and the int and boolean fields start at
 * 0 and false.
 */
package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class AxeData extends DataBase {

    @SerializedName("float_img")
    private String floatImg;
    @SerializedName("link_type")
    private int linkType;
    @SerializedName("float_link")
    private String floatLink;
    @SerializedName("is_float")
    private boolean isFloat;
    @SerializedName("jump_url")
    private String jumpUrl = "";
    @SerializedName("get_flag")
    private boolean getFlag;
    @SerializedName("edge")
    private String edge;
    @SerializedName("silver_is_show")
    private boolean silverIsShow;
    @SerializedName("silver_get_flag")
    private boolean silverGetFlag;
    @SerializedName("is_show")
    private boolean isShow;
    @SerializedName("is_device")
    private boolean isDevice;
    /**
     * Plain int, so an absent today key reads as 0.
     */
    @SerializedName("today")
    private int today;
    @SerializedName("is_first")
    private boolean isFirst;

    public String getFloatImg() {
        return floatImg;
    }

    public void setFloatImg(String floatImg) {
        this.floatImg = floatImg;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getFloatLink() {
        return floatLink;
    }

    public void setFloatLink(String floatLink) {
        this.floatLink = floatLink;
    }

    /**
     * Boolean fields named with an is prefix pair a setter without it, such as setFloat, with a
     * getter named like the field, such as isFloat.
     */
    public void setFloat(boolean aFloat) {
        isFloat = aFloat;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public boolean isGetFlag() {
        return getFlag;
    }

    public void setGetFlag(boolean getFlag) {
        this.getFlag = getFlag;
    }

    public String getEdge() {
        return edge;
    }

    public void setEdge(String edge) {
        this.edge = edge;
    }

    public boolean isSilverIsShow() {
        return silverIsShow;
    }

    public void setSilverIsShow(boolean silverIsShow) {
        this.silverIsShow = silverIsShow;
    }

    public boolean isSilverGetFlag() {
        return silverGetFlag;
    }

    public void setSilverGetFlag(boolean silverGetFlag) {
        this.silverGetFlag = silverGetFlag;
    }

    /**
     * Returns the same isShow field as isShow() below.
     */
    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * Writes the same isShow field as setIsShow above, so either setter can be used.
     */
    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setDevice(boolean device) {
        isDevice = device;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * Writes the same getFlag field as setGetFlag.
     */
    public void setGetGlag(boolean getGlag) {
        this.getFlag = getGlag;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isDevice() {
        return isDevice;
    }

    public boolean isFloat() {
        return isFloat;
    }

}
