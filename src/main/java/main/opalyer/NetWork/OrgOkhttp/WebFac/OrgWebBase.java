/*
 * The base for request builders. Chained setters record the url, params, connect timeout and cache
 * age, and the builder starts from the shared client. Subclasses call setTimeout() to derive a
 * client with timeouts, a shared 10 MB OkHttp disk cache and an interceptor, then use
 * getCacheControl, setHttpHeaders and getSign to shape each request. A separate text cache in
 * OkHttpCache is keyed by the url with its nt=, skey= and ts= parts removed, so changing values do
 * not change the key.
 */
package main.opalyer.NetWork.OrgOkhttp.WebFac;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgCacheControlInterceptor;
import main.opalyer.NetWork.OrgOkhttp.Cache.OkHttpCache;
import main.opalyer.NetWork.OrgOkhttp.impcallback.OrgWebOnListener;
import main.opalyer.rbrs.utils.EncryptUtils;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.RegexUtils;
import main.opalyer.rbrs.utils.StringUtils;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class OrgWebBase implements ImpOrgWebBase{

    protected String url ;
    protected OkHttpClient client ;
    private String TAG = "OrgWebBase";
    protected boolean needSetTimeOut = true;
    protected boolean isUrlEncode = true;
    protected HashMap<String,String>hashMap;
    /**
     * 10 * 1000 = 10,000 ms of connect timeout. A value of 0 also makes readUrlCache read the text
     * cache while online.
     */
    protected int timeout = 10 * 1000;
    /**
     * 15 * 24 * 60 * 60 * 1000 = 1,296,000,000 ms, which still fits in an int, whose maximum is
     * about 2.147e9.
     */
    protected int chcheTime = 15 * 24 * 60 * 60 * 1000;
    protected OrgWebBase() {
        client = OKHttpGet.getInstance().getOkHttpClient();
    }

    private static Cache sharedCache;

    /**
     * synchronized so that concurrent builders do not create two Cache objects for one directory.
     * The cache is rebuilt only when the base path has changed.
     */
    private static synchronized Cache getSharedCache(){
        //设置缓存路径
        File httpCacheDirectory = new File(OrgConfigPath.PathBase, "httpcache");
        // A new root (the game resource path can be changed at run time) gets its own cache.
        if(sharedCache == null || !sharedCache.directory().equals(httpCacheDirectory)){
            //设置缓存 10M
            sharedCache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);
        }
        return sharedCache;
    }

    /**
     * 设置超时、缓存和拦截器
     */
    protected void setTimeout(){
        // Skipped when needSetTimeOut is false, and then the shared client is used as it is.
        // newBuilder() leaves the shared client untouched. Only the connect timeout comes from the
        // field; the read and write timeouts are fixed at 60 s.
        if(needSetTimeOut && client != null){
            Cache cache = getSharedCache();
            client = client.newBuilder().
                    connectTimeout(timeout, TimeUnit.MILLISECONDS).
                    readTimeout(60,TimeUnit.SECONDS). //读取超时
                    writeTimeout(60,TimeUnit.SECONDS).
            cache(cache).
                            addInterceptor(new OrgCacheControlInterceptor()).
                    build();
        }
    }

    /**
     * 设置CacheControl
     */
    protected CacheControl getCacheControl(boolean isUseCache){
        // By default responses are neither served from nor stored in the cache. Only an OrgWebGet
        // with isUseCache gets a max age of chcheTime.
        CacheControl temp = new CacheControl.Builder().maxAge(0,TimeUnit.MILLISECONDS).
                noCache().noStore().build();
        if(this instanceof OrgWebGet && isUseCache){
            temp = new CacheControl.Builder().maxAge(chcheTime,
                    TimeUnit.MILLISECONDS).build();
        }
        return temp;
    }

    /**
     * api请求 开始计算sign
     */
    protected String getSign(String cachePath){
        String ret = "";
        // The params parsed from the string are sorted and their values joined. The Android salt
        // is then appended, and the lowercase MD5 hex of that text is the sign.
        List params = UrlParam.ValuseToHash(cachePath);
        UrlParam.sorthash(params);
        String temp = UrlParam.getHashValues(params);
        temp += UrlParam.getAndroidSalt();
        ret = EncryptUtils.encryptMD5ToString(temp.getBytes()).toLowerCase();
        return ret;
    }

    private String getSKey(){
        // Stays "" when there is no user data, no login, an empty skey, or an exception.
        String ret = "";
        try{
            if(MyApplication.userData != null && MyApplication.userData.login != null){
                if(!TextUtils.isEmpty(MyApplication.userData.login.skey))
                    ret = MyApplication.userData.login.skey;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    protected Request.Builder setHttpHeaders(Request.Builder builder){
        // header() replaces any existing User-Agent, while addHeader() appends. x-ts is in whole
        // seconds since the epoch.
        builder.header("User-Agent", getUserAgent());
        builder.addHeader("x-env", "android");
        builder.addHeader("x-ts", String.valueOf(System.currentTimeMillis() / 1000));
        return builder;
    }
    /**
     * 带签名的请求头 添加了 x-env x-ts x-sign x-skey
     */
    protected Request.Builder setHttpHeaders(Request.Builder builder,String sign) {
        builder.header("User-Agent", getUserAgent());
        // Unlike the unsigned variant, x-env comes from the configured environment instead of the
        // literal "android".
        builder.addHeader("x-env", MyApplication.appDevEnvironment.XenvName);
        builder.addHeader("x-ts", String.valueOf(System.currentTimeMillis() / 1000));
        builder.addHeader("x-sign", sign);
        builder.addHeader("x-skey", getSKey());
        return builder;
    }

    protected void wtiteCache(String name, String context) {
        // Uses the same pattern as readCache, so the keys written here match the keys looked up
        // there.
        name = StringUtils.regexReplace(name, "(nt=|skey=|ts=)+(\\w|\\s|)+");
        OkHttpCache.setCache(name, context);
    }
    /**
     * 获取ua 非可见ascii字符转成\\u转义
     */
    protected String getUserAgent() {
        String ret = "";
        try{
            String userAgent = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try
                {
                    userAgent = WebSettings.getDefaultUserAgent(MyApplication.AppContext);
                }
                catch (Exception e)
                {
                    userAgent = System.getProperty("http.agent");
                }
            }
            else
            {
                userAgent = System.getProperty("http.agent");
            }
            // Chinese text is turned into pinyin first, and the loop below escapes whatever is
            // still non-ASCII.
            if(RegexUtils.isChz(userAgent)){//含有中文转化成拼音
                userAgent = StringUtils.getPY(userAgent);
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0, length = userAgent.length(); i < length; i++) {
                char c = userAgent.charAt(i);
                if (c <= '\u001f' || c >= '\u007f') {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        }catch (Exception e){
            e.printStackTrace();
            // If anything above throws, the fallback user agent is "<package>-<versionCode>".
            return MyApplication.appInfo.getPackageName()+"-"+ MyApplication.appInfo.getVersionCode();
        }
    }

    private String readCache(String url) {
        url = StringUtils.regexReplace(url, "(nt=|skey=|ts=)+(\\w|\\s|)+");
        return OkHttpCache.getCache(url);
    }

    /**
     * 读取缓存
     */
    protected String readUrlCache(String url) {
        String ret = "";
        // The text cache is read when offline, or when online with timeout 0. Otherwise the result
        // is "", which means fetch from the network.
        if (!NetworkUtils.isAvailable(MyApplication.AppContext)) {
            ret = readCache(url);
        } else {
            if (timeout == 0) {
                ret = readCache(url);
            }
        }
        return ret;
    }

    /**
     * Reads the text cache whatever the network state is.
     */
    protected String readUrlOnlyCache(String url) {
        String ret = "";
        ret = readCache(url);
        return ret;
    }

    public String express;
    @Override
    public ImpOrgWebBase setExpress(String express) {
        // Only an OrgWebPostEncrypt keeps the value; other builders ignore it without any error.
        if(this instanceof OrgWebPostEncrypt){
            this.express = express;
        }
        return this;
    }

    @Override
    public ImpOrgWebBase url(String str) {
        this.url = str;
        return this;
    }

    @Override
    public ImpOrgWebBase setNeedSetTimeOut(boolean need) {
        this.needSetTimeOut = need;
        return this;
    }

    @Override
    public ImpOrgWebBase setParam(HashMap<String, String> param) {
        // The caller's map is kept by reference, not copied, before it is passed to
        // UrlParam.getBaseUrlInfo.
        this.hashMap = param;
        UrlParam.getBaseUrlInfo("",this.hashMap);
        return this;
    }

    @Override
    public ImpOrgWebBase setParam(HashMap<String, String> param, boolean isUrlEncode) {
        this.hashMap = param;
        // The one-argument setParam leaves isUrlEncode at its previous value, which starts as
        // true.
        this.isUrlEncode = isUrlEncode;
        UrlParam.getBaseUrlInfo("",this.hashMap);
        return this;
    }

    @Override
    public ImpOrgWebBase setTimeout(int time) {
        this.timeout = time;
        return this;
    }

    @Override
    public ImpOrgWebBase setCache(int time) {
        this.chcheTime = time;
        return this;
    }

    @Override
    public abstract DResult getResultSyn() throws Exception;

    @Override
    public abstract String getResultSynBeString() throws Exception;

    @Override
    public abstract Response getOkHttpResponse() throws Exception;

    public abstract void execute(OrgWebOnListener<DResult>callback);

    public abstract void executeGetS(OrgWebOnListener<String>listener);
}
