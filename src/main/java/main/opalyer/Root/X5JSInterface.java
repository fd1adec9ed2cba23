/*
 * Bridges a web page shown in an X5 WebView to the native app. Page script calls the
 * @JavascriptInterface methods to read login and device data, open native screens, start payments,
 * downloads, shares and games. Results go back to the page as "javascript:" URLs loaded into the
 * web view, naming page functions such as payFinish, aBoxCallSCGMenuUserState or
 * androidDLFCallback. The hosting screen first wires this object in through the setters
 * (callbacks, BaseWebActivity, game index, name and thumbnails, place, monthly code) and must
 * forward its onActivityResult into activityResult, which completes the image picks started here.
 * Most user state is read from the global MyApplication.userData.login rather than kept here, and
 * view work is posted to a main-looper handler.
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
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnelia.opalyer.wxapi.ToSmallWX;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.yzw.kk.R;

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
import main.opalyer.CustomControl.wev.OrgLoadingWebView;
import main.opalyer.CustomControl.wev.OrgX5WebView;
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

public class X5JSInterface implements iJSInterfaceCom {
    private String TAG = "JSInterface";

    /**
     * Used both as a plain Context and, in many methods, cast straight to Activity; those methods
     * need the host to pass an Activity or they throw ClassCastException.
     */
    private Context context;
    private OrgLoadingWebView webView;
    /**
     * Bound to the main looper in the constructor, whatever thread builds the object; bridge
     * methods post through it to touch dialogs and the web view on the UI thread.
     */
    private Handler handler;
    /**
     * Shared singleton that tracks download state per game index; checkApkExist reads that state
     * and downloadApk and cancelDownload change it.
     */
    private DownGameQualityWallManager dWallManager;
    /**
     * Created once in the constructor and never replaced, so showLoadingDialog and
     * cancelLoadingDialog only ever see it non-null.
     */
    public ProgressDialog progressDialog;
    /**
     * Set by destroy(); the updateScore background thread checks it after its blocking refresh so
     * no score message is queued once the page is gone.
     */
    private boolean isDestroy = false;
    /**
     * Set by setCallBack only when the object implements CallBackShare; while it is null, payment
     * success counts, shares and loading-view notices are dropped without error.
     */
    private CallBackShare callBack;
    private BaseWebActivity baseActivity;
    private DescriptionCallBack mDescriptionCallBack;
    /**
     * Passed unchanged into both comment-screen intents and exposed through getMonthlyCode; starts
     * as the empty string.
     */
    private String monthlyCode = "";
    private String gameName;
    private String gindex;
    /**
     * Written by setH5Photo and read later in activityResult as the upload target for
     * H5UploadImage, so a pick result always uses the path of the most recent request.
     */
    private String pathH5ToServer;
    /**
     * getGameInfo returns an empty string until this list, gindex and gameName have all been set.
     */
    private ArrayList<String> thumListPic;
    private boolean isFromNew = false;//是否在新手堂中进入登录页面
    /**
     * Switched by setCloseSign from the page; closeDialog reads it to decide whether the back
     * action goes to the page.
     */
    public boolean isH5Close = false;
    private WelfareFragment mWelfareFragment;
    private ShortStoryPager shortStoryPager;//轻小说
    /**
     * Created on the UI thread by shareGameStory; cancelShareLoadingDialog does nothing until a
     * share dialog has been built.
     */
    private ShareBrowseShare cgShare;

    // not 1: the hosting BaseWebActivity takes request 1 as the comment screen's return
    public static final int REQUEST_H5_PHOTO = 26214;
    /**
     * Request code used when jumpToH5Pager starts the web screen from the welfare fragment, so
     * that fragment can read the returned collect status.
     */
    public static final int SHORTR_STORY_COLLECT_STATUS_CODE = 296;
    /**
     * Each picker flow has its own request code so activityResult can tell them apart: this one
     * pairs with mUploadCallbackAboveL, FILECHOOSER_RESULTCODE with mUploadMessage,
     * REQUEST_H5_PHOTO with pathH5ToServer.
     */
    public static final int REQUEST_SELECT_FILE = 30583;
    public static final int FILECHOOSER_RESULTCODE = 34952;
    /**
     * Pending single-Uri callback from the openFileChooser overloads; activityResult delivers one
     * Uri or null to it and clears it, so each callback is answered once.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-Uri callback from onShowFileChooser; only one is kept, and a replaced one is
     * first answered with null.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Upload limit in megabytes, 2.0 by default; setH5Photo may overwrite it and the new value
     * stays for later picks, since nothing resets it.
     */
    private Float imgMaxSize = 2.0f;


    /**
     * Request code handed to GameStart.startGame for games started locally from startGameInAPP.
     */
    private static final int STARTGAME_CODE = 4387;

    /**
     * Builds the progress dialog eagerly and ties the handler to the main looper, so later posts
     * from any thread reach the UI thread.
     */
    public X5JSInterface(Context context, OrgLoadingWebView webView) {
        this.context = context;
        this.webView = webView;
        dWallManager = DownGameQualityWallManager.getInstance(context);
        initProgressDialog();
        this.handler = new Handler(Looper.getMainLooper());
    }

    private String payParams = "";

    @Override
    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }


    @JavascriptInterface
    public String payParamsForWeb() {
        if (!TextUtils.isEmpty(payParams)) {
            return payParams;
        }
        return "";
    }

    @JavascriptInterface
    public boolean getIfRealName() {
        try {
            return MyApplication.userData.login.isRealName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Spinner style with the shared loading text; back and outside taps both cancel it, so callers
     * cannot assume it stays visible until cancelLoadingDialog.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(context, R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(OrgUtils.getString(R.string.loading));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 设置WebChromeClient：顶部进度条、标题以及图片选择
     *
     * @param mTvTitle
     */
    @Override
    public void setChromWebClient(TextView mTvTitle) {
        WebChromeClient mChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                //设置顶部进度条进度
                if (X5JSInterface.this.webView.getWebView() instanceof OrgX5WebView) {
                    // At 100 the bar is hidden; any other value shows it and sets the value, for
                    // example 40 shows the bar at 40.
                    if (i == 100) {
                        X5JSInterface.this.webView.mProgressBar.setVisibility(View.GONE);
                    } else {
                        X5JSInterface.this.webView.mProgressBar.setVisibility(View.VISIBLE);
                        // The animated setProgress(int, boolean) overload exists only from API 24
                        // (N), so older devices use the plain setter.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            X5JSInterface.this.webView.mProgressBar.setProgress(i, true);
                        } else {
                            X5JSInterface.this.webView.mProgressBar.setProgress(i);
                        }
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);

                if (mTvTitle == null) {
                    return;
                }

                //- 获取title
                if (!NetworkUtils.isConnected(webView.getContext())) {
                    mTvTitle.setText(OrgUtils.getString(R.string.load_err));
                } else {
                    mTvTitle.setText(s);
                }
            }

            /**
             * 图片上传
             * @param uploadFile
             */
            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                mUploadMessage = uploadFile;
                openImageChooserActivity(FILECHOOSER_RESULTCODE);
            }

            /**
             * 图片上传
             * @param uploadMsg
             * @param acceptType
             */
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                openImageChooserActivity(FILECHOOSER_RESULTCODE);
            }


            /**
             * 图片上传
             * @param uploadMsg
             * @param acceptType
             * @param capture
             */
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                openImageChooserActivity(FILECHOOSER_RESULTCODE);
            }

            /**
             * android 5.0 之后图片上传
             *
             * @param webView
             * @param filePathCallback
             * @param fileChooserParams
             * @return
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A chooser still waiting gets null first, so the page's earlier file input is
                // ended before the new callback takes its place.
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
                mUploadCallbackAboveL = filePathCallback;
                // If no activity can handle the pick, or starting it fails, the stored callback is
                // cleared and false is returned so the web view knows the request was not taken.
                try {
                    openImageChooserActivity(REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    mUploadCallbackAboveL = null;
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    mUploadCallbackAboveL = null;
                    return false;
                }
                return true;
            }
        };
        // Without a web view the client is built but never installed.
        if (webView != null) {
            webView.setWebChromeClient(mChromeClient);
        }
    }

    /**
     * Opens the image picker for the given request code; with a non-Activity context nothing
     * starts and any stored callback stays pending until a later chooser replaces it.
     */
    public void openImageChooserActivity(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }


    /**
     * Posted rather than run directly so it can be called from any thread; since the handler runs
     * posts in order, a cancel issued after showLoadingDialog runs after the show.
     */
    public void cancelLoadingDialog() {

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }
        });
    }

    @Override
    public void destroy() {
        if (updateHandler != null) {
            updateHandler.removeCallbacksAndMessages(null);
        }
        isDestroy = true;
    }


    @JavascriptInterface
    public void jumpByJs(int pos, String gindex) {
        // The offline receiver is unregistered before leaving this screen.
        ComUOfflineManager.NewInstance().unregister(context);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).getWindow().getDecorView().setBackgroundColor(0);
            }
        });
        Bundle bundle = null;
        SPUtils spUtils = new SPUtils(MyApplication.AppContext, HomeConstant.SAVECHOOSENAME);
        switch (pos) {
            case 1:
                bundle = null;
                break;
            case 2: {
                TranBundleData tranBundleData = new TranBundleData(7, "", "");
                bundle = new Bundle();
                bundle.putSerializable("extra_bundle", tranBundleData);
                setChooseHomeTitle(spUtils);
                break;
            }
            case 3:
                // Fetches the game info with a blocking GET on the io scheduler and delivers the
                // bean on the main thread, where the game is launched.
                Observable.just("")
                        .map(new Func1<String, NewGameDetailBean>() {
                            @Override
                            public NewGameDetailBean call(String s) {
                                NewGameDetailBean tmp = null;
                                String httpUrl = MyApplication.webConfig.apiApart + "game/v2/gameinfo/game_info";
                                try {
                                    HashMap<String, String> hashMap = new HashMap<String, String>();
                                    hashMap.put("gindex", gindex + "");
                                    hashMap.put("token", MyApplication.userData.login.token);
                                    DefaultHttp getObservable = new DefaultHttp();
                                    DResult dResult = getObservable.createGet().url(httpUrl).setParam(hashMap).getResultSyn();
                                    if (dResult.isSuccess()) {
                                        Gson gson = new Gson();
                                        // Data comes back as an untyped structure, so it is
                                        // serialised back to JSON and parsed again to get a
                                        // NewGameDetailBean.
                                        tmp = gson.fromJson(gson.toJson(dResult.getData()), NewGameDetailBean.class);
                                        tmp.check();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Null on a failed request, unsuccessful result or exception; the
                                // subscriber treats null as nothing to start.
                                return tmp;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewGameDetailBean>() {
                    @Override
                    public void call(NewGameDetailBean newGameDetailBean) {
                        if (newGameDetailBean != null) {
                            //H5启动游戏Start
                            SplashActivity.ISINGUIDE = false;
                            SplashActivity.setGuidanceCode("1");
                            // Landscape when width exceeds height, e.g. 1280 by 720 gives true,
                            // and a square 720 by 720 gives false.
                            boolean isLandscape = newGameDetailBean.getWidth() > newGameDetailBean.getHeight() ? true : false;
                            H5GameStart.GameSrart(context, newGameDetailBean.getGindex(), OrgConfigPath.PathBase + "share.png",
                                    newGameDetailBean.getGname(), newGameDetailBean.getAuthorUname(), 2, newGameDetailBean.getRealThumb(), isLandscape);
                        }
                    }
                });
                setChooseHomeTitle(spUtils);
                // Returns here so case 3 neither starts MainActive nor finishes the current
                // screen.
                return;
        }
        OLog.d(TAG, "startBox");
        SplashActivity.ISINGUIDE = false;
        SplashActivity.setGuidanceCode("1");
        ActivityControl.startNormalActivity(context, MainActive.class, bundle);
        // The finish is delayed 100 ms, so it runs after startNormalActivity has been issued.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).finish();
            }
        }, 100);
    }

    /**
     * sharedpreference保存主界面选中的item
     *
     * @param spUtils
     */
    private void setChooseHomeTitle(SPUtils spUtils) {
        if (spUtils == null) {
            return;
        }
        try {
            spUtils.putString(HomeConstant.SAVECHOOSEMESSAGE, HomeConstant.SAVECHOOSETWO);
            spUtils.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Host hook that receives the description text the page sends through showDescription.
     */
    public interface DescriptionCallBack {
        void returnShareDescription(String description);
    }

    /**
     * Host hook for share data, loading state and payment success; paySucess gets a flower or
     * goods count, or 0 for a mall exchange.
     */
    public interface CallBackShare {
        void finishLoadingView();

        void share(ShareData shareData);

        void returnShareData(ShareData shareData);

        void showLoad();

        void cancelLoad();

        void paySucess(int flowerCount);
    }

    /**
     * 将菜单操作的结果回传给页面
     * flag 为操作编号，state 为操作结果
     */
    public void callJaABoxOrgMenuFun(String flag, int state) {
        if (webView != null) {
            webView.loadUrl("javascript:aBoxCallSCGMenuUserState(+" + flag + "," + state + ")");
        }
    }

    @JavascriptInterface
    public void orgMeunFun(final String type, final String gameIndex, final int uid) {
        // A game index with non-digit characters returns with no answer to the page.
        if (!TextUtils.isDigitsOnly(gameIndex)) {
            return;
        }
        // Without a login object there is no answer at all, so the page must not wait for one.
        if (MyApplication.userData.login == null) {
            return;
        }
        if (type.equals("0")) {
            callJaABoxOrgMenuFun(type, MyApplication.userData.login.isFavListCotains(gameIndex) ? 1 : 0);
        } else if (type.equals("1") || type.equals("2")) {
            // Type "2" maps to mode 0 and type "1" to mode 1 in the LCollectGame request.
            int collectType = type.equals("2") ? 0 : 1;
            LCollectGame collectGame = new LCollectGame();
            collectGame.LoadDataThread(Integer.valueOf(gameIndex), collectType, 0);
            collectGame.setOnFinish(new LoadDataBase.FinishEvent() {
                @Override
                public void OnFinish(String msg) {
                    try {
                        // Only a status of 1 changes the local favourite list, removing the game
                        // for type 2 or adding it for type 1, so the cached list follows the
                        // server result.
                        if (new JSONObject(msg).getInt("status") == 1) {
                            if (type.equals("2")) {
                                LCollectGame.RemoveFavGame(Integer.valueOf(gameIndex));
                                callJaABoxOrgMenuFun(type, 1);
                            } else {
                                if (MyApplication.userData.login.FavGame != null) {
                                    MyApplication.userData.login.FavGame.add(Integer.valueOf(gameIndex));
                                }
                                callJaABoxOrgMenuFun(type, 1);
                            }
                        } else {
                            callJaABoxOrgMenuFun(type, 0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callJaABoxOrgMenuFun(type, 0);
                    }
                }
            });
        } else if (type.equals("3")) {
            LGameData gameData = new LGameData();
            gameData.LoadDataThread(Integer.valueOf(gameIndex), 0, 0);
            gameData.setOnFinish(new LoadDataBase.FinishEvent() {
                @Override
                public void OnFinish(String msg) {
                    LConcerAuthor concerAuthor = new LConcerAuthor();
                    concerAuthor.LoadDataThread(uid, 1, 0);
                    concerAuthor.setOnFinish(new LoadDataBase.FinishEvent() {
                        @Override
                        public void OnFinish(String result) {
                            try {
                                // The author's self_status number is sent as the state; a missing
                                // data object or field ends in the catch and no answer is sent.
                                int selfStatus = new JSONObject(result).optJSONObject("data").getInt("self_status");
                                callJaABoxOrgMenuFun(type, selfStatus);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        } else if (type.equals("4") || type.equals("5")) {
            // Type "4" maps to request 2 and "5" to request 3; on status 1 type 4 reports 1 and
            // type 5 reports 0, and a JSON error sends nothing.
            int concerType = type.equals("4") ? 2 : 3;
            LConcerAuthor concerAuthor = new LConcerAuthor();
            concerAuthor.LoadDataThread(uid, concerType, 0);
            concerAuthor.setOnFinish(new LoadDataBase.FinishEvent() {
                @Override
                public void OnFinish(String msg) {
                    try {
                        JSONObject object = new JSONObject(msg);
                        if (object.getInt("status") == 1) {
                            object.optString("msg");
                            if (type.equals("4")) {
                                callJaABoxOrgMenuFun(type, 1);
                            } else {
                                callJaABoxOrgMenuFun(type, 0);
                            }
                        } else {
                            callJaABoxOrgMenuFun(type, 0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (type.equals("6")) {
            LGamePrice gamePrice = new LGamePrice();
            gamePrice.LoadDataThread(Integer.valueOf(gameIndex), 0, 0);
            gamePrice.setOnFinish(new LoadDataBase.FinishEvent() {
                @Override
                public void OnFinish(String msg) {
                    try {
                        // The reply is split on "|" and its first field read as a score; 1 to 5
                        // reports 1, e.g. "3|x" gives 1, while "0|x" or a non-numeric field gives
                        // 0.
                        int score = Integer.valueOf(msg.split("\\|")[0]);
                        if (score > 0 && score <= 5) {
                            callJaABoxOrgMenuFun(type, 1);
                        } else {
                            callJaABoxOrgMenuFun(type, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callJaABoxOrgMenuFun(type, 0);
                    }
                }
            });
        } else if (type.equals("7")) {
            LGamePrice gamePrice = new LGamePrice();
            gamePrice.LoadDataThread(Integer.valueOf(gameIndex), 1, 0);
            gamePrice.setOnFinish(new LoadDataBase.FinishEvent() {
                @Override
                public void OnFinish(String msg) {
                    try {
                        JSONObject object = new JSONObject(msg);
                        if (object.getInt("status") == 1) {
                            object.getString("msg");
                            callJaABoxOrgMenuFun(type, 1);
                        } else {
                            callJaABoxOrgMenuFun(type, 0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callJaABoxOrgMenuFun(type, 0);
                    }
                }
            });
        } else if (type.equals("8")) {
            LGameData gameData = new LGameData();
            // Loads the game in XGameValue.GameGindex, not gameIndex, and reports 1 when dgameData
            // is set after loading.
            gameData.LoadDataThread(XGameValue.GameGindex, 0, 0);
            gameData.setOnFinish(new LoadDataBase.FinishEvent() {
                @Override
                public void OnFinish(String msg) {
                    if (XGameValue.dgameData == null) {
                        callJaABoxOrgMenuFun(type, 0);
                    } else {
                        callJaABoxOrgMenuFun(type, 1);
                    }
                }
            });
        }
    }

    /**
     * Tells the page the result through tipSHow with the text "true" or "false" and marks the
     * detail screen for refresh even if the post fails.
     */
    public void callback(final boolean isSucess) {
        try {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl("javascript:tipSHow('" + isSucess + "')");
                        }
                    }
                });
            }
            needUpdataDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the three values with commas into one quoted string for payRefresh, e.g. "-103,5,abc";
     * the page has to split it itself.
     */
    public void needRefreshData(final String errorCode, final String goodsNumber, final String trade_sn) {
        if (webView != null) {
            webView.loadUrl("javascript:payRefresh('" + errorCode + "," + goodsNumber + "," + trade_sn + "')");
        }
    }


    /*
    页面暴露出来的API函数区
     */
    @JavascriptInterface
    public void setCloseSign(String json) {
        ShareData shareData = new ShareData();
        OLog.d(TAG, "json:" + shareData.toString());
        try {
            isH5Close = TextUtils.equals("true", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs updateScore on a daemon thread, so the blocking user-info refresh stays off the
     * caller's thread.
     */
    private void getScore() {
        Thread updateScoreThread = new Thread(updateScore);
        updateScoreThread.setDaemon(true);
        updateScoreThread.start();
    }

    /**
     * Refreshes user info with a blocking call, then queues a message for updateHandler unless
     * destroy() has been called meanwhile; any exception stops the refresh silently.
     */
    Runnable updateScore = new Runnable() {
        @Override
        public void run() {
            try {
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
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs this object; it pushes the cached money value to the page's androidCallScore.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String score;
            try {
                score = String.valueOf(MyApplication.userData.login.money);
                if (webView != null) {
                    webView.loadUrl("javascript:androidCallScore(" + score + ")");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    @JavascriptInterface
    public void setH5Photo(String path) {
        int index = path.indexOf("maxSize");
        if (index != -1) {
            String substring = path.substring(index + "maxSize".length() + 1);
            try {
                imgMaxSize = Float.valueOf(substring);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pathH5ToServer = path;
        Intent textIntent = new Intent(Intent.ACTION_PICK);
        textIntent.setType("image/*");
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(textIntent, REQUEST_H5_PHOTO);
        }
    }

    @JavascriptInterface
    public void IntentToScore() {
        OLog.d(TAG, "IntentToScore");
        Intent intent = new Intent(context, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        TranBundleData tranBundleData = new TranBundleData(2, MyApplication.webConfig.scoreUrl, OrgUtils.getString(context, R.string.score_desc));
        bundle.putSerializable("extra_bundle", tranBundleData);
        bundle.putBoolean("is_need_share", false);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //获取积分
    @JavascriptInterface
    public String setScore() {
        getScore();
        return "" + MyApplication.userData.login.money;
    }

    //获取积分
    @JavascriptInterface
    public void openFreeScore() {
        if (MyApplication.userData.isHaveScore) {
            Intent intent = new Intent();
            intent.setClass(context, SoftwareWallActivity.class);
            context.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void ReComment(String gindex, String cid, String username) {
        Intent intent = new Intent();
        intent.setClass(context, CommentReplyActivity.class);
        intent.putExtra("gindex", gindex);
        intent.putExtra("username", username);
        intent.putExtra("cid", cid);
        intent.putExtra("uid", "");
        intent.putExtra("monthlyCode", monthlyCode);
        intent.putExtra("gameName", "");
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @JavascriptInterface
    public void changeCollect() {
        if (baseActivity != null) {
            baseActivity.isChangeCollect = true;
        }
    }

    @JavascriptInterface
    public void OpenFriendly(String username, String uid) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, FriendlyActivity.class);
            intent.putExtra("userName", username);
            if (TextUtils.isDigitsOnly(uid)) {
                intent.putExtra("uid", uid);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void OpenGameDetail(String gindex) {
        Intent intent = new Intent();
        intent.setClass(context, DetailRevisionNewPager.class);
        intent.putExtra("gName", "");
        intent.putExtra("gindex", gindex);
        context.startActivity(intent);
    }

    //标记详情页需要刷新
    private void needUpdataDetail() {
        if (baseActivity != null) {
            baseActivity.isNeedUpdataDetail = true;
        }
    }

    /**
     * True only for a payload whose action type is 1, 2, 3 or 4; e.g. 3 gives true, while 0, 5 or
     * a null payload give false.
     */
    private boolean isNeedCheckPay(PayDataFromWeb payData) {
        return payData != null && (payData.getActionType() == 1 || payData.getActionType() == 2
                || payData.getActionType() == 3 || payData.getActionType() == 4);
    }

    /**
     * 传一个本地数据库的id
     * @param id
     */
    @JavascriptInterface
    public void browseImportantGame(long id){
        OLog.e(TAG,id+"");
        ImportantGames importantGame = OrgGreenDaoUtil.queryImportantGame(id);
        if (importantGame != null){
            importantGame.setIsBrowse(1L);
            Notify.insertOrReplaceImportantGames(importantGame);
        }

    }

    /**
     * 插入一个有用的游戏
     * @param gindex         游戏ID
     * @param timeId         时间id
     * @param gname        游戏名字
     * @param icon        游戏图标
     */
    @JavascriptInterface
    public void insertImportantGames(long gindex, long timeId, String gname, String icon) {
        OLog.e(TAG,gindex+":"+timeId+":"+gname+":"+icon);
        ImportantGames importantGame = new ImportantGames(gindex, timeId, gname, icon, 0l, 0l, 0l, 0l);
        Notify.insertOrReplaceImportantGames(importantGame);
    }

    /**
     * 传递gindex 累加游戏时长
     * @param gIndex
     * @param gameTime
     */
    @JavascriptInterface
    public void updateGameTime(long gIndex,long gameTime){
        ImportantGames importantGame = OrgGreenDaoUtil.queryImportantGame(gIndex);
        if (importantGame != null){
            importantGame.setGameTime(importantGame.getGameTime()+gameTime);
            Notify.insertOrReplaceImportantGames(importantGame);
        }
    }


    /**
     * @param type          "flower" 为送花，否则为兑换商品
     * @param goodsId       商品id
     * @param gId           当前的游戏的gindex
     * @param flowerNum     数量
     * @param isFinishPager 为true时记住默认支付方式
     * @param place         传给商城的支付参数
     */
    @JavascriptInterface
    public void buyDirect(String type, String goodsId, int gId, int flowerNum, boolean isFinishPager, int place) {
        // Offline, the page gets payFinish('false') and a toast, and nothing else runs.
        if (!NetworkUtils.isAvailable(context)) {
            OrgToast.show(context, OrgUtils.getString(R.string.webpat_neterror));
            sendFlowerStatus(false);
            return;
        }
        // With isFinishPager the choice "12" is saved as the default pay type, which
        // getDefaultChoosePayType then returns.
        if (isFinishPager) {
            SPUtils utils = new SPUtils(MyApplication.AppContext, "pay_type_key");
            utils.putString("pay_type_value", "12");
            utils.commit();
        }
        if (type.equals("flower")) {//送花
            // The flower result is handled on the main thread: status 1 reports success to the
            // host and page; any other status reports failure and shows the server message, or for
            // an empty message the low-flowers text for -2000 and the network text otherwise.
            main.opalyer.business.operate.flower.SendFlower.SetOnSendFlowersCallBack(new main.opalyer.business.operate.flower.SendFlower.SendFlowersCallBack() {
                @Override
                public void OnSendFlowersFinish(int status, int flowerCount, String resultMsg, SendSucessData sendSucessData) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (status == 1) {
                                // Success reaches the page only when callBack is set, so without a
                                // host callback the page gets no payFinish at all.
                                if (callBack != null) {
                                    callBack.paySucess(flowerCount);
                                    sendFlowerStatus(true);
                                }
                            } else {
                                //错误提示
                                sendFlowerStatus(false);
                                if (TextUtils.isEmpty(resultMsg)) {
                                    if (status == -2000) {
                                        OrgToast.show(context, OrgUtils.getString(R.string.have_flower_not_enough));
                                    } else {
                                        OrgToast.show(context, OrgUtils.getString(R.string.network_abnormal));
                                    }
                                } else {
                                    OrgToast.show(context, resultMsg);
                                }
                            }
                            cancelLoadingDialog();
                        }
                    });
                }
            });
            main.opalyer.business.operate.flower.SendFlower.sendFlowers(context, gId, flowerNum, "", this.place);
            return;
        }
        // Non-flower types go through the mall with a loading dialog; a reply of "1" counts as a
        // successful exchange and any other reply, including null, as a failure with a toast.
        showLoadingDialog();
        LGameMall mall = new LGameMall(goodsId);
        mall.setWebPayData(isFinishPager, place);
        mall.setOnFinish(new LoadDataBase.FinishEvent() {
            @Override
            public void OnFinish(String msg) {
                if (msg != null && msg.equals("1")) {//兑换成功
                    if (callBack != null) {
                        callBack.paySucess(0);
                        sendFlowerStatus(true);
                    }
                } else {
                    sendFlowerStatus(false);
                    OrgToast.show(context, OrgUtils.getString(R.string.webpay_gamepayfail));

                }
                cancelLoadingDialog();
            }
        });
        // The listener is attached before the load starts, so the result cannot arrive before
        // setOnFinish.
        mall.LoadDataThread(flowerNum, 0, 1);
    }


    /**
     * Posts payFinish('true') or payFinish('false') to the page on the main thread; used by every
     * payment and exchange path here.
     */
    public void sendFlowerStatus(final boolean isSucess) {
        try {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl("javascript:payFinish('" + isSucess + "')");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts paySilver with 1 for success or 0 for every other outcome.
     */
    private void paySilverAxisStatus(final int status) {
        try {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl("javascript: paySilver('" + status + "')");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void paySilverAxis(String payType, String orderJson) {
        try {
            SilverAxisPay pay = new SilverAxisPay(baseActivity, new SilverAxisPay.WebSilverAxisPayCallBack() {
                @Override
                public void onCallBack(boolean ok, String errorCode, String reportRes) {
                    if (ok) {
                        if (errorCode.equals("9000") || errorCode.equals("1")) {
                            paySilverAxisStatus(1);
                        } else if (errorCode.equals("8000")) {
                            OrgToast.show(context, OrgUtils.getString(R.string.check_pay_result));
                            paySilverAxisStatus(0);
                        } else {
                            paySilverAxisStatus(0);
                        }
                    } else {
                        paySilverAxisStatus(0);
                    }
                }
            });
            CgOrderNumber orderNumber = new Gson().fromJson(orderJson, CgOrderNumber.class);
            if (orderNumber != null) {
                pay.createOrder(payType, orderNumber.orderNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void andShare(String arg0, String arg1, String arg2, String arg3) {

    }

    @JavascriptInterface
    public void Close() {
        try {
            ((Activity) context).finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openShop() {
        if (!MyApplication.userData.login.isLogin) {
            new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    .setTitle(com.cjj.R.string.app_name)
                    .setMessage(R.string.vote_to_login_tip)
                    .setPositiveButton(R.string.home_self_yes, new DialogInterface.OnClickListener() {
                        @Override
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

    @JavascriptInterface
    public void IntentToShopNeedRefresh(boolean isNeed) {
        Intent intent = new Intent();
        intent.setClass(context, RechargeShopActivity.class);
        if (isNeed) {
            if (shortStoryPager != null) {
                shortStoryPager.startActivityForResult(intent, RechargeShopActivity.SHOP_CODE);
            } else if (mWelfareFragment != null) {
                mWelfareFragment.startActivityForResult(intent, RechargeShopActivity.SHOP_CODE);
            } else if (context instanceof Activity){
                ((Activity) context).startActivityForResult(intent,RechargeShopActivity.SHOP_CODE);
            }else{
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void IntentToShop() {
        Intent intent = new Intent();
        intent.setClass(context, RechargeShopActivity.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void IntentToShopNew(String tab, int choosePos) {
        Intent intent = new Intent();
        intent.setClass(context, RechargeShopActivity.class);
        intent.putExtra("tab", tab);
        intent.putExtra("choosePos", choosePos);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void openShop(int OShopType, boolean isDe) {
        if (!MyApplication.userData.login.isLogin) {
            new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    .setTitle(com.cjj.R.string.app_name)
                    .setMessage(R.string.vote_to_login_tip)
                    .setPositiveButton(R.string.home_self_yes, new DialogInterface.OnClickListener() {
                        @Override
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
        OLog.d(TAG, "openShop" + OShopType);
        boolean isBottom = false;
        if (OShopType != 0) {
            isBottom = true;
        }
        Intent intent = new Intent(context, RechargeShopActivity.class);
        intent.putExtra("is_bottom", isBottom);
        intent.putExtra("is_refresh", isDe);
        ActivityCompat.startActivity(context, intent, null);
    }

    @JavascriptInterface
    public void IntentTOSafe() {
        if (!MyApplication.userData.login.isLogin) {
            Intent intent = new Intent();
            intent.setClass(context, LoginNewActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, AccountSafeActivity.class);
            context.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void Login() {
        Intent intent = new Intent(context, LoginNewActivity.class);
        intent.putExtra("isFromNew", isFromNew);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1108);
        } else {
            context.startActivity(intent);
        }

    }

    @JavascriptInterface
    public String GetUname() {
        try {
            return MyApplication.userData.login.userName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @JavascriptInterface
    public String GetUid() {
        try {
            return MyApplication.userData.login.uid;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @JavascriptInterface
    public String GetLoginToken() {
        try {
            return MyApplication.userData.login.token;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public String GetVerName() {
        try {
            return MyApplication.appInfo.getVersionName();
        } catch (Exception e) {

        }

        return "";
    }

    @JavascriptInterface
    public boolean GetLoginStatus() {
        try {
            return MyApplication.userData.login.isLogin;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @JavascriptInterface
    public int GetVer() {
        try {
            return MyApplication.appInfo.getVersionCode();
        } catch (Exception e) {

        }
        return -1;
    }


    @JavascriptInterface
    public void installApk(int gindex) {
        String apkName = gindex + ".apk";
        File file = new File(Environment.getExternalStorageDirectory() + "/downapks/" + apkName);
        Uri uri = Uri.parse("file://" + file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 0: 未安装且没有安装包，或下载状态为2
     * 1: 已安装
     * 2: 安装包已下载
     * 3: 安装包存在且下载状态为1
     *
     * @param packageName
     * @param gindex
     * @return
     */
    @JavascriptInterface
    public int checkApkExist(String packageName, int gindex) {
        // The getApplicationInfo call throws NameNotFoundException for a package that is not
        // installed, so the catch branch is the usual path when checking a download. Both branches
        // make the downapks folder if missing and then map an existing file by download state: 1
        // gives 3, 2 gives 0, anything else gives 2. For example, an existing file with state 2
        // reports 0.
        if (TextUtils.isEmpty(packageName))
            return 0;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (info != null) {
                return 1;
            } else {
                String apkName = gindex + ".apk";
                File filePaths = new File(Environment.getExternalStorageDirectory() + "/downapks");
                if (!filePaths.exists()) {
                    filePaths.mkdir();
                }
                File fileStatus = new File(Environment.getExternalStorageDirectory() + "/downapks/" + apkName);
                if (!fileStatus.exists()) {
                    return 0;
                } else {
                    if (dWallManager.getDownState(gindex) == 1) {
                        return 3;
                    } else if (dWallManager.getDownState(gindex) == 2) {
                        return 0;
                    } else {
                        return 2;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            String apkName = gindex + ".apk";
            File filePaths = new File(Environment.getExternalStorageDirectory() + "/downapks");
            if (!filePaths.exists()) {
                filePaths.mkdir();
            }
            File fileStatus = new File(Environment.getExternalStorageDirectory() + "/downapks/" + apkName);
            if (!fileStatus.exists()) {
                return 0;
            } else {
                if (dWallManager.getDownState(gindex) == 1) {
                    return 3;
                } else if (dWallManager.getDownState(gindex) == 2) {
                    return 0;
                } else {
                    return 2;
                }
            }
        }
    }

    /*
    网络连接类型
     */
    @JavascriptInterface
    public int checkNet() {
        if (!NetworkUtils.isConnected(context)) {
            OrgToast.show(context, OrgUtils.getString(R.string.network_unused));
            return 0;
        } else {
            if (MyApplication.userData.inWifi) {
                if (NetworkUtils.isWifiConnected(context)) {
                    return 1;
                } else {
                    return 2;
                }
            }

            return 3;
        }

    }

    @JavascriptInterface
    public void downloadApk(String downUrl, int gindex, long filesize, String pause) {
        if (pause.equals("0")) {
            DownQualityWallFile gameBean = new DownQualityWallFile();
            gameBean.downloadpath = downUrl;
            gameBean.downloadID = gindex;
            gameBean.totalSizefromWeb = filesize;
            gameBean.downloadState = 4;
            QualityWallCountRache.WritestateGameInfo(gindex + "", "waite");
            dWallManager.startDownload(gameBean);
        } else if (pause.equals("1")) {
            Uri uri = Uri.parse(downUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void cancelDownload(int gindex) {
        dWallManager.changeDownloadStatus(gindex);
        dWallManager.stopTask(gindex);
    }

    @JavascriptInterface
    public void openApk(String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 获取应用的最后更新时间
     *
     * @param packageName
     * @return
     */
    @JavascriptInterface
    public long getLastUpdateTime(String packageName) {
        try {
            PackageInfo packageInfo = MyApplication.AppContext.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0l;
    }


    @Override
    public boolean closeDialog() {
        if (isH5Close) {
            webView.loadUrl("javascript:aBoxBack()");
            return true;
        }
        return false;
    }

    @JavascriptInterface
    public void Comment(String gindex) {
        Intent intent = new Intent();
        intent.setClass(context, CommentReplyActivity.class);
        intent.putExtra("gindex", gindex);
        intent.putExtra("username", "");
        intent.putExtra("cid", "");
        intent.putExtra("uid", "");
        intent.putExtra("monthlyCode", monthlyCode);
        intent.putExtra("gameName", "");
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @JavascriptInterface
    public void SendFlower(String gindex, String ucode) {
        try {
            int flowerCount = Integer.valueOf(ucode);
            PopSendFolwer popSendFolwer = new PopSendFolwer(context, ((Activity) context).getLayoutInflater(),
                    gindex, flowerCount, "");
            popSendFolwer.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
            showMsg("参数传递失败");
        }
    }


    private void showMsg(String msg) {
        OrgToast.show(context, msg);
    }


    //处理选择图片的结果
    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_H5_PHOTO: {
                try {
                    // A cancelled pick leaves data null, so this throws and ends in the catch with
                    // nothing uploaded.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.context.getContentResolver(), data.getData());
                    String fileName = System.currentTimeMillis()+".jpg";
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    // Images taller than 960 pixels are scaled to 960 keeping the aspect, e.g.
                    // 1080 by 1920 gives a scale of 0.5 and becomes 540 by 960.
                    if (bitmapHeight>960){
                        float scale = 960f/(float)bitmapHeight*1f;
                        bitmap = OBitmap.zomm(bitmap, (int)(bitmapWidth* scale), (int)(bitmapHeight*scale));
                    }
                    // The limit is imgMaxSize times 1024*1024*8, treating getBitmapSize as bits;
                    // with the default 2.0 that is 16777216, and anything larger only shows a
                    // toast.
                    if (ImageUtils.getBitmapSize(bitmap) > imgMaxSize*1024*1024*8){
                        showMsg(OrgUtils.getString(R.string.make_game_img_error_tip));
                        return;
                    }
                    // The size passed to the upload is the same bit count divided by 8.
                    new H5UploadImage(this.context).getUpPhoto(webView, bitmap, fileName, ImageUtils.getBitmapSize(bitmap) / 8, pathH5ToServer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case REQUEST_SELECT_FILE: {
                // Below Lollipop this code is ignored.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    break;
                }
                if (mUploadCallbackAboveL == null) {
                    return;
                }
                mUploadCallbackAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                mUploadCallbackAboveL = null;
                break;
            }
            case FILECHOOSER_RESULTCODE: {
                if (mUploadMessage == null) {
                    return;
                }
                Uri result = null;
                // Only a successful result with data yields a Uri; otherwise null is delivered so
                // the page's input is still answered.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    result = data.getData();
                }
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
                break;
            }
        }

    }

    @Override
    public void setCallBack(Object object) {
        if (object instanceof CallBackShare) {
            this.callBack = (CallBackShare) object;
        }
    }

    @Override
    public void setDescriptionCallBack(Object object) {
        // An object that is not a DescriptionCallBack is ignored and the previous one stays.
        if (object instanceof DescriptionCallBack) {
            this.mDescriptionCallBack = (DescriptionCallBack) object;
        }
    }

    @Override
    public void setBaseActivity(BaseWebActivity baseWebActivity) {
        this.baseActivity = baseWebActivity;
    }

    @JavascriptInterface
    public void shortStoryShareIcon(String imgPath) {
        try {
            if (baseActivity != null && !TextUtils.isEmpty(imgPath)) {
                baseActivity.shortStoryIcon = imgPath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void intentTOSelfCenter() {
        ComUOfflineManager.NewInstance().intentTOSelfCenter();
        MyApplication.finishAllActivity();
    }

    @JavascriptInterface
    public void intentToHallWelfare() {
        try {
            ComUOfflineManager.NewInstance().sendIntentToWelfareNewEvent();
            Close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void intentToReceiveWelfare(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("changeTitle");
            intent.putExtra("type_welfare", 2);
            intent.putExtra("url", url);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void finishGuide() {
        try {
            Intent intent = new Intent();
            intent.setAction("changeTitle");
            intent.putExtra("type_welfare", 1);
            intent.putExtra("isneednotify", true);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void intentToTid(int tid, String tName) {
        Intent intent = new Intent(context, ChannelTypeActivity.class);
        intent.putExtra("tid", "" + tid);
        intent.putExtra("tName", tName);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void openMyMyBadge() {
        OLog.d(TAG, "openMyMyBadge");
        Intent intent = new Intent(context, MyBadgeActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

    @JavascriptInterface
    public void backToHomeSelf() {
        OLog.d(TAG, "backToHomeSelf");
        ((Activity) context).finish();
    }

    @JavascriptInterface
    public void backToGiftCoupons() {
        OLog.d(TAG, "backToGiftCoupons");
        Intent intent = new Intent(context, GiftCouponsActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

    @JavascriptInterface
    public void openOrangeGlory() {
        OLog.d(TAG, "openOrangeGlory");
        Intent intent = new Intent(context, LivenessPager.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void finishedLoadingView() {
        if (callBack != null) {
            callBack.finishLoadingView();
        }
    }

    @JavascriptInterface
    public void jumpToH5Pager(String uri) {
        if (mWelfareFragment == null) {
            Intent intent = new Intent(context, BaseWebActivity.class);
            Bundle bundle = new Bundle();
            TranBundleData tranBundleData = new TranBundleData(2, uri, OrgUtils.getString(com.cjj.R.string.app_name));
            bundle.putSerializable("extra_bundle", tranBundleData);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, BaseWebActivity.class);
            Bundle bundle = new Bundle();
            TranBundleData tranBundleData = new TranBundleData(2, uri, OrgUtils.getString(com.cjj.R.string.app_name));
            bundle.putSerializable("extra_bundle", tranBundleData);
            bundle.putBoolean("isFromShortStory", true);
            intent.putExtras(bundle);
            mWelfareFragment.startActivityForResult(intent, SHORTR_STORY_COLLECT_STATUS_CODE);
        }
    }

    @JavascriptInterface
    public void opanOtherUrl(String url, String title) {
        OLog.d(TAG, "opanOtherUrl:" + url + title);
        if (!TextUtils.isEmpty(url)) {
            ActivityControl.openUrl(context, title, "", url,
                    "http://cdn.example/img/common/index/logo.png");
        }
    }

    /**
     * Stores the text place value that the flower path of buyDirect passes to sendFlowers.
     */
    @Override
    public void setPlace(String place) {
        this.place = place;
    }

    private String place = "";

    public void setFromNew(boolean isFromNew) {
        this.isFromNew = isFromNew;
    }

    public void setShortStoryPager(ShortStoryPager shortStoryPager) {
        this.shortStoryPager = shortStoryPager;
    }

    public void setWelfareFragment(WelfareFragment mWelfareFragment) {
        this.mWelfareFragment = mWelfareFragment;
    }

    @JavascriptInterface
    public int getVer() {
        return MyApplication.appInfo.getVersionCode();
    }

    @JavascriptInterface
    public void getH5Maker(String uri) {
        Intent intent = new Intent();
        intent.setClass(context, WebFullScreen.class);
        intent.putExtra("url", uri);
        context.startActivity(intent);
    }

    @Override
    public void setGindex(String gindex) {
        this.gindex = gindex;
    }

    @Override
    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    @JavascriptInterface
    public String getGameInfo() {
        if (!TextUtils.isEmpty(gindex) && !TextUtils.isEmpty(gameName) && thumListPic != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("gindex", gindex);
                object.put("gamename", gameName);
                JSONArray picArray = new JSONArray();
                for (int i = 0; i < thumListPic.size(); i++) {
                    picArray.put(thumListPic.get(i));
                }
                object.put("piclist", picArray);
                return object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    @JavascriptInterface
    public boolean isAuthor() {
        try {
            if (MyApplication.userData == null || MyApplication.userData.login == null
                    || TextUtils.isEmpty(MyApplication.userData.login.author)) {
                return false;
            }
            return Integer.valueOf(MyApplication.userData.login.author) >= 2;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    @JavascriptInterface
    public boolean isLiuScreen() {
        try {
            if (ScreenJudgment.hasNotchInScreen(context)) {
                return true;
            }
            if (ScreenJudgment.hasNotchInScreenAtOppo(context)) {
                return true;
            }
            if (ScreenJudgment.hasNotchInScreenAtVoio(context)) {
                return true;
            }
            if (ScreenJudgment.hasNotchInScreenAtMi(context)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setThumListPic(ArrayList<String> thumListPic) {
        this.thumListPic = thumListPic;
    }

    /**
     * Posted to the main thread so it can be called from a bridge method; it pairs with
     * cancelLoadingDialog.
     */
    public void showLoadingDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.show();
                }
            }
        });
    }

    @Override
    public void cancelShareLoadingDialog() {
        if (cgShare != null) {
            cgShare.cancelLoadingDialog();
        }
    }

    @JavascriptInterface
    public void favGame(String package_ID, String gindex) {
        //package_ID 为 "0" 时取消收藏，否则加入收藏
        try {
            if (package_ID.equals("0")) {
                LCollectGame.RemoveFavGame(Integer.valueOf(gindex));
            } else {
                if (MyApplication.userData.login.FavGame != null) {
                    MyApplication.userData.login.FavGame.add(Integer.valueOf(gindex));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void callPay(String payway) {
        if (MyApplication.userData == null) {
            return;
        }
        if (MyApplication.userData.login == null) {
            return;
        }
        if (TextUtils.isEmpty(MyApplication.userData.login.uid)) {
            return;
        }
        WebPay pay = new WebPay(context, new WebPay.WebOrderCallBack() {
            @Override
            public void onGetFlowerSucess(String goodsNo, String num, String extra) {

            }

            @Override
            public void onCallBack(String trade_sn, boolean ok, String errorCode, String reportRes) {
                if (ok) {
                    // "9000", "1" and "12333" count as success with a toast; "8000" shows the
                    // check-result toast and counts as failure, as does every other code.
                    if (errorCode.equals("9000") || errorCode.equals("1") || errorCode.equals("12333")) {
                        callback(true);
                        OrgToast.show(context, OrgUtils.getString(R.string.buy_game_tip7));
                    } else if (errorCode.equals("8000")) {
                        OrgToast.show(context, OrgUtils.getString(R.string.check_pay_result));
                        callback(false);
                    } else {
                        callback(false);
                    }
                } else {
                    callback(false);
                }
                // The detail screen is marked for refresh after every outcome, success or not.
                needUpdataDetail();
            }
        }, baseActivity);
        PayBean payBean = new PayBean(MyApplication.userData.login.uid, "13010", gameName, "8元活动",
                1, "0", payway, 0, 800, 0, 0, 0, 8 , 0, 0, 0, gindex);
        pay.createOrder(payBean);
        try {
            if (payway.equals("6")) {
                OrgSensors.appBuyCoinC(context, "", 800, 1, 1, "13010");
            } else {
                OrgSensors.appBuyCoinC(context, "", 800, 2, 1, "13010");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getMonthlyCode() {
        return monthlyCode;
    }

    @Override
    public void setMonthlyCode(String monthlyCode) {
        this.monthlyCode = monthlyCode;
    }

    @JavascriptInterface
    public void callPayNew(final String payBeanJson) {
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

            final PayDataFromWeb payData = new Gson().fromJson(payBeanJson, PayDataFromWeb.class);

            if (payData == null) {
                return;
            }
            payData.check();
            WebPay pay = new WebPay(context, new WebPay.WebOrderCallBack() {
                @Override
                public void onGetFlowerSucess(String s, String s1, String s2) {
                    // Only codes -101 to -104 are forwarded to the page through payRefresh; other
                    // codes are ignored here.
                    if (s.equals("-103") || s.equals("-104") || s.equals("-101") || s.equals("-102")) {
                        needRefreshData(s, s1, s2);
                    }

                }

                @Override
                public void onCallBack(String trade_sn, boolean ok, String errorCode, String reportRes) {
                    if (ok) {
                        // Success reports the goods count to the host only for action types 1 to
                        // 4, and reaches the page only when callBack is set.
                        if (errorCode.equals("9000") || errorCode.equals("1")) {
                            if (callBack != null) {
                                if (isNeedCheckPay(payData)) {
                                    int goodsNum = payData.getGoodsNum();
                                    callBack.paySucess(goodsNum);
                                }
                                sendFlowerStatus(true);
                            }
                        } else if (errorCode.equals("12333")) {
                            if (isNeedCheckPay(payData)) {
                                sendFlowerStatus(false);
                            } else {
                                sendFlowerStatus(true);
                            }
                        } else if (errorCode.equals("8000")) {
                            OrgToast.show(context, OrgUtils.getString(R.string.check_pay_result));
                            sendFlowerStatus(false);
                        } else {
                            sendFlowerStatus(false);
                        }
                    } else {
                        sendFlowerStatus(false);
                    }
                    needUpdataDetail();
                }
            }, baseActivity);

            String userID = MyApplication.userData.login.uid;
            String payeeId = payData.getPayeeId();
            // A non-empty payee id replaces the logged-in uid as the order's user id.
            if (!TextUtils.isEmpty(payeeId)) {
                userID = payeeId;
            }
            PayBean payBean = new PayBean(userID, payData.getGoodsId(), payData.getGoodsName(), payData.getGoodsDesc(),
                    payData.getGoodsNum(), payData.getExtra(), payData.getPayType(), payData.getCoinType(), payData.getPrice(),
                    payData.getVoucherType(), payData.getVoucherCount(), payData.getActionNum(), payData.getActionType(), payData.getRebate()
                    , payData.getUserAccount(), payData.getShopAccount(), payData.getGindex());

            pay.createOrder(payBean);
            try {
                // Analytics platform by pay type: "6" gives 1, "7" gives 2, "11" gives 10, "12"
                // gives 4, and any other type keeps 1.
                int PlatformType = 1;
                if (payData.getPayType().equals("6")) {
                    PlatformType = 1;
                } else if (payData.getPayType().equals("7")) {
                    PlatformType = 2;
                } else if (payData.getPayType().equals("11")) {
                    PlatformType = 10;
                } else if (payData.getPayType().equals("12")) {
                    PlatformType = 4;
                }
                int buyRMB = payData.getPrice();
                int buyAmount = payData.getGoodsNum();
                String goodsID = payData.getGoodsId();
                OrgSensors.appBuyCoinC(context, "", buyRMB, PlatformType, buyAmount, goodsID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String judgeIsNewUserParams() {
        try {
            JSONObject object = new JSONObject();
            if (MyApplication.appInfo != null) {
                object.put("channel", MyApplication.appInfo.getChanel(context));
            } else {
                object.put("channel", MyApplication.getChanel(context));
            }
            object.put("device_shuzilm", MyApplication.SHUMENG_DID);
            object.put("device_unique", TCAgentData.getDevicesId(MyApplication.AppContext));
            if (MyApplication.userData != null && MyApplication.userData.login != null) {
                object.put("token", MyApplication.userData.login.token);
            }
            object.put("android_cur_ver", MyApplication.appInfo.getVersionCode());
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public void openSmallWX(String sourceID, String path) {
        // Hands the source id and path to ToSmallWX, which opens the target.
        ToSmallWX toSmallWX = new ToSmallWX(context);
        toSmallWX.openSmallWX(sourceID, path);
    }

    @JavascriptInterface
    public String getDevicesId() {
        return TCAgentData.getDevicesId(context);
    }

    /**
     * 获取本人送花接口url
     *
     * @param ggINDEX
     * @return String
     */
    @JavascriptInterface
    public String gameflowerByMe(String ggINDEX) {
        return MyApplication.webConfig.apiBase + "?action=game_flower_by_me&gindex="
                + ggINDEX + "&token=" + MyApplication.userData.login.token;
    }

    @JavascriptInterface
    public void toSeasonShow() {
        Intent intent = new Intent(context, ShowSeasonActivity.class);
        context.startActivity(intent);
    }


    @JavascriptInterface
    public void commonShare(String title, String des, String url, String cover, String logoType) {
        if (context == null) {
            return;
        }
        CommonShareUtils shareUtils = CommonShareUtils.getInstance()
                .invokingShare(context, title, des, url, cover, logoType);
        shareUtils.setShareCallBack(new CommonShareUtils.ShareCallBack() {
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

    @JavascriptInterface
    public String getBoxBase() {
        JSONObject mainBaseJson = OrgSensors.getPresetProperties();
        if (mainBaseJson == null) {
            mainBaseJson = new JSONObject();
        }
        try {
            if (MyApplication.appInfo != null) {
                mainBaseJson.put("channel", MyApplication.appInfo.getChanel(context));
            } else {
                mainBaseJson.put("channel", MyApplication.getChanel(context));
            }

            if (MyApplication.appInfo != null) {
                mainBaseJson.put("pack_name", MyApplication.appInfo.getPackageName());
            }
            if (MyApplication.userData != null && MyApplication.userData.login != null) {
                mainBaseJson.put("login_type", MyApplication.userData.login.loginType);
            }
            mainBaseJson.put("mac_address", DeviceUtils.getMacAddress());
            mainBaseJson.put("page_source", MyApplication.getPageSource());
            OLog.d("getBoxBase", mainBaseJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainBaseJson.toString();
    }

    @JavascriptInterface
    public String getBoxBaseForMx() {
        JSONObject mainBaseJson = new JSONObject();
        try {
            if (MyApplication.appInfo != null) {
                mainBaseJson.put("channel", MyApplication.appInfo.getChanel(context));
            } else {
                mainBaseJson.put("channel", MyApplication.getChanel(context));
            }
            if (MyApplication.appInfo != null) {
                mainBaseJson.put("pack_name", MyApplication.appInfo.getPackageName());
            }
            if (MyApplication.userData != null && MyApplication.userData.login != null) {
                mainBaseJson.put("token", MyApplication.userData.login.token);
            }
            mainBaseJson.put("device_unique_id", TCAgentData.getDevicesId(MyApplication.AppContext));
            mainBaseJson.put("device_code", DeviceUtils.getModel());
            mainBaseJson.put("android_cur_version", MyApplication.appInfo.getVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainBaseJson.toString();

    }

    public void onDestroy() {
    }

    //选择微信或者支付宝之后，保存支付宝和微信的选项
    @JavascriptInterface
    public void saveStatus(int statusPay) {

        File filePaths = new File(OrgConfigPath.PathBase + "/downapksStatus");
        if (!filePaths.exists()) {
            filePaths.mkdir();
        }
        String savePayType = OrgConfigPath.PathBase + "/downapksStatus/" + MyApplication.userData.login.uid + ".ds";
        ArrayList<Byte> bytes = new ArrayList<Byte>();
        OWRFile.writeInt(statusPay, bytes);
        OWRFile.writeFile(savePayType, bytes);


    }

    //获取默认选择方式
    @JavascriptInterface
    public String getDefaultChoosePayType() {
        try {
            SPUtils spUtils = new SPUtils(MyApplication.AppContext, "pay_type_key");
            return spUtils.getString("pay_type_value", "2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //H5页面传递分享数据
    @JavascriptInterface
    public void h5PagerShare(String uri) {
        ShareData shareData;
        try {
            Gson gson = new Gson();
            shareData = gson.fromJson(uri, ShareData.class);

        } catch (Exception e) {
            shareData = new ShareData();
            e.printStackTrace();
        }
        if (callBack != null) {
            callBack.returnShareData(shareData);
        }
    }

    public ShareBrowseShare getCgShare() {
        return cgShare;
    }


    @JavascriptInterface
    public void share(String uri) {
        OLog.d(TAG, "json:" + uri);
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        ShareData shareData;
        try {
            Gson gson = new Gson();
            shareData = gson.fromJson(uri, ShareData.class);

        } catch (Exception e) {
            shareData = new ShareData();
            e.printStackTrace();
        }

        if (callBack != null && handler != null) {
            final ShareData finalShareData = shareData;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.share(finalShareData);
                }
            });
        }
    }

    @JavascriptInterface
    public void showDescription(String description) {
        if (mDescriptionCallBack != null) {
            mDescriptionCallBack.returnShareDescription(description);
        }
    }

    @JavascriptInterface
    public void goToFreeGame(String url, String name) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        TranBundleData tranBundleData = new TranBundleData(2, url, name);
        bundle.putSerializable("extra_bundle", tranBundleData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void requestEvent(boolean disallowIntercept) {
        webView.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @JavascriptInterface
    public void startGame(final int gindex) {
        showLoadingDialog();
        Observable.just("")
                .map(new Func1<String, NewGameDetailBean>() {
                    @Override
                    public NewGameDetailBean call(String s) {
                        NewGameDetailBean tmp = null;
                        String httpUrl = MyApplication.webConfig.apiApart + "game/v2/gameinfo/game_info";
                        try {
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("gindex", gindex + "");
                            hashMap.put("token", MyApplication.userData.login.token);
                            DefaultHttp getObservable = new DefaultHttp();
                            DResult dResult = getObservable.createGet().url(httpUrl).setParam(hashMap).getResultSyn();
                            if (dResult.isSuccess()) {
                                Gson gson = new Gson();
                                tmp = gson.fromJson(gson.toJson(dResult.getData()), NewGameDetailBean.class);
                                tmp.check();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return tmp;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewGameDetailBean>() {
            @Override
            public void call(NewGameDetailBean newGameDetailBean) {
                if (newGameDetailBean != null) {
                    //本地没有该游戏时以H5方式启动
                    if (DownManager.NewInstance().containLocalGames(gindex, "") < 0) {
                        if (baseActivity != null) {
                            H5GameStart.GameSrart(baseActivity, gindex, OrgConfigPath.PathBase + "share.png",
                                    newGameDetailBean.getGname(), newGameDetailBean.getAuthorUname(), 2, newGameDetailBean.getRealThumb(),
                                    newGameDetailBean.getWidth() > newGameDetailBean.getHeight());
                        } else {
                            H5GameStart.GameSrart(context, gindex, OrgConfigPath.PathBase + "share.png",
                                    newGameDetailBean.getGname(), newGameDetailBean.getAuthorUname(), 2, newGameDetailBean.getRealThumb(),
                                    newGameDetailBean.getWidth() > newGameDetailBean.getHeight());
                        }
                    } else {
                        startGameInAPP(gindex, newGameDetailBean.getCompleteFlag());
                    }
                }
                cancelLoadingDialog();
            }
        });
    }

    /**
     * A game that is being updated only shows a toast. A mod id is used only when that mod is
     * downloaded, and the game starts from the first available of the short-story pager, host
     * activity, Activity context or welfare fragment, so its result goes back to that owner.
     */
    private void startGameInAPP(int gindex, int completeFlag) {
        if (DownManager.NewInstance().containUpdataTask(gindex, "") >= 0) {
            OrgToast.show(context, OrgUtils.getString(R.string.game_is_up_date_now));
            return;
        }
        TCAgentData.onEvent(context, "轻短篇列表开始游戏", "" + gindex);
        try {
            OrgSensors.appClickGamesFromMine(2, completeFlag, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String modId = WmodConfig.getModId(String.valueOf(gindex));
            if (!DownWmodManager.NewInstance().isHaveDownMod("" + gindex, modId)) {
                modId = "";
            }
            if (shortStoryPager != null) {
                GameStart.startGame(shortStoryPager, gindex, DownManager.NewInstance().getDownOverData(gindex, "").title,
                        STARTGAME_CODE, "", modId);
            } else if (baseActivity != null) {
                GameStart.startGame(baseActivity, gindex, DownManager.NewInstance().getDownOverData(gindex, "").title,
                        STARTGAME_CODE, "", modId);
            } else if (context instanceof Activity) {
                GameStart.startGame((Activity) context, gindex, DownManager.NewInstance().getDownOverData(gindex, "").title,
                        STARTGAME_CODE, "", modId);
            } else if (mWelfareFragment != null) {
                GameStart.startGame(mWelfareFragment, gindex, DownManager.NewInstance().getDownOverData(gindex, "").title,
                        STARTGAME_CODE, "", modId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void shareGameStory(String url, String title, String iconUrl, String desc) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                cgShare = new ShareBrowseShare(context, iconUrl, title, desc, url, desc, false);
                cgShare.showDialog();
                cgShare.setShareCallBack(new ShareBrowseShare.ShareCallBack() {

                    @Override
                    public void onOpenBrowser() {
                        if (webView == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(webView.getUrl());
                        intent.setData(content_url);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onRefreshPager() {
                        if (webView == null) {
                            return;
                        }
                        if (webView.getOriginalUrl() == null) {
                            return;
                        }
                        webView.loadUrl(webView.getOriginalUrl());
                    }

                    @Override
                    public void shareResult(final int result) {
                        try {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (webView != null) {
                                        webView.loadUrl("javascript:androidDLFCallback(" + result + ")");
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

}
