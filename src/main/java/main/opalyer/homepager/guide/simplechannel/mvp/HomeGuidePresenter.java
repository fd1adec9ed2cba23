/*
 * Runs the model's channel-summary fetch on an RxJava io thread and hands the outcome to the
 * attached view on the Android main thread. A non-null bean goes to the success callback and null
 * goes to the failure callback. The owner sets isViewDestroy to stop callbacks once the view is
 * gone. The attach, detach and getMvpView overrides only defer to the base class.
 */
package main.opalyer.homepager.guide.simplechannel.mvp;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.homepager.guide.simplechannel.data.SimpleChannelBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomeGuidePresenter extends BasePresenter<IHomeGuideView> {

    private IHomeGuideModel mModel;
    private String TAG = "HomeGuidePresenter";
    /**
     * Public flag set by the owner when the view goes away. It is read on the main thread before
     * each callback, so a late result never reaches a destroyed view.
     */
    public boolean isViewDestroy = false;

    public HomeGuidePresenter() {
        mModel = new HomeGuideModel();
    }

    @Override
    public void attachView(IHomeGuideView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public IHomeGuideView getMvpView() {
        return super.getMvpView();
    }

    public void getSimpleChannel() {
        // The empty string only starts the chain, and map performs the blocking fetch on
        // Schedulers.io(). The model catches its own exceptions and returns null, so a failure
        // arrives in subscribe as null rather than as an error.
        Observable.just("")
                .map(new Func1<String, SimpleChannelBean>() {
                    @Override
                    public SimpleChannelBean call(String s) {
                        if (mModel != null) {
                            return mModel.getSimpleChannel();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SimpleChannelBean>() {
                    @Override
                    public void call(SimpleChannelBean s) {
                        // A null result, from either the model or a missing mModel, is reported as
                        // failure.
                        if (s != null) {
                            if (!isViewDestroy) {
                                getMvpView().onGetSimpleChannelSuccess(s);
                            }
                        } else {
                            if (!isViewDestroy) {
                                getMvpView().onGetSimpleChannelFail();
                            }
                        }
                    }
                });
    }

}
