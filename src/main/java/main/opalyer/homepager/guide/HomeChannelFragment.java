/*
 * Shows one of two views: a two-page channel pager, or a paged "find" game list in a two-column
 * RecyclerView that FindGamePresenter fills. The pager holds HomeGuide at index 0 and
 * AllChannelFragment at index 1, and a text button toggles between them. The chosen page index is
 * kept in categoryMode and saved under SPUtils key "pageSelect". createFragment inflates the
 * layout and attaches the presenter, then getData runs initView, initFragment and setListener in
 * that order. isFind picks the view, and changeShowInfo switches it from the login's userGroup.
 * page, isLoading and isBtm are shared by refresh, load-more and the presenter callbacks.
 */
package main.opalyer.homepager.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.opalyer.CustomControl.CustViewPager;
import main.opalyer.MainActive;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.homepager.guide.allchannel.AllChannelFragment;
import main.opalyer.homepager.guide.findgame.adapter.FindGameAdapter;
import main.opalyer.homepager.guide.findgame.data.FindGameData;
import main.opalyer.homepager.guide.findgame.mvp.FindGamePresenter;
import main.opalyer.homepager.guide.findgame.mvp.IFindGameView;
import main.opalyer.homepager.guide.simplechannel.HomeGuide;
import main.opalyer.rbrs.utils.SPUtils;

/**
 * homepager频道页面fragment
 */
public class HomeChannelFragment extends BaseV4Fragment implements View.OnClickListener, IFindGameView, SwipeRefreshLayout.OnRefreshListener, FindGameAdapter.FindGameCallBack {
    TextView textviewContentTitle;
    TextView textViewModeChannel;
    CustViewPager viewPagerSelectChannel;
    SwipeRefreshLayout refreshLayout;
    RecyclerView findRv;

    /**
     * Pager children, whose list index equals the categoryMode value; instantiateItem overwrites
     * entries with the instances actually attached.
     */
    private List<Fragment> fragments;

    public SPUtils spUtils;

    /**
     * Next page number to request: starts at 1, is reset to 1 on refresh or when the find view is
     * switched on, and is incremented after every successful response, even an empty one.
     */
    private int page = 1;
    private int mIndex;
    private FindGameAdapter findGameAdapter;
    /**
     * Set before a request and cleared in both the success and the failure callback, so at most
     * one find request is in flight.
     */
    private boolean isLoading = false;
    private FindGamePresenter mPresenter;
    /**
     * Games accumulated across pages; its size tells the span lookup where the row after the last
     * game sits.
     */
    private List<FindGameData.DataBean> findGames = new ArrayList<>();
    /**
     * Set on any failed request and cleared only by onRefresh; while set, loadMore sends nothing.
     */
    private boolean isBtm = false;
    /**
     * 0 shows the hot page, 1 the all page, matching the pager positions built in initFragment.
     */
    private int categoryMode;
    /**
     * True while the find list is shown instead of the channel pager.
     */
    private boolean isFind = false;

