/*
 * Gson model for suggestion search: the "games" array becomes entries of the nested GamesData,
 * each holding gindex, gname and org_encode_sub_array_key as strings.
 */
package main.opalyer.business.search.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * 联想搜索
 */

public class ThinkSearch extends DataBase {

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    /**
     * This nested GamesData shadows the package-level GamesData inside this class, so the games
     * list here holds these three-field entries, not full game records.
     */
    public static class GamesData extends DataBase{
        @Override
        public void check() {
            super.check();
        }

        @Override
        protected void displayAll() {
            super.displayAll();
        }
        @SerializedName("gindex")
        public String gindex;
        @SerializedName("gname")
        public String gname;
        @SerializedName("org_encode_sub_array_key")
        public String orgEncodeSubArrayKey;
    }

    @SerializedName("games")
    public List<GamesData>games;
}
