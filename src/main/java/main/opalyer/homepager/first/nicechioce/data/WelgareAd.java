/*
 * Gson-mapped block with an ad URL, title, message, image URL and a game list from game_list; the
 * strings stay null when absent, while the list defaults to empty.
 */
package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

public class WelgareAd extends DataBase {

    @SerializedName("adurl")
    public String adUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("message")
    public String message;
    @SerializedName("imgurl")
    public String imgUrl;
    @SerializedName("game_list")
    public List<GameFData> welgareList = new ArrayList<>();

}
