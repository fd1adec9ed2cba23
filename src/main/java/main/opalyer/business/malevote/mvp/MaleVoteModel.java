/*
 * Implements the voting-screen model by calling the server from the caller's thread. Each method
 * builds a parameter map holding the login token and the request's ids, and sends it to a path
 * under MyApplication.webConfig.apiApart. The response is converted to the target class by
 * round-tripping it through Gson. Read requests are GETs whose data field is parsed and then
 * passed through check(). The vote is an encrypted POST, and its auth value is signed with the
 * same timestamp as its base URL info. A non-success result, or an exception during the request,
 * comes back as null rather than as a thrown exception.
 */
package main.opalyer.business.malevote.mvp;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManList;
import main.opalyer.business.gamedetail.detail.data.BestManListFromRankBang;
import main.opalyer.business.gamedetail.detail.data.GiftConfig;
import main.opalyer.business.malevote.data.CardData;
import main.opalyer.business.malevote.data.DScoreCountDown;
import main.opalyer.business.malevote.data.RankListData;
import main.opalyer.business.malevote.data.VoteCardInstruction;
import main.opalyer.rbrs.utils.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MaleVoteModel implements IMaleVoteModel {

    @Override
    public CardData starVote(String role_id, String vote_tyoe, int coin_num, String role_words) {
        // Current time in seconds (milliseconds divided by 1000). The same r goes into both the
        // base URL info and the signed auth value, so the two describe one moment.
        long r = TimeUtils.getCurTimeMills() / 1000;
        // Base URL info built from the token and the action name; its hash values are attached
        // through setExpress below.
        List<DParamValue> baseUrlInfo = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token,
                "", "bestman_start_vote", r);

        HashMap<String, String> map = new HashMap<>();
        String queryUrl = MyApplication.webConfig.apiApart
                + "bestman/bestman/v1/vote/bestman_start_vote";
        map.put("role_id", role_id);
        map.put("vote_type", vote_tyoe);
        // coin_num is sent as its decimal string, and the signed copy uses the same conversion so
        // the two agree.
        map.put("coin_num", coin_num + "");
        map.put("role_words", role_words);
        map.put("device_shuzilm", MyApplication.SHUMENG_DID);
        // auth signs the same fields as this map (role, vote type, coin count, words) plus the
        // token and r. If building the JSON fails, auth becomes an empty string.
        map.put("auth", getStarVoteParams(role_id, vote_tyoe, coin_num, role_words, r));
        try {
            DResult result = new DefaultHttp().createPostEncrypt().url(queryUrl).
                    setExpress(UrlParam.getHashValues(baseUrlInfo)).
                    setParam(map).getResultSyn();
            // A null result means no response; the presenter shows a network error in that case.
            if (result == null) {
                return null;
            }
            Gson gson = new Gson();
            // The whole DResult, not its data field, is mapped to CardData. CardData therefore
            // reads the top-level status and msg that the presenter checks.
            return gson.fromJson(gson.toJson(result), CardData.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the JSON object for the vote signature and returns it through UrlParam.EncrySign. The
     * action value repeats the action name passed to getBaseUrlInfo.
     */
    private String getStarVoteParams(String role_id, String vote_tyoe, int coin_num, String role_words, long r) {
        JSONObject params = new JSONObject();
        try {
            params.put("action", "bestman_start_vote");
            params.put("role_id", role_id);
            params.put("token", MyApplication.userData.login.token);
            params.put("role_words", role_words);
            params.put("coin_num", coin_num + "");
            params.put("vote_type", vote_tyoe);
            // r is passed through UrlParam.getMiS before signing, unlike the raw value given to
            // getBaseUrlInfo.
            params.put("r", UrlParam.getMiS(r));
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return UrlParam.EncrySign(params.toString());
    }

    /**
     * Fetches the countdown for role_id. Returns null when the result is not successful or the
     * request throws.
     */
    @Override
    public DScoreCountDown getScoreCountdown(String role_id) {
        DScoreCountDown countDown = null;
        try {
            String query = MyApplication.webConfig.apiApart + "bestman/bestman/v2/vote/bestman_vost_count_down";
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.userData.login.token);
            params.put("role_id", role_id);
            DResult result = new DefaultHttp().createGet().url(query).setParam(params).getResultSyn();
            // A null result throws here and lands in the catch, which also yields null.
            if (result.isSuccess()) {
                Gson gson = new Gson();
                // Gson round trip: data is serialized back to JSON and parsed as DScoreCountDown,
                // then check() runs on a non-null result.
                countDown = gson.fromJson(gson.toJson(result.getData()), DScoreCountDown.class);
                if (countDown != null) {
                    countDown.check();
                }
                return countDown;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countDown;
    }

    /**
     * Same request, parse and check flow as getScoreCountdown; only the path differs.
     */
    @Override
    public RankListData getTotalVoteRank(String role_id) {
        RankListData listData = null;

        try {
            HashMap<String, String> param = new HashMap<>();
            String query = MyApplication.webConfig.apiApart + "bestman/bestman/v1/vote/bestman_vote_rank_total";
            param.put("role_id", role_id);
            param.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet().url(query).setParam(param).getResultSyn();
            if (result.isSuccess()) {
                Gson gson = new Gson();
                listData = gson.fromJson(gson.toJson(result.getData()), RankListData.class);
                if (listData != null) {
                    listData.check();
                }
                return listData;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listData;
    }

    /**
     * Identical to getTotalVoteRank except for the path ending in rank_week; both parse into
     * RankListData.
     */
    @Override
    public RankListData getWeeklyVoteRank(String role_id) {
        RankListData listData = null;
        try {
            HashMap<String, String> param = new HashMap<>();
            String query = MyApplication.webConfig.apiApart + "bestman/bestman/v1/vote/bestman_vote_rank_week";
            param.put("role_id", role_id);
            param.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet().url(query).setParam(param).getResultSyn();
            if (result.isSuccess()) {
                Gson gson = new Gson();
                listData = gson.fromJson(gson.toJson(result.getData()), RankListData.class);
                if (listData != null) {
                    listData.check();
                }
                return listData;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listData;
    }

    /**
     * Sends only the token; the response is parsed as VoteCardInstruction and checked.
     */
    @Override
    public VoteCardInstruction getCardIntroduction() {
        VoteCardInstruction instruction = null;
        try {
            HashMap<String, String> param = new HashMap<>();
            String query = MyApplication.webConfig.apiApart + "bestman/bestman/v1/vote/bestman_vote_rank_mark";
            param.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet().url(query).setParam(param).getResultSyn();
            if (result.isSuccess()) {
                Gson gson = new Gson();
                instruction = gson.fromJson(gson.toJson(result.getData()), VoteCardInstruction.class);
                if (instruction != null) {
                    instruction.check();
                }
                return instruction;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instruction;
    }

    /**
     * Token-only GET; a null return makes the presenter call getGiftConfigFile on the view.
     */
    @Override
    public GiftConfig getGiftConfig() {
        GiftConfig config = null;
        try {
            String query = MyApplication.webConfig.apiApart + "bestman/bestman/v1/role/bestman_gift_config";
            HashMap<String, String> par = new HashMap<>();
            par.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet().url(query).setParam(par).getResultSyn();
            if (result.isSuccess()) {
                Gson gson = new Gson();
                config = gson.fromJson(gson.toJson(result.getData()), GiftConfig.class);
                if (config != null) {
                    config.check();
                }
                return config;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Takes both gindex and role_id. The parsed BestManListFromRankBang also carries checkRes,
     * which the presenter passes to setIsHideSendFlower.
     */
    @Override
    public BestManListFromRankBang getRoleFromRoleBang(String gindex, String role_id) {
        BestManListFromRankBang list = null;
        try {
            HashMap<String, String> par = new HashMap<>();
            String query = MyApplication.webConfig.apiApart + "bestman/bestman/v2/role/bestman_all_role_list";
            par.put("gindex", gindex);
            par.put("role_id",role_id);
            par.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet().url(query).setParam(par).getResultSyn();
            if (result.isSuccess()) {
                Gson gson = new Gson();
                list = gson.fromJson(gson.toJson(result.getData()), BestManListFromRankBang.class);
                if (list != null) {
                    list.check();
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public BastManList getRoleList(String gindex, int page) {
        BastManList manList = null;
        try {
            // Raw HashMap, unlike the other methods; every key and value put into it is a string.
            HashMap params = new HashMap();
            String queryUrl = MyApplication.webConfig.apiApart
                    + "bestman/bestman/v1/role/bestman_role_list";
            params.put("gindex", gindex);
            // page goes out as a decimal string, so page 2 becomes "2".
            params.put("page", page + "");
            params.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet().url(queryUrl)
                    .setParam(params).getResultSyn();
            if (result.isSuccess()) {
                Gson gson = new Gson();
                manList = gson.fromJson(gson.toJson(result.getData()), BastManList.class);
                if (manList != null) {
                    manList.check();
                }
                return manList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return manList;
    }
}
