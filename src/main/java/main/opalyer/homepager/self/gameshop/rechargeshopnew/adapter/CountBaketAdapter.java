/*
 * Shows a list of purchasable goods as selectable rows in a RecyclerView and reports which row the
 * user picks. The constructor scans the list once for goods ID 13013 and remembers the answer,
 * which later decides whether rows with ID 13009 show their overflow badge. Each row's Holder
 * fills its views from the GoodsBean at its position, lays out up to four gift slots with weights,
 * and marks itself chosen when its index equals the shared select field. Tapping a row updates
 * select, tells the listener set through setSelectEvent, and rebinds the whole list so only the
 * new row is highlighted.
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

public class CountBaketAdapter extends RecyclerView.Adapter {

    /**
     * Read by getItemCount and, through position, by every setData call.
     */
    List<DWebConfig.GoodsBean> basketGoods;
    private Context context;
    /**
     * Index of the highlighted row; a value outside 0..size-1, such as -1, highlights no row
     * because setData compares it with each position.
     */
    private int select;
    /**
     * Only the value 1 matters here: it makes the row at position 0 show iv_basket_flower.
     */
    private int basketStatus;
    /**
     * True when any item has goods ID 13013; while true, no row with ID 13009 shows mIvOverflow.
     */
    private boolean isHaveWeek = false;
    /**
     * May stay null; the click handler checks for that before calling it.
     */
    private SeleceEvent selectEvent;

    /**
     * basketGoods and each item's goodsId must be non-null, since the scan below calls size() and
     * equals on them; the scan stops at the first match, and later changes to the list do not
     * update isHaveWeek.
     */
    public CountBaketAdapter(Context context, List<DWebConfig.GoodsBean> basketGoods, int select, int basketStatus) {
        this.basketGoods = basketGoods;
        this.context = context;
        this.select = select;
        this.basketStatus = basketStatus;
        for (int i = 0; i < basketGoods.size(); i++) {
            if (basketGoods.get(i).goodsId.equals("13013")) {
                isHaveWeek = true;
                break;
            }
        }


    }

    @Override
    public int getItemCount() {
        return basketGoods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder of any other type is left unbound; onCreateViewHolder only ever returns Holder.
        if (holder instanceof Holder) {
            ((Holder) holder).setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself, while
        // parent still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_revision_basket_layout, parent, false);
        return new Holder(view);
    }

    /**
     * -1 is treated as no choice and keeps the current selection. This only stores the index; rows
     * already on screen change only after the caller triggers a rebind such as
     * notifyDataSetChanged.
     */
    public void setChooseFromIntent(int select) {
        if (select != -1) {
            this.select = select;
        }
    }

    public void setSelectEvent(SeleceEvent selectEvent) {
        this.selectEvent = selectEvent;
    }

    /**
     * 自定义点击事件
     */
    public interface SeleceEvent {
        /**
         * Receives the adapter index of the row just tapped; it is called before the list is
         * redrawn.
         */
        void onSeleceEvent(int position);
    }

    /**
     * Inner (non-static) class so setData can read the adapter's list, select, basketStatus,
     * isHaveWeek and context directly.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.basket_ll)
        LinearLayout llCHeck;
        @BindView(R.id.ll_revord)
        LinearLayout llrevordMain;
        @BindView(R.id.iv_reward_one)
        ImageView mIvRewardOne;
        @BindView(R.id.iv_reward_one_ll)
        LinearLayout llOne;
        @BindView(R.id.iv_reward_two)
        ImageView mIvRewardTwo;
        @BindView(R.id.iv_reward_two_ll)
        LinearLayout llTwo;
        @BindView(R.id.iv_reward_three)
        ImageView mIvRewardThree;

        @BindView(R.id.iv_reward_three_ll)
        LinearLayout llThree;
        @BindView(R.id.tv_reward_one)
        TextView mTvRewardOne;
        @BindView(R.id.tv_reward_two)
        TextView mTvRewardTwo;
        @BindView(R.id.tv_reward_three)
        TextView mTvRewardThree;
        @BindView(R.id.iv_is_check)
        ImageView mIsCheck;
        @BindView(R.id.iv_basket_icon)
        ImageView iv_basket_flower;
        @BindView(R.id.tv_goods_name)
        TextView mTvGoodsName;
        @BindView(R.id.tv_goods_price)
        TextView mTvGoodsPrice;
        @BindView(R.id.tv_basket_time)
        TextView mTvBasketTime;
        @BindView(R.id.basket_extra_reward_layout)
        LinearLayout mExpandLayout;
        @BindView(R.id.reward_expand_layout)
        LinearLayout mRewardExpandLayout;
        @BindView(R.id.goods_content_layout)
        LinearLayout mGoodsContentLayout;
        @BindView(R.id.tv_reward_expand)
        TextView mTvRewardExpand;
        @BindView(R.id.iv_triangle)
        ImageView mIvTriangle;
        @BindView(R.id.iv_weekflow)
        ImageView imgWeekFlow;//周月礼包
        @BindView(R.id.view_btm)
        View viewLine;


        @BindView(R.id.iv_reward_three_four)
        ImageView mIvRewardThreeFour;
        @BindView(R.id.iv_reward_three_four_ll)
        LinearLayout llThreeFour;
        @BindView(R.id.tv_reward_three_four)
        TextView mTvRewardThreeFour;


        @BindView(R.id.iv_reward_two_four)
        ImageView mIvRewardTwoFour;
        @BindView(R.id.iv_reward_two_four_ll)
        LinearLayout llTwoFour;
        @BindView(R.id.tv_reward_two_four)
        TextView mTvRewardTwoFour;
        @BindView(R.id.iv_overflow)
        ImageView mIvOverflow;

        public Holder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView; all are non-null once the constructor
            // returns, provided the layout holds each ID.
            ButterKnife.bind(this, itemView);
        }


        /**
         * position is final because the click listener set at the end captures it.
         */
        public void setData(final int position) {
            // An index outside the list leaves the row's views as they were rather than throwing.
            if ((position >= 0) && position < basketGoods.size()) {
                // Highlights by comparing with the adapter's shared select, so after a tap only
                // one row matches.
                if (select == position) {
                    llCHeck.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_check);
                    mTvGoodsName.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                    mTvGoodsPrice.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                    mIsCheck.setVisibility(View.VISIBLE);
                } else {
                    llCHeck.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_uncheck);
                    mTvGoodsName.setTextColor(OrgUtils.getColor(R.color.color_font_grey1_2C2C2C));
                    mTvGoodsPrice.setTextColor(OrgUtils.getColor(R.color.color_font_grey1_2C2C2C));
                    mIsCheck.setVisibility(View.GONE);
                }

                if (position == 0 && basketStatus == 1) {
                    iv_basket_flower.setVisibility(View.VISIBLE);
                } else {
                    iv_basket_flower.setVisibility(View.GONE);
                }

                DWebConfig.GoodsBean basketItem = basketGoods.get(position);
                mTvGoodsName.setText(basketItem.name);
                // price is divided by 100 with integer arithmetic before going into the {$price}
                // placeholder, so 600 shows as 6 and 650 also shows as 6.
                mTvGoodsPrice.setText(OrgUtils.getString(R.string.basket_price).replace("{$price}", basketItem.price / 100 + ""));

                //如果是周套餐
                if (basketItem.goodsId.equals("13013")) {
                    imgWeekFlow.setVisibility(View.VISIBLE);
                    mIvOverflow.setVisibility(View.GONE);
                } else if (basketItem.goodsId.equals("13009") && !isHaveWeek) {
                    mIvOverflow.setVisibility(View.VISIBLE);
                    imgWeekFlow.setVisibility(View.GONE);

                } else {
                    mIvOverflow.setVisibility(View.GONE);
                    imgWeekFlow.setVisibility(View.GONE);
                }

                mTvBasketTime.setText(basketItem.desc);
                // Rows without any gift hide both reward layouts and show the bottom divider
                // instead, in the else branch.
                if (basketItem.giftList != null && !basketItem.giftList.isEmpty()) {
                    int size = basketItem.giftList.size();
                    // With more than three gifts the row switches to a four-slot layout of llOne,
                    // llTwoFour, llThreeFour and llThree, with llTwo hidden; otherwise it uses
                    // llOne, llTwo and llThree.
                    if (size > 3) {
                        llThreeFour.setVisibility(View.VISIBLE);
                        llTwoFour.setVisibility(View.VISIBLE);
                        llTwo.setVisibility(View.GONE);
                        // The weight sums match one widened slot: 4.7 is one slot at 1.7 plus
                        // three at 1.0, and 3.2 below is one at 1.2 plus two at 1.0. The sum is
                        // chosen from giftMsg, while each slot's own weight is chosen from that
                        // gift's giftDesc.
                        if (basketItem.giftMsg.contains("券")) {
                            llrevordMain.setWeightSum(4.7f);
                        } else {
                            llrevordMain.setWeightSum(4.0f);
                        }
                    } else {
                        llThreeFour.setVisibility(View.GONE);
                        llTwoFour.setVisibility(View.GONE);
                        llTwo.setVisibility(View.VISIBLE);
                        if (basketItem.giftMsg.contains("券")) {
                            llrevordMain.setWeightSum(3.2f);
                        } else {
                            llrevordMain.setWeightSum(3.0f);
                        }
                    }

                    // Only the first four gifts are placed; a gift at index 4 or later is skipped.
                    // A slot whose gift text contains 券 gets a larger weight, 1.7 in the four-slot
                    // layout and 1.2 in the three-slot one, and every other slot gets 1.0.
                    for (int i = 0; i < size; i++) {
                        DWebConfig.GoodsBean.BasketGiftBean item = basketItem.giftList.get(i);
                        if (i == 0) {
                            if (item.giftDesc.contains("券")) {
                                if (size > 3) {
                                    ((LinearLayout.LayoutParams) llOne.getLayoutParams()).weight = 1.7f;
                                } else {
                                    ((LinearLayout.LayoutParams) llOne.getLayoutParams()).weight = 1.2f;
                                }
                            } else {
                                ((LinearLayout.LayoutParams) llOne.getLayoutParams()).weight = 1.0f;
                            }
                            // An empty or null giftUrl skips the load, so the image view keeps
                            // whatever it showed before; the text is set either way.
                            if (!TextUtils.isEmpty(item.giftUrl)) {
                                ImageLoad.getInstance().loadImage(context, 13, item.giftUrl, mIvRewardOne, true);
                            }
                            mTvRewardOne.setText(item.giftDesc);
                        } else if (i == 1) {
                            // The second gift goes to llTwoFour in the four-slot layout and to
                            // llTwo otherwise, matching the visibility chosen above.
                            if (size > 3) {
                                if (item.giftDesc.contains("券")) {
                                    ((LinearLayout.LayoutParams) llTwoFour.getLayoutParams()).weight = 1.7f;
                                } else {
                                    ((LinearLayout.LayoutParams) llTwoFour.getLayoutParams()).weight = 1.0f;
                                }
                                if (!TextUtils.isEmpty(item.giftUrl)) {
                                    ImageLoad.getInstance().loadImage(context, 13, item.giftUrl, mIvRewardTwoFour, true);
                                }
                                mTvRewardTwoFour.setText(item.giftDesc);
                            } else {
                                if (item.giftDesc.contains("券")) {
                                    ((LinearLayout.LayoutParams) llTwo.getLayoutParams()).weight = 1.2f;
                                } else {
                                    ((LinearLayout.LayoutParams) llTwo.getLayoutParams()).weight = 1.0f;
                                }
                                if (!TextUtils.isEmpty(item.giftUrl)) {
                                    ImageLoad.getInstance().loadImage(context, 13, item.giftUrl, mIvRewardTwo, true);
                                }
                                mTvRewardTwo.setText(item.giftDesc);
                            }

                        } else if (i == 2) {
                            if (size > 3) {
                                if (item.giftDesc.contains("券")) {
                                    ((LinearLayout.LayoutParams) llThreeFour.getLayoutParams()).weight = 1.7f;
                                } else {
                                    ((LinearLayout.LayoutParams) llThreeFour.getLayoutParams()).weight = 1.0f;
                                }
                                if (!TextUtils.isEmpty(item.giftUrl)) {
                                    ImageLoad.getInstance().loadImage(context, 13, item.giftUrl, mIvRewardThreeFour, true);
                                }
                                mTvRewardThreeFour.setText(item.giftDesc);
                            } else {
                                if (item.giftDesc.contains("券")) {
                                    ((LinearLayout.LayoutParams) llThree.getLayoutParams()).weight = 1.2f;
                                } else {
                                    ((LinearLayout.LayoutParams) llThree.getLayoutParams()).weight = 1.0f;
                                }
                                if (!TextUtils.isEmpty(item.giftUrl)) {
                                    ImageLoad.getInstance().loadImage(context, 13, item.giftUrl, mIvRewardThree, true);
                                }
                                mTvRewardThree.setText(item.giftDesc);

                            }
                        } else if (i == 3) {
                            // Index 3 is reached only when size is above 3, so the fourth gift
                            // always lands in llThree with the four-slot weights of 1.7 or 1.0.
                            if (item.giftDesc.contains("券")) {
                                ((LinearLayout.LayoutParams) llThree.getLayoutParams()).weight = 1.7f;
                            } else {
                                ((LinearLayout.LayoutParams) llThree.getLayoutParams()).weight = 1.0f;
                            }
                            if (!TextUtils.isEmpty(item.giftUrl)) {
                                ImageLoad.getInstance().loadImage(context, 13, item.giftUrl, mIvRewardThree, true);
                            }
                            mTvRewardThree.setText(item.giftDesc);
                        }

                    }

                    mRewardExpandLayout.setVisibility(View.VISIBLE);
                    mExpandLayout.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.GONE);


                } else {
                    mRewardExpandLayout.setVisibility(View.GONE);
                    mExpandLayout.setVisibility(View.GONE);
                    viewLine.setVisibility(View.VISIBLE);
                }


                // A new listener is set on every bind so the captured position always matches the
                // data now shown in this recycled row.
                llCHeck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writing the adapter's shared field moves the highlight for every row,
                        // not just this one.
                        select = position;
                        if (selectEvent != null) {
                            selectEvent.onSeleceEvent(select);
                        }
                        // The full rebind is what clears the old row's highlight; without it the
                        // previously chosen row would stay checked.
                        notifyDataSetChanged();
                    }
                });

            }
        }

    }


}
