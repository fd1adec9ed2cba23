/*
 * Makes a blocking GET for one page of a game's comments and turns the JSON response into
 * CommentBean objects. It must run off the main thread, which PopCommPresenter ensures by calling
 * it on the io scheduler. A null return means failure, while an empty list means the server
 * succeeded with no comments.
 */
package engine.game.popLayout.comment.fragment.mvp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import engine.game.popLayout.comment.fragment.data.PopCommConstant;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.gamedetail.comment.data.CommentBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class PopCommModel implements IPopCommModel{
    @Override
    public List<CommentBean> getCommentData(int type,int gindex, int page, int limit) {
        List<CommentBean> commentBeanList = null;
        try {
            HashMap<String,String> map = new HashMap<>();
            // COMMON_COMM selects plain comments; any other type, including FINE_COMM, selects the
            // fine-comment action.
            if(type == PopCommConstant.COMMON_COMM){
                map.put("action",PopCommConstant.ACTION_COMMENTS);
            }else {
                map.put("action",PopCommConstant.ACTION_FINE_COMMENTS);
            }
            map.put(PopCommConstant.KEY_GINDEX,gindex + "");
            map.put(PopCommConstant.KEY_PAGE,page + "");
            map.put(PopCommConstant.KEY_LIMIT,limit + "");
            map.put("token", MyApplication.userData.login.token);
            String result = new DefaultHttp()
                    .createGet()
                    .url(MyApplication.webConfig.apiBase)
                    .setParam(map)
                    .getResultSynBeString();
            JSONObject rootObj = new JSONObject(result);
            // Any status other than 1 leaves the list null, so the caller treats a rejected
            // request the same as a network failure.
            if(rootObj.optInt("status") == 1){
                commentBeanList = new ArrayList<>();
                // If data or its comment array is absent, the next call on it throws, the catch
                // clears the list, and the method returns null rather than a partial list.
                JSONObject dataObj = rootObj.optJSONObject("data");
                JSONArray dataArr = dataObj.optJSONArray("comment");
                for (int i = 0; i < dataArr.length(); i++) {
                    JSONObject commentObj = dataArr.optJSONObject(i);
                    CommentBean commentBean = new CommentBean(commentObj);
                    commentBeanList.add(commentBean);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            commentBeanList = null;
        }
        return commentBeanList;
    }
}
