/*
 * Shows a user's recently played games as a RecyclerView list with a fixed header row at position
 * 0, one row per RecentGameEntry, and a loading row at the end. Row clicks and page loading are
 * passed on to a RecentEvent listener: binding the loading row calls loadMore, and the caller then
 * appends the next page through setRecentGames, which redraws the whole list. The adapter keeps
 * the caller's list and reads it on every count, type and bind call, so any change to that list
 * shows up at the next refresh.
 */
package main.opalyer.business.friendly.recentgame.adapter;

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

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.friendly.recentgame.data.RecentGameEntry;

public class RecentGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The three view-type ids only need to differ from each other; onCreateViewHolder and
     * getItemViewType compare against them.
     */
    private final int NORMAL = 289;
    private final int LOADING = 291;
    private final int FIRST = 293;
    private Context mContext;
    private List<RecentGameEntry> mRecentGames;
    private RecentEvent mEvent;

    public RecentGameAdapter(List<RecentGameEntry> recentGames, Context con)
    {

        mRecentGames = recentGames;
        this.mContext = con;
    }

    public void setEvent(RecentEvent evt)
    {
        mEvent = evt;
    }

    @Override
    public int getItemCount()
    {
        // Both branches give size + 2: one header plus the loading row. For example, 3 entries
        // give 5 items: header at 0, entries at 1 to 3 and loading at 4. An empty list gives just
        // the header and the loading row.
        return mRecentGames.size() != 0 ? mRecentGames.size() + 2 : 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        if (position == 0)
        {
            return FIRST;
        } else if (position == mRecentGames.size() + 1)
        {
            return LOADING;
        }
        return NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof RecentViewHodler)
        {
            ((RecentViewHodler) holder).setData(position - 1);
        } else if (holder instanceof LoadHolder)
        {
            ((LoadHolder) holder).setData();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        if (viewType == NORMAL)
        {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_recent_game, parent, false);
            return new RecentViewHodler(v);
        }
        else if (viewType == FIRST)
        {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_friendly_game_topview, parent, false);
            return new TopHolder(v);
        }

        // Any type other than NORMAL or FIRST falls through to here, so LOADING is also the
        // default.
        View v = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_loading_view, parent, false);
        return new LoadHolder(v);

    }

    /**
     * Appends to the current list instead of replacing it, so it is used for paging. If the
     * adapter was built with a null list, the new games are ignored and nothing refreshes.
     */
    public void setRecentGames(List<RecentGameEntry> recentGames)
    {
        if (mRecentGames != null)
        {
            mRecentGames.addAll(recentGames);
            notifyDataSetChanged();
        }
    }

    public class RecentViewHodler extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_recent_game_flower)
        TextView mTvRecentGameFlower;
        @BindView(R.id.tv_recent_game_fav)
        TextView mTvRecentGameFav;
        @BindView(R.id.tv_recent_game_name)
        TextView mTvRecentGameName;
        @BindView(R.id.tv_recent_author_name)
        TextView mTvRecentAuthorName;
        @BindView(R.id.recent_game_layout)
        LinearLayout mRecentGameLayout;
        @BindView(R.id.iv_recent_game_cover)
        ImageView mIvRecentGameCover;
        @BindView(R.id.tv_recent_game_word)
        TextView mTvRecentGameWord;

        public RecentViewHodler(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position)
        {

            // Bounds check keeps a stale or shifted position from reading outside the list. A row
            // outside the range keeps whatever data it showed before.
            if (position >= 0 && position < mRecentGames.size())
            {
                final RecentGameEntry bean = mRecentGames.get(position);
                ImageLoad.getInstance().loadImage(mContext, 1, bean.realThumb, mIvRecentGameCover, true);
                mTvRecentGameName.setText(bean.gname);
                // The author line is a localized prefix followed directly by the author's user
                // name.
                mTvRecentAuthorName.setText(OrgUtils.getString(mContext, R.string.recent_game_author) + bean.authorUname);
                mTvRecentGameWord.setText(bean.releaseWordSum);
                mTvRecentGameFav.setText(bean.fvTimes);
                mTvRecentGameFlower.setText(bean.flower);

                mRecentGameLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // setEvent must have been called before a row is clicked, because mEvent
                        // is used without a null check.
                        mEvent.openDetail(bean.gindex, bean.gname);
                    }
                });
            }


        }

    }

    public class LoadHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.loading_text)
        TextView mTvLoad;

        @BindView(R.id.loading_progress)
        ProgressBar mProgress;

        public LoadHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData()
        {
            // Each time the loading row is bound, which happens when it scrolls into view, it asks
            // the listener for the next page. The listener gets the progress bar and label so it
            // can update them itself.
            mEvent.loadMore(mProgress, mTvLoad);
        }
    }

    public class TopHolder extends RecyclerView.ViewHolder
    {

        public TopHolder(View itemView)
        {
            super(itemView);
        }
    }

    /**
     * Callbacks the hosting screen provides: opening a game's detail by its gindex and name, and
     * loading more rows.
     */
    public interface RecentEvent
    {
        void openDetail(String  gid, String gname);

        void loadMore(ProgressBar progress, TextView view);


    }
}
