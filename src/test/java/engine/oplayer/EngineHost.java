package engine.oplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import engine.game.canvas.CMessage;
import engine.game.canvas.CTextChoice;
import engine.rbrs.XGameValue;
import main.opalyer.AppHost;
import meltera.activity.run.MyRender;
import meltera.activity.run.MySurfaceView;
import meltera.rt.XButton;
import meltera.rt.XVal;

/**
 * Does the GPU host's part for the engine under Robolectric: once the player shows its surface
 * view, it calls the renderer's own onSurfaceCreated / onSurfaceChanged / onDrawFrame in turn,
 * passes taps to the view as touch events, and reads back what the engine composed.
 */
public final class EngineHost {

    public final Activity player;
    public final MySurfaceView view;
    private final MyRender render;
    private ActivityController<OrgPlayerActivity> controller;
    private static EngineHost current;

    private EngineHost(Activity player, MySurfaceView view, MyRender render) {
        this.player = player;
        this.view = view;
        this.render = render;
    }

    /**
     * Starts the player activity the caller started, waits for GameLoadDialog to finish and
     * brings the surface up.
     */
    public static EngineHost open(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no player was started");
        }
        // the phone's media player: every sound the engine hands it lasts half a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityController<OrgPlayerActivity> controller = Robolectric.buildActivity(OrgPlayerActivity.class, next).setup();
        Activity player = controller.get();
        if (!AppHost.runUntil(() -> player.findViewById(android.R.id.content) != null
                && ((ViewGroup) player.findViewById(android.R.id.content)).getChildCount() > 0
                && ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0) instanceof MySurfaceView, 30000)) {
            throw new AssertionError("the game did not load; isGaming=" + XGameValue.isGaming);
        }
        current = attach(player);
        current.controller = controller;
        return current;
    }

    /**
     * Brings the GPU surface of a player whose game view is shown up, as the phone would.
     */
    public static EngineHost attach(Activity player) throws Exception {
        MySurfaceView view = (MySurfaceView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        view.surfaceCreated(view.getHolder());
        Field f = MySurfaceView.class.getDeclaredField("render");
        f.setAccessible(true);
        MyRender render = (MyRender) f.get(view);
        render.onSurfaceCreated(null, null);
        render.onSurfaceChanged(null, view.getWidth(), view.getHeight());
        return new EngineHost(player, view, render);
    }

    /**
     * Leaves a game still running, as the player's own exit does, so the next test starts afresh.
     */
    public static void closeAll() {
        if (XGameValue.isGaming && XVal.context instanceof OrgPlayerActivity) {
            ((OrgPlayerActivity) XVal.context).ExitGame(0);
        }
        XGameValue.isGaming = false;
        GameStart.isGameStart = false;
        if (current != null) {
            current.gone();
        }
    }

    /**
     * Once the player has finished, Android destroys it (the app then forgets it).
     */
    public void gone() {
        AppHost.runUntil(() -> player.isFinishing(), 30000);
        if (!player.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        if (current == this) {
            current = null;
        }
    }

    /**
     * The user leaves the player for a moment (another app comes to the front) and comes back.
     */
    public void background() {
        controller.pause().resume();
    }

    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            render.onDrawFrame(null);
        }
        AppHost.runUntil(() -> true, 0);
    }

    /**
     * Draws frames until done holds (or max frames passed), running the main looper between.
     */
    public boolean until(BooleanSupplier done, int max) {
        for (int i = 0; i < max; i++) {
            if (done.getAsBoolean()) {
                return true;
            }
            render.onDrawFrame(null);
            if (i % 10 == 9) {
                AppHost.runUntil(() -> true, 0);
            }
        }
        return done.getAsBoolean();
    }

    /**
     * A tap at a point of the game area (game pixels), as the touch screen reports it.
     */
    public void tap(int gx, int gy) {
        float sx = XVal.SceneDX + gx * XVal.SZoom;
        float sy = XVal.SceneDY + gy * XVal.SZoom;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sx, sy, 0));
        frames(2);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, sx, sy, 0));
        frames(3);
    }

    /**
     * A tap on the middle of a button the engine shows.
     */
    public void tap(XButton button) {
        tap(button.getX() + button.width() / 2, button.getY() + button.height() / 2);
    }

    /**
     * The buttons of the in-game confirm box the scene shows (its field), or null.
     */
    public static XButton[] confirmButtons(Object scene, String field) throws Exception {
        Field f = scene.getClass().getDeclaredField(field);
        f.setAccessible(true);
        Object confirm = f.get(scene);
        if (confirm == null) {
            return null;
        }
        Field b = confirm.getClass().getDeclaredField("buttons");
        b.setAccessible(true);
        return (XButton[]) b.get(confirm);
    }

    /**
     * Taps the shown choice with the text.
     */
    public void choose(String text) {
        for (int k = 0; k < 6 && !until(() -> choices().contains(text), 40); k++) {
            tap(360, 1100);
        }
        frames(30);
        CTextChoice choice = XGameValue.canvas.TextChoice;
        int i = choice.choiceText.indexOf(text);
        if (i < 0) {
            throw new AssertionError("no choice " + text + " in " + choices());
        }
        tap(choice.usedLits.get(i));
    }

    /**
     * The lines the text windows show now: speaker names and talk text.
     */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        if (XGameValue.canvas == null || XGameValue.canvas.message == null) {
            return out;
        }
        for (CMessage m : XGameValue.canvas.message) {
            if (m == null) {
                continue;
            }
            if (m.NameMsg != null && m.NameMsg.visible && !m.NameMsg.getCurrentShowText().isEmpty()) {
                out.add(m.NameMsg.getCurrentShowText());
            }
            if (m.TalkMsg != null && m.TalkMsg.visible && !m.TalkMsg.getCurrentShowText().isEmpty()) {
                out.add(m.TalkMsg.getCurrentShowText());
            }
        }
        return out;
    }

    /**
     * The texts of the choices shown now.
     */
    public static List<String> choices() {
        List<String> out = new ArrayList<>();
        if (XGameValue.canvas != null && XGameValue.canvas.TextChoice != null && XGameValue.canvas.TextChoice.waiting) {
            out.addAll(XGameValue.canvas.TextChoice.choiceText);
        }
        return out;
    }

    /**
     * Taps the text window until a text containing part shows.
     */
    public boolean advanceTo(String part, int taps) {
        for (int i = 0; i < taps; i++) {
            if (until(() -> String.join("\n", texts()).contains(part), 40)) {
                return true;
            }
            tap(360, 1100);
        }
        return String.join("\n", texts()).contains(part);
    }
}
