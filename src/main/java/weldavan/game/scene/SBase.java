package weldavan.game.scene;

/**
 * A scene of the engine; XVal.scene is the one running. A new scene takes its arguments in
 * Bulid, then builds itself in Init; the render loop calls update once a frame, and dispose takes
 * it off the screen.
 */
public abstract class SBase {

    public SBase() {
        Init();
    }

    /**
     * @param obj the scene's arguments, handed to Bulid before Init
     */
    public SBase(Object obj) {
        Bulid(obj);
        Init();
    }

    /**
     * Takes the scene's arguments; scenes without any leave it as is.
     */
    public void Bulid(Object obj) {
    }

    public abstract void Init();

    public abstract void update();

    public abstract void dispose();
}
