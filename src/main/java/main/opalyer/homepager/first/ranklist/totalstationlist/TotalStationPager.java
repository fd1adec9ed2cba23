/*
 * Hosts the site-wide ranking screen: six child pages in a ViewPager, with a tab strip above it.
 * getData reads the titles from a string array and creates one page per title. It then styles the
 * tabs and wires the adapter, the tabs and a page listener. Titles must exist before pages are
 * built, and pages before the adapter reads them. Selecting a page forwards screen-view tracking
 * to that child, and saved state records that the fragment was recreated and which tab was
 * showing.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist;

import android.os.Bundle;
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
import main.opalyer.homepager.first.HomeFirstPager;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.CommonStylePager;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.InvestorPager;
import main.opalyer.rbrs.utils.ConvertUtils;

/**
 * 全站榜
 */
public class TotalStationPager extends BaseV4Fragment {

    @BindView(R.id.home_first_rank_totalStatio_view_pager)
    public CustViewPager custViewPager;
    @BindView(R.id.home_first_rank_totalStation_tabs)
    public PagerSlidingTabStrip homeFirstRankTotalStationTabs;
    /**
     * A fixed array of MAX_PAGER child pages, built in initFragment and handed out directly by the
     * adapter.
     */
    private Fragment[] fragments;
    private HomeFirstRankTotalStationAdapter homeFirstAdapter;
    private String[] childTitles;
    /**
     * The page count. The adapter count, the array size and the offscreen limit all use it, so the
     * title array needs at least this many entries.
     */
    private final int MAX_PAGER = 6;
    /**
     * Becomes 1 when onCreate finds saved state, since onSaveInstanceState always writes 1.
     */
    private int back = 0;

    public final String IS_BACK = "is_back";

