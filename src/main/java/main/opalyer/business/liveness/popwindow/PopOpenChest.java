/*
 * Shows a chest-opening popup with blinking stars, a chest image and a reward message. Creating
 * the popup also credits the reward's points to the logged-in user's money at once, whether or not
 * the popup is ever shown. The popup is shown with showDialog() and closed with cancelDialog() or
 * through either button. The "do task" button also sends a hall-switch message and finishes the
 * host activity.
 */
package main.opalyer.business.liveness.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yzw.kk.R;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.liveness.data.LivenessReward;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.splash.CommentUserOfflineReceiver.ComUOfflineManager;

public class PopOpenChest
{
    @BindView(R.id.iv_chest)
    ImageView mIvChest;
    @BindView(R.id.iv_star_there)
    ImageView mIvStarThere;
    @BindView(R.id.tv_reward_tips)
    TextView mTvTips;
    @BindView(R.id.iv_star_five)
    ImageView mIvStarFive;
    @BindView(R.id.iv_star_one)
    ImageView mIvStarOne;
    @BindView(R.id.iv_star_four)
    ImageView mIvStarFour;
    @BindView(R.id.iv_star_seven)
    ImageView mIvStarSeven;
    @BindView(R.id.iv_star_six)
    ImageView mIvStarSix;
    @BindView(R.id.iv_star_two)
    ImageView mIvStarTwo;

    /**
     * Kept so that the click handler can finish the host; it must be an Activity for the cast in
     * onViewClicked to succeed.
     */
    private Context mContext;
    private Dialog dialog;
    private AlphaAnimation animation;

    public PopOpenChest(Context mContext, int chestType, LivenessReward reward)
    {
        this.mContext = mContext;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View mView = mInflater.inflate(R.layout.pop_open_chest, null);
        // Views must be bound before the star, chest and text calls below touch them.
        ButterKnife.bind(this, mView);
        // The delays of 0, 50, 80 and 120 ms put the seven stars' fades out of step with each
        // other.
        setAnimStar(mIvStarOne, 0);
        setAnimStar(mIvStarTwo, 80);
        setAnimStar(mIvStarThere, 120);
        setAnimStar(mIvStarFour, 50);
        setAnimStar(mIvStarFive, 120);
        setAnimStar(mIvStarSix, 80);
        setAnimStar(mIvStarSeven, 0);

        // Picks the chest image and tip color from chestType; cases 0, 1 and 2 set the same image
        // and color. Any other value leaves the layout's defaults in place.
        switch (chestType) {
            case 0:
                mIvChest.setImageResource(R.mipmap.is_open_colour_one_new);
                mTvTips.setTextColor(OrgUtils.getColor(R.color.color_BC5500));
                break;

            case 1:
                mIvChest.setImageResource(R.mipmap.is_open_colour_one_new);
                mTvTips.setTextColor(OrgUtils.getColor(R.color.color_BC5500));
                break;

            case 2:
                mIvChest.setImageResource(R.mipmap.is_open_colour_one_new);
                mTvTips.setTextColor(OrgUtils.getColor(R.color.color_BC5500));
                break;
        }

        mTvTips.setText(reward.msg);
        // The balance is changed here, at construction time, so building this popup twice credits
        // the integral twice.
        MyApplication.userData.login.money += reward.integral;
        dialog = new Dialog(mContext, R.style.Theme_dialog);
        dialog.addContentView(mView, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ScreenUtils.getScreenWidth(mContext);
            // Dismissal settings are only applied when getWindow() returns a window.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Fades the view from opaque to transparent over 500 ms and repeats it. startOffset delays
     * only the first fade.
     */
    private void setAnimStar(View view, long startOffset) {
        /* 定义动画效果透明度 */
        AlphaAnimation animation=new AlphaAnimation(1.0f,0.0f);
        /* 定义动画执行时间 */
        animation.setDuration(500);
        /* 定义动画次数 */
        animation.setRepeatCount(Integer.MAX_VALUE);
        /* 延迟多久开始执行动画 */
        animation.setStartOffset(startOffset);
        /* 开始动画 */
        view.startAnimation(animation);
    }

    /**
     * 关闭对话框
     */
    public void cancelDialog()
    {
        // Guarded by isShowing, so closing an already closed dialog does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Both buttons close the dialog afterwards. Only "do task" also leaves the screen; "receive
     * score" adds nothing, because the points were already credited in the constructor.
     */
    @OnClick({R.id.btn_do_task, R.id.btn_receive_score})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.btn_do_task:
                // The message is sent before finish(), so that whoever receives it can switch to
                // the hall as this activity closes.
                ComUOfflineManager.NewInstance().sendMsgSwitchHall();
                ((Activity) mContext).finish();
                break;
            case R.id.btn_receive_score:
                break;
        }
        cancelDialog();
    }

    /**
     * 显示对话框
     */
    public void showDialog()
    {
        // Does nothing if the dialog is already showing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
