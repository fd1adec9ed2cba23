/*
 * Request keys and values for the version-info call that UpdateModel builds; ANDROID_TYPE is sent
 * as clientType.
 */
package main.opalyer.business.AppUpdate;

/**
 * 版本更新
 */

public class UpdateUtily {

    //更新
    public static final String CLIENT_VERSION_INFO_GET = "client_version_info_get_v2";
    public static final String CLIENTTYPE = "clientType";
    public static final String CLIENTVER = "clientVer";// 版本号
    public static final String ANDROID_TYPE ="0";

}
