/*
 * Runs as an Android service that sends local JPush notifications chosen by a day number and the
 * user's recorded activity. On start, it contacts a TimerPresenter only if the given app process
 * is not alive, the app was not opened today and the network is connected; the presenter's
 * getSwitch call then begins the flow. getDayInSeven picks a message for the day from local
 * database queries and either posts it or, on day 0 without a recent open, asks the presenter for
 * game updates. The getGameUpdateSuccess and getGameUpdateFail callbacks also post notifications.
 * Every notification goes through sendNotification, which also logs an analytics event using the
 * static DAY_NUMBER and EVENT_TYPE values set earlier in the flow.
 */
package main.opalyer.localnotify.localtimer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.cjj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downgame.data.DDownOverData;
import main.opalyer.db.OrgGreenDaoUtil;
import main.opalyer.localnotify.db.Bean.Event;
import main.opalyer.localnotify.db.Bean.ImportantGames;
import main.opalyer.localnotify.localtimer.mvp.ITimerView;
import main.opalyer.localnotify.localtimer.mvp.TimerPresenter;
import main.opalyer.rbrs.utils.AppUtils;
import main.opalyer.rbrs.utils.NetworkUtils;

import org.json.JSONObject;

public class WorkServer extends Service implements ITimerView {

    public String TAG = "------>WorkServer";
    /**
     * EVENT_TYPE holds the label of the most recent notification kind and is reported by
     * sendNotification; NET_APART holds the name of event "8", read each time the guarded start
     * path runs.
     */
    public static String EVENT_TYPE,NET_APART;
    /**
     * Last day number passed to getDayInSeven, kept static so that later notifications, including
     * those from the update callbacks, report the same day.
     */
    public static int DAY_NUMBER;
    /**
     * Created only inside the guarded branch of onStartCommand; getDayInSeven's day 0 path calls
     * it again for the update request.
     */
    public TimerPresenter timerPresenter;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        OLog.d(TAG, "onStartCommand");
        // All three checks must pass before any presenter work starts: the process check, then the
        // opened-today check, then connectivity; failing any one only logs.
        if (!AppUtils.isAlive(this, "com.velnelia.opalyer")){
            if (!OrgGreenDaoUtil.isOpenToday()) {
                OLog.d(TAG, "getSwitch");
                if (NetworkUtils.isConnected(WorkServer.this)) {
                    ((MyApplication) getApplication()).recCommonVar(null);
                    NET_APART = OrgGreenDaoUtil.queryEvent("8").getEventName();
                    timerPresenter = new TimerPresenter(this);
                    timerPresenter.getSwitch();
                }
            }
        }
        // The superclass result is returned whether or not work was started.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        OLog.d(TAG, "onBind");
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        OLog.d(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void getDayInSeven(int i) {
        try {
            Map<String, String> map_desc = new HashMap<>();
            map_desc.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
            map_desc.put("type_desc", "1-定时器任务执行");
            Map<String, Integer> map_int2 = new HashMap<>();
            map_int2.put("number_value_1", i);
            // Set before any sendNotification call so the report carries this day.
            DAY_NUMBER = i;
            OrgSensors.doSomething(12, 1, MyApplication.userData.login.uid, map_int2, map_desc);

            switch (i) {
                case 2:
                    // Day 2 with a last played game: registered users get a continue-playing
                    // message (type 1) and others a gift message (type 2); with no last played
                    // game, registered users get a random recommended game and others the type 4
                    // message.
                    Event lastPlay = OrgGreenDaoUtil.lastPlayGame();
                    if (lastPlay != null) {
                        if(OrgGreenDaoUtil.isRegister()) {
                            String message = "【" + lastPlay.getGameName() + "】还有更多精彩剧情，快来继续玩吧！";
                            Map<String, String> extras = new HashMap<>();
                            extras.put("name", lastPlay.getGameName());
                            extras.put("type", "8");
                            extras.put("value", lastPlay.getGindex() + "");
                            sendNotification(message, extras, 1);
                        }else{
                            String message = "坚持7天领礼包，畅玩如丝般顺滑";
                            Map<String, String> extras = new HashMap<>();
                            extras.put("name", "");
                            extras.put("type", "10");
                            extras.put("value","");
                            sendNotification(message, extras, 2);
                        }
                    } else {
                        if(OrgGreenDaoUtil.isRegister()) {
                            List<ImportantGames> games = OrgGreenDaoUtil.browseImportantGames();
                            if(games.get(0).getIsBrowse() == 1){//第一个是否浏览过
                                // Math.random() is in [0,1), so the cast gives an index from 0 to
                                // size-1; with 3 games and a random value of 0.72, 2.16 truncates
                                // to index 2.
                                openH5Game((int) (Math.random() * games.size()), games);
                            }else{
                                openH5Game((int) (Math.random() * games.size()), games);
                            }
                        }else{
                            String message = "见不到你快伤心死了，你还不来看看？";
                            Map<String, String> extras = new HashMap<>();
                            extras.put("name", "");
                            extras.put("type", "10");
                            extras.put("value","");
                            sendNotification(message, extras, 4);
                        }
                    }
                    break;
                case 0:
                    // Day 0: an open within 48 hours plus a notification click within 48 hours
                    // sends the recommended game (type 3); an open without a click sends nothing.
                    if (OrgGreenDaoUtil.isOpenInHour(48)) {//48小时内是否打开过
                        if (OrgGreenDaoUtil.isClickNotificationInHour(48)) {//48小时内是否点击过通知
                            ImportantGames importantGames = OrgGreenDaoUtil.queryRecommendGame();
                            String message = "橙娘为你精选了一个超好玩的游戏【" + importantGames.getGameName() + "】";
                            Map<String, String> extras = new HashMap<>();
                            extras.put("name", importantGames.getGameName());
                            extras.put("type", "8");
                            extras.put("value", importantGames.getGindex() + "");
                            sendNotification(message, extras, 3);
                        }
                    } else {//未打开
                        // The finished-download list is reloaded before it is read, and then
                        // copied into a local list.
                        DownManager.NewInstance().readDownOverList();
                        List<DDownOverData> downOverDatas = new ArrayList<>();
                        if (DownManager.NewInstance().getDownOverDatas() != null && DownManager.NewInstance().getDownOverDatas().size() != 0) {
                            downOverDatas.addAll(DownManager.NewInstance().getDownOverDatas());
                        }
                        // Builds a comma-separated gindex list: 5, 9, 12 gives "5,9,12". With one
                        // entry the loop never runs, leaving "5,". With no entries gindexs stays
                        // null and String.valueOf turns it into the text "null".
                        StringBuffer gindexs = null;
                        if (downOverDatas.size() != 0) {//有数据
                            gindexs = new StringBuffer(downOverDatas.get(0).gindex + ",");
                            for (int index = 1; index < downOverDatas.size(); index++) {
                                if (index == (downOverDatas.size() - 1)) {
                                    gindexs.append(downOverDatas.get(index).gindex);
                                } else {
                                    gindexs.append(downOverDatas.get(index).gindex).append(",");
                                }
                            }
                        }
                        // This branch posts nothing itself; it only issues the update request to
                        // the presenter.
                        timerPresenter.getGameUpdate(MyApplication.userData.login.uid, String.valueOf(gindexs));
                    }
                    break;
                case 3:
                    // Day 3: yesterday's play with a locked related game sends the gift message;
                    // play without a lock sends the last game's continue message; no play sends a
                    // random important game.
                    if (OrgGreenDaoUtil.isPlayGameYestaday()) {//昨天是否玩过游戏
                        if (OrgGreenDaoUtil.isLockedImportantGame()) {//是否有锁定的关联游戏
                            String message = "橙娘送你一个通关礼包，再不领就撤回了！";
                            Map<String, String> extras = new HashMap<>();
                            extras.put("name", "");
                            extras.put("type", "10");
                            extras.put("value","");
                            sendNotification(message, extras, 2);
                        } else {
                            Event lastPlayGame = OrgGreenDaoUtil.lastPlayGame();
                            String message = "【" + lastPlayGame.getGameName() + "】还有更多精彩剧情，快来继续玩吧！";
                            Map<String, String> extras = new HashMap<>();
                            extras.put("name", lastPlayGame.getGameName());
                            extras.put("type", "8");
                            extras.put("value", lastPlayGame.getGindex() + "");
                            sendNotification(message, extras, 1);
                        }
                    } else {
                        List<ImportantGames> games = OrgGreenDaoUtil.browseImportantGames();
                        if (games.get(0).getIsBrowse() == 1) {//第一个是否浏览过
                            openH5Game((int) (Math.random() * games.size()), games);
                        } else {
                            openH5Game((int) (Math.random() * games.size()), games);
                        }
                    }
                    break;
                case 5:
                    // Days 4, 5 and 6 share one shape: an open and a click yesterday send an
                    // important game, an open without a click sends nothing, and no open sends
                    // that day's type 2 message.
                    if (OrgGreenDaoUtil.isOpenYestaday()) {//昨天是否打开过软件
                        if (OrgGreenDaoUtil.isClickNotificationYestaday()) {//昨天是否点击过通知
                            List<ImportantGames> games = OrgGreenDaoUtil.browseImportantGames();
                            if (games.get(0).getIsBrowse() == 1) {//第一个是否浏览过
                                // When the first game in the list was already browsed, index 0 is
                                // used instead of a random one.
                                openH5Game(0, games);
                            } else {
                                openH5Game((int) (Math.random() * games.size()), games);
                            }
                        }
                    } else {
                        String message = "遇到剧情锁？橙娘偷偷送你一个开锁利器";
                        Map<String, String> extras = new HashMap<>();
                        extras.put("name", "");
                        extras.put("type", "10");
                        extras.put("value","");
                        sendNotification(message, extras, 2);
                    }
                    break;
                case 6:
                    if (OrgGreenDaoUtil.isOpenYestaday()) {//昨天是否打开过软件
                        if (OrgGreenDaoUtil.isClickNotificationYestaday()) {//昨天是否点击过通知
                            List<ImportantGames> games = OrgGreenDaoUtil.browseImportantGames();
                            if (games.get(0).getIsBrowse() == 1) {//第一个是否浏览过
                                openH5Game(0, games);
                            } else {
                                openH5Game((int) (Math.random() * games.size()), games);
                            }
                        }
                    } else {
                        String message = "距离新手限免福利结束还有两天！";
                        Map<String, String> extras = new HashMap<>();
                        extras.put("name", "");
                        extras.put("type", "10");
                        extras.put("value","");
                        sendNotification(message, extras, 2);
                    }
                    break;
                case 4:
                    if (OrgGreenDaoUtil.isOpenYestaday()) {//昨天是否打开过软件
                        if (OrgGreenDaoUtil.isClickNotificationYestaday()) {//昨天是否点击过通知
                            List<ImportantGames> games = OrgGreenDaoUtil.browseImportantGames();
                            if (games.get(0).getIsBrowse() == 1) {//第一个是否浏览过
                                openH5Game(0, games);
                            } else {
                                openH5Game((int) (Math.random() * games.size()), games);
                            }
                        }
                    } else {
                        String message = "这个免费券只限三小时，不领就作废了！";
                        Map<String, String> extras = new HashMap<>();
                        extras.put("name", "");
                        extras.put("type", "10");
                        extras.put("value","");
                        sendNotification(message, extras, 2);
                    }
                    break;
                case 7:
                    // Day 7 checks only yesterday's notification click, not whether the app was
                    // opened.
                    if (OrgGreenDaoUtil.isClickNotificationYestaday()) {//昨天是否点击过通知
                        List<ImportantGames> games = OrgGreenDaoUtil.browseImportantGames();
                        if (games.get(0).getIsBrowse() == 1) {//第一个是否浏览过
                            openH5Game(0, games);
                        } else {
                            openH5Game((int) (Math.random() * games.size()), games);
                        }
                    } else {
                        String message = "这波福利的最后一天，没领你就错过一个亿！";
                        Map<String, String> extras = new HashMap<>();
                        extras.put("name", "");
                        extras.put("type", "10");
                        extras.put("value","");
                        sendNotification(message, extras, 2);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts a type 3 notification for the game at index i, using its name and word in the message
     * and its gindex as the value extra. The index must lie within the list, or get throws.
     */
    private void openH5Game(int i, List<ImportantGames> games) {
        ImportantGames importantGames = games.get(i);
        String message = "【" + importantGames.getGameName() + "】:" + importantGames.getWord();
        Map<String, String> extras = new HashMap<>();
        extras.put("name", importantGames.getGameName());
        extras.put("type", "8");
        extras.put("value", importantGames.getGindex() + "");
        sendNotification(message, extras, 3);
    }

    @Override
    public void getGameUpdateSuccess(String message, String gname) {
       // Here message is sent as the value extra, while gname fills both the text and the name
       // extra; the event label is type 5.
       String msg = "【" + gname + "】更新了，快来继续玩吧！" ;
        Map<String, String> extras = new HashMap<>();
        extras.put("name", gname);
        extras.put("type", "8");
        extras.put("value", message);
        sendNotification(msg, extras, 5);
    }

    @Override
    public void getGameUpdateFail() {
        // Unlike the other plain messages, whose type extra is "10", this one uses "3"; the
        // analytics label is type 4.
        String messaage = "离开这么久，你把伦家忘了吗？";
        Map<String, String> extras = new HashMap<>();
        extras.put("name", "");
        extras.put("type", "3");
        extras.put("value","");
        sendNotification(messaage, extras, 4);
    }

    /**
     * The extras map becomes the notification's JSON extras. The type argument does not go into
     * the notification; it only selects the analytics label.
     */
    public void sendNotification(String message, Map<String, String> extras, int type) {
        JPushLocalNotification ln = new JPushLocalNotification();
        ln.setBuilderId(0L);
        ln.setContent(message);
        ln.setTitle(OrgUtils.getString(R.string.app_name));
        // Every notification from this class uses the same fixed notification id.
        ln.setNotificationId(11111111L);
        // The broadcast time is the current time, so the notification is due at once rather than
        // scheduled.
        ln.setBroadcastTime(System.currentTimeMillis());
        ln.setExtras(new JSONObject(extras).toString());
        JPushInterface.addLocalNotification(getApplicationContext(), ln);

        // Runs before the analytics map is built so that string_value_2 holds this notification's
        // label; a type outside 1 to 5 leaves the previous label in place.
        setEventType(type);

        // Analytics failures, such as missing user or app info, are caught here so they cannot
        // escape after the notification has already been added.
        try {
            Map<String, String> map_desc = new HashMap<>();
            map_desc.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
            map_desc.put("type_desc", "2-通知展示成功");
            map_desc.put("string_value_2", EVENT_TYPE);

            Map<String, Integer> map_int2 = new HashMap<>();
            map_int2.put("number_value_1", DAY_NUMBER);
            OrgSensors.doSomething(12, 2, MyApplication.userData.login.uid, map_int2, map_desc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps codes 1 to 5 onto the labels stored in EVENT_TYPE; other codes change nothing.
     */
    private void setEventType(int type) {
        switch (type) {
            case 1:
                EVENT_TYPE = "正在玩";
                break;
            case 2:
                EVENT_TYPE = "7日礼包";
                break;
            case 3:
                EVENT_TYPE = "编推";
                break;
            case 4:
                EVENT_TYPE = "情感";
                break;
            case 5:
                EVENT_TYPE = "更新";
                break;
            default:
                break;
        }
    }
}
