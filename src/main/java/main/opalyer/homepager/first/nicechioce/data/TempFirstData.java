/*
 * Gson-mapped set of fields whose keys, editor_tid, s_ad, tags, welfare_ad, editor_fav,
 * editor_complete and cat_log, line up with NiceChoiceData fields. The differences are that
 * NiceChoiceData keys its ad list s_id and names its catalog list cataLogDataList.
 */
package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

public class TempFirstData extends DataBase {

    /**
     * editorTid has no initializer, so it stays null when editor_tid is absent, unlike the other
     * fields here.
     */
    @SerializedName("editor_tid")
    public EditorTidData editorTid;
    @SerializedName("s_ad")
    public List<SAdData> sAd = new ArrayList<>();
    @SerializedName("tags")
    public List<TagData> tags = new ArrayList<>();
    @SerializedName("welfare_ad")
    public WelgareAd welgareAd = new WelgareAd();
    @SerializedName("editor_fav")
    public List<GameFData> editorFav = new ArrayList<>();
    @SerializedName("editor_complete")
    public List<GameFData> editorComplete = new ArrayList<>();
    @SerializedName("cat_log")
    public List<CataLogData> catLog = new ArrayList<>();

}
