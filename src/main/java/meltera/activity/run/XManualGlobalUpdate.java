/*
 * Holds empty update and dispose hooks, which only do something when overridden.
 */
package meltera.activity.run;

public class XManualGlobalUpdate {
    // update
    public void update() {
    }

    public void dispose() {
    }
}
