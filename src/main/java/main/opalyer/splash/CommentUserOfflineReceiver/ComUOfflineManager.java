/*
 * Broadcasts account and UI events inside the app as intents whose action is FILTER and whose TYPE
 * extra holds one of the int codes declared here, and a ComUOfflineReceiver turns them back into
 * UpdateUIListenner calls. NewInstance builds the shared manager, setListener hands the UI
 * callback to its receiver, and register must run before send will do anything. send reads a
 * server JSON reply and broadcasts only when its common block reports a negative status.
 * unregister drops the receiver and the shared instance, so the next NewInstance starts over with
 * a new action string.
 */
package main.opalyer.splash.CommentUserOfflineReceiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;

import org.json.JSONObject;

public class ComUOfflineManager {
    private static ComUOfflineManager comUOfflineManager;
    /**
     * The constructor reassigns this with the current time appended, so each manager has its own
     * action; senders and the receiver read the field when they run.
     */
    public static String FILTER="main.opalyer.splash.CommentUserOfflineReceiver";
    private boolean isRegister;
    private ComUOfflineReceiver comUOfflineReceiver;
    public static final String COM_RRS_KEY="com_res";
    public static final String COM_RRS_EXTRA_KEY="com_res_extra";

    public static final String TYPE="receiver_type";
    public static final int COMUOFFLINE_TYPE=0;
    private String TAG="ComUOfflineManager";

    public static final int COMUOFFLINE_TYPE_TOKEN_INIT=5;//token初始化

    public static final int DOWN_LIST_REFRESH_TYPE=1;//删除下载列表后刷新 正在下载列表

    public static final int LIVENESS_SWICH_HALL=2;//切换大厅
    public static final int LIVENESS_ANIM=3;//动画



    public static final int SHOW_TIP=4;//显示提示

    private ComUOfflineManager() {
        OLog.d(TAG,"init");
        isRegister=false;
        comUOfflineReceiver=new ComUOfflineReceiver();
        FILTER="main.opalyer.splash.CommentUserOfflineReceiver"+System.currentTimeMillis();
    }

    /**
     * Equal to COMUOFFLINE_TYPE_TOKEN_INIT, so broadcasts from sendAccountCheckEvent and
     * refreshDeviceData are handled by the receiver's token-init branch, which runs at most 20
     * times.
     */
    public static final int ACCOUNT_CHECK=5;//token初始化

    /**
     * 转向福利新手界面
     */
    public static final int ACCOUNT_TOWELFARE_NEW=6;
    public static final int ACCOUNT_REFRESH_WEL_POP=7;
    public static final int ACCOUNT_SHUZILM_SUCESS=8;
    public static final int ACCOUNT_INTENTSELFCENTER=9;
    public static final int ACCOUNT_USERINFOSUCESS=10;
    public static final int ACCOUNT_NERUSER=11;
    public static final int ACCOUNT_REFRESH_SELF=12;

    /**
     * The unsynchronised test skips the lock once the instance exists, and the second test inside
     * the lock stops two threads that both saw null from building two managers.
     */
    public static ComUOfflineManager NewInstance()
    {
        if (comUOfflineManager==null)
        {
            synchronized (ComUOfflineManager.class)
            {
                if (comUOfflineManager==null)
                {
                    comUOfflineManager=new ComUOfflineManager();
                }
            }
        }

        return comUOfflineManager;
    }

