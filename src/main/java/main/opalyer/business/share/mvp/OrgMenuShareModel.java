/*
 * Makes blocking GET requests to apiBaseNew, each selecting an operation through the "action"
 * parameter and sending the login token. The three methods read responses differently:
 * getAllShareAwardConf takes DResult data and round-trips it through Gson, shareAwardConf parses
 * raw text with org.json and checks a status field, and shareGame returns the DResult unparsed.
 * Exceptions inside the try blocks are printed and produce a null result.
 */
package main.opalyer.business.share.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.share.data.DGameShare;
import main.opalyer.business.share.data.ShareGameRewardData;

import org.json.JSONObject;

public class OrgMenuShareModel implements IOrgMenuShareModel {

    @Override
    public ShareGameRewardData getAllShareAwardConf() {
        ShareGameRewardData bean = null;
        HashMap<String, String> param = new HashMap<>();
        param.put("action", "all_share_award_conf");
        param.put("token", MyApplication.userData.login.token);

        try {
            DResult dResult = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(param).getResultSyn();
            if (dResult.isSuccess()) {
                Gson gson = new Gson();
                // Serializing whatever getData returns back to JSON and reading it again converts
                // it into the typed ShareGameRewardData.
                String requestJson = gson.toJson(dResult.getData());
                bean = gson.fromJson(requestJson, ShareGameRewardData.class);
                if (bean!=null) {
                    // Only a successfully parsed bean reaches check; an unsuccessful request or a
                    // thrown exception returns the initial null.
                    bean.check();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean;
    }


    @Override
    public DGameShare shareAwardConf(String gindex) {
        HashMap<String, String> param = new HashMap<>();
        param.put("action", "share_award_conf");
        param.put("token", MyApplication.userData.login.token);
        param.put("gindex", gindex);
        try {
            String json = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(param).getResultSynBeString();
            if (json == null) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(json);
            int status = jsonObject.optInt("status");
            // Any positive status counts as success; a status of 0, a missing status (optInt gives
            // 0) or a negative value falls through to null. For example, {"status":1,...} builds a
            // DGameShare, while {"status":0} returns null.
            if (status > 0) {
                DGameShare dGameShare = new DGameShare(jsonObject.optJSONObject("data"));
                if (dGameShare!=null) {
                    dGameShare.check();
                }
                return dGameShare;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public DResult shareGame(String recommend_id, String share_channel, String share_msg_id) {

        HashMap<String, String> param = new HashMap<>();
        param.put("action", "share_game");
        param.put("platform", "2");
        param.put("share_channel", share_channel);
        param.put("share_msg_id", share_msg_id);
        param.put("token", MyApplication.userData.login.token);
        param.put("gindex", recommend_id);
        // Stays null if the request throws, and the presenter then drops the result without
        // telling the view.
        DResult dResult = null;
        try {
            dResult = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew). setParam(param).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dResult;
    }
}
