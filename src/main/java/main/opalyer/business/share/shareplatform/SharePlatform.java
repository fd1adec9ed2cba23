/*
 * Turns one share request into a call on the matching ShareSDK platform or a local action, and
 * reports progress and results through a SharePlatformCallBack. changeSharePlatform checks the
 * context, then on the Activity's UI thread switches on the platform constant: it fills
 * ShareParams for WeChat friends, Moments, QQ, QZone or a WeChat mini program and starts the
 * share, copies a link to the clipboard, or forwards refresh and open-browser requests. Weibo
 * first goes through a preview dialog built in SinaWeiboShowDialog and is sent only when its share
 * button is pressed. Because this object registers itself as each platform's
 * PlatformActionListener, the SDK's complete, cancel and error events come back here and are
 * passed on to the callback, which must be set before sharing for any dialog or message to appear.
 */
package main.opalyer.business.share.shareplatform;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.share.data.ShareConstant;

public class SharePlatform implements PlatformActionListener {
    /**
     * When true, the copy-link action also shows a clipboard message through the callback; the
     * link is copied either way.
     */
    public boolean isNeedCopyMessage = true;
    /**
     * When true, WeChat friend and Moments shares are sent as plain images, and QQ and QZone
     * shares have title, title URL and text blanked so only the picture goes out.
     */
    public boolean isShareBig = false;
    /**
     * Kept as a field so the preview's own buttons can cancel it; replaced each time a Weibo
     * preview is shown.
     */
    private MaterialDialog SinaWeiboDialog;
    /**
     * Receiver for every loading, message and result event; each use is null-checked, so with none
     * set the shares still run but nothing is reported.
     */
    private SharePlatformCallBack sharePlatformCallBack;

