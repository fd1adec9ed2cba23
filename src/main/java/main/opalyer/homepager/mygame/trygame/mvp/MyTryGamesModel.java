/*
 * Fetches the try-game list with a blocking GET that carries the login token. It turns the
 * result's data into TryGameData, runs its check(), and returns it, or null on failure.
 */
package main.opalyer.homepager.mygame.trygame.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.homepager.mygame.trygame.data.TryGameData;

public class MyTryGamesModel implements IMyTryGamesModel {

    public MyTryGamesModel() {
    }

    @Override
    public TryGameData getTryGameData() {
        String url = MyApplication.webConfig.apiApart + "friend/v2/friend/user_curpon_list";
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            // If there is no login or token object, the resulting exception is caught below and
            // the method returns null.
            hashMap.put("token", MyApplication.userData.login.token);
            // getResultSyn blocks until the response arrives, so this must run off the main
            // thread. loadGame runs it on Schedulers.io.
            DResult dResult = new DefaultHttp().createGet().url(url).setParam(hashMap).getResultSyn();
            if (dResult.isSuccess()) {
                Gson gson = new Gson();
                // The data object is written back to JSON and parsed again, so Gson can map
                // whatever structure getData holds onto TryGameData's annotated fields.
                TryGameData tryGameData = gson.fromJson(gson.toJson(dResult.getData()), TryGameData.class);
                tryGameData.check();
                return tryGameData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached both when the result is not a success and after any exception, so callers cannot
        // tell these cases apart.
        return null;
    }

}
