/*
 * The game's dubbing feature is driven through real activities, with a stub web server and a stub
 * CDN that can be held back. The first test opens the detail screen on Wi-Fi while the CDN is
 * held. It waits until the group is read, confirms the download, then pauses and resumes it in the
 * management sheet before letting the CDN go. After that it checks the mod packs and the group
 * file on disk, starts play, checks the reported group, and deletes the group in the group
 * manager. The second test writes a dubbing config and deletes through the detail screen, checking
 * what the config keeps. The third fills the download manager's list of held groups and removes
 * that entry in a finally block, since that list outlives the test.
 */
package main.opalyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.yzw.kk.R;

import engine.game.interpreter.LockJobsTest;
import engine.oplayer.LocalGame;
import engine.oplayer.OrgPlayerActivity;
import main.opalyer.business.detailspager.DetailJobsTest;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.business.downwmod.data.ModData.ModData;
import main.opalyer.business.downwmod.data.ModData.RoleData;
import main.opalyer.business.dubgroupmanage.ui.GroupManagerActivity;
import webstub.TinyGame;
import webstub.WebStub;

/**
 * A game's official dubbing: its mod group downloaded from the detail screen (paused and taken up
 * again in the management sheet), the voice files written into the mod packs, and the local groups
 * of the game listed and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ModGroupJobsTest {

    /**
     * JUnit runs this once before any test of the class.
     */
    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * The shadow connectivity manager reports a connected Wi-Fi link, so code that reads the
     * active network sees one; both download tests call this right after booting.
     */
    private static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Only the latest dialog still on screen counts; the polling lambdas call this twice per
     * check, and both calls must find a showing dialog.
     */
    private static Dialog shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * The sheet's status text is compared with string resources for waiting, paused and finished.
     */
    private static String cv(Dialog sheet) {
        return ((TextView) sheet.findViewById(R.id.wmod_pop_management_cv_txt)).getText().toString();
    }

    /**
     * The screen no class of the tree starts, from its intent (the extra its reader takes).
     */
    private static Activity groups(String gindex) {
        // The game index goes in as a string extra, which is the form used for "gindex".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupManagerActivity.class);
        intent.putExtra("gindex", gindex);
        return AppHost.start(intent);
    }

    @Test
    public void theOfficialDubbingIsDownloadedPausedAndDeleted() throws Exception {
        AppHost.boot();
        wifi();
        assertTrue(AppHost.signIn("tester", "secret"));
        LocalGame.install(900003, new TinyGame("g900003tiny", "Star Academy", 103, true));
        // Mod packs land under mod/ and group files under group/ below this directory.
        String base = OrgConfigPath.PathBase + "900003/wmodnew/";
        // The CDN is held so the download stays waiting long enough to be paused; the finally
        // block releases this setting even when an assertion fails.
        WebStub.setCdnHeld(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailRevisionNewPager.class);
        open.putExtra("gindex", "900003");
        open.putExtra("gName", "Star Academy");
        Activity detail = AppHost.start(open);
        try {
            assertTrue(AppHost.runUntil(() -> detail.findViewById(R.id.fragment_details_bottom_dub_ll).isShown(), 30000));
            assertTrue(AppHost.runUntil(() -> WebStub.get().requests("create_group").stream().anyMatch(r -> r.get("wid").equals("3001")), 30000));
            // the dub button acts once the group's answer is read
            assertTrue(AppHost.runUntil(() -> {
                // The reflective field read throws a checked exception, which the lambda cannot
                // throw, so it is wrapped in an unchecked one.
                try {
                    return (Integer) LockJobsTest.field(detail, "wModId") > 0 && LockJobsTest.field(detail, "groupData") != null;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }, 30000));

            DetailJobsTest.tapBar(detail, "美化");
            assertTrue(AppHost.runUntil(() -> shown() != null && shown().findViewById(R.id.textView_dialog_confirm) != null, 30000));
            assertTrue(AppHost.texts(shown().getWindow().getDecorView()).toString(),
                    AppHost.texts(shown().getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Download the official cast's voices")));
            shown().findViewById(R.id.textView_dialog_confirm).performClick();

            // the sheet of the group being fetched: waiting, then paused by its button
            assertTrue(AppHost.runUntil(() -> shown() != null && shown().findViewById(R.id.wmod_pop_management_dowm_img) != null, 30000));
            // The sheet is captured once, so the clicks and text checks below all act on this one
            // dialog even if another dialog appears later.
            Dialog sheet = shown();
            assertTrue(AppHost.texts(sheet.getWindow().getDecorView()).contains("Official cast"));
            // The button toggles between states: waiting, then paused after one click, then
            // waiting again after a second click.
            assertEquals(detail.getString(R.string.wmod_down_waiting), cv(sheet));
            sheet.findViewById(R.id.wmod_pop_management_dowm_img).performClick();
            assertEquals(detail.getString(R.string.pause_ing), cv(sheet));
            sheet.findViewById(R.id.wmod_pop_management_dowm_img).performClick();
            assertEquals(detail.getString(R.string.wmod_down_waiting), cv(sheet));
            // Releasing the CDN lets the held download finish, which closes the sheet and shows
            // the finished toast.
            WebStub.setCdnHeld(false);

            assertTrue(AppHost.runUntil(() -> !sheet.isShowing(), 60000));
            assertEquals(detail.getString(R.string.wmod_down_finish), ShadowToast.getTextOfLatestToast());
        } finally {
            WebStub.setCdnHeld(false);
        }
        // each mod pack holds its voice files as the CDN served them (the app's own md5 check)
        for (String mod : new String[]{"3011", "3021"}) {
            ModData pack = new ModData();
            assertTrue(pack.readData(base + "mod/" + mod + ".oge"));
            assertEquals(2, pack.resFileDatas.size());
            assertTrue(mod, pack.checkRes());
            assertEquals(4, pack.downType);
        }
        assertTrue(new File(base + "group/3001.oge").exists());

        // the game starts with its dubbing, and the server is told which group is played
        long plays = WebStub.get().requests("set_user_play_group").size();
        DetailJobsTest.tapDownload(detail);
        assertTrue(AppHost.runUntil(() -> shadowOf(detail).peekNextStartedActivityForResult() != null, 30000));
        ShadowActivity.IntentForResult play = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(OrgPlayerActivity.class.getName(), play.intent.getComponent().getClassName());
        // The player intent carries the downloaded group's id, 3001.
        assertEquals("3001", play.intent.getStringExtra("groupid"));
        assertTrue(AppHost.runUntil(() -> WebStub.get().requests("set_user_play_group").size() > plays, 30000));
        assertEquals("3001", WebStub.get().requests("set_user_play_group").get((int) plays).get("group_id"));

        Activity manage = groups("900003");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(manage).contains("Official cast"), 30000));
        // The title's right button puts the list into edit mode, which shows a checkbox for each
        // item.
        manage.findViewById(R.id.title_head_right).performClick();
        assertTrue(AppHost.runUntil(() -> manage.findViewById(R.id.groupdown_item_checkbox).isShown(), 30000));
        main.opalyer.homepager.HomeJobsTest.click(manage.getWindow().getDecorView(), "Official cast");
        // Once the deletion is confirmed the list is empty, and both the group file and a mod pack
        // are gone from disk.
        manage.findViewById(R.id.groupmanage_activity_sure).performClick();
        assertTrue(AppHost.runUntil(() -> manage.findViewById(R.id.groupmanage_activity_empty_ll).isShown(), 30000));
        assertFalse(new File(base + "group/3001.oge").exists());
        assertFalse(new File(base + "mod/3011.oge").exists());

        // Game 900001 has no local groups, so the empty view shows and the edit button stays
        // hidden.
        Activity none = groups("900001");
        assertTrue(AppHost.runUntil(() -> none.findViewById(R.id.groupmanage_activity_empty_ll).isShown(), 30000));
        assertFalse(none.findViewById(R.id.title_head_right).isShown());
    }

    @Test
    public void deletingTheDubbingOnTheDetailScreenKeepsTheChosenGroup() throws Exception {
        AppHost.boot();
        wifi();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailRevisionNewPager.class);
        open.putExtra("gindex", "900003");
        open.putExtra("gName", "Star Academy");
        Activity detail = AppHost.start(open);
        assertTrue(AppHost.runUntil(() -> {
            try {
                return LockJobsTest.field(detail, "groupData") != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 30000));
        // Playing with the dubbing is turned on for group 3001 with mod 3011; the delete below
        // must keep those ids and clear only the play flag.
        new main.opalyer.business.detailspager.wmod.data.WmodConfig("900003").setWmodConfig(true, "3001", "1", "3011");

        // the management sheet's delete, confirmed
        ((DetailRevisionNewPager) detail).deleteModDialog(new com.google.gson.Gson().fromJson("{\"mod_name\":\"Official cast\"}",
                main.opalyer.business.detailspager.wmod.data.WmodManagementData.class));
        assertTrue(AppHost.runUntil(() -> shown() != null && shown().findViewById(R.id.textView_dialog_confirm) != null, 30000));
        shown().findViewById(R.id.textView_dialog_confirm).performClick();

        // A fresh WmodConfig rereads what is stored, so the checks see what the delete wrote
        // rather than the object made above.
        main.opalyer.business.detailspager.wmod.data.WmodConfig kept = new main.opalyer.business.detailspager.wmod.data.WmodConfig("900003");
        assertTrue(kept.getWmodConfig());
        assertFalse(kept.isPlayWithWmod);
        assertEquals("3001", kept.groupId);
        assertEquals("3011", kept.wmodId);
    }

    /** A group whose mods the download manager already holds takes every role's mod, not only the first. */
    @Test
    public void everyRoleTakesItsModFromTheManager() {
        GroupData held = new GroupData();
        GroupData group = new GroupData();
        // Both the held group and the new group get the mod ids 3911 and 3912, one role for each.
        for (String id : new String[]{"3911", "3912"}) {
            ModData mod = new ModData();
            mod.modId = id;
            held.modDatas.add(mod);
            RoleData role = new RoleData();
            role.beModId = id;
            group.roleDatas.add(role);
        }
        DownWmodManager.NewInstance().getGameLocalGroupData().add(held);
        try {
            group.getMods();
        } finally {
            DownWmodManager.NewInstance().getGameLocalGroupData().remove(held);
        }
        // getMods took both mods from the held group, one for each of the two roles.
        assertEquals(2, group.modDatas.size());
    }
}
