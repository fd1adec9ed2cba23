/*
 * Sends the chosen password for the logged-in user to the server in one request built from the
 * stored login data. setPassword puts the endpoint together from the configured API base and
 * computes a timestamp in seconds. It then builds the header list from the login token and device
 * id, and adds an "auth" parameter that getRegisterParams builds and passes through
 * UrlParam.EncrySign. The presenter calls it on an IO scheduler thread.
 */
package main.opalyer.business.registernew.registersetmvp;

import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.rbrs.utils.TimeUtils;

import org.json.JSONObject;

public class RegisterSetModel implements IRegisterSetModel {

    /**
     * 设置密码参数加密
     */
    private String getRegisterParams(String userName,String uid,long time,String password){
        // The password goes into both password and repassword. If building the payload throws, the
        // error is printed and an empty string is returned, which is then sent as the auth value.
        JSONObject json =new JSONObject();
        try {
            json.put("action", "real_name_system_register");
            json.put("username",userName);
            json.put("device", "android");
            json.put("device_code", MyApplication.userData.login.device);
            json.put("device_id",MyApplication.userData.login.oneId);
            json.put("r",UrlParam.getMiS(time));
            json.put("uid",uid);
            json.put("password",password);
            json.put("repassword",password);
            return UrlParam.EncrySign(json.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public DResult setPassword(String password) {
        String url = MyApplication.webConfig.apiApart+"user/v2/ssoext/user_set_password";
        // Milliseconds divided by 1000 give whole seconds, e.g. 5,432 ms becomes 5. This one value
        // feeds both the header list and the "r" field of the auth payload.
        long time = TimeUtils.getCurTimeMills()/1000;
        List<DParamValue> tempList = UrlParam.getBaseUrlInfoLogin(MyApplication.userData.login
                .token, "", "real_name_system_register", time, MyApplication.userData.login.oneId);
        
        HashMap<String,String> map =new HashMap<>();
        
        map.put("auth",getRegisterParams(MyApplication.userData.login.userName, 
                MyApplication.userData.login.uid,time,password));
        
        // Stays null if the request throws, and the presenter then shows the network error text.
        DResult dResult =null;
        try {
            DefaultHttp daf =new DefaultHttp();
            dResult =daf.createPostEncrypt().url(url).setExpress(UrlParam.getHashValues(tempList)).setParam(map).getResultSyn();
            
            if(dResult.getStatus()==1){
                return dResult;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return dResult;
    }
}
