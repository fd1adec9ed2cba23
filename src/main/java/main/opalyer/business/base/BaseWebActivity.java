/*
 * Hosts one web page in an activity and picks the web engine from the start URL: pages on the mx
 * host use the com.tencent.smtt web view, and all others use the platform android.webkit view.
 * onCreate calls getData first. getData reads the intent bundle, builds urlMain (adding the token,
 * client and channel parameters) and sets the isMX and isForLove flags. Only after that are the
 * window flags, theme and layout chosen, and findview wires the web view, the JavaScript bridge
 * registered as org_box and the link-routing clients. The bridge calls back into this activity
 * with share data, page descriptions and payment counts; shareStart reads these, and finish packs
 * them into the result Intent.
 */
package main.opalyer.business.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cjj.R;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.ArrayList;

import main.opalyer.CustomControl.JsInterfaceCom.iJSInterfaceCom;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.CustomControl.wev.OrgLoadingWebView;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.ShareData;
import main.opalyer.NetWork.OrgOkhttp.OrgWeb;
import main.opalyer.Root.JSInterface;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.X5JSInterface;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.dialog.MxInfoDailog;
import main.opalyer.business.base.view.BaseAppCpmpatActivity;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.business.share.forloveshare.ForloveShareNewWithGif;
import main.opalyer.business.share.newbrowseshare.ShareBrowseShare;
import main.opalyer.homepager.first.nicechioce.data.CataLogContant;
import main.opalyer.rbrs.OBitmap;
import main.opalyer.rbrs.utils.SizeUtils;

import org.json.JSONObject;

/**
 * Implements the bridge's share and description callbacks and the callbacks of both share dialogs,
 * so pages and share screens all report back into the same fields of this activity.
 */
