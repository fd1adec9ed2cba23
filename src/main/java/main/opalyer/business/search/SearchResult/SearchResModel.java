/*
 * Runs blocking GET requests against the configured API base for game results and author matches,
 * and converts the response data into typed objects. Both methods follow the same path: build the
 * parameters, call synchronously, re-serialize the untyped data with Gson, then run the object's
 * check. A failure, a null result or an unsuccessful response yields null, so callers must run
 * these off the main thread and handle null.
 */
package main.opalyer.business.search.SearchResult;

import com.google.gson.Gson;

import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.search.data.AuthorData;
import main.opalyer.business.search.data.SearchResData;

public class SearchResModel implements ISearchResModel {
    @Override
    public SearchResData searchGames(String word, int page) {
        try {
            // Asks for ten results per page; page is sent as given, and the presenter starts it at
            // 1.
            OrgHasnMap orgHasnMap = new OrgHasnMap().put("action", "search_min").put("word", word)
                    .put("privacy", "0").put("page", String.valueOf(page)).put("limit", "10").put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBase).setParam(orgHasnMap.getHashMap()).getResultSyn();
            if (dResult == null) return null;
            if (dResult.isSuccess()) {
                Gson gson = new Gson();
                // The payload arrives as a generic object, so it is turned back into JSON and
                // parsed as the target class.
                SearchResData searchData = gson.fromJson(gson.toJson(dResult.getData()), SearchResData.class);
                if (searchData != null) {
                    searchData.check();
                }
                return searchData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public AuthorData searchAuthor(String word) {
        try {
            OrgHasnMap orgHasnMap = new OrgHasnMap().put("action", "search_author").put("word", word)
                    .put("privacy", "0").put("page", "1").put("limit", "10").put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBase).setParam(orgHasnMap.getHashMap()).getResultSyn();
            if (dResult == null) return null;
            if (dResult.isSuccess()) {
                Gson gson = new Gson();
                AuthorData authorData = gson.fromJson(gson.toJson(dResult.getData()), AuthorData.class);
                if (authorData != null) {
                    authorData.check();
                }
                return authorData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
