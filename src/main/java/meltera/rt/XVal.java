package meltera.rt;

import android.content.Context;

import meltera.activity.run.XManualGlobalUpdate;
import meltera.root.shape.XFont;

import weldavan.game.scene.SBase;

/**
 * The engine's globals: the host, the running scene, the game and screen sizes with the
 * letterbox scale, and the run switches the render loop reads each frame.
 */
public class XVal {
    // host
    public static Context context;

    // scenes
    public static SBase scene;
    public static Class<?> startScene;

    // game size (design pixels) and screen size (view pixels)
    public static int GWidth;
    public static int GHeight;
    public static int SWidth;
    public static int SHeight;

    /**
     * SZoom maps game pixels to view pixels, SZoomF is its inverse, and SceneDX/SceneDY centre
     * the game area in the view.
     */
    public static float SZoom = 1f;
    public static float SZoomF = 1f;
    public static int SceneDX;
    public static int SceneDY;

    public static boolean isTV;

    // default font of XMessage, and the UI text colour and size of the game
    public static XFont font;
    public static boolean IsUserBitmapFont;
    public static XColor FONT_COLOR;
    public static int FONT_SIZE;

    // drawing
    public static XGMain xgMain;

    // frames per second; update counters are counted in frames
    public static int FPS = 60;
    // speed factor of fast-forward (1 = normal)
    public static float FastTimes = 1f;

    // the render loop does nothing while this is false
    public static boolean canRun;
    public static XManualGlobalUpdate manualUpdate;

    public static boolean DEBUG;
    public static boolean debugShowFPS;
}
