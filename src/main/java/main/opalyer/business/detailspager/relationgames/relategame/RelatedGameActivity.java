/*
 * Lists games related to one game in a swipe-refreshable RecyclerView, in a mode taken from the
 * intent extra type: -1 (the default) for related games, 0 for the author's other games and 1 for
 * studio groups. onCreate reads the extras, inflates the layout and attaches a RelatedPresenter
 * before init wires the views, so setup already sees the mode and game index. Requests go out
 * through loadData and results arrive through the IRelatedView callbacks, which advance the page,
 * clear or append the adapter and mark the end of data. Paging state lives in page, isLoading,
 * status and loadType, and a pull-to-refresh resets it.
 */
package main.opalyer.business.detailspager.relationgames.relategame;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.detailspager.detailnewinfo.data.RelateGamesBean;
import main.opalyer.business.detailspager.relationgames.relategame.adapter.RelatedAdapter;
import main.opalyer.business.detailspager.relationgames.relategame.adapter.RelatedStudioAdapter;
import main.opalyer.business.detailspager.relationgames.relategame.data.RelatedAuthorList;
import main.opalyer.business.detailspager.relationgames.relategame.data.RelatedGameList;
import main.opalyer.business.detailspager.relationgames.relategame.data.RelatedStudioList;
import main.opalyer.business.detailspager.relationgames.relategame.mvp.IRelatedView;
import main.opalyer.business.detailspager.relationgames.relategame.mvp.RelatedPresenter;
import main.opalyer.rbrs.utils.SizeUtils;

import org.json.JSONObject;

/**
 * Describe: 相关游戏
 **/
public class RelatedGameActivity extends BaseBusinessActivity implements IRelatedView {
    private View mView;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    private RelatedAdapter mAdapter;
    private RelatedStudioAdapter mStudioAdapter;
    private String gindex;
    /**
     * Next page to request; starts at 1, advances after each non-empty page in the grid modes and
     * returns to 1 on refresh.
     */
    private int page = 1;
    private RelatedPresenter mPresenter;
    private List<RelateGamesBean> mList = new ArrayList<>();
    private List<RelatedStudioList> relatedStudioLists = new ArrayList<>();
    /**
     * True while a load-more request is pending, so repeated footer callbacks do not send
     * duplicate requests; cleared when a non-empty grid page arrives or on refresh.
     */
    private boolean isLoading = false;
    /**
     * Set to 1 once an empty page arrives, after which the footer shows the end-of-list text
     * instead of loading; reset to 0 on refresh.
     */
    private int status  = 0;
    private ProgressBar mLoadBar;
    private TextView mTvLoading;
    private String aname;
    private int type;
    private int aUid;

    //是否加载更多
    private int loadType;
    private final int NOMRE_DATA = 1;//没有更多数据
    /**
     * Compared with loadType when a page arrives: LOAD_REFRESH clears the adapter before adding
     * the new items, LOAD_MORE appends them.
     */
    private int LOAD_REFRESH = 0;//刷新
    private int LOAD_MORE = 1;//加载更多
    public LinearLayout loadview;

