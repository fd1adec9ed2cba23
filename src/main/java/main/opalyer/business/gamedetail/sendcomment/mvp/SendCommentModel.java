/*
 * Does the network work for the comment screen with blocking calls, so callers run it on a
 * background thread, as the presenter does. `sendComment` posts the comment fields with base
 * params built from the login token and a timestamp in seconds. It also adds an "auth" signature
 * built from the same fields and the same timestamp. The server result becomes a
 * `SendCommentBean`. `checkAccount` sends the login token to the account check URL. On statuses -2
 * and -3 it also clears the stored token and reloads user info.
 */
package main.opalyer.business.gamedetail.sendcomment.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.business.accountcheck.AccountCheckUtils;
import main.opalyer.business.gamedetail.sendcomment.data.SendCommentBean;
import main.opalyer.rbrs.utils.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SendCommentModel implements ISendCommentModel {

    /**
     * 安全校验参数
     */
    private String getCommentInfo(int gindex, String parentCid, String content, String device_type, long mRandomValues) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "comment_post");
            obj.put("gindex", "" + gindex);
            obj.put("parent_cid", "" + parentCid);
            obj.put("content", content);
            obj.put("device_type", device_type);
            obj.put("r", UrlParam.getMiS(mRandomValues));

            String mcontent = obj.toString();
            return UrlParam.EncrySign(mcontent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public DResult checkAccount(){
        DResult result = null;
        try {
            String disLockUrl = MyApplication.webConfig.apiApart + AccountCheckUtils.CHECKURL;
            HashMap<String,String> extrain=new HashMap<>();
            extrain.put("token",MyApplication.userData.login.token);
            result=new DefaultHttp().createGet()
                    .url(disLockUrl)
                    .setParam(extrain)
                    .getResultSyn();
            if (result.getStatus() == 1) {
                OLog.e("---->",result.getMsg());
                return result;
            } else if (result.getStatus() == -2) {
                OLog.e("---->",result.getMsg());
                // On -2, and on -3 below, the stored token is cleared and reinitialised and user
                // info is fetched again. The same result reaches the caller either way, since the
                // final return also returns it.
                MyApplication.userData.login.token = "";
                MyApplication.userData.login.tokeninit();
                if(MyApplication.userData.login.getUserInfo()){
                    return result;
                }

            }else if(result.getStatus() == -3){
                OLog.e("---->",result.getMsg());
                MyApplication.userData.login.token = "";
                MyApplication.userData.login.tokeninit();
                if(MyApplication.userData.login.getUserInfo()){
                    return result;
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public SendCommentBean sendComment(int gindex, String parentCid, String content, String device_type, String monthlyCode) {
        // One seconds value is used for both the base params and the auth signature, so the two
        // carry the same timestamp.
        long mRandomValues = TimeUtils.getCurTimeMills() / 1000;    // 秒
        List<DParamValue> paramValues = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "", "comment_post", mRandomValues);
        HashMap<String, String> map = new HashMap<>();
        map.put("gindex", "" + gindex);
        map.put("parent_cid", "" + parentCid);
        map.put("content", content);
        map.put("device_type", device_type);
        // `monthlyid` is sent only when a code is given; null or empty leaves it out.
        if (!TextUtils.isEmpty(monthlyCode)){
            map.put("monthlyid",monthlyCode);
        }

        map.put("auth", getCommentInfo(gindex, parentCid, content, device_type, mRandomValues));

        try {
            DResult result = new DefaultHttp().createPostEncrypt()
                    .url(MyApplication.webConfig.apiBase)
                    .setExpress(UrlParam.getHashValues(paramValues))
                    .setParam(map)
                    .getResultSyn();

            if (result == null){
                return null;
            }

            SendCommentBean bean = null;
            // Status 22 is treated as a failure even when the result reports success. The bean
            // then carries only the status and message, which the presenter maps to the limit
            // callback.
            if (!result.isSuccess() || result.getStatus() == 22) {
                bean= new SendCommentBean();
                bean.status = result.getStatus();
                bean.msg = result.getMsg();
            } else {
                Gson gson = new Gson();
                // Turns the data back into JSON so Gson can read it as a `SendCommentBean`.
                // `check()` runs only when parsing gives a bean.
                bean = gson.fromJson(gson.toJson(result.getData()), SendCommentBean.class);
                if (null != bean) {
                    bean.check();
                }
            }

            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
