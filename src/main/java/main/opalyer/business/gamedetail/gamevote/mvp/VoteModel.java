/*
 * Fetches a game's role vote data with one blocking GET to the configured API base, sending the
 * show_vote action, the game index and the user's login token. Because the call blocks on the
 * network, callers run it off the main thread, as the presenter does.
 */
package main.opalyer.business.gamedetail.gamevote.mvp;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.gamedetail.gamevote.data.RoleVoteBean;

import org.json.JSONObject;

public class VoteModel implements IVoteModel {

    @Override
    public RoleVoteBean getRoleRank(int gindex) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("action", "show_vote");
            params.put("gindex", gindex + "");
            params.put("token", MyApplication.userData.login.token);

            String result = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBase)
                    .setParam(params)
                    .getResultSynBeString();
            JSONObject object = new JSONObject(result);
            // A status other than 1 counts as failure; that case and any thrown exception both
            // return null.
            if (object.optInt("status") != 1) {
                return null;
            }
            JSONObject objectData = object.optJSONObject("data");
            return new RoleVoteBean(objectData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }




}
