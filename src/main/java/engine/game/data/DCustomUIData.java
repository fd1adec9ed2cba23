/*
 * Reads a custom UI screen from an OWRFile: a counted list of load events, a counted list of after
 * events, and counted controls. These are followed by the show effect and the mouse and key exit
 * flags.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

public class DCustomUIData {
	public DEvent[] loadEvent;
	public DEvent[] afterEvent;
	public DCustomUiItem[] controls;
	public int showEffect;
	public boolean isMouseExit;
	public boolean isKeyExit;

	public DCustomUIData(OWRFile p) {
		p.read_int32(); //夹名
		loadEvent = new DEvent[p.read_int32()];
		for (int i = 0; i < loadEvent.length; i++) {
			// Each event in the stream has an extra int32 in front of it, which is skipped here.
			// Controls have no such prefix because DCustomUiItem skips its own.
			p.read_int32();
			loadEvent[i] = new DEvent(p);
		}
		afterEvent = new DEvent[p.read_int32()];
		for (int i = 0; i < afterEvent.length; i++) {
			p.read_int32();
			afterEvent[i] = new DEvent(p);
		}
		int num = (p.read_int32());
		controls = new DCustomUiItem[num];
		for (int i = 0; i < controls.length; i++) {
			controls[i] = new DCustomUiItem(p);
		}
		showEffect = p.read_int32();
		isMouseExit = p.read_bool();
		isKeyExit = p.read_bool();
	}
}
