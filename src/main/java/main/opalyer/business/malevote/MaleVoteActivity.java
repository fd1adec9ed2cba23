/*
 * Shows a voting screen for a work's roles: a header pager of roles with gifts and a countdown, a
 * list below with the selected role's weekly or total ranking, and a title bar that appears on
 * scroll. Role data comes either from the launching intent or from the presenter, fetched by role
 * id or page by page. initView then builds the list and starts a chain: score countdown, then gift
 * config, which hides the loading view. Gifts sent from the header go to the presenter; on success
 * the local vote count and user balance are adjusted, a result intent is set for the caller and
 * the ranking on screen is refetched. Rankings are cached per role and discarded when the selected
 * role changes.
 */
package main.opalyer.business.malevote;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import main.opalyer.business.detailspager.detailnewinfo.dialog.GameDetailDialog;
import main.opalyer.business.friendly.home.BaseActivity;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.gamedetail.detail.data.GiftConfig;
import main.opalyer.business.malevote.adapter.MaleVoteAdapter;
import main.opalyer.business.malevote.data.CardData;
import main.opalyer.business.malevote.data.DScoreCountDown;
import main.opalyer.business.malevote.data.RankBean;
import main.opalyer.business.malevote.data.VoteCardInstruction;
import main.opalyer.business.malevote.dialog.VoteSuccessDialog;
import main.opalyer.business.malevote.mvp.IMaleVoteView;
import main.opalyer.business.malevote.mvp.MaleVotePresenter;
import main.opalyer.business.malevote.topview.MaleVoteHead;
import main.opalyer.business.malevote.topview.MaleVoteHeadEvent;

import org.json.JSONObject;

/**
 * Serves as the presenter's view and as listener for the header, the adapter, the gift animation
 * and the music player, so many public methods are callbacks from those objects.
 */
public class MaleVoteActivity extends BaseActivity implements MaleVoteHeadEvent, IMaleVoteView, Animation.AnimationListener, MaleVoteAdapter.MaleVoteEvent, MusicPlayer.CatchEvent {


    @BindView(R.id.male_vote_back_iv)
    ImageView maleVoteBackIv;
    @BindView(R.id.male_vote_name)
    TextView mMaleVoteName;
    @BindView(R.id.male_vote_no_web)
    RelativeLayout nowebLayout;
    @BindView(R.id.male_vote_rv)
    XRecyclerView maleVoteRv;
    @BindView(R.id.male_vote_back_iv_nodata)
    ImageView imgBackNoweb;
    @BindView(R.id.male_vote_anim_iv)
    ImageView maleVoteAnimIv;
    @BindView(R.id.org_girl_loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.divider_view)
    View mDividerView;
    @BindView(R.id.male_vote_head_status)
    FrameLayout mStatusBackColor;

    private LinearLayoutManager manager;

    private MaleVoteHead head;
    private MaleVotePresenter mPresenter;

    /**
     * Index of the selected role in roleList. Every role-specific request and header update reads
     * it.
     */
    private int position = 0;//选中位置
    /**
     * 0 selects the weekly ranking and 1 the total ranking; changeRankData and the scroll listener
     * branch on it.
     */
    private int rankType = 0;//rank类型 周 总
    private MaleVoteAdapter adapter;
    private TextView wordsTv;
    RelativeLayout headerView;

    /**
     * Set once a role-list page comes back empty; after that loadMore requests nothing more.
     */
    private boolean noMore = false;//没有更多了
    private boolean isLoading = false;//是否在加载

    /**
     * Next role-list page to request. It starts from the intent (default 1) or from the chosen
     * role's page, and is incremented after each non-empty page.
     */
    private int page;//分页
    private MyProgressDialog loadingDialog;//加载dialog

    /**
     * Per-role caches of the two rankings. rankList is the list handed to the adapter, so it is
     * cleared, refilled from these caches or from responses, and then notified.
     */
    private List<RankBean> weekList = new ArrayList<>();
    private List<RankBean> totalList = new ArrayList<>();
    private List<RankBean> rankList = new ArrayList<>();

