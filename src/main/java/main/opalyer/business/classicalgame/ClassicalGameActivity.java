/*
 * Shows the classic catalogue as tabs, one page per level. init asks the presenter for the level
 * list, and onGetClassicLevelListSuccess turns that list into one ClassicalGameFragment per
 * non-null level, wraps them in a ClassicalGameTagAdapter and hands it to the view pager. The tab
 * layout is tied to the pager, so tab titles come from the adapter's page titles. Tab selections
 * and reselections are reported to OrgSensors with the level name, and the presenter is attached
 * in onCreate and detached in onDestroy.
 */
package main.opalyer.business.classicalgame;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.CustViewPager;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.classicalgame.adapter.ClassicalGameTagAdapter;
import main.opalyer.business.classicalgame.data.ClassicalGameTag;
import main.opalyer.business.classicalgame.data.LevelListBean;
import main.opalyer.business.classicalgame.fragment.ClassicalGameFragment;
import main.opalyer.business.classicalgame.mvp.ClassicalGameTagPresenter;
import main.opalyer.business.classicalgame.mvp.IClassicalGameTagView;

/**
 * 功能：经典目录列表
 */
public class ClassicalGameActivity extends BaseBusinessActivity implements IClassicalGameTagView {

    private LinearLayout view;
    private TabLayout classicalGameTablayout;
    private CustViewPager classicalGameViewpage;

    private ClassicalGameTagPresenter mPresenter;
    private ClassicalGameTagAdapter mAdapter;
    private List<LevelListBean> mList;
    private List<Fragment> fragments;

    /**
     * initFragments overwrites these with each non-null level in turn, so after a load they hold
     * the last level's id and name; init resets id to 0.
     */
    public int id;
    public String tagName = "";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides the activity in from the right; finish plays the matching exit animation.
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_classical_game, fill)
                .findViewById(R.id.classical_game_layout);
        setTitle(getString(R.string.classical_game));
        // The presenter must be attached before init runs, since init starts the request whose
        // result comes back through this view.
        mPresenter = new ClassicalGameTagPresenter();
        mPresenter.attachView(this);
        fragments = new ArrayList<>();
        mList = new ArrayList<>();
        // This adapter is built over empty lists and is not set on the pager; the pager only gets
        // the adapter built after the level list arrives.
        mAdapter = new ClassicalGameTagAdapter(getSupportFragmentManager(), fragments, mList);
        // findview must run before setListener, which adds its listener to the tab layout found
        // here.
        findview();
        setListener();
        init();
    }

    @Override
    protected void findview() {
        super.findview();
        classicalGameTablayout = (TabLayout) view.findViewById(R.id.classical_game_tablayout);
        classicalGameViewpage = (CustViewPager) view.findViewById(R.id.classical_game_viewpage);
        // Links the tabs to the pager, so the tabs are rebuilt from the adapter's page count and
        // titles whenever an adapter is set.
        classicalGameTablayout.setupWithViewPager(classicalGameViewpage);
    }

    @Override
    protected void clickEvent(int v) {
        super.clickEvent(v);
    }

    @Override
    protected void init() {
        super.init();
        id = 0;
        mPresenter.getClassicLevelList();
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(this, msg);
    }

    @Override
    public void onGetClassicLevelListSuccess(ClassicalGameTag classicalGameTag) {
        mList = classicalGameTag.getLevelList();
        // initFragments drops null levels from mList, so the adapter below sees fragments and
        // titles at the same positions.
        initFragments();
        mAdapter = new ClassicalGameTagAdapter(getSupportFragmentManager(), fragments, mList);
        classicalGameViewpage.setAdapter(mAdapter);
        // Keeps every page alive, but the limit uses the unfiltered list size: five levels with
        // one null give four pages and a limit of five.
        classicalGameViewpage.setOffscreenPageLimit(classicalGameTag.getLevelList().size());
    }

    @Override
    protected void setListener() {
        super.setListener();
        classicalGameTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reports the tab tap with the level name at the tab's position and the current
                // title; any exception, such as a position outside mList, is printed and not
                // rethrown.
                try {
                    OrgSensors.appClick(ClassicalGameActivity.this, String.valueOf(classicalGameTablayout.getId()), classicalGameTablayout.getClass().getName(),
                            mList.get(tab.getPosition()).getName(), String.valueOf(titleTv.getText()), classicalGameTablayout.getClass().getName());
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
                    OrgSensors.appClick(ClassicalGameActivity.this, String.valueOf(classicalGameTablayout.getId()), classicalGameTablayout.getClass().getName(),
                            mList.get(tab.getPosition()).getName(), String.valueOf(titleTv.getText()), classicalGameTablayout.getClass().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化viewpager的fragment列表
     */
    private void initFragments() {
        // Null entries get no fragment and are dropped from mList, so pages and levels line up.
        List<LevelListBean> levels = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) != null) {
                id = mList.get(i).getId();
                tagName = mList.get(i).getName();
                fragments.add(new ClassicalGameFragment().setIndex(id, tagName));
                levels.add(mList.get(i));
            }
        }
        mList = levels;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    protected void onDestroy() {
        // Detaches this view from the presenter before the base teardown.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
