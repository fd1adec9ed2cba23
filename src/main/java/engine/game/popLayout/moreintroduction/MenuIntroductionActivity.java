/*
 * Shows one game's introduction, update log and ending information as tabs in a dialog-sized
 * window covering 87% of the screen. onCreate attaches the presenter, sizes the window, reads the
 * intent extras and requests the game detail, and then binds the views. When the presenter calls
 * onGetGameDetailSuccess, the result is kept in the public field gameDetail, which the tab
 * fragments read back through getActivity(). The callback then fills the parallel lists fragments
 * and title with one entry per non-empty section and installs the pager adapter. Each tab
 * selection or reselection is reported to OrgSensors under that tab's title.
 */
package engine.game.popLayout.moreintroduction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.yzw.kk.R;

import engine.game.popLayout.moreintroduction.fragment.gamedetail.GameDetailFragment;
import engine.game.popLayout.moreintroduction.fragment.update.MenuUpdateFragment;
import engine.game.popLayout.moreintroduction.mvp.IMenuIntroductionView;
import engine.game.popLayout.moreintroduction.mvp.MenuIntroductionPresenter;
import engine.rbrs.DGameDataAll;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.CustViewPager;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.sensors.OrgSensors;

/**
 * 游戏介绍，更新记录，结局信息
 */
public class MenuIntroductionActivity extends AppCompatActivity implements View.OnClickListener,IMenuIntroductionView
{
    private ImageView menuIntroductionBack;
    private TextView menuIntroductionTitleTv;
    private TabLayout menuIntroductionTl;
    private CustViewPager menuIntroductionVp;

    /**
     * Attached in onCreate and detached in onDestroy, so its callbacks only reach this view
     * between those two calls.
     */
    private MenuIntroductionPresenter presenter;

    private String gameName;

    /**
     * Parallel to title: fragments.get(i) is the page whose tab label is title.get(i). Both lists
     * are rebuilt on every success callback.
     */
    private List<Fragment> fragments;
    private List<String> title;

    /**
     * Public because the fragments cast getActivity() to this class and read this field. It stays
     * null until the presenter's success callback runs.
     */
    public DGameDataAll gameDetail;

    /**
     * Reads the activity's fragments and title lists on each call, so it has to be created after
     * onGetGameDetailSuccess has filled them.
     */
    class MyFragmentAdapter extends FragmentStatePagerAdapter
    {
        public MyFragmentAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return title.get(position);
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_introduction);
        // A touch outside the shrunken window finishes the activity.
        setFinishOnTouchOutside(true);
        presenter = new MenuIntroductionPresenter();
        presenter.attachView(this);
        setWindowWidth();
        getData();
        findView();
    }



    private void findView()
    {
        menuIntroductionBack = (ImageView) findViewById(R.id.menu_introduction_back);
        menuIntroductionTitleTv = (TextView) findViewById(R.id.menu_introduction_title_tv);
        menuIntroductionTl = (TabLayout) findViewById(R.id.menu_introduction_tl);
        menuIntroductionVp = (CustViewPager) findViewById(R.id.menu_introduction_vp);
        menuIntroductionBack.setOnClickListener(this);
        menuIntroductionTitleTv.setText(gameName);
        // Links the tabs to the pager, so the tab labels come from MyFragmentAdapter.getPageTitle.
        menuIntroductionTl.setupWithViewPager(menuIntroductionVp);
        menuIntroductionTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                try
                {
                    // The tab position indexes title, the same list that supplies the page titles,
                    // so the label sent matches the visible tab. Any exception is only printed, so
                    // a tab switch never fails because of this report.
                    OrgSensors.appClick(MenuIntroductionActivity.this,
                            String.valueOf(menuIntroductionTl.getId()),
                            menuIntroductionTl.getClass().getName(),
                            title.get(tab.getPosition()),
                            MenuIntroductionActivity.this.getClass().getName(),
                            menuIntroductionTl.getClass().getName());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
                try
                {
                    OrgSensors.appClick(MenuIntroductionActivity.this,
                            String.valueOf(menuIntroductionTl.getId()),
                            menuIntroductionTl.getClass().getName(),
                            title.get(tab.getPosition()),
                            MenuIntroductionActivity.this.getClass().getName(),
                            menuIntroductionTl.getClass().getName());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /** 设置弹窗宽高*/
    private void setWindowWidth()
    {
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Uses 87% of each display dimension, truncated. For example, a 1080×1920 display gives a
        // window 939 wide and 1670 high.
        p.height = (int) (d.getHeight() * 0.87);
        p.width = (int) (d.getWidth() * 0.87);
        getWindow().setAttributes(p);
    }

    public void getData()
    {
        // The "gindex" extra is passed to the presenter to load the detail; "gName" is only shown
        // as the title.
        String gindex = getIntent().getStringExtra("gindex");
        gameName = getIntent().getStringExtra("gName");
        presenter.getGameDetail(gindex);
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.menu_introduction_back:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy()
    {
        if(presenter!=null)
        {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showMsg(String msg)
    {
        OrgToast.show(this, msg);
    }

    @Override
    public void onGetGameDetailSuccess(DGameDataAll gameDetail)
    {
        this.gameDetail = gameDetail;
        fragments = new ArrayList<>();
        title = new ArrayList<>();
        // With a null detail no adapter is set, so the pager stays empty.
        if(this.gameDetail != null)
        {
            // A null or empty description adds no tab. Type 0 tells GameDetailFragment to show the
            // description.
            if (this.gameDetail.description != null && !"".equals(this.gameDetail.description))
            {
                title.add(getString(R.string.org_menu_game_introduce));
                GameDetailFragment gameDetailFragment = new GameDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type",0);
                gameDetailFragment.setArguments(bundle);
                fragments.add(gameDetailFragment);
            }
            // The update-log tab needs a non-empty records list whose first entry is non-null;
            // MenuUpdateFragment relies on this when it reads records.
            if(this.gameDetail.records!=null&&this.gameDetail.records.size()!=0&&this.gameDetail.records.get(0)!=null)
            {
                title.add(getString(R.string.org_menu_update_log));
                MenuUpdateFragment menuUpdateFragment = new MenuUpdateFragment();
                fragments.add(menuUpdateFragment);
            }

            // Type 1 makes GameDetailFragment show ending_info instead of the description.
            if (this.gameDetail.ending_info != null && !"".equals(this.gameDetail.ending_info))
            {
                title.add(getString(R.string.org_menu_end_info));
                GameDetailFragment gameDetailFragment = new GameDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                gameDetailFragment.setArguments(bundle);
                fragments.add(gameDetailFragment);
            }
            // Setting the limit to the page count keeps every page alive. For example, with three
            // tabs the limit is 3, so no page is destroyed when it goes off screen.
            menuIntroductionVp.setOffscreenPageLimit(fragments.size());
            menuIntroductionVp.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        }

    }

    @Override
    public void onGetGameDetailFail()
    {
        showMsg("获取游戏信息失败");
    }

    @Override
    public void showLoadingDialog()
    {

    }

    @Override
    public void cancelLoadingDialog()
    {

    }
}
