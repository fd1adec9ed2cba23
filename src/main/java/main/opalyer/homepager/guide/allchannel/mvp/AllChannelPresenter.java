/*
 * Runs AllChannelModel's blocking load on an io thread and hands the outcome to the attached
 * IAllChannelView on the main thread. attachView must come first, and a result is dropped when
 * isOnDestroy is set or no view is attached.
 */
package main.opalyer.homepager.guide.allchannel.mvp;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.homepager.guide.allchannel.data.AllChannelData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AllChannelPresenter extends BasePresenter<IAllChannelView> {

    private AllChannelModel mModel = new AllChannelModel();

    @Override
    public void attachView(IAllChannelView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Loads all channels on an io thread. A list without categories counts as a failure, as the
     * page has nothing to show.
     */
    public void getAllChannel() {
        // just("") emits one dummy item only to start the chain; map ignores the string.
        Observable.just("")
                .map(new Func1<String, AllChannelData>() {
                    @Override
                    public AllChannelData call(String s) {
                        // A null model yields null, which ends in onGetChannelInfoFail rather than
                        // a crash.
                        return mModel != null ? mModel.getAllChannel() : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AllChannelData>() {
                    @Override
                    public void call(AllChannelData data) {
                        if (isOnDestroy || getMvpView() == null) {
                            return;
                        }
                        // A null result, whether from the network, the server status or parsing,
                        // goes to the fail callback as well.
                        if (data != null && data.getList() != null) {
                            getMvpView().onGetChannelInfoSuccess(data);
                        } else {
                            getMvpView().onGetChannelInfoFail();
                        }
                    }
                });
    }
}
