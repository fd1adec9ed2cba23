/*
 * Exchanges a game's cloud data with a server: extended-variable snapshots on a limit-free track
 * and a normal track, the per-slot save list, a read counter and save screenshots. Most requests
 * start from UrlParam.getBaseUrlInfo with the login token and a timestamp in seconds, add fields
 * such as client_type and gindex, and are posted through DefaultHttp's createPostEncrypt. All of
 * these except getOSSInfo also carry an auth value built from that same timestamp.
 * UpLoadSaveExInfo writes the pipe-and-hash payload whose time field both DownLoadSaveExInfo
 * overloads parse back. Screenshot upload first fetches credentials through getOSSInfo, checks
 * their expiry, then sends a hand-built multipart form. Shared state lives in
 * MyApplication.userData, XGameValue, DSaveFile and the OperationCloud.getIntenface() instance,
 * and only UpLoadSaveHistory moves its work onto its own thread.
 */
package engine.game.Cloud;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import engine.game.data.DSaveFile;
import engine.game.gamemodel.LimitFree;
import engine.game.scene.XSModFile;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.box.logical.LSign;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.OrgWeb;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.rbrs.utils.StringUtils;
import main.opalyer.rbrs.utils.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class keeps no state of its own beyond the log tag, so separate instances behave alike; its
 * methods read and write shared static and singleton state instead.
 */
public class CloudModel {

    /**
     * Tag passed to OLog in the upload paths; the other log calls use fixed tags.
     */
    private String TAG = "CloudModel";
    /**
     * Fetches both server tracks (limit-free first, then normal), reads the modified times of the
     * two local files, and loads whichever of the four sources is newest. Returns 3 when all four
     * times are 0, -3 when either response is null, and -2 on every other path, including a
     * completed load and any exception caught at the end.
     */
    public int DownLoadSaveExInfo(String strHead,String guid)
    {
        int iRet = -2;
        try {
            // Seconds, not milliseconds; the same value feeds both the base URL info and the auth
            // signature, so the two match.
            long timestamp = TimeUtils.getCurTimeMills()/1000;
            List<DParamValue> listInfo = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token,"","",timestamp);
            listInfo.add(new DParamValue("client_type","2"));
            listInfo.add(new DParamValue("gindex",XGameValue.GameGindex+""));
            HashMap<String,String> mapParam = new HashMap<>();
            // Auth is a signed JSON object holding UrlParam.getMiS of the timestamp; it becomes ""
            // if signing throws.
            mapParam.put("auth",getUpLoadSaveExInfoAuth(timestamp));
            mapParam.put("guid",guid);
            mapParam.put("varsType","limitfree");
            // A null result ends the method with -3 before the normal track is ever requested.
            String result = new DefaultHttp().createPostEncrypt()
                    .url(strHead)
                    .setExpress(UrlParam.getHashValues(listInfo))
                    .setParam(mapParam)
                    .getResultSynBeString();
            // Times in seconds: timeEX1 is the server limit-free track, timeEX2 the server normal
            // track, timeEX3 and timeEX4 the local files; each stays 0 when its source has no
            // usable data, which makes it lose the comparison below.
            long timeEX1 = 0;
            long timeEX2 = 0;
            long timeEX3 = 0;//二周目
            long timeEX4 = 0;//二周目
            if(result == null)
                return -3;

            // These stay null unless the matching payload's time field parses, so LoadData is only
            // handed an array whose time was read.
            String[] strEx1 = null;
            String[] strEx2 = null;
            int status = 0;
            JSONObject jsonObject = new JSONObject(result);
            // getInt throws when status is missing, and the outer catch turns that into a -2
            // return.
            status = jsonObject.getInt("status");

            if (status == 1) {
                // A payload without the new=true marker is ignored, leaving timeEX1 at 0.
                String data = jsonObject.getString("data");
                //data格式为   varsEx=...|#time=#limit=#platform=#new=true
                if (TextUtils.isEmpty(data) || !data.contains("new=true")) {
                } else {
                    // Removing the marker leaves a trailing '#' on the time segment, which the
                    // substring below strips.
                    data = data.replaceAll("new=true", "");
                    if (data == null || "".equals(data)) {
                    } else if (data != null && data.contains("varsEx=")) {
                        //有数据
                        strEx1 = data.split("\\|", -1);
                        // After splitting on '|' with limit -1, the first element holds the
                        // variable data and the last one the time segment; only the first has its
                        // varsEx= prefix removed.
                        if (strEx1[0].contains("varsEx=")) {
                            strEx1[0] = strEx1[0].replaceAll("varsEx=", "");
                        }
                        try {
                            String timeStr = strEx1[strEx1.length - 1];
                            // Worked example: a stored payload ends
                            // "|#time=1234#limit=1#platform=android#new=true"; with the marker
                            // gone the last segment is "#time=1234#limit=1#platform=android#",
                            // trimming one char from each end gives
                            // "time=1234#limit=1#platform=android", cutting at the first '#' gives
                            // "time=1234", and dropping "time=" leaves 1234.
                            timeStr = timeStr.substring(1, timeStr.length() - 1);
                            int index = timeStr.indexOf("#");
                            if (index > 0) {
                                timeStr = timeStr.substring(0, index);
                            }
                            timeStr = timeStr.replaceAll("time=", "");
                            // Long.valueOf throws on a non-numeric time, and the catch then drops
                            // the array so this track cannot be loaded.
                            timeEX1 = Long.valueOf(timeStr);
                        } catch (Exception ee) {
                            strEx1 = null;
                        }
                    }
                }
            }


            //取得普通周目
            listInfo = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token,"","",timestamp);
            // The normal-track request is rebuilt with the same timestamp and auth, differing only
            // in varsType.
            listInfo.add(new DParamValue("client_type","2"));
            listInfo.add(new DParamValue("gindex",XGameValue.GameGindex+""));
            mapParam = new HashMap<>();
            mapParam.put("auth",getUpLoadSaveExInfoAuth(timestamp));
            mapParam.put("guid",guid);
            mapParam.put("varsType","normal");
            try {
                 result = new DefaultHttp().createPostEncrypt()
                        .url(strHead)
                        .setExpress(UrlParam.getHashValues(listInfo))
                        .setParam(mapParam)
                        .getResultSynBeString();
                // A null body still returns -3; any other failure falls to the catch below, which
                // only clears strEx2, so the comparison still runs with timeEX2 at 0.
                if(result == null)
                    return -3;

                jsonObject = new JSONObject(result);
                status = jsonObject.getInt("status");
                if(status ==1)
                {
                    String data = jsonObject.getString("data");
                    if (TextUtils.isEmpty(data) || !data.contains("new=true")) {

                    } else {
                        //data格式为   varsEx=...|#time=#limit=#platform=#new=true
                        data = data.replaceAll("new=true", "");
                        if (data == null || "".equals(data)) {
                        } else if (data != null && data.contains("varsEx=")) {
                            //有数据
                            strEx2 = data.split("\\|", -1);
                            if (strEx2[0].contains("varsEx=")) {
                                strEx2[0] = strEx2[0].replaceAll("varsEx=", "");
                            }
                            try {
                                //获取时间戳
                                String timeStr = strEx2[strEx2.length - 1];
                                timeStr = timeStr.substring(1, timeStr.length() - 1);
                                int index = timeStr.indexOf("#");
                                if (index > 0) {
                                    timeStr = timeStr.substring(0, index);
                                }
                                timeStr = timeStr.replaceAll("time=", "");
                                timeEX2 = Long.valueOf(timeStr);
                            } catch (Exception ee) {
                                strEx2 = null;
                            }
                        }
                    }
                }
            }catch(Exception e){
                strEx2 = null;
            }

