/*
 * Feeds a home-page RecyclerView whose first eleven rows are fixed sections, followed by one row
 * per channel, then an album row and a load-more row. The row count is not derived from data: it
 * is the TYPE_MAX counter, which the caller sets and setEncapsulationDataList raises once per new
 * channel. getItemViewType maps a position to an ITEM_TYPE ordinal, and onCreateViewHolder picks a
 * layout and holder from it. onBindViewHolder hands each holder its slice of niceChoiceData
 * through a new ViewHolderControl. The holder bound at position 0 is kept so notifyISNeedWhite can
 * toggle its white strip.
 */
package main.opalyer.homepager.first.nicechioce.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.custom.banner.CustomBannerView;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.first.nicechioce.data.ChannelEncapsulationData;
import main.opalyer.homepager.first.nicechioce.data.CondtionData;
import main.opalyer.homepager.first.nicechioce.data.NiceChoiceData;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * Raw RecyclerView.Adapter, so holders arrive as RecyclerView.ViewHolder. Each bind branch relies
 * on the holder class that onCreateViewHolder chose for the same view type.
 */
public class FirstNiceChoiceAdapter extends RecyclerView.Adapter {

    /**
     * Channel rows in display order: entry i is shown at position PER_TWO_SCREEN_10 + i.
     * setEncapsulationDataList keeps out entries whose customData.tid is already listed.
     */
    private List<ChannelEncapsulationData> mEncapsulationDataList = new ArrayList<>();
    /** 第一个频道item的位置(11) */
    public static final int PER_TWO_SCREEN_10 = 11;
    /**
     * The holder most recently bound at position 0. It stays null until that row is first bound,
     * and until then notifyISNeedWhite does nothing.
     */
    private SAdverVH mSAdverVH;

    /**
     * Row kinds. View-type ints are these ordinals, so reordering the constants renumbers the
     * types; create and bind stay consistent because both compare against ordinal().
     */
    public enum ITEM_TYPE {
        TYPE_S_AD, TYPE_EDITOR_FAV, TYPE_EDITOR_COMPLETE, TYPE_TAGS, TYPE_FREE_AD, TYPE_ORANGE_SHOP,
        TYPE_CLASSIC, TYPE_COMPLETE, TYPE_RECOMMEND_GAME_LIST, TYPE_A_AD, TYPE_CHANNEL, TYPE_ALBUM, TYPE_LOAD_MORE, TYPE_CATALOG
    }

    /**
     * Total row count reported by getItemCount. It starts at 0, so the list shows nothing until
     * the caller sets it through setTYPE_MAX.
     */
    private int TYPE_MAX = 0;
    private NiceChoiceData niceChoiceData = new NiceChoiceData();
    /**
     * Read only when the load-more row is bound. A change appears after that row is bound again.
     */
    private boolean isLoadOver = false;
    /**
     * Read on each bind, so rows bound before setOnCondtionEvent receive the value held at that
     * time, possibly null.
     */
    OnCondtionEvent onCondtionEvent;

    public void setLoadOver(boolean setLoadOver) {
        this.isLoadOver = setLoadOver;

    }

    public boolean isLoadOver() {
        return isLoadOver;
    }

    /**
     * Callbacks through which rows report taps and requests. The adapter only passes the instance
     * on to ViewHolderControl and never calls these methods itself.
     */
    public interface OnCondtionEvent {
        void loadMore(int type, final CondtionData condtionData, int position);

        void intentToFuli();

        void intentFree();

        void intentToALLChannel();

        void onRefreshChannelData(ChannelEncapsulationData data, int position);

        void onLoadMoreChannelData(int type, ChannelEncapsulationData data, int position);

        void onOpenChannelCustom();

        void onPopular(int type, int position);

        void onRandomRank(int type, int position);

        void onTimeSelect(int type, int position);

        void onSalesVolume(int type, int position);
    }

    public NiceChoiceData getNiceChoiceData() {
        return niceChoiceData;
    }

    public void setNiceChoiceData(NiceChoiceData niceChoiceData) {
        this.niceChoiceData = niceChoiceData;
    }

