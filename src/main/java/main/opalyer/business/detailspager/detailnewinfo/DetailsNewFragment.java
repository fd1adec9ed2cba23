/*
 * Game-detail screen built from one RecyclerView whose DetailsNewInfoAdapter fills fixed item
 * slots as DetailsNewPresenter calls back. getData sets up the list and asks for the game detail.
 * On a first load or a pull refresh, getGameDetailSucess then asks for every other section. Each
 * success stores its data in the adapter and rebinds one position: 0 studio and events, 1 tags, 3
 * editor picks, 4 my relation and score, 5 badges, 6 love wall, 7 advert, 8 comment communication,
 * 9 related games. Results also go to the host activity through DetailsCallBackMain.
 * gameDetailBean, mineRalation, badgeData and the love-wall list and page counters are edited in
 * place after flower sends, shares and returned activities, and flower caches are rewritten on
 * UpLoadThreadPool. createFragment must run before getData, because getData needs the presenter,
 * gindex and the bound contentRv.
 */
package main.opalyer.business.detailspager.detailnewinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.custom.widget.HeaderViewPager;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.CustomControl.ScrollSpeedLinearLayoutManger;
import main.opalyer.CustomControl.VerticalTextView;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.UpLoad.UpLoadThreadPool;
import main.opalyer.Root.data.PayParamForWeb;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.base.view.ivew.HeaderViewPagerFragment;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.detailspager.comments.finecomment.FineCommentPager;
import main.opalyer.business.detailspager.detailnewinfo.adapter.DetailsNewInfoAdapter;
import main.opalyer.business.detailspager.detailnewinfo.adapter.GameDetailAdapter;
import main.opalyer.business.detailspager.detailnewinfo.adapter.GameLoveWallAdapter;
import main.opalyer.business.detailspager.detailnewinfo.badgestatus.BadgeStatus;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManList;
import main.opalyer.business.detailspager.detailnewinfo.data.CommentCommunicationData;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailAdverBean;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailEditRecomment;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailMineRelation;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailRelateData;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailsNewStudioInfo;
import main.opalyer.business.detailspager.detailnewinfo.data.GameBadgeList;
import main.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;
import main.opalyer.business.detailspager.detailnewinfo.data.GameScoreBean;
import main.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import main.opalyer.business.detailspager.detailnewinfo.data.MineInstruction;
import main.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import main.opalyer.business.detailspager.detailnewinfo.data.RuleBean;
import main.opalyer.business.detailspager.detailnewinfo.data.WordsBean;
import main.opalyer.business.detailspager.detailnewinfo.dialog.GameDetailDialog;
import main.opalyer.business.detailspager.detailnewinfo.mvp.DetailsNewPresenter;
import main.opalyer.business.detailspager.detailnewinfo.mvp.IDetailsNewView;
import main.opalyer.business.detailspager.mvpmain.data.OfficialEvents;
import main.opalyer.business.detailspager.relationgames.relategame.RelatedGameActivity;
import main.opalyer.business.detailspager.relationgames.relationgamelink.RelationGameLinkActivity;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.business.forlove.ForLoveActivity;
import main.opalyer.business.forlove.data.ForLoveConstant;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.friendly.palygame.data.PlayGameBadge;
import main.opalyer.business.gamedetail.comment.data.OwnGameBadge;
import main.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import main.opalyer.business.gamedetail.gamevote.ui.activity.VoteActivity;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.business.malevote.MaleVoteActivity;
import main.opalyer.business.malevote.MusicPlayer;
import main.opalyer.business.operate.data.SendSucessData;
import main.opalyer.business.share.normol.ShareNormol;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.OSUtils;
import main.opalyer.rbrs.utils.ScreenUtils;

import org.json.JSONObject;

/*游戏详情Fragment*/

public class DetailsNewFragment extends HeaderViewPagerFragment implements IDetailsNewView, DetailsNewInfoAdapter.CallBackDetail, MusicPlayer.CatchEvent {

    /**
     * The only list on the screen, holding every detail section. It is also what getScrollableView
     * hands to the header pager.
     */
    @BindView(R.id.content_rv)
    RecyclerView contentRv;
    private DetailsNewInfoAdapter mAdapter;

    private DetailsNewPresenter mPresenter;

    /**
     * Game index read from the arguments in initPresent. Every presenter request, cache read and
     * outgoing intent uses it.
     */
    private int gindex;
    public String gName;
    /**
     * Refreshed from the detail bean on every successful detail load.
     */
    public int authorId;
    /**
     * Null until the first detail load succeeds. changeFlower and zanorCollectSucess change it in
     * place, and intents read author and check flags from it.
     */
    private NewGameDetailBean gameDetailBean;

    /**
     * Score from the last getGameScoreSucess; zanorCollectSucess sets its scoreByMe to 5 locally.
     */
    private GameScoreBean scorebean;
    /**
     * The user's flower and consumption data for this game. shareGame and changeFlower edit it in
     * place before rebinding item 4.
     */
    private DetailMineRelation mineRalation;

    /**
     * Handler on the main looper, so countdown ticks that run on the Timer thread can touch views.
     */
    private Handler handlerTime;
    /**
     * The Timer's background thread runs the countdown ticks; cancelTimer stops it.
     */
    private Timer timer;
    /**
     * The single active countdown. refreshOfficialEvents cancels it before scheduling a new one.
     */
    private MyCountDownTask countDownTask;

    /**
     * The host activity, cast in onAttach. It receives detail, tag, relation, check and
     * event-refresh notices.
     */
    private DetailsCallBackMain mCallBack;
    /**
     * Set by the host before getData, which passes it on to the adapter.
     */
    HeaderViewPager mScrollLayout;
    private ShareNormol detailShare;


    /**
     * Spinner that stays up until cancelLoadingDialog is called, because it cannot be cancelled.
     */
    public MyProgressDialog progressDialog;
    /**
     * Supplied by the adapter through sendVerticalTextView. Its auto-scroll follows onResume and
     * onPause.
     */
    private VerticalTextView verticalTextView;
    /**
     * Love-wall entries gathered across pages. onActivityResult also rebuilds it from the vote
     * screen's result.
     */
    private ArrayList<BastManInfo> listLoveWall;
    /**
     * Next love-wall page to request. It goes up only after a page's data has been handed on, and
     * is reset to 1 by refreshes and returned activities.
     */
    private int loveWallPage = 1;
    /**
     * Keeps onLoadMoreLoveWall from starting a second request while one is running. The role-word
     * callbacks, later pages and the failure callback clear it.
     */
    private boolean isLoadingLoveWall = false;
    /**
     * Total entry count reported with page 1. While it is -1 every size check passes, so load-more
     * never starts before page 1 arrives.
     */
    private int countLoveWall = -1;
    /**
     * Passed to returnDetail. It is true for the first report after creation, after a failed load,
     * or after a type-3 refresh, and false otherwise.
     */
    private boolean isFirst = true;

    /**
     * Set by refreshData. getGameDetailSucess asks for all other sections only when this is
     * LOADINT_FIRST or LOADINT_REFRESH.
     */
    private int LoadingType = DetailsNewFragmentControl.LOADINT_FIRST;
    /**
     * From the "item" argument, empty by default. It goes to the adapter with the love-wall list,
     * and refresh types 1 and 3 clear it.
     */
    private String roleId = "";
    /**
     * True only when the relation value returned is 3. It is sent to fine comments and to the
     * host.
     */
    public boolean isAssistant = false;
    /**
     * Whether the navigation bar is shown. The scroll snap adds the bar height only while this is
     * false.
     */
    private boolean isShow = true;


