/*
 * Fetches one game's detail from the web API and parses it into a DGameDataAll, returning null
 * when the result is missing or unsuccessful or when any step throws. The request sends action
 * game_info, the game index and the logged-in user's token. A successful response's data is a map
 * keyed by game index. Before the requested entry is parsed, a flower count read from the current
 * game path is stored against that index.
 */
package engine.game.popLayout.moreintroduction.mvp;

import com.google.gson.Gson;

import engine.rbrs.DGameDataAll;
import engine.rbrs.XGameValue;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.operate.flower.SendFlower;

import org.json.JSONObject;

public class MenuIntroductionModel implements IMenuIntroductionModel {

    @Override
    public DGameDataAll getGameDetail(String gameIndex) {
        DGameDataAll gameBean = null;
        try {
            HashMap<String, String> mapPost = new HashMap<>();
            mapPost.put("action", "game_info");
            mapPost.put("gindex", gameIndex);
            mapPost.put("token", MyApplication.userData.login.token);
            try {
                DefaultHttp defaultHttp = new DefaultHttp();
                // The result is returned straight to the calling thread, which is why the
                // presenter runs this on the io scheduler.
                DResult dResult = defaultHttp.createGet().url(MyApplication.webConfig.apiBase).setParam(mapPost).getResultSyn();
                if (dResult == null) {
                    return null;
                }
                if (dResult.isSuccess()) {
                    Gson gson = new Gson();
                    HashMap gameMap = gson.fromJson(gson.toJson(dResult.getData()), HashMap.class);

                    int consFlower = SendFlower.ReadDownOverFlowersCon(XGameValue.GamePath);
                    // Integer.valueOf throws on a non-numeric index, and the catch below turns
                    // that into a null result.
                    SendFlower.SetGameConsFlowers(Integer.valueOf(gameIndex).intValue(), consFlower);

                    // A missing key gives null, which Gson writes as "null"; JSONObject rejects
                    // that text, so the result becomes null.
                    Object obj = gameMap.get(gameIndex);
                    gameBean = new DGameDataAll(new JSONObject(gson.toJson(obj)));
                    if (gameBean != null) {
                        gameBean.check();
                    }
                    return gameBean;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
