/*
 * Runs the app's launch screen. It asks for runtime permissions one at a time, then sets up the
 * locale, a presenter, a JavaScript-enabled web view, a push alias and a loading dialog, and
 * finally hands off to MainActive. The ISplashView callbacks (startPlayMovie, startAdv, startBox,
 * onChannelCustFinish) decide whether the boy/girl newcomer choice, an ad in advRelativeL or the
 * main screen comes next. The bundle for MainActive comes from getData (deep link, push payload or
 * intent extras), is replaced by a clicked ad in dataAdv, or carries a chosen male profile.
 * startBox, startBoxWhileNetError and the request-500 result finish this activity 100 ms after
 * launching, through handler, which only init creates.
 */
package main.opalyer;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.google.android.gms.common.api.GoogleApiClient;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import main.opalyer.CustomControl.CustViewPager;
import main.opalyer.CustomControl.LoadingWebView;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Data.TranBundleData;
import main.opalyer.ResLoad.ImageSize;
import main.opalyer.Root.JSInterface;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.Root.sensors.data.SensorsDataConfigKey;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.gamedetail.commonutils.utils.SynopsisUtils;
import main.opalyer.homepager.advertising.AdvLayout;
import main.opalyer.homepager.advertising.data.DAdvSummary;
import main.opalyer.homepager.advertising.mvp.HomeAdvPresenter;
import main.opalyer.push.jpush.JPushData;
import main.opalyer.push.jpush.TagAliasOperatorHelper;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.AppUtils;
import main.opalyer.rbrs.utils.StringUtils;
import main.opalyer.splash.CommentUserOfflineReceiver.ComUOfflineManager;
import main.opalyer.splash.ISplashView;
import main.opalyer.splash.PermissionApply;
import main.opalyer.splash.SplashPresenter;
import main.opalyer.splash.WelcomePager;
import main.opalyer.splash.firstin.FirstInChannelPage;
import main.opalyer.splash.firstin.data.GirlLableBean;
import main.opalyer.splash.gameResPath.PermissionApplySingle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements ISplashView,
        PermissionApplySingle.OnFinishEvent, ScreenAutoTracker, View.OnClickListener {

    /**
     * Request code for which onActivityResult bypasses jsInterface.
     */
    public static final int REQUEST_CODE_BACK_COLLECTION = 500;
    /**
     * Static, so it is shared by every instance. While it is true, onRestart does nothing;
     * otherwise a restart shows the pending permission dialogs again.
     */
    public static Boolean ISINGUIDE = true;
    private Unbinder unbinder;
    public WelcomePager[] welcomePagers;
    private String TAG = "SplashActivity";
    public ProgressDialog progressDialog;
    private GoogleApiClient client;
    private Handler handler;
    private List<PermissionApplySingle> permissionApplys;
    JSInterface jsInterface;
    /**
     * Set on return from the request-500 activity so that the next onRestart skips asking for
     * permissions again.
     */
    Boolean backFromTry = false;

    @BindView(R.id.start_vp)
    public CustViewPager startVp;

    @BindView(R.id.start_webView)
    public LoadingWebView startWebView;

    @BindView(R.id.newcomer_ll)
    RelativeLayout llNewComer;

    @BindView(R.id.choose_boy_ll)
    LinearLayout llBoy;

    @BindView(R.id.choose_girl_ll)
    LinearLayout llGirl;
    private SplashPresenter splashPresenter;
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_MAIN = "MAIN";
    private static final String KEY_RANKING = "RANKING";
    private static final String KEY_CATEGORY = "CATEGORY";
    private static final String KEY_CHANNEL = "CHANNEL";
    private static final String KEY_GAMEDETAIL = "GAMEDETAIL";
    private static final String KEY_WEB = "WEB";

    /**
     * Ad target recorded in startAdv. When it is non-null, it replaces the getData bundle in
     * startBox and startBoxWhileNetError.
     */
    private TranBundleData dataAdv;

    public AdvLayout advFragment;

    @BindView(R.id.welcomeadv)
    public RelativeLayout advRelativeL;

    /**
     * Overwrites guidance.gd under OrgConfigPath.PathBase with content, serialized through OWRFile
     * into a byte list. The web view's error handlers in init write "0" here.
     */
    public static void setGuidanceCode(String content){
        String adulterPath = OrgConfigPath.PathBase + "guidance.gd";
        ArrayList<Byte> byteArrayList = new ArrayList<>();
        OWRFile.writeString(content,byteArrayList);
        OWRFile.writeFile(adulterPath,byteArrayList);
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If a launcher MAIN intent starts this instance while it is not the task root, the task
        // already has activities, so this copy closes at once without any setup.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        Window window = getWindow();
        OLog.d(TAG, "onCreate");
        // Unregistered again in startBox, startBoxWhileNetError and the request-500 path before
        // handing off.
        ComUOfflineManager.NewInstance().register(this);

        setContentView(R.layout.start_pic);
        // Binding must follow setContentView so that the bound ids exist. unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        getSupportActionBar().hide();

        window.setBackgroundDrawableResource(R.drawable.trans);

        permissionApplys = new ArrayList<>();
        String[] askTips = getResources().getStringArray(R.array.permission_tip1);
        String[] deniedTips = getResources().getStringArray(R.array.permission_tip2);
        // Pairs each permission with its request code and its ask and denied tips by index, so
        // both string arrays need at least as many entries as PermissionApply.permissions. Each
        // entry reports back through onFinish.
        for (int i = 0; i < PermissionApply.permissions.length; i++) {
            permissionApplys.add(new PermissionApplySingle(this, PermissionApply.permissions[i],
                    PermissionApply.permissionsCode[i], askTips[i], deniedTips[i]));
            permissionApplys.get(i).setOnFinishEvent(this);
        }
        // When startNextPermission returns false, setup runs now. Otherwise init is reached later
        // from onFinish or onRequestPermissionsResult.
        if (!PermissionApply.startNextPermission(permissionApplys)) {
            init();
        }
    }

    /**
     * Must run before any startBox-style hand-off, because it creates handler and splashPresenter,
     * which those steps rely on.
     */
    private void init() {
        ImageSize.getImageSize(getBaseContext());
        MyApplication.appInfo = AppUtils.getAppInfo(MyApplication.AppContext);
        //设置应用的语言
        getlanguage();
        //初始化
        handler = new Handler(getMainLooper());
        splashPresenter = new SplashPresenter();
        if (splashPresenter != null) {
            splashPresenter.attachView(this);
            splashPresenter.initBox();
        }

        WebSettings webSettings = startWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        jsInterface = new JSInterface(this, startWebView);
        jsInterface.setChromWebClient(null);
        // Pages in the web view reach jsInterface under the JavaScript name org_box. jsInterface
        // also receives every activity result except request 500.
        startWebView.addJavascriptInterface(jsInterface, "org_box");
        startWebView.setInitialScale(100);
        startWebView.addProgressBar();
        startWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // On API 23 and above this older callback returns early, leaving the request-based
                // overload below to react only to main-frame failures. Below 23, every error
                // writes "0" to the guidance file.
                if(Build.VERSION.SDK_INT >= 23){
                    return;
                }
                setGuidanceCode("0");
            }

            @Override
            @TargetApi(23)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    setGuidanceCode("0");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link inside this same web view and reports it as handled.
                view.loadUrl(url);
                return true;
            }
        });
        setAlias();
        initProgressDialog();
    }

    private void initOtherSdk() {
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this, R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(OrgUtils.getString(R.string.web_loading));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Registers the app's channel as the push alias, and skips registration when the channel is
     * empty. The shared sequence is incremented first, so this request carries a fresh sequence
     * number.
     */
    private void setAlias() {
        //默认用本应用的渠道号作为别名
        String alias = AppUtils.getAppInfo(MyApplication.AppContext).getChanel(MyApplication.AppContext);
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = alias;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(MyApplication.AppContext, TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    /**
     * Writes the device default locale into the resource configuration so that strings resolve for
     * it.
     */
    private void getlanguage() {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Locale locale = Locale.getDefault();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, dm);
    }

    /**
     * Builds the MainActive bundle from how the app was opened. For a VIEW intent, the action
     * query parameter selects a TranBundleData stored under extra_bundle: RANKING gives type 6,
     * CATEGORY 5, CHANNEL 4 with tid and tName, GAMEDETAIL 1 with gIndex and gName, and WEB 2 with
     * mUrl and webName. MAIN and unknown actions fall through to the default below.
     */
    public Bundle getData() {
        Bundle bundle = null;
        try {
            OLog.e("------>huaweipush", "1");
            if (android.content.Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                //接收从网页跳转带来的参数
                OLog.e("------>huaweipush", "2");
                Uri uri = getIntent().getData();
                if (uri != null) {
                    OLog.e("------>huaweipush", "3");
                    String action = uri.getQueryParameter("action");
                    // A missing action parameter leaves action null, so the calls that follow
                    // throw and control moves to the catch block.
                    OLog.e("----->huaweipush",action);
                    if (action.equals(KEY_MAIN)) {
                        //主页使用默认的启动参数
                    } else if (action.equals(KEY_RANKING)) {
                        TranBundleData appdata = new TranBundleData(6, "", "");
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("extra_bundle", appdata);
                        return bundle2;
                    } else if (action.equals(KEY_CATEGORY)) {
                        TranBundleData appdata = new TranBundleData(5, "", "");
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("extra_bundle", appdata);
                        return bundle2;
                    } else if (action.equals(KEY_CHANNEL)) {
                        tid = uri.getQueryParameter("tid");
                        tName = uri.getQueryParameter("tName");
                        TranBundleData appdata = new TranBundleData(4,
                                tid, tName);
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("extra_bundle", appdata);
                        return bundle2;
                    } else if (action.equals(KEY_GAMEDETAIL)) {
                        gName = uri.getQueryParameter("gName");
                        gIndex = uri.getQueryParameter("gIndex");
                        TranBundleData appdata = new TranBundleData(1,
                                gIndex, gName);
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("extra_bundle", appdata);
                        return bundle2;
                    } else if (action.equals(KEY_WEB)) {
                        url = uri.getQueryParameter("mUrl");
                        webName = uri.getQueryParameter("webName");
                        TranBundleData appdata = new TranBundleData(2,
                                url, webName);
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("extra_bundle", appdata);
                        return bundle2;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure above is treated as a push notification opened through the data URI. Its
            // string is parsed as JSON, n_extras becomes the JPushData bundle, and the open is
            // reported with msg_id and rom_type before returning.
            e.printStackTrace();
            OLog.e("----->huaweipush", "exception");
            OLog.e("---->huaweipush", "4");
            if (getIntent().getData() != null) {
                Log.e("---->huaweipush", "5");
                String msgContent = getIntent().getData().toString();
                Log.w(TAG, "msg content is " + String.valueOf(msgContent));
                if (!TextUtils.isEmpty(msgContent)) {
                    try {
                        JSONObject jsonObject = new JSONObject(msgContent);

                        String msgID =jsonObject.optString(KEY_MSGID);
                        int rom_type = jsonObject.optInt(KEY_WHICH_PUSH_SDK);

                        String title = jsonObject.optString(KEY_TITLE);
                        String content = jsonObject.optString(KEY_CONTENT);
                        String extras = jsonObject.optString(KEY_EXTRAS);

                        OLog.e("------>huaweipush", title);
                        OLog.e("------>huaweipush", content);
                        OLog.e("------>huaweipush", extras);

                        JSONObject entity = new JSONObject(extras);
                        JPushData jPushData = new JPushData(entity);
                        bundle = jPushData.getBundle();


                        JPushInterface.reportNotificationOpened(this,msgID,(byte)rom_type);
                        return bundle;
                    } catch (JSONException jsonException) {
                        // A payload that is not valid JSON falls through to the default below.
                        jsonException.printStackTrace();
                    }
                }
            }
        }

        // When gindex is empty, the intent extras are returned as they are, or null when there are
        // none. A non-empty gindex instead yields a type-1 bundle holding it.
        if (StringUtils.isEmpty(gindex)) {
            bundle = getIntent().getExtras();

            if (bundle != null) {
                OLog.d(TAG, "有参数启动");
                bundle = getIntent().getExtras();
            } else {
                OLog.d(TAG, "无参数启动");
            }
        } else {
            OLog.d(TAG, "gindex is not null");
            TranBundleData tranBundleData = new TranBundleData(1, gindex, "");
            bundle = new Bundle();
            bundle.putSerializable("extra_bundle", tranBundleData);
            return bundle;
        }

        return bundle;
    }

    /**
     * Wraps dataAdv under extra_bundle after calling its disPlay. Returns null when no ad was
     * recorded or wrapping throws.
     */
    public Bundle getAdvData() {
        Bundle bundle = null;
        try {
            if (dataAdv != null) {
                bundle = new Bundle();
                dataAdv.disPlay();
                bundle.putSerializable("extra_bundle", dataAdv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundle;
    }

    String tid;
    String gIndex;
    String gName;

    String tName;
    String webName;
    String url;

    private GirlLableBean.MaleUserBean maleUserBean;
    /**
     * 权限申请完成
     */
    @Override
    public void onFinish() {
        init();
    }

    /**
     * Serves welcomePagers by position, so welcomePagers must be set before a pager uses this
     * adapter.
     */
    public class MyfragmentAdapter extends FragmentStatePagerAdapter {

        public MyfragmentAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return welcomePagers.length;
        }

        @Override
        public Fragment getItem(int position) {
            return welcomePagers[position];
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds the views and tears down each welcome page by hand. Any exception during cleanup
        // is printed and ignored.
        super.onDestroy();
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
            if (welcomePagers != null) {
                for (WelcomePager welcomePager : welcomePagers) {
                    welcomePager.onDestroyView();
                    welcomePager.onDestroy();
                }
            }
            welcomePagers = null;
            startVp = null;
        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back, so the launch screen cannot be left with it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private String gindex = "";

    /**
     * Does nothing while ISINGUIDE is true. It also does nothing once right after the request-500
     * return, clearing backFromTry. Otherwise it shows any remaining permission dialogs and runs
     * init when none are left.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        OLog.d(TAG, "onRestart");
        if (ISINGUIDE) return;
        else {
            if(backFromTry){
                backFromTry = false;
                return;
            }

            if (!PermissionApply.startNextPermissionDialog(permissionApplys)) {
                init();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

        }
    }

    /**
     * Same hand-off as startBox without a male profile, except that it launches without checking
     * isFinishing and does not cancel the loading dialog.
     */
    public void startBoxWhileNetError() {
        ComUOfflineManager.NewInstance().unregister(this);
        this.getWindow().getDecorView().setBackgroundColor(0x00000000);
        Bundle bundle = getData();
        if (dataAdv != null) {
            OLog.d(TAG, "get bundle ad");
            bundle = getAdvData();
        }
        OLog.d(TAG, "startBox");
        ActivityControl.startNormalActivity(SplashActivity.this, MainActive.class, bundle);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
    }

    /**
     * Reached after the boy choice's channel request. maleUserBean was stored by startPlayMovie,
     * so the main screen gets the male profile.
     */
    @Override
    public void onChannelCustFinish() {
        startBox(maleUserBean);
    }

    /**
     * 上报新手引导中男女选择的点击
     *
     * @param content 选择的内容
     */
    public void chooseNewComerInfo(String content) {
        HashMap<String, String> map = null;
        try {
            // Adds the chosen text and a fixed profile name to the preset property map and sends a
            // click event. Any failure is printed and ignored.
            map = OrgSensors.getPreMapPropertier();
            map.put("$element_content", content);
            map.put("profile_name", "男女用户新手引导");
            OrgSensors.elementActiveClick(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the tag list into a JSON array of tid strings. For tids 3 and 7 it returns ["3","7"].
     * A null list gives "" and an empty list gives [].
     */
    private String getMytidList(List<GirlLableBean.TagInfoBean> list) {
        if (list == null) return "";
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            try {
                jsonArray.put(i, list.get(i).getTid() + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void startPlayMovie(final GirlLableBean lableBean) {

        // The newcomer choice appears only when both user groups exist and each has at least one
        // tag. Otherwise the main screen opens at once.
        if (lableBean != null && lableBean.getMaleUser() != null && lableBean.getWomenUser() != null
                && lableBean.getMaleUser().getTagInfo() != null && lableBean.getMaleUser().getTagInfo().size() != 0
                && lableBean.getWomenUser().getTagInfo() != null && lableBean.getWomenUser().getTagInfo().size() != 0) {
            llNewComer.setVisibility(View.VISIBLE);

            maleUserBean = lableBean.getMaleUser();
            llBoy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Boy choice: shows the loading dialog, reports the click, and asks the
                    // presenter for a channel set built from the male tag ids. startBox later
                    // cancels the dialog.
                    showLoadingDialog();
                    chooseNewComerInfo(OrgUtils.getString(R.string.boy_choose));
                    splashPresenter.getChannelSet(getMytidList(lableBean.getMaleUser().getTagInfo()));
                }
            });
            llGirl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Girl choice: opens FirstInChannelPage with the women-user data and closes
                    // this screen without going through startBox.
                    chooseNewComerInfo(OrgUtils.getString(R.string.girl_choose));
                    Intent intent = new Intent(SplashActivity.this, FirstInChannelPage.class);
                    intent.putExtra("girl_lable", lableBean.getWomenUser());
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            startBox(null);
        }
    }

    @Override
    public void startAdv(final DAdvSummary dAdvSummary, final HomeAdvPresenter homeAdvPresenter) {

        // Without the container or ad data, the main screen opens right away.
        if (advRelativeL != null && dAdvSummary != null) {
            advRelativeL.setVisibility(View.VISIBLE);

            advFragment = new AdvLayout(advRelativeL, dAdvSummary, getApplicationContext());
            advFragment.setOnFinishEvent(new AdvLayout.OnFinishEvent() {
                @Override
                public void onFinish(String tag, int count) {

                    try {
                        int type = 2;
                        String typeUrl = "";
                        int tagCount = count;

                        String aname = dAdvSummary.getAname();

                        // Only a count of 2 records an ad target, and only when acurl is
                        // non-empty. typeUrl is the text after the last slash. For linktype 2 with
                        // acurl ending "/123", if isChangeNmber accepts "123", then type is 1, url
                        // is "123", gname is empty and tagCount is 2. Linktype 3 gives type 9 with
                        // the full URL and tagCount 4. Any other case keeps type 2, the full URL,
                        // the app name and tagCount 3.
                        if (count == 2) {

                            String gname = OrgUtils.getString(com.cjj.R.string.app_name);
                            if (dAdvSummary != null && !TextUtils.isEmpty(dAdvSummary.getAcurl())) {
                                String url = dAdvSummary.getAcurl();
                                typeUrl = dAdvSummary.getAcurl().substring(dAdvSummary.getAcurl().lastIndexOf("/") + 1);
                                if (dAdvSummary.getLinktype().equals("2") && SynopsisUtils.isChangeNmber(typeUrl)) {
                                    url = typeUrl;
                                    gname = "";
                                    type = 1;
                                    tagCount = 2;
                                } else if (dAdvSummary.getLinktype().equals("3")) {
                                    type = 9;
                                    tagCount = 4;
                                    typeUrl = dAdvSummary.getAcurl();
                                    url = dAdvSummary.getAcurl();
                                } else {
                                    tagCount = 3;
                                    typeUrl = dAdvSummary.getAcurl();
                                }
                                dataAdv = new TranBundleData(type, url, gname);
                                dataAdv.advID = dAdvSummary.getUnid();
                                dataAdv.advName = aname;
                            }
                            startBox(null);
                        } else {
                            startBox(null);
                        }

                        // Sends the tag, the derived tagCount (count itself when it was not 2),
                        // the ad name and typeUrl. This runs after startBox has already scheduled
                        // the finish.
                        homeAdvPresenter.updataCount(tag, tagCount, aname, typeUrl);

                    } catch (Exception e) {
                        // On any exception the main screen still opens, and updataCount is skipped
                        // if the failure came before it.
                        startBox(null);
                        e.printStackTrace();
                    }
                }
            });
        } else {
            startBox(null);
        }
    }

    @Override
    public void showWebGuidance() {
    }

    /**
     * With a male profile, the bundle carries it under boy_lable. Otherwise it is the getData
     * bundle, replaced by the ad bundle when dataAdv is set. The launch is skipped if the activity
     * is already finishing, but the dialog cancel and finish still run 100 ms later.
     */
    @Override
    public void startBox(GirlLableBean.MaleUserBean maleUserBean) {
        ComUOfflineManager.NewInstance().unregister(this);
        this.getWindow().getDecorView().setBackgroundColor(0x00000000);
        Bundle bundle = null;
        if (maleUserBean == null) {
            bundle = getData();
            if (dataAdv != null) {
                OLog.d(TAG, "get bundle ad");
                bundle = getAdvData();
            }
        } else {
            bundle = new Bundle();
            bundle.putParcelable("boy_lable", maleUserBean);
        }

        OLog.d(TAG, "startBox");
        if (!isFinishing())
            ActivityControl.startNormalActivity(SplashActivity.this, MainActive.class, bundle);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelLoadingDialog();
                finish();
            }
        }, 100);
    }


    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // The analytics screen properties are keyed by the activity title.
        return SensorsDataConfigKey.AppViewScreenEvent.getAppViewScreenProperties(getTitle().toString());
    }

    @Override
    public String getScreenUrl() {
        // Returns the title as the screen URL, or null if reading it throws.
        String url = null;
        try {
            url = getTitle().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    // 请求码 500 返回后直接进入主页，其余结果交给 jsInterface 处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Opens the main screen with a type-7 bundle and marks the user data as first-time. It
        // also sets backFromTry so that the onRestart that follows does nothing.
        if(requestCode == REQUEST_CODE_BACK_COLLECTION){
            backFromTry = true;
            ComUOfflineManager.NewInstance().unregister(this);
            this.getWindow().getDecorView().setBackgroundColor(0x00000000);
            Bundle bundle = null;
            TranBundleData tranBundleData = new TranBundleData(7, "", "");
            bundle = new Bundle();
            bundle.putSerializable("extra_bundle", tranBundleData);

            MyApplication.userData.isFirst = true;

            ActivityControl.startNormalActivity(SplashActivity.this, MainActive.class, bundle);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
            return;
        }

        if (jsInterface != null) {
            jsInterface.activityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 申请权限的回调
     *
     * @param requestCode  申请权限的REQUEST CODE
     * @param permissions  申请的权限名称
     * @param grantResults 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first two permission request codes are handled. Each one shows the next pending
        // dialog, and init runs once none is left.
        if (requestCode == PermissionApply.permissionsCode[0]) {

            if (!PermissionApply.startNextPermissionDialog(permissionApplys)) {
                init();
            }
        } else if (requestCode == PermissionApply.permissionsCode[1]) {
            if (!PermissionApply.startNextPermissionDialog(permissionApplys)) {
                init();
            }
        }
    }

}
