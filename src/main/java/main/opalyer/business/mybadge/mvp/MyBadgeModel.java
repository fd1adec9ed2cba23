/*
 * Fetches badge data with synchronous GET requests to the api base, each sending an action name
 * and the logged-in user's token. The calls block, so they must run off the main thread, as the
 * presenter does. The owned list is parsed by hand into four slots and the system list by Gson.
 * The remaining calls return the server's DResult or a DBadgeInfo built from its data. Any
 * exception is printed and turned into a null return, which callers treat as a failure.
 */
package main.opalyer.business.mybadge.mvp;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.mybadge.data.DBadgeInfo;
import main.opalyer.business.mybadge.data.DMyBadge;
import main.opalyer.business.mybadge.data.DNotReceiveBadge;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyBadgeModel implements IMyBadgeModel {

    @Override
    public DMyBadge getMyBadgeList() {
        HashMap<String, String> data = new HashMap<>();
        data.put("action", "get_my_badge_list");
        // Reads the token with no null check, so the user must be logged in before any of these
        // methods run.
        data.put("token", MyApplication.userData.login.token);
        try {
            String beString = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(data).getResultSynBeString();
            if (beString != null) {
                DMyBadge result = new DMyBadge();
                // Four slots: 0 to 2 hold game badges under the server keys "1", "2" and "3", and
                // slot 3 holds system badges. A slot stays null when its key is absent.
                result.myBadgeLists = new List[4];
                JSONObject json = new JSONObject(beString);
                JSONObject data_j = json.optJSONObject("data");
                // Without a data object the result is still returned, with count and exp at 0 and
                // all four slots null.
                if (data_j != null) {
                    result.count = data_j.optInt("badge_count");
                    result.userExp = data_j.optInt("user_exp");
                    JSONObject badgeList_j = data_j.optJSONObject("badge_list");
                    if (badgeList_j != null) {
                        // If the system array is absent, system_j is null and its length call
                        // throws, so the catch below makes the whole method return null rather
                        // than a partial result.
                        JSONArray system_j = badgeList_j.optJSONArray("system");
                        List<DBadgeInfo> system_list = new ArrayList<>();
                        for (int i = 0; i < system_j.length(); i++) {
                            JSONObject tObject = system_j.optJSONObject(i);
                            DBadgeInfo tData = new DBadgeInfo(tObject);
                            tData.isOfficel = true;
                            system_list.add(tData);
                        }
                        result.myBadgeLists[3] = system_list;
                        JSONObject game_j = null;
                        // getJSONObject throws when game is missing or not an object; swallowing
                        // that leaves game_j null, so the system badges already read are still
                        // returned.
                        try {
                            game_j = badgeList_j.getJSONObject("game");
                        } catch (Exception e) {
                        }
                        if (game_j != null) {
                            // Each present key maps to a fixed slot one less than the key; for
                            // example, "2" fills myBadgeLists[1]. Entries here are flagged as not
                            // official.
                            if (game_j.has("1")) {
                                JSONArray game_array = game_j.optJSONArray("1");
                                List<DBadgeInfo> game_list_0 = new ArrayList<>();
                                for (int j = 0; j < game_array.length(); j++) {
                                    JSONObject tObject = game_array.optJSONObject(j);
                                    DBadgeInfo tData = new DBadgeInfo(tObject);
                                    tData.isOfficel = false;
                                    game_list_0.add(tData);
                                }
                                result.myBadgeLists[0] = game_list_0;
                            }
                            if (game_j.has("2")) {
                                JSONArray game_array = game_j.optJSONArray("2");
                                List<DBadgeInfo> game_list_1 = new ArrayList<>();
                                for (int j = 0; j < game_array.length(); j++) {
                                    JSONObject tObject = game_array.optJSONObject(j);
                                    DBadgeInfo tData = new DBadgeInfo(tObject);
                                    tData.isOfficel = false;
                                    game_list_1.add(tData);
                                }
                                result.myBadgeLists[1] = game_list_1;
                            }
                            if (game_j.has("3")) {
                                JSONArray game_array = game_j.optJSONArray("3");
                                List<DBadgeInfo> game_list_2 = new ArrayList<>();
                                for (int j = 0; j < game_array.length(); j++) {
                                    JSONObject tObject = game_array.optJSONObject(j);
                                    DBadgeInfo tData = new DBadgeInfo(tObject);
                                    tData.isOfficel = false;
                                    game_list_2.add(tData);
                                }
                                result.myBadgeLists[2] = game_list_2;
                            }
                        }

                    }
                }

                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached on a null response body or on any exception during the request or parsing.
        return null;
    }

    @Override
    public DNotReceiveBadge getSystemBadgeList() {
        HashMap<String, String> data = new HashMap<>();
        data.put("action", "system_badge_list");
        data.put("token", MyApplication.userData.login.token);
        try {
            String beString = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(data).getResultSynBeString();
            if (beString != null) {
                // check() runs on the parsed object before it is returned; the presenter still
                // tests its status field.
                DNotReceiveBadge result = new Gson().fromJson(beString, DNotReceiveBadge.class);
                if (result != null) {
                    result.check();
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DBadgeInfo getUserSystemBadge(String bid, String b_level) {
        HashMap<String, String> data = new HashMap<>();
        data.put("action", "get_user_system_badge");
        data.put("token", MyApplication.userData.login.token);
        data.put("bid", bid);
        data.put("blevel", b_level);
        try {
            DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(data).getResultSyn();
            if (result != null) {
                // A failed result and a null one both give null, so the caller cannot tell a
                // rejected request from a network error.
                if (result.isSuccess()) {
                    // The data is re-serialised with Gson into a string so it can be handed to the
                    // JSONObject-based DBadgeInfo constructor.
                    String beString = new Gson().toJson(result.getData());
                    JSONObject json = new JSONObject(beString);
                    return new DBadgeInfo(json);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DResult userAdornBadge(String bid, String type) {
        HashMap<String, String> data = new HashMap<>();
        data.put("action", "user_adorn_badge");
        data.put("token", MyApplication.userData.login.token);
        data.put("type", type);
        data.put("bid", bid);
        try {
            // The raw DResult is returned so the presenter can tell a null (no response) from a
            // result that is not a success.
            return new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(data).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DResult userTakeoffBadge(String bid) {
        HashMap<String, String> data = new HashMap<>();
        data.put("action", "user_takeoff_badge");
        data.put("token", MyApplication.userData.login.token);
        data.put("bid", bid);
        try {
            return new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(data).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
