/*
 * Loads or posts the praise score for a game and reports the result as a string through the
 * inherited FinishEvent callback. LoadDataThread picks a path by type. With 0 it fetches the score
 * on a daemon thread and passes it to the handler, which calls OnFinish on the thread that built
 * this object. Any other type sends a GET with the praise action and reports the response body.
 * setOnFinish must be called before loading, because while finish is null every result is dropped.
 */
package engine.game.menu.logic;

import android.os.Handler;
import android.os.Message;

import engine.GameFlowers.DGameScore;
import engine.GameFlowers.SendFlower;

import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.NetWork.OrgOkhttp.impcallback.OrgWebOnListener;

public class LGamePrice extends LoadDataBase {
    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that constructs
     * LGamePrice, and OnFinish runs there rather than on the worker thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (finish != null) {
                finish.OnFinish( (String) msg.obj);
            }
        }
    };

    @Override
    public void LoadDataThread(final int gindex, int type, final int page) {
        //计算 0
        if (type == 0) {
            // Only the score lookup runs on this thread; the praise branch below hands its request
            // to DefaultHttp instead.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {


                    // The message is obtained before the try so that both the success path and the
                    // catch can send the same object.
                    Message msg = handler.obtainMessage();
                    try {
                        DGameScore score = SendFlower.GetPraiceCount(gindex);
                        // The result is the two values joined by a bar, e.g. scoreByMe 3 and
                        // score5 12 give "3|12"; a null score leaves obj null, so the listener
                        // receives null.
                        if (score != null)
                            msg.obj = score.scoreByMe + "|" + score.score.score5;
                        handler.sendMessage(msg);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Sends even on failure so the listener still gets exactly one callback,
                        // with obj left null.
                        handler.sendMessage(msg);
                    }


                }
            });
            // Marked daemon so this background lookup does not hold up process exit.
            t.setDaemon(true);
            t.start();
        }
        //加 1
        else {
            try {
                // A null user or login makes this throw; the catch below reports that as an empty
                // string, the same value onFailed passes.
                OrgHasnMap map = new OrgHasnMap()
                        .put("action", Utils.SCORE_PRAISE_POST)
                        .put(Utils.GINDEX_KEY, String.valueOf(gindex))
                        .put(Utils.TYPE, "5")
                        .put("token", MyApplication.userData.login.token);

                new DefaultHttp()
                        .createGet()
                        .url( MyApplication.webConfig.apiBase)
                        .setParam(map.getHashMap())
                        .setTimeout(Utils.TIME_OUT)
                        .executeGetS(new OrgWebOnListener<String>() {
                            @Override
                            public void onSuccess(String data) {
                                if (finish != null) {
                                    finish.OnFinish(data);
                                }
                            }

                            @Override
                            public void onFailed(String error) {
                                if (finish != null) {
                                    finish.OnFinish("");
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                if (finish != null) {
                    finish.OnFinish("");
                }
            }

        }
    }

    @Override
    public void setOnFinish(FinishEvent finisf) {
        // Replaces any earlier listener; only the latest one receives results.
        finish = finisf;
    }
}
