/*
 * Gson model for one right-column entry with the same seven fields as LeftBean, declared in a
 * different order. It adds a constructor that takes every value, so entries can also be built in
 * code. check and displayAll only defer to DataBase.
 */
package main.opalyer.homepager.guide.simplechannel.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class RightBean extends DataBase {
    @SerializedName("android_hot_new")
    private int androidHotNew;
    @SerializedName("game_check_count")
    private String gameCheckCount;
    @SerializedName("org_encode_sub_array_key")
    private String orgEncodeSubArrayKey;
    @SerializedName("tname")
    private String tname;
    @SerializedName("tid")
    private String tid;
    @SerializedName("ten_abstract")
    private String tenAbstract;
    @SerializedName("icon_url")
    private String iconUrl;

    /**
     * The argument order differs from the field order: key, name, icon, count, abstract, id, then
     * the int flag. Six of the arguments are Strings, so swapped arguments still compile, and
     * callers must follow this order exactly. There is no no-argument constructor, so Gson creates
     * instances without calling this one and fills the fields straight from the JSON.
     */
    public RightBean(String orgEncodeSubArrayKey, String tname, String iconUrl, String gameCheckCount, String tenAbstract, String tid, int androidHotNew) {
        this.orgEncodeSubArrayKey = orgEncodeSubArrayKey;
        this.tname = tname;
        this.iconUrl = iconUrl;
        this.gameCheckCount = gameCheckCount;
        this.tenAbstract = tenAbstract;
        this.tid = tid;
        this.androidHotNew = androidHotNew;
    }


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
