/*
 * Sends one report tagged type minijarmigamedau for a given package as an HTTP GET. Its device,
 * app and time parameters come from an InitReporter and ReportUtil. The response status is only
 * logged: unlike MiGameDauTask, nothing is recorded on success. Every exception is caught and
 * printed, so the thread running it never sees one.
 */
package com.xiaomi.game.plugin.stat.report;

import android.text.TextUtils;

import com.xiaomi.game.plugin.stat.util.StatLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class XmsdkReportTask implements Runnable {
    /**
     * Supplies the context, appId and extraInfo read while building the query.
     */
    final InitReporter reporter;
    /**
     * Sent as the time parameter and echoed in the log as reportResult.
     */
    final int time;
    final String packageName;
    
    XmsdkReportTask(final InitReporter reporter, final int time, final String packageName) {
        this.reporter = reporter;
        this.time = time;
        this.packageName = packageName;
    }
    
    @Override
    public void run() {
        HttpURLConnection httpURLConnection = null;
        try {
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("", "");
            hashMap.put("type", "minijarmigamedau");
            hashMap.put("", ReportUtil.getDeviceParam(this.reporter.context));
            hashMap.put("appid", this.reporter.appId);
            final String imei = ReportUtil.getImei(this.reporter.context);
            hashMap.put("imei", imei);
            // Receives the same map along with the imei and appId, so any entries it adds end up
            // in the query.
            ReportUtil.putDeviceIds(hashMap, imei, this.reporter.appId);
            hashMap.put("", this.reporter.extraInfo);
            hashMap.put("", ReportUtil.getSystemParam());
            hashMap.put("time", String.valueOf(this.time));
            hashMap.put("jarver", "31");
            // The JSON names the package passed to the constructor, with from fixed to
            // miadgamesdk.
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("packageName", (Object)this.packageName);
            jsonObject.put("from", (Object)"miadgamesdk");
            hashMap.put("", jsonObject.toString());
            final StringBuilder sb = new StringBuilder();
            // Built the same way as in MiGameDauTask: unordered, empty values dropped, values
            // URL-encoded as UTF-8.
            for (final Map.Entry<String, String> entry : hashMap.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                if (!TextUtils.isEmpty((CharSequence)entry.getValue())) {
                    sb.append(entry.getKey());
                    sb.append("=");
                    try {
                        sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            httpURLConnection = (HttpURLConnection)new URL("" + sb.toString()).openConnection();
            // The request is sent here. No status is treated as a failure, and any code is just
            // logged.
            final int responseCode = httpURLConnection.getResponseCode();
            StatLog.log("createXmsdkReport statusCode:" + responseCode + ",reportResult:" + this.time);
        }
        catch (Throwable t) {
            // Network, encoding and JSON errors all end here and are only printed.
            t.printStackTrace();
        }
        finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
