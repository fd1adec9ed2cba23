/*
 * Exercises another user's home page opened with the "uid" and "userName" extras. It covers follow
 * and unfollow, the tab sets for an author and for a reader, what the tabs show, the dynamics
 * list, and the user info screen reached from it. open starts the page and waits for tabs and the
 * user's name. tab gathers texts from attached fragments of one class until an expected text
 * appears. Server effects are read from WebStub's recorded requests, and on-screen counters are
 * compared before and after each action.
 */
package main.opalyer.business.friendly.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import engine.game.menu.logic.LGameData;
import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.business.friendly.mybadge.MyBadgeFragment;
import main.opalyer.business.friendly.palygame.PlayGameFragment;
import main.opalyer.business.friendly.pushgame.PushGameFragment;
import main.opalyer.business.friendly.recentgame.RecentGameFragment;
import main.opalyer.business.friendly.userinfo.UserInfoActivity;
import main.opalyer.business.loginnew.SignIn;
import main.opalyer.homepager.HomeJobsTest;
import webstub.WebStub;

/**
 * Another user's home page, opened as the app opens it (extras uid and userName), with
 * its follow button, its tabs and its dynamics, and the user info detail it opens, against
 * the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendlyJobsTest {

    /** Long enough for a loaded machine: the app's single upload thread delays its DB tasks. */
    private static final long WAIT = 30000;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    private static Activity open(Activity from, String uid, String name) {
        Activity page = AppHost.start(new Intent(from, FriendlyActivity.class).putExtra("uid", uid).putExtra("userName", name));
        // The page counts as ready only once the tab layout has tabs and the user's name is drawn.
        assertTrue(AppHost.runUntil(() -> ((TabLayout) page.findViewById(R.id.friendly_tab_layout)).getTabCount() > 0
                && AppHost.texts(page).contains(name), WAIT));
        return page;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The texts of the page's tab of the given class, once it shows the expected one.
     */
    private static List<String> tab(Activity page, Class<? extends Fragment> type, String expected) {
        List<String> out = new ArrayList<>();
        // The runUntil result is ignored, so callers assert on the returned texts and print them
        // on failure.
        AppHost.runUntil(() -> {
            // Cleared on each poll, so only the latest pass is returned.
            out.clear();
            for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
                // A fragment counts only once its view exists. Several instances of one class all
                // contribute.
                if (type.isInstance(f) && f.getView() != null) {
                    out.addAll(AppHost.texts(f.getView()));
                }
            }
            return out.contains(expected);
        }, WAIT);
        return out;
    }

    @Test
    public void anotherUsersPageFollowsAndUnfollowsAndShowsItsTabs() throws Exception {
        Activity main = AppHost.boot();
        // Signed out, the page shows no follow button.
        Activity page = open(main, "1001", "Ada");
        // Signed out, the follow layout is not shown. The page is then finished so the next open
        // starts fresh.
        assertTrue(AppHost.runUntil(() -> !page.findViewById(R.id.friendly_pay_attention_layout).isShown(), WAIT));
        page.finish();

        SignIn.newUser(main);
        // The new user's token, later matched against the follow request.
        String token = MyApplication.userData.login.token;
        Activity ada = open(main, "1001", "Ada");
        assertTrue(AppHost.runUntil(() -> "+关注".equals(text(ada, R.id.tv_friendly_attention)), WAIT));
        // The fan count before following. Following must raise it by one and unfollowing must
        // restore it.
        int fans = Integer.parseInt(text(ada, R.id.tv_friendly_fans));
        // Toasts are reset before each action so showedToast cannot match one left from earlier.
        ShadowToast.reset();
        HomeJobsTest.click(ada.getWindow().getDecorView(), "+关注");
        assertTrue(AppHost.runUntil(() -> ShadowToast.showedToast("关注成功"), WAIT));
        assertEquals("已关注", text(ada, R.id.tv_friendly_attention));
        assertEquals(String.valueOf(fans + 1), text(ada, R.id.tv_friendly_fans));
        List<WebStub.Req> follows = WebStub.get().requests("create_follow");
        // The latest create_follow request names the page's uid and carries the signed-in token.
        assertEquals("1001", follows.get(follows.size() - 1).get("target_uid"));
        assertEquals(token, follows.get(follows.size() - 1).get("token"));
        // A second tap asks first, then unfollows.
        HomeJobsTest.click(ada.getWindow().getDecorView(), "已关注");
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要取消关注吗？", ask.getContentView().getText().toString());
        ShadowToast.reset();
        // The positive button confirms the unfollow. The label then returns to +关注 and the fans to
        // the earlier count.
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(AppHost.runUntil(() -> ShadowToast.showedToast("已取消关注"), WAIT));
        assertEquals("+关注", text(ada, R.id.tv_friendly_attention));
        assertEquals(String.valueOf(fans), text(ada, R.id.tv_friendly_fans));
        assertEquals("1001", WebStub.get().requests("delete_follow").get(WebStub.get().requests("delete_follow").size() - 1).get("target_uid"));

        // An author's page has the joined-works tab, in the place its titles say.
        TabLayout tabs = (TabLayout) ada.findViewById(R.id.friendly_tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // An author's page has seven tabs. In the steps below, index 1 holds PushGameFragment and
        // index 5 holds MyBadgeFragment.
        assertEquals(List.of("动态", "发布", "参与作品", "最近在玩", "玩过的", "徽章", "卡片"), titles);
        tabs.getTabAt(1).select();
        List<String> shownPushGameFragment = tab(ada, PushGameFragment.class, "Tiny Garden Story");
        assertTrue(shownPushGameFragment.toString(), shownPushGameFragment.contains("Tiny Garden Story"));
        // The header's sends counter reads 2 for this author.
        assertEquals("2", text(ada, R.id.tv_friendly_sends));
        tabs.getTabAt(5).select();
        List<String> shownMyBadgeFragment = tab(ada, MyBadgeFragment.class, "已获得徽章（3）");
        assertTrue(shownMyBadgeFragment.toString(), shownMyBadgeFragment.contains("已获得徽章（3）"));
        ada.finish();

        // A reader's page: what they play lately and have played. The tester opens Star Academy
        // twice first, as the engine opens a game: 10 min an opening makes 20 min in all.
        assertTrue(AppHost.signIn("tester", "secret"));
        for (int i = 0; i < 2; i++) {
            // Each LoadDataThread call for game 900003 counts as one opening.
            new LGameData().LoadDataThread(900003, 0, 0);
        }
        // Exactly two game_info requests with a token of user 1003 must be seen, so openings by
        // other users do not count.
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("game_info").stream()
                .filter(r -> "900003".equals(r.get("gindex")) && r.get("token").startsWith("u1003-")).count() == 2, WAIT));
        Activity tester = open(main, "1003", "Tester");
        TabLayout readerTabs = (TabLayout) tester.findViewById(R.id.friendly_tab_layout);
        // A reader's page has six tabs, one fewer than an author's. Here recent is index 2, played
        // is 3 and badges are 4.
        assertEquals(6, readerTabs.getTabCount());
        readerTabs.getTabAt(2).select();
        List<String> shownRecentGameFragment = tab(tester, RecentGameFragment.class, "作者：Ada");
        assertTrue(shownRecentGameFragment.toString(), shownRecentGameFragment.contains("作者：Ada"));
        assertTrue(shownRecentGameFragment.contains("Star Academy"));
        readerTabs.getTabAt(3).select();
        List<String> shownPlayGameFragment = tab(tester, PlayGameFragment.class, "Star Academy");
        assertTrue(shownPlayGameFragment.toString(), shownPlayGameFragment.contains("Star Academy"));
        assertTrue(shownPlayGameFragment.contains("游戏时长 20 min"));
        readerTabs.getTabAt(4).select();
        List<String> readerBadges = tab(tester, MyBadgeFragment.class, "已获得徽章（2）");
        assertTrue(readerBadges.toString(), readerBadges.contains("已获得徽章（2）"));
    }

    @Test
    public void theInfoDetailOpensFromTheDynamicsTabWithWhatTheUserShows() throws Exception {
        Activity main = AppHost.boot();
        Activity cleo = open(main, "1004", "Cleo");
        // The dynamics tab, scrolled down as the user does: what Cleo did, newest first, each line
        // written from its type.
        RecyclerView list = cleo.findViewById(R.id.friendly_info_recyclerView);
        // The adapter is set only once the feed has loaded.
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null, WAIT));
        // Scrolling to the last row asks for the next page of the feed, after which the list must
        // grow past two rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() > 2, WAIT));
        // A LinkedHashSet keeps the order first seen and drops lines repeated across scroll steps.
        java.util.LinkedHashSet<String> lines = new java.util.LinkedHashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.runUntil(() -> false, 50);
            for (String t : AppHost.texts(list)) {
                // Only texts starting with the year prefix are feed lines. Other texts in the rows
                // are skipped.
                if (t.startsWith("2024-")) {
                    lines.add(t);
                }
            }
        }
        list.scrollToPosition(0);
        assertEquals(List.of("2024-05-23 commented on《Tiny Garden Story》\nShort and sweet.",
                "2024-05-18 commented on《Star Academy》\nThe club chapter made me laugh.", "2024-05-15 关注了 Ada",
                "2024-05-13 updated《The Clockwork Fox》", "2024-05-09 updated《Moon Bakery》"), new ArrayList<>(lines));
        // The latest feed request asked for Cleo's uid.
        List<WebStub.Req> feeds = WebStub.get().requests("get_user_feed_action");
        assertEquals("1004", feeds.get(feeds.size() - 1).get("uid"));
        // the header, the five and the footer: the second page asked repeats none
        assertEquals(7, list.getAdapter().getItemCount());
        View[] more = new View[1];
        // The one-element array lets the lambda hand out the view it finds, since a lambda can
        // only capture effectively final locals.
        assertTrue(AppHost.runUntil(() -> (more[0] = cleo.findViewById(R.id.tv_selfinfo_more)) != null && more[0].isShown(), WAIT));
        AppHost.tap(more[0]);
        // The activity reached from the tap must be UserInfoActivity.
        Activity detail = AppHost.follow(cleo, WAIT);
        assertEquals(UserInfoActivity.class, detail.getClass());
        assertTrue(AppHost.runUntil(() -> AppHost.texts(detail).contains("Cleo"), WAIT));
        List<String> shown = AppHost.texts(detail);
        // A signed author, whose sex, never set, reads as secret.
        assertTrue(shown.toString(), shown.containsAll(List.of("签约作者", "年龄", "24", "性别", "保密")));
        // The phone, which Cleo shows, reads as the number the server sends.
        assertTrue(shown.toString(), shown.containsAll(List.of("手机", "138****0014")));
    }
}
