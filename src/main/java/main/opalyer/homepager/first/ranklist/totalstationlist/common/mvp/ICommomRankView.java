/*
 * Callbacks that CommonPresenter invokes on the main thread. laodfinish carries either game rows
 * or role rows, with isGame telling which list is filled, isLoad carrying the refresh flag and
 * isNoData the end-of-list flag. The other methods handle the loading dialog, messages and the fav
 * and year-week results.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common.mvp;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.homepager.first.rank.data.DTopRankCircleData;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.data.RankGameData;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.data.RoleData;

public interface ICommomRankView extends IBaseView {
    void laodfinish(List<RankGameData> rankGameData, List<RoleData> roleData, boolean isGame, boolean isLoad, boolean isNoData);
    void showLoadingDialog();
    void cancelLoadingDialog();
    void showMsg(String msg);
    void onFavGameSuccess(int result, int gindex);
    void onGetYearAndWeekSuccess(DTopRankCircleData dTopRankCircleData);
}
