/*
 * Gson-mapped page of pushed games: a total count plus the list of game entries from the response.
 */
package main.opalyer.business.friendly.pushgame.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class PushGameBean extends DataBase {

    @SerializedName("count")
    public int count;

    @SerializedName("games")
    public List<PushGameListBean> mPushGames;

}
