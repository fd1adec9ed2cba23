/*
 * Fetches a user's home-page data from the server: the badge list, following or unfollowing,
 * follow status, the user profile, counts of played and made games, and the games the user joined.
 * Every method builds a parameter map that carries the logged-in token, sends a synchronous GET
 * through DefaultHttp and blocks until the reply arrives. Callers must therefore run these methods
 * off the main thread, as HomePresenter does on the io scheduler. No method throws: exceptions are
 * caught and printed, then turned into a sentinel, which is null for objects, -999 for follow
 * calls and -1 for counts.
 */
package main.opalyer.business.friendly.home.mvp;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.friendly.home.data.AdornBadgeEntrty;
import main.opalyer.business.friendly.home.data.UserInfoBean;
import main.opalyer.business.friendly.joinwork.data.JoinWorkBean;
import main.opalyer.rbrs.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeModel implements IHomeModel {
    /**
     * Returns null on an exception or when status is not 1. With status 1 it returns a list, which
     * is empty when adorn_list is absent or has no entries.
     */
    @Override
    public List<AdornBadgeEntrty> getAdornBadge(String uid) {
        List<AdornBadgeEntrty> dataList = null;
        try {
            String url = MyApplication.webConfig.apiApart + "friend/v2/friend/get_friend_adorn_badge_list";
            HashMap<String, String> param = new HashMap<>();
            param.put("uid", uid + "");
            param.put("token", MyApplication.userData.login.token);
            DefaultHttp defaultHttp = new DefaultHttp();
            // The reply is read as a raw string and parsed with org.json, while the other methods
            // read it through DResult.
            JSONObject jsonObject = new JSONObject(defaultHttp.createGet()
                    .url(url)
                    .setParam(param)
                    .getResultSynBeString());
            if (jsonObject.optInt("status") == 1) {
                // The list is created before data is read. If data is missing, the resulting
                // NullPointerException is caught and this empty list is returned, not null.
                dataList = new ArrayList<>();

                JSONObject data = jsonObject.optJSONObject("data");
                JSONArray adornList = data.optJSONArray("adorn_list");

                if (adornList != null && adornList.length() != 0) {
                    for (int i = 0; i < adornList.length(); i++) {
                        JSONObject obj = adornList.optJSONObject(i);

                        AdornBadgeEntrty adornBadgeEntrty = new AdornBadgeEntrty(obj);
                        // Each entry is built from its JSON object and checked before it is added,
                        // so the list keeps the server's order.
                        adornBadgeEntrty.check();
                        dataList.add(adornBadgeEntrty);
                    }
                }
            } else {
                dataList = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * Type 1 sends create_follow and any other value sends delete_follow. A successful create
     * returns 11 and a successful delete returns 22, so the caller can tell which action finished;
     * every failure returns -999.
     */
    @Override
    public int payAttention(String targetUid, int type) {
        try {
            HashMap<String, String> param = new HashMap<>();
            if (type == 1) {
                    param.put("action", "create_follow");
            } else {
                param.put("action", "delete_follow");
            }
            param.put("target_uid", targetUid + "");
            param.put("token", MyApplication.userData.login.token);
            // Only this request in the class sends a platform parameter.
            param.put("platform", "2");
            DResult dResult = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(param)
                    .getResultSyn();
            if (dResult == null) {
                return -999;
            } else {
                if (dResult.isSuccess()) {
                    if (type == 1) return 11;
                    else return 22;
                } else return -999;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -999;
        }
    }

    /**
     * Returns the server's self_status on success and 33 when the status is -201. A null result,
     * any other failure or an exception gives -999.
     */
    @Override
    public int getAttentionStatus(String targetUid) {
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("action", "get_follow_status");
            param.put("target_uid", targetUid + "");
            param.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(param)
                    .getResultSyn();
            if (dResult == null) {
                return -999;
            } else {
                // This is checked before isSuccess so that a -201 reply maps to 33 rather than to
                // the generic -999.
                if (dResult.getStatus() == -201) return 33;
                if (dResult.isSuccess()) {
                    Gson gson = new Gson();
                    // The data object is serialized back to JSON with Gson so that org.json can
                    // read one field from it. optInt yields 0 when self_status is absent.
                    JSONObject object = new JSONObject(gson.toJson(dResult.getData()));
                    return object.optInt("self_status");
                } else return -999;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -999;
        }
    }

    /**
     * Returns null on any failure. On success the data is converted through Gson into
     * UserInfoBean, and check() runs on it before it is returned.
     */
    @Override
    public UserInfoBean getUserInfoData(String uid) {
        UserInfoBean dataBean = null;
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("action", "get_new_userinfo_by_uid");
            param.put("uid", uid + "");
            param.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(param)
                    .getResultSyn();
            if (dResult == null) {
                return null;
            } else {
                if (dResult.isSuccess()) {
                    Gson gson = new Gson();
                    dataBean = gson.fromJson(gson.toJson(dResult.getData()), UserInfoBean.class);
                    if (dataBean != null) {
                        dataBean.check();
                    }
                    return dataBean;
                } else return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the count field of the played-games reply, or -1 on failure. optInt gives 0 when
     * count is missing, so a missing count still looks like success to the caller.
     */
    @Override
    public int getPlayGameCount(int page, String uid) {
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("action", "get_play_gameinfo");
            param.put("uid", uid + "");
            param.put("page", page + "");
            param.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(param)
                    .getResultSyn();
            if (dResult == null) {
                return -1;
            } else {
                if (dResult.isSuccess()) {
                    Gson gson = new Gson();
                    JSONObject object = new JSONObject(gson.toJson(dResult.getData()));
                    return object.optInt("count");
                } else return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Follows the same flow as getPlayGameCount but sends the get_user_make_gamelist action. -1
     * means failure, and any value from 0 up is a count.
     */
    @Override
    public int getPushGameCount(int page, String uid) {
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("action", "get_user_make_gamelist");
            param.put("page", page + "");
            param.put("uid", uid + "");
            param.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(param)
                    .getResultSyn();
            if (dResult == null) {
                return -1;
            } else {
                if (dResult.isSuccess()) {
                    Gson gson = new Gson();
                    JSONObject object = new JSONObject(gson.toJson(dResult.getData()));
                    return object.optInt("count");
                } else return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Unlike the apiBaseNew calls, this one sends no action and targets its own path under
     * apiApart. The page number is formatted with StringUtils.numberToStr. Returns the parsed
     * JoinWorkBean, or null on failure.
     */
    @Override
    public JoinWorkBean getJoinWorkResult(String uid, int page) {
        try {
            String url = MyApplication.webConfig.apiApart + "friend/v1/friend/get_users_game_by_heat";
            HashMap<String, String> param = new HashMap<>();
            param.put("uid", uid);
            param.put("page", StringUtils.numberToStr(page));
            param.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet()
                    .url(url)
                    .setParam(param)
                    .getResultSyn();
            if (dResult == null) {
                return null;
            } else {
                if (dResult.isSuccess()) {
                    Gson gson = new Gson();
                    return gson.fromJson(gson.toJson(dResult.getData()), JoinWorkBean.class);
                } else return null;
            }
        } catch (Exception e) {
            // The catch block has no return of its own, so control falls through to the final
            // return null.
            e.printStackTrace();
        }
        return null;
    }
}
