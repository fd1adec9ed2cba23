/*
 * Runs the top section of the male vote page: a ViewPager of roles, the selected role's texts and
 * voice name, a week or total rank toggle, two gift grids (flowers and points), and a countdown
 * that blocks point gifts. The constructor binds the views, stores the role list and selected
 * index, builds the pager adapter and registers the rank toggle listener. init must be called next
 * to set up the pager and gift grids and show the selected role. Page changes, rank switches,
 * voice and gift actions are forwarded to the owner's MaleVoteHeadEvent. initCountDown starts a
 * Timer whose ticks run on the main thread, and headDestroy stops it and releases the views.
 */
package main.opalyer.business.malevote.topview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopLoginPrompt;
import main.opalyer.business.gamedetail.detail.data.GiftConfig;
import main.opalyer.business.malevote.adapter.GiftRvAdapter;
import main.opalyer.business.malevote.adapter.MalePagerAdapter;
import main.opalyer.business.malevote.data.DScoreCountDown;
import main.opalyer.business.malevote.dialog.NotEnoughTipDialog;
import main.opalyer.business.malevote.dialog.PopupWordEditor;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * 选美大赛顶部布局
 */

public class MaleVoteHead implements RadioGroup.OnCheckedChangeListener,GiftRvAdapter.GiftRvEvent, MalePagerAdapter.MaleVotePagerEvent {

    /**
     * Used for dp to pixel conversion and for building adapters, popups and dialogs.
     */
    private Context context;
    /**
     * Root layout that the views are bound from; its child clipping is turned off in
     * initViewPager.
     */
    private RelativeLayout headView;

    @BindView(R.id.male_vote_male_vp)
    ViewPager maleVoteMaleVp;
    @BindView(R.id.male_vote_male_word_tv)
    TextView maleVoteMaleWordTv;
    @BindView(R.id.title_flower_line)
    ImageView titleFlowerLine;
    @BindView(R.id.title_flower)
    TextView titleFlower;
    @BindView(R.id.title_score_line)
    ImageView titleScoreLine;
    @BindView(R.id.title_score)
    TextView titleScore;
    @BindView(R.id.title_score_countdown)
    LinearLayout llCountDown;
    @BindView(R.id.title_score_countdown_mm)
    TextView txtCountDownMM;
    @BindView(R.id.title_score_countdown_ss)
    TextView txtCountDownSS;
    @BindView(R.id.title_score_countdown_hh)
    TextView txtCountDownHH;
    @BindView(R.id.male_vote_score_heart_tv)
    TextView maleVoteScoreHeartTv;
    @BindView(R.id.male_vote_score_tv)
    TextView maleVoteScoreTv;
    @BindView(R.id.male_vote_flower_heart_tv)
    TextView maleVoteFlowerHeartTv;
    @BindView(R.id.male_vote_male_cvname_tv)
    TextView txtCVName;
    @BindView(R.id.male_vote_flower_tv)
    TextView maleVoteFlowerTv;
    @BindView(R.id.male_vote_best_num_tv)
    TextView maleVoteBestNumTv;
    @BindView(R.id.male_vote_score_gv)
    RecyclerView maleVoteScoreGv;
    @BindView(R.id.male_vote_flower_gv)
    RecyclerView maleVoteFlowerGv;
    @BindView(R.id.male_vote_best_month_tv)
    TextView maleVoteBestMonthTv;
    @BindView(R.id.male_vote_best_history_tv)
    TextView maleVoteBestHistoryTv;
    @BindView(R.id.male_vote_male_bg_iv)
    ImageView maleVoteMaleBgIv;
    @BindView(R.id.male_vote_flower_temp)
    TextView maleVoteFlowerTemp;
    @BindView(R.id.male_vote_score_temp)
    TextView maleVoteScoreTemp;
    @BindView(R.id.male_vote_male_temp)
    RelativeLayout maleVoteMaleTemp;
    @BindView(R.id.male_vote_title_total_rb)
    RadioButton maleVoteTitleTotalRb;
    @BindView(R.id.male_vote_title_week_rb)
    RadioButton maleVoteTitleWeekRb;
    @BindView(R.id.male_vote_title_rg)
    RadioGroup maleVoteTitleRg;
    @BindView(R.id.male_vote_title_introduction)
    TextView introductionTv;
    @BindView(R.id.male_vote_title_introduction_ll)
    LinearLayout introductionll;
    @BindView(R.id.img_back_male_noflower)
    ImageView imgNoFlower;
    @BindView(R.id.flower_layout)
    RelativeLayout flowerLayout;