    public class ChannelSelectAdapter extends FragmentStatePagerAdapter {
        public ChannelSelectAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // FragmentStatePagerAdapter may hand back a restored fragment instead of calling
            // getItem, so the list is updated to keep the casts in onClick and
            // setActiveTrackScreenView pointing at the live instance.
            fragments.set(position, (Fragment) item);
            return item;
        }
    }

    //获取首页发现频道
    private void getFindGameInfo() {
        // Drops the call while a request is pending; the flag is cleared again by
        // onGetFindGameInfoSuccess or onGetFindGameInfoFail.
        if (isLoading) {
            return;
        }

        isLoading = true;

        if (mPresenter != null) {
            mPresenter.getFindGameInfo(page);
        }
    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        //加载布局并绑定发现频道的presenter
        mainView = inflater.inflate(R.layout.fragment_home_channel, null);
        mPresenter = new FindGamePresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void getData() {
        // initView must run first: it reads categoryMode, and setListener later uses that value
        // and the list built by initFragment.
        initView();
        initFragment();
        setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        // Builds index 0 as HomeGuide and index 1 as AllChannelFragment; onClick and setListener
        // rely on exactly this order.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                HomeGuide nearChannelFragment = new HomeGuide();
                fragments.add(nearChannelFragment.setIndex(i, OrgUtils.getString(R.string.hot_category)));
            } else if (i == 1) {
                AllChannelFragment allChannelFragment = new AllChannelFragment();
                fragments.add(allChannelFragment.setIndex(i, OrgUtils.getString(R.string.all_category)));
            }
        }
    }

    /**
     * 设置view和data
     */
    private void initView() {
        textviewContentTitle = (TextView) mainView.findViewById(R.id.textView_content_title);
        textViewModeChannel = (TextView) mainView.findViewById(R.id.textView_mode_channel);
        viewPagerSelectChannel = (CustViewPager) mainView.findViewById(R.id.viewPager_select_channel);
        refreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.homechannel_find_swipe_refresh_layout);
        findRv = (RecyclerView) mainView.findViewById(R.id.homechannel_find_rv);
        findGameAdapter = new FindGameAdapter(getContext());
        findGameAdapter.setFindGameCallBack(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);

        // Two columns; the position equal to findGames.size() spans both. With 10 games, positions
        // 0–9 take one span each and position 10 takes two.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == findGames.size()) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        findRv.setLayoutManager(layoutManager);
        findRv.setAdapter(findGameAdapter);
        spUtils = new SPUtils(MyApplication.AppContext, "nearChannel");
        // Saved mode, defaulting to 0 (hot) when nothing is stored.
        categoryMode = spUtils.getInt("pageSelect", 0);
        // isFind can already be true here if changeShowInfo ran before the view existed, because
        // that method only flips the flag while textviewContentTitle is null.
        if (isFind) {
            textviewContentTitle.setText(OrgUtils.getString(R.string.fragment_find_info));
            textViewModeChannel.setVisibility(View.INVISIBLE);
            viewPagerSelectChannel.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            getFindGameInfo();
        } else {
            textviewContentTitle.setVisibility(View.VISIBLE);
            viewPagerSelectChannel.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            // The button shows the label of the other page and the title shows the current one.
            if (categoryMode == 0) {
                textViewModeChannel.setText(OrgUtils.getString(R.string.all_category));
                textviewContentTitle.setText(OrgUtils.getString(R.string.hot_category));
            } else if (categoryMode == 1) {
                textViewModeChannel.setText(OrgUtils.getString(R.string.hot_category));
                textviewContentTitle.setText(OrgUtils.getString(R.string.all_category));
            }
        }

        findRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because GridLayoutManager extends LinearLayoutManager. Icon state
                // 0 is sent only while item 0 is fully visible; any other scroll state sends 1.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleCount = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (visibleCount == 0) {
                    changeBtmIcon(0);
                } else {
                    changeBtmIcon(1);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 通知主界面切换底部图标
     * @param index 图标状态
     */
    public void changeBtmIcon(int index){
        // The icon change is forwarded only when the host activity is MainActive; any other host
        // ignores it.
        if (getActivity() instanceof MainActive) {
            ((MainActive) getActivity()).changeBtmIcon(index);
        }
    }

    @Override
    public void setActiveTrackScreenView() {
        // Returns early when called before initView has bound the pager.
        if (viewPagerSelectChannel == null) {
            return;
        }

        int position = viewPagerSelectChannel.getCurrentItem();
        // The bounds check skips tracking when the list is not built yet or the pager position is
        // past its end.
        if (fragments != null && position < fragments.size()) {
            Fragment fragment = fragments.get(position);
            if (fragment instanceof HomeGuide) {
                ((HomeGuide) fragment).activeTrackViewScreen();
            } else if (fragment instanceof AllChannelFragment) {
                ((AllChannelFragment) fragment).activeTrackViewScreen();
            }
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        textViewModeChannel.setOnClickListener(this);

        FragmentManager manager = getChildFragmentManager();
        ChannelSelectAdapter channelSelectAdapter = new ChannelSelectAdapter(manager);
        viewPagerSelectChannel.setScrollble(false);
        viewPagerSelectChannel.setAdapter(channelSelectAdapter);
        // A limit of 2 keeps both pages alive, so the fragments list entries stay attached while
        // the user toggles.
        viewPagerSelectChannel.setOffscreenPageLimit(2);

        // Reopens the page saved last time.
        viewPagerSelectChannel.setCurrentItem(categoryMode);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_mode_channel:
                // Toggles between the two pages, refreshes the page being shown, swaps the two
                // labels and saves the new index so initView restores it.
                if (categoryMode == 0) {
                    categoryMode = 1;
                    viewPagerSelectChannel.setCurrentItem(1);
                    ((AllChannelFragment) fragments.get(1)).getNearChannel();
                    textViewModeChannel.setText(OrgUtils.getString(R.string.hot_category));
                    textviewContentTitle.setText(OrgUtils.getString(R.string.all_category));
                    spUtils.putInt("pageSelect", 1);
                } else if (categoryMode == 1) {
                    categoryMode = 0;
                    viewPagerSelectChannel.setCurrentItem(0);
                    ((HomeGuide) fragments.get(0)).getNearChannel();
                    textViewModeChannel.setText(OrgUtils.getString(R.string.all_category));
                    textviewContentTitle.setText(OrgUtils.getString(R.string.hot_category));
                    spUtils.putInt("pageSelect", 0);
                }
                // Reports the page now showing to tracking.
                setActiveTrackScreenView();
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(getContext(), msg);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void onGetFindGameInfoFail() {
        // Stops the spinner and sets isBtm, so scrolling cannot retry until a pull-to-refresh.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
        }

        isBtm = true;

        // A failure on the first page and a failure on a later page pass different status codes to
        // the adapter.
        if (page == 1) {
            if (findGameAdapter != null) {
                findGameAdapter.changeLastStatus(4);
            }
        } else {
            if (findGameAdapter != null) {
                findGameAdapter.changeLastStatus(2);
            }
        }
        isLoading = false;
    }

    @Override
    public void onGetFindGameInfoSuccess(FindGameData findGameData) {
        // Empty or missing data leaves the adapter and findGames untouched, but page is still
        // advanced below.
        if (findGameData.getData() != null && findGameData.getData().size() > 0) {
            if (findGameAdapter != null) {
                findGameAdapter.setDatas(findGameData.getData(), page);
            }
            // On page 1 the old games are cleared before adding, so a refresh replaces the list
            // rather than appending to it.
            if (page == 1) {
                findGames.clear();
            }
            findGames.addAll(findGameData.getData());
            if (findGameAdapter != null) {
                findGameAdapter.changeLastStatus(0);
            }
            sensorShowinfo(findGameData.getData(), page);
        }

        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
        }
        // Example: a refresh requests page 1, and its success moves page to 2 for the next
        // loadMore.
        page++;
        isLoading = false;
    }

    @Override
    public void onRefresh() {
        // Ignored while a request is pending; otherwise it resets paging and clears the failure
        // block before fetching page 1.
        if (mPresenter != null && !isLoading) {
            page = 1;
            isBtm = false;
            getFindGameInfo();
        }
    }

    @Override
    public void intentGame(FindGameData.DataBean dataBean, int position) {
        if (dataBean == null) {
            return;
        }

        // An ad value of 1 opens the monthly link as a URL. A value of 2 opens the detail page
        // with that link as gindex. Anything else opens the game's own detail page. Ad clicks are
        // tracked as "ad_" plus the link.
        if (dataBean.getAd() == 1) {
            ActivityControl.openUrl(getContext(), dataBean.getMonthlylink(), false);
            sensorClickinfo("ad_" + dataBean.getMonthlylink(), position);
        } else if (dataBean.getAd() == 2) {
            Intent intent = new Intent(getContext(), DetailRevisionNewPager.class);
            intent.putExtra("gindex", dataBean.getMonthlylink());
            startActivity(intent);
            sensorClickinfo("ad_" + dataBean.getMonthlylink(), position);
        } else {
            Intent intent = new Intent(getContext(), DetailRevisionNewPager.class);
            intent.putExtra("gindex", dataBean.getGindex());
            intent.putExtra("gName", dataBean.getGname());
            startActivity(intent);
            sensorClickinfo(dataBean.getGindex(), position);
        }
    }

    public void changeShowInfo() {
        // The find view is used only for a logged-in user whose userGroup is neither 0 nor 2.
        // Views change only on a switch between the two states and only once the view is bound.
        if (MyApplication.userData != null && MyApplication.userData.login != null && MyApplication.userData.login.userGroup != 0 && MyApplication.userData.login.userGroup != 2) {
            if (!isFind) {
                isFind = true;
                if (textviewContentTitle != null) {
                    textviewContentTitle.setText(OrgUtils.getString(R.string.fragment_find_info));
                    textViewModeChannel.setVisibility(View.INVISIBLE);
                    viewPagerSelectChannel.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    // Paging is reset before the fetch, and isLoading is cleared so a stale
                    // pending flag cannot block it.
                    page = 1;
                    isLoading = false;
                    getFindGameInfo();
                }
            }
        } else {
            if (isFind) {
                isFind = false;
                if (textviewContentTitle != null) {
                    textViewModeChannel.setVisibility(View.VISIBLE);
                    viewPagerSelectChannel.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    // Restores the same label pair that initView sets for the saved mode.
                    if (categoryMode == 0) {
                        textViewModeChannel.setText(OrgUtils.getString(R.string.all_category));
                        textviewContentTitle.setText(OrgUtils.getString(R.string.hot_category));
                    } else if (categoryMode == 1) {
                        textViewModeChannel.setText(OrgUtils.getString(R.string.hot_category));
                        textviewContentTitle.setText(OrgUtils.getString(R.string.all_category));
                    }
                }
            }
        }
    }

    public void scrollToTopPage(){
        if(findRv == null){
            return;
        }

        findRv.smoothScrollToPosition(0);
    }

    @Override
    public void loadMore() {
        // Blocked while a request is pending or after a failure; the success or failure callback
        // clears isLoading.
        if (!isLoading && !isBtm) {
            isLoading = true;
            mPresenter.getFindGameInfo(page);
        }
    }

    @Override
    public void clickRefresh() {
        // Reloads from page 1 and returns the bottom icon to state 0.
        onRefresh();
        changeBtmIcon(0);
    }

    @SuppressWarnings("ConstantConditions")
    public void sensorShowinfo(List<FindGameData.DataBean> dataBeen, int order) {
        try {
            StringBuilder gameIds = new StringBuilder();
            for (int i = 0; i < dataBeen.size(); i++) {
                if (i == 0) {
                    if (dataBeen.get(i).getAd() == 1 || dataBeen.get(i).getAd() == 2) {
                        gameIds = new StringBuilder("ad_" + dataBeen.get(i).getMonthlylink());
                    } else {
                        gameIds = new StringBuilder(dataBeen.get(i).getGindex());
                    }
                } else {
                    if (dataBeen.get(i).getAd() == 2 || dataBeen.get(i).getAd() == 1) {
                        gameIds.append(",ad_" + dataBeen.get(i).getMonthlylink());
                    } else {
                        gameIds.append("," + dataBeen.get(i).getGindex());
                    }
                }
            }

            Map<String, String> exType = new HashMap<>();
            exType.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
            OrgSensors.RecoShow(MyApplication.userData.login.userGroup, gameIds.toString(), MyApplication.userData.login.uid, order, null, exType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("ConstantConditions")
    public void sensorClickinfo(String itemId, int order) {
        try {

            Map<String, String> exType = new HashMap<>();
            exType.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
            OrgSensors.RecoClick(MyApplication.userData.login.userGroup, itemId, MyApplication.userData.login.uid, order, null, exType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
