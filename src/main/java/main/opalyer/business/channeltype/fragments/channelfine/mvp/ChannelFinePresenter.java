/*
 * Drives the channel featured page: each public method runs one blocking ChannelFineModel call on
 * Schedulers.io() and hands the result to the IChannelFineVeiw on the Android main thread. Every
 * chain starts from Observable.just with a placeholder value that the map step ignores; the map
 * step then calls the model. Callbacks are skipped once the inherited isOnDestroy flag is set, so
 * results that arrive late never reach a destroyed view. A successful purchase in
 * getRainbowBuyResult chains into getRefreshResult, which reloads the logged-in user's data before
 * telling the view.
 */
package main.opalyer.business.channeltype.fragments.channelfine.mvp;

import com.yzw.kk.R;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.channeltype.data.ChannelDescInfo;
import main.opalyer.business.channeltype.fragments.channelfine.data.DAutoMonthlyIndex;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelArticleFour;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelFancyTwo;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelMonthlyOne;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelNewlyThree;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 作用:频道精华页面的逻辑处理层
 */


public class ChannelFinePresenter extends BasePresenter {
    /**
     * Created once in the constructor; the null checks in the map steps guard the calls into it.
     */
    private IChannelFineModel mModel;
    private final String TAG = "ChannelFinePresenter";

    public ChannelFinePresenter() {
        mModel = new ChannelFineModel();
    }

