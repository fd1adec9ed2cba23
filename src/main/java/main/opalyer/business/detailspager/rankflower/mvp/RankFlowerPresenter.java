/*
 * Runs the flower-rank model's blocking calls on the RxJava io scheduler and hands their results
 * back on the Android main thread to the attached RankFlowerRevisionPager. Each public method
 * wraps one model call in Observable.just("").map, where the empty string only triggers the work.
 * Results reach the view only while isOnDestroy is false and a view is attached, so attachView
 * must come before any request.
 */
package main.opalyer.business.detailspager.rankflower.mvp;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.detailspager.rankflower.RankFlowerRevisionPager;
import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerRankBean;
import main.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RankFlowerPresenter extends BasePresenter<RankFlowerRevisionPager> {
    /**
     * One model instance serves all three requests; RankFlowerModel keeps no fields, so sharing it
     * carries no state between calls.
     */
    private RankFlowerModel mModel = new RankFlowerModel();

    @Override
    public void attachView(RankFlowerRevisionPager mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public RankFlowerRevisionPager getMvpView() {
        return super.getMvpView();
    }

    /**
     * Shows the user's own rank only when it is above zero, so the model's -1 failure value and a
     * zero rank both leave the view untouched.
     */
    public void getOwnRank(final int gindex) {
        Observable.just("")
                .map(new Func1<String, Integer>() {
                    @Override
                    public Integer call(String s) {
                        if (mModel != null) {
                            return mModel.getOwnRank(gindex);
                        }
                        return -1;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // The isOnDestroy check stops a late response from reaching a view whose
                        // presenter has been destroyed.
                        if (!isOnDestroy && getMvpView() != null && integer > 0) {
                            getMvpView().onGetOwnRank(integer);
                        }
                    }
                });
    }

    /**
     * Maps the model's three outcomes onto the view: null calls showFaultTolerant(true) with the
     * network-abnormal message; an empty list calls showFaultTolerant(false); otherwise type 0
     * goes to onGetTotalData and any other type to onGetWeekData.
     */
    public void getRankData(final int gindex, final String authoruid, final int type) {
        Observable.just("")
                .map(new Func1<String, List<FlowerRankBean>>() {
                    @Override
                    public List<FlowerRankBean> call(String s) {
                        if (mModel != null) {
                            return mModel.getRankData(gindex, authoruid, type);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<FlowerRankBean>>() {
                    @Override
                    public void call(List<FlowerRankBean> mList) {
                        if (!isOnDestroy && getMvpView() != null) {
                            if (mList != null) {
                                if (!mList.isEmpty()) {
                                    if (type == 0) {
                                        getMvpView().onGetTotalData(mList);
                                    } else {
                                        getMvpView().onGetWeekData(mList);
                                    }
                                } else {
                                    getMvpView().showFaultTolerant(false);
                                }
                            } else {
                                getMvpView().showFaultTolerant(true);
                                getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                            }
                        }
                    }
                });
    }

    /**
     * Same three-way handling as getRankData, except a null result calls showFaultTolerant(true)
     * without a message.
     */
    public void getVisitorData(final int gindex) {
        Observable.just("")
                .map(new Func1<String, List<VisitorBean>>() {
                    @Override
                    public List<VisitorBean> call(String s) {
                        if (mModel != null) {
                            return mModel.getVisitorData(gindex);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<VisitorBean>>() {
                    @Override
                    public void call(List<VisitorBean> list) {

                        if (!isOnDestroy && getMvpView() != null) {
                            if (list != null) {
                                if (!list.isEmpty()) {
                                    getMvpView().onGetVisitorData(list);
                                } else {
                                    getMvpView().showFaultTolerant(false);
                                }
                            } else {
                                getMvpView().showFaultTolerant(true);
                            }
                        }
                    }
                });
    }

}
