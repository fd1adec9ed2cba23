/*
 * Fragment listing the user's games page by page from a presenter, with pull-to-refresh,
 * scroll-to-end paging and an empty view. getData, the scroll listener, the refresh listener and
 * the empty-view tap all request a page through the presenter under the isLoading guard. Replies
 * arrive in onGetDataSucess or onGetDataFail, which update hadList, page, count and the end flag,
 * then toggle the empty and title views. Item taps either start a local game, open an H5 player
 * for one that is not stored locally, or open a detail page, and each records tracking events.
 */
package main.opalyer.homepager.mygame.hadgame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.H5GamePlayer.H5PlayerDialog;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.detailspager.detailnewinfo.dialog.GameDetailDialog;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.homepager.mygame.hadgame.adapter.MyHadGameAdapter;
import main.opalyer.homepager.mygame.hadgame.data.MyHadGameData;
import main.opalyer.homepager.mygame.hadgame.mvp.IMyHadGameView;
import main.opalyer.homepager.mygame.hadgame.mvp.MyHadGamePresenter;

import org.json.JSONObject;

/**
 * Description : 我的首页游戏
 * PackageName : main.opalyer.homepager.mygame.hadgame
 */
public class MyHadGamePager extends BaseV4Fragment implements IMyHadGameView, MyHadGameAdapter.MyHadGameEvent, View.OnClickListener {

    private String TAG = "MyHadGamePager";

    @BindView(R.id.iv_hadgame_help)
    ImageView ivHadGameHelp;
    @BindView(R.id.my_game_had_rv)
    RecyclerView myGameORv;
    @BindView(R.id.hadgame_title_rl)
    LinearLayout rlTitle;
    @BindView(R.id.hadgame_empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.my_game_had_refresh_sr)
    MaterialRefreshLayout myGameORefreshSr;
    @BindView(R.id.tv_hadgame_count)
    TextView tvHadGameCount;

    /**
     * isLoading is set before every loadData call and reset only in onGetDataSucess and
     * onGetDataFail, so each request must end in one of them before another can start.
     */
    public boolean isLoading = false;
    /**
     * End-of-list flag, set by isBottom() and hadDataGetFail and cleared by isBottom() and
     * refreshPage.
     */
    public boolean isBottom = false;
    /**
     * When true, the next onScrolled clears it and adjusts the scroll offset once.
     */
    public boolean isMoveToFirst = false;

    /**
     * Next page number to request, starting at 1; it is advanced only after a successful non-empty
     * reply, while count holds the total last reported.
     */
    private int page = 1;
    private int count = 0;
    private String uid = "";
    private boolean isOnResumeGetData = false;
    private MyHadGameAdapter adapter;
    private MyProgressDialog mProgressDialog;
    /**
     * Time in milliseconds of the last accepted start tap, used for the one-second debounce.
     */
    private long lastClickTime;
    /**
     * Taken from the last non-empty reply and shown in the help dialog.
     */
    private String mark;

    private MyHadGamePresenter mPresenter = new MyHadGamePresenter();
    /**
     * Handed to the adapter in setListerner; replies clear or append to it and then notify the
     * adapter.
     */
    private List<MyHadGameData.GameData> hadList = new ArrayList<>();

