/*
 * Turns the manager's broadcasts into UpdateUIListenner calls, picked by the TYPE extra. onReceive
 * runs on the main thread; for the offline type 0 and the token-init type 5 it starts a thread
 * that resets the login state and then posts UpdateUI back to the main looper. isLoading stops
 * type 0 from starting a second reset while one runs, and count caps type 5 at countMax runs for
 * the receiver's lifetime. Most other types call the matching listener method directly and do
 * nothing when no listener is set.
 */
package main.opalyer.splash.CommentUserOfflineReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgToast;

public class ComUOfflineReceiver extends BroadcastReceiver {
    private UpdateUIListenner updateUIListenner;
    private String TAG="ComUOfflineReceiver";
    /**
     * Set, and later cleared through handler.post, only on the main thread, which is where
     * onReceive reads it.
     */
    boolean isLoading=false;
    final int countMax=20;
    int count=0;

    /**
     * count is only ever raised, so after 20 type 5 broadcasts, count 20, every later one is
     * ignored until a new receiver is made.
     */
    public boolean needSend(){
        if(count<countMax){
            return true;
        }
        return false;
    }

    public ComUOfflineReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Compares with the manager's current FILTER; an intent with no action throws here and
            // the outer catch ignores it.
            if (intent.getAction().equals(ComUOfflineManager.FILTER)) {

                // A missing TYPE gives -1, which matches no branch, so the intent is dropped.
                int type=intent.getIntExtra(ComUOfflineManager.TYPE,-1);
                if (type==ComUOfflineManager.COMUOFFLINE_TYPE)
                {
                    OLog.d(TAG, "一致" + intent.getAction());
                    Bundle bundle = intent.getBundleExtra(ComUOfflineManager.COM_RRS_EXTRA_KEY);
                    // A type 0 intent without the bundle makes bundle null and throws here, ending
                    // handling in the outer catch.
                    final Common common = (Common) bundle.getSerializable(ComUOfflineManager.COM_RRS_KEY);
                    if (common == null)
                        return;
                    if (common.loginStatus < 0||common.Status<0) {
                        if(isLoading)
                            return;
                        OLog.d(TAG, common.msg);
                        // Only status -2 or lower shows the message as a toast; login_status -1
                        // with status 0, or status -1, resets quietly.
                        if(common.Status<=-2)
                            OrgToast.show(MyApplication.AppContext, common.msg);

                        final Handler handler=new Handler(Looper.getMainLooper());
                        // Raised before the thread starts so a second type 0 broadcast arriving
                        // meanwhile returns at the check above.
                        isLoading=true;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // With no listener the thread skips the reset and only clears
                                    // isLoading.
                                    if (updateUIListenner != null) {
                                        MyApplication.userData.login.loginExit();
                                        MyApplication.userData.login.tokeninit();
                                        MyApplication.userData.login.getUserInfo();
                                        MyApplication.userData.login.getFavGameGindexs();
                                        MyApplication.userData.login.writeCache();
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                updateUIListenner.UpdateUI();
                                            }
                                        });
                                    }
                                } finally {
                                    // Being in finally, the clear is posted even when a login call
                                    // throws, so the guard cannot stay set.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            isLoading=false;
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                }

                else if (type==ComUOfflineManager.DOWN_LIST_REFRESH_TYPE)
                {
                    OLog.d(TAG, "下载队列删除后更新界面上的内容");
                    // The thread only posts UpdateUI to the main looper, so the call runs after
                    // onReceive returns.
                    final Handler handler=new Handler(Looper.getMainLooper());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (updateUIListenner != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateUIListenner.UpdateUI();
                                    }
                                });
                            }
                        }
                    }).start();
                }

                else if (type==ComUOfflineManager.LIVENESS_SWICH_HALL)
                {
                    if (updateUIListenner!=null)
                    {
                        updateUIListenner.swichHall();
                    }
                }

                else if (type==ComUOfflineManager.LIVENESS_ANIM)
                {
                    if (updateUIListenner!=null)
                    {
                        updateUIListenner.startAnim();
                    }
                }

                else if (type==ComUOfflineManager.SHOW_TIP)
                {
                    if (updateUIListenner!=null)
                    {
                        updateUIListenner.showTip();
                    }
                }

                else if (type==ComUOfflineManager.COMUOFFLINE_TYPE_TOKEN_INIT)
                {
                    // This branch does not test isLoading and is limited only by count; it still
                    // raises isLoading, so type 0 broadcasts during the run return early.
                    if(!needSend()){
                        return;
                    }

                    ++count;

                    final Handler handler=new Handler(Looper.getMainLooper());
                    isLoading=true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (updateUIListenner != null) {
                                    MyApplication.userData.login.loginExit();
                                    MyApplication.userData.login.tokeninit();
                                    MyApplication.userData.login.getUserInfo();
                                    MyApplication.userData.login.getFavGameGindexs();
                                    MyApplication.userData.login.writeCache();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateUIListenner.UpdateUI();
                                        }
                                    });
                                }
                            } finally {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoading=false;
                                    }
                                });
                            }
                        }
                    }).start();

                }

                else if (type==ComUOfflineManager.ACCOUNT_REFRESH_SELF)
                {
                    if (updateUIListenner!=null)
                    {
                        updateUIListenner.refreshSelf();
                    }
                }

                else if (type==ComUOfflineManager.ACCOUNT_TOWELFARE_NEW)
                {
                    if (updateUIListenner!=null)
                    {
                        updateUIListenner.intentToWelfNew();
                    }
                }

                else if (type==ComUOfflineManager.ACCOUNT_REFRESH_WEL_POP)
                {
                    if (updateUIListenner!=null)
                    {
                        updateUIListenner.refreshWelPop();
                    }
                }

                else if (type==ComUOfflineManager.ACCOUNT_SHUZILM_SUCESS)
                {
                    if (updateUIListenner!=null)
                    {
                        updateUIListenner.getShuzilmSucess();
                    }
                }

                else if (type==ComUOfflineManager.ACCOUNT_INTENTSELFCENTER)
                {
                    if (updateUIListenner!=null)
                    {
                        updateUIListenner.intentTOSelfCenter();
                    }
                }

                else if (type==ComUOfflineManager.ACCOUNT_USERINFOSUCESS)
                {
                    if (updateUIListenner!=null)
                    {
                        updateUIListenner.getUserInfoSucess();
                    }
                }

                else if (type==ComUOfflineManager.ACCOUNT_NERUSER)
                {
                    // New-user broadcasts reuse UpdateUI without the login reset done for types 0
                    // and 5.
                    if (updateUIListenner!=null)
                    {
                        updateUIListenner.UpdateUI();
                    }
                }


            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Replaces any earlier listener; with null, the direct branches skip their calls and the reset
     * threads only clear isLoading.
     */
    public void setUpdateUIListenner(UpdateUIListenner updateUIListenner) {
        this.updateUIListenner = updateUIListenner;
    }
}
