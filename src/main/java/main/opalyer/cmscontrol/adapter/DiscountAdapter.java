/*
 * Shows discounted games as cards in a RecyclerView, one card per DiscountBean.DataBean. setDatas
 * swaps in a new list, redraws, and hands that same list object to the owning OgRcyclerView for
 * its discount timer, so both share one list. Each DiscountViewHolder fills its card in setData:
 * width and end margin, icon-font text, cover image, struck-through and discounted flower prices,
 * a time-left or remaining-count label, and a badge. Tapping a card passes the item's onclick
 * command to OnClickUtils.
 */
package main.opalyer.cmscontrol.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.DetailsNewFragmentControl;
import main.opalyer.cmscontrol.AttriBute;
import main.opalyer.cmscontrol.OnClickUtils;
import main.opalyer.cmscontrol.control.OgRcyclerView;
import main.opalyer.cmscontrol.data.DiscountBean;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class DiscountAdapter  extends RecyclerView.Adapter {
    /**
     * Starts empty so getItemCount is 0 before setDatas. setDatas stores the caller's list
     * reference, so later changes the caller makes to that list show up here too.
     */
    private List<DiscountBean.DataBean> dataBeans = new ArrayList<>();
    private OgRcyclerView ogRcyclerView;
    public DiscountAdapter(OgRcyclerView ogRcyclerView){
        this.ogRcyclerView = ogRcyclerView;
    }

    /**
     * Returns a badge drawable id, or 0 for no badge. Editor's pick wins over finished, so an item
     * with both flags shows only rank_rec.
     */
    private int getSignImg( DiscountBean.DataBean dataBean){
        if(dataBean == null)return 0;
        if(dataBean.getIsEditorLove() == 1){
            return R.mipmap.rank_rec;
        }else if(dataBean.getCompleteFlag() == 1){
            return R.mipmap.rank_fin;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof DiscountViewHolder){
            ((DiscountViewHolder)viewHolder).setData(position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from( viewGroup.getContext()).inflate(R.layout.free_channel_discount_item, viewGroup,false);
        return new DiscountViewHolder(view);
    }

    public void setDatas(List<DiscountBean.DataBean> dataBeans){
        this.dataBeans = dataBeans;
        // The timer is handed the same list instance the adapter now holds, after the redraw has
        // been requested.
        notifyDataSetChanged();
        if (ogRcyclerView != null){
            ogRcyclerView.setDiscountTimer(this.dataBeans);
        }
    }
    public class DiscountViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.channle_discount_flower_txt)
        TextView gameFlowerUsedTxt;//游戏食用鲜花数量

        @BindView(R.id.channle_discount_signin_item_gameimg)
        ImageView gameImg;

        @BindView(R.id.channle_discount_gname_txt)
        TextView gameNameTxt;


        @BindView(R.id.channle_discount_signin_item_gametimeinfo_txt)
        public TextView gameTimeInfoTxt;
        @BindView(R.id.channle_discount_signin_item_gametime_txt)
        TextView gameTimeTxtBack;

        @BindView(R.id.channle_discoun_item_gameimg_sign)
        ImageView gameSignImg;

        @BindView(R.id.channle_discount_word_txt)
        TextView gameWordTxt;

        @BindView(R.id.channle_discount_discount_flower_txt)
        TextView gameFlowerTxt;

        public DiscountViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position){
            // Skips positions outside the current list, for example one that no longer exists
            // after setDatas shrank it; the card then keeps its previous content.
            if(position < 0  || position >= dataBeans.size())return;
            final DiscountBean.DataBean dataBean = dataBeans.get(position);
            // Card width is screen width minus 136dp. On a 1080px screen at density 3 that gives
            // 1080 - 408 = 672px.
            int size = ScreenUtils.getScreenWidth(itemView.getContext()) - SizeUtils.dp2px(itemView.getContext(),  136);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(size, RecyclerView.LayoutParams.WRAP_CONTENT);
            // Only the last card gets a 14dp end margin, and every other card gets zero margins,
            // so a recycled view never keeps the wrong spacing.
            if(position == getItemCount() - 1){
                layoutParams.setMargins(0, 0, SizeUtils.dp2px(itemView.getContext(), 14), 0);
                itemView.setLayoutParams(layoutParams);
            }else{
                layoutParams.setMargins(0, 0, 0, 0);
            }
            itemView.setLayoutParams(layoutParams);
            // The word is passed through AttriBute.getIconFont and drawn with iconfont.ttf when
            // that font loads. Empty text clears the view so a recycled card does not show the
            // previous item's word.
            if(!TextUtils.isEmpty(dataBean.getCmsGameWordTv())){
                Typeface iconfont = AttriBute.getTypeFace("iconfont.ttf");
                if(iconfont != null) {
                    gameWordTxt.setTypeface(iconfont);
                }
                gameWordTxt.setText(
                        AttriBute.getIconFont(
                                dataBean.getCmsGameWordTv()
                        ));
            }else{
                gameWordTxt.setText("");
            }

            ImageLoad.getInstance().loadImage(
                    itemView.getContext(),
                    1,
                    dataBean.getCmsGameIv(),
                    gameImg, true
            );

            gameNameTxt.setText(dataBean.getCmsGameNameTv());
            gameFlowerTxt.setText(dataBean.getCmsGameFlowerUnlockTv());
            // setFlags replaces the paint's flags, so strike-through is added to the existing
            // flags to keep them set.
            gameFlowerTxt.getPaint().setFlags(gameFlowerTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            gameFlowerUsedTxt.setText(dataBean.getCmsGameDiscountFlowerTv());

            gameTimeInfoTxt.setVisibility(View.VISIBLE);
            // Only discount type 2 shows the label, and a non-zero end time takes priority over a
            // remaining count. If getSurplusTime returns empty, the raw end time is shown followed
            // by "S".
            if(dataBean.getEndTime() != 0 && dataBean.getDiscountType() == 2){
                gameTimeInfoTxt.setVisibility(View.VISIBLE);
                String surp = DetailsNewFragmentControl.getSurplusTime(dataBean.getEndTime());
                if(TextUtils.isEmpty(surp)){
                    gameTimeInfoTxt.setText(OrgUtils.getString(R.string.discount_time) + " " + dataBean.getEndTime() + "S");//限时 12 00:10;
                }else{
                    gameTimeInfoTxt.setText(OrgUtils.getString(R.string.discount_time) + " " + surp);//限时 12 00:10;
                }
            }else if(dataBean.getSurplusNum() != 0 && dataBean.getDiscountType() == 2){
                gameTimeInfoTxt.setVisibility(View.VISIBLE);
                gameTimeInfoTxt.setText(OrgUtils.getString(R.string.discount_count)  + " " +  dataBean.getSurplusNum() );
            }else{
                // Any other discount type, or type 2 with both end time and remaining count at 0,
                // hides the label.
                gameTimeInfoTxt.setVisibility(View.GONE);
            }
            int imgId = getSignImg(dataBean);
            if(imgId != 0){
                gameSignImg.setVisibility(View.VISIBLE);
                gameSignImg.setImageResource(imgId);
            }else{
                gameSignImg.setVisibility(View.GONE);
            }
            gameTimeTxtBack.setText(dataBean.getDiscountName());
            // A fresh listener on each bind makes the click use this position's item. Its onclick
            // string is the command OnClickUtils parses, sent with fixed tags for analytics.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnClickUtils.onClickEvent(dataBean.getOnclick(),v.getContext(), "折扣作品", v, "折扣作品");
                }
            });
        }
    }
}
