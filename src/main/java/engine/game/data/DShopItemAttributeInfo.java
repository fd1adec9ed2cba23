/*
 * Reads one shop item attribute as three ints after a skipped leading int.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

public class DShopItemAttributeInfo
{
  public int pID;
  public int pOperation;
  public int pVar;
  
  public DShopItemAttributeInfo(OWRFile file)
  {
    file.read_int32();
    this.pID = file.read_int32();
    this.pOperation = file.read_int32();
    this.pVar = file.read_int32();
  }
}
