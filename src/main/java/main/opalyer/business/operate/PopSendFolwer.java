/*
 * Shows a dialog where the user picks how many flowers to send to a game, checks the entry and the
 * login state, then starts the send through SendFlower. The constructor inflates the layout, wires
 * the cancel, send and buy buttons, and builds the MaterialDialog. showDialog fills in the
 * sendable total and opens the keyboard, and cancelDialog closes the dialog. When a send returns,
 * the result goes to the H5 player (only when the context is an H5GameActicity) and to any
 * OnSendFinish listener, and the dialog then closes. setSendFinish has to be called before the
 * result arrives for the listener to hear it.
 */
package main.opalyer.business.operate;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.H5GamePlayer.H5GameActicity;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopLoginPrompt;
import main.opalyer.business.gamedetail.detail.data.GameDetailBean;
import main.opalyer.business.gamedetail.detail.data.GameFlowerBean;
import main.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import main.opalyer.business.operate.data.SendSucessData;
import main.opalyer.business.operate.flower.SendFlower;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import main.opalyer.rbrs.utils.KeyboardUtils;

public class PopSendFolwer {
    private Context              mContext;
    private OnSendFinish         mSendFinish;
    private MaterialDialog       dialog;
    private LinearLayout         mPopFolwerLayout;
    private TextView             mGameName;
    private TextView             mSendTips;
    private EditText             mEtFlowerNum;
    private Button               btnCancel;
    private Button               btnSure;
    private Button               btnBuy;
    private GameDetailBean       mGameDetail;
    private SendFlowerByMeBean   mFlowerByMe;
    private GameFlowerBean       mFlowerBean;

    /**
     * Both handlers bind to the looper of the thread that builds this object. The buy button uses
     * them to chain its two delays.
     */
    private final Handler        fideHandler  = new Handler();
    private final Handler        closeHandler = new Handler();
    /**
     * Passed unchanged to SendFlower.sendFlowers with each send.
     */
    private String               groupId      = "";
    private boolean isFinish = false;

