/*
 * Runs the two RelatedModel requests on an IO thread and delivers their results to
 * RelatedGameActivity on the main thread. Each request is a one-shot Observable whose map step
 * performs the blocking call. The subscriber routes a non-null result to the matching success
 * callback and routes null to onGetRelatedDataFail with the network_abnormal string. isOnDestroy,
 * set in detachView, keeps results that arrive after teardown away from the activity, and results
 * are also dropped while no view is attached.
 */
package main.opalyer.business.detailspager.relationgames.relategame.mvp;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.detailspager.relationgames.relategame.RelatedGameActivity;
import main.opalyer.business.detailspager.relationgames.relategame.data.RelatedAuthorList;
import main.opalyer.business.detailspager.relationgames.relategame.data.RelatedGameList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RelatedPresenter extends BasePresenter<RelatedGameActivity> {
    private RelatedModel mModel;

    public RelatedPresenter() {
        mModel = new RelatedModel();
    }

    @Override
    public void attachView(RelatedGameActivity relatedGameActivity) {
        super.attachView(relatedGameActivity);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Marks the presenter destroyed so a request still in flight drops its result instead of
        // reaching a finished activity.
        isOnDestroy = true;
    }

    @Override
    public RelatedGameActivity getMvpView() {
        return super.getMvpView();
    }

    public void getRelatedGameData(final String gindex, final int pageSize) {
        // The empty string only triggers the chain; map ignores it and performs the fetch.
        Observable.just("")
                .map(new Func1<String, RelatedGameList>() {
                    @Override
                    public RelatedGameList call(String s) {
                        // A missing model gives null, which the subscriber treats the same as a
                        // failed request.
                        if (mModel != null) {
                            return mModel.getRelatedGameData(gindex, pageSize);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RelatedGameList>() {
                    @Override
                    public void call(RelatedGameList relatedGameList) {
                        // isOnDestroy covers a detached presenter, and the null check skips
                        // delivery when no view is attached.
                        if (!isOnDestroy && getMvpView() != null) {
                            if (relatedGameList != null) {
                                getMvpView().onGetRelatedData(relatedGameList);
                            } else {
                                // Null can come from a failed response, an exception caught in the
                                // model or a missing model; all show the same network message.
                                getMvpView().onGetRelatedDataFail(OrgUtils.getString(getMvpView(), R.string.network_abnormal));
                            }
                        }
                    }
                });
    }

    /*************
     * 获取更多关联游戏
     *
     * @param gindex
     * @param page
     * @param studio
     * @param aUid
     */
    public void getRelatedAuthorGameData(final String gindex, final int page, final int studio, final int aUid) {
        // Same flow as getRelatedGameData but for the author's other games; success goes to
        // onGetRelatedAuthorData, while failure shares onGetRelatedDataFail.
        Observable.just("")
                .map(new Func1<String, RelatedAuthorList>() {
                    @Override
                    public RelatedAuthorList call(String s) {
                        if (mModel != null) {
                            return mModel.getRelatedAuthorGameData(gindex, page, studio, aUid);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RelatedAuthorList>() {
                    @Override
                    public void call(RelatedAuthorList relatedGameList) {
                        if (!isOnDestroy && getMvpView() != null) {
                            if (relatedGameList != null) {
                                getMvpView().onGetRelatedAuthorData(relatedGameList);
                            } else {
                                getMvpView().onGetRelatedDataFail(OrgUtils.getString(getMvpView(), R.string.network_abnormal));
                            }
                        }
                    }
                });
    }
}
