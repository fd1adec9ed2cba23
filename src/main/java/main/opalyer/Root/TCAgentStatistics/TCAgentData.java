/*
 * Wraps the TCAgent analytics SDK in static helpers so callers never see its exceptions: each
 * wrapper catches Exception, prints the stack trace, and either does nothing or returns a fallback
 * value. init must run first so that later onResume, onPause and onEvent calls reach an
 * initialised agent. init also turns on SDK logging and uncaught-exception reporting. The id and
 * channel getters substitute a generated value or fixed text when the SDK yields nothing.
 */
package main.opalyer.Root.TCAgentStatistics;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

import main.opalyer.rbrs.utils.DeviceUtils;

public class TCAgentData {

    public static final String APP_KEY="YOUR_TALKINGDATA_APP_KEY";

    /**
     * Picks the source by API level: up to and including Android 9 (P) it asks TCAgent, and on
     * later versions it reads ANDROID_ID. An empty result or any exception falls back to
     * DeviceUtils.getRandom().
     */
    public static String getDevicesId(Context context){
        try{
            if(android.os.Build.VERSION.SDK_INT<=android.os.Build.VERSION_CODES.P){
                String deviceId = TCAgent.getDeviceId(context);
                if(TextUtils.isEmpty(deviceId)){
                    deviceId= DeviceUtils.getRandom();
                }
                return deviceId;
            }else {
                String deviceId= Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if(TextUtils.isEmpty(deviceId)){
                    deviceId=DeviceUtils.getRandom();
                }
                return deviceId;
            }
        }catch (Exception e){
            e.printStackTrace();
            return DeviceUtils.getRandom();
        }
    }

    /**
     * Returns the literal "unknow channel" both when the partner id is null or empty and when the
     * SDK throws, so callers cannot tell those cases apart.
     */
    public static String getChannel(Context context){
        try{
            String channel = TCAgent.getPartnerId(context);
            if(TextUtils.isEmpty(channel)){
                channel="unknow channel";
            }
            return channel;
        }catch (Exception e){
            e.printStackTrace();
            return "unknow channel";
        }
    }

    /**
     * Unlike getChannel, passes the partner id through unchanged with no try block, so it may
     * return null or empty and lets SDK exceptions propagate.
     */
    public static String getChannerId(Context context){
        return TCAgent.getPartnerId(context);
    }

    public static   void onPause(Activity activity){
        try{
            TCAgent.onPause(activity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onResume(Activity activity){
        try{
            TCAgent.onResume(activity);
            String channer= TCAgentData.getChannerId(activity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static  void onEvent(Context context,String eventId){
        try{
            TCAgent.onEvent(context, eventId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static  void onEvent(Context context,String eventId,String label){
        try{
            TCAgent.onEvent(context, eventId,label);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static  void onEvent(Context context,String eventId, String label,Map map){
        try{
            TCAgent.onEvent(context, eventId, label,map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void init(Context context, String channel ){
        try{
            TCAgent.LOG_ON=true;
            TCAgent.init(context,APP_KEY,channel);
            TCAgent.setReportUncaughtExceptions(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
