/*
 * Loads and prepares the data for a detail screen, one method per server endpoint, for a caller
 * that works through the IDetailsNewModel interface. Most methods build a HashMap of query
 * parameters, usually with the login token from MyApplication.userData. They run a DefaultHttp
 * request through getResultSyn or getResultSynBeString and use the returned value at once. They
 * then turn the response into a typed bean, either by a Gson round trip or by reading org.json
 * objects, and call check on it. Failures are mostly reported as null or -1, and exceptions are
 * caught and printed. getCheckGroupData makes no request and reads the local download state in
 * DownWmodManager instead.
 */
package main.opalyer.business.detailspager.detailnewinfo.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManList;
import main.opalyer.business.detailspager.detailnewinfo.data.CommentCommunicationData;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailAdverBean;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailEditRecomment;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailMineRelation;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailRelateData;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailsNewStudioInfo;
import main.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;
import main.opalyer.business.detailspager.detailnewinfo.data.GameScoreBean;
import main.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import main.opalyer.business.detailspager.detailnewinfo.data.LoveCardInfo;
import main.opalyer.business.detailspager.detailnewinfo.data.MineInstruction;
import main.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import main.opalyer.business.detailspager.detailnewinfo.data.RuleBean;
import main.opalyer.business.detailspager.detailnewinfo.data.UpGameBean;
import main.opalyer.business.detailspager.detailnewinfo.data.UpGameSummary;
import main.opalyer.business.detailspager.detailnewinfo.data.WordList;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.business.gamedetail.commonutils.utils.BusinessConstant;
import main.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import main.opalyer.business.selfprofile.data.UserCreditStatus;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields, so each call builds its own parameter map, DefaultHttp and Gson instances, and
 * calls share no state in this class.
 */
