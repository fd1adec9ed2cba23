package engine.game.interpreter;

import android.app.Activity;
import android.graphics.Rect;
import engine.GameFlowers.SendFlower;
import engine.game.canvas.CMessage;
import engine.game.data.DEvent;
import engine.game.data.DSaveFile;
import engine.game.gamemodel.LimitFree;
import engine.game.menu.logic.LGameMall;
import engine.game.menu.logic.LoadDataBase;
import engine.game.scene.XSMallPurchaseFail;
import engine.rbrs.XGameValue;
import engine.rbrs.XServerPeriphery;
import meltera.rt.XInput;
import meltera.rt.XVal;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.MyApplication;

public class IEventMaker {
    DEvent event;
    IMain main;

    public class IIfEnd extends IEventBase {
        @Override
        public boolean Init() {
            IEventMaker.this.main.AuxFetchIfinfo();
            // Message boxes fade out at a block end only on a new lifeline. The if entry was
            // already fetched, so a failure here is only logged.
            if (XGameValue.canvas.cLifeLine != null && XGameValue.canvas.cLifeLine.isNewLifeline) {
                try {
                    CMessage[] messages = XGameValue.canvas.message;
                    int count = messages.length;

                    for(int i = 0; i < count; ++i) {
                        CMessage mMessage = messages[i];
                        mMessage.MsgboxFadeOut();
                    }
                } catch (Exception e) {
                    System.err.println(e);
                }
            }

            return false;
        }
    }

    public class ILoopBreaK extends IEventBase {
        @Override
        public boolean Init() {
            IMain.LoopInfo info = null;

            // Pop as many loop levels as the break command asks for
            for(int i = 0; i < Integer.valueOf(IEventMaker.this.event.Argv[0]); ++i) {
                // The level fetched last supplies BreakIndex.
                info = IEventMaker.this.main.AuxFetchLoopinfo();
            }

            IEventMaker.this.main.JumpToIndex(info.BreakIndex);
            return false;
        }
    }

    public class ILoop extends IEventBase {
        @Override
        public boolean Init() {
            for(int i = IEventMaker.this.main.Pos; i < IEventMaker.this.main.Story.length; ++i) {
                DEvent storyEvent = IEventMaker.this.main.Story[i];
                if (storyEvent.Code == 203 && storyEvent.Indent == IEventMaker.this.main.Story[IEventMaker.this.main.Pos].Indent) {
                    // Records the event after this loop header and the event after its closing 203
                    // at the same indent. With no such 203, nothing is pushed.
                    IEventMaker.this.main.IndentStack.add(IEventMaker.this.main.new LoopInfo(IEventMaker.this.main.Pos + 1, i+1));
                    break;
                }
            }

            return false;
        }
    }

    public class ILoopAboveStart extends IEventBase {
        @Override
        public boolean Init() {
            if (IEventMaker.this.main.IndentStack.size() == 0) {
                return false;
            } else {
                IMain.LogicInfo info = null;

                // Finds the innermost loop level without removing it. If the stack holds no
                // LoopInfo, nothing jumps.
                for(int i = IEventMaker.this.main.IndentStack.size() - 1; i >= 0; --i) {
                    info = IEventMaker.this.main.IndentStack.get(i);
                    if (info instanceof IMain.LoopInfo) {
                        break;
                    }
                }

                int loopIndex;
                if (info instanceof IMain.LoopInfo) {
                    loopIndex = ((IMain.LoopInfo)info).LoopIndex;
                    // If the loop's start index is itself a 203 marker and execution is already
                    // there, jumping to it would not move Pos, so step past it.
                    if (IEventMaker.this.main.Story.length > loopIndex && IEventMaker.this.main.Story[loopIndex].Code == 203 && IEventMaker.this.main.Pos == loopIndex) {
                        IEventMaker.this.main.JumpToIndex(loopIndex + 1);
                        return false;
                    }

                    IEventMaker.this.main.JumpToIndex(loopIndex);
                }

                return false;
            }
        }
    }

