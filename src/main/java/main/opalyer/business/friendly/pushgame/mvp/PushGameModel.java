/*
 * Runs the push-game network calls synchronously, so callers must invoke it off the main thread,
 * as the presenter does on the io scheduler. Both methods build a query map that includes the
 * logged-in token and issue a GET. Failures come back as return values rather than exceptions:
 * -999 for the favourite call and null for the list.
 */
package main.opalyer.business.friendly.pushgame.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.friendly.pushgame.data.PushGameBean;

public class PushGameModel implements IPushGameModel {
    @Override
    public int getFavStatus(boolean isFav, String gindex) {

        try {
            HashMap<String, String> mHashMap = new HashMap<>();
            mHashMap.put("action", "fav_game");
            if (isFav) {
                mHashMap.put("fav_type", "1");
            } else {
                mHashMap.put("fav_type", "0");
            }
            mHashMap.put("gindex", gindex + "");
            mHashMap.put("platform", "2");
            mHashMap.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBase).setParam(mHashMap).getResultSyn();
            // -999 is the failure value the presenter checks for; any other value, including the
            // server's own error statuses, is passed through as the status.
            if (null == dResult) {
                return -999;
            } else {
                return dResult.getStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -999;
    }


    @Override
    public PushGameBean getPushGamesData(int page, String uid) {
        PushGameBean mPushGameBean = null;
        try {
            HashMap<String, String> mHashMap = new HashMap<>();
            mHashMap.put("action", "get_user_make_gamelist");
            mHashMap.put("page", page + "");
            mHashMap.put("uid", uid);
            mHashMap.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(mHashMap).getResultSyn();
            if (dResult.isSuccess()) {
                Gson gson = new Gson();
                // The data arrives as a generic object, so it is serialized back to JSON and
                // parsed again to get a typed PushGameBean.
                mPushGameBean = gson.fromJson(gson.toJson(dResult.getData()), PushGameBean.class);
                if (mPushGameBean != null) {
                    mPushGameBean.check();
                }
            }
        } catch (Exception e) {
            // Any thrown exception, including one caused by a null result from the request, leaves
            // the bean null, and the presenter reports that as a network error.
            e.printStackTrace();
        }
        return mPushGameBean;
    }
}
