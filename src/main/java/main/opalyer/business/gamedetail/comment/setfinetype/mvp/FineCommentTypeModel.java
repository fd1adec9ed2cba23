/*
 * Sends one request to the comment service that sets the category of a fine comment, using the
 * login token and a request time in seconds. setFineCommType posts the fields both as plain
 * parameters and inside a signed auth string built by getFineCommTypeInfo. It blocks until the
 * reply arrives, so it must run off the main thread.
 */
package main.opalyer.business.gamedetail.comment.setfinetype.mvp;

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

public class FineCommentTypeModel implements IFineCommentTypeModel {

    /**
     * Puts the same fields as the plain parameters into JSON, adds r derived from curTime, and
     * signs the text with UrlParam.EncrySign.
     */
    private String getFineCommTypeInfo(int gindex, int cid, int status,int type,long curTime) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("action", "categorize_fine_comments");
            jsonObject.put("gindex",""+gindex);
            jsonObject.put("cid", ""+cid);
            jsonObject.put("status", ""+status);
            jsonObject.put("type", ""+type);
            jsonObject.put("r", UrlParam.getMiS(curTime));

            return UrlParam.EncrySign(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public DResult setFineCommType(int gindex, int cid, int status,int type) {
        DResult result = null;
        // Milliseconds are divided down to whole seconds, for example 5,500 becomes 5; the same
        // value feeds both the base URL info and the auth string.
        long curTime = TimeUtils.getCurTimeMills() / 1000;
        try {
            List<DParamValue> dtenList = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token,
                    "", "categorize_fine_comments", curTime);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("action", "categorize_fine_comments");
            hashMap.put("token", MyApplication.userData.login.token);
            hashMap.put("gindex",""+gindex);
            hashMap.put("cid", ""+cid);
            hashMap.put("status", ""+status);
            hashMap.put("type", ""+type);
            hashMap.put("auth", getFineCommTypeInfo(gindex, cid, status,type,curTime));

            String url = MyApplication.webConfig.apiApart + "comment/v1/comment/categorize_fine_comments";
            // getResultSyn waits on the calling thread for the response.
            result = new DefaultHttp()
                    .createPostEncrypt()
                    .url(url)
                    .setExpress(UrlParam.getHashValues(dtenList))
                    .setParam(hashMap)
                    .getResultSyn();
        } catch (Exception e) {
            // Any exception, including a null login object, leaves result null, which the
            // presenter reports as failure.
            e.printStackTrace();
        }

        return result;
    }

}
