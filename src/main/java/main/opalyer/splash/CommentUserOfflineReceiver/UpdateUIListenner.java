/*
 * Callbacks the receiver calls on the main thread; UpdateUI serves several broadcast types, each
 * other method one.
 */
package main.opalyer.splash.CommentUserOfflineReceiver;

public interface UpdateUIListenner {
    void UpdateUI();
    void swichHall();
    void startAnim();
    void showTip();
    void refreshSelf();
    void intentToWelfNew();
    void refreshWelPop();
    void getShuzilmSucess();
    void intentTOSelfCenter();
    void getUserInfoSucess();
}
