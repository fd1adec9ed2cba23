/*
 * Fetches one page of a user's feed through a GET to the configured API base and turns each
 * element of data.feeds into a SelfDynamicBean. A null result means the status was not 1, or an
 * exception came before any list was made. DynamicPresenter calls this on an IO scheduler.
 */
package main.opalyer.business.friendly.selfdynamic.mvp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.friendly.selfdynamic.data.SelfDynamicBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicModel implements IDynamicModel {

    @Override
    public List<SelfDynamicBean> getDynamicData(int page, String uid) {
        // Callers treat null as failure and any non-null list, even an empty one, as success.
        List<SelfDynamicBean> datas = null;
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "get_user_feed_action");
            map.put("page", page + "");
            map.put("uid", uid);
            map.put("token", MyApplication.userData.login.token);
            DefaultHttp http = new DefaultHttp();
            String rlt = http.createGet().url(MyApplication.webConfig.apiBaseNew).setParam(map).getResultSynBeString();
            JSONObject json = new JSONObject(rlt);
            // Any status other than 1 leaves datas null.
            if (json.optInt("status") == 1) {
                datas = new ArrayList<>();
                json = json.optJSONObject("data");
                // If data or feeds is absent, the exception is thrown after datas was created. The
                // caller then gets an empty or partly filled list rather than null.
                JSONArray jsonArray = json.optJSONArray("feeds");
                for (int i = 0; i < jsonArray.length(); i++) {
                    json = jsonArray.optJSONObject(i);
                    SelfDynamicBean data = new SelfDynamicBean(json);
                    data.check();
                    datas.add(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }
}
