/*
 * Sends flowers to a game through the web API and keeps per-game flower data on disk. sendFlowers
 * shows a loading dialog and runs the request on a new thread. On success it adjusts the in-memory
 * flower and rainbow balances, then hands a Message to a Handler that dismisses the dialog and,
 * when a group id was given, queues sendModFlower on the upload pool, while the single static
 * callback is told the outcome. SetGameConsFlowers and getGameIsSustainFlower share one file
 * format: the FLOWERS_PASS marker followed by a 32-bit count. getUserFlowerCount fetches per-game
 * data for the login token and falls back to the cached copy.
 */
package main.opalyer.business.operate.flower;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import engine.game.dialog.AProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import engine.GameFlowers.GameRache;
import main.opalyer.Root.UpLoad.UpLoadThreadPool;
import main.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import main.opalyer.business.operate.data.SendSucessData;
import main.opalyer.rbrs.OWRFile;

import org.json.JSONObject;

public class SendFlower {
    /**
     * Marker written before the count in flower files; a read that finds anything else treats the
     * file as invalid.
     */
    private static final String FLOWERS_PASS = "orgflw";
    private static final String GROUPACTION = "set_daygroup_flowercache";
    private static final String FLOWERACTION = "game_flower_by_me";
    /**
     * One listener shared by every sendFlowers call; setting a new one replaces the old, and it is
     * invoked from the worker thread.
     */
    private static SendFlowersCallBack sendFlowersCallBack;
    /**
     * Local failure code for a null response or an exception, kept apart from the server statuses
     * placed in msg.what.
     */
    private static final int FAIL_SEND_FLOWER = -909;
    /**
     * Per-game files live here as gindex.Config, e.g. game 42 uses PathBase + "flower/42.Config".
     */
    private static String CachePath = OrgConfigPath.PathBase + "flower/";


    public static final int SEND_FLOWER_NO_ENOUGH = -2000;
    public static final int SUCCESS_SEND_FLOWER = 1;


    /**
     * results is SUCCESS_SEND_FLOWER, SEND_FLOWER_NO_ENOUGH or FAIL_SEND_FLOWER; realNum echoes
     * the requested count; msg is the server message or empty; the data is null unless parsing got
     * that far.
     */
    public interface SendFlowersCallBack {
        void OnSendFlowersFinish(int results, int realNum, String msg, SendSucessData sendSucessData);
    }

    public static void SetOnSendFlowersCallBack(SendFlowersCallBack callBack) {
        sendFlowersCallBack = callBack;
    }