    private ArrayList<BastManInfo> roleList;
    private Animation animation;
    private String giftImg;
    private String giftName;
    private GiftConfig giftConfig;
    /**
     * Amount of the last gift sent. voteSucess may reduce it while splitting a flower gift between
     * the flower and rainbow balances.
     */
    private int coinNum;
    private MusicPlayer player;//语音播放器
    private boolean isStop = false;//语音是否停止
    /**
     * Running total of flower coins sent from this screen, returned to the caller in the result
     * intent.
     */
    private int flowerCount = 0;
    private String type;
    /**
     * Set while a ranking request is in flight. After a vote, the flag of the ranking not on
     * screen is also set, which makes changeRankData refetch that ranking on the next switch
     * instead of showing its cache.
     */
    private boolean isWeekLoading;
    private boolean isTotalLoading;
    /**
     * Reused buffer filled by getLocationOnScreen with the header text's screen x and y; only y is
     * read.
     */
    private int[] wordsTvLocation = new int[2];//用户定位wdtTv控件位置
    /**
     * Read by the layout manager's canScrollVertically, so the list cannot scroll vertically while
     * the header reports a non-zero scroll state.
     */
    private boolean canScroll = true;//viepage滑动不能让rv滑动
    private boolean isFromRoleRankBang = false;//是否从角色排行榜跳转过来的
    private String roleId = "";
    private String gindex;
    /**
     * Marks that the ranking came back empty or failed for the current role, so it is not
     * requested again until another role is selected.
     */
    private boolean noWeekData;
    private boolean noTotalData;
    boolean ishava = false;
    /**
     * Blocks repeated introduction requests until the success or failure callback clears it.
     */
    private boolean isLoadingIntroduction = false;
    private boolean isHideSendFlower = false;

