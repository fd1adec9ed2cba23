/*
 * Shows a list of speed labels with a check image visible only on the row whose position equals
 * the selected index. Rows reuse a view holder kept in each view's tag, and setSoloected changes
 * the index and forces the rows to redraw.
 */
package main.opalyer.business.gamesetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yzw.kk.R;

public class ReadSpeedAdapter extends BaseAdapter{
    private String[]mList;
    private Context context;
    /**
     * Position of the checked row. A value outside 0..length-1 leaves every row unchecked.
     */
    private int soloected;

    public ReadSpeedAdapter(Context context, String[] mList, int soloected) {
        this.mList = mList;
        this.context = context;
        this.soloected = soloected;
    }

    @Override
    public int getCount() {
        return mList.length;
    }

    @Override
    public Object getItem(int position) {
        return mList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReadSpeedVH vh = null;
        // Inflates the row and caches its two child views only on first use. Recycled rows get the
        // cached holder back from the tag.
        if (null == convertView) {
            vh = new ReadSpeedVH();
            convertView = LayoutInflater.from(context).inflate(R.layout.read_speed_lv_item, null);
            vh.imageView = (ImageView) convertView.findViewById(R.id.read_speed_lv_item_selected);
            vh.textView = (TextView)convertView.findViewById(R.id.read_speed_lv_item_speed);
            convertView.setTag(vh);
        } else {
            vh = (ReadSpeedVH) convertView.getTag();
        }
        // An out-of-range position returns the row as it is, still showing the text and check
        // state it had before.
        if (position<0||position>=mList.length){
            return convertView;
        }else{
            vh.textView.setText(mList[position]);
        }
        // Visibility is set in both branches because a recycled row may still show the check from
        // the row it showed before.
        if (position == soloected){
            vh.imageView.setVisibility(View.VISIBLE);
        }else {
            vh.imageView.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * Redraws every row so the check moves to position. A value outside the list hides the check
     * on every row.
     */
    public void setSoloected(int position){
        this.soloected = position;
        notifyDataSetChanged();
    }
    static class ReadSpeedVH{
        public ImageView imageView;
        public TextView textView;
    }
}
