/*
 * Gson target for the related-games response, binding code, count and the list array; its items
 * share RelateGamesBean with the author response, which uses the key game_list instead.
 */
package main.opalyer.business.detailspager.relationgames.relategame.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;
import main.opalyer.business.detailspager.detailnewinfo.data.RelateGamesBean;

public class RelatedGameList extends DataBase {


    @SerializedName("code")
    public int code;

    @SerializedName("count")
    public int count;

    @SerializedName("list")
    public List<RelateGamesBean> mList;

    @Override
    public void check() {
        super.check();
    }
}
