/*
 * Shows a list of browsed games in a RecyclerView, followed by a single footer row that shows
 * either a loading state or a no-more message. Callers fill the list with setDatas or addDatas,
 * set the footer state with setIsBottom, and register a MyBrowseGameEvent. Clicks on a row's icon,
 * start area, body or badge, and on the footer, go to that callback. Positions 0 to size-1 map to
 * browseList entries and position size is the footer, and the count and view-type methods both
 * depend on this. None of the data methods call notify, so the caller has to refresh the view.
 */
package main.opalyer.homepager.mygame.browsegame.adapter;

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
import main.opalyer.homepager.mygame.browsegame.data.MyBrowseGameData;
import main.opalyer.rbrs.utils.TimeUtils;

public class MyBrowseGameAdapter extends RecyclerView.Adapter{
    /**
     * These view-type constants are returned by getItemViewType and matched in onCreateViewHolder.
     */
    public final int BOTTOM_TYPE_1 = 1;//footer item
    public final int NOMARL_TYPE_0 = 0;//normal item
    private Context mContext;
    private List<MyBrowseGameData.GamesBean> browseList;
    private MyBrowseGameEvent event;
    /**
     * Footer state: true swaps the progress bar for the no-more text.
     */
    private boolean isBottom;

    public MyBrowseGameAdapter(Context context){
        this.mContext = context;
        browseList = new ArrayList<>();
    }

    public void addDatas(List<MyBrowseGameData.GamesBean> datas){
        // Null input is ignored instead of throwing.
        if(browseList!=null && datas!=null){
            browseList.addAll(datas);
        }
    }

    public void clearData(){
        // The list is recreated if it is null, so later size and addAll calls always have a list
        // to work on.
        if(browseList==null){
            browseList = new ArrayList<>();
        }else{
            browseList.clear();
        }
    }

    public List<MyBrowseGameData.GamesBean> getDatas(){
        return browseList;
    }