            //如果四个时间都是0的话，说明是第一次进入
            {
                // Local snapshots are named after the MD5 of the user id under the cloud folder;
                // the varsExXM.oge file is source 2 and varsEx.oge is source 3 in the ordering
                // below.
                File fileNowLimitVar = new File(XSModFile.isModGameAndModFile() + DSaveFile.cloudUrl+ LSign.getFileMD5(MyApplication.userData.login.uid)+"varsExXM.oge");
                File fileNowVar = new File(XSModFile.isModGameAndModFile() + DSaveFile.cloudUrl+ LSign.getFileMD5(MyApplication.userData.login.uid)+"varsEx.oge");

                // File.lastModified returns 0 for a missing file, so an absent local snapshot
                // counts like an empty server track.
                timeEX3 = fileNowLimitVar.lastModified()/1000;
                timeEX4 = fileNowVar.lastModified()/1000;

                // All four times at 0 means no snapshot exists anywhere; if signVEx is unset and
                // DSaveFile.signIVarsEx returns true, the current time is recorded and updateEx(1)
                // is called before returning 3.
                if(timeEX1 ==0 && timeEX2 ==0 && timeEX3 ==0 && timeEX4 ==0) {
                    if (!OperationCloud.getIntenface().signVEx) {
                        //当前 二周目标志  false
                        if (DSaveFile.signIVarsEx()) {
                            OperationCloud.getIntenface().updateExTimeNow();
                            OperationCloud.getIntenface().updateEx(1);
                        }
                    }
                    return 3;
                }
            }

            //一共4个时间
            //从大到小排序
            int iIndex[] =  new int[]{0,1,2,3};
            long timeTemp[] =  new long[]{timeEX1,timeEX2,timeEX3,timeEX4};
            for(int i =0;i< timeTemp.length;i++)
            {
                for(int j=i;j< timeTemp.length;j++)
                {
                    // Swapping only on a strict less-than keeps the first maximum at position 0;
                    // for times {5,9,9,0} position 0 ends as source 1, so on equal times the
                    // server wins over local files and limit-free wins over normal.
                    if(timeTemp[i]<timeTemp[j])
                    {
                        long timeT = timeTemp[i];
                        int iT = iIndex[i];
                        timeTemp[i] = timeTemp[j];
                        timeTemp[j] = timeT;
                        iIndex[i] = iIndex[j];
                        iIndex[j] = iT;
                    }
                }
            }

