/*
 * Feeds a RecyclerView a list of MyGameData games followed by one footer row that shows either
 * loading progress or a no-more-data message. Item count and view type together place the footer
 * at index gameDatas.size(). Binding a game row fills its text, image and badge and routes taps to
 * OtherGamesEnent, while binding the footer calls onLoadMore on the registered event. setBottom
 * switches the footer state and redraws the last row.
 */
package main.opalyer.homepager.mygame.othersgame.adapter;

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
import main.opalyer.homepager.mygame.othersgame.data.MyGameData;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.TimeUtils;

public class OtherGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MyGameData> gameDatas;
    /**
     * Values returned by getItemViewType: 0 marks a game row and 1 marks the footer.
     */
    public final int BOTTOM_TYPE_1 =1;
    public final int NOMARL_TYPE_0 =0;
    private boolean isBottom;
    private Context context;
    /**
     * -1 means unset. It is read only when gameDatas is null or empty: 0 gives an empty list,
     * while any other value gives just the footer row.
     */
    private int count = -1;
    private OtherGamesEnent event;
    public OtherGamesAdapter(Context context){
        this.context = context;
    }
    /**
     * Appends rather than replaces and creates the list on first use. A null argument leaves the
     * contents unchanged but still makes sure the list exists.
     */
    public void addDatas(List<MyGameData> datas){
        if (gameDatas==null){
            gameDatas = new ArrayList<>();
        }
        if (datas!=null){
            gameDatas.addAll(datas);
        }
    }
   public List<MyGameData> getDatas(){
        return gameDatas;
    }
    public void setCount(int c){
        count = c;
    }

    /**
     * Keeps the caller's list reference as given. Null is allowed, and getItemCount then falls
     * back on count.
     */
    public void setDatas(List<MyGameData> datas){
        gameDatas = datas;
    }
    @Override
    public int getItemCount() {
        // For example, 5 games give 6 rows: indices 0 to 4 for the games and 5 for the footer.
        if (gameDatas!=null&&gameDatas.size()!=0){
            return gameDatas.size()+1;
        }else if (count==-1){
            return 1;
        }else if (count==0){
            return 0;
        }
        return 1;
    }
    @Override
    public int getItemViewType(int position) {
        // With no list every position is the footer. With a list, position size() is the footer,
        // so an empty list makes position 0 the footer.
        if (gameDatas == null || position == gameDatas.size()) {
            // 如果是最后一个
            return BOTTOM_TYPE_1;
        }
        return NOMARL_TYPE_0;
    }

    public boolean isBottom() {
        return isBottom;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than NOMARL_TYPE_0 falls through to the footer layout.
        if (viewType==NOMARL_TYPE_0) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_mygame_others_item, parent,false);
            return new ViewHolder(layoutView);
        }
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_bottom, parent,false);
        return new ViewBottomHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder is passed the view type, but its setData ignores that argument.
        if (holder instanceof ViewBottomHolder){
            ((ViewBottomHolder) holder).setData(getItemViewType(position));
        }else if (holder instanceof ViewHolder){
            ((ViewHolder) holder).setData(position);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The base implementation ignores payloads and does a full bind through the two-argument
        // method.
        super.onBindViewHolder(holder, position, payloads);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_context_3_tv)
        TextView itemContext3Tv;
        @BindView(R.id.item_icon_iv)
        ImageView itemIconIv;
        @BindView(R.id.item_context_4_tv)
        TextView itemContext4Tv;
        @BindView(R.id.img_sign)
        ImageView searchGameSign;
        @BindView(R.id.search_ll)
        LinearLayout searchLl;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.item_context_1_tv)
        TextView itemContext1Tv;
        @BindView(R.id.item_start_ll)
        LinearLayout itemStartLl;
        @BindView(R.id.item_context_2_tv)
        TextView itemContext2Tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(int position){


        // getItemCount()-1 leaves out the footer, so only indices backed by gameDatas are read.
        // The listeners below are attached for every position.
        if (position>=0&&position<getItemCount()-1){
            MyGameData data = gameDatas.get(position);
            // 12 dp converted to pixels, passed twice to getIconText below.
            int pd = OrgUtils.dpToPx(12,context);
            ImageLoad.getInstance().loadImage(context,1,data.title,itemImg,false);
            itemNameTv.setText(data.name);
            String temp1 = OrgUtils.numToString(data.wordNum)+ OrgUtils.getString(context,R.string.tv_text_word);
            String temp2 = OWRFile.FileSize(data.size);
            // updateTime is in seconds. Multiplying by 1000L keeps the product from overflowing
            // int; for example, 1700000000 seconds is past the int range once scaled to
            // milliseconds.
            String temp3 = TimeUtils.milliseconds2String(data.updateTime*1000L, new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm ", Locale.getDefault()));
            itemContext1Tv.setText(temp1);
            itemContext2Tv.setText(temp2);
            itemContext3Tv.setText(temp3);
            itemContext4Tv.setVisibility(View.GONE);

            // temp2 and temp3 keep their formatted values and only gain the key prefix, while
            // temp1 drops its word-unit suffix.
            temp1 ="word_num"+OrgUtils.numToString(data.wordNum);
            temp2 ="size"+temp2;
            temp3 ="update_time"+temp3;

            itemContext1Tv.setText(OrgUtils.getIconText(temp1,context,"word_num",pd,pd));
            itemContext2Tv.setText(OrgUtils.getIconText(temp2,context,"size",pd,pd));
            itemContext3Tv.setText(OrgUtils.getIconText(temp3,context,"update_time",pd,pd));

            // A negative result means the game is not held locally. In that case the finished mark
            // shows only when completeFlag is 1 and the badge is hidden otherwise. A local game
            // always shows the local badge instead.
            if (DownManager.NewInstance().containLocalGames(data.gindex,"")<0){
                if (data.completeFlag==1){
                    searchGameSign.setImageResource(R.mipmap.mark_finish);
                    searchGameSign.setVisibility(View.VISIBLE);
                }else {
                    searchGameSign.setVisibility(View.GONE);
                }
            }else {
                searchGameSign.setImageResource(R.mipmap.img_sign_local);
                searchGameSign.setVisibility(View.VISIBLE);
            }
        }

            // The icon, search area and badge each get a listener holding this position.
            // OnClickEvent routes by view id: the icon leads to onClickStartItem and the other two
            // to onClickItem.
            itemIconIv.setOnClickListener(new OnClickEvent(position));
            itemStartLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // callOnClick exists only from API 15, so on older devices tapping the start
                    // area does nothing.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
                        itemIconIv.callOnClick();
                    }
                }
            });
            searchLl.setOnClickListener(new OnClickEvent(position));
            searchGameSign.setOnClickListener(new OnClickEvent(position));

        }
    }

    public void setLoadMoreEnent(OtherGamesEnent event){
        this.event = event;
    }
    public class OnClickEvent implements View.OnClickListener{

        int pos;
        /**
         * Holders are rebound when reused and get fresh listeners on each bind, so pos matches the
         * row's latest position.
         */
        public OnClickEvent(int position){
            pos = position;
        }
        @Override
        public void onClick(View v) {
            // Views with other ids are ignored, and a null event drops the click without effect.
            if(v.getId()==R.id.item_icon_iv){
                if (event!=null){
                    event.onClickStartItem(pos);
                }
            }else if (v.getId()==R.id.search_ll || v.getId()==R.id.img_sign){
                if (event!=null){
                    event.onClickItem(pos,v);
                }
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

        /**
         * The argument is unused: the footer's look depends only on isBottom and the list size.
         */
        public void setData(int position) {
            if (isBottom) {
                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setText(OrgUtils.getString(context,R.string.no_more_load));

                // The no-more message shows only when there are at least 10 games. With 9 games,
                // the footer shows neither progress nor text.
                if (gameDatas!=null&&!gameDatas.isEmpty()&&gameDatas.size()>=10) {
                    rvBottomTv.setVisibility(View.VISIBLE);
                } else {
                    rvBottomTv.setVisibility(View.GONE);
                }

            } else {
                // 还有更多数据，显示动画
                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setVisibility(View.VISIBLE);
                rvBottomTv.setText(OrgUtils.getString(context,R.string.loading));
            }

            // Every footer bind asks the host for more data, even when isBottom is true, so the
            // host decides whether to fetch.
            if (event!=null){
                event.onLoadMore();
            }
        }

        /**
         * Bound to the footer layout with debouncing. The body is empty, so taps on the footer
         * have no effect.
         */
        @OnClick(R.id.rv_bottom_ll)
        void onClick() {

        }
    }

    public void setBottom(boolean isBottom){
        this.isBottom = isBottom;
        // Redraws only the last row, the footer. With 5 games that is index 5; with no data and
        // count -1 it is index 0.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * The host registers these callbacks through setLoadMoreEnent. onClickItem also receives the
     * tapped view, which is either the search area or the badge.
     */
    public interface OtherGamesEnent{
      void onLoadMore();

      void onClickItem(int pos,View view);

      void onClickStartItem(int pos);
    }
}
