/*
 * Runs each badge model call on the io scheduler and delivers its result to the view on the main
 * thread, turning nulls and failed results into fail callbacks or a network error message. Every
 * delivery is skipped once isOnDestroy is set, so a late response never reaches a destroyed view.
 * The attached view must implement IMyBadgeView, since results go through a cast of getMvpView. No
 * subscription is kept, so overlapping requests each deliver, in whatever order they finish.
 */
package main.opalyer.business.mybadge.mvp;

import com.yzw.kk.R;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.mybadge.data.DBadgeInfo;
import main.opalyer.business.mybadge.data.DMyBadge;
import main.opalyer.business.mybadge.data.DNotReceiveBadge;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyBadgePresenter extends BasePresenter {

    public static final String TAG = "MyBadgePresenter";

    private IMyBadgeModel mModel;

    public MyBadgePresenter() {
        // The model is created only here, so the null checks inside each map always pass in this
        // class.
        mModel = new MyBadgeModel();
    }

    public void getMyBadgeList() {
        // The string given to just is only a label; map ignores it and calls the model, and
        // subscribeOn(io) makes that blocking request run off the main thread.
        Observable.just("get_my_badge_list")
                .map(new Func1<String, DMyBadge>() {
                    @Override
                    public DMyBadge call(String s) {
                        if (mModel != null) {
                            return mModel.getMyBadgeList();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DMyBadge>() {
                    @Override
                    public void call(DMyBadge myBadge) {
                        // A null list means the request or parsing failed, and it is shown as a
                        // network error message through the base view's showMsg.
                        if (myBadge != null) {
                            if (!isOnDestroy) {
                                ((IMyBadgeView) getMvpView()).onGetMyBadgeListSuccess(myBadge);
                            }
                        } else {
                            if (!isOnDestroy) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                            }
                        }
                    }
                });
    }

    public void getSystemBadgeList() {
        Observable.just("system_badge_list")
                .map(new Func1<String, DNotReceiveBadge>() {
                    @Override
                    public DNotReceiveBadge call(String s) {
                        if (mModel != null) {
                            return mModel.getSystemBadgeList();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DNotReceiveBadge>() {
                    @Override
                    public void call(DNotReceiveBadge myBadge) {
                        // Success needs a parsed body with status 1; any other status, like a null
                        // body, goes to onLoadingFile instead of a message.
                        if (myBadge != null && myBadge.status == 1) {
                            if (!isOnDestroy) {
                                ((IMyBadgeView) getMvpView()).onGetSystemBadgeListSuccess(myBadge);
                            }
                        } else {
                            if (!isOnDestroy) {
                                ((IMyBadgeView) getMvpView()).onLoadingFile();
                            }
                        }
                    }
                });
    }

    /**
     * Both arguments pass through unchanged as the request's bid and blevel; a null result from
     * the model becomes onGetUserSystemBadgeFail.
     */
    public void getUserSystemBadge(final String bid, final String b_level) {
        Observable.just("get_user_system_badge")
                .map(new Func1<String, DBadgeInfo>() {
                    @Override
                    public DBadgeInfo call(String s) {
                        if (mModel != null) {
                            return mModel.getUserSystemBadge(bid, b_level);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DBadgeInfo>() {
                    @Override
                    public void call(DBadgeInfo myBadge) {
                        if (myBadge != null) {
                            if (!isOnDestroy) {
                                ((IMyBadgeView) getMvpView()).onGetUserSystemBadgeSuccess(myBadge);
                            }
                        } else {
                            if (!isOnDestroy) {
                                ((IMyBadgeView) getMvpView()).onGetUserSystemBadgeFail();
                            }
                        }
                    }
                });
    }

    public void userAdornBadge(final String bid, final String type){
        Observable.just("user_adorn_badge")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        if (mModel != null){
                            return mModel.userAdornBadge(bid, type);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult result) {
                        // Three outcomes: no result shows the network error, a result that is not
                        // a success calls the fail callback, and only a successful one calls
                        // onUserAdornBadgeSuccess.
                        if (result != null){
                            if (result.isSuccess()){
                                if (!isOnDestroy) {
                                    ((IMyBadgeView) getMvpView()).onUserAdornBadgeSuccess();
                                }
                            }else {
                                if (!isOnDestroy) {
                                    ((IMyBadgeView) getMvpView()).onUserAdornBadgeFail();
                                }
                            }
                        }else {
                            if (!isOnDestroy) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                            }
                        }
                    }
                });
    }

    /**
     * Same three-way handling as userAdornBadge, with only the badge id sent.
     */
    public void userTakeoffBadge(final String bid){
        Observable.just("user_takeoff_badge")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        if (mModel != null){
                            return mModel.userTakeoffBadge(bid);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult result) {
                        if (result != null){
                            if (result.isSuccess()){
                                if (!isOnDestroy) {
                                    ((IMyBadgeView) getMvpView()).onUserTakeoffBadgeSuccess();
                                }
                            }else {
                                if (!isOnDestroy) {
                                    ((IMyBadgeView) getMvpView()).onUserTakeoffBadgeFail();
                                }
                            }
                        }else {
                            if (!isOnDestroy) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                            }
                        }
                    }
                });
    }

}
