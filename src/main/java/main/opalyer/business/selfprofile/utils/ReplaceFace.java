/*
 * Turns a picked image, or the avatar already stored at LheadView.FilePath when no path is given,
 * into three JPEG files there and uploads them together as the user's avatar. getChangeResult
 * decodes the source and writes heads.jpg first, then derives oheads.jpg and theads.jpg from that
 * saved file, keeping all three in fields that a background thread reads for the upload. The
 * server reply is handled on the main looper: status 1 notifies the IsChangeFinish listener, and
 * any other status shows a toast. The listener is read only when the reply arrives, so
 * setChangeFinish just needs to be called before then.
 */
package main.opalyer.business.selfprofile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yzw.kk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import main.opalyer.MyApplication;
import main.opalyer.Root.LheadView;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.login.UpLoad;
import main.opalyer.rbrs.OBitmap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplaceFace {

    private Context mContext;
    private File myFile;
    private File myFileone;
    private File myFiletwo;
    private Handler mPostHander;
    private IsChangeFinish mChangeFinish;

    public ReplaceFace(Context mContext) {
        this.mContext = mContext;
        mPostHander = new Handler(Looper.getMainLooper());
    }

    public static final int CODE_GALLERY_REQUEST = 160;
    public static final int CODE_CAMERA_REQUEST = 161;
    public static final int CODE_RESULT_REQUEST = 162;

    /**
     * 更换图像的选择获得返回的结果
     *
     * @param picturePath 图片路径，为空时使用已有的头像文件
     */
    public ReplaceFace getChangeResult(String picturePath) {
        // Stays null if opening or decoding the picked file fails; the exception is only logged.
        Bitmap bitmap = null;
        //选取系统图片
        if (!TextUtils.isEmpty(picturePath)) {
            try {
                Uri uri = Uri.fromFile(new File(picturePath));
                InputStream stream = mContext.getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //默认图片
            bitmap = OBitmap.LoadBitampAllPath(LheadView.FilePath + "heads.jpg");
        }
        // Nothing could be decoded, so no files are written, no upload runs and the listener is
        // not called.
        if (bitmap == null) {
            return this;
        }
        try {
            //写入内部头像存储 上传使用
            myFile = new File(LheadView.FilePath + "heads.jpg");
            //内部存储 会压缩
            FileOutputStream out = new FileOutputStream(myFile);
            // JPEG quality 70 applies to all three files.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.flush();
            out.close();

            //写入内部头像存储 上传使用
            Bitmap bm = OBitmap.decodeSampledBitmapFromFd(LheadView.FilePath + "heads.jpg", 40, 40);
            myFileone = new File(LheadView.FilePath + "oheads.jpg");
            if (myFileone.exists()) {
                myFileone.delete();
            }
            myFileone.createNewFile();
            FileOutputStream outone = new FileOutputStream(myFileone);
            bm.compress(Bitmap.CompressFormat.JPEG, 70, outone);
            outone.close();

            //写入内部头像存储 上传使用
            Bitmap bmThumb = OBitmap.decodeSampledBitmapFromFd(LheadView.FilePath + "heads.jpg", 72, 72);
            myFiletwo = new File(LheadView.FilePath + "theads.jpg");
            if (myFiletwo.exists()) {
                myFiletwo.delete();
            }
            myFiletwo.createNewFile();
            FileOutputStream outThumb = new FileOutputStream(myFiletwo);
            bmThumb.compress(Bitmap.CompressFormat.JPEG, 70, outThumb);
            outThumb.close();
        } catch (IOException e) {
            e.printStackTrace();
            return this;
        }
        // The upload runs off the calling thread, and the method returns without waiting for it.
        Thread th = new Thread(new Runnable() {
            public void run() {
                String rUrl = "";
                // The login token from global user data is appended to the query string. The files
                // are passed in the order full, 72-size, 40-size, which differs from the order
                // they were written.
                rUrl = UpLoad.upLoadHead(MyApplication.webConfig.apiBaseNew
                        + "?action=upload_avatar&token="
                        + MyApplication.userData.login.token, "UTF-8", myFile, myFiletwo, myFileone);
                try {
                    // A reply that is not valid JSON ends up in the catch below: it is logged, and
                    // neither the listener nor a toast is triggered.
                    JSONObject json = new JSONObject(rUrl);
                    final int jsonInt;
                    jsonInt = json.optInt("status");
                    if (jsonInt == 1) {
                        // Both outcomes are posted to the main looper because they touch the
                        // listener and show UI.
                        mPostHander.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mChangeFinish != null) {
                                    mChangeFinish.isSuccess(true);
                                }
                            }
                        });

                    } else {
                        if (mPostHander != null) {
                            mPostHander.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String msg = json.optString("msg");
                                        // An empty server message falls back to the generic
                                        // upload-failure string.
                                        if (TextUtils.isEmpty(msg)) {
                                            OrgToast.show(mContext, OrgUtils.getString(R.string.upload_face_fail));
                                        } else {
                                            OrgToast.show(mContext, msg);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        th.start();
        // Returns itself so calls can be chained, and the upload result arrives later through the
        // listener.
        return this;
    }

    /**
     * Only a successful upload reaches this listener. Failures are reported by a toast instead.
     */
    public void setChangeFinish(IsChangeFinish mChangeFinish) {
        this.mChangeFinish = mChangeFinish;
    }

    public interface IsChangeFinish {
        void isSuccess(boolean isSuccess);
    }
}
