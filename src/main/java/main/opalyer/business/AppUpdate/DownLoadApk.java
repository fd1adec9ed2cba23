/*
 * Downloads an APK through the system DownloadManager into orgDownload/cgyouxi.apk under the app's
 * external files directory, then opens the package installer for it. downloadapk removes any
 * earlier copy, enqueues the request, stores the returned id, checks the status once, and
 * registers receiver for completion broadcasts. receiver ignores other downloads, unregisters
 * itself and checks the status again; a successful status leads to install. downloadId is shared
 * by these steps, so one instance follows one download at a time.
 */
package main.opalyer.business.AppUpdate;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.cjj.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;

public class DownLoadApk {

    /**
     * Subdirectory appended to the external files directory; install reads the file back from the
     * same place.
     */
    private String path = "/orgDownload/";
    DownloadManager downloadManager;
    SharedPreferences prefs;

    private Context context;
    /**
     * Id returned by enqueue; used both to match completion broadcasts and to filter the status
     * query.
     */
    private long downloadId;

    public DownLoadApk(Context context) {
        this.context = context;
        downloadManager = (DownloadManager) MyApplication.AppContext.getSystemService(Context.DOWNLOAD_SERVICE);
        prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.AppContext);
    }

    public void downloadapk(String url) {
        // Removes an earlier copy so the new download is saved under the same name that install
        // opens.
        File file = new File(MyApplication.AppContext.getExternalFilesDir(null) + path + "cgyouxi.apk");
        if (file.exists()) {
            file.delete();
        }
        Uri uri = Uri.parse(encodeGB(url));
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        //设置文件类型
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The type comes from the URL's extension, e.g. ".apk" gives
        // application/vnd.android.package-archive; an unknown extension gives null.
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        request.setMimeType(mimeString);
//在通知栏中显示
        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);
//保存到本应用外部文件目录下的 orgDownload 目录
        request.setDestinationInExternalFilesDir(MyApplication.AppContext, path, "cgyouxi.apk");
        request.setTitle(OrgUtils.getString(R.string.app_name));
        downloadId = downloadManager.enqueue(request);
        // Checked right after enqueueing, so a download that has already succeeded is installed at
        // once.
        queryDownloadStatus();
        // Registered on the constructor's context; the receiver unregisters itself from that same
        // context.
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other downloads are skipped; -1 is the fallback when the id extra is
            // missing.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                return;
            }
            // Unregistering first means only one completion for this id is handled.
            DownLoadApk.this.context.unregisterReceiver(this);
            queryDownloadStatus();
        }
    };

    /**
     * 对汉字进行编码
     */
    public String encodeGB(String string) {

        String[] strar = string.split("/");

        for (int i = 1; i < strar.length; i++) {

            try {
                strar[i] = URLEncoder.encode(strar[i], "GB2312");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            strar[0] += "/" + strar[i];

        }

        // URLEncoder writes spaces as "+"; they are turned into "%20" for a URL path.
        strar[0] = strar[0].replaceAll("\\+", "%20");

        return strar[0];

    }


    public void install() {
        if (Build.VERSION.SDK_INT >= 24) {
            File file = new File(MyApplication.AppContext.getExternalFilesDir(null) + path, "cgyouxi.apk");
            Uri apkUri = FileProvider.getUriForFile(context, "main.opalyer.fileprovider", file);
            Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE).setData(apkUri);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(install);
        } else {
            File file = new File(MyApplication.AppContext.getExternalFilesDir(null) + path, "cgyouxi.apk");
            Intent intent = new Intent();
            // NEW_TASK lets the install start from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }

    }

    public void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        try {
        // If no row matches the id, for example because the download was removed, nothing happens;
        // only STATUS_SUCCESSFUL triggers an action.
        if (c.moveToFirst())
            switch (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    install();
                    break;
                case DownloadManager.STATUS_FAILED:
                    break;
            }
        } finally {
            c.close();
        }
    }
}
