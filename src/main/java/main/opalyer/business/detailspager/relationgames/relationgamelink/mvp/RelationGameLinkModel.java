/*
 * Fetches a game's related-link data with a synchronous HTTP GET that carries the gindex and login
 * token, and turns the response's data payload into a RelationLinkData.
 */
package main.opalyer.business.detailspager.relationgames.relationgamelink.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.detailspager.relationgames.relationgamelink.RelationLinkData;

public class RelationGameLinkModel implements IRelationGameLinkModel {
    @Override
    public RelationLinkData getRelatedLinkData(String gindex) {
        RelationLinkData relationLinkData =null;
        try {
            String uri = MyApplication.webConfig.apiApart + "game/v2/gameinfo/get_game_links";
            HashMap<String, String> map = new HashMap<>();
            map.put("gindex", gindex);
            map.put("token", MyApplication.userData.login.token);

            // The request runs synchronously on the calling thread; the presenter calls this
            // method on Schedulers.io().
            DResult dResult = new DefaultHttp().createGet().url(uri).setParam(map).getResultSyn();
            if (dResult.isSuccess()) {
                Gson gson = new Gson();
                // The data payload is serialized back to JSON and parsed again, so Gson can map
                // whatever structure it holds onto RelationLinkData.
                relationLinkData = gson.fromJson(gson.toJson(dResult.getData()), RelationLinkData.class);
                if (relationLinkData != null) {
                    relationLinkData.check();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Returns null when the request is not successful or anything in the try block throws, for
        // example when the login data is null; the presenter treats null as failure.
        return relationLinkData;
    }
}
