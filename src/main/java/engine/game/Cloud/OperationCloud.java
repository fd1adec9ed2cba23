/*
 * Keeps one shared set of cloud save slots and keeps it in step with the server and with local
 * files. GameClouds holds one parsed frame per slot, or null for an empty slot, and saveState
 * holds a status code for the same index. readDisk loads the local copies, and checkFile compares
 * each slot with server data by SaveTime, writing newer server frames to disk. UpLoadSave then
 * gathers every slot marked 13 or 15 into one upload string. Uploads of the varsEx data are held
 * back by a countdown that updateEx runs down.
 */
package engine.game.Cloud;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import engine.GameFlowers.SendFlower;
import engine.game.Cloud.data.FrameInfo;
import engine.game.Cloud.file.YunsaveFile;
import engine.game.data.DSaveFile;
import engine.game.gamemodel.LimitFree;
import engine.game.scene.XSModFile;
import engine.oplayer.GameTimeStatistics;
import engine.rbrs.OBitmap;
import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;

import meltera.rt.XVal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.business.downgame.data.DDownOverData;

import org.json.JSONException;
import org.json.JSONObject;

public class OperationCloud {
    /**
     * Created lazily by getIntenface; Dispose sets it back to null so the next call builds fresh
     * state.
     */
    static private OperationCloud operationCloud;

    private CloudModel cloudModel = new CloudModel();

    public int gameLockFlower; //操作锁花

    /**
     * Read once when the instance is built and passed as is to UpLoadSaveHistory.
     */
    public  int readCloudNum = DSaveFile.LoadSaveHis();

    public List<FrameInfo> GameClouds ;
    /**
     * Codes set by checkFile: 13 means local only, 14 means nothing to upload (empty, downloaded
     * or equal), 15 means local is newer and 16 means the server copy was taken; upWebSave and
     * resetSaveStatus also write 13 and 15.
     */
    public int[] saveState;
    public Bitmap bitmapIcon;

    public int gameVer ;
    public String guid;

    /**
     * Set after DSaveFile.signSave(12) so that signing happens only once for each instance.
     */
    public boolean sign = false;
    public boolean signVEx = false;

    /**
     * Countdown in updateEx calls: -1 means idle, 240 is set by updateExTime and 0 means upload on
     * the next call.
     */
    private int time = -1;
    /**
     * Counts change requests since the last upload; above 20 it forces an upload even while the
     * countdown is still running.
     */
    private int ExChangeCount;

    public boolean isDownVarExFirst = false;
    /**
     * Stays true until DownLoadSaveInfo succeeds; after that, later downloads are skipped.
     */
    private boolean needDownCloud;


    private OperationCloud()
    {
        DSaveFile.isCloud = true;
        needDownCloud = true;

        GameClouds = new ArrayList<>();

        // Both lists are sized to the maximum slot count, and GameClouds is filled with nulls so
        // that set(i) works for every slot.
        int len = XGameValue.data.System.SaveData.max;
        saveState = new int[len];
        for(int i=0;i<len;i++)
            GameClouds.add(null);

        gameVer = GameTimeStatistics.NewInstance().ver;
        guid = XGameValue.data.Headr.ProjectGuid;

        // If the header guid is null or shorter than two characters, or the version is 0, both
        // values are read from the game.in file instead.
        if (guid == null || guid.length() < 2 || gameVer == 0) {
            DDownOverData tmpDown = new DDownOverData(XGameValue.GamePath + XGameValue.GameGindex + "//game.in");
            guid = tmpDown.guid;
            gameVer = tmpDown.ver;
        }
    }

    /**
     * Empties cloudUrl so that readDisk and InitForGmeLogin rebuild it from the user id, and
     * recycles the icon only if it is not already recycled.
     */
    public void Dispose()
    {
        if(GameClouds!=null)
        {
            GameClouds.clear();
            GameClouds = null;
        }
        operationCloud = null;

        DSaveFile.isCloud = true;
        DSaveFile.cloudUrl="";
        if(bitmapIcon!=null && !bitmapIcon.isRecycled())
        {
            bitmapIcon.recycle();
            bitmapIcon = null;
        }
    }

    public int DownLoadSaveExInfo()
    {
        return cloudModel.DownLoadSaveExInfo(MyApplication.webConfig.cloudUrl+"cloud_load_ex",guid);
    }

