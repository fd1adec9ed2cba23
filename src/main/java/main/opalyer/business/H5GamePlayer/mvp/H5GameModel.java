/*
 * Fetches H5 game data from the server through HTTP calls that return their reply directly: game
 * details, whether official audio is open for a game, and a newly created group for a mod. Each
 * request is built from a parameter map that includes the user's token. The three fetching methods
 * return null when the server reports failure or an exception is caught, so callers must check for
 * null. H5GamePresenter calls them from an Rx io scheduler.
 */
package main.opalyer.business.H5GamePlayer.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import main.opalyer.business.detailspager.wmod.data.WmodIsOpenData;
import main.opalyer.business.downwmod.data.ModData.GroupData;

import org.json.JSONObject;

public class H5GameModel implements IH5GetModel {
    @Override
    public void reportH5PlayMod(int gindex, String groupId) {

    }

    @Override
    public GroupData getDownConfig(int gindex, int wid, String guid, int gameVer) {
        GroupData groupData = null;
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("gindex", gindex + "");
            map.put("wid", wid + "");
            map.put("guid", guid);
            map.put("game_ver", gameVer + "");
            map.put("token", MyApplication.userData.login.token);
            String url = MyApplication.webConfig.wwwUrl + "/wmodapi/interapi/v3/game/create_group";
            String result = (new DefaultHttp()).createPost().url(url).setParam(map).getResultSynBeString();
            if (result != null) {
                JSONObject json = new JSONObject(result);
                int status = json.optInt("status");
                if (status == 1) {
                    JSONObject jsonData = json.optJSONObject("data");
                    groupData = new GroupData(jsonData);
                } else {
                    groupData = null;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return groupData;
    }

    @Override
    public NewGameDetailBean getGameDetail(int gindex) {
        NewGameDetailBean data = null;
        String url = MyApplication.webConfig.apiApart + "game/v2/gameinfo/game_info";
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("gindex", gindex + "");
            map.put("token", MyApplication.userData.login.token);
            DResult result = (new DefaultHttp()).createGet().url(url).setParam(map).getResultSyn();
            if (result.isSuccess()) {
                Gson gson = new Gson();
                data = gson.fromJson(gson.toJson(result.getData()), NewGameDetailBean.class);
                data.check();
            } else {
                data = null;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return data;
    }

    @Override
    public WmodIsOpenData getRecordIsOpen(int gindex) {
        WmodIsOpenData data = null;
        // The parameter map is built before the try, so an exception while reading the token
        // reaches the caller instead of yielding null.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("gindex", gindex + "");
        map.put("token", MyApplication.userData.login.token);
        String path = MyApplication.webConfig.wwwUrl + "/wmodapi/interapi/v3/game/check_game_offical_audio";
        try {
            DResult result = (new DefaultHttp()).createGet().url(path).setParam(map).getResultSyn();
            if (result.isSuccess()) {
                Gson gson = new Gson();
                data = gson.fromJson(gson.toJson(result.getData()), WmodIsOpenData.class);
                // Unlike getGameDetail, check() is skipped when Gson returns null.
                if (data != null) {
                    data.check();
                }
            } else {
                data = null;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return data;
    }
}
