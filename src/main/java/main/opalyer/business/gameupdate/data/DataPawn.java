package main.opalyer.business.gameupdate.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * The download qualities of a game version (action=get_game_quality): quality_oph / quality_opl
 * are "1" when the high / low quality package exists, high_size / low_size their sizes in bytes.
 * All are text, as the callers compare and parse them; "0" when absent.
 */
public class DataPawn extends DataBase {
    @SerializedName("quality_oph")
    public String quality_oph = "0";
    @SerializedName("quality_opl")
    public String quality_opl = "0";
    @SerializedName("high_size")
    public String high_size = "0";
    @SerializedName("low_size")
    public String low_size = "0";
}
