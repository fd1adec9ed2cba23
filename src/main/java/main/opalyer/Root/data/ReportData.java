/*
 * Assembles one error report. beString stores the caller's values, and belogString refreshes the
 * device and environment fields through getBaseParam and runs check and replaceAll. belogString
 * then joins all seventeen fields with "|", and beString wraps that line as {"t": type, "i":
 * line}. The fields are overwritten on each call.
 */
package main.opalyer.Root.data;

import main.opalyer.Data.DataBase;
import main.opalyer.MyApplication;
import main.opalyer.rbrs.utils.DeviceUtils;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.PhoneUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportData extends DataBase {
    //游戏引擎  这里游戏
    public String clientType;
    //操作系统
    public String osType;
    //客户端版本
    public String clientVer;
    //设备型号
    public String device;
    //设置的唯一ID
    public String deviceId;
    //错误类型
    public String errortype;
    //运行时间类型
    public String runTime;
    //内存总大小
    public String totalMem;
    //可用内存大小
    public String aviMem;
    //用户ID
    public String uid;
    //关系ID
    public String gindex;
    //错误时间
    public String errorTime;
    //错误日志
    public String errorLog;
    //浏览器版本
    public String browserVer;
    //错误描述
    public String stackMsg;
    //网络类型
    public String netType;
    //扩展字段
    public String extend;

    /**
     * Parameter order differs from the join order; for example, errortype is last here but sixth
     * in the line, so callers must follow this signature. Returns "" only when JSONObject.put
     * throws JSONException.
     */
    public  String beString(String type,String  ClientType,String  RunTime,String uid, String gindex, String  Msg,String  extend, String  errortype){
        this.clientType=ClientType;
        this.runTime=RunTime;
        this.uid=uid;
        this.errortype=errortype;
        this.gindex=gindex;
        this.stackMsg=Msg;
        this.extend=extend;
        JSONObject jb=new JSONObject();
        try {
            jb.put(ReportConstant.TOPIC,type);
            jb.put(ReportConstant.LOG,belogString());
            return jb.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private String belogString(){
        // getBaseParam runs before check and the replaceAll calls so that those steps see the
        // refreshed device and time values.
        getBaseParam();
        check();
        replaceAll("\\"+ReportConstant._H,"");
        replaceAll("\\"+ReportConstant._$,"");
        // Field order here is the wire format: seventeen values and sixteen separators, so
        // inserting or moving one value shifts every later column. A field still null at this
        // point prints as the text "null".
        return (clientType+ReportConstant._H
                +osType+ReportConstant._H
                +clientVer+ReportConstant._H
                +device+ReportConstant._H
                +deviceId+ReportConstant._H
                +errortype+ReportConstant._H
                +runTime+ReportConstant._H
                +totalMem+ReportConstant._H
                +aviMem+ReportConstant._H
                +uid+ReportConstant._H
                +gindex+ReportConstant._H
                +errorTime+ReportConstant._H
                +errorLog+ReportConstant._H
                +browserVer+ReportConstant._H
                +stackMsg+ReportConstant._H
                +netType+ReportConstant._H
                +extend);
    }


    private void getBaseParam(){
        osType=PhoneUtils.getSystemVer();
        clientVer= MyApplication.appInfo.getVersionName();
        device= DeviceUtils.getModel();
        deviceId=DeviceUtils.getDevicesOneId(MyApplication.AppContext);
        totalMem=String.valueOf(DeviceUtils.getTolMem(MyApplication.AppContext));
        aviMem=String.valueOf(DeviceUtils.getAvaMem(MyApplication.AppContext));
        // errorTime is epoch milliseconds as a decimal string; errorLog and browserVer are always
        // sent empty.
        errorTime=  String.valueOf(System.currentTimeMillis());
        errorLog="";
        browserVer="";
        netType= NetworkUtils.getNetWorkTypeName(MyApplication.AppContext);
    }



}
