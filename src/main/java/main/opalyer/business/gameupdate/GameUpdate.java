/*
 * A single shared instance queues finished downloads that need an update in DownManager's update
 * list. A background thread then takes that list one gindex at a time. For each one it fills in
 * the game's quality data, builds a DDownFileList and tries UpdateModel.updataGame with now set to
 * 0 through 8, stopping at the first success. It then posts onUpdate for that gindex to the
 * registered listener on the handler's thread.
 */
package main.opalyer.business.gameupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import main.opalyer.MyApplication;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downgame.data.DDownFileList;
import main.opalyer.business.gameupdate.mvp.PawnGameData;
import main.opalyer.business.gameupdate.mvp.UpdateModel;
import main.opalyer.business.localgame.data.DGameDataRe;

public class GameUpdate {


    private static GameUpdate gameUpdate = null;
    public UpdateModel gameUpdateModel = new UpdateModel();
    /**
     * Bound to the looper of the thread that first calls NewInstance, so onUpdate callbacks run on
     * that thread.
     */
    Handler handler = new Handler(Looper.myLooper());
    OnUpdateProgressEvent onUpdateProgressEvent;
    public Context context;
    private GameUpdate(Context context) {
        this.context = context;
    }

    /**
     * Double-checked lazy creation; the instance always uses the application context.
     */
    public static GameUpdate NewInstance() {
        if (gameUpdate == null) {
            synchronized (GameUpdate.class) {
                if (gameUpdate == null) {
                    gameUpdate = new GameUpdate(MyApplication.AppContext);
                }
            }
        }
        return gameUpdate;
    }
    /**
     * Queues each finished entry flagged isNeedUpdate whose idRecord is empty. The result is true
     * whenever the update list is non-empty afterwards, including entries that were queued before
     * this call.
     */
    public boolean addUpdateAll() {
        boolean isAdd = false;
        for (int i = 0; i < DownManager.NewInstance().getDownOverDatas().size(); i++) {
            if (DownManager.NewInstance().getDownOverDatas().get(i).isNeedUpdate && DownManager.NewInstance().getDownOverDatas().get(i).idRecord.equals("")) {
                DownManager.NewInstance().addUpdateTask(DownManager.NewInstance().getDownOverDatas().get(i).gindex, "", false);
            }
        }
        if (DownManager.NewInstance().getUpdateList().size() > 0) {
            isAdd = true;
        } else {
            isAdd = false;
        }
        return isAdd;

    }

	/*
     * 将选择更新的游戏放到更新列场
	 */

    public boolean addUpdateOneTask(int gindex, boolean isDOwnOneTime) {
        return DownManager.NewInstance().addUpdateTask(gindex, "", isDOwnOneTime);
    }

    public boolean remnoveUpdateList(int gindex) {
        return DownManager.NewInstance().removeUpdateTask(gindex, "");
    }

    public void setOnUpdateProgressEvent(OnUpdateProgressEvent event) {
        this.onUpdateProgressEvent = event;

    }
    /*
     * 启动游戏更新线程
	 */

    public void start() {
        // Each call starts another polling thread. The thread sleeps 1000 ms while the list is
        // empty and 20 ms before taking each item. It ends only if an exception reaches the outer
        // catch.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    while (true) {
                        if (DownManager.NewInstance().getUpdateList().size() > 0) {
                            try {
                                Thread.sleep(20);
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            }
                            final int gindex = DownManager.NewInstance().getUpdateList().get(0);
                            DGameDataRe gameData = null;
                            boolean isDOwnOneTime = false;
                            // With no matching finished entry the head is removed and skipped, so
                            // later queued indexes are still processed.
                            if (DownManager.NewInstance().getDownOverData(gindex, "") != null) {
                                gameData = DownManager.NewInstance().getDownOverData(gindex, "").gameData;
                                isDOwnOneTime = DownManager.NewInstance().getDownOverData(gindex, "").isDOwnOneTime;
                            } else {
                                DownManager.NewInstance().getUpdateList().remove(0);
                                continue;
                            }
                            // The head is removed before the update runs, so a game whose update
                            // fails is not taken again by this loop.
                            DownManager.NewInstance().getUpdateList().remove(0);
                            if (gameData == null) {
                                continue;
                            }
                            PawnGameData pawnGameData = new PawnGameData();
                            // Writes the quality fields into gameData in place, so they are set
                            // before DDownFileList copies qualityOph below.
                            pawnGameData.getPawnGameDataSyn(gameData);
                            DDownFileList ddownFileList = new DDownFileList(gameData.guid, gameData.version + "",
                                    gameData.name, gameData.description, gameData.title, gameData.gindex, gameData.qualityOph, "", "", "", "");
                            ddownFileList.isDownOneTime = isDOwnOneTime;
                            // Passes now values 0 to 8 in turn. For example, if the attempts with
                            // 0 and 1 return false and the one with 2 succeeds, the loop stops
                            // after three tries.
                            for (int i = 0; i < 9; i++) {
                                if (update2(ddownFileList, i)) {
                                    break;
                                }
                            }
                            // Posted after the attempts whether or not any of them succeeded, and
                            // only when a listener is registered at that moment.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (onUpdateProgressEvent != null) {
                                        onUpdateProgressEvent.onUpdate(gindex);
                                    }
                                }
                            });
                        } else {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }).start();
    }

    public Boolean update2(DDownFileList ddownFileList, int now) {
        return gameUpdateModel.updataGame(ddownFileList, now);

    }
}
