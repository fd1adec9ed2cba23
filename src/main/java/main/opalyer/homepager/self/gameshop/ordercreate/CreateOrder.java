/*
 * Creates a payment order on worker threads behind a blocking progress dialog, and reports the
 * outcome on the main thread through OnCreateOrderFinishEvent. A 30-second watchdog thread starts
 * when the object is built. Two volatile flags coordinate it with the request thread:
 * isFinishCreatOrder marks the server reply, and isCancelCreatOrder marks a timeout or back-key
 * cancel. Every result callback checks isCancelCreatOrder, so a cancelled order reports nothing
 * further. The offline branch of getOrderNumber reports synchronously, so the listener must be set
 * before that call.
 */
package main.opalyer.homepager.self.gameshop.ordercreate;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.yzw.kk.R;

import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.dialog.GameDetailDialog;
import main.opalyer.homepager.self.gameshop.ordercreate.data.CgOrderNumber;
import main.opalyer.homepager.self.gameshop.ordercreate.data.EncryptParameter;
import main.opalyer.homepager.self.gameshop.ordercreate.mvp.CreateOrderModel;
import main.opalyer.rbrs.utils.NetworkUtils;

public class CreateOrder implements DialogInterface.OnKeyListener {
    private Context mContext;
    private ProgressDialog mProgress;

    private Handler mOrderHandler;
    private OnCreateOrderFinishEvent mOrderFinishEvent;
    private CreateOrderModel mOrderModel;

    /**
     * Set by the watchdog on timeout, by the back key, or through setCancelCreatOrder; once true,
     * the request's posted result callbacks do nothing.
     */
    private volatile boolean isCancelCreatOrder = false;
    /**
     * Set by the request thread as soon as the server calls return and before any result is
     * posted, so the watchdog stands down.
     */
    private volatile boolean isFinishCreatOrder = false;

    /**
     * The watchdog sleeps 30 s and then, unless the request finished, posts a timeout failure. The
     * flag is checked twice, before posting and inside the posted task, because the reply can land
     * while the post waits in the queue. Example: with a reply at 31 s the timeout runs first and
     * sets the cancel flag, so the late reply's callback is dropped; with a reply at 5 s the
     * watchdog returns without reporting.
     */
    private Runnable runnableLoading = new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(30000);
                if (mOrderHandler != null && !isFinishCreatOrder) {
                    mOrderHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishCreatOrder) {
                                return;
                            }
                            isCancelCreatOrder = true;
                            cancelDialog();
                            OrgToast.show(mContext, OrgUtils.getString(R.string.web_loadingfail));

                            if (mOrderFinishEvent != null) {
                                // Uses code 6000, the same code the null-reply and offline
                                // branches pass.
                                mOrderFinishEvent.onGetOrderNumberFail(6000, OrgUtils.getString(R.string.pay_fail));
                            }

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public CreateOrder(Context context) {
        mContext = context;
        mOrderModel = new CreateOrderModel();
        // Bound to the main looper so callbacks, toasts and dialogs run on the UI thread although
        // results arrive on worker threads.
        mOrderHandler = new Handler(Looper.getMainLooper());
        // The timeout counts from construction, not from getOrderNumber, so any delay between the
        // two shortens the time the request gets.
        loadingTime();
    }

    /**
     * Checks for a dialog that was never created or is already closed, since both the watchdog and
     * the request thread call this.
     */
    private void cancelDialog() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.cancel();
        }
    }

    private void initShowLog() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mProgress = new ProgressDialog(mContext, R.style.App_Progress_dialog_Theme);
        } else {
            mProgress = new ProgressDialog(mContext);
        }
        mProgress.setMessage(OrgUtils.getString(R.string.order_creat));
        // Touch and back dismissal are off; the back key goes through onKey instead, which also
        // marks the order cancelled.
        mProgress.setCancelable(false);
        mProgress.setOnKeyListener(this);
    }

    private void loadingTime() {
        Thread thTask = new Thread(runnableLoading);
        // Daemon, so the sleeping watchdog does not keep the process alive.
        thTask.setDaemon(true);
        thTask.start();
    }

    /**
     * Runs two blocking calls in sequence: fetch the signing parameters, then create the order
     * with them. A null reply gives a generic failure with a toast. A reply without data passes
     * the server status and msg to the listener and shows msg in a dialog. Any other reply
     * delivers the OrderNumber. With no network there is no thread and no dialog.
     */
    public CreateOrder getOrderNumber(final String payeeId, final String goodsId, final String goodsNum,
                                      final String extra, final String pay_type, final int voucherType,
                                      final int voucherCount, final int actionNum, final int actionType,
                                      final int rebate, final int userAccount, final int shopAccount,
                                      final int voucherAttr, final String extend) {
        if (NetworkUtils.isConnected(mContext)){
            initShowLog();
            mProgress.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EncryptParameter encryptParameter = mOrderModel.getEncryptParameter(payeeId, goodsId, goodsNum);
                    final CgOrderNumber cgOrderNumber = mOrderModel.getOrderNumber(encryptParameter, goodsId, goodsNum, extra, pay_type, voucherType, voucherCount, actionNum, actionType, rebate, userAccount, shopAccount, voucherAttr, extend);
                    // Set before posting, so a watchdog waking now skips its timeout report.
                    isFinishCreatOrder = true;
                    if (cgOrderNumber == null) {
                        mOrderHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mOrderFinishEvent != null && !isCancelCreatOrder) {
                                    OrgToast.show(mContext, OrgUtils.getString(R.string.pay_fail_by_created_error));
                                    mOrderFinishEvent.onGetOrderNumberFail(6000, OrgUtils.getString(R.string.pay_fail));
                                }
                            }
                        });
                    } else if (cgOrderNumber.orderNumber == null) {
                        mOrderHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mOrderFinishEvent != null && !isCancelCreatOrder) {
                                    mOrderFinishEvent.onGetOrderNumberFail(cgOrderNumber.status, cgOrderNumber.msg);
                                    showPaydialog(cgOrderNumber.msg);
                                }
                            }
                        });

                    } else {
                        mOrderHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mOrderFinishEvent != null && !isCancelCreatOrder) {
                                    mOrderFinishEvent.onGetOrderNumber(cgOrderNumber.orderNumber);
                                }
                            }
                        });
                    }
                    // Closes the dialog whatever the outcome.
                    cancelDialog();
                }
            }).start();
        } else {
            if (mOrderFinishEvent != null && !isCancelCreatOrder) {
                OrgToast.show(mContext, OrgUtils.getString(R.string.webpat_neterror));
                mOrderFinishEvent.onGetOrderNumberFail(6000, OrgUtils.getString(R.string.pay_fail));

            }
        }

        return this;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back marks the order cancelled so any later result is ignored; returning false leaves
        // the key to the dialog's normal handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            isCancelCreatOrder = true;
            cancelDialog();
        }
        return false;
    }

    public void setCancelCreatOrder(boolean cancelCreatOrder) {
        isCancelCreatOrder = cancelCreatOrder;
    }

    public void setOrderFinishEvent(OnCreateOrderFinishEvent orderFinishEvent) {
        this.mOrderFinishEvent = orderFinishEvent;
    }

    /**
     * Shows the server message in a prompt dialog; it is skipped when content is null or empty or
     * there is no context.
     */
    public void showPaydialog(String content) {
        if(!TextUtils.isEmpty(content)&&mContext!=null){
            new GameDetailDialog(mContext,OrgUtils.getString(R.string.wmod_dialog_title_prompt)
                    , content, "", false).
                    ShowDialog();
        }

    }
}
