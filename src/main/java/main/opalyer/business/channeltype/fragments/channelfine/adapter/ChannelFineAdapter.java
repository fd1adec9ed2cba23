/*
 * Supplies a RecyclerView with exactly three sections built from one item layout. Position 0 shows
 * a list chosen by the data's two-type, position 1 an update or completed list chosen by the
 * three-type, and position 2 a short new list. Each ChannelFineVH wraps its eight slot layouts in
 * Items. setData hides everything, copies up to eight GameBeans (four at position 2) into
 * gameDatas and fills the matching slots. Tab and title clicks go to the
 * OnChannelFineChangeListener. Slot clicks look up the slot's GameBean, call OnOpenGameListener,
 * and log an event keyed by the slot's tag. All holders share one rotate animation through
 * startMove.
 */
package main.opalyer.business.channeltype.fragments.channelfine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.channeltype.fragments.channelfine.OnChannelFineChangeListener;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelData;
import main.opalyer.business.channeltype.fragments.channelfine.data.GameBean;

/**
 * 频道精选的适配器
 */

public class ChannelFineAdapter extends RecyclerView.Adapter<ChannelFineAdapter.ChannelFineVH> {


    /**
     * Section codes stored as each slot's tag in setData and read back in OnClick2 to choose the
     * event text; they are matched as plain ints, so the values must stay distinct.
     */
    public static final int SPEED_CODE = 0;
    public static final int DONGTAI_CODE = 1;
    public static final int HOT_CODE = 2;
    public static final int UPDATE_CODE = 3;
    public static final int OVER_CODE = 4;
    public static final int RECENT_WORK_CODE = 5;
    /**
     * MAX_NUM equals the number of slot layouts; NEW_MAX_NUM limits the position-2 section to its
     * first four slots.
     */
    private static final int MAX_NUM = 8;
    private static final int NEW_MAX_NUM = 4;
    private Context mContext;
    /**
     * Read on every bind by all holders; the reference is kept as given, so changes to this object
     * appear at the next bind.
     */
    private DChannelData mData;
    /**
     * May stay null; OnClick2 checks it before opening a game.
     */
    private OnOpenGameListener listener;
    private OnChannelFineChangeListener changeListener;
    /**
     * One Animation instance reused by startMove for every refresh icon in every holder.
     */
    private Animation rotateAnimation;