    /**
     * gindex is captured by the send listener and goes with every send. The context is checked in
     * the result callback to decide whether the H5 player is told.
     */
    public PopSendFolwer(Context context, LayoutInflater inflater, String gameName,final int gindex,String groupId) {
        mContext = context;
        this.groupId = groupId;
        mPopFolwerLayout = (LinearLayout) inflater.inflate(R.layout.pop_send_flower, null);
        mGameName = (TextView) mPopFolwerLayout.findViewById(R.id.tv_pop_send_game_name);
        mGameName.setText(gameName);
        mSendTips = (TextView) mPopFolwerLayout.findViewById(R.id.tv_pop_send_description);
        mEtFlowerNum = (EditText) mPopFolwerLayout.findViewById(R.id.et_pop_send_count);
        // The count starts at 1 and the caret is placed after it, so typing adds to or replaces
        // that value.
        mEtFlowerNum.setText("1");
        mEtFlowerNum.setSelection("1".length());
        btnCancel = (Button) mPopFolwerLayout.findViewById(R.id.btn_pop_send_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgentData.onEvent(mContext, "我要送花-取消送花");
                cancelDialog();
            }
        });
        btnSure = (Button) mPopFolwerLayout.findViewById(R.id.btn_pop_send_sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgentData.onEvent(mContext, "我要送花-确定送花");
                // An empty field shows the "not null" toast and nothing is parsed or sent.
                if (!mEtFlowerNum.getEditableText().toString().equals("")) {
                    KeyboardUtils.hideSoftInput(mContext, mEtFlowerNum);
                    int sendCount = Integer.valueOf(mEtFlowerNum.getText().toString());
                    // Login is checked before the count, so a logged-out user gets the login
                    // prompt whatever number was typed.
                    if (MyApplication.userData.login.isLogin) {
                        // Zero or negative counts are refused with a toast and no request is made.
                        if (sendCount >= 1) {
                            // The result handler is registered before sendFlowers is called.
                            SendFlower.SetOnSendFlowersCallBack(new SendFlower.SendFlowersCallBack() {
                                @Override
                                public void OnSendFlowersFinish(int status, int count, String msg,SendSucessData sendSucessData) {
                                    // Only a status of 1 inside the H5 player updates the JS side.
                                    // It uses the server's flowerAdd when response data exists and
                                    // falls back to the requested count otherwise.
                                    if(status == 1 && context instanceof H5GameActicity){
                                        if(sendSucessData == null){
                                            ((H5GameActicity)context).callJsABoxSendFlowerCall(count);
                                        }else{
                                            ((H5GameActicity)context).callJsABoxSendFlowerCall(sendSucessData.getFlowerAdd());
                                        }

                                    }
                                    if (mSendFinish != null) {
                                        mSendFinish.onFinish(status);
                                    }
                                    // The dialog closes for every status, success or not, after
                                    // the listener has been told.
                                    cancelDialog();
                                }
                            });
                            // The trailing "7" is a fixed argument passed through unchanged.
                            SendFlower.sendFlowers(mContext, sendCount, gindex, PopSendFolwer.this.groupId,"7");
                        } else {
                            OrgToast.show(mContext, OrgUtils.getString(mContext, R.string.send_flower_not_zero));
                        }
                    } else {
                        popLogin();
                    }

                } else {
                    OrgToast.show(mContext, OrgUtils.getString(mContext, R.string.send_flower_not_null));
                }
            }
        });
        btnBuy = (Button) mPopFolwerLayout.findViewById(R.id.btn_pop_send_buy);
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgentData.onEvent(mContext, "我要送花-购买鲜花");
                // The first 100 ms delay hides the keyboard. The second, about 200 ms after the
                // tap, closes the dialog and then shows either the login prompt or the recharge
                // shop.
                fideHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.hideSoftInput(mContext, mEtFlowerNum);
                        closeHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The isShowing check keeps cancel from running on a dialog that
                                // is already closed.
                                if (dialog.isShowing()) {
                                    dialog.cancel();
                                }
                                if (!MyApplication.userData.login.isLogin) {
                                    popLogin();
                                } else {
                                    Intent intent = new Intent(mContext, RechargeShopActivity.class);
                                    mContext.startActivity(intent);
                                }
                            }
                        }, 100);
                    }
                }, 100);
            }
        });
        dialog = new MaterialDialog.Builder(mContext).build();
        // -1 is MATCH_PARENT, so the layout fills the dialog in both directions.
        dialog.addContentView(mPopFolwerLayout, new ViewGroup.LayoutParams(-1, -1));
    }

    private void popLogin(){
        new PopLoginPrompt(mContext,1,0).showPopLogin();
    }

    /**
     * 隐藏window
     */
    public void cancelDialog() {
        // isFinish is set even when the dialog was never shown or is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        isFinish = true;
    }

    public void setSendFinish(OnSendFinish finish) {
        mSendFinish = finish;
    }

    /**
     * 打开弹出框
     */
    public void showDialog() {
        // Calling this while the dialog is already open does nothing, so the tip and keyboard are
        // not set up twice.
        if (dialog != null && !dialog.isShowing()) {
            if (mSendTips != null) {
                // restFlowers is held as a string and parsed, while restRainbow is already an int.
                // The tip shows their sum, for example 3 flowers and 2 rainbow gives 5.
                int restFlower = Integer.valueOf(MyApplication.userData.login.restFlowers);
                int restWild = MyApplication.userData.login.restRainbow;
                mSendTips.setText(OrgUtils.getString(mContext, R.string.can_send_flower_count) + (restFlower + restWild) + OrgUtils.getString(mContext, R.string.rest_flower_count));
            }
            dialog.show();
            // The keyboard is asked for 300 ms after show, once the dialog is up.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(mContext, mEtFlowerNum);
                }
            }, 300);
        }
    }

    /**
     * Receives the raw status SendFlower reports, before the dialog closes.
     */
    public static interface OnSendFinish {
        void onFinish(int status);
    }
}
