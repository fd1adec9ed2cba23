/*
 * Carries four integer counters that Gson fills from the at_count, count, max_level and
 * notice_count keys, each staying 0 when its key is missing. Access goes through plain getters and
 * setters, and the check and displayAll overrides only call DataBase's versions, adding no
 * validation.
 */
package main.opalyer.homepager.self.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class DNewInfo extends DataBase {

    @SerializedName("at_count")
    private int atCount;
    @SerializedName("count")
    private int count;
    @SerializedName("max_level")
    private int maxLevel;
    @SerializedName("notice_count")
    private int noticeCount;

    /**
     * No-argument constructor lets Gson build an instance before it fills the fields.
     */
    public DNewInfo() {
    }

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    public int getAtCount() {
        return atCount;
    }

    public int getCount() {
        return count;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setAtCount(int atCount) {
        this.atCount = atCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }
}
