/*
 * Shows search results for a keyword passed in the intent, with an author link above a paged list.
 * onCreate fixes the order: init creates the presenter and reads the intent, findview inflates the
 * layout, and setListener builds the adapter and the refresh, scroll and load-more hooks. Only
 * after that are the author and the first page requested, because the presenter writes into
 * searchAdapter. The presenter reports back through changeAdapter, setAuthor, setTitle and
 * showMsg, and it reads the public searchAdapter and the static wordType directly. Analytics
 * properties are filled from the keyword when the screen is tracked.
 */
package main.opalyer.business.search.SearchResult;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cjj.R;

import java.util.List;

import main.opalyer.CustomControl.MyDecoration;
import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.base.view.BaseAppCpmpatActivity;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.search.adapter.SearchResAdapterV;
import main.opalyer.business.search.data.GamesData;
import main.opalyer.rbrs.utils.SizeUtils;
import main.opalyer.rbrs.utils.StringUtils;

import org.json.JSONObject;

public class SearchResultActivity extends BaseBusinessActivity implements ISearchResView{

    private String TAG = SearchResultActivity.class.getSimpleName();
    private SearchResPresenter searchResPresenter;
    public SearchResAdapterV searchAdapter;
    public String keyWord;
    /**
     * Static so the presenter can read it without a reference; each new instance overwrites it
     * from its intent, with 100 when the extra is absent.
     */
    public static int wordType;

