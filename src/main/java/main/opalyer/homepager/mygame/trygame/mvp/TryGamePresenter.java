/*
 * Drives the try-game page. loadGame fetches the list on an io thread and hands it to the pager on
 * the main thread. startGame chooses between a plain launch and a launch with a downloaded mod. As
 * DownManager's try-game listener, update moves every entry's countdown down by a second, rewrites
 * its time text, and posts an adapter refresh through a main-looper Handler. detachView clears
 * that Handler, and the isOnDestroy checks drop async results that arrive after teardown.
 */
package main.opalyer.homepager.mygame.trygame.mvp;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import engine.oplayer.GameStart;

import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.detailspager.wmod.data.WmodConfig;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downgame.DownUpdateListener;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.homepager.mygame.trygame.TryGamePager;
import main.opalyer.homepager.mygame.trygame.data.TryGameData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TryGamePresenter extends BasePresenter<TryGamePager> implements DownUpdateListener {
    /**
     * 试玩游戏刷新Model
     */
    private MyTryGamesModel myTryGamesModel = new MyTryGamesModel();

    /**
     * 试玩游戏刷新handle
     */
    private Handler tryGameNotifyHandle;

    private String TAG = "MyGamePresenter";

    /**
     * Registers with the DownManager singleton, so it calls update on this presenter. The Handler
     * is bound to the main looper, so posted refreshes run on the UI thread whichever thread
     * update runs on.
     */
    public TryGamePresenter() {
        DownManager.NewInstance().setTryGameUpdateListener(this);
        tryGameNotifyHandle = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns true only when the group for this game index is not still downloading and
     * DownWmodManager has group data for modId. startWmodGame calls it on an io thread and passes
     * its groupid in as wmodid.
     */
    private boolean checkGroupId(String wmodid, final int gindex, String modId) {
        if (!DownWmodManager.NewInstance().IsGroupIDowning(gindex + "", wmodid)) {
            GroupData groupData = DownWmodManager.NewInstance().getGroup(modId);
            if (groupData != null) {
                groupData.getMods();
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void attachView(TryGamePager pagerView) {
        super.attachView(pagerView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Removing all callbacks drops any pending adapter refresh, so none runs after the view is
        // gone.
        if (tryGameNotifyHandle != null) {
            tryGameNotifyHandle.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void finish() {
    }

    @Override
    public TryGamePager getMvpView() {
        return super.getMvpView();
    }

    /**
     * 获取试玩时间
     */
    public String getTime(long miniss) {
        String day = "";
        long days = (miniss / (60 * 60 * 1000 * 24));
        long hours = ((miniss - days * (60 * 60 * 1000 * 24)) / (60 * 60 * 1000));
        long minutes = (miniss - days * (60 * 60 * 1000 * 24) - hours * (60 * 60 * 1000)) / (60 * 1000);
        long second = (miniss - days * (60 * 60 * 1000 * 24) - hours * (60 * 60 * 1000) - minutes * (60 * 1000)) / (1000);
        String hourStr = hours + "", minuteStr = minutes + "", secondStr = second + "";
        // Hours, minutes and seconds are padded to two digits; the day count is not padded.
        if (hours < 10) {
            hourStr = "0" + hours;
        }
        if (minutes < 10) {
            minuteStr = "0" + minutes;
        }
        if (second < 10) {
            secondStr = "0" + second;
        }
        // The day prefix appears only from 86400000 ms upward; below that, only h:m:s is shown.
        if (days > 0) {
            day = days + "天" + hourStr + ":" + minuteStr + ":" + secondStr;
        } else {
            day = hourStr + ":" + minuteStr + ":" + secondStr;
        }
        return day;
    }


    /**
     * 加载试玩游戏列表
     */
    public boolean loadGame() {
        // The model call runs on an io thread and the result is delivered on the main thread. The
        // method returns true at once, before the fetch finishes, so the outcome reaches the view
        // only through its callbacks.
        Observable.just("").map(new Func1<String, TryGameData>() {
            @Override
            public TryGameData call(String s) {
                TryGameData gameData = myTryGamesModel.getTryGameData();
                if (gameData != null) {
                    return gameData;
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TryGameData>() {
            @Override
            public void call(TryGameData tryGameData) {
                try {
                    // Checked first, so a result that arrives after teardown is thrown away and
                    // never reaches the view.
                    if (isOnDestroy) {
                        return;
                    }
                    if (getMvpView() == null) {
                        return;
                    }
                    // Null covers every failure the model reports, whether a non-success result or
                    // a caught exception.
                    if (tryGameData != null) {
                        getMvpView().onGetDataSucess(tryGameData);
                    } else {
                        getMvpView().onGetDataFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return true;
    }

    /**
     * 启动开始游戏
     */
    public void startGame(final Fragment fragment, final int gindex, int rungame) {
        // Looks up the group and mod ids for the game. If that mod is not downloaded, groupid is
        // cleared, which forces the plain launch below with an empty mod id. Any exception here is
        // caught and printed, and no game starts.
        try {
            String groupid = WmodConfig.getGroupId(String.valueOf(gindex));
            String modId = WmodConfig.getModId(String.valueOf(gindex));
            if (!DownWmodManager.NewInstance().isHaveDownMod(gindex + "", modId)) {
                groupid = "";
            }
            if (TextUtils.isEmpty(groupid) || TextUtils.isEmpty(modId)) {
                GameStart.startGame(fragment, gindex, DownManager.NewInstance().getDownOverData(gindex, "").title, rungame, "", "");
                return;
            }
            startWmodGame(groupid, gindex, rungame, fragment, modId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startWmodGame(final String groupid, final int gindex, final int rungame, final Fragment fragment, final String modId) {
        // The dialog is shown before the io-thread check and is cancelled in the callback once the
        // check is done.
        if (getMvpView() != null) {
            getMvpView().showLoadingDialog();
        }
        Observable.just("").map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                // Runs on Schedulers.io because it queries the mod download manager.
                if (checkGroupId(groupid, gindex, modId)) {
                    return true;
                } else {
                    return false;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isHaveMod) {
                // Returns before the dialog is cancelled, so after teardown neither the dialog is
                // touched nor the game started.
                if (isOnDestroy) {
                    return;
                }
                if (getMvpView() != null) {
                    getMvpView().cancelLoadingDialog();
                }
                try {
                    // Passes modId only when the group check passed; otherwise the game starts
                    // with an empty mod id, as in the plain path.
                    if (isHaveMod) {
                        GameStart.startGame(fragment, gindex, DownManager.NewInstance().getDownOverData(gindex, "").title, rungame, "", modId);
                    } else {
                        GameStart.startGame(fragment, gindex, DownManager.NewInstance().getDownOverData(gindex, "").title, rungame, "", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void update() {
        try {
            // Covers the case where the Handler is null, so the post below always has a
            // main-looper Handler.
            if (tryGameNotifyHandle == null) {
                tryGameNotifyHandle = new Handler(Looper.getMainLooper());
            }
            if (getMvpView() == null) {
                return;
            }
            if (getMvpView().tryGameList == null) {
                return;
            }
            for (int i = 0; i < getMvpView().tryGameList.size(); i++) {
                long countTime = getMvpView().tryGameList.get(i).getCountTime();
                getMvpView().tryGameList.get(i).setTime(getTime(countTime));
                if (countTime > 1000) {
                    getMvpView().tryGameList.get(i).setCountTime(countTime - 1000);
                }
            }
            // The list is changed on the calling thread, but the adapter is told about it through
            // the main-looper Handler, so notifyData runs on the UI thread.
            tryGameNotifyHandle.post(new Runnable() {
                @Override
                public void run() {
                    OLog.d(TAG, "刷新");
                    if (getMvpView() != null) {
                        getMvpView().tryGamesAdapter.notifyData();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
