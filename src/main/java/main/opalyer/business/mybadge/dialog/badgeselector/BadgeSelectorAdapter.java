/*
 * Shows badges in a grid of selectable cells and keeps a single choice in adornBadge, which starts
 * as the worn badge. A tap toggles that choice and tells the BadgeSelectorEvent the new index, or
 * -1. It then redraws every cell, so only the cell whose bid matches keeps the highlighted
 * background.
 */
package main.opalyer.business.mybadge.dialog.badgeselector;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.business.mybadge.data.DAdornBadge;
import main.opalyer.business.mybadge.data.DBadgeInfo;

public class BadgeSelectorAdapter extends RecyclerView.Adapter<BadgeSelectorAdapter.BadgeSelectorVH> {

    private Context context;
    private List<DBadgeInfo> mList;
    private BadgeSelectorEvent event;

    /**
     * Starts as the worn badge for this type, and afterwards holds the cell last chosen, or null
     * after a deselect.
     */
    private DBadgeInfo adornBadge;
    private int type;

    public BadgeSelectorAdapter(Context context,
                                List<DBadgeInfo> mList,
                                BadgeSelectorEvent event,
                                DAdornBadge adornBadge,
                                int type) {
        this.context = context;
        this.mList = mList;
        this.event = event;
        this.type = type;
        // Types 0, 1 and 2 take the worn game badge and type 3 takes the worn system badge. Any
        // other type, or a null DAdornBadge, starts with nothing highlighted.
        if (adornBadge != null) {
            switch (type) {
                case 0:
                case 1:
                case 2:
                    if (adornBadge.game != null)
                        this.adornBadge = adornBadge.game;
                    break;
                case 3:
                    if (adornBadge.system != null)
                        this.adornBadge = adornBadge.system;
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(BadgeSelectorVH holder, final int position) {
        if (position < 0 || position >= mList.size())
            return;
        if (mList.get(position) == null)
            return;
        final DBadgeInfo data = mList.get(position);

        holder.myBadgeSelectorItemNameTv.setText(data.bName);

        // An empty bigPic counts as missing, so a record with an empty big_pic still shows
        // smallPic.
        if (data.bigPic != null && !data.bigPic.isEmpty()) {
            ImageLoad.getInstance().loadImage(context, 2, data.bigPic, holder.myBadgeSelectorItemIconIv, true);
        } else if (data.smallPic != null) {
            ImageLoad.getInstance().loadImage(context, 2, data.smallPic, holder.myBadgeSelectorItemIconIv, true);
        }
        // The background is reset on every other path because recycled cells may still carry the
        // highlight from an earlier bind. Matching is by bid, so two entries sharing a bid would
        // both be highlighted.
        if (adornBadge != null) {
            if (data.bid != null && data.bid.equals(adornBadge.bid)) {
                holder.myBadgeSelectorItemRl.setBackgroundResource(R.drawable.tv_shape_corner_grey_side_grey_cover);
            } else {
                holder.myBadgeSelectorItemRl.setBackgroundResource(0);
            }
        } else {
            holder.myBadgeSelectorItemRl.setBackgroundResource(0);
        }

        holder.myBadgeSelectorItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the highlighted cell clears the choice and reports -1; tapping any other
                // cell makes it the choice and reports its bind-time position. Example: with the
                // worn bid at index 2, tapping index 2 gives selectBadge(-1), then tapping index 5
                // gives selectBadge(5).
                if (adornBadge != null && adornBadge.bid != null && adornBadge.bid.equals(data.bid)) {
                    adornBadge = null;
                    if (event != null)
                        event.selectBadge(-1);
                } else {
                    adornBadge = data;
                    if (event != null)
                        event.selectBadge(position);
                }
                // A full refresh is needed because the cell losing the highlight is not the one
                // that was tapped.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public BadgeSelectorVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_badge_selector_item, parent, false);
        return new BadgeSelectorVH(view);
    }

    class BadgeSelectorVH extends RecyclerView.ViewHolder {
        @BindView(R.id.my_badge_selector_item_rl)
        RelativeLayout myBadgeSelectorItemRl;
        @BindView(R.id.my_badge_selector_item_icon_iv)
        ImageView myBadgeSelectorItemIconIv;
        @BindView(R.id.my_badge_selector_item_name_tv)
        TextView myBadgeSelectorItemNameTv;
        @BindView(R.id.my_badge_selector_item_ll)
        LinearLayout myBadgeSelectorItemLl;

        public BadgeSelectorVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface BadgeSelectorEvent {
        void selectBadge(int position);
    }

}