public class DetailsNewModel implements IDetailsNewModel{
    @Override
    public DResult changeUpStatus(String logId, int behavior, int gindex) {
        // Returns the raw DResult so the caller can read the server's status and message itself;
        // an exception while building or sending the request yields null.
        try{
            String url;
            HashMap<String,String>map =new HashMap<>();
            url = MyApplication.webConfig.apiApart + "game/v2/gameinfo/user_game_behavior";
            map.put("gindex",gindex+"");
            map.put("game_log_id",logId);
            map.put("behavior",behavior+"");
            // The token is read straight from MyApplication.userData.login, so a missing login
            // object throws here and the catch returns null.
            map.put("token", MyApplication.userData.login.token);
            return new DefaultHttp().createGet()
                    .url(url).setParam(map).getResultSyn();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike most methods here, this request sends no token, only gindex.
     */
    @Override
    public DetailAdverBean getAdvertData(int gindex) {
        try{
            String url = MyApplication.webConfig.apiApart+"game/v2/game/advertising_position";
            HashMap<String, String> map = new HashMap<>();
            map.put("gindex",gindex+"");
            DResult result = new DefaultHttp().createGet().url(url).setParam(map).getResultSyn();
            // A null result and a result whose isSuccess is false both end at the final return
            // null, so callers cannot tell them apart.
            if (result == null){
                return null;
            }else{
                if (result.isSuccess()){
                    Gson gson = new Gson();
                    // The whole DResult envelope is serialized, not result.getData(), so
                    // DetailAdverBean is mapped from the top-level response fields.
                    return gson.fromJson(gson.toJson(result),DetailAdverBean.class);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds one list from two sources: on page 1 only, character cards from charactersInfo are
     * put ahead of the paged role list. Example: page 1 with 2 cards and a server list of count 10
     * gives count 12 with the two cards first; page 2 uses only the server list.
     */
    @Override
    public BastManList getBastmanList(int gindex, int page) {
        // Holds the converted cards until the paged list has arrived, so the merge below can
        // decide whether to wrap or prepend them.
        ArrayList<BastManInfo>tmpBestmanList = new ArrayList<>();
        BastManList bastManList = null;
        try{
            if (page ==1){
                String url1 = MyApplication.webConfig.charactersInfo;
                HashMap<String,String>map = new HashMap<String,String>();
                map.put("gindex",gindex+"");
                map.put("token",MyApplication.userData.login.token);
                // Read as a plain string and parsed into LoveCardInfo directly, not through a
                // DResult, so an empty string skips the cards and the loop never runs.
                String result = new DefaultHttp().createGet().url(url1).setParam(map).getResultSynBeString();
                if (!TextUtils.isEmpty(result)){
                    Gson gson = new Gson();
                    LoveCardInfo loveCardInfo = gson.fromJson(result,LoveCardInfo.class);
                    if (loveCardInfo.getData() != null && loveCardInfo.getData().size()>0){
                        for (int i = 0; i < loveCardInfo.getData().size(); i++) {
                            LoveCardInfo.DataBean loveCard = loveCardInfo.getData().get(i);
                            // Numeric ids and counts are turned into strings with String.valueOf
                            // to fit the BastManInfo constructor; the two fields below are not
                            // part of that constructor and are copied after it.
                            BastManInfo loveBestManInfo = new BastManInfo(String.valueOf(loveCard.getCharacterId()),loveCard.getCharacterNick()
                            ,loveCard.getWorksSurfaceImg(),loveCard.getWorksBackgroundImg(),String.valueOf(loveCard.getGindexNum())
                            ,loveCard.getCardImg(),loveCard.getPainter(),loveCard.getDesigner()
                            ,loveCard.getTotalLuckyNum());
                            loveBestManInfo.characterStatus = loveCard.getCharacterStatus();
                            loveBestManInfo.shareImgUrl = loveCard.getShareImgUrl();
                            tmpBestmanList.add(loveBestManInfo);
                        }
                    }
                }
            }

            String url = MyApplication.webConfig.apiApart + "bestman/bestman/v2/role/bestman_role_list";
            HashMap<String,String> map = new HashMap<>();
            map.put("gindex",gindex+"");
            map.put("page",page+"");
            map.put("token",MyApplication.userData.login.token);

            DResult result = new DefaultHttp().createGet().url(url).setParam(map).getResultSyn();
            // On a response that is not a success, bastManList stays null, and only the cards from
            // page 1 can still produce a list below.
            if (result.isSuccess()){
                Gson gson = new Gson();
                // Converts the untyped data object to JSON and back so that Gson can bind it to
                // the BastManList class.
                bastManList = gson.fromJson(gson.toJson(result.getData()),BastManList.class);
                if (null != bastManList){
                    bastManList.check();
                }
            }else{
                bastManList = null;
            }
            // When the paged request gave nothing but cards were found, a new BastManList is built
            // whose count equals the number of cards, for example 3 cards give count 3.
            if (bastManList == null && tmpBestmanList.size() > 0) {
                bastManList = new BastManList();
                bastManList.count = tmpBestmanList.size();
                bastManList.role = tmpBestmanList;
            } else if (bastManList != null) {
                // count is increased by the number of cards, not reset, so it matches the size of
                // role after the prepend at index 0.
                bastManList.count += tmpBestmanList.size();
                bastManList.role.addAll(0, tmpBestmanList);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return bastManList;
    }

    /**
     * Fetches the rule settings with only the token as parameter; on a response that is not a
     * success the early return gives the same null as the end of the method.
     */
    @Override
    public RuleBean getBestmanRuleConfig() {

        RuleBean ruleBean = null;
        try{
            String url = MyApplication.webConfig.apiApart + "bestman/bestman/v1/role/bestman_rule_config";
            HashMap<String,String>map = new HashMap<>();
            map.put("token",MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet().url(url).setParam(map).getResultSyn();
            if (result.isSuccess()){
                Gson gson = new Gson();
                ruleBean = gson.fromJson(gson.toJson(result.getData()),RuleBean.class);
                if (ruleBean != null){
                    ruleBean.check();
                }
            }else{

                return ruleBean;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return ruleBean;
    }

    /**
     * Returns "1" only when the group is not being downloaded and its local copy passes both
     * checkMod and checkRes. Any other case returns a localized message string from R.string, so
     * callers compare against "1".
     */
    @Override
    public String getCheckGroupData(GroupData group, int gindex) {
        String check = "";
        // The download check uses group.groupId, while the local lookup below uses group.modId.
        if (!DownWmodManager.NewInstance().IsGroupIDowning("" + gindex, group.groupId)) {
            GroupData data = DownWmodManager.NewInstance().getGroup(group.modId);
            if (data != null) {
                // getMods is called for its effect before the checks, and its return value is
                // discarded.
                data.getMods();
                if (data.checkMod() && data.checkRes()) {
                    check = "1";

                } else {
                    //去删除
                    data.deleteGroupOge();
                    DownWmodManager.NewInstance().deleteLocalGroup(data.beGindex, data.modId);
                    check = OrgUtils.getString(R.string.dub_error);
                }
            } else {
                //错误
                check = OrgUtils.getString(R.string.dub_error);
            }
        } else {
            // A group that is still downloading is neither checked nor deleted.
            check = OrgUtils.getString(R.string.dub_ing);
        }
        return check;
    }

    @Override
    public CommentCommunicationData getCommentCommunicationData(int gindex) {
        CommentCommunicationData communicationData = null;
        try{
            String url = MyApplication.webConfig.apiApart+"comment/v1/comment/get_game_comments_list";
            HashMap<String,String> map = new HashMap<>();
            map.put("token",MyApplication.userData.login.token);
            map.put("gindex",gindex+"");
            // The only request here given an explicit timeout, 60000, while the others keep the
            // DefaultHttp default.
            DResult result = new DefaultHttp().createGet().url(url).setParam(map).setTimeout(60000).getResultSyn();
            if (result.isSuccess()){
               Gson gson = new Gson();
                communicationData = gson.fromJson(gson.toJson(result.getData()),CommentCommunicationData.class);
                if (communicationData != null){
                    communicationData.check();
                }
            }else{
                // This early return yields the same null that the end of the method would.
                return communicationData;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return communicationData;
    }

    @Override
    public DetailRelateData getDetailRelateData(int gindex, int uid) {
        DetailRelateData relateData = null;
        try{
            String url = MyApplication.webConfig.apiApart+"game/v2/gameinfo/get_game_relates";
            HashMap<String,String> map = new HashMap<>();
            map.put("token",MyApplication.userData.login.token);
            map.put("uid",uid+"");
            map.put("gindex",gindex+"");
            DResult result = new DefaultHttp().createGet()
                    .url(url).setParam(map).getResultSyn();
            if (result.isSuccess()){
               Gson gson = new Gson();
                relateData = gson.fromJson(gson.toJson(result.getData()),DetailRelateData.class);
                if (relateData != null){
                    relateData.check();
                }
            }else{
                return relateData;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return relateData;
    }

    /**
     * Returns a single-entry map whose key is the int from groupData.isNeedUpdate for the fetched
     * config and whose value is that config. Null means no config was obtained.
     */
    @Override
    public HashMap<Integer, JSONObject> getDubIsNeedUpdata(int gindex, GroupData groupData, String path) {
        HashMap<Integer, JSONObject> hashMap = new HashMap<>();
        try {
            JSONObject jsonObject = null;
            HashMap<String, String> map = new HashMap<>();
            map.put("gindex", gindex + "");
            map.put("group_id", groupData.groupId);
            map.put("token", MyApplication.userData.login.token);
            String url = MyApplication.webConfig.wmodGame + "/create_group_config";
            // The only POST in this class; it is sent to the wmodGame base rather than apiApart,
            // and the reply is read as a string and parsed by hand.
            String result = new DefaultHttp().createPost().url(url).setParam(map).getResultSynBeString();
            if (result != null) {
                JSONObject object = new JSONObject(result);
                // optInt gives 0 when status is absent, so any response without status equal to 1
                // leaves jsonObject null and the method returns null.
                if (object.optInt("status") == 1) {
                    jsonObject = object.optJSONObject("data");
                }
            }
            if (jsonObject != null) {
                // The path argument is passed on to isNeedUpdate together with the server config,
                // and the key is whatever int that call returns.
                hashMap.put(groupData.isNeedUpdate(jsonObject, path), jsonObject);
                return hashMap;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the parsed bean on success, which may itself be null if Gson yields nothing; a
     * response that is not a success and any exception both give null.
     */
    @Override
    public DetailEditRecomment getEditRecomment(int gindex) {
        try{
            String url = MyApplication.webConfig.apiApart + "game/v2/gameinfo/get_game_honor";
            HashMap<String,String>map =new HashMap<>();
            map.put("gindex",gindex+"");
            map.put("token",MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet().url(url).setParam(map).getResultSyn();
            if (result.isSuccess()){
                Gson gson = new Gson();
                DetailEditRecomment editRecomment = gson.fromJson(gson.toJson(result.getData()),DetailEditRecomment.class);
                if (editRecomment != null){
                    editRecomment.check();
                }
                return editRecomment;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns nothing. Its only effect is writing the parsed SendFlowerByMeBean through
     * WriteCache, so callers read the result from that cache, which getMineData also writes.
     */
    @Override
    public void getFlowerByMe(int gindex) {
        try{
            String action = "game_flower_by_me";
            HashMap<String, String> map = new HashMap<>();
            // The action parameter chooses the operation at the shared apiBase address, the same
            // pattern used by getGameScore and setRecentVisitor.
            map.put("action", action);
            map.put("gindex", gindex + "");
            map.put("token", MyApplication.userData.login.token);
            String url = MyApplication.webConfig.apiBase;
            DResult result = new DefaultHttp().createGet().url(url).setParam(map).getResultSyn();
            if (result.isSuccess()) {
                Gson gson = new Gson();
                SendFlowerByMeBean flowerList = gson.fromJson(gson.toJson(result.getData()), SendFlowerByMeBean.class);
                if (flowerList != null) {
                    flowerList.check();
                    flowerList.WriteCache();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public GameSynopsisBadge getGameBadgeData(int gindex) {
        try {
            HashMap<String, String> map = new HashMap<>();
            String action = "game_badge_list";
            // action is sent as a parameter even though the URL path already ends in
            // game_badge_list.
            map.put("action", action);
            map.put("gindex", gindex + "");
            map.put("token", MyApplication.userData.login.token);
            String url = MyApplication.webConfig.apiApart + "badge/v2/badge/game_badge_list";
            GameSynopsisBadge gsb = null;
            DResult result = new DefaultHttp().createGet().url(url).setParam(map).getResultSyn();
            // A null result returns early; this guard appears in only some of the methods in this
            // class.
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                gsb = gson.fromJson(gson.toJson(result.getData()), GameSynopsisBadge.class);
                if (null != gsb) {
                    gsb.check();
                }
            }
            // Returns null when the response is not a success, since gsb is left at its initial
            // null.
            return gsb;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public NewGameDetailBean getGameDetail(int gindex, String cashPath) {
        NewGameDetailBean bean = null;
        String url = MyApplication.webConfig.apiApart+"game/v2/gameinfo/game_info";
        try {
            HashMap<String, String> heads = new HashMap<>();
            heads.put("gindex", gindex + "");
            heads.put("token",MyApplication.userData.login.token);
            DResult result = new DefaultHttp()
                    .createGet()
                    .url(url)
                    .setParam(heads)
                    .getResultSyn();
            // On success the response status is copied into dataStatus. On failure an empty bean
            // is returned that carries only dataStatus and datamsg, so the caller gets the
            // server's status and message rather than null.
            if (result.isSuccess()) {
                Gson gson = new Gson();
                bean = gson.fromJson(gson.toJson(result.getData()), NewGameDetailBean.class);
                bean.dataStatus = result.getStatus();
                bean.check();
            } else {
                bean = new NewGameDetailBean();
                bean.dataStatus = result.getStatus();
                bean.datamsg = result.getMsg();
            }

        } catch (Exception e) {
            // An exception after bean has been assigned, for example inside check, still returns
            // that partly filled bean; an exception before that returns null.
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public GameScoreBean getGameScore(int gindex) {
        try {
            GameScoreBean gameScoreBean = null;
            HashMap<String, String> map = new HashMap<>();
            String action = "score";
            map.put("action", action);
            map.put("gindex", gindex + "");
            map.put("token", MyApplication.userData.login.token);
            String url = MyApplication.webConfig.apiBase;
            DResult result = new DefaultHttp().createGet().url(url).setParam(map)
                    .getResultSyn();
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                // The data object is turned into JSON text and read as an org.json JSONObject,
                // because GameScoreBean is built from a JSONObject and not bound by Gson.
                JSONObject object = new JSONObject(gson.toJson(result.getData()));
                gameScoreBean = new GameScoreBean(object);
                gameScoreBean.check();
            }
            // A response that is not a success returns null here, since the bean is only created
            // on success.
            return gameScoreBean;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DetailMineRelation getMineData(int gindex) {
        try{
            String url = MyApplication.webConfig.apiApart+"game/v2/gameinfo/game_relation_user";
            HashMap<String, String> map = new HashMap<>();
            map.put("gindex", gindex + "");
            map.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet()
                    .url(url).setParam(map).getResultSyn();
            if (result.isSuccess()) {
                Gson gson = new Gson();
                DetailMineRelation mineRelation;
                mineRelation = gson.fromJson(gson.toJson(result.getData()),DetailMineRelation.class);
                if (mineRelation != null) {
                    // After check, the flower numbers from this response are also written to the
                    // same SendFlowerByMeBean cache that getFlowerByMe fills, keyed by gindex.
                    mineRelation.check();
                    //投资鲜花
                    try {
                        new SendFlowerByMeBean(gindex,mineRelation.getUserConsume(),mineRelation.getWildFlower(),mineRelation.getTotalFlower()).WriteCache();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                return mineRelation;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public MineInstruction getMineDataInstruction(int type) {
        MineInstruction mMineInstruction = null;
        try{
            String action;
            HashMap<String, String> map = new HashMap<>();
            String url = "";
            // BusinessConstant.ACTION_INVEST_HAVE_MARK is used as the whole request URL, with no
            // base prefix added, and type and token as parameters.
            action = BusinessConstant.ACTION_INVEST_HAVE_MARK;
            map.put("type", type+"");
            map.put("token", MyApplication.userData.login.token);
            url = action;
            DResult result = new DefaultHttp().createGet().url(url).setParam(map).getResultSyn();
            if (result.isSuccess()) {
                Gson gson = new Gson();
                mMineInstruction = gson.fromJson(gson.toJson(result.getData()), MineInstruction.class);
                if (null != mMineInstruction){
                    mMineInstruction.check();
                }
                // This return and the final one give the same value; the final one is reached
                // after a failed response (null) or after an exception, in which case it holds
                // whatever was parsed so far.
                return mMineInstruction;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return mMineInstruction;
    }

    /**
     * Returns the int found under data in the raw response, or -1 when the response string is null
     * or parsing throws. optInt gives 0 when data is missing, so 0 and -1 mean different things to
     * the caller.
     */
    @Override
    public int getRelationship(int gindex) {
        try {
            HashMap<String, String> heads = new HashMap<>();
            String action = "get_follow_status_by_gindex";
            heads.put("action", action);
            heads.put("gindex", gindex + "");
            heads.put("token", MyApplication.userData.login.token);
            String result = new DefaultHttp()
                    .createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(heads)
                    .getResultSynBeString();

            if (result != null) {
                JSONObject obj = new JSONObject(result);
                return obj.optInt("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Same shape as getBestmanRuleConfig: the early return in the failure branch yields null, the
     * same value the end of the method would give.
     */
    @Override
    public WordList getRoleWordList(int gindex) {
        WordList wordList = null;
        try{
            String url = MyApplication.webConfig.apiApart + "bestman/bestman/v1/vote/bestman_role_words";
            HashMap<String,String> map = new HashMap<>();
            map.put("gindex",gindex+"");
            map.put("token",MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet().url(url)
                    .setParam(map).getResultSyn();
            if (result.isSuccess()){
                Gson gson = new Gson();
                wordList = gson.fromJson(gson.toJson(result.getData()),WordList.class);
                if (wordList != null){
                    wordList.check();
                }
            }else{
                return wordList;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return wordList;
    }

    @Override
    public List<DetailsNewStudioInfo> getStudioInfo(int gindex) {
        // The parameter map is built outside the try, so only the request and the parsing are
        // covered by the catch.
        HashMap<String, String> map = new HashMap<>();
        String url = MyApplication.webConfig.apiApart + "game/v1/gameinfo/get_game_studio_info";
        map.put("gindex", gindex + "");
        map.put("token", MyApplication.userData.login.token);


        try {
            String result = new DefaultHttp().createGet().url(url).setParam(map).getResultSynBeString();

            if (result != null) {
                List<DetailsNewStudioInfo> mDetailsNewStudioInfos;
                JSONObject object = new JSONObject(result);
                // With status 1 an empty data array still returns an empty list rather than null;
                // any other status, a null response, or a missing data array (which throws in the
                // loop) returns null.
                if (object.optInt("status") == 1) {
                    mDetailsNewStudioInfos = new ArrayList<>();
                    JSONArray array = object.optJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject infos = array.optJSONObject(i);
                        // Each entry is built from its JSONObject and checked before it is added,
                        // so the order of the list follows the server array.
                        DetailsNewStudioInfo info = new DetailsNewStudioInfo(infos);
                        info.check();
                        mDetailsNewStudioInfos.add(info);
                    }
                    return mDetailsNewStudioInfos;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<GameLabelBean> getTags(int gindex) {
        List<GameLabelBean> list = null;
        try{
            HashMap<String, String> map;
            map = new HashMap<>();
            String action = "get_game_relate_tags";
            map.put("gindex", gindex +"");
            map.put("token", MyApplication.userData.login.token);
            String url = MyApplication.webConfig.apiApart + "tag/v2/tag/" + action;
            String result = new DefaultHttp().createGet().url(url).setParam(map).getResultSynBeString();
            // The response string is parsed without a null check, so any failure here falls into
            // the catch, where list is still null.
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.optInt("status");

            if (status == 1) {
                // list is created before the loop, so an exception part way through returns the
                // entries already added; for example, a failure on the third tag returns a list
                // with the first two.
                list = new ArrayList<>();
                JSONObject object = jsonObject.optJSONObject("data");
                JSONArray dubTagsArray = object.optJSONArray("tags");
                // tags is a nested array, and only its first inner array is read; any further
                // inner arrays are ignored.
                JSONArray dubTagsArray1 = dubTagsArray.optJSONArray(0);
                for (int i = 0; i < dubTagsArray1.length(); i++) {
                    JSONObject obj = dubTagsArray1.optJSONObject(i);
                    GameLabelBean groupTagData = new GameLabelBean(obj);
                    groupTagData.check();
                    list.add(groupTagData);
                }
            } else {
                // Any status other than 1 returns null, while status 1 returns a list that may be
                // empty.
                return null;
            }
            return list;
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public UpGameSummary getUpDataInfo(int gindex,int uid) {
        // The summary is created first and always returned, never null; each of its two fields is
        // filled only if its own request succeeds and parses.
        UpGameSummary upGameSummary = new UpGameSummary();
        try{
            HashMap<String,String> map =new HashMap<>();
            // This first request is keyed by uid only, not gindex, and goes to a user endpoint.
            map.put("uid",uid+"");
            map.put("token", MyApplication.userData.login.token);

            DResult resResult = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiApart + "user/v2/user/get_author_leaving_note").setParam(map).getResultSyn();
            if (resResult.isSuccess()) {
                Gson gson = new Gson();
                UserCreditStatus status;
                status = gson.fromJson(gson.toJson(resResult.getData()), UserCreditStatus.class);

                if (status != null) {
                    status.check();
                    upGameSummary.userCreditStatus = status;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //请求游戏更新的数据
        try{
            HashMap<String, String> map2;
            map2 = new HashMap<>();
            map2.put("gindex",gindex+"");
            map2.put("token", MyApplication.userData.login.token);
            DResult result2 = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiApart + "game/v2/gameinfo/update_log_list").setParam(map2).getResultSyn();
            // userCreditStatus and upGameBean are left unset by this method when their request
            // fails, so callers check each one.
            if (result2.isSuccess()) {
                Gson gson = new Gson();
                UpGameBean data1;
                data1 = gson.fromJson(gson.toJson(result2.getData()), UpGameBean.class);

                if (data1 != null) {
                    data1.check();
                    upGameSummary.upGameBean = data1;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return upGameSummary;
    }

    @Override
    public int setRecentVisitor(int gindex) {
        try{
            String action = "set_visit_me_get";
            HashMap<String, String> heads = new HashMap<>();
            heads.put("action", action);
            heads.put("gindex", gindex + "");
            heads.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBase).setParam(heads).getResultSyn();
            if (result == null) return -1;
            if (result.isSuccess())
                return result.getStatus();
        }catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }
}
