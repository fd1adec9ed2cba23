/*
 * Asks the API for short game records for a JSON list of gindexes, sending a GET to the API base
 * with the "list_games_min" action and the user's login token. The response data is turned into a
 * TempGameDataRe and checked. It returns null when there is no result, when the result is not a
 * success, or when any exception is thrown.
 */
package main.opalyer.business.downningQueue.mvp;

import com.google.gson.Gson;

import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.homepager.mygame.downgame.data.TempGameDataRe;
import main.opalyer.homepager.mygame.downgame.mvp.IDownGameModel;

public class DownningQueueModel implements IDownGameModel {
    @Override
    public TempGameDataRe loadLocalGameDataRe(String gindexes) {
        OrgHasnMap hasMap = new OrgHasnMap().put("action", "list_games_min")
                .put("gindex_list", gindexes)
                .put("token", MyApplication.userData.login.token);
        try {
            DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBase)
                    .setParam(hasMap.getHashMap()).getResultSyn();
            if (result == null)
                return null;

            if (result.isSuccess()) {
                Gson gson = new Gson();
                // The data is serialized back to JSON and parsed again, which turns whatever
                // generic object getData returns into the typed class.
                TempGameDataRe gameDataRes = gson.fromJson(gson.toJson(result.getData()), TempGameDataRe.class);
                if (gameDataRes != null)
                    gameDataRes.check();
                return gameDataRes;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
