/*
 * Reads a rectangle from OWRFile: it skips one leading int, then reads x, y, width and height in
 * that order.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

public class DViewport {

	public int x;
	public int y;
	public int width;
	public int height;
	public DViewport(OWRFile rf) {
		rf.read_int32();
		x = rf.read_int32();
		y = rf.read_int32();
		width = rf.read_int32();
		height = rf.read_int32();
	}
	
}
