/*
 * Performs the three blocking network calls behind the report screen: the game's badge list, the
 * first page of up to 10 user-group entries, and the report-reason catalogue. Each method builds a
 * parameter map with the logged-in user's token, sends a GET through DefaultHttp and waits for the
 * result. On success it turns the response data back into JSON with Gson, parses it into the
 * target class and calls check(). An unsuccessful result, or an exception raised before parsing,
 * yields null, and the presenter calls these methods on an io scheduler.
 */
package main.opalyer.business.gamedetail.report.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import main.opalyer.business.gamedetail.record.data.DubUserGroupData;
import main.opalyer.business.gamedetail.report.data.GameReportListData;

public class GameReportModel implements IGameReportModel {

    @Override
    public GameSynopsisBadge getBadgeList(String gindex) {
        try {
            DResult result;
            HashMap<String, String> map = new HashMap<>();
            GameSynopsisBadge obj = null;
            map.put("action", "game_badge_list");
            // Appending "" turns a null gindex into the text "null" rather than a null map value.
            map.put("gindex", gindex + "");
            // The token is read from global user data. If userData or login is null this throws,
            // and the catch turns that into a null return.
            map.put("token", MyApplication.userData.login.token);
            result = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(map).getResultSyn();
            // Only this method tests for a null result. In the other two methods a null result
            // throws at isSuccess(), and their catch blocks also end in a null return.
            if(result == null)
            {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                // getData() is serialized to JSON and parsed again, so Gson can bind it to the
                // concrete class's fields and SerializedName keys.
                String json = gson.toJson(result.getData());
                obj = gson.fromJson(json, GameSynopsisBadge.class);
                if (obj != null) {
                    obj.check();
                }
            }
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public DubUserGroupData getDubList(String gindex) {
        DubUserGroupData obj = null;
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("gindex", gindex);
            // Only the first page of at most 10 entries is requested, since the method takes no
            // paging argument.
            map.put("page", "1");
            map.put("limit", "10");
            map.put("token", MyApplication.userData.login.token);
            String url = MyApplication.webConfig.wmodGame + "/get_user_group_list";
            DResult resultSyn = new DefaultHttp().createGet().url(url)
                    .setParam(map).getResultSyn();
            if (     resultSyn.isSuccess()) {
                Gson g = new Gson();
                String json = g.toJson(resultSyn.getData());
                obj = g.fromJson(json, DubUserGroupData.class);
                if (obj != null) {
                    obj.check();
                }
                return obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public GameReportListData getGameReportList() {
        GameReportListData obj = null;
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.userData.login.token);

            // This request takes only the token and no gindex, so the catalogue is the same for
            // every game.
            String url = MyApplication.webConfig.apiApart+"report/v1/gameReport/get_game_report_season";
            DResult resultSyn = new DefaultHttp().createGet().url(url)
                    .setParam(map).getResultSyn();
            if (     resultSyn.isSuccess()) {
                Gson g = new Gson();
                String json = g.toJson(resultSyn.getData());
                obj = g.fromJson(json, GameReportListData.class);
                if (obj != null) {
                    obj.check();
                }
                return obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
