/*
 * Shows a paged, filterable ranking of games in a RecyclerView, and lets the user open, favourite
 * or tag-browse each entry. createFragment inflates the layout and attaches the presenter. getData
 * then builds the dialogs, adapter, drop-down filter and views, and asks for the play-finish
 * status, whose callback issues the first loadData. Every load goes through loadData with the
 * shared page, rankType, tid, days, yearWeek and chose fields, is guarded by isLoading and
 * replaces or appends according to loadType. For rankType 5 a page reaches the adapter only after
 * a second play-time request.
 */
package main.opalyer.homepager.first.rank;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.homepager.first.rank.adapter.FirstRankAdapter;
import main.opalyer.homepager.first.rank.data.DFirstRankData;
import main.opalyer.homepager.first.rank.data.DPlayFinishStatus;
import main.opalyer.homepager.first.rank.data.DRankingPeakDate;
import main.opalyer.homepager.first.rank.data.DTopRankCircleData;
import main.opalyer.homepager.first.rank.data.DTopRankTagDatailData;
import main.opalyer.homepager.first.rank.mvp.FirstRankPresenter;
import main.opalyer.homepager.first.rank.mvp.ImpFirstRankView;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class FirstRankPager extends BaseV4Fragment implements ImpFirstRankView,View.OnClickListener{

    /**
     * Next page to request; reset to 1 for a fresh list and raised by one after each page arrives.
     */
    private int page            =   1;
    /**
     * Ranking type chosen in the drop-down; 5 turns on the play-time request, the finish-status
     * toggles and the week selector.
     */
    private int rankType        =   1;
    private int tid             =   0;
    private int days            =   10;
    /**
     * Play-finish filter in 0..3, used as two bits: the not-played toggle flips value 1 and the
     * finished toggle flips value 2, so 3 means both are on.
     */
    private int chose           =   0;
    /**
     * 0 replaces the list with the arriving page, 1 appends it for load-more.
     */
    private int loadType        =   0;

    private String year;
    private String week;
    /**
     * Year and week joined with no separator; stays empty until a week is picked or the week list
     * arrives.
     */
    private String yearWeek = "";

    /**
     * 1 adds the game to favourites, 0 removes it; onFavGameSuccess reads it together with
     * favIndex, the clicked position.
     */
    private int favType         =   1;
    private int favIndex        =   0;

    /**
     * Set before each request and cleared by the success, no-more and showMsg callbacks; while
     * true it blocks refresh, load-more and toggle clicks.
     */
    private boolean isLoading       =   false;
    /**
     * Lets onLoadError retry the first page just once.
     */
    private boolean isFirstError    =   true;

    private MyProgressDialog loadDialog;
    private MyProgressDialog favDialog;

    /**
     * mList holds every displayed game for position lookups; tempList holds only the latest page,
     * kept between onLoadDataSuccess and onGetPlayTimeListSuccess.
     */
    private List<DFirstRankData.GamesBean> mList        =   new ArrayList<>();
    private List<DFirstRankData.GamesBean> tempList     =   new ArrayList<>();

    private SwipeRefreshLayout rankRefresh;
    private RecyclerView       rankRecyclerView;
    private FirstRankAdapter   mAdapter;
    private MyDropDownMenu     myDropDownMenu;
    private FirstRankPresenter mPresenter;
    private ProgressBar        loadMorePb;
    private TextView           loadMoreTv;
    private RelativeLayout     overRL;
    private RelativeLayout     notPlayRL;
    private ImageView          overImg;
    private ImageView          notPlayImg;
    private TextView           overTxt;
    private TextView           notPlayTxt;

    private ImageView          rankQuestionIv;
    private TextView           rankDateTv;
    private LinearLayout       rankDateLv;
    private RankDateSelector   mSelector;

    private TextView           selectorTv;
    private ImageView          selectorIv;
    private RelativeLayout     rankTopRv;
    private RelativeLayout     selectorRv;

    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.home_first_rank,null);
        mPresenter = new FirstRankPresenter();
        // Attached before getData runs so every later request has a presenter; detached in
        // onDestroy.
        mPresenter.attachView(this);
    }

    @Override
    protected void getData() {
        TCAgentData.onEvent(getContext(),"切换排行榜");
        // Dialogs and adapter are built before initView, because initView hands mAdapter to the
        // RecyclerView and the callbacks cancel both dialogs.
        initDialog();
        initAdapter();
        // A new filter choice restarts from page 1 in replace mode, and screenChang shows or hides
        // the finish-status row for the new type.
        myDropDownMenu = new MyDropDownMenu(getContext(), new MyDropDownMenu.OnSelectedOver() {
            @Override
            public void selectedOver(int type, int tidValue,int dayValue,String text,int senior) {
                isLoading = true;
                loadDialog.show();
                loadType  = 0;
                page = 1;
                rankType = type;
                tid = tidValue;
                days = dayValue;
                selectorTv.setText(text);
                screenChang();
                loadData();
            }
        });
        initView();
        // The first list load is started from this request's success or failure callback, not
        // here.
        mPresenter.getPlayFinishStatus();
    }


    private void initAdapter() {
        mAdapter = new FirstRankAdapter(getContext(), rankType);
        mAdapter.setOnItemConstantClickListener(new FirstRankAdapter.OnItemConstantClickListener() {
            @Override
            public void onCardViewClick(int position) {
                TCAgentData.onEvent(getActivity(),"排行榜-打开游戏简介");
                toGameDetail(position);
            }

            @Override
            public void onCollectionClick(int position) {
                if(!NetworkUtils.isAvailable(getContext())){
                    showMsg(OrgUtils.getString(getContext(),R.string.no_net));
                    return;
                }
                if(MyApplication.userData.login.isLogin){
                    // Position and the add-or-remove choice are kept in fields because the reply
                    // arrives later in onFavGameSuccess.
                    favIndex = position;
                    favDialog.show();
                    String gindex = mList.get(position).getGindex();
                    if(MyApplication.userData.login.isFavListCotains(gindex)){
                        TCAgentData.onEvent(getActivity(),"排行榜-取消收藏");
                        favType = 0;
                    }else {
                        TCAgentData.onEvent(getActivity(),"排行榜-添加收藏");
                        favType = 1;
                    }
                    if(mPresenter != null){
                        mPresenter.favGame(favType+"",gindex);
                    }
                }else {
                    showMsg(OrgUtils.getString(getContext(),R.string.to_login));
                }
            }

            @Override
            public void onShowGameTagClick(int position) {
                if (mPresenter != null){
                    // Tag details return in onGetRankingPeakGindexInfoSuccess and go to the
                    // adapter.
                    mPresenter.getRankingPeakGindexInfo(mList.get(position).getGindex());
                }
            }

            @Override
            public void onTagClick(String id, String tName) {
                Intent i = new Intent(getActivity(), ChannelTypeActivity.class);
                i.putExtra("tid", id);
                i.putExtra("tName", tName);
                startActivity(i);
            }
        });

        mAdapter.setLoadCallback(new FirstRankAdapter.ILoadCallback() {
            @Override
            public void onLoad(ProgressBar p,TextView t) {
                // The footer views are kept so onNoMoreLoad can show the end-of-list text later.
                // With an empty list no request is made and the footer says there is no data.
                loadMorePb = p;
                loadMoreTv = t;
                if(mList.size() != 0){
                    p.setVisibility(View.VISIBLE);
                    t.setText(OrgUtils.getString(getContext(),R.string.loading));
                    // A footer bind during a running request does nothing more, so one page is not
                    // fetched twice.
                    if(!isLoading){
                        isLoading = true;
                        loadType = 1;
                        loadData();
                    }
                }else {
                    p.setVisibility(View.GONE);
                    t.setText(OrgUtils.getString(getContext(),R.string.no_data));
                }
            }

            @Override
            public void onLoadError() {
                //第一次加载失败的时候执行这个方法
                if(isFirstError){
                    // Cleared before retrying, so a second error does not retry again.
                    isFirstError = false;
                    if(!isLoading){
                        isLoading = true;
                        page = 1;
                        loadType = 0;
                        loadData();
                    }
                }
            }
        });
    }


    //加载动画
    private void initDialog() {
        //加载数据跟刷新的时候的显示
        loadDialog = new MyProgressDialog(getContext(), R.style.App_Progress_dialog_Theme);
        // The loading dialog ignores outside touches but can be dismissed with back; the favourite
        // dialog allows both.
        loadDialog.setCancelable(true);
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.setMessage(OrgUtils.getString(getContext(),R.string.loading));
        //添加收藏加载的动画
        favDialog = new MyProgressDialog(getContext(), R.style.App_Progress_dialog_Theme);
        favDialog.setCancelable(true);
        favDialog.setCanceledOnTouchOutside(true);
        favDialog.setMessage(OrgUtils.getString(getContext(),R.string.operating));
    }


    private void initView() {
        //播放时间type
        rankTopRv       = (RelativeLayout)mainView.findViewById(R.id.rank_top_rv);
        rankDateTv      = (TextView)mainView.findViewById(R.id.rank_date_tv);
        rankDateLv      = (LinearLayout)mainView.findViewById(R.id.rank_date_lv);
        rankQuestionIv  = (ImageView)mainView.findViewById(R.id.rank_question_iv);
        rankDateLv.setOnClickListener(this);
        rankQuestionIv.setOnClickListener(this);

        selectorRv   = (RelativeLayout)mainView.findViewById(R.id.selector_rv);
        selectorTv   = (TextView)mainView.findViewById(R.id.selector_tv);
        selectorIv   = (ImageView)mainView.findViewById(R.id.selector_iv);
        selectorIv.setOnClickListener(this);

        rankRefresh = (SwipeRefreshLayout)mainView.findViewById(R.id.rank_refresh);
        rankRefresh.setColorSchemeResources(R.color.orange_1,R.color.orange_2,R.color.orange_3);
        rankRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a load only stops the spinner; otherwise it reloads page 1 in
                // replace mode.
                if(!isLoading){
                    isLoading = true;
                    page = 1;
                    loadType = 0;
                    loadData();
                }else {
                    rankRefresh.setRefreshing(false);
                }
            }
        });

        rankRecyclerView = (RecyclerView)mainView.findViewById(R.id.rank_recycler_view);
        rankRecyclerView.setAdapter(mAdapter);
        rankRecyclerView.setLayoutManager(new MyLinearLayoutManager(getContext(), 1, false));
        MyItemDecoration decoration = new MyItemDecoration(1);
        decoration.setColor(OrgUtils.getColor(getContext(),R.color.color_ebecee));
        decoration.setSize(SizeUtils.dp2px(getContext(),1.0F));
        rankRecyclerView.addItemDecoration(decoration);
        //上面是通用数据下面是第一栏的数据

        screenChang();
        overRL      = (RelativeLayout)mainView.findViewById(R.id.first_rank_top_over_ll);
        notPlayRL   = (RelativeLayout)mainView.findViewById(R.id.first_rank_top_notplay_ll);
        overImg     = (ImageView)mainView.findViewById(R.id.first_rank_top_over_is_check);
        notPlayImg  = (ImageView)mainView.findViewById(R.id.first_rank_top_notplay_is_check);
        overTxt     = (TextView)mainView.findViewById(R.id.first_rank_top_over_txt);
        notPlayTxt  = (TextView)mainView.findViewById(R.id.first_rank_top_notplay_txt);
        overRL.setOnClickListener(this);
        notPlayRL.setOnClickListener(this);
    }

    /**
     * The finish-status row is visible only for rankType 5; this reads rankTopRv, so it must run
     * after initView has found it.
     */
    private void screenChang(){
        if (rankType == 5){
            rankTopRv.setVisibility(View.VISIBLE);
        }else {
            rankTopRv.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads page 1 with the current chose and repaints both toggles to match it. isCallLoad
     * false skips the dialog for the start-up load. Example: chose 2 highlights the finished
     * toggle with its check and leaves not-played plain.
     */
    private void changeFinishPlayStatus(boolean isCallLoad){
        isLoading = true;
        page = 1;
        loadType = 0;
        if(isCallLoad){
            loadDialog.show();
        }
        loadData();

        if (overRL != null && overImg != null && notPlayImg != null && notPlayRL != null && notPlayTxt != null && overTxt != null) {
            overRL.setVisibility(View.VISIBLE);
            notPlayRL.setVisibility(View.VISIBLE);
            //都不选
            if(0 == chose){
                overRL.setBackgroundResource(R.drawable.pay_count_bg_normal);
                notPlayRL.setBackgroundResource(R.drawable.pay_count_bg_normal);
                overImg.setVisibility(View.GONE);
                notPlayImg.setVisibility(View.GONE);
                notPlayTxt.setTextColor(OrgUtils.getColor(R.color.color_929292));
                overTxt.setTextColor(OrgUtils.getColor(R.color.color_929292));
            } else if (1 == chose) {
                overRL.setBackgroundResource(R.drawable.pay_count_bg_normal);
                notPlayRL.setBackgroundResource(R.drawable.pay_count_bg_select_no_dui);
                overImg.setVisibility(View.GONE);
                notPlayImg.setVisibility(View.VISIBLE);
                notPlayTxt.setTextColor(OrgUtils.getColor(R.color.orange_FFAC28));
                overTxt.setTextColor(OrgUtils.getColor(R.color.color_929292));
            }else if(2 == chose){
                overRL.setBackgroundResource(R.drawable.pay_count_bg_select_no_dui);
                notPlayRL.setBackgroundResource(R.drawable.pay_count_bg_normal);
                overImg.setVisibility(View.VISIBLE);
                notPlayImg.setVisibility(View.GONE);
                notPlayTxt.setTextColor(OrgUtils.getColor(R.color.color_929292));
                overTxt.setTextColor(OrgUtils.getColor(R.color.orange_FFAC28));
            }else if(3 == chose){
                overRL.setBackgroundResource(R.drawable.pay_count_bg_select_no_dui);
                notPlayRL.setBackgroundResource(R.drawable.pay_count_bg_select_no_dui);
                overImg.setVisibility(View.VISIBLE);
                notPlayImg.setVisibility(View.VISIBLE);
                notPlayTxt.setTextColor(OrgUtils.getColor(R.color.orange_FFAC28));
                overTxt.setTextColor(OrgUtils.getColor(R.color.orange_FFAC28));
            }
        }
    }

    /**
     * Sends the current filters. For rankType 5 the year-week list is fetched only while mSelector
     * is null, so the week selector is built once.
     */
    @Override
    public void loadData() {
        if(mPresenter != null){
            mPresenter.getRankData(days,rankType,page,tid,yearWeek,chose);
        }
        if (rankType == 5){
            if (mSelector == null){
                mPresenter.getYearAndWeek();
            }
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    /**
     * The common end of a failed request: besides the toast it clears isLoading, both dialogs and
     * the refresh spinner.
     */
    @Override
    public void showMsg(String msg) {
        isLoading = false;
        loadDialog.cancel();
        favDialog.cancel();
        rankRefresh.setRefreshing(false);
        OrgToast.show(getContext(),msg);
    }


    private void toGameDetail(int index){
        // Out-of-range positions are ignored.
        if(index >= 0 && index < mList.size()){
            Intent i = new Intent(getActivity(), DetailRevisionNewPager.class);
            i.putExtra("gindex",mList.get(index).getGindex());
            i.putExtra("gName",mList.get(index).getGname());
            startActivity(i);
        }
    }

    @Override
    public void onLoadDataSuccess(final DFirstRankData rankData) {
        rankRefresh.setRefreshing(false);
        if(rankData != null){
            // tempList is refilled in place, so onGetPlayTimeListSuccess later reads this same
            // page.
            tempList.clear();
            tempList.addAll(rankData.getGames());
            // page grows here, before rankType 5 waits for play times, so the next request asks
            // for the following page.
            page++;
            // For rankType 5 the page waits in tempList, and isLoading stays true until the play
            // times arrive.
            if (rankType == 5){
                List<String> gindexList = new ArrayList<>();
                for (int i = 0;i < tempList.size();i++){
                    gindexList.add(tempList.get(i).getGindex());
                }
                mPresenter.getPlayTimeList(gindexList);
            }else {
                isLoading              = false;
                if(loadType == 0){
                    mList.clear();
                    // In replace mode both lists are emptied before the new page is added.
                    mAdapter.clearList();
                }
                mList.addAll(tempList);
                mAdapter.setRankType(rankType);
                loadDialog.cancel();
                // The adapter gets only the new page; mList keeps the full set for click lookups.
                mAdapter.setList(tempList);
            }
        }else {
            isLoading = false;
            loadDialog.cancel();
        }
    }


    @Override
    public void onFavGameSuccess(int result) {
        // Only the favourite dialog is closed here; page loading state is left alone.
        favDialog.cancel();
        // Result 1 updates the local favourite set, redraws the list and writes the login cache.
        if(result == 1){
            if(favType == 1){
                MyApplication.userData.login.FavGame.add(Integer.valueOf(mList.get(favIndex).getGindex()));
                OrgToast.show(getContext(),OrgUtils.getString(getContext(),R.string.collect_success));
            }else {
                // i-- after each removal re-checks the index the next element moved into, so every
                // copy is dropped. Example: removing 5 from [5,9,5] removes index 0, checks 9 at
                // index 0, then removes the 5 now at index 1.
                for (int i = 0; i < MyApplication.userData.login.FavGame.size(); i++) {
                    if(Integer.parseInt(mList.get(favIndex).getGindex()) == MyApplication.userData.login.FavGame.get(i)){
                        MyApplication.userData.login.FavGame.remove(i--);
                    }
                }
                OrgToast.show(getContext(),OrgUtils.getString(getContext(),R.string.cancel_collect_success));
            }
            if(mAdapter != null){
                mAdapter.notifyDataSetChanged();
            }
            MyApplication.userData.login.writeCache();
        }else if(result == 6){
            if(favType == 1){
                MyApplication.userData.login.FavGame.add(Integer.valueOf(mList.get(favIndex).getGindex()));
                OrgToast.show(getContext(),OrgUtils.getString(getContext(),R.string.collect_success));
            }
        }else {
            // Any other result shows the add or remove failure message, chosen by favType.
            if(favType == 1){
                OrgToast.show(getContext(),OrgUtils.getString(getContext(),R.string.collect_fail));
            }else {
                OrgToast.show(getContext(),OrgUtils.getString(getContext(),R.string.cancel_collect_fail));
            }
        }


    }

    @Override
    public void onNoMoreLoad() {
        isLoading = false;
        rankRefresh.setRefreshing(false);
        if(loadDialog != null){
            loadDialog.cancel();
        }
        // In append mode the footer views kept from onLoad show the end-of-list text. In replace
        // mode an empty first page leaves the list cleared.
        if(loadType == 1){
            loadMorePb.setVisibility(View.GONE);
            loadMoreTv.setText(OrgUtils.getString(getContext(),R.string.no_more_load));
        }else {
            mList.clear();
            mAdapter.clearList();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetYearAndWeekSuccess(DTopRankCircleData topRankCircleData) {
        List<DTopRankCircleData.DataBean> list = topRankCircleData.getData();
        // Reversed so that index 0, used as the default week below, is the last entry of the
        // received order; an empty list makes get(0) throw.
        Collections.reverse(list);
        mSelector = new RankDateSelector(getContext(), list, new RankDateSelector.OnDateSelected() {
            @Override
            public void dateSelected(String year1, String week1) {
                // Picking a week reloads page 1 in replace mode.
                year = year1;
                week = week1;
                yearWeek = year + week;
                rankDateTv.setText(year + " " + OrgUtils.getString(getContext(),R.string.year) + "  " + OrgUtils.getString(getContext(),R.string.No_) + " " + week + " " + OrgUtils.getString(getContext(),R.string.week));
                isLoading = true;
                loadType = 0;
                page = 1;
                loadDialog.show();
                loadData();
            }
        });
        // The default week is only stored and shown here; it is sent with the next loadData and
        // does not reload now.
        year = list.get(0).getYear() + "";
        week = list.get(0).getEnd() + "";
        yearWeek = year + week;
        rankDateTv.setText(year + " " + OrgUtils.getString(getContext(),R.string.year) + "  " + OrgUtils.getString(getContext(),R.string.No_) + " " + week + " " + OrgUtils.getString(getContext(),R.string.week));
    }

    @Override
    public void onGetPlayTimeListSuccess(List<String> playTimeList) {
        // Completes a rankType 5 load: it merges tempList as onLoadDataSuccess does for other
        // types and passes the play times alongside that page.
        loadDialog.cancel();
        isLoading              = false;
        if(loadType == 0){
            mList.clear();
            mAdapter.clearPlayTimeList();
            mAdapter.clearList();
        }
        mList.addAll(tempList);
        mAdapter.setRankType(rankType);
        mAdapter.addPlayTimeList(playTimeList,tempList);

    }

    @Override
    public void onGetRankingPeakDateSuccess(DRankingPeakDate rankingPeakDate) {
        // Shows the range as "start - end" in a centred TextView, padded 30 px top and bottom,
        // inside a titled dialog.
        String text = rankingPeakDate.getDate().getStart() + " " + "-" + " " + rankingPeakDate.getDate().getEnd();
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0,30,0,30);
        textView.setTextSize(15);
        textView.setText(text);
        new AlertDialog.Builder(getContext()).setTitle(OrgUtils.getString(getContext(),R.string.rank_title)).setView(textView).show();
    }

    @Override
    public void onGetRankingPeakGindexInfoSuccess(DTopRankTagDatailData topRankTagDatailData) {
        if (topRankTagDatailData != null && topRankTagDatailData != null){
            // The tag details replace the adapter's, and the whole list is redrawn.
            mAdapter.setTopRankTagDatailData(topRankTagDatailData.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetPlayFinishStatusSuccess(DPlayFinishStatus playFinishStatus) {
        // With no senior data the list loads with the current chose, and the toggles stay as the
        // layout left them.
        if (playFinishStatus.getSenior() != null) {
            chose = playFinishStatus.getSenior().getRankSenior();
            changeFinishPlayStatus(false);
        }else {
            loadData();
        }
    }

    @Override
    public void onGetPlayFinishStatusFail(DPlayFinishStatus playFinishStatus) {
        // Without a finish status both toggles are shown, and the list loads with chose as it
        // stands, 0 unless changed earlier.
        if (overRL != null) {
            overRL.setVisibility(View.VISIBLE);
        }
        if (notPlayRL != null) {
            notPlayRL.setVisibility(View.VISIBLE);
        }
        loadData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.selector_iv:
                myDropDownMenu.showDropDownMenu(selectorRv);
                break;
            case R.id.first_rank_top_over_ll:
                // Toggle clicks are ignored while loading. The finished toggle flips value 2 of
                // chose: 0→2, 1→3, 2→0, 3→1.
                if (!isLoading) {
                    if (0 == chose) {
                        chose = 2;
                    } else if (1 == chose) {
                        chose = 3;
                    } else if (2 == chose) {
                        chose = 0;
                    } else if (3 == chose) {
                        chose = 1;
                    }
                    changeFinishPlayStatus(true);
                }

                break;
            case R.id.first_rank_top_notplay_ll:
                // The not-played toggle flips value 1: 0→1, 1→0, 2→3, 3→2.
                if (!isLoading){
                    if (0 == chose) {
                        chose = 1;
                    } else if (1 == chose) {
                        chose = 0;
                    } else if (2 == chose) {
                        chose = 3;
                    } else if (3 == chose) {
                        chose = 2;
                    }
                    changeFinishPlayStatus(true);
                }

                break;
            case R.id.rank_date_lv:
                if (mSelector != null){
                    mSelector.show();
                }
                break;
            case R.id.rank_question_iv:
                if (mPresenter != null){
                    // Asks for the peak date range of the selected week, shown by
                    // onGetRankingPeakDateSuccess.
                    mPresenter.getRankingPeakDate(year,week);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Detached before super, matching attachView in createFragment.
        mPresenter.detachView();
        super.onDestroy();
    }
}
