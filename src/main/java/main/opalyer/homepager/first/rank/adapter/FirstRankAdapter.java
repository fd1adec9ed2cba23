/*
 * Feeds a RecyclerView that lists ranked games. Each game gets either a compact card or an
 * expandable weekly-ranking card, chosen by rankType, and the list always ends in a footer row
 * that asks ILoadCallback to load more. Callers append games with setList or addPlayTimeList,
 * which also supplies play-time strings matched to games by position. Clicks are passed to
 * OnItemConstantClickListener by adapter position. Only one weekly card can be expanded at a time;
 * the caller must pass back its tag details with setTopRankTagDatailData and then refresh, and
 * both the listener and the callback must be set before binding starts.
 */
package main.opalyer.homepager.first.rank.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.VerticalImageSpan;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.first.rank.data.DFirstRankData;
import main.opalyer.homepager.first.rank.data.DTopRankTagDatailData;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * Adapter positions 0 to mList.size()-1 are games and the position equal to mList.size() is the
 * footer, so a game's rank is always its position plus one.
 */
public class FirstRankAdapter extends RecyclerView.Adapter {
    private String TAG = "FirstRankAdapter";
    /**
     * Gets the footer's progress bar and text view each time the footer is bound, and is told
     * through onLoadError when a game's fields cannot be parsed during binding.
     */
    private ILoadCallback mCallback;
    private Context mContext;
    /**
     * Only grows through setList and only shrinks through clearList; the adapter never removes
     * single games.
     */
    private List<DFirstRankData.GamesBean> mList = new ArrayList<>();
    /**
     * Matched to mList by index. A position past its end shows the not-played text instead of
     * failing.
     */
    private List<String> playTimeList = new ArrayList<>();
    /**
     * 当前Item的下标，默认值-1(即没有值)
     */
    private int currentItem = -1;
    /**
     * Chooses both the card layout in getItemViewType and, for compact cards, which stat line is
     * shown; it can be changed later with setRankType.
     */
    private int rankType;
    private OnItemConstantClickListener mListener;
    /**
     * Holds the tag details for whichever weekly card is expanded; a single instance is shared, so
     * it must describe the card at currentItem when that card is bound.
     */
    private DTopRankTagDatailData.DataBean mData = new DTopRankTagDatailData.DataBean();
    //鲜花榜
    public static final int FLOWER = 1;
    //人气榜
    public static final int POPULARITY = 2;
    //新游
    public static final int NEW = 4;
    //周排行榜
    public static final int TOP = 5;

    /**
     * Neither the listener nor the load callback is set here; the setters must be called before
     * the RecyclerView binds any row.
     */
    public FirstRankAdapter(Context mContext, int rankType) {
        this.rankType = rankType;
        this.mContext = mContext;
    }

    /**
     * The play times are appended before setList runs, so the notifyDataSetChanged inside setList
     * redraws the rows with both lists already updated.
     */
    public void addPlayTimeList(List<String> playTimeList, List<DFirstRankData.GamesBean> list) {
        this.playTimeList.addAll(playTimeList);
        setList(list);
    }

    /**
     * Does not notify the RecyclerView or touch playTimeList and currentItem, so callers normally
     * follow it with clearPlayTimeList and setList to refresh the screen.
     */
    public void clearList() {
        mList.clear();
    }

