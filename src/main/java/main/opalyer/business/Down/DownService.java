/*
 * Android service that owns the background download and game-update work for as long as it exists.
 * onCreate takes a partial wake lock and starts the download manager and the game updater;
 * onDestroy stops the manager, clears notifications and releases the lock. Clients that bind get a
 * TBinder whose getService returns this instance.
 */
package main.opalyer.business.Down;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downgame.data.DDownFileList;
import main.opalyer.business.gameupdate.GameUpdate;

public class DownService extends Service
{
    private TBinder tb = new TBinder();
    /**
     * Partial lock keeps the CPU running with the screen off; it is held from onCreate to
     * onDestroy.
     */
    public PowerManager.WakeLock wakeLock;
    public String TAG = "DownService";
    private List<DDownFileList> downTask = new ArrayList<>();

    //Binder
    public class TBinder extends Binder
    {
        /**
         * Hands back the running service itself, so only clients in the same process can use it.
         */
        public DownService getService()
        {
            return DownService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {

        return tb;
    }

    @Override
    public void onCreate()
    {
        OLog.d(TAG,"onCreate");
        super.onCreate();

        PowerManager pm = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getCanonicalName());
        wakeLock.acquire();

        DownManager.NewInstance().startManager();
        GameUpdate.NewInstance().start();

    }

    @Override
    public void onDestroy()
    {
        DownManager.NewInstance().stopManagert();

        MyApplication myApp = (MyApplication) this.getApplication();
        MyApplication.getNotificationManager().clearNotify();
        super.onDestroy();
        if (wakeLock != null) {
            // Nulling the field after release means a second pass through onDestroy skips the
            // release.
            wakeLock.release();
            wakeLock = null;
        }
        OLog.d(TAG,"onDestroy");

    }

    @Override
    public void onRebind(Intent intent)
    {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        return super.onUnbind(intent);
    }

}
