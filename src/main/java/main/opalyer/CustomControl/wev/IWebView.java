/*
 * Engine-neutral contract for driving a web view, with type parameters for the settings object
 * returned by getSettings (T), the JavaScript interface object (E), the chrome client (CC) and the
 * web view client (VC), so one caller can work with different web engines; download listeners are
 * passed as plain Object.
 */
package main.opalyer.CustomControl.wev;

import android.support.annotation.ColorInt;

public interface IWebView<T,E,CC,VC> {
     T getSettings();
     String getUrl();
     void loadUrl(String url);
     void setVisibility(int visibility);
     void setCacheMode(int mode);
     void addJavascriptInterface(E event, String obj);
     boolean canGoBack();
     void goBack();
     void destroy();
     void onPause();
     void onResume();
     void setWebChromeClient(CC chromeClient);
     void setDownloadListener(Object webDownloadListener);
     void setBuiltInZoomControls(boolean enable);
     void requestDisallowInterceptTouchEvent(boolean disallowIntercept);
     void setMixedContentMode(int mode);
     void setWebViewClient(VC defaultWebViewClient);
     void setInitialScale(int scale);
     String getOriginalUrl();
     String getTitle();
     void setBackgroundColor(@ColorInt int color);
     void addProgressBar();
}
