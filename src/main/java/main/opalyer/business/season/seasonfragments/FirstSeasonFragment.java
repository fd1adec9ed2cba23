/*
 * Fragment that shows a season web page in a LoadingWebView and lets the page call back into the
 * app through a JSInterface. The address is the season value from MyApplication.webConfig, else a
 * default. getData hides the title bar and sets up the web view; links on an app host stay in the
 * view, others open outside. A progress dialog opens and closes at the page's request and closes
 * on resume, and goBack lets the host activity send the back key into web history.
 */
package main.opalyer.business.season.seasonfragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.yzw.kk.R;

import main.opalyer.CustomControl.LoadingWebView;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.ShareData;
import main.opalyer.Root.JSInterface;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.view.BaseV4Fragment;

/**
 * 第一个赛季界面
 */

public class FirstSeasonFragment extends BaseV4Fragment implements JSInterface.CallBackShare {

    @BindView(R.id.common_web_title_layout)
    RelativeLayout commonWebTitleLayout;
    @BindView(R.id.album_detail_wv)
    LoadingWebView albumDetailWv;


    private String url;
    public MyProgressDialog progressDialog;
    private JSInterface jsInterface;
    public final String DEFAULT_URL = "http://m.gamesite.example/match/s/1";

    /**
     * Null and empty are treated alike: either gives DEFAULT_URL, so url is never null once the
     * fragment exists.
     */
    public FirstSeasonFragment() {
        if (MyApplication.webConfig.season != null) {
            if (TextUtils.isEmpty(MyApplication.webConfig.season)) {
                url = DEFAULT_URL;
            } else {
                url = MyApplication.webConfig.season;
            }
        } else {
            url = DEFAULT_URL;
        }
    }

    private void initProgressDialog() {
        progressDialog = new MyProgressDialog(getActivity(), R.style.App_Progress_dialog_Theme);
        progressDialog.setCancelable(true);
        // Cancelable by the back key but not by a touch outside, so a stray tap does not dismiss
        // the sharing message.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(OrgUtils.getString(R.string.sharing));
    }

    @Override
    public void finishLoadingView() {

    }

    @Override
    protected void createFragment(LayoutInflater layoutInflater) {
        mainView = layoutInflater.inflate(R.layout.activity_common_web, null);
    }

    @Override
    protected void getData() {
        // Uses the bound commonWebTitleLayout and albumDetailWv, so binding must be done before
        // getData runs.
        commonWebTitleLayout.setVisibility(View.GONE);
        initWeb();
    }

    private String urlCurrent;

    private void initWeb() {
        WebSettings mSettings = albumDetailWv.getSettings();
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mSettings.setSavePassword(true);
        mSettings.setSaveFormData(true);
        mSettings.setGeolocationEnabled(true);
        mSettings.setAppCacheMaxSize(10485760L);
        jsInterface = new JSInterface(getActivity(), albumDetailWv);
        jsInterface.setChromWebClient(null);
        jsInterface.setCallBack(this);
        // Registered under the name org_box, which page scripts use to reach jsInterface and,
        // through setCallBack, this fragment's share and loading methods.
        albumDetailWv.addJavascriptInterface(jsInterface, "org_box");
        albumDetailWv.loadUrl(url);
        albumDetailWv.setInitialScale(250);
        albumDetailWv.addProgressBar();
        albumDetailWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // isAppHost compares the clicked link with this.url, the fragment field, not the
                // parameter that shadows it; matching links load here and are recorded in
                // urlCurrent.
                if (OrgUtils.isAppHost(url, FirstSeasonFragment.this.url)) {
                    view.loadUrl(url);
                    urlCurrent = url;
                } else {
                    try {
                        // Other links go to any app that handles ACTION_VIEW; if none can, the
                        // exception is printed and the click is dropped.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        // Created after the page has started loading; until then showLoadingDialog and
        // cancelLoadingDialog do nothing because the dialog is null.
        initProgressDialog();
    }


    @Override
    public void share(ShareData shareData) {

    }

    @Override
    public void returnShareData(ShareData shareData) {

    }

    @Override
    public void paySucess(int price) {

    }

    @Override
    public void showLoad() {
        showLoadingDialog();
    }

    public void showLoadingDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void cancelLoad() {
        cancelLoadingDialog();
    }

    public void cancelLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
    }

    public boolean goBack() {
        try {
            // Returns true only when web history existed and one step back was taken; false, also
            // on any exception, lets the activity close.
            if (albumDetailWv.canGoBack()) {
                albumDetailWv.goBack();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result code 1 reloads the start url; any other request code is
        // handed to jsInterface, such as the file-chooser results the activity forwards.
        if (requestCode == 1) {
            if (resultCode == 1) {
                albumDetailWv.loadUrl(url);
            }
        } else {
            if (jsInterface != null) {
                jsInterface.activityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(getClass().getName(), getClass().getName());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        try {
            // The web view is hidden and destroyed before super.onDestroy; a failure is printed so
            // the fragment still finishes its own teardown.
            albumDetailWv.setVisibility(View.GONE);
            albumDetailWv.destroyWebView();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any loading dialog left open by the page when the fragment returns to the
        // foreground.
        cancelLoadingDialog();
    }
}
