/*
 * Shows one user's published games in a paged list and lets the viewer favorite or unfavorite
 * them. createFragment inflates the layout, attaches the presenter and reads the "uid" argument,
 * and getData then builds the dialog, the adapter and its click listener. Paging is driven by the
 * adapter: each time its loading footer binds, loadMore calls loadData, and the presenter answers
 * through getPushGamesData or getPushGamesDataFail, which advance page or clear isLoading. A
 * favorite click stores the row position, game index and direction in fields before calling the
 * presenter, and getFavStatus reads those fields back to update the count, the app-wide FavGame
 * list and the row.
 */
package main.opalyer.business.friendly.pushgame;

import android.content.Intent;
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
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.friendly.pushgame.adapter.PushGameAdapter;
import main.opalyer.business.friendly.pushgame.data.PushGameBean;
import main.opalyer.business.friendly.pushgame.data.PushGameListBean;
import main.opalyer.business.friendly.pushgame.mvp.IPushGameView;
import main.opalyer.business.friendly.pushgame.mvp.PushGamePresenter;
import main.opalyer.business.gamedetail.commonutils.utils.SynopsisUtils;
import main.opalyer.business.mycard.BaseV4FragmentCanDestroy;
import main.opalyer.rbrs.utils.SizeUtils;

import org.json.JSONObject;

public class PushGameFragment extends BaseV4FragmentCanDestroy implements IPushGameView {

    public PushGameFragment() {
    }

    private RecyclerView mRecyclerView;
    private PushGameAdapter mAdapter;
    private ProgressBar mLoadBar;
    private TextView mTvLoading;
    private MyProgressDialog favDialog;

    /**
     * Next page to request; starts at 1 and is incremented only after a reply that carries games.
     */
    private int page = 1;
    private String uid;
    /**
     * Stops overlapping page requests: set in loadMore before loadData and cleared when a page
     * arrives or the request fails.
     */
    private boolean isLoading = false;
    /**
     * Set to 1 when a later page comes back empty; loadMore compares it with NOMRE_DATA to stop
     * requesting.
     */
    private int status = 0;
    /**
     * favPosition, favGindex and isFav are written by favGames before the presenter call and read
     * in getFavStatus, so a reply is applied to whichever row was clicked last.
     */
    private int favPosition;
    private int favGindex;
    private boolean isFav;
    private final int NOMRE_DATA = 1;
    /**
     * The first reply is checked for a null list, later replies for an empty one.
     */
    private boolean isFristLoad = true;
    /**
     * This same list object is given to the adapter, which appends every page into it.
     */
    private List<PushGameListBean> mList = new ArrayList<>();

