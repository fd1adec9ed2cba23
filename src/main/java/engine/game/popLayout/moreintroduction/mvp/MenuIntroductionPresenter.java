/*
 * Loads a game's detail for the introduction view. The model call runs on RxJava's io scheduler
 * and its result is delivered on the Android main thread as a success or failure callback. A view
 * that has been destroyed or detached by the time of delivery receives neither callback.
 */
package engine.game.popLayout.moreintroduction.mvp;

import engine.rbrs.DGameDataAll;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MenuIntroductionPresenter extends BasePresenter {

    private IMenuIntroductionModel mModel = new MenuIntroductionModel();

    public void getGameDetail(final String gameIndex) {
        // Observable.just("") only starts the pipeline; its value is ignored, and map does the
        // actual fetch.
        Observable.just("").map(new Func1<String, DGameDataAll>() {
            @Override
            public DGameDataAll call(String s) {
                if (mModel != null) {
                    return mModel.getGameDetail(gameIndex);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DGameDataAll>() {
                    @Override
                    public void call(DGameDataAll gameBean) {
                        if (!isOnDestroy && getMvpView() != null) {
                            // The model returns null for every failure it handles, and that null
                            // is reported as onGetGameDetailFail.
                            if (gameBean != null) {
                                ((IMenuIntroductionView) getMvpView()).onGetGameDetailSuccess(gameBean);
                            } else {
                                ((IMenuIntroductionView) getMvpView()).onGetGameDetailFail();
                            }
                        }
                    }
                });
    }

}
