/*
 * Builds the "my games" screen: a toolbar, a scrollable tab strip and a ViewPager whose pages are
 * child fragments, one per entry of the home_my_game string array. getData runs initLayout to
 * build or recover the fragment list, then setListener to wire tabs, adapter, toolbar buttons and
 * listeners, then restores the last chosen page from shared preferences. onPageSelected saves the
 * page back, toggles the toolbar buttons and refreshes the page. The fragments list and titles
 * array are shared state indexed by page position, and several methods cast a position straight to
 * a pager type (0 to DownGamePager, 1 to MyHadGamePager, 2 to MyGamesOthersPager, 3 to
 * TryGamePager), so the order built in initLayout must keep matching. onSaveInstanceState and
 * onCreate pass the back flag so a recreated instance reuses the child fragments already restored.
 */
package main.opalyer.homepager.mygame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.CustomControl.ImageView27b5;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.batchdelete.BatchDeleteActivity;
import main.opalyer.homepager.mygame.browsegame.MyBrowseGamePager;
import main.opalyer.homepager.mygame.data.HomeConstant;
import main.opalyer.homepager.mygame.downgame.DownGamePager;
import main.opalyer.homepager.mygame.hadgame.MyHadGamePager;
import main.opalyer.homepager.mygame.mvp.IHomeMyGameIView;
import main.opalyer.homepager.mygame.othersgame.MyGamesOthersPager;
import main.opalyer.homepager.mygame.trygame.TryGamePager;
import main.opalyer.rbrs.utils.SPUtils;

/**
 * 描述:我的游戏主类界面
 */
public class HomeMyGame extends BaseV4Fragment implements View.OnClickListener,IHomeMyGameIView,ViewPager.OnPageChangeListener {

    public static final String TAG               = "HomeMyGame";
    /**
     * Key under which onSaveInstanceState stores the flag that onCreate reads into back.
     */
    public static final String IS_BACK = "is_back";

    @BindView(R.id.my_game_vp)
    public ViewPager   myGameVp;
    @BindView(R.id.my_game)
    CoordinatorLayout  myGame;
    @BindView(R.id.title_head_comment_title)
    TextView           toobarTitleTv;
    @BindView(R.id.title_head_right)
    TextView           titleHeadRight;
    @BindView(R.id.title_head_left)
    TextView           titleHeadLeft;
    @BindView(R.id.my_game_tabl)
    TabLayout          myGameTabl;
    @BindView(R.id.ad_iv)
    ImageView27b5 adIv;

    /**
     * Pages indexed by pager position; MyGameAdapter reads this list live, so it must be filled
     * before setListener installs the adapter.
     */
    private List<Fragment> fragments;
    /**
     * Tab labels read by the same index as fragments, so it needs at least as many entries as
     * fragments has.
     */
    private String[]       titles;
    /**
     * Created in getData; until then it is null, which setChooseTitle treats as "do not save".
     */
    private SPUtils spUtils;