    private void getData() {
        // The intent must carry extras; missing keys fall back to the app name string.
        keyWord = getIntent().getExtras().getString("key_word", OrgUtils.getString(SearchResultActivity.this, R.string.app_name));
        String keyInputWord = getIntent().getExtras().getString("key_input_word", OrgUtils.getString(SearchResultActivity.this, R.string.app_name));
        wordType = getIntent().getExtras().getInt("WordType", 100);
        setTitle(keyWord);
        if (searchResPresenter != null) {
            // The presenter already exists here because init creates it just before calling
            // getData.
            searchResPresenter.setKeyWord(keyWord,keyInputWord);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracks the view only on later resumes, since onCreate already tracks the first;
        // isFirstToPager is cleared here for the next resume.
        if (!isFromBackToForeward && !isFirstToPager) {
            activeTrackViewScreen();
        }
        isFirstToPager = false;
    }

    @Override
    public void activeTrackViewScreen() {
        // Called for its side effect of creating and filling activityProperties before the screen
        // name is added.
        getTrackProperties();
        try {
            activityProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    public JSONObject getTrackProperties() {
        if (activityProperties==null){
            activityProperties = new JSONObject();
        }
        try{
            // Adds the fixed page title and the current keyword as the viewed value.
            activityProperties.put("$title","搜索结果页")
                    .put("view_key","word")
                    .put("view_value",keyWord);
        }catch (Exception e){
            e.printStackTrace();
        }

        return super.getTrackProperties();
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-out animation that matches the slide-in set in onCreate.
        overridePendingTransition(com.yzw.kk.R.anim.activity_stay,com.yzw.kk.R.anim.activity_left_to_right);
    }

    @Override
    public void setLayout(View view) {
        super.setLayout(view);
    }

    @Override
    public BaseAppCpmpatActivity setInfo(int iconRight, String info) {
        return super.setInfo(iconRight, info);
    }

    LinearLayout searchResultLayout;
    MaterialRefreshLayout searchRefreshSr;
    RecyclerView searchRv;
    TextView authorTv;

    @Override
    protected void findview() {
        super.findview();
        // The result layout is inflated into the base activity's fill container, and the three
        // views are looked up inside it.
        searchResultLayout = (LinearLayout) getLayoutInflater().inflate(com.yzw.kk.R.layout.search_result_layout,fill).findViewById(com.yzw.kk.R.id.search_result_layout);
        searchRv = ButterKnife.findById(searchResultLayout,com.yzw.kk.R.id.search_rv);
        searchRefreshSr = ButterKnife.findById(searchResultLayout,com.yzw.kk.R.id.search_refresh_sr);
        authorTv = ButterKnife.findById(searchResultLayout,com.yzw.kk.R.id.author_tv);
    }

    @Override
    protected void setListener() {
        super.setListener();
        searchRv.setLayoutManager(new MyLinearLayoutManager(this));
        // searchAdapter must exist before any presenter load, since the presenter's callbacks read
        // it.
        searchAdapter = new SearchResAdapterV(this);
        searchAdapter.setLoadMoreEnent(new SearchResAdapterV.LoadMoreEnent() {
            @Override
            public void onLoadMore() {
                // A false return means no load started, so the load-more indicator is closed at
                // once.
                if(!searchResPresenter.search()){
                    searchRefreshSr.finishRefreshLoadMore();
                }
            }

            @Override
            public void openGameDetail(String gName,String gIndex,int pos) {

                try {
                    // Positions are reported 1-based.
                    OrgSensors.appSwarchSure(pos+1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(SearchResultActivity.this,DetailRevisionNewPager.class);
                intent.putExtra("gName",gName);
                intent.putExtra("gindex",gIndex);
                intent.putExtra("source","查找");
                // Opens the game detail page with the name, the index and a fixed source label.
                ActivityCompat.startActivity(SearchResultActivity.this,intent,null);
            }
        });
        searchRv.setAdapter(searchAdapter);
        MyItemDecoration decoration = new MyItemDecoration(1);
        decoration.setColor(OrgUtils.getColor(SearchResultActivity.this,com.yzw.kk.R.color.color_ebecee));
        decoration.setSize(SizeUtils.dp2px(SearchResultActivity.this,1));
        searchRv.addItemDecoration(decoration);
        searchRefreshSr.setProgressColors(new int[]{OrgUtils.getColor(SearchResultActivity.this, com.yzw.kk.R.color.orange_1),
                OrgUtils.getColor(SearchResultActivity.this, com.yzw.kk.R.color.orange_2), OrgUtils.getColor(SearchResultActivity.this, com.yzw.kk.R.color.orange_3)});

        searchRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // On any scroll state change with the last item visible, the next page is
                // requested; for example, with 10 items, last visible position 9 triggers it.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    OLog.d(TAG,"more");
                    if (!searchResPresenter.search()){
                        searchRefreshSr.finishRefreshLoadMore();
                    }
                }

            }
        });

        searchRv.addItemDecoration(new MyDecoration(this,0));
        searchRefreshSr.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // refresh returns false while a load is running, so the spinner is stopped here.
                if(!searchResPresenter.refresh()){
                    searchRefreshSr.finishRefresh();
                }
            }


        });
        // The layout's own load-more is turned off; paging comes from the scroll listener and the
        // adapter event.
        searchRefreshSr.setLoadMore(false);

    }


    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {
      searchRefreshSr.finishRefresh();
    }

    @Override
    public void changeAdapter(List<GamesData> list) {
        // Closes both refresh indicators whether or not data arrived, before the list is appended
        // and redrawn.
        searchRefreshSr.finishRefreshLoadMore();
        if (searchAdapter!=null){
            searchAdapter.addDatas(list);
            searchAdapter.notifyDataSetChanged();
        }
        cancelLoadingDialog();
    }

    @Override
    protected void clickEvent(int v) {

        super.clickEvent(v);
    }


    @Override
    protected void init() {
        super.init();
        searchResPresenter = new SearchResPresenter();
        searchResPresenter.attachView(this);
        getData();
    }

    public void goToFriendly(String userName, String uid) {
        Intent intent = new Intent(this, FriendlyActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(com.yzw.kk.R.anim.activity_right_to_left,com.yzw.kk.R.anim.activity_stay);
        // Order matters: setListener needs the views from findview, and the two loads need the
        // adapter that setListener creates.
        init();
        findview();
        setListener();
        searchResPresenter.searchAuthor();
        searchResPresenter.search();
        activeTrackViewScreen();
    }

    @Override
    public void setAuthor(final String aName, final String uid) {
        if (authorTv != null){
            // An empty name hides the link; otherwise it shows a label plus the name and opens the
            // user's page with the name and uid.
            if (!StringUtils.isEmpty(aName)) {
                authorTv.setVisibility(View.VISIBLE);
                authorTv.setText(OrgUtils.getString(SearchResultActivity.this, com.yzw.kk.R.string.about_user) + aName);
                authorTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToFriendly(aName, uid);
                            }
                        });

            }else {
                authorTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showMsg(String msg) {
        // Also shown with an empty string when refresh is refused during a load.
        Toast.makeText(SearchResultActivity.this,msg,Toast.LENGTH_SHORT).show();
    }


}
