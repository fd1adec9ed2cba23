/*
 * Fetches a game's info with a synchronous GET to the configured API base, sending action
 * game_info, the gindex and the logged-in user's token. On success it builds a DGameDataAll from
 * the data entry keyed by gindex, stores it in XGameValue.dgameData and returns it. It returns
 * null on a null response, an unsuccessful result or any exception.
 */
package engine.game.gamemodel;

import com.google.gson.Gson;

import engine.rbrs.DGameDataAll;
import engine.rbrs.XGameValue;

import java.util.HashMap;
import java.util.Map;

import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

import org.json.JSONObject;

public class GameModel {
    public DGameDataAll getGameDataALl(String gindex){
        OrgHasnMap orgHasnMap = new OrgHasnMap()
                .put("action","game_info")
                .put("gindex",gindex + "")
                .put("token", MyApplication.userData.login.token);
        DefaultHttp defaultHttp =  new DefaultHttp();
        try {
            DResult response = defaultHttp.createGet()
                    .url(MyApplication.webConfig.apiBase)
                    .setParam(orgHasnMap.getHashMap())
                    .getResultSyn();
            if(response == null)return null;
            if(response.isSuccess()){
                Gson gson = new Gson();
                String josn = gson.toJson(response.getData());
                // The data goes through Gson JSON to read it as a map, then the gindex entry is
                // serialised again for org.json. If the key is missing, the text is "null",
                // JSONObject throws, and the catch returns null.
                Map<String,Object> map = gson.fromJson(josn,HashMap.class);
                josn = gson.toJson(map.get(gindex));
                JSONObject jsonObject = new JSONObject(josn);
                XGameValue.dgameData = new DGameDataAll(jsonObject);
                return XGameValue.dgameData;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
