/*
 * Loads a page of catalog games through the model on the io scheduler and hands it to the view on
 * the main thread. A reply with a list goes to onGetCatalogGamesSuccess even if its fine array is
 * null, while a null reply or a missing list shows the net_error string. Every view call is
 * skipped once isOnDestroy is set, so a reply that arrives after teardown is dropped.
 */
package main.opalyer.business.recommendgame.mvp;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.recommendgame.data.DCatalogGames;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RecommendGamePresenter extends BasePresenter {
    private IRecommendGameModel mModel;
    public final static String TAG = "RecommendGamePresenter";

    public RecommendGamePresenter() {
        mModel = new RecommendGameModel();
    }


    public void getCatalogGames(final String tid, final int page) {
        // The emitted string only triggers the chain; the map step does the blocking request, and
        // subscribeOn moves it onto the io scheduler while observeOn returns the result to the
        // main thread.
        Observable.just("get_catalog_games").map(new Func1<String, DCatalogGames>() {
            @Override
            public DCatalogGames call(String s) {
                return mModel != null ? mModel.getCatalogGames(tid, page) : null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DCatalogGames>() {

                    @Override
                    public void call(DCatalogGames data) {
                        if (data != null) {
                            if (data.getList() != null) {
                                if (!isOnDestroy) {
                                    ((IRecommendGameView) getMvpView()).onGetCatalogGamesSuccess(data.getList().getFine());
                                }
                            } else {
                                if (!isOnDestroy) {
                                    getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                                }
                            }
                        } else {
                            if (!isOnDestroy) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                            }
                        }
                    }
                });
    }
}
