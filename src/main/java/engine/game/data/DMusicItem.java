/*
 * Holds a sound file name and volume read from an OWRFile, and plays it either as a sound effect
 * under Audio/SE or as background music under a caller-chosen Audio subfolder.
 */
package engine.game.data;

import engine.rbrs.OAudio;
import engine.rbrs.OWRFile;

public class DMusicItem
{
  public DFileName FileName;
  public int Volume;
  
  public DMusicItem(OWRFile file)
  {
    file.read_int32();
    this.FileName = new DFileName(file);
    this.Volume = file.read_int32();
  }
  
  public void Play()
  {
    OAudio.PalyerSE("Audio/SE/" + this.FileName, this.Volume);
  }
  
  public void Play(String audio_direct)
  {
    OAudio.StartBGM("Audio/" + audio_direct + "/" + this.FileName, this.Volume);
  }
}
