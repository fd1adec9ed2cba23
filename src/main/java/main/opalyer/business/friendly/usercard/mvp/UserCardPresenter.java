/*
 * Loads card data for a uid through UserCardModel on an io thread and hands it to the attached
 * IUserCardView on the main thread. detachView sets isOnDestroy and clears the main-looper
 * Handler, so a result that arrives later is dropped and queued updata posts are cancelled.
 */
package main.opalyer.business.friendly.usercard.mvp;

import android.os.Handler;
import android.os.Looper;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.friendly.usercard.data.UserCardBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserCardPresenter extends BasePresenter<IUserCardView> {

    private IUserCardModel mModel = new UserCardModel();
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void attachView(IUserCardView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        isOnDestroy =true;
        // A null token removes every queued Runnable and message on this Handler, so updata posts
        // not yet run are cancelled.
        handler.removeCallbacksAndMessages(null);
    }

    public void getUserCardInfo(final String uid){
        // just("") only starts the chain; the string is ignored and map performs the fetch.
        Observable.just("").map(new Func1<String, UserCardBean>() {
            @Override
            public UserCardBean call(String s) {
                if (mModel != null) {
                    return mModel.getUserCardInfo(uid);
                } else {
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserCardBean>() {
                    @Override
                    public void call(UserCardBean userCardBean) {
                        // Drops the result after detachView or with no view; a null bean means the
                        // model failed.
                        if (!isOnDestroy && getMvpView() != null) {
                            if(userCardBean!=null){
                                getMvpView().ongetUserCardInfo(userCardBean);
                            }else{
                                getMvpView().ongetUserCardInfoFail();
                            }
                        }
                    }
                });
    }

    public void updata(){//更新底部的按钮
        // Posts to the main looper so updataVoice runs on the UI thread whatever thread calls
        // updata.
        handler.post(new Runnable() {
            @Override
            public void run() {
                getMvpView().updataVoice();
            }
        });
    }
}
