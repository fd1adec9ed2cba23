/*
 * Feeds a RecyclerView that shows a sign-in card, a coin balance row, a daily and a weekly
 * progress header with reward chests, and then one row per activity task. The setters store data
 * beans in adapter fields, and most of them refresh the list. setTaskBeanList also sorts the tasks
 * into three lists by displayType, and the headers and task rows then read those lists by index.
 * Rows 0 to 3 are fixed and tasks start at position 4; the layout resource id doubles as the view
 * type. Most clicks are forwarded to an OnItemClickEvent, but the coin help dialog, the shop web
 * page and the press-and-hold tip popups are opened here, and the header bars are animated by
 * background threads that post each step to the UI thread.
 */
package main.opalyer.business.liveness.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.TranBundleData;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.liveness.LivenessConstant;
import main.opalyer.business.liveness.data.LivenessConfig;
import main.opalyer.business.liveness.data.LivenessTaskBean;
import main.opalyer.business.liveness.data.LivenessValueBean;
import main.opalyer.business.liveness.data.OrangeBean;
import main.opalyer.business.liveness.data.SignInfoBean;
import main.opalyer.business.liveness.data.SignInfoGameList;
import main.opalyer.business.liveness.dropmenu.DropPopMenu;
import main.opalyer.business.liveness.dropmenu.MenuItem;
import main.opalyer.business.liveness.popwindow.PopOrangeTips;
import main.opalyer.business.liveness.widget.LivenessProgress;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;
import main.opalyer.rbrs.utils.StringUtils;

/**
 * The inner holder classes read the adapter's fields directly when they bind and when a click
 * arrives. A setter that replaces a bean is therefore seen by listeners that were attached
 * earlier, even before the list refreshes.
 */
