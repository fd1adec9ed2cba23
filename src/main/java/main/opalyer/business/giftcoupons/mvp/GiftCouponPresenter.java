/*
 * Loads coupons for a status value on a background thread and hands the result to the attached
 * view on the main thread. getCouponsDatas runs the model call on the io scheduler, then reports
 * onGetCouponsSucess or onGetCouponsFail. detachView sets isOnDestroy so that results arriving
 * afterwards are dropped.
 */
package main.opalyer.business.giftcoupons.mvp;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.giftcoupons.data.DGiftCoupons;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GiftCouponPresenter extends BasePresenter<IGiftCouponView>
{
    private IGiftCouponModel mModel;

    public GiftCouponPresenter()
    {
        mModel = new GiftCouponModel();
    }

    @Override
    public void attachView(IGiftCouponView mvpView)
    {
        super.attachView(mvpView);
    }

    @Override
    public void detachView()
    {
        super.detachView();
        // This is set after the base detach, so a request still in flight can finish without
        // calling back into a destroyed view.
        isOnDestroy = true;
    }

    public void getCouponsDatas(final int type)
    {
        // The empty string only serves to start the chain; map ignores it and performs the
        // blocking model call.
        Observable.just("")
                .map(new Func1<String, DGiftCoupons>()
                {
                    @Override
                    public DGiftCoupons call(String s)
                    {
                        if (mModel != null)
                            return mModel.getCouponsDatas(type);
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DGiftCoupons>()
                {
                    @Override
                    public void call(DGiftCoupons dGiftCoupons)
                    {
                        // Results are dropped once the presenter is detached or no view is
                        // attached; otherwise a null result is reported as a failure.
                        if (!isOnDestroy && getMvpView() != null)
                        {
                            if (dGiftCoupons != null)
                                getMvpView().onGetCouponsSucess(dGiftCoupons);
                            else
                                getMvpView().onGetCouponsFail();
                        }
                    }
                });
    }

}
