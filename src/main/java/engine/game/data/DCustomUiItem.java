/*
 * Reads one custom UI control from an OWRFile: a skipped int32, a counted list of events, each
 * with its own skipped int32 prefix, then the type, image names, string and variable settings,
 * position and index range. The text color comes last.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

import meltera.rt.XColor;

public class DCustomUiItem {
	public DEvent[] events;
	public int type;
	public boolean isUserString;
	public String image1;
	public String image2;
	public int stringIndex;
	public boolean isUserVar;
	public int x;
	public int y;
	public boolean isUserIndex;
	public int index;
	public int maxIndex;
	public XColor color;

	public DCustomUiItem(OWRFile p) {
		p.read_int32(); //夹名
		events = new DEvent[p.read_int32()];
		for (int i = 0; i < events.length; i++) {
			p.read_int32();
			events[i] = new DEvent(p);
		}
		type = p.read_int32();

		isUserString = p.read_bool();
		image1 = p.read_string();
		image2 = p.read_string();
		stringIndex = p.read_int32();
		isUserVar = p.read_bool();
		x = p.read_int32();
		y = p.read_int32();
		isUserIndex = p.read_bool();
		index = p.read_int32();
		maxIndex = p.read_int32();
		// The color is kept in the stream as a string and handed to XColor's string constructor.
		color = new XColor(p.read_string());
	}
}
