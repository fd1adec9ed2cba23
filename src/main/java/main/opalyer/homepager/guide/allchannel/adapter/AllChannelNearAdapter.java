/*
 * Feeds an AdapterView with one tag row per SimpleChannelBean right-side bean, using the list
 * index as the row id. getView inflates a tag row only when no recycled view is given, and keeps
 * the looked-up views in a RightChannelVH stored as the view's tag. It then styles the name text.
 * Long names are cut to six characters plus an ellipsis. Background and text colours come from the
 * bean when each is a six-character string without '#', and fixed defaults are used otherwise.
 */
package main.opalyer.homepager.guide.allchannel.adapter;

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

import java.util.ArrayList;
import java.util.List;

import main.opalyer.homepager.guide.simplechannel.data.SimpleChannelBean;

public class AllChannelNearAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor's list, which must not be null because getCount calls size on
     * it.
     */
    private List<SimpleChannelBean.ListBean.RightBean> rightBeanList=new ArrayList();
    private Context mContext;
    /**
     * Reassigned at the start of every getView call, so it only carries the current row's holder
     * within that call.
     */
    private RightChannelVH holder;
    public AllChannelNearAdapter(List<SimpleChannelBean.ListBean.RightBean> rightBeanList, Context mContext) {
        this.rightBeanList = rightBeanList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return rightBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return rightBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder=null;
        if (convertView==null){
            holder=new RightChannelVH();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.home_guide_chanel_control_item_tag,null);
            holder.nameTv = (TextView) convertView.findViewById(R.id.guide_chanel_tag_name);
            holder.tagIv = (ImageView) convertView.findViewById(R.id.guide_chanel_tag_iv);
            // Storing the holder as the tag lets the else branch reuse the found views instead of
            // searching the row again.
            convertView.setTag(holder);
        }else {
            holder = (RightChannelVH) convertView.getTag();
        }
        // Rows whose bean is null, or whose name or tag id is empty, are cleared, so a recycled
        // view does not keep what it showed before.
        if (rightBeanList.get(position)!=null&& !TextUtils.isEmpty(rightBeanList.get(position).getTname())&&!TextUtils.isEmpty(rightBeanList.get(position).getTagId())){
            String tagName = rightBeanList.get(position).getTname();
            //截取字符串
            if (tagName.length() > 6) {
                tagName = tagName.substring(0, 6);
                tagName = tagName + "...";
            }
            //给tag标签设置背景
            if (!TextUtils.isEmpty(rightBeanList.get(position).getBgColor()) && rightBeanList.get(position).getBgColor().trim().length() == 6 && !rightBeanList.get(position).getBgColor().contains("#")) {
                int color = Color.parseColor("#" + rightBeanList.get(position).getBgColor().trim());
                ((GradientDrawable) holder.nameTv.getBackground().mutate()).setColor(color);
            } else {
                int color = Color.parseColor("#F3F7F8");
                ((GradientDrawable) holder.nameTv.getBackground().mutate()).setColor(color);
            }
            // Text colour follows the same six-character rule as the background and falls back to
            // a fixed default.
            if (!TextUtils.isEmpty(rightBeanList.get(position).getFontColor()) && rightBeanList.get(position).getFontColor().trim().length() == 6 && !rightBeanList.get(position).getFontColor().contains("#")) {
                int color = Color.parseColor("#" + rightBeanList.get(position).getFontColor().trim());
                holder.nameTv.setTextColor(color);
            }  else {
                int color = Color.parseColor("#666666");
                holder.nameTv.setTextColor(color);
            }
            holder.nameTv.setText(tagName);


        } else {
            holder.nameTv.setText("");
            ((GradientDrawable) holder.nameTv.getBackground().mutate()).setColor(Color.parseColor("#F3F7F8"));
            // These are the same defaults as the fallback branches above, so a cleared row looks
            // like an unstyled tag.
            holder.nameTv.setTextColor(Color.parseColor("#666666"));
        }

        return convertView;
    }
    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    class RightChannelVH {
        public TextView nameTv;
        public ImageView tagIv;
    }
}
