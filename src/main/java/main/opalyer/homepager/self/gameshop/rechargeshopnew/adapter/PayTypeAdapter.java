/*
 * Lists payment methods from a ChargeData list in a RecyclerView and marks the selected row with a
 * check icon. select stores a row position, seeded from the constructor's pay argument. A click
 * updates it, rebinds every row and reports the position through SeleceEvent, and getPayType turns
 * that position into the row's type. Whether the rainbow balance suffices is checked once at
 * construction through ShopUtils, and that result only controls the warning text on a selected
 * type 4 row.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.homepager.self.gameshop.ShopUtils;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeData;

public class PayTypeAdapter extends RecyclerView.Adapter {

    private Context context;
    List<ChargeData> list;
    /**
     * Row position of the chosen method, not its type; a value outside the list leaves every row
     * unchecked.
     */
    private int select;
    private SeleceEvent selectEvent;
    /**
     * Set once in the constructor; no method here updates it later.
     */
    private boolean rainbowIsEnough = true;

    public PayTypeAdapter(Context context, List<ChargeData> list, int rainbow, int pay) {
        this.select = pay;
        this.context = context;
        this.list = list;
        rainbowIsEnough = ShopUtils.checkRainbow(rainbow);
    }

    public interface SeleceEvent {
        public void onSeleceEvent(int types);
    }

    public void setSelectEvent(SeleceEvent selectEvent) {
        this.selectEvent = selectEvent;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    /**
     * Returns -1 when select is outside the list, for example when pay was -1 or setData shrank
     * the list; otherwise returns the type of the selected row.
     */
    public int getPayType() {
        if (select < 0 || select >= list.size()) return -1;
        return list.get(select).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder1) ((Holder1) holder).setData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rechargeshop_paytype_item_ll, parent, false);
        return new Holder1(view);
    }

    /**
     * Only swaps the list reference: rows are not redrawn and select is not reset, so the caller
     * has to notify the adapter itself.
     */
    public void setData(List<ChargeData> payDatas) {
        this.list = payDatas;
    }

    public class Holder1 extends RecyclerView.ViewHolder {

        @BindView(R.id.paytype_checke_line)
        View paytypeLine;
        @BindView(R.id.paytype_content_txt)
        TextView payTypeContent;
        @BindView(R.id.paytype_rl)
        RelativeLayout paytypeRL;
        @BindView(R.id.paytype_img)
        ImageView payTypeImg;
        @BindView(R.id.paytype_name_txt)
        TextView payTypeName;
        @BindView(R.id.paytype_checke_img)
        ImageView paytypeCheckeImg;

        public Holder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final int pos) {
            // Skips binding when the position no longer fits the current list.
            if (pos < 0 || pos >= getItemCount()) return;

            // The last row hides its separator line; every other row shows it.
            if (pos == getItemCount() - 1) {
                paytypeLine.setVisibility(View.GONE);
            } else {
                paytypeLine.setVisibility(View.VISIBLE);
            }

            if (select == pos) {
                paytypeCheckeImg.setImageResource(R.mipmap.pay_type_check);
            } else {
                paytypeCheckeImg.setImageResource(R.mipmap.pay_type_normol);
            }
            payTypeImg.setImageResource(list.get(pos).resId);
            payTypeName.setText(list.get(pos).content);

            // type 4 is the rainbow payment; warn when the balance is insufficient
            if (list.get(pos).type == 4 && select == pos) {
                if (rainbowIsEnough) {
                    payTypeContent.setVisibility(View.GONE);
                } else {
                    payTypeContent.setVisibility(View.VISIBLE);
                }
            } else {
                payTypeContent.setVisibility(View.GONE);
            }

            paytypeRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // pos is the position captured at bind time. notifyDataSetChanged rebinds
                    // every row, which clears the old check icon and draws the new one. The
                    // listener receives the position, not the type; getPayType gives the type.
                    select = pos;
                    notifyDataSetChanged();
                    if (selectEvent != null) selectEvent.onSeleceEvent(select);
                }
            });
        }
    }
}
