/*
 * Shows a list of badges as footer rows, each with a picture, a name and a button, and passes taps
 * to a MyBadgeBottomEvent. The caller's list is kept by reference, so its current size drives
 * getItemCount and each bind reads the entry at that index. Rows are inflated once per holder and
 * filled in on each bind.
 */
package main.opalyer.business.mybadge.adapter;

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

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.business.mybadge.data.DBadgeInfo;

public class MyBadgeFooterAdapter extends RecyclerView.Adapter<MyBadgeFooterAdapter.MyBadgeBottomVH> {

    private Context context;
    private List<DBadgeInfo> mList;
    private MyBadgeBottomEvent event;

    public MyBadgeFooterAdapter(Context context, List<DBadgeInfo> mList, MyBadgeBottomEvent event) {
        this.context = context;
        this.mList = mList;
        this.event = event;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(MyBadgeBottomVH holder, final int position) {
        if (position < 0 || position >= mList.size())
            return;
        final DBadgeInfo data = mList.get(position);
        if (data == null)
            return;

        if (data.bigPic != null) {
            ImageLoad.getInstance().loadImage(context, 2, data.bigPic, holder.myBadgeFooterItemIv, true);
        } else if (data.smallPic != null) {
            ImageLoad.getInstance().loadImage(context, 2, data.smallPic, holder.myBadgeFooterItemIv, true);
        }
        holder.myBadgeFooterItemTv.setText(data.bName);
        // The button asks the listener to receive the badge, and the rest of the row asks it to
        // show details. Both report the position given to this bind, and do nothing when no
        // listener was supplied.
        holder.myBadgeFooterItemBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (event != null) {
                    event.receiveBadge(position);
                }
            }
        });

        holder.myBadgeFooterItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (event != null)
                    event.showBadgeInfo(position);
            }
        });
    }

    @Override
    public MyBadgeBottomVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.my_badge_footer_item, parent, false);
        return new MyBadgeBottomVH(view);
    }

    class MyBadgeBottomVH extends RecyclerView.ViewHolder {
        @BindView(R.id.my_badge_footer_item_iv)
        ImageView myBadgeFooterItemIv;
        @BindView(R.id.my_badge_footer_item_btn_tv)
        TextView myBadgeFooterItemBtnTv;
        @BindView(R.id.my_badge_footer_item_ll)
        LinearLayout myBadgeFooterItemLl;
        @BindView(R.id.my_badge_footer_item_tv)
        TextView myBadgeFooterItemTv;

        public MyBadgeBottomVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface MyBadgeBottomEvent {
        void receiveBadge(int position);

        void showBadgeInfo(int position);
    }
}
