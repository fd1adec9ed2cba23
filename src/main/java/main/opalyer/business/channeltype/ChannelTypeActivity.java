/*
 * Shows a channel page for the tag id passed in the launching intent, and picks an older tabbed
 * layout or a newer paged game list from what the server reports. onCreate asks the presenter for
 * rank tags, using a separate call for the free-channel tid. That callback fetches the CMS module
 * URL, and the URL reply builds the old layout through ChannelTypeOld. A template-type reply with
 * tplId "2" builds the new layout instead, first fetching diligent-update data when its type is
 * "b". In the new layout, page, isLoading, noMore, loadType, screen and dataType are state shared
 * by refresh, tab changes and scroll-to-end loading; all of these feed getSecondTplTagGame, and
 * its success callback applies the reply.
 */
package main.opalyer.business.channeltype;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.channeltype.adapter.ChannelTypeAdapter;
import main.opalyer.business.channeltype.data.ChannelRankTag;
import main.opalyer.business.channeltype.data.DDiligentUpdatas;
import main.opalyer.business.channeltype.data.DSecondTplTagGame;
import main.opalyer.business.channeltype.data.DSortAll;
import main.opalyer.business.channeltype.data.DTagTplType;
import main.opalyer.business.channeltype.data.ShareInfoChannel;
import main.opalyer.business.channeltype.data.TagBean;
import main.opalyer.business.channeltype.diligentupdata.DiligentUpdataActivity;
import main.opalyer.business.channeltype.fragments.channelfine.data.DAutoMonthlyIndex;
import main.opalyer.business.channeltype.fragments.channelrank.data.RankTidData;
import main.opalyer.business.channeltype.fragments.cmschannel.CmsChannel;
import main.opalyer.business.channeltype.fragments.cmschannel.data.CmsModuleUrl;
import main.opalyer.business.channeltype.mvp.ChannelTypePresenter;
import main.opalyer.business.channeltype.mvp.IChannelTypeView;
import main.opalyer.business.channeltype.oldchanneltype.ChannelTypeOld;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.homepager.first.hall.data.HeadTitleData;


public class ChannelTypeActivity extends BaseBusinessActivity implements IChannelTypeView, IChannelTypeChange, SwipeRefreshLayout.OnRefreshListener, ChannelTypeAdapter.ILoadCallback {

    /**
     * Set only by initOld; the methods that delegate to the old layout check it for null because
     * the new layout leaves it unset.
     */
    ChannelTypeOld channelTypeOld;

    private View view, orgGirlLoading;
    public ImageView mIvBack;
    private RecyclerView channelTypeNewRv;
    private SwipeRefreshLayout channelTypeNewRefresh;
    private ChannelTypePresenter presenter;
    private RecyclerViewHeader headView;
    private ChannelTypeNewStickHeader stickHeader;
    private View stickView;
    /**
     * Makes the first scroll callback always hide the sticky title, even if the list already
     * starts past its second row.
     */
    private boolean isFirst = true;
    public String tid, tName;
    private boolean isScreenFinish;
    public List<TagBean> tagBeans;
    public ChannelRankTag mChannelRankTagBean;
    public CmsModuleUrl mCmsModuleUrl;
    private boolean isShowRank;

    private ChannelTypeAdapter mAdapter;
    private DDiligentUpdatas updatas;
    private List<DSecondTplTagGame.GamesBean> mGameList;

    /**
     * Paging state: page is the next page to request, and it advances only when a reply carries a
     * game list. noMore stops further requests once an empty page arrives, and loadType tells the
     * success callback whether to replace or append.
     */
    private int page = 1;
    private boolean isLoading = false;
    private boolean noMore = false;
    private int loadType = LOAD_NEW;
    public static final int LOAD_NEW = 0;
    public static final int LOAD_MORE = 1;
    private ProgressBar bar;
    private TextView tv;

    private DTagTplType mHeaderData;
    public DAutoMonthlyIndex.ListBean data;

    /**
     * dataType and screen are the filter sent with each page request. channelTypeChange sets them
     * from the selected tab, and these defaults match gameType 0.
     */
    private int dataType = 0;
    private String screen = "flower";

