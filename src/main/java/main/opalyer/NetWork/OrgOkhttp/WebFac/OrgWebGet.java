/*
 * Sends HTTP GET requests built from the configured url and parameter map, and serves a cached
 * body instead whenever one exists for the same full URL. Each request method follows the same
 * path. It builds the query string, looks up the cache, and on a miss builds an OkHttp request
 * with headers signed from the query. A successful body is forwarded to ComUOfflineManager,
 * written back to the cache and then parsed or returned. The url and parameters must be set
 * through url() and setParam() before any request method runs; without them every method returns
 * early.
 */
package main.opalyer.NetWork.OrgOkhttp.WebFac;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.OrgWeb;
import main.opalyer.NetWork.OrgOkhttp.impcallback.OrgWebOnListener;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.rbrs.utils.StringUtils;
import main.opalyer.splash.CommentUserOfflineReceiver.ComUOfflineManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @attr 同步或异步的http get请求
 */

public class OrgWebGet extends OrgWebBase{

    /**
     * Log tag used when the synchronous methods fall back to the cache after an exception.
     */
    private String TAG = "OrgWebGet";
    /**
     * Read only by getResultSynBeString(). The boolean overload assigns it and never resets it, so
     * the flag stays on for later calls on the same instance.
     */
    private boolean needAddResponseInfo = false;

    public OrgWebGet(){
        needAddResponseInfo = false;
    }

