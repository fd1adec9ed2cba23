/*
 * Builds the rows of a list dialog from PopInfoData entries without a layout file: each row is a
 * vertical LinearLayout made in code, holding a bold title TextView above a plain content
 * TextView. The constructor keeps the list reference it is given, so the row count and the row
 * contents follow that list's current state. A ViewHolder stored as the row's tag lets a recycled
 * row be refilled without building its views again.
 */
package main.opalyer.business.forlove.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import main.opalyer.business.forlove.data.PopInfoData;

/**
 * Rows of the role introduction dialog: each entry's title in bold above its text.
 */
public class RoleIntroduceDialogAdapter extends BaseAdapter {
    private Context context;
    private List<PopInfoData.DataBean> list;

    public RoleIntroduceDialogAdapter(Context context, List<PopInfoData.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // Eight dp, truncated to whole pixels; for example, density 2.75 gives 22 px on every
            // side.
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(pad, pad, pad, pad);
            holder = new ViewHolder();
            holder.txtTitle = new TextView(context);
            holder.txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
            holder.txtContent = new TextView(context);
            layout.addView(holder.txtTitle);
            layout.addView(holder.txtContent);
            // The holder rides on the row as its tag, so the recycling branch below can reach both
            // TextViews without searching the row.
            layout.setTag(holder);
            convertView = layout;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The same position indexes getItem and this lookup, so the row and the item always match.
        PopInfoData.DataBean bean = list.get(position);
        holder.txtTitle.setText(bean.getTitle());
        holder.txtContent.setText(bean.getContent());
        return convertView;
    }

    private static class ViewHolder {
        TextView txtTitle;
        TextView txtContent;
    }
}
