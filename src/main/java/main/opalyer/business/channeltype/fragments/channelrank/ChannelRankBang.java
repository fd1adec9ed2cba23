/*
 * Shows a channel's ranking as a grid of tab buttons above a pager of ranking pages. The caller
 * supplies the tag data, channel id and name through the chained setters. getData then reads the
 * titles from that data, builds one CommonStylePager per title up front, and wires the pager
 * adapter, the tab grid and the page listener. Tapping a tab moves the pager through
 * onChooseTitleEvent, and each page selection asks the page now shown to record its screen view. A
 * returning flag and the current page index are saved in the instance state and read back in
 * onCreate.
 */
package main.opalyer.business.channeltype.fragments.channelrank;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.BindView;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.CustomControl.CustViewPager;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.channeltype.data.ChannelRankTag;
import main.opalyer.business.channeltype.data.TagBean;
import main.opalyer.business.channeltype.fragments.channelrank.adapter.ChannelRankBangTitleAdapter;
import main.opalyer.business.channeltype.fragments.channelrank.mvp.ChannelRankPresenter;
import main.opalyer.business.channeltype.fragments.channelrank.mvp.IChannelRankBang;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.CommonStylePager;

public class ChannelRankBang extends BaseV4Fragment implements ChannelRankBangTitleAdapter.ChooseTitleEvent, IChannelRankBang {

    /**
     * Pages built once in initFragment and handed out by index through the pager adapter, so their
     * indices match the titles list.
     */
    private Fragment[] fragments;
    private List<TagBean> titles;

    @BindView(R.id.home_first_rank_totalStatio_view_pager)
    public CustViewPager custViewPager;
    private ChannelRankBangTitleAdapter channelRankBangTitleAdapter;

    private int MAX_PAGER = 0;
    private ChannelRankTag mChannelRankTagBean;
    /**
     * Becomes 1 when onCreate reads it from saved state on recreation and stays 0 on a fresh
     * start; initFragment branches on it.
     */
    private int back = 0;
    public final String IS_BACK = "is_back";
    private int selectFromBack = 0;
    public final String IS_SELECT = "is_select";
    private HomeFirstRankTotalStationAdapter homeFirstAdapter;
    ChannelRankPresenter channelRankPresenter = new ChannelRankPresenter();
    private String tid;
    private String tName;
    @BindView(R.id.home_first_rank_totalStation_tabs)
    public RecyclerView homeFirstRankTotalStationTabs;
    private String[] childTitles;
    private boolean[] keys = new boolean[MAX_PAGER];

    public ChannelRankBang() {
    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.home_first_rank_list_totalstation_newtag, null);
    }

    @Override
    protected void getData() {
        channelRankPresenter.attachView(this);
        TCAgentData.onEvent(getContext(), "\u5207\u6362\u9891\u9053\u699c");
        initTitles();
        initFragment();
        initPager();
        setListener();
    }

    private void initFragment() {
        if (back == 0) {
            fragments = new Fragment[titles.size()];
            for (int i = 0; i < fragments.length; i++) {
                CommonStylePager commonStylePager = new CommonStylePager();
                commonStylePager.setIndex(i, titles.get(i).title);
                commonStylePager.setType(titles.get(i).type);
                commonStylePager.setTid(tid);
                commonStylePager.settName(tName);
                fragments[i] = commonStylePager;
            }
        } else {
            fragments = new Fragment[titles.size()];
            for (int i = 0; i < fragments.length; i++) {
                CommonStylePager commonStylePager = new CommonStylePager();
                commonStylePager.setIndex(i, titles.get(i).title);
                commonStylePager.setType(titles.get(i).type);
                commonStylePager.setTid(tid);
                commonStylePager.settName(tName);
                fragments[i] = commonStylePager;
            }
        }
    }

    private void initPager() {
        // The limit equals the page count, so every created page stays alive; with five titles all
        // five pages are kept.
        custViewPager.setOffscreenPageLimit(titles.size());
    }

    private void initTitles() {
        titles = mChannelRankTagBean.getData().getRight();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void setListener() {
        // Titles are set on the adapter before it is attached because getCount reads that array;
        // the tab grid is built and the page listener is added afterwards.
        FragmentManager fm = getChildFragmentManager();
        homeFirstAdapter = new HomeFirstRankTotalStationAdapter(fm);
        homeFirstAdapter.setTitles(titles);
        custViewPager.setAdapter(homeFirstAdapter);
        custViewPager.setScrollble(false);
        setupTabs();
        custViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every selection, whether from a tab tap or otherwise, so the page that
                // is now current records its view.
                ChannelRankBang.this.setActiveTrackScreenView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onChooseTitleEvent(int position) {
        // The pager field is nulled when the bindings are cleared, so a late tap is ignored.
        if (custViewPager == null){
            return;
        }
        custViewPager.setCurrentItem(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment receives a bundle; a fresh one keeps back and selectFromBack
        // at 0.
        if (savedInstanceState != null) {
            back = savedInstanceState.getInt(IS_BACK, 0);
            selectFromBack = savedInstanceState.getInt(IS_SELECT, 0);
        }
    }

    private void setupTabs() {
        channelRankBangTitleAdapter = new ChannelRankBangTitleAdapter(mActivity,titles);
        channelRankBangTitleAdapter.setChooseTitleEvent(this);
        // Up to four tabs per row, fewer when there are fewer titles so the tabs fill the width: 3
        // titles give 3 columns, and 10 titles give 4 columns over 3 rows.
        int spanCount = 4;
        if(titles.size() <= 4) {
            spanCount = titles.size();
        }
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, spanCount);
        homeFirstRankTotalStationTabs.setLayoutManager(layoutManager);
        homeFirstRankTotalStationTabs.setAdapter(channelRankBangTitleAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes 1 every time, so any later recreation reads back as a return, and stores the
        // pager position at save time.
        outState.putInt(IS_BACK, 1);
        outState.putInt(IS_SELECT, custViewPager.getCurrentItem());
    }

    /**
     * Must be called before getData runs, since the titles come from this object's data; it
     * returns this so it can be chained with setTid.
     */
    public ChannelRankBang setChannelRank(ChannelRankTag channelRankBean) {
        mChannelRankTagBean = channelRankBean;
        return this;
    }

    /**
     * The channel id and name are passed to every page built in initFragment, so they must be set
     * before getData.
     */
    public ChannelRankBang setTid(String tid, String tName) {
        this.tid = tid;
        this.tName = tName;
        return this;
    }

    @Override
    public void setActiveTrackScreenView() {
        if (custViewPager == null) {
            return;
        }
        int currentIndex = custViewPager.getCurrentItem();
        // The checks cover fragments still being null and a pager position beyond the built pages.
        if (null != fragments && currentIndex < fragments.length) {
            Fragment currentF = fragments[currentIndex];
            if (currentF instanceof CommonStylePager) {
                ((CommonStylePager) currentF).activeTrackViewScreen();
            }
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    /**
     * Serves the prebuilt pages by position. The page count comes from the title copy, which has
     * the same length as fragments because both are built from the same list.
     */
    private class HomeFirstRankTotalStationAdapter extends FragmentStatePagerAdapter {
        private String titles[];

        private HomeFirstRankTotalStationAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        public void setTitles(List<TagBean> titles) {
            // Copies only the title strings, so later changes to the TagBean list do not change
            // the page count or the page titles.
            this.titles = new String[titles.size()];
            for (int i = 0; i < this.titles.length; i++) {
                this.titles[i] = titles.get(i).title;
            }
        }
    }
}
