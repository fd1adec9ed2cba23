/*
 * Feeds a RecyclerView that shows a head row with total runtime and two sort toggles, then one row
 * per PlayGameBean, then a trailing loading row. getItemViewType returns layout resource ids, and
 * onCreateViewHolder uses that id to choose which layout to inflate and which holder to build. The
 * adapter keeps the caller's list and changes it in place through clear and setPlayGames. Taps,
 * sorting and paging go to the PlayGameEvent given to setEvent. That handler must be set before
 * rows bind, because binding the loading row calls it directly.
 */
package main.opalyer.business.friendly.palygame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.friendly.palygame.data.PlayGameBean;
import main.opalyer.business.friendly.palygame.data.TotalRunTimeBean;

/**
 * @describe play_game_adapter
 */

public class PlayGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * This is the list passed to the constructor, not a copy, so clear and setPlayGames change the
     * caller's list as well. It must be non-null for getItemCount to work.
     */
    private List<PlayGameBean> mPlayGames;
    /**
     * This is null until setEvent is called, and the holders call it without checking.
     */
    private PlayGameEvent      mItemClickEvent;
    private Context            mContext;
    /**
     * This stays null until setRunTimeBean is called, and until then the head row leaves its
     * runtime text untouched.
     */
    private TotalRunTimeBean   mRunTimeBean;

    public PlayGameAdapter(List<PlayGameBean> runGames, Context context){
        this.mPlayGames = runGames;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType, so any id other than the head or item
        // layout falls through to the loading row.
        if (viewType == R.layout.friendly_play_game_headview){
            View view = LayoutInflater.from(mContext).inflate(R.layout.friendly_play_game_headview,parent,false);
            return new HeadViewHolder(view);
        }else if (viewType == R.layout.item_friendly_paly_game){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_friendly_paly_game,parent,false);
            return new PlayGameVH(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_loading_view,parent,false);
        return new LoadingVH(view);
    }

    @Override
    public int getItemCount() {
        // The count is the number of games plus a head row and a loading row. For example, 3 games
        // give 5 rows, and an empty list gives 2. Both branches of the ternary give the same
        // result.
        return mPlayGames.size() != 0 ? mPlayGames.size() + 2 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the head and position size+1 is the loading row. For example, with 3
        // games, positions 1 to 3 are games and 4 is loading. With no games, position 1 is
        // loading.
        if (position == 0){
            return R.layout.friendly_play_game_headview;
        }else if (position == mPlayGames.size() + 1){
            return R.layout.recyclerview_loading_view;
        }
        return R.layout.item_friendly_paly_game;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Game rows sit one position after the head, so adapter position 1 reads list index 0.
        if (holder instanceof PlayGameVH){
             ((PlayGameVH) holder).setData(position - 1);
        }else if (holder instanceof LoadingVH){
            ((LoadingVH) holder).setData();
        }else {
            ((HeadViewHolder) holder).setData();
        }
    }

    /**
     * @describe 清除数据并且更新
     */
    public void clear(){
        // Nothing is notified when the list is already empty or null.
        if (null != mPlayGames && !mPlayGames.isEmpty()){
            this.mPlayGames.clear();
            notifyDataSetChanged();
        }
    }
    /**
     * @describe 添加数据并且更新
     */
    public void setPlayGames(List<PlayGameBean> list){
        // New games are appended rather than replacing the old ones, and then every row is
        // refreshed, including the head and loading rows.
        this.mPlayGames.addAll(list);
        notifyDataSetChanged();
    }

    public void setRunTimeBean(TotalRunTimeBean bean){
        this.mRunTimeBean = bean;
        // Only the head row at position 0 is rebound to show the new runtime.
        notifyItemChanged(0);
    }

    public List<PlayGameBean> getDatas(){
        // This returns the list itself, so changing it without a notify call leaves the displayed
        // rows out of step.
        return this.mPlayGames;
    }


    /**
     * @describe 头布局ViewHolder
     */
    class HeadViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_all_runtime)
        TextView     mTvRuntime;
        @BindView(R.id.runtime_sort_layout)
        LinearLayout mRSLayout;
        @BindView(R.id.sendflower_sort_layout)
        LinearLayout mFSLayout;
        @BindView(R.id.tv_sendflower_sort)
        TextView     mTvflowerSort;
        @BindView(R.id.tv_runtime_sort)
        TextView     mTvRuntimeSort;

        HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(){
            if (null != mRunTimeBean){
               // The shown text is the game_total_time string, a space, and then the bean's
               // runtime.
               mTvRuntime.setText(OrgUtils.getString(R.string.game_total_time)+ " " + mRunTimeBean.runtime);
            }
            // The listeners are attached again on every bind. A tap does nothing while the list is
            // empty.
            mRSLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPlayGames.size() !=0 ) {
                        // true marks the runtime sort. The flower layout passes false, and both
                        // sort labels are handed over whichever one was tapped.
                        mItemClickEvent.resetSort(true,mTvRuntimeSort,mTvflowerSort);
                    }
                }
            });
            mFSLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPlayGames.size() !=0 ) {
                        mItemClickEvent.resetSort(false,mTvRuntimeSort,mTvflowerSort);
                    }
                }
            });
        }
    }
    /**
     * @describe playGame ViewHolder
     */
    class PlayGameVH extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_play_game_cover)
        ImageView mIvPlayGameCover;
        @BindView(R.id.iv_play_game_sign)
        ImageView mIvPlayGameSign;
        @BindView(R.id.tv_game_play_title)
        TextView  mTvGamePlayTitle;
        @BindView(R.id.iv_game_play_collect)
        ImageView mIvGamePlayCollect;
        @BindView(R.id.tv_play_game_time)
        TextView  mTvPlayGameTime;
        @BindView(R.id.tv_play_game_flower)
        TextView  mTvPlayGameFlower;
        @BindView(R.id.tv_play_game_share)
        TextView  mTvPlayGameShare;
        @BindView(R.id.play_game_share_layout)
        LinearLayout mPlayGameShareLayout;
        @BindView(R.id.tv_play_game_comment)
        TextView  mTvPlayGameComment;
        @BindView(R.id.view_space_badge)
        View      mViewSpaceLine;
        @BindView(R.id.friendly_play_game_recyclerview)
        RecyclerView mBadgeRecyclerview;
        @BindView(R.id.friendly_badge_layout)
        LinearLayout   mBadgeLayout;
        @BindView(R.id.paly_game_comment_layout)
        LinearLayout mPalyGameCommentLayout;


        private PlayGameBadgeAdapter mBadgeAdapter;

        PlayGameVH(View   itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(final int position){
            // The position was already shifted past the head row by onBindViewHolder, so it is a
            // direct list index.
            final PlayGameBean bean = mPlayGames.get(position);
            ImageLoad.getInstance().loadImage(mContext,1,bean.realThumb,mIvPlayGameCover,true);
            // Only the exact value "1" shows the recommend mark, and any other value hides it.
            if (bean.isEditorLove.equals("1")){
                mIvPlayGameSign.setImageResource(R.mipmap.recommend_mark);
                mIvPlayGameSign.setVisibility(View.VISIBLE);
            }else {
                mIvPlayGameSign.setVisibility(View.GONE);
            }
            mTvGamePlayTitle.setText(bean.gname);
            // Any non-empty isFav shows the collect icon.
            if (!bean.isFav.equals("")){
                mIvGamePlayCollect.setVisibility(View.VISIBLE);
            }else {
                mIvGamePlayCollect.setVisibility(View.GONE);
            }
            // An empty runtime or flower count is shown as "0" instead of blank text.
            if (bean.runtime.equals("")) {
                mTvPlayGameTime.setText("0");
            }else {
                mTvPlayGameTime.setText(bean.runtime);
            }
            if (bean.flower.equals("")){
                mTvPlayGameFlower.setText("0");
            }else {
                mTvPlayGameFlower.setText(bean.flower);
            }
            // The share count and the comment count each hide their whole layout when the value is
            // empty, instead of showing 0.
            if (bean.shareTime.equals("")){
                mPlayGameShareLayout.setVisibility(View.GONE);
            }else {
                mTvPlayGameShare.setText(bean.shareTime);
                mPlayGameShareLayout.setVisibility(View.VISIBLE);
            }
            if (bean.commentCount.equals("")){
                mPalyGameCommentLayout.setVisibility(View.GONE);
            }else {
                mPalyGameCommentLayout.setVisibility(View.VISIBLE);
                mTvPlayGameComment.setText(bean.commentCount);
            }
            // When the game has badges, each bind builds a new horizontal layout manager and a new
            // PlayGameBadgeAdapter for that game's badges. With no badges, both the badge layout
            // and its divider are hidden.
            if (bean.badges.size() != 0 ){
                mBadgeLayout.setVisibility(View.VISIBLE);
                mViewSpaceLine.setVisibility(View.VISIBLE);
                MyLinearLayoutManager manager = new MyLinearLayoutManager(mContext);
                manager.setOrientation(LinearLayout.HORIZONTAL);
                mBadgeRecyclerview.setLayoutManager(manager);
                this.mBadgeAdapter = new PlayGameBadgeAdapter(bean.badges,mContext);
                mBadgeRecyclerview.setAdapter(mBadgeAdapter);
            }else {
                mViewSpaceLine.setVisibility(View.GONE);
                mBadgeLayout.setVisibility(View.GONE);
            }
            // The listener captures this bind's bean, so a recycled row opens the game it
            // currently shows. gindex is turned into a String by concatenating it with an empty
            // string.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickEvent.openDetail(bean.gindex+"",bean.gname);
                }
            });
        }

    }
    /**
     * @describe 上拉加载LoadingViewHolder
     */
    class LoadingVH extends RecyclerView.ViewHolder{
        @BindView(R.id.loading_text)
        TextView     mTvLoad;
        @BindView(R.id.loading_progress)
        ProgressBar  mProgress;

        LoadingVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(){
            // This runs each time the trailing row is bound, and it hands over the row's progress
            // bar and text view for the handler to update.
            mItemClickEvent.loadMore(mProgress,mTvLoad);
        }
    }

    /**
     * @describe 跳转EVENT事件接口
     */
    public interface PlayGameEvent{
        /**
         * gindex arrives as text and gname as it appears in the list.
         */
        void openDetail(String gindex,String gname);
        /**
         * Called from LoadingVH.setData with that row's own views.
         */
        void loadMore(ProgressBar progressBar,TextView textView);
        /**
         * isRuntimeSort is true from the runtime toggle and false from the flower toggle.
         */
        void resetSort(boolean isRuntimeSort,TextView mRuntimeSort,TextView mFlowerSort);
    }

    /**
     * This must be called before the RecyclerView binds any row, because the holders use the
     * handler without a null check.
     */
    public void setEvent(PlayGameEvent event){
        this.mItemClickEvent = event;
    }
}
