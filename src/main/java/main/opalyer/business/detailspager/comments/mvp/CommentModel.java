/*
 * Runs blocking network calls for the comment screen. Each call builds a parameter map, usually
 * carrying the logged-in user's token and an action name, and returns the parsed result or a
 * fallback. Requests go to the apiBase, apiBaseNew or apiApart endpoints from
 * MyApplication.webConfig. Some are plain GETs; others are encrypted POSTs whose express part
 * hashes UrlParam base info made from an action name and the current time in seconds. Every method
 * catches exceptions and returns null, or 0 in pullBlack, so callers treat those values as
 * failure. The calls block the calling thread, and CommentPresenter runs them on the io scheduler.
 */
package main.opalyer.business.detailspager.comments.mvp;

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

public class CommentModel implements ICommentModel {

    @Override
    public DResult addFine(int cid, int gindex, String content, boolean isAddFine) {
        // Milliseconds divided by 1000 give seconds. This value feeds the base info hashed into
        // the express part.
        long currTime = TimeUtils.getCurTimeMills() / 1000;
        try {
            List<DParamValue> paramValues = null;
            HashMap<String, String> hashMap = new HashMap<>();
            // Adding sends the comment_great action with the content; removing sends
            // uncomment_great without any content.
            if (isAddFine) {
                paramValues = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "",
                        "comment_great", currTime);
                hashMap.put("content", content);
            } else {
                paramValues = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "",
                        "uncomment_great", currTime);
            }
            // Both actions send cid and gindex as decimal strings.
            hashMap.put("cid", cid + "");
            hashMap.put("gindex", gindex + "");

            // This encrypted POST goes to apiBaseNew; its express part is the hash of the base
            // info chosen above.
            DResult dResult = new DefaultHttp().createPostEncrypt().url(MyApplication.webConfig.apiBaseNew)
                    .setExpress(UrlParam.getHashValues(paramValues)).setParam(hashMap).getResultSyn();
            // A failed status comes back unchanged, and CommentPresenter decides success with
            // isSuccess.
            if (dResult != null) {
                return dResult;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DResult addPrise(int cid, int gindex, int method) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("cid", cid + "");
            hashMap.put("gindex", gindex + "");
            hashMap.put("token", MyApplication.userData.login.token);
            // Praise uses a fixed path on apiApart instead of an action parameter on apiBaseNew.
            String url = MyApplication.webConfig.apiApart + "comment/v1/comment/comments_praise";
            return new DefaultHttp()
                    .createGet()
                    .url(url)
                    .setParam(hashMap)
                    .getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }

    @Override
    public DResult delete(int cid, int gindex) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            // Deletion is a plain GET with action comment_destroy; the caller checks the returned
            // status.
            hashMap.put("action", "comment_destroy");
            hashMap.put("cid", cid + "");
            hashMap.put("gindex", gindex + "");
            hashMap.put("token", MyApplication.userData.login.token);
            return new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew)
                    .setParam(hashMap).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<CommentBean> getCommentData(int type,int gindex, int page, int limit, int chooseFineType) {
        // On a parse error null is returned, as for a failed request
        List<CommentBean> commentBeen = null;
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            // type 0 sends action comments, and any other value sends fine_comments_game.
            if (type == 0){
                hashMap.put("action", "comments");
            } else {
                hashMap.put("action", "fine_comments_game");
            }
            hashMap.put("gindex", gindex + "");
            hashMap.put("page", page + "");
            // chooseFineType goes out under the server key type, separate from the type argument
            // that picked the action.
            hashMap.put("type", chooseFineType + "");
            hashMap.put("limit", limit + "");
            hashMap.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBase)
                    .setParam(hashMap).getResultSyn();
            if (dResult != null) {
                if (dResult.isSuccess()) {
                    commentBeen = new ArrayList<>();
                    Gson gson = new Gson();
                    // getData is turned back into JSON text through Gson so that org.json can read
                    // its fields.
                    JSONObject valueObject = new JSONObject(gson.toJson(dResult.getData()));
                    JSONArray jsonArray = valueObject.optJSONArray("comment");
                    // praise_top_nu falls back to 0 when absent, and the single value is copied
                    // onto every comment of the page.
                    int praiseTopNu = 0;
                    try {
                        praiseTopNu = valueObject.optInt("praise_top_nu");
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // A missing "comment" array throws here, and null is returned.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // optJSONObject returns null for an element that is not an object, and
                        // that null is passed to the CommentBean constructor.
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        CommentBean commentBean = new CommentBean(jsonObject);
                        commentBean.check();
                        commentBean.praiseTopNu = praiseTopNu;
                        commentBeen.add(commentBean);
                    }

                    return commentBeen;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, even partway through the loop, throws away the partial list and returns
            // null.
            commentBeen = null;
        }

        return commentBeen;
    }

    @Override
    public FineCommentTypeData getFineCommentType(int gindex) {
        FineCommentTypeData fineCommentTypeData = null;
        long currTime = TimeUtils.getCurTimeMills() / 1000;
        try {
            // gindex is added to the base info before hashing, so the express hash covers it.
            List<DParamValue> paramValues = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "",
                    "comment_type_list", currTime);
            paramValues.add(new DParamValue("gindex", gindex + ""));
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("action", "comment_type_list");
            hashMap.put("token", MyApplication.userData.login.token);
            hashMap.put("gindex", gindex + "");
            // auth holds the signed JSON built with the same currTime as the express part.
            hashMap.put("auth", getFineCommentTypeInfo(gindex, currTime));
            String url = MyApplication.webConfig.apiApart + "comment/v1/comment/comment_type_list";
            DResult dResult = new DefaultHttp().createPostEncrypt()
                    .url(url).
                             setExpress(UrlParam.getHashValues(paramValues)).
                             setParam(hashMap).
                             getResultSyn();
            // A null result throws here; the catch then returns null.
            if (dResult.isSuccess()) {
                Gson gson = new Gson();
                // The data is parsed with Gson, and check runs only on a non-null result.
                fineCommentTypeData = gson.fromJson(gson.toJson(dResult.getData()), FineCommentTypeData.class);
                if (fineCommentTypeData != null) {
                    fineCommentTypeData.check();
                }
            } else {
                fineCommentTypeData = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fineCommentTypeData;
    }

    @Override
    public int pullBlack(int cid, int gindex, int uid, int isFine, String typeId) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("action", "blacklist");
            hashMap.put("cids", cid + "");
            hashMap.put("target_uid", uid + "");
            hashMap.put("comment_type", isFine + "");
            // A null typeId turns into the text "null" through string concatenation.
            hashMap.put("type_id", typeId + "");
            hashMap.put("gindex", gindex + "");
            hashMap.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew)
                    .setParam(hashMap).getResultSyn();
            return dResult.getStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Signs a JSON object made of action, gindex and r, where r comes from
     * UrlParam.getMiS(currTime). If building the JSON fails, it returns an empty string instead.
     */
    private String getFineCommentTypeInfo(int gindex, long currTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "comment_type_list");
            jsonObject.put("gindex", gindex + "");
            jsonObject.put("r", UrlParam.getMiS(currTime));
            return UrlParam.EncrySign(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
