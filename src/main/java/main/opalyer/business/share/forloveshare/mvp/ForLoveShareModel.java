/*
 * Makes blocking HTTP GET calls against the japi host, each building a parameter map with the
 * character id and the login token and parsing the response text with Gson into a bean. Each of
 * the three methods returns null on an empty body or on any exception thrown inside its try block,
 * so callers see failure only as null. The calls block, so they must run off the main thread;
 * ForLoveSharePresenter runs them on the io scheduler.
 */
package main.opalyer.business.share.forloveshare.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.share.forloveshare.data.ForLoveRewardBean;
import main.opalyer.business.share.forloveshare.data.ForLoveUserShareNumBean;

public class ForLoveShareModel implements IForLoveShareModel {


    @Override
    public ForLoveRewardBean getAllShareAwardConf( String characterId) {
        HashMap<String, String> param = new HashMap<>();
        // The same action value goes to all three endpoints; only the URL path differs between
        // getAllShareAwardConf, shareAwardConf and shareGame.
        param.put("action", "all_share_award_conf");
        param.put("character_id", characterId);
        // This runs before the try block, so a failure reading the token propagates to the caller
        // instead of turning into a null result.
        param.put("token", MyApplication.userData.login.token);
        try {
            String url = MyApplication.webConfig.japi + "/j/user-ticket/getShareReward";
            String requestJson = new DefaultHttp().createGet().url(url).setParam(param).getResultSynBeString();
            // An empty or null body returns null here without any attempt to parse it.
            if (TextUtils.isEmpty(requestJson)) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(requestJson, ForLoveRewardBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public ForLoveUserShareNumBean shareAwardConf(String characterId) {

        HashMap<String, String> param = new HashMap<>();
        param.put("action", "all_share_award_conf");
        param.put("character_id", characterId);
        param.put("token", MyApplication.userData.login.token);
        try {
            String url = MyApplication.webConfig.japi + "/j/user-ticket/getUserShareNum";
            String requestJson = new DefaultHttp().createGet().url(url).setParam(param).getResultSynBeString();
            if (TextUtils.isEmpty(requestJson)) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(requestJson, ForLoveUserShareNumBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public ForLoveUserShareNumBean shareGame(String characterId, String shareType,String gindex) {

        /**
         *  方法意义:分享的接口 参数带上shareType，gindex 不为空时带上
         */
        HashMap<String, String> param = new HashMap<>();
        param.put("action", "all_share_award_conf");
        param.put("character_id", characterId);
        param.put("share_type", shareType);
        // gindex is optional: null or "" leaves the key out entirely rather than sending an empty
        // value.
        if (!TextUtils.isEmpty(gindex)) {
            param.put("gindex", gindex);
        }
        param.put("token", MyApplication.userData.login.token);
        try {
            String url = MyApplication.webConfig.japi + "/j/user-ticket/userShare";
            String requestJson = new DefaultHttp().createGet().url(url).setParam(param).getResultSynBeString();
            if (TextUtils.isEmpty(requestJson)) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(requestJson, ForLoveUserShareNumBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
