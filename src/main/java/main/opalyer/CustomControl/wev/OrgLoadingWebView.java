/*
 * Wraps either an OrgX5WebView (Tencent X5 engine) or an OrgWebView (platform android.webkit
 * engine) behind the IWebView contract, so callers can configure and drive a page without knowing
 * which engine was built. The constructor stores the view and at once applies the same settings to
 * either type. Every other method checks the stored object's runtime type with instanceof, casts
 * it and forwards the call; when the object is neither type, setters do nothing and getters fall
 * back to null, an empty string or false. addProgressBar adds a thin horizontal bar as a child of
 * the view and keeps it in mProgressBar.
 */
package main.opalyer.CustomControl.wev;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;

/**
 * IWebView is implemented as a raw type, so the overrides take Object parameters and getSettings
 * returns Object; of the four type parameters only T is used, for the wrapped view.
 */
public class OrgLoadingWebView<T,E,CC,VC> implements IWebView{
    /**
     * Expected to be an OrgX5WebView or an OrgWebView; any other object turns every wrapper method
     * into a no-op or a default return.
     */
    private T webView;
    /**
     * Null until addProgressBar creates it; public, and also returned by getProgressBar.
     */
    public ProgressBar mProgressBar;

    /**
     * init runs right away, so the settings are in place before any loadUrl made through this
     * wrapper; later calls such as setCacheMode or setInitialScale override them.
     */
    public OrgLoadingWebView(T webView) {
        this.webView =  webView;
        init();
    }

    public T getWebView() {
        return webView;
    }

