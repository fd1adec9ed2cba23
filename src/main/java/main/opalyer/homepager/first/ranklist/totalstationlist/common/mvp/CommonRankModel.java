/*
 * Performs the blocking HTTP GET requests behind the ranking screen and turns the replies into
 * data objects; CommonPresenter calls it only from io-thread map steps. Every request carries the
 * logged-in user's token from MyApplication, and the three ranking loads ask for 10 rows per page.
 * A non-empty tid switches the ranking and year-week calls from the site-wide endpoints to the v3
 * channel endpoints. Failures are logged and reported through the return value: null for the data
 * loads and 0 for favGame. If the user data or login is null, the token lookup throws and is
 * handled like any other failure.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.homepager.first.rank.data.DTopRankCircleData;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.data.ResGameData;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.data.ResRoleData;

public class CommonRankModel {

    //点赞或取消点赞
    public int favGame(String type, String gindex) {
        // Sends the fav_game action with platform "2" and returns the status of the server result;
        // any exception, including a missing login, returns 0.
        try {
            String url = MyApplication.webConfig.apiBase;
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            param.put("action", "fav_game");
            param.put("fav_type", type);
            param.put("gindex", gindex);
            param.put("platform", "2");
            return new DefaultHttp().createGet().url(url).setParam(param).getResultSyn().getStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * With a tid, calls the v3 channel path with tid as a parameter; without one, calls the new
     * base API with the action name instead. The reply is parsed from the raw string and check()
     * runs on it before returning. A failure before parsing returns null, while a failure in
     * check() still returns the parsed object.
     */
    public DTopRankCircleData getYearAndWeek(String tid) {
        DTopRankCircleData dTopRankCircleData = null;
        try {
            String url;
            HashMap<String, String> param = new HashMap<>();
            if (!TextUtils.isEmpty(tid)) {
                url = MyApplication.webConfig.apiApart + "game/v3/rank/ranking_peak_year_week";
                param.put("tid", tid);
            } else {
                url = MyApplication.webConfig.apiBaseNew;
                param.put("action", "ranking_peak_year_week");
            }
            param.put("token", MyApplication.userData.login.token);
            String result = new DefaultHttp().createGet().url(url).setParam(param).getResultSynBeString();
            Gson gson = new Gson();
            dTopRankCircleData = gson.fromJson(result, DTopRankCircleData.class);
            if (dTopRankCircleData != null) {
                dTopRankCircleData.check();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dTopRankCircleData;
    }


    /**
     * Builds the site-wide query and, when tid is set, adds it and swaps the URL to the channel
     * endpoint; the other parameters are the same for both. The data part of the result is
     * serialized back to JSON and parsed as ResGameData.
     */
    public ResGameData loadCommonModel(String title_type, String chose_type,
                                       String rank_type, String time, String page, String tid) {
        try {
            String url = MyApplication.webConfig.apiApart + "game/v2/rank/get_all_rank_info";
            HashMap<String, String> param = new HashMap<>();
            param.put("title_type", title_type);
            param.put("chose_type", chose_type);
            param.put("rank_type", rank_type);
            param.put("time", time);
            param.put("page", page);
            param.put("limit", String.valueOf(10));
            param.put("token", MyApplication.userData.login.token);
            if (!TextUtils.isEmpty(tid)) {
                param.put("tid", tid);
                url = MyApplication.webConfig.apiApart + "game/v3/rank/get_channel_rank_info";
            }

            DResult result = new DefaultHttp().createGet().url(url).setParam(param).getResultSyn();
            if (result != null) {
                //排行榜数据
                ResGameData responseData = new ResGameData();
                Gson gson = new Gson();
                String json = gson.toJson(result.getData());
                // A parse failure keeps the empty ResGameData created above, so the caller gets an
                // object with no games and isEnd false rather than null.
                try {
                    responseData = gson.fromJson(json, ResGameData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return responseData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when the request throws or returns no result.
        return null;
    }

    /**
     * Same request-and-parse steps as loadCommonModel, against the newcomers endpoint and without
     * a tid.
     */
    public ResGameData loadNewRankGames(final int rank, final int type, final String page) {
        try {
            String url = MyApplication.webConfig.apiApart + "game/v2/rank/get_newcomers_list_rank";
            HashMap<String, String> param = new HashMap<>();
            param.put("rank", rank + "");//0热销榜  1玩家热销榜  2好评榜
            param.put("type", type + "");//0 新游榜  1潜力榜  2暂无
            param.put("page", page);
            param.put("limit", String.valueOf(10));
            param.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet().url(url).setParam(param).getResultSyn();
            if (result != null) {
                //排行榜数据
                ResGameData responseData = new ResGameData();
                Gson gson = new Gson();
                String json = gson.toJson(result.getData());
                try {
                    responseData = gson.fromJson(json, ResGameData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return responseData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //角色扮演排行榜数据
    public ResRoleData loadRoleModel(String title_type, String chose_type, String rank_type, String time, String page, String tid) {
        // Sends the same query as loadCommonModel but parses the data as ResRoleData.
        try {
            String url = MyApplication.webConfig.apiApart + "game/v2/rank/get_all_rank_info";
            HashMap<String, String> param = new HashMap<>();
            param.put("title_type", title_type);
            param.put("chose_type", chose_type);
            param.put("rank_type", rank_type);
            param.put("time", time);
            param.put("page", page);
            param.put("limit", String.valueOf(10));
            param.put("token", MyApplication.userData.login.token);
            if (!TextUtils.isEmpty(tid)) {
                param.put("tid", tid);
                url = MyApplication.webConfig.apiApart + "game/v3/rank/get_channel_rank_info";
            }
            DResult result = new DefaultHttp().createGet().url(url).setParam(param).getResultSyn();
            if (result != null) {
                //排行榜数据
                ResRoleData responseData = new ResRoleData();
                Gson gson = new Gson();
                String json = gson.toJson(result.getData());
                try {
                    responseData = gson.fromJson(json, ResRoleData.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                return responseData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
