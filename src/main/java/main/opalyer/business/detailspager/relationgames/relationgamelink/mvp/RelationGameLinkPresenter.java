/*
 * Loads related-link data for a game on a background thread and delivers it to the attached view
 * on the main thread. A null result becomes a network-error message. Once detachView has run,
 * isOnDestroy stays set and later results are dropped.
 */
package main.opalyer.business.detailspager.relationgames.relationgamelink.mvp;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.detailspager.relationgames.relationgamelink.RelationLinkData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RelationGameLinkPresenter extends BasePresenter<IRelationGameLinkView> {
    private IRelationGameLinkModel mModel = new RelationGameLinkModel();

    @Override
    public void attachView(IRelationGameLinkView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // The subscriber reads this flag, so a response that arrives after detach never reaches
        // the view.
        isOnDestroy = true;
    }

    public void getRelatedLinkData(final String gindex) {
        // Observable.just only supplies a trigger value. The map step does the blocking fetch, so
        // that fetch runs on the io scheduler chosen below while the callbacks run on the main
        // thread.
        Observable.just("").map(new Func1<String, RelationLinkData>() {
            @Override
            public RelationLinkData call(String s) {
                if (mModel != null) {
                    return mModel.getRelatedLinkData(gindex);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RelationLinkData>() {
                    @Override
                    public void call(RelationLinkData relationLinkData) {
                        // Both checks are needed because the response can arrive after the view is
                        // gone.
                        if (isOnDestroy || getMvpView() == null) {
                            return;
                        }

                        if (relationLinkData != null) {
                            getMvpView().onGetgetRelatedLinkDataSucess(relationLinkData);
                        } else {
                            getMvpView().onGetRelatedDataFail(OrgUtils.getString(R.string.network_abnormal));
                        }
                    }
                });

    }
}
