/*
 * Shows recommended games in a RecyclerView with one footer row after the last game. The adapter
 * owns the game list: setList appends a page and refreshes, and clearList empties it.
 * RecommendGameVH fills a row from a FineBean and reports taps through RecommendGameEvent, while
 * LoadMoreVH calls the event's loadMore whenever the footer binds, which is how the host is told
 * to fetch the next page. setEvent should come before rows bind, since both holders do nothing
 * while the event is null.
 */
package main.opalyer.business.recommendgame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.recommendgame.data.DCatalogGames;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * Description :推荐游戏适配器
 * PackageName : main.opalyer.business.recommendgame.adapter
 */
public class RecommendGameAdapter extends RecyclerView.Adapter {

    private List<DCatalogGames.ListBean.FineBean> mList;
    private Context mContext;
    /**
     * Null until setEvent is called; each use checks for that, so taps and footer loads are
     * skipped without it.
     */
    private RecommendGameEvent event;

    public RecommendGameAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Does not notify the RecyclerView, so the shown rows change only once setList or another
     * notify call follows.
     */
    public void clearList() {
        this.mList.clear();
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still yields one row: the footer at
        // position 0, whose binding can request the first page.
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout ids double as view types, so onCreateViewHolder can inflate them directly; with
        // 10 games, positions 0 to 9 are items and position 10 is the footer.
        if (position == mList.size()) {
            return R.layout.home_first_rank_item_footer;
        }
        return R.layout.recommend_game_item;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecommendGameVH) {
            ((RecommendGameVH) holder).setData(position);
        } else if (holder instanceof LoadMoreVH) {
            ((LoadMoreVH) holder).setData();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.recommend_game_item) {
            return new RecommendGameVH(v);
        } else {
            return new LoadMoreVH(v);
        }
    }

    public void setEvent(RecommendGameEvent event) {
        this.event = event;
    }

    /**
     * Appends, so pages accumulate until clearList; a null list is ignored and causes no refresh.
     */
    public void setList(List<DCatalogGames.ListBean.FineBean> list) {
        if (list != null) {
            this.mList.addAll(list);
            this.notifyDataSetChanged();
        }
    }


    class RecommendGameVH extends RecyclerView.ViewHolder {

        private ImageView recommendGameItemIv;
        private TextView recommendGameItemNameTv;
        private TextView recommendGameItemRenqiTv;
        private TextView recommendGameItemWordNumTv;
        private TextView recommendGameItemFvNumTv;
        private LinearLayout recommendGameItemLl;

        public RecommendGameVH(View itemView) {
            super(itemView);
            recommendGameItemIv = (ImageView) itemView.findViewById(R.id.recommend_game_item_iv);
            recommendGameItemNameTv = (TextView) itemView.findViewById(R.id.recommend_game_item_name_tv);
            recommendGameItemRenqiTv = (TextView) itemView.findViewById(R.id.recommend_game_item_renqi_tv);
            recommendGameItemWordNumTv = (TextView) itemView.findViewById(R.id.recommend_game_item_word_num_tv);
            recommendGameItemFvNumTv = (TextView) itemView.findViewById(R.id.recommend_game_item_fv_num_tv);
            recommendGameItemLl = (LinearLayout) itemView.findViewById(R.id.recommend_game_item_ll);
        }

        public void setData(int position) {
            // Rejects positions outside the list, leaving the row as it was.
            if (position < 0 || position >= mList.size()) {
                return;
            }

            final DCatalogGames.ListBean.FineBean data = mList.get(position);
            if (null != data) {

                ImageLoad.getInstance().loadImage(mContext, 1, data.getRealThumb(), recommendGameItemIv, false);

                // Each stat is a label plus the count from OrgUtils.numToString, handed with that
                // label, an icon and an 11dp size to OrgUtils.getSpanBuilder.
                recommendGameItemWordNumTv.setText(OrgUtils.getSpanBuilder("word_num " + OrgUtils.numToString(data.getWordSum()), "word_num", mContext, R.drawable.word, SizeUtils.dp2px(mContext, 11), SizeUtils.dp2px(mContext, 11)));
                recommendGameItemFvNumTv.setText(OrgUtils.getSpanBuilder("fv_times " + OrgUtils.numToString(data.getFvTimes()), "fv_times", mContext, R.drawable.tv_icon_fav, SizeUtils.dp2px(mContext, 11), SizeUtils.dp2px(mContext, 11)));
                recommendGameItemRenqiTv.setText(OrgUtils.getSpanBuilder("popu " + OrgUtils.numToString(data.getPlayTimes()), "popu", mContext, R.mipmap.rank_renqi, SizeUtils.dp2px(mContext, 11), SizeUtils.dp2px(mContext, 11)));
                recommendGameItemNameTv.setText(data.getGname());

                // The listener is replaced on every bind and captures the bound bean, so a tap
                // reports the game the row currently shows.
                recommendGameItemLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (event != null) {
                            event.onItemClick(data.getGindex(), data.getGname());
                        }
                    }
                });
            }
        }
    }


    class LoadMoreVH extends RecyclerView.ViewHolder {
        private ProgressBar footerProgressBar;
        private TextView footerTv;

        public LoadMoreVH(View itemView) {
            super(itemView);
            footerProgressBar = (ProgressBar) itemView.findViewById(R.id.footer_progressBar);
            footerTv = (TextView) itemView.findViewById(R.id.footer_tv);
        }

        public void setData() {
            if (event != null) {
                // Fires on every footer bind, so the footer scrolling back into view asks for
                // another page; the host gets the footer's views to show loading state.
                event.loadMore(footerProgressBar, footerTv);
            }
        }
    }

    public interface RecommendGameEvent {
        void onItemClick(String gindex, String gname);

        void loadMore(ProgressBar pb, TextView tv);
    }
}
