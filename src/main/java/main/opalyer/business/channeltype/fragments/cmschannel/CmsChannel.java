/*
 * Fragment that renders a channel page from CMS data as a list of prebuilt view holders in a
 * RecyclerView, with pull-to-refresh and a tappable no-data fallback. Callers configure it through
 * setTid, setCmsUrl and setIndex before getData runs, which wires the views and adapter and asks
 * CmsChannelPersenter to load from the URL. Results come back through the ICmsChannel callbacks:
 * onGetViewHolder hands over content holders, and onLoadFinish appends an end footer. The flags
 * isRefresh and isLoadOver carry state between these callbacks, the refresh handler and the scroll
 * listener.
 */
package main.opalyer.business.channeltype.fragments.cmschannel;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.channeltype.fragments.cmschannel.adapter.CmsChannelMainAdapter;
import main.opalyer.business.channeltype.fragments.cmschannel.mvp.CmsChannelPersenter;
import main.opalyer.business.channeltype.fragments.cmschannel.mvp.ICmsChannel;
import main.opalyer.cmscontrol.AttriBute;
import main.opalyer.cmscontrol.data.CMSControlConstant;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.OSUtils;
import main.opalyer.rbrs.utils.ScreenUtils;

import org.json.JSONObject;

public class CmsChannel extends BaseV4Fragment implements ICmsChannel, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.cms_rv)
    RecyclerView cmsRv;
    @BindView(R.id.cms_progress_pb)
    Material1ProgressBar material1ProgressBar;
    @BindView(R.id.fault_tolerant_layout)
    LinearLayout noDataLinearLayout;
    @BindView(R.id.tv_fault_tolerant)
    TextView noDataTevtView;
    @BindView(R.id.cms_swipe_refresh_layout)
    SwipeRefreshLayout mCmsSwipeRefreshLayout;
    CmsChannelMainAdapter cmsChannelMainAdapter;
    CmsChannelMainAdapter.CmsViewHolder[] cmsViewHolders;
    // 当前tid
    private String tid;
    // 频道名称
    private String tName;
    // 获取数据的cmsUrl
    private String mCmsUrl;
    /**
     * Set by onRefresh so that the next onGetViewHolder clears the old holders before adding new
     * ones; that callback resets it after one use.
     */
    public boolean isRefresh = false;
    /**
     * True once onLoadFinish has appended the end footer. The scroll listener snaps back from the
     * footer only while this holds, and onRefresh resets it.
     */
    public boolean isLoadOver = false;
    /**
     * Last known navigation-bar visibility. onNavigationBarStatusChanged scrolls only when a new
     * value differs from this one, and the scroll listener uses it to size the screen.
     */
    private boolean isShow = true;

    CmsChannelPersenter cmsChannelPersenter = new CmsChannelPersenter();

    private void hideProgressBar() {
        if (material1ProgressBar != null && material1ProgressBar.getVisibility() == View.VISIBLE) {
            material1ProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void activeTrackViewScreen() {
        getTrackProperties();
        // The screen name is the fragment's canonical class name, added after getTrackProperties
        // has put the title and channel name into the same object.
        try {
            fragmentProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.test1, null);
    }

    protected void findview() {
        cmsRv = (RecyclerView) mainView.findViewById(R.id.cms_rv);
        material1ProgressBar = (Material1ProgressBar) mainView.findViewById(R.id.cms_progress_pb);
        noDataLinearLayout = (LinearLayout) mainView.findViewById(R.id.fault_tolerant_layout);
        noDataTevtView = (TextView) mainView.findViewById(R.id.tv_fault_tolerant);

        // The swipe layout is not looked up in this method, so the view binder must already have
        // assigned it when this runs; otherwise setColorSchemeResources throws a
        // NullPointerException.
        mCmsSwipeRefreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        mCmsSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void getData() {
        // Order matters: the views must be found before setListener attaches the adapter to cmsRv,
        // and the adapter must exist before loading starts so the callbacks have something to
        // fill.
        findview();
        cmsChannelMainAdapter = new CmsChannelMainAdapter();
        setListener();
        loadXmlFiles();

    }

    public String getPageTitle() {
        // The tag passed to setIndex becomes orgPageName, so a tag of rank gives the title
        // 频道页-rank.
        return String.format("频道页-%s",orgPageName);
    }

    @Override
    public JSONObject getTrackProperties() {
        // Created lazily because activeTrackViewScreen can call this before anything else has
        // built the property object.
        if(fragmentProperties==null){
            fragmentProperties = new JSONObject();
        }
        try{
            fragmentProperties.put("$title", getPageTitle())
                            .put("view_key","tname")
                            .put("view_value",tName)
            ;
        }catch (Exception e){
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void loadFinish(CmsChannelMainAdapter.CmsViewHolder[] holders) {
        // A non-empty array only hides the spinner. A null or empty array shows the fallback text,
        // which reloads when tapped.
        if (holders != null && holders.length > 0) {
            if (cmsChannelMainAdapter != null) {
                material1ProgressBar.setVisibility(View.GONE);
            }
        } else {
            material1ProgressBar.setVisibility(View.GONE);
            noDataLinearLayout.setVisibility(View.VISIBLE);
            noDataTevtView.setText(R.string.no_data);
            noDataTevtView.setOnClickListener(this);
        }
    }

    @Override
    public void loadXmlFiles() {
        // Does nothing until setCmsUrl has supplied a non-empty URL; tid and tName come from
        // setTid.
        if (cmsChannelPersenter != null && !TextUtils.isEmpty(mCmsUrl)) {
            cmsChannelPersenter.loadingXmlFiles(tid, tName, mCmsUrl);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (cmsChannelPersenter != null)
            cmsChannelPersenter.attachView(this);
    }

    @Override
    public void onClick(View view) {
        // Tapping the fallback text retries the load, shows the spinner again and hides the
        // fallback.
        if (view.getId() == noDataTevtView.getId()) {
            if (cmsChannelPersenter!=null)
                loadXmlFiles();
            material1ProgressBar.setVisibility(View.VISIBLE);
            noDataLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (cmsChannelPersenter != null)
            cmsChannelPersenter.detachView();
        AttriBute.destroyStyle();
    }

    @Override
    public void onGetViewHolder(List<CmsChannelMainAdapter.CmsViewHolder> list) {
        // Results that arrive before getData has created the adapter are dropped.
        if (cmsChannelMainAdapter == null)
            return;
        if (mCmsSwipeRefreshLayout != null) {
            mCmsSwipeRefreshLayout.setRefreshing(false);
        }
        // Clearing here rather than in onRefresh keeps the old list on screen until the new
        // holders arrive.
        if (isRefresh) {
            cmsChannelMainAdapter.clearHolderList();
            isRefresh = false;
        }
        // 隐藏进度条
        hideProgressBar();
        if (list == null || list.isEmpty()) {
            // 啥数据都没有，需要显示后勤
            if (cmsChannelMainAdapter.mHolderList.isEmpty()) {
                noDataLinearLayout.setVisibility(View.VISIBLE);
                noDataTevtView.setText(R.string.no_data);
                noDataTevtView.setOnClickListener(this);
            }
        } else {
            cmsChannelMainAdapter.setHolderList(list);

        }
    }

    @Override
    public void onLoadFinish() {
        // The end-of-list footer is wrapped in a CmsViewHolder and passed through setHolderList
        // like any content holder. This makes it the last item that the scroll listener checks
        // for.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.loading_to_the_end_layout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        CmsChannelMainAdapter.CmsViewHolder mCmsViewHolder = new CmsChannelMainAdapter.CmsViewHolder(view);
        List<CmsChannelMainAdapter.CmsViewHolder> list = new ArrayList<>();
        list.add(mCmsViewHolder);
        cmsChannelMainAdapter.setHolderList(list);
        isLoadOver = true;
    }

    public void onNavigationBarStatusChanged(boolean isShow) {
        if (OSUtils.isVivoX6PlusD()) return;
        try {
            if (this.isShow != isShow) {
                this.isShow = isShow;
                if (cmsRv != null) {
                    // Scrolls by plus the bar height when the bar appears and by minus the bar
                    // height when it disappears, so with a 144 px bar a show followed by a hide
                    // nets zero.
                    if (isShow) {
                        int delta = ScreenUtils.getNavigationBarHeight(cmsRv.getContext());
                        cmsRv.smoothScrollBy(0, delta);
                    } else {
                        int delta = -ScreenUtils.getNavigationBarHeight(cmsRv.getContext());
                        cmsRv.smoothScrollBy(0, delta);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        if (!NetworkUtils.isAvailable(getContext())) {
            mCmsSwipeRefreshLayout.setRefreshing(false);
            showMsg(OrgUtils.getString(R.string.net_error));
        } else {
            if (cmsChannelPersenter != null) {
                // A refresh during a load only stops the spinner, so it does not start a second
                // load.
                if (cmsChannelPersenter.isLoading) {
                    mCmsSwipeRefreshLayout.setRefreshing(false);
                } else {
                    // The flags are set before reloading, so the resulting onGetViewHolder clears
                    // the old holders and the snap-back stays off until the new footer arrives.
                    // Presenter resources and CMSControlConstant are cleared first.
                    isRefresh = true;
                    isLoadOver = false;
                    cmsChannelPersenter.onDestroyRes();
                    CMSControlConstant.clear();
                    loadXmlFiles();
                }
            }
        }
    }

    /**
     * Returns this for chaining with setTid. It must be called before getData for loadXmlFiles to
     * do anything.
     */
    public CmsChannel setCmsUrl(String mCmsUrl) {
        this.mCmsUrl = mCmsUrl;
        return this;
    }

    @Override
    public BaseV4Fragment setIndex(int index, String tag) {
        this.index = index;
        TAG = tag;
        setOrgPageName(tag);
        return this;
    }

    protected void setListener() {
        cmsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        cmsRv.setAdapter(cmsChannelMainAdapter);
        cmsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int bottomL;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Snapping applies only after the footer exists, because the footer is then the
                // last item.
                if (!isLoadOver) return;
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                //找到最后一个item的Position
                int position = llm.findLastVisibleItemPosition();
                // Triggers only when scrolling has stopped with the last holder visible.
                if (position == cmsChannelMainAdapter.getHolderList().size() - 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Converts the adapter position into a child index among the attached views: a
                    // last position of 12 and a first of 9 give child 3.
                    int delta = position - llm.findFirstVisibleItemPosition();
                    if (delta < 0) return;
                    View childAt = recyclerView.getChildAt(delta);

                    if (childAt == null) return;

                    int[] r = new int[2];
                    childAt.getLocationOnScreen(r);
                    final int targetY = r[1];
                    // Screen height, plus the navigation bar height when the bar is hidden, except
                    // when OSUtils.romIsEMUI or romIsOPPO reports true, in which case nothing is
                    // added.
                    final int mScreenHeight = ScreenUtils.getScreenHeight(CmsChannel.this.getContext()) + ((isShow || OSUtils.romIsEMUI() || OSUtils.romIsOPPO()) ? 0 : ScreenUtils.getNavigationBarHeight(recyclerView.getContext()));
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Scrolls by the footer top minus the screen height, which is negative
                            // while the footer shows. A top at 1700 on a 1920 screen scrolls by
                            // -220, which puts the footer top at the bottom edge.
                            recyclerView.smoothScrollBy(0, targetY - mScreenHeight, new DecelerateInterpolator(1.25f));
                        }
                    }, 200);
                }

            }
        });
    }

    public CmsChannel setTid(String tid, String tName) {
        this.tid = tid;
        this.tName = tName;
        return this;
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(getContext(), msg);
    }
}
