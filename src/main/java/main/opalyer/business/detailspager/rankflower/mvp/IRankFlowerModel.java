/*
 * Contract for fetching a game's flower-rank data: the user's own rank, a ranking list chosen by
 * type, and the visitor list.
 */
package main.opalyer.business.detailspager.rankflower.mvp;

import java.util.List;

import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerRankBean;
import main.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

public interface IRankFlowerModel {
    int getOwnRank(int gindex);

    List<FlowerRankBean> getRankData(int gindex, String authorUid, int type);

    List<VisitorBean> getVisitorData(int gindex);

}
