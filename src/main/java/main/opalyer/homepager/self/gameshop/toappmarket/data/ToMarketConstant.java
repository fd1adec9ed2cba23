package main.opalyer.homepager.self.gameshop.toappmarket.data;

/**
 * Shared API paths and rating-choice codes; the fields are public and non-final, so any code can
 * reassign them.
 */
public class ToMarketConstant {

    public static String ACTION_REPORT_POP = "Trigger/v1/TriggerPraise/update_user_trigger_num";
    public static String ACTION_ISSHOW_POP = "Trigger/v1/TriggerComment/get_user_last_trigger";

    public static int TYPE_FINE = 1;
    public static int TYPE_TESTINT = 2;
    public static int TYPE_NO = 3;
    public static int TYPE_SELF = 4;
}
