/*
 * Drives a MaterialSearchView on the main activity: it shows hot words while the query is empty,
 * fetches suggestions as the user types, and opens a search results screen on submit. Hot words
 * start from a bundled string array and are replaced by server words once the constructor's
 * background fetch returns. Typed text triggers a background SearchModel.Think call whose result
 * is stored in the data field and shown as suggestions, and submit looks the query up in that last
 * result. setListener must be called after construction to wire these handlers and configure the
 * view.
 */
package main.opalyer.business.search.SearchView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.yzw.kk.R;

import java.util.HashMap;

import main.opalyer.MainActive;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.search.SearchResult.SearchResultActivity;
import main.opalyer.business.search.data.ThinkSearch;
import main.opalyer.rbrs.utils.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchPresenter {
    private String TAG = "SearchPresenter";
    public MaterialSearchView searchView;
    /**
     * Must be a MainActive, since the constructor and searchGame cast it to read resources and
     * start activities.
     */
    private IsearchView view;

    private SearchModel searchModel = new SearchModel();
    /**
     * Latest suggestion result, written on the io thread in thinkSearch and read on submit; null
     * until the first lookup returns, and a failed lookup sets it back to null.
     */
    private ThinkSearch data;
    /**
     * Suggestions shown for an empty query: the resource array at first, then the server's hot
     * words.
     */
    private String[] suggests;

    public SearchPresenter(MaterialSearchView searchView, IsearchView view){
        this.searchView = searchView;
        this.view = view;
        // Loaded before getHotWords starts, so an empty query has suggestions even if the fetch
        // fails.
        suggests = ((MainActive)view).getResources().getStringArray(R.array.query_suggestions);
        getHotWords();


    }

    private void getHotWords(){
        Observable.just("").map(new Func1<String, String[]>() {
            @Override
            public String[] call(String s) {
                String[] strings = null;
                if (searchModel != null) {
                    strings = searchModel.getHotWord();
                    if (strings == null)
                        strings = null;
                    else {
                        strings = (String[])strings;
                    }
                }
                return strings;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String[]>() {
                    @Override
                    public void call(String[] strings) {
                        if (strings != null){

                            // Keeps a copy for later empty queries while showing the fresh words
                            // at once.
                            suggests = strings.clone();
                            searchView.setSuggestions(strings);
                        }
                    }
                });

    }


    private synchronized String[] getThinkGameNames(ThinkSearch data){

        // Same order and length as data.games, which must be non-null; three games give a
        // three-element array.
        String[] suggesList = new String[data.games.size()];
        for (int i =  0; i < suggesList.length; i++){
            suggesList[i] = data.games.get(i).gname;

        }

        return suggesList;
    }

    /**
     * Returns the gindex of the first game whose name equals the query exactly, or -1 when data is
     * null, has no games, has no match or the gindex is not a number. E.g. query "B" with games
     * [A(3), B(7)] returns 7.
     */
    private int getThinkGindex(String name,ThinkSearch data){
        int index = -1;
        try {
            if (data.games == null)
                return -1;
            for (int i = 0; i < data.games.size(); i++){
                if (name.equals(data.games.get(i).gname)){
                    index = Integer.valueOf(data.games.get(i).gindex);
                    return index;
                }
            }
        }catch (NumberFormatException e1){
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return index;
    }



    private void searchGame(int gindex, String word){
        // A negative index means the query matched no suggested game, so it becomes a keyword
        // search passed to SearchResultActivity under key_word.
        if (gindex < 0){
            OLog.d(TAG, "搜索词行为" + word);
            HashMap<String, String> map = new HashMap<>();
            map.put("key_word", word);
            ActivityControl.startActivityParam((MainActive)view, SearchResultActivity.class, map);
        }else {
            OLog.d(TAG, "打开游戏详情" + gindex);
        }
    }


    private void thinkSearch(final String word){
        Observable.just(word).map(new Func1<String, ThinkSearch>() {
            @Override
            public ThinkSearch call(String s) {
                if (searchModel != null) {
                    // Also stored in the field so a later submit can match against it; each new
                    // keystroke overwrites it.
                    data = searchModel.Think(word);
                    return data;
                }else
                    return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ThinkSearch>() {
                    @Override
                    public void call(ThinkSearch data) {
                        if (data != null){
                            searchView.setSuggestions(getThinkGameNames(data));
                            searchView.startFilter("|e");
                        }
                    }
                });
    }

    public void openSearch(){
        if (searchView != null){
            searchView.showSearch();
        }

    }


    public void setListener(){


        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                OLog.d(TAG, "onQueryTextSubmit" +  query);
                // Matches against the most recent suggestion result, which may belong to an
                // earlier keystroke than the submitted text.
                searchGame(getThinkGindex(query,data), query);
                searchView.closeSearch();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Non-empty text fetches suggestions for it; clearing the box restores the
                // hot-word list.
                if (!StringUtils.isEmpty(newText)) {

                    thinkSearch(newText);
                } else {

                    OLog.d("WEB", "SSS");
                    searchView.setSuggestions(suggests);
                    searchView.startFilter("|e");
                }
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                searchView.startFilter("|e");
            }

            @Override
            public void onSearchViewClosed() {
                // Lets the host screen react whenever the overlay is dismissed.
                view.closeSearchView();
            }
        });
        searchView.setVoiceSearch(false);

        OLog.d("WEB", "INIT");
        // Initial suggestions are the fallback array, or the server hot words if that fetch
        // already finished.
        searchView.setSuggestions(suggests);



        searchView.setCursorDrawable(R.drawable.xml_custom_cursor);

        searchView.showSuggestions();
        // Tapping a suggestion submits it as the query.
        searchView.setSubmitOnClick(true);

    }

}
