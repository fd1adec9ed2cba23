/*
 * Shows recharge-welfare offers in a RecyclerView, one inflated item layout per entry. Each row
 * shows the offer text, shows or hides the reward line and icon according to buy status, and fills
 * in the price. A tap on a row passes that row's data to ShowDialogCallBack. setList replaces the
 * shown data and refreshes every row; its views are bound through Butter Knife.
 */
package main.opalyer.homepager.self.adapter;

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

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.self.data.ChargeWelfareData;

/**
 * 充值福利adapter
 */
public class ChargeWelfareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Starts as an empty list and is never set to null, so getItemCount and setData can use it
     * without a null check.
     */
    private List<ChargeWelfareData> mList;//适配的数据Data集合
    /**
     * Optional; while it is null, tapping a row does nothing.
     */
    private ShowDialogCallBack mShowDialogCallBack;//弹出购买对话框的监听

    public ChargeWelfareAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this check only guards the cast.
        if (holder instanceof ChargeWelfareVH) {
            ((ChargeWelfareVH) holder).setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_charge_welfare_layout,
                parent, false);
        return new ChargeWelfareVH(itemView);
    }

    /**
     * 为适配器提供适配的数据集合data
     *
     * @param list
     */
    public void setList(List<ChargeWelfareData> list) {
        // A null or empty list is ignored, so the rows already shown stay and this method cannot
        // clear the adapter. A non-empty list is kept by reference, not copied.
        if (list == null || list.isEmpty()) {
            return;
        }
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * ItemView
     */
    public class ChargeWelfareVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_reward_content)
        TextView mTvRewardContent;//奖励内容
        @BindView(R.id.iv_is_check)
        ImageView mIvIsCheck;//已经领取的小图标
        @BindView(R.id.tv_content)
        TextView mTvContent;//充值的数额
        @BindView(cc.mipay.R.id.tv_price)
        TextView mTvPrice;//对应的钱
        @BindView(R.id.iv_sign)
        ImageView mIvSign;//签到小图标

        public ChargeWelfareVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * 给每项view设置数据
         *
         * @param position
         */
        public void setData(int position) {
            // Skips positions outside the current list, for example a bind after the list was
            // replaced by a shorter one.
            if (position < 0 || position >= mList.size() ) {
                return;
            }
            final ChargeWelfareData chargeWelfareData = mList.get(position);
            mTvContent.setText(chargeWelfareData.desc);//充值额度
            // Status 0 shows the sign icon and reward text, and status 1 hides them. Any other
            // value changes neither view, so they keep whatever this recycled holder last showed.
            if (chargeWelfareData.getBuyStatus() == 0) {
                //能购买 正常刷新
                mIvSign.setVisibility(View.VISIBLE);
                mTvRewardContent.setVisibility(View.VISIBLE);
                mTvRewardContent.setText(chargeWelfareData.shortDesc);
            } else if (chargeWelfareData.getBuyStatus() == 1) {
                //已经购买过 直接刷新
                mIvSign.setVisibility(View.GONE);
                mTvRewardContent.setVisibility(View.GONE);
            }
            // Substitutes price / 100 for the {$price} placeholder in basket_price.
            mTvPrice.setText(OrgUtils.getString(R.string.basket_price).replace("{$price}", chargeWelfareData.price / 100 + ""));//该活动的价格
            // The listener is replaced on every bind, and it captures this bind's item, so a tap
            // opens the dialog for the data the row now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback is read at click time, so one set after binding still takes
                    // effect.
                    if (mShowDialogCallBack != null) {
                        mShowDialogCallBack.showBuyDialog(chargeWelfareData);
                    }
                }
            });
        }
    }

    public void setShowDialogCallBack(ShowDialogCallBack showDialogCallBack) {
        mShowDialogCallBack = showDialogCallBack;
    }

    /**
     * 弹出兑换商品的对话框的监听
     */
    public interface ShowDialogCallBack {
        /**
         * Receives the data of the tapped row.
         */
        void showBuyDialog(ChargeWelfareData itemData);
    }

}
