/*
 * Presenter for the download queue screen; it registers itself with DownManager as the update
 * listener when built and unregisters when the view detaches. startLoad fetches missing game
 * details for a visible range of DownManager's game list on an io thread, attaches them to the
 * in-progress records and asks the view to refresh. It also starts a loop that posts
 * refreshLastItem about once a second until the view is destroyed or detached. deleteGame removes
 * tasks one at a time off the main thread and reports progress to the view, and finish posts a
 * full refresh whenever DownManager reports completion.
 */
package main.opalyer.business.downningQueue.mvp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.yzw.kk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downgame.DownPool;
import main.opalyer.business.downgame.DownUpdateListener;
import main.opalyer.business.downgame.data.DDownFileList;
import main.opalyer.business.downningQueue.DownningQueueActivity;
import main.opalyer.homepager.mygame.downgame.data.TempGameDataRe;
import main.opalyer.rbrs.utils.FileUtils;
import main.opalyer.rbrs.utils.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DownningPersenter extends BasePresenter<DownningQueueActivity> implements DownUpdateListener {

    private String TAG = "DownningPersenter";
    /**
     * Created on the looper of the constructing thread; detachView sets it to null, which stops
     * finish from posting and ends the polling loop.
     */
    public Handler updateHandle;
    public DownningQueueModel downningQueueModel;
    /**
     * Volatile because the polling loop reads it on an io thread while detachView sets it on
     * another thread.
     */
    public volatile boolean isExit;
    /**
     * Index into the gindexes and idRecords lists during deleteGame, reset to 0 at the start of
     * each call.
     */
    int count;

    public DownningPersenter() {
        super();
        updateHandle = new Handler(Looper.myLooper());
        downningQueueModel = new DownningQueueModel();
        DownManager.NewInstance().setDownUpdateListener(this);
        isExit = false;
    }

    @Override
    public void detachView() {
        super.detachView();
        isExit = true;
        // With the listener cleared, DownManager no longer calls finish on this presenter after
        // the screen is gone.
        DownManager.NewInstance().setDownUpdateListener(null);
        updateHandle = null;
    }

    /**
     * firstPos and lastPos are inclusive positions in DownManager's game list; an index out of
     * range throws inside map, which is caught, and then no refresh happens.
     */
    public void startLoad(final int firstPos, final int lastPos) {
        Observable.just("")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        try {
                            // An empty string means every item in the range already has gameData,
                            // so no request is made and the view is not refreshed.
                            String gindexs = getGameGindexes(firstPos, lastPos);
                            if (StringUtils.isEmpty(gindexs))
                                return "0";
                            // If the model returns null, reading games throws, and the catch below
                            // turns that into "0".
                            TempGameDataRe gameDataRes = downningQueueModel.loadLocalGameDataRe(gindexs);
                            if (gameDataRes.games != null) {
                                int length = gameDataRes.games.size();
                                for (int i = 0; i < length; i++) {
                                    int gindex = gameDataRes.games.get(i).gindex;
                                    // Each returned game is matched by gindex against every
                                    // position in the range, so with positions 3..5 holding
                                    // gindexes 10, 11 and 10, a returned game 10 fills both
                                    // position 3 and position 5.
                                    for (int p = firstPos; p <= lastPos; p++) {
                                        if (DownManager.NewInstance().getDownGameList().get(p).gindex != gindex)
                                            continue;
                                        DDownFileList fileList = DownManager.NewInstance().getDownIngData(gindex, DownManager.NewInstance().getDownGameList().get(p).idRecord);
                                        // Existing gameData is never replaced; only records that
                                        // are still missing it get filled in.
                                        if (fileList.gameData == null) {
                                            fileList.gameData = gameDataRes.games.get(i);
                                        }
                                    }
                                }
                            }

                            return "1";
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "0";
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // isOnDestroy comes from BasePresenter; once it is set, the view is no
                        // longer touched.
                        if (isOnDestroy) {
                            OLog.d(TAG, "exit");
                            return;
                        }
                        OLog.d(TAG, "call");
                        if (TextUtils.equals(s, "1")) {
                            OLog.d(TAG, "call a");
                            getMvpView().refresh();
                        }
                    }
                });

        // Refreshes the last item once a second until the view is gone
        Observable.just("")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // This loop keeps one io thread busy and checks its stop conditions only
                        // after each sleep, so it ends up to about a second after the view
                        // detaches.
                        while (true) {
                            try {
                                Thread.sleep(1000);
                                // Copying the field to a local first means that if detachView
                                // nulls it between the check and the post, the post still goes to
                                // a non-null handler.
                                Handler handler = updateHandle;
                                if (isOnDestroy || isExit || handler == null) {
                                    return "0";
                                }
                                OLog.d(TAG, "sss xxx");
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        // The view can detach between posting and running, so it
                                        // is checked again here.
                                        if (getMvpView() != null) {

                                            getMvpView().refreshLastItem();
                                        }
                                    }
                                });
                            } catch (InterruptedException e) {
                                // An interrupt is only logged and the loop goes on sleeping.
                                e.printStackTrace();
                            }


                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        OLog.d(TAG, "退出");
                    }
                });
    }

    /**
     * Returns a JSON array string of the gindexes in the inclusive range whose gameData is null;
     * for example, positions 0..2 with gindexes 5, 6 and 7, where only 6 has data, give "[5,7]".
     * It returns an empty string when no item matches or when an exception occurs.
     */
    private String getGameGindexes(int first, int last) {
        try {
            List<Integer> list = new ArrayList<>();


            for (int i = first; i <= last; i++) {
                if (DownManager.NewInstance().getDownGameList().get(i).gameData == null)
                    list.add(DownManager.NewInstance().getDownGameList().get(i).gindex);
            }
            if (list.size() == 0)
                return "";
            JsonArray array = new JsonArray();
            for (int i = 0; i < list.size(); i++) {
                array.add(list.get(i));
            }
            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The three lists are parallel, so entry i of each describes the same task, and each pool key
     * is also the name of its folder under PathBase.
     */
    public void deleteGame(final List<String> poolKeys
            , final List<Integer> gindexes
            , final List<String> idRecords) {
        final String[] gindexesPools = new String[poolKeys.size()];
        poolKeys.toArray(gindexesPools);
        // count indexes gindexes and idRecords as the items are processed one after another on a single
        // io thread.
        count = 0;
        getMvpView().showDeleteDalog(gindexesPools.length, 0);
        Observable.from(gindexesPools)
                .map(new Func1<String, Integer>() {
                    @Override
                    public Integer call(String s) {
                        // count selects the gindex and idRecord that belong to the pool key now
                        // being processed, which works because Observable.from emits the keys in
                        // order, one after another.
                        DownManager.NewInstance().removeTaskList(gindexes.get(count), idRecords.get(count));
                        MyApplication.getNotificationManager().clearNotify(0);
                        // Any live pool for this key is disposed first and then dropped from the
                        // map, so it stops before its folder is deleted.
                        if (DownManager.NewInstance().getDownPools().get(s) != null) {
                            DownManager.NewInstance().getDownPools().get(s).disposeDownPool();
                            DownManager.NewInstance().getDownPools().remove(s);
                        }
                        FileUtils.deleteDir(new File(OrgConfigPath.PathBase + s + "/"));
                        count++;
                        // count is returned after the increment, so three keys emit 1, 2 and 3,
                        // and the final 3 meets the completion test below.
                        return count;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        OLog.d(TAG,"index:"+integer);
                        OLog.d(TAG,"length:"+gindexesPools.length);
                        // A value equal to the total marks the last deletion; smaller values only
                        // update the progress dialog.
                        if (integer >= gindexesPools.length) {
                            OLog.d(TAG, "删除完成");
                            getMvpView().cancelLoadingDialog();
                            getMvpView().showMsg(OrgUtils.getString(getMvpView(), R.string.delete_success));
                            getMvpView().resetDeleteCount(true);
                            getMvpView().refresh();
                        } else {
                            OLog.d(TAG, "刷新进度" + gindexesPools.length + "/" + integer);
                            getMvpView().showDeleteDalog(gindexesPools.length, integer);
                        }
                    }
                });

    }

    @Override
    public DownningQueueActivity getMvpView() {
        return super.getMvpView();
    }

    @Override
    public void attachView(DownningQueueActivity presentView) {
        super.attachView(presentView);
    }

    @Override
    public void finish() {
        // Does nothing after detachView, since the handler has been cleared by then.
        Handler handler = updateHandle;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                OLog.d(TAG, "刷新");
                if (getMvpView() != null) {

                    getMvpView().refresh();
                    getMvpView().resetDeleteCount(true);
                }
            }
        });
    }

    /**
     * Listener callback that takes no action here.
     */
    @Override
    public void update() {
    }
}
