/*
 * Gson model for one entry of the "other" array. It carries a subset of LeftBean's fields: the int
 * flag, the check count, the id and the name. Icon, abstract and key fields are absent. check and
 * displayAll only defer to DataBase.
 */
package main.opalyer.homepager.guide.simplechannel.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class OtherBean extends DataBase {
    /**
     * Stays 0 when the key is absent, the same as in LeftBean.
     */
    @SerializedName("android_hot_new")
    private int androidHotNew;
    @SerializedName("game_check_count")
    private String gameCheckCount;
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

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }
}
