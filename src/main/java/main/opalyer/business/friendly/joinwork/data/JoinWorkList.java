/*
 * Maps one work in the joined-works list from its JSON keys through Gson, including its tags as
 * JoinWorkTag items.
 */
package main.opalyer.business.friendly.joinwork.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JoinWorkList {

    /**
     * Flags such as this one and is_editor_love are kept as raw strings, and Gson leaves a missing
     * string null.
     */
    @SerializedName("is_complete")
    public String isComplete;
    @SerializedName("description")
    public String description;
    @SerializedName("author_uid")
    public String authorUid;
    /**
     * gindex is parsed as an int here, while JoinWorkTag keeps its gindex as a String. A missing
     * number reads as 0.
     */
    @SerializedName("gindex")
    public int gindex;
    @SerializedName("gname")
    public String gname;
    @SerializedName("real_thumb")
    public String realThumb;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("pub_time")
    public String pubTime;
    @SerializedName("is_editor_love")
    public String isEditorLove;
    @SerializedName("flower")
    public int flower;
    @SerializedName("release_word_sum")
    public int releaseWordSum;
    @SerializedName("fv_times")
    public int fvTimes;
    @SerializedName("star_times")
    public String starTimes;
    @SerializedName("game_tag_info")
    public List<JoinWorkTag> gameTagInfo;

}
