/*
 * Shows a user's recently played games in a RecyclerView and loads them when the adapter's footer
 * asks for more. The uid comes from the fragment arguments. getData wires the adapter and its
 * event listener, and the footer's loadMore callback calls loadData, which asks the presenter for
 * the list. Results come back through onGetRecentGame or onGetRecentGameFail, which update the
 * footer views the adapter handed over and the status flag that stops further loading. The
 * fragment also supplies page-title and uid properties for view tracking.
 */
package main.opalyer.business.friendly.recentgame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.friendly.recentgame.adapter.RecentGameAdapter;
import main.opalyer.business.friendly.recentgame.data.RecentGameBean;
import main.opalyer.business.friendly.recentgame.data.RecentGameEntry;
import main.opalyer.business.friendly.recentgame.mvp.IRecentGameView;
import main.opalyer.business.friendly.recentgame.mvp.RecentGamePresenter;
import main.opalyer.business.mycard.BaseV4FragmentCanDestroy;
import main.opalyer.rbrs.utils.SizeUtils;

import org.json.JSONObject;

public class RecentGameFragment extends BaseV4FragmentCanDestroy implements IRecentGameView {

    private RecyclerView mRecyclerView;
    private List<RecentGameEntry> mList = new ArrayList<>();
    private RecentGameAdapter mAdapter;
    /**
     * This value of status means the list is complete; loadMore then shows the completion text
     * instead of requesting again.
     */
    private final int NOMRE_DATA = 1;
    /**
     * Guards against a second request while one is pending; loadMore sets it and a failure clears
     * it.
     */
    private boolean isLoading = false;
    /**
     * Footer views supplied by the adapter in loadMore; they stay null until the footer first asks
     * for data.
     */
    private ProgressBar mLoadBar;
    private TextView mTvLoading;
    private int status = 0;
    private RecentGamePresenter mPresenter = new RecentGamePresenter();
    private String uid;

    @Override
    protected void createFragment(LayoutInflater inflater) {
        // 最近在玩
        mainView = inflater.inflate(R.layout.fragment_recent_game, null);
        mRecyclerView = (RecyclerView) mainView.findViewById(R.id.recent_game_recyclerview);
        mPresenter.attachView(this);
        Bundle bundle = getArguments();
        // Requires arguments carrying a "uid" string, which every later request and the tracking
        // properties use.
        uid = bundle.getString("uid");
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(mActivity));
        mAdapter = new RecentGameAdapter(mList, mActivity);
        mRecyclerView.setAdapter(mAdapter);
        MyItemDecoration mItemDecoration = new MyItemDecoration(1);
        mItemDecoration.setColor(OrgUtils.getColor(getContext(), R.color.color_ebecee));
        mItemDecoration.setSize(SizeUtils.dp2px(getContext(), 1.0F));
        mRecyclerView.addItemDecoration(mItemDecoration);
    }

    private void setListener() {
        mAdapter.setEvent(new RecentGameAdapter.RecentEvent() {
            @Override
            public void loadMore(ProgressBar progressBar, TextView textView) {
                // Keeps the footer views so the result callbacks can update the same progress bar
                // and text.
                RecentGameFragment.this.mLoadBar = progressBar;
                RecentGameFragment.this.mTvLoading = textView;
                if (status == NOMRE_DATA) {
                    mLoadBar.setVisibility(View.GONE);
                    mTvLoading.setText(OrgUtils.getString(mActivity, R.string.comment_loading_complete));
                } else {
                    if (!isLoading) {
                        isLoading = true;
                        mLoadBar.setVisibility(View.VISIBLE);
                        mTvLoading.setText(OrgUtils.getString(mActivity, R.string.comment_loading));
                        loadData();
                    }
                }
            }

            @Override
            public void openDetail(String mGindex, String mGname) {
                TCAgentData.onEvent(getActivity(), "最近在玩-点击了游戏");
                Intent mIntent = new Intent(getActivity(), DetailRevisionNewPager.class);
                mIntent.putExtra("gindex", mGindex);
                mIntent.putExtra("gName", mGname);
                startActivity(mIntent);
            }
        });
    }

    @Override
    protected void getData() {
        // initAdapter must run first, because setListener registers the event on mAdapter.
        initAdapter();
        setListener();
    }

    @Override
    public void onGetRecentGame(RecentGameBean mRecentGameBean) {
        // An empty list shows the no-more-data text. Anything else, including a null list, sets
        // status to NOMRE_DATA, so the next footer request shows completion instead of loading
        // again. This relies on loadMore having stored the footer views first.
        if (mRecentGameBean.mEntryList != null && mRecentGameBean.mEntryList.isEmpty()) {
            mLoadBar.setVisibility(View.GONE);
            mTvLoading.setText(OrgUtils.getString(mActivity, R.string.no_more_data));
        } else {
            status = 1;
            mAdapter.setRecentGames(mRecentGameBean.mEntryList);
        }
    }

    @Override
    public void onGetRecentGameFail(String msg) {
        // Clearing the flag lets the next footer request retry; the null check covers a failure
        // that arrives before any footer was bound.
        isLoading = false;
        if (mLoadBar != null) {
            mLoadBar.setVisibility(View.GONE);
        }
        OrgToast.show(getActivity(), msg);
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

    @Override
    public void loadData() {
        TCAgentData.onEvent(getActivity(), "friendly-最近在玩的游戏");
        mPresenter.getRecentGameData(uid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    protected void destroy() {

    }

    @Override
    public void activeTrackViewScreen() {
        // Called first so that fragmentProperties exists and holds the title and uid before the
        // screen name is added.
        getTrackProperties();
        try {
            fragmentProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    public JSONObject getTrackProperties() {

        if (this.fragmentProperties == null) {
            this.fragmentProperties = new JSONObject();
        }
        try {
            // JSONObject.put returns the same object, so the chain records the title, then
            // view_key "uid", then its value.
            fragmentProperties.put("$title", getPageTitle()).put("view_key", "uid").put("view_value", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    public String getPageTitle() {
        // Joins the activity title and orgPageName with a dash; for example, "Profile" and
        // "Recent" give "Profile-Recent".
        return String.format("%s-%s", SensorsDataUtils.getActivityTitle(getActivity()), orgPageName);
    }
}
