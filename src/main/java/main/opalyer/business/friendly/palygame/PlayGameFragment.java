/*
 * Shows the games a friend has played as a paged list, sorted by play time or by flowers given.
 * loadData asks PlayGamePresenter for a page. Each non-empty page then goes through two more
 * lookups, play time and then badges, before the adapter receives it. The adapter drives paging
 * through PlayGameEvent: loadMore hands over the loading views and asks for the next page,
 * resetSort switches the sort, and openDetail opens a game. A sort switch clears the list and uses
 * pendingPageRequests, stalePageResponses and lookupPages to drop replies that belong to the old
 * sort. The total run time is fetched once when the adapter is set up.
 */
package main.opalyer.business.friendly.palygame;

import android.content.Context;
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

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.friendly.palygame.adapter.PlayGameAdapter;
import main.opalyer.business.friendly.palygame.data.PlayGameBean;
import main.opalyer.business.friendly.palygame.data.TotalRunTimeBean;
import main.opalyer.business.friendly.palygame.mvp.IPlayGameView;
import main.opalyer.business.friendly.palygame.mvp.PlayGamePresenter;
import main.opalyer.business.mycard.BaseV4FragmentCanDestroy;

import org.json.JSONObject;

/**
 * 描述: 朋友页面 玩过的游戏界面
 */
public class PlayGameFragment extends BaseV4FragmentCanDestroy implements IPlayGameView {

    private String uid;
    private RecyclerView mRecyclerview;
    private PlayGameAdapter mAdapter;
    /**
     * Next page to request, starting at 1; it advances only when a non-empty page arrives, so
     * after a failure the same page is requested again.
     */
    private int page = 1;
    private boolean rankType = true;//true游戏时长降序  false送花数量降序
    /**
     * Stops loadMore from sending a second request while one is outstanding; cleared when a
     * non-empty page or a failure arrives.
     */
    private boolean isLoading = false;
    private int status = 0;//0加载more中  1 加载完毕 无更多数据
    /**
     * Value of status once a later page comes back empty; loadMore then only shows the
     * loading-complete text.
     */
    private final int NOMRE_DATA = 1;
    /**
     * Marks the first page reply: an empty first page shows no_more_data, and a later empty page
     * sets status instead. resetParameter does not set it back, so after a sort switch an empty
     * first page is handled as a later one.
     */
    private boolean isFristLoad = true;
    /**
     * Page requests sent and not yet answered, and how many of those belong to a sort that has
     * since been replaced.
     */
    private int pendingPageRequests = 0;
    /**
     * resetParameter copies pendingPageRequests into this. Example: with two pages in flight when
     * the sort changes, this becomes 2, and the next two replies, success or failure, each
     * decrement both counters and return early.
     */
    private int stalePageResponses = 0;
    /**
     * Pages of the current sort whose play times and badges are still being looked up.
     */
    private List<List<PlayGameBean>> lookupPages = new ArrayList<>();


    private ProgressBar mLoadBar;
    private TextView mTvLoading;

    /**
     * The same list instance is handed to the adapter in initAdapter.
     */
    private List<PlayGameBean> mPlayGames = new ArrayList<>();

