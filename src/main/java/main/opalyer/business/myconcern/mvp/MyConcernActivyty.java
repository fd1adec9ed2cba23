/*
 * Shows the my_follow screen as a tab bar over a ViewPager of up to three pages: a Dynamic feed at
 * position 0 and, for logged-in users, two ConcernWithPeople lists at positions 1 and 2. onCreate
 * builds the page list in init, finds the views in findview and wires the adapter and tabs in
 * setListener, in that order, because setListener reads both. The pages report changes through
 * isChanged and login, which set per-page flags so that a page reloads its data when it is next
 * selected. onSaveInstanceState marks the saved state so that a recreated activity reuses the
 * fragments the FragmentManager restored.
 */
package main.opalyer.business.myconcern.mvp;

import android.os.Bundle;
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

import butterknife.BindView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.myconcern.frienddynamic.Dynamic;
import main.opalyer.business.myconcern.myconcencernedpeople.ConcernWithPeople;

/**
 * 我的关注页面
 */

public class MyConcernActivyty extends BaseBusinessActivity implements ViewPager.OnPageChangeListener,TabLayout.OnTabSelectedListener,ConcernWithPeople.FocusOnFragmentCallBack, Dynamic.DynamicFragmentCallBack {
    /**
     * Bundle key that onSaveInstanceState writes as 1 and onCreate reads into back, which decides
     * how init builds the page list.
     */
    public static final String IS_BACK="is_back";
    @BindView(R.id.concern_vp)
    ViewPager concernVp;
    @BindView(R.id.title_layout)
    AppBarLayout titleLayout;
    @BindView(R.id.concern_tab)
    TabLayout concernTab;
    private View mainView;
    private List<Fragment> fragments;
    private String[]titles;
    /**
     * 0 on a fresh start and 1 when the activity is recreated from saved state.
     */
    private int back=0;
    /**
     * These three flags are set when a page's data has changed, and onPageSelected clears each one
     * when it reloads that page.
     */
    private boolean isChangedDynamic=false;//数据是否有变化
    private boolean isChangedFocusOn=false;//数据是否有变化
    private boolean isChangedFollowMe=false;//数据是否有变化
    private MyConcernAdapter myConcernAdapter;

    @Override
    protected void clickEvent(int v_id) {
        super.clickEvent(v_id);
    }

    /**
     * Looks up the three views in the inflated mainView and overwrites the annotated fields. It
     * runs after init and before setListener.
     */
    @Override
    protected void findview() {
        super.findview();
        concernTab = (TabLayout)mainView.findViewById(R.id.concern_tab);
        titleLayout = (AppBarLayout)mainView.findViewById(R.id.title_layout);
        concernVp = (ViewPager)mainView.findViewById(R.id.concern_vp);
    }
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    /**
     * Builds fragments so that each list index equals the page position that onPageSelected casts
     * by: 0 is Dynamic, and 1 and 2 are ConcernWithPeople. A guest gets only the Dynamic page.
     */
    @Override
    protected void init() {
        super.init();
        titles= getResources().getStringArray(R.array.concern_s);
        if (back==0)
        {
            fragments=new ArrayList<>();

            fragments.add(new Dynamic().setIndex(0,titles[0]));//动态
            if (MyApplication.userData.login.isLogin)
            {
                fragments.add(new ConcernWithPeople().setIndex(1,titles[1]));//我的关注
                fragments.add(new ConcernWithPeople().setIndex(2,titles[2]));//关注我
            }
        }
        else
        {
            // After recreation the FragmentManager already holds the restored page fragments, and
            // reusing them keeps the adapter's list and the shown pages as the same objects. The
            // list follows the manager's order. Fragments of other types, and ConcernWithPeople
            // with any index other than 1 or 2, are skipped.
            Iterable<Fragment> iterable=getSupportFragmentManager().getFragments();
            if (fragments==null)
            {
                fragments=new ArrayList<>();
            }
            for (Fragment fragment:iterable)
            {
                if (fragment instanceof Dynamic)
                {
                    fragments.add(fragment);
                }else if (fragment instanceof ConcernWithPeople)
                {
                    if (((ConcernWithPeople)fragment).getIndex()==1)
                    {
                        fragments.add(fragment);
                    }else if(((ConcernWithPeople)fragment).getIndex()==2)
                    {
                        fragments.add(fragment);
                    }
                }
            }
            // Nothing usable was restored, for example when no page existed at save time, so the
            // list is built as on a fresh start.
            if (fragments.size()==0)
            {
                fragments.add(new Dynamic().setIndex(0,titles[0]));//动态
                if (MyApplication.userData.login.isLogin)
                {
                    fragments.add(new ConcernWithPeople().setIndex(1,titles[1]));//我的关注
                    fragments.add(new ConcernWithPeople().setIndex(2,titles[2]));//关注我
                }
            }
        }
    }

