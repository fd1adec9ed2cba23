/*
 * Shared constants for the game download code, plus a helper that builds the key under which
 * DownManager keeps a task's download pool. The per-file values are compared with each file
 * entry's type, the task status values with the task's type, and the markers and file names are
 * used when the map and data files are written.
 */
package main.opalyer.business.downgame;

import android.text.TextUtils;

public class DownGameUtily {


    public static final int MAX_TASK = 2; // 最大个数
    /**
     * Upper bound on the attempt index in DownGameService.downMapFile before the map fetch is
     * given up.
     */
    public static final int MAX_DOWN_TIMES = 9; // 检索map地址的最大次数

    public static final int CUR_TASK = 2; // 当前任务

    public static final int DL_DOWN_OVER_NEED_UPDATE = 4; // 有更新的游戏下载完成
    public static final int DL_INIT_UPDATE = 6; // 启动游戏要更新
    public static final int DL_DOWNING_QUENE = 3; // 等待下载
    public static final int DL_DOWNING_PAUSE = 7; // 下载暂停


    //单文件下载
    public static final int SIGNLE_FILE_NO_DOWN_TYPE_F1 = -1; //单文件未下载
    /**
     * With -1 above: addTask and downMapFile act on entries at -1, and getProgress counts entries
     * at 1.
     */
    public static final int SIGNLE_FILE_DOWNING_TYPE_0 = 0; //单文件下载中
    public static final int SIGNLE_FILE_DOWN_OVER_TYPE_1 = 1; //单文件下载完成

    /**
     * Task status values reuse the per-file numbers but describe the whole download; run switches
     * between 1 and 3 as Wi-Fi availability changes.
     */
    public static final int DOWN_TASK_STATUS_NO_DOWN_F1 = -1; //未下载

    public static final int DOWN_TASK_STATUS_DOWNING_1 = 1; //下载中
    public static final int DOWN_TASK_STATUS_PAUSE_2 = 2; //暂停中
    public static final int DOWN_TASK_STATUS_NO_WIFI_3 = 3; //等待 wifi

    //游戏下载状态

    public static final int GAME_NO_DOWN_TYPE_0 = 0; //游戏未下载
    public static final int GAME_DOWNING_TYPE_1 = 1; //游戏下载中
    public static final int GAME_DOWN_OVER_TYPE_2 = 2; //游戏下载完成

    public static final String SP_GAME_INFO = "game_info";
    public static final String SP_GAME_OPEN_TIME = "game_open_time";

    public static final String oldWaitDownFile = "downtaskqueue"; //等待下载列表 (历史数据)

    public static final String MG_ORGRES = "ORGRES"; //map索引
    public static final String MG_ORGMOD = "MODNEW"; //map索引

    public static final String MG_ORGMUL = "ORGMUL"; //多[下载恢复]数据索引
    public static final String MG_ORGFAT = "ORGFAT"; //fatfs mac
    public static final String MG_oldWaitDownFile = "dotask"; //(历史数据)

    public static final String MID = "_mod_";

    public static final String QH_MAP_32 = "Map_32.bin"; //(历史数据)
    public static final String QO_MAP = "Map.bin"; //(历史数据)


    //游戏加载文件(内存和存储资源)
    public static final String GAME_OGE = "game.oge";
    public static final  String GAME_OGE_OLD = "game.oge_old";
    public static final String GAME_IN = "game.in";
    public static final String DOWN_STATUS_NAME = "down.status"; //下载状态
    public static final String MAP_OGE = "map.oge"; //MAP 文件
    public static final String GAME_ICON_0 = "gameIcon.png0"; //游戏图标


    /**
     * 获取下载池的key
     * @param gindex
     * @param idRecord
     * @return
     */

    public static String getModDownPoolKey(int gindex,String idRecord){

        // gindex 7 with an empty idRecord gives "7", and with "12" gives "7_mod_12"; a gindex of 0
        // or less gives "" whatever the record id.
        if (gindex <= 0) return "";

        String keyName = "";
        if (TextUtils.isEmpty(idRecord)) {
            keyName = String.valueOf(gindex);
        } else {
            keyName = gindex + MID + idRecord;
        }
        return keyName;
    }


}
