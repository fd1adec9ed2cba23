/*
 * Shows a paged list of comments that mention the user, loaded through a presenter and displayed
 * by an adapter with a header row and a footer row. Paging is driven by the adapter: each time the
 * footer row is bound it calls loadMore. loadMore asks the presenter for the current page, and the
 * answer comes back through onListAtSuccess or onListAtFail. Pull-to-refresh resets the page
 * counter and marks the next result as a replacement. The fragment keeps its own copy of the rows
 * in step with the adapter's copy, so a clicked position can be looked up here.
 */
package main.opalyer.business.mynews.getcomments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.gamedetail.sendcomment.ui.activity.CommentReplyActivity;
import main.opalyer.business.mynews.getcomments.adapter.AtMeCmtAdapter;
import main.opalyer.business.mynews.getcomments.data.AtsBean;
import main.opalyer.business.mynews.getcomments.data.DAtData;
import main.opalyer.business.mynews.getcomments.mvp.AtMeCmtPresenter;
import main.opalyer.business.mynews.getcomments.mvp.IAtMeCmtView;
import main.opalyer.rbrs.utils.SizeUtils;

public class GetCommentFragment extends BaseV4Fragment implements IAtMeCmtView, SwipeRefreshLayout
        .OnRefreshListener, AtMeCmtAdapter.AtMeCmtEvent {
    /**
     * Values for loadType: LOAD_MORE appends the next result to the rows, LOAD_NEW replaces them.
     */
    private final int LOAD_MORE = 1;
    private final int LOAD_NEW = 0;
    /**
     * Page size sent with every request; a result shorter than this is taken as the last page.
     */
    private final int LIMIT = 10;
    /**
     * True until the footer is bound once; that first bind starts the initial load without
     * touching the footer widgets.
     */
    private boolean isFirstLoad = true;
    /**
     * One-based number of the next page to request; advanced after every successful response and
     * reset to 1 by a refresh.
     */
    private int page = 1;
    private int loadType = LOAD_NEW;
    /**
     * Set once a page returns fewer than LIMIT rows; while true, footer binds only show an end
     * message and send no request.
     */
    private boolean noMore = false;
    /**
     * True from sending a request until its success or failure callback; stops a repeated footer
     * bind from sending a duplicate request.
     */
    private boolean isLoading = false;

    /**
     * Mirror of the adapter's rows, cleared and filled at the same points, so that a position
     * passed to itemClicked indexes the same bean here.
     */
    private List<AtsBean> mList = new ArrayList<>();

    private AtMeCmtAdapter adapter;
    private AtMeCmtPresenter presenter;

    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyLl;
    private TextView emptyTv;
    /**
     * Footer widgets from the latest footer bind; null until the footer has been bound, hence the
     * null checks in the callbacks.
     */
    private ProgressBar footerPb;
    private TextView footerTv;
    private RecyclerView recyclerView;

    public GetCommentFragment() {

    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        // Order matters: the adapter must exist before findview attaches it to the list, and the
        // presenter must have this view attached before the first footer bind triggers a request.
        mainView = inflater.inflate(R.layout.activity_at_me_cmt, null);
        presenter = new AtMeCmtPresenter();
        presenter.attachView(this);
        adapter = new AtMeCmtAdapter(getContext(), this);
        findview();
    }

    /**
     * Left empty because loading starts when the adapter binds its footer row.
     */
    @Override
    protected void getData() {

    }

    public void findview() {
        recyclerView = (RecyclerView) mainView.findViewById(R.id.at_me_cmt_rv);
        emptyLl = (LinearLayout) mainView.findViewById(R.id.empty_ll);
        emptyTv = (TextView) mainView.findViewById(R.id.empty_tv);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
        // Draws a one-dp divider in a fixed color between rows.
        MyItemDecoration myItemDecoration = new MyItemDecoration(1);
        myItemDecoration.setColor(OrgUtils.getColor(R.color.color_ebecee));
        myItemDecoration.setSize(SizeUtils.dp2px(getContext(), 1));
        recyclerView.addItemDecoration(myItemDecoration);
        refreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.at_me_cmt_refresh);
        refreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color
                .orange_3);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Offers three actions on one row in a dialog: reply to the comment, open the game, or open
     * the commenter's page. The position is checked against mList, so a click on a row that no
     * longer exists after a refresh is ignored.
     */
    @Override
    public void itemClicked(final int position) {
        if (position >= 0 && position < mList.size() && null != mList.get(position)) {
            final AtsBean bean = mList.get(position);
            String[] itemStr = new String[]{OrgUtils.getString(R.string.reply_text) + " " +
                    bean.getUname(), OrgUtils.getString(R.string.check_text) + " " + bean
                    .getGname(), OrgUtils.getString(R.string.check_text) + " " + bean.getUname()};
            new MaterialDialog.Builder(getContext()).title(OrgUtils.getString(com.cjj.R.string.app_name))
                    .items(itemStr).itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int which,
                                        CharSequence text) {
                    // The dialog index follows the order of itemStr: 0 reply, 1 game, 2 user. Each
                    // launch is wrapped so that an exception is printed instead of leaving the
                    // dialog callback.
                    switch (which) {
                        case 0:
                            try {
                                toReplyComment(bean.getCid(), bean.getUname(), bean.getGindex(),
                                        bean.getGname(), bean.getUid());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                openGameDetail(bean.getGname(), bean.getGindex());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            try {
                                openFriendly(bean.getUid(), bean.getUname());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }).build().show();
        }
    }

    /**
     * Logs a statistics event, then opens the user page with the uid and name as extras.
     */
    private void openFriendly(String uid, String uname) {
        TCAgentData.onEvent(getContext(), "@我的评论：查看评论者");
        Intent friendlyIntent = new Intent(getContext(), FriendlyActivity.class);
        friendlyIntent.putExtra("uid", uid);
        friendlyIntent.putExtra("userName", uname);
        startActivity(friendlyIntent);
    }

    private void openGameDetail(String gname, String gindex) {
        TCAgentData.onEvent(getContext(), "@我的评论：查看游戏");
        Intent detailIntent = new Intent(getContext(), DetailRevisionNewPager.class);
        detailIntent.putExtra("gindex", gindex);
        detailIntent.putExtra("gName", gname);
        startActivity(detailIntent);
    }

    /**
     * Shared by the dialog choice and the row's reply button (through onReplyClick); passes the
     * comment id plus the game and user identifiers to the reply screen as extras.
     */
    private void toReplyComment(String cid, String uname, String gindex, String gname, String uid) {
        TCAgentData.onEvent(getContext(), "@我的评论：回复评论");
        Intent intent = new Intent(getContext(), CommentReplyActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("gindex", gindex);
        intent.putExtra("userName", uname);
        intent.putExtra("gameName", gname);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    /**
     * Called by the adapter whenever the footer row is bound, so it can run many times for one
     * page. The flags decide whether this bind loads, shows the end state, or does nothing.
     */
    @Override
    public void loadMore(ProgressBar progressBar, TextView tv) {
        footerPb = progressBar;
        footerTv = tv;
        if (isFirstLoad) {
            isFirstLoad = false;
            getListAt();//初次尝试加载
        } else if (noMore) {//没有数据显示
            progressBar.setVisibility(View.GONE);
            // Distinguishes an empty list from a finished one: zero rows shows the no-data text,
            // otherwise the no-more text.
            if (mList.size() == 0) {
                tv.setText(OrgUtils.getString(R.string.no_data));
            } else {
                tv.setText(OrgUtils.getString(R.string.no_more_load));
            }
        } else if (!isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            tv.setText(OrgUtils.getString(R.string.loading));
            loadType = LOAD_MORE;
            getListAt();//加载下一页
        }
    }

    /**
     * Single entry point for requests; it sets isLoading before the call so an immediate re-bind
     * of the footer cannot send the same page twice.
     */
    private void getListAt() {
        isLoading = true;
        presenter.getListAt(page, LIMIT);
    }

    /**
     * Applies one page; a null list changes nothing but the loading flag and the refresh spinner.
     * With LIMIT 10, page 1 returning 10 rows moves page to 2 and paging continues. If page 2 then
     * returns 4 rows, noMore is set, the footer shows the end text, and page becomes 3 but is
     * never requested.
     */
    @Override
    public void onListAtSuccess(DAtData dAtData) {
        isLoading = false;
        refreshLayout.setRefreshing(false);
        if (dAtData.getAts() != null) {
            // Only a fresh load with zero rows swaps the list for the empty panel; an empty later
            // page keeps the rows already shown.
            if (loadType == LOAD_NEW && dAtData.getAts().size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyLl.setVisibility(View.VISIBLE);
                emptyTv.setText(OrgUtils.getString(R.string.at_me_cmt_no_data));
            } else {
                if (emptyTv.getVisibility() == View.VISIBLE) {
                    emptyLl.setVisibility(View.GONE);
                }

                if (recyclerView.getVisibility() == View.GONE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
            if (dAtData.getAts().size() < LIMIT) {
                noMore = true;
                if (null != footerTv) {
                    footerTv.setText(OrgUtils.getString(R.string.no_more_load));
                }
                if (null != footerPb) {
                    footerPb.setVisibility(View.GONE);
                }
            }
            // Advances even for a short last page; only a refresh resets it to 1.
            page++;
            // Both copies are cleared before adding, so they stay equal in length and order.
            if (loadType == LOAD_NEW) {
                adapter.clearList();
                mList.clear();
            }
            mList.addAll(dAtData.getAts());
            adapter.addList(dAtData.getAts());
        }
    }

    /**
     * On failure page is not advanced, so the next footer bind retries the same page.
     */
    @Override
    public void onListAtFail() {
        isLoading = false;
        refreshLayout.setRefreshing(false);
        // A failed fresh load replaces the list with the empty panel and a network message. A
        // failed later page keeps the rows and shows the error in the footer.
        if (loadType == LOAD_NEW) {
            recyclerView.setVisibility(View.GONE);
            emptyLl.setVisibility(View.VISIBLE);
            emptyTv.setText(OrgUtils.getString(R.string.no_net));
        } else {
            showMsg(OrgUtils.getString(R.string.no_net));
            if (null != footerTv) {
                footerTv.setText(OrgUtils.getString(R.string.net_work_error));
            }
            if (null != footerPb) {
                footerPb.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting noMore lets paging resume, and LOAD_NEW makes the next success replace the
        // rows. A request still pending would be applied with the wrong loadType, so wait for it.
        if (isLoading) {
            refreshLayout.setRefreshing(false);
            return;
        }
        page = 1;
        noMore = false;
        loadType = LOAD_NEW;
        getListAt();
    }

    @Override
    public void onReplyClick(String cid, String uname, String gindex, String gname, String uid) {
        toReplyComment(cid, uname, gindex, gname, uid);
    }

    /**
     * Restores the index inherited from the base fragment from the key written in
     * onSaveInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt("index");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index", index);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showMsg(String s) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    /**
     * Detaches the presenter when the view is torn down, pairing the attachView in createFragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter)
            presenter.detachView();
    }

    /**
     * Stores the index in the field that is saved across recreation, then lets the base class
     * record it with the tag.
     */
    @Override
    public BaseV4Fragment setIndex(int index, String fragmentTag) {
        this.index = index;
        return super.setIndex(index, fragmentTag);
    }
}
