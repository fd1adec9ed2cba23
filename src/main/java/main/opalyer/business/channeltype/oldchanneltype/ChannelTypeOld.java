/*
 * Builds a tabbed channel page inside a supplied view: the constructor decides whether a rank tab
 * appears, then fills the tab titles, creates one fragment per title, wires the pager and tab
 * strip, and prepares a progress dialog. The order matters, because fragments read their titles by
 * index and the adapter and offscreen limit read the fragment list. Tabs are either [fine or CMS,
 * rank, all] or [fine or CMS, all]. The share button shows the dialog and asks the presenter for
 * share info, and setShareInfo later closes it and opens the share dialog. Page views are reported
 * when the first page is selected, on each page change and on resume.
 */
package main.opalyer.business.channeltype.oldchanneltype;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.astuetz.PagerSlidingTabStrip;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.CustomControl.CustViewPager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.business.channeltype.data.ChannelRankTag;
import main.opalyer.business.channeltype.data.ShareInfoChannel;
import main.opalyer.business.channeltype.data.TagBean;
import main.opalyer.business.channeltype.fragments.channelall207.NewChannelAllFragment;
import main.opalyer.business.channeltype.fragments.channelfine.ChannelFineFragment;
import main.opalyer.business.channeltype.fragments.channelrank.ChannelRankBang;
import main.opalyer.business.channeltype.fragments.cmschannel.CmsChannel;
import main.opalyer.business.channeltype.fragments.cmschannel.data.CmsModuleUrl;
import main.opalyer.business.channeltype.fragments.freechannel.FreeChannelRank;
import main.opalyer.business.channeltype.mvp.ChannelTypePresenter;
import main.opalyer.business.share.forloveshare.ForloveShare;
import main.opalyer.rbrs.utils.ConvertUtils;

public class ChannelTypeOld {
   /**
    * isFreeChannge becomes true only when tid equals FREE_TID; isShowRank decides whether the list
    * has three tabs or two.
    */
   private boolean isShowRank, isFreeChannge = false;
    private View view;
    private boolean isScreenFinish;
    private List<String> mTabTitle;
    private CustViewPager mViewPager;
    private PagerSlidingTabStrip mTab;
    private ImageView imgShare;
    private String tid, tName;

    private ChannelRankTag channelRankTagBean;
    private CmsModuleUrl cmsModuleUrl;

    private FragmentManager fm;
    private List<Fragment> mFragments;
    /**
     * Channel id compared against tid in the constructor to pick the free-channel layout.
     */
    public static String FREE_TID = "12334";
    private ChannelTypePresenter presenter;
    private Context mContext;
    public MyProgressDialog progressDialog;
    private ForloveShare forloveShare;
    private List<TagBean> tagBeans;

    public ChannelTypeOld(View view, String tid, FragmentManager fm, String tName, boolean isScreenFinish,
                          ChannelRankTag channelRankTagBean, CmsModuleUrl cmsModuleUrl, ChannelTypePresenter presenter,
                          Context mContext,List<TagBean> tagBeans) {
        this.view = view;
        this.tid = tid;
        this.fm = fm;
        this.tName = tName;
        this.isScreenFinish = isScreenFinish;
        this.channelRankTagBean = channelRankTagBean;
        this.cmsModuleUrl = cmsModuleUrl;
        this.presenter = presenter;
        this.mContext = mContext;
        this.tagBeans = tagBeans;
        // tid must be non-null here, or equals throws before anything is built.
        if (tid.equals(FREE_TID)) {
            isFreeChannge = true;
        }
        // The rank tab is shown when the rank data has a non-empty left list; otherwise only for
        // the free channel. For example, a null channelRankTagBean with tid "12334" still gives
        // isShowRank true.
        if (channelRankTagBean == null || channelRankTagBean.getData() == null || channelRankTagBean.getData().getLeft() == null || channelRankTagBean.getData().getLeft().isEmpty()) {
            isShowRank = isFreeChannge;
        } else {
            isShowRank = true;
        }
        // Titles must exist before initFragments, which passes mTabTitle.get(i) to each fragment,
        // and fragments must exist before findview sizes the adapter from them.
        initTabTitle();
        initFragments();
        findview();

        initProgressDialog();
    }


    /**
     * 是否显示CMS精品频道
     */
    private boolean checkIsShowCms(CmsModuleUrl cmsModuleUrl) {
        // True only when a CMS channel URL is present and non-empty; this picks the first tab's
        // fragment.
        return cmsModuleUrl != null && cmsModuleUrl.getData() != null && !TextUtils.isEmpty(cmsModuleUrl.getData().getCmsChannelApiUrl());
    }


