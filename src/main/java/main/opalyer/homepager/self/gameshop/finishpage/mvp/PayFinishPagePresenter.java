/*
 * Presenter for the payment-success page. getAllGameInfo runs the model's two requests on an
 * RxJava io thread and hands the resulting PaySucessGame to the attached view on the Android main
 * thread.
 */
package main.opalyer.homepager.self.gameshop.finishpage.mvp;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessGame;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @PackageName:main.opalyer.homepager.self.gameshop.finishpage.mvp
 * @ClassName:PayFinishPagePresenter
 * @all:支付成功页面的presenter
 */
public class PayFinishPagePresenter extends BasePresenter<IPayFinishPageView> {

    private IPayFinishPageModel mModel;

    public PayFinishPagePresenter() {
        mModel = new PayFinishPageModel();
    }

    /**
     * 获取所有的数据
     */
    public void getAllGameInfo() {
        // Observable.just("") only starts the chain. The string is ignored, and map does the fetch
        // on the io scheduler chosen by subscribeOn.
        Observable.just("")
                .map(new Func1<String, PaySucessGame>() {
                    @Override
                    public PaySucessGame call(String s) {
                        if (mModel != null) {
                            return mModel.getAllGameInfo();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PaySucessGame>() {
                    @Override
                    public void call(PaySucessGame paySucessGame) {
                        // Skips delivery if the presenter was destroyed or the view detached while
                        // the requests ran, so a closed page is not updated.
                        if (!isOnDestroy && getMvpView() != null) {
                            getMvpView().getAllGameInfoFinish(paySucessGame);
                        }
                    }
                });
    }
}
