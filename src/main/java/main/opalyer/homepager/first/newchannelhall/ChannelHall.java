/*
 * Fragment that shows the home page as one vertical RecyclerView of sections, fed by
 * ChannelHallPresenter through the IChannelHallView callbacks. onCreate attaches the presenter,
 * and getData must then build the list, the adapter and the shared NiceChoiceData before it fires
 * the first requests; each callback writes its result into that model or into the adapter's
 * per-channel list. It then notifies the row found from a fixed section order shifted by the
 * adapter's insertAdv counts. Swipe-to-refresh, the empty-state layout and the channel editor's
 * result restart loading. A notice bar, a sliding recent-game banner and a draggable float button
 * are driven alongside the list.
 */
package main.opalyer.homepager.first.newchannelhall;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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
import main.opalyer.business.allchannel.AllChannelActivity;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.liveness.data.OrangeBean;
import main.opalyer.homepager.first.HomeFirstPager;
import main.opalyer.homepager.first.hall.data.CustomData;
import main.opalyer.homepager.first.newchannelhall.adapter.ChannelHallAdapter;
import main.opalyer.homepager.first.newchannelhall.data.AdvInsertData;
import main.opalyer.homepager.first.newchannelhall.data.EditorPushData;
import main.opalyer.homepager.first.newchannelhall.data.ForLoveData;
import main.opalyer.homepager.first.newchannelhall.data.HotGameData;
import main.opalyer.homepager.first.newchannelhall.data.ImportantData;
import main.opalyer.homepager.first.newchannelhall.data.MXGameBean;
import main.opalyer.homepager.first.newchannelhall.data.NewL7Data;
import main.opalyer.homepager.first.newchannelhall.mvp.ChannelHallPresenter;
import main.opalyer.homepager.first.newchannelhall.mvp.IChannelHallView;
import main.opalyer.homepager.first.nicechioce.KingAxe;
import main.opalyer.homepager.first.nicechioce.adapter.editorfavadapter.EditorFavAdapter;
import main.opalyer.homepager.first.nicechioce.channel.ChannelConstant;
import main.opalyer.homepager.first.nicechioce.data.AxeData;
import main.opalyer.homepager.first.nicechioce.data.ChannelChildData;
import main.opalyer.homepager.first.nicechioce.data.ChannelDataBean;
import main.opalyer.homepager.first.nicechioce.data.ChannelEncapsulationData;
import main.opalyer.homepager.first.nicechioce.data.ChannelTenList;
import main.opalyer.homepager.first.nicechioce.data.GameFData;
import main.opalyer.homepager.first.nicechioce.data.HallNoticeData;
import main.opalyer.homepager.first.nicechioce.data.NiceChoiceData;
import main.opalyer.homepager.first.nicechioce.data.TempFirstData;
import main.opalyer.homepager.first.nicechioce.data.TempFouthData;
import main.opalyer.homepager.first.nicechioce.data.TempSecondData;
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
import main.opalyer.splash.CommentUserOfflineReceiver.ComUOfflineManager;
import main.opalyer.splash.lastrecordedgame.LastRecordGame;

import org.json.JSONObject;

/**
 * 新首页精选频道
 */
