/*
 * Runs the game detail screen: a collapsing header with a cover banner, three tab pages in a
 * pager, and a bottom action bar for download or play, online play, update, flowers, zan, collect,
 * share, comment, clarity and dub. initView reads the intent, builds or reattaches the pages, then
 * wires the pager, scroll and refresh listeners. The returnDetail callback fills the screen and,
 * on first load, sets the download button and asks the presenter for events, quality and records.
 * The downType, groupData and wModId fields are shared by the click handlers, the download
 * listener and the presenter callbacks, so the download, play and wmod paths depend on them.
 */
package main.opalyer.business.detailspager;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.custom.banner.CustomBannerView;
import com.custom.banner.holder.CustomHolderCreator;
import com.custom.banner.holder.CustomViewHolder;
import com.custom.widget.HeaderViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;
import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import engine.oplayer.GameStart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.CustomControl.CustViewPager;
import main.opalyer.CustomControl.DownGameLoadingView;
import main.opalyer.CustomControl.MultipleConflictsSwipRefresh;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Data.AppUtilityData;
import main.opalyer.Data.DBox;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MainActive;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.ScreenJudgment;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.UpLoad.UpLoadThreadPool;
import main.opalyer.Root.UI_CODES;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.AppUpdate.UpdateMsgLoc;
import main.opalyer.business.H5GamePlayer.H5GameStart;
import main.opalyer.business.H5GamePlayer.mvp.H5GamePresenter;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.base.view.ivew.HeaderViewPagerFragment;
import main.opalyer.business.detailspager.adapter.CoverBannerViewHolder;
import main.opalyer.business.detailspager.detailnewinfo.DetailsNewFragment;
import main.opalyer.business.detailspager.detailnewinfo.collect.CollectGame;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailMineRelation;
import main.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;
import main.opalyer.business.detailspager.detailnewinfo.data.ISRemindUsedMobile;
import main.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import main.opalyer.business.detailspager.mvpmain.DetailMainNewPresenter;
import main.opalyer.business.detailspager.mvpmain.IDetailMainView;
import main.opalyer.business.detailspager.mvpmain.data.OfficialEvents;
import main.opalyer.business.detailspager.rankflower.RankFlowerRevisionPager;
import main.opalyer.business.detailspager.wmod.data.WmodConfig;
import main.opalyer.business.detailspager.wmod.data.WmodDialogMessageData;
import main.opalyer.business.detailspager.wmod.data.WmodManagementData;
import main.opalyer.business.detailspager.wmod.detailmod.DetailModManagement;
import main.opalyer.business.detailspager.wmod.dialog.WmodDialog;
import main.opalyer.business.detailspager.wmod.management.DeleteWmod;
import main.opalyer.business.detailspager.wmod.management.WmodManagementDialog;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downgame.DownOnListener;
import main.opalyer.business.downgame.data.DDownFileList;
import main.opalyer.business.downgame.data.DDownOverData;
import main.opalyer.business.downningQueue.DownningQueueActivity;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.business.friendly.home.BaseActivity;
import main.opalyer.business.gamedetail.comment.CommentPager;
import main.opalyer.business.gamedetail.comment.data.CommentBean;
import main.opalyer.business.gamedetail.comment.data.OwnGameBadge;
import main.opalyer.business.gamedetail.commonutils.listener.OnPopFifteenListener;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopFifteenDialog;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopLoginPrompt;
import main.opalyer.business.gamedetail.commonutils.utils.SynopsisUtils;
import main.opalyer.business.gamedetail.report.ui.GameReportActivity;
import main.opalyer.business.gamedetail.sendcomment.ui.activity.CommentReplyActivity;
import main.opalyer.business.gameupdate.GameUpdate;
import main.opalyer.business.gameupdate.data.DataPawn;
import main.opalyer.business.liveness.dropmenu.DropPopMenu;
import main.opalyer.business.operate.pushprise.PushPrise;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;
import main.opalyer.rbrs.utils.StatusBarUtils;
import main.opalyer.rbrs.utils.StringUtils;

import org.json.JSONObject;

public class DetailRevisionNewPager extends BaseActivity implements DetailsNewFragment.DetailsCallBackMain, IDetailMainView, WmodManagementDialog.DeleteModEvent {
    /**
     * Request code passed to GameStart.startGame; onActivityResult uses it to decide on the trust
     * dialog, the update check and handleJSResult.
     */
    private static final int POP_CODE = 290;
    /**
     * Only onActivityResult reads this code, forwarding any returned intent to handleJSResult.
     */
    public static final int REQUEST_CODE_TO_PLAY = 0x00;

    /**
     * The three dub views are handed to DetailModManagement.downModStatus, which draws the wmod
     * download state onto them.
     */
    @BindView(R.id.fragment_details_bottom_dub_img)
    ImageView imgDub;
    @BindView(R.id.fragment_details_bottom_dub_pause)
    ImageView imgDubPause;
    @BindView(R.id.fragment_details_bottom_dub_process)
    ProgressBar processDub;

    @BindView(R.id.iv_back_bg)
    ImageView mIvBackBg;
    /**
     * Shared by showH5PlayDialog and the play branch of clickDownBtm, so a guarded click within
     * 1000 ms of the previous guarded click from either one is ignored.
     */
    private long lastClickTime;
    /**
     * Stays null until returnDetail gets a loaded bean; many handlers below return early on null,
     * and some read it without checking.
     */
    public NewGameDetailBean detail;
    public MyProgressDialog progressDialog;
    /**
     * Parsed from the string extra "gindex" only when SynopsisUtils.isChangeNmber accepts it;
     * otherwise it keeps the default 0, which seneorBrowseHistoryEvent treats as "no game".
     */
    private int gindex;
    public String gName;
    private OfficialEvents officialEvents;
    /**
     * Stored by openClairyDialog; downGame reads its quality_oph as the quality of the queued
     * download, using an empty string when it was never set.
     */
    private DataPawn dataPawn;

    private UpdateMsgLoc updateMsgLoc;
    /**
     * Set by onGetDownConfigSuccess, replaced in clickDownBtm by the manager's record for the same
     * modId, and reset by deleteWmodSucess; it decides whether online and local play start with a
     * wmod group.
     */
    private GroupData groupData;
    private CommentPager commentPager;
    private RankFlowerRevisionPager revisionPager;// 美化大礼物页面管理
    /**
     * Read once from the "tab" extra and consumed on the first successful returnDetail: "comment"
     * jumps to page 1, then the field is cleared so later loads do not jump again.
     */
    private String tabType;//外部要要加载的表单的 key
    /**
     * Cleared the first time an events image is shown, so the slide-in animation of the discount
     * entry plays once per screen.
     */
    boolean isShowHalfAni = true;//是否第一次显示半屏的活动图

    @BindView(R.id.iv_option_menu_bg)
    ImageView mIvOptionMenuBg;
    @BindView(R.id.iv_option_menu)
    ImageView mIvOptionMenu;
    @BindView(R.id.status_view)
    View mStatusView;
    @BindView(R.id.iv_back_icon)
    ImageView mIvBackIcon;
    @BindView(R.id.detail_tablayout)
    TabLayout mDetailTablayout;
    @BindView(R.id.tab_viewPager)
    CustViewPager mTabViewPager;
    @BindView(R.id.custom_swipe_refresh_layout)
    MultipleConflictsSwipRefresh mCustomSwipeRefreshLayout;
    @BindView(cc.mipay.R.id.scroll)
    HeaderViewPager mScrollLayout;
    @BindView(R.id.title_view_bg)
    View mTitleViewBg;
    @BindView(R.id.cover_banner)
    CustomBannerView mCoverBanner;
    @BindView(R.id.iv_cover_thumb)
    ImageView mIvCoverThumb;
    @BindView(R.id.cover_blur)
    RelativeLayout coverBlur;
    @BindView(R.id.cardview_cover_thumb)
    CardView mCardViewCoverThumb;
    @BindView(R.id.iv_head_view)
    CircleImageView mIvHeadView;
    @BindView(R.id.send_comment_layout)
    LinearLayout mSendCommentLayout;
    @BindView(R.id.title_Bar_layout)
    View mTitleBarLayout;
    @BindView(R.id.iv_cover_discount)
    ImageView ivCoverDiscount;
    @BindView(R.id.ll_cover_discount)
    LinearLayout llCoverDiscount;

    @BindView(R.id.fault_tolerant_layout)
    public LinearLayout mFaultLayout;
    @BindView(R.id.tv_fault_tolerant)
    public TextView mTvFaultTolerant;

    @BindView(R.id.org_girl_loading_layout)
    public LinearLayout loadview;

    public DropPopMenu mDropPopMenu;

    /**
     * When initFragment builds the list the order is detail page, comment page, rank page, and
     * many methods cast by index 0, 1 or 2. After a restore the order follows what the
     * FragmentManager returns.
     */
    public List<HeaderViewPagerFragment> mFragments;

    /**
     * Loaded from a resource array in init; indexes 0 to 2 name the pages, and
     * TabAdapter.getPageTitle indexes it by position, so the list must not hold more pages than
     * titles.
     */
    String[] tabTitles;

    @BindView(R.id.nodata_ll)
    public LinearLayout noData;

    @BindView(R.id.activity_detail_revision_pager_bottom_ll)
    public LinearLayout btmLL;

    @BindView(R.id.fragment_details_bottom_flower_txt)
    public TextView sendFlowerTxt;//送花

    @BindView(R.id.fragment_details_bottom_playonline_txt)
    public TextView playOnTimeTxt;//在线玩

    @BindView(R.id.fragment_details_bottom_down_txt)
    public TextView dowmGameTxt;//下载

    @BindView(R.id.fragment_details_bottom_down_loadview)
    DownGameLoadingView downGameLoadingView;//下载进度动画

    @BindView(R.id.fragment_details_bottom_down_ll)
    public RelativeLayout fragmentDetailsBottomDownLl;

    @BindView(R.id.fragment_details_bottom_update_txt)
    public TextView updateGameTxt;//更新

    @BindView(R.id.fragment_details_bottom_dub_ll)
    public RelativeLayout dubLL;//配音

    @BindView(R.id.fragment_details_bottom_collect_ll)
    public LinearLayout collectLL;//收藏

    @BindView(R.id.fragment_details_bottom_collect_img)
    public ImageView collectImg;//收藏图标

    @BindView(R.id.fragment_details_bottom_zan_ll)
    public LinearLayout zanLL;//赞

    @BindView(R.id.fragment_details_bottom_zan_img)
    public ImageView zanImg;//赞图标

    @BindView(R.id.fragment_details_bottom_share_ll)
    public LinearLayout shareLL;//分享

    @BindView(R.id.fragment_details_bottom_comm_ll)
    public LinearLayout commLL;//评论

    @BindView(R.id.fragment_details_bottom_clarity_ll)
    public LinearLayout clarityLL;//清晰度

    @BindView(R.id.fragment_details_bottom_clarity_img)
    public ImageView clarityImg;

    @BindView(R.id.gamedel_ll)
    public LinearLayout gamedelLL;

    @BindView(R.id.del_game_txt_back)
    public TextView gamedelTxtBack;

    @BindView(R.id.del_game_txt_mess)
    public TextView gamedelTxtMessage;

    @BindView(R.id.title_detail_new)
    public TextView txtTitle;

    /**
     * Once true, openZanDialog does nothing more; it is set there on a click or from the presenter
     * through changeZanStatus.
     */
    private boolean isZan = false;

    private DetailMainNewPresenter mainPresenter;

    private int choosePlayType = 0;//0 游戏原本清晰度 1 低清 2高清
    /**
     * Moves 0 to 1 in goBuyGame and downGame, 1 to 2 when the download listener finishes, to 3
     * when an update is queued, and back to 0 when the pay request fails; clickDownBtm branches on
     * it.
     */
    private int downType = 0;//0 下载 1下载中 2玩耍 3更新中

    /**
     * Bound to the main looper so progress and finish callbacks from DownManager touch views on
     * the UI thread; onDestroy clears anything still queued.
     */
    private Handler mProcessHandler = new Handler(Looper.getMainLooper());

    private PopupWindow popReport;

    /**
     * Set true in onResume and false only in onDestroy; the download listener checks it so late
     * callbacks do not touch a finished screen.
     */
    private boolean isCurrentPage = true;

    /**
     * Set false when the download manager reports status 2 or 3 and true for other statuses; the
     * progress runnable draws an animated bar when true and a stopped bar when false.
     */
    private boolean isDowning = true;

    /**
     * SharedPreferences file whose boolean key per gindex, written by the trust dialog's "no more
     * prompts" button, suppresses that dialog after a game run.
     */
    public static final String POP_OVER_FIFTEEN = "pop_over_fifteen";
    private DetailMineRelation mineRalation;//我的跟当前作品的关系实体类