    private void findview() {
        Context context = view.getContext();
        MyAdapter adapter = new MyAdapter(fm);
        mTab = (PagerSlidingTabStrip) view.findViewById(R.id.type_old_tablayout);
        mViewPager = (CustViewPager) view.findViewById(R.id.type_old_vp);
        mViewPager.setAdapter(adapter);

        // The strip is bound after the adapter is set, so it takes its labels from
        // MyAdapter.getPageTitle.
        mTab.setViewPager(mViewPager);
        mTab.setIndicatorColorResource(R.color.color_orange_F66F0C);
        mTab.setIndicatorHeight(ConvertUtils.dp2px(context, 3f));
        mTab.setUnderlineHeight(ConvertUtils.dp2px(context, 0f));
        mTab.setIndentWidth(ConvertUtils.dp2px(context, 30f));
        mTab.setTabPaddingLeftRight(ConvertUtils.dp2px(context, 18f));
        mTab.setLineY(ConvertUtils.dp2px(context, 6f));
        mTab.setTextSize(ConvertUtils.dp2px(context, 14f));
        mTab.setTextColor(context.getResources().getColor(R.color.color_orange_F66F0C));
        mTab.setTextUnCheckColor(context.getResources().getColor(R.color.color_font_grey2_666666));
        mTab.setDividerColorResource(R.color.transparent);
        mTab.setAnimationLonger(true);
        mTab.setOnTabClickEvent(new PagerSlidingTabStrip.TabClickEvent() {
            @Override
            public void onTabViewVlickevent(View v, int position) {
                // Analytics errors are caught and printed so that a failing report cannot break
                // tab clicks.
                try {
                    //增加点击神策统计
                    OrgSensors.appClick(v.getContext(),
                            String.valueOf(v.getId()), v.getClass().getName(), mTabTitle.get(position),
                            "频道页", v.getClass().getName());
                    //增加个性化神策统计
                    HashMap<String,String> preParams =   OrgSensors.getPreMapPropertier();
                    preParams.put("$element_content",mTabTitle.get(position));
                    preParams.put("$title","频道页");
                    OrgSensors.elementActiveClick(preParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mViewPager.setScrollble(false);
        mViewPager.setAdapter(adapter);
        // With the limit equal to the fragment count, ViewPager keeps every page alive, for
        // example all 3 pages in the rank layout.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // A finished screen opens the last tab, the "all" tab: index 2 with the rank tab, index 1
        // without it.
        if (isScreenFinish) {
            if (isShowRank) {
                mViewPager.setCurrentItem(2);
            } else {
                mViewPager.setCurrentItem(1);
            }
        } else {
            mViewPager.setCurrentItem(0);
        }
        // The page selected here is reported by hand, because the change listener is added only
        // afterwards and never sees this first selection.
        setTrackScreenView(mViewPager.getCurrentItem());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTrackScreenView(position);
            }
        });
        imgShare = (ImageView) view.findViewById(R.id.iv_share_channel);
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up until setShareInfo receives the presenter's result.
                showLoadingDialog();
                if (presenter != null) {
                    presenter.getShareInfo(tid);
                }
            }
        });
    }

    /**
     * Serves the fragments and titles straight from mFragments and mTabTitle, so both lists must
     * stay the same length and order.
     */
    private class MyAdapter extends FragmentStatePagerAdapter {
        private MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitle.get(position);
        }
    }

    /**
     * Titles follow the tab order that initFragments uses. The rank title is a fixed string for
     * the free channel, otherwise the title of the first left tag; if reading that tag throws, the
     * error is printed and the rank title is left out.
     */
    private void initTabTitle() {
        mTabTitle = new ArrayList<>();
        if (isShowRank) {
            mTabTitle.add(MyApplication.AppContext.getString(R.string.chanel_type_fine));
            try {
                if (isFreeChannge) {
                    mTabTitle.add(MyApplication.AppContext.getString(R.string.firstpagetitle_rank));
                } else {
                    mTabTitle.add(channelRankTagBean.getData().getLeft().get(0).title);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTabTitle.add(MyApplication.AppContext.getString(R.string.chanel_type_search));
        } else {
            mTabTitle.add(MyApplication.AppContext.getString(R.string.chanel_type_fine));
            mTabTitle.add(MyApplication.AppContext.getString(R.string.chanel_type_search));
        }


    }

    //第一个tab：有CMS地址时用CMS频道，否则用精品频道
    private void getCorrespondFragment() {
        // The CMS fragment receives the channel id, the CMS URL and tab index 0.
        if (checkIsShowCms(cmsModuleUrl)) {
            mFragments.add(new CmsChannel().setTid(tid, tName).setCmsUrl(cmsModuleUrl.getData().getCmsChannelApiUrl()).setIndex(0, mTabTitle.get(0)));
        } else {
            mFragments.add(new ChannelFineFragment().setIndex(0, mTabTitle.get(0)));
        }
    }

    /**
     * Adds fragments in the same order as mTabTitle: first tab from getCorrespondFragment, then
     * the free rank (fed tagBeans) or the rank board (fed channelRankTagBean), then the "all" tab.
     * Any exception is printed and leaves whatever fragments were already added.
     */
    private void initFragments() {
        try {
            mFragments = new ArrayList<>();
            if (isShowRank) {
                getCorrespondFragment();
                if (isFreeChannge) {
                    mFragments.add(new FreeChannelRank().setTid(tid, tName).setChannelRank(tagBeans).setIndex(1, mTabTitle.get(1)));
                    mFragments.add(new NewChannelAllFragment().setTid(tid, tName).setScreenFinish(isScreenFinish).setIndex(0, mTabTitle.get(2)));
                } else {
                    mFragments.add(new ChannelRankBang().setTid(tid, tName).setChannelRank(channelRankTagBean).setIndex(1, mTabTitle.get(1)));
                    mFragments.add(new NewChannelAllFragment().setTid(tid, tName).setScreenFinish(isScreenFinish).setIndex(0, mTabTitle.get(2)));
                }


            } else {
                getCorrespondFragment();
                mFragments.add(new NewChannelAllFragment().setTid(tid, tName).setScreenFinish(isScreenFinish).setIndex(0, mTabTitle.get(1)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 神策统计相关
     *
     * @param position
     */
    private void setTrackScreenView(int position) {
        // The bounds check skips positions beyond the list; each known fragment type receives its
        // own screen-view call, and other types such as ChannelFineFragment report nothing.
        if (mFragments != null && position < mFragments.size()) {
            Fragment f = mFragments.get(position);
            if (f instanceof CmsChannel) {
                ((CmsChannel) f).activeTrackViewScreen();
            } else if (f instanceof ChannelRankBang) {
                ((ChannelRankBang) f).setActiveTrackScreenView();
            } else if (f instanceof NewChannelAllFragment) {
                ((NewChannelAllFragment) f).activeTrackViewScreen();
            } else if (f instanceof FreeChannelRank) {
                ((FreeChannelRank) f).activeTrackViewScreen();
            }

        }
    }


    /**
     * Index 1 is the rank tab when isShowRank is true and the "all" tab otherwise.
     */
    public void intentToChannelRank() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Precondition: the first fragment must be a ChannelFineFragment, which holds only when no CMS
     * URL was given; otherwise the cast throws ClassCastException.
     */
    public void refreshChannelFine(boolean paySuccess) {
        if (paySuccess) {
            ((ChannelFineFragment) mFragments.get(0)).paySuccess();
        } else {
            ((ChannelFineFragment) mFragments.get(0)).payFail();
        }
    }

    /**
     * Closes the share object's own loading dialog, not progressDialog.
     */
    public void cancelLoading() {
        if (forloveShare != null) {
            forloveShare.cancelLoadingDialog();
        }
    }

    /**
     * Null data only closes the progress dialog; otherwise a new ForloveShare is built from the
     * channel icon, URL, name and content and shown.
     */
    public void setShareInfo(ShareInfoChannel shareInfoData) {
        cancelLoadingDialog();
        if (shareInfoData != null) {
            forloveShare = new ForloveShare(view.getContext(), shareInfoData.getChannelIcon(),
                    shareInfoData.getChannelUrl(), shareInfoData.getChannelName(), shareInfoData.getChannelContent());
            forloveShare.showDialog();
        }
    }

    private void initProgressDialog() {
        // The back key can cancel the dialog, but a touch outside it cannot.
        progressDialog = new MyProgressDialog(mContext, R.style.App_Progress_dialog_Theme);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(OrgUtils.getString(R.string.loading_text));
    }


    public void showLoadingDialog() {
        // Checking isShowing keeps repeated share clicks from calling show twice.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void cancelLoadingDialog() {
        // Only a dialog that is showing is cancelled, so this can be called at any time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }


    public void resumePage(ChannelTypeActivity activity) {
        // The current page is reported only when both activity flags are false.
        if (!activity.isFromBackToForeward && !activity.isFirstToPager) {
            if (mViewPager != null) {
                setTrackScreenView(mViewPager.getCurrentItem());
            }
        }
    }

    public List<Fragment> getFragments() {
        // Returns the live list, not a copy, so changes affect the adapter.
        return mFragments;
    }
}
