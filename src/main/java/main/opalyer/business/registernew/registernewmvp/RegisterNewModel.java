/*
 * Builds signed requests for the code-request and registration calls and, when registration
 * succeeds, turns the response into the app's logged-in state. Each call takes one timestamp in
 * seconds and uses it in both the hashed query keys and the signed auth payload. Requests run
 * synchronously and return the raw result. A thrown request ends in null, and a registration whose
 * login data cannot be completed also ends the session and returns null.
 */
package main.opalyer.business.registernew.registernewmvp;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.ADTDStatistical;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.localnotify.Notify;
import main.opalyer.localnotify.db.Bean.User;
import main.opalyer.rbrs.utils.TimeUtils;

import org.json.JSONObject;

public class RegisterNewModel implements IRegisterNewModel {
    /**
     * Packs the code-request fields into JSON and signs them with EncrySign; an exception yields
     * an empty auth string, and the request is still sent.
     */
    private String getIdCodeParams(String ver_addr, String model,long time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","user_get_indentity");
            jsonObject.put("model", model);
            jsonObject.put("ver_addr",ver_addr);
            jsonObject.put("used", "sms_register_login");
            jsonObject.put("r",UrlParam.getMiS(time));
            return UrlParam.EncrySign(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same scheme for registration, adding the device type plus the stored device code and oneId.
     */
    private String getRegisterParams(String username, String verify, long time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "real_name_system_register");
            jsonObject.put("username", username);
            jsonObject.put("verify", verify);
            jsonObject.put("device", "android");
            jsonObject.put("device_code", MyApplication.userData.login.device);
            jsonObject.put("device_id", MyApplication.userData.login.oneId);
            jsonObject.put("r", UrlParam.getMiS(time));
            return UrlParam.EncrySign(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public DResult getIdCode(String ver_addr, String model) {
        String url = MyApplication.webConfig.apiBaseNew;
        // Seconds, not millis: 12345678 ms becomes 12345, and this same value goes into the keys
        // and the payload's r field.
        long time =TimeUtils.getCurTimeMills()/1000;
        // Query keys use the current token and the same action name as the payload.
        List<DParamValue> keys = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "", "user_get_indentity", time);
        HashMap<String, String> params = new HashMap<>();
        params.put("auth", getIdCodeParams(ver_addr, model,time));
        DResult result = null;
        try {
            result = new DefaultHttp().createPostEncrypt()
                    .url(url)
                    .setExpress(UrlParam.getHashValues(keys))
                    .setParam(params)
                    .getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public DResult startRegister(String username, String verify) {
        DResult result = null;
        // Registration goes to a separate API base under a fixed path, unlike the code request.
        String url = MyApplication.webConfig.apiApart + "user/v2/ssoext/message_register";
        long time =TimeUtils.getCurTimeMills()/1000;
        List<DParamValue> keys = UrlParam.getBaseUrlInfoLogin(MyApplication.userData.login.token,"","real_name_system_register",time
                ,MyApplication.userData.login.oneId);
        HashMap<String, String> params = new HashMap<>();
        params.put("auth", getRegisterParams(username, verify,time));
        try {
            result = new DefaultHttp().createPostEncrypt()
                    .url(url)
                    .setExpress(UrlParam.getHashValues(keys))
                    .setParam(params)
                    .getResultSyn();
            // A null result makes this throw; the catch logs it and null is returned. Any status
            // other than 1 is returned unchanged, with login state untouched.
            if (result.getStatus() == 1) {
                if (result.getData() != null) {
                    // Round-trips the data through Gson into an org.json object so skey and
                    // login_type can be read whatever type the data was parsed into; a missing
                    // login_type becomes -1.
                    String jsonData = new Gson().toJson(result.getData());
                    JSONObject object = new JSONObject(jsonData);
                    MyApplication.userData.login.skey = object.optString("skey");
                    MyApplication.userData.login.loginType = object.optInt("login_type", -1);
                    // The login flags are set and cached only if fetching user info succeeds.
                    // Otherwise the session is ended and null is returned.
                    if (MyApplication.userData.login.getAppUserInfo()) {
                        // Empties the cached favourite games before the new login is marked.
                        if (MyApplication.userData.login.FavGame != null) {
                            MyApplication.userData.login.FavGame.clear();
                        }
                        MyApplication.userData.login.isLogin = true;
                        MyApplication.userData.login.userName = username;
                        MyApplication.userData.login.isRealName=true;
                        MyApplication.userData.isRealName=true;
                        // Flags are set before writeCache so the cached copy holds the logged-in,
                        // real-name state.
                        MyApplication.userData.login.writeCache();
                        ADTDStatistical.onRegister(MyApplication.userData.login.uid);
                        // Analytics and the local notify record are guarded on their own, so a
                        // failure here still returns the successful result.
                        try {
                            OrgSensors.login(MyApplication.AppContext, MyApplication.userData.login.uid);
                            OrgSensors.setUserProfile(MyApplication.AppContext, String.valueOf(MyApplication.userData.login.loginType));
                            OrgSensors.loginEvent(MyApplication.AppContext,String.valueOf(MyApplication.userData.login.loginType));
                            Date date=new Date();
                            SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
                            // isLogin is true here, so the stored flag is 1; the record gets
                            // today's date as yyyy-MM-dd and the current epoch millis as text.
                            Notify.insertOrReplaceUser(new User(1L,MyApplication.userData.login.uid,MyApplication.userData.login.nickName,MyApplication.userData.login.isLogin?1:0,
                                    dateFormat.format(date),System.currentTimeMillis()+"",MyApplication.userData.login.loginType));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // User info could not be loaded: the session is ended, and the null makes
                        // the presenter show a network error.
                        MyApplication.userData.login.loginExit();
                        return null;
                    }
                } else {
                    // Status 1 without data is treated like a failed user-info load.
                    MyApplication.userData.login.loginExit();
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
