/*
 * Presenter for the browse-history page that loads history pages and launches games. loadData runs
 * the blocking model call on the io scheduler, then on the main thread reports a sensors event and
 * forwards the result to the view unless the presenter was destroyed. startGame decides between a
 * plain launch and a launch with a downloaded mod; the mod path goes through startWmodGame, which
 * checks the mod group in the background while a loading dialog is shown, then falls back to a
 * plain launch if the check fails.
 */
package main.opalyer.homepager.mygame.browsegame.mvp;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import engine.oplayer.GameStart;

import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.detailspager.wmod.data.WmodConfig;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.homepager.mygame.browsegame.data.MyBrowseGameConstant;
import main.opalyer.homepager.mygame.browsegame.data.MyBrowseGameData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyBrowseGamePresenter extends BasePresenter<IMyBrowseGameView> {
    /**
     * Created eagerly with the presenter, so the null check in loadData never fires unless the
     * field is reassigned.
     */
    private IMyBrowseGameModel model = new MyBrowseGameModel();

    @Override
    public void attachView(IMyBrowseGameView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void loadData(final int page, final String type) {
        // The emitted empty string is only a trigger; map does the real work so the blocking
        // request runs on Schedulers.io.
        Observable.just("").map(new Func1<String, MyBrowseGameData>() {
            @Override
            public MyBrowseGameData call(String s) {
                if (model != null) {
                    return model.loadData(page, type);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MyBrowseGameData>() {
            @Override
            public void call(MyBrowseGameData myBrowseGameData) {
                // Guards against delivering results to a destroyed or detached view, since the
                // request may finish after the page is gone.
                if (!isOnDestroy && getMvpView() != null) {
                    if (myBrowseGameData != null) {
                        try {
                            // Maps the sort type to the sensors source code: overtime gives 1,
                            // runtime gives 2, and anything else, including flower or null, gives
                            // 3; constant-first equals keeps a null type from throwing.
                            int source;
                            if (MyBrowseGameConstant.TYPE_OVERTIME.equals(type)) {
                                source = 1;
                            } else if (MyBrowseGameConstant.TYPE_RUNTIME.equals(type)) {
                                source = 2;
                            } else {
                                source = 3;
                            }
                            OrgSensors.appBrowseHistory(source);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getMvpView().onGetDataSucess(myBrowseGameData);
                    } else {
                        getMvpView().onGetDataFail();
                    }
                }
            }
        });
    }

    /**
     * Chooses the launch path from the stored mod config for this game; for example, if a modId
     * exists but that mod is not downloaded, groupId is cleared and the game starts without a mod.
     */
    public void startGame(final Fragment fragment, final int gindex, final int complete) {
        try {
            String groupId = WmodConfig.getGroupId(String.valueOf(gindex));

            String modId = WmodConfig.getModId(String.valueOf(gindex));

            if (!DownWmodManager.NewInstance().isHaveDownMod(gindex + "", modId)) {
                groupId = "";
            }

            // Either id missing means there is no usable mod, so the game starts with empty mod
            // arguments.
            if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(modId)) {
                String title = DownManager.NewInstance().getDownOverData(gindex, "").title;
                GameStart.startGame(fragment, gindex, title, complete, "", "");
            } else {
                startWmodGame(groupId, gindex, complete, fragment, modId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Shows the loading dialog before moving the group check off the main thread, and cancels it
     * when the result comes back.
     */
    public void startWmodGame(final String groupid, final int gindex, final int complete, final Fragment fragment, final String modId) {
        if (getMvpView() != null) {
            getMvpView().showLoadingDialog();
        }
        Observable.just("").map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                // Runs on the io thread; true only when checkGroupId confirms the group is usable.
                if (checkGroupId(groupid, gindex, modId)) {
                    return true;
                }
                return false;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isHaveMod) {
                // After destruction the callback leaves the view untouched, including the dialog
                // shown before the check.
                if (isOnDestroy) {
                    return;
                }
                if (getMvpView() != null) {
                    getMvpView().cancelLoadingDialog();
                }

                String title = "";
                try {
                    // Both branches read the title the same way; they differ only in whether the
                    // modId is passed to GameStart.
                    if (isHaveMod) {
                        title = DownManager.NewInstance().getDownOverData(gindex, "").title;
                        GameStart.startGame(fragment, gindex, title, complete, "", modId);
                    } else {
                        title = DownManager.NewInstance().getDownOverData(gindex, "").title;
                        GameStart.startGame(fragment, gindex, title, complete, "", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * True only when the group for this game is not currently downloading and a group record
     * exists for the mod; a group still downloading always yields false.
     */
    private boolean checkGroupId(final String groupid, final int gindex, final String modID) {
        if (!DownWmodManager.NewInstance().IsGroupIDowning(gindex + "", groupid)) {
            GroupData groupData = DownWmodManager.NewInstance().getGroup(modID);
            if (groupData != null) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
