/*
 * Shows one ranking list (games or roles) with a filter header whose controls depend on the
 * ranking kind built from type and tid. getData builds the progress dialog, configures the header
 * in initHead and the adapter and listeners in setLinsenter, then asks CommonPresenter for the
 * first page. The presenter answers through laodfinish, onFavGameSuccess and
 * onGetYearAndWeekSuccess. Filter state and the page counter live in one shared ScreenContdion:
 * every filter change writes to it and calls refresh, which resets the page, while scrolling to
 * the end calls loadMore for the next page. setType and setTid must run before getData, because
 * initHead reads both fields when it first creates the ScreenContdion.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.yzw.kk.R;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopLoginPrompt;
import main.opalyer.homepager.first.rank.data.DTopRankCircleData;
import main.opalyer.homepager.first.ranklist.totalstationlist.TotalStationPager;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.adapter.CommonGamesAdapter;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.adapter.RoleRankAdapter;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.data.RankGameData;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.data.RoleData;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.mvp.CommonPresenter;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.mvp.ICommomRankView;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.popwinscreen.PopWinTimeScreen;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.popwinscreen.ScreenContdion;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.TimeScreen;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.SizeUtils;

import org.json.JSONObject;

/**
 * 目测是普通排行
 */

public class CommonStylePager extends BaseV4Fragment implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener, ICommomRankView {
    /**
     * Also used as the prefix of the Bundle key in onCreate and onSaveInstanceState, which gives
     * the key "CommonStylePagertype".
     */
    private String TAG = "CommonStylePager";
    /**
     * Passed with tid into the ScreenContdion built in initHead. It is set through setType, or
     * restored from saved state in onCreate.
     */
    int type;
    @BindView(R.id.rnak_screen_condition_rl)
    RelativeLayout rnakScreenConditionRl;
    @BindView(R.id.rank_role_condition_rl)
    RelativeLayout rankRoleConditionRl;
    @BindView(R.id.investor_peak_condition_rl)
    RelativeLayout investorPeakConditionRl;
    @BindView(R.id.no_player_cb)
    CheckBox noPlayerCb;
    @BindView(R.id.finish_cb)
    CheckBox finishCb;
    @BindView(R.id.flower_screen_tv)
    TextView flowerScreenTv;
    @BindView(R.id.popular_screen_tv)
    TextView popularScreenTv;
    @BindView(R.id.rank_screen_ll)
    LinearLayout rankCcreenLl;
    @BindView(R.id.rank_list_rv)
    RecyclerView rankListRv;
    @BindView(R.id.role_week_rb)
    RadioButton roleWeekRb;
    @BindView(R.id.role_month_rb)
    RadioButton roleMonthRb;
    @BindView(R.id.investor_peak_tv)
    TextView investorPeakTv;
    @BindView(R.id.rank_refresh_sl)
    SwipeRefreshLayout rankRefreshSl;
    @BindView(R.id.role_tips_iv)
    ImageView roleTipsIv;
    @BindView(R.id.rnak_screen_condition_rl_newrank)
    RelativeLayout rlNewRankTitle;
    @BindView(R.id.popular_screen_tv_newrank)
    TextView txtNewRankPop;
    @BindView(R.id.best_newrank_rb)
    RadioButton rbNewRankBesr;
    @BindView(R.id.hard_newrank_rb)
    RadioButton rbNewRankHard;
    @BindView(R.id.potential_newrank_rb)
    RadioButton rbNewRankPotential;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.empty_sub_tv)
    TextView emptySubTv;

    /**
     * Only one of the two adapters is created in setLinsenter, depending on the ranking kind. The
     * other stays null, and later code tests for null to tell which list is active.
     */
    private CommonGamesAdapter commonGamesAdapter;
    private RoleRankAdapter roleRankAdapter;
    private TimeScreen timeScreen;
    /**
     * Built only in the comprehensive/classic, complete and new-rank branches of initHead. For
     * role, investor and peak rankings it stays null.
     */
    private PopWinTimeScreen popWinScreen;
    /**
     * 1 means add to favourites and 0 means remove. colGame sets it just before the request, and
     * onFavGameSuccess reads it to pick the cache update and the message, so the result is read
     * against the most recent tap.
     */
    private int favType = 0;
    @BindView(R.id.investor_peak_tips)
    TextView investorTvps;
    private MyProgressDialog favDialog;
    /**
     * Created lazily in initHead during getData. Until then it is null, which is why refresh,
     * loadMore and laodfinish return early when it is missing.
     */
    private ScreenContdion screenContdion;
    /**
     * Empty for the homepage ranking and set to a channel id for a channel ranking. onClick,
     * getTrackProperties and the adapter's rank type calls all branch on it.
     */
    private String tid = "";
    @BindView(R.id.iv_fault_tolerant)
    ImageView mIvFaultTolerant;
    /**
     * Built during field initialisation, when tid is still the empty string. setTid forwards any
     * later value to the presenter.
     */
    private CommonPresenter commonPresenter = new CommonPresenter(tid);
    /**
     * Set when a game is favourited or opened. onResume uses a non-empty value to redraw the list
     * after returning, so favourite marks are refreshed.
     */
    private String mGindex;
    /**
     * Only written by channel rankings: index 0 is true while the flower column is selected, and
     * index 1 while the popular column is. laodfinish writes each flag as 1 or 0 into the
     * adapter's condition string.
     */
    public boolean[] signBoolean = new boolean[2];
    private String tName;//父类频道名称
    private String uid;//当前用户id
    {
        // Records the logged-in uid when the fragment is constructed. If userData or login is
        // missing, the exception is printed and uid stays null, and onResume then skips its
        // account-switch check.
        try {
            uid=MyApplication.userData.login.uid;
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    @BindView(R.id.total_back_view)
    View viewBackMain;

    public CommonStylePager() {
        super();
    }

    /**
     * Needs a Context, so it is called from getData after attachment, or lazily from showDialog.
     */
    private void initDialog() {
        favDialog = new MyProgressDialog(getContext(), R.style.App_Progress_dialog_Theme);
        favDialog.setCancelable(true);
        favDialog.setCanceledOnTouchOutside(true);
        //点返回的时候，让Dialog消失
        favDialog.setMessage(OrgUtils.getString(getContext(), R.string.operating));
    }
//头标题显示逻辑

    private void initHead() {
        // Picks which header block is visible for the current ranking kind and sets up its popup.
        // Checks run in order, so a condition that is both comprehensive and complete takes the
        // first branch.
        if (screenContdion == null) {
            screenContdion = new ScreenContdion(type, tid);
        }
        if (screenContdion.isComprehensive() || screenContdion.isClassicAndLv()) {
            rnakScreenConditionRl.setVisibility(View.VISIBLE);
            rankRoleConditionRl.setVisibility(View.GONE);
            investorPeakConditionRl.setVisibility(View.GONE);

            // Comprehensive and classic rankings show both the "not played" and the "finished"
            // check boxes; the complete branch below hides finishCb.
            rankCbLl.setVisibility(View.VISIBLE);
            noPlayerCb.setVisibility(View.VISIBLE);
            finishCb.setVisibility(View.VISIBLE);
            rankCcreenLl.setVisibility(View.VISIBLE);
            popularScreenTv.setVisibility(View.VISIBLE);
            // Channel rankings show two side-by-side tabs whose labels depend on the level group.
            // The flower tab starts selected, which is why signBoolean becomes [true, false].
            if (screenContdion.isChannel()) {
                if (screenContdion.isClassicAndLv3()) {
                    flowerScreenTv.setText(R.string.popular_s);
                    popularScreenTv.setText(R.string.week_comment_heat);
                } else if (screenContdion.isLv2AndLv1()) {
                    flowerScreenTv.setText(R.string.week_like);
                    popularScreenTv.setText(R.string.week_comment_heat);
                } else {
                    flowerScreenTv.setText(R.string.week_flower);
                    popularScreenTv.setText(R.string.week_share);
                }
                flowerScreenTv.setVisibility(View.VISIBLE);
                CommonConstant.checkChannel(flowerScreenTv, "", true, null);
                CommonConstant.checkChannel(popularScreenTv, "", false, null);
                signBoolean[0] = true;
                signBoolean[1] = false;
            } else {
                // Outside a channel, only the popular text is shown. It is labelled with the first
                // entry of getPopurScr, and picking a different entry goes through the popup.
                CommonConstant.check(popularScreenTv, screenContdion.getPopurScr()[0], true, null);
            }

            popWinScreen = new PopWinTimeScreen(getContext(), popularScreenTv);
            popWinScreen.setOnHideEvent(new PopWinTimeScreen.onHideEvent() {
                @Override
                public void onHide(int index, String text, int flowerType) {
                    // Values 0 to 2 select a flower filter and values of 3 or more select a
                    // popular filter. For example, 4 stores popularType = 4 and reloads page one.
                    // A negative value changes nothing, but the bottom overlay is still hidden.
                    if (flowerType < 3 && flowerType >= 0) {
                        screenContdion.flowerType = flowerType;
                        CommonConstant.check(popularScreenTv, text, true, null);
                        refresh(true);
                    } else if (flowerType >= 3) {
                        screenContdion.popularType = flowerType;
                        CommonConstant.check(popularScreenTv, text, true, null);
                        refresh(true);
                    }
                    changeBtmViewStatus(View.GONE);
                }

                @Override
                public void onCancel() {
                    changeBtmViewStatus(View.GONE);
                    // Cancelling only redraws the text in its checked style with an empty label
                    // argument; the filter state is left unchanged.
                    CommonConstant.check(popularScreenTv, "", true, null);
                }

                @Override
                public void onDisMiss() {
                    changeBtmViewStatus(View.GONE);
                }
            });


        } else if (screenContdion.isComplete()) {
            // Same header as the comprehensive branch, except that finishCb is hidden.
            rnakScreenConditionRl.setVisibility(View.VISIBLE);
            rankRoleConditionRl.setVisibility(View.GONE);
            investorPeakConditionRl.setVisibility(View.GONE);

            rankCbLl.setVisibility(View.VISIBLE);
            noPlayerCb.setVisibility(View.VISIBLE);
            finishCb.setVisibility(View.GONE);
            rankCcreenLl.setVisibility(View.VISIBLE);
            popularScreenTv.setVisibility(View.VISIBLE);
            if (screenContdion.isChannel()) {
                flowerScreenTv.setText(R.string.week_flower);
                popularScreenTv.setText(R.string.week_share);
                flowerScreenTv.setVisibility(View.VISIBLE);
                CommonConstant.checkChannel(flowerScreenTv, "", true, null);
                CommonConstant.checkChannel(popularScreenTv, "", false, null);
                signBoolean[0] = true;
                signBoolean[1] = false;
            } else {
                CommonConstant.check(popularScreenTv, screenContdion.getPopurScr()[0], true, null);
            }
            popWinScreen = new PopWinTimeScreen(getContext(), popularScreenTv);
            popWinScreen.setOnHideEvent(new PopWinTimeScreen.onHideEvent() {
                @Override
                public void onHide(int index, String text, int flowerType) {
                    // Unlike the comprehensive branch, choosing here also switches the rank type:
                    // 1 for a flower choice and 2 for a popular one. The adapter is told the same
                    // type before the reload, so its rows match the new data.
                    changeBtmViewStatus(View.GONE);
                    if (flowerType < 3 && flowerType >= 0) {
                        screenContdion.flowerType = flowerType;
                        CommonConstant.check(popularScreenTv, text, true, null);
                        screenContdion.setRankType(1);
                        if (commonGamesAdapter != null) {
                            commonGamesAdapter.setRankType(1, tid);
                        }
                        refresh(true);
                    } else if (flowerType >= 3) {
                        screenContdion.popularType = flowerType;
                        CommonConstant.check(popularScreenTv, text, true, null);
                        screenContdion.setRankType(2);
                        if (commonGamesAdapter != null) {
                            commonGamesAdapter.setRankType(2, tid);
                        }
                        refresh(true);
                    }
                }

                @Override
                public void onCancel() {
                    changeBtmViewStatus(View.GONE);
                    CommonConstant.check(popularScreenTv, "", true, null);
                }

                @Override
                public void onDisMiss() {
                    changeBtmViewStatus(View.GONE);
                }
            });

        } else if (screenContdion.isRole()) {
            // Role rankings use the week/month radio buttons. Their listener is this fragment, so
            // onCheckedChanged updates curWeek/curMonth and reloads.
            rnakScreenConditionRl.setVisibility(View.GONE);
            rankRoleConditionRl.setVisibility(View.VISIBLE);
            investorPeakConditionRl.setVisibility(View.GONE);
            roleWeekRb.setOnCheckedChangeListener(this);
            roleMonthRb.setOnCheckedChangeListener(this);
            // The tips icon appears only while CommonConstant.isDate23To26 is true. laodfinish
            // repeats the same check after every refresh, so the icon follows the date while the
            // page stays open.
            if (CommonConstant.isDate23To26()) {
                roleTipsIv.setVisibility(View.VISIBLE);
            } else {
                roleTipsIv.setVisibility(View.GONE);
            }
            roleTipsIv.setOnClickListener(this);
        } else if (screenContdion.isInvestor()) {
            rnakScreenConditionRl.setVisibility(View.GONE);
            rankRoleConditionRl.setVisibility(View.GONE);
            investorPeakConditionRl.setVisibility(View.VISIBLE);
        } else if (screenContdion.isPeak()) {
            rnakScreenConditionRl.setVisibility(View.GONE);
            rankRoleConditionRl.setVisibility(View.GONE);
            investorPeakConditionRl.setVisibility(View.VISIBLE);
            // The tip and the period text stay hidden until onGetYearAndWeekSuccess has the
            // available periods and makes investorPeakTv visible.
            investorTvps.setVisibility(View.GONE);
            investorPeakTv.setVisibility(View.GONE);

            CommonConstant.check(investorPeakTv, "", true, null);
        } else if (screenContdion.isNewRank()) {
            // New-rank header: three radio buttons choose chooseNewRank, and txtNewRankPop opens a
            // popup over getPopurScrNewRank.
            rlNewRankTitle.setVisibility(View.VISIBLE);
            rnakScreenConditionRl.setVisibility(View.GONE);
            rankRoleConditionRl.setVisibility(View.GONE);
            investorPeakConditionRl.setVisibility(View.GONE);
            rbNewRankBesr.setOnCheckedChangeListener(this);
            rbNewRankHard.setOnCheckedChangeListener(this);
            rbNewRankPotential.setOnCheckedChangeListener(this);
            CommonConstant.check(txtNewRankPop, screenContdion.getPopurScrNewRank()[0], true, null);
            popWinScreen = new PopWinTimeScreen(getContext(), txtNewRankPop);
            popWinScreen.setOnHideEvent(new PopWinTimeScreen.onHideEvent() {
                @Override
                public void onHide(int index, String text, int flowerType) {
                    changeBtmViewStatus(View.GONE);
                    CommonConstant.check(txtNewRankPop, text, true, null);
                    // Choice 0 maps to chooseNewRankType 2 and rank type 2. Any other choice maps
                    // to 1 and 1.
                    if (flowerType == 0) {
                        screenContdion.chooseNewRankType = 2;
                        screenContdion.setRankType(2);

                    } else {
                        screenContdion.chooseNewRankType = 1;
                        screenContdion.setRankType(1);
                    }
                    refresh(true);
                }

                @Override
                public void onCancel() {
                    changeBtmViewStatus(View.GONE);
                    CommonConstant.check(txtNewRankPop, "", true, null);
                }

                @Override
                public void onDisMiss() {
                    changeBtmViewStatus(View.GONE);
                }
            });
        }

    }

    @BindView(R.id.rank_cb_ll)
    LinearLayout rankCbLl;

    private void setLinsenter() {
        // Must run after initHead, because it reads screenContdion and attaches to views whose
        // visibility initHead has already set.
        noPlayerCb.setOnCheckedChangeListener(this);
        finishCb.setOnCheckedChangeListener(this);
        popularScreenTv.setOnClickListener(this);
        txtNewRankPop.setOnClickListener(this);
        // Only channel rankings make the flower text clickable; elsewhere it keeps whatever
        // visibility initHead left.
        if (screenContdion.isChannel()) {
            flowerScreenTv.setOnClickListener(this);
            flowerScreenTv.setVisibility(View.VISIBLE);
        }
        // These ranking kinds list games through CommonGamesAdapter with favourite/open callbacks.
        // Every other kind (role, investor) lists rows through RoleRankAdapter.
        if (screenContdion.isComprehensive() || screenContdion.isComplete() || screenContdion.isPeak() || screenContdion.isClassicAndLv() || screenContdion.isNewRank()) {
            commonGamesAdapter = new CommonGamesAdapter(screenContdion.type, tid);
            commonGamesAdapter.setRankevent(new CommonGamesAdapter.RankEvent() {
                @Override
                public void colGame(final String name, final String gindex) {
                    // Without a network connection a toast is shown and no request is made, so
                    // favType and mGindex keep their previous values.
                    if (!NetworkUtils.isAvailable(getContext())) {
                        showMsg(OrgUtils.getString(getContext(), R.string.no_net));
                        return;
                    }
                    mGindex = gindex;
                    // A logged-in user gets the progress dialog. Whether the game is already in
                    // the favourite list decides between remove (0) and add (1), and that value is
                    // sent to the presenter as a string. A user who is not logged in gets the
                    // login prompt instead.
                    if (MyApplication.userData.login.isLogin) {
                        favDialog.show();
                        if (MyApplication.userData.login.isFavListCotains(gindex)) {
                            TCAgentData.onEvent(getActivity(), "排行榜-取消收藏");
                            favType = 0;
                        } else {
                            TCAgentData.onEvent(getActivity(), "排行榜-添加收藏");
                            favType = 1;
                        }
                        if (commonPresenter != null) {
                            commonPresenter.favGame(favType + "", gindex);
                        }
                    } else {
                        new PopLoginPrompt(getContext(), 0, 0).showPopLogin();
                    }
                }


                @Override
                public void onOpengame(String name, String gindex) {
                    // mGindex is recorded so that onResume redraws the list when the user comes
                    // back from the game.
                    mGindex = gindex;
                    ActivityControl.openGame(getContext(), name, gindex, "排行榜");
                }


            });

            if (rankListRv != null) {
                rankListRv.setLayoutManager(new MyLinearLayoutManager(getContext()));
                MyItemDecoration itemDecoration2 = new MyItemDecoration(LinearLayoutManager.VERTICAL);
                itemDecoration2.setColor(OrgUtils.getColor(getContext(), R.color.color_line_grey1_EBEBEB));
                itemDecoration2.setSize(SizeUtils.dp2px(getContext(), 0.5f));
                itemDecoration2.setLastShowLine(false);
                rankListRv.addItemDecoration(itemDecoration2);
                rankListRv.setAdapter(commonGamesAdapter);
            }
        } else {
            roleRankAdapter = new RoleRankAdapter();
            if (rankListRv != null) {

                rankListRv.setLayoutManager(new MyLinearLayoutManager(getContext()));
                MyItemDecoration itemDecoration2 = new MyItemDecoration(LinearLayoutManager.VERTICAL);
                itemDecoration2.setColor(OrgUtils.getColor(getContext(), R.color.color_line_grey1_EBEBEB));
                itemDecoration2.setSize(SizeUtils.dp2px(getContext(), 0.5f));
                itemDecoration2.setLastShowLine(false);
                rankListRv.addItemDecoration(itemDecoration2);
                rankListRv.setAdapter(roleRankAdapter);

            }
        }
        // Pull-to-refresh calls refresh(false), while filter changes call refresh(true). The flag
        // is passed through to the presenter as its last argument.
        rankRefreshSl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(false);
            }
        });
        rankRefreshSl.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        rankListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // Reaching the last adapter position requests the next page. loadMore itself
                // returns early once an adapter reports it is at the bottom.
                if (lastVisibleItem >= totalItemCount - 1) {
                    loadMore();
                    // When the list has no more pages and scrolling has stopped, the list is
                    // nudged back up by 60 dp after 120 ms.
                    if (((commonGamesAdapter != null && commonGamesAdapter.isBottoom()) || (roleRankAdapter != null && roleRankAdapter.isBottoom())) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        try {
                            LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                            //获取第一个可见view的位置
                            int firstItemPosition = layoutManager1.findFirstVisibleItemPosition();
                            //从view的缓存中获取需要的view
                            View view;
                            // The last visible item is turned into a child index by subtracting
                            // the first visible position. For example, first 10 and last 14 give
                            // child 4. A negative index, or no child at that index, skips the
                            // nudge.
                            if (lastVisibleItem - firstItemPosition >= 0) {
                                view = recyclerView.getChildAt(lastVisibleItem - firstItemPosition);
                                if (view == null) {
                                    return;
                                }
                            } else {
                                return;
                            }
                            recyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The delayed runnable may run after the views have been
                                    // unbound, so a null list is skipped.
                                    if (rankListRv == null) return;
                                    rankListRv.smoothScrollBy(0, -OrgUtils.dpToPx(60, recyclerView.getContext()), new DecelerateInterpolator(1.25f));
                                }
                            }, 120);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    //推广统计-对应的属性名
    @Override
    public void activeTrackViewScreen() {
        // getTrackProperties is called first because it creates fragmentProperties when that is
        // null, so the screen name can then be added before the parent method runs.
        getTrackProperties();
        try {

            fragmentProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    /**
     * Stops the pull-to-refresh spinner and closes the favourite dialog if it is open. Both views
     * may be missing, so each is checked before use.
     */
    @Override
    public void cancelLoadingDialog() {
        if (rankRefreshSl != null)
            rankRefreshSl.setRefreshing(false);
        if (favDialog != null && favDialog.isShowing()) {
            favDialog.cancel();
        }
    }

    /**
     * Shows or hides the dimming view behind a popup. It also forwards the same status to a parent
     * TotalStationPager so that the parent can match it.
     */
    public void changeBtmViewStatus(int status) {
        if (viewBackMain != null)
            viewBackMain.setVisibility(status);
        if (getParentFragment() != null)
            if (getParentFragment() instanceof TotalStationPager) {
                ((TotalStationPager) getParentFragment()).changeBtmViewStatus(status);
            }

    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        // The layout is inflated with no parent view.
        mainView = inflater.inflate(R.layout.home_first_rank_list_totalstation_child, null);

    }

    @Override
    protected void getData() {
        // The order matters: the dialog and the header are set up first, setLinsenter then builds
        // the adapter that the presenter's callbacks fill, and only after that is the first
        // request sent. Turning off change animations on the item animator keeps item updates from
        // cross-fading.
        initDialog();
        ((SimpleItemAnimator) rankListRv.getItemAnimator()).setSupportsChangeAnimations(false);
        initHead();
        setLinsenter();
        // These kinds load page one directly, and new-rank loads use their own call. Investor and
        // peak rankings fetch the available year/week first; onGetYearAndWeekSuccess then loads
        // the list through refresh(false).
        if (screenContdion.isComprehensive() || screenContdion.isComplete() || screenContdion.isRole() || screenContdion.isClassicAndLv()) {
            commonPresenter.LoadRankGamnes(screenContdion.getTypeS(), screenContdion.getChoseType(), screenContdion.getRankType(), screenContdion.getTime(), screenContdion.getPage(), true, false);
        } else {
            if (screenContdion.isNewRank()) {
                commonPresenter.loadNewRankGames(screenContdion.chooseNewRank, screenContdion.chooseNewRankType, screenContdion.getPage(), true, false);
            } else {
                commonPresenter.getYearAndWeek();
            }

        }
        // Excludes the week and month buttons from the analytics SDK's automatic view tracking.
        // onCheckedChanged sends its own click event for them through setSensorClickEvent.
        ignoreView();
    }

    @Override
    public JSONObject getTrackProperties() {
        // An empty tid gives a homepage title. A channel adds view_key/view_value with the channel
        // name, which is null if settName was never called.
        if (fragmentProperties == null) {
            fragmentProperties = new JSONObject();
        }
        try {
            if (TextUtils.isEmpty(tid)) {
                fragmentProperties.put("$title", String.format("首页-排行-%s", orgPageName));
            } else {
                //频道排行榜
                fragmentProperties.put("$title", String.format("频道页-排行-%s", orgPageName))
                        .put("view_key", "tname")
                        .put("view_value", tName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    /**
     * 忽略的view
     */
    public void ignoreView() {
        // Excludes both buttons from the analytics SDK's view tracking.
        SensorsDataAPI.sharedInstance().ignoreView(roleWeekRb);
        SensorsDataAPI.sharedInstance().ignoreView(roleMonthRb);
    }


    //==========加载的数据==================
    @Override
    public void laodfinish(List<RankGameData> gameList, List<RoleData> listRoles, boolean isCommon, boolean isrefresh, boolean isBottom) {
        // isCommon picks the game adapter or the role adapter. isrefresh replaces the rows,
        // otherwise the new page is appended. A null list is treated as a failed load: the page is
        // not advanced and the bottom flag is not updated, and after a refresh the empty view says
        // the network is abnormal.
        if (screenContdion == null) return;


        if (isCommon) {
            if (commonGamesAdapter != null) {
                if (isrefresh) {
                    commonGamesAdapter.reAddData(gameList);
                } else {
                    commonGamesAdapter.addData(gameList);
                }
                if (gameList != null) {
                    screenContdion.addPage();
                    commonGamesAdapter.setBottoom(isBottom);
                }
                if (screenContdion.isPeak()) {
                    commonGamesAdapter.setCondition(screenContdion.getPeakTimes());
                } else {
                    // The condition string records each active filter as a 1 or 0 flag. For
                    // example, in the complete ranking with noPlayed true and the flower tab
                    // selected, it reads "未看1|" then the flower label with "1|", then the popular
                    // label with "0". The comprehensive form also inserts "完结1|" or "完结0|".
                    if (signBoolean == null) return;
                    if (screenContdion.isComplete()) {
                        commonGamesAdapter.setCondition(MessageFormat.format("{0}{1}{2}", screenContdion.noPlayed ? "未看1|" : "未看0|", signBoolean[0] ? flowerScreenTv.getText() + "1|" : flowerScreenTv.getText() + "0|", signBoolean[1] ? popularScreenTv.getText() + "1" : popularScreenTv.getText() + "0"));
                    } else {
                        commonGamesAdapter.setCondition(MessageFormat.format("{0}{1}{2}{3}", screenContdion.noPlayed ? "未看1|" : "未看0|", screenContdion.haveFinish ? "完结1|" : "完结0|", signBoolean[0] ? flowerScreenTv.getText() + "1|" : flowerScreenTv.getText() + "0|", signBoolean[1] ? popularScreenTv
                                .getText() + "1" : popularScreenTv.getText() + "0"));
                    }
                }
                commonGamesAdapter.notifyDataSetChanged();
            }
        } else {
            if (roleRankAdapter != null) {
                if (isrefresh) {
                    roleRankAdapter.reAddData(listRoles);
                } else {
                    roleRankAdapter.addData(listRoles);
                }
                if (listRoles != null) {
                    screenContdion.addPage();
                    roleRankAdapter.setBottoom(isBottom);
                }
                if (screenContdion.curWeek) {
                    roleRankAdapter.setCondition("本周");
                } else {
                    roleRankAdapter.setCondition("本月");
                }
                roleRankAdapter.notifyDataSetChanged();
            }
        }
        // Checked only after a refresh. Any adapter count of one or fewer counts as empty and
        // swaps the list for the empty view. The game adapter is used without a null check because
        // setLinsenter always creates it for these kinds.
        if (isrefresh) {
            if (screenContdion.isComplete() || screenContdion.isComprehensive() || screenContdion.isPeak() || screenContdion.isClassicAndLv() || screenContdion.isNewRank()) {
                if (commonGamesAdapter.getItemCount() <= 1) {
                    //加载为空的处理
                    if (gameList == null) {
                        mIvFaultTolerant.setImageResource(R.mipmap.result_empty);
                        emptyTv.setText(OrgUtils.getString(R.string.network_abnormal));
                        emptySubTv.setText("");
                    } else {
                        mIvFaultTolerant.setImageResource(R.mipmap.no_data_1);
                        emptyTv.setText(OrgUtils.getString(R.string.rank_no_data));
                        emptySubTv.setText(OrgUtils.getString(R.string.rank_sub_no_data));
                    }
                    emptyLl.setVisibility(View.VISIBLE);
                    rankListRv.setVisibility(View.GONE);
                } else {
                    emptyLl.setVisibility(View.GONE);
                    rankListRv.setVisibility(View.VISIBLE);
                }
            }
            if (screenContdion.isRole()) {
                if (roleRankAdapter.getItemCount() <= 1) {
                    //加载为空的处理
                    if (listRoles == null) {
                        mIvFaultTolerant.setImageResource(R.mipmap.result_empty);
                        emptyTv.setText(OrgUtils.getString(R.string.network_abnormal));
                        emptySubTv.setText("");

                    } else {
                        mIvFaultTolerant.setImageResource(R.mipmap.no_data_1);
                        emptyTv.setText(OrgUtils.getString(R.string.rank_no_data));
                        emptySubTv.setText(OrgUtils.getString(R.string.rank_sub_no_data));
                    }
                    emptyLl.setVisibility(View.VISIBLE);
                    rankListRv.setVisibility(View.GONE);
                } else {
                    emptyLl.setVisibility(View.GONE);
                    rankListRv.setVisibility(View.VISIBLE);
                }
                if (CommonConstant.isDate23To26()) {
                    roleTipsIv.setVisibility(View.VISIBLE);
                } else {
                    roleTipsIv.setVisibility(View.GONE);
                }
            }
        }


    }

    public void loadMore() {
        // Does nothing once either adapter reports it is at the bottom. Otherwise it requests the
        // current page, which laodfinish advanced after the previous load, with isrefresh false so
        // the rows are appended.
        if (screenContdion == null) return;
        if (commonGamesAdapter != null && commonGamesAdapter.isBottoom()) {
            return;
        }
        if (roleRankAdapter != null && roleRankAdapter.isBottoom()) {
            return;
        }
        if (commonPresenter != null) {
            if (screenContdion.isNewRank()) {
                commonPresenter.loadNewRankGames(screenContdion.chooseNewRank, screenContdion.chooseNewRankType, screenContdion.getPage(), false, false);
            } else {
                commonPresenter.LoadRankGamnes(screenContdion.getTypeS(), screenContdion.getChoseType(), screenContdion.getRankType(), screenContdion.getTime(), screenContdion.getPage(), false, false);
            }
        }
    }


    //=======================生命周期============================


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        // The view is attached here, before getData sends any request, so the presenter's
        // callbacks have a target. It is detached again in onDestroyView.
        super.onAttach(context);
        if (commonPresenter != null) {
            commonPresenter.attachView(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A check sets the matching filter and reloads page one. Unchecking a box clears its flag
        // and reloads too. Unchecking the week or month radio only clears that flag, because
        // checking its partner triggers the reload. New-rank choices 1 and 2 put the adapter in
        // rank type 13, while choice 3 uses 1. Every change is also reported through
        // setSensorClickEvent.
        if (isChecked) {
            if (buttonView.getId() == noPlayerCb.getId()) {
                screenContdion.noPlayed = true;
                refresh(true);
            } else if (buttonView.getId() == finishCb.getId()) {
                screenContdion.haveFinish = true;
                refresh(true);
            } else if (buttonView.getId() == roleWeekRb.getId()) {
                screenContdion.curWeek = true;
                screenContdion.curMonth = false;
                refresh(true);
            } else if (buttonView.getId() == roleMonthRb.getId()) {
                screenContdion.curMonth = true;
                screenContdion.curWeek = false;
                refresh(true);
            } else if (buttonView.getId() == rbNewRankBesr.getId()) {//最优快车
                screenContdion.chooseNewRank = 1;
                if (commonGamesAdapter != null)
                    commonGamesAdapter.setRankType(13, tid);
                refresh(true);

            } else if (buttonView.getId() == rbNewRankHard.getId()) {//困难快车
                screenContdion.chooseNewRank = 2;
                if (commonGamesAdapter != null)
                    commonGamesAdapter.setRankType(13, tid);
                refresh(true);

            } else if (buttonView.getId() == rbNewRankPotential.getId()) {//潜力快车
                screenContdion.chooseNewRank = 3;
                if (commonGamesAdapter != null)
                    commonGamesAdapter.setRankType(1, tid);
                refresh(true);

            }
        } else {
            if (buttonView.getId() == noPlayerCb.getId()) {
                screenContdion.noPlayed = false;
                refresh(true);
            } else if (buttonView.getId() == finishCb.getId()) {
                screenContdion.haveFinish = false;
                refresh(true);
            } else if (buttonView.getId() == roleWeekRb.getId()) {
                screenContdion.curWeek = false;

            } else if (buttonView.getId() == roleMonthRb.getId()) {
                screenContdion.curMonth = false;
            }
        }
        setSensorClickEvent(buttonView);
    }

    @Override
    public void onClick(View v) {
        setSensorClickEvent(v);
        // On the homepage this opens the popup. In a channel it switches to the popular column:
        // the tap is skipped while a load is running, or when rank type 7 (classic) or 6 (other
        // levels) is already selected. If getRankType cannot be parsed, the exception is printed
        // and the column is still switched and reloaded.
        if (v.getId() == popularScreenTv.getId()) {//热门开关检测
            if (TextUtils.isEmpty(tid)) {
                popWinScreen.show(popularScreenTv, screenContdion.getPopurScr(), screenContdion.getCurString());
                changeBtmViewStatus(View.VISIBLE);
            } else {
                if (commonPresenter != null)
                    if (commonPresenter.isloading) return;

                //频道热门的检测
                if (screenContdion != null) {
                    try {
                        int rankType = Integer.valueOf(screenContdion.getRankType());
                        if (screenContdion.isClassicAndLv()) {
                            if (rankType == 7) {
                                return;
                            }
                            screenContdion.setRankType(7);
                            commonGamesAdapter.setRankType(7, tid);
                        } else {
                            //周分享
                            if (rankType == 6) {
                                return;
                            }
                            screenContdion.setRankType(6);
                            commonGamesAdapter.setRankType(6, tid);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CommonConstant.checkChannel(flowerScreenTv, "", false, null);
                    CommonConstant.checkChannel(popularScreenTv, "", true, null);
                    signBoolean[0] = false;
                    signBoolean[1] = true;
                    refresh(true);

                }
            }
        } else if (v.getId() == roleTipsIv.getId()) {//每月年赛
            // The role tips icon opens CommonConstant.seasonUrl in a page with a fixed title.
            ActivityControl.openUrl(getContext(), "月赛进行中", "", CommonConstant.seasonUrl, "");
        } else if (v.getId() == flowerScreenTv.getId()) {
            //频道的收花筛选
            if (commonPresenter.isloading) return;

            if (screenContdion != null) {
                try {

                    // Selects the flower column for the channel level group: classic level 3 uses
                    // type 2, levels 2 and 1 use 8, and all others use 1. A repeated tap on the
                    // current type returns without reloading.
                    int rankType = Integer.valueOf(screenContdion.getRankType());
                    if (screenContdion.isClassicAndLv3()) {
                        if (rankType == 2) {
                            return;
                        }
                        screenContdion.setRankType(2);
                        commonGamesAdapter.setRankType(2, tid);

                    } else if (screenContdion.isLv2AndLv1()) {
                        //收赞
                        if (rankType == 8) {
                            return;
                        }
                        screenContdion.setRankType(8);
                        commonGamesAdapter.setRankType(8, tid);
                    } else {
                        //周收花
                        if (rankType == 1) {
                            return;
                        }
                        screenContdion.setRankType(1);
                        commonGamesAdapter.setRankType(1, tid);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only channel rankings switch tab styles and reload. With an empty tid, the rank
                // type set above stays unchanged until the next refresh.
                if (!TextUtils.isEmpty(tid)) {

                    CommonConstant.checkChannel(flowerScreenTv, "", true, null);
                    CommonConstant.checkChannel(popularScreenTv, "", false, null);
                    signBoolean[0] = true;
                    signBoolean[1] = false;

                    refresh(true);
                }
            }

        } else if (v.getId() == txtNewRankPop.getId()) {
            // Opens the new-rank popup anchored on its own text, with the current entry marked. It
            // is handled by the onHide set up in initHead.
            popWinScreen.show(txtNewRankPop, screenContdion.getPopurScrNewRank(), screenContdion.getCurStringNewrank());
            changeBtmViewStatus(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without saved state, type keeps the value given through setType. With saved state and no
        // stored key, it falls back to 1.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt(TAG + "type", 1);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching stops presenter callbacks from reaching views that are no longer bound. The
        // role adapter is also given a chance to release its resources.
        super.onDestroyView();
        if (commonPresenter != null) {
            commonPresenter.detachView();
        }
        if (roleRankAdapter != null) {
            roleRankAdapter.onDestroy();
        }
    }

    //==================收藏=========================
    @Override
    public void onFavGameSuccess(int finish, int gid) {
        // The adapter is redrawn first so its favourite marks follow the new state. Result 1
        // updates the cached list and writes it out: on add the gid is appended, on remove every
        // equal entry is dropped. Result 6 only appends on add, with no cache write. Any other
        // result shows the add or remove failure message.
        if (commonGamesAdapter != null) {
            commonGamesAdapter.notifyDataSetChanged();
        }
        if (finish == 1) {
            if (favType == 1) {
                MyApplication.userData.login.FavGame.add(gid);
                showMsg(OrgUtils.getString(getContext(), R.string.collect_success));
            } else {
                for (int i = 0; i < MyApplication.userData.login.FavGame.size(); i++) {
                    // The i-- after a removal makes the next loop step look at the same index
                    // again, which now holds the following entry. For example, [5, 7, 5] with gid
                    // 5 ends as [7].
                    if (gid == MyApplication.userData.login.FavGame.get(i))
                        MyApplication.userData.login.FavGame.remove(i--);
                }
                showMsg(OrgUtils.getString(getContext(), R.string.cancel_collect_success));
            }
            MyApplication.userData.login.writeCache();
        } else if (finish == 6) {
            if (favType == 1) {
                MyApplication.userData.login.FavGame.add(gid);
                showMsg(OrgUtils.getString(CommonStylePager.this.getContext(), R.string.collect_success));
            }
        } else {

            if (favType == 1) {
                showMsg(OrgUtils.getString(CommonStylePager.this.getContext(), R.string.collect_fail));
            } else {
                showMsg(OrgUtils.getString(CommonStylePager.this.getContext(), R.string.cancel_collect_fail));
            }
        }

    }

    @Override
    public void onGetYearAndWeekSuccess(DTopRankCircleData yearAndWeekBean) {
        // Status 1 stores the periods, builds the TimeScreen and makes the period text clickable,
        // then loads the list with refresh(false). A null bean stops the spinner and shows the
        // network-abnormal view if the list is empty. A non-null bean with any other status leaves
        // the screen unchanged.
        if (yearAndWeekBean != null) {
            if (yearAndWeekBean.getStatus() == 1) {
                screenContdion.setdTopRankCircleData(yearAndWeekBean.getData());
                screenContdion.initTime();
                investorPeakTv.setVisibility(View.VISIBLE);
                timeScreen = new TimeScreen(getContext(), screenContdion.getShowInfo(), true);
                investorPeakTv.setText(screenContdion.getPeakTimes());
                investorPeakTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        timeScreen.show(investorPeakConditionRl, screenContdion.yearSelect, screenContdion.dateSelect);
                        changeBtmViewStatus(View.VISIBLE);
                        CommonConstant.check(investorPeakTv, "", false, null);
                        setSensorClickEvent(view);
                    }
                });
                timeScreen.setOnSelect(new TimeScreen.OnSelect() {
                    @Override
                    public void Select(String timeText, int yearSelect, int dateSelect) {
                        changeBtmViewStatus(View.GONE);
                        // Picking the period that is already selected only hides the overlay,
                        // without reloading.
                        if (screenContdion.yearSelect == yearSelect && screenContdion.dateSelect == dateSelect) {
                            return;
                        }
                        screenContdion.yearSelect = yearSelect;
                        screenContdion.dateSelect = dateSelect;

                        investorPeakTv.setText(screenContdion.getPeakTimes());
                        CommonConstant.check(investorPeakTv, "", true, null);
                        refresh(true);
                    }

                    @Override
                    public void Dismiss() {
                        changeBtmViewStatus(View.GONE);
                    }

                    @Override
                    public void onCancel() {
                        changeBtmViewStatus(View.GONE);
                        CommonConstant.check(investorPeakTv, "", true, null);
                    }
                });
                refresh(false);
            }
        } else {
            cancelLoadingDialog();
            if ((commonGamesAdapter != null ? commonGamesAdapter.getItemCount() : roleRankAdapter != null ? roleRankAdapter.getItemCount() : 0) <= 1) {
                mIvFaultTolerant.setImageResource(R.mipmap.result_empty);
                emptyTv.setText(OrgUtils.getString(R.string.network_abnormal));
                emptySubTv.setText("");
                emptyLl.setVisibility(View.VISIBLE);
                rankListRv.setVisibility(View.GONE);
            } else {
                emptyLl.setVisibility(View.GONE);
                rankListRv.setVisibility(View.VISIBLE);
            }
        }
    }

    //	================返回===============
    @Override
    public void onResume() {
        // After returning from a game, the list is redrawn 100 ms later so that favourite changes
        // made elsewhere show up. If the logged-in uid differs from the one recorded, the new uid
        // is stored and the active list is reloaded. A null or empty recorded uid skips this
        // check. Any exception, such as missing login data, is only printed.
        super.onResume();
        try {
            if (commonGamesAdapter != null && !TextUtils.isEmpty(mGindex)) {
                rankListRv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commonGamesAdapter.notifyDataSetChanged();
                    }
                }, 100);
            }
            if (screenContdion!=null&&!TextUtils.isEmpty(uid)&&!MyApplication.userData.login.uid.equals(uid)){
                //切换账号后的业务处理
                uid=MyApplication.userData.login.uid;
                if (screenContdion!=null){
                    if (screenContdion.isRole()){
                        if (roleRankAdapter!=null){
                            refresh(false);
                        }
                    }else {
                        if (commonGamesAdapter!=null){
                            refresh(false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores type so that onCreate can restore it when the fragment is recreated.
        outState.putInt(TAG + "type", type);
    }


    public void refresh(boolean isDefault) {
        // Every reload starts from page one: the bottom flags are cleared and the list scrolls to
        // the top before the request is sent. A peak ranking without period data fetches the
        // periods first, and their success handler calls refresh(false) again to load the list.
        if(screenContdion==null)return;
        screenContdion.resetPage();
        if (commonGamesAdapter != null) commonGamesAdapter.setBottoom(false);
        if (roleRankAdapter != null) roleRankAdapter.setBottoom(false);
        if (rankListRv != null) rankListRv.scrollToPosition(0);
        if (commonPresenter != null) {
            if (screenContdion.isPeak()) {
                if (screenContdion.rankPeakTimeData == null) {
                    commonPresenter.getYearAndWeek();
                } else {
                    commonPresenter.LoadRankGamnes(screenContdion.getTypeS(), screenContdion.getChoseType(), screenContdion.getRankType(), screenContdion.getTime(), screenContdion.getPage(), true, isDefault);
                }
            } else if (screenContdion.isNewRank()) {
                commonPresenter.loadNewRankGames(screenContdion.chooseNewRank, screenContdion.chooseNewRankType, screenContdion.getPage(), true, isDefault);
            } else {
                commonPresenter.LoadRankGamnes(screenContdion.getTypeS(), screenContdion.getChoseType(), screenContdion.getRankType(), screenContdion.getTime(), screenContdion.getPage(), true, isDefault);
            }

        }

    }

    public void setSensorClickEvent(View v) {
        // The reported position depends on the ranking layout. In the complete ranking there is no
        // finish box, so flower is 2 and popular is 3; otherwise they are 3 and 4. Check boxes,
        // radio buttons and the period text take 1 or 2, and any other view reports -1. The week
        // and month buttons use the overload without a view, since ignoreView excluded them from
        // view tracking.
        String title = "profile_name";
        String key = "筛选按钮";
        int index = -1;
        if (v.getId() == noPlayerCb.getId()) {
            index = 1;
        } else if (v.getId() == finishCb.getId()) {
            index = 2;
        } else if (v.getId() == roleWeekRb.getId()) {
            index = 1;
        } else if (v.getId() == roleMonthRb.getId()) {
            index = 2;
        } else if (v.getId() == investorPeakTv.getId()) {
            index = 1;
        }
        if (screenContdion.isComplete()) {
            if (v.getId() == flowerScreenTv.getId()) {
                index = 2;
            } else if (v.getId() == popularScreenTv.getId()) {
                index = 3;
            }
        } else {
            if (v.getId() == flowerScreenTv.getId()) {
                index = 3;
            } else if (v.getId() == popularScreenTv.getId()) {
                index = 4;
            }
        }
        HashMap<String, String> map = OrgSensors.getPreMapPropertier();
        map.put("$element_position", String.valueOf(index));
        map.put(title, key);
        if (v.getId() == roleWeekRb.getId() || v.getId() == roleMonthRb.getId()) {
            OrgSensors.elementActiveClick(map);
        } else {
            OrgSensors.elementActiveClick(v, map);
        }
    }

    public void setTid(String tid) {
        // The presenter was built with the empty tid, so the new value is passed on. Call this
        // before getData, since initHead copies tid into the ScreenContdion once.
        this.tid = tid;
        if (commonPresenter != null) commonPresenter.setTid(this.tid);
    }


    public void setType(int type) {
        // Read only when initHead creates the ScreenContdion, so a change made after getData has
        // no effect on the current screen.
        this.type = type;
    }

    public void settName(String name) {
        this.tName = name;
    }

    public void showDialog(String dialog) {
        // Builds the dialog on first use, so this can be called before getData has run, as long as
        // a Context is available.
        if (favDialog == null) {
            initDialog();
        }
        favDialog.setMessage(dialog);
        favDialog.show();
    }

    @Override
    public void showLoadingDialog() {
        // Shows the pull-to-refresh spinner; cancelLoadingDialog hides it again.
        if (rankRefreshSl != null)
            rankRefreshSl.setRefreshing(true);
    }

    @Override
    public void showMsg(String msg) {
        // Shows the message as a toast using the fragment's current Context.
        OrgToast.show(getContext(), msg);
    }


}
