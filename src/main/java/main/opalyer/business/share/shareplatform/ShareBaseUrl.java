/*
 * Fetches a share base URL for a game from the server on a background thread and delivers it to a
 * listener on the main thread. getShareBaseUrl sends a GET request with the login token, uid, game
 * index and app version, then takes the first element of the response's "data" array. A non-empty
 * value is posted to the listener once; any other outcome, including an exception, posts an empty
 * string instead, so the listener is called exactly once per request.
 */
package main.opalyer.business.share.shareplatform;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareBaseUrl {
    private OnGetShareBaseUrlEvent onGetShareBaseUrlEvent;
    /**
     * Bound to the main looper, so results posted through it run on the UI thread.
     */
    private Handler mHandler ;
    private final static String IOS_CUR_VER = "ios_cur_ver";
    private final static String GET_SHARE_URL = "IosRoute/v1/IosRoute/get_share_url";
    public ShareBaseUrl() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns at once; the result arrives later through setOnGetServerTimeEvent's listener, which
     * should be registered before calling.
     */
    public void getShareBaseUrl(final int gindex){
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = MyApplication.webConfig.apiApart + GET_SHARE_URL;
                    HashMap<String,String> map = new HashMap<String, String>();
                    map.put("token",MyApplication.userData.login.token);
                    map.put("uid",MyApplication.userData.login.uid);
                    map.put("gindex",""+gindex);
                    map.put(IOS_CUR_VER,MyApplication.appInfo.getVersionName());
                    DefaultHttp defaultHttp = new DefaultHttp();
                    // A synchronous call, which is why the whole request runs on its own thread.
                    String json = defaultHttp.createGet().url(url).setParam(map).getResultSynBeString();
                    if (!TextUtils.isEmpty(json)){
                        JSONObject object = new JSONObject(json);
                        // If the response has no "data" array, optJSONArray gives null and the
                        // next line throws; the catch then leads to the empty-string result below.
                        JSONArray array = object.optJSONArray("data");
                        final String baseUrl = array.optString(0);
                        if (!TextUtils.isEmpty(baseUrl)) {
                            if (mHandler!=null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (onGetShareBaseUrlEvent != null) {
                                            onGetShareBaseUrlEvent.onGetServerTimeSucess(baseUrl);
                                        }
                                    }
                                });
                                // Returning here skips the failure path, so a success never also
                                // delivers "".
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on an empty response, an empty first element or any exception; the
                // listener receives "" to mean no URL.
                if (mHandler!=null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onGetShareBaseUrlEvent != null) {
                                onGetShareBaseUrlEvent.onGetServerTimeSucess("");
                            }
                        }
                    });
                } else if (onGetShareBaseUrlEvent!=null){
                    onGetShareBaseUrlEvent.onGetServerTimeSucess("");
                }
            }
        });
        // Daemon, so a request still waiting does not keep the process alive.
        th.setDaemon(true);
        th.start();
    }

    public interface OnGetShareBaseUrlEvent {
        void onGetServerTimeSucess(String baseUrl);
    }

    public void setOnGetServerTimeEvent(OnGetShareBaseUrlEvent event){
        this.onGetShareBaseUrlEvent = event;
    }
}
