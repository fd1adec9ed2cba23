/*
 * Shows a worn badge from a WearBadgeBean in the same layout as the earned-badge dialog. For a
 * badge of bType 2, the name line also becomes a link to that badge's game detail page. gindex is
 * the caller's game and type picks the navigation rule; both are read only inside that click
 * handler. The constructor fills the views and builds the dialog once, and ShowDialog shows it.
 */
package main.opalyer.business.gamedetail.commonutils.popwindow;

import android.content.Context;
import android.content.Intent;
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
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.gamedetail.detail.data.WearBadgeBean;

public class PopCommentWearBadge {
    private ImageView mIVBadge;
    private TextView mTvBadgeTitle;
    private TextView mTvName;
    private TextView mTvBadgeName;
    private TextView mTvGetTime;
    private TextView mTvBadgeContent;
    /**
     * Navigation mode for the name link. With 0, a click skips the game already open; with 1, it
     * always navigates; any other value only closes the dialog.
     */
    private int type;
    /**
     * Game index of the caller, compared with the badge's gindex when type is 0.
     */
    private int gindex;
    private Context mContext;
    private CardView view;
    private MaterialDialog mDialog;
    private WearBadgeBean mWearBadge;

    public PopCommentWearBadge(Context context, WearBadgeBean mWearBadge, int gindex, int type) {
        this.mWearBadge = mWearBadge;
        this.mContext = context;
        this.gindex = gindex;
        this.type = type;
        view = (CardView) LayoutInflater.from(context).inflate(R.layout.pop_comment_badge_layout, null);
        initLayout();
        initdata();
        mDialog = new MaterialDialog.Builder(mContext).build();
        mDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Opens the game detail page, passing the index and name as the string extras "gindex" and
     * "gName".
     */
    private void goToSynopsis(String gindex, String gName) {
        Intent intentSynopsis = new Intent(mContext, DetailRevisionNewPager.class);
        intentSynopsis.putExtra("gindex", gindex);
        intentSynopsis.putExtra("gName", gName);
        mContext.startActivity(intentSynopsis);
    }

    private void initLayout() {
        mIVBadge = (ImageView) view.findViewById(R.id.badges_img);
        mTvBadgeTitle = (TextView) view.findViewById(R.id.badges_gamenametitle);
        mTvBadgeName = (TextView) view.findViewById(R.id.badges_name);
        mTvName = (TextView) view.findViewById(R.id.badges_gamename);
        mTvGetTime = (TextView) view.findViewById(R.id.badges_opentime);
        mTvBadgeContent = (TextView) view.findViewById(R.id.badges_content);
    }

    private void initdata() {
        mTvBadgeName.setText(mWearBadge.bName);
        if (mWearBadge.isGame) {
            if (mWearBadge.gname == null) {
                mTvName.setText("");
            } else {
                mTvName.setText(mWearBadge.gname);
            }
        } else {
            // bType 3 is labelled as a fans badge, and any other non-game badge is labelled
            // official; both hide the title row.
            if (mWearBadge.bType == 3) {
                mTvBadgeTitle.setVisibility(View.GONE);
                mTvName.setText(OrgUtils.getString(R.string.fans_badge));
            } else {
                mTvBadgeTitle.setVisibility(View.GONE);
                mTvName.setText(OrgUtils.getString(R.string.my_badge_office_badge));
            }
        }
        // Only bType 2 gets a click handler, and it cancels the dialog before any navigation. With
        // type 0 and gindex 12, a badge from game 12 opens nothing, while a badge from game 15
        // opens game 15.
        if (mWearBadge.bType == 2) {
            mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.cancel();
                    if (type == 0) {
                        if (gindex != mWearBadge.gindex) {
                            goToSynopsis(mWearBadge.gindex+"",mWearBadge.gname);
                        }
                    }else if (type == 1){
                        goToSynopsis(mWearBadge.gindex+"",mWearBadge.gname);
                    }
                }
            });
        }
        // Same receive-time rule as the earned badge: hidden when getTime is null or empty,
        // otherwise grey from index 5 to the end.
        if (!TextUtils.isEmpty(mWearBadge.getTime)) {
            String string = OrgUtils.getString(R.string.firendly_badge_receive_time) + mWearBadge.getTime;
            SpannableStringBuilder builder = new SpannableStringBuilder(string);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.rgb(170, 170, 170));
            builder.setSpan(colorSpan, 5, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvGetTime.setText(builder);
        } else {
            mTvGetTime.setVisibility(View.GONE);
        }
        mTvBadgeContent.setText(mWearBadge.description);
        // Lets a long description scroll within its view.
        mTvBadgeContent.setMovementMethod(new ScrollingMovementMethod());
        ImageLoad.getInstance().loadImage(mContext, ImageLoad.BADGE_COVER, mWearBadge.bigPic, mIVBadge, true);
    }

    public void ShowDialog() {
        // Shows the dialog only when it exists and is not already showing.
        if (mDialog != null) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

}
