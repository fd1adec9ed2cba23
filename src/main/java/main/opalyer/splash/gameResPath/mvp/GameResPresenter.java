/*
 * Presenter for the storage-location screen; it does its disk work on an IO thread and reports
 * back on the main thread. startGetStorage measures used and free space for the external card path
 * and for device storage, keeps percentages and text in fields, then passes them to the view's
 * finish. changeDefaultStorage shows a loading dialog, re-creates the base directories and rereads
 * local data and download lists. It then closes the dialog and shows a message, or on error only
 * closes the dialog. Both callbacks return early when isOnDestroy is set and skip the view when
 * getMvpView is null.
 */
package main.opalyer.splash.gameResPath.mvp;

import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;

import com.yzw.kk.R;

import java.io.File;

import main.opalyer.Data.DBox;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import engine.GameFlowers.GameRache;
import main.opalyer.Root.LheadView;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.SendFlower;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.rbrs.utils.AppUtils;
import main.opalyer.splash.gameResPath.GameResPath;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GameResPresenter extends BasePresenter<GameResPathActivity> {
    /**
     * Text and percentages written by startGetStorage on the IO thread and read in its main-thread
     * callback.
     */
    private String phoneDes;
    private String storegeDes;
    private int phoneCur;
    private int storegeCur;

    @Override
    public void attachView(GameResPathActivity view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }


    /**
     * 获取手机信息
     */
    public void startGetStorage() {
        // The emitted value carries nothing: results travel through the fields, and the map
        // returns null.
        Observable.just("")
                .map(new Func1<String, Object>() {
                    @Override
                    public Object call(String s) {
                        try {
                            File file = new File(GameResPath.NewInstance().getEXSDCardPath());
                            // The card directory is created if absent, so the size queries get an
                            // existing path.
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            long ava = AppUtils.getAvailableSize(file);
                            long total = AppUtils.getTotalSize(file);
                            long useed = (total - ava);
                            // Used share as a whole percent, truncated by the int cast. For
                            // example, a total of 64 GB with 16 GB available gives 48 GB used,
                            // 0.75 times 100, so 75.
                            storegeCur = (int) (((1.0f * useed) / total) * 1.0f * 100);
                            String avaStr = Formatter.formatFileSize(getMvpView(), ava);
                            String totalStr = Formatter.formatFileSize(getMvpView(), total);
                            storegeDes = OrgUtils.getString(getMvpView(), R.string.cur_avi) + avaStr + "/" + OrgUtils.getString(getMvpView(), R.string.cur_total) + totalStr;

                            // These no-argument overloads supply the figures shown in the phone
                            // row.
                            long _ava = AppUtils.getAvailableSize();
                            long _total = AppUtils.getTotalSize();

                            long _useed = (_total - _ava);
                            phoneCur = (int) (((1.0f * _useed) / _total) * 1.0f * 100);
                            String _avaStr = Formatter.formatFileSize(getMvpView(), _ava);
                            String _totalStr = Formatter.formatFileSize(getMvpView(), _total);
                            phoneDes = OrgUtils.getString(getMvpView(), R.string.cur_avi) + _avaStr + "/" + OrgUtils.getString(getMvpView(), R.string.cur_total) + _totalStr;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (isOnDestroy) {
                            return;
                        }

                        if (getMvpView() != null) {
                            // Phone figures go first and card figures second, matching the
                            // parameter order of finish.
                            getMvpView().finish(phoneCur, storegeCur, phoneDes, storegeDes);
                        }
                    }
                });

    }

    Handler handler;

    public GameResPresenter() {
        // The Handler is tied to the looper of the thread that constructs the presenter.
        handler = new Handler(Looper.myLooper());
    }

    int progress;
    String msg;

    /**
     * 更改存储空间
     */
    public void changeDefaultStorage() {

        // With no view attached nothing happens: no dialog is shown and no reload starts.
        if (getMvpView() != null) {
            progress = 0;
            msg = OrgUtils.getString(R.string.res_coping_tip);
            getMvpView().showLoadingDialog();
            Observable.just("")
                    .map(new Func1<String, Integer>() {
                        @Override
                        public Integer call(String s) {


                            // Runs on the IO thread. It refreshes app and environment info, makes
                            // sure OrgConfigPath.PathBase exists, then rereads the stored data.
                            MyApplication.appInfo = AppUtils.getAppInfo(MyApplication.AppContext);
                            MyApplication.appDevEnvironment.getEnvironment(MyApplication.AppContext);
                            File file = new File(OrgConfigPath.PathBase);
                            if (!file.exists()) {
                                file.mkdirs();
                            }

                            DBox.Read();
                            GameRache.MakerDir();
                            SendFlower.MakerDir();
                            LheadView.MakeDirs();
                            // Each in-memory download list is emptied before the matching read
                            // calls run.
                            DownManager.NewInstance().getDownOverDatas().clear();
                            DownManager.NewInstance().getDownGameList().clear();
                            DownManager.NewInstance().readDownOverList();
                            DownManager.NewInstance().readDowningList();
                            DownWmodManager.NewInstance().getGroupDataslist().clear();
                            DownWmodManager.NewInstance().getGameLocalGroupData().clear();
                            DownWmodManager.NewInstance().readWmodOverData();
                            return 0;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            if (isOnDestroy) {
                                return;
                            }
                            if (getMvpView() != null) {
                                getMvpView().cancelLoadingDialog();
                                getMvpView().showMsg(OrgUtils.getString(R.string.change_storage_finish));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On error the dialog is still cancelled, but no message is shown.
                            throwable.printStackTrace();
                            if (isOnDestroy) {
                                return;
                            }
                            if (getMvpView() != null) {
                                getMvpView().cancelLoadingDialog();
                            }
                        }
                    });
        }
    }

    @Override
    public GameResPathActivity getMvpView() {
        return super.getMvpView();
    }
}
