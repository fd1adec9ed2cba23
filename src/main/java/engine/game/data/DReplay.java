/*
 * Reads a screen layout record in this file order: a skipped leading int, a background image, a
 * close button and a viewport.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

public class DReplay
{
  public DFileName backImage;
  public DButtonIndex closeButton;
  public DViewport viewport;
  
  public DReplay(OWRFile file)
  {
    file.read_int32();
    this.backImage = new DFileName(file);
    this.closeButton = new DButtonIndex(file);
    this.viewport = new DViewport(file);
  }
}
