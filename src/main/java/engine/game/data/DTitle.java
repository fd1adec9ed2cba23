/*
 * Reads the title-screen record from OWRFile in stream order: a skipped int, logo flag and image,
 * title image, a flag, background music, then a count-prefixed array of button indexes.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

public class DTitle {

	public DFileName logoImage;
	public DFileName titleImage;
	public DMusicItem bgm;
	public DButtonIndex[] buttons;
	public boolean showLogo;
	public boolean drawTite;
	
	public DTitle(OWRFile rf) 
	{
		rf.read_int32();

		showLogo = rf.read_bool();
		logoImage = new DFileName(rf);
		titleImage = new DFileName(rf);

		drawTite = rf.read_bool();
		bgm = new DMusicItem(rf);
		int sz = rf.read_int32();

		buttons = new DButtonIndex[sz];

		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new DButtonIndex(rf);
		}
	}
	
}
