/*
 * Requests one page of a catalog's games with a blocking GET and parses the reply into
 * DCatalogGames, so it has to run off the main thread. A null result, an unsuccessful result or
 * any exception, including a missing login or token, leads to a null return.
 */
package main.opalyer.business.recommendgame.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.recommendgame.data.DCatalogGames;

public class RecommendGameModel implements IRecommendGameModel {
    @Override
    public DCatalogGames getCatalogGames(String tid, int page) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.userData.login.token);
            params.put("action", "get_catalog_games");
            params.put("tid", tid);
            params.put("page", page + "");

            DefaultHttp http = new DefaultHttp();

            // getResultSyn waits for the response on the calling thread; the presenter runs this
            // on the io scheduler.
            DResult res = http.createGet().url(MyApplication.webConfig.apiBaseNew).setParam(params).getResultSyn();

            if (null == res) {
                return null;
            } else {
                if (res.isSuccess() == true) {

                    Gson gson = new Gson();
                    DCatalogGames data;

                    // The payload is serialized back to JSON and parsed again so Gson can turn
                    // whatever object getData returns into DCatalogGames.
                    String jsonStr = gson.toJson(res.getData());

                    data = gson.fromJson(jsonStr, DCatalogGames.class);
                    if (data != null) {
                        data.check();
                    }

                    return data;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
