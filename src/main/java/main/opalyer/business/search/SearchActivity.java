/*
 * Game search screen that shows saved history tags, a hot list and, while text is typed, a
 * suggestion list supplied by NewSearchPresenter. Hot data arrives in two stages: hot game names
 * are added to hotWordForShow first, then hot words are requested and appended. Tag positions
 * below the game count therefore open a game detail page, and the rest open a search. Searches go
 * through toSearchResult, which records the keyword in mTag and passes a WordType code; onResume
 * then puts mTag at the front of the history, which is loaded from SearchHistoryManager on
 * construction and written back on clean and on destroy.
 */
package main.opalyer.business.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.yzw.kk.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.search.SearchResult.SearchResultActivity;
import main.opalyer.business.search.SearchView.INewSearchView;
import main.opalyer.business.search.SearchView.NewSearchPresenter;
import main.opalyer.business.search.adapter.SearchThinkAdapter;
import main.opalyer.business.search.data.SearchHotGameData;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;
import main.opalyer.rbrs.utils.StringUtils;

import org.json.JSONObject;

/**
 * 游戏搜索页面
 */
public class SearchActivity extends BaseBusinessActivity implements TextWatcher,
        INewSearchView, SearchThinkAdapter.SearchThinkEvent,
        TagFlowLayout.OnTagClickListener, AdapterView.OnItemClickListener {
    public LinearLayout view;
    private ImageView searchCloseIv;
    private ImageView  searchClearIv;
    private EditText   searchEt;
    private TextView   searchDoSearchTv;
    private ScrollView searchHotSv;
    private RecyclerView        searchInputResRv;
    private RelativeLayout      searchHistoryRv;
    private TextView            searchHistoryCleanTv;
    private TagFlowLayout       searchHistoryFl;
    private TagFlowLayout       searchHotFl;
    private NewSearchPresenter  presenter;
    private SearchThinkAdapter  thinkAdapter;
    private TagAdapter          tagHotAdapter;
    private TagAdapter          tagHistoryAdapter;
    /**
     * Last keyword or hot game name opened from this screen; onResume adds it to the history if it
     * is not already there.
     */
    private String mTag;
    /**
     * WordType sent to the result page: 0 for a history tag, 1 for a hot word, 3 for typed text
     * via the button or Enter, 4 for a suggestion.
     */
    private int    type;
    private boolean  isMoreLines = false;//当历史记录大于3行后进行更改
    private List<String>                      hotWord           = new ArrayList<>();
    /**
     * Hot game names followed by hot words, in that order; hot tag click positions index into this
     * list.
     */
    private List<String>                      hotWordForShow    = new ArrayList<>();
    /**
     * Its size marks where the game entries end in hotWordForShow.
     */
    private List<SearchHotGameData.SearchListBean> searchHotGameList = new ArrayList<>();
    private List<String>                      thinkWord         = new ArrayList<>();
    /**
     * Loaded from disk when the instance is created. The history adapter holds this same list, so
     * in-place edits followed by notifyDataChanged refresh the tags.
     */
    private List<String>                      historyWord       = SearchHistoryManager.ReadHistory();
    /**
     * Static, so it is shared by every instance; resetting it in the constructor lets a new screen
     * accept its first Enter.
     */
    private static boolean isNext = false;//防止二次搜索

    public SearchActivity() {
        isNext = false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_search, fill, true).findViewById(R.id
                .search_ll);
        toolbar.setVisibility(View.GONE);
        // initPresenter must run before initData, which uses the presenter. initData must run
        // before findview, which attaches the thinkAdapter it creates, and setListener needs the
        // views that findview finds.
        initPresenter();
        initData();
        findview();
        setListener();
        activeTrackViewScreen();

    }


    @Override
    protected void findview() {
        super.findview();
        searchCloseIv = (ImageView) findViewById(R.id.search_close_iv);
        searchClearIv = (ImageView) findViewById(R.id.search_clear_iv);
        searchClearIv.setVisibility(View.GONE);
        searchEt = (EditText) findViewById(R.id.search_et);
        searchDoSearchTv = (TextView) findViewById(R.id.search_do_search_tv);


        searchHotSv = (ScrollView) findViewById(R.id.search_hot_sv);
        searchHistoryRv = (RelativeLayout) findViewById(R.id.search_history_rv);
        searchHistoryCleanTv = (TextView) findViewById(R.id.search_history_clean_tv);
        searchHistoryFl = (TagFlowLayout) findViewById(R.id.search_history_fl);//历史搜索记录流式布局
        searchHotFl = (TagFlowLayout) findViewById(R.id.search_hot_fl);//热搜流式布局


        tagHistoryAdapter = new TagAdapter<String>(historyWord) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_search_word, searchHistoryFl,
                        false);
                tv.setMaxWidth(SizeUtils.dp2px(SearchActivity.this, 134));
                // A fifth of the screen width less 77dp. On a 1080 px screen at density 3, 77dp is
                // 231 px, so (1080 - 231) / 5 gives 169 px with integer division.
                tv.setMinWidth((ScreenUtils.getScreenWidth(SearchActivity.this) - SizeUtils.dp2px(SearchActivity.this,
                        77))/5);
                tv.setText(s);
                return tv;
            }

        };
        searchHistoryFl.setAdapter(tagHistoryAdapter);
        historyDataChange();//进入页面判断历史搜素记录
        changeHistoryHeight();//判断是否是三行


        tagHotAdapter = new TagAdapter<String>(hotWordForShow) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_search_word, searchHotFl, false);
                tv.setMaxWidth(SizeUtils.dp2px(SearchActivity.this, 170));
                tv.setMinWidth((ScreenUtils.getScreenWidth(SearchActivity.this) - SizeUtils.dp2px(SearchActivity.this,
                        77))/5);
                tv.setText(s);
                return tv;
            }
        };
        searchHotFl.setAdapter(tagHotAdapter);

        searchInputResRv = (RecyclerView) findViewById(R.id.search_input_res_rv);//输入字符出现联想
        searchInputResRv.setAdapter(thinkAdapter);
        searchInputResRv.setLayoutManager(new MyLinearLayoutManager(this));
    }


    @Override
    protected void clickEvent(int viewId) {
        super.clickEvent(viewId);
        switch (viewId) {
            case R.id.search_close_iv:
                finish();
                break;
            case R.id.search_clear_iv:
                // Clearing the text also fires onTextChanged, which restores the hot panel.
                searchEt.setText("");
                searchClearIv.setVisibility(View.GONE);
                break;
            case R.id.search_do_search_tv://点击触发搜索
                if (searchEt.getText() == null || "".equals(searchEt.getText().toString())) {
                    showMsg(OrgUtils.getString(this, R.string.search_error_tip));
                } else {
                    type = 3;
                    toSearchResult(searchEt.getText().toString());
                }
                break;
            case R.id.search_history_clean_tv:
                // doClean resets isMoreLines, so the height check that follows falls back to wrap
                // content.
                doClean();
                changeHistoryHeight();//删除历史记录后重新计算高度
                break;
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        searchCloseIv.setOnClickListener(this);
        searchClearIv.setOnClickListener(this);
        searchDoSearchTv.setOnClickListener(this);
        searchHistoryCleanTv.setOnClickListener(this);

        searchHistoryFl.setOnTagClickListener(this);
        searchHotFl.setOnTagClickListener(this);
        searchEt.addTextChangedListener(this);
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The listener does not check the key event's action, so one Enter press that
                // delivers both a down and an up event reaches here twice. isNext flips on each
                // call, so only the first of the pair runs a search. Other keys return false and
                // are handled normally by the EditText.
                switch (keyCode){
                    case KeyEvent.KEYCODE_ENTER:
                        if(!isNext){
                            if (searchEt.getText() == null || "".equals(searchEt.getText().toString())) {
                                showMsg(OrgUtils.getString(SearchActivity.this, R.string.search_error_tip));
                            } else {
                                type = 3;
                                toSearchResult(searchEt.getText().toString());
                            }
                            isNext = true;
                        }else {
                            isNext = false;
                        }
                        // Consumes both Enter events so the EditText does not act on them itself.
                        return true;
                    default:
                        return false;
                }
            }

        });
    }

    @Override
    protected void init() {
        super.init();
    }

    private void initPresenter() {
        presenter = new NewSearchPresenter();
        presenter.attachView(this);
    }

    private void initData() {
        // The hot-word request is chained from onGetHotGameSuccess, so game names are listed
        // before hot words.
        presenter.getHotGameData();
        thinkAdapter = new SearchThinkAdapter(thinkWord, this, this);
    }

    @Override
    public void showMsg(String str) {
        OrgToast.show(this, str);
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void cancelLoadingDialog() {
    }

    @Override
    public void onGetHotGameSuccess(SearchHotGameData data) {
        if (data != null && data.getSearchList() != null && data.getSearchList().size() > 0) {
            searchHotGameList = data.getSearchList();
            for (int i = 0; i < data.getSearchList().size(); i++) {
                String gName = data.getSearchList().get(i).getGname();
                hotWordForShow.add(gName);
            }
        }
        // Hot words are requested even when no game data came back; the game count then stays 0
        // and every hot tag opens a search.
        if (presenter != null) {
            presenter.getHotWords();
        }
    }

    @Override
    public void onGetHotSuccess(List<String> hotsList) {
        hotWord = hotsList;
        // Appended after any game names already in the list, which keeps the position split used
        // by onTagClick.
        hotWordForShow.addAll(hotsList);
        if (tagHotAdapter != null) {
            tagHotAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onGetThinkSuccess(List<String> hotsList) {
        thinkWord.clear();
        thinkWord.addAll(hotsList);
        // The input is checked again because suggestions can arrive after the field was emptied.
        // In that case the hot panel stays visible instead of stale suggestions.
        if (searchEt.getText() == null || "".equals(searchEt.getText().toString())) {
            searchHotSv.setVisibility(View.VISIBLE);
            searchInputResRv.setVisibility(View.GONE);
        } else {
            searchHotSv.setVisibility(View.GONE);
            searchInputResRv.setVisibility(View.VISIBLE);
            thinkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            boolean hasInHistory = false;
            for (String s : historyWord) {
                if (mTag != null) {
                    if (mTag.equals(s)) {
                        hasInHistory = true;
                        break;
                    }
                }

            }

            // Example: history [a, b] with mTag "c" becomes [c, a, b]; mTag "a" leaves it
            // unchanged. An mTag made only of whitespace is not added, but the history views are
            // still refreshed.
            if (!hasInHistory&&mTag!=null && !"".equals(mTag)) {
                if (!StringUtils.isSpace(mTag)){
                    historyWord.add(0, mTag);
                }
                historyDataChange();
                changeHistoryHeight();//添加搜搜记录时判断高度
            }
            //从后台切回前台不打点,第一次进入该页面也不打点
            if (!isFromBackToForeward && !isFirstToPager) {
                activeTrackViewScreen();
            }
            // Cleared after the first resume because onCreate already sent the first screen view.
            isFirstToPager = false;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clears the shared list in place, so the adapter keeps its reference. It saves the empty list
     * at once instead of waiting for onDestroy.
     */
    public void doClean() {
        isMoreLines = false;
        historyWord.clear();
        SearchHistoryManager.WriteHistory(historyWord);
        historyDataChange();
    }

    private void changeHistoryHeight(){
        if(searchHistoryFl == null)return;
        // Posted so it runs after layout, when the measured height reflects the current tags.
        searchHistoryFl.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int height = searchHistoryFl.getMeasuredHeight();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) searchHistoryFl.getLayoutParams();
                    // Beyond 135dp (405 px at density 3) the height is capped at 135dp and
                    // isMoreLines latches. The cap then stays even if later tags fit in less
                    // space, until doClean resets the flag.
                    if(height>SizeUtils.dp2px(SearchActivity.this,135) || isMoreLines){
                        lp.height = SizeUtils.dp2px(SearchActivity.this,135);
                        isMoreLines = true;
                    }else {
                        lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    }
                    searchHistoryFl.setLayoutParams(lp);
                    searchHistoryFl.setVisibility(View.VISIBLE);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Hides the whole history section when the list is empty and refreshes the tags either way.
     * Code that adds or removes entries calls this afterwards.
     */
    public void historyDataChange() {
        if (historyWord.size() == 0) {
            searchHistoryRv.setVisibility(View.GONE);
        } else {
            searchHistoryRv.setVisibility(View.VISIBLE);
        }
        tagHistoryAdapter.notifyDataChanged();
    }

    @Override
    protected void onDestroy() {
        // Saves history added during this session before the presenter is detached.
        SearchHistoryManager.WriteHistory(historyWord);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Emptying the field returns to the hot panel at once. Non-empty text only requests
        // suggestions, and onGetThinkSuccess switches the panels when they arrive.
        if (s == null || "".equals(s.toString())) {
            searchHotSv.setVisibility(View.VISIBLE);
            searchInputResRv.setVisibility(View.GONE);
            searchClearIv.setVisibility(View.GONE);
            changeHistoryHeight();//回到热搜
        } else {
            searchClearIv.setVisibility(View.VISIBLE);
            presenter.thinkSearch(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onThinkItemClick(String think) {
        type = 4;
        toSearchResult(think);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        switch (parent.getId()) {
            case R.id.search_hot_fl:
                type = 1;
                // Example: 2 hot games and 3 hot words give positions 0-1 to game pages and 2-4 to
                // searches. The type set above is read only by the search branch.
                int length = searchHotGameList.size();
                if (position >= 0 && position < length) {
                    toHotGame(position);
                } else if (position >= length && position < hotWordForShow.size()) {
                    toSearchResult(hotWordForShow.get(position));
                }
                break;
            case R.id.search_history_fl:
                type = 0;
                if (position >= 0 && position < historyWord.size())
                    toSearchResult(historyWord.get(position));
                break;
        }

        return false;
    }


    private void toHotGame(int position) {
        if (searchHotGameList == null) return;
        if (position < 0 || position >= searchHotGameList.size()) return;
        // Stored so that onResume puts the game name into the history.
        mTag = searchHotGameList.get(position).getGname();
        Intent intent = new Intent(this, DetailRevisionNewPager.class);
        intent.putExtra("gName", searchHotGameList.get(position).getGname());
        intent.putExtra("gindex", searchHotGameList.get(position).getGindex());
        intent.putExtra("isHotSearchGame", true);
        intent.putExtra("source", "热搜游戏");
        startActivity(intent);
        // Also reports the opened game's index and name through the presenter.
        if (presenter != null) {
            presenter.sensorsIntentGame(searchHotGameList.get(position).getGindex(), searchHotGameList.get(position)
                    .getGname());
        }
    }

    private void toSearchResult(String key) {
        // Read back in onResume to add this keyword to the history.
        mTag = key;
        Intent intent = new Intent(this, SearchResultActivity.class);
        Bundle data = new Bundle();
        data.putString("key_word", key);
        // The raw field text is sent alongside the chosen keyword; the two differ when a tag or
        // suggestion was picked.
        data.putString("key_input_word", searchEt.getText().toString());
        data.putInt("WordType", type);
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    public void activeTrackViewScreen() {
        // Called first so activityProperties exists and carries the title before the screen name
        // is added.
        getTrackProperties();
        try {
            activityProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    public JSONObject getTrackProperties() {
        // Created when unset so that the put below has an object to write into.
        if (activityProperties == null) {
            activityProperties = new JSONObject();
        }
        try {
            activityProperties.put("$title", SensorsDataUtils.getActivityTitle(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }
}
