/*
 * Synchronous fetch of one page of played-game history. It adds the page, sort type and login
 * token to a GET request, blocks for the result, then turns the result's data into
 * MyBrowseGameData. Any failure yields null rather than an exception, which the presenter treats
 * as a failed load.
 */
package main.opalyer.homepager.mygame.browsegame.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.homepager.mygame.browsegame.data.MyBrowseGameConstant;
import main.opalyer.homepager.mygame.browsegame.data.MyBrowseGameData;

public class MyBrowseGameModel implements IMyBrowseGameModel {

    @Override
    public MyBrowseGameData loadData(int page, String type) {
        // Stays null unless the request succeeds and parsing yields an object, so every failure
        // path falls through to the same return.
        MyBrowseGameData myBrowseGameData = null;
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(MyBrowseGameConstant.KEY_PAGE, page + "");
            hashMap.put(MyBrowseGameConstant.KEY_TYPE, type);
            // A missing login or user object throws here; the catch below absorbs it and the
            // method returns null.
            hashMap.put("token", MyApplication.userData.login.token);
            String url = MyApplication.webConfig.apiApart + MyBrowseGameConstant.ACTION_USER_PLAYED_GAME_HISTORY_LIST;
            DefaultHttp defaultHttp = new DefaultHttp();
            // getResultSyn blocks the calling thread, which is why the presenter runs this on the
            // io scheduler.
            DResult dResult = defaultHttp.createGet().url(url).setParam(hashMap).getResultSyn();
            if (dResult.isSuccess()) {
                Gson gson = new Gson();
                // Serialises whatever object getData returns back to JSON and parses it again,
                // converting it into the typed response class.
                myBrowseGameData = gson.fromJson(gson.toJson(dResult.getData()), MyBrowseGameData.class);
                if (myBrowseGameData != null) {
                    myBrowseGameData.check();
                }
            }
        } catch (Exception e) {
            // Swallowed so that a network or parse error reaches the caller only as a null result.
            e.printStackTrace();
        }
        return myBrowseGameData;
    }
}
