/*
 * Shared key and value that mark payment data as belonging to this pay flow.
 */
package main.opalyer.business.base.silveraxispay.data;

public class SilverAxisPayConstant {
    public static String KEY_SLIVERPAY_CODE = "sliverPay";
    public static String KEY_SLIVERPAY_VALUE = "sliver_001";
}
