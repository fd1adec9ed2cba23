/*
 * Callbacks through which the flower-rank screen receives results: the user's own rank, the
 * all-time and weekly ranking lists, and the visitor list, alongside the base view's messaging.
 */
package main.opalyer.business.detailspager.rankflower.mvp;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerRankBean;
import main.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

public interface IRankFlowerView extends IBaseView {
    void onGetOwnRank(int count);

    void onGetTotalData(List<FlowerRankBean> mList);

    void onGetWeekData(List<FlowerRankBean> mList);

    void onGetVisitorData(List<VisitorBean> list);
}
