/*
 * Reads a floating button from an OWRFile. It reads a counted list of events, each after a skipped
 * int32, then the position and name, then a counted list of element definitions added to
 * elementList. The no-argument constructor leaves the defaults of 0, 0 and an empty name, with
 * eventList null.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

import java.util.ArrayList;
import java.util.List;

public class DFloatButtonData {
	public List<DFloatButtonElementData> elementList = new ArrayList<DFloatButtonElementData>();
	public int x = 0;
	public int y = 0;
	public String name = "";
	public DEvent[] eventList;

	public DFloatButtonData(OWRFile p) {
		int eventCount = (p.read_int32());
		eventList = new DEvent[eventCount];
		for (int i = 0; i < eventCount; i++) {
			p.read_int32();
			DEvent e = new DEvent(p);
			eventList[i] = e;
		}

		x = p.read_int32();
		y = p.read_int32();
		name = p.read_string();
		int count = p.read_int32();
		for (int j = 0; j < count; j++) {

			DFloatButtonElementData element = new DFloatButtonElementData(p);
			elementList.add(element);
		}
	}

	public DFloatButtonData() {

	}
}
