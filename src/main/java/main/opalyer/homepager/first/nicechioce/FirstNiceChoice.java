/*
 * Drives the featured tab of the home page: a fragment whose RecyclerView is filled by
 * FNCPresenter through the IFNCView callbacks. getData wires the adapter and the scroll and
 * refresh listeners, then starts the first loads. The presenter answers into refreshFirst,
 * refreshSecond, refreshFouth, the channel callbacks and the notice callback. These copy results
 * into the one NiceChoiceData the adapter holds and then notify it. Paging state sits in
 * CondtionData and ChannelEncapsulationData: a true from startLoading or reStartLoading lets a
 * request go out, and the result handler calls finishLoading and updates the bottom flag. Around
 * the list it also runs the hall notice bar, a liveness tip, the floating KingAxe button and a
 * slide-in bar for the last played game.
 */
package main.opalyer.homepager.first.nicechioce;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yzw.kk.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.opalyer.CacheData.OrgSP;
import main.opalyer.CustomControl.DragFloatActionButton;
import main.opalyer.CustomControl.MarqueTextView;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.MainActive;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.ChannelCust.mvp.ChannelCustAvtivity;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopLoginPrompt;
import main.opalyer.business.liveness.LivenessPager;
import main.opalyer.business.liveness.data.OrangeBean;
import main.opalyer.business.liveness.widget.TrajectoryAnimation;
import main.opalyer.business.liveness.widget.TransformView;
import main.opalyer.homepager.first.HomeFirstPager;
import main.opalyer.homepager.first.hall.data.CustomData;
import main.opalyer.homepager.first.hall.hallliveness.HallLivenessView;
import main.opalyer.homepager.first.nicechioce.adapter.FirstNiceChoiceAdapter;
import main.opalyer.homepager.first.nicechioce.adapter.editorfavadapter.EditorFavAdapter;
import main.opalyer.homepager.first.nicechioce.channel.ChannelConstant;
import main.opalyer.homepager.first.nicechioce.data.AxeData;
import main.opalyer.homepager.first.nicechioce.data.ChannelChildData;
import main.opalyer.homepager.first.nicechioce.data.ChannelDataBean;
import main.opalyer.homepager.first.nicechioce.data.ChannelEncapsulationData;
import main.opalyer.homepager.first.nicechioce.data.ChannelTenList;
import main.opalyer.homepager.first.nicechioce.data.ClassicData;
import main.opalyer.homepager.first.nicechioce.data.CondtionData;
import main.opalyer.homepager.first.nicechioce.data.GameFData;
import main.opalyer.homepager.first.nicechioce.data.HallNoticeData;
import main.opalyer.homepager.first.nicechioce.data.NiceChoiceData;
import main.opalyer.homepager.first.nicechioce.data.TempFirstData;
import main.opalyer.homepager.first.nicechioce.data.TempFouthData;
import main.opalyer.homepager.first.nicechioce.data.TempSecondData;
import main.opalyer.homepager.first.nicechioce.mvp.FNCPresenter;
import main.opalyer.homepager.first.nicechioce.mvp.IFNCView;
import main.opalyer.homepager.first.nicechioce.sevenwelfare.AnimatorListenerWelPop;
import main.opalyer.homepager.mygame.browsegame.data.MyBrowseGameData;
import main.opalyer.localnotify.Notify;
import main.opalyer.localnotify.db.Bean.ImportantGames;
import main.opalyer.noticetips.view.DropPopMenu;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.PhoneUtils;
import main.opalyer.rbrs.utils.SPUtils;
import main.opalyer.rbrs.utils.SizeUtils;
import main.opalyer.rbrs.utils.StringUtils;
import main.opalyer.rbrs.utils.TimeUtils;
import main.opalyer.splash.CommentUserOfflineReceiver.ComUOfflineManager;
import main.opalyer.splash.lastrecordedgame.LastRecordGame;

import org.json.JSONObject;

