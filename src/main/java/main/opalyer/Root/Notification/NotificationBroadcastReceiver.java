/*
 * Handles a tap on a notification posted by AppNotificationManager, first cancelling the
 * notification by the id in the intent. If the app is not running, it launches the app with the
 * tap's extras. If the app is running and XVal.scene is null, it opens a page chosen from the
 * TranBundleData stored under "extra_bundle".
 */
package main.opalyer.Root.Notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import meltera.rt.XVal;

import main.opalyer.Data.TranBundleData;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.downningQueue.DownningQueueActivity;
import main.opalyer.rbrs.utils.AppUtils;

/**
 * 点击通知消息的广播
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    public static final String NOTIFICATION_CLICKED = "notification_clicked";
    public static final String NOTIFICATION_CANCELLED = "notification_cancelled";
    public static final String ID = "id";
    private String TAG="NotificationBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        OLog.d(TAG,"onReceive");
        String action = intent.getAction();
        // -1 is the default for an intent without an id, and in that case nothing is cancelled.
        int id = intent.getIntExtra(ID, -1);

        if (id != -1) {
            NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(id);
        }

        if (action.equals(NOTIFICATION_CLICKED)) {
            OLog.d(TAG,"id:"+id);
            // When the app isn't alive, its launch intent starts as a new task and receives all of
            // the tap's extras, so the starting activity can read the same bundle.
            if(!AppUtils.isAlive(context,"com.velnelia.opalyer")){
                OLog.d(TAG,"app 没有运行");
                Intent appIntent = context.getPackageManager().getLaunchIntentForPackage("com.velnelia.opalyer");
                appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                appIntent.putExtras(intent.getExtras());
                context.startActivity(appIntent);
            }else {
                OLog.d(TAG,"app 运行中");
                // A non-null scene blocks all navigation, and the tap is only logged.
                if(XVal.scene==null){
                    Bundle b=intent.getExtras();
                    if(b!=null){
                        TranBundleData data=(TranBundleData)b.getSerializable("extra_bundle");
                        // Type 2 passes the whole extras bundle to BaseWebActivity. Type 1 opens
                        // DownningQueueActivity when content is "0"; otherwise it opens
                        // DetailRevisionNewPager with content as gindex, so content "57" gives
                        // gindex "57". Any other type opens nothing.
                        if(data.type ==2 ){//网页
                            ActivityControl.startActivityFromReceiver(context,BaseWebActivity.class,b);
                        }else if(data.type == 1){//游戏
                            if(data.content.equals(String.valueOf(0))) {
                                ActivityControl.startActivity(context, DownningQueueActivity.class, null);
                            }else {
                                OLog.d(TAG,"启动游戏");
                                Bundle bundle = new Bundle();
                                bundle.putString("gindex", data.content);
                                bundle.putString("gName",data.name);
                                ActivityControl.startActivity(context, DetailRevisionNewPager.class, bundle);
                            }

                        }
                    }
                }else {
                    OLog.d(TAG,"游戏中无法启动");
                }
            }
        }
    }
}