    /**
     * Loads the monthly block and hands a non-null result to the view. A null result shows the
     * no-data message, which also ends the load.
     */
    public void getChannelMonthlyOne(final String tid) {
        // The string passed to just is only a label. The map step ignores it and does the real
        // work on the IO thread chosen by subscribeOn.
        rx.Observable.just("get_channel_monthly_one")
                .map(new Func1<String, DChannelMonthlyOne>() {
                    @Override
                    public DChannelMonthlyOne call(String s) {
                        if (mModel != null) {
                            return mModel.getChannelMonthlyOne(tid);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DChannelMonthlyOne>() {
                    @Override
                    public void call(DChannelMonthlyOne dChannelMonthlyOne) {
                        if (dChannelMonthlyOne != null) {
                            // isOnDestroy is checked on the main thread at delivery time, because
                            // the request may finish after the view is gone.
                            if (!isOnDestroy) {
                                ((IChannelFineVeiw) getMvpView()).onGetChannelMonthlyOneSuccess(dChannelMonthlyOne);
                            }
                        } else {
                            if (!isOnDestroy) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error_no_data));
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as getChannelMonthlyOne for the auto monthly index, except that a null result is
     * dropped silently.
     */
    public void getAutoMonthlyIndex(final String tid) {
        // Only a non-null result reaches the view.
        rx.Observable.just("get_auto_monthly_index")
                .map(new Func1<String, DAutoMonthlyIndex>() {
                    @Override
                    public DAutoMonthlyIndex call(String s) {
                        if (mModel != null) {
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
                                ((IChannelFineVeiw) getMvpView()).onGetAutoMonthlyIndexSuccess(dAutoMonthlyIndex);
                            }
                        }
                    }
                });
    }


    /**
     * Loads the tag description. Unlike the section loaders, its map step calls mModel without a
     * null check.
     */
    public void getChannelDescInfo(final String tid) {
        rx.Observable.just("")
                .map(new Func1<String, ChannelDescInfo>() {
                    @Override
                    public ChannelDescInfo call(String s) {
                        return mModel.getChannelDescInfo(tid);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChannelDescInfo>() {
                    @Override
                    public void call(ChannelDescInfo channelDescInfo) {
                        if (channelDescInfo != null) {
                            if (!isOnDestroy) {
                                ((IChannelFineVeiw) getMvpView()).onGetChannelDescInfoSuccess(channelDescInfo);
                            }
                        } else {
                            // On null, the view gets both the generic no-data message and
                            // onGetChannelDescInfoFail, so it can react beyond the message.
                            if (!isOnDestroy) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error_no_data));
                                ((IChannelFineVeiw) getMvpView()).onGetChannelDescInfoFail();
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as getChannelMonthlyOne: a null result shows the no-data message.
     */
    public void getChannelNewlyThree(final String tid) {
        rx.Observable.just("get_channel_newly_three")
                .map(new Func1<String, DChannelNewlyThree>() {
                    @Override
                    public DChannelNewlyThree call(String s) {
                        if (mModel != null) {
                            return mModel.getChannelNewlyThree(tid);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DChannelNewlyThree>() {
                    @Override
                    public void call(DChannelNewlyThree dChannelNewlyThree) {
                        if (dChannelNewlyThree != null) {
                            if (!isOnDestroy) {
                                ((IChannelFineVeiw) getMvpView()).onGetChannelNewlyThreeSuccess(dChannelNewlyThree);
                            }
                        } else {
                            if (!isOnDestroy) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error_no_data));
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as getChannelMonthlyOne for the fancy section; a null result shows the no-data
     * message.
     */
    public void getChannelFancyTwo(final String tid) {
        rx.Observable.just("get_channel_fancy_two")
                .map(new Func1<String, DChannelFancyTwo>() {
                    @Override
                    public DChannelFancyTwo call(String s) {
                        if (mModel != null) {
                            return mModel.getChannelFancyTwo(tid);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DChannelFancyTwo>() {
                    @Override
                    public void call(DChannelFancyTwo dChannelFancyTwo) {
                        if (dChannelFancyTwo != null) {
                            if (!isOnDestroy) {
                                ((IChannelFineVeiw) getMvpView()).onGetChannelFancyTwoSuccess(dChannelFancyTwo);
                            }
                        } else {
                            if (!isOnDestroy) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error_no_data));
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as getChannelMonthlyOne for the article section; a null result shows the no-data
     * message.
     */
    public void getChannelArticleFour(final String tid) {
        rx.Observable.just("get_channel_article_four")
                .map(new Func1<String, DChannelArticleFour>() {
                    @Override
                    public DChannelArticleFour call(String s) {
                        if (mModel != null) {
                            return mModel.getChannelArticleFour(tid);
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DChannelArticleFour>() {
                    @Override
                    public void call(DChannelArticleFour dChannelArticleFour) {
                        if (dChannelArticleFour != null) {
                            if (!isOnDestroy) {
                                ((IChannelFineVeiw) getMvpView()).onGetChannelArticleFourSuccess(dChannelArticleFour);
                            }
                        } else {
                            if (!isOnDestroy) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error_no_data));
                            }
                        }

                    }
                });
    }


    /**
     * Runs the purchase on the IO thread. On success it refreshes the user's data instead of
     * calling the view directly.
     */
    public void getRainbowBuyResult(final String goods_id, final int voucher_type, final int voucher_count) {
        rx.Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // The model returns a primitive boolean, so the boxed value here is never
                        // null when the subscriber unboxes it.
                        return mModel.UseRainbowBuyGoods(goods_id, voucher_type, voucher_count);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean b) {
                        // Unlike the section loaders, this also checks that a view is still
                        // attached before using it.
                        if (!isOnDestroy && getMvpView() != null) {
                            if (b) {
                                // Starts a second background request; the view hears of the
                                // purchase only through onGetRefreshResultSuccess.
                                getRefreshResult();
                            } else {
                                ((IChannelFineVeiw) getMvpView()).onGetRainbowBuyResultFail(OrgUtils.getString(R.string.network_abnormal));
                            }
                        }
                    }
                });
    }

    /**
     * Reloads the logged-in user's data in the background and notifies the view only when that
     * reload returns true.
     */
    public void getRefreshResult() {
        rx.Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        if (mModel != null) {
                            // The mModel check only gates this call; the reload itself goes
                            // through MyApplication.userData.login, not the model.
                            return MyApplication.userData.login.getUserInfo();
                        }
                        return false;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (!isOnDestroy && getMvpView() != null) {
                            // A false result is dropped without any message to the view.
                            if (aBoolean) {
                                ((IChannelFineVeiw) getMvpView()).onGetRefreshResultSuccess();
                            }
                        }
                    }
                });
    }
}
