/*
 * Makes the blocking network calls behind the investor ranking. Each method builds a parameter map
 * that includes the logged-in user's token, sends a synchronous GET and converts the reply. Most
 * methods turn the whole DResult back into JSON with Gson and read it into a data class. The
 * extra-game list reads only the data part, and the follow lookup parses a raw string with
 * org.json. Failures and caught exceptions become null, 0 or -999 instead of being thrown. No
 * fields are kept, and the calls block, so callers run them on a background thread, as
 * InvstorPresenter does.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.mvp;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.InvestorCondition;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestGameListData;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestQuarterData;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestTipData;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestorRankData;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvstorModel {
    // Returns 11 after a follow, 22 after an unfollow, -999 on failure
    public int getAttention(int targetUid , int type){
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            // Only type 1 creates a follow. Any other value, such as 0 or 2, sends delete_follow.
            if(type == 1){
                hashMap.put("action","create_follow");
            }else{
                hashMap.put("action","delete_follow");
            }
            hashMap.put("target_uid",""+targetUid);
            hashMap.put("platform","2");
            // If there is no login data, this dereference throws, and the catch below turns it
            // into -999.
            hashMap.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp()
                    .createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(hashMap)
                    .getResultSyn();
            if(dResult == null){
                return -999;
            }
            // Only status 1 counts as success, so a request with type 2 and status 1 gives 22.
            if(dResult.getStatus() == 1){
                return type == 1 ? 11 : 22;
            }else{
                return -999;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return -999;
    }

    public InvestTipData getInvestTip(){
        try {
            String url = MyApplication.webConfig.apiApart
                    + "game/v2/rank/get_invest_info";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp()
                    .createGet()
                    .url(url)
                    .setParam(hashMap)
                    .getResultSyn();
            if (dResult == null) {
                return null;
            }
            Gson gson = new Gson();
            // The whole DResult envelope is serialized and read back, not just its data. Its
            // status is not checked, so a failed status can still yield a non-null InvestTipData.
            return gson.fromJson(gson.toJson(dResult), InvestTipData.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills in the attention field of each condition in place and returns 1 when at least one
     * follow entry was applied, or 0 otherwise.
     */
    public int getInvestorRelation(List<InvestorCondition> investListData){
        List<Integer> uidList = new ArrayList<>();
        // This loop sits outside the try, so anything it throws goes to the caller instead of
        // becoming 0.
        for (int i = 0; i < investListData.size(); i++) {
            uidList.add(Integer.valueOf(investListData.get(i).investRoleData.getUid()));
        }
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "get_user_fav_userlist");
            // ArrayList.toString gives the bracketed, comma-separated form, for example uids 12
            // and 34 become "[12, 34]".
            map.put("fav_uid_list", uidList.toString());
            map.put("token", MyApplication.userData.login.token);
            String response = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(map).getResultSynBeString();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("status") != 1){
                return 0;
            }
            // optJSONObject returns null when "data" is missing, and the chained call then throws
            // into the catch, which returns 0.
            JSONArray follow_info = jsonObject.optJSONObject("data").optJSONArray("follow_info");
            if (follow_info == null || follow_info.length() == 0) {
                return 0;
            }
            // Replies are matched to the list by position, not by uid. If the reply has more
            // entries than the list, the extra index throws, the catch returns 0, and assignments
            // already made stay in place.
            for (int i = 0; i < follow_info.length(); i++) {
                investListData.get(i).investRoleData.attention = follow_info.optJSONObject(i).optString("type");
            }
            return 1;
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public InvestGameListData getInvstorMoreGame(int targetUid , String quarterName , int page){
        try {
            String url = MyApplication.webConfig.apiApart + "game/v2/rank/get_user_invest_game_list";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("uid", String.valueOf(targetUid));
            hashMap.put("season", quarterName);
            hashMap.put("page", String.valueOf(page));
            // Pages hold at most 10 games, and page is sent as given.
            hashMap.put("limit", String.valueOf(10));
            hashMap.put("token", MyApplication.userData.login.token);
            DResult dResult =  new DefaultHttp().createGet().url(url).setParam(hashMap
            ).getResultSyn();
            if (dResult == null) {
                return null;
            }
            Gson gson = new Gson();
            // Unlike the other lookups, only dResult.getData() is mapped, so InvestGameListData
            // describes the payload and not the envelope.
            return gson.fromJson(gson.toJson(dResult.getData()), InvestGameListData.class);

        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * title_type and time are passed through unchanged, and each page holds up to 10 entries.
     */
    public InvestorRankData getInvstorRankData(String title_type , String time , int page){
        try {
            String url = MyApplication.webConfig.apiApart +
                    "game/v2/rank/get_all_rank_info";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("title_type",title_type);
            hashMap.put("time",time);
            hashMap.put("page", String.valueOf(page));
            hashMap.put("limit", String.valueOf(10));
            hashMap.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet().url(url).setParam(hashMap).getResultSyn();
            if(dResult == null){
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(dResult), InvestorRankData.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public InvestQuarterData getQuarterData(){
        try {
            String url = MyApplication.webConfig.apiApart
                    + "game/v2/rank/ranking_invest_quarter";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp()
                    .createGet()
                    .url(url)
                    .setParam(hashMap)
                    .getResultSyn();
            if (dResult == null) {
                return null;
            }
            Gson gson = new Gson();
            // As with the tip data, the full envelope is mapped, and a non-success status is not
            // turned into null here.
            return gson.fromJson(gson.toJson(dResult), InvestQuarterData.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
