/*
 * Hosts the app's main screen: a pager of five home fragments held in mainFragments, a custom
 * bottom tab bar that drives it, and full-screen newcomer guide overlays drawn on top. onCreate
 * runs a fixed sequence: read saved tab state, bind the download service, build or recover the
 * fragments (init), bind views (findview), then attach the adapter and select a tab (setListener),
 * and finally dispatch launch extras through getData, which onNewIntent also calls. setBtmTab is
 * the common path for changing tabs: it repaints every label and icon, moves the pager, reports
 * the click to analytics and notifies the affected fragments. Many remaining methods forward work
 * to a fragment by its fixed slot index, so the slot order 0 to 4 must stay in step with titles,
 * the adapter and the tab views.
 */
package main.opalyer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPluginPlatformInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import main.opalyer.CustomControl.CustViewPager;
import main.opalyer.CustomControl.CustomDialog;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Data.TranBundleData;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.NetWork.OrgWebStatus.ONetWorkManager;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.CostomUpload.RportL;
import main.opalyer.Root.Notification.NotificationReceiver;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgLog.OrgLogCollector;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.sensors.IsUseSensors;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.AppUpdate.UpdateMsgLoc;
import main.opalyer.business.Down.DownService;
import main.opalyer.business.H5GamePlayer.H5GameStart;
import main.opalyer.business.accountcheck.AccountCheckUtils;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.base.view.BaseAppCpmpatActivity;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import main.opalyer.business.downningQueue.DownningQueueActivity;
import main.opalyer.business.search.SearchView.IsearchView;
import main.opalyer.business.softwarewall.qualitywall.UpFromOpen;
import main.opalyer.db.OrgGreenDaoUtil;
import main.opalyer.homepager.first.HomeFirstPager;
import main.opalyer.homepager.guide.HomeChannelFragment;
import main.opalyer.homepager.makergame.HomeMakerGame;
import main.opalyer.homepager.mygame.HomeMyGame;
import main.opalyer.homepager.self.HomeSelf;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessInfo;
import main.opalyer.homepager.self.userhp.data.FlowerBean;
import main.opalyer.homepager.self.userhp.data.HpBean;
import main.opalyer.homepager.self.userhp.data.IntegralBean;
import main.opalyer.homepager.self.userhp.dialog.LoginPromptDialog;
import main.opalyer.localnotify.db.Bean.Event;
import main.opalyer.localnotify.localtimer.LocalTimer;
import main.opalyer.localnotify.localtimer.WorkServer;
import main.opalyer.noticetips.view.DropPopMenu;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;
import main.opalyer.splash.CommentUserOfflineReceiver.ComUOfflineManager;
import main.opalyer.splash.CommentUserOfflineReceiver.UpdateUIListenner;
import main.opalyer.splash.firstin.data.GirlLableBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Listens to its own pager for page changes and implements the search-view and offline-update
 * listener interfaces, whose callbacks below mostly hand work to fragments in mainFragments.
 */
public class MainActive extends BaseAppCpmpatActivity implements ViewPager.OnPageChangeListener, IsearchView, UpdateUIListenner {
    private String TAG = "MainActive";
    private TextView txtFirst, txtCategory, txtCollection, txtMake, txtSelf;
    private CircleImageView imgSelf;
    private LinearLayout llSelf;
    public CustViewPager viewPager;
    /**
     * Binding is asynchronous, so dService stays null from bindService until onServiceConnected
     * runs, and goes back to null if the service disconnects.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder comes from the DownService bound in bindService, which is why the cast to
            // its TBinder holds here.
            dService = ((DownService.TBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            dService = null;
        }
    };
    private Intent serviceIntent;
    private UpdateMsgLoc updateMsgLoc;

    /**
     * Fixed slots: 0 first page, 1 channel/guide, 2 my games, 3 maker, 4 self; getItem,
     * onActivityResult routing and every cast below index into this order.
     */
    public Fragment[] mainFragments;
    private String[] titles;
    private final int[] icons = {R.drawable.page_1, R.drawable.page_2, R.drawable.page_3, R.drawable.page_4, R.drawable.page_5};
    /**
     * 0 on a fresh start; onCreate sets it to 1 from the saved state so init reuses the fragments
     * the FragmentManager already restored instead of creating new ones.
     */
    private int back = 0;
    public final String IS_BACK = "is_back";
    //显示哪页
    private int selectFromBack = 0;
    public final String IS_SELECT = "is_select";
    private NotificationReceiver notificationR;
    /**
     * Timestamps in milliseconds of the previous and latest tap on an already selected tab, used
     * for double-tap detection; 0 means no tap has been counted since the last tab switch.
     */
    long firstTime = 0;
    long sencendTime = 0;

    private RelativeLayout rlBoy, rlGirl, rlBoyFirst;
    private TextView txtFreeContent, txtGirlCancel, txtBoyKnow, txtGirlMsg, txtBoyMsg, txtFreeFine;
    private TextView txtBoyMsgTitle, txtBoyMsgFirst, txtBoyKnowFirst;
    private ProgressBar proGirlLoading;
    private RelativeLayout rlFree;
    private ImageView imgvBoyChannel, imgvBoyFirstChannel, imgDown, imgUp;
    public GirlLableBean.WomenUserBean womenUserBean;
    public GirlLableBean.MaleUserBean maleUserBean;

    /**
     * Pixel metrics filled by initSpaceInfo and used only to place the male newcomer guide views
     * in initFirstInView types 2 and 3.
     */
    int widthUse;
    int heightUse;
    int showRanking;
    //子view间隔宽度
    int withUnitUse;
    //男生引导 箭头相对子view左侧的 位置
    int locImg;
    //马上体验相对左侧的位置
    int locKnow, locKnowY;
    int spaceUse;
    int downX, downY;
    int messY, messX;

    private DownService dService;
    DropPopMenu mDropPopMenu;

    //华为add
    private JPluginPlatformInterface pHuaweiPushInterface;
    /**
     * Remembers whether the find tab should show its scroll-to-top icon, so setBtmTab and
     * setTwoBtnType redraw the same state changeBtmIcon last chose.
     */
    private boolean isShowTop = false;