    private PlayGamePresenter mPresenter = new PlayGamePresenter();


    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.fragment_play_game,null);
        mRecyclerview = (RecyclerView) mainView.findViewById(R.id.play_game_recyclerview);
        mPresenter.attachView(this);
        // The fragment must be created with a "uid" argument; without arguments, getArguments
        // returns null and this throws.
        uid = getArguments().getString("uid");
    }

    @Override
    protected void destroy() {
    }

    @Override
    protected void getData() {
        TCAgentData.onEvent(getActivity(), "friendly-玩过的游戏");
        // initAdapter must run before setListener, because setListener calls setEvent on mAdapter.
        initAdapter();
        setListener();
    }


    @Override
    public void onGetPlayGameData(List<PlayGameBean> playGameBeen) {
        // Every reply first settles the in-flight count; the floor at zero keeps the count from
        // going negative.
        if (pendingPageRequests > 0) {
            pendingPageRequests--;
        }
        // Replies owed to a sort that resetParameter replaced are counted off and ignored.
        if (stalePageResponses > 0) {
            stalePageResponses--;
            return;
        }
        if (isFristLoad){
            // On an empty first page, status stays 0 and isLoading stays true, so later loadMore
            // calls send nothing.
            if (playGameBeen.size() == 0) {
                mLoadBar.setVisibility(View.GONE);
                mTvLoading.setText(OrgUtils.getString(mActivity, R.string.no_more_data));
            }else {
                // lookupPages records this exact list so that onGetPlayGameBadge can tell whether
                // it still belongs to the current sort.
                page++;
                isLoading = false;
                lookupPages.add(playGameBeen);
                // Starts the per-page chain: play time, then onGetPlayGameTime, then badges, then
                // onGetPlayGameBadge.
                mPresenter.getPlayGmaesTime(uid,getGameGindex(playGameBeen),playGameBeen);
            }
            isFristLoad = false;
        }else {
            if (playGameBeen.size() == 0) {
                status = NOMRE_DATA;
                mLoadBar.setVisibility(View.GONE);
                mTvLoading.setText(OrgUtils.getString(mActivity, R.string.comment_loading_complete));
            }else {
                page++;
                isLoading = false;
                lookupPages.add(playGameBeen);
                mPresenter.getPlayGmaesTime(uid,getGameGindex(playGameBeen),playGameBeen);
            }
        }

    }

    @Override
    public void onGetPlayGameTime(List<PlayGameBean> playGameBeen) {
            // Second step of the chain: the same list goes on to the badge lookup, with the same
            // gindex string.
            mPresenter.getPlayGameBadge(uid,getGameGindex(playGameBeen),playGameBeen);
    }

    /**
     * Joins the gindex values with commas and no trailing comma; gindex 12, 34, 56 gives
     * "12,34,56", and an empty list gives an empty string.
     */
    public String getGameGindex(List<PlayGameBean> playGameBeen){
        String gindex ="";
        for (int i = 0; i < playGameBeen.size(); i++) {
            if (i==playGameBeen.size()-1){
                gindex = gindex + playGameBeen.get(i).gindex;
            }else {
                gindex = gindex + playGameBeen.get(i).gindex + ",";
            }
        }


        return gindex;
    }

    @Override
    public void onGetPlayGameBadge(List<PlayGameBean> playGameBeen) {
        // remove matches by List.equals, so a page dropped by resetParameter's clear, or one
        // already shown, never reaches the adapter.
        if (!lookupPages.remove(playGameBeen)) {
            return;
        }
        mAdapter.setPlayGames(playGameBeen);
    }

    @Override
    public void onGetPlayGameDataFail(String msg) {
        // A failure also clears isLoading without advancing page, so the next loadMore asks for
        // the same page again.
        if (pendingPageRequests > 0) {
            pendingPageRequests--;
        }
        if (stalePageResponses > 0) {
            stalePageResponses--;
            return;
        }
        OrgToast.show(mActivity,msg);
        isLoading = false;
    }

    private void initAdapter(){
        mRecyclerview.setLayoutManager(new MyLinearLayoutManager(mActivity));
        mAdapter = new PlayGameAdapter(mPlayGames,mActivity);
        mRecyclerview.setAdapter(mAdapter);
        // The total run time is requested once here and is not repeated on paging or on a sort
        // switch.
        mPresenter.getTotalRunTime(uid);
    }

    private void setListener(){
        mAdapter.setEvent(new PlayGameAdapter.PlayGameEvent() {
            @Override
            public void loadMore(ProgressBar progressBar, TextView tvLoading) {
                // The footer views are kept from each call because onGetPlayGameData updates them
                // when a page comes back empty.
                mLoadBar = progressBar;
                mTvLoading = tvLoading;

                // Once the last page has been seen, nothing more is requested.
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
            public void openDetail(String gindex,String gName) {
                Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
                intent.putExtra("gindex", gindex);
                intent.putExtra("gName", gName);
                startActivity(intent);
                TCAgentData.onEvent(getActivity(),"玩过的游戏-点击游戏");
            }

            @Override
            public void resetSort(boolean isfrist, TextView tvTopLeft, TextView tvTopRight) {
                // isfrist picks the play-time header, otherwise the flowers header; tapping the
                // header of the sort already active only records the analytics event and does not
                // reload.
                if (isfrist){
                    if (!rankType){
                        tvTopLeft.setTextColor(OrgUtils.getColor(R.color.text_color_2E2F31));
                        tvTopRight.setTextColor(OrgUtils.getColor(R.color.grey_9FA1A5));
                      // resetParameter clears the list but sends no request; the next page is only
                      // requested through loadMore.
                      resetParameter(true);
                    }
                    TCAgentData.onEvent(getActivity(),"玩过的游戏-游戏时长");
                }else {
                    if (rankType){
                        tvTopRight.setTextColor(OrgUtils.getColor(R.color.text_color_2E2F31));
                        tvTopLeft.setTextColor(OrgUtils.getColor(R.color.grey_9FA1A5));
                        resetParameter(false);
                    }
                    TCAgentData.onEvent(getActivity(),"玩过的游戏-送花数");
                }
            }
        });
    }

    private void resetParameter(boolean isRunTime){
        rankType = isRunTime;
        // Every request still in flight now belongs to the old sort, so its reply must be skipped;
        // clearing lookupPages drops pages that are still between their time and badge lookups.
        stalePageResponses = pendingPageRequests;
        lookupPages.clear();
        status =0;
        // page restarts at 1 and status at 0 so that loadMore can fetch the new sort from the
        // start.
        page =1;
        isLoading = false;
        mAdapter.clear();
    }

    @Override
    public void onGetRunTime(TotalRunTimeBean totalRunTimeBean) {
        mAdapter.setRunTimeBean(totalRunTimeBean);
    }

    @Override
    public void onGetRunTimeFail(String msg) {

    }

    @Override
    public void loadData() {
        // Counted before the request is sent so that resetParameter knows how many replies to
        // skip.
        pendingPageRequests++;
        // rankType picks the sort key sent to the server: "runtime" or "flower".
        if (rankType){
            mPresenter.getPlayGameData(page,uid,"runtime");
        }else {
           mPresenter.getPlayGameData(page,uid,"flower");
        }

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter!=null){
            mPresenter.detachView();
        }
    }

    /**----------------------------------------------------神策统计----------------------------------------------*/
    public String getPageTitle() {
        // Joins the activity title and orgPageName with a hyphen; for example "Friend" and "Games"
        // give "Friend-Games".
        return String.format("%s-%s", SensorsDataUtils.getActivityTitle(getActivity()), orgPageName);
    }

    @Override
    public JSONObject getTrackProperties() {
        // Created on first use; later calls put the same keys again, replacing the earlier values.
        if (fragmentProperties == null) {
            fragmentProperties = new JSONObject();
        }
        try {
            fragmentProperties.put("$title", getPageTitle())
                    .put("view_key", "uid")
                    .put("view_value",uid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.getTrackProperties();
    }

    @Override
    public void activeTrackViewScreen() {
        // Called first so that fragmentProperties is non-null before $screen_name is added.
        getTrackProperties();
        try {
            fragmentProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }
}
