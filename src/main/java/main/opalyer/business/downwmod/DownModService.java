/*
 * Downloads one mod of a group. The outer task finds the mod in the manager by gindex, groupId and
 * list index. It then reuses or replaces an existing .oge file under the game's wmodnew/mod
 * folder, depending on whether that file is complete and on the versions, and otherwise fetches
 * and saves the mod's index data. A loop then runs once a second, queuing a DownFilesRun for each
 * pending resource file onto the executor in the manager's pool entry for gindex + groupId. Each
 * file task downloads its bytes, checks their md5 and writes them at the file's start offset
 * inside the .oge, one writer at a time under the entry's lock and fileLock flag.
 */
package main.opalyer.business.downwmod;

import java.util.concurrent.ThreadPoolExecutor;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.business.downgame.data.GameResourceStatistics;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.business.downwmod.data.ModData.ModData;
import main.opalyer.business.downwmod.data.ModData.ResFileData;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.EncryptUtils;
import main.opalyer.rbrs.utils.FileUtils;
import main.opalyer.rbrs.utils.NetworkUtils;

public class DownModService implements Runnable {
    private String gindex;
    private String groupId;
    /**
     * Stays null until the outer run finds the mod; addTask and DownFilesRun check for that.
     */
    private ModData modData;
    /**
     * The mod's position in the group's modDatas list, not a resource file index.
     */
    private int index;
    private String guid;
    private String TAG = DownModService.class.getSimpleName();

    public DownModService(String gindex, int index, String groupId, String guid) {
        this.index = index;
        this.gindex = gindex;
        this.groupId = groupId;
        this.guid = guid;
    }

    /**
     * Sets the mod to state 4 and saves it through writeFinish; both the cached-file path and the
     * polling loop end here.
     */
    private void finish() {
        modData.downType = 4;
        modData.writeFinish();
    }

    /**
     * Queues a file task for each resource in state -1, but only while the group's pool entry
     * still holds an executor. With no modData the size is 0 and nothing is queued. It always
     * returns true.
     */
    public boolean addTask() {

        int size = modData == null ? 0 : modData.resFileDatas.size();

        for (int i = 0; i < size; i++) {
            if (modData.resFileDatas.get(i).downType == -1) {
                if (DownWmodManager.NewInstance().getDownPools().get(gindex + groupId).downRunPools != null)
                    DownWmodManager.NewInstance().getDownPools().get(gindex + groupId).downRunPools.execute(new DownFilesRun(i));
            }

        }

        return true;
    }

    public class DownFilesRun implements Runnable {
        private int fileIndex;
        private String TAG = DownFilesRun.class.getSimpleName();

        public DownFilesRun(int fileIndex) {
            this.fileIndex = fileIndex;
        }

        /**
         * The stored md5 is lower-cased and has ".mp3" removed by a regex replace. It is then
         * compared with the lower-case hex md5 of the bytes.
         */
        private boolean matchesMd5(byte[] bytes, ResFileData resFileData) {
            String md5CheckLoad = resFileData.fileMd5.toLowerCase().replaceAll(".mp3","");
            return EncryptUtils.encryptMD5ToString(bytes).toLowerCase().equals(md5CheckLoad);
        }

