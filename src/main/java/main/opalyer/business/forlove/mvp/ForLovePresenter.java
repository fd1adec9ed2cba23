/*
 * Drives the character voting screen. Each public method runs one ForLoveModel call inside
 * Observable.just("").map on an IO thread, then reports the result to the IForLoveView on the
 * Android main thread through a success or fail callback. detachView sets the inherited
 * isOnDestroy flag, and every result handler checks it, so results that arrive after detach are
 * dropped. A null model result becomes a fail callback in every method except getVoteMessage,
 * which passes its string through. The returned subscriptions are not stored, so a request already
 * started still runs to the end after detach.
 */
package main.opalyer.business.forlove.mvp;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import main.opalyer.business.forlove.data.ForLoveRankData;
import main.opalyer.business.forlove.data.LoveVoteData;
import main.opalyer.business.forlove.data.PopInfoData;
import main.opalyer.business.gamedetail.detail.data.GiftConfig;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ForLovePresenter extends BasePresenter<IForLoveView> {

    /**
     * Assigned once here and never reassigned in this class, so the mModel != null checks below
     * pass whenever this presenter exists.
     */
    private IForLoveModel mModel = new ForLoveModel();

    @Override
    public void attachView(IForLoveView iBaseView) {
        super.attachView(iBaseView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Set after the base detach. Once true, every pending and later result handler returns
        // without touching the view.
        isOnDestroy = true;
    }

    //查询角色卡信息接口
    public void getCardInfoAll(final String cid) {
        // The empty string only triggers the chain. Because of subscribeOn(Schedulers.io()), the
        // blocking model call runs off the main thread, and observeOn sends the result back to it.
        Observable.just("").map(new Func1<String, PopInfoData>() {
            @Override
            public PopInfoData call(String s) {
                try {
                    return mModel != null ? mModel.getCardInfo(cid) : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PopInfoData>() {
            @Override
            public void call(PopInfoData bestManInfoBeanList) {
                try {
                    // Only isOnDestroy is checked here, not getMvpView(). If the view is null, the
                    // call throws inside this try and is only printed.
                    if (!isOnDestroy) {
                        if (bestManInfoBeanList != null) {
                            getMvpView().getCardInfoAllSucess(bestManInfoBeanList);
                        } else {
                            getMvpView().getCardInfoAllFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //查询角色卡信息接口
    public void getForLoveInfo(final String gindex, final String role_id) {
        // The map gets a BastManInfo, or null when no character matches role_id. Both cases are
        // routed below.
        Observable.just("").map(new Func1<String, BastManInfo>() {
            @Override
            public BastManInfo call(String s) {
                return mModel != null ? mModel.getForLoveInfo(gindex, role_id) : null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BastManInfo>() {
            @Override
            public void call(BastManInfo bestManInfoBeanList) {
                try {
                    if (!isOnDestroy) {
                        if (getMvpView() != null) {
                            if (bestManInfoBeanList != null) {
                                getMvpView().getForLoveInfoSuccess(bestManInfoBeanList);
                            } else {
                                getMvpView().getForLoveInfoFail();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The catch reports failure as well, so an exception in the success callback
                    // still reaches the view as getForLoveInfoFail.
                    getMvpView().getForLoveInfoFail();
                }

            }
        });
    }


    public void getGiftConfig() {
        Observable.just("").map(new Func1<String, GiftConfig>() {
            @Override
            public GiftConfig call(String s) {
                return mModel != null ? mModel.getGiftConfig() : null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GiftConfig>() {
            @Override
            public void call(GiftConfig giftConfig) {
                // Returns early rather than nesting checks, so both callbacks below can assume an
                // attached, live view.
                if (isOnDestroy || getMvpView() == null) return;
                try {
                    if (giftConfig != null) {
                        getMvpView().getGiftConfigSuccess(giftConfig);
                    } else {
                        getMvpView().getGiftConfigFile();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().getGiftConfigFile();
                }
            }
        });
    }

    //总排行
    public void getTotalVoteRank(final String role_id, final String gindex) {
        Observable.just("").map(new Func1<String, ForLoveRankData>() {
            @Override
            public ForLoveRankData call(String s) {
                return mModel != null ? mModel.getTotalVoteRank(role_id, gindex) : null;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ForLoveRankData>() {
            @Override
            public void call(ForLoveRankData starRankBeanBeanList) {
                try {
                    if (!isOnDestroy) {
                        if (getMvpView() != null) {
                        // An empty list counts as failure: a response whose data has size 0 calls
                        // getTotalVoteRankFail, and the view only ever gets a non-empty list.
                        if (starRankBeanBeanList != null && starRankBeanBeanList.getData() != null && starRankBeanBeanList.getData().size() != 0) {
                            getMvpView().getTotalVoteRankSuccess(starRankBeanBeanList.getData());
                        } else {
                            getMvpView().getTotalVoteRankFail();
                        }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().getTotalVoteRankFail();
                }

            }
        });
    }

    //每周月票排行
    public void getWeeklyVoteRank(final String role_id, final String gindex) {
        Observable.just("").map(new Func1<String, ForLoveRankData>() {
            @Override
            public ForLoveRankData call(String s) {
                return mModel != null ? mModel.getWeeklyVoteRank(role_id, gindex) : null;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ForLoveRankData>() {
            @Override
            public void call(ForLoveRankData starRankBeanBeanList) {
                try {
                    if (!isOnDestroy) {
                        if (getMvpView() != null) {
                        // Same rule as the total ranking: null data or a zero-size list calls
                        // getWeeklyVoteRankFail.
                        if (starRankBeanBeanList != null && starRankBeanBeanList.getData() != null && starRankBeanBeanList.getData().size() != 0) {
                            getMvpView().getWeeklyVoteRankSuccess(starRankBeanBeanList.getData());
                        } else {
                            getMvpView().getWeeklyVoteRankFail();
                        }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().getWeeklyVoteRankFail();
                }

            }
        });
    }
    //检查票数是否足够投票
    public void getVoteMessage(final int voteCount, final int type, final int position, final String role_id) {
        Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                // Null here only if there is no model; otherwise the model returns a refusal
                // message or an empty string.
                return mModel != null ? mModel.getVoteMessage(voteCount, role_id) : null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                try {
                    if (!isOnDestroy) {
                        if (getMvpView() != null) {
                            // The message is forwarded unchanged, including an empty string. type
                            // and position are not used by the model and are carried through to
                            // the view.
                            getMvpView().getVoteMessage(s, type,position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //投票
    public void starVote(final String role_id, final int vote_type, final int voteNum,final String comment, final String gindex) {
        Observable.just("").map(new Func1<String, LoveVoteData>() {
            @Override
            public LoveVoteData call(String s) {
                return mModel != null ? mModel.starVote(role_id, vote_type, voteNum, comment, gindex) : null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LoveVoteData>() {
            @Override
            public void call(LoveVoteData loveVoteData) {
                try {
                    if (!isOnDestroy && getMvpView() != null) {
                        if (loveVoteData != null) {
                            // Only retCode "1" counts as success. Any other code shows the
                            // server's message, and a null retCode throws into the catch, which
                            // shows network_abnormal.
                            if (loveVoteData.getRetCode().equals("1")) {
                                // voteNum and vote_type come from this call's arguments, not from
                                // the response.
                                getMvpView().voteSucess(loveVoteData, voteNum, vote_type);
                            } else {
                                getMvpView().voteFail(loveVoteData.getMessage());
                            }
                        } else {
                            getMvpView().voteFail(OrgUtils.getString(R.string.network_abnormal));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().voteFail(OrgUtils.getString(R.string.network_abnormal));
                }
            }
        });
    }
}
