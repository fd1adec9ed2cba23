/*
 * Robolectric test of the dubbing-mod list for one character, started straight from an intent
 * built by mods. The mod list, a voice preview and the chosen mod are served by WebStub.
 * ShadowMediaPlayer's media info provider is pointed at served, so a preview counts only when its
 * URL really answers with a file. Choosing a cast-wide mod and confirming shows a dialog naming
 * the other characters it changes; confirming that finishes the screen with result code 54 and the
 * choice in the result intent. A character without mods shows the empty view and returns isempty.
 */
package main.opalyer.business.dubmodlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.yzw.kk.R;

import engine.game.interpreter.LockJobsTest;
import main.opalyer.AppHost;
import main.opalyer.business.dubmodlist.data.DubRoleModData;
import main.opalyer.business.dubmodlist.ui.ModListActivity;
import main.opalyer.business.gamedetail.record.data.DDubModData;
import main.opalyer.homepager.HomeJobsTest;
import webstub.WebStub;

/**
 * The dubbing mods of one character: the list, a voice preview, a choice handed back to the caller
 * (with the other characters a cast mod changes), a character
 * without mods.
 */
@RunWith(RobolectricTestRunner.class)
public class ModListJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    /**
     * The screen no class of the tree starts, from its intent (the extras its reader takes).
     */
    private static Activity mods(String rid, String role) {
        // Builds the extras the screen reads; pos is echoed back in the result intent, which the
        // test checks as 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModListActivity.class);
        intent.putExtra("gindex", "900003");
        intent.putExtra("guid", "g900003tiny");
        intent.putExtra("rid", rid);
        intent.putExtra("role_name", role);
        intent.putExtra("pos", 2);
        intent.putExtra("recommend_wmod", 0);
        return AppHost.start(intent);
    }

    /**
     * Depth-first search for the first shown TextView whose text equals t exactly; returns null
     * when none matches, which the waits below rely on.
     */
    private static TextView text(View root, String t) {
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().equals(t)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), t);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The player's source, once its URL answers with a file: a clip of half a second.
     */
    private static ShadowMediaPlayer.MediaInfo served(DataSource source, List<String> played) {
        try {
            // The URL is read from DataSource's private "dataSource" field through reflection.
            String url = (String) LockJobsTest.field(source, "dataSource");
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Only a 200 answer with a non-empty body counts as playable; any other answer, or an
            // exception, leaves the URL unrecorded and returns null.
            if (c.getResponseCode() == 200 && c.getInputStream().readAllBytes().length > 0) {
                played.add(url);
                // Reports a clip of 500 ms with no preparation delay.
                return new ShadowMediaPlayer.MediaInfo(500, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Test
    public void aCharactersModsAreListedAndTheChosenOneGoesBack() throws Exception {
        AppHost.boot();
        AppHost.network(true);
        // Synchronized so the provider's additions and the test's reads in runUntil share one
        // lock.
        List<String> played = Collections.synchronizedList(new ArrayList<>());
        ShadowMediaPlayer.setMediaInfoProvider(source -> served(source, played));
        Activity a = mods("302", "Professor Orin");
        String warm = "Professor Orin (warm) - Cleo";
        // Waiting for the warm mod's row shows the list has loaded before its texts are read.
        assertTrue(AppHost.runUntil(() -> text(a.getWindow().getDecorView(), warm) != null, 30000));
        List<String> shown = AppHost.texts(a);
        assertTrue(shown.toString(), shown.contains("Professor Orin (bright) - Ben"));
        assertTrue(shown.contains(a.getString(R.string.dub_free)));
        assertTrue(WebStub.get().requests("wmod/game/get_role_mod_list").stream().anyMatch(r -> r.get("rid").equals("302")));

        // the preview plays one of the mod's voice files, as the stand-in's CDN serves it
        AppHost.tap(((View) text(a.getWindow().getDecorView(), warm).getParent()).findViewById(R.id.modlist_item_audition));
        // The preview has played once served has recorded a URL.
        assertTrue(AppHost.runUntil(() -> !played.isEmpty(), 30000));
        assertTrue(played.toString(), played.get(0).startsWith(WebStub.get().base() + "/cdn/audio/g900003tiny/"));
        assertTrue(WebStub.get().requests("wmod/game/get_wmod_role_rand_audio").stream()
                .anyMatch(r -> r.get("wid").equals("3021") && r.get("roleid").equals("302")));

        // the warm mod voices the whole cast: choosing it lists the other characters it changes
        AppHost.tap(text(a.getWindow().getDecorView(), warm));
        // Confirms the choice of the warm mod; that leads to the dialog listing the other
        // characters it changes.
        HomeJobsTest.click(a.getWindow().getDecorView(), "确定");
        // The expected line is the dub_change4 string, a full-width colon, then the one other
        // character.
        String others = a.getString(R.string.dub_change4) + "：Captain Vela";
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(others), 30000));
        View change = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(WebStub.get().requests("wmod/game/get_mod_role_list").stream().anyMatch(r -> r.get("wid").equals("3021")));
        HomeJobsTest.click(change, "确定");
        assertTrue(a.isFinishing());
        // Confirming the dialog finishes the screen with result code 54.
        assertEquals(54, shadowOf(a).getResultCode());
        Intent back = shadowOf(a).getResultIntent();
        // chooseid 0 and pos 2 come back with the chosen wmod 3021 and a cast list of two
        // characters.
        assertEquals(0, back.getIntExtra("chooseid", -1));
        assertEquals(2, back.getIntExtra("pos", -1));
        assertEquals("3021", ((DubRoleModData.ListBean) back.getParcelableExtra("chooseMod")).getWmod_id());
        assertEquals(2, ((DDubModData) back.getParcelableExtra("modroledata")).getList().size());

        // Character 303 has no mods, so the no-data view must show.
        Activity none = mods("303", "Pip");
        assertTrue(AppHost.runUntil(() -> none.findViewById(R.id.modlist_activity_nodata_ll).isShown(), 30000));
        // Finishing by hand still yields code 54, with isempty set to true.
        none.finish();
        assertEquals(54, shadowOf(none).getResultCode());
        assertTrue(shadowOf(none).getResultIntent().getBooleanExtra("isempty", false));
    }
}
