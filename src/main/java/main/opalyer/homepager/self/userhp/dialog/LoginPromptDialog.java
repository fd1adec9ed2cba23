/*
 * Builds the login reward popup from MyApplication.userData.login.loginRewardData, showing flower,
 * integral and HP reward columns. The constructor inflates and binds the layout, then setLayout
 * collapses hidden columns and chooses the dialog width. The view is then added to a cancelable
 * Dialog, and params must already be set by setLayout before addContentView. showDialog shows the
 * popup and schedules an automatic cancel after four seconds; the know button or a touch outside
 * cancels it earlier.
 */
package main.opalyer.homepager.self.userhp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yzw.kk.R;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.self.userhp.data.FlowerBean;
import main.opalyer.homepager.self.userhp.data.HpBean;
import main.opalyer.homepager.self.userhp.data.IntegralBean;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * D: 登陆领取奖励弹出框
 */

public class LoginPromptDialog {
    /**
     * Width chosen by setLayout from how many reward columns stay visible, with WRAP_CONTENT
     * height; it is used once as the content view's layout params.
     */
    private ViewGroup.LayoutParams params;
    private Dialog mLogindPromptDialog;
    @BindView(R.id.basket_flower_layout)
    LinearLayout mBasketFlowerLayout;
    @BindView(R.id.tv_login_hp)
    TextView mTvLoginHp;
    @BindView(R.id.hp_layout)
    LinearLayout mHpLayout;
    @BindView(R.id.tv_login_score)
    TextView mTvLoginScore;
    @BindView(R.id.view_vertical)
    View mViewVertical;
    @BindView(R.id.tv_login_flower)
    TextView mTvLoginFlower;
    @BindView(R.id.tv_login_reward_title)
    TextView mTvTitle;
    @BindView(R.id.integral_layout)
    LinearLayout mIntegralLayout;
    @BindView(R.id.tv_know)
    TextView mTvKnow;
    @BindView(R.id.view_vertical_one)
    View mViewVerticalOne;


    public LoginPromptDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.login_prompt_dialog_layout, null);
        ButterKnife.bind(this, view);
        setLayout(context);
        mLogindPromptDialog = new Dialog(context, R.style.Theme_dialog);
        mLogindPromptDialog.addContentView(view, params);
        mLogindPromptDialog.setCanceledOnTouchOutside(true);
        mLogindPromptDialog.setCancelable(true);
    }

    private void setLayout(Context context) {
        FlowerBean flowerBean = MyApplication.userData.login.loginRewardData.data.flower;
        IntegralBean integralBean = MyApplication.userData.login.loginRewardData.data.integral;
        HpBean hpBean = MyApplication.userData.login.loginRewardData.data.hp;
        // Only when both flower and integral are hidden does the title switch to login_reward;
        // otherwise the layout's own title text stays.
        if (flowerBean.hidden && integralBean.hidden) {
            mTvTitle.setText(OrgUtils.getString(R.string.login_reward));
        }
        if (flowerBean.hidden) {
            mViewVertical.setVisibility(View.GONE);
            // Zero width and zero weight collapse the column inside its LinearLayout without using
            // GONE, and the divider next to it is hidden separately.
            mBasketFlowerLayout.setLayoutParams(new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0));
            // Starts at 230dp for one hidden column; the inner branches narrow it to 190dp when a
            // second column is collapsed.
            params = new ViewGroup.LayoutParams(SizeUtils.dp2px(context, 230),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // This branch collapses the integral column and leaves the hp column untouched,
            // whatever hpBean.hidden holds.
            if (integralBean.hidden) {
                mViewVerticalOne.setVisibility(View.GONE);
                mIntegralLayout.setLayoutParams(new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0));
                params = new ViewGroup.LayoutParams(SizeUtils.dp2px(context, 190),
                        ViewGroup.LayoutParams.WRAP_CONTENT);

            } else if (hpBean.hidden) {
                mViewVerticalOne.setVisibility(View.GONE);
                mHpLayout.setLayoutParams(new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0));
                params = new ViewGroup.LayoutParams(SizeUtils.dp2px(context, 190),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                params = new ViewGroup.LayoutParams(SizeUtils.dp2px(context, 230),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        } else {
            // 250dp fits all three columns. Each later branch overwrites it, so with integral and
            // hp both hidden the last assignment leaves 190dp, and with only one hidden it is
            // 230dp.
            params = new ViewGroup.LayoutParams(SizeUtils.dp2px(context, 250),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (integralBean.hidden) {
                // With flower shown, hiding integral removes mViewVertical, whereas the
                // flower-hidden branch removes mViewVerticalOne.
                mViewVertical.setVisibility(View.GONE);
                mIntegralLayout.setLayoutParams(new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0));
                params = new ViewGroup.LayoutParams(SizeUtils.dp2px(context, 230),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (hpBean.hidden) {
                mViewVerticalOne.setVisibility(View.GONE);
                mHpLayout.setLayoutParams(new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0));
                params = new ViewGroup.LayoutParams(SizeUtils.dp2px(context, 190),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }


        }
        // Each text is replaced only when the server message is non-empty; otherwise the layout's
        // default text stays.
        if (!TextUtils.isEmpty(integralBean.msg)) {
            mTvLoginScore.setText(integralBean.msg);
        }
        if (!TextUtils.isEmpty(flowerBean.msg)) {
            mTvLoginFlower.setText(flowerBean.msg);
        }

        if (!TextUtils.isEmpty(hpBean.msg)) {
            mTvLoginHp.setText(hpBean.msg);
        }


    }

    /**
     * 显示弹出框
     */
    public void showDialog() {
        if (mLogindPromptDialog != null && !mLogindPromptDialog.isShowing()) {
            mLogindPromptDialog.show();
            // Every successful show schedules its own four-second cancel. cancelDialog's isShowing
            // check makes a callback that fires after the user already closed the dialog do
            // nothing.
            delayOperation();
        }

    }

    /**
     * 关闭弹出框
     */
    public void cancelDialog() {
        if (mLogindPromptDialog != null && mLogindPromptDialog.isShowing()) {
            mLogindPromptDialog.cancel();
        }
    }

    /**
     * 4秒后自动关闭弹出框
     */
    public void delayOperation() {
        // A Handler created without a Looper argument attaches to the calling thread's looper, so
        // showDialog must run on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelDialog();
            }
        }, 4000);

    }


    @OnClick(R.id.tv_know)
    public void onViewClicked() {
        cancelDialog();
    }
}
