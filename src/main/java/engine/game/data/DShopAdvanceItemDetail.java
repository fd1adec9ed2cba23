/*
 * Reads the layout of a shop item detail panel from an OWRFile: background and icon images,
 * positions for the icon, name, totals and purchase count, a description viewport, four buttons
 * and display flags. DShopAdvance reads one of these inside its own stream, between its flower
 * positions and its product area, so this reader must consume exactly its own fields.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

public class DShopAdvanceItemDetail
{
  public DFileName bgInfo;
  public DFileName iconBGInfo;
  public int iconBGPosX;
  public int iconBGPosY;
  public int iconBGWidth;
  public int iconBGHeight;
  public int iconPosX;
  public int iconPosY;
  public int iconWidth;
  public int iconHeight;
  public int namePosX;
  public int namePosY;
  public int totalTextPosX;
  public int totalTextPosY;
  public int flowerIconPosX;
  public int flowerIconPosY;
  public int totalPricePosX;
  public int totalPricePosY;
  public DViewport descField;
  public DButtonIndex btnConfirm;
  public DButtonIndex btnCancel;
  public DButtonIndex btnSubtraction;
  public DButtonIndex btnPlus;
  public boolean useImgNumber;
  public int paramIndex;
  public DFileName numberImg;
  public int purchaseCountPosX;
  public int purchaseCountPosY;
  public boolean showPurchasedCount;
  public boolean showName;
  public boolean showDesc;
  public boolean showPic;
  
  public DShopAdvanceItemDetail(OWRFile file)
  {
    // The leading int32 is discarded; removing or reordering any read below misaligns everything
    // DShopAdvance reads after this record.
    file.read_int32();
    this.bgInfo = new DFileName(file);
    this.iconBGInfo = new DFileName(file);
    this.iconBGPosX = file.read_int32();
    this.iconBGPosY = file.read_int32();
    this.iconBGWidth = file.read_int32();
    this.iconBGHeight = file.read_int32();
    this.iconPosX = file.read_int32();
    this.iconPosY = file.read_int32();
    this.iconWidth = file.read_int32();
    this.iconHeight = file.read_int32();
    this.namePosX = file.read_int32();
    this.namePosY = file.read_int32();
    this.totalTextPosX = file.read_int32();
    this.totalTextPosY = file.read_int32();
    this.flowerIconPosX = file.read_int32();
    this.flowerIconPosY = file.read_int32();
    this.totalPricePosX = file.read_int32();
    this.totalPricePosY = file.read_int32();
    this.descField = new DViewport(file);
    this.btnConfirm = new DButtonIndex(file);
    this.btnCancel = new DButtonIndex(file);
    this.btnSubtraction = new DButtonIndex(file);
    this.btnPlus = new DButtonIndex(file);
    // useImgNumber, paramIndex and numberImg are read as a group before the purchase count
    // position, and they are stored as read with no checking.
    this.useImgNumber = file.read_bool();
    this.paramIndex = file.read_int32();
    this.numberImg = new DFileName(file);
    this.purchaseCountPosX = file.read_int32();
    this.purchaseCountPosY = file.read_int32();
    this.showPurchasedCount = file.read_bool();
    this.showName = file.read_bool();
    this.showDesc = file.read_bool();
    this.showPic = file.read_bool();
  }
}
