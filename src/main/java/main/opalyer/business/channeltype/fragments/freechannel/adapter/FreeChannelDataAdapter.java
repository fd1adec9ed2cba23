/*
 * Shows a ranked list of games in a RecyclerView, followed by one trailing footer row that asks
 * for the next page. getItemViewType marks the footer by position, onCreateViewHolder inflates a
 * layout per type, and onBindViewHolder hands each row to its holder. FreeItemHolder fills in the
 * cover image, names, word count, a stat or reward label, the rank number and up to three badges
 * chosen by getSignIcons. setGames replaces or extends the list and the display flags, then
 * redraws every row. The same ClickEventFreeChannelData listener handles row clicks and load-more
 * requests, so setMclickEvent has to be called before the footer is first bound.
 */
package main.opalyer.business.channeltype.fragments.freechannel.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.data.RankGameData;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * Rows hold RankGameData entries in list order, and a row's position is also the rank shown for
 * it, where position 0 is shown as rank 1.
 */
public class FreeChannelDataAdapter extends RecyclerView.Adapter {

    //0是item数据 1是加载更多
    public enum GAME_ITEM_TYPE {
        NORMAL_TYPE,
        PROGRESS_TYPE
    }

    /**
     * Holds whatever list object was last passed in, not a copy. setGames may empty it, replace it
     * or append to it.
     */
    List<RankGameData> games;

    /**
     * When true, rows show the rankType statistic in txtMoney; when false, they show the reward
     * label.
     */
    private boolean isOld = false;

    /**
     * Passed to getSignIcons, where it changes which badges are chosen and whether the update flag
     * is cleared.
     */
    private boolean isFinshRank = false;

    /**
     * Compared with equals only when isOld is true. A value outside the listed codes hides
     * txtMoney.
     */
    private String rankType = "1";//1鲜花 2流行 8赞赏 7评论 6分享

    public FreeChannelDataAdapter(List<RankGameData> games, boolean isOld, boolean isFinshRank, String rankType) {
        this.games = games;
        this.isOld = isOld;
        this.isFinshRank = isFinshRank;
        this.rankType = rankType;
    }

    @Override
    public int getItemCount() {
        // There is always one more row than there are games, for the load-more footer, so an empty
        // list still yields one row.
        return games.size() + 1;
    }

    //item 显示类型
    @Override
    public int getItemViewType(int position) {
        // The footer's position equals games.size(). With 5 games, positions 0 to 4 are game rows
        // and position 5 is the footer. The enum ordinals are used directly as view type ids.
        if (position == games.size()) return GAME_ITEM_TYPE.PROGRESS_TYPE.ordinal();
        return GAME_ITEM_TYPE.NORMAL_TYPE.ordinal();
    }


