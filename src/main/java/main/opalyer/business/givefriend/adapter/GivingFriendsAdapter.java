/*
 * Shows a list of give-to-friend orders followed by a single footer row whose look follows
 * lastType. getItemCount adds one to the list size, and getItemViewType sends every position at or
 * past the end of the list to the footer type. onCreateViewHolder and onBindViewHolder then pair
 * each type with its holder. The host drives the footer state through changeLastStatus and
 * receives share(position) and loadMore() through GiveFriendsClicKEvent; binding the footer itself
 * triggers loadMore. Order rows flip isShowAll on the beans of the list passed to the constructor,
 * so that list object is shared with the caller.
 */
package main.opalyer.business.givefriend.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.givefriend.data.GivingFriendOrderData;
import main.opalyer.business.givefriend.data.GivingFriendsConstant;
import main.opalyer.rbrs.utils.SizeUtils;

public class GivingFriendsAdapter  extends RecyclerView.Adapter {

    /**
     * Starts at LOAD_BUTTOM, so the footer shows its end text until the host changes it. Writing
     * this public field directly does not redraw; changeLastStatus does.
     */
    public int lastType = GivingFriendsConstant.LOAD_BUTTOM;
    /**
     * Stored as given, not replaced, so a caller's changes show up on the next notify. An empty
     * list yields only the footer.
     */
    private List<GivingFriendOrderData.ListBean> giveBeanList;
    private Context mContext;
    private GiveFriendsClicKEvent clicKEvent ;

    public interface GiveFriendsClicKEvent{
        void share(int position);
        void loadMore();
    }

    public GivingFriendsAdapter(List<GivingFriendOrderData.ListBean> giveBeanList, Context context ,GiveFriendsClicKEvent giveFriendsClicKEvent){
        this.giveBeanList = giveBeanList;
        this.mContext = context;
        this.clicKEvent = giveFriendsClicKEvent;
    }

    /**
     * 改变加载中的状态
     * @param lastType
     */
    public void changeLastStatus(int lastType){
        // notifyDataSetChanged rebinds every visible order row as well as the footer, which
        // rebuilds each row's nested adapter.
        this.lastType = lastType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer. For example, 3 orders give 4 rows, and position 3 is the
        // footer.
        return giveBeanList.size() +1;
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the list size is the footer row.
        if(position>=giveBeanList.size()){
            return GivingFriendsConstant.LAST_ITEM;
        }else {
            return GivingFriendsConstant.NOMARL_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the view type. Any holder of another
        // class is left unbound.
        if (holder instanceof GivingFriendHolder) {
            ((GivingFriendHolder) holder).setData(position);
        } else if (holder instanceof LoadHolder) {
            ((LoadHolder) holder).setData();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than NOMARL_ITEM gets the footer layout.
        if (viewType == GivingFriendsConstant.NOMARL_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.giving_friends_main_item, parent,false);
            return new GivingFriendHolder(view);

        } else {

            View view = LayoutInflater.from(mContext).inflate(R.layout.giving_friends_recycler_bottom, parent,false);

            return new LoadHolder(view);
        }
    }

    /**
     * 加载更多
     */
    class LoadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.rv_bottom_ll)
        public LinearLayout rvBottomLl;
        @BindView(R.id.rv_bottom_tv)
        public TextView rvBottomTv;
        @BindView(R.id.rv_bottom_pro)
        public Material1ProgressBar rvBottomPro;

