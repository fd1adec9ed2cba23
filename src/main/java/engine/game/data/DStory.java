/*
 * Holds one story's name and id, and loads its events and matching voice mod entries on demand.
 * The constructor only records where the event data starts and skips past it in the shared stream.
 * loadEvent reopens Data/Game.bin0, reads every DEvent from that offset, collects speaker roles
 * and fills modMap from each mod binary. findPosByID and findRoleByID search the Events array, so
 * they need loadEvent to have filled it first.
 */
package engine.game.data;

import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.business.downwmod.DownWmodManager;

public class DStory
{
  public String Name;
  public int Id;
  private int eventNum;
  public DEvent[] Events;
  public HashMap<String, WModEvent> modMap;
  private int dataStartIndex;
  private boolean hasLoad;
  
  public DStory(OWRFile file)
  {
    this.Name = file.read_string();
    this.Id = file.read_int32();
    this.eventNum = file.read_int32();
    this.dataStartIndex = file.m_rpos;
    // skip the event records; loadEvent reads them later from dataStartIndex
    for (int i = 0; i < this.eventNum; i++)
    {
      // Each event is skipped as three fixed 4-byte fields, followed by a count n of
      // length-prefixed blocks.
      file.m_rpos += 4;
      file.m_rpos += 4;
      file.m_rpos += 4;
      int n = file.read_int32();
      for (int m = 0; m < n; m++) {
        // read_int32 runs before m_rpos is read on the right, so a length field holding 12 makes
        // the cursor jump 12 bytes from just past that field.
        file.m_rpos = (file.read_int32() + file.m_rpos);
      }
    }
  }
  
  private int findPosByID(int eid)
  {
    int i = 0;
    for (i = 0; i < this.eventNum; i++) {
      // Only events with code 100 and more than 18 arguments are candidates; the id is matched
      // against the decimal text in argument 18, and the first match wins.
      if ((this.Events[i].Code == 100) && (this.Events[i].Argc > 18) && (this.Events[i].Argv[18].equals("" + eid))) {
        return i;
      }
    }
    return -1;
  }
  
  private String findRoleByID(int eid)
  {
    int pos = findPosByID(eid);
    if ((pos >= 0) && (this.Events[pos].Argv != null)) {
      return this.Events[pos].Argv[0];
    }
    return "";
  }
  
  public boolean isLoaded()
  {
    return this.hasLoad;
  }
  
  public void loadEvent()
  {
    this.Events = new DEvent[this.eventNum];
    String binpath = XGameValue.GamePath + "Data/Game.bin0";
    OWRFile file = new OWRFile(binpath);
    List<String> roleList = new ArrayList();
    file.m_rpos = this.dataStartIndex;
    for (int i = 0; i < this.eventNum; i++)
    {
      file.read_int32();
      this.Events[i] = new DEvent(file);
      if ((this.Events[i].Code == 100) && (this.Events[i].Argv != null))
      {
        String who = this.Events[i].Argv[0];
        // Null or empty speakers are gathered under a fixed default role name, so they still take
        // part in the mod lookup.
        if ((who == null) || (who.length() <= 0)) {
          who = "旁白";
        }
        if (!roleList.contains(who)) {
          roleList.add(who);
        }
      }
    }
    file.close_read();
    
    String modBinName = "gamemod_" + this.Id + ".bin";
    HashMap<String, String> modLocalMap = new HashMap();
    for (int i = 0; i < roleList.size(); i++)
    {
      String modLangID = DownWmodManager.NewInstance().getModId(XGameValue.GameGroupId, roleList.get(i));
      if (modLangID.length() > 0) {
        // Roles that share one mod id are joined with commas, so roles A and B both mapped to id
        // "7" give the entry "7" -> "A,B"; an empty id means the role has no mod.
        if (modLocalMap.containsKey(modLangID))
        {
          String role = modLocalMap.get(modLangID);
          modLocalMap.put(modLangID, role + "," + roleList.get(i));
        }
        else
        {
          modLocalMap.put(modLangID, roleList.get(i));
        }
      }
    }
    this.modMap = new HashMap();
    for (String key : modLocalMap.keySet())
    {
      String role = modLocalMap.get(key);
      byte[] binFileName = XGameValue.stos.getWmodBin(modBinName, key);
      OWRFile modfile = new OWRFile(binFileName);
      modfile.readMs();
      modfile.read_string();
      modfile.read_string();
      modfile.read_string();
      modfile.read_string();
      int n = modfile.read_int32();
      for (int i = 0; i < n; i++)
      {
        WModEvent wEvent = new WModEvent(modfile, key);
        int pos = findPosByID(wEvent.eventID);
        String who = findRoleByID(wEvent.eventID);
        if ((who == null) || (who.length() <= 0)) {
          who = "旁白";
        }
        // The role check is a substring test on the comma-joined names, and an entry is kept only
        // when its event exists in this story; a later entry with the same event id replaces an
        // earlier one.
        if ((pos >= 0) && role.contains(who)) {
          this.modMap.put(wEvent.eventID + "", wEvent);
        }
      }
      modfile.close_read();
    }
    // An empty result is stored as null, so callers must null-check modMap.
    if (this.modMap.size() <= 0) {
      this.modMap = null;
    }
  }
  
  public void unloadEvent()
  {
    this.Events = null;
    this.hasLoad = false;
  }
  
  public class WModEvent
  {
    public String modID;
    public int eventID;
    public int roleID;
    public int storyID;
    public int eventPos;
    public int volume;
    public int path;
    public String fileName;
    public String fileMD5;
    public String desc;
    
    public WModEvent(OWRFile file, String langID)
    {
      this.modID = langID;
      this.eventID = file.read_int32();
      this.roleID = file.read_int32();
      this.storyID = file.read_int32();
      this.eventPos = file.read_int32();
      this.volume = file.read_int32();
      this.path = file.read_int32();
      this.fileName = file.read_string();
      this.fileMD5 = file.read_string();
      this.desc = file.read_string();
    }
  }
}
