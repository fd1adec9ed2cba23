/*
 * Shows another user's profile page: a collapsing header with avatar, badges, counts and a follow
 * button, above a tabbed pager of that user's content. initView reads uid and userName from the
 * launching Intent, prepares the toolbars and loading view, then starts two sets of requests on
 * HomePresenter. The first is the join-work query, whose reply decides whether an extra tab exists
 * and then requests the user info that builds the tabs and fills the header. The second is
 * loadInfo's four independent queries for follow status, badges, and the push and play counts. The
 * presenter replies through the IHomeView callbacks, which write into the bound views and into
 * shared state such as mStatus, isAttention and mUserInfoBean, and on finish the latest mStatus
 * goes back to the caller.
 */
package main.opalyer.business.friendly.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.friendly.home.data.AdornBadgeEntrty;
import main.opalyer.business.friendly.home.data.InfoContent;
import main.opalyer.business.friendly.home.data.UserInfoBean;
import main.opalyer.business.friendly.home.mvp.HomePresenter;
import main.opalyer.business.friendly.home.mvp.IHomeView;
import main.opalyer.business.friendly.joinwork.JoinWorkPager;
import main.opalyer.business.friendly.joinwork.data.JoinWorkBean;
import main.opalyer.business.friendly.mybadge.MyBadgeFragment;
import main.opalyer.business.friendly.palygame.PlayGameFragment;
import main.opalyer.business.friendly.pushgame.PushGameFragment;
import main.opalyer.business.friendly.recentgame.RecentGameFragment;
import main.opalyer.business.friendly.selfdynamic.SelfDynamicFragment;
import main.opalyer.business.friendly.usercard.UserCardFragment;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopLoginPrompt;
import main.opalyer.business.gamedetail.commonutils.utils.SynopsisUtils;
import main.opalyer.business.gamedetail.detail.adapter.ChannelChangeAdapter;
import main.opalyer.business.mycard.BaseV4FragmentCanDestroy;
import main.opalyer.homepager.self.data.UserScoreBean;
import main.opalyer.homepager.self.dialog.UserScoreHistoryDialog;
import main.opalyer.rbrs.utils.StatusBarUtils;
import main.opalyer.rbrs.utils.StringUtils;

import org.json.JSONObject;

public class FriendlyActivity extends BaseActivity implements IHomeView,SelfDynamicFragment.DynamicCallBack
{

    /**
     * Last header position seen by the offset listener; it starts null, so the first callback
     * always records a state.
     */
    private CollapsingToolbarLayoutState state;

    /**
     * User info from the latest onGetUserInfo; it is handed to every tab fragment and read by
     * setAttention and by the credit dialog, each of which checks it for null.
     */
    public InfoContent mUserInfoBean;

    @BindView(R.id.iv_friendly_head)
    CircleImageView mIvHead;

    @BindView(R.id.iv_friendly_head_title)
    ImageView mIvHeadTitle;

    @BindView(R.id.iv_friendly_guanfang)
    ImageView mIvSystem;

    @BindView(R.id.iv_friendly_game)
    ImageView mIvGame;

    @BindView(R.id.iv_friendly_attention)
    ImageView mIvAtt;

    @BindView(R.id.tv_friendly_gname)
    TextView mTvName;

    @BindView(R.id.tv_friendly_author_level)
    TextView mTvLevel;

    @BindView(R.id.iv_friendly_sign)
    ImageView mIvSign;

    @BindView(R.id.friendly_view_pager)
    ViewPager mViewPager;

    @BindView(R.id.friendly_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.friendly_appbar_layout)
    public AppBarLayout mAppBarLayout;

    @BindView(R.id.friendly_tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.friendly_pay_attention_layout)
    LinearLayout mPayAttLayout;

    @BindView(R.id.tv_friendly_payattention)
    TextView mTvAt;

    @BindView(R.id.tv_friendly_fans)
    TextView mTvFans;

    @BindView(R.id.tv_friendly_attention)
    TextView mTvPayAtt;

    @BindView(R.id.tv_friendly_played)
    TextView mTvPlays;

    @BindView(R.id.tv_friendly_sends)
    TextView mTvPushs;

