/*
 * Reads a menu from an OWRFile: a skipped int32, the background image, then a counted list of
 * button indexes.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

public class DGameMenu {
	public DFileName backImage;
	public DButtonIndex[] buttons;

	public DGameMenu(OWRFile p) {
		p.read_int32();//夹名
		backImage = new DFileName(p);
		buttons = new DButtonIndex[p.read_int32()];
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new DButtonIndex(p);
		}
	}
}
