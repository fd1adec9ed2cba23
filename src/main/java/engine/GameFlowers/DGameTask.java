/*
 * Holds one game task's status fields as strings and saves them to a per-task cache file. The
 * fields come either from a JSON object or from readCache. writeCache stores isOver, pointMax,
 * pointOver and taskName in that order, and readCache reads them back in the same order, so the
 * two methods must change together.
 */
package engine.GameFlowers;

import engine.rbrs.OWRFile;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

//游戏任务数据
public class DGameTask {
    public String taskId    ;
    public String isOver    ;
    public String pointMax  ;
    public String pointOver ;
    public String taskName  ;
    public DGameTask(){
        this.taskId    ="";
        this.isOver    ="";
        this.pointMax  ="";
        this.pointOver ="";
        this.taskName  ="";
    }
    /**
     * taskId is not set here. pointOver is read as an int and turned into text, so a missing key
     * gives "0", while the other missing keys give empty strings.
     */
    public DGameTask(JSONObject object){
        this.isOver   =object.optString("is_over");
        this.pointMax =object.optString("point_max");
        this.pointOver=object.optInt("point_over")+"";
        this.taskName =object.optString("task_name");
    }

    public boolean readCache(String mapPath,String taskId,boolean checkTime){
        String readPath=mapPath+taskId+".Cache";
        File cacheFile=new File(readPath);
        try {
            if (cacheFile.exists()) {
                // With checkTime set, a file last modified more than 3000 ms ago counts as stale,
                // and the method returns false without touching the fields.
                if (checkTime) {
                    long cacheTime = cacheFile.lastModified();
                    long useTime = System.currentTimeMillis() - cacheTime;
                    if (useTime > 3000) {
                        return false;
                    }
                }
                this.taskId=taskId;
                OWRFile updateFile = new OWRFile(readPath, true);
                this.isOver    = updateFile.read_string();
                this.pointMax  = updateFile.read_string();
                this.pointOver = updateFile.read_string();
                this.taskName  = updateFile.read_string();
                return  true;
            }
            // When no file exists, every field is reset to empty so that no values from an earlier
            // task remain.
            this.taskId    ="";
            this.isOver    ="";
            this.pointMax  ="";
            this.pointOver ="";
            this.taskName  ="";
            return  false;
        }catch (Exception e){
            e.printStackTrace();
            return  false;
        }
    }

    public boolean writeCache(String mapPath,String taskId){
        String readPath=mapPath+taskId+".Cache";
        File cacheFile=new File(readPath);
        try {
            // Any old file is removed before writing. mapPath is joined directly to taskId, so it
            // must end with a separator: "cache/" and "7" give "cache/7.Cache".
            if (cacheFile.exists()) {
                cacheFile.delete();
            }
            File  file=new File(mapPath);
            if (!file.exists()){
                file.mkdirs();
            }
            ArrayList<Byte> data=new ArrayList<>();
            OWRFile.writeString(this.isOver,data);
            OWRFile.writeString(this.pointMax,data);
            OWRFile.writeString(this.pointOver,data);
            OWRFile.writeString(this.taskName,data);
            OWRFile.writeFile(mapPath+taskId+".Cache",data);
            return  true;
        }catch (Exception e){
            e.printStackTrace();
            return  false;
        }
    }


}
