/*
 * Fetches one page of a user's works, ordered by heat, from the friend API and turns the response
 * data into a JoinWorkBean. It returns null on any failure.
 */
package main.opalyer.business.friendly.joinwork.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.friendly.joinwork.data.JoinWorkBean;
import main.opalyer.rbrs.utils.StringUtils;

public class JoinWorkModel implements IJoinWorkModel {

    @Override
    public JoinWorkBean getJoinWorkResult(String uid,int pager) {
        try {
            String url = MyApplication.webConfig.apiApart + "friend/v1/friend/get_users_game_by_heat";
            HashMap<String, String> map = new HashMap<>();
            map.put("uid",uid);
            map.put("page",StringUtils.numberToStr(pager));
            // The token comes from global login data; a null login here ends in the catch below
            // and a null result.
            map.put("token", MyApplication.userData.login.token);
            DefaultHttp defaultHttp = new DefaultHttp();
            DResult dResult = defaultHttp.createGet().url(url).setParam(map).getResultSyn();
            if (dResult == null) {
                return null;
            }
            JoinWorkBean joinWorkBean = null;
            if (dResult.isSuccess()) {
                Gson gson = new Gson();
                // getData is serialised back to JSON and parsed again as JoinWorkBean, which gives
                // a typed bean from whatever structure the result holds.
                String distri_json = gson.toJson(dResult.getData());
                joinWorkBean = gson.fromJson(distri_json, JoinWorkBean.class);
            }
            // An unsuccessful result also returns null, so callers cannot tell a server error from
            // a network failure.
            return joinWorkBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
