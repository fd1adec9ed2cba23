/*
 * Holds two RankBean lists read by Gson, one from the key "own" and one from "rank".
 */
package main.opalyer.business.malevote.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class RankListData extends DataBase{

    @SerializedName("own")
    public List<RankBean> own;
    @SerializedName("rank")
    public List<RankBean> rank;
}
