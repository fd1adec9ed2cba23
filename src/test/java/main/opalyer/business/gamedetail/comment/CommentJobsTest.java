/*
 * Posts a comment through CommentReplyActivity and checks both the refusals and the accepted post.
 * The connectivity manager is first given a connected Wi-Fi network, and the tester signs in.
 * Blank text, short text and a unique long text are then sent in turn through the title's right
 * button. WebStub's requests show that no short comment was posted, that the long one was, and
 * that the prohibit status was asked. The detail's comment tab must then show the new text.
 */
package main.opalyer.business.gamedetail.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.yzw.kk.R;

import main.opalyer.AppHost;
import main.opalyer.business.detailspager.DetailJobsTest;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.gamedetail.sendcomment.ui.activity.CommentReplyActivity;
import webstub.WebStub;

/**
 * Writing a comment on a game: the length rules, the prohibit check and the signed comment_post.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void aWrittenCommentIsPostedAndAnEmptyOneIsRefused() throws Exception {
        AppHost.boot();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Anything asking the connectivity manager now sees an active, connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(AppHost.signIn("tester", "secret"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentReplyActivity.class);
        intent.putExtra("gindex", "900002");
        intent.putExtra("gameName", "Lighthouse Letters");
        Activity reply = AppHost.start(intent);
        EditText box = reply.findViewById(R.id.et_reply_content);

        box.setText("   ");
        reply.findViewById(R.id.title_head_right).performClick();
        // Three spaces count as empty. The toast is read right after the click without waiting, so
        // the refusal is shown synchronously.
        assertEquals(reply.getString(R.string.comment_can_not_null), ShadowToast.getTextOfLatestToast());
        // The pause lets the first refusal settle before the next attempt.
        AppHost.runUntil(() -> false, 500);
        box.setText("short");
        reply.findViewById(R.id.title_head_right).performClick();
        assertEquals(reply.getString(R.string.comment_short), ShadowToast.getTextOfLatestToast());
        // No comment_post for this game carried "short", so the refusal happened before any
        // request.
        assertTrue(WebStub.get().requests("comment_post").stream().noneMatch(r -> r.get("gindex").equals("900002") && r.get("content").equals("short")));

        // nanoTime makes the text unique, so the later checks cannot match an older comment.
        String text = "The letters are from the keeper " + System.nanoTime();
        AppHost.runUntil(() -> false, 500);
        box.setText(text);
        reply.findViewById(R.id.title_head_right).performClick();
        // Success finishes the page, and the success toast is checked once it is finishing.
        assertTrue(AppHost.runUntil(() -> reply.isFinishing(), 30000));
        assertEquals(reply.getString(R.string.send_comment_success), ShadowToast.getTextOfLatestToast());
        assertTrue(WebStub.get().requests("comment_post").stream().anyMatch(r -> r.toString().contains(text)));
        // At least one prohibit-status request is recorded, checked alongside the posted comment.
        assertTrue(WebStub.get().requests("user/v1/prohibit/get_prohibit_status").size() > 0);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailRevisionNewPager.class);
        open.putExtra("gindex", "900002");
        open.putExtra("gName", "Lighthouse Letters");
        Activity detail = AppHost.start(open);
        // The detail gets two seconds to build its tabs before tab 1, the comment tab, is
        // selected.
        AppHost.runUntil(() -> false, 2000);
        ((TabLayout) detail.findViewById(R.id.detail_tablayout)).getTabAt(1).select();
        assertTrue(AppHost.runUntil(() -> DetailJobsTest.drawn(detail).contains(text), 30000));
    }
}
