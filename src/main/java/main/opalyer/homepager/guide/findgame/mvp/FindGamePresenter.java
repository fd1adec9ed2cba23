/*
 * Runs the feed fetch in the background and reports the outcome to the attached view.
 * Observable.just("") only seeds the chain; map performs the blocking FindGameModel call on
 * Schedulers.io(). The result is delivered on the Android main thread, where non-null goes to
 * onGetFindGameInfoSuccess and null to onGetFindGameInfoFail. Nothing is delivered once
 * isOnDestroy is set or no view is attached.
 */
package main.opalyer.homepager.guide.findgame.mvp;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.homepager.guide.findgame.data.FindGameData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FindGamePresenter extends BasePresenter<IFindGameView>{
    private IFindGameModel mModel = new FindGameModel();
    public void getFindGameInfo(final int pageIndex){
        Observable.just("").map(new Func1<String, FindGameData>() {
            @Override
            public FindGameData call(String s) {
                FindGameData findGameData = null;
                if (mModel != null){
                    findGameData = mModel.getFindGameInfo(pageIndex);
                }
                return findGameData;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FindGameData>() {
                    @Override
                    public void call(FindGameData findGameData) {
                        // The fragment may be gone by the time the request finishes, so the result
                        // is dropped in that case.
                        if (!isOnDestroy && getMvpView() != null){
                            if (findGameData != null){
                                getMvpView().onGetFindGameInfoSuccess(findGameData);
                            }else {
                                getMvpView().onGetFindGameInfoFail();
                            }
                        }
                    }
                });
    }
}
