/*
 * Sends a password change to the server as one blocking POST and returns its status code. The old
 * and new passwords and the user name are packed into a signed JSON string under the auth key, and
 * the base URL parameters go in the request headers. Both parts share one seconds timestamp. The
 * call is synchronous, so callers must run it off the main thread.
 */
package main.opalyer.business.modifypassword.mvp;

import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.rbrs.utils.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdModel implements IModifyPwdModel {

    /**
     * Builds the signed auth payload; returns an empty string when the JSON cannot be built.
     */
    private String getModifyPasswordParams(String oldPwd,String newPwd
            ,String newPwdAgain, Long miS) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","modify_password");
            jsonObject.put("old_pwd",oldPwd);
            jsonObject.put("new_pwd",newPwd);
            jsonObject.put("new_pwd_again",newPwdAgain);
            jsonObject.put("username", MyApplication.userData.login.userName);
            // Uses the same seconds value as the base URL parameters, so the auth payload and the
            // headers carry one matching timestamp.
            jsonObject.put("r", UrlParam.getMiS(miS));
            return UrlParam.EncrySign(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int modifyPassword(String oldPwd, String newPwd, String newPwdAgain) {
        String url = MyApplication.webConfig.apiBaseNewHttps;
        // Milliseconds are divided down to whole seconds, e.g. 5432 ms becomes 5.
        long miS = TimeUtils.getCurTimeMills() / 1000;
        List<DParamValue> param =
                UrlParam.getBaseUrlInfo(MyApplication.userData.login.token,
                        "", "modify_password", miS);
        HashMap<String, String> finalParam = new HashMap();
        String auth = getModifyPasswordParams(oldPwd,newPwd,newPwdAgain,miS);
        finalParam.put("auth", auth);
        try {
            // getResultSyn blocks until the response arrives.
            DResult result = new DefaultHttp().createPostEncrypt().url(url).setExpress(UrlParam.getHashValues(param))
                    .setParam(finalParam).getResultSyn();
            // Returns -1 both for a null result and for any thrown exception, so -1 cannot be told
            // apart from a server status of -1.
            if (result == null) {
                return -1;
            }
            return result.getStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }
}
