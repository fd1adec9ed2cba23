/*
 * Feeds a RecyclerView of amount choices mixing title rows, optional ChargeWelfareData rows and
 * CountData rows, whose own type field picks a fixed-amount or an editable-amount row. Positions
 * follow fixed offsets: with no fuliData, one title and then the list; otherwise a title, the
 * fuliData rows, a second title, then the list. Each holder maps its adapter position back to a
 * data index with the same offsets and shares the select field, itself an adapter position. A
 * click stores its position in select, reports the amount through CountEvent and redraws every row
 * so only that row is highlighted.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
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

import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.self.data.ChargeWelfareData;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.CountData;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ShopTipsBean;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.PopRainbowPrompt;

public class CountFlowerAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes: 1 and 2 must match the type values stored in CountData entries, since
     * getItemViewType returns those values directly for list rows.
     */
    private final int Choose_Count = 1;
    private final int Quick_Choose = 2;
    private final int Total_Head = 3;
    private final int Fuli = 4;
    private Context context;
    List<CountData> list;
    /**
     * Adapter position of the highlighted row, counting title and fuliData rows, not an index into
     * list.
     */
    private int select;
    /**
     * Optional listener; when it is null, clicks still move the highlight but report nothing.
     */
    private CountEvent coutEvent;
    /**
     * Stays null until setShopTipsBean is called; while it is null, taps on title rows do nothing.
     */
    private ShopTipsBean shopTipsBean;
    /**
     * Must be non-null, because the item count, the view types and every holder read its size
     * without a check; an empty list drops the upper title and the fuliData rows.
     */
    private List<ChargeWelfareData> fuliData;

    public CountFlowerAdapter(Context context, List<CountData> list, int select, List<ChargeWelfareData> fuliData) {
        this.select = select;
        this.fuliData = fuliData;
        this.context = context;
        this.list = list;
    }

    /**
     * Adds the title rows to the data counts: 5 list entries and 2 fuliData entries give 5 + 2 + 2
     * = 9 rows, and 5 entries with no fuliData give 6. A null list shows nothing, not even a
     * title.
     */
    @Override
    public int getItemCount() {
        //页面只有一个标题，只有一个标题一个item
        if (fuliData.size() == 0) {
            return list != null ? list.size() + 1 : 0;

        } else {
            return list != null ? list.size() + fuliData.size() + 2 : 0;
            //福利:(fuliData.size())+标题1+选择1+list
        }
    }

    /**
     * With 2 fuliData entries, positions 0 and 3 are titles and 1 and 2 are Fuli rows. Position 4
     * onward returns list.get(position - 4).type, so each entry's own type decides its holder.
     */
    @Override
    public int getItemViewType(int position) {
        if (fuliData.size() > 0) {
            if (position == 0 || position == fuliData.size() + 1) {
                return Total_Head;
            } else {
                if (position > 0 && position <= fuliData.size()) {
                    return Fuli;
                } else {
                    return list.get(position - (fuliData.size()) - 2).type;
                }
            }
        } else {
            if (position == 0) {
                return Total_Head;
            } else {
                return list.get(position - 1).type;
            }
        }

    }

    /**
     * Each holder gets the raw adapter position and derives its own index, so these offsets must
     * stay in step with getItemViewType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder1) {
            Holder1 holder1 = (Holder1) holder;
            holder1.setData(position);
        } else if (holder instanceof Holder3) {
            Holder3 holder3 = (Holder3) holder;
            holder3.setData(position);
        } else if (holder instanceof HolderTitle) {
            HolderTitle holderTitle = (HolderTitle) holder;
            holderTitle.setData(position);
        } else if (holder instanceof HolderFuli) {
            HolderFuli holderFuli = (HolderFuli) holder;
            holderFuli.setData(position);
        }
    }

    /**
     * Only codes 1, 2 and 3 are matched; any other value, including 4 or an unexpected CountData
     * type, gets the fuliData row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Choose_Count) {
            View view = LayoutInflater.from(context).inflate(R.layout.rechargeshop_flower_choosecount_item_ll, parent, false);
            return new Holder1(view);
        } else if (viewType == Quick_Choose) {
            View view = LayoutInflater.from(context).inflate(R.layout.rechargeshop_flower_desk_count_item_ll, parent, false);
            return new Holder3(view);
        } else if (viewType == Total_Head) {
            View view = LayoutInflater.from(context).inflate(R.layout.rechargeshop_new_flowerfuli_title, parent, false);
            return new HolderTitle(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_charge_welfare_layout, parent, false);
            return new HolderFuli(view);

        }
    }

    /**
     * Row for a CountData entry of type 1: it shows the entry's content and a ¥ price taken from
     * its count, and tapping it selects that fixed amount.
     */
    public class Holder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.cash_desk_ll)
        LinearLayout cashDeskLl;
        @BindView(R.id.count_5_TextView)
        TextView count5TextView;
        @BindView(R.id.txt_price)
        TextView priceTextView;
        @BindView(R.id.iv_is_check)
        ImageView mIsCheck;

        public Holder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int pos) {
            //第一个是title
            final int posShow;
            if (fuliData.size() == 0) {
                // With no fuliData, only one title precedes the list; otherwise the first title,
                // the fuliData rows and a second title do. For example, 2 fuliData rows give
                // posShow = pos - 4.
                posShow = pos - 1;
            } else {
                posShow = pos - (fuliData.size()) - 2;
            }
            // A position that maps outside list leaves the views and any earlier click listener of
            // this recycled holder untouched.
            if (posShow >= 0 && posShow < list.size()) {
                if (select == pos) {
                    cashDeskLl.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_check);
                    count5TextView.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                    priceTextView.setTextColor(OrgUtils.getColor(R.color.color_99FFF66F0C));
                    mIsCheck.setVisibility(View.VISIBLE);
                } else {
                    cashDeskLl.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_uncheck);
                    count5TextView.setTextColor(OrgUtils.getColor(R.color.color_333333));
                    priceTextView.setTextColor(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9));
                    mIsCheck.setVisibility(View.GONE);
                }
                count5TextView.setText(list.get(posShow).content);
                // The count itself is shown as the price, so a count of 30 reads ¥30.
                String str = "¥" + list.get(posShow).count;
                priceTextView.setText(str);
                cashDeskLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        select = pos;
                        if (coutEvent != null) {
                            try {
                                int count;
                                // With more than six entries, each tap here zeroes the last
                                // entry's count. A zero count makes a Holder3 row show only its
                                // content label when it is next bound.
                                if (list.size() > 6) {
                                    list.get(list.size() - 1).count = 0;
                                }
                                count = list.get(posShow).count;
                                coutEvent.onCountEvent(count, select);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            }

        }
    }

    /**
     * Row for a fuliData entry: it shows the entry's description and a price scaled down by 100.
     * Unless its buy status is 1, it also shows the reward text and the sign image.
     */
    public class HolderFuli extends RecyclerView.ViewHolder {
        @BindView(R.id.cash_desk_ll)
        ConstraintLayout cashDeskLl;
        @BindView(R.id.tv_content)
        TextView count5TextView;
        @BindView(R.id.iv_is_check)
        ImageView mIsCheck;
        @BindView(R.id.tv_reward_content)
        TextView rewardTextView;
        @BindView(cc.mipay.R.id.tv_price)
        TextView priceTextView;
        @BindView(R.id.iv_sign)
        ImageView mIsSign;

        public HolderFuli(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int pos) {
            //第一个是title
            final int posShow = pos - 1;

            if (posShow >= 0 && posShow < fuliData.size()) {
                if (select == pos) {
                    cashDeskLl.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_check);
                    count5TextView.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                    priceTextView.setTextColor(OrgUtils.getColor(R.color.color_99FFF66F0C));
                    mIsCheck.setVisibility(View.VISIBLE);
                } else {
                    cashDeskLl.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_uncheck);
                    count5TextView.setTextColor(OrgUtils.getColor(R.color.color_333333));
                    priceTextView.setTextColor(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9));
                    mIsCheck.setVisibility(View.GONE);
                }
                // INVISIBLE keeps the reward text's space in the layout, while GONE removes the
                // sign image entirely.
                if (fuliData.get(posShow).getBuyStatus() == 1) {
                    rewardTextView.setVisibility(View.INVISIBLE);
                    mIsSign.setVisibility(View.GONE);
                } else {
                    rewardTextView.setVisibility(View.VISIBLE);
                    mIsSign.setVisibility(View.VISIBLE);
                }
                rewardTextView.setText(fuliData.get(posShow).getShortDesc());
                // getPrice() is assigned to an int below, so the division truncates: 650 shows as
                // ¥6 and 99 as ¥0.
                String price = "¥" + (fuliData.get(posShow).getPrice()) / 100;
                count5TextView.setText(fuliData.get(posShow).getDesc());
                priceTextView.setText(price);
                cashDeskLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        select = pos;
                        if (coutEvent != null) {
                            try {
                                // The reported count is the same truncated value the row shows,
                                // not the raw price.
                                int count = fuliData.get(posShow).getPrice() / 100;
                                coutEvent.onCountEvent(count, select);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            }

        }
    }

    /**
     * Row for a CountData entry of type 2: an amount the user can change through an input dialog,
     * and the new amount is written back into that entry's count.
     */
    public class Holder3 extends RecyclerView.ViewHolder {
        @BindView(R.id.count_5_TextView)
        TextView count5TextView;
        @BindView(R.id.count_5_TextView_choose)
        TextView count5TextViewChoose;
        @BindView(R.id.txt_price)
        TextView priceTextView;
        @BindView(R.id.cash_desk_charge_type_ll)
        LinearLayout cashDeskChargeTypeLl;
        @BindView(R.id.iv_is_check)
        ImageView mIsCheck;

        public Holder3(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int pos) {
            //第一个是title
            final int posShow;
            if (fuliData.size() == 0) {
                posShow = pos - 1;
            } else {
                posShow = pos - (fuliData.size()) - 2;
            }
            if (posShow >= 0 && posShow < list.size()) {
                if (select == pos) {
                    cashDeskChargeTypeLl.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_check);
                    // When selected, a non-zero count shows as the number plus the share_duo
                    // string and as a ¥ price, and the content label is cleared. A zero count
                    // shows only the content label, in orange.
                    if (list.get(posShow).count != 0) {
                        String s = String.valueOf(list.get(posShow).count) + " " + OrgUtils.getString(R.string.share_duo);

                        count5TextViewChoose.setText(s);
                        String str = "¥" + list.get(posShow).count;
                        priceTextView.setText(str);
                        count5TextView.setText("");
                    } else {
                        count5TextView.setText(list.get(posShow).content);
                        count5TextViewChoose.setText("");
                        priceTextView.setText("");
                        count5TextView.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                    }
                    mIsCheck.setVisibility(View.VISIBLE);
                } else {
                    // Unselected rows show only the grey content label, even when count is
                    // non-zero.
                    cashDeskChargeTypeLl.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_uncheck);
                    count5TextView.setText(list.get(posShow).content);
                    count5TextViewChoose.setText("");
                    priceTextView.setText("");
                    count5TextView.setTextColor(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9));

                    mIsCheck.setVisibility(View.GONE);
                }
                cashDeskChargeTypeLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        select = pos;
                        notifyDataSetChanged();
                        // The redraw is already requested by this point; this check only stops the
                        // callback and the dialog.
                        if (select < 0 || select >= getItemCount()) {
                            return;
                        }
                        // Reports the stored count right away, before any edit, and then opens the
                        // dialog prefilled with that same count.
                        int count = list.get(posShow).count;
                        if (coutEvent != null) {
                            coutEvent.onCountEvent(count, select);
                        }
                        InputDialog log = new InputDialog(context, 1, "请输入购买数量", String.valueOf(list.get(posShow).count));
                        log.show();
                        log.setCallBackEvent(new InputDialog.CallBackEvent() {
                            @Override
                            public void onCallBack(String count) {
                                try {
                                    // Only non-empty, all-digit text is used, so signs and
                                    // decimals are ignored. Text too large for an int, such as
                                    // 99999999999, makes Integer.valueOf throw, and the catch
                                    // below leaves everything unchanged.
                                    if (!TextUtils.isEmpty(count) && TextUtils.isDigitsOnly(count)) {
                                        select = pos;
                                        int mCount = Integer.valueOf(count);
                                        // A zero entry is not stored, so the row keeps its
                                        // previous amount, yet zero is still passed to the
                                        // listener.
                                        if (mCount != 0) {
                                            list.get(posShow).count = mCount;
                                        }
                                        notifyDataSetChanged();
                                        if (coutEvent != null) {
                                            coutEvent.onCountEvent(mCount, select);
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                    }
                });
            }

        }

    }

    /**
     * Title row used at position 0 and, when fuliData is present, at fuliData.size() + 1.
     */
    public class HolderTitle extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_rechargeshop_choosetab_fuli_name)
        TextView txtName;

        public HolderTitle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int position) {
            // Position 0 is the only title when fuliData is empty, so it then shows the pay_count
            // text; otherwise it shows shop_fuli_title.
            if (position == 0) {
                if (fuliData.size() == 0) {
                    txtName.setText(OrgUtils.getString(R.string.pay_count));
                } else {
                    txtName.setText(OrgUtils.getString(R.string.shop_fuli_title));
                    txtName.setCompoundDrawables(null, null, null, null);

                }
            } else {
                txtName.setText(OrgUtils.getString(R.string.pay_count));
            }

            // Only the title above the list reacts to a tap, meaning when fuliData is empty or
            // position is not 0.
            txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //显示弹窗
                    if (shopTipsBean == null || fuliData == null) {
                        return;
                    }
                    if (shopTipsBean.getData() == null) {
                        return;
                    }
                    if (fuliData.size() == 0 || position != 0) {
                        // With empty flower text there is nothing to pass to PopRainbowPrompt, so
                        // no prompt is built.
                        if (TextUtils.isEmpty(shopTipsBean.getData().getFlower())) {
                            return;
                        }
                        PopRainbowPrompt popRainbowPrompt = new PopRainbowPrompt(itemView.getContext(), 1, shopTipsBean.getData().getFlower());
                    }
                }
            });
        }
    }


    /**
     * Converts a list index into an adapter position: index 0 with 2 fuliData entries gives 4, and
     * -1 leaves select unchanged. It does not refresh, so the highlight appears only on the next
     * bind.
     */
    public void setChooseFromIntent(int pos) {
        if (pos != -1) {
            if (fuliData.size() == 0) {
                select = pos + 1;
            } else {
                select = pos + (fuliData.size()) + 2;
            }

        }
    }

    /**
     * Replaces the list without notifying the RecyclerView; rows are rebuilt only after a later
     * notify call.
     */
    public void setData(List<CountData> list) {
        this.list = list;
    }

    public void setCoutEvent(CountEvent coutEvent) {
        this.coutEvent = coutEvent;
    }

    /**
     * The select passed to the listener is an adapter position that counts title and fuliData
     * rows, not a list index.
     */
    public interface CountEvent {
        /**
         * @param count  当前选择的充值数量
         * @param select 当前需要选中的item
         */
        void onCountEvent(int count, int select);
    }

    public void setShopTipsBean(ShopTipsBean shopTipsBean) {
        this.shopTipsBean = shopTipsBean;
    }
}
