/*
 * Fragment that shows one tab of a refreshable game list, with the tab chosen by index (the code
 * handles 1, 2 and 5). The game data is held by a MyGamePresenter, which is attached to this view,
 * and an OtherGamesAdapter receives the presenter's list. setIndex, and the restore step in
 * onCreate, pass the index to the presenter through setType. getData wires the list, the refresh
 * layout and the empty area, then loads at once only for index 5. For index 2, a refresh runs only
 * after isNeedRefresh is set by pull-to-refresh or by the REFRESHACTION broadcast. For index 5,
 * the list reloads on resume when the logged-in uid changes.
 */
package main.opalyer.homepager.mygame.othersgame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.yzw.kk.R;

import java.util.HashMap;
import java.util.Map;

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
import main.opalyer.homepager.mygame.othersgame.adapter.OtherGamesAdapter;
import main.opalyer.homepager.mygame.othersgame.data.MyGameData;
import main.opalyer.homepager.mygame.othersgame.mvp.IMyGameOtherView;
import main.opalyer.homepager.mygame.othersgame.mvp.MyGamePresenter;

import org.json.JSONObject;

public class MyGamesOthersPager extends BaseV4Fragment implements IMyGameOtherView,View.OnClickListener {

    /**
     * Also used as the analytics event id in getData and in both item-click handlers.
     */
    private String TAG="MyGamesOthersPager";

    @BindView(R.id.my_game_o_refresh_sr)
    MaterialRefreshLayout myGameORefreshSr;
    @BindView(R.id.my_game_o_rv)
    RecyclerView myGameORv;
    public  MyGamePresenter myGamePresenter;

    private MyProgressDialog mProgressDialog;

    public OtherGamesAdapter otherGamesAdapter;

    /**
     * Time of the last accepted start tap, used for the 1000 ms debounce in onClickStartItem.
     */
    private long lastClickTime;

    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;

    MyReceiveBroadCast mReceiveBroadCast;

    /**
     * Captured in the constructor. It stays empty if no login is available then, and that turns
     * off the uid-change reload in onResume.
     */
    private String uid="";
    /**
     * Read only by refreshPage, which clears it when it is used. For index 2 it is set by
     * pull-to-refresh and by MyReceiveBroadCast.
     */
    public boolean isNeedRefresh=false;

    /**
     * The only action the receiver is registered for. Receiving it marks an index-2 list as
     * needing a refresh.
     */
    public static String REFRESHACTION="refreshcolgame";

    public MyGamesOthersPager() {
        OLog.d(TAG,"MyGamesOthersPager__init");
        // setIndex and onAttach both call the presenter, so it is built as soon as the fragment is
        // constructed.
        myGamePresenter=new MyGamePresenter();
        try {
            uid=MyApplication.userData.login.uid;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.home_mygame_othersgame, null);
        setDialog();
    }