    /**
     * Both branches apply identical settings: initial scale 45 percent, zoom off, JavaScript on
     * and allowed to open windows automatically, LOAD_DEFAULT cache mode, wide viewport with
     * overview mode, and DOM storage, database and app cache enabled.
     */
    private void init(){

        if(webView instanceof OrgX5WebView){
            ((OrgX5WebView) webView).setInitialScale(45);
            ((OrgX5WebView) webView).getSettings().setSupportZoom(false);
            ((OrgX5WebView) webView).getSettings().setBuiltInZoomControls(false);
            ((OrgX5WebView) webView).getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            ((OrgX5WebView) webView).getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            ((OrgX5WebView) webView).getSettings().setJavaScriptEnabled(true);
            ((OrgX5WebView) webView).getSettings().setUseWideViewPort(true);
            ((OrgX5WebView) webView).getSettings().setLoadWithOverviewMode(true);
            ((OrgX5WebView) webView).getSettings().setDomStorageEnabled(true);
            ((OrgX5WebView) webView).getSettings().setDatabaseEnabled(true);
            ((OrgX5WebView) webView).getSettings().setAppCacheEnabled(true);
            // The extension query is only logged; the try/catch keeps a failure there from
            // aborting construction after the settings above are already applied.
            try{
                Log.i("init", "x5web_init" + ((OrgX5WebView) webView).getX5WebViewExtension());
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if (webView instanceof OrgWebView){
            ((OrgWebView) webView).setInitialScale(45);
            ((OrgWebView) webView).getSettings().setSupportZoom(false);
            ((OrgWebView) webView).getSettings().setBuiltInZoomControls(false);
            ((OrgWebView) webView).getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            ((OrgWebView) webView).getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            ((OrgWebView) webView).getSettings().setJavaScriptEnabled(true);
            ((OrgWebView) webView).getSettings().setUseWideViewPort(true);
            ((OrgWebView) webView).getSettings().setLoadWithOverviewMode(true);
            ((OrgWebView) webView).getSettings().setDomStorageEnabled(true);
            ((OrgWebView) webView).getSettings().setDatabaseEnabled(true);
            ((OrgWebView) webView).getSettings().setAppCacheEnabled(true);
        }
    }

    public void removeProgress(){

    }

    /**
     * Returns the engine's own settings class (X5 or android.webkit), so the caller must cast to
     * the matching type; null when the wrapped view is neither type.
     */
    @Override
    public Object getSettings() {
        if(webView instanceof OrgX5WebView){
            return ((OrgX5WebView) webView).getSettings();
        }else if (webView instanceof OrgWebView){
            return ((OrgWebView) webView).getSettings();
        }
        return null;
    }

    /**
     * The empty string comes only from the unknown-type fallback; otherwise the engine's own value
     * is returned as is.
     */
    @Override
    public String getUrl() {
        if(webView instanceof OrgX5WebView){
            return ((OrgX5WebView) webView).getUrl();
        }else if (webView instanceof OrgWebView){
            return ((OrgWebView) webView).getUrl();
        }
        return "";
    }

    @Override
    public void loadUrl(String url) {
        if(webView instanceof OrgX5WebView){
            ((OrgX5WebView) webView).loadUrl(url);
        }else if (webView instanceof OrgWebView){
            ((OrgWebView) webView).loadUrl(url);
        }
    }



    @Override
    public void setVisibility(int visibility) {
        if(webView instanceof OrgX5WebView){
            ((OrgX5WebView) webView).setVisibility(visibility);
        }else if (webView instanceof OrgWebView){
            ((OrgWebView) webView).setVisibility(visibility);
        }
    }

    /**
     * Changes only the cache mode that init set to LOAD_DEFAULT.
     */
    @Override
    public void setCacheMode(int mode) {
        if(webView instanceof OrgX5WebView){
            ((OrgX5WebView) webView).getSettings().setCacheMode(mode);
        }else if (webView instanceof OrgWebView){
            ((OrgWebView) webView).getSettings().setCacheMode(mode);
        }
    }

    /**
     * Any exception while registering the object is printed and swallowed, so the caller gets no
     * signal that registration failed.
     */
    @Override
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void addJavascriptInterface(Object event, String obj) {
        try{
            if(webView instanceof OrgX5WebView){
                ((OrgX5WebView) webView).addJavascriptInterface(event,obj);
            }else if (webView instanceof OrgWebView){
                ((OrgWebView) webView).addJavascriptInterface(event,obj);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Reports false when the wrapped object is neither type.
     */
    @Override
    public boolean canGoBack() {
        if(webView instanceof OrgX5WebView){
            return ((OrgX5WebView) webView).canGoBack();
        }else if (webView instanceof OrgWebView){
            return ((OrgWebView) webView).canGoBack();
        }
        return false;
    }

    @Override
    public void goBack() {
        if(webView instanceof OrgX5WebView){
            ((OrgX5WebView) webView).goBack();
        }else if (webView instanceof OrgWebView){
            ((OrgWebView) webView).goBack();
        }
    }

    @Override
    public void destroy() {
        if(webView instanceof OrgX5WebView){
            ((OrgX5WebView) webView).destroy();
        }else if (webView instanceof OrgWebView){
            ((OrgWebView) webView).destroy();
        }
    }

    @Override
    public void onPause() {
        if(webView instanceof OrgX5WebView){
            ((OrgX5WebView) webView).onPause();
        }else if (webView instanceof OrgWebView){
            ((OrgWebView) webView).onPause();
        }
    }

    @Override
    public void onResume() {
        if(webView instanceof OrgX5WebView){
            ((OrgX5WebView) webView).onResume();
        }else if (webView instanceof OrgWebView){
            ((OrgWebView) webView).onResume();
        }
    }

    /**
     * The client must match the engine: com.tencent.smtt.sdk.WebChromeClient for the X5 view,
     * android.webkit.WebChromeClient for the platform view; a mismatched or null client fails the
     * instanceof check and is ignored without error, leaving the previous client in place.
     */
    @Override
    public void setWebChromeClient(Object chromeClient) {
        if(webView instanceof OrgX5WebView){
            if(chromeClient instanceof WebChromeClient){
                ((OrgX5WebView) webView).setWebChromeClient((WebChromeClient) chromeClient);
            }
        }else if (webView instanceof OrgWebView){
            if(chromeClient instanceof android.webkit.WebChromeClient){
                ((OrgWebView) webView).setWebChromeClient((android.webkit.WebChromeClient) chromeClient);
            }

        }
    }

    /**
     * Same matching rule as setWebChromeClient: the X5 DownloadListener for the X5 view,
     * android.webkit.DownloadListener for the platform view; anything else, including null, is
     * dropped silently.
     */
    @Override
    public void setDownloadListener(Object webDownloadListener) {
        if(webView instanceof OrgX5WebView){
            if(webDownloadListener instanceof DownloadListener){
                ((OrgX5WebView) webView).setDownloadListener((DownloadListener) webDownloadListener);
            }
        }else if (webView instanceof OrgWebView){
            if(webDownloadListener instanceof android.webkit.DownloadListener){
                ((OrgWebView) webView).setDownloadListener((android.webkit.DownloadListener) webDownloadListener);
            }
        }
    }

    @Override
    public void setBuiltInZoomControls(boolean enable) {
        if(webView instanceof OrgX5WebView){
            ((OrgX5WebView) webView).getSettings().setBuiltInZoomControls(enable);
        }else if (webView instanceof OrgWebView){
            ((OrgWebView) webView).getSettings().setBuiltInZoomControls(enable);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if(webView instanceof OrgX5WebView){
            ((OrgX5WebView) webView).requestDisallowInterceptTouchEvent(disallowIntercept);
        }else if (webView instanceof OrgWebView){
            ((OrgWebView) webView).requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /**
     * Mixed content mode is applied only on API 21 (LOLLIPOP) and above; on older devices the call
     * does nothing for either engine.
     */
    @Override
    public void setMixedContentMode(int mode) {
        if(webView instanceof OrgX5WebView){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((OrgX5WebView) webView).getSettings().setMixedContentMode(mode);
            }
        }else if (webView instanceof OrgWebView){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((OrgWebView) webView).getSettings().setMixedContentMode(mode);
            }
        }
    }

    /**
     * com.tencent.smtt.sdk.WebViewClient is accepted only for the X5 view and
     * android.webkit.WebViewClient only for the platform view; a mismatched or null client is
     * dropped without error.
     */
    @Override
    public void setWebViewClient(Object defaultWebViewClient) {
        if(webView instanceof OrgX5WebView){
            if(defaultWebViewClient instanceof com.tencent.smtt.sdk.WebViewClient){
                ((OrgX5WebView) webView).setWebViewClient((com.tencent.smtt.sdk.WebViewClient) defaultWebViewClient);
            }
        }else if (webView instanceof OrgWebView){
            if(defaultWebViewClient instanceof android.webkit.WebViewClient){
                ((OrgWebView) webView).setWebViewClient((android.webkit.WebViewClient) defaultWebViewClient);
            }
        }
    }

    /**
     * Replaces the scale of 45 set in init.
     */
    @Override
    public void setInitialScale(int scale) {
        if(webView instanceof OrgX5WebView){
            ((OrgX5WebView) webView).setInitialScale(scale);
        }else if (webView instanceof OrgWebView){
            ((OrgWebView) webView).setInitialScale(scale);
        }
    }

    @Override
    public String getOriginalUrl() {
        if(webView instanceof OrgX5WebView){
            return ((OrgX5WebView) webView).getOriginalUrl();
        }else if (webView instanceof OrgWebView){
            return ((OrgWebView) webView).getOriginalUrl();
        }
        return "";
    }

    @Override
    public String getTitle() {
        if(webView instanceof OrgX5WebView){
            return ((OrgX5WebView) webView).getTitle();
        }else if (webView instanceof OrgWebView){
            return ((OrgWebView) webView).getTitle();
        }
        return "";
    }

    @Override
    public void setBackgroundColor(int color) {
        if(webView instanceof OrgX5WebView){
            ((OrgX5WebView) webView).setBackgroundColor(color);
        }else if (webView instanceof OrgWebView){
            ((OrgWebView) webView).setBackgroundColor(color);
        }
    }

    /**
     * Builds a horizontal ProgressBar using the drawable_webview_progress drawable, full width and
     * OrgUtils.dpToPx(2, context) pixels tall, adds it as a child of the web view and shows it.
     * Each call creates and adds a new bar and points mProgressBar at the newest one. Exceptions
     * are printed and swallowed, so getProgressBar can still return null afterwards.
     */
    @Override
    public void addProgressBar() {
        try {
            if(webView instanceof OrgX5WebView){
                mProgressBar = new ProgressBar(((OrgX5WebView) webView).getContext(), null, android.R.attr.progressBarStyleHorizontal);
                // AbsoluteLayout params with x = 0 and y = 0 place the bar at the top-left of the
                // web view, stretched across its width by MATCH_PARENT.
                mProgressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, OrgUtils.dpToPx(2, ((OrgX5WebView) webView).getContext()), 0, 0));
                mProgressBar.setProgressDrawable(((OrgX5WebView) webView).getContext()
                        .getResources().getDrawable(R.drawable.drawable_webview_progress));
                ((OrgX5WebView) webView).addView(mProgressBar);
                mProgressBar.setVisibility(View.VISIBLE);
            }else if (webView instanceof OrgWebView){
                mProgressBar = new ProgressBar(((OrgWebView) webView).getContext(), null, android.R.attr.progressBarStyleHorizontal);
                mProgressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, OrgUtils.dpToPx(2, ((OrgWebView) webView).getContext()), 0, 0));
                mProgressBar.setProgressDrawable(((OrgWebView) webView).getContext()
                        .getResources().getDrawable(R.drawable.drawable_webview_progress));
                ((OrgWebView) webView).addView(mProgressBar);
                mProgressBar.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the cache, including disk files because the flag is true, and the back history; the
     * view itself is not destroyed, which is what destroy() does.
     */
    public void destroyWebView(){
        if(webView instanceof OrgX5WebView){
            ((OrgX5WebView) webView).clearCache(true);
            ((OrgX5WebView) webView).clearHistory();
        }else if (webView instanceof OrgWebView){
            ((OrgWebView) webView).clearCache(true);
            ((OrgWebView) webView).clearHistory();
        }
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }
}