    /**
     * Returned by the bind call and used only by headDestroy.
     */
    private Unbinder unbinder;
    private MalePagerAdapter pagerAdapter;
    private MaleVoteHeadEvent event;
    private ArrayList<BastManInfo> roleList;
    /**
     * Index of the selected role in roleList; onPageSelected compares against it to skip a page
     * that is already selected.
     */
    private int position;
    private GiftConfig giftConfig;
    private GiftRvAdapter scoreAdapter;
    /**
     * True when point gifts may be sent; it is false while a countdown runs and is pushed to
     * scoreAdapter whenever it changes.
     */
    private boolean isCanSendScore = true;
    /**
     * Shared between initCountDown and MyCountDownTask; each tick lowers its pointTime in place.
     */
    private DScoreCountDown dScoreCountDown;
    private String roleId;//选中的男主角色id
    /**
     * Bound to the main looper so that work from the Timer thread can update views.
     */
    private Handler handlerTime;
    /**
     * Replaced by each countdown; cancelTimer stops the current one.
     */
    private Timer timer;

    /**
     * position must be a valid index in a non-null roleList, because its roleId is read here.
     * Views are bound before setListener because that method uses the bound radio group.
     */
    public MaleVoteHead(Context context, RelativeLayout headView, MaleVoteHeadEvent event, ArrayList<BastManInfo> roleList, int position){
        this.headView = headView;
        this.context = context;
        this.event = event;
        this.roleList = roleList;
        this.position = position;
        roleId = roleList.get(position).roleId;
        unbinder = ButterKnife.bind(this, headView);
        pagerAdapter = new MalePagerAdapter(context, roleList, this);
        setListener();
    }