    @BindView(R.id.title_head_comment_layout)
    Toolbar titleHeadCommentLayout;
    /**
     * 0 on a fresh start, 1 after a restore from saved state, which switches initLayout to reusing
     * the restored child fragments.
     */
    private int back = 0;
    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.home_mygame, null);
    }


    private void findview() {

    }

    @Override
    protected void getData() {
        TCAgentData.onEvent(getContext(), "我的游戏");
        // Order matters: initLayout fills fragments and titles before setListener builds tabs and
        // adapter, and the adapter must exist before setCurrentItem below has pages to move to.
        initLayout();
        findview();
        setListener();
        try {
            spUtils = new SPUtils(MyApplication.AppContext,HomeConstant.SAVECHOOSENAME);
            // setChooseTitle stores the page index as text; each constant below selects page 1 to
            // 5, and a value matching none of them leaves the pager on its current page.
            String chooseTitle = spUtils.getString(HomeConstant.SAVECHOOSEMESSAGE, "0");
            if (chooseTitle.equals(HomeConstant.SAVECHOOSEONE)) {
                // Changing the item fires onPageSelected, which writes this same position back to
                // preferences.
                myGameVp.setCurrentItem(1);
            }else if (chooseTitle.equals(HomeConstant.SAVECHOOSETWO)){
                myGameVp.setCurrentItem(2);
            }else if (chooseTitle.equals(HomeConstant.SAVECHOOSETHREE)){
                myGameVp.setCurrentItem(3);
            }else if (chooseTitle.equals(HomeConstant.SAVECHOOSEFOUR)){
                myGameVp.setCurrentItem(4);
            }else if (chooseTitle.equals(HomeConstant.SAVECHOOSEFIVE)){
                myGameVp.setCurrentItem(5);
            }

        } catch (Exception e) {
            // A failure while reading preferences is only logged; the pager stays on its current
            // page.
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds fragments on each call and reloads titles from resources, either creating new
     * pagers or collecting the ones the child fragment manager restored.
     */
    private void initLayout() {
        fragments = new ArrayList<>();
        titles = getContext().getResources().getStringArray(R.array.home_my_game);

        if (back == 0) {
            // Assigns pagers by index: 0 DownGamePager, 1 MyHadGamePager, 3 TryGamePager, 4
            // MyBrowseGamePager, and every other index (2, 5 and beyond) a MyGamesOthersPager;
            // each one gets its index and title through setIndex.
            for (int i = 0; i < titles.length; i++) {
                String s = titles[i];
                if (i == 0) {
                    fragments.add( new DownGamePager().setIndex(i,s));
                } else if (i == 1) {
                    fragments.add(new MyHadGamePager().setIndex(i,s));
                } else if (i ==3) {
                    fragments.add(new TryGamePager().setIndex(i,s));
                }else if (i ==4){
                    fragments.add(new MyBrowseGamePager().setIndex(i,s));
                } else {
                    MyGamesOthersPager othersPager = new MyGamesOthersPager();
                    fragments.add(othersPager.setIndex(i,s));
                }
            }
        } else {
            // FragmentPagerAdapter reuses fragments the manager already holds instead of calling
            // getItem, so collecting those instances keeps the list pointing at the fragments
            // actually shown.
            List<Fragment> fragments1 = getChildFragmentManager().getFragments();

            // Entries are appended in the order the manager returns them and any other child
            // fragment is skipped; a MyGamesOthersPager is kept only when its index is 2 or 5.
            for (Fragment fragment : fragments1) {
                if (fragment instanceof DownGamePager){
                    fragments.add(fragment);
                }else if (fragment instanceof MyGamesOthersPager){
                    if (((MyGamesOthersPager) fragment).getIndex() == 2){
                        fragments.add(fragment);
                    }
                    if (((MyGamesOthersPager) fragment).getIndex() == 5){
                        fragments.add(fragment);
                    }

                }else if (fragment instanceof MyBrowseGamePager){
                    fragments.add(fragment);
                }else if (fragment instanceof TryGamePager){
                    fragments.add(fragment);
                }else if (fragment instanceof MyHadGamePager){
                    fragments.add(fragment);
                }
            }

            // If nothing was recovered, the pages are built as on a fresh start.
            if (fragments.size() == 0){

                for (int i = 0; i < titles.length; i++) {
                    String s = titles[i];
                    if (i == 0) {
                        fragments.add( new DownGamePager().setIndex(i,s));
                    } else if (i == 1) {
                        fragments.add(new MyHadGamePager().setIndex(i,s));
                    } else if (i ==3) {
                        fragments.add(new TryGamePager().setIndex(i,s));
                    }else if (i ==4){
                        fragments.add(new MyBrowseGamePager().setIndex(i,s));
                    } else {
                        MyGamesOthersPager othersPager = new MyGamesOthersPager();
                        fragments.add(othersPager.setIndex(i,s));
                    }
                }

            }
        }


    }

    private void setListener() {
        toobarTitleTv.setText(OrgUtils.getString(getContext(), R.string.my_game));

        myGameTabl.setTabMode(TabLayout.MODE_SCROLLABLE);

        // One tab per fragment, labelled with the title at the same index.
        for (int i = 0; i < fragments.size(); i++) {
            myGameTabl.addTab(myGameTabl.newTab().setText(titles[i]));
        }

        FragmentManager childFragmentManager = getChildFragmentManager();

        FragmentPagerAdapter pagerAdapter = new MyGameAdapter(childFragmentManager);
        myGameVp.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side of the current one alive, so swiped-away pages keep
        // their state.
        myGameVp.setOffscreenPageLimit(5);//设置缓存个数
        // This fragment's own onPageSelected handles button visibility, saving the choice and
        // refreshing pages.
        myGameVp.addOnPageChangeListener(this);
        // setupWithViewPager rebuilds the tab strip from the adapter, so the visible labels come
        // from getPageTitle, that is, from titles.
        myGameTabl.setupWithViewPager(myGameVp);

        // Extending ViewPagerOnTabSelectedListener and calling super keeps the page switching on
        // selection; both selecting and reselecting a tab also send an analytics click event
        // carrying that tab's title.
        myGameTabl.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(myGameVp) {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);

                HashMap<String, String> pre = OrgSensors.getPreMapPropertier();
                pre.put("$element_content", titles[tab.getPosition()]);
                pre.put("$title", "我的");
                pre.put("profile_name", "顶部导航栏");
                OrgSensors.elementActiveClick(pre);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                HashMap<String, String> pre = OrgSensors.getPreMapPropertier();
                pre.put("$element_content", titles[tab.getPosition()]);
                pre.put("$title", "我的");
                pre.put("profile_name", "顶部导航栏");
                OrgSensors.elementActiveClick(pre);

            }
        });

        titleHeadLeft.setOnClickListener(this);
        titleHeadLeft.setText(R.string.update_all);
        titleHeadLeft.setTextColor(OrgUtils.getColor(getContext(), R.color.color_666666));
        // The update-all button starts hidden; the DownGamePager callback below reveals it when
        // that page reports updates.
        titleHeadLeft.setVisibility(View.GONE);

        titleHeadRight.setVisibility(View.VISIBLE);
        titleHeadRight.setOnClickListener(this);
        titleHeadRight.setText(OrgUtils.getString(R.string.edit_all));
        titleHeadRight.setTextColor(OrgUtils.getColor(getContext(), R.color.color_666666));

        // Assumes the first page is a DownGamePager; the callback stores its flag in isShowDown so
        // onPageSelected can reapply it when page 0 is shown again.
        if (fragments.size() >= 1){
            DownGamePager downGamePager = (DownGamePager) fragments.get(0);
            downGamePager.setUpdateFinishEvent(new DownGamePager.GetUpdateFinishEvent() {
                @Override
                public void onFinishEvent(boolean isShow) {
                    isShowDown = isShow;
                    setUpdateVisible(isShow);
                }
            });

        }

        adIv.setOnClickListener(this);


        // The first selection of a non-zero page only clears isFirst and skips tracking; every
        // later selection, and any selection of page 0, calls setActiveTrackScreenView.
        myGameVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (isFirst && position != 0) {
                    isFirst = false;
                } else {
                    setActiveTrackScreenView();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void onClick(View v) {
        // Update-all asks page 0 to update every game, then hides the button and clears isShowDown
        // so returning to page 0 keeps it hidden.
        if (v.getId() == titleHeadLeft.getId()) {
            TCAgentData.onEvent(getContext(), "全部更新");
            DownGamePager downGamePager = (DownGamePager) fragments.get(0);
            downGamePager.updateAllGame();
            isShowDown = false;
            titleHeadLeft.setVisibility(View.GONE);
        } else if (v.getId() == titleHeadRight.getId()) {
            // Request code 100 is handled in onActivityResult by re-sorting page 0.
            ActivityControl.startActivityForResult(this, BatchDeleteActivity.class, null, 100);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // back changes only when restoring; a bundle without the key gives 0.
        if (savedInstanceState != null){
            back = savedInstanceState.getInt(IS_BACK,0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 100 and 102 re-sort page 0 whatever the result, while 200 and 300 act only on
        // RESULT_OK; every branch treats fragments.get(0) as a DownGamePager.
        if (requestCode == 100) {
            if (fragments != null && fragments.size() != 0){
                if (fragments.get(0) != null){
                    DownGamePager fragment = (DownGamePager) fragments.get(0);
                    fragment.reSort();
                }
            }

        } else if (requestCode == 102) {
            if (fragments != null  && fragments.size() != 0){
                if (fragments.get(0) != null){
                    DownGamePager fragment = (DownGamePager) fragments.get(0);
                    fragment.reSort();
                }

            }
        }else if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                if (fragments != null  && fragments.size() != 0){
                    if (fragments.get(0) != null){
                     ((DownGamePager) fragments.get(0)).loadData();
                    }
                }
            }
        }else if (requestCode == 300){
            if (resultCode == Activity.RESULT_OK){
                if (fragments != null  && fragments.size() != 0){
                    if (fragments.get(0) != null){
                        OLog.d(TAG,"refreshFirstItem");
                        ((DownGamePager) fragments.get(0)).refreshFirstItem();
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    /**
     * Last value DownGamePager reported for showing update-all; onPageSelected reapplies it
     * whenever page 0 is selected.
     */
    public boolean isShowDown = false;

    /**
     * 设置更新按钮是否显示
     */
    public void setUpdateVisible(boolean isShow){
        // Skipped while the views are not bound. Only page 0 changes the button here; on other
        // pages onPageSelected has already hidden it.
        if (titleHeadLeft != null && myGameVp != null){
            int currentItem = myGameVp.getCurrentItem();
            if (currentItem == 0){
                if (isShow){
                    titleHeadLeft.setVisibility(View.VISIBLE);
                }else {
                    titleHeadLeft.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(getContext(), msg);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Ignores positions outside the adapter's range, for example -1 or a position equal to
        // getCount().
        if (position >= 0 && position < myGameVp.getAdapter().getCount()) {
            // Saves every valid selection so the next getData reopens this page.
            setChooseTitle(position);
            if (position == 0) { //已下载游戏
                // Page 0 shows edit-all, restores update-all from isShowDown and reloads local
                // download data; every other page hides both toolbar buttons.
                titleHeadRight.setVisibility(View.VISIBLE);
                setUpdateVisible(isShowDown);
                if (fragments != null) {
                    if (fragments.size() > position) {
                        DownGamePager downGamePager = (DownGamePager) fragments.get(position);
                        if (downGamePager != null) {
                            downGamePager.getAllLocalNewData();
                        }
                    }
                }
            } else {
                titleHeadRight.setVisibility(View.GONE);
                titleHeadLeft.setVisibility(View.GONE);
            }

            // Pages 1, 2 and 3 are refreshed on selection through position-based casts; pages 4
            // and 5 are not refreshed here.
            if (position == 2) {
                if (fragments != null) {
                    if (fragments.size() > position) {
                        ((MyGamesOthersPager) fragments.get(position)).refreshPage();
                    }

                }
            }
            if (position == 1){
                if (fragments != null){
                    if (fragments.size() > position){
                        ((MyHadGamePager)fragments.get(position)).refreshPage();
                    }
                }
            }
            if (position == 3) {
                if (fragments != null) {
                    if (fragments.size() > position) {
                        ((TryGamePager) fragments.get(position)).refreshPage();
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }



    /**
     * Reads the shared fragments and titles live: getCount follows fragments.size(), and
     * getPageTitle indexes titles by the same position.
     */
    public class MyGameAdapter extends FragmentPagerAdapter {

        public MyGameAdapter(FragmentManager fm) {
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
    }


    public void setChooseTitle(int position) {
        try {
            // Returns without saving before getData has created spUtils; any storage failure is
            // only logged.
            if (spUtils == null){
                return;
            }
            spUtils.putString(HomeConstant.SAVECHOOSEMESSAGE,String.valueOf(position));
            spUtils.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always writes 1, so any instance recreated from this state takes the reuse path in
        // initLayout.
        outState.putInt(IS_BACK,1);
    }

    @Override
    public void setActiveTrackScreenView() {
        // Returns without tracking if the pager is unbound or its current index is past the list.
        if (myGameVp == null){
            return;
        }
        int currentItem = myGameVp.getCurrentItem();
        if (fragments != null && currentItem < fragments.size()){
            Fragment fragment = fragments.get(currentItem);
            // Dispatches by the page's runtime type rather than its position, so this works
            // whatever order initLayout produced.
            if (fragment instanceof DownGamePager){
                ((DownGamePager) fragment).activeTrackViewScreen();
            }else if (fragment instanceof MyHadGamePager){
                ((MyHadGamePager) fragment).activeTrackViewScreen();
            }else if (fragment instanceof TryGamePager){
                ((TryGamePager) fragment).activeTrackViewScreen();
            }else if (fragment instanceof MyBrowseGamePager){
                ((MyBrowseGamePager) fragment).activeTrackViewScreen();
            }else if (fragment instanceof MyGamesOthersPager){
                ((MyGamesOthersPager) fragment).activeTrackViewScreen();
            }
        }
    }

    public void refreshData() {
        // Refreshes only the current page, and only for positions 1 to 4; page 0 and page 5 are
        // left untouched. Each position is cast straight to its expected pager type.
        if (myGameVp == null || fragments == null){
            return;
        }
        int currentItem = myGameVp.getCurrentItem();
        if (currentItem == 2){
            if (fragments != null && fragments.size() > currentItem){
                ((MyGamesOthersPager) fragments.get(currentItem)).refreshPage();
            }
        }
        if (currentItem == 4){
            if (fragments != null && fragments.size() > currentItem){
                ((MyBrowseGamePager) fragments.get(currentItem)).refreshPage();
            }
        }
        if (currentItem == 1){
            if (fragments != null && fragments.size() > currentItem){
                ((MyHadGamePager) fragments.get(currentItem)).refreshPage();
            }
        }
        if (currentItem == 3){
            if (fragments != null && fragments.size() > currentItem){
                ((TryGamePager) fragments.get(currentItem)).refreshPage();
            }
        }
    }
}