    /**
     * Builds an ordered list of badge drawable ids; the three badge views show them from left to
     * right. i counts only the completed and fine-or-classic badges, and that count decides
     * whether new and update may both be shown. The list never has more than three entries, which
     * matches the three badge views.
     */
    public List<Integer> getSignIcons(RankGameData rankGameData, boolean isFinshRank) {
        int i = 0;
        // Writes to the passed game itself. On a list that is not a finished-work ranking, a
        // completed game loses its update flag for good, so rank_up never shows for it again even
        // if flags change later.
        if (!isFinshRank && rankGameData.ifComplate && rankGameData.ifUpdate) {
            rankGameData.ifUpdate = false;
        }

        List<Integer> list = new ArrayList<>();
        if (rankGameData.ifComplate && !isFinshRank) {
            i++;
            list.add(R.mipmap.rank_fin);
        }

        // Fine takes priority over classic, so at most one of the two badges is added.
        if (rankGameData.ifFine) {
            i++;
            list.add(R.mipmap.rank_rec);
        } else if (rankGameData.ifClassic) {
            i++;
            list.add(R.mipmap.rank_clssic);
        }

        // Example for a list that is not a finished-work ranking: a game with ifComplate,
        // ifClassic and ifUpdate set has its update flag cleared, then gets rank_fin and
        // rank_clssic, so i is 2. With ifNew false and the update flag cleared, the result is
        // those two badges.
        if (isFinshRank) {
            if (rankGameData.ifNew) {
                list.add(R.mipmap.rank_new);
            }
            if (rankGameData.ifUpdate) {
                list.add(R.mipmap.rank_up);
            }
        } else {
            // With two badges already present, only one of new or update is added, with new taking
            // priority, which keeps the total at three.
            if (i >= 2) {
                if (rankGameData.ifNew) {
                    list.add(R.mipmap.rank_new);
                } else if (rankGameData.ifUpdate) {
                    list.add(R.mipmap.rank_up);
                }
            } else {
                if (rankGameData.ifNew) {
                    list.add(R.mipmap.rank_new);
                }
                if (rankGameData.ifUpdate) {
                    list.add(R.mipmap.rank_up);
                }
            }
        }
        return list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, not on the view type, so each holder fills itself from
        // adapter state.
        if (holder instanceof FreeItemHolder) {
            ((FreeItemHolder) holder).setData(position);
        } else if (holder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) holder).setData();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than NORMAL_TYPE's ordinal gets the loading footer layout.
        if (viewType == GAME_ITEM_TYPE.NORMAL_TYPE.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_freechannel_data_item, parent, false);
            return new FreeItemHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_loading_view, parent, false);
            return new LoadMoreViewHolder(view);
        }
    }


    /**
     * The list passed with page 1 or a refresh becomes the adapter's backing list, and the
     * previous list object is emptied before it is dropped. Later pages are appended into that
     * same object, so the caller's list also grows. All four display settings are replaced on
     * every call, and notifyDataSetChanged redraws every row.
     */
    public void setGames(List<RankGameData> list, int page, boolean isOld, boolean isFinshRank, boolean isRefresh, String rankType) {
        if (page == 1 || isRefresh) {
            this.games.clear();
            this.games = list;
        } else {
            this.games.addAll(list);
        }
        this.isOld = isOld;
        this.isFinshRank = isFinshRank;
        this.rankType = rankType;
        notifyDataSetChanged();
    }

    /**
     * Inner, not static, so setData reads the adapter's games, isOld, isFinshRank, rankType and
     * mClickEvent directly.
     */
    public class FreeItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_freechannel_data_item_img)
        ImageView imgGame;

        @BindView(R.id.fragment_freechannel_data_item_rank_txt_else)
        TextView txtRank;

        @BindView(R.id.rank_tag_3_iv)
        ImageView rankTag3Iv;

        @BindView(R.id.fragment_freechannel_data_item_ll)
        RelativeLayout llMain;

        @BindView(R.id.fragment_freechannel_data_item_name_txt)
        TextView txtGname;

        @BindView(R.id.rank_tag_2_iv)
        ImageView rankTag2Iv;

        @BindView(R.id.rank_tag_1_iv)
        ImageView rankTag1Iv;

        @BindView(R.id.fragment_freechannel_data_item_rank_img_top)
        ImageView imgRank;

        @BindView(R.id.fragment_freechannel_data_item_word_txt)
        TextView txtGWord;

        @BindView(R.id.fragment_freechannel_data_item_money_txt)
        TextView txtMoney;

        @BindView(R.id.fragment_freechannel_data_item_info_txt)
        TextView txtGInfo;

        public FreeItemHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the FreeItemHolder view binder, which throws if
            // any of the IDs is missing from itemView.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Holders are recycled, so every branch below sets the visibility and content of each view
         * it touches, so that nothing from the previous row carries over. A position outside the
         * list leaves the row as it was.
         */
        public void setData(int pos) {
            if (pos >= 0 && pos < games.size()) {
                final RankGameData rankGameData = games.get(pos);
                // An empty or null thumbnail URL shows the bundled default cover instead of
                // starting a load.
                if (TextUtils.isEmpty(rankGameData.realThumb)) {
                    imgGame.setImageResource(R.mipmap.game_default);
                } else {
                    ImageLoad.getInstance().loadImage(itemView.getContext(), 1, rankGameData.realThumb, imgGame, SizeUtils.dp2px(itemView.getContext(), 8), true);
                }
                final List<Integer> signIcons = FreeChannelDataAdapter.this.getSignIcons(rankGameData, isFinshRank);
                txtGname.setText(rankGameData.gname);
                txtGInfo.setText(rankGameData.uname);
                Drawable drawableImg = itemView.getContext().getResources().getDrawable(R.mipmap.newhall_word);
                // setCompoundDrawables draws nothing for a drawable whose bounds are unset, so
                // each icon is sized here to 12 dp square before it is attached.
                drawableImg.setBounds(0, 0, OrgUtils.dpToPx(12, itemView.getContext()), OrgUtils.dpToPx(12, itemView.getContext()));
                txtGWord.setCompoundDrawables(drawableImg, null, null, null);
                txtGWord.setCompoundDrawablePadding(SizeUtils.dp2px(itemView.getContext(), 1));
                txtGWord.setText(OrgUtils.numToStringFour(rankGameData.releaseWordSum));
                // In old mode, the first rankType whose value is present picks the icon and text.
                // Flowers, likes and comments are formatted by numToStringOne, and when that
                // returns the fixed marker string the label is hidden rather than showing it.
                if (isOld) {
                    if (rankType.equals("1") && rankGameData.flower != null) {
                        Drawable drawableImg2 = itemView.getContext().getResources().getDrawable(R.mipmap.rank_list_flower);
                        drawableImg2.setBounds(0, 0, OrgUtils.dpToPx(12, itemView.getContext()), OrgUtils.dpToPx(12, itemView.getContext()));
                        txtMoney.setCompoundDrawables(drawableImg2, null, null, null);
                        txtMoney.setCompoundDrawablePadding(SizeUtils.dp2px(itemView.getContext(), 4));
                        txtMoney.setTextColor(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9));
                        String content = OrgUtils.numToStringOne(rankGameData.flower);
                        if (content.equals("未知个数")) {
                            txtMoney.setVisibility(View.GONE);
                        } else {
                            txtMoney.setText(" " + content);
                            txtMoney.setVisibility(View.VISIBLE);
                        }
                    } else if (rankType.equals("2") && rankGameData.rankFmtvalue != null) {
                        Drawable drawableImg2 = itemView.getContext().getResources().getDrawable(R.mipmap.rank_list_popular);
                        drawableImg2.setBounds(0, 0, OrgUtils.dpToPx(12, itemView.getContext()), OrgUtils.dpToPx(12, itemView.getContext()));
                        txtMoney.setCompoundDrawables(drawableImg2, null, null, null);
                        txtMoney.setCompoundDrawablePadding(SizeUtils.dp2px(itemView.getContext(), 4));
                        txtMoney.setTextColor(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9));
                        txtMoney.setText(" " + rankGameData.rankFmtvalue);
                        txtMoney.setVisibility(View.VISIBLE);
                    } else if (rankType.equals("8") && rankGameData.rankLike != null) {
                        Drawable drawableImg2 = itemView.getContext().getResources().getDrawable(R.mipmap.rank_list_praise);
                        drawableImg2.setBounds(0, 0, OrgUtils.dpToPx(12, itemView.getContext()), OrgUtils.dpToPx(12, itemView.getContext()));
                        txtMoney.setCompoundDrawables(drawableImg2, null, null, null);
                        txtMoney.setCompoundDrawablePadding(SizeUtils.dp2px(itemView.getContext(), 4));
                        txtMoney.setTextColor(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9));
                        String content = OrgUtils.numToStringOne(rankGameData.rankLike);
                        if (content.equals("未知个数")) {
                            txtMoney.setVisibility(View.GONE);
                        } else {
                            txtMoney.setText(" " + content);
                            txtMoney.setVisibility(View.VISIBLE);
                        }
                    } else if (rankType.equals("7") && rankGameData.rankComment != null) {
                        Drawable drawableImg2 = itemView.getContext().getResources().getDrawable(R.mipmap.rank_list_comment);
                        drawableImg2.setBounds(0, 0, OrgUtils.dpToPx(12, itemView.getContext()), OrgUtils.dpToPx(12, itemView.getContext()));
                        txtMoney.setCompoundDrawables(drawableImg2, null, null, null);
                        txtMoney.setCompoundDrawablePadding(SizeUtils.dp2px(itemView.getContext(), 4));
                        txtMoney.setTextColor(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9));
                        String content = OrgUtils.numToStringOne(rankGameData.rankComment);
                        if (content.equals("未知个数")) {
                            txtMoney.setVisibility(View.GONE);
                        } else {
                            txtMoney.setText(" " + content);
                            txtMoney.setVisibility(View.VISIBLE);
                        }
                    } else if (rankType.equals("6") && rankGameData.rankShare > 0) {
                        Drawable drawableImg2 = itemView.getContext().getResources().getDrawable(R.mipmap.share_count);
                        drawableImg2.setBounds(0, 0, OrgUtils.dpToPx(12, itemView.getContext()), OrgUtils.dpToPx(12, itemView.getContext()));
                        txtMoney.setCompoundDrawables(drawableImg2, null, null, null);
                        txtMoney.setCompoundDrawablePadding(SizeUtils.dp2px(itemView.getContext(), 4));
                        txtMoney.setTextColor(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9));
                        txtMoney.setText(" " + rankGameData.rankShare);
                        txtMoney.setVisibility(View.VISIBLE);
                    } else {
                        txtMoney.setVisibility(View.GONE);
                    }
                } else {
                    // The reward label shows only for a non-empty, all-digit level other than "0".
                    // For example "3" shows rewardStr with the red-packet icon, while "0", "" and
                    // "a2" hide it. The text comes from rewardStr, not from the level.
                    if (TextUtils.isEmpty(rankGameData.rewardLevel) || rankGameData.rewardLevel.equals("0") || !TextUtils.isDigitsOnly(rankGameData.rewardLevel)) {
                        txtMoney.setVisibility(View.GONE);
                    } else {
                        final Drawable drawableImg2 = itemView.getContext().getResources().getDrawable(R.mipmap.freechannel_redp);
                        drawableImg2.setBounds(0, 0, OrgUtils.dpToPx(18, itemView.getContext()), OrgUtils.dpToPx(18, itemView.getContext()));
                        txtMoney.setCompoundDrawables(drawableImg2, null, null, null);
                        txtMoney.setCompoundDrawablePadding(SizeUtils.dp2px(itemView.getContext(), 0));
                        txtMoney.setTextColor(OrgUtils.getColor(R.color.color_ff5666));
                        txtMoney.setVisibility(View.VISIBLE);
                        txtMoney.setText(rankGameData.rewardStr);
                    }
                }
                // The first three positions show medal images instead of a number.
                if (pos == 0) {
                    imgRank.setVisibility(View.VISIBLE);
                    txtRank.setVisibility(View.GONE);
                    imgRank.setImageResource(R.mipmap.freechannel_rank_1);
                } else if (pos == 1) {
                    imgRank.setVisibility(View.VISIBLE);
                    txtRank.setVisibility(View.GONE);
                    imgRank.setImageResource(R.mipmap.freechannel_rank_2);
                } else if (pos == 2) {
                    imgRank.setVisibility(View.VISIBLE);
                    txtRank.setVisibility(View.GONE);
                    imgRank.setImageResource(R.mipmap.freechannel_rank_3);
                } else {
                    imgRank.setVisibility(View.GONE);
                    txtRank.setVisibility(View.VISIBLE);

                    // Positions 3 to 8 are shown zero-padded as "04" to "09", and position 9
                    // onward without padding as "10", "11" and so on.
                    if (pos < 9)
                        txtRank.setText("0" + String.valueOf(pos + 1));
                    else
                        txtRank.setText(String.valueOf(pos + 1));
                }
                // Every size from zero to three sets all three badge views, which clears badges
                // left from the row's previous use.
                if (signIcons.isEmpty()) {
                    rankTag1Iv.setVisibility(View.GONE);
                    rankTag2Iv.setVisibility(View.GONE);
                    rankTag3Iv.setVisibility(View.GONE);
                } else if (signIcons.size() == 1) {
                    rankTag1Iv.setVisibility(View.VISIBLE);
                    rankTag2Iv.setVisibility(View.GONE);
                    rankTag3Iv.setVisibility(View.GONE);
                    rankTag1Iv.setImageResource(signIcons.get(0));
                } else if (signIcons.size() == 2) {
                    rankTag1Iv.setVisibility(View.VISIBLE);
                    rankTag2Iv.setVisibility(View.VISIBLE);
                    rankTag3Iv.setVisibility(View.GONE);
                    rankTag1Iv.setImageResource(signIcons.get(0));
                    rankTag2Iv.setImageResource(signIcons.get(1));
                } else if (signIcons.size() == 3) {
                    rankTag1Iv.setVisibility(View.VISIBLE);
                    rankTag2Iv.setVisibility(View.VISIBLE);
                    rankTag3Iv.setVisibility(View.VISIBLE);
                    rankTag1Iv.setImageResource(signIcons.get(0));
                    rankTag2Iv.setImageResource(signIcons.get(1));
                    rankTag3Iv.setImageResource(signIcons.get(2));
                }
                // A new listener is set on every bind, so the captured rankGameData always matches
                // the row as it is now shown. The listener is looked up at click time, so a row
                // clicked before setMclickEvent does nothing.
                llMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickEvent != null) {
                            mClickEvent.intentToGame(rankGameData.gindex, rankGameData.gname);
                        }
                    }
                });
            }

        }
    }


    /**
     * Footer row whose only job is to pass its progress bar and text to the listener when it
     * becomes visible.
     */
    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loading_text)
        TextView mTvLoad;

        @BindView(R.id.loading_view)
        LinearLayout loadingView;

        @BindView(R.id.loading_progress)
        Material1ProgressBar mProgress;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData() {
            // Runs each time the footer is bound, so the listener must accept repeated requests.
            // mClickEvent must be set before the footer is first bound.
            mClickEvent.loadMoreData(mProgress, mTvLoad);
        }
    }

    /**
     * Shared by every row and the footer; it is assigned only through setMclickEvent.
     */
    ClickEventFreeChannelData mClickEvent;

    public void setMclickEvent(ClickEventFreeChannelData mclickEvent) {
        mClickEvent = mclickEvent;
    }

    /**
     * intentToGame receives the game's gindex and gname on a row click. loadMoreData receives the
     * footer's progress bar and text each time the footer is bound.
     */
    public interface ClickEventFreeChannelData {
        void intentToGame(String id, String gname);

        void loadMoreData(ProgressBar mProgress, TextView mTvLoad);
    }

}