    @Override
    protected void init() {
        // Title order matches the fragment slots; setBtmTab also uses titles[position] as the
        // analytics label.
        titles = new String[]{OrgUtils.getString(MainActive.this, R.string.first_page), OrgUtils.getString(MainActive.this, R.string.guide), OrgUtils.getString(MainActive.this, R.string.my_game), OrgUtils.getString(MainActive.this, R.string.make_game), OrgUtils.getString(MainActive.this, R.string.self)};
        // Fresh start: each fragment is created and given its slot index and title.
        if (back == 0) {
            mainFragments = new Fragment[5];
            mainFragments[0] = new HomeFirstPager().setIndex(0, titles[0]);
            mainFragments[1] = new HomeChannelFragment().setIndex(1, titles[1]);
            mainFragments[2] = new HomeMyGame().setIndex(2, titles[2]);
            mainFragments[3] = new HomeMakerGame().setIndex(3, titles[3]);
            mainFragments[4] = new HomeSelf().setIndex(4, titles[4]);
        } else {
            mainFragments = new Fragment[5];
            // After a restore the FragmentManager already holds recreated fragments, so each is
            // placed back into its slot by type; a slot whose type is not found stays null, and
            // fragments of other types are ignored.
            Collection<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof HomeFirstPager) {
                        mainFragments[0] = fragment;
                    } else if (fragment instanceof HomeChannelFragment) {
                        mainFragments[1] = fragment;
                    } else if (fragment instanceof HomeMyGame) {
                        mainFragments[2] = fragment;
                    } else if (fragment instanceof HomeMakerGame) {
                        mainFragments[3] = fragment;
                    } else if (fragment instanceof HomeSelf) {
                        mainFragments[4] = fragment;
                    }
                }
            } else {
                // With no fragment list available the code falls back to building a fresh set, as
                // on a fresh start.
                mainFragments = new Fragment[5];
                mainFragments[0] = new HomeFirstPager().setIndex(0, titles[0]);
                mainFragments[1] = new HomeChannelFragment().setIndex(1, titles[1]);
                mainFragments[2] = new HomeMyGame().setIndex(2, titles[2]);
                mainFragments[3] = new HomeMakerGame().setIndex(3, titles[3]);
                mainFragments[4] = new HomeSelf().setIndex(4, titles[4]);
            }
        }
    }

    @Override
    protected void findview() {
        // The null checks let findview run more than once without rebinding views that are already
        // found.
        if (viewPager == null)
            viewPager = (CustViewPager) findViewById(R.id.main_view_pager);
        if (txtFirst == null) {
            txtFirst = (TextView) findViewById(R.id.main_first_txt);
            txtCategory = (TextView) findViewById(R.id.main_category_txt);
            txtCollection = (TextView) findViewById(R.id.main_collection_txt);
            txtMake = (TextView) findViewById(R.id.main_make_txt);
            txtSelf = (TextView) findViewById(R.id.main_self_txt);
            imgSelf = (CircleImageView) findViewById(R.id.main_self_img);
            llSelf = (LinearLayout) findViewById(R.id.main_self_ll);
            rlBoy = (RelativeLayout) findViewById(R.id.firstin_ll_man);
            rlGirl = (RelativeLayout) findViewById(R.id.firstin_ll_girl);
            rlBoyFirst = (RelativeLayout) findViewById(R.id.firstin_ll_man_first);
            proGirlLoading = (ProgressBar) findViewById(R.id.first_girl_loading_img_progressbar);
            imgvBoyChannel = (ImageView) findViewById(R.id.first_boy_channgel_img);
            imgvBoyFirstChannel = (ImageView) findViewById(R.id.first_boy_channgel_img_first);
            imgDown = (ImageView) findViewById(R.id.first_boy_down_img);
            imgUp = (ImageView) findViewById(R.id.first_boy_down_img_first);
            txtGirlMsg = (TextView) findViewById(R.id.first_girl_content_txt);
            txtBoyMsg = (TextView) findViewById(R.id.first_boy_content_txt);
            txtGirlCancel = (TextView) findViewById(R.id.first_girl_know_txt);
            txtBoyKnow = (TextView) findViewById(R.id.first_boy_know_txt);
            txtBoyKnowFirst = (TextView) findViewById(R.id.first_boy_know_txt_first);
            txtBoyMsgFirst = (TextView) findViewById(R.id.first_boy_content_txt_first);
            txtBoyMsgTitle = (TextView) findViewById(R.id.first_boy_title_txt_first);
            rlFree = (RelativeLayout) findViewById(R.id.firstin_ll_free);
            txtFreeFine = (TextView) findViewById(R.id.first_free_know_txt);
            txtFreeContent = (TextView) findViewById(R.id.first_content_img);
            viewBackMain = findViewById(R.id.total_back_view);

            // initLoading needs proGirlLoading, so it runs only inside the block that binds it.
            initLoading();
        }
        Log.e("------>", AccountCheckUtils.isChecked + "");
        // While the shared AccountCheckUtils.isChecked flag is false, a notice dialog is built
        // with the server message and a single confirm button.
        if (!AccountCheckUtils.isChecked) {
            customDialog = new CustomDialog(true, MainActive.this, OrgUtils.getString(R.string.dub_pop_title), AccountCheckUtils.msg, OrgUtils.getString(R.string.account_check_know), "", new CustomDialog.DialogCallBack() {
                @Override
                public void cancel() {

                }

                @Override
                public void confirm() {
                    customDialog.cancelDialog();
                    // Setting the static flag on confirm stops later findview calls, in this or
                    // another instance, from building the dialog again.
                    AccountCheckUtils.isChecked = true;
                }
            });
        }

    }

    CustomDialog customDialog;

    private void setCustom() {
    }

    @Override
    protected void setListener() {
        // The adapter serves the prebuilt mainFragments, so init must have filled the array before
        // this call.
        viewPager.setAdapter(new HomeAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(this);
        // With five pages a limit of 5 covers every other page from any position, so the pager
        // keeps all fragments alive instead of destroying distant ones.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setScrollble(false);
        // Selects the tab restored from saved state, or tab 0 on a fresh start, which also moves
        // the pager and paints the tab bar.
        setBtmTab(selectFromBack);
    }

    /**
     * Shows or hides the total_back_view bound in findview; does nothing if findview has not run
     * yet.
     */
    public void changeBtmViewStatus(int visible) {
        if (viewBackMain != null) {
            viewBackMain.setVisibility(visible);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The push plugin interface is created in onCreate, which runs before onStart, so it
        // exists here; onStop forwards the matching call.
        pHuaweiPushInterface.onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        pHuaweiPushInterface.onStop(this);
    }

    @Override
    protected void clickEvent(int id) {
        /** Tab点击事件 **/
        if (txtFirst == null)
            return;
        // A tap on the selected first tab counts toward a double tap: with taps at 1000 ms and
        // 1300 ms the gap 300 is within 350, so the page scrolls to top and firstTime moves to
        // 1300; a third tap at 1700 is 400 ms later and only updates firstTime.
        if (id == txtFirst.getId()) {
            if (selectFromBack == 0) {
                if (firstTime == 0)
                    firstTime = System.currentTimeMillis();
                else {
                    sencendTime = System.currentTimeMillis();
                    if (sencendTime - firstTime <= 350)
                        hallScrollTopPage(0);
                    firstTime = sencendTime;
                }

            } else {
                selectFromBack = 0;
                setBtmTab(0);
                firstTime = sencendTime = 0;
            }
        } else if (id == txtCategory.getId()) {
            // Double tap on tab 1 applies only for a logged-in user whose group is neither 0 nor 2
            // and who is already on tab 1; every other case switches to tab 1 and clears the
            // timestamps.
            if (MyApplication.userData != null && MyApplication.userData.login != null && MyApplication.userData.login.userGroup != 0 && (MyApplication.userData.login.userGroup != 2) && selectFromBack == 1) {
                if (firstTime == 0)
                    firstTime = System.currentTimeMillis();
                else {
                    sencendTime = System.currentTimeMillis();
                    if (sencendTime - firstTime <= 350)
                        hallScrollTopPage(1);
                    firstTime = sencendTime;
                }
            } else {
                selectFromBack = 1;
                firstTime = sencendTime = 0;
                setBtmTab(1);
            }
        } else if (id == txtCollection.getId()) {
            // The remaining tabs have no double-tap handling and simply switch.
            selectFromBack = 2;
            setBtmTab(2);
        } else if (id == txtMake.getId()) {
            selectFromBack = 3;
            setBtmTab(3);
        } else if (id == llSelf.getId()) {
            selectFromBack = 4;
            setBtmTab(4);
        }
    }

    private void initLoading() {
        // Replaces the progress bar's spinner with the app's girl-guide loading drawable.
        proGirlLoading.setIndeterminateDrawable(ContextCompat.getDrawable(MainActive.this, R.drawable.org_firstin_girl_loading));
    }

    /**
     * Pager adapter that hands back the instances stored in mainFragments rather than creating
     * fragments on demand.
     */
    public class HomeAdapter extends FragmentStatePagerAdapter {

        public HomeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count follows the array, so the pager always shows five pages.
            return mainFragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            return mainFragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs whenever the pager's page changes, including changes made by setBtmTab.
     */
    @Override
    public void onPageSelected(int position) {
        //代码设置状态栏的颜色
        if (position == 4) {
            // The self tab uses a brown status bar and refreshes its data on every visit; all
            // other tabs use white.
            setStatusBarColor(getResources().getColor(R.color.color_brown_self_topback));
            if (mainFragments[position] instanceof HomeSelf) {
                ((HomeSelf) mainFragments[position]).refreshSelf();
            }
        } else {
            setStatusBarColor(getResources().getColor(R.color.white));
        }
        // Any open drop-down menu is dismissed so it does not stay over the new page.
        if (mDropPopMenu != null) {
            mDropPopMenu.cancel();
        }
        // Landing on page 0 sends a changeTitle broadcast with type_welfare 1 and isneednotify
        // false; leaving for another page instead calls changePage on the first-page fragment, if
        // slot 0 holds one.
        if (position == 0) {
            try {
                Intent intent = new Intent();
                intent.setAction("changeTitle");
                intent.putExtra("type_welfare", 1);
                intent.putExtra("isneednotify", false);
                sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainFragments != null && mainFragments.length > 0 && mainFragments[0] instanceof HomeFirstPager)
            ((HomeFirstPager) mainFragments[0]).changePage();
        OLog.d(TAG, "onPageSelected:" + position);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by request code to the fragments that expect them: 102 to slot 2; 200
        // to slots 2 and 4; 39, 555 and 1 to slot 0; 10001 to the push plugin; 30583 and 34952 to
        // slots 0 and 3; null slots are skipped.
        if (requestCode == 102) {
            if (mainFragments[2] != null) {
                mainFragments[2].onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 200) {
            if (mainFragments[2] != null) {
                mainFragments[2].onActivityResult(requestCode, resultCode, data);
            }
            if (mainFragments[4] != null) {
                mainFragments[4].onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 39) {
            if (mainFragments[0] != null) {
                mainFragments[0].onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 555) {
            if (mainFragments[0] != null) {
                mainFragments[0].onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 1) {
            if (mainFragments[0] != null) {
                mainFragments[0].onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 10001) {
            pHuaweiPushInterface.onActivityResult(this, requestCode, resultCode, data);
        } else if (requestCode == 30583 || requestCode == 34952) {
            if (mainFragments[0] != null) {
                mainFragments[0].onActivityResult(requestCode, resultCode, data);
            }
            if (mainFragments[3] != null) {
                mainFragments[3].onActivityResult(requestCode, resultCode, data);
            }
        }
        // The base class always gets the result too, after any fragment has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 设置当前tab
     */
    public void setBtmTab(int position) {
        // Before findview or setListener have run there are no views to paint, so the call is
        // ignored.
        if (txtFirst == null || viewPager == null) {
            return;
        }
        this.selectFromBack = position;
        // Switching tabs restarts double-tap detection so a tap just before the switch cannot
        // combine with one after it.
        sencendTime = firstTime = 0;
        txtFirst.setTextColor(OrgUtils.getColor(R.color.color_B0B5C3));
        txtCategory.setTextColor(OrgUtils.getColor(R.color.color_B0B5C3));
        txtCollection.setTextColor(OrgUtils.getColor(R.color.color_B0B5C3));
        txtMake.setTextColor(OrgUtils.getColor(R.color.color_B0B5C3));
        txtSelf.setTextColor(OrgUtils.getColor(R.color.color_B0B5C3));
        // setSelfImg can call setTwoBtnType, which paints the category icon from the old page;
        // that icon is overwritten just below.
        setSelfImg();

        // Click listeners are reattached on every call; the activity itself handles them through
        // clickEvent.
        txtFirst.setOnClickListener(this);
        txtCategory.setOnClickListener(this);
        txtCollection.setOnClickListener(this);
        txtMake.setOnClickListener(this);
        llSelf.setOnClickListener(this);

        setIcon(txtFirst, R.mipmap.main_first_default);

        // Users of group 0 or 2, or with no login, get the category icon at 48 by 32 dp; other
        // groups get the find icon at 30 by 30 dp.
        if (MyApplication.userData != null && MyApplication.userData.login != null && MyApplication.userData.login.userGroup != 0 && (MyApplication.userData.login.userGroup != 2)) {
            setIconFind(txtCategory, R.mipmap.main_find_default);
        } else {
            setIcon(txtCategory, R.mipmap.main_category_default);
        }

        setIcon(txtCollection, R.mipmap.main_collection_default);
        setIcon(txtMake, R.mipmap.main_make_default);
        View view = null;
        // Every tab is first reset to grey with its default icon, then only the chosen one is
        // recolored and given its active icon; tab 4 changes only its text color since its image
        // is the avatar.
        if (position == 0) {
            view = txtFirst;
            txtFirst.setTextColor(OrgUtils.getColor(R.color.text_color_ff66f0c));
            setIcon(txtFirst, R.mipmap.main_first);
            // Entering or re-entering the first tab always scrolls it back to the top.
            if (mainFragments != null && mainFragments.length > 0)
                ((HomeFirstPager) mainFragments[0]).scrollToTopPage();
        } else if (position == 1) {
            view = txtCategory;
            txtCategory.setTextColor(OrgUtils.getColor(R.color.text_color_ff66f0c));
            if (MyApplication.userData != null && MyApplication.userData.login != null && MyApplication.userData.login.userGroup != 0 && (MyApplication.userData.login.userGroup != 2)) {
                if (isShowTop) {
                    setIconFind(txtCategory, R.mipmap.main_find_scrolltop);
                } else {
                    setIconFind(txtCategory, R.mipmap.main_find_light);
                }
            } else {
                setIcon(txtCategory, R.mipmap.main_category);
            }
        } else if (position == 2) {
            view = txtCollection;
            txtCollection.setTextColor(OrgUtils.getColor(R.color.text_color_ff66f0c));
            setIcon(txtCollection, R.mipmap.main_collection);
        } else if (position == 3) {
            view = txtMake;
            txtMake.setTextColor(OrgUtils.getColor(R.color.text_color_ff66f0c));
            setIcon(txtMake, R.mipmap.main_make);
        } else if (position == 4) {
            view = txtSelf;
            txtSelf.setTextColor(OrgUtils.getColor(R.color.text_color_ff66f0c));
        }
        // Moves without animation; when the page actually changes the pager calls onPageSelected.
        viewPager.setCurrentItem(position, false);
        /** 点击事件 **/
        try {
            // Reports the tab click to analytics with the tab title as element content; the catch
            // absorbs any failure here so the tab switch already made above still stands.
            OrgSensors.appClick(this, String.valueOf(view.getId()), view.getClass().getName(), titles[position], getTitle().toString(), getClass().getName());
            HashMap<String, String> propertyHashMap = OrgSensors.getPreMapPropertier();
            propertyHashMap.put("$element_content", titles[position]);
            propertyHashMap.put("$title", "首页");
            OrgSensors.elementActiveClick(propertyHashMap);
            // Leaving the first page tells it the page changed, and opening my games refreshes its
            // data; if slot 0 is empty the method returns before screen tracking.
            if (position != 0) {
                if (mainFragments == null || mainFragments.length == 0 || mainFragments[0] == null) {
                    return;
                }
                ((HomeFirstPager) mainFragments[0]).isPageChanged();
                if (position == 2) {
                    ((HomeMyGame) mainFragments[2]).refreshData();
                }
            }
            setTrackScreenView(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the screen-view event for the page at position through that fragment's own method;
     * positions outside 0 to 4 do nothing.
     */
    private void setTrackScreenView(int position) {
        //TD设置值
        if (position == 0) {
            ((HomeFirstPager) mainFragments[0]).setActiveTrackScreenView();
        } else if (position == 1) {
            ((HomeChannelFragment) mainFragments[1]).setActiveTrackScreenView();
        } else if (position == 2) {
            ((HomeMyGame) mainFragments[2]).setActiveTrackScreenView();
        } else if (position == 3) {
            ((HomeMakerGame) mainFragments[3]).activeTrackViewScreen();
        } else if (position == 4) {
            ((HomeSelf) mainFragments[4]).activeTrackViewScreen();
        }
    }

    /**
     * 设置tab图标
     *
     * @param textView
     * @param rid      图标id
     */
    private void setIcon(TextView textView, int rid) {
        // Sets the drawable's bounds explicitly because setCompoundDrawables uses them as given;
        // at a density of 3 the 48 by 32 dp box is about 144 by 96 px.
        Context context = textView.getContext();
        Drawable d = context.getResources().getDrawable(rid);
        d.setBounds(0, 0, OrgUtils.dpToPx(48f, context), OrgUtils.dpToPx(32f, context));
        textView.setCompoundDrawables(null, d, null, null);
    }

    /**
     * Variant of setIcon for the find icons, drawn in a square 30 by 30 dp box.
     */
    private void setIconFind(TextView textView, int rid) {
        Context context = textView.getContext();
        Drawable d = context.getResources().getDrawable(rid);
        /** 图片大小 不在这设置 会让图标变形**/
        d.setBounds(0, 0, OrgUtils.dpToPx(30f, context), OrgUtils.dpToPx(30f, context));
        textView.setCompoundDrawables(null, d, null, null);
    }

    /**
     * Pairs with onCreate: IS_BACK 1 tells init to reuse restored fragments, and IS_SELECT brings
     * back the tab that was showing.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(IS_BACK, 1);
        outState.putInt(IS_SELECT, viewPager.getCurrentItem());
    }

    /**
     * The confirm handler records the exit event with today's date when a logged-in user's uid
     * parses as an int; otherwise the record is skipped. It then clears notifications and exits
     * the app.
     */
    private void exitBox() {
        // Only the positive button has a handler, so No just closes the dialog and the app keeps
        // running.
        new MaterialDialog.Builder(this)
                .title(com.cjj.R.string.app_name)
                .content(R.string.exit_box)
                .positiveText(R.string.yes)
                .positiveColor(OrgUtils.getColor(R.color.orange_2))
                .negativeText(R.string.no)
                .negativeColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //TD退出APP
                        Date date = new Date();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Event event = new Event("7", "exit_box", Integer.parseInt(MyApplication.userData.login.uid), simpleDateFormat.format(date), "" + System.currentTimeMillis(), 0, null);
                            OrgGreenDaoUtil.insertEvent(event);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ((MyApplication) getApplicationContext()).getNotificationManager().clearNotify();
                        ((MyApplication) getApplicationContext()).exit();
                    }
                })
                .show();
    }

    /**
     * Saved state must be read before init so the fragment source and start tab are decided before
     * views and the adapter are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            back = savedInstanceState.getInt(IS_BACK, 0);
            selectFromBack = savedInstanceState.getInt(IS_SELECT, 0);
        }
        setContentView(R.layout.main_layout);
        // Background update and sensor-switch tasks start before the UI is built; both are
        // fire-and-forget.
        upFromOpen();
        isUseSensors();
        bindService();
        setStatusBarColor(getResources().getColor(R.color.white));
        // Order matters: init fills mainFragments, findview binds views, setTwoBtnType needs
        // txtCategory and the pager, and setListener needs both the fragments and the views.
        init();
        findview();
        setTwoBtnType();
        setSupportActionBar(toolbar);
        setCustom();
        setListener();
        // Receivers and listeners registered here are released in onDestroy.
        notificationR = new NotificationReceiver();
        notificationR.register(this);
        ComUOfflineManager.NewInstance().register(this);
        ComUOfflineManager.NewInstance().setListener(MainActive.this);
        //网络状态监听
        ONetWorkManager.NewInstance().register(this);
        ONetWorkManager.NewInstance().setListener(MainActive.this);
        // Launch extras are handled after the pager and tab bar exist, since several types switch
        // tabs through setBtmTab.
        getData(getIntent().getExtras());
        showTip();
        RportL.NewInstance().reportAPP(0, "");//上报统计
        OrgLogCollector.NewInstance().dealAllLog();//统计pv
        //初始化本地通知控制中心
        new LocalTimer(MainActive.this);
        // Created here, after onCreate's other setup, and used by onStart, onStop and
        // onActivityResult code 10001.
        pHuaweiPushInterface = new JPluginPlatformInterface(getApplicationContext());
        initLocalNotify();
        try {
            OrgSensors.starMarkInOrg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records an event of type 8 with the configured API base and today's yyyy-MM-dd date; without
     * a logged-in user or a numeric uid the parse or dereference throws and the record is skipped.
     */
    private void initLocalNotify() {
        try {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Event event = new Event("8", MyApplication.webConfig.apiApart, Integer.parseInt(MyApplication.userData.login.uid), simpleDateFormat.format(date), "" + System.currentTimeMillis(), 0, null);
            OrgGreenDaoUtil.insertEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the UpFromOpen task with argument 0 on each creation of this screen.
     */
    private void upFromOpen() {
        //后台更新
        UpFromOpen upFromOpen = new UpFromOpen(MainActive.this);
        upFromOpen.execute(0);
    }

    private void isUseSensors() {
        IsUseSensors isUseSensors = new IsUseSensors();
        isUseSensors.execute(0);
    }

    /**
     * Unbinds first and then stops the service, since a started service keeps running after the
     * last client unbinds.
     */
    private void unBindservice() {
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        stopService(serviceIntent);
    }

    /**
     * BIND_AUTO_CREATE creates DownService if it is not running; dService is filled later by
     * serviceConnection.
     */
    private void bindService() {
        serviceIntent = new Intent(MainActive.this, DownService.class);
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Dispatches a launch bundle: an extra_bundle TranBundleData chooses a target by its type,
     * otherwise the bundle may carry newcomer guide labels; a null bundle only sets the notice
     * status at the end.
     */
    public void getData(Bundle bundle) {
        if (bundle != null) {
            OLog.d(TAG, "有参数启动");
            TranBundleData tempData = (TranBundleData) bundle.getSerializable("extra_bundle");
            if (tempData != null) {
                // Type 1: content "0" opens the download queue, any other content is a game index
                // and opens its detail page.
                if (tempData.type == 1) {
                    if (tempData.content.equals(String.valueOf(0))) {
                        ActivityControl.startActivity(MainActive.this, DownningQueueActivity.class, null);
                        OLog.d(TAG, "启动队列");
                    } else {
                        OLog.d(TAG, "启动游戏");
                        Bundle mBundle = new Bundle();
                        mBundle.putString("gindex", tempData.content);
                        mBundle.putString("gName", tempData.name);
                        // Ad info is passed only when advID is non-empty; advID 12 with advName
                        // banner gives source ad_12_banner.
                        if (!TextUtils.isEmpty(tempData.advID)) {
                            mBundle.putString("advID", tempData.advID);
                            mBundle.putString("advName", tempData.advName);
                            mBundle.putString("source", "ad_" + tempData.advID + "_" + tempData.advName);
                        }
                        ActivityControl.startActivity(MainActive.this, DetailRevisionNewPager.class, mBundle);
                    }
                } else if (tempData.type == 2) {
                    OLog.d(TAG, "启动网页");
                    // Type 2 passes the whole incoming bundle on to the web page.
                    ActivityControl.startActivity(MainActive.this, BaseWebActivity.class, bundle);
                } else if (tempData.type == 5) {
                    OLog.d(TAG, "H5唤醒分类页面");
                    // Types 5, 6, 7 and 11 only switch tabs; type 6 also sets the ranking flag to
                    // 1 for the first page to read.
                    setBtmTab(1);
                } else if (tempData.type == 4) {
                    ActivityControl.openTid(this, tempData.content, tempData.name);
                } else if (tempData.type == 6) {
                    setBtmTab(0);
                    setShowRanking(1);
                } else if (tempData.type == 7) {
                    setBtmTab(2);
                } else if (tempData.type == 9) {
                    OLog.d(TAG, "启动外部网页");
                    // Type 9 hands content to the system as a URL through an ACTION_VIEW intent.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(tempData.content);
                    intent.setData(content_url);
                    startActivity(intent);
                } else if (tempData.type == 8) {
                    //神策
                    try {
                        // Type 8 reports the notification entry to analytics, then starts the H5
                        // game; the analytics try is separate so its failure does not stop the
                        // game launch.
                        Map<String, String> propertyMap = new HashMap<>();
                        propertyMap.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
                        propertyMap.put("type_desc", "5-由通知进入在线玩引擎");
                        propertyMap.put("string_value_2", WorkServer.EVENT_TYPE);
                        Map<String, Integer> numberMap = new HashMap<>();
                        numberMap.put("number_value_1", WorkServer.DAY_NUMBER);
                        OrgSensors.doSomething(12,
                                5,
                                MyApplication.userData.login.uid,
                                numberMap,
                                propertyMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // content must be a numeric game id here, as parseInt sits outside any try.
                    startH5Game(Integer.parseInt(tempData.content));
                } else if (tempData.type == 10) {
                    // Type 10 reports the entry the same way, then opens the configured reward URL
                    // with the title 七日签到.
                    try {
                        Map<String, String> propertyMap = new HashMap<>();
                        propertyMap.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
                        propertyMap.put("type_desc", "4-由通知进入APP首页");
                        propertyMap.put("string_value_2", WorkServer.EVENT_TYPE);
                        Map<String, Integer> numberMap = new HashMap<>();
                        numberMap.put("number_value_1", WorkServer.DAY_NUMBER);
                        OrgSensors.doSomething(12, 4, MyApplication.userData.login.uid, numberMap, propertyMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ActivityControl.openUrl(MainActive.this, "七日签到", "", MyApplication.webConfig.rewardUser, "");
                } else if (tempData.type == 11) {
                    setBtmTab(4);
                } else {
                    OLog.d(TAG, "无参数2");
                }
            } else {
                // Without a TranBundleData the bundle may carry guide labels; the female guide is
                // type 1, the male one is type 3 and needs initSpaceInfo first for its positions.
                womenUserBean = bundle.getParcelable("girl_lable");
                maleUserBean = bundle.getParcelable("boy_lable");
                if (womenUserBean != null) {
                    initFirstInView(1);
                }
                if (maleUserBean != null) {
                    initSpaceInfo();
                    initFirstInView(3);
                }
                OLog.d(TAG, "无参数1");
            }
        }
        // The beans are fields and are replaced only in the branch above, so labels from an
        // earlier launch still count here; with neither present notices use status 1 and
        // isNewComerChooseBack is true, otherwise status 2 and false.
        if (maleUserBean == null && womenUserBean == null) {
            changeShowNoticeStatus(1);
            if (MyApplication.userData != null) {
                MyApplication.userData.isNewComerChooseBack = true;
            }
        } else {
            changeShowNoticeStatus(2);
            if (MyApplication.userData != null) {
                MyApplication.userData.isNewComerChooseBack = false;
            }
        }
    }

    /**
     * Fetches game details with a blocking GET on an io thread, then launches the H5 player on the
     * main thread.
     */
    private void startH5Game(final int gameID) {
        Observable.just("")
                .map(new Func1<String, NewGameDetailBean>() {
                    @Override
                    public NewGameDetailBean call(String gid) {
                        // Stays null if the request fails, throws, or reports no success, and null
                        // means no launch.
                        NewGameDetailBean gameDetailBean = null;
                        String url = MyApplication.webConfig.apiApart + "game/v2/gameinfo/game_info";
                        try {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("gindex", "" + gameID);
                            params.put("token", MyApplication.userData.login.token);
                            DResult result = new DefaultHttp().createGet().url(url)
                                    .setParam(params)
                                    .getResultSyn();
                            if (result.isSuccess()) {
                                Gson gson = new Gson();
                                String json = gson.toJson(result.getData());
                                gameDetailBean = gson.fromJson(json, NewGameDetailBean.class);
                                // check is called on the parsed bean before it is handed on.
                                gameDetailBean.check();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return gameDetailBean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewGameDetailBean>() {
                    @Override
                    public void call(NewGameDetailBean gameDetailBean) {
                        // The last argument is true when the game's width exceeds its height.
                        if (gameDetailBean != null) {
                            if (this != null) {
                                H5GameStart.GameSrart(MainActive.this, gameID,
                                        OrgConfigPath.PathBase + "share.png",
                                        gameDetailBean.getGname(),
                                        gameDetailBean.getAuthorUname(),
                                        2, gameDetailBean.getRealThumb(),
                                        gameDetailBean.getWidth() > gameDetailBean.getHeight());
                            } else {
                                H5GameStart.GameSrart(MainActive.this, gameID,
                                        OrgConfigPath.PathBase + "share.png",
                                        gameDetailBean.getGname(),
                                        gameDetailBean.getAuthorUname(),
                                        2, gameDetailBean.getRealThumb(),
                                        gameDetailBean.getWidth() > gameDetailBean.getHeight());
                            }
                        }
                    }
                });
    }

    /**
     * Shows the free-play newcomer overlay; the empty click listener makes the overlay clickable
     * so taps stop there instead of reaching views beneath it.
     */
    private void initFreeInView() {
        rlFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        String content = OrgUtils.getString(R.string.free_newcomer_info);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(content);
        ForegroundColorSpan foreSpan = new ForegroundColorSpan(OrgUtils.getColor(R.color.color_orange_F66F0C));
        // Colors characters 2 through 5 of the string orange, end index exclusive; the string must
        // be at least six characters long or setSpan throws.
        spanBuilder.setSpan(foreSpan, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtFreeContent.setText(spanBuilder);
        // The confirm button restores the white status bar, hides the overlay and sends the
        // first-page fragment to its free page.
        txtFreeFine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setStatusBarColor(getResources().getColor(R.color.white));
                rlFree.setVisibility(View.GONE);
                intentToFreePage();
            }
        });
        // The overlay and translucent status bar are shown only after the handlers are in place.
        setStatusBarColor(getResources().getColor(R.color.ransparent_self));
        rlFree.setVisibility(View.VISIBLE);
    }

    /**
     * Shows one of three overlays: 1 female guide, 2 male guide, 3 first male guide; tapping any
     * overlay hides it, restores the white status bar and sets notice status 1.
     */
    private void initFirstInView(int guideType) {
        if (guideType == 1) {
            setStatusBarColor(getResources().getColor(R.color.ransparent_self));
            rlGirl.setVisibility(View.VISIBLE);
            txtGirlMsg.setText(womenUserBean.getGuideMsg());
            rlGirl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rlGirl.setVisibility(View.GONE);
                    setStatusBarColor(getResources().getColor(R.color.white));
                    changeShowNoticeStatus(1);
                }
            });
        } else if (guideType == 2) {
            rlBoy.setVisibility(View.VISIBLE);
            setStatusBarColor(getResources().getColor(R.color.ransparent_self));
            rlBoy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rlBoy.setVisibility(View.GONE);
                    setStatusBarColor(getResources().getColor(R.color.white));
                    changeShowNoticeStatus(1);
                }
            });
            // Type 2 places its views with the metrics from initSpaceInfo, which getData has
            // already run whenever maleUserBean is set.
            imgvBoyChannel.setY(heightUse);

            imgvBoyChannel.setX(locImg);
            txtBoyKnow.setX(locKnow);

            txtBoyKnow.setY(locKnowY);

            txtBoyMsg.setY(messY);

            txtBoyMsg.setX(messX);
            txtBoyMsg.setText(maleUserBean.getGuideMsg1());

            imgDown.setY(downY);

            imgDown.setX(downX);

        } else if (guideType == 3) {
            rlBoyFirst.setVisibility(View.VISIBLE);
            setStatusBarColor(getResources().getColor(R.color.ransparent_self));
            rlBoyFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rlBoyFirst.setVisibility(View.GONE);
                    setStatusBarColor(getResources().getColor(R.color.white));
                    changeShowNoticeStatus(1);
                }
            });
            // Type 3 offsets each view from heightUse and locImg; with locImg 669 px at density 3,
            // imgUp sits at x 669 minus 186, that is 483 px.
            imgvBoyFirstChannel.setY(heightUse);
            imgvBoyFirstChannel.setX(locImg);
            txtBoyKnowFirst.setX(locImg - SizeUtils.dp2px(this, 19.7f));
            txtBoyKnowFirst.setY(heightUse + SizeUtils.dp2px(this, 151.1f));

            imgUp.setY(heightUse + SizeUtils.dp2px(this, 47.8f));
            imgUp.setX(locImg - SizeUtils.dp2px(this, 62f));
            txtBoyMsgTitle.setY(heightUse + SizeUtils.dp2px(this, 73f));
            txtBoyMsgTitle.setX(locImg - SizeUtils.dp2px(this, 137f));
            txtBoyMsgFirst.setY(heightUse + SizeUtils.dp2px(this, 99f));
            txtBoyMsgFirst.setX(locImg - SizeUtils.dp2px(this, 137f));
            txtBoyMsgFirst.setText(maleUserBean.getGuideMsg());
            txtBoyMsgTitle.setText(maleUserBean.getGuideTitle());
        }
    }

    /**
     * Derives guide positions from screen width; for a 1080 px screen at density 3: widthUse 960,
     * heightUse 540 plus 78 plus 144 is 762, withUnitUse 1056 / 5 is 211, spaceUse 49 / 2 is 24,
     * locImg 12 plus 633 plus 24 is 669, locKnowY 585, downY 591, downX 519, messY 477.
     */
    private void initSpaceInfo() {
        widthUse = ScreenUtils.getScreenWidth(MainActive.this) - SizeUtils.dp2px(this, 40f);
        heightUse = (int) (widthUse * 180.0 / 320.0) + SizeUtils.dp2px(this, 26.0f) + SizeUtils.dp2px(this, 48f);
        // The bar width minus 8 dp is split into five equal units; integer division drops any
        // remainder.
        withUnitUse = (ScreenUtils.getScreenWidth(MainActive.this) - SizeUtils.dp2px(this, 8f)) / 5;
        spaceUse = (withUnitUse - SizeUtils.dp2px(this, 54f)) / 2;
        // Three whole units plus padding put the arrow over the fourth tab, index 3.
        locImg = SizeUtils.dp2px(this, 4f) + withUnitUse + withUnitUse + withUnitUse + spaceUse;
        locKnow = SizeUtils.dp2px(this, 22.2f) + withUnitUse + withUnitUse + withUnitUse + spaceUse;
        locKnowY = heightUse - SizeUtils.dp2px(this, 59f);
        downY = heightUse - SizeUtils.dp2px(this, 57f);
        downX = locImg - SizeUtils.dp2px(this, 50f);

        messY = heightUse - SizeUtils.dp2px(this, 95f);
        messX = locKnow - SizeUtils.dp2px(this, 121f);
    }

    /**
     * Forwarded to the first page only when slot 0 holds a HomeFirstPager.
     */
    @Override
    public void getShuzilmSucess() {
        if (mainFragments != null && mainFragments[0] instanceof HomeFirstPager)
            ((HomeFirstPager) mainFragments[0]).getShuzilmSucess();
    }

    /**
     * Returns the user to the first tab through the normal tab path.
     */
    @Override
    public void swichHall() {
        setBtmTab(0);
    }

    /**
     * Shows the male guide overlay once, only when the given tid equals the first tag's tid, the
     * male labels have at least one tag and the user has not yet made the newcomer choice.
     */
    public void intentToBoyChannel(String tid) {
        if (maleUserBean != null && maleUserBean.getTagInfo() != null && maleUserBean.getTagInfo().size() != 0) {
            if (MyApplication.userData != null && (!MyApplication.userData.isNewComerChooseBack && tid.equals("" + maleUserBean.getTagInfo().get(0).getTid()))) {
                // Setting the flag before posting makes the guide one-shot even if this is called
                // again within the delay.
                MyApplication.userData.isNewComerChooseBack = true;
                if (handler == null) {
                    return;
                }
                // The overlay appears 500 ms later on the main looper, with notice status 2 while
                // it shows.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            initFirstInView(2);
                            changeShowNoticeStatus(2);
                            // Clears every pending callback and message on the shared handler,
                            // including a free guide still waiting from showFreeGuide.
                            if (handler != null) handler.removeCallbacksAndMessages(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 500);
            }
        }
    }

    /**
     * Returns the self page's pay-success info only when it exists with a non-empty title;
     * otherwise, or on any error, null.
     */
    public PaySucessInfo getPaySucessInfoHomeSelf() {
        try {
            if (mainFragments != null && mainFragments[4] instanceof HomeSelf) {
                if (((HomeSelf) mainFragments[4]).paySucessInfoMain != null && !TextUtils.isEmpty(((HomeSelf) mainFragments[4]).paySucessInfoMain.title)) {
                    return ((HomeSelf) mainFragments[4]).paySucessInfoMain;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Asks the self page to refresh its first-charge data, if slot 4 holds a HomeSelf.
     */
    public void refreshHomeSelf() {
        try {
            if (mainFragments != null && mainFragments[4] instanceof HomeSelf) {
                ((HomeSelf) mainFragments[4]).refreshFirstCharge();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the free-play overlay once per isNewComerChooseBack cycle, 500 ms after the call; the
     * flag is set first so repeat calls do nothing.
     */
    public void showFreeGuide() {
        if (MyApplication.userData != null && !MyApplication.userData.isNewComerChooseBack) {
            MyApplication.userData.isNewComerChooseBack = true;
            if (handler == null) {
                return;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        initFreeInView();
                        if (handler != null) handler.removeCallbacksAndMessages(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 500);
        }

    }

    /**
     * Bound to the main looper so delayed guides run on the UI thread; the two guide methods share
     * it.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * New user info may change the avatar and the user group, and setSelfImg refreshes both.
     */
    @Override
    public void getUserInfoSucess() {
        setSelfImg();
    }

    /**
     * Passes the status on to the first page; getData and the guide handlers use 1 and 2.
     */
    public void changeShowNoticeStatus(int status) {
        if (mainFragments != null && mainFragments.length > 0 && mainFragments[0] instanceof HomeFirstPager) {
            ((HomeFirstPager) mainFragments[0]).changeShowNoticeStatus(status);
        }
    }

    /**
     * super runs first and all cleanup shares one try, so a failure in one step skips those after
     * it.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            notificationR.unRegistyer(this);
            ComUOfflineManager.NewInstance().unregister(this);
            ONetWorkManager.NewInstance().unRegisrer(this);
            unBindservice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgentData.onPause(MainActive.this);
    }

    /**
     * A launch delivered to the existing activity is dispatched the same way as the one that
     * created it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getData(intent.getExtras());
    }

    /**
     * Resends the screen-view event for the visible page on resume, except when
     * MyApplication.mFinalCount is 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (viewPager != null && MyApplication.mFinalCount != 1) {
            int position = viewPager.getCurrentItem();
            if (position < mainFragments.length) {
                setTrackScreenView(position);
            }
        }
    }

    /**
     * True when setTwoBtnType changed the category label text, which tells the channel fragment to
     * update its content.
     */
    private boolean isChange = false;

    /**
     * Switches tab 1 between the guide label with category icons (user group 0 or 2) and the find
     * label with find icons (other groups); the icon is the active one only when page 1 is
     * showing.
     */
    public void setTwoBtnType() {
        if (MyApplication.userData == null || MyApplication.userData.login == null || txtCategory == null) {
            return;
        }
        isChange = false;
        if (MyApplication.userData.login.userGroup == 0 || (MyApplication.userData.login.userGroup == 2)) {
            // A change is detected by comparing the current label text; going from group 0 to
            // group 1 changes guide to find and sets isChange.
            if (!txtCategory.getText().toString().equals(OrgUtils.getString(R.string.guide))) {
                isChange = true;
            }
            txtCategory.setText(OrgUtils.getString(R.string.guide));
            if (viewPager.getCurrentItem() == 1) {
                setIcon(txtCategory, R.mipmap.main_category);
            } else {
                setIcon(txtCategory, R.mipmap.main_category_default);
            }
        } else {
            if (!txtCategory.getText().toString().equals(OrgUtils.getString(R.string.main_btm_find))) {
                isChange = true;
            }
            txtCategory.setText(OrgUtils.getString(R.string.main_btm_find));
            if (viewPager.getCurrentItem() == 1) {
                if (isShowTop) {
                    setIconFind(txtCategory, R.mipmap.main_find_scrolltop);
                } else {
                    setIconFind(txtCategory, R.mipmap.main_find_light);
                }
            } else {
                setIconFind(txtCategory, R.mipmap.main_find_default);
            }
        }
        // The channel fragment is told only on an actual label change, not on every call.
        if (isChange) {
            if (mainFragments != null && mainFragments.length > 2 && mainFragments[1] instanceof HomeChannelFragment) {
                ((HomeChannelFragment) mainFragments[1]).changeShowInfo();//分类。

            }
        }
    }

    /**
     * Loads the avatar only when the login has a non-empty face path, and only then re-runs
     * setTwoBtnType.
     */
    public void setSelfImg() {
        if (imgSelf == null) {
            return;
        }
        if (MyApplication.userData != null && MyApplication.userData.login != null && !TextUtils.isEmpty(MyApplication.userData.login.facePath)) {
            ImageLoad.getInstance().loadImage(this, ImageLoad.USER_HEAD_COVER, MyApplication.userData.login.facePath, imgSelf, true, false);
            setTwoBtnType();
        }
    }

    @Override
    public void intentTOSelfCenter() {
        // Opens the self tab through the normal tab path.
        setBtmTab(4);
    }

    /**
     * Moves the pager to page 0 directly, so unlike setBtmTab it leaves the tab bar colors and
     * selectFromBack unchanged, then opens the welfare view on the first page.
     */
    @Override
    public void intentToWelfNew() {
        if (mainFragments != null && mainFragments[0] instanceof HomeFirstPager) {
            viewPager.setCurrentItem(0);
            ((HomeFirstPager) mainFragments[0]).ToWelfNew();
        }
    }

    /**
     * Forwarded to the first page only when slot 0 holds a HomeFirstPager.
     */
    @Override
    public void refreshWelPop() {
        if (mainFragments != null && mainFragments[0] instanceof HomeFirstPager) {
            ((HomeFirstPager) mainFragments[0]).refreshWelPop();
        }
    }

    /**
     * Used by the free overlay's confirm button to open the first page's free section.
     */
    private void intentToFreePage() {
        if (mainFragments != null && mainFragments.length > 0 && mainFragments[0] instanceof HomeFirstPager) {
            ((HomeFirstPager) mainFragments[0]).ToFreePage();
        }
    }

    /**
     * Sends request code 300 with RESULT_OK and no data to the self page as a refresh signal; runs
     * only with all five slots present.
     */
    @Override
    public void refreshSelf() {
        if (mainFragments != null && mainFragments.length == 5) {
            mainFragments[4].onActivityResult(300, Activity.RESULT_OK, null);
        }
    }

    /**
     * Set to 1 by launch type 6.
     */
    public void setShowRanking(int showRanking) {
        this.showRanking = showRanking;
    }

    public int getShowRanking() {
        return showRanking;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void openSearchView() {
    }

    @Override
    public void closeSearchView() {
    }

    @Override
    public void startAnim() {
    }

    /**
     * Back is offered first to the maker page, then to the first page; if neither consumes it, a
     * key-down shows the exit dialog rather than closing the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && ((HomeMakerGame) mainFragments[3]).goBack()) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && ((HomeFirstPager) mainFragments[0]).goBack()) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitBox();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only homePos 0 and 1 are handled, each only when its slot holds the expected fragment type.
     */
    private void hallScrollTopPage(int homePos) {
        if (homePos == 0) {
            if (mainFragments != null && mainFragments.length > 0 && mainFragments[0] instanceof HomeFirstPager)
                ((HomeFirstPager) mainFragments[0]).scrollToTopPage();
        } else if (homePos == 1) {
            if (mainFragments != null && mainFragments.length > 1 && mainFragments[1] instanceof HomeChannelFragment)
                ((HomeChannelFragment) mainFragments[1]).scrollToTopPage();
        }
    }

    /**
     * Refreshes my games and self with the same code 300 signal used by refreshSelf, then reloads
     * the first page's hall data.
     */
    @Override
    public void UpdateUI() {
        if (mainFragments != null && mainFragments.length == 5) {
            mainFragments[2].onActivityResult(300, Activity.RESULT_OK, null);
            mainFragments[4].onActivityResult(300, Activity.RESULT_OK, null);
            if (mainFragments[0] instanceof HomeFirstPager) {
                ((HomeFirstPager) mainFragments[0]).updataHallUIData();
            }
        }
    }

    /**
     * 1 shows the scroll-to-top find icon, any other value the lit find icon; isShowTop keeps the
     * choice for later redraws of the tab bar.
     */
    public void changeBtmIcon(int homeStatus) {
        if (txtCategory == null) {
            return;
        }
        if (homeStatus == 1) {
            isShowTop = true;
            setIconFind(txtCategory, R.mipmap.main_find_scrolltop);
        } else {
            isShowTop = false;
            setIconFind(txtCategory, R.mipmap.main_find_light);
        }
    }

    /**
     * Bound in findview and shown or hidden by changeBtmViewStatus.
     */
    View viewBackMain;


    /**
     * Set after the first reward prompt so showTip does not show it again.
     */
    boolean isShowTip = false;

    //初始化Toast 提示框
    public void showTip() {
        // Shows the login reward dialog only when at least one of flower, integral or hp is not
        // hidden, the user is not marked isFirst and it has not been shown yet; a missing login or
        // reward object throws and is caught, so nothing shows.
        try {
            HpBean hp;
            FlowerBean flower;
            IntegralBean integral;
            if (MyApplication.userData.login.loginRewardData.data != null) {
                flower = MyApplication.userData.login.loginRewardData.data.flower;
                integral = MyApplication.userData.login.loginRewardData.data.integral;
                hp = MyApplication.userData.login.loginRewardData.data.hp;
                if (flower.hidden && integral.hidden && hp.hidden) {
                    return;
                }
                if (MyApplication.userData.isFirst) {
                    return;
                }
                if (isShowTip) {
                    return;
                }
                new LoginPromptDialog(MainActive.this).showDialog();
                isShowTip = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
