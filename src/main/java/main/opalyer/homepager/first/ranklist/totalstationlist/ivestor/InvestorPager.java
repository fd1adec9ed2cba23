/*
 * getData attaches the presenter, builds the views and asks only for the quarters.
 * onGetInvestQuarterData sets up screenContdion and the InvestSelectScreen popup, then loads the
 * first rank page. loadRank and onGetInvestorData share page, isLoading and isEnd to page the rank
 * through the presenter, which answers through the IInvstorView callbacks here. Each row pages its
 * games with its own InvestorCondition flags. Follow and tip requests go through the same
 * presenter, which is detached in onDestroy.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopLoginPrompt;
import main.opalyer.homepager.first.ranklist.totalstationlist.TotalStationPager;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.popwinscreen.ScreenContdion;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter.InvestorAdapter;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestGameListData;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestQuarterData;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestRoleData;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestTipData;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestorRankData;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.mvp.IInvstorView;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.mvp.InvstorPresenter;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.timeselector.InvestSelectScreen;
import main.opalyer.rbrs.utils.ScreenUtils;

import org.json.JSONObject;

/**
 * The investor rank of the site-wide ranks: the users whose invested games earned most flowers in
 * a quarter, each with a row of the games they invested in. The quarters come first
 * (ranking_invest_quarter); choosing one reloads the rank. Rows page ten at a time, and each row's
 * games page on their own.
 */
