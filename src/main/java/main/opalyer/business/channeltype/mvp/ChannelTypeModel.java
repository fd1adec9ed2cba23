/*
 * Fetches channel-page data from the server with blocking GET requests and turns each reply into a
 * typed object for the presenter. Every method builds a parameter map carrying the logged-in
 * user's token, sends it through a fresh DefaultHttp, and converts the reply with Gson, usually
 * calling check() on the parsed object before returning it. Calls under apiApart name the endpoint
 * in the URL path, while calls to apiBaseNew or apiBase name it with an action parameter. Failures
 * are not thrown: a missing reply, an unsuccessful one (where a method tests for it) or a caught
 * exception turns into null. Because the calls block, the presenter runs them on background
 * schedulers.
 */
package main.opalyer.business.channeltype.mvp;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.channeltype.data.ChannelRankTag;
import main.opalyer.business.channeltype.data.DDiligentUpdatas;
import main.opalyer.business.channeltype.data.DSecondTplTagGame;
import main.opalyer.business.channeltype.data.DSortAll;
import main.opalyer.business.channeltype.data.DTagTplType;
import main.opalyer.business.channeltype.data.FreeChannelTagInfo;
import main.opalyer.business.channeltype.data.ShareInfoChannel;
import main.opalyer.business.channeltype.data.TagBean;
import main.opalyer.business.channeltype.fragments.channelfine.data.DAutoMonthlyIndex;
import main.opalyer.business.channeltype.fragments.channelrank.data.RankTidData;
import main.opalyer.business.channeltype.fragments.cmschannel.data.CmsModuleUrl;

/**
 * Holds no state; each call reads the base URLs and the token from MyApplication at call time, so
 * a token change takes effect on the next request.
 */
public class ChannelTypeModel implements IChannelTypeModel {