    private int selectFromBack = 0;
    public final String IS_SELECT = "is_select";

    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.home_first_rank_list_totalstation, null);
    }

    @Override
    protected void getData() {
        // Logs a tab switch event, then runs setup in order: titles, child pages, tab styling,
        // offscreen limit, and finally adapter and listeners.
        TCAgentData.onEvent(getContext(), "切换全站榜");
        initTitles();
        initFragment();
        setupTabs();
        initPager();
        setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key falls back to 0, the first-run value.
            back = savedInstanceState.getInt(IS_BACK, 0);
            selectFromBack = savedInstanceState.getInt(IS_SELECT);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(IS_BACK, 1);
        // Stores the visible page index. This reads custViewPager, so it relies on the views being
        // bound.
        outState.putInt(IS_SELECT, custViewPager.getCurrentItem());
    }

    /**
     * 初始化的数据
     */
    private void initTitles() {
        // Entry i of this array becomes both the tab title and the title given to page i.
        childTitles = getResources().getStringArray(R.array.home_first_rank_total_str);
    }


    /**
     * 创建各个子页面，第4页为投资人榜
     */

    private void initFragment() {

        // Both branches build the same pages, and each page's type is derived from its index.
        if (back == 0) {
            fragments = new Fragment[MAX_PAGER];
            for (int i = 0; i < MAX_PAGER; i++) {
                // Index 4 is the investor list, and every other index gets a CommonStylePager.
                if (i != 4) {
                    CommonStylePager commonStylePagerPager = new CommonStylePager();
                    commonStylePagerPager.setIndex(i, childTitles[i]);

                    // For example, i=0 falls to the last branch and gets 0+1=1, while i=1 gets 16,
                    // the same value as RANK_TYPE_NEW. Indexes 2, 3 and 5 get their own index.
                    if (i > 1) {
                        commonStylePagerPager.setType(i);
                    } else if (i == 1) {

                        commonStylePagerPager.setType(16);
                    } else {
                        commonStylePagerPager.setType(i + 1);
                    }

                    fragments[i] = commonStylePagerPager;
                } else {
                    InvestorPager investorPager = new InvestorPager();

                    investorPager.setIndex(i, childTitles[i]);
                    // Index 4 is passed as type 4, the same value as INVESTOR_TYPE_4.
                    investorPager.setType(i);

                    fragments[i] = investorPager;
                }
            }
        } else {
            fragments = new Fragment[MAX_PAGER];
            for (int i = 0; i < MAX_PAGER; i++) {
                if (i != 4) {
                    CommonStylePager commonStylePagerPager = new CommonStylePager();
                    commonStylePagerPager.setIndex(i, childTitles[i]);

                    if (i > 1) {
                        commonStylePagerPager.setType(i);
                    } else if (i == 1) {

                        commonStylePagerPager.setType(16);
                    } else {
                        commonStylePagerPager.setType(i + 1);
                    }

                    fragments[i] = commonStylePagerPager;
                } else {
                    InvestorPager investorPager = new InvestorPager();

                    investorPager.setIndex(i, childTitles[i]);
                    investorPager.setType(i);

                    fragments[i] = investorPager;
                }
            }
        }


    }

    /**
     * 初始化pager
     */
    private void initPager() {
        // With a limit of 6 and only 6 pages, each page stays attached once created instead of
        // being destroyed when off screen.
        custViewPager.setOffscreenPageLimit(MAX_PAGER);
    }

    /**
     * 监听事件
     */
    private void setListener() {
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        FragmentManager fm = getChildFragmentManager();
        homeFirstAdapter = new HomeFirstRankTotalStationAdapter(fm);
        homeFirstAdapter.setTitles(childTitles);
        // The adapter is set before setViewPager, because the tab strip reads its tab titles from
        // the pager's adapter.
        custViewPager.setAdapter(homeFirstAdapter);
        custViewPager.setScrollble(false);
        // Tab styling is applied a second time here, before the strip is attached to the pager.
        setupTabs();
        homeFirstRankTotalStationTabs.setViewPager(custViewPager);
        custViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change re-reports screen tracking for the newly selected child.
                setActiveTrackScreenView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置Table
     */
    private void setupTabs() {
        homeFirstRankTotalStationTabs.setIndicatorColorResource(R.color.color_orange_F66F0C);
        homeFirstRankTotalStationTabs.setIndicatorHeight(ConvertUtils.dp2px(this.getContext(), 2));
        homeFirstRankTotalStationTabs.setUnderlineHeight(ConvertUtils.dp2px(this.getContext(), 0.0f));
        homeFirstRankTotalStationTabs.setIndentWidth(ConvertUtils.dp2px(this.getContext(), 0.0f));

        homeFirstRankTotalStationTabs.setTabPaddingLeftRight(ConvertUtils.dp2px(this.getContext(), 12));
        homeFirstRankTotalStationTabs.setTextSize(ConvertUtils.dp2px(this.getContext(), 12));

        homeFirstRankTotalStationTabs.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
        homeFirstRankTotalStationTabs.setTextUnCheckColor(OrgUtils.getColor(R.color.color_font_grey3_8C8C8C));

        homeFirstRankTotalStationTabs.setDividerColorResource(R.color.transparent);
        homeFirstRankTotalStationTabs.setOnTabClickEvent(new PagerSlidingTabStrip.TabClickEvent() {
            @Override
            public void onTabViewVlickevent(View v, int position) {
                try {
                    // Reports the click with the tapped tab's title and the rank page title. Any
                    // exception is printed and swallowed, so a reporting failure does not
                    // interrupt the tab click.
                    OrgSensors.appClick(getContext(), String.valueOf(v.getId()), v.getClass().getName(), childTitles[position], OrgUtils.getString(R.string.firstpagetitle_rank), v.getClass().getName());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * Passes the bottom view status up only when the parent is a HomeFirstPager; otherwise the
     * call does nothing.
     */
    public void changeBtmViewStatus(int status) {
        if (getParentFragment() != null && getParentFragment() instanceof HomeFirstPager) {
            ((HomeFirstPager) getParentFragment()).changeBtmViewStatus(status);
        }
    }

    @Override
    public void setActiveTrackScreenView() {
        super.setActiveTrackScreenView();
        // Returns early while the views are not bound yet.
        if (custViewPager == null) {
            return;
        }
        int seltcPosition = custViewPager.getCurrentItem();
        // Guards against pages that are not built yet and against an index past the array.
        if (fragments != null && seltcPosition < fragments.length) {
            Fragment fragment = fragments[seltcPosition];
            if (fragment instanceof CommonStylePager) {
                ((CommonStylePager) fragment).activeTrackViewScreen();
            } else if (fragment instanceof InvestorPager) {
                ((InvestorPager) fragment).activeTrackViewScreen();
            }
        }
    }

    public class HomeFirstRankTotalStationAdapter extends FragmentStatePagerAdapter {
        private String[] titles;

        public HomeFirstRankTotalStationAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Always 6, however many titles were set.
            return MAX_PAGER;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than creating one, so the pager shows the
            // objects held in fragments.
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles must be set through setTitles before the pager asks for a title, or this
            // throws a NullPointerException.
            return titles[position];
        }

        public void setTitles(String[] titles) {
            this.titles = titles;
        }
    }
}
