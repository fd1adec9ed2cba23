/*
 * Holds the config endpoint URLs, analytics endpoints and external-storage directory paths used
 * across the app. orgBaseUrl takes the opalyer.config.url system property when set, otherwise the
 * built-in address. orgBaseUrl, HTTP and PathBase are not final, so they can be reassigned at
 * runtime.
 */
package main.opalyer.Data;

import android.os.Environment;

/**
 * 配置地址与本地存储路径的常量；
 */

public class OrgConfigPath {
    public static final String orgBaseDebugUrl = "api.gameportal.example/m/cfg.php?api_env=test&andriod_ver=6";
    public static final String orgBaseLocalUrl = "api.gameportal.example/m/cfg.php?api_env=test&andriod_ver=6";
    public static String orgBaseUrl = System.getProperty("opalyer.config.url", "http://api.gamemirror.example/m/cfg.php?device=android&andriod_ver=6");
    public static final String orgBaseTestUrl = "api.gameportal.example/m/cfg.php?api_env=test&andriod_ver=6";
    public static final String orgSensorsUrl = "http://www.gameportal.example/api/tool?action=get_sensor_uncheck_api";

    public static final String SA_SERVER_URL = "http://analytics.gameportal.example:8106/sa?project=default";
    public static final String SA_CONFIGURE_URL = "http://analytics.gameportal.example:8106/config/?project=default";

    public static String HTTP = "http://";

    /**
     * DBox looks for box.od and hftip.o under this directory; it starts equal to PathBaseLocation.
     */
    public static String PathBase = Environment.getExternalStorageDirectory() + "/portalReader/";
    public static final String PathBaseDebug = Environment.getExternalStorageDirectory() + "/portalReaderDebug/";
    public static final String PathBaseTest = Environment.getExternalStorageDirectory() + "/portalReaderTest/";
    public static final String PathBaseLocal = Environment.getExternalStorageDirectory() + "/portalReaderLocal/";
    public static final String PathBaseLocation = Environment.getExternalStorageDirectory() + "/portalReader/";

}
