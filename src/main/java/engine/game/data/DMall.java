/*
 * Reads the older shop layout from Data/Mall.bin0: image and button placement, then the item list,
 * then an optional section of CG unlock flags. Reads run in file order. A file with no data leaves
 * every field unset, items included. Items are found either by scanning items or by id through
 * itemIDMap.
 */
package engine.game.data;

import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;

import java.util.HashMap;

public class DMall
{
	public int versionNum;
    //----------背景图配置数据-----------
    public DFileName bgInfo;
    public DFileName rightImgInfo;
    public int rightImgX;
    public int rightImgY;
    public int restPosX;
    public int restPosY;
    public String restFont;
    public int restFontSize;
    public DFileName flowerImgInfo;
    public int flowerImgPosX;
    public int flowerImgPosY;
    public int flowerCountPosX;
    public int flowerCountPosY;
    public DButtonIndex btnPayForFlower;
    public DButtonIndex btnPraise;
    public DButtonIndex btnClose;
    //-------------------
    public DFileName purchaseImgInfo;//购买提示框图片
    public DButtonIndex btnConfirm;
    public DButtonIndex btnCancel;

	public DFileName successImgInfo;//购买成功提示
	public DFileName failImgInfo;//购买失败提示

    public DMallItem[] items;
    /**
     * Keys are the item ID as a decimal string, which is the form getItem expects. If an ID
     * repeats, the later item is kept.
     */
    HashMap<String, DMallItem> itemIDMap;

    /**商城新活动控制器的故事CG全部解锁的道具*/
    public DMallItem getHPLockItem() {
        if(items == null) return null;
        for(int i=0;i<items.length;i++)
        {
            if(items[i].unlockHPLock && items[i].status ==1)
            {
                return items[i];
            }
        }
        return null;
    }

    public DMall()
    {
        OWRFile file = new OWRFile(XGameValue.GamePath + "Data/Mall.bin0");

        if(file.readData == null){
            return;
        }

        bgInfo = new DFileName(file);
        rightImgInfo = new DFileName(file);
        rightImgX = file.read_int32();
        rightImgY = file.read_int32();
        restPosX = file.read_int32();
        restPosY = file.read_int32();
        restFont = file.read_string();
        restFontSize = file.read_int32();
        flowerImgInfo = new DFileName(file);
        flowerImgPosX = file.read_int32();
        flowerImgPosY = file.read_int32();
        flowerCountPosX = file.read_int32();
        flowerCountPosY = file.read_int32();

        btnPayForFlower = new DButtonIndex(file);

        btnPraise = new DButtonIndex(file);

        btnClose = new DButtonIndex(file);

        purchaseImgInfo = new DFileName(file);

        btnConfirm = new DButtonIndex(file);

        btnCancel = new DButtonIndex(file);

		successImgInfo = new DFileName(file);
		failImgInfo = new DFileName(file);

        int count = file.read_int32();

        items = new DMallItem[count];
        itemIDMap = new HashMap<String, DMallItem>();
        for(int i = 0; i < count; i++)
        {
            items[i] = new DMallItem(file);
            itemIDMap.put("" + items[i].ID, items[i]);
        }

		versionNum = file.read_int32();
		// The unlock section follows only when the version number is positive. Each record holds
		// an item id, a flag and a string that is read and discarded, and ids with no matching
		// item are ignored.
		if(versionNum > 0)
		{
			int cgLockNum = file.read_int32();
			for(int i=0;i<cgLockNum;i++)
			{
				int itemID = file.read_int32();
				boolean unlockHPLock = file.read_bool();
				file.read_string();
				DMallItem item = itemIDMap.get(""+itemID);
				if(item != null)
				{
					item.unlockHPLock = unlockHPLock;
				}
			}
		}

        file.close_read();
    }

    /**
     * The id must be in the same decimal string form used to build the map.
     */
    public DMallItem getItem(String id){
        return itemIDMap.get(id);
    }

    /**
     * Returns the first status-1 item of type 3, the full-game package, or null if there is none.
     */
    public DMallItem getTotalPackageItem(){
        if(items == null) return null;
        for(int i=0;i<items.length;i++)
        {
            if(items[i].status ==1 && items[i].type == 3)
            {
                return items[i];
            }
        }
        return null;
    }
}
