/*
 * Feeds a RecyclerView with game rows followed by one footer row. Pages of GameData are added with
 * addList. Each game row shows cover, name, author, word count and a status badge, and opens the
 * game on tap. The footer shows either a loading spinner or a no-more message depending on
 * isBottom, and asks the event listener for the next page when tapped. The caller sets isBottom
 * through setBottom once the last page has arrived and resets it with clearList before a new
 * search; setCondition supplies the filter text sent with click reports.
 */
package main.opalyer.business.channeltype.fragments.channelall207.adapter;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.channeltype.fragments.channelall207.data.GameData;

public class NewChannelAllAdapterH extends RecyclerView.Adapter {

    private Context context;
    private List<GameData> mList;
    private ChannelAllNewHEvent event;
    /**
     * True once the caller signals there are no more pages; decides the footer's text.
     */
    private boolean isBottom;

    /**
     * Filter description sent as click_value and profile_name in game click reports.
     */
    private String condition;

    public NewChannelAllAdapterH(Context context, ChannelAllNewHEvent event) {
        this.context = context;
        this.event = event;
        mList = new ArrayList<>();
    }


    public void addList(List<GameData> list) {
        mList.addAll(list);
        this.notifyDataSetChanged();
    }


    /**
     * Empties the list and re-enables loading in the footer, but does not notify the view; the
     * next addList call's notifyDataSetChanged redraws.
     */
    public void clearList() {
        if (mList != null) {
            mList.clear();
        }
        isBottom = false;
    }


    /**
     * The footer row is always counted, so an empty list still shows one item.
     */
    @Override
    public int getItemCount() {

        if (mList == null) {
            return 1;
        }

        return 1 + mList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Layout ids double as view types, and the position equal to the list size is the footer.
        // For example, with 10 games, positions 0 to 9 are games and 10 is the footer.
        switch (position == mList.size() ? 1 : 0) {
            case 0:
                return R.layout.channel_all_item_new;

            default:
                return R.layout.home_first_rank_item_footer;
        }
    }

    public List<GameData> getmList() {
        return mList;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ChannelViewHolder) {
            if (position >= 0 && position < mList.size()) {

                final GameData data = mList.get(position);

                if (!TextUtils.isEmpty(data.thumb)) {

                    ImageLoad.getInstance().loadImage(context, 1, data.thumb, ((ChannelViewHolder) holder).gameIv, true);
                }

                ((ChannelViewHolder) holder).gameNameTv.setText(data.gname);
                ((ChannelViewHolder) holder).gameAuthorNameTv.setText(data.uname);

                String string = " " + OrgUtils.numToString(data.releaseWordSum);
                ((ChannelViewHolder) holder).gameWordNumTv.setText(string);


                // getShowTag picks one badge: HIDE_0 hides it, and the finished, recommend,
                // classic and new values map to their icons.
                int tagShow = data.getShowTag();
                if (tagShow == GameData.HIDE_0) {
                    ((ChannelViewHolder) holder).gameTagIv.setVisibility(View.GONE);
                } else {
                    ((ChannelViewHolder) holder).gameTagIv.setVisibility(View.VISIBLE);

                    // If the tag matches none of the four constants, the resource id stays 0.
                    int id = 0;

                    if (tagShow == GameData.ISFINISH_4) {
                        id = R.mipmap.mark_finish;
                    } else if (tagShow == GameData.RECOM_3) {
                        id = R.mipmap.mark_recommend;
                    } else if (tagShow == GameData.CLASSIC_2) {
                        id = R.mipmap.mark_classic;
                    } else if (tagShow == GameData.NEW_WORK_1) {
                        id = R.mipmap.mark_new;
                    }

                    ((ChannelViewHolder) holder).gameTagIv.setImageResource(id);
                }

                // A tap opens the game with the listing-page source label, then reports the game
                // index, row position and filter condition; any exception is caught and printed so
                // a failed report does not crash the list.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ActivityControl.openGame(v.getContext(), data.gname, String.valueOf(data.gindex),"频道检索页");

                            HashMap<String, String> map = OrgSensors.getPreMapPropertier();
                            map.put("$element_content", String.valueOf(data.gindex));
                            map.put("$element_position", String.valueOf(position));
                            map.put("click_key", "area");
                            map.put("click_value", condition);
                            map.put("profile_name", condition);

                            OrgSensors.elementActiveClick(v, map);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        } else {
            ((LoadMoreVH) holder).setData();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates the layout given by viewType, so the type returned by getItemViewType decides
        // both the layout and the holder class.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);

        if (viewType == R.layout.channel_all_item_new) {
            return new ChannelViewHolder(view);
        } else {
            return new LoadMoreVH(view);
        }
    }

    class LoadMoreVH extends RecyclerView.ViewHolder {

        public View itemView;
        public LinearLayout footerLl;
        public ProgressBar bar;
        public TextView tv;

        public LoadMoreVH(View itemView) {
            super(itemView);
            this.itemView = itemView;
            footerLl = (LinearLayout) itemView.findViewById(R.id.footer_ll);
            bar = (ProgressBar) itemView.findViewById(R.id.footer_progressBar);
            tv = (TextView) itemView.findViewById(R.id.footer_tv);
        }

        /**
         * Shows a spinner and loading text while more pages may come; once isBottom is set, the
         * spinner hides and the no-more text shows. Tapping the footer calls loadMore on the
         * listener if one is set, whatever isBottom is.
         */
        public void setData() {
            footerLl.setBackgroundResource(R.color.transparent);
            if (isBottom) {
                bar.setVisibility(View.GONE);
                tv.setText(OrgUtils.getString(context, R.string.no_more_load));
            } else {
                bar.setVisibility(View.VISIBLE);
                tv.setText(OrgUtils.getString(context, R.string.loading));
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (event != null) {
                        event.loadMore();
                    }
                }
            });
        }
    }

    /**
     * Called by the owner after the last page; the footer changes on its next bind.
     */
    public void setBottom() {
        isBottom = true;
    }

    public boolean isBottom() {
        return isBottom;
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.game_iv)
        ImageView gameIv;
        @BindView(R.id.game_author_name_tv)
        TextView gameAuthorNameTv;
        @BindView(R.id.game_name_tv)
        TextView gameNameTv;
        @BindView(R.id.game_word_num_tv)
        TextView gameWordNumTv;
        @BindView(R.id.game_tag_iv)
        ImageView gameTagIv;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Callbacks to the owner; loadMore is called from the footer tap.
     */
    public interface ChannelAllNewHEvent {
        void loadMore();

        void toGameDetail(String gameName, String gindex);
    }

    public void setEvent(ChannelAllNewHEvent event) {
        this.event = event;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