    /**
     * 改变平台
     *
     * @param platform 平台ID
     * @param gameName 游戏名字
     * @param text     分享信息简介
     * @param imgPath  分享图片地址
     */
    public void changeSharePlatform(final Context mContext, final boolean isNeedLoading, final int platform, final String gameName, final String text, final String imgPath,
                                    final String url, final String shareWeiboMessage, final boolean isCGSahare, final Bitmap bitmapGame, final String imgPathGame
                                    , final Bitmap bitmapWeibo, final String imgPathGameWeibo,final String wxSmallId,final String wxSmallPath) {
        // A null or non-Activity context cannot provide runOnUiThread or the inflater the Weibo
        // preview needs, so the caller's dialog is closed and nothing is shared.
        try {
            if (mContext == null)
            {
                cancelDialog();
                return;
            }
            if(!(mContext instanceof Activity))
            {
                cancelDialog();
                return;
            }
            ((Activity)mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // In the WeChat, QQ, QZone and mini program branches the image follows one
                    // rule: for a CG share a non-null bitmapGame means its file imgPathGame is
                    // sent as a local path, otherwise imgPath is converted to a URL only if
                    // non-empty, and with neither no image is set; for other shares imgPath is
                    // always converted.
                    switch (platform) {
                        case ShareConstant.WEICHAR_FRIEND:
                            ShareParams sp = new ShareParams();
                            sp.setTitle(gameName);
                            if (isShareBig) {
                                sp.setShareType(Platform.SHARE_IMAGE);
                            } else {
                                sp.setShareType(Platform.SHARE_WEBPAGE);
                            }
                            sp.setText(text);
                            if (isCGSahare) {
                                if (bitmapGame != null) {
                                    sp.setImagePath(imgPathGame);
                                } else if (!TextUtils.isEmpty(imgPath)) {
                                    // WeChat branches pass false to getShareUrl, while QQ, QZone
                                    // and the CG case of Weibo pass true.
                                    sp.setImageUrl(ShareConstant.getShareUrl(imgPath,false));
                                }
                            } else {
                                sp.setImageUrl(ShareConstant.getShareUrl(imgPath,false));
                            }
                            sp.setUrl(url);
                            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                            wechat.setPlatformActionListener(SharePlatform.this);
                            wechat.share(sp);
                            // Nothing in this class closes this loading indicator for SDK shares;
                            // that is left to the callback, for example when onCompleteCallBack,
                            // onCancelCallBack or onErrorCallBack arrive.
                            if (isNeedLoading) {
                                showLoadingDialog();
                            }
                            break;
                        case ShareConstant.WEICHAR_CIRCLE:
                            ShareParams spmoments = new ShareParams();
                            spmoments.setTitle(gameName);
                            if (isShareBig) {
                                spmoments.setShareType(Platform.SHARE_IMAGE);
                            } else {
                                spmoments.setShareType(Platform.SHARE_WEBPAGE);
                            }

                            // Unlike the friend branch, Moments sets no text, only title, share
                            // type, image and url.
                            if (isCGSahare) {
                                if (bitmapGame != null) {
                                    spmoments.setImagePath(imgPathGame);
                                } else if (!TextUtils.isEmpty(imgPath)) {
                                    spmoments.setImageUrl(ShareConstant.getShareUrl(imgPath,false));
                                }
                            } else {
                                spmoments.setImageUrl(ShareConstant.getShareUrl(imgPath,false));
                            }
                            Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                            spmoments.setUrl(url);
                            wechatMoments.setPlatformActionListener(SharePlatform.this);
                            wechatMoments.share(spmoments);
                            if (isNeedLoading) {
                                showLoadingDialog();
                            }
                            break;
                        case ShareConstant.QQ_FRIEND:
                            ShareParams sqq = new ShareParams();
                            // A big share keeps only the image; title, title URL and text are set
                            // to empty strings rather than left unset.
                            if (isShareBig) {
                                sqq.setTitle("");
                                sqq.setTitleUrl("");
                                sqq.setText("");
                            } else {
                                sqq.setTitle(gameName);
                                sqq.setTitleUrl(url);
                                sqq.setText(text);
                            }
                            if (isCGSahare) {
                                if (bitmapGame != null) {
                                    sqq.setImagePath(imgPathGame);
                                } else if (!TextUtils.isEmpty(imgPath)) {
                                    sqq.setImageUrl(ShareConstant.getShareUrl(imgPath,true));
                                }
                            } else {
                                sqq.setImageUrl(ShareConstant.getShareUrl(imgPath,true));
                            }
                            Platform qq = ShareSDK.getPlatform(QQ.NAME);

                            qq.setPlatformActionListener(SharePlatform.this);
                            qq.share(sqq);
                            if (isNeedLoading) {
                                showLoadingDialog();
                            }

                            break;
                        case ShareConstant.COPY_MES:
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            String copyMsg = (url +"&share_msg_id=-1&android_cur_ver="+ MyApplication.appInfo.getVersionName()).trim();
                            cmb.setText(copyMsg);
                            if (isNeedCopyMessage) {
                                showMsg(OrgUtils.getString(mContext,R.string.shar_reward_message_clipboard));
                            }
                            // Copying completes at once with no SDK result to wait for, so the
                            // caller's dialog is closed right away.
                            cancelDialog();
                            break;
                        case ShareConstant.WEIBO://新浪微博
                            // TextUtils.isEmpty treats null as empty, so a missing Weibo message
                            // falls back to the general text; Weibo uses its own bitmap and file
                            // path, and no loading dialog is shown until the preview's share
                            // button is pressed.
                            if (TextUtils.isEmpty(shareWeiboMessage)) {
                                ShareWeibo(text, imgPath, mContext, isCGSahare, bitmapWeibo, imgPathGameWeibo);
                            } else {
                                ShareWeibo(shareWeiboMessage, imgPath, mContext, isCGSahare, bitmapWeibo, imgPathGameWeibo);
                            }
                            break;
                        case ShareConstant.QQ_ZOZE:
                            ShareParams sqqZone = new ShareParams();
                            if (isShareBig) {
                                sqqZone.setTitle("");
                                sqqZone.setTitleUrl("");
                                sqqZone.setText("");
                            } else {
                                sqqZone.setTitle(gameName);
                                sqqZone.setTitleUrl(url.replaceAll("http://", ""));
                                sqqZone.setText(text);
                            }

                            if (isCGSahare) {
                                if (bitmapGame != null) {
                                    sqqZone.setImagePath(imgPathGame);
                                } else if (!TextUtils.isEmpty(imgPath)) {
                                    sqqZone.setImageUrl(ShareConstant.getShareUrl(imgPath,true));
                                }
                            } else {
                                sqqZone.setImageUrl(ShareConstant.getShareUrl(imgPath,true));
                            }
                            Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                            qzone.setPlatformActionListener(SharePlatform.this);
                            qzone.share(sqqZone);
                            if (isNeedLoading) {
                                showLoadingDialog();
                            }
                            break;
                        // This case and the next start no SDK share; they only forward the request
                        // to the callback.
                        case ShareConstant.SHARE_FRESH:
                            if (sharePlatformCallBack != null) {
                                sharePlatformCallBack.onRefreshPager();
                            }
                            break;
                        case 8:
                            if (sharePlatformCallBack != null) {
                                sharePlatformCallBack.onOpenBrowser();
                            }
                            break;
                        // Sent through the WeChat platform with share type SHARE_WXMINIPROGRAM,
                        // wxSmallId as the mini program user name and wxSmallPath as its page;
                        // isShareBig is ignored and, unlike the other SDK branches, no loading
                        // dialog is shown.
                        case ShareConstant.SHARE_MINIWX:
                            Platform platform1 = ShareSDK.getPlatform(Wechat.NAME);
                            ShareParams sp1 = new ShareParams();
                            sp1.setText(text);
                            sp1.setTitle(gameName);
                            sp1.setUrl(url);
                            if (isCGSahare) {
                                if (bitmapGame != null) {
                                    sp1.setImagePath(imgPathGame);
                                } else if (!TextUtils.isEmpty(imgPath)) {
                                    sp1.setImageUrl(ShareConstant.getShareUrl(imgPath,false));
                                }
                            } else {
                                sp1.setImageUrl(ShareConstant.getShareUrl(imgPath,false));
                            }
                            sp1.setWxUserName(wxSmallId);
                            sp1.setWxPath(wxSmallPath);
                            sp1.setWxMiniProgramType(0);
                            sp1.setShareType(Platform.SHARE_WXMINIPROGRAM);
                            platform1.setPlatformActionListener(SharePlatform.this);
                            platform1.share(sp1);
                            break;
                        // An unknown constant does nothing, and the caller's dialog is left open.
                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // Covers the checks and the scheduling on the UI thread; when the caller is not on
            // that thread, the runnable runs later, outside this try.
            e.printStackTrace();
        }

    }
    /**
     * Closes the caller's share dialog, which is separate from the loading indicator handled by
     * the next two methods.
     */
    private void cancelDialog() {
        if (this.sharePlatformCallBack != null) {
            this.sharePlatformCallBack.onCancelDialogCallBack();
        }
    }

    private void cancelLoadingDialog() {
        if (this.sharePlatformCallBack != null) {
            this.sharePlatformCallBack.cancelDialogLoadingCallBack();
        }

    }

    private void showLoadingDialog() {
        if (this.sharePlatformCallBack != null) {
            this.sharePlatformCallBack.showDialogLoadingCallBack();
        }

    }

    /**
     * 新浪微博分享 如果是分享Cg 如果图片路径不为空 则传入本地地址 否则传入网络地址
     *
     * @param text
     * @param imagePath
     * @param context
     */
    private void ShareWeibo(final String text, final String imagePath, Context context, boolean isCGShare, Bitmap bitmap,
                            String bitmapPath) {
        // Image rules differ from the other branches: a CG share with a bitmap uses bitmapPath, a
        // CG share without one converts imagePath with the true flag only if non-empty, and a
        // non-CG share always converts imagePath with false.
        ShareParams sp = new ShareParams();
        sp.setText(text);
        if (isCGShare) {
            if (bitmap != null) {
                sp.setImagePath(bitmapPath);
            } else {
                if (!TextUtils.isEmpty(imagePath)) {
                    sp.setImageUrl(ShareConstant.getShareUrl(imagePath,true));
                }
            }
        } else {
            sp.setImageUrl(ShareConstant.getShareUrl(imagePath,false));
        }
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        sina.SSOSetting(true);
        try {
            // Clears any stored Weibo authorization before each share; if this throws, the error
            // is logged and the preview is still shown.
            sina.removeAccount(true);
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Registered before the preview so the result of the later share() call reaches this
        // class.
        sina.setPlatformActionListener(SharePlatform.this);
        SinaWeiboShowDialog(sina, sp, context, text, imagePath, isCGShare, bitmap);
    }

    /**
     * 新浪微博分享前弹出预览对话框
     *
     * @param sina
     * @param shareParams
     * @param context
     */
    private void SinaWeiboShowDialog(final Platform sina, final ShareParams shareParams, Context context, String text,
                                     final String imagePath, boolean isCGShare, final Bitmap bitmap) {
        // A one-element array gives the anonymous listeners a shared mutable flag, since captured
        // locals must be final; it stays true until the share button is pressed, telling a plain
        // dismissal apart from the cancel that follows sending.
        final boolean[] isNeedCancel = {true};

        // The cast holds because changeSharePlatform only gets here with an Activity context.
        final LinearLayout popView = (LinearLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.sina_weibo_share_layout, null);
        TextView Sharetext_top = (TextView) popView.findViewById(R.id.share_text);
        Sharetext_top.setText(text);

        // Cancelling here, by back press or by an outside touch (both enabled below) reaches the
        // cancel listener while the flag is still true, so the loading dialog is closed.
        popView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SharePlatform.this.SinaWeiboDialog.isShowing())
                    SharePlatform.this.SinaWeiboDialog.cancel();
            }
        });

