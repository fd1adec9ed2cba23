/*
 * Read-only dialog for one earned badge, showing its name, its game or official origin, its
 * receive time, a scrollable description and its image. The constructor binds views from the badge
 * layout and fills them from the PlayGameBadge. It then builds the dialog once, so what is shown
 * is fixed at construction. ShowDialog only shows it.
 */
package main.opalyer.business.gamedetail.commonutils.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.friendly.palygame.data.PlayGameBadge;

public class PopCommentBadge {

    private ImageView mIvHead;
    private TextView mTvFullName;
    private TextView mTvGameName;
    private TextView mTvBadgeName;
    private TextView mTvReceiveTime;
    private TextView mTvBadgeContent;
    private Context mContext;
    private MaterialDialog mMaterialDialog;
    private CardView mPopView;
    /**
     * Source of every value shown; read only in initdata.
     */
    private PlayGameBadge badge;

    public PopCommentBadge(Context context, PlayGameBadge badgeData) {
        this.badge = badgeData;
        this.mContext = context;
        mPopView = (CardView) LayoutInflater.from(context).inflate(R.layout.pop_comment_badge_layout, null);
        initLayout();
        initdata();
        mMaterialDialog = new MaterialDialog.Builder(mContext).build();
        mMaterialDialog.addContentView(mPopView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    private void initLayout() {
        mIvHead = (ImageView) mPopView.findViewById(R.id.badges_img);
        mTvGameName = (TextView) mPopView.findViewById(R.id.badges_gamenametitle);
        mTvBadgeName = (TextView) mPopView.findViewById(R.id.badges_name);
        mTvFullName = (TextView) mPopView.findViewById(R.id.badges_gamename);
        mTvReceiveTime = (TextView) mPopView.findViewById(R.id.badges_opentime);
        mTvBadgeContent = (TextView) mPopView.findViewById(R.id.badges_content);
    }

    private void initdata() {
        mTvBadgeName.setText(badge.medalName);
        // A non-game badge hides the game-name title and shows the official-badge label where a
        // game name would go.
        if (badge.isGame) {
            mTvFullName.setText(badge.gname);
        } else {
            mTvGameName.setVisibility(View.GONE);
            mTvFullName.setText(OrgUtils.getString(R.string.my_badge_office_badge));
        }
        // A null or empty openTime hides the time row. Otherwise the receive-time label and the
        // time are joined, and grey covers character index 5 to the end, so the first five
        // characters keep the default colour.
        if (!TextUtils.isEmpty(badge.openTime)) {
            String string = OrgUtils.getString(R.string.firendly_badge_receive_time) + badge.openTime;
            SpannableStringBuilder builder = new SpannableStringBuilder(string);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.rgb(170, 170, 170));
            builder.setSpan(colorSpan, 5, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvReceiveTime.setText(builder);
        } else {
            mTvReceiveTime.setVisibility(View.GONE);
        }
        mTvBadgeContent.setText(badge.medalDesc);
        // Lets a long description scroll inside its text view.
        mTvBadgeContent.setMovementMethod(new ScrollingMovementMethod());
        ImageLoad.getInstance().loadImage(mContext, ImageLoad.BADGE_COVER, badge.medalPic, mIvHead, true);
    }

    /**
     * Showing is skipped when the dialog is already visible, so repeated calls do not stack.
     */
    public void ShowDialog() {
        if (!mMaterialDialog.isShowing()) {
            mMaterialDialog.show();
        }
    }
}