    /**
     * Same request, but passes failTime on to cloudModel.
     */
    public int DownLoadSaveExInfo(int failTime)
    {
        return cloudModel.DownLoadSaveExInfo(MyApplication.webConfig.cloudUrl+"cloud_load_ex",guid,failTime);
    }

    public boolean DownLoadSaveInfo()
    {
        // Skips the network once a download has succeeded; a failed download leaves the flag set,
        // so the next call tries again.
        if(!needDownCloud)
            return false;

        boolean isDownOve = cloudModel.downLoadSaveInfo(MyApplication.webConfig.cloudUrl+"cloud_load",guid);
        if(isDownOve)
            needDownCloud = false;

        return isDownOve;
    }


    static public OperationCloud getIntenface()
    {
        if(operationCloud==null)
            operationCloud = new OperationCloud();

        return operationCloud;
    }

    /**
     * Does nothing, and never calls finish, when no user is logged in. Otherwise it fetches flower
     * info, signs the save once, joins varsEx data, then calls finish. On the main thread these
     * steps run on a new thread, so finish fires there; on any other thread they run at once on
     * the caller's thread.
     */
    public void InitForGmeLogin(final onGetFinish finish)
    {
        if (!MyApplication.userData.login.isLogin)
            return;

        if(Looper.myLooper() == Looper.getMainLooper())
        {
            // Set before the thread starts so that file paths built later point into the folder
            // named after the user's uid.
            if (MyApplication.userData.login.isLogin && TextUtils.isEmpty(DSaveFile.cloudUrl))
                DSaveFile.cloudUrl = MyApplication.userData.login.uid + "/";

            new Thread(new Runnable() {
                @Override
                public void run() {

                    /******************************** 第一步，先获取游戏花数 ****************************************************/
                    XGameValue.getGameFlowerInfo();

                    /******************************** 第二步，签到完整档 **********************************************************/
                    if (MyApplication.userData.login.isLogin && !OperationCloud.getIntenface().sign) {
                        //签到完整档认证
                        DSaveFile.signSave(12);
                        OperationCloud.getIntenface().sign = true;
                    }

                    /********************************* 第三步，加入游戏假数据 *********************************************************/
                    OperationCloud.getIntenface().joinGameCopyExVar();

                    if (finish != null)
                        finish.onFinish();
                }
            }).start();
        }
        else
        {
            /******************************** 第一步，先获取游戏花数 ****************************************************/
            XGameValue.getGameFlowerInfo();

            /******************************** 第二步，签到完整档 **********************************************************/
            if (MyApplication.userData.login.isLogin && !OperationCloud.getIntenface().sign) {
                //签到完整档认证
                DSaveFile.signSave(12);
                OperationCloud.getIntenface().sign = true;
            }

            /********************************* 第三步，加入游戏假数据 *********************************************************/
            OperationCloud.getIntenface().joinGameCopyExVar();

            if (finish != null)
                finish.onFinish();
        }
    }

    public void update()
    {
        updateEx(0);
    }

    /**
     * Meant to be called once per frame. Example: after updateExTime sets time to 240, each call
     * subtracts one and the 240th call reaches 0 and uploads. While time is -1 nothing counts
     * down, and only more than 20 changes trigger an upload.
     */
    public void updateEx(final int type) {
        if (!MyApplication.userData.login.isLogin) return;

        if (time > 0) time--;

        if(time!=-1)
            Log.d("DSDS","上传剩余帧数:"+time);

        if (time == 0 || ExChangeCount > 20) {
            try {
                // The data is read on the calling thread before the upload thread starts.
                final String data = XGameValue.system.varsEx.getData(type);

                final boolean isLimitFree = LimitFree.getInstance().checkCurInLimitFree();
                // An immediate upload (type 1) whose data is exactly "0" clears the counters and
                // sends nothing.
                if (type == 1 && !TextUtils.isEmpty(data) && data.equals("0"))
                {
                    time = -1;
                    ExChangeCount = 0;
                    Log.d("DSDS","主动上传时，二周目为0，取消上传");
                    return;
                }

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UpLoadSaveExInfo(data,isLimitFree);
                    }
                }).start();

