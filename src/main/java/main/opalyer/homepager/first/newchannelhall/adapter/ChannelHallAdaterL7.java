/*
 * RecyclerView adapter that shows game cards from a list of game beans, with one NormolAdHolder
 * per item inflated from a single layout. getItemViewType alternates by position parity, and
 * onBindViewHolder uses that type only to set how many lines the author text may take. Each bind
 * sizes the card from the screen width, sets margins at the ends of the list, loads the thumbnail
 * and fills the texts. It then attaches press feedback and a click that opens the game. The list
 * is stored as passed, so the caller's later changes show on the next bind.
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

import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.homepager.first.newchannelhall.data.NewL7Data;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class ChannelHallAdaterL7 extends RecyclerView.Adapter {

    /**
     * Backing data, read directly by getItemCount and every bind, so it must not be null.
     */
    private List<NewL7Data.GameBean> gameBeanList;

    public ChannelHallAdaterL7(List<NewL7Data.GameBean> mGameBeanList) {
        this.gameBeanList = mGameBeanList;
    }

    @Override
    public int getItemCount() {
        return gameBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions get TYPE_ONE and odd positions get TYPE_TWO. Both types use the same
        // layout and differ only in the author text line limit set during bind.
        if (position % 2 == 0) {
            return L7_ITEM_TYPE.TYPE_ONE.ordinal();
        } else {
            return L7_ITEM_TYPE.TYPE_TWO.ordinal();
        }
    }

    public enum L7_ITEM_TYPE {
        TYPE_ONE,
        TYPE_TWO,
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A position outside the list leaves the holder untouched.
        if (position < 0 || position >= gameBeanList.size()) {
            return;
        }
        final NormolAdHolder oneHolder = (NormolAdHolder) holder;
        oneHolder.itemView.setAlpha(1.0f);

        float dimss = OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp) * 3;
        // Card width is half the screen width after removing three gaps of the 10dp corner
        // dimension. For example, a 1080 px screen with that dimension at 30 px gives (1080 - 90)
        // / 2 = 495 px.
        int itemwith = (ScreenUtils.getScreenWidth(((NormolAdHolder) holder).itemView.getContext()) - (int) dimss) / 2;
        int itemHight = 0;
        if (getItemViewType(position) == L7_ITEM_TYPE.TYPE_ONE.ordinal()) {
            // Height is a 3:4 cover on the width less one gap, plus a 48dp text area. With width
            // 495, gap 30 and 48dp at 144 px, this gives (465 * 4) / 3 + 144 = 764. Both branches
            // compute the same value.
            itemHight = (int) (((itemwith - OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp)) * 4) / 3F + OrgUtils.getDimens(R.dimen.dimens_48dp));
            oneHolder.gameAuthorNameTv.setSingleLine(true);
        } else {
            itemHight = (int) (((itemwith - OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp)) * 4) / 3F + OrgUtils.getDimens(R.dimen.dimens_48dp));
            oneHolder.gameAuthorNameTv.setMaxLines(2);
        }
        // Only half the computed height is applied, so the 764 px example yields 382 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemwith, itemHight / 2);
        // The first two positions get a 10dp left margin and the last two get a 20dp right margin.
        // In a list of three or fewer, positions 0 and 1 take the left margin because that test
        // comes first. Every other position gets zero margins, which also clears margins left on a
        // recycled view.
        if (position == 0 || position == 1) {
            lp.setMargins(SizeUtils.dp2px(((NormolAdHolder) holder).itemView.getContext(), 10f), 0, 0, 0);
        } else if (position == getItemCount() - 1 || position == getItemCount() - 2) {
            lp.setMargins(0, 0, SizeUtils.dp2px(((NormolAdHolder) holder).itemView.getContext(), 20f), 0);
        } else {
            lp.setMargins(0, 0, 0, 0);
        }
        ((NormolAdHolder) holder).itemView.setLayoutParams(lp);

        ImageLoad.getInstance().loadImage(holder.itemView.getContext(),1,gameBeanList.get(position).getRealThumb(),oneHolder.gameIv, SizeUtils .dp2px(holder.itemView.getContext(),8),true);
        oneHolder.gameAuthorNameTv.setText(gameBeanList.get(position).getRecommendLanguage());
        oneHolder.gameNameTv.setText(gameBeanList.get(position).getGname());
        // Dims the cover and both texts to 0.8 on press and restores them on release or cancel.
        // Returning false leaves the event unconsumed, so the click listener below still fires.
        oneHolder.gameIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (oneHolder.gameIv != null && oneHolder.gameNameTv != null && oneHolder.gameAuthorNameTv != null) {

                        oneHolder.gameIv.setAlpha(0.8f);
                        oneHolder.gameNameTv.setAlpha(0.8f);
                        oneHolder.gameAuthorNameTv.setAlpha(0.8f);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (oneHolder.gameIv != null && oneHolder.gameNameTv != null && oneHolder.gameAuthorNameTv != null) {

                        oneHolder.gameIv.setAlpha(1f);
                        oneHolder.gameNameTv.setAlpha(1f);
                        oneHolder.gameAuthorNameTv.setAlpha(1f);
                    }
                }
                return false;
            }
        });
        oneHolder.gameIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Context context = oneHolder.itemView.getContext();
                // Only a non-empty, all-digit gindex is used, and an id of 0 is ignored too. In
                // those cases the click does nothing.
                if (!TextUtils.isEmpty(gameBeanList.get(position).getGindex()) && TextUtils.isDigitsOnly(gameBeanList.get(position).getGindex())) {
                    int id = Integer.valueOf(gameBeanList.get(position).getGindex());
                    if (id != 0) {
                        ActivityControl.openGame(context, "", String.valueOf(id), "首页_佳作代表");
                        // The analytics call runs after the game is opened; any exception from it
                        // is printed instead of propagated.
                        try {
                            OrgSensors.appClickRecommend("", String.valueOf(id));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both view types, so viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_newchannel_item_l7, parent, false);
        return new NormolAdHolder(view);
    }

    class NormolAdHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.game_iv)
        ImageView gameIv;
        @BindView(R.id.iv_is_finish)
        ImageView mIvIsFinish;
        @BindView(R.id.iv_ticket_icon)
        ImageView mIvTicketIcon;
        @BindView(R.id.game_name_tv)
        TextView gameNameTv;
        @BindView(R.id.game_author_name_tv)
        TextView gameAuthorNameTv;
        @BindView(R.id.iv_free_icon)
        ImageView mIvFreeIcon;
        @BindView(R.id.iv_cover_gland)
        ImageView mIvCoverGland;
        @BindView(R.id.iv_free_ad_gland)
        ImageView mIvFreeAdGland;

        private View itemView;

        /**
         * ButterKnife.bind fills the annotated fields through the generated binder, which throws
         * if any of the nine ids is missing from the layout.
         */
        public NormolAdHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

}
