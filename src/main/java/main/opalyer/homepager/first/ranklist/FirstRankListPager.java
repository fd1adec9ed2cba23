/*
 * Hosts a two-page ranking view whose pages are a TotalStationPager and a ChannelRankList,
 * switched by a tab strip rather than by swiping. getData loads the titles from a string array,
 * builds both page fragments with their index and title, styles the tabs, and wires a pager
 * adapter that serves those prebuilt fragments through the child fragment manager. The titles
 * array is shared by the fragments, the adapter and the tab click handler, so it must be loaded
 * first and hold at least two entries.
 */
package main.opalyer.homepager.first.ranklist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.astuetz.PagerSlidingTabStrip;
import com.yzw.kk.R;

import main.opalyer.CustomControl.CustViewPager;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.homepager.first.ranklist.channelranklist.ChannelRankList;
import main.opalyer.homepager.first.ranklist.totalstationlist.TotalStationPager;
import main.opalyer.rbrs.utils.ConvertUtils;

public class FirstRankListPager extends BaseV4Fragment {

    @BindView(R.id.home_first_rank_view_pager)
    public CustViewPager custViewPager;
    @BindView(R.id.home_first_rank_list_tabs)
    public PagerSlidingTabStrip homeFirstRankListTabs;
    /**
     * Sets the size of the fragment array, the adapter count and the offscreen limit; raising it
     * also needs another fragment in initFragment and another title in the string array.
     */
    private final int MAX_PAGER = 2;
    private Fragment[] fragments;
    private HomeFirstRankAdapter homeFirstAdapter;
    private String[] childTitles;

    private void initFragment() {
        fragments = new Fragment[MAX_PAGER];
        // Each page gets its index and the matching title, so childTitles needs at least MAX_PAGER
        // entries or this throws.
        fragments[0] = new TotalStationPager().setIndex(0, childTitles[0]);
        fragments[1] = new ChannelRankList().setIndex(1, childTitles[1]);
    }

    private void initPager() {
        // With a limit of 2 and only 2 pages, the pager keeps both pages alive, so switching tabs
        // does not rebuild either one.
        custViewPager.setOffscreenPageLimit(MAX_PAGER);
    }

    private void initTitles() {
        childTitles = getResources().getStringArray(R.array.home_first_rank_str);
    }

    private void setListener() {
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        homeFirstAdapter = new HomeFirstRankAdapter(fragmentManager);

        homeFirstAdapter.setTitles(childTitles);
        custViewPager.setAdapter(homeFirstAdapter);
        // Swiping is turned off, so tapping a tab is the way to change pages.
        custViewPager.setScrollble(false);
        setupTabs();
        // This comes after setAdapter because the strip reads the pager's adapter for its tab
        // count and page titles.
        homeFirstRankListTabs.setViewPager(custViewPager);
        custViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    //点击的tab
    private void setupTabs(){
        homeFirstRankListTabs.setIndicatorColorResource(R.color.color_orange_F66F0C);
        // Indicator and underline heights of 0dp hide both bars, leaving text colour as the only
        // sign of the selected tab.
        homeFirstRankListTabs.setIndicatorHeight(ConvertUtils.dp2px(getContext(), 0f));
        homeFirstRankListTabs.setUnderlineHeight(ConvertUtils.dp2px(getContext(), 0f));
        homeFirstRankListTabs.setIndentWidth(ConvertUtils.dp2px(getContext(), 18f));
        //设置tab的间距
        homeFirstRankListTabs.setTabPaddingLeftRight(ConvertUtils.dp2px(getContext(), 12f));
        //设置文字大小
        homeFirstRankListTabs.setTextSize(ConvertUtils.dp2px(getContext(), 14f));
        //已点击的tab颜色；
        homeFirstRankListTabs.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
        //没点击的tab颜色；
        homeFirstRankListTabs.setTextUnCheckColor(OrgUtils.getColor(R.color.color_font_grey2_666666));
        //隐藏tab之间的分割线
        homeFirstRankListTabs.setDividerColorResource(R.color.transparent);
        homeFirstRankListTabs.setAnimationLonger(false);
        homeFirstRankListTabs.setOnTabClickEvent(new PagerSlidingTabStrip.TabClickEvent() {
            @Override
            public void onTabViewVlickevent(View view, int position) {
                try {
                    // position indexes childTitles, so a tap on the second tab reports
                    // childTitles[1] under the rank page title; any exception is caught and
                    // printed so it does not interrupt the tab change.
                    OrgSensors.appClick(getContext(),String.valueOf(view.getId()),view.getClass().getName(),
                            childTitles[position],
                            OrgUtils.getString(R.string.firstpagetitle_rank),
                            view.getClass().getName());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.home_first_rank_list, null);
    }

    @Override
    protected void getData() {
        // The analytics event is sent each time this step runs, before any setup.
        TCAgentData.onEvent(getContext(),"切换排行榜");
        // initTitles must come first because initFragment and setListener both read childTitles.
        initTitles();
        initFragment();
        setupTabs();
        initPager();
        setListener();
    }

    public class HomeFirstRankAdapter extends FragmentStatePagerAdapter {

        private String[] titles;

        public HomeFirstRankAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from MAX_PAGER, not fragments.length, so the two must stay equal.
            return MAX_PAGER;
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the prebuilt instance instead of creating one, so the pager gets the same
            // fragment object each time it asks for position i.
            return fragments[i];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        public void setTitles(String[] titles) {
            this.titles = titles;
        }
    }
}
