/*
 * Builds the storage paths where game resources are kept and records whether the user chose the
 * external SD card for them. NewInstance hands out a single shared instance. Each external path
 * getter first makes sure the app's files directory exists on the card, then appends a
 * mode-specific folder under the app's Android/data directory. The choice flag lives in the
 * user-info SharedPreferences.
 */
package main.opalyer.splash.gameResPath;

import android.os.Environment;

import java.io.File;

import main.opalyer.CacheData.OrgSP;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.rbrs.utils.AppUtils;
import main.opalyer.rbrs.utils.SDCardUtils;
import main.opalyer.rbrs.utils.SPUtils;

public class GameResPath {

    public static final String GAME_RES_KEY = "game_res_key";

    private static GameResPath gameResPath = null;

    private GameResPath() {
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating an object.
     */
    public static GameResPath NewInstance() {
        if (gameResPath == null) {
            synchronized (GameResPath.class) {
                if (gameResPath == null) {
                    gameResPath = new GameResPath();
                }
            }
        }
        return gameResPath;
    }

    /**
     * Only the sibling files/ directory is created first; the returned AvgOrange folder itself is
     * not created here.
     */
    public String getEXSDCardPath() {
        makeEXSDCardPathBase();
        return SDCardUtils.getEXSDCardPath(MyApplication.AppContext,true) + "/Android/data/" + MyApplication.appInfo.getPackageName() + "/AvgOrange/";
    }

    public String getEXSDCardPathLocal() {
        makeEXSDCardPathBase();
        return SDCardUtils.getEXSDCardPath(MyApplication.AppContext,true) + "/Android/data/" + MyApplication.appInfo.getPackageName() + "/AvgOrangeLocal/";
    }

    public String getEXSDCardPathDebug() {
        makeEXSDCardPathBase();
        return SDCardUtils.getEXSDCardPath(MyApplication.AppContext,true) + "/Android/data/" + MyApplication.appInfo.getPackageName() + "/AvgOrangeDebug/";
    }

    public String getEXSDCardPathTest() {
        makeEXSDCardPathBase();
        return SDCardUtils.getEXSDCardPath(MyApplication.AppContext,true) + "/Android/data/" + MyApplication.appInfo.getPackageName() + "/AvgOrangeTest/";
    }


    /**
     * Reads GAME_RES_KEY from the user-info preferences and returns false until setEXSDCard stores
     * a value.
     */
    public boolean isExSDCard(){
        SPUtils spUtils = new SPUtils(MyApplication.AppContext,OrgSP.USER_INFO_KEY);
        return spUtils.getBoolean(GAME_RES_KEY,false);
    }

    public void setEXSDCard(boolean flag){
        SPUtils spUtils = new SPUtils(MyApplication.AppContext,OrgSP.USER_INFO_KEY);
        spUtils.putBoolean(GAME_RES_KEY,flag);
        spUtils.commit();
    }

    public String getSDCardPath() {
        return Environment.getExternalStorageDirectory()+"/velneliaReader/";
    }

    /**
     * Returns true only when the app's files directory on the card exists or could be made and the
     * card root reports a total size above zero. Any exception gives false.
     */
    public boolean isSupportEXSDCard(){
        boolean falg = false;
        try {
            String SDCardPath = SDCardUtils.getEXSDCardPath(MyApplication.AppContext,true);
            File file = new File(SDCardPath + "/Android/data/" + MyApplication.appInfo.getPackageName() + "/files/");
            if(!file.exists()){
                falg = file.mkdirs();
            }else{
                falg = true;
            }

            // the card only counts when it actually reports some capacity
            if(!(SDCardPath!= null && AppUtils.getTotalSize(new File(SDCardPath)) > 0)){
                falg = false;
            }

        } catch (Exception e) {
            falg = false;
            e.printStackTrace();
        }
        return falg;
    }

    /**
     * The mkdirs outcome is only logged, so callers do not learn whether the directory exists.
     */
    public void makeEXSDCardPathBase() {

        String SDCardPath = SDCardUtils.getEXSDCardPath(MyApplication.AppContext,true);
        String name = MyApplication.appInfo.getPackageName();

        File file = new File(SDCardPath + "/Android/data/" + name + "/files/");
        boolean falg = false;
        if (!file.exists()) {
            falg = file.mkdirs();
        }else {
            falg = true;
        }

        OLog.d("makeEXSDCardPathBase",String.valueOf(falg));
    }
}
