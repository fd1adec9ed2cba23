/*
 * Fetches the ranking screen's data from the server. Each method builds a parameter map carrying
 * the login token, sends a GET through DefaultHttp and turns the reply into a typed object. Most
 * calls go to apiBaseNew with an action parameter, while favGame uses apiBase and
 * getPlayFinishStatus a fixed path under apiApart. Every method catches its exceptions and returns
 * null, 0 or an empty list instead, so callers test the return value rather than catch.
 * FirstRankPresenter invokes each one off the main thread on an io scheduler.
 */
package main.opalyer.homepager.first.rank.mvp;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.homepager.first.rank.data.DFirstRankData;
import main.opalyer.homepager.first.rank.data.DPlayFinishStatus;
import main.opalyer.homepager.first.rank.data.DRankingPeakDate;
import main.opalyer.homepager.first.rank.data.DTopRankCircleData;
import main.opalyer.homepager.first.rank.data.DTopRankTagDatailData;

import org.json.JSONArray;
import org.json.JSONObject;

public class FirstRankModel implements IFirstRankModel {
    /**
     * Returns the raw DResult without parsing its data; the presenter reads the status and
     * converts the payload to DFirstRankData. If MyApplication.userData or its login is null,
     * reading the token throws inside the try and the method returns null.
     */
    @Override
    public DResult<DFirstRankData> getRankData(int days,int rankType,int page,int tid,String yearWeek,int choose) {

        DResult<DFirstRankData> result = null;

        try {
            HashMap<String,String> param = new HashMap<>();
            param.put("days",days+"");
            // Page size is fixed at 10 rows per request, whatever page is asked for.
            param.put("limit","10");
            param.put("page",page+"");
            param.put("rankType",rankType+"");
            param.put("tid",tid+"");
            param.put("chose",choose+"");
            param.put("token",MyApplication.userData.login.token);

            param.put("action","get_rank_info");
            // the week of the year is only sent for the weekly peak ranking
            if (rankType == 5){
                param.put("yearWeek", yearWeek);
            }

            result = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(param)
                    .getResultSyn();

            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Only the status code of the reply is used. status starts at 0 and stays 0 when anything
     * throws, including a null result, because result.getStatus() then throws and is caught.
     */
    @Override
    public int favGame(String fav_type,String gindex){
        int status = 0;

        try {
            HashMap<String,String> param = new HashMap<>();
            param.put("token",MyApplication.userData.login.token);
            param.put("action","fav_game");
            param.put("fav_type",fav_type);
            param.put("gindex",gindex);
            param.put("platform","2");

            DResult result = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBase)
                    .setParam(param)
                    .getResultSyn();

            status = result.getStatus();

        } catch (Exception e) {
            e.printStackTrace();
            return status;
        }

        return status;
    }

    @Override
    public DRankingPeakDate getRankingPeakDate(String year,String week) {
        DRankingPeakDate data = null;

        try {
            HashMap<String,String> param = new HashMap<>();
            param.put("year",year);
            param.put("week",week);
            param.put("token",MyApplication.userData.login.token);
            param.put("action","ranking_peak_date");

            DResult result = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(param)
                    .getResultSyn();

            if (result == null){
                return data;
            }

            // result.getData() comes back untyped from the raw DResult, so it is written back to
            // JSON and read again as DRankingPeakDate. The other typed lookups in this class use
            // the same round trip.
            if (result.isSuccess()){
                Gson gson = new Gson();
                String dataBean = gson.toJson(result.getData());
                data = gson.fromJson(dataBean,DRankingPeakDate.class);

                // check() runs only on a parsed object; a status that is not a success leaves data
                // null.
                if (data != null){
                    data.check();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Unlike the action-based calls, this one hits a fixed path under apiApart and sends only the
     * token.
     */
    @Override
    public DPlayFinishStatus getPlayFinishStatus() {
        DPlayFinishStatus data = null;

        try {
            HashMap<String,String> param = new HashMap<>();
            param.put("token",MyApplication.userData.login.token);

            DResult result = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiApart+"tag/v1/tag/get_ranking_tags")
                    .setParam(param)
                    .getResultSyn();

            if (result == null){
                return data;
            }

            if (result.isSuccess()){
                Gson gson = new Gson();
                String dataBean = gson.toJson(result.getData());
                data = gson.fromJson(dataBean,DPlayFinishStatus.class);

                if (data != null){
                    data.check();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Always returns a list, never null: any failure leaves it empty, and an exception part-way
     * through the loop keeps the entries already added.
     */
    @Override
    public List<String> getPlayTimeList(List<String> gindexList) {
        List<String> objList = new ArrayList<>();

        try {
            HashMap<String,String> param = new HashMap<>();
            param.put("token",MyApplication.userData.login.token);
            param.put("action","get_user_runtime");
            // The ids are sent in the list's toString form, which for an ArrayList holding 101 and
            // 102 is [101, 102].
            param.put("gindexs",gindexList.toString());

            String json = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(param)
                    .getResultSynBeString();

            JSONObject jsonObject = new JSONObject(json);

            // Only status 1 is read, and any other status returns the empty list. A missing data
            // object or game_actions array throws, which is caught and also gives an empty list.
            if (jsonObject.optInt("status") == 1){
                JSONObject dataObj = jsonObject.optJSONObject("data");
                JSONArray gameArray = dataObj.optJSONArray("game_actions");

                // Entries are paired by position: element i of game_actions is looked up under the
                // i-th gindex key. With gindexList [101, 102] and game_actions holding an object
                // with key 101 and value 3, then one with key 102 and value 7, the result is [3,
                // 7]. A missing key gives an empty string from optString, and array elements past
                // the end of the list are skipped.
                for (int i = 0 ; i < gameArray.length() ; i++){

                    if (gindexList.size() > i){
                        JSONObject rankObj = gameArray.optJSONObject(i);
                        String obj = rankObj.optString(gindexList.get(i));
                        objList.add(obj);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return objList;
    }

    @Override
    public DTopRankTagDatailData getRankingPeakGindexInfo(String gindex) {
        DTopRankTagDatailData data = null;

        try {
            HashMap<String,String> param = new HashMap<>();
            param.put("gindex",gindex);
            param.put("token",MyApplication.userData.login.token);
            param.put("action","ranking_peak_gindex_info");

            DResult result = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(param)
                    .getResultSyn();

            if (result == null){
                return data;
            }

            if (result.isSuccess()){
                Gson gson = new Gson();
                String dataBean = gson.toJson(result.getData());
                data = gson.fromJson(dataBean,DTopRankTagDatailData.class);

                if (data != null){
                    data.check();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public DTopRankCircleData getYearAndWeek() {
        DTopRankCircleData data = null;

        try {
            HashMap<String,String> param = new HashMap<>();

            param.put("token",MyApplication.userData.login.token);
            param.put("action","ranking_peak_year_week");

            String json = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(param)
                    .getResultSynBeString();

            // The whole response body, status envelope included, is mapped straight onto
            // DTopRankCircleData rather than going through DResult as the other methods do.
            Gson gson = new Gson();
            data = gson.fromJson(json, DTopRankCircleData.class);

            if (data != null){
                data.check();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }
}
