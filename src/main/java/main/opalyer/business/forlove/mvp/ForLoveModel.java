/*
 * Backs the character voting screen with blocking requests. Each network method builds a parameter
 * map from its arguments plus the login token in MyApplication.userData. It sends a synchronous
 * GET through DefaultHttp to an endpoint read from MyApplication.webConfig and parses the JSON
 * body with Gson. ForLovePresenter calls these methods on an IO scheduler and treats null as
 * failure. Exceptions are printed and turned into the method's fallback value: null for most
 * methods, and an empty string for getVoteMessage. getGiftConfig makes no request and builds a
 * fixed gift table from app resources.
 */
package main.opalyer.business.forlove.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import main.opalyer.business.detailspager.detailnewinfo.data.LoveCardInfo;
import main.opalyer.business.forlove.data.CardTicketInfo;
import main.opalyer.business.forlove.data.ForLoveRankData;
import main.opalyer.business.forlove.data.LoveVoteData;
import main.opalyer.business.forlove.data.PopInfoData;
import main.opalyer.business.forlove.data.VoteSurplus;
import main.opalyer.business.gamedetail.detail.data.GiftBean;
import main.opalyer.business.gamedetail.detail.data.GiftConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state of its own: the token and URLs are read from MyApplication on every call. If
 * there is no login, each public network method throws inside its try and returns its fallback
 * value.
 */
