/*
 * Drives the channel-hall RecyclerView. It maps each adapter position to one row type, inflates
 * the matching holder and hands that row's data to a fresh ChannelHallAdapterControl together with
 * the OnCondtionEvent callback. The list is a fixed head of sections taken from niceChoiceData,
 * three variable ad sections and one MX section whose sizes live in insertAdv, then one row per
 * channel in mEncapsulationDataList, then an album row and a load-more row. getItemCount,
 * getItemViewType and onBindViewHolder all derive positions from TYPE_MAX and insertAdv, so a
 * change to either only shows once rows are rebound.
 */
package main.opalyer.homepager.first.newchannelhall.adapter;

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
import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.first.newchannelhall.data.AdvInsertData;
import main.opalyer.homepager.first.nicechioce.data.ChannelEncapsulationData;
import main.opalyer.homepager.first.nicechioce.data.NiceChoiceData;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class ChannelHallAdapter extends RecyclerView.Adapter {
    /**
     * Callback given to every ChannelHallAdapterControl built in onBindViewHolder. It stays null
     * until setOnCondtionEvent is called.
     */
    OnCondtionEvent onCondtionEvent;
    /**
     * Row counts minus one for the A, B, C and MX sections: -1 means the section is absent, 0
     * means one row, and n means n+1 rows. Every slot is added into getItemCount, so the starting
     * -1 values take four rows off TYPE_MAX.
     */
    public int[] insertAdv = {-1, -1, -1, -1};
    /**
     * Item count as if every insertAdv slot were 0. For the rows to line up it must equal 16 plus
     * the channel count: 14 head rows, the channels, the album and load-more. For example, 3
     * channels give 19.
     */
    private int TYPE_MAX = 0;
    /**
     * Head rows ahead of the channels when each insertAdv slot is 0: 4 fixed, A, 4 fixed, B, 2
     * fixed, C and MX. A channel's index is its position minus this value minus the sum of
     * insertAdv.
     */
    public int PER_TWO_SCREEN = 14;
    /**
     * Passed to the load-more row on bind; it changes only through setLoadOver.
     */
    private boolean isLoadOver = false;
    /**
     * Source for every row that is not a channel row; setNiceChoiceData replaces it as a whole.
     */
    private NiceChoiceData niceChoiceData = new NiceChoiceData();
    private List<ChannelEncapsulationData> mEncapsulationDataList = new ArrayList<ChannelEncapsulationData>();

    /**
     * Last holder bound at position 0, kept so notifyISNeedWhite can reach its white view.
     */
    private SAdverVH mSAdverVH;

    /**
     * Duplicate test by customData.tid using TextUtils.equals, so two null tids also count as
     * equal. Any exception, such as a null customData, is printed and reported as not contained,
     * which lets the caller add the item.
     */
    private boolean containsChannels(ChannelEncapsulationData bean) {
        try {
            if (null == mEncapsulationDataList || mEncapsulationDataList.size() == 0) {
                return false;
            }
            for (ChannelEncapsulationData p : mEncapsulationDataList) {

                if (TextUtils.equals(p.customData.tid, bean.customData.tid)) {
                    return true;
                }
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Clears only the channel data. TYPE_MAX is not changed and no notification is sent here, so
     * the count still includes the removed channels until TYPE_MAX is set again.
     */
    public void clearChannelList() {
        if (null != mEncapsulationDataList && !mEncapsulationDataList.isEmpty()) {
            mEncapsulationDataList.clear();
        }
    }

    /**
     * Returns the live list rather than a copy, so edits made through it skip the duplicate check
     * and leave TYPE_MAX alone.
     */
    public List<ChannelEncapsulationData> getEncapsulationDataList() {
        return mEncapsulationDataList;
    }

    @Override
    public int getItemCount() {
        // Example: TYPE_MAX 19 with insertAdv {1, -1, 0, -1} gives 19 + 1 - 1 + 0 - 1 = 18. That
        // is 13 head rows, 3 channels, the album and load-more.
        return TYPE_MAX + insertAdv[0] + insertAdv[1] + insertAdv[2] + insertAdv[3];
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside 0 to count-1 get -1, a type onCreateViewHolder has no holder for.
        if (0 <= position && position < getItemCount()) {
            if (position == 0) {
                return ITEM_TYPE.TYPE_S_AD.ordinal();
            } else if (position == 1) {
                return ITEM_TYPE.TYPE_TEN_CHANNEL.ordinal();
            } else if (position == 2) {
                return ITEM_TYPE.TYPE_FOR_LOVE.ordinal();
            } else if (position == 3) {
                return ITEM_TYPE.TYPE_RECOMMEND_GAME_LIST.ordinal();
            } else if (position <= 4 + insertAdv[0]) {
                if (niceChoiceData.insertDataHead.getActiveData().get(position - 4).getFlag().equals("ad")) {
                    return ITEM_TYPE.TYPE_AD_CUSTOM_A.ordinal();
                } else {
                    return ITEM_TYPE.TYPE_AD_CUSTOM_A_LIST.ordinal();
                }
            } else if (position == 5 + insertAdv[0]) {
                return ITEM_TYPE.TYPE_HOTE_GAME_LIST.ordinal();
            } else if (position == 6 + insertAdv[0]) {
                return ITEM_TYPE.TYPE_A_AD.ordinal();
            } else if (position == 7 + insertAdv[0]) {
                return ITEM_TYPE.TYPE_EDITOR_FAV.ordinal();
            } else if (position == 8 + insertAdv[0]) {
                return ITEM_TYPE.TYPE_BEST_GAME_LIST.ordinal();
            } else if (position <= 9 + insertAdv[0] + insertAdv[1]) {
                if (niceChoiceData.insertDataCenter.getActiveData().get(position - 9 - insertAdv[0]).getFlag().equals("ad")) {
                    return ITEM_TYPE.TYPE_AD_CUSTOM_B.ordinal();
                } else {
                    return ITEM_TYPE.TYPE_AD_CUSTOM_B_LIST.ordinal();
                }
            } else if (position == 10 + insertAdv[0] + insertAdv[1]) {
                return ITEM_TYPE.TYPE_IMPORTANT_UP_GAME_LIST.ordinal();
            } else if (position == 11 + insertAdv[0] + insertAdv[1]) {
                return ITEM_TYPE.TYPE_FREE_AD.ordinal();
            } else if (position <= 12 + insertAdv[0] + insertAdv[1] + insertAdv[2]) {
                if (niceChoiceData.insertDataBtm.getActiveData().get(position - 12 - insertAdv[0] - insertAdv[1]).getFlag().equals("ad")) {
                    return ITEM_TYPE.TYPE_AD_CUSTOM_C.ordinal();
                } else {
                    return ITEM_TYPE.TYPE_AD_CUSTOM_C_LIST.ordinal();
                }
            } else if (position <= 13 + insertAdv[0] + insertAdv[1] + insertAdv[2] + insertAdv[3]) {
                return ITEM_TYPE.TYPE_MX_CUSTOM_LIST.ordinal();
            } else if (position == getItemCount() - 1) {
                return ITEM_TYPE.TYPE_LOAD_MORE.ordinal();
            } else if (mEncapsulationDataList.size() > 0 && (position - PER_TWO_SCREEN - insertAdv[0] - insertAdv[1] - insertAdv[2] - insertAdv[3]) >= 0 && (position - PER_TWO_SCREEN - insertAdv[0] - insertAdv[1] - insertAdv[2] - insertAdv[3]) < mEncapsulationDataList.size()) {
                return ITEM_TYPE.TYPE_CHANNEL.ordinal();
            } else if (position == getItemCount() - 2) {
                return ITEM_TYPE.TYPE_ALBUM.ordinal();
            } else {
                return -1;
            }
        }
        return -1;
    }

    public int getTYPE_MAX() {
        return TYPE_MAX;
    }

    /**
     * Shows or hides the top banner's white view. It does nothing until the position-0 row has
     * been bound once.
     */
    public void notifyISNeedWhite(boolean isNeed) {
        if (mSAdverVH != null) {
            if (isNeed) {
                mSAdverVH.mWhiteView.setVisibility(View.VISIBLE);
            } else {
                mSAdverVH.mWhiteView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch calls getItemViewType again, so the type and index rules here must match
        // those in getItemViewType exactly.
        if (getItemViewType(position) == ITEM_TYPE.TYPE_S_AD.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            adapterControl.setSAdverData(holder, niceChoiceData.sAd);
            // onCreateViewHolder creates TYPE_S_AD rows as SAdverVH, and this cast depends on
            // that.
            mSAdverVH = (SAdverVH) holder;
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_TEN_CHANNEL.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            adapterControl.setCataLogs(holder, niceChoiceData.cataLogDataList);
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_FOR_LOVE.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            // If any piece is missing (a null forloveAdv, or an empty url, pic or title), the row
            // gets null with false instead of a partial ad.
            if ((niceChoiceData.forloveAdv == null) || TextUtils.isEmpty(niceChoiceData.forloveAdv.getUrl()) || TextUtils.isEmpty(niceChoiceData.forloveAdv.getPic()) || TextUtils
                    .isEmpty(niceChoiceData.forloveAdv.getTitle())) {
                adapterControl.setInsertOneAdv(holder, null, false);
            } else {
                // Copies the for-love ad into an ActiveDataBean so it goes through the same
                // setInsertOneAdv path as the custom ads. url becomes linkUrl, pic becomes
                // mobileImgUrl and title becomes activeName.
                AdvInsertData.ActiveDataBean forloveAdvNew = new AdvInsertData.ActiveDataBean();
                forloveAdvNew.setLinkUrl(niceChoiceData.forloveAdv.getUrl());
                forloveAdvNew.setMobileImgUrl(niceChoiceData.forloveAdv.getPic());
                forloveAdvNew.setActiveName(niceChoiceData.forloveAdv.getTitle());
                adapterControl.setInsertOneAdv(holder, forloveAdvNew, true);
            }
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_RECOMMEND_GAME_LIST.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            adapterControl.classicSetData(holder, niceChoiceData.recommendData);
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_AD_CUSTOM_A.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            // Same index as in getItemViewType: position 4 reads entry 0 of insertDataHead.
            adapterControl.setInsertOneAdv(holder, niceChoiceData.insertDataHead.getActiveData().get(position - 4), false);
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_AD_CUSTOM_A_LIST.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            adapterControl.setInsertListAdv(holder, niceChoiceData.insertDataHead.getActiveData().get(position - 4));
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_HOTE_GAME_LIST.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            adapterControl.setHotGameData(holder, niceChoiceData.hotGameData);
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_A_AD.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            // The row's own view type is passed along with the data.
            adapterControl.aAdSetData(holder, niceChoiceData.aAd, ITEM_TYPE.TYPE_A_AD.ordinal());
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_BEST_GAME_LIST.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            adapterControl.beatGameData(holder, niceChoiceData.bestGameData);
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_EDITOR_FAV.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            adapterControl.editorFavSetData(holder, niceChoiceData.editorPushData, niceChoiceData.editorTid);
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_AD_CUSTOM_B.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            // Index matches the B rule in getItemViewType: position 9+insertAdv[0] reads entry 0.
            adapterControl.setInsertOneAdv(holder, niceChoiceData.insertDataCenter.getActiveData().get(position - 9 - insertAdv[0]), false);
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_AD_CUSTOM_B_LIST.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            adapterControl.setInsertListAdv(holder, niceChoiceData.insertDataCenter.getActiveData().get(position - 9 - insertAdv[0]));
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_IMPORTANT_UP_GAME_LIST.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            adapterControl.setImportantData(holder, niceChoiceData.importantData);
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_FREE_AD.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            adapterControl.cMWelfareSetData(holder, niceChoiceData.welgareAd);
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_AD_CUSTOM_C.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            // Index matches the C rule: position 12+insertAdv[0]+insertAdv[1] reads entry 0 of
            // insertDataBtm.
            adapterControl.setInsertOneAdv(holder, niceChoiceData.insertDataBtm.getActiveData().get(position - 12 - insertAdv[0] - insertAdv[1]), false);
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_AD_CUSTOM_C_LIST.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            adapterControl.setInsertListAdv(holder, niceChoiceData.insertDataBtm.getActiveData().get(position - 12 - insertAdv[0] - insertAdv[1]));
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_MX_CUSTOM_LIST.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            adapterControl.setInsertListMX(holder, niceChoiceData.insertDataMX);
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_LOAD_MORE.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            // Whatever isLoadOver holds at bind time is passed through.
            adapterControl.setLoadMore(holder, isLoadOver);
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_CHANNEL.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            // The control gets both the adapter position and this row's channel, and the index
            // rule matches getItemViewType.
            adapterControl.setChannelData(holder, position, mEncapsulationDataList.get(position - PER_TWO_SCREEN - insertAdv[0] - insertAdv[1] - insertAdv[2] - insertAdv[3]));
        } else if (getItemViewType(position) == ITEM_TYPE.TYPE_ALBUM.ordinal()) {
            ChannelHallAdapterControl adapterControl = new ChannelHallAdapterControl(onCondtionEvent);
            adapterControl.ablnumSetData(holder, niceChoiceData.albumList);
        }
    }

    /**
     * The ordinals of these constants serve as RecyclerView view types, and both getItemViewType
     * and onCreateViewHolder compare by ordinal. The order of the constants is independent of the
     * row order on screen.
     */
    public enum ITEM_TYPE {
        TYPE_S_AD,//sAd
        TYPE_TEN_CHANNEL,
        TYPE_FOR_LOVE,
        TYPE_RECOMMEND_GAME_LIST,
        TYPE_HOTE_GAME_LIST,
        TYPE_A_AD,
        TYPE_BEST_GAME_LIST,
        TYPE_EDITOR_FAV,
        TYPE_IMPORTANT_UP_GAME_LIST,
        TYPE_FREE_AD,
        TYPE_CHANNEL,
        TYPE_ALBUM,
        TYPE_AD_CUSTOM_A,
        TYPE_AD_CUSTOM_A_LIST,
        TYPE_AD_CUSTOM_B,
        TYPE_AD_CUSTOM_B_LIST,
        TYPE_AD_CUSTOM_C,
        TYPE_AD_CUSTOM_C_LIST,
        TYPE_MX_CUSTOM_LIST,
        TYPE_LOAD_MORE
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Several types share a holder and layout. TEN_CHANNEL and A_AD use SADViewHolder;
        // FOR_LOVE and the single custom ads use InsertADViewHolder; the game, editor, free, album
        // and custom-list rows use ClassicHolder.
        if (viewType == ITEM_TYPE.TYPE_S_AD.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hall_newchannel_s_ad_banner, parent, false);
            return new SAdverVH(view);
        } else if (viewType == ITEM_TYPE.TYPE_TEN_CHANNEL.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nice_choice_item_ad, parent, false);
            return new SADViewHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_FOR_LOVE.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_newchannel_item_adv_one, parent, false);
            return new InsertADViewHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_RECOMMEND_GAME_LIST.ordinal() || viewType == ITEM_TYPE.TYPE_HOTE_GAME_LIST.ordinal() || viewType == ITEM_TYPE.TYPE_BEST_GAME_LIST.ordinal()
                || viewType == ITEM_TYPE.TYPE_EDITOR_FAV.ordinal() || viewType == ITEM_TYPE.TYPE_IMPORTANT_UP_GAME_LIST.ordinal()
                || viewType == ITEM_TYPE.TYPE_FREE_AD.ordinal() || viewType == ITEM_TYPE.TYPE_ALBUM.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_newchannel_item_toppush, parent, false);
            return new ClassicHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_A_AD.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nice_choice_item_ad, parent, false);
            return new SADViewHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_AD_CUSTOM_A.ordinal() || viewType == ITEM_TYPE.TYPE_AD_CUSTOM_B.ordinal() || viewType == ITEM_TYPE.TYPE_AD_CUSTOM_C.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_newchannel_item_adv_one, parent, false);
            return new InsertADViewHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_AD_CUSTOM_A_LIST.ordinal() || viewType == ITEM_TYPE.TYPE_AD_CUSTOM_B_LIST.ordinal()
                || viewType == ITEM_TYPE.TYPE_AD_CUSTOM_C_LIST.ordinal() || viewType == ITEM_TYPE.TYPE_MX_CUSTOM_LIST.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_newchannel_item_toppush, parent, false);
            return new ClassicHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_LOAD_MORE.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_loading_view, parent, false);
            return new LoadMoreViewHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_CHANNEL.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_newchannel_item_channel_type, parent, false);
            return new ChannelViewHolder(view);
        } else {
            // Any other type, including the -1 from getItemViewType, yields no holder.
            return null;
        }
    }

    public void setEncapsulationDataList(ChannelEncapsulationData encapsulationDataList) {
        // A channel whose tid is already present is dropped without touching TYPE_MAX or
        // notifying.
        if (containsChannels(encapsulationDataList)) return;
        mEncapsulationDataList.add(encapsulationDataList);
        // Keeps getItemCount in step with the new channel, so the album and load-more rows shift
        // down by one.
        TYPE_MAX = TYPE_MAX + 1;
        // The new channel's row is inserted after the channels before it, ahead of the closing
        // rows.
        notifyItemInserted(PER_TWO_SCREEN + insertAdv[0] + insertAdv[1] + insertAdv[2] + insertAdv[3] + mEncapsulationDataList.size() - 1);
    }

    public void setHallInserMXDataList() {
        // Turns the MX section from absent into one row. No notification is sent here.
        insertAdv[3] = 0;
    }

    public void setHallInsertAdvDataList(AdvInsertData insertData, String type) {
        // Null or empty data leaves the slot as it was, so a section that was never set stays
        // absent.
        if (insertData == null || insertData.getActiveData() == null || insertData.getActiveData().size() == 0) {
            return;
        }
        // "A" sets the head slot, "B" the center slot, and any other value the bottom slot. The
        // slot becomes size-1, so 3 ads give 2 and the section shows 3 rows. No notification is
        // sent here.
        if (type.equals("A")) {
            insertAdv[0] = insertData.getActiveData().size() - 1;
        } else if (type.equals("B")) {
            insertAdv[1] = insertData.getActiveData().size() - 1;
        } else {
            insertAdv[2] = insertData.getActiveData().size() - 1;
        }
    }


    public void setLoadOver(boolean loadOver) {
        isLoadOver = loadOver;
    }

    /**
     * Replaces the data behind every row that is not a channel row; the rows are not refreshed
     * here.
     */
    public void setNiceChoiceData(NiceChoiceData niceChoiceData) {
        this.niceChoiceData = niceChoiceData;
    }


    public void setOnCondtionEvent(OnCondtionEvent onCondtionEvent) {
        this.onCondtionEvent = onCondtionEvent;
    }


    /**
     * Overwrites the base count that setEncapsulationDataList increments. No refresh is triggered.
     */
    public void setTYPE_MAX(int TYPE_MAX) {
        this.TYPE_MAX = TYPE_MAX;
    }

    /**
     * Holder shared by the game-list, editor, free, album and custom-list rows, all inflated from
     * home_newchannel_item_toppush.
     */
    public static class ClassicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_editorfav_rv)
        public RecyclerView itemEditorfavRv;
        @BindView(R.id.first_rb)
        RadioButton firstRb;
        @BindView(R.id.sencend_rb)
        RadioButton    sencendRb;
        @BindView(R.id.third_rb)
        RadioButton    thirdRb;
        @BindView(R.id.five_rb)
        RadioButton    fiveRb;
        @BindView(R.id.condtion_rg)
        RadioGroup     condtionRG;
        @BindView(R.id.more_tv)
        TextView       moreTv;
        @BindView(R.id.titleMain)
        public LinearLayout llTitleMain;
        @BindView(R.id.title_ll)
        public LinearLayout llTitleAdv;
        @BindView(R.id.four_rb)
        RadioButton    fourtRb;
        @BindView(R.id.morecontent_tv)
        public TextView     titleMoreTvAdv;
        /**
         * Found by hand in the constructor rather than bound by ButterKnife.
         */
        TextView titleNameTv;

        TextView titleNameTvAdv;

        public ClassicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Both title areas hold a view with id title_name_tv. Searching inside each container
            // separately picks the right one, which a single lookup on itemView could not tell
            // apart. llTitleMain and llTitleAdv must already be bound, hence the order.
            titleNameTv = (TextView) llTitleMain.findViewById(R.id.title_name_tv);
            titleNameTvAdv=(TextView) llTitleAdv.findViewById(R.id.title_name_tv);
        }
    }


    /**
     * Holder for the ten-channel and A-ad rows, both inflated from home_nice_choice_item_ad. It
     * uses plain findViewById.
     */
    public static class SADViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView item1SadRv;
        public ImageView    item1SadIV;
        public SADViewHolder(View view) {
            super(view);
            item1SadRv = (RecyclerView) view.findViewById(R.id.item1_sad_rv);
            item1SadIV = (ImageView) view.findViewById(R.id.item1_sad_line_iv);
        }
    }

    public static class InsertADViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover_banner)
        ImageView imgBanner;

        public InsertADViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the final load-more row, inflated from recyclerview_loading_view.
     */
    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_progress)
        Material1ProgressBar loadingProgress;
        @BindView(R.id.loading_text)
        TextView             loadingText;
        @BindView(R.id.loading_view)
        LinearLayout         loadingView;

        public LoadMoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for each channel row. Its constructor sizes the two title blocks and wires their
     * taps.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.first_rb)
        TextView rbFirst;
        @BindView(R.id.sencend_rb)
        TextView rbSencend;
        @BindView(R.id.third_rb)
        TextView rbThird;
        @BindView(R.id.four_rb)
        TextView rbFive;
        @BindView(R.id.condtion_rg)
        LinearLayout rgMain;
        @BindView(R.id.title_name_tv)
        TextView     mTvChannelTitle;
        @BindView(R.id.more_tv)
        TextView     txtMore;
        @BindView(R.id.img_title)
        ImageView    titleImg;

        @BindView(R.id.editor_full_layout)
        public RelativeLayout mEditorFullLayout;
        @BindView(R.id.editor_title_layout)
        public LinearLayout   mEditorTitleLayout;
        @BindView(R.id.all_full_layout)
        public RelativeLayout mAllFullLayout;
        @BindView(R.id.refresh_img)
        ImageView             imgRefresh;
        @BindView(R.id.all_title_layout)
        public LinearLayout   mAllTitleLayout;
        @BindView(R.id.tv_custom_channel)
        public TextView       mTvCustomChannel;
        @BindView(R.id.recycler_editor)
        public RecyclerView   mRecyclerEditor;
        @BindView(R.id.recycler_all)
        public RecyclerView   mRecyclerAll;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            float padding = OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp) * 2;
            // Height is half the width left after the title and two corner paddings, minus one
            // corner, times 0.5625 (9:16). For example, width 1080, title 120 and corner 30 give
            // (1080-120-60)*0.5 = 450, minus 30 = 420, times 0.5625 = 236 px.
            float titleWidth = OrgUtils.getDimens(R.dimen.channel_tag_width);
            //小编推荐的宽高等比例，频道的宽高跟随
            int chanelhigh = (int) ((((ScreenUtils.getScreenWidth(itemView.getContext()) * 1.0) - titleWidth - padding) * 0.5 - OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp))
                    * 0.5625);
            // One params object gives both title blocks titleWidth by that height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) titleWidth, chanelhigh);
            mEditorTitleLayout.setLayoutParams(params);
            mEditorTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a title block scrolls its list back to the first item.
                    mRecyclerEditor.smoothScrollToPosition(0);
                }
            });
            mAllTitleLayout.setLayoutParams(params);
            mAllTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRecyclerAll.smoothScrollToPosition(0);
                }
            });
            // An alpha of 230 out of 255 leaves the title backgrounds about 90% opaque.
            mEditorTitleLayout.getBackground().setAlpha(230);
            mAllTitleLayout.getBackground().setAlpha(230);
        }
    }

    /**
     * Callbacks handed to each ChannelHallAdapterControl; the adapter itself calls none of them.
     */
    public interface OnCondtionEvent {
        void onOpenChannelCustom();

        void onLoadMoreChannelData(final int type, final ChannelEncapsulationData encapsulationData, final int position);

        void onRefreshChannelData(final ChannelEncapsulationData encapsulationData, final int position);

        void intentFree();

        void intentToBoyChannel(String type);

        void intentToALLChannel();

        void intentToFuli();

    }

    /**
     * Unlike the other holders it is not static, so each instance keeps a reference to its
     * adapter.
     */
    public class SAdverVH extends RecyclerView.ViewHolder {
        @BindView(R.id.white_view)
        View mWhiteView;

        @BindView(R.id.s_ad_banner)
        CustomBannerView mSAdBanner;

        public SAdverVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Banner height is 180/320 of the width left after the 40dp of side margins. For
            // example, 1080 px wide at 3x density gives (1080-120)*180/320 = 540 px.
            int bannerHeight = (int) ((ScreenUtils.getScreenWidth(view.getContext()) - SizeUtils.dp2px(view.getContext(), 40)) * 180 / 320.0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
            // The 20dp left and right margins add up to the 40dp subtracted above, and 10dp sits
            // on top.
            params.setMargins(SizeUtils.dp2px(view.getContext(), 20), SizeUtils.dp2px(view.getContext(), 10), SizeUtils.dp2px(view.getContext(), 20), 0);
            mSAdBanner.setLayoutParams(params);
        }


    }
}
