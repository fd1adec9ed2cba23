/*
 * Gson model of a page of games: the "games" array mapped to InvestGameData plus an "is_end" flag.
 * Keys missing from the JSON leave these fields null or false.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvestGameListData {
    @SerializedName("games")
    public List<InvestGameData> games;

    @SerializedName("is_end")
    public boolean isEnd;

    public List<InvestGameData> getGames() {
        return games;
    }

    public void setGames(List<InvestGameData> games) {
        this.games = games;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }
}
