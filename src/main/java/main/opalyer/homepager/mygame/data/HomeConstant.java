/*
 * Preference names and flag values for the home page's one-time prompts: newcomer guidance masks,
 * download and collection hints, the sign-in animation and the first-welfare dialog.
 */
package main.opalyer.homepager.mygame.data;

public class HomeConstant {


    public static String SAVECHOOSENAME = "guidance";// 保存新手帮助图遮罩显示时间名字
    public static String SAVECHOOSEMESSAGE = "firstCollection";// 保存xml修改字段

    /**
     * The values 0 to 5 are strings that tell apart which guidance prompt a stored flag refers to.
     */
    public static String SAVECHOOSEZERO = "0";//新手下载，囤大包弹窗显示
    public static String SAVECHOOSEONE = "1";//新手京东卡提示
    public static String SAVECHOOSETWO = "2";//新手收藏引导一
    public static String SAVECHOOSETHREE = "3";//新手收藏引导二
    public static String SAVECHOOSEFOUR = "4";//新手下载DAO
    public static String SAVECHOOSEFIVE = "5";//签到动画标记


    public static String SAVEFIRSTWELFARE_TITLE = "fistwelfare";//首次福利弹窗是否显示
    public static String SAVEFIRSTWELFARE_VALUE = "fistwelfare_isshow";//首次福利弹窗是否显示

}