public class InvestorPager extends BaseV4Fragment implements IInvstorView, InvestorAdapter.OnItemClickListener {
    /**
     * Serves as the size of a rank page and of a row's game page. A rank reply with fewer rows
     * marks the end.
     */
    private static final int PAGE_SIZE = 10;
    private int type;
    private InvstorPresenter mPresenter = new InvstorPresenter();
    private ScreenContdion screenContdion;
    private InvestorAdapter mAdapter;
    private RecyclerView rankListRv;
    private SwipeRefreshLayout rankRefreshSl;
    private RelativeLayout investorPeakConditionRl;
    private TextView investorPeakTv;
    private TextView investorTips;
    private LinearLayout emptyLl;
    private TextView emptyTv;
    private View viewBackMain;
    private InvestSelectScreen selectScreen;
    private MyProgressDialog progressDialog;
    /**
     * Holds the next rank page to request. It is set back to 1 on a refresh and raised after each
     * reply.
     */
    private int page = 1;
    private boolean isEnd = false;
    /**
     * Keeps the scroll listener from sending a second request before the reply to the first
     * arrives.
     */
    private boolean isLoading = false;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.home_first_rank_list_totalstation_child, null);
    }

    @Override
    protected void getData() {
        mPresenter.attachView(this);
        screenContdion = new ScreenContdion(type, "");
        initView();
        showLoadingDialog();
        // The rank itself is not requested yet; onGetInvestQuarterData loads it once the quarters
        // are known.
        mPresenter.getQuarterData();
    }

    private void initView() {
        rankListRv = (RecyclerView) mainView.findViewById(R.id.rank_list_rv);
        rankRefreshSl = (SwipeRefreshLayout) mainView.findViewById(R.id.rank_refresh_sl);
        investorPeakConditionRl = (RelativeLayout) mainView.findViewById(R.id.investor_peak_condition_rl);
        investorPeakTv = (TextView) mainView.findViewById(R.id.investor_peak_tv);
        investorTips = (TextView) mainView.findViewById(R.id.investor_peak_tips);
        emptyLl = (LinearLayout) mainView.findViewById(R.id.empty_ll);
        emptyTv = (TextView) mainView.findViewById(R.id.empty_tv);
        viewBackMain = mainView.findViewById(R.id.total_back_view);
        // Only the quarter row of the shared rank layout is used here.
        mainView.findViewById(R.id.rnak_screen_condition_rl).setVisibility(View.GONE);
        mainView.findViewById(R.id.rank_role_condition_rl).setVisibility(View.GONE);
        mainView.findViewById(R.id.rnak_screen_condition_rl_newrank).setVisibility(View.GONE);
        investorPeakConditionRl.setVisibility(View.VISIBLE);
        investorPeakTv.setVisibility(View.GONE);
        emptyLl.setVisibility(View.GONE);

        progressDialog = new MyProgressDialog(getContext(), R.style.App_Progress_dialog_Theme);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(OrgUtils.getString(getContext(), R.string.operating));

        // A 1080px-wide screen gives 108 here; the offset is 15dp in pixels.
        int glandWidth = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.1f);
        int offset = OrgUtils.dpToPx(15, getContext());
        mAdapter = new InvestorAdapter(getContext(), glandWidth, offset);
        mAdapter.setNeedLoadMore(true);
        mAdapter.setOnItemClickListener(this);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rankListRv.setLayoutManager(manager);
        rankListRv.setAdapter(mAdapter);
        rankListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only once scrolling stops with the last item in view. loadRank then drops
                // the call while a page is loading or after the end.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && manager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    loadRank(false);
                }
            }
        });
        rankRefreshSl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always reloads page 1, even while isLoading or isEnd is set.
                loadRank(true);
            }
        });
        investorPeakTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectScreen stays null until the quarters arrive, so earlier taps do nothing.
                if (selectScreen != null) {
                    // The dim views are shown before the popup opens. Each of the popup's three
                    // callbacks hides them again.
                    changeBtmViewStatus(View.VISIBLE);
                    selectScreen.show(investorPeakConditionRl, screenContdion.yearSelect, screenContdion.dateSelect);
                }
            }
        });
        investorTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                mPresenter.getInvestTip();
            }
        });
    }

    /**
     * Loads the first page again (refresh) or the next one; nothing happens while a page is
     * loading, after the last page, or before a quarter is known.
     */
    private void loadRank(boolean refresh) {
        String time = screenContdion.getTime();
        // No reply will come to stop the pull indicator, so it is stopped here.
        if (TextUtils.isEmpty(time)) {
            rankRefreshSl.setRefreshing(false);
            return;
        }
        if (!refresh && (isLoading || isEnd)) {
            return;
        }
        isLoading = true;
        // A refresh sends page 1. Otherwise the stored page is sent, which onGetInvestorData keeps
        // one past the last page loaded.
        mPresenter.getInvstorRankData(screenContdion.getTypeS(), time, refresh ? 1 : page, refresh, false);
    }

    /**
     * Shows or hides the dim view behind the quarter popup, and the parent's as well.
     */
    private void changeBtmViewStatus(int status) {
        if (viewBackMain != null) {
            viewBackMain.setVisibility(status);
        }
        // The instanceof test fails on a null parent, so the fragment also works outside
        // TotalStationPager.
        if (getParentFragment() instanceof TotalStationPager) {
            ((TotalStationPager) getParentFragment()).changeBtmViewStatus(status);
        }
    }

    @Override
    public void onGetInvestQuarterData(InvestQuarterData investQuarterData) {
        // Only status 1 with a non-empty list goes on. Any other reply leaves the error view and
        // no popup.
        if (investQuarterData == null || investQuarterData.status != 1 || investQuarterData.data == null
                || investQuarterData.data.size() == 0) {
            showEmpty();
            return;
        }
        screenContdion.setInvestPeakData(investQuarterData.data);
        screenContdion.initInvestQuarter();
        // getInvestInfo turns each year's quarters latest first, as the rank's time reads them, so
        // the label is read after it.
        selectScreen = new InvestSelectScreen(getContext(), screenContdion.getInvestInfo());
        investorPeakTv.setVisibility(View.VISIBLE);
        investorPeakTv.setText(screenContdion.getInvestQuarterTime());
        selectScreen.setOnSelect(new InvestSelectScreen.OnSelect() {
            @Override
            public void Dismiss() {
                changeBtmViewStatus(View.GONE);
            }

            @Override
            public void Select(String s, int y, int d) {
                changeBtmViewStatus(View.GONE);
                // Choosing the quarter already shown closes the popup without reloading.
                if (screenContdion.yearSelect == y && screenContdion.dateSelect == d) {
                    return;
                }
                screenContdion.yearSelect = y;
                screenContdion.dateSelect = d;
                // The label is read after the indices change, so it names the new choice.
                investorPeakTv.setText(screenContdion.getInvestQuarterTime());
                showLoadingDialog();
                loadRank(true);
            }

            @Override
            public void onCancel() {
                changeBtmViewStatus(View.GONE);
            }
        });
        loadRank(true);
    }

    @Override
    public void onGetInvestorData(InvestorRankData investorRankData, boolean isRefresh) {
        // isLoading is cleared on every reply, failed ones included, so paging can go on.
        isLoading = false;
        rankRefreshSl.setRefreshing(false);
        if (investorRankData == null || investorRankData.investData == null) {
            // A failed next page keeps the rows already shown. Only a failed refresh shows the
            // error view.
            if (isRefresh) {
                showEmpty();
            }
            return;
        }
        List<InvestorCondition> list = new ArrayList<>();
        if (investorRankData.investData.investRoleData != null) {
            for (InvestRoleData roleData : investorRankData.investData.investRoleData) {
                // Null game lists are replaced so that onGetMoreInvestGame can append to them.
                if (roleData.investGameData == null) {
                    roleData.investGameData = new ArrayList<>();
                }
                list.add(new InvestorCondition(roleData));
            }
        }
        // page is reset here, not in loadRank, so a failed refresh keeps the old page count.
        if (isRefresh) {
            page = 1;
            mAdapter.getDataList().clear();
        }
        // After a refresh page goes from 1 to 2, the page the next scroll asks for.
        page++;
        // Ten rows with no end flag keep paging open, and seven rows end it whatever the server
        // says.
        isEnd = investorRankData.investData.isEnd || list.size() < PAGE_SIZE;
        mAdapter.setBottom(isEnd);
        mAdapter.setDataList(list);
        mAdapter.notifyDataSetChanged();
        boolean empty = mAdapter.getDataList().isEmpty();
        emptyLl.setVisibility(empty ? View.VISIBLE : View.GONE);
        rankListRv.setVisibility(empty ? View.GONE : View.VISIBLE);
        // Follow states are asked for only the rows just received, and only for a logged-in user.
        if (!list.isEmpty() && MyApplication.userData != null && MyApplication.userData.login != null
                && MyApplication.userData.login.isLogin) {
            mPresenter.getInvestorRelation(list);
        }
    }

    private void showEmpty() {
        rankRefreshSl.setRefreshing(false);
        emptyLl.setVisibility(View.VISIBLE);
        emptyTv.setText(OrgUtils.getString(getContext(), R.string.net_error));
    }

    @Override
    public void onGetInvestTips(InvestTipData investTipData) {
        if (investTipData == null || investTipData.data == null || TextUtils.isEmpty(investTipData.data.tips)) {
            return;
        }
        new MaterialDialog.Builder(getContext())
                .content(Html.fromHtml(investTipData.data.tips))
                .negativeText(OrgUtils.getString(getContext(), R.string.sure))
                .build()
                .show();
    }

    @Override
    public void onGetRelation(int success, int size) {
        if (success == 1 && mAdapter != null) {
            mAdapter.notifyChange(size);
        }
    }

    @Override
    public void onGetMoreInvestGame(InvestGameListData investGameListData, int position) {
        // The position is checked against the current rows because a refresh may have replaced
        // them while the game page loaded.
        List<InvestorCondition> list = mAdapter.getDataList();
        if (position < 0 || position >= list.size()) {
            return;
        }
        InvestorCondition condition = list.get(position);
        condition.isLoading = false;
        if (investGameListData.games != null) {
            condition.investRoleData.investGameData.addAll(investGameListData.games);
        }
        // The row data and the condition both take the end flag, so this row stops asking for more
        // games.
        condition.investRoleData.isEnd = investGameListData.isEnd;
        condition.isBottom = investGameListData.isEnd;
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onGetAAttentiuon(int success, int position, int type) {
        List<InvestorCondition> list = mAdapter.getDataList();
        // -999 shows the network error. Any other code sets the row's attention: 11 gives "1" and
        // every other code gives "101".
        if (success == -999) {
            showMsg(OrgUtils.getString(getContext(), R.string.net_error));
            return;
        }
        if (position >= 0 && position < list.size()) {
            list.get(position).investRoleData.attention = success == 11 ? "1" : "101";
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void addAttention(InvestorCondition investorCondition, int position, int flag) {
        // Following needs a login. Without one the login prompt opens and no request is sent.
        if (MyApplication.userData == null || MyApplication.userData.login == null || !MyApplication.userData.login.isLogin) {
            new PopLoginPrompt(getContext(), 0, 0).showPopLogin();
            return;
        }
        mPresenter.getPayAttention(investorCondition.investRoleData.getUid(), position, flag);
    }

    @Override
    public void jumpToFirendly(InvestorCondition investorCondition, int position) {
        Intent intent = new Intent(getContext(), FriendlyActivity.class);
        // The uid is sent as a String extra.
        intent.putExtra("uid", String.valueOf(investorCondition.investRoleData.getUid()));
        intent.putExtra("userName", investorCondition.investRoleData.getUname());
        startActivity(intent);
    }

    @Override
    public void onLoadMore(InvestorCondition investorCondition, int position) {
        // isLoading is set before the request and cleared in onGetMoreInvestGame.
        investorCondition.isLoading = true;
        // The next game page comes from the games already held: 10 loaded asks for page 2, and 15
        // loaded also asks for page 2.
        int loaded = investorCondition.investRoleData.investGameData == null ? 0 : investorCondition.investRoleData.investGameData.size();
        mPresenter.getInvstorMoreGame(investorCondition.investRoleData.getUid(), screenContdion.getTime(),
                loaded / PAGE_SIZE + 1, position);
    }

    @Override
    public void showLoadingDialog() {
        // Checking isShowing keeps repeated calls from showing the dialog twice.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void showMsg(String msg) {
        // Any message first closes the loading dialog.
        cancelLoadingDialog();
        OrgToast.show(getContext(), msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void activeTrackViewScreen() {
        // Calling getTrackProperties first makes sure fragmentProperties exists before the screen
        // name is put into it.
        getTrackProperties();
        try {
            fragmentProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    public JSONObject getTrackProperties() {
        if (fragmentProperties == null) {
            fragmentProperties = new JSONObject();
        }
        try {
            // The title is a fixed prefix followed by this page's name.
            fragmentProperties.put("$title", String.format("首页-排行-%s", orgPageName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }
}