public class ChannelHall extends BaseV4Fragment implements IChannelHallView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Its spinner serves as the loading indicator: showLoadingDialog and cancelLoadingDialog
     * toggle it, not the progress dialog.
     */
    @BindView(R.id.home_nice_choice_rv_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.home_nice_choice_rv)
    RecyclerView homeNiceChoiceRv;

    /**
     * Shown when the first section comes back empty or fails; tapping it fetches the token again
     * through onViewClicked.
     */
    @BindView(R.id.home_first_hall_empty_ll)
    LinearLayout emptyLL;

    //进度框
    public ProgressDialog progressDialog;

    /**
     * Created in initView; the callbacks that check it return early while it is null, so their
     * results are dropped until getData has run.
     */
    ChannelHallAdapter channelHallAdapter;

    private ChannelHallPresenter mPrensenter;

    /**
     * One model object shared with the adapter: callbacks write into its fields, and the adapter
     * reads them when it rebinds the notified row.
     */
    private NiceChoiceData niceChoiceData;

    @BindView(R.id.notice_layout)
    RelativeLayout mHallNoticeLayout;

    @BindView(R.id.iv_notice_close)
    ImageView mIvNoticeClose;

    @BindView(R.id.tv_notice_content)
    MarqueTextView mTvNoticeContent;

    /**
     * The last notice received; its list id keys the per-notice closed flag in preferences.
     */
    private HallNoticeData mHallNoticeData;

    @BindView(R.id.top_line_iv)
    ImageView tipLineIv;

    /**
     * Created lazily by the first kingAxe callback, so scroll direction changes before that have
     * no effect.
     */
    private KingAxe kingAxe;

    @BindView(R.id.float_dfb)
    DragFloatActionButton dragFloatActionButton;

    /**
     * The login uid seen at creation; onResume compares it with the current uid to detect an
     * account switch.
     */
    private String uid;

    @BindView(R.id.tv_recore_game_name)
    MarqueTextView mTvRecordGameName;

    @BindView(R.id.ll_recore_game_close)
    LinearLayout llRecordGameClose;

    @BindView(R.id.tv_recore_game_show)
    TextView txtRecordGamePlay;

    @BindView(R.id.ll_recore_game)
    LinearLayout llRecordGame;

    /**
     * A popup supplied from outside; it is cancelled on resume and when the list scrolls after the
     * user has touched it.
     */
    private DropPopMenu mDropPopMenu;

    @BindView(R.id.hall_layout)
    public RelativeLayout mHallLayout;

    /**
     * False while a notice is shown, which keeps the top divider hidden on scroll; it returns to
     * true 300 ms after the notice is closed.
     */
    private boolean isNeedLine = true;

    /**
     * A one-shot latch: the first time scrolling settles at the last row it triggers
     * startLoadChannel, and only onRefresh sets it back to true.
     */
    private boolean isLoadChannel = true;

    //是否能够取消公告
    private boolean isCanCancelNotice = false;

    //显示隐藏公告的类型 1 默认显示 2 不显示 3手动关闭
    private int showNoticeType = 0;

    /**
     * The presenter is attached before any view exists. If reading the login uid throws, the
     * exception is printed and uid stays null, which turns off the account-switch check in
     * onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mPrensenter = new ChannelHallPresenter();
            mPrensenter.attachView(this);
            uid = MyApplication.userData.login.uid;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        // The layout is inflated without a parent. The progress dialog and screen tracking are
        // prepared here, before getData runs.
        mainView = inflater.inflate(R.layout.home_nice_choice, null);
        initProgressDialog();
        activeTrackViewScreen();
    }

    @Override
    protected void getData() {
        // If onCreate failed to create the presenter, nothing is built or requested.
        if (mPrensenter == null) {
            return;
        }
        // initView must come first, because it creates the adapter and NiceChoiceData that the
        // presenter callbacks fill.
        initView();
        mPrensenter.getRegisterGifInfo();
        //获取橙子数据
        mPrensenter.getCurrentOrange();
        //获取大厅公告数据
        mPrensenter.getHallNoticeData();
        // Two first-section requests are sent. In refreshFirst, an empty answer whose request
        // value is 2 triggers loadFirst(0, false) again, while any other empty answer shows the
        // empty layout.
        mPrensenter.loadFirst(0, true);
        mPrensenter.loadFirst(2, false);
        //设置监听
        setViewListener();
        //最近游戏
        getSavePlayGame();

    }

    /**
     * Connects the adapter's navigation and paging callbacks back to this fragment, and installs
     * the touch and scroll listeners. Those listeners drive the notice popup, the top divider, the
     * float button and the lazy loading of channels.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        tipLineIv.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        channelHallAdapter = new ChannelHallAdapter();
        channelHallAdapter.setOnCondtionEvent(new ChannelHallAdapter.OnCondtionEvent() {
            @Override
            public void intentFree() {
                try {
                    // Switches the parent pager to item 3. A parent that is not a HomeFirstPager
                    // throws ClassCastException, which the catch prints.
                    if (((HomeFirstPager) getParentFragment()).homeFirstViewPager != null)
                        ((HomeFirstPager) getParentFragment()).homeFirstViewPager.setCurrentItem(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void intentToALLChannel() {
                try {
                    // With no user data, no login, or userGroup 0 or 2, the user is sent to bottom
                    // tab 1 of MainActive; every other user opens AllChannelActivity.
                    if (MyApplication.userData == null ||
                            MyApplication.userData.login == null ||
                            (MyApplication.userData.login.userGroup == 0 ||
                                    MyApplication.userData.login.userGroup == 2)) {

                        // Casting null gives null, so the check skips a detached fragment; an
                        // activity that is not a MainActive throws, and the catch handles it.
                        if ((MainActive) getActivity() != null)

                            ((MainActive) getActivity()).setBtmTab(1);
                    } else
                        intentToAllActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void intentToFuli() {
                try {
                    if (((HomeFirstPager) getParentFragment()).homeFirstViewPager != null)
                        ((HomeFirstPager) getParentFragment()).homeFirstViewPager.setCurrentItem(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOpenChannelCustom() {
                openCustomChannel();
            }

            @Override
            public void intentToBoyChannel(String mUrl) {
                try {
                    if ((MainActive) getActivity() != null) {
                        ((MainActive) getActivity()).intentToBoyChannel(mUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRefreshChannelData(ChannelEncapsulationData channelData, int position) {
                refreshChannelTypeData(channelData, position);
            }

            @Override
            public void onLoadMoreChannelData(int type, ChannelEncapsulationData channelData, int position) {

                // Each channel pages its all list and its editor list separately. isBottom stops
                // further pages, and a request is sent only when startLoading() returns true;
                // onGetLoadMoreData calls finishLoading once the page arrives.
                if (type == ChannelConstant.PAGE_TYPE_ALL) {
                    if (channelData.allCondition.isBottom) {
                        return;
                    }
                    if (channelData.allCondition.startLoading()) {
                        requestMoreData(channelData.customData.tid, channelData.sortType, type, channelData.allCondition.page, position);
                    }
                } else {
                    if (channelData.editorCondition.isBottom) {
                        return;
                    }
                    if (channelData.editorCondition.startLoading()) {
                        requestMoreData(channelData.customData.tid, channelData.sortType, type, channelData.editorCondition.page, position);
                    }
                }

            }
        });

        // onRefresh and the channel-editor result also reset this value to 15, and refreshFouth
        // raises it by one.
        channelHallAdapter.setTYPE_MAX(15);
        niceChoiceData = new NiceChoiceData();
        channelHallAdapter.setNiceChoiceData(niceChoiceData);
        // With no item animator, the many notifyItemChanged calls rebind rows without the default
        // change animation.
        homeNiceChoiceRv.setItemAnimator(null);
        homeNiceChoiceRv.setAdapter(channelHallAdapter);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeNiceChoiceRv.setLayoutManager(linearLayoutManager);

        homeNiceChoiceRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch arms this flag, so the popup is dismissed only by scrolling after a
                // touch. Returning false lets the RecyclerView still handle the event.
                isCanCancelNotice = true;
                return false;
            }
        });

        homeNiceChoiceRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                // When the last visible position reaches the final row, for example position 14 of
                // 15 items, channels are requested once. The cleared latch stops later
                // scroll-state changes from repeating the request.
                if (lastItem >= linearLayoutManager.getItemCount() - 1 && isLoadChannel) {
                    mPrensenter.startLoadChannel();
                    isLoadChannel = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isCanCancelNotice && mDropPopMenu != null) {
                    mDropPopMenu.cancel();
                }
                // The first attached child's top is negative once the list has scrolled off its
                // starting edge. The divider then appears, unless a notice is showing.
                View topView = recyclerView.getChildAt(0);
                if (topView != null) {
                    if (topView.getTop() < 0) {
                        if (isNeedLine) {
                            tipLineIv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tipLineIv.setVisibility(View.GONE);
                    }
                }

                // Scrolls of 5 px or less in either direction leave the float button state
                // unchanged.
                if (dy > 5) {//向下滑动
                    if (kingAxe != null) {
                        kingAxe.setScroolType(0, false);
                    }

                } else if (dy < -5) {//向上滑动
                    if (kingAxe != null) {
                        kingAxe.setScroolType(1, false);
                    }
                }
            }
        });
    }

    /**
     * 获取最近游戏
     */
    public void getSavePlayGame() {
        // LastRecordGame reports back through this callback: haveRecordGame slides the banner in
        // and binds its play button, and isTimeTofinish slides it away.
        LastRecordGame lastRecordGame = new LastRecordGame(getActivity());
        lastRecordGame.setOnRecordGamevent(new LastRecordGame.OnRecordGameEvent() {

            @Override
            public void haveRecordGame(final MyBrowseGameData.GamesBean gamesBean) {
                if (gamesBean != null && llRecordGame != null) {
                    // The banner starts 44 dp below its place and rises to 0; hideRecordLL uses
                    // the same 44 dp distance in reverse.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llRecordGame, "translationY", SizeUtils.dp2px(getContext(), 44f), 0);
                    objectAnimator.start();
                    llRecordGame.setVisibility(View.VISIBLE);
                    mTvRecordGameName.setText(gamesBean.getGname());
                    txtRecordGamePlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (lastRecordGame == null) {
                                return;
                            }
                            // The game is started first and the banner hidden next. The analytics
                            // event comes last inside try, so missing app or login data cannot
                            // stop the launch.
                            lastRecordGame.startGame(gamesBean);

                            hideRecordLL();

                            try {
                                Map<String, String> keyMap = new HashMap<>();
                                keyMap.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
                                keyMap.put("type_desc", "点击继续观看");
                                Map<String, Integer> eventMap = new HashMap<>();
                                eventMap.put("number_value_1", 0);
                                OrgSensors.doSomething(11, 2, MyApplication.userData.login.uid, eventMap, keyMap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }

            }

            @Override
            public void isTimeTofinish() {
                hideRecordLL();
            }
        });
        // Starts the lookup; the callbacks above run when LastRecordGame reports.
        lastRecordGame.getLastReCordGameStatus();
    }

    public void refreshWelPop() {
        // Float-button data is refreshed only while the button is visible.
        if (dragFloatActionButton != null && dragFloatActionButton.getVisibility() == View.VISIBLE) {
            getShuzilmSucess();
        }
    }

    //获取数字联盟数据成功
    public void getShuzilmSucess() {
        if (mPrensenter == null) {
            return;
        }
        // The same call with false is made from onActivityResult; both results come back through
        // kingAxe(AxeData).
        mPrensenter.getKingAxe(true);
    }

    //刷新精彩推荐数据
    @Override
    public void refreshBestGameData(NewL7Data bestGameData) {
        if (niceChoiceData == null || bestGameData == null || channelHallAdapter == null) {
            return;
        }

        // An empty game list keeps the previous data rather than blanking the row.
        if (bestGameData.getGame() == null || bestGameData.getGame().size() == 0) {
            return;
        }

        niceChoiceData.bestGameData = bestGameData;
        // Rows after the head advert block shift by insertAdv[0]; with insertAdv[0] = 2, the
        // best-game row is 10.
        channelHallAdapter.notifyItemChanged(channelHallAdapter.insertAdv[0] + 8);
    }

    //刷新独家发行数据
    @Override
    public void refreshImportantGameData(ImportantData importantData) {
        if (niceChoiceData == null || importantData == null || channelHallAdapter == null) {
            return;
        }
        niceChoiceData.importantData = importantData;
        // This row follows both the head block and the B block: with insertAdv[0] = 2 and
        // insertAdv[1] = 1, it is 2 + 10 + 1 = 13.
        channelHallAdapter.notifyItemChanged(channelHallAdapter.insertAdv[0] + 10 + channelHallAdapter.insertAdv[1]);
    }

    //刷新最热数据
    @Override
    public void refreshHotGameData(HotGameData hotGameData) {
        if (niceChoiceData == null || hotGameData == null || channelHallAdapter == null) {
            return;
        }
        hotGameData.chooseType = HotGameData.TYPE_POSITION;
        niceChoiceData.hotGameData = hotGameData;
        // With insertAdv[0] = 2, the hot-game row is 7.
        channelHallAdapter.notifyItemChanged(channelHallAdapter.insertAdv[0] + 5);
    }

    @Override
    public void refreshInsertMX(MXGameBean insertDataMX) {
        // A missing or empty game list returns before any state changes.
        if (insertDataMX == null || insertDataMX.getGamedata() == null || insertDataMX.getGamedata().size() == 0 || niceChoiceData == null) {
            return;
        }
        niceChoiceData.insertDataMX = insertDataMX;
        channelHallAdapter.setHallInserMXDataList();
        // Rebinds 1 + insertAdv[3] rows, starting at insertAdv[0] + insertAdv[1] + insertAdv[2] +
        // 13; with every count at 1, that is rows 16 and 17.
        for (int i = channelHallAdapter.insertAdv[0] + 13 + channelHallAdapter.insertAdv[1] + channelHallAdapter.insertAdv[2]; i < channelHallAdapter.insertAdv[0] + 14 + channelHallAdapter.insertAdv[1] + channelHallAdapter.insertAdv[2] + channelHallAdapter.insertAdv[3]; i++) {
            channelHallAdapter.notifyItemChanged(i);
        }
    }

    @Override
    public void refreshInsertAdv(AdvInsertData insertAdv, String alterType) {
        if (insertAdv == null || insertAdv.getActiveData() == null || insertAdv.getActiveData().size() == 0 || niceChoiceData == null) {
            return;
        }
        // The alterType value picks the slot: A fills the head slot, B the centre slot, and any
        // other value the bottom slot.
        if (alterType.equals("A")) {
            niceChoiceData.insertDataHead = insertAdv;
        } else if (alterType.equals("B")) {
            niceChoiceData.insertDataCenter = insertAdv;
        } else {
            niceChoiceData.insertDataBtm = insertAdv;
        }
        // The loops below read insertAdv after this call, so any count the adapter sets here
        // decides which rows are rebound.
        channelHallAdapter.setHallInsertAdvDataList(insertAdv, alterType);
        if (alterType.equals("A")) {
            // For A, rows 4 through insertAdv[0] + 4 are rebound; insertAdv[0] = 2 gives rows 4, 5
            // and 6.
            for (int i = 4; i < channelHallAdapter.insertAdv[0] + 5; i++) {
                channelHallAdapter.notifyItemChanged(i);
            }

        } else if (alterType.equals("B")) {
            // For B, with insertAdv[0] = 2 and insertAdv[1] = 1, rows 11 and 12 are rebound.
            for (int i = channelHallAdapter.insertAdv[0] + 9; i < channelHallAdapter.insertAdv[0] + 10 + channelHallAdapter.insertAdv[1]; i++) {
                channelHallAdapter.notifyItemChanged(i);
            }
        } else {
            // For the bottom block, with insertAdv at 2, 1 and 1 for the first three counts, rows
            // 15 and 16 are rebound.
            for (int i = channelHallAdapter.insertAdv[0] + 12 + channelHallAdapter.insertAdv[1]; i < channelHallAdapter.insertAdv[0] + 13 + channelHallAdapter.insertAdv[1] + channelHallAdapter.insertAdv[2]; i++) {
                channelHallAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * A shared guard for the refresh callbacks: it returns false when the model, the adapter or
     * the payload is missing.
     */
    public boolean check(Object obj) {
        if (niceChoiceData == null) {
            return false;
        }
        if (channelHallAdapter == null) {
            return false;
        }
        if (obj == null) {
            return false;
        }
        return true;
    }

    @Override
    public void refreshTenTop(ChannelTenList list) {
        try {
            if (list == null || channelHallAdapter == null || niceChoiceData == null) {
                return;
            }
            if (list.getCatLog() == null) {
                return;
            }
            niceChoiceData.cataLogDataList = list.getCatLog();
            // Row 1 holds the catalogue list.
            channelHallAdapter.notifyItemChanged(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshFirst(TempFirstData tempFirstData, boolean isBottomRefresh, int request) {
        if (mPrensenter == null) {
            mPrensenter = new ChannelHallPresenter();
        }
        //请求第二部分数据
        mPrensenter.loadSecond(isBottomRefresh);
        if (!check(tempFirstData)) {
            return;
        }
        // The empty-result path applies only when neither the new answer nor the held model has
        // slide ads and the call is not a bottom refresh. If old ads are held, an empty answer
        // goes on to overwrite them below.
        if ((tempFirstData.sAd.size() == 0 && niceChoiceData.sAd.size() == 0 && !isBottomRefresh)) {
            if (request == 2) {//没请求到数据，重新请求
                mPrensenter.loadFirst(0, false);
            } else {
                emptyLL.setVisibility(View.VISIBLE);
            }
            return;
        }
        emptyLL.setVisibility(View.GONE);
        niceChoiceData.sAd = tempFirstData.sAd;
        niceChoiceData.editorFav = tempFirstData.editorFav;
        niceChoiceData.editorComplete = tempFirstData.editorComplete;
        niceChoiceData.tags = tempFirstData.tags;
        niceChoiceData.welgareAd = tempFirstData.welgareAd;
        // The same list is also stored in the static MyApplication.welgareAd field.
        MyApplication.welgareAd = niceChoiceData.welgareAd;
        niceChoiceData.editorTid = tempFirstData.editorTid;

        niceChoiceData.cataLogDataList = tempFirstData.catLog;

        // The new EditorPushData points at the same two list objects that were just stored on the
        // model.
        niceChoiceData.editorPushData = new EditorPushData();
        niceChoiceData.editorPushData.editorFav = tempFirstData.editorFav;
        niceChoiceData.editorPushData.editorComplete = tempFirstData.editorComplete;


        // The whole list is rebound, because this section feeds several rows.
        channelHallAdapter.notifyDataSetChanged();
        cancelLoadingDialog();
        //更新本地推荐游戏

        if (tempFirstData.editorFav == null || tempFirstData.editorFav.isEmpty()) {
            return;
        }
        // Only the first editor pick is kept locally: the old recommended entry is deleted and
        // this game is stored with the fixed id 11. A gindex that is not numeric throws
        // NumberFormatException here.
        GameFData gamedata = tempFirstData.editorFav.get(0);
        Notify.deleteRecommendGame();
        Notify.insertOrReplaceImportantGames(new ImportantGames(11L, Integer.parseInt(gamedata.gindex), gamedata.gName, null,
                0L, 1L, 1L, 0L));
    }

    @Override
    public void refreshFirstFail() {
        emptyLL.setVisibility(View.VISIBLE);
    }

    @Override
    public void cancelLoadingDialog() {
        // The null check covers calls that arrive before the views are bound or after they are
        // unbound.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(getContext(), msg);
    }

    @Override
    public void showLoadingDialog() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void refreshForLoveAdv(ForLoveData forLoveData) {
        niceChoiceData.forloveAdv = forLoveData;
        // Row 2 holds this advert.
        channelHallAdapter.notifyItemChanged(2);
    }

    @Override
    public void refreshForLoveAdvFail() {
        //如果加载失败，设置该指针，刷新该item的状态
        niceChoiceData.forloveAdv = new ForLoveData();
        channelHallAdapter.notifyItemChanged(2);
    }

    @Override
    public void refreshFouth(TempFouthData tempFouthData) {
        if (!check(tempFouthData)) {
            return;
        }
        //刷新第四部分
        niceChoiceData.albumList = tempFouthData.albumList;
        int currentMax = channelHallAdapter.getTYPE_MAX();
        // Raising TYPE_MAX adds one row for the albums: 15 becomes 16 after a refresh.
        channelHallAdapter.setTYPE_MAX(currentMax + 1);
        channelHallAdapter.setLoadOver(true);
        channelHallAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshSecond(TempSecondData tempSecondData) {
        if (mPrensenter == null) {
            mPrensenter = new ChannelHallPresenter();
        }
        // The model is filled from this answer only if check passes; the presenter is recreated
        // here if it was null.
        if (!check(tempSecondData)) {
            return;
        }
        niceChoiceData.orangeShop = tempSecondData.orangeShop;
        niceChoiceData.classicData = tempSecondData.classicData;
        // The classic and complete pagers each move to their next page once the first page is
        // stored, and then setBottom is applied to both.
        niceChoiceData.classicData.condtionData.page++;
        niceChoiceData.completeData = tempSecondData.completeData;
        niceChoiceData.completeData.condtionData.page++;
        niceChoiceData.recommendData.gameList = tempSecondData.recommendGameList;
        niceChoiceData.recommendData.recommendMessage = tempSecondData.recommendMessage;
        niceChoiceData.recommendData.recommendTitle = tempSecondData.recommendTitle;
        niceChoiceData.aAd = tempSecondData.aAd;
        niceChoiceData.classicData.setBottom();
        niceChoiceData.completeData.setBottom();
        // Three rows read this data: row 3, row insertAdv[0] + 6, and row insertAdv[0] + 11 +
        // insertAdv[1]. With counts 2 and 1, those are rows 3, 8 and 14.
        channelHallAdapter.notifyItemChanged(3);
        channelHallAdapter.notifyItemChanged(channelHallAdapter.insertAdv[0] + 6);
        channelHallAdapter.notifyItemChanged(channelHallAdapter.insertAdv[0] + 11 + channelHallAdapter.insertAdv[1]);

    }

    @Override
    public void onPause() {
        super.onPause();
        // The recent-game banner slides away whenever the fragment pauses.
        hideRecordLL();
    }

    @Override
    public void onRefresh() {
        // The spinner is shown first. The network and device checks below hide it again, and the
        // token branches return with it still showing.
        showLoadingDialog();
        if (!NetworkUtils.isAvailable(getContext())) {
            cancelLoadingDialog();
            showMsg(OrgUtils.getString(R.string.net_error));
            return;
        }
        // If refreshDeviceData() returns true, the refresh is abandoned with an error message and
        // then a retry message.
        if (ComUOfflineManager.NewInstance().refreshDeviceData()) {
            showMsg(OrgUtils.getString(R.string.net_error));
            cancelLoadingDialog();
            showMsg(OrgUtils.getString(R.string.re_try));
            return;
        }
        if (mPrensenter != null) {
            // A load already in progress wins, so the spinner is hidden and nothing new is
            // requested.
            if (mPrensenter.isLoading) {
                cancelLoadingDialog();
                return;
            }
            if (channelHallAdapter == null) {
                return;
            }
            // Without a web config or its apiApart value, a token is fetched instead;
            // getTokeDataStatus calls onRefresh again on success.
            if (MyApplication.webConfig == null) {
                mPrensenter.getTokeData();
                return;
            }
            if (TextUtils.isEmpty(MyApplication.webConfig.apiApart)) {
                mPrensenter.getTokeData();
                return;
            }
            // The first section is requested, and then the adapter is reset to its 15 base rows
            // with no channels. The channel latch is rearmed so that reaching the bottom loads
            // channels again.
            mPrensenter.loadFirst(0, false);
            channelHallAdapter.setTYPE_MAX(15);
            isLoadChannel = true;
            channelHallAdapter.setLoadOver(false);
            channelHallAdapter.clearChannelList();
            mPrensenter.getHallNoticeData();
        }
    }

    @Override
    public void onGetHallNoticeData(final HallNoticeData hallNoticeData) {
        if (hallNoticeData == null || hallNoticeData.data == null || hallNoticeData.data.list == null || mPrensenter == null) {
            return;
        }
        mHallNoticeData = hallNoticeData;
        // The closed flag is stored per notice, in a preference file whose name the presenter
        // builds from the notice id. A notice with a new id therefore shows even after an earlier
        // one was closed.
        String msg = mPrensenter.getPreferneceName(OrgSP.HALL_NOTICE_SIGN, mHallNoticeData.data.list.id);
        boolean isClose = new SPUtils(MyApplication.AppContext, msg).getBoolean(OrgSP.HALL_NOTICE_ACTIVE_CLOSE, false);
        if (!isClose) {
            mTvNoticeContent.setText(hallNoticeData.data.list.comment);
            isNeedLine = false;
            // The bar is shown here only if changeShowNoticeStatus already set type 1; otherwise
            // changeShowNoticeStatus shows it later using mHallNoticeData.
            if (showNoticeType == 1) {

                mHallNoticeLayout.setVisibility(View.VISIBLE);
            }
            mTvNoticeContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityControl.openUrl(getContext(), "", "", hallNoticeData.data.list.url, "");
                }
            });
        } else {
            // Type 3 is sticky, so later changeShowNoticeStatus calls no longer change the bar.
            showNoticeType = 3;
        }
    }

    @Override
    public void onGetCurrentOrange(OrangeBean orangeBean) {
        if (orangeBean.getData() != null) {
            MyApplication.userData.orangeUrl = orangeBean.getData().mUrl;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            // An empty stored uid skips the check. A different current uid means the account
            // changed, so the stored uid is updated and the whole hall reloads.
            if (!TextUtils.isEmpty(uid) && !MyApplication.userData.login.uid.equals(uid)) {//切换账号
                uid = MyApplication.userData.login.uid;
                onRefresh();
            }

            if (mDropPopMenu != null) {
                mDropPopMenu.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in onCreate.
        mPrensenter.detachView();
    }

    private void setViewListener() {

        // Closing saves the per-notice flag, hides the bar at once, and then, 300 ms later, tells
        // the adapter and re-enables the top divider.
        mIvNoticeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoticeType = 3;
                if (mHallNoticeData != null && mHallNoticeData.data != null && mHallNoticeData.data.list != null && mPrensenter != null) {
                    String msg = mPrensenter.getPreferneceName(OrgSP.HALL_NOTICE_SIGN, mHallNoticeData.data.list.id);
                    new SPUtils(MyApplication.AppContext, msg).putBoolean(OrgSP.HALL_NOTICE_ACTIVE_CLOSE, true);
                }
                mHallNoticeLayout.setVisibility(View.GONE);
                // The Handler binds to the looper of the thread that runs the click, which is the
                // main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (channelHallAdapter != null) {
                            channelHallAdapter.notifyISNeedWhite(false);
                        }
                        isNeedLine = true;
                    }
                }, 300);
            }
        });
    }


    /**
     * 隐藏最近游戏布局
     */
    public void changePage() {

        hideRecordLL();
    }

    /**
     * 重新加载
     */
    public void updataHallUIData() {
        onRefresh();
    }

    //隐藏最近游戏布局
    private void hideRecordLL() {
        try {
            if (llRecordGame == null) {
                return;
            }
            // The banner slides 44 dp down and is set to GONE only when the animation ends.
            // Calling this while the banner is hidden replays the slide and sets GONE again.
            ObjectAnimator oa = ObjectAnimator.ofFloat(llRecordGame, "translationY", 0, SizeUtils.dp2px(getContext(), 44f));
            oa.start();
            oa.addListener(new AnimatorListenerWelPop(new AnimatorListenerWelPop.AnimatorListenerWelPopEvent() {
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


    //初始化进度框
    private void initProgressDialog() {
        // A blocking spinner used only by the empty-layout retry: showLoading shows it, and
        // getTokeDataStatus cancels it through cancelLoading. It cannot be dismissed by back or by
        // an outside touch.
        progressDialog = new ProgressDialog(getActivity(), R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(OrgUtils.getString(R.string.data_loading));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code that openCustomChannel uses. On RESULT_OK, the channel rows
        // are dropped, the list scrolls to the top, and channels reload from scratch.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {//需要刷新全部数据
                homeNiceChoiceRv.smoothScrollToPosition(0);
                channelHallAdapter.clearChannelList();
                channelHallAdapter.setTYPE_MAX(15);
                channelHallAdapter.setLoadOver(false);
                channelHallAdapter.notifyDataSetChanged();
                mPrensenter.startLoadChannel();
            }
        } else if (requestCode == 39) {
            if (mPrensenter == null) {
                return;
            }
            // Request code 39 reloads the first section with type 1.
            mPrensenter.loadFirst(1, false);
        } else if (requestCode == KingAxe.RESCODE) {
            if (mPrensenter == null) {
                return;
            }
            // A result for the KingAxe request code fetches the float-button data again, with
            // false.
            mPrensenter.getKingAxe(false);
        }
    }

    @Override
    public void kingAxe(AxeData axeData) {
        // The helper is built on first use, and every later result goes to that same instance.
        if (kingAxe == null) {
            kingAxe = new KingAxe(getContext(), dragFloatActionButton);
        }
        kingAxe.changStatus(axeData);
    }

    public void changeShowNoticeStatus(int status) {
        // A type of 3 (closed by the user, or stored as closed) is never replaced; any other value
        // takes the new status. Visibility changes only for 1 when notice data is present, or for
        // 2. The list then always scrolls to the top.
        if (showNoticeType != 3) {
            showNoticeType = status;
        }
        if (showNoticeType == 1 && mHallNoticeData != null && mHallNoticeData.data != null && mHallNoticeData.data.list != null && mPrensenter != null) {
            mHallNoticeLayout.setVisibility(View.VISIBLE);
        } else if (showNoticeType == 2) {
            mHallNoticeLayout.setVisibility(View.GONE);
        }
        scorllToTop();
    }

    @Override
    public JSONObject getTrackProperties() {
        // The property object is created lazily and given the page title before the base class
        // reads it.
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

    @Override
    public void activeTrackViewScreen() {
        try {
            // If fragmentProperties is still null here, put throws and the catch prints it;
            // getTrackProperties then creates the object holding only the title.
            fragmentProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.activeTrackViewScreen();
    }


    private void cancelLoading() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @OnClick({R.id.home_first_hall_empty_ll, R.id.ll_recore_game_close})
    public void onViewClicked(View view) {
        // The empty layout retries by showing the blocking dialog and fetching the token again;
        // the result arrives in getTokeDataStatus.
        if (view.getId() == R.id.home_first_hall_empty_ll) {
            if (mPrensenter != null) {
                showLoading();
                mPrensenter.getTokeData();
            }
        } else if (view.getId() == R.id.ll_recore_game_close) {
            // The close button hides the banner first, then sends its analytics event inside try
            // so missing data cannot stop the hide.
            hideRecordLL();

            try {
                Map<String, String> keyMap = new HashMap<>();
                keyMap.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
                keyMap.put("type_desc", "点击关闭继续观看，即继续观看 边上的 x");
                Map<String, Integer> eventMap = new HashMap<>();
                eventMap.put("number_value_1", 0);
                OrgSensors.doSomething(11, 22, MyApplication.userData.login.uid, eventMap, keyMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showLoading() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void getTokeDataStatus(Boolean b) {
        cancelLoading();
        // Success hides the empty layout and runs a full onRefresh; failure keeps the empty layout
        // visible so it can be tapped again.
        if (b) {
            emptyLL.setVisibility(View.GONE);
            onRefresh();
        } else {
            emptyLL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetRefreshData(ChannelDataBean channelDataBean, int position) {

        if (!check(channelDataBean)) {
            return;
        }
        if (channelDataBean == null || channelHallAdapter == null) {
            return;
        }
        // Maps the adapter position to this channel's model; a position outside the channel range
        // gives null, and the answer is then dropped.
        ChannelEncapsulationData channelEncapData = getEncapsulationData(position);
        if (channelEncapData == null) return;

        channelEncapData.editorOverFlag = channelDataBean.childData.editorOverFlag;

        channelEncapData.allOverFlag = channelDataBean.childData.allOverFlag;
        // A channel refresh resets both pagers to page 1 with the bottom flags cleared, and
        // releases their loading state.
        channelEncapData.allCondition.setBottom(false);
        channelEncapData.editorCondition.setBottom(false);
        channelEncapData.allCondition.page = 1;
        channelEncapData.allCondition.finishLoading();
        channelEncapData.editorCondition.page = 1;
        channelEncapData.editorCondition.finishLoading();


        // The data model is also updated when the row is off screen and no holder is found.
        RecyclerView.ViewHolder viewHolder = getViewHolder(position);
        if (viewHolder == null || !(viewHolder instanceof ChannelHallAdapter.ChannelViewHolder)) {
            channelEncapData.editorDataList.clear();
            channelEncapData.editorDataList.addAll(channelDataBean.childData.editorGameFDatas);
            channelEncapData.allDataList.clear();
            // The all list drops games already in the editor list; duplicateRemoval edits the
            // incoming all list in place.
            channelEncapData.allDataList.addAll(duplicateRemoval(channelDataBean.childData.editorGameFDatas, channelDataBean.childData.allGameFDatas));
            return;
        }
        ChannelHallAdapter.ChannelViewHolder channelViewHolder = (ChannelHallAdapter.ChannelViewHolder) viewHolder;
        EditorFavAdapter channelEditorAdapter = (EditorFavAdapter) channelViewHolder.mRecyclerEditor.getAdapter();
        channelEditorAdapter.setSignType(channelEncapData.sortType);
        // The adapter shows its bottom state when the server flag is 1.
        channelEditorAdapter.isButtom = channelDataBean.childData.editorOverFlag == 1;
        channelEncapData.editorDataList.clear();
        channelEditorAdapter.notifyDataSetChanged();
        channelEncapData.editorDataList.addAll(channelDataBean.childData.editorGameFDatas);
        channelEditorAdapter.notifyDataSetChanged();

        EditorFavAdapter channelAllAdapter = (EditorFavAdapter) channelViewHolder.mRecyclerAll.getAdapter();
        channelAllAdapter.isButtom = channelDataBean.childData.allOverFlag == 1;
        channelAllAdapter.setSignType(channelEncapData.sortType);
        channelEncapData.allDataList.clear();
        channelAllAdapter.notifyDataSetChanged();
        List<GameFData> copyList = duplicateRemoval(channelDataBean.childData.editorGameFDatas, channelDataBean.childData.allGameFDatas);
        channelEncapData.allDataList.addAll(copyList);
        channelAllAdapter.notifyDataSetChanged();

        // Each half of the channel row is hidden when its list is empty.
        if (channelEncapData.editorDataList.isEmpty()) {
            channelViewHolder.mEditorFullLayout.setVisibility(View.GONE);
        } else {
            channelViewHolder.mEditorFullLayout.setVisibility(View.VISIBLE);
        }
        if (channelEncapData.allDataList.isEmpty()) {
            channelViewHolder.mAllFullLayout.setVisibility(View.GONE);
        } else {
            channelViewHolder.mAllFullLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetLoadMoreData(ChannelChildData channelDataBean, int position, int type) {

        if (!check(channelDataBean)) {
            return;
        }
        if (channelHallAdapter == null || channelDataBean == null) {
            return;
        }
        ChannelEncapsulationData channelEncapData = getEncapsulationData(position);
        if (channelEncapData == null) return;

        boolean isButtom;
        if (type == ChannelConstant.PAGE_TYPE_EDITOR) {//为编辑收藏
            // Only games that are not already held are added: holding [a, b] and receiving [b, c]
            // appends [c].
            List<GameFData> editorList = duplicateRemoval(channelEncapData.editorDataList, channelDataBean.editorGameFDatas);
            channelEncapData.editorDataList.addAll(editorList);
            // The editor list is capped: once it reaches MAX_EDITOR_NUMBER it counts as at the
            // bottom, whatever the server flag says.
            if (channelEncapData.editorDataList.size() >= ChannelConstant.MAX_EDITOR_NUMBER) {
                channelEncapData.editorOverFlag = 1;
            } else {
                channelEncapData.editorOverFlag = channelDataBean.editorOverFlag;//1到底，0没到底
            }
            isButtom = channelEncapData.editorOverFlag == 1;
            channelEncapData.editorCondition.setBottom(isButtom);
            channelEncapData.editorCondition.finishLoading();

        } else {//为全部
            // New all-list games are filtered against both the all list and the editor list. The
            // list is then capped at PhoneUtils.getCorridorNumber() items.
            List<GameFData> copyList = duplicateRemoval(channelEncapData.allDataList, channelDataBean.allGameFDatas);
            List<GameFData> copyListS = duplicateRemoval(channelEncapData.editorDataList, copyList);
            channelEncapData.allDataList.addAll(copyListS);
            if (channelEncapData.allDataList.size() >= PhoneUtils.getCorridorNumber()) {
                channelEncapData.allOverFlag = 1;
            } else {
                channelEncapData.allOverFlag = channelDataBean.allOverFlag;//1到底，0没到底
            }
            isButtom = channelEncapData.allOverFlag == 1;
            channelEncapData.allCondition.setBottom(isButtom);
            channelEncapData.allCondition.finishLoading();
        }

        // The model above is updated even when the row is off screen; the inner adapter is
        // refreshed only when its holder is attached.
        RecyclerView.ViewHolder viewHolder = getViewHolder(position);
        if (viewHolder == null || !(viewHolder instanceof ChannelHallAdapter.ChannelViewHolder)) {
            return;
        }
        ChannelHallAdapter.ChannelViewHolder channelViewHolder = (ChannelHallAdapter.ChannelViewHolder) viewHolder;
        if (type == ChannelConstant.PAGE_TYPE_EDITOR) {
            EditorFavAdapter channelEditorAdapter = (EditorFavAdapter) channelViewHolder.mRecyclerEditor.getAdapter();
            channelEditorAdapter.setButtom(isButtom);
            channelEditorAdapter.setSignType(channelEncapData.sortType);
            channelEditorAdapter.notifyDataSetChanged();
        } else {
            EditorFavAdapter channelAllAdapter = (EditorFavAdapter) channelViewHolder.mRecyclerAll.getAdapter();
            channelAllAdapter.setButtom(isButtom);
            channelAllAdapter.setSignType(channelEncapData.sortType);
            channelAllAdapter.notifyDataSetChanged();
        }
    }

    private ChannelEncapsulationData getEncapsulationData(int position) {
        List<ChannelEncapsulationData> dataList = channelHallAdapter.getEncapsulationDataList();
        ChannelEncapsulationData channelEncapData = null;
        // Subtracts the fixed rows before the channels (PER_TWO_SCREEN) and all four advert block
        // counts. A position equal to PER_TWO_SCREEN plus the four counts therefore maps to index
        // 0, and an index out of range gives null.
        int realIndex = position - channelHallAdapter.PER_TWO_SCREEN - channelHallAdapter.insertAdv[0] - channelHallAdapter.insertAdv[1] - channelHallAdapter.insertAdv[2] - channelHallAdapter.insertAdv[3];
        if (realIndex >= 0 && realIndex < dataList.size()) {
            channelEncapData = dataList.get(realIndex);
        }
        return channelEncapData;
    }

    //加载下一页数据
    public void requestMoreData(String tid, int sortType, int type, int page, int position) {
        if (mPrensenter == null) {
            return;
        }
        mPrensenter.startLoadMoreData(tid, sortType, type, page, position);
    }

    //刷新某个频道数据
    public void refreshChannelTypeData(ChannelEncapsulationData encapsulationData, int position) {
        if (mPrensenter == null || channelHallAdapter == null) {
            return;
        }
        // A refresh is sent only when reStartLoading() on the all condition returns true. The
        // row's two inner lists scroll back to the start even when no request is sent.
        if (encapsulationData.allCondition.reStartLoading()) {
            mPrensenter.refreshChannelData(encapsulationData.customData.tid, StringUtils.numberToStr(encapsulationData.sortType), position);
        }

        RecyclerView.ViewHolder viewHolder = getViewHolder(position);
        if (viewHolder == null || !(viewHolder instanceof ChannelHallAdapter.ChannelViewHolder)) {
            return;
        }
        ChannelHallAdapter.ChannelViewHolder channelViewHolder = (ChannelHallAdapter.ChannelViewHolder) viewHolder;
        channelViewHolder.mRecyclerEditor.smoothScrollToPosition(0);
        channelViewHolder.mRecyclerAll.smoothScrollToPosition(0);
    }

    //获得指定position的view holder
    private RecyclerView.ViewHolder getViewHolder(int position) {
        // Positions outside the adapter's range give null before the layout manager is consulted.
        if (position < 0 || position >= channelHallAdapter.getItemCount()) {
            return null;
        }
        final LinearLayoutManager layoutManager = (LinearLayoutManager) homeNiceChoiceRv.getLayoutManager();
        final int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        RecyclerView.ViewHolder viewHolder = null;
        // The position is offset from the first visible position: with the first visible at 7 and
        // the position at 9, child 2 is used. Positions before the first visible one give null,
        // and so do those past the attached children.
        int delta = position - firstItemPosition;
        if (delta >= 0) {
            View childView = homeNiceChoiceRv.getChildAt(delta);
            if (childView != null) {
                viewHolder = homeNiceChoiceRv.getChildViewHolder(childView);
            }
        }
        return viewHolder;
    }

    //保存第一次拉下来的频道数据
    @Override
    public void setChannelData(ChannelDataBean channelDataBean, CustomData customData) {
        if (channelDataBean == null || customData == null) {
            return;
        }
        if (channelHallAdapter == null) {
            return;
        }
        // Builds the model for one channel from its first answer. The editor list is stored by
        // reference, and the all list is the incoming all list with editor games removed.
        ChannelEncapsulationData channelEncapData = new ChannelEncapsulationData();
        channelEncapData.editorDataList = channelDataBean.childData.editorGameFDatas;
        // Both page counters move one step, so the next load-more asks for the page after this
        // one.
        channelEncapData.editorCondition.page++;
        channelEncapData.editorOverFlag = channelDataBean.childData.editorOverFlag;

        List<GameFData> allList = duplicateRemoval(channelDataBean.childData.editorGameFDatas, channelDataBean.childData.allGameFDatas);
        channelEncapData.allDataList = allList;
        channelEncapData.allCondition.page++;
        channelEncapData.allOverFlag = channelDataBean.childData.allOverFlag;
        channelEncapData.customData = customData;
        channelHallAdapter.setEncapsulationDataList(channelEncapData);
        // When customData.isBottom is set, the album section is requested next.
        if (customData.isBottom) {
            mPrensenter.loadFouth();
        }
    }

    //去掉相同数据
    private List<GameFData> duplicateRemoval(List<GameFData> recordDatas, List<GameFData> nowDatas) {
        // Removes in place from nowDatas every element that equals one in recordDatas, then
        // returns nowDatas itself. After each removal j steps back, so the element that shifts
        // into slot j is still checked: recording [a] against [a, a, b] leaves [b].
        for (int i = 0; i < recordDatas.size(); i++) {
            GameFData item = recordDatas.get(i);

            for (int j = 0; j < nowDatas.size(); j++) {
                GameFData curItem = nowDatas.get(j);
                if (item.equals(curItem)) {
                    nowDatas.remove(j);
                    j--;
                }
            }
        }
        return nowDatas;
    }

    //打开频道编辑
    public void openCustomChannel() {
        OLog.d(TAG, "打开频道编辑");
        // 10001 is the request code that onActivityResult checks for.
        ActivityControl.startActivityForResult(this, ChannelCustAvtivity.class, null, 10001);
    }

    //跳转全部频道页面
    public void intentToAllActivity() {
        startActivity(new Intent(getContext(), AllChannelActivity.class));
    }

    /**
     * changeShowNoticeStatus uses this method to return the list to its top.
     */
    public void scorllToTop() {
        if (homeNiceChoiceRv != null) {
            homeNiceChoiceRv.smoothScrollToPosition(0);
        }
    }

    public void scrollToTop() {
        if (homeNiceChoiceRv != null) {
            homeNiceChoiceRv.smoothScrollToPosition(0);
        }
    }

    public void removeHallTipView() {
    }

    /**
     * The menu stored here is cancelled on resume and when the list scrolls after a touch.
     */
    public void setmDropPopMenu(DropPopMenu mDropPopMenu) {
        this.mDropPopMenu = mDropPopMenu;
    }
}