                // The counters are reset as soon as the thread starts, whatever the upload's
                // outcome.
                time = -1;
                ExChangeCount = 0;

            } catch (Exception e) {
                // If getData throws, time stays 0 and the counter is unchanged, so the next call
                // tries again.
                e.printStackTrace();
            }
        }
    }

    public void updateExTime()
    {
        // Delays the upload by 240 updateEx calls, and each call here bumps the change count
        // toward the limit of 20.
        time = 240;
        ExChangeCount++;
    }

    public void updateExTimeNow()
    {
        // Makes the next updateEx call upload.
        time = 0;
        ExChangeCount++;
    }

    public void UpLoadSaveExInfo(String data,boolean limitfree)
    {
        if(data!=null && !"".equals(data)) {
            // The data is split on '|' with -1 so trailing empty fields are kept, and the first
            // field is the version; for example "0|..." is not sent, while "3|..." is.
            String s[] = data.split("\\|", -1);
            int ver = Integer.valueOf(s[0]);
            if (ver == 0) {
                Log.d("WEB", "无需上传二周目");
                return;
            }
            cloudModel.UpLoadSaveExInfo(data,MyApplication.webConfig.cloudUrl + "cloud_save_ex",guid,limitfree);
        }
    }

    public void UpLoadSaveHistory()
    {
        cloudModel.UpLoadSaveHistory(readCloudNum,XSModFile.isModGameAndModFile());
    }



    /**
     * Returns null if saveState is null, "" if no slot is marked 13 or 15, and otherwise one
     * string holding all the listed frames.
     */
    public String UpLoadSave()
    {
        String result = null;
        List<FrameInfo> list =new ArrayList<>();

        if(saveState==null)
            return null;

        for(int i=0;i<saveState.length;i++)
        {
            switch (saveState[i])
            {
                case 13:
                    list.add(GameClouds.get(i));
                    break;
                case 15:
                    list.add(GameClouds.get(i));
                    break;
            }
        }

        if(list.size()==0)
        {
            /*字符串为空，表示没找到需要上传的*/
            result = "";
        }
        else
        {
            result = new YunsaveFile().getSFrameInfo(list,list.size());
        }

        return result;
    }

    /**
     * A state of 0 or more is the slot index to upload alone, and -1 means result already holds
     * several frames. For a single slot the capture is uploaded first; if it returns a URL, result
     * is read as JSON and the entry under key state+1 (slot 0 gives "1") is taken.
     */
    public void UpLoadSaveInfo(String result,int state)
    {
        /*
        * 1.大于等于0表示只上传该结果，否则上传多给帧
        * */
        if(state!=-1)
        {
            String imgUrl = cloudModel.uploadSaveCapture(state);
            if(imgUrl.length()>0)
            {
                try {
                    JSONObject j = new JSONObject(result);
                    result = j.optString((state+1)+"");
                    OperationFrame op = new OperationFrame();
                    /*
                      结果可能为空
                    */
                    FrameInfo info = op.ParseFrameInfo(state,result,true);
                    // The cloud image URL replaces the embedded screenshot, so the uploaded frame
                    // points to the picture instead of carrying it.
                    info.thumbnail.cloudImageUrl = imgUrl;
                    info.thumbnail.screenshot = "";

                    result = op.DeParaseFrameInfo(info);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // saveState goes along so that cloudModel sees the status of each slot.
        cloudModel.UpLoadSaveInfo(MyApplication.webConfig.cloudUrl+"cloud_save",result,guid,state,saveState);
    }

    public void readDisk()
    {
        if( DSaveFile.cloudUrl==null || "".equals(DSaveFile.cloudUrl) )
        {
            DSaveFile.cloudUrl = MyApplication.userData.login.uid+"/";
        }

        // A slot whose file .oges is missing parses to null, so this also clears slots that have
        // no file on disk.
        OperationFrame op = new OperationFrame();
        for(int i=0;i<GameClouds.size();i++)
        {
            String filePath = XGameValue.GamePath+DSaveFile.cloudUrl+"save"+i+".oges";
            FrameInfo info = op.ParseFrameInfo(i,filePath,false);
            GameClouds.set(i,info);
        }
    }

    /**
     * Clears the slot in memory and removes its save and picture files; saveState is left as it
     * is.
     */
    public void delete(int index)
    {
        GameClouds.set(index,null);

        String filePath = XGameValue.GamePath+DSaveFile.cloudUrl+"save"+index+".oges";
        File file = new File(filePath);
        if(file.exists()) file.delete();

        String picPath = XGameValue.GamePath+DSaveFile.cloudUrl+"save_pic"+index+".jpg0cloud";
        File file1 = new File(picPath);
        if(file1.exists()) file1.delete();
    }

    /**
     * Serializes the frame with compression on, writes it to the slot's .oges path, then records
     * it with XSModFile type 2.
     */
    private void saveDisk(int index)
    {
        String filePath = XGameValue.GamePath+DSaveFile.cloudUrl+"save"+index+".oges";
        String tmp =  new OperationFrame().DeParaseFrameInfo(GameClouds.get(index),true);

        ArrayList<Byte> list = new ArrayList<>();

        OWRFile.writeString(tmp,list);

        OWRFile.writeFile(filePath,list);

        XSModFile.saveFile(2,index);
    }

    /**
     * A null result means the server has no save for this slot. Newer server frames replace the
     * local copy on disk, and a newer local frame is marked 15 for upload.
     */
    public void checkFile(int index, String result, OperationFrame op) throws JSONException {

        FrameInfo serverInfo = null;

        boolean upPic = false;

        if(result!=null)
            serverInfo = op.ParseFrameInfo(index,result,true);


        FrameInfo localInfo = GameClouds.get(index);

        if(localInfo==null && result==null)
        {
            saveState[index] = 14;
            return;
        }

        if(localInfo!=null&&result==null)
        {
            saveState[index] = 13;
            GameClouds.set(index,localInfo);
            return;
        }

        if(localInfo==null&&result!=null)
        {
            saveState[index] = 14; //下载的
            GameClouds.set(index,serverInfo);
            upPic = true;
            saveDisk(index);

        }
        else {

            // With equal times the server copy still replaces the local one, but upPic stays
            // false, so the picture is fetched only if its file is missing.
            if (serverInfo.Header.SaveTime == localInfo.Header.SaveTime) {
                saveState[index] = 14;
                GameClouds.set(index, serverInfo);
                saveDisk(index);
            }
            else if (serverInfo.Header.SaveTime > localInfo.Header.SaveTime) {
                upPic = true;
                saveState[index] = 16;
                GameClouds.set(index, serverInfo);
                saveDisk(index);
            }
            else if(serverInfo.Header.SaveTime < localInfo.Header.SaveTime)
            {
                saveState[index] = 15;
                GameClouds.set(index,localInfo);
            }
        }

        try {
            if (serverInfo == null || serverInfo.thumbnail == null)
                return;

            // An existing picture is kept unless a download or a newer server frame forces a
            // refresh.
            if (new File(XGameValue.GamePath + DSaveFile.cloudUrl + "save_pic" + index + ".jpg0cloud").exists() && !upPic) {
                return;
            }

            XGameValue.saveBitmap = serverInfo.thumbnail.getScreenshot();

            // When the frame has no embedded screenshot, it is downloaded by cloudImageUrl and
            // SaveTime.
            if (XGameValue.saveBitmap == null)
                XGameValue.saveBitmap = cloudModel.getCloudSaveCapture(serverInfo.thumbnail.cloudImageUrl,serverInfo.Header.SaveTime);

            if (XGameValue.saveBitmap != null) {
                // zoom is a percentage: with 50 and a game size of 1280x720 the picture is
                // 640x360, and the matrix stretches the source to exactly that size.
                float zoom = ((float) XGameValue.data.System.SaveData.zoom) * 1.0f / 100;
                Bitmap bmp = Bitmap.createBitmap((int) (XVal.GWidth * zoom), (int) (XVal.GHeight * zoom), Bitmap.Config.ARGB_4444);
                Canvas can = new Canvas(bmp);
                Matrix mx = new Matrix();
                mx.setScale((XVal.GWidth * zoom) / (float) XGameValue.saveBitmap.getWidth(), (XVal.GHeight * zoom) / (float) XGameValue.saveBitmap.getHeight());
                Paint p = new Paint();
                p.setAntiAlias(true);
                can.drawBitmap(XGameValue.saveBitmap, mx, p);
                OBitmap.saveBmp(DSaveFile.cloudUrl + "save_pic" + index + ".jpg0cloud", bmp, Bitmap.CompressFormat.JPEG, false);
                XSModFile.saveFile(7, index);
            }

        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Marks the slot as 13 and uploads it on a new thread, so this returns before the upload ends.
     */
    public void upWebSave(final int index)
    {
        try {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (saveState != null) {
                        saveState[index] = 13;
                        String tmp =  new OperationFrame().DeParaseFrameInfo(GameClouds.get(index));
                        UpLoadSaveInfo(tmp,index);
                    }
                }
            }).start();


        } catch (Exception e) {
            e.printStackTrace();
            Log.e("HESHANG", e.toString());
        }
    }

    public boolean hasCloudSave() {
        boolean result = false;

        // A disposed instance has a null GameClouds, which counts as having no cloud save.
        int size = GameClouds==null?0:GameClouds.size();
        for(int i=0;i<size;i++)
        {
            if(GameClouds.get(i)!=null)
            {
                result = true;
                break;
            }
        }
        return result;
    }

    /*
    * 1.获取完后，不管是否成功，都要回调
    * 2.在线程中执行
    * */
    public interface onGetFinish
    {
        void onFinish();
    }

    /**
     * Marks every filled slot 15, so the next UpLoadSave includes all of them, and every empty
     * slot 14.
     */
    public void resetSaveStatus()
    {
        for(int i=0;i<GameClouds.size();i++)
        {
            if(GameClouds.get(i)!=null)
            {
                saveState[i] = 15;
            }
            else
                saveState[i] = 14;
        }
    }

    /**
     * Frames saved under the limited-free flag have it cleared and SaveTime raised by 1000 (5000
     * becomes 6000), so checkFile treats them as newer than the server copy. They are then saved
     * to disk and uploaded together as state -1 on the calling thread.
     */
    public void saveDiskForLimteChange()
    {
        List<FrameInfo> list = null;
        if(getIntenface().GameClouds!=null)
        {
            list = new ArrayList<>();

            for(int i=0;i<GameClouds.size();i++)
            {
                if(GameClouds.get(i)!=null && GameClouds.get(i).Header.IsFreeLimit==1) {
                    GameClouds.get(i).Header.IsFreeLimit = 0;
                    GameClouds.get(i).Header.SaveTime += 1000;
                    list.add(GameClouds.get(i));
                    getIntenface().saveDisk(i);
                }
            }
        }

        if(list!=null && list.size()>0)
        {
            String tmp =  new YunsaveFile().getSFrameInfo(list,list.size());
            UpLoadSaveInfo(tmp,-1);
        }
    }

    public boolean canSaveAllIndex()
    {
        boolean result = false;

        XGameValue.getGameFlowerInfo();

        // A null or empty sum counts as 0, so saving every slot is allowed only when the parsed
        // flower sum is above 0.
        float sum = (XGameValue.gameFlowerInfo.sum != null && XGameValue.gameFlowerInfo.sum.length() > 0)? Float.parseFloat(XGameValue.gameFlowerInfo.sum) : 0;

        if(sum>0)
            result = true;

        return result;
    }

    public boolean canReadAllIndex()
    {
        boolean result = false;

        XGameValue.getGameFlowerInfo();
        int price = XGameValue.data.getDiffGamePriceAndFlower();

        // Allowed when the difference that getDiffGamePriceAndFlower returns is 0 or less.
        if(0>=price)
            result = true;

        return result;
    }

    public void getFlowerLock()
    {
        int lockGetValue = SendFlower.GetFlowersOnTime(XGameValue.GameGindex);
        // A negative live value falls back to the stored count, where -2 becomes 0 and other
        // negatives are kept.
        if(lockGetValue<0)
        {
            lockGetValue = SendFlower.ReadDownOverFlowersCon(XGameValue.GameGindex+"");
            if(lockGetValue==-2)
                lockGetValue= 0;
        }

        gameLockFlower = lockGetValue;
    }

    public boolean checkLogicInSaveComplex(String logic)
    {
        String divLogic[] = logic.split("SubStory");

        return false;
    }

    public void joinGameCopyExVar()
    {
        if (!MyApplication.userData.login.isLogin) return;

        // In a limited-free period the server copy is downloaded. Otherwise, if local varsEx fails
        // to load and signIVarsEx succeeds, an upload is forced: the countdown is set to 0 and
        // updateEx(1) sends at once.
        if(LimitFree.getInstance().checkCurInLimitFree())
        {
            DownLoadSaveExInfo();
        }
        else
        {
            if(!DSaveFile.LoadVarsEx())
            {
                if(DSaveFile.signIVarsEx())
                {
                    //马上上传真实的二周目
                    getIntenface().updateExTimeNow();
                    getIntenface().updateEx(1);
                }
            }
        }
    }
}
