/*
 * Registers one NotificationBroadcastReceiver at runtime for the clicked action and unregisters
 * it. unRegistyer must follow a register on the same context, because Android throws for a
 * receiver that isn't registered.
 */
package main.opalyer.Root.Notification;

import android.content.Context;
import android.content.IntentFilter;

/**
 * 通知消息广播的接受与注册
 */

public class NotificationReceiver {

    private NotificationBroadcastReceiver notifyReceiver = new NotificationBroadcastReceiver();
    private IntentFilter intentFilter = new IntentFilter(NotificationBroadcastReceiver.NOTIFICATION_CLICKED);

    public void register(Context context) {
        context.registerReceiver(notifyReceiver, intentFilter);
    }
    public void unRegistyer(Context context){
        context.unregisterReceiver(notifyReceiver);
    }
}
