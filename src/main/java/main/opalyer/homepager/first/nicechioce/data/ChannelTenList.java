/*
 * Gson-mapped wrapper exposing the cat_log array as a list of CataLogData; the list stays null
 * when the key is absent, since it has no initializer.
 */
package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class ChannelTenList extends DataBase {

    @SerializedName("cat_log")
    private List<CataLogData> catLog;

    public List<CataLogData> getCatLog() {
        return catLog;
    }

    public void setCatLog(List<CataLogData> catLog) {
        this.catLog = catLog;
    }
}
