/*
 * Runs one game download as a Runnable for the game index and record id it is given. run loads the
 * task's DDownFileList from DownManager, fetches the file map and writes map.oge and the game data
 * file, then queues a DownResRun per undownloaded file into the task's pool, found under the key
 * from getModDownPoolKey. It then polls about once a second to report progress, speed and Wi-Fi
 * state, refill the pool and, when all files are done, call finishDown, which writes the
 * completion record, notifies, reports statistics and unregisters the task. The data field is set
 * only by run, so every helper depends on run having loaded it first.
 */
package main.opalyer.business.downgame;

import com.yzw.kk.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.uploadlocalgame.UpLoadLocalGame;
import main.opalyer.business.detailspager.wmod.data.WmodConfig;
import main.opalyer.business.downgame.data.DDownFileList;
import main.opalyer.business.downgame.data.DDownOverData;
import main.opalyer.business.downgame.data.GameResourceStatistics;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.FileUtils;
import main.opalyer.rbrs.utils.NetworkUtils;

public class DownGameService implements Runnable {

    private String TAG = "DownGameService";
    private int gindex;
    private String idRecord;
    /**
     * Loaded at the start of run and read by every private helper.
     */
    private DDownFileList data;

    public DownGameService(int gindex, String idRecord) {
        this.gindex = gindex;
        this.idRecord = idRecord;
    }

    /*
* 添加任务
*/

