/*
 * Shows a paged game list with pull-to-refresh and a footer that loads the next page. onRefresh
 * and loadMore set loadType and the busy flag, then getData asks the presenter for the current
 * page of catalog tid. Results come back through onGetCatalogGamesSuccess and messages through
 * showMsg, and both update the paging flags. onCreate builds the adapter and presenter before
 * findview attaches the adapter to the list.
 */
package main.opalyer.business.recommendgame;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.recommendgame.adapter.RecommendGameAdapter;
import main.opalyer.business.recommendgame.data.DCatalogGames;
import main.opalyer.business.recommendgame.mvp.IRecommendGameView;
import main.opalyer.business.recommendgame.mvp.RecommendGamePresenter;
import main.opalyer.rbrs.utils.SizeUtils;

public class RecommendGameActivity extends BaseBusinessActivity implements IRecommendGameView,
        SwipeRefreshLayout.OnRefreshListener, RecommendGameAdapter.RecommendGameEvent {

    private RecommendGamePresenter mPresenter;

    public LinearLayout view;

    private RecyclerView recommendGameRv;

    private SwipeRefreshLayout recommendGameRefresh;

    private RecommendGameAdapter mAdapter;

    /**
     * A returned page shorter than LIMIT is taken as the last page. REFRESH and LOAD_MORE are the
     * two values that loadType takes.
     */
    private final int REFRESH = 0, LOAD_MORE = 1, LIMIT = 10;

    /**
     * The footer views are supplied by the adapter on its first loadMore call and stay null until
     * then, so the callbacks check them before use.
     */
    private TextView footerTv;

    private ProgressBar footerPb;

    private String tid = "fine";

    /**
     * page is the next page to request and starts at 1. loadType records which action started the
     * request in flight.
     */
    private int page = 1, loadType = REFRESH;

    /**
     * isLoading blocks overlapping requests, noMore stops further load-more requests, and
     * isFirstLoad ensures the divider is added only once.
     */
    private boolean isLoading = false, noMore = false, isFirstLoad = true;

    @Override
    protected void findview() {
        super.findview();

        recommendGameRefresh = (SwipeRefreshLayout) view.findViewById(R.id.recommend_game_refresh);
        recommendGameRv = (RecyclerView) view.findViewById(R.id.recommend_game_rv);

        recommendGameRefresh.setColorSchemeResources(R.color.orange_1, R.color.orange_2,
                R.color.orange_3);
        recommendGameRv.setAdapter(mAdapter);
        recommendGameRv.setLayoutManager(new MyLinearLayoutManager(this));

        recommendGameRefresh.setOnRefreshListener(this);

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay,
                R.anim.activity_left_to_right);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left,
                R.anim.activity_stay);
        view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_recommend_game, fill).findViewById(R.id.recommend_game_ll);
        setTitle(OrgUtils.getString(this, R.string.editer_push_game));
        mPresenter = new RecommendGamePresenter();
        mPresenter.attachView(this);
        mAdapter = new RecommendGameAdapter(this);
        mAdapter.setEvent(this);
        findview();

    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onGetCatalogGamesSuccess(List<DCatalogGames.ListBean.FineBean> list) {
        if (list != null) {
            // The divider is added on the first non-null result rather than in findview. Adding it
            // on every result would stack dividers.
            if (isFirstLoad) {
                isFirstLoad = false;
                MyItemDecoration decoration = new MyItemDecoration(1);
                decoration.setColor(OrgUtils.getColor(this, R.color.color_ebecee));
                decoration.setSize(SizeUtils.dp2px(this, 1));
                recommendGameRv.addItemDecoration(decoration);
            }
            // Example: with LIMIT 10, a page of 10 items leaves noMore false, while a page of 4
            // marks the end and switches the footer to the no-more text.
            if (list.size() < LIMIT) {
                noMore = true;
                if (footerTv != null && footerPb != null) {
                    footerPb.setVisibility(View.GONE);
                    footerTv.setText(OrgUtils.getString(this, R.string.no_more_load));
                }

            }
            isLoading = false;
            // page advances only on a non-null result, so after a refresh of page 1 the next
            // load-more asks for page 2.
            page++;
            if (loadType == REFRESH) {
                recommendGameRefresh.setRefreshing(false);
                mAdapter.clearList();
                mAdapter.setList(list);
            } else {
                mAdapter.setList(list);
            }
        } else {
            // A null list is treated as the end of the data. On a refresh it also empties the
            // adapter and redraws the list.
            noMore = true;
            isLoading = false;
            if (loadType == REFRESH) {
                recommendGameRefresh.setRefreshing(false);
                mAdapter.clearList();
                mAdapter.notifyDataSetChanged();
            }
            if (footerTv != null && footerPb != null) {
                footerPb.setVisibility(View.GONE);
                footerTv.setText(OrgUtils.getString(this, R.string.no_more_load));
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh is refused while a load-more is in flight, so loadType is not switched under a
        // pending load-more response. The spinner is dismissed because no request starts.
        if (isLoading && loadType == LOAD_MORE) {
            recommendGameRefresh.setRefreshing(false);
            return;
        }
        loadType = REFRESH;
        isLoading = true;
        page = 1;
        noMore = false;
        getData();
    }

    private void getData() {
        if (mPresenter != null) {
            mPresenter.getCatalogGames(tid, page);
        }
    }

    @Override
    public void loadMore(ProgressBar footerPb, TextView footerTv) {
        this.footerPb = footerPb;
        this.footerTv = footerTv;
        if (noMore) {
            footerPb.setVisibility(View.GONE);
            footerTv.setText(OrgUtils.getString(this, R.string.no_more_load));
        } else {
            footerPb.setVisibility(View.VISIBLE);
            footerTv.setText(OrgUtils.getString(this, R.string.loading));
            // The footer shows the loading text even if a request is already running, but a second
            // request is not started.
            if (!isLoading) {
                loadType = LOAD_MORE;
                isLoading = true;
                getData();
            }
        }

    }

    @Override
    public void showMsg(String msg) {
        // Clearing the busy flag lets the user try again. page is left unchanged, so the next
        // attempt asks for the same page.
        isLoading = false;
        recommendGameRefresh.setRefreshing(false);
        OrgToast.show(this, msg);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void onItemClick(String gindex, String gName) {
        Intent intent = new Intent(this, DetailRevisionNewPager.class);
        intent.putExtra("gindex", gindex);
        intent.putExtra("gName", gName);
        startActivity(intent);
    }
}