    public class IJumStory extends IEventBase {
        @Override
        public boolean Init() {
            // A failure while fading message boxes is logged and does not stop the jump.
            try {
                CMessage[] messages = XGameValue.canvas.message;
                int count = messages.length;

                for(int i = 0; i < count; ++i) {
                    CMessage mMessage = messages[i];
                    mMessage.MsgboxFadeOut();
                }
            } catch (Exception e) {
                System.out.println("跳转剧情时，消失对话框异常:" + e.toString());
            }

            // The backup is taken before JumpStory changes the story.
            DSaveFile.saveSystemBackup();
            IEventMaker.this.main.JumpStory(Integer.valueOf(IEventMaker.this.event.Argv[0]));
            // Argv[1] "1" also fades the canvas out after the jump.
            if (IEventMaker.this.event.Argv[1].equals("1")) {
                XGameValue.canvas.FadeOut();
            }

            // Unlike the other commands here, Init returns true.
            return true;
        }
    }

    public class IIfChoice extends IEventBase {
        @Override
        public boolean Init() {
            // Skips to the end of the whole block using the entry pushed by IIFAdvanced.
            IEventMaker.this.main.JumpToIndex(IEventMaker.this.main.AuxFetchIfinfo().FinishJumpIndex);
            return false;
        }
    }

    public class IIFAdvanced extends IEventBase {
        private int currentChoiceIndex;
        private int endJump;
        private String failMessage;
        public int iType;
        private int itemStatus;
        public String[] items;
        private List<Integer> jumList;
        public String msg;
        private int networkState;
        Rect rect;
        public boolean[] results;
        public boolean haveElseO = false;
        public int iffLen = 0;
        public boolean cmpRetO = false;
        boolean cmpRet = false;
        boolean IsRect = false;
        boolean haveElse = false;
        String idOrValue = "";
        int otherVar = -1;
        int op = -1;
        int type = 0;
        int id = -1;
        int picId = -1;
        int endType = -1;

        /**
         * Argv layout: [0] combine mode, [1] "1" when an else branch exists, [3] item count, items
         * from [4] on. Argv[2] is not read.
         */
        private void DataToVar() {
            this.iType = Integer.valueOf(IEventMaker.this.event.Argv[0]);
            this.haveElseO = IEventMaker.this.event.Argv[1].equals("1");
            this.iffLen = Integer.valueOf(IEventMaker.this.event.Argv[3]);
            this.items = new String[this.iffLen];

            for(int i = 0; i < this.iffLen; ++i) {
                this.items[i] = IEventMaker.this.event.Argv[i + 4];
            }

        }

