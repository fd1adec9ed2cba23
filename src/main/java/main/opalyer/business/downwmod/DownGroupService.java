/*
 * Runs one group download on its own thread. It looks up the group record in the shared manager by
 * gindex and groupId, saves the group info, and queues a DownModService for each pending mod onto
 * a one-thread executor. A loop then runs once a second: it reports progress and speed to the
 * manager and queues pending mods again when the executor has nothing waiting. On failure or
 * completion it stops the executor, removes the group's entries from the manager's maps, posts a
 * notification and asks the manager to start the game's next task.
 */
package main.opalyer.business.downwmod;

import com.yzw.kk.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.wmod.data.WmodConfig;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.NetworkUtils;

public class DownGroupService implements Runnable {
    private String gindex;
    private String groupId;
    private String guid;
    /**
     * A fixed pool of one thread, so the queued mod tasks run one at a time in the order they were
     * submitted. It is set to null once shut down.
     */
    public ExecutorService downRunPools;
    private GroupData groupData;
    private String TAG = DownGroupService.class.getSimpleName();

    /**
     * Only stores the keys; the group record is not read until run, so a group removed before then
     * makes run return at once.
     */
    public DownGroupService(String gindex, String groupId, String guid) {
        this.gindex = gindex;
        this.groupId = groupId;
        this.guid = guid;

        downRunPools = this.downRunPools = Executors.newFixedThreadPool(1);
    }


