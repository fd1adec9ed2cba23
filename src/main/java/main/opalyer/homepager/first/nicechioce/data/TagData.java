/*
 * Gson-mapped tag with id, name, tag URL, template id, template type and a color string, each
 * defaulting to "".
 */
package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class TagData extends DataBase {

    @SerializedName("l_tid")
    public String lTid = "";
    @SerializedName("l_tname")
    public String lname = "";
    @SerializedName("tag_url")
    public String tagUrl = "";
    @SerializedName("tpl_id")
    public String tplId = "";
    @SerializedName("tpl_type")
    public String tplType = "";
    /**
     * The JSON key is color, while the field is named colorUrl.
     */
    @SerializedName("color")
    public String colorUrl = "";
}
