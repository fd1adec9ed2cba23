package main.opalyer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.yzw.kk.R;

import webstub.WebStub;

/**
 * Hosts the app under Robolectric as a phone would: the web API stand-in on 127.0.0.1 with the
 * app's config setting pointed at it, the main looper run while the app's threads work, the
 * activities the app starts launched in turn, and what a screen shows read back.
 */
public final class AppHost {

    private AppHost() {
    }

    /**
     * Starts the web API stand-in (once) and points the app's one server setting at it. Call it
     * from @BeforeClass, before the application is created.
     */
    public static WebStub serve() {
        WebStub server = WebStub.start();
        System.setProperty("opalyer.config.url", server.configUrl());
        return server;
    }

    /**
     * Puts the phone on Wi-Fi, or takes it off every network.
     */
    public static void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Grants every permission the manifest asks for, as the user would on the permission dialogs.
     */
    public static void grantPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
    }

    /**
     * Runs the main looper (its clock moving on) while the app's background threads work, until
     * done is true or the time is up.
     */
    public static boolean runUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return done.getAsBoolean();
    }

    /**
     * Launches the activity the manifest names as the launcher, as the home screen would. A
     * service of the manifest that the app binds is created then, as Android creates it.
     */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        for (ServiceInfo service : info.services) {
            ComponentName name = new ComponentName(app, service.name);
            Class<? extends Service> type = Class.forName(service.name).asSubclass(Service.class);
            Service created = Robolectric.buildService(type).create().get();
            Intent bind = new Intent().setComponent(name);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, name, created.onBind(bind));
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /**
     * The app's start as a first-time user makes it: the launcher with its permissions granted,
     * the newcomer's choice (boy), then the main screen, whose newcomer guide (over the whole
     * screen) the user closes with a touch at its 知道了.
     */
    public static Activity boot() throws Exception {
        grantPermissions();
        Activity splash = launch();
        runUntil(() -> texts(splash).size() > 0 || shadowOf(splash).peekNextStartedActivity() != null, 30000);
        View boy = splash.findViewById(R.id.choose_boy_ll);
        if (boy != null && boy.isShown()) {
            boy.performClick();
        }
        Activity main = follow(splash, 30000);
        View know = main.findViewById(R.id.first_boy_know_txt_first);
        if (know != null && runUntil(() -> know.isShown() && know.getHeight() > 0, 2000)) {
            tap(know);
        }
        return main;
    }

    /**
     * Creates, starts and resumes the activity the intent names.
     */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits until the activity starts another one, then starts that one as Android would.
     */
    public static Activity follow(Activity from, long millis) {
        final Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, millis);
        if (next[0] == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity; it shows " + texts(from));
        }
        return start(next[0]);
    }

    /**
     * The texts of the visible text views of the activity's window, top to bottom.
     */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * The texts of the shown text views under root, on screen or scrolled off it.
     */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, false);
        return out;
    }

    private static void collect(View view, List<String> out) {
        collect(view, out, true);
    }

    private static void collect(View view, List<String> out, boolean onScreen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out, onScreen);
            }
        }
    }

    /**
     * Whether the whole of the view shows on the screen.
     */
    public static boolean onScreen(View view) {
        Rect seen = new Rect();
        return view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight() && seen.width() == view.getWidth();
    }

    /**
     * Touches the view's on-screen centre with a finger, down then up, through the window that
     * shows it: the touch goes to whatever the window has there, as a user's tap does.
     */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new AssertionError("a finger cannot touch " + view + ": " + view.getWidth() + "x" + view.getHeight());
        }
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        runUntil(() -> false, 200);
    }

    /**
     * Signs in through the login screen's own model (account and password, as the user types
     * them on the login screen).
     */
    public static boolean signIn(String user, String password) {
        return new main.opalyer.business.loginnew.mvp.LoginNewModel().login(user, password,
                new main.opalyer.NetWork.Data.DResult(), "", "");
    }

    /**
     * Draws the activity's window into a PNG file.
     */
    public static File png(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
