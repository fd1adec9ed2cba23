/*
 * Fetches the channel hall's data sets from the server, with one GET request per method, and turns
 * each response into a typed bean. Each request URL is built from MyApplication.webConfig and, in
 * most methods, the parameters start with the login token from MyApplication.userData, so these
 * globals are read on every call. getConfigFromNet is the method that replaces webConfig itself.
 * Most loaders re-serialize the response's data part with Gson and parse it into the target class,
 * while a few parse the whole response envelope. Failures are mostly swallowed: a null or
 * unsuccessful response, or a caught exception, yields null, with getKingAxe, getRegisterGifInfo
 * and getConfigFromNet returning other values.
 */
package main.opalyer.homepager.first.newchannelhall.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.Data.DWebConfig;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.Cache.OkHttpCache;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.liveness.data.OrangeBean;
import main.opalyer.homepager.first.hall.data.CustomChannel;
import main.opalyer.homepager.first.newchannelhall.data.AdvInsertData;
import main.opalyer.homepager.first.newchannelhall.data.ForLoveData;
import main.opalyer.homepager.first.newchannelhall.data.HotGameData;
import main.opalyer.homepager.first.newchannelhall.data.ImportantData;
import main.opalyer.homepager.first.newchannelhall.data.MXGameBean;
import main.opalyer.homepager.first.newchannelhall.data.NewL7Data;
import main.opalyer.homepager.first.nicechioce.data.AxeData;
import main.opalyer.homepager.first.nicechioce.data.ChannelDataBean;
import main.opalyer.homepager.first.nicechioce.data.ChannelTenList;
import main.opalyer.homepager.first.nicechioce.data.HallNoticeData;
import main.opalyer.homepager.first.nicechioce.data.TempFirstData;
import main.opalyer.homepager.first.nicechioce.data.TempFouthData;
import main.opalyer.homepager.first.nicechioce.data.TempSecondData;
import main.opalyer.rbrs.utils.StringUtils;

import org.json.JSONObject;

