/*
 * Shows a channel's featured page as a list with a header, a sticky section title and
 * pull-to-refresh, filled by a chain of presenter requests. A full load asks for the monthly
 * picks. When they arrive, it asks for the auto monthly index and for section two, preceded by the
 * channel description for one channel id. Sections three and four follow, and the fourth reply
 * ends the loading state. Section clicks reload one section by switching loadType, and the
 * callbacks use it to decide whether to continue the chain. All sections share one DChannelData,
 * read by the adapter and the sticky head. A payment flow and a login return refresh the
 * description block.
 */
package main.opalyer.business.channeltype.fragments.channelfine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Data.DWebConfig;
import main.opalyer.Data.TranBundleData;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.business.channeltype.data.ChannelDescInfo;
import main.opalyer.business.channeltype.fragments.channelfine.adapter.ChannelFineAdapter;
import main.opalyer.business.channeltype.fragments.channelfine.data.DAutoMonthlyIndex;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelArticleFour;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelData;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelFancyTwo;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelMonthlyOne;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelNewlyThree;
import main.opalyer.business.channeltype.fragments.channelfine.dialog.QingMemberDialog;
import main.opalyer.business.channeltype.fragments.channelfine.dialog.QingMemberResultDialog;
import main.opalyer.business.channeltype.fragments.channelfine.mvp.ChannelFinePresenter;
import main.opalyer.business.channeltype.fragments.channelfine.mvp.IChannelFineVeiw;
import main.opalyer.business.channeltype.fragments.channelfine.topview.ChannelFineTopView;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.business.recentworks.RecentWorksActivity;
import main.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import main.opalyer.homepager.self.gameshop.thirdpay.ThirdPayInfo;

/**
 * 频道页-精品
 */

public class ChannelFineFragment extends BaseV4Fragment implements IChannelFineVeiw, OnChannelFineChangeListener, SwipeRefreshLayout.OnRefreshListener, QingMemberDialog.QingMemberDialogCallBack {
    /**
     * With LOAD_TYPE_CON each success callback starts the next request. LOAD_TYPE_SINGLE makes the
     * callback stop after updating its own section.
     */
    public static final int LOAD_TYPE_CON = 0;
    public static final int LOAD_TYPE_SINGLE = 1;
    /**
     * Request code passed to the login screen and checked in onActivityResult.
     */
    private static final int BACK_CODE = 20;

    @BindView(R.id.channel_fine_rv)
    XRecyclerView channelFineRv;
    @BindView(R.id.channel_fine_games_title_rl)
    RelativeLayout channelFineGamesTitleRl;
    @BindView(R.id.channel_fine_refresh)
    SwipeRefreshLayout channelFineRefresh;
    private ChannelFineTopView topView;
    private View channelFineHeader;
    private ChannelFineAdapter mAdapter;

    /**
     * Only getData and onRefresh set this to true. Only showMsg and the last step of the chain (article four)
     * clear it. While it is true, the refresh clicks are ignored.
     */
    private boolean isLoading = false;
    private int loadType = LOAD_TYPE_CON;
    private ChannelFineStickyHead stickyHead;
    private String tid;
    private String tName;
    private DAutoMonthlyIndex.ListBean mAutoMonthly;
    private ChannelFinePresenter mPresenter = new ChannelFinePresenter();
    private List<DChannelMonthlyOne.ListBean.RecBean> mOneList;
    private DChannelData mChannelData = new DChannelData();
    /**
     * The presenter is attached as soon as the fragment object exists and detached in onDestroy,
     * so its callbacks can arrive before the views are bound.
     */
    public ChannelFineFragment() {
        mPresenter.attachView(this);
        mOneList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the host without checking, so this fragment works only inside ChannelTypeActivity,
        // and tid is needed by every request.
        tid = ((ChannelTypeActivity) getActivity()).tid;
        tName = ((ChannelTypeActivity) getActivity()).tName;
    }

