/*
 * Looks up the user's most recently played game in the background, reports it to a listener on the
 * main thread, and later launches it on request. The presenter calls back getPlayGameSucess, which
 * passes the record to OnRecordGameEvent.haveRecordGame and starts a timer thread that fires
 * isTimeTofinish ten seconds later. startGame then branches. Games not found among local downloads
 * go to the H5 player, with or without a mod group. Local games are held back while an update is
 * pending, or else go through a mod check in the presenter, which calls back startGame(String,
 * int) to launch. A shared ProgressDialog is shown and cancelled around each launch through a
 * main-looper Handler.
 */
package main.opalyer.splash.lastrecordedgame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yzw.kk.R;

import engine.oplayer.GameStart;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.H5GamePlayer.H5GameStart;
import main.opalyer.business.detailspager.wmod.data.WmodConfig;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.homepager.mygame.browsegame.data.MyBrowseGameData;
import main.opalyer.splash.lastrecordedgame.mvp.LastRecordGamePresent;

/**
 * 首页判断上次游戏记录
 */

public class LastRecordGame implements LastRecordGamePresent.LastRecordGameCallBack{
    private Activity activityMain;
    /**
     * Request code passed to GameStart.startGame for each in-app launch.
     */
    private static final int STARTGAME_CODE = 4393;
    /**
     * Bound to the main looper, so dialog changes and listener calls posted here run on the UI
     * thread even when they come from the presenter's or the timer's thread.
     */
    private Handler mRecordHandler = new Handler(Looper.getMainLooper());
    private LastRecordGamePresent lastRecordGamePresent;
    public ProgressDialog progressDialog;
    private OnRecordGameEvent onRecordGameEvent;
    /**
     * Runs on its own thread and blocks for 10000 ms before posting isTimeTofinish to the main
     * thread; if the sleep throws, the callback is skipped.
     */
    private Runnable GetStatus = new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(10000);
                if (mRecordHandler == null) {
                    return;
                }
                mRecordHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onRecordGameEvent != null) {
                            onRecordGameEvent.isTimeTofinish();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    public LastRecordGame(Activity activityMain) {
        this.activityMain = activityMain;
        // The presenter keeps this instance as its callback, so lookups and mod checks report back
        // to getPlayGameSucess and startGame(String, int).
        lastRecordGamePresent = new LastRecordGamePresent(this);
        initProgressDialog();
    }

    /**
     * 进度条
     */
    private void initProgressDialog() {

        // Without an activity no dialog is built and progressDialog stays null, which is why the
        // show and cancel helpers check it.
        if (activityMain == null) {
            return;
        }
        progressDialog = new ProgressDialog(activityMain, R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(OrgUtils.getString(R.string.loading));
        progressDialog.setIndeterminate(false);
        // The user can dismiss the spinner with back or an outside touch; nothing here listens for
        // that cancel.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Returns at once; a result arrives later, and only through getPlayGameSucess, when a record
     * exists.
     */
    public void getLastReCordGameStatus() {
        if (lastRecordGamePresent != null) {
            lastRecordGamePresent.getLastPlayGame();
        }
    }

    public void setOnRecordGamevent(OnRecordGameEvent onRecordGameEvent) {
        this.onRecordGameEvent = onRecordGameEvent;
    }

    /**
     * 显示进度条
     */
    public void showLoadingDialog() {
        mRecordHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.show();
                }
            }
        });
    }

    /**
     * 取消进度条
     */
    public void cancelLoadingDialog() {
        mRecordHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }
        });
    }

    @Override
    public void getPlayGameSucess(final MyBrowseGameData.GamesBean gamesBean) {
        // With no record, the listener is not called and no timer starts.
        if (gamesBean == null || mRecordHandler == null) {
            return;
        }
        mRecordHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onRecordGameEvent != null) {
                    onRecordGameEvent.haveRecordGame(gamesBean);
                }
            }
        });
        // A new timer thread starts for each successful lookup, so isTimeTofinish fires ten
        // seconds after the record is reported; as a daemon thread it does not keep the process
        // alive.
        Thread mCheckThread = new Thread(GetStatus);
        mCheckThread.setDaemon(true);
        mCheckThread.start();
    }

    /**
     * Both callbacks are posted to the main thread: haveRecordGame comes first, then
     * isTimeTofinish about ten seconds later.
     */
    public interface OnRecordGameEvent {
        void haveRecordGame(MyBrowseGameData.GamesBean gamesBean);

        void isTimeTofinish();
    }

    public void startGame(final MyBrowseGameData.GamesBean gameBean) {
        if(gameBean == null){
            return;
        }
        // Each branch below cancels this dialog, either directly or after the launch in
        // startGame(String, int).
        showLoadingDialog();
        try {
            WmodConfig wmodConfig;
            // A negative index means the game is not among local downloads, and such a game is
            // started through the H5 player.
            int localGameIndex = DownManager.NewInstance().containLocalGames(Integer.valueOf(gameBean.getGindex()), "");
            if (localGameIndex < 0) {//是H5游戏调用H5游戏
                if(lastRecordGamePresent != null){
                    wmodConfig = lastRecordGamePresent.getH5Data(Integer.valueOf(gameBean.getGindex()));
                }else {
                    wmodConfig = null;
                }
                // getH5Data returns null unless the game is set to play with a mod and has both a
                // group id and a mod version, so null falls back to the plain H5 launch.
                if(wmodConfig == null){
                    startH5Game(gameBean);
                }else {
                    startH5ModGame(wmodConfig,gameBean);
                }
                cancelLoadingDialog();
            } else {//是在游戏中运行的游戏
                int updateIndex = DownManager.NewInstance().containUpdataTask(Integer.valueOf(gameBean.getGindex()), "");
                // A pending update task for this game stops the launch and shows a toast instead.
                if (updateIndex >= 0) {
                    OrgToast.show(activityMain, OrgUtils.getString(R.string.game_is_up_date_now));
                    cancelLoadingDialog();
                } else {
                    startGameInAPP(Integer.valueOf(gameBean.getGindex()));
                }
            }
        } catch (NumberFormatException e) {
            // A non-numeric gindex ends up here with only a stack trace.
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored mod group and mod id for the game and clears the group if that mod is not
     * downloaded. With both values present, the presenter checks the group asynchronously and
     * calls back startGame(String, int). Otherwise the game starts at once with an empty mod.
     */
    private void startGameInAPP(int gindex) {
        try {
            String groupID =WmodConfig.getGroupId( String.valueOf(gindex));
            String currWmod = WmodConfig.getModId( String.valueOf(gindex));
            if (!DownWmodManager.NewInstance().isHaveDownMod(""+gindex, currWmod)) {
                groupID = "";
            }
            if (!TextUtils.isEmpty(groupID) && !TextUtils.isEmpty(currWmod)) {
                if(lastRecordGamePresent != null){
                    lastRecordGamePresent.checkMod(groupID,gindex,currWmod);
                }
            } else {
                startGame("", gindex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called directly or from the presenter's mod check on the main thread. The title comes from
     * the local download record, and the dialog is cancelled whether or not the launch threw.
     */
    @Override
    public void startGame(String wmod, int gindex) {
        try {
            GameStart.startGame(activityMain, gindex, DownManager.NewInstance().getDownOverData(gindex, "").title, STARTGAME_CODE, "", wmod);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cancelLoadingDialog();
    }

    private void startH5Game(MyBrowseGameData.GamesBean gameBean) {

        if (activityMain == null || gameBean == null) {
            return;
        }
        // isLand was filled in by the presenter from the server's game info, because this record
        // is not stored locally.
        H5GameStart.GameSrart(activityMain, Integer.valueOf(gameBean.getGindex()), OrgConfigPath.PathBase + "share.png", gameBean.getGname(), gameBean.getUname(), 2, gameBean.getRealThumb(), gameBean.isLand);
    }

    /**
     * 启动H5的mod游戏
     */
    private void startH5ModGame(WmodConfig wmodConfig,MyBrowseGameData.GamesBean dataOverBean) {
        if(activityMain == null || dataOverBean == null || wmodConfig == null){
            return;
        }

        // Like startH5Game, but also passes the mod group id, the mod version and the record's
        // current version parsed as an integer.
        H5GameStart.GameSrartGroup( activityMain,
                Integer.valueOf(dataOverBean.getGindex()),
                OrgConfigPath.PathBase + "share.png",
                dataOverBean.getGname(),
                dataOverBean.getUname(),
                2,
                dataOverBean.getRealThumb(),
                "",
                wmodConfig.groupId,
                wmodConfig.wmodVer,
                Integer.valueOf(dataOverBean.getCurVersion()),
                "",
                dataOverBean.isLand);
    }

}
