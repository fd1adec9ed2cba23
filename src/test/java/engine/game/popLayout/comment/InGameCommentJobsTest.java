package engine.game.popLayout.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.homepager.HomeJobsTest;
import webstub.WebStub;

/**
 * The comments page over a game: the game's comments and its fine ones, and a comment
 * posted from it.
 */
@RunWith(RobolectricTestRunner.class)
public class InGameCommentJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    static String all(Activity a) {
        return String.join("\n", AppHost.texts(a));
    }

    /**
     * The editor the "write a comment" box shows, and its send button.
     */
    static EditText editor(Activity page) throws Exception {
        java.lang.reflect.Field f = PopMenuCommActivity.class.getDeclaredField("commentEt");
        f.setAccessible(true);
        return (EditText) f.get(page);
    }

    static android.view.View send(Activity page) throws Exception {
        java.lang.reflect.Field f = PopMenuCommActivity.class.getDeclaredField("sendBtn");
        f.setAccessible(true);
        return (android.view.View) f.get(page);
    }

    @Test
    public void commentsInGameListAndPostAndRejectTooShortOnes() throws Exception {
        AppHost.boot();
        // the intent the platform menu sends for the game on screen
        Intent it = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PopMenuCommActivity.class);
        it.putExtra("gindex", 900001);
        it.putExtra("gname", "Tiny Garden Story");
        it.putExtra("uid", 1001);
        it.putExtra("isLand", false);

        // not signed in: the list shows, the post is refused by the server and the text stays
        WebStub.get().clearRequests();
        Activity page = AppHost.start(it);
        assertTrue(AppHost.runUntil(() -> all(page).contains("Short and sweet."), 30000));
        assertTrue(all(page).contains("A lovely little walk. The lake ending is my favourite."));
        assertEquals("900001", WebStub.get().requests("comments").get(0).get("gindex"));
        HomeJobsTest.click(page.getWindow().getDecorView(), page.getString(R.string.go_to_comment));
        EditText editor = editor(page);
        assertTrue(editor.isShown());
        editor.setText("Guest words in the garden.");
        send(page).performClick();
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("comment_post").isEmpty() && ShadowToast.getLatestToast() != null, 30000));
        assertEquals("Guest words in the garden.", editor.getText().toString());
        page.finish();

        // signed in: a comment under 7 characters is refused at once; a longer one is posted and
        // joins the list
        assertTrue(AppHost.signIn("tester", "secret"));
        WebStub.get().clearRequests();
        Activity signed = AppHost.start(it);
        assertTrue(AppHost.runUntil(() -> all(signed).contains("Short and sweet."), 30000));
        HomeJobsTest.click(signed.getWindow().getDecorView(), signed.getString(R.string.go_to_comment));
        EditText text = editor(signed);
        text.setText("  tiny  ");
        send(signed).performClick();
        assertEquals(signed.getString(R.string.comment_short), ShadowToast.getTextOfLatestToast());
        String mine = "In-game note " + System.nanoTime();
        text.setText(mine);
        send(signed).performClick();
        assertTrue(AppHost.runUntil(() -> all(signed).contains(mine), 30000));
        List<WebStub.Req> posts = WebStub.get().requests("comment_post");
        assertEquals(1, posts.size());
        assertEquals(mine, posts.get(0).get("content"));
        assertEquals("900001", posts.get(0).get("gindex"));
        assertEquals(signed.getString(R.string.send_comment_success), ShadowToast.getTextOfLatestToast());
        // the server keeps it: the game's list answers it to the next reader
        WebStub.get().clearRequests();
        Activity again = AppHost.start(it);
        assertTrue(AppHost.runUntil(() -> all(again).contains(mine), 30000));
    }

    /**
     * After one comment is sent, a new draft cancelled in the editor is kept for the next opening.
     */
    @Test
    public void aDraftCancelledAfterASentCommentIsKept() throws Exception {
        AppHost.boot();
        assertTrue(AppHost.signIn("tester", "secret"));
        Intent it = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PopMenuCommActivity.class);
        it.putExtra("gindex", 900002);
        it.putExtra("gname", "Lighthouse Letters");
        it.putExtra("uid", 1001);
        it.putExtra("isLand", false);
        Activity page = AppHost.start(it);
        assertTrue(AppHost.runUntil(() -> all(page).contains("Who is writing the letters?"), 30000));
        HomeJobsTest.click(page.getWindow().getDecorView(), page.getString(R.string.go_to_comment));
        String sent = "Sent note " + System.nanoTime();
        editor(page).setText(sent);
        send(page).performClick();
        assertTrue(AppHost.runUntil(() -> all(page).contains(sent), 30000));

        HomeJobsTest.click(page.getWindow().getDecorView(), page.getString(R.string.go_to_comment));
        editor(page).setText("A second thought on the lake.");
        java.lang.reflect.Field f = PopMenuCommActivity.class.getDeclaredField("cancelBtn");
        f.setAccessible(true);
        ((android.view.View) f.get(page)).performClick();
        HomeJobsTest.click(page.getWindow().getDecorView(), page.getString(R.string.go_to_comment));
        assertEquals("A second thought on the lake.", editor(page).getText().toString());
    }
}
