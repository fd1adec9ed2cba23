/*
 * Shows a list of games and ads in a RecyclerView, followed by one footer row whose text reflects
 * the paging status. The caller fills the list with setDatas, reports the status with
 * changeLastStatus and registers a FindGameCallBack. Every footer bind asks the callback for the
 * next page unless the status is no-more or network-error, so paging is driven by the footer being
 * bound. Game rows report clicks through intentGame, and footer taps in the network-error state go
 * to clickRefresh. Both holders are inner classes because they read datas, lastType and mCallBack
 * from the adapter.
 */
package main.opalyer.homepager.guide.findgame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.guide.findgame.data.FindGameData;
import main.opalyer.rbrs.utils.SizeUtils;

public class FindGameAdapter extends RecyclerView.Adapter {

    /**
     * The ordinals serve as view type ids: 0 for a data row, 1 for the footer.
     */
    public enum SHOW_TYPE {TYPE_GAME, TYPE_MORE}
    /**
     * The adapter owns this list; setDatas copies the caller's elements into it rather than
     * keeping the caller's list.
     */
    private List<FindGameData.DataBean> datas = new ArrayList<>();
    private Context mContext;
    /**
     * Starting at 1 means the first footer bind shows the loading text and also triggers loadMore.
     */
    private int lastType = 1; // 1 加载   0   加载更多    2  没有更多   4  网络异常
    /**
     * Null until setFindGameCallBack is called; every use checks for null, so rows still render
     * but paging and clicks do nothing without a callback.
     */
    FindGameCallBack mCallBack;

    public FindGameAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Takes one of the lastType codes. The full refresh also rebinds the footer, which calls
     * loadMore again unless the status is 2 (no more) or 4 (network error).
     */
    public void changeLastStatus(int lastStatus) {
        lastType = lastStatus;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer, so an empty list still gives a count of 1, with the
        // footer alone at position 0.
        return datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always last; with 10 items, positions 0 to 9 are game rows and position 10
        // is the footer.
        if (position == datas.size()) {
            return SHOW_TYPE.TYPE_MORE.ordinal();

        } else {
            return SHOW_TYPE.TYPE_GAME.ordinal();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's class, which matches the view type that onCreateViewHolder
        // chose for it.
        if (holder instanceof FindGameHolder) {
            ((FindGameHolder) holder).setData(position);
        } else if (holder instanceof LoadingHolder) {
            ((LoadingHolder) holder).setData();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == SHOW_TYPE.TYPE_GAME.ordinal()) {
            // Inflating with a null parent drops the root's XML layout params, which is why each
            // holder's setData sets layout params itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_homechannel_find_game_item, null);
            holder = new FindGameHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_bottom_findgame, null);
            holder = new LoadingHolder(view);
        }
        return holder;
    }

