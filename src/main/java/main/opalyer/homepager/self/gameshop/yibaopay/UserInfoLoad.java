/*
 * Refreshes the logged-in user's basket and profile on a daemon thread, then notifies a single
 * static listener. The listener runs on that background thread, not the UI thread. Nothing runs
 * when no login exists, so the listener is not called in that case.
 */
package main.opalyer.homepager.self.gameshop.yibaopay;

import main.opalyer.MyApplication;

public class UserInfoLoad {

    public static UserInfoOnEvent mUserInfoEvent;

    public static void loadUserInfo() {
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                if (MyApplication.userData.login != null) {
                    MyApplication.userData.login.getBuybasket();
                    MyApplication.userData.login.getUserInfo();
                    if (mUserInfoEvent != null) {
                        mUserInfoEvent.userInfoOver();
                    }
                }
            }
        };

        Thread myThread = new Thread(myRunnable);
        // As a daemon, the thread does not keep the process alive at exit.
        myThread.setDaemon(true);
        myThread.start();
    }

    public static void setmUserInfoEvent(UserInfoOnEvent mUserInfoEvent) {
        UserInfoLoad.mUserInfoEvent = mUserInfoEvent;
    }

    public interface UserInfoOnEvent {
        void userInfoOver();
    }
}
