/*
 * Connects a WebView page to the native app through methods annotated @JavascriptInterface. Page
 * script calls them to read login, device and config state, open native screens, start games, make
 * purchases, share, and manage app-wall downloads. Results go back by loading javascript: URLs
 * such as payFinish, tipSHow, androidDLFCallback or aBoxCallSCGMenuUserState into the same
 * WebView. Script calls arrive off the main thread, so UI work is posted to a main-looper Handler,
 * and network work runs on RxJava's io scheduler or through the engine's LoadDataThread loaders
 * with finish callbacks. The host wires the instance through setters after construction and must
 * forward activity results to activityResult. Fields such as webPay, imgMaxSize, pathH5ToServer
 * and the pending upload callbacks carry state from one script call to the next.
 */
package main.opalyer.Root;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnelia.opalyer.wxapi.ToSmallWX;

import engine.game.menu.logic.LCollectGame;
import engine.game.menu.logic.LConcerAuthor;
import engine.game.menu.logic.LGameData;
import engine.game.menu.logic.LGameMall;
import engine.game.menu.logic.LGamePrice;
import engine.game.menu.logic.LoadDataBase;
import engine.oplayer.GameStart;
import engine.rbrs.XGameValue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import main.opalyer.CustomControl.JsInterfaceCom.iJSInterfaceCom;
import main.opalyer.CustomControl.KeyboardWebView;
import main.opalyer.CustomControl.LoadingWebView;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MainActive;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.ShareData;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.data.PayDataFromWeb;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.SplashActivity;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.H5GamePlayer.H5GameStart;
import main.opalyer.business.accountsafe.AccountSafeActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.base.baseh5pay.PayBean;
import main.opalyer.business.base.baseh5pay.WebPay;
import main.opalyer.business.base.silveraxispay.SilverAxisPay;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import main.opalyer.business.detailspager.wmod.data.WmodConfig;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.gamedetail.sendcomment.ui.activity.CommentReplyActivity;
import main.opalyer.business.giftcoupons.GiftCouponsActivity;
import main.opalyer.business.liveness.LivenessPager;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.business.mybadge.MyBadgeActivity;
import main.opalyer.business.operate.PopSendFolwer;
import main.opalyer.business.operate.data.SendSucessData;
import main.opalyer.business.season.ShowSeasonActivity;
import main.opalyer.business.share.CommonShareUtils;
import main.opalyer.business.share.newbrowseshare.ShareBrowseShare;
import main.opalyer.business.softwarewall.SoftwareWallActivity;
import main.opalyer.business.softwarewall.qualitywall.DownGameQualityWallManager;
import main.opalyer.business.softwarewall.qualitywall.DownQualityWallFile;
import main.opalyer.business.softwarewall.qualitywall.QualityWallCountRache;
import main.opalyer.db.OrgGreenDaoUtil;
import main.opalyer.homepager.first.shortstory.ShortStoryPager;
import main.opalyer.homepager.first.welfare.fragment.WelfareFragment;
import main.opalyer.homepager.makergame.WebFullScreen;
import main.opalyer.homepager.mygame.data.HomeConstant;
import main.opalyer.homepager.self.gameshop.ordercreate.data.CgOrderNumber;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import main.opalyer.localnotify.Notify;
import main.opalyer.localnotify.db.Bean.ImportantGames;
import main.opalyer.rbrs.OBitmap;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.DeviceUtils;
import main.opalyer.rbrs.utils.ImageUtils;
import main.opalyer.rbrs.utils.NetworkUtils;
import main.opalyer.rbrs.utils.SPUtils;
import main.opalyer.splash.CommentUserOfflineReceiver.ComUOfflineManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.yzw.kk.R;

/**
 * Web端外壳交互
 */

public class JSInterface implements iJSInterfaceCom {

    /**
     * The host screen. Several members cast it to Activity to finish it, call runOnUiThread or
     * start a screen for a result. Where that cast sits inside a try block, a non-Activity context
     * is only logged.
     */
    private Context context;

    /**
     * The page that every javascript: callback is loaded into. Most callback paths check it for
     * null first, so a detached instance drops results instead of throwing.
     */
    private WebView webView;

    private String TAG = "JSInterface";
    private ShareBrowseShare cgShare;
    /**
     * Created by both callPayNew and callPay. callPay returns early while this is non-null, and
     * nothing in this class clears it. So once either method has run on this instance, later
     * callPay calls place no order.
     */
    public WebPay webPay;
    /**
     * Bound to the main looper. Script calls, which run on a WebView background thread, use it to
     * move dialogs, share sheets and javascript: callbacks onto the UI thread.
     */
    private Handler handler;
    /**
     * Shared download manager for app-wall APKs. downloadApk starts tasks through it,
     * cancelDownload stops them, and checkApkExist reads their states.
     */
    private DownGameQualityWallManager dWallManager;
    /**
     * Built once in the constructor. It is shown and cancelled only through showLoadingDialog and
     * cancelLoadingDialog, which post to the main thread so script callers can use them.
     */
    public ProgressDialog progressDialog;
    /**
     * Set through setCallBack. Payment, share and loading-view events are forwarded to it, and
     * every path that uses it skips the call while it is null.
     */
    private CallBackShare callBack;
    private DescriptionCallBack mDescriptionCallBack;
    /**
     * Request code handed to GameStart.startGame, so whichever pager, fragment or activity
     * launched a local game receives that game's result under this code.
     */
    private static final int STARTGAME_CODE = 4387;
    //简介
    private ArrayList<String> thumListPic;

    //游戏的数据
    private String gindex;
    /**
     * Filled together with gindex and thumListPic by the host's setters. Only getGameInfo reads
     * them, and it returns an empty string until all three are set.
     */
    private String gameName;
    /**
     * Set by destroy. The score thread checks it after its slow user-info fetch, so an instance
     * destroyed during the fetch does not push a score to the page.
     */
    private boolean isDestroy = false;
    //评论用
    private String monthlyCode = "";
    //是否来自新建的游戏
    private boolean isFromNew = false;
    /**
     * Written by setCloseSign from page script. closeDialog reads it to decide whether the back
     * action goes to the page's aBoxBack function.
     */
    public boolean isH5Close = false;

