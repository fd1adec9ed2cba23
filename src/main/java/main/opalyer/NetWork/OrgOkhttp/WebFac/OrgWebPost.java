/*
 * Sends HTTP POST requests whose body is the parameter map serialized by hashMap2UrlPs and
 * labelled with the JSON media type. The request goes to the bare url, while the cache is keyed by
 * url plus the parameters as a query string. A cached body is returned without any request. Parsed
 * DResult objects get check() called whenever they are non-null. The asynchronous methods hand
 * every response body to the listener regardless of status, while the synchronous ones return null
 * on a non-2xx status. Headers are set with an empty sign.
 */
package main.opalyer.NetWork.OrgOkhttp.WebFac;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.OrgWeb;
import main.opalyer.NetWork.OrgOkhttp.OrgWebUtility;
import main.opalyer.NetWork.OrgOkhttp.impcallback.OrgWebOnListener;
import main.opalyer.rbrs.utils.StringUtils;
import main.opalyer.splash.CommentUserOfflineReceiver.ComUOfflineManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @attr
 * post json
 */

public class OrgWebPost extends OrgWebBase{

    @Override
    public void execute(final OrgWebOnListener<DResult> onListener) {
        try {
            if(url==null||hashMap==null) return;
            setTimeout();
            // This query string is used only to build the cache key; the request itself carries no
            // query.
            String ps = OrgWeb.hashMap2UrlPs(hashMap,true);
            final String urlAll = String.format("%s?%s",url,ps);
            String cache = readUrlCache(urlAll);
            if(!StringUtils.isEmpty(cache)){
                DResult mDResult = new Gson().fromJson(cache,DResult.class);
                // Gson returns null for empty input, so check() is called only on a real object; a
                // null result is still passed to onSuccess.
                if(mDResult!=null){
                    mDResult.check();
                }
                onListener.onSuccess(mDResult);
                return;
            }
            // The body uses the inherited isUrlEncode setting, while the cache key above always
            // encodes. The two strings can therefore differ in encoding.
            RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON,OrgWeb.hashMap2UrlPs(hashMap,isUrlEncode));
            Request mRequest = new Request.Builder().cacheControl(getCacheControl(true)).url(url).post(body).build();

            // An empty sign is passed, so no signature derived from the parameters reaches
            // setHttpHeaders here.
            Request request = setHttpHeaders(mRequest.newBuilder(),"").build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Transport failures give the listener null with no exception detail.
                    onListener.onFailed(null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The status code is checked only before caching. Whatever body arrives is
                    // parsed, forwarded and handed to the listener; only a successful one is cached.
                    Gson gson = new Gson();
                    String json = response.body().string();
                    DResult mDResult = gson.fromJson(json,DResult.class);
                    if(mDResult!=null){
                        mDResult.check();
                    }
                    ComUOfflineManager.NewInstance().send(json);
                    if(response.isSuccessful()){
                        wtiteCache(urlAll,json);
                    }
                    onListener.onSuccess(mDResult);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String counterpart of execute(): a cache hit or any response body is handed over unparsed.
     */
    @Override
    public void executeGetS(final OrgWebOnListener<String> onListener) {

        try {
            if(url==null||hashMap==null) return;
            setTimeout();
            String ps = OrgWeb.hashMap2UrlPs(hashMap,true);
            final String urlAll = String.format("%s?%s",url,ps);
            String cache = readUrlCache(urlAll);
            if(!StringUtils.isEmpty(cache)){
                onListener.onSuccess(cache);
                return;
            }
            RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON,OrgWeb.hashMap2UrlPs(hashMap,isUrlEncode));
            Request mRequest = new Request.Builder().cacheControl(getCacheControl(true)).url(url).post(body).build();
            Request request = setHttpHeaders(mRequest.newBuilder(),"").build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // As in execute(), the IOException itself is not passed to the listener.
                    onListener.onFailed(null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Raw-string variant of execute: the body is forwarded without parsing,
                    // whatever the status, and cached only on success.
                    String json = response.body().string();
                    ComUOfflineManager.NewInstance().send(json);
                    if(response.isSuccessful()){
                        wtiteCache(urlAll,json);
                    }
                    onListener.onSuccess(json);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when unconfigured and also on a cache hit, so callers must check for null.
     * Otherwise the executed Response is returned open, for the caller to close.
     */
    @Override
    public Response getOkHttpResponse() throws Exception{
        Response response = null;
        if(url==null||hashMap==null) return response;
        setTimeout();
        String ps = OrgWeb.hashMap2UrlPs(hashMap,true);
        final String urlAll = String.format("%s?%s",url,ps);
        String cache = readUrlCache(urlAll);
        if(!StringUtils.isEmpty(cache)){
            return response;
        }
        RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON,OrgWeb.hashMap2UrlPs(hashMap,isUrlEncode));
        Request mRequest = new Request.Builder().cacheControl(getCacheControl(true)).url(url).post(body).build();
        Request request = setHttpHeaders(mRequest.newBuilder(),"").build();
        return client.newCall(request).execute();
    }

    /**
     * There is no try/catch and no fallback cache here, so network exceptions propagate to the
     * caller.
     */
    @Override
    public DResult getResultSyn() throws Exception{
        DResult mDResult = null;
        if(url==null||hashMap==null) return null;
        setTimeout();
        String ps = OrgWeb.hashMap2UrlPs(hashMap,true);
        final String urlAll = String.format("%s?%s",url,ps);
        String cache = readUrlCache(urlAll);
        if(!StringUtils.isEmpty(cache)){

            mDResult = new Gson().fromJson(cache,DResult.class);
            if(mDResult!=null){
                mDResult.check();
            }
            return mDResult;
        }
        RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON,OrgWeb.hashMap2UrlPs(hashMap,isUrlEncode));
        // Builder order differs from the other methods (url before cacheControl), but the
        // resulting request is built the same way.
        Request mRequest = new Request.Builder().url(url).cacheControl(getCacheControl(true)).post(body).build();
        Request request = setHttpHeaders(mRequest.newBuilder(),"").build();
        Response response = client.newCall(request).execute();
        if(response.isSuccessful()){
            String json = response.body().string();
            mDResult = new Gson().fromJson(json,DResult.class);
            if(mDResult!=null){
                mDResult.check();
            }
            ComUOfflineManager.NewInstance().send(json);
            wtiteCache(urlAll,json);
            return mDResult;
        }else {
            response.close();
            // mDResult is still null at this point, so a non-2xx status yields null.
            return mDResult;
        }
    }

    /**
     * Always returns null without sending anything, whatever the argument.
     */
    @Override
    public DResult getResultSyn(boolean _resetDatabase) throws Exception {
        return null;
    }

    /**
     * Returns null (not an empty string) when unconfigured or on a non-2xx status. A cache hit
     * returns the cached text as is.
     */
    @Override
    public String getResultSynBeString() throws Exception {
        if(url==null||hashMap==null) return null;
        setTimeout();
        String ps = OrgWeb.hashMap2UrlPs(hashMap,true);
        final String urlAll = String.format("%s?%s",url,ps);
        String cache = readUrlCache(urlAll);
        if(!StringUtils.isEmpty(cache)){
            return cache;
        }
        RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON,OrgWeb.hashMap2UrlPs(hashMap,isUrlEncode));
        Request mRequest = new Request.Builder().cacheControl(getCacheControl(true)).url(url).post(body).build();
        Request request = setHttpHeaders(mRequest.newBuilder(),"").build();
        Response response = client.newCall(request).execute();
        if(response.isSuccessful()){
            String json = response.body().string();
            ComUOfflineManager.NewInstance().send(json);
            wtiteCache(urlAll,json);
            return json;
        }else {
            response.close();
            return null;
        }
    }

    /**
     * The flag is ignored; this simply runs the no-argument version.
     */
    @Override
    public String getResultSynBeString(boolean _resetDatabase) throws Exception {
        return getResultSynBeString();
    }

    /**
     * These four overrides delegate to OrgWebBase and return it as ImpOrgWebBase for chaining.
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
