/*
 * Lists voucher kinds for a purchase as selectable rows and works out how many flowers the chosen
 * voucher yields. The adapter holds the voucher list, the current buy count and the selected
 * index; getItemCount shows at most three rows unless isShowAllQuan is set. Holder.setData paints
 * each row as selected or not and, for rows with a non-zero voucher type, shows how many units the
 * voucher can cover at the current count. A row click stores its position as the selection, calls
 * the optional SeleceSecuritiesEvent listener and redraws every row, while setBuyCount redraws so
 * the usage text follows the new count.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.DVoucher;

/*************************************************************
 * @Description: 礼券种类选择
 *************************************************************/

public class SecuritiesKindsAdapter extends RecyclerView.Adapter {
    /**
     * Voucher kinds in display order; positions in select and in setData index this list directly.
     */
    private List<DVoucher.ListBean> datas;
    private Context context;
    /**
     * Number of units being bought; it caps how many units of a voucher count as used, both in
     * getBuyFlower and in the row text.
     */
    private int buyCount = 0;
    private SeleceSecuritiesEvent selectEvent;
    /**
     * Index of the chosen voucher row; a value outside the visible rows makes getBuyFlower return
     * 0.
     */
    private int select;
    /**
     * When false and the list has more than three entries, only the first three are shown.
     */
    boolean isShowAllQuan;

    public SecuritiesKindsAdapter(Context context, List<DVoucher.ListBean> datas, int count, int select, boolean isShowAllQuan) {
        this.context = context;
        this.datas = datas;
        this.buyCount = count;
        this.isShowAllQuan = isShowAllQuan;
        this.select = select;
    }

    // Flowers for the current buy count, including the bonus of the selected voucher
    public int getBuyFlower() {
        int res = 0;
        // The bound is the visible row count, not the list size: with five vouchers collapsed to
        // three rows, a selection of 4 yields 0.
        if (select < 0 || select >= getItemCount()) {
            return 0;
        } else {
            // A voucher covers at most voucherCount units; each covered unit gives voucherType
            // plus one, each uncovered unit gives one. Example: count 2, type 5, buyCount 1 gives
            // 1*5 + 1 = 6.
            if (datas.get(select).getVoucherCount() > buyCount) {
                res = buyCount * datas.get(select).getVoucherType() + buyCount;
            } else {
                // Same rule when buyCount reaches the voucher count: with count 2, type 5,
                // buyCount 3 this gives 2*5 + 2 + (3-2) = 13.
                res = datas.get(select).getVoucherCount() * datas.get(select).getVoucherType() + datas.get(select).getVoucherCount()
                        + (buyCount - datas.get(select).getVoucherCount());
            }
        }
        return res;
    }

    @Override
    public int getItemCount() {
        // Collapsing applies only above three entries; lists of three or fewer always show every
        // entry whatever isShowAllQuan is.
        if (datas.size() > 3) {
            if (isShowAllQuan) {
                return datas.size();
            }
            return 3;
        }
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            Holder h = ((Holder) holder);
            h.setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.game_shop_cash_desk_securtieskinds_item, parent, false);
        return new Holder(v);
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
        // A full redraw is needed because every voucher row's used count depends on buyCount.
        notifyDataSetChanged();
    }

    public void setSelectSecuritiesEvent(SeleceSecuritiesEvent event) {
        this.selectEvent = event;
    }

    public interface SeleceSecuritiesEvent {
        void onSeleceSecuritiesEvent(int select);
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.securtieskinds_type_iv)
        TextView securitiesChooseTypeTxt;
        @BindView(R.id.securtieskinds_type_ll)
        LinearLayout securitiesChooseTypeLl;
        @BindView(R.id.securtieskinds_type_used)
        TextView securitiesChooseTypeUsedTxt;

        public Holder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void setData(final int pos) {
            // Rows outside the visible count are skipped, which keeps datas.get below from running
            // on a hidden position.
            if (pos < 0 || pos >= getItemCount()) {
                return;
            }
            if (select == pos) {
                securitiesChooseTypeTxt.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                securitiesChooseTypeLl.setBackgroundResource(R.mipmap.quan_btm_checke);
            } else {
                securitiesChooseTypeTxt.setTextColor(OrgUtils.getColor(R.color.color_FFC9A2));
                securitiesChooseTypeLl.setBackgroundResource(R.mipmap.quan_btm_normol);
            }

            // A voucher type of 0 marks the no-voucher choice, which shows a fixed label and hides
            // the usage text.
            if (datas.get(pos).getVoucherType() == 0) {
                securitiesChooseTypeTxt.setText(OrgUtils.getString(R.string.nousequan));
                securitiesChooseTypeUsedTxt.setVisibility(View.GONE);
            } else {
                securitiesChooseTypeUsedTxt.setVisibility(View.VISIBLE);
                // Units this voucher would cover: the smaller of its count and buyCount, e.g.
                // count 2 with buyCount 5 shows 2.
                int usedCount = datas.get(pos).getVoucherCount() > buyCount ? buyCount : datas.get(pos).getVoucherCount();
                securitiesChooseTypeTxt.setText(datas.get(pos).getName());
                securitiesChooseTypeUsedTxt.setText(OrgUtils.getString(R.string.shop_sendflower_juan_usedmax)
                        + usedCount +
                        OrgUtils.getString(R.string.shop_sendflower_juan_unit));
            }
            // A new listener is set on each bind so that it captures this row's current position.
            securitiesChooseTypeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is written before the listener is called, so the callback and
                    // the redraw both see the new index.
                    select = pos;
                    if (selectEvent != null) {
                        selectEvent.onSeleceSecuritiesEvent(select);
                    }
                    // Redrawing all rows is needed so that the previously selected row goes back
                    // to its normal colours and background.
                    notifyDataSetChanged();
                }
            });
        }
    }


}