    @BindView(R.id.iv_blur_cover)
    ImageView mIvBlurCover;

    @BindView(R.id.fault_tolerant_layout)
    public LinearLayout mFaultLayout;

    @BindView(R.id.tv_fault_tolerant)
    public TextView mTvFaultTolerant;

    @BindView(R.id.friendly_collapse_toolbarlayout)
    CollapsingToolbarLayout mToolbarLayout;

    @BindView(R.id.friendly_head_toolbar)
    public Toolbar mHeadToolar;

    @BindView(R.id.iv_friendly_head_prompt)
    public TextView mTvHeadPrompt;

    @BindView(R.id.tv_top_user_name)
    TextView mTvTopUserName;

    @BindView(R.id.org_girl_loading_layout)
    public LinearLayout loadview;

    /**
     * Kept separately so onPageSelected can stop its voice playback when another page is shown.
     */
    private UserCardFragment userCardFragment;

    /**
     * True when the first status fetch reported that the viewer already follows this user;
     * setAttention uses it to tell whether fansCount already counts the viewer.
     */
    private boolean isAttention;

    @BindView(R.id.author_credit_ll)
    LinearLayout llAuthorCredit;

    @BindView(R.id.author_credit_txttitle)
    TextView titleAuthorCreditTxt;

    @BindView(R.id.author_credit_txt_count)
    TextView countAuthorCreditTxt;

    private enum CollapsingToolbarLayoutState
    {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    public static final int VISITOR_REQUEST_CODE = 291;
    private List<Fragment> mTabFragments = new ArrayList<>();
    private String uid;
    private String userName;
    /**
     * Latest follow code from the server, using the codes listed at setAttention; it starts at 0
     * and is returned to the caller in finish.
     */
    private int mStatus = 0;
    /**
     * Set by onGetJoinWorkData before user info is requested, so setTabLayout knows whether to add
     * the JoinWorkPager tab.
     */
    private boolean containJoinWork = false;
    private HomePresenter mPresenter;
    /**
     * Tab titles aligned with mTabFragments by index; the tab listeners also read them for click
     * tracking.
     */
    String[] tabTiles;


    @Override
    public void finish()
    {
        // The result is set before super.finish so that the caller receives it; the exit animation
        // is overridden afterwards.
        returnAt();
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    private void returnAt()
    {
        // Result code 1 carries mStatus as text; for example, a status of 11 after a follow
        // arrives as "11".
        Intent intent = new Intent();
        intent.putExtra("status", mStatus + "");
        setResult(1, intent);
    }

    @Override
    public int getLayoutId()
    {
        setNeeFitWindows(false);
        return R.layout.activity_friendly;
    }

    @Override
    protected void init()
    {

    }

    @Override
    protected void findview()
    {

    }

    @Override
    public void showLoadingDialog()
    {

    }

    @Override
    public void showMsg(String msg)
    {

    }

    @Override
    public void cancelLoadingDialog()
    {

    }

    @Override
    public void initPresenter()
    {
        // initView and its helpers call mPresenter without a null check, so this must have run
        // before them.
        mPresenter = new HomePresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initView()
    {
        // uid and userName are read first because setHeadToolbar and every presenter request use
        // them.
        getInitParameter();
        setHeadToolbar();
        initLoading();
        setToolbar();
        // initData starts the join-work then user-info chain that builds the tabs, while loadInfo
        // fires the header requests without waiting for that chain.
        initData();
        loadInfo();
        setListener();

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The null check covers a destroy that happens before initPresenter ran.
        if (mPresenter != null)
        {
            mPresenter.detachView();
        }
    }

    private void initLoading()
    {
        // Replaces the indeterminate drawable of the progress bar inside the loading layout.
        ProgressBar progressBar = (ProgressBar) loadview.findViewById(R.id.org_girl_loading__progressbar);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.org_girl_loading));
    }

    private void loadInfo()
    {
        // The four requests are independent; each reply arrives through its own IHomeView callback
        // and updates only its own views.
        mPresenter.getAttentionStatus(uid);
        mPresenter.getAdronBadge(uid);
        mPresenter.getPushGameData(1, uid);
        mPresenter.getPlayGameData(1, uid);
    }

