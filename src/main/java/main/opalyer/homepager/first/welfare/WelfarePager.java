/*
 * Shows a tabbed pager of welfare pages, one WelfareFragment per tag returned by WelfarePresenter.
 * getData asks the presenter for tags; on success initTitle filters them, initFragments builds one
 * page per tag, and setListener wires the adapter, tab strip and page listener, while on failure a
 * tappable empty layout retries. A broadcast receiver registered in onAttach lets other screens
 * force a reload, request a time-gated reload via getNowData, or jump to the tab whose URL
 * matches. openTime and openDate hold the server time of the last load, which getNowData compares
 * against to decide whether to reload.
 */
package main.opalyer.homepager.first.welfare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.yzw.kk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import main.opalyer.CustomControl.CustViewPager;
import main.opalyer.Data.TranBundleData;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.homepager.first.HomeFirstPager;
import main.opalyer.homepager.first.welfare.data.ServerTimeData;
import main.opalyer.homepager.first.welfare.data.WelfareData;
import main.opalyer.homepager.first.welfare.fragment.WelfareFragment;
import main.opalyer.homepager.first.welfare.mvp.IWelfareView;
import main.opalyer.homepager.first.welfare.mvp.WelfarePresenter;
import main.opalyer.rbrs.utils.ConvertUtils;

import org.json.JSONObject;

public class WelfarePager extends BaseV4Fragment implements IWelfareView {
    @BindView(R.id.home_first_welfare_view_pager)
    public CustViewPager welfareViewPager;
    @BindView(R.id.home_first_welfare_empty_ll)
    public LinearLayout homeFirstWelfareNodataLL;
    @BindView(R.id.home_first_welfare_tags)
    public PagerSlidingTabStrip homeFirstWelfareTabs;
    @BindView(R.id.home_first_welfare_loading)
    public LinearLayout homeFirstWelfareLoading;

    private WelfarePresenter welfarePresenter;

    private List<Fragment> fragments;

    private List<WelfareData.ListBean> childTitles;

    private HomeFirstWelfareAdapter homeFirstWelfareAdapter;

    private ViewPager.OnPageChangeListener welfarePageChangeListener;

    /**
     * Stays true until the first successful tag load; the receiver ignores broadcasts while it is
     * true.
     */
    private boolean isFirst = true;

    /**
     * Passed to the presenter on every tag request, so set it before data is fetched.
     */
    public boolean isFreeZone = false;

    /**
     * 时间相关
     */
    long openTime = 0L;
    String openDate = "";

    public WelfarePager() {
    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        // Presenter is attached here so later callbacks reach this view.
        mainView = inflater.inflate(R.layout.home_first_welfare, null);
        childTitles = new ArrayList<WelfareData.ListBean>();
        fragments = new ArrayList<>();
        welfarePresenter = new WelfarePresenter();
        welfarePresenter.attachView(this);
        // Looked up directly so that initLoadingPd, called next, can reach the progress bar inside
        // it.
        homeFirstWelfareLoading = (LinearLayout) mainView.findViewById(R.id.home_first_welfare_loading);
        initLoadingPd();
    }


    @Override
    protected void getData() {

        getWelfareTags();
    }

    private void getWelfareTags() {

        if (welfarePresenter != null) {
            welfarePresenter.getWelfareTagList(isFreeZone);
        }
    }

    private void initLoadingPd() {
        if (homeFirstWelfareLoading != null) {
            ProgressBar loadingPb = (ProgressBar) homeFirstWelfareLoading.findViewById(R.id.org_girl_loading__progressbar);
            loadingPb.setIndeterminateDrawable(getActivity().getResources().getDrawable(R.drawable.org_girl_loading));
        }
    }


    @Override
    public void onWelfareTagListSucess(WelfareData welfareData) {
        // Null checks keep this callback from failing if it arrives after the views are gone.
        if (homeFirstWelfareLoading != null) {
            homeFirstWelfareLoading.setVisibility(View.GONE);
        }

        if (homeFirstWelfareNodataLL != null) {
            homeFirstWelfareNodataLL.setVisibility(View.GONE);
        }
        // Passing false only records the current server date and time as the baseline, without
        // reloading.
        getNowData(false);
        initTitle(welfareData);
        // Clears this class's own flag, which gates the broadcast receiver; the base class flag in
        // initTitle is a separate field.
        isFirst = false;
    }

