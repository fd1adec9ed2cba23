/*
 * Gson target for the author's other-games response: the game_list array is bound into mList and
 * count into count, with check() handing off to DataBase.
 */
package main.opalyer.business.detailspager.relationgames.relategame.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;
import main.opalyer.business.detailspager.detailnewinfo.data.RelateGamesBean;

public class RelatedAuthorList extends DataBase {

    @SerializedName("game_list")
    public List<RelateGamesBean> mList;

    @SerializedName("count")
    public int count;

    @Override
    public void check() {
        super.check();
    }
}
