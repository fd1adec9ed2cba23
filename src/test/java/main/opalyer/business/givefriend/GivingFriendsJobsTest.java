package main.opalyer.business.givefriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.business.loginnew.SignIn;
import webstub.WebStub;

/**
 * The records of the gifts shared with friends (job 65), as the "me" tab's row opens them: what
 * each gift holds, how much of it friends took, and which one ran out of time.
 */
@RunWith(RobolectricTestRunner.class)
public class GivingFriendsJobsTest {

    /** Long enough for a loaded machine: the app's single upload thread delays its DB tasks. */
    private static final long WAIT = 30000;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void theGiftRecordsShowWhatFriendsTookAndWhatIsLeft() throws Exception {
        Activity main = AppHost.boot();
        // The "me" tab shows its row only when the config switches it on; the screen opens as that
        // row opens it. Signed out, the stand-in gives no records: the page offers a retry.
        Activity out = AppHost.start(new Intent(main, GivingFriendsActivity.class));
        assertTrue(AppHost.runUntil(() -> out.findViewById(R.id.give_friend_no_web).isShown(), WAIT));
        out.finish();

        SignIn.asTester(main);
        Activity records = AppHost.start(new Intent(main, GivingFriendsActivity.class));
        assertTrue(AppHost.texts(records).toString(), AppHost.runUntil(
                () -> AppHost.texts(records.getWindow().getDecorView()).contains("Flowers for friends"), WAIT));
        List<String> shown = AppHost.texts(records.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Flowers for friends", "已赠送\t2/5", "还剩3份未领取",
                "Holiday basket", "已赠送\t1/2")));
        List<WebStub.Req> asked = WebStub.get().requests("Mobilepay/v1/love/get_all_order_list");
        assertEquals(MyApplication.userData.login.token, asked.get(asked.size() - 1).get("token"));
    }
}
