/*
 * Holds the fields of a user feedback report and turns them into one text line that also includes
 * the device's current available and total memory.
 */
package main.opalyer.Root.OrgLog;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;

public class SuggestInfoData {
    public String userID;
    public String gameName;
    public String DerviceModel;
    public String storeReward;
    public String story;
    public String suggest;
    public String logString;
    public String availMemory;
    public String totalMemory;
    public SuggestInfoData(){

    }

    public SuggestInfoData(String userID, String gameName, String deviceModel, String storeReward, String story, String suggest, String logString) {
        this.userID = userID;
        this.gameName = gameName;
        DerviceModel = deviceModel;
        this.storeReward = storeReward;
        this.story = story;
        this.suggest = suggest;
        this.logString = logString;
    }


    /**
     * Reads memory from ActivityManager on each call and stores the formatted sizes in availMemory
     * and totalMemory. It then joins every field as key:value with three spaces between. Null
     * fields appear as "null", DerviceModel is labelled DerviceVer, and any exception returns
     * null.
     */
    public String BeString(Context c){
        String vinfo= null;
        try {
            ActivityManager am = (ActivityManager)c.getSystemService(c.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            availMemory = Formatter.formatFileSize(c, mi.availMem);//获取可用内存大小
            // MemoryInfo.totalMem exists only from API 16, so older systems store a fixed message
            // in its place.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                totalMemory =Formatter.formatFileSize(c, mi.totalMem);
            }else {
                totalMemory="不支持获取总内存";
            }
            vinfo="userID:"+userID+"   "
                    +"gameName:"+gameName+"   "
                    +"DerviceVer:"+DerviceModel+"   "
                    +"storeReward:"+storeReward+"   "
                    +"availMemory:"+availMemory+"   "
                    +"totalMemory:"+totalMemory+"   "
                    +"story:"+story+"   "
                    +"suggest:"+suggest+"   "
                    +"logString:"+logString+"   ";
        }catch (Exception e){
            e.printStackTrace();
        }
        return vinfo;
    }
}
