/*
 * Holds the search request path, action names and request parameter keys as string constants, so
 * each name is spelled in one place.
 */
package main.opalyer.business.search;

public class SearchUnity {
    public static final String ACTION_SEARCH_GAME_LIST = "search/v1/search/search_game_list" ;
    // 作品搜索
    public static final String SEARCH_AUTHOR = "search_author";
    // 联想词接口
    public static final String THINK_SEARCH = "think_search";
    // 热搜词接口
    public static final String HOT_WORDS = "hot_words";


    public static final String PAGE ="page";
    public static final String LIMIT ="limit";
    public static final String WORD ="word";
    public static final String PRIVACY ="privacy";


    public static final String SEARCH_MIN = "search_min";

}
