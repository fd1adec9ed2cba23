// Stand-in for the JPush push service: nothing is registered or sent; local notifications are only kept in memory;
// the names of the broadcasts it would send to the app, and of their extras, are the SDK's.
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.jpush.android.data.JPushLocalNotification;

/**
 * Local notifications are kept by notification id, a later one replacing an earlier one with the
 * same id, until removed or cleared. The device never registers, so its registration id is empty.
 */
public class JPushInterface {
    /**
     * The broadcasts the service sends to the app's receiver: a custom message arrived, or the user
     * opened a pushed notification.
     */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /**
     * Extras of those broadcasts: the payload's extras (a JSON object as text) and the message id.
     */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    private static final Map<Long, JPushLocalNotification> localNotifications = new LinkedHashMap<>();
    /**
     * The alias last set on the device, kept here as the device would keep it.
     */
    private static String alias;

    public static void init(Context context) {
    }

    /**
     * Push is stopped and resumed on the device only; there is no connection to close.
     */
    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    /**
     * The device never registers, so the alias only stays on the device.
     */
    public static synchronized void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static synchronized void addLocalNotification(Context context, JPushLocalNotification notification) {
        localNotifications.put(notification.getNotificationId(), notification);
    }

    public static synchronized void removeLocalNotification(Context context, long notificationId) {
        localNotifications.remove(notificationId);
    }

    public static synchronized void clearLocalNotifications(Context context) {
        localNotifications.clear();
    }

    /**
     * Reports that the user opened a pushed message; there is no push server to tell.
     */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }
}
