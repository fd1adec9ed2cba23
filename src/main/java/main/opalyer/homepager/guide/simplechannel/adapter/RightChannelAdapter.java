/*
 * Supplies tag-style rows for the right-side channel entries. Each row shows the name cut to six
 * characters, a background colour and a text colour read from hex strings in the entry, and a
 * "new" or "hot" badge. A field checked against a fixed rule decides whether each colour comes
 * from the entry or from a grey fallback. Row views are recycled through a holder kept in the
 * view's tag.
 */
package main.opalyer.homepager.guide.simplechannel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.homepager.guide.simplechannel.data.SimpleChannelBean;

public class RightChannelAdapter extends BaseAdapter {

    /**
     * The holder is shared across calls but reset at the start of each getView, so it is only
     * meaningful within the current bind.
     */
    private RightChannelVH holder;
    private List<SimpleChannelBean.ListBean.RightBean> rightBeanList;
    private Context mContext;

    public RightChannelAdapter(List<SimpleChannelBean.ListBean.RightBean> rightBeanList, Context mContext) {
        this.rightBeanList = rightBeanList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return rightBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return rightBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        holder = null;
        if (view == null) {
            holder = new RightChannelVH();
            view = LayoutInflater.from(mContext).inflate(R.layout.home_guide_chanel_control_item_tag, null);
            holder.nameTv = (TextView) view.findViewById(R.id.guide_chanel_tag_name);
            holder.tagIv = (ImageView) view.findViewById(R.id.guide_chanel_tag_iv);
            view.setTag(holder);
        } else {
            holder = (RightChannelVH) view.getTag();
        }
        String name = rightBeanList.get(i).getTname();
        // Names longer than six characters are cut and get an ellipsis, so "ABCDEFGH" becomes
        // "ABCDEF...", while "ABCDEF" stays unchanged. A null name would throw here.
        name = name.length() > 6 ? name.substring(0, 6) + "..." : name;
        int bgColor;
        int fontColor;
        //背景
        if (TextUtils.isEmpty(rightBeanList.get(i).getBgColor()) || rightBeanList.get(i).getBgColor().trim().length() != 6 || rightBeanList.get(i).getBgColor().contains("#")) {
            bgColor = Color.parseColor("#F3F7F8");
            // mutate() gives this row's background drawable its own state, so setColor does not
            // recolour other rows that use the same background resource. The cast requires the
            // name view's background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) holder.nameTv.getBackground().mutate();
            drawable.setColor(bgColor);
        } else {
            // A six-character string can still hold non-hex text such as "ZZZZZZ".
            // Color.parseColor then throws IllegalArgumentException, and the grey fallback is used
            // instead.
            try {
                bgColor = Color.parseColor("#" + rightBeanList.get(i).getBgColor().trim());
            } catch (IllegalArgumentException e) {
                bgColor = Color.parseColor("#F3F7F8");
            }
            GradientDrawable drawable = (GradientDrawable) holder.nameTv.getBackground().mutate();
            drawable.setColor(bgColor);
        }

        //字体
        if (TextUtils.isEmpty(rightBeanList.get(i).getFontColor()) || rightBeanList.get(i).getFontColor().trim().length() != 6 || rightBeanList.get(i).getFontColor().contains("#")) {
            fontColor = Color.parseColor("#666666");
            holder.nameTv.setTextColor(fontColor);
        } else {
            try {
                fontColor = Color.parseColor("#" + rightBeanList.get(i).getFontColor().trim());
            } catch (IllegalArgumentException e) {
                fontColor = Color.parseColor("#666666");
            }
            holder.nameTv.setTextColor(fontColor);
        }

        holder.nameTv.setText(name);
        // When both flags are set, the "new" badge wins over "hot". With neither flag, resource 0
        // clears the badge so a recycled row does not show a stale one.
        if (rightBeanList.get(i).isIsNew()) {
            holder.tagIv.setImageResource(R.mipmap.home_guide_new);
        } else if (rightBeanList.get(i).isIsHot()) {
            holder.tagIv.setImageResource(R.mipmap.home_guide_hot);
        } else {
            holder.tagIv.setImageResource(0);
        }

        return view;
    }

    /**
     * 右边的条目 View Holder
     */
    class RightChannelVH {
        public ImageView tagIv;
        public TextView nameTv;
    }
}
