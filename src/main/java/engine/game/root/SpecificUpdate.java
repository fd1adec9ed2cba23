/*
 * Global update hook that ticks LimitFree and the canvas's top tip, dropping the tip once it
 * reports itself released, and disposes LimitFree on teardown.
 */
package engine.game.root;

import engine.game.gamemodel.LimitFree;
import engine.rbrs.XGameValue;

import meltera.activity.run.XManualGlobalUpdate;

public class SpecificUpdate extends XManualGlobalUpdate {

    @Override
    public void dispose() {
        LimitFree.getInstance().dispose();
    }


    @Override
    public void update() {
        LimitFree.getInstance().update();
        if (XGameValue.canvas.topTip != null) {
            XGameValue.canvas.topTip.update();
            if (XGameValue.canvas.topTip.isReleased()) {
                XGameValue.canvas.topTip = null;
            }
        }
    }
}
