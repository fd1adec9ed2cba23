/*
 * Lays out one header row, one row per game and a loading footer in a RecyclerView. Position 0 is
 * TopHolder, positions 1 to size are game rows whose data index is position minus one, and
 * position size + 1 is the footer. Binding the footer calls PushClickEvent.loadMore, which is how
 * the next page gets requested, and a row's favorite area or body calls favGames or openDetail.
 * setPushDatas appends to the list given to the constructor, so the caller's list fills with every
 * page. setClickEvent has to be called before rows bind, as the holders call mClickEvent directly.
 */
package main.opalyer.business.friendly.pushgame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.friendly.pushgame.data.PushGameListBean;

public class PushGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PushGameListBean> mPushDatas;
    private Context mContext;
    private PushClickEvent mClickEvent;
    /**
     * View type codes; they only need to differ from each other.
     */
    private final int NORMAL = 289;
    private final int LOADING = 291;
    private final int FIRST = 293;

    public PushGameAdapter(List<PushGameListBean> mPushDatas, Context mContext) {
        this.mPushDatas = mPushDatas;
        this.mContext = mContext;
    }

    public void setPushDatas(List<PushGameListBean> mPushDatas) {
        // Appends rather than replaces, then refreshes the whole list.
        this.mPushDatas.addAll(mPushDatas);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits to a bean such as fvTimes show after the next
     * notifyDataSetChanged.
     */
    public List<PushGameListBean> getDats() {
        return mPushDatas;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return FIRST;
        } else {
            // With 3 games: 0 is the header, 1 to 3 are games and 4 is the footer.
            if (position == mPushDatas.size() + 1) {
                return LOADING;
            }
            return NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position - 1 turns the adapter position into a data index.
        if (holder instanceof PushGameHodler) {
            ((PushGameHodler) holder).setData(position-1);
        } else if (holder instanceof LoadingHolder) {
            ((LoadingHolder) holder).setData();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NORMAL) {
            View coolView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_friendly_push_game, parent, false);
            return new PushGameHodler(coolView);
        } else if (viewType == FIRST) {
            View coolView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_friendly_game_topview, parent, false);
            return new TopHolder(coolView);
        } else {
            View coolView = LayoutInflater.from(mContext)
                    .inflate(R.layout.recyclerview_loading_view, parent, false);
            return new LoadingHolder(coolView);
        }
    }

    @Override
    public int getItemCount() {
        // Both branches come to size + 2; an empty list still shows the header and the footer.
        if (mPushDatas.size() != 0) {
            return mPushDatas.size() + 2;
        }
        return 2;
    }

    public class TopHolder extends RecyclerView.ViewHolder {

        public TopHolder(View itemView) {
            super(itemView);
        }
    }

    public class LoadingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_text)
        TextView mTvLoad;
        @BindView(R.id.loading_progress)
        ProgressBar mProgress;

        public LoadingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData() {
            // Each bind of the footer asks the listener to load more; the listener's flags decide
            // whether a request is sent.
            mClickEvent.loadMore(mProgress, mTvLoad);
        }
    }

    public class PushGameHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_push_game_sign)
        ImageView mIvPushGameSign;
        @BindView(R.id.iv_push_game_cover)
        ImageView mIvPushGameCover;
        @BindView(R.id.tv_push_game_flower)
        TextView mTvPushGameFlower;
        @BindView(R.id.tv_push_game_collect)
        TextView mTvPushGameCollect;
        @BindView(R.id.tv_game_push_title)
        TextView mTvGamePushTitle;
        @BindView(R.id.tv_push_game_word)
        TextView mTvPushGameWord;
        @BindView(R.id.push_game_fav_layout)
        LinearLayout mPushGameFavLayout;
        @BindView(R.id.tv_push_game_uptime)
        TextView mTvPushGameUptime;
        @BindView(R.id.iv_push_game_collect)
        ImageView mIvPushGameCollect;
        @BindView(R.id.push_game_layout)
        LinearLayout mPushGameLayout;

        public PushGameHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void setData(int position) {

            // Returns without touching the views when the index is outside the list.
            if (position < 0 || position >= mPushDatas.size()) {
                return;
            }
            PushGameListBean bean = mPushDatas.get(position);
            ImageLoad.getInstance().loadImage(mContext, 1, bean.realThumb,
                    mIvPushGameCover, true);
            // The editor-love mark wins over the complete mark; neither shows when both are other
            // than "1".
            if (bean.isEditorLove.equals("1")) {
                mIvPushGameSign.setVisibility(View.VISIBLE);
                mIvPushGameSign.setImageResource(R.mipmap.recommend_mark);
            } else if (bean.isComplete.equals("1")) {
                mIvPushGameSign.setVisibility(View.VISIBLE);
                mIvPushGameSign.setImageResource(R.mipmap.mark_finish);
            } else {
                mIvPushGameSign.setVisibility(View.GONE);
            }
            mTvGamePushTitle.setText(bean.gname);
            // Types 1, 2 and 3 select word count, flowers and favorite count.
            mTvPushGameWord.setText(changeToNum(bean, 1));
            mTvPushGameFlower.setText(changeToNum(bean, 2));
            mTvPushGameCollect.setText(changeToNum(bean, 3));
            mTvPushGameUptime.setText(bean.pubTime);
            // gindex has to be numeric; the filled icon shows when it is in the app-wide FavGame
            // list.
            if (MyApplication.userData.login.FavGame.contains(Integer.parseInt(bean.gindex))) {
                mIvPushGameCollect.setImageResource(R.mipmap.shoucangtrue);
            } else {
                mIvPushGameCollect.setImageResource(R.mipmap.shoucangfalse);
            }

            // Both listeners get the data index captured at bind time, and ClickEvent tells them
            // apart by view id.
            mPushGameFavLayout.setOnClickListener(new ClickEvent(position));
            mPushGameLayout.setOnClickListener(new ClickEvent(position));
        }

        public class ClickEvent implements View.OnClickListener {
            private int position;

            public ClickEvent(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.push_game_fav_layout:
                        // The data index passed here becomes favPosition in the listener.
                        mClickEvent.favGames(mPushDatas.get(position).gindex, position);
                        break;
                    case R.id.push_game_layout:
                        mClickEvent.openDetail(mPushDatas.get(position).gindex,
                                mPushDatas.get(position).gname);
                        break;
                }
            }
        }
    }

    /**
     * 字数、花、收藏数：超过一万时以万为单位显示（保留一位小数，小数为0时省略），负数显示0
     */
    private String changeToNum(PushGameListBean bean, int type) {
        // A missing or empty field counts as 0; Integer.valueOf throws on non-numeric text.
        int sumNum = 0;
        if (type == 1) {
            if (!TextUtils.isEmpty(bean.releaseWordSum)) {
                sumNum = Integer.valueOf(bean.releaseWordSum);
            }
        } else if (type == 2) {
            if (!TextUtils.isEmpty(bean.flower)) {
                sumNum = Integer.valueOf(bean.flower);
            }
        } else if (type == 3) {
            if (!TextUtils.isEmpty(bean.fvTimes)) {
                sumNum = Integer.valueOf(bean.fvTimes);
            }
        }

        // Examples: 123456 gives tenThousands=12, thousands=3, so "12" + point + "3" + million;
        // 120000 gives thousands=0, so "12" + million. thousands is truncated, not rounded: 12999
        // shows 1.2. Exactly 10000 stays
        // "10000" because the test is strictly greater, and negatives show "0".
        if (sumNum > 10000) {
            int tenThousands = sumNum / 10000;
            // sumNum is above 10000 here, so the difference is just the remainder: 45678 gives
            // tenThousands 4 and thousands 5, shown as "4" + point + "5" + million.
            int thousands = Math.abs(tenThousands * 10000 - sumNum) / 1000;
            if (thousands == 0) {
                return tenThousands + OrgUtils.getString(R.string.detail_million);
            } else {
                return tenThousands + OrgUtils.getString(R.string.detail_point) + thousands + OrgUtils.getString(R.string.detail_million);
            }
        } else if (sumNum >= 0) {
            return sumNum + "";
        }
        return 0 + "";
    }

    public interface PushClickEvent {
        //打开详情
        void openDetail(String gindex, String gName);

        //加载更多
        void loadMore(ProgressBar mProgressBar, TextView mTvLoad);

        //收藏游戏
        void favGames(String gindex, int position);
    }

    /**
     * Must be set before any row or footer binds.
     */
    public void setClickEvent(PushClickEvent clickEvent) {
        this.mClickEvent = clickEvent;
    }
}
