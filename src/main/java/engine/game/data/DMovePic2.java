/*
 * Decodes an animated-picture record from an OWRFile stream into a list of DAnimAction objects,
 * plus the size and placement values of one bottom layer. The constructor consumes the record
 * strictly in file order, so every read must stay in place, including reads whose result is
 * dropped, or all later fields shift. Each action holds frames, and each frame holds DModuleInfo
 * entries built from a name and eight ints.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

import weldavan.game.data.DAnimAction;
import weldavan.game.data.DFrameInfo;
import weldavan.game.data.DModuleInfo;

import java.util.ArrayList;
import java.util.List;

public class DMovePic2
{
  /**
   * Filled only by the constructor, with one entry per action record; it stays empty when the
   * action count is zero or negative.
   */
  public List<DAnimAction> actionList = new ArrayList();
  public int width;
  public int height;
  public String bottomPath;
  public int bottomPosX;
  public int bottomPosY;
  public int bottomWidth;
  public int bottomHeight;
  public int bottomZoomX;
  public int bottomZoomY;
  public int bottomRotateAngle;
  public int bottomOpacity;
  public int bottomMirrorType;
  
  public DMovePic2(OWRFile file)
  {
    file.readMs();
    int count = file.read_int32();
    // The first count gives pairs of strings that are read and dropped, so a count of 3 skips six
    // strings before the width is read.
    for (int i = 0; i < count; i++)
    {
      file.read_string();
      file.read_string();
    }
    file.read_string();
    this.width = file.read_int32();
    this.height = file.read_int32();
    this.bottomPath = file.read_string();
    this.bottomPosX = file.read_int32();
    this.bottomPosY = file.read_int32();
    this.bottomWidth = file.read_int32();
    this.bottomHeight = file.read_int32();
    this.bottomZoomX = file.read_int32();
    this.bottomZoomY = file.read_int32();
    this.bottomRotateAngle = file.read_int32();
    this.bottomOpacity = file.read_int32();
    this.bottomMirrorType = file.read_int32();
    file.read_int32();
    file.read_int32();
    file.read_string();
    file.read_string();
    int an = file.read_int32();
    for (int i = 0; i < an; i++)
    {
      file.read_string();
      DAnimAction action = new DAnimAction();
      action.setNotSupportOpacity(file.read_bool());
      count = file.read_int32();
      // The shared count variable is reassigned before each loop, so reusing it across levels does
      // not leak values between them.
      for (int j = 0; j < count; j++) {
        file.read_string();
      }
      file.read_string();
      file.read_string();
      int fn = file.read_int32();
      for (int f = 0; f < fn; f++)
      {
        DFrameInfo info = new DFrameInfo();
        count = file.read_int32();
        for (int n = 0; n < count; n++)
        {
          String name = file.read_string();
          int value1 = file.read_int32();
          int value2 = file.read_int32();
          int value3 = file.read_int32();
          file.read_int32();
          file.read_int32();
          // Java evaluates the initializer left to right, so values[3..7] are the five ints that
          // follow the two skipped ones; for example, ints 1,2,3,x,y,4,5,6,7,8 give
          // {1,2,3,4,5,6,7,8}.
          int[] values = { value1, value2, value3, file.read_int32(), file.read_int32(), file.read_int32(), file.read_int32(), file.read_int32() };
          info.addDModuleInfo(new DModuleInfo(name, values));
          file.read_string();
          file.read_string();
          file.read_string();
        }
        action.addDFrameInfo(info);
      }
      this.actionList.add(action);
    }
  }
}
