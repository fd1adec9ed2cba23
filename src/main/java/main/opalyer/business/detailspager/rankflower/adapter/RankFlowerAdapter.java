/*
 * Feeds a RecyclerView with a flower ranking: one row per FlowerRankBean, plus an optional footer
 * row that shows either a loading spinner or an end-of-list message. When isNeedLoadMore is set,
 * getItemCount and getItemViewType place the footer at position mDataList.size(), and
 * onCreateViewHolder inflates the matching layout. Each holder's setData reads the shared
 * mDataList and flags at bind time. The first three rows get medal icons and frames, later rows a
 * rank number, and tapping a row opens that user's page and reports a click through OrgSensors.
 * Callers fill the list with setDataList or addRankData and drive the footer with setNeedLoadMore
 * and setBottom.
 */
package main.opalyer.business.detailspager.rankflower.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerRankBean;
import main.opalyer.rbrs.utils.SizeUtils;
import main.opalyer.rbrs.utils.StringUtils;

public class RankFlowerAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list, so getItemCount works before any data is set.
     */
    private List<FlowerRankBean> mDataList;
    private boolean isNeedLoadMore = false;
    /**
     * The footer is only used when getItemViewType returns BOTTOM_TYPE. onCreateViewHolder treats
     * any type other than NORMAL_TYPE as the footer.
     */
    private int NORMAL_TYPE = 1;
    private int BOTTOM_TYPE = 0;
    /**
     * When true, the footer shows the end-of-list text; when false, it shows the loading spinner.
     */
    private boolean isBottom = false;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private String rankName;


    public RankFlowerAdapter(Context mContext,String rankName) {
        this.mContext = mContext;
        this.rankName = rankName;
        mDataList = new ArrayList<>();
    }


    public void setDataList(List<FlowerRankBean> datas) {
        // Keeps the caller's list itself, not a copy, so later addRankData and clearDatas change
        // that same list. This method does not notify the view.
        this.mDataList = datas;
    }

    public void setNeedLoadMore(boolean needLoadMore) {
        this.isNeedLoadMore = needLoadMore;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer. For example, 5 beans give 6 items with the footer at
        // position 5, and an empty list gives 1 item that is only the footer.
        if (isNeedLoadMore) {
            // 需要加载更多，手动+1
            return mDataList.size() == 0 ? 1 : mDataList.size() + 1;
        } else {
            // 不需要加载更多 正常数量
            return mDataList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isNeedLoadMore) {
            // The footer sits right after the last bean. With an empty list, position 0 equals
            // size 0, so the single item is the footer.
            if (position == mDataList.size()) {
                return BOTTOM_TYPE;
            } else {
                return NORMAL_TYPE;
            }
        } else {
            return NORMAL_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Chooses the path by holder class, not by view type. A row holder reads mDataList at this
        // position, and the footer reads only the adapter's flags.
        if (holder instanceof NormalViewHolder) {
            ((NormalViewHolder) holder).setData(position);
        }
        else if (holder instanceof BottomViewHolder) {
            ((BottomViewHolder) holder).setData();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NORMAL_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rank_flower_layout, parent, false);
            return new NormalViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_bottom, parent, false);
            return new BottomViewHolder(view);
        }
    }


    /**
     * Only stores the flag. The footer shows the change the next time it is bound.
     */
    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }


    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_head_third)
        CircleImageView mIvUserHeadThird;
        @BindView(R.id.rank_flower_layout)
        RelativeLayout mRankFlowerLayout;
        @BindView(R.id.iv_user_head_avatar)
        ImageView mIvUserAvatar;
        @BindView(R.id.tv_send_flower)
        TextView mTvSendFlower;
        @BindView(R.id.tv_flower_number)
        TextView mTvFlowerNumber;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_rank_number)
        TextView mTvRankNumber;
        @BindView(R.id.iv_rank_icon)
        ImageView mIvRankIcon;
        @BindView(R.id.iv_user_head)
        CircleImageView mIvUserHead;
        @BindView(R.id.iv_user_head_second)
        CircleImageView mIvUserHeadSecond;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The index is the adapter position and also the zero-based rank.
         */
        public void setData(final int index) {
            final FlowerRankBean bean = mDataList.get(index);

            // Positions 0 to 2 get a medal icon, a frame and a 2dp border on the head, and the
            // numeric rank is hidden.
            if (index <= 2) {
                mIvRankIcon.setVisibility(View.VISIBLE);
                mIvUserAvatar.setVisibility(View.VISIBLE);
                mIvUserHead.setBorderWidth(SizeUtils.dp2px(mContext, 2));
                mIvRankIcon.setImageResource(getResourceId(index));
                if(index == 0){
                    mIvUserHead.setVisibility(View.VISIBLE);
                    mIvUserHeadSecond.setVisibility(View.GONE);
                    mIvUserHeadThird.setVisibility(View.GONE);
                }
                else if(index == 1){
                    mIvUserHeadSecond.setVisibility(View.VISIBLE);
                    mIvUserHeadThird.setVisibility(View.GONE);
                    ImageLoad.getInstance().loadImage(mContext, 3,bean.imgUrl,mIvUserHeadSecond,true);
                }
                else if(index == 2){
                    mIvUserHeadSecond.setVisibility(View.GONE);
                    mIvUserHeadThird.setVisibility(View.VISIBLE);
                    ImageLoad.getInstance().loadImage(mContext, 3,bean.imgUrl,mIvUserHeadThird,true);
                }

                mIvUserAvatar.setImageResource(getAvatarBox(index));
                mTvRankNumber.setVisibility(View.GONE);

            } else {
                // Holders are recycled, so rows from the fourth on undo every top-three change: no
                // border, no medal, no frame, and no extra heads.
                mIvUserHead.setBorderWidth(0);
                mIvRankIcon.setVisibility(View.GONE);
                mIvUserAvatar.setVisibility(View.GONE);
                mTvRankNumber.setVisibility(View.VISIBLE);
                mIvUserHeadSecond.setVisibility(View.GONE);
                mIvUserHeadThird.setVisibility(View.GONE);
                // A positive bean.number is shown as the rank. Otherwise the position is used, so
                // index 3 with number 0 shows numberToStr(4).
                if (bean.number > 0) {
                    mTvRankNumber.setText(StringUtils.numberToStr(bean.number));
                } else {
                    mTvRankNumber.setText(StringUtils.numberToStr(index + 1));
                }
            }

            // The row of the logged-in user gets a different background.
            if (bean.uid.equals(MyApplication.userData.login.uid)) {
                mRankFlowerLayout.setBackgroundResource(R.drawable.xml_myvisitor_flower_background);
            } else {
                mRankFlowerLayout.setBackgroundResource(R.drawable.xml_myvisitor_flower_background_ff);
            }

            mTvName.setText(bean.userName);

            ImageLoad.getInstance().loadImage(mContext, 3,bean.imgUrl,mIvUserHead,true);

            mTvFlowerNumber.setText(StringUtils.numberToStr(bean.flower));

            // A new listener is set on each bind and captures this row's bean and index, so a
            // recycled holder always reports the row it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToFriendly(bean.uid, bean.userName);
                    HashMap<String,String> preMapPro = OrgSensors.getPreMapPropertier();
                    preMapPro.put("$element_content", bean.uid);
                    // The reported position is the zero-based index, not the rank shown on screen.
                    preMapPro.put("$element_position", String.valueOf(index));
                    preMapPro.put("profile_name", rankName);
                    OrgSensors.elementActiveClick(v,preMapPro);

                }
            });
        }
    }

    /**
     * Only called for index 0 to 2, so the else branch covers third place.
     */
    private int getAvatarBox(int index) {
        if (index == 0) {
            return R.mipmap.rank_first_bg;
        } else if (index == 1) {
            return R.mipmap.rank_secend_bg;
        } else {
            return R.mipmap.rank_third_bg;
        }

    }

    private int getBorderId(int index) {
        if (index == 0) {
            return R.color.border_color_FFD93A;
        } else if (index == 1) {
            return R.color.border_color_E6E2E1;
        } else {
            return R.color.border_color_D68E51;
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_bottom_ll)
        public LinearLayout mBottomLayout;
        @BindView(R.id.rv_bottom_pro)
        public Material1ProgressBar mBottomPro;
        @BindView(R.id.rv_bottom_tv)
        public TextView mBottomTips;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData() {
            // isBottom means nothing more to load: the spinner is hidden and the end text is set.
            // The text is hidden when the list is empty, so an empty ranking shows a blank footer.
            if (isBottom) {
                mBottomPro.setVisibility(View.GONE);
                mBottomTips.setText(OrgUtils.getString(R.string.gamedetail_game_detail_btm));
                if (mDataList.isEmpty()) {
                    mBottomTips.setVisibility(View.GONE);
                } else {
                    mBottomTips.setVisibility(View.VISIBLE);
                }
            } else {
                // Still loading, so the spinner and the loading text are shown together.
                mBottomPro.setVisibility(View.VISIBLE);
                mBottomTips.setVisibility(View.VISIBLE);
                mBottomTips.setText(OrgUtils.getString(R.string.loading));
            }
        }
    }

    /**
     * Medal icon for the first three ranks; the else branch covers index 2, as setData only calls
     * this for index 0 to 2.
     */
    private int getResourceId(int index) {
        if (index == 0) {
            return R.mipmap.rank_first;
        } else if (index == 1) {
            return R.mipmap.rank_secend;
        } else {
            return R.mipmap.rank_third;
        }
    }


    public interface OnItemClickListener {
        void onItemLongClick(View view, int position);

        void onItemClick(String userId, String userName);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Opens the user's page, passing the uid and name as the "uid" and "userName" extras.
     */
    private void goToFriendly(String userId, String userName) {
        Intent intent = new Intent(mContext, FriendlyActivity.class);
        intent.putExtra("uid", userId);
        intent.putExtra("userName", userName);
        mContext.startActivity(intent);
    }

    /**
     * Appends to the current list but does not notify, so the view only shows new beans after a
     * later notify call.
     */
    public void addRankData(FlowerRankBean rankBean) {
        if (mDataList != null) {
            mDataList.add(rankBean);
        }
    }

    /**
     * Always notifies, even when the list was already empty, so the footer and the row count are
     * redrawn from the current flags.
     */
    public void clearDatas() {
        if (!mDataList.isEmpty()) {
            mDataList.clear();
        }
        notifyDataSetChanged();
    }

}
