/*
 * Lists card amounts as selectable rows, each showing its integer followed by a localized unit,
 * and draws the row at position chooseID as checked. A tap reports the position to CardPriceEvent;
 * the adapter itself never moves the selection.
 */
package main.opalyer.homepager.self.gameshop.yibaopay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

public class YibaoPriceAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<Integer> datas;
    private LayoutInflater inflater;

    private CardPriceEvent event;
    /**
     * The initial 0 is always overwritten by the constructor argument.
     */
    private int chooseID =0;

    public YibaoPriceAdapter(Context context, List<Integer> datas, CardPriceEvent event,int chooseID) {
        this.mContext = context;
        this.datas = datas;
        this.event = event;
        this.chooseID = chooseID;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.game_shop_cash_desk_count_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.count_5_TextView)
        TextView txt;

        @BindView(R.id.cash_desk_ll)
        LinearLayout cashDeskChargeTypeLl;

        @BindView(R.id.iv_is_check)
        ImageView mIsCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int pos) {
            if (pos >= datas.size())
                return;
            // The selected row gets the checked background, orange text and a visible check icon.
            // Other rows get the unchecked look with the icon removed, so recycled rows never keep
            // a stale mark.
            if(chooseID==pos){
                cashDeskChargeTypeLl.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_check);
                txt.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                mIsCheck.setVisibility(View.VISIBLE);
            }else{
                cashDeskChargeTypeLl.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_uncheck);
                txt.setTextColor(OrgUtils.getColor(R.color.color_333333));
                mIsCheck.setVisibility(View.GONE);
            }
            // The row's position is stored as the text view's tag.
            txt.setTag(pos);
            // For example, an entry of 30 displays as "30 " followed by the unit string.
            txt.setText(datas.get(pos) +" "+ OrgUtils.getString(R.string.pay_for_yibao_unit));
            cashDeskChargeTypeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(event!=null){
                        event.onChoosePrice(pos);
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped position; the amount for it is datas.get(pos).
     */
    public interface CardPriceEvent{
        void onChoosePrice(int pos);
    }
}
