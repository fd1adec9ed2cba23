/*
 * Holds a related-games block that Gson fills from JSON using the key in each @SerializedName. It
 * has a flag, a link, and two lists of RelateGamesBean, each with its own count field. Counts and
 * lists are read and set separately, so nothing here keeps a count equal to its list's size.
 */
package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class DetailRelateData extends DataBase {

    @SerializedName("is_studio")
    private int isStudio;
    @SerializedName("link")
    private String link;
    @SerializedName("other_game_count")
    private int otherGameCount;
    @SerializedName("other_game_list")
    private List<RelateGamesBean> otherGameList;
    @SerializedName("relate_games")
    private List<RelateGamesBean> relateGames;
    @SerializedName("relate_games_count")
    private int relateGamesCount;

    public String getLink() {
        return link;
    }

    public int getOtherGameCount() {
        return otherGameCount;
    }

    public List<RelateGamesBean> getOtherGameList() {
        return otherGameList;
    }

    public List<RelateGamesBean> getRelateGames() {
        return relateGames;
    }

    public int getRelateGamesCount() {
        return relateGamesCount;
    }

    /**
     * Returns the raw int despite the is- prefix, so callers must compare the number themselves;
     * setStudio writes the same field.
     */
    public int isStudio() {
        return isStudio;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOtherGameCount(int otherGameCount) {
        this.otherGameCount = otherGameCount;
    }

    public void setOtherGameList(List<RelateGamesBean> otherGameList) {
        this.otherGameList = otherGameList;
    }

    public void setRelateGames(List<RelateGamesBean> relateGames) {
        this.relateGames = relateGames;
    }

    public void setRelateGamesCount(int relateGamesCount) {
        this.relateGamesCount = relateGamesCount;
    }

    public void setStudio(int studio) {
        isStudio = studio;
    }

}
