/*
 * Lists the games in a RecyclerView and appends one footer row after the data rows. getItemCount
 * reports list size plus one, getItemViewType marks the last position as the footer,
 * onCreateViewHolder inflates the row or footer layout by that type, and onBindViewHolder fills
 * the holder. Row and footer clicks go to the MyHadGameEvent given to setHadGameEvent; with none
 * set, clicks do nothing. setDatas and setIsBottom only store state, so the caller must notify the
 * RecyclerView afterwards.
 */
package main.opalyer.homepager.mygame.hadgame.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yzw.kk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.homepager.mygame.hadgame.data.MyHadGameData;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.TimeUtils;

public class MyHadGameAdapter extends RecyclerView.Adapter {
    /**
     * Instance constants returned by getItemViewType: 1 for the footer and 0 for a data row.
     */
    public final int BOTTOM_TYPE_1 = 1;
    public final int NOMARL_TYPE_0 = 0;
    private MyHadGameEvent event;
    private Context mContext;
    private List<MyHadGameData.GameData> browseList;
    private boolean isBottom;

    public MyHadGameAdapter(Context mContext) {
        this.mContext = mContext;
        // Starts empty, so a new adapter shows only the footer.
        browseList = new ArrayList<>();
    }

    /**
     * Returns the live list, not a copy; edits made through it appear after the next notify.
     */
    public List<MyHadGameData.GameData> getDatas(){
        return browseList;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer; an empty list still gives a count of 1.
        return browseList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, positions 0 to 2 are data rows and position 3 is the footer.
        if (position == browseList.size()) {
            return BOTTOM_TYPE_1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataHolder) {
            DataHolder dataHolder = (DataHolder) holder;
            dataHolder.setData(position);
        } else if (holder instanceof ViewBottomHolder) {
            ViewBottomHolder viewBottomHolder = (ViewBottomHolder) holder;
            // The footer's setData does not read the type it is given; it draws its state from
            // isBottom.
            viewBottomHolder.setData(getItemViewType(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 gets the footer layout.
        if (viewType == NOMARL_TYPE_0) {
            View itemView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_mygame_browsegame_item, parent, false);
            return new DataHolder(itemView1);
        } else {
            View itemView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_bottom, parent, false);
            return new ViewBottomHolder(itemView2);
        }
    }

    /**
     * Stores the reference itself; passing null makes the next getItemCount throw.
     */
    public void setDatas(List<MyHadGameData.GameData> list) {
        this.browseList = list;
    }

    public void setIsBottom(boolean ifBottom) {
        // Read only when the footer is bound, so the change shows once the footer is rebound.
        isBottom = ifBottom;
    }


    public void setHadGameEvent(MyHadGameEvent event) {
        this.event = event;
    }

    class DataHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.img_sign)
        ImageView searchGameSign;
        @BindView(R.id.item_context_3_tv)
        TextView itemContext3Tv;
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.search_ll)
        LinearLayout searchLl;
        @BindView(R.id.item_start_ll)
        LinearLayout itemStartLl;
        @BindView(R.id.item_icon_iv)
        ImageView itemIconIv;
        @BindView(R.id.item_context_4_tv)
        TextView itemContext4Tv;
        @BindView(R.id.tv_play_game_flower)
        TextView itemContext2Tv;
        @BindView(R.id.tv_play_game_time)
        TextView itemContext1Tv;

        public DataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {

            // getItemCount() - 1 equals the list size, so this guard skips the footer position and
            // any out-of-range index.
            if (position >= 0 && position < getItemCount() - 1) {
                // Icons drawn next to the texts are 12 dp, converted to pixels for this screen.
                int iconWH = OrgUtils.dpToPx(12.0F, mContext);
                MyHadGameData.GameData item = browseList.get(position);
                ImageLoad.getInstance().loadImage(mContext, 1, item.getRealThumb(), itemImg, false);

                itemNameTv.setText(item.getGname());
                // Each text starts with the same key string that is passed as the third argument
                // to getIconText.
                String word_num = "word_num" + OrgUtils.numToString(item.getReleaseWordSum());
                String size = "size" + OWRFile.FileSize(item.getSize());
                // The release time is treated as seconds and multiplied by 1000 to get the
                // milliseconds the formatter expects.
                String update_time = "update_time" + TimeUtils.milliseconds2String(Long.valueOf(item.getFReleaseTime()) * 1000,
                        new SimpleDateFormat("yyyy-MM-dd HH:mm ", Locale.getDefault()));
                itemContext4Tv.setVisibility(View.GONE);
                itemContext1Tv.setText(OrgUtils.getIconText(word_num, mContext, "word_num", iconWH, iconWH));
                itemContext2Tv.setText(OrgUtils.getIconText(size, mContext, "size", iconWH, iconWH));
                itemContext3Tv.setText(OrgUtils.getIconText(update_time, mContext, "update_time", iconWH, iconWH));

                // A negative result means the game is not stored locally. The local mark then
                // outranks the finished mark, and the finished mark shows only for a game that is
                // not local.
                int ownGameState = DownManager.NewInstance().containLocalGames(Integer.valueOf(item.getGindex()), "");
                if (ownGameState < 0) {
                    if (item.isIfComplate()) {
                        searchGameSign.setImageResource(R.mipmap.mark_finish);
                        searchGameSign.setVisibility(View.VISIBLE);
                    } else {
                        searchGameSign.setVisibility(View.GONE);
                    }
                } else {
                    searchGameSign.setImageResource(R.mipmap.img_sign_local);
                    searchGameSign.setVisibility(View.VISIBLE);
                }

                // Listeners are recreated on every bind with the current position, so a recycled
                // row reports its new position rather than the old one.
                itemIconIv.setOnClickListener(new OnClickEvent(position));
                itemStartLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            // Forwarding to the icon makes a tap on the start area end in
                            // onClickStartItem; callOnClick exists only from API 15, so on older
                            // devices this tap does nothing.
                            itemIconIv.callOnClick();
                        }
                    }
                });
                searchLl.setOnClickListener(new OnClickEvent(position));
                searchGameSign.setOnClickListener(new OnClickEvent(position));
            }
        }
    }

    public class ViewBottomHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_bottom_tv)
        public TextView rvBottomTv;
        @BindView(R.id.rv_bottom_pro)
        public Material1ProgressBar rvBottomPro;
        @BindView(R.id.rv_bottom_ll)
        public LinearLayout rvBottomLl;

        public ViewBottomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rv_bottom_ll)
        void onClick() {
            if (event != null) {
                event.onLoadMore();
            }
        }

        public void setData(int viewType) {
            // When the list is at its end, the spinner is hidden and the "no more" text shows only
            // for 10 or more items; with 4 items the footer is blank.
            if (isBottom) {
                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setText(OrgUtils.getString(mContext, R.string.no_more_load));
                if (!browseList.isEmpty() && browseList.size() >= 10) {
                    rvBottomTv.setVisibility(View.VISIBLE);
                } else {
                    rvBottomTv.setVisibility(View.GONE);
                }
            } else {
                // While more can load, the spinner and the loading text both show.
                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setVisibility(View.VISIBLE);
                rvBottomTv.setText(OrgUtils.getString(mContext, R.string.loading));
            }
        }
    }

    /**
     * Callback for the host: item taps carry the tapped view, start taps only the position, and
     * onLoadMore fires from a footer tap.
     */
    public interface MyHadGameEvent {
        void onClickItem(int position, View view);

        void onClickStartItem(int position);

        void onLoadMore();
    }

    public class OnClickEvent implements View.OnClickListener {
        /**
         * Position captured at bind time and reported unchanged on click.
         */
        int pos;

        public OnClickEvent(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            // Dispatches by the clicked view's id: the icon goes to onClickStartItem, and
            // search_ll or img_sign go to onClickItem with the view. Clicks on any other id are
            // ignored.
            if (v.getId() == R.id.item_icon_iv) {
                if (event != null) {
                    event.onClickStartItem(pos);
                }
            } else if (v.getId() == R.id.search_ll || v.getId() == R.id.img_sign) {
                if (event != null) {
                    event.onClickItem(pos, v);
                }
            }
        }
    }
}
