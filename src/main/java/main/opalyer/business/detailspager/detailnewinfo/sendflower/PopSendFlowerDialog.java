/*
 * Builds a dialog for sending flowers to a game: the constructor inflates the layout, wires the
 * cancel, send and buy buttons, and wraps the layout in a MaterialDialog. showDialog then
 * refreshes the available-flower count and opens the dialog with the keyboard. Sending checks the
 * typed count and the login state, shows a progress dialog, registers a callback with SendFlower
 * and starts the send. The result is posted to the main thread, where success goes to the
 * OnSendFinish listener and failure becomes a toast. Success reports and login prompts are skipped
 * while the listener is null, so setSendFinish must be called first.
 */
package main.opalyer.business.detailspager.detailnewinfo.sendflower;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.operate.data.SendSucessData;
import main.opalyer.business.operate.flower.SendFlower;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import main.opalyer.rbrs.utils.KeyboardUtils;

/**
 * 功能:
 * 详情页新的送花对话框
 */


public class PopSendFlowerDialog
{

    /**
     * Callback to the owner: onFinish is invoked after a successful send, and toLogin whenever an
     * action needs a logged-in user.
     */
    public interface OnSendFinish
    {
        /**
         * count is the flowerNum reported by SendFlower's callback, not the text typed in the
         * dialog.
         */
        void onFinish(int count, SendSucessData sendSucessData);

        void toLogin();
    }

    /**
     * gindex and groupId are passed unchanged to SendFlower.sendFlowers.
     */
    private int gindex;
    private Context mContext;
    private String groupId;

    private TextView mSendTips;
    private EditText mEtFlowerNum;
    private Button btnCancel;
    private Button btnSure;
    private Button btnBuy;
    private MaterialDialog dialog;
    private OnSendFinish mSendFinish;
    /**
     * Created lazily on the first send attempt by a logged-in user and reused afterwards.
     */
    private MyProgressDialog mProgress;
    private LinearLayout mPopFolwerLayout;
    /**
     * Bound to the main looper so callback results can update views and show toasts no matter
     * which thread SendFlower calls back on.
     */
    private final Handler fideHandler = new Handler(Looper.getMainLooper());


    public PopSendFlowerDialog(Context context, int index, String gameName, String groupID, final String flower_place) {
        this.mContext = context;
        this.gindex = index;
        this.groupId = groupID;
        mPopFolwerLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_send_flower, null);
        final TextView tv_pop_send_game_name = (TextView) mPopFolwerLayout.findViewById(R.id.tv_pop_send_game_name);
        tv_pop_send_game_name.setText(gameName);
        mSendTips = (TextView) mPopFolwerLayout.findViewById(R.id.tv_pop_send_description);


        mEtFlowerNum = (EditText) mPopFolwerLayout.findViewById(R.id.et_pop_send_count);
        // Preset to 1, with the cursor placed after the digit so typing appends to it.
        mEtFlowerNum.setText("1");
        mEtFlowerNum.setSelection("1".length());

        btnCancel = (Button) mPopFolwerLayout.findViewById(R.id.btn_pop_send_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {TCAgentData.onEvent(mContext,"我要送花-取消送花");
                cancelDialog();
            }
        });

        btnSure = (Button) mPopFolwerLayout.findViewById(R.id.btn_pop_send_sure);
        btnSure.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TCAgentData.onEvent(mContext,"我要送花-确定送花");
                // An empty field gets a toast and stops here, before the keyboard is hidden or
                // login is checked.
                if (!mEtFlowerNum.getEditableText().toString().equals("")) {
                    KeyboardUtils.hideSoftInput(mContext, mEtFlowerNum);
                    int count = Integer.valueOf(mEtFlowerNum.getText().toString());
                    if (MyApplication.userData.login.isLogin) {
                        if (mProgress == null) {
                            initShowLoading();
                        }
                        // The progress dialog is shown before the count check, so the
                        // zero-or-negative branch below has to cancel it again.
                        mProgress.show();
                        if (count >= 1) {
                            // The callback is registered through a static setter before
                            // sendFlowers starts, so the result of this send goes to this dialog's
                            // handler.
                            SendFlower.SetOnSendFlowersCallBack(new SendFlower.SendFlowersCallBack()
                            {
                                @Override
                                public void OnSendFlowersFinish(final int status, final int flowerNum, final String resultMsg, final SendSucessData sendSucessData) {
                                    // Both the dialog and the progress indicator close on every
                                    // result before the outcome is handled.
                                    cancelDialog();
                                    cancelLoadingDialog();
                                    fideHandler.post(new Runnable()
                                    {
                                        @Override
                                        public void run() {
                                            // Status 1 means success. Otherwise a non-empty server
                                            // message is shown as it is; with no message, status
                                            // -2000 shows the not-enough-flowers string and any
                                            // other status, for example -1, shows the
                                            // network-abnormal string.
                                            if (status == 1) {
                                                if (mSendFinish != null) {
                                                    mSendFinish.onFinish(flowerNum, sendSucessData);
                                                }
                                            } else {
                                                if (TextUtils.isEmpty(resultMsg)) {
                                                    if (status == -2000) {
                                                        OrgToast.show(mContext, OrgUtils.getString(R.string.have_flower_not_enough));
                                                    } else {
                                                        OrgToast.show(mContext, OrgUtils.getString(R.string.network_abnormal));
                                                    }
                                                } else {
                                                    OrgToast.show(mContext, resultMsg);
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                            SendFlower.sendFlowers(mContext, count, gindex, groupId, flower_place);
                        } else {
                            cancelLoadingDialog();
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
        btnBuy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {   TCAgentData.onEvent(mContext,"我要送花-购买鲜花");
                KeyboardUtils.hideSoftInput(mContext, mEtFlowerNum);
                // After the keyboard is hidden, closing the dialog and opening the recharge shop
                // or the login prompt waits 100 ms.
                fideHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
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
        });

        // Built empty, then the inflated layout is added as its content, filling the parent in
        // both directions.
        dialog = new MaterialDialog.Builder(mContext).build();
        dialog.addContentView(mPopFolwerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    }

    private void cancelLoadingDialog() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.cancel();
        }
    }

    private void initShowLoading() {
        mProgress = new MyProgressDialog(mContext, R.style.App_Progress_dialog_Theme);
        // The progress dialog can be dismissed with back but not by touching outside it.
        mProgress.setCancelable(true);
        mProgress.setCanceledOnTouchOutside(false);
        mProgress.setMessage(OrgUtils.getString(mContext, R.string.operating));
    }

    private void popLogin() {
        if (mSendFinish != null) {
            mSendFinish.toLogin();
        }
    }

    /**
     * Public so the owner can close the dialog; it is also called on cancel and after every send
     * result.
     */
    public void cancelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    public void setSendFinish(OnSendFinish sendFinish) {
        this.mSendFinish = sendFinish;
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            if (mSendTips != null) {
                // restFlowers is parsed from a string and added to restRainbow; for example, "3"
                // plus 5 shows 8 between the two string resources.
                int freeNum = Integer.valueOf(MyApplication.userData.login.restFlowers);
                int restNum = MyApplication.userData.login.restRainbow;
                int countFlower = freeNum + restNum;
                mSendTips.setText(OrgUtils.getString(mContext, R.string.can_send_flower_count)+countFlower+OrgUtils.getString(mContext, R.string.rest_flower_count));
            }
            dialog.show();
            // Created on the calling thread's looper, so showDialog has to run on a looper thread;
            // the keyboard is requested 300 ms after show() rather than at once.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(mContext, mEtFlowerNum);
                }
            }, 300);
        }
    }


}
