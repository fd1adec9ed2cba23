/*
 * Hosts five MyCardFragment pages in a ViewPager, paired with a TabLayout whose labels come from
 * the mycard_s string array. onCreate reads a saved flag, inflates the layout, then runs init,
 * findview and setListener in that order. init builds the fragment list, findview finds the tab
 * bar and the pager, and setListener needs both to build the tabs and the adapter. Fragments
 * report changes through isChanged, which marks the other pages stale. onPageSelected stops voice
 * playback on every page and refreshes the selected one when its flag is set.
 */
package main.opalyer.business.mycard;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.BaseBusinessActivity;

/**
 * 我的卡片
 */

public class MyCardActivity extends BaseBusinessActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener, MyCardFragment.CardIntentChanged {

    TabLayout concernTab;

    AppBarLayout titleLayout;
    ViewPager concernVp;

    private MyCardAdapter myCardAdapter;

    private List<Fragment> fragments;
    public View mainView;
    private String[] titles;
    /**
     * Saved-state key. A value of 1 means the activity is being recreated and its fragments
     * already exist in the fragment manager.
     */
    public static final String IS_BACK = "is_back";
    private int back = 0;

    /**
     * One stale flag per page, set by isChanged and consumed by onPageSelected.
     */
    private boolean[] isChanged = {false, false, false, false, false};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // back stays 0 on a fresh start, so init creates new fragments.
        if (savedInstanceState != null) {
            back = savedInstanceState.getInt(IS_BACK, 0);
        }
        TCAgentData.onEvent(this, "我的卡片");
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        mainView = getLayoutInflater().inflate(R.layout.activity_my_card, null);
        setTitle(OrgUtils.getString(this, R.string.mycard_titlename));
        setLayout(mainView);
        init();
        findview();
        setListener();
    }

    @Override
    protected void init() {
        super.init();
        titles = getResources().getStringArray(R.array.mycard_s);
        // Pages are ordered by index 4, 3, 2, 1 and then 5, and each tag also becomes that page's
        // analytics page name.
        if (back == 0) {
            fragments = new ArrayList<>();
            fragments.add(new MyCardFragment().setIndex(4, "jin"));
            fragments.add(new MyCardFragment().setIndex(3, "yin"));
            fragments.add(new MyCardFragment().setIndex(2, "hong"));
            fragments.add(new MyCardFragment().setIndex(1, "cheng"));
            fragments.add(new MyCardFragment().setIndex(5, "forlove"));
        } else {
            fragments = new ArrayList<>();
            // On recreation, the existing MyCardFragment instances are collected in
            // fragment-manager order instead of new ones being created.
            List<Fragment> list = getSupportFragmentManager().getFragments();
            for (Fragment fragment : list) {
                if (fragment instanceof MyCardFragment) {
                    fragments.add(fragment);
                }
            }

        }


    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt(IS_BACK, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void findview() {
        super.findview();


        concernTab = (TabLayout) mainView.findViewById(R.id.mycard_tab);
        titleLayout = (AppBarLayout) mainView.findViewById(R.id.mycard_title_layout);
        concernVp = (ViewPager) mainView.findViewById(R.id.mycard_vp);

    }

    @Override
    protected void setListener() {
        super.setListener();

        concernTab.setTabMode(TabLayout.MODE_FIXED);
        // titles must have at least as many entries as there are fragments, or this indexing
        // throws.
        for (int i = 0; i < fragments.size(); i++) {
            concernTab.addTab(concernTab.newTab().setText(titles[i]));
        }

        FragmentManager fm = getSupportFragmentManager();

        myCardAdapter = new MyCardAdapter(fm);
        concernVp.setAdapter(myCardAdapter);


        titleLayout.setVisibility(View.VISIBLE);

        // A limit of 4 on each side of the current page keeps all five fragments alive while
        // swiping.
        concernVp.setOffscreenPageLimit(4);

        concernVp.addOnPageChangeListener(this);

        // setupWithViewPager refills the tabs from the adapter's page titles, which are the same
        // titles array entries added above.
        concernTab.setupWithViewPager(concernVp);
        concernTab.addOnTabSelectedListener(this);

    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);


    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onPageSelected(int position) {


        if (fragments != null) {
            // Voice is stopped on every page, not only the one being left.
            for (int i = 0; i < fragments.size(); i++) {
                MyCardFragment fragment = (MyCardFragment) fragments.get(i);
                if (fragment != null) {
                    fragment.stopVoice();
                }

                // Maps the page position to a flag slot: position 0 checks slot 4, and position 4
                // checks slot 0.
                int j = 4 - position;


                if (i == position) {
                    if (j <= isChanged.length) {
                        // The flag is cleared right after the refresh, so one change causes one
                        // refresh.
                        if (isChanged[j]) {
                            fragment.onRefresh();
                            isChanged[j] = false;
                        }
                    }
                }
            }
        }


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    /**
     * Serves pages straight from the shared fragments list and the titles array, so both must stay
     * in page order.
     */
    public class MyCardAdapter extends FragmentStatePagerAdapter {

        public MyCardAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // Reports the tab click with the tab's title and the page title text. Any failure is
            // logged and ignored.
            OrgSensors.appClick(this, String.valueOf(concernTab.getId()), concernTab.getClass().getName(), titles[tab.getPosition()], String.valueOf(titleTv.getText()), concernTab.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        try {
            OrgSensors.appClick(this, String.valueOf(concernTab.getId()), concernTab.getClass().getName(), titles[tab.getPosition()], String.valueOf(titleTv.getText()), concernTab.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks the saved state so the next onCreate takes the reuse path in init.
        outState.putInt(IS_BACK, 1);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation, and it must come right after super.finish to take
        // effect.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    public void isChanged(int cardType) {
        if (cardType <= isChanged.length) {
            for (int i = 0; i < isChanged.length; i++) {
                if (i == cardType - 1) {
                    isChanged[i] = false;

                } else {
                    isChanged[i] = true;

                }
            }
        }
    }
}
