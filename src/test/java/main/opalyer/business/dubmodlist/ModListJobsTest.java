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

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.yzw.kk.R;

import main.opalyer.AppHost;
import main.opalyer.business.dubmodlist.data.DubRoleModData;
import main.opalyer.business.dubmodlist.ui.ModListActivity;
import webstub.WebStub;

/**
 * The dubbing mods of one character: the list, a choice handed back to the caller, a character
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModListActivity.class);
        intent.putExtra("gindex", "900003");
        intent.putExtra("guid", "g900003tiny");
        intent.putExtra("rid", rid);
        intent.putExtra("role_name", role);
        intent.putExtra("pos", 2);
        intent.putExtra("recommend_wmod", 0);
        return AppHost.start(intent);
    }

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

    @Test
    public void aCharactersModsAreListedAndTheChosenOneGoesBack() throws Exception {
        AppHost.boot();
        Activity a = mods("302", "Professor Orin");
        String warm = "Professor Orin (warm) - Cleo";
        assertTrue(AppHost.runUntil(() -> text(a.getWindow().getDecorView(), warm) != null, 30000));
        List<String> shown = AppHost.texts(a);
        assertTrue(shown.toString(), shown.contains("Professor Orin (bright) - Ben"));
        assertTrue(shown.contains(a.getString(R.string.dub_free)));
        assertTrue(WebStub.get().requests("wmod/game/get_role_mod_list").stream().anyMatch(r -> r.get("rid").equals("302")));

        AppHost.tap(text(a.getWindow().getDecorView(), warm));
        a.findViewById(R.id.modlist_activity_sure).performClick();
        assertTrue(a.isFinishing());
        assertEquals(54, shadowOf(a).getResultCode());
        Intent back = shadowOf(a).getResultIntent();
        assertEquals(0, back.getIntExtra("chooseid", -1));
        assertEquals(2, back.getIntExtra("pos", -1));
        assertEquals("3021", ((DubRoleModData.ListBean) back.getParcelableExtra("chooseMod")).getWmod_id());

        Activity none = mods("303", "Pip");
        assertTrue(AppHost.runUntil(() -> none.findViewById(R.id.modlist_activity_nodata_ll).isShown(), 30000));
        none.finish();
        assertEquals(54, shadowOf(none).getResultCode());
        assertTrue(shadowOf(none).getResultIntent().getBooleanExtra("isempty", false));
    }
}
