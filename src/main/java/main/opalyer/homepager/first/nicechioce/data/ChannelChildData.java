/*
 * Gson-mapped payload holding two game lists, read from the all and editor_fav keys, each paired
 * with its own integer over flag.
 */
package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

//频道子类数据（全部/编辑推荐）
public class ChannelChildData {
    //封装全部（全部）或者（编辑推荐）游戏的集合
    @SerializedName("all")
    public List<GameFData> allGameFDatas = new ArrayList<>();
    /**
     * Both lists start empty, so a response missing either key still yields a list rather than
     * null.
     */
    @SerializedName("editor_fav")
    public List<GameFData> editorGameFDatas = new ArrayList<>();

    @SerializedName("editor_over_flag")
    public int editorOverFlag;
    @SerializedName("all_over_flag")
    public int allOverFlag;
}
