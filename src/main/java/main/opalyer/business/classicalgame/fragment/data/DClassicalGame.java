/*
 * Holds one page of the classic-game response as parsed by Gson: the total count and the games
 * list that ClassicalGameAdapter.setClassicalGameList appends; check and displayAll only defer to
 * DataBase.
 */
package main.opalyer.business.classicalgame.fragment.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class DClassicalGame extends DataBase {

    @SerializedName("count")
    private int count;
    /**
     * Null when the response has no games key; the adapter ignores a null list.
     */
    @SerializedName("games")
    private List<GamesBean> games;

    public void setCount(int count) {
        this.count = count;
    }

    public void setGames(List<GamesBean> games) {
        this.games = games;
    }

    public int getCount() {
        return count;
    }

    public List<GamesBean> getGames() {
        return games;
    }

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
