/*
 * Shows the gift-coupon screen: a pager of coupon lists (unused, used, overdue) with a tab bar
 * above it. onCreate reads a saved flag, inflates the layout, then calls init, findview and
 * setListener in that order. init fills the shared fragments list and loads the tab titles, and
 * findview binds the tab bar, app bar and pager from mainView. setListener adds one tab per
 * fragment and attaches an adapter that serves pages straight from that list. Tab selections are
 * reported to OrgSensors, and a shop request from a page ends the activity with result code 2308.
 */
package main.opalyer.business.giftcoupons;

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
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.BaseBusinessActivity;

public class GiftCouponsActivity extends BaseBusinessActivity implements ViewPager.OnPageChangeListener,TabLayout.OnTabSelectedListener{

    /**
     * Stays 0 on a fresh start and is set from the IS_BACK key in onCreate; a nonzero value makes
     * init reuse fragments the FragmentManager already holds instead of creating new ones.
     */
    private int back=0;
    public View mainView ;
    AppBarLayout titleLayout;
    TabLayout couponsTab ;
    ViewPager couponsVp;
    private GiftCouponsAdapter couponsAdapter ;
    /**
     * Shared with GiftCouponsAdapter; its size sets both the tab count in setListener and the page
     * count in getCount.
     */
    private List<Fragment> fragments;
    /**
     * Indexed by tab or page position, so it needs at least as many entries as fragments, or
     * setListener, getPageTitle and the analytics calls would index past its end.
     */
    private String[] titles;
    public static final String IS_BACK = "is_back";


    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
    }
    /**
     * Sets result code 2308 before finishing so the launching screen receives it in its
     * activity-result callback.
     */
    public void clickEventToShop() {
        setResult(2308);
        finish();
    }

    @Override
    protected void findview() {
        super.findview();

        // mainView must already be inflated, which onCreate does before calling findview.
        couponsTab = (TabLayout) mainView.findViewById(R.id.giftcoupons_tab);
        titleLayout = (AppBarLayout) mainView.findViewById(R.id.giftcoupons_title_layout);
        couponsVp= (ViewPager) mainView.findViewById(R.id.giftcoupons_vp);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the exit plays the stay/left-to-right animation pair
        // instead of the default transition.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    protected void init() {
        super.init();
        titles = getResources().getStringArray(R.array.giftcoupons);
        fragments = new ArrayList<>();
        // On a fresh start, three new pages are built; each index passed to setIndex becomes that
        // fragment's coupon type (0, 1, 2).
        if(back==0) {
            fragments.add(new GiftCouponsFragment().setIndex(0, "UNUSED"));
            fragments.add(new GiftCouponsFragment().setIndex(1, "USED"));
            fragments.add(new GiftCouponsFragment().setIndex(2, "OVERDUE"));
        }else{
            // After recreation the FragmentManager has already restored the old pages, so those
            // instances are reused rather than adding duplicates; if it holds only other fragment
            // types, the list stays empty and no tabs are added.
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            for (Fragment f:
                    fragmentList) {
                if(f instanceof GiftCouponsFragment){
                    fragments.add(f);
                }
            }
            // Only an empty manager list falls back to building the three pages afresh.
            if(fragmentList.size()==0){
                fragments.add(new GiftCouponsFragment().setIndex(0, "UNUSED"));
                fragments.add(new GiftCouponsFragment().setIndex(1, "USED"));
                fragments.add(new GiftCouponsFragment().setIndex(2, "OVERDUE"));
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState!= null){
            back = savedInstanceState.getInt(IS_BACK,0);
        }
        // Pairs with the transition in finish: enter from the right on open, leave to the right on
        // close.
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        mainView = getLayoutInflater().inflate(R.layout.activity_gift_coupons, null);
        setTitle(OrgUtils.getString(this, R.string.shop_sendflower_title));
        setLayout(mainView);
        // init must run before setListener, which sizes the tabs and adapter from fragments, and
        // findview must run before setListener, which uses the bound views.
        init();
        findview();
        setListener();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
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
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Writes 1 so the next onCreate takes the reuse branch in init; only this two-argument
        // overload stores the flag.
        outState.putInt(IS_BACK,1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        try {
            // Reports the tab tap with the tab bar's id and class, the title at the tab's position
            // and the screen title text; any exception is caught so a reporting failure cannot
            // disrupt tab handling.
            OrgSensors.appClick(this,String.valueOf(couponsTab.getId()),couponsTab.getClass().getName(),titles[tab.getPosition()],String.valueOf(titleTv.getText()),couponsTab.getClass().getName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // Sends the same report as reselection when a different tab becomes selected.
            OrgSensors.appClick(this,String.valueOf(couponsTab.getId()),couponsTab.getClass().getName(),titles[tab.getPosition()],String.valueOf(titleTv.getText()),couponsTab.getClass().getName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Fixed mode spreads the tabs evenly across the bar instead of scrolling.
        couponsTab.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < fragments.size(); i++) {
            couponsTab.addTab(couponsTab.newTab().setText(titles[i]));
        }
        FragmentManager manager = getSupportFragmentManager();
        couponsAdapter = new GiftCouponsAdapter(manager);
        couponsVp.setAdapter(couponsAdapter);
        titleLayout.setVisibility(View.VISIBLE);
        // With three pages, a limit of 3 keeps every page alive, so each list is built and loaded
        // once rather than torn down when swiped away.
        couponsVp.setOffscreenPageLimit(3);
        couponsVp.addOnPageChangeListener(this);
        couponsTab.setupWithViewPager(couponsVp);
        // Added after setupWithViewPager so tab selections also reach this activity's analytics
        // callbacks.
        couponsTab.addOnTabSelectedListener(this);
    }


    /**
     * Serves pages from the activity's fragments list; getItem returns the existing instances
     * rather than constructing new ones.
     */
    public class GiftCouponsAdapter extends FragmentStatePagerAdapter {

        public GiftCouponsAdapter(FragmentManager fm) {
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
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