    /**
     * Each event sender sets the current FILTER as action and its code as TYPE, sends through the
     * application context, and only prints an exception, so a failure stays hidden from the
     * caller.
     */
    public void getUserInfoSucess(){
        try {
            Intent intent=new Intent();
            intent.setAction(FILTER);
            intent.putExtra(TYPE,ACCOUNT_USERINFOSUCESS);
            MyApplication.AppContext.sendBroadcast(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void intentTOSelfCenter(){
        try {
            Intent intent=new Intent();
            intent.setAction(FILTER);
            intent.putExtra(TYPE,ACCOUNT_INTENTSELFCENTER);
            MyApplication.AppContext.sendBroadcast(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public void newUserRefreshData(){
        try {
            Intent intent=new Intent();
            intent.setAction(FILTER);
            intent.putExtra(TYPE,ACCOUNT_NERUSER);
            MyApplication.AppContext.sendBroadcast(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns true and broadcasts ACCOUNT_CHECK only when there is no login object or its token is
     * empty; with a token present, or if reading user data throws, it returns false and sends
     * nothing.
     */
    public boolean refreshDeviceData()
    {
        try {
            if (MyApplication.userData.login==null|| TextUtils.isEmpty(MyApplication.userData.login.token))
            {
                Intent intent=new Intent();
                intent.setAction(FILTER);
                intent.putExtra(TYPE,ACCOUNT_CHECK);
                MyApplication.AppContext.sendBroadcast(intent);

                return true;
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The receiver hears only intents whose action equals FILTER as it stands at this call.
     */
    public void register(Context context)
    {
        try {
            isRegister=true;
            IntentFilter intentFilter=new IntentFilter();
            intentFilter.addAction(FILTER);
            context.registerReceiver(comUOfflineReceiver,intentFilter);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Example: common with login_status -1 and status 0, and data with token "t1", stores "t1" as
     * the token and sends a type 0 broadcast carrying the parsed Common. Nothing is sent when
     * unregistered, logged out, common absent, both statuses zero or above, or data not valid
     * JSON, since JSONObject then throws into the outer catch.
     */
    public void send(String data)
    {
        try {
            if (!isRegister)
                return;
            if (comUOfflineManager==null)
                return;
            if (comUOfflineReceiver==null)
                return;
            JSONObject jsonObject=new JSONObject(data);
            if (jsonObject==null)
                return;
            if (!MyApplication.userData.login.isLogin)
                return;

            JSONObject commonJson=jsonObject.optJSONObject("common");
            if (commonJson==null)
                return;
            Gson gson=new Gson();
            Common common=gson.fromJson(commonJson.toString(),Common.class);
            if (common!=null)
            {
                common.check();
            }

            if (common!=null&&(common.loginStatus<0||common.Status<0))
            {
                try {
                    // A missing data object leaves dataJson null and throws here; the inner catch
                    // lets the broadcast below still go out with the token unchanged.
                    JSONObject dataJson=jsonObject.optJSONObject("data");
                    String token=dataJson.optString("token");
                    if (!TextUtils.isEmpty(token))
                        MyApplication.userData.login.token=token;
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                intent.setAction(FILTER);
                // The receiver reads the Common back with these same two keys, first the bundle,
                // then the entry inside it.
                bundle.putSerializable(COM_RRS_KEY,common);
                intent.putExtra(COM_RRS_EXTRA_KEY,bundle);
                intent.putExtra(TYPE,COMUOFFLINE_TYPE);
                MyApplication.AppContext.sendBroadcast(intent);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }




    public void sendMsgDeleteDownQueueEvent()
    {
        try {
            Intent intent=new Intent();
            intent.setAction(FILTER);
            intent.putExtra(TYPE,DOWN_LIST_REFRESH_TYPE);
            MyApplication.AppContext.sendBroadcast(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void sendMsgSwitchHall()
    {
        try {
            Intent intent=new Intent();
            intent.setAction(FILTER);
            intent.putExtra(TYPE,LIVENESS_SWICH_HALL);
            MyApplication.AppContext.sendBroadcast(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void sendRefreshWelPopEvent()
    {
        try {
            Intent intent=new Intent();
            intent.setAction(FILTER);
            intent.putExtra(TYPE,ACCOUNT_REFRESH_WEL_POP);
            MyApplication.AppContext.sendBroadcast(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void sendAccountCheckEvent()
    {
        try {
            Intent intent=new Intent();
            intent.setAction(FILTER);
            intent.putExtra(TYPE,ACCOUNT_CHECK);
            MyApplication.AppContext.sendBroadcast(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void sendIntentToWelfareNewEvent()
    {
        try {
            Intent intent=new Intent();
            intent.setAction(FILTER);
            intent.putExtra(TYPE,ACCOUNT_TOWELFARE_NEW);
            MyApplication.AppContext.sendBroadcast(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void sendShowTipEvent()
    {
        try {
            Intent intent=new Intent();
            intent.setAction(FILTER);
            intent.putExtra(TYPE,SHOW_TIP);
            MyApplication.AppContext.sendBroadcast(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The listener is held by the receiver; unregister sets that field to null, so call this on an
     * instance that has not been unregistered.
     */
    public void setListener(final UpdateUIListenner listenner)
    {
        comUOfflineReceiver.setUpdateUIListenner(listenner);

    }

    /**
     * If unregisterReceiver throws, the fields keep their values; otherwise a later NewInstance
     * builds a new manager with a new action string.
     */
    public  void unregister(Context context)
    {
        try {
            context.unregisterReceiver(comUOfflineReceiver);
            comUOfflineReceiver=null;
            comUOfflineManager=null;
            isRegister=false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
