/*
 * Hosts the home screen's four-tab pager. getData builds the tab titles and four child fragments:
 * a channel hall, a ranking pager, and two WelfarePager instances, the second in free-zone mode.
 * findView and setListener then wire the adapter, tab strip, update check and page listener.
 * Selecting tab 3 never stays: it launches the free channel activity and returns the pager to
 * selectPage, the last other tab. Several public methods forward host calls to the hall at index 0
 * after null and type checks, and onActivityResult routes results to the pages by request code.
 */
package main.opalyer.homepager.first;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;
import com.yzw.kk.R;

import java.util.HashMap;

import main.opalyer.CacheData.OrgSP;
import main.opalyer.CustomControl.CustViewPager;
import main.opalyer.Data.AppUtilityData;
import main.opalyer.MainActive;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.AppUpdate.UpdateMsgLoc;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.business.channeltype.oldchanneltype.ChannelTypeOld;
import main.opalyer.business.search.SearchActivity;
import main.opalyer.homepager.ISearchOnEnevt;
import main.opalyer.homepager.first.maskguide.MaskGuideDialog;
import main.opalyer.homepager.first.newchannelhall.ChannelHall;
import main.opalyer.homepager.first.nicechioce.KingAxe;
import main.opalyer.homepager.first.ranklist.totalstationlist.TotalStationPager;
import main.opalyer.homepager.first.shortstory.ShortStoryPager;
import main.opalyer.homepager.first.welfare.WelfarePager;
import main.opalyer.noticetips.view.DropPopMenu;
import main.opalyer.rbrs.utils.ConvertUtils;
import main.opalyer.rbrs.utils.SPUtils;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

import org.json.JSONObject;

public class HomeFirstPager extends BaseV4Fragment {
    /**
     * Tab and fragment count. It sizes the title and fragment arrays, the adapter count and the
     * offscreen limit, so it must match the indices 0..3 filled in getData.
     */
    private int MAX_FRAGMENT = 4;
    @BindView(R.id.home_first_view_pager)
    public CustViewPager homeFirstViewPager;
    @BindView(R.id.home_first_tabs)
    public PagerSlidingTabStrip homeFirstTabs;
    @BindView(R.id.search)
    public ImageView search;
    @BindView(R.id.home_first_tabs_layout)
    public RelativeLayout rlTitle;//tab布局
    /**
     * 各个fragment的名字
     */
    private String[] homeFirstTabStr = new String[MAX_FRAGMENT];
    /**
     * Created in setListener and null before it.
     */
    private HomeFirstAdapter homeFirstAdapter;
    /**
     * Filled in getData with one fragment per tab index. The forwarding methods below check it for
     * null and return quietly if they run first.
     */
    private Fragment[] homeFirstFragments;

    private ISearchOnEnevt searchOnEnevt;
    /**
     * Supplied by the host through setmDropPopMenu. It is cancelled on every tab change and when
     * search opens.
     */
    private DropPopMenu mDropPopMenu;

    private ShortStoryPager shortStoryPagerFragment;
    private WelfarePager welfarePagerFragment;
    private MaskGuideDialog mMaskGuideDialog;

    /**
     * 检测更新
     */
    private UpdateMsgLoc updateMsgLoc;

    /**
     * 标记能否显示公告
     */
    private boolean isCanShowUp = false;

    private void findView() {
        // A limit of MAX_FRAGMENT on each side covers all MAX_FRAGMENT pages, so every page's
        // fragment stays alive across tab switches.
        homeFirstViewPager.setOffscreenPageLimit(MAX_FRAGMENT);
    }

