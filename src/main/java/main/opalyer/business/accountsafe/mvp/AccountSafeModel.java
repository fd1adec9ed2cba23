/*
 * Performs the blocking network calls for the account-safety screen. Each public method builds its
 * request, waits for the reply on the calling thread, and turns it into a parsed object or a
 * yes/no answer. Every failure, including a thrown exception, becomes a null result or a
 * "verification needed" answer instead of an error. The two encrypted POSTs compute one timestamp
 * in seconds and feed it both to the hashed header values and to the signed auth payload. They
 * read the shared login token, nick name and API base from MyApplication.
 */
package main.opalyer.business.accountsafe.mvp;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.accountsafe.data.AccountSafeConstant;
import main.opalyer.business.accountsafe.data.DBindStatus;
import main.opalyer.business.accountsafe.data.DUserSecurityInfo;
import main.opalyer.rbrs.utils.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSafeModel implements IAccountSafeModel {

    /**
     * Builds the signed auth payload for the security-info request from the action, the logged-in
     * nick name and a value derived from the timestamp by UrlParam.getMiS. If the JSON cannot be
     * built, an empty string is returned.
     */
    private String getInfo(Long time){
        JSONObject object=new JSONObject();
        try {
            object.put("action","get_user_security_info");
            object.put("nick_name", MyApplication.userData.login.nickName);
            object.put("r",UrlParam.getMiS(time));
            return UrlParam.EncrySign(object.toString());
        }catch (JSONException e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same shape as getInfo, but it carries the check-state action and the mobile model and no
     * nick name.
     */
    private String getInfoStatus(Long time){
        JSONObject object=new JSONObject();
        try {
            object.put("action",AccountSafeConstant.ACTION_CHECK_ACCOUNT_SAFE_STATE);
            object.put("model",AccountSafeConstant.MODEL_MOBILE);
            object.put("r",UrlParam.getMiS(time));
            return UrlParam.EncrySign(object.toString());
        }catch (JSONException e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Plain GET with the token and action as parameters. It returns null when there is no result,
     * when the server reports failure, or when anything throws.
     */
    @Override
    public DBindStatus getBindStatus() {
        try {

            HashMap<String,String> param=new HashMap<String,String>();
            param.put("token",MyApplication.userData.login.token);
            param.put("action","get_bind_status");
            DResult dResult=new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(param)
                    .getResultSyn();
            Gson gson=new Gson();
            if (dResult==null)
                return null;
            if (dResult.isSuccess()){
                // getData is round-tripped through JSON so that whatever object it holds becomes a
                // typed DBindStatus.
                DBindStatus dBindStatus=gson.fromJson(gson.toJson(dResult.getData()),DBindStatus.class);
                dBindStatus.check();
                return dBindStatus;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DUserSecurityInfo getUserSecurityInfo() {
        DUserSecurityInfo mUserSecurityInfo;
        String apiHost = MyApplication.webConfig.apiBaseNew;
        // Seconds since the epoch; the same value goes into the hashed header values and into the
        // auth payload.
        long time = TimeUtils.getCurTimeMills() / 1000;
        // These values are hashed by getHashValues and sent through setExpress, while the signed
        // body travels as the auth parameter.
        List<DParamValue> values = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token,"",
                "get_user_security_info", time);
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("auth",getInfo(time));
        try {
            DResult dResult=new DefaultHttp().createPostEncrypt()
                    .url(apiHost)
                    .setExpress(UrlParam.getHashValues(values))
                    .setParam(params)
                    .getResultSyn();
            if (dResult==null)
                return null;
            if (dResult.isSuccess()){
                Gson gson=new Gson();
                mUserSecurityInfo=gson.fromJson(gson.toJson(dResult.getData()),DUserSecurityInfo.class);
                if (mUserSecurityInfo!=null){
                    mUserSecurityInfo.check();
                }
                return mUserSecurityInfo;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns false only when status is 1 and data.rest_time is positive. For example,
     * {"status":1,"data":{"rest_time":30}} gives false. A missing or zero rest_time (optInt yields
     * 0), another status, a null reply or any exception all give true.
     */
    @Override
    public boolean onIsNeedVertify() {
        String apiHost = MyApplication.webConfig.apiBaseNew;
        long time = TimeUtils.getCurTimeMills() / 1000;
        List<DParamValue> values = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token,"",
                AccountSafeConstant.ACTION_CHECK_ACCOUNT_SAFE_STATE, time);
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("auth",getInfoStatus(time));
        try {
            // Reads the raw string rather than a DResult so that status and data can be inspected
            // directly.
            String result=new DefaultHttp().createPostEncrypt()
                    .url(apiHost)
                    .setExpress(UrlParam.getHashValues(values))
                    .setParam(params)
                    .getResultSynBeString();
            if (result==null){
                return true;
            }
            JSONObject object=new JSONObject(result);
            if (object.optInt("status")==1){
                JSONObject data= object.optJSONObject("data");
                if (data!=null){
                    int restTime=data.optInt("rest_time");
                    if (restTime>0){
                        return false;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }
}
