/*
 * Posts and clears status-bar notifications whose tap is routed back into the app through
 * NotificationBroadcastReceiver. startNotifytion packs the type, a content string and the title
 * into a TranBundleData, then puts it and the id into a broadcast intent wrapped in a
 * PendingIntent keyed by the same id. The receiver later reads both values to cancel the
 * notification and choose the page to open. Builder calls are picked by SDK level, and the id used
 * for posting is the one clearNotify takes.
 */
package main.opalyer.Root.Notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.cjj.R;

import main.opalyer.Data.TranBundleData;
import main.opalyer.Root.OrgUtils;

/**
 * 通知管理器，负责一般通知消息的发送
 * 1.是否兼容android系统不同版本的通知消息的发送
 * 2.处理几种通知的发送
 * 3.处理几种通知的点击事件的响应
 */

public class AppNotificationManager {
    Context context;
    NotificationManager nm;
    public AppNotificationManager(Context context) {
        this.context = context;
        // getSystemService can return null, which is why both clearNotify overloads test nm first.
        nm = (NotificationManager)context.getSystemService(context.NOTIFICATION_SERVICE);
    }

    public void clearNotify() {
        if (nm != null) {
            nm.cancelAll();;
        }
    }

    public void clearNotify(int id) {
        if (nm != null) {
            nm.cancel(id);
        }
    }

    /**
     * Only types 1, 2 and 3 are shown, and any other type returns before anything is built. For
     * type 1 the id, as a string, is passed in the slot where types 2 and 3 pass name. Any
     * exception is printed and no notification appears.
     */
    public void startNotifytion(int type,int id,String tittle, String name, int arrayIndex,boolean isOpenSound) {
        try {
            TranBundleData d=null;
            if(type==1) {
                d = new TranBundleData(type, String.valueOf(id), tittle);
            }else if(type==2){
                d = new TranBundleData(type, name, tittle);
            }else if(type==3){
                d = new TranBundleData(type, name, tittle);
            }else {
                return;
            }
            Intent notifyIntent = new Intent(context, NotificationBroadcastReceiver.class);
            notifyIntent.setAction(NotificationBroadcastReceiver.NOTIFICATION_CLICKED);
            Bundle b = new Bundle();
            // The receiver reads the data back under the key "extra_bundle" and the id under
            // NotificationBroadcastReceiver.ID, so these keys must match there.
            b.putSerializable("extra_bundle", d);
            notifyIntent.putExtras(b);
            notifyIntent.putExtra(NotificationBroadcastReceiver.ID, id);
            // The request code is the notification id, and FLAG_UPDATE_CURRENT replaces the extras
            // of an existing PendingIntent with that id. Each id therefore keeps its own tap
            // target, and reposting an id refreshes it instead of reusing old data.
            PendingIntent pi = PendingIntent.getBroadcast(context, id, notifyIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            // Default notification sound, attached only on the isOpenSound branches.
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // API 17 and up and API 16 both use setPriority and build(), which need API 16. API 11
            // to 15 fall back to getNotification(), and below API 11 nothing is posted.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if(!isOpenSound) {
                    Notification n = new Notification.Builder(context)
                            .setContentTitle(OrgUtils.getString(context, R.string.app_name))
                            .setContentText(tittle)
                            .setPriority(Notification.PRIORITY_DEFAULT)
                            .setSmallIcon(context.getApplicationInfo().icon)
                            .setContentIntent(pi)
                            .build();
                    // Assigning rather than or-ing replaces any flags the builder set, leaving
                    // only auto-cancel so a tap removes the notification.
                    n.flags = Notification.FLAG_AUTO_CANCEL;
                    nm.notify(id, n);
                }else {
                    Notification n = new Notification.Builder(context)
                            .setContentTitle(OrgUtils.getString(context, R.string.app_name))
                            .setContentText(tittle)
                            .setPriority(Notification.PRIORITY_DEFAULT)
                            .setSmallIcon(context.getApplicationInfo().icon)
                            .setContentIntent(pi)
                            .build();
                    n.flags = Notification.FLAG_AUTO_CANCEL;
                    // Setting the sound field directly makes the notification play this URI when
                    // it is posted.
                    n.sound=uri;
                    nm.notify(id, n);
                }
            }else if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN) {
                if(!isOpenSound) {
                    Notification n = new Notification.Builder(context)
                            .setContentTitle(OrgUtils.getString(context, R.string.app_name))
                            .setContentText(tittle)
                            .setPriority(Notification.PRIORITY_DEFAULT)
                            .setSmallIcon(context.getApplicationInfo().icon)
                            .setContentIntent(pi)
                            .build();
                    nm.notify(id, n);
                }else {
                    Notification n = new Notification.Builder(context)
                            .setContentTitle(OrgUtils.getString(context, R.string.app_name))
                            .setContentText(tittle)
                            .setPriority(Notification.PRIORITY_DEFAULT)
                            .setSmallIcon(context.getApplicationInfo().icon)
                            .setContentIntent(pi)
                            .build();
                    n.flags = Notification.FLAG_AUTO_CANCEL;
                    n.sound=uri;
                    nm.notify(id, n);
                }
            }else  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if(!isOpenSound) {
                    Notification n = new Notification.Builder(context)
                            .setContentTitle(OrgUtils.getString(context, R.string.app_name))
                            .setContentText(tittle)
                            .setSmallIcon(context.getApplicationInfo().icon)
                            .setContentIntent(pi)
                            .getNotification();
                    n.flags = Notification.FLAG_AUTO_CANCEL;
                    nm.notify(id, n);
                }else {
                    Notification n = new Notification.Builder(context)
                            .setContentTitle(OrgUtils.getString(context, R.string.app_name))
                            .setContentText(tittle)
                            .setSmallIcon(context.getApplicationInfo().icon)
                            .setContentIntent(pi)
                            .getNotification();
                    n.flags = Notification.FLAG_AUTO_CANCEL;
                    n.sound=uri;
                    nm.notify(id, n);
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