        /**
         * Waits on the pool entry's lock while fileLock is set, then claims fileLock so only one
         * file task writes into the .oge at a time. Every way out wakes the waiters, clears
         * fileLock and sets the file's state. If the md5 does not match, downTimes goes up and the
         * file returns to -1; false is returned then and when ReplaceRes fails. With check false
         * the md5 is not compared.
         */
        private synchronized boolean writeData(byte[] bytes, boolean check, ResFileData resFileData) {
            boolean result = false;
            synchronized (DownWmodManager.NewInstance().getDownPools().get(gindex + groupId).lock) {
                while (DownWmodManager.NewInstance().getDownPools().get(gindex + groupId).fileLock) {
                    try {
                        DownWmodManager.NewInstance().getDownPools().get(gindex + groupId).lock.wait();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                DownWmodManager.NewInstance().getDownPools().get(gindex + groupId).fileLock = true;
                String md5CheckLoad = resFileData.fileMd5.toLowerCase().replaceAll(".mp3","");
                String md5 = EncryptUtils.encryptMD5ToString(bytes).toLowerCase();
                if (md5.equals(md5CheckLoad) || !check) {
                    while (true) {
                        // a failed write releases fileLock and returns the file to pending, so
                        // other files of the group are not held up
                        if (OWRFile.ReplaceRes(OrgConfigPath.PathBase + modData.beGindex + "/wmodnew/mod/" + modData.modId + ".oge", resFileData.startPos, bytes)) {
                            break;
                        } else {
                            DownWmodManager.NewInstance().getDownPools().get(gindex + groupId).lock.notifyAll();
                            DownWmodManager.NewInstance().getDownPools().get(gindex + groupId).fileLock = false;
                            resFileData.downType = -1;
                            return false;
                        }
                    }
                    // State 1 marks the file as written, so later tasks for it return early.
                    resFileData.downType = 1;
                    DownWmodManager.NewInstance().getDownPools().get(gindex + groupId).lock.notifyAll();
                    DownWmodManager.NewInstance().getDownPools().get(gindex + groupId).fileLock = false;
                    return true;
                } else {
                    DownWmodManager.NewInstance().getDownPools().get(gindex + groupId).lock.notifyAll();
                    DownWmodManager.NewInstance().getDownPools().get(gindex + groupId).fileLock = false;
                    resFileData.downTimes++;
                    resFileData.downType = -1;
                }
            }

            return result;

        }


        @Override
        public void run() {

            // A task that returns early here leaves the file in state -1, so a later addTask
            // queues it again.
            if (modData == null) {
                return;
            }
            if (modData.isFinish())
                return;
            // In wifi-only mode, unless the mod is marked isDownOneTime, a connection that is not
            // wifi skips the download.
            if (MyApplication.userData.inWifi && !modData.isDownOneTime) {
                if (!NetworkUtils.isWifiConnected(MyApplication.AppContext)) {
                    if (NetworkUtils.isConnected(MyApplication.AppContext))
                        return;
                }
            }
            if (!NetworkUtils.isConnected(MyApplication.AppContext))
                return;


            // Only a mod in state 1 downloads; a paused mod leaves its files pending.
            if (modData.downType != 1)
                return;
            if (modData.downType != 1)
                return;


            if (index < 0 && index >= modData.resFileDatas.size()) return;

            ResFileData resFileData = modData.resFileDatas.get(fileIndex);
            if (resFileData == null) {
                return;
            }
            // Checking and setting the state under the file's own monitor lets only one of several
            // queued tasks for the same file claim it: 0 means claimed, 1 means written.
            synchronized (resFileData) {
                if (resFileData.downType == 0 || 1 == resFileData.downType) {
                    return;
                }

                resFileData.downType = 0;
            }
            try {

                byte[] buffer = modData.downFile(fileIndex);
                // after repeated failures the slot is written, zero-filled when the data does not match its md5
                if (modData.resFileDatas.get(fileIndex).downTimes >= 9) {
                    if (buffer == null || !matchesMd5(buffer, resFileData)) {
                        buffer = new byte[resFileData.fileSize];
                    }
                    // Passing check false skips the md5 comparison, so only a failed ReplaceRes
                    // leaves the file pending. The task ends whatever writeData returns.
                    writeData(buffer, false, resFileData);
                    return;

                }

                // A null download counts as an attempt and returns the file to pending, moving it
                // toward the unchecked write at nine attempts.
                if (buffer == null) {
                    resFileData.downTimes++;
                    resFileData.downType = -1;
                    return;
                }
                // If the mod finished while this file downloaded, the bytes are discarded.
                if (modData.isFinish()) {
                    return;
                }
                writeData(buffer, true, resFileData);

            } catch (Exception e) {
                // An exception returns the file to pending without counting an attempt.
                e.printStackTrace();
                resFileData.downType = -1;
            }


        }


    }

    @Override
    public void run() {
        try {
            // If the index is past the end of modDatas, get throws. The exception is caught and
            // modData stays null, so the task ends.
            if (DownWmodManager.NewInstance().getGroupDataslist().get(gindex) != null)
                if (DownWmodManager.NewInstance().getGroupDataslist().get(gindex).get(groupId) != null)
                    if (DownWmodManager.NewInstance().getGroupDataslist().get(gindex).get(groupId).modDatas.get(index) != null)
                        modData = DownWmodManager.NewInstance().getGroupDataslist().get(gindex).get(groupId).modDatas.get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (modData == null) {
                return;
            }
            modData.downType = 1;
            // A mod with 10 or more failed attempts is not downloaded; the group's startTask also
            // stops queuing it at that count.
            if (modData.downTimes >= 10) {
                return;
            }
            // oldVer is the version held before readData; an unparsable version counts as 0.
            int oldVer = 0;
            try {
                oldVer = Integer.valueOf(modData.modVer);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String wmodPath = OrgConfigPath.PathBase + modData.beGindex + "/wmodnew/mod/" + modData.modId + ".oge";
            boolean isCache = false;
            // readData loads the mod's data from the existing file, which can replace modVer with
            // the file's version. For example, version 3 in memory against 5 in the file reuses
            // the file. Version 5 in memory against 3 in the file deletes it.
            if (modData.readData(wmodPath)) {
                if (modData.checkRes()) {
                    int newVer = 0;
                    try {
                        newVer = Integer.valueOf(modData.modVer);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (oldVer <= newVer) {
                        OLog.d(TAG, "共享mod");
                        modData.setResAddSuccess();
                        finish();
                        return;
                    } else {
                        OLog.d(TAG, "mod有更新");
                        FileUtils.deleteFile(wmodPath);
                        modData.downType = 1;
                        // Restores the version held before reading, because readData replaced it
                        // with the file's older one.
                        modData.modVer = "" + oldVer;
                    }

                } else {
                    OLog.d(TAG, "mod 没有下载完成,");
                    int newVer = 0;
                    try {
                        newVer = Integer.valueOf(modData.modVer);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (oldVer <= newVer) {
                        OLog.d(TAG, "mod继续上次下载");
                        isCache = true;
                    } else {
                        OLog.d(TAG, "mod有更新,删除重下了");
                        modData.downType = 1;
                        FileUtils.deleteFile(wmodPath);
                    }
                }
            }
            // Without a usable cached file, the mod's index bytes are fetched, parsed and saved.
            // Any failed step marks the mod -1 and counts an attempt, so the group can queue it
            // again until 10 attempts.
            if (!isCache) {
                byte[] bt = modData.downModBin();
                if (bt == null) {
                    modData.downType = -1;
                    modData.downTimes++;
                    return;
                }
                if (!modData.readDataFrom(bt)) {
                    modData.downType = -1;
                    modData.downTimes++;
                    return;
                } else if (!modData.writeData()) {
                    modData.downType = -1;
                    modData.downTimes++;
                    return;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception marks the mod -1 without counting an attempt.
            modData.downType = -1;
            return;
        }

        while (true) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            try {
                // The loop ends once the mod is gone from the manager's map; a shrunken list makes
                // get throw, and that also ends the loop.
                if (DownWmodManager.NewInstance().getGroupDataslist().get(gindex) == null || DownWmodManager.NewInstance().getGroupDataslist().get(gindex)
                        .get(groupId) == null || DownWmodManager.NewInstance().getGroupDataslist().get(gindex).get(groupId).modDatas.get(index) == null) {
                    OLog.d(TAG, "mod task delete");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                OLog.d(TAG, "mod task delete");
                return;
            }
            try {
                OLog.d(TAG, "down mod");

                // The group's finish and failure paths remove the pool entry, so its absence, or a
                // null executor, stops this loop.
                if (DownWmodManager.NewInstance().getDownPools().get(gindex + groupId) == null) {
                    return;
                }
                if (DownWmodManager.NewInstance().getDownPools().get(gindex + groupId).downRunPools == null) {
                    return;
                }

                if (DownWmodManager.NewInstance().getDownPools().get(gindex + groupId) != null && NetworkUtils.isConnected(MyApplication.AppContext)) {
                    // Same idle check as the group loop: when nothing is waiting on the executor,
                    // pending files are queued again.
                    long completedTaskCount = ((ThreadPoolExecutor) DownWmodManager.NewInstance().getDownPools().get(gindex + groupId).
                            downRunPools).
                            getCompletedTaskCount();
                    long taskCount = ((ThreadPoolExecutor) DownWmodManager.NewInstance().getDownPools().get(gindex + groupId).downRunPools).getTaskCount();
                    long activeCount = ((ThreadPoolExecutor) DownWmodManager.NewInstance().getDownPools().get(gindex + groupId).
                            downRunPools).
                            getActiveCount();


                    // A finished mod is reported to GameResourceStatistics with its file count and
                    // size before finish saves the state.
                    if (modData.isFinish()) {
                        if (modData.resFileDatas != null) {
                            GameResourceStatistics.newInstance().reportModNew(guid, gindex, modData.resFileDatas.size(), groupId, modData.modId, modData.getModSize());
                        }
                        finish();
                        return;
                    } else if (completedTaskCount == taskCount || activeCount + completedTaskCount == taskCount) {
                        if (!modData.isFinish()) {
                            if (modData.downType == 1) {
                                addTask();
                            }
                        }
                    }

                    // wifi-only mode on mobile data: pause
                    if (MyApplication.userData.inWifi && !modData.isDownOneTime) {
                        if (!NetworkUtils.isWifiConnected(MyApplication.AppContext)) {
                            if (NetworkUtils.isConnected(MyApplication.AppContext) && modData.downType == 1) {
                                modData.downType = 3;
                                try {
                                    DownWmodManager.NewInstance().getGroupDataslist().get(gindex).get(groupId).downType = 3;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // mobile data allowed again: resume
                    if (!MyApplication.userData.inWifi || modData.isDownOneTime) {
                        if (!NetworkUtils.isWifiConnected(MyApplication.AppContext)) {
                            if (NetworkUtils.isConnected(MyApplication.AppContext) && modData.downType == 3) {
                                modData.downType = 1;
                                try {
                                    DownWmodManager.NewInstance().getGroupDataslist().get(gindex).get(groupId).downType = 1;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // back on wifi: resume
                    if (MyApplication.userData.inWifi || modData.isDownOneTime) {
                        if (NetworkUtils.isWifiConnected(MyApplication.AppContext)) {
                            if (modData.downType == 3) {
                                modData.downType = 1;
                                try {
                                    DownWmodManager.NewInstance().getGroupDataslist().get(gindex).get(groupId).downType = 1;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // While the mod is in state 2 or 3, the manager's onPause gets the group's
                    // state on every tick.
                    if (modData.downType == 2 || modData.downType == 3) {
                        try {
                            DownWmodManager.NewInstance().onPause(DownWmodManager.NewInstance().getGroupDataslist().get(gindex).get(groupId).downType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            } catch (Exception e) {
                // An error in a tick marks the mod -1 and ends the task; the group loop can queue
                // it again while downTimes is below 10.
                e.printStackTrace();
                modData.downType = -1;
                return;
            }

        }

    }
}
