/*
 * Drives a paged list of games of one kind, chosen by setType, and starts a game the user picks.
 * loadGame fetches the next page of ten on an IO thread through MyOtherGamesModel, appends it to
 * the shared gameDatas list and advances page. It then, on the main thread, hides the dialog,
 * checks for the end and asks the view to redraw. refresh resets page, count and the end flag and
 * loads page 1 again, which replaces the list. The isLoading and isBottom flags stop loads from
 * overlapping or running past the end. startGame chooses a plain start or a mod start; a mod start
 * first checks the mod data off the main thread.
 */
package main.opalyer.homepager.mygame.othersgame.mvp;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.yzw.kk.R;

import engine.oplayer.GameStart;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.detailspager.wmod.data.WmodConfig;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.homepager.mygame.othersgame.MyGameOthersUtily;
import main.opalyer.homepager.mygame.othersgame.MyGamesOthersPager;
import main.opalyer.homepager.mygame.othersgame.data.MyGameData;
import main.opalyer.homepager.mygame.othersgame.data.TempData;
import main.opalyer.homepager.mygame.othersgame.data.TempDataPaid;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyGamePresenter extends BasePresenter<MyGamesOthersPager> {
    private String TAG = "MyGamePresenter";
    /**
     * List kind set by setType. Any value other than GAME_BUY uses the non-paid request and
     * count_all.
     */
    private int type = 0;
    /**
     * Request action sent to the server. It is empty until setType maps a known type.
     */
    public String action = "";
    /**
     * True from the start of a load until its result or error reaches the main thread. While it is
     * set, loadGame returns false and refresh shows a message.
     */
    private boolean isLoading = false;
    /**
     * Next page to request, starting at 1. It advances only after a page is parsed, so after a
     * failure the next call asks for the same page again.
     */
    private int page = 1;
    /**
     * Total taken from page 1's reply; isBottom uses it to find the last page.
     */
    private int count = 0;
    private MyOtherGamesModel myOtherGamesModel = new MyOtherGamesModel();
    /**
     * getGameDatas returns this same list. It is changed on the IO thread and cleared only when
     * page 1 arrives, not by refresh itself.
     */
    private List<MyGameData> gameDatas = new ArrayList<>();
    /**
     * Set once the last page is reached; only refresh clears it.
     */
    private boolean isBottom = false;

    public MyGamePresenter() {
        OLog.d(TAG, "MyGamePresenter__init");
    }

    @Override
    public void attachView(MyGamesOthersPager mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public List<MyGameData> getGameDatas() {
        return gameDatas;
    }

    @Override
    public MyGamesOthersPager getMvpView() {
        return super.getMvpView();
    }


    /**
     * Returns false and does nothing if a load is running or the end was reached. Otherwise it
     * starts an asynchronous load and returns true before any data arrives.
     */
    public boolean loadGame() {
        if (isLoading) {
            return false;
        }
        if (isBottom) {
            return false;
        }
        // Set before the load starts and cleared only on the main thread once a result arrives.
        isLoading = true;
        // The map step runs on an IO thread. The blocking request, the list change and the page
        // increment all happen there, before the main thread sees the result.
        Observable.just("").map(new Func1<String, Integer>() {

            @Override
            public Integer call(String s) {
                OLog.d(TAG, "type:" + type);
                OLog.d(TAG, "action:" + action);
                // The paid list uses getGameDataPaid and takes its total from count; all other
                // kinds use count_all.
                if (type != MyGameOthersUtily.GAME_BUY) {
                    TempData data = myOtherGamesModel.getGameData(page, action);
                    if (data != null) {
                        // Page 1 sets the total on the adapter and replaces the list; later pages
                        // only append.
                        if (page == 1) {
                            count = data.countAll;
                            if (getMvpView() != null) {
                                getMvpView().otherGamesAdapter.setCount(count);
                            }
                            gameDatas.clear();
                        }
                        // If games is null, ArrayList.addAll throws and the error handler below
                        // runs instead of this subscriber.
                        gameDatas.addAll(data.games);
                        page++;
                        return 1;
                    }
                } else {
                    TempDataPaid data = myOtherGamesModel.getGameDataPaid(page, action);
                    if (data != null) {
                        if (page == 1) {
                            count = data.count;
                            if (getMvpView() != null) {
                                getMvpView().otherGamesAdapter.setCount(count);
                            }
                            gameDatas.clear();
                        }
                        gameDatas.addAll(data.games);
                        page++;
                        return 1;
                    }
                }
                // 0 means no page: the request failed, the reply was unsuccessful, or it could not
                // be parsed.
                return 0;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // isLoading is cleared first, so a view attached again can load. After
                        // destroy, nothing else runs here.
                        isLoading = false;
                        if (isOnDestroy) {
                            return;
                        }
                        getMvpView().cancelLoadingDialog();
                        // Called before the redraw so the adapter's end state is set first. Only
                        // its effect on the flag and the adapter matters here.
                        isBottom();
                        if (integer == 1) {
                            getMvpView().refresh();

                        } else {
                            // A failed page still redraws, then shows the network error and puts
                            // the adapter in its end state. page is left unchanged.
                            getMvpView().refresh();
                            getMvpView().showMsg(OrgUtils.getString(getMvpView().getContext(), R
                                    .string.net_work_error));
                            getMvpView().otherGamesAdapter.setBottom(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any exception from the map step lands here. page is unchanged, so the
                        // next load asks for the same page.
                        isLoading = false;
                        if (isOnDestroy || getMvpView() == null) {
                            return;
                        }
                        getMvpView().cancelLoadingDialog();
                        getMvpView().refresh();
                    }
                });
        return true;
    }

    /**
     * Sets the end once page reaches count/10 + 2; page has already moved one past the last page
     * loaded. Example: count 25 gives 4, so the end is set after pages 1 to 3 load. Count 30 gives
     * 5, so a fourth page is requested first. Count 0 gives 2, so the end is set after page 1.
     */
    private boolean isBottom() {
        if (page >= (count / 10) + 2) {
            isBottom = true;
            getMvpView().otherGamesAdapter.setBottom(isBottom);
            return true;
        }
        return false;
    }

    /**
     * Returns false with a loading message while a load runs. Otherwise it resets the paging state
     * with a new model and returns true. A load starts only if a view with an adapter is attached,
     * and the old items stay in gameDatas until page 1 arrives.
     */
    public boolean refresh() {
        if (isLoading) {
            getMvpView().showMsg(OrgUtils.getString(R.string.loading_text));
            return false;
        }
        page = 1;
        count = 0;
        myOtherGamesModel = new MyOtherGamesModel();
        isBottom = false;
        if (getMvpView() != null && getMvpView().otherGamesAdapter != null) {
            getMvpView().otherGamesAdapter.setBottom(false);
            loadGame();
        }
        return true;
    }

    /**
     * type: 1=收费游戏 ，2=收藏游戏 5=我的游戏
     *
     * @param type
     */
    public void setType(int type) {
        OLog.d(TAG, "setType:" + type);
        this.type = type;
        // Maps the kind to its request action. A type matching no case still sets type but keeps
        // the previous action.
        switch (type) {
            case MyGameOthersUtily.GAME_BUY:
                action = MyGameOthersUtily.GET_PAID_GAME;
                break;
            case MyGameOthersUtily.GAME_FAV:
                action = MyGameOthersUtily.FAVORITE_MIN;
                break;
            case MyGameOthersUtily.GAME_MAKE:
                action = MyGameOthersUtily.MINE_MIN;
                break;
        }
        OLog.d(TAG, "type" + type);
        OLog.d(TAG, "action" + action);
    }

    public int getType() {
        return type;
    }

    /**
     * Starts with a mod only when WmodConfig gives both a group id and a mod id for this game and
     * DownWmodManager reports that mod as downloaded. Otherwise it starts plainly, with the title
     * from DownManager.getDownOverData.
     */
    public void startGame(Fragment fragment, int gindex, int code) {
        try {
            String groupid = WmodConfig.getGroupId(String.valueOf(gindex));
            String modId = WmodConfig.getModId(String.valueOf(gindex));
            // Blanking groupid forces the plain start below when the mod is not downloaded.
            if (!DownWmodManager.NewInstance().isHaveDownMod("" + gindex, modId)) {
                groupid = "";
            }
            if (!TextUtils.isEmpty(groupid) && !TextUtils.isEmpty(modId)) {
                startWmodGame(groupid, gindex, code, fragment, modId);
            } else {
                GameStart.startGame(fragment, gindex, DownManager.NewInstance().getDownOverData
                        (gindex, "").title, code, "", "");
            }
        } catch (Exception e) {
            // Any exception from the lookups or the start is only printed, and no game starts.
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog and runs checkGroupId on an IO thread. Then, on the main thread, it
     * hides the dialog and starts the game with modId if the check passed, or without a mod
     * otherwise.
     */
    public void startWmodGame(final String groupid, final int gindex, final int code, final
    Fragment fragment, final String modId) {
        if (getMvpView() != null) {
            getMvpView().showLoadingDialog();
        }
        Observable.just("").map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                if (checkGroupId(groupid, gindex, modId)) {
                    return true;
                } else {
                    return false;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                    Action1<Boolean>() {
                                                                                                        @Override
                                                                                                        public void call(Boolean isHaveMod) {
                                                                                                            // After destroy the dialog is left as it is and no
                                                                                                            // game starts.
                                                                                                            if (isOnDestroy) {
                                                                                                                return;
                                                                                                            }
                                                                                                            if (getMvpView() != null) {
                                                                                                                getMvpView().cancelLoadingDialog();
                                                                                                            }
                                                                                                            try {
                                                                                                                if (isHaveMod) {
                                                                                                                    GameStart.startGame(fragment, gindex, DownManager.NewInstance().getDownOverData(gindex, "").title,
                                                                                                                            code, "", modId);
                                                                                                                } else {
                                                                                                                    GameStart.startGame
                                                                                                                            (fragment,
                                                                                                                                    gindex,
                                                                                                                                    DownManager.NewInstance().getDownOverData(gindex, "").title, code,
                                                                                                                                    "",
                                                                                                                                    "");
                                                                                                                }
                                                                                                            } catch (Exception e) {
                                                                                                                e.printStackTrace();
                                                                                                            }
                                                                                                        }
                                                                                                    }
                );

    }

    /**
     * Returns true only when DownWmodManager reports no group download running for this game and
     * holds group data for modId. getMods is called on that data, but its result is not kept.
     */
    private boolean checkGroupId(String groupid, int gindex, String modId) {
        if (!DownWmodManager.NewInstance().IsGroupIDowning("" + gindex, groupid)) {
            GroupData data = DownWmodManager.NewInstance().getGroup(modId);
            if (data != null) {
                data.getMods();
                return true;
            }
            return false;
        }
        return false;
    }
}
