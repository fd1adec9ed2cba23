/*
 * Shows a list of trial games in a RecyclerView, with one extra footer row after the last game
 * that shows either a loading state or a no-more-data message. setDatas supplies the list and
 * setIsBottom sets the footer state; both are read when rows are bound. Each bound game row is
 * recorded in myViewHolderList with its position, so notifyData can later refresh only the
 * countdown text. Clicks on a row and a footer tap are passed to a TryGamesEvent set with
 * setLoadMoreEnent, and are dropped when no listener is set.
 */
package main.opalyer.homepager.mygame.trygame.adapter;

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

import java.util.ArrayList;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.homepager.mygame.trygame.data.TryGameData;
import main.opalyer.rbrs.OWRFile;

public class TryGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * True once there is no more data to load, which switches the footer from the loading spinner
     * to the end message.
     */
    private boolean isBottom;
    private TryGamesEvent event;
    /**
     * View type values: getItemViewType returns 1 for the footer position and 0 for every game
     * row.
     */
    public final int BOTTOM_TYPE_1 = 1;
    public final int NOMARL_TYPE_0 = 0;

    private List<TryGameData.TryGame> gameDatas;
    /**
     * Grows by one entry per distinct holder instance; recycled holders are not added twice, so
     * the list size is bounded by the number of holders created.
     */
    public List<ViewHolder> myViewHolderList = new ArrayList<>();

    public List<TryGameData.TryGame> getDatas() {
        return gameDatas;
    }

    public interface TryGamesEvent {
        void onClickItem(int pos,View view);

        void onClickStartItem(int pos);

        void onLoadMore();
    }

    public void setLoadMoreEnent(TryGamesEvent event) {
        this.event = event;
    }

    public TryGamesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer. For example, 5 games give 6 items, and position 5 is the
        // footer; a null list shows nothing at all.
        return gameDatas == null ? 0 : gameDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits exactly at index size. With 5 games, position 5 returns BOTTOM_TYPE_1
        // and positions 0 to 4 return the row type.
        if (position == gameDatas.size()) {
            return BOTTOM_TYPE_1;
        }
        return NOMARL_TYPE_0;
    }

    /**
     * 刷新数据
     */
    public void notifyData() {
        // Updates only the countdown text of holders already bound, without a full rebind. Holders
        // whose stored position no longer indexes gameDatas are skipped.
        int countdown_i = OrgUtils.dpToPx(12, context);
        for (int i = 0; i < myViewHolderList.size(); i++) {
            // A stored position may point past the end if the list has shrunk since the holder was
            // bound.
            if (myViewHolderList.get(i).position >= gameDatas.size()) continue;
            String countdownStr = "countdown" + gameDatas.get(myViewHolderList.get(i).position).getTime();
            myViewHolderList.get(i).itemContext3Tv.setText(OrgUtils.getIconText(countdownStr, context, "countdown", countdown_i, countdown_i));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).setDataPosition(position);
            if (!myViewHolderList.contains(holder)) {
                myViewHolderList.add((ViewHolder) holder);
            }
            // This is the same as position < gameDatas.size(), so the footer slot is never used to
            // index the list.
            if (position >= 0 && position < getItemCount() - 1) {
                TryGameData.TryGame game = gameDatas.get(position);
                int icon_i = OrgUtils.dpToPx(12, context);
                ImageLoad.getInstance().loadImage(context, 1, game.getRealThumb(), ((ViewHolder) holder).itemImg, false);
                ((ViewHolder) holder).itemNameTv.setText(game.getGname());
                String fileSize = OWRFile.FileSize(game.getSize());
                // The key prefix on each label is also passed to getIconText along with a 12dp
                // icon size.
                String wordStr = "word_num" + OrgUtils.numToString(game.getReleaseWordSum());
                String sizeStr = "size" + fileSize;
                String countdownStr = "countdown" + game.getTime();
                ((ViewHolder) holder).itemContext1Tv.setText(OrgUtils.getIconText(wordStr, context, "word_num", icon_i, icon_i));
                ((ViewHolder) holder).itemContext2Tv.setText(OrgUtils.getIconText(sizeStr, context, "size", icon_i, icon_i));
                ((ViewHolder) holder).itemContext3Tv.setText(OrgUtils.getIconText(countdownStr, context, "countdown", icon_i, icon_i));
                // containLocalGames returns an index, so a value of 0 or more means the game is
                // stored locally. Integer.parseInt throws if gindex is not numeric.
                boolean isLocal = DownManager.NewInstance().containLocalGames(Integer.parseInt(game.getGindex()), "") >= 0;
                // The local mark takes priority. The finished mark is shown only for games that
                // are not local, and the sign is hidden when neither applies.
                if (!isLocal) {
                    boolean isCom = game.isIfComplete();
                    if (isCom) {
                        ((ViewHolder) holder).searchGameSign.setImageResource(R.mipmap.mark_finish);
                        ((ViewHolder) holder).searchGameSign.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder) holder).searchGameSign.setVisibility(View.GONE);
                    }
                } else {
                    ((ViewHolder) holder).searchGameSign.setImageResource(R.mipmap.img_sign_local);
                    ((ViewHolder) holder).searchGameSign.setVisibility(View.VISIBLE);
                }
            }
            ((ViewHolder) holder).itemIconIv.setOnClickListener(new OnClickEvent(position));
            ((ViewHolder) holder).itemStartLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // callOnClick exists only from API 15, so on older devices tapping the start
                    // area does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
                        ((ViewHolder)holder).itemIconIv.callOnClick();
                    }
                }
            });
            ((ViewHolder) holder).searchLl.setOnClickListener(new OnClickEvent(position));
            ((ViewHolder) holder).searchGameSign.setOnClickListener(new OnClickEvent(position));
        } else if (holder instanceof ViewBottomHolder) {
            ((ViewBottomHolder) holder).setData(getItemViewType(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // RecyclerView.Adapter's default passes this call to the two-argument bind above, so
        // payloads bring no partial update here.
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * The position is captured when the row is bound, so the listener reports that bind's index
     * even if the list changes before a tap.
     */
    public class OnClickEvent implements View.OnClickListener {
        int pos;

        public OnClickEvent(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View view) {
            // The action is chosen by the clicked view's id. The icon starts the game, the row
            // area and sign open the item, and any other id is ignored.
            if (view.getId() == R.id.item_icon_iv) {
                if(event!=null){
                    event.onClickStartItem(pos);
                }
            } else if (view.getId() == R.id.search_ll||view.getId() == R.id.img_sign) {
                if(event!=null){
                    event.onClickItem(pos,view);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // Any type other than 0 inflates the footer layout.
        if (viewType == NOMARL_TYPE_0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_mygame_try_item, parent, false);
            vh = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_bottom, parent, false);
            vh = new ViewBottomHolder(view);
        }
        return vh;
    }

    public void setIsBottom(boolean isBottom) {
        // Only stored here. The footer shows the new state the next time it is bound.
        this.isBottom = isBottom;


    }


    public class ViewBottomHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_bottom_pro)
        public Material1ProgressBar rvBottomPro;
        @BindView(R.id.rv_bottom_tv)
        public TextView rvBottomTv;
        @BindView(R.id.rv_bottom_ll)
        public LinearLayout rvBottomLl;

        public ViewBottomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rv_bottom_ll)
        void onClick() {
            // The footer taps through to onLoadMore whether the footer shows loading or the end
            // message.
            if(event!=null){
                event.onLoadMore();
            }
        }

        public void setData(int viewType) {
            if (isBottom) {
                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setText(OrgUtils.getString(context,R.string.no_more_load));
                // The end message appears only when the list holds at least 10 games. With 7 games
                // the footer stays blank.
                if (!gameDatas.isEmpty()&&gameDatas.size()>=10) {
                    rvBottomTv.setVisibility(View.VISIBLE);
                } else {
                    rvBottomTv.setVisibility(View.GONE);
                }
            } else {
                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setVisibility(View.VISIBLE);
                rvBottomTv.setText(OrgUtils.getString(context,R.string.loading));
            }
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.search_ll)
        LinearLayout searchLl;
        @BindView(R.id.item_start_ll)
        LinearLayout itemStartLl;
        @BindView(R.id.item_context_2_tv)
        TextView itemContext2Tv;
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_context_1_tv)
        TextView itemContext1Tv;
        @BindView(R.id.img_sign)
        ImageView searchGameSign;
        @BindView(R.id.item_context_3_tv)
        TextView itemContext3Tv;
        @BindView(R.id.item_icon_iv)
        ImageView itemIconIv;
        /**
         * The index from the last bind, read by notifyData.
         */
        private int position;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void setDataPosition(int position) {
            this.position = position;
        }
    }

    public void setDatas(List<TryGameData.TryGame> gameDatas) {
        // The caller's list is held directly, and nothing is re-rendered until the adapter is
        // notified or rebinds.
        this.gameDatas = gameDatas;
    }

}