        public LoadHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rv_bottom_ll)
        @Override
        public void onClick(View v) {

        }

        public void setData() {

            // The text is hidden first, so LOAD_ING and LOAD_MORE set their text but leave it
            // invisible behind the progress bar; only LOAD_BUTTOM and LOAD_NET_FAILE make it
            // visible. Any other lastType keeps the text hidden and leaves the progress bar as the
            // last bind set it.
            rvBottomTv.setVisibility(View.INVISIBLE);
            if (lastType == GivingFriendsConstant.LOAD_ING) {
                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setText(OrgUtils.getString(R.string.loading));
            } else if (lastType == GivingFriendsConstant.LOAD_MORE) {

                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setText(OrgUtils.getString(R.string.record_detail_load_more));
            } else if (lastType == GivingFriendsConstant.LOAD_BUTTOM) {

                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setVisibility(View.VISIBLE);
                rvBottomTv.setText(OrgUtils.getString(R.string.load_btm));

            } else if (lastType == GivingFriendsConstant.LOAD_NET_FAILE) {

                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setText(OrgUtils.getString(R.string.net_not_good));
                rvBottomTv.setVisibility(View.VISIBLE);
            }

            // Runs on every footer bind except in state 4, so a failed page is not requested again
            // each time changeLastStatus redraws the footer. The host ignores state 2 itself.
            if(GivingFriendsAdapter.this.clicKEvent != null && lastType != GivingFriendsConstant.LOAD_NET_FAILE){
                clicKEvent.loadMore();
            }

        }
    }

    /**
     * 普通数据
     */
    class GivingFriendHolder extends RecyclerView.ViewHolder  {

        @BindView(R.id.giving_friends_main_back_view)
        View viewBackMian;
        @BindView(R.id.give_friend_order_status)
        ImageView imgOrderStatus;
        @BindView(R.id.give_friend_title_txt)
        TextView txtTitle;
        @BindView(R.id.give_friend_count_txt)
        TextView txtTitleCount;
        @BindView(R.id.give_friend_count__unittxt)
        TextView txtTitleCountUnit;
        @BindView(R.id.give_friend_content_txt)
        TextView txtTitleContent;
        @BindView(R.id.give_friend_sendcount_txt)
        TextView txtTitleSendCount;
        @BindView(R.id.give_friend_btm_send_txt)
        TextView txtBtmSend;
        @BindView(R.id.give_friend_btm_surplus_txt)
        TextView txtBtmSurplus;
        @BindView(R.id.giving_friends_list)
        RecyclerView recyclerViewList;
        @BindView(R.id.give_friend_btm_surplus_content_txt)
        TextView txtBtmSurplusContent;
        @BindView(R.id.give_friend_btm_show_img)
        ImageView imgShowStatus;
        @BindView(R.id.giving_friends_main_ll_btm)
        RelativeLayout rlBtm;
        @BindView(R.id.give_friend_btm_line)
        View viewLine;
        @BindView(R.id.give_friend_btm_line_1)
        View viewLine_less;

        public GivingFriendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The layout manager is set once per holder. Recycled holders keep it, and only the
            // adapter is swapped in setData.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setSmoothScrollbarEnabled(true);
            recyclerViewList.setLayoutManager(layoutManager);
        }

        public void setData(final int position) {

            // Rejects the footer position and any index outside the current list before the bean
            // is read.
            if(position<0 || position>=GivingFriendsAdapter.this.giveBeanList.size()){
                return;
            }

            // Both branches set the margin because holders are recycled. A holder first used at
            // position 0 must lose its 6dp top gap when it is reused further down.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if(position==0 ){
                layoutParams.setMargins(0, SizeUtils.dp2px(itemView.getContext(),6),0,0);
            }else {
                layoutParams.setMargins(0,SizeUtils.dp2px(itemView.getContext(),0),0,0);
            }
            int typeItem = giveBeanList.get(position).getType();
            // typeStatus is 2 when the order is expired, even if it was fully sent. Otherwise it
            // is 0 while the granted count differs from the goods count, and 1 when they match.
            // For example, goods 5, grant 3, not expired gives 0; goods 5, grant 5 gives 1.
            int typeStatus = 1;//已送完
            if(giveBeanList.get(position).getExpired() == 1){
                typeStatus = 2;//已过期
            }else if( giveBeanList.get(position).getGoodsNum() != giveBeanList.get(position).getGrantNum()){
                typeStatus = 0;//正常
            }

            // Only a null user list hides the nested list. An empty but non-null list is still
            // shown.
            if(giveBeanList.get(position).getUsers() == null ){
                recyclerViewList.setVisibility(View.GONE);
            }else {
                recyclerViewList.setVisibility(View.VISIBLE);
                // A new nested adapter is built on every bind, carrying the bean's isShowAll flag
                // and the computed typeStatus.
                GivingFriendsListAdapter givingFriendsListAdapter= new GivingFriendsListAdapter(giveBeanList.get(position).getUsers(),itemView.getContext(),giveBeanList.get(position).isShowAll,typeStatus);
                ((SimpleItemAnimator) recyclerViewList.getItemAnimator()).setSupportsChangeAnimations(false);
                recyclerViewList.setAdapter(givingFriendsListAdapter);
            }

            // The listener is replaced on each bind and captures the position from this bind.
            txtBtmSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GivingFriendsAdapter.this.clicKEvent != null) {
                        GivingFriendsAdapter.this.clicKEvent.share(position);
                    }
                }
            });

            // When the title is empty, a title is picked by type: 4, 5, 6 or 8 get the monthly
            // text, 7 the yearly text, 10 the seven-day text, and any other type the default gift
            // text.
            if(TextUtils.isEmpty(giveBeanList.get(position).getTitle())){
               if(typeItem == 4 || typeItem == 5 ||typeItem == 6 ||typeItem == 8){
                   txtTitle.setText(OrgUtils.getString(R.string.month_money_basket));
                }else if(typeItem == 7){
                   txtTitle.setText(OrgUtils.getString(R.string.year_money_basket));
                }else if (typeItem == 10){
                   txtTitle.setText(OrgUtils.getString(R.string.baseket_sevenday));
               }else {
                    txtTitle.setText(OrgUtils.getString(R.string.givefriends_forloveadv_money));
                }
            }else {
                txtTitle.setText(giveBeanList.get(position).getTitle());
            }

            txtTitleContent.setText(OrgUtils.getString(R.string.givefriends_end_time_content) +"："+ giveBeanList.get(position).getExpireTime());
            // For example, grant 3 of goods 5 shows the sent label, a tab, then "3/5".
            txtTitleSendCount.setText(OrgUtils.getString(R.string.givefriends_sendalready) +"\t"+giveBeanList.get(position).getGrantNum()+"/"+giveBeanList.get(position).getGoodsNum());
            txtTitleCount.setText(String.valueOf(giveBeanList.get(position).getGoodsNum()));

            // Both branches set every colour and visibility, so a recycled row never keeps the
            // look of its previous order. Inactive orders are greyed out, lose the bottom bar and
            // show a status badge.
            if(typeStatus != 0) {//不是正常状态的改变背景颜色
                viewBackMian.setBackgroundColor(OrgUtils.getColor(R.color.color_CBCBCB));
                txtTitle.setTextColor(OrgUtils.getColor(R.color.color_C1C1C1));
                txtTitleContent.setTextColor(OrgUtils.getColor(R.color.color_C1C1C1));
                txtTitleCount.setTextColor(OrgUtils.getColor(R.color.text_color_999999));
                txtTitleCountUnit.setTextColor(OrgUtils.getColor(R.color.text_color_999999));
                txtTitleSendCount.setTextColor(OrgUtils.getColor(R.color.color_C1C1C1));
                rlBtm.setVisibility(View.GONE);
                imgOrderStatus.setVisibility(View.VISIBLE);
                // Expired orders get the same badge whatever their type. Fully sent orders get a
                // badge chosen by whether the type is 9.
                if(typeStatus == 2){//过期
                    imgOrderStatus.setImageResource(R.mipmap.giving_friends_end);
                }else {
                    if(typeItem == 9){
                        imgOrderStatus.setImageResource(R.mipmap.giving_friends_tickt_end);
                    }else {
                        imgOrderStatus.setImageResource(R.mipmap.giving_friends_baseket_end);
                    }
                }
            }else {
                // Type 9 active orders get their own background colour; all other types share one.
                if(typeItem != 9){
                    viewBackMian.setBackgroundColor(OrgUtils.getColor(R.color.color_FB748A));
                }else {
                    viewBackMian.setBackgroundColor(OrgUtils.getColor(R.color.color_C287E2));
                }

                txtTitle.setTextColor(OrgUtils.getColor(R.color.color_font_grey1_2C2C2C));
                txtTitleContent.setTextColor(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9));
                txtTitleCount.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                txtTitleCountUnit.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                txtTitleSendCount.setTextColor(OrgUtils.getColor(R.color.color_font_grey1_2C2C2C));
                rlBtm.setVisibility(View.VISIBLE);
                imgOrderStatus.setVisibility(View.GONE);

                // Remaining count is goods minus granted, e.g. 5 - 3 = 2. It replaces the "count"
                // placeholder in the surplus string.
                int countSurplus = giveBeanList.get(position).getGoodsNum() - giveBeanList.get(position).getGrantNum();
                txtBtmSurplus.setText(OrgUtils.getString(R.string.givefriends_surplus).replace("count",""+countSurplus));
            }

            // Only rows with more than three users show the expand toggle. Its icon reflects
            // isShowAll, and these rows use the full-width line.
            if(giveBeanList.get(position).getUsers() != null && giveBeanList.get(position).getUsers().size() > 3){//赠送超过三个
                imgShowStatus.setVisibility(View.VISIBLE);
                if(giveBeanList.get(position).isShowAll ) {
                    imgShowStatus.setImageResource(R.mipmap.giving_friends_close);
                }else {
                    imgShowStatus.setImageResource(R.mipmap.giving_friends_open);
                }
                viewLine.setVisibility(View.VISIBLE);
                viewLine_less.setVisibility(View.GONE);
            }else {
                imgShowStatus.setVisibility(View.GONE);
                // One to three users use the short line. Zero users or a null list fall back to
                // the full line.
                if(giveBeanList.get(position).getUsers() != null && giveBeanList.get(position).getUsers().size() != 0 ){//有赠送人数 <= 3
                    viewLine.setVisibility(View.GONE);
                    viewLine_less.setVisibility(View.VISIBLE);
                }else {
                    viewLine.setVisibility(View.VISIBLE);
                    viewLine_less.setVisibility(View.GONE);
                }
            }
           // The listener is set even when the toggle is hidden. Tapping flips isShowAll on the
           // shared bean and notifies only this row, which rebinds it and rebuilds its nested
           // adapter with the new flag.
           imgShowStatus.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   giveBeanList.get(position).isShowAll = !giveBeanList.get(position).isShowAll;
                   GivingFriendsAdapter.this.notifyItemChanged(position);
               }
           });
        }
    }

}
