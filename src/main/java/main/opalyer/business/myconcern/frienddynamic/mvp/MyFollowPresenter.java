/*
 * Runs each follow-feature request from the view through MyFollowModel and sends the outcome back
 * to IMyFollowView. Every public method builds a one-item Observable whose item only starts the
 * chain; the blocking model call runs on the io scheduler and the result is delivered on the
 * Android main thread. A non-null list, or a DResult that reports success, goes to the matching
 * success callback, and anything else shows the net_error string through showMsg. Each delivery
 * first checks the isOnDestroy flag from BasePresenter, so nothing is sent to the view once that
 * flag is set.
 */
package main.opalyer.business.myconcern.frienddynamic.mvp;

import com.yzw.kk.R;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.myconcern.frienddynamic.data.DCosplayList;
import main.opalyer.business.myconcern.frienddynamic.data.DFeedBestList;
import main.opalyer.business.myconcern.frienddynamic.data.DFeedViewList;
import main.opalyer.business.myconcern.frienddynamic.data.MyFollowConstant;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @packname main.opalyer.business.myconcern.frienddynamic.mvp
 * mvp-p层：我的好友
 */
public class MyFollowPresenter extends BasePresenter {

    public static final String TAG = "MyFollowPresenter";
    /**
     * Assigned only in the constructor; the null checks in each map step still guard it.
     */
    private IMyFollowModel mModel;

    public MyFollowPresenter() {
        mModel = new MyFollowModel();
    }

    public void creatFollow(final String uid) {
        // The emitted action name only starts the chain; map ignores it and uses the captured uid.
        Observable.just(MyFollowConstant.ACTION_CREATE_FOLLOW)
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String str) {
                        // Runs on an io thread because of subscribeOn below; a missing model gives
                        // null, which is treated as a failure.
                        return mModel != null ? mModel.creatFollow(uid) : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult dResult) {
                        // Success needs both a result and isSuccess, so a null from the model and
                        // a server-side failure both show net_error.
                        if(dResult != null && dResult.isSuccess()) {
                            // Checked on the main thread just before use, because the view may
                            // have been destroyed while the request was running.
                            if (!isOnDestroy) {
                                ((IMyFollowView) getMvpView()).onCreatFollowSuccess();
                            }
                        }else{
                            if (!isOnDestroy) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                            }
                        }
                    }
                });

    }

    public void deleteFollow(final String uid) {
        // Same chain as creatFollow with the delete action; only the success callback differs.
        Observable.just(MyFollowConstant.ACTION_DELETE_FOLLOW)
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String str) {
                        return mModel != null ? mModel.deleteFollow(uid) : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult dResult) {
                        // A reply that arrives but reports failure shows the same network error as
                        // no reply at all.
                        if(dResult != null && dResult.isSuccess()) {
                            if (!isOnDestroy) {
                                ((IMyFollowView) getMvpView()).onDeleteFollowSuccess();
                            }
                        }else{
                            if (!isOnDestroy) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                            }
                        }
                    }
                });

    }

    public void getEditorInfo(final String is_show, final String version) {
        // Unlike the follow calls, the list calls judge only nullity: the model has already turned
        // unsuccessful results into null, so any non-null list counts as success.
        Observable.just(MyFollowConstant.ACTION_FEED_COSPLAY_LIST)
                .map(new Func1<String, DCosplayList>() {
                    @Override
                    public DCosplayList call(String str) {
                        // is_show and version are captured as final and passed unchanged to the
                        // model.
                        return mModel != null ? mModel.getEditorInfo(is_show,version) : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DCosplayList>() {
                    @Override
                    public void call(DCosplayList dCosplayList) {
                        // A non-null DCosplayList whose cosplayList is empty or null still goes to
                        // onGetEditorInfoSuccess.
                        if(dCosplayList != null) {
                            if (!isOnDestroy) {
                                ((IMyFollowView) getMvpView()).onGetEditorInfoSuccess(dCosplayList);
                            }
                        }else{
                            if (!isOnDestroy) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                            }
                        }
                    }
                });

    }

    public void getFollowInfo(final String editor, final String need_cosplay) {
        // Same pattern for the followed-users feed, with editor and need_cosplay forwarded.
        Observable.just(MyFollowConstant.ACTION_FEED_VIEW_LIST)
                .map(new Func1<String, DFeedViewList>() {
                    @Override
                    public DFeedViewList call(String str) {
                        return mModel != null ? mModel.getFollowInfo(editor,need_cosplay) : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DFeedViewList>() {
                    @Override
                    public void call(DFeedViewList dViewList) {
                        // Null stands for a request failure, an unsuccessful status or a parse
                        // failure, and the view cannot tell these apart.
                        if(dViewList != null) {
                            if (!isOnDestroy) {
                                ((IMyFollowView) getMvpView()).onGetFollowInfoSuccess(dViewList);
                            }
                        }else{
                            if (!isOnDestroy) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                            }
                        }
                    }
                });
    }

    public void getRecUser() {
        // Recommended users take no parameters, so the map step calls getRecUser directly.
        Observable.just(MyFollowConstant.ACTION_FEED_BEST_LIST)
                .map(new Func1<String, DFeedBestList>() {
                    @Override
                    public DFeedBestList call(String str) {
                        return mModel != null ? mModel.getRecUser() : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DFeedBestList>() {
                    @Override
                    public void call(DFeedBestList dBestList) {
                        // Non-null goes to onGetRecUserSuccess and null shows net_error, each only
                        // while isOnDestroy is still false.
                        if(dBestList != null) {
                            if (!isOnDestroy) {
                                ((IMyFollowView) getMvpView()).onGetRecUserSuccess(dBestList);
                            }
                        }else{
                            if (!isOnDestroy) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                            }
                        }
                    }
                });
    }

}
