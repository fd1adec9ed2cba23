/*
 * Keeps the server's clock in a lazily created singleton. Time is fetched once in Unix seconds,
 * and a one-second timer then advances the cached value, so later queries need no network.
 * GetSystemTime fetches on demand while nothing is cached, then splits the seconds into a calendar
 * field in the device's default time zone. dispose stops the ticking and clears the cache, so the
 * next query fetches again.
 */
package engine.rbrs;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.rbrs.utils.NetworkUtils;

import org.json.JSONObject;

public class XServerTime {
    /**
     * -1 means no server time is held. The field is volatile because the timer thread increments
     * it while callers read it.
     */
    private volatile int serverTime = -1;
    private Timer timer = new Timer();
    private static XServerTime instance = null;

    private XServerTime() {
    }

    public static XServerTime getInstance() {
        if (instance == null) {
            instance = new XServerTime();
        }
        return instance;
    }

    private void getServerRealTime() {
        // With no connection the method returns without touching serverTime, which leaves -1 so
        // the caller reports failure.
        if (!NetworkUtils.isConnected(MyApplication.AppContext)) {
            return;
        }
        OrgHasnMap map = new OrgHasnMap().put("action", "get_server_time").put("uid", MyApplication.userData.login.uid).put("token", MyApplication.userData.login.token);
        try {
            // A blocking GET with a 5000 ms timeout, sent with the user's uid and token.
            String ret = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(map.getHashMap()).setTimeout(5000).getResultSynBeString();
            if (ret != null) {
                JSONObject reObj = new JSONObject(ret);
                if (reObj != null && reObj.optInt("status") == 1) {
                    JSONObject dataObj = reObj.optJSONObject("data");
                    if (dataObj != null) {
                        // Reads the seconds value under the key "timestramp", spelled as the
                        // server sends it.
                        serverTime = dataObj.optInt("timestramp", -1);
                        // No initial delay and a 1000 ms period add one second per second, so the
                        // cached value keeps pace with real time.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                serverTime++;
                            }
                        }, 0, 1000);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 获取服务器时间
     * @param index 0年,1月,2日,3星期,4小时,5分钟,6秒
     * @param isNegOne true：获取失败返回-1,false:获取失败返回0
     */
    public int GetSystemTime(int index, boolean isNegOne) {
        // Only an empty cache triggers a fetch. A failed fetch leaves -1, and the next call tries
        // again.
        if (serverTime == -1) {
            getServerRealTime();
        }
        if (serverTime == -1) {//获取失败
            if (isNegOne) {
                return -1;
            } else {
                return 0;
            }
        }

        int rInt = serverTime;
        long timestramp = rInt;
        Calendar cd = Calendar.getInstance();
        // The value is widened to long before multiplying; 1,700,000,000 × 1000 would overflow an
        // int.
        cd.setTimeInMillis(timestramp * 1 * 1000);
        switch (index) {
            case 0:
                rInt = cd.get(Calendar.YEAR);
                break;
            case 1:
                // Calendar months count from 0, so adding 1 gives 1–12.
                rInt = cd.get(Calendar.MONTH) + 1;
                break;
            case 2:
                rInt = cd.get(Calendar.DATE);
                break;
            case 3:
                // DAY_OF_WEEK runs Sunday=1 to Saturday=7. Subtracting 1 and mapping Sunday's 0 to
                // 7 gives Monday=1 through Sunday=7.
                rInt = cd.get(Calendar.DAY_OF_WEEK) - 1;
                if (rInt == 0) {
                    rInt = 7;
                }
                break;
            case 4:
                rInt = cd.get(Calendar.HOUR_OF_DAY);
                break;
            case 5:
                rInt = cd.get(Calendar.MINUTE);
                break;
            case 6:
                rInt = cd.get(Calendar.SECOND);
                break;
            // An index outside 0–6 returns the raw timestamp in seconds.
            default:
                break;
        }
        return rInt;
    }


    public void dispose() {
        timer.cancel();
        // a cancelled Timer takes no new task: the next fetch ticks on a new one
        timer = new Timer();
        // Clearing the cache makes the next GetSystemTime fetch again.
        serverTime = -1;
    }
}
