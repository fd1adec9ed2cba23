/*
 * Exercises the follows screen: signed out, its ViewPager has one page; signed in, it has three
 * (feed, follows and fans). page gathers the texts of every fragment of a class, and only the
 * ConcernWithPeople lists are filtered by getIndex; find climbs from a matching name to the
 * nearest ancestor holding the wanted id. The first test follows an author from the feed's
 * recommendations, reads that author's feed, unfollows and checks the fans list. The second test
 * swaps RxJava's IO scheduler for one that holds all work until the screen is destroyed, then
 * checks that the late answer starts no further request.
 */
package main.opalyer.business.myconcern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.business.loginnew.SignIn;
import main.opalyer.business.myconcern.frienddynamic.Dynamic;
import main.opalyer.business.myconcern.mvp.MyConcernActivyty;
import main.opalyer.business.myconcern.myconcencernedpeople.ConcernWithPeople;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.self.SelfRows;
import webstub.WebStub;

/**
 * My follows and feed: the feed's recommended authors, a follow from there, the follows
 * list, the feed of what the followed author did, the unfollow and the fans list, from the "me"
 * tab's follows row.
 */
@RunWith(RobolectricTestRunner.class)
public class ConcernJobsTest {

    /** Long enough for a loaded machine: the app's single upload thread delays its DB tasks. */
    private static final long WAIT = 30000;

