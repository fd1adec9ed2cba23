/*
 * Shows a full-screen, non-cancelable loading dialog while a background thread rebuilds the game
 * engine's global state, and reports completion through an OnLoadFinish callback. startLoad shows
 * the dialog and starts two daemon threads. initR performs the loading steps and raises the static
 * Loadproess counter. updataProgress posts to progressHandler every 200 ms so the percentage text
 * is refreshed on that handler's thread. When initR has set 100 and isOnFront is true, it posts to
 * upDateHandler, which calls the finish callback. Both threads check isExit, which destory or a
 * font failure sets; initR responds by calling ExitGame on the player activity.
 */
package engine.oplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.yzw.kk.R;

import engine.game.Cloud.OperationCloud;
import engine.game.data.DGameSystem;
import engine.game.data.DMain;
import engine.game.data.DSaveFile;
import engine.game.menu.logic.LGameMall;
import engine.game.root.SpecificUpdate;
import engine.game.scene.XSGame;
import engine.game.scene.XSModFile;
import engine.rbrs.MapEmbedding;
import engine.rbrs.XGameValue;
import engine.rbrs.XTOFont;

import meltera.rt.XVal;

import main.opalyer.MyApplication;
import main.opalyer.Root.CostomUpload.RportL;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.localnotify.Notify;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.splash.SplashModel;

public class GameLoadDialog implements DialogInterface.OnKeyListener {


    /**
     * Builds the dialog from dialog_game_load and keeps the progress TextView for progressHandler;
     * back, home and menu keys go to onKey. Loadproess is static, so it is reset here for each new
     * dialog; a value of 100 left by an earlier load would end the progress thread at once.
     */
    public GameLoadDialog(Context context) {
        reNameDialog = new Dialog(context, R.style.FullScreenDialog);
        mainView = LayoutInflater.from(context).inflate(R.layout.dialog_game_load, null);
        reNameDialog.setContentView(mainView);
        loadingProgressTv = (TextView) mainView.findViewById(R.id.loading_progress_tv);

        WindowManager.LayoutParams lp = reNameDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 设置高度
        reNameDialog.setCancelable(false);
        reNameDialog.setCanceledOnTouchOutside(false);
        reNameDialog.setOnKeyListener(this);
        isExit = false;
        isOnFront = true;
        Loadproess = 0;
    }

    /**
     * upDateHandler skips the callback when finishLoad is null, so it must be set before loading
     * reaches the end.
     */
    public void SetFinishEvent(OnLoadFinish onFinish) {
        finishLoad = onFinish;
    }


    private String TAG = "GameLoadDialog";

    /**
     * Returns true only when all eight web config URLs used by the engine's mall, order and HP
     * calls are non-empty.
     */
    private final boolean checkEngineInterfaceAvailable() {
        return !(TextUtils.isEmpty(MyApplication.webConfig.urlAllPropNum)
                || TextUtils.isEmpty(MyApplication.webConfig.urlPropNum)
                || TextUtils.isEmpty(MyApplication.webConfig.urlAccountMoney)
                || TextUtils.isEmpty(MyApplication.webConfig.urlCreateOrder)
                || TextUtils.isEmpty(MyApplication.webConfig.urlCurrentStoryStatus)
                || TextUtils.isEmpty(MyApplication.webConfig.urlInitUserHP)
                || TextUtils.isEmpty(MyApplication.webConfig.urlUnlockHP)
                || TextUtils.isEmpty(MyApplication.webConfig.urlGetUserHP));
    }

