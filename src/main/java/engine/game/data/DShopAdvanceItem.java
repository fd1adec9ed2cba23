/*
 * Reads one shop catalogue item from an OWRFile: its identity; its name, price and description
 * text with their font settings; images with positions and sizes; a purchase button; status flags;
 * and a list of attribute entries. DShopAdvance builds these one after another from a single
 * stream and finds them through ID, status, type and unlockHP.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

public class DShopAdvanceItem
{
  public int ID;
  public int totalPosX;
  public int totalPosY;
  public String name;
  public DFontProperty nameFontInfo;
  public int namePosX;
  public int namePosY;
  public int type;
  public int price;
  public DFontProperty priceFontInfo;
  public int pricePosX;
  public int pricePosY;
  public String description;
  public DFontProperty desFontInfo;
  public DViewport desArea;
  public DFileName bgInfo;
  public int bgWidth;
  public int bgHeight;
  public DFileName iconInfo;
  public int iconPosX;
  public int iconPosY;
  public int iconWidth;
  public int iconHeight;
  public DFileName iconBGInfo;
  public int iconBGPosX;
  public int iconBGPosY;
  public int iconBGWidth;
  public int iconBGHeight;
  public int flowerPosX;
  public int flowerPosY;
  public DButtonIndex btnPurchase;
  public DFileName iconPurchased;
  public DFileName iconOffSale;
  public boolean canMultiPurchase;
  public int status;
  public boolean unlockHP;
  public boolean isLimitFree;
  public String attribute;
  public DShopItemAttributeInfo[] attributeList;
  
  public DShopAdvanceItem(OWRFile file)
  {
    // The leading int32 is discarded; the order of reads below is the file layout, and each nested
    // reader consumes its own bytes in place.
    file.read_int32();
    this.ID = file.read_int32();
    this.totalPosX = file.read_int32();
    this.totalPosY = file.read_int32();
    this.name = file.read_string();
    this.nameFontInfo = new DFontProperty(file);
    this.namePosX = file.read_int32();
    this.namePosY = file.read_int32();
    this.type = file.read_int32();
    this.price = file.read_int32();
    this.priceFontInfo = new DFontProperty(file);
    this.pricePosX = file.read_int32();
    this.pricePosY = file.read_int32();
    this.description = file.read_string();
    this.desFontInfo = new DFontProperty(file);
    this.desArea = new DViewport(file);
    this.bgInfo = new DFileName(file);
    this.bgWidth = file.read_int32();
    this.bgHeight = file.read_int32();
    this.iconInfo = new DFileName(file);
    this.iconPosX = file.read_int32();
    this.iconPosY = file.read_int32();
    this.iconWidth = file.read_int32();
    this.iconHeight = file.read_int32();
    this.iconBGInfo = new DFileName(file);
    this.iconBGPosX = file.read_int32();
    this.iconBGPosY = file.read_int32();
    this.iconBGWidth = file.read_int32();
    this.iconBGHeight = file.read_int32();
    this.flowerPosX = file.read_int32();
    this.flowerPosY = file.read_int32();
    this.btnPurchase = new DButtonIndex(file);
    this.iconPurchased = new DFileName(file);
    this.iconOffSale = new DFileName(file);
    this.canMultiPurchase = file.read_bool();
    // status is the value that both scanning lookups in DShopAdvance compare with 1.
    this.status = file.read_int32();
    this.unlockHP = file.read_bool();
    this.isLimitFree = file.read_bool();
    this.attribute = file.read_string();
    
    // The attribute count sizes the array exactly: a count of zero gives an empty array, a
    // negative count makes the allocation throw, and each entry reads its own leading int and
    // three values.
    int count = file.read_int32();
    this.attributeList = new DShopItemAttributeInfo[count];
    for (int i = 0; i < count; i++) {
      this.attributeList[i] = new DShopItemAttributeInfo(file);
    }
  }
}
