/*
 * Loads what the H5 game player needs before a game starts and hands it to the view. getGameQu and
 * getGameData each run a chain of H5GameModel and PawnGameData calls on an Rx io thread. The
 * results are collected into an H5PlayData with pawn data, a WmodConfig and display flags, then
 * delivered on the main thread. Delivery is dropped if the presenter has been destroyed or the
 * view is gone. When WmodConfig.getWmodConfig() is true its settings decide the group; otherwise a
 * group is requested from the server, and only if official audio is open for the game.
 * reportH5PlayMod passes a model call to UpLoadThreadPool.
 */
package main.opalyer.business.H5GamePlayer.mvp;

import android.text.TextUtils;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.UpLoad.UpLoadThreadPool;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import main.opalyer.business.detailspager.wmod.data.WmodConfig;
import main.opalyer.business.detailspager.wmod.data.WmodIsOpenData;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.business.gameupdate.data.DataPawn;
import main.opalyer.business.gameupdate.mvp.PawnGameData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class H5GamePresenter extends BasePresenter<IH5GameView> {
    private IH5GetModel modelH5 = new H5GameModel();

    @Override
    public void attachView(IH5GameView view) {
        super.attachView(view);
    }

    public void getGameQu(final int gindex, final int version, boolean isGameDialog, final String guid) {
        Observable.just("")
                .map(new Func1<String, H5PlayData>() {
                    @Override
                    public H5PlayData call(String s) {
                        try {
                            H5PlayData playData = new H5PlayData();
                            // Pawn data is required: without it the chain yields null, which the
                            // subscriber reports as a network error.
                            DataPawn dataPawn = (new PawnGameData()).getPawnGameDataSyn(gindex, version);
                            if (dataPawn == null) {
                                return null;
                            }
                            if (modelH5 == null) {
                                return null;
                            }
                            playData.dataPawn = dataPawn;
                            WmodConfig wmodConfig = new WmodConfig(String.valueOf(gindex));
                            if (wmodConfig == null) {
                                return playData;
                            }
                            playData.wmodConfig = wmodConfig;
                            // When getWmodConfig() is true no request is made, and the group is
                            // shown only if isPlayWithWmod is set.
                            if (playData.wmodConfig.getWmodConfig()) {
                                if (wmodConfig.isPlayWithWmod) {
                                    playData.isShowGroup = true;
                                }
                            } else {
                                // The guid passed in wins. Only when it is empty is it read from
                                // the game details, and if it is still empty the game starts
                                // without a group.
                                String gameGuid = guid;
                                if (TextUtils.isEmpty(gameGuid)) {
                                    NewGameDetailBean gameDetailBean = modelH5.getGameDetail(gindex);
                                    if (gameDetailBean != null) {
                                        gameGuid = gameDetailBean.getGuid();
                                    }
                                }
                                if (TextUtils.isEmpty(gameGuid)) {
                                    return playData;
                                }
                                // The mod id from this reply becomes the wid for create_group and
                                // is saved into the config as a string, so mod id 12 becomes "12".
                                WmodIsOpenData wmodIsOpenData = modelH5.getRecordIsOpen(gindex);
                                if (wmodIsOpenData == null) {
                                    return playData;
                                }
                                if (!wmodIsOpenData.isIsopen()) {
                                    playData.isShowGroup = false;
                                    return playData;
                                }
                                GroupData groupData = modelH5.getDownConfig(gindex, wmodIsOpenData.getModid(),
                                gameGuid, version);
                                if (groupData == null) {
                                    return playData;
                                }
                                // Stores the new group id and version so that the config passed to
                                // gameShowGroup describes the group just created.
                                playData.wmodConfig.setWmodConfig(true,
                                groupData.groupId,
                                groupData.groupVer,
                                String.valueOf(wmodIsOpenData.getModid()));
                                playData.isShowGroup = true;
                            }
                            return playData;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<H5PlayData>() {
                    @Override
                    public void call(H5PlayData h5PlayData) {

                        try {
                            // The request can finish after the screen is gone, so the result is
                            // dropped once the presenter is destroyed or has no view.
                            if (isOnDestroy) {
                                return;
                            }
                            if (getMvpView() == null)
                                return;
                            // The loading dialog is closed before any outcome is handled,
                            // including the error messages below.
                            getMvpView().cancelLoadingDialog();
                            if (h5PlayData == null) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                                return;
                            }
                            if (h5PlayData.dataPawn == null) {
                                getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                                return;
                            }
                            if (h5PlayData.isShowGroup) {
                                // If isShowGroup is set but there is no config, the game still
                                // starts, just without a group.
                                if (h5PlayData.wmodConfig != null) {
                                    getMvpView().gameShowGroup(h5PlayData.dataPawn, h5PlayData.wmodConfig);
                                } else {
                                    getMvpView().gameShow(h5PlayData.dataPawn);
                                }
                            } else {
                                getMvpView().gameShow(h5PlayData.dataPawn);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Unlike getGameQu, this method always fetches the game details first. Their guid replaces the
     * one passed in whenever details arrive, so the passed guid is used only if the details call
     * fails.
     */
    public void getGameData(final int gindex, final int version, final String guid) {
        Observable.just("")
                .map(new Func1<String, H5PlayData>() {
                    @Override
                    public H5PlayData call(String s) {
                        try {
                            H5PlayData playData = new H5PlayData();
                            if (modelH5 == null) {
                                return null;
                            }
                            NewGameDetailBean gameDetailBean = modelH5.getGameDetail(gindex);
                            String gameGuid = guid;
                            if (gameDetailBean!=null){
                                gameGuid = gameDetailBean.getGuid();
                                // Landscape is chosen only when width exceeds height: 1280 by 720
                                // gives true, and 720 by 720 gives false.
                                playData.isShowLand = gameDetailBean.getWidth() > gameDetailBean.getHeight();
                            }
                            // Pawn data is not checked here and may be null in the result. The
                            // view also receives null if an exception occurs.
                            DataPawn dataPawn = (new PawnGameData()).getPawnGameDataSyn(gindex, version);
                            playData.dataPawn = dataPawn;
                            WmodConfig wmodConfig = new WmodConfig(String.valueOf(gindex));
                            playData.wmodConfig = wmodConfig;
                            if (playData.wmodConfig.getWmodConfig()) {
                                if (wmodConfig.isPlayWithWmod) {
                                    playData.isShowGroup = true;
                                }
                            } else {
                                // No guid check precedes this branch, so create_group may be
                                // called with the passed guid when details are missing.
                                WmodIsOpenData wmodIsOpenData = modelH5.getRecordIsOpen(gindex);
                                if (wmodIsOpenData == null) {
                                    return playData;
                                }
                                if (!wmodIsOpenData.isIsopen()) {
                                    playData.isShowGroup = false;
                                    return playData;
                                }
                                GroupData groupData = modelH5.getDownConfig(gindex, wmodIsOpenData.getModid(),
                                gameGuid, version);
                                if (groupData == null) {
                                    return playData;
                                }
                                playData.wmodConfig.setWmodConfig(true,
                                groupData.groupId,
                                groupData.groupVer,
                                String.valueOf(wmodIsOpenData.getModid()));
                                playData.isShowGroup = true;
                            }
                            return playData;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<H5PlayData>() {
                    @Override
                    public void call(H5PlayData h5PlayData) {
                        if (isOnDestroy) {
                            return;
                        }
                        if (getMvpView() == null) {
                            return;
                        }
                        // The result goes to the view unchecked, including null, and the loading
                        // dialog is not closed here.
                        getMvpView().gameDataFinish(h5PlayData);

                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public IH5GameView getMvpView() {
        return super.getMvpView();
    }

    /**
     * Runs the model call as a task added to UpLoadThreadPool.
     */
    public void reportH5PlayMod(final int gindex, final String groupId) {
        UpLoadThreadPool.NewInstance().addTask(new Runnable() {
            @Override
            public void run() {
                modelH5.reportH5PlayMod(gindex, groupId);
            }
        });
    }

    /**
     * This is an inner, non-static class, so each instance holds a reference to its presenter.
     * Fields start false or null and are filled in by the chains above.
     */
    public class H5PlayData {
        public boolean isShowGroup = false;
        public boolean isShowLand = false;
        public WmodConfig wmodConfig;
        public DataPawn dataPawn;
    }
}