    @Override
    public int getItemCount() {
        // An empty list still gives a count of 1, so the footer is always shown.
        return browseList.size()+1;//one extra item for the footer
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 games, positions 0 to 2 are games and position 3 is the footer.
        if(position == browseList.size()){
            return BOTTOM_TYPE_1;
        }else{
            return NOMARL_TYPE_0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof DataHolder){
            ((DataHolder) holder).setData(position);
        }else if(holder instanceof ViewBottomHolder){
            ((ViewBottomHolder) holder).setData(getItemViewType(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == NOMARL_TYPE_0){
            // Passing false inflates with the parent's layout params without attaching the view,
            // because RecyclerView adds it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_mygame_browsegame_item,parent,false);
            return new DataHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_bottom,parent,false);
            return new ViewBottomHolder(view);
        }
    }
    class DataHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_play_game_time)
        TextView itemContext1Tv;
        @BindView(R.id.tv_play_game_flower)
        TextView itemContext2Tv;
        @BindView(R.id.item_context_3_tv)
        TextView itemContext3Tv;
        @BindView(R.id.item_context_4_tv)
        TextView itemContext4Tv;
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.search_ll)
        LinearLayout searchLl;
        @BindView(R.id.img_sign)
        ImageView searchGameSign;
        @BindView(R.id.item_start_ll)
        LinearLayout itemStartLl;
        @BindView(R.id.item_icon_iv)
        ImageView itemIconIv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;

        public DataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }

        public void setData(int position){
            // Skips any position outside the game rows, such as the footer index, which equals the
            // list size.
            if (!(position >= 0 && position < getItemCount() - 1)) {
                return;
            }
            // Converts 12dp to pixels, used as both width and height of each inline icon.
            int bitmapSize = OrgUtils.dpToPx(12.0f, mContext);
            MyBrowseGameData.GamesBean data = browseList.get(position);
            ImageLoad.getInstance().loadImage(mContext, 1,data.getRealThumb(),itemImg,false);
            itemNameTv.setText(data.getGname());
            String p1 = "play_time"+data.getRuntime() + data.getRuntimeUnit();
            String p2 = "send_flowers"+data.getFlowerNum();
            // The stored release time is multiplied by 1000 before formatting as milliseconds; for
            // example, 1500000000 becomes 1500000000000.
            String p3 = "update_time"+
                    TimeUtils.milliseconds2String(Long.valueOf(data.getfReleaseTime())*1000, new SimpleDateFormat("yyyy-MM-dd HH:mm ", Locale.getDefault()));

            // The fourth text line is always hidden in this list.
            itemContext4Tv.setVisibility(View.GONE);
            itemContext1Tv.setText(OrgUtils.getIconText(p1,mContext,"play_time",bitmapSize,bitmapSize));
            itemContext2Tv.setText(OrgUtils.getIconText(p2,mContext,"send_flowers",bitmapSize,bitmapSize));
            itemContext3Tv.setText(OrgUtils.getIconText(p3,mContext,"update_time",bitmapSize,bitmapSize));

            //a negative result means the game is not stored locally
            int result = DownManager.NewInstance().containLocalGames(Integer.valueOf(data.getGindex()), "");
            // Badge choice: a game not stored locally with completeFlag 1 shows the finish mark,
            // and any other non-local game hides the badge. A local copy always shows the local
            // mark.
            if (result < 0) {
                if (data.completeFlag == 1) {
                    searchGameSign.setImageResource(R.mipmap.mark_finish);
                    searchGameSign.setVisibility(View.VISIBLE);
                } else {
                    searchGameSign.setVisibility(View.GONE);
                }
            } else {
                searchGameSign.setImageResource(R.mipmap.img_sign_local);
                searchGameSign.setVisibility(View.VISIBLE);
            }
            // Listeners are reset on every bind, so a recycled holder reports the position it was
            // last bound to.
            itemIconIv.setOnClickListener(new OnClickEvent(position));
            //the start area forwards its click to the icon
            itemStartLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // callOnClick only exists from API 15, so on older devices a tap on the start
                    // area does nothing.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        itemIconIv.callOnClick();
                    }
                }
            });
            // The body and the badge share one handler type, which tells them apart by view id.
            searchLl.setOnClickListener(new OnClickEvent(position));
            searchGameSign.setOnClickListener(new OnClickEvent(position));
        }
    }

    public class ViewBottomHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rv_bottom_tv)
        public TextView rvBottomTv;
        @BindView(R.id.rv_bottom_pro)
        public Material1ProgressBar rvBottomPro;
        @BindView(R.id.rv_bottom_ll)
        public LinearLayout rvBottomLl;
        public ViewBottomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @OnClick(R.id.rv_bottom_ll)
        void onClick(){
            // Load-more fires only when a callback has been registered.
            if (event != null) {
                event.onLoadMore();
            }
        }

        public void setData(int position){
            if(isBottom){//no more data to load
                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setText(OrgUtils.getString(mContext, R.string.no_more_load));
                // The no-more text stays hidden for fewer than 10 games. For example, 7 games
                // gives an empty footer and 12 shows the text.
                if (browseList.isEmpty() || browseList.size() < 10) {
                    rvBottomTv.setVisibility(View.GONE);
                }else {
                    rvBottomTv.setVisibility(View.VISIBLE);
                }
            }else{
                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setVisibility(View.VISIBLE);
                rvBottomTv.setText(OrgUtils.getString(mContext, R.string.loading));
            }
        }
    }
    /**
     * Replaces the contents; unlike addDatas, datas must not be null here.
     */
    public void setDatas(List<MyBrowseGameData.GamesBean> datas) {
        clearData();
        browseList.addAll(datas);
    }
    /**
     * Takes effect the next time the footer row is bound.
     */
    public void setIsBottom(boolean isBottomJustForText) {
        this.isBottom = isBottomJustForText;
    }

    public void setBrowseGameEvent(MyBrowseGameEvent event) {
        this.event = event;
    }
    /**
     * onClickItem receives the position and the clicked view, onClickStartItem only the position,
     * and onLoadMore comes from the footer.
     */
    public interface MyBrowseGameEvent{
        void onClickItem(int pos,View view);
        void onClickStartItem(int pos);
        void onLoadMore();
    }


    /**
     * Holds the position captured at bind time; clicks from views with any other id are ignored.
     */
    public class OnClickEvent implements View.OnClickListener{
        int pos;
        public OnClickEvent(int position){
            this.pos = position;
        }
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.item_icon_iv) {
                if (event != null) {
                    event.onClickStartItem(pos);
                }
            } else if (view.getId() == R.id.search_ll || view.getId() == R.id.img_sign) {
                if (event != null) {
                    event.onClickItem(pos,view);
                }
            }
        }
    }
}
