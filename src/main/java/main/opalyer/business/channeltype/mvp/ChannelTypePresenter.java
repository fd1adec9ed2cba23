/*
 * Runs each model request on a background thread and hands the result to ChannelTypeActivity on
 * the Android main thread using RxJava Observables. Each public method emits one value with
 * Observable.just, maps it to a blocking model call, subscribes on Schedulers.io() or
 * Schedulers.newThread(), and observes on the main thread, where the view callback is skipped once
 * isOnDestroy is set. A null model result is the only failure signal, and methods answer it
 * differently: some call a fail callback, some show the network-error string, some pass the null
 * on, and the two rank-tag loaders fall back to fetching the CMS URL.
 */
package main.opalyer.business.channeltype.mvp;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.business.channeltype.data.ChannelRankTag;
import main.opalyer.business.channeltype.data.DDiligentUpdatas;
import main.opalyer.business.channeltype.data.DSecondTplTagGame;
import main.opalyer.business.channeltype.data.DSortAll;
import main.opalyer.business.channeltype.data.DTagTplType;
import main.opalyer.business.channeltype.data.ShareInfoChannel;
import main.opalyer.business.channeltype.data.TagBean;
import main.opalyer.business.channeltype.fragments.channelfine.data.DAutoMonthlyIndex;
import main.opalyer.business.channeltype.fragments.channelrank.data.RankTidData;
import main.opalyer.business.channeltype.fragments.cmschannel.data.CmsModuleUrl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChannelTypePresenter extends BasePresenter<ChannelTypeActivity> {

    /**
     * Created with the presenter and not reassigned in this class, so the null guards in the map
     * steps always pass; getDTagTplType and getSortAll call it without a guard.
     */
    private IChannelTypeModel mModel = new ChannelTypeModel();

    public void LoadTid() {
        // The emitted string is never read; just() only starts the chain so the model call runs
        // inside map on the subscribed scheduler.
        Observable.just("")
                .map(new Func1<String, RankTidData>() {
                    @Override
                    public RankTidData call(String s) {
                        if (null != mModel) {
                            return mModel.LoadTid();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RankTidData>() {
                    @Override
                    public void call(RankTidData rankTidData) {
                        // A null result is dropped: the view gets no failure callback for this
                        // load.
                        if (null != rankTidData) {
                            if (!isOnDestroy) {
                                getMvpView().loadTidFiinsh(rankTidData);
                            }
                        }
                    }
                });
    }

    /**
     * 加载定月榜榜单数据
     *
     * @param tid
     */
    public void getAutoMonthlyIndex(final String tid) {
        // The action name emitted here is only a label; the map function ignores it.
        Observable.just("get_auto_monthly_index")
                .map(new Func1<String, DAutoMonthlyIndex>() {
                    @Override
                    public DAutoMonthlyIndex call(String s) {
                        if (null != mModel) {
                            return mModel.getAutoMonthlyIndex(tid);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DAutoMonthlyIndex>() {
                    @Override
                    public void call(DAutoMonthlyIndex dAutoMonthlyIndex) {
                        if (dAutoMonthlyIndex != null) {
                            if (!isOnDestroy) {
                                getMvpView().onGetAutoMonthlyIndexSuccess(dAutoMonthlyIndex);
                            }
                        } else {
                            if (!isOnDestroy) {
                                getMvpView().onGetAutoMonthlyIndexFail();
                            }
                        }
                    }
                });
    }

    /**
     * 获取频道榜头部Tag数据
     *
     * @param tid
     */
    public void getChannelRankTagBean(final String tid) {
        // Subscribes on a new thread rather than the io pool, as getFreeChannelRankTagBean also
        // does.
        Observable.just("type")
                .map(new Func1<String, ChannelRankTag>() {
                    @Override
                    public ChannelRankTag call(String s) {
                        if (null != mModel) {
                            return mModel.getChannelRankTagData(tid);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChannelRankTag>() {
                    @Override
                    public void call(ChannelRankTag channelRankTag) {
                        // Needs both the lifecycle flag clear and a view present; a null tag
                        // result then starts getCmdModuleUrl for the same tid, so the view
                        // receives onGetCmsUrl instead of onGetChannelRankTag.
                        if (!isOnDestroy && null != getMvpView()) {
                            if (channelRankTag != null) {
                                getMvpView().onGetChannelRankTag(channelRankTag);
                            } else {
                                getCmdModuleUrl(tid);
                            }
                        }
                    }
                });
    }

    /**
     * 获取cms游戏榜的url
     * @param tid
     */
    public void getCmdModuleUrl(final String tid) {
        // Called directly or as the fallback of getChannelRankTagBean and
        // getFreeChannelRankTagBean.
        Observable.just("")
                .map(new Func1<String, CmsModuleUrl>() {
                    @Override
                    public CmsModuleUrl call(String s) {
                        if (null != mModel) {
                            return mModel.getCmsDownUrl(tid);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CmsModuleUrl>() {
                    @Override
                    public void call(CmsModuleUrl cmsUrl) {
                        if (!isOnDestroy && null != getMvpView()) {
                            // The URL object is passed on even when null, so onGetCmsUrl has to
                            // handle a failed request itself.
                            getMvpView().onGetCmsUrl(cmsUrl);
                        }
                    }
                });
    }

    /**
     * 获取tag模板类型
     *
     * @param tid
     */
    public void getDTagTplType(final String tid) {
        Observable.just("get_tag_tpl_type")
                .map(new Func1<String, DTagTplType>() {
                    @Override
                    public DTagTplType call(String s) {
                        return mModel.getDTagTplType(tid);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DTagTplType>() {
                    @Override
                    public void call(DTagTplType dTagTplType) {
                        // A null type shows the generic network-error string; this load has no
                        // separate fail callback.
                        if (dTagTplType != null) {
                            if (!isOnDestroy) {
                                getMvpView().onGetTagTplTypeSuccess(dTagTplType);
                            }
                        } else {
                            if (!isOnDestroy) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                            }
                        }
                    }
                });
    }

    public void getDiligentUpdata(final String tid){
        Observable.just("tag_hard_word_game")
                .map(new Func1<String, DDiligentUpdatas>() {
                    @Override
                    public DDiligentUpdatas call(String s) {
                        if (null != mModel) {
                            return mModel.getDiligentUpdata(tid);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DDiligentUpdatas>() {
                    @Override
                    public void call(DDiligentUpdatas dDiligentUpdatas) {
                        // A null result, whether from a missing reply, a failed status or an
                        // exception, goes to onGetDiligentUpdataFail.
                        if (dDiligentUpdatas != null) {
                            if (!isOnDestroy) {
                                getMvpView().onGetDiligentUpdataSuccess(dDiligentUpdatas);
                            }
                        } else {
                            if (!isOnDestroy) {
                                getMvpView().onGetDiligentUpdataFail();
                            }
                        }
                    }
                });
    }


    public void getFreeChannelRankTagBean(final String tid) {
        Observable.just("")
                .map(new Func1<String, List<TagBean>>() {
                    @Override
                    public List<TagBean> call(String s) {
                        if (null != mModel) {
                            return mModel.getFreeChannelRankTagData(tid);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<TagBean>>() {
                    @Override
                    public void call(List<TagBean> rankTagBeen) {
                        if (!isOnDestroy && null != getMvpView()) {
                            // An empty list also counts as failure: null (missing reply) and size
                            // 0 both start getCmdModuleUrl, so a reply with no new and no old
                            // categories switches to the CMS URL.
                            if (rankTagBeen != null && rankTagBeen.size() != 0) {
                                getMvpView().onGetFreeChannelRankTag(rankTagBeen);
                            } else {
                                getCmdModuleUrl(tid);
                            }
                        }
                    }
                });
    }


    /**
     * Parameters are final so the anonymous map function can capture them; they are forwarded
     * unchanged to the model, where isLevelTpl 2 picks the level-layout request.
     */
    public void getSecondTplTagGame(final int page, final String tid, final String tpl_id, final String screen, final int isLevelTpl) {
        Observable.just("get_second_tpl_tag_game")
                .map(new Func1<String, DSecondTplTagGame>() {
                    @Override
                    public DSecondTplTagGame call(String s) {
                        if (null != mModel) {
                            return mModel.getSecondTplTagGame(page, tid, tpl_id, screen, isLevelTpl);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DSecondTplTagGame>() {
                    @Override
                    public void call(DSecondTplTagGame dSecondTplTagGame) {
                        // A null page result shows the generic network error, then ends the load.
                        if (dSecondTplTagGame != null) {
                            if (!isOnDestroy) {
                                getMvpView().onGetSecondTplTagGameSuccess(dSecondTplTagGame);
                            }
                        } else {
                            if (!isOnDestroy) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                                getMvpView().onGetSecondTplTagGameFail();
                            }
                        }
                    }
                });
    }


    public void getShareInfo(final String tid) {
        Observable.just("")
                .map(new Func1<String, ShareInfoChannel>() {
                    @Override
                    public ShareInfoChannel call(String s) {
                        ShareInfoChannel shareInfoChannel = null;
                        if (null != mModel) {
                            shareInfoChannel = mModel.getShareInfo(tid);
                        }
                        return shareInfoChannel;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ShareInfoChannel>() {
                    @Override
                    public void call(ShareInfoChannel shareInfoChannel) {
                        // The share object reaches the view even when null, so getShareInfoFinsh
                        // sees a failed request as null.
                        if (!isOnDestroy && null != getMvpView()) {
                            getMvpView().getShareInfoFinsh(shareInfoChannel);
                        }
                    }
                });
    }

    public void getSortAll() {
        Observable.just("get_sort_all")
                .map(new Func1<String, DSortAll>() {
                    @Override
                    public DSortAll call(String s) {
                        return mModel.getSortAll();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DSortAll>() {
                    @Override
                    public void call(DSortAll dSortAll) {
                        if (dSortAll != null) {
                            // Only status 1 counts as success; any other status shows the server's
                            // own message, while a null object (no body or an exception) shows the
                            // generic network error.
                            if (dSortAll.getStatus() == 1) {
                                if (!isOnDestroy) {
                                    getMvpView().onGetSortAllSuccess(dSortAll);
                                }
                            } else {
                                if (!isOnDestroy) {
                                    getMvpView().showMsg(dSortAll.getMsg());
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
