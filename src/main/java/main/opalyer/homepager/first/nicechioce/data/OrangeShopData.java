/*
 * Gson-mapped block of a message string and a game list from game_list, both starting as empty
 * values.
 */
package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

public class OrangeShopData extends DataBase {
    @SerializedName("message")
    public String message = "";
    @SerializedName("game_list")
    public List<GameFData> orangeShopList = new ArrayList<>();


}
