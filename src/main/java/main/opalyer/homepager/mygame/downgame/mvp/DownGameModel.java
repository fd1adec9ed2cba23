/*
 * Fetches brief server data for a batch of downloaded games in one blocking GET and returns it
 * parsed, or null. The request sends the action list_games_min, the caller's gindex list and the
 * current login token to the API base URL. A successful reply's data payload is turned into a
 * TempGameDataRe and check() is run on it. A null result, a failed response or any exception all
 * end in null, so callers must handle null and should not call this on the UI thread.
 */
package main.opalyer.homepager.mygame.downgame.mvp;

import com.google.gson.Gson;

import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.homepager.mygame.downgame.data.TempGameDataRe;

public class DownGameModel implements IDownGameModel {

    @Override
    public TempGameDataRe loadLocalGameDataRe(String gindexes) {
        TempGameDataRe tempGameDataRe = null;
        OrgHasnMap map = new OrgHasnMap()
                .put("action", "list_games_min")
                .put("gindex_list", gindexes)
                .put("token", MyApplication.userData.login.token)
                ;
        try{
            DResult resultSyn = new DefaultHttp()
                    .createGet()
                    .url(MyApplication.webConfig.apiBase)
                    .setParam(map.getHashMap())
                    .getResultSyn();
            if(resultSyn == null)
                return null;

            if(resultSyn.isSuccess()){
                Gson gson = new Gson();
                // Writing getData() back to JSON and reading it again lets Gson map the untyped
                // payload onto the typed class.
                String gsonStr = gson.toJson(resultSyn.getData());
                tempGameDataRe = gson.fromJson(gsonStr,TempGameDataRe.class);
                if(tempGameDataRe != null)
                    tempGameDataRe.check();
                return tempGameDataRe;
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

}