    /**
     * Set in popIsWiffLoad when the user's wifi-only setting is on and they accept a single
     * mobile-data download; copied into the DDownFileList and the update task, and cleared when a
     * download finishes.
     */
    private boolean isDOwnOneTime;//判断是否是流量下载
    private String roleId = "";//批量出品游戏的ITem

    /**
     * Updated by onGetRelationship and passed on to the comment page.
     */
    public boolean isAssistant = false;//当前作品是否助理

    /**
     * Filled only by the non-download branch of onGetDownConfigSuccess; intentToDub does nothing
     * while it is 0 or less, and downNeedConfig sends it to the presenter.
     */
    private int wModId = 0;//获取到的ModId

    /**
     * Filled by onGetOfficialEventsSuccess and cleared by refreshOfficialEvents; the banner click
     * is ignored while it is empty.
     */
    private String actUrl = "";//活动入口相对地址
    private int isNeedLogin = 0;//该活动是否需要登陆
    /**
     * Same role as isDOwnOneTime but for wmod downloads: when true, the group is marked with
     * setDownOneTime before it is queued.
     */
    private boolean isDownModOneTime = false;//是否是使用流量下载
    private String advID = "";//顶部广告的id
    private String advName = "";//顶部广告名字

    private boolean isHotSearchGame = false;//是否是热搜词的游戏
    /**
     * Time of the last accepted collect click; openCollectDialog drops clicks within 500 ms of it,
     * except the very first one while it is still 0.
     */
    Long timeCheckCollect = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreate, "is_back_resume" is copied into the inherited backStatus, which init
        // checks to reuse restored pages instead of building new ones.
        if (savedInstanceState != null) {
            backStatus = savedInstanceState.getInt("is_back_resume", 0);
        }
    }

    @Override
    protected void init() {
        mFragments = new ArrayList<>();
        tabTitles = getResources().getStringArray(R.array.detail_tab_revision_title);
        String inputGindex = getIntent().getStringExtra("gindex");
        // The game index arrives as a string extra, so it is parsed only after the numeric check
        // passes; a missing or rejected value leaves gindex at 0.
        if (inputGindex != null && SynopsisUtils.isChangeNmber(inputGindex)) {
            gindex = Integer.parseInt(inputGindex);
        }

        gName = getIntent().getStringExtra("gName");
        advID = getIntent().getStringExtra("advID");
        advName = getIntent().getStringExtra("advName");
        isHotSearchGame = getIntent().getBooleanExtra("isHotSearchGame", false);
        roleId = getIntent().getStringExtra("item");
        tabType = getIntent().getStringExtra("tab");

        Bundle bundle = new Bundle();
        bundle.putInt("gindex", gindex);
        bundle.putString("gName", gName);
        bundle.putString("item", roleId);
        // backStatus 0 means a fresh start; otherwise the restored fragments are picked out by
        // type, and commentPager and revisionPager are pointed at the live instances so later
        // callbacks reach the pages that are on screen.
        if (backStatus == 0) {
            mFragments = new ArrayList<>();
            initFragment(bundle);
        } else {

            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            mFragments = new ArrayList<>();
            for (Fragment f : fragments) {
                if (f instanceof DetailsNewFragment) {
                    mFragments.add((DetailsNewFragment) f);
                } else if (f instanceof CommentPager) {
                    mFragments.add((CommentPager) f);
                    commentPager = (CommentPager) f;
                } else if (f instanceof RankFlowerRevisionPager) {
                    mFragments.add((RankFlowerRevisionPager) f);
                    revisionPager = (RankFlowerRevisionPager) f;
                }

            }
            // If nothing matching was restored, fresh pages are built, so mFragments is not empty
            // when setListener calls get(0).
            if (mFragments.isEmpty()) {
                initFragment(bundle);
            }
        }

        mCustomSwipeRefreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        // The refresh spinner travels down to 150 dp below the top.
        mCustomSwipeRefreshLayout.setProgressViewEndTarget(false, OrgUtils.dpToPx(150));
        try {
            // The avatar is loaded only for a logged-in user; any exception from reading the login
            // state is printed and the screen goes on without the avatar.
            if (MyApplication.userData.login.isLogin) {
                ImageLoad.getInstance().loadImage(DetailRevisionNewPager.this, 3, MyApplication.userData.login.facePath, mIvHeadView, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //记录浏览记录事件
        seneorBrowseHistoryEvent();
    }

    /**
     * Gives the detail page the bottom bar and the header scroll layout so it can drive them,
     * names each page by tabTitles index 0, 1 and 2, and appends them in that order, which the
     * index-based casts elsewhere rely on.
     */
    private void initFragment(Bundle bundle) {
        DetailsNewFragment mNewFragment = new DetailsNewFragment();
        mNewFragment.setBottomLayout(btmLL);
        mNewFragment.setmScrollLayout(mScrollLayout);
        mNewFragment.setOrgPageName(tabTitles[0]);
        mNewFragment.setArguments(bundle);

        commentPager = new CommentPager();
        // setIndex returns the page itself, so the call chains straight into setArguments.
        commentPager.setIndex(0, tabTitles[1]).setArguments(bundle);

        revisionPager = new RankFlowerRevisionPager();
        revisionPager.setOrgPageName(tabTitles[2]);
        revisionPager.setArguments(bundle);

        mFragments.add(mNewFragment);
        mFragments.add(commentPager);
        mFragments.add(revisionPager);

    }

    @Override
    protected void findview() {

    }

    @Override
    public int getLayoutId() {
        // The base class asks for the layout id, and this call sets the window-fitting flag as a
        // side effect before the id is returned.
        setNeeFitWindows(false);//不可以切入状态栏处
        return R.layout.activity_detail_revision_pager;
    }

    @Override
    protected void clickEvent(int i) {
    }

    @Override
    public void initPresenter() {
        // Attached here and detached in onDestroy; the IDetailMainView callbacks further down
        // arrive through this presenter.
        mainPresenter = new DetailMainNewPresenter();
        mainPresenter.attachView(this);
    }

    /**
     * Order matters: the loading view, progress dialog and status bar are prepared first; init
     * must run before setTabLayout and setListener because both read mFragments; the report popup
     * exists before the menu icon can be shown.
     */
    @Override
    public void initView() {
        MultipleConflictsSwipRefresh mCustomSwipeRefreshLayout = this.mCustomSwipeRefreshLayout;
        // The menu, its background and the back icon stay hidden until returnDetail receives data
        // and shows them again.
        if (mIvOptionMenuBg != null && mIvOptionMenu != null && mIvBackIcon != null) {
            mIvOptionMenuBg.setVisibility(View.GONE);
            mIvOptionMenu.setVisibility(View.GONE);
            mIvBackIcon.setVisibility(View.GONE);
        }
        initLoading();

        initProgressDialog();
        initStatusBar();
        init();//初始化数据
        setTabLayout();//设置Table布局
        setListener();//设置监听
        initPopReport();


        // Deleting the local badge file for this game is done on the upload thread pool instead of
        // the UI thread.
        UpLoadThreadPool.NewInstance().addTask(new Runnable() {
            @Override
            public void run() {
                OwnGameBadge.deleteFile(gindex);//删除本地的赠勋浮层
            }
        });
        // Resets the global zan flag so that handleJSResult only reacts to a zan made after this
        // screen opened; a missing userData is replaced with a new instance first.
        try {
            if (MyApplication.userData == null) {
                MyApplication.userData = new AppUtilityData();
            }
            MyApplication.userData.isHaveZanSucess = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("cc", "initView");
    }

    /**
     * On API 21 and above the placeholder view is sized to the status bar height, and on 21 and 22
     * it also gets a grey background. The header pieces then start fully transparent, and the
     * scroll listener fades them in.
     */
    private void initStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            mStatusView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this)));
            if ((android.os.Build.VERSION.SDK_INT < 23) && (android.os.Build.VERSION.SDK_INT >= 16))
                mStatusView.setBackgroundColor(OrgUtils.getColor(R.color.color_font_grey3_8C8C8C));
        }
        mStatusView.setAlpha(0);

        mIvCoverThumb.setAlpha(0);
        mTitleViewBg.setAlpha(0);
        mCardViewCoverThumb.setAlpha(0);
        // Drawable alpha uses the 0 to 255 scale, separate from the view's 0 to 1 alpha set just
        // above, so both are zeroed to hide the card.
        mCardViewCoverThumb.getBackground().setAlpha(0);
    }

    private void initLoading() {
        ProgressBar orgProgress = ((ProgressBar) loadview.findViewById(R.id.org_girl_loading__progressbar));
        // Replaces the loading bar's spinner drawable with the app's own loading animation.
        orgProgress.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.org_girl_loading));

    }

    private void initProgressDialog() {
        progressDialog = new MyProgressDialog(DetailRevisionNewPager.this, R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(0);//设置样式为圆形样式
        progressDialog.setIndeterminate(false);
        // The dialog cannot be closed by back or outside touch, so only cancelLoadingDialog (also
        // reached through showMsg) takes it down.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void setListener() {

        // Tells the header which page holds the scrollable content; this needs mFragments filled
        // by init, and the page listener below updates it on every page change.
        mScrollLayout.setCurrentScrollableContainer(mFragments.get(0));
        mTabViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The bottom bar appears only on page 0 and only once detail is loaded; the
                // comment input strip appears only on page 1.
                mScrollLayout.setCurrentScrollableContainer(mFragments.get(position));
                if (position == 0 && detail != null) {
                    btmLL.setVisibility(View.VISIBLE);
                } else {
                    btmLL.setVisibility(View.GONE);
                }

                if (position == 1) {
                    mSendCommentLayout.setVisibility(View.VISIBLE);
                } else {
                    mSendCommentLayout.setVisibility(View.GONE);
                }
                //神策数据统计
                setTrackScreenView(position);
            }
        });

        mScrollLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                if (detail == null) return;
                // Collapse ratio of the header: with currentY 150 and maxY 300 the offset is 0.5,
                // views get alpha 0.5, images get (int)(255 * 0.5) = 127, and the expanded-state
                // icons get 255 - 127 = 128, so the two icon sets cross-fade.
                float offset = currentY * 1.0f / maxY;
                mTitleViewBg.setAlpha(offset);
                mStatusView.setAlpha(offset);
                // ImageView.setAlpha(int) takes 0 to 255 while View.setAlpha(float) takes 0 to 1,
                // which is why the offset is scaled for image views.
                mIvCoverThumb.setAlpha((int) (255 * offset));
                mCardViewCoverThumb.setAlpha(offset);
                // The thumbnail card gets a small elevation only when the header is fully
                // collapsed, which means an offset of exactly 1.0.
                if (offset == 1.0f) {
                    mCardViewCoverThumb.setCardElevation(0.5f);
                } else {
                    mCardViewCoverThumb.setCardElevation(0f);
                }
                mIvBackBg.setAlpha((int) (255 * offset));
                mIvOptionMenuBg.setAlpha((int) (255 * offset));

                mIvBackIcon.setAlpha(255 - (int) (255 * offset));
                mIvOptionMenu.setAlpha(255 - (int) (255 * offset));

                // From 90 percent collapse upward the back and menu icons switch to their
                // collapsed-header images.
                if (offset >= 0.9) {
                    mIvBackIcon.setImageResource(R.mipmap.icon_back_upglide);
                    mIvOptionMenu.setImageResource(R.mipmap.icon_option_menu_upglide);
                } else {
                    mIvBackIcon.setImageResource(R.mipmap.icon_back_normal);
                    mIvOptionMenu.setImageResource(R.mipmap.icon_option_menu_normal);
                }

            }
        });


        // A pull to refresh reloads each page it finds at its expected index and of its expected
        // type; the detail page receives refresh mode 3.
        mCustomSwipeRefreshLayout.setOnRefreshListener(new MultipleConflictsSwipRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新界面
                if (mFragments.size() > 0 && mFragments.get(0) instanceof DetailsNewFragment) {
                    ((DetailsNewFragment) mFragments.get(0)).refreshData(3);
                }
                if (mFragments.size() > 1 && mFragments.get(1) instanceof CommentPager) {
                    ((CommentPager) mFragments.get(1)).refresh();
                }
                if (mFragments.size() > 2 && mFragments.get(2) instanceof RankFlowerRevisionPager) {
                    ((RankFlowerRevisionPager) mFragments.get(2)).refresh();
                }
            }

        });

        mDetailTablayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mTabViewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The super call switches the pager to the tapped tab; the analytics event then
                // records the tab's title and position.
                super.onTabSelected(tab);
                HashMap<String, String> preMap = OrgSensors.getPreMapPropertier();
                preMap.put("$element_content", tabTitles[tab.getPosition()]);
                preMap.put("$element_position", String.valueOf(tab.getPosition()));
                preMap.put("$title", "作品详情页");
                preMap.put("profile_name", "顶部导航");
                OrgSensors.elementActiveClick(preMap);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        isCurrentPage = true;
        // A download record of type 1 for this game marks the download as active again after
        // returning to the screen.
        DDownFileList downIngData = DownManager.NewInstance().getDownIngData(gindex, "");
        if (downIngData != null && downIngData.type == 1) {
            isDowning = true;
        }

        // Screen-view tracking is skipped on the first arrival and when coming back from the
        // background; isFirstToPager is cleared afterwards so later resumes are tracked.
        if (mTabViewPager != null && !isFromBackToForeward && !isFirstToPager) {
            int currentItem = mTabViewPager.getCurrentItem();
            if (currentItem < mFragments.size()) {
                setTrackScreenView(currentItem);
            }
        }
        isFirstToPager = false;
    }


    /**
     * 设置页面的数据统计
     */
    private void setTrackScreenView(int position) {
        // Each page type has its own tracking call, so the page at the position is checked by type
        // before the call is dispatched.
        if (mFragments != null && position < mFragments.size()) {
            Fragment fragment = mFragments.get(position);
            if (fragment instanceof DetailsNewFragment) {
                ((DetailsNewFragment) fragment).activeTrackViewScreen();
            } else if (fragment instanceof CommentPager) {
                ((CommentPager) fragment).activeTrackViewScreen();
            } else if (fragment instanceof RankFlowerRevisionPager) {
                ((RankFlowerRevisionPager) fragment).activeTrackViewScreen();
            }
        }
    }

    @SensorsDataTrackViewOnClick
    @OnClick({R.id.iv_back_icon
            , R.id.iv_back_bg, R.id.ll_cover_discount, R.id.fragment_details_bottom_flower_txt
            , R.id.fragment_details_bottom_playonline_txt, R.id.fragment_details_bottom_down_ll
            , R.id.fragment_details_bottom_update_txt, R.id.fragment_details_bottom_dub_ll
            , R.id.fragment_details_bottom_collect_ll, R.id.fragment_details_bottom_zan_ll
            , R.id.fragment_details_bottom_share_ll, R.id.fragment_details_bottom_comm_ll, R.id.del_game_txt_back
            , R.id.fragment_details_bottom_clarity_ll, R.id.fault_tolerant_layout, R.id.send_comment_layout, R.id.iv_option_menu})
    public void onViewClicked(View view) {
        // Every bound click is reported to analytics first, including the back, menu, banner and
        // retry ids, which setSensorClickEvent does not map.
        setSensorClickEvent(view);
        switch (view.getId()) {
            case R.id.iv_option_menu:
                showReportIntent();
                break;
            // Retry from the error layout: hides it, shows the title and loader, goes back to page
            // 0 and asks the detail page to reload with mode 1; the cast assumes index 0 holds the
            // detail page.
            case R.id.fault_tolerant_layout://容错页面中，点击容错布局，重新加载
                mFaultLayout.setVisibility(View.GONE);
                txtTitle.setVisibility(View.VISIBLE);
                loadview.setVisibility(View.VISIBLE);
                mTabViewPager.setCurrentItem(0);
                if (mFragments.size() > 0) {
                    ((DetailsNewFragment) mFragments.get(0)).refreshData(1);
                }
                break;
            case R.id.iv_back_bg:
            case R.id.iv_back_icon:
                finish();
                break;
            case R.id.ll_cover_discount://点击轮播图
                // The banner does nothing until an events response has supplied a URL; when the
                // event demands login and the user is logged out, the detail page's login flow
                // runs instead.
                if (TextUtils.isEmpty(actUrl)) return;
                if (isNeedLogin == 1) {
                    if (!MyApplication.userData.login.isLogin) {
                        //没登陆
                        if (mFragments != null) {
                            ((DetailsNewFragment) mFragments.get(0)).login();
                        }
                        break;
                    }
                }

                // The web page is opened with request 1108; when it returns "isNeedUpdataDetail"
                // true, onActivityResult reloads the detail page and the events.
                Intent intent = new Intent(this, BaseWebActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("extra_bundle", new TranBundleData(2, actUrl, ""));
                //点击顶部运营活动入口url打开活动
                if (detail != null) {
                    b.putString("gindex", String.valueOf(gindex));
                    b.putString("gamename", detail.getGname());
                    ArrayList<String> list = new ArrayList<>();
                    list.addAll(detail.getThumbList());
                    b.putStringArrayList("thumlist", list);
                }
                intent.putExtras(b);
                startActivityForResult(intent, 1108);
                break;
            case R.id.fragment_details_bottom_flower_txt://送花
                btmCallSendFlower();
                break;
            case R.id.fragment_details_bottom_playonline_txt://在线玩

                showH5PlayDialog();
                break;
            case R.id.fragment_details_bottom_down_ll://游戏下载
                clickDownBtm();
                break;
            case R.id.fragment_details_bottom_update_txt://游戏更新
                startUpdate();
                break;
            case R.id.fragment_details_bottom_dub_ll://游戏配音
                intentToDub();
                break;
            case R.id.fragment_details_bottom_collect_ll://收藏
                openCollectDialog();
                break;
            case R.id.fragment_details_bottom_zan_ll://赞
                openZanDialog();
                break;
            case R.id.fragment_details_bottom_share_ll://分享
                openShare();
                break;
            case R.id.send_comment_layout:
            case R.id.fragment_details_bottom_comm_ll://评论
                openComment();
                break;
            case R.id.fragment_details_bottom_clarity_ll://清晰度选择
                // The button only switches between low (1) and high (2); while choosePlayType is
                // 0, which only openClairyDialog sets, a click changes nothing.
                if (choosePlayType == 2) {
                    choosePlayType = 1;
                    clarityImg.setImageResource(R.mipmap.ic_btm_clarity_low);
                    OrgToast.show(this, OrgUtils.getString(R.string.low_qulity));
                } else if (choosePlayType == 1) {
                    clarityImg.setImageResource(R.mipmap.ic_btm_clarity);
                    choosePlayType = 2;
                    OrgToast.show(this, OrgUtils.getString(R.string.high_qulity));
                }
                break;
            case R.id.del_game_txt_back://已删除或不存在界面的回退按钮
                finish();
                break;
        }
    }

    /**
     * Builds the menu popup once, with report and share entries; report dismisses the popup before
     * opening the report screen, and share dismisses it after the share starts.
     */
    private void initPopReport() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_game_detail_report_new, null);

        LinearLayout gameReportLL = (LinearLayout) contentView.findViewById(R.id.game_report_ll);
        LinearLayout shareGameLL = (LinearLayout) contentView.findViewById(R.id.game_share_pop_ll);

        gameReportLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popReport.dismiss();
                intentToReport();
            }
        });

        shareGameLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShare();
                if (popReport != null && popReport.isShowing()) {
                    popReport.dismiss();
                }
            }
        });

        popReport = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, false);
        // A background drawable is set together with outside-touchable and focusable so that a
        // touch outside the popup closes it.
        popReport.setBackgroundDrawable(new BitmapDrawable());
        popReport.setOutsideTouchable(true);
        popReport.setFocusable(true);
    }

    private void showReportIntent() {
        if (popReport != null) {
            popReport.showAsDropDown(mIvOptionMenu);
        }
    }

    /**
     * The adapter pages come from mFragments, and an offscreen limit of 3 keeps all three pages
     * alive while another is shown.
     */
    private void setTabLayout() {
        mTabViewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        mDetailTablayout.setupWithViewPager(mTabViewPager);

        mTabViewPager.setOffscreenPageLimit(3);

        mTabViewPager.setScrollble(false);
    }


    /**
     * Mirrors mFragments directly: the count, the pages and the titles are read from the
     * activity's list and array on each call.
     */
    private class TabAdapter extends FragmentPagerAdapter {

        private TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }


    @Override
    protected boolean onNavigationBarStatusChanged() {
        try {
            boolean isNavigationBarShow = super.onNavigationBarStatusChanged();
            // Passes the navigation bar state to the detail page, together with whether the header
            // is fully collapsed, which is read from the status view alpha reaching 1; any
            // exception returns false.
            if (mFragments != null && mFragments.size() >= 1 && mFragments.get(0) instanceof DetailsNewFragment) {
                ((DetailsNewFragment) mFragments.get(0)).onNavigationBarStatusChanged(isNavigationBarShow, mStatusView.getAlpha() >= 1f);
            }
            return isNavigationBarShow;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public JSONObject getTrackProperties() {
        if (activityProperties == null) {
            activityProperties = new JSONObject();
        }
        try {
            // Adds the game index as the view key and value before the base class builds the
            // tracking properties.
            activityProperties.put("view_key", "gindex").put("view_value", String.valueOf(gindex));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    /**
     * 活动成功前后的调用
     */
    @Override
    public void refreshOfficialEvents() {
        // Clears the stored event entry so that banner clicks do nothing until the fresh events
        // response arrives through onGetOfficialEventsSuccess.
        actUrl = "";
        isNeedLogin = 0;
        //需要在活动回来刷新评论和详情页面，也要刷新运营活动入口
        if (mainPresenter != null) {
            mainPresenter.getOfficialEvents(gindex);
        }
    }

    //送花
    private void btmCallSendFlower() {
        // Flower sending is handled by the detail page, reached at index 0 after a type check.
        if (mFragments != null && mFragments.size() > 0 && mFragments.get(0) instanceof DetailsNewFragment) {
            ((DetailsNewFragment) mFragments.get(0)).sendFlower();
        }
    }

    //在线玩
    private void showH5PlayDialog() {
        // Drops clicks within one second. Without a network it shows a message; on Wi-Fi it plays
        // at once; on mobile data it plays with a toast once the user has agreed before, or else
        // asks and records the consent when they confirm.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime < 1000) {
            OLog.d(TAG, "onClickh5playItem cancel");
            return;
        }
        lastClickTime = currentTimeMillis;

        if (NetworkUtils.isAvailable(this)) {
            if (!NetworkUtils.isWifiConnected(this)) {
                boolean isHaveRecord = ISRemindUsedMobile.readIsHaveRecord();
                if (isHaveRecord) {
                    showMsg(OrgUtils.getString(R.string.gamedetail_game_play_mobeile_toast));
                    intentToH5Play();
                } else {
                    new MaterialDialog.Builder(this)
                            .title(com.cjj.R.string.app_name)
                            .content(OrgUtils.getString(R.string.gamedetail_game_h5playmessage))
                            .positiveText(OrgUtils.getString(R.string.goto_play))
                            .positiveColor(OrgUtils.getColor(R.color.orange_2))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.cancel();
                                    ISRemindUsedMobile.writeIsHaveRecord();
                                    intentToH5Play();
                                }
                            }).negativeText(OrgUtils.getString(R.string.cancel))
                            .negativeColor(OrgUtils.getColor(R.color.grey_9FA1A5))
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.cancel();
                                }
                            }).build().show();
                }
            } else {
                intentToH5Play();
            }
        } else {
            showMsg(OrgUtils.getString(R.string.no_net));
        }
    }

    private void intentToH5Play(){
        // Playing online with a wmod needs three things: a readable wmod config, a config asking
        // for wmod play, and groupData with both an id and a version; if any is missing the plain
        // player starts.
        if (detail == null) {
            return;
        }

        //在线玩先判断是否有美化
        WmodConfig config = new WmodConfig("" + gindex);
        if(config.getWmodConfig()){
            if(config.isPlayWithWmod){//需要美化提示框
                //如果美化的信息已经拉取到
                if (groupData != null && !TextUtils.isEmpty(groupData.groupId) && !TextUtils.isEmpty(groupData.groupVer)){
                    intentToH5PlayWithWmod();
                }else{
                    intentToH5PlayNoWmod();
                }
            }else{//不需要美化提示框 直接进在线玩
                intentToH5PlayNoWmod();
            }
        } else {
            intentToH5PlayNoWmod();
        }

        // Records a trial-play event labelled by the chosen clarity; a choosePlayType outside 0 to
        // 2 sends nothing.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("gindex", gindex);
            map.put("gamename", gName);
            if (choosePlayType == 0) {
                TCAgentData.onEvent(this, "试玩", "原画", map);
            } else if (choosePlayType == 1) {
                TCAgentData.onEvent(this, "试玩", "低清", map);
            } else if (choosePlayType == 2) {
                TCAgentData.onEvent(this, "试玩", "高清", map);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        // The ad and hot-search analytics are sent only when the screen was opened from an ad
        // (non-empty advID) or from a hot-search game.
        if (mainPresenter != null) {
            if (!TextUtils.isEmpty(advID)) {
                mainPresenter.SensorsUpdata(202, advID, advName, String.valueOf(gindex));
            }
            if (isHotSearchGame) {
                mainPresenter.SensorsFromHotSearch(2, String.valueOf(gindex), String.valueOf(gName), "作品详情页—进入作品（在线试看）");
            }
        }
    }
    //在线玩不带美化
    private void intentToH5PlayNoWmod(){
        // The empty group id reports a play without wmod; the last argument flags a landscape game
        // when the width exceeds the height.
        new H5GamePresenter().reportH5PlayMod(gindex,"");
        H5GameStart.GameSrart(
                this,
                gindex,
                OrgConfigPath.PathBase + "share.png",
                gName,
                detail.getAuthorUname(),
                choosePlayType,
                detail.getRealThumb(),
                (detail.getWidth() > detail.getHeight()));
    }

    //在线玩带美化
    private void intentToH5PlayWithWmod(){
        // Passes the group id and version together with the game's current version so the player
        // can load the matching wmod group.
        new H5GamePresenter().reportH5PlayMod(gindex,groupData.groupId);
        H5GameStart.GameSrartGroup(
                this,
                gindex,
                OrgConfigPath.PathBase + "share.png",
                gName,
                detail.getAuthorUname(),
                choosePlayType,
                detail.getRealThumb(),
                "",
                groupData.groupId,
                groupData.groupVer,
                detail.getCurVersion(),
                "",
                (detail.getWidth() > detail.getHeight()));
    }



    //下载
    private void clickDownBtm() {
        // Branches on downType: 0 starts a download after the network checks, 1 opens the download
        // queue, 2 starts the local game, and 3 only shows an "updating" toast.
        if (detail == null) return;
        if (downType == 0) {

            if (NetworkUtils.isConnected(this)) {//判断有没有网络
                // A network type other than 1 takes the mobile-data path; type 1 goes straight to
                // goBuyGame.
                if (NetworkUtils.getNetWorkType(this) != 1) {
                    // With the wifi-only setting on, the prompt appears on every mobile download;
                    // with it off, the prompt appears only until ISRemindUsedMobile has a recorded
                    // consent.
                    if (MyApplication.userData.inWifi) {
                        //设置为wifi情况下下载
                        popIsWiffLoad(1);
                    } else {
                        //不是wifi情况下
                        boolean isDown = ISRemindUsedMobile.readIsDownMobel();
                        if (isDown) {
                            showMsg(OrgUtils.getString(R.string.gamedetail_game_down_mobeile_toast));
                            goBuyGame();
                        } else {
                            popIsWiffLoad(1);
                        }
                    }
                } else {
                    //wifi下
                    goBuyGame();
                }
            } else {
                OrgToast.show(this, OrgUtils.getString(R.string.no_net));
            }
        } else if (downType == 1) {
            // A record of type 2 or 3 adds the continue-download analytics; the queue screen is
            // opened with a request code whose result makes setDownBtm redraw the button.
            DDownFileList downIngData = DownManager.NewInstance().getDownIngData(gindex, "");
            if (downIngData == null) {
                OrgToast.show(this, getString(R.string.can_not_find_game));
                return;
            }
            if ((downIngData.type == 2 || 3 == downIngData.type) && mainPresenter != null) {
                if (!TextUtils.isEmpty(advID)) {
                    mainPresenter.SensorsUpdata(207, advID, advName, String.valueOf(gindex));
                }
                if (isHotSearchGame) {
                    mainPresenter.SensorsFromHotSearch(7, String.valueOf(gindex), String.valueOf(gName), "作品详情页—继续下载");
                }
            }


            ActivityControl.startActivityForResult(this, DownningQueueActivity.class, null, UI_CODES.DOWN_GAME_PAGER_REQUEST_CODE);
        } else if (downType == 2) {
            // Same one-second guard as online play, sharing lastClickTime.
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastClickTime < 1000) {
                OLog.d(TAG, "onClickStartItem cancel");
                return;
            }
            lastClickTime = currentTimeMillis;

            // If the game's resource folder is missing, the user is told and nothing starts.
            if (!OWRFile.fileExist(OrgConfigPath.PathBase + gindex + "/")) {
                cancelLoadingDialog();
                //检查游戏资源，丢失的话就提示
                MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                        .title(getString(R.string.game_resource_lose))
                        .positiveText(OrgUtils.getString(R.string.i_knewn))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            }
                        }).build();

                materialDialog.show();
            } else {
                try {
                    WmodConfig config = new WmodConfig(String.valueOf(gindex));
                    config.getWmodConfig();//读取美化配置文件
                    // The wmod path runs only when the config asks for it and groupData has an id:
                    // a group still downloading just shows a message; otherwise groupData is
                    // refreshed from the manager and the detail page checks it while the loading
                    // dialog stays up.
                    if (config.isPlayWithWmod && (groupData != null && !TextUtils.isEmpty(groupData.groupId))) {
                        //在配置文件中判断是否带美化启动
                        if (DownWmodManager.NewInstance().IsGroupIDowning("" + gindex, groupData.groupId)) {
                            //判断是否已经在下载 在下载直接提示
                            showMsg(OrgUtils.getString(R.string.dub_ing));
                            cancelLoadingDialog();
                            return;
                        } else {
                            // A missing manager record replaces groupData with an empty GroupData
                            // and falls through to starting the game without wmod.
                            groupData = DownWmodManager.NewInstance().getGroup(groupData.modId);
                            if (groupData != null) {//更新数据
                                ((DetailsNewFragment) mFragments.get(0)).getCheckGroupData(groupData, gindex, String.valueOf(detail.getCurVersion()));
                                showLoadingDialog();
                                return;
                            } else {//在下载列表中没有数据
                                groupData = new GroupData();
                            }
                        }

                    }
                    //不带美化 直接进去
                    cancelLoadingDialog();
                    // Reached when no wmod is needed, or the group record was missing.
                    startGame(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Closes the dialog again after the try block, so it also closes when the start
                // throws.
                cancelLoadingDialog();
            }
        } else if (downType == 3) {
            OrgToast.show(DetailRevisionNewPager.this, DetailRevisionNewPager.this.getString(R.string.up_date_init));
        }
    }

    //更新
    private void startUpdate() {
        // With the wifi-only setting on and no Wi-Fi, the user is asked first (type 2). With the
        // setting off, the user is asked unless a mobile-data consent is recorded. Otherwise the
        // update is queued directly without the one-time flag.
        if (NetworkUtils.isAvailable(this)) {
            if (MyApplication.userData.inWifi && !NetworkUtils.isWifiConnected(this)) {
                popIsWiffLoad(2);
            } else {
                if (!MyApplication.userData.inWifi) {
                    boolean isDown = ISRemindUsedMobile.readIsDownMobel();
                    if (!isDown) {
                        popIsWiffLoad(2);
                        return;
                    } else {
                        showMsg(OrgUtils.getString(R.string.gamedetail_game_down_mobeile_toast));
                    }
                }

                try {

                    // A queued update switches the bar to the progress view, sets downType to 3
                    // and attaches the progress listener so the button follows the update.
                    if (GameUpdate.NewInstance().addUpdateOneTask(gindex, false)) {
                        showMsg(OrgUtils.getString(R.string.update_success));

                        updateGameTxt.setVisibility(View.GONE);
                        dowmGameTxt.setVisibility(View.GONE);
                        playOnTimeTxt.setVisibility(View.VISIBLE);
                        downGameLoadingView.setVisibility(View.VISIBLE);
                        downGameLoadingView.setProgress(0, true);
                        downGameLoadingView.start();

                        downType = 3;
                        updateProgress();

                    } else {
                        showMsg(OrgUtils.getString(R.string.update_failed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            showMsg(OrgUtils.getString(R.string.no_net));
        }
    }

    //配音
    private void intentToDub() {
        // Dub needs a loaded detail and a positive wModId, which only onGetDownConfigSuccess
        // provides.
        if (detail == null) return;
        if (wModId <= 0) return;

        // When the game is downloaded but its wmod is not, and the manager has no group map for
        // this game or no entry for this group id, the download-offer dialog is shown instead of
        // the management dialog.
        if (DownManager.NewInstance().getGameType(gindex, "") == 2 && groupData != null &&//下载了游戏但是没有下载美化
                !DownWmodManager.NewInstance().isHaveDownMod(String.valueOf(gindex), groupData.modId)) {
            //如果说没有本地存储的话，去请求下载信息
            if (DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(gindex)) == null) {
                showDownDubDialog();
                return;
            } else {
                if (!((HashMap) DownWmodManager.NewInstance().getGroupDataslist().get(String.valueOf(gindex))).containsKey(groupData.groupId)) {
                    showDownDubDialog();
                    return;
                }
            }
        }


        // Otherwise the wmod management data is requested, and onGetWmodMessageSuccess opens the
        // management dialog.
        if (mainPresenter != null) {
            showLoadingDialog();
            mainPresenter.getWmodMessage(gindex);
        }
    }

    //收藏
    private void openCollectDialog() {

        if (!NetworkUtils.isAvailable(this)) {
            showMsg(OrgUtils.getString(R.string.no_net));
            return;
        }

        // Drops clicks within 500 ms of the last accepted one; the first click, while
        // timeCheckCollect is 0, always passes.
        if (System.currentTimeMillis() - timeCheckCollect < 500 && timeCheckCollect != 0) {
            return;
        }
        timeCheckCollect = System.currentTimeMillis();

        if (MyApplication.userData.login.isLogin) {
            boolean isCollect;
            // The toggle is optimistic: detail's flag and the icon change before the request is
            // sent, and the collectSelf callback resets them to not collected.
            if (detail.isFavorite()) {
                detail.setFavorite(false);
                isCollect = false;

                collectImg.setImageResource(R.mipmap.ic_btm_collect);
                OrgToast.show(DetailRevisionNewPager.this, OrgUtils.getString(R.string.cancel_collect_success));

            } else {
                detail.setFavorite(true);
                isCollect = true;

                collectImg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.detail_zan));
                collectImg.setImageResource(R.mipmap.ic_btm_collect_true);
            }

            if (mFragments != null && mFragments.size() > 0 && mFragments.get(0) instanceof DetailsNewFragment) {
                ((DetailsNewFragment) mFragments.get(0)).zanorCollectSucess(2, detail.isFavorite());
            }

            // The same code pair is chosen in collected(), one pair for collecting and one for
            // uncollecting, and sent only for ad or hot-search entries.
            int sensorsType;
            int from;
            String engType;
            if (isCollect) {
                sensorsType = 204;
                from = 4;
                engType = "作品详情页—收藏";
            } else {
                sensorsType = 205;
                from = 5;
                engType = "作品详情页—取消收藏";
            }
            if (mainPresenter != null) {
                if (!TextUtils.isEmpty(advID)) {
                    mainPresenter.SensorsUpdata(sensorsType, advID, advName, String.valueOf(gindex));
                }
                if (isHotSearchGame) {
                    mainPresenter.SensorsFromHotSearch(from, String.valueOf(gindex), String.valueOf(gName), engType);
                }
            }
            // The listener is set on the same CollectGame object that sent the request; when it
            // reports collectSelf, the favorite state is reset and the detail page is told.
            CollectGame collectGame = new CollectGame(this);
            collectGame.collectGame(isCollect, gindex);
            collectGame.setOnCollectGameFinishEvent(new CollectGame.OnCollectGameFinishEvent() {
                @Override
                public void collectSelf() {
                    DetailRevisionNewPager.this.detail.setFavorite(false);
                    collectImg.setImageResource(R.mipmap.ic_btm_collect);
                    if (mFragments != null && mFragments.size() > 0 && mFragments.get(0) instanceof DetailsNewFragment)
                        ((DetailsNewFragment) mFragments.get(0)).zanorCollectSucess(2, detail.isFavorite());
                }
            });


        } else {
            if (mFragments != null && mFragments.size() > 0 && mFragments.get(0) instanceof DetailsNewFragment) {
                ((DetailsNewFragment) mFragments.get(0)).login();
            }
        }
    }

    //赞
    private void openZanDialog() {
        // Zan is one-way: after the first accepted click no undo exists and later clicks do
        // nothing. The icon and the detail page update before the request is sent.
        if (!isZan) {
            if (!NetworkUtils.isAvailable(this)) {
                showMsg(OrgUtils.getString(R.string.no_net));
                return;
            }
            isZan = true;
            zanImg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.detail_zan));
            zanImg.setImageResource(R.mipmap.ic_btm_zan_true);
            if (mFragments != null && mFragments.size() > 0 && mFragments.get(0) instanceof DetailsNewFragment) {
                ((DetailsNewFragment) mFragments.get(0)).zanorCollectSucess(1, false);
            }
            new PushPrise(this, false).giveGamePrise(gindex);
        }
    }

    //评论
    private void openComment() {
        // Opened with request code 1; onActivityResult puts the returned comment at the top of the
        // comment page.
        Intent intent = new Intent(this, CommentReplyActivity.class);
        intent.putExtra("uname", "");
        intent.putExtra("gindex", "" + gindex);
        intent.putExtra("gameName", gName);
        intent.putExtra("cid", "");
        startActivityForResult(intent, 1);
    }

    //评论成功到评论页面
    @Override
    public void intentToComment() {
        // Switches to the comment page only when the adapter holds more than two pages.
        if (mTabViewPager != null && mTabViewPager.getAdapter().getCount() > 2) {
            mTabViewPager.setCurrentItem(1);
        }


    }

    @Override
    public void collected(boolean isCollect) {
        // Sets the icon, reports the collect or uncollect analytics, then stores the state on
        // detail, which must already be loaded.
        if (isCollect) {
            collectImg.setImageResource(R.mipmap.ic_btm_collect_true);
        } else {
            collectImg.setImageResource(R.mipmap.ic_btm_collect);
        }

        int sensorsType;
        int from;
        String engType;
        if (isCollect) {
            sensorsType = 204;
            from = 4;
            engType = "作品详情页—收藏";
        } else {
            sensorsType = 205;
            from = 5;
            engType = "作品详情页—取消收藏";
        }
        if (mainPresenter != null) {
            if (!TextUtils.isEmpty(advID)) {
                mainPresenter.SensorsUpdata(sensorsType, advID, advName, String.valueOf(gindex));
            }
            if (isHotSearchGame) {
                mainPresenter.SensorsFromHotSearch(from, String.valueOf(gindex), String.valueOf(gName), engType);
            }
        }
        detail.setFavorite(isCollect);
    }

    //分享
    private void openShare() {
        if (mFragments != null && mFragments.size() > 0 && mFragments.get(0) instanceof DetailsNewFragment) {
            ((DetailsNewFragment) mFragments.get(0)).shareGame();
        }
    }

    private void intentToReport() {
        // A logged-out user is sent to the detail page's login flow; otherwise the report screen
        // opens with the game index as a string.
        if (!MyApplication.userData.login.isLogin && mFragments != null) {
            ((DetailsNewFragment) mFragments.get(0)).login();
        } else {
            Intent intent = new Intent(DetailRevisionNewPager.this, GameReportActivity.class);
            intent.putExtra("gindex", "" + gindex);
            startActivity(intent);
        }
    }

    //获取版本后初始化下载  用户点击后的开始下载
    private void downGame() {
        // downType becomes 1 before the view check, so the state still advances if the button
        // views are gone.
        this.downType = 1;
        if (dowmGameTxt == null || downGameLoadingView == null) return;
        dowmGameTxt.setVisibility(View.GONE);
        downGameLoadingView.setVisibility(View.VISIBLE);
        downGameLoadingView.setProgress(0, true);
        downGameLoadingView.start();

        // The quality and group fields default to empty strings when openClairyDialog or the wmod
        // config have not filled dataPawn or groupData.
        String quality = "";
        if (dataPawn != null) {
            quality = dataPawn.quality_oph;
        }
        String groupId = "" + "";
        String groupVer = "";
        String groupName = "";
        if (groupData != null) {
            groupId = groupData.groupId;
            groupVer = groupData.groupVer;
            groupName = groupData.groupName;
        }

        DDownFileList result = new DDownFileList(
                detail.getGuid(),
                "" + detail.getCurVersion(),
                detail.getGname(),
                detail.getDescription(),
                detail.getRealThumb(),
                detail.getGindex(), quality, groupId, groupVer, "", groupName);

        // The new task record is marked type 1 and carries the one-time mobile flag, and the
        // progress listener is attached only if the manager accepts the task.
        result.type = 1;
        result.isDownOneTime = isDOwnOneTime;
        if (DownManager.NewInstance().addTaskList(gindex, result)) {
            updateProgress();
        }
    }


    //下载或更新待开始变成下载中
    private void goBuyGame() {
        // Switches the button to the progress view at 0 and asks the presenter for the download
        // permission; success continues in ongetDownPaySuccess, failure resets the button in
        // ongetDownPayFial.
        downType = 1;
        isDowning = true;

        dowmGameTxt.setVisibility(View.GONE);

        downGameLoadingView.setProgress(0, true);
        downGameLoadingView.setStop(false);//开启动画
        downGameLoadingView.start();
        downGameLoadingView.setVisibility(View.VISIBLE);
        mainPresenter.getDownPay(gindex);

    }

    //进入玩游戏
    public void startGame(boolean isAddGroup) {
        // The title comes from the finished-download record; if that lookup or the start throws,
        // GameStart.isGameStart is reset to false so a later start is not blocked.
        try {
            cancelLoadingDialog();
            // With a group requested and known, the game starts with the group's modId; otherwise
            // it starts with an empty mod id.
            if (isAddGroup && groupData != null) {
                GameStart.startGame(this, gindex,  DownManager.NewInstance().getDownOverData(gindex, "").title, POP_CODE, "", groupData.modId);
            } else {
                GameStart.startGame(this, gindex, DownManager.NewInstance().getDownOverData(gindex, "").title, POP_CODE, "", "");
            }

            if (mainPresenter != null) {
                if (!TextUtils.isEmpty(advID)) {
                    mainPresenter.SensorsUpdata(201, advID, advName, String.valueOf(gindex));
                }
                if (isHotSearchGame) {
                    mainPresenter.SensorsFromHotSearch(1, String.valueOf(gindex), String.valueOf(gName), "作品详情页—进入作品（本地作品）");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            GameStart.isGameStart = false;
        }

    }

    //更新页面游戏的下载进度
    private void updateProgress() {
        // Registers one listener for this game with DownManager; progress and finish work on views
        // is posted to the main-looper handler, while the status callback only flips isDowning.
        DownManager.NewInstance().setDownOnListener(new DownOnListener() {
            @Override
            public void onUpdateProgress(final int progress, String outDtatus, String speed) {
                if (mProcessHandler == null) return;
                // Updates with the speed string "0b/s" or with progress 0 are ignored, so the bar
                // does not reset to empty between real updates.
                if (speed.equals("0b/s") || progress == 0) return;
                if (!isCurrentPage) return;
                mProcessHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCurrentPage) return;

                        // Any progress update forces downType to 1, including progress during an
                        // update that had set it to 3.
                        if (downType != 1) {
                            downType = 1;
                        }
                        Log.e("status", "status    " + downType);

                        if (downGameLoadingView == null || dowmGameTxt == null) return;

                        // An active download shows an animated bar at the reported progress; a
                        // paused one between 1 and 99 percent shows a stopped bar at that
                        // progress.
                        if (detail != null && isDowning) {
                            downGameLoadingView.setVisibility(View.VISIBLE);
                            dowmGameTxt.setVisibility(View.GONE);
                            downGameLoadingView.setProgress(progress, isDowning);
                            downGameLoadingView.setStop(false);
                            downGameLoadingView.start();
                        } else if (!isDowning && progress > 0 && progress < 100) {
                            downGameLoadingView.setVisibility(View.VISIBLE);
                            dowmGameTxt.setVisibility(View.GONE);
                            downGameLoadingView.setProgress(progress, isDowning);
                            downGameLoadingView.setStop(true);
                            downGameLoadingView.start();
                        }

                    }
                });

            }

            @Override
            public void onStatus(int status) {
                if (!isCurrentPage) return;
                if (2 == status || 3 == status) {
                    isDowning = false;
                } else {
                    isDowning = true;
                }
            }

            @Override
            public void onFinish() {
                if (mProcessHandler == null) return;
                mProcessHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCurrentPage) return;

                        if (dowmGameTxt != null && downGameLoadingView != null && playOnTimeTxt != null) {
                            // Finishing a download switches the button to the start-game state,
                            // hides online play, clears the one-time flag and refreshes the wmod
                            // views with their data cleared.
                            downType = 2;
                            DetailRevisionNewPager.this.dowmGameTxt.setText(DetailRevisionNewPager.this.getDownTxtSixe(OrgUtils.getString(R.string.gamedetail_game_startgame), false));

                            dowmGameTxt.setVisibility(View.VISIBLE);
                            downGameLoadingView.setVisibility(View.GONE);
                            playOnTimeTxt.setVisibility(View.GONE);

                            isDOwnOneTime = false;

                            //检查是否有MOD更新
                            downModStatus(true);
                        }
                    }
                });
            }
        }, gindex, "");
    }

    //下载流量警告
    private void popIsWiffLoad(final int type) {
        String content = OrgUtils.getString(R.string.is_load_in_wifi);
        // The confirm label depends on the wifi-only setting: plain download when it is off, a
        // one-time download when it is on.
        String yes = ((!MyApplication.userData.inWifi) ? OrgUtils.getString(R.string.download) : OrgUtils.getString(R.string.down_onetime));

        PopLoginPrompt popLoginPrompt = new PopLoginPrompt(this, content, 3, OrgUtils.getString(R.string.cancel), yes);
        popLoginPrompt.showPopLogin();
        popLoginPrompt.setCallBack(new PopLoginPrompt.CallBack() {
            @Override
            public void requestSomething() {
                // With the setting off, the mobile-data consent is stored for good; with it on,
                // only isDOwnOneTime is set, so the next download asks again.
                if (!MyApplication.userData.inWifi) {
                    ISRemindUsedMobile.writeIsDownMobel();
                } else {
                    isDOwnOneTime = true;
                }
                // DBox.Write runs before branching: type 1 starts a new download, and any other
                // type queues an update using the one-time flag.
                DBox.Write();
                if (type == 1) {
                    goBuyGame();
                } else {
                    if (GameUpdate.NewInstance().addUpdateOneTask(gindex, isDOwnOneTime)) {
                        showMsg(OrgUtils.getString(R.string.update_success));

                        updateGameTxt.setVisibility(View.GONE);
                        dowmGameTxt.setVisibility(View.GONE);
                        downGameLoadingView.setVisibility(View.VISIBLE);
                        downGameLoadingView.setProgress(0, true);
                        downGameLoadingView.start();
                        downType = 3;
                        updateProgress();
                    } else {
                        showMsg(OrgUtils.getString(R.string.update_failed));
                    }
                }
            }
        });
    }

    //下载大小处理
    private SpannableString getDownTxtSixe(String text, boolean isVisy) {
        // With isVisy, the first two characters are drawn at 14 dp and the rest at 10 dp: a label
        // of 8 characters gets 14 dp on characters 0 and 1 and 10 dp on 2 to 7. The text must be
        // at least two characters long.
        SpannableString ss = new SpannableString(text);
        if (isVisy) {
            ss.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(this, 14)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(this, 10)), 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(this, 14)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Besides building the text, this shows the download button, hides the progress view and
        // picks the background: one drawable for the start-game text and another for any other
        // text.
        if (dowmGameTxt != null) {
            dowmGameTxt.setVisibility(View.VISIBLE);
        }
        if (downGameLoadingView != null) {
            downGameLoadingView.setVisibility(View.GONE);
        }

        if (text.equals(OrgUtils.getString(R.string.gamedetail_game_startgame))) {
            dowmGameTxt.setBackgroundResource(R.drawable.xml_fragment_details_btm_txt_backcircle_100dp);
        } else {
            dowmGameTxt.setBackgroundResource(R.drawable.xml_fragment_details_btm_txt_backcircle_00c549_100dp);
        }
        return ss;
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the stay and left-to-right exit animation on every finish, including the back
        // buttons.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    //检查更新
    private void checkUpdate() {
        // Called when the finished game returns an intent with "type" equal to 1.
        updateMsgLoc = new UpdateMsgLoc();
        updateMsgLoc.isShowUpdateMsg(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches by request code: the queue screen redraws the download button; POP_CODE may
        // show the trust dialog and handles the returned intent; code 1 inserts a new comment;
        // 1108 reloads the detail page and events when asked.
        if (requestCode == UI_CODES.DOWN_GAME_PAGER_REQUEST_CODE) {
            setDownBtm(true);
        } else if (requestCode == POP_CODE) {
            if (resultCode == RESULT_OK) {
                if (detail == null) return;
                if (detail.getGname() == null) return;
                //弹出评级的dialog
                SharedPreferences sp = getSharedPreferences(POP_OVER_FIFTEEN, MODE_PRIVATE);

                // The trust dialog appears only if this game's key in the preference file is not
                // true.
                if (sp != null) {
                    boolean b = sp.getBoolean(StringUtils.numberToStr(gindex), false);
                    if (!b) {
                        //没有这个配置,说明不是信赖列表的,弹出信赖的提示
                        timeOverFifteenDialog();
                    }
                } else {
                    //没有这个配置,说明不是信赖列表的,弹出信赖的提示
                    timeOverFifteenDialog();
                }

            }
            // The returned intent is handled whatever the result code, so the update check and the
            // zan and collect sync also run after a non-OK return.
            if (data != null) {
                int update = data.getIntExtra("type", 0);
                if (update == 1) {
                    checkUpdate();
                }
                handleJSResult(data);
            }
        } else if (requestCode == REQUEST_CODE_TO_PLAY) {
            if (data != null) {
                handleJSResult(data);
            }
        } else if (requestCode == 1) {
            //返回评论
            if (data != null) {
                CommentBean comment = (CommentBean) data.getSerializableExtra("comment");

                if (comment == null) return;

                // The comment path needs all three pages and casts index 1 to CommentPager.
                if (mFragments == null || mFragments.size() < 3) return;

                CommentPager pager = (CommentPager) mFragments.get(1);

                if (pager.mAdapter != null && pager.tempList != null) {

                    // The commenter's play time is attached only when it exists and is not the "no
                    // game data" text, and the invest mark is copied from detail.
                    if (mineRalation != null && !TextUtils.isEmpty(mineRalation.getRunTime()) &&//有时长
                            !mineRalation.getRunTime().equals(OrgUtils.getString(R.string.gamedetail_game_mine_runtime_nodata_compare))) {//时常不是无游戏数据
                        comment.runtime = mineRalation.getRunTime();
                    }

                    if (detail != null && detail.getInvest() == 1) {
                        comment.invest = 1;
                    }
                    // The comment goes to the top of both the page's temp list and the adapter's
                    // list, the error view is hidden, and a "no more data" footer changes back to
                    // the normal footer text.
                    pager.tempList.add(0, comment);
                    pager.mAdapter.getCommentList().add(0, comment);
                    pager.HideFaultTolerant();//隐藏容错页面
                    if (pager.mLaodTv.getText().equals(OrgUtils.getString(R.string.no_more_data))) {
                        pager.mLaodTv.setText(OrgUtils.getString(R.string.gamedetail_game_detail_btm));
                    }
                    pager.mAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 1108 && data != null && data.getBooleanExtra("isNeedUpdataDetail", false) && mFragments.size() > 0 && mFragments.get(0) instanceof DetailsNewFragment) {
            ((DetailsNewFragment) mFragments.get(0)).refreshData(4);
            //刷新运营数据
            refreshOfficialEvents();
        }
    }

    /**
     * Resyncs the bottom bar after returning from the game: it needs a loaded detail with a name
     * and the detail page at index 0.
     */
    private void handleJSResult(Intent data) {
        if (detail == null) return;
        if (detail.getGname() == null) return;
        if (mFragments == null) return;
        if (mFragments.size() <= 0) return;
        if (mFragments.get(0) instanceof DetailsNewFragment) {
            DetailsNewFragment newFragment = (DetailsNewFragment) mFragments.get(0);
            if (newFragment == null) return;

            boolean bundleZan = data.getBooleanExtra("dianzan", false);
            data.getIntExtra("flower", 0);
            data.getBooleanExtra("isNeedRefreshFlower", false);
            // A zan counts when the returned "dianzan" extra or the global flag is set; the global
            // flag is cleared afterwards so it is only used once.
            if (bundleZan || MyApplication.userData.isHaveZanSucess) {
                //赞有了
                if (zanImg != null)
                    zanImg.setImageResource(R.mipmap.ic_btm_zan_true);

                newFragment.zanorCollectSucess(1, false);
                MyApplication.userData.isHaveZanSucess = false;
            }
            // The collect state is taken from the login's FavGame list for this game, overriding
            // detail's flag, and then pushed to the detail page along with a refresh of the user's
            // relation data.
            if (MyApplication.userData.login.FavGame.contains(gindex)) {
                collectImg.setImageResource(R.mipmap.ic_btm_collect_true);
                detail.setFavorite(true);
            } else {
                collectImg.setImageResource(R.mipmap.ic_btm_collect);
                detail.setFavorite(false);
            }

            newFragment.zanorCollectSucess(2, detail.isFavorite());
            //刷新MyFragment
            newFragment.getMineData();
        }
    }

    //打开信赖弹窗
    public void timeOverFifteenDialog() {
        // Dialog actions: zan reuses openZanDialog, comment reuses openComment, and "no more
        // prompts" stores true under this game's key so onActivityResult skips the dialog
        // afterwards.
        PopFifteenDialog fifteenDialog = new PopFifteenDialog(DetailRevisionNewPager.this, detail.getGname(), new OnPopFifteenListener() {
            @Override
            public void startAddPrise() {
                openZanDialog();
            }

            @Override
            public void startComment() {
                openComment();
            }

            @Override
            public void startNextNoPromit() {
                //按钮下次不再提示
                SharedPreferences sp = getSharedPreferences(POP_OVER_FIFTEEN, MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean(StringUtils.numberToStr(gindex), true);
                editor.apply();
            }
        });
        fifteenDialog.showPopDialog();
    }

    //用户点击开始游戏
    @Override
    public void toStartGame(int type) {
        // Type 1 follows the download-or-play button path; any other type plays online.
        if (type == 1) {
            clickDownBtm();
        } else {
            intentToH5Play();
        }
    }

    //清晰度选择
    @Override
    public void openClairyDialog(DataPawn dataPawn, boolean cancel) {
        // stype records which items the list holds: 1 when high quality is available (list "high",
        // or "high, low"), 2 when only low is available, and 0 for the single original item.
        int stype = 0;
        this.dataPawn = dataPawn;
        String[] arr;

        if (dataPawn == null) {
            arr = new String[]{"原画"};
        } else {
            if (dataPawn.quality_oph.equals("1")) {

                stype = 1;
                if (dataPawn.quality_opl.equals("1")) {
                    arr = new String[]{"高清", "低清"};
                } else {
                    arr = new String[]{"高清"};
                }

            } else {
                if (dataPawn.quality_opl.equals("1")) {
                    arr = new String[]{"低清"};
                    stype = 2;
                } else {
                    arr = new String[]{"原画"};
                }
            }
        }

        cancelLoadingDialog();
        // Example: with quality_oph and quality_opl both "1" the list is high and low with stype
        // 1; picking index 0 sets choosePlayType to 2 and picking index 1 sets it to 1.
        if (cancel) {
            final int typeOne = stype;
            new MaterialDialog.Builder(this)
                    .items(arr)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            try {
                                // Index 1 exists only in the two-item list, where it is low
                                // quality; index 0 is resolved through typeOne.
                                if (which == 1) {
                                    choosePlayType = 1;
                                    clarityImg.setImageResource(R.mipmap.ic_btm_clarity_low);
                                    OrgToast.show(DetailRevisionNewPager.this, OrgUtils.getString(R.string.low_qulity));

                                } else if (typeOne == 0) {

                                    choosePlayType = 0;
                                    clarityImg.setImageResource(R.mipmap.ic_btm_clarity);
                                } else if (typeOne == 1) {
                                    clarityImg.setImageResource(R.mipmap.ic_btm_clarity);

                                    choosePlayType = 2;
                                    OrgToast.show(DetailRevisionNewPager.this, OrgUtils.getString(R.string.high_qulity));
                                } else {
                                    clarityImg.setImageResource(R.mipmap.ic_btm_clarity_low);
                                    choosePlayType = 1;
                                    OrgToast.show(DetailRevisionNewPager.this, OrgUtils.getString(R.string.low_qulity));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }).build().show();
        } else {
            // Without the dialog, high quality is preselected when available; otherwise
            // choosePlayType keeps its value.
            if (dataPawn == null) return;
            if (dataPawn.quality_oph.equals("1")) {
                choosePlayType = 2;
            }
        }
    }

    //美化的提示框
    public void showDownDubDialog() {
        // Requests the text for the download-offer dialog; onGetWmodDialogMessageSuccess shows it
        // when the text is not empty.
        if (mainPresenter != null) {
            showLoadingDialog();
            mainPresenter.getWmodDialogMessage(gindex, 1);

        }
    }

    //回传当前用户是否是作品助理
    @Override
    public void onGetRelationship(boolean isAssistant) {
        // The comment page receives the assistant flag.
        this.isAssistant = isAssistant;
        if (commentPager != null) {
            commentPager.updateIsAssistant(isAssistant);
        }
    }

    //改变赞按钮的状态
    @Override
    public void changeZanStatus(boolean isZan) {

        // The flag and icon change only when the zan view is bound; otherwise the call is ignored
        // entirely.
        if (zanImg != null) {
            this.isZan = isZan;

            if (isZan) {
                zanImg.setImageResource(R.mipmap.ic_btm_zan_true);
            } else {
                zanImg.setImageResource(R.mipmap.ic_btm_zan);
            }
        }

    }

    //美化检查结果回调
    @Override
    public void canUpdataSucces(final HashMap<Integer, JSONObject> dubUpdataData) {
        cancelLoadingDialog();
        try {
            if (dubUpdataData != null) {
                // Key 1 starts the game with its group. Key 0 asks the user: cancel still starts
                // with the group, and confirm queues the group update from the JSON at key 0
                // without starting the game. Any other content, null or an exception starts with
                // the group.
                if (dubUpdataData.containsKey(1)) {
                    startGame(true);
                } else if (dubUpdataData.containsKey(0)) {
                    new MaterialDialog.Builder(this)
                            .title(com.cjj.R.string.app_name)
                            .content(OrgUtils.getString(R.string.dub_updata))
                            .negativeText(OrgUtils.getString(this, R.string.dub_canccel))
                            .negativeColor(OrgUtils.getColor(this, R.color.grey_9FA1A5))
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.cancel();
                                    startGame(true);
                                }
                            }).positiveText(OrgUtils.getString(this, R.string.dub_sureupdata))
                            .positiveColor(OrgUtils.getColor(this, R.color.orange_2))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.cancel();
                                    DownWmodManager.NewInstance().addTaskList(new GroupData(dubUpdataData.get(0)));
                                }
                            }).build().show();
                } else {
                    startGame(true);
                }
            } else {
                startGame(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            startGame(true);
        }
    }

    //美化检查失败
    @Override
    public void checkGroupFail(String message) {
        cancelLoadingDialog();
        // An empty message or the message "1" is replaced by the generic dub error text.
        String content = TextUtils.isEmpty(message) || message.equals("1") ? OrgUtils.getString(R.string.dub_error) : message;
        new MaterialDialog.Builder(this)
                .title(com.cjj.R.string.app_name)
                .content(content)
                .positiveText(OrgUtils.getString(this, R.string.text_know))
                .positiveColor(OrgUtils.getColor(this, R.color.orange_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.cancel();
                    }
                }).build().show();
        // After the dialog is built, the group's download state is reset and the dub views redrawn
        // as if the mod had been deleted.
        deleteWmodSucess();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared first so that download callbacks arriving during teardown return early.
        isCurrentPage = false;
        if (mainPresenter != null) {
            if (!TextUtils.isEmpty(advID)) {
                mainPresenter.SensorsUpdata(203, advID, advName, String.valueOf(gindex));
            }
            if (isHotSearchGame) {
                mainPresenter.SensorsFromHotSearch(3, String.valueOf(gindex), String.valueOf(gName), "作品详情页—返回搜索页");
            }
        }
        if (mainPresenter != null) {

            mainPresenter.detachView();
        }
        //返回关闭所有线程
        if (mProcessHandler != null) {
            // Drops progress and finish runnables still waiting on the main looper.
            mProcessHandler.removeCallbacksAndMessages(null);
        }
    }

    //删除Mod成功
    private void deleteWmodSucess() {
        // Resets the group's lengths and speed, marks every mod with downType -1 and 0 tries, then
        // redraws the dub views with the clear flag.
        if (groupData == null) return;

        groupData.afterlength = 0;
        groupData.nowLength = 0;
        groupData.speed = "0B/s";
        if (groupData.modDatas != null) {
            for (int i = 0; i < groupData.modDatas.size(); i++) {
                groupData.modDatas.get(i).downType = -1;
                groupData.modDatas.get(i).downTimes = 0;
            }
        }

        downModStatus(true);
    }

    //判断Mod的当前状态
    @Override
    public void downModStatus(boolean isClear) {
        // Drawing of the dub area is delegated to DetailModManagement using the current groupData,
        // the three dub views and the game index.
        DetailModManagement.downModStatus(
                isClear,
                groupData,
                imgDub,
                imgDubPause,
                processDub,
                gindex,
                this
        );


    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The header's top offset is the title bar height, which only has a real value after
        // layout, so it is read when the window gains focus.
        mScrollLayout.setTopOffset(mTitleBarLayout.getHeight());
    }
    /**
     * 下载请求成功后开始下载
     */
    @Override
    public void ongetDownPaySuccess() {
        // The permission request succeeded: analytics are sent for ad or hot-search entries, then
        // downGame queues the actual download.
        cancelLoadingDialog();
        if (mainPresenter != null) {
            if (!TextUtils.isEmpty(advID)) {
                mainPresenter.SensorsUpdata(206, advID, advName, String.valueOf(gindex));
            }
            if (isHotSearchGame) {
                mainPresenter.SensorsFromHotSearch(6, String.valueOf(gindex), String.valueOf(gName), "作品详情页—下载");
            }
        }

        downGame();
    }

    /**
     * 下载请求失败
     */
    @Override
    public void ongetDownPayFial() {
        //改变当前的显示状态
        downType = 0;
        // downType is reset before the view check, so a later click starts the download path again
        // even if the views are gone.
        if (dowmGameTxt == null || downGameLoadingView == null) return;
        dowmGameTxt.setVisibility(View.VISIBLE);
        downGameLoadingView.setVisibility(View.GONE);

    }

    @Override
    public void deleteModDialog(final WmodManagementData wmodManagementData) {
        // Needs both the management data and a known groupData; the message embeds the mod name
        // between two resource strings.
        if (null == wmodManagementData || groupData == null) return;
        String delTitle = OrgUtils.getString(R.string.wmod_dialog_delete_title);
        String delMess = OrgUtils.getString(R.string.wmod_dialog_delete_confirm) + wmodManagementData.getModName() + OrgUtils.getString(R.string.wmod_dialog_delete_end);

        // Cancel reopens the management dialog with the same data. Confirm deletes the group's
        // files, rewrites the config with wmod turned off while keeping its ids, resets the local
        // group state and shows a toast 84 dp from the bottom.
        WmodDialog mDeleteWmodDialog = new WmodDialog(false, this, delTitle, delMess,
                OrgUtils.getString(R.string.wmod_dialog_delete_confirm), OrgUtils.getString(R.string.cancel), new WmodDialog.WmodDialogCallBack() {
            @Override
            public void cancel() {
                //点击取消的时候 在弹出原来的dialog
                onGetWmodMessageSuccess(wmodManagementData);
            }

            @Override
            public void sure() {

                if (groupData == null) return;

                //打开删除Mod确认

                showLoadingDialog();

                //执行删除MOD
                DeleteWmod deleteWmod = new DeleteWmod();
                deleteWmod.deleteGame(gindex, groupData);

                WmodConfig mConfig = new WmodConfig(String.valueOf(gindex));
                mConfig.getWmodConfig();//读取美化配置文件
                mConfig.setWmodConfig(false, mConfig.groupId, mConfig.wmodVer, mConfig.wmodId);
                deleteWmodSucess();
                cancelLoadingDialog();
                OrgToast.showBtm(DetailRevisionNewPager.this, OrgUtils.getString(R.string.wmod_dialog_delete_sucess), SizeUtils.dp2px(DetailRevisionNewPager.this, 84));

            }
        });
        mDeleteWmodDialog.showDialog();
    }


    //关闭dialog
    @Override
    public void cancelLoadingDialog() {
        // Used by showMsg and by every presenter callback that ends a load, so a callback does not
        // leave the spinner up.
        if (progressDialog != null)
            progressDialog.cancel();
    }

    //开启加载dialog
    @Override
    public void showLoadingDialog() {
        // The message is reset to the loading text on each show.
        if (progressDialog != null) {
            progressDialog.setMessage(OrgUtils.getString(this, R.string.loading_text));
            progressDialog.show();
        }
    }

    @Override
    public void returnDetail(final NewGameDetailBean detail, boolean fristLoad, String message, int type) {
        // The bean is stored even when null. A null with type 1 shows the deleted-game layout; any
        // other null shows the error view with the message. Both show the retry layout and stop
        // the refresh spinner.
        this.detail = detail;
        if (loadview != null) loadview.setVisibility(View.GONE);
        if (detail == null) {
            if (type == 1) {
                //加载已删除或者不存在界面
                if (gamedelLL != null && gamedelTxtMessage != null) {
                    gamedelLL.setVisibility(View.VISIBLE);
                    gamedelTxtMessage.setText(message);
                }
            } else { //其他情况按容错页面处理
                //加载容错页面
                if (noData != null && mTvFaultTolerant != null) {
                    noData.setVisibility(View.VISIBLE);
                    mTvFaultTolerant.setText(message);
                }
            }


            if (mFaultLayout != null && mCustomSwipeRefreshLayout != null) {
                mFaultLayout.setVisibility(View.VISIBLE);
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }

        } else {
            if (txtTitle != null) {
                txtTitle.setVisibility(View.GONE);
            }
            // The server's name replaces the one from the intent, so later analytics and the
            // comment page use it.
            gName = detail.getGname();

            //获取数据成功，则隐藏容错页面
            if (mIvOptionMenuBg != null && mIvOptionMenu != null && noData != null && (mFaultLayout != null & mIvBackIcon != null)) {
                mIvOptionMenuBg.setVisibility(View.VISIBLE);
                mIvOptionMenu.setVisibility(View.VISIBLE);
                mIvBackIcon.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                mFaultLayout.setVisibility(View.GONE);
            }
            if (revisionPager != null) {
                revisionPager.updateUid("" + detail.getAuthorUid());
            }
            if (commentPager != null) {
                commentPager.updateUid(detail.getAuthorUid());
                commentPager.updateGanme(gName);
            }
            if (mCustomSwipeRefreshLayout != null) {
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }
            // The collect icon follows the server flag on every load, including pull-to-refresh.
            if (detail != null && detail.isFavorite()) {
                //收藏
                collectImg.setImageResource(R.mipmap.ic_btm_collect_true);
            } else {
                collectImg.setImageResource(R.mipmap.ic_btm_collect);
            }
            // Only the first load sets the download button, builds the banner, asks for events,
            // quality and records, shows the bottom bar when page 0 is current, and applies the
            // one-time tab jump.
            if (fristLoad) {
                setDownBtm(false);
                setCoverBanner();//设置头部轮播图
                if (mainPresenter != null && detail != null) {
                    mainPresenter.getOfficialEvents(gindex);
                    mainPresenter.getGameQu(gindex, detail.getCurVersion(), false);
                    mainPresenter.getRecordIsOpen(gindex, detail.getGuid(), detail.getCurVersion());
                }
                if (mFragments != null && mTabViewPager != null && mFragments.size() > 0 && mTabViewPager.getCurrentItem() == 0 && btmLL != null) {
                    btmLL.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(tabType) && mTabViewPager != null) {
                    if (tabType.equals("comment")) {
                        mTabViewPager.setCurrentItem(1);
                    }
                    tabType = "";
                }
            }
        }

    }

    private void setCoverBanner() {
        //获取数据成功，顶部设置头像以及banner
        if (detail == null)
            return;
        // The thumbnail loads even when the banner list is empty; the banner itself needs at least
        // one image.
        ImageLoad.getInstance().loadImage(this, 1, detail.getRealThumb(), mIvCoverThumb, true);

        if (detail.getThumbList() != null && detail.getThumbList().size() > 0) {
            List<String> imgList = new ArrayList<>();
            imgList.addAll(detail.getThumbList());

            // Banner height is 9/16 of the screen width: 1080 px wide gives (int)(1080 * 0.5625) =
            // 607 px.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth(this) * 0.5625f));
            // On a screen with a notch, the blur strip is shown and the banner is pushed down 32
            // dp.
            if ((ScreenJudgment.hasNotchInScreen(this) || ScreenJudgment.hasNotchInScreenAtOppo(this)
                    || ScreenJudgment.hasNotchInScreenAtVoio(this) || ScreenJudgment.hasNotchInScreenAtMi(this))) {
                coverBlur.setVisibility(View.VISIBLE);
                lp.setMargins(0, SizeUtils.dp2px(this, 32), 0, 0);
            }
            mCoverBanner.setLayoutParams(lp);
            mCoverBanner.setPages(imgList, new CustomHolderCreator() {
                @Override
                public CustomViewHolder createViewHolder() {
                    return new CoverBannerViewHolder();
                }
            });
            // A single image turns off looping and the page indicator.
            if (imgList.size() == 1) {
                mCoverBanner.setmIsCanLoop(false);
                mCoverBanner.setIndicatorVisible(false);
            }
        }
    }

    @Override
    public void returnLoveWallSucess() {
        //Nothing
    }

    /**
     * 我与当前作品的关系数据
     */
    @Override
    public void returnMineDate(DetailMineRelation mineRelation) {
        // Kept so that onActivityResult can copy the user's play time onto a newly posted comment.
        this.mineRalation = mineRelation;

    }


    @Override
    public void showMsg(String msg) {
        // Also closes the loading dialog, so callers showing an error need not close it
        // themselves.
        cancelLoadingDialog();
        OrgToast.show(DetailRevisionNewPager.this, msg);
    }

    @Override
    public void onGetOfficialEventsSuccess(OfficialEvents officialEvents) {
        this.officialEvents = officialEvents;

        if (officialEvents != null) {
            // An image URL shows the entry and plays the slide-in the first time; the click target
            // and login rule are replaced only when the response has a non-empty URL.
            if (!TextUtils.isEmpty(officialEvents.getImgUrl())) {
                ImageLoad.getInstance().loadImage(this, 7, officialEvents.getImgUrl(), ivCoverDiscount, false);
                ivCoverDiscount.setVisibility(View.VISIBLE);
                if (isShowHalfAni) {
                    isShowHalfAni = false;
                    llCoverDiscount.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_right_to_left));
                }
                if (!TextUtils.isEmpty(officialEvents.getActUrl())) {
                    actUrl = officialEvents.getActUrl();
                    isNeedLogin = officialEvents.getLogin();
                }
            } else {
                ivCoverDiscount.setVisibility(View.GONE);

            }
        } else {
            ivCoverDiscount.setVisibility(View.GONE);
        }

        // The detail page receives the events response even when it is null or has no image.
        if (mFragments.size() > 0 && mFragments.get(0) instanceof DetailsNewFragment) {//回传信息
            ((DetailsNewFragment) mFragments.get(0)).refreshOfficialEvents(officialEvents);
        }

    }

    @Override
    public void onGetOfficialEventsFail() {
        ivCoverDiscount.setVisibility(View.GONE);
    }

    @Override
    public void returnTagsInfo(List<GameLabelBean> tagsInfoBeen) {
        // Runs only while the global newcomer flag is false and the first activity is MainActive;
        // it matches the user's first tag id against the returned tags.
        if (MyApplication.userData == null) return;
        if (MyApplication.userData.isNewComerChooseBack) return;

        Activity aTemp = MyApplication.getFirstActivity();
        if (aTemp instanceof MainActive) {
            MainActive mainActive = (MainActive) aTemp;
            if (mainActive.maleUserBean == null) {
                mainActive.showFreeGuide();
                return;
            }
            if (mainActive.maleUserBean.getTagInfo() != null
                    && mainActive.maleUserBean.getTagInfo().size() > 0) {
                String tid = "" + mainActive.maleUserBean.getTagInfo().get(0).getTid();
                // A matching tid opens that channel and returns; no match, no tags or no user bean
                // all fall back to showFreeGuide.
                for (int i = 0; i < tagsInfoBeen.size(); i++) {
                    if (tid.equals(tagsInfoBeen.get(i).tid)) {//频道是否存在
                        mainActive.intentToBoyChannel(tid);
                        return;
                    }
                }
                mainActive.showFreeGuide();
            } else {
                mainActive.showFreeGuide();
            }
        }
    }

    @Override
    public void onGetCheckGroupDataSuccess() {
        // A successful group check starts the game with its group.
        startGame(true);
    }

    @Override
    public void onGetDownConfigSuccess(GroupData groupData, int wModId, boolean isDownLoadTask) {
        // Ignored without a group or with wModId of 0 or less. With isDownLoadTask the group is
        // queued for download (marked one-time if needed) and the management dialog refreshed,
        // without changing the stored groupData and wModId.
        if (groupData == null || wModId <= 0) return;
        if (isDownLoadTask) {//是要点击配音后后进入
            cancelLoadingDialog();
            if (isDownModOneTime) {
                groupData.setDownOneTime();
            }
            groupData.setModId(String.valueOf(wModId));
            DownWmodManager.NewInstance().addTaskList(groupData);

            if (mainPresenter != null) {
                mainPresenter.getWmodMessage(gindex);
            }
            return;
        }
        // Otherwise the group and its id are stored for later play and dub decisions.
        this.wModId = wModId;
        this.groupData = groupData;
        this.groupData.setModId(String.valueOf(wModId));
        //判断本地的配置文件
        WmodConfig config = new WmodConfig(String.valueOf(gindex));

        // With a config file, wmod is switched off when the game is downloaded but the mod is not.
        // Without one, the new config enables wmod when the game is not downloaded, or when the
        // game and mod are both downloaded. Every path redraws the dub views and shows the dub
        // button.
        if (config.getWmodConfig()) {
            //有配置文件
            if (DownManager.NewInstance().getGameType(gindex, "") == 2
                    && !DownWmodManager.NewInstance().isHaveDownMod(String.valueOf(gindex), groupData.modId)) {
                config.setWmodConfig(false, groupData.groupId, groupData.groupVer, groupData.modId);
            }
            downModStatus(false);
            if (dubLL != null) dubLL.setVisibility(View.VISIBLE);
        } else {//没有配置文件
            if (DownManager.NewInstance().getGameType(gindex, "") == 2) {
                //是否有带美化下载完成了
                if (DownWmodManager.NewInstance().isHaveDownMod(String.valueOf(gindex), groupData.modId)) {
                    config.setWmodConfig(true, groupData.groupId, groupData.groupVer, groupData.modId);
                    downModStatus(false);
                    if (dubLL != null) dubLL.setVisibility(View.VISIBLE);
                } else {
                    //下载了游戏但是没有下载Mod组
                    config.setWmodConfig(false, groupData.groupId, groupData.groupVer, groupData.modId);
                    downModStatus(false);
                    if (dubLL != null) dubLL.setVisibility(View.VISIBLE);
                }
            } else {
                config.setWmodConfig(true, groupData.groupId, groupData.groupVer, groupData.modId);
                downModStatus(false);
                if (dubLL != null) dubLL.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 美化管理界面展示
     *
     * @param wmodManagementData
     */
    @Override
    public void onGetWmodMessageSuccess(WmodManagementData wmodManagementData) {
        // The dialog opens only when groupData is known; this activity becomes its delete handler,
        // which leads to deleteModDialog.
        if (wmodManagementData != null && groupData != null) {
            WmodManagementDialog managementDialog = new WmodManagementDialog(DetailRevisionNewPager.this, wmodManagementData, gindex, groupData);
            managementDialog.showDialog();
            managementDialog.setDeleteModEvent(this);
        }
        cancelLoadingDialog();
    }

    /**
     * 获取美化管理界面失败
     */
    @Override
    public void onGetWmodMessageFail() {
        cancelLoadingDialog();
        showMsg(OrgUtils.getString(R.string.buy_game_tip8));
    }

    @Override
    public void onGetWmodDialogMessageSuccess(final WmodDialogMessageData wmodDialogMessageData) {
        cancelLoadingDialog();
        // Nothing is shown when the dialog text is empty. On confirm over mobile data, the
        // wifi-only setting forces the prompt, and with it off the prompt is skipped once consent
        // exists; on Wi-Fi or with no network the download starts directly.
        if (wmodDialogMessageData != null && !TextUtils.isEmpty(wmodDialogMessageData.getMark())) {
            WmodDialog mWmodDialog = new WmodDialog(true, this, OrgUtils.getString(R.string.wmod_dialog_title_download), wmodDialogMessageData.getMark(),
                    OrgUtils.getString(R.string.wmod_dialog_download_confirm), OrgUtils.getString(R.string.cancel), new WmodDialog.WmodDialogCallBack() {
                @Override
                public void cancel() {

                }

                @Override
                public void sure() {
                    if (NetworkUtils.isAvailable(DetailRevisionNewPager.this) && !NetworkUtils.isWifiConnected(DetailRevisionNewPager.this)) {

                        if (MyApplication.userData.inWifi) {
                            //设置为wifi情况下下载
                            downWmodInMobileNet();
                        } else {
                            //不是wifi情况下
                            boolean isDown = ISRemindUsedMobile.readIsDownMobel();
                            if (isDown) {
                                showMsg(OrgUtils.getString(R.string.gamedetail_game_down_mobeile_toast));
                                downWmod();
                            } else {
                                downWmodInMobileNet();
                            }
                        }

                    } else {
                        downWmod();
                    }
                }

            });
            mWmodDialog.showDialog();
        }
    }

    /**
     * 请求下载美化弹框失败
     */
    @Override
    public void onGetWmodDialogMessageFail() {
        cancelLoadingDialog();
        showMsg(OrgUtils.getString(R.string.buy_game_tip8));
    }

    /**
     * 在流量下下载美化
     */
    private void downWmodInMobileNet() {

        String content = OrgUtils.getString(R.string.is_load_in_wifi);

        // Same choice as popIsWiffLoad, but for wmod: with the setting off the consent is stored
        // for good, and with it on only isDownModOneTime is set before downWmod runs.
        PopLoginPrompt popLoginPrompt = new PopLoginPrompt(this, content, 3, OrgUtils.getString(R.string.cancel), OrgUtils.getString(R.string.download));
        popLoginPrompt.showPopLogin();
        popLoginPrompt.setCallBack(new PopLoginPrompt.CallBack() {
            @Override
            public void requestSomething() {
                if (!MyApplication.userData.inWifi) {
                    ISRemindUsedMobile.writeIsDownMobel();

                } else {
                    isDownModOneTime = true;
                }
                downWmod();
            }
        });

    }

    /**
     * 下载美化
     */
    private void downWmod() {
        // When the group still needs its download config, the config is fetched first, and
        // onGetDownConfigSuccess with isDownLoadTask true queues the download instead.
        if (DetailModManagement.isNeedDownWmodConfig(groupData)) {
            downNeedConfig();
            return;
        }

        //根据onetime来重置mod为流量，然后进行下载
        if (isDownModOneTime) {
            groupData.setDownOneTime();
        }

        // Queues the group and then reloads the management data so the dialog shows the new
        // download.
        DownWmodManager.NewInstance().addTaskList(groupData);//加入新得下载任务
        if (mainPresenter != null) {
            mainPresenter.getWmodMessage(gindex);
        }

    }

    /**
     * 获取Mod Downconfig 配置
     *
     * @return 是否成功开辟下载通道
     */
    private boolean downNeedConfig() {

        // Returns true when the config request was sent, and false when the presenter or detail is
        // missing.
        if (mainPresenter != null && detail != null) {
            showLoadingDialog();
            mainPresenter.getDownConfig(gindex, wModId, detail.getGuid(), detail.getCurVersion(), true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置初始状态
     *
     * @param isFristData
     */
    private void setDownBtm(boolean isFristData) {

        // The manager's type for this game chooses the button: 0 offers a download with its size,
        // 2 offers start game plus a possible update, and anything else is treated as a download
        // in progress.
        int type = DownManager.NewInstance().getGameType(gindex, "");

        if (type == 0) {
            downType = 0;
            // The label is the download text followed by the formatted size in brackets, with the
            // first two characters drawn larger by getDownTxtSixe.
            dowmGameTxt.setText(getDownTxtSixe(OrgUtils.getString(R.string.download) + "(" + OWRFile.FileSizeInt(Long.valueOf(detail.getSize())) + ")", true));
        } else if (type == 2) {//下载完成

            downType = 2;
            try {
                // A finished game without a record leaves the button unchanged and skips the
                // layout and dub refresh below.
                DDownOverData data = DownManager.NewInstance().getDownOverData(gindex, "");
                if(data == null)
                    return;
                this.dowmGameTxt.setText(this.getDownTxtSixe(OrgUtils.getString(R.string.gamedetail_game_startgame), false));
                this.updateGameTxt.setVisibility(View.GONE);
                this.playOnTimeTxt.setVisibility(View.GONE);

                // This branch runs when the record is not in resource init and no update task for
                // the game is queued; otherwise an update is in progress and the progress view
                // takes over with downType 3.
                if (!data.isResInit && DownManager.NewInstance().containUpdataTask(gindex, "") < 0) { // 不是升级且不在升级队列
                    //不是升级；并且版本还是最新的

                    if (!data.isNeedUpdate && (detail == null || detail.getCurVersion() <= data.ver)) {
                        // Example: local version 5 and server version 6 fall into the else branch,
                        // where the stored game version becomes 6 and setNeedUpdate decides
                        // whether the update button appears.
                        data.isNeedUpdate = false;
                        updateGameTxt.setVisibility(View.GONE);

                    } else { //有新版本的信息  去更新
                        if (data.gameData != null && detail != null) {
                            data.gameData.version = detail.getCurVersion();
                            data.isNeedUpdate = false;
                            data.setNeedUpdate();
                        }

                        if (data.isNeedUpdate) {
                            updateGameTxt.setText(OrgUtils.getString(R.string.update));
                            updateGameTxt.setVisibility(View.VISIBLE);
                        } else {
                            updateGameTxt.setVisibility(View.GONE);
                        }
                    }

                } else {
                    this.dowmGameTxt.setVisibility(View.GONE);
                    this.playOnTimeTxt.setVisibility(View.VISIBLE);
                    this.downGameLoadingView.setVisibility(View.VISIBLE);
                    downGameLoadingView.setProgress(0, true);
                    downGameLoadingView.start();
                    downType = 3;
                    this.updateProgress();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            downType = 1;
            updateGameTxt.setVisibility(View.GONE);
            playOnTimeTxt.setVisibility(View.VISIBLE);
            DDownFileList item = DownManager.NewInstance().getDownIngData(gindex, "");
            // A record of type 2 or 3 is treated as paused: a hidden progress view is shown
            // stopped at 0, and on a return from the queue a visible bar still at 0 is stopped.
            if (item.type == 2 || 3 == item.type) {
                isDowning = false;
                //point定位是否需要停止动画
                if (downGameLoadingView != null) {
                    if (downGameLoadingView.getVisibility() != View.VISIBLE) {//没有显示  可能是未初始化
                        dowmGameTxt.setVisibility(View.GONE);
                        downGameLoadingView.setVisibility(View.VISIBLE);
                        downGameLoadingView.setProgress(0, false);
                        downGameLoadingView.start();
                    } else {
                        if (isFristData && downGameLoadingView.getProgress() == 0) {
                            downGameLoadingView.setStop(true);
                        }
                    }
                }
            } else {
                // Any other record type shows an animated bar from 0 and marks the download
                // active.
                dowmGameTxt.setVisibility(View.GONE);
                downGameLoadingView.setVisibility(View.VISIBLE);
                downGameLoadingView.setProgress(0, true);
                downGameLoadingView.start();
                isDowning = true;
            }
            // The listener is attached in both cases so that later progress updates move the bar.
            updateProgress();
        }
        // The bar widths are recalculated after the visibility changes above; the dub views are
        // redrawn only when isFristData is false, the value returnDetail passes.
        initButtomLayout();

        if (!isFristData) {
            downModStatus(false);
        }
    }

    private void initButtomLayout() {
        if (playOnTimeTxt == null || updateGameTxt == null) return;
        // The single-download layout is used only when both online play and update are hidden.
        if (playOnTimeTxt.getVisibility() != View.VISIBLE && updateGameTxt.getVisibility() != View.VISIBLE) {//只有下载的按钮显示
            BottomBarWidth.setLayout(sendFlowerTxt, playOnTimeTxt, fragmentDetailsBottomDownLl, updateGameTxt, dubLL, zanLL, collectLL, shareLL, commLL, clarityLL, true);
        } else {
            BottomBarWidth.setLayout(sendFlowerTxt, playOnTimeTxt, fragmentDetailsBottomDownLl, updateGameTxt, dubLL, zanLL, collectLL, shareLL, commLL, clarityLL, false);
        }
    }

    private void seneorBrowseHistoryEvent() {
        try {
            // Nothing is recorded for gindex 0; the source comes from the "source" extra, then
            // from the previous activity's title, and falls back to a fixed label.
            if (gindex != 0) {
                String title = getIntent().getStringExtra("source");
                if (TextUtils.isEmpty(title)) {
                    title = OrgSensors.getTitle(MyApplication.getCurrentPerActivity());
                }
                OrgSensors.appBrowseGameInfo(this, TextUtils.isEmpty(title) ? "未知来源" : title, String.valueOf(gindex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSensorClickEvent(View view) {
        // Maps each bottom-bar id to a label and a position from 0 to 9; ids not listed keep an
        // empty label and position 0 but are still reported.
        int eleType = 0;
        String content = "";
        switch (view.getId()) {
            case R.id.fragment_details_bottom_flower_txt://送花
                content = "送花";
                eleType = 0;
                break;
            case R.id.fragment_details_bottom_playonline_txt://在线玩
                content = "在线玩";
                eleType = 1;
                break;
            case R.id.fragment_details_bottom_down_ll://游戏下载
                content = "下载";
                eleType = 2;
                break;
            case R.id.fragment_details_bottom_update_txt://游戏更新
                content = "更新";
                eleType = 3;
                break;
            case R.id.fragment_details_bottom_dub_ll://游戏配音
                content = "配音";
                eleType = 4;
                break;
            case R.id.fragment_details_bottom_collect_ll://收藏
                content = "收藏";
                eleType = 5;
                break;
            case R.id.fragment_details_bottom_zan_ll://赞
                content = "点赞";
                eleType = 6;
                break;
            case R.id.fragment_details_bottom_share_ll://分享
                content = "分享";
                eleType = 7;
                break;
            case R.id.fragment_details_bottom_comm_ll://评论
            case R.id.send_comment_layout:
                content = "评论";
                eleType = 8;
                break;
            case R.id.fragment_details_bottom_clarity_ll://清晰度选择
                content = "清晰度";
                eleType = 9;
                break;
        }
        // The event is tagged with the bottom bar as its area and sent with the clicked view.
        HashMap<String, String> map = OrgSensors.getPreMapPropertier();
        map.put("$element_content", content);
        map.put("$element_position"
                , String.valueOf(eleType));
        map.put("profile_name", "底部导航");
        OrgSensors.elementActiveClick(view, map);
    }
}
