/*
 * Shows the user's browsed-games list in three sort orders and fetches it page by page from a
 * presenter. createFragment inflates the layout, attaches the presenter and builds the progress
 * dialog; getData then wires the list, adapter and listeners and requests the current page.
 * Results arrive through onGetDataSucess or onGetDataFail, which fill the adapter, advance page
 * and recompute the end-of-list flag from count. isLoading is the shared guard: each request sets
 * it first, and it is cleared only in those callbacks or onDestroyView, so every entry point that
 * loads checks it. Tab clicks switch type and restart from page one, and item taps open the
 * details screen, a trial player or the game itself.
 */
package main.opalyer.homepager.mygame.browsegame;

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
import android.widget.RelativeLayout;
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
import main.opalyer.business.downgame.DownManager;
import main.opalyer.homepager.mygame.browsegame.adapter.MyBrowseGameAdapter;
import main.opalyer.homepager.mygame.browsegame.data.MyBrowseGameConstant;
import main.opalyer.homepager.mygame.browsegame.data.MyBrowseGameData;
import main.opalyer.homepager.mygame.browsegame.mvp.IMyBrowseGameView;
import main.opalyer.homepager.mygame.browsegame.mvp.MyBrowseGamePresenter;

import org.json.JSONObject;

public class MyBrowseGamePager extends BaseV4Fragment implements
        IMyBrowseGameView ,
        MyBrowseGameAdapter.MyBrowseGameEvent,
        View.OnClickListener{

    /**
     * Used both as the log tag and as the event id passed to TCAgentData.
     */
    private String          TAG       = "MyBrowseGamePager";
    @BindView(R.id.browsegame_empty_ll)
    LinearLayout            emptyLl;
    @BindView(R.id.browsegame_title_rl)
    RelativeLayout          rlTitle;
    @BindView(R.id.browse_recent_ll)
    LinearLayout            llRecent;
    @BindView(R.id.my_game_browse_refresh_sr)
    MaterialRefreshLayout   myGameORefreshSr;
    @BindView(R.id.browse_runtime_txt)
    TextView                txtRuntime;
    @BindView(R.id.browse_runtime_img)
    ImageView               imgRuntime;
    @BindView(R.id.browse_recent_txt)
    TextView                txtRecent;
    @BindView(R.id.browse_sendflowercount_txt)
    TextView                txtSendFlower;
    @BindView(R.id.browse_recent_img)
    ImageView               imgRecent;
    @BindView(R.id.browse_sendflowercount_ll)
    LinearLayout            llSendFlower;
    @BindView(R.id.browse_sendflowercount_img)
    ImageView               imgSendFlower;
    @BindView(R.id.browse_runtime_ll)
    LinearLayout            llRuntime;
    @BindView(R.id.my_game_browse_rv)
    RecyclerView            myGameORv;
    /**
     * Created in setDialog during createFragment; shown by showLoadingDialog and closed by
     * cancelLoadingDialog.
     */
    private MyProgressDialog mProgressDialog;


    /**
     * Set to true before every loadData call; while true, tab switches, pull-to-refresh and
     * load-more are refused.
     */
    public boolean isLoading    = false;//是否正在加载
    /**
     * Set once the last page has been reached, either by isBottom() or by an empty or failed
     * response; blocks further load-more requests.
     */
    public boolean isBottom     = false;//是否滑到底
    /**
     * One-shot flag raised on a tab switch and consumed by the next onScrolled callback.
     */
    public boolean isMoveToFirst =  false;

    /**
     * Next page to request. It starts at 1, grows by one after each non-empty response and returns
     * to 1 on refresh or tab switch.
     */
    private int             page      = 1;//页数
    /**
     * Total reported by the latest successful response; isBottom() uses it to decide when paging
     * ends.
     */
    private int             count     =  0;//总数量
    /**
     * Current sort tab, passed with every loadData call and to getCondition for click tracking.
     */
    private String          type      = MyBrowseGameConstant.TYPE_OVERTIME;//标签类型
    private String          uid       = "";
    /**
     * Time of the last accepted start-button click, used by the one-second debounce in
     * onClickStartItem.
     */
    private long            lastClickTime;
    private MyBrowseGamePresenter mPresenter = new MyBrowseGamePresenter();


    private MyBrowseGameAdapter adapter;
    /**
     * Handed to every new adapter in setListerner; changetxtColor also clears it when the tab
     * changes.
     */
    private List<MyBrowseGameData.GamesBean> browseList  = new ArrayList<>();

    public MyBrowseGamePager() {
        // Any exception while reading the login data is caught, and uid stays an empty string.
        try {
            uid = MyApplication.userData.login.uid;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Handles a response that has no games: it ends paging, and on the first page it also removes
     * old rows so a stale list is not shown.
     */
    private void browseDataGetFail(){

        isBottom = true;
        if(page == 1) {
              this.adapter.clearData();
        }
        adapter.setIsBottom(true);
        this.adapter.notifyDataSetChanged();
        cancelLoadingDialog();
    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.home_mygame_browsegame, null);
        mPresenter.attachView(this);
        setDialog();
    }


    /**
     * Switches to the already-assigned type. isLoading is set first so clicks during the reload
     * get the loading toast, and the rows are cleared and page reset to 1 before the request, so
     * the next success replaces the list instead of appending.
     */
    private void changetxtColor(){

        isLoading =  true;
        isBottom  =  false;
        myGameORv.scrollToPosition(0);
        isMoveToFirst =  true;
        browseList.clear();
        if (adapter!=null) {
            adapter.clearData();
            adapter.notifyDataSetChanged();
        }

        page = 1;
        mPresenter.loadData(page, type);
        txtRecent.setTextColor(OrgUtils.getColor(R.color.grey_9FA1A5));
        txtSendFlower.setTextColor(OrgUtils.getColor(R.color.grey_9FA1A5));
        txtRuntime.setTextColor(OrgUtils.getColor(R.color.grey_9FA1A5));
        imgRecent.setVisibility(View.INVISIBLE);
        imgSendFlower.setVisibility(View.INVISIBLE);
        imgRuntime.setVisibility(View.INVISIBLE);

        // Only the tab matching type is turned orange and shows its indicator; any other type
        // value leaves all three grey.
        if (type.equals(MyBrowseGameConstant.TYPE_FLOWER)){
            txtSendFlower.setTextColor(OrgUtils.getColor(R.color.orange_FFAC28));
            imgSendFlower.setVisibility(View.VISIBLE);
        }else if(type.equals(MyBrowseGameConstant.TYPE_OVERTIME)){
            txtRecent.setTextColor(OrgUtils.getColor(R.color.orange_FFAC28));
            imgRecent.setVisibility(View.VISIBLE);
        }else if(type.equals(MyBrowseGameConstant.TYPE_RUNTIME)){
            txtRuntime.setTextColor(OrgUtils.getColor(R.color.orange_FFAC28));
            imgRuntime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void getData() {
        setListerner();
        if (isLoading) return;
        isLoading = true;
        mPresenter.loadData(page, type);
    }

    /**
     * Restarts paging from page 1 with count 0. Existing rows stay visible until the first page
     * succeeds, because onGetDataSucess clears the adapter only when page is 1. Does nothing while
     * a load is running.
     */
    public  void refreshPage(){
        if (isLoading) return;
        this.page        =  1;
        this.count       =  0;
        this.isBottom    =  false;
        if (this.adapter!=null) {
            this.adapter.setIsBottom(false);
        }

        if (myGameORv!=null) {
            myGameORv.scrollToPosition(0);
        }

        this.isLoading   = true;
        if (this.mPresenter!=null) {
            this.mPresenter.loadData(page, type);
        }
    }

    //判断布局底部
    private boolean isBottom() {
        // Integer division: with count 25 the limit is 25/10 + 2 = 4, so the end is reached once
        // page reaches 4, after three successful loads. With count 0 the limit is 2, so the first
        // success ends paging.
        if (page >= (count/10 + 2)) {
            isBottom = true;
            adapter.setIsBottom(true);
            return true;
        }
        isBottom = false;
        adapter.setIsBottom(false);
        return false;
    }

    /**
     * Needs a context, so it is called from createFragment rather than the constructor.
     */
    private void setDialog(){
        mProgressDialog = new MyProgressDialog(getContext(), R.style.App_Progress_dialog_Theme);
        mProgressDialog.setMessage(OrgUtils.getString(R.string.operating));
    }

    private void setListerner(){
        // Each call builds a new adapter over the same browseList and registers new scroll and
        // refresh listeners.
        myGameORv.setLayoutManager(new MyLinearLayoutManager(getContext()));
        adapter = new MyBrowseGameAdapter(getContext());
        adapter.setDatas(browseList);
        adapter.setBrowseGameEvent(this);
        myGameORv.setAdapter(adapter);
        myGameORefreshSr.setProgressColors(new int[]{OrgUtils.getColor(getContext(), R.color.orange_1),
                OrgUtils.getColor(getContext(), R.color.orange_2), OrgUtils.getColor(getContext(), R.color.orange_3),});
        myGameORv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Load-more fires when scrolling stops with the last adapter item visible.
                // isBottom() recomputes the end flag from page and count before the isLoading and
                // isBottom checks let a request go out.
                if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    OLog.d(TAG, "more");
                    if(!isBottom()) {
                        if(!isLoading) {
                            if (!isBottom) {
                                isLoading = true;
                                mPresenter.loadData(page, type);
                                // Stops the layout's load-more indicator right after the request
                                // is issued; the list itself updates in the data callbacks.
                                myGameORefreshSr.finishRefreshLoadMore();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs once after a tab switch and clears the flag first, so later scrolls are
                // unaffected; the adjustment runs only when the computed child index lies within
                // the current children.
                if(isMoveToFirst){
                    isMoveToFirst = false;
                    int n = -((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if(n >= 0 && n < recyclerView.getChildCount()){
                        recyclerView.scrollBy(0,recyclerView.getChildAt(n).getTop());

                    }
                }
            }
        });

        myGameORefreshSr.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull during an active load shows a message instead of starting a second
                // request; the indicator is then stopped by the running load's
                // cancelLoadingDialog.
                if (!isLoading)
                    refreshPage();
                else
                    showMsg(OrgUtils.getString(R.string.loading_text));
            }
        });
        // The layout's own load-more is turned off; paging is driven only by the scroll listener
        // above.
        myGameORefreshSr.setLoadMore(false);

        emptyLl.setOnClickListener(this);
        llRecent.setOnClickListener(this);
        llRuntime.setOnClickListener(this);
        llSendFlower.setOnClickListener(this);
    }

    private void showNoWmod(H5PlayerDialog builder,MyBrowseGameData.GamesBean bean){
        // Integer.valueOf throws NumberFormatException if the game index or version is not
        // numeric, and nothing here catches it.
        builder.show("",Integer.valueOf(bean.getGindex()),Integer.valueOf(bean.getCurVersion()), OrgConfigPath.PathBase+"share.png",bean.getGname(),bean.getUname(),0,bean.getRealThumb(),true,bean.getGuid());
    }

    @Override
    public void activeTrackViewScreen() {
        try {
            // The screen name is written first, and getTrackProperties adds the title, so both are
            // in fragmentProperties before the base class uses them.
            if (fragmentProperties == null) {
                fragmentProperties = new JSONObject();
            }
            fragmentProperties.put("$screen_name",getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.activeTrackViewScreen();
    }

    @Override
    public void cancelLoadingDialog() {
        if (myGameORefreshSr != null) {
            // Handles both loading indicators; a missing refresh layout or a dialog that is not
            // showing is skipped.
            myGameORefreshSr.finishRefresh();
        }

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    /**
     * Returns a tracking string with exactly one of the three flags set to 1 for a known type, or
     * an empty string for any other type.
     */
    public String getCondition(String type){
        String targetStr = "";
        if(type.equals(MyBrowseGameConstant.TYPE_OVERTIME)) {
            targetStr = "最近看过1|运行时长0|送花数0";
        }else if(type.equals(MyBrowseGameConstant.TYPE_RUNTIME)) {
            targetStr = "最近看过0|运行时长1|送花数0";
        }else if(type.equals(MyBrowseGameConstant.TYPE_FLOWER)) {
            targetStr = "最近看过0|运行时长0|送花数1";
        }
        return targetStr;
    }
    @Override
    public JSONObject getTrackProperties() {
        if (fragmentProperties == null){
            fragmentProperties = new JSONObject();
        }

        try {
            // Builds the title from orgPageName, which comes from the base fragment; a put failure
            // is only logged.
            fragmentProperties.put("$title", String.format("我的-%s",orgPageName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter keeps this fragment as its view from here, and again from each
        // createFragment, until onDestroyView.
        mPresenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        setSensorClickEvent(v);
        // Tapping the empty view retries the current page unless a load is already running.
        if(v.getId() == R.id.browsegame_empty_ll){
            if (mPresenter != null) {
                if(!isLoading) {
                    isLoading = true;
                    mPresenter.loadData(page, type);
                }
            }
        }else if(v.getId() == R.id.browse_recent_ll){
            // Reselecting the active tab is ignored; while loading, the tab stays the same and
            // only a toast is shown.
            if(type.equals(MyBrowseGameConstant.TYPE_OVERTIME)) return;
            if(!isLoading) {
                type = MyBrowseGameConstant.TYPE_OVERTIME;
                changetxtColor();
            }else{
                showMsg(OrgUtils.getString(R.string.data_loading));
            }
        }else if(v.getId() == R.id.browse_runtime_ll){
            if(type.equals(MyBrowseGameConstant.TYPE_RUNTIME)) return;
            if(!isLoading) {
                type = MyBrowseGameConstant.TYPE_RUNTIME;
                changetxtColor();
            }else{
                showMsg(OrgUtils.getString(R.string.data_loading));
            }
        }else if(v.getId() == R.id.browse_sendflowercount_ll){
            if(type.equals(MyBrowseGameConstant.TYPE_FLOWER)) return;
            if(!isLoading) {
                type = MyBrowseGameConstant.TYPE_FLOWER;
                changetxtColor();
            }else{
                showMsg(OrgUtils.getString(R.string.data_loading));
            }
        }
    }

    @Override
    public void onClickItem(int position, View v) {
        // Guards against taps that arrive after the list shrank, for example after a page-1 reload
        // cleared it.
        if(adapter.getDatas() == null || position >= adapter.getDatas().size()){
            return;
        }
        MyBrowseGameData.GamesBean gb = adapter.getDatas().get(position);
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("gindex", gb.getGindex());
            hashMap.put("gamename", gb.getGname());
            TCAgentData.onEvent(getContext(), TAG,"浏览历史查看游戏详情",hashMap);

            OrgSensors.appClickGamesFromMine(2, gb.completeFlag,0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
        intent.putExtra("gindex", gb.getGindex());
        intent.putExtra("gName",gb.getGname());
        startActivity(intent);

        // The click is tracked after the activity is started; its condition value reflects the tab
        // active at the time of the tap.
        HashMap<String, String> eventMap = OrgSensors.getPreMapPropertier();
        eventMap.put("$element_content",gb.getGindex());
        eventMap.put("$element_position",String.valueOf(position));
        eventMap.put("click_key","condition");
        eventMap.put("click_value",getCondition(type));

        OrgSensors.elementActiveClick(v,eventMap);

    }

    @Override
    public void onClickStartItem(int position) {

        if (adapter == null) {
            return;
        }

        long time = System.currentTimeMillis();
        // Example: an accepted click at 5000 ms followed by one at 5600 ms drops the second.
        // lastClickTime is updated before the position check, so even an out-of-range tap starts a
        // new one-second window.
        if (time - lastClickTime < 1000) {
            OLog.d(TAG, "onClickbrowsegameItem cancel");
            return;
        }
        lastClickTime = time;

        if (position < 0 || position >= adapter.getDatas().size()) {
            return;
        }
        MyBrowseGameData.GamesBean bean = adapter.getDatas().get(position);
        // A negative status leads to the trial player dialog; otherwise the update-task check
        // decides between a toast and starting the game.
        int status = DownManager.NewInstance().containLocalGames(
                Integer.valueOf(bean.getGindex()), "");
        if (status < 0) {
            //没有下载，试玩
            H5PlayerDialog builder = new H5PlayerDialog
                    (getContext());
            showNoWmod(builder,bean);
            try {
                Log.e("--------->browserGame",bean.getGname());
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("gindex", bean.getGindex());
                hashMap.put("gamename", bean.getGname());
                TCAgentData.onEvent(getContext(), TAG,"点击试玩次数",hashMap);

                try {
                    OrgSensors.appClickGamesFromMine(2, bean.completeFlag,1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int isUpdata = DownManager.NewInstance().containUpdataTask(
                    Integer.valueOf(bean.getGindex()), "");
            // A non-negative result blocks launching and shows a toast; only a negative result
            // reaches mPresenter.startGame, which receives 100 as given.
            if (isUpdata >= 0) {
                // 正在更新
                OrgToast.show(getContext(), OrgUtils.getString(R.string.game_is_up_date_now));
            } else {
                // 开始游戏
                OLog.d(TAG, "onstartGame");
                TCAgentData.onEvent(getContext(),"浏览历史列表开始游戏",bean.getGindex());
                try {
                    Log.e("--------->browserGame",bean.getGname());
                    OrgSensors.appClickGamesFromMine(2, bean.completeFlag,1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mPresenter.startGame(this, Integer.valueOf(bean.getGindex()),
                        100);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OLog.d(TAG,"onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing isLoading lets a recreated view start loading again, since a reply addressed to
        // the detached view would never reset the flag.
        mPresenter.detachView();
        isLoading = false;
    }

    @Override
    public void onGetDataFail() {
        // Marks the end of paging so the scroll listener stops requesting; on the first page the
        // old rows are also removed.
        isLoading = false;
        cancelLoadingDialog();
        if(adapter!=null) {
            adapter.setIsBottom(true);
        }

        if(this.page == 1){
            adapter.clearData();
        }

        if(adapter != null ) {
            // An item count of 1 is treated as an empty list: the empty view replaces the sort
            // title bar.
            if(adapter.getItemCount() == 1) {
                emptyLl.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
            }else {
                emptyLl.setVisibility(View.GONE);
                rlTitle.setVisibility(View.VISIBLE);
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onGetDataSucess(MyBrowseGameData data) {
        // isLoading is cleared before the null check, so a null response changes nothing on screen
        // but still allows new requests.
        isLoading = false;
        if (data==null)return;

        if(adapter!=null) {
            // count is refreshed on every response, even one with no games, so the next isBottom()
            // uses the latest total.
            this.count = data.getCount();
            if(data.getGames() != null) {
                if(data.getGames().size() > 0){
                    if(page == 1) {
                        adapter.clearData();
                    }
                    adapter.addDatas(data.getGames());
                    adapter.notifyDataSetChanged();
                    // page is advanced before isBottom(), so the check compares the next page to
                    // request against count.
                    page ++;
                    isBottom();
                    cancelLoadingDialog();
                }else{
                    browseDataGetFail();
                }
            }else{
                browseDataGetFail();
            }

            // Runs after both the success and the no-games paths, so the empty view reflects the
            // final row count either way.
            if(adapter.getItemCount() == 1){
                emptyLl.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
            }else{
                emptyLl.setVisibility(View.GONE);
                rlTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadMore() {

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        OLog.d(TAG,"onSaveInstanceState:");
    }

    /**
     * Called at the start of onClick, so every tab, retry and empty-view click is tracked with the
     * same fixed profile name.
     */
    public void setSensorClickEvent(View view) {
        HashMap<String, String> eventMap = OrgSensors.getPreMapPropertier();
        eventMap.put("profile_name","底部导航");
        OrgSensors.elementActiveClick(view,eventMap);
    }

    @Override
    public void showLoadingDialog() {
        // Showing only when not already visible keeps repeated calls from stacking dialogs.
        if(mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(this.getContext(), msg);
    }
}
