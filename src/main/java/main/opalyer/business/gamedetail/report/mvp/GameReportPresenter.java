/*
 * Runs each model request on an RxJava io thread and passes the outcome to GameReportActivity on
 * the main thread. Every public method wraps one blocking model call in
 * Observable.just("").map(...) and uses subscribeOn and observeOn to switch threads. In the
 * subscriber the result is dropped if detachView has set isOnDestroy or no view is attached. A
 * null result goes to the view's failure callback, and badge data also tells a missing list apart
 * from an empty one.
 */
package main.opalyer.business.gamedetail.report.mvp;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import main.opalyer.business.gamedetail.record.data.DubUserGroupData;
import main.opalyer.business.gamedetail.report.data.GameReportListData;
import main.opalyer.business.gamedetail.report.ui.GameReportActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GameReportPresenter extends BasePresenter<GameReportActivity>
{
    /**
     * Assigned once here and never reassigned in this class, so the null checks inside the map
     * functions always pass.
     */
    private IGameReportModel mModel = new GameReportModel();

    public GameReportPresenter()
    {
    }

    @Override
    public void attachView(GameReportActivity mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Set after the base detach, so any request still in flight finds it true and drops its
        // result instead of calling into a released view.
        isOnDestroy = true;
    }

    public void getBadgeList(final String gindex)
    {
        // just("") only supplies one item to trigger map, and its value is ignored. The network
        // call runs inside map, on the io thread chosen by subscribeOn.
        Observable.just("").map(new Func1<String, GameSynopsisBadge>() {
            @Override
            public GameSynopsisBadge call(String s) {
                GameSynopsisBadge gameSynopsisBadge = null;
                if(mModel != null)
                {
                    gameSynopsisBadge = mModel.getBadgeList(gindex);
                }
                return gameSynopsisBadge;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GameSynopsisBadge>() {
                    @Override
                    public void call(GameSynopsisBadge gameSynopsisBadge) {
                        // The result is checked here, on the main thread, because the io work may
                        // finish after the activity has been torn down.
                        if(isOnDestroy)
                            return ;
                        if(getMvpView() != null )
                        {
                            // Worked case: a null response or a null badgeList shows the
                            // network-abnormal text, a list of size 0 shows the no-more-data text,
                            // and a list of 3 badges reaches getGameBadgeDataSuccess.
                            if(gameSynopsisBadge == null || gameSynopsisBadge.badgeList == null)
                            {
                                getMvpView().getGameBadgeDataFail(OrgUtils.getString(R.string.network_abnormal));
                            }
                            else
                            {
                                if(gameSynopsisBadge.badgeList.size() == 0)
                                {
                                    getMvpView().getGameBadgeDataFail(OrgUtils.getString(R.string.no_more_data));
                                }
                                else
                                {
                                    getMvpView().getGameBadgeDataSuccess(gameSynopsisBadge);
                                }
                            }
                        }
                    }
                });
    }

    public void  getDubList(final String gindex)
    {
        Observable.just("").map(new Func1<String, DubUserGroupData>() {
            @Override
            public DubUserGroupData call(String s) {
                if(mModel != null)
                {
                    return mModel.getDubList(gindex);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DubUserGroupData>() {
                    @Override
                    public void call(DubUserGroupData dubUserGroupData) {
                        if(isOnDestroy)
                            return ;
                        if(getMvpView() != null)
                        {
                            // There is no emptiness check here, so a parsed object with no entries
                            // still counts as success, unlike the badge path.
                            if(dubUserGroupData != null)
                            {
                                getMvpView().onGetUserGroupListSuccess(dubUserGroupData);
                            }
                            else
                            {
                                getMvpView().onGetUserGroupListFail();
                            }
                        }
                    }
                });
    }

    public void getGameReportList()
    {
        Observable.just("").map(new Func1<String, GameReportListData>() {
            @Override
            public GameReportListData call(String s) {

                if(mModel != null)
                {
                    return mModel.getGameReportList();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GameReportListData>() {
                    @Override
                    public void call(GameReportListData gameReportListData) {

                        if(isOnDestroy)
                            return ;
                        if(getMvpView() != null)
                        {
                            // Only null counts as failure, whether it comes from a failed request,
                            // an exception or a missing model.
                            if(gameReportListData != null)
                            {
                                getMvpView().onGetGameReportListSuccess(gameReportListData);
                            }
                            else
                            {
                                getMvpView().onGetGameReportListFail();
                            }
                        }
                    }
                });
    }
}
