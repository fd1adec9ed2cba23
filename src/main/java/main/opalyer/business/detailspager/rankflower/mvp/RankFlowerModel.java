/*
 * Fetches a game's flower-rank data over blocking HTTP GET calls, so each method must run off the
 * main thread, as the presenter arranges. Each method builds its query from the game index and the
 * logged-in user's token read from MyApplication.userData, then maps the response into the beans
 * the view consumes. Exceptions are caught and reported only through the return value: -1 for the
 * own rank, null for the ranking list, and null or a partial list for visitors.
 */
package main.opalyer.business.detailspager.rankflower.mvp;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerRankBean;
import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerTotalChild;
import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerTotalRank;
import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerWeekChild;
import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerWeekRank;
import main.opalyer.business.gamedetail.flowerrank.flower.data.OwnRank;
import main.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class RankFlowerModel implements IRankFlowerModel {

    /**
     * Returns the logged-in user's rank for this game, or -1 when there is no response, the call
     * is not successful, the data does not parse or any exception occurs; the presenter treats any
     * value not above zero as no rank.
     */
    @Override
    public int getOwnRank(int gindex) {

        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "user_give_game_flower_rank");
            map.put("gindex", gindex + "");
            map.put("uid", MyApplication.userData.login.uid);
            map.put("token", MyApplication.userData.login.token);

            DResult result = new DefaultHttp()
                    .createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(map)
                    .getResultSyn();
            if (result == null) {
                return -1;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                // The untyped data payload is serialised back to JSON so Gson can bind it to
                // OwnRank.
                OwnRank data = gson.fromJson(gson.toJson(result.getData()),
                        OwnRank.class);
                if (data != null) {
                    data.check();
                    return data.ownRank;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Type 1 loads the last-seven-days list, which also sends the author's uid; any other type
     * loads the all-time list. Returns null on no response or an exception, and an empty list when
     * the body binds to nothing or holds no entries.
     */
    @Override
    public List<FlowerRankBean> getRankData(int gindex, String authorUid, int type) {
        try {

            HashMap<String, String> map = new HashMap<>();
            String url = "";
            if (type == 1) {
                url = MyApplication.webConfig.apiApart + "game/v2/gameinfo/game_flower_seven_last";
                map.put("author_id", authorUid);
            } else {
                url = MyApplication.webConfig.apiApart + "game/v2/gameinfo/game_flower_total_list";
            }
            map.put("gindex", gindex + "");
            map.put("token", MyApplication.userData.login.token);

            DResult result = new DefaultHttp()
                    .createGet()
                    .url(url)
                    .setParam(map)
                    .getResultSyn();
            if (result == null) {
                return null;
            }
            List<FlowerRankBean> mList = new ArrayList<>();
            Gson gson = new Gson();
            // Both branches copy each parsed child into a FlowerRankBean, so callers receive one
            // bean type for either list.
            if (type == 1) {
                // The weekly list is bound from the whole result object, while the all-time list
                // below is bound from its data payload.
                FlowerWeekRank data = gson.fromJson(gson.toJson(result), FlowerWeekRank.class);
                if (data == null) {
                    return mList;
                }
                data.check();
                if (data.weekChildList != null && data.weekChildList.size() != 0) {
                    for (int i = 0; i < data.weekChildList.size(); i++) {
                        FlowerWeekChild bean = data.weekChildList.get(i);
                        bean.check();
                        FlowerRankBean child = new FlowerRankBean(bean.uid, bean.flowernum, bean.uname, bean.sort, bean.imgUrl);
                        mList.add(child);
                    }
                }
            } else {
                FlowerTotalRank data = gson.fromJson(gson.toJson(result.getData()), FlowerTotalRank.class);
                if (data == null) {
                    return mList;
                }
                data.check();
                if (data.totalChildList != null && data.totalChildList.size() != 0) {
                    for (int i = 0; i < data.totalChildList.size(); i++) {
                        FlowerTotalChild bean = data.totalChildList.get(i);
                        bean.check();
                        FlowerRankBean child = new FlowerRankBean(bean.uid, bean.flowerNum, bean.uname, bean.sort, bean.imgUrl);
                        mList.add(child);
                    }
                }
            }
            return mList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the visitor list from the body's data.visitInfo array, one checked VisitorBean per
     * element. Returns an empty list when the array is absent or empty, or when data is missing,
     * since that throws after the list exists.
     */
    @Override
    public List<VisitorBean> getVisitorData(int gindex) {
        List<VisitorBean> list = null;
        try {

            HashMap<String, String> params = new HashMap<>();
            params.put("action", "visit_game_list");
            params.put("gindex", gindex + "");
            params.put("token", MyApplication.userData.login.token);

            String data = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBase)
                    .setParam(params)
                    .getResultSynBeString();

            JSONObject object = new JSONObject(data);
            // The list is created only after the body parses, so a failed request or unparsable
            // body leaves the result null.
            list = new ArrayList<>();

            JSONArray dataArray = object.optJSONObject("data").optJSONArray("visitInfo");

            if (dataArray != null && dataArray.length() > 0) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.optJSONObject(i);
                    VisitorBean bean = new VisitorBean(obj);
                    bean.check();

                    list.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


}
