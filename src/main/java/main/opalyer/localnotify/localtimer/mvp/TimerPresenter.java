/*
 * Fetches the reminder data for the background reminder service and hands it to an ITimerView on
 * the main thread. getSwitch and getGameUpdate run their requests on an io thread through getData,
 * which turns a successful DResult's data into a JSONObject. getApart picks the API base for each
 * URL. The view hears of a day only when one is found, while the game update call always reports
 * success or failure to a present view.
 */
package main.opalyer.localnotify.localtimer.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.localnotify.db.OgEventConstant;
import main.opalyer.localnotify.localtimer.WorkServer;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Asks the server for the daily reminder. The service runs while the app is closed, so the path
 * API base is the one the app saved at its last start (WorkServer.NET_APART), else the current
 * config's.
 */
public class TimerPresenter {

    private ITimerView timerView;

    public TimerPresenter(ITimerView timerView) {
        this.timerView = timerView;
    }

    /**
     * NET_APART is used whenever it is non-empty; otherwise MyApplication.webConfig is read, so it
     * must be set in this process.
     */
    private String getApart() {
        if (!TextUtils.isEmpty(WorkServer.NET_APART)) {
            return WorkServer.NET_APART;
        }
        return MyApplication.webConfig.apiApart;
    }

    private JSONObject getData(String url, HashMap<String, String> param) {
        try {
            // getResultSyn blocks, so getData is only called from the io-thread map steps below.
            DResult result = new DefaultHttp().createGet().url(url).setParam(param).getResultSyn();
            if (result != null && result.isSuccess() && result.getData() != null) {
                // Round-trips the data through Gson to JSON text, so callers can read fields with
                // the opt methods whatever type the data had.
                return new JSONObject(new Gson().toJson(result.getData()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null covers a failed request, an unsuccessful status, missing data and any exception, so
        // callers check one case.
        return null;
    }

    /**
     * The switch answers {"is_open": 1 or 0}; only when it is open is the day asked for
     * ({"day": n}).
     */
    public void getSwitch() {
        // The switch URL is built on the caller's thread when getSwitch runs; the day URL is built
        // later on the io thread.
        Observable.just(getApart() + OgEventConstant.KEY_LOCALPUSH_SWITCH)
                .map(new Func1<String, Integer>() {
                    @Override
                    public Integer call(String url) {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("token", MyApplication.userData.login.token);
                        param.put("uid", MyApplication.userData.login.uid);
                        JSONObject data = getData(url, param);
                        if (data == null || data.optInt("is_open") != 1) {
                            // -1 means no reminder: a failed call or a closed switch stops here,
                            // before the second request.
                            return -1;
                        }
                        data = getData(getApart() + OgEventConstant.KEY_DAY_NUM, param);
                        // A missing day becomes -1, and the subscriber drops negative values, so
                        // day 0 still reaches the view.
                        return data == null ? -1 : data.optInt("day", -1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer day) {
                        if (day >= 0 && timerView != null) {
                            timerView.getDayInSeven(day);
                        }
                    }
                });
    }

    /**
     * gindexs is the comma list of downloaded games; the server answers the first updated one as
     * {"gindex", "gname"}.
     */
    public void getGameUpdate(final String uid, final String gindexs) {
        Observable.just(getApart() + OgEventConstant.KEY_UPDATE_DATA)
                .map(new Func1<String, String[]>() {
                    @Override
                    public String[] call(String url) {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("uid", uid);
                        param.put("gindexs", gindexs);
                        JSONObject data = getData(url, param);
                        // A missing or empty gindex counts as no update, the same as a failed
                        // request.
                        if (data == null || TextUtils.isEmpty(data.optString("gindex"))) {
                            return null;
                        }
                        return new String[]{data.optString("gindex"), data.optString("gname")};
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String[]>() {
                    @Override
                    public void call(String[] game) {
                        // With no view nothing is reported; otherwise a null from the map becomes
                        // getGameUpdateFail.
                        if (timerView == null) {
                            return;
                        }
                        if (game == null) {
                            timerView.getGameUpdateFail();
                        } else {
                            timerView.getGameUpdateSuccess(game[0], game[1]);
                        }
                    }
                });
    }
}
