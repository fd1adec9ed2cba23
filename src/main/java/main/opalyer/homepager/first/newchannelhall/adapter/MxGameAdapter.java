/*
 * Shows a list of MXGameBean game cards in a RecyclerView, followed by one extra footer item.
 * getItemViewType marks the position just past the data as the footer, and onCreateViewHolder
 * inflates a game card or the footer layout by that type. onBindViewHolder fills cards through
 * GameHolder.setData and turns the footer into an invisible spacer. The adapter reads the list
 * reference it was given on every call, so changes to that list appear once the caller notifies
 * the adapter.
 */
package main.opalyer.homepager.first.newchannelhall.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.HashMap;
import java.util.List;

import main.opalyer.Data.TranBundleData;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.homepager.first.newchannelhall.data.MXGameBean;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class MxGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MXGameBean.GamedataBean> gamedata;

    public MxGameAdapter(List<MXGameBean.GamedataBean> gamedata) {
        this.gamedata = gamedata;
    }

    @Override
    public int getItemCount() {
        // One slot beyond the data holds the footer, so an empty list still yields a count of 1.
        return gamedata.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With three games, positions 0 to 2 are cards and position 3 is the footer.
        if (position == gamedata.size()) {
            return GAME_ITEM_TYPE.PROGRESS_TYPE.ordinal();
        }
        return GAME_ITEM_TYPE.NORMAL_TYPE.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameHolder) {
            ((GameHolder) holder).setData(position);
        } else if (holder instanceof ProgressHolder) {
            // The footer is sized to 20dp wide and hidden with INVISIBLE rather than GONE, so it
            // still takes space after the last card.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(holder.itemView.getContext(), 20), ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(layoutParams);
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == GAME_ITEM_TYPE.NORMAL_TYPE.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_newchannelhall_game_item, parent, false);
            return new GameHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nicechoice_game_more_item, parent, false);
            return new ProgressHolder(view);
        }
    }

    /**
     * The ordinal of each constant is the view type number, so reordering the constants changes
     * which type is which.
     */
    public enum GAME_ITEM_TYPE {
        NORMAL_TYPE,        //正常样式
        PROGRESS_TYPE,        //加载更多提示区域
    }

    /**
     * Not static because setData reads the adapter's gamedata list.
     */
    class GameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover_gland)
        ImageView mIvCoverGland;
        @BindView(R.id.tv_data)
        TextView mTvData;
        @BindView(R.id.iv_ticket_icon)
        ImageView mIvTicketIcon;
        @BindView(R.id.game_name_tv)
        TextView gameNameTv;
        @BindView(R.id.game_author_name_tv)
        TextView gameAuthorNameTv;
        @BindView(R.id.iv_free_icon)
        ImageView mIvFreeIcon;
        @BindView(R.id.iv_free_ad_gland)
        ImageView mIvFreeAdGland;
        @BindView(R.id.game_iv)
        ImageView gameIv;
        @BindView(R.id.iv_over_icon)
        ImageView mIvOverIcon;
        @BindView(R.id.iv_is_finish)
        ImageView mIvIsFinish;
        private View itemView;

        public GameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        public void setData(int position) {

            // Guards against the footer position and any out-of-range index, leaving the view as
            // it was.
            if (position < 0 || position >= gamedata.size()) {
                return;
            }

            final MXGameBean.GamedataBean data = gamedata.get(position);
            // A recycled card gets full opacity back before it is filled.
            itemView.setAlpha(1f);
            //宽度设置
            float toTall = OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp) * 2;
            //宽度减去两边和中间的距离
            int contentWidth = ScreenUtils.getScreenWidth(itemView.getContext()) - (int) toTall - (int) OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp);
            // Half the screen width minus two edge gaps and one middle gap: with a 1080px screen
            // and a 30px dimension, toTall is 60, contentWidth is 1080 - 60 - 30 = 990 and w is
            // 495.
            int w = contentWidth / 2;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the first card gets a 10dp start margin; new params are built on every bind, so
            // a recycled view does not keep that margin at other positions.
            if (position == 0) {
                layoutParams.setMargins(SizeUtils.dp2px(itemView.getContext(), 10), 0, 0, 0);
            }

            itemView.setLayoutParams(layoutParams);

            gameNameTv.setText(data.getGamename());
            gameAuthorNameTv.setText(data.getAuthorUname());
            ImageLoad.getInstance().loadImage(itemView.getContext(), 1, data.getImgLink(), gameIv, SizeUtils.dp2px(itemView.getContext(), 8), true);
            gameIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Analytics errors are caught and printed so they never stop the web page from
                    // opening below.
                    try {
                        HashMap<String, String> propertier = OrgSensors.getPreMapPropertier();
                        propertier.put("$element_content", data.getGamename());
                        propertier.put("$title", OrgUtils.getString(R.string.mx_adv));
                        OrgSensors.elementActiveClick(propertier);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(itemView.getContext(), BaseWebActivity.class);
                    Bundle bundle = new Bundle();
                    // BaseWebActivity gets a TranBundleData under the extra_bundle key carrying
                    // the game's href and the mx_title string.
                    bundle.putSerializable("extra_bundle",
                            new TranBundleData(
                                    2,
                                    data.getGamehref(),
                                    OrgUtils.getString(R.string.mx_title)));

                    intent.putExtras(bundle);

                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }

    static class ProgressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.footer_pb)
        Material1ProgressBar footerPb;
        @BindView(R.id.footer_tv)
        TextView footerTv;

        public ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
