/*
 * Feeds a RecyclerView of investor ranking rows, optionally followed by one footer row that shows
 * loading progress or an end-of-list tip. Callers fill the list with setDataList, toggle the
 * footer with setNeedLoadMore and setBottom, then refresh the view through notifyChange or the
 * standard notify calls. Each row holder binds one InvestorCondition: the top three positions get
 * image badges and avatar frames, and later ones get a numeric rank. Every row also hosts a
 * horizontal snapping list of games. Avatar, name and follow-button taps, plus a game list
 * scrolled to its end, are all reported to a single OnItemClickListener, which does the actual
 * work.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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
import butterknife.OnClick;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.GallerySnapeHelper;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.InvestorCondition;
import main.opalyer.rbrs.utils.SizeUtils;
import main.opalyer.rbrs.utils.StringUtils;

public class InvestorAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<InvestorCondition> mDataList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * isNeedLoadMore adds one footer slot after the data, while isBottom only decides what that
     * footer displays.
     */
    private boolean isNeedLoadMore = false;
    /**
     * onCreateViewHolder inflates any viewType other than NORMAL_TYPE as the footer, so these two
     * values must stay distinct.
     */
    private int NORMAL_TYPE = 1;
    private int BOTTOM_TYPE = 0;
    private boolean isBottom = false;
    /**
     * onScrolled uses glandWidth and offSetDiatance to fade the first game card. offSetDiatance is
     * also the offset handed to each row's snap helper.
     */
    private int glandWidth;
    private int offSetDiatance;

    public InvestorAdapter(Context context, int glandWidth, int offSetDiatance) {
        mContext = context;
        mDataList = new ArrayList<>();
        this.glandWidth = glandWidth;
        this.offSetDiatance = offSetDiatance;
    }

    //设置的值为头像框的资源
    private int getAvatarBox(int position) {
        // Position 0 and position 1 each have their own frame, and any other value falls to the
        // third frame. setData calls this only for positions 0 to 2, so the fallback serves
        // position 2.
        return position == 0 ? R.mipmap.rank_first_bg : position == 1 ? R.mipmap.rank_secend_bg : R.mipmap.rank_third_bg;
    }

    //设置的值为数字牌的资源
    private int getResourceId(int position) {
        // Same position mapping as getAvatarBox, applied to the rank number badge.
        return position == 0 ? R.mipmap.rank_first : position == 1 ? R.mipmap.rank_second : R.mipmap.rank_third;
    }

    /**
     * Starts the friend page for the given user, passing the id as "uid" and the name as
     * "userName".
     */
    private void goToFriendly(String userId, String userName) {
        Intent intent = new Intent(mContext, FriendlyActivity.class);
        intent.putExtra("uid", userId);
        intent.putExtra("userName", userName);
        mContext.startActivity(intent);
    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller's changes appear on the next
     * bind.
     */
    public List<InvestorCondition> getDataList() {
        return mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer layout is the fallback for every type other than NORMAL_TYPE.
        if (viewType == NORMAL_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_first_rank_list_invest_layout, parent, false);
            return new NormalViewHolder(view);
        } else {
            View bottomView = LayoutInflater.from(mContext).inflate(R.layout.recycler_bottom,
                    parent, false);
            return new BottomViewHolder(bottomView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            normalViewHolder.setData(position);
        } else if (holder instanceof BottomViewHolder) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            bottomViewHolder.setData();
        }
    }

    @Override
    public int getItemCount() {
        // With 20 rows this returns 21 when load-more is on and 20 when it is off. A null list
        // gives 0 in both cases.
        return isNeedLoadMore ? (mDataList != null ? mDataList.size() + 1 : 0) : (mDataList != null ? mDataList.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isNeedLoadMore) {
            // With 20 rows, position 20 is the footer and positions 0 to 19 are investor rows.
            return position == mDataList.size() ? BOTTOM_TYPE : NORMAL_TYPE;
        } else {
            return NORMAL_TYPE;
        }
    }

    public boolean isBottom() {
        return isBottom;
    }

    /**
     * Ignores a start outside 0 to count-1. With load-more on, start grows by one and is treated
     * as a count from the end. For example, with 10 rows the count is 11, start 3 becomes 4,
     * rangeStart is 7, and items 7 to 10 are refreshed. A range that fails the check, or any
     * exception, falls back to a full refresh.
     */
    public void notifyChange(int start) {
        try {
            if (start >= 0 && start < getItemCount()) {
                if (isNeedLoadMore) {
                    start = start + 1;
                }
                int rangeStart = getItemCount() - start;
                if (rangeStart >= 0 && rangeStart < getItemCount() && start >= 0 && start < getItemCount()) {
                    notifyItemRangeChanged(rangeStart, start);
                } else {
                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyDataSetChanged();
        }
    }

    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }

    @OnClick({R.id.iv_investor_head, R.id.tv_investor_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_investor_head:
                break;
            case R.id.tv_investor_name:
                break;
        }
    }

    /**
     * Non-static so that setData can read the adapter's list, listener and size fields directly.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_investor_number)
        ImageView mIvInvestorNumber;
        @BindView(R.id.tv_investor_number)
        TextView mTvInvestorNumber;
        @BindView(R.id.iv_investor_head)
        CircleImageView mIvInvestorHead;
        @BindView(R.id.iv_user_head_second)
        CircleImageView mIvUserHeadSecond;
        @BindView(R.id.iv_user_head_third)
        CircleImageView mIvUserHeadThird;
        @BindView(R.id.iv_investor_sign)
        ImageView mIvInvestorSign;
        @BindView(R.id.tv_investor_name)
        TextView mTvInvestorName;
        @BindView(R.id.tv_investor_name_income)
        TextView mTvInvestorNameIncome;
        @BindView(R.id.tv_investor_attention)
        TextView mTvInvestorAttention;
        @BindView(R.id.investor_game_rv)
        public RecyclerView mInvestorGameRv;
        @BindView(R.id.investor_number_layout)
        RelativeLayout mInvestorNumberLayout;
        /**
         * Held on the holder so the next bind of this recycled view can remove the listener that
         * the previous bind added.
         */
        private RecyclerView.OnScrollListener mGameScrollListener;


        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * position is the index at bind time, and every listener created below captures it
         * together with this row's condition, so taps report that bound index.
         */
        public void setData(final int position) {
            final InvestorCondition investorCondition = mDataList.get(position);
            //设置头像框，数字牌
            if (position <= 2) {
                // Positions 0 to 2 show the image badge, the frame and a 2dp avatar border instead
                // of the numeric rank.
                mIvInvestorNumber.setVisibility(View.VISIBLE);
                mTvInvestorNumber.setVisibility(View.GONE);
                mIvInvestorSign.setVisibility(View.VISIBLE);
                mIvInvestorHead.setBorderWidth(SizeUtils.dp2px(mContext, 2));

                mIvInvestorNumber.setImageResource(getResourceId(position));
                mIvInvestorSign.setImageResource(getAvatarBox(position));
                // Position 0 uses only the main head view and hides the two extra ones. Positions
                // 1 and 2 also load the avatar into their own extra head view.
                if (position == 0) {
                    mIvInvestorHead.setVisibility(View.VISIBLE);
                    mIvUserHeadSecond.setVisibility(View.GONE);
                    mIvUserHeadThird.setVisibility(View.GONE);


                } else if (position == 1) {
                    mIvUserHeadSecond.setVisibility(View.VISIBLE);
                    mIvUserHeadThird.setVisibility(View.GONE);
                    ImageLoad.getInstance().loadImage(mContext, 3, investorCondition.investRoleData.avatar, mIvUserHeadSecond, true);

                } else if (position == 2) {
                    mIvUserHeadSecond.setVisibility(View.GONE);
                    mIvUserHeadThird.setVisibility(View.VISIBLE);
                    ImageLoad.getInstance().loadImage(mContext, 3, investorCondition.investRoleData.avatar, mIvUserHeadThird, true);
                }
            } else {
                mIvInvestorSign.setVisibility(View.GONE);
                mIvInvestorNumber.setVisibility(View.GONE);
                mTvInvestorNumber.setVisibility(View.VISIBLE);
                // Recycled holders may have shown a top-three row before, so the border, badge,
                // frame and extra heads are all reset here.
                mIvInvestorHead.setBorderWidth(0);
                mIvUserHeadSecond.setVisibility(View.GONE);
                mIvUserHeadThird.setVisibility(View.GONE);
                // Ranks of 100 or more have three digits and get 8sp text so they fit. A rank of
                // 99, for example, stays at 12sp.
                if (investorCondition.investRoleData.rankOrder >= 100) {
                    mTvInvestorNumber.setTextSize(8);
                } else {
                    mTvInvestorNumber.setTextSize(12);
                }
                mTvInvestorNumber.setText(StringUtils.numberToStr(investorCondition.investRoleData.rankOrder));
            }
            // Runs for every row, so the main head always shows this row's avatar whatever the
            // position.
            ImageLoad.getInstance().loadImage(mContext, 3, investorCondition.investRoleData.avatar, mIvInvestorHead, true);
            mTvInvestorName.setText(investorCondition.investRoleData.getUname());

            // Produces the income label with a colon, two spaces, the four-style formatted flower
            // count, one space, then the unit text.
            mTvInvestorNameIncome.setText(MessageFormat.format("{0}  {1} {2}", OrgUtils.getString(R.string.invest_income_no_colon) + ":", OrgUtils.numToStringFour(investorCondition.investRoleData.getFlower()), OrgUtils.getString(R.string.invest_income_flower)));
            //处理关注的逻辑
            String attention = investorCondition.investRoleData.attention;
            if (attention.equals("1")) {//已关注
                mTvInvestorAttention.setVisibility(View.VISIBLE);
                mTvInvestorAttention.setText(OrgUtils.getString(R.string.my_follow_already_follow));
                mTvInvestorAttention.setTextColor(OrgUtils.getColor(R.color.text_color_999999));
                mTvInvestorAttention.setBackgroundResource(R.drawable.investor_is_attention_background);
            } else if (attention.equals("101")) {//去关注
                mTvInvestorAttention.setVisibility(View.VISIBLE);
                mTvInvestorAttention.setText(OrgUtils.getString(R.string.flower_rank_attention));
                mTvInvestorAttention.setTextColor(OrgUtils.getColor( R.color.white));
                mTvInvestorAttention.setBackgroundResource(R.drawable.investor_un_attention_background);
            } else if (attention.equals("0") || attention.equals("-201")) {//无状态 自己
                mTvInvestorAttention.setVisibility(View.GONE);
            } else {
                // Unrecognised status strings also hide the button, the same as the branch above.
                mTvInvestorAttention.setVisibility(View.GONE);
            }


            //item条目的点击事件的处理，点击头像，用户名到达好友页
            mIvInvestorHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after binding still takes
                    // effect. With no listener set, taps do nothing.
                    if (mOnItemClickListener == null) {
                        return;
                    }
                    mOnItemClickListener.jumpToFirendly(investorCondition, position);
                }
            });

            mTvInvestorName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener == null) {
                        return;
                    }
                    mOnItemClickListener.jumpToFirendly(investorCondition, position);
                }
            });
            //加关注、取消关注的逻辑
            mTvInvestorAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener == null) {
                        return;
                    }

                    // Reads the status at tap time: "101" reports flag 1, "1" reports flag 0, and
                    // any other value reports nothing. The button's text is not changed here.
                    if (investorCondition.investRoleData.attention.equals("101")) { // 关注
                        mOnItemClickListener.addAttention(investorCondition, position, 1);
                    } else if (investorCondition.investRoleData.attention.equals("1")) { // 取消关注
                        mOnItemClickListener.addAttention(investorCondition, position, 0);
                    }
                }
            });

            //处理RecyclerView的逻辑
            //设置适配器
            final InvestorGameAdapter mGameAdapter = new InvestorGameAdapter(investorCondition.investRoleData.getInvestGameData(), mContext);
            // A new game adapter is built on every bind. The row's isBottom flag is read back
            // later as mGameAdapter.isButtom to block load-more.
            mGameAdapter.setButtom(investorCondition.isBottom);
            MyLinearLayoutManager manager = new MyLinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mInvestorGameRv.setLayoutManager(manager);
            // Clears any fling listener left on this recycled list by an earlier bind before a new
            // snap helper is attached.
            mInvestorGameRv.setOnFlingListener(null);
            GallerySnapeHelper gallerySnapeHelper = new GallerySnapeHelper(offSetDiatance);
            gallerySnapeHelper.attachToRecyclerView(mInvestorGameRv);
            mInvestorGameRv.setAdapter(mGameAdapter);

            //对滑动进行监听，滑动到末尾自动加载更多
            if (mGameScrollListener != null) {
                // Without this removal, listeners would pile up across rebinds and fire onLoadMore
                // for rows the view no longer shows.
                mInvestorGameRv.removeOnScrollListener(mGameScrollListener);
            }
            mGameScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // True once the final game card is on screen; for example, with 5 cards and
                    // the last visible index at 4. A load is then skipped if there is no listener,
                    // the row is marked isEnd, a load is already running, or the game adapter is
                    // flagged isButtom.
                    if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1) {
                        if (mOnItemClickListener == null) {
                            return;
                        }
                        if (investorCondition.investRoleData.isEnd) {
                            return;
                        }
                        if (investorCondition.isLoading) {
                            return;
                        }
                        if (mGameAdapter.isButtom) {
                            return;
                        }
                        // isLoading and isEnd are only read here, so the listener has to update
                        // them to stop repeated requests.
                        mOnItemClickListener.onLoadMore(investorCondition, position);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Fades the first card by how far its right edge sits past offSetDiatance. For
                    // example, right 150, offset 100 and glandWidth 120 give a distance of 50, so
                    // alpha is 0.5. A distance of glandWidth or more is fully opaque, and negative
                    // distances end at alpha 0.
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    View firstChild = lm.getChildAt(0);
                    if (firstChild != null) {
                        int curDiatance = firstChild.getRight() - offSetDiatance;
                        if (curDiatance < glandWidth) {
                            if (curDiatance >= 0 && curDiatance < glandWidth) {
                                firstChild.setAlpha(1.0f * curDiatance / 100);
                            } else if (Math.abs(curDiatance) >= offSetDiatance) {
                                if (curDiatance >= 0) {
                                    firstChild.setAlpha(1.0f);//全部显示
                                } else {
                                    firstChild.setAlpha(0.0f);//全部透明
                                }
                            } else {
                                firstChild.setAlpha(0f);
                            }

                        } else {
                            firstChild.setAlpha(1.0f);//全部显示
                        }
                    }

                    // Cards keep the alpha they were given as the first child, so the second and
                    // third children are reset to opaque on every scroll.
                    View secondChild = lm.getChildAt(1);
                    if (secondChild != null) {
                        secondChild.setAlpha(1.0f);
                    }
                    View thirChild = lm.getChildAt(2);
                    if (thirChild != null) {
                        thirChild.setAlpha(1.0f);
                    }
                }
            };
            mInvestorGameRv.addOnScrollListener(mGameScrollListener);

        }
    }

    /**
     * When the current list is empty, the passed list itself is adopted; otherwise its items are
     * appended. Nothing is notified, so the caller must refresh afterwards.
     */
    public void setDataList(List<InvestorCondition> datas) {
        if (mDataList.isEmpty()) {
            mDataList = datas;
        } else {
            mDataList.addAll(datas);
        }
    }

    /**
     * This changes getItemCount, so the caller must notify after toggling it.
     */
    public void setNeedLoadMore(boolean needLoadMore) {
        this.isNeedLoadMore = needLoadMore;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_bottom_pro)
        public Material1ProgressBar mBottomPro;
        @BindView(R.id.rv_bottom_ll)
        public LinearLayout mBottomLayout;
        @BindView(R.id.rv_bottom_tv)
        public TextView mBottomTips;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * At the end of the data, the spinner is hidden and a no-more tip is shown, unless there
         * are no rows, in which case the footer stays blank. Otherwise both the spinner and the
         * loading text are shown.
         */
        public void setData() {
            if (isBottom) {
                mBottomPro.setVisibility(View.GONE);
                mBottomTips.setText(OrgUtils.getString(R.string.no_more_load));
                if (mDataList.isEmpty()) {
                    mBottomTips.setVisibility(View.GONE);
                } else {
                    mBottomTips.setVisibility(View.VISIBLE);
                }
            } else {
                mBottomPro.setVisibility(View.VISIBLE);
                mBottomTips.setVisibility(View.VISIBLE);
                mBottomTips.setText(OrgUtils.getString(R.string.loading));
            }
        }
    }

    /**
     * addAttention's flag is 1 to follow and 0 to unfollow, as set by the follow button.
     * jumpToFirendly comes from avatar or name taps, and onLoadMore comes from a row's game list
     * reaching its end.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void addAttention(InvestorCondition investorCondition, int position, int flag);

        void jumpToFirendly(InvestorCondition investorCondition, int position);

        void onLoadMore(InvestorCondition investorCondition, int position);
    }
}
