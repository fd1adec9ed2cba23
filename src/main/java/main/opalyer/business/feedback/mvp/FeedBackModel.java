/*
 * Sends feedback requests through DefaultHttp and returns the parsed DResult. Each method catches
 * any exception, prints its stack trace and returns null, which FeedBackPresenter reports as a
 * network error.
 */
package main.opalyer.business.feedback.mvp;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

/**
 * Model层实现
 */
public class FeedBackModel implements IFeedBackModel {

    @Override
    public DResult suggest(String msg) {
        // The login token is read inside the try, so a missing login also ends in a null result.
        // The request is a GET to apiBase carrying the token, action "suggest", os, app version
        // and the message.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.userData.login.token);
            map.put("action", "suggest");
            map.put("os", "android");
            map.put("ver", MyApplication.appInfo.getVersionName());
            map.put("msg", msg);

            return new DefaultHttp()
                    .createGet()
                    .url(MyApplication.webConfig.apiBase)
                    .setParam(map)
                    .getResultSyn();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DResult uploadMsg(HashMap<String, String> map) {
        // A POST to reportUrl that sends the caller's map unchanged, with the timeout setting
        // switched off through setNeedSetTimeOut(false).
        String url = MyApplication.webConfig.reportUrl;
        try {
            return new DefaultHttp()
                    .createPost()
                    .url(url)
                    .setNeedSetTimeOut(false)
                    .setParam(map)
                    .getResultSyn();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
