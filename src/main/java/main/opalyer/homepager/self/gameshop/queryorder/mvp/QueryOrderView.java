/*
 * Implements the query-order view as a plain object that owns its own presenter and moves every
 * callback onto the main thread through a Handler. The constructor must create the handler first,
 * because dialog creation and every callback post through it and return early when it is null.
 * Callers start polling with startQuery and get the outcome through FinishEvent. OnFinishEvent
 * follows a paid result, and onGetPayFail follows the failure dialog being dismissed by either
 * button.
 */
package main.opalyer.homepager.self.gameshop.queryorder.mvp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.baseh5pay.PayFailDialog;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;

public class QueryOrderView implements IQueryOrderView {
    private QueryOrderPersenter queryOrderPersenter;
    private Context context;
    /**
     * Main-looper handler; its posts run in FIFO order, which later callbacks rely on to see the
     * dialog that initProgressDialog queued first.
     */
    private Handler handler;
    private MyProgressDialog progressDialog;
    private FinishEvent finishEvent;

    public QueryOrderView(Context context) {
        this.context = context;
        initHan();
        initProgressDialog();
        initPersenter();
    }

    private void initHan() {
        handler = new Handler(Looper.getMainLooper());
    }

    private void initPersenter() {
        queryOrderPersenter = new QueryOrderPersenter();
        // Attaching here lets the presenter's polling thread reach this view as soon as startQuery
        // is called.
        queryOrderPersenter.attachView(this);
    }

    private void initProgressDialog() {
        if (handler == null) {
            return;
        }
        // The dialog is built inside a post, so progressDialog is null until the main looper runs
        // this task; UI calls posted afterwards queue behind it and so see the dialog.
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog = new MyProgressDialog(context, R.style.App_Progress_dialog_Theme);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(OrgUtils.getString(R.string.order_query));
                progressDialog.setCanceledOnTouchOutside(false);
            }
        });
    }

    @Override
    public void cancelLoadingDialog() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
        });
    }

    @Override
    public void failed(final String msg) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This posts another task, so the loading dialog is cancelled before the failure
                // dialog, itself posted by showDialog, appears.
                cancelLoadingDialog();
                // The presenter always passes an empty message, so in practice the generic
                // pay_fail_toservice text is shown.
                if (!TextUtils.isEmpty(msg)) {
                    showDialog(msg);
                } else {
                    showDialog(OrgUtils.getString(R.string.pay_fail_toservice));
                }
            }
        });
    }

    public void setFinishEvent(FinishEvent finishEvent) {
        this.finishEvent = finishEvent;
    }

    public void showDialog(final String msg) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                PayFailDialog failDialog = new PayFailDialog(context,
                        OrgUtils.getString(com.cjj.R.string.app_name), msg);
                // Both buttons report the same outcome, so listeners cannot tell which one was
                // pressed.
                failDialog.setCheckEvent(new PayFailDialog.CheckEvent() {
                    @Override
                    public void onNegativeEvent() {
                        if(finishEvent!=null){
                            finishEvent.onGetPayFail();
                        }
                    }

                    @Override
                    public void OnPositiveEvent() {
                        if(finishEvent!=null){
                            finishEvent.onGetPayFail();
                        }
                    }


                });
                failDialog.ShowDialog();
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        });
    }

    @Override
    public void showMsg(final String msg) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context != null) {
                    OrgToast.show(context, msg);
                }
            }
        });
    }

    public void startQuery(String orderId) {
        // Polling runs on the presenter's own thread, so this returns at once.
        if (queryOrderPersenter != null) {
            queryOrderPersenter.startQuery(orderId);
        }
    }

    @Override
    public void success(final QueryOrderBean queryOrderBean) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                cancelLoadingDialog();
                // The presenter calls success only with status 1, so a paid result lacking its
                // data block shows the buy_game_tip7 toast and then still goes on to
                // OnFinishEvent.
                if (queryOrderBean != null) {
                    if (queryOrderBean.getStatus() == 1) {
                        if (queryOrderBean.getData() == null) {
                            showMsg(OrgUtils.getString(R.string.buy_game_tip7));
                        }
                    }
                }
                // The listener gets the bean even when it carries no data, so it must check that
                // itself.
                if (finishEvent != null) {
                    finishEvent.OnFinishEvent(queryOrderBean);
                }
            }
        });
    }

    /**
     * Outcome listener set through setFinishEvent; without one, results are shown but not passed
     * on.
     */
    public interface FinishEvent {
        void OnFinishEvent(QueryOrderBean queryOrderBean);
        void onGetPayFail();
    }
}
