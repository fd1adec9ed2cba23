/*
 * Fetches balances off the main thread and hands them to a single OnWepPayFinishEvent listener on
 * the main thread. getFlowerResult picks the source by status, runs it on a new Thread, then posts
 * the result through a Handler on the main looper; without network it answers at once with "0"
 * values and shows a toast.
 */
package main.opalyer.business.base.baseh5pay.mvp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yzw.kk.R;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.rbrs.utils.NetworkUtils;

public class WebPayPresenter {
    private Context mContext;
    private WebPayModel webPayModel;
    private Handler mWepPayHandler;
    private OnWepPayFinishEvent onWepPayFinishEvent;

    public WebPayPresenter(Context context) {
        webPayModel = new WebPayModel();
        mContext = context;
        mWepPayHandler = new Handler(Looper.getMainLooper());
    }

    public interface OnWepPayFinishEvent {
        void getFlowerSucess(String statusLevel, String gold, String silve);
    }

    /**
     * status is passed back unchanged as statusLevel. "-103" refreshes the login user info and
     * uses restFlowers; any other status asks WebPayModel, whose -1 failure value arrives as "-1".
     */
    public void getFlowerResult(final String gindex, final String status) {
        if (NetworkUtils.isConnected(mContext)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String flower;
                        if (status.equals("-103")) {
                            MyApplication.userData.login.getUserInfo();
                            flower = MyApplication.userData.login.restFlowers;
                        } else {
                            flower = String.valueOf(webPayModel.getFlowerCanUse(gindex));
                        }
                        // Posting keeps the listener call on the main thread; restRainbow is read
                        // when the posted task runs.
                        mWepPayHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (onWepPayFinishEvent != null)
                                        onWepPayFinishEvent.getFlowerSucess(status, flower, String.valueOf(MyApplication.userData.login.restRainbow));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        // An exception here is only printed, so no result is posted for this
                        // request.
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            // Called synchronously before the toast; WebPay treats level "0" as a failed payment.
            if (onWepPayFinishEvent != null)
                onWepPayFinishEvent.getFlowerSucess("0", "0", "0");
            OrgToast.show(mContext, OrgUtils.getString(mContext, R.string.network_abnormal));
        }
    }

    public void setOnWepPayFinishEvent(OnWepPayFinishEvent onWepPayFinishEvent) {
        this.onWepPayFinishEvent = onWepPayFinishEvent;
    }
}
