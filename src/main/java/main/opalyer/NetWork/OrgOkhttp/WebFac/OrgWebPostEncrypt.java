/*
 * Sends signed POST requests and never reads or writes the response cache. Every method that sends
 * a request first appends android_cur_ver to the express field and lets UrlParam split and sort
 * its parameters. It then takes the MD5 of their values plus UrlParam's salt as a lowercase hex
 * sign. The sign is appended to express, and express becomes the query of url. The same sign is
 * passed to setHttpHeaders, and the parameter map is posted as the JSON-typed body. Express and
 * url are reassigned in place, so after a call they keep the appended version, sign and query.
 */
package main.opalyer.NetWork.OrgOkhttp.WebFac;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.OrgWeb;
import main.opalyer.NetWork.OrgOkhttp.OrgWebUtility;
import main.opalyer.NetWork.OrgOkhttp.impcallback.OrgWebOnListener;
import main.opalyer.rbrs.utils.EncryptUtils;
import main.opalyer.rbrs.utils.StringUtils;
import main.opalyer.splash.CommentUserOfflineReceiver.ComUOfflineManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OrgWebPostEncrypt extends OrgWebBase {

    @Override
    public void execute(final OrgWebOnListener<DResult> onListener) {
        try {
            // The asynchronous methods check only url and the map; unlike the synchronous ones,
            // they do not return early on an empty express.
            if(url==null||hashMap==null) return;
            setTimeout();
            // The version is appended before signing, so it becomes part of the signed values.
            express= express+"&android_cur_ver="+ MyApplication.appInfo.getVersionName();
            List list = UrlParam.ValuseToHash(express);
            UrlParam.sorthash(list);
            // The signed string is the parameter values in the order sorthash leaves them,
            // followed by the salt; keys are not included unless getHashValues adds them.
            String vStr = UrlParam.getHashValues(list)+UrlParam.getAndroidSalt();
            String sign= EncryptUtils.encryptMD5ToString(vStr.getBytes()).toLowerCase();
            express+="&sign="+sign;
            // The url field itself now carries the signed query, while the parameter map still
            // goes in the body.
            url= url +"?"+express;
            RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON,OrgWeb.hashMap2UrlPs(hashMap,isUrlEncode));
            Request mRequest = new Request.Builder().cacheControl(getCacheControl(true)).url(url).post(body).build();
            // The sign computed above goes to setHttpHeaders as well as into the query string.
            Request request = setHttpHeaders(mRequest.newBuilder(),sign).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onListener.onFailed(null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // No status check: the body of any response is read, parsed, checked and
                    // handed to onSuccess, and nothing is cached.
                    String json = response.body().string();
                    DResult mDResult = new Gson().fromJson(json,DResult.class);
                    if(mDResult!=null){
                        mDResult.check();
                    }
                    ComUOfflineManager.NewInstance().send(json);
                    onListener.onSuccess(mDResult);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void executeGetS(final OrgWebOnListener<String> onListener) {

        try {
            if(url==null||hashMap==null) return;
            setTimeout();
            // Same signing sequence as execute(), applied to the same express and url fields.
            express= express+"&android_cur_ver="+ MyApplication.appInfo.getVersionName();
            List list = UrlParam.ValuseToHash(express);
            UrlParam.sorthash(list);
            String vStr = UrlParam.getHashValues(list)+UrlParam.getAndroidSalt();
            String sign= EncryptUtils.encryptMD5ToString(vStr.getBytes()).toLowerCase();
            express+="&sign="+sign;
            url= url +"?"+express;
            RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON,OrgWeb.hashMap2UrlPs(hashMap,isUrlEncode));
            Request mRequest = new Request.Builder().cacheControl(getCacheControl(true)).url(url).post(body).build();
            Request request = setHttpHeaders(mRequest.newBuilder(),sign).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onListener.onFailed(null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The raw body of any status goes to ComUOfflineManager and the listener
                    // without parsing.
                    String json = response.body().string();
                    ComUOfflineManager.NewInstance().send(json);
                    onListener.onSuccess(json);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Response getOkHttpResponse() throws Exception{
        // An empty express returns null before any field is modified.
        if(StringUtils.isEmpty(express)) return null;
        if(url==null||hashMap==null) return null;
        setTimeout();
        express= express+"&android_cur_ver="+ MyApplication.appInfo.getVersionName();
        List list = UrlParam.ValuseToHash(express);
        UrlParam.sorthash(list);
        String vStr = UrlParam.getHashValues(list)+UrlParam.getAndroidSalt();
        String sign= EncryptUtils.encryptMD5ToString(vStr.getBytes()).toLowerCase();
        express+="&sign="+sign;
        url= url +"?"+express;
        RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON,OrgWeb.hashMap2UrlPs(hashMap,isUrlEncode));
        Request mRequest = new Request.Builder().cacheControl(getCacheControl(true)).url(url).post(body).build();
        Request request = setHttpHeaders(mRequest.newBuilder(),sign).build();
        // The returned Response is left open for the caller to close.
        return client.newCall(request).execute();
    }

    @Override
    public DResult getResultSyn() throws Exception{
        if(StringUtils.isEmpty(express)) return null;
        if(url==null||hashMap==null) return null;
        setTimeout();
        express= express+"&android_cur_ver="+ MyApplication.appInfo.getVersionName();
        List list = UrlParam.ValuseToHash(express);
        UrlParam.sorthash(list);
        String vStr = UrlParam.getHashValues(list)+UrlParam.getAndroidSalt();
        String sign= EncryptUtils.encryptMD5ToString(vStr.getBytes()).toLowerCase();
        express+="&sign="+sign;
        url= url +"?"+express;
        RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON,OrgWeb.hashMap2UrlPs(hashMap,isUrlEncode));
        Request mRequest = new Request.Builder().cacheControl(getCacheControl(true)).url(url).post(body).build();
        Request request = setHttpHeaders(mRequest.newBuilder(),sign).build();
        Response response = client.newCall(request).execute();
        // Only a 2xx body is parsed and forwarded; a non-2xx response is closed and null is
        // returned. Network exceptions propagate to the caller.
        if(response.isSuccessful()){
            String json = response.body().string();
            DResult mDResult  = new Gson().fromJson(json,DResult.class);
            if(mDResult!=null){
                mDResult.check();
            }
            ComUOfflineManager.NewInstance().send(json);
            return mDResult;
        }else {
            response.close();
            return null;
        }
    }

    /**
     * Always returns null and sends nothing.
     */
    @Override
    public DResult getResultSyn(boolean _resetDatabase) throws Exception {
        return null;
    }

    @Override
    public String getResultSynBeString() throws Exception {
        // Returns null when express is empty, when unconfigured, or when the status is non-2xx;
        // otherwise it returns the raw body.
        if(StringUtils.isEmpty(express)) return null;
        if(url==null||hashMap==null) return null;
        setTimeout();
        express= express+"&android_cur_ver="+ MyApplication.appInfo.getVersionName();
        List list = UrlParam.ValuseToHash(express);
        UrlParam.sorthash(list);
        String vStr = UrlParam.getHashValues(list)+UrlParam.getAndroidSalt();
        String sign= EncryptUtils.encryptMD5ToString(vStr.getBytes()).toLowerCase();
        express+="&sign="+sign;
        url= url +"?"+express;
        RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON,OrgWeb.hashMap2UrlPs(hashMap,isUrlEncode));
        Request mRequest = new Request.Builder().cacheControl(getCacheControl(true)).url(url).post(body).build();
        Request request = setHttpHeaders(mRequest.newBuilder(),sign).build();
        Response response = client.newCall(request).execute();
        if(response.isSuccessful()){
            String json = response.body().string();
            ComUOfflineManager.NewInstance().send(json);
            return json;
        }else {
            response.close();
            return null;
        }
    }

    /**
     * The argument is ignored; this delegates to the no-argument version, which signs and sends
     * again.
     */
    @Override
    public String getResultSynBeString(boolean _resetDatabase) throws Exception {
        return getResultSynBeString();
    }

    /**
     * These four overrides delegate to OrgWebBase and return it as ImpOrgWebBase, so setup can be
     * chained before each signed call.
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
