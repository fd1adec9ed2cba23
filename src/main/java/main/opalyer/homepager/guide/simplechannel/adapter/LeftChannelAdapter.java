/*
 * Supplies rows for a list view from the left-side channel entries of
 * SimpleChannelBean.ListBean.LeftBean. Each row is inflated once and reused through a holder kept
 * in the view's tag. On every bind it shows the entry's name and abstract, and loads the icon
 * through ImageLoad when a URL is present. The list and context come in through the constructor
 * and are read on each call.
 */
package main.opalyer.homepager.guide.simplechannel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.homepager.guide.simplechannel.data.SimpleChannelBean;

/**
 * 简化之后的左边频道适配器
 */
public class LeftChannelAdapter extends BaseAdapter {
    /**
     * Kept by reference rather than copied, so later changes to the list show up the next time the
     * view asks for rows. It must not be null, because getCount calls size() on it.
     */
    private List<SimpleChannelBean.ListBean.LeftBean> leftBeenList;
    private Context mContext;

    public LeftChannelAdapter(List<SimpleChannelBean.ListBean.LeftBean> leftBeenList, Context mContext) {
        this.leftBeenList = leftBeenList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return leftBeenList.size();
    }

    @Override
    public Object getItem(int i) {
        return leftBeenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position, so it changes when the list order changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LeftChannelVH holder = null;
        // A null view means there is no recycled row yet, so the layout is inflated and its child
        // views are looked up once and stored in the tag. Recycled rows skip the findViewById
        // calls.
        if (view == null) {
            holder = new LeftChannelVH();
            view = LayoutInflater.from(mContext).inflate(R.layout.home_guide_chanel_control_item_world, null);
            holder.iconIv = (ImageView) view.findViewById(R.id.guide_chanel_world_icon);
            holder.tipTv = (TextView) view.findViewById(R.id.guide_chanel_world_tips);
            holder.nameTv = (TextView) view.findViewById(R.id.guide_chanel_world_name);
            holder.worldBg = (ImageView) view.findViewById(R.id.guide_chanel_world_bg);
            view.setTag(holder);
        } else {
            holder = (LeftChannelVH) view.getTag();
        }
        holder.nameTv.setText(leftBeenList.get(i).getTname());
        holder.tipTv.setText(leftBeenList.get(i).getTenAbstract());
        // A null URL clears the icon with resource 0, so a recycled row does not keep showing the
        // previous entry's image.
        if (leftBeenList.get(i).getIconU_url() != null) {
            ImageLoad.getInstance().loadImage(mContext, 0, leftBeenList.get(i).getIconU_url(), holder.iconIv, true, false);
        } else {
            holder.iconIv.setImageResource(0);
        }
        // The background is cleared on every bind, whether the row is new or recycled.
        holder.worldBg.setImageResource(0);

        return view;
    }

    /**
     * 左边频道条目 View Holder
     */
    class LeftChannelVH {
        public ImageView iconIv, worldBg;
        public TextView nameTv, countTv, tipTv;
    }
}