    @Override
    protected void getData() {
        TCAgentData.onEvent(getContext(), "切换首页");
        // tab内容和fragment初始化
        homeFirstTabStr[0] = OrgUtils.getString(R.string.firstpagetitle_fine);
        homeFirstTabStr[1] = OrgUtils.getString(R.string.firstpagetitle_rank);
        homeFirstTabStr[2] = OrgUtils.getString(R.string.firstpagetitle_new);
        homeFirstTabStr[3] = OrgUtils.getString(R.string.dub_free);
        // Titles are filled first because each fragment receives its title along with its index.
        // Both arrays must be ready before setListener builds the adapter that reads them.
        homeFirstFragments = new Fragment[MAX_FRAGMENT];
        homeFirstFragments[0] = new ChannelHall().setIndex(0, homeFirstTabStr[0]);
        homeFirstFragments[1] = new TotalStationPager().setIndex(1, homeFirstTabStr[1]);
        // Tab 2 is also kept in welfarePagerFragment so ToWelfNew can reach it. ToFreePage and
        // ToWelfNew also use it as their check that the pages exist.
        welfarePagerFragment = new WelfarePager();
        welfarePagerFragment.setIndex(2, homeFirstTabStr[2]);
        homeFirstFragments[2] = welfarePagerFragment;
        // A second WelfarePager in free-zone mode fills index 3, and the page listener redirects
        // any selection of that tab.
        WelfarePager freeStoryPager = new WelfarePager();
        freeStoryPager.setFreeZone(true);
        freeStoryPager.setIndex(3, homeFirstTabStr[3]);
        homeFirstFragments[3] = freeStoryPager;
        findView();
        setListener();
    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        // Stores the inflated root in the base class's mainView field; getMainView returns it only
        // when it is a RelativeLayout.
        mainView = inflater.inflate(R.layout.home_first, null);
    }