    @Override
    protected void getData() {
        TCAgentData.onEvent(getContext(),TAG);
        setListerner();
        // Only index 5 loads here. Other tabs load through refreshPage, load-more, or a tap on the
        // empty area.
        if(index==5){
            myGamePresenter.loadGame();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The view is attached here and again in onViewCreated, and detached in onDestroyView.
        // Presenter callbacks while detached do not reach this fragment.
        myGamePresenter.attachView(this);
        // A new receiver is registered on each attach with the attaching context; onDestroy
        // unregisters the current one.
        mReceiveBroadCast=new MyReceiveBroadCast();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(REFRESHACTION);
        context.registerReceiver(mReceiveBroadCast,intentFilter);
    }

    private void setDialog(){
        // The dialog needs a context, so it is created from createFragment rather than from the
        // constructor.
        mProgressDialog=new MyProgressDialog(getContext(),R.style.App_Progress_dialog_Theme);
        mProgressDialog.setMessage(OrgUtils.getString(R.string.operating));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        myGamePresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        myGamePresenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // getContext() may already be null here. The try also absorbs the exception
            // unregisterReceiver throws for a receiver that is not registered.
            if(getContext()!=null&&mReceiveBroadCast!=null){
                getContext().unregisterReceiver(mReceiveBroadCast);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Applies only to index 5 with a known uid. When the logged-in uid differs, the new
            // uid is adopted and refreshPage runs, which reaches presenter.refresh because index
            // is not 2. A missing login throws and is caught below.
            if(index==5&&!TextUtils.isEmpty(uid)){
                if(!MyApplication.userData.login.uid.equals(uid)){
                    uid=MyApplication.userData.login.uid;
                    refreshPage();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public BaseV4Fragment setIndex(int index, String name) {
        OLog.d(TAG,"setIndex:"+index+name);
        // Keeps the presenter's type in step with the fragment index; onCreate repeats this after
        // a restore.
        myGamePresenter.setType(index);
        return super.setIndex(index, name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState!=null&&myGamePresenter!=null){
            // Restores the index saved in onSaveInstanceState and applies it again to the
            // presenter that the constructor just built.
            index=savedInstanceState.getInt("index");
            myGamePresenter.setType(index);
            OLog.d(TAG,"savedInstanceState back"+myGamePresenter.action);
        }

        OLog.d(TAG,"onCreate");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index",index);
        OLog.d(TAG,"onSaveInstanceState:");
    }


    public void setListerner(){
        OLog.d(TAG,"setListerner:"+myGamePresenter.action);
        // Each call installs a new layout manager and a new adapter. The adapter is handed the
        // presenter's current list through setDatas.
        myGameORv.setLayoutManager(new MyLinearLayoutManager(getContext()));
        otherGamesAdapter=new OtherGamesAdapter(getContext());
        otherGamesAdapter.setDatas(myGamePresenter.getGameDatas());
        otherGamesAdapter.setLoadMoreEnent(new OtherGamesAdapter.OtherGamesEnent() {
            @Override
            public void onClickItem(int position,View view) {
                // Bounds are checked against the adapter's list. A stale position is ignored, with
                // no tracking and no navigation.
                if(otherGamesAdapter.getDatas()!=null&&position<otherGamesAdapter.getDatas().size()){
                    MyGameData data=otherGamesAdapter.getDatas().get(position);
                    try {
                        Map<String,String> map=new HashMap<>();
                        map.put("gindex",data.gindex+"");
                        map.put("gamename",data.name);
                        TCAgentData.onEvent(getContext(),TAG,"查看游戏详情",map);

                        // fromType is 3 for index 5 and 1 for any other index. Start taps use the
                        // same mapping inline, with a final argument of 1 instead of 0.
                        int fromType=3;
                        if(getIndex()==5){
                            fromType=3;
                        }else{
                            fromType=1;
                        }
                        OrgSensors.appClickGamesFromMine(fromType,data.completeFlag,0);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Started for result with BACK_CODE so that onActivityResult can refresh an
                    // index-2 list on return.
                    Intent intent =new Intent(getActivity(), DetailRevisionNewPager.class);
                    intent.putExtra("gindex",data.gindex+"");
                    intent.putExtra("gName",data.name);
                    startActivityForResult(intent,BACK_CODE);
                    HashMap<String,String> mapSensor= OrgSensors.getPreMapPropertier();
                    mapSensor.put("$element_content",String.valueOf(data.gindex));
                    mapSensor.put("$element_position",String.valueOf(position));
                    OrgSensors.elementActiveClick(view,mapSensor);
                }

            }

            @Override
            public void onClickStartItem(int position) {
                // Unlike onClickItem, this bound check uses the presenter's list rather than the
                // adapter's.
                if(position>=0&&position<myGamePresenter.getGameDatas().size()) {
                    long nowTime = System.currentTimeMillis();
                    // Example: taps at 10000 ms and 10600 ms are 600 apart, so the second is
                    // dropped and lastClickTime stays 10000. A third tap at 11100 is 1100 after
                    // the first and is accepted.
                    if (nowTime - lastClickTime < 1000) {
                        OLog.d(TAG, "onClickothergameItem cancel");
                        return;
                    }
                    lastClickTime = nowTime;

                    MyGameData data = myGamePresenter.getGameDatas().get(position);
                    // A negative result from containLocalGames sends the tap to the H5 player
                    // dialog. Otherwise the game starts, unless containUpdataTask returns a
                    // non-negative value, which shows a toast instead.
                    if (DownManager.NewInstance().containLocalGames(data.gindex, "") < 0) {
                        H5PlayerDialog dialog = new H5PlayerDialog(getContext());
                        showNoWmod(dialog,data);
                        try {
                            Map<String,String> map=new HashMap<>();
                            map.put("gindex",data.gindex+"");
                            map.put("gamename",data.name);
                            TCAgentData.onEvent(getContext(),TAG,"点击试玩次数",map);
                            try {
                                Log.e("--------->otherGame",data.name);
                                OrgSensors.appClickGamesFromMine(getIndex()==5?3:1,data.completeFlag,1);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        if (DownManager.NewInstance().containUpdataTask(data.gindex, "") >= 0) {
                            //提示任务中正在进行
                            OrgToast.show(getContext(), OrgUtils.getString(R.string.game_is_up_date_now));
                        } else {
                            //可以启动
                            OLog.d(TAG, "onstartGame");
                            TCAgentData.onEvent(
                                    getContext(),
                                    "下载游戏列表开始游戏",
                                   String.valueOf(data.gindex)
                            );

                            try {
                                Log.e("--------->otherGame",data.name);
                                OrgSensors.appClickGamesFromMine(getIndex()==5?3:1,data.completeFlag,1);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            myGamePresenter.startGame(MyGamesOthersPager.this, data.gindex, 100);
                        }
                    }
                }
            }

            private void showNoWmod(H5PlayerDialog dialog, MyGameData data){
                dialog.show("",
                        data.gindex,
                        data.version,
                        OrgConfigPath.PathBase+"share.png",
                        data.name,
                        data.authorName,
                        0,
                        data.title,
                        true,
                        data.guid);

            }

            @Override
            public void onLoadMore() {
                // When loadGame returns false, the load-more indicator is finished here at once.
                if (!myGamePresenter.loadGame()) {
                    myGameORefreshSr.finishRefreshLoadMore();
                }

            }
        });
        myGameORv.setAdapter(otherGamesAdapter);
        myGameORefreshSr.setProgressColors(new int[]{OrgUtils.getColor(getContext(), R.color.orange_1)
                , OrgUtils.getColor(getContext(), R.color.orange_2)
                , OrgUtils.getColor(getContext(), R.color.orange_3)
        });

        myGameORefreshSr.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh on index 2 must set the flag first, because refreshPage
                // refreshes index 2 only when isNeedRefresh is set.
                if(index==2){
                    isNeedRefresh=true;
                }
                if(!refreshPage()){
                    myGameORefreshSr.finishRefresh();
                }
            }

        });
        // The layout's own load-more gesture is turned off. Paging comes only from the adapter's
        // onLoadMore callback.
        myGameORefreshSr.setLoadMore(false);
        emptyLl.setOnClickListener(this);
        OLog.d(TAG,"setListerner: finish"+myGamePresenter.action);
    }

    /**
     * Returns the presenter's refresh result, or false when nothing ran. Index 2 with the flag
     * clear returns false. Index 2 with the flag set clears it and refreshes. Any other index
     * refreshes either way and clears the flag if it was set.
     */
    public boolean refreshPage(){
        if(isNeedRefresh){
            isNeedRefresh=false;
            if(myGamePresenter!=null) {
                return myGamePresenter.refresh();
            }
        }else{
            if(index!=2) {
                if(myGamePresenter!=null) {
                    return myGamePresenter.refresh();
                }
            }
        }

        return false;
    }

    @Override
    public void refresh() {
        //刷新列表
        if(otherGamesAdapter!=null){
            otherGamesAdapter.notifyDataSetChanged();
            if(otherGamesAdapter.getItemCount()==0){
                emptyLl.setVisibility(View.VISIBLE);
                if(getIndex()==1){
                    emptyTv.setText(OrgUtils.getString(getContext(),R.string.no_buy));
                }else if(getIndex()==2){
                    emptyTv.setText(OrgUtils.getString(getContext(),R.string.no_fav));
                }else if(getIndex()==5){
                    emptyTv.setText(OrgUtils.getString(getContext(),R.string.no_meke));
                }
            }else{
                emptyLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadmore() {

    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(getContext(),msg);
    }

    @Override
    public void showLoadingDialog() {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        // Also ends the pull-to-refresh animation, whichever way the load was started.
        if(myGameORefreshSr!=null) {
            myGameORefreshSr.finishRefresh();
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The empty layout works as a retry: tapping it calls loadGame again.
            case R.id.empty_ll:
                if(myGamePresenter!=null){
                    myGamePresenter.loadGame();
                }
                break;
        }
    }

    @Override
    public void activeTrackViewScreen() {
        try {
            if (fragmentProperties == null) {
                fragmentProperties = new JSONObject();
            }
            // Sets $screen_name first, then getTrackProperties adds $title, before the base class
            // tracks the screen.
            fragmentProperties.put("$screen_name",getClass().getCanonicalName());
        }catch (Exception e){
            e.printStackTrace();
        }
        getTrackProperties();
        super.activeTrackViewScreen();
    }


    /**
     * Request code for the detail screen; onActivityResult reacts only to this code.
     */
    public static final int BACK_CODE=66;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==BACK_CODE){
            // Only index 2 refreshes on return, and only if the broadcast has set isNeedRefresh in
            // the meantime.
            if(index==2){
                refreshPage();
            }
        }
    }

    class MyReceiveBroadCast extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                // A null action throws inside the try and is ignored.
                if(intent.getAction().equals(REFRESHACTION)){
                    if(index==2) {
                        // Does not reload right away. It marks the list so that the next
                        // refreshPage, on return from details or on pull, reloads it.
                        isNeedRefresh=true;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    @Override
    public JSONObject getTrackProperties() {
        if(fragmentProperties==null){
            fragmentProperties=new JSONObject();
        }

        try {
            // Prefixes orgPageName from the base class: a page name of X gives the title "我的-X".
            fragmentProperties.put("$title",String.format("我的-%s",orgPageName));
        }catch (Exception e){
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }
}
