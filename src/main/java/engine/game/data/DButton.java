/*
 * Reads a button from an OWRFile in stream order: a skipped int32, then the name, two image file
 * names and the x and y position.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

public class DButton {
	public String name;
	public DFileName image01;
	public DFileName image02;
	public int x;
	public int y;

	public DButton(OWRFile p) {
		p.read_int32();//夹名
		name = p.read_string();
		image01 = new DFileName(p);
		image02 = new DFileName(p);
		x = p.read_int32();
		y = p.read_int32();
	}
}
