/*
 * Makes blocking API calls for the comment menu: fetching the current user's flower counts for a
 * game and posting a comment. Both use MyApplication's API base and login token and return null
 * when the request throws, so callers must run them off the main thread. Posting builds two signed
 * pieces from one timestamp in seconds. The first is a hash list passed as the request's express
 * value. The second is an encrypted auth string that repeats the post fields.
 */
package engine.game.popLayout.comment.mvp;

import com.google.gson.Gson;

import engine.game.popLayout.comment.fragment.data.DMyFlower;
import engine.game.popLayout.comment.fragment.data.PopCommConstant;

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

public class MenuCommModel implements IMenuCommModel {
    // Builds the signed "auth" value sent along with a comment post
    private String getCommentInfo(int gindex,String parent_cid,String content,String device_type,long time){
        // The fields mirror the plain post parameters so the signed copy matches them. A
        // JSONException yields an empty auth string instead of stopping the post.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","comment_post");
            jsonObject.put("gindex",gindex+"");
            jsonObject.put("parent_cid",parent_cid + "");
            jsonObject.put("content",content);
            jsonObject.put("device_type",device_type);
            jsonObject.put("r", UrlParam.getMiS(time));
            return UrlParam.EncrySign(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public DMyFlower getMyFlower(int gindex) {
        HashMap<String,String> map = new HashMap<>();
        map.put("action", PopCommConstant.ACTION_GAME_FLOWER_BY_ME);
        map.put(PopCommConstant.KEY_GINDEX,gindex + "");
        map.put("token", MyApplication.userData.login.token);
        DResult dResult = null;
        try {
            dResult = new DefaultHttp()
                    .createGet()
                    .url(MyApplication.webConfig.apiBase)
                    .setParam(map)
                    .getResultSyn();
            // A null result and an unsuccessful response both yield null, which the presenter
            // reports through onGetMyFlowerFail.
            if(dResult == null){
                return null;
            }
            if(dResult.isSuccess()){
                Gson gson = new Gson();
                // The data field is turned back into JSON and parsed again so Gson maps its keys
                // onto DMyFlower's annotated fields.
                String dataStr = gson.toJson(dResult.getData());
                DMyFlower dMyFlower = gson.fromJson(dataStr, DMyFlower.class);
                if(dMyFlower != null){
                    dMyFlower.check();
                }
                return dMyFlower;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DResult sendComment(int gindex, String parentCid, String content, String deviceType) {
        // The time is in seconds, not milliseconds. This single reading feeds both the hash list
        // and the auth string, so both stay consistent.
        long time = TimeUtils.getCurTimeMills() / 1000;

        List<DParamValue> listForHash = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "",
                "comment_post", time);

        HashMap<String, String> param = new HashMap<>();
        param.put("gindex", gindex + "");
        // Concatenating with an empty string turns a null parentCid into the text "null", here and
        // in the auth copy.
        param.put("parent_cid", parentCid + "");
        param.put("content", content);
        param.put("device_type", deviceType);
        String info = getCommentInfo(gindex, parentCid, content, deviceType, time);
        param.put("auth", info);
        DResult dResult = null;
        try {
            dResult = new DefaultHttp().createPostEncrypt()
                    .url(MyApplication.webConfig.apiBase)
                    .setExpress(UrlParam.getHashValues(listForHash))
                    .setParam(param).getResultSyn();
            return dResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
