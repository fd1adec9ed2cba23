/*
 * Shows a list of goods bundles as selectable cards in a RecyclerView, each card with a price and
 * up to three gifts. The adapter keeps one selected position in select, and each holder's setData
 * styles its card as checked or unchecked by comparing its position with select. Tapping a card
 * stores its position, reports it through the optional SeleceEvent listener and redraws the whole
 * list. The first selection comes from the constructor and can be replaced through
 * setChooseFromIntent.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Data.DWebConfig;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;

public class TicketCountAdapter extends RecyclerView.Adapter{

    /**
     * Rows to show, one card per entry; getItemCount calls size on this list, so it must be
     * non-null.
     */
    List<DWebConfig.GoodsBean> ticketsGoods ;

    /**
     * Position of the highlighted card, shared by all holders; nothing range-checks it, so a value
     * outside the list leaves every card unchecked.
     */
    private int select;
    private SeleceEvent selectEvent;
    private Context context;

    public TicketCountAdapter(Context context,List<DWebConfig.GoodsBean> ticketsGoods, int select) {

        this.ticketsGoods = ticketsGoods;
        this.context=context;
        this.select = select;

    }

    @Override
    public int getItemCount(){return ticketsGoods.size();}

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns a TicketCountHolder, so this check always passes
        // for this adapter.
        if(holder instanceof TicketCountHolder){
            ((TicketCountHolder)holder).setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_ticketslist_buycount,parent,false);
        return new TicketCountHolder(view);
    }

    /**
     * A value of -1 means no choice and keeps the current selection. This method does not refresh
     * the list, so the caller must notify the adapter before the new highlight appears.
     */
    public void setChooseFromIntent(int selectTmp) {
        if(selectTmp!=-1){
            select=selectTmp;
        }
    }

    public void setSelectEvent(SeleceEvent event) {
        selectEvent=event;

    }

    public interface SeleceEvent {
        void onSeleceEvent(int currentposition);
    }

    public class TicketCountHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gift_three_ll)
        LinearLayout giftThreeLL;
        @BindView(R.id.ticket_ll)
        LinearLayout llBack;
        @BindView(R.id.gift_one_ll)
        LinearLayout giftOneLL;
        @BindView(R.id.gift_two_ll)
        LinearLayout giftTwoLL;
        @BindView(R.id.ticket_price_txt)
        TextView txtPrice;
        @BindView(R.id.iv_is_check)
        ImageView mIsCheck;
        //礼物图片
        private ImageView imgGift1,imgGift2,imgGift3;
        //礼物名称
        private TextView txtGiftName1,txtGiftName2,txtGiftName3;
        //礼物内容
        private TextView txtGiftContent1,txtGiftContent2,txtGiftContent3;

        public TicketCountHolder(View itemView) {
            super(itemView);
            // Binding has to come first, because the three gift containers it fills are then
            // searched for the same three child ids each.
            ButterKnife.bind(this, itemView);

            imgGift1=(ImageView) giftOneLL.findViewById(R.id.tickettype_img);
            imgGift2=(ImageView) giftTwoLL.findViewById(R.id.tickettype_img);
            imgGift3=(ImageView) giftThreeLL.findViewById(R.id.tickettype_img);

            txtGiftName1=(TextView) giftOneLL.findViewById(R.id.tickettype_txt_name);
            txtGiftName2=(TextView) giftTwoLL.findViewById(R.id.tickettype_txt_name);
            txtGiftName3=(TextView) giftThreeLL.findViewById(R.id.tickettype_txt_name);

            txtGiftContent1=(TextView) giftOneLL.findViewById(R.id.tickettype_txt_content);
            txtGiftContent2=(TextView) giftTwoLL.findViewById(R.id.tickettype_txt_content);
            txtGiftContent3=(TextView) giftThreeLL.findViewById(R.id.tickettype_txt_content);
        }

        public void setData(final int position){
            // Positions outside the list return early and leave the card's views as they were.
            if(position<0||position>=ticketsGoods.size()){
                return;
            }
            DWebConfig.GoodsBean data=ticketsGoods.get(position);
            // The card matching select gets the checked background, the check mark and the
            // highlight colour on the price and gift names; every other card gets the unchecked
            // look.
            if(select == position){
                llBack.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_check);
                mIsCheck.setVisibility(View.VISIBLE);
                txtPrice.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                txtGiftName1.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                txtGiftName2.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                txtGiftName3.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
            }else{
                llBack.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_uncheck);
                mIsCheck.setVisibility(View.GONE);
                txtPrice.setTextColor(OrgUtils.getColor(R.color.color_font_grey1_2C2C2C));
                txtGiftName1.setTextColor(OrgUtils.getColor(R.color.text_color_323232));
                txtGiftName2.setTextColor(OrgUtils.getColor(R.color.text_color_323232));
                txtGiftName3.setTextColor(OrgUtils.getColor(R.color.text_color_323232));
            }
            // The price is integer-divided by 100 before it replaces the {$price} placeholder, so
            // 600 shows as 6 and 650 also shows as 6.
            txtPrice.setText(OrgUtils.getString(R.string.basket_price).replace("{$price}",data.price/100 + ""));

            // Gift i fills slot i+1, so entries from index 3 on have no slot and are skipped; an
            // image is loaded only when its URL is non-empty.
            for(int i=0;i<data.giftList.size();i++){
                DWebConfig.GoodsBean.BasketGiftBean giftBean=data.giftList.get(i);
                if(i==0){
                    if(!TextUtils.isEmpty(giftBean.giftUrl)){
                        ImageLoad.getInstance().loadImage(context,13,giftBean.giftUrl,imgGift1,true);
                    }
                    txtGiftContent1.setText(giftBean.giftDesc);
                    txtGiftName1.setText(giftBean.giftName);
                }else if(i==1){
                    if(!TextUtils.isEmpty(giftBean.giftUrl)){
                        ImageLoad.getInstance().loadImage(context,13,giftBean.giftUrl,imgGift2,true);
                    }
                    txtGiftContent2.setText(giftBean.giftDesc);
                    txtGiftName2.setText(giftBean.giftName);
                }else if(i==2){
                    if(!TextUtils.isEmpty(giftBean.giftUrl)){
                        ImageLoad.getInstance().loadImage(context,13,giftBean.giftUrl,imgGift3,true);
                    }
                    txtGiftContent3.setText(giftBean.giftDesc);
                    txtGiftName3.setText(giftBean.giftName);
                }

            }

            // A new listener is set on every bind and captures this row's position. The click
            // stores that position in select before calling the listener, and notifyDataSetChanged
            // then rebinds all rows so the previously chosen card loses its checked style.
            llBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    select =position;
                    if(selectEvent!=null){
                        selectEvent.onSeleceEvent(select);
                    }
                    notifyDataSetChanged();

                }
            });
        }
    }

}
