/*
 * Loads a shop layout and its catalogue of DShopAdvanceItem records from Data/MallNew.bin0 under
 * the game path, then answers lookups over those items. The constructor reads the header, layout
 * and item records in file order and indexes each item by its ID text in a private map. The three
 * lookup methods read only the items array or that map, and each returns null when loading stopped
 * early or nothing matches. OAFActionDetail and OAFDetail are nested record readers used for the
 * advanced background.
 */
package engine.game.data;

import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DShopAdvance
{
  public int versionNum;
  public DFileName bgInfo;
  public DFileName bgAdvanceEffect;
  public int advanceEffectX;
  public int advanceEffectY;
  public boolean isAdvanceEffectOAF;
  public OAFDetail advancedBG;
  public DButtonIndex btnClose;
  public DFontProperty flowerCountInfo;
  public DFileName flowerIcon;
  public int flowerIconX;
  public int flowerIconY;
  public int flowerTextX;
  public int flowerTextY;
  public int flowerCountX;
  public int flowerCountY;
  public DShopAdvanceItemDetail itemDetailInfo;
  public DFileName productAreaBG;
  public int productAreaX;
  public int productAreaY;
  public int productAreaWidth;
  public int productAreaHeight;
  public boolean isShowName;
  public boolean isShowDescription;
  public boolean isShowIcon;
  public DShopAdvanceItem[] items;
  private HashMap<String, DShopAdvanceItem> itemMap;
  
  public DShopAdvance()
  {
    String filePath = XGameValue.GamePath + "Data/MallNew.bin0";
    OWRFile file = new OWRFile(filePath);
    // With no data the constructor returns before creating items or itemMap, so both stay null and
    // the lookup methods return null instead of failing.
    if (file.readData == null) {
      return;
    }
    this.versionNum = file.read_int32();
    this.bgInfo = new DFileName(file);
    this.bgAdvanceEffect = new DFileName(file);
    this.advanceEffectX = file.read_int32();
    this.advanceEffectY = file.read_int32();
    this.isAdvanceEffectOAF = file.read_bool();
    this.advancedBG = new OAFDetail(file);
    this.btnClose = new DButtonIndex(file);
    this.flowerCountInfo = new DFontProperty(file);
    this.flowerIcon = new DFileName(file);
    this.flowerIconX = file.read_int32();
    this.flowerIconY = file.read_int32();
    this.flowerTextX = file.read_int32();
    this.flowerTextY = file.read_int32();
    this.flowerCountX = file.read_int32();
    this.flowerCountY = file.read_int32();
    this.itemDetailInfo = new DShopAdvanceItemDetail(file);
    this.productAreaBG = new DFileName(file);
    this.productAreaX = file.read_int32();
    this.productAreaY = file.read_int32();
    this.productAreaWidth = file.read_int32();
    this.productAreaHeight = file.read_int32();
    this.isShowName = file.read_bool();
    this.isShowDescription = file.read_bool();
    this.isShowIcon = file.read_bool();
    
    int itemCount = file.read_int32();
    this.items = new DShopAdvanceItem[itemCount];
    this.itemMap = new HashMap();
    for (int i = 0; i < itemCount; i++)
    {
      this.items[i] = new DShopAdvanceItem(file);
      // Keys are the decimal text of ID, so ID 42 is stored under "42"; a repeated ID replaces the
      // earlier map entry, while the array keeps both items.
      this.itemMap.put(this.items[i].ID + "", this.items[i]);
    }
  }
  
  /**
   * Scans in array order and returns the first item with unlockHP set and status 1, or null.
   */
  public DShopAdvanceItem getHPLockItem()
  {
    if (this.items == null) {
      return null;
    }
    for (int i = 0; i < this.items.length; i++) {
      if ((this.items[i].unlockHP) && (this.items[i].status == 1)) {
        return this.items[i];
      }
    }
    return null;
  }
  
  public DShopAdvanceItem getItemByID(String id)
  {
    // The id must be in the same decimal string form used as the map key.
    if ((this.itemMap != null) && (this.itemMap.containsKey(id))) {
      return (DShopAdvanceItem)this.itemMap.get(id);
    }
    return null;
  }
  
  /**
   * Returns the first item in array order whose status is 1 and whose type is 3, or null.
   */
  public DShopAdvanceItem getTotalPackageItem()
  {
    if (this.items == null) {
      return null;
    }
    for (int i = 0; i < this.items.length; i++) {
      if ((this.items[i].status == 1) && (this.items[i].type == 3)) {
        return this.items[i];
      }
    }
    return null;
  }
  
  public class OAFActionDetail
  {
    public int playType;
    public int actionIndex;
    public String actionName;
    
    /**
     * Skips a leading int, then reads actionIndex, actionName and playType; playType comes last in
     * the file even though it is declared first.
     */
    public OAFActionDetail(OWRFile file)
    {
      file.read_int32();
      this.actionIndex = file.read_int32();
      this.actionName = file.read_string();
      this.playType = file.read_int32();
    }
  }
  
  public class OAFDetail
  {
    public String path;
    public List<DShopAdvance.OAFActionDetail> actionList;
    public DFileName errorPic;
    
    public OAFDetail(OWRFile file)
    {
      file.read_int32();
      this.path = file.read_string();
      this.actionList = new ArrayList();
      // A count of zero or less leaves actionList empty, and errorPic is still read after the
      // records.
      int count = file.read_int32();
      for (int i = 0; i < count; i++) {
        this.actionList.add(new OAFActionDetail(file));
      }
      this.errorPic = new DFileName(file);
    }
  }
}
