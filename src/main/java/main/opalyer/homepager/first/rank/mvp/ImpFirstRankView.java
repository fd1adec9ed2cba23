/*
 * Lists the callbacks that FirstRankPresenter makes on the main thread after it casts its attached
 * view to this type. Each request has a success callback. onNoMoreLoad signals a rank page with
 * status 3, and onGetPlayFinishStatusFail is always handed null.
 */
package main.opalyer.homepager.first.rank.mvp;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.homepager.first.rank.data.DFirstRankData;
import main.opalyer.homepager.first.rank.data.DPlayFinishStatus;
import main.opalyer.homepager.first.rank.data.DRankingPeakDate;
import main.opalyer.homepager.first.rank.data.DTopRankCircleData;
import main.opalyer.homepager.first.rank.data.DTopRankTagDatailData;

public interface ImpFirstRankView extends IBaseView {
    void onLoadDataSuccess(DFirstRankData data);
    void loadData();
    void onNoMoreLoad();
    void onFavGameSuccess(int status);
    void onGetRankingPeakDateSuccess(DRankingPeakDate data);
    void onGetRankingPeakGindexInfoSuccess(DTopRankTagDatailData data);
    void onGetPlayFinishStatusSuccess(DPlayFinishStatus data);
    void onGetPlayFinishStatusFail(DPlayFinishStatus data);
    void onGetPlayTimeListSuccess(List<String> timeList);
    void onGetYearAndWeekSuccess(DTopRankCircleData data);
}
