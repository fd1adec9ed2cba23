/*
 * Shows game search results as cards in a RecyclerView, one ViewHolder per GamesData entry. The
 * list starts empty and either grows through addDatas or is replaced by setDatas; neither method
 * notifies the RecyclerView. Every row inflates search_res_item, and the ViewHolder constructor
 * binds its views through ButterKnife. setData then copies one entry's name, author, description,
 * counts and image into those views.
 */
package main.opalyer.business.search.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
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
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.search.data.GamesData;

public class SearchResAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = "SearchResAdapter";
    private Context context;
    private List<GamesData> datas;

    public SearchResAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    /**
     * Appends to the current list and recreates it if setDatas left it null. A null argument is
     * ignored.
     */
    public void addDatas(List<GamesData> datas) {
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }

        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    public List<GamesData> getDatas() {
        return datas;
    }

    /**
     * Stores the caller's list reference itself, so later changes by the caller show up here. null
     * is accepted and makes getItemCount return 0.
     */
    public void setDatas(List<GamesData> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only ViewHolder instances; binding is delegated to setData,
        // which reads datas directly.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_res_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_result)
        public CardView searchResult;
        @BindView(R.id.hall_game_item_gname_tv)
        public TextView hallGameItemGnameTv;
        @BindView(R.id.hall_game_item_sign_img)
        public ImageView hallGameItemSignImg;
        @BindView(R.id.hall_game_item_ll)
        public LinearLayout hallGameItemLl;
        @BindView(R.id.hall_game_item_wn_tv)
        public TextView hallGameItemWnTv;
        @BindView(R.id.hall_game_item_img)
        public ImageView hallGameItemImg;
        @BindView(R.id.des_img)
        public ImageView desImg;
        @BindView(R.id.hall_game_item_aname_tv)
        public TextView hallGameItemAnameTv;
        @BindView(R.id.game_item_ll)
        public LinearLayout gameItemLl;
        @BindView(R.id.game_des_tv)
        public TextView gameDesTv;
        @BindView(R.id.hall_game_item_fl_tv)
        public TextView hallGameItemFlTv;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields and the search_result click handler, so search_res_item
            // must contain every one of those ids.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.search_result)
        void onClick() {
            OLog.d(TAG, "CLICK");
        }

        public void setData(int position) {
            // An out-of-range position leaves the row unchanged, e.g. after datas is replaced by a
            // shorter list before a rebind.
            if (position >= 0 && position < datas.size()) {
                // Below API 21, the card's corners and shadow are removed by setting its radius
                // and elevation to zero.
                if (Build.VERSION.SDK_INT < 21) {
                    searchResult.setRadius(0);
                    searchResult.setCardElevation(0);
                }

                GamesData data = datas.get(position);
                // The image is loaded from data.title into hallGameItemImg. The sign image is
                // always hidden and the description icon is always set.
                ImageLoad.getInstance().loadImage(context, 1, data.title, hallGameItemImg, false);
                hallGameItemSignImg.setVisibility(View.GONE);
                desImg.setImageResource(R.drawable.tv_icon_word_pop);

                // The flower and entergame counts pass through numToString before they are shown.
                hallGameItemWnTv.setText(OrgUtils.numToString(data.flower));
                hallGameItemFlTv.setText(OrgUtils.numToString(data.entergame));
                hallGameItemGnameTv.setText(data.name);
                hallGameItemAnameTv.setText(data.authorName);
                gameDesTv.setText(data.description);
            }
        }
    }
}