public class LivenessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    private LivenessConfig         mLivenessConfig;
    private LivenessValueBean      mValueBean; //活跃度值
    /**
     * These three lists are created once and then cleared and refilled in place by getDataList. A
     * caller that holds a list from one of the getters below sees the new contents after every
     * setTaskBeanList.
     */
    private List<LivenessTaskBean> mLivenessTask    = new ArrayList<>(); //活跃度任务
    private List<LivenessTaskBean> mDayChestTask    = new ArrayList<>(); //日宝箱
    private List<LivenessTaskBean> mWeekChestTask   = new ArrayList<>(); //周宝箱
    /**
     * This is the full task list passed to setTaskBeanList. It is kept by reference, and
     * getDataList reads it to fill the three lists above.
     */
    private List<LivenessTaskBean> mTaskList;
    private OrangeBean             mOrangeBean;
    private SignInfoBean signInfoBean;
    private SignInfoGameList signInfoGameList;
    /**
     * Holds the most recent tip popup. Both the chest tips and the sign-in day tips replace it on
     * each press, so a release handler cancels whichever popup was opened last.
     */
    public DropPopMenu mDropPopMenu;
    /**
     * The list this adapter feeds. It is used only to scroll back to the top when the sign-in card
     * collapses.
     */
    RecyclerView mLivenessRv;




    /**
     * The values currently shown by the day and week bars. startAnim's worker threads advance them
     * under the adapter's lock, and the UI thread reads them when it updates the bars.
     */
    private int mDayProgress = 0;
    private int mWeekProgress = 0;
    private OnItemClickEvent mOnItemClickEvent;
    /**
     * Whether the sign-in card is expanded. It lives on the adapter rather than the holder, so the
     * state survives rebinding and view recycling; the card's toggle flips it.
     */
    private boolean isShowAll = false;


    public LivenessAdapter(Context context,RecyclerView rcRecyclerView) {
        this.mContext = context;
        this.mLivenessRv=rcRecyclerView;
    }

    /**
     * Every forwarded click checks this listener when the tap happens, so it can be set or cleared
     * after rows are bound, and taps made while it is null are dropped.
     */
    public void setOnItemClickEvent(OnItemClickEvent mOnItemClickEvent) {
        this.mOnItemClickEvent = mOnItemClickEvent;
    }

    /**
     * Supplies the day and week totals for the two header rows. While it is null those rows are
     * left unbound, because LNHeadVh.setData returns early.
     */
    public void setValueBean(LivenessValueBean mValueBean) {
        this.mValueBean = mValueBean;
        this.notifyDataSetChanged();
    }

    /**
     * Unlike the other setters, this one does not refresh the list. The sign-in row shows the new
     * bean only after a later notify, for example the one from setSignInfoGameList.
     */
    public void setSignInfoBean(SignInfoBean signInfoBean) {
        this.signInfoBean = signInfoBean;
    }

    public void setSignInfoGameList(SignInfoGameList signInfoGameList) {
        this.signInfoGameList = signInfoGameList;
        this.notifyDataSetChanged();
    }

    /**
     * The split into three lists must come before the refresh, because getItemCount and every row
     * read the derived lists and not mTaskList. A null list throws inside getDataList's loop.
     */
    public void setTaskBeanList(List<LivenessTaskBean> datalist) {
        mTaskList = datalist;
        getDataList();
        this.notifyDataSetChanged();
    }

    /**
     * Supplies each header's target value and chest thresholds. The targets are the divisors for
     * the chest offsets, so chest positions scale with them.
     */
    public void setLivenessConfig(LivenessConfig mLivenessConfig) {
        this.mLivenessConfig = mLivenessConfig;
        this.notifyDataSetChanged();
    }

    public LivenessConfig getLivenessConfig() {
        return mLivenessConfig;
    }

    public LivenessValueBean getValueBean() {
        return mValueBean;
    }

    public List<LivenessTaskBean> getLivenessTask() {
        return mLivenessTask;
    }

    public List<LivenessTaskBean> getDayChestTask() {
        return mDayChestTask;
    }

    public List<LivenessTaskBean> getWeekChestTask() {
        return mWeekChestTask;
    }

    /**
     * A null bean, or a bean whose getData() is null, hides the coin row on the refresh this
     * triggers.
     */
    public void setOrangeBean(OrangeBean orangeBean) {
        this.mOrangeBean = orangeBean;
        this.notifyDataSetChanged();
    }

    public OrangeBean getOrangeBean() {
        return mOrangeBean;
    }

    private void getRelatedList(){
        mLivenessTask = mTaskList.subList(0, 8);
        mDayChestTask = mTaskList.subList(8, 11);
        mWeekChestTask = mTaskList.subList(11, mTaskList.size());
    }

    /**
     * Sorts the tasks by displayType: 1 goes to the task rows, 2 to the day chests and 3 to the
     * week chests, and any other value is dropped. Order inside each list follows mTaskList, and
     * the headers take chest i from index i. Example: types [1,2,1,3,2] give two task rows, day
     * chests from items 1 and 4, and one week chest from item 3.
     */
    private void getDataList() {
        if (mLivenessTask == null || mDayChestTask == null || mWeekChestTask == null) return;
        // Clearing first stops a repeated setTaskBeanList from appending a second copy of every
        // task.
        mLivenessTask.clear();
        mDayChestTask.clear();
        mWeekChestTask.clear();
        //分离出显示的数据集合
        for (int i=0; i<mTaskList.size(); i++) {
            LivenessTaskBean bean = mTaskList.get(i);
            if (bean.displayType==1) {
                mLivenessTask.add(bean);
            } else if (bean.displayType==2) {
                mDayChestTask.add(bean);
            } else if (bean.displayType == 3) {
                mWeekChestTask.add(bean);
            }
        }
    }

    /**
     * Returns a layout resource id, which onCreateViewHolder inflates directly. Positions 0 to 3
     * are the sign-in card, the coins, the day header and the week header, and every later
     * position is a task row. Both headers share one layout and are told apart by position when
     * they bind.
     */
    @Override
    public int getItemViewType(int position) {
        if (position==0){
            return R.layout.liveness_signin_view;
        }else if (position==1) {
            return R.layout.orange_number_head;
        }else if(position==2||position==3)
        {
            return R.layout.liveness_head_view;
        }
        else {
            return R.layout.item_liveness_task_layout;
        }
    }

    @Override
    public int getItemCount() {
        // With no task rows the list is empty, including the sign-in card and the headers.
        // Otherwise four fixed rows come before the tasks, so 6 tasks give 10 rows, with tasks at
        // positions 4 to 9.
        return mLivenessTask.size() == 0 ? 0 : mLivenessTask.size()+4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         // Dispatch is by holder class. Header rows get their raw position (2 or 3), which
         // LNHeadVh.setData uses to choose day or week. Task rows get position minus 4 as their
         // index into mLivenessTask, so position 4 shows task 0.
         if (holder instanceof SignInHolder)
        {
            ((SignInHolder) holder).setData();
        }
        else if (holder instanceof ORANGEVH) {
            ((ORANGEVH) holder).setData(holder.itemView);
        }
        else if(holder instanceof LNHeadVh)
        {
            ((LNHeadVh) holder).setData(position);
        }
        else {
            ((LNNormalVH) holder).setData(position-4);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the view itself. The parent is still
        // passed so the layout's own root params are honoured.
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        // The holder class follows the view type, and anything other than the three header layouts
        // becomes a task row.
        if (viewType==R.layout.liveness_signin_view)
        {
            return new SignInHolder(view);
        }

       else if (viewType==R.layout.orange_number_head){
            return new ORANGEVH(view);
        }
        else if(viewType==R.layout.liveness_head_view)
        {
            return new LNHeadVh(view);
        }
        else {
            return new LNNormalVH(view);
        }
    }

    /**
     * The coin balance row. It shows the coin count and links to help and exchange, and it
     * collapses entirely when no coin data is present.
     */
    class ORANGEVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_orange_number)
        TextView  mTvOrangeNumber;
        @BindView(R.id.orange_layout)
        RelativeLayout mOrangeLayout;
        @BindView(R.id.tv_orange_tips)
        TextView mTvOrangeTips;
        public ORANGEVH(View itemView) {
            super(itemView);
            // Binding fills the annotated fields and wires onViewClicked, so it must run before
            // setData touches any of them.
            ButterKnife.bind(this, itemView);

        }

        @OnClick({R.id.tv_orange_number, R.id.tv_exchange_welfare, R.id.tv_orange_tips})
        public void onViewClicked(View view) {
            // Taps made before any coin data arrives do nothing. Tapping the coin count opens a
            // help dialog, and the exchange link opens mOrangeBean.getData().mUrl in the in-app
            // web page.
            if (mOrangeBean==null)return;
            switch (view.getId()) {
                case R.id.tv_orange_number:
                    new PopOrangeTips(mContext).showDialog();
                    break;
                case R.id.tv_exchange_welfare:
                    jumpShopWeb(mOrangeBean.getData().mUrl);
                    break;
            }
        }

        public void setData(View view) {
            // Rows are recycled, so both branches set visibility. hideView also sets the height to
            // 0 so the hidden row leaves no gap.
            if (mOrangeBean == null||mOrangeBean.getData()==null) {
                hideView(view);
                return;
            }else {
                showView(view);
                mTvOrangeNumber.setText(mOrangeBean.getData().orangeCoin);
            }
        }
    }

    /**
     * The row for one activity task: an icon chosen by taskType, the name, a description built
     * from a string template, and a status label that also serves as the claim button.
     */
    class LNNormalVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_liveness_task_icon)
        ImageView  mIvTaskIcon;
        @BindView(R.id.tv_task_name)
        TextView   mTvTaskName;
        @BindView(R.id.tv_task_decription)
        TextView   mTvTaskDecription;
        @BindView(R.id.tv_task_status)
        TextView   mTvTaskStatus;

        public LNNormalVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            // An index past the end of mLivenessTask leaves the row's previous contents as they
            // were.
            if (position<mLivenessTask.size()) {
                LivenessTaskBean bean = mLivenessTask.get(position);
                mIvTaskIcon.setImageResource(getTaskIcons(bean.taskType));
                mTvTaskName.setText(bean.taskName);
                // Templates are split on the marker xx, and the values are placed between the
                // pieces. Without points (integral 0) one value, active, is inserted; for taskType
                // 3, maxClaim and a count word are first appended to the template. Example:
                // template "A xx B" with active 5 gives "A 5 B".
                if (bean.integral==0) {
                    String str = "";
                    if (bean.taskType==3) {
                        str = OrgUtils.getString(R.string.liveness_task_other_description_no_score) +bean.maxClaim+OrgUtils.getString(R.string.detail_ci);
                    } else {
                        str = OrgUtils.getString(R.string.liveness_task_description_no_score);
                    }
                    // String.split drops trailing empty pieces, so each template needs some text
                    // after its last xx or the second piece would not exist.
                    String[] split1 = str.split("xx");
                    mTvTaskDecription.setText(split1[0]+bean.active+split1[1]);
                } else {
                    String str = "";
                    if (bean.taskType==3) {
                        str = OrgUtils.getString(R.string.liveness_task_other_description);
                    } else {
                        str = OrgUtils.getString(R.string.liveness_task_description);
                    }
                    // With points, two values are inserted: for "A xx B xx C", active 5 and
                    // integral 10 give "A 5 B 10 C".
                    String[] split = str.split("xx");
                    mTvTaskDecription.setText(split[0]+bean.active+split[1]+bean.integral+split[2]);
                }
                // status 0 means the task is not done, and the label is grey and disabled. A done
                // task with unclaimed 0 gets the enabled orange claim label; any other unclaimed
                // value shows the claimed text and is disabled. A disabled view ignores clicks, so
                // only the claimable case reaches the listener set below.
                if (bean.status == 0) {
                    mTvTaskStatus.setEnabled(false);
                    mTvTaskStatus.setText(OrgUtils.getString(R.string.liveness_task_no_complete));
                    mTvTaskStatus.setTextColor(OrgUtils.getColor(R.color.color_9b9b9b));
                } else {
                    if (bean.unclaimed == 0) {
                        mTvTaskStatus.setEnabled(true);
                        mTvTaskStatus.setText(OrgUtils.getString(R.string.liveness_task_reward_receive));
                        mTvTaskStatus.setTextColor(OrgUtils.getColor(R.color.color_FEAC28));
                    } else {
                        mTvTaskStatus.setEnabled(false);
                        mTvTaskStatus.setText(OrgUtils.getString(R.string.liveness_task_reward_is_receive));
                        mTvTaskStatus.setTextColor(OrgUtils.getColor(R.color.color_9b9b9b));
                    }
                }
                // A new listener on each bind replaces the one left from the holder's previous
                // task, so a recycled row reports its current index and bean.
                mTvTaskStatus.setOnClickListener(new TaskClickListener(position, 0, bean));
            }
        }
        /**
         * Reports a claim from a task row. Type 0 marks a task row, as opposed to 1 and 2, which
         * CheskClickListener sends for day and week chests.
         */
        public class TaskClickListener implements OnClickListener {
            private int position;
            private int type;
            private LivenessTaskBean taskbean;

            public TaskClickListener(int position ,int type ,LivenessTaskBean bean){
                this.position = position;
                this.type = type;
                this.taskbean = bean;
            }
            @Override
            public void onClick(View v) {
                if (mOnItemClickEvent == null) return;
                //1.传入小标->用来查询任务值
                //2.传入类型-》用来区分是领取类型还是宝箱类型
                mOnItemClickEvent.receiveReward(position ,type ,taskbean.taskType);
            }
        }
    }

    /**
     * 活跃度任务接口
     */
    public interface OnItemClickEvent {
        /**
         * Called with an index into its own list (task rows, day chests or week chests), a kind
         * that is 0 for task rows, 1 for day chests and 2 for week chests, and the bean's
         * taskType. Going by the callers, the second argument carries that kind and the third the
         * taskType, whatever the parameter names say.
         */
        void receiveReward(int position, int taskType, int taskTitle);

        /**
         * Receives 0 from the day header's label and 1 from the week header's label.
         */
        void popTips(int type);

        /**
         * Fired by both help areas of the sign-in card, whichever one is currently visible.
         */
        void shopHelp();

        /**
         * Fired by the history text, which is visible only while the sign-in card is expanded.
         */
        void showHistoty();


        /**
         * Fired by the sign button only while signInfoBean reports that today has not been signed.
         */
        void toShinIn();

        /**
         * Both receive a game card index from 0 to 3: clickGame comes from tapping the card itself
         * and intentGame from tapping the game's name text.
         */
        void clickGame(int postion);

        void intentGame(int postion);
    }

    /**
     * Maps taskType to its icon. A type without a case keeps resId 0, and setImageResource(0)
     * leaves the icon empty.
     */
    private int getTaskIcons(int taskType) {
        int resId = 0;
        switch (taskType) {
            case 0://登录
                resId = R.mipmap.liveness_login;
                break;
            case 1://浏览
                resId = R.mipmap.liveness_browse;
                break;
            case 2://分享
                resId = R.mipmap.liveness_share;
                break;
            case 3://邀请好友
                resId = R.mipmap.liveness_friend;
                break;
            case 4://评论游戏
                resId = R.mipmap.liveness_comment;
                break;
            case 5://送礼
                resId = R.mipmap.liveness_send_flowers;
                break;
            case 6://送鲜花
                resId = R.mipmap.liveness_send_flower;
                break;
            case 13:
                resId = R.mipmap.liveness_badge;
                break;
        }
        return resId;
    }

    /**
     * Shared by the day row (position 2) and the week row (position 3). Each has a progress bar, a
     * value/target text, a label that asks for tips, and chests laid out along the bar at their
     * threshold positions.
     */
    class LNHeadVh extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_display_day_liveness)
        TextView mTvDisplay;
        @BindView(R.id.container_layout)
        RelativeLayout mContainer;
        @BindView(R.id.tv_today_liveness)
        TextView mTvLiveness;
        @BindView(R.id.liveness_pb)
        LivenessProgress mLivenessPb;
        @BindView(R.id.iv_back)
        ImageView mTvBack;
        @BindView(R.id.chest_container_layout)
        RelativeLayout mChestLayout;
        @BindView(R.id.chest_tip_layout)
        RelativeLayout mChestTipLayout;
        @BindView(R.id.chest_unopen_rl)
        RelativeLayout mChestUnopenLayout;

        public LNHeadVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void setData(int type) {
            // Both the values and the config are needed. While either is missing, the row keeps
            // whatever it showed before.
            if (mValueBean == null) return;
            if (mLivenessConfig == null) return;
            //活跃度条宽度
            int itemWidth=ScreenUtils.getScreenWidth(mContext)-SizeUtils.dp2px(mContext,10)*2;
            //清除宝箱缓存
            mChestLayout.removeAllViews();
            // Chests are rebuilt on every bind, so both layers are emptied first. Without this, a
            // rebind or a recycled holder would stack a second set of chests over the first.
            mChestTipLayout.removeAllViews();
            switch (type) {
                case 2:
                    // The bar width used for chest offsets is the screen width minus 10dp on each
                    // side. A 1080 px screen at density 3 gives 1080 - 60 = 1020 px. The bar's
                    // maximum is the day target.
                    mLivenessPb.setMax(mLivenessConfig.todayConfig.dayValue);
                    // The text reads value/target followed by a title string, for example 35/100
                    // and then the resource text.
                    mTvDisplay.setText(mValueBean.today + "/" +mLivenessConfig.todayConfig.dayValue+OrgUtils.getString(R.string.liveness_title));
                    // A counting thread starts on every bind. Because the counter is shared and
                    // never reset, a rebind resumes from the current value instead of restarting
                    // at zero.
                    startAnim(mLivenessPb ,type ,mValueBean.today);
                    mTvLiveness.setText(OrgUtils.getString(R.string.liveness_today));
                    mTvLiveness.setOnClickListener(new PromptListener(0));
                    // Each day chest gets one icon and one threshold label, both 28dp square and
                    // pushed right by the fraction of the target that its threshold represents.
                    for (int i=0; i<mDayChestTask.size(); i++) {
                        ImageView lockCheskIv = new ImageView(mContext);
                        TextView lockTextTv = new TextView(mContext);
                        lockTextTv.setGravity(Gravity.CENTER);
                        lockTextTv.setTextColor(OrgUtils.getColor(R.color.color_FEAC28));
                        RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(SizeUtils.dp2px(mContext, 28), SizeUtils.dp2px(mContext, 28));
                        RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(SizeUtils.dp2px(mContext, 28), SizeUtils.dp2px(mContext, 28));
                        LivenessTaskBean bean = mDayChestTask.get(i);
                        switch (i) {
                            case 0://达到1
                                // unclaimed 0 means the chest has not been taken. Once today's
                                // value reaches the first threshold, the coloured chest claims on
                                // tap; below the threshold the grey chest shows the bean's tips
                                // while pressed. A taken chest shows its opened icon, and tapping
                                // it only shows a toast.
                                if (bean.unclaimed == 0) {
                                    if (mValueBean.today>=mLivenessConfig.todayConfig.dayList.first) {
                                        //彩色可领取
                                        lockCheskIv.setImageResource(R.mipmap.no_open_colour_one);
                                        lockCheskIv.setOnClickListener(new CheskClickListener(i ,1 ,bean));
                                    } else {
                                        //灰白不可领取
                                        lockCheskIv.setImageResource(R.mipmap.no_open_gray_one);
                                        checkChestTouch(lockCheskIv ,bean);
                                    }
                                } else {
                                    //不可领取
                                    lockCheskIv.setImageResource(R.mipmap.is_open_gray_one);
                                    lockCheskIv.setOnClickListener(new CheskClickListener(i ,1 ,bean));
                                }
                                lockTextTv.setText(StringUtils.numberToStr(mLivenessConfig.todayConfig.dayList.first));
                                // Left margin = threshold / target × bar width, computed in
                                // doubles and then truncated. Threshold 20 of a 100 target on a
                                // 1020 px bar gives 204 px. The label and the icon use the same
                                // offset so they line up.
                                rl2.setMargins((int) (((double) mLivenessConfig.todayConfig.dayList.first /(double)
                                                mLivenessConfig.todayConfig.dayValue)*itemWidth), 0, 0, 0);
                                rl1.setMargins((int) (((double) mLivenessConfig.todayConfig.dayList.first /(double)
                                        mLivenessConfig.todayConfig.dayValue)*itemWidth),0,0,0);
                                break;
                            // Same rules as the first chest, using the second threshold and its
                            // own icons.
                            case 1://达到2
                                if (bean.unclaimed == 0) {
                                    if (mValueBean.today>=mLivenessConfig.todayConfig.dayList.two) {
                                        //彩色可领取
                                        lockCheskIv.setImageResource(R.mipmap.no_open_colour_two);
                                        lockCheskIv.setOnClickListener(new CheskClickListener(i, 1 ,bean));
                                    } else {
                                        //灰白不可领取
                                        lockCheskIv.setImageResource(R.mipmap.no_open_gray_two);
                                        checkChestTouch(lockCheskIv ,bean);
                                    }
                                } else {
                                    //不可领取
                                    lockCheskIv.setImageResource(R.mipmap.is_open_gray_two);
                                    lockCheskIv.setOnClickListener(new CheskClickListener(i ,1 ,bean));
                                }
                                lockTextTv.setText(StringUtils.numberToStr(mLivenessConfig.todayConfig.dayList.two));
                                rl1.setMargins((int) (((double) mLivenessConfig.todayConfig.dayList.two /((double)
                                        mLivenessConfig.todayConfig.dayValue))*itemWidth),0,0,0);
                                rl2.setMargins((int) (((double) mLivenessConfig.todayConfig.dayList.two /((double)
                                        mLivenessConfig.todayConfig.dayValue))*itemWidth),0,0,0);
                                break;
                            case 2://达到3
                                if (bean.unclaimed == 0) {
                                    if (mValueBean.today>=mLivenessConfig.todayConfig.dayList.three) {
                                        //彩色可领取
                                        lockCheskIv.setImageResource(R.mipmap.no_open_colour_three);
                                        lockCheskIv.setOnClickListener(new CheskClickListener(i, 1 ,bean));
                                    } else {
                                        //灰白不可领取
                                        lockCheskIv.setImageResource(R.mipmap.no_open_gray_three);
                                        checkChestTouch(lockCheskIv ,bean);
                                    }
                                } else {
                                    //不可领取
                                    lockCheskIv.setImageResource(R.mipmap.is_open_gray_three);
                                    lockCheskIv.setOnClickListener(new CheskClickListener(i ,1 ,bean));
                                }
                                lockTextTv.setText(StringUtils.numberToStr(mLivenessConfig.todayConfig.dayList.three));
                                rl1.setMargins((int) (((double) mLivenessConfig.todayConfig.dayList.three /((double)
                                        mLivenessConfig.todayConfig.dayValue))*itemWidth),0,0,0);
                                rl2.setMargins((int) (((double) mLivenessConfig.todayConfig.dayList.three /((double)
                                        mLivenessConfig.todayConfig.dayValue))*itemWidth),0,0,0);
                                break;
                        }
                        // In the day row the icon takes rl2 and the label takes rl1. Both hold the
                        // same margin, so the assignment has no visible effect.
                        mChestLayout.addView(lockCheskIv, rl2);
                        mChestTipLayout.addView(lockTextTv, rl1);
                    }
                    break;
                case 3:
                    // The week row is built the same way as the day row, using week values, kind 2
                    // in the chest listener and prompt type 1.
                    mLivenessPb.setMax(mLivenessConfig.weekConfig.weekValue);
                    mTvDisplay.setText(mValueBean.week + "/" +mLivenessConfig.weekConfig.weekValue+OrgUtils.getString(R.string.liveness_title));
                    startAnim(mLivenessPb ,type ,mValueBean.week);
                    mTvLiveness.setText(OrgUtils.getString(R.string.liveness_toweek));
                    mTvLiveness.setOnClickListener(new PromptListener(1));
                    for (int i=0; i<mWeekChestTask.size(); i++) {
                        ImageView lockCheskIv = new ImageView(mContext);
                        TextView lockTextTv = new TextView(mContext);
                        lockTextTv.setGravity(Gravity.CENTER);
                        lockTextTv.setTextColor(OrgUtils.getColor(R.color.color_FEAC28));
                        RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(SizeUtils.dp2px(mContext, 28), SizeUtils.dp2px(mContext, 28));
                        RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(SizeUtils.dp2px(mContext, 28), SizeUtils.dp2px(mContext, 28));
                        LivenessTaskBean bean=mWeekChestTask.get(i);
                        switch (i) {
                            case 0://达到1
                                if (bean.unclaimed == 0) {
                                    // The week's first chest compares the week total against the
                                    // week's first threshold, with the same three states as the
                                    // day chests.
                                    if (mValueBean.week>=mLivenessConfig.weekConfig.weekList.first) {
                                        //彩色可领取
                                        lockCheskIv.setImageResource(R.mipmap.no_open_colour_one);
                                        lockCheskIv.setOnClickListener(new CheskClickListener(i ,2 ,bean));
                                    } else {
                                        //灰白不可领取
                                        lockCheskIv.setImageResource(R.mipmap.no_open_gray_one);
                                        checkChestTouch(lockCheskIv ,bean);
                                    }
                                } else {
                                    //不可领取
                                    lockCheskIv.setImageResource(R.mipmap.is_open_gray_one);
                                    lockCheskIv.setOnClickListener(new CheskClickListener(i ,2 ,bean));
                                }
                                lockTextTv.setText(StringUtils.numberToStr(mLivenessConfig.weekConfig.weekList.first));
                                // Same proportional offset as the day row: threshold 300 of a 1000
                                // target on a 1020 px bar gives 306 px.
                                rl2.setMargins((int) (((double) mLivenessConfig.weekConfig.weekList.first /(double)
                                        mLivenessConfig.weekConfig.weekValue)*itemWidth), 0, 0, 0);
                                rl1.setMargins((int) (((double) mLivenessConfig.weekConfig.weekList.first /(double)
                                        mLivenessConfig.weekConfig.weekValue)*itemWidth),0,0,0);

                                break;
                            case 1://达到2
                                if (bean.unclaimed == 0) {
                                    if (mValueBean.week>=mLivenessConfig.weekConfig.weekList.two) {
                                        //彩色可领取
                                        lockCheskIv.setImageResource(R.mipmap.no_open_colour_two);
                                        lockCheskIv.setOnClickListener(new CheskClickListener(i ,2 ,bean));
                                    } else {
                                        //灰白不可领取
                                        lockCheskIv.setImageResource(R.mipmap.no_open_gray_two);
                                        checkChestTouch(lockCheskIv ,bean);
                                    }
                                } else {
                                    //不可领取
                                    lockCheskIv.setImageResource(R.mipmap.is_open_gray_two);
                                    lockCheskIv.setOnClickListener(new CheskClickListener(i ,2 ,bean));
                                }
                                lockTextTv.setText(StringUtils.numberToStr(mLivenessConfig.weekConfig.weekList.two));
                                rl2.setMargins((int) (((double) mLivenessConfig.weekConfig.weekList.two /((double)
                                        mLivenessConfig.weekConfig.weekValue))*itemWidth),0,0,0);
                                rl1.setMargins((int) (((double) mLivenessConfig.weekConfig.weekList.two /((double)
                                        mLivenessConfig.weekConfig.weekValue))*itemWidth),0,0,0);

                                break;
                            case 2://达到3
                                if (bean.unclaimed == 0) {
                                    if (mValueBean.week>=mLivenessConfig.weekConfig.weekList.three) {
                                        //彩色可领取
                                        lockCheskIv.setImageResource(R.mipmap.no_open_colour_three);
                                        lockCheskIv.setOnClickListener(new CheskClickListener(i ,2 ,bean));
                                    } else {
                                        //灰白不可领取
                                        lockCheskIv.setImageResource(R.mipmap.no_open_gray_three);
                                        checkChestTouch(lockCheskIv ,bean);
                                    }
                                } else {
                                    //不可领取
                                    lockCheskIv.setImageResource(R.mipmap.is_open_gray_three);
                                    lockCheskIv.setOnClickListener(new CheskClickListener(i ,2 ,bean));
                                }
                                lockTextTv.setText(StringUtils.numberToStr(mLivenessConfig.weekConfig.weekList.three));
                                // The last week chest is pinned to the right end with a 3dp right
                                // margin instead of a proportional offset, so it sits at the end
                                // of the bar whatever its threshold.
                                rl2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                rl1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                rl2.setMargins(0, 0, SizeUtils.dp2px(mContext, 3), 0);
                                rl1.setMargins(0, 0, SizeUtils.dp2px(mContext, 3), 0);
                                break;
                        }
                        // Here the icon takes rl1 and the label takes rl2. Both hold matching
                        // margins and rules, so the swap from the day row changes nothing on
                        // screen.
                        mChestLayout.addView(lockCheskIv, rl1);
                        mChestTipLayout.addView(lockTextTv, rl2);
                    }
                    break;
            }
        }

        /**
         * Tap handler for claimable chests and already opened chests. position is the chest's
         * index in its own list, and type is 1 for the day row and 2 for the week row.
         */
        public class CheskClickListener implements OnClickListener {
            private         int                position;
            private         int                type;
            private LivenessTaskBean taskbean;
            public CheskClickListener(int position ,int type ,LivenessTaskBean bean){
                this.position = position;
                this.type     = type;
                this.taskbean = bean;
            }
            @Override
            public void onClick(View v) {
                if (mOnItemClickEvent == null)return;
                // unclaimed 1 marks a chest that has already been opened. The tap then only shows
                // the repeat-claim toast and reports nothing.
                if (taskbean.unclaimed==1) {
                    OrgToast.show(mContext, OrgUtils.getString(R.string.chest_reward_appeat));
                    return;
                }
                mOnItemClickEvent.receiveReward(position, type, taskbean.taskType);
            }
        }

        /**
         * Sends popTips with the header's type: 0 from the day row and 1 from the week row.
         */
        public class PromptListener implements OnClickListener {
            private int type;
            public PromptListener(int type) {
                this.type = type;
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickEvent == null)return;
                mOnItemClickEvent.popTips(type);
            }
        }

        /**
         * Builds a new popup on each press, with the bean's tips as its single item, anchored on
         * the chest. It is stored in mDropPopMenu so the release can close it.
         */
        private void showChestTips(ImageView ivLockChest ,LivenessTaskBean taskBean) {
            mDropPopMenu = new DropPopMenu(mContext);
            ArrayList<MenuItem> menuList = new ArrayList<>();
            menuList.add(new MenuItem(1 ,taskBean.tips));
            mDropPopMenu.setMenuList(menuList);
            mDropPopMenu.show(ivLockChest ,true);
        }

        /**
         * This relies on a press having already created mDropPopMenu. The touch listener below
         * receives ACTION_DOWN before UP or CANCEL.
         */
        private void cancelChestTips() {
            if (mDropPopMenu.isShowing()) {
                mDropPopMenu.cancel();
            }
        }

        /**
         * Used only for grey chests whose threshold has not been reached: the tip shows while the
         * finger is down and hides on release or cancel. Returning true takes the whole gesture,
         * which is what lets UP and CANCEL reach this listener; it also means no click is
         * produced.
         */
        private void checkChestTouch(ImageView imageView ,LivenessTaskBean bean) {
            imageView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            showChestTips(imageView ,bean);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            cancelChestTips();
                            break;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * type 2 (the day's row) counts mDayProgress up every 10 ms; any other value (the week's row,
     * 3) counts mWeekProgress every 3 ms, each on a new thread. The counters are only incremented,
     * never reset here, so a later call resumes from the last value. Once a counter has reached
     * maxProgress, a later call does nothing.
     * mContext must be an Activity, because the cast below posts to its UI thread.
     */
    private void startAnim(final LivenessProgress mProgressBar ,int type ,final int maxProgress) {
        // The OutOfMemoryError catch covers creating and starting the thread. The counting loop
        // runs later on the new thread, outside this try.
        try {
            if (type == 2) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The loop runs while the counter is < maxProgress, so from 0 with a max
                        // of 100 it steps 100 times, for about 1 s at 10 ms per step. It stops
                        // at 100.
                        while(mDayProgress < maxProgress) {
                            // The sleep before each step sets the pace: 10 ms per unit for the day
                            // bar, so a day value of 60 takes about 0.6 s from zero.
                            SystemClock.sleep(10);
                            synchronized (LivenessAdapter.this) {
                                // Rechecked under the lock because a second bind can start a
                                // second thread for the same bar. The check stops them pushing the
                                // counter past maxProgress between the loop test and the
                                // increment. Example: with max 50 and the counter at 49, only one
                                // of two threads moves it to 50, and the other breaks.
                                if (mDayProgress >= maxProgress) break;
                                mDayProgress++;
                            }
                            ((Activity)mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The field is read when this runnable runs, not when it was
                                    // posted, so the bar shows the counter's value at that moment,
                                    // which may be ahead of this step.
                                    mProgressBar.setProgress(mDayProgress);
                                }
                            });
                        }
                    }
                }).start();
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while(mWeekProgress < maxProgress) {
                            // At 3 ms per unit, a week value of 300 takes about 0.9 s from zero.
                            SystemClock.sleep(3);
                            synchronized (LivenessAdapter.this) {
                                if (mWeekProgress >= maxProgress) break;
                                mWeekProgress++;
                            }
                            ((Activity)mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressBar.setProgress(mWeekProgress);
                                }
                            });
                        }
                    }
                }).start();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Collapses a view: sets it GONE and gives it fresh LinearLayout params of height 0, replacing
     * whatever params it had.
     */
    private void hideView(View view) {
        view.setVisibility(View.GONE);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0));
    }

    /**
     * Reverses hideView with match-parent width and wrap-content height.
     */
    private void showView(View view) {
        view.setVisibility(View.VISIBLE);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT ,LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Opens BaseWebActivity with a TranBundleData under the extra_bundle key. The data carries the
     * given URL and the app name string.
     */
    private void jumpShopWeb(String mUrl) {
        Intent intent = new Intent(mContext, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2,mUrl,OrgUtils.getString(com.cjj.R.string.app_name)));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
    /**
     * Paints one slot of the seven-day sign-in strip. itemReadyStatus 1 is a signed day, 2 is the
     * day that can be signed now, and any other value is a later day. isToday is read only for
     * status 1: when true, the right connector is yellow and leads on to the next slot; when false
     * it is grey.
     */
    private void chooseDayStatus(ImageView imgDay, LinearLayout sign_day_title_back, TextView txtSignScore, View viewLeft, View viewRight, View imgChooseDay, TextView txtInfo, int itemReadyStatus, boolean isToday)
    {
        if(itemReadyStatus==1)
        {
            imgDay.setImageResource(R.mipmap.livenesscheck);
            sign_day_title_back.setBackgroundResource(R.drawable.xml_ebebeb_radius_2dp);
            txtSignScore.setTextColor(OrgUtils.getColor(R.color.color_B0B5C3));
            txtInfo.setTextColor(OrgUtils.getColor(R.color.color_B0B5C3));
            // A signed day always gets a yellow left connector. The first day's left connector is
            // hidden in the holder's constructor.
            viewLeft.setBackgroundColor(OrgUtils.getColor(R.color.color_FFE95A));
            if(isToday)
            {
                viewRight.setBackgroundColor(OrgUtils.getColor(R.color.color_FFE95A));
            }
            else
            {
                viewRight.setBackgroundColor(OrgUtils.getColor(R.color.color_line_grey1_EBEBEB));
            }
            imgChooseDay.setBackgroundResource(R.drawable.xml_circle_ffe95a);

        }
        else if(itemReadyStatus==2)//到当天
        {
            // Status 2 does not change imgDay. The yellow title background marks the slot, and the
            // right connector stays grey because the next day has not been reached.
            sign_day_title_back.setBackgroundResource(R.drawable.xml_ffe95a_radius_2dp);
            txtSignScore.setTextColor(OrgUtils.getColor(R.color.color_434348));
            txtInfo.setTextColor(OrgUtils.getColor(R.color.color_434348));
            viewLeft.setBackgroundColor(OrgUtils.getColor(R.color.color_FFE95A));
            viewRight.setBackgroundColor(OrgUtils.getColor(R.color.color_line_grey1_EBEBEB));
            imgChooseDay.setBackgroundResource(R.drawable.xml_circle_ffe95a);
        }
        else
        {
            // Later days are grey throughout: title background, texts, both connectors and the
            // marker circle.
            sign_day_title_back.setBackgroundResource(R.drawable.xml_f4f5f8_circle_2dp);
            txtSignScore.setTextColor(OrgUtils.getColor(R.color.color_9597A8));
            txtInfo.setTextColor(OrgUtils.getColor(R.color.color_9597A8));
            viewLeft.setBackgroundColor(OrgUtils.getColor(R.color.color_line_grey1_EBEBEB));
            viewRight.setBackgroundColor(OrgUtils.getColor(R.color.color_line_grey1_EBEBEB));
            imgChooseDay.setBackgroundResource(R.drawable.xml_circle_ebebeb);
        }
    }
    /**
     * Fills one free-game card from entry position of signInfoGameList, and does nothing if the
     * list is missing or too short. The card's look comes from getSign(): 0 is locked, 3 and 4
     * show the already-owned text (4 in grey), 2 shows a countdown or the expired state, and any
     * other value shows the orange unlocked look with the cost text.
     */
    private void setGameInfo(ImageView imgImg,TextView txtName,TextView txtTime,TextView txtContent,View backView,ImageView imgLock,int position,ImageView timeImg)
    {
        if(signInfoGameList==null||signInfoGameList.getGameList()==null||signInfoGameList.getGameList().size()<=position)
        {
            return;
        }
        ImageLoad.getInstance().loadImage(mContext,ImageLoad.GAME_COVER, signInfoGameList.getGameList().get(position).getRealTthumb(),imgImg,true);
        txtName.setText(signInfoGameList.getGameList().get(position).getGname());
        // The time label replaces the literal unit in its template with getLimitTime(). The
        // content text is first set to the lock cost plus a suffix; signs 3, 4 and 2 overwrite it
        // below.
        txtTime.setText(OrgUtils.getString(R.string.sinin_free_time).replace("unit",signInfoGameList.getGameList().get(position).getLimitTime()+""));
        txtContent.setText(signInfoGameList.getGameList().get(position).getIntegralLock()+OrgUtils.getString(R.string.tv_text_store));
        // Each branch sets every view it affects, in both its shown and hidden states, because the
        // same card views are reused on every rebind.
        if(signInfoGameList.getGameList().get(position).getSign()==0)
        {
            backView.setVisibility(View.VISIBLE);
            txtContent.setTextColor(OrgUtils.getColor(R.color.color_9597A8));
            txtTime.setBackgroundResource(R.drawable.xml_backcircle_b0b5c3_4dp);
            timeImg.setImageResource(R.mipmap.livenessend);
            imgLock.setVisibility(View.VISIBLE);
        }
        else if(signInfoGameList.getGameList().get(position).getSign()==3)
        {
            backView.setVisibility(View.GONE);
            imgLock.setVisibility(View.GONE);
            txtContent.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
            txtTime.setBackgroundResource(R.drawable.xml_backcircle_f66f0c_4dp_rignt);
            timeImg.setImageResource(R.mipmap.livenessstar);
            txtContent.setText(OrgUtils.getString(R.string.gamedetail_game_mine_havet));
        }
        else if(signInfoGameList.getGameList().get(position).getSign()==4)//已结束
        {
            backView.setVisibility(View.VISIBLE);
            imgLock.setVisibility(View.VISIBLE);
            txtContent.setTextColor(OrgUtils.getColor(R.color.color_9597A8));
            txtTime.setBackgroundResource(R.drawable.xml_backcircle_b0b5c3_4dp);
            timeImg.setImageResource(R.mipmap.livenessend);
            txtContent.setText(OrgUtils.getString(R.string.gamedetail_game_mine_havet));
        }
        else
        {
            backView.setVisibility(View.GONE);
            imgLock.setVisibility(View.GONE);
            txtContent.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
            txtTime.setBackgroundResource(R.drawable.xml_backcircle_f66f0c_4dp_rignt);
            timeImg.setImageResource(R.mipmap.livenessstar);
            // A claimed game starts with the can-play text. expireTime 0 then switches it to the
            // expired look: grey colours, the end icon, and the expired and ended texts. Any other
            // expireTime shows the remaining time from LivenessConstant.getSurplusTime.
            if(signInfoGameList.getGameList().get(position).getSign()==2)//已领取
            {
                txtContent.setText(OrgUtils.getString(R.string.sinin_free_canplay));
                if(signInfoGameList.getGameList().get(position).getExpireTime()==0)
                {
                    txtContent.setText(OrgUtils.getString(R.string.shop_sendflower_juan_overdue));
                    txtTime.setText(OrgUtils.getString(R.string.end_paly));
                    timeImg.setImageResource(R.mipmap.livenessend);
                    txtTime.setBackgroundResource(R.drawable.xml_backcircle_b0b5c3_4dp);
                    txtContent.setTextColor(OrgUtils.getColor(R.color.color_9597A8));
                }
                else
                {
                    txtTime.setText(LivenessConstant.getSurplusTime(signInfoGameList.getGameList().get(position).getExpireTime()));
                }
            }
        }

    }

    /**
     * The popup for a sign-in day slot; setIsShowIcon and setWidthFixed configure the DropPopMenu.
     * Like showChestTips, it replaces mDropPopMenu on each press.
     */
    private void showChestDayTips(LinearLayout ivLockChest, String s, boolean isWidth) {
        mDropPopMenu = new DropPopMenu(mContext);
        mDropPopMenu.setIsShowIcon(3);
        mDropPopMenu.setWidthFixed(isWidth);
        ArrayList<MenuItem> menuList = new ArrayList<>();
        menuList.add(new MenuItem(1, s));
        mDropPopMenu.setMenuList(menuList);
        mDropPopMenu.show(ivLockChest, true);
    }

    private void cancelChestDayTips() {
        // The null check lets a release arrive when no popup was ever created, for example for a
        // slot that has no note, without failing.
        if (mDropPopMenu != null && mDropPopMenu.isShowing()) {
            mDropPopMenu.cancel();
        }
    }

    /**
     * The sign-in card: a seven-day strip, the sign button, help and history links, and up to four
     * free-game cards, with a toggle that shows or hides the lower part.
     */
    public class SignInHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.liveness_signin_title_txt)
        TextView txtSignTitle;
        @BindView(R.id.liveness_signin_content_txt)
        TextView txtSignContent;
        @BindView(R.id.liveness_signin_time_txt)
        TextView txtSignTime;
        @BindView(R.id.liveness_signin_sign_txt)
        TextView txtSignIn;
        @BindView(R.id.liveness_signin_day1_ll)
        LinearLayout llDayOne;
        @BindView(R.id.liveness_signin_day2_ll)
        LinearLayout llDayTwo;
        @BindView(R.id.liveness_signin_day3_ll)
        LinearLayout llDayThree;
        @BindView(R.id.liveness_signin_day4_ll)
        LinearLayout llDayFour;
        @BindView(R.id.liveness_signin_day5_ll)
        LinearLayout llDayFive;
        @BindView(R.id.liveness_signin_day6_ll)
        LinearLayout llDaySix;
        @BindView(R.id.liveness_signin_day7_ll)
        LinearLayout llDaySeven;
        @BindView(R.id.liveness_signin_game1_ll)
        LinearLayout llGmae1;
        @BindView(R.id.liveness_signin_game2_ll)
        LinearLayout llGmae2;
        @BindView(R.id.liveness_signin_game3_ll)
        LinearLayout llGmae3;
        @BindView(R.id.liveness_signin_game4_ll)
        LinearLayout llGmae4;
        @BindView(R.id.liveness_signin_history_txt)
        TextView txtSignHistory;
        @BindView(R.id.liveness_signin_down_img)
        ImageView imgDown;
        @BindView(R.id.liveness_signin_down_ll)
        LinearLayout llDown;
        @BindView(R.id.game_ll_top)
        LinearLayout llTop;
        @BindView(R.id.game_ll_btm)
        LinearLayout llBtm;
        @BindView(R.id.liveness_signin_title_center_txt)
        TextView txtSignTitleCenter;
        @BindView(R.id.signin_help_ll)
        LinearLayout llHelp;
        @BindView(R.id.signin_helpcenter_ll)
        LinearLayout llHelpCenter;
        @BindView(R.id.liveness_signin_history_rl)
        RelativeLayout rlHistory;
        @BindView(R.id.liveness_signin_line_view)
        View viewLine;


        /**
         * Per-day views are gathered into arrays indexed 0 to 6, so day k of the cycle is index k
         * - 1 and setData can index them directly by the signed count.
         */
        LinearLayout[] llLBackSignList = new  LinearLayout[7];
        ImageView[] imgDayList = new ImageView[7];
        TextView[] txtScoreList = new TextView[7];
        View[] viewLeftList = new View[7];
        View[] viewRightList = new View[7];
        View[] imgChooseDayList = new View[7];
        TextView[] txtInfoList = new TextView[7];
        /**
         * Views of the four free-game cards, with index 0 to 3 matching the order of the game
         * list.
         */
        public TextView[] txtFreeTime = new TextView[4];
        public ImageView[] imgFreeTime = new ImageView[4];
        public TextView[] txtContent = new TextView[4];

        CardView gameCardview1;
        CardView gameCardview2;
        CardView gameCardview3;
        CardView gameCardview4;

        ImageView imgGame1;
        ImageView imgGame2;
        ImageView imgGame3;
        ImageView imgGame4;
        ImageView imgLock1;
        ImageView imgLock2;
        ImageView imgLock3;
        ImageView imgLock4;
        View viewBack1;
        View viewBack2;
        View viewBack3;
        View viewBack4;
        TextView txtGName1;
        TextView txtGName2;
        TextView txtGName3;
        TextView txtGName4;


        public SignInHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Every day slot contains the same inner ids, so each lookup is scoped to its own day
            // container to get that day's view.
            llLBackSignList[0]=  (LinearLayout)llDayOne.findViewById(R.id.sign_title_score_ll);
            llLBackSignList[1]=  (LinearLayout)llDayTwo.findViewById(R.id.sign_title_score_ll);
            llLBackSignList[2]=  (LinearLayout)llDayThree.findViewById(R.id.sign_title_score_ll);
            llLBackSignList[3]=  (LinearLayout)llDayFour.findViewById(R.id.sign_title_score_ll);
            llLBackSignList[4]=  (LinearLayout)llDayFive.findViewById(R.id.sign_title_score_ll);
            llLBackSignList[5]=  (LinearLayout)llDaySix.findViewById(R.id.sign_title_score_ll);
            llLBackSignList[6]=  (LinearLayout)llDaySeven.findViewById(R.id.sign_title_score_ll);

            txtScoreList[0]=  (TextView)llDayOne.findViewById(R.id.sign_title_score_txt);
            txtScoreList[1]=  (TextView)llDayTwo.findViewById(R.id.sign_title_score_txt);
            txtScoreList[2]=  (TextView)llDayThree.findViewById(R.id.sign_title_score_txt);
            txtScoreList[3]=  (TextView)llDayFour.findViewById(R.id.sign_title_score_txt);
            txtScoreList[4]=  (TextView)llDayFive.findViewById(R.id.sign_title_score_txt);
            txtScoreList[5]=  (TextView)llDaySix.findViewById(R.id.sign_title_score_txt);
            txtScoreList[6]=  (TextView)llDaySeven.findViewById(R.id.sign_title_score_txt);

            imgDayList[0]=  (ImageView)llDayOne.findViewById(R.id.sign_title_score_img);
            imgDayList[1]=  (ImageView)llDayTwo.findViewById(R.id.sign_title_score_img);
            imgDayList[2]=  (ImageView)llDayThree.findViewById(R.id.sign_title_score_img);
            imgDayList[3]=  (ImageView)llDayFour.findViewById(R.id.sign_title_score_img);
            imgDayList[4]=  (ImageView)llDayFive.findViewById(R.id.sign_title_score_img);
            imgDayList[5]=  (ImageView)llDaySix.findViewById(R.id.sign_title_score_img);
            imgDayList[6]=  (ImageView)llDaySeven.findViewById(R.id.sign_title_score_img);

            viewLeftList[0]=  llDayOne.findViewById(R.id.sing_choose_view_left);
            viewLeftList[1]=  llDayTwo.findViewById(R.id.sing_choose_view_left);
            viewLeftList[2]=  llDayThree.findViewById(R.id.sing_choose_view_left);
            viewLeftList[3]=  llDayFour.findViewById(R.id.sing_choose_view_left);
            viewLeftList[4]=  llDayFive.findViewById(R.id.sing_choose_view_left);
            viewLeftList[5]=  llDaySix.findViewById(R.id.sing_choose_view_left);
            viewLeftList[6]=  llDaySeven.findViewById(R.id.sing_choose_view_left);

            viewRightList[0]=  llDayOne.findViewById(R.id.sing_choose_view_right);
            viewRightList[1]=  llDayTwo.findViewById(R.id.sing_choose_view_right);
            viewRightList[2]=  llDayThree.findViewById(R.id.sing_choose_view_right);
            viewRightList[3]=  llDayFour.findViewById(R.id.sing_choose_view_right);
            viewRightList[4]=  llDayFive.findViewById(R.id.sing_choose_view_right);
            viewRightList[5]=  llDaySix.findViewById(R.id.sing_choose_view_right);
            viewRightList[6]=  llDaySeven.findViewById(R.id.sing_choose_view_right);

            imgChooseDayList[0]=  llDayOne.findViewById(R.id.sing_choose_img);
            imgChooseDayList[1]=  llDayTwo.findViewById(R.id.sing_choose_img);
            imgChooseDayList[2]=  llDayThree.findViewById(R.id.sing_choose_img);
            imgChooseDayList[3]=  llDayFour.findViewById(R.id.sing_choose_img);
            imgChooseDayList[4]=  llDayFive.findViewById(R.id.sing_choose_img);
            imgChooseDayList[5]=  llDaySix.findViewById(R.id.sing_choose_img);
            imgChooseDayList[6]=  llDaySeven.findViewById(R.id.sing_choose_img);

            txtInfoList[0]=  (TextView)llDayOne.findViewById(R.id.sing_day_info_txt);
            txtInfoList[1]=  (TextView)llDayTwo.findViewById(R.id.sing_day_info_txt);
            txtInfoList[2]=  (TextView)llDayThree.findViewById(R.id.sing_day_info_txt);
            txtInfoList[3]=  (TextView)llDayFour.findViewById(R.id.sing_day_info_txt);
            txtInfoList[4]=  (TextView)llDayFive.findViewById(R.id.sing_day_info_txt);
            txtInfoList[5]=  (TextView)llDaySix.findViewById(R.id.sing_day_info_txt);
            txtInfoList[6]=  (TextView)llDaySeven.findViewById(R.id.sing_day_info_txt);

            // The two ends of the strip have no neighbour, so day 1 loses its left connector and
            // day 7 loses its right connector.
            viewLeftList[0].setVisibility(View.GONE);
            viewRightList[6].setVisibility(View.GONE);

            gameCardview1 = ((CardView)llGmae1.findViewById(R.id.game_cardview));
            gameCardview2 = ((CardView)llGmae2.findViewById(R.id.game_cardview));
            gameCardview3 = ((CardView)llGmae3.findViewById(R.id.game_cardview));
            gameCardview4 = ((CardView)llGmae4.findViewById(R.id.game_cardview));

            imgGame1=(ImageView)llGmae1.findViewById(R.id.liveness_signin_item_gameimg);
            imgGame2=(ImageView)llGmae2.findViewById(R.id.liveness_signin_item_gameimg);
            imgGame3=(ImageView)llGmae3.findViewById(R.id.liveness_signin_item_gameimg);
            imgGame4=(ImageView)llGmae4.findViewById(R.id.liveness_signin_item_gameimg);

            imgLock1=(ImageView)llGmae1.findViewById(R.id.liveness_signin_item_gamelock);
            imgLock2=(ImageView)llGmae2.findViewById(R.id.liveness_signin_item_gamelock);
            imgLock3=(ImageView)llGmae3.findViewById(R.id.liveness_signin_item_gamelock);
            imgLock4=(ImageView)llGmae4.findViewById(R.id.liveness_signin_item_gamelock);

            viewBack1=llGmae1.findViewById(R.id.liveness_signin_item_gameimg_back);
            viewBack2=llGmae2.findViewById(R.id.liveness_signin_item_gameimg_back);
            viewBack3=llGmae3.findViewById(R.id.liveness_signin_item_gameimg_back);
            viewBack4=llGmae4.findViewById(R.id.liveness_signin_item_gameimg_back);

            txtFreeTime[0]=(TextView)llGmae1.findViewById(R.id.liveness_signin_item_gametime_txt);
            txtFreeTime[1]=(TextView)llGmae2.findViewById(R.id.liveness_signin_item_gametime_txt);
            txtFreeTime[2]=(TextView)llGmae3.findViewById(R.id.liveness_signin_item_gametime_txt);
            txtFreeTime[3]=(TextView)llGmae4.findViewById(R.id.liveness_signin_item_gametime_txt);

            imgFreeTime[0]=(ImageView)llGmae1.findViewById(R.id.liveness_time_img);
            imgFreeTime[1]=(ImageView)llGmae2.findViewById(R.id.liveness_time_img);
            imgFreeTime[2]=(ImageView)llGmae3.findViewById(R.id.liveness_time_img);
            imgFreeTime[3]=(ImageView)llGmae4.findViewById(R.id.liveness_time_img);

            txtGName1=(TextView)llGmae1.findViewById(R.id.liveness_signin_item_gamename_txt);
            txtGName2=(TextView)llGmae2.findViewById(R.id.liveness_signin_item_gamename_txt);
            txtGName3=(TextView)llGmae3.findViewById(R.id.liveness_signin_item_gamename_txt);
            txtGName4=(TextView)llGmae4.findViewById(R.id.liveness_signin_item_gamename_txt);

            txtContent[0]=(TextView)llGmae1.findViewById(R.id.liveness_signin_item_gamecontent_txt);
            txtContent[1]=(TextView)llGmae2.findViewById(R.id.liveness_signin_item_gamecontent_txt);
            txtContent[2]=(TextView)llGmae3.findViewById(R.id.liveness_signin_item_gamecontent_txt);
            txtContent[3]=(TextView)llGmae4.findViewById(R.id.liveness_signin_item_gamecontent_txt);

            // Fixed rewards per day: a score icon with +5, +10, +15, +50 and +50 on days 1, 2, 3,
            // 5 and 6, and a gift icon with the free-game label on days 4 and 7. setTouchListener
            // also gives days 4 and 7 fixed-width tips.
            imgDayList[0].setImageResource(R.mipmap.livenessscore);
            imgDayList[1].setImageResource(R.mipmap.livenessscore);
            imgDayList[2].setImageResource(R.mipmap.livenessscore);
            imgDayList[3].setImageResource(R.mipmap.livenessgift);
            imgDayList[4].setImageResource(R.mipmap.livenessscore);
            imgDayList[5].setImageResource(R.mipmap.livenessscore);
            imgDayList[6].setImageResource(R.mipmap.livenessgift);

            txtScoreList[0].setText("+5");
            txtScoreList[1].setText("+10");
            txtScoreList[2].setText("+15");
            txtScoreList[3].setText(OrgUtils.getString(R.string.sinin_score_free));
            txtScoreList[4].setText("+50");
            txtScoreList[5].setText("+50");
            txtScoreList[6].setText(OrgUtils.getString(R.string.sinin_score_free));
            txtInfoList[0].setText("1"+OrgUtils.getString(R.string.discount_day));
            txtInfoList[1].setText("2"+OrgUtils.getString(R.string.discount_day));
            txtInfoList[2].setText("3"+OrgUtils.getString(R.string.discount_day));
            txtInfoList[3].setText("4"+OrgUtils.getString(R.string.discount_day));
            txtInfoList[4].setText("5"+OrgUtils.getString(R.string.discount_day));
            txtInfoList[5].setText("6"+OrgUtils.getString(R.string.discount_day));
            txtInfoList[6].setText("7"+OrgUtils.getString(R.string.discount_day));
            try {
                // Card height keeps a 155:87 ratio to half the width left after 50dp of padding.
                // Integer math runs left to right, multiplying before dividing: at 1080 px and
                // density 3, (1080 - 150) / 2 = 465, then 465 × 261 / 465 = 261 px.
                int itemWidth=(ScreenUtils.getScreenWidth(itemView.getContext())-SizeUtils.dp2px(itemView.getContext(),50))/2
                        *  (SizeUtils.dp2px(itemView.getContext(),87))/(SizeUtils.dp2px(itemView.getContext(),155));
                gameCardview1.getLayoutParams().height=itemWidth;
                gameCardview2.getLayoutParams().height=itemWidth;
                gameCardview3.getLayoutParams().height=itemWidth;
                gameCardview4.getLayoutParams().height=itemWidth;
            }
            catch (Exception x)
            {
                // On any exception here, the card heights not yet set keep the values from the
                // layout.
                x.printStackTrace();
            }

        }

        public void setData() {

            // Without sign-in data the row is hidden and its params shrink to 0 by 0 so it takes
            // no space. The code below restores them once data arrives.
            if(signInfoBean==null)
            {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                itemView.setVisibility(View.GONE);
                params.height=0;
                params.width=0;
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width= ViewGroup.LayoutParams.MATCH_PARENT;
            // The stored expand state is applied first. The toggle then flips the adapter-level
            // flag, so the state outlives this holder.
            applyShowAllInfo();
            llDown.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShowAll=!isShowAll;
                    applyShowAllInfo();
                }
            });
            // Day slot i gets status 1 once more than i days are signed, and 0 otherwise. The last
            // argument is !isToday for the most recently signed day and true for earlier ones.
            // With 3 days signed and none today, days 1 to 3 have yellow right connectors leading
            // to day 4; if today is signed, day 3's right connector turns grey.
            if(signInfoBean.getCount()>0)//已经签到的天数
            {
                chooseDayStatus(imgDayList[0], llLBackSignList[0], txtScoreList[0], viewLeftList[0], viewRightList[0], imgChooseDayList[0], txtInfoList[0], 1,signInfoBean.getCount()<=1? !signInfoBean.isToday():true);
            }
            else
            {
                try {
                    chooseDayStatus(imgDayList[0], llLBackSignList[0], txtScoreList[0], viewLeftList[0], viewRightList[0], imgChooseDayList[0], txtInfoList[0], 0,signInfoBean.getCount()<=1? !signInfoBean.isToday():true);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            if(signInfoBean.getCount()>1)//已经签到的天数
            {
                chooseDayStatus(imgDayList[1], llLBackSignList[1], txtScoreList[1], viewLeftList[1], viewRightList[1], imgChooseDayList[1], txtInfoList[1], 1,signInfoBean.getCount()<=2? !signInfoBean.isToday():true);
            }
            else
            {
                chooseDayStatus(imgDayList[1], llLBackSignList[1], txtScoreList[1], viewLeftList[1], viewRightList[1], imgChooseDayList[1], txtInfoList[1], 0,signInfoBean.getCount()<=2? !signInfoBean.isToday():true);
            }
            if(signInfoBean.getCount()>2)//已经签到的天数
            {
                chooseDayStatus(imgDayList[2], llLBackSignList[2], txtScoreList[2], viewLeftList[2], viewRightList[2], imgChooseDayList[2], txtInfoList[2], 1,signInfoBean.getCount()<=3? !signInfoBean.isToday():true);
            }
            else
            {
                chooseDayStatus(imgDayList[2], llLBackSignList[2], txtScoreList[2], viewLeftList[2], viewRightList[2], imgChooseDayList[2], txtInfoList[2], 0,signInfoBean.getCount()<=3? !signInfoBean.isToday():true);
            }
            if(signInfoBean.getCount()>3)//已经签到的天数
            {
                chooseDayStatus(imgDayList[3], llLBackSignList[3], txtScoreList[3], viewLeftList[3], viewRightList[3], imgChooseDayList[3], txtInfoList[3], 1,signInfoBean.getCount()<=4? !signInfoBean.isToday():true);
            }
            else
            {
                chooseDayStatus(imgDayList[3], llLBackSignList[3], txtScoreList[3], viewLeftList[3], viewRightList[3], imgChooseDayList[3], txtInfoList[3], 0,signInfoBean.getCount()<=4? !signInfoBean.isToday():true);
            }
            if(signInfoBean.getCount()>4)//已经签到的天数
            {
                chooseDayStatus(imgDayList[4], llLBackSignList[4], txtScoreList[4], viewLeftList[4], viewRightList[4], imgChooseDayList[4], txtInfoList[4], 1,signInfoBean.getCount()<=5? !signInfoBean.isToday():true);
            }
            else
            {
                chooseDayStatus(imgDayList[4], llLBackSignList[4], txtScoreList[4], viewLeftList[4], viewRightList[4], imgChooseDayList[4], txtInfoList[4], 0,signInfoBean.getCount()<=5? !signInfoBean.isToday():true);
            }
            if(signInfoBean.getCount()>5)//已经签到的天数
            {
                chooseDayStatus(imgDayList[5], llLBackSignList[5], txtScoreList[5], viewLeftList[5], viewRightList[5], imgChooseDayList[5], txtInfoList[5], 1,signInfoBean.getCount()<=6? !signInfoBean.isToday():true);
            }
            else
            {
                chooseDayStatus(imgDayList[5], llLBackSignList[5], txtScoreList[5], viewLeftList[5], viewRightList[5], imgChooseDayList[5], txtInfoList[5], 0,signInfoBean.getCount()<=6? !signInfoBean.isToday():true);
            }
            if(signInfoBean.getCount()>6)//已经签到的天数
            {
                chooseDayStatus(imgDayList[6], llLBackSignList[6], txtScoreList[6], viewLeftList[6], viewRightList[6], imgChooseDayList[6], txtInfoList[6], 1,signInfoBean.getCount()<=7? !signInfoBean.isToday():true);
            }
            else
            {
                chooseDayStatus(imgDayList[6], llLBackSignList[6], txtScoreList[6], viewLeftList[6], viewRightList[6], imgChooseDayList[6], txtInfoList[6], 0,signInfoBean.getCount()<=7? !signInfoBean.isToday():true);
            }
            // The next slot is marked signable only while today is unsigned. A count of 7 has no
            // next slot and would index past the arrays. Example: a count of 3 turns index 3 (day
            // 4) to status 2, overriding the status 0 it received above.
            if(!signInfoBean.isToday()&&signInfoBean.getCount()<7)
            {
                chooseDayStatus(imgDayList[signInfoBean.getCount()], llLBackSignList[signInfoBean.getCount()], txtScoreList[signInfoBean.getCount()], viewLeftList[signInfoBean.getCount()], viewRightList[signInfoBean.getCount()], imgChooseDayList[signInfoBean.getCount()], txtInfoList[signInfoBean.getCount()], 2,false);
            }
            String s= OrgUtils.getString(R.string.sinin_readey).replace("unit",""+signInfoBean.getCount());
            SpannableStringBuilder builder=new SpannableStringBuilder(s);
            ForegroundColorSpan redSpan=new ForegroundColorSpan(OrgUtils.getColor(R.color.color_orange_F66F0C));
            // Colours the characters from offset 5 up to 7 plus the number's digit count: 5 to 8
            // for a count of 3, and 5 to 9 for 12. This depends on where the template places unit,
            // and setSpan throws if the text is shorter than that end.
            builder.setSpan(redSpan,5, 7+String.valueOf(signInfoBean.getCount()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // An empty cycle time puts the count in the centred title with the centred help area.
            // Otherwise the left title, the side help area and the cycle time are used. Each
            // branch clears the other title so a rebind leaves no stale text.
            if(TextUtils.isEmpty(signInfoBean.getCycleTime()))//没有该周期签到
            {
                txtSignTitleCenter.setText(builder);
                llHelpCenter.setVisibility(View.VISIBLE);
                llHelp.setVisibility(View.GONE);
                txtSignTitle.setText("");
            }
            else
            {
                llHelpCenter.setVisibility(View.GONE);
                llHelp.setVisibility(View.VISIBLE);
                txtSignTitleCenter.setText("");
                txtSignTitle.setText(builder);
                txtSignTime.setText(OrgUtils.getString(R.string.sinin_time)+"："+signInfoBean.getCycleTime());
            }
            // Signed today: the button is grey with the done label, and the click handler below
            // also ignores taps. Otherwise the button is orange with the sign label.
            if(signInfoBean.isToday())
            {
                txtSignIn.setTextColor(OrgUtils.getColor(R.color.color_B0B5C3));
                txtSignIn.setBackgroundResource(R.drawable.xml_f4f5f8_circle_17dp);
                txtSignIn.setText(OrgUtils.getString(R.string.sinin_ready));
            }
            else
            {
                txtSignIn.setTextColor(OrgUtils.getColor(R.color.white));
                txtSignIn.setBackgroundResource(R.drawable.xml_backcircle_f66f0c_17dp);
                txtSignIn.setText(OrgUtils.getString(R.string.sinin));
            }

            txtSignIn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rechecked at tap time, because signInfoBean can be replaced after this row
                    // was bound.
                    if (mOnItemClickEvent == null||signInfoBean==null||signInfoBean.isToday()) return;
                    mOnItemClickEvent.toShinIn();
                }
            });
            llHelpCenter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickEvent != null) {
                        mOnItemClickEvent.shopHelp();
                    }
                }
            });
            llHelp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickEvent != null) {
                        mOnItemClickEvent.shopHelp();
                    }
                }
            });
            txtSignHistory.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickEvent != null) {
                        mOnItemClickEvent.showHistoty();
                    }
                }
            });
            // Cards beyond the length of the game list are made INVISIBLE rather than GONE, so
            // they still hold their space in the layout.
            if(signInfoGameList!=null&&signInfoGameList.getGameList()!=null&&signInfoGameList.getGameList().size()>0)
            {

                llGmae1.setVisibility(View.VISIBLE);
                setGameInfo(imgGame1, txtGName1, txtFreeTime[0], txtContent[0], viewBack1, imgLock1, 0,imgFreeTime[0]);
            }
            else
            {
                llGmae1.setVisibility(View.INVISIBLE);
            }
            if(signInfoGameList!=null&&signInfoGameList.getGameList()!=null&&signInfoGameList.getGameList().size()>1)
            {
                llGmae2.setVisibility(View.VISIBLE);
                setGameInfo(imgGame2, txtGName2, txtFreeTime[1], txtContent[1], viewBack2, imgLock2, 1,imgFreeTime[1]);

            }
            else
            {
                llGmae2.setVisibility(View.INVISIBLE);
            }
            if(signInfoGameList!=null&&signInfoGameList.getGameList()!=null&&signInfoGameList.getGameList().size()>2)
            {
                llGmae3.setVisibility(View.VISIBLE);
                setGameInfo(imgGame3, txtGName3, txtFreeTime[2], txtContent[2], viewBack3, imgLock3, 2,imgFreeTime[2]);

            }
            else
            {
                llGmae3.setVisibility(View.INVISIBLE);
            }
            if(signInfoGameList!=null&&signInfoGameList.getGameList()!=null&&signInfoGameList.getGameList().size()>3)
            {
                llGmae4.setVisibility(View.VISIBLE);
                setGameInfo(imgGame4, txtGName4, txtFreeTime[3], txtContent[3], viewBack4, imgLock4, 3,imgFreeTime[3]);

            }
            else
            {
                llGmae4.setVisibility(View.INVISIBLE);
            }
            // Taps are wired whether or not a card is shown, each with its fixed card index. An
            // INVISIBLE card receives no touches, so only shown cards report.
            gameCardview1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickEvent != null) {
                        mOnItemClickEvent.clickGame(0);
                    }
                }
            });
            gameCardview2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickEvent != null) {
                        mOnItemClickEvent.clickGame(1);
                    }
                }
            });
            gameCardview3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickEvent != null) {
                        mOnItemClickEvent.clickGame(2);
                    }
                }
            });
            gameCardview4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickEvent != null) {
                        mOnItemClickEvent.clickGame(3);
                    }
                }
            });
            // The name text sends intentGame instead of clickGame for the same card index.
            txtGName1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickEvent != null) {
                        mOnItemClickEvent.intentGame(0);
                    }
                }
            });txtGName2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickEvent != null) {
                        mOnItemClickEvent.intentGame(1);
                    }
                }
            });txtGName3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickEvent != null) {
                        mOnItemClickEvent.intentGame(2);
                    }
                }
            });txtGName4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickEvent != null) {
                        mOnItemClickEvent.intentGame(3);
                    }
                }
            });

            // Every day slot gets a press-and-hold tip taken from the matching entry of
            // signInfoBean.getNote().
            setTouchListener(0);
            setTouchListener(1);
            setTouchListener(2);
            setTouchListener(3);
            setTouchListener(4);
            setTouchListener(5);
            setTouchListener(6);

        }

        /**
         * The listener captures pos and reads the note list when the press happens. A slot without
         * a note shows nothing but still closes any open popup on release. Days 4 and 7 (pos 3 and
         * 6) ask for a fixed-width popup.
         */
        private void setTouchListener(int pos) {
            if (llLBackSignList==null||pos>=llLBackSignList.length)return;
            llLBackSignList[pos].setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (signInfoBean != null && signInfoBean.getNote() != null && signInfoBean.getNote().size()>pos) {
                                showChestDayTips(llLBackSignList[pos], signInfoBean.getNote().get(pos),pos==3||pos==6);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            cancelChestDayTips();
                            break;
                    }
                    return true;
                }
            });
        }

        /**
         * Expanded shows the divider, the history row and both game rows, with the up arrow.
         * Collapsed hides them, shows the down arrow and scrolls the list back to position 0, so
         * the view returns to the top along with the shrunken card.
         */
        private void applyShowAllInfo()
        {
            if(isShowAll)
            {
                viewLine.setVisibility(View.VISIBLE);
                rlHistory.setVisibility(View.VISIBLE);
                llTop.setVisibility(View.VISIBLE);
                llBtm.setVisibility(View.VISIBLE);
                imgDown.setImageResource(R.mipmap.livenessup);

            }
            else
            {
                if (mLivenessRv!=null){
                    mLivenessRv.scrollToPosition(0);
                }
                viewLine.setVisibility(View.GONE);
                rlHistory.setVisibility(View.GONE);
                llTop.setVisibility(View.GONE);
                llBtm.setVisibility(View.GONE);
                imgDown.setImageResource(R.mipmap.livenessdown);
            }
        }

    }
}
