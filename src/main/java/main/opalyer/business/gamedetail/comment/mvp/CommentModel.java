/*
 * Performs the network calls behind the game-detail comment screen: listing comments, deleting,
 * praising, blacklisting, loading fine-comment categories, and marking or unmarking a comment as
 * fine. Each public method builds a parameter map carrying the gindex and the login token from
 * MyApplication.userData. It sends the map through a new DefaultHttp with getResultSyn and returns
 * or converts the DResult. Requests go to apiBase, to apiBaseNew, or to apiApart plus a comment
 * path, all from MyApplication.webConfig. Exceptions are caught and printed, so a failure reaches
 * the caller as null, or as 0 from pullBlack.
 */
package main.opalyer.business.gamedetail.comment.mvp;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.gamedetail.comment.data.CommentBean;
import main.opalyer.business.gamedetail.comment.data.FineCommentTypeData;
import main.opalyer.rbrs.utils.TimeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state; each call creates its own DefaultHttp and, where needed, its own Gson.
 */
public class CommentModel implements ICommentModel {

    /**
     * Builds the auth value for the fine-category request. It puts the action, gindex as a string
     * and a value derived from the caller's seconds timestamp into a JSON object, then signs it
     * with UrlParam.EncrySign. It returns an empty string if a JSON put throws.
     */
    private String getFineCommentTypeInfo(int gindex, long time){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "comment_type_list");
            jsonObject.put("gindex", ""+gindex);
            jsonObject.put("r", UrlParam.getMiS(time));
            return UrlParam.EncrySign(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 删除评论
     *
     * @param gindex
     * @return
     */
    @Override
    public DResult delete(int cid, int gindex) {
        // Sends the comment_destroy action by GET to apiBaseNew and returns the raw DResult so the
        // presenter can test for status 1. If building or sending the request throws, the method
        // returns null.
        try {
            HashMap<String, String> mapValues = new HashMap<>();
            mapValues.put("action", "comment_destroy");
            mapValues.put("cid", "" + cid);
            mapValues.put("gindex", "" + gindex);
            mapValues.put("token", MyApplication.userData.login.token);
            DefaultHttp http = new DefaultHttp();
            return http.createGet().url(MyApplication.webConfig.apiBaseNew).setParam(mapValues).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 获取评论列表
     *
     * @param gindex
     * @param page
     * @param limit
     * @return
     */
    @Override
    public List<CommentBean> getCommentData(int type, int gindex, int page, int limit, int typeFine) {
        // Stays null unless the request succeeds and the whole comment array parses, so the caller
        // reads null as failure.
        List<CommentBean> data = null;
        DResult dResult = null;
        try {
            HashMap<String, String> mapValues = new HashMap<>();
            // type is the presenter's field: 0 asks for the game's full comment list and any other
            // value asks for fine comments, while typeFine is sent as the type parameter in both
            // cases.
            if (type == 0) {
                mapValues.put("action", "comments");
            } else {
                mapValues.put("action", "fine_comments_game");
            }
            mapValues.put("gindex", "" + gindex);
            mapValues.put("page", "" + page);
            mapValues.put("type", "" + typeFine);
            mapValues.put("limit", "" + limit);
            mapValues.put("token", MyApplication.userData.login.token);

            DefaultHttp http = new DefaultHttp();
            // This is the only call in the class that uses apiBase.
            dResult = http.createGet().url(MyApplication.webConfig.apiBase).setParam(mapValues).getResultSyn();
            if (dResult == null) {
                return null;
            }

            if (dResult.isSuccess()) {
                List<CommentBean> list = new ArrayList<>();
                // Serializes the data back to a JSON string with Gson and reparses it with
                // org.json so the comment array and praise_top_nu can be read by key.
                String json = new Gson().toJson(dResult.getData());
                JSONObject inputObj = new JSONObject(json);
                JSONArray jsonArray = inputObj.optJSONArray("comment");

                // optInt gives 0 when praise_top_nu is absent, so every bean then carries 0.
                int praiseTopNu = 0;
                try {
                    praiseTopNu = inputObj.optInt("praise_top_nu");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // If the comment key is missing, optJSONArray returns null, the loop throws, and
                // the outer catch leaves data null.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemOb = jsonArray.optJSONObject(i);
                    CommentBean bean = new CommentBean(itemOb);
                    // check() runs on each bean before praiseTopNu is assigned; a page-level value
                    // such as 3 is copied into every bean of the page.
                    bean.check();
                    bean.praiseTopNu = praiseTopNu;
                    list.add(bean);
                }
                data = list;

            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        return data;
    }

    @Override
    public FineCommentTypeData getFineCommentType(int gindex) {
        FineCommentTypeData fineCommentTypeData = null;
        DResult dResult = null;
        // Milliseconds divided by 1000, so 12345678 ms becomes 12345 s, computed once so the base
        // parameters and the auth signature share one timestamp.
        long time = TimeUtils.getCurTimeMills()/1000;
        try {
            // The base parameters plus gindex go into the encrypted express part, while the plain
            // map repeats action, token and gindex and adds the signed auth value.
            List<DParamValue> paramBase=UrlParam.getBaseUrlInfo(MyApplication.userData.login.token
                    , "", "comment_type_list", time);
            paramBase.add(new DParamValue("gindex", ""+gindex));

            HashMap<String, String> mapValues = new HashMap<>();
            mapValues.put("action", "comment_type_list");
            mapValues.put("token", MyApplication.userData.login.token);
            mapValues.put("gindex", "" + gindex);
            mapValues.put("auth", getFineCommentTypeInfo(gindex, time));

            String url = MyApplication.webConfig.apiApart+"comment/v1/comment/comment_type_list";
            DefaultHttp http = new DefaultHttp();
            dResult = http.createPostEncrypt().url(url).setExpress(UrlParam.getHashValues(paramBase))
                    .setParam(mapValues).getResultSyn();
            // A null dResult throws here and the catch returns null, the same outcome as a failed
            // status.
            if (dResult.isSuccess()) {
                Gson gson = new Gson();
                String json = gson.toJson(dResult.getData());
                // Gson maps the data into FineCommentTypeData, and check() runs only when that
                // produced an object.
                fineCommentTypeData = gson.fromJson(json, FineCommentTypeData.class);
                if (null != fineCommentTypeData) {
                    fineCommentTypeData.check();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return fineCommentTypeData;
    }

    /**
     *  点赞
     * @param cid
     * @param gindex
     * @return
     */
    @Override
    public DResult addPrise(int cid, int gindex, int issale) {
        // Sends cid, gindex and token by GET to the comments_praise path under apiApart and
        // returns the DResult, or null if the request throws.
        try{
            HashMap<String, String> param = new HashMap<>();
            param.put("cid", ""+cid);
            param.put("gindex", ""+gindex);
            param.put("token", MyApplication.userData.login.token);

            String url = MyApplication.webConfig.apiApart + "comment/v1/comment/comments_praise";
            DefaultHttp http = new DefaultHttp();
            return http.createGet().url(url).setParam(param).getResultSyn();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 拉黑
     * @param cid
     * @param gindex
     * @param uid
     * @param type
     * @param typeId
     * @return
     */
    @Override
    public int pullBlack(int cid, int gindex, int uid, int type, String typeId) {
        // Sends the blacklist action with the comment id as cids, the author id as target_uid, and
        // the comment type and type_id, each converted to a string.
        try{
            HashMap<String, String> param = new HashMap<>();
            param.put("action", "blacklist");
            param.put("cids", ""+cid);
            param.put("target_uid", ""+uid);
            param.put("comment_type", "" + type);
            param.put("type_id", "" + typeId);

            param.put("gindex", ""+gindex);
            param.put("token", MyApplication.userData.login.token);

            DefaultHttp http = new DefaultHttp();
            DResult dResult = http.createGet().url(MyApplication.webConfig.apiBaseNew).setParam(param).getResultSyn();
            // Returns the server status directly. A null result throws, the catch returns 0, and
            // the presenter treats 0 as failure.
            return dResult.getStatus();
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public DResult addFine(int cid, int gindex, String fineComment, boolean isAddFine) {
        long time = TimeUtils.getCurTimeMills()/1000;
        try{
            HashMap<String, String> param = new HashMap<>();
            List<DParamValue> paramValue =null;
            // Marking signs comment_great into the base parameters and adds the content text;
            // unmarking signs uncomment_great and sends no content. cid and gindex go into the
            // plain map either way.
            if(isAddFine){
                paramValue = UrlParam
                        .getBaseUrlInfo(MyApplication.userData.login.token
                                , "", "comment_great",time);
                param.put("content", fineComment);
            }else {
                paramValue = UrlParam
                        .getBaseUrlInfo(MyApplication.userData.login.token
                                , "", "uncomment_great", time);
            }
            param.put("cid", ""+ cid);
            param.put("gindex", ""+gindex);
            DefaultHttp http = new DefaultHttp();
            // Posts encrypted to apiBaseNew, with the signed base parameters as the express part.
            DResult dResult = http.createPostEncrypt().url(MyApplication.webConfig.apiBaseNew)
                    .setExpress(UrlParam.getHashValues(paramValue))
                    .setParam(param)
                    .getResultSyn();
            // Passes the DResult through unchanged; a null response and any exception both end as
            // null.
            if(null != dResult){
                return dResult;
            }else {
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
