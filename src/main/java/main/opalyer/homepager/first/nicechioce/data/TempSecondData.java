/*
 * Gson-mapped holder for classic, complete, orange_shop and a_ad data, plus a recommend message,
 * title and game list. The first four keys match NiceChoiceData fields.
 */
package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

public class TempSecondData extends DataBase {
    @SerializedName("classic")
    public ClassicData classicData = new ClassicData();
    @SerializedName("complete")
    public ClassicData completeData = new ClassicData();
    @SerializedName("orange_shop")
    public OrangeShopData orangeShop = new OrangeShopData();
    @SerializedName("a_ad")
    public List<SAdData> aAd = new ArrayList<>();
    /**
     * NiceChoiceData has no field under these recommend keys, though ClassicData holds
     * recommendMessage and recommendTitle.
     */
    @SerializedName("recommend_message")
    public String recommendMessage = "";
    @SerializedName("recommend_title")
    public String recommendTitle = "";
    @SerializedName("recommend_game_list")
    public List<GameFData> recommendGameList = new ArrayList<>();


}
