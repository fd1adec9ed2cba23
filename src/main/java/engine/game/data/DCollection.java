/*
 * Loads the collection-system file under XGameValue.GamePath when it is constructed. It reads the
 * shared background, close button and browsing flags, then a counted list of entries. Each entry
 * becomes a DCG, DBGM or DStoryCollection, is kept in file order in itemList, and is indexed by ID
 * in itemMap so getItemByID can find it.
 */
package engine.game.data;

import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DCollection {
	public DFileName backImage;
	public DButtonIndex closeButton;
	public boolean isHorizontal;
	public boolean isFreedom;//自由浏览
	public List<DCollectionItem> itemList;
	private HashMap<Integer, DCollectionItem> itemMap;

	public DCollection() {
		OWRFile p = new OWRFile(XGameValue.GamePath + "Data/CollectSystem.bin0");
		backImage = new DFileName(p);
		closeButton = new DButtonIndex(p);
		isHorizontal = p.read_bool();
		isFreedom = p.read_bool();
		p.read_int32();//type
		p.read_string();//删除按钮图片
		p.read_string();//恢复按钮图片
		int count = p.read_int32();
		itemList = new ArrayList<DCollectionItem>();
		itemMap = new HashMap<Integer, DCollectionItem>();
		for (int i = 0; i < count; i++) {
			p.read_int32();//夹名
			int itemID = p.read_int32();
			int type = p.read_int32();
			DCollectionItem item;

			// A type of 1 builds a DCG and 2 builds a DBGM. Any other value, such as 0 or 3,
			// builds a DStoryCollection.
			if (type == 1) {//cg
				item = new DCG(p);
			} else if (type == 2) {//bgm
				item = new DBGM(p);
			} else {//story
				item = new DStoryCollection(p);
			}
			// The shared fields sit after each subclass body in the stream, so they are read only
			// once the subclass constructor has read its part.
			item.ID = itemID;
			item.type = type;
			item.name = p.read_string();
			item.button = new DButtonIndex(p);
			item.playType = p.read_int32();
			p.read_string();//frcCodeNO
			p.read_string();//mesCodeNO
			itemList.add(item);
			// With a repeated ID, both entries stay in itemList, but the map keeps only the later
			// one.
			itemMap.put(itemID, item);
		}
	}

	public DCollectionItem getItemByID(int id) {
		if (!itemMap.containsKey(id))
			return null;
		return itemMap.get(id);
	}

}
