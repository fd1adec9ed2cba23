/*
 * Checks the editor-recommended game list end to end. Two picks are parsed from server-shaped JSON
 * with Gson and passed to EditorRecGameActivity under the "editorFavs" extra. The test then reads
 * the recycler's drawn texts and row count, and taps a row. That tap must start
 * DetailRevisionNewPager with the pick's own gindex and name.
 */
package main.opalyer.business.editorrecgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import main.opalyer.AppHost;
import main.opalyer.MainActive;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.homepager.HomeJobsTest;
import main.opalyer.homepager.first.hall.data.EditorFavList;

/**
 * The editor-recommended list: the games handed over in "editorFavs", each opening its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorRecGameJobsTest {

    @BeforeClass
    public static void serve() {
        // Runs once for the class, before any test boots the app.
        AppHost.serve();
    }

    @Test
    public void theEditorsPicksAreListedAndOpenTheirDetail() throws Exception {
        // The booted main activity serves only as the context of the list's intent.
        MainActive main = (MainActive) AppHost.boot();
        // Two picks as the server sends them; the second has no flower or word counts.
        EditorFavList picks = new Gson().fromJson("{\"editor_fav\":["
                + "{\"gindex\":\"900003\",\"gname\":\"Star Academy\",\"author_uname\":\"Ada\",\"flower\":\"410\","
                + "\"release_word_sum\":\"88000\",\"real_thumb\":null},"
                + "{\"gindex\":\"900002\",\"gname\":\"Lighthouse Letters\",\"author_uname\":\"Ben\"}]}", EditorFavList.class);
        // putExtra only accepts the picks as a Serializable or a Parcelable, so EditorFavList must
        // be one of these.
        Activity list = AppHost.start(new Intent(main, EditorRecGameActivity.class).putExtra("editorFavs", picks));
        RecyclerView games = list.findViewById(com.yzw.kk.R.id.editor_rec_game_recycler);
        // The condition never holds, so this only waits out the whole budget while the list lays
        // out its rows before their texts are read.
        AppHost.runUntil(() -> false, 300);
        List<String> texts = AppHost.texts(games);
        // The second pick shows no counts rather than failing.
        assertEquals(Arrays.asList("作者：Ada", "flower 410", "Star Academy", "word_num 8.8万",
                "作者：Ben", "Lighthouse Letters"), texts);
        // Two items for two picks, so the adapter adds no header or footer row around them.
        assertEquals(2, games.getAdapter().getItemCount());

        // The second pick opens its detail.
        HomeJobsTest.click(games, "Lighthouse Letters");
        // getNextStartedActivity returns the intent the list asked to start, so the click's effect
        // is checked without running the detail.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailRevisionNewPager.class.getName(), detail.getComponent().getClassName());
        // The gindex stays the string given in the JSON, and the name travels under the key
        // "gName".
        assertEquals("900002", detail.getStringExtra("gindex"));
        assertEquals("Lighthouse Letters", detail.getStringExtra("gName"));
    }
}
