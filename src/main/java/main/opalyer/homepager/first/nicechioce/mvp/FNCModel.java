/*
 * Fetches the home page's data for the presenter layer, using blocking HTTP GET calls that run on
 * the calling thread. The data covers the remote config, channel lists, custom channels, the
 * notice, the axe icon, the orange count and the screen payloads. Each method builds a parameter
 * map, which is usually keyed by the login token from MyApplication.userData, and sends it through
 * DefaultHttp. It turns the DResult, or its data part, back into JSON and parses that with Gson
 * into the target bean. getConfigFromNet replaces the shared MyApplication.webConfig, and the
 * other methods build their URLs from it, so it has to run before them. Exceptions are printed and
 * swallowed, and the caller usually gets null.
 */
package main.opalyer.homepager.first.nicechioce.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;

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
import main.opalyer.homepager.first.nicechioce.data.AxeData;
import main.opalyer.homepager.first.nicechioce.data.ChannelDataBean;
import main.opalyer.homepager.first.nicechioce.data.ChannelTenList;
import main.opalyer.homepager.first.nicechioce.data.HallNoticeData;
import main.opalyer.homepager.first.nicechioce.data.TempFirstData;
import main.opalyer.homepager.first.nicechioce.data.TempFouthData;
import main.opalyer.homepager.first.nicechioce.data.TempSecondData;
import main.opalyer.rbrs.utils.StringUtils;

/**
 * Keeps no fields of its own, so every piece of shared state is read from or written to static
 * members of MyApplication.
 */
public class FNCModel implements IFNCModel {

