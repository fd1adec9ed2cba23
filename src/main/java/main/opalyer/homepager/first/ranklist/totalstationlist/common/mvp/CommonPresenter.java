/*
 * Loads ranking pages for the ranking screen and hands them to an ICommomRankView. Each request
 * runs a CommonRankModel call on an RxJava io thread and delivers the result on the Android main
 * thread. The shared isloading flag lets only one ranking load run at a time: it is set before
 * subscribing and cleared first thing in each subscriber, so a load call made while another is in
 * flight just returns. LoadRankGamnes sends title type 3 to the role ranking and every other type
 * to the game ranking, while tid picks the channel endpoints in the model. The view must be a
 * CommonStylePager whenever showLoading is true or favGame is called, because those paths cast it
 * to show the dialog.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common.mvp;

import android.text.TextUtils;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.homepager.first.rank.data.DTopRankCircleData;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.CommonConstant;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.CommonStylePager;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.data.ResGameData;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.data.ResRoleData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommonPresenter extends BasePresenter<ICommomRankView> {


    /**
     * Does the blocking network calls; the presenter only calls it inside map steps, which run on
     * the io scheduler.
     */
    private CommonRankModel commonRankModel;
    /**
     * Channel id handed to the model; null or empty selects the site-wide endpoints.
     */
    private String tid;

    public CommonPresenter(String tid) {
        this.tid = tid;
        commonRankModel = new CommonRankModel();
        isloading = false;
    }

    //加载不同类型的新排行榜
    public void loadNewRankGames(final int rank, final int type, final String page, final boolean isRefresh, final boolean showLoading) {
        // A load already in flight wins: this call is dropped and any loading dialog is closed.
        if (isloading) {
            getMvpView().cancelLoadingDialog();
            return;
        }
        if (showLoading) {
            ((CommonStylePager) getMvpView()).showDialog(OrgUtils.getString(R.string.loading));
        }
        // Set before subscribing so a second call made right after this one is refused even before
        // the io thread starts.
        isloading = true;
        // Observable.just only triggers the map step; its string value is unused.
        Observable.just("")
                .map(new Func1<String, ResGameData>() {
                    @Override
                    public ResGameData call(String s) {
                        // The flag is raised at call time and cleared on the main thread in the
                        // subscriber.
                        isloading = true;
                        try {
                            if (commonRankModel != null) {
                                // Any exception or a missing model turns into a null result, which
                                // the subscriber reports as an empty page.
                                return commonRankModel.loadNewRankGames(rank, type, page);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResGameData>() {
                    @Override
                    public void call(ResGameData responseData) {
                        // Cleared before the destroy check, so the flag is released even when the
                        // result is thrown away.
                        isloading = false;
                        if (isOnDestroy()) {
                            return;
                        }
                        if (getMvpView() != null) {

                            getMvpView().cancelLoadingDialog();
                            try {
                                if (responseData != null) {
                                    // Game rows go in the first list with isGame true, and the
                                    // server's isEnd becomes isNoData. Example: a page whose reply
                                    // has is_end true passes its rows and true.
                                    getMvpView().laodfinish(responseData.games, null, true, isRefresh, responseData.isEnd);

                                } else {
                                    // A null response is passed as a game page with no rows and
                                    // isNoData false.
                                    getMvpView().laodfinish(null, null, true, isRefresh, false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                getMvpView().laodfinish(null, null, true, isRefresh, false);
                            }

                        }
                    }
                });

    }

    //加载不同类型和title类型下的正常排行榜
    public void LoadRankGamnes(final String titleType, final String choseType, final String rankType,
                               final String time, final String page, final boolean isRefresh, final boolean showLoading) {
        if (isloading) {
            getMvpView().cancelLoadingDialog();
            return;
        }
        if (showLoading) {
            ((CommonStylePager) getMvpView()).showDialog(OrgUtils.getString(R.string.loading));
        }
        // Integer.valueOf throws NumberFormatException on a null or non-numeric titleType, and
        // that happens before isloading is set. Title type 3 is the role ranking, loaded by
        // LoadRoleGamnes.
        if (Integer.valueOf(titleType) == 3) {
            // isloading is still false here, so LoadRoleGamnes passes its own guard and sets the
            // flag itself.
            LoadRoleGamnes(titleType, choseType, rankType, time, page, isRefresh, showLoading);
        } else {
            isloading = true;
            Observable.just("")
                    .map(new Func1<String, ResGameData>() {
                        @Override
                        public ResGameData call(String s) {
                            isloading = true;
                            try {
                                if (commonRankModel != null) {
                                    // Same flow as loadNewRankGames, except that the model gets
                                    // the title, filter, rank and time codes plus tid, which
                                    // chooses the site-wide or the channel endpoint.
                                    return commonRankModel.loadCommonModel(titleType, choseType, rankType, time, page, tid);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResGameData>() {
                        @Override
                        public void call(ResGameData responseData) {
                            isloading = false;
                            if (isOnDestroy()) {
                                return;
                            }
                            if (getMvpView() != null) {
                                getMvpView().cancelLoadingDialog();
                                try {
                                    if (responseData != null) {
                                        getMvpView().laodfinish(responseData.games, null, true, isRefresh, responseData.isEnd);

                                    } else {
                                        getMvpView().laodfinish(null, null, true, isRefresh, false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    getMvpView().laodfinish(null, null, true, isRefresh, false);
                                }

                            }
                        }
                    });
        }


    }

    /**
     * Shared by all three ranking loads, and written both in the io-thread map steps and in the
     * main-thread subscribers. It stays true from the call until the subscriber runs.
     */
    public boolean isloading;

    //加载男角色扮演类型的排行榜
    private void LoadRoleGamnes(final String titleType, final String choseType, final String rankType, final String time, final String page,
                                final boolean isRefresh, final boolean showLoading) {
        // Unlike the other two loads, a refused call here leaves the dialog as it is.
        if (isloading) {
            return;
        }
        if (showLoading) {
            ((CommonStylePager) getMvpView()).showDialog(OrgUtils.getString(R.string.loading));
        }
        isloading = true;
        Observable.just("")
                .map(new Func1<String, ResRoleData>() {
                    @Override
                    public ResRoleData call(String s) {
                        isloading = true;
                        if (commonRankModel != null) {
                            try {
                                ResRoleData responseData = commonRankModel.loadRoleModel(titleType, choseType, rankType, time, page, tid);
                                // Season state is written to the static CommonConstant fields from
                                // the io thread. An empty link turns season off, a non-empty one
                                // turns it on and stores the link, and a null link leaves both as
                                // they were. Example: bestman_match_url "" sets season false and
                                // keeps the old seasonUrl.
                                if (responseData != null && responseData.bestmanMatchUrl != null) {
                                    if (TextUtils.isEmpty(responseData.bestmanMatchUrl)) {
                                        CommonConstant.season = false;
                                    } else {
                                        CommonConstant.season = true;
                                        CommonConstant.seasonUrl = responseData.bestmanMatchUrl;
                                    }
                                }
                                return responseData;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResRoleData>() {
                    @Override
                    public void call(ResRoleData responseData) {
                        isloading = false;
                        if (isOnDestroy()) {
                            return;
                        }
                        // The outer try also covers the cancel call and the inner catch's own
                        // laodfinish.
                        try {
                            if (getMvpView() != null) {
                                getMvpView().cancelLoadingDialog();
                                try {
                                    if (responseData != null) {
                                        // Role rows go in the second list with isGame false.
                                        getMvpView().laodfinish(null, responseData.games, false, isRefresh, responseData.isEnd);

                                    } else {
                                        // A failed role load is reported with isNoData true, while
                                        // the game loads pass false in the same case.
                                        getMvpView().laodfinish(null, null, false, isRefresh, true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    getMvpView().laodfinish(null, null, false, isRefresh, true);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    //获取星期和年份
    public void getYearAndWeek() {
        // Not guarded by isloading, so it can run alongside a ranking load. The result reaches the
        // view even when null, and any exception there, including one from a null view, is only
        // logged.
        Observable.just("")
                .map(new Func1<String, DTopRankCircleData>() {
                    @Override
                    public DTopRankCircleData call(String s) {
                        if (commonRankModel != null) {
                            return commonRankModel.getYearAndWeek(tid);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DTopRankCircleData>() {
                    @Override
                    public void call(DTopRankCircleData responseData) {
                        try {
                            if (!isOnDestroy) {
                                getMvpView().onGetYearAndWeekSuccess(responseData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //点赞或者取消点赞游戏
    public void favGame(final String type, final String gindex) {
        ((CommonStylePager) getMvpView()).showDialog(OrgUtils.getString(R.string.firendly_operate));
        // Runs the model's favGame on the io thread; the model returns the server status, or 0 if
        // the request throws.
        Observable.just("")
                .map(new Func1<String, Integer>() {
                    @Override
                    public Integer call(String value) {
                        if (commonRankModel != null) {
                            return commonRankModel.favGame(type, gindex);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        if (!isOnDestroy) {
                            if (getMvpView() != null) {
                                getMvpView().cancelLoadingDialog();
                            }
                            try {
                                // A status of 0 or more counts as success and is passed along with
                                // gindex parsed to an int; a negative status shows the network
                                // error text. A non-numeric gindex throws here and is only logged,
                                // so neither callback fires.
                                if (integer >= 0) {
                                    getMvpView().onFavGameSuccess(integer, Integer.valueOf(gindex));
                                } else {
                                    getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * tid is read when each request's map step runs on the io thread, so the new value applies to
     * every request that has not reached that step yet.
     */
    public void setTid(String tid) {
        this.tid = tid;
    }
}
