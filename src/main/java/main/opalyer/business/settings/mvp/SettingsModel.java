/*
 * Performs the settings screen's server and session work synchronously, so callers must run it off
 * the main thread, as SettingsPresenter does on the io scheduler. Each request reads the login
 * token from the shared MyApplication.userData and sends it through DefaultHttp to a base address
 * from MyApplication.webConfig. The reply is then either parsed with Gson or reduced to its
 * status. Any thrown failure is caught and printed, and the method returns its default: null,
 * false or -1. Logout changes the shared login object and persists it through writeCache.
 */
package main.opalyer.business.settings.mvp;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.settings.data.DMessageRemainedStatus;
import main.opalyer.business.settings.data.DUnnamedInfo;
import main.opalyer.rbrs.utils.TimeUtils;

public class SettingsModel implements ISettingsModel {

    @Override
    public DUnnamedInfo checkUnnamedUser() {
        // temp stays null if the request or the parsing throws, so callers receive null on any
        // failure.
        DUnnamedInfo temp = null;
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            param.put("action", "check_unnamed_user");
            DefaultHttp defaultHttp = new DefaultHttp();
            String result = defaultHttp.createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(param)
                    .getResultSynBeString();
            // Gson returns null for an empty reply, so check() runs only on an object that was
            // actually parsed.
            temp = new Gson().fromJson(result, DUnnamedInfo.class);
            if (temp != null) {
                temp.check();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    @Override
    public boolean doLogout() {
        // Local credentials are cleared only when the login object's own logout succeeds;
        // otherwise nothing changes and false reaches the presenter, which then shows a network
        // error.
        if (MyApplication.userData.login.logout()) {
            MyApplication.userData.login.userName = "";
            MyApplication.userData.login.passWord = "";
            MyApplication.userData.login.tokeninit();
            MyApplication.userData.login.getUserInfo();
            if (MyApplication.userData.login.FavGame != null) {
                MyApplication.userData.login.FavGame.clear();
            }
            // The fields are reset before writeCache, so the cache that is written holds the
            // logged-out state rather than the old credentials.
            MyApplication.userData.login.isLogin = false;
            MyApplication.userData.login.writeCache();
            return true;
        }
        return false;
    }

    @Override
    public int getIsRealName() {
        int status = -1;
        // The request time is sent in whole seconds; for example, 12345678 ms becomes 12345.
        long time = TimeUtils.getCurTimeMills() / 1000;
        try {
            // The signed base parameters carry the token and the action name and go into the
            // encrypted POST through setExpress, while type=1 travels in the ordinary parameter
            // map.
            List<DParamValue> upValues = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "", "check_if_real_name", time);
            DefaultHttp http = new DefaultHttp();
            HashMap<String, String> forth = new HashMap<>();
            forth.put("type", "1");
            DResult result = http.createPostEncrypt().url(MyApplication.webConfig.apiBaseNew)
                    .setExpress(UrlParam.getHashValues(upValues))
                    .setParam(forth)
                    .getResultSyn();
            // The server status code is returned unchanged; -1 stands only for a missing reply or
            // an exception.
            if(result == null){
                return status;
            }else{
                return result.getStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    @Override
    public DMessageRemainedStatus getMessageRemainedStatus() {
        DMessageRemainedStatus dMessageRemainedStatus = null;
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            // This endpoint sits under apiApart rather than apiBaseNew, and the action is named in
            // the path instead of in an action parameter.
            String url = MyApplication.webConfig.apiApart + "user/v1/smsconf/get_sms_send_status";
            DResult result = new DefaultHttp().createGet().url(url)
                    .setParam(param).getResultSyn();
            if(result.isSuccess()) {
                Gson gson = new Gson();
                // getData() is turned back into JSON and parsed again, so whatever object Gson
                // produced for the data field becomes a DMessageRemainedStatus.
                dMessageRemainedStatus = gson.fromJson(gson.toJson(result.getData()),DMessageRemainedStatus.class);
                if(dMessageRemainedStatus != null){
                    dMessageRemainedStatus.check();
                }
            }else{
               // An unsuccessful reply returns null at once, the same value callers get after an
               // exception.
               return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dMessageRemainedStatus;
    }

    /**
     * 短信提醒开关
     *
     * @param status
     */
    @Override
    public Boolean setMessageRemainedStatus(int status) {
        try {
            long time = TimeUtils.getCurTimeMills() / 1000;
            // The request is signed the same way as getIsRealName, but with the action
            // set_sms_send_status. The token is also repeated in the parameter map beside
            // set_status, which is sent as a decimal string, so 1 becomes "1".
            List<DParamValue> upValues = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "",
                    "set_sms_send_status", time);
            DefaultHttp http = new DefaultHttp();
            HashMap<String, String> forth = new HashMap<>();
            forth.put("token", MyApplication.userData.login.token);
            forth.put("set_status", status + "");
            String url = MyApplication.webConfig.apiApart + "user/v1/smsconf/set_sms_send_status";
            DResult result = http.createPostEncrypt().url(url).setExpress(UrlParam.getHashValues(upValues))
                    .setParam(forth).getResultSyn();
            // Only a reply whose isSuccess is true yields true; a missing reply, a failed reply
            // and an exception all yield false.
            if (result == null) {
                return false;
            } else if (result.isSuccess()) {
                return true ;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
