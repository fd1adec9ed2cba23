/*
 * Drives the claimed-gift games screen: loadData fetches a page off the main thread and reports
 * success or failure to the attached view, and startGame launches a downloaded game, adding a mod
 * when one is configured and downloaded. Both async paths run blocking work on Schedulers.io,
 * deliver on the Android main thread, and check isOnDestroy before touching the view, so results
 * arriving after destruction or without an attached view are dropped. startWmodGame shows a
 * loading dialog that its callback cancels before starting the game.
 */
package main.opalyer.homepager.mygame.hadgame.mvp;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import engine.oplayer.GameStart;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.detailspager.wmod.data.WmodConfig;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.homepager.mygame.hadgame.data.MyHadGameData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyHadGamePresenter extends BasePresenter<IMyHadGameView> {
    private IMyHadGameModel model;

    public MyHadGamePresenter() {
        model = new MyHadGameModel();
    }

    @Override
    public void attachView(IMyHadGameView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * 获取数据
     *
     * @param page
     */
    public void loadData(final int page) {
        // Observable.just only triggers the chain; its empty string is ignored and map performs
        // the fetch on the io thread.
        Observable.just("")
                .map(new Func1<String, MyHadGameData>() {
                    @Override
                    public MyHadGameData call(String s) {
                        // model is set in the constructor; a null from here reaches the subscriber
                        // and is reported as failure.
                        if (model != null) return model.loadData(page);
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyHadGameData>() {
                    @Override
                    public void call(MyHadGameData data) {
                        try {
                            // Both checks stop a late result from calling into a screen that has
                            // already been torn down.
                            if (!isOnDestroy && getMvpView() != null) {
                                if (data != null) {
                                    getMvpView().onGetDataSucess(data);
                                } else {
                                    getMvpView().onGetDataFail();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //开始启动游戏
    public void startGame(Fragment fragment, int gindex, int code) {
        try {
            // Mod group and mod IDs are looked up by the game index as a string, e.g. gindex 123
            // queries "123".
            String groupId = WmodConfig.getGroupId(gindex + "");
            String modId = WmodConfig.getModId(gindex + "");
            // Clearing groupId when the mod isn't downloaded forces the plain launch below even if
            // a mod is configured.
            if (!DownWmodManager.NewInstance().isHaveDownMod(gindex + "", modId)) {
                groupId = "";
            }
            if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(modId)) {
                startWmodGame(groupId, gindex, code, fragment, modId);
                return;
            }
            // Plain launch: the title comes from the finished-download record and the mod ID is
            // empty; if that record is missing, the exception is caught and no game starts.
            GameStart.startGame(fragment, gindex, DownManager.NewInstance().getDownOverData(gindex, "").title, code, "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 启动mod游戏
     *
     * @param groupid
     * @param gindex
     * @param code
     * @param fragment
     * @param modId
     */
    public void startWmodGame(final String groupid, final int gindex, final int code, final Fragment fragment, final String modId) {
        // Shown before the background check and cancelled in the callback, unless isOnDestroy is
        // set by then.
        if (getMvpView() != null) {
            getMvpView().showLoadingDialog();
        }
        Observable.just("")
                .map(new Func1<String, Boolean>() {

                    @Override
                    public Boolean call(String s) {
                        // Runs on the io thread; true means the launch below passes modId.
                        if (checkGroupId(groupid, gindex, modId)) {
                            return true;
                        }
                        return false;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean b) {
                        // Returning here also skips cancelLoadingDialog, since the view is being
                        // destroyed.
                        if (isOnDestroy) return;
                        if (getMvpView() != null) {
                            getMvpView().cancelLoadingDialog();
                        }
                        try {
                            if (b) {
                                // Passing modId as the last argument launches with the mod; the
                                // else branch makes the same call with an empty mod ID.
                                GameStart.startGame(fragment, gindex, DownManager.NewInstance().getDownOverData(gindex, "").title, code, "", modId);
                            } else {
                                GameStart.startGame(fragment, gindex, DownManager.NewInstance().getDownOverData(gindex, "").title, code, "", "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 检查mod组ID是否存在
     *
     * @param groupid
     * @param gindex
     * @param modId
     * @return
     */
    private boolean checkGroupId(String groupid, int gindex, String modId) {
        // A group still downloading counts as not ready, so the game then starts without the mod.
        if (!DownWmodManager.NewInstance().IsGroupIDowning(gindex + "", groupid)) {
            // The group is looked up by modId, not groupid; finding one is what makes the check
            // succeed.
            GroupData currentGroupData = DownWmodManager.NewInstance().getGroup(modId);
            if (currentGroupData != null) {
                currentGroupData.getMods();
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

}
