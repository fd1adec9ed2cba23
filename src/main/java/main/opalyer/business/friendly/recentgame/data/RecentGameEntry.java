/*
 * One recently played game as Gson reads it from the response. Each JSON snake_case key maps to a
 * camelCase field, and every value, counts included, is kept as a String. The adapter writes these
 * strings straight into its text views, and gindex identifies the game when a row is clicked.
 */
package main.opalyer.business.friendly.recentgame.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class RecentGameEntry  extends DataBase
{
    @SerializedName("author_uid")
    public String authorUid;
    @SerializedName("gindex")
    public String gindex;
    @SerializedName("flower_title")
    public String flowerTitle;
    @SerializedName("real_thumb")
    public String realThumb;
    @SerializedName("author_uname")
    public String authorUname;
    @SerializedName("release_word_sum")
    public String releaseWordSum;
    @SerializedName("fv_times")
    public String fvTimes;
    @SerializedName("flower")
    public String flower;
    @SerializedName("fv_times_title")
    public String fvTimesTitle;
    @SerializedName("gname")
    public String gname;


}
