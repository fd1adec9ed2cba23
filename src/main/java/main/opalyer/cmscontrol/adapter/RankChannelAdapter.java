/*
 * Shows ranking channels as cards in a RecyclerView. The constructor copies each map of string
 * pairs into a RankChannelInfoBean. getItemViewType picks the empty card when a bean's isRank is
 * the string "false", and onCreateViewHolder inflates the matching layout for FreeItemHolder or
 * EmptyViewHolder. Both holders read the adapter's bean list by position in setData, size the card
 * from the screen width, set the title, and send taps to OnClickUtils.onClickEvent with the bean's
 * onclick value. A normal card shows up to three ranked games and hides slots 2 and 3 when their
 * game name is empty.
 */
package main.opalyer.cmscontrol.adapter;

import android.graphics.drawable.Drawable;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.cmscontrol.OnClickUtils;
import main.opalyer.cmscontrol.data.RankChannelInfoBean;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class RankChannelAdapter extends RecyclerView.Adapter {
    /**
     * This private list is filled only in the constructor and is never reassigned, so item
     * positions match the order of the input maps.
     */
    private List<RankChannelInfoBean> rankChannelInfoBeans = new ArrayList<>();
    /**
     * A null argument leaves the adapter with zero items. Each map becomes one bean, and every
     * key/value pair in it is handed to setInfo.
     */
    public RankChannelAdapter(List<HashMap<String, String>> channelInfoDatas) {
        if(channelInfoDatas ==null)return;
        for(int i=0;i<channelInfoDatas.size();i++){
            RankChannelInfoBean rankChannelInfoBean = new RankChannelInfoBean();
            HashMap<String, String> infoDatas = channelInfoDatas.get(i);
            for (String key : infoDatas.keySet()) {
                rankChannelInfoBean.setInfo(key,infoDatas.get(key));
            }
            rankChannelInfoBeans.add(rankChannelInfoBean);

        }

    }

    /**
     * Only the ordinals serve as RecyclerView view types: NORMAL_TYPE is 0 and EMPTY_TYPE is 1.
     */
    public enum GAME_ITEM_TYPE{NORMAL_TYPE,EMPTY_TYPE}


    @Override
    public int getItemCount() {
        return rankChannelInfoBeans == null ? 0 : rankChannelInfoBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The empty card is chosen only when isRank equals "false" exactly. Any other value, such
        // as "False" or "true", or a position outside the list, gives a normal card. isRank must
        // be non-null, because equals is called on it.
        if(rankChannelInfoBeans != null && rankChannelInfoBeans.size()>position && rankChannelInfoBeans.get(position).isRank.equals("false")){
            return GAME_ITEM_TYPE.EMPTY_TYPE.ordinal();
        }else {
            return GAME_ITEM_TYPE.NORMAL_TYPE.ordinal();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by the holder's class, not its view type. Holders of any other class are
        // left unbound.
        if (holder instanceof FreeItemHolder) {
            ((FreeItemHolder) holder).setData(position);
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Any view type other than NORMAL_TYPE's ordinal falls through to the empty layout and
        // holder.
        if (viewType == GAME_ITEM_TYPE.NORMAL_TYPE.ordinal()) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_channel_rank_ll, parent, false);
            return new FreeItemHolder(itemView);
        } else  {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_channel_rank_empty_ll, parent, false);
            return new EmptyViewHolder(itemView);
        }
    }


    /**
     * Holds one ranking card with three game slots. The three slot layouts are bound by
     * ButterKnife, and the views inside each slot are looked up in the constructor.
     */
    public  class FreeItemHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.free_channel_title)TextView txtTitle;
        @BindView(R.id.free_channel_rank_2) LinearLayout llrank2;
        @BindView(R.id.free_channel_rank_3) LinearLayout llrank3;
        @BindView(R.id.free_channel_rank_1) LinearLayout llrank1;
        ImageView imgRank1;
        ImageView imgRank2;
        ImageView imgRank3;
        ImageView imgRankSign1;
        ImageView imgRankSign2;
        ImageView imgRankSign3;
        TextView txtRankGname1;
        TextView txtRankGname2;
        TextView txtRankGname3;
        TextView txtRankAname1;
        TextView txtRankAname2;
        TextView txtRankAname3;
        TextView txtRankWord1;
        TextView txtRankWord2;
        TextView txtRankWord3;
        TextView txtRankMoney1;
        TextView txtRankMoney2;
        TextView txtRankMoney3;



        public FreeItemHolder(View itemView) {
            super(itemView);
            // Binding must run before the lookups below, because they search inside llrank1,
            // llrank2 and llrank3, which are null until bind sets them.
            ButterKnife.bind(this, itemView);

            // All three slots use the same child ids, so which LinearLayout is searched is what
            // tells slot 1, 2 and 3 apart.
            imgRank1 = (ImageView) llrank1.findViewById(R.id.fragment_freechannel_data_item_img);
            imgRank2 = (ImageView) llrank2.findViewById(R.id.fragment_freechannel_data_item_img);
            imgRank3 = (ImageView) llrank3.findViewById(R.id.fragment_freechannel_data_item_img);

            imgRankSign1 = (ImageView) llrank1.findViewById(R.id.fragment_freechannel_data_item_rank_img_top);
            imgRankSign2 = (ImageView) llrank2.findViewById(R.id.fragment_freechannel_data_item_rank_img_top);
            imgRankSign3 = (ImageView) llrank3.findViewById(R.id.fragment_freechannel_data_item_rank_img_top);

            txtRankGname1 = (TextView) llrank1.findViewById(R.id.fragment_freechannel_data_item_name_txt);
            txtRankGname2 = (TextView) llrank2.findViewById(R.id.fragment_freechannel_data_item_name_txt);
            txtRankGname3 = (TextView) llrank3.findViewById(R.id.fragment_freechannel_data_item_name_txt);

            txtRankAname1 = (TextView) llrank1.findViewById(R.id.fragment_freechannel_data_item_info_txt);
            txtRankAname2 = (TextView) llrank2.findViewById(R.id.fragment_freechannel_data_item_info_txt);
            txtRankAname3 = (TextView) llrank3.findViewById(R.id.fragment_freechannel_data_item_info_txt);

            txtRankWord1 = (TextView) llrank1.findViewById(R.id.fragment_freechannel_data_item_word_txt);
            txtRankWord2 = (TextView) llrank2.findViewById(R.id.fragment_freechannel_data_item_word_txt);
            txtRankWord3 = (TextView) llrank3.findViewById(R.id.fragment_freechannel_data_item_word_txt);

            txtRankMoney1 = (TextView) llrank1.findViewById(R.id.fragment_freechannel_data_item_money_txt);
            txtRankMoney2 = (TextView) llrank2.findViewById(R.id.fragment_freechannel_data_item_money_txt);
            txtRankMoney3 = (TextView) llrank3.findViewById(R.id.fragment_freechannel_data_item_money_txt);


        }
        public void setData(final int position){
            // Positions outside the bean list return early and leave the holder showing whatever
            // it had before.
            if(position <0 || rankChannelInfoBeans == null || position >= rankChannelInfoBeans.size())return;
            // The card height is 98% of the screen width. For example, 1080 px gives 1058.4, which
            // the int cast truncates to 1058.
            int thisHeight = (int) (ScreenUtils.getScreenWidth(itemView.getContext())*0.98);

            // The last card is 14 dp narrower than the screen and gets a 14 dp right margin. Every
            // other card is 28 dp narrower with zero margins. At 3 px per dp on a 1080 px screen,
            // the last card is 1038 px wide with a 42 px margin, and the others are 996 px.
            // Margins are set in both branches because holders are reused across positions.
            if(position == getItemCount()-1){
                int thisWidth = ScreenUtils.getScreenWidth(itemView.getContext())-SizeUtils.dp2px(itemView.getContext(), 14);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(thisWidth,thisHeight);
                layoutParams.setMargins(0,0,SizeUtils.dp2px(itemView.getContext(), 14),0);
                itemView.setLayoutParams(layoutParams);
            }else{
                int thisWidth = ScreenUtils.getScreenWidth(itemView.getContext())-SizeUtils.dp2px(itemView.getContext(), 28);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(thisWidth,thisHeight);
                layoutParams.setMargins(0,0,0,0);
                itemView.setLayoutParams(layoutParams);
            }
            final RankChannelInfoBean rankChannelInfoBean = rankChannelInfoBeans.get(position);
            // Both drawables get explicit bounds because setCompoundDrawables draws them at their
            // set bounds: 12 dp square for the word icon and 18 dp for the money icon. The same
            // two instances are shared by all three slots.
            Drawable wordDrawable = itemView.getContext().getResources().getDrawable(R.mipmap.newhall_word);
            wordDrawable.setBounds(0, 0, OrgUtils.dpToPx(12, itemView.getContext()), OrgUtils.dpToPx(12, itemView.getContext()));
            Drawable moneyDrawable = itemView.getContext().getResources().getDrawable(R.mipmap.freechannel_redp);
            moneyDrawable.setBounds(0, 0, OrgUtils.dpToPx(18, itemView.getContext()), OrgUtils.dpToPx(18, itemView.getContext()));

            txtTitle.setText(rankChannelInfoBean.ranktitle);

            // Slot 1 is filled unconditionally, unlike slots 2 and 3, which are checked for an
            // empty game name first.
            ImageLoad.getInstance().loadImage(itemView.getContext(), ImageLoad.GAME_COVER, rankChannelInfoBean.cms_game_iv_rank1, imgRank1, true);
            txtRankGname1.setText(rankChannelInfoBean.cms_game_name_tv_rank1);
            txtRankAname1.setText(rankChannelInfoBean.cms_game_author_name_tv_rank1);
            imgRankSign1.setImageResource(R.mipmap.freechannel_rank_1);
            txtRankWord1.setCompoundDrawables(wordDrawable,null,null,null);
            txtRankWord1.setCompoundDrawablePadding(SizeUtils.dp2px(itemView.getContext(),1));
            // A reward equal to the rank_money_unshow string hides the money text with INVISIBLE,
            // which keeps its space in the layout. The else branch sets VISIBLE again, because a
            // reused holder may have been hidden for an earlier bean. The reward field must be
            // non-null, since equals is called on it.
            if(rankChannelInfoBean.cms_game_reward_rank1.equals(OrgUtils.getString(R.string.rank_money_unshow))){
                txtRankMoney1.setVisibility(View.INVISIBLE);
            }else{
                txtRankMoney1.setCompoundDrawables(moneyDrawable,null,null,null);
                txtRankMoney1.setCompoundDrawablePadding(SizeUtils.dp2px(itemView.getContext(),0));
                txtRankMoney1.setText(rankChannelInfoBean.cms_game_reward_rank1);
                txtRankMoney1.setVisibility(View.VISIBLE);
            }
                txtRankWord1.setText(rankChannelInfoBean.cms_game_word_tv_rank1);

            // With no game name, slot 2 is removed with GONE so its space collapses. Otherwise it
            // is made visible again and every view in it is refilled from the rank-2 fields.
            if(TextUtils.isEmpty(rankChannelInfoBean.cms_game_name_tv_rank2)){
                llrank2.setVisibility(View.GONE);
            }else{
                llrank2.setVisibility(View.VISIBLE);
                if(rankChannelInfoBean.cms_game_reward_rank2.equals(OrgUtils.getString(R.string.rank_money_unshow))){
                    txtRankMoney2.setVisibility(View.INVISIBLE);
                }else{
                    txtRankMoney2.setCompoundDrawables(moneyDrawable,null,null,null);
                    txtRankMoney2.setCompoundDrawablePadding(SizeUtils.dp2px(itemView.getContext(),0));
                    txtRankMoney2.setText(rankChannelInfoBean.cms_game_reward_rank2);
                    txtRankMoney2.setVisibility(View.VISIBLE);
                }
                imgRankSign2.setImageResource(R.mipmap.freechannel_rank_2);
                txtRankWord2.setCompoundDrawables(wordDrawable,null,null,null);
                txtRankWord2.setCompoundDrawablePadding(SizeUtils.dp2px(itemView.getContext(),1));
                txtRankWord2.setText(rankChannelInfoBean.cms_game_word_tv_rank2);
                txtRankAname2.setText(rankChannelInfoBean.cms_game_author_name_tv_rank2);
                txtRankGname2.setText(rankChannelInfoBean.cms_game_name_tv_rank2);

                ImageLoad.getInstance().loadImage(itemView.getContext(), ImageLoad.GAME_COVER, rankChannelInfoBean.cms_game_iv_rank2, imgRank2, true);

            }
            // Slot 3 follows the same rule as slot 2: an empty name hides the whole slot, and a
            // non-empty one shows and refills it.
            if(TextUtils.isEmpty(rankChannelInfoBean.cms_game_name_tv_rank3)){
                llrank3.setVisibility(View.GONE);
            }else{
                llrank3.setVisibility(View.VISIBLE);

                ImageLoad.getInstance().loadImage(itemView.getContext(), ImageLoad.GAME_COVER, rankChannelInfoBean.cms_game_iv_rank3, imgRank3, true);
                txtRankAname3.setText(rankChannelInfoBean.cms_game_author_name_tv_rank3);
                txtRankGname3.setText(rankChannelInfoBean.cms_game_name_tv_rank3);
                txtRankWord3.setCompoundDrawables(wordDrawable,null,null,null);
                txtRankWord3.setCompoundDrawablePadding(SizeUtils.dp2px(itemView.getContext(),1));
                txtRankWord3.setText(rankChannelInfoBean.cms_game_word_tv_rank3);
                if(rankChannelInfoBean.cms_game_reward_rank3.equals(OrgUtils.getString(R.string.rank_money_unshow))){
                    txtRankMoney3.setVisibility(View.INVISIBLE);
                }else{
                    txtRankMoney3.setCompoundDrawables(moneyDrawable,null,null,null);
                    txtRankMoney3.setCompoundDrawablePadding(SizeUtils.dp2px(itemView.getContext(),0));
                    txtRankMoney3.setText(rankChannelInfoBean.cms_game_reward_rank3);
                    txtRankMoney3.setVisibility(View.VISIBLE);
                }
                imgRankSign3.setImageResource(R.mipmap.freechannel_rank_3);
            }

            // Each bind sets a new listener, which replaces the one left from the bean this holder
            // showed before. The bean's title is passed as both the third and the last argument.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnClickUtils.onClickEvent(rankChannelInfoBean.onclick,v.getContext(), rankChannelInfoBean.ranktitle,v,rankChannelInfoBean.ranktitle);
                }
            });
        }
    }

    /**
     * Card for a channel whose isRank is "false". Only its title is shown, and taps are handled
     * like a normal card.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.free_channel_title)
        TextView txtTitle;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);


        }
        public void setData(final int position){
            if(position <0 || rankChannelInfoBeans == null || position >= rankChannelInfoBeans.size())return;


            // The size always matches the last normal card: 98% of the screen width high and 14 dp
            // narrower than the screen. It does not depend on position, and the new params carry
            // no margins.
            int thisHeight = (int) (ScreenUtils.getScreenWidth(itemView.getContext())*0.98);
            int thisWidth = ScreenUtils.getScreenWidth(itemView.getContext())-SizeUtils.dp2px(itemView.getContext(), 14);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(thisWidth,thisHeight);
            itemView.setLayoutParams(layoutParams);
            // The bean is captured as final so the click listener below keeps the bean from this
            // bind.
            final RankChannelInfoBean rankChannelInfoBean = rankChannelInfoBeans.get(position);
            txtTitle.setText(rankChannelInfoBean.ranktitle);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnClickUtils.onClickEvent(rankChannelInfoBean.onclick,v.getContext(), rankChannelInfoBean.ranktitle,v,rankChannelInfoBean.ranktitle);
                }
            });

        }
    }
}
