/*
 * Shows one badge group as a grid of cells, each with an icon and a name, and marks the badge the
 * user currently wears. MyBadgeAdapter creates it per group, passing the group's list, the user's
 * worn badges (adornBadge) and the group index as type. Type 3 is compared against the worn system
 * badge and other types against the worn game badge. A tap on a cell calls
 * MyBadgeContainEvent.showBadgeInfo with the cell's position, which the parent passes on as
 * showMyBadge.
 */
package main.opalyer.business.mybadge.adapter;

import android.content.Context;
import android.graphics.Color;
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

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.mybadge.data.DAdornBadge;
import main.opalyer.business.mybadge.data.DBadgeInfo;

public class MyBadgeContainAdapter extends RecyclerView.Adapter<MyBadgeContainAdapter.MyBadgeContainVH> {
    private Context context;
    private List<DBadgeInfo> mList;
    private MyBadgeContainEvent event;
    private DAdornBadge adornBadge;
    private int type;
    /**
     * Forwarded to ImageLoad.loadImage with every icon. It stays true until setHight changes it,
     * and a change affects only later binds.
     */
    private boolean isHight = true;

    public MyBadgeContainAdapter(Context context, List<DBadgeInfo> mList, MyBadgeContainEvent event, DAdornBadge adornBadge, int type) {
        this.context = context;
        this.mList = mList;
        this.event = event;
        this.adornBadge = adornBadge;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(MyBadgeContainVH holder, final int position) {
        // Positions out of range or holding null are skipped, which leaves the recycled cell with
        // its previous content and click listener.
        if (position >= 0 && position < mList.size() && mList.get(position) != null) {
            DBadgeInfo info = mList.get(position);
            // bigPic is preferred. smallPic is used only when bigPic is null or empty, and with
            // both null no image is loaded.
            if (info.bigPic != null && !info.bigPic.isEmpty()) {
                ImageLoad.getInstance().loadImage(context, 2, info.bigPic, holder.myBadgeContainItemIconIv, isHight);
            } else if (info.smallPic != null) {
                ImageLoad.getInstance().loadImage(context, 2, info.smallPic, holder.myBadgeContainItemIconIv, isHight);
            }
            holder.myBadgeContainItemNameTv.setText(info.bName);
            // The default name colour is set on every bind before any highlight, because a reused
            // cell may still carry a highlight colour.
            holder.myBadgeContainItemNameTv.setTextColor(OrgUtils.getColor(context, R.color.color_5C5C5C));
            if (type == 3) {
                // With no worn badge record, or no system entry in it, the cell gets a plain white
                // background.
                if (adornBadge == null || adornBadge.system == null) {
                    holder.myBadgeContainItemRl.setBackgroundResource(R.color.white);
                } else {
                    // A match needs a non-null worn bid equal to the cell's bid. For example, a
                    // worn system bid "x" highlights only the cell whose info.bid is "x".
                    if (adornBadge.system.bid != null && adornBadge.system.bid.equals(info.bid)) {
                        holder.myBadgeContainItemRl.setBackgroundResource(R.color.color_office_choose_fff5e2);
                        holder.myBadgeContainItemNameTv.setTextColor(Color.rgb(253, 178, 34));
                    } else {
                        holder.myBadgeContainItemRl.setBackgroundResource(R.color.white);
                    }
                }
            } else {
                if (adornBadge == null || adornBadge.game == null) {
                    holder.myBadgeContainItemRl.setBackgroundResource(R.color.white);
                } else {
                    if (adornBadge.game.bid != null && adornBadge.game.bid.equals(info.bid)) {
                        // Groups 0-2 each get their own highlight colour; a match in any other
                        // type except 3 leaves the background as previously set.
                        switch (type) {
                            case 0:
                                holder.myBadgeContainItemNameTv.setTextColor(Color.rgb(254, 209, 86));
                                holder.myBadgeContainItemRl.setBackgroundResource(R.color.color_gold_choose_fffbeb);
                                break;
                            case 1:
                                holder.myBadgeContainItemNameTv.setTextColor(Color.rgb(86, 185, 254));
                                holder.myBadgeContainItemRl.setBackgroundResource(R.color.color_silver_choose_f2f7fa);
                                break;
                            case 2:
                                holder.myBadgeContainItemNameTv.setTextColor(Color.rgb(254, 141, 107));
                                holder.myBadgeContainItemRl.setBackgroundResource(R.color.color_copper_choose_fffaf7);
                                break;
                        }
                    } else {
                        holder.myBadgeContainItemRl.setBackgroundResource(R.color.white);
                    }
                }
            }
            holder.myBadgeContainItemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time, not re-read when the tap
                    // happens.
                    if (event != null) event.showBadgeInfo(position);
                }
            });
        }
    }

    @Override
    public MyBadgeContainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_badge_contain_item, parent, false);
        return new MyBadgeContainVH(view);
    }

    /**
     * Call this before the adapter is attached, since it does not refresh cells that are already
     * bound.
     */
    public void setHight(boolean hight) {
        isHight = hight;
    }

    class MyBadgeContainVH extends RecyclerView.ViewHolder {

        @BindView(R.id.my_badge_contain_item_name_tv)
        TextView myBadgeContainItemNameTv;
        @BindView(R.id.my_badge_contain_item_rl)
        RelativeLayout myBadgeContainItemRl;
        @BindView(R.id.my_badge_contain_item_icon_iv)
        ImageView myBadgeContainItemIconIv;

        public MyBadgeContainVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface MyBadgeContainEvent {
        void showBadgeInfo(int position);
    }
}
