/*
 * Base for loaders that report one string result through the FinishEvent held in finish.
 */
package engine.game.menu.logic;

public abstract class LoadDataBase {
    public interface FinishEvent
    {
        void OnFinish(String data);
    }
    protected FinishEvent finish;

    public abstract void LoadDataThread(int gindex, int type, int page);

    public abstract void setOnFinish(FinishEvent fi);
}
