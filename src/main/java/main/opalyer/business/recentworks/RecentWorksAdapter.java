/*
 * Adapts a list of GameBean entries to rows built from the channel_all_item layout and reports row
 * taps to a RecentWorksEvent. onCreateViewHolder inflates a row, and the holder binds its views
 * through ButterKnife. onBindViewHolder fills one row per list position with the thumbnail, name,
 * author, flower count and word count. The list and the listener are fixed at construction, and
 * the list must be non-null because getItemCount reads its size directly.
 */
package main.opalyer.business.recentworks;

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
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.channeltype.fragments.channelfine.data.GameBean;
import main.opalyer.rbrs.utils.SizeUtils;

public class RecentWorksAdapter extends RecyclerView.Adapter<RecentWorksAdapter.RecentWorksVH> {

    private Context mContext;

    private List<GameBean> mList;

    private RecentWorksEvent event;

    public RecentWorksAdapter(Context mContext, List<GameBean> mList,RecentWorksEvent event) {
        this.mContext = mContext;
        this.mList = mList;
        this.event=event;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecentWorksVH holder, int position) {
        // An out-of-range position leaves the row as it was rather than throwing from mList.get.
        if (position < 0 || position >= mList.size()) {
            return;
        }
        // Reset on every bind because holders are reused, and these rows never show this icon.
        holder.channelAllItemSign.setVisibility(View.GONE);
        final GameBean data = mList.get(position);
        // With a null thumbnail no load is started, and the image the holder showed before is
        // cleared.
        if (data.getRealThumb() != null) {
            ImageLoad.getInstance().loadImage(mContext, 1, data.getRealThumb(), holder.channelAllItemIv, true);
        } else {
            holder.channelAllItemIv.setImageDrawable(null);
        }
        holder.channelAllItemGnameTv.setText(data.getGname());
        // The author label resource is joined to the uploader's name with ": " between them.
        holder.channelAllItemAuthorTv.setText(OrgUtils.getString(mContext, R.string.author)
                + ": " + data.getAuthorUname());
        // Both count rows build their text as a keyword, a space and the formatted number. They
        // pass that same keyword and an icon sized 11dp by 11dp to getSpanBuilder.
        holder.channelAllItemFlowerTv.setText(OrgUtils.getSpanBuilder("flower "
                        + OrgUtils.numToString(data.getFlower()),
                "flower",mContext,R.drawable.flower_push,
                SizeUtils.dp2px(mContext,11),
                SizeUtils.dp2px(mContext,11)));
        holder.channelAllItemWordNumTv.setText(OrgUtils.getSpanBuilder("word_num "
                        + OrgUtils.numToString(data.getReleaseWordSum()),
                "word_num",mContext,R.drawable.word,
                SizeUtils.dp2px(mContext,11),SizeUtils.dp2px(mContext,11)));

        // A new listener is set on each bind so that it captures this position's game. If no
        // listener is registered, taps are ignored.
        holder.channelAllItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event!=null) {
                    event.onItemClick(data.getGindex(),data.getGname());
                }
            }
        });

    }

    @Override
    public RecentWorksVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.channel_all_item, parent, false);
        return new RecentWorksVH(view);
    }

    static class RecentWorksVH extends RecyclerView.ViewHolder {

        @BindView(R.id.channel_all_item_word_num_tv)
        TextView channelAllItemWordNumTv;
        @BindView(R.id.channel_all_item_gname_tv)
        TextView channelAllItemGnameTv;
        @BindView(R.id.channel_all_item_flower_tv)
        TextView channelAllItemFlowerTv;
        @BindView(R.id.channel_all_item_iv)
        ImageView channelAllItemIv;
        @BindView(R.id.channel_all_item_ll)
        LinearLayout channelAllItemLl;
        @BindView(R.id.channel_all_item_author_tv)
        TextView channelAllItemAuthorTv;
        @BindView(R.id.channel_all_item_sign)
        ImageView channelAllItemSign;

        public RecentWorksVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface RecentWorksEvent{
        public void onItemClick(String g_index,String gName);
    }
}
