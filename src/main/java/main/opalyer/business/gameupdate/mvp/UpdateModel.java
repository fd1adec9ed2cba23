/*
 * Rebuilds a local game's resource container for an update. After the new file list is fetched and
 * free space is checked, the old game.oge is moved to game.oge_old. A new game.oge is written with
 * a 6-byte header and zero-filled slots laid out back to back, and map.oge records each slot.
 * Every new file whose md5 matches an old one is copied from the old container, so only the
 * remaining files are downloaded. The list is then moved from DownManager's finished entries to
 * its task list with progress starting at the reused bytes.
 */
package main.opalyer.business.gameupdate.mvp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downgame.data.DDownFileList;
import main.opalyer.business.downgame.data.DFileData;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.AppUtils;
import main.opalyer.rbrs.utils.EncryptUtils;

public class UpdateModel {

    /**
     * Adds every file size to 6, the offset where the first slot starts; for example sizes 100 and
     * 250 give 356. It returns 0 on any exception, which updataGame treats as failure.
     */
    private int GetTotalGameResSize(DDownFileList ddownFileList) {
        int total = 6;
        try {
            for (int i = 0, length = ddownFileList.files.size(); i < length; i++) {
                total += ddownFileList.files.get(i).fileSize;

            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return total;
    }


    /*
     * 生成map文件
	 */
    private void MakeNewMap(String fileDir, DDownFileList ddownFileList) {

        String mapPath = fileDir + "map.oge";
        File file = new File(mapPath);
        if (file.exists()) {
            file.delete();
        }
        ArrayList<Byte> bytes = new ArrayList<Byte>();
        OWRFile.writeMs("ORGRES", bytes);


        OWRFile.writeInt(ddownFileList.ver, bytes);
        int fileCount = ddownFileList.files.size();
        OWRFile.writeInt(fileCount, bytes);
        for (int i = 0; i < fileCount; i++) {

            OWRFile.writeString(ddownFileList.files.get(i).fileName, bytes);
            OWRFile.writeString(ddownFileList.files.get(i).md5, bytes);
            OWRFile.writeInt(ddownFileList.files.get(i).fileSize, bytes);
            OWRFile.writeInt(ddownFileList.files.get(i).startPos, bytes);

        }
        File baseFile=new File(ddownFileList.BasePath);
        if (!baseFile.exists()){
            baseFile.mkdirs();
        }

        OWRFile.writeFile(ddownFileList.BasePath + "map.oge", bytes);

    }


    /**
     * Returns the first index whose md5 matches, ignoring case. It returns -1 when there is no
     * match or when an exception occurs, such as a null md5.
     */
    private int getOldGameDataPos(String md5, List<DFileData> files) {
        try {
            for (int i = 0; i < files.size(); i++) {
                if (md5.toLowerCase().equals(files.get(i).md5.toLowerCase()))
                    return i;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Returns false without touching isResInit when DownFileMap fails.
     */
    public boolean updataGame(DDownFileList ddownFileList, int now) {
        if (!ddownFileList.DownFileMap(now)) {
            return false;
        }
        try {
            // Flags the finished entry as initialising. It is reset to false on the map, space,
            // zero-size and exception paths and on success.
            DownManager.NewInstance().getDownOverData(ddownFileList.gindex, ddownFileList.idRecord).isResInit = true;
            //如果提取游戏map信息失败，则返回更新失败
            if (!ddownFileList.GetGameData()) {
                DownManager.NewInstance().getDownOverData(ddownFileList.gindex, ddownFileList.idRecord).isResInit = false;
                return false;
            }
            int total = GetTotalGameResSize(ddownFileList);
            //如果可用空间不足，则返回更新失败
            if (AppUtils.getAvailableSize() <= total) {
                DownManager.NewInstance().getDownOverData(ddownFileList.gindex, ddownFileList.idRecord).isResInit = false;
                return false;
            }
            if (total == 0) {
                DownManager.NewInstance().getDownOverData(ddownFileList.gindex, ddownFileList.idRecord).isResInit = false;
                return false;
            }
            try {
                String gameFile = ddownFileList.BasePath + "game.oge";
                String gameFileOld = gameFile + "_old";
                File srcFile = new File(gameFile);
                File oldFile = new File(gameFileOld);
                //防止失败  如果原有游戏文件存在而原有重命名旧游戏文件不存在，则将原有游戏文件改名为旧游戏文件
                if (srcFile.exists() && !oldFile.exists()) {
                    OWRFile.reNameFile(ddownFileList.BasePath, "game.oge", "game.oge_old");
                }
                //防止失败 清除原有游戏文件
                if (srcFile.exists() && oldFile.exists()) {
                    srcFile.delete();

                }
                ArrayList<Byte> bytes = new ArrayList<Byte>();
                OWRFile.writeMs("ORGMUL", bytes);
                OWRFile.writeFile(gameFile, bytes);

                int reusedCount = 0;
                int updateBeForeSize = 0;

                int fileCount = ddownFileList.files.size();
                int startPos = 6;
                // Lays the slots out back to back from offset 6; for example sizes 100 and 250
                // give starts 6 and 106, and the end, 356, equals total.
                for (int i = 0; i < fileCount; i++) {

                    ddownFileList.files.get(i).startPos = startPos;
                    startPos += ddownFileList.files.get(i).fileSize;
                    //加长游戏文件长度  每加可用空间 sdcard出现错误 未处理

                    OWRFile.WriteRes(gameFile, new byte[ddownFileList.files.get(i).fileSize]);
                    Thread.sleep(5);

                }
                //写入当前游戏文件map文件
                MakeNewMap(ddownFileList.BasePath, ddownFileList);
                // Removes the game.in flag file before the new download record is written.
                String InGameFlag = ddownFileList.BasePath + "game" + ".in";
                File deleteFile = new File(InGameFlag);
                if (deleteFile.exists()) {
                    deleteFile.delete();
                }
                //写入下载记录 记录为通过ResInit，下次不必再生成游戏文件
                ddownFileList.WriteDownFile();
                if (oldFile.exists()) {
                    // For each file matched by md5, type is first set to 1. The old bytes are read
                    // from game.oge_old at the old slot and hashed. On a hash match they are
                    // written into the new slot. A hash mismatch or a failed write sets type to
                    // -1. Files with no md5 match keep their type.
                    for (int i = 0; i < fileCount; i++) {
                        List<DFileData> dfs = DownManager.NewInstance().getDownOverData(ddownFileList.gindex, ddownFileList.idRecord).files;
                        int index = getOldGameDataPos(ddownFileList.files.get(i).md5, dfs);

                        if (index != -1) {

                            //若存在，则先建改为覆盖型
                            //默认覆盖
                            ddownFileList.files.get(i).type = 1;
                            byte[] oldData = OWRFile.ReadResAllPath(gameFileOld, dfs.get(index).startPos, dfs.get(index).fileSize);
                            String md5 = ddownFileList.files.get(i).md5.toLowerCase().replaceAll(".mp3", "");
                            if (EncryptUtils.encryptMD5ToString(oldData).toLowerCase().equals(md5)) {
                                if (OWRFile.ReplaceRes(gameFile, ddownFileList.files.get(i).startPos, oldData)) {
                                    reusedCount++;
                                    updateBeForeSize += dfs.get(index).fileSize;
                                } else {
                                    ddownFileList.files.get(i).type = -1;
                                }
                            } else {
                                ddownFileList.files.get(i).type = -1;
                            }
                        }

                    }
                }
                updateDialog(fileCount, "资源准备完成");
                ddownFileList.isUpdate = true;
                ddownFileList.updateBeforeSize = updateBeForeSize;
                // Progress starts from the reused bytes. For example, with total 356 and one
                // 100-byte file reused out of two, nowLength is 100 and addSize is 1.
                ddownFileList.addSize = ddownFileList.files.size() - reusedCount;
                ddownFileList.maxLength = total;
                ddownFileList.nowLength = updateBeForeSize;
                ddownFileList.afterlength = updateBeForeSize;
                ddownFileList.type = 1;
                ddownFileList.isDownLogExist = true;
                new File(gameFileOld).delete();
                // The flag is reset before removeGindex because getDownOverData can no longer find
                // the entry after it is removed.
                DownManager.NewInstance().getDownOverData(ddownFileList.gindex, ddownFileList.idRecord).isResInit = false;

                DownManager.NewInstance().removeGindex(ddownFileList.gindex, ddownFileList.idRecord);
                DownManager.NewInstance().addTaskList(ddownFileList.gindex, ddownFileList);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                DownManager.NewInstance().getDownOverData(ddownFileList.gindex, ddownFileList.idRecord).isResInit = false;
                return false;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }
    }

    public void updateDialog(int count, String text) {


    }
}