    /**
     * Runs on the daemon thread that getScore starts. It refreshes the login's user info first and
     * only then signals updateHandler, so the money value that handler reads is the refreshed one.
     */
    Runnable updateScore = new Runnable() {
        public void run() {
            try {
                //获取分数
                MyApplication.userData.login.getUserInfo();
                if (isDestroy) {
                    return;
                }
                updateHandler.sendMessage(updateHandler.obtainMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs this object. It pushes the current money value into the page; for example,
     * money 350 loads javascript:androidCallScore(350).
     */
    Handler updateHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                String score = String.valueOf(MyApplication.userData.login.money);
                if (webView != null) {
                    //回传分数
                    webView.loadUrl("javascript:androidCallScore("
                                            + score + ")");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
    /**
     * Each call starts a fresh daemon thread, so a fetch still pending when the app exits does not
     * keep the process alive.
     */
    private void getScore() {

        Thread mThread = new Thread(updateScore);
        mThread.setDaemon(true);
        mThread.start();
    }

    /**
     * 初始化Pro
     */
    private void initProgressDialog() {
        // The dialog is cancelable by back press and by touching outside, so the user can dismiss
        // it before the work it covers finishes. The later cancelLoadingDialog then cancels an
        // already closed dialog.
        progressDialog = new ProgressDialog(context, R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        //这样就是原型Loading，不带进度
        progressDialog.setMessage(OrgUtils.getString(R.string.loading));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 图片最大限制
     */
    private Float imgMaxSize = 2f;

    /**
     * 构造函数
     */
    public JSInterface(Context context, WebView webView) {
        // Stores the host and page, takes the shared quality-wall download manager and builds the
        // loading dialog. The main-looper handler is created last, so nothing earlier in the
        // constructor can post through it.
        this.context = context;
        this.webView = webView;
        dWallManager = DownGameQualityWallManager.getInstance(context);
        OrgSensors.shopUpWEbView(this.webView);
        initProgressDialog();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setChromWebClient(final TextView mTvTitle) {
        // Only the two custom WebView subclasses have a progress bar. At 100 the bar is hidden;
        // below that the view is made visible and the bar is updated, animated on API 24 and
        // above. Any other WebView gets no progress display.
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (webView instanceof LoadingWebView) {
                    if (newProgress == 100) {
                        ((LoadingWebView) webView).mProgressBar.setVisibility(View.GONE);
                    }
                    else {
                        ((LoadingWebView) webView).setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            ((LoadingWebView) webView).mProgressBar.setProgress(newProgress, true);
                        }
                        else {
                            ((LoadingWebView) webView).mProgressBar.setProgress(newProgress);
                        }
                    }
                }
                else if (webView instanceof KeyboardWebView) {
                    if (newProgress == 100) {
                        ((KeyboardWebView) webView).mProgressBar.setVisibility(View.GONE);
                    }
                    else {
                        ((KeyboardWebView) webView).setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            ((KeyboardWebView) webView).mProgressBar.setProgress(newProgress, true);
                        }
                        else {
                            ((KeyboardWebView) webView).mProgressBar.setProgress(newProgress);
                        }
                    }
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title view means the host shows no title. While offline, the load error
                // text replaces whatever title the page reports.
                if (mTvTitle == null) {
                    return;
                }
                if (!NetworkUtils.isConnected(view.getContext())) {
                    mTvTitle.setText(OrgUtils.getString(R.string.load_err));
                }
                else {
                    mTvTitle.setText(title);
                }
            }

            /**
             * 5.0以上调用的方法
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // 5.0以上选择文件适配
                if (mUploadCallbackAboveL != null) {
                    // A chooser that is still waiting is answered with null before being replaced,
                    // because WebView expects each file callback to be answered once.
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
                mUploadCallbackAboveL = filePathCallback;
                try {
                    // Returning true tells WebView the app now owns the callback and will answer
                    // it later through activityResult. On failure the callback is dropped, and
                    // false hands the request back to WebView's default handling.
                    openImageChooserActivity(REQUEST_SELECT_FILE);
                    return true;
                }
                catch (ActivityNotFoundException e) {
                    mUploadCallbackAboveL = null;
                    return false;
                }
                catch (Exception e) {
                    e.printStackTrace();
                    mUploadCallbackAboveL = null;
                }
                return false;
            }

            // These openFileChooser overloads are not overrides. They match the method names older
            // WebView versions look up before onShowFileChooser existed. All three store the
            // single-Uri callback and use FILECHOOSER_RESULTCODE, ignoring acceptType and capture.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                openImageChooserActivity(FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                openImageChooserActivity(FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                openImageChooserActivity(FILECHOOSER_RESULTCODE);
            }


        };

        if (this.webView != null) {
            this.webView.setWebChromeClient(webChromeClient);
        }
    }


    /**
     * Pending file-chooser callbacks: the single-Uri one comes from the older openFileChooser path
     * and the array one from onShowFileChooser. activityResult answers each one once and then
     * clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Separate request codes let activityResult tell the older chooser, the newer chooser and the
     * script-driven photo upload apart.
     */
    public final static int FILECHOOSER_RESULTCODE = 0x8888;
    public final static int REQUEST_SELECT_FILE = 0x7777;
    // not 1: the hosting BaseWebActivity takes request 1 as the comment screen's return
    public final static int REQUEST_H5_PHOTO = 0x6666;


    /**
     * 打开系统选择器
     *
     * @param requestCode
     */
    public void openImageChooserActivity(int requestCode) {
        // Always asks for images, whatever type the page accepts. If the context is not an
        // Activity, nothing is started and the stored callback stays pending until the next
        // chooser request answers it with null.
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(i, requestCode);
        }
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the pending callbacks only through this method, so the host must forward
        // its onActivityResult here. Request codes not listed below are ignored.
        switch (requestCode) {
            case FILECHOOSER_RESULTCODE: {
                // 选择文件适配
                if (null == mUploadMessage)
                    return;
                // A cancelled pick or missing data gives null, which tells the page that no file
                // was chosen.
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
            break;
            case REQUEST_SELECT_FILE:
                // 5.0以上选择文件适配
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // parseResult turns a cancelled result into null. This branch only runs on API
                    // 21 and above, the only versions where onShowFileChooser is called.
                    if (null == mUploadCallbackAboveL) return;
                    mUploadCallbackAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    mUploadCallbackAboveL = null;
                }
                break;
            case REQUEST_H5_PHOTO:// 表示调用系统图库完毕
                try {
                    // If the pick was cancelled, data is null and the resulting exception is
                    // caught, so nothing is uploaded and the page gets no reply.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
                    String name = System.currentTimeMillis() + ".jpg";
                    // Only height is capped, with width scaled in proportion, and the float
                    // product is truncated back to int. For example, 1080×1920 gives bl 0.5 and
                    // becomes 540×960; 1000×3000 gives bl 0.32 and becomes 320×960. A 4000×900
                    // image is left unscaled.
                    int maxLength = 960;
                    int bitmapW = bitmap.getWidth();
                    int bitmapH = bitmap.getHeight();
                    if (bitmapH > maxLength) {
                        float bl = 1.0f * maxLength / bitmapH;
                        bitmapW *= bl;
                        bitmapH *= bl;
                        bitmap = OBitmap.zomm(bitmap, bitmapW, bitmapH);
                    }
                    // The limit is imgMaxSize×1024×1024×8, which is 16,777,216 with the default of
                    // 2, in whatever unit getBitmapSize returns. Larger images only trigger the
                    // tip. size/8 is passed on as bitSize.
                    int size = ImageUtils.getBitmapSize(bitmap);
                    int bitSize = size / 8;
                    if (size > imgMaxSize * 1024 * 1024 * 8) {
                        showMsg(OrgUtils.getString(R.string.make_game_img_error_tip));
                        return;
                    }
                    // The upload goes to pathH5ToServer, which setH5Photo stored before it started
                    // this picker request. H5UploadImage receives the WebView, presumably to
                    // report back to the page.
                    H5UploadImage h5UploadImage = new H5UploadImage(context);
                    h5UploadImage.getUpPhoto(webView, bitmap, name, bitSize, pathH5ToServer);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }


    /**
     * 上传的路径
     */
    private String pathH5ToServer;

    /**
     * 选择要上传的图片
     *
     * @param pathH5ToServer 上传路径，可带maxSize参数
     */
    @JavascriptInterface
    public void setH5Photo(String pathH5ToServer) {
        // An optional size limit follows "maxSize" plus one separator character. For example,
        // ".../up?maxSize=5" yields "5", so imgMaxSize becomes 5. If anything follows the number,
        // such as "maxSize=1.5&a=b", parsing fails and the old limit stays. A new limit also
        // persists for later uploads that carry none.
        int index = pathH5ToServer.indexOf("maxSize");
        if (index != -1) {
            String maxSize = pathH5ToServer.substring(index + "maxSize".length() + 1);
            try {
                imgMaxSize = Float.valueOf(maxSize);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The whole string, including any maxSize part, is kept as the upload path that
        // activityResult uses once the picker returns.
        this.pathH5ToServer = pathH5ToServer;
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(i, REQUEST_H5_PHOTO);
        }
    }


    /**
     * 弹出消息
     *
     * @param msg
     */
    private void showMsg(String msg) {
        OrgToast.show(context, msg);
    }

    //======================通用接口========================

    @JavascriptInterface
    public String GetVerName() {
        // Returns an empty string if the app info cannot be read, so the page never receives an
        // exception from this call.
        String versionName = "";
        try {
            versionName = MyApplication.appInfo.getVersionName();
        }
        catch (Exception e) {

        }

        return versionName;
    }

    @JavascriptInterface
    public int GetVer() {
        // Falls back to -1 when the version code cannot be read, unlike getVer below, which has no
        // such guard.
        int vcode = -1;
        try {
            vcode = MyApplication.appInfo.getVersionCode();
        }
        catch (Exception e) {

        }

        return vcode;
    }

    @JavascriptInterface
    public int getVer() {
        // There is no try block here, so a missing appInfo surfaces as an exception in the bridge
        // call instead of a default value.
        return MyApplication.appInfo.getVersionCode();
    }

    @JavascriptInterface
    public void Close() {
        // Finishes the host screen. A non-Activity context throws a ClassCastException, which is
        // only logged.
        try {

            ((Activity) context).finish();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调出登陆界面
     */
    @JavascriptInterface
    public void Login() {
        // isFromNew, set by setFromNew, tells the login screen where it was opened from. With an
        // Activity host the login result returns under request code 1108; otherwise the screen is
        // started without a result.
        Intent intent = new Intent(context, LoginNewActivity.class);
        intent.putExtra("isFromNew", isFromNew);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1108);
        }
        else {
            context.startActivity(intent);
        }
    }

    /**
     * 以C为基准获取帐号uid
     *
     * @return
     */
    @JavascriptInterface
    public String GetUid() {
        // Like the other login getters below, a failure while reading the shared login data, such
        // as a missing login object, yields the empty or false default instead of an exception in
        // the page.
        String uid = "";
        try {
            uid = MyApplication.userData.login.uid;
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return uid;
    }

    /**
     * 以C为基准获取帐号uname
     *
     * @return
     */
    @JavascriptInterface
    public String GetUname() {
        String uname = "";
        try {
            uname = MyApplication.userData.login.userName;
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return uname;
    }

    /**
     * 获取实名认证信息
     *
     * @return
     */
    @JavascriptInterface
    public boolean getIfRealName() {
        boolean isRealNameFromLogin = false;
        try {
            isRealNameFromLogin = MyApplication.userData.login.isRealName;
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return isRealNameFromLogin;
    }


    /**
     * 获取token
     *
     * @return
     */
    @JavascriptInterface
    public String GetLoginToken() {
        String tokenValue = "";
        try {
            tokenValue = MyApplication.userData.login.token;
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return tokenValue;
    }

    /**
     * 获取登录状态
     *
     * @return
     */
    @JavascriptInterface
    public boolean GetLoginStatus() {
        boolean logingStatus = false;
        try {
            logingStatus = MyApplication.userData.login.isLogin;
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return logingStatus;
    }

    /**
     * 返回修改状态
     */
    @JavascriptInterface
    public void changeCollect() {
        // Only marks the owning web activity, which decides later what to do with the flag.
        // Without a base activity the call has no effect.
        if (baseActivity != null) {
            baseActivity.isChangeCollect = true;
        }
    }

    /**
     * 消除以前返回的列表而重新刷新页面
     */
    private void needUpdataDetail() {
        // Called after every payment outcome in callPayNew, callPay and callback, so the owning
        // activity knows its detail data is stale.
        if (baseActivity != null) {
            baseActivity.isNeedUpdataDetail = true;
        }
    }


    //=======================游戏列表界面======================

    /**
     * 开始游戏
     *
     * @param gindex
     */

    @JavascriptInterface
    public void startGame(final int gindex) {
        // The loading dialog is shown before the game info request. The request is the same
        // game_info lookup that jumpByJs case 3 makes.
        showLoadingDialog();
        //请求数据
        Observable.just("")
          .map(new Func1<String, NewGameDetailBean>() {
              @Override
              public NewGameDetailBean call(String s) {
                  // Any network, parse or check failure leaves data null. The subscriber then only
                  // closes the dialog and starts nothing.
                  NewGameDetailBean data = null;
                  String url = MyApplication.webConfig.apiApart + "game/v2/gameinfo/game_info";
                  try {
                      DefaultHttp defaultHttp = new DefaultHttp();
                      HashMap<String, String> map = new HashMap<>();
                      map.put("gindex", gindex + "");
                      map.put("token", MyApplication.userData.login.token);
                      DResult dResult = defaultHttp.createGet().url(url).setParam(map).getResultSyn();
                      if (dResult.isSuccess()) {
                          final Gson gson = new Gson();
                          String dataObj = gson.toJson(dResult.getData());
                          data = gson.fromJson(dataObj, NewGameDetailBean.class);
                          data.check();
                      }
                  }
                  catch (Exception e) {
                      e.printStackTrace();
                  }
                  return data;
              }
          }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<NewGameDetailBean>() {
              @Override
              public void call(NewGameDetailBean newGameDetailBean) {
                  // A game that is not downloaded locally (index below zero) starts in the H5
                  // player. A downloaded one goes through startGameInAPP.
                  if (newGameDetailBean != null) {
                      //首先判断是否有下载
                      if (DownManager.NewInstance().containLocalGames(gindex, "") < 0) {
                          //首先确认指针
                          if (baseActivity != null) {
                              // The last argument selects landscape when the game is wider than
                              // tall; for example, 1280×720 passes true. The base activity is
                              // preferred over the raw context as the launcher.
                              H5GameStart.GameSrart(baseActivity, gindex,
                                                    OrgConfigPath.PathBase + "share.png",
                                                    newGameDetailBean.getGname(), newGameDetailBean.getAuthorUname(), 2,
                                                    newGameDetailBean.getRealThumb(),
                                                    newGameDetailBean.getWidth() > newGameDetailBean.getHeight());
                          }
                          else {
                              H5GameStart.GameSrart(context, gindex,
                                                    OrgConfigPath.PathBase + "share.png",
                                                    newGameDetailBean.getGname(), newGameDetailBean.getAuthorUname(), 2,
                                                    newGameDetailBean.getRealThumb(),
                                                    newGameDetailBean.getWidth() > newGameDetailBean.getHeight());
                          }

                      }
                      else {
                          startGameInAPP(gindex, newGameDetailBean.getCompleteFlag());
                      }
                  }

                  // Runs whether or not info was found, so the dialog closes on every response.
                  // The dialog is not closed if the stream reports an error, because no error
                  // handler is given.
                  cancelLoadingDialog();
              }
          });

    }

    /**
     * 启动已下载到本地的游戏
     *
     * @param gindex
     * @param completeFlag
     */
    private void startGameInAPP(int gindex, int completeFlag) {
        // A game with an update task in progress is refused with a toast, so the player never
        // opens files that are still being replaced.
        if (DownManager.NewInstance().containUpdataTask(gindex, "") >= 0) {
            //游戏正在更新
            OrgToast.show(context, OrgUtils.getString(R.string.game_is_up_date_now));
        }
        else {
            TCAgentData.onEvent(context, "轻短篇列表开始游戏", "" + gindex);
            try {
                OrgSensors.appClickGamesFromMine(2, completeFlag, 1);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The stored mod id is used only if that mod is fully downloaded. Otherwise the
                // game starts with an empty mod id.
                String modId = WmodConfig.getModId(String.valueOf(gindex));
                if (!DownWmodManager.NewInstance().isHaveDownMod("" + gindex, modId)) {
                    modId = "";
                }
                // The launcher is chosen in order: short-story pager, base activity, Activity
                // context, then welfare fragment, and that launcher gets the STARTGAME_CODE
                // result. Because the Activity-context check comes before it, the welfare fragment
                // is used only when the context is not an Activity.
                if (shortStoryPager != null) {
                    GameStart.startGame(shortStoryPager, gindex,
                                        DownManager.NewInstance().getDownOverData(gindex, "").title,
                                        STARTGAME_CODE, "", modId);
                }
                else if (baseActivity != null) {
                    GameStart.startGame(baseActivity, gindex,
                                        DownManager.NewInstance().getDownOverData(gindex, "").title,
                                        STARTGAME_CODE, "", modId);
                }
                else if (context instanceof Activity) {
                    GameStart.startGame((Activity) context, gindex,
                                        DownManager.NewInstance().getDownOverData(gindex, "").title,
                                        STARTGAME_CODE, "", modId);
                }
                else if (mWelfareFragment != null) {
                    GameStart.startGame(mWelfareFragment, gindex,
                                        DownManager.NewInstance().getDownOverData(gindex, "").title,
                                        STARTGAME_CODE, "", modId);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 短故事消息接收
     */
    public static final int SHORTR_STORY_COLLECT_STATUS_CODE = 296;

    //短故事发跳转支对象
    private ShortStoryPager shortStoryPager;
    /**
     * Set by the host. When present, these fragments receive activity results for game starts and
     * shop visits (STARTGAME_CODE, SHOP_CODE) in place of the Activity.
     */
    private WelfareFragment mWelfareFragment;

    public void setShortStoryPager(ShortStoryPager shortStoryPager) {
        this.shortStoryPager = shortStoryPager;
    }

    public void setWelfareFragment(WelfareFragment welfareFragment) {
        mWelfareFragment = welfareFragment;
    }

    /**
     * The owning web activity. It receives the collect, detail-refresh and share-icon values,
     * hosts WebPay callbacks, and is required by paySilverAxis.
     */
    private BaseWebActivity baseActivity;

    @Override
    public void setBaseActivity(BaseWebActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * 收藏游戏
     */
    @JavascriptInterface
    public void favGame(String status, String gindex) {
        // Status "0" removes the favourite; any other status adds it to the login's favourite list
        // if that list exists. A non-numeric gindex throws NumberFormatException, which is only
        // logged.
        try {
            if (status.equals("0")) {
                LCollectGame.RemoveFavGame(Integer.valueOf(gindex));
            }
            else {
                if (MyApplication.userData.login.FavGame != null) {
                    MyApplication.userData.login.FavGame.add(Integer.valueOf(gindex));
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * place is passed to SendFlower.sendFlowers in buyDirect, and payParams is served back to the
     * page by payParamsForWeb. Both are set by the host.
     */
    private String place = "";
    private String payParams = "";

    /**
     * 支付
     */
    @JavascriptInterface
    public void buyDirect(String type, String gindex, int rmb, int winIndex, boolean hasExtGame, int
      flowerNum) {

        // When offline, the page is told the payment failed right away, through
        // payFinish('false'), and nothing is sent.
        if (!NetworkUtils.isAvailable(context)) {
            OrgToast.show(context, OrgUtils.getString(R.string.webpat_neterror));
            sendFlowerStatus(false);
            return;
        }

        // A purchase with an extended game stores "12" as the preferred pay type, which
        // getDefaultChoosePayType then returns instead of its default "2".
        if (hasExtGame) {
            SPUtils spUtils = new SPUtils(MyApplication.AppContext, "pay_type_key");
            spUtils.putString("pay_type_value", "12");
            spUtils.commit();
        }

        //支持送花
        if (type.equals("flower")) {
            // Registers a static flower-sending callback before sending. The result arrives on
            // another thread and is posted to the main thread, because it touches toasts, the
            // share callback and the WebView.
            main.opalyer.business.operate.flower.SendFlower.SetOnSendFlowersCallBack(new main.opalyer.business.operate.flower.SendFlower.SendFlowersCallBack() {
                @Override
                public void OnSendFlowersFinish(final int status, final int flowerCount, final String extraStr,
                                                SendSucessData sendSucessData) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Status 1 means success. Any other status reports failure. A server
                            // message in extraStr is shown as is; without one, status -2000 shows
                            // the not-enough-flowers tip and every other status shows the network
                            // tip. On success, payFinish is sent only when a share callback is
                            // set.
                            if (status == 1) {
                                //成功
                                if (callBack != null) {
                                    callBack.paySucess(flowerCount);
                                    sendFlowerStatus(true);
                                }
                            }
                            else {
                                //失败
                                sendFlowerStatus(false);
                                if (TextUtils.isEmpty(extraStr)) {
                                    //花不够
                                    if (status == -2000) {
                                        OrgToast.show(context, OrgUtils.getString(R.string
                                                                                    .have_flower_not_enough));
                                    }
                                    else {
                                        OrgToast.show(context, OrgUtils.getString(R.string.network_abnormal));
                                    }
                                }
                                else {
                                    OrgToast.show(context, extraStr);
                                }

                            }
                            //取消Loading
                            cancelLoadingDialog();
                        }
                    });
                }
            });
            // rmb is passed as the flower amount and winIndex as the target, together with the
            // host-set place.
            main.opalyer.business.operate.flower.SendFlower.sendFlowers(context, rmb, winIndex, "", place);
        }
        else {
            //支持买游戏购买
            showLoadingDialog();
            // Unlike the flower path, the game path shows the loading dialog itself. The finish
            // event closes the dialog whatever the outcome.
            LGameMall lBuyGame = new LGameMall(gindex);
            lBuyGame.setWebPayData(hasExtGame, flowerNum);
            lBuyGame.setOnFinish(new LoadDataBase.FinishEvent() {
                @Override
                public void OnFinish(String extra) {
                    // Only the exact extra "1" counts as bought. null or any other value shows the
                    // failure tip and sends payFinish('false').
                    if (extra != null && extra.equals("1")) {
                        //成功
                        if (callBack != null) {
                            callBack.paySucess(0);
                            sendFlowerStatus(true);
                        }
                    }
                    else {
                        //失败
                        sendFlowerStatus(false);
                        showMsg(OrgUtils.getString(R.string.webpay_gamepayfail));
                    }

                    //取消Loading
                    cancelLoadingDialog();
                }
            });
            lBuyGame.LoadDataThread(winIndex, 0, 1);
        }
    }

    /**
     * 显示
     */
    public void showLoadingDialog() {
        // Posted because script calls arrive off the main thread and dialogs must be shown on it.
        // A call before the dialog exists is ignored.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.show();
                }
            }
        });
    }

    /**
     * 取消
     */
    public void cancelLoadingDialog() {
        // Also posted, so it runs after any show that was queued before it and does not leave a
        // spinner open.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }
        });
    }

    /**
     * 打开游戏详情
     *
     * @param gindex
     */
    @JavascriptInterface
    public void OpenGameDetail(String gindex) {
        // gindex travels as a String extra with an empty name, so the detail screen resolves the
        // game from the index alone.
        Intent intent = new Intent();
        intent.setClass(context, DetailRevisionNewPager.class);
        intent.putExtra("gName", "");
        intent.putExtra("gindex", gindex);
        context.startActivity(intent);
    }

    /**
     * 支持送花
     *
     * @param gindex
     */
    @JavascriptInterface
    public void SendFlower(String gindex, String flowerBef) {
        // flowerBef is the page's current flower count for the game. A non-numeric value or a
        // non-Activity host ends in the parameter error toast instead of the popup.
        try {
            //获取当前的送花
            int gFlower = Integer.valueOf(flowerBef);
            PopSendFolwer popSendFolwer = new PopSendFolwer(context,
                                                            ((Activity) context).getLayoutInflater(),
                                                            gindex, gFlower, "");
            popSendFolwer.showDialog();
        }
        catch (Exception e) {
            e.printStackTrace();
            //支持失败
            showMsg("参数传递失败");
        }


    }

    /**
     * 弹出评论
     *
     * @param gindex
     */
    @JavascriptInterface
    public void Comment(String gindex) {
        // Empty username, cid and uid make this a top-level comment rather than a reply.
        // monthlyCode comes from the host through setMonthlyCode. There is no try block, so a
        // non-Activity host throws here.
        Intent intent = new Intent();
        intent.setClass(context, CommentReplyActivity.class);
        intent.putExtra("gindex", gindex);
        //点击的父楼主，其实实际上无
        intent.putExtra("username", "");
        intent.putExtra("cid", "");
        intent.putExtra("uid", "");
        intent.putExtra("monthlyCode", monthlyCode);
        //游戏的名字
        intent.putExtra("gameName", "");
        ((Activity) context).startActivityForResult(intent, 1);

    }

    /**
     * 回复评论
     *
     * @param gindex
     * @param cid
     * @param uname
     */
    @JavascriptInterface
    public void ReComment(String gindex, String cid, String uname) {
        // Same screen as Comment, but cid and uname point the reply at an existing comment.
        Intent intent = new Intent();
        intent.setClass(context, CommentReplyActivity.class);
        intent.putExtra("gindex", gindex);
        //点击的父楼主
        intent.putExtra("username", uname);
        intent.putExtra("cid", cid);
        intent.putExtra("uid", "");
        intent.putExtra("monthlyCode", monthlyCode);
        //游戏的名字
        intent.putExtra("gameName", "");
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @JavascriptInterface
    public void andShare(String uname, String gname, String purl,
                         String url) {

    }

    @JavascriptInterface
    public void h5PagerShare(String json) {
        // Malformed JSON becomes an empty ShareData instead of an error. The callback is called
        // straight on the bridge thread, unlike share, which posts to the main thread.
        ShareData shareData = null;
        try {
            shareData = new Gson().fromJson(json, ShareData.class);
        }
        catch (Exception e) {
            shareData = new ShareData();
            e.printStackTrace();
        }
        if (callBack != null) {
            callBack.returnShareData(shareData);
        }
    }

    @JavascriptInterface
    public void share(String json) {
        Log.i(TAG, "json:" + json);
        // An empty payload is ignored. The parsed data is then handed to the callback on the main
        // thread, because the share UI is built there.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        ShareData shareData = null;
        try {
            shareData = new Gson().fromJson(json, ShareData.class);

        }
        catch (Exception e) {
            shareData = new ShareData();
            e.printStackTrace();
        }
        if (callBack != null) {
            if (handler != null) {
                final ShareData finalShareData = shareData;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.share(finalShareData);
                    }
                });
            }
        }
    }

    //个人中心使用的方法

    /**
     * 跳转到商城
     */
    @JavascriptInterface
    public void IntentToShop() {
        Intent intent = new Intent();
        intent.setClass(context, RechargeShopActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到商城(后会刷新界面)
     */
    @JavascriptInterface
    public void IntentToShopNeedRefresh(boolean isNeedResultBack) {
        Intent intent = new Intent();
        intent.setClass(context, RechargeShopActivity.class);
        // When the page wants a result, the shop is opened for SHOP_CODE from the short-story
        // pager, then the welfare fragment, then an Activity host, whichever comes first, and that
        // one refreshes on return. Otherwise, or with none of them, it is a plain start.
        if (isNeedResultBack) {
            if (shortStoryPager != null) {
                shortStoryPager.startActivityForResult(intent, RechargeShopActivity.SHOP_CODE);
                return;
            }
            if (mWelfareFragment != null) {
                mWelfareFragment.startActivityForResult(intent, RechargeShopActivity.SHOP_CODE);
                return;
            }
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, RechargeShopActivity.SHOP_CODE);
                return;
            }
        }
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void getH5Maker(String url) {
        // Opens the given URL in the full-screen web screen, without checking the URL.
        Intent intent = new Intent();
        intent.setClass(context, WebFullScreen.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 跳转带选择元宝/银宝
     *
     * @param gold
     */
    @JavascriptInterface
    public void IntentToShopNew(String from, int gold) {
        // from selects the shop tab, and gold is passed as the position to preselect.
        Intent intent = new Intent();
        intent.setClass(context, RechargeShopActivity.class);
        intent.putExtra("tab", from);
        intent.putExtra("choosePos", gold);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void openMyMyBadge() {
        OLog.d(TAG, "openMyMyBadge");
        Intent intent = new Intent(context, MyBadgeActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

    //前往微信小程序
    @JavascriptInterface
    public void openSmallWX(String miniid, String path) {
        // Passes the mini-program id and path unchanged to ToSmallWX, which does the actual
        // launch.
        ToSmallWX toSmallWX = new ToSmallWX(context);
        toSmallWX.openSmallWX(miniid, path);
    }

    /**
     * H5中回到优惠券界面
     */
    @JavascriptInterface
    public void backToGiftCoupons() {
        OLog.d(TAG, "backToGiftCoupons");
        Intent intent = new Intent(context, GiftCouponsActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

    @JavascriptInterface
    public void backToHomeSelf() {
        OLog.d(TAG, "backToHomeSelf");
        ((Activity) context).finish();
    }

    @JavascriptInterface
    public void OpenFriendly(String userName, String uid) {
        // The friendly screen opens only for an all-digit uid. TextUtils.isDigitsOnly is also true
        // for an empty string, and a null uid throws, which is caught.
        try {
            Intent intent = new Intent();
            intent.setClass(context, FriendlyActivity.class);
            intent.putExtra("userName", userName);
            if (TextUtils.isDigitsOnly(uid)) {
                intent.putExtra("uid", uid);
                context.startActivity(intent);
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void setCloseSign(String json) {
        ShareData shareData = null;
        shareData = new ShareData();
        OLog.d(TAG, "json:" + shareData.toString());
        try {
            // Only the exact text "true" turns on page-handled back; anything else, including
            // null, turns it off.
            isH5Close = TextUtils.equals("true", json);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //-----------------------其他----------------------

    @JavascriptInterface
    public String getBoxBase() {
        // Starts from the analytics preset properties when they are available. It then adds
        // channel, pack_name (only when appInfo exists), login_type, mac_address and page_source.
        // A JSONException returns the keys added so far.
        JSONObject jsonObject = OrgSensors.getPresetProperties();
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {
            if (MyApplication.appInfo != null) {
                jsonObject.put("channel", MyApplication.appInfo.getChanel(context));
                jsonObject.put("pack_name", MyApplication.appInfo.getPackageName());

            }
            else {
                jsonObject.put("channel", MyApplication.getChanel(context));
            }

            if (MyApplication.userData != null && MyApplication.userData.login != null) {
                jsonObject.put("login_type", MyApplication.userData.login.loginType);
            }

            jsonObject.put("mac_address", DeviceUtils.getMacAddress());
            jsonObject.put("page_source", MyApplication.getPageSource());
            OLog.d("getBoxBase", jsonObject.toString());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @JavascriptInterface
    public String getBoxBaseForMx() {
        // Same idea as getBoxBase, for a different page, with the token, device id and model, and
        // the current version name added.
        JSONObject jsonObject = new JSONObject();
        try {

            if (MyApplication.appInfo != null) {
                jsonObject.put("pack_name", MyApplication.appInfo.getPackageName());
            }
            if(MyApplication.userData != null && MyApplication.userData.login != null){
                jsonObject.put("token", MyApplication.userData.login.token);
            }
            if (MyApplication.appInfo != null) {
                jsonObject.put("channel", MyApplication.appInfo.getChanel(context));
            }
            else {
                jsonObject.put("channel", MyApplication.getChanel(context));
            }
            jsonObject.put("device_unique_id", TCAgentData.getDevicesId(MyApplication.AppContext));
            jsonObject.put("device_code", DeviceUtils.getModel());
            jsonObject.put("android_cur_version", MyApplication.appInfo.getVersionName());

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @JavascriptInterface
    public void shortStoryShareIcon(String shareIcon) {
        // Empty icons are ignored, so a blank value from the page does not overwrite an icon set
        // earlier.
        if(baseActivity != null){
            if(!TextUtils.isEmpty(shareIcon)){
                baseActivity.shortStoryIcon = shareIcon;
            }
        }
    }

    /**
     * 短故事分享
     *
     * @param url
     * @param title
     * @param imgUrl
     * @param content
     */
    @JavascriptInterface
    public void shareGameStory(final String url, final String title, final String imgUrl, final String content) {

        // Posted to the main thread because the share dialog is a view. The dialog is kept in
        // cgShare so getCgShare and cancelShareLoadingDialog can reach it later.
        handler.post(new Runnable() {
            @Override
            public void run() {
                cgShare = new ShareBrowseShare(context, imgUrl, title, content, url, content, false);
                cgShare.showDialog();
                cgShare.setShareCallBack(new ShareBrowseShare.ShareCallBack() {
                    @Override
                    public void onOpenBrowser() {
                        // Opens the page's current URL in an external viewer, not the shared url
                        // argument.
                        if (webView == null)
                            return;
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(webView.getUrl());
                        intent.setData(content_url);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onRefreshPager() {
                        if (webView == null)
                            return;
                        // Reloads the original URL rather than the current one, so redirects the
                        // page followed are replayed from the start.
                        if (webView.getOriginalUrl() == null)
                            return;
                        webView.loadUrl(webView.getOriginalUrl());
                    }

                    @Override
                    public void shareResult(final int result) {
                        // The share result code goes to the page's androidDLFCallback on the UI
                        // thread, the same callback that commonShare uses.
                        try {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (webView != null) {
                                        webView.loadUrl("javascript:androidDLFCallback(" + result + ")");
                                    }
                                }
                            });
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    /**
     * 用浏览器打开链接
     *
     * @param pageName
     */
    @JavascriptInterface
    public void openBrowserUrl(String pageName) {
        try {
            // Does nothing while no WebView is attached. Otherwise it hands any URL string to the
            // system VIEW intent, and a failure such as no matching app is only logged.
            if (webView == null)
                return;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(pageName);
            intent.setData(content_url);
            context.startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 安排业务跳转
     *
     * @param pageName
     */
    @JavascriptInterface
    public void jumpByJs(int pageName, final String gindex) {
        //反注册静默通知过来的相关消息
        ComUOfflineManager.NewInstance().unregister(context);
        ((Activity) context).runOnUiThread(new Runnable() {
            // Colour 0 is fully transparent. Clearing the window background before the jump avoids
            // a flash of it while the main screen takes over.
            @Override
            public void run() {
                ((Activity) context).getWindow().getDecorView().setBackgroundColor(0);
            }
        });
        // Leaves the guide flow for the main screen. Pending offline-notification handling is
        // unregistered first, then the target page decides what the main screen receives.
        SPUtils spUtils = new SPUtils(MyApplication.AppContext, HomeConstant.SAVECHOOSENAME);

        Bundle mBundle = null;
        // Case 1 and any unknown value open the main screen with no bundle. Case 2 passes a
        // TranBundleData and saves the home title choice. Case 3 starts an H5 game instead and
        // never opens the main screen.
        switch (pageName) {
            case 1:
                //首页不保存选中状态
                break;
            case 2:
                TranBundleData tranBundleData = new TranBundleData(7, "", "");
                mBundle = new Bundle();
                mBundle.putSerializable("extra_bundle", tranBundleData);
                setChooseHomeTitle(spUtils);
                break;
            // Returns right after subscribing, so neither the main screen nor the delayed finish
            // below runs. The guide flags are cleared only if the game info arrives.
            case 3:
                //请求游戏信息后启动H5游戏
                Observable.just("")
                  .map(new Func1<String, NewGameDetailBean>() {
                      @Override
                      public NewGameDetailBean call(String s) {
                          NewGameDetailBean data = null;
                          String url = MyApplication.webConfig.apiApart + "game/v2/gameinfo/game_info";
                          try {
                              DefaultHttp defaultHttp = new DefaultHttp();
                              HashMap<String, String> map = new HashMap<>();
                              map.put("gindex", gindex + "");
                              map.put("token", MyApplication.userData.login.token);
                              DResult dResult = defaultHttp.createGet().url(url).setParam(map).getResultSyn();
                              if (dResult.isSuccess()) {
                                  final Gson gson = new Gson();
                                  String dataObj = gson.toJson(dResult.getData());
                                  data = gson.fromJson(dataObj, NewGameDetailBean.class);
                                  data.check();
                              }
                          }
                          catch (Exception e) {
                              e.printStackTrace();
                          }
                          return data;
                      }
                  }).subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Action1<NewGameDetailBean>() {
                      @Override
                      public void call(NewGameDetailBean newGameDetailBean) {
                          if (newGameDetailBean != null) {
                              SplashActivity.ISINGUIDE = false;
                              SplashActivity.setGuidanceCode("1");
                              H5GameStart.GameSrart(context, newGameDetailBean.getGindex(),
                                                    OrgConfigPath.PathBase + "share.png",
                                                    newGameDetailBean.getGname(), newGameDetailBean.getAuthorUname(), 2,
                                                    newGameDetailBean.getRealThumb(),
                                                    newGameDetailBean.getWidth() > newGameDetailBean.getHeight());
                          }

                      }
                  });

                setChooseHomeTitle(spUtils);
                return;

            default:
        }
        // The guide flags are cleared before the main screen starts, so it opens in normal mode.
        OLog.d(TAG, "startBox");
        SplashActivity.ISINGUIDE = false;
        SplashActivity.setGuidanceCode("1");
        ActivityControl.startNormalActivity(context, MainActive.class, mBundle);
        // The finish is delayed by 100 ms so the main screen is already starting when this screen
        // goes away. It casts the context, so a non-Activity host throws on the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).finish();
            }
        }, 100);
    }

    /**
     * 保存首页选中的标题
     */
    private void setChooseHomeTitle(SPUtils spUtils) {
        // Always stores the same SAVECHOOSETWO choice under SAVECHOOSEMESSAGE. A failed commit is
        // only logged.
        if (spUtils == null) {
            return;
        }
        try {
            spUtils.putString(HomeConstant.SAVECHOOSEMESSAGE, HomeConstant.SAVECHOOSETWO);
            spUtils.commit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回得到游戏分数
     */
    @JavascriptInterface
    public String setScore() {
        // Returns the score as it is now. The refreshed value arrives later through
        // androidCallScore, once the background fetch in getScore finishes.
        getScore();
        //获取分数
        return MyApplication.userData.login.money + "";
    }

    @JavascriptInterface
    public String payParamsForWeb() {
        // TextUtils.isEmpty also covers null, so the page always gets a string, an empty one when
        // no params were set.
        if (!TextUtils.isEmpty(payParams)) {
            return payParams;
        }
        return "";
    }

    /**
     * 跳转到商城
     */
    @JavascriptInterface
    private void openShop() {
        //如果没有登录先登录
        if (!MyApplication.userData.login.isLogin) {
            // Not logged in: a dialog offers to open login, and the shop is not opened. After
            // logging in, the page must call again to reach the shop.
            AlertDialog.Builder builder = new AlertDialog.Builder(context, 5);
            builder.setTitle(com.cjj.R.string.app_name).setMessage(R.string.vote_to_login_tip)
              .setPositiveButton(R.string.home_self_yes, new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                      Intent intent = new Intent();
                      intent.setClass(context, LoginNewActivity.class);
                      context.startActivity(intent);
                  }

              })
              .setNegativeButton(R.string.home_self_no, null)
              .show();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, RechargeShopActivity.class);
        context.startActivity(intent);
    }

    /**
     * @param type      非0时定位到底部
     * @param needFresh true 刷新
     */
    @JavascriptInterface
    public void openShop(int type, boolean needFresh) {
        // Same login gate as openShop(). Login is offered instead of opening the shop.
        if (!MyApplication.userData.login.isLogin) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, 5);
            builder.setTitle(com.cjj.R.string.app_name).setMessage(R.string.vote_to_login_tip)
              .setPositiveButton(R.string.home_self_yes, new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                      Intent intent = new Intent();
                      intent.setClass(context, LoginNewActivity.class);
                      context.startActivity(intent);
                  }

              })
              .setNegativeButton(R.string.home_self_no, null)
              .show();
            return;
        }
        OLog.d(TAG, "openShop" + type);
        // Any non-zero type scrolls the shop to its bottom; for example, type 2 gives is_bottom
        // true and type 0 gives false.
        boolean isBottom = type != 0;

        Intent intent = new Intent(context, RechargeShopActivity.class);
        intent.putExtra("is_bottom", isBottom);
        intent.putExtra("is_refresh", needFresh);
        ActivityCompat.startActivity(context, intent, null);
    }

    @JavascriptInterface
    public void openOrangeGlory() {
        OLog.d(TAG, "openOrangeGlory");
        Intent intent = new Intent(context, LivenessPager.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void toSeasonShow() {
        Intent intent = new Intent(context, ShowSeasonActivity.class);
        context.startActivity(intent);
    }

    /**
     * 返回读取盒子数据
     */
    @JavascriptInterface
    public String getGameInfo() {
        // Returns something like {"gindex":"12","gamename":"X","piclist":["a.png","b.png"]} when
        // the host has set all three values. An empty picture list still counts as set.
        if (!TextUtils.isEmpty(gindex) && !TextUtils.isEmpty(gameName) && thumListPic != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("gindex", gindex);
                jsonObject.put("gamename", gameName);
                JSONArray array = new JSONArray();
                for (int i = 0; i < thumListPic.size(); i++) {
                    array.put(thumListPic.get(i));
                }
                jsonObject.put("piclist", array);

                return jsonObject.toString();
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 接收来自Web输入框推出时候的状态
     */
    @JavascriptInterface
    public void requestEvent(boolean isDisallowedIntercept) {
        // Passes the page's request on to the WebView's parents, so while a web input field is
        // active, enclosing scroll views stop taking the touch stream.
        webView.requestDisallowInterceptTouchEvent(isDisallowedIntercept);
    }

    /**
     * 打开新的游戏
     */
    @JavascriptInterface
    public void openApk(String pkgname) {
        // A package that is not installed, or has no launcher activity, gives a null intent, and
        // nothing happens.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkgname);
        if (launchIntent != null) {
            context.startActivity(launchIntent);
        }
    }

    /**
     * 获取最新的安装时间
     *
     * @return
     */
    @JavascriptInterface
    public long getLastUpdateTime(String pkgname) {
        // Returns the package's last install or update time in milliseconds since the epoch, or 0
        // when it is not installed.
        PackageInfo pakageInfo = null;
        try {
            pakageInfo = MyApplication.AppContext.getPackageManager().getPackageInfo(pkgname, 0);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
        return pakageInfo.lastUpdateTime;
    }

    /**
     * 菜单操作
     */
    @JavascriptInterface
    public void orgMeunFun(final String meunType, String uid, final int userCode) {
        // Every branch below reports back through aBoxCallSCGMenuUserState with the same menuType
        // and a 0/1 (or server) result. A non-numeric uid, a missing login or an unknown menuType
        // gets no reply. Despite its name, uid holds a game index in branches 1, 2, 3, 6 and 7.
        if (!TextUtils.isDigitsOnly(uid)) {
            return;
        }
        if (MyApplication.userData.login == null) {
            return;
        }
        // Menu "0" is answered at once from the local favourite list, with no network call.
        if (meunType.equals("0")) {
            //检查对象中是否已经有收藏了
            callJaABoxOrgMenuFun(meunType, MyApplication.userData.login.isFavListCotains(uid) ? 1 : 0);
        }
        else if (meunType.equals("1") || meunType.equals("2")) {
            // Menu "1" collects (flag 1) and menu "2" uncollects (flag 0). On success the local
            // favourite list is updated to match and 1 is reported for both; a failure or a bad
            // reply reports 0.
            int isFav = meunType.equals("2") ? 0 : 1;
            final LCollectGame lBuyGame = new LCollectGame();
            lBuyGame.setOnFinish(new LoadDataBase.FinishEvent() {
                @Override
                public void OnFinish(String data) {

                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.getInt("status") == 1) {
                            //取消收藏
                            if (meunType.equals("2")) {
                                LCollectGame.RemoveFavGame(Integer.valueOf(uid));
                                callJaABoxOrgMenuFun(meunType, 1);
                            }
                            else {
                                if (MyApplication.userData.login.FavGame != null) {
                                    MyApplication.userData.login.FavGame.add(Integer.valueOf(uid));
                                }
                                callJaABoxOrgMenuFun(meunType, 1);
                            }
                        }
                        else {
                            callJaABoxOrgMenuFun(meunType, 0);
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        callJaABoxOrgMenuFun(meunType, 0);
                    }
                }
            });
            lBuyGame.LoadDataThread(Integer.valueOf(uid), isFav, 0);
        }
        else if (meunType.equals("3")) {
            // Menu "3" loads the game data first, then asks for the author follow state with
            // userCode. The reply's data.self_status is passed through unchanged, and a parse
            // error reports 0.
            final LGameData lgamedate = new LGameData();
            lgamedate.LoadDataThread(Integer.valueOf(uid), 0, 0);
            lgamedate.setOnFinish(new LoadDataBase.FinishEvent() {
                @Override
                public void OnFinish(String xdata) {
                    final LConcerAuthor xLConcerAuthor = new LConcerAuthor();
                    xLConcerAuthor.LoadDataThread(userCode, 1, 0);
                    xLConcerAuthor.setOnFinish(new LoadDataBase.FinishEvent() {
                        @Override
                        public void OnFinish(String data) {
                            try {

                                JSONObject jsonObject = new JSONObject(data);
                                jsonObject = jsonObject.getJSONObject("data");
                                // self_status may be any integer the server sends, not just 0 or
                                // 1, because it is forwarded without mapping.
                                int status = jsonObject.getInt("self_status");
                                callJaABoxOrgMenuFun(meunType, status);

                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                                callJaABoxOrgMenuFun(meunType, 0);
                            }

                        }
                    });

                }
            });
        }
        else if (meunType.equals("4") || meunType.equals("5")) {
            // Menus "4" and "5" send flags 2 and 3 to the same author loader. On success "4"
            // reports 1 and "5" reports 0, so the page reads the result as the new follow state.
            int isFav = meunType.equals("4") ? 2 : 3;
            LConcerAuthor lClickAward = new LConcerAuthor();
            lClickAward.LoadDataThread(userCode, isFav, 0);
            lClickAward.setOnFinish(new LoadDataBase.FinishEvent() {

                /**
                 * finish
                 *
                 * @param xdata
                 */
                @Override
                public void OnFinish(String xdata) {
                    try {

                        JSONObject jsonObject = new JSONObject(xdata);
                        if (jsonObject.getInt("status") == 1) {
                            //正常
                            jsonObject.optString("msg");
                            if (meunType.equals("4")) {
                                //关注
                                callJaABoxOrgMenuFun(meunType, 1);
                            }
                            else {
                                callJaABoxOrgMenuFun(meunType, 0);
                            }
                        }
                        else {
                            callJaABoxOrgMenuFun(meunType, 0);
                        }
                    }
                    catch (JSONException e) {
                        // A JSON error in this branch is only logged, and the page receives no
                        // result for the menu call.
                        e.printStackTrace();
                    }

                }
            });
        }
        else if (meunType.equals("6")) {
            LGamePrice lGamePrice = new LGamePrice();
            lGamePrice.LoadDataThread(Integer.valueOf(uid), 0, 0);
            lGamePrice.setOnFinish(new LoadDataBase.FinishEvent() {
                @Override
                public void OnFinish(String data) {
                    try {
                        // The reply's first pipe-separated field must be 1 to 5 for a result of 1.
                        // For example, "3|..." reports 1, while "0|..." or "7|..." reports 0, and
                        // unparsable data also reports 0.
                        int status = Integer.valueOf(data.split("\\|")[0]);
                        if (status <= 0 || status > 5) {
                            callJaABoxOrgMenuFun(meunType, 0);
                        }
                        else {
                            callJaABoxOrgMenuFun(meunType, 1);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        callJaABoxOrgMenuFun(meunType, 0);
                    }

                }
            });
        }
        else if (meunType.equals("7")) {
            final LGamePrice lGamePrice = new LGamePrice();
            lGamePrice.LoadDataThread(Integer.valueOf(uid), 1, 0);
            lGamePrice.setOnFinish(new LoadDataBase.FinishEvent() {
                @Override
                public void OnFinish(String data) {
                    try {
                        // Menu "7" uses the price loader with flag 1 and treats status 1 as
                        // success; the msg field is read but not used.
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.getInt("status") == 1) {
                            jsonObject.getString("msg");
                            callJaABoxOrgMenuFun(meunType, 1);

                        }
                        else {
                            callJaABoxOrgMenuFun(meunType, 0);
                        }

                    }
                    catch (JSONException e) {
                        //发生错误，
                        e.printStackTrace();
                        callJaABoxOrgMenuFun(meunType, 0);

                    }
                }
            });
        }
        else if (meunType.equals("8")) {
            final LGameData lgamedate = new LGameData();
            // Menu "8" ignores uid and reloads the engine's current game. It reports 1 if that
            // load left game data in XGameValue.dgameData.
            lgamedate.LoadDataThread(XGameValue.GameGindex, 0, 0);
            lgamedate.setOnFinish(new LoadDataBase.FinishEvent() {
                @Override
                public void OnFinish(String xdata) {

                    if (XGameValue.dgameData == null) {
                        callJaABoxOrgMenuFun(meunType, 0);
                    }
                    else {
                        callJaABoxOrgMenuFun(meunType, 1);
                    }
                }
            });
        }


    }

    /**
     * 菜单操作结果回调到H5
     *
     * @param result
     */
    public void callJaABoxOrgMenuFun(String menuType, int result) {
        if (webView != null) {
            // The call text comes out as, for example, javascript:aBoxCallSCGMenuUserState(+3,1)
            // for menu "3" with result 1, so the page receives the menu type as a number.
            webView.loadUrl("javascript:aBoxCallSCGMenuUserState(+" + menuType + "," + result + ")");
        }
    }


    //========================GameDetail 界面===========================

    public void setFromNew(boolean fromNew) {
        // Read by Login, which passes it on to the login screen as the isFromNew extra.
        isFromNew = fromNew;
    }

    @JavascriptInterface
    public void insertImportantGames(long xGindex, long timeValue, String htmlTitle, String savePath) {
        OLog.e(TAG, xGindex + ":" + timeValue + ":" + htmlTitle + ":" + savePath);
        // Creates a fresh record with zeroed counters, game time included, and inserts it, or
        // replaces the existing record for the same key. Any play time already saved is reset this
        // way.
        ImportantGames commentsTable =
          new ImportantGames(xGindex, timeValue, htmlTitle, savePath, 0L, 0L, 0L, 0L);
        Notify.insertOrReplaceImportantGames(commentsTable);
    }

    @JavascriptInterface
    public void updateGameTime(long xGindex, long gameTime) {
        // Adds to the stored play time rather than replacing it; for example, 120 stored plus 30
        // reported saves 150. Games without a record are ignored.
        ImportantGames commentsTable = OrgGreenDaoUtil.queryImportantGame(xGindex);
        if (commentsTable != null) {
            gameTime += commentsTable.getGameTime();
            commentsTable.setGameTime(gameTime);
            Notify.insertOrReplaceImportantGames(commentsTable);
        }
    }

    @JavascriptInterface
    public void browseImportantGame(long xGindex) {
        OLog.e(TAG, xGindex + "");
        // Marks a recorded game as browsed (1); games without a record are ignored.
        ImportantGames commentsTable = OrgGreenDaoUtil.queryImportantGame(xGindex);
        if (commentsTable != null) {
            commentsTable.setIsBrowse(1L);
            Notify.insertOrReplaceImportantGames(commentsTable);
        }
    }

    /**
     * 判断是否为作者
     *
     * @return
     */
    @JavascriptInterface
    public boolean isAuthor() {
        // Author level comes as a string. Values of 2 or more count as author, "1" does not, and
        // empty or non-numeric values give false.
        try {
            if (MyApplication.userData != null && MyApplication.userData.login != null) {
                if (TextUtils.isEmpty(MyApplication.userData.login.author)) {
                    return false;
                }
                return Integer.valueOf(MyApplication.userData.login.author) >= 2;
            }

        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    @JavascriptInterface
    public boolean isLiuScreen() {
        try {
            // True if any of the four notch checks finds a notch. An exception from a check is
            // logged and treated as no notch.
            if (ScreenJudgment.hasNotchInScreen(context) || ScreenJudgment.hasNotchInScreenAtOppo(context) ||
                ScreenJudgment.hasNotchInScreenAtVoio(context) || ScreenJudgment.hasNotchInScreenAtMi(context)) {
                return true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //静默通知 跳转个人中心，方便返回首页
    @JavascriptInterface
    public void intentTOSelfCenter() {
        // Signals the self-center jump first, then finishes every activity, so the app falls back
        // to the screen that handles that signal.
        ComUOfflineManager.NewInstance().intentTOSelfCenter();
        MyApplication.finishAllActivity();
    }

    @JavascriptInterface
    public void IntentTOSafe() {
        // Logged-out users are sent to login; only a logged-in user reaches the account safety
        // screen.
        if (!MyApplication.userData.login.isLogin) {
            Intent intent = new Intent();
            intent.setClass(context, LoginNewActivity.class);
            context.startActivity(intent);
        }
        else {
            Intent intent = new Intent();
            intent.setClass(context, AccountSafeActivity.class);
            context.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void IntentToScore() {
        OLog.d(TAG, "IntentToScore");
        Intent         intent = new Intent(context, BaseWebActivity.class);
        Bundle         mBundle     = new Bundle();
        // Opens the score page in the generic web screen with sharing turned off.
        TranBundleData mTranBundle =
          new TranBundleData(2, MyApplication.webConfig.scoreUrl,
                             OrgUtils.getString(context, R.string.score_desc));
        mBundle.putSerializable("extra_bundle", mTranBundle);
        mBundle.putBoolean("is_need_share", false);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void intentToReceiveWelfare(String url) {
        try {
            // Broadcasts the changeTitle action with type_welfare 2 and the URL, for a receiver
            // registered elsewhere. finishGuide sends the same action with type 1.
            Intent intent = new Intent();
            intent.setAction("changeTitle");
            intent.putExtra("type_welfare", 2);

            intent.putExtra("url", url);
            context.sendBroadcast(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void intentToHallWelfare() {
        try {
            // Posts the welfare event before closing this screen, so the event is already queued
            // when the screen goes away.
            ComUOfflineManager.NewInstance().sendIntentToWelfareNewEvent();
            Close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void intentToTid(int tid, String tName) {
        // The type id is sent as a String extra, so the channel screen reads it with
        // getStringExtra.
        Intent intent = new Intent(context, ChannelTypeActivity.class);
        intent.putExtra("tid", tid + "");
        intent.putExtra("tName", tName);
        context.startActivity(intent);
    }

    //打开浏览器用
    @JavascriptInterface
    public void opanOtherUrl(String gameName, String url) {
        OLog.d(TAG, "opanOtherUrl:" + gameName + url);
        // Opens nothing when gameName is empty. The logo argument is a fixed image URL.
        if (!TextUtils.isEmpty(gameName)) {
            ActivityControl.openUrl(context, url, "", gameName, "http://static.example/img/logo.png");
        }
    }

    @JavascriptInterface
    public void callPayNew(String json) {

        // Without a logged-in user id, the call returns silently and the page gets no payFinish.
        if (MyApplication.userData == null) {
            return;
        }
        if (MyApplication.userData.login == null) {
            return;
        }
        if (TextUtils.isEmpty(MyApplication.userData.login.uid)) {
            return;
        }
        try {
            if (!NetworkUtils.isAvailable(context)) {
                OrgToast.show(context, OrgUtils.getString(R.string.webpat_neterror));
                sendFlowerStatus(false);
                return;
            }

            // An unparsable payload throws, is caught by the outer try and gets no reply. check()
            // is called before the values are used.
            final PayDataFromWeb payData = new Gson().fromJson(json, PayDataFromWeb.class);
            if (payData == null) {
                return;
            }
            payData.check();
            // Quantities above 50000 are refused with the limit tip and payFinish('false'), before
            // any order is made.
            if (payData.getGoodsNum() > 50000) {
                //超过上限
                showMsg(OrgUtils.getString(R.string.recharge_limite));
                sendFlowerStatus(false);
                return;
            }
            webPay = new WebPay(context, new WebPay.WebOrderCallBack() {
                @Override
                public void onCallBack(String msg, boolean status, String code, String wxAccess) {
                    // Codes "9000" and "1" are success. paySucess gets the goods count only for
                    // action types 1 to 4 (isNeedCheckPay), but payFinish('true') goes out
                    // whenever a share callback is set. "8000" shows the check-result tip and
                    // reports failure.
                    if (status) {
                        //获取支付交易结果
                        if (code.equals("9000") || code.equals("1")) {
                            //这两个都是成功
                            if (callBack != null) {
                                if (isNeedCheckPay(payData)) {
                                    int num = payData.getGoodsNum();
                                    callBack.paySucess(num);
                                }
                                sendFlowerStatus(true);
                            }
                        }
                        else if (code.equals("8000")) {
                            //支付宝后台处理中，需要前台轮询
                            showMsg(OrgUtils.getString(R.string.check_pay_result));
                            sendFlowerStatus(false);
                        }
                        else if (code.equals("12333")) {
                            // For "12333" the outcome depends on the action type: 1 to 4 report
                            // failure and all others report success.
                            if (isNeedCheckPay(payData)) {
                                sendFlowerStatus(false);
                            }
                            else {
                                sendFlowerStatus(true);
                            }
                        }
                        else {
                            //其他情况失败
                            sendFlowerStatus(false);
                        }
                    }
                    else {
                        //拉取失败
                        sendFlowerStatus(false);
                    }
                    // Runs for every outcome, so the owning activity refreshes its details whether
                    // or not the payment worked.
                    needUpdataDetail();
                }

                @Override
                public void onGetFlowerSucess(String gindex, String type, String flower) {
                    // Only these four negative gindex values trigger payRefresh; flower results
                    // for any other index are ignored.
                    if (gindex.equals("-103") || gindex.equals("-104") || gindex.equals("-101") || gindex.equals
                      ("-102")) {
                        needRefreshData(gindex, type, flower);
                    }
                }
            }, baseActivity);

            // The payer defaults to the logged-in uid unless the page names a payee.
            String payId = MyApplication.userData.login.uid;
            if (!TextUtils.isEmpty(payData.getPayeeId())) {
                payId = payData.getPayeeId();
            }
            // The pay type is forced to "17" whatever the page sent, because it is written before
            // the PayBean is built.
            payData.setPayType("17");
            PayBean payBean = new PayBean(payId, payData.getGoodsId(), payData.getGoodsName(),
                                          payData.getGoodsDesc(), payData.getGoodsNum(), payData.getExtra(),
                                          payData.getPayType(), payData.getCoinType(), payData.getPrice(),
                                          payData
                                            .getVoucherType(), payData.getVoucherCount(), payData.getActionNum(),
                                          payData.getActionType(), payData.getRebate(), payData.getUserAccount
                                          (), payData
                                            .getShopAccount(), payData.getGindex());
            webPay.createOrder(payBean);
            try {
                // The analytics event is sent right after the order starts, before its outcome is
                // known; a failure there does not affect the order.
                OrgSensors.appBuyCoinC(context,"",payData.getPrice(),14,payData.getGoodsNum(),payData.getGoodsId());
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void callPay(String payData) {
        if (MyApplication.userData == null) {
            return;
        }
        if (MyApplication.userData.login == null) {
            return;
        }
        if (TextUtils.isEmpty(MyApplication.userData.login.uid)) {
            return;
        }
        // Returns without a reply to the page while any WebPay exists on this instance, including
        // one created by callPayNew.
        if (webPay != null) {
            return;
        }
        webPay = new WebPay(context, new WebPay.WebOrderCallBack() {
            @Override
            public void onCallBack(String msg, boolean status, String code, String wxAccess) {
                if (status) {
                    //获取支付交易结果
                    if (code.equals("9000") || code.equals("1") || code.equals("12333")) {
                        //这些都是成功
                        callback(true);
                        showMsg(OrgUtils.getString(R.string.buy_game_tip7));
                    }
                    else if (code.equals("8000")) {
                        //支付宝后台处理中，需要前台轮询
                        showMsg(OrgUtils.getString(R.string.check_pay_result));
                        callback(false);
                    }
                    else {
                        //其他情况失败
                        callback(false);
                    }
                }
                else {
                    //拉取失败
                    callback(false);
                }
                needUpdataDetail();
            }

            @Override
            public void onGetFlowerSucess(String gindex, String type, String flower) {

            }
        }, baseActivity);


        //固定的8元活动订单
        PayBean payBean = new PayBean(MyApplication.userData.login.uid, "13010", gameName, "8元活动", 1,
                                      "0", "17", 0, 800, 0, 0, 0, 0, 0, 0, 0, gindex);
        // Every order here has the same fixed goods id, count and price (800). Only gameName and
        // gindex, which the host set, vary, and the payData argument is ignored.
        webPay.createOrder(payBean);
        try {
            OrgSensors.appBuyCoinC(context,"",800,14,1,"13010");
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    public void needRefreshData(String status, String type, String flower) {
        if (webView != null) {
            // All three values go into one quoted string; for example, ("-103","2","50") loads
            // javascript:payRefresh('-103,2,50').
            webView.loadUrl("javascript:payRefresh('" + status + "," + type + "," + flower + "')");
        }
    }

    private boolean isNeedCheckPay(PayDataFromWeb payDataFromWeb) {

        // Only action types 1 to 4 count, which changes both the paySucess count and the "12333"
        // outcome in callPayNew; null counts as false.
        if (payDataFromWeb != null && (payDataFromWeb.getActionType() == 1
                                       || payDataFromWeb.getActionType() == 2
                                       || payDataFromWeb.getActionType() == 3
                                       || payDataFromWeb.getActionType() == 4)) {
            return true;
        }
        return false;
    }


    /**
     * 回到H5盒子
     */
    @JavascriptInterface
    public void finishGuide() {
        try {
            final Intent intent = new Intent();
            // Type 1 with isneednotify asks the changeTitle receiver to go back from the guide to
            // the main H5 page.
            intent.setAction("changeTitle");
            intent.putExtra("type_welfare", 1);
            intent.putExtra("isneednotify", true);
            context.sendBroadcast(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void finishedLoadingView() {
        // Lets the host hide its own loading view once the page says it has rendered.
        if (callBack != null) {
            callBack.finishLoadingView();
        }
    }

    /**
     * 跳转到送花榜
     *
     * @return
     */
    @JavascriptInterface
    public String gameflowerByMe(String gindex) {
        // Builds a URL from apiBase with action, gindex and the login token. The page loads it
        // itself.
        return MyApplication.webConfig.apiBase + "?action=game_flower_by_me" + "&gindex=" + gindex + "&token=" + MyApplication.userData
          .login.token;
    }

    @JavascriptInterface
    public void goToFreeGame(String url, String gameName) {
        // Opens the given URL in the generic web screen, titled with the game name.
        Intent intent = new Intent(context, BaseWebActivity.class);
        Bundle mBundle = new Bundle();
        TranBundleData mTranBundle = new TranBundleData(2, url, gameName);
        mBundle.putSerializable("extra_bundle", mTranBundle);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    //========================================静默分数打开===================================================

    /**
     * 打开免费赚分
     */
    @JavascriptInterface
    public void openFreeScore() {
        // The free-score wall opens only when the user data says score offers are available;
        // otherwise the call does nothing.
        if (MyApplication.userData.isHaveScore) {
            Intent intent = new Intent();
            intent.setClass(context, SoftwareWallActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 获取设备Id
     *
     * @return 设备Id
     */
    @JavascriptInterface
    public String getDevicesId() {
        return TCAgentData.getDevicesId(context);
    }

    /**
     * 下载
     *
     * @param downloadpath
     * @param downloadID
     * @param totalSizefromWeb
     */
    @JavascriptInterface
    public void downloadApk(String downloadpath, int downloadID, long totalSizefromWeb, String downloadstate) {
        // "0" wraps the request, marks the download waiting in the status cache and starts it. "1"
        // treats downloadpath as a URI to view. Other states are ignored.
        if (downloadstate.equals("0")) { //下载
            DownQualityWallFile downQualityWallFile = new DownQualityWallFile(); //包装成一个实体
            downQualityWallFile.downloadpath = downloadpath;
            downQualityWallFile.downloadID = downloadID;
            downQualityWallFile.totalSizefromWeb = totalSizefromWeb;
            downQualityWallFile.downloadState = 4;
            QualityWallCountRache.WritestateGameInfo(String.valueOf(downloadID), "waite");
            dWallManager.startDownload(downQualityWallFile);
        }
        else if (downloadstate.equals("1")) {//打开
            Uri uri = Uri.parse(downloadpath);
            Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(mIntent);
        }
    }

    /**
     * 取消下载
     *
     * @param downloadID
     */
    @JavascriptInterface
    public void cancelDownload(int downloadID) {
        // The manager's status flag is changed before the task is stopped, so the stopping task
        // sees the flag when it ends.
        dWallManager.changeDownloadStatus(downloadID); //改底层标志位的状态
        dWallManager.stopTask(downloadID);
    }

    /**
     * 安装
     *
     * @param downloadID
     */
    @JavascriptInterface
    public void installApk(int downloadID) {
        String apkfileNme = downloadID + ".apk";
        File apkfile = new File(Environment.getExternalStorageDirectory() + "/velneliaReaderdownapks/" + apkfileNme);
        Intent installintent = new Intent(Intent.ACTION_VIEW);
        installintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installintent.setDataAndType(Uri.parse("file://" + apkfile), "application/vnd.android.package-archive");
        context.startActivity(installintent); //执行动作
    }

    /**
     * 查询APK下载状态
     *
     * @param downloadID
     */
    @JavascriptInterface
    public int checkApkExist(String packageName, int downloadID) {
        // Returns 1 when installed, 3 while downloading, 2 when the file is complete and waiting
        // for install, and 0 for no file or download state 2. An empty package name returns 0 at
        // once.
        if (TextUtils.isEmpty(packageName)) {
            return 0;
        }
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // so the file checks in the catch block handle that case.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                return 1;  //用户已经安装了
            }
            else {
                String apkName = downloadID + ".apk";
                File file = new File(Environment.getExternalStorageDirectory() + "/velneliaReaderdownapks");
                if (!file.exists()) {
                    file.mkdir();
                }
                String apkPath = Environment.getExternalStorageDirectory() + "/velneliaReaderdownapks/" + apkName;
                File apkfile = new File(apkPath);
                if (apkfile.exists()) {
                    // Download state 1 means the file is still being written, so 3 is reported
                    // even though the file exists. State 2 is reported as 0.
                    if (dWallManager.getDownState(downloadID) == 1) {
                        return 3; //正在下载
                    }
                    else if (dWallManager.getDownState(downloadID) == 2) {
                        return 0;
                    }
                    else {
                        return 2; //下载完成  待安装
                    }
                }
                else {
                    return 0; //下载失败或者请求下载
                }
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            // The download folder is created if missing before the APK file is checked; the result
            // codes match the else branch above.
            String apkName = downloadID + ".apk";
            File file = new File(Environment.getExternalStorageDirectory() + "/velneliaReaderdownapks");
            if (!file.exists()) {
                file.mkdir();
            }
            String apkPath = Environment.getExternalStorageDirectory() + "/velneliaReaderdownapks/" + apkName;
            File apkfile = new File(apkPath);
            if (apkfile.exists()) {
                if (dWallManager.getDownState(downloadID) == 1) {
                    return 3; //正在下载
                }
                else if (dWallManager.getDownState(downloadID) == 2) {
                    return 0;
                }
                else {
                    return 2; //下载完成  待安装
                }
            }
            else {
                return 0; //下载失败或者请求下载
            }
        }
    }

    @JavascriptInterface
    public int checkNet() {
        // Returns 0 with a toast when offline. When the user prefers Wi-Fi, it returns 1 if Wi-Fi
        // is up and 2 if not. Otherwise it returns 3 without checking the actual network type.
        if (!NetworkUtils.isConnected(context)) {
            // 对话框提示
            OrgToast.show(context, OrgUtils.getString(R.string.network_unused));
            return 0;
        }
        else {
            if (MyApplication.userData.inWifi) {
                //用wifi网络
                if (NetworkUtils.isWifiConnected(context)) {
                    return 1; //wifi联通
                }
                else { //wifi不通
                    return 2;
                }
            }
            else { //用数据流量
                return 3;
            }
        }
    }

    /**
     * The page receives the flag as a string, for example tipSHow('true'). The detail refresh is
     * flagged at once, without waiting for the posted call to run.
     */
    public void callback(boolean isSucess) {
        try {
            if (handler != null) {
                final boolean finalIsSucess = isSucess;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl("javascript:tipSHow('" + finalIsSucess + "')");
                        }
                    }
                });
            }
            needUpdataDetail();

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支持结果
     *
     * @param isSucess true sucess
     */
    public void sendFlowerStatus(boolean isSucess) {
        // Reports the result to the page's payFinish as a quoted string, e.g. payFinish('false').
        // The call is posted to the main thread because WebView calls must run there.
        try {
            if (handler != null) {
                final boolean finalIsSucess = isSucess;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl("javascript:payFinish('" + finalIsSucess + "')");
                        }
                    }
                });
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //存储所以籽包游戏信息
    @JavascriptInterface
    public void saveStatus(int status) {
        // Writes the status as one int, through OWRFile, to a file named after the current uid.
        // Each call replaces the previous value for that user.
        File dir = new File(OrgConfigPath.PathBase + "/downapksStatus");
        if (!dir.exists()) {
            dir.mkdir();
        }
        String statusFilePath = OrgConfigPath.PathBase + "/downapksStatus/" + MyApplication.userData.login.uid + ".ds";
        ArrayList<Byte> list = new ArrayList<>();
        OWRFile.writeInt(status, list);
        OWRFile.writeFile(statusFilePath, list);
    }

    @Override
    public void setCallBack(Object callBack) {
        // Objects that are not a CallBackShare are ignored and the previous callback is kept;
        // setDescriptionCallBack below follows the same rule.
        if (callBack instanceof CallBackShare) {
            this.callBack = (CallBackShare) callBack;
        }
    }

    @Override
    public void setDescriptionCallBack(Object descriptionCallBack) {
        if (descriptionCallBack instanceof DescriptionCallBack) {
            mDescriptionCallBack = (DescriptionCallBack) descriptionCallBack;
        }
    }

    @Override
    public void setGindex(String gIndex) {
        this.gindex = gIndex;
    }

    @Override
    public void setMonthlyCode(String monthlyCode) {
        // Passed as an extra by Comment and ReComment.
        this.monthlyCode = monthlyCode;
    }

    public String getMonthlyCode() {
        return monthlyCode;
    }

    @Override
    public void setGameName(String gamename) {
        this.gameName = gamename;
    }

    @Override
    public void setThumListPic(ArrayList<String> thumListPic) {
        this.thumListPic = thumListPic;
    }

    @Override
    public void setPlace(String place) {
        // Only buyDirect's flower path uses this place.
        this.place = place;
    }

    @Override
    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    @Override
    public boolean closeDialog() {
        // Returns true after asking the page to run aBoxBack, so the caller can skip its own back
        // handling. It returns false while the page has not called setCloseSign("true").
        if (isH5Close) {
            webView.loadUrl("javascript:aBoxBack()");
            return true;
        }
        return false;
    }

    /**
     * 通用分享接口
     *
     * @param title
     * @param content
     * @param cshareUrl
     * @param imgUrl
     * @param jsCallbackName
     */
    @JavascriptInterface
    public void commonShare(String title, String content, String cshareUrl, String imgUrl, String jsCallbackName) {
        // The share result code returns to the page's androidDLFCallback on the UI thread;
        // jsCallbackName is only passed on to the share utility.
        if (context == null) {
            return;
        }
        CommonShareUtils.getInstance().invokingShare(context, title, content, cshareUrl, imgUrl, jsCallbackName)
          .setShareCallBack(new CommonShareUtils.ShareCallBack() {
            @Override
            public void onGetShareResult(final int result) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl("javascript:androidDLFCallback(" + result + ")");
                        }
                    }
                });
            }
        });
    }

    /**
     * 支付过程中调用
     *
     * @param type 1成功，0失败
     */
    private void paySilverAxisStatus(final int type) {
        // Sends 1 for success or 0 for failure to the page as a quoted string, e.g.
        // paySilver('1').
        try {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl("javascript: paySilver('" + type + "')");
                        }
                    }
                });
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 银轴支付
     *
     * @param status 支付方式
     * @param jsName 订单号Json
     */
    @JavascriptInterface
    public void paySilverAxis(String status, String jsName) {
        try {
            // Needs the base activity as the payment host; without it the call returns and the
            // page gets no paySilver reply.
            if (baseActivity == null) {
                return;
            }
            SilverAxisPay silverAxisPay = new SilverAxisPay(baseActivity, new SilverAxisPay.WebSilverAxisPayCallBack() {
                @Override
                public void onCallBack(boolean isSucess, final String s, String msg) {
                    if (isSucess) {
                        //获取支付交易结果
                        if (s.equals("9000") || s.equals("1")) {
                            //这两个都是成功
                            paySilverAxisStatus(1);
                        }
                        else if (s.equals("8000")) {
                            //支付宝后台处理中，需要前台轮询
                            showMsg(OrgUtils.getString(R.string.check_pay_result));
                            paySilverAxisStatus(0);
                        }
                        else {
                            //其他情况失败
                            paySilverAxisStatus(0);
                        }
                    }
                    else {
                        //拉取失败
                        paySilverAxisStatus(0);
                    }
                }
            });
            Gson gson = new Gson();
            // jsName is JSON holding the order number, and status selects the payment method. A
            // null parse result places no order, and a parse error is caught.
            CgOrderNumber cgOrderNumber = gson.fromJson(jsName, CgOrderNumber.class);
            if (cgOrderNumber != null) {
                silverAxisPay.createOrder(status, cgOrderNumber.orderNumber);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showDescription(String description) {
        // Hands the page's description text to the host, if it has registered a
        // DescriptionCallBack.
        if (mDescriptionCallBack != null) {
            mDescriptionCallBack.returnShareDescription(description);
        }
    }

    /**
     * 新用户判断参数
     *
     * @return
     */
    @JavascriptInterface
    public String judgeIsNewUserParams() {
        try{
            // Collects device ids, the login token, the version code and the channel for the
            // page's new-user check. A JSONException returns an empty string.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("device_shuzilm", MyApplication.SHUMENG_DID);
            jsonObject.put("device_unique", TCAgentData.getDevicesId(MyApplication.AppContext));
            if(MyApplication.userData != null && MyApplication.userData.login != null) {
                jsonObject.put("token", MyApplication.userData.login.token);
            }
            jsonObject.put("android_cur_ver", MyApplication.appInfo.getVersionCode());
            if (MyApplication.appInfo != null) {
                jsonObject.put("channel", MyApplication.appInfo.getChanel(context));
            }
            else {
                jsonObject.put("channel", MyApplication.getChanel(context));
            }
            return jsonObject.toString();
        }catch (JSONException ex){
            ex.printStackTrace();
        }
        return "";

    }

    public ShareBrowseShare getCgShare() {
        return cgShare;
    }

    @Override
    public void cancelShareLoadingDialog() {
        // Lets the host close the share dialog's loading state; does nothing before any story
        // share has been shown.
        if (cgShare != null) {
            cgShare.cancelLoadingDialog();
        }
    }

    @Override
    public void destroy() {
        // Drops any queued score message and sets isDestroy, so a score fetch still running will
        // not post to the page afterwards.
        if (updateHandler != null) {
            updateHandler.removeCallbacksAndMessages(null);
        }
        isDestroy = true;
    }

    public void onDestroy() {
    }

    /**
     * 获取默认支付方式
     *
     * @return
     */
    @JavascriptInterface
    public String getDefaultChoosePayType() {
        // Returns the stored preferred pay type, "2" when none was saved, or an empty string if
        // the preference read fails.
        try {
            SPUtils spUtils = new SPUtils(MyApplication.AppContext, "pay_type_key");
            return spUtils.getString("pay_type_value", "2");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /*============================回调接口=============================*/

    public interface CallBackShare {

        /**
         * Implemented by the host. paySucess gets the bought quantity, or 0 for a game purchase,
         * and finishLoadingView is triggered by finishedLoadingView.
         */
        void paySucess(int num);

        void share(ShareData shareData);

        void returnShareData(ShareData shareData);

        void showLoad();

        void cancelLoad();

        //完成加载
        void finishLoadingView();
    }

    /**
     * Implemented by the host screen to receive the page's description text through
     * showDescription.
     */
    public interface DescriptionCallBack {

        void returnShareDescription(String description);
    }
}
