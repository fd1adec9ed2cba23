/*
 * Loads search-screen data off the main thread and delivers it to an INewSearchView. Each loader
 * wraps a blocking SearchModel call in an RxJava chain: the model call runs in the map step on the
 * io scheduler, and the result is observed on the Android main thread before the view callback is
 * invoked. Callbacks are skipped once isOnDestroy from BasePresenter is set, so a destroyed screen
 * is not updated. The presenter also sends a tracking event when a game is opened from hot-word
 * search.
 */
package main.opalyer.business.search.SearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.opalyer.MyApplication;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.search.data.SearchHotGameData;
import main.opalyer.business.search.data.ThinkSearch;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewSearchPresenter extends BasePresenter {

    public static final String TAG = "NewSearchPresenter";


    /**
     * Only used inside the io-thread map steps below, never on the main thread.
     */
    private IsearchModel searchModel = new SearchModel();

    /**
     * 获取热门词
     */
    public void getHotWords(){
        // just("") emits one dummy item only to trigger the map step; its value is ignored.
        Observable.just("").map(new Func1<String, String[]>() {
            @Override
            public String[] call(String s) {
                String[] strings = null;
                if (searchModel != null) {
                    strings = searchModel.getHotWord();
                    if (strings == null)
                        strings = null;
                    else {
                        strings = strings;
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
                // A null array, from a failed request or a missing model, ends the chain silently
                // and the view keeps whatever it showed before.
                if (strings != null){
                    // Copied into a list because the view callback takes List<String>; order is
                    // kept, so ["a","b"] becomes [a, b].
                    List<String> data = new ArrayList<String>();
                    for (int i = 0; i < strings.length; i++) {
                        data.add(strings[i]);
                    }
                    if (!isOnDestroy)
                    ((INewSearchView) getMvpView()).onGetHotSuccess(data);
                }
            }
        });

    }

    /**
     * 思考搜索
     * @param word
     */
    public void thinkSearch(final String word){
        // The map step ignores the emitted value and uses the captured word; both are the same
        // string.
        Observable.just(word).map(new Func1<String, ThinkSearch>() {
            @Override
            public ThinkSearch call(String s) {
                if (searchModel != null)
                    return searchModel.Think(word);
                else
                    return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ThinkSearch>() {
                    @Override
                    public void call(ThinkSearch data) {
                        // Null means the request failed or returned nothing; in that case the view
                        // is not told.
                        if (data != null){
                            // Names keep the server's order, e.g. games [A, B] gives ["A", "B"].
                            List<String> names = getThinkGameNames(data);
                            if (!isOnDestroy)
                                ((INewSearchView) getMvpView()).onGetThinkSuccess(names);
                        }
                    }
                });
    }


    /**
     * 获取热搜游戏
     */
    public void getHotGameData(){
        Observable.just("").map(new Func1<String, SearchHotGameData>() {
            @Override
            public SearchHotGameData call(String s) {
                SearchHotGameData searchHotGameData = null;
                if (searchModel != null)
                    searchHotGameData = searchModel.getSearchGameData();
                return searchHotGameData;
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<SearchHotGameData>() {
            @Override
            public void call(SearchHotGameData hotGamedata) {
                // Unlike the other loaders, null data is passed on, so the view must handle a
                // failed fetch itself; the extra check skips the call when no view is attached.
                if (!isOnDestroy && getMvpView() != null)
                    ((INewSearchView) getMvpView()).onGetHotGameSuccess(hotGamedata);
            }
        });

    }

    /**
     * 热词搜索打开游戏详情页埋点信息
     * @param id
     */
    public void sensorsIntentGame(String id,String name) {
        // Any exception, such as missing login data, is caught and printed so tracking cannot
        // interrupt opening the game.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("string_value_2",name);
            map.put("gid", id);
            map.put("type_desc", "通过热词搜索进入作品详情页");
            map.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
            // Sends the map tagged with the logged-in user's uid.
            OrgSensors.doSomething(10, 0, MyApplication.userData.login.uid, null, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将搜索的游戏名称解析为列表
     * @param data
     * @return
     */
    private synchronized List<String> getThinkGameNames(ThinkSearch data){
        // Precondition: data.games must be non-null; the caller only guarantees that data itself
        // is non-null.
        List<String> suggesList = new ArrayList<>();
        for (int i =  0; i < data.games.size(); i++){
            suggesList.add(data.games.get(i).gname);
        }
        return suggesList;
    }

}