    /**
     * Runs once for the class, before any test boots the app.
     */
    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * The texts of the screen's page of the given class (and list index, for the two people lists).
     */
    private static List<String> page(Activity a, Class<? extends Fragment> type, int index) {
        // This does not wait; callers poll page inside runUntil because the pages load
        // asynchronously, and an absent or viewless fragment adds nothing.
        List<String> out = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null
                    && (!(f instanceof ConcernWithPeople) || ((ConcernWithPeople) f).getIndex() == index)) {
                out.addAll(AppHost.texts(f.getView()));
            }
        }
        return out;
    }

    private static View find(View v, String text, int id) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View p = v;
            // Climbs until an ancestor contains the id, so the result is the button in the same
            // row as the name, such as Cleo's follow button; if no ancestor has it, null lets the
            // search go on to the siblings.
            while (p != null && p.findViewById(id) == null) {
                p = p.getParent() instanceof View ? (View) p.getParent() : null;
            }
            return p == null ? null : p.findViewById(id);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aFollowFromTheFeedShowsInTheFollowsListWhichUnfollows() throws Exception {
        Activity main = AppHost.boot();
        // Signed out, the screen has the feed page only.
        Activity out = AppHost.start(new Intent(main, MyConcernActivyty.class));
        // Signed out, the adapter reports exactly one page.
        assertEquals(1, ((ViewPager) out.findViewById(R.id.concern_vp)).getAdapter().getCount());
        out.finish();

        SignIn.newUser(main);
        SelfRows.click(main, "我的关注");
        Activity concern = AppHost.follow(main, WAIT);
        // After sign-in the adapter reports three pages: feed, follows and fans (fans is tab 2
        // below).
        assertEquals(3, ((ViewPager) concern.findViewById(R.id.concern_vp)).getAdapter().getCount());
        // Following no one yet, the feed recommends the authors.
        assertTrue(AppHost.runUntil(() -> page(concern, Dynamic.class, 0).containsAll(List.of("Ada", "Ben", "Cleo")), WAIT));
        View cleo = find(concern.findViewById(R.id.fragment_follow_foot), "Cleo", R.id.my_follow_footer_item_follow_btn);
        // Before the click the button reads 关注; the poll below waits for it to read 已关注 once the
        // follow has been answered.
        assertEquals("关注", ((TextView) cleo).getText().toString());
        cleo.performClick();
        assertTrue(AppHost.runUntil(() -> "已关注".equals(((TextView) find(concern.findViewById(R.id.fragment_follow_foot), "Cleo",
                R.id.my_follow_footer_item_follow_btn)).getText().toString()), WAIT));
        List<WebStub.Req> follows = WebStub.get().requests("create_follow");
        // The follow request names the uid of the row that was tapped and carries the signed-in
        // user's token.
        assertEquals("1004", follows.get(follows.size() - 1).get("target_uid"));
        assertEquals(MyApplication.userData.login.token, follows.get(follows.size() - 1).get("token"));

        // The follows list has Cleo; back on the feed, it reloads with what Cleo did, newest first.
        TabLayout tabs = (TabLayout) concern.findViewById(R.id.concern_tab);
        tabs.getTabAt(1).select();
        assertTrue(AppHost.runUntil(() -> page(concern, ConcernWithPeople.class, 1).contains("Cleo"), WAIT));
        tabs.getTabAt(0).select();
        RecyclerView feed = concern.findViewById(R.id.fragment_follow_rv);
        // Waits for five feed items, which is the number of Cleo lines asserted below.
        assertTrue(AppHost.runUntil(() -> feed.getAdapter().getItemCount() == 5, WAIT));
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            // A RecyclerView binds only the rows near its scroll position, so each index is
            // scrolled to before its texts are read; lines keeps first-seen order without repeats,
            // so it follows the feed order.
            feed.scrollToPosition(i);
            // A condition that is never true makes runUntil simply run the looper for 50 ms, which
            // lets the rows bind.
            AppHost.runUntil(() -> false, 50);
            for (String t : AppHost.texts(feed)) {
                if (t.startsWith("Cleo ") && !lines.contains(t)) {
                    lines.add(t);
                }
            }
        }
        feed.scrollToPosition(0);
        assertEquals(List.of("Cleo commented on Tiny Garden Story \u201cShort and sweet.\u201d",
                "Cleo commented on Star Academy \u201cThe club chapter made me laugh.\u201d", "Cleo followed Ada",
                "Cleo updated The Clockwork Fox", "Cleo updated Moon Bakery"), lines);

        // Its button in the follows list unfollows after asking.
        tabs.getTabAt(1).select();
        assertTrue(AppHost.runUntil(() -> page(concern, ConcernWithPeople.class, 1).contains("Cleo"), WAIT));
        // The touch on the row's follow text opens a MaterialDialog that asks first; only its
        // positive button leads to the delete_follow request checked below.
        HomeJobsTest.touch(find(concern.findViewById(R.id.concern_vp), "Cleo", R.id.affocus_item_focus_txt));
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要取消关注吗？", ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // With Cleo unfollowed, the follows list falls back to its empty-state text.
        assertTrue(AppHost.runUntil(() -> page(concern, ConcernWithPeople.class, 1).contains("你还没有关注任何人"), WAIT));
        List<WebStub.Req> unfollows = WebStub.get().requests("delete_follow");
        assertEquals("1004", unfollows.get(unfollows.size() - 1).get("target_uid"));

        // No one follows a new account.
        tabs.getTabAt(2).select();
        // The fans list (index 2) shows its own empty-state text for a new account.
        assertTrue(AppHost.runUntil(() -> page(concern, ConcernWithPeople.class, 2).contains("还没有人关注你"), WAIT));
    }

    @Test
    public void theFeedAnsweringAfterTheScreenClosedAsksForNothingMore() throws Exception {
        Activity main = AppHost.boot();
        // the feed's requests wait until the user has left the screen
        CountDownLatch closed = new CountDownLatch(1);
        // A cached pool gives each held task its own thread, so many tasks can block on the latch
        // at once without starving each other.
        ExecutorService pool = Executors.newCachedThreadPool();
        // Saved so that the finally block can put the normal IO hook back even if setup throws.
        Func1<Scheduler, Scheduler> io = RxJavaHooks.getOnIOScheduler();
        // Each IO task waits on closed before running, so none of the screen's requests reaches
        // WebStub while the screen is open.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.from(work -> pool.execute(() -> {
            try {
                closed.await();
            } catch (InterruptedException e) {
                // An interrupted task is dropped without running.
                return;
            }
            work.run();
        })));
        try {
            // Signed out, the feed asks for its editors first; the user leaves before they come.
            ActivityController<MyConcernActivyty> screen = Robolectric.buildActivity(MyConcernActivyty.class,
                    new Intent(main, MyConcernActivyty.class)).setup();
            // Gives the main thread 500 ms to settle while the IO work stays held.
            AppHost.runUntil(() -> false, 500);
            // Clears the recorded requests so that only what runs after the screen is destroyed is
            // counted.
            WebStub.get().clearRequests();
            screen.pause().stop().destroy();
        } finally {
            // The hook is restored before the latch opens, so the held tasks run on the pool while
            // any new subscription uses the normal scheduler.
            RxJavaHooks.setOnIOScheduler(io);
            closed.countDown();
        }
        // The held editors request reaches WebStub only now, after the screen is gone.
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("feed_cosplay_list").isEmpty(), WAIT));
        // Two more seconds let any follow-up request get recorded before the test checks that none
        // was.
        AppHost.runUntil(() -> false, 2000);
        // the closed screen's editors answer asks for no editor's feed
        assertTrue(WebStub.get().requests("feed_view_list").isEmpty());
    }
}
