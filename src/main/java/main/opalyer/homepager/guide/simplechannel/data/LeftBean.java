/*
 * Gson model for one left-column channel entry, mapping snake_case JSON keys to fields with plain
 * getters and setters. check and displayAll only defer to DataBase. It is a separate type from
 * SimpleChannelBean.ListBean.LeftBean, which LeftChannelAdapter displays. That nested type has
 * fewer fields and a differently named icon getter.
 */
package main.opalyer.homepager.guide.simplechannel.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class LeftBean extends DataBase{
    /**
     * As a primitive int, this stays 0 when the key is absent from the JSON, so a missing value
     * cannot be told apart from an explicit 0.
     */
    @SerializedName("android_hot_new")
    private int androidHotNew;
    /**
     * The count is kept as the string received; no numeric parsing happens in this class.
     */
    @SerializedName("game_check_count")
    private String gameCheckCount;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("org_encode_sub_array_key")
    private String orgEncodeSubArrayKey;
    @SerializedName("ten_abstract")
    private String tenAbstract;
    @SerializedName("tid")
    private String tid;
    @SerializedName("tname")
    private String tname;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    public int getAndroidHotNew() {
        return androidHotNew;
    }

    public String getGameCheckCount() {
        return gameCheckCount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getOrgEncodeSubArrayKey() {
        return orgEncodeSubArrayKey;
    }

    public String getTenAbstract() {
        return tenAbstract;
    }

    public String getTid() {
        return tid;
    }

    public String getTname() {
        return tname;
    }

    public void setAndroidHotNew(int androidHotNew) {
        this.androidHotNew = androidHotNew;
    }

    public void setGameCheckCount(String gameCheckCount) {
        this.gameCheckCount = gameCheckCount;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setOrgEncodeSubArrayKey(String orgEncodeSubArrayKey) {
        this.orgEncodeSubArrayKey = orgEncodeSubArrayKey;
    }

    public void setTenAbstract(String tenAbstract) {
        this.tenAbstract = tenAbstract;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }
}
