/*
 * Shows one level's games as a paged list with pull-to-refresh and load-more. The activity sets
 * the level id and name through setIndex. getData then requests page one, onRefresh resets to page
 * one and replaces the list, and loadMore, called by the adapter with its footer views, fetches
 * the next page. Results return through onGetClassicGamelistSuccess and errors through showMsg,
 * and both clear isLoading; noMore stops further load-more requests until a refresh. Tapping a
 * game opens its detail page.
 */
package main.opalyer.business.classicalgame.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.classicalgame.fragment.adapter.ClassicalGameAdapter;
import main.opalyer.business.classicalgame.fragment.data.DClassicalGame;
import main.opalyer.business.classicalgame.fragment.data.GamesBean;
import main.opalyer.business.classicalgame.fragment.mvp.ClassicalGamePresenter;
import main.opalyer.business.classicalgame.fragment.mvp.IClassicalGameView;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * 功能：经典
 */
public class ClassicalGameFragment extends BaseV4Fragment implements IClassicalGameView,
        ClassicalGameAdapter.ClassicalGameEvent, SwipeRefreshLayout.OnRefreshListener {

    private ClassicalGamePresenter mPresenter;
    private ClassicalGameAdapter mAdapter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView classicalGameRv;

    private ProgressBar footerPb;
    private TextView footerTv;
    /**
     * loadType holds one of these to tell onGetClassicGamelistSuccess whether to clear the list
     * before adding the new page.
     */
    private final int REFRESH = 0x00;
    private final int LOAD_MORE = 0x01;
    /**
     * Next page to request; starts at 1, is reset by onRefresh and is advanced after each response
     * with a non-null game list.
     */
    private int page = 1;
    private int id;
    private String tagName;

    private boolean isLoading = false;
    /**
     * Starts at 0, which equals REFRESH, so the first response from getData is handled as a
     * refresh.
     */
    private int loadType = 0;
    private List<GamesBean> gamesBeanList;

    private boolean noMore = false;

    /**
     * True until the first successful response; while set, loadMore hides the footer instead of
     * loading, and the divider is added once when it clears.
     */
    private boolean isFirstLoad = true;

    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.fragment_classical_game, null);
        mPresenter = new ClassicalGamePresenter();
        mPresenter.attachView(this);
        initData();
        initView();
    }

    /**
     * 获取数据
     */
    private void getClassicGamelist() {
        if (mPresenter != null) {
            mPresenter.getClassicGamelist(page, id);
        }
    }

    /**
     * initData
     */
    private void initData() {
        gamesBeanList = new ArrayList<>();
        mAdapter = new ClassicalGameAdapter(getContext());
        mAdapter.setEvent(this);
    }

    /**
     * initView
     */
    private void initView() {
        classicalGameRv = (RecyclerView) mainView.findViewById(R.id.fragment_classical_game_recycler);
        refreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.fragment_classical_game_refresh);

        classicalGameRv.setAdapter(mAdapter);
        classicalGameRv.setLayoutManager(new MyLinearLayoutManager(getContext()));

        refreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void getData() {
        TCAgentData.onEvent(getActivity(), "经典区" + tagName);
        // Shows the spinner for the first request; onGetClassicGamelistSuccess or showMsg turns it
        // off.
        refreshLayout.setRefreshing(true);
        getClassicGamelist();
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {
        // Clears the spinner and the loading flag so a new refresh or load-more can start after
        // the message.
        refreshLayout.setRefreshing(false);
        isLoading = false;
        OrgToast.show(getContext(), msg);
    }

    @Override
    public void onGetClassicGamelistSuccess(DClassicalGame dClassicalGame) {
        /*1.显示列表*/
        isLoading = false;

        // The divider is added only once; without this check each later response would stack
        // another decoration on the list.
        if (isFirstLoad) {
            isFirstLoad = false;
            MyItemDecoration decoration = new MyItemDecoration(1);
            decoration.setColor(OrgUtils.getColor(getContext(), R.color.color_ebecee));
            decoration.setSize(SizeUtils.dp2px(getContext(), 1.0f));
            classicalGameRv.addItemDecoration(decoration);
        }

        // An empty list marks the end but still advances page and reaches the adapter. A null list
        // only marks the end, leaving page unchanged; on a refresh it also empties the list.
        if (dClassicalGame.getGames() != null) {
            if (dClassicalGame.getGames().size() == 0) {
                noMore = true;
                if (footerTv != null && footerPb != null) {
                    footerPb.setVisibility(View.GONE);
                    footerTv.setVisibility(View.VISIBLE);
                    footerTv.setText(OrgUtils.getString(getContext(), R.string.no_more_load));
                }
            }
            page++;
            // A refresh clears the adapter's rows before passing in the new page; a load-more
            // passes the page in without clearing.
            if (loadType == REFRESH) {
                refreshLayout.setRefreshing(false);
                mAdapter.clearClassicalGameList();
                mAdapter.setClassicalGameList(dClassicalGame.getGames());
            } else {
                mAdapter.setClassicalGameList(dClassicalGame.getGames());
            }
        } else {
            noMore = true;
            if (loadType == REFRESH) {
                refreshLayout.setRefreshing(false);
                mAdapter.clearClassicalGameList();
                mAdapter.notifyDataSetChanged();
            }
            if (footerTv != null && footerPb != null) {
                footerPb.setVisibility(View.GONE);
                footerTv.setVisibility(View.VISIBLE);
                footerTv.setText(OrgUtils.getString(getContext(), R.string.no_more_load));
            }
        }
    }

    @Override
    public void onItemClick(String gIndex, String gName) {
        // Opens the detail page for the tapped game, passing its index and name as the gindex and
        // gName extras.
        Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
        intent.putExtra("gindex", gIndex);
        intent.putExtra("gName", gName);
        startActivity(intent);
    }

    @Override
    public void loadMore(ProgressBar pb, TextView tv) {
        // Keeps the footer views so later responses can switch them to the no-more text.
        footerPb = pb;
        footerTv = tv;

        if (noMore) {
            footerPb.setVisibility(View.GONE);
            footerTv.setText(OrgUtils.getString(getContext(), R.string.no_more_load));
        } else {
            /*第一次进入直接关闭加载更多*/
            if (isFirstLoad) {
                pb.setVisibility(View.GONE);
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                pb.setVisibility(View.VISIBLE);
                tv.setText(OrgUtils.getString(getContext(), R.string.loading));
                // isLoading stops a second request while one is in flight, for example when
                // loadMore is called again before the page arrives.
                if (!isLoading) {
                    isLoading = true;
                    loadType = LOAD_MORE;
                    getClassicGamelist();
                }
            }
        }
    }

    @Override
    public BaseV4Fragment setIndex(int id, String tagName) {
        this.id = id;
        this.tagName = tagName;
        // Returns the base class result so the activity can create and index the fragment in one
        // expression.
        return super.setIndex(id, tagName);
    }

    @Override
    public void onRefresh() {
        // A refresh is refused while a load-more is in flight, and the spinner is dropped at once;
        // a refresh during another refresh still goes ahead.
        if (isLoading && loadType == LOAD_MORE) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // Clearing noMore lets load-more run again after the list reached its end.
        noMore = false;
        isLoading = true;
        page = 1;
        loadType = REFRESH;
        getClassicGamelist();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Detaches this view from the presenter before the base teardown.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
