/*
 * Shows a welfare web page inside a pull-to-refresh web view and bridges it to native code.
 * onAttach reads the url argument and appends the login token; getData then configures the view,
 * registers a JSInterface under the name org_box and loads that url. A custom client keeps
 * same-host links in the view and sends other links to an external app. Refresh gestures, activity
 * results and share results reload the page or call page scripts, and teardown destroys the web
 * view and the bridge.
 */
package main.opalyer.homepager.first.welfare.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.yzw.kk.R;

import main.opalyer.CustomControl.LoadingWebView;
import main.opalyer.MyApplication;
import main.opalyer.Root.JSInterface;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.share.newbrowseshare.ShareBrowseShare;

import org.json.JSONObject;

public class WelfareFragment extends BaseV4Fragment implements
        SwipeRefreshLayout.OnRefreshListener, ShareBrowseShare.ShareCallBack{

    @BindView(R.id.welfaretags_content_fragment_wb)
    public LoadingWebView welfareWb;

    @BindView(R.id.welfaretags_content_fragment_refresh)
    public SwipeRefreshLayout welfareRefresh;

    /**
     * Starts empty and is replaced in onAttach with the url argument plus the token query; while
     * empty, nothing is loaded and every overridden link leaves the app.
     */
    private String url = "";
    /**
     * Created in initView and kept so activity results, resume and teardown reach the same bridge;
     * stays null if initView returns early.
     */
    private  JSInterface jsInterface;

    @Override
    protected void getData() {
        initView();
    }

    /**
     * Returns without doing anything if either bound view is missing, so view binding must already
     * have run.
     */
    private void initView() {
        if(welfareWb == null)
            return;
        if(welfareRefresh == null)
            return;

        welfareRefresh.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        welfareRefresh.setOnRefreshListener(this);
        //攻略页禁止下拉刷新
        if(!TextUtils.isEmpty(this.url) && this.url.indexOf("welfare_guide") != -1){
            welfareRefresh.setEnabled(false);
        }
        WebSettings webSettings = welfareWb.getSettings();

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE bypasses the cache, so every load and reload fetches from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        jsInterface= new JSInterface(this.getActivity(),welfareWb);
        jsInterface.setChromWebClient(null);
        jsInterface.setWelfareFragment(this);
        jsInterface.setFromNew(true);

        // Page scripts reach jsInterface under the name org_box; it is added before loadUrl so the
        // first page already sees it.
        welfareWb.addJavascriptInterface(jsInterface, "org_box");
        if(!TextUtils.isEmpty(url))
        {
            welfareWb.loadUrl(url);
        }

        welfareWb.setInitialScale(100);
        welfareWb.addProgressBar();

        welfareWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Example: with url on host A, a link to host A in any letter case loads here,
                // while a link to host B, or any link when url is empty and baseHost is null, goes
                // to an ACTION_VIEW intent. Returning true tells the WebView not to load the link
                // itself.
                String host = Uri.parse(url).getHost();
                String baseUrl = WelfareFragment.this.url;
                String baseHost = TextUtils.isEmpty(baseUrl) ? null : Uri.parse(baseUrl).getHost();
                if (host != null && host.equalsIgnoreCase(baseHost)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return true;
            }
            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                try{
                    if(welfareRefresh != null)
                    {
                        welfareRefresh.setRefreshing(false);
                    }
                    if(welfareWb != null)
                    {
                        // After each finished load the device's scaled touch slop is passed to the
                        // page's initTouchSlop function; a failure here, such as no attached
                        // activity, is only logged.
                        ViewConfiguration configuration = ViewConfiguration.get(getActivity());
                        int touchSlop = configuration.getScaledTouchSlop();
                        welfareWb.loadUrl("javascript:" + "initTouchSlop('" +  touchSlop + "')");
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        });
    }

    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.home_first_welfaretags_content_fragment, null);
    }

    @Override
    public void onOpenBrowser() {
        try{
            if(welfareWb == null)
                return;
            if(welfareWb.getUrl() == null)
                return;

            // Opens whatever page the view shows now, not the starting url, in an external app.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(welfareWb.getUrl());
            intent.setData(content_url);
            startActivity(intent);

        }
        catch(Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void onRefresh() {
        try{
            if(welfareWb != null)
            {
                // Reloads the current url, so a page reached by navigation is refreshed in place;
                // the spinner is stopped in onPageFinished.
                welfareWb.loadUrl(welfareWb.getUrl());
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments holding a url string must be set before attach. Example: path?id=3 with token
        // T becomes path?id=3&token=T&client=2, and path becomes path?token=T&client=2; without a
        // logged-in token the url stays as given.
        this.url = this.getArguments().getString("url");
        if(!TextUtils.isEmpty(this.url) && MyApplication.userData != null && MyApplication.userData.login != null
                && !TextUtils.isEmpty(MyApplication.userData.login.token)){
            if(this.url.indexOf("?") != -1){
                this.url += ("&token=" + MyApplication.userData.login.token + "&client=2");
            }
            else{
                this.url += ("?token=" + MyApplication.userData.login.token + "&client=2");
            }
        }
    }

    public void refreshUrl()
    {
        // Loads the tokenized starting url again, leaving whatever page the user navigated to.
        if(this.welfareWb != null && !TextUtils.isEmpty(this.url))
        {
            this.welfareWb.loadUrl(this.url);
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (welfareWb != null) {
                // Hides the view before destroying it, then requests garbage collection.
                welfareWb.setVisibility(View.GONE);
                welfareWb.destroyWebView();
                System.gc();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown; both the view's destroyWebView and WebView.destroy
        // are called, then the bridge is released.
        if (welfareWb != null) {
            welfareWb.destroyWebView();
            welfareWb.destroy();
        }
        if(jsInterface != null)
        {
            jsInterface.destroy();
        }

    }

    @Override
    public void onRefreshPager() {
        if(welfareWb != null)
        {
            // Unlike onRefresh, this reloads getOriginalUrl, the url first requested for the
            // current page before any redirects.
            welfareWb.loadUrl(welfareWb.getOriginalUrl());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 51 reloads the starting url, 1 reloads the current page only when the result code
        // is also 1, 296 refreshes when the returned data flags isChangeCollect, and every other
        // code is handed to jsInterface.
        if (requestCode == 51) {
            if (!TextUtils.isEmpty(url) && welfareWb != null) {
                welfareWb.loadUrl(url);
            }
        } else if (requestCode == 1) {
            if (resultCode == 1) {
                if (welfareWb != null)
                    welfareWb.loadUrl(welfareWb.getUrl());
            }
        } else if (requestCode == 296) {
            if (data == null)
                return;
            boolean changecollect = data.getBooleanExtra("isChangeCollect", false);
            if (changecollect)
                onRefresh();
        }
        else
        {
            if(jsInterface != null)
            {
                jsInterface.activityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public JSONObject getTrackProperties() {
        // Creates the property object on first use and sets $title to orgPageName before the
        // superclass builds its result.
        if(fragmentProperties == null)
        {
            fragmentProperties = new JSONObject();
        }
        try {
            fragmentProperties.put("$title",orgPageName);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void activeTrackViewScreen() {
        try {
            // The screen name is written first, then getTrackProperties adds the title, so both
            // are present when the superclass reports the screen.
            fragmentProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.activeTrackViewScreen();
    }

    @Override
    public void shareResult(final int result) {
        if(mActivity == null)
            return;
        // The script call androidDLFCallback(result) is posted to the UI thread because WebView
        // methods must be called there.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(welfareWb != null)
                    welfareWb.loadUrl("javascript:" + "androidDLFCallback(" + result + ")");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(jsInterface != null){
            // Closes any share loading dialog still open when the fragment comes back to the
            // foreground.
            jsInterface.cancelShareLoadingDialog();
        }
    }
}