public class ForLoveModel implements IForLoveModel {
    /**
     *
     * @param roleId 角色id
     * @param voteType 投注类型
     * @param coinNum 投注票数
     * @param roleWords 应援词
     * @param time 时间
     * @return sign
     */
    private String getStarVoteParams(String roleId, String voteType, int coinNum, String roleWords, long time) {
        // Puts the bestman_start_vote fields into one JSON object and returns the string that
        // UrlParam.EncrySign makes from its text. coinNum is sent as a string, so 5 becomes "5".
        // On a JSONException it returns an empty string instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "bestman_start_vote");
            jsonObject.put("role_id", roleId);
            // Only JSONException is caught here, so a missing login raises an exception out of
            // this method rather than returning the empty string.
            jsonObject.put("token", MyApplication.userData.login.token);
            jsonObject.put("role_words", roleWords);
            jsonObject.put("coin_num", coinNum + "");
            jsonObject.put("vote_type", voteType);
            // The r field is the only value that depends on the time argument.
            jsonObject.put("r", UrlParam.getMiS(time));
            return UrlParam.EncrySign(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
    //投票
    @Override
    public LoveVoteData starVote(String role_id, int vote_type, int voteNum, String comment, String gindex) {
        // Sends the vote to charactersUserVote with the character id, game index, vote count, vote
        // type and comment. The numbers become strings by concatenation, so voteNum 5 becomes "5".
        // The presenter decides success from the retCode of the parsed result.
        try {
            HashMap<String, String> param = new HashMap<>();
            String url = MyApplication.webConfig.charactersUserVote;
            param.put("character_id", role_id);
            param.put("gindex", gindex);
            param.put("vote_num", "" + voteNum);
            param.put("vote_type", "" + vote_type);
            param.put("comment", comment);
            param.put("token", MyApplication.userData.login.token);

            String json = new DefaultHttp()
                    .createGet()
                    .url(url)
                    .setParam(param)
                    .getResultSynBeString();
            // Only null is checked here, unlike the ranking methods, so an empty body is still
            // handed to Gson.
            return json == null ? null : new Gson().fromJson(json, LoveVoteData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //获取礼物配置
    @Override
    public GiftConfig getGiftConfig() {
        // Builds the gift table without any request: four flower gifts and four ticket gifts.
        // Names come from string resources and icons from mipmap resources.
        GiftConfig giftConfig = null;
        try {
            // The config exists before any resource lookup runs, so an exception further down
            // returns a partly filled config, not null. The presenter then reports it as a
            // success.
            giftConfig = new GiftConfig();
            giftConfig.point_ratio = 5;
            giftConfig.flower_ratio = 21;
            giftConfig.flower_gift = new ArrayList<>();
            giftConfig.point_gift = new ArrayList<>();
            List<GiftBean> flowerList = new ArrayList<>();
            GiftBean flowerBean1 = new GiftBean();
            flowerBean1.gift_name = OrgUtils.getString(R.string.forlove_gift_flower1);
            flowerBean1.picId = R.mipmap.love_flower_1;
            flowerBean1.price = 1;
            GiftBean flowerBean2 = new GiftBean();
            flowerBean2.gift_name = OrgUtils.getString(R.string.forlove_gift_flower2);
            flowerBean2.price = 6;
            flowerBean2.picId = R.mipmap.love_flower_6;
            GiftBean flowerBean3 = new GiftBean();
            flowerBean3.gift_name = OrgUtils.getString(R.string.forlove_gift_flower3);
            flowerBean3.price = 520;
            flowerBean3.picId = R.mipmap.love_flower_520;
            GiftBean flowerBean4 = new GiftBean();
            flowerBean4.gift_name = OrgUtils.getString(R.string.forlove_gift_flower4);
            // The fourth flower has price 0 and the edit icon, while the other three have fixed
            // prices of 1, 6 and 520.
            flowerBean4.price = 0;
            flowerBean4.picId = R.mipmap.love_flower_edit;
            // The order of these adds is the order of flower_gift: prices 1, 6, 520, then 0.
            flowerList.add(flowerBean1);
            flowerList.add(flowerBean2);
            flowerList.add(flowerBean3);
            flowerList.add(flowerBean4);
            // flowerList is only a staging list; its entries are copied into the list created for
            // flower_gift above.
            giftConfig.flower_gift.addAll(flowerList);

            // The ticket gifts have prices 1, 3, 5 and 7, in that order, and are stored in
            // point_gift.
            List<GiftBean> starList = new ArrayList<>();
            GiftBean starBean1 = new GiftBean();
            starBean1.gift_name = OrgUtils.getString(R.string.forlove_gift_ticket1);
            starBean1.price = 1;
            starBean1.picId = R.mipmap.love_ticket_1;
            GiftBean starBean2 = new GiftBean();
            starBean2.gift_name = OrgUtils.getString(R.string.forlove_gift_ticket2);
            starBean2.price = 3;
            starBean2.picId = R.mipmap.love_ticket_3;
            GiftBean starBean3 = new GiftBean();
            starBean3.gift_name = OrgUtils.getString(R.string.forlove_gift_ticket3);
            starBean3.price = 5;
            starBean3.picId = R.mipmap.love_ticket_5;
            GiftBean starBean4 = new GiftBean();
            starBean4.gift_name = OrgUtils.getString(R.string.forlove_gift_ticket4);
            starBean4.price = 7;
            starBean4.picId = R.mipmap.love_ticket_7;
            starList.add(starBean1);
            starList.add(starBean2);
            starList.add(starBean3);
            starList.add(starBean4);
            giftConfig.point_gift.addAll(starList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return giftConfig;
    }
    //每周月票排行
    @Override
    public ForLoveRankData getWeeklyVoteRank(String role_id, String gindex) {
        // Stays null unless a non-empty body parses, so an empty response and an exception give
        // the same result.
        ForLoveRankData starRankBeanBeanList = null;
        try {

            HashMap<String, String> param = new HashMap<>();
            // Uses the weekly ranking endpoint for one character in one game.
            String url = MyApplication.webConfig.charactersWeekRankingListByGindex;
            param.put("character_id", role_id);
            param.put("gindex", gindex);
            param.put("token", MyApplication.userData.login.token);

            String json = new DefaultHttp()
                    .createGet()
                    .url(url)
                    .setParam(param)
                    .getResultSynBeString();

            if (!TextUtils.isEmpty(json)) {
                starRankBeanBeanList = new Gson().fromJson(json, ForLoveRankData.class);
              // check() runs on the parsed result before it is returned, so callers only ever see
              // data that has passed through it.
              if (starRankBeanBeanList!=null)starRankBeanBeanList.check();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return starRankBeanBeanList;
    }

    //总排行
    @Override
    public ForLoveRankData getTotalVoteRank(String role_id, String gindex) {


        // Same flow as getWeeklyVoteRank; only the endpoint differs:
        // charactersTotalRankingListByGindex.
        ForLoveRankData starRankBeanBeanList = null;
        try {
            HashMap<String, String> param = new HashMap<>();
            String url = MyApplication.webConfig.charactersTotalRankingListByGindex;
            param.put("character_id", role_id);
            param.put("gindex", gindex);
            param.put("token", MyApplication.userData.login.token);

            String json = new DefaultHttp()
                    .createGet()
                    .url(url)
                    .setParam(param)
                    .getResultSynBeString();
            if (!TextUtils.isEmpty(json)) {
                starRankBeanBeanList = new Gson().fromJson(json, ForLoveRankData.class);
                if (starRankBeanBeanList!=null){starRankBeanBeanList.check();}
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return starRankBeanBeanList;
    }

    //获取剩余票数
    @Override
    public String getVoteMessage(int voteCount, String role_id) {
        // Returns the reason a vote of voteCount tickets should not go ahead, or an empty string
        // when no reason is found. It makes up to two requests in order, the ticket balance first
        // and then today's votes for this character, and stops at the first failing check.
        try {
            String normal_url = MyApplication.webConfig.charactersUserTicket;
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            String json = new DefaultHttp().createGet().url(normal_url).setParam(param).getResultSynBeString();
            if (!TextUtils.isEmpty(json)) {
                VoteSurplus voteSurplus = new Gson().fromJson(json, VoteSurplus.class);
                // If the balance response has no data, the result is an empty string and the
                // second request is skipped.
                if (voteSurplus.getData() != null) {
                    //票不够
                    if (voteSurplus.getData().getNormal() < voteCount) {
                        return OrgUtils.getString(R.string.forlove_ticketless);
                    }
                } else {
                    return "";
                }


                // This second request runs only when the balance covers voteCount.
                String todayUrl = MyApplication.webConfig.charactersTodayVote;
                HashMap<String, String> param2 = new HashMap<>();
                param2.put("token", MyApplication.userData.login.token);
                param2.put("character_id", role_id);
                String todayJson = new DefaultHttp().createGet().url(todayUrl).setParam(param2).getResultSynBeString();
                if (!TextUtils.isEmpty(todayJson)) {
                    CardTicketInfo ticketInfo = new Gson().fromJson(todayJson, CardTicketInfo.class);
                    if (ticketInfo.getData() != null) {
                        //今日票数上限
                        if (ticketInfo.getData().getVoteNum() >= ticketInfo.getData().getSingleMax()) {
                            return OrgUtils.getString(R.string.forlove_ticketMost);
                        } else {

                            //剩余票数不够
                            if (ticketInfo.getData().getSingleMax() - ticketInfo.getData().getVoteNum() < voteCount) {
                                return OrgUtils.getString(R.string.forlove_ticketlessvote);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached after an exception, so a failed request gives the same empty string as a
        // vote with no objection.
        return "";
    }

    @Override
    public BastManInfo getForLoveInfo(String gindex, String role_id) {
        // Stays null when the body is empty, the list is empty, no entry matches or anything
        // throws.
        BastManInfo BestManInfoBean = null;
        try {
            String url = MyApplication.webConfig.charactersInfo;
            HashMap<String, String> param = new HashMap<>();
            // gindex is concatenated into the map, so a null gindex is sent as the text "null".
            param.put("gindex", "" + gindex);
            param.put("token", MyApplication.userData.login.token);
            String json = new DefaultHttp().createGet()
                    .url(url)
                    .setParam(param)
                    .getResultSynBeString();
            // Fetches every character of the game and searches the list locally instead of asking
            // for a single character.
            if (!TextUtils.isEmpty(json)) {
                LoveCardInfo bestManInfo = new Gson().fromJson(json,LoveCardInfo.class);
                if (bestManInfo.getData() != null && bestManInfo.getData().size() > 0) {
                    for (int i = 0; i < bestManInfo.getData().size(); i++) {
                        // The numeric character id is compared as a string: role_id "12" matches
                        // getCharacterId() 12. A null role_id throws here, and the method returns
                        // null.
                        if (role_id.equals(String.valueOf(bestManInfo.getData().get(i).getCharacterId()))) {
                            LoveCardInfo.DataBean dataBean = bestManInfo.getData().get(i);
                            // Copies the first match into a BastManInfo. The id and gindex count
                            // are converted to strings; status and share image are set after the
                            // constructor.
                            BestManInfoBean = new BastManInfo(String.valueOf(dataBean.getCharacterId()),dataBean.getCharacterNick(),
                                    dataBean.getWorksSurfaceImg(),dataBean.getWorksBackgroundImg(),String.valueOf(dataBean.getGindexNum()),
                                    dataBean.getCardImg(),dataBean.getPainter(),dataBean.getDesigner(),dataBean.getTotalLuckyNum());


                            BestManInfoBean.characterStatus = dataBean.getCharacterStatus();
                            BestManInfoBean.shareImgUrl = dataBean.getShareImgUrl();
                            return BestManInfoBean;
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BestManInfoBean;
    }

    @Override
    public PopInfoData getCardInfo(String cid) {
        try {
            // Requests card details for cid with type fixed at "1". It returns the parsed
            // PopInfoData, or null for an empty body or an exception.
            String url =MyApplication.webConfig.charactersGindexInfos;
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            param.put("type", "1");
            param.put("cid", cid);
            String json = new DefaultHttp()
                    .createGet()
                    .url(url)
                    .setParam(param)
                    .getResultSynBeString();
            if (!TextUtils.isEmpty(json)) {
                return new Gson().fromJson(json, PopInfoData.class);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
