/*
 * Presenter that runs the model's blocking fetch on an IO thread and passes the result to the
 * attached YiBaoPayActivity on the main thread. A non-null bean goes to onGetOrderTypeSucess; null
 * goes to onGetOrderTypeFail.
 */
package main.opalyer.homepager.self.gameshop.yibaopay.mvp;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.homepager.self.gameshop.yibaopay.data.YiBaoOrderBean;
import main.opalyer.homepager.self.gameshop.yibaopay.ui.YiBaoPayActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class YiBaoPresenter extends BasePresenter<YiBaoPayActivity> {

    private IYiBaoModel mModel;

    public YiBaoPresenter() {
        mModel = new YiBaoModel();
    }

    @Override
    public void attachView(YiBaoPayActivity mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Set after detaching so that a result arriving later is dropped in the subscriber instead
        // of reaching a destroyed view.
        isOnDestroy = true;
    }

    public void onGetOrderType() {
        // The empty string only starts the chain; map ignores it and runs the model call on the io
        // scheduler.
        Observable.just("").map(new Func1<String, YiBaoOrderBean>()
        {
            @Override
            public YiBaoOrderBean call(String s)
            {
                if (mModel != null) {
                    return mModel.getOrderType();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<YiBaoOrderBean>()
        {
            @Override
            public void call(YiBaoOrderBean data)
            {
                // Both checks are needed: the flag covers a detached presenter, and the null check
                // covers a view that was never attached.
                if (isOnDestroy || getMvpView() == null) {
                    return;
                }
                // Null means the model failed, or mModel was absent; both cases are reported the
                // same way.
                if (data != null) {
                    getMvpView().onGetOrderTypeSucess(data);
                } else {
                    getMvpView().onGetOrderTypeFail();
                }
            }
        });
    }
}