    /**
     * Returns the count stored in Path/fc.in after the FLOWERS_PASS marker, or -2 when the file is
     * missing, starts with another marker or cannot be read.
     */
    public static int ReadDownOverFlowersCon(String Path) {
        String file = Path + "/fc.in";
        if (!new File(file).exists()) {
            return -2;
        }
        try {
            OWRFile downfc = new OWRFile(file, true);
            if (downfc.readMs().equals(FLOWERS_PASS)) {
                return downfc.read_int32();
            } else {
                return -2;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return -2;
        }
    }

    /**
     * Replaces the game's file with the marker and count; a count of 0 makes
     * getGameIsSustainFlower return false for that game.
     */
    public static void SetGameConsFlowers(int gindex, int count) {
        String path = CachePath + gindex + ".Config";
        File isf = new File(path);
        if (isf.exists()) {
            isf.delete();
        }

        ArrayList<Byte> buffer = new ArrayList<>();
        OWRFile.writeString(FLOWERS_PASS, buffer);
        OWRFile.writeInt(count, buffer);
        OWRFile.writeFile(path, buffer);
    }


    /**
     * 是否是老游戏
     *
     * @param gamePath 游戏路径
     * @return true/false
     */
    private static boolean getIsOldGame(String gamePath) {
        // True only for the ORGDAT marker; ORGFAT, an empty result or any other marker gives
        // false, and the marker is read again for the second comparison.
        if (readGameOverMigic(gamePath).equals("ORGDAT")) {
            return true;
        } else if (readGameOverMigic(gamePath).equals("ORGFAT")) {
            return false;
        } else {
            return false;
        }
    }

    /**
     * _str must end with a path separator, since game.in is appended directly. Returns an empty
     * string when the directory _str does not exist or reading fails.
     */
    private static String readGameOverMigic(String _str) {
        String ms = "";
        OWRFile fileRead = new OWRFile(_str + "game.in", true);
        try {
            File f = new File(_str);
            if (!f.exists()) {
                return ms;
            }
            ms = fileRead.readMs();
            fileRead.close_read();
        } catch (Exception e) {
            e.printStackTrace();
            return ms;
        }

        return ms;
    }

    /**
     * A missing file means flowers are allowed; a wrong marker or a stored count of 0 means they
     * are not.
     */
    private static boolean getGameIsSustainFlower(int gindex) {
        String path = CachePath + gindex + ".Config";
        if (!new File(path).exists()) {
            return true;
        }
        OWRFile file = new OWRFile(path, true);
        if (!file.read_string().equals(FLOWERS_PASS)) {
            return false;
        }
        if (file.read_int32() == 0) {
            return false;
        }
        file.close_read();
        return true;
    }

    @NonNull
    private static SendFlowerByMeBean getSendFlowerByMeFail(int gameIndex) {
        SendFlowerByMeBean sendFlowerByMeBean = new SendFlowerByMeBean();
        sendFlowerByMeBean.ReadCache(gameIndex);
        return sendFlowerByMeBean;
    }

    /**
     * On status 1 the data object is parsed and written to cache; a null response, any other
     * status, or any exception, including a missing data key, yields the bean loaded by ReadCache.
     */
    public static SendFlowerByMeBean getUserFlowerCount(int gameIndex) {
        SendFlowerByMeBean sendFlowerByMeBean;
        String data;
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", FLOWERACTION);
            map.put("gindex", gameIndex + "");
            map.put("token", MyApplication.userData.login.token);
            data = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBase).setParam(map).getResultSynBeString();
            if (data != null) {
                JSONObject jsonObject = new JSONObject(data);
                int status = jsonObject.optInt("status");
                if (status == 1) {
                    JSONObject dataJson = jsonObject.getJSONObject("data");
                    sendFlowerByMeBean = new SendFlowerByMeBean(dataJson);
                    sendFlowerByMeBean.WriteCache();
                } else {
                    sendFlowerByMeBean = getSendFlowerByMeFail(gameIndex);
                }
            } else {
                sendFlowerByMeBean = getSendFlowerByMeFail(gameIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendFlowerByMeBean = getSendFlowerByMeFail(gameIndex);
        }
        return sendFlowerByMeBean;
    }

    /**
     * Sets msg.what and returns the same code so a caller records the failure in both places with
     * one assignment.
     */
    private static int errorResult(Message msg) {
        msg.what = FAIL_SEND_FLOWER;
        return FAIL_SEND_FLOWER;
    }

    /**
     * Must be called on a thread with a Looper, since the no-argument Handler binds to the calling
     * thread's looper and throws otherwise.
     */
    public static void sendFlowers(Context context, final int flower_num, final int gindex, String groupId, String flower_place) {
        final AProgressDialog mdialog = new AProgressDialog(context);
        mdialog.showLoad("");

        final String group_id = groupId;
        // Runs on the caller's looper: dismisses the dialog for every outcome, and only on status
        // 1 with a non-empty group id queues sendModFlower.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == SUCCESS_SEND_FLOWER) {
                    if (!TextUtils.isEmpty(group_id)) {
                        UpLoadThreadPool.NewInstance().addTask(new Runnable() {
                            @Override
                            public void run() {
                                sendModFlower(flower_num, gindex, group_id);
                            }
                        });
                    }
                }
                mdialog.Cancel();
            }
        };
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int result = SUCCESS_SEND_FLOWER;
                    String msgPrompt = "";
                    // Obtained up front so every path, including exceptions, still sends a message
                    // and the dialog is dismissed.
                    Message msg = handler.obtainMessage();
                    DResult dResult;
                    SendSucessData data = null;
                    try {
                        //资源申请
                        HashMap<String, String> map = new HashMap<>();
                        map.put("action", "send_flower");
                        map.put("num", flower_num + "");
                        map.put("gindex", gindex + "");
                        map.put("group_id", group_id);
                        map.put("flower_place", flower_place);
                        map.put("token", MyApplication.userData.login.token);
                        dResult = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBase).setParam(map).getResultSyn();
                        if (dResult == null) {
                            result = errorResult(msg);
                        } else {
                            // The server status becomes msg.what, so the handler treats only
                            // status 1 as success; any other status is reported to the callback as
                            // SEND_FLOWER_NO_ENOUGH.
                            msg.what = dResult.getStatus();
                            msg.obj = dResult.getMsg();
                            msgPrompt = dResult.getMsg();
                            if (msg.what != SUCCESS_SEND_FLOWER) {
                                result = SEND_FLOWER_NO_ENOUGH;
                            } else {
                                // Flowers are spent first and any shortfall comes from rainbow:
                                // with restFlowers "10" and 15 sent, restFlowers becomes "0" and
                                // restRainbow drops by 5. A non-numeric restFlowers throws into
                                // the outer catch, which reports FAIL_SEND_FLOWER.
                                int flowerNum = Integer.valueOf(MyApplication.userData.login.restFlowers);

                                if (flowerNum >= flower_num) {
                                    int restFlowers = flowerNum - flower_num;
                                    MyApplication.userData.login.restFlowers = restFlowers + "";
                                } else {
                                    MyApplication.userData.login.restFlowers = 0 + "";
                                    int i = flower_num - flowerNum;
                                    MyApplication.userData.login.restRainbow = MyApplication.userData.login.restRainbow - i;
                                }
                                GameRache.WriteOrgLoginInfor();
                                try {
                                    Gson gson = new Gson();
                                    // Round-trips getData through JSON to convert it into
                                    // SendSucessData; a failure here is only printed and leaves
                                    // the result as success.
                                    String json = gson.toJson(dResult.getData());
                                    data = gson.fromJson(json, SendSucessData.class);
                                    if (data != null)
                                        data.check();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = errorResult(msg);
                    }
                    // The handler runs later on its looper while the callback runs now on this
                    // worker thread, so their relative order is not fixed.
                    handler.sendMessage(msg);
                    if (sendFlowersCallBack != null) {
                        sendFlowersCallBack.OnSendFlowersFinish(result, flower_num, msgPrompt, data);
                    }
                }
            }).start();
        } catch (InternalError e) {
            e.printStackTrace();
        }
    }


    static void sendModFlower(int flower_num, int gindex, String group_id) {
    }


}
