/*
 * Reads a story collection screen from an OWRFile: a background, grid layout, display flags and
 * offsets, a placeholder name and picture, a list of DStoryItem entries, and finally a viewport
 * and two buttons. Each DStoryItem is read in place from the same stream, so the item count must
 * be followed by exactly that many item records before the viewport.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

import java.util.ArrayList;
import java.util.List;

public class DStoryCollection
  extends DCollectionItem
{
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
  public List<DStoryItem> storyList;
  public DViewport viewport;
  public DButtonIndex selectButton;
  public DButtonIndex closeButton;
  
  public DStoryCollection(OWRFile file)
  {
    file.read_int32();
    this.backImage = new DFileName(file);
    this.column = file.read_int32();
    this.spanRow = file.read_int32();
    this.spanCol = file.read_int32();
    this.showPic = file.read_bool();
    this.showMsg = file.read_bool();
    this.px = file.read_int32();
    this.py = file.read_int32();
    this.mx = file.read_int32();
    this.my = file.read_int32();
    this.nx = file.read_int32();
    this.ny = file.read_int32();
    this.noName = file.read_string();
    // Two strings are read and discarded so that noPic starts at the right position.
    file.read_string();
    file.read_string();
    this.noPic = new DFileName(file);
    // A count of zero or less leaves storyList empty.
    int count = file.read_int32();
    this.storyList = new ArrayList();
    for (int i = 0; i < count; i++)
    {
      DStoryItem item = new DStoryItem(file);
      this.storyList.add(item);
    }
    this.viewport = new DViewport(file);
    this.selectButton = new DButtonIndex(file);
    this.closeButton = new DButtonIndex(file);
  }
  
  public class DStoryItem
  {
    public String name;
    public int storyID;
    public DFileName picPath;
    public boolean remainData;
    public String message;
    
    public DStoryItem(OWRFile file)
    {
      // Skips a leading int, reads the item fields, then discards two trailing strings that belong
      // to the record.
      file.read_int32();
      this.name = file.read_string();
      this.storyID = file.read_int32();
      this.picPath = new DFileName(file);
      this.remainData = file.read_bool();
      this.message = file.read_string();
      file.read_string();
      file.read_string();
    }
  }
}
