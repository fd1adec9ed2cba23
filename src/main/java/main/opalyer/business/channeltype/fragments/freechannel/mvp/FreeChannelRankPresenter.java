/*
 * Runs the three model calls off the main thread and delivers their results to the attached
 * IFreeChannelRankView on the Android main thread. Each method wraps one model call in
 * Observable.just(""), runs the map on a new thread and observes on the main thread. A non-null
 * result goes to the matching Sucess callback and null goes to the Fail callback. detachView sets
 * isOnDestroy, so results that arrive after detaching are dropped.
 */
package main.opalyer.business.channeltype.fragments.freechannel.mvp;

import java.util.List;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.channeltype.data.TagBean;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.data.ResGameData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FreeChannelRankPresenter extends BasePresenter<IFreeChannelRankView> {
    private IFreeChannelRankModel mModel;
    public FreeChannelRankPresenter(){
        // Each presenter creates its own model, which performs the network requests.
        mModel = new FreeChannelRankModel();
    }
    @Override
    public void detachView() {
        super.detachView();
        // Set after super.detachView; every subscriber tests this flag first, so a request still
        // running at detach time has its result thrown away.
        isOnDestroy = true;
    }

    public void getChannelDataInfo(final int titleType, final String choseType, final String rankType, final int page, final String tid) {
        // just("") only supplies a trigger value; the real work happens in map on the thread
        // chosen by subscribeOn.
        Observable.just("")
                .map(new Func1<String, ResGameData>() {
                    @Override
                    public ResGameData call(String s) {
                        if (mModel != null) {
                            return mModel.getChannelDataInfo(titleType,choseType,rankType,page,tid);
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResGameData>() {
                    @Override
                    public void call(ResGameData data) {
                        // Runs on the main thread; a detached presenter or a null getMvpView()
                        // skips delivery entirely.
                        if (isOnDestroy) return;
                        if (getMvpView() != null) {
                            // A null from the model stands for any request, network or parse
                            // failure, and no separate error callback exists.
                            if (data != null) {
                                getMvpView().onChannelDataInfoSucess(data);
                            } else {
                                getMvpView().onChannelDataInfoFail();
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as getChannelDataInfo but against the newer rank endpoint; both methods report to
     * the same two callbacks, so the view cannot tell which request answered.
     */
    public void getChannelDataInfoNew(final int rankID,final String type, final String tid, final int page) {
        Observable.just("")
                .map(new Func1<String, ResGameData>() {
                    @Override
                    public ResGameData call(String s) {
                        if (mModel != null) {
                            return mModel.getChannelDataInfoNew(rankID,type,tid,page);
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResGameData>() {
                    @Override
                    public void call(ResGameData data) {
                        if (isOnDestroy) return;
                        if (getMvpView() != null) {
                            if (data != null) {
                                getMvpView().onChannelDataInfoSucess(data);
                            } else {
                                getMvpView().onChannelDataInfoFail();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the category list for tid; only a null list goes to onGetTagInfoFail, while an empty
     * list still counts as success.
     */
    public void getTagInfo(final String tid) {
        Observable.just("")
                .map(new Func1<String, List<TagBean>>() {
                    @Override
                    public List<TagBean> call(String s) {
                        if (mModel != null) {
                            return mModel.getTagInfo(tid);
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<TagBean>>() {
                    @Override
                    public void call(List<TagBean> data) {
                        if (isOnDestroy) return;
                        if (getMvpView() != null) {
                            if (data != null) {
                                getMvpView().onGetTagInfoSucess(data);
                            } else {
                                getMvpView().onGetTagInfoFail();
                            }
                        }
                    }
                });
    }

}