    /**
     * The executor is stopped first, so no queued mod task starts after the group is dropped. The
     * modId is read before the group entry is removed, because the lookup cannot find it
     * afterwards. If the game or group is already gone, the catch leaves modId empty. When its
     * last group is removed, the game's map is removed too.
     */
    private void downFailed() {
        if (downRunPools != null) {
            downRunPools.shutdownNow();
            downRunPools = null;
        }
        DownWmodManager.NewInstance().getDownPools().get(gindex + groupId).disposeDownPool();
        DownWmodManager.NewInstance().getDownPools().remove(gindex + groupId);
        String modId = "";

        try {
            modId = DownWmodManager.NewInstance().getGroupDataslist().get(gindex).get(groupId).modId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownWmodManager.NewInstance().getGroupDataslist().get(gindex).remove(groupId);
        if (DownWmodManager.NewInstance().getGroupDataslist().get(gindex).size() == 0) {
            DownWmodManager.NewInstance().getGroupDataslist().remove(gindex);
        }
        GroupData.removeGroup(modId, gindex);
        MyApplication.getNotificationManager().clearNotify(0);
        MyApplication.getNotificationManager().startNotifytion(3, -999, groupData.groupName + OrgUtils.getString(MyApplication.AppContext, R.string.down_load_failed), "", 100, true);
        OLog.d(TAG, "组合下载：" + groupId + "下载失败");
        DownWmodManager.NewInstance().onFinish(gindex, groupId, false, groupData.groupVer);
        DownWmodManager.NewInstance().startNextTask(gindex);
    }

    /**
     * Like downFailed, but it also adds the group to the local group list and records groupId,
     * version and modId in the game's WmodConfig before reporting success to the manager.
     */
    private void finishDown() {
        if (downRunPools != null) {
            downRunPools.shutdownNow();
            downRunPools = null;
        }

        DownWmodManager.NewInstance().getDownPools().get(gindex + groupId).disposeDownPool();
        DownWmodManager.NewInstance().getDownPools().remove(gindex + groupId);
        DownWmodManager.NewInstance().getGameLocalGroupData().add(groupData);
        DownWmodManager.NewInstance().getGroupDataslist().get(gindex).remove(groupId);
        if (DownWmodManager.NewInstance().getGroupDataslist().get(gindex).size() == 0) {
            DownWmodManager.NewInstance().getGroupDataslist().remove(gindex);
        }
        MyApplication.getNotificationManager().clearNotify(0);
        MyApplication.getNotificationManager().startNotifytion(3, -999, groupData.groupName + OrgUtils.getString(MyApplication.AppContext, R.string.down_load_finish), "", 100, true);
        OLog.d(TAG, "组合下载：" + groupId + "下载完成");
        WmodConfig config = new WmodConfig(gindex);
        config.setWmodConfig(true, groupId, groupData.groupVer, groupData.modId);
        DownWmodManager.NewInstance().onFinish(gindex, groupId, true, groupData.groupVer);
        DownWmodManager.NewInstance().startNextTask(gindex);
    }

    /**
     * A missing group counts as fully done, giving 100.
     */
    private int getProgress() {
        return groupData == null ? 100 : groupData.getProgress();

    }

    /**
     * Queues only mods in state -1 with fewer than 10 attempts, and passes each one its list
     * position i so DownModService can find it again. For example, with mods [-1 with 3 tries, 4,
     * -1 with 10 tries], only index 0 is queued. Mods that are running are in state 1, so a repeat
     * call skips them.
     */
    private void startTask() {
        if (groupData != null) {
            for (int i = 0; i < groupData.modDatas.size(); i++) {
                if (groupData.modDatas.get(i).downType == -1) {
                    if (groupData.modDatas.get(i).downTimes < 10) {
                        OLog.d(TAG, "add " + groupData.modDatas.get(i).modId);
                        downRunPools.execute(new DownModService(gindex, i, groupId,guid));
                    }

                }
            }
        }
    }

    /**
     * Returns false when the group info cannot be saved, which makes run mark the group -1 and
     * exit before queuing anything.
     */
    public boolean downGroupInfo() {
        return groupData.writeData();
    }

    @Override
    public void run() {
        groupData = DownWmodManager.NewInstance().getGroupDataslist().get(gindex).get(groupId);
        if (groupData == null) {
            return;
        }

        // The loop below reports and retries only while the group is in state 1.
        groupData.downType = 1;
        if (!downGroupInfo()) {
            groupData.downType = -1;
            return;
        }

        startTask();
        while (true) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                // Once the game or the group is gone from the manager's map, the loop hands over
                // to the next task and ends. An exception from the lookup also ends the loop, but
                // without starting the next task.
                if (DownWmodManager.NewInstance().getGroupDataslist() == null || DownWmodManager.NewInstance().getGroupDataslist().get(gindex) == null
                        || DownWmodManager.NewInstance().getGroupDataslist().get(gindex).get(groupId) == null) {
                    DownWmodManager.NewInstance().startNextTask(gindex);
                    OLog.d(TAG, "group task delete");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                OLog.d(TAG, "group task delete");
                return;
            }
            OLog.d(TAG, "down service");
            if (NetworkUtils.isConnected(MyApplication.AppContext) && groupData.downType == 1) {
                int newProgress = getProgress();
                long lengthDueTo;
                // Each tick is one second, so the bytes added since the last tick give the speed.
                // For example, afterlength 1,500,000 minus nowLength 1,000,000 shows
                // FileSize(500,000) + "/s". A zero or negative difference keeps the last speed
                // string.
                lengthDueTo = groupData.afterlength - groupData.nowLength;

                if (lengthDueTo > 0) {
                    groupData.speed = OWRFile.FileSize(lengthDueTo) + "/s";
                }
                // Moving nowLength up to afterlength means the next tick measures only newly
                // written bytes.
                groupData.nowLength = groupData.afterlength;

                DownWmodManager.NewInstance().onUpdateEvent(newProgress, groupData.beGindex, groupData
                        .groupId, groupData.speed, OWRFile.FileSize(groupData.nowLength));
                // taskCount counts every task ever scheduled. When completed tasks equal it, or
                // completed plus running tasks equal it, nothing is left waiting in the queue. For
                // example, 4 completed plus 1 active against 5 scheduled means pending mods get
                // queued again.
                long completedTaskCount = ((ThreadPoolExecutor) downRunPools).
                        getCompletedTaskCount();
                long taskCount = ((ThreadPoolExecutor) downRunPools).getTaskCount();
                long activeCount = ((ThreadPoolExecutor) downRunPools).
                        getActiveCount();
                // Failure is checked before completion, so a group that reports both is treated as
                // failed.
                if (groupData.downFailed()) {
                    downFailed();
                } else if (groupData.isFinish()) {
                    finishDown();
                    return;
                } else if (completedTaskCount == taskCount || activeCount + completedTaskCount == taskCount) {
                    if (!groupData.isFinish()) {
                        if (groupData.downType == 1) {
                            startTask();
                        }
                    }
                }
            }
        }
    }
}
