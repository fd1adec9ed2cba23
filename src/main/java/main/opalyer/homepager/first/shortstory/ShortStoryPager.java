/*
 * Shows a short-story web page inside a pull-to-refresh container. onAttach picks the page address
 * from the web config, or a fixed fallback when that is empty; getData binds the views and
 * initView sets up the WebView, exposes a JSInterface as org_box, loads the address and records
 * today's date. Same-host links stay in the WebView and others open in an outside viewer.
 * judgmentIsNewDay checks the date on a worker thread and asks a main-thread handler to reload
 * when the day has changed, while share and activity results are passed back to the page or to the
 * JSInterface.
 */
package main.opalyer.homepager.first.shortstory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import main.opalyer.CustomControl.LoadingWebView;
import main.opalyer.MyApplication;
import main.opalyer.Root.JSInterface;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.share.newbrowseshare.ShareBrowseShare;
import main.opalyer.homepager.first.HomeFirstPager;

/**
 * Also acts as the share callback and the refresh listener, so the JSInterface and the refresh
 * layout call back into this fragment.
 */
public class ShortStoryPager extends BaseV4Fragment implements ShareBrowseShare.ShareCallBack, SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.home_first_guide_wb)
    public LoadingWebView shortStoryWb;
    @BindView(R.id.shortstory_refresh)
    SwipeRefreshLayout shortstoryRefresh;
    /**
     * Set in onAttach; initView loads it, onActivityResult reloads it, and
     * shouldOverrideUrlLoading uses it as the reference host.
     */
    private String url = "";
    /**
     * Day of the last load as yyyy-MM-dd; it stays empty until initView calls setOpenDate, and
     * judgmentIsNewDay does nothing while it is empty.
     */
    public String openDate = "";
    /**
     * Created in initView, so it is null before that; onActivityResult and onResume check for
     * null.
     */
    private JSInterface js;

    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.home_first_shortstory, null);
    }

    @Override
    protected void getData() {
        TCAgentData.onEvent(getContext(),"切换轻短篇");
        // Binding must come before initView, which uses both bound fields.
        ButterKnife.bind(this, mainView);
        initView();
    }

    private void initView() {
        shortstoryRefresh.setColorSchemeResources(R.color.orange_1,
                R.color.orange_2,
                R.color.orange_3);
        shortstoryRefresh.setOnRefreshListener(this);
        WebSettings webSetting = shortStoryWb.getSettings();
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSavePassword(true);
        webSetting.setSaveFormData(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE every load and refresh goes to the network instead of reading cached
        // copies.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        js = new JSInterface(getActivity(), shortStoryWb);
        js.setChromWebClient(null);
        js.setShortStoryPager(ShortStoryPager.this);
        js.setFromNew(true);
        // With JavaScript enabled above, page scripts can reach this object under the name
        // org_box.
        shortStoryWb.addJavascriptInterface(js, "org_box");
        shortStoryWb.loadUrl(url);
        shortStoryWb.setInitialScale(100);
        shortStoryWb.addProgressBar();

        shortStoryWb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Stops the refresh spinner when any page load finishes, including loads not
                // started by a pull.
                if (shortstoryRefresh != null){
                    shortstoryRefresh.setRefreshing(false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that OrgUtils.isAppHost accepts against the start address load in place;
                // others go to an ACTION_VIEW activity, and a failure such as no matching activity
                // is only printed. Returning true in both cases stops the WebView from navigating
                // on its own.
                if (OrgUtils.isAppHost(url, ShortStoryPager.this.url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

        });

        setOpenDate();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // An empty or null config value falls back to the fixed address, so initView never starts
        // with an empty address once attached.
        if(TextUtils.isEmpty(MyApplication.webConfig.shortStory)){
            url = "http://m.app.example/redirect/short_story";
        }else {
            url = MyApplication.webConfig.shortStory;
        }
    }

    /**
     * Returns true only when it used the Back press to step back in the WebView history; false
     * leaves the press to the caller.
     */
    public boolean goBack() {
        try {
            // Only acts while the parent pager shows index 3; a missing parent or one of another
            // type throws here, and the catch turns that into false.
            if (shortStoryWb != null && ((HomeFirstPager)getParentFragment()).homeFirstViewPager.getCurrentItem() == 3) {
                if (shortStoryWb.canGoBack()) {
                    shortStoryWb.goBack();
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 51 reloads the start address, code 1 refreshes the current page when the
        // isChangeCollect extra is true, and every other code goes to the JSInterface.
        if (requestCode == 51) {
            if (!TextUtils.isEmpty(url) && shortStoryWb != null) {
                shortStoryWb.loadUrl(url);
            }
        } else if (requestCode == 1) {
            if (data != null) {
                if (data.getBooleanExtra("isChangeCollect", false)) {
                    onRefresh();
                }
            }
        } else {
            if (js != null) {
                js.activityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The catch makes sure super.onDestroy still runs when tearing down the web view fails.
        try {
            if (shortStoryWb != null) {
                shortStoryWb.setVisibility(View.GONE);
                shortStoryWb.destroyWebView();
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onOpenBrowser() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Uses the page now shown, which after navigation can differ from the start address.
        Uri content_url = Uri.parse(shortStoryWb.getUrl());
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        try {
            if (shortStoryWb != null) {
                // Reloads the current page, not the start address; onPageFinished later clears the
                // spinner.
                shortStoryWb.loadUrl(shortStoryWb.getUrl());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRefreshPager() {
        // getOriginalUrl gives the address first requested for the current page, before any
        // redirects, unlike getUrl in onRefresh.
        shortStoryWb.loadUrl(shortStoryWb.getOriginalUrl());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (js != null) {
            // Runs on every resume once initView has created the JSInterface.
            js.cancelShareLoadingDialog();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Puts the class name into the saved state under its own name as key, before the base
        // class saves.
        outState.putString(getClass().getName(), getClass().getName());
        super.onSaveInstanceState(outState);
    }

    public void setOpenDate() {
        try {
            // Day precision only, so any two calls on the same calendar day store the same string.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            openDate = sdf.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void shareResult(final int result) {
        if (mActivity == null) {
            return;
        }

        // Posting to the UI thread keeps the WebView call on the main thread whatever thread calls
        // shareResult; with no activity the result is dropped.
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (shortStoryWb != null) {
                    // For example, result 1 runs javascript:androidDLFCallback(1), which only
                    // works if the loaded page defines that function.
                    shortStoryWb.loadUrl("javascript:androidDLFCallback(" + result + ")");
                }
            }
        });

    }

    // Reloads the page when the date has moved on since it was last opened
    public void judgmentIsNewDay() {
        // An empty openDate means initView has not run yet, so there is no page to reload.
        if (!TextUtils.isEmpty(openDate)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String current_date_string = simpleDateFormat.format(new Date());
                        // Formatting and parsing today strips the time, so both values are
                        // midnight and compare by calendar day; a page opened late on one day and
                        // checked early the next reloads, while a check on the same day compares
                        // equal and does nothing.
                        Date current_date = simpleDateFormat.parse(current_date_string);
                        Date open_date = simpleDateFormat.parse(openDate);
                        if (current_date.getTime() > open_date.getTime()) {
                            // This runs on a worker thread, so the reload is sent to the handler,
                            // which runs on the looper of the thread that created the fragment.
                            onRefreshMainUrlHandler.sendMessage(onRefreshMainUrlHandler.obtainMessage());
                            // Resetting the date makes later checks on the same day do nothing.
                            setOpenDate();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            Thread thread = new Thread(runnable);
            // Daemon, so this check never keeps the process alive.
            thread.setDaemon(true);
            thread.start();

        }
    }

    @SuppressLint("HandlerLeak")
    Handler onRefreshMainUrlHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (shortStoryWb != null) {
                    if (!TextUtils.isEmpty(MyApplication.webConfig.shortStory)) {
                        shortStoryWb.loadUrl(MyApplication.webConfig.shortStory);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
}
