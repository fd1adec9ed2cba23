/*
 * Shows card-type choices in a RecyclerView, drawing each YeepayBean's icon from its channelCode
 * and highlighting the row at position chooseId. A tap passes only the position to the
 * CardChooseEvent listener. The adapter keeps no selection state beyond the chooseId given at
 * construction.
 */
package main.opalyer.homepager.self.gameshop.yibaopay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.homepager.self.gameshop.yibaopay.data.YeepayBean;

public class YibaoCardAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<YeepayBean> datas;
    private LayoutInflater inflater;
    private CardChooseEvent event;
    /**
     * Position drawn as selected; nothing here changes it after construction, so a tap does not
     * move the highlight by itself.
     */
    private int chooseId;

    public YibaoCardAdapter(Context context, List<YeepayBean> datas, CardChooseEvent event, int chooseId) {
        this.mContext = context;
        this.datas = datas;
        this.event = event;
        this.chooseId = chooseId;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // datas is held by reference and must not be null; changes the caller makes to the list
        // appear once the adapter is notified.
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder below, so this cast holds.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.game_shop_cash_desk_charge_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cash_desk_charge_type_iv)
        ImageView img;

        @BindView(R.id.cash_desk_charge_type_ll)
        LinearLayout llCard;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Made visible once per holder; setData never hides it again.
            img.setVisibility(View.VISIBLE);
        }

        /**
         * Chooses the icon by exact, case-sensitive match on channelCode; a code with no branch
         * leaves whatever image the recycled view showed last.
         */
        public void setData(final int pos) {
            // Skips a position past the end of the list, for example when the list shrank before a
            // rebind.
            if (pos >= datas.size())
                return;
            if (datas.get(pos).channelCode.equals("MOBILE"))
                img.setImageResource(R.mipmap.yibao_yd);
            else if (datas.get(pos).channelCode.equals("UNICOM")) {
                img.setImageResource(R.mipmap.yibao_zglt);
            } else if (datas.get(pos).channelCode.equals("TELECOM")) {
                img.setImageResource(R.mipmap.yibao_zgdx);
            } else if (datas.get(pos).channelCode.equals("JW")) {
                img.setImageResource(R.mipmap.yibao_jk);
            } else if (datas.get(pos).channelCode.equals("SD")) {
                img.setImageResource(R.mipmap.yibao_sd);
            } else if (datas.get(pos).channelCode.equals("ZT")) {
                img.setImageResource(R.mipmap.yibao_jr);
            } else if (datas.get(pos).channelCode.equals("TH")) {
                img.setImageResource(R.mipmap.yibao_th);
            } else if (datas.get(pos).channelCode.equals("QQ")) {
                img.setImageResource(R.mipmap.yibao_qbk);
            } else if (datas.get(pos).channelCode.equals("JY")) {
                img.setImageResource(R.mipmap.yibao_jyk);
            } else if (datas.get(pos).channelCode.equals("WY")) {
                img.setImageResource(R.mipmap.wy);
            } else if (datas.get(pos).channelCode.equals("WM")) {
                img.setImageResource(R.mipmap.yibao_wmsj);
            } else if (datas.get(pos).channelCode.equals("SH")) {
                img.setImageResource(R.mipmap.yibao_shcyykt);
            } else if (datas.get(pos).channelCode.equals("ZY")) {
                img.setImageResource(R.mipmap.yibao_zy);
            } else if (datas.get(pos).channelCode.equals("CARDTW")) {
                img.setImageResource(R.mipmap.yibao_32ykt);
            }
            // The background is set on every bind, so a recycled row never keeps another row's
            // highlight.
            if (chooseId == pos) {
                llCard.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_check);
            } else {
                llCard.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_uncheck);
            }

            // A new listener is attached on each bind so the captured pos always matches the row
            // currently shown.
            llCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(event!=null)
                        event.onChoose(pos);
                }
            });
        }
    }

    /**
     * Receives the tapped adapter position, not a channel code; the receiver maps it back to
     * datas.
     */
    public interface CardChooseEvent {
        void onChoose(int pos);
    }
}