    @Override
    public void onWelfareTagListFail() {
        if (homeFirstWelfareLoading != null) {
            homeFirstWelfareLoading.setVisibility(View.GONE);
        }

        if (homeFirstWelfareNodataLL != null) {
            homeFirstWelfareNodataLL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    /**
     * Builds one page per entry of childTitles, in the same order, so adapter positions and tab
     * positions line up; the list is cleared first so a reload does not append duplicates.
     */
    private void initFragments() {
        if (fragments == null || childTitles == null) {
            return;
        }
        fragments.clear();
        for (int i = 0; i < childTitles.size(); i++) {
            WelfareFragment welfareFragment = new WelfareFragment();

            Bundle bundle = new Bundle();

            bundle.putString("url", childTitles.get(i).getTagUrl());

            welfareFragment.setArguments(bundle);

            // The tracking name takes the form "首页-<page name>-<tag name>".
            welfareFragment.setIndex(i, "首页-" + super.orgPageName + "-" + childTitles.get(i).getTagName());

            fragments.add(welfareFragment);
        }
    }

    @OnClick(R.id.home_first_welfare_empty_ll)
    public void loadTitleData() {
        getWelfareTags();
    }

    /**
     * Keeps only tags that have a non-empty name and are marked for Android; for example, three
     * tags where one has an empty name and one is not for Android leave a single tab.
     */
    private void initTitle(WelfareData welfareData) {
        if (welfareData == null || welfareData.getList() == null || childTitles == null) {
            return;
        }
        childTitles.clear();
        for (int i = 0; i < welfareData.getList().size(); i++) {
            if (!TextUtils.isEmpty(welfareData.getList().get(i).getTagName()) && welfareData.getList().get(i).isAndroid()) {
                childTitles.add(welfareData.getList().get(i));
            }
        }

        initFragments();
        setListener();

        // super.isFirst is the base class's field, hidden by this class's own isFirst, so screen
        // tracking runs only once per base instance.
        if (super.isFirst) {
            super.isFirst = false;
            setActiveTrackScreenView();
        }

    }

    public void ToWelfNew() {
        try {
            if (welfareViewPager == null) {
                return;
            }
            welfareViewPager.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Each call builds a fresh adapter, so a reload replaces every page.
     */
    private void setListener() {
        if (childTitles == null) {
            return;
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        homeFirstWelfareAdapter = new HomeFirstWelfareAdapter(fragmentManager);
        // Titles must be set before the adapter is attached, because getCount reads them.
        homeFirstWelfareAdapter.setTitles(childTitles);
        if (welfareViewPager == null || homeFirstWelfareTabs == null) {
            return;
        }

        welfareViewPager.setAdapter(homeFirstWelfareAdapter);
        welfareViewPager.setScrollble(false);
        // A limit equal to the tab count keeps every page alive once it has been created.
        welfareViewPager.setOffscreenPageLimit(childTitles.size());
        setupTabs();
        homeFirstWelfareTabs.setViewPager(welfareViewPager);
        // The previous listener is removed so repeated loads do not stack listeners that each fire
        // tracking.
        if (welfarePageChangeListener != null) {
            welfareViewPager.removeOnPageChangeListener(welfarePageChangeListener);
        }
        welfarePageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setActiveTrackScreenView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        welfareViewPager.addOnPageChangeListener(welfarePageChangeListener);
    }

    private void setupTabs() {
        if (homeFirstWelfareTabs == null || childTitles == null) {
            return;
        }
        homeFirstWelfareTabs.setIndicatorColorResource(R.color.color_orange_F66F0C);// 设置底部滑动tab 下边的指示线条颜色
        homeFirstWelfareTabs.setIndicatorHeight(ConvertUtils.dp2px(getContext(), 2));// 指示线高度
        homeFirstWelfareTabs.setUnderlineHeight(ConvertUtils.dp2px(getContext(), 0));// 底部分割线高度
        homeFirstWelfareTabs.setIndentWidth(ConvertUtils.dp2px(getContext(), 0));// 设置左右padding
        homeFirstWelfareTabs.setTabPaddingLeftRight(ConvertUtils.dp2px(getContext(), 10));
        homeFirstWelfareTabs.setTextSize(ConvertUtils.dp2px(getContext(), 12));
        homeFirstWelfareTabs.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));//设置跳转按钮文字颜色
        homeFirstWelfareTabs.setTextUnCheckColor(OrgUtils.getColor(R.color.color_font_grey3_8C8C8C));
        homeFirstWelfareTabs.setDividerColorResource(R.color.transparent);//底部分割线
        homeFirstWelfareTabs.setAllCaps(false); // 设置按钮文字是否全部大写
        // With six or more tabs they keep their natural width; with five or fewer they expand to
        // fill the strip.
        if (childTitles.size() > 5) {
            homeFirstWelfareTabs.setShouldExpand(false);
        } else {
            homeFirstWelfareTabs.setShouldExpand(true);
        }

        homeFirstWelfareTabs.setOnTabClickEvent(new PagerSlidingTabStrip.TabClickEvent() {
            @Override
            public void onTabViewVlickevent(View v, int position) {
                try {
                    // The tag name is read by tab position, so childTitles must still match the
                    // tabs; any exception is printed and the click is otherwise ignored.
                    OrgSensors.appClick(getContext(), String.valueOf(v.getId()), v.getClass().getName(), childTitles.get(position).getTagName(), OrgUtils.getString(R.string.firstpagetitle_new), v.getClass().getName());
                } catch (Exception er) {
                    er.printStackTrace();
                }
            }
        });//tab点击监听


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request codes 1, 30583 or 34952 are passed to every page; all other codes
        // stop here.
        if (requestCode == 1) {
            if (fragments != null) {
                for (int i = 0; i < fragments.size(); i++) {
                    fragments.get(i).onActivityResult(requestCode, resultCode, data);
                }
            }
        } else if (requestCode == 30583 || requestCode == 34952) {
            if (fragments != null) {
                for (int i = 0; i < fragments.size(); i++) {
                    fragments.get(i).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    MyReceiveBroadCast mReceiveBroadCast;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mReceiveBroadCast = new MyReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("changeTitle");
        // only senders holding the app's own signature permission reach it: the app itself
        context.registerReceiver(mReceiveBroadCast, intentFilter, "com.velnelia.opalyer.permission.CHANGE_TITLE", null);   //注册receive
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Exceptions, including the one thrown for a receiver that is no longer registered,
            // are printed and swallowed.
            if (getContext() != null && mReceiveBroadCast != null) {
                getContext().unregisterReceiver(mReceiveBroadCast);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    class MyReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                // The checks that follow return early unless tags have loaded, the parent is
                // HomeFirstPager, and its pager is showing item 2.
                if (isFirst) {
                    return;
                }
                if (!(getParentFragment() instanceof HomeFirstPager)) {
                    return;
                }
                if (((HomeFirstPager) getParentFragment()).homeFirstViewPager == null) {
                    return;
                }
                if (((HomeFirstPager) getParentFragment()).homeFirstViewPager.getCurrentItem() != 2) {
                    return;
                }

                if (intent.getAction().equals("changeTitle")) {
                    if (intent.getIntExtra("type_welfare", 0) == 1) {
                        boolean isNeedNotifyTitle = intent.getBooleanExtra("isneednotify", false);

                        if (isNeedNotifyTitle) {

                            // isneednotify true forces an immediate reload; false defers to the
                            // server-time check in getNowData.
                            getWelfareTags();

                        } else {

                           getNowData(true);

                        }


                    } else if (intent.getIntExtra("type_welfare", 0) == 2) {
                        if (welfareViewPager == null || childTitles == null) {
                            return;
                        }

                        String url = intent.getStringExtra("url");
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }

                        // Query parameters are removed so only the path part is matched against
                        // tag URLs.
                        int findUrl = url.indexOf("?");

                        if (findUrl != -1) {
                            url = url.substring(0, findUrl);
                        }

                        for (int i = 0; i < childTitles.size(); i++) {
                            if (childTitles.get(i).getTagUrl().indexOf(url) != -1) {
                                welfareViewPager.setCurrentItem(i);
                                return;
                            }
                        }
                        // If no tab URL matches, the stripped URL is opened in a web page instead.
                        intentToWeb(context, url);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With false, stores the server date and time as the baseline. With true, reloads tags only if
     * more than 3600 seconds have passed since openTime or the server's date is later than
     * openDate. For example, with openTime 1000 and a new timestamp of 4700 the difference is
     * 3700, so tags reload and the baseline moves to 4700; with a new timestamp of 1500 on the
     * same day, nothing happens.
     */
    public void getNowData(final boolean isNeedNotifyTitle) {
        try {


            ServerTime st = new ServerTime();
            st.setOnGetServerTimeEvent(new ServerTime.OnGetServerTimeEvent() {
                @Override
                public void onGetServerTimeSucess(ServerTimeData serverTimeData) {
                    if (serverTimeData != null) {
                        try {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            // The timestamp is in seconds, so it is multiplied by 1000 for the
                            // formatter, and the day is taken in the device's default time zone.
                            String nowDateString = simpleDateFormat.format(serverTimeData.getTimestramp() * 1000L);
                            // Reparsing the formatted text cuts the time to midnight, so the
                            // comparison below works on whole days.
                            Date nowdate = simpleDateFormat.parse(nowDateString);
                            if (!isNeedNotifyTitle) {
                                openDate = nowDateString;
                                openTime = serverTimeData.getTimestramp();
                                return;
                            }
                            long nowTime = serverTimeData.getTimestramp();
                            long timeDiff = nowTime - openTime;
                            Date opendate = simpleDateFormat.parse(openDate);
                            if (timeDiff <= 3600 && nowdate.getTime() <= opendate.getTime()) {
                                return;
                            }
                            openDate = nowDateString;
                            openTime = serverTimeData.getTimestramp();
                            getWelfareTags();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
            st.getServerTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            if (getContext() != null) {
                // Errors raised while unregistering are printed and swallowed.
                getContext().unregisterReceiver(mReceiveBroadCast);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void intentToWeb(Context mContext, String url) {
        Intent bsTitleIntent = new Intent(mContext, BaseWebActivity.class);
        Bundle pastBundle = new Bundle();
        // Type 2 and the app name label are passed with the URL to the web activity.
        TranBundleData tranBundleData = new TranBundleData(2, url, OrgUtils.getString(com.cjj.R.string.app_name));
        pastBundle.putSerializable("extra_bundle", tranBundleData);
        bsTitleIntent.putExtras(pastBundle);
        mContext.startActivity(bsTitleIntent);
    }

    /**
     * Page count and titles come from the titles list, while the pages themselves come from the
     * outer fragments list; both are built from childTitles, so their sizes match.
     */
    public class HomeFirstWelfareAdapter extends FragmentStatePagerAdapter {

        private List<WelfareData.ListBean> titles;

        public HomeFirstWelfareAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * 设置每个页面的标题
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).getTagName();
        }

        public void setTitles(List<WelfareData.ListBean> titles) {
            this.titles = titles;
        }
    }

    @Override
    public void setActiveTrackScreenView() {

        if (welfareViewPager == null) {
            return;
        }

        int checkPos = welfareViewPager.getCurrentItem();

        // The bounds check covers a pager whose current item is past the end of a rebuilt page
        // list.
        if (fragments != null && checkPos < fragments.size()) {

            Fragment wf = fragments.get(checkPos);

            if (wf instanceof WelfareFragment) {

                ((WelfareFragment) wf).activeTrackViewScreen();
            }
        }


    }


    /**
     * 添加神策需要页面信息
     */
    @Override
    public JSONObject getTrackProperties() {
        // Sets $title to "首页-<page name>" on the shared properties object before handing over to
        // the base implementation.
        if (fragmentProperties == null) {
            fragmentProperties = new JSONObject();
        }
        try {
            String title = String.format("首页-%s", super.orgPageName);
            fragmentProperties.put("$title", title);
        } catch (Exception er) {
            er.printStackTrace();
        }
        return super.getTrackProperties();
    }

    /**
     * Takes effect only on the next tag request.
     */
    public void setFreeZone(boolean freeZone) {
        this.isFreeZone = freeZone;
    }
}
