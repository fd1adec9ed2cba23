/*
 * Supplies RecyclerView rows for a list of HotGameData.PositionBean entries. getItemViewType picks
 * a taller first-row layout only at position 0 when isNeedFirst is set, and onCreateViewHolder
 * inflates the matching layout into a NormolAdHolder. onBindViewHolder sizes each row from the
 * screen width, fills its texts and cover image, and wires touch and click handling. The list and
 * the type code are shared state, set by the constructor or setRecommendData, and type changes the
 * margins, the text fields shown and the image corners. A click opens either a web link or a game
 * page, depending on the entry's gindex.
 */
package main.opalyer.homepager.first.newchannelhall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.homepager.first.newchannelhall.data.HotGameData;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class ChannelHallHotGameAdapter extends RecyclerView.Adapter {


    /**
     * When true, position 0 uses the TYPE_ONE layout at full height, and it changes which
     * second-to-last row gets a right margin.
     */
    public boolean isNeedFirst = false;

    /**
     * Section code compared against HotGameData constants in onBindViewHolder; it steers margins,
     * texts and the image corner radius.
     */
    private int type;

    /**
     * getItemViewType only returns the ordinals of TYPE_ONE and TYPE_NORMOL, which serve as the
     * view type ints.
     */
    public enum HOT_ITEM_TYPE {
        TYPE_ONE,
        TYPE_NORMOL,
        TYPE_NEAE,
        TYPE_OVER,
        TYPE_MOUTH,
        TYPE_HISTORY

    }

    private List<HotGameData.PositionBean> recommendData;

    public ChannelHallHotGameAdapter(List<HotGameData.PositionBean> recommendData, int type) {
        this.recommendData = recommendData;
        this.type = type;

    }

    @Override
    public int getItemCount() {
        return recommendData.size();
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0 && isNeedFirst) {
            return HOT_ITEM_TYPE.TYPE_ONE.ordinal();
        } else {
            return HOT_ITEM_TYPE.TYPE_NORMOL.ordinal();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Out-of-range positions are ignored, so no row is touched.
        if (position < 0 || position >= recommendData.size()) {
            return;
        }
        final NormolAdHolder normolHolder = ((NormolAdHolder) holder);
        if (getItemViewType(position) == HOT_ITEM_TYPE.TYPE_ONE.ordinal()) {

            normolHolder.itemView.setAlpha(1f);

            // Width is half the screen after three gaps of the 10dp dimension. Height is the width
            // minus one gap, scaled by 4/3, plus the 48dp dimension. With a 1080px screen, a 30px
            // gap and 144px for 48dp: v = 90, width = (1080 - 90) / 2 = 495, height = (495 - 30) *
            // 4 / 3 + 144 = 764.
            float v = OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp)*3;
            int itemWidth = (ScreenUtils.getScreenWidth(((NormolAdHolder) holder).itemView.getContext() ) - (int)v) / 2;
            int itemHeight = (int) (((itemWidth - OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp)) * 4f / 3f) + OrgUtils.getDimens(R.dimen.dimens_48dp));
            LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(itemWidth, itemHeight);

            if (position == 0) {
                p1.setMargins(SizeUtils.dp2px(((NormolAdHolder) holder).itemView.getContext(), 10), 0, 0, 0);
            } else {
                p1.setMargins(0, 0, 0, 0);
            }

            ((NormolAdHolder) holder).itemView.setLayoutParams(p1);

        } else {
            normolHolder.itemView.setAlpha(1f);

            float v = OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp)*3;
            int itemWidth = (ScreenUtils.getScreenWidth(((NormolAdHolder) holder).itemView.getContext() ) - (int)v) / 2;


            int itemHeight = (int) (((itemWidth - OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp)) * 4f / 3f) + OrgUtils.getDimens(R.dimen.dimens_48dp));

            // Normal rows keep the first row's width but use half its height; with the numbers
            // above that is 382px.
            LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(itemWidth, itemHeight / 2);
            // The branches are checked in order, so under TYPE_END positions 0 and 1 get only the
            // 10dp left margin, even if they are also the last rows. Otherwise the last row gets a
            // 20dp right margin. The second-to-last row gets one too when the count is even
            // without a first item, or odd with one. For example, 6 rows with isNeedFirst false
            // gives positions 4 and 5 the margin.
            if (type == HotGameData.TYPE_END && (position == 0 || position == 1)) {
                p1.setMargins(SizeUtils.dp2px(((NormolAdHolder) holder).itemView.getContext(), 10), 0, 0, 0);
            } else if (position == getItemCount() - 1) {
                p1.setMargins(0, 0, SizeUtils.dp2px(((NormolAdHolder) holder).itemView.getContext(), 20), 0);
            } else if (position == getItemCount() - 2 && getItemCount() % 2 == 0 && !isNeedFirst) {
                p1.setMargins(0, 0, SizeUtils.dp2px(((NormolAdHolder) holder).itemView.getContext(), 20), 0);
            } else if (position == getItemCount() - 2 && getItemCount() % 2 != 0 && isNeedFirst) {
                p1.setMargins(0, 0, SizeUtils.dp2px(((NormolAdHolder) holder).itemView.getContext(), 20), 0);
            } else {
                p1.setMargins(0, 0, 0, 0);
            }
            ((NormolAdHolder) holder).itemView.setLayoutParams(p1);
        }


        // Under TYPE_POSITION the first row shows the role name as its title and the game name
        // below it. It also shows a caption made of yesterday's date plus a string resource.
        if (type == HotGameData.TYPE_POSITION && position == 0) {
            normolHolder.gameNameTv.setText(recommendData.get(position).getRoleName());
            normolHolder.gameAuthorNameTv.setText(recommendData.get(position).getGname());
            normolHolder.tvContent.setVisibility(View.VISIBLE);
            // The date is 86,400,000 ms (one day) before now, formatted as MM-dd in the device's
            // default locale and time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
            String s = dateFormat.format(new Date(System.currentTimeMillis() - 86400000))+ OrgUtils.getString(R.string.text_best_man);
            normolHolder.tvContent.setText(s);

        } else {
            // Other rows show the game name and its recommend text, and hide the caption a reused
            // holder may still have visible.
            normolHolder.gameNameTv.setText(recommendData.get(position).getGname());
            normolHolder.gameAuthorNameTv.setText(recommendData.get(position).getRecommendLanguage());
            normolHolder.tvContent.setVisibility(View.GONE);
        }

        // Row 0 gets a 4dp corner radius unless type is 2; every other row gets 8dp. In both cases
        // the role thumbnail is preferred, and the real thumbnail is used when it is empty.
        if (type != 2 && position == 0) {
            if (TextUtils.isEmpty(recommendData.get(position).getRoleThumb())) {
                ImageLoad.getInstance().loadImage(holder.itemView.getContext(), 1, recommendData.get(position).getRealThumb(), normolHolder.gameIv, SizeUtils.dp2px(holder.itemView.getContext(), 4), true);
            } else {
                ImageLoad.getInstance().loadImage(holder.itemView.getContext(), 1, recommendData.get(position).getRoleThumb(), normolHolder.gameIv, SizeUtils.dp2px(holder.itemView.getContext(), 4), true);
            }

        } else {

            if (TextUtils.isEmpty(recommendData.get(position).getRoleThumb())) {
                ImageLoad.getInstance().loadImage(holder.itemView.getContext(), 1, recommendData.get(position).getRealThumb(), normolHolder.gameIv, SizeUtils.dp2px(holder.itemView.getContext(), 8), true);
            } else {
                ImageLoad.getInstance().loadImage(holder.itemView.getContext(), 1, recommendData.get(position).getRoleThumb(), normolHolder.gameIv, SizeUtils.dp2px(holder.itemView.getContext(), 8), true);
            }
        }

        // Dims the cover and both texts to 0.8 while pressed and restores them on up or cancel.
        // Returning false lets the click listener below still fire.
        normolHolder.gameIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    if (normolHolder.gameIv != null && normolHolder.gameNameTv != null && normolHolder.gameAuthorNameTv != null) {
                        normolHolder.gameIv.setAlpha(0.8f);
                        normolHolder.gameNameTv.setAlpha(0.8f);
                        normolHolder.gameAuthorNameTv.setAlpha(0.8f);

                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (normolHolder.gameIv != null && normolHolder.gameNameTv != null && normolHolder.gameAuthorNameTv != null) {

                        normolHolder.gameIv.setAlpha(1f);
                        normolHolder.gameNameTv.setAlpha(1f);
                        normolHolder.gameAuthorNameTv.setAlpha(1f);
                    }
                }
                return false;
            }
        });

        normolHolder.gameIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Context mContext = normolHolder.itemView.getContext();
                // An empty or non-numeric gindex means the entry is a link: linkhref opens as a
                // web page if set; otherwise the click does nothing.
                if (TextUtils.isEmpty(recommendData.get(position).getGindex()) || !TextUtils.isDigitsOnly(recommendData.get(position).getGindex())) {
                    if (!TextUtils.isEmpty(recommendData.get(position).getLinkhref())) {

                        ActivityControl.openUrl(mContext, "热门佳作链接", "", recommendData.get(position).getLinkhref(), "");
                    }
                } else {
                    // A numeric gindex opens the game page. An index of 0 or a null name returns
                    // before any page is opened or click is tracked.
                    int gindex = Integer.valueOf(recommendData.get(position).getGindex());
                    String name = recommendData.get(position).getGname();
                    if (gindex == 0 || name == null) {
                        return;
                    }

                    ActivityControl.openGame(mContext, name, String.valueOf(gindex), "首页_热门佳作");


                    // Tracking runs after the game is opened, and its exceptions are only printed,
                    // so a tracking failure cannot undo navigation.
                    try {
                        OrgSensors.appClickRecommend(name, String.valueOf(gindex));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts bind to NormolAdHolder, so each must contain all nine ids the binder looks
        // up as required.
        if (viewType == HOT_ITEM_TYPE.TYPE_ONE.ordinal()) {
            View firstAdView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_newchannel_item_hotgame_oneitem, parent, false);
            return new NormolAdHolder(firstAdView);
        } else {
            View normolAdView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_newchannel_item_hotgame_normolitem, parent, false);
            return new NormolAdHolder(normolAdView);
        }
    }


    /**
     * Replaces the list and type together and redraws every row, since margins depend on the item
     * count.
     */
    public void setRecommendData(List<HotGameData.PositionBean> recommendData, int type) {
        this.recommendData = recommendData;
        this.type = type;
        notifyDataSetChanged();
    }


    /**
     * The fields are filled by the ViewBinder when ButterKnife.bind runs in the constructor.
     */
    class NormolAdHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_free_icon)
        ImageView mIvFreeIcon;
        @BindView(R.id.iv_cover_gland)
        ImageView mIvCoverGland;
        @BindView(R.id.game_author_name_tv)
        TextView gameAuthorNameTv;
        @BindView(R.id.game_name_tv)
        TextView gameNameTv;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.game_iv)
        ImageView gameIv;
        @BindView(R.id.iv_ticket_icon)
        ImageView mIvTicketIcon;
        @BindView(R.id.iv_free_ad_gland)
        ImageView mIvFreeAdGland;
        @BindView(R.id.iv_is_finish)
        ImageView mIvIsFinish;
        /**
         * The holder's own reference to the row view, which the adapter reads for the context,
         * alpha and layout params.
         */
        private View itemView;

        public NormolAdHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.itemView = view;
        }
    }
}
