/*
 * Runs a story as an array of DEvent records, one event at a time, and saves and restores where it
 * stands. Update is called repeatedly. It hands control to an unfinished SubStory first; otherwise
 * it advances Pos with PosAdd, builds the event through IEventList and updates it until it
 * finishes. IndentStack keeps IF, loop and branch frames while events run, and the AuxFetch
 * methods pop them. The SaveLogic and LoadLogic pairs write and read the cursor, the nested
 * SubStory and the frames, either as raw ints or as a DLogic with text frames, and each reader
 * must follow its writer's field order. When the story ends, EndInterpreter switches the scene and
 * resets the cursor.
 */
package engine.game.interpreter;

import android.util.Log;

import engine.game.Cloud.data.DLogic;
import engine.game.data.DEvent;
import engine.game.data.DSaveFile;
import engine.game.data.DStory;
import engine.game.scene.XOStart;
import engine.game.scene.XSBGM;
import engine.game.scene.XSCG;
import engine.game.scene.XSCUI;
import engine.game.scene.XSCollection;
import engine.game.scene.XSFile;
import engine.game.scene.XSGame;
import engine.game.scene.XSReplay;
import engine.game.scene.XSSystem;
import engine.rbrs.MapEmbedding;
import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;

import meltera.rt.XVal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class IMain {
  /**
   * Index of the event now running; it is -1 before the first, because PosAdd increments before
   * reading.
   */
  public int Pos;
  public DEvent[] Story;
  public boolean IsEnd;
  public String StoryName;
  /**
   * Stack of open IF, loop and branch frames; the top is the last list element.
   */
  public List<LogicInfo> IndentStack;
  /**
   * When true, reaching the end leaves the scene alone instead of calling EndInterpreter.
   */
  public boolean isCui;
  /**
   * Nested interpreter that takes every Update call until it finishes.
   */
  public IMain SubStory;
  public HashMap<String, DStory.WModEvent> modInfo;
  /**
   * Frame most recently returned by one of the AuxFetch methods, or null if none was found.
   */
  public LogicInfo endLogic;

  /**
   * Set through setCollectionInfo or loadCollectionInfo; it decides which scene EndInterpreter
   * opens.
   */
  public boolean inCollection;
  private int StoryId;
  private IEventBase Event;
  private boolean isTittle;
  private boolean needRemainData;

  public IMain() {

    initParam();

    inCollection = false;

    isTittle = false;
  }

  /**
   * Resets to an ended, empty interpreter with IsEnd true and Pos -1, so Update only ends it until
   * a JumpStory supplies events.
   */
  private void initParam() {
    StoryName = "";

    IndentStack = new ArrayList<LogicInfo>();

    SubStory = null;

    Event = null;

    Story = null;

    IsEnd = true;

    isCui = false;

    Pos = -1;

    modInfo = null;

    Log.d("初始化逻辑处理器", "缩进堆栈初始化");
  }

  /**
   * Pops frames from the top until a BranchInfo is found, and discards frames of other types above
   * it. A null entry stops the search and yields null, as does an empty stack. Example: for the
   * stack [Branch, IF, Loop] it returns the Branch and leaves the stack empty.
   */
  public BranchInfo AuxFetchBranchinfo() {
    LogicInfo info = null;
    while (IndentStack.size() > 0) {
      Object obj = IndentStack.get(IndentStack.size() - 1);
      IndentStack.remove(IndentStack.size() - 1);
      if (obj == null) {
        info = null;
        break;
      } else if (obj instanceof BranchInfo) {
        info = (LogicInfo) obj;
        break;
      }
    }
    endLogic = info;
    return (BranchInfo) info;
  }

  /**
   * Uses the same popping rule as AuxFetchBranchinfo, looking for an IFInfo.
   */
  public IFInfo AuxFetchIfinfo() {
    LogicInfo info = null;
    while (IndentStack.size() > 0) {
      Object obj = IndentStack.get(IndentStack.size() - 1);
      IndentStack.remove(IndentStack.size() - 1);
      if (obj == null) {
        info = null;
        break;
      } else if (obj instanceof IFInfo) {
        info = (LogicInfo) obj;
        break;
      }
    }
    endLogic = info;
    return (IFInfo) info;
  }

  /**
   * Uses the same popping rule, looking for a LoopInfo.
   */
  public LoopInfo AuxFetchLoopinfo() {
    LogicInfo info = null;
    while (IndentStack.size() > 0) {
      Object obj = IndentStack.get(IndentStack.size() - 1);
      IndentStack.remove(IndentStack.size() - 1);
      if (obj == null) {
        info = null;
        break;
      } else if (obj instanceof LoopInfo) {
        info = (LogicInfo) obj;
        break;
      }
    }
    endLogic = info;
    return (LoopInfo) info;
  }

  /**
   * Drops the references held by the events and the nested interpreter; exceptions are printed,
   * not thrown.
   */
  public void Dispose() {
    try {
      if (Story != null) {
        for (int Nt = 0; Nt < Story.length; ++Nt) {
          for (int i = 0; i < Story[Nt].Argv.length; ++i) {
            Story[Nt].Argv[i] = null;
          }

          Story[Nt] = null;
        }
        Story = null;
      }

      if (SubStory != null)
        SubStory.Dispose();

      if (modInfo != null) {
        modInfo.clear();
        modInfo = null;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Update and UpdateSCUI call this once the story has ended and isCui is false.
   */
  public void EndInterpreter() {
    XGameValue.canvas.Clear();
    // In collection mode it replaces the global interpreter, loads data with DSaveFile and returns
    // to the collection scene.
    if (inCollection) {
      if (XGameValue.logic != null) {
        XGameValue.logic.Dispose();
      }
      XGameValue.logic = new IMain();
      String temp = "";
      int[] itemDtaT = null;
      String[] itemDtaS = null;
      // Copies the first 9999 ints and strings and the user item JSON before the load and writes
      // them back after it. Those values therefore outlast the load and the new interpreter's
      // first Update.
      if (this.needRemainData) {
        itemDtaT = new int[9999];
        itemDtaS = new String[9999];
        temp = XGameValue.data.userItemsInfo.toString();
        System.arraycopy(
            XGameValue.system.vars.getDataI(),
            0,
            itemDtaT,
            0,
            itemDtaT.length);
        System.arraycopy(
            XGameValue.system.string.getData(),
            0,
            itemDtaS,
            0,
            itemDtaS.length);
      }
      DSaveFile.LoadData(101);
      XGameValue.logic.Update();
      if (this.needRemainData) {
        XGameValue.system.vars.setData(itemDtaT);
        XGameValue.system.string.setData(itemDtaS);
        try {
          XGameValue.data.userItemsInfo = new JSONObject(temp);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      XGameValue.canvas.menu.setVisible(XGameValue.data.System.ShowSystemMenu);
      XGameValue.canvas.orgMenu.setVisible(true);
      XVal.scene = new XSCollection(this.isTittle);

    } else {
      XVal.scene = new XOStart();
    }
    // Leaves this interpreter ended with Pos -1; IndentStack and StoryId are kept.
    SubStory = null;

    Event = null;

    Story = null;

    IsEnd = true;

    Pos = -1;
  }

  public boolean IsFinish() {
    return IsEnd;
  }

  /**
   * Loads the story by id, frees the events of the previous story and reports the change. If the
   * id is unknown, only Story is cleared and the method returns.
   */
  public void JumpStory(int Story_id) {
    Story = null;
    int lastId = StoryId;
    DStory tmp = XGameValue.data.GetStory(Story_id);
    if (tmp == null)
      return;

    SubStory = null;

    StoryName = tmp.Name;

    StoryId = tmp.Id;

    // Events are loaded lazily the first time a story is entered.
    if (!tmp.isLoaded()) {
      tmp.loadEvent();
    }
    Story = tmp.Events;
    modInfo = tmp.modMap;

    // Set to -1 so that the first PosAdd runs event 0.
    Pos = -1;

    IndentStack.clear();

    Event = null;

    IsEnd = false;

    MapEmbedding.getIntenface().sendMsg(StoryId, 0);

    // 加载后的处理
    if (lastId != 0) {
      // The previous story's events are unloaded after the new ones are taken; a StoryId of 0
      // means there was no previous story.
      DStory last = XGameValue.data.GetStory(lastId);
      if (last != null) {
        last.unloadEvent();
      }
    }

    JSONObject obj = new JSONObject();
    String text = "";
    // Takes Argv[2] of the first event with code 100 as the first message, or leaves it empty if
    // there is none.
    for (int i = 0; i < Story.length; i++) {
      if (Story[i].Code == 100 && Story[i].Argv != null) {
        text = Story[i].Argv[2];
        break;
      }
    }
    try {
      obj.put("storyid", StoryId);
      obj.put("storyname", StoryName);
      obj.put("firstmessage", text);
    } catch (Exception e) {
      System.out.println("add parameters error when jumping story");
      e.printStackTrace();
    }

    XSGame.PostURL(4, obj);
  }

  /**
   * Runs a given event array in place; StoryId, StoryName, modInfo and SubStory are left
   * unchanged.
   */
  public void JumpStory(DEvent[] Story_event) {

    Pos = -1;

    IndentStack.clear();

    Event = null;

    IsEnd = false;

    Story = Story_event;
  }

  /**
   * PosAdd increments before running, so storing Index - 1 makes the next PosAdd run Index.
   * Example: JumpToIndex(5) sets Pos to 4, then PosAdd runs event 5. An index past the end marks
   * the story ended.
   */
  public void JumpToIndex(int Index) {

    Event = null;

    Pos = Index - 1;

    if (Story != null && Pos >= Story.length) {
      IsEnd = true;
      Event = null;
    }
  }

  /**
   * Reads what SaveLogic(List<Byte>) writes, in the same order: story id, position, sub flag with
   * the nested block, frame count, then the typed frames. The local Pos shadows the field until
   * JumpToIndex stores it.
   */
  public void LoadLogic(OWRFile f) {
    JumpStory(f.read_int32());
    int Pos = f.read_int32();
    Pos = (Pos < 0 ? 0 : Pos);
    int hasSub = f.read_int32();
    if (hasSub != 0) {
      SubStory = new IMain();
      SubStory.LoadLogic(f);
    }
    // 调整Position
    if (Story != null && Story.length > Pos && Story[Pos] != null
        && Story[Pos].Code == 251 && SubStory != null) {
      // When a sub-story was restored and the saved event has code 251, resuming starts on the
      // event after it.
      ++Pos;
    }

    IndentStack.clear();
    int count = f.read_int32();
    int errIndex = count;
    // If the next event has code 101, 1010, 1011 or 204, the last saved frame is dropped; errIndex
    // marks the first frame that is read but not pushed.
    if (Story != null && Story.length > Pos + 1 && Story[Pos + 1] != null
        && (Story[Pos + 1].Code == 101 || Story[Pos + 1].Code == 1010
            || Story[Pos + 1].Code == 1011 || Story[Pos + 1].Code == 204)) {
      errIndex = count > 0 ? count - 1 : count;
      // 特殊处理
      if (Story[Pos].Code == 207) {
        // In that case, code 207 at Pos moves the resume point forward by one.
        ++Pos;
      }
    }
    // The next PosAdd runs the event at Pos.
    JumpToIndex(Pos);

    boolean isValid = true;
    for (int i = 0; i < count; i++) {
      int type = f.read_int32();
      // Frames at or after errIndex are still read, which keeps the stream aligned, but they are
      // not pushed.
      if (errIndex <= i) {
        isValid = false;
      }
      if (type == 0) {
        IFInfo a = new IFInfo(0);
        a.LoadData(f);
        if (isValid)
          IndentStack.add(a);
      } else if (type == 1) {
        LoopInfo a = new LoopInfo(0, 0);
        a.LoadData(f);
        if (isValid)
          IndentStack.add(a);
      } else if (type == 2) {
        BranchInfo a = new BranchInfo(new int[0], 0);
        a.LoadData(f);
        if (isValid)
          IndentStack.add(a);
      }
    }
  }

  /**
   * Performs the same restore as the binary LoadLogic, from a DLogic whose frames are text. It
   * always returns true, and a malformed number throws NumberFormatException.
   */
  public boolean LoadLogic(DLogic f, String platform) {
    JumpStory(f.StoryId);
    int Pos = f.Pos;
    if (!platform.toLowerCase().contains("android") && Story != null
        && Story.length > Pos && Story[Pos] != null && (Story[Pos].Code == 101
            || Story[Pos].Code == 1010 || Story[Pos].Code == 1011 ||
            Story[Pos].Code == 204)) {
      // A position saved on a non-Android platform that points at code 101, 1010, 1011 or 204 is
      // moved back by one before the usual adjustments.
      Pos--;
    }

    Pos = (Pos < 0 ? 0 : Pos);
    boolean hasSub = f.IsHaveSub != 0;
    if (hasSub) {
      SubStory = new IMain();
      SubStory.LoadLogic(f.SubStory, platform);
    }
    // 调整Position
    if (Story != null && Story.length > Pos && Story[Pos] != null
        && Story[Pos].Code == 251 && SubStory != null) {
      ++Pos;
    }

    IndentStack.clear();
    int count = f.IndentStacks.length;
    int errIndex = count;
    if (Story != null && Story.length > Pos + 1 && Story[Pos + 1] != null
        && (Story[Pos + 1].Code == 101 || Story[Pos + 1].Code == 1010
            || Story[Pos + 1].Code == 1011 || Story[Pos + 1].Code == 204)) {
      errIndex = count > 0 ? count - 1 : count;
      // 特殊处理
      if (Story[Pos].Code == 207) {
        ++Pos;
      }
    }
    JumpToIndex(Pos);

    boolean isValid = true;
    for (int i = 0; i < count; i++) {
      // Null entries are skipped but still count toward errIndex.
      if (f.IndentStacks[i] == null) {
        continue;
      }
      // Text before the first colon is ignored; the rest is the pipe-separated form written by
      // LogicInfo.SaveData.
      String[] line = f.IndentStacks[i].split("\\:", -1);
      if (line == null) {
        continue;
      }
      String[] dArgs;
      if (line.length > 1) {
        dArgs = line[1].split("\\|", -1);
      } else {
        dArgs = line[0].split("\\|", -1);
      }
      if (errIndex <= i) {
        isValid = false;
      }
      int type = Integer.valueOf(dArgs[0]);
      if (type == 0) {
        IFInfo a = new IFInfo(0);
        a.FinishJumpIndex = Integer.valueOf(dArgs[1]);
        if (isValid)
          IndentStack.add(a);
      } else if (type == 1) {
        LoopInfo a = new LoopInfo(0, 0);
        a.LoopIndex = Integer.valueOf(dArgs[1]);
        a.BreakIndex = Integer.valueOf(dArgs[2]);
        if (isValid)
          IndentStack.add(a);
      } else if (type == 2) {
        // Branch text has the form 2|n|choice1..choicen|finish. Example: "2|3|10|14|20|25" gives
        // choices 10, 14 and 20 and finish 25, with argIndex walking 2, 3, 4 and then 5.
        BranchInfo a = new BranchInfo(new int[0], 0);
        a.ChoiceJumpIndex = new int[Integer.valueOf(dArgs[1])];
        int argIndex = 1;
        for (int j = 0; j < a.ChoiceJumpIndex.length; j++) {
          a.ChoiceJumpIndex[j] = Integer.valueOf(dArgs[++argIndex]);
        }
        a.FinishJumpIndex = Integer.valueOf(dArgs[++argIndex]);
        if (isValid)
          IndentStack.add(a);
      }
    }
    return true;
  }

  /**
   * Builds the handler for an event, bound to this interpreter, and runs its Init; Event is set
   * even when Init returns false.
   */
  public boolean MakerEvent(DEvent e) {
    Event = new IEventList().MakeEvent(e, this);
    return Event != null ? Event.Init() : false;
  }

  /**
   * Advances the cursor and starts the event there. It returns true only when an event was made
   * and its Init succeeded; running off the end, or having no story, sets IsEnd. Exceptions from
   * event creation are printed and give false.
   */
  public boolean PosAdd() {

    ++Pos;

    if (Story == null) {
      IsEnd = true;
      Event = null;
      return false;
    }

    if (Pos >= Story.length) {
      IsEnd = true;
      Event = null;
      return false;
    }

    try {
      if (MakerEvent(Story[Pos])) {
        return true;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return false;
  }

  /**
   * Saves from the top level, so the root gets Depth 0.
   */
  public void SaveLogic(DLogic f) {
    SaveLogic(f, -1);
  }

  /**
   * Each nested SubStory is saved into its own DLogic with a Depth one higher. Story must be
   * non-null, because its length is read directly.
   */
  public void SaveLogic(DLogic f, int parentDepth) {
    int newDepth = parentDepth + 1;
    f.Depth = newDepth;
    f.StoryId = StoryId;
    List<LogicInfo> arr = new ArrayList<LogicInfo>();
    for (int i = 0; i < IndentStack.size(); i++) {
      arr.add(IndentStack.get(i));
    }
    int pos = Pos;
    pos = (pos < 0 ? 0 : pos);

    // Chooses the position saved for resuming. It is one before an event with code 100, 101, 1010,
    // 1011 or 204, unless the previous event has code 211; one after a 218 or 251 that has a
    // following event; otherwise the current index. Example: Pos 7 on code 101, after an event
    // with another code, saves 6.
    if (pos < Story.length && (Story[pos].Code == 100 || Story[pos].Code == 101
        || Story[pos].Code == 1010 || Story[pos].Code == 1011 ||
        Story[pos].Code == 204)) {
      if (pos - 1 >= 0) {
        if (Story[pos - 1].Code == 211) {
          f.Pos = pos;
        } else {
          f.Pos = (pos != 0) ? pos - 1 : 0;
        }
      } else {
        f.Pos = (pos != 0) ? pos - 1 : 0;
      }
    } else if (pos + 1 < Story.length && Story[pos].Code == 218) {
      f.Pos = (pos != 0) ? pos + 1 : 0;

    } else if (pos + 1 < Story.length && Story[pos].Code == 251) {
      f.Pos = (pos != 0) ? pos + 1 : 0;
    } else {
      f.Pos = pos;
    }

    if (SubStory != null) {
      f.SubStory = new DLogic();
      f.IsHaveSub = 1;
      SubStory.SaveLogic(f.SubStory, newDepth);
    }

    // Frames are saved from bottom to top, the order in which LoadLogic pushes them back.
    f.IndentStacks = new String[arr.size()];
    for (int i = 0; i < arr.size(); i++) {
      f.IndentStacks[i] = arr.get(i).SaveData();
    }

    if (f.Pos < 0) {
      f.Pos = 0;
    }
  }

  /**
   * Writes the binary form read by LoadLogic(OWRFile), in the same layout and order. Unlike the
   * DLogic form, code 100 is not stepped back and 214 is stepped forward. Story must be non-null.
   */
  public void SaveLogic(List<Byte> f) {
    OWRFile.writeInt(StoryId, f);
    List<LogicInfo> arr = new ArrayList<LogicInfo>();
    for (int i = 0; i < IndentStack.size(); i++) {
      arr.add(IndentStack.get(i));
    }

    int pos = Pos;
    pos = (pos < 0 ? 0 : pos);

    if (pos < Story.length && (Story[pos].Code == 101 ||
        Story[pos].Code == 1010 ||
        Story[pos].Code == 1011 ||
        Story[pos].Code == 204)) {
      if (pos - 1 >= 0) {
        if (Story[pos - 1].Code == 211) {
          OWRFile.writeInt(pos, f);
        } else {
          OWRFile.writeInt((pos != 0) ? pos - 1 : 0, f);
        }
      } else {
        OWRFile.writeInt((pos != 0) ? pos - 1 : 0, f);
      }
    } else if (pos + 1 < Story.length && (Story[pos].Code == 214 ||
        Story[pos].Code == 218 ||
        Story[pos].Code == 251)) {
      OWRFile.writeInt((pos != 0) ? pos + 1 : 0, f);
    } else {
      OWRFile.writeInt(pos, f);
    }
    // The sub-story block sits before the frame count, where the reader expects it.
    if (SubStory != null) {
      OWRFile.writeInt(1, f);
      SubStory.SaveLogic(f);
    } else {
      OWRFile.writeInt(0, f);
    }

    OWRFile.writeInt(arr.size(), f);
    for (int i = 0; i < arr.size(); i++) {
      arr.get(i).SaveData(f);
    }
  }

  /**
   * Ends the story when IsEnd is set, hands the call to an unfinished SubStory, and otherwise
   * advances or updates the current event. While the scene is one of the listed classes, nothing
   * runs.
   */
  public void Update() {

    if (IsEnd) {
      if (!isCui) {
        EndInterpreter();
      }
      return;
    }

    if (SubStory != null && SubStory.IsFinish()) {
      SubStory = null;
    }

    if (SubStory != null && !SubStory.IsFinish()) {
      SubStory.Update();
      return;
    }
    while (!(XVal.scene instanceof XSReplay) &&
        !(XVal.scene instanceof XSFile) &&
        !(XVal.scene instanceof XSSystem) &&
        !(XVal.scene instanceof XSCG) &&
        !(XVal.scene instanceof XSBGM) &&
        !(XVal.scene instanceof XSCUI)) {
      if (Event == null && IsEnd)
        return;
      // When PosAdd returns false, the loop goes round again. It either advances past the event
      // or, on the next pass, updates an event that was made but is still unfinished.
      if ((Event == null || Event.IsFinish()) == true) {
        if (PosAdd()) {
          return;
        }
      } else {

        Event.Update();
        return;
      }
    }
    return;
  }

  /**
   * Variant of Update: when flag is false the scene is not checked, and when flag is true it stops
   * on four of the scene classes or at the end. An event whose Init failed is updated at once if
   * it is unfinished.
   */
  public void UpdateSCUI(boolean flag) {
    if (IsEnd) {
      if (!isCui) {
        EndInterpreter();
      }
      return;
    }

    if (SubStory != null && SubStory.IsFinish()) {
      SubStory = null;
    }

    if (SubStory != null && !SubStory.IsFinish()) {
      SubStory.UpdateSCUI(flag);
      return;
    }
    while (true) {
      if (flag) {
        if ((XVal.scene instanceof XSReplay) ||
            (XVal.scene instanceof XSFile) ||
            (XVal.scene instanceof XSCG) ||
            (XVal.scene instanceof XSBGM) ||
            IsEnd)
          return;
      }
      if (Event == null && IsEnd)
        return;
      if ((Event == null || Event.IsFinish()) == true) {
        if (PosAdd()) {
          return;
        }
        // an event created without a successful init is still updated once
        if (Event != null && !Event.IsFinish()) {
          Event.Update();
          return;
        }
      } else {

        Event.Update();
        return;
      }
    }
  }

  /**
   * Loop frame holding two indices, stored under type tag 1.
   */
  public class LoopInfo extends LogicInfo {
    public int LoopIndex;
    public int BreakIndex;

    public LoopInfo(int loop_index, int break_index) {
      LoopIndex = loop_index;
      BreakIndex = break_index;
    }

    @Override
    public void LoadData(OWRFile f) {
      LoopIndex = f.read_int32();
      BreakIndex = f.read_int32();
    }

    @Override
    public String SaveData() {
      // Text form "1|loop|break", parsed back by LoadLogic(DLogic, String).
      return 1 + "|" + LoopIndex + "|" + BreakIndex;
    }

    @Override
    public void SaveData(List<Byte> f) {
      OWRFile.writeInt(1, f);
      OWRFile.writeInt(LoopIndex, f);
      OWRFile.writeInt(BreakIndex, f);
    }
  }

  /**
   * Branch frame holding one jump index per choice plus FinishJumpIndex, stored under type tag 2.
   */
  public class BranchInfo extends LogicInfo {
    public int FinishJumpIndex;
    private int[] ChoiceJumpIndex;

    public BranchInfo(int[] choice_jump_index, int finish_jump_index) {
      ChoiceJumpIndex = choice_jump_index;
      FinishJumpIndex = finish_jump_index;
    }

    /**
     * A choice beyond the array returns 0 rather than throwing; a negative index still throws.
     */
    public int GetJumpIndex(int choice_index) {
      if (ChoiceJumpIndex.length <= choice_index)
        return 0;
      return ChoiceJumpIndex[choice_index];
    }

    @Override
    public void LoadData(OWRFile f) {
      int branch_index_count = f.read_int32();
      ChoiceJumpIndex = new int[branch_index_count];
      for (int i = 0; i < ChoiceJumpIndex.length; i++) {
        ChoiceJumpIndex[i] = f.read_int32();
      }
      FinishJumpIndex = f.read_int32();
    }

    @Override
    public String SaveData() {
      // Example: choices {10, 14} with finish 25 give "2|2|10|14|25".
      String saveStr = "" + 2 + "|" + ChoiceJumpIndex.length;
      for (int i = 0; i < ChoiceJumpIndex.length; i++) {
        saveStr += "|" + ChoiceJumpIndex[i];
      }
      saveStr += "|" + FinishJumpIndex;
      return saveStr;
    }

    @Override
    public void SaveData(List<Byte> f) {
      OWRFile.writeInt(2, f);
      int lenght = ChoiceJumpIndex.length;
      OWRFile.writeInt(lenght, f);
      for (int i = 0; i < ChoiceJumpIndex.length; i++) {
        OWRFile.writeInt(ChoiceJumpIndex[i], f);
      }
      OWRFile.writeInt(FinishJumpIndex, f);
    }
  }

  /**
   * IF frame holding one FinishJumpIndex, with type tag 0 and text form "0|finish".
   */
  public class IFInfo extends LogicInfo {
    public int FinishJumpIndex;

    public IFInfo(int finish_jump_index) {
      FinishJumpIndex = finish_jump_index;
    }

    @Override
    public void LoadData(OWRFile f) {
      FinishJumpIndex = f.read_int32();
    }

    @Override
    public String SaveData() {
      return "" + 0 + "|" + FinishJumpIndex;
    }

    @Override
    public void SaveData(List<Byte> f) {
      OWRFile.writeInt(0, f);
      OWRFile.writeInt(FinishJumpIndex, f);
    }
  }

  /**
   * Base of the frames in IndentStack; each subclass writes its type tag first so LoadLogic can
   * pick the class when reading.
   */
  public abstract class LogicInfo {
    public abstract void LoadData(OWRFile f);

    public abstract String SaveData();

    public abstract void SaveData(List<Byte> f);
  }

  public int getStoryId() {
    return StoryId;
  }

  /**
   * Reads the three flags in the order saveCollectionInfo writes them.
   */
  public void loadCollectionInfo(OWRFile f) {
    inCollection = f.read_bool();
    isTittle = f.read_bool();
    needRemainData = f.read_bool();
  }

  public void saveCollectionInfo(List<Byte> f) {
    OWRFile.writeBool(inCollection, f);
    OWRFile.writeBool(isTittle, f);
    OWRFile.writeBool(needRemainData, f);
  }

  /**
   * Marks this interpreter as run from the collection, so EndInterpreter returns there and, when
   * needRemainData is set, keeps the variables across the reload.
   */
  public void setCollectionInfo(boolean isTittle, boolean needRemainData) {
    inCollection = true;
    this.isTittle = isTittle;
    this.needRemainData = needRemainData;
  }

}
