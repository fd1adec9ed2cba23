/*
 * Builds and sends synchronous GET requests to the apiBaseNew endpoint for the follow feature and
 * turns the replies into data objects. Each method puts the login token and an action name into a
 * parameter map, adds its own keys, and blocks on getResultSyn. The two follow actions return the
 * DResult itself, while the three list queries re-encode result.getData() with Gson and parse it
 * into their list class. An exception thrown inside the try block is printed and turned into null,
 * which the presenter shows as a network error.
 */
package main.opalyer.business.myconcern.frienddynamic.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.myconcern.frienddynamic.data.DCosplayList;
import main.opalyer.business.myconcern.frienddynamic.data.DFeedBestList;
import main.opalyer.business.myconcern.frienddynamic.data.DFeedViewList;
import main.opalyer.business.myconcern.frienddynamic.data.MyFollowConstant;

/**
 * @packname main.opalyer.business.myconcern.frienddynamic.mvp
 * 我的好友mvp-model层实现
 */
public class MyFollowModel implements IMyFollowModel {

    @Override
    public DResult creatFollow(String uid) {
        // Query parameters: token from the current login, action to select the server operation,
        // target_uid for the user to follow, and platform as a fixed string.
        HashMap<String, String> para = new HashMap<>();
        para.put("token", MyApplication.userData.login.token);
        para.put("action", MyFollowConstant.ACTION_CREATE_FOLLOW);
        para.put(MyFollowConstant.KEY_TARGET_UID, uid);
        para.put("platform", "2");

        try {
            // Runs synchronously on the calling thread. The presenter calls this from the io
            // scheduler.
            // Returned as is, so the presenter judges success through isSuccess().
            return new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew)
                    .setParam(para).getResultSyn();
        } catch (Exception e) {
            // A failed request yields null instead of throwing, so the presenter's null check
            // reports it as a network error.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public DResult deleteFollow(String uid) {
        // Same parameters as creatFollow apart from the action value, which is the only thing that
        // tells follow and unfollow apart.
        HashMap<String, String> para = new HashMap<>();
        para.put("token", MyApplication.userData.login.token);
        para.put("action", MyFollowConstant.ACTION_DELETE_FOLLOW);
        para.put(MyFollowConstant.KEY_TARGET_UID, uid);
        para.put("platform", "2");

        try {
            return new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew)
                    .setParam(para).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public DCosplayList getEditorInfo(String is_show, String version) {
        // Unlike the follow calls, no platform parameter is sent; is_show and version are passed
        // through unchanged.
        HashMap<String, String> para = new HashMap<String, String>();
        para.put("token", MyApplication.userData.login.token);
        para.put("action", MyFollowConstant.ACTION_FEED_COSPLAY_LIST);
        para.put(MyFollowConstant.KEY_IS_SHOW, is_show);
        para.put(MyFollowConstant.KEY_VERSION, version);

        try {
            DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew)
                    .setParam(para).getResultSyn();

            // A missing result maps to null, which the presenter shows as a network error.
            if (result == null) {
                return null;
            }

            // The payload is re-encoded to JSON and decoded as DCosplayList so its keys bind to
            // the annotated fields; for example {"cosplay_list":[{"uid":"7"}]} yields one
            // EditorInfo with uid "7".
            if (result.isSuccess()) {
                DCosplayList data = null;
                Gson gson = new Gson();
                String json = gson.toJson(result.getData());
                data = gson.fromJson(json, DCosplayList.class);
                // fromJson returns null for a JSON null payload, so check runs only on a parsed
                // object.
                if (data != null) {
                    data.check();
                }
                return data;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when isSuccess is false or an exception was caught; to the caller both look the
        // same as a missing result.
        return null;
    }

    @Override
    public DFeedViewList getFollowInfo(String editor, String need_cosplay) {
        // editor and need_cosplay are forwarded under their keys, and nothing here checks their
        // values.
        HashMap<String, String> para = new HashMap<String, String>();
        para.put("token", MyApplication.userData.login.token);
        para.put("action", MyFollowConstant.ACTION_FEED_VIEW_LIST);
        para.put(MyFollowConstant.KEY_EDITOR, editor);
        para.put(MyFollowConstant.KEY_NEED_COSPLAY, need_cosplay);

        try {
            DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew)
                    .setParam(para).getResultSyn();

            if (result == null) {
                return null;
            }

            // Same JSON round trip as getEditorInfo, here binding view_list to FollowInfo entries.
            if (result.isSuccess()) {
                DFeedViewList data = null;
                Gson gson = new Gson();
                String json = gson.toJson(result.getData());
                data = gson.fromJson(json, DFeedViewList.class);
                if (data != null) {
                    data.check();
                }
                return data;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed status, a caught exception and a missing result all reach the caller as null.
        return null;
    }

    @Override
    public DFeedBestList getRecUser() {
        // Only token and action are sent, since the recommendation list takes no other parameters.
        HashMap<String, String> para = new HashMap<String, String>();
        para.put("token", MyApplication.userData.login.token);
        para.put("action", MyFollowConstant.ACTION_FEED_BEST_LIST);

        try {
            DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew)
                    .setParam(para).getResultSyn();

            if (result == null) {
                return null;
            }

            // Parses best_list into RecUser entries the same way; check runs only on a non-null
            // object.
            if (result.isSuccess()) {
                DFeedBestList data = null;
                Gson gson = new Gson();
                String json = gson.toJson(result.getData());
                data = gson.fromJson(json, DFeedBestList.class);
                if (data != null) {
                    data.check();
                }
                return data;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
