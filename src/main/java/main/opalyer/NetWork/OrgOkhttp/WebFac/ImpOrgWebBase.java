package main.opalyer.NetWork.OrgOkhttp.WebFac;

import java.util.HashMap;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.impcallback.OrgWebOnListener;

import okhttp3.Response;

/**
 * A fluent request contract in which every setter returns the same object for chaining. The result
 * is then fetched on the calling thread as a raw Response, as text or as a DResult, or fetched
 * asynchronously through a listener. The boolean on the synchronous getters chooses whether only
 * the cache is read.
 */
public interface ImpOrgWebBase {

    /**
     * 获取okhttp的http返回
     */
    Response getOkHttpResponse() throws Exception;

    /**
     * 获取应答文本
     */
    String getResultSynBeString(boolean isOnlyReadCache) throws Exception;

    String getResultSynBeString() throws Exception;

    /**
     * 获取应答对象
     */
    DResult getResultSyn(boolean isOnlyReadCache) throws Exception;

    DResult getResultSyn() throws Exception;

    ImpOrgWebBase setTimeout(int time);

    ImpOrgWebBase setCache(int chcheTime);

    ImpOrgWebBase setParam(HashMap<String, String> hashMap);

    ImpOrgWebBase setParam(HashMap<String, String> hashMap, boolean isUrlEncode);

    ImpOrgWebBase setNeedSetTimeOut(boolean set);

    ImpOrgWebBase setExpress(String s);

    ImpOrgWebBase url(String url);

    void execute(OrgWebOnListener<DResult> callback);

    void executeGetS(OrgWebOnListener<String> listener);
}
