/*
 * RecyclerView adapter that lays out a header row at position 0, one row per joined work, and a
 * loading row last. Its view types are layout ids, so onCreateViewHolder inflates viewType
 * directly and picks the holder from it. Binding the loading row calls loadingMore on the owner's
 * JoinWorkCallBack, which is how the next page gets fetched. Item rows route clicks on their two
 * layouts to collectGames or jumpToSynopsis through the same callback. setWorkLists only appends,
 * so mWorkLists accumulates every page received.
 */
package main.opalyer.business.friendly.joinwork.adapter;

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

import java.util.ArrayList;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.friendly.joinwork.data.JoinWorkList;
import main.opalyer.rbrs.utils.StringUtils;

public class JoinWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context mContext;
    /**
     * Holds every page appended so far. Nothing here removes entries.
     */
    private List<JoinWorkList> mWorkLists;
    private JoinWorkCallBack mJoinWorkCallBack;


    public JoinWorkAdapter(Context context)
    {
        this.mContext = context;
        mWorkLists = new ArrayList<>();
    }

    public interface JoinWorkCallBack
    {
        void loadingMore(ProgressBar progressBar, TextView textView);

        void collectGames(JoinWorkList joinWorkList);

        void jumpToSynopsis(String gindex, String gName);
    }

    public void setJoinWorkCallBack(JoinWorkCallBack joinWorkCallBack)
    {
        this.mJoinWorkCallBack = joinWorkCallBack;
    }

    @Override
    public int getItemCount()
    {
        // Both branches equal size + 2, for the header and the loading row. An empty list still
        // shows 2 rows, so the loading row can bind and start the first request.
        return mWorkLists.size() == 0 ? 2 : mWorkLists.size() + 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // With 3 items, position 0 is the header, positions 1 to 3 are items, and position 4 (size
        // + 1) is the loading row.
        if (position == 0)
        {
            return R.layout.item_friendly_game_topview;
        } else if (position == mWorkLists.size() + 1)
        {
            return R.layout.recyclerview_loading_view;
        }
        return R.layout.item_friendly_push_game;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position)
    {
        if (vh instanceof JoinWorkVH)
        {
            ((JoinWorkVH) vh).setData(position - 1);
        } else if (vh instanceof LoadVH)
        {
            ((LoadVH) vh).setData();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        if (viewType == R.layout.item_friendly_game_topview)
        {
            return new TopVH(view);
        } else if (viewType == R.layout.recyclerview_loading_view)
        {
            return new LoadVH(view);
        }
        return new JoinWorkVH(view);
    }

    public void setWorkLists(List<JoinWorkList> workLists)
    {
        // Appends rather than replaces, then refreshes the whole list. This also moves the loading
        // row to the new end.
        mWorkLists.addAll(workLists);
        notifyDataSetChanged();
    }

    /**
     * Holds the static header view, which has no bindings.
     */
    private class TopVH extends RecyclerView.ViewHolder
    {

        TopVH(View itemView)
        {
            super(itemView);
        }
    }

    public class LoadVH extends RecyclerView.ViewHolder
    {
        @BindView(R.id.loading_text)
        TextView mTvLoad;
        @BindView(R.id.loading_progress)
        ProgressBar mProgress;

        public LoadVH(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData()
        {
            if (mJoinWorkCallBack == null)
            {
                return;
            }
            // Runs on every bind of the loading row, meaning each time it scrolls into view. It
            // hands the row's own views to the owner, which shows progress or completion in them.
            mJoinWorkCallBack.loadingMore(mProgress, mTvLoad);
        }
    }

    public class JoinWorkVH extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_push_game_cover)
        ImageView mIvJWCover;
        @BindView(R.id.tv_push_game_uptime)
        TextView mTvJWUptime;
        @BindView(R.id.tv_push_game_collect)
        TextView mTvJWCollect;
        @BindView(R.id.push_game_layout)
        LinearLayout mJWLayout;
        @BindView(R.id.tv_push_game_flower)
        TextView mTvJWFlower;
        @BindView(R.id.tv_push_game_word)
        TextView mTvJWWord;
        @BindView(R.id.push_game_fav_layout)
        LinearLayout mJWFavLayout;
        @BindView(R.id.tv_game_push_title)
        TextView mTvJWTitle;
        @BindView(R.id.iv_push_game_sign)
        ImageView mIvJwSign;
        @BindView(R.id.iv_push_game_collect)
        ImageView mIvJWCollect;

        public JoinWorkVH(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position)
        {
            // The position already excludes the header. Counts are formatted with numToString, and
            // the cover loads through ImageLoad.
            JoinWorkList jWList = mWorkLists.get(position);
            ImageLoad.getInstance()
                    .loadImage(mContext, 1, jWList.realThumb, mIvJWCover, true);
            mTvJWTitle.setText(jWList.gname);
            mTvJWWord.setText(OrgUtils.numToString(jWList.releaseWordSum));
            mTvJWFlower.setText(OrgUtils.numToString(jWList.flower));
            mTvJWCollect.setText(OrgUtils.numToString(jWList.fvTimes));
            mTvJWUptime.setText(jWList.pubTime);
            // Both layouts get the same listener type, which tells the two actions apart by the
            // clicked view's id.
            mJWFavLayout.setOnClickListener(new ItemOnclickListener(jWList));
            mJWLayout.setOnClickListener(new ItemOnclickListener(jWList));
            // The editor mark takes priority over the finished mark, and the sign is hidden when
            // neither flag is "1".
            if ("1".equals(jWList.isEditorLove))
            {
                mIvJwSign.setVisibility(View.VISIBLE);
                mIvJwSign.setImageResource(R.mipmap.recommend_mark);
            } else if ("1".equals(jWList.isComplete))
            {
                mIvJwSign.setVisibility(View.VISIBLE);
                mIvJwSign.setImageResource(R.mipmap.mark_finish);
            } else
            {
                mIvJwSign.setVisibility(View.GONE);
            }
            // The collect icon reflects membership in the user's FavGame set, so a full refresh
            // after a toggle updates it.
            if (MyApplication.userData.login.FavGame.contains(jWList.gindex))
            {
                mIvJWCollect.setImageResource(R.mipmap.shoucangtrue);
            } else
            {
                mIvJWCollect.setImageResource(R.mipmap.shoucangfalse);
            }


        }

        public class ItemOnclickListener implements View.OnClickListener
        {
            private JoinWorkList mJoinWork;

            public ItemOnclickListener(JoinWorkList joinWork)
            {
                this.mJoinWork = joinWork;
            }

            @Override
            public void onClick(View v)
            {
                switch (v.getId())
                {
                    case R.id.push_game_layout:
                        // Converts gindex to a string with numberToStr. Both cases rely on a
                        // callback having been set.
                        mJoinWorkCallBack.jumpToSynopsis(StringUtils.numberToStr(mJoinWork.gindex),
                                mJoinWork.gname);
                        break;
                    case R.id.push_game_fav_layout:
                        mJoinWorkCallBack.collectGames(mJoinWork);
                        break;
                }
            }
        }
    }
}
