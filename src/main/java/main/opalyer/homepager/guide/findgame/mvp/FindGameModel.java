/*
 * Fetches one page of the feed list and blocks until it arrives, so FindGamePresenter runs it on
 * the IO scheduler. It sends a GET carrying the login token, the page index and a fixed page size
 * of 12. It then turns the result data into FindGameData by serializing it back to JSON and
 * parsing that into the model class.
 */
package main.opalyer.homepager.guide.findgame.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.homepager.guide.findgame.data.FindGameData;

public class FindGameModel implements IFindGameModel {
    @Override
    public FindGameData getFindGameInfo(int pageIndex) {
        String apiUrl = MyApplication.webConfig.apiApart+"game/v4/feed/get_feed_list";
        try {
            DefaultHttp defaultHttp =
                    new DefaultHttp();
            HashMap<String, String> param = new HashMap<>();
            // Any exception in this block, including a null userData or login, is caught below and
            // turns into a null return.
            param.put("token",MyApplication.userData.login.token);
            param.put("page",pageIndex+"");
            param.put("limit","12");
            DResult result = defaultHttp.createGet()
                    .url(apiUrl)
                    .setParam(param)
                    .getResultSyn();

            if (result.isSuccess()){
                Gson gson = new Gson();
                // getData() is turned back into JSON text so Gson can bind it to FindGameData and
                // its nested classes.
                String json = gson.toJson(result.getData());
                FindGameData findGameData = gson.fromJson(json,FindGameData.class);
                if (findGameData != null){
                    findGameData.check();
                }
                return findGameData;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Null means failure: an unsuccessful result, any caught exception, or JSON that Gson
        // parses to null.
        return null;
    }
}
