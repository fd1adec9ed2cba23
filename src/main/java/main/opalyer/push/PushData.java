/*
 * Carries one push message as four public strings plus the codes that tag it, and wraps the
 * message into a Bundle holding a TranBundleData under "extra_bundle".
 */
package main.opalyer.push;

import android.os.Bundle;

import main.opalyer.Data.TranBundleData;

public class PushData {
    public static final String MSG_TYPE_NOTIFICATION_MSG="0";
    public static final String MSG_TYPE_USER_DEFINED_MSG="1";
    /**
     * These platform codes reuse "0" and "1" from the message-type codes, so a code only has
     * meaning within its own group.
     */
    public static final String MSG_TYPE_PLATFORM_JPUSH="0";
    public static final String MSG_TYPE_PLATFORM_MIPUSH="1";

    public static final String MSG_CLICK="0";//点击
    public static final String MSG_IGNORE="1";//忽略


    public static final String GAME_TYPE="1";
    public static final String URL_TYPE="2";


    public String type;
    public String value;
    public String name;
    public String content;

    /**
     * Throws NumberFormatException when type is not a decimal integer, since nothing here catches
     * it.
     */
    public Bundle getBundle(){
        TranBundleData bundledata=new TranBundleData(Integer.valueOf(type),value,name);
        Bundle bundle=new Bundle();
        bundle.putSerializable("extra_bundle",bundledata);
        return  bundle;
    }


}