public class FirstNiceChoice extends BaseV4Fragment implements IFNCView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.home_nice_choice_rv)
    RecyclerView homeNiceChoiceRv;
    @BindView(R.id.home_nice_choice_rv_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.float_dfb)
    DragFloatActionButton dragFloatActionButton;
    @BindView(R.id.home_first_hall_empty_ll)
    LinearLayout emptyLL;
    @BindView(R.id.hall_layout)
    public RelativeLayout mHallLayout;
    @BindView(R.id.notice_layout)
    RelativeLayout mHallNoticeLayout;
    @BindView(R.id.tv_notice_content)
    MarqueTextView mTvNoticeContent;
    @BindView(R.id.iv_notice_close)
    ImageView mIvNoticeClose;
    @BindView(R.id.hall_container)
    public LinearLayout mHallContainer;
    @BindView(R.id.top_line_iv)
    ImageView tipLineIv;
    @BindView(R.id.tv_recore_game_show)
    TextView txtRecordGamePlay;
    @BindView(R.id.ll_recore_game_close)
    LinearLayout llRecordGameClose;
    @BindView(R.id.tv_recore_game_name)
    MarqueTextView mTvRecordGameName;
    @BindView(R.id.ll_recore_game)
    LinearLayout llRecordGame;
    Unbinder unbinder;
    /**
     * The shared model: getData hands this same instance to the adapter, so the presenter
     * callbacks write into it and then only need to notify.
     */
    private NiceChoiceData niceChoiceData;
    FirstNiceChoiceAdapter firstNiceChoiceAdapter;
    /**
     * Created on the first kingAxe callback; until then, scroll events skip it.
     */
    private KingAxe kingAxe;
    /**
     * Running sum of the signed vertical scroll deltas, so scrolling back up lowers it. The scroll
     * listener compares it with the liveness tip height.
     */
    private int mScrollY = 0;
    public ProgressDialog progressDialog;
    FNCPresenter fncPresenter;
    private HallNoticeData mHallNoticeData;
    /**
     * Lets the first scroll to the end of the list start channel loading exactly once; onRefresh
     * sets it back to true.
     */
    private boolean isLoadChannel = true;
    /**
     * Liveness tip view at index 0 of mHallContainer, or null when no tip is shown.
     */
    private View mLiveLayout;
    /**
     * False while the hall notice bar is visible, which keeps the scroll listener from showing the
     * top divider line.
     */
    private boolean isNeedLine = true;
    //下拉菜单
    private DropPopMenu mDropPopMenu;

    public void setmDropPopMenu(DropPopMenu mDropPopMenu) {
        this.mDropPopMenu = mDropPopMenu;
    }

    /**
     * Turns true on the first touch of the list and never back. Scrolls that happen before any
     * touch therefore leave the drop menu open.
     */
    private boolean isCanCancelNotice = false;

    /**
     * User id captured in onCreate; onResume compares it with the current login to detect an
     * account switch.
     */
    private String uid;

    @Override
    public BaseV4Fragment setIndex(int i, String mTitle) {
        return super.setIndex(i, mTitle);
    }

    /**
     * The screen name is added here, getTrackProperties adds the title, and only then does the
     * base class run. A failure to add the name is only logged.
     */
    @Override
    public void activeTrackViewScreen() {
        try {
            fragmentProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        getTrackProperties();
        super.activeTrackViewScreen();
    }

    /**
     * Builds a spinner dialog that neither the back key nor an outside touch can dismiss.
     * showLoading and cancelLoading drive it around the token fetch started from the empty view.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity(), R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(OrgUtils.getString(R.string.data_loading));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void createFragment(LayoutInflater layoutInflater) {
        mainView = layoutInflater.inflate(R.layout.home_nice_choice, null);
        initProgressDialog();
        activeTrackViewScreen();
    }

    @Override
    protected void getData() {
        // The divider starts hidden and only appears once the first visible child scrolls above
        // the list top.
        tipLineIv.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        niceChoiceData = new NiceChoiceData();
        // These requests go out before the adapter is created below. A refresh callback that
        // arrives while the adapter is still null is dropped by check().
        fncPresenter.getCurrentOrange();
        fncPresenter.loadFirst(0, true);
        fncPresenter.loadSecond(true);
        fncPresenter.loadFirst(2, false);
        firstNiceChoiceAdapter = new FirstNiceChoiceAdapter();
        // The item cap is reset to 12 here, in onRefresh and after the channel editor returns.
        // refreshFouth adds one to it.
        firstNiceChoiceAdapter.setTYPE_MAX(12);
        firstNiceChoiceAdapter.setOnCondtionEvent(new FirstNiceChoiceAdapter.OnCondtionEvent() {
            @Override
            public void intentToFuli() {
                try {
                    // getParentFragment is cast to HomeFirstPager. A different parent throws
                    // ClassCastException, which the catch only logs, so the tap does nothing.
                    if (((HomeFirstPager) getParentFragment()).homeFirstViewPager != null) {
                        ((HomeFirstPager) getParentFragment()).homeFirstViewPager.setCurrentItem(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void intentToALLChannel() {
                try {
                    if ((MainActive) getActivity() != null) {
                        ((MainActive) getActivity()).setBtmTab(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void intentFree() {
                try {
                    if (((HomeFirstPager) getParentFragment()).homeFirstViewPager != null) {
                        ((HomeFirstPager) getParentFragment()).homeFirstViewPager.setCurrentItem(3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Pages only the classic row (type string "2") and the complete row ("3"). Any other
            // type leaves type_value empty and returns. The bottom check and the startLoading gate
            // use the row's own CondtionData, but sortType and page are taken from the
            // condtionData argument. Example: a classic row not yet at the bottom whose
            // startLoading returns true sends loadMore("2", sortType, page, 10, othetItem).
            @Override
            public void loadMore(int type, CondtionData condtionData, int othetItem) {
                if (fncPresenter == null) {
                    return;
                }
                try {
                    CondtionData condtionData1 = null;
                    String type_value = "";
                    if (type == FirstNiceChoiceAdapter.ITEM_TYPE.TYPE_CLASSIC.ordinal()) {
                        condtionData1 = firstNiceChoiceAdapter.getNiceChoiceData().classicData.condtionData;
                        if (condtionData1 == null) {
                            return;
                        }
                        if (condtionData1.isBottom()) {
                            return;
                        } else {
                            type_value = "2";
                        }
                    } else if (type == FirstNiceChoiceAdapter.ITEM_TYPE.TYPE_COMPLETE.ordinal()) {
                        condtionData1 = firstNiceChoiceAdapter.getNiceChoiceData().completeData.condtionData;
                        if (condtionData1 == null) {
                            return;
                        }
                        if (condtionData1.isBottom()) {
                            return;
                        } else {
                            type_value = "3";
                        }
                    }
                    if (TextUtils.isEmpty(type_value)) {
                        return;
                    }
                    if (condtionData1.startLoading()) {
                        fncPresenter.loadMore(type_value, condtionData.sortType, condtionData.page, 10, othetItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The four sort callbacks differ only in the sort constant. Each one restarts its row
            // at page 1 through selectStart.
            @Override
            public void onPopular(int itemViewType, int othetItem) {
                selectStart(itemViewType, CondtionData.SORT_TYPE_POPULAR_2, othetItem);

            }

            @Override
            public void onTimeSelect(int itemViewType, int othetItem) {
                selectStart(itemViewType, CondtionData.SORT_TYPE_TIME_0, othetItem);
            }

            @Override
            public void onRandomRank(int itemViewType, int othetItem) {
                selectStart(itemViewType, CondtionData.SORT_TYPE_RANDOM_3, othetItem);

            }

            @Override
            public void onSalesVolume(int itemViewType, int othetItem) {
                selectStart(itemViewType, CondtionData.SORT_TYPE_SALES_1, othetItem);

            }

            @Override
            public void onOpenChannelCustom() {
                openCustomChannel();
            }

            @Override
            public void onRefreshChannelData(ChannelEncapsulationData data, int position) {
                refreshChannelTypeData(data, position);
            }

            // PAGE_TYPE_ALL pages the all list; every other type pages the editor list. Each list
            // has its own condition object and page counter. A list already at the bottom sends
            // nothing, and a false from startLoading also blocks the request.
            @Override
            public void onLoadMoreChannelData(int type, ChannelEncapsulationData data, int itemPosiotion) {
                if (type == ChannelConstant.PAGE_TYPE_ALL) {
                    if (data.allCondition.isBottom) {
                        return;
                    } else {
                        if (data.allCondition.startLoading()) {
                            requestMoreData(data.customData.tid, data.sortType, type, data.allCondition.page,
                                    itemPosiotion);
                        }
                    }
                } else {
                    if (data.editorCondition.isBottom) {
                        return;
                    } else {
                        if (data.editorCondition.startLoading()) {
                            requestMoreData(data.customData.tid, data.sortType, type, data.editorCondition.page,
                                    itemPosiotion);
                        }
                    }
                }
            }
        });
        // Same instance as niceChoiceData, so the callbacks' writes reach the adapter after a
        // notify.
        firstNiceChoiceAdapter.setNiceChoiceData(niceChoiceData);
        // With no item animator, the many notifyDataSetChanged calls redraw the list without
        // change animations.
        homeNiceChoiceRv.setItemAnimator(null);
        homeNiceChoiceRv.setAdapter(firstNiceChoiceAdapter);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager
                .VERTICAL);
        homeNiceChoiceRv.setLayoutManager(linearLayoutManager);
        // Returning false leaves the touch to the list. The listener only records that the user
        // has touched it.
        homeNiceChoiceRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isCanCancelNotice = true;
                return false;
            }
        });
        homeNiceChoiceRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Runs for every scroll step: it may cancel the drop menu, tracks mScrollY, toggles
            // the divider, may drop the liveness tip and moves the floating button.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isCanCancelNotice && mDropPopMenu != null) {
                    mDropPopMenu.cancel();
                }
                mScrollY += dy;
                View view = recyclerView.getChildAt(0);
                if (view != null) {
                    int viewTopHeight = view.getTop();

                    // A negative top on the first visible child means content has scrolled under
                    // the header. The divider then shows unless the notice bar has set isNeedLine
                    // to false; at top 0 or more it hides.
                    if (viewTopHeight < 0) {
                        if (isNeedLine) {
                            tipLineIv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tipLineIv.setVisibility(View.GONE);
                    }
                }

                // The tip is removed once the total scroll passes its measured height. A measured
                // height of 0 means the tip has not been laid out yet, so nothing is removed.
                if (mLiveLayout != null) {
                    int halfHeight = mLiveLayout.getMeasuredHeight();
                    if (halfHeight != 0
                            && mScrollY > halfHeight) {
                        removeHallTipView();
                    }
                }


                // Steps of 5 pixels or less either way are ignored, so small jitters do not toggle
                // the floating button. Downward scrolls pass 0 and upward scrolls pass 1.
                if (dy > 5) {
                    if (kingAxe != null) {
                        kingAxe.setScroolType(0, false);
                    }
                } else if (dy < -5) {
                    if (kingAxe != null) {
                        kingAxe.setScroolType(1, false);
                    }
                }
            }

            // The check runs on every scroll state change. Reaching the last item starts the
            // channel load once, because isLoadChannel stays false until onRefresh sets it again.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager
                        .getItemCount() - 1) {
                    if (isLoadChannel) {
                        //开始加载频道数据
                        fncPresenter.startLoadChannel();
                        isLoadChannel = false;
                    }
                }
            }
        });
        fncPresenter.getHallNoticeData();
        mIvNoticeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing records the notice id as closed in a per-user preference file.
                // onGetHallNoticeData then skips that notice from then on, even after a restart.
                if (mHallNoticeData != null && mHallNoticeData.data != null && mHallNoticeData.data.list !=
                        null) {
                    String sign = getPreferneceName(OrgSP.HALL_NOTICE_SIGN, mHallNoticeData.data.list
                            .id);
                    new SPUtils(MyApplication.AppContext, sign).putBoolean(OrgSP
                            .HALL_NOTICE_ACTIVE_CLOSE, true);
                }
                mHallNoticeLayout.setVisibility(View.GONE);

                // 300 ms after the bar is hidden, the adapter's header state is switched back and
                // isNeedLine is restored, so the divider can reappear on the next scroll.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        firstNiceChoiceAdapter.notifyISNeedWhite(false);
                        isNeedLine = true;

                    }
                }, 300);

            }
        });
        // Asks for the last played game; the bar slides in only if one is reported.
        getSavePlayGame();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * The presenter is created here, ahead of getData's calls to it. If login data is missing, the
     * exception is caught after the presenter exists and uid stays null, so onResume never runs
     * its account-switch refresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            fncPresenter = new FNCPresenter();
            fncPresenter.attachView(this);
            uid = MyApplication.userData.login.uid;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds a preference file name. While logged in it appends "_" and the given id: name "N"
     * with id "7" gives "N_7"; logged out it gives "N". If the login data throws, the name is the
     * empty string.
     */
    private String getPreferneceName(String name, String uid) {
        try {
            if (MyApplication.userData.login.isLogin) {
                return name + "_" + uid;
            } else {
                return name;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fncPresenter.detachView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three request codes are handled: 39 reloads with loadFirst(1, false), KingAxe.RESCODE
        // reloads the floating button, and 10001 is the channel editor that openCustomChannel
        // starts.
        if (requestCode == 39) {
            if (fncPresenter == null) {
                return;
            }
            fncPresenter.loadFirst(1, false);
        } else if (requestCode == KingAxe.RESCODE) {
            if (fncPresenter == null) {
                return;
            }
            fncPresenter.getKingAxe(false);
        } else if (requestCode == 10001) {
            // -1 is Activity.RESULT_OK. On it the list scrolls to the top and the channel rows are
            // cleared. The item cap and the load-over flag are reset and channel loading restarts
            // directly, without touching isLoadChannel.
            if (resultCode == -1) {
                homeNiceChoiceRv.smoothScrollToPosition(0);
                //重置数据，刷下数据
                firstNiceChoiceAdapter.clearChannelList();
                firstNiceChoiceAdapter.setTYPE_MAX(12);
                firstNiceChoiceAdapter.setLoadOver(false);
                firstNiceChoiceAdapter.notifyDataSetChanged();
                fncPresenter.startLoadChannel();
            }
        }
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(getContext(), msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Uses the pull-to-refresh spinner, not progressDialog. The null check covers calls that come
     * before binding.
     */
    @Override
    public void showLoadingDialog() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    private void showLoading() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    private void cancelLoading() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Reloads only the first block. Unlike onRefresh, it leaves the channel rows, the item cap and
     * the notice alone.
     */
    public void updataHallUIData() {
        if (fncPresenter != null) {
            fncPresenter.loadFirst(0, false);
        }
    }

    /**
     * Guards run in order before a full reload. No network, or a true from refreshDeviceData,
     * stops the spinner and shows a message. A load already in progress stops the spinner
     * silently. A null presenter or a null adapter returns and leaves the spinner running.
     */
    @Override
    public void onRefresh() {
        showLoadingDialog();
        if (!NetworkUtils.isAvailable(getContext())) {
            cancelLoadingDialog();
            showMsg(OrgUtils.getString(R.string.net_error));
            return;
        }
        if (ComUOfflineManager.NewInstance().refreshDeviceData()) {
            showMsg(OrgUtils.getString(R.string.net_error));
            cancelLoadingDialog();
            showMsg(OrgUtils.getString(R.string.re_try));
            return;
        }
        if (fncPresenter != null) {
            if (fncPresenter.isLoading) {
                cancelLoadingDialog();
                return;
            }
        } else {
            return;
        }
        if (firstNiceChoiceAdapter == null) {
            return;
        }
        // Without a web config or its apiApart value, the token is fetched first.
        // getTokeDataStatus calls onRefresh again when the fetch succeeds.
        if (MyApplication.webConfig == null) {
            fncPresenter.getTokeData();
            return;
        } else {
            if (TextUtils.isEmpty(MyApplication.webConfig.apiApart)) {
                fncPresenter.getTokeData();
                return;
            }
        }
        // A full reload refetches the first block and resets the item cap and the channel flags.
        // It clears the channel rows and asks for the notice again. The channel rows return when
        // the list next reaches its end, through isLoadChannel.
        fncPresenter.loadFirst(0, false);
        firstNiceChoiceAdapter.setTYPE_MAX(12);
        isLoadChannel = true;
        firstNiceChoiceAdapter.setLoadOver(false);
        firstNiceChoiceAdapter.clearChannelList();
        fncPresenter.getHallNoticeData();
    }

    /**
     * Every first-block result also requests the second block, even when this result is then
     * discarded by check() or by the empty case below.
     */
    @Override
    public void refreshFirst(TempFirstData firstData, boolean isRefresh, int type) {
        if (fncPresenter == null) {
            fncPresenter = new FNCPresenter();
        }
        fncPresenter.loadSecond(false);
        if (!check(firstData)) {
            return;
        }
        // The empty case needs both the new and the stored ad lists to be empty on a non-refresh
        // load. With type 2 it retries loadFirst(0, false) and leaves the empty view as it is. Any
        // other type shows emptyLL. Otherwise emptyLL is hidden and the data is copied.
        if (firstData.sAd.size() == 0 && niceChoiceData.sAd.size() == 0 && !isRefresh) {
            if (type == 2) {
                fncPresenter.loadFirst(0, false);
            } else {
                emptyLL.setVisibility(View.VISIBLE);
            }
            return;
        } else {
            emptyLL.setVisibility(View.GONE);
        }
        // Each field is replaced by reference, not merged. welgareAd is also stored on
        // MyApplication.
        niceChoiceData.sAd = firstData.sAd;
        niceChoiceData.editorFav = firstData.editorFav;
        niceChoiceData.editorComplete = firstData.editorComplete;
        niceChoiceData.tags = firstData.tags;
        niceChoiceData.welgareAd = firstData.welgareAd;
        MyApplication.welgareAd = niceChoiceData.welgareAd;
        niceChoiceData.editorTid = firstData.editorTid;
        niceChoiceData.cataLogDataList = firstData.catLog;
        firstNiceChoiceAdapter.notifyDataSetChanged();
        cancelLoadingDialog();
        // When editorFav holds at least one game, its gindex must parse as an int. That first
        // game replaces the stored recommended game in the local notify store.
        if (firstData.editorFav == null || firstData.editorFav.isEmpty()) {
            return;
        }
        GameFData gameFData = firstData.editorFav.get(0);
        Notify.deleteRecommendGame();
        Notify.insertOrReplaceImportantGames(new ImportantGames(11,
                Integer.parseInt(gameFData.gindex), gameFData.gName, null, 0, 1, 1,
                0));

    }

    @Override
    public void refreshFirstFail() {
        emptyLL.setVisibility(View.VISIBLE);
    }


    /**
     * Copies the second block into the shared model. It throws if classicData, completeData or
     * their condtionData is null, and the outer caller then gets the exception.
     */
    @Override
    public void refreshSecond(TempSecondData secondData) {
        if (fncPresenter == null) {
            fncPresenter = new FNCPresenter();
        }
        if (!check(secondData)) {
            return;
        }
        niceChoiceData.orangeShop = secondData.orangeShop;
        niceChoiceData.classicData = secondData.classicData;
        // The page delivered here is already shown, so page is advanced once. If it arrives as 1,
        // the next loadMore for that row asks for page 2.
        niceChoiceData.classicData.condtionData.page++;
        niceChoiceData.completeData = secondData.completeData;
        niceChoiceData.completeData.condtionData.page++;
        niceChoiceData.recommendData.gameList = secondData.recommendGameList;
        niceChoiceData.recommendData.recommendMessage = secondData.recommendMessage;
        niceChoiceData.recommendData.recommendTitle = secondData.recommendTitle;
        niceChoiceData.aAd = secondData.aAd;
        niceChoiceData.classicData.setBottom();
        niceChoiceData.completeData.setBottom();
        firstNiceChoiceAdapter.notifyDataSetChanged();
    }

    /**
     * The album block comes after the channel rows. Adding it raises the item cap by one, for
     * example 12 to 13. setLoadOver(true) is undone by onRefresh and by the channel editor result.
     */
    @Override
    public void refreshFouth(TempFouthData fouthData) {
        if (!check(fouthData)) {
            return;
        }
        niceChoiceData.albumList = fouthData.albumList;
        int itemMaxCount = firstNiceChoiceAdapter.getTYPE_MAX();
        firstNiceChoiceAdapter.setTYPE_MAX(itemMaxCount + 1);
        firstNiceChoiceAdapter.setLoadOver(true);
        firstNiceChoiceAdapter.notifyDataSetChanged();
    }

    /**
     * Appends a further page to the classic or complete row. itemViewType is used as an adapter
     * position: the adapter's view type at that position decides which row's list and CondtionData
     * receive the games, and finishLoading reopens paging. Only the classic branch calls
     * notifyData. The holder update below handles the visible row for both branches.
     */
    @Override
    public void refreshRVItem(int itemViewType,
                              ClassicData classicData, int page, int sortType) {
        if (classicData == null) {
            return;
        }
        if (classicData.condtionData == null) {
            return;
        }
        classicData.setBottom();
        List<GameFData> gameFDataList = classicData.gameList;
        if (firstNiceChoiceAdapter == null) {
            return;
        }
        if (firstNiceChoiceAdapter.getItemViewType(itemViewType) == FirstNiceChoiceAdapter.ITEM_TYPE.TYPE_CLASSIC.ordinal()) {
            if (gameFDataList != null && firstNiceChoiceAdapter.getNiceChoiceData() != null && firstNiceChoiceAdapter.getNiceChoiceData().classicData != null
                    && firstNiceChoiceAdapter.getNiceChoiceData().classicData.gameList != null) {
                firstNiceChoiceAdapter.getNiceChoiceData().classicData.condtionData.isBottom = classicData.condtionData.isBottom;
                firstNiceChoiceAdapter.getNiceChoiceData().classicData.condtionData.finishLoading();
                firstNiceChoiceAdapter.getNiceChoiceData().classicData.gameList.addAll(gameFDataList);
                notifyData(itemViewType, page, classicData.condtionData.isBottom, sortType);
            }
        } else if (firstNiceChoiceAdapter.getItemViewType(itemViewType) == FirstNiceChoiceAdapter.ITEM_TYPE.TYPE_COMPLETE.ordinal()) {
            if (gameFDataList != null && firstNiceChoiceAdapter.getNiceChoiceData() != null && firstNiceChoiceAdapter.getNiceChoiceData().completeData != null
                    && firstNiceChoiceAdapter.getNiceChoiceData().completeData.gameList != null) {
                firstNiceChoiceAdapter.getNiceChoiceData().completeData.condtionData.isBottom = classicData.condtionData.isBottom;
                firstNiceChoiceAdapter.getNiceChoiceData().completeData.condtionData.finishLoading();
                firstNiceChoiceAdapter.getNiceChoiceData().completeData.gameList.addAll(gameFDataList);
            }
        }
        // Turns the position into a child index by subtracting the first visible position.
        // Position 6 with first visible 4 is child 2. A row above the screen gives a negative
        // index and is skipped. A row below it gives a null child, and the method returns.
        if (itemViewType >= 0 && itemViewType < firstNiceChoiceAdapter.getItemCount()) {
            int visibleItemTop = ((LinearLayoutManager) homeNiceChoiceRv.getLayoutManager()).findFirstVisibleItemPosition();
            if ((itemViewType - visibleItemTop) >= 0) {
                View childView = homeNiceChoiceRv.getChildAt(itemViewType - visibleItemTop);
                if (childView == null) {
                    return;
                }
                if (homeNiceChoiceRv.getChildViewHolder(childView) != null) {
                    FirstNiceChoiceAdapter.ClassicHolder classicHolder = (FirstNiceChoiceAdapter.ClassicHolder)
                            homeNiceChoiceRv.getChildViewHolder(childView);
                    ((EditorFavAdapter) classicHolder.itemEditorfavRv.getAdapter()).setButtom(classicData.condtionData.isBottom);
                    ((EditorFavAdapter) classicHolder.itemEditorfavRv.getAdapter()).setPage(page);
                    classicHolder.itemEditorfavRv.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Replaces the row's games instead of appending them, after a sort change. page returns to 1,
     * the list is cleared and refilled, and notifyData is given false for the bottom flag whatever
     * isBottom the data carries. The classic branch returns early, so the complete branch only
     * runs for other view types.
     */
    @Override
    public void refreshRVItemReStart(int itemViewType, ClassicData classicData, int page,
                                     int sortType) {

        if (classicData == null) {
            return;
        }
        if (classicData.condtionData == null) {
            return;
        }
        classicData.setBottom();
        List<GameFData> gameFDataList = classicData.gameList;
        if (firstNiceChoiceAdapter == null) {
            return;
        }
        if (firstNiceChoiceAdapter.getItemViewType(itemViewType) == FirstNiceChoiceAdapter.ITEM_TYPE.TYPE_CLASSIC.ordinal()) {
            if (gameFDataList == null || firstNiceChoiceAdapter.getNiceChoiceData() == null || firstNiceChoiceAdapter.getNiceChoiceData().classicData == null
                    || firstNiceChoiceAdapter.getNiceChoiceData().classicData.gameList == null) {
                return;
            }
            firstNiceChoiceAdapter.getNiceChoiceData().classicData.condtionData.page = 1;
            firstNiceChoiceAdapter.getNiceChoiceData().classicData.condtionData.finishLoading();
            firstNiceChoiceAdapter.getNiceChoiceData().classicData.condtionData.isBottom = classicData.condtionData.isBottom;
            firstNiceChoiceAdapter.getNiceChoiceData().classicData.gameList.clear();
            firstNiceChoiceAdapter.getNiceChoiceData().classicData.gameList.addAll(gameFDataList);
            notifyData(itemViewType, page, false, sortType);
            return;

        }
        if (firstNiceChoiceAdapter.getItemViewType(itemViewType) == FirstNiceChoiceAdapter.ITEM_TYPE.TYPE_COMPLETE.ordinal()) {
            if (gameFDataList == null || firstNiceChoiceAdapter.getNiceChoiceData() == null || firstNiceChoiceAdapter.getNiceChoiceData().completeData == null
                    || firstNiceChoiceAdapter.getNiceChoiceData().completeData.gameList == null) {
                return;
            }
            firstNiceChoiceAdapter.getNiceChoiceData().completeData.condtionData.page = 1;
            firstNiceChoiceAdapter.getNiceChoiceData().completeData.condtionData.finishLoading();
            firstNiceChoiceAdapter.getNiceChoiceData().completeData.condtionData.isBottom = classicData.condtionData.isBottom;
            firstNiceChoiceAdapter.getNiceChoiceData().completeData.gameList.clear();
            firstNiceChoiceAdapter.getNiceChoiceData().completeData.gameList.addAll(gameFDataList);
            notifyData(itemViewType, page, false, sortType);
        }
    }

    /**
     * When the stored uid is set and differs from the current login, the stored uid is updated and
     * a full onRefresh runs. The drop menu is cancelled on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        try{
            if(!TextUtils.isEmpty(uid) && !MyApplication.userData.login.uid.equals(uid)) {
                uid = MyApplication.userData.login.uid;
                onRefresh();
            }
            if (mDropPopMenu != null) {
                mDropPopMenu.cancel();
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Restarts a sortable row at page 1 with 10 items per request. The type strings are the same
     * as loadMore's: "2" for classic and "3" for complete. A false from reStartLoading sends
     * nothing, but the inner list below still scrolls back to its first item if the row is
     * visible.
     */
    private void selectStart(int itemViewType, int sortType, int othetItem) {

        if (fncPresenter == null) {
            return;
        }
        if (itemViewType == FirstNiceChoiceAdapter.ITEM_TYPE.TYPE_CLASSIC.ordinal()) {
            if (firstNiceChoiceAdapter.getNiceChoiceData() != null && firstNiceChoiceAdapter.getNiceChoiceData().classicData != null && firstNiceChoiceAdapter
                    .getNiceChoiceData().classicData.condtionData != null) {
                CondtionData condtionData = firstNiceChoiceAdapter.getNiceChoiceData().classicData.condtionData;
                if (condtionData == null) {
                    return;
                }
                if (condtionData.reStartLoading()) {
                    fncPresenter.selectCondition("2", sortType, 1, 10, othetItem);
                }
            }

        } else if (itemViewType == FirstNiceChoiceAdapter.ITEM_TYPE.TYPE_COMPLETE.ordinal()) {
            if (firstNiceChoiceAdapter.getNiceChoiceData() != null && firstNiceChoiceAdapter.getNiceChoiceData().completeData != null && firstNiceChoiceAdapter
                    .getNiceChoiceData().completeData.condtionData != null) {
                CondtionData condtionData = firstNiceChoiceAdapter.getNiceChoiceData().completeData.condtionData;
                if (condtionData == null) {
                    return;
                }
                if (condtionData.reStartLoading()) {
                    fncPresenter.selectCondition("3", sortType, 1, 10, othetItem);
                }
            }

        }

        // othetItem is the adapter position of the row. It is turned into a child index the same
        // way as in notifyData, and the row's inner list is scrolled to its start.
        if (othetItem >= 0 && othetItem < firstNiceChoiceAdapter.getItemCount()) {
            int visibleItemTop = ((LinearLayoutManager) homeNiceChoiceRv.getLayoutManager()).findFirstVisibleItemPosition();
            if ((othetItem - visibleItemTop) >= 0) {
                View childView = homeNiceChoiceRv.getChildAt(othetItem - visibleItemTop);
                FirstNiceChoiceAdapter.ClassicHolder classicHolder = (FirstNiceChoiceAdapter.ClassicHolder)
                        homeNiceChoiceRv.getChildViewHolder
                        (childView);
                if (classicHolder != null) {
                    classicHolder.itemEditorfavRv.smoothScrollToPosition(0);
                }
            }
        }
    }

    /**
     * Pushes paging state into the inner EditorFavAdapter of a visible classic-style row: comlete
     * becomes its bottom flag, and page and sort type are set too. The inner list is then redrawn.
     * It returns silently when the row is off screen or the list view is gone.
     */
    private void notifyData(int itemViewType, int page, boolean comlete, int signType) {
        if (firstNiceChoiceAdapter == null) {
            return;
        }
        if (homeNiceChoiceRv == null) {
            return;
        }
        if (itemViewType >= 0 && itemViewType < firstNiceChoiceAdapter.getItemCount()) {
            int visibleItemTop = ((LinearLayoutManager) homeNiceChoiceRv.getLayoutManager()).findFirstVisibleItemPosition();
            if ((itemViewType - visibleItemTop) >= 0) {
                View childView = homeNiceChoiceRv.getChildAt(itemViewType - visibleItemTop);
                if (childView == null) {
                    return;
                }
                if (homeNiceChoiceRv.getChildViewHolder(childView) == null) {
                    return;
                }
                FirstNiceChoiceAdapter.ClassicHolder classicHolder = (FirstNiceChoiceAdapter.ClassicHolder)
                        homeNiceChoiceRv.getChildViewHolder(childView);
                ((EditorFavAdapter) classicHolder.itemEditorfavRv.getAdapter()).setButtom(comlete);
                ((EditorFavAdapter) classicHolder.itemEditorfavRv.getAdapter()).setPage(page);
                ((EditorFavAdapter) classicHolder.itemEditorfavRv.getAdapter()).setSortType(signType);
                classicHolder.itemEditorfavRv.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds the KingAxe once, around the floating button. Later AxeData only changes its status.
     */
    @Override
    public void kingAxe(final AxeData axeData) {
        if (kingAxe == null) {
            kingAxe = new KingAxe(getContext(), dragFloatActionButton);
        }
        kingAxe.changStatus(axeData);
    }

    @Override
    public void onGetCurrentOrange(OrangeBean orangeBean) {
        if (orangeBean.getData() != null) {
            MyApplication.userData.orangeUrl = orangeBean.getData().mUrl;
        }
    }

    /**
     * Ignores a notice with no list entry, and a notice this user has closed before. Otherwise it
     * shows the text and sets isNeedLine to false, so scrolling never reveals the divider while
     * the bar is up. The adapter is switched to its notifyISNeedWhite(true) state. A tap on the
     * text opens the notice URL.
     */
    @Override
    public void onGetHallNoticeData(final HallNoticeData hallNoticeData) {
        if (hallNoticeData == null || hallNoticeData.data == null || hallNoticeData.data.list == null) {
            return;
        }
        mHallNoticeData = hallNoticeData;
        String sign = getPreferneceName(OrgSP.HALL_NOTICE_SIGN, hallNoticeData.data.list.id);
        if (new SPUtils(MyApplication.AppContext, sign).getBoolean(OrgSP
                .HALL_NOTICE_ACTIVE_CLOSE, false)) {
            return;
        }
        mTvNoticeContent.setText(hallNoticeData.data.list.comment);
        isNeedLine = false;
        mHallNoticeLayout.setVisibility(View.VISIBLE);
        firstNiceChoiceAdapter.notifyISNeedWhite(true);

        mTvNoticeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityControl.openUrl(getContext(), "", "", hallNoticeData.data.list.url, "");
            }
        });
    }

    /**
     * Logged-in users open the liveness page and the tip is removed. Others get the login prompt,
     * and the tip stays.
     */
    private void jumpLivenessPager() {
        if (MyApplication.userData.login.isLogin) {
            startActivity(new Intent(getContext(), LivenessPager.class));
            removeHallTipView();
        } else {
            new PopLoginPrompt(getContext(), 0, 0).showPopLogin();
        }
    }

    /**
     * Shows the liveness tip only on a new formatted date and only while the close count is 0 and
     * fewer than three days have shown it. The date is stored before the limit check, so a day
     * over the limit is still marked as seen. Example: with a show count of 2 and a close count of
     * 0 on a new date, the count becomes 3 and the tip shows. On the next new date, 3 fails the
     * check.
     */
    private void setLiveLayout() {
        String name = getPreferneceName(OrgSP.ACTIVE_DATA, MyApplication.userData.login.uid);
        SPUtils sp = new SPUtils(MyApplication.AppContext, name);
        int activeTipCount = sp.getInt(OrgSP.ACTIVE_DAY, 0);
        int cancelCount = sp.getInt(OrgSP.ACTIVE_CANCEL, 0);
        String preform = sp.getString(OrgSP.ACTIVE_TIP_IS_FRIST, "0");
        String date = TimeUtils.getFormatDate();
        if (!preform.equals(date)) {
            sp.putString(OrgSP.ACTIVE_TIP_IS_FRIST, date);
            if (!(cancelCount < 1 && activeTipCount < 3)) {
                return;
            }
            //显示次数加 1
            sp.putInt(OrgSP.ACTIVE_DAY, activeTipCount + 1);
            mLiveLayout = LayoutInflater.from(getContext()).inflate(R.layout.hall_liveness_tips, null);
            final View tipsLayout = mLiveLayout.findViewById(R.id.tips_layout);
            final TransformView view = (TransformView) mLiveLayout.findViewById(R.id.anim_view);
            view.setAnimationListener(new TransformView.AnimationListener() {
                @Override
                public void onClickListener() {
                }

                // After the tip's own animation, a trajectory animation runs over mHallLayout
                // starting from half the tip height. The tip is removed when that animation ends.
                @Override
                public void onAnimationFinish() {
                    view.setVisibility(View.INVISIBLE);
                    int halfHeight = mLiveLayout.getHeight() / 2;
                    new TrajectoryAnimation(getContext(), mHallLayout, halfHeight)
                            .setAnimListener(new TrajectoryAnimation.AnimListener() {
                                @Override
                                public void isAnimFinish() {
                                    removeHallTipView();
                                }
                            });
                }
            });
            // The anonymous HallLivenessView supplies the tip's two callbacks. Closing adds one to
            // the close count, which blocks every later showing, then hides the tip content and
            // plays the closing animation.
            new HallLivenessView(mLiveLayout) {
                @Override
                public void jumpToLiveness() {
                    jumpLivenessPager();
                }

                @Override
                public void removeHallTips() {
                    //关闭次数加 1
                    String name = getPreferneceName(OrgSP.ACTIVE_DATA, MyApplication.userData.login
                            .uid);
                    SPUtils sp = new SPUtils(MyApplication.AppContext, name);
                    int cancelCount = sp.getInt(OrgSP.ACTIVE_CANCEL, 0);
                    sp.putInt(OrgSP.ACTIVE_CANCEL, cancelCount + 1);
                    tipsLayout.setVisibility(View.INVISIBLE);
                    view.setVisibility(View.VISIBLE);
                    view.start();
                }
            };
            // Index 0 puts the tip above the other hall content.
            mHallContainer.addView(mLiveLayout, 0);
        }
    }

    /**
     * Does nothing when no tip is shown. Nulling mLiveLayout stops the scroll listener from
     * removing it again.
     */
    public void removeHallTipView() {
        if (mLiveLayout != null) {
            mHallContainer.removeView(mLiveLayout);
            mHallContainer.requestLayout();
            mLiveLayout = null;
        }
    }

    public void changePage() {

        hideRecordLL();
    }

    /**
     * Shared guard for the presenter callbacks: true only when the model, the adapter and the
     * given result all exist.
     */
    public boolean check(Object o) {
        if (niceChoiceData == null) {
            return false;
        }
        if (firstNiceChoiceAdapter == null) {
            return false;
        }
        if (o == null) {
            return false;
        }
        return true;
    }

    @Override
    public void loadChennelType() {
        if (fncPresenter == null) {
            return;
        }
        if (firstNiceChoiceAdapter == null) {
            return;
        }
    }

    /**
     * Replaces only the welfare ad and redraws the single item at position 4, not the whole list.
     */
    @Override
    public void refreshWelgareAd(TempFirstData firstData) {
        niceChoiceData.welgareAd = firstData.welgareAd;
        firstNiceChoiceAdapter.notifyItemChanged(4);
    }

    /**
     * Creates the shared property object if needed, adds the page title, and then returns what the
     * base class returns.
     */
    @Override
    public JSONObject getTrackProperties() {
        if (fragmentProperties == null) {
            fragmentProperties = new JSONObject();
        }
        try {
            fragmentProperties.put("$title", "首页-精选");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    /**
     * Requests the floating button data with true. refreshWelPop calls it only while the button is
     * visible.
     */
    public void getShuzilmSucess() {
        if (fncPresenter == null) {
            return;
        }
        fncPresenter.getKingAxe(true);
    }

    public void refreshWelPop() {
        if (dragFloatActionButton != null && dragFloatActionButton.getVisibility() == View
                .VISIBLE) {
            getShuzilmSucess();
        }
    }

    /**
     * Result of the token fetch. Success hides the empty view and reruns onRefresh, which can now
     * get past the config check. Failure shows the empty view, and a tap on it retries the fetch.
     */
    @Override
    public void getTokeDataStatus(Boolean status) {
        cancelLoading();
        //默认是常规状态，token重新获取成功之后，修改常规状态
        if (status) {
            emptyLL.setVisibility(View.GONE);
            onRefresh();
        } else {
            emptyLL.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Replaces only the catalogue list and redraws position 1. Any exception here is logged, not
     * raised.
     */
    @Override
    public void refreshTenTop(ChannelTenList channelTenList) {
        try {
            if (channelTenList == null) {
                return;
            }
            if (firstNiceChoiceAdapter == null) {
                return;
            }
            if (niceChoiceData == null) {
                return;
            }
            if (channelTenList.getCatLog() == null) {
                return;
            }
            niceChoiceData.cataLogDataList = channelTenList.getCatLog();
            firstNiceChoiceAdapter.notifyItemChanged(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scrollToTop() {
        if (homeNiceChoiceRv != null) {
            homeNiceChoiceRv.smoothScrollToPosition(0);
        }
    }

    /**
     * Only the all-list condition gates the request; the sort type is sent as a string. Whether or
     * not a request goes out, a visible channel row scrolls both inner lists back to their start.
     */
    public void refreshChannelTypeData(ChannelEncapsulationData data, int position) {
        if (fncPresenter == null) {
            return;
        }
        if (firstNiceChoiceAdapter == null) {
            return;
        }
        if (data.allCondition.reStartLoading()) {
            fncPresenter.refreshChannelData(data.customData.tid, StringUtils.numberToStr(data
                    .sortType), position);
        }
        RecyclerView.ViewHolder holder = getViewHolder(position);
        if (holder == null) {
            return;
        }
        if (!(holder instanceof FirstNiceChoiceAdapter.ChannelViewHolder)) {
            return;
        }
        FirstNiceChoiceAdapter.ChannelViewHolder channelViewHolder = (FirstNiceChoiceAdapter
                .ChannelViewHolder) holder;
        //滚动到最顶部
        channelViewHolder.mRecyclerEditor.smoothScrollToPosition(0);
        channelViewHolder.mRecyclerAll.smoothScrollToPosition(0);
    }

    public void requestMoreData(String tid, int sortType, int type, int page, int position) {
        if (fncPresenter == null) {
            return;
        }
        fncPresenter.startLoadMoreData(tid, sortType, type, page, position);
    }

    /**
     * Wraps one channel's first page in a new ChannelEncapsulationData and appends it to the
     * adapter. Both page counters are advanced, so the next load asks for the following page. When
     * customData.isBottom is set, the album block is requested next with loadFouth.
     */
    public void setChannelData(ChannelDataBean channelDataBean, CustomData customData) {
        if (channelDataBean == null || customData == null) {
            return;
        }
        if (firstNiceChoiceAdapter == null) {
            return;
        }
        ChannelEncapsulationData data = new ChannelEncapsulationData();
        data.editorDataList = channelDataBean.childData.editorGameFDatas;
        data.editorCondition.page++;
        data.editorOverFlag = channelDataBean.childData.editorOverFlag;
        // duplicateRemoval edits allGameFDatas in place and returns it, so the stored all list has
        // every game already in the editor list removed.
        data.allDataList = duplicateRemoval(channelDataBean.childData.editorGameFDatas,
                channelDataBean.childData.allGameFDatas);
        data.allCondition.page++;
        data.allOverFlag = channelDataBean.childData.allOverFlag;
        data.customData = customData;
        firstNiceChoiceAdapter.setEncapsulationDataList(data);
        if (customData.isBottom) {
            fncPresenter.loadFouth();
        }
    }

    /**
     * Appends a further page to the editor list or the all list of the channel row at position.
     * The editor list is capped at MAX_EDITOR_NUMBER and the all list at
     * PhoneUtils.getCorridorNumber(). Reaching a cap forces the over flag to 1 whatever the server
     * says. The flag then sets the bottom state before finishLoading.
     */
    @Override
    public void onGetLoadMoreData(ChannelChildData channelChildData, int position, int type) {
        if (!check(channelChildData)) {
            return;
        }
        if (channelChildData == null) {
            return;
        }
        if (firstNiceChoiceAdapter == null) {
            return;
        }
        ChannelEncapsulationData data = getEncapsulationData(position);
        if (data == null) {
            return;
        }

        if (type == ChannelConstant.PAGE_TYPE_EDITOR) {

            data.editorDataList.addAll(duplicateRemoval(data.editorDataList, channelChildData.editorGameFDatas));
            if (data.editorDataList.size() >= ChannelConstant.MAX_EDITOR_NUMBER) {
                data.editorOverFlag = 1;
            } else {
                data.editorOverFlag = channelChildData.editorOverFlag;

            }
            data.editorCondition.setBottom(data.editorOverFlag == 1);
            data.editorCondition.finishLoading();//设置绿色状态
        } else {
            // New all-list games are filtered first against the current all list and then against
            // the editor list. Example: all [A,B], editor [C], incoming [B,C,D] adds only D.
            data.allDataList.addAll(duplicateRemoval(data.editorDataList, duplicateRemoval(data
                    .allDataList, channelChildData.allGameFDatas)));
            if (data.allDataList.size() >= PhoneUtils.getCorridorNumber()) {
                data.allOverFlag = 1;
            } else {
                data.allOverFlag = channelChildData.allOverFlag;

            }
            data.allCondition.setBottom(data.allOverFlag == 1);
            data.allCondition.finishLoading();//设置绿色状态
        }
        //刷新试图
        RecyclerView.ViewHolder holder = getViewHolder(position);
        // Only a visible row's inner adapter is told about the change. Off screen, the new games
        // stay in the ChannelEncapsulationData.
        if (holder != null) {
            if (holder instanceof FirstNiceChoiceAdapter.ChannelViewHolder) {
                FirstNiceChoiceAdapter.ChannelViewHolder channelViewHolder = (FirstNiceChoiceAdapter
                        .ChannelViewHolder) holder;
                if (type == ChannelConstant.PAGE_TYPE_EDITOR) {
                    EditorFavAdapter editorFavAdapter = (EditorFavAdapter) channelViewHolder.mRecyclerEditor
                            .getAdapter();
                    editorFavAdapter.setButtom(data.editorOverFlag == 1);
                    editorFavAdapter.setSignType(data.sortType);
                    editorFavAdapter.notifyDataSetChanged();
                } else {
                    EditorFavAdapter allFavAdapter = (EditorFavAdapter) channelViewHolder.mRecyclerAll
                            .getAdapter();
                    allFavAdapter.setButtom(data.allOverFlag == 1);
                    allFavAdapter.setSignType(data.sortType);
                    allFavAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Adapter positions are offset by 11 to index the channel list, so position 13 gives entry 2.
     * Positions below 11 or past the end give null.
     */
    private ChannelEncapsulationData getEncapsulationData(int position) {
        List<ChannelEncapsulationData> list = firstNiceChoiceAdapter.getEncapsulationDataList();
        position = position - 11;
        if (position >= 0 && position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    /**
     * Removes from appendData, in place, every element that equals any element of gameFDatas, and
     * returns that same list. gameFDatas is left unchanged, and duplicates inside appendData alone
     * are kept. Example: gameFDatas [A] and appendData [A,A,B] give [B].
     */
    private List<GameFData> duplicateRemoval(List<GameFData> gameFDatas, List<GameFData>
            appendData) {
        for (int i = 0; i < gameFDatas.size(); i++) {
            GameFData newGameFData = gameFDatas.get(i);
            for (int j = 0; j < appendData.size(); j++) {
                GameFData oldGameFData = appendData.get(j);
                if (newGameFData.equals(oldGameFData)) {
                    appendData.remove(j);
                    // Stepping j back makes the element that shifted into slot j get checked as
                    // well; without it, the second A in the example would survive.
                    j--;
                }
            }
        }
        return appendData;
    }

    //取列表中指定位置当前可见的 ViewHolder，不可见时返回 null
    private RecyclerView.ViewHolder getViewHolder(int itemViewType) {
        // A position outside the adapter, above the first visible item, or past the last attached
        // child gives null.
        if (itemViewType >= 0 && itemViewType < firstNiceChoiceAdapter.getItemCount()) {
            int visibleItemTop = ((LinearLayoutManager) homeNiceChoiceRv.getLayoutManager())
                    .findFirstVisibleItemPosition();
            if ((itemViewType - visibleItemTop) >= 0) {
                View childView = homeNiceChoiceRv.getChildAt(itemViewType - visibleItemTop);
                if (childView != null) {
                    return homeNiceChoiceRv.getChildViewHolder(childView);
                }
                return null;
            }
            return null;
        }
        return null;
    }


    /**
     * The request code 10001 brings the result back to onActivityResult, which reloads the channel
     * rows on RESULT_OK.
     */
    public void openCustomChannel() {
        OLog.d(TAG, "打开频道编辑");
        ActivityControl.startActivityForResult(this, ChannelCustAvtivity.class, null, 10001);
    }

    /**
     * Replaces both lists of a channel row after its data is refreshed. Both conditions go back to
     * page 1, not at the bottom, with loading finished. The all list again excludes the editor
     * games.
     */
    @Override
    public void onGetRefreshData(ChannelDataBean channelDataBean, int position) {
        if (!check(channelDataBean)) {
            return;
        }
        if (channelDataBean == null) {
            return;
        }
        if (firstNiceChoiceAdapter == null) {
            return;
        }
        ChannelEncapsulationData data = getEncapsulationData(position);
        if (data == null) {
            return;
        }
        data.editorOverFlag = channelDataBean.childData.editorOverFlag;
        data.allOverFlag = channelDataBean.childData.allOverFlag;
        //重置数据，设置绿色状态
        data.allCondition.setBottom(false);
        data.editorCondition.setBottom(false);
        data.allCondition.page = 1;
        data.allCondition.finishLoading();
        data.editorCondition.page = 1;
        data.editorCondition.finishLoading();
        //刷新试图
        RecyclerView.ViewHolder holder = getViewHolder(position);
        if (holder == null || !(holder instanceof FirstNiceChoiceAdapter.ChannelViewHolder)) {
            // Off screen the lists are still replaced, so the row shows them when bound again.
            data.editorDataList.clear();
            data.editorDataList.addAll(channelDataBean.childData.editorGameFDatas);
            data.allDataList.clear();
            data.allDataList.addAll(duplicateRemoval(channelDataBean.childData.editorGameFDatas,
                    channelDataBean.childData.allGameFDatas));
            return;
        }
        FirstNiceChoiceAdapter.ChannelViewHolder channelViewHolder = (FirstNiceChoiceAdapter
                .ChannelViewHolder) holder;
        // Section visibility is set from the lists as they were before this refresh replaces them.
        if (data.editorDataList.isEmpty()) {
            channelViewHolder.mEditorFullLayout.setVisibility(View.GONE);
        } else {
            channelViewHolder.mEditorFullLayout.setVisibility(View.VISIBLE);
        }
        if (data.allDataList.isEmpty()) {
            channelViewHolder.mAllFullLayout.setVisibility(View.GONE);
        } else {
            channelViewHolder.mAllFullLayout.setVisibility(View.VISIBLE);
        }
        //清空
        EditorFavAdapter editorFavAdapter = (EditorFavAdapter) channelViewHolder.mRecyclerEditor
                .getAdapter();
        editorFavAdapter.setSignType(data.sortType);
        editorFavAdapter.isButtom = channelDataBean.childData.editorOverFlag == 1;
        // Each list is cleared and notified before it is refilled, so the inner adapter drops its
        // old items first. The second notify shows the new page.
        data.editorDataList.clear();
        editorFavAdapter.notifyDataSetChanged();
        data.editorDataList.addAll(channelDataBean.childData.editorGameFDatas);
        editorFavAdapter.notifyDataSetChanged();//更新数据
        EditorFavAdapter allFavAdapter = (EditorFavAdapter) channelViewHolder.mRecyclerAll.getAdapter
                ();
        allFavAdapter.isButtom = channelDataBean.childData.allOverFlag == 1;
        allFavAdapter.setSignType(data.sortType);
        data.allDataList.clear();
        allFavAdapter.notifyDataSetChanged();
        data.allDataList.addAll(duplicateRemoval(channelDataBean.childData.editorGameFDatas,
                channelDataBean.childData.allGameFDatas));
        allFavAdapter.notifyDataSetChanged();//更新数据
    }

    /**
     * ButterKnife routes both annotated ids here. The empty view retries the token fetch behind
     * the blocking dialog. The close button hides the resume bar and sends a tracking event.
     */
    @OnClick({R.id.home_first_hall_empty_ll, R.id.ll_recore_game_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_first_hall_empty_ll:
                if (fncPresenter != null) {
                    showLoading();
                    fncPresenter.getTokeData();
                }
                break;
            case R.id.ll_recore_game_close:
                hideRecordLL();
                try {
                    Map<String, String> properties = new HashMap<>();
                    properties.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
                    properties.put("type_desc", "点击关闭继续观看，即继续观看 边上的 x");
                    Map<String, Integer> properties2 = new HashMap<String, Integer>();
                    properties2.put("number_value_1", 0);
                    OrgSensors.doSomething(11, 22, MyApplication.userData.login.uid, properties2, properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //记录游戏展示
    public void getSavePlayGame() {
        // When a last played game is reported, the bar slides in and shows its name. Its play text
        // starts that game, hides the bar and sends a tracking event. isTimeTofinish also hides
        // the bar.
        final LastRecordGame lastRecordGame = new LastRecordGame(getActivity());
        lastRecordGame.setOnRecordGamevent(new LastRecordGame.OnRecordGameEvent() {
            @Override
            public void haveRecordGame(final MyBrowseGameData.GamesBean gamesBean) {
                if (gamesBean == null) return;
                if (llRecordGame == null) return;
                // Slides from 44 dp down to 0, the reverse of hideRecordLL.
                ObjectAnimator objectAnimatorUp = ObjectAnimator.ofFloat(llRecordGame, "translationY", SizeUtils.dp2px(getContext(), 44), 0f);
                objectAnimatorUp.start();
                llRecordGame.setVisibility(View.VISIBLE);
                mTvRecordGameName.setText(gamesBean.getGname());
                txtRecordGamePlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (lastRecordGame == null) return;
                        lastRecordGame.startGame(gamesBean);
                        hideRecordLL();
                        try {
                            Map<String, String> properties = new HashMap<>();
                            properties.put("utm_name", MyApplication.appInfo.getChanel(MyApplication
                                    .AppContext));
                            properties.put("type_desc", "点击继续观看");
                            Map<String, Integer> properties2 = new HashMap<String, Integer>();
                            properties2.put("number_value_1", 0);
                            OrgSensors.doSomething(11, 2, MyApplication.userData.login.uid, properties2, properties);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void isTimeTofinish() {
                hideRecordLL();
            }
        });
        lastRecordGame.getLastReCordGameStatus();
    }

    /**
     * 记录游戏隐藏
     */
    private void hideRecordLL() {
        // The bar slides down 44 dp and is set GONE only when the animation ends, so it stays
        // visible while it moves. A null bar is skipped, and errors are only logged.
        try {
            if (llRecordGame == null) return;
            ObjectAnimator objectAnimatorUp = ObjectAnimator.ofFloat(llRecordGame, "translationY", 0f, SizeUtils.dp2px(getContext(), 44));
            objectAnimatorUp.start();
            objectAnimatorUp.addListener(new AnimatorListenerWelPop(new AnimatorListenerWelPop.AnimatorListenerWelPopEvent() {
                @Override
                public void onAnimationEndWelPop() {
                    try {
                        if (llRecordGame != null) {
                            llRecordGame.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the resume bar on every pause; nothing in onResume shows it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideRecordLL();
    }
}