    /**
     * 修改cv声优角色名字 背景图修改 为没有播放音乐显示图片
     */
    private void changeCvName(){
        // When no voice name is shown, the name line is hidden and the background is set to 380dp
        // high; when a name is shown, other code in this class uses 407dp instead.
        if (txtCVName != null && maleVoteMaleBgIv != null) {
            txtCVName.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, OrgUtils.dpToPx(380,context));
            maleVoteMaleBgIv.setLayoutParams(params);
        }
    }

    /**
     * 初始viewPager
     */
    private void initViewPager(){
        //为了实现侧View的观点
        maleVoteMaleVp.setClipChildren(false);
        // Clipping is also turned off on the parent, so neighbouring pages drawn outside the
        // pager's bounds stay visible.
        headView.setClipChildren(false);
        maleVoteMaleVp.setAdapter(pagerAdapter);
        maleVoteMaleVp.setPageTransformer(true, new ZoomOutPageTransformer());
        // Keeps two pages on each side of the current one alive, so the side pages can be drawn
        // next to it.
        maleVoteMaleVp.setOffscreenPageLimit(2);
        maleVoteMaleVp.setPageMargin(OrgUtils.dpToPx(30,context));   //设置page间间距，自己根据需求设置
        // Touches on the surrounding area are passed to the pager, so a swipe that starts outside
        // the pager still turns its pages.
        maleVoteMaleTemp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return maleVoteMaleVp.dispatchTouchEvent(event);
            }
        });
        maleVoteMaleVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The setCurrentItem call at the end of initViewPager selects the stored position,
                // so it returns here and does not reload rank data when the header starts.
                if (MaleVoteHead.this.position == position) {
                    return;
                }
                MaleVoteHead.this.position = position;
                setRoleInfoByPosition(position);
                    roleId = roleList.get(position).roleId;
                // If week is already checked, checking it again would not fire onCheckedChanged,
                // so the week ranking and countdown are requested directly. Otherwise, checking
                // week makes onCheckedChanged request the week ranking for the new position.
                if (maleVoteTitleWeekRb.isChecked()) {
                        event.changeRankData(0, position);
                        event.changeCountdown();
                } else {
                        maleVoteTitleWeekRb.setChecked(true);
                }
                // Reaching the last loaded role asks the owner for more; with 10 roles, selecting
                // index 9 calls loadMore.
                if (position == roleList.size() - 1) {
                    event.loadMore();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the listener is added, so the guard at the top of onPageSelected sees the
        // stored position.
        maleVoteMaleVp.setCurrentItem(position, true);
    }

    /**
     * 开始监听
     */
    private void setListener(){
        maleVoteTitleRg.setOnCheckedChangeListener(this);
    }


    /**
     * 关闭定时器
     */
    public void cancelTimer(){
        // Does nothing if no countdown has been started; the cancelled Timer stays in the field
        // and is replaced by the next countdown.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 完成倒计时
     */
    public void finishCountDown(){
        // Turns point gifts back on, hides the countdown row and redraws the point grid so its
        // items show the new state.
        isCanSendScore = true;
        if (llCountDown != null) {
            llCountDown.setVisibility(View.GONE);
        }
        if (scoreAdapter != null) {
            scoreAdapter.setCanSendScore(isCanSendScore);
            scoreAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 释放资源
     */
    public void headDestroy(){
        // The timer is stopped first, so no new ticks start after destroy; a tick already posted
        // finds the views null and skips them. A second headDestroy calls unbind again, which
        // throws IllegalStateException.
        cancelTimer();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 隐藏总榜
     */
    public void hideTotalRank(){
        // Leaves only the week ranking: the total button is hidden, the week button gets the full
        // rounded background, and the week text is shown.
        maleVoteTitleTotalRb.setVisibility(View.GONE);
        maleVoteTitleWeekRb.setBackgroundResource(R.drawable.xml_backcircle_ff4a5b_25dp);
        introductionTv.setText(OrgUtils.getString(R.string.malevote_week_info));
        // A height of 0dp collapses the flower area.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(context,0));
        flowerLayout.setLayoutParams(params);
        flowerLayout.setBackgroundColor(OrgUtils.getColor(R.color.white));
        imgNoFlower.setImageResource(R.mipmap.male_vote_line_white);
    }

    /**
     * 初始话数据
     * @param giftConfig
     */
    public void init(GiftConfig giftConfig){
        // initViewPager is called here, not in the constructor, so the pager is set up only once
        // init is called.
        this.giftConfig = giftConfig;
        initViewPager();
        if (giftConfig != null) {
            // The ratios are shown as plain numbers, and both heart counters start at 1.
            maleVoteFlowerTv.setText(giftConfig.flower_ratio + "");
            maleVoteScoreTv.setText(giftConfig.point_ratio + "");
            maleVoteFlowerHeartTv.setText("1");
            maleVoteScoreHeartTv.setText("1");
            maleVoteFlowerGv.setLayoutManager(new GridLayoutManager(context, 4));
            // Tag 0 builds the flower grid and tag 1 the point grid; showVoteView uses the same
            // tags. Only the point adapter is kept, because only point gifts depend on the
            // countdown.
            maleVoteFlowerGv.setAdapter(new GiftRvAdapter(context, this, 0, giftConfig.flower_gift, isCanSendScore));
            maleVoteScoreGv.setLayoutManager(new GridLayoutManager(context, 4));
            scoreAdapter = new GiftRvAdapter(context, this, 1, giftConfig.point_gift, isCanSendScore);
            maleVoteScoreGv.setAdapter(scoreAdapter);
        }
        setRoleInfoByPosition(position);
    }

    /**
     * 获取积分倒计时
     * @param dScoreCountDown
     */
    public void initCountDown(DScoreCountDown dScoreCountDown){
        // No countdown data means point gifts are allowed right away.
        if (dScoreCountDown == null) {
            if (llCountDown != null) {
                llCountDown.setVisibility(View.GONE);
            }
            isCanSendScore = true;
            if (scoreAdapter != null) {
                scoreAdapter.setCanSendScore(isCanSendScore);
                scoreAdapter.notifyDataSetChanged();
            }
            return;
        }
        // A time of zero or less leaves the current state as it is, including any running timer.
        if (dScoreCountDown.getPointTime() <= 0) {
            return;
        }
        // Everything in this block depends on the countdown row being bound; after destroy,
        // nothing changes.
        if (llCountDown != null) {
            isCanSendScore = false;
            this.dScoreCountDown = dScoreCountDown;
            llCountDown.setVisibility(View.VISIBLE);
            txtCountDownMM.setText(dScoreCountDown.getCountDownMM());
            txtCountDownSS.setText(dScoreCountDown.getCountDownss());
            txtCountDownHH.setText(dScoreCountDown.getCountDownHH());
            // Any earlier timer is stopped first, so only one task lowers pointTime.
            cancelTimer();
            // TimerTask runs on the Timer's own thread, so each tick posts its view updates
            // through this main-thread handler.
            handlerTime = new Handler(Looper.getMainLooper());
            timer = new Timer();
            // The period and the delay are both 1000 ms, so the value shown in the three lines
            // above stays for one second before the first decrement.
            timer.schedule(new MyCountDownTask(), 1000, 1000);
            // Point gifts are turned off until finishCountDown runs.
            if (scoreAdapter != null) {
                scoreAdapter.setCanSendScore(isCanSendScore);
                scoreAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.male_vote_title_week_rb:
                if (event != null) {
                    introductionTv.setText(OrgUtils.getString(context, R.string.male_vote_rank_introduction_week));
                    event.changeRankData(0, position);
                }
                break;
            case R.id.male_vote_title_total_rb:
                if (event != null) {
                    introductionTv.setText(OrgUtils.getString(context, R.string.male_vote_rank_introduction_total));
                    event.changeRankData(1, position);
                }
                break;
        }
    }

    @OnClick(R.id.male_vote_title_introduction_ll)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.male_vote_title_introduction_ll:
                if (event != null) {
                    event.getCardIntroduction();
                }
                break;
        }
    }

    /**
     * 播放音乐
     * @param voiceUrl
     * @param position
     * @param imageView
     * @param cvName
     */
    @Override
    public void playMusic(String voiceUrl,int position,ImageView imageView,String cvName) {
        if (event != null) {
            event.playVoice(voiceUrl);
        }
        if(txtCVName != null && maleVoteMaleBgIv != null){
            if(TextUtils.isEmpty(cvName)){
                changeCvName();
            }else{
                txtCVName.setText(OrgUtils.getString(R.string.text_cv_title) + cvName);
                txtCVName.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, OrgUtils.dpToPx(407,context));
                maleVoteMaleBgIv.setLayoutParams(params);
            }
        }
    }

    @Override
    public void stopMusic() {
        if (event != null) {
            event.stopVoice();
        }
    }

    /**
     * Resets the play icon in the pager's pages.
     */
    public void resetVoice() {
        if (pagerAdapter != null) {
            pagerAdapter.reSetPlayingImg();
        }
    }

    /**
     * 设置角色信息 根据位置
     * @param position
     */
    public void setRoleInfoByPosition(int position){
        // Nothing is shown if the list is missing or empty, or if the entry at position is null.
        if (roleList == null || roleList.size() == 0 || roleList.get(position) == null) {
            return;
        }
        if (position < 0 || position >= roleList.size()) {
            position = 0;
        }
        if (maleVoteMaleWordTv != null) {
            maleVoteMaleWordTv.setText(roleList.get(position).remark);
        }
        if (maleVoteBestNumTv != null) {
            maleVoteBestNumTv.setText(OrgUtils.numToString(roleList.get(position).bestmanNum));
        }
        if (maleVoteBestHistoryTv != null) {
            // voteTotal is held as a String and parsed here, so a non-numeric value throws
            // NumberFormatException; a space is added after each count.
            maleVoteBestHistoryTv.setText(OrgUtils.numToString(Integer.parseInt(roleList.get(position).voteTotal)) + " ");
        }
        if (maleVoteBestMonthTv != null) {
            maleVoteBestMonthTv.setText(OrgUtils.numToString(roleList.get(position).voteMonth) + " ");
        }

        if(txtCVName != null && maleVoteMaleBgIv != null){
            // indexCv picks the role's current track. With two tracks and indexCv 2, no track
            // exists, so the name is hidden. With indexCv 1 and a non-empty name, that name is
            // shown and the background is 407dp.
            if (roleList.get(position).roleMusicList.size() > roleList.get(position).indexCv) {
                if(!TextUtils.isEmpty(roleList.get(position).roleMusicList.get(roleList.get(position).indexCv).getCvName())){
                    txtCVName.setText(OrgUtils.getString(R.string.text_cv_title)+roleList.get(position).roleMusicList.get(roleList.get(position).indexCv).getCvName());
                    txtCVName.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, OrgUtils.dpToPx(407,context));
                    maleVoteMaleBgIv.setLayoutParams(params);
                }else{
                    changeCvName();
                }
            }else{
                changeCvName();
            }
        }

    }

    /**
     * 更新角色列表
     * @param roleList
     */
    public void setRoleList(ArrayList<BastManInfo> roleList){
        // Only the reference changes; position, roleId and the pager stay as they are until
        // setViewPageData or a page change.
        this.roleList = roleList;
    }

    public void setViewPageData() {
        // Redraws the pager pages from its adapter's data.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 发起送鲜花 或者 积分弹窗
     * @param price
     * @param tag
     * @param textView
     * @param img
     * @param giftName
     */
    @Override
    public void showVoteView(final int price, final int tag, final TextView textView, final String img, final String giftName) {
        // A user who is not logged in gets the login prompt instead of the gift popup.
        if (!MyApplication.userData.login.isLogin) {
            new PopLoginPrompt(context, 0, 0).showPopLogin();
            return;
        }
        // The tapped gift is outlined green for points (tag 1) or pink for flowers until the popup
        // is dismissed.
        if (tag == 1) {
            textView.setBackgroundResource(R.drawable.tv_male_vote_gift_shape_green_stroke);
        } else {
            textView.setBackgroundResource(R.drawable.tv_male_vote_gift_shape_pink_stroke);
        }
        // The popup shows the role image for the current position, and the gift is sent with the
        // stored roleId.
        new PopupWordEditor(context, img, tag, price, roleList.get(position).roleImgUrl, new PopupWordEditor.OnEditCompleteListener() {
            @Override
            public void editComplete(String content) {
                // For flowers, the flower count string plus rainbow count is compared with the
                // price, but only if the flower count is set: 3 flowers and 2 rainbows against a
                // price of 6 gives 5, so the not-enough dialog is shown. For points, money is
                // compared directly.
                int ownNum = 0;
                String money = null;
                switch (tag) {
                    case 0:
                        if (MyApplication.userData.login.restFlowers != null) {
                            ownNum += Integer.parseInt(MyApplication.userData.login.restFlowers);
                            ownNum += MyApplication.userData.login.restRainbow;
                        }
                        if (ownNum < price) {
                            new NotEnoughTipDialog(context, tag).show();
                            return;
                        }
                        money = "flower";
                        break;
                    case 1:
                        if (MyApplication.userData.login.money < price) {
                            new NotEnoughTipDialog(context, tag).show();
                            return;
                        }
                        money = "point";
                        break;
                }

                // For a tag other than 0 or 1, money stays null and is passed on as it is.
                if (event != null) {
                    event.sendGift(money, content, price, roleId, img, giftName);

                }
            }

            @Override
            public void onDismiss() {
                // The gift's outline goes back to the neutral stroke however the popup closes.
                textView.setBackgroundResource(R.drawable.tv_male_vote_gift_shape_d4d0b6_stroke);
            }
        }).show();

    }

    @Override
    public void toBestRank(String roleId) {
        if (event != null) {
            event.toBestRank(roleId);
        }
    }

    /**
     * Runs on the Timer thread once a second; posting with a delay of 0 moves each tick to the
     * main thread, where it changes pointTime and the countdown texts.
     */
    class MyCountDownTask extends TimerTask {
        @Override
        public void run() {
            handlerTime.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (dScoreCountDown != null) {
                        // Each tick lowers the stored pointTime by one second and redraws hours,
                        // minutes and seconds from it. Because the timer starts with a 1000 ms
                        // delay, from 3 the display goes 3, 2, 1, 0 one second apart and
                        // finishes at 0.
                        int seconds = dScoreCountDown.getPointTime();
                        seconds -= 1;
                        dScoreCountDown.setPointTime(seconds);
                        if (txtCountDownMM != null) {
                            txtCountDownMM.setText(dScoreCountDown.getCountDownMM());
                        }
                        if (txtCountDownSS != null) {
                            txtCountDownSS.setText(dScoreCountDown.getCountDownss());
                        }
                        if (txtCountDownHH != null) {
                            txtCountDownHH.setText(dScoreCountDown.getCountDownHH());
                        }
                        // Calling finishCountDown makes point gifts available again, and
                        // cancelling the Timer from inside the tick stops any further runs.
                        if (seconds <= 0) {
                            finishCountDown();
                            timer.cancel();
                        }
                    }
                }
            }, 0);
        }

    }
}
