/*
 * Binds a list of GiftBean items to RecyclerView rows showing the picture, name and price. tag
 * picks one of two styles and price icons, and in tag 1 the isCanSendScore flag greys the name and
 * blocks clicks. A click on the picture or the name hands the gift's price, pic and name, plus the
 * row's name TextView, to the GiftRvEvent listener. The list is kept by reference, so the caller's
 * changes show up once it notifies the adapter.
 */
package main.opalyer.business.malevote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.gamedetail.detail.data.GiftBean;
import main.opalyer.rbrs.utils.SizeUtils;

public class GiftRvAdapter extends RecyclerView.Adapter {
    private List<GiftBean> giftBeanList;
    private GiftRvEvent event;
    private Context context;
    /**
     * A value of 1 selects the first icon and green styling, and only then does isCanSendScore
     * affect colours or clicks; any other value selects the second icon with pink styling and no
     * gate.
     */
    private int tag;
    private boolean isCanSendScore = true;//判断可否直接投票

    public GiftRvAdapter(Context context, GiftRvEvent event, int tag, List<GiftBean> giftBeanList, boolean isCanSendScore) {
        this.context = context;
        this.event = event;
        this.tag = tag;
        this.giftBeanList = giftBeanList;
        this.isCanSendScore = isCanSendScore;
    }

    /**
     * Only changes the flag: rows already bound keep their colours until rebound, but their click
     * listeners read this field at click time, so the click gate takes effect at once.
     */
    public void setCanSendScore(boolean canSendScore) {
        isCanSendScore = canSendScore;
    }

    @Override
    public int getItemCount() {
        // Reads the shared list live; a null list would throw here.
        return giftBeanList.size();
    }

    /**
     * The cast holds because onCreateViewHolder creates only GiftRvVH holders.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GiftRvVH) holder).setData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.male_vote_gift_item, parent, false);
        return new GiftRvVH(view);
    }

    /**
     * 需要打开投票数量展示器
     */
    public interface GiftRvEvent {
        /**
         * vote receives the gift's price, tag is the adapter's tag, and textView is the name view
         * of the clicked row.
         */
        void showVoteView(int vote, int tag, TextView textView, String url, String name);
    }

    class GiftRvVH extends RecyclerView.ViewHolder {
        private ImageView giftIv;
        private TextView giftName, giftPrice;
        private CircleImageView bgIv;

        public GiftRvVH(View itemView) {
            super(itemView);
            giftIv = itemView.findViewById(R.id.gift_item_img_iv);
            giftName = itemView.findViewById(R.id.gift_item_name_tv);
            giftPrice = itemView.findViewById(R.id.gift_item_price_tv);
            bgIv = itemView.findViewById(R.id.gift_item_bg_iv);
        }

        /**
         * Out-of-range positions are skipped, leaving the row showing whatever it was last bound
         * to.
         */
        public void setData(int pos) {
            if (pos >= 0 && pos < giftBeanList.size()) {
                GiftBean bean = giftBeanList.get(pos);
                ImageLoad.getInstance().loadImage(context, 5, bean.pic, giftIv, true);

                giftName.setText(bean.gift_name);
                // Both branches build the price text from a placeholder token that
                // OrgUtils.getSpanBuilder swaps for an 11dp square icon; only the icon and colours
                // differ.
                if (tag == 1) {
                    //tv_icon_update 为自定义字符tv_icon标签+本身的自定义文本内容。
                    giftPrice.setText(OrgUtils.getSpanBuilder("tv_icon_update " + bean.price, "tv_icon_update", context
                            , R.mipmap.male_vote_jifen, SizeUtils.dp2px(context, 11), SizeUtils.dp2px(context, 11)));
                    // Green name with the stroked background when sending is allowed, grey with
                    // the alternate background when not.
                    if (isCanSendScore) {
                        giftName.setTextColor(OrgUtils.getColor(context, R.color.color_67CF71));
                        giftName.setBackgroundResource(R.drawable.tv_male_vote_gift_shape_d4d0b6_stroke);
                    } else {
                        giftName.setTextColor(OrgUtils.getColor(context, R.color.view_background_C2C5C9));
                        giftName.setBackgroundResource(R.drawable.tv_male_vote_gift_canotsendscore);
                    }
                    bgIv.setBorderColor(OrgUtils.getColor(context, R.color.color_D3F1D6));
                } else {
                    // Non-1 tag: flower-style icon, pink border and red name, regardless of
                    // isCanSendScore.
                    giftPrice.setText(OrgUtils.getSpanBuilder("tv_icon_update " + bean.price, "tv_icon_update", context, R.mipmap.male_vote_hua, SizeUtils.dp2px(context, 11), SizeUtils.dp2px(context, 11)));
                    bgIv.setBorderColor(OrgUtils.getColor(context, R.color.color_fedce0));
                    giftName.setTextColor(OrgUtils.getColor(context, R.color.color_F26269));
                }
                // Listeners are replaced on every bind and each captures the bean for this
                // position, so a recycled row never reports its previous item.
                giftIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In tag 1 mode a disabled flag swallows the click before the listener is
                        // reached.
                        if (!isCanSendScore && tag == 1) {
                            return;
                        }
                        event.showVoteView(bean.price, tag, giftName, bean.pic, bean.gift_name);
                    }
                });
                giftName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isCanSendScore && tag == 1) {
                            return;
                        }
                        // The name click checks for a missing listener before calling it.
                        if (event != null) {
                            event.showVoteView(bean.price, tag, giftName, bean.pic, bean.gift_name);
                        }
                    }
                });
            }
        }
    }
}
