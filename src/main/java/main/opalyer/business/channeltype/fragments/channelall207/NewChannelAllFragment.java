/*
 * Shows a channel's games as a filterable, paged two-column grid, with a row of sort buttons and a
 * collapsible screen (filter) panel. onCreate builds the presenter with the current tid, and
 * getData then finds the views, wires the listeners and asks the presenter for tag data. When the
 * presenter calls loadTagFinish, the fragment builds the sort adapter and fires a first selection.
 * Each selection, screen save, pull-to-refresh or scroll to the end merges sort and screen
 * parameters into one map and asks the presenter for a page. The presenter answers through
 * loadMoreGame, which appends the games and decides when the list has reached its end or is empty.
 */
package main.opalyer.business.channeltype.fragments.channelall207;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.channeltype.fragments.channelall207.ScreenTag.ChannelScreenView;
import main.opalyer.business.channeltype.fragments.channelall207.adapter.NewChannelAllAdapterH;
import main.opalyer.business.channeltype.fragments.channelall207.adapter.SortBtAdapter;
import main.opalyer.business.channeltype.fragments.channelall207.data.ComTagData;
import main.opalyer.business.channeltype.fragments.channelall207.data.GameDataS;
import main.opalyer.business.channeltype.fragments.channelall207.data.TagScreenData;
import main.opalyer.business.channeltype.fragments.channelall207.mvp.INewChannelAllView;
import main.opalyer.business.channeltype.fragments.channelall207.mvp.NewChannelALlPersenter;
import main.opalyer.business.detailspager.DetailRevisionNewPager;

import org.json.JSONObject;

public class NewChannelAllFragment extends BaseV4Fragment implements INewChannelAllView, View.OnClickListener, NewChannelAllAdapterH.ChannelAllNewHEvent, SwipeRefreshLayout.OnRefreshListener {
    private String TAG = "NewChannelAllFragment";
    /**
     * Total game count reported by the latest page; 0 means no total is known yet, which is what
     * lets a null reply show the empty state.
     */
    private int count;
    private NewChannelALlPersenter newChannelALlPersenter;
    SwipeRefreshLayout channelAllNewRefresh;
    RecyclerView sortRv;
    LinearLayout channelAllNewLl;
    RecyclerView channelAllNewRv;
    private SortBtAdapter sortBtAdapter;
    private ChannelScreenView channelScreenView;
    private LinearLayout emptyLl;
    private TextView emptyTv;
    private TextView emptyTvMain;
    /**
     * Value of the "condition" key from the latest sort selection, handed to the list adapter
     * after each page arrives.
     */
    private String conditon;
    /**
     * Passed to the presenter once, in onCreate, and to every OrgSensors.appSeek call, so it must
     * be set through setTid before onCreate runs.
     */
    private String tid = "";
    private String tName = "";
    /**
     * In loadTagFinish, decides whether the screen panel's default parameters are applied and
     * counted before the first query.
     */
    private boolean isScreenFinish;//用户在行型筛选上点了完成按钮

    //临时的参数
    String range;
    /**
     * These six fields only feed OrgSensors.appSeek; each one keeps its previous value when its
     * key is missing from the merged map.
     */
    String rankType;//排序
    String gameState;//状态
    String gameLevel;//类别
    String wordNum;//字数
    String gamePrice;//花
    String releaseDatatime;//上架时间
    TextView channelAllNewScreenText;
    TextView channelAllNewScreenNumTv;
    ImageView channelAllNewScreenImg;
    public NewChannelAllAdapterH channelAllAdapter;

    /**
     * Sort tags from the presenter; the filter click reports their count as the element position,
     * or 3 before they load.
     */
    private List<ComTagData> tagDatas;
    MyProgressDialog progressDialog;

    public NewChannelAllFragment() {
    }

