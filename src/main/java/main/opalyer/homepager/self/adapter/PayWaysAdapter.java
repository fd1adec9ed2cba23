/*
 * Lists payment methods with a single selection kept as an index in select. Tapping a row stores
 * its position in select, rebinds every row to move the check mark, and reports the new index to
 * SeleceEvent. getPayType turns the current selection into the chosen ChargeData's type, or -1
 * when the index does not point into the list.
 */
package main.opalyer.homepager.self.adapter;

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

import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeData;

public class PayWaysAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * May be null; getItemCount then reports 0 rows.
     */
    List<ChargeData> list;
    /**
     * An index into list, starting from the constructor's value; a row draws as checked only when
     * its position equals it.
     */
    private int select = 0;

    public PayWaysAdapter(Context context, List<ChargeData> list, int type, int select) {
        super();
        this.select = select;
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_home_self_pay_type_layout, parent, false);
        return new Holder1(v);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Swaps the data without notifying the adapter, so the rows change only on the next notify.
     * select is kept and may now point at a different item.
     */
    public void setData(List<ChargeData> list) {
        this.list = list;
    }

    public int getPayType() {
        // Example: with three items, select 3 or -1 returns -1, and select 2 returns the type of
        // the last item.
        if (select < 0 || select >= list.size()) {
            return -1;
        }
        return list.get(select).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof Holder1) {
            ((Holder1) holder).setData(position);
        }
    }

    public class Holder1 extends RecyclerView.ViewHolder {

        @BindView(R.id.paytype_checke_img)
        ImageView paytypeCheckeImg;
        @BindView(R.id.paytype_rl)
        RelativeLayout paytypeRL;
        @BindView(R.id.paytype_name_txt)
        TextView payTypeName;
        @BindView(R.id.paytype_checke_line)
        View paytypeLine;
        @BindView(R.id.paytype_img)
        ImageView payTypeImg;
        @BindView(R.id.paytype_content_txt)
        TextView payTypeContent;

        public Holder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int pos) {
            if (pos < 0 || pos >= getItemCount()) {
                return;
            }

            // Hides the divider under the last row only.
            if (pos == getItemCount() - 1) {
                paytypeLine.setVisibility(View.GONE);
            } else {
                paytypeLine.setVisibility(View.VISIBLE);
            }

            // Because select is one shared index, exactly one row, or none if it is out of range,
            // draws the checked image.
            if (select == pos) {
                paytypeCheckeImg.setImageResource(R.mipmap.pay_type_check);
            } else {
                paytypeCheckeImg.setImageResource(R.mipmap.pay_type_normol);
            }

            payTypeImg.setImageResource(list.get(pos).resId);
            payTypeName.setText(list.get(pos).content);
            paytypeRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // select is set before notifyDataSetChanged, so the rebind moves the check
                    // mark, and the listener receives the new index.
                    select = pos;
                    notifyDataSetChanged();
                    if (selectEvent != null) {
                        selectEvent.onSeleceEvent(select);
                    }

                }
            });
        }
    }

    /**
     * Optional; while it is null, a tap still changes the selection but reports it to no one.
     */
    private SeleceEvent selectEvent;

    public void setSelectEvent(SeleceEvent selectEvent) {
        this.selectEvent = selectEvent;
    }

    public interface SeleceEvent {
        void onSeleceEvent(int selece);
    }
}
