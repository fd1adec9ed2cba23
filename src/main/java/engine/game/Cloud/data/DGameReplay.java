/*
 * Replay message list of a save frame, stored as a length-keyed object.
 */
package engine.game.Cloud.data;

public class DGameReplay {
	public String[] ReplayMessage;
}