        private void DataToVarI(String param) {
            String[] parts = param.split("\\&");
            this.type = 0;
            // parts[4] is read for every form, so a parameter needs at least five '&'-separated
            // fields, even for ST, which does not use it.
            String elseFlag = parts[4];
            // Prefixes are matched anywhere in the first field and checked in this order: EX, MO,
            // FL, PT, ST. Anything else is a plain variable id and must parse as an integer. Type
            // 5 is never set here.
            if (parts[0].indexOf("EX") > -1) {
                this.type = 1;
                this.id = Integer.valueOf(parts[0].split("\\|")[1]);
                this.op = Integer.valueOf(parts[1]);
                this.otherVar = Integer.valueOf(parts[2]);
                this.idOrValue = parts[3];
                this.haveElse = elseFlag.equals("0");
            } else if (parts[0].indexOf("MO") > -1) {
                this.type = 2;
                this.IsRect = parts[1].equals("0");
                int left;
                int top;
                int width;
                int height;
                if (this.IsRect) {
                    // Bounds are "left,top,width,height", scaled by XVal.SZoom and truncated. For
                    // example, "10,20,30,40" at zoom 2 becomes Rect(20, 40, 80, 120).
                    String[] bounds = parts[2].split(",");
                    left = (int)(Integer.valueOf(bounds[0]) * XVal.SZoom);
                    top = (int)(Integer.valueOf(bounds[1]) * XVal.SZoom);
                    width = (int)(Integer.valueOf(bounds[2]) * XVal.SZoom);
                    height = (int)(Integer.valueOf(bounds[3]) * XVal.SZoom);
                    this.rect = new Rect(left, top, left + width, top + height);
                } else {
                    this.picId = Integer.valueOf(parts[2]);
                }

                this.endType = Integer.valueOf(parts[3]);
                this.haveElse = elseFlag.equals("0");
            } else if (parts[0].indexOf("FL") > -1) {
                this.type = 3;
                this.op = Integer.valueOf(parts[1]);
                this.otherVar = Integer.valueOf(parts[2]);
                this.idOrValue = parts[3];
                this.haveElse = elseFlag.equals("0");
            } else if (parts[0].indexOf("PT") > -1) {
                this.type = 4;
                this.idOrValue = parts[3];
                this.haveElse = elseFlag.equals("0");
            } else if (parts[0].indexOf("ST") > -1) {
                this.type = 8;
                // The ST form leaves op, otherVar and haveElse as the previous item set them.
                this.id = Integer.valueOf(parts[2]);
            } else {
                this.id = Integer.valueOf(parts[0]);
                this.op = Integer.valueOf(parts[1]);
                this.otherVar = Integer.valueOf(parts[2]);
                this.idOrValue = parts[3];
                this.haveElse = elseFlag.equals("0");

                try {
                    // An optional seventh field turns a plain variable check into a task check
                    // (TA, task id after '|') or a server check (AS). A malformed field is logged,
                    // not rethrown.
                    if (parts.length >= 7) {
                        if (parts[6].indexOf("TA") > -1) {
                            this.type = 6;
                            String[] taskParts = parts[6].split("\\|");
                            if (taskParts.length >= 2) {
                                this.op = Integer.valueOf(taskParts[1]);
                            }
                        } else if (parts[6].indexOf("AS") > -1) {
                            this.type = 7;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // maxOrMin == 0 picks the largest value, otherwise the smallest
        private int GetValue(int maxOrMin, List<VarData> var) {
            // An empty list yields 0. For values 3, 7, 5, mode 0 picks 7 and mode 1 picks 3.
            if (var.size() == 0) {
                return 0;
            } else {
                int result = var.get(0).value;

                for (VarData data : var) {
                    if (maxOrMin == 0) {
                        if (data.value > result) {
                            result = data.value;
                        }
                    } else if (data.value < result) {
                        result = data.value;
                    }
                }

                return result;
            }
        }

        /**
         * Marks the check as pending and asks the mall on the UI thread. Success moves to state 2.
         * Failure keeps state 1 with itemStatus 3 and a message, which Update turns into a failure
         * scene and then a new request.
         */
        private void checkLockInfo() {
            this.networkState = 1;
            this.itemStatus = 0;
            ((Activity)XVal.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LGameMall mall = new LGameMall("");
                    mall.LoadDataThread(XGameValue.GameGindex, 3, 0);
                    mall.setOnFinish(new LoadDataBase.FinishEvent() {
                        @Override
                        public void OnFinish(String result) {
                            boolean success = false;
                            if (result != null) {
                                success = result.equals("1");
                            }

                            if (success) {
                                IIFAdvanced.this.networkState = 2;
                                IIFAdvanced.this.itemStatus = 1;
                            } else {
                                IIFAdvanced.this.itemStatus = 3;
                                IIFAdvanced.this.failMessage = "网络异常，正在努力重新连接服务器";
                            }

                        }
                    });
                }
            });
        }

        public boolean ChoiceIf(String param) {
            boolean defaultResult = true;
            // A null or empty condition counts as passed.
            if (param != null) {
                if (param.length() > 0) {
                    this.DataToVarI(param);
                    // cmpRet is reset per item, so a result never carries over from the previous
                    // item.
                    this.cmpRet = false;
                    int compareValue = -1;
                    int currentValue;
                    if (this.type <= 1) {
                        if (this.type == 0) {
                            currentValue = XGameValue.system.vars.GetVar(this.id);
                            // In ban-flower mode a variable listed in varIndexListInShop reads as
                            // 999999999. Greater-or-equal checks against it then pass for any
                            // threshold below that.
                            if (LimitFree.getInstance().isBanFlower() && XGameValue.data.varIndexListInShop.contains(this.id)) {
                                currentValue = 999999999;
                            }
                        } else {
                            currentValue = XGameValue.system.varsEx.GetVar(this.id);
                        }

                        // otherVar selects the right side: 0 literal, 1 variable, 2 extended
                        // variable, 3 largest and 4 smallest of a VarData list. Any other value
                        // leaves compareValue at -1.
                        if (this.otherVar == 0) {
                            compareValue = Integer.valueOf(this.idOrValue);
                        } else if (this.otherVar == 1) {
                            int varIndex = Integer.valueOf(this.idOrValue);
                            compareValue = XGameValue.system.vars.GetVar(varIndex);
                            if (LimitFree.getInstance().isBanFlower() && XGameValue.data.varIndexListInShop.contains(varIndex)) {
                                compareValue = 999999999;
                            }
                        } else if (this.otherVar == 2) {
                            compareValue = XGameValue.system.varsEx.GetVar(Integer.valueOf(this.idOrValue));
                        } else if (this.otherVar == 3) {
                            String[] entries = this.idOrValue.split(",");
                            List<VarData> list = new ArrayList<>();
                            int length = entries.length;

                            for(int i = 0; i < length; ++i) {
                                list.add(new VarData(entries[i]));
                            }

                            compareValue = this.GetValue(0, list);
                        } else if (this.otherVar == 4) {
                            String[] entries = this.idOrValue.split(",");
                            List<VarData> list = new ArrayList<>();
                            int length = entries.length;

                            for(int i = 0; i < length; ++i) {
                                list.add(new VarData(entries[i]));
                            }

                            compareValue = this.GetValue(1, list);
                        }

                        switch(this.op) {
                        case 0:
                            this.cmpRet = currentValue == compareValue;
                            break;
                        case 1:
                            // Each case is written as a negated test but means the same as the
                            // type-3 table below: 1 is >=, 2 is <=, 3 is >, 4 is <, 5 is !=. With
                            // current 5 and compare 5, case 3 gives false and case 1 gives true.
                            this.cmpRet = currentValue < compareValue ? false : defaultResult;
                            break;
                        case 2:
                            this.cmpRet = currentValue > compareValue ? false : defaultResult;
                            break;
                        case 3:
                            this.cmpRet = currentValue <= compareValue ? false : defaultResult;
                            break;
                        case 4:
                            this.cmpRet = currentValue >= compareValue ? false : defaultResult;
                            break;
                        case 5:
                            this.cmpRet = currentValue == compareValue ? false : defaultResult;
                            break;
                        default:
                            this.cmpRet = false;
                        }
                    } else if (this.type == 2) {
                        if (!XVal.isTV) {
                            if (this.IsRect) {
                                // The touch must be strictly inside the rectangle, so a point on
                                // an edge does not count. endType 0 tests a move, any other value
                                // a press.
                                this.cmpRet = XInput.getTouchXInView() <= this.rect.left || XInput.getTouchXInView() >= this.rect.right || XInput.getTouchYInView() <= this.rect.top || XInput.getTouchYInView() >= this.rect.bottom ? false : (this.endType == 0 ? XInput.OnTouchMove : XInput.OnTouchDown);
                            } else if (XGameValue.canvas.GamePictrue[this.picId].getBitmap() != null) {
                                Rect pictureRect = XGameValue.canvas.GamePictrue[this.picId].GetRect();
                                this.cmpRet = XInput.getTouchXInView() <= pictureRect.left || XInput.getTouchXInView() >= pictureRect.right || XInput.getTouchYInView() <= pictureRect.top || XInput.getTouchYInView() >= pictureRect.bottom ? false : (this.endType == 0 ? XInput.OnTouchMove : XInput.OnTouchDown);
                            }

                            // Clearing the touch keeps the same touch from satisfying another
                            // touch condition.
                            if (this.cmpRet) {
                                XInput.clearTouchState();
                            }
                        } else {
                            if (!this.IsRect) {
                                this.rect = XGameValue.canvas.GamePictrue[this.picId].GetRect();
                            }

                            // On TV the target's top-left corner, scaled by SZoomF, is registered
                            // with mouseMove. The condition holds only when the selection sits on
                            // that point and the enter key is pressed. The keys are then cleared.
                            int selectX = (int)(this.rect.left * XVal.SZoomF);
                            int selectY = (int)(this.rect.top * XVal.SZoomF);
                            if (!XGameValue.canvas.mouseMove.addSelection(selectX, selectY) && XGameValue.canvas.mouseMove.getSelect().left == selectX && XGameValue.canvas.mouseMove.getSelect().top == selectY) {
                                if (XInput.OnTouchEnterKey) {
                                    XInput.clearAllKey();
                                    this.cmpRet = true;
                                }
                            }
                        }
                    } else if (this.type == 3) {
                        if (SendFlower.GetGameSupFlowersCons(XGameValue.GameGindex, XGameValue.GamePath)) {
                            // When GetGameSupFlowersCons is true the count is fixed at 999. A
                            // count that cannot be parsed becomes -1.
                            currentValue = 999;
                        } else {
                            try {
                                currentValue = Integer.valueOf(SendFlower.GetSendFlowerCount(XGameValue.GameGindex, MyApplication.userData.login.token, true));
                            } catch (Exception e) {
                                e.printStackTrace();
                                currentValue = -1;
                            }
                        }

                        if (this.otherVar == 0) {
                            compareValue = Integer.valueOf(this.idOrValue);
                        } else if (this.otherVar == 1) {
                            compareValue = XGameValue.system.vars.GetVar(Integer.valueOf(this.idOrValue));
                        } else if (this.otherVar == 2) {
                            compareValue = XGameValue.system.varsEx.GetVar(Integer.valueOf(this.idOrValue));
                        } else if (this.otherVar == 3) {
                            String[] entries = this.idOrValue.split(",");
                            List<VarData> list = new ArrayList<>();
                            int length = entries.length;

                            for(int i = 0; i < length; ++i) {
                                list.add(new VarData(entries[i]));
                            }

                            compareValue = this.GetValue(0, list);
                        } else if (this.otherVar == 4) {
                            String[] entries = this.idOrValue.split(",");
                            List<VarData> list = new ArrayList<>();
                            int length = entries.length;

                            for(int i = 0; i < length; ++i) {
                                list.add(new VarData(entries[i]));
                            }

                            compareValue = this.GetValue(1, list);
                        } else {
                            compareValue = Integer.valueOf(this.idOrValue);
                        }

                        switch(this.op) {
                        case 0:
                            this.cmpRet = currentValue == compareValue;
                            break;
                        case 1:
                            this.cmpRet = currentValue >= compareValue;
                            break;
                        case 2:
                            this.cmpRet = currentValue <= compareValue;
                            break;
                        case 3:
                            this.cmpRet = currentValue > compareValue;
                            break;
                        case 4:
                            this.cmpRet = currentValue < compareValue;
                            break;
                        case 5:
                            this.cmpRet = currentValue != compareValue;
                            break;
                        default:
                            this.cmpRet = false;
                            break;
                        }
                    } else if (this.type == 4) {
                        // PT passes only when its fourth field is "3".
                        this.cmpRet = this.idOrValue.equals("3");
                    } else if (this.type == 5) {
                        this.cmpRet = false;
                    } else if (this.type == 6) {
                        if (SendFlower.GetGameTask(String.valueOf(XGameValue.GameGindex), String.valueOf(this.op)).isOver.equals("1")) {
                            this.cmpRet = true;
                        }
                    } else if (this.type == 7) {
                        this.cmpRet = XServerPeriphery.getServerPeriphery();
                    } else if (this.type == 8) {
                        // Free play passes at once. In state 0 the server request starts and the
                        // item fails for now. In state 2 the item passes only when serverItemsInfo
                        // lists this id with a count above 0. While the state is 1 the item stays
                        // false.
                        if (LimitFree.getInstance().isCurFree()) {
                            this.cmpRet = true;
                            this.networkState = 2;
                        } else if (this.networkState == 0) {
                            this.checkLockInfo();
                        } else if (this.networkState == 2) {
                            this.cmpRet = XGameValue.data.serverItemsInfo.has(this.id + "") && XGameValue.data.serverItemsInfo.optInt(this.id + "") > 0;
                        }
                    }

                    return this.cmpRet;
                }
            }

            return defaultResult;
        }

        @Override
        public boolean Finish() {
            // Finish returns false until networkState is 2. Init sets it once every item was
            // evaluated without a store check. The store check sets it when the server answered or
            // the game is currently free.
            if (this.networkState != 2) {
                return false;
            } else {
                int i;
                // iType 0 passes when any item passes, iType 1 only when all do. Both stop at the
                // first deciding item.
                if (this.iType == 0) {
                    this.cmpRetO = false;

                    for(i = 0; i < this.items.length; ++i) {
                        // Items before currentChoiceIndex keep the results computed in Init. From
                        // that index on they are evaluated again now that the server data is in.
                        // -1 means every result from Init is final.
                        if (this.currentChoiceIndex >= 0 && i >= this.currentChoiceIndex) {
                            this.results[i] = this.ChoiceIf(this.items[i]);
                        }

                        if (this.results[i]) {
                            this.cmpRetO = true;
                            break;
                        }
                    }
                } else if (this.iType == 1) {
                    this.cmpRetO = true;

                    for(i = 0; i < this.items.length; ++i) {
                        if (this.currentChoiceIndex >= 0 && i >= this.currentChoiceIndex) {
                            this.results[i] = this.ChoiceIf(this.items[i]);
                        }

                        if (!this.results[i]) {
                            this.cmpRetO = false;
                            break;
                        }
                    }
                }

                // A taken branch or an else branch pushes IFInfo, so IIfChoice and IIfEnd have an
                // entry to fetch. With no else, the whole block is skipped without pushing.
                if (this.cmpRetO) {
                    IEventMaker.this.main.IndentStack.add(IEventMaker.this.main.new IFInfo(this.endJump));
                } else if (this.haveElseO) {
                    IEventMaker.this.main.IndentStack.add(IEventMaker.this.main.new IFInfo(this.endJump));
                    // jumList holds the start of each 211 branch in order. Only the first is used
                    // here.
                    IEventMaker.this.main.JumpToIndex(this.jumList.get(0));
                } else {
                    IEventMaker.this.main.JumpToIndex(this.endJump);
                }

                return true;
            }
        }

        @Override
        public boolean Init() {
            this.networkState = 0;
            this.jumList = new ArrayList<>();
            this.endJump = 0;

            // Scan forward for branch markers (211) and the closing marker (201) at the same
            // indent as this command, so markers of nested blocks are passed over. If no 201 is
            // found, endJump stays 0.
            for(int i = IEventMaker.this.main.Pos; i < IEventMaker.this.main.Story.length; ++i) {
                DEvent storyEvent = IEventMaker.this.main.Story[i];
                if (storyEvent.Code == 211 && storyEvent.Indent == IEventMaker.this.main.Story[IEventMaker.this.main.Pos].Indent) {
                    this.jumList.add(i + 1);
                } else if (storyEvent.Code == 201 && storyEvent.Indent == IEventMaker.this.main.Story[IEventMaker.this.main.Pos].Indent) {
                    this.endJump = i + 1;
                    break;
                }
            }

            this.DataToVar();
            if (this.items.length < 0) {
                return false;
            } else {
                int length = this.items.length;
                this.results = new boolean[length];

                for(int i = 0; i < length; ++i) {
                    this.results[i] = this.ChoiceIf(this.items[i]);
                    // A store-item condition waits for the server answer before the rest is evaluated
                    if (this.type == 8) {
                        // Finish re-evaluates from this index once networkState is 2. Only the
                        // first store-item condition stops here.
                        this.currentChoiceIndex = i;
                        return false;
                    }

                    // With no store-item condition, results are complete after the last item and
                    // Finish may decide at once.
                    if (i == length - 1) {
                        this.networkState = 2;
                        this.currentChoiceIndex = -1;
                    }
                }

                return false;
            }
        }

        @Override
        public void Update() {
            // Each failure shows its message once. The next update with itemStatus 3 sends a new
            // request, and checkLockInfo resets itemStatus to 0, so one request goes out per
            // failure.
            if (this.networkState == 1) {
                if (this.failMessage != null) {
                    XVal.scene = new XSMallPurchaseFail(this.failMessage, true);
                    this.failMessage = null;
                } else if (this.itemStatus == 3) {
                    this.checkLockInfo();
                }
            }

        }

        public class VarData {
            public String type;
            public int value;
            public int valueIndex;

            public VarData(String source) {
                String[] parts = source.split("\\|");
                this.type = parts[0];
                this.valueIndex = Integer.valueOf(parts[1]);
                // Source is "kind|index": n is the index itself, v a variable, x an extended
                // variable. Any other kind gives 0.
                if (this.type.equals("n")) {
                    this.value = this.valueIndex;
                } else if (this.type.equals("v")) {
                    this.value = XGameValue.system.vars.GetVar(this.valueIndex);
                    if (LimitFree.getInstance().isBanFlower() && XGameValue.data.varIndexListInShop.contains(this.valueIndex)) {
                        this.value = 999999999;
                    }
                } else if (this.type.equals("x")) {
                    this.value = XGameValue.system.varsEx.GetVar(this.valueIndex);
                } else if (this.type.equals("s")) {
                    // "s|i" treats variable i as a 1-based pointer: if variable 5 holds 3, the
                    // value is variable 2.
                    int pointer = XGameValue.system.vars.GetVar(this.valueIndex);
                    this.value = XGameValue.system.vars.GetVar(pointer - 1);
                } else {
                    this.value = 0;
                }

            }
        }
    }
}
