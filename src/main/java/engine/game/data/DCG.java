/*
 * Reads one CG-gallery entry of the collection system from an OWRFile: a skipped int32, the
 * background image, grid layout, message and CG placement values, zoom and a fallback picture.
 * Then it reads a counted list of DCGItem images, the viewport, and the back and close buttons.
 * The reads must follow this exact stream order.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

public class DCG extends DCollectionItem {
	public DFileName backimage;
	public int column;
	public int spanRow;
	public int spanCol;
	public boolean showMessage;
	public int megX;
	public int megY;
	public int zoom;
	public int cgX;
	public int cgY;
	public DFileName noPic;
	public DCGItem[] cgList;
	public DButtonIndex backButton;
	public DButtonIndex closeButton;
	public DViewport viewport;

	public DCG(OWRFile p) {
		p.read_int32();//夹名
		backimage = new DFileName(p);
		column = p.read_int32();
		spanRow = p.read_int32();
		spanCol = p.read_int32();
		showMessage = p.read_bool();
		megX = p.read_int32();
		megY = p.read_int32();
		zoom = p.read_int32();
		cgX = p.read_int32();
		cgY = p.read_int32();
		noPic = new DFileName(p);
		// A count of 0 leaves cgList empty. Each DCGItem skips its own leading int32 before it
		// reads its name, path and message.
		int count = p.read_int32();
		cgList = new DCGItem[count];
		for (int i = 0; i < count; i++) {
			cgList[i] = new DCGItem(p);
		}
		// The viewport and both buttons come after the whole image list in the stream.
		viewport = new DViewport(p);
		backButton = new DButtonIndex(p);
		closeButton = new DButtonIndex(p);
	}

	public class DCGItem {
		public String name;
		public DFileName cgPath;
		public String message;

		public DCGItem(OWRFile p) {
			p.read_int32();//夹名
			name = p.read_string();
			cgPath = new DFileName(p);
			message = p.read_string();
		}
	}
}
