/*
 * Fetches related-game and author-game pages with synchronous GETs and binds the JSON into
 * RelatedGameList or RelatedAuthorList. Both methods block the calling thread, so they must run
 * off the main thread, which RelatedPresenter arranges with Schedulers.io(). Each returns null
 * when the server reports failure or when an exception is thrown before the bean is assigned;
 * otherwise it returns the parsed bean after check() has run.
 */
package main.opalyer.business.detailspager.relationgames.relategame.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.detailspager.relationgames.relategame.data.RelatedAuthorList;
import main.opalyer.business.detailspager.relationgames.relategame.data.RelatedGameList;

public class RelatedModel implements IRelatedModel {
    @Override
    public RelatedGameList getRelatedGameData(String gindex, int pageSize) {
        RelatedGameList bean = null;
        try {
            String url = MyApplication.webConfig.apiApart + "game/v2/gameinfo/get_related_game_list";
            HashMap<String, String> params = new HashMap<>();
            params.put("gindex", gindex);
            // The pageSize argument is sent as the page query parameter, so 2 becomes page=2.
            params.put("page", pageSize + "");
            // The login token is read on every call; if login is null, the NullPointerException is
            // caught below and null is returned.
            params.put("token", MyApplication.userData.login.token);
            DResult httpResult = new DefaultHttp()
                    .createGet()
                    .url(url)
                    .setParam(params)
                    .getResultSyn();
            if (httpResult.isSuccess()) {
                Gson gson = new Gson();
                // The response data is turned back into JSON text so Gson can bind it to the typed
                // class.
                String json = gson.toJson(httpResult.getData());
                bean = gson.fromJson(json, RelatedGameList.class);
                if (bean != null) {
                    bean.check();
                }
            } else {
                // A failed response yields null, which the presenter reports as a network error.
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean;
    }

    @Override
    public RelatedAuthorList getRelatedAuthorGameData(String gindex, int page, int studio, int aUid){
        RelatedAuthorList bean = null;
        try {
            String url = MyApplication.webConfig.apiApart + "game/v2/gameinfo/get_user_other_game_more_list";
            HashMap<String, String> params = new HashMap<>();
            params.put("gindex", gindex);
            params.put("page", page + "");
            params.put("studio", studio + "");
            // Studio and author uid are sent as decimal strings, so studio 0 and uid 1024 become
            // studio=0 and uid=1024.
            params.put("uid", aUid + "");
            params.put("token", MyApplication.userData.login.token);
            DResult httpResult = new DefaultHttp()
                    .createGet()
                    .url(url)
                    .setParam(params)
                    .getResultSyn();
            if (httpResult.isSuccess()) {
                Gson gson = new Gson();
                String json = gson.toJson(httpResult.getData());
                bean = gson.fromJson(json, RelatedAuthorList.class);
                if (bean != null) {
                    bean.check();
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean;
    }
}