    /**
     * @category 获取测试环境的资源图片CDN
     */
    private void getTestCDN() {
        // In the test environment, urlBaseres is replaced only when testDownLoadNew is "0". In the
        // local environment it is always replaced, and elsewhere it is left as the config set it.
        // A null environment or flag throws, and that is printed and ignored.
        try {
            if (MyApplication.appDevEnvironment.isTest()) {
                if (MyApplication.appDevEnvironment.testDownLoadNew.equals("0"))
                    MyApplication.webConfig.urlBaseres = "http://testcdn.example";
            } else if (MyApplication.appDevEnvironment.isLocal())
                MyApplication.webConfig.urlBaseres = "http://testcdn.example";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ChannelDataBean getChannelData(String tid, String type) {
        ChannelDataBean channelDataBean = null;

        // This is the same endpoint that loadChannelMoreData uses. Here the request is pinned to
        // page 1 with page_type "0", so it fetches the first page of a channel.
        String channelDetailUrl = MyApplication.webConfig.apiApart + "index/v1/index/third_screen";

        HashMap<String, String> channelDetailParams = new HashMap<>();
        channelDetailParams.put("token", MyApplication.userData.login.token);
        channelDetailParams.put("tid", tid);
        channelDetailParams.put("page_type", "0");
        // A null or empty type falls back to type "0".
        if (TextUtils.isEmpty(type))
            channelDetailParams.put("type", "0");
        else
            channelDetailParams.put("type", type);


        channelDetailParams.put("page", "1");
        // The page size is fixed at the string "10" and does not come from the caller.
        channelDetailParams.put("limit", "" + "10");

        try {
            DResult result = new DefaultHttp()
                    .createGet()
                    .url(channelDetailUrl)
                    .setParam(channelDetailParams)
                    .getResultSyn();

            // A null result returns null. A status other than 1 skips parsing and returns the
            // bean, which is still null, so callers see null in both cases.
            if (result == null) {
                return null;
            }
            if (result.getStatus() == 1) {
                Gson gson = new Gson();
                // The whole DResult is round-tripped here, not just getData(), so ChannelDataBean
                // has to mirror the full response envelope.
                channelDataBean = gson.fromJson(gson.toJson(result), ChannelDataBean.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return channelDataBean;
    }

    @Override
    public boolean getConfigFromNet() {
        try {
            HashMap<String, String> mapConfig = new HashMap<>();
            mapConfig.put("device", "android");
            mapConfig.put("andriod_ver", "7");
            // The query string is removed by keeping the text before the first '?', so "a/b?c"
            // becomes "a/b". If orgBaseUrl has no '?', indexOf returns -1 and substring throws,
            // and the method returns false.
            String json = new DefaultHttp().createGet().url(OrgConfigPath.orgBaseUrl.substring(0, OrgConfigPath.orgBaseUrl.indexOf("?"))).setTimeout(15000).
                    setParam(mapConfig).getResultSynBeString();
            // The shared config is overwritten before it is validated. Gson returns null for an
            // empty or null body, and the else branch handles that case.
            MyApplication.webConfig = new Gson().fromJson(json, DWebConfig.class);
            if (MyApplication.webConfig != null) {
                MyApplication.webConfig.check();
                // The raw JSON is cached under "baseu" only after it parses to a non-null config.
                OkHttpCache.setCache("baseu", json);
            } else {
                // If parsing gives nothing, a default config is installed and checked, and the
                // method still returns true. So true only means that no exception was thrown.
                MyApplication.webConfig = new DWebConfig();
                MyApplication.webConfig.check();
            }
            // This has to run after the config is replaced, because otherwise the new config would
            // overwrite the test CDN override.
            getTestCDN();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public CustomChannel getCustomChannel() {
        // The operation is chosen by the "action" parameter on the apiBaseNew URL rather than by a
        // path, unlike the apiApart calls.
        OrgHasnMap orgHasnMap = new OrgHasnMap()
                .put("action", "get_user_custom_tag_list")
                .put("token", MyApplication.userData.login.token);
        try {
            DResult result = new DefaultHttp()
                    .createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(orgHasnMap.getHashMap())
                    .getResultSyn();
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                // Only the data part is parsed. check() runs on a non-null result before it is
                // returned, and a failed status falls through to return null.
                CustomChannel customChannel = gson.fromJson(gson.toJson(result.getData()), CustomChannel.class);
                if (customChannel != null) {
                    customChannel.check();
                }

                return customChannel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public HallNoticeData getHallNoticeData() {
        try {
            HallNoticeData data;
            String noticeUrl = MyApplication.webConfig.apiApart + "notice/v1/notice/get_index_offical_notice";
            HashMap<String, String> myParams = new HashMap<>();
            myParams.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet()
                    .url(noticeUrl)
                    .setParam(myParams)
                    .getResultSyn();
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                // The full DResult is parsed, so HallNoticeData has to match the response
                // envelope.
                data = gson.fromJson(gson.toJson(result), HallNoticeData.class);
                return data;
            } else
                return null;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public AxeData getKingAxe() {
        // The starting empty instance is what gets returned on a failed status or an exception. A
        // null result returns null, and a success whose data serializes to JSON null also gives
        // null from Gson.
        AxeData axeData = new AxeData();
        try {
            HashMap<String, String> myParams = new HashMap<>();
            myParams.put("token", MyApplication.userData.login.token);
            // The device identifiers sent here are the same ones that getTenChannel and loadFirst
            // send.
            myParams.put("device_unique", TCAgentData.getDevicesId(MyApplication.AppContext));
            myParams.put("device_shuzilm", MyApplication.SHUMENG_DID);
            String axePath = MyApplication.webConfig.apiApart + "index/v1/index/axe_icon";
            DResult result = new DefaultHttp().createGet()
                    .url(axePath)
                    .setParam(myParams)
                    .getResultSyn();
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                axeData = gson.fromJson(gson.toJson(result.getData()), AxeData.class);
                if (axeData != null) {
                    axeData.check();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return axeData;
    }

    @Override
    public OrangeBean getOrangeNum() {
        try {
            OrangeBean orangeBean;
            HashMap<String, String> myParams = new HashMap<>();
            myParams.put("token", MyApplication.userData.login.token);

            DResult result = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.orangeshopGetUserOrangeCount)
                    .setParam(myParams)
                    .getResultSyn();
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                // The full result is parsed here, not only its data, so OrangeBean has to carry
                // the envelope's fields.
                orangeBean = gson.fromJson(gson.toJson(result), OrangeBean.class);
                return orangeBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ChannelTenList getTenChannel() {
        try {
            String tenUrl = MyApplication.webConfig.apiApart + "index/v1/index/first_screen_one";

            HashMap<String, String> myHash = new HashMap<>();
            myHash.put("token", MyApplication.userData.login.token);
            // The type is always "0" here, and the result is parsed from the data part only.
            myHash.put("type", "0");
            myHash.put("device_shuzilm", MyApplication.SHUMENG_DID);
            myHash.put("device_unique", TCAgentData.getDevicesId(MyApplication.AppContext));
            DResult result = new DefaultHttp()
                    .createGet()
                    .url(tenUrl)
                    .setParam(myHash)
                    .getResultSyn();
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                return gson.fromJson(gson.toJson(result.getData()), ChannelTenList.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public ChannelDataBean loadChannelMoreData(String tid, int type, int pageType, int page) {
        String channelDetailUrl = MyApplication.webConfig.apiApart + "index/v1/index/third_screen";

        HashMap<String, String> channelDetailParams = new HashMap<>();
        channelDetailParams.put("token", MyApplication.userData.login.token);
        channelDetailParams.put("tid", tid);
        // Unlike getChannelData, page_type, type and page all come from the caller. For example,
        // page 2 and pageType 1 send "2" and "1" with the fixed limit "10".
        channelDetailParams.put("page_type", String.valueOf(pageType));
        channelDetailParams.put("type", String.valueOf(type));
        // The page number goes through StringUtils.numberToStr, while the other numbers use
        // String.valueOf.
        channelDetailParams.put("page", StringUtils.numberToStr(page));
        channelDetailParams.put("limit", "" + "10");
        try {
            DResult result = new DefaultHttp()
                    .createGet()
                    .url(channelDetailUrl)
                    .setParam(channelDetailParams)
                    .getResultSyn();
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                return gson.fromJson(gson.toJson(result), ChannelDataBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public TempFirstData loadFirst(int type, boolean isCache) {
        // When isCache is true, a timeout of 0 is sent instead of 10000 ms. loadSecond follows the
        // same rule.
        int timeNum = 10 * 1000;
        if (isCache) {
            timeNum = 0;
        }
        try {
            String url = MyApplication.webConfig.apiApart + "index/v1/index/first_screen";
            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.userData.login.token);
            map.put("type", String.valueOf(type));
            map.put("device_shuzilm", MyApplication.SHUMENG_DID);
            map.put("device_unique", TCAgentData.getDevicesId(MyApplication.AppContext));
            // The timeout is applied before the URL and parameters are set, and it uses the value
            // chosen from isCache above.
            DResult result = new DefaultHttp().createGet().setTimeout(timeNum)
                    .url(url)
                    .setParam(map)
                    .getResultSyn();
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                // Only the data part is parsed. A failed status or an exception returns null.
                return gson.fromJson(gson.toJson(result.getData()), TempFirstData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public TempFouthData loadFourth() {
        try {
            // This endpoint receives only the token and sends no type or device identifiers.
            String url = MyApplication.webConfig.apiApart + "index/v1/index/four_screen";

            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.userData.login.token);

            DResult result = new DefaultHttp()
                    .createGet()
                    .url(url)
                    .setParam(map)
                    .getResultSyn();
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                return gson.fromJson(gson.toJson(result.getData()), TempFouthData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public TempSecondData loadGameDatas(String type, int sortType, int page, int limit) {
        try {
            String url = MyApplication.webConfig.apiApart + "index/v1/index/second_screen";

            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.userData.login.token);
            // String.valueOf on a String argument gives "null" for a null type, so a null type is
            // sent as the text "null", not as the "0" fallback that getChannelData uses.
            map.put("type", String.valueOf(type));
            map.put("sort_type", String.valueOf(sortType));
            map.put("limit", String.valueOf(limit));
            map.put("page", String.valueOf(page));

            DResult result = new DefaultHttp()
                    .createGet()
                    .url(url)
                    .setParam(map)
                    .getResultSyn();
            // A null result and a failed status both end in null, just as an exception does.
            if (result == null)
                return null;


            if (result.isSuccess()) {
                Gson gson = new Gson();
                return gson.fromJson(gson.toJson(result.getData()), TempSecondData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public TempSecondData loadSecond(boolean isCache) {
        try {
            int timeNum = 10 * 1000;
            if (isCache) {
                timeNum = 0;
            }
            String url = MyApplication.webConfig.apiApart + "index/v1/index/second_screen";

            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.userData.login.token);
            // This is the same endpoint as loadGameDatas, fixed to type "0" and sort_type "0" with
            // no page or limit, and it adds the timeout that depends on isCache.
            map.put("type", "0");
            map.put("sort_type", String.valueOf(0));

            DResult result = new DefaultHttp()
                    .createGet().setTimeout(timeNum)
                    .url(url)
                    .setParam(map)
                    .getResultSyn();
            if (result == null)
                return null;


            if (result.isSuccess()) {
                Gson gson = new Gson();
                // Only the data part is parsed into TempSecondData, the same as in loadGameDatas,
                // so both share one response shape.
                return gson.fromJson(gson.toJson(result.getData()), TempSecondData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
