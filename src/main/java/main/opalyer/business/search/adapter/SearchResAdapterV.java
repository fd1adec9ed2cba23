/*
 * Feeds a RecyclerView with search result games followed by one footer row. Positions 0 to size-1
 * are game rows bound from datas, and position size is the footer. The footer shows a loading
 * state and asks the LoadMoreEnent listener for more data until setBottom(true) switches it to an
 * empty or no-more message. Taps on a game row report its name, gindex and position to the same
 * listener. addDatas and setDatas only change the list; setBottom is the only method here that
 * notifies the view.
 */
package main.opalyer.business.search.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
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
import main.opalyer.business.search.data.GamesData;
import main.opalyer.rbrs.utils.SizeUtils;

public class SearchResAdapterV extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private String TAG = "SearchResAdapter";
    private Context context;
    private List<GamesData> datas;
    /**
     * Starts false, so the footer asks for more data until a caller passes true to setBottom.
     */
    private boolean isBottom;
    /**
     * View types from getItemViewType: 1 for the footer and 0 for game rows.
     */
    public final int BOTTOM_TYPE_1 = 1;
    public final int NOMARL_TYPE_0 = 0;
    private LoadMoreEnent loadMoreEnent;
    public SearchResAdapterV(Context context) {
        this.context = context;
        // Starting with an empty list makes getItemCount return 1, the footer alone, before any
        // data arrives.
        datas = new ArrayList<GamesData>();
    }


    /**
     * Appends a page, ignores a null page and adds duplicates as they come; the list is recreated
     * only if setDatas had set it to null.
     */
    public void addDatas(List<GamesData> data) {
        if (datas == null) {
            datas = new ArrayList<GamesData>();
        }
        if (data != null) {
            datas.addAll(data);
        }
    }

    public List<GamesData> getDatas() {
        return datas;
    }

    // one extra item for the footer row
    @Override
    public int getItemCount() {
        if (datas != null) {
            return datas.size() + 1;
        }
        // With a null list even the footer is hidden.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits just past the last game: with 3 games, positions 0 to 2 are type 0 and
        // position 3 is type 1.
        if(position == datas.size()) {
            return BOTTOM_TYPE_1;
        }
        return NOMARL_TYPE_0;
    }

    public boolean isBottom() {
        return isBottom;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.setData(position);
        }else if(holder instanceof ViewBottomHolder) {
            ViewBottomHolder holder1 = (ViewBottomHolder) holder;
            holder1.setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Any type other than 0 gets the footer layout.
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_res_item_v, parent, false);
            return new ViewHolder(v);
        }
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_bottom, parent, false);
        return new ViewBottomHolder(v);
    }

    public void setBottom(boolean bottom) {
        isBottom = bottom;
        // getItemCount()-1 is the footer position, for example 4 with 4 games. Rebinding it reruns
        // ViewBottomHolder.setData so the new mode shows.
        notifyItemChanged(getItemCount() - 1);
    }

    public void setDatas(List<GamesData> datas) {
        // The list is kept by reference, so a later addDatas appends into the caller's own list.
        this.datas = datas;
    }



    public void setLoadMoreEnent(LoadMoreEnent loadMoreEnent){
        this.loadMoreEnent = loadMoreEnent;
    }

    /**
     * openGameDetail fires on a game row tap, and onLoadMore fires when the footer is bound in
     * loading mode.
     */
    public interface LoadMoreEnent{
        void openGameDetail(String gameName,String gIndex,int postion);
        void onLoadMore();

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.search_img)
        public ImageView searchImg;
        @BindView(R.id.search_geme_renqi_tv)
        public TextView searchGemeRenqiTv;
        @BindView(R.id.search_geme_flower_num_tv)
        public TextView searchGemeFlowerNumTv;
        @BindView(R.id.search_game_name_tv)
        public TextView searchGameNameTv;
        @BindView(R.id.search_author_name_tv)
        public TextView searchAuthorNameTv;
        @BindView(R.id.search_game_sign)
        public ImageView searchGameSign;
        @BindView(R.id.search_ll)
        public LinearLayout searchLl;
        @BindView(R.id.search_geme_word_num_tv)
        public TextView searchGemeWordNumTv;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void setData(final  int pos){
            // Positions outside the game list, such as the footer's, leave the row untouched.
            if (pos >= 0 && pos < datas.size()) {
                final GamesData data = datas.get(pos);

                ImageLoad.getInstance().loadImage(context,1,data.title,searchImg,false);
                // The sign image is always hidden in this adapter.
                searchGameSign.setVisibility(View.GONE);
                // Each stat line begins with a key ("flower", "word_num", "popu") that is also
                // passed to getSpanBuilder with an 11dp by 11dp drawable; the count is formatted
                // by numToString.
                this.searchGemeFlowerNumTv.setText(OrgUtils.
                        getSpanBuilder("flower "+OrgUtils.numToString(data.flower),"flower",
                                context,R.drawable.flower_push, SizeUtils.dp2px(context,11), SizeUtils.dp2px(context,11)));
                this.searchGemeWordNumTv.setText(OrgUtils.
                        getSpanBuilder("word_num "+OrgUtils.numToString(data.wordNum),"word_num",
                                context,R.drawable.word, SizeUtils.dp2px(context,11), SizeUtils.dp2px(context,11)));
                this.searchGemeRenqiTv.setText(OrgUtils.getSpanBuilder("popu "+OrgUtils.numToString(data.entergame),"popu",
                                context,R.mipmap.rank_renqi, SizeUtils.dp2px(context,11), SizeUtils.dp2px(context,11)));
                this.searchGameNameTv.setText(data.name);
                this.searchAuthorNameTv.setText(data.authorName);

                // The listener is rebuilt on every bind to capture this row's data and pos; gindex
                // becomes a string by concatenation.
                searchLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // With no listener set, taps are ignored.
                        if (loadMoreEnent != null) {
                            loadMoreEnent.openGameDetail(data.name,data.gindex+"",pos);
                        }
                    }
                });
            }
        }
    }






    public class ViewBottomHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_bottom_pro)
        public Material1ProgressBar rvBottomPro;
        @BindView(R.id.rv_bottom_ll)
        public LinearLayout rvBottomLl;
        @BindView(R.id.rv_bottom_tv)
        public TextView rvBottomTv;

        public ViewBottomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The footer binder's debounced listener calls this, and its body is empty, so footer taps
         * have no effect.
         */
        @OnClick(R.id.rv_bottom_ll)
        void onClick() {

        }

        public void setData(int position) {
            if (isBottom) {
                rvBottomPro.setVisibility(View.GONE);
                // With isBottom set, an empty list shows the no-data text and a non-empty list
                // shows the end-of-list text.
                if (datas.size() == 0) {
                    rvBottomTv.setText(OrgUtils.getString(context,R.string.net_error_no_data));
                } else {
                    rvBottomTv.setText(OrgUtils.getString(context,R.string.no_more_load));
                }
            } else {
                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setText(OrgUtils.getString(context,R.string.loading));
                // A request goes out on every loading-mode bind, so it fires whenever the footer
                // is bound, including when setBottom(false) rebinds it.
                if(loadMoreEnent != null){
                    loadMoreEnent.onLoadMore();
                }
            }

        }

    }

}