    @Override
    public RankTidData LoadTid() {

        String LoadTidUrl = MyApplication.webConfig.apiApart + "game/v2/rank/get_channel_rank_tid";//加载各频道榜tid
        HashMap<String, String> LoadTidMap = new HashMap<>();
        // This line and the URL above sit outside the try block, so a missing userData or login
        // object throws a NullPointerException to the caller instead of returning null.
        LoadTidMap.put("token", MyApplication.userData.login.token);

        RankTidData rankTidData = null;

        try {
            DefaultHttp httpRun = new DefaultHttp();
            DResult result = httpRun.createGet().url(LoadTidUrl).setParam(LoadTidMap).getResultSyn();

            if (result == null) {
                return null;
            }

            if (result.isSuccess()) {
                Gson gson = new Gson();
                // Writing getData() back to JSON and parsing it again lets Gson bind whatever
                // object the HTTP layer produced to RankTidData's fields.
                rankTidData = gson.fromJson(gson.toJson(result.getData()), RankTidData.class);
                if (rankTidData != null) {
                    // A data part that is JSON null parses to null and is returned as null without
                    // a check() call.
                    rankTidData.check();
                }
                return rankTidData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the reply reports failure or when the request, parsing or check() throws.
        return null;
    }

    @Override
    public DAutoMonthlyIndex getAutoMonthlyIndex(String tid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "get_auto_monthly_index");
        map.put("token", MyApplication.userData.login.token);
        map.put("tid", tid);
        try {
            DefaultHttp http = new DefaultHttp();
            // The shared apiBaseNew URL serves several operations; the action parameter above
            // selects this one.
            DResult result = http.createGet().url(MyApplication.webConfig.apiBaseNew).setParam(map).getResultSyn();
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                DAutoMonthlyIndex dAutoMonthlyIndex = gson.fromJson(gson.toJson(result.getData()), DAutoMonthlyIndex.class);
                if (dAutoMonthlyIndex != null) {
                    dAutoMonthlyIndex.check();
                }
                return dAutoMonthlyIndex;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public ChannelRankTag getChannelRankTagData(String tid) {
        ChannelRankTag channelRankTag = null;
        try {
            String url = MyApplication.webConfig.apiApart + "game/v3/rank/get_rank_title_list";
            HashMap<String, String> map = new HashMap<>();
            map.put("tid", tid);
            map.put("token", MyApplication.userData.login.token);
            DefaultHttp defaultHttp = new DefaultHttp();
            DResult result = defaultHttp.createGet().url(url).setParam(map).getResultSyn();
            if (result == null) {
                return null;
            }
            Gson gson = new Gson();
            // Serializes the whole DResult rather than its data part, so ChannelRankTag binds from
            // the full reply envelope, and no isSuccess test is made, so a failed reply is still
            // parsed and returned.
            channelRankTag = gson.fromJson(gson.toJson(result), ChannelRankTag.class);
            if (channelRankTag != null) {
                channelRankTag.check();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If check() throws, the object parsed before the exception is still returned, because it
        // was assigned first.
        return channelRankTag;
    }

    @Override
    public CmsModuleUrl getCmsDownUrl(String tid) {
        try {
            String url = MyApplication.webConfig.apiApart + "game/v1/channelNoAuth/get_channel_api";
            HashMap<String, String> map = new HashMap<>();
            map.put("tid", tid);
            map.put("token", MyApplication.userData.login.token);
            DefaultHttp defaultHttp = new DefaultHttp();
            DResult result = defaultHttp.createGet().url(url).setParam(map).getResultSyn();
            if (result == null) {
                return null;
            }
            Gson gson = new Gson();
            // Also binds from the whole reply, with no success test and no check() call, so the
            // caller gets the raw parsed envelope.
            return gson.fromJson(gson.toJson(result), CmsModuleUrl.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DTagTplType getDTagTplType(String tid) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("tid", tid);
            map.put("token", MyApplication.userData.login.token);
            map.put("action", "get_tag_tpl_type");
            DefaultHttp defaultHttp = new DefaultHttp();
            DResult result = defaultHttp.createGet().url(MyApplication.webConfig.apiBaseNew).setParam(map).getResultSyn();
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                DTagTplType dTagTplType = gson.fromJson(gson.toJson(result.getData()), DTagTplType.class);
                if (dTagTplType != null) {
                    dTagTplType.check();
                }
                return dTagTplType;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DDiligentUpdatas getDiligentUpdata(String tid) {
        DDiligentUpdatas dDiligentUpdatas = null;
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "tag_hard_word_game");
            map.put("token", MyApplication.userData.login.token);
            map.put("tid", tid);
            DefaultHttp defaultHttp = new DefaultHttp();
            DResult result = defaultHttp.createGet().url(MyApplication.webConfig.apiBaseNew).setParam(map).getResultSyn();
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                dDiligentUpdatas = gson.fromJson(gson.toJson(result.getData()), DDiligentUpdatas.class);
                if (dDiligentUpdatas != null) {
                    dDiligentUpdatas.check();
                }
                return dDiligentUpdatas;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null after an unsuccessful reply; after an exception in check() it is the object already
        // parsed.
        return dDiligentUpdatas;
    }

    @Override
    public List<TagBean> getFreeChannelRankTagData(String tid) {
        // Starts empty, so a reply whose data parses to null yields an empty list rather than
        // null; only a missing reply returns null, and an exception mid-loop returns the tags
        // added so far.
        List<TagBean> rankTagBeen = new ArrayList<>();
        try {
            String url = MyApplication.webConfig.apiApart + "game/v4/rank/get_rank_category";
            HashMap<String, String> map = new HashMap<>();
            map.put("tid", tid);
            map.put("token", MyApplication.userData.login.token);
            DefaultHttp defaultHttp = new DefaultHttp();
            DResult result = defaultHttp.createGet().url(url).setParam(map).getResultSyn();
            if (result == null) {
                return null;
            }
            Gson gson = new Gson();
            // No isSuccess test here: the data part is parsed whatever status the server reported.
            FreeChannelTagInfo tagInfo = gson.fromJson(gson.toJson(result.getData()), FreeChannelTagInfo.class);
            if (tagInfo != null) {
                tagInfo.check();
                // New categories go first with isOld false, then old ones with isOld true; with
                // two new and one old tag the list is [new, new, old] and only the last is
                // flagged. The flag is written onto the parsed beans themselves.
                if (tagInfo.getNewCategory() != null) {
                    for (int i = 0; i < tagInfo.getNewCategory().size(); i++) {
                        TagBean tagBean = tagInfo.getNewCategory().get(i);
                        tagBean.isOld = false;
                        rankTagBeen.add(tagBean);
                    }
                }
                if (tagInfo.getOldCategory() != null) {
                    for (int i = 0; i < tagInfo.getOldCategory().size(); i++) {
                        TagBean tagBean = tagInfo.getOldCategory().get(i);
                        tagBean.isOld = true;
                        rankTagBeen.add(tagBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rankTagBeen;
    }

    @Override
    public DSecondTplTagGame getSecondTplTagGame(int page, String tid, String tpl_id, String screen, int isLevelTpl) {
        try {
            // The map is a raw HashMap, but every value put into it is a String.
            HashMap map = new HashMap();
            map.put("tid", tid);
            map.put("tpl_id", tpl_id);
            map.put("screen", screen);
            // The page number travels as text, so 3 becomes "3".
            map.put("page", page + "");
            map.put("token", MyApplication.userData.login.token);
            // Only the value 2 selects the level-layout action; any other value, 0 and 1 included,
            // uses the second-template action.
            if (isLevelTpl == 2) { //多层布局
                map.put("action", "get_level_tpl_tag_game");
            } else {
                map.put("action", "get_second_tpl_tag_game");
            }
            DefaultHttp defaultHttp = new DefaultHttp();
            DResult result = defaultHttp.createGet().url(MyApplication.webConfig.apiBaseNew).setParam(map).getResultSyn();
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                DSecondTplTagGame dSecondTplTagGame = gson.fromJson(gson.toJson(result.getData()), DSecondTplTagGame.class);
                if (dSecondTplTagGame != null) {
                    dSecondTplTagGame.check();
                }
                return dSecondTplTagGame;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ShareInfoChannel getShareInfo(String tid) {
        ShareInfoChannel shareInfoChannel = null;
        try {
            String url = MyApplication.webConfig.apiApart + "share/v1/share/get_channel_share_msg";
            HashMap<String, String> map = new HashMap<>();
            map.put("tid", tid);
            map.put("token", MyApplication.userData.login.token);
            DefaultHttp defaultHttp = new DefaultHttp();
            DResult result = defaultHttp.createGet().url(url).setParam(map).getResultSyn();
            if (result == null) {
                return null;
            }
            Gson gson = new Gson();
            // Parsed from the data part without an isSuccess test, so an error reply yields
            // whatever its data binds to.
            shareInfoChannel = gson.fromJson(gson.toJson(result.getData()), ShareInfoChannel.class);
            if (shareInfoChannel != null) {
                shareInfoChannel.check();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareInfoChannel;
    }

    @Override
    public DSortAll getSortAll() {
        DSortAll dSortAll = null;
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.userData.login.token);
            map.put("action", "get_sort_all");
            DefaultHttp defaultHttp = new DefaultHttp();
            // Unlike the other calls, this reads the raw body from apiBase as a string and parses
            // it straight into DSortAll, so status and message come from the top-level JSON; the
            // presenter checks getStatus() to decide success.
            String result = defaultHttp.createGet().url(MyApplication.webConfig.apiBase).setParam(map).getResultSynBeString();
            Gson gson = new Gson();
            // Gson returns null for a null body, and that null is what the method then returns.
            dSortAll = gson.fromJson(result, DSortAll.class);
            if (dSortAll != null) {
                dSortAll.check();
            }
            return dSortAll;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dSortAll;
    }
}
