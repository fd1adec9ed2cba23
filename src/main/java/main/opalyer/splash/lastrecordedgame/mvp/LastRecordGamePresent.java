/*
 * Moves the model's blocking work onto RxJava's I/O scheduler and delivers results to a
 * LastRecordGameCallBack on the Android main thread. getLastPlayGame loads the last played game
 * and, for games not among local downloads, asks the model for their orientation before reporting
 * them. checkMod decides whether a game starts with its mod and answers through the callback's
 * startGame. getH5Data runs on the calling thread and only reads the game's mod config.
 */
package main.opalyer.splash.lastrecordedgame.mvp;

import android.text.TextUtils;

import main.opalyer.business.detailspager.wmod.data.WmodConfig;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.homepager.mygame.browsegame.data.MyBrowseGameData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LastRecordGamePresent {

    private LastRecordGameCallBack lastRecordGameCallBack;
    private LastRecordGameModel model;

    public LastRecordGamePresent(LastRecordGameCallBack lastRecordGameCallBack) {
        model = new LastRecordGameModel();
        this.lastRecordGameCallBack = lastRecordGameCallBack;
    }

    public void getLastPlayGame() {
        // The emitted string only starts the chain; its value is ignored.
        Observable.just("")
                .map(new Func1<String, MyBrowseGameData.GamesBean>() {
                    @Override
                    public MyBrowseGameData.GamesBean call(String s) {

                        // This runs on an I/O thread because the model makes a blocking network
                        // request here.
                        MyBrowseGameData.GamesBean data = model.getLastPlayGame();
                        if (data != null) {

                            try {
                                if (lastRecordGameCallBack != null) {
                                    // Orientation is fetched only for games not stored locally,
                                    // since only those take the H5 path that reads isLand. An
                                    // error here keeps the record and leaves isLand unchanged.
                                    int index = DownManager.NewInstance().containLocalGames(Integer.valueOf(data.getGindex()), "");
                                    if (index < 0) {
                                        data.isLand = model.getGameInfo(data.getGindex());//判断是否是横竖屏
                                    }
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return data;
                    }
                })
                .
                        subscribeOn(Schedulers.io())

                .
                        observeOn(AndroidSchedulers.mainThread())
                .
                        subscribe(new Action1<MyBrowseGameData.GamesBean>() {
                            @Override
                            public void call(MyBrowseGameData.GamesBean gamesBean) {
                                try {
                                    // A null result from the map step is dropped here, so the
                                    // callback only ever sees real records.
                                    if (gamesBean != null && lastRecordGameCallBack != null) {
                                        lastRecordGameCallBack.getPlayGameSucess(gamesBean);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });


    }

    /**
     * If the check returns true, the game is launched with modId; if it returns false (group
     * downloading or no group record), it is launched with an empty mod.
     */
    public void checkMod(final String groupId, final int gindex, final String modId) {

        Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return model.checkGroupId(groupId, gindex, modId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        try {
                            if (lastRecordGameCallBack == null) {
                                return;
                            }
                            if (!aBoolean) {
                                lastRecordGameCallBack.startGame("", gindex);
                            } else {
                                lastRecordGameCallBack.startGame(modId, gindex);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
    }

    /**
     * Returns the config only when it says to play with a mod and both the group id and the mod
     * version are non-empty. Otherwise it returns null, which the caller takes as a plain H5
     * launch.
     */
    public WmodConfig getH5Data(int gameIndex) {

        WmodConfig wmodConfig = new WmodConfig(String.valueOf(gameIndex));
        wmodConfig.getWmodConfig();
        if (!wmodConfig.isPlayWithWmod) {
            return null;
        }
        if (TextUtils.isEmpty(wmodConfig.groupId) || TextUtils.isEmpty(wmodConfig.wmodVer)) {
            return null;
        }
        return wmodConfig;
    }

    /**
     * Implemented by LastRecordGame; the chains above call both methods on the main thread.
     */
    public interface LastRecordGameCallBack {

        void getPlayGameSucess(MyBrowseGameData.GamesBean gamesBean);//获取上次播放游戏成功

        void startGame(String currWmod, int gindex);
    }


}
