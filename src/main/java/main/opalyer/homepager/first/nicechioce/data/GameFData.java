/*
 * Game record mapped by Gson from keys such as gindex, gname and real_thumb, plus the flag fields
 * listed below. Two GameFData objects are equal whenever their gindex strings match, whatever
 * their other fields hold, so List contains, indexOf and remove match records by gindex.
 */
package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class GameFData extends DataBase {
    @SerializedName("gindex")
    public String gindex = "";
    @SerializedName("gname")
    public String gName = "";

    @SerializedName("real_thumb")
    public String realThumb = "";
    @SerializedName("author_uid")
    public String authorUid = "";
    @SerializedName("author_uname")
    public String authorUname = "";
    @SerializedName("release_word_sum")
    public String releaseWordSum = "";
    /*下列字段是精品需要的字段*/
    //时间轴数据

    public String timeLine = "";
    //是否完结的游戏
    @SerializedName("complete_flag")
    public String completeFlag;
    //是否是精品游戏
    @SerializedName("if_classic")
    public boolean ifClassic;
    @SerializedName("if_fine")
    public boolean ifFine;
    @SerializedName("if_new")
    public boolean ifNew;
    @SerializedName("if_complate")
    public boolean ifComplate;
    @SerializedName("if_update")
    public boolean ifUpdate;
    @SerializedName("free_flag")
    public boolean freeFlag;


    public GameFData() {
    }

    /**
     * Sets the three given fields, fixed author uid, author name and word count strings,
     * completeFlag "0", and every boolean flag false.
     */
    public GameFData(String gindex, String game, String real_thumb) {
        this.gindex = gindex;
        gName = game;
        realThumb = real_thumb;
        authorUid = "10000000";
        authorUname = "示例作者";
        releaseWordSum = "29.1万";

        completeFlag = "0";
        ifClassic = false;
        ifFine = false;
        ifNew = false;
        ifComplate = false;
        ifUpdate = false;
        freeFlag = false;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GameFData)) {
            return false;
        }
        GameFData data = (GameFData) obj;
        // Only gindex is compared, e.g. two records with gindex "12" but different names are
        // equal.
        return gindex.equals(data.gindex);
    }
}
