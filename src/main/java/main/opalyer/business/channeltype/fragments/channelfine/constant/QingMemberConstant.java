/*
 * Keys for seven-day membership: three changeable fields for user type, expiry date and days
 * remaining, plus four constant status labels.
 */
package main.opalyer.business.channeltype.fragments.channelfine.constant;

public class QingMemberConstant {
    //是否是七天会员
    public static String KEY_USERTYPE = "";
    //七天会员流失时间
    public static String KEY_EXPIRATIONDATE = "";
    //七天会员剩余天数
    public static String KEY_EXPIRATIONDAYS = "";
    //会员小于七天
    public static final String KEY_LESSTHANSEVEN = "LESSTHANSEVE";
    //会员大于七天
    public static final String KEY_GREATERTHANSEVEN = "GREATERTHANSEVEN";
    //非七天会员
    public static final String KEY_NOTMEMBER = "NOTMEMBER";
    //会员已过期
    public static final String KEY_OUTOFDATE = "OUTOFDATE";

}
