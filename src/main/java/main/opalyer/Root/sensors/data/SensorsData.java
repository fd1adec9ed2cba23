/*
 * Keeps the two analytics endpoint URLs in the "user" preferences store. The constructor loads
 * them, using built-in defaults when nothing is saved, and callers assign DataRecieveUrl or
 * ConfigSendUrl before calling setSensorsUrl to persist them.
 */
package main.opalyer.Root.sensors.data;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import main.opalyer.MyApplication;
import main.opalyer.rbrs.utils.SPUtils;

public class SensorsData {
    public SensorsDataAPI.DebugMode SA_DEBUG_MODE = SensorsDataAPI.DebugMode.DEBUG_OFF; // Debug 模式
    public static boolean isStartAuto = true; // 启用自动追踪

    private SPUtils spUtils;

    public String DataRecieveUrl;
    public String ConfigSendUrl;

    public SensorsData() {
        spUtils = new SPUtils(MyApplication.AppContext,"user");
        getSensorsUrlFromSp();
    }

    /**
     * 从本地读取神策url
     */
    private void getSensorsUrlFromSp() {
        DataRecieveUrl = spUtils.getString("accept","http://analytics.example:8106/sa?project=default");
        ConfigSendUrl   = spUtils.getString("send","http://analytics.example:8106/config/?project=default");
    }

    public void setSensorsUrl(){
        spUtils.putString("accept",DataRecieveUrl);
        spUtils.putString("send",ConfigSendUrl);
        // Both puts above reach storage only after this commit.
        spUtils.commit();
    }
}
