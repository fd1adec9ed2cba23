// Stand-in for the JPush push service: a local notification, kept in memory by JPushInterface.
package cn.jpush.android.data;

public class JPushLocalNotification {
    private long builderId;
    private long notificationId;
    private long broadcastTime;
    private String title;
    private String content;
    private String extras;

    public void setBuilderId(long builderId) {
        this.builderId = builderId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public long getNotificationId() {
        return notificationId;
    }

    /**
     * When to show it, in milliseconds since the epoch.
     */
    public void setBroadcastTime(long broadcastTime) {
        this.broadcastTime = broadcastTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * A JSON object of extra values, given as text.
     */
    public void setExtras(String extras) {
        this.extras = extras;
    }
}