        ImageView iv = (ImageView) popView.findViewById(R.id.share_image);
        // The preview shows the bitmap directly when one is given; otherwise imagePath is loaded
        // as given, without getShareUrl, and an empty path hides the image view.
        if (isCGShare) {
            if (bitmap != null) {
                iv.setImageBitmap(bitmap);
            } else  {
                if (!TextUtils.isEmpty(imagePath)) {
                    ImageLoad.getInstance().loadImage(context, 1,imagePath,iv,true);
                }else {
                    iv.setVisibility(View.GONE);
                }
            }
        } else {
            if (!TextUtils.isEmpty(imagePath)) {
                ImageLoad.getInstance().loadImage(context, 1,imagePath,iv,true);
            }else {
                iv.setVisibility(View.GONE);
            }
        }

        popView.findViewById(R.id.sina_share).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dialog.cancel() delivers the cancel listener through a posted message, so it
                // runs after this handler has cleared the flag and the loading dialog shown here
                // stays open until the callback closes it.
                popView.findViewById(R.id.status).setVisibility(View.VISIBLE);
                sina.SSOSetting(true);
                sina.share(shareParams);
                SinaWeiboDialog.cancel();
                showLoadingDialog();
                if (isNeedCancel != null && isNeedCancel.length > 0) {
                    isNeedCancel[0] = false;
                }
            }
        });

        // The dialog is built empty and given the inflated layout; the two -2 values are
        // WRAP_CONTENT for width and height.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        this.SinaWeiboDialog = builder.build();
        this.SinaWeiboDialog.setCancelable(true);
        this.SinaWeiboDialog.setCanceledOnTouchOutside(true);
        this.SinaWeiboDialog.addContentView(popView, new WindowManager.LayoutParams(-2, -2));
        this.SinaWeiboDialog.show();
        // Set after show(); it still catches every later cancel, because none can happen before
        // this handler returns.
        this.SinaWeiboDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (isNeedCancel != null) {
                    if (isNeedCancel.length > 0) {
                        if (isNeedCancel[0]) {
                            cancelLoadingDialog();
                        }
                    }
                }

            }
        });
    }

    /**
     * Messages are shown only through the callback; with none set they are dropped.
     */
    private void showMsg(String msg) {
        if (this.sharePlatformCallBack != null) {
            this.sharePlatformCallBack.showMagCallBack(msg);
        }

    }

    /**
     * Implemented by the share UI: three methods report SDK results with the platform that
     * produced them, and the rest drive the caller's dialogs, messages, page refresh and browser
     * actions.
     */
    public interface SharePlatformCallBack {
        void showDialogLoadingCallBack();

        void cancelDialogLoadingCallBack();

        void showMagCallBack(String msg);

        void onCompleteCallBack(Platform platform);

        void onCancelCallBack(Platform platform);

        void onCancelDialogCallBack();

        void onErrorCallBack(Platform platform);

        void onRefreshPager();

        void onOpenBrowser();
    }

    public void setSharePlatformCallBack(SharePlatformCallBack sharePlatformCallBack) {
        this.sharePlatformCallBack = sharePlatformCallBack;
    }

    /**
     * The action code and the SDK's result data are dropped; only the platform is passed on, as in
     * the next two handlers.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        if (this.sharePlatformCallBack != null) {
            this.sharePlatformCallBack.onCancelCallBack(platform);
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (this.sharePlatformCallBack != null) {
            this.sharePlatformCallBack.onCompleteCallBack(platform);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (this.sharePlatformCallBack != null) {
            this.sharePlatformCallBack.onErrorCallBack(platform);
        }
    }
}
