/*
 * Builds a badge detail popup that shows a badge's image, texts, claim window and claim state, and
 * reports a tap on its action button to a listener. The constructor inflates the layout, binds
 * views, fills them from the GameBadgeList and wires the button. It then wraps the view in a
 * MaterialDialog without showing it. Callers open and close it with showDialog and cancelDialog
 * and register the tap handler with setFinish; the tap itself does not close the dialog.
 */
package main.opalyer.business.detailspager.detailnewinfo.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.data.GameBadgeList;

public class PopReceiveBadge {

    private MaterialDialog mMaterialDialog;
    private ImageView mImageView;
    private TextView mTvName;
    private TextView mTvDes;
    private TextView mTvRules;
    private TextView mTvValue;
    private TextView mTvDate;
    private TextView mTips;
    private TextView mReceive;
    /**
     * The action code passed to OnFinish: 1 when the badge can be received, 0 when not enough
     * flowers were sent, and -1 when it cannot be taken. It stays at 0 for any other status.
     */
    private int type;

    private Context mContext;
    private GameBadgeList bean;
    private View mView;

    /**
     * Read at tap time, so setFinish may be called after construction. With no handler set, taps
     * do nothing.
     */
    private OnFinish mFinish;

    public interface OnFinish {
        /**
         * Receives the type code chosen in setData for the badge's current claim state.
         */
        void onFinish(int user);
    }

    public PopReceiveBadge(Context context, GameBadgeList bean) {
        this.mContext = context;
        this.bean = bean;
        mView = LayoutInflater.from(mContext).inflate(R.layout.pop_game_detail_badge_layout, null);
        initView();
        setData();
        setListener();

        mMaterialDialog = new MaterialDialog.Builder(mContext).build();
        mMaterialDialog.addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMaterialDialog.setCanceledOnTouchOutside(true);
        mMaterialDialog.setCancelable(true);

    }

    private void initView() {
        mImageView = (ImageView) mView.findViewById(R.id.iv_pop_badge);
        mTvName = (TextView) mView.findViewById(R.id.tv_pop_badge_name);
        mTvDes = (TextView) mView.findViewById(R.id.tv_pop_badge_des);
        mTvRules = (TextView) mView.findViewById(R.id.tv_pop_badge_rule);
        mTvValue = (TextView) mView.findViewById(R.id.tv_pop_badge_value);
        mTvDate = (TextView) mView.findViewById(R.id.tv_pop_badge_date);
        mTips = (TextView) mView.findViewById(R.id.tv_pop_tips);
        mReceive = (TextView) mView.findViewById(R.id.tv_pop_receive_badge);
    }

    private void setData() {
        ImageLoad.getInstance().loadImage(mContext, 2, bean.getBigPic(), mImageView, true);
        mTvName.setText(bean.getbName());
        mTvDes.setText(bean.getDescription());
        mTvRules.setText(bean.getConditionDesc());
        // The condition value sits between the flowers prefix and the share_duo suffix. For
        // example, a value of 50 is shown between those two strings.
        mTvValue.setText(OrgUtils.getString(R.string.flowers) + bean.getConditionValue() + OrgUtils.getString(R.string.share_duo));

        // By default the window is the start and end times joined by a hyphen. A receive type of
        // "1" replaces it with the no-time-limit text.
        String date = bean.getReceiveStime() + "-" + bean.getReceiveEtime();
        if ("1".equals(bean.getReceiveType())) {
            date = OrgUtils.getString(mContext, R.string.badge_time_without_limit);
        }

        mTvDate.setText(date);

        String tips = "";
        // Status 1 gives type 1 and status -2 gives type 0. Statuses -4 and -3 both give type -1
        // and switch the button to the cant_get background. Any other status leaves the tips
        // empty, the button text as in the layout, and type at 0.
        if (bean.getReceiveStatus() == 1) {
            // For status 1, the tips quote the flower cost from getConditionValue and the user's
            // remaining flowers from getFlower.
            tips = OrgUtils.getString(R.string.badge_receive_consume) + bean.getConditionValue() + " " + OrgUtils.getString(R.string.current_surplus_flower) + " " + bean.getFlower() + " " + OrgUtils.getString(R.string.current_surplus_duo);
            mReceive.setText(OrgUtils.getString(R.string.right_now_receive));
            type = 1;
        } else if (bean.getReceiveStatus() == -2) {
            tips = OrgUtils.getString(R.string.current_send_flower_not_enough) + bean.getConditionValue() + OrgUtils.getString(R.string.share_duo);
            mReceive.setText(OrgUtils.getString(R.string.right_now_send_flower));
            type = 0;
        } else if (bean.getReceiveStatus() == -4) {
            tips = OrgUtils.getString(R.string.badge_out_of_time_tips);
            mReceive.setText(OrgUtils.getString(R.string.badge_out_of_time));
            mReceive.setBackgroundResource(R.drawable.xml_gamedetail_badge_cant_get);
            type = -1;
        } else if (bean.getReceiveStatus() == -3) {
            tips = OrgUtils.getString(R.string.badge_have_no_receive_time);
            mReceive.setText(OrgUtils.getString(R.string.badge_have_not_start));
            mReceive.setBackgroundResource(R.drawable.xml_gamedetail_badge_cant_get);
            type = -1;
        }

        mTips.setText(tips);

    }

    private void setListener() {
        if (mReceive != null) {
            mReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFinish != null) {
                        // Passes the type chosen in setData. The dialog stays open until the
                        // caller cancels it.
                        mFinish.onFinish(type);
                    }
                }
            });
        }
    }


    /**
     * Cancels only a showing dialog, so repeated calls have no further effect.
     */
    public void cancelDialog() {
        if (mMaterialDialog.isShowing()) {
            mMaterialDialog.cancel();
        }
    }

    public void setFinish(OnFinish finish) {
        mFinish = finish;
    }

    public void showDialog() {
        // Opens the dialog only when it is not already visible.
        if (!mMaterialDialog.isShowing()) {
            mMaterialDialog.show();
        }
    }
}
