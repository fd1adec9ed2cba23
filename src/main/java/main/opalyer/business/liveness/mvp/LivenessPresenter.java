/*
 * Connects the liveness screen to LivenessModel by running each blocking model call on a
 * background thread and delivering its result on the Android main thread. Every request method
 * seeds Observable.just(""), maps the seed to the model call on Schedulers.io() and observes on
 * AndroidSchedulers.mainThread() so the subscriber may touch the view. Each subscriber first
 * checks the destroy flag and that a view is attached, so results arriving after the screen is
 * gone are dropped. Null results become a network-error message for some requests and are
 * forwarded to the view for others.
 */
package main.opalyer.business.liveness.mvp;

import android.text.TextUtils;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.liveness.LivenessPager;
import main.opalyer.business.liveness.data.ExchangeRecordInfo;
import main.opalyer.business.liveness.data.LivenessConfig;
import main.opalyer.business.liveness.data.LivenessReward;
import main.opalyer.business.liveness.data.LivenessTaskBean;
import main.opalyer.business.liveness.data.LivenessValueBean;
import main.opalyer.business.liveness.data.OrangeBean;
import main.opalyer.business.liveness.data.SignInfoBean;
import main.opalyer.business.liveness.data.SignInfoGameList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LivenessPresenter extends BasePresenter<LivenessPager> {
    /**
     * Only this line assigns the field, so the null checks inside each map step never fail in the
     * code shown.
     */
    private LivenessModel mModel = new LivenessModel();

    @Override
    public void attachView(LivenessPager mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public LivenessPager getMvpView() {
        return super.getMvpView();
    }

    /**
     * Subscriptions are not stored or unsubscribed, so requests already running still finish on
     * the io thread. Setting isOnDestroy makes their main-thread subscribers skip the view.
     */
    @Override
    public void detachView() {

        super.detachView();
        isOnDestroy = true;
    }



    public void getLivenessConfig() {
        // The empty string only triggers one emission; map ignores it and emits the model's result
        // instead.
        Observable.just("").
                map(new Func1<String, LivenessConfig>() {
                    @Override
                    public LivenessConfig call(String s) {
                        if (mModel != null) {
                            return mModel.getLivenessConfig();
                        }
                        return null;
                    }
                }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<LivenessConfig>() {
                    @Override
                    public void call(LivenessConfig livenessConfig) {
                        // The flag covers results that arrive after detachView, and the view check
                        // covers a presenter with no view attached.
                        if (!isOnDestroy && getMvpView() != null) {
                            if (livenessConfig != null) {
                                getMvpView().onGetLivenessConfig(livenessConfig);

                            } else {
                                // A null config stands for every model failure (no response, error
                                // status or exception), and all of them show the same generic
                                // network error text.
                                getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                            }
                        }
                    }
                });
    }
    /**
     * Handles three outcomes. Null from the model shows the network error. A bean with errorMsg,
     * as for a reply whose status is not 1, shows that message and refreshes the pager. A bean
     * without errorMsg is delivered as the reward.
     */
    public void getLivenessReward(final int task_type){
        Observable.just("").
                map(new Func1<String, LivenessReward>() {
                    @Override
                    public LivenessReward call(String s) {
                        if (mModel != null) {
                            return mModel.getLivenessReward(task_type);
                        }
                        return null;
                    }
                }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<LivenessReward>() {
                    @Override
                    public void call(LivenessReward livenessReward) {
                        // Exceptions thrown by view code are caught here; subscribe was given no
                        // error action, so in RxJava 1 they would otherwise surface as
                        // OnErrorNotImplementedException.
                        try {
                            if (!isOnDestroy && getMvpView() != null) {
                                if (livenessReward != null) {
                                    if(TextUtils.isEmpty(livenessReward.errorMsg)){
                                        getMvpView().onGetLivenessReward(livenessReward);
                                    }else{
                                        getMvpView().showMsg(livenessReward.errorMsg);
                                        getMvpView().refreshPager();
                                    }

                                } else {
                                    getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Gson parses an empty JSON array to an empty list, which is still delivered to the view; only
     * null becomes the network-error message.
     */
    public void getLivenessTask() {
        Observable.just("").
                map(new Func1<String, List<LivenessTaskBean>>() {
                    @Override
                    public List<LivenessTaskBean> call(String s) {
                        if (mModel != null) {
                            return mModel.getLivenessTask();
                        }
                        return null;
                    }
                }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<List<LivenessTaskBean>>() {
                    @Override
                    public void call(List<LivenessTaskBean> list) {
                        if (!isOnDestroy && getMvpView() != null) {
                            if (list != null) {
                                getMvpView().onGetLivenessTask(list);
                            } else {
                                getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                            }
                        }
                    }
                });

    }
    public void getLivenessValue() {
        Observable.just("").
                map(new Func1<String, LivenessValueBean>() {
                    @Override
                    public LivenessValueBean call(String s) {
                        if (mModel != null) {
                            return mModel.getLivenessValue();
                        }
                        return null;
                    }
                }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<LivenessValueBean>() {
                    @Override
                    public void call(LivenessValueBean bean) {
                        if (!isOnDestroy && getMvpView() != null) {
                            if (bean != null) {
                                getMvpView().onGetLivenessValue(bean);
                            } else {
                                getMvpView().showMsg(OrgUtils.getString(R.string.network_abnormal));
                            }
                        }
                    }
                });

    }

    /**
     * Unlike the other getters, a null balance is ignored without any message, so no callback runs
     * and the view keeps what it showed before.
     */
    public void getCurrentOrange() {
        Observable.just("").
                map(new Func1<String, OrangeBean>() {
                    @Override
                    public OrangeBean call(String s) {
                        if (mModel != null) {
                            return mModel.getOrangeNum();
                        }
                        return null;
                    }
                }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<OrangeBean>() {
                    @Override
                    public void call(OrangeBean bean) {
                        if (!isOnDestroy && getMvpView() != null) {
                            if (bean != null) {
                                getMvpView().onGetCurrentOrange(bean);
                            }
                        }
                    }
                });

    }
    /**
     * 获取签到信息
     */
    public  void getSignInfo(final boolean isFirst){
        // The result goes to the view together with isFirst without a null check, so
        // onGetSignInfoSucess must handle a null bean itself.
        Observable.just("").
                map(new Func1<String, SignInfoBean>() {
                    @Override
                    public SignInfoBean call(String s) {
                        if (mModel != null) {
                            return mModel.getSignInfo();
                        }
                        return null;
                    }
                }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<SignInfoBean>() {
                    @Override
                    public void call(SignInfoBean mySignInfoBean) {
                        if (!isOnDestroy && getMvpView() != null) {
                            getMvpView().onGetSignInfoSucess(mySignInfoBean,isFirst);
                        }
                    }
                });
    }
    /**
     * 获取签到游戏列表
     */
    public  void getSignInfoGameList(final boolean isFirst){
        // As in getSignInfo, a possibly null list is forwarded with isFirst and the view handles
        // null.
        Observable.just("").
                map(new Func1<String, SignInfoGameList>() {
                    @Override
                    public SignInfoGameList call(String s) {
                        if (mModel != null) {
                            return mModel.getSignInfoGameList();
                        }
                        return null;
                    }
                }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<SignInfoGameList>() {
                    @Override
                    public void call(SignInfoGameList result) {
                        if (!isOnDestroy && getMvpView() != null) {
                            getMvpView().onGetSignInfoGameListSucess(result, isFirst);
                        }
                    }
                });
    }
    /**
     * 用户签到
     */
    public  void toSignIn(){
        // The raw DResult is passed on, or null after a failure, and the view reads the sign-in
        // outcome from its status.
        Observable.just("").
                map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        if (mModel != null) {
                            return mModel.toSignIn();
                        }
                        return null;
                    }
                }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult result) {
                        if (!isOnDestroy && getMvpView() != null) {
                            getMvpView().onSignInFinish(result);
                        }
                    }
                });
    }
    /**
     * 请求开启签到限时游戏
     * @param gindex  游戏id
     */
    public  void toStartFreeGame(final int gindex, final int mark, final int integralLock , final int limitTime){
        // The parameters are final so the anonymous map function can capture them; they reach the
        // model unchanged on the io thread.
        Observable.just("").
                map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        if (mModel != null) {
                            return mModel.toStartFreeGame(gindex,mark,integralLock,limitTime);
                        }
                        return null;
                    }
                }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult result) {
                        if (!isOnDestroy && getMvpView() != null) {
                            getMvpView().onStartFreeGameFinish(result);
                        }
                    }
                });

    }

    /***
     * 兑换记录
     * @param page
     */
    public void exchangeGameList(final int page, final boolean isShowDialog) {
        // isShowDialog is never sent to the server; it is carried through to the view's callback
        // next to the page of records, which may be null.
        Observable.just("").
                map(new Func1<String, ExchangeRecordInfo>() {
                    @Override
                    public ExchangeRecordInfo call(String s) {
                        if (mModel != null) {
                            return mModel.exchanegeGameList(page);
                        }
                        return null;
                    }
                }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<ExchangeRecordInfo>() {
                    @Override
                    public void call(ExchangeRecordInfo result) {
                        if (!isOnDestroy && getMvpView() != null) {
                            getMvpView().onExchanegeGameListFinish(result,isShowDialog);
                        }
                    }
                });

    }
}
