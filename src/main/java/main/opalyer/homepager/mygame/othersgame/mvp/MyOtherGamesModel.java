/*
 * Fetches one page of games with a blocking GET to the API base, sending the action, the page, a
 * limit of ten, sort 1 and the logged-in user's token. The reply's data part is written back to
 * JSON and parsed by Gson into the page wrapper, which is checked before it is returned. Both
 * methods return null on a null or unsuccessful result or on an exception in the try block.
 * Because they block, the presenter calls them on an IO thread and treats null as failure.
 */
package main.opalyer.homepager.mygame.othersgame.mvp;

import com.google.gson.Gson;

import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.homepager.mygame.othersgame.data.TempData;
import main.opalyer.homepager.mygame.othersgame.data.TempDataPaid;

public class MyOtherGamesModel implements IMyOtherGamesModel {

    @Override
    public TempData getGameData(int page, String action) {
        // The limit of 10 matches the ten-per-page sum in the presenter's isBottom.
        OrgHasnMap hasnMap = new OrgHasnMap().put("action", action)
                .put("page", String.valueOf(page))
                .put("limit", "10")
                .put("sort", "1")
                .put("token", MyApplication.userData.login.token);
        try {
            DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBase)
                    .setParam(hasnMap.getHashMap()).getResultSyn();
            if (result == null)
                return null;
            if (result.isSuccess()) {
                Gson gson = new Gson();
                // Writing getData back to JSON lets Gson map the untyped data onto the wrapper
                // through its SerializedName keys.
                TempData data = gson.fromJson(gson.toJson(result.getData()), TempData.class);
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

    /**
     * Same request and parsing as getGameData; only the wrapper type differs, so the paid total
     * comes from count.
     */
    @Override
    public TempDataPaid getGameDataPaid(int page, String action) {
        OrgHasnMap hasnMap = new OrgHasnMap().put("action", action)
                .put("page", String.valueOf(page))
                .put("limit", "10")
                .put("sort", "1")
                .put("token", MyApplication.userData.login.token);
        try {
            DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBase)
                    .setParam(hasnMap.getHashMap()).getResultSyn();
            if (result == null)
                return null;
            if (result.isSuccess()) {
                Gson gson = new Gson();
                TempDataPaid data = gson.fromJson(gson.toJson(result.getData()), TempDataPaid
                        .class);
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
