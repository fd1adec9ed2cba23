/*
 * Loads welfare data off the main thread and reports it to the attached view. getWelfareTagList
 * wraps the blocking model call in an Observable that runs on the io scheduler and delivers on the
 * Android main thread. A null result becomes onWelfareTagListFail and any other result
 * onWelfareTagListSucess.
 */
package main.opalyer.homepager.first.welfare.mvp;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.homepager.first.welfare.data.WelfareData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 福利专区控制层
 */

public class WelfarePresenter extends BasePresenter<IWelfareView> {
    private IWelfareModel mModel;

    public WelfarePresenter() {
        mModel = new WelfareModel();
    }

    public void getWelfareTagList(final boolean isFreeZone) {
        // just("") only supplies a single trigger item; map ignores its value.
        Observable.just("")
                .map(new Func1<String, WelfareData>() {
                    @Override
                    public WelfareData call(String params) {
                        WelfareData welfareData = null;
                        if (mModel != null) {
                            welfareData = mModel.getWelfareTagList(isFreeZone);
                        }
                        return welfareData;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WelfareData>() {
                    @Override
                    public void call(WelfareData welfareData) {
                        // Results that arrive after the presenter is destroyed or the view is
                        // detached are dropped.
                        if (!isOnDestroy && getMvpView() != null) {
                            if (welfareData != null) {
                                getMvpView().onWelfareTagListSucess(welfareData);
                            } else {
                                getMvpView().onWelfareTagListFail();
                            }
                        }
                    }
                });
    }
}
