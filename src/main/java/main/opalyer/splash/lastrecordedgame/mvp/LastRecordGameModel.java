/*
 * Does the blocking network and local-store work behind the last-played-game feature; the
 * presenter calls these methods on an I/O thread. getLastPlayGame fetches page one of the user's
 * played-game history and returns its first entry. getGameInfo fetches one game's details to
 * decide its orientation, and checkGroupId tests whether a mod group can be used. Both requests
 * attach the logged-in user's token and turn the response data into beans by re-serialising it
 * through Gson.
 */
package main.opalyer.splash.lastrecordedgame.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.homepager.mygame.browsegame.data.MyBrowseGameConstant;
import main.opalyer.homepager.mygame.browsegame.data.MyBrowseGameData;

public class LastRecordGameModel {

    /**
     * Returns null on a failed request, a missing or empty list, a null first entry or any
     * exception, so callers get either a record or null.
     */
    public MyBrowseGameData.GamesBean getLastPlayGame() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put(MyBrowseGameConstant.KEY_PAGE, "1");
            params.put(MyBrowseGameConstant.KEY_TYPE, "overtime");
            params.put("token", MyApplication.userData.login.token);

            String url = MyApplication.webConfig.apiApart + "friend/v2/friend/user_played_game_history_list";

            DResult dResult = new DefaultHttp().createGet()
                    .url(url)
                    .setParam(params)
                    .getResultSyn();

            if (dResult.isSuccess()) {

                Gson gson = new Gson();
                MyBrowseGameData myBrowseGameData = gson.fromJson(gson.toJson(dResult.getData()), MyBrowseGameData.class);
                if (myBrowseGameData == null) {
                    return null;
                }
                myBrowseGameData.check();
                if (myBrowseGameData.getGames() == null || myBrowseGameData.getGames().size() <= 0) {
                    return null;
                }

                // The first entry of page one is taken as the last played game.
                MyBrowseGameData.GamesBean test = myBrowseGameData.getGames().get(0);
                if (test != null) {
                    return test;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 检测mod分组是否可用
     */
    public boolean checkGroupId(String groupid,int gameIndex,String currWmod) {
        // True only when the group is not currently downloading and a group record exists; note
        // that the group is looked up by currWmod, not by groupid.
        if (!DownWmodManager.NewInstance().IsGroupIDowning(""+gameIndex, groupid)) {
            GroupData groupData = DownWmodManager.NewInstance().getGroup(currWmod);
            if (groupData == null) {
                return false;
            }
            groupData.getMods();
            return true;
        }
        return false;
    }

    /**
     * Returns true (landscape) when width exceeds height, so 1280x720 gives true while 720x1280
     * and a square game give false. A failed response, a null bean or any exception falls back to
     * true.
     */
    public boolean getGameInfo(String gindex) {

        String gameDetailPathApi = MyApplication.webConfig.apiApart + "game/v2/gameinfo/game_info";

        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("gindex", gindex);
            params.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet().url(gameDetailPathApi).setParam(params).getResultSyn();
            if (dResult.isSuccess()) {

                Gson gson = new Gson();
                NewGameDetailBean bean = gson.fromJson(gson.toJson(dResult.getData()), NewGameDetailBean.class);

                if (bean != null) {
                    // The response status is copied onto the bean before check() runs on it.
                    bean.dataStatus = dResult.getStatus();
                    bean.check();
                    return bean.getWidth() > bean.getHeight();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

}