    private PushGamePresenter mPresenter = new PushGamePresenter();

    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.fragment_friendly_publish_game, null);
        mRecyclerView = (RecyclerView) mainView.findViewById(R.id.friendly_publish_recyclerView);
        // Attached here and detached in onDestroyView, so presenter callbacks only reach a live
        // view.
        mPresenter.attachView(this);
        // The arguments must carry "uid"; it is sent with every page request and reported as the
        // analytics view_value.
        uid = getArguments().getString("uid");
    }

    @Override
    protected void destroy() {

    }

    @Override
    protected void getData() {
        TCAgentData.onEvent(getActivity(), "friendly-发布的游戏");

        // setListener registers on mAdapter, so initAdapter has to run before it.
        initDialog();
        initAdapter();
        setListener();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(mActivity));
        mAdapter = new PushGameAdapter(mList, mActivity);
        mRecyclerView.setAdapter(mAdapter);
        //分割线
        MyItemDecoration decoration = new MyItemDecoration(1);
        // Rows are separated by a 1dp line in color_ebecee.
        decoration.setColor(OrgUtils.getColor(getContext(), R.color.color_ebecee));
        decoration.setSize(SizeUtils.dp2px(getContext(), 1));
        mRecyclerView.addItemDecoration(decoration);
    }

    private void initDialog() {
        // Shown while a favorite request runs and cancelled in getFavStatus or getFavStatusFail.
        favDialog = new MyProgressDialog(getActivity(), R.style.App_Progress_dialog_Theme);
        favDialog.setMessage(OrgUtils.getString(getActivity(), R.string.firendly_operate));
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String message) {

    }

    @Override
    public void getPushGamesData(PushGameBean mBean) {
        if (isFristLoad) {
            // In this file loadData is only called from loadMore, which stores mLoadBar and
            // mTvLoading first, so the footer views are set when this reply arrives. A null first
            // page leaves isLoading true, so loadMore sends no further request.
            if (mBean.mPushGames == null) {
                mLoadBar.setVisibility(View.GONE);
                mTvLoading.setText(OrgUtils.getString(mActivity, R.string.no_more_data));
            } else {
                page++;
                isLoading = false;
                mAdapter.setPushDatas(mBean.mPushGames);
            }
            isFristLoad = false;
        } else {
            // An empty later page ends paging: status becomes 1, equal to NOMRE_DATA, so later
            // footer binds only show the finished text.
            if (!mBean.mPushGames.isEmpty()) {
                page++;
                isLoading = false;
                mAdapter.setPushDatas(mBean.mPushGames);

            } else {
                status = 1;
                mLoadBar.setVisibility(View.GONE);
                mTvLoading.setText(OrgUtils.getString(mActivity, R.string.comment_loading_complete));
            }
        }
    }

    @Override
    public void getPushGamesDataFail(String s) {
        // page is not advanced on failure, so the next footer bind retries the same page.
        isLoading = false;
    }

    @Override
    public void getFavStatus(int result) {
        if (favPosition < mAdapter.getDats().size() && mAdapter.getDats().get(favPosition) != null) {
            // Result 1 means the requested toggle went through. fvTimes is a numeric string: "12"
            // becomes "13" after a favorite and "11" after an unfavorite.
            if (result == 1) {//收藏成功
                PushGameListBean bean = mAdapter.getDats().get(favPosition);
                if (isFav) {
                    // The adapter reads FavGame when binding, so the row's icon turns filled after
                    // the refresh below.
                    MyApplication.userData.login.FavGame.add(favGindex);
                    bean.fvTimes = "" + (Integer.parseInt(bean.fvTimes) + 1);
                    OrgToast.show(getActivity(), getString(R.string.firendly_fav_success));
                } else {
                    bean.fvTimes = "" + (Integer.parseInt(bean.fvTimes) - 1);
                    OrgToast.show(getActivity(), getString(R.string.firendly_cancel_fav_success));
                    removeFavGame();
                }
                mAdapter.notifyDataSetChanged();
            } else if (result == 6) {//游戏收藏过
                // Result 6: the game was already a favorite, so only the local list is brought in
                // line and the count is left alone.
                MyApplication.userData.login.FavGame.add(favGindex);
                mAdapter.notifyDataSetChanged();
            } else if (result == -2) {
                OrgToast.show(getActivity(), OrgUtils.getString(R.string.can_not_fav_self));
            }
            favDialog.cancel();
        }
    }

    @Override
    public void getFavStatusFail(String message) {
        OrgToast.show(mActivity, message);
        favDialog.cancel();
    }

    @Override
    public void loadData() {
        // The reply comes back through getPushGamesData or getPushGamesDataFail.
        mPresenter.getPushGamesData(page, uid);
    }

    private void removeFavGame() {
        // Removes every matching entry; i-- keeps the index on the element that shifted into the
        // removed slot.
        for (int i = 0; i < MyApplication.userData.login.FavGame.size(); i++) {
            if (favGindex == MyApplication.userData.login.FavGame.get(i)) {
                MyApplication.userData.login.FavGame.remove(i--);
            }
        }
    }

    private void setListener() {
        mAdapter.setClickEvent(new PushGameAdapter.PushClickEvent() {
            @Override
            public void openDetail(String gindex, String gName) {
                Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
                intent.putExtra("gindex", gindex);
                intent.putExtra("gName", gName);
                startActivity(intent);
            }

            @Override
            public void loadMore(ProgressBar mProgressBar, TextView mTvLoad) {
                mLoadBar = mProgressBar;
                mTvLoading = mTvLoad;
                if (status == NOMRE_DATA) {
                    mLoadBar.setVisibility(View.GONE);
                    mTvLoading.setText(OrgUtils.getString(mActivity, R.string.comment_loading_complete));
                } else if (!isLoading) {
                    isLoading = true;
                    mLoadBar.setVisibility(View.VISIBLE);
                    mTvLoading.setText(OrgUtils.getString(mActivity, R.string.comment_loading));
                    loadData();
                }
            }

            @Override
            public void favGames(String gindex, int position) {
                favPosition = position;

                // Continues only when SynopsisUtils.isChangeNmber accepts gindex; after that it is
                // parsed as an int.
                if (SynopsisUtils.isChangeNmber(gindex)) {
                    favGindex = Integer.parseInt(gindex);

                    if (favDialog == null) {
                        initDialog();
                    }
                    if (MyApplication.userData.login.isLogin) {
                        // The direction follows the current state: a game already in FavGame is
                        // unfavorited, any other is favorited.
                        isFav = !MyApplication.userData.login.FavGame.contains(favGindex);
                        favDialog.show();
                        mPresenter.getFavStatus(isFav, gindex);
                    } else {
                        OrgToast.show(getActivity(), OrgUtils.getString(getActivity(),
                                R.string.firendly_login_can_fav));
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void activeTrackViewScreen() {
        // Fills title, view_key and view_value before the screen name is added.
        getTrackProperties();

        try {
            fragmentProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    public JSONObject getTrackProperties() {
        // Created on first use, so either tracking method can run first.
        if (fragmentProperties == null) {
            fragmentProperties = new JSONObject();
        }
        try {
            fragmentProperties
                    .put("$title", getPageTitle())
                    .put("view_key", "uid")
                    .put("view_value", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    public String getPageTitle() {
        // Joins the activity title and orgPageName with a hyphen.
        return String.format("%s-%s", SensorsDataUtils.getActivityTitle(getActivity()), orgPageName);
    }
}
