/*
 * Downloads one entry of a game's resource list on a worker thread and writes it into the shared
 * game data file. run fetches the task's DDownFileList from DownManager, checks the task status,
 * the network rule and that the entry is unclaimed, then downloads the bytes with MulDownNextFile.
 * writeData checks the MD5, writes at the entry's start position and saves the progress log, and
 * the pool's fileLock flag lets one writer of that pool in at a time. Each failed attempt frees
 * the entry and raises its downTimes.
 */
package main.opalyer.business.downgame;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.business.downgame.data.DDownFileList;
import main.opalyer.business.downgame.data.DFileData;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.EncryptUtils;
import main.opalyer.rbrs.utils.NetworkUtils;

/**
 * @function 单个线程下载线程
 */
public class DownResRun implements Runnable{
    /* 当前文件列表索引 */
    private int index = 0;

    private String TAG = "DownResRun";

    /**
     * gindex and idRecord together form the key for both the download pool and the file list kept
     * by DownManager, so they must match the task that queued this runnable.
     */
    private int gindex;
    private String idRecord;

    public DownResRun(int gindex , int index,String idRecord){
        this.gindex = gindex;
        this.index = index;
        this.idRecord = idRecord;
    }

    /**
     * @function 写文件到本地
     */
    private synchronized boolean writeData(byte[] fileData , boolean isHaveData , DDownFileList fileLists){
        String downPoolKey = DownGameUtily.getModDownPoolKey(gindex, idRecord);

        // Waits on the pool's shared lock object until no other writer holds fileLock, then takes
        // the flag; the while loop rechecks the flag after every wake-up.
        synchronized (DownManager.NewInstance().getDownPools().get(downPoolKey).lock) {
            while (DownManager.NewInstance().getDownPools().get(downPoolKey).fileLock) {
                try {
                    DownManager.NewInstance().getDownPools().get(downPoolKey).lock.wait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            DownManager.NewInstance().getDownPools().get(downPoolKey).fileLock = true;
            try {

            String md5Data ;
            // The expected hash is the entry's md5 with the .mp3 suffix stripped, lowercased to
            // match the lowercase hex digest computed below.
            md5Data = fileLists.files.get(index).md5.toLowerCase().replaceAll(".mp3", "");
            String md5 = EncryptUtils.encryptMD5ToString(fileData).toLowerCase();
            if(md5.equals(md5Data) || !isHaveData){
                // ReplaceRes overwrites the bytes at startPos inside gameDataName; if it fails the
                // entry goes back to not downloaded so a later run can retry it.
                if (!OWRFile.ReplaceRes(fileLists.gameDataName, fileLists.files.get(index).startPos, fileData)){
                    fileLists.files.get(index).type = DownGameUtily.SIGNLE_FILE_NO_DOWN_TYPE_F1;
                    return false;
                }
                fileLists.files.get(index).type = DownGameUtily.SIGNLE_FILE_DOWN_OVER_TYPE_1;

                if(!isHaveData) {
                    OLog.d(TAG, "res file is null, fill 00000" + fileLists.files.get(index).fileName);
                }
                fileLists.WriteDownFile();

                DownManager.NewInstance().getDownPools().get(downPoolKey).lock.notifyAll();
                DownManager.NewInstance().getDownPools().get(downPoolKey).fileLock = false;
                return true;
            }
            DownManager.NewInstance().getDownPools().get(downPoolKey).lock.notifyAll();
            DownManager.NewInstance().getDownPools().get(downPoolKey).fileLock = false;

            // Reached only on a hash mismatch: the attempt counts toward downTimes, which moves
            // later downloads to other hosts and, at 9, to a zero-filled write.
            fileLists.files.get(index).downTimes++;
            fileLists.files.get(index).type = DownGameUtily.SIGNLE_FILE_NO_DOWN_TYPE_F1;
            } finally {
                // The finally block clears fileLock and wakes waiters on every exit, including the
                // early returns above, so one failing write does not hold up the pool.
                DownManager.NewInstance().getDownPools().get(downPoolKey).fileLock = false;
                DownManager.NewInstance().getDownPools().get(downPoolKey).lock.notifyAll();
            }
        }
        return false;
    }

    @Override
    public void run() {
        try {
            DDownFileList fileLists = DownManager.NewInstance().getDownIngData(gindex, idRecord);
            if(fileLists.IsFinish()){return;}   /* 已下载完成 */
            if(fileLists.type != DownGameUtily.DOWN_TASK_STATUS_DOWNING_1){return;}
            //仅WiFi下载且当前为移动网络时不下载
            if (MyApplication.userData.inWifi && !fileLists.isDownOneTime){
                // When the user allows WiFi only and the task is not marked isDownOneTime, a
                // connection that is up but not WiFi ends the run without downloading.
                if(!NetworkUtils.isWifiConnected(MyApplication.AppContext) && NetworkUtils.isConnected(MyApplication.AppContext)){
                    return;
                }
            }

            if(fileLists == null){
                return;}
            if(!NetworkUtils.isConnected(MyApplication.AppContext)) {return;}
            if(fileLists.type != DownGameUtily.DOWN_TASK_STATUS_DOWNING_1) {return;}
            if(index < 0 || index >= fileLists.files.size()) {
                return;}

            DFileData downFileData = fileLists.files.get(index);
            // Checking and setting the type under the entry's monitor lets only one runnable claim
            // an entry; any other one sees the downloading type and returns.
            synchronized (downFileData) {
                if(DownGameUtily.SIGNLE_FILE_NO_DOWN_TYPE_F1 != downFileData.type){
                    return;}

                /* 下载中 */
                downFileData.type = DownGameUtily.SIGNLE_FILE_DOWNING_TYPE_0;
            }

            /* 下载文件数据 */
            byte[] fileData = fileLists.MulDownNextFile(index);

            /* game.bin 下载失败则重新下载 */
            if(fileLists.files.get(index).fileName.toLowerCase().contains("game.bin") && fileData == null ){
                // A null download of a game.bin or font entry returns here, before the downTimes
                // check below, so these entries are retried and never zero-filled for a null
                // download.
                OLog.d(TAG , "fileName is null redown=" + fileLists.files.get(index).fileName);
                downFileData.type = DownGameUtily.SIGNLE_FILE_NO_DOWN_TYPE_F1;
                downFileData.downTimes++;
                return;
            }

            if(fileLists.files.get(index).fileName.toLowerCase().contains("font") && fileData == null){
                OLog.d(TAG , "font file is null redown  name="+fileLists.files.get(index).fileName);
                downFileData.type = DownGameUtily.SIGNLE_FILE_NO_DOWN_TYPE_F1;
                downFileData.downTimes++;
                return;
            }

            /* 如果达到了用户下载次数则填充一段空数据 */
            if(fileLists.files.get(index).downTimes >= 9){
                // After 9 failed attempts, missing or mismatching data becomes fileSize zero bytes
                // written without the hash check, e.g. an entry of 2048 bytes becomes 2048 zeros
                // at its startPos, so the task can still finish.
                if(fileData == null || !EncryptUtils.encryptMD5ToString(fileData).toLowerCase()
                        .equals(downFileData.md5.toLowerCase().replaceAll(".mp3", ""))){
                    fileData = new byte[downFileData.fileSize];}
                writeData(fileData , false , fileLists);
                return;
            }

            if(fileData != null) {
                // nowLength is raised before the write and taken back if writeData reports
                // failure, so it counts only bytes that were written.
                fileLists.nowLength += fileData.length;
                /* 已下载完直接返回 */
                if (fileLists.IsFinish()) {
                    return;}
                /* 写入本地 */
                if (!writeData(fileData , true , fileLists)) {
                    fileLists.nowLength -= fileData.length;
                }
            }else{
                /* 下载次数增加 */
                downFileData.downTimes++;
                downFileData.type = DownGameUtily.SIGNLE_FILE_NO_DOWN_TYPE_F1;
            }

        }catch (Exception e){
            // On any exception the entry is set back to not downloaded so it is not left in the
            // downloading state; the OutOfMemoryError handler below does the same.
            e.printStackTrace();
            try {
                DDownFileList fileLists = DownManager.NewInstance().getDownIngData(gindex, idRecord);
                fileLists.files.get(index).type = DownGameUtily.SIGNLE_FILE_NO_DOWN_TYPE_F1;
            }catch (Exception e1){
                e1.printStackTrace();
            }
            OLog.e(TAG, "d error"+e.toString());
        }catch (OutOfMemoryError error){
            error.printStackTrace();
            try {
                DDownFileList fileLists = DownManager.NewInstance().getDownIngData(gindex, idRecord);
                fileLists.files.get(index).type = DownGameUtily.SIGNLE_FILE_NO_DOWN_TYPE_F1;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }
}
