/*
 * View callback that receives a fetched page's fine list, which may be null; errors arrive through
 * showMsg instead.
 */
package main.opalyer.business.recommendgame.mvp;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.recommendgame.data.DCatalogGames;

public interface IRecommendGameView extends IBaseView {
    void onGetCatalogGamesSuccess(List<DCatalogGames.ListBean.FineBean> fineBeanList);
}
