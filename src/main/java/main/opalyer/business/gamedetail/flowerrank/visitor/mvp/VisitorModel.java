/*
 * Runs the network requests behind the visitor screen: it loads the visitor list for a game, looks
 * up which of those visitors the logged-in user follows, and follows or unfollows one user. Each
 * request carries the login token from MyApplication.userData and is made synchronously;
 * VisitorPresenter calls these methods on an io scheduler. getVisitorStatus writes into the beans
 * that getVisitorData produced, so it takes that list after it has loaded.
 */
package main.opalyer.business.gamedetail.flowerrank.visitor.mvp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisitorModel implements IVisitorModel {

    @Override
    public int getAttention(int targetUid,int type) {
        try {
            DResult dResult;
            int status = -999;
            HashMap<String, String> paramMap = new HashMap<>();
            if (type == 1) {
                paramMap.put("action", "create_follow");
            } else {
                paramMap.put("action", "delete_follow");
            }
            paramMap.put("target_uid", targetUid + "");
            paramMap.put("platform", "2");
            paramMap.put("token",  MyApplication.userData.login.token);

            DefaultHttp http = new DefaultHttp();
            dResult = http.createGet().url(MyApplication.webConfig.apiBaseNew).setParam(paramMap).getResultSyn();
            if (dResult == null) {
                return -999;
            }
            if (dResult.getStatus() == 1) {
                status = type == 1 ? 11 : 22;
            }
            return status;
        } catch (Exception e) {
            e.printStackTrace();
            return -999;
        }
    }

    @Override
    public List<VisitorBean> getVisitorData(int gindex) {
        List<VisitorBean> datas= null;
        try {
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("action", "visit_game_list");
            paramMap.put("gindex", "" + gindex);
            paramMap.put("token", MyApplication.userData.login.token);

            DefaultHttp http = new DefaultHttp();
            String result = http.createGet().url(MyApplication.webConfig.apiBase).setParam(paramMap).getResultSynBeString();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("status") == 1) {
                datas = new ArrayList<>();
                JSONObject jsonData = jsonObject.optJSONObject("data");
                JSONArray jsonArray = jsonData.optJSONArray("visitInfo");
                if (jsonArray != null && jsonArray.length()>0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        VisitorBean visitorBean = new VisitorBean(object);
                        visitorBean.check();
                        datas.add(visitorBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    @Override
    public int getVisitorStatus(List<VisitorBean> datas) {
        List<Integer> fav_uid_list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            // Each userId must be numeric: this parsing sits outside the try, so a
            // NumberFormatException reaches the caller.
            fav_uid_list.add(Integer.valueOf(datas.get(i).userId));
        }
        try {
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("action", "get_user_fav_userlist");
            // List.toString sends the ids as text such as "[12, 34]".
            paramMap.put("fav_uid_list", fav_uid_list.toString());
            paramMap.put("token", MyApplication.userData.login.token);

            DefaultHttp http = new DefaultHttp();
            String result = http.createGet().url(MyApplication.webConfig.apiBaseNew).setParam(paramMap).getResultSynBeString();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("status") == 1) {
                JSONObject jsonData = jsonObject.optJSONObject("data");
                JSONArray jsonArray = jsonData.optJSONArray("follow_info");
                if (jsonArray != null && jsonArray.length()!=0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        datas.get(i).typeAttention = object.optString("type");
                    }
                    return 1;
                } else {
                    return 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
