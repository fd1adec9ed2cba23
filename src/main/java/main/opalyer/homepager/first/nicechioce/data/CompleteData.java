/*
 * Gson-mapped game list under game_list with an integer tid; the list starts empty, so a missing
 * key yields an empty list.
 */
package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

/* 完结数据 */
public class CompleteData extends DataBase {
    @SerializedName("game_list")
    public List<GameFData> gameList = new ArrayList<>();
    @SerializedName("tid")
    public int tid;
}
