package main.opalyer.Root;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.yzw.kk.R;

import java.io.ByteArrayOutputStream;

import main.opalyer.CustomControl.wev.IWebView;
import main.opalyer.MyApplication;
import main.opalyer.homepager.makergame.SaveH5Photo;

import org.json.JSONObject;

/**
 * Uploads a picture chosen for an H5 page to the address the page gave, in the
 * "--h5uploadimage--" body of SaveH5Photo, and hands the server's answer back to the page
 * through javascript:androidUpPhotoCallback(answer).
 */
public class H5UploadImage {

    private Context context;
    private Handler handler;

    public H5UploadImage(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * size is the picture's size as the page limits it; it is sent in the index field of the body.
     * webView is the page's platform WebView or its IWebView wrapper.
     * The upload runs on its own thread; the page is called back on the main thread.
     */
    public void getUpPhoto(final Object webView, final Bitmap bitmap, final String name, final int size, final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = "";
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    String token = MyApplication.userData != null ? MyApplication.userData.login.token : "";
                    result = SaveH5Photo.upLoadPhoto(path, token, name, out.toByteArray(), size);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String answer = result == null ? "" : result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(answer)) {
                            OrgToast.show(context, OrgUtils.getString(context, R.string.net_error));
                        }
                        String callback = "javascript:androidUpPhotoCallback(" + JSONObject.quote(answer) + ")";
                        if (webView instanceof WebView) {
                            ((WebView) webView).loadUrl(callback);
                        } else if (webView instanceof IWebView) {
                            ((IWebView) webView).loadUrl(callback);
                        }
                    }
                });
            }
        }).start();
    }
}