    public ChannelFineAdapter(DChannelData mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;

        // Loaded once here rather than per click, using the constructor's context.
        rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_scale_big);



    }


    @Override
    public ChannelFineVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.channel_fine_item, parent, false);
        return new ChannelFineVH(view);
    }

    @Override
    public void onBindViewHolder(ChannelFineVH holder, int position) {

        // The adapter position alone decides which section the holder shows; the holder records
        // the result only in its type field.
        holder.setData(position);

    }

    @Override
    public int getItemCount() {
        // Fixed at three, so each of the three sections is always present; setData hides a section
        // whose data is missing instead of removing it.
        return 3;
    }

    public void setChangeListener(OnChannelFineChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Non-static inner class so it can read mData, mContext, both listeners and startMove from the
     * adapter.
     */
    class ChannelFineVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The order of these ids fixes slot indexes: index i here, in games and in gameDatas
         * refers to the same slot.
         */
        @BindViews({R.id.channel_fine_item_ll_1, R.id.channel_fine_item_ll_2, R.id.channel_fine_item_ll_3, R.id.channel_fine_item_ll_4,
                R.id.channel_fine_item_ll_5, R.id.channel_fine_item_ll_6, R.id.channel_fine_item_ll_7, R.id.channel_fine_item_ll_8})
        List<LinearLayout> channelFineItemLls;
        @BindView(R.id.channel_fine_games_title_tv)
        TextView channelFineGamesTitleTv;
        @BindView(R.id.channel_fine_games_title_two_iv)
        ImageView channelFineGamesTitleTwoIv;
        @BindView(R.id.channel_fine_games_title_two_ll)
        LinearLayout channelFineGamesTitleTwoLl;
        @BindView(R.id.channel_fine_games_title_over_tv)
        TextView channelFineGamesTitleOverTv;
        @BindView(R.id.channel_fine_games_title_speed_tv)
        TextView channelFineGamesTitleSpeedTv;
        @BindView(R.id.channel_fine_games_title_speed_iv)
        ImageView channelFineGamesTitleSpeedIv;
        @BindView(R.id.channel_fine_games_title_speed_ll)
        LinearLayout channelFineGamesTitleSpeedLl;
        @BindView(R.id.channel_fine_games_title_dongtai_tv)
        TextView channelFineGamesTitleDongtaiTv;
        @BindView(R.id.channel_fine_games_title_dongtai_iv)
        ImageView channelFineGamesTitleDongtaiIv;
        @BindView(R.id.channel_fine_games_title_dongtai_ll)
        LinearLayout channelFineGamesTitleDongtaiLl;
        @BindView(R.id.channel_fine_games_title_hot_tv)
        TextView channelFineGamesTitleHotTv;
        @BindView(R.id.channel_fine_games_title_hot_ll)
        LinearLayout channelFineGamesTitleHotLl;
        @BindView(R.id.channel_fine_games_title_rl)
        RelativeLayout channelFineGamesTitleRl;
        @BindView(R.id.channel_fine_item_ll)
        LinearLayout channelFineItemLl;
        @BindView(R.id.channel_fine_games_title_flower_ll)
        LinearLayout channelFineGamesTitleFlowerLl;
        @BindView(R.id.channel_fine_games_title_new_ll)
        LinearLayout channelFineGamesTitleNewLl;
        /**
         * Values for type. setData compares position with ITEM_ONE and ITEM_TWO_UPDATE, but uses a
         * literal 2 for the third section because ITEM_TWO_OVER is also 2.
         */
        private final int ITEM_ONE = 0;
        private final int ITEM_TWO_UPDATE = 1;
        private final int ITEM_TWO_OVER = 2;
        private final int ITEM_THREE = 3;

        @BindView(R.id.channel_fine_item_view)
        View channelFineItemView;
        private View view;
        /**
         * Read by Items.getTag to choose the sign image, so it must be set before any slot is
         * filled.
         */
        private int type;
        /**
         * One Items wrapper per slot, built once in the constructor and reused on every bind.
         */
        private List<Items> games;
        /**
         * GameBeans currently shown, in slot order; cleared and refilled by setData and read by
         * OnClick2 to find the clicked game.
         */
        public  List<GameBean> gameDatas;


        public ChannelFineVH(View itemView) {
            super(itemView);
            // Binding has to come first, because the loop below reads channelFineItemLls, which is
            // unset until bound.
            ButterKnife.bind(this, itemView);
            this.view = itemView;
            type = ITEM_ONE;
            games = new ArrayList<>();
            gameDatas = new ArrayList<>();
            // Creates exactly one Items per slot, so games.get(i) is valid for every slot index.
            for (int i = 0; i < channelFineItemLls.size(); i++) {
                games.add(new Items(channelFineItemLls.get(i)));
            }
        }

        @OnClick({R.id.channel_fine_item_ll_1, R.id.channel_fine_item_ll_2, R.id.channel_fine_item_ll_3, R.id.channel_fine_item_ll_4,
                R.id.channel_fine_item_ll_5, R.id.channel_fine_item_ll_6, R.id.channel_fine_item_ll_7, R.id.channel_fine_item_ll_8})
        void OnClick2(View view) {

            // Stays -1 when the clicked view's id matches no slot, which skips opening a game.
            int which = -1;
            String gindex = "";
            String gname = "";
            for (int i = 0; i < channelFineItemLls.size(); i++) {
                if (view.getId() == channelFineItemLls.get(i).getId()) {
                    which = i;
                    break;
                }
            }

            // The bounds check covers slots with no entry, e.g. with three games gameDatas holds
            // indexes 0 to 2, and a click on slot 5 opens nothing.
            if (which >= 0 && which < gameDatas.size()) {
                // A game opens only when its gindex is made up of digits; otherwise gname and
                // gindex keep their initial values and only the event below is logged.
                if (TextUtils.isDigitsOnly(gameDatas.get(which).getGindex())) {
                    gindex = gameDatas.get(which).getGindex();
                    gname = gameDatas.get(which).getGname();
                    if (listener != null) {
                        listener.openGame(gname, gindex);
                    }
                }
            }
            String trace = "";
            // The tag is the section code that setData stored as an Integer; a code outside these
            // six leaves trace unchanged.
            switch ((int) view.getTag()) {
                case ChannelFineAdapter.SPEED_CODE:
                    trace = "鲜花速递游戏列表：" + gname + ", " + gindex;
                    break;
                case ChannelFineAdapter.DONGTAI_CODE:
                    trace = "频道动态游戏列表：" + gname + ", " + gindex;
                    break;
                case ChannelFineAdapter.HOT_CODE:
                    trace = "一周热点游戏列表：" + gname + ", " + gindex;
                    break;
                case ChannelFineAdapter.UPDATE_CODE:
                    trace = "更新游戏列表：" + gname + ", " + gindex;
                    break;
                case ChannelFineAdapter.OVER_CODE:
                    trace = "完结游戏列表：" + gname + ", " + gindex;
                    break;
                case ChannelFineAdapter.RECENT_WORK_CODE:
                    trace = "最近新作游戏列表：" + gname + ", " + gindex;
                    break;
            }
            // Logged on every slot click, whether or not a game was opened.
            TCAgentData.onEvent(mContext, trace);

        }

        @Override
        public void onClick(View view) {

            // Handles the title and tab clicks that setData registers; any other id falls through
            // and does nothing.
            switch (view.getId()) {
                case R.id.channel_fine_games_title_tv:
                    if (changeListener != null) {
                        changeListener.updateOnClick();
                    }
                    break;
                case R.id.channel_fine_games_title_over_tv:
                    if (changeListener != null) {
                        changeListener.overClick();
                    }
                    break;
                // Spins the refresh icon and asks the change listener for new data; the adapter
                // itself does not change mData here.
                case R.id.channel_fine_games_title_two_ll:
                    startMove(channelFineGamesTitleTwoIv);
                    if (changeListener != null) {
                        changeListener.refreshItemTwo();
                    }
                    break;
                case R.id.channel_fine_games_title_speed_ll:
                    // Every tab is reset before this one is highlighted, so only one tab looks
                    // selected.
                    setUnselected();
                    channelFineGamesTitleSpeedLl.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                    channelFineGamesTitleSpeedTv.setTextColor(Color.WHITE);
                    channelFineGamesTitleSpeedIv.setImageResource(R.mipmap.module_refresh_selected);

                    startMove(channelFineGamesTitleSpeedIv);

                    if (changeListener != null) {
                        changeListener.speedClick();
                    }

                    break;
                case R.id.channel_fine_games_title_dongtai_ll:
                    setUnselected();
                    channelFineGamesTitleDongtaiLl.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                    channelFineGamesTitleDongtaiTv.setTextColor(Color.WHITE);
                    channelFineGamesTitleDongtaiIv.setImageResource(R.mipmap.module_refresh_selected);

                    startMove(channelFineGamesTitleDongtaiIv);

                    if (changeListener != null) {
                        changeListener.dongtaiClick();
                    }
                    break;
                // The hot tab has no refresh icon, so nothing spins and no image is swapped.
                case R.id.channel_fine_games_title_hot_ll:
                    setUnselected();
                    channelFineGamesTitleHotLl.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                    channelFineGamesTitleHotTv.setTextColor(Color.WHITE);

                    if (changeListener != null) {
                        changeListener.hotClick();
                    }
                    break;
                case R.id.channel_fine_games_title_new_ll:

                    if (changeListener != null) {
                        changeListener.moreNew();
                    }
                    break;

            }

        }

        /**
         * 给Item每个赋值
         *
         * @param position
         */
        public void setData(int position) {
            // The whole row is hidden first and shown again only when its section's data exists,
            // so missing data leaves an invisible row that still occupies its position.
            view.setVisibility(View.GONE);

            // Listeners are set again on each bind because a recycled holder may have shown
            // another position; the title's listener is removed here and restored only for
            // position 1.
            channelFineGamesTitleSpeedLl.setOnClickListener(this);
            channelFineGamesTitleDongtaiLl.setOnClickListener(this);
            channelFineGamesTitleHotLl.setOnClickListener(this);
            channelFineGamesTitleTwoLl.setOnClickListener(this);
            channelFineGamesTitleNewLl.setOnClickListener(this);
            channelFineGamesTitleTv.setOnClickListener(null);
            channelFineGamesTitleTv.setTextColor(OrgUtils.getColor(R.color.grey_font));

            // Every slot is hidden before filling, so slots left over from a longer earlier list
            // do not stay visible; Items.setData shows only the slots it fills.
            for (int i = 0; i < channelFineItemLls.size(); i++) {
                games.get(i).view.setVisibility(View.GONE);
            }

            // Position 0 shows the tab row and loads the list chosen by the two-type.
            if (position == ITEM_ONE) {
                channelFineGamesTitleFlowerLl.setVisibility(View.VISIBLE);
                channelFineGamesTitleTwoLl.setVisibility(View.GONE);
                channelFineGamesTitleNewLl.setVisibility(View.GONE);
                channelFineGamesTitleOverTv.setVisibility(View.GONE);
                channelFineItemView.setVisibility(View.VISIBLE);
                gameDatas.clear();
                setUnselected();

                type = ITEM_ONE;
                if (mData.getTwoListBean() != null) {
                    view.setVisibility(View.VISIBLE);

                    // The TWO_TYPE_DONGTAI tab is hidden whenever its list is null or empty,
                    // whatever type is selected.
                    if (mData.getTwoListBean().getDynamic() == null || mData.getTwoListBean().getDynamic().size() == 0) {
                        channelFineGamesTitleDongtaiLl.setVisibility(View.GONE);
                    } else {
                        channelFineGamesTitleDongtaiLl.setVisibility(View.VISIBLE);
                    }

                    int maxNum = 0;
                    if (mData.getTwoType() == DChannelData.TWO_TYPE_FLOWER && mData.getTwoListBean().getFlower() != null) {


                        List<GameBean> flowers = mData.getTwoListBean().getFlower();
                        // Capped at MAX_NUM: 11 entries give maxNum 8, while 5 entries give 5.
                        maxNum = flowers.size() > MAX_NUM ? MAX_NUM : flowers.size();
                        for (int i = 0; i < maxNum; i++) {
                            gameDatas.add(flowers.get(i));
                        }

                        channelFineGamesTitleSpeedLl.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                        channelFineGamesTitleSpeedTv.setTextColor(Color.WHITE);
                        channelFineGamesTitleSpeedIv.setImageResource(R.mipmap.module_refresh_selected);

                        channelFineGamesTitleTv.setText(OrgUtils.getString(mContext, R.string.flower_speed));
                        // Every slot gets the section code, filled or not, so OnClick2 can log the
                        // right list.
                        for (int i = 0; i < channelFineItemLls.size(); i++) {
                            channelFineItemLls.get(i).setTag(SPEED_CODE);
                        }

                    } else if (mData.getTwoType() == DChannelData.TWO_TYPE_DONGTAI && mData.getTwoListBean().getDynamic() != null) {

                        List<GameBean> dongtais = mData.getTwoListBean().getDynamic();
                        maxNum = dongtais.size() > MAX_NUM ? MAX_NUM : dongtais.size();
                        for (int i = 0; i < maxNum; i++) {
                            gameDatas.add(dongtais.get(i));
                        }

                        channelFineGamesTitleDongtaiLl.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                        channelFineGamesTitleDongtaiTv.setTextColor(Color.WHITE);
                        channelFineGamesTitleDongtaiIv.setImageResource(R.mipmap.module_refresh_selected);

                        channelFineGamesTitleTv.setText(OrgUtils.getString(mContext, R.string.channel_dynamics));
                        for (int i = 0; i < channelFineItemLls.size(); i++) {
                            channelFineItemLls.get(i).setTag(DONGTAI_CODE);
                        }
                    } else if (mData.getTwoType() == DChannelData.TWO_TYPE_HOT && mData.getTwoListBean().getWeek() != null) {

                        List<GameBean> weeks = mData.getTwoListBean().getWeek();
                        maxNum = weeks.size() > MAX_NUM ? MAX_NUM : weeks.size();
                        for (int i = 0; i < maxNum; i++) {
                            gameDatas.add(weeks.get(i));
                        }
                        channelFineGamesTitleHotLl.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                        channelFineGamesTitleHotTv.setTextColor(Color.WHITE);

                        channelFineGamesTitleTv.setText(OrgUtils.getString(mContext, R.string.hot_in_week));
                        for (int i = 0; i < channelFineItemLls.size(); i++) {
                            channelFineItemLls.get(i).setTag(HOT_CODE);
                        }

                    }


                    // When no branch matched, gameDatas stays empty and the row shows its header
                    // with no slots.
                    for (int i = 0; i < gameDatas.size(); i++) {
                        games.get(i).setData(gameDatas.get(i));
                    }
                }

            } else if (position == ITEM_TWO_UPDATE) {

                // Position 1 shows the update and over titles and loads the list chosen by the
                // three-type.
                channelFineGamesTitleOverTv.setVisibility(View.VISIBLE);
                channelFineGamesTitleFlowerLl.setVisibility(View.GONE);
                channelFineGamesTitleNewLl.setVisibility(View.GONE);
                channelFineItemView.setVisibility(View.VISIBLE);


                channelFineGamesTitleOverTv.setText(OrgUtils.getString(mContext, R.string.over));
                channelFineGamesTitleTv.setText(OrgUtils.getString(mContext, R.string.update));

                // The titles are clickable only in this section; switching between the update and
                // over lists is left to the change listener.
                channelFineGamesTitleOverTv.setOnClickListener(this);
                channelFineGamesTitleTv.setOnClickListener(this);
                gameDatas.clear();
                if (mData.getThreeListBean() != null) {
                    view.setVisibility(View.VISIBLE);

                    int maxNum = 0;
                    if (mData.getThreeType() == DChannelData.THREE_TYPE_UPDATE && mData.getThreeListBean().getUpdate() != null) {
                        // Only the update list shows the refresh control.
                        channelFineGamesTitleTwoLl.setVisibility(View.VISIBLE);
                        // The selected title turns orange and the other dark, marking which list
                        // is showing.
                        channelFineGamesTitleTv.setTextColor(OrgUtils.getColor(R.color.orange_FFAC28));
                        channelFineGamesTitleOverTv.setTextColor(Color.parseColor("#2E2F31"));
                        type = ITEM_TWO_UPDATE;


                        List<GameBean> updates = mData.getThreeListBean().getUpdate();
                        maxNum = updates.size() > MAX_NUM ? MAX_NUM : updates.size();
                        for (int i = 0; i < maxNum; i++) {
                            gameDatas.add(updates.get(i));
                        }

                        for (int i = 0; i < channelFineItemLls.size(); i++) {
                            channelFineItemLls.get(i).setTag(UPDATE_CODE);
                        }

                    } else if (mData.getThreeType() == DChannelData.THREE_TYPE_OVER && mData.getThreeListBean().getCompleted() != null) {
                        channelFineGamesTitleTwoLl.setVisibility(View.GONE);
                        channelFineGamesTitleOverTv.setTextColor(OrgUtils.getColor(R.color.orange_FFAC28));
                        channelFineGamesTitleTv.setTextColor(Color.parseColor("#2E2F31"));
                        type = ITEM_TWO_OVER;

                        List<GameBean> completeds = mData.getThreeListBean().getCompleted();
                        maxNum = completeds.size() > MAX_NUM ? MAX_NUM : completeds.size();
                        for (int i = 0; i < maxNum; i++) {
                            gameDatas.add(completeds.get(i));
                        }

                        for (int i = 0; i < channelFineItemLls.size(); i++) {
                            channelFineItemLls.get(i).setTag(OVER_CODE);
                        }
                    }


                    for (int i = 0; i < gameDatas.size(); i++) {
                        games.get(i).setData(gameDatas.get(i));
                    }
                }


            } else if (position == 2) {

                // Position 2 shows only the title and the more control, without the divider view.
                channelFineGamesTitleOverTv.setVisibility(View.GONE);
                channelFineGamesTitleFlowerLl.setVisibility(View.GONE);
                channelFineGamesTitleTwoLl.setVisibility(View.GONE);
                channelFineGamesTitleNewLl.setVisibility(View.VISIBLE);
                channelFineItemView.setVisibility(View.GONE);

                channelFineGamesTitleTv.setText(OrgUtils.getString(mContext, R.string.recent_works));
                // A resource id of 0 removes any background from the title.
                channelFineGamesTitleTv.setBackgroundResource(0);
                gameDatas.clear();
                type = ITEM_THREE;
                if (mData.getFourListBean() != null && mData.getFourListBean().getNewX() != null) {
                    view.setVisibility(View.VISIBLE);
                    // Capped at NEW_MAX_NUM, so six new games show only the first four, in slots 0
                    // to 3.
                    int maxNum = mData.getFourListBean().getNewX().size() > NEW_MAX_NUM ? NEW_MAX_NUM : mData.getFourListBean().getNewX().size();
                    for (int i = 0; i < maxNum; i++) {
                        gameDatas.add(mData.getFourListBean().getNewX().get(i));
                    }

                    for (int i = 0; i < gameDatas.size(); i++) {
                        games.get(i).setData(gameDatas.get(i));
                    }

                    // Tags are set after the slots are filled here, unlike positions 0 and 1; both
                    // finish before any click can read them.
                    for (int i = 0; i < channelFineItemLls.size(); i++) {
                        channelFineItemLls.get(i).setTag(RECENT_WORK_CODE);
                    }

                }


            }


        }

        /**
         * 点击后所有按钮还原
         */
        public void setUnselected() {
            // Returns all three tabs to the unselected look; there is no hot icon, so only two
            // icons are reset.
            channelFineGamesTitleSpeedLl.setBackgroundResource(0);
            channelFineGamesTitleDongtaiLl.setBackgroundResource(0);
            channelFineGamesTitleHotLl.setBackgroundResource(0);

            channelFineGamesTitleSpeedTv.setTextColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5));
            channelFineGamesTitleDongtaiTv.setTextColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5));
            channelFineGamesTitleHotTv.setTextColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5));

            channelFineGamesTitleSpeedIv.setImageResource(R.mipmap.module_refresh);
            channelFineGamesTitleDongtaiIv.setImageResource(R.mipmap.module_refresh);
        }


        /**
         * Wraps one slot layout and caches its child views, so a bind does not search the view
         * tree again.
         */
        public class Items {
            private ImageView hallGameItemImg;
            private ImageView hallGameItemSignImg;
            private TextView hallGameItemWnTv;
            private TextView hallGameItemFlTv;
            private TextView hallGameItemGnameTv;
            private TextView hallGameItemAnameTv;
            private LinearLayout view;

            public Items(LinearLayout ll) {
                view = ll;
                // Each slot starts hidden until setData shows it.
                view.setVisibility(View.GONE);
                hallGameItemImg = (ImageView) view.findViewById(R.id.hall_game_item_img);
                hallGameItemSignImg = (ImageView) view.findViewById(R.id.hall_game_item_sign_img);
                hallGameItemWnTv = (TextView) view.findViewById(R.id.hall_game_item_wn_tv);
                hallGameItemFlTv = (TextView) view.findViewById(R.id.hall_game_item_fl_tv);
                hallGameItemGnameTv = (TextView) view.findViewById(R.id.hall_game_item_gname_tv);
                hallGameItemAnameTv = (TextView) view.findViewById(R.id.hall_game_item_aname_tv);

            }

            /**
             * 获得不同标签
             */
            private void getTag() {
                // Reads the holder's type, so the sign image always follows the section set by the
                // latest setData.
                if (type == ITEM_ONE) {
                    hallGameItemSignImg.setVisibility(View.GONE);
                } else if (type == ITEM_TWO_OVER) {
                    hallGameItemSignImg.setVisibility(View.VISIBLE);
                    hallGameItemSignImg.setImageResource(R.mipmap.mark_finish);
                } else if (type == ITEM_TWO_UPDATE) {
                    hallGameItemSignImg.setVisibility(View.VISIBLE);
                    hallGameItemSignImg.setImageResource(R.mipmap.mark_update);
                } else if (type == ITEM_THREE) {
                    hallGameItemSignImg.setVisibility(View.VISIBLE);
                    hallGameItemSignImg.setImageResource(R.mipmap.mark_new);
                }
            }

            /**
             * 给每一个赋值
             *
             * @param gameBean
             */
            public void setData(GameBean gameBean) {

                // Shows the slot, then fills name, counts, image and sign from gameBean. The
                // author line and thumbnail are cleared when their values are null.
                view.setVisibility(View.VISIBLE);
                hallGameItemGnameTv.setText(gameBean.getGname());
                if (gameBean.getAuthorUname() != null) {
                    hallGameItemAnameTv.setText(OrgUtils.getString(mContext, R.string.author)+"："+gameBean.getAuthorUname());
                } else {
                    hallGameItemAnameTv.setText("");
                }

                hallGameItemFlTv.setText(OrgUtils.numToString(gameBean.getFlower()));
                hallGameItemWnTv.setText(OrgUtils.numToString(gameBean.getReleaseWordSum()));

                if (gameBean.getRealThumb() != null) {
                    ImageLoad.getInstance().loadImage(mContext, 1, gameBean.getRealThumb(), hallGameItemImg, true);
                } else {
                    // Clearing the drawable keeps a recycled slot from showing the thumbnail of
                    // the game it held before.
                    hallGameItemImg.setImageDrawable(null);
                }
                // The sign image is chosen last, from the section type.
                getTag();

            }



        }
    }

    public void setListener(OnOpenGameListener listener) {
        this.listener = listener;
    }

    /**
     * clearAnimation stops any spin already on this view before the shared rotateAnimation starts
     * again.
     */
    public void startMove(View view) {
        view.clearAnimation();
        view.startAnimation(rotateAnimation);
    }

    public interface OnOpenGameListener {

        /**
         * Receives the clicked slot's game name and gindex, the latter made up of digits only.
         */
        void openGame(String gname, String gindex);

    }
}
