/*
 * Runs each HomeModel request on the RxJava io scheduler and delivers the result to
 * FriendlyActivity on the Android main thread. Every public method uses the same pipeline:
 * Observable.just("") only triggers a map that calls the blocking model method, and the subscriber
 * then picks a success or failure callback on the view. Results are dropped once detachView has
 * set isOnDestroy, or when no view is attached, so attachView must come before any request whose
 * result should be shown. Every failure callback receives the network_abnormal string resource.
 */
package main.opalyer.business.friendly.home.mvp;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.friendly.home.data.AdornBadgeEntrty;
import main.opalyer.business.friendly.home.data.UserInfoBean;
import main.opalyer.business.friendly.joinwork.data.JoinWorkBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<FriendlyActivity> {
    /**
     * Created along with the presenter and never reassigned in this class, so the mModel null
     * checks below always pass here.
     */
    private HomeModel mModel = new HomeModel();

    @Override
    public void attachView(FriendlyActivity mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Setting isOnDestroy makes pending subscribers ignore results that arrive after the view
        // has been torn down.
        super.detachView();
        isOnDestroy = true;
    }

    @Override
    public FriendlyActivity getMvpView() {
        return super.getMvpView();
    }

    public void getAdronBadge(final String uid) {
        Observable.just("").map(new Func1<String, List<AdornBadgeEntrty>>() {
            @Override
            public List<AdornBadgeEntrty> call(String s) {
                if (mModel != null) {
                    return mModel.getAdornBadge(uid);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<AdornBadgeEntrty>>() {
                    @Override
                    public void call(List<AdornBadgeEntrty> list) {
                        if (!isOnDestroy && getMvpView() != null) {
                            // A null or empty badge list is reported as failure, so a user with no
                            // badges gets onGetAdronBadgeFail rather than an empty success.
                            if (list != null && !list.isEmpty()) {
                                getMvpView().onGetAdronBadge(list);
                            } else {
                                getMvpView().onGetAdronBadgeFail(OrgUtils.getString(getMvpView(), R.string.network_abnormal));
                            }
                        }
                    }
                });
    }

    public void payAttention(final String targetUid, final int type) {
        Observable.just("").map(new Func1<String, Integer>() {
            @Override
            public Integer call(String s) {
                if (mModel != null) {
                    return mModel.payAttention(targetUid, type);
                }
                return 0;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        if (!isOnDestroy && getMvpView() != null) {
                            // Only -999 counts as failure. The 11 or 22 from the model is passed
                            // to the view unchanged.
                            if (integer != -999) {
                                getMvpView().onPayAttention(integer);
                            } else {
                                getMvpView().onPayAttentionFail(OrgUtils.getString(getMvpView(), R.string.network_abnormal));
                            }
                        }
                    }
                });
    }

    public void getAttentionStatus(final String targetUid) {
        Observable.just("").map(new Func1<String, Integer>() {
            @Override
            public Integer call(String s) {
                if (mModel != null) {
                    return mModel.getAttentionStatus(targetUid);
                }
                return -999;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        if (!isOnDestroy && getMvpView() != null) {
                            // Any value other than -999 goes to onGetAttentionStatus, including 33
                            // for a -201 reply and 0 for a missing self_status.
                            if (integer != -999) {
                                getMvpView().onGetAttentionStatus(integer);
                            } else {
                                getMvpView().onGetAttentionStatusFail(OrgUtils.getString(getMvpView(), R.string.network_abnormal));
                            }
                        }
                    }
                });
    }

    public void getUserInfoData(final String uid) {
        Observable.just("").map(new Func1<String, UserInfoBean>() {
            @Override
            public UserInfoBean call(String s) {
                if (mModel != null) {
                    return mModel.getUserInfoData(uid);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfoBean>() {
                    @Override
                    public void call(UserInfoBean infoBean) {
                        if (!isOnDestroy && getMvpView() != null) {
                            // A parsed bean whose userInfo is null is also reported as failure.
                            if (infoBean != null && infoBean.userInfo != null) {
                                getMvpView().onGetUserInfo(infoBean);
                            } else {
                                getMvpView().onGetUserInfoFail(OrgUtils.getString(getMvpView(), R.string.network_abnormal));
                            }
                        }
                    }
                });
    }

    public void getPushGameData(final int page, final String uid) {
        Observable.just("").map(new Func1<String, Integer>() {
            @Override
            public Integer call(String s) {
                if (mModel != null) {
                    return mModel.getPushGameCount(page, uid);
                }
                return -1;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        if (!isOnDestroy && getMvpView() != null) {
                            // The model uses -1 for failure, so a count of zero succeeds. For
                            // example, a user who made no games gets onGetPushGameCount(0).
                            if (integer >= 0) {
                                getMvpView().onGetPushGameCount(integer);
                            } else {
                                getMvpView().onGetPushGameCountFail(OrgUtils.getString(getMvpView(), R.string.network_abnormal));
                            }
                        }
                    }
                });
    }

    public void getPlayGameData(final int page, final String uid) {
        Observable.just("").map(new Func1<String, Integer>() {
            @Override
            public Integer call(String s) {
                if (mModel != null) {
                    return mModel.getPlayGameCount(page, uid);
                }
                return -1;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        if (!isOnDestroy && getMvpView() != null) {
                            // Played counts follow the same rule as made-game counts: only a
                            // negative value means failure.
                            if (integer >= 0) {
                                getMvpView().onGetPlayGameCount(integer);
                            } else {
                                getMvpView().onGetPlayGameCountFail(OrgUtils.getString(getMvpView(), R.string.network_abnormal));
                            }
                        }
                    }
                });
    }

    public void getJoinWorkData(final String uid, final int pager) {
        Observable.just("").map(new Func1<String, JoinWorkBean>() {
            @Override
            public JoinWorkBean call(String s) {
                if (mModel != null) {
                    return mModel.getJoinWorkResult(uid, pager);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JoinWorkBean>() {
                    @Override
                    public void call(JoinWorkBean workBean) {
                        if (!isOnDestroy && getMvpView() != null) {
                            // There is no failure branch here. A null JoinWorkBean from a failed
                            // request is passed straight to the view, which has to handle it.
                            getMvpView().onGetJoinWorkData(workBean);
                        }
                    }
                });
    }
}
