/*
 * Pairs an index with a type and only stores the two integers.
 */
package engine.game.data;

public class DMAction {
	public int index;
	public int type;
	public DMAction(int index,int type) {
		this.index=index;
		this.type=type;
	}
}