            // Server limit-free data is newest: it is loaded into the live variables and then
            // written locally through SaveIVarsEx(true).
            if(iIndex[0] ==0)
            {
                //一周目最新
                XGameValue.system.varsEx.LoadData(strEx1);

                if (DSaveFile.cloudUrl == null || "".equals(DSaveFile.cloudUrl) && MyApplication.userData.login.isLogin) {
                    DSaveFile.cloudUrl = MyApplication.userData.login.uid + "/";
                }
                DSaveFile.SaveIVarsEx(true);

            }
            else if(iIndex[0] ==1)
            {
                //普通周目最新
                XGameValue.system.varsEx.LoadData(strEx2);
                if (DSaveFile.cloudUrl == null || "".equals(DSaveFile.cloudUrl) && MyApplication.userData.login.isLogin) {
                    DSaveFile.cloudUrl = MyApplication.userData.login.uid + "/";
                }
                // Same as the limit-free branch, but saved with false to match the normal track.
                DSaveFile.SaveIVarsEx(false);
            }
            else if(iIndex[0] ==2)
            {
                //本地周目1 比较新
                DSaveFile.LoadVarsEx(0);
                // A newer local snapshot wins: after loading it, the current time is recorded and
                // updateEx(1) is called, the same pair the first-entry case uses.
                OperationCloud.getIntenface().updateExTimeNow();
                OperationCloud.getIntenface().updateEx(1);
            }
            else if(iIndex[0] ==3)
            {
                //本地普通周目比较新
                DSaveFile.LoadVarsEx(1);
                OperationCloud.getIntenface().updateExTimeNow();
                OperationCloud.getIntenface().updateEx(1);
            }
            // Reached after any of the four branches; iRet was never changed, so the result is -2
            // here too.
            return iRet;
        }catch(Exception e){
        }
        // Any exception, including a JSON parse error on the limit-free response, also ends here
        // with -2.
        return iRet;
    }

    /**
     * Builds the auth parameter as a JSON object whose "r" field is UrlParam.getMiS of the seconds
     * timestamp, passed through UrlParam.EncrySign; returns "" when that throws.
     */
    private String getUpLoadSaveExInfoAuth(long timestamp) {
        JSONObject info = new JSONObject();
        try {
            info.put("r", UrlParam.getMiS(timestamp));
            return UrlParam.EncrySign(info.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Fetches a single track and, if it holds usable data, loads it as the live variables and
     * saves it locally with SaveIVarsEx(false). Returns 1 on a load, -1 when the server reports
     * nothing stored or the time cannot be read, and -2 for request, status or format failures;
     * the -1 time case and the -2 path also call DSaveFile.signIVarsEx unless signVEx is already
     * set.
     */
    public int DownLoadSaveExInfo(String strHead, String guid, int iType){
        int iRet = -2;//下载失败
        // 扩展变量
        String varsType = "";
        // iType 100 or 101 forces the limit-free track; any other value defers to
        // LimitFree.checkCurInLimitFree.
        if (iType == 100 || iType == 101) {
            varsType = "limitfree";
        } else {
            if (LimitFree.getInstance().checkCurInLimitFree())
            {
                varsType = "limitfree";
            } else {
                varsType = "normal";
            }
        }
        // Unlike UpLoadSaveExInfo, this timestamp is already in seconds.
        long timestamp = TimeUtils.getCurTimeMills()/1000;
        List<DParamValue> listInfo = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token,"","",timestamp);
        listInfo.add(new DParamValue("gindex",XGameValue.GameGindex+""));
        listInfo.add(new DParamValue("client_type","2"));
        HashMap<String,String> mapParam = new HashMap<>();
        mapParam.put("auth",getUpLoadSaveExInfoAuth(timestamp));
        mapParam.put("guid",guid);
        mapParam.put("varsType",varsType);
        String result = "";
        try {
            result = new DefaultHttp().createPostEncrypt()
                    .url(strHead)
                    .setExpress(UrlParam.getHashValues(listInfo))
                    .setParam(mapParam)
                    .getResultSynBeString();
            if(result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Any status other than 1 falls through to the -2 path at the end.
                    if (status == 1) {
                        String data = jsonObject.getString("data");
                        //data格式为   varsEx=...|#time=#limit=#platform=#new=true
                        if (TextUtils.isEmpty(data)) {
                            //不存在变量
                            OperationCloud.getIntenface().isDownVarExFirst = true;//发现存在变量文件，然而为空，忽略
                            // Empty data, the literal "null" and data without new=true all count
                            // as nothing stored: isDownVarExFirst is set to true and -1 is
                            // returned without touching local data.
                            return -1;
                        }else if("null".equals(data)){
                            OperationCloud.getIntenface().isDownVarExFirst = true;//发现存在变量文件，然而为空，忽略
                            return -1;
                        }
                        if (!data.contains("new=true")) {
                            //不存在变量
                            OperationCloud.getIntenface().isDownVarExFirst = true;//发现存在变量文件，然而为空，忽略
                            return -1;
                        } else {
                            data = data.replaceAll("new=true", "");
                            if (data == null || "".equals(data)) {
                            } else if (data != null && data.contains("varsEx=")) {
                                //有数据

                                String[] strEx1 = data.split("\\|", -1);
                                if (strEx1[0].contains("varsEx=")) {
                                    strEx1[0] = strEx1[0].replaceAll("varsEx=", "");
                                }
                                try {
                                    // Same time extraction as the four-way overload; Long.valueOf
                                    // must succeed before anything is loaded, and no comparison
                                    // with local times is made.
                                    String timeStr = strEx1[strEx1.length - 1];
                                    timeStr = timeStr.substring(1, timeStr.length() - 1);
                                    int index = timeStr.indexOf("#");
                                    if (index > 0) {
                                        timeStr = timeStr.substring(0, index);
                                    }
                                    timeStr = timeStr.replaceAll("time=", "");
                                    long timeEX = Long.valueOf(timeStr);
                                    //以服务器为基准
                                    XGameValue.system.varsEx.LoadData(strEx1);
                                    OperationCloud.getIntenface().isDownVarExFirst = true;
                                    // LoadData runs before iRet is set, so an exception from it or
                                    // from SaveIVarsEx lands in the catch and turns the result
                                    // into -1.
                                    iRet = 1;
                                    if (DSaveFile.cloudUrl == null || "".equals(DSaveFile.cloudUrl) && MyApplication.userData.login.isLogin) {
                                        DSaveFile.cloudUrl = MyApplication.userData.login.uid + "/";
                                    }
                                    DSaveFile.SaveIVarsEx(false);
                                } catch (Exception ee) {
                                    ee.printStackTrace();
                                    iRet =-1;
                                    if (!OperationCloud.getIntenface().signVEx) {
                                        DSaveFile.signIVarsEx();
                                    }
                                }
                                // Returns here with 1 or -1; only the -2 cases continue past this
                                // block.
                                return iRet;
                            } else {
                                // Data lacking varsEx= is only logged here; both this case and an
                                // empty remainder after removing the marker continue to the -2
                                // path below.
                                Log.d("WEB", "下载的二周目信息不正确，无法载入");
                            }
                        }
                    }
                } catch (JSONException ee) {
                    ee.printStackTrace();
                    Log.d("WEB", "下载的二周目信息不正确，无法开始解析");
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // Reached on a null response, a status other than 1, a JSON error, unusable data or a
        // request exception.
        iRet =-2;
        //下载失败，标记本地二周目数据
        if (!OperationCloud.getIntenface().signVEx) {
            DSaveFile.signIVarsEx();
        }
        return iRet;
    }

    /**
     * Uploads one extended-variable snapshot to the track chosen by bLimit and only logs the
     * outcome; nothing is returned and a failure is not retried.
     */
    public void UpLoadSaveExInfo(String strEx,String strHead,String guid,boolean bLimit) {
        // Milliseconds here; every use below divides by 1000, so the time stored in the payload is
        // in seconds like the times the download methods compare.
        long timestamp = TimeUtils.getCurTimeMills();
        List<DParamValue> listInfo = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token,"","",timestamp/1000);
        listInfo.add(new DParamValue("client_type","2"));
        listInfo.add(new DParamValue("cur_ver", MyApplication.appInfo.getVersionName()));
        //扩展变量
        String varsType = "";
        if(bLimit)
        {
            varsType = "limitfree";
        }else{
            varsType = "normal";
        }

        // Example: strEx "abc", a time of 1234 s and bLimit true give
        // "varsEx=abc|#time=1234#limit=1#platform=android"; "#new=true" is appended when stored,
        // and both download paths require that marker.
        strEx = "varsEx=" + strEx + "|#time="+timestamp/1000+"#limit="+(bLimit?"1":"0") + "#platform=android";

        HashMap<String,String> mapParam = new HashMap<>();
        mapParam.put("auth",getUpLoadSaveExInfoAuth(timestamp/1000));
        mapParam.put("guid",guid);
        mapParam.put("varsType",varsType);
        mapParam.put("varsEx",strEx+"#new=true");
        String result = "";
        try {
            result = new DefaultHttp().createPostEncrypt()
                    .url(strHead)
                    .setExpress(UrlParam.getHashValues(listInfo))
                    .setParam(mapParam)
                    .getResultSynBeString();
            // Only status 1 counts as stored; other statuses, a null body and unparsable JSON each
            // log their own message.
            if(result != null){
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if(status ==1){
                        OLog.d(TAG,"上传二周目成功");
                    }else{
                        OLog.d(TAG,"上传二周目失败"+status);
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                    OLog.d(TAG,"上传二周目失败");
                }
            }else{
                OLog.d(TAG,"上传二周目失败post null");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports the read count num for the current game and, on status 1, resets the count stored at
     * path to 0; a count of 0 or less skips the request. The work runs on a new thread, so the
     * method returns before the request finishes and callers get no result.
     */
    public void UpLoadSaveHistory(int num,String path){
        if(num <=0)
        {
            Log.d("WEB","无需上传读档次数");
            return;
        }
        // num and path are read inside the anonymous Runnable, so they must stay effectively
        // final.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long timestamp = TimeUtils.getCurTimeMills() / 1000;
                List<DParamValue> listInfo = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "", "", timestamp);
                listInfo.add(new DParamValue("client_type", "2"));
                listInfo.add(new DParamValue("gindex", XGameValue.GameGindex + ""));
                HashMap<String, String> mapParam = new HashMap<>();
                mapParam.put("auth", getUpLoadSaveExInfoAuth(timestamp));
                mapParam.put("client_type", "2");
                mapParam.put("type", "2");
                mapParam.put("num", num + "");
                try {
                    String result = new DefaultHttp().createPostEncrypt()
                            .url(MyApplication.webConfig.cloudUrl +"cloud_count")
                            .setExpress(UrlParam.getHashValues(listInfo))
                            .setParam(mapParam)
                            .getResultSynBeString();
                    // A malformed body makes this throw; the catch prints it and the failure
                    // message is logged afterwards.
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Only status 1 resets the counter; any other outcome leaves the stored count
                    // untouched.
                    if (status == 1) {
                        Log.d("WEB", "上传读档次数成功"+num);
                        //上传成功了清0
                        DSaveFile.SaveSaveHis(0, path);
                        return;
                    }
                    Log.d("WEB", "上传读档次数失败");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("WEB", "上传读档次数失败");
            }
        }).start();
    }

    /**
     * Downloads a save screenshot and decodes it, falling back to getIconImage when the URL is
     * null or empty, the response is not HTTP 200, decoding yields null, or anything throws.
     */
    public Bitmap getCloudSaveCapture(String headUrl, final long iUpdateTime) {
        Bitmap bitmap =null;
        if(headUrl!=null && headUrl.length()>0) {
            HttpURLConnection urlConn = null;
            InputStream is = null;
            try {
                // Appending the update time as a query parameter gives each version of the
                // screenshot its own URL, and caching is also disabled on the connection.
                URL url = new URL(headUrl+"?v="+iUpdateTime);
                urlConn = (HttpURLConnection)url.openConnection();
                urlConn.setConnectTimeout(30000);
                urlConn.setDoInput(true);
                urlConn.setUseCaches(false);
                int iRet = urlConn.getResponseCode();
                if(iRet ==HttpURLConnection.HTTP_OK) {
                    is = urlConn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                }
                if(is !=null)
                {
                    is.close();
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                if(is != null) {
                    try { is.close(); } catch (IOException e) { e.printStackTrace(); }
                }
                if(urlConn != null) {
                    urlConn.disconnect();
                }
            }
        }
        if(bitmap==null)
        {
            bitmap = getIconImage();
        }
        return bitmap;
    }

    /**
     * Posts the save content strData for the given guid to strAdd and, on status 1, sets
     * iSynState[iIndex] to 14, or every entry when iIndex is negative. Empty data returns at once;
     * any failure leaves iSynState unchanged and is only printed.
     */
    public void UpLoadSaveInfo(final String strAdd,final String strData,final String strGUID,final int  iIndex,final int[]iSynState){
        if(StringUtils.isEmpty(strData)){
            OLog.d(TAG,"没有需要同步的档位");
            return;
        }
        long timestamp = TimeUtils.getCurTimeMills()/1000;
        List<DParamValue> listInfo = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token,"","",timestamp);
        listInfo.add(new DParamValue("client_type","2"));
        listInfo.add(new DParamValue("cur_ver", MyApplication.appInfo.getVersionName()));
        listInfo.add(new DParamValue("gindex", XGameValue.GameGindex+""));

        HashMap<String,String> mapParam = new HashMap<>();
        mapParam.put("auth",getUpLoadSaveExInfoAuth(timestamp));
        mapParam.put("guid",strGUID);
        // gindex is sent both in the signed list and as a form field.
        mapParam.put("gindex", XGameValue.GameGindex+"");
        mapParam.put("content",strData);

        String result = "";
        try {
            result = new DefaultHttp().createPostEncrypt()
                    .url(strAdd)
                    .setExpress(UrlParam.getHashValues(listInfo))
                    .setParam(mapParam)
                    .getResultSynBeString();
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.getInt("status");
            if(status == 1){
                //同步成功设置上传同步状态
                if(iIndex>=0){
                    // An iIndex beyond the array throws here and is swallowed by the catch, so
                    // nothing is marked.
                    iSynState[iIndex] = 14;
                }else{
                    for(int i=0;i<iSynState.length;i++){
                        iSynState[i] = 14;
                    }
                }
                OLog.d(TAG,"成功自动同步档位"+iIndex);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests upload credentials for the current game and returns the "data" object only when
     * status is 1 and it contains "accessid"; otherwise, or on any exception, returns null. It
     * sends the raw token and gindex as form fields and no auth value.
     */
    private JSONObject getOSSInfo(){
        JSONObject objOK = null;
        long timestamp = TimeUtils.getCurTimeMills()/1000;
        List<DParamValue> listInfo = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token,"","",timestamp);
        HashMap<String,String> mapParam = new HashMap<>();
        mapParam.put("token",MyApplication.userData.login.token);
        mapParam.put("gindex",XGameValue.GameGindex+"");
        String result = "";

        try {
            result = new DefaultHttp().createPostEncrypt()
                    .url(MyApplication.webConfig.cloudPicUploadUrl)
                    .setExpress(UrlParam.getHashValues(listInfo))
                    .setParam(mapParam)
                    .getResultSynBeString();
            if(result !=null) {
                JSONObject jsonObject = new JSONObject(result);
                // optInt with a default of -1 turns a missing status into a failure rather than an
                // exception.
                int status = jsonObject.optInt("status", -1);
                if (status == 1) {
                    objOK = jsonObject.optJSONObject("data");
                    if(objOK !=null)
                    {
                        if(!objOK.has("accessid"))
                        {
                            objOK =null;
                        }
                    }
                }
            }
        }catch(Exception e){
            objOK = null;
            e.printStackTrace();
        }
        return objOK;
    }

    /**
     * Returns true while the credentials are still usable: when "expire" is absent, or when the
     * current time in milliseconds is below it. Example: expire 5000 gives true at 4999 and false
     * at 5000.
     */
    private boolean isOSSInfoTimeout(JSONObject obj){
        boolean bOK = true;
        //检查时间
        if(!obj.has("expire")){
            return bOK;
        }
        long lTime = obj.optLong("expire");
        long nowT = System.currentTimeMillis();
        if(nowT >= lTime){
            bOK =false;
        }
        return bOK;
    }

    /**表单方式提交*/
    private String uploadSaveCaptureByURLForm(JSONObject objInfo,int iIndex){

        // Builds a multipart POST to the credential host over https and, on HTTP 200, returns the
        // address cdn/dir/picN.jpeg over http; returns "" on any other status or an exception.
        // Example for iIndex 3: the local file is save_pic3.jpg0cloud under the cloud folder, the
        // form key is dir + "/pic3.jpeg", and the result ends in "/" + dir + "/pic3.jpeg".
        String cdn = "http://"+objInfo.optString("cdn", "");
        String host = "https://"+objInfo.optString("host", "");
        String strFileAddress = XSModFile.isModGameAndModFile() + DSaveFile.cloudUrl + "save_pic"+iIndex+".jpg0cloud";

        String accessid = objInfo.optString("accessid");
        String policy= objInfo.optString("policy");
        String signature = objInfo.optString("signature");
        String token = objInfo.optString("token");
        String dir = objInfo.optString("dir");
        String FileName = "pic"+iIndex+".jpeg";

        HashMap<String,String> mapParam = new HashMap<>();
        // Both token field names are sent with the same value.
        mapParam.put("OSSAccessKeyId",accessid);

        mapParam.put("signature",signature);
        mapParam.put("security-token", token);
        mapParam.put("x-oss-security-token", token);

        mapParam.put("name",FileName);
        // The same dir and file name later form the returned address, so the key and that address
        // always point at the same object path.
        mapParam.put("key",dir+"/"+FileName);
        // 200 is also the only response code accepted below.
        mapParam.put("success_action_status","200");
        mapParam.put("policy",policy);
        String strUrl = "";
        FileInputStream fis = null;
        DataOutputStream out = null;
        HttpURLConnection conn = null;
        try {
            //读取文件
            fis = new FileInputStream(strFileAddress);
            // The whole file is read in one call sized by available(), so the image is held in
            // memory before sending.
            byte[] buff= new byte[fis.available()];
            fis.read(buff);
            // Each part below opens with "--" plus this boundary, and the body ends with the
            // boundary followed by "--".
            String BOUNDARY = "******";
            URL url = new URL(host);
            conn = (HttpURLConnection) url.openConnection();
            // Chunked streaming in 1 MB chunks sends the body as it is written instead of
            // buffering it for a Content-Length.
            conn.setChunkedStreamingMode(1024 * 1024);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
            out = new DataOutputStream(conn.getOutputStream());
            StringBuffer sbTemp = new StringBuffer();
            // Text fields come first, in HashMap iteration order, each as a header, a blank line
            // and the value; the file part is written after all of them.
            for (Map.Entry<String, String> entry : mapParam.entrySet())
            {
                //文本内容
                sbTemp.append("--" + BOUNDARY + "\r\n");
                sbTemp.append("Content-Disposition: form-data; name=\""+ entry.getKey()+ "\"\r\n");
                sbTemp.append("\r\n");
                sbTemp.append(entry.getValue() + "\r\n");
            }
            out.write(sbTemp.toString().getBytes());
            sbTemp = new StringBuffer();
            sbTemp.append("--" + BOUNDARY + "\r\n");
            sbTemp.append("Content-Disposition: form-data; name=\"file\"; filename=\""+ FileName+ "\"\r\n");
            sbTemp.append("Content-Type: " + "image/jpeg" + "\r\n");
            sbTemp.append("\r\n");
            out.write(sbTemp.toString().getBytes());
            // The raw JPEG bytes go between the part headers and the CRLF that ends the part.
            out.write(buff, 0, buff.length);
            out.write("\r\n".getBytes());

            //末尾添加结束
            String endData = "--" + BOUNDARY + "--" + "\r\n";
            // Closing delimiter of the multipart body; it must come after the file part.
            out.write(endData.getBytes());
            out.flush();

            //检查结果
            int iRet = conn.getResponseCode();
            // The response code is read only after the body is flushed; only 200 yields an
            // address.
            if(iRet == HttpURLConnection.HTTP_OK){
                strUrl = cdn + "/"+ dir + "/"+FileName;
            }
            fis.close();
            out.close();
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(fis != null) {
                try { fis.close(); } catch (IOException e) { e.printStackTrace(); }
            }
            if(out != null) {
                try { out.close(); } catch (IOException e) { e.printStackTrace(); }
            }
            if(conn != null) {
                conn.disconnect();
            }
        }
        return strUrl;
    }

    /**
     * Returns the game's title image, cached on the OperationCloud instance and downloaded only
     * when that cache is null or recycled. The address is built from the instance's guid and
     * gameVer; if the download or decode throws, the cached field keeps its previous value and is
     * returned.
     */
    public Bitmap getIconImage(){
        if(OperationCloud.getIntenface().bitmapIcon == null || (OperationCloud.getIntenface().bitmapIcon.isRecycled())){
            String downJsUrl = "http://pic.gamecloud.example/title/" +
                    OperationCloud.getIntenface().guid+"_"+
                    OperationCloud.getIntenface().gameVer + ".jpg!470x270";
            try {
                byte[] buff =  OrgWeb.downFile(downJsUrl);
                OperationCloud.getIntenface().bitmapIcon = OBitmap.LoadBitmap(buff);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return OperationCloud.getIntenface().bitmapIcon;
    }

    /**
     * Gets upload credentials, retrying for up to 30 seconds, then uploads save screenshot iIndex
     * and returns its address, or "" when no credentials arrive or the upload fails.
     */
    public String uploadSaveCapture(int iIndex){
        JSONObject objOK = null;
        long timestamp = System.currentTimeMillis();
        // Keeps requesting for up to 30 seconds until getOSSInfo returns info for which
        // isOSSInfoTimeout is true. If none arrives, no upload happens and "" is returned.
        while(System.currentTimeMillis() - timestamp <=30*1000)
        {
            // Each pass makes a new blocking request with no pause between passes, so the loop can
            // issue many requests within the window.
            JSONObject objTemp = getOSSInfo();
            if(objTemp != null){
                if(isOSSInfoTimeout(objTemp)){
                    objOK = objTemp;
                    break;
                }
            }
        }
        if(objOK == null){
            return "";
        }
        return uploadSaveCaptureByURLForm(objOK,iIndex);
    }

    /**
     * Fetches the slot list for guid and hands it to checkCloudSave. Returns true whenever status
     * is 1, even when the data is too short and the statuses are reset instead; returns false for
     * other statuses and for any exception, and the exception path also resets the statuses.
     */
    public boolean downLoadSaveInfo(String strHead,String guid){
        boolean bFindTrue = true;
        long timestamp = TimeUtils.getCurTimeMills()/1000;
        List<DParamValue> listInfo = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token,"","",timestamp);
        listInfo.add(new DParamValue("client_type","2"));
        listInfo.add(new DParamValue("gindex",XGameValue.GameGindex+""));
        HashMap<String,String> mapParam = new HashMap<>();
        mapParam.put("auth",getCheckCloudState(timestamp));
        mapParam.put("guid",guid);
        String result = "";
        try {
            result = new DefaultHttp().createPostEncrypt()
                    .url(strHead)
                    .setExpress(UrlParam.getHashValues(listInfo))
                    .setParam(mapParam)
                    .getResultSynBeString();
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.optInt("status");
            if(status==1){
                String data = jsonObject.optString("data");
                // Data under 10 characters, or the literal "null", is treated as having no cloud
                // saves at all.
                if(!TextUtils.isEmpty(data) && !"null".equals(data) && data.length() >=10) {
                    checkCloudSave(data);
                }else{
                    OperationCloud.getIntenface().resetSaveStatus();
                }
            }else{
                bFindTrue = false;
            }
        }catch(Exception e){
            e.printStackTrace();
            Log.e("HESHANG",e.toString());
            OperationCloud.getIntenface().resetSaveStatus();
            bFindTrue = false;
        }
        return bFindTrue;
    }

    /**
     * Splits the slot list into per-slot strings keyed by 1-based slot number and calls checkFile
     * for every slot in GameClouds, passing null where no entry exists. checkLogicInSaveComplex
     * chooses between splitting the text by hand and parsing it as one JSON object; exceptions
     * from either path propagate to downLoadSaveInfo.
     */
    private void checkCloudSave(String strData) throws JSONException {
        // One OperationFrame is shared by every checkFile call in this pass.
        OperationFrame opeFrame = new OperationFrame();
        if(OperationCloud.getIntenface().checkLogicInSaveComplex(strData)){
            // Drops the outer braces of the object text, leaving entries like
            // "1":{"Header":...},"2":{"Header":...}.
            strData = strData.substring(1,strData.length()-1);
            // Inserts char 201 before each key that opens a {"Header" object, so splitting on that
            // char yields one entry per slot; the key pattern admits only digits, spaces and '|'.
            strData = strData.replaceAll("\"([0-9| ]+)\":[{]\"Header\"", "\u00c9"+"\"$1\":{\"Header\"");
            // split keeps the empty piece before the first marker, and the length check below
            // skips it.
            String[] strArr = strData.split(String.valueOf((char)201));
            Map<Integer,String> mapSaveData = new HashMap<>();
            for(int i=0;i<strArr.length;i++){
                if(strArr[i].length()>=10) {
                    // Replacing the key's two quotes with chars 201 and 202 keeps the length
                    // unchanged, so a and b are valid positions in strArr[i] too. Example: for
                    // "1":{"Header":...} the copy reads char 201, 1, char 202, ":{"..., giving a =
                    // 0 and b = 2, so the slot number is substring(1, 2) = "1" and the data starts
                    // at b + 2 = 4, the opening brace.
                    String strSub = strArr[i].replaceAll("\"([0-9| ]+)\":[{]\"Header\"", "\u00c9"+"$1\u00ca:{\"Header\"");
                    int a = strSub.indexOf(201);
                    int b = strSub.indexOf(202);
                    // A key holding a space or '|' makes parseInt throw NumberFormatException,
                    // which is unchecked and propagates to the caller.
                    int iIndex = Integer.parseInt(strArr[i].substring(a + 1, b));
                    int lastIndex = strArr[i].length();
                    // Every entry but the last still ends with the separating comma, which this
                    // drops so each value is a complete object.
                    if (!strArr[i].endsWith("}")) {
                        lastIndex--;
                    }
                    String strSaveData = strArr[i].substring(b + 2, lastIndex);
                    // A repeated slot number keeps the later entry.
                    mapSaveData.put(iIndex, strSaveData);
                }
            }
            // Slot j in GameClouds reads map key j + 1; a missing key yields null from get, and
            // that null is what checkFile receives.
            for (int j = 0; j < OperationCloud.getIntenface().GameClouds.size(); j++) {
                String temp = mapSaveData.get(j + 1);
                if(!"".equals(temp)) {
                    android.util.Log.e("HESHANG",j+"：云存档 档");
                    OperationCloud.getIntenface().checkFile(j, temp, opeFrame);
                }else{
                    android.util.Log.e("HESHANG",j+"：无 云存档 档");
                    OperationCloud.getIntenface().checkFile(j, null, opeFrame);
                }
            }
        }else{
            // Plain JSON form: each key is a 1-based slot number, and optString yields "" for a
            // missing one, which is passed on as null.
            JSONObject checkObj = new JSONObject(strData);
            for (int i = 0; i < OperationCloud.getIntenface().GameClouds.size(); i++) {
                String temp = checkObj.optString(""+(i+1),"");
                if(!"".equals(temp)) {
                    android.util.Log.e("HESHANG",i+"：云存档 档");
                    OperationCloud.getIntenface().checkFile(i, temp, opeFrame);
                }else{
                    android.util.Log.e("HESHANG",i+"：无 云存档 档");
                    OperationCloud.getIntenface().checkFile(i, null, opeFrame);
                }
            }
        }
    }

    /**
     * Same signed {"r": getMiS(timestamp)} construction as getUpLoadSaveExInfoAuth, returning ""
     * when signing throws.
     */
    private String getCheckCloudState(long timestamp){
        JSONObject info = new JSONObject();
        try {
            info.put("r", UrlParam.getMiS(timestamp));
            return UrlParam.EncrySign(info.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