    class FindGameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.find_game_item_gname_txt)
        TextView txtGname;
        @BindView(R.id.find_game_item_gcontent_txt)
        TextView txtGcontent;
        @BindView(R.id.find_game_item_info_txt)
        TextView txtInfo;
        @BindView(R.id.find_game_item_tidinfo_txt)
        TextView txtTidInfo;
        @BindView(R.id.find_game_item_game_ll)
        LinearLayout llGame;
        @BindView(R.id.find_game_item_img)
        ImageView imgGame;
        @BindView(R.id.find_game_item_info_imgback)
        ImageView imgGameBack;
        @BindView(R.id.find_game_item_img_adv)
        ImageView imgGameAdv;

        public FindGameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int position) {
            // Ignores positions outside the data, such as the footer's slot.
            if (position < 0 || position >= datas.size()) return;

            RecyclerView.LayoutParams layoutParams = null;
            // Params are rebuilt on every bind because a recycled view can move between positions.
            // Positions 0 and 1 get a 12dp top margin and every later row 6dp, all with 3dp side
            // margins and no bottom margin.
            if (position == 0 || position == 1) {
                layoutParams = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(SizeUtils.dp2px(itemView.getContext(), 3),
                        SizeUtils.dp2px(itemView.getContext(), 12),
                        SizeUtils.dp2px(itemView.getContext(), 3),
                        0);
            } else {
                layoutParams = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(SizeUtils.dp2px(itemView.getContext(), 3),
                        SizeUtils.dp2px(itemView.getContext(), 6),
                        SizeUtils.dp2px(itemView.getContext(), 3),
                        0);
            }
            itemView.setLayoutParams(layoutParams);


            //    1是广告 0是游戏
            if (datas.get(position).getAd() == 0) {
                imgGameAdv.setVisibility(View.GONE);
                llGame.setVisibility(View.VISIBLE);
                //标准游戏 标准游戏
                ImageLoad.getInstance().loadImage(mContext, 1, datas.get(position).getReal_thumb(), imgGame, true);
                // The back image is loaded from the same thumbnail URL as the main game image.
                ImageLoad.getInstance().displayGaussianLightTransparent(mContext, datas.get(position).getReal_thumb(), imgGameBack);
                // Joins two formatted counts, each followed by its unit string: word count first,
                // then flower count, separated by " · ".
                txtInfo.setText(OrgUtils.numToStringOne(datas.get(position).getRelease_word_sum()) + OrgUtils.getString(R.string.tv_text_word) + " · " + OrgUtils.numToStringOne(datas.get(position).getFlower()) + OrgUtils.getString(R.string.invest_income_flower));
                txtGname.setText(datas.get(position).getGname());
                txtGcontent.setText(datas.get(position).getRecommend_language());
                // Shows at most two tag names; tags [A, B, C] give "A · B". With no tags the view
                // is INVISIBLE, so it keeps its space in the layout.
                if (datas.get(position).getTidBeans() != null && datas.get(position).getTidBeans().size() > 0) {
                    txtTidInfo.setVisibility(View.VISIBLE);
                    String tidinfo = datas.get(position).getTidBeans().get(0).getTname();
                    if (datas.get(position).getTidBeans().size() > 1) {
                        tidinfo += " · " + datas.get(position).getTidBeans().get(1).getTname();
                    }
                    txtTidInfo.setText(tidinfo);
                } else {
                    txtTidInfo.setVisibility(View.INVISIBLE);
                }
            } else {
                imgGameAdv.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the game block's space, so the row keeps its
                // size while only the ad image shows.
                llGame.setVisibility(View.INVISIBLE);
                //广告游戏
                ImageLoad.getInstance().loadImage(mContext, 1, datas.get(position).getReal_thumb(), imgGameAdv, true);
            }
            // Each bind replaces the previous listener. The position captured is the one from this
            // bind, and the bean is read from datas again when the click happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCallBack != null) {
                        mCallBack.intentGame(datas.get(position), position);
                    }
                }
            });

        }

    }

    class LoadingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_bottom_ll)
        public LinearLayout rvBottomLl;

        @BindView(R.id.rv_bottom_iv)
        public ImageView imgPro;

        @BindView(R.id.rv_bottom_tv)
        public TextView rvBottomTv;

        /**
         * Loaded once per holder and restarted on every bind.
         */
        private Animation rotateAnimation;

        public LoadingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rotateAnimation = AnimationUtils
                    .loadAnimation(itemView.getContext(),
                            R.anim.rotate_scale_big);
        }

        public void setData() {
            // A fixed 52dp height, set on each bind because the footer was inflated without a
            // parent.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    SizeUtils.dp2px(itemView.getContext(), 52));
            itemView.setLayoutParams(layoutParams);
            imgPro.startAnimation(rotateAnimation);
            // A code other than 0, 1, 2 or 4 leaves the icon visibility and text as the previous
            // bind set them.
            if (lastType == 1) {
                imgPro.setVisibility(View.VISIBLE);
                rvBottomTv.setText(OrgUtils
                        .getString(R.string.loading));
            } else if (lastType == 0) {
                imgPro.setVisibility(View.VISIBLE);
                rvBottomTv.setText(OrgUtils
                        .getString(R.string.record_detail_load_more));
            } else if (lastType == 2) {
                imgPro.setVisibility(View.GONE);
                rvBottomTv.setText(OrgUtils.getString(R.string
                        .no_more_load));
            } else if (lastType == 4) {
                imgPro.setVisibility(View.GONE);
                rvBottomTv.setText(OrgUtils.getString(R.string
                        .net_not_good));
            }

            // Binding drives paging. A bind of the footer asks for the next page, including
            // rebinds after setDatas or changeLastStatus, except in the no-more and network-error states.
            if (mCallBack != null && lastType != 2 && lastType != 4) {
                mCallBack.loadMore();
            }

            // Taps do nothing except in the network-error state, where they ask the callback to
            // retry.
            rvBottomLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lastType == 4 && mCallBack != null) {
                        mCallBack.clickRefresh();
                    }
                }
            });
        }
    }

    public void setDatas(List<FindGameData.DataBean> datases, int page) {
        // Page 1 replaces the contents, and any other page appends. For example, 10 rows followed
        // by setDatas(list of 10, 2) gives 20 rows plus the footer.
        if (page == 1) {
            datas.clear();
        }
        datas.addAll(datases);
        // The full refresh also rebinds the footer, which can request the following page right
        // away.
        notifyDataSetChanged();
    }

    public void setFindGameCallBack(FindGameCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * intentGame receives the tapped bean and its adapter position. clickRefresh comes from a
     * footer tap in the network-error state. loadMore comes from each footer bind outside states 2
     * and 4.
     */
    public interface FindGameCallBack {
        void intentGame(FindGameData.DataBean bean, int position);

        void clickRefresh();

        void loadMore();
    }


}