    @Override
    protected void createFragment(LayoutInflater layoutInflater) {
        mainView = layoutInflater.inflate(R.layout.fragment_channel_fine, null);
        // Must run right after inflating, because the adapter setup and initView below use the
        // bound fields.
        ButterKnife.bind(this, mainView);
        // The adapter gets the same mChannelData instance that the callbacks later change, so
        // notifying it is enough to show new data.
        mAdapter = new ChannelFineAdapter(mChannelData, getContext());
        mAdapter.setListener(new ChannelFineAdapter.OnOpenGameListener() {
            @Override
            public void openGame(String sgName, String sgIndex) {
                // 列表item跳转
                toGameDetail(sgIndex, sgName);
            }
        });
        mAdapter.setChangeListener(this);
        initView();
    }

    /**
     * 加载
     */
    @Override
    protected void getData() {
        // Only starts the chain's first request; the following requests depend on loadType still
        // being LOAD_TYPE_CON.
        isLoading = true;
        getChannelMonthlyOne();
    }

    private void getChannelMonthlyOne() {
        mPresenter.getChannelMonthlyOne(tid);
    }

    private void getAutoMonthlyIndex() {
        mPresenter.getAutoMonthlyIndex(tid);
    }

    private void getChannelDescInfo(){
        mPresenter.getChannelDescInfo(tid);
    }

    private void getChannelFancyTwo(){
        mPresenter.getChannelFancyTwo(tid);
    }

    private void getChannelNewlyThree(){
        mPresenter.getChannelNewlyThree(tid);
    }

    private void getChannelArticleFour(){// 最近更新作品
        mPresenter.getChannelArticleFour(tid);
    }

