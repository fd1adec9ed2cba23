/*
 * Shows a list of GamesBean entries in a RecyclerView followed by one footer row, and routes user
 * actions to a ClassicalGameEvent listener. Pages of games are appended through
 * setClassicalGameList, each game row is filled by ClassicalGameVH.setData, and binding the footer
 * asks the listener to load more, so reaching the end of the list drives paging. Both holders read
 * the adapter's shared list, context and listener; with no listener set, taps and footer binds do
 * nothing.
 */
package main.opalyer.business.classicalgame.fragment.adapter;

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

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.classicalgame.fragment.data.GamesBean;
import main.opalyer.rbrs.utils.SizeUtils;

public class ClassicalGameAdapter extends RecyclerView.Adapter {

    /**
     * Callbacks the host supplies: onItemClick receives the tapped game's gindex and gname, and
     * loadMore receives the footer's progress bar and text so the host can update them while a
     * page loads.
     */
    public interface ClassicalGameEvent {

        void onItemClick(String gindex, String gname);

        void loadMore(ProgressBar footerProgressBar, TextView footerTv);
    }

    private Context mContext;

    private List<GamesBean> classicalGameList = new ArrayList<>();

    private ClassicalGameAdapter.ClassicalGameEvent event;

    public ClassicalGameAdapter(Context context) {
        mContext = context;
    }

    /**
     * Does not notify the RecyclerView, so old rows stay on screen until a later
     * setClassicalGameList or notify call.
     */
    public void clearClassicalGameList() {
        classicalGameList.clear();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still gives a count of 1; with 3 games
        // the count is 4 and position 3 is the footer.
        return classicalGameList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id itself serves as the view type, which onCreateViewHolder inflates
        // directly.
        if (position == classicalGameList.size()) {
            return R.layout.home_first_rank_item_footer;
        } else {
            return R.layout.edictor_rec_game_item;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreVH) {
            ((LoadMoreVH) holder).setData();
        } else {
            ((ClassicalGameVH) holder).setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        if (viewType == R.layout.home_first_rank_item_footer) {
            return new LoadMoreVH(v);
        } else {
            return new ClassicalGameVH(v);
        }
    }

    /**
     * Appends to the current list rather than replacing it; a null list is ignored and triggers no
     * refresh.
     */
    public void setClassicalGameList(List<GamesBean> gamesList) {
        if (gamesList != null) {
            this.classicalGameList.addAll(gamesList);
            notifyDataSetChanged();
        }
    }

    public void setEvent(ClassicalGameEvent event) {
        this.event = event;
    }

    public class ClassicalGameVH extends RecyclerView.ViewHolder {

        @BindView(R.id.channel_all_item_iv)
        ImageView channelAllItemIv;
        @BindView(R.id.channel_all_item_sign)
        ImageView channelAllItemSign;
        @BindView(R.id.edictor_rec_game_item_gname_tv)
        TextView edictorRecGameItemGnameTv;
        @BindView(R.id.edictor_rec_game_item_author_tv)
        TextView edictorRecGameItemAuthorTv;
        @BindView(R.id.edictor_rec_game_item_word_num_tv)
        TextView edictorRecGameItemWordNumTv;
        @BindView(R.id.edictor_rec_game_item_flower_tv)
        TextView edictorRecGameItemFlowerTv;
        @BindView(R.id.edictor_rec_game_item_ll)
        LinearLayout edictorRecGameItemLl;

        public ClassicalGameVH(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void setData(int position) {
            // Skips out-of-range positions and null elements, leaving the row's views as they were
            // last bound.
            if (position >= 0 && position < classicalGameList.size()) {
                if (classicalGameList.get(position) != null) {
                    final GamesBean data = classicalGameList.get(position);
                    String pic = data.getRealThumb();

                    if (pic != null) {
                        ImageLoad.getInstance().loadImage(mContext, 1, data.getRealThumb(), channelAllItemIv, false);
                    } else {
                        // Clearing the image when there is no thumbnail URL stops a recycled row
                        // from showing the previous game's picture.
                        channelAllItemIv.setImageDrawable(null);
                    }

                    channelAllItemSign.setVisibility(View.GONE);

                    edictorRecGameItemAuthorTv.setText(OrgUtils.getString(mContext, R.string.author) + ": " + data.getAuthorUname());

                    edictorRecGameItemGnameTv.setText(data.getGname());

                    // Each count line passes text made of a key token ("flower" or "word_num") and
                    // the formatted number, together with that token, a drawable and an 11dp by
                    // 11dp size, to OrgUtils.getSpanBuilder.
                    edictorRecGameItemFlowerTv.setText(
                            OrgUtils.getSpanBuilder(
                                    "flower " + OrgUtils.numToString(data.getFlower()), "flower",
                                    mContext, R.drawable.flower_push,
                                    SizeUtils.dp2px(mContext, 11),
                                    SizeUtils.dp2px(mContext, 11)
                            )
                    );

                    edictorRecGameItemWordNumTv.setText(
                            OrgUtils.getSpanBuilder(
                                    "word_num " + OrgUtils.numToString(data.getReleaseWordSum()), "word_num",
                                    mContext, R.drawable.word,
                                    SizeUtils.dp2px(mContext, 11),
                                    SizeUtils.dp2px(mContext, 11)
                            )
                    );

                    // A new listener is set on every bind and captures this row's data, so a
                    // recycled row reports the game it now shows.
                    edictorRecGameItemLl.setOnClickListener(new View.OnClickListener() {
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
    }

    class LoadMoreVH extends RecyclerView.ViewHolder {
        private ProgressBar footerProgressBar;
        private TextView footerTv;

        public LoadMoreVH(View view) {
            super(view);
            footerProgressBar = view.findViewById(R.id.footer_progressBar);
            footerTv = view.findViewById(R.id.footer_tv);
        }

        /**
         * Runs on every bind of the footer, so each time the footer comes into view the listener
         * is asked for another page, including the first bind when the list is empty.
         */
        public void setData() {
            if (event != null) {
                event.loadMore(footerProgressBar, footerTv);
            }
        }

    }

}
