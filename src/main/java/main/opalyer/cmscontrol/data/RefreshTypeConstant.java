/*
 * String constants for refresh flags and the "change" onclick action.
 */
package main.opalyer.cmscontrol.data;

public class RefreshTypeConstant
{
    public static final String TURE = "true";
    public static final String FALSE = "false";
    public static final String ONCLICK_CHANGE = "change";
}
