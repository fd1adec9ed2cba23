/*
 * Fetches the server's time with a GET request on a background daemon thread and passes the parsed
 * result to a registered listener on the main thread. getServerTime sends the login token and an
 * action name to the configured API base. On success it turns the result data into ServerTimeData,
 * calls check on it and posts the callback through a main-looper handler. Exceptions are only
 * printed and unsuccessful results ignored, so the listener hears only of successes.
 */
package main.opalyer.homepager.first.welfare;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.homepager.first.welfare.data.ServerTimeData;

public class ServerTime {
    private OnGetServerTimeEvent onGetServerTimeEvent;
    /**
     * Bound to the main looper, so the listener is called on the UI thread whichever thread calls
     * getServerTime.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /*
    * 获取服务器系统时间
    *
    */
    public void getServerTime() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> params = new HashMap<String, String>();
                    // A missing login or user record throws here, inside the try, and ends the
                    // request with only a printed trace.
                    params.put("token", MyApplication.userData.login.token);
                    params.put("action", "get_server_time");

                    DefaultHttp http = new DefaultHttp();
                    DResult dResult = http
                            .createGet()
                            .url(MyApplication.webConfig.apiBaseNew)
                            .setParam(params)
                            .getResultSyn();

                    if (dResult.isSuccess()) {

                        Gson gson = new Gson();
                        // The JSON round trip turns the untyped result data into the typed
                        // ServerTimeData class.
                        final ServerTimeData serverTimeData = gson.fromJson(gson.toJson(dResult.getData()), ServerTimeData.class);
                        if (serverTimeData != null) {
                            serverTimeData.check();
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The listener is read when the post runs, not when the
                                        // request starts, so one set in between still gets this
                                        // result; with none set the result is dropped.
                                        if (onGetServerTimeEvent != null) {
                                            onGetServerTimeEvent.onGetServerTimeSucess(serverTimeData);
                                        }
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        thread.setDaemon(true);
        thread.start();
    }


    public interface OnGetServerTimeEvent {
        void onGetServerTimeSucess(ServerTimeData serverTimeData);
    }

    public void setOnGetServerTimeEvent(OnGetServerTimeEvent onGetServerTimeEvent) {
        this.onGetServerTimeEvent = onGetServerTimeEvent;
    }
}
