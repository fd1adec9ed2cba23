/*
 * Shared codes for crash and error reports: ReportData joins its fields with _H and nests the log
 * under the TOPIC and LOG keys.
 */
package main.opalyer.Root.data;

public class ReportConstant {
    //统计符号
    public static final String _$ = "$";
    /**
     * Both symbols are regex metacharacters, which is why ReportData escapes them with a backslash
     * before passing them to replaceAll.
     */
    public static final String _H = "|";
    //统计TOPIC
    public static final String TOPIC = "t";
    //日志
    public static final String LOG = "i";
    //android APP id
    public static final String ANDROID_APP = "2";

    public static final String ANDROID_GAME_ENGINE ="10";
    //初始化错误
    public static final String DB_PROINIT = "project";
    public static final int DB_PROINIT_CODE = 0;
    //致命错误
    public static final String DB_PRODEADLYERROR = "client_error";
    public static final int DB_PRODEADLYERROR_CODE = 1;
    //自动捕获
    public static final String CATCH = "crash";
    //错误
    public static final String ERROR = "error";
    public static final int DB_PROERROR_CODE = 2;



}
