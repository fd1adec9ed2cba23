/*
 * Fetches a user's recently played games with one blocking GET to the configured API base. The
 * action name, uid and the logged-in user's token are sent as parameters. A successful result's
 * data is turned back into JSON and parsed into a RecentGameBean, then check is called on it. A
 * missing result, an unsuccessful one, or any exception thrown along the way all come back as
 * null, and the presenter treats null as a network failure.
 */
package main.opalyer.business.friendly.recentgame.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.friendly.recentgame.data.RecentGameBean;

public class RecentGameModel implements IRecentGameModel {


    @Override
    public RecentGameBean getRecentGameData(String uid) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "get_play_of_late_game");
            map.put("uid", uid);
            // The token comes from the global login data. If it is not set, the exception is
            // caught below and the method returns null.
            map.put("token", MyApplication.userData.login.token);
            // getResultSyn waits for the response, so this method has to run off the main thread;
            // the presenter calls it on the io scheduler.
            DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(map).getResultSyn();
            if (result != null) {
                RecentGameBean resultBean = null;
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    //转换成josn字符串再转换成对象返回
                    resultBean = gson.fromJson(gson.toJson(result.getData()), RecentGameBean.class);
                    if (resultBean != null) {
                        resultBean.check();
                    }
                }
                // This is null when the server reports failure, so a failed result and a missing
                // result look the same to the caller.
                return resultBean;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
