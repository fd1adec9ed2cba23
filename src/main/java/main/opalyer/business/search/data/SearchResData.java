/*
 * Gson model for a full search reply, pairing the total from "count" with the "games" array parsed
 * as GamesData entries.
 */
package main.opalyer.business.search.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * 所有游戏搜索结果
 * 搜索总数  count
 */

public class SearchResData extends DataBase {
    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
    @SerializedName("count")
    public int count;

    @SerializedName("games")
    public List<GamesData> games;
}
