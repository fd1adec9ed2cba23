/*
 * Reads the project header from an OWRFile: magic value, data version, game and maximum picture
 * sizes, GUID, title, project version and CRC, then a skipped reserved int32. It also publishes
 * some of these values to global state.
 */
package engine.game.data;

import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;

import meltera.rt.XVal;

public class DHeader {
	public String MagicNumber;
	public int Version;
	public int GameWidth;
	public int GameHeight;
	public int MaxPicWidth;
	public int MaxPicHeight;
	public String ProjectGuid;
	public String ProjectTitle;
	public int ProjectVersion;
	public int Crc32;

	public DHeader(OWRFile p) {
		MagicNumber = p.readMs();
		Version = p.read_int32();
		GameWidth = p.read_int32();
		GameHeight = p.read_int32();
		MaxPicWidth = p.read_int32();
		MaxPicHeight = p.read_int32();
		ProjectGuid = p.read_string();
		ProjectTitle = p.read_string();
		ProjectVersion = p.read_int32();
		Crc32 = p.read_int32();
		p.read_int32();//Reserved0
		// Building a header overwrites the global data version and game width and height, so any
		// code that reads these globals sees the values of the last header read.
		XGameValue.DataVersion = Version;
		XVal.GWidth = GameWidth;
		XVal.GHeight = GameHeight;
	}
}
