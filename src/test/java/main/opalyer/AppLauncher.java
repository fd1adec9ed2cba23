package main.opalyer;

import android.app.Activity;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.yzw.kk.R;

/**
 * The README's start command: starts the app from its launcher against the web API stand-in,
 * follows its own way to the main screen, prints what each tab shows and writes a PNG of the
 * window to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void start() throws Exception {
        Activity main = AppHost.boot();
        AppHost.runUntil(() -> false, 5000);
        print(main);
        File png = AppHost.png(main, new File("target/app-start.png"));
        int[] tabs = {R.id.main_category_txt, R.id.main_collection_txt, R.id.main_make_txt, R.id.main_self_ll};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            AppHost.runUntil(() -> false, 3000);
            print(main);
        }
        System.out.println("PNG of the home tab: " + png.getAbsolutePath());
    }

    private static void print(Activity activity) {
        MainActive main = (MainActive) activity;
        int tab = main.viewPager.getCurrentItem();
        System.out.println("== " + activity.getClass().getSimpleName() + ", tab " + tab);
        for (String text : AppHost.texts(main.mainFragments[tab].getView())) {
            System.out.println("  " + text);
        }
    }
}
