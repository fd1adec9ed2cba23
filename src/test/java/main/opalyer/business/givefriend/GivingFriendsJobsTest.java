package main.opalyer.business.givefriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.MyApplication;
import main.opalyer.business.loginnew.SignIn;
import main.opalyer.homepager.self.SelfRows;
import webstub.WebStub;

/**
 * The records of the gifts shared with friends, as the "me" tab's row opens them: what
 * each gift holds, how much of it friends took, and which one ran out of time.
 */
@RunWith(RobolectricTestRunner.class)
public class GivingFriendsJobsTest {

    /** The "me" tab's row (the app's own title of it). */
    private static final String ROW = "赠送好友记录";

    /** Long enough for a loaded machine: the app's single upload thread delays its DB tasks. */
    private static final long WAIT = 30000;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void theGiftRecordsShowWhatFriendsTookAndWhatIsLeft() throws Exception {
        Activity main = AppHost.boot();
        // The "me" tab shows its gift records row when the config switches it on (the stand-in's
        // data set does). Signed out, the row asks the user to sign in first.
        assertEquals(1, MyApplication.webConfig.isShowSendFriend);
        SelfRows.click(main, ROW);
        assertTrue(AppHost.texts(main.findViewById(R.id.home_self_xrv)).contains(ROW));
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(main.getString(R.string.home_self_tips1)), WAIT));
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(shadowOf(main).getNextStartedActivity());

        SignIn.asTester(main);
        SelfRows.click(main, ROW);
        Activity records = AppHost.follow(main, WAIT);
        assertEquals(GivingFriendsActivity.class, records.getClass());
        assertTrue(AppHost.texts(records).toString(), AppHost.runUntil(
                () -> AppHost.texts(records.getWindow().getDecorView()).contains("Flowers for friends"), WAIT));
        List<String> shown = AppHost.texts(records.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Flowers for friends", "已赠送\t2/5", "还剩3份未领取",
                "Holiday basket", "已赠送\t1/2")));
        List<WebStub.Req> asked = WebStub.get().requests("Mobilepay/v1/love/get_all_order_list");
        assertEquals(MyApplication.userData.login.token, asked.get(asked.size() - 1).get("token"));
    }
}
