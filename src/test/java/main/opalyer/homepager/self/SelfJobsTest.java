/*
 * Robolectric tests of the "me" tab's rows and of the screens they open: web pages, the recharge
 * shop, the liveness page with its daily sign-in and bars, the nickname screen and the storage
 * choice. The app is booted through AppHost and signed in through SignIn, and requests are checked
 * in WebStub's log. The helper opened clicks a row and reports what followed as one string: the
 * started activity with its interfaceType and bundle content, a toast marked "toast:", or
 * "nothing". The other helpers read the liveness page's rows and dialogs. confirm and toastAfter
 * reset ShadowToast before clicking, so only the toast that the click causes is returned.
 */
package main.opalyer.homepager.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.view.View;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Data.TranBundleData;
import main.opalyer.business.loginnew.SignIn;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.splash.gameResPath.GameResPath;
import main.opalyer.splash.gameResPath.mvp.GameResPathActivity;
import main.opalyer.business.selfprofile.modifynickname.ModifyNickNamePager;
import webstub.WebStub;

/**
 * The "me" tab and the screens its rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfJobsTest {

    @BeforeClass
    public static void serve() {
        // Runs once per class, before any test boots the app.
        AppHost.serve();
    }

    private static String opened(Activity main, String row) {
        // Resets the toasts first, so a toast from an earlier click is not reported for this row.
        ShadowToast.reset();
        SelfRows.click(main, row);
        // Idles for 300 ms so that work the click posted can start an activity or show a toast.
        AppHost.runUntil(() -> false, 300);
        // getNextStartedActivity consumes the intent it returns, so each call sees only what this
        // row started.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null) {
            // With neither an activity nor a toast the result is "nothing"; this is the case when
            // a row shows a dialog instead.
            return ShadowToast.getLatestToast() != null ? "toast:" + ShadowToast.getTextOfLatestToast() : "nothing";
        }
        // An intent with no component is reported by its action, or as "null" when it has none,
        // through String.valueOf.
        String name = next.getComponent() == null ? String.valueOf(next.getAction()) : next.getComponent().getShortClassName();
        if (next.hasExtra("interfaceType")) {
            // For example, a shop intent with interfaceType 2 reports as "<shop class> 2".
            name += " " + next.getIntExtra("interfaceType", -1);
        }
        Object bundle = next.getSerializableExtra("extra_bundle");
        // Appends TranBundleData's content, such as the URL of a web page, so URLs can be compared
        // whole.
        return bundle instanceof TranBundleData ? name + " " + ((TranBundleData) bundle).content : name;
    }

    @Test
    public void theMeTabsRowsOpenTheirScreensAndWebPagesWithTheToken() throws Exception {
        // boot returns the main activity, which holds the "me" tab's rows.
        Activity main = AppHost.boot();
        // Signed out, a row that needs an account asks for one instead.
        assertEquals("nothing", opened(main, "我的徽章"));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        // Cleared so the later dialog check for the stamina entry sees only the dialog that entry
        // shows.
        org.robolectric.shadows.ShadowDialog.reset();

        SignIn.asTester(main);
        // The expected web URLs embed this token, so it is read after signing in.
        String token = MyApplication.userData.login.token;
        // The header's entries and the recharge-centre row, touched at their captions.
        String[] rows = {"设置", "积分", "鲜花", "彩虹", "充值中心", "活跃奖励", "我的消息", "我的关注", "我的投资", "我的活动", "我的徽章", "头像挂件", "我的卡片", "兑换码",
                "个人信息", "我的周边", "关于我们"};
        // LinkedHashMap keeps the results in click order.
        Map<String, String> out = new LinkedHashMap<>();
        for (String r : rows) {
            out.put(r, opened(main, r));
        }
        assertEquals("main.opalyer.business.mynews.ui.MyNewsActivity", out.get("我的消息"));
        // Each web row's URL is expected to start with WebStub's base followed by /page/.
        String base = WebStub.get().base() + "/page/";
        String shop = "main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity";
        assertEquals("main.opalyer.business.settings.SettingsActivity", out.get("设置"));
        assertEquals("main.opalyer.business.base.BaseWebActivity " + base + "score_url?token=" + token + "&client=2", out.get("积分"));
        assertEquals(shop + " 0", out.get("鲜花"));
        assertEquals(shop + " 2", out.get("彩虹"));
        assertEquals(shop + " 0", out.get("充值中心"));
        // The stamina entry explains stamina in a dialog.
        org.robolectric.shadows.ShadowDialog.reset();
        assertEquals("nothing", opened(main, "体力"));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertEquals("main.opalyer.business.liveness.LivenessPager", out.get("活跃奖励"));
        assertEquals("main.opalyer.business.myconcern.mvp.MyConcernActivyty", out.get("我的关注"));
        assertEquals("main.opalyer.business.mybadge.MyBadgeActivity", out.get("我的徽章"));
        assertEquals("main.opalyer.business.mycard.MyCardActivity", out.get("我的卡片"));
        assertEquals("main.opalyer.business.selfprofile.PersonalProfilePager", out.get("个人信息"));
        assertEquals("main.opalyer.business.about.AboutActivity", out.get("关于我们"));
        assertEquals("main.opalyer.business.base.BaseWebActivity " + base + "user_get_works_activity_entry?token=" + token + "&client=2", out.get("我的活动"));
        assertEquals("main.opalyer.business.base.BaseWebActivity " + base + "pendant_url?token=" + token + "&client=2", out.get("头像挂件"));
        assertEquals("main.opalyer.business.base.BaseWebActivity " + base + "cdk_url?token=" + token + "&client=2", out.get("兑换码"));
        // Checked with startsWith because more may follow the token; the message shows the actual
        // value on failure.
        assertTrue(out.get("我的周边"), out.get("我的周边").startsWith("main.opalyer.business.base.BaseWebActivity " + base + "home_ambitus?token=" + token));
        assertTrue(out.get("我的投资"), out.get("我的投资").contains("token=" + token));
    }

    @Test
    public void theDailySignInIsCountedByTheStandInAndShowsOnce() throws Exception {
        Activity main = AppHost.boot();
        // newUser signs in as a fresh account, so today's sign-in has not been made yet.
        SignIn.newUser(main);
        SelfRows.click(main, "活跃奖励");
        Activity liveness = AppHost.follow(main, 30000);
        assertTrue(AppHost.runUntil(() -> liveness.findViewById(R.id.liveness_signin_sign_txt) != null
                && "签到".equals(((TextView) liveness.findViewById(R.id.liveness_signin_sign_txt)).getText().toString()), 30000));
        AppHost.tap(liveness.findViewById(R.id.liveness_signin_sign_txt));
        assertTrue(AppHost.runUntil(() -> liveness.findViewById(R.id.liveness_signin_sign_txt) != null
                && "已签到".equals(((TextView) liveness.findViewById(R.id.liveness_signin_sign_txt)).getText().toString()), 30000));
        // Counts only sign-in requests that carry this user's token, because the log also holds
        // other tests' requests.
        assertEquals(1, WebStub.get().requests("user/v2/user/set_sign_in_get").stream()
                .filter(r -> r.get("token").equals(MyApplication.userData.login.token)).count());
        // Signed in today: a second tap asks nothing.
        AppHost.tap(liveness.findViewById(R.id.liveness_signin_sign_txt));
        // Idles for 500 ms to let any second sign-in request go out before counting again.
        AppHost.runUntil(() -> false, 500);
        assertEquals(1, WebStub.get().requests("user/v2/user/set_sign_in_get").stream()
                .filter(r -> r.get("token").equals(MyApplication.userData.login.token)).count());
        List<WebStub.Req> infos = WebStub.get().requests("user/v2/user/get_sign_info_get");
        assertTrue(infos.size() >= 2);

        // The day's and week's bars read the user's value against their maxima, each with three
        // chests, and are filled to the value.
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) liveness.findViewById(R.id.liveness_recycler);
        // Each bar reads as its thresholds, its chest count and its progress; here the day bar has
        // progress 0 of a maximum of 100.
        assertEquals("[10, 50, 100] 3 chests, filled 0/100", bar(rows, "0/100活跃值"));
        assertEquals("[100, 300, 500] 3 chests, filled 0/500", bar(rows, "0/500活跃值"));

        // Signing in gave 5 points: a 20-point free read is refused, a 5-point one bought, the
        // 20-point one refused again with the points left.
        rows.scrollToPosition(0);
        AppHost.runUntil(() -> false, 300);
        AppHost.tap(liveness.findViewById(R.id.liveness_signin_down_img));
        assertEquals("20 needed, 5 left.", freeRead(rows, "Rain Over Harbor"));
        // The 5-point read uses up the 5 points that signing in gave, so the 20-point read is
        // refused again with 0 left.
        assertEquals("领取成功", freeRead(rows, "Lighthouse Letters"));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(rows).contains("免费畅玩中"), 30000));
        assertEquals("20 needed, 0 left.", freeRead(rows, "Rain Over Harbor"));
        // The history lists the free read.
        HomeJobsTest.click(rows, "签到记录");
        assertTrue(AppHost.runUntil(() -> dialogSays("Lighthouse Letters") != null, 30000));

        // Opened anew, the page offers the sign-in task's reward; taken, it fills both bars to 10.
        back(dialogSays("Lighthouse Letters"));
        back(rows);
        SelfRows.click(main, "活跃奖励");
        Activity again = AppHost.follow(main, 30000);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) again.findViewById(R.id.liveness_recycler);
        // Waits for more than 4 items, then scrolls to the last one, where the reward button is.
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() > 4, 30000));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(AppHost.runUntil(() -> HomeJobsTest.find(list, "领取") != null, 30000));
        // The reward's pop-up fades its stars without end: frames wait for the clock (as a phone's
        // do) rather than move it on, so the looper idles for bounded time; the user closes it
        // with the back key.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        HomeJobsTest.click(list, "领取");
        assertTrue(AppHost.runUntil(() -> dialogSays("10活跃值") != null, 30000));
        back(dialogSays("10活跃值"));
        assertTrue(dialogSays("10活跃值") == null);
        // After the reward, both bars show progress 10, each against its own maximum.
        assertEquals("[10, 50, 100] 3 chests, filled 10/100", bar(list, "10/100活跃值"));
        assertEquals("[100, 300, 500] 3 chests, filled 10/500", bar(list, "10/500活跃值"));
    }

    @Test
    public void aSignInDayWithoutANoteIsPressedAndLetGo() throws Exception {
        Activity main = AppHost.boot();
        SignIn.newUser(main);
        SelfRows.click(main, "活跃奖励");
        Activity liveness = AppHost.follow(main, 30000);
        // The stand-in writes a note for the first day only, so the second day's cell has no tip
        // to show; pressed and let go before any tip was shown, the page stays.
        assertTrue(AppHost.runUntil(() -> liveness.findViewById(R.id.liveness_signin_day2_ll) != null
                && liveness.findViewById(R.id.liveness_signin_day2_ll).isShown(), 30000));
        // Taps the score area inside the second day's cell.
        AppHost.tap(liveness.findViewById(R.id.liveness_signin_day2_ll).findViewById(R.id.sign_title_score_ll));
        assertTrue(AppHost.texts(liveness).contains("签到"));
    }

    /** Presses and lets go the back key on the window that shows the view. */
    private static void back(View view) {
        // Sends the key down and then the key up, so that a handler acting on either one sees a
        // whole press.
        view.getRootView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        view.getRootView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        // Idles for 300 ms so the window can close before the caller goes on.
        AppHost.runUntil(() -> false, 300);
    }

    /**
     * The bar row whose caption reads the given value: its chests' thresholds and count and how far
     * its bar is filled once its count-up had time to end, or null when not (yet) shown.
     */
    private static String bar(android.support.v7.widget.RecyclerView rows, String reads) {
        // Returns null while no bar caption reads the value.
        View chests = chests(rows, reads);
        if (chests == null) {
            return null;
        }
        // The chest container's parent is the whole bar row, which also holds the progress bar and
        // the tips.
        View row = (View) chests.getParent();
        // Waits one second for the count-up to end before reading the progress.
        AppHost.runUntil(() -> false, 1000);
        android.widget.ProgressBar filled = (android.widget.ProgressBar) row.findViewById(R.id.liveness_pb);
        // Formats the tip texts as a list, for example "[10, 50, 100] 3 chests, filled 0/100".
        return AppHost.texts(row.findViewById(R.id.chest_tip_layout)) + " " + ((android.view.ViewGroup) chests).getChildCount() + " chests, filled "
                + filled.getProgress() + "/" + filled.getMax();
    }

    private static View chests(android.support.v7.widget.RecyclerView rows, String reads) {
        // The bars sit at positions 2 and 3; each one is scrolled to in turn so it is bound and
        // find can see its caption.
        for (int pos = 2; pos <= 3; pos++) {
            rows.scrollToPosition(pos);
            AppHost.runUntil(() -> false, 100);
            View caption = HomeJobsTest.find(rows, reads);
            if (caption != null) {
                // The caption's parent row holds chest_container_layout.
                return ((View) caption.getParent()).findViewById(R.id.chest_container_layout);
            }
        }
        return null;
    }

    /** The shown dialog that says the text (a text view's whole text, or its end), or null. */
    private static View dialogSays(String text) {
        // Only dialogs that are still showing count, because the shown list also keeps dialogs
        // that were dismissed.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                for (String t : AppHost.texts(d.getWindow().getDecorView())) {
                    // Matching the end of a text lets " left." find a refusal such as "...: 20
                    // needed, 5 left.".
                    if (t.endsWith(text)) {
                        return d.getWindow().getDecorView();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Taps the reward game's card where its free days show, confirms in the dialog that asks, and
     * returns the toast, or the end of the refusal that a dialog shows.
     */
    private static String freeRead(android.support.v7.widget.RecyclerView list, String game) {
        View name = HomeJobsTest.find(list, game);
        assertTrue(game + " not shown: " + AppHost.texts(list), name != null);
        // The game card is a sibling of the name view, under the same parent.
        View card = ((View) name.getParent()).findViewById(R.id.game_cardview);
        // Resets the dialogs, so the confirmation dialog found next is the one this tap opens.
        org.robolectric.shadows.ShadowDialog.reset();
        HomeJobsTest.touch(card.findViewById(R.id.liveness_signin_item_gametime_txt));
        assertTrue(AppHost.runUntil(() -> dialogSays("确定领取吗？") != null, 30000));
        ShadowToast.reset();
        HomeJobsTest.click(dialogSays("确定领取吗？"), "领取");
        // Uses a one-element array so the polling lambda can store what it finds.
        String[] out = new String[1];
        assertTrue(AppHost.runUntil(() -> {
            View refusal = dialogSays(" left.");
            if (refusal != null) {
                for (String t : AppHost.texts(refusal)) {
                    // Keeps the part after ": ", so "...: 20 needed, 5 left." gives "20 needed, 5
                    // left.".
                    out[0] = t.endsWith(" left.") ? t.substring(t.indexOf(": ") + 2) : out[0];
                }
            }
            // A toast, when there is one, takes the place of the refusal text.
            out[0] = ShadowToast.getLatestToast() != null ? ShadowToast.getTextOfLatestToast() : out[0];
            return out[0] != null;
        }, 30000));
        // Closes the refusal dialog so the next call starts with no dialog showing.
        if (dialogSays(" left.") != null) {
            HomeJobsTest.click(dialogSays(" left."), "关闭");
        }
        return out[0];
    }

    @Test
    public void aNicknameChangesOnlyWhenFreeAndTypedTwiceAndShowsOnTheProfile() throws Exception {
        Activity main = AppHost.boot();
        String phone = SignIn.newUser(main);
        SelfRows.click(main, "个人信息");
        Activity profile = AppHost.follow(main, 30000);
        String old = MyApplication.userData.login.nickName;
        assertTrue(AppHost.runUntil(() -> AppHost.texts(profile).contains(old), 30000));
        // The profile's nickname row opens the rename screen with the old name.
        Intent[] opened = new Intent[1];
        HomeJobsTest.click(profile.getWindow().getDecorView(), "昵称");
        assertTrue(AppHost.runUntil(() -> (opened[0] = shadowOf(profile).getNextStartedActivity()) != null, 30000));
        Intent rename = opened[0];
        assertEquals(ModifyNickNamePager.class.getName(), rename.getComponent().getClassName());
        assertEquals(old, rename.getStringExtra("nick_name"));
        Activity modify = AppHost.start(rename);
        // Waits for the rename info request, so the screen has loaded before confirm is tapped
        // with both fields empty.
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("user/v1/user/get_rename_info").isEmpty(), 30000));
        assertEquals("昵称不能为空", toastAfter(() -> HomeJobsTest.click(modify.getWindow().getDecorView(), "确定")));
        // Two names that differ are refused as such.
        HomeJobsTest.fill(modify.getWindow().getDecorView(), "请输入新昵称", "Nick" + phone.substring(7));
        HomeJobsTest.fill(modify.getWindow().getDecorView(), "请再次输入新昵称", "Nack" + phone.substring(7));
        assertEquals("两次输入的昵称不一致", toastAfter(() -> HomeJobsTest.click(modify.getWindow().getDecorView(), "确定")));

        typeTwice(modify, "Tester");
        confirm(modify);
        // The server refuses "Tester" as taken, and the rename screen stays open.
        assertEquals("This nickname is taken.", ShadowToast.getTextOfLatestToast());
        assertTrue(!modify.isFinishing());

        String nick = "Nick" + phone.substring(7);
        typeTwice(modify, nick);
        confirm(modify);
        assertTrue(AppHost.runUntil(modify::isFinishing, 30000));
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(modify).getResultIntent();
        assertEquals(nick, back.getStringExtra("new_nick_name"));
        // Hands the result to the profile with request code 1, as if the rename screen had
        // returned it.
        shadowOf(profile).receiveResult(rename, 1, back);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(profile).contains(nick), 30000));
        List<WebStub.Req> sent = WebStub.get().requests("modify_nick_name");
        // The last modify request must carry the new name in its repeated field.
        assertEquals(nick, sent.get(sent.size() - 1).get("new_nick_name_again"));
    }

    @Test
    public void theStorageChoiceMovesTheGameFolderAndReportsBack() throws Exception {
        Activity main = AppHost.boot();
        // This phone has no supported SD card: the row says so and opens nothing.
        assertEquals("toast:没有检测到存储卡，只能使用手机存储", opened(main, "当前缓存路径"));

        // The screen still works when opened as the row opens it.
        main.startActivityForResult(new Intent(main, GameResPathActivity.class), 200);
        Intent open = shadowOf(main).getNextStartedActivity();
        Activity path = AppHost.start(open);
        assertTrue(AppHost.runUntil(() -> path.findViewById(R.id.phone_storage_ll).getVisibility() == android.view.View.VISIBLE, 30000));
        try {
            HomeJobsTest.click(path.getWindow().getDecorView(), "存储卡");
            // Choosing the card still switches GameResPath to external storage.
            assertTrue(GameResPath.NewInstance().isExSDCard());
            String sd = ((TextView) path.findViewById(R.id.game_storage_tip)).getText().toString();
            HomeJobsTest.click(path.getWindow().getDecorView(), "手机存储");
            assertTrue(!GameResPath.NewInstance().isExSDCard());
            String phone = ((TextView) path.findViewById(R.id.game_storage_tip)).getText().toString();
            // The phone storage tip must end with PathBaseLocation or at least contain a path
            // separator.
            assertTrue(phone, phone.endsWith(OrgConfigPath.PathBaseLocation) || phone.contains("/"));
            assertTrue(!sd.equals(phone));
            // Back reports the change to the "me" tab.
            path.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            assertTrue(path.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(path).getResultCode());
            shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        } finally {
            // Switches GameResPath back to phone storage even when an assert fails, so later tests
            // run on phone storage.
            GameResPath.NewInstance().setEXSDCard(false);
        }
    }

    private static void typeTwice(Activity a, String nick) {
        HomeJobsTest.fill(a.getWindow().getDecorView(), "请输入新昵称", nick);
        HomeJobsTest.fill(a.getWindow().getDecorView(), "请再次输入新昵称", nick);
    }

    /**
     * Taps the button, then the confirmation dialog's sure, and waits for the stand-in's answer.
     */
    private static void confirm(Activity a) {
        // Resets the dialogs, so that an older dialog's sure button cannot be found.
        org.robolectric.shadows.ShadowDialog.reset();
        HomeJobsTest.click(a.getWindow().getDecorView(), "确定");
        android.view.View[] sure = new android.view.View[1];
        assertTrue(AppHost.runUntil(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                // Searches every showing dialog for tv_modify_sure and keeps the last one found.
                android.view.View found = d.isShowing() ? d.getWindow().getDecorView().findViewById(R.id.tv_modify_sure) : null;
                if (found != null) {
                    sure[0] = found;
                }
            }
            return sure[0] != null;
        }, 30000));
        ShadowToast.reset();
        sure[0].performClick();
        // Waits for the server's answer as a toast without asserting on it; the caller checks the
        // text.
        AppHost.runUntil(() -> ShadowToast.getLatestToast() != null, 30000);
    }

    private static String toastAfter(Runnable click) {
        // Resets first, so the toast read afterwards comes from this click.
        ShadowToast.reset();
        click.run();
        AppHost.runUntil(() -> ShadowToast.getLatestToast() != null, 30000);
        return ShadowToast.getTextOfLatestToast();
    }
}
