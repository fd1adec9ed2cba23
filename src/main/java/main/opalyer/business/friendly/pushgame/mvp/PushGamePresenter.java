/*
 * Presenter for the push-game fragment that runs each model call on the RxJava io scheduler and
 * delivers the outcome on the Android main thread. Each public request wraps a blocking
 * PushGameModel call in Observable.just("").map, so the network work happens inside map. Results
 * are dropped once detachView has set isOnDestroy or the view is gone, so late responses never
 * reach a destroyed fragment. A failure is signalled by -999 for favourites and by null for the
 * list, and both become the network_abnormal message.
 */
package main.opalyer.business.friendly.pushgame.mvp;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.friendly.pushgame.PushGameFragment;
import main.opalyer.business.friendly.pushgame.data.PushGameBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PushGamePresenter extends BasePresenter<PushGameFragment> {


    private PushGameModel mModel = new PushGameModel();

    @Override
    public void attachView(PushGameFragment pushGameFragment) {
        super.attachView(pushGameFragment);
    }

    @Override
    public void detachView() {
        super.detachView();
        // This is set after detaching so that subscriptions still in flight skip their view
        // callbacks.
        this.isOnDestroy = true;
    }

    public void getFavStatus(final boolean isFav, final String gindex) {
        // The empty string only starts the chain; map ignores its value.
        Observable.just("").map(new Func1<String, Integer>() {
            @Override
            public Integer call(String s) {
                if (mModel != null) {
                    return mModel.getFavStatus(isFav, gindex);
                } else {
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (!isOnDestroy && getMvpView() != null) {
                    // A -999 from a failed or null response shows the network-error text, while
                    // any other status is handed to the view unchanged.
                    if (integer != -999) {
                        getMvpView().getFavStatus(integer);
                    } else {
                        getMvpView().getFavStatusFail(OrgUtils.getString(getMvpView().getActivity(), R.string.network_abnormal));
                    }
                }
            }
        });
    }

    @Override
    public PushGameFragment getMvpView() {
        return super.getMvpView();
    }


    public void getPushGamesData(final int page, final String uid) {
        Observable.just("").map(new Func1<String, PushGameBean>() {
            @Override
            public PushGameBean call(String s) {
                if (mModel != null) {
                    return mModel.getPushGamesData(page, uid);
                } else {
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PushGameBean>() {
            @Override
            public void call(PushGameBean pushGameBean) {
                if (!isOnDestroy && getMvpView() != null) {
                    if (pushGameBean != null) {
                        getMvpView().getPushGamesData(pushGameBean);
                    } else {
                        getMvpView().getPushGamesDataFail(OrgUtils.getString(getMvpView().getActivity(), R.string.network_abnormal));
                    }
                }
            }
        });
    }

}
