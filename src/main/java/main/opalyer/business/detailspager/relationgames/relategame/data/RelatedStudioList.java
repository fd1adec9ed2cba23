package main.opalyer.business.detailspager.relationgames.relategame.data;

import java.util.List;

import main.opalyer.Data.DataBase;
import main.opalyer.business.detailspager.detailnewinfo.data.RelateGamesBean;

/**
 * The related games of one author, gathered from the related-game list: the author (aName, aUid),
 * the author's games (mList) and how many there are (count).
 */
public class RelatedStudioList extends DataBase {
    public int count;
    public String aName;
    public String aUid;
    public List<RelateGamesBean> mList;

    public RelatedStudioList(int count, String aName, String aUid, List<RelateGamesBean> mList) {
        this.count = count;
        this.aName = aName;
        this.aUid = aUid;
        this.mList = mList;
    }
}