    /**
     * getTrackProperties runs first because it creates activityProperties when still null, before
     * the canonical class name is added as the screen name.
     */
    @Override
    public void activeTrackViewScreen() {
        getTrackProperties();
        try {
            activityProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    /**
     * Looks views up inside mView, so it needs the layout inflated in onCreate.
     */
    @Override
    protected void findview() {
        super.findview();
        mSwipeLayout = (SwipeRefreshLayout) mView.findViewById(R.id.related_swipe);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.related_reclclerview);
        loadview = (LinearLayout) mView.findViewById(R.id.org_girl_loading_layout);
        initLoading();
    }

    /**
     * Plays the exit slide that mirrors the enter transition set in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    /**
     * Tags the tracking properties with the activity title and the current gindex before returning
     * the base class's properties.
     */
    @Override
    public JSONObject getTrackProperties() {
        if (activityProperties == null) {
            activityProperties = new JSONObject();
        }
        try {
            activityProperties
                    .put("$title", SensorsDataUtils.getActivityTitle(this))
                    .put("view_key", "gindex")
                    .put("view_value", String.valueOf(gindex));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.getTrackProperties();
    }


    private void initLoading() {
        ProgressBar bar = (ProgressBar) loadview.findViewById(R.id.org_girl_loading__progressbar);
        Drawable animation = ContextCompat.getDrawable(this, R.drawable.org_girl_loading);
        bar.setIndeterminateDrawable(animation);
    }

    /**
     * A pull-to-refresh resets all paging state to the first page before reloading, so the next
     * result replaces the list instead of being appended.
     */
    private void initSwipe() {
        mSwipeLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isLoading = false;
                status = 0;
                loadType = LOAD_REFRESH;
                loadData();
            }
        });
    }

    /**
     * Studio mode (type 1) uses a linear list and requests its data at once; the other modes build
     * a two-column grid and send no request here.
     */
    private void initAdapter() {
        if (type == 1) {// 获取工作室
            mStudioAdapter = new RelatedStudioAdapter(gindex, this);
            MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mStudioAdapter);
            loadData();
        } else {
            mAdapter = new RelatedAdapter(mList, this, gindex, page);

            GridLayoutManager manager = new GridLayoutManager(this, 2);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The last adapter position spans both columns and every other item one; with
                    // an item count of 5, position 4 fills a full row.
                    return position == mAdapter.getItemCount() - 1 ? 2 : 1;
                }
            });
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setPadding(SizeUtils.dp2px(this, 8), 0, SizeUtils.dp2px(this, 8), 0);
            mRecyclerView.setAdapter(mAdapter);
        }

    }

    /**
     * Only the grid modes create mAdapter, so studio mode gets no load-more handling.
     */
    private void initListener() {
        if (mAdapter != null) {
            mAdapter.setEvent(new RelatedAdapter.RelatedEvent() {
                // The adapter hands over the footer's progress bar and text, which are kept so
                // later responses can update them. After the end of data only the end text is
                // shown; otherwise a request goes out unless one is already pending.
                @Override
                public void loadMore(ProgressBar bar, TextView mtext) {

                    mLoadBar = bar;
                    mTvLoading = mtext;
                    if (status == 1) {
                        mLoadBar.setVisibility(View.GONE);
                        mTvLoading.setText(OrgUtils.getString(RelatedGameActivity.this, R.string.gamedetail_game_detail_btm));
                    } else {
                        if (!isLoading) {
                            isLoading = true;
                            mLoadBar.setVisibility(View.VISIBLE);
                            mTvLoading.setText(OrgUtils.getString(RelatedGameActivity.this, R.string.comment_loading));
                            loadType = LOAD_MORE;
                            loadData();
                        }
                    }
                }
            });
        }
    }

    /**
     * findview must run before the swipe and adapter setup that use its views, and initAdapter
     * before initListener, which needs mAdapter.
     */
    @Override
    protected void init() {
        super.init();
        findview();
        initSwipe();
        initAdapter();
        initListener();
    }

    /**
     * The extras are read before init because initAdapter and loadData depend on type, gindex and
     * aUid; the presenter is attached before init because studio mode loads during it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        gindex = getIntent().getStringExtra("gindex");
        aname = getIntent().getStringExtra("aname");
        type = getIntent().getIntExtra("type", -1);
        aUid = getIntent().getIntExtra("authoruid", 0);
        if (type == 0) {
            setTitle(OrgUtils.getString(R.string.gamedetail_game_relate_other_title_author));
        } else if (type == 1) {
            setTitle(OrgUtils.getString(R.string.gamedetail_game_detail_studiorelate_title));
            setTitleWidth(180);
        } else {
            setTitle(R.string.related_game);
        }

        mView = getLayoutInflater().inflate(R.layout.activity_related_game, fill);
        mPresenter = new RelatedPresenter();
        mPresenter.attachView(this);
        init();
        activeTrackViewScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    /**
     * Type -1 fetches related games; types 0 and 1 both use the author-games request with the
     * author uid, and onGetRelatedAuthorData splits their results by type.
     */
    @Override
    public void loadData() {
        if (type == -1) {
            mPresenter.getRelatedGameData(gindex, page);
        } else if (type == 1) {
            mPresenter.getRelatedAuthorGameData(gindex, page, type, aUid);// 加载工作室
        } else {
            mPresenter.getRelatedAuthorGameData(gindex, page, type, aUid);
        }
    }

    /**
     * An empty page marks the end of data and updates the footer if one has been shown; otherwise
     * the adapter gets the page, cleared first on a refresh, and page advances. Either way the
     * refresh spinner and initial loading view are hidden.
     */
    @Override
    public void onGetRelatedData(RelatedGameList mList) {
        if (mList.mList != null && mList.mList.isEmpty()) {
            status = 1;
            if (mLoadBar != null) {
                mLoadBar.setVisibility(View.GONE);
            }
            if (mTvLoading != null) {
                mTvLoading.setText(OrgUtils.getString(this, R.string.gamedetail_game_detail_btm));
            }
        } else {
            // The adapter receives the number of the page being shown before page moves on to the
            // next request.
            mAdapter.setPage(page);
            page++;
            isLoading = false;
            if (loadType == LOAD_REFRESH) {
                mAdapter.clear();
            }
            mAdapter.setList(mList.mList);
        }

        refreshComplete();
        if (loadview != null) {
            loadview.setVisibility(View.GONE);
        }

    }

    @Override
    public void onGetRelatedAuthorData(RelatedAuthorList mList) {
        if (mList.mList != null && mList.mList.isEmpty()) {
            status = 1;
            if (mLoadBar != null) {
                mLoadBar.setVisibility(View.GONE);
            }
            if (mTvLoading != null) {
                mTvLoading.setText(OrgUtils.getString(this, R.string.gamedetail_game_detail_btm));
            }
        } else if (type == 0) {
            mAdapter.setPage(page);
            page++;
            isLoading = false;
            if (loadType == LOAD_REFRESH) {
                mAdapter.clear();
            }
            mAdapter.setList(mList.mList);
        } else {
            // 按作者归并为工作室列表
            int index = 0;
            // Studio mode rebuilds the grouping from each response: every game joins the entry
            // with the same author uid and raises its count, or starts a new entry. For example,
            // games by authors A, B, A give two entries, A holding two games and B one.
            boolean isHave = false;
            relatedStudioLists = new ArrayList<>();
            for (int i = 0; i < mList.mList.size(); i++) {
                for (index = 0; index < relatedStudioLists.size(); index++) {
                    if (relatedStudioLists.get(index).aUid.equals(mList.mList.get(i).getAuthorUid())) {
                        relatedStudioLists.get(index).mList.add(mList.mList.get(i));
                        relatedStudioLists.get(index).count += 1;
                        isHave = true;
                        break;
                    }
                }
                if (!isHave) {
                    List<RelateGamesBean> list1 = new ArrayList<RelateGamesBean>();
                    list1.add(mList.mList.get(i));
                    relatedStudioLists.add(new RelatedStudioList(1, mList.mList.get(i).getAuthorUname(), mList.mList.get(i).getAuthorUid(), list1));
                }
                // Reset for the next game so a match found for one game is not carried over to the
                // following one.
                isHave = false;
            }
            mStudioAdapter.setList(relatedStudioLists);
            if (mStudioAdapter != null) {
                mStudioAdapter.notifyDataSetChanged();
            }

        }

        refreshComplete();
        if (loadview != null) {
            loadview.setVisibility(View.GONE);
        }

    }

    /**
     * On failure only the toast, refresh spinner and loading view change; page and status keep
     * their values.
     */
    @Override
    public void onGetRelatedDataFail(String msg) {
        OrgToast.show(this, msg);
        refreshComplete();
        if (loadview != null) {
            loadview.setVisibility(View.GONE);
        }
    }

    private void refreshComplete() {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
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

    }

    /**
     * Reports the screen again on later resumes, except when isFromBackToForeward is set or on the
     * first resume, which onCreate already reported.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!isFromBackToForeward && !isFirstToPager) {
            activeTrackViewScreen();
        }
        isFirstToPager = false;
    }
}
