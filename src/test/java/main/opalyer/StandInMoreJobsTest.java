package main.opalyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.yzw.kk.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import main.opalyer.business.loginnew.SignIn;
import main.opalyer.business.selfprofile.modifynickname.ModifyNickNamePager;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.self.SelfRows;

/**
 * More jobs whose rules rest on answers the web API stand-in computes from its data set: the
 * nickname's one rename, which the profile offers only while the user has it left.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInMoreJobsTest {

    private static final long WAIT = 30000;

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /** The profile screen from the "me" tab, once it shows the nickname row with that name. */
    private static Activity profile(Activity main, String name) {
        SelfRows.click(main, "个人信息");
        Activity profile = AppHost.follow(main, WAIT);
        assertTrue(AppHost.runUntil(() -> profile.findViewById(R.id.nickname_profile_layout) != null
                && AppHost.texts(profile).contains(name), WAIT));
        return profile;
    }

    @Test
    public void theOneRenameIsUsedUpAndTheProfileThenOffersNone() throws Exception {
        Activity main = AppHost.boot();
        String phone = SignIn.newUser(main);
        Activity profile = profile(main, MyApplication.userData.login.nickName);
        HomeJobsTest.click(profile.getWindow().getDecorView(), "昵称");
        Activity modify = AppHost.follow(profile, WAIT);
        assertEquals(ModifyNickNamePager.class, modify.getClass());
        assertTrue(AppHost.runUntil(() -> "本月还可修改1次昵称".equals(
                ((TextView) modify.findViewById(R.id.modify_count_txt)).getText().toString()), WAIT));

        String nick = "Once" + phone.substring(7);
        HomeJobsTest.fill(modify.getWindow().getDecorView(), "请输入新昵称", nick);
        HomeJobsTest.fill(modify.getWindow().getDecorView(), "请再次输入新昵称", nick);
        ShadowDialog.reset();
        HomeJobsTest.click(modify.getWindow().getDecorView(), "确定");
        View[] sure = new View[1];
        assertTrue(AppHost.runUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                sure[0] = d.isShowing() ? d.getWindow().getDecorView().findViewById(R.id.tv_modify_sure) : sure[0];
            }
            return sure[0] != null;
        }, WAIT));
        sure[0].performClick();
        assertTrue(AppHost.runUntil(modify::isFinishing, WAIT));
        profile.finish();

        // Loaded anew, the profile shows the new name and its row opens no rename screen.
        Activity again = profile(main, nick);
        while (shadowOf(again).getNextStartedActivity() != null) {
            // the screens started before (the app's queue is one for all activities)
        }
        HomeJobsTest.click(again.getWindow().getDecorView(), "昵称");
        AppHost.runUntil(() -> false, 500);
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
