/*
 * Loads the data for a game detail page away from the main thread through an IDetailsNewModel and
 * hands each result to the attached IDetailsNewView on the main thread. Requests use one of two
 * paths. RxJava chains run the model call on a new or io thread and observe on the main thread.
 * Other requests queue Runnables on the shared UpDetailsThreadPool, which post their result back
 * through a main-looper Handler. Result callbacks check isOnDestroy and a non-null view before
 * touching the view, so late results after detach are dropped. detachView clears the Handler queue
 * and disposes the pool, and getFlowerByMe and setRecentVisitor send requests on UpLoadThreadPool
 * without reporting anything back.
 */
package main.opalyer.business.detailspager.detailnewinfo.mvp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yzw.kk.R;

import engine.oplayer.GameTimeStatistics;

import java.util.HashMap;
import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.UpLoad.UpLoadThreadPool;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManList;
import main.opalyer.business.detailspager.detailnewinfo.data.CommentCommunicationData;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailAdverBean;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailEditRecomment;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailMineRelation;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailRelateData;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailsNewStudioInfo;
import main.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;
import main.opalyer.business.detailspager.detailnewinfo.data.GameScoreBean;
import main.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import main.opalyer.business.detailspager.detailnewinfo.data.MineInstruction;
import main.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import main.opalyer.business.detailspager.detailnewinfo.data.RuleBean;
import main.opalyer.business.detailspager.detailnewinfo.data.WordList;
import main.opalyer.business.detailspager.wmod.data.WmodConfig;
import main.opalyer.business.downwmod.data.ModData.GroupData;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DetailsNewPresenter extends BasePresenter<IDetailsNewView> {

    /**
     * Model that performs the blocking requests. Every call site tests it for null first and then
     * substitutes null, -1 or an error string for the result.
     */
    private IDetailsNewModel mModel = new DetailsNewModel();
    /**
     * Bound to the main looper so that results posted by pool tasks run on the UI thread;
     * detachView removes anything still queued here.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs the model call on a fresh thread from Schedulers.newThread and delivers the DResult to
     * onChangeUpStatusFinish without a null check, so the view must accept a null result.
     */
    public void changeUpStatus(final String guid, final int status, final int gindex) {
        rx.Observable.just("")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        // With no model the chain emits null, and the view receives that null.
                        return mModel != null ? mModel.changeUpStatus(guid, status, gindex) : null;
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult result) {
                        if (!isOnDestroy && getMvpView() != null) {
                            getMvpView().onChangeUpStatusFinish(result);
                        }
                    }
                });

    }

    @Override
    public void detachView() {
        // The base detach runs first, then pending Handler posts are cleared and the pool is
        // disposed.
        super.detachView();
        if (handler != null) {
            // A null token removes every pending Runnable and message, so results posted by pool
            // tasks that have not run yet never reach the view. Rx subscriptions are not
            // unsubscribed here; their callbacks rely on the isOnDestroy check.
            handler.removeCallbacksAndMessages(null);
        }

        // A pool task that is already past its isOnDestroy check still finishes its model call,
        // and its posted callback then drops the result through the same check.
        UpDetailsThreadPool.getInstance().dispose();
    }

    /**
     * 获取广告
     */
    public void getAdvertData(final int gindex) {
        // Uses Schedulers.newThread, like changeUpStatus. The advert bean goes to onGetAdvertise
        // even when it is null.
        rx.Observable.just("")
                .map(new Func1<String, DetailAdverBean>() {
                    @Override
                    public DetailAdverBean call(String s) {
                        return mModel != null ? mModel.getAdvertData(gindex) : null;
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DetailAdverBean>() {
                    @Override
                    public void call(DetailAdverBean detailAdverBean) {
                        if (!isOnDestroy && getMvpView() != null) {
                            getMvpView().onGetAdvertise(detailAdverBean);
                        }
                    }
                });
    }

    /**
     * 间接获取查看配音真实路径及是否更新
     */
    public void getDubIsNeedUpdata(final int gindex, final GroupData groupData, final String gameVer) {
        // Runs on the io scheduler. The map of Integer to JSONObject from the model is passed to
        // onGetDubIsUpdataSuccess unchanged, including when it is null, and there is no separate
        // failure callback.
        rx.Observable.just("")
                .map(new rx.functions.Func1<String, HashMap<Integer, JSONObject>>() {
                    @Override
                    public HashMap<Integer, JSONObject> call(String s) {
                        return mModel != null ? mModel.getDubIsNeedUpdata(gindex, groupData, gameVer) : null;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<HashMap<Integer, JSONObject>>() {
                    @Override
                    public void call(HashMap<Integer, JSONObject> map) {
                        if (!isOnDestroy && getMvpView() != null) {
                            getMvpView().onGetDubIsUpdataSuccess(map);
                        }
                    }
                });
    }

    public void getFlowerByMe(final int gindex) {
        // Sends the request only. Whatever the model does with the result stays inside it: there
        // is no view callback and no isOnDestroy check, so the task also runs after detach.
        UpLoadThreadPool.NewInstance().addTask(new Runnable() {
            @Override
            public void run() {
                if (mModel != null) {
                    mModel.getFlowerByMe(gindex);
                }

            }
        });
    }

    /**
     * 开发团队数据
     *
     * @param gindex
     */
    public void getStudioInfo(final int gindex) {
        // Pool pattern: the task checks isOnDestroy before the blocking call so no request starts
        // after detach, then posts the result to the main thread. A null list produces no callback
        // at all, so the view gets no failure notice.
        UpDetailsThreadPool.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                if (mModel != null) {

                    if (isOnDestroy) return;

                    final List<DetailsNewStudioInfo> studioInfos = mModel.getStudioInfo(gindex);
                    // The list is captured as a final local so the posted Runnable can read it on
                    // the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isOnDestroy && getMvpView() != null) {
                                if (studioInfos != null) {
                                    getMvpView().onGetWorkRoomSuccess(studioInfos);
                                }
                            }
                        }
                    });
                }

            }
        });
    }

    public void getMineDataInstruction(final int isInvest) {
        rx.Observable.just("")
                .map(new Func1<String, MineInstruction>() {
                    @Override
                    public MineInstruction call(String s) {
                        return mModel != null ? mModel.getMineDataInstruction(isInvest) : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MineInstruction>() {
                    @Override
                    public void call(MineInstruction mineInstruction) {
                        if (!isOnDestroy && getMvpView() != null) {
                            if (mineInstruction != null) {
                                getMvpView().onGetMineDataInstructionSucess(mineInstruction);
                            } else {
                                getMvpView().onGetMineDataInstructionFail();
                            }
                        }
                    }
                });
    }

    /**
     * 自动更新ceHeView的recyclerView
     *
     * @param gindex
     */
    public void getMineDate(final int gindex, final boolean isNeedScore, final boolean isNeedSleep) {
        // Same pool pattern, with an optional one-second delay. For example, isNeedSleep true
        // holds a pool thread for 1000 ms before the request starts. isOnDestroy is checked before
        // the sleep, not after it, so a detach during the sleep still lets the request run, and
        // the posted callback then discards the result.
        UpDetailsThreadPool.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                if (mModel != null) {
                    if (isOnDestroy) return;
                    if (isNeedSleep) {
                        try {
                            // An interrupt cuts the delay short and is only logged; the request
                            // still goes ahead.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    final DetailMineRelation mineRelation = mModel.getMineData(gindex);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isOnDestroy && getMvpView() != null) {

                                if (mineRelation != null) {
                                    // isNeedScore does not affect the request; it is passed
                                    // through to the view with the result.
                                    getMvpView().getMineDateSucess(mineRelation, isNeedScore);
                                } else {
                                    // A null relation is reported with the localized
                                    // network_abnormal message.
                                    getMvpView().getMineDateFaili(OrgUtils.getString(R.string.network_abnormal));
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 自动更新GameSynopsisHeView
     *
     * @param gindex
     * @param isNeedSleep
     */
    public void getGameBadge(final int gindex, final boolean isNeedSleep) {
        // Same delayed pool pattern as getMineDate, with three outcomes. A badge with a non-empty
        // badgeList is a success. A badge whose list is present but empty fails with no_more_data.
        // A null badge or a null list fails with network_abnormal.
        UpDetailsThreadPool.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                if (mModel != null) {
                    if (isOnDestroy) return;
                    if (isNeedSleep) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    final GameSynopsisBadge badge = mModel.getGameBadgeData(gindex);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isOnDestroy && getMvpView() != null) {

                                if (badge != null && badge.badgeList != null) {
                                    // An empty list is told apart from a network failure so the
                                    // view can show a different message.
                                    if (badge.badgeList.size() != 0) {
                                        getMvpView().getGameBadgeDataSucess(badge);
                                    } else {
                                        getMvpView().getGameBadgeDataFail(OrgUtils.getString(R.string.no_more_data));
                                    }
                                } else {
                                    getMvpView().getGameBadgeDataFail(OrgUtils.getString(R.string.network_abnormal));
                                }
                            }
                        }
                    });
                }
            }
        });
    }


    public void setRecentVisitor(final int gindex) {
        // Request only: the int returned by the model is discarded, and nothing reaches the view.
        UpLoadThreadPool.NewInstance().addTask(new Runnable() {
            @Override
            public void run() {
                if (mModel != null) {
                    mModel.setRecentVisitor(gindex);
                }
            }
        });
    }

    /**
     * 得到评论后面的数字
     *
     * @param gindex
     */
    public void getCommentCommunicationData(final int gindex) {
        // The CommentCommunicationData goes to the view even when it is null; there is no separate
        // failure callback for this request.
        UpDetailsThreadPool.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                if (mModel != null) {
                    if (isOnDestroy) return;
                    final CommentCommunicationData communicationData = mModel.getCommentCommunicationData(gindex);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isOnDestroy && getMvpView() != null) {
                                getMvpView().gettCommentCommunicationSuccess(communicationData);
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * 获取相关推荐
     *
     * @param gindex
     */
    public void getDetailRelateData(final int gindex, final int auid) {
        // auid is passed to the model together with gindex. A null result calls
        // getDetailRelateDataFail, which takes no message.
        UpDetailsThreadPool.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                if (mModel != null) {
                    if (isOnDestroy) return;
                    final DetailRelateData relateData = mModel.getDetailRelateData(gindex, auid);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isOnDestroy && getMvpView() != null) {
                                if (relateData != null) {
                                    getMvpView().getDetailRelateDataSuccess(relateData);
                                } else {
                                    getMvpView().getDetailRelateDataFail();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取标签列表
     *
     * @param gindex
     */
    public void getTags(final int gindex) {
        // An empty tag list is treated like a null one: both report failure with network_abnormal,
        // so a game with no tags looks like a network error to the view.
        UpDetailsThreadPool.getInstance().addTask(new Runnable() {

            @Override
            public void run() {
                if (mModel != null) {
                    if (isOnDestroy) return;
                    final List<GameLabelBean> list = mModel.getTags(gindex);


                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isOnDestroy && getMvpView() != null) {
                                if (list != null && list.size() != 0) {
                                    getMvpView().getTagsSucess(list);
                                } else {
                                    getMvpView().getTagsFaili(OrgUtils.getString(R.string.network_abnormal));
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 点击搜索框时获取和更新搜索列表
     */
    public void getRoleWordList(final int gindex) {
        // Runs on io. Success needs only a non-null WordList; its words field is forwarded without
        // a check, so the view may receive a null list through the success path.
        rx.Observable.just("")
                .map(new Func1<String, WordList>() {
                    @Override
                    public WordList call(String s) {
                        return mModel != null ? mModel.getRoleWordList(gindex) : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WordList>() {
                    @Override
                    public void call(WordList list) {
                        if (!isOnDestroy && getMvpView() != null) {
                            if (list != null) {
                                getMvpView().onGetRoleWordListSuccess(list.words);
                            } else {
                                getMvpView().onGetRoleWordListFail();
                            }
                        }
                    }
                });
    }

    /**
     * 得到评分后面的数据
     *
     * @param mineRelation
     */

    public void getGameScore(final int gindex, final DetailMineRelation mineRelation) {
        // mineRelation is not used by the request. It is carried through to both the success and
        // the failure callbacks, so the view gets the score together with the relation it already
        // holds.
        rx.Observable.just("")
                .map(new Func1<String, GameScoreBean>() {
                    @Override
                    public GameScoreBean call(String s) {
                        return mModel != null ? mModel.getGameScore(gindex) : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GameScoreBean>() {
                    @Override
                    public void call(GameScoreBean gameScoreBean) {
                        if (!isOnDestroy && getMvpView() != null) {
                            if (gameScoreBean != null) {
                                getMvpView().getGameScoreSucess(gameScoreBean, mineRelation);
                            } else {
                                getMvpView().getGameScoreFail(OrgUtils.getString(R.string.network_abnormal), mineRelation);
                            }
                        }
                    }
                });
    }

    /**
     * A null RuleBean is dropped: no failure callback is sent, so the view keeps whatever rule
     * config it had before.
     */
    public void getBastmanRuleConfig() {
        rx.Observable.just("")
                .map(new Func1<String, RuleBean>() {
                    @Override
                    public RuleBean call(String s) {
                        return mModel != null ? mModel.getBestmanRuleConfig() : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RuleBean>() {
                    @Override
                    public void call(RuleBean bean) {
                        if (!isOnDestroy && getMvpView() != null && bean != null) {
                            getMvpView().getBestmanRuleConfigSuccess(bean);
                        }
                    }
                });
    }

    /**
     * 得到编辑重要推荐的分数
     *
     * @param gindex
     */

    public void getEditRecomment(final int gindex) {
        // Success requires both a non-null result and a non-empty disclaimer. A result with an
        // empty disclaimer is reported as a network_abnormal failure.
        UpDetailsThreadPool.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                if (mModel != null) {

                    if (isOnDestroy) return;
                    final DetailEditRecomment recomment = mModel.getEditRecomment(gindex);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isOnDestroy && getMvpView() != null) {
                                if (recomment != null && !TextUtils.isEmpty(recomment.getDisclaimer())) {
                                    getMvpView().getEditRecommentSucess(recomment);
                                } else {
                                    getMvpView().getEditRecommentSFaili(OrgUtils.getString(R.string.network_abnormal));
                                }
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * 获取游戏详情
     *
     * @param gindex
     * @param idRecord
     */

    public void getGameDetail(final int gindex, final String idRecord, final String groupid) {
        // Makes two model calls in sequence on the io thread. The detail is fetched first, because
        // getUpDataInfo needs the author uid it carries. Statistics are then recorded when the
        // status is positive. groupid is used only for those statistics.
        rx.Observable.just("")
                .map(new Func1<String, NewGameDetailBean>() {
                    @Override
                    public NewGameDetailBean call(String s) {
                        if (mModel != null) {

                            NewGameDetailBean detailBean = mModel.getGameDetail(gindex, idRecord);
                            if (detailBean != null) {
                                // Update info is attached whenever the detail is non-null, even
                                // when dataStatus later causes the view to report failure.
                                detailBean.upDataInfo =
                                        mModel.getUpDataInfo(gindex, detailBean.getAuthorUid());

                                // Time statistics are recorded only for a detail whose dataStatus
                                // is positive, the same condition the view callback uses for
                                // success.
                                if (detailBean.dataStatus > 0) {
                                    GameTimeStatistics.NewInstance()
                                            .SetGameTimeStatistics(detailBean.getGuid(), detailBean.getCurVersion(),
                                                    gindex, false, groupid, idRecord);
                                    // The statistics instance is disposed straight after it is
                                    // set.
                                    GameTimeStatistics.NewInstance().dispose();
                                }
                                return detailBean;
                            }


                        }
                        // Reached when the model is null or the detail request returned null; the
                        // subscriber turns this into failure code 2.
                        return null;

                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewGameDetailBean>() {
                    @Override
                    public void call(NewGameDetailBean bean) {
                        // Any exception thrown by the view callbacks is caught and printed, so it
                        // does not propagate out of the subscriber.
                        try {
                            if (!isOnDestroy && getMvpView() != null) {
                                if (bean != null) {
                                    // Failure codes: 1 carries the server's datamsg, and 2 uses
                                    // the localized net_not_good text. For example, dataStatus 0
                                    // with an empty datamsg gives code 2, dataStatus 0 with a
                                    // non-empty datamsg gives code 1, and a null bean also gives
                                    // code 2.
                                    if (bean.dataStatus > 0) {
                                        getMvpView().getGameDetailSucess(bean);
                                    } else if (TextUtils.isEmpty(bean.datamsg)) {
                                        getMvpView().getGameDetailFail(OrgUtils.getString(R.string.net_not_good), 2);
                                    } else {
                                        getMvpView().getGameDetailFail(bean.datamsg, 1);
                                    }
                                } else {
                                    getMvpView().getGameDetailFail(OrgUtils.getString(R.string.net_not_good), 2);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void getRelationship(final int gindex) {
        rx.Observable.just("")
                .map(new Func1<String, Integer>() {
                    @Override
                    public Integer call(String s) {
                        // -1 stands for no result when the model is missing.
                        return mModel != null ? mModel.getRelationship(gindex) : -1;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer relationship) {
                        if (!isOnDestroy && getMvpView() != null) {
                            // Only non-negative values reach the view; any negative value from the
                            // model or the -1 fallback is dropped without a callback.
                            if (relationship >= 0) {
                                getMvpView().onGetRelationship(relationship);
                            }
                        }
                    }
                });
    }

    public void updataVoice() {

        // Posted through the Handler, so a call made from any thread reaches the view on the main
        // thread. Unlike the other callbacks it does not check isOnDestroy or a null view. A post
        // still pending at detach is removed by removeCallbacksAndMessages.
        handler.post(new Runnable() {
            @Override
            public void run() {
                getMvpView().updataVoice();
            }
        });

    }

    /**
     * page is passed as the model's cpnum argument. A null list calls onGetBastManListFail, which
     * takes no message.
     */
    public void getBastManList(final int gindex, final int page) {

        UpDetailsThreadPool.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                if (mModel != null) {

                    if (isOnDestroy) return;
                    final BastManList bastManList = mModel.getBastmanList(gindex, page);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isOnDestroy && getMvpView() != null) {
                                if (bastManList != null) {
                                    getMvpView().onGetBastManListSuccess(bastManList);
                                } else {
                                    getMvpView().onGetBastManListFail();
                                }
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * 请求组读Mod
     *
     * @param groupData
     */

    public void getCheckGroupData(final GroupData groupData, final int gindex, String users) {

        // The check succeeds only when the model returns exactly "1" and groupData is non-null. In
        // every other case the stored Wmod config for this gindex is rewritten, and the returned
        // string goes to onCheckFail.
        rx.Observable.just("")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {

                        // With no model the localized dub_error text stands in for the server
                        // reply, so it reaches onCheckFail as the failure value.
                        return mModel != null ? mModel.getCheckGroupData(groupData, gindex) : OrgUtils.getString(R.string.dub_error);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String value) {

                        if (!isOnDestroy && getMvpView() != null) {
                            if (!TextUtils.isEmpty(value) && value.equals("1") && groupData != null) {
                                getMvpView().onGetCheckGroupDataSuccess();
                            } else {
                                // The config is keyed by the gindex as a string.
                                WmodConfig config = new WmodConfig(String.valueOf(gindex));
                                // Loads the stored values first, so that the groupId, wmodVer and
                                // wmodId written back next are the stored ones; only the first
                                // argument changes, to false.
                                config.getWmodConfig();
                                config.setWmodConfig(false, config.groupId, config.wmodVer, config.wmodId);
                                // value may be null, empty, the dub_error text or any reply other
                                // than "1"; the view receives it as is.
                                getMvpView().onCheckFail(value);

                            }
                        }
                    }
                });
    }
}
