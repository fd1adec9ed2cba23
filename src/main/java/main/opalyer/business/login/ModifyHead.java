package main.opalyer.business.login;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.yalantis.ucrop.UCrop;

import java.io.File;

import main.opalyer.Root.LheadView;
import main.opalyer.business.login.data.LoginConstant;

/**
 * Picks a new avatar for the screens that change it: the camera writes
 * LoginConstant.FILE_PATH/srchead.jpg (result 161), the gallery returns a picked image (160), and
 * the crop step writes a square LheadView.FilePath/head.jpg (162). Before KitKat the gallery is
 * asked to crop itself into heads.jpg (177).
 */
public class ModifyHead {
    public static final int CODE_GALLERY_REQUEST = 0xa0;
    public static final int CODE_CAMERA_REQUEST = 0xa1;
    public static final int CODE_RESULT_REQUEST = 0xa2;
    public static final int SELECT_A_PICTURE_KIK_LOW = 0xb1;
    /**
     * Side of the cropped avatar, in pixels.
     */
    private static final int HEAD_SIZE = 300;

    /**
     * Opens the camera, which saves its photo to FILE_PATH/srchead.jpg.
     */
    public static void choseHeadImageFromCameraCapture(Activity activity) {
        File dir = new File(LoginConstant.FILE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(LoginConstant.FILE_PATH, LoginConstant.FILE_NAME)));
        activity.startActivityForResult(intent, CODE_CAMERA_REQUEST);
    }

    /**
     * Opens the gallery to pick one image.
     */
    public static void choseHeadImageFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, CODE_GALLERY_REQUEST);
    }

    /**
     * Before KitKat: the gallery picks and crops in one step and writes heads.jpg.
     */
    public static void cropImageUri(Activity activity) {
        makeHeadDir();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", HEAD_SIZE);
        intent.putExtra("outputY", HEAD_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(LheadView.FilePath + "heads.jpg")));
        activity.startActivityForResult(intent, SELECT_A_PICTURE_KIK_LOW);
    }

    /**
     * Crops the picked gallery image into head.jpg.
     */
    public static void cropImageUriAfterKikat(Activity activity, Uri uri) {
        startCrop(activity, uri);
    }

    /**
     * Crops the camera photo into head.jpg.
     */
    public static void cameraCropImageUri(Activity activity, Uri uri) {
        startCrop(activity, uri);
    }

    /**
     * The file path of a picked image: the path of a file URI, or the image's data column for a
     * content URI; null when it can't be found.
     */
    public static String getPath(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static void startCrop(Activity activity, Uri source) {
        makeHeadDir();
        Uri destination = Uri.fromFile(new File(LheadView.FilePath + "head.jpg"));
        UCrop.of(source, destination)
                .withAspectRatio(1, 1)
                .withMaxResultSize(HEAD_SIZE, HEAD_SIZE)
                .start(activity, CODE_RESULT_REQUEST);
    }

    private static void makeHeadDir() {
        File dir = new File(LheadView.FilePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
