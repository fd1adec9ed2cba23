package main.opalyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yzw.kk.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import main.opalyer.business.mynews.ui.MyNewsActivity;
import main.opalyer.homepager.mygame.MyGamesJobsTest;
import main.opalyer.homepager.self.SelfRows;
import webstub.WebStub;

/**
 * Jobs whose rules rest on answers the web API stand-in computes from its data set: the daily
 * liveness task, done only once the user signed in today; the
 * messages screen, which opens on the system tab only while no reply or mention is unread.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInJobsTest {

    private static final long WAIT = 30000;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    private static Activity liveness(Activity main) {
        SelfRows.click(main, "活跃奖励");
        return AppHost.follow(main, WAIT);
    }

    /**
     * The status view of the liveness task of that name, scrolling the page down towards it; null
     * while it is not shown.
     */
    private static TextView taskStatus(Activity liveness, String name) {
        RecyclerView list = (RecyclerView) liveness.findViewById(R.id.liveness_recycler);
        View row = row(list, name);
        if (row == null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            list.scrollBy(0, list.getHeight() / 2);
        }
        return row == null ? null : (TextView) row.findViewById(R.id.tv_task_status);
    }

    private static View row(View v, String name) {
        if (v instanceof TextView && name.equals(((TextView) v).getText().toString())) {
            View p = v;
            while (p != null && p.findViewById(R.id.tv_task_status) == null) {
                p = p.getParent() instanceof View ? (View) p.getParent() : null;
            }
            return p;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(Activity liveness, String status) {
        TextView t = taskStatus(liveness, "Sign in today");
        return t != null && status.equals(t.getText().toString());
    }

    @Test
    public void theSignInTaskIsDoneOnlyAfterSigningIn() throws Exception {
        Activity main = AppHost.boot();
        assertTrue(AppHost.signIn("tester", "secret"));

        // Not signed in today: the task is not complete and its button is off.
        Activity first = liveness(main);
        assertTrue(AppHost.runUntil(() -> shows(first, "未完成"), WAIT));
        assertFalse(taskStatus(first, "Sign in today").isEnabled());
        AppHost.tap(first.findViewById(R.id.liveness_signin_sign_txt));
        assertTrue(AppHost.runUntil(() -> "已签到".equals(((TextView) first.findViewById(R.id.liveness_signin_sign_txt)).getText().toString()), WAIT));
        first.finish();

        // Signed in today: the task is done and its reward may be taken.
        Activity second = liveness(main);
        assertTrue(AppHost.runUntil(() -> shows(second, "领取"), WAIT));
        assertTrue(taskStatus(second, "Sign in today").isEnabled());
        assertEquals(1, WebStub.get().requests("user/v2/user/set_sign_in_get").size());
    }

    @Test
    public void theMessagesOpenOnTheSystemTabUntilAMentionIsUnread() throws Exception {
        AppHost.boot();
        assertTrue(AppHost.signIn("tester", "secret"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyNewsActivity.class);
        open.putExtra("isHaveMsg", true);
        // unread notices and no unread mention: the system tab first
        Activity quiet = AppHost.start(open);
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("get_new_info").isEmpty()
                && ((ViewPager) quiet.findViewById(R.id.mynews_vp)).getCurrentItem() == 1, WAIT));
        quiet.finish();

        // Ben names the tester in a comment: the replies tab first
        String ben = MyGamesJobsTest.get("/apinew?action=user_login&username=ben&password=ben-pass");
        String token = ben.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        MyGamesJobsTest.get("/apinew?action=comment_post&gindex=900003&token=" + token + "&content="
                + URLEncoder.encode("@Tester the lake ending again", "UTF-8"));
        WebStub.get().clearRequests();
        Activity named = AppHost.start(open);
        assertTrue(AppHost.runUntil(() -> !WebStub.get().requests("get_new_info").isEmpty()
                && AppHost.texts(named.getWindow().getDecorView()).toString().contains("@Tester the lake ending again"), WAIT));
        AppHost.runUntil(() -> false, 1000);
        assertEquals(0, ((ViewPager) named.findViewById(R.id.mynews_vp)).getCurrentItem());
    }
}