    /**
     * Runs on the daemon thread from startLoad and does work only when XGameValue.data is null; a
     * run while data already exists does nothing and never posts the finish message.
     */
    Runnable initR = new Runnable() {

        @Override
        public synchronized void run() {

            if (XGameValue.data == null) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                isOnFront = true;
                XVal.font = null;
                XVal.manualUpdate = new SpecificUpdate();
                RportL.NewInstance().reporEngineGame(0, "", XGameValue.GameGindex);
                // A fresh DMain is created before the exit check, so XGameValue.data is non-null
                // for loadMallLocalItems and the font settings below.
                XGameValue.data = new DMain();
                try {
                    // destory on another thread may already have set isExit; the field is
                    // volatile, so the change is seen here.
                    if (isExit) {
                        ((OrgPlayerActivity) XVal.context).ExitGame(0);
                        return;
                    }
                    XSGame.PostURL(4001, null);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                XSModFile.copyForFirstStartGame();
                MapEmbedding.dispose();
                XGameValue.system = new DGameSystem();


                if (MyApplication.userData.login.isLogin && TextUtils.isEmpty(DSaveFile.cloudUrl)) {
                    DSaveFile.cloudUrl = MyApplication.userData.login.uid + "/";
                }

                // -1 marks the three purchase statuses as not yet known before the mall calls
                // below run. They are reported to OrgSensors only for logged-in users, and -2 is
                // sent otherwise.
                XGameValue.statusAlreadyHave = -1;
                XGameValue.statusHPFree = -1;
                XGameValue.statusLimitFree = -1;

                // When any URL is missing, the config is fetched again; the anonymous SplashModel
                // ignores the user-info callback.
                if (!checkEngineInterfaceAvailable()) {
                    SplashModel model = new SplashModel() {
                        @Override
                        public void getUserInfoFinish() {

                        }
                    };
                    model.getConfig();
                }
                if (NetworkUtils.isAvailable(XVal.context)) {
                    OperationCloud.getIntenface().getFlowerLock();
                }
                // Progress rises in steps of 3. Loadproess is public and static, so other code can
                // change it. Starting from the constructor's 0, this step gives 3 and the branch
                // runs, and its four steps bring it to 15. A value of 88 or more here skips the
                // mall loading and only loads the saved extra variables.
                Loadproess = Loadproess + 3;
                if (Loadproess < 88) {
                    if (XGameValue.data != null) {
                        XGameValue.data.loadMallLocalItems();
                    }
                    LGameMall.getAllItemsInfo(XGameValue.GameGindex);
                    Loadproess = Loadproess + 3;

                    LGameMall.initUserHP();

                    Loadproess = Loadproess + 3;
                    LGameMall.checkLimitFree(XGameValue.GameGindex);
                    Loadproess = Loadproess + 3;
                    XGameValue.getGameFlowerInfo();
                    Loadproess = Loadproess + 3;
                    // The cloud sign save runs only while OperationCloud's sign flag is false and
                    // then sets it, so later loads skip it.
                    if (MyApplication.userData.login.isLogin && !OperationCloud.getIntenface().sign) {
                        DSaveFile.signSave(12);
                        OperationCloud.getIntenface().sign = true;
                    }
                    OperationCloud.getIntenface().joinGameCopyExVar();
                } else {
                    DSaveFile.LoadVarsEx();
                }
                // Reports the play event. The author falls back to XGameValue.authorName when
                // dgameData is null, and the three statuses are sent as -2 for guests.
                OrgSensors.appPlay(XVal.context, 2, "" + XGameValue.GameGindex, XGameValue.GameName, "" + GameTimeStatistics.NewInstance().ver,
                        XGameValue.dgameData != null ? "" + XGameValue.dgameData.author_uid : null,
                        XGameValue.dgameData != null ? XGameValue.dgameData.author_name : XGameValue.authorName, 0, MyApplication.userData.login.isLogin ? XGameValue.statusAlreadyHave : -2,
                        MyApplication.userData.login.isLogin ? XGameValue.statusHPFree : -2,
                        MyApplication.userData.login.isLogin ? XGameValue.statusLimitFree : -2, 0);
                // The uid string must parse as an int; Integer.parseInt throws
                // NumberFormatException otherwise, and run does not catch it.
                Notify.playGame(Integer.parseInt(MyApplication.userData.login.uid), XGameValue.GameGindex, XGameValue.GameName);
                XGameValue.startTracking = true;

                try {
                    // XTOFont reports through DataIs whether its data loaded; on false the engine
                    // data and font are dropped and the game exits. An exception from the
                    // constructor only sets isExit, and the check below performs the exit.
                    XGameValue.font = new XTOFont();
                    if (XGameValue.font.DataIs == false) {
                        XGameValue.data = null;
                        XGameValue.font.Dispose();
                        XGameValue.font = null;
                        isExit = true;
                        ((OrgPlayerActivity) XVal.context).ExitGame(0);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isExit = true;
                }

                if (isExit == true) {
                    ((OrgPlayerActivity) XVal.context).ExitGame(0);
                    return;
                }
                XVal.IsUserBitmapFont = XGameValue.IsUserBitmapFont;
                // Font size is scaled by FontZoom and truncated to int, e.g. 25 × 1.1 = 27.5 gives
                // 27.
                XGameValue.CurFontSize = (int) (XGameValue.data.System.FontSize * XGameValue.FontZoom);
                XVal.FONT_COLOR = XGameValue.data.System.FontUiColor;
                XVal.FONT_SIZE = XGameValue.data.System.FontSize;
                // Setting 100 lets updataProgress post one more refresh, which shows 100%, before
                // it returns.
                Loadproess = 100;
                // Waits in 300 ms steps while other code keeps isOnFront false, so completion is
                // held back; an exit request during the wait ends the thread through ExitGame
                // instead.
                while (true) {
                    if (isExit) {
                        ((OrgPlayerActivity) XVal.context).ExitGame(0);
                        return;
                    }
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (isOnFront && Loadproess >= 100) {
                        break;
                    }
                }
                // The finish callback runs on upDateHandler's thread, not on this loader thread.
                upDateHandler.sendMessage(upDateHandler.obtainMessage());
            }
        }

    };


    /**
     * Always posts one message before checking for the end, so the refresh made after Loadproess
     * reaches 100 displays 100%.
     */
    Runnable updataProgress = new Runnable() {
        @Override
        public void run() {
            while (true) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                progressHandler.sendMessage(progressHandler.obtainMessage());
                if (Loadproess >= 100 || isExit) {
                    return;
                }
            }
        }
    };
    /**
     * Both handlers are created without a Looper argument, so their messages run on the Looper of
     * the thread that constructs this dialog.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (loadingProgressTv != null) {
                // The float is truncated for display, e.g. 14.7 shows as 14%.
                int pro = (int) Loadproess;
                loadingProgressTv.setText(pro + "%");
            }
        }
    };
    Handler upDateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (finishLoad != null) {
                finishLoad.OnFinish();
            }
        }
    };

    /**
     * Static and volatile: the loader thread writes it and the progress thread and handler read
     * it. Every GameLoadDialog instance shares it.
     */
    public static volatile float Loadproess = 0;
    private Dialog reNameDialog;
    public View mainView;
    private TextView loadingProgressTv;
    public OnLoadFinish finishLoad;
    /**
     * Set by destory or by the loader; volatile so both background threads see the change.
     */
    private volatile boolean isExit;
    /**
     * The loader waits at 100% until this is true.
     */
    public boolean isOnFront = true;