public class ChannelHallModel implements IChannelHallModel {
    /**
     * Requests the first screen for the given type and sends both device identifiers along with
     * the token. The bean is returned as parsed, without a check() call, or null on any failure.
     */
    @Override
    public TempFirstData loadFirst(int type, boolean isFirstGet) {
        // Timeout passed to setTimeout: 0 when isFirstGet is true, 10000 otherwise. loadSecond
        // uses the same pair.
        int timeOut = 0;

        if (!isFirstGet) {
            timeOut = 10000;
        }
        try {
            String api = MyApplication.webConfig.apiApart + "index/v1/index/first_screen";
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            param.put("type", String.valueOf(type));
            param.put("device_shuzilm", MyApplication.SHUMENG_DID);
            param.put("device_unique", TCAgentData.getDevicesId(MyApplication.AppContext));
            DResult dResult = new DefaultHttp().createGet().setTimeout(timeOut)
                    .url(api).setParam(param).getResultSyn();
            if (dResult != null && dResult.isSuccess()) {
                Gson gson = new Gson();
                // Gson round-trip: getData() is written back to a JSON string and read as
                // TempFirstData, so the data object can be read as the target class whatever its
                // runtime type. The other loaders below repeat this step.
                return gson.fromJson(gson.toJson(dResult.getData()), TempFirstData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same pattern as loadFirst, but without a timeout and with check() run on the parsed bean
     * before it is returned. A null parse is returned as null.
     */
    @Override
    public HotGameData loadHotGameData() {
        try {
            String api = MyApplication.webConfig.apiApart + "index/v3/index/index_synthesize_recommend";
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            param.put("device_shuzilm", MyApplication.SHUMENG_DID);
            param.put("device_unique", TCAgentData.getDevicesId(MyApplication.AppContext));
            DResult dResult = new DefaultHttp().createGet()
                    .url(api).setParam(param).getResultSyn();
            if (dResult != null && dResult.isSuccess()) {
                Gson gson = new Gson();
                HotGameData result = gson.fromJson(gson.toJson(dResult.getData()), HotGameData.class);
                if (result != null) {
                    result.check();
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches two game lists from separate endpoints and merges them. Each fetch has its own try
     * block, so one failing does not stop the other, but the merge needs both.
     */
    @Override
    public NewL7Data loadBestGameData() {
        NewL7Data newL7IndexGood1 = null;
        NewL7Data newL7IndexGood2 = null;
        try {
            String api = MyApplication.webConfig.apiApart + "index/v3/index/index_new_lv7";
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet()
                    .url(api).setParam(param).getResultSyn();
            if (dResult != null && dResult.isSuccess()) {
                Gson gson = new Gson();
                newL7IndexGood1 = gson.fromJson(gson.toJson(dResult.getData()), NewL7Data.class);
                if (newL7IndexGood1 != null) {
                    newL7IndexGood1.check();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String api = MyApplication.webConfig.apiApart + "index/v3/index/index_new_good_games";
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet()
                    .url(api).setParam(param).getResultSyn();
            if (dResult != null && dResult.isSuccess()) {
                Gson gson = new Gson();
                newL7IndexGood2 = gson.fromJson(gson.toJson(dResult.getData()), NewL7Data.class);
                if (newL7IndexGood2 != null) {
                    newL7IndexGood2.check();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // result stays null unless both beans exist, both lists are non-null, the first list is
        // non-empty and the two lists have equal length. For example, sizes 3 and 2 give null, and
        // an empty second list with a non-empty first list also gives null because the sizes
        // differ.
        NewL7Data result = null;
        try {
            if (newL7IndexGood1 != null && newL7IndexGood2 != null) {
                if (newL7IndexGood2.getGame() != null && newL7IndexGood1.getGame() != null
                        && newL7IndexGood1.getGame().size() > 0) {
                    if (newL7IndexGood1.getGame().size() == newL7IndexGood2.getGame().size()) {
                        result = new NewL7Data();
                        List<NewL7Data.GameBean> all = new ArrayList<>();
                        int all_size = newL7IndexGood1.getGame().size() + newL7IndexGood2.getGame().size();
                        // 两组数据交替合并，偶数位取第二组
                        for (int i = 0; i < all_size; i++) {
                            // Trace with two entries per list: i=0 takes second[0], i=1 first[0],
                            // i=2 second[1], i=3 first[1]. The result is twice as long as each
                            // input and starts with the entry from the index_new_good_games
                            // endpoint.
                            if (i % 2 == 0) {
                                // With equal sizes n, i/2 ranges over 0..n-1, so this test and the
                                // one in the odd branch always pass.
                                if (newL7IndexGood2.getGame().size() > i / 2) {
                                    all.add(newL7IndexGood2.getGame().get(i / 2));
                                }
                            } else {
                                if (newL7IndexGood1.getGame().size() > i / 2) {
                                    all.add(newL7IndexGood1.getGame().get(i / 2));
                                }
                            }
                        }
                        result.setGame(all);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same fetch, convert and check() sequence as loadHotGameData, aimed at the important-update
     * endpoint with only the token as a parameter.
     */
    @Override
    public ImportantData loadImportantData() {
        try {
            String api = MyApplication.webConfig.apiApart + "index/v3/index/index_important_update";
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet()
                    .url(api).setParam(param).getResultSyn();
            if (dResult != null && dResult.isSuccess()) {
                Gson gson = new Gson();
                ImportantData result = gson.fromJson(gson.toJson(dResult.getData()), ImportantData.class);
                if (result != null) {
                    result.check();
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Chooses one of three ad slot endpoints by advName: "A" selects head, "B" selects center, and
     * any other value selects bottom. A null advName throws on equals, and the catch turns that
     * into a null result.
     */
    @Override
    public AdvInsertData loadInsertAdvData(String advName) {
        try {
            String adv_api = null;
            if (advName.equals("A")) {
                adv_api = MyApplication.webConfig.apiApart + "index/v3/index/index_dynamic_head";
            } else if (advName.equals("B")) {
                adv_api = MyApplication.webConfig.apiApart + "index/v3/index/index_dynamic_center";
            } else {
                adv_api = MyApplication.webConfig.apiApart + "index/v3/index/index_dynamic_bottom";
            }
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet()
                    .url(adv_api).setParam(param).getResultSyn();
            if (dResult != null && dResult.isSuccess()) {
                Gson gson = new Gson();
                AdvInsertData result = gson.fromJson(gson.toJson(dResult.getData()), AdvInsertData.class);
                if (result != null) {
                    result.check();
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * MX广告位数据
     */
    @Override
    public MXGameBean loadInsertMXData() {
        // Fetches the advert endpoint and returns the checked MXGameBean, or null when the
        // response is missing, unsuccessful or an exception is caught.
        try {
            String api = MyApplication.webConfig.apiApart + "index/v3/index/index_advert";
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet()
                    .url(api).setParam(param).getResultSyn();
            if (dResult != null && dResult.isSuccess()) {
                Gson gson = new Gson();
                MXGameBean result = gson.fromJson(gson.toJson(dResult.getData()), MXGameBean.class);
                if (result != null) {
                    result.check();
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the other loaders, the URL comes whole from webConfig.charactersEntrance rather than
     * apiApart plus a path.
     */
    @Override
    public ForLoveData loadForLoveAdvData() {
        try {
            String api = MyApplication.webConfig.charactersEntrance;
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet()
                    .url(api).setParam(param).getResultSyn();
            if (dResult != null && dResult.isSuccess()) {
                Gson gson = new Gson();
                ForLoveData result = gson.fromJson(gson.toJson(dResult.getData()), ForLoveData.class);
                if (result != null) {
                    result.check();
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Second-screen request with type and sort_type both fixed to "0". The timeout starts at 10000
     * and drops to 0 only when isFirstGet is true, which matches loadFirst.
     */
    @Override
    public TempSecondData loadSecond(boolean isFirstGet) {
        try {
            int timeOut = 10000;

            if (isFirstGet) {
                timeOut = 0;
            }

            String api = MyApplication.webConfig.apiApart + "index/v1/index/second_screen";
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            param.put("type", "0");
            param.put("sort_type", String.valueOf(0));
            DResult dResult = new DefaultHttp().createGet().setTimeout(timeOut)
                    .url(api).setParam(param).getResultSyn();
            if (dResult != null && dResult.isSuccess()) {
                Gson gson = new Gson();
                return gson.fromJson(gson.toJson(dResult.getData()), TempSecondData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Fourth-screen request with only the token. As in loadFirst and loadSecond, the parsed bean
     * is returned without check().
     */
    @Override
    public TempFouthData loadFourth() {

        try {
            String api = MyApplication.webConfig.apiApart + "index/v1/index/four_screen";
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet()
                    .url(api).setParam(param).getResultSyn();
            if (dResult != null && dResult.isSuccess()) {
                Gson gson = new Gson();
                return gson.fromJson(gson.toJson(dResult.getData()), TempFouthData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Pages through a channel on the third-screen endpoint. The parameter map is filled before the
     * try block, so an exception while building it reaches the caller instead of becoming null.
     */
    @Override
    public ChannelDataBean loadChannelMoreData(String tid, int requestType, int nextPageType, int page) {
        String api = MyApplication.webConfig.apiApart + "index/v1/index/third_screen";
        HashMap<String, String> param = new HashMap<>();
        param.put("token", MyApplication.userData.login.token);
        param.put("tid", tid);
        param.put("page_type", String.valueOf(nextPageType));
        param.put("type", String.valueOf(requestType));
        // page is sent as the page number. The page size is fixed at 10.
        param.put("page", StringUtils.numberToStr(page));
        param.put("limit", String.valueOf(10));
        try {
            DResult dResult = new DefaultHttp().createGet()
                    .url(api).setParam(param).getResultSyn();
            if (dResult != null && dResult.isSuccess()) {
                Gson gson = new Gson();
                // Here the whole DResult, not just getData(), is serialized and parsed, so
                // ChannelDataBean is read from the full response envelope.
                return gson.fromJson(gson.toJson(dResult), ChannelDataBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Loads the first page of a channel with page_type 0, page 1 and limit 10. type is taken from
     * screen_type, or "0" when screen_type is null or empty.
     */
    @Override
    public ChannelDataBean getChannelData(String tid, String screen_type) {
        String api = MyApplication.webConfig.apiApart + "index/v1/index/third_screen";
        HashMap<String, String> param = new HashMap<>();
        param.put("token", MyApplication.userData.login.token);
        param.put("tid", tid);
        param.put("page_type", "0");
        if (TextUtils.isEmpty(screen_type)) {
            param.put("type", "0");
        } else {
            param.put("type", screen_type);
        }
        param.put("page", "1");
        param.put("limit", "10");
        try {
            DResult dResult = new DefaultHttp().createGet()
                    .url(api).setParam(param).getResultSyn();
            if (dResult != null) {
                // Success is judged by getStatus() == 1 rather than isSuccess(). Any other status
                // falls through to the final null, and the bean is again parsed from the full
                // response.
                if (dResult.getStatus() == 1) {
                    Gson gson = new Gson();
                    return gson.fromJson(gson.toJson(dResult), ChannelDataBean.class);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Builds the parameters in OrgHasnMap and sends its plain map to apiBaseNew, where the action
     * value names the request instead of a URL path. The parsed data is checked before it is
     * returned.
     */
    @Override
    public CustomChannel getCustomChannel() {
        OrgHasnMap orgHasnMap = new OrgHasnMap();
        orgHasnMap.put("action", "get_user_custom_tag_list");
        orgHasnMap.put("token", MyApplication.userData.login.token);
        try {
            DResult dResult = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(orgHasnMap.getHashMap()).getResultSyn();
            if (dResult != null) {
                if (dResult.isSuccess()) {
                    Gson gson = new Gson();
                    CustomChannel data = gson.fromJson(gson.toJson(dResult.getData()), CustomChannel.class);
                    if (data != null) {
                        data.check();
                    }
                    return data;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for a missing response, an unsuccessful one or a caught exception. On success,
     * OrangeBean is parsed from the full response rather than its data part.
     */
    @Override
    public OrangeBean getOrangeNum() {
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.orangeshopGetUserOrangeCount)
                    .setParam(param).getResultSyn();
            if (dResult == null) {
                return null;
            }
            if (dResult.isSuccess()) {
                Gson gson = new Gson();
                return gson.fromJson(gson.toJson(dResult), OrangeBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Downloads the app's web configuration and installs it as MyApplication.webConfig, which the
     * other methods here read for their URLs. It returns true whenever the request and parsing
     * finish without an exception, even when parsing yields null and a default config is
     * substituted.
     */
    @Override
    public boolean getConfigFromNet() {
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("device", "android");
            param.put("andriod_ver", "7");

            // Drops the query part of orgBaseUrl, because the parameters are supplied through
            // setParam. If orgBaseUrl has no "?", indexOf gives -1, substring throws, and the
            // method returns false.
            String baseUrl = OrgConfigPath.orgBaseUrl.substring(0, OrgConfigPath.orgBaseUrl.indexOf("?"));
            DefaultHttp defaultHttp = new DefaultHttp();
            // Reads the raw body as a string so the same text can be both parsed and cached. The
            // timeout passed here is 15 * 1000 = 15000.
            String json = defaultHttp.createGet().url(baseUrl).setTimeout(15 * 1000).setParam(param).getResultSynBeString();
            Gson gson = new Gson();
            MyApplication.webConfig = gson.fromJson(json, DWebConfig.class);
            if (MyApplication.webConfig != null) {
                MyApplication.webConfig.check();
                // The raw JSON is cached under "baseu" only after it parsed to a non-null config
                // and check() ran.
                OkHttpCache.setCache("baseu", json);
            } else {
                // A null parse, such as from an empty body, falls back to a default-constructed
                // DWebConfig, so later URL building still has a config object.
                MyApplication.webConfig = new DWebConfig();
                MyApplication.webConfig.check();
            }
            // Runs after webConfig is replaced because it edits urlBaseres on the new object.
            // Calling it before the replacement would let the downloaded config overwrite its
            // change.
            getTestCDN();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 测试或本地环境使用测试CDN域名
     */
    private void getTestCDN() {
        try {
            // In the test environment the override applies only when testDownLoadNew equals "0",
            // and in the local environment it always applies. Otherwise urlBaseres keeps the
            // downloaded value, and a null testDownLoadNew throws into the catch with the value
            // also unchanged.
            if (MyApplication.appDevEnvironment.isTest()) {
                if (MyApplication.appDevEnvironment.testDownLoadNew.equals("0")) {
                    MyApplication.webConfig.urlBaseres = "http://testcdn.example";
                }
            } else if (MyApplication.appDevEnvironment.isLocal()) {
                MyApplication.webConfig.urlBaseres = "http://testcdn.example";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request shape as loadFirst, including both device identifiers, with type fixed at "0"
     * and check() applied to the parsed ChannelTenList.
     */
    @Override
    public ChannelTenList getTenChannel() {
        try {
            String api = MyApplication.webConfig.apiApart + "index/v3/index/first_screen_one";
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            param.put("type", "0");
            param.put("device_shuzilm", MyApplication.SHUMENG_DID);
            param.put("device_unique", TCAgentData.getDevicesId(MyApplication.AppContext));
            DResult dResult = new DefaultHttp().createGet()
                    .url(api).setParam(param).getResultSyn();
            if (dResult != null && dResult.isSuccess()) {
                Gson gson = new Gson();
                ChannelTenList data = gson.fromJson(gson.toJson(dResult.getData()), ChannelTenList.class);
                if (data != null) {
                    data.check();
                }
                return data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The return value depends on the failure: null when the response is null, and the empty
     * AxeData created at the start when the request is unsuccessful or throws. On success it
     * returns the parsed and checked bean, or null if Gson yields null.
     */
    @Override
    public AxeData getKingAxe() {
        // Default return value for unsuccessful or failing requests, so callers get a non-null
        // bean in those cases.
        AxeData data = new AxeData();
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            param.put("device_unique", TCAgentData.getDevicesId(MyApplication.AppContext));
            param.put("device_shuzilm", MyApplication.SHUMENG_DID);
            String api = MyApplication.webConfig.apiApart + "index/v1/index/axe_icon";
            DResult dResult = new DefaultHttp().createGet().url(api).setParam(param).getResultSyn();
            if (dResult == null) {
                return null;
            }
            if (dResult.isSuccess()) {

                Gson gson = new Gson();
                data = gson.fromJson(gson.toJson(dResult.getData()), AxeData.class);
                if (data != null) {
                    data.check();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Parses HallNoticeData from the whole response rather than getData(). Returns null when the
     * response is missing or unsuccessful, or when an exception is caught.
     */
    @Override
    public HallNoticeData getHallNoticeData() {
        try {
            String api = MyApplication.webConfig.apiApart + "notice/v1/notice/get_index_offical_notice";
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet().url(api).setParam(param).getResultSyn();
            if (dResult == null) return null;
            if (dResult.isSuccess()) {
                Gson gson = new Gson();
                return gson.fromJson(gson.toJson(dResult), HallNoticeData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works through a side effect: a non-empty msg from the response's data object is stored in
     * MyApplication.userData.registerGifInfo. The return value is null for an empty body and "" in
     * every other case, so it never carries the message.
     */
    @Override
    public String getRegisterGifInfo() {

        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            param.put("action", "get_real_award_info");
            String json = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(param).getResultSynBeString();
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            // Uses org.json on the raw string instead of Gson. If data is absent, optJSONObject
            // returns null and optString throws, so the catch skips the store and the method still
            // returns "".
            String msg = new JSONObject(json).optJSONObject("data").optString("msg");
            // An empty msg leaves any previously stored registerGifInfo in place.
            if (!TextUtils.isEmpty(msg)) {
                MyApplication.userData.registerGifInfo = msg;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
