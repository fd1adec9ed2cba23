/*
 * Gson-mapped holder for an id, name, template id and template type, each starting as "" so absent
 * keys read as an empty string instead of null.
 */
package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class EditorTidData extends DataBase {

    /**
     * l_tid : 5
     * l_tname : 最新
     * tpl_id :
     * tpl_type :
     */

    @SerializedName("l_tid")
    public String lTid = "";
    @SerializedName("l_tname")
    public String lTname = "";
    @SerializedName("tpl_id")
    public String tplId = "";
    @SerializedName("tpl_type")
    public String tplType = "";
}
