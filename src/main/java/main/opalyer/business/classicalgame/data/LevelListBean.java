package main.opalyer.business.classicalgame.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * One level of the classic catalogue (an entry of level_list): its id and the tab name.
 */
public class LevelListBean extends DataBase {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
