/*
 * Keeps one shared connectivity receiver and attaches it to, or detaches it from, a Context for
 * network-change broadcasts. Callers get the instance from NewInstance, may hand it a UI listener
 * through setListener, then call register, and later call unRegisrer with the same Context.
 */
package main.opalyer.NetWork.OrgWebStatus;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import main.opalyer.splash.CommentUserOfflineReceiver.UpdateUIListenner;

public class ONetWorkManager {

    private static ONetWorkManager oNetWorkManager;
    private ONetWorkStatusReceiver oNetWorkStatusReceiver;

    private ONetWorkManager(){
        oNetWorkStatusReceiver = new ONetWorkStatusReceiver();
    }

    /**
     * Double-checked locking: the outer null test skips the lock on later calls, and the inner
     * test stops two threads that both saw null from creating two instances.
     */
    public static ONetWorkManager NewInstance(){

        if (oNetWorkManager == null){
            synchronized (ONetWorkManager.class){
                if (oNetWorkManager == null){
                    oNetWorkManager = new ONetWorkManager();
                }
            }
        }
        return oNetWorkManager;
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        context.registerReceiver(oNetWorkStatusReceiver, filter);
    }


    /**
     * 未有网络情况下，不用cache，再次连接后更新数据
     */
    public void setListener(UpdateUIListenner updateUIListenner){
        if (oNetWorkStatusReceiver != null){
            oNetWorkStatusReceiver.setUpdateUIListenner(updateUIListenner);
        }
    }

    /**
     * If unregistering throws (for example because the receiver was never registered with this
     * Context), the error is printed and the singleton is kept. On success the singleton is
     * cleared, so the next NewInstance builds a new receiver with no listener set.
     */
    public void unRegisrer(Context context) {
        try {
            context.unregisterReceiver(oNetWorkStatusReceiver);
            oNetWorkManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
