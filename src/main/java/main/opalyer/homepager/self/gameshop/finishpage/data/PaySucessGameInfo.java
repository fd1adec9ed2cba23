/*
 * Describes one entry of the response data list, used both as an ad-strip item and as a
 * recommended game. Gson fills the fields by their snake_case JSON keys. AdvSucessViewHolder loads
 * adimg, and PaySucessContant.getGameTagId reads the five flag strings to choose a tag image. The
 * getters and setters only read and write the fields.
 */
package main.opalyer.homepager.self.gameshop.finishpage.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * @PackageName:main.opalyer.homepager.self.gameshop.finishpage.data
 * @ClassName:PaySucessGameInfo
 * @all:支付成功页第二层数据
 */
public class PaySucessGameInfo extends DataBase {

    /**
     * adimg : xxxxxxxxxxxx
     * adlink : xxxxxxxxxxxx
     * adname : xxxxxxxxxxxx
     * adsort : xxxxxxxxxxxx
     * adtype : xxxxxxxxxxxx
     * classic_flag : xxxxxxxxxxxx
     * complete_flag : xxxxxxxxxxxx
     * gindex : xxxxxxxxxxxx
     * if_new : xxxxxxxxxxxx
     * if_update : xxxxxxxxxxxx
     * is_editor_love : xxxxxxxxxxxx
     */

    @SerializedName("adimg")
    private String adimg;
    @SerializedName("adlink")
    private String adlink;
    @SerializedName("adname")
    private String adname;
    @SerializedName("adsort")
    private String adsort;
    /**
     * adtype is the only int here, so a non-numeric adtype in the JSON makes Gson reject the whole
     * response.
     */
    @SerializedName("adtype")
    private int adtype;
    /**
     * The five flag fields are compared with "1" in getGameTagId. Any other value, including "0",
     * counts as unset, and a missing key leaves the field null.
     */
    @SerializedName("classic_flag")
    private String classicFlag;
    @SerializedName("complete_flag")
    private String completeFlag;
    @SerializedName("gindex")
    private String gindex;
    @SerializedName("if_new")
    private String ifNew;
    @SerializedName("if_update")
    private String ifUpdate;
    @SerializedName("is_editor_love")
    private String isEditorLove;

    /**
     * Read by AdvSucessViewHolder as the image passed to ImageLoad.
     */
    public String getAdimg() {
        return adimg;
    }

    public String getAdlink() {
        return adlink;
    }

    public String getAdname() {
        return adname;
    }

    public String getAdsort() {
        return adsort;
    }

    public int getAdtype() {
        return adtype;
    }

    public String getClassicFlag() {
        return classicFlag;
    }

    /**
     * getGameTagId reads this flag first, so it outranks every other flag.
     */
    public String getCompleteFlag() {
        return completeFlag;
    }

    public String getGindex() {
        return gindex;
    }

    public String getIfNew() {
        return ifNew;
    }

    public String getIfUpdate() {
        return ifUpdate;
    }

    public String getIsEditorLove() {
        return isEditorLove;
    }

    public void setAdimg(String adimg) {
        this.adimg = adimg;
    }

    public void setAdlink(String adlink) {
        this.adlink = adlink;
    }

    public void setAdname(String adname) {
        this.adname = adname;
    }

    public void setAdsort(String adsort) {
        this.adsort = adsort;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public void setClassicFlag(String classicFlag) {
        this.classicFlag = classicFlag;
    }

    public void setCompleteFlag(String completeFlag) {
        this.completeFlag = completeFlag;
    }

    public void setGindex(String gindex) {
        this.gindex = gindex;
    }

    public void setIfNew(String ifNew) {
        this.ifNew = ifNew;
    }

    public void setIfUpdate(String ifUpdate) {
        this.ifUpdate = ifUpdate;
    }

    public void setIsEditorLove(String isEditorLove) {
        this.isEditorLove = isEditorLove;
    }
}
