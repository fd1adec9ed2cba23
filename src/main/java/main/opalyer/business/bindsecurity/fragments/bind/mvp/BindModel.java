/*
 * Issues the bind-security network calls and returns their raw results. getCode, getIsBandOtherID
 * and vertify share one pattern. A timestamp in seconds feeds the hashed base URL parameters
 * (token, action name, time). The same timestamp feeds an encrypted, signed JSON body, built by
 * the matching private helper and sent as the "auth" POST field. getQuestionList instead sends a
 * plain GET with token and action. Every call blocks until the reply arrives, so the presenter
 * runs them on an IO thread; each returns null when the request throws.
 */
package main.opalyer.business.bindsecurity.fragments.bind.mvp;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.bindsecurity.fragments.bind.data.DQuestionList;
import main.opalyer.rbrs.utils.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * D:绑定安全
 * M:绑定安全
 * P:绑定安全
 */

public class BindModel implements IBindModel {
    @Override
    public DResult getCode(String ver_addr, String model, String used, String ver_str) {
        String url = MyApplication.webConfig.apiBaseNew;
        // Seconds since the epoch; this one value goes into both the URL parameters and the signed
        // body, so both describe the same request time.
        long time = TimeUtils.getCurTimeMills() / 1000;
        // Uses the same action name that getIdCodeParams writes into the auth JSON.
        List<DParamValue> paramValues = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "", "user_get_indentity", time);
        HashMap<String, String> map = new HashMap<>();
        map.put("auth", getIdCodeParams(ver_addr, model, used, ver_str, time));
        DResult result = null;
        try {
            // Encrypted POST: the hashed base parameters go in through setExpress and the signed
            // JSON through the auth field; getResultSyn waits for the reply.
            result = new DefaultHttp().createPostEncrypt().url(url).setExpress(UrlParam.getHashValues(paramValues)).setParam(map).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the call threw; the presenter treats that as failure and calls onGetCodeFail.
        return result;
    }

    /**
     * Asks whether the number in ver_addr is already bound to another ID; the presenter reads
     * status 1 and -212 from the reply.
     */
    @Override
    public DResult getIsBandOtherID(String ver_addr) {
        String url = MyApplication.webConfig.apiBaseNew;
        long time = System.currentTimeMillis() / 1000;
        List<DParamValue> paramValues = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "", "check_mobile_if_bound", time);
        HashMap<String, String> map = new HashMap<>();
        map.put("auth", getIsBandOtherIDParamVertify(ver_addr, time));
        DResult result = null;
        try {
            result = new DefaultHttp().createPostEncrypt().url(url).setExpress(UrlParam.getHashValues(paramValues)).setParam(map).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fetches the security questions with an unsigned GET and maps the reply's data into
     * DQuestionList.
     */
    @Override
    public DQuestionList getQuestionList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token",MyApplication.userData.login.token);
        map.put("action", "account_security_question");
        DResult dResult = null;
        try {
            dResult = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(map).getResultSyn();

            // Returns null for no response, for a non-success reply (falls through to the final
            // return) and for any exception.
            if(dResult==null){
                return null;
            }
            if(dResult.isSuccess()){
                Gson gson=new Gson();
                // The data arrives as a generic object, so it is serialized back to JSON and
                // parsed as DQuestionList.
                DQuestionList questionList=gson.fromJson(gson.toJson(dResult.getData()),DQuestionList.class);
                if(questionList!=null){
                    // check() runs only on a non-null list, before it is returned.
                    questionList.check();
                }
                return questionList;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  null;

    }

    /**
     * Submits the received code to complete the binding; handler_type and ver_str go into the
     * signed body unchanged.
     */
    @Override
    public DResult vertify(String send_addr, String code, String model, int handler_type, String ver_str) {
        String url = MyApplication.webConfig.apiBaseNew;
        long time = TimeUtils.getCurTimeMills() / 1000;
        List<DParamValue> paramValues = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "", "bind_account_security", time);
        HashMap<String, String> map = new HashMap<>();
        map.put("auth", getParamVertify(send_addr, code, model, handler_type, ver_str, time));
        DResult result = null;
        try {
            result = new DefaultHttp().createPostEncrypt().url(url).setExpress(UrlParam.getHashValues(paramValues)).setParam(map).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Builds the auth value for user_get_indentity; r is derived from the same request time
     * through UrlParam.getMiS.
     */
    private String getIdCodeParams(String ver_addr, String model, String used, String ver_str, long time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "user_get_indentity");
            jsonObject.put("model", model);
            jsonObject.put("ver_addr", ver_addr);
            jsonObject.put("used", used);
            jsonObject.put("ver_str", ver_str);
            jsonObject.put("r", UrlParam.getMiS(time));
            return UrlParam.EncrySign(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty string when building or signing the JSON throws; the request is still sent with
        // it.
        return "";
    }

    private String getIsBandOtherIDParamVertify(String mobile, long time) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "check_mobile_if_bound");
            object.put("mobile", mobile);
            // Unlike the other two auth bodies, this one also carries the login token inside the
            // JSON.
            object.put("token", MyApplication.userData.login.token);
            object.put("r", UrlParam.getMiS(time));
            return UrlParam.EncrySign(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds the auth body for bind_account_security, including the code the user entered and
     * handler_type.
     */
    private String getParamVertify(String send_addr, String code, String model, int handler_type, String ver_str, Long time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "bind_account_security");
            jsonObject.put("code", code);
            jsonObject.put("send_addr", send_addr);
            jsonObject.put("model", model);
            jsonObject.put("handler_type", handler_type);
            jsonObject.put("ver_str", ver_str);
            jsonObject.put("r", UrlParam.getMiS(time));
            return UrlParam.EncrySign(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

}
