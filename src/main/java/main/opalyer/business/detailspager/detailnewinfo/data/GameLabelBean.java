package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

import org.json.JSONObject;

/**
 * One tag (channel) of a game: tid is the channel id, tname its name.
 */
public class GameLabelBean extends DataBase {
    @SerializedName("tid")
    public String tid;
    @SerializedName("tname")
    public String tname;

    /**
     * Absent keys give "".
     */
    public GameLabelBean(JSONObject json) {
        tid = json.optString("tid");
        tname = json.optString("tname");
    }
}
