/*
 * Full-screen activity that shows the URL from the url extra in a KeyboardWebView with the org_box
 * JavaScript bridge. When no URL is given, it shows the last remembered web URL. For URLs on the
 * app's hosts, as OrgUtils.isAppHost decides against htmlIntro, the user's token and client=2 are
 * appended and the page loads in place. Other URLs open in an external browser. The back key first
 * lets the bridge close its dialog, then steps back in WebView history, and only then reaches the
 * activity.
 */
package main.opalyer.homepager.makergame;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yzw.kk.R;

import main.opalyer.CustomControl.KeyboardWebView;
import main.opalyer.MyApplication;
import main.opalyer.Root.JSInterface;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.ScreenJudgment;

public class WebFullScreen extends AppCompatActivity {
    /**
     * Replaced by the url extra, possibly with login parameters appended.
     */
    private String urlIn = "";


    JSInterface jsInterface;

    private KeyboardWebView webView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (jsInterface != null) {
            jsInterface.activityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_full_screen_layout);
        // The full-screen flag is skipped when any of these checks reports a notch.
        if (!ScreenJudgment.hasNotchInScreen(this)
                && !ScreenJudgment.hasNotchInScreenAtOppo(this)
                && !ScreenJudgment.hasNotchInScreenAtVoio(this)
                && !ScreenJudgment.hasNotchInScreenAtMi(this))

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        final String introUrl = MyApplication.webConfig == null ? null : MyApplication.webConfig.htmlIntro;

        try {
            urlIn = (String) intent.getExtras().get("url");
            if (MyApplication.userData != null && !TextUtils.isEmpty(urlIn) && MyApplication.userData.login != null
                    && OrgUtils.isAppHost(urlIn, introUrl)) {
                // Parameters are appended unless the URL already contains both words. A URL
                // without ? gains ?token=…&client=2, and one that has ? gains &token=…&client=2.
                if (!(urlIn.contains("token") && urlIn.contains("client"))) {
                    if (urlIn.contains("?")) {
                        urlIn = urlIn + "&token=" + MyApplication.userData.login.token + "&client=2";
                    } else {
                        urlIn = urlIn + "?token=" + MyApplication.userData.login.token + "&client=2";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the raw extra is used without the appended parameters.
            urlIn = (String) intent.getExtras().get("url");
        }

        webView = (KeyboardWebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.addProgressBar();

        // Database and app-cache files share this directory under the app's private files.
        String dir = getFilesDir().getAbsolutePath() + "/webcache";

        webView.getSettings().setDatabasePath(dir);
        webView.getSettings().setAppCachePath(dir);
        webView.getSettings().setAppCacheEnabled(true);

        jsInterface = new JSInterface(this, webView);
        jsInterface.setChromWebClient(null);
        webView.addJavascriptInterface(jsInterface, "org_box");

        // A foreign URL passed in goes to the browser, and the activity finishes at once.
        if (urlIn != null && !"".equals(urlIn)) {
            if (OrgUtils.isAppHost(urlIn, introUrl)) {
                webView.loadUrl(urlIn);
            } else {
                openInBrowser(urlIn);
                finish();
            }
        } else {
            // With no url extra, the last URL recorded by either WebView client here or in the
            // maker-game fragment is loaded.
            webView.loadUrl(MyApplication.userData.webUrl);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps every navigation under this code. App-host links load here
                // and update webUrl, and the rest leave the app.
                if (OrgUtils.isAppHost(url, introUrl)) {
                    MyApplication.userData.webUrl = url;
                    view.loadUrl(url);
                } else {
                    openInBrowser(url);
                }
                return true;
            }
        });
    }

    private void openInBrowser(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(webView != null)
            webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (jsInterface != null) {
            // An open bridge dialog takes the key press first.
            if (jsInterface.closeDialog()) return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

}