    private void setListener() {
        FragmentManager fm = getChildFragmentManager();
        // The child fragment manager is used because the pages are nested inside this fragment.
        homeFirstAdapter = new HomeFirstAdapter(fm);
        homeFirstAdapter.setTitles(homeFirstTabStr);
        homeFirstViewPager.setAdapter(homeFirstAdapter);
        /**去掉viewpager滑动效果**/
        homeFirstViewPager.setScrollble(false);
        setupTabs();

        // Must follow setAdapter, because the tab strip takes its count and titles from the
        // pager's adapter.
        homeFirstTabs.setViewPager(homeFirstViewPager);

        try {
            // Ensures a user-data object exists before the page listener reads
            // MyApplication.userData.isFirst.
            if (MyApplication.userData == null) {
                MyApplication.userData = new AppUtilityData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 检测更新
        updateMsgLoc = new UpdateMsgLoc();
        // Runs the app-update check each time setListener wires the page.
        updateMsgLoc.isShowUpdateMsg(getContext());

        //判断是否需要显示公告
        if (isCanShowUp) {
            // Replays a notice request that changeShowNoticeStatus recorded while no context
            // existed; the hall fragment now exists to receive it.
            changeShowNoticeStatus(1);
        }
        homeFirstViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                try {
                    // Hall tip removal is skipped while userData.isFirst is set. An exception here
                    // is logged and the rest of the handler still runs.
                    if (!MyApplication.userData.isFirst) {
                        isPageChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any open drop menu is closed on every tab change.
                if (mDropPopMenu != null) {
                    mDropPopMenu.cancel();
                }

                // Tab 3 opens the free channel as a separate activity and the pager jumps back to
                // selectPage, so the free tab is never left selected. Example: on tab 1, tapping
                // tab 3 starts ChannelTypeActivity and returns the pager to tab 1, and selectPage
                // stays 1.
                if (position == 3) {/*免费频道*/
                    intentToFree();
                    try {
                        //防止多次停留在免费频道
                        if (homeFirstViewPager != null)
                            homeFirstViewPager.setCurrentItem(selectPage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Only tabs other than 3 are remembered, which gives the return target for tab
                    // 3.
                    selectPage = position;
                }

                // Each time tab 2 becomes current, a broadcast with action changeTitle is sent,
                // carrying type_welfare 1 and isneednotify false.
                if (position == 2) {//通知更新福利社标题
                    try {
                        Intent intent = new Intent();
                        intent.setAction("changeTitle");
                        intent.putExtra("type_welfare", 1);
                        intent.putExtra("isneednotify", false);
                        getContext().sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //神策统计
                setActiveTrackScreenView();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        homeFirstTabs.setOnTabClickEvent(new PagerSlidingTabStrip.TabClickEvent() {
            @Override
            public void onTabViewVlickevent(View tabselResView, int tabsPostion) {
                try {
                    // Reports the tapped tab with its title from homeFirstTabStr. tabsPostion
                    // indexes that array, so it must stay within 0..3; a failure is only logged.
                    OrgSensors.appClick(getContext(), String.valueOf(tabselResView.getId()), tabselResView.getClass().getName(),
                            homeFirstTabStr[tabsPostion], OrgUtils.getString(R.string.first_page), tabselResView.getClass().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A second element-click event carries the tab title and the fixed page title.
                HashMap<String, String> propertier = OrgSensors.getPreMapPropertier();
                propertier.put("$element_content", homeFirstTabStr[tabsPostion]);
                propertier.put("$title", "首页");
                OrgSensors.elementActiveClick(propertier);
            }
        });
    }

    @SensorsDataTrackViewOnClick
    @OnClick(R.id.search_layout)
    public void setSearch() {
        TCAgentData.onEvent(getActivity(), "打开搜索界面");
        startActivity(new Intent(getActivity(), SearchActivity.class));

        // Removes the hall tip view, just as a tab change does.
        isPageChanged();

        if (mDropPopMenu != null)
            mDropPopMenu.cancel();

        HashMap<String, String> propertier = OrgSensors.getPreMapPropertier();
        propertier.put("$element_content", "搜索");
        propertier.put("$title", "首页");
        OrgSensors.elementActiveClick(propertier);
    }

    /**
     * The field is set before the hall is reached. If getData has not run yet, indexing the null
     * array throws, the exception is logged, and only the local field keeps the menu.
     */
    public void setmDropPopMenu(DropPopMenu mDropPopMenu) {
        try {
            this.mDropPopMenu = mDropPopMenu;
            ((ChannelHall) homeFirstFragments[0]).setmDropPopMenu(mDropPopMenu);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupTabs() {
        // Every size is given in dp and converted to pixels for the device. Selected titles use 18
        // dp and orange; unselected titles use 16 dp and the grey color resource.
        homeFirstTabs.setIndicatorColorResource(R.color.color_orange_F66F0C);

        homeFirstTabs.setIndicatorHeight(ConvertUtils.dp2px(getContext(), 3));//设置下划线高度
        homeFirstTabs.setUnderlineHeight(ConvertUtils.dp2px(getContext(), 0));
        homeFirstTabs.setIndentWidth(ConvertUtils.dp2px(getContext(), 18));
        homeFirstTabs.setIsNeedSameIndentWidth(true);
        homeFirstTabs.setTabPaddingLeftRight(ConvertUtils.dp2px(getContext(), 12));//设置tab两侧空隙的宽度
        homeFirstTabs.setTextSize(ConvertUtils.dp2px(getContext(), 18));
        homeFirstTabs.setTabUnCheckTextSize(ConvertUtils.dp2px(getContext(), 16));//设置标题未选中字体大小
        homeFirstTabs.setTextColor(getResources().getColor(R.color.color_orange_F66F0C));
        homeFirstTabs.setTextUnCheckColor(getResources().getColor(R.color.color_434348));//设置标题未选中字体颜色
        homeFirstTabs.setDividerColorResource(R.color.transparent);
        homeFirstTabs.setAnimationLonger(true);//允许下划线在view变化时改变其长度
        homeFirstTabs.setOnTabClickEvent(new PagerSlidingTabStrip.TabClickEvent() {
            @Override
            public void onTabViewVlickevent(View tabselResView, int tabsPostion) {
                try {
                    OrgSensors.appClick(getContext(), String.valueOf(tabselResView.getId()), tabselResView.getClass().getName(),
                            homeFirstTabStr[tabsPostion], OrgUtils.getString(R.string.first_page), tabselResView.getClass().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void openPager(int postion) {
        // Positions outside 0..MAX_FRAGMENT-1 are ignored, so a bad index never reaches the pager.
        if (postion >= 0 && postion < MAX_FRAGMENT) {
            homeFirstViewPager.setCurrentItem(postion);
        }
    }

    /**
     * mask层新手引导*
     */
    private void showMaskGuideDialog() {
        // The dialog cannot be cancelled by back or an outside touch, so only dismiss closes it.
        // Its dismiss listener stores MASK_GUIDE_KEY = true in the USER_INFO_KEY preferences.
        mMaskGuideDialog = new MaskGuideDialog(getContext(), R.style.guide_dialog);
        mMaskGuideDialog.setCancelable(false);
        mMaskGuideDialog.setCanceledOnTouchOutside(false);
        mMaskGuideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SPUtils spUtils = new SPUtils(getContext(), OrgSP.USER_INFO_KEY);
                spUtils.putBoolean(OrgSP.MASK_GUIDE_KEY, true);
                spUtils.commit();
                dialogForNoviceGuide = null;
            }
        });
        mMaskGuideDialog.setMaskCallBack(new MaskGuideDialog.MaskCallBack() {
            @Override
            public void changHallPage() {
                // Both guide callbacks move the pager to tab 2.
                homeFirstViewPager.setCurrentItem(2);
            }

            @Override
            public void isGuideFinish() {
                // Dismissing here also runs the dismiss listener above, which stores the
                // preference.
                if (mMaskGuideDialog != null && mMaskGuideDialog.isShowing())
                    mMaskGuideDialog.dismiss();
                if (homeFirstViewPager != null)
                    homeFirstViewPager.setCurrentItem(2);
            }

            @Override
            public void goToSevenCoupon() {
            }
        });
        mMaskGuideDialog.show();
    }

    /**
     * onNoviceGuide的窗口
     */
    ShowDialogForNoviceGuide dialogForNoviceGuide;

    /**
     * 新手引导
     */
    private void onGuideDraw(int[] location, int[] location_now, int width, int height) {
        // Only one guide dialog is shown at a time. Its dismiss listener clears the field, so a
        // later call can show a new one.
        if (dialogForNoviceGuide != null) return;
        dialogForNoviceGuide = new ShowDialogForNoviceGuide(getContext(), location,
                location_now, width, height);
        dialogForNoviceGuide.setCancelable(true);
        dialogForNoviceGuide.setCanceledOnTouchOutside(false);
        dialogForNoviceGuide.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // GUIDE_KEY = true is stored on any dismiss: a tap in either region, the back key
                // (the dialog is cancelable), or code.
                SPUtils spUtils = new SPUtils(getContext(), OrgSP.USER_INFO_KEY);
                spUtils.putBoolean(OrgSP.GUIDE_KEY, true);
                spUtils.commit();
                dialogForNoviceGuide = null;
            }
        });
        dialogForNoviceGuide.show();
    }

    /**
     * A full-screen dialog that builds mask strips and a guide image around the horizontal span
     * from location_now[0] to location_now[0] + width. It dismisses on presses in two screen
     * regions.
     */
    class ShowDialogForNoviceGuide extends Dialog {
        /**
         * 遮罩View的id
         */
        @IdRes
        int maskViewId = 10010;
        /**
         * 引导图片的id
         */
        @IdRes
        int guideImageId = 10086;
        /**
         * Of the position arrays, only location_now[0] is read, as the x where the highlighted
         * span starts.
         */
        int[] location;
        int[] location_now;
        int width, height;

        public ShowDialogForNoviceGuide(Context context, int[] location, int[] location_now, int width, int height) {
            super(context, R.style.guide_dialog);
            this.location = location;
            this.location_now = location_now;
            this.width = width;
            this.height = height;
        }

        private void init() {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            RelativeLayout dialogView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.home_first_dialog_guide, null);
            setContentView(dialogView, params);

            // The window is stretched to the full screen so the strips below, sized from screen
            // width and height, cover it.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            //_v1前镂空的距离
            int _v1 = location_now[0];

            //_v3后镂空的距离
            int _v3 = ScreenUtils.getScreenWidth(getContext()) - width - location_now[0];

            // _v4 and _v2 are fixed fractions of the screen width minus the space before and after
            // the span. A positive value becomes a mask strip of that width; a negative value
            // becomes padding on the image instead.
            int _v4 = (int) (0.5324074f * ScreenUtils.getScreenWidth(getContext()) - _v1);

            int _v2 = (int) (0.27314815f * ScreenUtils.getScreenWidth(getContext()) - _v3);

            // The left strip spans the full screen height from the top-left corner, and the image
            // is placed to its right through maskViewId.
            if (_v2 > 0) {
                View v1 = new View(getContext());
                v1.setId(maskViewId);
                v1.setBackgroundResource(R.color.ransparent_self);
                RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(_v2, ScreenUtils.getScreenHeight(getContext()));
                p1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                p1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                dialogView.addView(v1, p1);
            }

            // guideImageId lets the bottom and right masks anchor to this image.
            ImageView imageView = new ImageView(getContext());
            imageView.setId(guideImageId);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.mipmap.new_player_guide_ds);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                imageView.setBackground(null);
            }

            // The image width is the screen width minus _v2. Example: _v2 = 30 gives width
            // screen-30 to the right of a 30-pixel strip. _v2 = -20 gives width screen+20 at the
            // left edge, with left padding -20.
            RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()) - _v2, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (_v2 > 0) {
                p2.addRule(RelativeLayout.RIGHT_OF, maskViewId);
            } else {
                p2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                p2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            }
            // Padding is only ever zero or negative, and it is applied only on a side that
            // received no mask strip.
            int paddingRight = _v4 < 0 ? _v4 : 0;

            int paddingLeft = _v2 < 0 ? _v2 : 0;

            imageView.setPadding(paddingLeft, 0, paddingRight, 0);
            dialogView.addView(imageView, p2);


            // Bounds of the second tap region, built from the screen height and from the span's x
            // and width with fixed ratios and dp margins. A press inside it dismisses without
            // changing the page.
            int top_y = (int) (0.31927082f * ScreenUtils.getScreenHeight(getContext())) - SizeUtils.dp2px(getContext(),50);
            int bottom = (int) (0.3609375f * ScreenUtils.getScreenHeight(getContext())) + SizeUtils.dp2px(getContext(),150);//0.3609375
            int left = (int) (location_now[0]* 879 / 575f )- SizeUtils.dp2px(getContext(),50);
            int right = (int) (width * 76 / 210f )+left+SizeUtils.dp2px(getContext(),150);

            View bottom_v1 = new View(getContext());
            bottom_v1.setBackgroundResource(R.color.ransparent_self);
            RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Fills the area under the image, with the same left and right edges as the image.
            p3.addRule(RelativeLayout.BELOW, guideImageId);
            p3.addRule(RelativeLayout.ALIGN_LEFT, guideImageId);
            p3.addRule(RelativeLayout.ALIGN_RIGHT, guideImageId);
            dialogView.addView(bottom_v1, p3);

            // The right strip of width _v4 follows the image and is added only when _v4 is
            // positive.
            if (_v4 > 0) {
                View v4 = new View(getContext());
                v4.setBackgroundResource(R.color.ransparent_self);
                RelativeLayout.LayoutParams p4 = new RelativeLayout.LayoutParams(_v4, ScreenUtils.getScreenHeight(getContext()));
                p4.addRule(RelativeLayout.RIGHT_OF, guideImageId);
                p4.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                dialogView.addView(v4, p4);
            }

            //设置OnTouch事件
            dialogView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only presses are checked. A press within the span's x range with y at most
                    // height dismisses the dialog and selects tab 2; a press in the
                    // left/right/top_y/bottom box only dismisses. Returning false leaves every
                    // event unconsumed.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (event.getX() >= location_now[0] && event.getX() <= location_now[0] + width && event.getY() <= height) {
                            dismiss();
                            homeFirstViewPager.setCurrentItem(2);
                        }else if(event.getX() >= left && event.getX() <= right && event.getY() >= top_y && event.getY() <= bottom){
                            dismiss();
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
                    }
                    return false;
                }
            });
        }


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A ColorDrawable with color 0 is transparent, so the window's default dialog
            // background does not show behind the views built in init.
            getWindow().setBackgroundDrawable(new ColorDrawable());
            init();
        }
    }

    public void setDisMissListener(OnNoviceGuideDisMiss onDismissListener) {
    }

    /*
     * if viewpager page changed
     * remove hallview tip the channal classify
     */
    public void isPageChanged() {
        // Returns quietly until getData has built the pages. The cast relies on getData putting a
        // ChannelHall at index 0.
        if (homeFirstFragments == null || homeFirstFragments.length == 0 || homeFirstFragments[0] == null)
            return;
        ((ChannelHall) homeFirstFragments[0]).removeHallTipView();
    }
    /* 记录最后选中的非免费页 */
    private int selectPage = 0;

    /**
     * Forwards only when the array exists and index 0 is a ChannelHall.
     */
    public void changePage() {
        if (homeFirstFragments == null || homeFirstFragments.length <= 0 || !(homeFirstFragments[0] instanceof ChannelHall)) {
            return;
        }
        ((ChannelHall) homeFirstFragments[0]).changePage();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adds an entry keyed and valued by the class name before the base class saves its own
        // state.
        outState.putString(getClass().getName(), getClass().getName());
        super.onSaveInstanceState(outState);
    }

    ///////////////////////// jump free page///////////////////////////
    public void ToFreePage() {
        try {
            // welfarePagerFragment is non-null only after getData, so this also guards against
            // calls before the pages exist. Selecting page 3 goes through the page listener, which
            // opens the free channel and returns to selectPage.
            if (homeFirstViewPager == null || welfarePagerFragment == null) return;
            homeFirstViewPager.setCurrentItem(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /////////////////////////jump welfare page//////////////////////////
    public void ToWelfNew() {
        try {
            if (homeFirstViewPager == null || welfarePagerFragment == null) return;
            // Switches to tab 2 first, then forwards ToWelfNew to that pager.
            homeFirstViewPager.setCurrentItem(2);
            welfarePagerFragment.ToWelfNew();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 更改底部状态
    public void changeBtmViewStatus(int status) {
        // Does nothing unless the host activity is a MainActive.
        if (getActivity() == null || !(getActivity() instanceof MainActive)) return;
        ((MainActive) getActivity()).changeBtmViewStatus(status);
    }

    // 更改公告显示状态
    public void changeShowNoticeStatus(int status) {
        // A status-1 request made without a context is remembered in isCanShowUp for setListener
        // to replay. If the hall already exists, the request is also forwarded at once.
        if (status == 1 && getContext() == null) {
            isCanShowUp = true;
        }
        if (homeFirstFragments == null) return;
        if (homeFirstFragments.length <= 0) return;
        if (homeFirstFragments[0] instanceof ChannelHall) {
            ((ChannelHall) homeFirstFragments[0]).changeShowNoticeStatus(status);
        }
    }

    // 福利社有关操作
    public void refreshWelPop() {
        try {
            if (homeFirstFragments == null) return;
            if (homeFirstFragments.length <= 0) return;
            if (homeFirstFragments[0] instanceof ChannelHall) {
                ((ChannelHall) homeFirstFragments[0]).refreshWelPop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * //////////////////////////////总站排行榜部分///////////////////////////////////*
     */
    @Override
    public void onResume() {
        super.onResume();
        // Casts the host to MainActive; whenever it reports getShowRanking() == 1 on resume, the
        // rank tab at index 1 is opened.
        if (((MainActive) getActivity()).getShowRanking() == 1) {
            openPager(1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Routes results by request code. Codes 39 and KingAxe.RESCODE go to the hall at index
            // 0, code 1 goes to tab 2, and codes 30583 and 34952 go to both WelfarePagers at
            // indices 2 and 3. Every code then reaches super. Any exception, such as an unbuilt
            // array, is logged rather than thrown.
            if (requestCode == 39 || requestCode == KingAxe.RESCODE) {
                if (homeFirstFragments[0] != null)
                    homeFirstFragments[0].onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 1) {
                if (homeFirstFragments[2] != null)
                    homeFirstFragments[2].onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 30583 || requestCode == 34952) {
                if (homeFirstFragments[2] != null)
                    homeFirstFragments[2].onActivityResult(requestCode, resultCode, data);
                if (homeFirstFragments[3] != null)
                    homeFirstFragments[3].onActivityResult(requestCode, resultCode, data);
            }
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface OnNoviceGuideDisMiss {
        void OnDisMiss();
    }

    /**
     * Returns the result of the index-3 page's goBack only when the host's pager is on its first
     * page. Every other case, including any exception, gives false.
     */
    public boolean goBack() {
        try {
            int currentItem = ((MainActive) getActivity()).viewPager.getCurrentItem();
            if (currentItem == 0) {
                ShortStoryPager shortStoryPager = (ShortStoryPager) homeFirstFragments[3];
                return shortStoryPager.goBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //跳转到免费频道
    public void intentToFree() {
        // The free channel id is converted to a String before it goes in the intent as tid, with
        // the display name 免费 as tName.
        Intent intent = new Intent(getContext(), ChannelTypeActivity.class);
        intent.putExtra("tid", "" + ChannelTypeOld.FREE_TID);
        intent.putExtra("tName", "免费");
        startActivity(intent);
    }

    /**
     * 置顶页
     */
    public void scrollToTopPage() {
        // Scrolls the hall to its top only while the hall is the current tab.
        if (homeFirstFragments == null || homeFirstViewPager == null)
            return;
        if (homeFirstFragments.length <= 0)
            return;
        if (homeFirstFragments[0] instanceof ChannelHall) {
            if (homeFirstViewPager.getCurrentItem() == 0) {
                ((ChannelHall) homeFirstFragments[0]).scorllToTop();
            }
        }
    }

    public void getShuzilmSucess() {
        if (homeFirstFragments == null) return;
        if (homeFirstFragments.length <= 0) return;
        if (homeFirstFragments[0] instanceof ChannelHall) {
            ((ChannelHall) homeFirstFragments[0]).getShuzilmSucess();
        }
    }

    public void setOnsearchEvent(ISearchOnEnevt event) {
        this.searchOnEnevt = event;
    }


    // 更新大厅ui
    public void updataHallUIData() {
        if (homeFirstFragments == null) return;
        if (homeFirstFragments.length <= 0) return;
        if (homeFirstFragments[0] instanceof ChannelHall) {
            ((ChannelHall) homeFirstFragments[0]).updataHallUIData();
        }
    }

    /**
     * Serves the prebuilt fragments from homeFirstFragments by index instead of creating new ones.
     * The count is fixed at MAX_FRAGMENT, so all four slots must be filled before setAdapter.
     */
    public class HomeFirstAdapter extends FragmentStatePagerAdapter {
        private String[] titles;

        public HomeFirstAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void setTitles(String[] titles) {
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int index) {
            return homeFirstFragments[index];
        }

        @Override
        public int getCount() {
            return MAX_FRAGMENT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles is the same array as homeFirstTabStr, so setTitles must be called before the
            // tab strip asks for titles.
            return titles[position];
        }
    }

    public interface OnGuideLoadFinish {
        void onFnish();
    }

    public RelativeLayout getMainView() {
        // Returns null when the inflated root is not a RelativeLayout.
        if (mainView instanceof RelativeLayout)
            return (RelativeLayout) mainView;
        return null;
    }

    /**
     * 获取页面跟踪属性
     */
    @Override
    public JSONObject getTrackProperties() {
        // Creates the base class's fragmentProperties if needed and sets $title, then delegates to
        // the base class.
        if (fragmentProperties == null)
            fragmentProperties = new JSONObject();
        try {
            fragmentProperties.put("$title", "首页");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void setActiveTrackScreenView() {
        if (homeFirstViewPager == null) return;
        // Sends the screen-view event to the current page according to its type, after checking
        // the index against the array length. Index 3 is a WelfarePager, so the free tab takes the
        // WelfarePager branch.
        int currentIndex = homeFirstViewPager.getCurrentItem();
        if (homeFirstFragments != null && currentIndex < homeFirstFragments.length) {
            Fragment fragment = homeFirstFragments[currentIndex];
            if (fragment instanceof ChannelHall)
                ((ChannelHall) fragment).activeTrackViewScreen();
            else if (fragment instanceof TotalStationPager)
                ((TotalStationPager) fragment).setActiveTrackScreenView();
            else if (fragment instanceof WelfarePager)
                ((WelfarePager) fragment).setActiveTrackScreenView();
        }
    }
}