@SuppressLint("ResourceType")
public class BaseWebActivity extends BaseAppCpmpatActivity implements JSInterface.CallBackShare,
        JSInterface.DescriptionCallBack, ShareBrowseShare.ShareCallBack, ForloveShareNewWithGif.ShareCallBack {
    private String TAG = "BaseWebActivity";
    public static final int BASE_WEB_CODE = 39;
    /**
     * Result code that finish sets once paySucess has changed flowerNum; the Intent then carries
     * the total under "flower".
     */
    public static final int BASE_WEB_PAY_SUCESS = 48;
    private ImageView mIvBackIcon, mIvColseIcon, mIvShareIcon;
    private TextView mTvTitle;
    private RelativeLayout rlTitleNormol, rlTitleMX, webCancelRL;
    private LinearLayout llTitleMXInfo, llTitleMXBack;
    private LinearLayout webLoadingLL, webLoadingImgLL;
    private ProgressBar webLoadingPB;
    private String name;
    private   OrgLoadingWebView webView;
    private boolean isNeedToolbar = false;
    /**
     * Target file for the image downloaded by makeShareImage; it lies inside the share/ directory,
     * which that method empties before each save.
     */
    private String SharePath = OrgConfigPath.PathBase + "share/share.png0";
    private String description = "";
    /**
     * When true, onPageFinished keeps the close icon hidden even when the web history can go back.
     */
    private boolean isSeflJump = false;

    public boolean isChangeCollect = false;//  是否做了收藏或取消收藏操作

    public String shortStoryIcon = "";
    public boolean isFromShortStory = false;//  是否是从小说详情进来的
    public String payParams = "";//购买时的参数
    public String payTitle = "";//购买时的参数
    public String gindex = "";
    public String gameName = "";
    /**
     * Set when a request with code 1108 returns; finish reports it under result code 1108 when
     * gindex is non-empty.
     */
    public boolean isNeedUpdataDetail = false;
    protected TextView titleTv, leftFun, rightFun;
    private boolean isForLove = false;//以爱之名
    private boolean isMX = false;//是否是mx域名的页面
    /**
     * Main-looper handler: background work (runnableSleep, finishLoadingView) posts its view
     * changes through it, and finish clears its queue so nothing pending runs after closing.
     */
    private Handler handlerSleep = new Handler(Looper.getMainLooper());
    /**
     * Runs on the daemon thread started by sleepTime. It waits 500 ms off the UI thread, then
     * posts to the main looper the click listener that lets the cancel layout close the activity.
     * During the first half second of the transparent loading screen, a tap on it does nothing.
     */
    Runnable runnableSleep = new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(500);
                if (handlerSleep == null) {
                    return;
                }
                handlerSleep.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webCancelRL != null) {
                            webCancelRL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        }
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };
    private iJSInterfaceCom jsInterface;
    /**
     * -1 means paySucess was never called; finish uses this to decide whether to return the
     * payment result code.
     */
    private int flowerNum = -1;//赠送礼物的个数
    private boolean isNeedShare = true;//是否需要分享
    /**
     * Starting URL once getData has added its parameters. The platform web view client overwrites
     * it with each in-app navigation, and reloads, sharing and tracking fall back to it.
     */
    private String urlMain = "";
    private String title = "";
    private String imageUrl = "";//分享的图片的url
    private ForloveShareNewWithGif forloveShare;
    /**
     * Text that follows "monthly" plus one more character in the start URL, handed to the JS
     * bridge; it stays empty when absent.
     */
    private String monthlyCode = "";
    public ShareBrowseShare mCGShare;
    public ArrayList<String> thumListPic;
    public ShareData mShareData;//  分享时传回来是数据
    private String place;
    public MyProgressDialog progressDialog;//分享进度条加载

    // 获取传递过来的数据
    private void getData() {
        // The display name defaults to the app name, and a bundle "name" entry replaces it.
        name = OrgUtils.getString(this, R.string.app_name);
        int type = 0;
        // With no extras every field keeps its default and urlMain stays empty, so the later
        // URL-based styling in onCreate, findview and finish is skipped.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            TranBundleData tranData = (TranBundleData) bundle.getSerializable("extra_bundle");
            isNeedShare = bundle.getBoolean("is_need_share", true);
            name = bundle.getString("name", OrgUtils.getString(this, R.string.app_name));
            isSeflJump = bundle.getBoolean("is_self_jump", false);
            imageUrl = bundle.getString("image_url", "");

            isFromShortStory = bundle.getBoolean("isFromShortStory", false);
            bundle.getBoolean("island", false);
            payParams = bundle.getString("pay_params", "");
            payTitle = bundle.getString("pay_title", "");

            gindex = bundle.getString("gindex");
            gameName = bundle.getString("gamename");
            place = bundle.getString("place", "");
            thumListPic = bundle.getStringArrayList("thumlist");
            // Called after imageUrl is read just above, because it needs that value to start the
            // download; it returns at once when no image_url was passed.
            makeShareImage();
            isForLove = bundle.getBoolean("isForLove", false);
            // Only a TranBundleData of type 2 supplies the page URL and title; any other type
            // leaves urlMain empty.
            if (tranData != null) {
                type = tranData.type;
                if (type == 2) {
                    urlMain = tranData.content;
                    title = tranData.name;
                    if (!TextUtils.isEmpty(urlMain)){
                        setTitle(title);
                    }
                    if (!TextUtils.isEmpty(urlMain)) {
                        // monthlyCode takes what follows "monthly" and one more character. For
                        // ".../monthly/12" the index points at "m", index+8 lands on "1", and the
                        // result is "12". The length check ensures at least one character remains.
                        int monthlyIndex = urlMain.indexOf("monthly");
                        if (monthlyIndex != -1) {
                            if (urlMain.length() > monthlyIndex + 8) {
                                monthlyCode = urlMain.substring(monthlyIndex + 8);
                            }
                        }
                    }
                    // Any exception while reading the login token or the channel is printed, and
                    // urlMain keeps whatever was appended before the failure.
                    try {

                        if (!TextUtils.isEmpty(urlMain)) {
                            // A URL naming the mx host switches to the com.tencent.smtt engine,
                            // the mx title bar and the login gate, and skips the parameter appends
                            // below.
                            if (urlMain.contains("mx.webgame.example")) {
                                isMX = true;
                            }

                            if (!isMX) {
                                if (!urlMain.contains("token") || !urlMain.contains("client")) {
                                    if (urlMain.contains("?")) {
                                        urlMain += "&token=" + MyApplication.userData.login.token
                                                + "&client=2";
                                    } else {
                                        urlMain += "?token=" + MyApplication.userData.login.token
                                                + "&client=2";
                                    }
                                }
                                // Only pages opened with a game index get the channel parameter.
                                if (!TextUtils.isEmpty(gindex)) {
                                    urlMain += "&channel=" + MyApplication.appInfo.getChanel(this);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            // Character pages on either host force isForLove, which drives the page start/end
            // tracking and the share_plat parameter in shareStart.
            if (urlMain.contains("www.webgame.example/characters") || urlMain.contains("m.webgame.example/characters")) {
                isForLove = true;
            }
            // Entering an mx page ends the "stay_org" timing mark and starts a new one; finish
            // does the reverse with "stay_mc". A logged-out user is then sent straight to the
            // login screen, without a dialog.
            if (isMX) {
                try {
                    OrgSensors.endMarkInOrg("stay_org");
                    OrgSensors.starMarkInOrg();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intentToLogin(false);
            }
        }
    }

    /**
     * Built at the end of findview. The user can cancel it with Back but not by touching outside,
     * and showLoadingDialog and cancelLoadingDialog ignore it while it is still null.
     */
    private void initProgressDialog() {
        progressDialog = new MyProgressDialog(this, com.yzw.kk.R.style.App_Progress_dialog_Theme);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(OrgUtils.getString(com.yzw.kk.R.string.sharing));
    }

    /**
     * @return 是否进行了跳转
     */
    private boolean intentToLogin(boolean isShowDialog) {
        // Returns true only when user data and login data both exist and the user is not logged
        // in; in every other case, including missing data, it does nothing and returns false. With
        // isShowDialog, a confirm dialog either offers login or closes the page; otherwise login
        // starts directly. The login screen always returns with request code 10010, which
        // onActivityResult handles.
        if (MyApplication.userData != null) {
            if (MyApplication.userData.login != null) {
                if (!MyApplication.userData.login.isLogin) {
                    if (isShowDialog) {
                        new MaterialDialog.Builder(this)
                                .title(OrgUtils.getString(this, com.yzw.kk.R.string.home_self_title))
                                .content(OrgUtils.getString(this, com.yzw.kk.R.string.mx_login))
                                .positiveText(com.yzw.kk.R.string.home_self_yes)
                                .positiveColor(OrgUtils.getColor(com.yzw.kk.R.color.orange_2))
                                .negativeText(com.yzw.kk.R.string.home_self_no).canceledOnTouchOutside(false)
                                .negativeColor(OrgUtils.getColor(com.yzw.kk.R.color.grey_font_light_9FA1A5))
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        finish();
                                    }
                                }).onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Intent intent = new Intent(BaseWebActivity.this, LoginNewActivity.class);
                                intent.putExtra("isFromSet", true);
                                startActivityForResult(intent, 10010);
                            }
                        })
                                .show();
                    } else {
                        Intent intent = new Intent(this, LoginNewActivity.class);
                        intent.putExtra("isFromSet", true);
                        startActivityForResult(intent, 10010);
                    }

                    return true;
                }
            }
        }
        return false;
    }

    /**
     *生成分享图片
     */
    private void makeShareImage() {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // Runs on a daemon thread because OrgWeb.downFile fetches over the network. The image
        // reaches SharePath only if the download and decode succeed; any exception is printed and
        // leaves no share image.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String shaodPath = OrgConfigPath.PathBase + "share/";
                    File file = new File(shaodPath);
                    // The share directory holds only the latest image: it is created when missing,
                    // and otherwise every file in it is deleted before the save.
                    if (!file.exists()) {
                        file.mkdir();
                    } else {
                        //删除文件夹下所有文件
                        File[] files = file.listFiles();
                        for (int i = 0; i < files.length; i++) {
                            files[i].delete();
                        }

                    }
                    new File(SharePath);
                    OBitmap.saveALLPathBmp(SharePath, OBitmap.LoadBitmap(OrgWeb.downFile(imageUrl)
                    ), Bitmap.CompressFormat.PNG);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Set in onDestroy so that popDialog stops building dialogs on a destroyed activity.
     */
    private boolean isDestroy = false;

    /**
     * Asks before handing a non-http URL (another app's scheme) to the system. On confirmation it
     * starts an ACTION_VIEW Intent in a new task; if no app accepts the URI, the exception is
     * caught and nothing opens.
     */
    private void popDialog(final String url) {
        if (isDestroy) {
            OLog.d(TAG, "isDestroy");
            return;
        }
        new MaterialDialog.Builder(this)
                .title(OrgUtils.getString(com.yzw.kk.R.string.sure_to_start_other_app))
                .positiveText(com.yzw.kk.R.string.home_self_yes)
                .positiveColor(OrgUtils.getColor(com.yzw.kk.R.color.orange_2))
                .negativeText(com.yzw.kk.R.string.home_self_no)
                .negativeColor(OrgUtils.getColor(com.yzw.kk.R.color.grey_font_light_9FA1A5))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        try {
                            Intent intent =
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }).show();

    }

    /*****
     * 刷新页面*
     */
    private void refreshPage() {
        try {
            // Asks the page to run its own window.dlStatus function; this happens when the
            // activity restarts and after request code 1108 returns.
            webView.loadUrl("javascript:window.dlStatus()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTooBar() {
        // The title is cleared first so the action bar never shows the activity label. With
        // isNeedToolbar, the toolbar becomes the action bar with a back arrow that closes the
        // page; otherwise it is hidden.
        toolbar = (Toolbar) findViewById(com.yzw.kk.R.id.title_head_comment_layout);
        toolbar.setTitle("");
        if (isNeedToolbar) {
            toolbar.setVisibility(View.VISIBLE);
            setTitle(title);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(com.yzw.kk.R.mipmap.back_grey);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        } else {
            toolbar.setVisibility(View.GONE);
        }

    }

    private void showMsg(String msg) {
        OrgToast.show(this, msg);
    }


    @Override
    public void activeTrackViewScreen() {
        // Fills activityProperties through getTrackProperties before adding the screen name, so
        // the base class reports the URL, title and screen together.
        getTrackProperties();
        try {
            activityProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    public void cancelLoad() {
        cancelLoadingDialog();
    }

    public void cancelLoadingDialog() {
        // Cancels only a dialog that is showing, so the repeated calls from onResume and the share
        // callbacks have no extra effect.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    protected void clickEvent(int viewId) {
        switch (viewId) {
            case com.yzw.kk.R.id.iv_back_icon:
                // The back icon walks the web history first and closes the page only when no
                // earlier entry exists; if the web view is missing it does nothing.
                if (webView != null) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }

                }
                break;
            case com.yzw.kk.R.id.iv_close_icon:
                finish();
                break;
            case com.yzw.kk.R.id.iv_share:
                // The title-bar share icon always uses the normal share dialog, even if the page
                // last asked for the big-image one.
                if (mShareData != null){
                    mShareData.isBig = false;
                }
                shareStart();
                break;
            case com.yzw.kk.R.id.mx_title_info_ll:
                showMxInfoDialog();
                break;
            case com.yzw.kk.R.id.mx_title_back_ll:
                finish();
                break;
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void findview() {
        webView = new OrgLoadingWebView<>((ViewGroup) findViewById(com.yzw.kk.R.id.web_view));
        webLoadingPB = (ProgressBar) findViewById(com.yzw.kk.R.id.org_web_loading__progressbar);
        webLoadingLL = (LinearLayout) findViewById(com.yzw.kk.R.id.org_web_loading__ll);
        webCancelRL = (RelativeLayout) findViewById(com.yzw.kk.R.id.org_web_cancel_rl);
        webLoadingImgLL = (LinearLayout) findViewById(com.yzw.kk.R.id.org_web_loading_img);
        titleTv = (TextView) findViewById(com.yzw.kk.R.id.title_head_comment_title);
        leftFun = (TextView) findViewById(com.yzw.kk.R.id.title_head_left);
        titleTv = (TextView) findViewById(com.yzw.kk.R.id.title_head_comment_title);
        leftFun = (TextView) findViewById(com.yzw.kk.R.id.title_head_left);
        leftFun.setVisibility(View.GONE);
        rightFun = (TextView) findViewById(com.yzw.kk.R.id.title_head_right);
        rightFun.setText(OrgUtils.getString(this, com.yzw.kk.R.string.share));
        rightFun.setOnClickListener(this);

        mIvBackIcon = (ImageView) findViewById(com.yzw.kk.R.id.iv_back_icon);
        mIvColseIcon = (ImageView) findViewById(com.yzw.kk.R.id.iv_close_icon);
        mIvShareIcon = (ImageView) findViewById(com.yzw.kk.R.id.iv_share);
        mTvTitle = (TextView) findViewById(com.yzw.kk.R.id.tv_webview_title);
        rlTitleNormol = (RelativeLayout) findViewById(com.yzw.kk.R.id.base_web_title_normol);
        rlTitleMX = (RelativeLayout) findViewById(com.yzw.kk.R.id.base_web_title_muxi);
        llTitleMXInfo = (LinearLayout) findViewById(com.yzw.kk.R.id.mx_title_info_ll);
        llTitleMXBack = (LinearLayout) findViewById(com.yzw.kk.R.id.mx_title_back_ll);

        mIvBackIcon.setOnClickListener(this);
        mIvColseIcon.setOnClickListener(this);
        // The close icon starts hidden; onPageFinished reveals it once the history allows going
        // back.
        mIvColseIcon.setVisibility(View.GONE);
        mIvShareIcon.setOnClickListener(this);
        // Without sharing, the icon is made INVISIBLE rather than GONE, so it keeps its space in
        // the title bar.
        if (isNeedShare) {
            rightFun.setVisibility(View.VISIBLE);
        } else {
            rightFun.setVisibility(View.GONE);
            mIvShareIcon.setVisibility(View.INVISIBLE);
        }

        // mx pages swap the normal title bar for the mx one, whose info item opens MxInfoDailog
        // and whose back item closes the page.
        if (isMX) {
            rlTitleNormol.setVisibility(View.GONE);
            rlTitleMX.setVisibility(View.VISIBLE);
            llTitleMXInfo.setOnClickListener(this);
            llTitleMXBack.setOnClickListener(this);
        }

        webView.setBuiltInZoomControls(true);
        // Pages always load from the network, never from cache; on API 21 and later, mixed
        // http/https content is allowed in compatibility mode.
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            webView.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The bridge type must match the engine: mx pages use X5JSInterface, and other pages use
        // the platform JSInterface on the underlying android.webkit.WebView.
        if (isMX) {
            jsInterface = new X5JSInterface(this, webView);
        } else {
            if (webView.getWebView() instanceof WebView) {
                jsInterface = new main.opalyer.Root.JSInterface(this, (WebView) webView.getWebView());
            }
        }
        // Everything the page's scripts may ask for (monthly code, game, thumbnails, pay
        // parameters, place) is handed over before the bridge is registered as org_box and the URL
        // is loaded.
        jsInterface.setMonthlyCode(monthlyCode);
        jsInterface.setBaseActivity(this);//  传递对象数据
        jsInterface.setCallBack(this);//    分享接口回调
        jsInterface.setDescriptionCallBack(this);
        jsInterface.setGindex(gindex);
        jsInterface.setGameName(gameName);
        jsInterface.setThumListPic(thumListPic);
        jsInterface.setPayParams(payParams);
        jsInterface.setPlace(place);
        webView.addJavascriptInterface(jsInterface, "org_box");
        webView.addProgressBar();
        webView.loadUrl(urlMain);
        // Starts the page at 250 percent zoom.
        webView.setInitialScale(250);
        if (!TextUtils.isEmpty(urlMain)) {
            // Query parameters of urlMain, read through SizeUtils.getValueByName, style the page;
            // the full-screen type hides the normal title bar.
            if (SizeUtils.getValueByName(urlMain, CataLogContant.VALUE_SCREENTYPE).equals(CataLogContant.VALUE_SCREENTYPE_FULL)) {
                rlTitleNormol.setVisibility(View.GONE);
            }
            // Transparent-background pages show a loading overlay instead of the web view. The
            // view stays GONE until finishLoadingView reveals it, and sleepTime arms the cancel
            // tap after 500 ms. A plain chrome client for the matching engine is installed here.
            if (SizeUtils.getValueByName(urlMain, CataLogContant.VALUE_SBACK).equals(CataLogContant.VALUE_SBACK_TRANSPARENT)) {

                setStatusBarColor(getResources().getColor(com.yzw.kk.R.color.color_80000000));
                rlTitleNormol.setVisibility(View.GONE);
                webView.setBackgroundColor(0);
                webView.mProgressBar.setVisibility(View.GONE);
                webLoadingLL.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                webLoadingPB.setIndeterminateDrawable(ContextCompat.getDrawable(this, com.yzw.kk.R.drawable.org_girl_loading));
                sleepTime();
                if (isMX) {
                    webView.setWebChromeClient(new WebChromeClient());
                } else {
                    webView.setWebChromeClient(new android.webkit.WebChromeClient());
                }

            } else {
                // Only non-transparent pages pass the title view to the bridge's chrome client;
                // transparent pages have no visible title bar.
                jsInterface.setChromWebClient(mTvTitle);
            }
        }
        if (isMX) {
            // Clients for the com.tencent.smtt engine; the else branch installs the equivalent
            // android.webkit clients.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                    // After each page load, a script reads the content of the page's description
                    // meta tag and passes it to the org_box bridge, whose description callback was
                    // set to this activity.
                    view.loadUrl("javascript:window.org_box.showDescription(document.querySelector('meta[name=\"description\"]').getAttribute('content'));");

                    super.onPageFinished(view, url);
                    if (!isMX) {
                        if (mIvColseIcon == null) {
                            return;
                        }
                        mIvColseIcon.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (isSeflJump) {
                                        mIvColseIcon.setVisibility(View.INVISIBLE);
                                    } else {
                                        if (webView.canGoBack()) {
                                            mIvColseIcon.setVisibility(View.VISIBLE);
                                            int w = mIvColseIcon.getMeasuredWidth();
                                            mTvTitle.setPadding(w, 0, w, 0);
                                        } else {
                                            mIvColseIcon.setVisibility(View.INVISIBLE);
                                            mTvTitle.setPadding(0, 0, 0, 0);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }

                // Links to the app's own hosts open in this view; other sites go to the system's browser.
                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                    // Non-http schemes go through popDialog's confirmation. Every branch returns
                    // true, so the web view never follows a link on its own.
                    if (!url.startsWith("http")) {

                        popDialog(url);
                        return true;
                    } else if (OrgUtils.isAppHost(url, urlMain)) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }

                @Override
                public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        return;
                    }

                }

                @TargetApi(23)
                @Override
                public void onReceivedError(com.tencent.smtt.sdk.WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }
            });


            // Downloads are not handled in the app; the URL is passed to the system as an
            // ACTION_VIEW Intent.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype,
                                            long contentLength) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        } else {
            webView.setWebViewClient(new android.webkit.WebViewClient() {


                @Override
                public void onPageFinished(WebView view, String url) {
                    view.loadUrl("javascript:window.org_box.showDescription(document.querySelector('meta[name=\"description\"]').getAttribute('content'));");
                    super.onPageFinished(view, url);
                    // urlMain follows the last finished page, so sharing, tracking and reloads use
                    // the current address.
                    urlMain = url;
                    if (!isMX) {
                        if (mIvColseIcon == null) {
                            return;
                        }
                        // Posted to the icon so that it runs after layout. The measured icon width
                        // is then used as equal left and right title padding, which keeps the
                        // title centred between the back and close icons; a 48 px icon pads the
                        // title 48 px on each side. Without history the padding is removed.
                        mIvColseIcon.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (isSeflJump) {
                                        mIvColseIcon.setVisibility(View.INVISIBLE);
                                    } else {
                                        if (webView.canGoBack()) {
                                            mIvColseIcon.setVisibility(View.VISIBLE);
                                            int w = mIvColseIcon.getMeasuredWidth();
                                            mTvTitle.setPadding(w, 0, w, 0);
                                        } else {
                                            mIvColseIcon.setVisibility(View.INVISIBLE);
                                            mTvTitle.setPadding(0, 0, 0, 0);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    // The platform client hides the wrapper's progress bar once loading ends.
                    if (webView != null && webView.mProgressBar != null) {
                        webView.mProgressBar.setVisibility(View.GONE);
                    }

                }

                // Links to the app's own hosts open in this view; other sites go to the system's browser.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (!url.startsWith("http")) {

                        popDialog(url);
                        return true;
                    } else if (OrgUtils.isAppHost(url, urlMain)) {
                        view.loadUrl(url);
                        // Updated here as well, so the host check for the next link compares
                        // against the page that is now loading.
                        urlMain = url;
                        return true;
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        return;
                    }

                }

                @TargetApi(23)
                @Override
                public void onReceivedError(WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }
            });


            webView.setDownloadListener(new android.webkit.DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype,
                                            long contentLength) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }


        initProgressDialog();
    }

    @Override
    public void finish() {
        // Result priority: a payment count wins (code 48 with "flower"), then a game index (code
        // 1108 with isNeedUpdataDetail), and otherwise code 1 with isChangeCollect. For example,
        // after paySucess(2) the caller gets 48 and flower=2 even when gindex is set.
        try {
            // A short-story collection change recorded globally is folded into isChangeCollect,
            // and the global flag is reset so the change is reported only once.
            if (MyApplication.userData.isHaveCollectShortStory) {
                isChangeCollect = true;
                MyApplication.userData.isHaveCollectShortStory = false;
            }
            if (flowerNum != -1) {
                Intent intent = new Intent();
                intent.putExtra("flower", flowerNum);
                setResult(BASE_WEB_PAY_SUCESS, intent);
            } else if (!TextUtils.isEmpty(gindex)) {
                Intent intent = new Intent();
                intent.putExtra("isNeedUpdataDetail", isNeedUpdataDetail);
                setResult(1108, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("isChangeCollect", isChangeCollect);
                setResult(1, intent);
            }

            // Pending posts, such as the delayed cancel listener, are dropped so they do not touch
            // the views of a closing activity.
            if (handlerSleep != null) {
                handlerSleep.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isForLove) {
                TCAgent.onPageEnd(this, "以爱之名");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Ends the mx timing mark started in getData and restarts the general one.
            if (isMX) {
                OrgSensors.endMarkInOrg("stay_mc");
                OrgSensors.starMarkInOrg();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
        // The exit animation mirrors the entry chosen in onCreate: no movement for transparent
        // pages, a left-to-right slide otherwise. With an empty urlMain the default transition is
        // kept.
        if (!TextUtils.isEmpty(urlMain)) {
            if (SizeUtils.getValueByName(urlMain, CataLogContant.VALUE_SBACK).equals(CataLogContant.VALUE_SBACK_TRANSPARENT)) {
                overridePendingTransition(com.yzw.kk.R.anim.activity_nomol, com.yzw.kk.R.anim.activity_nomol);
            } else {
                overridePendingTransition(com.yzw.kk.R.anim.activity_stay, com.yzw.kk.R.anim.activity_left_to_right);
            }
        }
    }

    @Override
    public void finishLoadingView() {
        if (handlerSleep != null) {
            // The work is posted to the main-looper handler because it changes views. The web view
            // is shown and the loading image hidden at once, while the overlay fades with
            // disappeared_1s and is set GONE when the animation ends. If loading the animation
            // throws, the overlay is hidden immediately.
            handlerSleep.post(new Runnable() {
                @Override
                public void run() {
                    if (webView == null) {
                        return;
                    }
                    if (webLoadingLL == null) {
                        return;
                    }
                    if (webLoadingImgLL == null) {
                        return;
                    }
                    webView.setVisibility(View.VISIBLE);
                    webLoadingImgLL.setVisibility(View.GONE);
                    try {
                        Animation animation = AnimationUtils.loadAnimation(BaseWebActivity.this, com.yzw.kk.R.anim.disappeared_1s);
                        webLoadingLL.setAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (webLoadingLL == null) {
                                    return;
                                }
                                webLoadingLL.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (webLoadingLL == null) {
                            return;
                        }
                        webLoadingLL.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public JSONObject getTrackProperties() {
        // Creates the shared property object on first use and overwrites title, view_key and
        // view_value on every call. The title is payTitle when set and "H5" otherwise, and the
        // base implementation produces the returned object.
        if (activityProperties == null) {
            activityProperties = new JSONObject();
        }
        String tittle = !TextUtils.isEmpty(payTitle) ? payTitle : "H5";
        try {
            activityProperties.put("$title", tittle)
                    .put("view_key", "url")
                    .put("view_value", urlMain);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    protected void init() {
        // Runs after setContentView in onCreate, so the findViewById calls in findview search the
        // layout chosen there.
        findview();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 51 reloads the page. Request 1 reloads only when the result code is 1. Request 0
        // marks a collection change when a non-zero "collection" extra comes back. Request 1108
        // sets isNeedUpdataDetail and asks the page to refresh.
        if (requestCode == 51) {
            if (!TextUtils.isEmpty(urlMain) && webView != null) {
                webView.loadUrl(urlMain);
            }
        } else if (requestCode == 1) {
            if (resultCode == 1) {
                webView.loadUrl(urlMain);
            }
        } else if (requestCode == 0) {
            if (data != null) {
                int backData = data.getIntExtra("collection", 0);
                if (backData != 0) {
                    isChangeCollect = true;
                }
            }
        } else if (requestCode == 1108) {
            isNeedUpdataDetail = true;
            refreshPage();
        } else if (requestCode == 10010) {
            // 10010 is the login screen started by intentToLogin. For mx pages the login check is
            // repeated with a dialog; while the user is still logged out nothing loads, and the
            // dialog offers login again or closes the page. Otherwise urlMain is reloaded.
            if (isMX) {
                boolean isSkip = intentToLogin(true);
                if (isSkip){
                    return;
                }
            }
            webView.loadUrl(urlMain);
        } else if (jsInterface != null) {
            jsInterface.activityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OLog.d(TAG, "onCreate1");
        // getData must run first, because the urlMain, isMX and share flags it sets decide the
        // window features, theme, layout and everything findview builds.
        getData();

        try {
            if (isForLove) {
                TCAgent.onPageStart(this, "以爱之名");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(urlMain)) {
            if (SizeUtils.getValueByName(urlMain, CataLogContant.VALUE_SCREENTYPE).equals(CataLogContant.VALUE_SCREENTYPE_FULL)) {
                // requestWindowFeature and setTheme only take effect before setContentView, which
                // is why these URL checks come before the layout is set.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (SizeUtils.getValueByName(urlMain, CataLogContant.VALUE_SBACK).equals(CataLogContant.VALUE_SBACK_TRANSPARENT)) {
                setTheme(com.yzw.kk.R.style.NoActionBar_transparent);
                overridePendingTransition(com.yzw.kk.R.anim.activity_nomol, com.yzw.kk.R.anim.activity_nomol);
            } else {
                overridePendingTransition(com.yzw.kk.R.anim.activity_right_to_left, com.yzw.kk.R.anim.activity_stay);
            }
        }



        // mx pages get their own layout, which carries the mx title bar used by findview.
        if (isMX) {
            setContentView(com.yzw.kk.R.layout.web_view_muccy_layout);
        } else {
            setContentView(com.yzw.kk.R.layout.web_view_layout);
        }

        setStatusBarColor(getResources().getColor(com.yzw.kk.R.color.white));
        init();
        setTooBar();
        // Clears the global short-story collection flag on entry, so finish only sees changes made
        // while this page was open.
        MyApplication.userData.isHaveCollectShortStory = false;
        activeTrackViewScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the activity destroyed for popDialog, then releases the wrapped web view and the
        // bridge.
        isDestroy = true;
        if (webView != null) {
            webView.destroyWebView();
            webView.destroy();
        }
        if (jsInterface != null) {
            jsInterface.destroy();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        try {
            // An IllegalArgumentException raised while detaching is printed instead of ending the
            // app.
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A dialog open in the bridge consumes any key first; after that, Back steps through the
        // web history before the activity handles it.
        if (jsInterface != null && jsInterface.closeDialog()) {
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onOpenBrowser() {
        try {
            // Opens the current page in an external app. Nothing happens when the URL is null, and
            // an empty URL falls back to urlMain.
            if (webView == null) {
                return;
            }
            if (webView.getUrl() == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            if (TextUtils.isEmpty(webView.getUrl())) {
                intent.setData(Uri.parse(urlMain));
            } else {
                intent.setData(Uri.parse(webView.getUrl()));
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计
        TCAgent.onPause(this);
        // Pauses the web view together with the activity; onResume resumes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webView.onPause();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onRefreshPager() {
        // Reloads the original URL of the current history entry, or urlMain when the web view has
        // none.
        if (webView != null) {
            if (TextUtils.isEmpty(webView.getOriginalUrl())) {
                webView.loadUrl(urlMain);
            } else {
                webView.loadUrl(webView.getOriginalUrl());
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this activity asks the page to refresh through window.dlStatus.
        refreshPage();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        OLog.d(TAG, "onRestoreInstanceState");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
        // When the activity comes back, the loading indicators of both share helpers, the bridge
        // and this activity's own progress dialog are all cancelled.
        if (mCGShare != null) {
            mCGShare.cancelLoadingDialog();
        }
        if (forloveShare != null) {
            forloveShare.cancelLoadingDialog();
        }
        if (jsInterface != null) {
            jsInterface.cancelShareLoadingDialog();
        }

        cancelLoadingDialog();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                ) {
            webView.onResume();
        }
        // Tracking runs here unless the base class flag isFromBackToForeward or isFirstToPager is
        // set; isFirstToPager is then cleared, and onCreate reports the first screen view itself.
        if (!isFromBackToForeward && !isFirstToPager) {
            activeTrackViewScreen();
        }
        isFirstToPager = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        OLog.d(TAG, "onSaveInstanceState");
    }

    @Override
    public void paySucess(int i) {
        // flowerNum starts at -1, so the first call resets it to 0 before adding. paySucess(3)
        // then paySucess(2) gives 5, and finish then returns code 48.
        if (flowerNum == -1) {
            flowerNum = 0;
        }

        flowerNum += i;
    }

    @Override
    public void returnShareData(ShareData mShareData) {
        this.mShareData = mShareData;
        // The share icon follows mShareData.isShare; the change is posted to the icon so that it
        // runs on the UI thread.
        mIvShareIcon.post(new Runnable() {
            @Override
            public void run() {
                if (BaseWebActivity.this.mShareData.isShare) {
                    mIvShareIcon.setVisibility(View.VISIBLE);
                } else {
                    mIvShareIcon.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void returnShareDescription(String description) {
        this.description = description;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void setTitle(CharSequence title) {
        // Mirrors the title into the custom title view once findview has set it. getData calls
        // this before the layout exists, and then only the activity title changes.
        super.setTitle(title);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    @Override
    public void share(ShareData mShareData) {
        this.mShareData = mShareData;
        shareStart();
    }

    @Override
    public void shareResult(final int result) {
        // Reports the share result to the page's androidDLFCallback function on the UI thread;
        // result 1, for example, runs javascript:androidDLFCallback(1).
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (webView != null) {
                    webView.loadUrl("javascript:androidDLFCallback(" + result + ")");

                }
            }
        });

    }

    public void shareStart() {
        // The share URL is the web view's current URL, or urlMain when that is empty. For
        // isForLove pages, share_plat=2 is appended with "?" or "&" as the URL needs.
        String urlForShare = webView.getUrl();
        if (TextUtils.isEmpty(urlForShare)) {
            urlForShare = urlMain;
        }
        if (isForLove) {
            if (urlForShare.contains("?")) {
                urlForShare += "&share_plat=2";
            } else {
                urlForShare += "?share_plat=2";
            }
        }
        // Page-supplied share data is used only when the image URL, content, title and weibo text
        // are all non-null. If isBig is set and a big image exists, the gif-capable share dialog
        // is shown; otherwise the normal one is.
        if (mShareData != null && mShareData.imgUrl != null
                && mShareData.shareContent != null
                && mShareData.title != null && mShareData.wbShareContent != null) {
            if (mShareData.isBig && !TextUtils.isEmpty(mShareData.bigImg)) {
                forloveShare = new ForloveShareNewWithGif(BaseWebActivity.this, mShareData.bigImg, urlForShare, "", "", mShareData.roleId, "22", true, "");
                forloveShare.setShareCallBack(BaseWebActivity.this);
                forloveShare.showDialog();
            } else {
                mCGShare =
                        new ShareBrowseShare(BaseWebActivity.this, mShareData.imgUrl, mShareData.title,
                                mShareData.shareContent, urlForShare, mShareData.wbShareContent, false);
                mCGShare.setShareCallBack(BaseWebActivity.this);
                mCGShare.showDialog();

            }
        } else {
            // Without complete page data, the dialog is built from the page title, the short-story
            // icon if any, and the meta description. A missing description uses the stock texts,
            // and short-story pages leave the URL out of the weibo text.
            String shareIamge = "";
            if (!TextUtils.isEmpty(shortStoryIcon)) {
                shareIamge = shortStoryIcon;
            }
            if (TextUtils.isEmpty(description)) {
                mCGShare = new ShareBrowseShare(this, shareIamge, webView.getTitle(),
                        OrgUtils.getString(com.yzw.kk.R.string.share_no_description), urlForShare,
                        OrgUtils.getString(com.yzw.kk.R.string.weibo_no_description) + urlForShare, false);
            } else {
                if (isFromShortStory) {
                    mCGShare = new ShareBrowseShare(this, shareIamge, webView.getTitle(),
                            description, urlForShare,
                            webView.getTitle()
                                    + OrgUtils.getString(com.yzw.kk.R.string.weibo_have_description),
                            false);
                } else {
                    mCGShare = new ShareBrowseShare(this, shareIamge, webView.getTitle(),
                            description, urlForShare,
                            webView.getTitle()
                                    + OrgUtils.getString(com.yzw.kk.R.string.weibo_have_description) + urlForShare,
                            false);
                }
            }
            mCGShare.setShareCallBack(BaseWebActivity.this);
            mCGShare.showDialog();
        }
    }

    @Override
    public void showLoad() {
        showLoadingDialog();
    }

    public void showLoadingDialog() {
        // Shows the dialog only when it exists and is not already showing, so repeated showLoad
        // calls open it once.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showMxInfoDialog() {
        new MxInfoDailog(this).showDialog();
    }

    public void sleepTime() {
        // Starts runnableSleep on a daemon thread so its 500 ms sleep does not block the UI.
        Thread thread = new Thread(runnableSleep);
        thread.setDaemon(true);
        thread.start();
    }
}
