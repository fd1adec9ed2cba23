package main.opalyer.splash;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.Data.DWebConfig;
import main.opalyer.Data.Login.DLogin;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.Cache.OkHttpCache;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.splash.firstin.data.GirlLableBean;
import main.opalyer.splash.firstin.data.LableConstant;

/**
 * Start-up data: the config that gives every server address, the session of this device and the
 * newcomer guide. All calls block, so they run off the main thread. getUserInfoFinish is called
 * when getUserInfo is done.
 */
public abstract class SplashModel {

    private static final String TAG = "SplashModel";
    /**
     * OkHttpCache key of the last config fetched, used when the fetch fails.
     */
    public static final String CONFIG_CACHE_KEY = "baseu";

    public abstract void getUserInfoFinish();

    /**
     * GET orgBaseUrl without its query, with device=android&andriod_ver=7, into
     * MyApplication.webConfig. Without an answer the last fetched config is used, else the
     * defaults. Returns true when the config came from the server or its cached copy.
     */
    public boolean getConfig() {
        String data = null;
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("device", "android");
            map.put("andriod_ver", "7");
            String url = OrgConfigPath.orgBaseUrl;
            int query = url.indexOf("?");
            if (query >= 0) {
                url = url.substring(0, query);
            }
            data = new DefaultHttp().createGet()
                    .url(url)
                    .setTimeout(15 * 1000)
                    .setParam(map)
                    .getResultSynBeString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DWebConfig config = parseConfig(data);
        if (config != null) {
            OkHttpCache.setCache(CONFIG_CACHE_KEY, data);
        } else {
            OLog.d(TAG, "config fetch failed, using the cached config");
            config = parseConfig(OkHttpCache.getCache(CONFIG_CACHE_KEY));
        }
        boolean isLoaded = config != null;
        if (config == null) {
            config = new DWebConfig();
        }
        config.check();
        MyApplication.webConfig = config;
        getTestCDN();
        return isLoaded;
    }

    private DWebConfig parseConfig(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return new Gson().fromJson(data, DWebConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The test and local environments load resources from the test CDN.
     */
    private void getTestCDN() {
        try {
            if (MyApplication.appDevEnvironment.isTest()) {
                if ("0".equals(MyApplication.appDevEnvironment.testDownLoadNew)) {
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
     * Session of this device: a token (tokeninit), the profile, the favourites of a signed-in
     * user and the daily sign-in reward, then the session is cached. Ends with getUserInfoFinish.
     */
    public void getUserInfo() {
        try {
            DLogin login = MyApplication.userData.login;
            login.tokeninit();
            login.getUserInfo();
            if (login.isLogin) {
                login.getFavGameGindexs();
            }
            login.getLoginReward();
            login.writeCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getUserInfoFinish();
    }

    /**
     * The newcomer guide (boy and girl tag choices), or null without an answer.
     */
    public GirlLableBean getGuideLable() {
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiApart + LableConstant.ACTION_LABLE_INFO)
                    .setParam(param)
                    .getResultSyn();
            if (result != null && result.isSuccess()) {
                Gson gson = new Gson();
                GirlLableBean lableBean = gson.fromJson(gson.toJson(result.getData()), GirlLableBean.class);
                if (lableBean != null) {
                    lableBean.check();
                }
                return lableBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
