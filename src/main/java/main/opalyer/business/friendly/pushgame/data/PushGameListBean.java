/*
 * One game entry in a pushed-games page, filled by Gson from the JSON key named in each
 * annotation. Every value, including counts, times and flags, is kept as a String just as it was
 * read, so callers must parse numbers themselves.
 */
package main.opalyer.business.friendly.pushgame.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class PushGameListBean extends DataBase {

    @SerializedName("author_uid")
    public String authorUid;

    @SerializedName("create_time")
    public String createTime;

    @SerializedName("description")
    public String description;

    @SerializedName("flower")
    public String flower;

    @SerializedName("fv_times")
    public String fvTimes;

    @SerializedName("gindex")
    public String gindex;

    @SerializedName("gname")
    public String gname;

    @SerializedName("is_complete")
    public String isComplete;

    @SerializedName("is_editor_love")
    public String isEditorLove;

    /**
     * Tags attached to this game, each mapped to PushGameTagBean; the field stays null when the
     * response omits the key.
     */
    @SerializedName("game_tag_info")
    public List<PushGameTagBean> mTagList;

    @SerializedName("pub_time")
    public String pubTime;

    @SerializedName("real_thumb")
    public String realThumb;

    @SerializedName("release_word_sum")
    public String releaseWordSum;

    @SerializedName("star_times")
    public String starTimes;

}
