/*
 * Holds app-wide user settings and login state, and moves the web URL, the Wi-Fi flag and the
 * login in and out of an Android Bundle, with the web URL and login also going to a binary file
 * through OWRFile. Each read method must read in the same order its matching save method writes.
 * setOpenDate asks ServerTime for the server clock and, in its callback, keeps openDate as a day
 * string. When a later day is seen, it refreshes the token on a background thread and sends a
 * refresh event.
 */
package main.opalyer.Data;

import android.os.Bundle;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import main.opalyer.Data.Login.DLogin;
import main.opalyer.MyApplication;
import main.opalyer.homepager.first.welfare.ServerTime;
import main.opalyer.homepager.first.welfare.data.ServerTimeData;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.splash.CommentUserOfflineReceiver.ComUOfflineManager;

/**
 * 应用设置数据
 */

public class AppUtilityData {
    private final String inWifi_KEY = "inWifi";
    private final String DLogin_KEY = "DLogin";
    private final String webUrl_KEY = "webUrl";
    public boolean isNotify = true, isRealName, isUnnamed;
    public boolean isNormalPad = false;
    public boolean isCanUpdate = false;
    public boolean isFirst;
    public boolean isHaveScore = false;
    public String openDate = "";
    public boolean isUsedCache = false;
    public boolean isHaveCollectShortStory = false;
    public boolean isHaveZanSucess = false;
    public boolean isLoginMi = false;
    public boolean isNewComerChooseBack = false;
    public String registerGifInfo = "";//注册礼包信息
    public boolean isWxLogin = false;//是否 微信登录
    public String loginName = "";
    public String orangeUrl = "";
    public DLogin login = new DLogin();
    public boolean inWifi = true;
    public String webUrl = "";

    /**
     * Replaces login with a fresh DLogin before reading, so nothing from the old object survives;
     * a missing webUrl key leaves webUrl null.
     */
    public void getData(Bundle b) {
        inWifi = b.getBoolean(inWifi_KEY);
        login = new DLogin();
        login.getData(b);
        webUrl = b.getString(webUrl_KEY);
    }

    /**
     * Reads webUrl and then the login, matching saveData(String, List<Byte>), into the existing
     * login object, and closes the file itself; inWifi is not stored in the file.
     */
    public void getData(OWRFile file) {
        webUrl = file.read_string();
        login.getData(file);
        file.close_read();
    }

    /**
     * The result arrives later in the server-time callback, so openDate is not yet updated when
     * this returns.
     */
    public void isNewDay() {
        try {
            setOpenDate(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveData(Bundle b) {
        b.putBoolean(inWifi_KEY, inWifi);
        login.saveData(b);
        b.putString(webUrl_KEY, webUrl);
    }

    /**
     * Appends webUrl and then the login to bs, then writes the whole buffer to Path.
     */
    public void saveData(String Path, List<Byte> bs) {
        OWRFile.writeString(webUrl, bs);
        login.saveData(bs);
        OWRFile.writeFile(Path, bs);
    }

    /**
     * 获取服务器日期。isNeedCompare 为 false 时只记录日期；为 true 时与记录的日期比较，跨天则重新获取 token
     */
    public void setOpenDate(final boolean isNeedCompare) {
        try {
            ServerTime serverTime = new ServerTime();
            serverTime.setOnGetServerTimeEvent(new ServerTime.OnGetServerTimeEvent() {
                @Override
                public void onGetServerTimeSucess(ServerTimeData serverTimeData) {

                    if (serverTimeData != null) {
                        try {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            // The server timestamp is in seconds, so it is scaled to milliseconds
                            // in long arithmetic and cut to a yyyy-MM-dd day; parsing that back
                            // gives midnight, so comparisons below are per day.
                            String currentTime = simpleDateFormat.format(serverTimeData.getTimestramp() * 1000L);
                            Date changeCurrentTime = simpleDateFormat.parse(currentTime);
                            //获取服务器时间
                            if (!isNeedCompare) {
                                openDate = currentTime;
                                return;
                            }

                            // With no stored day, the current day is stored, so the compare below
                            // is equal and the first call only records the day.
                            if (TextUtils.isEmpty(openDate)) {
                                openDate = currentTime;
                            }
                            Date remberOpenDate = simpleDateFormat.parse(openDate);
                            // Only a strictly later day refreshes; if the stored day is D, any
                            // server time on D formats to D and is skipped, while one on D+1 moves
                            // openDate to D+1 and starts the token refresh.
                            if (changeCurrentTime.getTime() > remberOpenDate.getTime()) {
                                openDate = currentTime;
                                try {
                                    Runnable runnableForTokenInit = new Runnable() {
                                        @Override
                                        public void run() {
                                            // Uses the global MyApplication.userData login, not
                                            // necessarily this instance's.
                                            MyApplication.userData.login.tokeninit();
                                        }
                                    };
                                    Thread threadForTokenInit = new Thread(runnableForTokenInit);
                                    threadForTokenInit.setDaemon(true);
                                    threadForTokenInit.start();
                                    ComUOfflineManager.NewInstance().sendRefreshWelPopEvent();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } catch (Exception ce) {
                            ce.printStackTrace();
                        }
                    }
                }
            });
            serverTime.getServerTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports only inWifi and login; webUrl is left out.
     */
    @Override
    public String toString() {
        return "inWifi=" + inWifi + "\n" +
                "login=" + login.toString();
    }
}