    /**
     * Reads the login uid once; if the user or login data is absent, the exception is printed and
     * uid stays empty.
     */
    public MyHadGamePager() {
        try {
            uid = MyApplication.userData.login.uid;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        // Inflates the layout and prepares the progress dialog; the adapter and listeners are
        // installed in getData.
        mainView = inflater.inflate(R.layout.home_mygame_hadgame, null);
        setDialog();
    }

    /**
     * Handles a reply with no games by marking the list as ended, so the scroll listener stops
     * requesting pages. On the first page it also empties the list, so rows left from before a
     * refresh disappear.
     */
    private void hadDataGetFail() {
        this.isBottom = true;
        if (page == 1) {
            hadList.clear();
        }
        adapter.setIsBottom(true);
        adapter.notifyDataSetChanged();
        cancelLoadingDialog();
    }



    @Override
    public void onGetDataFail() {
        // Besides resetting the guard, this ends the refresh animation through cancelLoadingDialog
        // and marks the list as ended.
        isLoading = false;
        cancelLoadingDialog();
        if (null != adapter) {
            adapter.setIsBottom(true);
        }
        if (page == 1) {
            hadList.clear();
        }

        if (adapter != null) {
            // An item count of exactly one is treated as no game rows, which shows the empty view
            // and hides the title bar.
            if (adapter.getItemCount() == 1) {
                emptyLl.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
            } else {
                emptyLl.setVisibility(View.GONE);
                rlTitle.setVisibility(View.VISIBLE);
            }
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    protected void getData() {
        // setListerner runs on every call before the loading guard, so each call installs a new
        // adapter bound to hadList and sets the listeners again.
        setListerner();
        if (isLoading) {
            return;
        }
        isLoading = true;
        mPresenter.loadData(page);
    }


    private void setListerner() {

        myGameORv.setLayoutManager(new MyLinearLayoutManager(getContext()));
        adapter = new MyHadGameAdapter(getContext());
        adapter.setDatas(hadList);
        adapter.setHadGameEvent(this);
        myGameORv.setAdapter(adapter);
        myGameORefreshSr.setProgressColors(new int[]{OrgUtils.getColor(getContext(),R.color.orange_1),
                OrgUtils.getColor(getContext(),R.color.orange_2), OrgUtils.getColor(getContext(),R.color.orange_3)});
        myGameORv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // True when the last visible position is the adapter's final item, meaning the
                // user has scrolled to the end.
                if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
// 判断是否滚动到底部
                    OLog.d(TAG, "more");
                    // isBottom() runs first and recomputes the end flag from page and count; the
                    // next page is requested only if more remain and no request is active.
                    if (!isBottom() && !isLoading && !isBottom) {
                        isLoading = true;
                        mPresenter.loadData(page);
                        myGameORefreshSr.finishRefreshLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isMoveToFirst) {
                    isMoveToFirst = false;
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // 获取要置顶的项在当前屏幕的位置
                    int index = -(linearLayoutManager.findFirstVisibleItemPosition());
                    // The negated first visible position is in range only when that position is 0,
                    // so the adjustment applies only when the first item is on screen and scrolls
                    // by that item's top offset.
                    if (0 <= index && index < recyclerView.getChildCount()) {
                        // 获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = recyclerView.getChildAt(index).getTop();
                        // 最后的移动位置为测量得到的移动距离+RecyclerView原本滚动的距离
                        recyclerView.scrollBy(0, top);
                    }
                }
            }

        });
        myGameORefreshSr.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull during an active request only shows a loading message; the indicator is
                // stopped later by cancelLoadingDialog.
                if (!isLoading) {
                    refreshPage();
                }else{

                    showMsg(OrgUtils.getString(R.string.loading_text));
                }
            }
        });
        // The layout's own load-more is off because the scroll listener does the paging.
        myGameORefreshSr.setLoadMore(false);
        emptyLl.setOnClickListener(this);
        ivHadGameHelp.setOnClickListener(this);
    }

    /**
     * 是否到底了
     */
    private boolean isBottom() {
        // More pages remain while page < count / 10 + 2. With count 25 the limit is 4, so after
        // pages 1 to 3 load, page is 4 and the list has ended; with count 0 it ends once page
        // reaches 2.
        if (page < count / 10 + 2) {
            isBottom = false;
            adapter.setIsBottom(false);
            return false;
        } else {
            isBottom = true;
            adapter.setIsBottom(true);
            return true;
        }
    }

    @Override
    public void onGetDataSucess(MyHadGameData orGameShelfData) {
        // If the adapter is not built yet, nothing is updated, but isLoading is still reset at the
        // end.
        if (null != adapter) {
            if (null != orGameShelfData.getGamesData()) {
                if (orGameShelfData.getGamesData().size() > 0) {
                    count = orGameShelfData.getCount();
                    mark = orGameShelfData.getMark();
                    tvHadGameCount.setText(count + "");
                    // A first page replaces the list and later pages append; because page advances
                    // only here, an empty or failed reply causes the same page to be requested
                    // again.
                    if (page == 1) {
                        hadList.clear();
                    }

                    hadList.addAll(orGameShelfData.getGamesData());
                    adapter.notifyDataSetChanged();
                    page++;
                    isBottom();
                    cancelLoadingDialog();
                } else {
                    hadDataGetFail();
                }
            } else {
                hadDataGetFail();
            }

            if (adapter.getItemCount() == 1) {
                emptyLl.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
            } else {
                emptyLl.setVisibility(View.GONE);
                rlTitle.setVisibility(View.VISIBLE);
            }
        }

        isLoading = false;
    }


    private void setDialog() {
        mProgressDialog = new MyProgressDialog(getContext(), R.style.App_Progress_dialog_Theme);
        mProgressDialog.setMessage(OrgUtils.getString(R.string.operating));
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showLoadingDialog() {
        if (null != mProgressDialog && !mProgressDialog.isShowing()) {
            mProgressDialog.show();

        }

    }

    @Override
    public void cancelLoadingDialog() {
        // Also ends the pull-to-refresh animation, so every reply path that calls this stops the
        // indicator.
        if (null != myGameORefreshSr) {
            myGameORefreshSr.finishRefresh();
        }

        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }

    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(getContext(), msg);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mPresenter != null) {
            // The presenter is attached when the fragment attaches and detached when its view is
            // destroyed.
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resets paging to page 1 with a total of 0, clears the end flag, scrolls to the top and
     * requests page 1. The old rows stay until the reply clears them.
     */
    public void refreshPage() {
        if (isLoading) {
            return;
        }
        page = 1;
        count = 0;
        isBottom = false;
        if (adapter != null) {
            adapter.setIsBottom(false);
        }
        if (myGameORv != null) {
            myGameORv.scrollToPosition(0);
        }
        isLoading = true;
        if (mPresenter != null) {
            mPresenter.loadData(page);
        }

    }

    @Override
    public void onClick(View v) {
        // Tapping the empty view retries the current page unless a request is active; the help
        // icon opens a detail dialog showing mark.
        if (v.getId() == R.id.hadgame_empty_ll) {

            if (mPresenter != null && !isLoading) {
                isLoading = true;
                mPresenter.loadData(page);
            }
        } else if (v.getId() == R.id.iv_hadgame_help) {
            GameDetailDialog gameDetailDialog = new GameDetailDialog(getContext(), getContext().getResources().getString(R.string.already_havegame),mark,"", true);
            gameDetailDialog.ShowDialog();
        }
    }


    @Override
    public void onClickStartItem(int position) {
        if (position >= 0) {
            // The outer catch also absorbs a non-numeric gindex, which makes Integer.valueOf
            // throw, so such a tap does nothing.
            try {
                if (position >= hadList.size()) {
                    return;
                }
                // Taps less than 1000 ms after the last accepted one are dropped: of taps at 0,
                // 600 and 1200 ms, the first and third are accepted.
                long now = System.currentTimeMillis();
                if (now - lastClickTime < 1000) {
                    OLog.d(TAG, "onClickhadgameItem cancel");
                    return;
                }
                lastClickTime = now;
                MyHadGameData.GameData data = hadList.get(position);

                // A non-negative result means the game is stored locally; a pending update task
                // then blocks starting it, and otherwise the presenter starts it with the value
                // 100.
                if (DownManager.NewInstance().containLocalGames(Integer.valueOf(data.getGindex()), "") >= 0) {
                    int whereGame = DownManager.NewInstance().containUpdataTask(Integer.valueOf(data.getGindex()), "");

                    if (whereGame >= 0) {
                        OrgToast.show(getContext(), OrgUtils.getString(R.string.game_is_up_date_now));
                    } else {
                        OLog.d(TAG, "onstartGame");
                        TCAgentData.onEvent(getContext(), "浏览历史列表开始游戏", data.getGindex());

                        try {
                            Log.e("--------->hadGame",data.getGname());
                            OrgSensors.appClickGamesFromMine(5,data.isIfComplate()?1:0,1);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mPresenter.startGame(this, Integer.valueOf(data.getGindex()), 100);
                    }
                } else {

                    // A game that is not stored locally opens in the H5 player dialog instead.
                    H5PlayerDialog h5PlayerDialog = new H5PlayerDialog(getContext());
                    showNoWmod(h5PlayerDialog, data);
                    try {
                        Log.e("--------->hadGame",data.getGname());
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("gindex", data.getGindex());
                        map.put("gamename", data.getGname());
                        TCAgentData.onEvent(getContext(), TAG, "点击试玩次数", map);
                        OrgSensors.appClickGamesFromMine(5,data.isIfComplate()?1:0,1);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void showNoWmod(H5PlayerDialog h5PlayerDialog, MyHadGameData.GameData data) {

        // The version must also parse as an integer; a share image path under
        // OrgConfigPath.PathBase is passed alongside the name, author, thumbnail and guid.
        h5PlayerDialog.show("", Integer.valueOf(data.getGindex()), Integer.valueOf(data.getVersion()), OrgConfigPath.PathBase + "share.png",
                data.getGname(), data.getAuthorName(), 0, data.getRealThumb(), true, data.getGuid());

    }


    @Override
    public void onClickItem(int position, View v) {
        try {


        // Reads from the adapter's data rather than hadList, and positions past its end are
        // ignored; a negative position throws inside get and is absorbed by the outer catch.
        if (adapter.getDatas() != null && position < adapter.getDatas().size()
                ) {
            MyHadGameData.GameData data = adapter.getDatas().get(position);
            try {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("gindex", data.getGindex() + "");
                map.put("gamename", data.getGname());
                TCAgentData.onEvent(getContext(), TAG, "浏览历史查看游戏详情", map);
                // Same event as a start tap, but with a final argument of 0 instead of 1.
                OrgSensors.appClickGamesFromMine(5,data.isIfComplate()?1:0,0);


            } catch (Exception e) {
                e.printStackTrace();
            }
            // Opens the detail page, passing the game's index and name as extras.
            Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
            intent.putExtra("gindex", data.getGindex());
            intent.putExtra("gName", data.getGname());
            startActivity(intent);


            // Records the click on the tapped view with the game index and list position.
            HashMap<String, String> hashMap = OrgSensors.getPreMapPropertier();
            hashMap.put("$element_content",data.getGindex());
            hashMap.put("$element_position",String.valueOf(position));
            OrgSensors.elementActiveClick(v,hashMap);

        }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        OLog.d(TAG, "onSaveInstanceState:");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OLog.d(TAG, "onCreate");
    }



    @Override
    public void activeTrackViewScreen() {
        try {
            // Creates the shared properties object if needed and records the screen name. It then
            // calls getTrackProperties to add the title before delegating to the base class.
            if (fragmentProperties == null) {
                fragmentProperties = new JSONObject();
            }
            fragmentProperties.put("$screen_name", this.getClass().getCanonicalName());
        }catch (Exception e){e.printStackTrace();}
        this.getTrackProperties();
        super.activeTrackViewScreen();
    }

    @Override
    public JSONObject getTrackProperties() {

        if(fragmentProperties == null){

            fragmentProperties = new JSONObject();

        }

        try {

            // The title is 我的- followed by orgPageName; a null name is written as "null" by
            // String.format.
            String test = String.format("我的-%s",orgPageName);
            fragmentProperties.put("$title",test);
        }catch (Exception e){e.printStackTrace();}
        return super.getTrackProperties();
    }
}
