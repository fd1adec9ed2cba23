package main.opalyer.business.selfprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yzw.kk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.business.login.ModifyHead;
import main.opalyer.business.loginnew.SignIn;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.self.SelfRows;
import webstub.WebStub;

/**
 * The personal profile: a new avatar picked from the gallery, cropped and uploaded, and
 * the birthday, sex and place rows saved to the stand-in, from the "me" tab's profile row.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /** Long enough for a loaded machine: the app's single upload thread delays its DB tasks. */
    private static final long WAIT = 30000;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void anAvatarFromTheGalleryIsCroppedAndUploadedAndTheRowsAreSaved() throws Exception {
        Activity main = AppHost.boot();
        SignIn.newUser(main);
        String token = MyApplication.userData.login.token;
        Activity profile = openProfile(main);

        // The avatar: the sheet's gallery button asks the system's picker for a picture.
        drain(profile);
        HomeJobsTest.click(profile.getWindow().getDecorView(), "头像");
        inDialog(R.id.login_camera_photo_btn).performClick();
        Intent pick = next(profile);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The user backs out of the picker: nothing is uploaded.
        ShadowToast.reset();
        shadowOf(profile).callOnActivityResult(ModifyHead.CODE_GALLERY_REQUEST, Activity.RESULT_CANCELED, null);
        AppHost.runUntil(() -> ShadowToast.showedToast("取消"), WAIT);
        assertTrue(ShadowToast.showedToast("取消"));

        // Then picks one: it goes to the crop screen, which is to write head.jpg.
        drain(profile);
        HomeJobsTest.click(profile.getWindow().getDecorView(), "头像");
        inDialog(R.id.login_camera_photo_btn).performClick();
        pick = next(profile);
        File picture = picture(new File(profile.getCacheDir(), "holiday.png"), 640, 480, Bitmap.CompressFormat.PNG);
        drain(profile);
        shadowOf(profile).callOnActivityResult(ModifyHead.CODE_GALLERY_REQUEST, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = next(profile);
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picture.getPath(), ((Uri) crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath());
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        assertTrue(out.getPath(), out.getPath().endsWith("/head/head.jpg"));
        // uCrop's own screen crops with native code; it is played here: a square JPEG at its output.
        picture(new File(out.getPath()), 300, 300, Bitmap.CompressFormat.JPEG);
        ShadowToast.reset();
        shadowOf(profile).callOnActivityResult(ModifyHead.CODE_RESULT_REQUEST, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        AppHost.runUntil(() -> ShadowToast.showedToast("头像上传成功"), WAIT);
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("头像上传成功"));
        List<WebStub.Req> uploads = WebStub.get().requests("upload_avatar");
        WebStub.Req upload = uploads.get(uploads.size() - 1);
        assertEquals(token, upload.get("token"));
        assertEquals("3", upload.get("upload_pictures"));

        // The birthday, the sex and the place, then the title bar's commit.
        row(profile, "生日").performClick();
        ((DatePicker) inDialog(R.id.date_picker)).updateDate(1995, 2, 7);
        inDialog(R.id.tv_birth_sure).performClick();
        row(profile, "性别").performClick();
        inDialog(R.id.sex_woman_layout).performClick();
        row(profile, "所在地").performClick();
        ((EditText) inDialog(R.id.et_fill_in)).setText("  Harbour Town ");
        inDialog(R.id.tv_commit_sure).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(profile).containsAll(List.of("1995-03-07", "女", "Harbour Town")), WAIT));
        ShadowToast.reset();
        profile.findViewById(R.id.title_head_right).performClick();
        AppHost.runUntil(() -> ShadowToast.showedToast("个人资料已保存"), WAIT);
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("个人资料已保存"));
        assertEquals(View.GONE, profile.findViewById(R.id.title_head_right).getVisibility());
        List<WebStub.Req> saves = WebStub.get().requests("all_profile");
        WebStub.Req save = saves.get(saves.size() - 1);
        assertEquals("1995/03/07/2/Harbour Town", save.get("birth_y") + "/" + save.get("birth_m") + "/"
                + save.get("birth_d") + "/" + save.get("sex") + "/" + save.get("seat_of"));

        // Opened again, the profile reads them back from the stand-in.
        profile.finish();
        Activity again = openProfile(main);
        assertTrue(AppHost.texts(again).toString(),
                AppHost.runUntil(() -> AppHost.texts(again).containsAll(List.of("1995-03-07", "女", "Harbour Town")), WAIT));
    }

    /** Native graphics, so that a file with no picture decodes to nothing, as on a phone. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCroppedAvatarThatCannotBeReadIsNotUploaded() throws Exception {
        Activity main = AppHost.boot();
        SignIn.newUser(main);
        Activity profile = openProfile(main);
        // uCrop comes back with an output file that holds no picture (it was left empty).
        File empty = new File(profile.getCacheDir(), "empty/head.jpg");
        empty.getParentFile().mkdirs();
        new FileOutputStream(empty).close();
        int uploads = WebStub.get().requests("upload_avatar").size();
        shadowOf(profile).callOnActivityResult(ModifyHead.CODE_RESULT_REQUEST, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(empty)));
        AppHost.runUntil(() -> false, 2000);
        // The profile stays up and nothing is uploaded.
        assertFalse(profile.isFinishing());
        assertEquals(uploads, WebStub.get().requests("upload_avatar").size());
        assertTrue(AppHost.texts(profile).contains(MyApplication.userData.login.nickName));
    }

    /**
     * The next activity the screen starts, once it has started one.
     */
    private static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        AppHost.runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, WAIT);
        if (next[0] == null) {
            throw new AssertionError("nothing started; the screen shows " + AppHost.texts(activity));
        }
        return next[0];
    }

    /**
     * The view of the latest dialog, once that dialog is on screen (its buttons take no tap before).
     */
    private static View inDialog(int id) {
        View[] v = new View[1];
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && (v[0] = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id)) != null
                && v[0].isAttachedToWindow(), WAIT);
        if (v[0] == null || !v[0].isAttachedToWindow()) {
            throw new AssertionError("no dialog shows " + id);
        }
        return v[0];
    }

    /**
     * Forgets the activities started so far (the host keeps one list for the whole app).
     */
    private static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop it
        }
    }

    private static Activity openProfile(Activity main) {
        SelfRows.click(main, "个人信息");
        Activity profile = AppHost.follow(main, WAIT);
        assertTrue(AppHost.runUntil(() -> profile.findViewById(R.id.headface_profile_layout) != null
                && AppHost.texts(profile).contains(MyApplication.userData.login.nickName), WAIT));
        return profile;
    }

    /**
     * The clickable row of the profile's list whose title is the given label.
     */
    private static View row(Activity profile, String label) {
        View[] found = new View[1];
        AppHost.runUntil(() -> (found[0] = find(profile.findViewById(R.id.personal_profile_recyclerview), label)) != null, WAIT);
        if (found[0] == null) {
            throw new AssertionError("no row " + label + "; the profile shows " + AppHost.texts(profile));
        }
        return found[0];
    }

    private static View find(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            View p = v;
            while (p != null && !p.hasOnClickListeners()) {
                p = p.getParent() instanceof View ? (View) p.getParent() : null;
            }
            return p;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static File picture(File file, int width, int height, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        return file;
    }
}
