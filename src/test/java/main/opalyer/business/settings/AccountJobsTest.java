package main.opalyer.business.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.yzw.kk.R;

import java.io.File;
import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.Data.DBox;
import main.opalyer.business.gamesetting.GameSettingActivity;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.business.loginnew.SignIn;
import main.opalyer.business.modifypassword.ModifyPwdActivity;
import main.opalyer.Root.OrgLog.OrgLogCollector;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.self.HomeSelf;
import main.opalyer.homepager.self.SelfRows;
import webstub.WebStub;
import engine.rbrs.XGameValue;

/**
 * Settings, changing the password and the reading settings, from the "me"
 * tab's settings row.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * Clears earlier toasts first, so the text returned belongs to this click, then waits up to 30
     * seconds for a toast to appear.
     */
    private static String toastAfter(Runnable click) {
        ShadowToast.reset();
        click.run();
        AppHost.runUntil(() -> ShadowToast.getLatestToast() != null, 30000);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps the "设置" row of the "me" tab and returns the activity that tap starts, waiting up to 30
     * seconds for it.
     */
    private static Activity openSettings(Activity main) {
        SelfRows.click(main, "设置");
        return AppHost.follow(main, 30000);
    }

    /** Touches a settings row at its caption. */
    private static void row(Activity settings, String caption) {
        HomeJobsTest.click(settings.getWindow().getDecorView(), caption);
    }

    @Test
    public void settingsShowTheAccountClearTheCacheAndSwitchAccounts() throws Exception {
        Activity main = AppHost.boot();
        Activity settings = openSettings(main);
        // Signed out: the button signs in and there is no password to change.
        assertTrue(AppHost.texts(settings).contains("登录"));
        assertEquals(View.GONE, settings.findViewById(R.id.settings_modify_password_layout).getVisibility());
        // Without an account the safety row starts the sign-in screen rather than the safety page.
        row(settings, "账号安全");
        assertEquals(LoginNewActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.finish();

        SignIn.asTester(main);
        WebStub.get().clearRequests();
        Activity signedIn = openSettings(main);
        assertTrue(AppHost.texts(signedIn).contains("切换账号"));
        assertTrue(AppHost.texts(signedIn).contains(MyApplication.userData.login.device));
        assertEquals(View.VISIBLE, signedIn.findViewById(R.id.settings_modify_password_layout).getVisibility());

        // A 64 KiB (65536 byte) file with a name unique to this run; the cache row must delete it,
        // which the exists check below proves.
        File junk = new File(signedIn.getCacheDir(), "junk-" + System.nanoTime());
        java.nio.file.Files.write(junk.toPath(), new byte[64 * 1024]);
        assertEquals("缓存已清除", toastAfter(() -> row(signedIn, "清除缓存")));
        assertFalse(junk.exists());

        // Signed in, the same button switches accounts: it starts the sign-in screen with
        // change_account set to true.
        signedIn.findViewById(R.id.settings_logout_btn).performClick();
        Intent change = shadowOf(signedIn).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), change.getComponent().getClassName());
        assertTrue(change.getBooleanExtra("change_account", false));
    }

    @Test
    public void accountSafetyShowsWhatIsBoundAndOpensTheBindingForTheRest() throws Exception {
        Activity main = AppHost.boot();
        SignIn.asTester(main);
        Activity settings = openSettings(main);
        // Waits until settings have asked whether the user is unnamed, then idles 300 ms so the
        // screen's start-up requests are done before the safety-state count is taken.
        AppHost.runUntil(() -> !WebStub.get().requests("check_unnamed_user").isEmpty(), 30000);
        AppHost.runUntil(() -> false, 300);
        // Safety checks sent so far; the safety screen's own check must raise the count above this
        // number.
        int checks = WebStub.get().requests("check_account_safe_state").size();
        row(settings, "账号安全");
        Activity safe = AppHost.follow(settings, 30000);
        // The bound phone number is shown masked, with its middle digits as asterisks.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(safe).contains("138****0013"), 30000));
        // (the rows take taps once the screen has its account state)
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("check_account_safe_state").size() > checks, 30000));
        // A short idle after the check lets its answer reach the rows before they are read or
        // tapped.
        AppHost.runUntil(() -> false, 300);
        assertEquals("更换绑定", ((android.widget.TextView) safe.findViewById(R.id.accountsafe_bind_phone_tv)).getText().toString());
        // each row says what it binds, and a row takes the tap
        assertTrue(AppHost.texts(safe).toString(), AppHost.texts(safe).containsAll(java.util.Arrays.asList(
                safe.getString(R.string.accountsafe_bind_phone), safe.getString(R.string.bind_bind_email))));
        clickText(safe, safe.getString(R.string.bind_bind_email));
        Intent bind = shadowOf(safe).getNextStartedActivity();
        assertEquals("main.opalyer.business.bindsecurity.BindSecurityActivity", bind.getComponent().getClassName());
        // The email row opens the binding screen with bind_type 1; -1 is only the default for a
        // missing extra.
        assertEquals(1, bind.getIntExtra("bind_type", -1));
    }

    @Test
    public void thePasswordChangesOnlyWithTheOldOneAndChangesBack() throws Exception {
        Activity main = AppHost.boot();
        SignIn.asTester(main);
        Activity settings = openSettings(main);
        // The same settling as in the safety test: the start-up check, then 300 ms, before the
        // password row is tapped.
        AppHost.runUntil(() -> !WebStub.get().requests("check_unnamed_user").isEmpty(), 30000);
        AppHost.runUntil(() -> false, 300);
        row(settings, "修改密码");
        // The started intent is kept: it launches the form here and again at the end, and
        // receiveResult below answers for it.
        Intent open = shadowOf(settings).getNextStartedActivity();
        Activity modify = AppHost.start(open);
        assertTrue(modify instanceof ModifyPwdActivity);
        // the form reads old, new and the new again (hidden as typed), then 提交
        EditText old = HomeJobsTest.field(modify.getWindow().getDecorView(), "请输入旧密码");
        // The old field's parent lists the three hints and the submit caption, in this order.
        assertEquals(java.util.Arrays.asList("请输入旧密码", "请输入新密码", "请再次输入新密码", "提交"), HomeJobsTest.says((View) old.getParent()));
        assertTrue(old.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        type(modify, "secret", "secret-2", "secret-3");
        // Three submits in turn: mismatched new passwords get one toast, a wrong old password
        // another, and only the right old one with matching new ones succeeds and closes the form.
        assertEquals("两次输入的密码不一致", toastAfter(() -> HomeJobsTest.click(modify.getWindow().getDecorView(), "提交")));
        type(modify, "wrong-old", "secret-2", "secret-2");
        assertEquals("旧密码不正确", toastAfter(() -> HomeJobsTest.click(modify.getWindow().getDecorView(), "提交")));
        type(modify, "secret", "secret-2", "secret-2");
        assertEquals("密码修改成功", toastAfter(() -> HomeJobsTest.click(modify.getWindow().getDecorView(), "提交")));
        assertTrue(modify.isFinishing());
        List<WebStub.Req> sent = WebStub.get().requests("modify_password");
        assertEquals("/apinew-https", sent.get(sent.size() - 1).path);
        assertEquals("secret-2", sent.get(sent.size() - 1).get("new_pwd"));
        // Settings then ask to sign in again with the new password.
        shadowOf(settings).receiveResult(open, Activity.RESULT_OK, null);
        // Settings get an OK result for the form's intent and answer by starting sign-in with
        // isNeedDialog set.
        Intent again = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getBooleanExtra("isNeedDialog", false));

        // Back to the old password, so the stand-in's tester keeps it.
        Activity back = AppHost.start(open);
        type(back, "secret-2", "secret", "secret");
        assertEquals("密码修改成功", toastAfter(() -> HomeJobsTest.click(back.getWindow().getDecorView(), "提交")));
    }

    @Test
    public void feedbackIsSentWithTheWaitingLogsAndAnEmptyFormIsRefused() throws Exception {
        Activity main = AppHost.boot();
        SelfRows.click(main, "关于我们");
        Activity about = AppHost.follow(main, 30000);
        clickText(about, "意见反馈");
        Activity feedback = AppHost.follow(about, 30000);
        assertTrue(AppHost.texts(feedback).toString(), AppHost.texts(feedback).containsAll(java.util.Arrays.asList("游戏名称", "反馈内容", "联系方式")));
        // the contact field offers the device
        EditText phone = HomeJobsTest.field(feedback.getWindow().getDecorView(), MyApplication.userData.login.device);
        // Emptying both the text and the hint leaves the form empty, so the submit is refused with
        // a toast asking for the content.
        phone.setText("");
        phone.setHint("");
        assertEquals("请填写反馈内容", toastAfter(() -> HomeJobsTest.click(feedback.getWindow().getDecorView(), "确定")));

        // A log waiting in the collector's folder: sending feedback must report its entry as
        // client_report with the same i field and then delete the file.
        File logs = new File(OrgLogCollector.NewInstance().Path);
        logs.mkdirs();
        File log = new File(logs, "waiting-" + System.nanoTime() + ".txt");
        java.nio.file.Files.write(log.toPath(), "{\"t\":\"crash\",\"i\":\"stack of a test crash\"}".getBytes("UTF-8"));
        HomeJobsTest.touch(phone);
        phone.setText("13800000099");
        HomeJobsTest.fill(feedback.getWindow().getDecorView(), "请填写反馈内容", "Please add night mode");
        String thanks = toastAfter(() -> HomeJobsTest.click(feedback.getWindow().getDecorView(), "确定"));
        assertTrue(thanks, thanks.startsWith("Thanks! Feedback #"));
        List<WebStub.Req> sent = WebStub.get().requests("suggest");
        // The message is sent URL-encoded in msg, so it is decoded before the check.
        assertTrue(java.net.URLDecoder.decode(sent.get(sent.size() - 1).get("msg"), "UTF-8").contains("Please add night mode"));
        // After a successful send the contact field is emptied.
        assertEquals("", phone.getText().toString());
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("client_report").stream()
                .anyMatch(r -> "stack of a test crash".equals(r.get("i"))), 30000));
        assertTrue(AppHost.runUntil(() -> !log.exists(), 30000));
    }

    /**
     * Taps the clickable holder of a text, trying up to 20 times with 200 ms idles between, about
     * 4 seconds, for screens that fill in late; then fails with the texts the screen shows.
     */
    private static void clickText(Activity a, String text) {
        for (int i = 0; i < 20; i++) {
            View v = find(a.getWindow().getDecorView(), text);
            if (v != null) {
                v.performClick();
                return;
            }
            AppHost.runUntil(() -> false, 200);
        }
        throw new AssertionError("no " + text + " in " + AppHost.texts(a));
    }

    /**
     * Depth-first search for a TextView whose whole text equals the title, climbing from it to the
     * nearest ancestor with a click listener. A match with no clickable ancestor gives null, so
     * the search goes on through the remaining siblings.
     */
    private static View find(View v, String title) {
        if (v instanceof android.widget.TextView && title.equals(((android.widget.TextView) v).getText().toString())) {
            View p = v;
            while (p != null && !p.hasOnClickListeners()) {
                p = p.getParent() instanceof View ? (View) p.getParent() : null;
            }
            return p;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fills the three password fields, each found by its hint.
     */
    private static void type(Activity a, String old, String fresh, String again) {
        HomeJobsTest.fill(a.getWindow().getDecorView(), "请输入旧密码", old);
        HomeJobsTest.fill(a.getWindow().getDecorView(), "请输入新密码", fresh);
        HomeJobsTest.fill(a.getWindow().getDecorView(), "请再次输入新密码", again);
    }

    @Test
    public void readingSettingsKeepTheSpeedAndFontSizeForTheEngine() throws Exception {
        Activity main = AppHost.boot();
        Activity settings = openSettings(main);
        row(settings, "游戏设置");
        Activity game = AppHost.follow(settings, 30000);
        assertTrue(game instanceof GameSettingActivity);
        // The speed labels come from the app's resources, so the label shown can be checked by
        // index.
        String[] speeds = game.getResources().getStringArray(R.array.game_setting_read_speed);
        // every row and box says what it sets
        assertTrue(AppHost.texts(game).toString(), AppHost.texts(game).containsAll(java.util.Arrays.asList(
                "阅读速度", "字体大小", "抗锯齿", "高级抗锯齿", "系统字体", "图片按钮双击")));
        clickText(game, "阅读速度");
        ListView list = (ListView) popup(game, "popReadSpeed").getContentView().findViewById(R.id.read_speed_lv);
        assertTrue(popup(game, "popReadSpeed").isShowing());
        // The last speed index; the item click passes it as position and id, and the engine's
        // ReadSpeed must then equal that index, whatever child view is handed in.
        int pick = speeds.length - 1;
        list.performItemClick(list.getChildAt(0), pick, pick);
        assertEquals(pick, XGameValue.ReadSpeed);
        assertTrue(AppHost.texts(game).contains(speeds[pick]));

        XGameValue.IsUserBitmapFont = false;
        clickText(game, "字体大小");
        assertTrue(popup(game, "popFontZoom").isShowing());
        SeekBar bar = (SeekBar) popup(game, "popFontZoom").getContentView().findViewById(R.id.font_size_sb);
        // Progress 50 must give a font zoom of 1.2, shown as 120%.
        bar.setProgress(50);
        assertEquals(1.2f, XGameValue.FontZoom, 0.001f);
        assertTrue(AppHost.texts(game).contains("120%"));

        // Leaving the screen writes them; the engine reads them back from the box.
        game.finish();
        // finish alone does not run the lifecycle under Robolectric, so onDestroy is called
        // through the instrumentation to make the screen's leaving happen.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(game);
        // Both values are set to other numbers first, so the asserts can only pass if DBox.Read
        // restores them from storage.
        XGameValue.ReadSpeed = 0;
        XGameValue.FontZoom = 1f;
        DBox.Read();
        assertEquals(pick, XGameValue.ReadSpeed);
        assertEquals(1.2f, XGameValue.FontZoom, 0.001f);
    }

    /**
     * Reads a private PopupWindow field of the reading-settings screen by its name; a renamed
     * field fails with NoSuchFieldException.
     */
    private static android.widget.PopupWindow popup(Activity a, String field) throws Exception {
        java.lang.reflect.Field f = GameSettingActivity.class.getDeclaredField(field);
        f.setAccessible(true);
        return (android.widget.PopupWindow) f.get(a);
    }
}
