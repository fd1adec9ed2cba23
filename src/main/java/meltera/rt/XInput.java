package meltera.rt;

/**
 * Touch and key state. MySurfaceView writes it from the view's events; scenes poll it each
 * frame. Touch coordinates are view pixels.
 */
public class XInput {
    // keys of the device
    public static boolean BackButton;
    public static boolean MenuButton;
    public static boolean HomeButton;

    // touch
    public static boolean OnTouchDown;
    public static boolean OnTouchUp;
    public static boolean OnTouchMove;
    public static boolean OnTouchLong;
    public static float TouchX, TouchY;
    // where the touch went down; scrolling scenes move it along as they consume a drag
    public static float TouchDX, TouchDY;

    // TV remote keys, set on key up and cleared by the scene that handles them
    public static boolean OnTouchEnterKey;
    public static boolean OnTouchUpKey;
    public static boolean OnTouchDownKey;
    public static boolean OnTouchLeftKey;
    public static boolean OnTouchRightKey;
    public static boolean OnTouchKey_0;
    public static boolean OnTouchKey_1;
    public static boolean OnTouchKey_2;
    public static boolean OnTouchKey_3;
    public static boolean OnTouchKey_4;
    public static boolean OnTouchSetting;
    public static boolean OnTouchNEXT;
    public static boolean OnTouchPREVIOUS;
    public static boolean OnTouchPlayPause;
    public static boolean OnTouch_FAST_FORWARD;
    public static boolean OnTouch_REWIND;

    private static XTouchObj touchObj = new XTouchObj();
    // frames a release has stayed unhandled
    private static int upFrames;

    public static XTouchObj getTouchObj() {
        return touchObj;
    }

    /**
     * 0 none, 1 down, 2 moving, 3 released.
     */
    public static void setTouchState(int state) {
        touchObj.setState(state);
    }

    public static float getTouchXInView() {
        return TouchX - XVal.SceneDX;
    }

    public static float getTouchYInView() {
        return TouchY - XVal.SceneDY;
    }

    /**
     * Called first in every frame. A release is seen by the whole frame after it came; if no one
     * handled it by the next frame it is dropped, so it can't act on something shown later.
     */
    public static void updateTouch() {
        if (OnTouchUp || touchObj.getState() == 3) {
            if (upFrames > 0) {
                OnTouchUp = false;
                if (touchObj.getState() == 3) {
                    touchObj.setState(0);
                }
                upFrames = 0;
            } else {
                upFrames++;
            }
        } else {
            upFrames = 0;
        }
    }

    /**
     * Marks the current touch as handled, so nothing else acts on it.
     */
    public static void clearTouchState() {
        OnTouchDown = false;
        OnTouchUp = false;
        OnTouchMove = false;
        touchObj.setState(0);
    }

    /**
     * Clears the remote keys.
     */
    public static void clearAllKey() {
        OnTouchEnterKey = false;
        OnTouchUpKey = false;
        OnTouchDownKey = false;
        OnTouchLeftKey = false;
        OnTouchRightKey = false;
        OnTouchKey_0 = false;
        OnTouchKey_1 = false;
        OnTouchKey_2 = false;
        OnTouchKey_3 = false;
        OnTouchKey_4 = false;
        OnTouchSetting = false;
        OnTouchNEXT = false;
        OnTouchPREVIOUS = false;
        OnTouchPlayPause = false;
        OnTouch_FAST_FORWARD = false;
        OnTouch_REWIND = false;
    }
}
