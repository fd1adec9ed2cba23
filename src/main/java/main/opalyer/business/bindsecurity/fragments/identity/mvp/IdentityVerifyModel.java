/*
 * Builds and sends the identity-verification requests synchronously. Each public method takes the
 * current time in seconds as r and builds the base URL parameters from the login token and the
 * action name. It then packs the action-specific fields plus r into a JSON object, which
 * UrlParam.EncrySign signs and which is sent as the auth parameter of an encrypted POST to
 * apiBaseNew. The same r feeds both the base parameters and the auth JSON. The calls block their
 * thread, so the presenter runs them on an IO scheduler.
 */
package main.opalyer.business.bindsecurity.fragments.identity.mvp;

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

public class IdentityVerifyModel implements IIdentityVerifyModel {

    /**
     * Auth payload for check_password; the uid argument is sent under the key username. If
     * building or signing throws, the empty string is returned.
     */
    private String getCheckPasswordCode(String uid, String pwd, Long r) {
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("action", "check_password");
            mJson.put("username", uid);
            mJson.put("password", pwd);
            mJson.put("r", UrlParam.getMiS(r));
            return UrlParam.EncrySign(mJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取验证码
     */
    private String getIdCodeParams(String ver_addr, String model, String used, long r) {
        // Auth payload for user_get_indentity; the fragment passes mobile or email as model and
        // ver_binding as used.
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("action", "user_get_indentity");
            mJson.put("model", model);
            mJson.put("ver_addr", ver_addr);
            mJson.put("used", used);
            mJson.put("r", UrlParam.getMiS(r));
            return UrlParam.EncrySign(mJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 发送验证码验证
     */
    private String getParamVertifyOther(String model, String ver_addr, String code, String ver_uid, String u_issue, String u_answer, String used, Long r) {
        // Auth payload for user_confrim_indentity; issue and answer are sent as given, and the
        // fragment always passes them empty.
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("action", "user_confrim_indentity");
            mJson.put("ver_addr", ver_addr);
            mJson.put("model", model);
            mJson.put("code", code);
            mJson.put("ver_uid", ver_uid);
            mJson.put("issue", u_issue);
            mJson.put("answer", u_answer);
            mJson.put("used", used);
            mJson.put("r", UrlParam.getMiS(r));
            return UrlParam.EncrySign(mJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public DResult getuserIndentity(String ver_addr, String model, String used) {
        String url = MyApplication.webConfig.apiBaseNew;
        // r is whole seconds from the millisecond clock, so 12345678 ms gives 12345.
        long r = TimeUtils.getCurTimeMills() / 1000;
        List<DParamValue> mList = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "", "user_get_indentity", r);
        HashMap<String, String> params = new HashMap<>();
        params.put("auth", getIdCodeParams(ver_addr, model, used, r));

        DResult mDResult = null;
        try {
            // Any exception during the request is printed and null is returned; the presenter
            // reports null as a network error.
            mDResult = new DefaultHttp().createPostEncrypt().url(url).setExpress(UrlParam.getHashValues(mList)).setParam(params).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDResult;
    }

    @Override
    public DResult vertifyOther(String model, String ver_addr, String code, String ver_uid, String u_issue, String u_answer, String used) {
        String url = MyApplication.webConfig.apiBaseNew;
        long r = TimeUtils.getCurTimeMills() / 1000;
        // Same request flow as getuserIndentity, with the action user_confrim_indentity.
        List<DParamValue> mList = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "", "user_confrim_indentity", r);
        HashMap<String, String> params = new HashMap<>();
        params.put("auth", getParamVertifyOther(model, ver_addr, code, ver_uid, u_issue, u_answer, used, r));
        DResult mDResult = null;
        try {
            mDResult = new DefaultHttp().createPostEncrypt().url(url).setExpress(UrlParam.getHashValues(mList)).setParam(params).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDResult;
    }

    @Override
    public DResult vertifyPassword(String pwd, String uid) {
        String url = MyApplication.webConfig.apiBaseNew;
        long r = TimeUtils.getCurTimeMills() / 1000;
        // The password check uses the same token-based base parameters, with the action
        // check_password.
        List<DParamValue> mList = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "", "check_password", r);
        HashMap<String, String> params = new HashMap<>();
        params.put("auth", getCheckPasswordCode(uid, pwd, r));
        DResult mDResult = null;
        try {
            mDResult = new DefaultHttp().createPostEncrypt().url(url).setExpress(UrlParam.getHashValues(mList)).setParam(params).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDResult;
    }
}
