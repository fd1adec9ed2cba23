/*
 * Fetches the info record for one game on a background daemon thread, stores it in the shared
 * XGameValue.dgameData, and reports "1" for success or "0" for failure to the finish callback
 * through a Handler. The flower-unlock count read from the local game path overrides the server
 * value unless that read returns -2. The same count is also registered with SendFlower for the
 * game.
 */
package engine.game.menu.logic;

import android.os.Handler;
import android.os.Message;

import engine.rbrs.DGameDataAll;
import engine.rbrs.XGameValue;

import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.operate.flower.SendFlower;

import org.json.JSONObject;

public class LGameData extends LoadDataBase {
    /**
     * A Handler built without a Looper binds to the thread that constructs LGameData. OnFinish
     * therefore runs on that thread, not on the worker, and the object must be created on a thread
     * that has a Looper.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (finish!=null) finish.OnFinish((String) msg.obj);
        }
    };

    @Override
    public void LoadDataThread(final int gindex, int type, int page) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                OrgHasnMap param = new OrgHasnMap()
                        .put("action","game_info")
                        .put("gindex",String.valueOf(gindex))
                        .put("token",MyApplication.userData.login.token);
                try {
                    String json = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBase).setParam(param.getHashMap())
                            .getResultSynBeString();
                    // A missing body is reported the same way as a failed status.
                    if (json == null){
                        msg.obj = "0";
                        handler.sendMessage(msg);
                        return;
                    }
                    JSONObject noticeJson = new JSONObject(json);
                    int stutus = noticeJson.optInt("status");
                    // Any positive status counts as success. The record is looked up inside data
                    // under the game index as a string, so gindex 123 reads data["123"].
                    if (stutus > 0) {
                        int count = SendFlower.ReadDownOverFlowersCon(XGameValue.GamePath);
                        DGameDataAll gameDataAll = new DGameDataAll(noticeJson.optJSONObject("data")
                                .optJSONObject(String.valueOf(gindex)));
                        gameDataAll.check();
                        // When the count is -2, the flower_unlock_num from the server stays. The
                        // count is passed to SetGameConsFlowers either way.
                        if (count != -2) gameDataAll.flower_unlock_num = count;
                        SendFlower.SetGameConsFlowers(gindex,count);
                        // check() runs on the record before it is published, so readers of
                        // XGameValue.dgameData see the checked object.
                        XGameValue.dgameData = gameDataAll;
                        msg.obj = "1";
                        handler.sendMessage(msg);
                    }else{
                        msg.obj = "0";
                        handler.sendMessage(msg);
                    }
                }catch (Exception e){
                    // Parse errors and a missing data object end up here and are reported as "0",
                    // leaving the previous dgameData in place.
                    e.printStackTrace();
                    msg.obj = "0";
                    handler.sendMessage(msg);
                }
            }
        });
        // The daemon flag stops this request from keeping the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void setOnFinish(FinishEvent finish) {
        this.finish = finish;
    }

}
