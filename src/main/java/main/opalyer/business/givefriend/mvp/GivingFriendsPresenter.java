/*
 * Runs the model's blocking fetch on the io scheduler and hands the result to the view on the
 * Android main thread, calling the success callback for a non-null result and the failure callback
 * for null.
 */
package main.opalyer.business.givefriend.mvp;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.givefriend.data.GivingFriendOrderData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GivingFriendsPresenter extends BasePresenter<IGivingFriendsView>
{
    private IGivingFriendsModel mModel = new GivingFriendsModel();
    public void getGivingFriendInfo(final int page)
    {
        // just("") only starts the chain; the emitted string is ignored, and map performs the
        // network call off the main thread.
        Observable.just("").map(new Func1<String, GivingFriendOrderData>()
        {
            @Override
            public GivingFriendOrderData call(String s)
            {
                if(mModel != null)
                {
                    return mModel.getGivingFriendInfo(page);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GivingFriendOrderData>()
        {
            @Override
            public void call(GivingFriendOrderData data)
            {
                // A result that arrives after the presenter is destroyed or the view is detached
                // is dropped without any callback.
                if(isOnDestroy ||getMvpView() == null)
                {
                    return;
                }
                if(data != null)
                {
                    getMvpView().onGetGivingFriendInfoSucess(data);
                }else
                {
                    getMvpView().onGetGivingFriendInfoFail();
                }
            }
        });
    }
}