    /**
     * Dismisses the dialog only if it is showing, then drops the reference, so isShowing returns
     * false and startLoad does nothing afterwards.
     */
    public void cancel() {
        if (reNameDialog != null && reNameDialog.isShowing()) {
            reNameDialog.dismiss();
        }
        reNameDialog = null;
    }

    /**
     * Removes progress and finish messages queued before this call and sets isExit. The progress
     * thread then stops at its next check, and the loader calls ExitGame at its next check.
     */
    public void destory() {
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        if (upDateHandler != null) {
            upDateHandler.removeCallbacksAndMessages(null);
        }
        isExit = true;
    }

    public boolean isShowing() {
        if (reNameDialog != null) {
            return reNameDialog.isShowing();
        } else {
            return false;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Back is consumed only while the dialog shows; home and menu are always consumed, and
        // other keys fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (reNameDialog.isShowing()) {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        return false;
    }

    /**
     * Starts only when the dialog exists and is not showing, so repeated calls during a load start
     * no extra threads. Both threads are daemons and do not keep the process alive.
     */
    public void startLoad() {
        if (reNameDialog != null && !reNameDialog.isShowing()) {
            reNameDialog.show();
            isOnFront = true;
            Thread initThead = new Thread(initR);
            initThead.setDaemon(true);
            initThead.start();
            Thread updataThread = new Thread(updataProgress);
            updataThread.setDaemon(true);
            updataThread.start();
        }
    }

    /**
     * Implemented by the caller of SetFinishEvent and called on upDateHandler's thread once
     * loading has reached 100.
     */
    public interface OnLoadFinish {
        void OnFinish();
    }
}
