/*
 * Sends one init/DAU report for the host app as an HTTP GET whose query string is built from
 * device, app and channel data read from the scheduler's config. Before that, it asks InitReporter
 * to send a promo report when the config flags promo. StatScheduler runs it once on its
 * single-thread executor. A 200 reply is recorded through StatLog, and every failure is caught and
 * printed so nothing escapes the worker thread.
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

/**
 * Holds the scheduler only to read its config, and the InitReporter only for the promo report.
 */
class MiGameDauTask implements Runnable {
    final InitReporter initReporter;
    final StatScheduler scheduler;
    
    MiGameDauTask(final StatScheduler scheduler, final InitReporter initReporter) {
        this.scheduler = scheduler;
        this.initReporter = initReporter;
    }
    
    @Override
    public void run() {
        HttpURLConnection httpURLConnection = null;
        try {
            StatLog.log("IsPromo: " + this.scheduler.config.isPromo());
            // The promo report goes out first and synchronously on this thread, so a slow promo
            // send delays the DAU request. An exception from it skips the DAU request entirely,
            // since both sit in one try.
            if (this.scheduler.config.isPromo()) {
                this.initReporter.sendPromoReport();
            }
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("", "");
            hashMap.put("", ReportUtil.getDeviceParam(this.scheduler.config.getContext()));
            hashMap.put("appid", this.scheduler.config.getAppId());
            hashMap.put("imei", ReportUtil.getImei(this.scheduler.config.getContext()));
            hashMap.put("channelId", this.scheduler.config.getChannelId());
            hashMap.put("", ReportUtil.getSystemParam());
            hashMap.put("jarver", "");
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("packageName", (Object)this.scheduler.config.getContext().getPackageName());
            jsonObject.put("from", (Object)this.scheduler.config.getChannelId());
            jsonObject.put("fromver", (Object)"");
            jsonObject.put("minijar", (Object)"minijar");
            jsonObject.put("minijarver", (Object)"31");
            hashMap.put("", jsonObject.toString());
            final StringBuilder sb = new StringBuilder();
            // HashMap gives no fixed iteration order, so parameters can appear in the query in any
            // order.
            for (final Map.Entry<String, String> entry : hashMap.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                // Null or empty values add no key=value pair. An encoding failure leaves the key
                // and '=' with no value after them.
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
            // Opening the connection sends nothing yet; the request goes out at getResponseCode,
            // using the default GET method.
            httpURLConnection = (HttpURLConnection)new URL("" + sb.toString()).openConnection();
            final int responseCode = httpURLConnection.getResponseCode();
            // Only status 200 is recorded via StatLog. Other statuses are just logged, and
            // exceptions are printed, leaving the upload unrecorded.
            if (responseCode == 200) {
                StatLog.markInitUploaded(this.scheduler.config.getContext());
            }
            StatLog.log("sendMiGameDAU statusCode:" + responseCode);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        finally {
            // Runs on every path once a connection exists, including after an exception from
            // getResponseCode.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
