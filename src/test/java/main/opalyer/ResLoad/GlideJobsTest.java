package main.opalyer.ResLoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import main.opalyer.AppHost;
import webstub.WebStub;

/**
 * Image loading through Glide as the app sets it up (MyGlideModule: the OkHttp loader, the disk
 * cache under storyReader/cache): a cover from the stand-in is fetched once, decoded at the size
 * asked and kept on disk; a missing one shows the error image.
 */
@RunWith(RobolectricTestRunner.class)
public class GlideJobsTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    private static long fetched(String name) {
        return WebStub.get().requests().stream().filter(r -> r.path.startsWith("/cdn/img/") && r.path.contains(name)).count();
    }

    private static Drawable shown(ImageView view) {
        AppHost.runUntil(() -> view.getDrawable() instanceof BitmapDrawable
                && shadowOf(view.getDrawable()).getCreatedFromResId() == -1, 30000);
        return view.getDrawable();
    }

    @Test
    public void aCoverIsFetchedOnceThroughOkHttpDecodedAndKeptOnDisk() throws Exception {
        Activity main = AppHost.boot();
        assertTrue(Glide.get(main).getRegistry().getModelLoaders(new GlideUrl("http://127.0.0.1/x.png")).stream()
                .allMatch(l -> l instanceof OkHttpUrlLoader));
        String name = "glide_cover_" + System.nanoTime() + ".png";
        String url = WebStub.get().base() + "/cdn/img/" + name;
        ImageView first = new ImageView(main);
        ImageLoad.getInstance().loadImage(main, ImageLoad.GAME_COVER, url, first, false, 80, 80);
        Drawable cover = shown(first);
        assertEquals(80, ((BitmapDrawable) cover).getBitmap().getWidth());
        assertEquals(1, fetched(name));
        File[] cache = new File(MyGlideModule.diskPath).listFiles();
        assertTrue(cache != null && cache.length > 1);
        assertTrue(new File(MyGlideModule.diskPath, "journal").length() > 0);

        // the same cover again: from the cache, not from the server
        ImageView second = new ImageView(main);
        ImageLoad.getInstance().loadImage(main, ImageLoad.GAME_COVER, url, second, false, 80, 80);
        shown(second);
        assertEquals(1, fetched(name));

        // a cover the server lacks: the error image; no address at all: the view is left alone
        ImageView missing = new ImageView(main);
        ImageLoad.getInstance().loadImage(main, ImageLoad.GAME_COVER, WebStub.get().base() + "/cdn/gone/" + name, missing,
                false, 80, 80, com.yzw.kk.R.mipmap.transparent);
        assertTrue(AppHost.runUntil(() -> missing.getDrawable() != null
                && shadowOf(missing.getDrawable()).getCreatedFromResId() == com.yzw.kk.R.mipmap.transparent, 30000));
        ImageView none = new ImageView(main);
        ImageLoad.getInstance().loadImage(main, ImageLoad.GAME_COVER, null, none, false, 80, 80);
        AppHost.runUntil(() -> false, 300);
        assertNull(none.getDrawable());
        assertFalse(main.isDestroyed());
    }
}