    @Override
    public JSONObject getTrackProperties() {
        if (null == activityProperties) {
            activityProperties = new JSONObject();
        }
        try {
            activityProperties.put("$title", "作品表白页");
            activityProperties.put("view_key", "gindex");
            activityProperties.put("view_value", gindex + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public int getLayoutId() {
        setNeeFitWindows(false);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        isFromRoleRankBang = getIntent().getBooleanExtra("isFromRole", false);
        if (!isFromRoleRankBang) {
            roleList = getIntent().getParcelableArrayListExtra("role_list");
            position = getIntent().getIntExtra("position", 0);
        } else {
            roleId = getIntent().getStringExtra("roleId");
        }
        gindex = getIntent().getStringExtra("gindex");
        page = getIntent().getIntExtra("page", 1);
        isHideSendFlower = getIntent().getBooleanExtra("ishide", false);
        initLoadingDialog();
        animation = AnimationUtils.loadAnimation(this, R.anim.translat_scale_small);
        animation.setAnimationListener(this);
        return R.layout.activity_male_vote;
    }

    /**
     * Returns the index of the first role whose roleId equals the requested roleId. It returns 0
     * when the list is null, when no role matches, or when a comparison throws (a null roleId is
     * caught by the handler). With ids [a, b, c] and roleId b the result is 1.
     */
    private int getRoleIndex() {
        if (roleList == null) {
            return 0;
        }
        int result = 0;
        try {
            for (int i = 0; i < roleList.size(); i++) {
                if (roleId.equals(roleList.get(i).roleId)) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 初始化加载进度条
     */
    private void initLoadingDialog() {
        loadingDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setMessage(OrgUtils.getString(this, R.string.operating));
    }

    @Override
    protected void findview() {
    }

    @Override
    public void initPresenter() {
        // The presenter keeps this activity as its view until onDestroy detaches it.
        mPresenter = new MaleVotePresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        initLoadingPd();
        if (isFromRoleRankBang) {
            mPresenter.getRoleBang(gindex, roleId);
        } else {
            if (checkRoleList()) {
                loadMore();
            } else {
                nowebLayout.setVisibility(View.GONE);
                mMaleVoteName.setText(roleList.get(position).roleNick);
                // The anonymous manager lets headScrollStateChanged lock vertical scrolling
                // through canScroll.
                manager = new MyLinearLayoutManager(MaleVoteActivity.this) {
                    @Override
                    public boolean canScrollVertically() {
                        return canScroll;
                    }
                };
                maleVoteRv.setLayoutManager(manager);
                // The adapter shares rankList, so later changes to that list appear after a notify
                // call.
                adapter = new MaleVoteAdapter(this, rankList, this);
                maleVoteRv.setAdapter(adapter);
                headerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.male_vote_head, null);
                wordsTv = (TextView) headerView.findViewById(R.id.male_vote_male_word_tv);
                maleVoteRv.addHeaderView(headerView);
                // Pull refresh and built-in load-more are off; rankings are fetched from the
                // scroll listener instead.
                maleVoteRv.setPullRefreshEnabled(false);
                maleVoteRv.setLoadingMoreEnabled(false);

                View view = LayoutInflater.from(this).inflate(R.layout.xrecyclerviwe_empty_footer, null);
                maleVoteRv.addFootView(view);

                // The header receives the same roleList and position. When the list changes,
                // setRoleList or setViewPageData pushes the update to it.
                head = new MaleVoteHead(this, headerView, this, roleList, position);
                if (isHideSendFlower) {
                    head.hideTotalRank();
                }
                setListener();
                getScoreCountdown();//获取倒数
                activeTrackViewScreen();
            }
        }
    }

    /**
     * True means no roles have been loaded yet. initView, retry clicks and the failure callback
     * use it to tell a first load from a later one.
     */
    public boolean checkRoleList() {
        return roleList == null;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void setListener() {
        nowebLayout.setOnClickListener(this);
        imgBackNoweb.setOnClickListener(this);
        maleVoteBackIv.setOnClickListener(this);
        maleVoteRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (wordsTv != null) {
                    wordsTv.getLocationOnScreen(wordsTvLocation);
                }
                if (wordsTvLocation[1] <= 0) {
                    mMaleVoteName.setVisibility(View.VISIBLE);
                    mDividerView.setVisibility(View.VISIBLE);
                    setStatusColorFont(OrgUtils.getColor(R.color.transparent));
                    mStatusBackColor.setBackgroundColor(OrgUtils.getColor(R.color.white));
                } else {
                    mStatusBackColor.setBackgroundColor(OrgUtils.getColor(R.color.transparent));
                    setStatusColorFont(OrgUtils.getColor(R.color.black));
                    mMaleVoteName.setVisibility(View.GONE);
                    mDividerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // the item tagged -1 marks the end of the list; reaching it loads the current rank
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisiblePositions = mLayoutManager.findLastVisibleItemPosition();
                // Looks one position before the last visible one, which is the slot in front of
                // the empty footer added in initView.
                View view = mLayoutManager.findViewByPosition(lastVisiblePositions - 1);
                if (view != null && view.getTag() != null) {
                    Object tag = view.getTag();
                    int tagp = (Integer) tag;
                    if (tagp == -1) {
                        // A request is made only when the current ranking has no cached data and
                        // is not marked empty, so scrolling back and forth does not refetch.
                        switch (rankType) {
                            case 0:
                                if (weekList.size() == 0 && !noWeekData) {
                                    getWeeklyVoteRank();
                                }
                                break;
                            case 1:
                                if (totalList.size() == 0 && !noTotalData) {
                                    getTotalVoteRank();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void clickEvent(int id) {
        switch (id) {
            case R.id.male_vote_back_iv_nodata:
                finish();
                break;
            case R.id.male_vote_no_web:
                // With no roles yet, the whole load restarts. Otherwise only the
                // countdown-then-gift-config chain is repeated, and its success hides the
                // no-network view.
                if (checkRoleList()) {
                    nowebLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    initView();
                } else {
                    getScoreCountdown();
                }
                break;
            case R.id.male_vote_back_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1062 is the request code used by toBestRank. On return the role list is reloaded from
        // page 1, and onGetRoleListSuccess then clears and refills roleList.
        if (requestCode == 1062) {
            if (mPresenter != null) {
                page = 1;
                mPresenter.getRoleList(gindex, page);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback and resets the header's voice state whenever the screen leaves the
        // foreground.
        stopVoice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the view event on first display, where initView sends one once the list is built,
        // and when isFromBackToForeward is set. isFirstToPager is then cleared so later resumes
        // are tracked.
        if (!isFromBackToForeward && !isFirstToPager) {
            activeTrackViewScreen();
        }
        isFirstToPager = false;
    }

    @Override
    public void activeTrackViewScreen() {
        getTrackProperties();
        try {
            activityProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (head != null) {
            head.headDestroy();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (player != null) {
            player.stop();
        }
    }


    @Override
    public void getScoreCountdownSuccess(DScoreCountDown dScoreCountDown, int type) {
        if (head != null) {
            head.initCountDown(dScoreCountDown);
        }
        if (type == 1) {
            sendScoreSucess();
        } else if (type == 0) {//加载礼物
            getGiftConfig();
        }
    }

    @Override
    public void getScoreCountdownFail(int type) {
        if (head != null) {
            head.initCountDown(null);
        }
        if (type == 0) {//加载礼物
            getGiftConfig();
        } else if (type == 1) {
            sendScoreSucess();
        }
    }

    @Override
    public void getWeeklyVoteRankSuccess(List<RankBean> rankBeen) {
        isWeekLoading = false;
        if (rankType != 0) {
            return;
        }
        if (rankBeen.size() == 0) {
            noWeekData = true;
            adapter.setNoData(true);
        } else {
            adapter.setNoData(false);
        }
        rankList.clear();
        rankList.addAll(rankBeen);
        adapter.notifyDataSetChanged();
        weekList.clear();
        weekList.addAll(rankBeen);

    }

    @Override
    public void getWeeklyVoteRankFail() {
        isWeekLoading = false;
        noWeekData = true;
        adapter.setNoData(true);
    }

    @Override
    public void getTotalVoteRankSuccess(List<RankBean> rankBeen) {
        isTotalLoading = false;
        if (rankBeen.size() == 0) {
            noTotalData = true;
            adapter.setNoData(true);
        } else {
            adapter.setNoData(false);
        }
        rankList.clear();
        rankList.addAll(rankBeen);
        adapter.notifyDataSetChanged();
        totalList.clear();
        totalList.addAll(rankBeen);
    }

    @Override
    public void getTotalVoteRankFail() {
        isTotalLoading = false;
        noTotalData = true;
        adapter.setNoData(true);
    }

    @Override
    public void voteSucess(CardData cardData) {
        String typeStr = this.type;
        if (typeStr.equals("flower")) {//花
            cancelLoadingDialog();
            // Counted before coinNum may be reduced below, so the full gift amount is added.
            flowerCount += coinNum;
            int flower = roleList.get(position).voteMonth;
            // Integer division: coinNum 25 with flower_ratio 10 adds 2 votes, and any coinNum
            // below the ratio adds none.
            roleList.get(position).voteMonth = flower + coinNum / giftConfig.flower_ratio;
            // restFlowers is stored as text, and a value that is not a number makes parseInt
            // throw.
            int restFlower = Integer.parseInt(MyApplication.userData.login.restFlowers);
            if (restFlower == 0) {
                MyApplication.userData.login.restRainbow -= coinNum;
            } else if (restFlower > coinNum) {
                MyApplication.userData.login.restFlowers = "" + (restFlower - coinNum);
            } else {
                coinNum -= restFlower;
                MyApplication.userData.login.restFlowers = "0";
                MyApplication.userData.login.restRainbow -= coinNum;
            }
            if (head != null) {
                head.setRoleList(roleList);
                head.setRoleInfoByPosition(position);
            }
            setResultToDetail(2);
        } else if (typeStr.equals("point")) {
            mPresenter.getScoreCountdown(1, roleList.get(position).roleId);
        }
        // Shown for both gift types. Closing it plays the gift animation and refetches the ranking
        // on screen. It also sets the other ranking's loading flag, so changeRankData refetches
        // that ranking rather than showing the older cache.
        new VoteSuccessDialog(MaleVoteActivity.this, roleList.get(position).roleImgUrl, roleList.get(position).roleNick, giftImg, giftName, cardData.msg) {
            @Override
            public void onDismiss(DialogInterface dialog) {

                starAnimation();
                if (mPresenter != null) {
                    if (rankType == 0) {
                        mPresenter.getWeeklyVoteRank(roleList.get(position).roleId);
                        isTotalLoading = true;
                    } else {
                        mPresenter.getTotalVoteRank(roleList.get(position).roleId);
                        isWeekLoading = true;
                    }
                }
            }
        }.show();
    }

    @Override
    public void opFriendly(String uName, String uid) {
        Intent intent = new Intent(this, FriendlyActivity.class);
        intent.putExtra("userName", uName);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    @Override
    public void getRoleList() {

    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // isLoading drops calls while a page request is pending; both role-list callbacks clear
        // it.
        if (!noMore && !isLoading) {
            if (mPresenter != null) {
                isLoading = true;
                mPresenter.getRoleList(gindex, page);
            }
        }
    }

    @Override
    public void onGetRoleListSuccess(List<BastManInfo> lt) {
        if (isFromRoleRankBang) {
            isFromRoleRankBang = false;
            roleList = new ArrayList<>();
            roleList.addAll(lt);
            position = getRoleIndex();
            page = roleList.get(position).page;//page赋值
            initView();
        } else {
            isLoading = false;
            if (lt.size() == 0) {
                noMore = true;
            } else {
                if (page == 1) {//初始化
                    if (checkRoleList()) {
                        roleList = new ArrayList<>();
                        roleList.addAll(lt);
                        position = getRoleIndex();
                        // The first page is consumed, so the next loadMore asks for page 2.
                        page++;
                        initView();
                        return;
                    } else {
                        // Reload after returning from toBestRank: the old roles are dropped before
                        // the fresh first page is appended below.
                        roleList.clear();
                    }
                }

                roleList.addAll(lt);
                head.setViewPageData();
                page++;
            }
        }
    }

    @Override
    public void onGetRoleListFail() {
        isLoading = false;
        if (checkRoleList()) {
            loadingLayout.setVisibility(View.GONE);
            nowebLayout.setVisibility(View.VISIBLE);
            nowebLayout.setOnClickListener(this);
            imgBackNoweb.setOnClickListener(this);
        }
    }

    @Override
    public void getScoreCountdown() {
        if (mPresenter != null) {
            mPresenter.getScoreCountdown(0, roleList.get(position).roleId);
        }
    }

    @Override
    public void getGiftConfig() {
        if (mPresenter != null) {
            mPresenter.getGiftConfig();
        }
    }

    @Override
    public void getGiftConfigSuccess(GiftConfig giftConfig) {
        nowebLayout.setVisibility(View.GONE);
        this.giftConfig = giftConfig;
        head.init(this.giftConfig);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void getGiftConfigFile() {
        loadingLayout.setVisibility(View.GONE);
        nowebLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeRankData(int type, int rolePosition) {
        rankList.clear();
        if (position == rolePosition) {
            adapter.notifyDataSetChanged();
            rankType = type;
            switch (type) {
                case 0://周排行
                    if (isWeekLoading) {
                        isWeekLoading = false;
                        mPresenter.getWeeklyVoteRank(roleList.get(rolePosition).roleId);
                    } else {
                        if (weekList.size() == 0 && !noWeekData) {
                            getWeeklyVoteRank();
                        } else {
                            rankList.addAll(weekList);
                            // A ranking known to be empty switches the adapter to its no-data
                            // state instead of notifying.
                            if (noWeekData && weekList.size() == 0) {
                                adapter.setNoData(true);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 1://总排行
                    if (isTotalLoading) {
                        isTotalLoading = false;
                        mPresenter.getTotalVoteRank(roleList.get(rolePosition).roleId);
                    } else {
                        if (totalList.size() == 0 && !noTotalData) {
                            getTotalVoteRank();
                        } else {
                            rankList.addAll(totalList);
                            if (noTotalData && totalList.size() == 0) {
                                adapter.setNoData(true);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
            }
        } else {
            mMaleVoteName.setText(roleList.get(rolePosition).roleNick);
            isTotalLoading = false;
            isWeekLoading = false;
            noTotalData = false;
            noWeekData = false;
            position = rolePosition;
            rankType = type;
            weekList.clear();
            totalList.clear();
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void changeCountdown() {
        if (mPresenter != null) {
            mPresenter.getScoreCountdown(2, roleList.get(position).roleId);
        }
    }

    @Override
    public void getCardIntroduction() {
        if (!isLoadingIntroduction) {
            isLoadingIntroduction = true;
            if (mPresenter != null) {
                mPresenter.getCardIntroduction();
            }
        }
    }

    @Override
    public void toBestRank(String lastCardUrl) {
        Intent intent = new Intent(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2, lastCardUrl, OrgUtils.getString(com.cjj.R.string.app_name)));
        intent.putExtras(bundle);
        startActivityForResult(intent, 1062);
    }

    @Override
    public void getCardIntroductionSuccess(VoteCardInstruction voteCardInstruction) {
        // A missing or empty mark shows no dialog, but the loading flag is still cleared.
        if (voteCardInstruction != null && !TextUtils.isEmpty(voteCardInstruction.getMark())) {
            GameDetailDialog gameDetailDialog = new GameDetailDialog(this, OrgUtils.getString(R.string.dub_pop_title), voteCardInstruction.getMark(), "", false);
            gameDetailDialog.ShowDialog();
        }
        isLoadingIntroduction = false;
    }

    @Override
    public void getCardIntroductionFail() {
        isLoadingIntroduction = false;
    }

    @Override
    public void headScrollStateChanged(int state) {
        if (state == 0) {
            canScroll = true;
        } else {
            canScroll = false;
        }
    }

    @Override
    public void sendGift(String type, String isHalf, int coinNum, String voteGindex, String img, String name) {
        showLoadingDialog();
        this.giftImg = img;
        this.giftName = name;
        this.coinNum = coinNum;
        this.type = type;
        if (mPresenter != null) {
            mPresenter.starVote(voteGindex, type, coinNum, isHalf);
        }
    }

    @Override
    public void getWeeklyVoteRank() {
        if (!isWeekLoading && !noWeekData) {
            if (mPresenter != null) {
                isWeekLoading = true;
                adapter.setNoData(false);
                mPresenter.getWeeklyVoteRank(roleList.get(position).roleId);
            }
        }
    }

    @Override
    public void getTotalVoteRank() {
        if (!isTotalLoading && !noTotalData) {
            if (mPresenter != null) {
                isTotalLoading = true;
                adapter.setNoData(false);
                mPresenter.getTotalVoteRank(roleList.get(position).roleId);
            }
        }
    }

    @Override
    public void playVoice(String url) {
        if (player == null) {
            player = new MusicPlayer(this) {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isStop = true;
                    head.resetVoice();
                }

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    isStop = true;
                    head.resetVoice();
                    return false;
                }

                @Override
                public void onPrepared(MediaPlayer mp) {
                    super.onPrepared(mp);
                }
            };
        }
        isStop = false;
        final String urls = url;
        Thread startSoundThread = new Thread(new Runnable() {
            @Override
            public void run() {
                player.setStop(false);
                player.playUrl(urls);
            }
        });
        startSoundThread.setDaemon(true);
        startSoundThread.start();
    }

    @Override
    public void stopVoice() {
        if (player != null) {
            isStop = true;
            player.pause();
            player.setStop(true);
        }
        if (head != null) {
            head.resetVoice();
        }
    }

    @Override
    public void starVote() {

    }

    @Override
    public void voteFail(String msg) {
        cancelLoadingDialog();
        showMsg(msg);
    }

    /**
     * 提示用户
     */
    @Override
    public void showMsg(String msg) {
        OrgToast.show(this, msg);
    }

    /**
     * 加载loadingdialog
     */
    @Override
    public void showLoadingDialog() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 取消loadingdialog
     */
    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     * 男神表白送花送彩虹成功之后
     */
    private void sendScoreSucess() {
        cancelLoadingDialog();
        int flower = roleList.get(position).voteMonth;
        roleList.get(position).voteMonth = flower + coinNum / giftConfig.point_ratio;
        MyApplication.userData.login.money -= coinNum;
        if (head != null) {
            head.setRoleList(roleList);
            head.setRoleInfoByPosition(position);
        }
        setResultToDetail(1);
    }

    /**
     * 返回数据到详情更新
     */
    private void setResultToDetail(int voteType) {
        Intent intent = new Intent();
        intent.putExtra("gift_type", voteType);
        intent.putExtra("flower_count", flowerCount);
        intent.putExtra("role_list", roleList);
        intent.putExtra("page", page);
        setResult(RESULT_OK, intent);
    }

    /**
     * 开始送花动画
     */
    private void starAnimation() {
        // clearAnimation lets a new gift restart the animation even if the previous one is still
        // running; onAnimationEnd hides the image again.
        ImageLoad.getInstance().loadImage(this, 5, giftImg, maleVoteAnimIv, true);
        maleVoteAnimIv.setVisibility(View.VISIBLE);
        maleVoteAnimIv.clearAnimation();
        maleVoteAnimIv.startAnimation(animation);
    }

    /**
     * 初始化加载pd
     */
    private void initLoadingPd() {
        // ishava makes the drawable be set only once, even though initView, which calls this, can
        // run several times.
        ProgressBar progressBar = (ProgressBar) loadingLayout.findViewById(R.id.org_girl_loading__progressbar);
        if (!ishava) {
            ishava = true;
            progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        maleVoteAnimIv.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void catchException() {
        mPresenter.updataVoice();
    }

    @Override
    public void updataVoice() {
        isStop = true;
        if (head != null) {
            head.resetVoice();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    public void setIsHideSendFlower(boolean isHideSendFlower) {
        this.isHideSendFlower = isHideSendFlower;
    }
}
