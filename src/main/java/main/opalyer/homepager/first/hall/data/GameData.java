/*
 * One game entry from a hall list, bound by Gson from the reply's snake_case keys. Flags such as
 * if_update and if_new are booleans, while counts, times and ids stay Strings. A key missing from
 * the JSON leaves false or null.
 */
package main.opalyer.homepager.first.hall.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class GameData extends DataBase
{
    @SerializedName("author_uname")
    public String authorUname;
    @SerializedName("if_update")
    public boolean ifUpdate;
    @SerializedName("if_fine")
    public boolean ifFine;
    @SerializedName("real_thumb")
    public String realThumb;
    @SerializedName("release_word_sum")
    public String releaseWordSum;
    @SerializedName("passed_time")
    public String passedTime;
    @SerializedName("check_level")
    public String checkLevel;
    @SerializedName("complete_flag")
    public String completeFlag;//连载标识：1、完结也是完美，0、连载也是完美
    /**
     * A separate boolean from the text complete_flag above; the two come from different keys, and
     * nothing here makes them agree.
     */
    @SerializedName("if_complate")
    public boolean ifComplate;
    @SerializedName("fv_times")
    public String fvTimes;
    @SerializedName("pub_time")
    public String pubTime;
    @SerializedName("gname")
    public String gname;
    @SerializedName("gindex")
    public String gindex;
    @SerializedName("f_release_time")
    public String fReleaseTime;
    @SerializedName("classic_flag")
    public String classicFlag;
    @SerializedName("flower")
    public String flower;
    @SerializedName("if_classic")
    public boolean ifClassic;
    @SerializedName("author_uid")
    public String authorUid;
    @SerializedName("if_new")
    public boolean ifNew;

}