    /**
     * 初始化列表、吸顶标题和头部视图
     */
    private void initView() {
        // The sticky head reads the same mChannelData as the adapter, so both stay in step through
        // notifyChannelDataChanged.
        stickyHead = new ChannelFineStickyHead(getContext(),mainView,mChannelData);
        stickyHead.setListener(this);
        channelFineRefresh.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        channelFineRefresh.setOnRefreshListener(this);
        // Hidden at first; the scroll listener shows it only while the list is at the item
        // positions checked below.
        channelFineGamesTitleRl.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext());
        channelFineRv.setLayoutManager(layoutManager);
        channelFineRv.setAdapter(mAdapter);
        channelFineRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 吸顶标题随列表滚动显示、切换和推出
                View view = recyclerView.findChildViewUnder(channelFineGamesTitleRl.getMeasuredWidth(),
                        channelFineGamesTitleRl.getMeasuredHeight());
                if (view != null) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibility = linearLayoutManager.findFirstVisibleItemPosition();
                    // Only first visible positions 2 and 3 show the title: position 2 gives title
                    // index 0, position 3 gives index 1, and any other position hides it.
                    if (firstVisibility >= 2 && firstVisibility <= 3) {
                        channelFineGamesTitleRl.setVisibility(View.VISIBLE);
                        stickyHead.changeTitle(firstVisibility - 2);
                    } else {
                        channelFineGamesTitleRl.setVisibility(View.GONE);
                    }
                    // With a title 40 px high and the next row's top at 25 px, dis is -15, so the
                    // title slides up 15 px as the row pushes it out; a top at 0 or above the list
                    // resets the shift to 0.
                    int dis = view.getTop() - channelFineGamesTitleRl.getMeasuredHeight();
                    if (view.getTop() > 0)
                        channelFineGamesTitleRl.setTranslationY(dis);
                    else {
                        channelFineGamesTitleRl.setTranslationY(0);
                    }
                }

            }
        });
        channelFineHeader = LayoutInflater.from(getContext()).inflate(R.layout.channel_fine_header, null);
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.xrecyclerviwe_empty_footer, null);

        channelFineRv.addHeaderView(channelFineHeader);
        channelFineRv.addFootView(footView);
        // The list's own pull refresh and load-more are off; refreshing goes through the
        // SwipeRefreshLayout and onRefresh.
        channelFineRv.setPullRefreshEnabled(false);
        channelFineRv.setLoadingMoreEnabled(false);
        // The header view's click and purchase hooks are routed to this fragment's navigation,
        // dialog and login helpers.
        topView = new ChannelFineTopView(channelFineHeader, getContext()) {
            @Override
            public void openGame(int sgIndex, String sgName) {
                // 精品的跳转
                toGameDetail(sgIndex + "", sgName);
            }

            @Override
            public void openMonthly(String url, boolean isTid) {
                toWebView(url, isTid);
            }

            @Override
            public void openMonthly(String monthlyLink, boolean isTid,String title) {
                toWebView(monthlyLink, isTid,title);
            }

            @Override
            public void buyMemberOfShortStory() {
                showBuyDialog();
            }

            @Override
            public void openLogin() {
                toLoginView();
            }
        };
    }

    // 数据更改之后的通知
    private void notifyChannelDataChanged(){
        // Both the list and the sticky head must be told, because the sticky head keeps titles
        // derived from the data.
        mAdapter.notifyDataSetChanged();// recyclerView刷新
        stickyHead.refreshTitle(mChannelData);
    }

    // 打开RecentWorksActivity，更多新作，传入最近更新作品列表
    @Override
    public void moreNew() {
        // Before section four has loaded there is nothing to pass, so the click does nothing.
        if (mChannelData == null || mChannelData.getFourListBean() == null) {
            return;
        }
        TCAgentData.onEvent(getContext(), "导航-查看更多新作");
        Intent intent = new Intent(getActivity(), RecentWorksActivity.class);
        intent.putExtra("recent_works", mChannelData.getFourListBean());
        startActivity(intent);
    }

    /**
     * 动态模块点击
     */
    @Override
    public void dongtaiClick() {
        // Ignored while a load is running. LOAD_TYPE_SINGLE makes onGetChannelFancyTwoSuccess stop
        // after section two instead of reloading section three.
        if (!isLoading) {
            TCAgentData.onEvent(getContext(), "导航-刷新频道动态");
            mChannelData.setTwoType(DChannelData.TWO_TYPE_DONGTAI);
            loadType = LOAD_TYPE_SINGLE;
            getChannelFancyTwo();
        }
    }


    /**
     * 鲜花速递
     */
    @Override
    public void speedClick() {
        if (!isLoading) {
            TCAgentData.onEvent(getContext(), "导航-刷新鲜花速递");
            mChannelData.setTwoType(DChannelData.TWO_TYPE_FLOWER);
            loadType = LOAD_TYPE_SINGLE;
            getChannelFancyTwo();
        }
    }

    /**
     * 一周热点
     */
    @Override
    public void hotClick() {
        // Makes no request: it only switches section two to data already held and redraws, so it
        // is not guarded by isLoading.
        TCAgentData.onEvent(getContext(), "导航-查看一周热点");
        mChannelData.setTwoType(DChannelData.TWO_TYPE_HOT);
        notifyChannelDataChanged();
    }

    /**
     * 待更新
     */
    @Override
    public void updateOnClick() {
        TCAgentData.onEvent(getContext(), "导航-查看更新");
        mChannelData.setThreeType(DChannelData.THREE_TYPE_UPDATE);
        notifyChannelDataChanged();
    }

    /**
     * 三 模块点击
     */
    @Override
    public void overClick() {
        TCAgentData.onEvent(getContext(), "导航-查看完结");
        mChannelData.setThreeType(DChannelData.THREE_TYPE_OVER);
        notifyChannelDataChanged();
    }

    /**
     * 三 刷新点击
     */
    @Override
    public void refreshItemTwo() {
        // Reloads section three alone; with LOAD_TYPE_SINGLE its callback does not go on to
        // section four.
        if (!isLoading) {
            TCAgentData.onEvent(getContext(), "导航-更新-刷新");
            loadType = LOAD_TYPE_SINGLE;
            getChannelNewlyThree();
        }

    }

    @Override
    public void onRefresh() {
        // Resets loadType to LOAD_TYPE_CON, because an earlier single-section reload may have left
        // it at LOAD_TYPE_SINGLE.
        isLoading = true;
        loadType = LOAD_TYPE_CON;
        getChannelMonthlyOne();
    }

    @Override
    public void showMsg(String msg) {
        // Ends the loading state and the refresh spinner before showing the text, so the
        // refresh-guarded clicks work again.
        isLoading = false;
        channelFineRefresh.setRefreshing(false);
        OrgToast.show(getContext(), msg);
    }

    private void toWebView(String url, boolean isTid) {
        Intent intent = new Intent(getActivity(), BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_need_share", false);
        String title;
        // For channel links the page title is the channel name; otherwise it is the app_name
        // string.
        if (isTid) {
            title = tName;
        } else {
            title = OrgUtils.getString(getContext(), com.cjj.R.string.app_name);
        }
        bundle.putSerializable("extra_bundle", new TranBundleData(2, url,title));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toWebView(String url, boolean isTid,String title) {
        // Same as the two-argument form, but the caller supplies the title instead of it being
        // chosen from isTid.
        Intent intent = new Intent(getActivity(), BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_need_share", false);
        bundle.putSerializable("extra_bundle", new TranBundleData(2, url,title));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toGameDetail(String sgIndex, String sgName) {
        Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
        intent.putExtra("gindex", sgIndex);
        intent.putExtra("gName", sgName);
        intent.putExtra("source", "tid页");
        ActivityCompat.startActivity(getContext(), intent, null);
    }

    @Override
    public void onGetChannelMonthlyOneSuccess(DChannelMonthlyOne bean) {
        // A null list leaves the previous top items shown; otherwise the list is replaced, not
        // appended.
        if (bean.getList() != null){
            mOneList.clear();
            mOneList.addAll(bean.getList().getRec());
            topView.setTopView(mOneList);
        }
        // In a full load, the channel id "12151" gets the description request first, which then
        // leads to section two. Every other id goes straight to section two. The auto monthly
        // index is requested beside the chain in both cases.
        if (LOAD_TYPE_CON == loadType) {
            // 特殊处理区
            if (tid.equals("12151")) {
                getChannelDescInfo();
            } else {
                getChannelFancyTwo();
            }
            getAutoMonthlyIndex();
        }
    }

    @Override
    public void onGetChannelDescInfoSuccess(ChannelDescInfo channelDescInfo){
        // Kept so the payment callbacks can redraw the membership block with it later.
        this.channelDescInfo =channelDescInfo;
        topView.setMembersOfShortStoryLayout(channelDescInfo);
        if (LOAD_TYPE_CON == loadType){
            getChannelFancyTwo();
        }
    }

    ChannelDescInfo channelDescInfo;

    @Override
    public void onGetChannelDescInfoFail(){
        // A failed description request still continues a full load, so sections two to four still
        // appear.
        if (LOAD_TYPE_CON == loadType){
            getChannelFancyTwo();
        }
    }

    @Override
    public void onGetAutoMonthlyIndexSuccess(DAutoMonthlyIndex autoMonthlyIndex) {
        // This reply sits outside the chain and does not touch isLoading or the spinner.
        mAutoMonthly = autoMonthlyIndex.getList();
        topView.setMothlyData(mAutoMonthly,tName);
    }

    @Override
    public void onGetChannelFancyTwoSuccess(DChannelFancyTwo fancyTwo){
        // The sticky head's titles depend on section two, so this uses notifyChannelDataChanged
        // rather than only the adapter.
        if (fancyTwo.getList() != null){
            mChannelData.setTwoListBean(fancyTwo.getList());
            notifyChannelDataChanged();
        }
        if (LOAD_TYPE_CON == loadType){
            getChannelNewlyThree();
        }
    }

    @Override
    public void onGetChannelNewlyThreeSuccess(DChannelNewlyThree newlyThree) {
        if (newlyThree.getList() != null){
            mChannelData.setThreeListBean(newlyThree.getList());
            mAdapter.notifyDataSetChanged();
        }
        // Section four is requested only during a full load, never after a single section-three
        // refresh.
        if (LOAD_TYPE_CON == loadType){
            getChannelArticleFour();
        }
    }

    @Override
    public void onGetChannelArticleFourSuccess(DChannelArticleFour articleFour) {
        // Last step of a full load: the spinner stops even if the list came back null.
        channelFineRefresh.setRefreshing(false);
        isLoading = false;
        if (articleFour.getList() != null){
            mChannelData.setFourListBean(articleFour.getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void onDestroy() {
        // Detaching stops presenter replies from reaching a fragment that is going away.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /////////////////////////////////////////////////////付费//////////////////////////////////////
    QingMemberDialog qingMemberDialog;
    @Override
    public void paySuccess() {
        // Shows the success result and redraws the membership block with the description stored
        // earlier.
        showQingMemberResultDialog(true);
        topView.setMembersOfShortStoryLayout(channelDescInfo);
    }

    @Override
    public void payFail() {
        showQingMemberResultDialog(false);
    }

    private void showBuyDialog() {
        // A new dialog is created on each purchase tap, replacing the reference the result dialogs
        // later cancel.
        qingMemberDialog = new QingMemberDialog(getActivity(), this);
        qingMemberDialog.showDialog();
    }


    QingMemberResultDialog qingMemberResultDialog;
    private void showQingMemberResultDialog(boolean isSuccess) {
        qingMemberResultDialog = new QingMemberResultDialog(isSuccess, getActivity());
        qingMemberResultDialog.showDialog();
        // Cancels the purchase dialog after showing the result, so it relies on showBuyDialog
        // having set qingMemberDialog.
        qingMemberDialog.cancelDialog();
    }

    @Override
    public void getRainbowBuyResult(String orderId) {
        mPresenter.getRainbowBuyResult(orderId,0,0);
    }

    @Override
    public void onGetRainbowBuyResultFail(String msg) {
        // The order dialog is closed before the failure result is shown.
        qingMemberDialog.cancelOrderDialog();
        showQingMemberResultDialog(false);
    }

    @Override
    public void onGetRefreshResultSuccess() {
        qingMemberDialog.cancelOrderDialog();
        showQingMemberResultDialog(true);
        topView.setMembersOfShortStoryLayout(channelDescInfo);
    }

    @Override
    public void hmsPay(OrderNumber orderNumbershow1, DWebConfig.GoodsBean goodsInfoShow1) {

    }

    /**
     * The pending order and goods are kept so toMeizuPay can start the same payment again.
     */
    private OrderNumber orderNumberShow;
    private DWebConfig.GoodsBean goodsInfoShow;

    @Override
    public void meizuPay(OrderNumber orderNumberShow1, DWebConfig.GoodsBean goodsInfoShow1){
        // If either argument is null, no payment is started and the stored pending values stay as
        // they were.
        if (orderNumberShow1 != null && goodsInfoShow1 != null){
            orderNumberShow = orderNumberShow1;
            goodsInfoShow = goodsInfoShow1;
            ThirdPayInfo thirdPayInfo = new ThirdPayInfo(getActivity());
            thirdPayInfo.setPaySucessBack(new ThirdPayInfo.PaySucessBack() {
                @Override
                public void onSucess(QueryOrderBean bean) {
                  // Only a status of 1 asks the presenter for the refresh result, which leads to
                  // onGetRefreshResultSuccess. Both callbacks then clear the pending order.
                  if (bean.getStatus() ==1){
                       if (mPresenter == null){
                           return;
                       }
                       mPresenter.getRefreshResult();
                   }
                    orderNumberShow = null;
                    goodsInfoShow = null;
                }

                @Override
                public void onFail(String errorMsg) {
                    if (!TextUtils.isEmpty(errorMsg)){
                        showMsg(errorMsg);
                    }
                    orderNumberShow = null;
                    goodsInfoShow = null;
                }
            });
            thirdPayInfo.startMeizuPay(orderNumberShow);
        }
    }

    /**
     * Restarts the payment with the stored order and goods; after a payment callback has cleared
     * them, it does nothing.
     */
    public void toMeizuPay(){
        if (orderNumberShow != null && goodsInfoShow != null){
            meizuPay(orderNumberShow,goodsInfoShow);
        }
    }

    ///////////////////////////////////////////////////登录//////////////////////////////////////
    private void toLoginView() {
        // Started for a result so onActivityResult can reload the membership block after login.
        startActivityForResult(new Intent(getActivity(), LoginNewActivity.class), BACK_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the login screen triggers a description-only reload. Because
        // loadType is LOAD_TYPE_SINGLE, the description callback does not restart the chain.
        if (requestCode == BACK_CODE) {
            try {
                if (!isLoading) {
                    loadType = LOAD_TYPE_SINGLE;
                    getChannelDescInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
