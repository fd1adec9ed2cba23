/*
 * Rate-limits a report of local game data to once per TIME period: load reads the last report time
 * from an SPUtils store, and when at least one full period has passed it logs the report and saves
 * the current time as the start of the next period.
 */
package main.opalyer.Root.uploadlocalgame;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.rbrs.utils.SPUtils;

/**
 *
 * @fuction 上报本地游戏
 */

public class UpLoadLocalGame {
    private String TAG = "UpLoadLocalGame";
    private final String UP_LOAD_GAME = "uploadgame";
    private final String UP_LOAD_GAME_TIME = "uploadgametime";
    /**
     * One week in milliseconds: 7*24*60*60*1000 = 604,800,000, which still fits in an int.
     */
    public static final int TIME = 7*24*60*60*1000;
    public UpLoadLocalGame() {
    }

    public void addGame(int gameID){
        List<Integer> list = new ArrayList<>();
        try {
            list.add(gameID);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void deleteLocalGame(int gameID){
        try {
            List<Integer> list = new ArrayList<>();
            list.add(gameID);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void deleteLocalGame(List<Integer>list){
    }

    public void load() {
        try {
            SPUtils uploadSP = new SPUtils(MyApplication.AppContext,UP_LOAD_GAME);
            // A missing value reads as 0, so the first call always passes the check below.
            long l = uploadSP.getLong(UP_LOAD_GAME_TIME,0);
            long cTime = System.currentTimeMillis();
            // 距上次上报满一个周期才上报
            if (cTime - l >= TIME){
                OLog.d(TAG ,"上报游戏数据");
                uploadSP.putLong(UP_LOAD_GAME_TIME,cTime);
            }else {
                OLog.d(TAG ,"时间周期还没到，不用上报");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
