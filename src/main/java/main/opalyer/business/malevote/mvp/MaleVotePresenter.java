/*
 * Runs each voting-screen request off the main thread and delivers its outcome to the attached
 * IMaleVoteView. Each request method wraps one model call in Observable.just("").map, executes it
 * on Schedulers.io() and observes on the Android main thread. There, the subscriber first drops
 * the result if the presenter was detached or has no view. A null model result maps to the view's
 * fail callback. Most subscribers also turn an exception thrown while handing data to the view
 * into that fail callback. detachView sets isOnDestroy and clears the main-thread handler that
 * updataVoice posts through.
 */
package main.opalyer.business.malevote.mvp;

import android.os.Handler;
import android.os.Looper;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManList;
import main.opalyer.business.gamedetail.detail.data.BestManListFromRankBang;
import main.opalyer.business.gamedetail.detail.data.GiftConfig;
import main.opalyer.business.malevote.data.CardData;
import main.opalyer.business.malevote.data.DScoreCountDown;
import main.opalyer.business.malevote.data.RankListData;
import main.opalyer.business.malevote.data.VoteCardInstruction;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 *
 * 画榜p
 */

public class MaleVotePresenter extends BasePresenter {
    /**
     * Created with the presenter and never reassigned in this class, so every request below
     * reaches the same MaleVoteModel.
     */
    private IMaleVoteModel model = new MaleVoteModel();
    /**
     * Bound to the main looper, so runnables posted by updataVoice run on the UI thread;
     * detachView purges it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void detachView() {
        super.detachView();
        // Results of requests still in flight check this flag on arrival and return without
        // touching the view.
        isOnDestroy = true;
        // Passing null removes every pending runnable and message, so an updataVoice post still
        // queued cannot reach a detached view.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Loads roles through getRoleFromRoleBang. It first passes checkRes to setIsHideSendFlower,
     * then reports through the same onGetRoleListSuccess/onGetRoleListFail pair as getRoleList.
     */
    public void getRoleBang(final String gindex, final String role_id) {
        // just("") only seeds the chain; the string is ignored, and map performs the model call on
        // the io scheduler.
        Observable.just("").map(new Func1<String, BestManListFromRankBang>() {
            @Override
            public BestManListFromRankBang call(String s) {
                if (model != null) {
                    return model.getRoleFromRoleBang(gindex, role_id);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BestManListFromRankBang>() {
            @Override
            public void call(BestManListFromRankBang list) {
                try {
                    // Guards against results arriving after detach or while no view is attached.
                    if (isOnDestroy || getMvpView() == null) {
                        return;
                    }
                    if (list != null) {
                        ((IMaleVoteView) getMvpView()).setIsHideSendFlower(list.checkRes);
                        ((IMaleVoteView) getMvpView()).onGetRoleListSuccess(list.role);
                    } else {
                        ((IMaleVoteView) getMvpView()).onGetRoleListFail();
                    }
                } catch (Exception e) {
                    // printStackTrace only logs; the fail callback after it still tells the view.
                    e.printStackTrace();
                    ((IMaleVoteView) getMvpView()).onGetRoleListFail();
                }
            }
        });
    }


    /**
     * Unlike the other requests, this subscriber has no try/catch, so an exception from the view
     * callbacks is not turned into getCardIntroductionFail.
     */
    public void getCardIntroduction() {
        Observable.just("").map(new Func1<String, VoteCardInstruction>() {
            @Override
            public VoteCardInstruction call(String s) {
                if (model != null) {
                    return model.getCardIntroduction();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<VoteCardInstruction>() {
            @Override
            public void call(VoteCardInstruction instruction) {
                if (isOnDestroy || getMvpView() == null) {
                    return;
                }
                if (instruction != null) {
                    ((IMaleVoteView) getMvpView()).getCardIntroductionSuccess(instruction);
                } else {
                    ((IMaleVoteView) getMvpView()).getCardIntroductionFail();
                }
            }
        });
    }

    /**
     * Delivers the parsed GiftConfig. It calls getGiftConfigFile instead when the model returned
     * null or the success callback threw.
     */
    public void getGiftConfig() {
        Observable.just("").map(new Func1<String, GiftConfig>() {
            @Override
            public GiftConfig call(String s) {
                if (model != null) {
                    return model.getGiftConfig();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GiftConfig>() {
            @Override
            public void call(GiftConfig config) {
                if (isOnDestroy || getMvpView() == null) {
                    return;
                }
                try {
                    if (config != null) {
                        ((IMaleVoteView) getMvpView()).getGiftConfigSuccess(config);
                    } else {
                        ((IMaleVoteView) getMvpView()).getGiftConfigFile();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((IMaleVoteView) getMvpView()).getGiftConfigFile();
                }
            }
        });
    }

    /**
     * gindex and page are final so the io-thread map can read them; on success the view receives
     * list.role.
     */
    public void getRoleList(final String gindex, final int page) {
        Observable.just("").map(new Func1<String, BastManList>() {
            @Override
            public BastManList call(String s) {
                if (model != null) {
                    return model.getRoleList(gindex, page);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BastManList>() {
            @Override
            public void call(BastManList list) {
                try {
                    if (isOnDestroy || getMvpView() == null) {
                        return;
                    }
                    if (list != null) {
                        ((IMaleVoteView) getMvpView()).onGetRoleListSuccess(list.role);
                    } else {
                        ((IMaleVoteView) getMvpView()).onGetRoleListFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((IMaleVoteView) getMvpView()).onGetRoleListFail();
                }
            }
        });
    }

    /**
     * type is not sent to the server; it is handed back unchanged as viewId in both outcomes. For
     * example, getScoreCountdown(2, id) ends in getScoreCountdownSuccess(data, 2) or
     * getScoreCountdownFail(2).
     */
    public void getScoreCountdown(final int type, final String role_id) {
        Observable.just("").map(new Func1<String, DScoreCountDown>() {
            @Override
            public DScoreCountDown call(String s) {
                if (model != null) {
                    return model.getScoreCountdown(role_id);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DScoreCountDown>() {
            @Override
            public void call(DScoreCountDown dScoreCountDown) {

                try {
                    if (isOnDestroy || getMvpView() == null) {
                        return;
                    }
                    if (dScoreCountDown != null) {
                        ((IMaleVoteView) getMvpView()).getScoreCountdownSuccess(dScoreCountDown, type);
                    } else {
                        ((IMaleVoteView) getMvpView()).getScoreCountdownFail(type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((IMaleVoteView) getMvpView()).getScoreCountdownFail(type);
                }
            }
        });
    }

    //累计榜
    public void getTotalVoteRank(final String role_id) {
        Observable.just("").map(new Func1<String, RankListData>() {
            @Override
            public RankListData call(String s) {

                if (model != null) {
                    return model.getTotalVoteRank(role_id);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RankListData>() {
            @Override
            public void call(RankListData listData) {
                try {
                    if (isOnDestroy || getMvpView() == null) {
                        return;
                    }

                    if (listData != null) {
                        // Entries in own are appended after the ranked entries, and only the first
                        // one is marked itsme = 1 with wordsMark = 0. For example, a rank of 10
                        // and an own of 1 give the view 11 items, with the marked own entry last.
                        if (listData.own != null && listData.own.size() != 0) {
                            listData.own.get(0).itsme = 1;
                            listData.own.get(0).wordsMark = 0;
                            // If rank is null, addAll throws and the catch reports
                            // getTotalVoteRankFail instead.
                            listData.rank.addAll(listData.own);
                        }
                        ((IMaleVoteView) getMvpView()).getTotalVoteRankSuccess(listData.rank);
                    } else {
                        ((IMaleVoteView) getMvpView()).getTotalVoteRankFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((IMaleVoteView) getMvpView()).getTotalVoteRankFail();
                }
            }
        });
    }

    //周榜
    public void getWeeklyVoteRank(final String role_id) {
        Observable.just("").map(new Func1<String, RankListData>() {
            @Override
            public RankListData call(String s) {

                if (model != null) {
                    return model.getWeeklyVoteRank(role_id);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RankListData>() {
            @Override
            public void call(RankListData listData) {
                try {
                    if (isOnDestroy || getMvpView() == null) {
                        return;
                    }

                    if (listData != null) {
                        // Same merge as the total ranking: own's first entry is marked and own is
                        // appended to rank before the weekly success callback.
                        if (listData.own != null && listData.own.size() != 0) {
                            listData.own.get(0).itsme = 1;
                            listData.own.get(0).wordsMark = 0;
                            listData.rank.addAll(listData.own);
                        }
                        ((IMaleVoteView) getMvpView()).getWeeklyVoteRankSuccess(listData.rank);
                    } else {
                        ((IMaleVoteView) getMvpView()).getWeeklyVoteRankFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((IMaleVoteView) getMvpView()).getWeeklyVoteRankFail();
                }
            }
        });
    }

    /**
     * Submits the vote and turns the outcome into either voteSucess or voteFail.
     */
    public void starVote(final String role_id, final String vote_tyoe, final int coin_num, final String role_words) {
        Observable.just("").map(new Func1<String, CardData>() {
            @Override
            public CardData call(String s) {
                if (model != null) {
                    return model.starVote(role_id, vote_tyoe, coin_num, role_words);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CardData>() {
            @Override
            public void call(CardData data) {
                try {
                    if (isOnDestroy || getMvpView() == null) {
                        return;
                    }
                    // A null CardData, from no response or a thrown request, becomes voteFail with
                    // the network_abnormal string.
                    if (data != null) {
                        // Only status 1 counts as success. Any other status passes the server's
                        // msg on, so status 0 calls voteFail(data.msg).
                        if (data.status == 1) {
                            ((IMaleVoteView) getMvpView()).voteSucess(data);
                        } else {
                            ((IMaleVoteView) getMvpView()).voteFail(data.msg);
                        }
                    } else {
                        ((IMaleVoteView) getMvpView()).voteFail(OrgUtils.getString(R.string.network_abnormal));
                    }
                } catch (Exception e) {
                    // Exceptions from the view callbacks also end as the network_abnormal message.
                    e.printStackTrace();
                    ((IMaleVoteView) getMvpView()).voteFail(OrgUtils.getString(R.string.network_abnormal));
                }
            }
        });
    }

    /**
     * Posts to the main-thread handler instead of calling the view directly, so the view's
     * updataVoice runs on the UI thread whichever thread calls this.
     */
    public void updataVoice() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((IMaleVoteView) getMvpView()).updataVoice();
            }
        });
    }
}
