/*
 * Blocking fetch of one page of claimed-gift games from the prop shop API. It sends the page and
 * the login token as query parameters through a synchronous GET, then parses the result's data
 * into MyHadGameData and runs check on it. A non-success result, a parse error or any exception
 * all give null.
 */
package main.opalyer.homepager.mygame.hadgame.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.homepager.mygame.hadgame.data.MyHadGameConstant;
import main.opalyer.homepager.mygame.hadgame.data.MyHadGameData;

public class MyHadGameModel implements IMyHadGameModel {

    @Override
    public MyHadGameData loadData(int page) {
        MyHadGameData data = null;
        String url = MyApplication.webConfig.wwwUrl + "/propShop/interapi/game/v1/game/get_user_gift_game";
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put(MyHadGameConstant.KEY_PAGE, "" + page);
            // Reads userData.login directly; if no login is present, the exception is caught below
            // and null is returned.
            map.put("token", MyApplication.userData.login.token);
            // getResultSyn blocks, which is why the presenter runs loadData on an io thread.
            DResult result = new DefaultHttp().createGet().url(url).setParam(map).getResultSyn();
            if (result.isSuccess()) {
                Gson gson = new Gson();
                // The data is turned back into JSON text so Gson can map whatever structure it
                // holds onto the typed class.
                data = gson.fromJson(gson.toJson(result.getData()), MyHadGameData.class);
                if(data != null){
                    data.check();
                }
                return data;
            } else {
                return data;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
