/*
 * Shows a reward popup for gaining activity points, with eight blinking star images around a line
 * of text. The constructor inflates the layout, binds the views, starts each star fading on its
 * own delay and writes the point count into the text. It then wraps the view in a dialog that is
 * as wide as the screen and can be dismissed. Building the popup does not display it, so callers
 * must call showDialog(), and they can later close it with cancelDialog().
 */
package main.opalyer.business.liveness.popwindow;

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

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.liveness.data.LivenessReward;
import main.opalyer.rbrs.utils.ScreenUtils;

public class PopLivenessReward
{

    @BindView(R.id.iv_reward_star_one)
    ImageView mIvStarOne;
    @BindView(R.id.iv_reward_star_two)
    ImageView mIvStarTwo;
    @BindView(R.id.iv_reward_star_three)
    ImageView mIvStarThere;
    @BindView(R.id.iv_reward_star_four)
    ImageView mIvStarFour;
    @BindView(R.id.iv_reward_star_five)
    ImageView mIvStarFive;
    @BindView(R.id.iv_reward_star_six)
    ImageView mIvStarSix;
    @BindView(R.id.iv_reward_star_seven)
    ImageView mIvStarSeven;
    @BindView(R.id.iv_reward_star_eight)
    ImageView mIvStarEight;
    @BindView(R.id.tv_liveness_reward)
    TextView mTvTips;

    /**
     * Created in the constructor, so both show and cancel act on this one dialog for the popup's
     * whole life.
     */
    private Dialog rewardDialog;

    public PopLivenessReward(Context mContext, LivenessReward reward)
    {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View mView = mInflater.inflate(R.layout.pop_liveness_task_reward, null);
        // Binding must come before the star and text calls below, because those fields stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this, mView);
        // The offsets differ (0, 50, 80, 120 or 150 ms), so the stars start fading at different
        // times and flicker out of step instead of blinking together.
        setAnimStar(mIvStarOne, 0);
        setAnimStar(mIvStarTwo, 80);
        setAnimStar(mIvStarThere, 120);
        setAnimStar(mIvStarFour, 50);
        setAnimStar(mIvStarFive, 120);
        setAnimStar(mIvStarSix, 80);
        setAnimStar(mIvStarSeven, 0);
        setAnimStar(mIvStarEight, 150);
        // The sign is dropped before display, e.g. an active of -15 or 15 both show as "15"
        // followed by the title string. Math.abs leaves Integer.MIN_VALUE negative.
        int active=reward.active;
        try {
            active = Math.abs(reward.active);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvTips.setText(active +
            OrgUtils.getString(mContext, R.string.liveness_title));

        rewardDialog = new Dialog(mContext, R.style.Theme_dialog);
        // WRAP_CONTENT fits the content to the layout, but the window width is then forced to the
        // full screen width below.
        rewardDialog.addContentView(mView, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = rewardDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ScreenUtils.getScreenWidth(mContext);
            // Cancelable and outside-touch dismissal are only set when the dialog has a window.
            rewardDialog.setCancelable(true);
            rewardDialog.setCanceledOnTouchOutside(true);
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Fades the view from fully opaque to fully transparent over 500 ms and repeats for as long as
     * the view animates. startOffset only delays the first run, e.g. 120 means the fade begins 120
     * ms after startAnimation.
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
        // The isShowing check makes repeated calls harmless once the dialog is already closed.
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.cancel();
        }
    }

    /**
     * 显示对话框
     */
    public void showDialog()
    {
        // Skips show() when the dialog is already visible, so calling this twice does not show it
        // again.
        if (rewardDialog != null && !rewardDialog.isShowing()) {
            rewardDialog.show();
        }
    }
}
