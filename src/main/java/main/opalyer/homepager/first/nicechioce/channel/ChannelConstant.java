/*
 * Holds shared constants for channel list requests: type codes in matching string and int forms,
 * request parameter keys, the page size and first page number, and caps plus page-type selectors
 * for the all and editor lists.
 */
package main.opalyer.homepager.first.nicechioce.channel;

public class ChannelConstant {

    /**
     * Each type code exists as a String and an int with the same value, e.g. FLOWER_TYPE "0" and
     * INT_FLOWER_TYPE 0, so adding a type means adding both.
     */
    public static final String FLOWER_TYPE = "0";
    //最新的游戏
    public static final String NEW_TYPE = "1";
    //随机游戏
    public static final String RANDOM_TYPE = "2";
    public static final int INT_FLOWER_TYPE = 0;
    //最新的游戏
    public static final int INT_NEW_TYPE = 1;
    //随机游戏
    public static final int INT_RANDOM_TYPE = 2;
    public static final String END_TYPE = "3";
    public static final String ALL_TYPE = "4";
    public static final int INT_END_TYPE = 3;
    public static final int INT_ALL_TYPE = 4;
    //筛选条件
    public static final String PAGE = "page";
    public static final String PAGE_TYPE = "page_type";
    //分页请求数量
    public static final int INTPAGE_LIMIT = 10;
    //首次加载请求页码
    public static final String PAGE_DEFAULT = "1";
    //请求数量
    public static final String PAGE_LIMIT = "10";
    /**
     * At INTPAGE_LIMIT items per page, 60 spans six pages and 30 spans three.
     */
    public static final int MAX_ALL_NUMBER = 60;
    public static final int MAX_EDITOR_NUMBER = 30;
    public static final int PAGE_TYPE_ALL = 1;
    public static final int PAGE_TYPE_EDITOR = 2;

}
