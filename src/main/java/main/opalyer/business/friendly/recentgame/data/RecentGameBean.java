/*
 * Gson target for the recent-games response, whose "game" array fills the entry list.
 */
package main.opalyer.business.friendly.recentgame.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class RecentGameBean extends DataBase {
    @SerializedName("game")
    public List<RecentGameEntry > mEntryList;



}
