/*
 * Singleton that runs a favourite add or remove on a new thread and updates local state according
 * to the returned status. It then posts the status to the registered CollectFinishEvent on the
 * main thread. There is one shared instance, so the listener most recently set receives results,
 * including those of requests started before it was set.
 */
package main.opalyer.business.operate.collectgame;

import android.os.Handler;
import android.os.Looper;

import com.yzw.kk.R;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.friendly.joinwork.data.JoinWorkList;
import main.opalyer.business.gamedetail.commonutils.utils.SynopsisUtils;

public class FavGameUtils {

    private FavGameModel  mFavGameModel;
    private CollectFinishEvent mFinishEvent;
    private Handler mFavHandler;
    private static FavGameUtils favGameUtils = null;

    private FavGameUtils(){

    }

    /**
     * Locking on the class means two threads calling this at first use still end up with a single
     * instance.
     */
    public static FavGameUtils getInstance() {
        synchronized (FavGameUtils.class) {
            if (null == favGameUtils) {
                favGameUtils = new FavGameUtils();
            }
        }
        return favGameUtils;
    }

    private void setHandler(){
        if(mFavHandler == null){
            // Binding to the main looper makes the finish callback run on the UI thread, whatever
            // thread called collectGame.
            mFavHandler = new Handler(Looper.getMainLooper());
        }
    }

    private void setModel(){
        if(mFavGameModel == null){
            mFavGameModel = new FavGameModel();
        }
    }

    /**
     * 收藏游戏
     * @param isfav
     * @param bean
     */
    public FavGameUtils collectGame(final boolean isfav,final JoinWorkList bean){
        setModel();
        setHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The blocking network call runs here, on the worker thread.
                final int status = mFavGameModel.getFavGameStatus(isfav,bean.gindex);
                // For status 1, an add appends gindex to FavGame and raises fvTimes, for example
                // 10 to 11. A removal lowers fvTimes and removes the game through SynopsisUtils.
                if(status == 1){
                    if(isfav){
                        MyApplication.userData.login.FavGame.add(bean.gindex);
                        bean.fvTimes = bean.fvTimes + 1;
                    }else{
                        bean.fvTimes = bean.fvTimes - 1;
                        SynopsisUtils.removeFavGame(bean.gindex);
                    }
                }else if(status == 6){//已收藏
                    // Only the local list is updated here; fvTimes stays as it was.
                    MyApplication.userData.login.FavGame.add(bean.gindex);
                }else if(status == -2){//不能收藏自己的游戏
                    OrgToast.show(MyApplication.AppContext, OrgUtils.getString(R.string.can_not_fav_self));
                }
                // The callback is posted for every status, including -999 and codes that were not
                // handled above.
                mFavHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(mFinishEvent != null){
                            mFinishEvent.onGetCollcetKode(status,isfav);
                        }
                    }
                });
            }
        }).start();
        // Returning the instance lets the caller chain setFinishEvent.
        return this;
    }

    public void setFinishEvent(CollectFinishEvent finishEvent) {
        mFinishEvent = finishEvent;
    }
}
