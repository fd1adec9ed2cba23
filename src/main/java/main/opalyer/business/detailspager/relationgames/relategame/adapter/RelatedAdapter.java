/*
 * Feeds a RecyclerView with related games followed by one loading footer. mList is shared with the
 * caller; setList appends to it and redraws, while clear empties it without notifying. Binding the
 * footer calls the RelatedEvent given to setEvent, so setEvent must run before the footer appears.
 * Tapping a row queues a statistics report on the upload pool, opens the detail page for that game
 * and logs a click through OrgSensors.
 */
package main.opalyer.business.detailspager.relationgames.relategame.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.HashMap;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.UpLoad.UpLoadThreadPool;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.detailspager.detailnewinfo.data.RelateGamesBean;
import main.opalyer.business.downgame.data.GameResourceStatistics;

/**
 * 关联游戏内部列表
 */

public class RelatedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor's list is stored as is, so the caller and the adapter see the same items.
     */
    private List<RelateGamesBean> mList;
    private Context mContext;

    /**
     * View type codes produced by getItemViewType and checked again in onCreateViewHolder.
     */
    private final int NORMAL_ITEM = 0;
    private final int LOADING_FOOT = 1;
    private RelatedEvent mEvent;

    private String gindexGame;//游戏ID
    /**
     * Page number written into each click report; setPage changes it.
     */
    private int page;

    public RelatedAdapter(List<RelateGamesBean> mList, Context mContext,String gindex,int page) {
        this.mList = mList;
        this.mContext = mContext;
        this.gindexGame=gindex;
        this.page=page;
    }

    /**
     * No notify call is made here, so the view keeps showing the old rows until one is issued.
     */
    public void clear(){
        if (mList!=null)
            mList.clear();
    }




    @Override
    public int getItemCount() {
        // One footer row is always added: 3 games give 4 rows, and an empty list gives 1 row, the
        // footer alone. mList must not be null.
        return mList.size()!=0?mList.size() + 1:1;
    }

    @Override
    public int getItemViewType(int position) {
        // The row right after the last game is the footer; with an empty list, position 0 is the
        // footer.
        if (position == mList.size()) {
            return LOADING_FOOT;
        }
        return NORMAL_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RelatedViewHolder) {
            RelatedViewHolder mHolder = (RelatedViewHolder) holder;
            mHolder.setData(position);
        } else {
            // Every footer bind triggers loadMore, so each time the footer is bound another page
            // is requested.
            LoadVH mLoadVH = (LoadVH) holder;
            mLoadVH.setData();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NORMAL_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_related_game_activity_all, parent, false);
            return new RelatedViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_no_background_loading_view, parent, false);
            return new LoadVH(view);
        }
    }

    class RelatedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_related_gName)
        TextView mTvRelatedGameName;
        @BindView(R.id.tv_related_author_name)
        TextView mTvRelatedAuthorName;
        @BindView(R.id.tv_related_word_num)
        TextView mTvReltedWord;
        @BindView(R.id.iv_related_cover_activity)
        ImageView mIvRelatedCover;
        @BindView(R.id.tv_related_flower_num)
        TextView mTvReltedFlower;
        @BindView(R.id.iv_related_game_sign)
        ImageView mIvRelatedSign;

        public RelatedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows only the name, cover and badge; the flower, word count and author views are hidden
         * on every bind.
         */
        public void setData(int position) {
            RelateGamesBean bean = mList.get(position);
            mTvReltedFlower.setVisibility(View.GONE);
            mTvRelatedGameName.setText(bean.getGname());
            mTvReltedWord.setVisibility(View.GONE);
            mTvRelatedAuthorName.setVisibility(View.GONE);
            ImageLoad.getInstance().loadImage(mContext, 1,
                    bean.getRealThumb(), mIvRelatedCover, true);

            // -1 means no badge, and the sign is hidden explicitly because a recycled row may
            // still show one.
            int tap = getTap(bean);
            if (tap != -1) {
                mIvRelatedSign.setVisibility(View.VISIBLE);
                mIvRelatedSign.setImageResource(tap);
            } else
                mIvRelatedSign.setVisibility(View.GONE);

            // A new listener captures this row's position at bind time.
            itemView.setOnClickListener(new RelatedClick(position));
        }

        /**
         * Returns one badge by priority: finished, recommended, classic, new, updated. For
         * example, a game that is both classic and new gets mark_classic.
         */
        private int getTap(RelateGamesBean bean) {
            if (bean.isIfComplate()) {
                return R.mipmap.mark_finish;
            } else if (bean.isIfFine()) {
                return R.mipmap.mark_recommend;
            } else if (bean.isIfClassic()) {
                return R.mipmap.mark_classic;
            } else if (bean.isIfNew()) {
                return R.mipmap.mark_new;
            } else if (bean.isIfUpdate()) {
                return R.mipmap.mark_update;
            } else
                return -1;
        }

        public class RelatedClick implements View.OnClickListener {
            private int index;

            public RelatedClick(int index) {
                this.index = index;
            }

            private void openDetail() {

                // Built on the calling thread; only the send runs on the upload pool. The report
                // joins every loaded game ID with commas, e.g. games 11, 12 and 13 on page 2 give
                // "4|<current id>|11,12,13|2".
                if (mList!=null){
                    String gindexs="";
                    for (int i = 0; i < mList.size(); i++) {
                        if (i==mList.size()-1){
                            gindexs=gindexs+mList.get(i).getGindex();
                        }else{
                            gindexs=gindexs+mList.get(i).getGindex()+",";
                        }
                    }
                    final String param="4" + "|" + gindexGame + "|" + gindexs+ "|" + page;
                    // The tapped bean is captured now, so the background report names this game
                    // even if the list changes before the task runs.
                    final RelateGamesBean tappedBean = mList.get(index);
                    UpLoadThreadPool.NewInstance().addTask(new Runnable() {
                        @Override
                        public void run() {
                            GameResourceStatistics.newInstance().reportPush(param,"4",tappedBean.getGindex());
                        }
                    });
                }


                Intent intent = new Intent(mContext, DetailRevisionNewPager.class);
                intent.putExtra("gindex", mList.get(index).getGindex());
                intent.putExtra("gName", mList.get(index).getGname());
                mContext.startActivity(intent);
            }

            @Override
            public void onClick(View v) {
                // Skips stale positions; for example, after clear() empties the list, a tap on
                // index 0 does nothing.
                if (index < mList.size()) {
                    openDetail();
                    // Click tracking records the game's gindex and its position as a string, e.g.
                    // "2" for the third row.
                    HashMap<String, String> properties = OrgSensors.getPreMapPropertier();
                    properties.put("$element_content", mList.get(index).getGindex());
                    properties.put("$element_position", String.valueOf(index));
                    OrgSensors.elementActiveClick(v, properties);
                }
            }
        }

    }


    class LoadVH extends RecyclerView.ViewHolder {

        @BindView(R.id.loading_progress)
        ProgressBar mProgress;
        @BindView(R.id.loading_text)
        TextView mText;

        public LoadVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The footer label is styled grey at 12sp once, when the holder is created.
            mText.setTextColor(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9));
            mText.setTextSize(12f);
        }

        public void setData() {
            // Hands the footer's views to the callback, which updates them; mEvent must already be
            // set.
            mEvent.loadMore(mProgress, mText);
        }
    }


    public void setEvent(RelatedEvent event) {
        mEvent = event;
    }

    /**
     * Appends rather than replaces, then redraws every row. It does nothing if the adapter was
     * built with a null list, and list itself must not be null.
     */
    public void setList(List<RelateGamesBean> list) {
        if (mList != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public interface RelatedEvent {
        void loadMore(ProgressBar mProgress, TextView mText);
    }

    /**
     * Only reports built after this call use the new page, because the report string is assembled
     * at tap time.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