    /**
     * Stops a second instruction request from starting; both callbacks reset it.
     */
    private boolean isLoadingInstruction = false;
    /**
     * Record index of a pending changeUpStatus request. It is reset to -1 once the request
     * finishes.
     */
    private int changeUpStatusPos = -1;
    /**
     * Status of the pending request; 1 and 2 pick the text shown. It is reset to 0 once the
     * request finishes.
     */
    private int changeUpStatusbehavior = 0;
    /**
     * Last badge data loaded. changeFlowerNum changes it, and showBagedDialog passes it on.
     */
    private GameSynopsisBadge badgeData;
    /**
     * Bottom bar given by the host. When present, its window y position is where the scroll snap
     * aims.
     */
    private LinearLayout bottomLayout;

    OfficialEvents officialEvents;

    /**
     * Time of the last sendFlower tap that was accepted; taps less than 1000 ms after it are
     * ignored.
     */
    private long lastClickTime;//防抖动
    /**
     * The first love-wall adapter that asked for playback. Completion, errors, resume and refresh
     * reset its play state.
     */
    private GameLoveWallAdapter wallAdapter;
    /**
     * Created on the first playMusic and reused after that.
     */
    private MusicPlayer player;

    /**
     * Inflates the view and sets up state before the list exists. initPresent has to run here
     * because getData and the tracking call below read mPresenter and gindex.
     */
    @Override
    protected void createFragment(final LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.activity_main_details_fragment, null);
        listLoveWall = new ArrayList<>();

        initPresent();
        initProgressDialog();