    public void setOnCondtionEvent(OnCondtionEvent event) {
        this.onCondtionEvent = event;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside 0 to getItemCount() - 1 get -1, which onCreateViewHolder treats like
        // any unknown type.
        if (position < 0) {
            return -1;
        } else if (position >= this.getItemCount()) {
            return -1;
        } else if (position == 0) {
            // Positions 0 to 10 map one to one onto fixed sections, whether or not their data is
            // present.
            return ITEM_TYPE.TYPE_S_AD.ordinal();
        } else if (position == 1) {
            return ITEM_TYPE.TYPE_CATALOG.ordinal();
        } else if (position == 2) {
            return ITEM_TYPE.TYPE_EDITOR_FAV.ordinal();
        } else if (position == 3) {
            return ITEM_TYPE.TYPE_EDITOR_COMPLETE.ordinal();
        } else if (position == 4) {
            return ITEM_TYPE.TYPE_TAGS.ordinal();
        } else if (position == 5) {
            return ITEM_TYPE.TYPE_FREE_AD.ordinal();
        } else if (position == 6) {
            return ITEM_TYPE.TYPE_ORANGE_SHOP.ordinal();
        } else if (position == 7) {
            return ITEM_TYPE.TYPE_CLASSIC.ordinal();
        } else if (position == 8) {
            return ITEM_TYPE.TYPE_COMPLETE.ordinal();
        } else if (position == 9) {
            return ITEM_TYPE.TYPE_RECOMMEND_GAME_LIST.ordinal();
        } else if (position == 10) {
            return ITEM_TYPE.TYPE_A_AD.ordinal();
        } else if (position == getItemCount() - 1) {
            return ITEM_TYPE.TYPE_LOAD_MORE.ordinal();
        } else if (mEncapsulationDataList.size() > 0
                && (position - PER_TWO_SCREEN_10) >= 0
                && (position - PER_TWO_SCREEN_10) < mEncapsulationDataList.size()) {
            // Reached for positions 11 up to 11 + channel count - 1 that are not the last row.
            // Example: TYPE_MAX 14 with one channel gives 11 channel, 12 album (14 - 2) and 13
            // load-more.
            return ITEM_TYPE.TYPE_CHANNEL.ordinal();
        } else if (position == getItemCount() - 2) {
            // The second-to-last row is the album only when the channel range does not already
            // cover that position.
            return ITEM_TYPE.TYPE_ALBUM.ordinal();
        }

        // Any position left over, which happens when TYPE_MAX exceeds 11 + channels + 2, gets -1.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == ITEM_TYPE.TYPE_A_AD.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nice_choice_item_ad, parent, false);
            viewHolder = new SADViewHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_EDITOR_FAV.ordinal() || viewType == ITEM_TYPE.TYPE_EDITOR_COMPLETE.ordinal() || viewType == ITEM_TYPE.TYPE_TAGS.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nice_choice_item_editorfav, parent, false);
            viewHolder = new EditorFavHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_FREE_AD.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nice_choice_item_welfare, parent, false);
            viewHolder = new WelfateHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_ORANGE_SHOP.ordinal() || viewType == ITEM_TYPE.TYPE_ALBUM.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nice_choice_item_cm_welfare, parent, false);
            viewHolder = new CMWelfateHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_CLASSIC.ordinal() || viewType == ITEM_TYPE.TYPE_COMPLETE.ordinal() || viewType == ITEM_TYPE.TYPE_RECOMMEND_GAME_LIST.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nice_choice_item_editorfav, parent, false);
            viewHolder = new ClassicHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_CHANNEL.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hall_channel_type, parent, false);
            viewHolder = new ChannelViewHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_S_AD.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hall_s_ad_banner, parent, false);
            viewHolder = new SAdverVH(view);
        } else if (viewType == ITEM_TYPE.TYPE_LOAD_MORE.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_loading_view, parent, false);
            viewHolder = new LoadMoreViewHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_CATALOG.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nice_choice_item_ad, parent, false);
            viewHolder = new SADViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nice_choice_item_ad, parent, false);
            viewHolder = new SADViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_TYPE.TYPE_S_AD.ordinal()) {
            new ViewHolderControl().setSAdverData(holder, niceChoiceData.sAd);
            // Stored after its data is set, so notifyISNeedWhite acts on the banner now at
            // position 0. The cast holds because position 0 always yields TYPE_S_AD, which creates
            // an SAdverVH.
            mSAdverVH = (SAdverVH) holder;
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_EDITOR_FAV.ordinal()) {
            new ViewHolderControl().editorFavSetData(holder, position, niceChoiceData.editorFav,niceChoiceData.editorTid);
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_EDITOR_COMPLETE.ordinal()) {
            new ViewHolderControl().editorCompleteSetData(holder, position, niceChoiceData.editorComplete,niceChoiceData.editorTid);
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_TAGS.ordinal()) {
            new ViewHolderControl().tagsSetData(holder, position, niceChoiceData.tags);
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_FREE_AD.ordinal()) {
            new ViewHolderControl().welfareSetData(holder, position, niceChoiceData.welgareAd);
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_ORANGE_SHOP.ordinal()) {
            new ViewHolderControl().cMWelfareSetData(holder, position, niceChoiceData.orangeShop);
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_CLASSIC.ordinal()) {
            // Classic and complete rows get the listener through the constructor. The recommend
            // list row below is built with the no-argument ViewHolderControl.
            new ViewHolderControl(onCondtionEvent).classicSetData(holder, position, niceChoiceData.classicData, ITEM_TYPE.TYPE_CLASSIC.ordinal());
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_COMPLETE.ordinal()) {
            new ViewHolderControl(onCondtionEvent).classicSetData(holder, position, niceChoiceData.completeData, ITEM_TYPE.TYPE_COMPLETE.ordinal());
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_RECOMMEND_GAME_LIST.ordinal()) {
            new ViewHolderControl().classicSetData(holder, position, niceChoiceData.recommendData, ITEM_TYPE.TYPE_RECOMMEND_GAME_LIST.ordinal());
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_A_AD.ordinal()) {
            new ViewHolderControl().aAdSetData(holder, position, niceChoiceData.aAd, ITEM_TYPE.TYPE_A_AD.ordinal());
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_ALBUM.ordinal()) {
            new ViewHolderControl().ablnumSetData(holder, position, niceChoiceData.albumList);
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_CHANNEL.ordinal()) {
            // The channel index is the position minus 11. getItemViewType has already checked that
            // it lies within the list.
            new ViewHolderControl(onCondtionEvent).setChannelData(holder, position, mEncapsulationDataList.get(position - PER_TWO_SCREEN_10));
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_LOAD_MORE.ordinal()) {
            // The load-more row receives only isLoadOver, so its look reflects the flag as of its
            // last bind.
            new ViewHolderControl().setLoadMore(holder, isLoadOver);
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_CATALOG.ordinal()) {
            // The catalog row receives the listener as a method argument rather than through the
            // ViewHolderControl constructor.
            new ViewHolderControl().setCataLogs(holder, niceChoiceData.cataLogDataList, onCondtionEvent);
        }
    }

    @Override
    public int getItemCount() {
        return TYPE_MAX;
    }

    /**
     * Replaces the count outright and calls no notify method, so the RecyclerView learns of the
     * new count only through a separate notify call.
     */
    public void setTYPE_MAX(int size) {
        this.TYPE_MAX = size;
    }

    public int getTYPE_MAX() {
        return TYPE_MAX;
    }

    /**
     * Holder for ad, catalog and fallback rows. It looks up its two views directly by id, without
     * ButterKnife.
     */
    public static class SADViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView item1SadRv;
        public ImageView item1SadIV;

        public SADViewHolder(View itemView) {
            super(itemView);
            item1SadRv = itemView.findViewById(R.id.item1_sad_rv);
            item1SadIV = itemView.findViewById(R.id.item1_sad_line_iv);
        }
    }

    /**
     * Holder for the editor fav, editor complete and tags rows.
     */
    static class EditorFavHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_editorfav_rv)
        RecyclerView itemEditorfavRv;
        @BindView(R.id.condtion_rg)
        RadioGroup condtionRg;
        @BindView(R.id.item_editorfav_line_iv)
        ImageView lineIv;
        @BindView(R.id.title_name_tv)
        TextView titleNameTv;
        @BindView(R.id.title_layout)
        RelativeLayout mTitleLayout;
        @BindView(R.id.more_tv)
        TextView moreTv;

        public EditorFavHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // EditorFavHolder and ClassicHolder inflate the same layout, so the radio group is
            // hidden here and shown in ClassicHolder.
            condtionRg.setVisibility(View.GONE);
        }
    }

    static class WelfateHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_free)
        RecyclerView mRecyclerFree;
        @BindView(R.id.title_name_tv)
        TextView mTvTitleName;
        @BindView(R.id.tv_more)
        TextView mTvMore;

        public WelfateHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the orange shop and album rows.
     */
    static class CMWelfateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_editorfav_rv)
        RecyclerView itemEditorfavRv;
        @BindView(R.id.more_tv)
        TextView moreTv;
        @BindView(R.id.text_bt_ll)
        LinearLayout textBtLl;
        @BindView(R.id.welfare_tv)
        TextView welfareTv;
        @BindView(R.id.title_name_tv)
        TextView titleNameTv;

        public CMWelfateHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the classic, complete and recommend list rows, all of which carry the sort radio
     * buttons.
     */
    public static class ClassicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_random_refresh)
        ImageView mIvRandomRefresh;
        @BindView(R.id.more_tv)
        TextView moreTv;
        @BindView(R.id.condtion_rg)
        RadioGroup condtionRg;
        @BindView(R.id.title_name_tv)
        TextView titleNameTv;
        @BindView(R.id.sales_volume_rb)
        RadioButton salesVolumeRb;
        @BindView(R.id.item_editorfav_rv)
        public RecyclerView itemEditorfavRv;
        @BindView(R.id.time_rb)
        RadioButton timeRb;
        @BindView(R.id.random_layout)
        LinearLayout mRandomLayout;
        @BindView(R.id.popularity_rb)
        RadioButton popularityRb;
        @BindView(R.id.tv_random_refresh)
        TextView mTvRandomRefresh;

        public ClassicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The shared layout's radio group is made visible for these rows.
            condtionRg.setVisibility(View.VISIBLE);
        }
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        /** 分类标题 */
        @BindView(R.id.title_name_tv)
        TextView mTvChannelTitle;
        /** 编辑推荐布局 */
        @BindView(R.id.editor_full_layout)
        public RelativeLayout mEditorFullLayout;
        /** 编辑推荐列表 */
        @BindView(R.id.recycler_editor)
        public RecyclerView mRecyclerEditor;
        /** 编辑刷新面板 */
        @BindView(R.id.editor_title_layout)
        public LinearLayout mEditorTitleLayout;
        /** 编辑刷新 */
        @BindView(R.id.tv_flower_refresh)
        TextView mTvFlowerRefresh;
        /** 编辑按钮 */
        @BindView(R.id.iv_flower_refresh)
        ImageView mIvFlowerRefresh;
        /** 编辑刷新布局 */
        @BindView(R.id.flower_layout)
        LinearLayout mFlowerLayout;
        /** 全部列表布局 */
        @BindView(R.id.all_full_layout)
        public RelativeLayout mAllFullLayout;
        /** 全部列表 */
        @BindView(R.id.recycler_all)
        public RecyclerView mRecyclerAll;
        /** 全部刷新面板 */
        @BindView(R.id.all_title_layout)
        public LinearLayout mAllTitleLayout;
        /** 全部刷新 */
        @BindView(R.id.iv_all)
        ImageView mIvAll;
        /** 全部刷新布局 */
        @BindView(R.id.all_layout)
        LinearLayout mAllLayout;
        /** 自定义分区 */
        @BindView(R.id.tv_custom_channel)
        public TextView mTvCustomChannel;
        /** 随机刷新 */
        @BindView(R.id.random_layout)
        LinearLayout mRandomLayout;
        /** 随机刷新图标 */
        @BindView(R.id.iv_random_refresh)
        ImageView mIvRandomRefresh;
        /** 随机刷新文字 */
        @BindView(R.id.tv_random_refresh)
        TextView mTvRandomRefresh;
        /** 频道布局 */
        @BindView(R.id.channel_layout)
        public RelativeLayout mChannelLayout;
        /** 最新刷新文字 */
        @BindView(R.id.tv_new_refresh)
        TextView mTvNewRefresh;
        /** 最新刷新布局 */
        @BindView(R.id.new_layout)
        LinearLayout mNewLayout;
        /** 刷新图标 */
        @BindView(R.id.iv_new_refresh)
        ImageView mIvNewRefresh;
        /** 刷新文字 */
        @BindView(R.id.tv_end_refresh)
        TextView mTvEndRefresh;
        /** 全部文字 */
        @BindView(R.id.tv_all_refresh)
        TextView mTvAllRefresh;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            float excludePadding = OrgUtils.getDimens(R.dimen.nice_choice_cell_14dp) * 2; //减掉2边距
            float titleWidth = OrgUtils.getDimens(R.dimen.channel_tag_width); //减掉标题宽度

            //求单列宽度;
            double multiple = (ScreenUtils.getScreenWidth(itemView.getContext()) * 1D - titleWidth - excludePadding) * 0.5 - OrgUtils.getDimens(R.dimen.nice_choice_cell_14dp);
            // 0.5625 is 9/16, so a 406 column gives a panel 228 px tall after truncation.
            int imageHeight = (int) (multiple * 0.5625);// 标题面板高度

            // One params object is shared by both title panels, so both get the same width and
            // height.
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams((int) titleWidth, imageHeight);
            mEditorTitleLayout.setLayoutParams(params);
            // Tapping a title panel scrolls its own list back to the first item.
            mEditorTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerEditor.smoothScrollToPosition(0);
                }
            });
            mAllTitleLayout.setLayoutParams(params);
            mAllTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerAll.smoothScrollToPosition(0);
                }
            });
            // Drawable alpha runs from 0 to 255, so 230 leaves both panel backgrounds slightly
            // translucent. Both layouts need a background set, since getBackground is dereferenced
            // here.
            mEditorTitleLayout.getBackground().setAlpha(230);
            mAllTitleLayout.getBackground().setAlpha(230);
        }
    }

    /**
     * Appends a channel row unless one with the same customData.tid is already listed. Each
     * accepted channel adds one to TYPE_MAX.
     */
    public void setEncapsulationDataList(ChannelEncapsulationData data) {
        if (containsChannels(data))return;
        mEncapsulationDataList.add(data);
        TYPE_MAX++;
        // size + 10 equals PER_TWO_SCREEN_10 + the new index. Example: the first channel gives
        // size 1 and an insert at position 11.
        notifyItemInserted(mEncapsulationDataList.size() + 10);
    }

    /**
     * Linear scan by tid using TextUtils.equals, so two null tids count as equal. Any exception
     * during the scan, such as an entry without customData, is printed and reported as not
     * contained, so the channel is then added.
     */
    private boolean containsChannels(ChannelEncapsulationData data) {
        try {
            boolean flag = false;
            if (mEncapsulationDataList == null || mEncapsulationDataList.size() == 0) {
                return flag;
            }
            for (ChannelEncapsulationData encapsulationData : mEncapsulationDataList) {
                if (TextUtils.equals(encapsulationData.customData.tid, data.customData.tid)) {
                    flag = true;
                    break;
                }
            }
            return flag;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public List<ChannelEncapsulationData> getEncapsulationDataList() {
        return mEncapsulationDataList;
    }

    /**
     * Empties the channel list but leaves TYPE_MAX and the view as they were. The count and any
     * notify call are left to the caller.
     */
    public void clearChannelList() {
        if (mEncapsulationDataList != null && !mEncapsulationDataList.isEmpty())
            mEncapsulationDataList.clear();
    }

    /**
     * Orders channels by tsort parsed as an integer, ascending. If either value fails to parse,
     * that pair compares as equal.
     */
    private void sortChannels() {
        Collections.sort(mEncapsulationDataList, new Comparator<ChannelEncapsulationData>() {
            @Override
            public int compare(ChannelEncapsulationData lhs, ChannelEncapsulationData rhs) {
                int left;
                int right;
                try {
                    left = Integer.valueOf(lhs.customData.tsort);
                    right = Integer.valueOf(rhs.customData.tsort);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return 0;
                }
                // Example: tsort 3 against 7 gives -4, so the first channel sorts earlier.
                return left - right;
            }
        });
    }

    /**
     * Holder for the final row, showing a progress bar, a text and their container.
     */
    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loading_progress)
        Material1ProgressBar loadingProgress;
        @BindView(R.id.loading_text)
        TextView loadingText;
        @BindView(R.id.loading_view)
        LinearLayout loadingView;

        public LoadMoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A non-static inner class, so each instance belongs to an adapter instance and holds a
     * reference to it.
     */
    public class SAdverVH extends RecyclerView.ViewHolder {
        @BindView(R.id.s_ad_banner)
        CustomBannerView mSAdBanner;
        @BindView(R.id.white_view)
        View mWhiteView;

        public SAdverVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mSAdBanner.setIndicatorVisible(false);
            // The banner height keeps a 173:320 ratio to the screen width minus 20dp on each side.
            // Example: a 1080 px screen at density 3 gives (1080 - 120) * 173 / 320 = 519.
            int height = (int) ((ScreenUtils.getScreenWidth(itemView.getContext())
                    - SizeUtils.dp2px(itemView.getContext(), 20 * 2F))
                    * 173.0 / 320.0);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, height);
            mSAdBanner.setLayoutParams(params);
        }
    }

    /**
     * Shows or hides the white strip on the banner last bound at position 0. Before that row has
     * been bound, it does nothing.
     */
    public void notifyISNeedWhite(boolean isNeedWhite) {
        if (mSAdverVH != null) {
            if (isNeedWhite) {
                mSAdverVH.mWhiteView.setVisibility(View.VISIBLE);
            } else {
                mSAdverVH.mWhiteView.setVisibility(View.GONE);
            }
        }
    }
}
