/*
 * Performs the blocking HTTP requests behind search: hot words, the hot-game list and typed-word
 * suggestions. Each method builds query parameters that include the logged-in user's token, runs a
 * synchronous GET through DefaultHttp, and on success converts the result data to the target type
 * by serializing it back to JSON with Gson and parsing it again. Exceptions are caught and
 * printed, and unsuccessful results give null, so callers must run these methods off the main
 * thread and null-check what they get.
 */
package main.opalyer.business.search.SearchView;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.search.data.SearchHotGameData;
import main.opalyer.business.search.data.ThinkSearch;

public class SearchModel implements IsearchModel{


    @Override
    public String[] getHotWord() {

        OrgHasnMap orgHasnMap =
                new OrgHasnMap()
                        .put("action", "hot_words")
                        .put("token", MyApplication.userData.login.token);
        String[] suggesList;
        try {
            DResult result =
                    new DefaultHttp()
                            .createGet()
                            .url(MyApplication.webConfig.apiBase)
                            .setParam(orgHasnMap.getHashMap())
                            .getResultSyn();
            if (result == null)
                return null;

            if (result.isSuccess()){
                Gson gson = new Gson();
                // Round-tripping through JSON turns whatever getData() holds into String[]; a JSON
                // array of two words yields a two-element array.
                suggesList = gson.fromJson(gson.toJson(result.getData()), String[].class);
                return suggesList;
            }else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public SearchHotGameData getSearchGameData(){
        // Declared outside the try, so if check() throws, the parsed but unchecked data is still
        // returned at the end.
        SearchHotGameData data = null;
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.userData.login.token);
            // Uses the apiApart base with a fixed path, unlike the action-parameter style of the
            // other two calls.
            String path = MyApplication.webConfig.apiApart + "search/v1/search/search_game_list";
            DResult result =
                    new DefaultHttp().createGet().url(path).setParam(map).getResultSyn();
            // A null result makes this line throw; the catch turns that into a null return.
            if (result.isSuccess()){
                Gson gson = new Gson();
                data = gson.fromJson(gson.toJson(result.getData()), SearchHotGameData.class);
                if (data != null){
                    data.check();
                }
                return  data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public ThinkSearch Think(String word){
        // The typed word goes in the word parameter, and the request targets apiBaseNew rather
        // than apiBase.
        OrgHasnMap orgHasnMap =
                new OrgHasnMap()
                        .put("action", "think_search")
                        .put("word", word)
                        .put("token", MyApplication.userData.login.token);
        try {
            DResult result =
                    new DefaultHttp()
                            .createGet()
                            .url(MyApplication.webConfig.apiBaseNew)
                            .setParam(orgHasnMap.getHashMap())
                            .getResultSyn();
            if (result == null)
                return null;

            if (result.isSuccess()){
                Gson gson = new Gson();
                ThinkSearch search = gson.fromJson(gson.toJson(result.getData()), ThinkSearch.class);
                // Gson yields null for a JSON null, so check() only runs on a real object.
                if (search != null){
                    search.check();
                }
                return search;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
