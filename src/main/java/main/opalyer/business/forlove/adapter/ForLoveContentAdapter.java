/*
 * Feeds a RecyclerView with a star summary row, then, unless hidden, a ticket gift row and a
 * flower gift row, then a rank title. After those come one row per forLoveMainData.rankList entry,
 * or a single footer row when that list is empty. getItemCount and getItemViewType both map
 * positions according to isShowTicket, and onBindViewHolder reverses the same offsets to reach a
 * rank index. Each bind creates a ForLoveAdapterControl with the current OnCondtionEvent and
 * passes it the holder and its data. The holders bind their views in their constructors and apply
 * fixed icons and colours once.
 */
package main.opalyer.business.forlove.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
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

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import main.opalyer.business.forlove.data.ForLoveMainData;
import main.opalyer.rbrs.utils.SizeUtils;

public class ForLoveContentAdapter extends RecyclerView.Adapter{

    /**
     * View types are these constants' ordinals, used by both getItemViewType and
     * onCreateViewHolder, so reordering the constants changes the numbers but keeps both sides in
     * step. TYPE_SENDTICKET is shown at position 1 and TYPE_SENDFLOWER at position 2, not in
     * declaration order.
     */
    public enum ITEM_TYPE{
        TYPE_ALLSTAR,
        TYPE_SENDFLOWER,
        TYPE_SENDTICKET,
        TYPE_RANKTITLE,
        TYPE_RANKCONTENT,
        TYPE_FOOTERSTATUS
    }

