/*
 * Supplies hot search words to a BaseAdapter-driven list, one text row per entry. getView inflates
 * item_search_word_hot only when no recycled row is given, stores an HotVH holding the label in
 * the row's tag, and reuses that holder on later calls to skip findViewById. The item id is simply
 * the position.
 */
package main.opalyer.business.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.List;

public class SearchHotAdapter extends BaseAdapter {
    private List<String> hotWord;
    private Context mContext;
    private HotVH holder;
    public SearchHotAdapter(List<String> hotWord, Context mContext) {
        this.hotWord = hotWord;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return hotWord.size();
    }

    @Override
    public Object getItem(int position) {
        return hotWord.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // holder is a field, but it is reset and reassigned on every call, so no row state carries
        // over between calls.
        holder = null;
        if (convertView == null) {
            holder = new HotVH();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_word_hot, null);
            holder.nameTv= (TextView) convertView.findViewById(R.id.search_hot_item_txt);
            convertView.setTag(holder);
        } else {
            holder = (HotVH) convertView.getTag();
        }
        holder.nameTv.setText(hotWord.get(position));
        return convertView;
    }

    class HotVH {
        public TextView nameTv;
    }
}
