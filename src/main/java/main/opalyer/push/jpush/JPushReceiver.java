package main.opalyer.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;
import main.opalyer.push.PushData;
import main.opalyer.push.PushUtils;

/**
 * Receives the push service's broadcasts: a custom message goes to PushUtils.pushCustomMessageEvent
 * (a dialog while a screen of the app is in front, else a notification), an opened notification to
 * PushUtils.pushNotificationEvent (its game, page or the self centre). The payload's extras are read
 * into JPushData.
 */
public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        try {
            JPushData jPushData = new JPushData(new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA, "{}")));
            String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID, "");
            if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Logger.d(TAG, "custom message " + msgId);
                // The dialog is shown through this handler, so it must be the main looper's.
                PushUtils.pushCustomMessageEvent(PushData.MSG_TYPE_PLATFORM_JPUSH, jPushData, context,
                        new Handler(Looper.getMainLooper()), msgId);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Logger.d(TAG, "notification opened " + msgId);
                PushUtils.pushNotificationEvent(jPushData, context);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
