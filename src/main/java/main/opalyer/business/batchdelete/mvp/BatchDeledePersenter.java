/*
 * Deletes the selected downloaded game folders one at a time on an IO thread and reports progress
 * to the batch-delete screen on the main thread. It also works out storage usage for the same
 * screen. The four lists given to deleteGame are parallel and are walked with the shared `count`
 * field, which deleteGame resets before each run. The constructor registers this presenter as the
 * download manager's update listener and detachView clears it, so finish() refreshes the view only
 * while the presenter is attached.
 */
package main.opalyer.business.batchdelete.mvp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.yzw.kk.R;

import java.io.File;
import java.util.List;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.uploadlocalgame.UpLoadLocalGame;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.batchdelete.BatchDeleteActivity;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downgame.DownUpdateListener;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.rbrs.utils.AppUtils;
import main.opalyer.rbrs.utils.FileUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BatchDeledePersenter extends BasePresenter<BatchDeleteActivity> implements DownUpdateListener {

    private String TAG = "BatchDeledePersenter";

    /**
     * Registers with the download manager so its finish callback reaches this presenter;
     * detachView undoes this.
     */
    public BatchDeledePersenter() {
        DownManager.NewInstance().setDownUpdateListener(this);
    }

    @Override
    public void attachView(BatchDeleteActivity mvpView) {
        super.attachView(mvpView);

    }

    @Override
    public BatchDeleteActivity getMvpView() {
        return super.getMvpView();
    }

    /**
     * gindexes, folderNames, idRecords and groupIds are read at the same position. folderNames
     * sets how many items are processed, so gindexes and idRecords must be at least as long.
     * groupIds may be null or shorter. Each emitted value is the number of folders handled so far.
     */
    public void deleteGame(final List<Integer> gindexes, final List<String> folderNames, final List<String> idRecords, final List<String> groupIds) {
        final String[] gindexesPools = new String[folderNames.size()];
        folderNames.toArray(gindexesPools);
        TCAgentData.onEvent(getMvpView(), "批量删除游戏");
        // count must be reset here because the map step uses it both as the index into the
        // parallel lists and as the progress value.
        count = 0;
        // Shows the dialog at 0 of N before any folder is touched.
        getMvpView().showDeleteDalog(gindexesPools.length, 0);
        Observable.from(gindexesPools).map(new Func1<String, Integer>() {
            @Override
            public Integer call(String s) {
                // The download record, local group and tasks are removed only when the folder
                // deletion succeeds. A failed deletion still advances count, so progress moves on.
                // With 3 folders where the second fails, 1, 2 and 3 are still emitted.
                if (FileUtils.deleteDir(new File(OrgConfigPath.PathBase + s + "/"))) {
                    DownManager.NewInstance().removeGindex(gindexes.get(count), idRecords.get(count));
                    OLog.d(TAG, "删除文件夹" + s);


                    DownWmodManager.NewInstance().deleteGameWithLocalGroup(String.valueOf(gindexes.get(count)));
                    // The group task is removed only when groupIds has a non-empty entry at this
                    // position.
                    if (groupIds != null && groupIds.size() > count && !TextUtils.isEmpty(groupIds.get(count))) {
                        DownWmodManager.NewInstance().deleteTask(String.valueOf(gindexes.get(count)), groupIds.get(count));
                    }
                }
                count++;
                return count;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Once the view is destroyed, later emissions are dropped without touching
                        // it.
                        if (isOnDestroy) {
                            return;
                        }
                        OLog.d(TAG, "index:" + integer);
                        OLog.d(TAG, "length:" + gindexesPools.length);
                        // The last emission equals the array length and runs the completion
                        // branch. With 3 folders, 1 and 2 update the dialog and 3 shows the
                        // success message and refreshes. An empty folder list emits nothing, so
                        // neither branch runs.
                        if (integer >= gindexesPools.length) {
                            new UpLoadLocalGame().deleteLocalGame(gindexes);
                            OLog.d(TAG, "删除完成");
                            getMvpView().cancelLoadingDialog();
                            getMvpView().showMsg(
                                    OrgUtils.getString(getMvpView(), R.string.delete_success));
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
    public void detachView() {
        super.detachView();
        DownManager.NewInstance().setDownUpdateListener(null);
    }

    /**
     * Bound to the main looper so finish() can post the view refresh to the UI thread whichever
     * thread calls it.
     */
    public Handler updateHandle = new Handler(Looper.getMainLooper());

    @Override
    public void update() {

    }

    /**
     * Download-manager callback; refreshes the list on the main thread.
     */
    @Override
    public void finish() {
        updateHandle.post(new Runnable() {
            @Override
            public void run() {
                getMvpView().refresh();
            }
        });
    }


    /**
     * pro and pros hold the last computed storage values; pros starts as placeholder text that is
     * shown if the computation fails.
     */
    int count = 0;
    private int pro = 0;
    private String pros = "读取中";

    /**
     * The sizes are computed on an IO thread and handed over through pro and pros, then
     * setSdStoreSpace gets them on the main thread.
     */
    public void getSDStore() {
        Observable.just("").map(new Func1<String, Object>() {
            @Override
            public Object call(String s) {
                try {
                    long as = AppUtils.getAvailableSize(new File(OrgConfigPath.PathBase));
                    long ts = AppUtils.getTotalSize(new File(OrgConfigPath.PathBase));
                    long orgFilesSize = FileUtils.getAutoFileOrFilesSize(OrgConfigPath.PathBase);
                    String availableSize = Formatter.formatFileSize(getMvpView(),
                            as);
                    String totalSize = Formatter.formatFileSize(getMvpView(),
                            ts);
                    String orgSize = Formatter.formatFileSize(getMvpView(), orgFilesSize);
                    // Fraction of the volume in use. With a total of 64 GB and 16 GB available
                    // this gives 0.75, so pro becomes 75.
                    float progree = (ts - as) * 1.0f / ts * 1.0f;
                    pro = (int) (progree * 100);
                    pros = OrgUtils.getString(getMvpView(), R.string.cur_avi) + availableSize + "/" + OrgUtils.getString(getMvpView(), R.string.cur_total) + totalSize + "  " + OrgUtils.getString(getMvpView(), R.string.cur_org_use) + orgSize;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (isOnDestroy) {
                    return;
                }
                getMvpView().setSdStoreSpace(pro, pros);
            }
        });
    }
}
