/*
 * Gson model of one game entry, with each field filled from the JSON key named in its
 * SerializedName annotation and exposed through plain getters and setters. ClassicalGameAdapter
 * reads gindex and gname for the click callback and title, and authorUname, flower, releaseWordSum
 * and realThumb for the row text and image; the adapter reads no other fields. check and
 * displayAll only defer to DataBase.
 */
package main.opalyer.business.classicalgame.fragment.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class GamesBean extends DataBase {

    /**
     * Handed back through ClassicalGameEvent.onItemClick together with gname when the row is
     * tapped.
     */
    @SerializedName("gindex")
    private String gindex;
    @SerializedName("gname")
    private String gname;
    @SerializedName("author_uid")
    private String authorUid;
    @SerializedName("author_uname")
    private String authorUname;
    @SerializedName("check_level")
    private String checkLevel;
    /**
     * The int fields stay 0 when their key is missing from the JSON, so a missing flower or
     * release_word_sum count is passed on as 0 to the row text.
     */
    @SerializedName("classic_flag")
    private int classicFlag;
    @SerializedName("flower")
    private int flower;
    /**
     * Null when absent, in which case the adapter clears the row's image instead of loading one.
     */
    @SerializedName("real_thumb")
    private String realThumb;
    @SerializedName("release_word_sum")
    private int releaseWordSum;
    @SerializedName("fv_times")
    private String fvTimes;
    @SerializedName("level_id")
    private String levelId;
    @SerializedName("play_times")
    private int playTimes;
    @SerializedName("show_sort")
    private String showSort;
    @SerializedName("uname")
    private String uname;


    public void setGindex(String gindex) {
        this.gindex = gindex;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGindex() {
        return gindex;
    }

    public String getGname() {
        return gname;
    }

    public String getAuthorUid() {
        return authorUid;
    }

    public void setAuthorUid(String authorUid) {
        this.authorUid = authorUid;
    }

    public String getAuthorUname() {
        return authorUname;
    }

    public void setAuthorUname(String authorUname) {
        this.authorUname = authorUname;
    }

    public String getCheckLevel() {
        return checkLevel;
    }

    public void setCheckLevel(String checkLevel) {
        this.checkLevel = checkLevel;
    }

    public int getClassicFlag() {
        return classicFlag;
    }

    public void setClassicFlag(int classicFlag) {
        this.classicFlag = classicFlag;
    }

    public int getFlower() {
        return flower;
    }

    public void setFlower(int flower) {
        this.flower = flower;
    }

    public String getRealThumb() {
        return realThumb;
    }

    public void setRealThumb(String realThumb) {
        this.realThumb = realThumb;
    }

    public int getReleaseWordSum() {
        return releaseWordSum;
    }

    public void setReleaseWordSum(int releaseWordSum) {
        this.releaseWordSum = releaseWordSum;
    }

    public String getFvTimes() {
        return fvTimes;
    }

    public void setFvTimes(String fvTimes) {
        this.fvTimes = fvTimes;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public String getShowSort() {
        return showSort;
    }

    public void setShowSort(String showSort) {
        this.showSort = showSort;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    /**
     * Adds no checks of its own beyond DataBase.check.
     */
    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
