/*
 * Turns received push messages into actions the user sees. pushCustomMessageEvent first checks
 * whether the app is running in the foreground on an activity other than the splash screen. If so,
 * it alerts with notifyUder and posts an in-app dialog through the caller's handler. Otherwise it
 * raises a system notification. Each path reports the receipt through OrgSensors. The dialog's
 * enter button hands a TranBundleData to startOnAppFont. pushNotificationEvent handles a tapped
 * notification by launching the app or opening a page directly. Both dispatchers open a detail
 * page for type 1, a web page for type 2 and the self-center for type 11.
 */
package main.opalyer.push;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cjj.R;

import meltera.rt.XVal;

import java.util.Random;

import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.SplashActivity;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.push.jpush.Logger;
import main.opalyer.rbrs.utils.AppUtils;
import main.opalyer.splash.CommentUserOfflineReceiver.ComUOfflineManager;

public class PushUtils {

    private static final String TAG = "PushUtils";

    /**
     * Plays a short vibration and the default notification sound. A failure in either is printed
     * and does not stop the other, and nothing is returned or thrown.
     */
    public static void notifyUder(Context context) {

        //震动
        try{
            Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
            // The pattern gives two 200 ms pulses after a 200 ms delay, so the alert ends 800 ms
            // after the call.
            vibrator.vibrate(new long[]{200, 200,200, 200}, -1);//vibrator{等待200毫秒,震动200ms,...} -1只震动一次
        }catch (Exception e){
            e.printStackTrace();
        }

        //报警声
        MediaPlayer mMediaPlayer = null;
        // The player is declared outside the try so that the catch can release it if setup fails
        // after construction.
        try{
            Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(context, alert);
            // The stream type is set before prepare(), as MediaPlayer requires, so the sound plays
            // on the ring stream.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mMediaPlayer.setLooping(false);
            // The player is not stored anywhere, so it releases itself when playback ends or
            // fails. Returning true from onError marks the error as handled, so onCompletion is
            // not also called.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.release();
                    return true;
                }
            });
            // prepare() blocks until the ringtone is loaded, which start() needs. A failure at
            // this point lands in the catch, which releases the player.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        }catch (Exception e){
            e.printStackTrace();
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
        }

    }

    /**
     * Handles a custom in-app message. msgPlatform and msg_id are only passed through to the
     * analytics calls. In the notification path, a non-numeric value for a game throws inside the
     * outer try and is only printed, so no notification appears.
     */
    public static void pushCustomMessageEvent(final String msgPlatform, final PushData pushData, final Context context, Handler handler, final String msg_id) {
        try {
            // The dialog path needs every one of these: the app's process is alive, the app is not
            // in the background, XVal.context is null, a current activity exists, and that
            // activity is not the splash screen. If any one fails, the message goes to the
            // notification path below.
            if (AppUtils.isAlive(context, "com.velnelia.opalyer") && !AppUtils.isAppBackground(context) && XVal.context == null && MyApplication.getCurrentActivity() != null && !(MyApplication.getCurrentActivity() instanceof SplashActivity)) {
                // Alerting runs on the calling thread before the dialog is posted, so sound and
                // vibration start even if the dialog later fails.
                notifyUder(context);
                // The dialog is built inside a Runnable posted to the given handler. The current
                // activity is read again when the Runnable runs, not when the check above passed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Receipt is recorded first and in its own try, so an analytics failure
                        // does not stop the dialog.
                        try {
                            //供数据统计使用
                            OrgSensors.receivePushMsg(PushData.MSG_IGNORE, msgPlatform, msg_id, OrgUtils.getString(MyApplication.getCurrentActivity(), R.string.app_name), pushData.content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            new MaterialDialog.Builder(MyApplication.getCurrentActivity())
                                    .backgroundColor(OrgUtils.getColor(MyApplication.getCurrentActivity(), com.yzw.kk.R.color.white))
                                    .title(OrgUtils.getString(MyApplication.getCurrentActivity(), R.string.app_name))
                                    .content(pushData.content)
                                    .negativeText(OrgUtils.getString(MyApplication.getCurrentActivity(), com.yzw.kk.R.string.ignore))
                                    .negativeColor(OrgUtils.getColor(MyApplication.getCurrentActivity(), com.yzw.kk.R.color.grey_font_light_9FA1A5))
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            // actPushMsg takes the pressed button as its first
                                            // code: MSG_IGNORE for this button and MSG_CLICK for
                                            // the enter button. Both buttons pass MSG_IGNORE as
                                            // the second code.
                                            try {
                                                //供数据统计使用
                                                OrgSensors.actPushMsg(PushData.MSG_IGNORE, PushData.MSG_IGNORE, msgPlatform, msg_id, OrgUtils.getString(MyApplication.getCurrentActivity(), R.string.app_name), pushData.content);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    })
                                    .positiveText(OrgUtils.getString(MyApplication.getCurrentActivity(), com.yzw.kk.R.string.enter_in))
                                    .positiveColor(OrgUtils.getColor(MyApplication.getCurrentActivity(), com.yzw.kk.R.color.orange_2))
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            try {
                                                //供数据统计使用
                                                OrgSensors.actPushMsg(PushData.MSG_CLICK, PushData.MSG_IGNORE, msgPlatform, msg_id, OrgUtils.getString(MyApplication.getCurrentActivity(), R.string.app_name), pushData.content);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Navigation uses the context passed to
                                            // pushCustomMessageEvent, not the current activity.
                                            startOnAppFont(new TranBundleData(Integer.valueOf(pushData.type), pushData.value, pushData.name), context);
                                        }
                                    })
                                    .build().show();
                        } catch (Exception e) {
                            // If building or showing the dialog throws, the message falls back to
                            // a system notification, so it is still delivered.
                            e.printStackTrace();
                            OLog.e(TAG, "error:" + e.toString());

                            if (pushData.type.equals(PushData.GAME_TYPE)) {
                                // A game passes its parsed value as the second argument and an
                                // empty fourth argument. A URL passes the constant 100 second and
                                // its value fourth. Types other than "1" and "2" get no
                                // notification.
                                MyApplication.getNotificationManager().startNotifytion(Integer.valueOf(pushData.type), Integer.valueOf(pushData.value), pushData.content, "", 100, true);
                            } else if (pushData.type.equals(PushData.URL_TYPE)) {
                                MyApplication.getNotificationManager().startNotifytion(Integer.valueOf(pushData.type), 100, pushData.content, pushData.value, 100, true);
                            }
                        }
                    }
                });
            } else {
                //供数据统计使用
                try {
                    // The receipt is logged with MSG_IGNORE, as in the dialog path, and any
                    // failure is only printed.
                    OrgSensors.receivePushMsg(PushData.MSG_IGNORE, msgPlatform, msg_id, OrgUtils.getString(MyApplication.getCurrentActivity(), R.string.app_name), pushData.content);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only types "1" and "2" raise a notification. Any other type is recorded and then
                // dropped.
                if (pushData.type.equals(PushData.GAME_TYPE)) {
                    MyApplication.getNotificationManager().startNotifytion(Integer.valueOf(pushData.type), Integer.valueOf(pushData.value), pushData.content, "", 100, true);
                } else if (pushData.type.equals(PushData.URL_TYPE)) {
                    // For a URL, the second argument is a fresh value from 0 to Integer.MAX_VALUE
                    // - 1, for example 1834021. Repeated URL messages therefore do not share the
                    // value that the dialog fallback fixes at 100.
                    Random rand = new Random();
                    int randomNumber = rand.nextInt(Integer.MAX_VALUE);
                    MyApplication.getNotificationManager().startNotifytion(Integer.valueOf(pushData.type), randomNumber, pushData.content, pushData.value, 100, true);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles a tapped notification. Unlike the custom path, it does not check foreground state;
     * it only asks whether the app's process is alive. Any Throwable, including a
     * NumberFormatException from getBundle on a non-numeric type, is printed and swallowed.
     */
    public static void pushNotificationEvent(PushData pushData ,Context context) {
        try {
            if (!AppUtils.isAlive(context, "com.velnelia.opalyer")) {//如果app没有运行
                Logger.d(TAG, "app 没有运行");
                // A cold start goes through the package's launch intent, with the message bundle
                // attached as extras under "extra_bundle". FLAG_ACTIVITY_NEW_TASK is needed
                // because the context need not be an Activity.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.velnelia.opalyer");
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                launchIntent.putExtras(pushData.getBundle());
                context.startActivity(launchIntent);
            } else {//如果已运行，
                OLog.d(TAG, "app 运行中 后台");//或在前台

                // The bundle is built and its TranBundleData is read back, so dispatch uses the
                // parsed int type rather than the string.
                Bundle bundle = pushData.getBundle();
                if (bundle != null) {
                    TranBundleData bundledata = (TranBundleData)bundle.getSerializable("extra_bundle");
                    // Types other than 2, 1 and 11 fall through without opening anything.
                    if (bundledata.type == 2) {//打开网页，不管是在前台还是后台

                        // For a web page, the whole bundle, including its "extra_bundle" entry, is
                        // handed over through the receiver-specific start call.
                        Class<? extends BaseWebActivity> c = BaseWebActivity.class;
                        ActivityControl.startActivityFromReceiver(context, c, bundle);
                    } else if (bundledata.type == 1) {//启动游戏，不管是在前台还是后台
                        OLog.d(TAG, "启动游戏");
                        Bundle TodetailBundle = new Bundle();
                        // gindex is taken from the TranBundleData's content field, not from
                        // pushData directly. No advID is set on this path, unlike in
                        // startOnAppFont.
                        TodetailBundle.putString("gindex", bundledata.content);
                        TodetailBundle.putString("gName", bundledata.name);
                        ActivityControl.startActivity(context, DetailRevisionNewPager.class, TodetailBundle);
                    } else if (bundledata.type == 11) {//打开个人中心

                        try {
                            // The self-center is requested before every activity is finished, the
                            // same order startOnAppFont uses. Failures are caught locally.
                            ComUOfflineManager.NewInstance().intentTOSelfCenter();
                            MyApplication.finishAllActivity();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Throwable e) {

            e.printStackTrace();

        }
    }

    /**
     * 当app处于前台时候点击“进入”
     * @param bundledata
     * @param context
     */
    public static void startOnAppFont(TranBundleData bundledata ,Context context){

        // A null argument is ignored. Dispatch mirrors the running-app branch of
        // pushNotificationEvent, with two differences: games also carry advID, and web pages use
        // ActivityControl.startActivity with a fresh bundle wrapping the given data.
        if(bundledata != null){
            if(bundledata.type==1){//启动游戏
                OLog.d(TAG, "启动游戏");
                Bundle TodetailBundle = new Bundle();
                TodetailBundle.putString("gindex",bundledata.content);
                TodetailBundle.putString("gName",bundledata.name);
                TodetailBundle.putString("advID",bundledata.advID);

                ActivityControl.startActivity(context, DetailRevisionNewPager.class,TodetailBundle);
            }
            else if(bundledata.type==2){//打开网页
                OLog.d(TAG,"启动网页");

                // The data is wrapped under "extra_bundle", the same key BaseWebActivity receives
                // in pushNotificationEvent.
                Bundle bundle=new Bundle();
                bundle.putSerializable("extra_bundle",bundledata);
                ActivityControl.startActivity(context, BaseWebActivity.class,bundle);



            }else if(bundledata.type == 11){//打开个人中心

                // Only this case catches its own failures, which are printed. Failures in the game
                // and web cases propagate to the caller.
                try {
                    OLog.d(TAG,"打开个人中心");

                    ComUOfflineManager.NewInstance().intentTOSelfCenter();

                    MyApplication.finishAllActivity();

                }catch (Exception e){

                    e.printStackTrace();
                }



            }
        }

    }
}
