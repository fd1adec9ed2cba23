package meltera.rt;

/**
 * The render loop's audio step. The runtime holds no players of its own: the game's music,
 * sounds and voice play on engine.rbrs.OAudio's MediaPlayers, whose fades the game scene steps.
 */
public class XAudio {

    /**
     * Runs once a frame before the scene; there is nothing for the runtime to step.
     */
    public static void update() {
    }
}