    private ChannelTypeNewTopView topView;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides in from the right; finish plays the reverse slide.
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        toolbar.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        // The launching intent must supply "tid", because it is dereferenced below without a null
        // check.
        tid = getIntent().getStringExtra("tid");
        tName = getIntent().getStringExtra("tName");
        isScreenFinish = getIntent().getBooleanExtra("isFinish", false);
        // Inflates the new layout into fill up front. The old-layout path later clears fill and
        // inflates its own layout, while initNew reuses this view.
        view = getLayoutInflater().inflate(R.layout.activity_channel_type_new, fill).findViewById(R.id.chanel_type_new_layout);
        orgGirlLoading = view.findViewById(R.id.org_girl_loading);
        setTitle(tName);
        initLoadingPd();
        presenter = new ChannelTypePresenter();
        presenter.attachView(this);

        // The free channel receives its tags as a TagBean list through onGetFreeChannelRankTag,
        // and other channels get a ChannelRankTag through onGetChannelRankTag. Both callbacks then
        // request the CMS module URL.
        if (tid.equals(ChannelTypeOld.FREE_TID)) {
            presenter.getFreeChannelRankTagBean(tid);
        } else {
            presenter.getChannelRankTagBean(tid);
        }

    }


    private void initLoadingPd() {
        ProgressBar progressBar = (ProgressBar) orgGirlLoading.findViewById(R.id.org_girl_loading__progressbar);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));
    }


    private void initOld() {
        view = getLayoutInflater().inflate(R.layout.activity_channel_type_old, fill).findViewById(R.id.chanel_type_old_layout);
        mIvBack = (ImageView) view.findViewById(R.id.iv_back_icon);
        mIvBack.setOnClickListener(this);
        channelTypeOld = new ChannelTypeOld(view, tid, getSupportFragmentManager(), tName, isScreenFinish, mChannelRankTagBean, mCmsModuleUrl, presenter, this, tagBeans);

    }

    private void initNew() {
        mGameList = new ArrayList<>();
        // mGameList is shared with the adapter, so the later clear and addAll plus
        // notifyDataSetChanged update the list in place. updatas is still null if the
        // diligent-update request failed or was never made.
        mAdapter = new ChannelTypeAdapter(this, mGameList, this, this, updatas);
        findview();
        setListener();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected void findview() {
        super.findview();

        headView = (RecyclerViewHeader) view.findViewById(R.id.channel_type_new_header);
        stickView = view.findViewById(R.id.chanel_type_new_title);
        stickView.setVisibility(View.GONE);
        stickHeader = new ChannelTypeNewStickHeader(this, stickView, this);
        // Header callbacks open the editor's friendly page by uid, or the monthly page in the web
        // activity titled with tName. data may still be null if the monthly index gave no list.
        topView = new ChannelTypeNewTopView(this, headView, mHeaderData) {
            @Override
            public void openEditorFrendly(String uid, String userName) {
                Intent intent = new Intent(ChannelTypeActivity.this, FriendlyActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("userName", userName);
                ChannelTypeActivity.this.startActivity(intent);
            }

            @Override
            public void openMonthly(String url) {
                Intent intent = new Intent(ChannelTypeActivity.this, BaseWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_bundle", new TranBundleData(2, url, ChannelTypeActivity.this.tName));
                intent.putExtras(bundle);
                ChannelTypeActivity.this.startActivity(intent);
            }
        };
        topView.setMothlyData(data, tName);
        channelTypeNewRv = (RecyclerView) view.findViewById(R.id.channel_type_new_rv);
        channelTypeNewRefresh = (SwipeRefreshLayout) view.findViewById(R.id.channel_type_new_refresh);
        channelTypeNewRefresh.setColorSchemeResources(R.color.orange_1,
                R.color.orange_2, R.color.orange_3);
        channelTypeNewRefresh.setOnRefreshListener(this);
        channelTypeNewRv.setAdapter(mAdapter);
        channelTypeNewRv.setLayoutManager(new MyLinearLayoutManager(this));
        headView.attachTo(channelTypeNewRv);

        channelTypeNewRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: the first callback hides the sticky title at any position and clears
                // isFirst. After that, position 0 or 1 hides the title and position 3 shows it, so
                // it appears only once the first two rows are off the top.
                int i = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (i != 0 && !isFirst && i != 1) {
                    stickView.setVisibility(View.VISIBLE);
                } else {
                    isFirst = false;
                    stickView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    protected boolean onNavigationBarStatusChanged() {
        try {
            boolean isN = super.onNavigationBarStatusChanged();
            // The status is forwarded only when the old layout exists and its first fragment is a
            // CmsChannel. Any exception makes the method report false.
            if (channelTypeOld != null && channelTypeOld.getFragments().size() >= 1) {
                if (channelTypeOld.getFragments().get(0) instanceof CmsChannel) {
                    ((CmsChannel) channelTypeOld.getFragments().get(0)).onNavigationBarStatusChanged(isN);
                }
            }
            return isN;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void clickEvent(int resId) {
        super.clickEvent(resId);
        switch (resId) {

            case R.id.iv_back_icon:
                this.finish();
                break;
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
        OrgToast.show(this, msg);
    }

    @Override
    public void channelTypeChange(HeadTitleData headTitleData, int code) {
        stickHeader.setHeadTitleData(headTitleData);
        mAdapter.setHeadTitleData(headTitleData);
        // Maps the tab's gameType to the screen filter. For gameType 2, code 0 sends "1" and any
        // other code sends "0". A gameType outside 0 to 4 keeps the previous screen while dataType
        // still changes.
        dataType = headTitleData.gameType;

        switch (headTitleData.gameType) {
            case 0:
                screen = "flower";
                break;
            case 1:
                screen = "new";
                break;
            case 2:
                if (code == 0) {
                    screen = "1";
                } else {
                    screen = "0";
                }
                break;
            case 3:
                screen = "update";
                break;
            case 4:
                screen = "complete";
                break;
        }
        // Resets paging and requests page 1 regardless of isLoading. Setting isLoading makes
        // loadMore wait for this reply.
        loadType = LOAD_NEW;
        isLoading = true;
        page = 1;
        noMore = false;
        getSecondTplTagGame();
    }

    @Override
    public void openGame(String gName, String gIndex) {
        Intent intent = new Intent(this, DetailRevisionNewPager.class);
        intent.putExtra("gindex", gIndex);
        intent.putExtra("gName", gName);
        intent.putExtra("source", "tid页-2号模板");
        ActivityCompat.startActivity(this, intent, null);
    }

    @Override
    public void loadMore(ProgressBar bar, TextView textView) {
        // The footer views are kept so the success callback can show the end-of-list text when an
        // empty page comes back.
        this.bar = bar;
        this.tv = textView;
        if (noMore) {
            bar.setVisibility(View.GONE);
            textView.setText(R.string.no_more_load);
        } else {
            bar.setVisibility(View.VISIBLE);
            textView.setText(R.string.loading);
            // isLoading blocks a second request while one is in flight. It is cleared in
            // onGetSecondTplTagGameSuccess and onGetSecondTplTagGameFail.
            if (!isLoading) {
                isLoading = true;
                loadType = LOAD_MORE;
                getSecondTplTagGame();
            }
        }
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1 with the current screen and dataType filter.
        loadType = LOAD_NEW;
        isLoading = true;
        page = 1;
        noMore = false;
        getSecondTplTagGame();
    }

    @Override
    public void onGetTagTplTypeSuccess(DTagTplType tagTplType) {

        // mHeaderData must be set before initNew, since getSecondTplTagGame reads its tplId for
        // every page request.
        mHeaderData = tagTplType;
        if ("2".equals(tagTplType.getTplId())) {
            if (tagTplType.getTplType().equals("b")) {
                presenter.getDiligentUpdata(tid);
            } else {
                initNew();
            }
        } else {
            // Any tplId other than "2" discards the new layout inflated in onCreate and builds the
            // old one.
            fill.removeAllViews();
            initOld();
        }
    }

    @Override
    public void onGetCmsUrl(CmsModuleUrl cmsModuleUrl) {

        mCmsModuleUrl = cmsModuleUrl;
        // Clears fill before the old layout inflates into it, so the two layouts never stack.
        fill.removeAllViews();
        initOld();
    }

    @Override
    public void onGetChannelRankTag(ChannelRankTag channelRankTag) {

        mChannelRankTagBean = channelRankTag;
        presenter.getCmdModuleUrl(tid);
    }

    public void onGetFreeChannelRankTag(List<TagBean> list) {
        tagBeans = list;
        presenter.getCmdModuleUrl(tid);
    }

    @Override
    public void onGetDiligentUpdataSuccess(DDiligentUpdatas diligentUpdatas) {

        updatas = diligentUpdatas;
        initNew();
    }

    @Override
    public void onGetDiligentUpdataFail() {
        // Failure still builds the new layout and leaves updatas as it was.
        initNew();
    }

    @Override
    public void onGetAutoMonthlyIndexSuccess(DAutoMonthlyIndex index) {
        // A missing list keeps the previous data. Either way, init continues to the template-type
        // request.
        if (index.getList() != null) {
            data = index.getList();
        }
        init();
    }

    @Override
    public void onGetAutoMonthlyIndexFail() {
        init();
    }

    @Override
    protected void init() {
        super.init();
        // Skipped while the presenter has not yet been created in onCreate.
        if (presenter != null) {
            presenter.getDTagTplType(tid);
        }
    }


    @Override
    public void onGetSecondTplTagGameSuccess(DSecondTplTagGame secondTplTagGame) {
        // Example: on page 1 with LOAD_NEW and 10 games, page becomes 2 and the list is replaced.
        // A later LOAD_MORE reply with 0 games appends nothing, shows the end text in the footer
        // views from loadMore and sets noMore. A null game list leaves page and list unchanged.
        isLoading = false;
        if (orgGirlLoading.getVisibility() == View.VISIBLE) {
            orgGirlLoading.setVisibility(View.GONE);
        }
        channelTypeNewRefresh.setRefreshing(false);
        if (secondTplTagGame.getGames() != null) {
            page++;
            if (loadType == LOAD_NEW) {
                mGameList.clear();
            }
            mGameList.addAll(secondTplTagGame.getGames());
            mAdapter.notifyDataSetChanged();
            if (secondTplTagGame.getGames().size() == 0) {
                bar.setVisibility(View.GONE);
                tv.setText(R.string.no_more_load);
                noMore = true;
            }
        }
    }

    @Override
    public void onGetSecondTplTagGameFail() {
        // page is not advanced, so the next load-more asks for the same page again.
        isLoading = false;
        channelTypeNewRefresh.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public void intentToChannelRank() {
        // This delegate and the ones below do nothing while the new layout is showing, since
        // channelTypeOld stays null then.
        if (channelTypeOld != null) {
            channelTypeOld.intentToChannelRank();
        }
    }

    public void refreshChannelFine(boolean isCustom) {
        if (channelTypeOld != null) {
            channelTypeOld.refreshChannelFine(isCustom);
        }
    }

    @Override
    public void scrollXChange(HeadTitleData headTitleData) {
        stickHeader.setHeadTitleData(headTitleData);
        mAdapter.setHeadTitleData(headTitleData);
    }

    public void getShareInfoFinsh(ShareInfoChannel shareInfo) {
        if (channelTypeOld != null) {
            channelTypeOld.setShareInfo(shareInfo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the old layout resume and drop any loading indicator; both steps are skipped in the
        // new layout.
        if (channelTypeOld != null) {
            channelTypeOld.resumePage(this);
        }
        isFirstToPager = false;
        if (channelTypeOld != null) {
            channelTypeOld.cancelLoading();
        }
    }

    @Override
    public void loadTidFiinsh(RankTidData rankTidData) {
        // Keeps the rank tid data in the application-wide field before requesting the template
        // type.
        MyApplication.rankTidData = rankTidData;
        presenter.getDTagTplType(tid);
    }

    @Override
    public void intentToUpdatas() {
        Intent intent = new Intent(this, DiligentUpdataActivity.class);
        // Passes updatas, which is null if the diligent-update request failed.
        intent.putExtra("diligentupdatas", updatas);
        startActivity(intent);
    }

    @Override
    public void onGetSortAllSuccess(DSortAll sortAll) {
        // The reply only moves the chain on to the monthly index request, whose callbacks call
        // init and so request the template type.
        getAutoMonthly();
    }

    private void getAutoMonthly() {
        presenter.getAutoMonthlyIndex(tid);
    }

    private void getSecondTplTagGame() {

        // Requires mHeaderData, which onGetTagTplTypeSuccess sets. The reply goes to
        // onGetSecondTplTagGameSuccess or onGetSecondTplTagGameFail.
        presenter.getSecondTplTagGame(page, tid, mHeaderData.getTplId() + "", screen, dataType);
    }

}