    public void clearPlayTimeList() {
        this.playTimeList.clear();
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty list still yields a count of 1 and the footer
        // is bound at once, which starts the first load.
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout resource IDs double as view types so onCreateViewHolder can inflate the type
        // directly. With three games, positions 0 to 2 get a card layout and position 3 gets
        // recycler_bottom.
        if (position == mList.size()) {
            return R.layout.recycler_bottom;
        } else {
            if (rankType == TOP) {
                return R.layout.home_first_rank_top_item;
            } else {
                return R.layout.home_first_rank_item;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // One-based rank compared against last week's ranking further down; position 0 gives rank
        // 1.
        final int rank = position + 1;
        // Compact card: used for every rank type except TOP.
        if (holder instanceof MyViewHolder) {
            try {
                final MyViewHolder vh = (MyViewHolder) holder;
                // Cannot go out of range here, since the footer position never gets a
                // MyViewHolder.
                final DFirstRankData.GamesBean bean = mList.get(position);
                vh.rankItemAuthorTv.setText(bean.getAuthorInfo().getUname());
                ImageLoad.getInstance().loadImage(mContext, 1, bean.getRealThumb(), vh.rankItemGameIv, false);
                // Listeners are set again on every bind because holders are recycled; each one
                // captures the position of its current bind.
                vh.rankItemLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onCardViewClick(position);
                    }
                });
                vh.rankItemCollectRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onCollectionClick(position);
                    }
                });
                vh.rankItemPositionTv.setText((position + 1) + "");
                // The first three ranks get their own badge with white numbers; rank 4 and below
                // share rank_no4 with gray numbers.
                if (position == 0) {
                    vh.rankItemPositionIv.setImageResource(R.mipmap.rank_no1);
                    vh.rankItemPositionTv.setTextColor(Color.WHITE);
                } else if (position == 1) {
                    vh.rankItemPositionIv.setImageResource(R.mipmap.rank_no2);
                    vh.rankItemPositionTv.setTextColor(Color.WHITE);
                } else if (position == 2) {
                    vh.rankItemPositionIv.setImageResource(R.mipmap.rank_no3);
                    vh.rankItemPositionTv.setTextColor(Color.WHITE);
                } else {
                    vh.rankItemPositionIv.setImageResource(R.mipmap.rank_no4);
                    vh.rankItemPositionTv.setTextColor(Color.GRAY);
                }
                vh.rankItemNameTv.setText(bean.getGname());
                vh.rankItemTimeTv.setText(OrgUtils.getSpanBuilder("tv_icon_update " + bean.getUpdateYmd(), "tv_icon_update", mContext, R.mipmap.rank_updatetime, SizeUtils.dp2px(mContext, 11), SizeUtils.dp2px(mContext, 11)));
                // Resource 0 clears the image, so a recycled holder does not keep the completion
                // badge of an earlier game.
                if (bean.isIfComplate()) {
                    vh.rankItemOverIv.setImageResource(R.mipmap.rank_wanjie);
                } else {
                    vh.rankItemOverIv.setImageResource(0);
                }
                // The flower count arrives as a string and is parsed here, so a non-numeric value
                // throws NumberFormatException, which the catch below handles. Popularity uses the
                // value as given, and NEW hides the stat row.
                if (rankType == FLOWER) {
                    vh.rankItemFlowerRl.setVisibility(View.VISIBLE);
                    vh.rankItemFlowerTv.setText(OrgUtils.getSpanBuilder("flower " + OrgUtils.numToString(Integer.parseInt(bean.getRankFlower())), "flower", mContext, R.drawable.flower_push, SizeUtils.dp2px(mContext, 11), SizeUtils.dp2px(mContext, 11)));
                } else if (rankType == POPULARITY) {
                    vh.rankItemFlowerRl.setVisibility(View.VISIBLE);
                    vh.rankItemFlowerTv.setText(OrgUtils.getSpanBuilder("popu " + bean.getRankFmtvalue(), "popu", mContext, R.mipmap.rank_renqi, SizeUtils.dp2px(mContext, 11), SizeUtils.dp2px(mContext, 11)));
                } else if (rankType == NEW) {
                    vh.rankItemFlowerRl.setVisibility(View.GONE);
                }
                // The star icon shows whether the game index is in the logged-in user's favourites
                // list.
                if (MyApplication.userData.login.isFavListCotains(bean.getGindex())) {
                    vh.rankItemCollectIv.setImageResource(R.mipmap.rank_shoucanghuang);
                } else {
                    vh.rankItemCollectIv.setImageResource(R.mipmap.rank_shoucanghui);
                }
            } catch (NullPointerException | NumberFormatException e) {
                Log.e(TAG, "onBindViewHolder: " + e.toString());
                mCallback.onLoadError();
            }
        } else if (holder instanceof LoadMoreVH) {
            // Binding the footer, which happens when the user scrolls to the end, is what starts
            // the next page load.
            mCallback.onLoad(((LoadMoreVH) holder).footerProgressBar, ((LoadMoreVH) holder).footerTv);
        } else if (holder instanceof TopRankVH) {
            // Weekly-ranking card, used when rankType is TOP.
            final DFirstRankData.GamesBean bean = mList.get(position);
            final TopRankVH vh = (TopRankVH) holder;
            ImageLoad.getInstance().loadImage(mContext, 1, bean.getRealThumb(), vh.rankTopItemGameIv, false);
            vh.rankTopItemPositionTv.setText((position + 1) + "");
            if (position == 0) {
                vh.rankTopItemPositionIv.setImageResource(R.mipmap.rank_no1);
                vh.rankTopItemPositionTv.setTextColor(Color.WHITE);
            } else if (position == 1) {
                vh.rankTopItemPositionIv.setImageResource(R.mipmap.rank_no2);
                vh.rankTopItemPositionTv.setTextColor(Color.WHITE);
            } else if (position == 2) {
                vh.rankTopItemPositionIv.setImageResource(R.mipmap.rank_no3);
                vh.rankTopItemPositionTv.setTextColor(Color.WHITE);
            } else {
                vh.rankTopItemPositionIv.setImageResource(R.mipmap.rank_no4);
                vh.rankTopItemPositionTv.setTextColor(Color.GRAY);
            }
            // The toggle's tag holds its position, so its click handler reads which card was
            // tapped from the view itself.
            vh.rankTopItemShowIv.setTag(position);
            // Completion is shown as an icon inside the title (see setTitleName), so the separate
            // badge stays hidden.
            vh.rankTopItemOverIv.setVisibility(View.GONE);
            setTitleName(vh.rankTopItemNameTv, bean);
            vh.rankTopItemAuthorTv.setText(bean.getUname());
            vh.rankTopItemUpdatatimeTv.setText(OrgUtils.getSpanBuilder("popu " + bean.getPassedTime(), "popu", mContext, R.mipmap.rank_top_hour, SizeUtils.dp2px(mContext, 11), SizeUtils.dp2px(mContext, 11)));
            // These parses sit outside the try block below, so a non-numeric week count or best
            // ranking throws NumberFormatException out of onBindViewHolder.
            vh.rankTopItemWeekTv.setText(OrgUtils.getSpanBuilder("popu " + OrgUtils.numToString(Integer.parseInt(bean.getListWeek())), "popu", mContext, R.mipmap.rank_top_week, SizeUtils.dp2px(mContext, 11), SizeUtils.dp2px(mContext, 11)));
            vh.rankTopItemBestrankTv.setText(OrgUtils.getSpanBuilder("popu " + OrgUtils.numToString(Integer.parseInt(bean.getBestRanking())), "popu", mContext, R.mipmap.rank_top_bang, SizeUtils.dp2px(mContext, 11), SizeUtils.dp2px(mContext, 11)));
            vh.rankTopItemFlowerTv.setText(OrgUtils.getSpanBuilder("flower " + OrgUtils.numToString(bean.getFlower()), "flower", mContext, R.drawable.flower_push, SizeUtils.dp2px(mContext, 11), SizeUtils.dp2px(mContext, 11)));
            try {
                // Compares this week's rank with last week's. Rank 3 against last week's 5 shows 5
                // with rank_top_red. A last ranking of 0 fails the first test for any rank,
                // reaches the second and shows the not-on-list text. Equal values show
                // rank_top_huise, and rank 5 against 3 falls through to rank_top_lv.
                if (rank < Integer.parseInt(bean.getLastRanking())) {
                    vh.rankTopItemRankTv.setText(OrgUtils.getString(mContext, R.string.rank_last_week) + bean.getLastRanking());
                    vh.rankTopItemTrendIv.setImageResource(R.mipmap.rank_top_red);
                } else if (Integer.parseInt(bean.getLastRanking()) == 0) {
                    vh.rankTopItemRankTv.setText(OrgUtils.getString(mContext, R.string.rank_last_week) + OrgUtils.getString(mContext, R.string.not_on_the_list));
                    vh.rankTopItemTrendIv.setImageResource(R.mipmap.rank_top_red);
                } else if (rank == Integer.parseInt(bean.getLastRanking())) {
                    vh.rankTopItemRankTv.setText(OrgUtils.getString(mContext, R.string.rank_last_week) + bean.getLastRanking());
                    vh.rankTopItemTrendIv.setImageResource(R.mipmap.rank_top_huise);
                } else {
                    vh.rankTopItemRankTv.setText(OrgUtils.getString(mContext, R.string.rank_last_week) + bean.getLastRanking());
                    vh.rankTopItemTrendIv.setImageResource(R.mipmap.rank_top_lv);
                }
            } catch (NumberFormatException e) {
                Log.e(TAG, "onBindViewHolder: " + e.toString());
                mCallback.onLoadError();
            }
            vh.rankTopItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onCardViewClick(position);
                }
            });
            vh.rankTopItemStarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onCollectionClick(position);
                }
            });
            // Only the card whose position equals currentItem shows the tag area; every other card
            // is collapsed on each bind.
            if (currentItem == position) {
                vh.rankTopItemGametagLv.setVisibility(View.VISIBLE);
                vh.rankTopItemShowIv.setImageResource(R.mipmap.rank_top_zhankai);
                // Fills the stats line and the tag chips from mData, which the caller set for this
                // card before refreshing.
                setTagMsg(vh.rankTopItemOtherTv, mData);
                // Clears chips left in a recycled layout before the new adapter is attached.
                vh.flowlayout.removeAllViewsInLayout();
                // Inflates one label TextView per tag in mData, using the flow layout as parent
                // for layout params without attaching it.
                vh.flowlayout.setAdapter(new TagAdapter<DTopRankTagDatailData.DataBean.GameTagInfoBean>(mData.getGameTagInfo()) {
                    @Override
                    public View getView(FlowLayout parent, int position, DTopRankTagDatailData.DataBean.GameTagInfoBean gameTagBean) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.home_first_label_text_layout,
                                vh.flowlayout, false);
                        tv.setText(gameTagBean.getTname());
                        return tv;
                    }
                });
                vh.flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Passes the tapped tag's id and name to the listener; returning false
                        // lets TagFlowLayout go on with its own handling.
                        mListener.onTagClick(mData.getGameTagInfo().get(position).getTid(), mData.getGameTagInfo().get(position).getTname());
                        return false;
                    }
                });
            } else {
                vh.rankTopItemShowIv.setImageResource(R.mipmap.rank_top_shouqi);
                vh.rankTopItemGametagLv.setVisibility(View.GONE);
            }

            // Tapping the expanded card resets currentItem to -1 and redraws everything, which
            // collapses it. Tapping another card only records it and asks the listener to fetch
            // tags; that card draws as expanded only after setTopRankTagDatailData and a refresh
            // from the caller.
            vh.rankTopItemShowIv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads back the position stored by setTag during this bind.
                    int v1 = (int) v.getTag();
                    if (v1 == currentItem) {
                        currentItem = -1;
                        notifyDataSetChanged();
                    } else {
                        currentItem = v1;
                        mListener.onShowGameTagClick(position);
                    }
                }
            });
            if (MyApplication.userData.login.isFavListCotains(bean.getGindex())) {
                vh.rankTopItemStarIv.setImageResource(R.mipmap.rank_shoucanghuang);
            } else {
                vh.rankTopItemStarIv.setImageResource(R.mipmap.rank_shoucanghui);
            }

            // Play time is shown only to logged-in users and is hidden otherwise.
            if (MyApplication.userData.login.isLogin) {
                if (position < playTimeList.size()) {
                    // A value counts as played only if it is longer than one character and does
                    // not start with "0". For example "30" shows the played text, while "0" and
                    // "05" show not played.
                    if (playTimeList.get(position).length() > 1 && !playTimeList.get(position).substring(0, 1).equals("0")) {
                        vh.rankTopItemPlaytimeTv.setText(OrgUtils.getSpanBuilder("flower " + OrgUtils.getString(mContext, R.string.rank_played) + playTimeList.get(position), "flower", mContext, R.mipmap.rank_top_played, SizeUtils.dp2px(mContext, 11), SizeUtils.dp2px(mContext, 11)));
                    } else {
                        vh.rankTopItemPlaytimeTv.setText(OrgUtils.getSpanBuilder("flower " + OrgUtils.getString(mContext, R.string.rank_no_played), "flower", mContext, R.mipmap.rank_top_played, SizeUtils.dp2px(mContext, 11), SizeUtils.dp2px(mContext, 11)));

                    }
                } else {
                    vh.rankTopItemPlaytimeTv.setText(OrgUtils.getSpanBuilder("flower " + OrgUtils.getString(mContext, R.string.rank_no_played), "flower", mContext, R.mipmap.rank_top_played, SizeUtils.dp2px(mContext, 11), SizeUtils.dp2px(mContext, 11)));
                }
                vh.rankTopItemPlaytimeTv.setVisibility(View.VISIBLE);
            } else {
                vh.rankTopItemPlaytimeTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout ID from getItemViewType, so it can be inflated directly.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.home_first_rank_item) {
            return new MyViewHolder(v);
        } else if (viewType == R.layout.home_first_rank_top_item) {
            return new TopRankVH(v);
        } else {
            // Every type other than the two card layouts, which here means recycler_bottom, gets
            // the footer holder.
            return new LoadMoreVH(v);
        }
    }

    /**
     * Appends rather than replaces, then redraws the whole list, footer included.
     */
    public void setList(List<DFirstRankData.GamesBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setLoadCallback(ILoadCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Receives the footer's views so the loader can show its progress and status there, and is
     * notified when a bound game has bad numeric fields.
     */
    public interface ILoadCallback {
        void onLoad(ProgressBar bar, TextView tv);

        void onLoadError();
    }

    public void setOnItemConstantClickListener(OnItemConstantClickListener li) {
        this.mListener = li;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    /**
     * Every callback except onTagClick gets the adapter position, which is also the game's index
     * in mList.
     */
    public interface OnItemConstantClickListener {
        void onCardViewClick(int position);

        void onCollectionClick(int position);

        void onShowGameTagClick(int position);

        void onTagClick(String tagId, String tagName);
    }

    /**
     * Only stores the data without notifying; the caller refreshes afterwards so the expanded card
     * is drawn with it.
     */
    public void setTopRankTagDatailData(DTopRankTagDatailData.DataBean mData) {
        this.mData = mData;
    }

    /**
     * 设置标签文字和图片
     *
     * @param view 控件
     * @param bean 我的数据
     */
    private void setTagMsg(TextView view, DTopRankTagDatailData.DataBean bean) {
        // Builds one line of six bracketed labels, each followed by its value, and then draws a
        // 10dp icon over each label.
        final String S_STRING = "[字数] ";
        final String S_FLOWER = "[鲜花] ";
        final String S_PL = "[评论] ";
        final String S_HUI = "[收藏] ";
        final String S_ZAN = "[点赞] ";
        final String S_RQ = "[人气] ";

        // Values are joined as they come, with fixed runs of spaces between pairs.
        String tagMsg = S_STRING + bean.getReleaseWordSum() + "   " + S_FLOWER + bean.getFlower() + "  " +
                S_PL + bean.getCommentCount() + "   " + S_HUI + bean.getFvTimes() + "   " +
                S_ZAN + bean.getPraiseSum() + "   " + S_RQ + bean.getPlayTimes();
        SpannableStringBuilder sb = new SpannableStringBuilder(tagMsg);
        // Each bracketed label is four characters long, so the span covers the label exactly and
        // leaves the space before its value. For a label found at index 0, the span runs from 0 to
        // 4.
        if (tagMsg.indexOf(S_STRING) >= 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.rank_top_zi);
            drawable.setBounds(0, 0, SizeUtils.dp2px(mContext, 10), SizeUtils.dp2px(mContext, 10));
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            sb.setSpan(span, tagMsg.indexOf(S_STRING),
                    tagMsg.indexOf(S_STRING) + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (tagMsg.indexOf(S_FLOWER) >= 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.rank_top_hua);
            drawable.setBounds(0, 0, SizeUtils.dp2px(mContext, 10), SizeUtils.dp2px(mContext, 10));
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            sb.setSpan(span, tagMsg.indexOf(S_FLOWER),
                    tagMsg.indexOf(S_FLOWER) + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (tagMsg.indexOf(S_PL) >= 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.rank_top_pl);
            drawable.setBounds(0, 0, SizeUtils.dp2px(mContext, 10), SizeUtils.dp2px(mContext, 10));
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            sb.setSpan(span, tagMsg.indexOf(S_PL),
                    tagMsg.indexOf(S_PL) + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (tagMsg.indexOf(S_HUI) >= 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.rank_top_hui);
            drawable.setBounds(0, 0, SizeUtils.dp2px(mContext, 10), SizeUtils.dp2px(mContext, 10));
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            sb.setSpan(span, tagMsg.indexOf(S_HUI),
                    tagMsg.indexOf(S_HUI) + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (tagMsg.indexOf(S_ZAN) >= 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.rank_top_zan);
            drawable.setBounds(0, 0, SizeUtils.dp2px(mContext, 10), SizeUtils.dp2px(mContext, 10));
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            sb.setSpan(span, tagMsg.indexOf(S_ZAN),
                    tagMsg.indexOf(S_ZAN) + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (tagMsg.indexOf(S_RQ) >= 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.rank_top_renqi);
            drawable.setBounds(0, 0, SizeUtils.dp2px(mContext, 10), SizeUtils.dp2px(mContext, 10));
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            sb.setSpan(span, tagMsg.indexOf(S_RQ),
                    tagMsg.indexOf(S_RQ) + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(sb);
    }

    /**
     * 给标题设置图片
     *
     * @param view 控件
     * @param bean 数据
     */
    private void setTitleName(TextView view, DFirstRankData.GamesBean bean) {
        // Puts localized flag strings in front of the game name and then draws a 30x15dp badge
        // over the start of each one.
        String finishString = OrgUtils.getString(mContext, R.string.game_title_finish);
        String pushString = OrgUtils.getString(mContext, R.string.game_title_push);
        String classicString = OrgUtils.getString(mContext, R.string.game_title_classical);
        String name_ = "";
        // Each flag is compared with the literal strings "1" and "0", and the non-short-circuit &
        // evaluates all three comparisons. All-zero flags, or any value other than "0" or "1",
        // fall through to the plain name.
        if (bean.getCompleteFlag().equals("1") & bean.getIsEditorLove().equals("0") & bean.getClassicFlag().equals("0")) {
            //完结
            name_ = finishString + bean.getGname();
        } else if (bean.getCompleteFlag().equals("1") & bean.getIsEditorLove().equals("0") & bean.getClassicFlag().equals("1")) {
            // 完结&&经典
            name_ = finishString + classicString + bean.getGname();
        } else if (bean.getCompleteFlag().equals("1") & bean.getIsEditorLove().equals("1") & bean.getClassicFlag().equals("0")) {
            //完结&&推荐
            name_ = finishString + pushString + bean.getGname();
        } else if (bean.getCompleteFlag().equals("1") & bean.getIsEditorLove().equals("1") & bean.getClassicFlag().equals("1")) {
            //完结&&推荐&&经典
            name_ = finishString + pushString + classicString + bean.getGname();
        } else if (bean.getCompleteFlag().equals("0") & bean.getIsEditorLove().equals("0") & bean.getClassicFlag().equals("1")) {
            //经典
            name_ = classicString + bean.getGname();
        } else if (bean.getCompleteFlag().equals("0") & bean.getIsEditorLove().equals("1") & bean.getClassicFlag().equals("0")) {
            //推荐
            name_ = pushString + bean.getGname();
        } else if (bean.getCompleteFlag().equals("0") & bean.getIsEditorLove().equals("1") & bean.getClassicFlag().equals("1")) {
            //推荐&&经典
            name_ = pushString + classicString + bean.getGname();
        } else {
            name_ = bean.getGname();
        }
        // Each badge spans four characters from the first place its flag string occurs in the
        // built title, and each flag appears at most once in the prefix.
        SpannableStringBuilder sb = new SpannableStringBuilder(name_);
        if (name_.indexOf(finishString) >= 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.game_finish);
            drawable.setBounds(0, 0, SizeUtils.dp2px(mContext, 30), SizeUtils.dp2px(mContext, 15));
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            sb.setSpan(span, name_.indexOf(finishString),
                    name_.indexOf(finishString) + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (name_.indexOf(pushString) >= 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.game_push);
            drawable.setBounds(0, 0, SizeUtils.dp2px(mContext, 30), SizeUtils.dp2px(mContext, 15));
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            sb.setSpan(span, name_.indexOf(pushString),
                    name_.indexOf(pushString) + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (name_.indexOf(classicString) >= 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.game_classic);
            drawable.setBounds(0, 0, SizeUtils.dp2px(mContext, 30), SizeUtils.dp2px(mContext, 15));
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            sb.setSpan(span, name_.indexOf(classicString),
                    name_.indexOf(classicString) + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(sb);
    }

    /**
     * 普通视图
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView rankItemAuthorTv;
        public ImageView rankItemCollectIv;
        public ImageView rankItemGameIv;
        public ImageView rankItemOverIv;
        public ImageView rankItemPositionIv;
        public TextView rankItemPositionTv;
        public TextView rankItemNameTv;
        public TextView rankItemTimeTv;
        public LinearLayout rankItemLl;
        public TextView rankItemFlowerTv;
        public RelativeLayout rankItemFlowerRl;
        public RelativeLayout rankItemCollectRl;

        /**
         * Looks up every child view once per holder, so binding only sets values on cached
         * references.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            rankItemAuthorTv = (TextView) itemView.findViewById(R.id.rank_item_author_tv);
            rankItemCollectIv = (ImageView) itemView.findViewById(R.id.rank_item_collect_iv);
            rankItemGameIv = (ImageView) itemView.findViewById(R.id.rank_item_game_iv);
            rankItemOverIv = (ImageView) itemView.findViewById(R.id.rank_item_over_iv);
            rankItemPositionIv = (ImageView) itemView.findViewById(R.id.rank_item_position_iv);
            rankItemPositionTv = (TextView) itemView.findViewById(R.id.rank_item_position_tv);
            rankItemNameTv = (TextView) itemView.findViewById(R.id.rank_item_name_tv);
            rankItemTimeTv = (TextView) itemView.findViewById(R.id.rank_item_time_tv);
            rankItemLl = (LinearLayout) itemView.findViewById(R.id.rank_item_ll);
            rankItemFlowerTv = (TextView) itemView.findViewById(R.id.rank_item_flower_tv);
            rankItemFlowerRl = (RelativeLayout) itemView.findViewById(R.id.rank_item_flower_rl);
            rankItemCollectRl = (RelativeLayout) itemView.findViewById(R.id.rank_item_collect_rl);
        }
    }

    /**
     * FooterView
     */
    static class LoadMoreVH extends RecyclerView.ViewHolder {
        public ProgressBar footerProgressBar;
        public TextView footerTv;

        /**
         * Keeps the two footer views that are handed to ILoadCallback.onLoad on each footer bind.
         */
        public LoadMoreVH(View itemView) {
            super(itemView);
            this.footerProgressBar = (ProgressBar) itemView.findViewById(R.id.rv_bottom_pro);
            this.footerTv = (TextView) itemView.findViewById(R.id.rv_bottom_tv);
        }
    }

    /**
     * 周排行榜
     */
    static class TopRankVH extends RecyclerView.ViewHolder {

        public TextView rankTopItemAuthorTv;
        public TextView rankTopItemBestrankTv;
        public LinearLayout rankTopItemLl;
        public TextView rankTopItemFlowerTv;
        public ImageView rankTopItemGameIv;
        public LinearLayout rankTopItemGametagLv;
        public TextView rankTopItemNameTv;
        public ImageView rankTopItemOverIv;
        public TextView rankTopItemPlaytimeTv;
        public ImageView rankTopItemPositionIv;
        public TextView rankTopItemPositionTv;
        public TextView rankTopItemRankTv;
        public ImageView rankTopItemShowIv;
        public ImageView rankTopItemStarIv;
        public ImageView rankTopItemTrendIv;
        public TextView rankTopItemUpdatatimeTv;
        public TextView rankTopItemWeekTv;
        public TagFlowLayout flowlayout;
        public TextView rankTopItemOtherTv;

        /**
         * Looks up every view of the weekly card once, including the tag flow layout and the stats
         * line that are filled only when the card is expanded.
         */
        public TopRankVH(View view) {
            super(view);
            rankTopItemAuthorTv = (TextView) view.findViewById(R.id.rank_top_item_author_tv);
            rankTopItemBestrankTv = (TextView) view.findViewById(R.id.rank_top_item_bestrank_tv);
            rankTopItemLl = (LinearLayout) view.findViewById(R.id.rank_top_item_ll);
            rankTopItemFlowerTv = (TextView) view.findViewById(R.id.rank_top_item_flower_tv);
            rankTopItemGameIv = (ImageView) view.findViewById(R.id.rank_top_item_game_iv);
            rankTopItemGametagLv = (LinearLayout) view.findViewById(R.id.rank_top_item_gametag_lv);
            rankTopItemNameTv = (TextView) view.findViewById(R.id.rank_top_item_name_tv);
            rankTopItemOverIv = (ImageView) view.findViewById(R.id.rank_top_item_over_iv);
            rankTopItemPlaytimeTv = (TextView) view.findViewById(R.id.rank_top_item_playtime_tv);
            rankTopItemPositionIv = (ImageView) view.findViewById(R.id.rank_top_item_position_iv);
            rankTopItemPositionTv = (TextView) view.findViewById(R.id.rank_top_item_position_tv);
            rankTopItemRankTv = (TextView) view.findViewById(R.id.rank_top_item_rank_tv);
            rankTopItemShowIv = (ImageView) view.findViewById(R.id.rank_top_item_show_iv);
            rankTopItemStarIv = (ImageView) view.findViewById(R.id.rank_top_item_star_iv);
            rankTopItemTrendIv = (ImageView) view.findViewById(R.id.rank_top_item_trend_iv);
            rankTopItemUpdatatimeTv = (TextView) view.findViewById(R.id.rank_top_item_updatatime_tv);
            rankTopItemWeekTv = (TextView) view.findViewById(R.id.rank_top_item_week_tv);
            flowlayout = (TagFlowLayout) view.findViewById(R.id.flowlayout);
            rankTopItemOtherTv = (TextView) view.findViewById(R.id.rank_top_item_other_tv);
        }
    }
}
