/*
 * Fragment that shows the configured intro page (webConfig.htmlIntro) in a LoadingWebView with a
 * JavaScript bridge named org_box. When the network is unavailable it shows a no-data layout
 * instead. Links on the intro host load in place and are remembered as the last web URL. Any other
 * link, including non-http schemes, asks the user before handing it to an external app. A tap on
 * the fault layout, a refresh, or a login result reloads the page. goBack lets the host activity
 * spend the back key on WebView history while the pager shows this page.
 */
package main.opalyer.homepager.makergame;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.CustomControl.LoadingWebView;
import main.opalyer.MainActive;
import main.opalyer.MyApplication;
import main.opalyer.Root.JSInterface;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.rbrs.utils.NetworkUtils;

import org.json.JSONObject;

public class HomeMakerGame extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.home_makegame_wb)
    LoadingWebView homeMakegameWb;
    @BindView(R.id.tv_fault_tolerant)
    public TextView mTvFaultTolerant;
    @BindView(R.id.nodata_ll)
    public LinearLayout noData;
    @BindView(R.id.fault_tolerant_layout)
    public LinearLayout mFaultLayout;
    private String mUrl;
    /**
     * Bridge that page scripts call; it also receives every activity result except request code 1.
     */
    JSInterface jsInterface;

    @Override
    public void activeTrackViewScreen() {
        try {
            // The screen name is stored first, then getTrackProperties adds the title before the
            // base class continues.
            fragmentProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.activeTrackViewScreen();
    }

    @Override
    protected void createFragment(LayoutInflater inflater) {

        // Inflated without a parent. ButterKnife fills the @BindView fields from this view, so
        // they stay null until createFragment has run.
        mainView = inflater.inflate(R.layout.home_makergame, null);
        ButterKnife.bind(this, mainView);
    }

    @Override
    protected void getData() {
        initView();
    }

    private void initView() {
        // Offline: only the fault views are shown, with the net_not_good message, and no page is
        // loaded.
        if (!NetworkUtils.isAvailable(getContext())) {
            noData.setVisibility(View.VISIBLE);
            mFaultLayout.setVisibility(View.VISIBLE);
            mTvFaultTolerant.setText(OrgUtils.getString(R.string.net_not_good));
        } else {
            try {
                if (MyApplication.webConfig != null && MyApplication.webConfig.htmlIntro != null) {
                    homeMakegameWb.loadUrl(MyApplication.webConfig.htmlIntro);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This setup runs in both branches, so the WebView is ready when a later tap on the fault
        // layout loads into it.
        jsInterface = new JSInterface(getActivity(), homeMakegameWb);
        jsInterface.setChromWebClient(null);
        homeMakegameWb.addJavascriptInterface(jsInterface, "org_box");
        homeMakegameWb.addProgressBar();

        homeMakegameWb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // For example, a tel: link fails the http check, and an https link on another host
                // fails isIntroHost; both go to the confirmation dialog. Both branches return
                // true, so the WebView never navigates by itself, and same-host links are loaded
                // explicitly.
                if (!url.startsWith("http") || !isIntroHost(url)) {
                    popDialog(url);
                    return true;
                } else {
                    // Stored so onActivityResult can reload it after login, and shared through
                    // userData.webUrl with the full-screen page.
                    MyApplication.userData.webUrl = url;
                    HomeMakerGame.this.mUrl = url;
                    view.loadUrl(url);
                    return true;
                }
            }
        });

    }

    private void showMsg(String msg) {
        OrgToast.show(getContext(), msg);
    }

    /**
     * Compares hosts without regard to letter case. A missing config, a URL with no host, or a
     * parse exception all give false.
     */
    private boolean isIntroHost(String url) {
        try {
            if (MyApplication.webConfig == null || MyApplication.webConfig.htmlIntro == null) {
                return false;
            }
            String host = Uri.parse(MyApplication.webConfig.htmlIntro).getHost();
            return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
        } catch (Exception e) {
            return false;
        }
    }

    private void popDialog(final String url) {
        // The dialog is skipped once the fragment is detached, since the builder needs the
        // fragment's context.
        if (isDetached()) {
            OLog.d(TAG, "isDestroy");
            return;
        }
        new MaterialDialog.Builder(getContext())
                .title(OrgUtils.getString(R.string.sure_to_start_other_app))
                .positiveText(R.string.home_self_yes)
                .positiveColor(OrgUtils.getColor(R.color.orange_2))
                .negativeText(R.string.home_self_no)
                .negativeColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            // NEW_TASK allows starting from a non-activity context. If no app
                            // handles the URI, the ActivityNotFoundException is caught below.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .show();
    }

    @Override
    public JSONObject getTrackProperties() {
        // Created when still null, so the title put below always has a target.
        if (fragmentProperties == null) {
            fragmentProperties = new JSONObject();
        }
        try {
            fragmentProperties.put("$title", orgPageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }


    public boolean goBack() {
        try {
            // Back is handled only while the main pager shows item 3. The cast assumes a
            // MainActive host, and any exception falls through to false.
            if (homeMakegameWb != null && ((MainActive) getActivity()).viewPager.getCurrentItem() == 3) {
                if (homeMakegameWb.canGoBack()) {
                    homeMakegameWb.goBack();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request 1 / result 1: returning from login, reload the last page
        if (requestCode == 1) {
            if (resultCode == 1) {
                homeMakegameWb.loadUrl(mUrl);
            }
        } else if (jsInterface != null) {
            jsInterface.activityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.fault_tolerant_layout)
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.fault_tolerant_layout:
                // Still offline: the tap does nothing and the fault views stay visible.
                if (NetworkUtils.isAvailable(getContext())) {
                    try {
                        if (MyApplication.webConfig != null
                                && MyApplication.webConfig.htmlIntro != null
                                && homeMakegameWb != null
                                && noData != null
                                && mFaultLayout != null) {
                            // The fault views are hidden only when a load is actually issued.
                            homeMakegameWb.loadUrl(MyApplication.webConfig.htmlIntro);
                            noData.setVisibility(View.GONE);
                            mFaultLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homeMakegameWb != null) {
            // Destroyed after super so the page stops with the fragment.
            homeMakegameWb.destroy();
        }
        System.gc();

    }

    @Override
    public void onRefresh() {
        try {
            if (homeMakegameWb != null) {
                // A missing webConfig throws here and is caught, leaving the current page as it
                // is.
                homeMakegameWb.loadUrl(MyApplication.webConfig.htmlIntro);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