        // Tracking properties include gindex, which initPresent has just set.
        activeTrackViewScreen();
        handlerTime = new Handler(Looper.getMainLooper());
        timer = new Timer();
    }

    /**
     * Builds the list and its adapter, then starts only the detail and flower-by-me requests. The
     * other sections are requested once the detail arrives, in getGameDetailSucess.
     */
    @Override
    public void getData() {
        ScrollSpeedLinearLayoutManger linearLayoutManager = new ScrollSpeedLinearLayoutManger(this.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentRv.setLayoutManager(linearLayoutManager);
        // With no item animator, the many notifyItemChanged calls redraw sections in place without
        // change animations.
        contentRv.setItemAnimator(null);
        mAdapter = new DetailsNewInfoAdapter(this, gindex);
        mAdapter.setmScrollLayout(mScrollLayout);
        contentRv.setAdapter(mAdapter);

        mPresenter.getGameDetail(gindex, "", "");

        mPresenter.getFlowerByMe(gindex);

        // When scrolling stops with item 10 as the last visible item, snaps that item's top to the
        // bottom bar, or to the fallback line if there is none.
        contentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int bottomL;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                LinearLayoutManager linearlayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItemPosition = linearlayoutManager.findLastVisibleItemPosition();

                // No snapping until the adapter reports its loading is over.
                if (!mAdapter.getLoadOver())
                    return;

                try {
                    // 判断是否滑动到了最后一个Item，并且是停止滑动状态
                    if (lastItemPosition == 10 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int firstItemPosition = linearlayoutManager.findFirstVisibleItemPosition();
                        if (lastItemPosition - firstItemPosition >= 0) {
                            // getChildAt counts from the first visible child, so the index is
                            // shifted. For example, first visible 7 and last 10 gives child 3.
                            View childAt = recyclerView.getChildAt(lastItemPosition - firstItemPosition);
                            if (childAt == null) {
                                return;
                            }
                            int[] location = new int[2];
                            childAt.getLocationInWindow(location);
                            final int top = location[1];

                            // Fallback target is the screen height minus 60.5 dp. The navigation
                            // bar height is added only when the bar is hidden and the ROM is
                            // neither EMUI nor OPPO.
                            int bottomTJ = (!isShow && !OSUtils.romIsEMUI() && !OSUtils.romIsOPPO() ? ScreenUtils.getNavigationBarHeight(recyclerView.getContext()) : 0) + ScreenUtils.getScreenHeight(recyclerView.getContext()) - OrgUtils.dpToPx(60.5f, recyclerView.getContext());

                            bottomL = bottomTJ;
                            // A known bottom bar replaces the fallback with its own window y
                            // position.
                            if (bottomLayout != null) {
                                int[] locationL = new int[2];
                                bottomLayout.getLocationInWindow(locationL);
                                int bottom = locationL[1];
                                bottomL = bottom;
                            }
                            // After 120 ms, scrolls by top minus target so the item's top lands on
                            // the bar. For example, top 1500 and bar at 1400 scrolls 100 px.
                            recyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    recyclerView.smoothScrollBy(0, top - bottomL, new DecelerateInterpolator(1.25f));
                                }
                            }, 120);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Attaches the presenter to this view and reads gindex, gName and roleId. The arguments bundle
     * must have been set before the fragment is created.
     */
    private void initPresent() {
        mPresenter = new DetailsNewPresenter();
        mPresenter.attachView(this);

        gindex = getArguments().getInt("gindex");
        gName = getArguments().getString("gName");

        roleId = getArguments().getString("item", "");
    }

    /**
     * Spinner that neither the back key nor an outside touch can close; only cancelLoadingDialog
     * does.
     */
    private void initProgressDialog() {
        progressDialog = new MyProgressDialog(getContext(), R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(OrgUtils.getString(R.string.comment_loading));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public View getScrollableView() {
        return contentRv;
    }

    /**
     * The host must be a DetailRevisionNewPager, or this cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallBack = (DetailRevisionNewPager) getActivity();
    }

    /**
     * Tags fill item 1 and are also sent to the host.
     */
    @Override
    public void getTagsSucess(List<GameLabelBean> list) {
        if (mAdapter == null)
            return;

        mAdapter.setTags(list);
        mAdapter.notifyItemChanged(1);
        if (mCallBack != null) {
            mCallBack.returnTagsInfo(list);
        }
    }

    /**
     * On failure item 1 gets an empty list, while the host gets null instead of a list.
     */
    @Override
    public void getTagsFaili(String msg) {
        if (mAdapter == null)
            return;
        mAdapter.setTags(new ArrayList<GameLabelBean>());
        mAdapter.notifyItemChanged(1);
        if (mCallBack != null) {
            mCallBack.returnTagsInfo(null);
        }
    }

    /**
     * The bean and authorId are stored before the adapter check, so they are kept even before the
     * list is set up.
     */
    @Override
    public void getGameDetailSucess(NewGameDetailBean gameDetailBean) {
        this.gameDetailBean = gameDetailBean;
        authorId = gameDetailBean.getAuthorUid();

        if (mAdapter == null)
            return;
        mAdapter.setDetailBean(gameDetailBean);
        mAdapter.notifyDataSetChanged();

        // Only the first load and a pull refresh (type 1) ask for every other section. Login,
        // type-3 and type-4 refreshes ask for their own subsets in refreshData, and their
        // LoadingType blocks this block.
        if (LoadingType == DetailsNewFragmentControl.LOADINT_FIRST || LoadingType == DetailsNewFragmentControl.LOADINT_REFRESH) {

            mPresenter.getRelationship(gindex);

            mPresenter.getStudioInfo(gindex);

            mPresenter.getTags(gindex);

            mPresenter.getEditRecomment(gindex);

            mPresenter.getMineDate(gindex, true, false);

            mPresenter.getGameBadge(gindex, false);

            // Restarts the love wall at page 1 and blocks load-more until the page arrives.
            isLoadingLoveWall = true;
            loveWallPage = 1;
            mPresenter.getBastManList(gindex, loveWallPage);

            mPresenter.getAdvertData(gindex);

            mPresenter.getCommentCommunicationData(gindex);

            //相关游戏
            mPresenter.getDetailRelateData(gindex, gameDetailBean.getAuthorUid());

            mPresenter.setRecentVisitor(gindex);


        }
        // The host sees isFirst true once, then false for every later report until a failure or a
        // type-3 refresh.
        if (mCallBack != null) {
            mCallBack.returnDetail(gameDetailBean, isFirst, "", 0);
            isFirst = false;
        }


    }

    @Override
    public void getGameDetailFail(String msg, int code) {
        if (mCallBack != null) {
            mCallBack.returnDetail(null, isFirst, msg, code);
            // Setting isFirst back to true makes the next successful report count as a first one
            // again.
            isFirst = true;
        }
    }

    /**
     * With isScore the relation goes on to the score request, whose result fills item 4; otherwise
     * item 4 is filled now. Unless the presenter is gone, the host then gets the relation and is
     * asked to refresh official events.
     */
    @Override
    public void getMineDateSucess(DetailMineRelation mineRalation, boolean isScore) {
        this.mineRalation = mineRalation;
        if (isScore) {
            if (mPresenter == null) {
                return;
            }
            mPresenter.getGameScore(gindex, mineRalation);
        } else {

            if (mAdapter != null) {
                mAdapter.setMineRelationData(mineRalation);
                mAdapter.notifyItemChanged(4);
            }
        }
        if (mCallBack != null) {
            mCallBack.returnMineDate(mineRalation);
        }

        if (mCallBack != null) {
            mCallBack.refreshOfficialEvents();
        }
    }

    @Override
    public void getMineDateFaili(String msg) {

    }

    /**
     * Stores the score and fills item 4. The host's zan state is on only when scoreByMe equals 5.
     */
    @Override
    public void getGameScoreSucess(GameScoreBean sBean, DetailMineRelation mbean) {
        if (mAdapter == null)
            return;
        this.scorebean = sBean;
        mAdapter.setMineRelationData(mbean);
        mAdapter.setmScoreBean(sBean);

        if (null != mCallBack && sBean != null) {
            mCallBack.changeZanStatus(sBean.scoreByMe == 5);
        }

        mAdapter.notifyItemChanged(4);
    }

    @Override
    public void getGameScoreFail(String msg, DetailMineRelation mbean) {
        if (mAdapter == null)
            return;
        mAdapter.setMineRelationData(mbean);
    }

    /**
     * Opens the web payment page for flowers with request code 39, whose result is handled in
     * onActivityResult. It needs a network and a configured URL, and sends a signed-out user to
     * login.
     */
    @Override
    public void sendFlower() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 1000) {//防抖动
            return;
        }
        lastClickTime = currentTime;

        if (NetworkUtils.isAvailable(getContext()) && !TextUtils.isEmpty(MyApplication.webConfig.newPaySendFlowerUrl)) {
            if (MyApplication.userData.login.isLogin) {
                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                Bundle data = new Bundle();
                try {
                    // If building pay_params throws, the page still opens without that extra.
                    data.putString("pay_params", PayParamForWeb.setParams(String.valueOf(gindex), gameDetailBean.getGname(), "flower", null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                data.putString("place", "4");
                data.putBoolean("island", false);
                data.putString("pay_title", "浏览器-送花");
                TranBundleData bundleData = new TranBundleData(2, MyApplication.webConfig.newPaySendFlowerUrl, "充值");
                data.putSerializable("extra_bundle", bundleData);
                intent.putExtras(data);
                startActivityForResult(intent, 39);

            } else {
                login();
            }
        } else {
            OrgToast.show(getContext(), OrgUtils.getString(R.string.webpat_neterror));
        }
    }


    @Override
    public void shareGame() {
        // Sharing does nothing until the detail bean has loaded.
        if (gameDetailBean == null)
            return;

        detailShare = new ShareNormol(getContext(), gindex, gameDetailBean.getGname(), gameDetailBean.getRealThumb(), gameDetailBean.getPlayTimes());
        detailShare.showDialog();
        detailShare.SetOnFinish(new ShareNormol.OnShareFinish() {
            @Override
            public void OnFinish(final int wildF) {
                // A non-negative wildF adds wildF to wild flowers and wildF/100 to the total; for
                // example, 50 adds 50 and 0.5. Nothing changes when mineRalation has not loaded.
                if (wildF >= 0) {

                    if (mineRalation != null) {
                        mineRalation.setWildFlower(mineRalation.getWildFlower() + wildF);
                        mineRalation.setTotalFlower(mineRalation.getTotalFlower() + (wildF / 100f));
                        if (mAdapter != null) {
                            mAdapter.setMineRelationData(mineRalation);
                            mAdapter.notifyItemChanged(4);
                        }

                        // The flower cache is updated on the upload pool, away from the main
                        // thread.
                        UpLoadThreadPool.NewInstance().addTask(new Runnable() {
                            @Override
                            public void run() {
                                SendFlowerByMeBean bean = new SendFlowerByMeBean();
                                if (bean.ReadCache(gindex)) {
                                    bean.wildFlowerNum += wildF;
                                    try {

                                        if (TextUtils.isEmpty(bean.sum)) {
                                            bean.sum = "0.0";
                                        }
                                        // The cached sum gets the same wildF/100, with an empty
                                        // sum counted as 0.0.
                                        bean.sum = String.valueOf(Float.valueOf(bean.sum) + (wildF * 1.0 / 100));
                                        bean.WriteCache();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    // The cache could not be read, so fresh flower-by-me data is
                                    // requested from the server instead.
                                    if (mPresenter != null) {
                                        mPresenter.getFlowerByMe(gindex);
                                    }
                                }

                            }
                        });
                    }
                }
            }
        });


    }

    @Override
    public void intentToTag(GameLabelBean bean) {
        Intent intent = new Intent(getContext(), ChannelTypeActivity.class);
        intent.putExtra("tid", bean.tid);
        intent.putExtra("tName", bean.tname);
        startActivity(intent);
    }

    @Override
    public void intentToFineComm() {
        Intent intent = new Intent(getContext(), FineCommentPager.class);
        intent.putExtra("gindex", "" + gindex);
        intent.putExtra("gName", gName);
        intent.putExtra("authorId", gameDetailBean.getAuthorUid());
        intent.putExtra("isAssistant", isAssistant);
        startActivity(intent);

    }

    /**
     * Author extras are added only once the detail bean has loaded.
     */
    @Override
    public void intentToRelate(int type) {
        Intent intent = new Intent(getContext(), RelatedGameActivity.class);
        intent.putExtra("gindex", "" + gindex);
        intent.putExtra("type", type);
        if (gameDetailBean != null) {
            intent.putExtra("authoruid", gameDetailBean.getAuthorUid());
            intent.putExtra("aname", gameDetailBean.getAuthorUname());
        }
        startActivity(intent);
    }

    @Override
    public void intentToRelateLink(String content) {
        Intent intent = new Intent(getContext(), RelationGameLinkActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("gindex", "" + gindex);
        startActivity(intent);
    }

    /**
     * Opens a new detail pager for another game; here gindex comes in as a String.
     */
    @Override
    public void intentToGame(String gindex, String gName) {
        try {
            Intent intent = new Intent(getContext(), DetailRevisionNewPager.class);
            Bundle bundle = new Bundle();
            bundle.putString("gindex", gindex);
            bundle.putString("gName", gName);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void intentToVote() {
        Bundle bundle = new Bundle();
        bundle.putInt("gindex", gindex);
        bundle.putString("gName", gName);
        // ishide carries the detail bean's isCheckRes value.
        bundle.putBoolean("ishide", gameDetailBean.isCheckRes());
        ActivityControl.startActivity(getContext(), VoteActivity.class, bundle);
    }

    @Override
    public void sendVerticalTextView(VerticalTextView verticalTextView) {
        this.verticalTextView = verticalTextView;
    }

    @Override
    public void getEditRecommentSucess(DetailEditRecomment data) {
        if (mAdapter == null)
            return;

        mAdapter.setEditRecommentdatas(data);
        mAdapter.notifyItemChanged(3);
    }

    @Override
    public void getEditRecommentSFaili(String msg) {

    }

    @Override
    public void changeItem() {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(4);
        }
    }

    /**
     * Stores the record position and status for onChangeUpStatusFinish, then shows the blocking
     * dialog while the request runs.
     */
    @Override
    public void changeUpStatus(String id, int status, int changeUpStatusPos) {
        showLoadingDialog();
        this.changeUpStatusPos = changeUpStatusPos;
        this.changeUpStatusbehavior = status;
        if (mPresenter != null) {
            mPresenter.changeUpStatus(id, status, gindex);
        }


    }

    /**
     * On success, the stored record gets the new behavior status and the visible row is patched,
     * provided the records list is long enough. Otherwise it shows the server message, or a
     * network-error toast when there is none. The pending state is reset in every case.
     */
    @Override
    public void onChangeUpStatusFinish(DResult result) {
        cancelLoadingDialog();
        if (result != null && result.isSuccess()) {
            if (gameDetailBean != null && gameDetailBean.upDataInfo != null && gameDetailBean.upDataInfo.upGameBean != null && gameDetailBean.upDataInfo.upGameBean.getRecords() != null && gameDetailBean.upDataInfo.upGameBean.getRecords().size() > changeUpStatusPos) {

                gameDetailBean.upDataInfo.upGameBean.getRecords().get(changeUpStatusPos).setBehaviorStatus(changeUpStatusbehavior);
                setUpInfoStatusData();
            }
        } else if (result != null && !TextUtils.isEmpty(result.getMsg())) {
            showMsg(result.getMsg());
        } else {
            showMsg(OrgUtils.getString(R.string.net_error));
        }

        changeUpStatusPos = -1;
        changeUpStatusbehavior = 0;
    }

    /**
     * Patches the up-info row inside item 2's nested list without rebinding it. Status 1 shows the
     * effective text and status 2 the uneffective text, each hiding the choose layout. Nothing
     * changes when item 2 or that row is off screen.
     */
    private void setUpInfoStatusData() {
        try {
            RecyclerView.ViewHolder viewHolder = getViewHolder(2);
            if (viewHolder != null) {
                if (viewHolder instanceof DetailsNewInfoAdapter.GameDetailHolder) {
                    GameDetailAdapter gameDetailAdapter = (GameDetailAdapter) ((DetailsNewInfoAdapter.GameDetailHolder) viewHolder).recyclerViewGameDetail.getAdapter();
                    if (gameDetailAdapter != null) {
                        for (int i = 0; i < gameDetailAdapter.getItemCount(); i++) {
                            if (gameDetailAdapter.getItemViewType(i) == GameDetailAdapter.ITEM_TYPE_UPINFO) {
                                View childView = ((DetailsNewInfoAdapter.GameDetailHolder) viewHolder).recyclerViewGameDetail.getChildAt(i);
                                if (childView != null) {
                                    RecyclerView.ViewHolder holder = ((DetailsNewInfoAdapter.GameDetailHolder) viewHolder).recyclerViewGameDetail.getChildViewHolder(childView);
                                    if (holder instanceof GameDetailAdapter.GameUpInfoHolder) {
                                        if (changeUpStatusbehavior == 1) {
                                            ((GameDetailAdapter.GameUpInfoHolder) holder).llUpGameChoose1.setVisibility(View.GONE);
                                            ((GameDetailAdapter.GameUpInfoHolder) holder).txtChooseStatus1.setVisibility(View.VISIBLE);
                                            ((GameDetailAdapter.GameUpInfoHolder) holder).txtChooseStatus1.setText(OrgUtils.getString(R.string.effective));
                                        } else if (changeUpStatusbehavior == 2) {
                                            ((GameDetailAdapter.GameUpInfoHolder) holder).llUpGameChoose1.setVisibility(View.GONE);
                                            ((GameDetailAdapter.GameUpInfoHolder) holder).txtChooseStatus1.setVisibility(View.VISIBLE);
                                            ((GameDetailAdapter.GameUpInfoHolder) holder).txtChooseStatus1.setText(OrgUtils.getString(R.string.uneffective));
                                        }
                                    }
                                }


                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetDubIsUpdataSuccess(HashMap<Integer, JSONObject> hashMap) {
        if (mCallBack != null) {
            mCallBack.canUpdataSucces(hashMap);
        }
    }


    /**
     * Ignored while an instruction request is running; the success and failure callbacks clear the
     * flag.
     */
    @Override
    public void getMineDataInstruction(int instruction) {
        if (!isLoadingInstruction) {
            isLoadingInstruction = true;
            if (mPresenter != null) {
                mPresenter.getMineDataInstruction(instruction);
            }
        }
    }

    @Override
    public void onGetMineDataInstructionSucess(MineInstruction data) {
        // A dialog appears only when the returned mark text is not empty.
        if (data != null && !TextUtils.isEmpty(data.getMark())) {
            new GameDetailDialog(getContext(), OrgUtils.getString(R.string.dub_pop_title), data.getMark(), "", false).ShowDialog();
        }
        isLoadingInstruction = false;
    }

    @Override
    public void onGetMineDataInstructionFail() {
        isLoadingInstruction = false;
    }

    /**
     * Keeps the badge data for flower updates and the badge dialog, caches received badges on
     * disk, rebinds item 5 and closes the dialog some callers opened.
     */
    @Override
    public void getGameBadgeDataSucess(GameSynopsisBadge data) {
        if (mAdapter == null)
            return;

        this.badgeData = data;
        mAdapter.setGameSynopsisBadge(data);
        cacheOwnBadge(data);
        mAdapter.notifyItemChanged(5);
        cancelLoadingDialog();

    }

    @Override
    public void getGameBadgeDataFail(String msg) {
        cancelLoadingDialog();
    }

    @Override
    public void onGetRelationship(int relation) {
        isAssistant = relation == 3;
        if (mCallBack != null) {
            mCallBack.onGetRelationship(isAssistant);
        }

    }

    /**
     * First stops love-wall audio, then acts on type. Type 2 (after login) clears login data and
     * reloads mine data, badges and flowers. Type 1 resets love-wall paging and reloads the
     * detail, which then fans out again. Type 3 reloads a fixed set and stays on LOADINT_FINISH,
     * so the detail does not fan out. Type 4 reloads only mine data and badges.
     */
    public void refreshData(int type) {
        if (player != null) {
            player.pause();
        }
        if (wallAdapter != null) {
            wallAdapter.clearRoleList();
            wallAdapter.stopMusic();
        }

        if (type == 2) {//登陆刷新
            if (mAdapter != null) {
                mAdapter.clearLoginData();
                mAdapter.notifyDataSetChanged();
            }
            // This type stays set, so a later detail load, such as after request 39, will not ask
            // for the other sections.
            LoadingType = DetailsNewFragmentControl.LOADINT_LOGIN;
            if (mPresenter != null) {

                mPresenter.getMineDate(gindex, true, false);

                mPresenter.getGameBadge(gindex, false);

                mPresenter.getFlowerByMe(gindex);

            }

            if (mCallBack != null) {
                mCallBack.refreshOfficialEvents();
            }
        } else if (type == 1) { //顶部刷新
            if (mPresenter != null) {
                loveWallPage = 1;
                roleId = "";
                LoadingType = DetailsNewFragmentControl.LOADINT_REFRESH;
                mPresenter.getGameDetail(gindex, "", "");

                mPresenter.getFlowerByMe(gindex);
            }
            if (mAdapter != null) {
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
            }
        } else if (type == 3) { //一键刷新
            if (mPresenter != null) {
                // The host will treat the next detail report as a first one.
                isFirst = true;
                LoadingType = DetailsNewFragmentControl.LOADINT_FINISH;
                mPresenter.getGameDetail(gindex, "", "");

                mPresenter.getCommentCommunicationData(gindex);

                mPresenter.getMineDate(gindex, true, false);

                mPresenter.getGameBadge(gindex, false);

                isLoadingLoveWall = true;
                loveWallPage = 1;
                roleId = "";
                mPresenter.getBastManList(gindex, loveWallPage);

            }
        } else if (type == 4) {
            if (mPresenter != null) {
                LoadingType = DetailsNewFragmentControl.LOADINT_FINISH;

                mPresenter.getMineDate(gindex, true, false);

                mPresenter.getGameBadge(gindex, false);
            }
        }
    }

    @Override
    public void changeZanStatus(boolean isZan) {
        if (mCallBack != null) {
            mCallBack.changeZanStatus(isZan);
        }
    }

    @Override
    public void collected(boolean collect) {
        if (mCallBack != null) {
            mCallBack.collected(collect);
        }
    }

    @Override
    public void intentToComment() {
        if (mCallBack != null) {
            mCallBack.intentToComment();
        }
    }

    @Override
    public void intentToFriend(String aid, String aName) {
        Intent intent = new Intent(this.getContext(), FriendlyActivity.class);
        intent.putExtra("uid", aid);
        intent.putExtra("userName", aName);
        startActivity(intent);
    }

    /**
     * Scrolls by the bar height when the bar appears (only if animated) and back by it when the
     * bar hides. Reports that repeat the current state do nothing.
     */
    public void onNavigationBarStatusChanged(boolean isShow, boolean animated) {
        try {
            if (this.isShow != isShow) {
                this.isShow = isShow;
                if (contentRv != null) {
                    if (isShow) {
                        if (animated) {
                            int h = ScreenUtils.getNavigationBarHeight(contentRv.getContext());
                            contentRv.smoothScrollBy(0, h);
                        }
                    } else {
                        int h = -ScreenUtils.getNavigationBarHeight(contentRv.getContext());
                        contentRv.smoothScrollBy(0, h);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A logged-in result comes back to onActivityResult and leads to refreshData(2).
     */
    @Override
    public void login() {
        startActivityForResult(new Intent(DetailsNewFragment.this.getContext(), LoginNewActivity.class), DetailsNewFragmentControl.CODE_REQQUEST_LOGIN);
    }

    /**
     * Acts on the request code: login, 1061 from the vote screen, 1062 from the rank page, 39 from
     * flower payment, and FORLOVE_CODE.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (DetailsNewFragmentControl.CODE_REQQUEST_LOGIN == requestCode) {
            if (MyApplication.userData.login.isLogin) {
                refreshData(2);
            }
        } else if (1061 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    int type = data.getIntExtra("gift_type", 0);
                    int flowerCount = data.getIntExtra("flower_count", 0);
                    ArrayList<BastManInfo> roles = data.getParcelableArrayListExtra("role_list");
                    int page = data.getIntExtra("page", 1);
                    // The page only moves forward, so load-more carries on after the pages the
                    // vote screen fetched.
                    if (page > loveWallPage) {
                        loveWallPage = page;
                    }
                    if (roles != null && roles.size() > 0) {


                        // Puts this list's love cards first, then the returned roles, and replaces
                        // both listLoveWall and the visible wall with the result. For example, 2
                        // cards and 20 roles give 22 entries.
                        ArrayList<BastManInfo> myLoveCard = new ArrayList<>();
                        for (int i = 0; i < listLoveWall.size(); i++) {
                            if (listLoveWall.get(i).isLoveCard) {
                                myLoveCard.add(listLoveWall.get(i));
                            }
                        }

                        myLoveCard.addAll(roles);

                        listLoveWall.clear();
                        listLoveWall.addAll(myLoveCard);
                        setLoveWallData(myLoveCard, true);

                    }

                    // gift_type 2 also reloads mine data and badges.
                    if (type == 2) {
                        getMineData();
                    }
                }
            }
        } else if (1062 == requestCode) {
            if (mPresenter != null) {
                // Back from the rank page: the love wall reloads from page 1.
                loveWallPage = 1;
                mPresenter.getBastManList(gindex, loveWallPage);
            }
        } else if (39 == requestCode) {
            // Only result code 48 reloads detail, mine data and badges, behind the blocking
            // dialog.
            if (resultCode == 48) {
                showLoadingDialog();
                mPresenter.getGameDetail(gindex, "", "");
                mPresenter.getMineDate(gindex, false, true);
                mPresenter.getGameBadge(gindex, true);
            }
        } else if (ForLoveConstant.FORLOVE_CODE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (mPresenter != null) {
                    loveWallPage = 1;
                    mPresenter.getBastManList(gindex, loveWallPage);
                    int forLoveBean = data.getIntExtra("flower_count", 0);
                    // A non-zero flower_count also reloads mine data and badges.
                    if (forLoveBean != 0) {
                        getMineData();
                    }
                }
            }
        }
    }


    /**
     * isScore is false here, so the result fills item 4 directly with no score request.
     */
    public void getMineData() {
        if (mPresenter != null) {
            mPresenter.getMineDate(gindex, false, false);
            mPresenter.getGameBadge(gindex, false);
        }
    }

    /**
     * Null or empty lists leave item 0 unchanged; otherwise the studios are shown there.
     */
    @Override
    public void onGetWorkRoomSuccess(List<DetailsNewStudioInfo> infos) {
        if (mAdapter == null)
            return;
        if (infos == null)
            return;
        if (infos.size() == 0)
            return;

        mAdapter.setStudioInfo(infos);
        mAdapter.setHaveStudio(true);
        mAdapter.notifyItemChanged(0);

    }

    /**
     * Asks for the next page unless one is already loading or the list already holds countLoveWall
     * entries.
     */
    @Override
    public void onLoadMoreLoveWall() {
        if (listLoveWall == null) {
            return;
        }
        if (isLoadingLoveWall) {
            return;
        }

        if (listLoveWall.size() >= countLoveWall) {
            return;
        }

        if (mPresenter != null) {
            isLoadingLoveWall = true;
            mPresenter.getBastManList(gindex, loveWallPage);
        }
    }


    @Override
    public void onLoveWallHelpClick() {
        if (mPresenter != null) {
            mPresenter.getBastmanRuleConfig();
        }
    }

    @Override
    public void startForLoveVote(int currentPosition, ArrayList<BastManInfo> lovewallList) {
        try {
            // Opens the vote screen only when isCheckRes is false. Any exception is printed and
            // ignored.
            if (!gameDetailBean.isCheckRes()) {
                Intent intent = new Intent(getContext(), ForLoveActivity.class);
                intent.putExtra("character_id", lovewallList.get(currentPosition).roleId);
                intent.putExtra("gindex", String.valueOf(gindex));
                intent.putExtra("character_info", lovewallList.get(currentPosition));
                startActivityForResult(intent, ForLoveConstant.FORLOVE_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toBestRank(String url) {
        Intent intent = new Intent(getContext(), BaseWebActivity.class);
        Bundle data = new Bundle();
        TranBundleData bundleData = new TranBundleData(2, url, OrgUtils.getString(com.cjj.R.string.app_name));
        data.putSerializable("extra_bundle", bundleData);
        intent.putExtras(data);
        // Request code 1062 makes the return reload love-wall page 1.
        startActivityForResult(intent, 1062);
    }

    @Override
    public void getBestmanRuleConfigSuccess(RuleBean data) {
        if (data == null)
            return;

        new MaterialDialog.Builder(getContext())
                .title(OrgUtils.getString(getContext(), R.string.confession_wall_rule))
                .content(data.card_rule)
                .negativeText(OrgUtils.getString(getContext(), R.string.sure))
                .negativeColor(OrgUtils.getColor(getContext(), R.color.grey_font_light_9FA1A5))
                .build()
                .show();
    }

    /**
     * Null data becomes an empty object so item 8 still rebinds.
     */
    @Override
    public void gettCommentCommunicationSuccess(CommentCommunicationData data) {
        if (mAdapter != null) {
            if (data == null) {
                data = new CommentCommunicationData();
            }
            mAdapter.setCommentCommunicationData(data);
            mAdapter.notifyItemChanged(8);
        }

    }

    @Override
    public void ontCommentCommunicationFail() {

    }

    @Override
    public void getDetailRelateDataSuccess(DetailRelateData data) {
        if (mAdapter != null) {
            mAdapter.setDetailRelateData(data);
            mAdapter.notifyItemChanged(9);
        }
    }

    @Override
    public void getDetailRelateDataFail() {

    }

    /**
     * For the dialog's result, 1 reloads badges behind the spinner, 0 shows a cannot-get toast,
     * and any other value a network toast. The dialog can also open sendFlower or login.
     */
    @Override
    public void showBagedDialog(int badgeType) {
        BadgeStatus gotoSetDialog = new BadgeStatus(getContext());
        gotoSetDialog.setGetBadgeStatusFinishEvent(new BadgeStatus.OnGetBadgeStatusFinishEvent() {
            @Override
            public void getBadgeStatus(int badgeStatus) {

                if (badgeStatus == 1) {
                    //刷新徽章
                    if (mPresenter != null) {
                        showLoadingDialog();
                        mPresenter.getGameBadge(gindex, false);
                    }
                } else if (badgeStatus == 0) {
                    OrgToast.show(getContext(), OrgUtils.getString(getContext(), R.string.can_not_get_badge));
                } else {
                    OrgToast.show(getContext(), OrgUtils.getString(R.string.network_abnormal));
                }
            }

            @Override
            public void openSendFlower() {
                sendFlower();
            }

            @Override
            public void toLogin() {
                login();
            }
        });
        gotoSetDialog.showBadge(badgeData, badgeType, getContext(), gindex);
    }

    public void setBottomLayout(LinearLayout view) {
        this.bottomLayout = view;
    }

    /**
     * Must be set before getData, which hands it to the adapter.
     */
    public void setmScrollLayout(HeaderViewPager mScrollLayout) {
        this.mScrollLayout = mScrollLayout;
    }

    /**
     * Restarts the vertical text scroll, closes a share loading spinner left by shareGame, and
     * resets the love wall's play state.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (verticalTextView != null) {
                verticalTextView.startAutoScroll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (detailShare != null) {
            detailShare.cancelLoadingDialog();
        }

        if (wallAdapter != null) {
            wallAdapter.stopMusic();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (verticalTextView != null) {
                verticalTextView.stopAutoScroll();
            }
            // Pausing here keeps love-wall audio from playing while the screen is away.
            stopMusic();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels every scheduled countdown. A cancelled java.util.Timer accepts no further tasks.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Detaches the presenter, releases the vertical text view, stops and ends audio, and cancels
     * the timer.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mPresenter) {
            mPresenter.detachView();
        }

        if (verticalTextView != null) {
            verticalTextView.onDestroy();
        }
        stopMusic();

        if (null != player) {
            player.stop();
        }

        cancelTimer();

    }


    @Override
    public void onGetAdvertise(DetailAdverBean data) {
        if (mAdapter != null) {
            mAdapter.setAdverBean(data);
            mAdapter.notifyItemChanged(7);
        }

    }

    /**
     * Page 1 records the total and clears the list. Each page with roles is appended when
     * countLoveWall is above 0. Page 1 then waits for role words before showing the wall and
     * moving on a page, while later pages go straight into the visible wall and move on here. With
     * a count of 0 or no roles, neither the page nor the loading flag changes.
     */
    @Override
    public void onGetBastManListSuccess(BastManList data) {
        if (data == null)
            return;
        if (loveWallPage == 1) {
            countLoveWall = data.count;
            listLoveWall.clear();
        }

        if (countLoveWall > 0 && data.role != null) {
            listLoveWall.addAll(data.role);
            if (loveWallPage == 1) {
                //请求配置数据
                if (mPresenter != null) {
                    mPresenter.getRoleWordList(gindex);
                }
            } else {
                if (mAdapter != null && data != null && data.role != null) {
                    setLoveWallData(data.role, false);
                }
                isLoadingLoveWall = false;
                loveWallPage++;
            }
        }

    }

    @Override
    public void onGetBastManListFail() {
        isLoadingLoveWall = false;
    }


    /**
     * Finishes page 1: marks the bottom once every entry is held (for example 15 of 15), gives
     * list, page and roleId to the adapter with the words, rebinds item 6 and moves to the next
     * page.
     */
    @Override
    public void onGetRoleWordListSuccess(ArrayList<WordsBean> wordlist) {
        if (mAdapter != null) {
            if (listLoveWall.size() >= countLoveWall) {
                mAdapter.setIsBtm(true);
            }
            mAdapter.setBastManList(listLoveWall, loveWallPage, roleId);
            mAdapter.setWordsList(wordlist);
            mAdapter.notifyItemChanged(6);
        }
        isLoadingLoveWall = false;
        loveWallPage++;

    }

    /**
     * Same as the success path but without role words, so the wall still appears.
     */
    @Override
    public void onGetRoleWordListFail() {
        if (mAdapter != null) {
            if (listLoveWall.size() >= countLoveWall) {
                mAdapter.setIsBtm(true);
            }
            mAdapter.setBastManList(listLoveWall, loveWallPage, roleId);
            mAdapter.notifyItemChanged(6);
        }
        isLoadingLoveWall = false;
        loveWallPage++;
    }

    @Override
    public void catchException() {
        if (mPresenter != null) {
            mPresenter.updataVoice();
        }
    }

    /**
     * Applies a flower send on the spot instead of reloading. Nothing happens for counts of zero
     * or below, or before the detail loads. It raises the game's flower total, updates my relation
     * data and the cache, adds badge progress, and rebinds items 0, 4 and 5.
     */
    public void changeFlower(int flowers, final int badgeCondition, final SendSucessData response, boolean showSendflower) {
        if (flowers > 0) {
            if (gameDetailBean == null) {
                return;
            } else if (showSendflower) {
                showMsg(OrgUtils.getString(R.string.send_flower_send_success));
            }

            gameDetailBean.setFlower(gameDetailBean.getFlower() + flowers);


            if (mineRalation != null) {

                float totalFlower;
                int wildFlower;
                // With a response, my total gains flowerAdd and wild flowers gain wildAdd*100;
                // otherwise the total gains flowers. For example, flowerAdd 12 and wildAdd 2 add
                // 12 and 200.
                if (response != null) {
                    totalFlower = mineRalation.getTotalFlower() + response.getFlowerAdd();
                    wildFlower = mineRalation.getWildFlower() + response.getWildAdd() * 100;
                } else {
                    totalFlower = mineRalation.getTotalFlower() + flowers;
                    wildFlower = mineRalation.getWildFlower();
                }

                // Consumption always grows by the flowers sent, whether or not there is a
                // response.
                int userConsume = mineRalation.getUserConsume() + flowers;

                mineRalation.setTotalFlower(totalFlower);
                mineRalation.setUserConsume(userConsume);
                mineRalation.setWildFlower(wildFlower);

                UpLoadThreadPool.NewInstance().addTask(new Runnable() {
                    @Override
                    public void run() {

                        SendFlowerByMeBean bean = new SendFlowerByMeBean();
                        // When the cache can't be read, it is refetched from the server instead of
                        // changed.
                        if (bean.ReadCache(gindex)) {
                            if (TextUtils.isEmpty(bean.sum)) {
                                bean.sum = "0.0";
                            }
                            if (response != null) {
                                bean.sum = String.valueOf(Float.valueOf(bean.sum) + (response.getFlowerAdd() * 1f));
                                bean.wildFlowerNum += response.getWildAdd() * 100;
                            } else {
                                bean.sum = String.valueOf(Float.valueOf(bean.sum) + (flowers * 1f));
                            }

                            bean.freshFlowerNum += flowers;
                            bean.WriteCache();

                        } else {
                            if (mPresenter != null) {
                                mPresenter.getFlowerByMe(gindex);
                            }
                        }

                    }
                });
            }
            // Type 1 adds flowers to every badge. badgeCondition only serves as the bounds check:
            // when it is not below the badge count, no badge changes.
            changeFlowerNum(1, flowers, badgeCondition);

            if (mAdapter != null) {
                mAdapter.setDetailBean(gameDetailBean);
                mAdapter.setMineRelationData(mineRalation);
                mAdapter.setGameSynopsisBadge(badgeData);
                mAdapter.notifyItemChanged(5);
                mAdapter.notifyItemChanged(4);
                mAdapter.notifyItemChanged(0);
            }

        }

    }

    /**
     * type 为 0 时领取 pos 对应的徽章并从各徽章扣除其条件值，否则给各徽章加上 flow
     */
    public void changeFlowerNum(int type, int flow, int pos) {
        if (badgeData == null) {
            return;
        }
        if (badgeData.badgeList == null) {
            return;
        }
        if (pos >= badgeData.badgeList.size()) {
            return;
        }


        // When claiming, a badge whose bCondition is "3" takes its condition value from the user's
        // money, and the badge's status becomes -1.
        if (type == 0) {
            if (badgeData.badgeList.get(pos).getbCondition().equals("3")) {
                MyApplication.userData.login.money = MyApplication.userData.login.money - badgeData.badgeList.get(pos).getConditionValue();
            }
            badgeData.badgeList.get(pos).setReceiveStatus(-1);

        }

        for (int i = 0; i < badgeData.badgeList.size(); i++) {
            GameBadgeList gameBadgeList = badgeData.badgeList.get(i);

            if (type == 0) {
                // Every badge, including pos itself, loses pos's condition value.
                badgeData.badgeList.get(i).flower = badgeData.badgeList.get(i).flower - badgeData.badgeList.get(pos).getConditionValue();
            } else {
                badgeData.badgeList.get(i).flower = badgeData.badgeList.get(i).flower + flow;
                // A badge still at status -2 moves to 1 once its flower reaches the condition. For
                // example, flower 40 plus 10 against condition 50 makes that change.
                if (badgeData.badgeList.get(i).flower >= badgeData.badgeList.get(i).getConditionValue()) {
                    if (badgeData.badgeList.get(i).getReceiveStatus() == -2) {
                        badgeData.badgeList.get(i).setReceiveStatus(1);
                    }
                }
            }
        }
    }

    public void getCheckGroupData(GroupData data, int status, String rejection) {
        // Needs the presenter that createFragment set up.
        mPresenter.getCheckGroupData(data, status, rejection);
    }

    @Override
    public void onGetCheckGroupDataSuccess() {
        if (mCallBack != null) {
            mCallBack.onGetCheckGroupDataSuccess();
        }
    }

    @Override
    public void onCheckFail(String msg) {
        if (mCallBack != null) {
            mCallBack.checkGroupFail(msg);
        }
    }

    public String getPageTitle() {
        // The activity title and orgPageName, joined with "-".
        return String.format("%s-%s", SensorsDataUtils.getActivityTitle(getActivity()), orgPageName);
    }

    /**
     * Fills the title and gindex properties, then sets $screen_name to this class's canonical name
     * before the base call.
     */
    @Override
    public void activeTrackViewScreen() {
        getTrackProperties();
        try {
            fragmentProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    public JSONObject getTrackProperties() {
        // Creates the property object on first use and sets $title, view_key and view_value on
        // every call.
        if (fragmentProperties == null) {
            fragmentProperties = new JSONObject();

        }
        try {
            fragmentProperties.put("$title", getPageTitle())

                    .put("view_key", "gindex")
                    .put("view_value", String.valueOf(gindex));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(getContext(), msg);
    }

    /**
     * Type 1 sets scoreByMe to 5 in the stored score. Other types set the favorite flag, or put in
     * an empty bean when none has loaded. Both paths rebind item 4.
     */
    public void zanorCollectSucess(int type, boolean isCollect) {
        try {
            if (mAdapter == null)
                return;
            if (type == 1) {
                if (scorebean != null) {
                    scorebean.scoreByMe = 5;
                    mAdapter.setmScoreBean(scorebean);
                    mAdapter.notifyItemChanged(4);
                }
            } else {
                if (gameDetailBean != null) {
                    gameDetailBean.setFavorite(isCollect);
                } else {
                    gameDetailBean = new NewGameDetailBean();
                }
                mAdapter.setDetailBean(gameDetailBean);
                mAdapter.notifyItemChanged(4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Implemented by the host activity, which is told about results this fragment does not show
     * itself.
     */
    public interface DetailsCallBackMain {
        /**
         * On failure bean is null and msg and code are set.
         */
        void returnDetail(NewGameDetailBean bean, boolean isFirst, String msg, int code);

        void checkGroupFail(String msg);

        void canUpdataSucces(HashMap<Integer, JSONObject> dubUpdataData);

        void returnTagsInfo(List<GameLabelBean> list);

        void returnMineDate(DetailMineRelation data);

        void changeZanStatus(boolean zan);

        void collected(boolean collect);

        void intentToComment();

        void onGetCheckGroupDataSuccess();

        void onGetRelationship(boolean isAssistant);

        void returnLoveWallSucess();

        void refreshOfficialEvents();
    }

    /**
     * Writes straight into the visible love-wall adapter at item 6; when item 6 is off screen,
     * nothing changes. isClear replaces the shown list, otherwise the entries are appended, and
     * the bottom is marked once listLoveWall reaches countLoveWall.
     */
    private void setLoveWallData(ArrayList<BastManInfo> bastManList, boolean isClear) {
        RecyclerView.ViewHolder viewHolder = getViewHolder(6);
        if (viewHolder != null) {
            if (viewHolder instanceof DetailsNewInfoAdapter.GameLoveWallHolder) {
                GameLoveWallAdapter loveWallAdapter = (GameLoveWallAdapter) ((DetailsNewInfoAdapter.GameLoveWallHolder) viewHolder).rlLoveWall.getAdapter();
                if (loveWallAdapter != null) {
                    if (listLoveWall.size() >= countLoveWall) {
                        loveWallAdapter.setButtom(true);
                    }
                    if (isClear) {
                        loveWallAdapter.getBastManList().clear();
                    }
                    loveWallAdapter.getBastManList().addAll(bastManList);
                    loveWallAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Returns null when the position is out of range or not on screen. For example, with first
     * visible 2, position 6 maps to child 4.
     */
    private RecyclerView.ViewHolder getViewHolder(int position) {
        RecyclerView.ViewHolder viewHolder = null;
        if (position >= 0 && position < mAdapter.getItemCount()) {
            //第一个可见的ITEM
            int i = ((LinearLayoutManager) contentRv.getLayoutManager()).findFirstVisibleItemPosition();
            //是否在可见范围内
            if (position - i >= 0) {
                View childView = contentRv.getChildAt(position - i);
                //显示范围内，取出view获取viewholder
                if (childView != null) {
                    viewHolder = contentRv.getChildViewHolder(childView);
                }
            }
        }
        return viewHolder;
    }

    /**
     * On the upload pool, deletes this game's badge file and writes back only received badges
     * (receiveStatus -1). When none are received, the file stays deleted.
     */
    private void cacheOwnBadge(final GameSynopsisBadge data) {
        //缓存本地
        UpLoadThreadPool.NewInstance().addTask(new Runnable() {
            @Override
            public void run() {
                OwnGameBadge.deleteFile(gindex);
                List<PlayGameBadge> badgeList = new ArrayList<PlayGameBadge>();
                for (int i = 0; i < data.badgeList.size(); i++) {

                    GameBadgeList badge = data.badgeList.get(i);
                    if (badge.receiveStatus == -1) {
                        // The game name is read from gameDetailBean when the task runs.
                        PlayGameBadge playGameBadge = new PlayGameBadge(badge.id, badge.bName, badge.bigPic, badge.smallPic, "", badge.useReceiveDate, badge.description, 2, "", gameDetailBean.getGname(), true, gindex);
                        badgeList.add(playGameBadge);
                    }
                }
                if (badgeList.size() > 0) {
                    OwnGameBadge ownGameBadge = new OwnGameBadge(badgeList);
                    ownGameBadge.writeCache(gindex);
                }
            }
        });
    }

    /**
     * Love cards are left out of the list passed on, and the position shifts down by the number of
     * love cards in the list. For example, position 5 with 2 cards gives 3. Request code 1061
     * brings the result back to onActivityResult.
     */
    @Override
    public void startMaleVoteActivity(int position, ArrayList<BastManInfo> lovewallList) {
        Intent intent = new Intent(getContext(), MaleVoteActivity.class);
        ArrayList<BastManInfo> roles = new ArrayList<>();
        int size = 0;
        for (int i = 0; i < lovewallList.size(); i++) {
            if (!lovewallList.get(i).isLoveCard) {
                roles.add(lovewallList.get(i));
            } else {
                size++;
            }
        }
        intent.putParcelableArrayListExtra("role_list", roles);
        intent.putExtra("position", position - size);
        intent.putExtra("gindex", "" + gindex);
        intent.putExtra("page", loveWallPage);
        intent.putExtra("ishide", gameDetailBean.isCheckRes());
        startActivityForResult(intent, 1061);
    }

    @Override
    public void stopMusic() {
        if (player != null) {
            player.pause();
            player.setStop(true);
        }
    }

    /**
     * Keeps the first adapter and creates one MusicPlayer whose completion and error both reset
     * that adapter's play state. Playback starts on a daemon thread, keeping URL loading off the
     * main thread.
     */
    @Override
    public void playMusic(final String voiceUrl, final GameLoveWallAdapter adapter) {
        if (wallAdapter == null) {
            wallAdapter = adapter;
        }
        if (player == null) {
            player = new MusicPlayer(this) {
                @Override
                public void onPrepared(MediaPlayer arg0) {
                    super.onPrepared(arg0);
                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (wallAdapter != null) {
                        wallAdapter.stopMusic();
                    }
                }

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (wallAdapter != null) {
                        wallAdapter.stopMusic();
                    }
                    // Returning false makes MediaPlayer also call onCompletion after the error.
                    return false;
                }
            };
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                player.setStop(false);
                player.playUrl(voiceUrl);
            }
        });
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void updataVoice() {
        if (wallAdapter != null) {
            wallAdapter.stopMusic();
        }
    }

    /**
     * Shows the events in items 0 and 4. A positive end time replaces any running countdown with a
     * new task that ticks now and every 1000 ms after. mAdapter must already exist.
     */
    public void refreshOfficialEvents(OfficialEvents data) {
        officialEvents = data;
        mAdapter.setOfficialEvents(data);
        mAdapter.notifyItemChanged(0);
        mAdapter.notifyItemChanged(4);
        if (data != null && data.getEndTime() > 0 && timer != null) {
            if (countDownTask != null) {
                countDownTask.cancel();
            }
            countDownTask = new MyCountDownTask(data.getEndTime());
            timer.schedule(countDownTask, 0, 1000);
        }
    }

    /**
     * Each Timer tick posts to the main thread, shows endTime in the event holder and then lowers
     * it by one.
     */
    class MyCountDownTask extends TimerTask {
        long endTime;

        public MyCountDownTask(long endTime) {
            this.endTime = endTime;
        }


        @Override
        public void run() {
            // handlerTime is created in createFragment, so ticks are only dropped if that has not
            // run.
            if (handlerTime == null) {
                return;
            } else {
                handlerTime.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("MyCountDownTask", "====endTime==========" + endTime);
                        if (contentRv != null) {
                            // Only when item 0 is the first child and holds a GameMessageHolder is
                            // the discount text updated.
                            View view = contentRv.getChildAt(0);
                            if (view != null) {
                                RecyclerView.ViewHolder viewHolder = contentRv.getChildViewHolder(view);
                                if (viewHolder instanceof DetailsNewInfoAdapter.GameMessageHolder) {
                                    // When getSurplusTime returns an empty string, the raw endTime
                                    // is shown followed by "S".
                                    String endTimeStr = DetailsNewFragmentControl.getSurplusTime(endTime);
                                    if (TextUtils.isEmpty(endTimeStr)) {
                                        ((DetailsNewInfoAdapter.GameMessageHolder) viewHolder).discountCount.setText(OrgUtils.getString(R.string.discount_time) + " " + endTime + "S");

                                    } else {
                                        ((DetailsNewInfoAdapter.GameMessageHolder) viewHolder).discountCount.setText(OrgUtils.getString(R.string.discount_time) + " " + endTimeStr);

                                    }
                                }
                            }
                        }
                        // At zero, this countdown task is cancelled and the event is removed from
                        // items 0 and 4. For example, endTime 3 shows 3, 2, 1 and 0 over four
                        // ticks, then clears.
                        if (endTime <= 0) {
                            MyCountDownTask.this.cancel();
                            if (mAdapter != null) {
                                mAdapter.setOfficialEvents(null);
                                mAdapter.notifyItemChanged(0);
                                mAdapter.notifyItemChanged(4);
                            }
                        } else {
                            if (officialEvents != null) {
                                if (mAdapter != null) {
                                    // The shared event keeps the current remaining value, so later
                                    // binds of items 0 and 4 show it.
                                    officialEvents.setEndTime(endTime);
                                    mAdapter.setOfficialEvents(officialEvents);
                                }
                            }

                        }
                        endTime--;
                    }
                }, 0);
            }
        }
    }
}