    /**
     * The constructor checks it for null; after that it is read only when the star summary row is
     * bound, and it is replaced through setForLoveInfo.
     */
    private BastManInfo forLoveInfo;
    private ForLoveMainData forLoveMainData;
    /**
     * Set through setOnCondtionEvent and read at bind time, so rows bound before a change were
     * given the earlier value.
     */
    OnCondtionEvent onCondtionEvent;
    /**
     * forLoveMainData must carry a non-null rankList, because getItemCount reads its size.
     * isShowTicket is already true when this body runs, since field initializers run first, so a
     * characterStatus of 2 is the only case that turns it off here.
     */
    public ForLoveContentAdapter(ForLoveMainData forLoveMainData,BastManInfo info) {
        this.forLoveMainData = forLoveMainData;
        this.forLoveInfo = info;
        if (forLoveInfo != null && forLoveInfo.characterStatus == 2){
            isShowTicket = false;
        }
    }
    /**
     * Decides whether the ticket and flower rows exist, and shifts every later position by two. It
     * is read on every count, type and bind call, so changing it moves all positions at once, and
     * RecyclerView only sees that after a notify call.
     */
    public boolean isShowTicket = true;
    /**
     * Passed only to the footer row; set through setNoData.
     */
    private boolean isNoData = false;
    @Override
    public int getItemCount() {
        // an empty rank list still shows one footer row
        int footer = 0;
        if (forLoveMainData.rankList.size()==0){
            footer = 1;
        }
        // Four header rows with tickets (star, ticket, flower, rank title), two without (star,
        // rank title). Example: three ranks with tickets gives 3 + 4 = 7 rows; no ranks without
        // tickets gives 1 + 0 + 2 = 3, and the last of those is the footer.
        if (isShowTicket){
            return footer + (forLoveMainData.rankList.size() + 4);
        }else {
            return footer + (forLoveMainData.rankList.size() + 2);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Trace with tickets and an empty list: the count is 5, positions 0 to 3 are star, ticket,
        // flower and title, and position 4 falls to the last else branch, where the empty list
        // yields the footer.
        if (position == 0){
            return ITEM_TYPE.TYPE_ALLSTAR.ordinal();
        }else if (position == 1){
            if (isShowTicket){
                return ITEM_TYPE.TYPE_SENDTICKET.ordinal();
            }else {
                return ITEM_TYPE.TYPE_RANKTITLE.ordinal();
            }
        }else if (position == 2){
            if (isShowTicket){
                return ITEM_TYPE.TYPE_SENDFLOWER.ordinal();
            }else {
                // Without tickets, position 2 is the first rank row; only an empty list turns it
                // into the footer, otherwise control falls through to TYPE_RANKCONTENT below.
                if(forLoveMainData.rankList.size()==0){
                    return ITEM_TYPE.TYPE_FOOTERSTATUS.ordinal();
                }
            }
        }else if(position == 3&&isShowTicket){
            return ITEM_TYPE.TYPE_RANKTITLE.ordinal();
        }else {
            if(forLoveMainData.rankList.size()==0){
                return ITEM_TYPE.TYPE_FOOTERSTATUS.ordinal();
            }
        }
        // Reached by every position past the headers while the list has entries, including
        // position 2 without tickets.
        return ITEM_TYPE.TYPE_RANKCONTENT.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Returns without touching the holder, so a row bound here keeps whatever its recycled
        // holder last showed.
        if (forLoveMainData == null){
            return;
        }
        // getItemViewType is recomputed for each comparison; it depends only on position,
        // isShowTicket and the list size, so the branches agree with each other.
        if (getItemViewType(position)==ITEM_TYPE.TYPE_ALLSTAR.ordinal()){
            // Each branch builds a fresh ForLoveAdapterControl holding the listener as it is at
            // this moment.
            new ForLoveAdapterControl(onCondtionEvent).setALLStarData(holder,forLoveInfo);
        }else if (getItemViewType(position)==ITEM_TYPE.TYPE_SENDFLOWER.ordinal()){
            // Flower and ticket rows both receive giftConfig; the holder's type, fixed when the
            // holder was created, decides how each row looks.
            new ForLoveAdapterControl(onCondtionEvent).setSendFlowerData(holder,forLoveMainData.giftConfig);
        }else if (getItemViewType(position)==ITEM_TYPE.TYPE_SENDTICKET.ordinal()){
            new ForLoveAdapterControl(onCondtionEvent).setSendTicketData(holder,forLoveMainData.giftConfig);
        }else if (getItemViewType(position) == ITEM_TYPE.TYPE_RANKTITLE.ordinal()){
            new ForLoveAdapterControl(onCondtionEvent).setRankTitleData(holder);
        }else if (getItemViewType(position)==ITEM_TYPE.TYPE_FOOTERSTATUS.ordinal()){
            // The footer gets the list and the isNoData flag set by setNoData.
            new ForLoveAdapterControl(onCondtionEvent).setRankFooterStatus(holder,forLoveMainData.rankList,isNoData);
        }else {
            // Rank rows subtract the header count used in getItemCount. Example with tickets:
            // position 4 gives index 0 and position 8 gives index 4; without tickets, position 2
            // gives index 0.
            int index = 0;
            if (isShowTicket){
                index = position - 4;
            }else {
                index = position - 2;
            }
            new ForLoveAdapterControl(onCondtionEvent).setRankData(holder,forLoveMainData.rankList,index);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is one of the ITEM_TYPE ordinals returned by getItemViewType; any other value
        // falls to the rank row layout.
        if (viewType == ITEM_TYPE.TYPE_ALLSTAR.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forlove_item_allstar,parent,false);
            return new ALLStarHolder(view);
        }else if (viewType == ITEM_TYPE.TYPE_SENDFLOWER.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forlove_item_sendflower,parent,false);
            // The flower and ticket rows share one layout. The second constructor argument (0 for
            // flower, 1 for ticket) selects the titles, colours and icons once. RecyclerView
            // recycles holders per view type, so a recycled holder never switches style.
            return new SendFlowerHolder(view,0);
        }else if (viewType == ITEM_TYPE.TYPE_SENDTICKET.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forlove_item_sendflower,parent,false);
            return new SendFlowerHolder(view,1);
        }else if (viewType == ITEM_TYPE.TYPE_RANKTITLE.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forlove_item_rank_title,parent,false);
            return new RankTitleHolder(view);
        }else if (viewType == ITEM_TYPE.TYPE_FOOTERSTATUS.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forlove_item_rank_footer_view,parent,false);
            return new RankFooterHolder(view);
        }
         else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forlove_rank_item,parent,false);
            return new RankHolder(view);
        }
    }

    /**
     * Only position 0, the star summary row, reads forLoveInfo, so only that row is redrawn.
     * characterStatus is checked only in the constructor, so new info does not add or remove the
     * ticket rows.
     */
    public void setForLoveInfo(BastManInfo info){
        forLoveInfo = info;
        notifyItemChanged(0);
    }
    /**
     * Full refresh, because the footer's position depends on isShowTicket.
     */
    public void setNoData(boolean b){
        isNoData = b;
        notifyDataSetChanged();
    }

    public class ALLStarHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.forlove_allstar_count)
        TextView txtAllStarCount;
        @BindView(R.id.forlove_mouthstar_title)
        TextView txtMouthStarTitle;
        @BindView(R.id.forlove_mouthstar_count)
        TextView txtMouthStarCount;

        public ALLStarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            // setCompoundDrawables draws each drawable at its own bounds, so bounds must be set
            // first. The star spans 0 to 12 dp across and 1 to 12 dp down; the help icon spans 14
            // by 14 dp, starting 1 dp down.
            Drawable drawableStar = itemView.getContext().getResources().getDrawable(R.mipmap.love_starcount);
            drawableStar.setBounds(OrgUtils.dpToPx(0,itemView.getContext()),OrgUtils.dpToPx(1,itemView.getContext()),
                    OrgUtils.dpToPx(12,itemView.getContext()),OrgUtils.dpToPx(12,itemView.getContext()));
            Drawable drawableHelp = itemView.getContext().getResources().getDrawable(R.mipmap.game_confession_help);
            drawableHelp.setBounds(OrgUtils.dpToPx(0,itemView.getContext()),OrgUtils.dpToPx(1,itemView.getContext()),
                    OrgUtils.dpToPx(14,itemView.getContext()),OrgUtils.dpToPx(15,itemView.getContext()));

            // Both count TextViews share one drawable instance and therefore its bounds, each with
            // 3 dp padding; the help icon goes right of txtMouthStarTitle with 4 dp padding.
            txtAllStarCount.setCompoundDrawables(null,null,drawableStar,null);
            txtAllStarCount.setCompoundDrawablePadding(OrgUtils.dpToPx(3,itemView.getContext()));
            txtMouthStarCount.setCompoundDrawables(null,null,drawableStar,null);
            txtMouthStarCount.setCompoundDrawablePadding(OrgUtils.dpToPx(3,itemView.getContext()));
            txtMouthStarTitle.setCompoundDrawables(null,null,drawableHelp,null);
            txtMouthStarTitle.setCompoundDrawablePadding(OrgUtils.dpToPx(4,itemView.getContext()));
        }

    }

    public class SendFlowerHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.forlove_send_btm_view)
        View viewBtmBack;
        @BindView(R.id.forlove_send_title_img)
        ImageView imgBackTitle;
        @BindView(R.id.txt_forlove_send_flower_show)
        TextView txtSendFlowerShow;
        @BindView(R.id.ll_gif_list3)
        LinearLayout llGif3;
        @BindView(R.id.ll_gif_list1)
        LinearLayout llGif1;
        @BindView(R.id.ll_gif_list4)
        LinearLayout llGif4;
        @BindView(R.id.ll_gif_list2)
        LinearLayout llGif2;
        @BindView(R.id.txt_forlove_send_star)
        TextView txtSendStarShow;
        @BindView(R.id.forlove_send_title_txt)
        TextView txtTitle;

        ImageView imgGifTop1,imgGifTop2,imgGifTop3,imgGifTop4;
        ImageView imgGifKind1,imgGifKind2,imgGifKind3,imgGifKind4;
        TextView txtGifKindCount1,txtGifKindCount2,txtGifKindCount3,txtGifKindCount4;
        TextView txtGifKindBuy1,txtGifKindBuy2,txtGifKindBuy3,txtGifKindBuy4;
        /**
         * type 0 styles the row with the flower title, colours and icons, and any other value with
         * the ticket ones; the choice is made once here and not revisited on bind.
         */
        public SendFlowerHolder(View itemView,int type) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            Drawable drawableStar = itemView.getContext().getResources().getDrawable(R.mipmap.love_starcount);
            drawableStar.setBounds(OrgUtils.dpToPx(0,itemView.getContext()),OrgUtils.dpToPx(0,itemView.getContext()),
                    OrgUtils.dpToPx(12,itemView.getContext()),OrgUtils.dpToPx(12,itemView.getContext()));
            // The four containers hold children with the same ids, so each lookup is scoped to its
            // container to get that container's own views. These lookups must run after
            // ButterKnife.bind has filled llGif1 to llGif4.
            imgGifTop1 = llGif1.findViewById(R.id.img_gif);
            imgGifTop2 = llGif2.findViewById(R.id.img_gif);
            imgGifTop3 = llGif3.findViewById(R.id.img_gif);
            imgGifTop4 = llGif4.findViewById(R.id.img_gif);

            imgGifKind1 = llGif1.findViewById(R.id.img_flower);
            imgGifKind2 = llGif2.findViewById(R.id.img_flower);
            imgGifKind3 = llGif3.findViewById(R.id.img_flower);
            imgGifKind4 = llGif4.findViewById(R.id.img_flower);

            txtGifKindCount1 = llGif1.findViewById(R.id.txt_flower_count_showgif);
            txtGifKindCount2 = llGif2.findViewById(R.id.txt_flower_count_showgif);
            txtGifKindCount3 = llGif3.findViewById(R.id.txt_flower_count_showgif);
            txtGifKindCount4 = llGif4.findViewById(R.id.txt_flower_count_showgif);

            txtGifKindBuy1 = llGif1.findViewById(R.id.txt_gifcount_btm_send);
            txtGifKindBuy2 = llGif2.findViewById(R.id.txt_gifcount_btm_send);
            txtGifKindBuy3 = llGif3.findViewById(R.id.txt_gifcount_btm_send);
            txtGifKindBuy4 = llGif4.findViewById(R.id.txt_gifcount_btm_send);

            Drawable drawableFlower = itemView.getContext().getResources().getDrawable(R.mipmap.flower);
            drawableFlower.setBounds(OrgUtils.dpToPx(0,itemView.getContext()),OrgUtils.dpToPx(0,itemView.getContext()),
                    OrgUtils.dpToPx(12,itemView.getContext()),OrgUtils.dpToPx(12,itemView.getContext()));

            // Both icons are prepared and bounded to 12 by 12 dp whatever the type; only one of
            // them ends up on txtSendFlowerShow.
            Drawable drawableFlowerT = itemView.getContext().getResources().getDrawable(R.mipmap.love_ticket);
            drawableFlowerT.setBounds(OrgUtils.dpToPx(0,itemView.getContext()),OrgUtils.dpToPx(0,itemView.getContext()),
                    OrgUtils.dpToPx(12,itemView.getContext()),OrgUtils.dpToPx(12,itemView.getContext()));

            if (type == 0){
                txtTitle.setText(OrgUtils.getString(R.string.forlove_sendflowertitle));
                imgBackTitle.setImageResource(R.mipmap.love_flowertitle);
                txtTitle.setTextColor(OrgUtils.getColor(R.color.color_f9606c));
                viewBtmBack.setBackgroundResource(R.mipmap.love_flowertitleback);
                llGif1.setBackgroundResource(R.drawable.xml_change_fff8f9_ffeeef);
                llGif2.setBackgroundResource(R.drawable.xml_change_fff8f9_ffeeef);
                llGif3.setBackgroundResource(R.drawable.xml_change_fff8f9_ffeeef);
                llGif4.setBackgroundResource(R.drawable.xml_change_fff8f9_ffeeef);
                txtGifKindBuy1.setBackgroundResource(R.drawable.xml_txtback_f9606c_6dp);
                txtGifKindBuy2.setBackgroundResource(R.drawable.xml_txtback_f9606c_6dp);
                txtGifKindBuy3.setBackgroundResource(R.drawable.xml_txtback_f9606c_6dp);
                txtGifKindBuy4.setBackgroundResource(R.drawable.xml_txtback_f9606c_6dp);
                txtSendFlowerShow.setCompoundDrawables(null,null,drawableFlower,null);
                imgGifKind1.setImageResource(R.mipmap.flower);
                imgGifKind2.setImageResource(R.mipmap.flower);
                imgGifKind3.setImageResource(R.mipmap.flower);
                imgGifKind4.setImageResource(R.mipmap.flower);
                // The flower style hides the fourth count text; only the ticket branch makes it
                // and the fourth icon visible.
                txtGifKindCount4.setVisibility(View.GONE);
            }else {
                txtTitle.setText(OrgUtils.getString(R.string.forlove_sendtickettitle));
                imgBackTitle.setImageResource(R.mipmap.love_tickttitle);
                txtTitle.setTextColor(OrgUtils.getColor(R.color.color_B573D8));
                viewBtmBack.setBackgroundResource(R.mipmap.love_tickttitle_back);
                llGif1.setBackgroundResource(R.drawable.xml_change_fdf9ff_f9efff);
                llGif2.setBackgroundResource(R.drawable.xml_change_fdf9ff_f9efff);
                llGif3.setBackgroundResource(R.drawable.xml_change_fdf9ff_f9efff);
                llGif4.setBackgroundResource(R.drawable.xml_change_fdf9ff_f9efff);
                txtGifKindBuy1.setBackgroundResource(R.drawable.xml_txtback_b573d8_6dp);
                txtGifKindBuy2.setBackgroundResource(R.drawable.xml_txtback_b573d8_6dp);
                txtGifKindBuy3.setBackgroundResource(R.drawable.xml_txtback_b573d8_6dp);
                txtGifKindBuy4.setBackgroundResource(R.drawable.xml_txtback_b573d8_6dp);
                txtSendFlowerShow.setCompoundDrawables(null,null,drawableFlowerT,null);
                imgGifKind1.setImageResource(R.mipmap.love_ticket);
                imgGifKind2.setImageResource(R.mipmap.love_ticket);
                imgGifKind3.setImageResource(R.mipmap.love_ticket);
                imgGifKind4.setImageResource(R.mipmap.love_ticket);
                txtGifKindCount4.setVisibility(View.VISIBLE);
                imgGifKind4.setVisibility(View.VISIBLE);
            }
            // Applied for both types after the branch; the star drawable goes on txtSendStarShow
            // whatever the type.
            txtSendFlowerShow.setCompoundDrawablePadding(SizeUtils.dp2px(itemView.getContext(),2));
            txtSendStarShow.setCompoundDrawables(null,null,drawableStar,null);
            txtSendStarShow.setCompoundDrawablePadding(SizeUtils.dp2px(itemView.getContext(),2));
        }
    }

    public class RankHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.male_vote_rank_item_badge_one)
        ImageView maleVoteRankItemBadgeOne;
        @BindView(R.id.male_vote_rank_item_badge_two)
        ImageView maleVoteRankItemBadgeTwo;
        @BindView(R.id.male_vote_rank_item_vote_num_tv)
        TextView maleVoteRankItemVoteNumTv;
        @BindView(R.id.male_vote_rank_item_face_iv)
        CircleImageView maleVoteRankItemFaceIv;
        @BindView(R.id.male_vote_rank_item_name_tv)
        TextView maleVoteRankItemNameTv;
        @BindView(R.id.male_vote_rank_item_comm_tv)
        TextView maleVoteRankItemCommTv;
        @BindView(R.id.male_vote_rank_item_rank_tv)
        TextView maleVoteRankItemRankTv;
        @BindView(R.id.male_vote_rank_item_rank_iv)
        ImageView maleVoteRankItemRankIv;
        @BindView(R.id.male_vote_rank_item_level_tv)
        TextView maleVoteRankItemLevelTv;
        @BindView(R.id.male_vote_item_layout)
        RelativeLayout maleVoteItemLayout;
        @BindView(R.id.male_vote_rank_item_rank_img)
        ImageView imgTitleVote;
        @BindView(R.id.male_vote_rank_item_sign_badge)
        ImageView maleVoteRankItemSignBadge;

        @BindView(R.id.img_headimage_title)
        ImageView maleVoteRankItemHeadImg;

        public RankHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The vote star gets fixed 12 by 12 dp bounds, which setCompoundDrawables needs, and
            // sits left of the vote count.
            Drawable drawableStar = itemView.getContext().getResources().getDrawable(R.mipmap.love_starvote);
            drawableStar.setBounds(OrgUtils.dpToPx(0,itemView.getContext()), OrgUtils.dpToPx(0,itemView.getContext()),
                    OrgUtils.dpToPx(12,itemView.getContext()),OrgUtils.dpToPx(12,itemView.getContext()));
            maleVoteRankItemVoteNumTv.setCompoundDrawablePadding(SizeUtils.dp2px(itemView.getContext(),1));
            maleVoteRankItemVoteNumTv.setCompoundDrawables(drawableStar,null,null,null);
        }
    }

     public class RankFooterHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.male_vote_item_footer_pb)
        Material1ProgressBar maleVoteItemFooterPb;
        @BindView(R.id.male_vote_item_footer_tv)
        TextView maleVoteItemFooterTv;
        @BindView(R.id.male_vote_item_footer_iv)
        ImageView maleVoteItemFooterIv;

        /**
         * Only binds its three views; their contents are filled by
         * ForLoveAdapterControl.setRankFooterStatus during onBindViewHolder.
         */
        public RankFooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
        public void setData() {

        }
    }

    public class RankTitleHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.male_vote_title_introduction_ll)
        LinearLayout introductionll;
        @BindView(R.id.male_vote_title_rg)
        RadioGroup maleVoteTitleRg;
        @BindView(R.id.male_vote_title_introduction)
        TextView introductionTv;
        @BindView(R.id.male_vote_title_week_rb)
        RadioButton maleVoteTitleWeekRb;
        @BindView(R.id.male_vote_title_total_rb)
        RadioButton maleVoteTitleTotalRb;

        /**
         * Binds the radio group and both buttons but registers no listener here; the title row's
         * content is set by ForLoveAdapterControl.setRankTitleData.
         */
        public RankTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Stores the listener for later binds only; rows already on screen keep the listener their
     * ForLoveAdapterControl was built with until they are bound again.
     */
    public void setOnCondtionEvent(OnCondtionEvent onCondtionEvent){
        this.onCondtionEvent = onCondtionEvent;
    }

    /**
     * Callbacks the adapter passes to each ForLoveAdapterControl; the adapter itself never calls
     * them.
     */
    public interface OnCondtionEvent{
        void sendGif(int id,int type);

        void opFriendly(String id,String userId);

        void changeRankData(int position);
    }
}
