/*
 * Opens the messages screen twice from one Intent with isHaveMsg set: first as a guest, who sees
 * no mention, and then as the tester, after Ben posts a comment naming the tester through plain
 * HTTP calls made with MyGamesJobsTest.get. page reads the view of a pager page: 0 holds the
 * mentions and 1 the system messages. For each page the test checks the rows, the read requests
 * WebStub records, and the choice dialog whose entry starts the game detail. It ends with the
 * read-all button and its dialog.
 */
package main.opalyer.business.mynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentStatePagerAdapter;
import java.net.URLEncoder;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.yzw.kk.R;

import main.opalyer.AppHost;
import main.opalyer.business.mynews.ui.MyNewsActivity;
import main.opalyer.homepager.mygame.MyGamesJobsTest;
import webstub.WebStub;

/**
 * My messages: the comments that mention me and the system messages, read one by one or all.
 */
@RunWith(RobolectricTestRunner.class)
public class MyNewsJobsTest {

    /**
     * Runs once for the class, before any test boots the app.
     */
    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    private static View page(Activity news, int i) {
        ViewPager vp = news.findViewById(R.id.mynews_vp);
        return ((FragmentStatePagerAdapter) vp.getAdapter()).getItem(i).getView();
    }

    @Test
    public void mentionsAndSystemMessagesShowAreReadAndOpenTheirScreens() throws Exception {
        Activity main = AppHost.boot();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyNewsActivity.class);
        open.putExtra("isHaveMsg", true);
        // a guest has no messages to read
        Activity guest = AppHost.start(open);
        // 1.5 s on the looper lets any load finish before the test checks that nothing names the
        // tester.
        AppHost.runUntil(() -> false, 1500);
        assertFalse(MyGamesJobsTest.texts(page(guest, 0)).toString().contains("@Tester"));
        guest.finish();

        // Ben names the tester in a comment of his own
        String ben = MyGamesJobsTest.get("/apinew?action=user_login&username=ben&password=ben-pass");
        // The regex keeps only the token value from the login reply; if no token field is present,
        // replaceAll leaves the whole body unchanged.
        String token = ben.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        // System.nanoTime makes the comment unique, so the wait below cannot be satisfied by a
        // comment left by an earlier run.
        String note = "@Tester look at the ending " + System.nanoTime();
        // The note is URL-encoded because it contains spaces and an @.
        MyGamesJobsTest.get("/apinew?action=comment_post&gindex=900003&token=" + token + "&content=" + URLEncoder.encode(note, "UTF-8"));
        MyGamesJobsTest.signIn("tester", "secret");
        // Cleared after sign-in, so the read requests checked below come only from this screen.
        WebStub.get().clearRequests();
        Activity news = AppHost.start(open);
        assertTrue(AppHost.runUntil(() -> MyGamesJobsTest.texts(page(news, 0)).toString().contains(note), MyGamesJobsTest.WAIT));
        View mention = MyGamesJobsTest.row(page(news, 0), "Ben在《Star Academy》 中回复了你");
        // A new mention shows its unread mark when it is first displayed.
        assertTrue(mention.findViewById(R.id.at_me_cmt_item_sign).getVisibility() == View.VISIBLE);
        // shown, it is marked read on the stand-in
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("notice/v1/notice/set_at_read").isEmpty(), MyGamesJobsTest.WAIT));
        // The first set_at_read request must carry a non-empty atIds.
        assertTrue(WebStub.get().requests("notice/v1/notice/set_at_read").get(0).get("atIds").length() > 0);
        // a touch on what the row says opens its choices
        AppHost.tap(mention.findViewById(R.id.at_me_cmt_item_title_tv));
        // choose picks the dialog entry made of the check_text string, a space and the game's
        // name; next returns the Intent that entry started.
        MyGamesJobsTest.choose(news.getString(R.string.check_text) + " Star Academy");
        Intent game = MyGamesJobsTest.next(news);
        assertEquals(DetailRevisionNewPager.class.getName(), game.getComponent().getClassName());
        assertEquals("900003", game.getStringExtra("gindex"));

        // system messages: a row opens its game and is read; then all are read
        ViewPager vp = news.findViewById(R.id.mynews_vp);
        // false skips the smooth scroll, so the pager switches to the system page at once.
        vp.setCurrentItem(1, false);
        assertTrue(AppHost.runUntil(() -> MyGamesJobsTest.texts(page(news, 1)).toString().contains("Tiny Garden Story"), MyGamesJobsTest.WAIT));
        View notice = MyGamesJobsTest.row(page(news, 1), "Tiny Garden Story");
        AppHost.tap(notice.findViewById(R.id.all_msg_item_detail_tv));
        MyGamesJobsTest.choose(news.getString(R.string.view_game) + "《Tiny Garden Story》");
        game = MyGamesJobsTest.next(news);
        assertEquals("900001", game.getStringExtra("gindex"));
        // the unread ones shown were marked read on the stand-in
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("set_message_read").isEmpty(), MyGamesJobsTest.WAIT));
        // The first set_message_read request must list notice 8002 among its noticeId values.
        assertTrue(WebStub.get().requests("set_message_read").get(0).get("noticeId").contains("8002"));

        // The read-all button has to be shown before it is clicked; afterwards the test waits for
        // multi_read_notice, for the button to hide and for the readall_sucess dialog.
        assertTrue(AppHost.runUntil(() -> news.findViewById(R.id.title_head_right).isShown(), MyGamesJobsTest.WAIT));
        news.findViewById(R.id.title_head_right).performClick();
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("multi_read_notice").isEmpty(), MyGamesJobsTest.WAIT));
        assertTrue(AppHost.runUntil(() -> !news.findViewById(R.id.title_head_right).isShown(), MyGamesJobsTest.WAIT));
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && MyGamesJobsTest.texts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView()).contains(news.getString(R.string.readall_sucess)), MyGamesJobsTest.WAIT));
        List<String> rows = MyGamesJobsTest.texts(page(news, 1));
        // indexOf equals lastIndexOf only when the welcome text appears at most once, so the
        // reload after read-all has not doubled the rows.
        assertEquals(rows.toString(), rows.indexOf("Welcome to the platform. Enjoy reading!"), rows.lastIndexOf("Welcome to the platform. Enjoy reading!"));
    }
}
