/*
 * Submits a praise for one game and reports the resulting score. giveGamePrise optionally shows a
 * progress dialog, then, if the network is connected, calls PushPriseModel on a new thread and
 * posts the outcome to the main looper. There, status 1 adds 5 to the user's money, computes the
 * score and notifies the listener; the server message is toasted only when loading is shown, and
 * the dialog is dismissed. The listener should be set before the request completes.
 */
package main.opalyer.business.operate.pushprise;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.gamedetail.commonutils.utils.SynopsisUtils;
import main.opalyer.rbrs.utils.NetworkUtils;

public class PushPrise {
    private Context mContext;
    private OnPushPriseFinishEvent mOnPushPriseFinishEvent;
    private Handler mPushHandler;
    private PushPriseModel mPushPriseModel;
    private MyProgressDialog mProgress;
    private boolean isShowLoading;
    /**
     * Written only by initialData, just before the listener receives it.
     */
    private int score;


    public PushPrise(Context context, boolean isShowLoading) {
        this.isShowLoading = isShowLoading;
        this.mContext = context;
        mPushPriseModel = new PushPriseModel();
        // Bound to the main looper so the posted result handling runs on the UI thread whatever
        // thread made the request.
        mPushHandler = new Handler(Looper.getMainLooper());
    }

    public void setOnPushPriseFinishEvent(OnPushPriseFinishEvent pushPriseFinishEvent) {
        this.mOnPushPriseFinishEvent = pushPriseFinishEvent;
    }


    private void cancelDialog() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.cancel();
        }
    }


    private void initShowLog() {
        mProgress = new MyProgressDialog(mContext, R.style.App_Progress_dialog_Theme);
        mProgress.setMessage(OrgUtils.getString(mContext, R.string.operating));
    }


    public void giveGamePrise(final int gindex) {
        // Built once and reused across calls, even when isShowLoading is false, so cancelDialog
        // always has an instance to check.
        if (mProgress == null) {
            initShowLog();
        }
        if (isShowLoading) {
            mProgress.show();
        }
        if (NetworkUtils.isConnected(mContext)) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    final DResult result = mPushPriseModel.pushPrise(gindex);

                    // No response: the dialog is dismissed from this worker thread with no toast
                    // and no listener call.
                    if (result == null) {
                        cancelDialog();
                        return;
                    }
                    mPushHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (result.getStatus() == 1) {
                                initialData();
                                if (mOnPushPriseFinishEvent != null) {
                                    mOnPushPriseFinishEvent.pushPrise(score);
                                }
                            }
                            if (isShowLoading) {
                                OrgToast.show(mContext, result.getMsg());
                            }

                            cancelDialog();
                        }
                    });
                }
            }).start();
        } else {
            OrgToast.show(mContext, OrgUtils.getString(mContext, R.string.network_abnormal));
            cancelDialog();
        }
    }

    /**
     * Score by angel level: above 1 gives 10, exactly 1 gives 3, and 0, a value isChangeNmber
     * rejects, or a logged-out user gives 1; e.g. angel "2" yields 10. Money rises by 5 even when
     * not logged in.
     */
    private void initialData() {
        MyApplication.userData.login.money += 5;
        if (MyApplication.userData.login.isLogin) {
            int angel = 0;
            String userAngel = MyApplication.userData.login.angel;
            if (SynopsisUtils.isChangeNmber(userAngel)) {
                angel = Integer.valueOf(userAngel);
            }
            if (angel > 1) {
                score = 10;
            } else if (angel == 1) {
                score = 3;
            } else {
                score = 1;
            }

        } else {
            score = 1;
        }
    }


}