    private boolean addTask() {
        // Submits a DownResRun for every file whose type is still SIGNLE_FILE_NO_DOWN_TYPE_F1
        // (-1); entries at 0 or 1 are skipped. Returns false for an empty file list, a missing
        // pool or any exception, and true otherwise, even when nothing was queued.
        int slen = 0;
        try {
            slen = data.files == null ? 0 : data.files.size();
            if (slen == 0) {
                return false;
            }

            String keyName = DownGameUtily.getModDownPoolKey(gindex, data.idRecord);

            for (int i = 0; i < slen; i++) {

                if (data.files.get(i).type == DownGameUtily.SIGNLE_FILE_NO_DOWN_TYPE_F1) {
                    if (DownManager.NewInstance().getDownPools().get(keyName) == null) return false;

                    DownManager.NewInstance().getDownPools().get(keyName).downRunPools.execute(new DownResRun(data.gindex, i, data.idRecord));
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //完成下载

    private void finishDown() {
        // Expects the pool under keyName to still be registered, since disposeDownPool is called
        // on the lookup result; the key itself is removed only later, after the statistics
        // reports.
        String keyName = DownGameUtily.getModDownPoolKey(gindex, data.idRecord);
        DownManager.NewInstance().getDownPools().get(keyName).disposeDownPool();

        Date date = new Date();
        String cur_now = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA).format(date);
        DDownOverData overData = new DDownOverData(data.title, data.msg, data.BasePath, data.GUID, data.ver, cur_now, data.gindex, data.maxLength, data.bitmapPath,
                data.idRecord, data.groupId, data.groupVer, data.groupName);

        overData.WriteDownOverFile();
        overData.files = data.files;

        //删除下载状态文件
        FileUtils.deleteFile(data.BasePath + DownGameUtily.DOWN_STATUS_NAME);

        if(overData != null) {
            overData.writeFlowersCon();
        }

        boolean isRemoved = DownManager.NewInstance().removeTaskList(data.gindex, data.idRecord);
        OLog.d("remove:", "remove---" + data.title + isRemoved);
        MyApplication.getNotificationManager().clearNotify(0); //清除进度条

        MyApplication.getNotificationManager().startNotifytion(1,data.gindex,
                "《" + data.title + "》" + OrgUtils.getString(MyApplication.AppContext, R.string.down_load_finish),"",100,true);

        GameResourceStatistics.newInstance().report(data, data.GUID, data.files.size(), data.gindex,data.groupId);//统计资源下载量


        GameResourceStatistics.newInstance().reportMod(data.gindex, data.groupId);
        DownManager.NewInstance().getDownPools().remove(keyName); //删除key值
        DownManager.NewInstance().addLocalGame(overData); //添加到内存

        new UpLoadLocalGame().addGame(overData.gindex); //添加到上传文件

        //将下载该游戏时，对应的游戏下载的mod关闭
        WmodConfig wmodConfig = new WmodConfig(String.valueOf(gindex));
        // Loading the stored config first lets setWmodConfig keep its groupId, version and id
        // while turning only the enabled flag off.
        wmodConfig.getWmodConfig();
        wmodConfig.setWmodConfig(false, wmodConfig.groupId, wmodConfig.wmodVer, wmodConfig.wmodId);

        //下载完成回调
        DownManager.NewInstance().onFinish(data.gindex, data.idRecord);
    }

    //获取游戏大小

    private int getGameSize() {
        int gamesize = 0;

        int slen = data.files == null ? 0 : data.files.size();
        if (slen == 0) return gamesize;

        for (int i = 0; i < slen; i++) {
            gamesize = gamesize + data.files.get(i).fileSize;
        }

        return gamesize;
    }

    //获取进度

    private int getProgress() {
        int progress = 0, slen = 0, doneFileCount = 0;
        float doneFileCountF = 0;

        try {
            slen = data.files == null ? 0 : data.files.size();
            if (slen == 0) return progress;

            for (int i = 0; i < slen; i++) {
                if (data.files.get(i).type == DownGameUtily.SIGNLE_FILE_DOWN_OVER_TYPE_1) {
                    doneFileCount++;
                }
            }
            // Progress counts finished file entries, not bytes, and truncates: 3 of 8 done gives
            // 0.375 * 100 = 37.5, returned as 37. An empty list or any error gives 0.
            doneFileCountF = doneFileCount * 1.0f / (slen * 1.0f);
            doneFileCountF = doneFileCountF * 100.0f;
            progress = (int) doneFileCountF;
        } catch (Throwable t) {
            t.printStackTrace();
            progress = 0;
        }
        return progress;
    }

    //生成总体文件描述

    private boolean makeGameDataFile(DDownFileList downFiles) {

        try {
            // Builds map.oge in memory: the MG_ORGRES marker, the version, the file count, then
            // for each file its name, md5, size and start offset.
            ArrayList<Byte> buffer = new ArrayList<Byte>();

            OWRFile.writeMs(DownGameUtily.MG_ORGRES, buffer);

            OWRFile.writeInt(downFiles.ver, buffer);

            int filecount = downFiles.files.size();
            OWRFile.writeInt(filecount, buffer);

            // Offsets start at 6, the length of the MG_ORGMUL string, and advance by each file's
            // size: sizes 100 and 50 give start positions 6 and 106. Each offset is also stored as
            // startPos on its entry.
            int posi = 6;
            for (int i = 0; i < filecount; i++) {
                OWRFile.writeString(downFiles.files.get(i).fileName, buffer);
                OWRFile.writeString(downFiles.files.get(i).md5, buffer);
                OWRFile.writeInt(downFiles.files.get(i).fileSize, buffer);
                OWRFile.writeInt(posi, buffer);

                downFiles.files.get(i).startPos = posi;
                posi = posi + downFiles.files.get(i).fileSize;
            }

            File dir = new File(downFiles.BasePath);
            if (!dir.exists()) dir.mkdirs();

            OWRFile.writeFile(downFiles.BasePath + DownGameUtily.MAP_OGE, buffer);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //下载mapfile地址

    public boolean downMapFile() {
        boolean isGetMapOk = true;

        // The map is fetched only when no download log exists; otherwise the fetch is skipped and
        // only the data-file checks below run.
        if (!data.isDownLogExist) {

            // With the Wi-Fi-only setting on, no one-time override, and a connection that is not
            // Wi-Fi, nothing is fetched and run stops here.
            if (MyApplication.userData.inWifi && !data.isDownOneTime && !NetworkUtils.isWifiConnected(MyApplication.AppContext)
                    && NetworkUtils.isConnected(MyApplication.AppContext)) {
                return false;
            }

            // The attempt index i is passed to DownFileMap; a failed fetch or a failed map.oge
            // write moves on to the next index after a 200 ms pause. Once i reaches MAX_DOWN_TIMES
            // (9), the method gives up with isGetMapOk false but still runs the data-file steps
            // below.
            int i = 0;
            while (true) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (!data.DownFileMap(i) || i >= DownGameUtily.MAX_DOWN_TIMES) {

                    if (i >= DownGameUtily.MAX_DOWN_TIMES) {
                        isGetMapOk = false;
                        break;
                    }
                    i++;
                    continue;
                }

                // 写入失败时用下一序号重试
                if (makeGameDataFile(data)) {
                    break;
                }
                i++;
            }

        }

        // A new game data file gets the MG_ORGMUL marker and then one zero-filled block of
        // fileSize bytes for each file still marked -1.
        if (!new File(data.gameDataName).exists()) {
            ArrayList<Byte> buffer = new ArrayList<Byte>();
            OWRFile.writeMs(DownGameUtily.MG_ORGMUL, buffer);
            OWRFile.writeFile(data.gameDataName, buffer);
            for (int i = 0; i < data.files.size(); i++) {
                if (data.files.get(i).type == DownGameUtily.SIGNLE_FILE_NO_DOWN_TYPE_F1) {
                    byte[] bb = new byte[data.files.get(i).fileSize];
                    OWRFile.WriteRes(data.gameDataName, bb);
                }
            }
        } else {
            // When the header read back does not match MG_ORGMUL, the marker is rewritten at
            // offset 0 of the data file and zero blocks are appended again for files still marked
            // -1.
            byte[] header = OWRFile.ReadRes(data.BasePath, 0, 6);
            if (!new String(header).equals(DownGameUtily.MG_ORGMUL)) {
                OWRFile.ReplaceRes(data.gameDataName, 0, DownGameUtily.MG_ORGMUL.getBytes());
                for (int i = 0; i < data.files.size(); i++) {
                    if (data.files.get(i).type == DownGameUtily.SIGNLE_FILE_NO_DOWN_TYPE_F1) {
                        byte[] bb = new byte[data.files.get(i).fileSize];
                        OWRFile.WriteRes(data.gameDataName, bb);
                    }
                }
            }
        }
        data.WriteDownFile();
        for (int i = 0; i < data.files.size(); i++) {
            data.files.get(i).display();
        }
        return isGetMapOk;
    }


    /**
     * 主动运作方法
     */
    @Override
    public void run() {
        data = DownManager.NewInstance().getDownIngData(gindex, idRecord);
        if (data == null)
            return;

        if (data.IsFinish()) {
            finishDown();
            return;
        }

        if (!downMapFile()) return;

        MyApplication.getNotificationManager().startNotifytion(1,0,OrgUtils.getString(R.string.cur_cache_task),"",0,false);

        //添加任务
        if (!addTask()) return;

        String keyName = DownGameUtily.getModDownPoolKey(gindex, idRecord);
        ThreadPoolExecutor pool = null;
        try {
            // Polls about once per second; the loop returns as soon as the pool or its executor is
            // no longer registered under keyName.
            while (true) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (DownManager.NewInstance().getDownPools().get(keyName) == null) return;
                else if (DownManager.NewInstance().getDownPools().get(keyName).downRunPools == null) return;

                //更新进度条
                int progress = getProgress();

                // The gap between ticks is about 1000 ms, so bytes gained since the last tick
                // stand for bytes per second: nowLength 3,145,728 after 2,097,152 gives
                // FileSize(1,048,576) + "/s".
                data.speed = OWRFile.FileSize(data.nowLength - data.afterlength) + "/s";
                data.afterlength = data.nowLength;

                OLog.d(TAG, "data.speed:"+data.speed);

                DownManager.NewInstance().onUpdateProgress(data.gindex, progress, data.idRecord, data.speed);

                //检查网络
                if (!NetworkUtils.isConnected(MyApplication.AppContext)) {
                    // While offline, progress and speed are still reported, but refills, state
                    // changes and status callbacks wait until a connection returns.
                    continue;
                }

                pool = (ThreadPoolExecutor) DownManager.NewInstance().getDownPools().get(keyName).downRunPools;

                //添加新任务
                long completedTask = pool.getCompletedTaskCount();
                long task = pool.getTaskCount();
                long thread = pool.getActiveCount();
                // Finishing is checked before refilling. A refill happens only when nothing is
                // queued, meaning completed plus active tasks equal all submitted tasks (for
                // example 10 submitted, 8 completed, 2 active), and only while the task status is
                // DOWNING.
                if (data.IsFinish()) {
                    finishDown();
                    return;
                } else if ((completedTask == task || (completedTask + thread) == task) && !data.IsFinish() && data.type == DownGameUtily.DOWN_TASK_STATUS_DOWNING_1)
                    addTask();

                //等wifi网络状态

                if (MyApplication.userData.inWifi && !data.isDownOneTime && !NetworkUtils.isWifiConnected(MyApplication.AppContext)
                        && NetworkUtils.isConnected(MyApplication.AppContext) && data.type == DownGameUtily.DOWN_TASK_STATUS_DOWNING_1)
                    data.type = DownGameUtily.DOWN_TASK_STATUS_NO_WIFI_3;

                // Along with the check above: DOWNING becomes NO_WIFI when the Wi-Fi-only setting
                // applies on a non-Wi-Fi connection. NO_WIFI returns to DOWNING when that setting
                // is off or overridden on such a connection, or, below, as soon as Wi-Fi connects.
                // Other states are left unchanged.
                if ((!MyApplication.userData.inWifi || data.isDownOneTime) && !NetworkUtils.isWifiConnected(MyApplication.AppContext)
                        && NetworkUtils.isConnected(MyApplication.AppContext) && data.type == DownGameUtily.DOWN_TASK_STATUS_NO_WIFI_3)
                    data.type = DownGameUtily.DOWN_TASK_STATUS_DOWNING_1;

                if (NetworkUtils.isWifiConnected(MyApplication.AppContext) && data.type == DownGameUtily.DOWN_TASK_STATUS_NO_WIFI_3)
                    data.type = DownGameUtily.DOWN_TASK_STATUS_DOWNING_1;

                //通知下载状态
                DownManager.NewInstance().onStatus(data.gindex, data.type, data.idRecord);
                OLog.d(TAG, "status:"+data.type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
