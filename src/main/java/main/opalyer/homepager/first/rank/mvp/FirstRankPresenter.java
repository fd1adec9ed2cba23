/*
 * Runs the ranking screen's model calls off the main thread and hands their results to the
 * attached ImpFirstRankView. Each public method wraps one FirstRankModel call in an RxJava 1
 * chain: a just(...) emission whose value is ignored, a map that makes the network call on
 * Schedulers.io(), and a subscriber that runs on the Android main thread. RxJava 1 lets map emit
 * null, so the model's null results reach the subscriber, which then picks a view callback or an
 * error message. Every subscriber first checks the inherited isOnDestroy flag, so results that
 * arrive after teardown never touch the view.
 */
package main.opalyer.homepager.first.rank.mvp;

import com.google.gson.Gson;
import com.yzw.kk.R;

import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.homepager.first.rank.data.DFirstRankData;
import main.opalyer.homepager.first.rank.data.DPlayFinishStatus;
import main.opalyer.homepager.first.rank.data.DRankingPeakDate;
import main.opalyer.homepager.first.rank.data.DTopRankCircleData;
import main.opalyer.homepager.first.rank.data.DTopRankTagDatailData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FirstRankPresenter extends BasePresenter {

    /**
     * Created in the constructor and never reassigned in this class.
     */
    private FirstRankModel mModel;
    private String TAG = "FirstRankPresenter";

    public FirstRankPresenter() {
        mModel = new FirstRankModel();
    }

    /**
     * Only delegates to BasePresenter. Subscribers cast getMvpView() to ImpFirstRankView, so the
     * attached view has to implement that interface or the cast throws.
     */
    @Override
    public void attachView(IBaseView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * The emitted string only starts the chain; the request parameters come from the captured
     * final arguments.
     */
    public void getRankData(final int days, final int rankType, final int page, final int tid, final String yearWeek,final int choose){
            Observable.just("get_rank_info")
                    .map(new Func1<String, DResult<DFirstRankData>>() {
                        @Override
                        public DResult<DFirstRankData> call(String str) {

                            DResult<DFirstRankData> result = null;

                            if (mModel != null){
                                result = mModel.getRankData(days,rankType,page,tid,yearWeek,choose);

                                if (result != null){
                                    OLog.d(TAG,"get first rank data success!");
                                }else {
                                    OLog.d(TAG,"get first rank data failed!");
                                }
                            }

                            return result;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<DResult<DFirstRankData>>() {
                        @Override
                        public void call(DResult<DFirstRankData> result) {
                            if (isOnDestroy){
                                return;
                            }
                            // A null result, or any status other than 1 or 3, produces no view
                            // callback at all.
                            if (result != null){
                                // status 3: no more pages, status 1: success
                                if (result.getStatus() == 3){
                                    ((ImpFirstRankView)getMvpView()).onNoMoreLoad();
                                }else if (result.getStatus() == 1){
                                        // The payload is converted here rather than in the model,
                                        // by writing it to JSON and reading it back as
                                        // DFirstRankData. onLoadDataSuccess receives null if that
                                        // parse yields null.
                                        Gson gson = new Gson();
                                        String dataBean = gson.toJson(result.getData());
                                        DFirstRankData data = gson.fromJson(dataBean, DFirstRankData.class);

                                        if (data != null) {
                                            data.check();
                                        }

                                        ((ImpFirstRankView)getMvpView()).onLoadDataSuccess(data);
                                }
                            }
                        }
                    });
    }

    public void favGame(final String fav_type,final String gindex){
        Observable.just("")
                .map(new Func1<String, Integer>() {
                    @Override
                    public Integer call(String str) {

                        return mModel.favGame(fav_type,gindex);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer status) {

                        if (isOnDestroy){
                            return;
                        }

                        // FirstRankModel.favGame returns 0 when its request throws, and 0 passes
                        // this test. Only a negative status from the server shows the network
                        // error message.
                        if (status >= 0){
                            ((ImpFirstRankView)getMvpView()).onFavGameSuccess(status);
                        }
                        else{
                            getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                        }
                    }
                });
    }

    public void getRankingPeakDate(final String year,final String week){
        Observable.just("ranking_peak_date")
                .map(new Func1<String, DRankingPeakDate>() {
                    @Override
                    public DRankingPeakDate call(String str) {

                        return mModel != null ? mModel.getRankingPeakDate(year,week) : null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DRankingPeakDate>() {
                    @Override
                    public void call(DRankingPeakDate data) {

                        if (isOnDestroy){
                            return;
                        }

                        if (data != null){
                            ((ImpFirstRankView)getMvpView()).onGetRankingPeakDateSuccess(data);
                        }
                        else{
                            getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                        }
                    }
                });
    }

    public void getRankingPeakGindexInfo(final String gindex){
        Observable.just("ranking_peak_gindex_info")
                .map(new Func1<String, DTopRankTagDatailData>() {
                    @Override
                    public DTopRankTagDatailData call(String str) {

                        return mModel.getRankingPeakGindexInfo(gindex);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DTopRankTagDatailData>() {
                    @Override
                    public void call(DTopRankTagDatailData data) {

                        if (isOnDestroy){
                            return;
                        }

                        if (data != null){
                            ((ImpFirstRankView)getMvpView()).onGetRankingPeakGindexInfoSuccess(data);
                        }
                        else{
                            getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                        }
                    }
                });
    }

    public void getPlayFinishStatus(){
        Observable.just("")
                .map(new Func1<String, DPlayFinishStatus>() {
                    @Override
                    public DPlayFinishStatus call(String str) {

                        return mModel.getPlayFinishStatus();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DPlayFinishStatus>() {
                    @Override
                    public void call(DPlayFinishStatus status) {

                        if (isOnDestroy){
                            return;
                        }

                        // On failure, onGetPlayFinishStatusFail is called with status, which is
                        // always null in that branch.
                        if (status != null){
                            ((ImpFirstRankView)getMvpView()).onGetPlayFinishStatusSuccess(status);
                        }
                        else{
                            ((ImpFirstRankView)getMvpView()).onGetPlayFinishStatusFail(status);
                        }
                    }
                });
    }

    /**
     * gindexList is used inside the anonymous Func1 without being declared final, so it must stay
     * effectively final.
     */
    public void getPlayTimeList(List<String> gindexList){
        Observable.just("")
                .map(new Func1<String, List<String>>() {
                    @Override
                    public List<String> call(String str) {

                        return mModel.getPlayTimeList(gindexList);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> timeList) {

                        if (isOnDestroy){
                            return;
                        }

                        // The model returns an empty list on any failure, so an empty result is
                        // treated like a failure and produces neither a callback nor a message.
                        if (timeList != null && timeList.size() != 0){
                            ((ImpFirstRankView)getMvpView()).onGetPlayTimeListSuccess(timeList);
                        }
                    }
                });
    }

    public void getYearAndWeek(){
        Observable.just("")
                .map(new Func1<String, DTopRankCircleData>() {
                    @Override
                    public DTopRankCircleData call(String str) {

                        return mModel != null ? mModel.getYearAndWeek() : null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DTopRankCircleData>() {
                    @Override
                    public void call(DTopRankCircleData data) {

                        if (isOnDestroy){
                            return;
                        }

                        // A null result is dropped without telling the view.
                        if (data != null){
                            ((ImpFirstRankView)getMvpView()).onGetYearAndWeekSuccess(data);
                        }
                    }
                });
    }

}