    /**
     * Must run before setListener, which dereferences every view field found here; the screen
     * panel gets the head sort area plus the count text, label and arrow image, which it updates
     * on its own.
     */
    private void initView() {
        progressDialog = new MyProgressDialog(getContext(), R.style.App_Progress_dialog_Theme);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setMessage(OrgUtils.getString(getContext(), R.string.loading_text));
        sortRv = (RecyclerView) mainView.findViewById(R.id.sort_rv);
        channelAllNewScreenText = (TextView) mainView.findViewById(R.id.channel_all_new_screen_text);
        channelAllNewScreenNumTv = (TextView) mainView.findViewById(R.id.channel_all_new_screen_num_tv);
        channelAllNewScreenImg = (ImageView) mainView.findViewById(R.id.channel_all_new_screen_img);
        channelAllNewLl = (LinearLayout) mainView.findViewById(R.id.channel_all_new_ll);
        channelAllNewRv = (RecyclerView) mainView.findViewById(R.id.channel_all_new_xrv);
        channelAllNewRefresh = (SwipeRefreshLayout) mainView.findViewById(R.id.channel_all_new_refresh);
        this.emptyTvMain = (TextView) this.mainView.findViewById(R.id.empty_tv_main);
        this.emptyTv = (TextView) this.mainView.findViewById(R.id.empty_tv);
        this.emptyLl = (LinearLayout) this.mainView.findViewById(R.id.empty_ll);
        channelScreenView = new ChannelScreenView(mainView.findViewById(R.id.chanel_all_head_sort_lv), channelAllNewScreenNumTv, channelAllNewScreenText, channelAllNewScreenImg, getContext());
    }


    /**
     * Requests only the tag and screen definitions; game pages are first requested from
     * loadTagFinish, once the sort adapter exists.
     */
    private void loadData() {
        if (newChannelALlPersenter != null) {
            newChannelALlPersenter.loadTagScreen();
        }
    }

    /**
     * Keeps the empty layout and the game list mutually exclusive, so exactly one of them is
     * visible.
     */
    private void setEmptyTv(boolean isEmpty) {
        if (isEmpty) {
            this.emptyLl.setVisibility(View.VISIBLE);
            this.channelAllNewRv.setVisibility(View.GONE);
        } else {
            this.emptyLl.setVisibility(View.GONE);
            this.channelAllNewRv.setVisibility(View.VISIBLE);
        }

    }

