/*
 * Favourites or unfavourites a game for the logged-in user and keeps the local favourite list in
 * step with the server's reply. collectGame checks connectivity and runs CollectModel's blocking
 * request on a new thread. It then posts the returned status to a main-looper Handler, where
 * inintCollectMessage updates MyApplication.userData.login.FavGame, shows toasts, calls the
 * optional OnCollectGameFinishEvent and broadcasts MyGamesOthersPager.REFRESHACTION. The listener
 * is read only when a result arrives, so it must be set by then to receive collectSelf.
 */
package main.opalyer.business.detailspager.detailnewinfo.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.gamedetail.commonutils.utils.SynopsisUtils;
import main.opalyer.homepager.mygame.othersgame.MyGamesOthersPager;
import main.opalyer.rbrs.utils.NetworkUtils;

/**
 * Describe:收藏游戏
 */
public class CollectGame {
    private Context mContext;
    private CollectModel collectModel;
    private MyProgressDialog mProgress;
    /**
     * Bound to the main looper so that result handling, toasts and the listener run on the UI
     * thread while the request itself runs on a worker thread.
     */
    private Handler mCollectHandler;
    private OnCollectGameFinishEvent onCollectGameFinishEvent;

    public CollectGame(Context c) {
        mContext = c;
        collectModel = new CollectModel();
        mCollectHandler = new Handler(Looper.getMainLooper());


    }

    /**
     * Status 1 adds or removes gameID depending on action; status 6 adds it whatever action was;
     * status -2 shows the can_not_fav_self toast and fires collectSelf; any other status leaves
     * local state unchanged. The refresh broadcast is sent in every case, and a failure to send is
     * only logged.
     */
    private void inintCollectMessage(int status, boolean action, int gameID) {
        if (status == 1) {//收藏成功
            if (action) {
                MyApplication.userData.login.FavGame.add(gameID);
            } else {//取消收藏
                SynopsisUtils.removeFavGame(gameID);
            }
        } else if (status == 6) {//之前已收藏
            MyApplication.userData.login.FavGame.add(gameID);
        } else if (status == -2) {
            OrgToast.show(mContext, OrgUtils.getString(R.string.can_not_fav_self));
            if (onCollectGameFinishEvent != null) {
                onCollectGameFinishEvent.collectSelf();
            }
        }
        try {
            Intent intent = new Intent();
            intent.setAction(MyGamesOthersPager.REFRESHACTION);
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void collectGame(final boolean action, final int gameIndex) {
        if (NetworkUtils.isConnected(mContext)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Blocks this worker thread until the reply arrives; -999 is CollectModel's
                    // result for a null reply or an exception.
                    final int status = collectModel.getGameCollectStaus(action, gameIndex);
                    // On -999 nothing is posted, so there is no list change, no toast and no
                    // refresh broadcast.
                    if (status != -999) {
                        mCollectHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                inintCollectMessage(status, action, gameIndex);
                            }
                        });
                    }
                }
            }).start();
        } else {
            // Offline, only a toast is shown: no request is made and no state changes.
            OrgToast.show(mContext, OrgUtils.getString(mContext, R.string.network_abnormal));
        }
    }

    public void setOnCollectGameFinishEvent(OnCollectGameFinishEvent onCollectGameFinishEvent) {
        this.onCollectGameFinishEvent = onCollectGameFinishEvent;
    }

    public interface OnCollectGameFinishEvent {
        void collectSelf();
    }
}
