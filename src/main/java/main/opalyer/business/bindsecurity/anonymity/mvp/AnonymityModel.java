/*
 * Builds and sends the three signed, encrypted POST requests of the phone-binding flow: requesting
 * a verification code, checking whether a number is bound to another account, and binding the
 * phone with a password. Each method takes the current time in seconds, builds base URL parameters
 * from the login token and the action name, and puts a JSON payload signed by UrlParam.EncrySign
 * into an "auth" field. getResultSyn makes the calls synchronous, so they must run off the main
 * thread, as the presenter does. Any exception is printed and turns into a null result.
 */
package main.opalyer.business.bindsecurity.anonymity.mvp;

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

public class AnonymityModel implements IAnonymityModel {

    @Override
    public DResult getCode(String verAddr, String model, String used, String verStr) {
        String url = MyApplication.webConfig.apiBaseNew;
        // Seconds, not milliseconds. The same value feeds the URL parameters and the payload's "r"
        // field.
        long time = TimeUtils.getCurTimeMills() / 1000;
        List<DParamValue> paramValues = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "",
                "user_get_indentity", time);
        HashMap<String, String> hashMap = new HashMap<>();
        // ver_str is empty or comes from the data of the bound-check result, as passed on by the
        // presenter.
        hashMap.put("auth", getParamCode(verAddr, model, used, verStr, time));
        DResult dResult = null;
        try {
            dResult = new DefaultHttp().createPostEncrypt()
                    .url(url).setExpress(UrlParam.getHashValues(paramValues)).setParam(hashMap).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dResult;
    }

    private String getParamCode(String verAddr, String model, String used, String verStr, Long time) {
        JSONObject info = new JSONObject();
        try {
            info.put("action", "user_get_indentity");
            info.put("ver_addr", verAddr);
            info.put("model", model);
            info.put("used", used);
            info.put("ver_str", verStr);
            info.put("r", UrlParam.getMiS(time));
            return UrlParam.EncrySign(info.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException leaves an empty auth value, and the request is still sent.
        return "";
    }

    @Override
    public DResult getIsBandOtherID(String verAddr) {
        String url = MyApplication.webConfig.apiBaseNew;
        // Uses System.currentTimeMillis instead of TimeUtils, still divided by 1000 into seconds.
        long time = System.currentTimeMillis() / 1000;
        List<DParamValue> paramValues = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "",
                "check_mobile_if_bound", time);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("auth", getIsBandOtherIDParamVertify(verAddr, time));
        try {
            return new DefaultHttp().createPostEncrypt()
                    .url(url).setExpress(UrlParam.getHashValues(paramValues)).setParam(hashMap).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DResult onUserBindMobile(String sendAddr, String code, String password, String rePassword, String verStr) {
        String url = MyApplication.webConfig.apiBaseNew;
        long time = TimeUtils.getCurTimeMills() / 1000;
        // The action name given to getBaseUrlInfo matches the payload's action field, as in the
        // other two requests.
        List<DParamValue> paramValues = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "",
                "user_bind_mobile", time);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("auth", getParamBindPhone(sendAddr, code, password, rePassword, verStr, time));
        DResult dResult = null;
        try {
            dResult = new DefaultHttp().createPostEncrypt()
                    .url(url).setExpress(UrlParam.getHashValues(paramValues)).setParam(hashMap).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dResult;
    }

    private String getIsBandOtherIDParamVertify(String mobile, long time) {
        JSONObject info = new JSONObject();
        try {
            info.put("action", "check_mobile_if_bound");
            info.put("mobile", mobile);
            // Unlike the other payloads, this one also carries the login token inside the signed
            // JSON.
            info.put("token", MyApplication.userData.login.token);
            info.put("r", UrlParam.getMiS(time));
            return UrlParam.EncrySign(info.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private String getParamBindPhone(String sendAddr, String code, String password, String rePassowrd, String verStr, Long time) {
        JSONObject info = new JSONObject();
        try {
            info.put("action", "user_bind_mobile");
            info.put("send_addr", sendAddr);
            info.put("password", password);
            info.put("code", code);
            info.put("re_password", rePassowrd);
            info.put("ver_str", verStr);
            info.put("r", UrlParam.getMiS(time));
            return UrlParam.EncrySign(info.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
