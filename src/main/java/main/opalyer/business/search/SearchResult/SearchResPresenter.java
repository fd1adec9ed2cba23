/*
 * Drives the search result screen: holds the keyword, the next page number and the total count,
 * runs game and author lookups through SearchResModel on an IO thread, and hands the results to
 * the activity on the main thread. search appends one page per call, and refresh resets paging and
 * reloads both lookups. setKeyWord must be called before any load, since both requests read the
 * stored keyword.
 */
package main.opalyer.business.search.SearchResult;

import java.util.List;

import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.search.data.AuthorData;
import main.opalyer.business.search.data.GamesData;
import main.opalyer.business.search.data.SearchResData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchResPresenter extends BasePresenter<SearchResultActivity> {
    SearchResModel searchResModel = new SearchResModel();
    private int page = 1;
    private String keyWord;
    private String inputKeyWord;
    /**
     * Total hit count from the last successful response; it is 0 until a page arrives.
     */
    private int count = 0;
    private boolean isloading = false;
    private boolean isBottom = false;
    private AuthorData authorData = new AuthorData();

    private boolean isBottom() {
        // Example: with count 25 and an adapter reporting 30 items, paging ends; a failed first
        // page leaves count at 0, which also ends paging until refresh.
        if (count <= getMvpView().searchAdapter.getItemCount()) {
            isBottom = true;
            getMvpView().searchAdapter.setBottom(isBottom);
            return true;
        }
        return false;
    }

    @Override
    public void attachView(SearchResultActivity baseView) {
        super.attachView(baseView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public SearchResultActivity getMvpView() {
        return super.getMvpView();
    }

    public boolean refresh() {
        // While a load runs, refresh only shows an empty message and returns false so the caller
        // can stop its spinner.
        if (isloading) {
            getMvpView().showMsg("");
            return false;
        } else {
            isBottom = false;
            getMvpView().searchAdapter.setBottom(isBottom);
            page = 1;
            count = 0;
            // Paging state is reset before both requests so search restarts from page 1; old rows
            // are cleared only when page 1's result arrives.
            searchAuthor();
            search();
            return true;
        }
    }

    public boolean search() {
        // Returns false without loading when a page is in flight or the end was reached; callers
        // use that to close the load-more indicator.
        if (isloading) return false;
        if (isBottom)  return false;
        // Raised on the calling thread before the load starts and cleared only in the main-thread
        // subscriber below.
        isloading = true;
        Observable.just(keyWord).map(new Func1<String, List<GamesData>>() {
            @Override
            public List<GamesData> call(String s) {
                if (searchResModel != null) {
                    SearchResData searchData = searchResModel.searchGames(keyWord, page);
                    if (searchData != null && searchData.games != null) {
                        // count is written here on the IO thread and read later in the main-thread
                        // subscriber.
                        count = searchData.count;
                        return searchData.games;
                    }
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<GamesData>>() {
            @Override
            public void call(List<GamesData> s) {
                if (page == 1) {
                    getMvpView().searchAdapter.getDatas().clear();
                }
                // page advances even when the result is null, so a failed page is skipped on the
                // next call.
                page++;
                isloading = false;
                if(s != null) {
                    // For example, keyword cat with 42 hits gives the title cat(42).
                    String t = keyWord +  "(" + count + ")";
                    getMvpView().setTitle(t);

                    boolean isSearchAuto = false;
                    boolean isSearchHistory = false;
                    boolean isSearchHotWord = false;
                    boolean isSearchRecommend = false;
                    // the word type from the intent selects which source flag is reported
                    if (SearchResultActivity.wordType == 0) {
                        isSearchAuto = true;
                    } else if (SearchResultActivity.wordType == 1) {
                        isSearchHistory = true;
                    } else if (SearchResultActivity.wordType == 3) {
                        isSearchHotWord = true;
                    } else if (SearchResultActivity.wordType == 4) {
                        isSearchRecommend = true;
                    }
                    try {
                        OrgSensors.appSearch(keyWord,inputKeyWord,isSearchAuto,isSearchHistory,isSearchHotWord,isSearchRecommend,count);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs for null results too, so the activity closes its refresh indicators even
                // when loading failed.
                getMvpView().changeAdapter(s);
                isBottom();
            }
        });
        return true;
    }

    public void searchAuthor() {
        Observable.just(keyWord).map(new Func1<String, AuthorData>() {
            @Override
            public AuthorData call(String s) {
                if (searchResModel != null) {
                    // The field is overwritten, possibly with null, which the subscriber then
                    // skips.
                    authorData = searchResModel.searchAuthor(s);
                }
                return authorData;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AuthorData>() {
            @Override
            public void call(AuthorData s) {
                if (s != null) {
                    getMvpView().setAuthor(s.author.uname, s.author.uid);
                }
            }
        });
    }

    public void setKeyWord(String s, String inputKeyWord) {
        this.keyWord = s;
        this.inputKeyWord = inputKeyWord;
    }
}
