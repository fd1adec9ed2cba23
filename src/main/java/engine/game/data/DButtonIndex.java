package engine.game.data;

import engine.rbrs.OWRFile;

/**
 * A button placed on a screen: index into DSystem.Buttons and its position.
 */
public class DButtonIndex {

	public int index;
	public int x;
	public int y;

	public DButtonIndex(int index, int x, int y) {
		this.index = index;
		this.x = x;
		this.y = y;
	}

	public DButtonIndex(OWRFile rf) {
		// Leading int32 is skipped before the fields, as in every record of Game.bin.
		rf.read_int32();
		index = rf.read_int32();
		x = rf.read_int32();
		y = rf.read_int32();
	}
}