    /**
     * Callback from the pages. It marks all three pages as stale so each one reloads once when
     * next selected; the page already on screen is not reloaded here.
     */
    @Override
    public void isChanged() {
        isChangedDynamic=true;
        isChangedFocusOn=true;
        isChangedFollowMe=true;
    }


    /**
     * Callback after the user logs in. It shows the tab bar, appends the two people pages and
     * notifies the adapter. The new pages land at positions 1 and 2 only if the list held just the
     * Dynamic page before.
     */
    @Override
    public void login()
    {
        if (MyApplication.userData.login.isLogin)
        {

            titleLayout.setVisibility(View.VISIBLE);
            // Keeps two pages on each side alive, so with three pages none is destroyed while
            // swiping.
            concernVp.setOffscreenPageLimit(2);
            isChangedDynamic=true;
            isChangedFocusOn=true;
            isChangedFollowMe=true;
            fragments.add(new ConcernWithPeople().setIndex(1,"myconcern"));//我的关注
            fragments.add(new ConcernWithPeople().setIndex(2,"concernme"));//关注我
            myConcernAdapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // bundle is non-null only when the activity is being recreated, and it then carries
        // IS_BACK as 1.
        if (bundle!=null)
        {
            back=bundle.getInt(IS_BACK,0);
        }
        TCAgentData.onEvent(this, "我的关注");
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        mainView=getLayoutInflater().inflate(R.layout.activity_myconcern,null);
        setTitle(OrgUtils.getString(R.string.my_follow));
        setLayout(mainView);
        // init must run before setListener, which sizes the tabs and the adapter from fragments.
        init();
        findview();
        setListener();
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
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Reloads a page only when its flag is set, then clears the flag. For example, after
     * isChanged, selecting page 1 calls initData once, and later visits to page 1 do nothing until
     * the next change. The casts rely on the order built in init.
     */
    @Override
    public void onPageSelected(int position) {
        if (position==0&&isChangedDynamic)
        {
            ((Dynamic)fragments.get(position)).onRefresh();
            isChangedDynamic=false;
        }else if (position==1&&isChangedFocusOn)
        {
            isChangedFocusOn=false;
            ((ConcernWithPeople)fragments.get(position)).initData();
        }else if (position==2&&isChangedFollowMe)
        {
            isChangedFollowMe=false;
          ((ConcernWithPeople)fragments.get(position)).initData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle bundle) {
        super.onPostCreate(bundle);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }

    /**
     * Marks the state so that the recreated activity takes the restore path in init.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt(IS_BACK,1);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reports the tab tap to OrgSensors with that tab's entry from titles and the title bar text.
     * Any exception is caught and printed so a reporting error does not break tab handling.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        try{
            OrgSensors.appClick(MyConcernActivyty.this,String.valueOf(concernTab.getId()),concernTab.getClass().getName(),titles[tab.getPosition()],String.valueOf(titleTv.getText()),concernTab.getClass().getName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try{
            OrgSensors.appClick(MyConcernActivyty.this,String.valueOf(concernTab.getId()),concernTab.getClass().getName(),titles[tab.getPosition()],String.valueOf(titleTv.getText()),concernTab.getClass().getName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Adds one tab per page labelled titles[i]. setupWithViewPager then rebuilds the tabs from the
     * adapter's page titles and keeps them in step with the pager. A guest has a single page, so
     * the tab bar is hidden.
     */
    @Override
    protected void setListener() {
        super.setListener();
        concernTab.setTabMode(TabLayout.MODE_FIXED);
        for(int i=0;i<fragments.size();i++)
        {
            concernTab.addTab(concernTab.newTab().setText(titles[i]));
        }
        FragmentManager fragmentManager=getSupportFragmentManager();
        myConcernAdapter=new MyConcernAdapter(fragmentManager);
        concernVp.setAdapter(myConcernAdapter);
       if (MyApplication.userData.login.isLogin)
       {
           titleLayout.setVisibility(View.VISIBLE);
           concernVp.setOffscreenPageLimit(2);
       }else {
            titleLayout.setVisibility(View.GONE);
        }
        concernVp.addOnPageChangeListener(this);
        concernTab.setupWithViewPager(concernVp);
        concernTab.addOnTabSelectedListener(this);

    }

    @Override
    public void setResultCode(int resultCode) {
        super.setResultCode(resultCode);
    }

    /**
     * Ignores the title passed in and always shows the my_follow string.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(OrgUtils.getString(R.string.my_follow));
    }

    /**
     * Pages come straight from the activity's fragments list, so a change to that list shows only
     * after notifyDataSetChanged, as login does.
     */
    public class MyConcernAdapter extends FragmentStatePagerAdapter{

        public MyConcernAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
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
