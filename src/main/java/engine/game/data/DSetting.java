/*
 * Reads a settings-screen layout from an OWRFile into public fields: three images, three
 * coordinate pairs, six visibility flags and six buttons.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

public class DSetting
{
  public DFileName BackImage;
  public DFileName BarNone;
  public DFileName BarMove;
  public int BGMX;
  public int BGMY;
  public int SEX;
  public int SEY;
  public int VoiceX;
  public int VoiceY;
  public boolean ShowFull;
  public boolean ShowAuto;
  public boolean ShowBGM;
  public boolean ShowSE;
  public boolean ShowVoice;
  public boolean ShowTitle;
  public DButtonIndex CloseButton;
  public DButtonIndex FullButton;
  public DButtonIndex WinButton;
  public DButtonIndex AutoOn;
  public DButtonIndex AutoOFF;
  public DButtonIndex TitleButton;
  
  public DSetting(OWRFile file)
  {
    // The leading int is discarded, and the reads that follow must keep this exact sequence
    // because each DFileName and DButtonIndex consumes its own bytes from the same stream.
    file.read_int32();
    this.BackImage = new DFileName(file);
    this.BarNone = new DFileName(file);
    this.BarMove = new DFileName(file);
    this.BGMX = file.read_int32();
    this.BGMY = file.read_int32();
    this.SEX = file.read_int32();
    this.SEY = file.read_int32();
    this.VoiceX = file.read_int32();
    this.VoiceY = file.read_int32();
    // The six flags are single booleans read back to back, so inserting a field between them would
    // misalign every button read after them.
    this.ShowFull = file.read_bool();
    this.ShowAuto = file.read_bool();
    this.ShowBGM = file.read_bool();
    this.ShowSE = file.read_bool();
    this.ShowVoice = file.read_bool();
    this.ShowTitle = file.read_bool();
    this.CloseButton = new DButtonIndex(file);
    this.FullButton = new DButtonIndex(file);
    this.WinButton = new DButtonIndex(file);
    this.AutoOn = new DButtonIndex(file);
    this.AutoOFF = new DButtonIndex(file);
    this.TitleButton = new DButtonIndex(file);
  }
}
