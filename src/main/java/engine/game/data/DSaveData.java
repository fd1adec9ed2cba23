/*
 * Reads the layout record of a save-slot screen from an OWRFile: display flags, a background, slot
 * grid settings, text and picture offsets, a viewport and two buttons.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

public class DSaveData
{
  public boolean showMapName;
  public boolean showDate;
  public DFileName backImage;
  public int max;
  public int column;
  public int spanRow;
  public int spanCol;
  public boolean showMinPic;
  public int nameX;
  public int nameY;
  public int dateX;
  public int dateY;
  public int picX;
  public int picY;
  public int zoom;
  public DViewport viewport;
  public DButtonIndex backButton;
  public DButtonIndex closeButton;
  
  public DSaveData(OWRFile file)
  {
    // The leading int32 is read only to move past it; every later field depends on this read and
    // on the exact order below.
    file.read_int32();
    this.showMapName = file.read_bool();
    this.showDate = file.read_bool();
    this.backImage = new DFileName(file);
    this.max = file.read_int32();
    this.column = file.read_int32();
    this.spanRow = file.read_int32();
    this.spanCol = file.read_int32();
    this.showMinPic = file.read_bool();
    this.nameX = file.read_int32();
    this.nameY = file.read_int32();
    this.dateX = file.read_int32();
    this.dateY = file.read_int32();
    this.picX = file.read_int32();
    this.picY = file.read_int32();
    this.zoom = file.read_int32();
    this.viewport = new DViewport(file);
    this.backButton = new DButtonIndex(file);
    this.closeButton = new DButtonIndex(file);
  }
}
