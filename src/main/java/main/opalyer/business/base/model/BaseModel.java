/*
 * Wraps GET requests made through DefaultHttp. Each call builds a new request from the URL and
 * parameters, optionally with a cache key and timeout, and returns either a DResult or the raw
 * response string. Every helper catches exceptions and prints the stack trace, so callers get null
 * both for a null response and for a failed request and must check for it.
 */
package main.opalyer.business.base.model;

import java.util.HashMap;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

/**
 * 类的用途: model 基类
 */

public class BaseModel {

    /**
     * @param paramKey 参数key
     * @return DResult 执行结果
     * 获取get请求
     */
    public DResult getResult(final String url, HashMap<String, String> paramKey) {

        try {
            // A new DefaultHttp is built on each call; no request object is reused between calls.
            DResult result = new DefaultHttp().createGet()
                    .url(url)
                    .setParam(paramKey)
                    .getResultSyn();

            if (result != null) {
                return result;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * @param paramKey 参数key
     * @param cacheKey 缓存key
     * @return DResult 执行结果
     * 获取get请求设置缓存
     */
    public DResult getResult(final String url, HashMap<String, String> paramKey, int cacheKey, int timeout) {

        try {
            // Same request as the two-argument overload plus setCache and setTimeout; DefaultHttp
            // decides what cacheKey and timeout mean.
            DResult result = new DefaultHttp().createGet()
                    .url(url)
                    .setParam(paramKey)
                    .setCache(cacheKey)
                    .setTimeout(timeout)
                    .getResultSyn();

            if (result != null) {
                return result;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * @param paramKey 参数key
     * @return String 字符串执行结果
     * 返回get请求
     */
    public String getResultS(final String url, HashMap<String, String> paramKey) {

        try {
            // getResultSynBeString returns the body as text instead of a DResult, leaving the
            // parsing to the caller.
            String result = new DefaultHttp().createGet()
                    .url(url)
                    .setParam(paramKey)
                    .getResultSynBeString();

            if (result != null) {
                return result;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * @param paramKey 参数key
     * @param cacheKey 缓存key
     * @return String 字符串执行结果
     * 返回get请求设置缓存
     */
    public String getResultS(final String url, HashMap<String, String> paramKey, int cacheKey, int timeout) {

        try {
            String result = new DefaultHttp().createGet()
                    .url(url)
                    .setParam(paramKey)
                    .setCache(cacheKey)
                    .setTimeout(timeout)
                    .getResultSynBeString();

            if (result != null) {
                return result;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