    private void setListener() {
        channelAllNewLl.setOnClickListener(this);
        channelAllNewRefresh.setOnRefreshListener(this);
        channelAllNewRefresh.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3, R.color.orange_2);
        this.emptyTvMain.setText(OrgUtils.getString(this.getContext(), R.string.screen_no_empty));
        this.emptyTv.setText(OrgUtils.getString(this.getContext(), R.string.try_other_condtion));
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this.getContext());
        // 0 is LinearLayoutManager.HORIZONTAL, so the sort buttons scroll sideways.
        linearLayoutManager.setOrientation(0);
        sortRv.setLayoutManager(linearLayoutManager);
        channelScreenView.setSaveEvent(new ChannelScreenView.SaveEvent() {
            @Override
            public void onSaveEvent(HashMap screenData) {
                OLog.d(TAG, "setSaveEvent:");
                HashMap<String, String> sortDatas = sortBtAdapter.getSortParam();
                HashMap<String, String> params = addHashMap(screenData, sortDatas);
                Iterator iter = params.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    Object key = entry.getKey();
                    Object val = entry.getValue();
                    try {
                        // Only the six known keys update analytics fields; other keys are skipped,
                        // and a value that is not a String throws ClassCastException, which is
                        // caught so the old value stays.
                        if (key.equals("works_sort")) {
                            rankType = (String) val;
                        } else if (key.equals("works_level")) {
                            gameLevel = (String) val;
                        } else if (key.equals("works_pub_time")) {
                            releaseDatatime = (String) val;
                        } else if (key.equals("works_status")) {
                            gameState = (String) val;
                        } else if (key.equals("works_text_size")) {
                            wordNum = (String) val;
                        } else if (key.equals("works_unlock_flower")) {
                            gamePrice = (String) val;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("------------>", "key:" + key);
                    Log.e("------------>", "val:" + val);

                }
                try {
                    OrgSensors.appSeek(tid, rankType, gameState, gameLevel, wordNum,gamePrice,releaseDatatime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The list is cleared before the new query, so results for the new filter are not
                // appended after those of the old one.
                if (channelAllAdapter != null) {
                    channelAllAdapter.clearList();
                    channelAllAdapter.notifyDataSetChanged();
                }

                if (newChannelALlPersenter != null) {
                    newChannelALlPersenter.refresh();
                    // count is reset so that a null reply to this query shows the empty state
                    // instead of keeping a stale total.
                    count = 0;
                    setEmptyTv(false);
                    newChannelALlPersenter.loadMoreGame(params, false);
                }
            }
        });

        channelAllAdapter = new NewChannelAllAdapterH(getContext(), this);
        channelAllNewRv.setAdapter(channelAllAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // The last adapter position spans both columns. With 5 games plus the extra last row, the
        // item count is 6: positions 0 to 4 take one column each and position 5 takes two.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == channelAllAdapter.getItemCount() - 1 ? 2 : 1;
            }
        });

        channelAllNewRv.setLayoutManager(gridLayoutManager);
        channelAllNewRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast works because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) channelAllNewRv.getLayoutManager();
                //可见的 item 的 position 值
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // Fires only while scrolling down with the last position visible. With 11 items,
                // last visible 10 and dy 12, loadMore runs; repeated calls are stopped by the
                // adapter's bottom flag.
                if (lastVisibleItem == (totalItemCount - 1) && (dy > 0)) {
                    loadMore();
                }
            }
        });
    }


    @Override
    public void activeTrackViewScreen() {
        // getTrackProperties runs first because it creates fragmentProperties when it is null, so
        // the put below has a map to write into.
        getTrackProperties();
        try {
            fragmentProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }


    @Override
    public void cancelLoadingDialog() {
        // progressDialog is created in initView, so this and showLoadingDialog depend on getData
        // having run.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.fragment_channel_all_new, null);
    }

    @Override
    protected void getData() {
        // The order matters: listeners need the views from initView, and loadData's reply needs
        // the adapters that setListener installs.
        OLog.d(TAG, "getData");
        initView();
        setListener();
        loadData();
    }

    public String getPageTitle() {
        // For orgPageName "X" this yields "频道页-X".
        return String.format("频道页-%s", orgPageName);
    }

    @Override
    public JSONObject getTrackProperties() {
        // Created lazily so the properties survive between calls; the title, key name and tName
        // are rewritten on every call before the base class adds its own.
        if (fragmentProperties == null) {
            fragmentProperties = new JSONObject();
        }
        try {
            fragmentProperties.put("$title", getPageTitle())
                    .put("view_key", "tname").put("view_value", tName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void loadMore() {
        // Once the adapter has been marked as at the bottom, no further page is requested.
        if (channelAllAdapter.isBottom()) {
            //已经滑倒底部
            return;
        }
        OLog.d(TAG, "loadMore:");
        setEmptyTv(false);
        channelAllNewRefresh.setRefreshing(false);
        // Here the sort map is the base and the screen values override it, the reverse of the
        // order in onSaveEvent; if either source is missing, no request is made.
        HashMap<String, String> params = new HashMap<>();
        if (sortBtAdapter != null && channelScreenView != null) {
            params = sortBtAdapter.getSortParam();
            HashMap<String, String> screenData = channelScreenView.getScreenParam();
            params = addHashMap(params, screenData);
            if (newChannelALlPersenter != null){
                newChannelALlPersenter.loadMoreGame(params, false);
            }
        }
    }

    @Override
    public void loadMoreGame(GameDataS gameDataS) {
        OLog.d(TAG, "loadMoreGame:");
        channelAllNewRefresh.setRefreshing(false);
        if (channelAllAdapter == null) {
            return;
        }
        if (gameDataS != null) {
            // The last adapter item is not a game, so getItemCount() - 1 is the number of games
            // loaded. With total 20 and 20 games loaded the adapter reports 21, 20 <= 20 holds,
            // and the list is marked as at its end.
            count = gameDataS.total;
            channelAllAdapter.addList(gameDataS.datas);
            if (count <= channelAllAdapter.getItemCount() - 1) {
                channelAllAdapter.setBottom();
                channelAllAdapter.notifyItemChanged(channelAllAdapter.getItemCount() - 2);
            }

            // A total of 0 shows the empty message even when the page itself arrived.
            if (count == 0) {
                setEmptyTv(true);
            } else {
                setEmptyTv(false);
            }
            channelAllAdapter.setCondition(conditon);
        } else {
            // After a failed page, the empty state is shown only if no total was ever received, so
            // games already shown stay on screen.
            if (count == 0) {

                setEmptyTv(true);
            }
        }
    }

    @Override
    public void loadTagFinish(TagScreenData tagScreenDatas) {
        tagDatas = tagScreenDatas.getTagData();
        // The sort adapter is given the measured width of the sort row, so that row must already
        // be laid out when this runs.
        sortBtAdapter = new SortBtAdapter(getContext(), tagDatas, sortRv.getMeasuredWidth());
        sortBtAdapter.setSelectEvent(new SortBtAdapter.SelectEvent() {
            @Override
            public boolean isLoading() {
                if (newChannelALlPersenter != null) {
                    return newChannelALlPersenter.isLoading;
                } else {
                    return false;
                }
            }

            @Override
            public void onSelect(HashMap datas) {
                OLog.d(TAG, "onSelect:");
                HashMap<String, String> params = datas;
                HashMap<String, String> screenData = channelScreenView.getScreenParam();
                params = addHashMap(params, screenData);
                Iterator iter = params.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    Object key = entry.getKey();
                    Object val = entry.getValue();
                    try {
                        if (key.equals("works_sort")) {
                            rankType = (String) val;
                            Log.e("cc",rankType);
                        } else if (key.equals("works_level")) {
                            gameLevel = (String) val;
                        } else if (key.equals("works_pub_time")) {
                            releaseDatatime = (String) val;
                        } else if (key.equals("works_status")) {
                            gameState = (String) val;
                        } else if (key.equals("works_text_size")) {
                            wordNum = (String) val;
                        } else if (key.equals("works_unlock_flower")) {
                            gamePrice = (String) val;
                        }
                        // Checked separately from the chain above, so "condition" is captured for
                        // the adapter as well as for analytics.
                        if (key.equals("condition")) {
                            conditon = (String) val;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("------------>", "key:" + key);
                    Log.e("------------>", "val:" + val);

                }
                try {
                    OrgSensors.appSeek(tid, rankType, gameState, gameLevel, wordNum,gamePrice,releaseDatatime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An open screen panel is closed, because the new sort replaces the query it was
                // editing.
                if (channelScreenView != null && channelScreenView.isShowing()) {
                    channelScreenView.hideView();
                }
                // The list is cleared only when it holds items, which avoids an unneeded full
                // rebind on the first load.
                if (channelAllAdapter != null && channelAllAdapter.getmList().size() >= 1) {
                    channelAllAdapter.clearList();
                    channelAllAdapter.notifyDataSetChanged();
                }

                if (newChannelALlPersenter != null) {
                    newChannelALlPersenter.refresh();
                    count = 0;
                    newChannelALlPersenter.loadMoreGame(params, false);
                }

            }
        });

        sortRv.setAdapter(sortBtAdapter);
        if (channelScreenView != null) {
            channelScreenView.setDatas(tagScreenDatas.getScreenData());
            // Without a finished screen, the first query uses the current sort and screen
            // parameters directly.
            if (!isScreenFinish) {
                sortBtAdapter.getSelectEvent().onSelect(sortBtAdapter.getSortParam());
            }
        }
        if (isScreenFinish && channelScreenView != null) {
            // With a finished screen, the panel's defaults and count badge are applied before the
            // first query, so that query includes them.
            channelScreenView.getDefaultParam();
            channelScreenView.setScreenNum();
            sortBtAdapter.getSelectEvent().onSelect(sortBtAdapter.getSortParam());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        // Only the filter bar is handled. The panel toggles only when a presenter exists and is
        // not loading, while the analytics click is sent in every case.
        switch (v.getId()) {
            case R.id.channel_all_new_ll:
                //显示頻道屏幕筛选界面
                if (channelScreenView != null) {
                    if (newChannelALlPersenter != null && !newChannelALlPersenter.isLoading) {
                        channelScreenView.changeStatus();
                    }
                }
                HashMap<String, String> map = OrgSensors.getPreMapPropertier();
                map.put("$element_content", "筛选");
                map.put("$element_position", String.valueOf(tagDatas != null ? tagDatas.size() : 3));
                map.put("profile_name", "顶部导航");
                OrgSensors.elementActiveClick(v, map);
                break;

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count = 0;
        // The presenter captures tid here, so a later setTid call does not change the channel it
        // loads.
        newChannelALlPersenter = new NewChannelALlPersenter(tid);
        newChannelALlPersenter.attachView(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (newChannelALlPersenter != null) {
            // Pairs with attachView in onCreate.
            newChannelALlPersenter.detachView();
        }
    }


    @Override
    public void onRefresh() {
        OLog.d(TAG, "onRefresh:");
        if (newChannelALlPersenter != null) {
            HashMap<String, String> params = new HashMap<>();
            // Uses the same merge order as loadMore; if either parameter source is missing,
            // nothing is requested.
            if (sortBtAdapter != null && channelScreenView != null) {
                params = sortBtAdapter.getSortParam();
                HashMap<String, String> screenData = channelScreenView.getScreenParam();
                params = addHashMap(params, screenData);
                newChannelALlPersenter.refresh();
                newChannelALlPersenter.loadMoreGame(params, true);
            }
        }
    }

    /**
     * Copies every entry of hashMap2 into hashMap1 and returns hashMap1 itself; only a null first
     * map is replaced by a new one. Merging {a:1,b:2} with {b:3} turns the first map into
     * {a:1,b:3}, and two nulls give an empty map.
     */
    private HashMap<String, String> addHashMap(HashMap hashMap1, HashMap hashMap2) {
        HashMap mResultMap = hashMap1;
        if (mResultMap == null) {
            mResultMap = new HashMap<>();
        }
        HashMap<String, String> mSortMap = hashMap2;
        if (mSortMap == null) {
            mSortMap = new HashMap<>();
        }
        Iterator iter = mSortMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            mResultMap.put(key, val);
        }
        return mResultMap;
    }

    /**
     * Returns this so it can be chained with setTid; it must be set before loadTagFinish runs to
     * take effect.
     */
    public NewChannelAllFragment setScreenFinish(boolean screenFinish) {
        isScreenFinish = screenFinish;
        return this;
    }

    /**
     * Returns this for chaining; tName goes into the tracking properties and tid into the
     * presenter, which reads it in onCreate.
     */
    public NewChannelAllFragment setTid(String tid, String n) {
        this.tid = tid;
        this.tName = n;
        return this;
    }

    @Override
    public void showLoadingDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(getContext(), msg);
    }

    @Override
    public void toGameDetail(String gameName, String id) {
        // Opens the detail page with the game's id, its name and a fixed source label for this
        // search page.
        Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
        intent.putExtra("gindex", id);
        intent.putExtra("gName", gameName);
        intent.putExtra("source", "检索页");
        ActivityCompat.startActivity(getActivity(), intent, null);
    }


}
