/*
 * Reads one music-gallery entry of the collection system from an OWRFile: a skipped int32, then
 * the background image and grid and position values. After that come the fallback name and
 * picture, a counted list of DBGMItem tracks, and the viewport and the select and close buttons.
 * Each read moves the file's shared position, so the order here must match the stream exactly.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

public class DBGM extends DCollectionItem {
	public DFileName backImage;
	public int column;
	public int spanRow;
	public int spanCol;
	public boolean showPic;
	public boolean showMsg;
	public int px;
	public int py;
	public int mx;
	public int my;
	public int nx;
	public int ny;
	public String noName;
	public DFileName noPic;
	public DBGMItem[] bgmList;
	public DButtonIndex selectButton;
	public DButtonIndex closeButton;
	public DViewport viewport;

	public DBGM(OWRFile p) {
		p.read_int32();//夹名
		backImage = new DFileName(p);
		column = p.read_int32();
		spanRow = p.read_int32();
		spanCol = p.read_int32();
		showPic = p.read_bool();
		showMsg = p.read_bool();
		px = p.read_int32();
		py = p.read_int32();
		mx = p.read_int32();
		my = p.read_int32();
		nx = p.read_int32();
		ny = p.read_int32();
		noName = p.read_string();
		noPic = new DFileName(p);
		// The track count comes before the tracks. A count of 0 gives an empty array, and a
		// negative count makes the allocation throw NegativeArraySizeException.
		int count = p.read_int32();
		bgmList = new DBGMItem[count];
		for (int i = 0; i < count; i++) {
			bgmList[i] = new DBGMItem(p);
		}
		// The viewport is read after the buttons' declared fields but before the buttons
		// themselves, because the track list, viewport, select button and close button follow one
		// another in that order in the stream.
		viewport = new DViewport(p);
		selectButton = new DButtonIndex(p);
		closeButton = new DButtonIndex(p);
	}

	public class DBGMItem {
		public String name;
		public DFileName bgmPath;
		public DFileName picPath;
		public String message;

		public DBGMItem(OWRFile p) {
			p.read_int32();//夹名
			name = p.read_string();
			bgmPath = new DFileName(p);
			picPath = new DFileName(p);
			message = p.read_string();
		}
	}
}