    /**
     * asyn request
     */
    @Override
    public void execute(final OrgWebOnListener<DResult> onListener) {
        try {
            // With no url or parameter map the method returns before any callback, so the listener
            // is never told anything.
            if(url==null||hashMap==null) return;
            setTimeout();
            // The same ps string serves as the query and as the input to getSign(ps), so the
            // signed text is exactly what is sent. For example, if ps is "k=1", urlAll becomes url
            // followed by "?k=1".
            final String ps = OrgWeb.hashMap2UrlPs(hashMap,true);
            final String urlAll = String.format("%s?%s",url,ps);
            // The cache is keyed by the full URL including the query, so different parameter sets
            // are cached separately.
            String cache = readUrlCache(urlAll);

            // A non-empty cache hit skips the network, and the listener is called at once on the
            // caller's thread rather than on an OkHttp thread.
            if(!StringUtils.isEmpty(cache)){
                DResult mDResult = new Gson().fromJson(cache,DResult.class);
                onListener.onSuccess(mDResult);
                return;
            }

            Request mRequest = new Request.Builder()
                    .cacheControl(getCacheControl(true))
                    .url(urlAll).build();

            // The request is rebuilt through newBuilder() so that setHttpHeaders can add its
            // headers, including the sign computed from ps.
            Request request = setHttpHeaders(mRequest.newBuilder(),getSign(ps)).build();

            // enqueue() returns immediately; both callbacks run later on OkHttp's worker threads,
            // not the caller's.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The IOException is not passed on: the listener only receives null.
                    onListener.onFailed(null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // isSuccessful() means a 2xx status. Reading body().string() consumes the body
                    // and closes it.
                    if(response.isSuccessful()){
                        String json = response.body().string();
                        Gson gson = new Gson();
                        // The raw body goes to ComUOfflineManager and the cache before it is
                        // parsed, so both see the text even if Gson later fails on it.
                        ComUOfflineManager.NewInstance().send(json);
                        wtiteCache(urlAll,json);
                        DResult mDResult = gson.fromJson(json,DResult.class);
                        onListener.onSuccess(mDResult);
                    }else {
                        // On a non-2xx status the body is never read, so the response is closed
                        // here to release the connection.
                        response.close();
                        onListener.onFailed(null);
                    }
                }
            });

        } catch (Exception e) {
            // Only exceptions thrown while building and enqueueing the request land here; they are
            // printed and the listener gets no callback.
            e.printStackTrace();
        }
    }

    /**
     * Same flow as execute(), but the listener receives the raw body or cached text with no Gson
     * parsing.
     */
    @Override
    public void executeGetS(final OrgWebOnListener<String> onListener) {
        try {
            if(url==null||hashMap==null) return;
            setTimeout();
            final String ps = OrgWeb.hashMap2UrlPs(hashMap,true);
            final String urlAll = String.format("%s?%s",url,ps);
            String cache = readUrlCache(urlAll);

            if(!StringUtils.isEmpty(cache)){
                onListener.onSuccess(cache);
                return;
            }

            Request mRequest = new Request.Builder()
                    .cacheControl(getCacheControl(true))
                    .url(urlAll).build();

            Request request = setHttpHeaders(mRequest.newBuilder(),getSign(ps)).build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onListener.onFailed(null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if(response.isSuccessful()){
                        String json = response.body().string();

                        ComUOfflineManager.NewInstance().send(json);
                        wtiteCache(urlAll,json);
                        onListener.onSuccess(json);
                    }else {
                        response.close();
                        onListener.onFailed(null);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 需要自己关闭返回值
     */
    @Override
    public Response getOkHttpResponse() throws Exception{
        if(url==null||hashMap==null) return null;
        setTimeout();
        final String ps = OrgWeb.hashMap2UrlPs(hashMap,true);
        final String urlAll = String.format("%s?%s",url,ps);
        String cache = readUrlCache(urlAll);

        if(!StringUtils.isEmpty(cache)){
            return null;
        }

        Request mRequest = new Request.Builder()
                .cacheControl(getCacheControl(true))
                .url(urlAll).build();

        Request request = setHttpHeaders(mRequest.newBuilder(),getSign(ps)).build();
        return client.newCall(request).execute();
    }

    /**
     * Blocking form of execute(). A cache hit returns the parsed cache, a 2xx returns the parsed
     * body, and a non-2xx returns null. An exception during the network call falls back to
     * readUrlOnlyCache.
     */
    @Override
    public DResult getResultSyn() throws Exception {
        if(url==null||hashMap==null) return null;
        setTimeout();
        DResult mDResult = null;
        final String ps = OrgWeb.hashMap2UrlPs(hashMap,true);
        final String urlAll = String.format("%s?%s",url,ps);

        String cache = readUrlCache(urlAll);

        if(!StringUtils.isEmpty(cache)){
            mDResult = new Gson().fromJson(cache,DResult.class);
            return mDResult;
        }

        // Only the request is guarded by this try; an exception from readUrlCache or setTimeout
        // propagates to the caller.
        try{
            Request mRequest = new Request.Builder()
                    .cacheControl(getCacheControl(true))
                    .url(urlAll).build();

            Request request = setHttpHeaders(mRequest.newBuilder(),getSign(ps)).build();
            Response response = client.newCall(request).execute();
            if(response.isSuccessful()){
                String json  = response.body().string();
                mDResult = new Gson().fromJson(json,DResult.class);
                ComUOfflineManager.NewInstance().send(json);
                wtiteCache(urlAll,json);
                return mDResult;
            }else {
                response.close();
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
            { //try get cache when failed!
                OLog.d(TAG,"cache");
                // Fallback lookup after the request threw, for example on a timeout. The result is
                // parsed only if it is non-empty.
                String cacheContent = readUrlOnlyCache(urlAll);
                if(!TextUtils.isEmpty(cacheContent))
                    return new Gson().fromJson(cacheContent,DResult.class);
            }
            // Reached when both the network call and the fallback cache produced nothing.
            return null;
        }
    }

    /**
     * try request, if fail, get cache internal
     */
    @Override
    public DResult getResultSyn(boolean _resetDatabase) throws Exception {
        if(url==null||hashMap==null) return null;
        setTimeout();
        DResult mDResult = null;
        final String ps = OrgWeb.hashMap2UrlPs(hashMap,true);
        final String urlAll = String.format("%s?%s",url,ps);
        String cache = readUrlCache(urlAll);

        if(!StringUtils.isEmpty(cache)){
            mDResult = new Gson().fromJson(cache,DResult.class);
            return mDResult;
        }

        try{
            Request mRequest = new Request.Builder()
                    .cacheControl(getCacheControl(_resetDatabase))
                    .url(urlAll).build();

            Request request = setHttpHeaders(mRequest.newBuilder(),getSign(ps)).build();

            Response response = client.newCall(request).execute();

            if(response.isSuccessful()){
                String json  = response.body().string();
                mDResult = new Gson().fromJson(json,DResult.class);
                ComUOfflineManager.NewInstance().send(json);
                wtiteCache(urlAll,json);
                return mDResult;
            }else {
                response.close();
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
            { //try to get cache tempery
                OLog.d(TAG,"cache");
                String cacheContent = readUrlOnlyCache(urlAll);
                if(!TextUtils.isEmpty(cacheContent))
                    return new Gson().fromJson(cacheContent,DResult.class);
            }
            return null;
        }
    }

    @Override
    public String getResultSynBeString() throws Exception{
        // Unlike the other methods this one returns an empty string, not null, when url or
        // parameters are missing.
        if(url==null||hashMap==null) return "";
        setTimeout();
        final  String ps = OrgWeb.hashMap2UrlPs(hashMap,true);
        // The sign is computed before the cache check, so on a cache hit it is computed and left
        // unused.
        String signMD5 = getSign(ps);
        final String urlAll = String.format("%s?%s",url,ps);
        String cache = readUrlCache(urlAll);
        if(!StringUtils.isEmpty(cache)){
            return cache;
        }else {
            try{
                Request mRequest = new Request.Builder()
                        .cacheControl(getCacheControl(true))
                        .url(urlAll).build();
                Request request = setHttpHeaders(mRequest.newBuilder(),signMD5).build();
                Response response = client.newCall(request).execute();

                // Stays empty on a non-2xx status, which is what triggers the diagnostic branch
                // below.
                String json = "";
                if(response.isSuccessful()){
                    json = response.body().string();
                    ComUOfflineManager.NewInstance().send(json);
                    wtiteCache(urlAll,json);
                }else {
                    response.close();
                }

                // With the flag on and an empty body, a JSON description of the exchange is
                // returned instead. For example, a 404 yields an object with responseCode 404, the
                // response headers, an empty body, the request headers and the full URL. An empty
                // 2xx body takes this branch too.
                if(needAddResponseInfo && json.length() <= 0){
                    JSONObject object = new JSONObject();
                    try{
                        object.put("responseCode",  response.code());
                        object.put("responseHeader", response.headers().toString());
                        object.put("responseBodyContent", json);
                        object.put("requestHeader",request.headers().toString());
                        object.put("totalURL", urlAll);

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    return object.toString();
                } else {

                    return json;
                }
            }catch (Exception e){
                e.printStackTrace();
                { // get cache
                    OLog.d(TAG,"cache");
                    String cacheContent = readUrlOnlyCache(urlAll);
                    // With the flag on and nothing in the fallback cache, the result is a JSON
                    // object that carries only the exception message.
                    if(needAddResponseInfo && cacheContent.length() <= 0){
                        JSONObject object = new JSONObject();
                        try{
                            object.put("Http error info: ", e.getMessage());
                        }catch (Exception e1){
                            e.printStackTrace();
                        }
                        return object.toString();
                    }

                    // Without the flag this returns whatever the fallback lookup gave, which may
                    // be empty.
                    return cacheContent;
                }
            }
        }
    }

    @Override
    public String getResultSynBeString(boolean needAddResponseInfo) throws Exception {

        // Assigns the instance field before delegating, so the setting carries over to later calls
        // of the no-argument overload.
        this.needAddResponseInfo = needAddResponseInfo;
        return getResultSynBeString();
    }

    /**
     * These four overrides only delegate to OrgWebBase and return it as ImpOrgWebBase, so
     * configuration calls can be chained.
     */
    @Override
    public ImpOrgWebBase setExpress(String sign) {
        return super.setExpress(sign);
    }

    @Override
    public ImpOrgWebBase setParam(HashMap<String, String> hashMap) {
        return super.setParam(hashMap);
    }

    @Override
    public ImpOrgWebBase setTimeout(int timeout) {
        return super.setTimeout(timeout);
    }

    @Override
    public ImpOrgWebBase url(String url) {
        return super.url(url);
    }
}
