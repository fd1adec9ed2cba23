/*
 * Fills a RecyclerView with coupon rows from a list of DGiftCoupons.ListBean, styling every row by
 * one status value fixed at construction. onCreateViewHolder inflates the row layout, and the
 * Holder constructor binds its views through ButterKnife. onBindViewHolder passes the position to
 * Holder.setData, which reads the adapter's shared list, its type and its optional callback.
 * setData(List) refills the held list in place and redraws all rows.
 */
package main.opalyer.business.giftcoupons.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.giftcoupons.data.DGiftCoupons;

public class GiftCouponsFragmentAdapter extends RecyclerView.Adapter
{

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The list is held by reference and is never copied. setData(List) clears and refills this
     * same object, so the caller's list changes too. It must not be null, because getItemCount
     * calls size() on it.
     */
    private List<DGiftCoupons.ListBean> datasGift;
    /**
     * 0 selects the unused styling and 1 the used styling; any other value selects the overdue
     * styling. Only 0 makes the status label clickable.
     */
    private int type;

    public interface CallBackEvent
    {
        void clickEventToShop();
    }

    /**
     * This may stay null, in which case clicks on the status label do nothing.
     */
    CallBackEvent callBackEvent;

    public GiftCouponsFragmentAdapter(Context context, List<DGiftCoupons.ListBean> datas, int type)
    {
        mContext = context;
        datasGift = datas;
        this.type = type;
        // The inflater is looked up once here and reused for every row that onCreateViewHolder
        // creates.
        inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount()
    {
        return datasGift.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // onCreateViewHolder only ever creates Holder instances, so this check always passes for
        // holders from this adapter.
        if (holder instanceof Holder)
            ((Holder) holder).setData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing false for attachToRoot lets the parent supply the layout params while
        // RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.giftcoupons_fragment_item, parent, false);
        return new Holder(root);
    }

    public void setCallBackEvent(CallBackEvent callBackEvent)
    {
        this.callBackEvent = callBackEvent;
    }

    class Holder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.giftcoupons_fragment_item_finishtime)
        TextView txtFinishTime;
        @BindView(R.id.giftcoupons_fragment_item_unit)
        ImageView imgUnit;
        @BindView(R.id.giftcoupons_fragment_item_kind)
        TextView txtKinds;
        @BindView(R.id.giftcoupons_fragment_item_used)
        TextView txtUsed;
        @BindView(R.id.giftcoupons_fragment_item_back)
        ImageView imgBack;
        @BindView(R.id.giftcoupons_fragment_item_count)
        TextView txtCount;
        @BindView(R.id.giftcoupons_fragment_item_count_more)
        TextView txtCountMore;

        public Holder(View itemView)
        {
            super(itemView);
            // The unbinder returned by bind is discarded, so these fields are never cleared.
            ButterKnife.bind(this, itemView);
        }


        private void setData(final int position)
        {
            // Positions outside the current list are ignored, which leaves the recycled row
            // showing its previous contents.
            if (position >= 0 && position < datasGift.size())
            {

                // 券的状态
                if (type == 0)
                {
                    imgBack.setImageResource(R.mipmap.quan_unused_back);
                    imgUnit.setImageResource(R.mipmap.quan_unit_unused);
                    txtUsed.setText(OrgUtils.getString(R.string.shop_sendflower_juan_unused));
                    txtUsed.setBackgroundResource(R.drawable.xml_giftcoupons_unused_back);
                }
                else if (type == 1)
                {
                    imgBack.setImageResource(R.mipmap.quan_used_back);
                    imgUnit.setImageResource(R.mipmap.quan_unit_used);
                    txtUsed.setText(OrgUtils.getString(R.string.shop_sendflower_juan_used));
                    txtUsed.setBackgroundResource(R.drawable.xml_giftcoupons_used_back);
                }
                else
                {
                    imgBack.setImageResource(R.mipmap.quan_overdue_back);
                    imgUnit.setImageResource(R.mipmap.quan_unit_over);
                    txtUsed.setText(OrgUtils.getString(R.string.shop_sendflower_juan_overdue));
                    txtUsed.setBackgroundResource(R.drawable.xml_giftcoupons_used_back);
                }


                // 多少张
                if (datasGift.get(position).getVoucherCount() < 10)
                {
                    txtCount.setVisibility(View.VISIBLE);
                    txtCountMore.setVisibility(View.GONE);
                    txtCount.setText(datasGift.get(position).getVoucherCount() + "  ");
                }
                else if (datasGift.get(position).getVoucherCount() < 100)
                {
                    txtCount.setVisibility(View.VISIBLE);
                    txtCountMore.setVisibility(View.GONE);
                    txtCount.setText(datasGift.get(position).getVoucherCount() + " ");
                }
                else if (datasGift.get(position).getVoucherCount() < 1000)
                {
                    txtCount.setVisibility(View.VISIBLE);
                    txtCountMore.setVisibility(View.GONE);
                    txtCount.setText(datasGift.get(position).getVoucherCount() + "");
                }
                else
                {
                    // INVISIBLE rather than GONE keeps the space of txtCount in the layout while
                    // txtCountMore shows the large count.
                    txtCount.setVisibility(View.INVISIBLE);
                    txtCountMore.setVisibility(View.VISIBLE);
                    txtCountMore.setText(datasGift.get(position).getVoucherCount() + "");
                }

                // 类型
                txtKinds.setText(datasGift.get(position).getName());

                // 到期时间
                txtFinishTime.setText(OrgUtils.getString(R.string.shop_sendflower_juan_finishtime) + " " + datasGift.get(position).getEndDate());


                // A new listener is set on every bind and replaces the one from the row's previous
                // position. It reads the adapter's current type and callBackEvent when the label
                // is clicked.
                txtUsed.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (type == 0 && callBackEvent != null)
                            callBackEvent.clickEventToShop();
                    }
                });

            }
        }

    }

    /**
     * The held list is cleared before copying, so datas must be a different object; if it were the
     * held list, it would already be empty by the time addAll runs.
     */
    public void setData(List<DGiftCoupons.ListBean> datas)
    {
        datasGift.clear();
        datasGift.addAll(datas);
        // Every row is rebound because there is no item-level diff.
        notifyDataSetChanged();
    }


}
