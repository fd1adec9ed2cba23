/*
 * Hosts an HTML5 game page in a WebView and acts as the page's native side: the page calls this
 * activity's @JavascriptInterface methods through the "org_box" bridge, and the activity answers
 * by loading javascript: URLs such as aBoxCallSCGMenuUserState or aBoxMidFlowerCallBack. Those
 * bridge methods read user state from MyApplication.userData, start network loaders for
 * favourites, follows, likes and flowers, open the login, payment, share, comment and detail
 * screens, and keep per-game flower totals in a SendFlowerByMeBean cache. Four MediaPlayers plus a
 * 20 ms fade timer hold native audio, paused and resumed with the activity lifecycle. onCreate
 * must run init first, then build the progress dialog and start the timer. finish hands the like,
 * collection, flower and refresh results back to the caller.
 */
package main.opalyer.business.H5GamePlayer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import engine.GameFlowers.SendFlower;
import engine.game.menu.logic.LCollectGame;
import engine.game.menu.logic.LConcerAuthor;
import engine.game.menu.logic.LGameData;
import engine.game.menu.logic.LGamePrice;
import engine.game.menu.logic.LoadDataBase;
import engine.game.popLayout.moreintroduction.MenuIntroductionActivity;
import engine.rbrs.XGameValue;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import main.opalyer.CustomControl.LoadingWebView;
import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.OrgWeb;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.data.PayParamForWeb;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.base.view.BaseAppCpmpatActivity;
import main.opalyer.business.gamedetail.commonutils.utils.SynopsisUtils;
import main.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import main.opalyer.business.gamedetail.sendcomment.ui.activity.CommentReplyActivity;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.business.share.cgshare.CGShareNew;
import main.opalyer.business.share.newingameshare.InGameShare;
import main.opalyer.db.OrgGreenDaoUtil;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import main.opalyer.localnotify.Notify;
import main.opalyer.localnotify.db.Bean.ImportantGames;
import main.opalyer.localnotify.localtimer.WorkServer;
import main.opalyer.rbrs.OBitmap;
import main.opalyer.rbrs.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class H5GameActicity extends BaseAppCpmpatActivity
{
    /**
     * One MediaPlayer per audio channel. They are created with the activity, paused in onPause,
     * resumed in onRestart/onResume and released in onDestroy, so none of them may be used after
     * destruction.
     */
    public MediaPlayer SE = new MediaPlayer();
    public MediaPlayer BGM = new MediaPlayer();
    public MediaPlayer BGS = new MediaPlayer();
    public MediaPlayer Voice = new MediaPlayer();
    private LoadingWebView webView;
    private Context context;
    private String autorName;
    private int volumeSE = 0;
    /**
     * Volumes are kept on a 0..100 scale and divided by 100 only when handed to
     * MediaPlayer.setVolume; for example, 50 becomes 0.5.
     */
    private float volumeBGM = 0;
    private float volumeBGS = 0;
    private int volumeVoice = 0;
    /**
     * Fade state for the timer task: fadeTimeBGM counts remaining 20 ms ticks and
     * fadeStepVolumeBGM is subtracted from volumeBGM on each tick. The BGS pair works the same
     * way.
     */
    private int fadeTimeBGM = 0;
    private float fadeStepVolumeBGM = 0;
    private int fadeTimeBGS = 0;
    private float fadeStepVolumeBGS = 0;
    /**
     * Default game host, replaced in init by MyApplication.webConfig.urlH5 when that value is
     * non-empty. isGameHostUrl compares page links against the host of this value.
     */
    private String h5BasePath = "https://www.gameportal.example/h5";
    private String gindex = "";
    private String gameName, shareImage = "", groupID = "", idRecord = "";
    private String shareBitmapPath;
    private String groupVer;
    private String seg_path;
    private String payType = "";
    private int gameVer;
    private InGameShare orgMenuShare;
    /**
     * Results returned to the caller in finish: dianZan is set by menu key "6", collection is 1
     * after a successful add and 2 after a successful removal (0 if neither happened), and
     * sendNumber sums the flowers sent in this session.
     */
    private boolean dianZan = false;
    private int collection = 0;
    private int sendNumber = 0;
    private boolean isFinish = false;
    /**
     * Requested orientation from the launching bundle. Several bridge methods switch to portrait
     * when the page reports a non-landscape layout.
     */
    private boolean isLand = true;
    public MyProgressDialog progressDialog;
    /**
     * Set when the caller should reload its flower data; it is passed back through finish.
     */
    private boolean isNeedRefreshFlower = false;
    /**
     * Guards newMenuLogin so repeated page calls open the login screen only once, until
     * onActivityResult for KEY_LOGIN clears it.
     */
    private boolean isJump = false;
    // Steps the BGM/BGS fade-outs on every timer tick
    private TimerTask audioFadeTask = new TimerTask()
    {
        @Override
        public void run()
        {
            // Each tick decrements the counter. Once it reaches 0 the player is stopped and reset;
            // before that, the volume drops by one step. For example, 50 ticks of 2 take volume
            // 100 down toward 0 over about one second.
            if (fadeTimeBGM > 0)
            {
                fadeTimeBGM -= 1;
                if (fadeTimeBGM <= 0)
                {
                    BGM.stop();
                    BGM.reset();
                } else
                {
                    volumeBGM -= fadeStepVolumeBGM;
                    BGM.setVolume(volumeBGM / 100, volumeBGM / 100);
                }
            }
            if (fadeTimeBGS > 0)
            {
                fadeTimeBGS -= 1;
                if (fadeTimeBGS <= 0)
                {
                    BGS.stop();
                    BGS.reset();
                } else
                {
                    volumeBGS -= fadeStepVolumeBGS;
                    BGS.setVolume(volumeBGS / 100, volumeBGS / 100);
                }
            }
        }
    };
    /**
     * Created and scheduled in onCreate. Both finish and onDestroy cancel it and set it to null,
     * so the fade task stops once the activity is closing.
     */
    private Timer audioFadeTimer;
    private View homeGuideLoading;
    private TextView textProgress;
    private ApopSendFlowerForH5 apopPopMenuSendFlower;
    /**
     * Request code for the login screen started by newMenuLogin. onActivityResult matches on it to
     * refresh flowers and notify the page.
     */
    private static final int KEY_LOGIN = 800;

    /**
     * Builds an error listener and a completion listener that would release the player they fire
     * for. Both are kept only in local variables inside a try block.
     */
    private void InitAudio()
    {
        try
        {
            MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener()
            {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra)
                {
                    mp.release();
                    return false;
                }
            };

            MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(MediaPlayer mp)
                {
                    mp.release();
                }
            };
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Players that pauseAudio stopped, so reStartAudio resumes only those
    private boolean pausedBGM = false;
    private boolean pausedBGS = false;

    /**
     * Records whether BGM and BGS were playing before pausing them, so reStartAudio can resume
     * only those two. SE is paused without a flag and is never resumed. Player exceptions are
     * caught and printed.
     */
    private void pauseAudio()
    {
        try
        {
            pausedBGM = BGM.isPlaying();
            if (pausedBGM)
            {
                BGM.pause();
            }
            pausedBGS = BGS.isPlaying();
            if (pausedBGS)
            {
                BGS.pause();
            }
            if (SE.isPlaying())
            {
                SE.pause();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Runs from both onRestart and onResume. Because the flags are cleared after the first call,
     * the second call in the same return to the foreground starts nothing.
     */
    private void reStartAudio()
    {
        try
        {
            if (pausedBGM)
            {
                BGM.start();
            }
            if (pausedBGS)
            {
                BGS.start();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        pausedBGM = false;
        pausedBGS = false;
    }

    /**
     * Releases all four players. It is called from onDestroy after the fade timer is cancelled, so
     * the timer thread cannot touch a released player.
     */
    private void relaceAudio()
    {
        try
        {
            SE.release();
            BGM.release();
            BGS.release();
            Voice.release();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private int quality;
    private int type;

    /**
     * Maps the launch "type" extra to the quality parameter of the game URL: 0→0, 1→31, 2→32, and
     * any other value→0. The parameter shadows the field of the same name, and only the quality
     * field is written.
     */
    private void getQuality(int type)
    {
        if (type == 0)
        {
            quality = 0;
        } else if (type == 1)
        {
            quality = 31;
        } else if (type == 2)
        {
            quality = 32;
        } else
        {
            quality = 0;
        }
    }

    /**
     * Drives the loading overlay from page progress. Below 100 it shows the percentage, for
     * example "42%". At 100 it hides the overlay, the LoadingWebView progress and the text.
     * Exceptions, such as a view missing from the layout, are caught.
     */
    public void onProgressChangedP(WebView view, int newProgress)
    {
        try
        {
            if (newProgress == 100)
            {
                homeGuideLoading.setVisibility(View.GONE);
                if (webView != null)
                {
                    webView.removeProgress();
                }
                textProgress.setVisibility(View.GONE);
            } else
            {
                textProgress.setText(newProgress + "%");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Chrome client installed in init that forwards each progress update to onProgressChangedP.
     * onShowCustomView only defers to the default behaviour.
     */
    public class NWebChromeClient extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            super.onProgressChanged(view, newProgress);
            onProgressChangedP(view, newProgress);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback)
        {
            super.onShowCustomView(view, callback);
        }
    }

    @Override
    protected void init()
    {
        // Builds the WebView, reads the launch extras and loads the game URL. The JS bridge is
        // registered before loadUrl so the page can call org_box from its first script.
        context = this;
        try
        {
            if (MyApplication.webConfig != null)
            {
                if (!TextUtils.isEmpty(MyApplication.webConfig.urlH5))
                {
                    h5BasePath = MyApplication.webConfig.urlH5;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        setContentView(R.layout.h5_game_layout);
        homeGuideLoading = findViewById(R.id.dialog_game_load);
        textProgress = (TextView) findViewById(R.id.loading_progress_tv);
        webView = (LoadingWebView) this.findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        try
        {
            // Replaces the Chrome token of the default user agent with app name/version. If the
            // agent has no Chrome token, ChangeUa throws, and this catch keeps the default agent.
            String newUA = ChangeUa(webSettings.getUserAgentString(), this.getString(com.cjj.R.string.app_name) + "/" + MyApplication.appInfo.getVersionName());
            webSettings.setUserAgentString(newUA);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 1024);
        webSettings.setAppCachePath(getDir("cache", Context.MODE_PRIVATE).getPath());
        // Exposes every @JavascriptInterface method of this activity to page script under the name
        // org_box. Those methods run on the WebView's bridge thread, not the UI thread.
        webView.addJavascriptInterface(this, "org_box");
        // The launch intent must carry extras; missing string keys fall back to "" and gameVer
        // falls back to 0.
        final Bundle bundle = getIntent().getExtras();
        gindex = bundle.getString("gindex", "");
        shareBitmapPath = bundle.getString("share_bitmap", "");
        gameName = bundle.getString("game_name", "");
        shareImage = bundle.getString("game_image", "");
        idRecord = bundle.getString("idRecord", "");
        groupID = bundle.getString("groupID", "");
        groupVer = bundle.getString("groupVer", "");
        gameVer = bundle.getInt("gameVer", 0);
        seg_path = bundle.getString("seg_path", "");

        TCAgentData.onEvent(this, "游戏详情界面-试玩", gameName.replaceAll("\\\\", ""));
        autorName = bundle.getString("autor_name", "");
        isLand = bundle.getBoolean("isLand", true);
        type = bundle.getInt("type", 0);
        if (!isLand)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        getQuality(type);
        //浏览界面初始化
        final int gindexNum = Integer.valueOf(gindex);
        InitAudio();
        boolean isMod = true;
        // isMod is true only for a non-empty groupID. A null groupID keeps the initial true.
        if (groupID != null)
        {
            isMod = !(groupID.equals(""));
        }
        //根据groupID判断是否通过游戏插件打开
        String segPath = "";
        try
        {
            // seg_path is URL-encoded as UTF-8 so it survives as one query value. If encoding
            // fails, segPath stays "".
            segPath = URLEncoder.encode(seg_path, "UTF-8");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        String url = "";
        // The test environment with testDownLoadNew "0" adds testPath=true. Otherwise the URL is
        // identical, e.g. h5BasePath +
        // "/123?mark=android&drddion=<token>&quality=31&ismod=true&...&ohp=v2" for gindex "123"
        // and type 1.
        if (MyApplication.appDevEnvironment.isTest() && MyApplication.appDevEnvironment.testDownLoadNew.equals("0"))
        {
            url = h5BasePath + "/" + gindex + "?mark=android&drddion=" + MyApplication.userData.login.token + "&quality=" + quality + "&ismod=" + isMod + "&groupver=" + groupVer + "&groupid=" + groupID + "&GameVer=" + gameVer + "&segPath=" + segPath + "&testPath=true" + "&ohp=v2";
        } else
        {
            url = h5BasePath + "/" + gindex + "?mark=android&drddion=" + MyApplication.userData.login.token + "&quality=" + quality + "&ismod=" + isMod + "&groupver=" + groupVer + "&groupid=" + groupID + "&GameVer=" + gameVer + "&segPath=" + segPath + "&ohp=v2";
        }
        webView.loadUrl(url);
        webView.setWebChromeClient(new NWebChromeClient());
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                initShopFlower(gindexNum);
                webView.loadUrl("javascript: var v=document.getElementsByTagName('video')[0]; v.play(); ");
                timeJSEnd = System.currentTimeMillis();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                if (isGameHostUrl(url))
                {
                    view.loadUrl(url);
                } else
                {
                    try
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        timeStar = System.currentTimeMillis();
    }

    /**
     * Compares hosts without regard to case. A URL without a host, or an unparsable one, yields
     * false and is sent to an external app.
     */
    private boolean isGameHostUrl(String url)
    {
        try
        {
            String baseHost = Uri.parse(h5BasePath).getHost();
            String host = Uri.parse(url).getHost();
            return baseHost != null && host != null && baseHost.equalsIgnoreCase(host);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * timeStar is taken when init ends, timeJSEnd when a page finishes loading, and timeGameEnd
     * when the page reports the game loaded.
     */
    private long timeStar, timeJSEnd, timeGameEnd;

    @Override
    protected void clickEvent(int viewID)
    {

    }

    @Override
    protected void setListener()
    {

    }

    @Override
    protected void findview()
    {

    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        reStartAudio();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        pauseAudio();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        reStartAudio();
        if (orgMenuShare != null)
        {
            orgMenuShare.cancelLoadingDialog();
        }
        if (shareCG != null)
        {
            shareCG.cancelLoadingDialog();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }


    /**
     * Tears down in order: dialogs, the fade timer, then the players it drives, the shared game
     * data reference, and finally the WebView.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (apopPopMenuSendFlower != null)
        {
            apopPopMenuSendFlower.destory();
        }
        if (orgMenuShare != null)
        {
            orgMenuShare.destory();
        }
        if (audioFadeTimer != null)
        {
            audioFadeTimer.cancel();
            audioFadeTimer = null;
        }
        relaceAudio();
        XGameValue.dgameData = null;
        if (webView != null)
        {
            webView.destroy();
        }
        System.gc();
    }

    /**
     * Consumes the back key and lets the page's SCUIExternalGoBack decide what back means. The
     * page can close the activity through exitGame or InitReBoxDoalog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    webView.loadUrl("javascript:SCUIExternalGoBack()");
                }
            });
            return true;
        } else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    /*改然UA*/
    public String ChangeUa(String oldUa, String newEndString)
    {
        String start = "Chrome";
        int startPostion = oldUa.indexOf(start);
        String needChange = oldUa.substring(startPostion);
        Integer endPostion = needChange.indexOf(" ");
        endPostion += startPostion;
        oldUa = oldUa.replaceAll(oldUa.substring(startPostion, endPostion), newEndString);
        return oldUa;
    }

    /**
     * Menu dispatcher for the page; each branch reports back through callJaABoxOrgMenuFun with the
     * same key. Key "0" checks favourites, "1" adds and "2" removes a favourite, "3" reads follow
     * status, "4"/"5" follow or unfollow the author, "6" checks a like and "7" sends a reward
     * request. A non-numeric gindex or no login reports ("0", 0).
     */
    @JavascriptInterface
    public void orgMeunFun(String meunKey, String gindex, int uid)
    {
        try
        {
            final String key = meunKey;
            if (!TextUtils.isDigitsOnly(gindex))
            {
                OrgToast.show(this, "");
                callJaABoxOrgMenuFun("0", 0);
                return;
            }
            if (MyApplication.userData.login == null)
            {
                //这里是未登陆
                OrgToast.show(this, "");
                callJaABoxOrgMenuFun("0", 0);
                return;
            }
            if (meunKey.equals("0"))
            {
                //收藏判断
                callJaABoxOrgMenuFun(meunKey, MyApplication.userData.login.isFavListCotains(gindex) ? 1 : 0);
            } else if (meunKey.equals("1") || meunKey.equals("2"))
            {
                //收藏游戏
                int actionType = key.equals("2") ? 0 : 1;
                LCollectGame lCollectGame = new LCollectGame();
                lCollectGame.setOnFinish(new LoadDataBase.FinishEvent()
                {
                    @Override
                    public void OnFinish(String json)
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.optInt("status") == 1)
                            {
                                if (key.equals("2"))
                                {
                                    LCollectGame.RemoveFavGame(Integer.valueOf(gindex).intValue());
                                    callJaABoxOrgMenuFun(key, 1);
                                    collection = 2;
                                } else
                                {
                                    if (MyApplication.userData.login.FavGame != null)
                                    {
                                        MyApplication.userData.login.FavGame.add(Integer.valueOf(gindex));
                                    }
                                    callJaABoxOrgMenuFun(key, 1);
                                    collection = 1;
                                }
                            } else
                            {
                                if (jsonObject.optInt("status") == -2)
                                {
                                    callJaABoxOrgMenuFun(key, -2);
                                } else
                                {
                                    callJaABoxOrgMenuFun(key, 0);
                                }
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            callJaABoxOrgMenuFun(key, 0);
                        }
                    }
                });
                lCollectGame.LoadDataThread(Integer.valueOf(gindex), actionType, 0);
            } else if (meunKey.equals("3"))
            {
                //关注作者
                //查看该游戏是否被关注了
                LGameData gameData = new LGameData();
                gameData.LoadDataThread(Integer.valueOf(gindex), 0, 0);
                gameData.setOnFinish(new LoadDataBase.FinishEvent()
                {
                    @Override
                    public void OnFinish(String json)
                    {
                        //查看用户是否被关注了，获取用户关注状态
                        LConcerAuthor lConcerAuthor = new LConcerAuthor();
                        lConcerAuthor.LoadDataThread(uid, 1, 0);
                        lConcerAuthor.setOnFinish(new LoadDataBase.FinishEvent()
                        {
                            @Override
                            public void OnFinish(String json)
                            {
                                try
                                {
                                    JSONObject jsonObject = new JSONObject(json);
                                    if (jsonObject.optInt("status") == 1)
                                    {
                                        JSONObject datas = jsonObject.optJSONObject("data");
                                        int type = datas.optInt("self_status");
                                        callJaABoxOrgMenuFun(meunKey, type);

                                    } else if (jsonObject.optInt("status") == -201)
                                    {
                                        callJaABoxOrgMenuFun(meunKey, -201);

                                    }
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            } else if (meunKey.equals("4") || meunKey.equals("5"))
            {
                //关注作者
                int type = meunKey.equals("4") ? 2 : 3;
                LConcerAuthor author = new LConcerAuthor();
                author.LoadDataThread(uid, type, 0);
                author.setOnFinish(new LoadDataBase.FinishEvent()
                {
                    @Override
                    public void OnFinish(String json)
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.optInt("status") == 1)
                            {
                                String msg = jsonObject.optString("msg");
                                if (meunKey.equals("4"))
                                {
                                    callJaABoxOrgMenuFun(meunKey, 1);
                                } else
                                {
                                    callJaABoxOrgMenuFun(meunKey, 0);
                                }
                            } else if (jsonObject.optInt("status") == -201)
                            {
                                callJaABoxOrgMenuFun(meunKey, -201);
                            } else
                            {
                                callJaABoxOrgMenuFun(meunKey, 0);
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
            else if (meunKey.equals("6"))
            {
                //用户是否点赞
                LGamePrice price = new LGamePrice();
                price.LoadDataThread(Integer.valueOf(gindex), 0, 0);
                price.setOnFinish(new LoadDataBase.FinishEvent()
                {
                    @Override
                    public void OnFinish(String onFinishData)
                    {
                        try
                        {
                            // The reply is "code|..." and only the first field is read. A code
                            // from 1 to 5 reports 1 and sets dianZan false; any other code reports
                            // 0 and sets dianZan true. A parse error reports 0 and sets dianZan
                            // false.
                            String codes[] = onFinishData.split("\\|");
                            int d = Integer.valueOf(codes[0]);
                            if (d > 0 && d <= 5)
                            {
                                callJaABoxOrgMenuFun(key, 1);
                                dianZan = false;
                            } else
                            {
                                callJaABoxOrgMenuFun(key, 0);
                                dianZan = true;
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            callJaABoxOrgMenuFun(key, 0);
                            dianZan = false;
                        }
                    }
                });
            } else if (meunKey.equals("7"))
            {
                //打赏功能
                LGamePrice price = new LGamePrice();
                price.LoadDataThread(Integer.valueOf(gindex), 1, 0);
                price.setOnFinish(new LoadDataBase.FinishEvent()
                {
                    @Override
                    public void OnFinish(String onFinishData)
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject(onFinishData);
                            if (jsonObject.optInt("status") == 1)
                            {
                                String msg = jsonObject.optString("msg");
                                callJaABoxOrgMenuFun(key, 1);
                            } else
                            {
                                callJaABoxOrgMenuFun(key, 0);
                            }

                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            callJaABoxOrgMenuFun(key, 0);
                        }
                    }
                });
            }

        } catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Posts the JS callback to the UI thread because loadUrl must run there, while callers arrive
     * from the bridge thread or loader callbacks. For key "1" and status 1 it loads
     * aBoxCallSCGMenuUserState(+1,1).
     */
    public void callJaABoxOrgMenuFun(final String meunKey, final int status)
    {
        if (webView != null)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    webView.loadUrl("javascript:aBoxCallSCGMenuUserState(+" + meunKey + "," + status + ")");
                }
            });
        }
    }

    /**
     * Packs the session results into the result intent with code 0 before closing, and stops the
     * fade timer early so no tick runs during teardown.
     */
    @Override
    public void finish()
    {
        Intent intent = new Intent();
        intent.putExtra("dianzan", dianZan);
        intent.putExtra("collection", collection);
        intent.putExtra("flower", sendNumber);
        intent.putExtra("isNeedRefreshFlower", isNeedRefreshFlower);
        setResult(0, intent);
        if (audioFadeTimer != null)
        {
            audioFadeTimer.cancel();
            audioFadeTimer = null;
        }
        super.finish();
    }

    /**
     * Opens the recharge shop with a bundle type of 3. The Intent built here is never passed on;
     * ActivityControl starts the screen.
     */
    @JavascriptInterface
    public void Shop()
    {
        Bundle b = new Bundle();
        b.putInt("type", 3);
        Intent intent = new Intent();
        ActivityControl.startActivity(this, RechargeShopActivity.class, b);
    }

    @JavascriptInterface
    public void Login()
    {
        Bundle b = new Bundle();
        b.putInt("type", 1);
        ActivityControl.startActivity(this, LoginNewActivity.class, b);
    }

    @JavascriptInterface
    public void intentToShop()
    {
        Intent i = new Intent(H5GameActicity.this, RechargeShopActivity.class);
        H5GameActicity.this.startActivity(i);
    }

    /**
     * The bridge getters below return the field of the current login. When login is null, the
     * exception is caught and a default ("", false or "0") is returned to the page.
     */
    @JavascriptInterface
    public String GetUid()
    {
        try
        {
            return MyApplication.userData.login.uid;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public String GetUname()
    {
        try
        {
            return MyApplication.userData.login.userName;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public String GetLoginToken()
    {
        try
        {
            return MyApplication.userData.login.token;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public boolean GetLoginStatus()
    {
        try
        {
            return MyApplication.userData.login.isLogin;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    @JavascriptInterface
    public String GetAllMoney()
    {
        // angel is read as a whole number and multiplied by 100. For example, "12" returns "1200".
        // When SynopsisUtils.isChangeNmber rejects the text, the result is "0".
        try
        {
            int nAllMonet = 0;
            if (SynopsisUtils.isChangeNmber(MyApplication.userData.login.angel))
                nAllMonet = Integer.valueOf(MyApplication.userData.login.angel);
            return String.valueOf(nAllMonet * 100);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return "0";
    }

    @JavascriptInterface
    public String GetMoney()
    {
        try
        {
            return String.valueOf(MyApplication.userData.login.money);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return "0";
    }

    @JavascriptInterface
    public String GetSendFlowers()
    {
        try
        {
            return SendFlower.GetSendFlowerCount(Integer.valueOf(gindex), MyApplication.userData.login.token, true);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return "0";
    }

    @JavascriptInterface
    public String GetRestFlowers()
    {
        try
        {
            return MyApplication.userData.login.restFlowers;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return "0";
    }

    @JavascriptInterface
    public String GetRestRainbow()
    {
        try
        {
            return String.valueOf(MyApplication.userData.login.restRainbow);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return "0";
    }

    @JavascriptInterface
    public String getGameFlowerByMe()
    {
        try
        {
            // Builds the request URL that the page itself fetches for this game's flowers, with
            // the current token and gindex. Without login or config it returns "".
            return MyApplication.webConfig.apiBaseNew + "?action=game_flower_by_me&token=" + MyApplication.userData.login.token + "&gindex=" + gindex;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public String getUserHaveFlower()
    {
        try
        {
            return MyApplication.userData.login.restFlowers;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Runs the page callback and adds to sendNumber together on the UI thread, so the count passed
     * back by finish includes every count that reached the page.
     */
    public void callJsABoxSendFlowerCall(final int flowerCount)
    {
        if (webView != null)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    webView.loadUrl("javascript:aBoxSendFlowerCall(" + flowerCount + ")");
                    sendNumber += flowerCount;
                }
            });
        }
    }

    /**
     * Resets the player and loads the file synchronously before starting. Channels 0 and 3 loop.
     * vol is on the 0..100 scale, so 80 plays at 0.8. Errors are caught and the player is left
     * reset.
     */
    public void Play(MediaPlayer player, float vol, String file, int channel)
    {
        try
        {
            player.reset();
            player.setDataSource(file);
            vol /= 100;
            if (channel == 0 || channel == 3)
            {
                player.setLooping(true);
            }
            player.prepare();
            player.start();
            player.setVolume(vol, vol);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Switches to portrait first when the game was not landscape, then asks for exit confirmation.
     */
    @JavascriptInterface
    public void exitGame(boolean isLand)
    {
        if (!isLand)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        InitReBoxDoalog();
    }

    /**
     * The shorter overloads fill in this activity's idRecord and flower type 7 before reaching the
     * full method.
     */
    @JavascriptInterface
    public void newMenuSendFlower(boolean isLand, int gindex)
    {
        newMenuSendFlower(isLand, gindex, idRecord);
    }

    @JavascriptInterface
    public void newMenuSendFlower(boolean isLand, int gindex, String idRecord)
    {
        newMenuSendFlower(isLand, gindex, idRecord, 7);
    }

    @JavascriptInterface
    public void newMenuSendFlower(boolean isLand, final int gindex, final String idRecord, int flowerType)
    {
        if (!isLand)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Shows the send-flower dialog. When sending finishes, the cached bean for this game grows
        // by the sent count in freshFlowerNum, num and sum, and sendNumber grows too.
        // callbackFlower then pushes the cached totals to the page.
        apopPopMenuSendFlower = new ApopSendFlowerForH5(this, gindex, isLand, groupID, idRecord, flowerType);
        apopPopMenuSendFlower.ShowDialog();
        apopPopMenuSendFlower.SetOnFinish(new ApopSendFlowerForH5.OnSendFinish()
        {
            @Override
            public void OnFinish(int sendFlower)
            {
                SendFlowerByMeBean bean = new SendFlowerByMeBean();
                if (bean.ReadCache(gindex))
                {
                    bean.freshFlowerNum += sendFlower;
                    bean.num += sendFlower;
                    if (TextUtils.isEmpty(bean.sum)){
                        bean.sum = "0";
                    }
                    // sum is stored as text and parsed as a float; for example, "2" plus 3 flowers
                    // becomes "5.0". An empty sum is treated as "0" first.
                    bean.sum = ((Float.valueOf(bean.sum) +sendFlower) )+"";
                    bean.WriteCache();
                }
                sendNumber += sendFlower;
                callbackFlower(Integer.valueOf(gindex),false);
            }
        });
    }

    @JavascriptInterface
    public void newMenuLogin(boolean isLand)
    {

        // Opens login for a result only if no login screen is already pending. onActivityResult
        // clears isJump whatever the login outcome.
        if (!isJump)
        {
            ActivityControl.startActivityForResult(this, LoginNewActivity.class, null, KEY_LOGIN);
            isJump = true;
        }
    }

    @JavascriptInterface
    public void newMenuGameDetail(boolean isLand, int gindex)
    {
        if (!isLand)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // gindex is passed as a string extra together with this activity's game name, not a name
        // from the page.
        Intent intent = new Intent(this, MenuIntroductionActivity.class);
        intent.putExtra("gindex", gindex + "");
        intent.putExtra("gName", gameName);
        startActivity(intent);
    }

    @JavascriptInterface
    public void newMenuShare(boolean isLand, final int gindex, final String gName)
    {
        if (!isLand)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The share dialog is built on the UI thread because this method is called from the bridge
        // thread.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                orgMenuShare = new InGameShare(H5GameActicity.this, gindex, gName, shareImage);
                orgMenuShare.showDialog();
                orgMenuShare.SetOnFinish(new InGameShare.OnShareFinish()
                {
                    @Override
                    public void OnFinish(int n)
                    {
                        SendFlowerByMeBean bean = new SendFlowerByMeBean();
                        if (bean.ReadCache(gindex))
                        {
                            bean.wildFlowerNum += n;
                            // Share rewards arrive in hundredths: n = 250 adds 250 to
                            // wildFlowerNum, 2 (integer division) to num, and 2.5 to sum, so a sum
                            // of "1.5" becomes "4.0".
                            int future = n / 100;
                            double mNmber = Double.valueOf(n) / 100.0;
                            bean.num += future;
                            if (TextUtils.isEmpty(bean.sum)){
                                bean.sum = "0";
                            }
                            double namr = Float.valueOf(bean.sum).floatValue();
                            bean.sum = ((mNmber+namr))+"";
                            bean.WriteCache();
                        }
                        callbackFlower(Integer.valueOf(gindex),false);
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void ShareGame()
    {
    }

    private CGShareNew shareCG;

    @JavascriptInterface
    public void ShareCG(boolean isLand, String pImgPath, final String title, int gindex, String description)
    {
        if (!isLand)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        final String copy = description;
        final String shareImgPathFinal;
        // A non-empty image name is placed under a folder named by its first two characters; for
        // example, "ab1234.png" becomes urlBaseres + "/shareres/ab/ab1234.png". The name therefore
        // needs at least two characters. Without one, the game's own share image is used.
        if (!TextUtils.isEmpty(pImgPath))
        {
            shareImgPathFinal = MyApplication.webConfig.urlBaseres + "/shareres/" + pImgPath.substring(0, 2) + "/" + pImgPath;
        } else
        {
            shareImgPathFinal = shareImage;
        }
        final int _gindex = gindex;
        final String shareGameName = title;
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                shareCG = new CGShareNew(H5GameActicity.this, shareImgPathFinal, shareGameName, _gindex, copy, 1);
                shareCG.showDialog();
                shareCG.SetOnFinish(new CGShareNew.OnShareFinish()
                {
                    @Override
                    public void OnFinish(boolean isSuccess)
                    {
                        // Only a successful share tells the page, through ShareCGSuccess. A
                        // failure sends nothing back.
                        if (isSuccess)
                        {
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    webView.loadUrl("javascript:ShareCGSuccess()");
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void setIsLand(boolean isLand)
    {
        if (!isLand)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Opens the comment screen for the given game with an empty username, using request code 1.
     * onActivityResult does not handle that code.
     */
    @JavascriptInterface
    public void Comment(String gindex)
    {
        Bundle bundle = new Bundle();
        bundle.putString("gindex", gindex);
        bundle.putString("username", "");
        ActivityControl.startActivityForResult(this, CommentReplyActivity.class, bundle, 1);
    }

    /**
     * Both dialog helpers do nothing until initProgressDialog has run in onCreate.
     */
    public void cancelLoadingDialog()
    {
        if (progressDialog != null)
        {
            progressDialog.cancel();
        }
    }

    public void showLoadingDialog()
    {
        if (progressDialog != null)
        {
            progressDialog.show();
        }
    }

    /**
     * Builds a non-cancelable spinner, so once shown it stays until cancelLoadingDialog is called,
     * as sendFlowerByMeData does after posting its result.
     */
    private void initProgressDialog(){
        progressDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(OrgUtils.getString(R.string.comment_loading));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @JavascriptInterface
    public void refreshUserDate()
    {
        try
        {
            // Reloads user info off the UI thread, since getUserInfo is called on a new background
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    MyApplication.userData.login.getUserInfo();
                }
            }).start();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Opens the payment web page for result 39. It refuses when offline or when no pay URL is
     * configured. guid is parsed as JSON when non-empty, and bad JSON is passed on as null.
     * payType is saved because onActivityResult branches on it.
     */
    @JavascriptInterface
    public void sendFlowerUsedWeb(String guid, String payType, boolean isHorizontal, int from, String title)
    {
        try
        {
            if (!isHorizontal)
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            if (!NetworkUtils.isAvailable(this) || TextUtils.isEmpty(MyApplication.webConfig.newPayGameShopUrl))
            {
                OrgToast.show(this, OrgUtils.getString(R.string.webpat_neterror));
                return;
            }
            JSONObject jsonObject = null;

            try
            {
                if (!TextUtils.isEmpty(guid))
                {
                    jsonObject = new JSONObject(guid);
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            this.payType = payType;
            Intent intent = new Intent(this, BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle", new TranBundleData(2, MyApplication.webConfig.newPayGameShopUrl, "充值"));
            bundle.putBoolean("island", isHorizontal);
            bundle.putString("place", from + "");
            bundle.putString("pay_title", title);
            bundle.putString("pay_params", PayParamForWeb.setParams(gindex, gameName, payType, jsonObject));
            intent.putExtras(bundle);
            startActivityForResult(intent, 39);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void refreshFlower()
    {
        isNeedRefreshFlower = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Login result: only a logged-in user triggers a forced flower refetch and
        // ABoxLoginSuccessCall. isJump is reset either way so the page can request login again.
        if (requestCode == KEY_LOGIN)
        {
            if (MyApplication.userData.login.isLogin)
            {
                callbackFlower(Integer.valueOf(gindex),true);
                if (webView != null)
                {
                    webView.loadUrl("javascript:ABoxLoginSuccessCall()");
                }
            }
            isJump = false;
        } else if (requestCode == 39)
        {
            boolean isSend = false;
            if (payType.equals("flower"))
            {
                showLoadingDialog();
                sendFlowerByMeData(Integer.valueOf(gindex));
                isNeedRefreshFlower = true;
            } else
            {
                if (resultCode == 48)
                {
                    isSend = true;
                }
                if (isSend)
                {
                    isNeedRefreshFlower = true;
                }
                if (webView != null)
                {
                    webView.loadUrl("javascript:sendFlowerResult('" + isSend + "')");
                }
            }
        }
    }

    @JavascriptInterface
    public void sensorNotifyDoSomething()
    {
        try
        {
            // Reports an event only when a notification event type is set and DAY_NUMBER is above
            // 1. It passes the channel and event type as strings and the day count as a number.
            if (WorkServer.EVENT_TYPE != null && WorkServer.EVENT_TYPE.length() != 0 && WorkServer.DAY_NUMBER > 1)
            {
                Map<String, String> key = new HashMap<>();
                key.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
                key.put("type_desc", "6-由通知进入在线玩引擎并加载成功");
                key.put("string_value_2", WorkServer.EVENT_TYPE);
                Map<String, Integer> value = new HashMap<>();
                value.put("number_value_1", WorkServer.DAY_NUMBER);
                OrgSensors.doSomething(12,6,MyApplication.userData.login.uid, value, key);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fetches this user's flower totals for the game on a daemon thread and writes them to the
     * cache. The UI thread then receives them as "num|fresh|wild|tanhua|sum", e.g.
     * "5|3|200|0|7.0", through aBoxMidFlowerCallBack, and the loading dialog is cancelled.
     */
    private void sendFlowerByMeData(final int gindex)
    {
        try
        {
            Runnable r = new Runnable()
            {
                @Override
                public void run()
                {
                    SendFlowerByMeBean flower = SendFlower.getSendFlowerByMe(gindex);
                    flower.WriteCache();
                    final String totalFc = flower.num+"|"+flower.freshFlowerNum+"|"+flower.wildFlowerNum+"|"+flower.tanhuaFlowerNum+"|"+flower.sum;
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (webView != null)
                                {
                                    webView.loadUrl("javascript:aBoxMidFlowerCallBack('"+totalFc+"')");
                                }
                                cancelLoadingDialog();
                            }
                        });
                    }
                };
            Thread back = new Thread(r);
            back.setDaemon(true);
            back.start();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when there is no share image URL. Otherwise, on a daemon thread, it creates the
     * share folder or empties the files already in it, downloads the image and saves it as PNG at
     * shareBitmapPath.
     */
    private void makeShareImage()
    {
        if (shareImage.equals(""))
        {
            return;
        }
        Thread saveImage = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    String path = OrgConfigPath.PathBase + "share/";
                    File file = new File(path);
                    if (!file.exists())
                    {
                        file.mkdir();
                    } else
                    {
                        File[] files = file.listFiles();
                        for (int i = 0; i < files.length; i++)
                        {
                            files[i].delete();
                        }
                    }
                    Bitmap bitmap = OBitmap.LoadBitmap(OrgWeb.downFile(shareImage));
                    OBitmap.saveALLPathBmp(shareBitmapPath, bitmap, Bitmap.CompressFormat.PNG);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        saveImage.setDaemon(true);
        saveImage.start();
    }

    @JavascriptInterface
    public void finishLoadingGame()
    {
        // Reports at most once per activity: the flag is set before the 10-second check, so a game
        // that loads in under 10 s is never reported. For start 0, page end 4000 and game end
        // 12000 ms, it uploads 4000 and 8000.
        if(isUpLoading){
            return;
        }
        isUpLoading = true;
        timeGameEnd = System.currentTimeMillis();
        if(timeGameEnd-timeStar<10000)
            return;
        UpLoadingGame.upLoadingTime(timeJSEnd - timeStar, timeGameEnd - timeJSEnd, gindex);
    }

    boolean isUpLoading = false;

    @JavascriptInterface
    public void InitReBoxDoalog()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Exit confirmation. Only the positive button has a handler: it forces portrait,
                // clears the WebView history, focus and cache, then calls finish.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(H5GameActicity.this)
                        .content(R.string.exit_game_or_not)
                        .positiveText(R.string.home_self_yes)
                        .positiveColor(OrgUtils.getColor(R.color.orange_2))
                        .negativeText(R.string.home_self_no)
                        .negativeColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5))
                        .onPositive(new MaterialDialog.SingleButtonCallback()
                        {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                            {
                                try
                                {
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    if (webView != null)
                                    {
                                        webView.clearHistory();
                                        webView.clearFocus();
                                        webView.clearCache(true);
                                    }
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                finish();
                            }
                        });
                builder.show();
            }
        });
    }

    @JavascriptInterface
    public void insertPlayGame()
    {
        // uid and gindex must parse as integers. After recording the play, it also triggers the
        // load-time report.
        Notify.playGame(Integer.parseInt(MyApplication.userData.login.uid), Integer.parseInt(gindex), gameName);
        finishLoadingGame();
    }

    @JavascriptInterface
    public void updateGameTime(long time)
    {
        // Adds the reported time to the stored total for this game only when a record already
        // exists; for example, a stored 300 plus time 60 saves 360.
        ImportantGames games = OrgGreenDaoUtil.queryImportantGame(Long.parseLong(gindex));
        if (games != null)
        {
            time += games.getGameTime();
            games.setGameTime(time);
            Notify.insertOrReplaceImportantGames((games));
        }
    }

    @JavascriptInterface
    public void updateGameLocked(long isLocked)
    {
        // Overwrites the lock value of an existing record. When no record exists for gindex,
        // nothing is saved.
        ImportantGames games = OrgGreenDaoUtil.queryImportantGame(Long.parseLong(gindex));
        if (games != null)
        {
            games.setIsLock(isLocked);
            Notify.insertOrReplaceImportantGames((games));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Order matters: init sets up the views and the game; the progress dialog must exist
        // before any flower refetch shows it; the fade timer then ticks on its own thread with no
        // delay and a 20 ms period.
        init();
        initProgressDialog();
        audioFadeTimer = new Timer();
        audioFadeTimer.schedule(audioFadeTask, 0, 20);
    }

    /**
     * Serves cached totals to aBoxMidFlowerCallBack when a cache entry exists. A missing cache or
     * isLogin true refetches through sendFlowerByMeData instead, so a new login never sees another
     * session's counts.
     */
    public void callbackFlower(final int gindex,final boolean isLogin){
        try
        {
            if (webView != null)
            {
                SendFlowerByMeBean sMeBean = new SendFlowerByMeBean();
                if (!sMeBean.ReadCache(gindex) || isLogin)
                {
                    sendFlowerByMeData(gindex);
                }else{
                    final String totalFc = sMeBean.num+"|"+sMeBean.freshFlowerNum+"|"+sMeBean.wildFlowerNum+"|"+sMeBean.tanhuaFlowerNum+"|"+sMeBean.sum;
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            webView.loadUrl("javascript:aBoxMidFlowerCallBack('"+totalFc+"')");
                        }
                    });
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Runs on a daemon thread after each page load. It reads the cache, or fetches and caches on a
     * miss, and sends the same pipe-separated totals to the page through aBoxShareCallBack on the
     * UI thread.
     */
    public void initShopFlower(final int gindex){
        Thread back = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if (webView != null)
                    {
                        SendFlowerByMeBean sMeBean = new SendFlowerByMeBean();
                        if (!sMeBean.ReadCache(gindex))
                        {
                            sMeBean = SendFlower.getSendFlowerByMe(gindex);
                            sMeBean.WriteCache();
                        }
                        final String totalFc = sMeBean.num+"|"+sMeBean.freshFlowerNum+"|"+sMeBean.wildFlowerNum+"|"+sMeBean.tanhuaFlowerNum+"|"+sMeBean.sum;
                        runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        if (webView != null)
                                        {
                                            webView.loadUrl("javascript:aBoxShareCallBack('"+totalFc+"')");
                                        }
                                    }
                                });
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        back.setDaemon(true);
        back.start();
    }
}