    private void setHeadToolbar()
    {
        if (Build.VERSION.SDK_INT >= 21)
        {
            // From API 21 on, the toolbar is padded down by the status bar height so that its
            // content sits below the status bar.
            mHeadToolar.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
        }
        // userName is an optional Intent extra; without it, the prompt keeps its layout text.
        if(userName!=null)
        {
            mTvHeadPrompt.setText(userName);
        }
        mHeadToolar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // finishAfterTransition ends up in the overridden finish, so the result is set on
                // this path too.
                ActivityCompat.finishAfterTransition(FriendlyActivity.this);
            }
        });
    }

    private void setTabLayout()
    {
        // One Bundle carrying uid and the user info is shared by every tab fragment.
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putSerializable("userInfo",mUserInfoBean);
        mTabFragments.add(new SelfDynamicFragment());
        mTabFragments.add(new PushGameFragment());
        // With join work, the order is dynamic, push game, join work, recent, play, badge, user
        // card, giving seven tabs. Without it, the join-work tab is dropped for six, and the other
        // title array is chosen so that titles stay aligned.
        if(containJoinWork)
        {
            tabTiles = getResources().getStringArray(R.array.friendly_tab_new_title);
            mTabFragments.add(new JoinWorkPager());
        }else
        {
            tabTiles = getResources().getStringArray(R.array.friendly_tab_title);
        }
        mTabFragments.add(new RecentGameFragment());
        mTabFragments.add(new PlayGameFragment());
        mTabFragments.add(new MyBadgeFragment());
        userCardFragment = new UserCardFragment();
        mTabFragments.add(userCardFragment);
        // Each fragment takes its position and its title from the same index i, so tabTiles must
        // hold at least as many entries as mTabFragments.
        for(int i = 0;i<mTabFragments.size();i++)
        {
            Fragment fragment = mTabFragments.get(i);
            ((BaseV4FragmentCanDestroy)fragment).setIndex(i, tabTiles[i]);
            fragment.setArguments(bundle);
        }
        ChannelChangeAdapter adapter = new ChannelChangeAdapter(getSupportFragmentManager(), tabTiles, mTabFragments, null);
        mViewPager.setAdapter(adapter);
        // A limit of 7 keeps every page in memory, so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(7);
        // The tabs are built from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);

        mToolbarLayout.setStatusBarScrimColor(OrgUtils.getColor(R.color.white));

    }


    /**
     * Maps the attention code to the button. 0 is blocked, 101 offers to follow, 11 means a follow
     * just succeeded, 22 means an unfollow just succeeded, and 33 hides the button. Any other code
     * counts as followed. updateFlag is true only for the initial status fetch, which is what sets
     * isAttention.
     */
    private void setAttention(boolean updateFlag)
    {

        if(mTvPayAtt != null && mIvAtt != null && mPayAttLayout != null)
        {
            if (mStatus == 0)
            {
                mTvPayAtt.setText(OrgUtils.getString(this, R.string.flower_rank_pull_black));
                mIvAtt.setVisibility(View.GONE);
            } else if (mStatus == 101)
            {
                mTvPayAtt.setText(OrgUtils.getString(this, R.string.flower_rank_attention));
                mIvAtt.setVisibility(View.VISIBLE);
                // Only the initial fetch may set isAttention, so later follow and unfollow replies
                // keep the baseline that the fan count math relies on.
                if (updateFlag)
                    isAttention = false;
            } else if (mStatus == 11)
            {
                mTvPayAtt.setText(OrgUtils.getString(this, R.string.flower_rank_have_attention));
                mIvAtt.setVisibility(View.GONE);
                if (mUserInfoBean != null)
                {
                    // isAttention says whether fansCount already includes the viewer. With
                    // fansCount 10, a viewer who was not following and just followed sees 11; one
                    // who was following at load time sees 10.
                    if (isAttention)
                        mTvFans.setText(StringUtils.numberToStr(mUserInfoBean.fansCount));
                    else
                        mTvFans.setText(StringUtils.numberToStr(mUserInfoBean.fansCount + 1));
                }
                OrgToast.show(this, OrgUtils.getString(this, R.string.flower_rank_add_attention_success));
            } else if (mStatus == 22)
            {
                mTvPayAtt.setText(OrgUtils.getString(this, R.string.flower_rank_attention));
                mIvAtt.setVisibility(View.VISIBLE);
                if (mUserInfoBean != null)
                {
                    // This mirrors the follow case: with fansCount 10, a viewer who followed at
                    // load time and has now unfollowed sees 9, and anyone else sees 10.
                    if (isAttention)
                        mTvFans.setText(StringUtils.numberToStr(mUserInfoBean.fansCount - 1));
                    else
                        mTvFans.setText(StringUtils.numberToStr(mUserInfoBean.fansCount));
                }
                OrgToast.show(this, OrgUtils.getString(this, R.string.flower_rank_cancel_attention_success));
            } else if (mStatus == 33)
                mPayAttLayout.setVisibility(View.GONE);
            else
            {
                if (updateFlag)
                    isAttention = true;
                mTvPayAtt.setText(OrgUtils.getString(this, R.string.flower_rank_have_attention));
                mIvAtt.setVisibility(View.GONE);
            }
        }

    }

    private void setToolbar()
    {
        // mToolbar becomes the action bar so the home-as-up arrow can show; its navigation click
        // is wired in setListener.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }


    private void initData()
    {
        // Its reply, onGetJoinWorkData, chains on to the user-info request, so the tab list
        // depends on this call finishing first.
        mPresenter.getJoinWorkData(uid,1);
    }


    private void setTrackScreenView(int currentPosition)
    {
        // The bounds check keeps an out-of-range position from throwing; the instanceof chain then
        // asks whichever tab type sits at that position to report a screen view.
        if(mTabFragments != null && currentPosition < mTabFragments.size()) {

            Fragment fragment = mTabFragments.get(currentPosition);
            if(fragment instanceof SelfDynamicFragment)
            {
                ((SelfDynamicFragment)fragment).activeTrackViewScreen();
            }else if (fragment instanceof PushGameFragment) {
                ((PushGameFragment)fragment).activeTrackViewScreen();
            }else if (fragment instanceof JoinWorkPager) {
                ((JoinWorkPager)fragment).activeTrackViewScreen();
            }else if (fragment instanceof RecentGameFragment) {
                ((RecentGameFragment)fragment).activeTrackViewScreen();
            }else if (fragment instanceof PlayGameFragment) {
                ((PlayGameFragment)fragment).activeTrackViewScreen();
            }else if (fragment instanceof MyBadgeFragment) {
                ((MyBadgeFragment)fragment).activeTrackViewScreen();
            }else if (fragment instanceof UserCardFragment) {
                ((UserCardFragment)fragment).activeTrackViewScreen();
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if(mViewPager != null && !isFromBackToForeward && !isFirstToPager) {//当前viewpager不是第一次引导以及从parent不是回到前台的情况下
            int currentPosition = mViewPager.getCurrentItem();
            if(currentPosition < mTabFragments.size()) {
                setTrackScreenView(currentPosition);
            }
        }
        // Cleared after the first resume, so every later resume may report the visible page.
        isFirstToPager = false;
    }

    @Override
    protected void setListener()
    {
        // A single-space title keeps the collapsing layout from drawing the user's name itself;
        // mTvTopUserName shows it instead.
        mToolbarLayout.setTitle(" ");

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
            {
                // Offset 0 means fully expanded, an offset whose size reaches getTotalScrollRange
                // means fully collapsed, and anything between is intermediate. With a range of
                // 300, -300 collapses and shows the top name, while -150 is intermediate and hides
                // the name only when coming from collapsed.
                if (verticalOffset == 0)
                {
                    if (state != CollapsingToolbarLayoutState.EXPANDED)
                    {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                    }
                }
                else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange())
                {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED)
                    {
                        if (mTvTopUserName != null)
                        {
                            mTvTopUserName.setVisibility(View.VISIBLE);
                        }
                        state = CollapsingToolbarLayoutState.COLLAPSED;

                    }
                }
                else
                {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE)
                    {
                        if (state == CollapsingToolbarLayoutState.COLLAPSED)
                        {
                            if (mTvTopUserName != null)
                            {
                                mTvTopUserName.setVisibility(View.GONE);
                            }
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });
        mFaultLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Retry: shows the loading layout again, hides the error page and reruns both
                // request sets from initView.
                loadview.setVisibility(View.VISIBLE);
                mFaultLayout.setVisibility(View.GONE);
                initData();
                loadInfo();
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ActivityCompat.finishAfterTransition(FriendlyActivity.this);
            }
        });
        // The activity is the listener; clickEvent handles this layout's id.
        mPayAttLayout.setOnClickListener(this);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Tab clicks, including reselecting the current tab, are reported to OrgSensors
                // with the tab's title; any exception is only printed, so a tracking failure
                // cannot break tab switching.
                try
                {
                    OrgSensors.appClick(FriendlyActivity.this, mTabLayout.getId() + "", mTabLayout.getClass().getName(), tabTiles[tab.getPosition()],FriendlyActivity.this.getClass().getName(), mTabLayout.getClass().getName());
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
                try
                {
                    OrgSensors.appClick(FriendlyActivity.this, mTabLayout.getId() + "", mTabLayout.getClass().getName(), tabTiles[tab.getPosition()], FriendlyActivity.this.getClass().getName(),mTabLayout.getClass().getName());
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position)
            {
                setTrackScreenView(position);
                // Leaving the user card for any other page stops its voice playback;
                // userCardFragment stays null until the tabs are built.
                if (!(mTabFragments.get(position) instanceof UserCardFragment) && userCardFragment!=null)
                {
                    userCardFragment.stopVoice();
                }
            }
        });
    }

    private void getInitParameter()
    {
        // Both come from the launching Intent and are null when the caller did not set them.
        uid = getIntent().getStringExtra("uid");
        userName = getIntent().getStringExtra("userName");
    }

    @Override
    public void onPayAttention(int status)
    {
        // Follow and unfollow reply: passes false so that isAttention keeps its value from the
        // first status fetch.
        mStatus = status;
        setAttention(false);
    }

    @Override
    public void onPayAttentionFail(String msg)
    {
        OrgToast.show(this, msg);
    }


    @Override
    public JSONObject getTrackProperties()
    {
        // Creates the property object on first use, so the base implementation is handed a
        // non-null one.
        if(activityProperties == null)
        {
            activityProperties = new JSONObject();
        }
        return super.getTrackProperties();
    }

    @Override
    public void onGetPushGameCount(int count)
    {
        // All counts on this page go through StringUtils.numberToStr before display.
        mTvPushs.setText(StringUtils.numberToStr(count));
    }

    @Override
    public void onGetPushGameCountFail(String msg)
    {

    }

    @Override
    public void onGetPlayGameCount(int count)
    {
        mTvPlays.setText(StringUtils.numberToStr(count));
    }

    @Override
    public void onGetPlayGameCountFail(String msg)
    {

    }

    @Override
    public void onRefresh()
    {

    }

    @Override
    public void onGetUserInfo(UserInfoBean bean)
    {
        // setTabLayout runs before the null check, so the tabs are built even when userInfo is
        // missing.
        mUserInfoBean = bean.userInfo;
        setTabLayout();
        if(mUserInfoBean != null)
        {
            // When the logged-in user views their own page, the avatar comes from the local login
            // data instead of from userImg.
            if(MyApplication.userData.login != null && MyApplication.userData.login.isLogin && MyApplication.userData.login.uid.equals(mUserInfoBean.uid))
            {
                ImageLoad.getInstance().loadImage(this, 3, MyApplication.userData.login.facePath, mIvHead, true);
            }else
            {
                ImageLoad.getInstance().loadImage(this, 3, mUserInfoBean.userImg, mIvHead, true);
            }
            if(!TextUtils.isEmpty(mUserInfoBean.pendantImage))
            {
                mIvHeadTitle.setVisibility(View.VISIBLE);
                ImageLoad.getInstance().loadImage(this, 15, mUserInfoBean.pendantImage, mIvHeadTitle, true);
            }else
            {
                mIvHeadTitle.setVisibility(View.GONE);
            }
            ImageLoad.getInstance().displayGaussian(this, mUserInfoBean.userImg, mIvBlurCover);
            mTvTopUserName.setText(mUserInfoBean.uname);
            mTvName.setText(mUserInfoBean.uname);
            mTvAt.setText(StringUtils.numberToStr(mUserInfoBean.followCount));
            mTvLevel.setText(StringUtils.strMontgeStr(OrgUtils.getString(R.string.dialog_paymentmessage_lv), mUserInfoBean.userLevel));
            // The sign icon shows only for a numeric authorLevel of at least 2; for example, "3"
            // shows it, while "1" or a non-number hides it.
            if (SynopsisUtils.isChangeNmber(mUserInfoBean.authorLevel))
            {
                if (Integer.valueOf(mUserInfoBean.authorLevel) >= 2)
                {
                    mIvSign.setVisibility(View.VISIBLE);
                }else
                {
                    mIvSign.setVisibility(View.GONE);
                }
            }else
            {
                mIvSign.setVisibility(View.GONE);
            }
            mTvFans.setText(StringUtils.numberToStr(mUserInfoBean.fansCount));


            // A warningline of 0 or less hides the credit block; 1 uses the 4FC558 and dff9d5
            // styling, and any other positive value uses the E36161 and ffe5e5 styling.
            if (mUserInfoBean.warningline > 0) {
                llAuthorCredit.setVisibility(View.VISIBLE);
                countAuthorCreditTxt.setText(String.valueOf(mUserInfoBean.authorScore));
                if (mUserInfoBean.warningline == 1) {
                    titleAuthorCreditTxt.setBackgroundResource(R.drawable.xml_4fc558_circle_2dp);
                    countAuthorCreditTxt.setBackgroundResource(R.drawable.xml_dff9d5_circle_2dp);
                    countAuthorCreditTxt.setTextColor(OrgUtils.getColor(R.color.color_4FC558));
                }else {
                    titleAuthorCreditTxt.setBackgroundResource(R.drawable.xml_e36161_circle_2dp);
                    countAuthorCreditTxt.setBackgroundResource(R.drawable.xml_ffe5e5_circle_2dp);
                    countAuthorCreditTxt.setTextColor(OrgUtils.getColor(R.color.color_E36161));
                }
            }else {
                llAuthorCredit.setVisibility(View.GONE);
            }
            // The listener is set even when the block is hidden; the dialog itself is opened from
            // clickEvent.
            llAuthorCredit.setOnClickListener(this);
        }

        // Runs whether or not userInfo was present, so the loading view never stays up after a
        // successful reply.
        hideLoadingView();
    }

    @Override
    protected void clickEvent(int id)
    {
        switch (id)
        {
            case R.id.friendly_pay_attention_layout:
                addAt();
                TCAgentData.onEvent(this, "friendly-关注");
                break;
            // The dialog gets the current score plus at most the first two entries of
            // authorScoreLog; with three log entries, the third is not shown.
            case R.id.author_credit_ll:
                if (mUserInfoBean != null) {
                    UserScoreBean bean = new UserScoreBean();
                    bean.msgInfo = mUserInfoBean.authorWarning;
                    bean.Score1 = mUserInfoBean.authorScore+"";
                    if (mUserInfoBean.authorScoreLog != null) {
                        for (int i = 0; i < mUserInfoBean.authorScoreLog.size(); i++) {
                            if (i == 0) {
                                bean.Score2 = mUserInfoBean.authorScoreLog.get(i).baseNum+"";
                                bean.scoreInfo2 = mUserInfoBean.authorScoreLog.get(i).cycleShow;
                            }else if (i == 1) {
                                bean.Score3 = mUserInfoBean.authorScoreLog.get(i).baseNum+"";
                                bean.scoreInfo3 = mUserInfoBean.authorScoreLog.get(i).cycleShow;
                            }
                        }
                    }
                    UserScoreHistoryDialog dialog = new UserScoreHistoryDialog(this, bean);
                    dialog.ShowDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetJoinWorkData(JoinWorkBean bean)
    {
        // A null bean or a zero count leaves containJoinWork unchanged; user info is requested in
        // both cases, so the chain always continues.
        if(bean != null && bean.getCount()>0)
        {
            containJoinWork = true;
        }
        mPresenter.getUserInfoData(uid);
    }

    @Override
    public void onGetAttentionStatus(int status)
    {
        mStatus = status;
        // true marks this as the initial fetch, the only call allowed to set isAttention.
        setAttention(true);
    }

    @Override
    public void onGetAttentionStatusFail(String msg)
    {

    }

    private void addAt()
    {
        // The action is chosen from the button's current text, which setAttention keeps in step
        // with mStatus; the blocked text matches neither branch, so tapping it does nothing.
        String content = mTvPayAtt.getText().toString();
        // Visitors who are not logged in get a login prompt, and no request is sent.
        if(!MyApplication.userData.login.isLogin)
        {
            PopLoginPrompt prompt = new PopLoginPrompt(this, 1, 1);
            prompt.showPopLogin();
            return;
        }
        if (content.equals(OrgUtils.getString(this, R.string.flower_rank_attention)))
        {
            mPresenter.payAttention(uid, 1);
        } else if(content.equals(OrgUtils.getString(this, R.string.flower_rank_have_attention)))
        {
            String show = OrgUtils.getString(this, R.string.yes_or_no_cancel_attention);
            // Status 3 swaps in a different confirmation text; if the chosen text is empty, the
            // unfollow is sent without asking.
            if(mStatus == 3) {
                show = OrgUtils.getString(this, R.string.sure_cancel_not_assisant);
            }
            if(TextUtils.isEmpty(show))
            {
                mPresenter.payAttention(uid, 0);
            }else {
                PopLoginPrompt prompt = new PopLoginPrompt(this, 3, show);
                prompt.showPopLogin();
                // The unfollow request goes out only after the user confirms in the prompt.
                prompt.setCallBack(new PopLoginPrompt.CallBack()
                {
                    @Override
                    public void requestSomething()
                    {
                        mPresenter.payAttention(uid, 0);
                    }
                });
            }
        }
    }

    @Override
    public void onGetAdronBadge(List<AdornBadgeEntrty> list)
    {
        // bType 1 fills mIvSystem and bType 2 fills mIvGame, each only when bigPic is non-empty. A
        // later entry of the same type replaces the earlier image, and views for absent types keep
        // their layout visibility.
        for (int i = 0; i < list.size(); i++)
        {
            AdornBadgeEntrty entrty = list.get(i);

            if(!TextUtils.isEmpty(entrty.bigPic) && entrty.bType==1)
            {
                mIvSystem.setVisibility(View.VISIBLE);
                ImageLoad.getInstance().loadImage(this, 2, entrty.bigPic, mIvSystem, true);
            }
            if(!TextUtils.isEmpty(entrty.bigPic) && entrty.bType==2)
            {
                mIvGame.setVisibility(View.VISIBLE);
                ImageLoad.getInstance().loadImage(this, 2, entrty.bigPic, mIvGame, true);
            }
        }
    }

    @Override
    public void onGetAdronBadgeFail(String msg)
    {

    }

    @Override
    public void onGetUserInfoFail(String msg)
    {
        // The message is both toasted and shown on the error page, and tapping that page retries.
        OrgToast.show(this, msg);
        hideLoadingView();
        showFaultPage(msg);
    }

    private void showFaultPage(String msg)
    {
        // Acts only while the error page is hidden, so a second failure while it is showing leaves
        // the first message in place.
        if(mFaultLayout.getVisibility() == View.GONE)
        {
            mFaultLayout.setVisibility(View.VISIBLE);
            if(mTvFaultTolerant != null)
            {
                mTvFaultTolerant.setText(msg);
            }
        }
    }

    private void hideLoadingView()
    {
        // The head toolbar is hidden together with the loading layout, leaving mToolbar as the
        // visible bar.
        if(mHeadToolar != null)
        {
            mHeadToolar.setVisibility(View.GONE);
        }
        if(loadview != null && loadview.getVisibility() == View.VISIBLE)
        {
            loadview.setVisibility(View.GONE);
        }
    }
}
