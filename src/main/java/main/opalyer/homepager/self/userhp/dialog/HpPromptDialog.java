/*
 * Builds a tips dialog showing the logged-in user's current and maximum HP from
 * MyApplication.userData.login. The constructor inflates the layout, binds the views, fills the
 * texts and the wave gauge, picks the wave colour and wraps the view in a cancelable Dialog. After
 * that, showDialog and cancelDialog only toggle visibility. Values are read once at construction,
 * so a later HP change needs a new instance.
 */
package main.opalyer.homepager.self.userhp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yzw.kk.R;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.self.userhp.widget.WaveProgressView;

public class HpPromptDialog {
    private Dialog mHpTipsDialog;
    @BindView(R.id.tv_hp_content)
    TextView mTvHpContent;
    @BindView(R.id.tv_max_hp)
    TextView mTvMaxHp;
    @BindView(R.id.tv_current_hp)
    TextView mTvCurrentHp;
    @BindView(R.id.wave_pb)
    WaveProgressView mWavePb;

    public HpPromptDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.hp_prompt_layout, null);
           ButterKnife.bind(this, view);
        mTvCurrentHp.setText(OrgUtils.numToStringFour(MyApplication.userData.login.userHp));
        mTvMaxHp.setText(OrgUtils.numToStringFour(MyApplication.userData.login.userMaxHp));

        String hpTips = OrgUtils.getString(R.string.hp_tips_one) + "\n" + OrgUtils.getString(R.string.hp_tips_two)
                + "\n" + OrgUtils.getString(R.string.hp_tips_three);

        mTvHpContent.setText(hpTips);
        mWavePb.setMaxProgress(MyApplication.userData.login.userMaxHp);
        mWavePb.setProgress(MyApplication.userData.login.userHp);
        // Both thresholds are truncated to int. With userMaxHp 100, the cut-offs are 90 and 10: HP
        // of 90 or more is green, HP below 10 is red, and 10 to 89 gets the computed gradient
        // colour.
        int maxSate = (int) (MyApplication.userData.login.userMaxHp * 0.9);
        int minState = (int) (MyApplication.userData.login.userMaxHp * 0.1);
        if (MyApplication.userData.login.userHp >= maxSate) {
            mWavePb.setWaveColor(OrgUtils.getColor(com.cjj.R.color.material_green));
        } else if (MyApplication.userData.login.userHp < minState) {
            mWavePb.setWaveColor(OrgUtils.getColor(R.color.red));
        } else {
            mWavePb.setWaveColor(generateBeautifulColor());
        }
        // The content view gets MATCH_PARENT params, so it fills the themed dialog window.
        mHpTipsDialog = new Dialog(context, R.style.Theme_dialog);
        mHpTipsDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mHpTipsDialog.setCanceledOnTouchOutside(true);
        mHpTipsDialog.setCancelable(true);

    }

    public void showDialog() {
        // The isShowing check keeps a repeated call from showing an already visible dialog again.
        if (mHpTipsDialog != null && !mHpTipsDialog.isShowing()) {
            mHpTipsDialog.show();
        }

    }

    public void cancelDialog() {
        if (mHpTipsDialog != null && mHpTipsDialog.isShowing()) {
            mHpTipsDialog.cancel();
        }
    }

    @OnClick(R.id.iv_cancel_hp_tips)
    public void onViewClicked() {
        cancelDialog();
    }
    /**
     * Takes the HP fraction as a float and scales red up and green down with it. For example, 50
     * of 100 gives 0.5, so r=127 and g=127; 80 of 100 gives r=204 and g=50 (from 51.000004
     * truncated). Blue is always 0.
     */
    public static int generateBeautifulColor() {
        float hp = MyApplication.userData.login.userHp * 1.0f / MyApplication.userData.login.userMaxHp;
        int r = (int) (255.0f * hp);
        int g = (int) (255.0f * (1.0f - hp));
        int b = 0;
        return Color.rgb(r, g, b);
    }
}
