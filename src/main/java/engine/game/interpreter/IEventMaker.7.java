package engine.game.interpreter;

import android.app.Activity;
import android.graphics.Rect;
import engine.GameFlowers.SendFlower;
import engine.game.canvas.CAnim;
import engine.game.canvas.CMessage;
import engine.game.canvas.CTextChoice;
import engine.game.data.DEvent;
import engine.game.data.DSaveFile;
import engine.game.data.DStory;
import engine.game.data.DTextAdvance;
import engine.game.menu.logic.LGameMall;
import engine.game.menu.logic.LoadDataBase;
import engine.game.scene.XSMallPurchaseFail;
import engine.oplayer.GameTimeStatistics;
import engine.rbrs.MapEmbedding;
import engine.rbrs.OAudio;
import engine.rbrs.XGameValue;
import meltera.rt.XInput;
import meltera.rt.XVal;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.MyApplication;

public class IEventMaker {
	IMain main;
	DEvent event;

	public class IText extends IEventBase {
		
		int messageIndex = 0;

		private void startPlayAnim(String talkName) {
			for (String k : XGameValue.canvas.animation.keySet()) {
				CAnim anim = XGameValue.canvas.animation.get(k);
				// An animation with no talk name plays for every speaker. A named one plays only
				// for its speaker.
				if (anim.talkName.length() > 0) {
					if (!anim.talkName.equals(talkName)) {
						continue;
					}
				}
				anim.startPlay();
			}
		}

		private void stopPlayAnim(String talkName) {
			if (XGameValue.canvas != null && XGameValue.canvas.animation != null) {
				for (String k : XGameValue.canvas.animation.keySet()) {
					CAnim anim = XGameValue.canvas.animation.get(k);
					if (anim.talkName.length() > 0) {
						if (!anim.talkName.equals(talkName)) {
							continue;
						}
					}
					anim.stopPlay();
				}
			}
		}

		@Override
		public boolean Finish() {
			CMessage message = XGameValue.canvas.message[messageIndex];
			boolean passText = false;
			if (message != null) {
				if (message.MessageTextIsNull()) {
					passText = XInput.OnTouchDown;
				}
				passText = !message.IsShowing();
				// Until the window waits for text, the event stays unfinished.
				if (!message.IsWaitText()) {
					return false;
				}
				if (passText) {
					if (message.isClickFinish()) {
						message.clearMessage();
					}
				}
			}
			if (passText) {
				// The voice is stopped only when this event has a mod entry, the same one Init
				// used to start it.
				if (main.modInfo != null && event.Argv.length > 18 && main.modInfo.containsKey(event.Argv[18])) {
					OAudio.StopVoice();
				}
			}
			return passText;
		}

		@Override
		public boolean Init() {
			messageIndex = 0;
			// Argv[16] may pick another talking window, whose position becomes the message index.
			if (event.Argv.length >= 17) {
				DTextAdvance advance = new DTextAdvance(event.Argv[16]);
				if (advance.douTalkingWin) {
					messageIndex = advance.position;
				}
			}
			// Names are cleared first so that only the window that Talk fills carries a speaker.
			for (CMessage message : XGameValue.canvas.message) {
				message.talkingName = "";
			}
			XGameValue.canvas.message[messageIndex].Talk(event.Argv, false);
			for (CMessage message : XGameValue.canvas.message) {
				XGameValue.canvas.movePic.openWithMoveText(message.talkingName);
				startPlayAnim(message.talkingName);
			}
			// Time is counted only for manual reading, not for auto run or a long touch.
			if (!XGameValue.system.autoRun) {
				if (!XInput.OnTouchLong) {
					GameTimeStatistics.NewInstance().addTimeIncrement(getClass().getName());
				}
			}
			MapEmbedding.getIntenface().addClick();
			if (main.modInfo != null && event.Argv.length > 18) {
				DStory.WModEvent modEvent = main.modInfo.get(event.Argv[18]);
				if (modEvent != null) {
					OAudio.PalyerVoice(modEvent.fileName, modEvent.volume, modEvent.modID);
				}
			}
			// The system backup is skipped while speed-up is on.
			if (!isSpeedUp()) {
				DSaveFile.saveSystemBackup();
			}
			return false;
		}
		@Override
		public void Update() {
			if (XGameValue.canvas != null&&XGameValue.canvas.message!=null) {
				for (int index = 0;index<XGameValue.canvas.message.length;index++) {
					CMessage message = XGameValue.canvas.message[index];
					// Only the active window drives the speaker's picture and animations.
					if (messageIndex==index) {
						if (!message.IsTalking()) {
							XGameValue.canvas.movePic.closeWithMoveText(message.talkingName);
							stopPlayAnim(message.talkingName);
						} else {
							XGameValue.canvas.movePic.openWithMoveText(message.talkingName);
							startPlayAnim(message.talkingName);
						}
					}
				}
			}
		}
	}

	public class ITextChoice extends IEventBase {
		@Override
		public boolean Init() {
			try {
				// Jumps to the finish index of the innermost open branch. Any failure is only
				// logged, and the event goes on.
				main.JumpToIndex(main.AuxFetchBranchinfo().FinishJumpIndex);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	}

	public class ITextDif extends IEventBase {
		int posMap;
		int storyIdMpa;

		@Override
		public boolean Finish() {
			CTextChoice textChoiceToUse;
			// An existing lifeline that is not new hosts the choice, so Init and Finish must make
			// the same choice here.
			if (XGameValue.canvas.cLifeLine != null && !XGameValue.canvas.cLifeLine.isNewLifeline) {
				textChoiceToUse = XGameValue.canvas.cLifeLine.getCTextChoise();
			} else {
				textChoiceToUse = XGameValue.canvas.TextChoice;
			}
			if (textChoiceToUse != null) {
				if (!textChoiceToUse.IsFinish()) {
					return false;
				}
				int indentPos = main.IndentStack.get(main.IndentStack.size() - 1).GetJumpIndex(textChoiceToUse.choiceIndex);
				main.JumpToIndex(indentPos);
				reportChoice(textChoiceToUse, textChoiceToUse.choiceIndex, posMap);
			}
			MapEmbedding.getIntenface().sendMsg(storyIdMpa, posMap);
			// Reported even when no choice box exists, and the event then ends.
			return true;
		}

		@Override
		public boolean Init() {
			storyIdMpa = main.getStoryId();
			posMap = main.Pos;
			List<Integer> BranchStart = new ArrayList<Integer>();
			// collect branch starts; i ends just past the closing event, or 0 if none is found
			int i = main.Pos;
			while (true) {
				if (i >= main.Story.length) {
					i = 0;
					break;
				}
				// A code 108 one level deeper starts a branch, and that branch begins on the next
				// line.
				if (main.Story[i].Code == 108
						&& main.Story[i].Indent == main.Story[main.Pos].Indent + 1) {
					BranchStart.add(i + 1);
				} else if (main.Story[i].Code == 102
						&& main.Story[i].Indent == main.Story[main.Pos].Indent) {
					i++;
					break;
				}
				i++;
			}
			int[] FView = new int[BranchStart.size()];
			for (int a = 0; a < BranchStart.size(); a++) {
				FView[a] = BranchStart.get(a);
			}
			// The branch info is pushed here, and Finish jumps through the top entry, so nothing
			// may be pushed in between.
			main.IndentStack.add(main.new BranchInfo(FView, i));
			if (XGameValue.canvas.cLifeLine != null && !XGameValue.canvas.cLifeLine.isNewLifeline) {
				XGameValue.canvas.cLifeLine.addTextChoise(event.Argv);
			} else {
				XGameValue.canvas.TextChoice.SetuptChoice(event.Argv, -1, -1, null);
			}
			MapEmbedding.getIntenface().addClick();
			DSaveFile.saveSystemBackup();
			return false;
		}
	}

	public class ITextDifEX2 extends IEventBase {
		int storyIdMpa;
		int posMap;
		private String failMessage;
		private int buildChoiceState;
		private int itemStatus;
		private int choiceTime;
		private int choiceTimeMax;
		private boolean isOpenBottomImg = false;
		private String bottomImgPath;
		private int bottomX;
		private int bottomY;
		private boolean customPos;
		private int TimeIndex = -1;
		private int choiceCount;
		boolean cmpRet = false, IsRect = false, haveElse = false;
		int type = 0, id = -1, op = -1, otherVar = -1, idOrValue = -1;
		Rect rect;
		int picId = -1;
		int endType = -1;
		/**
		 * Only type is reset on each call. Fields a branch does not set keep their values from the
		 * last condition parsed.
		 */
		private void DataToVar(String Data) {
			String[] callData = Data.split(",");
			type = 0;
			if (callData[0].indexOf("EX") > -1) {
				type = 1;
				id = Integer.valueOf(callData[0].split("\\|")[1]);
				op = Integer.valueOf(callData[1]);
				otherVar = Integer.valueOf(callData[2]);
				idOrValue = Integer.valueOf(callData[3]);
				haveElse = Integer.valueOf(callData[4]) == 0 ? false : true;
			} else if (callData[0].indexOf("MO") > -1) {
				type = 2;
				IsRect = callData[1].equals("0") ? true : false;
				if (IsRect) {
					String[] rectStr = callData[2].split(",");
					int rectX = (int) (Integer.valueOf(rectStr[0]) * XVal.SZoom);
					int rectY = (int) (Integer.valueOf(rectStr[1]) * XVal.SZoom);
					int rectWidth = (int) (Integer.valueOf(rectStr[2]) * XVal.SZoom);
					// The view rect spans scaled position plus scaled size. With SZoom 1.5, x 100
					// and width 200 give left 150 and right 450.
					int rectHeight = (int) (Integer.valueOf(rectStr[3]) * XVal.SZoom);
					rect = new Rect(rectX, rectY, rectWidth + rectX, rectHeight + rectY);
				} else {
					picId = Integer.valueOf(callData[2]);
				}
				endType = Integer.valueOf(callData[3]);
				haveElse = Integer.valueOf(callData[4]) == 0 ? false : true;
			} else if (callData[0].indexOf("FL") > -1) {
				type = 3;
				op = Integer.valueOf(callData[1]);
				otherVar = Integer.valueOf(callData[2]);
				idOrValue = Integer.valueOf(callData[3]);
				haveElse = Integer.valueOf(callData[4]) == 0 ? false : true;
			} else if (callData[0].indexOf("PT") > -1) {
				type = 4;
				idOrValue = Integer.valueOf(callData[3]);
				haveElse = Integer.valueOf(callData[4]) == 0 ? false : true;
			} else if(callData[0].indexOf("ST") > -1){
				type = 8;
				id = Integer.valueOf(callData[2]);
				haveElse = Integer.valueOf(callData[4]) == 0 ? false : true;
			} else {
				type = 0;
				id = Integer.valueOf(callData[0]);
				op = Integer.valueOf(callData[1]);
				otherVar = Integer.valueOf(callData[2]);
				idOrValue = Integer.valueOf(callData[3]);
				haveElse = Integer.valueOf(callData[4]) == 0 ? false : true;
			}
		}

		public boolean ChoiceIf(String Data) {
			// A missing or empty condition makes the choice always available.
			if (Data != null && Data.length() > 0) {
				int A = -1, B = -1;
				DataToVar(Data);
				cmpRet = false;
				if (type <= 1) {
					if (type == 0)
						A = XGameValue.system.vars.GetVar(id);
					else
						A = XGameValue.system.varsEx.GetVar(id);
					// An otherVar outside 0..2 leaves B at -1.
					if (otherVar == 0)
						B = idOrValue;
					else if (otherVar == 1)
						B = XGameValue.system.vars.GetVar(idOrValue);
					else if (otherVar == 2)
						B = XGameValue.system.varsEx.GetVar(idOrValue);
					// Ops 0..5 mean ==, >=, <=, >, <, !=. Any other op leaves the result false.
					switch (op) {
					case 0:
						cmpRet = (A == B);
						break;
					case 1:
						cmpRet = (A >= B);
						break;
					case 2:
						cmpRet = (A <= B);
						break;
					case 3:
						cmpRet = (A > B);
						break;
					case 4:
						cmpRet = (A < B);
						break;
					case 5:
						cmpRet = !(A == B);
						break;
					}
				}else if (type==2) {
					cmpRet = false;
					if (IsRect) {
						// Strict comparisons: a touch exactly on an edge does not count.
						if ((XInput.getTouchXInView() > rect.left && XInput.getTouchXInView() < rect.right)
								&& (XInput.getTouchYInView() > rect.top && XInput.getTouchYInView() < rect.bottom)) {
							// endType 0 matches a moving touch, any other value a touch down.
							cmpRet = endType == 0?XInput.OnTouchMove:XInput.OnTouchDown;
						}
					} else {
						if (XGameValue.canvas.GamePictrue[picId].getBitmap() != null) {
							Rect rect = XGameValue.canvas.GamePictrue[picId].GetRect();
							if ((XInput.getTouchXInView() > rect.left && XInput.getTouchXInView() < rect.right)
									&& (XInput.getTouchYInView() > rect.top && XInput.getTouchYInView() < rect.bottom)) {
								cmpRet = endType == 0?XInput.OnTouchMove:XInput.OnTouchDown;
							}
						}
					}
					// Clears the touch once matched so the same touch does not satisfy the next
					// condition too.
					if (cmpRet) {
						XInput.clearTouchState();
					}
				}else if(type == 3){
					if (SendFlower.GetGameSupFlowersCons(XGameValue.GameGindex, XGameValue.GamePath)) {
						// A game with the flower flag counts as having 999.
						A = 999;
					} else {
						try {
							// If the count cannot be read or parsed, A stays -1.
							A = Integer.valueOf(SendFlower.GetSendFlowerCount(XGameValue.GameGindex, MyApplication.userData.login.token, true));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Unlike the variable case, an unknown otherVar compares against the constant.
					if (otherVar == 0)
						B = idOrValue;
					else if (otherVar == 1)
						B = XGameValue.system.vars.GetVar(idOrValue);
					else if (otherVar == 2)
						B = XGameValue.system.varsEx.GetVar(idOrValue);
					else
						B = idOrValue;
					switch (op) {
					case 0:
						cmpRet = (A == B);
						break;
					case 1:
						cmpRet = (A >= B);
						break;
					case 2:
						cmpRet = (A <= B);
						break;
					case 3:
						cmpRet = (A > B);
						break;
					case 4:
						cmpRet = (A < B);
						break;
					case 5:
						cmpRet = !(A == B);
						break;
					}
				}else if (type == 4) {
					cmpRet = idOrValue == 3;
				} else if (type == 8) {
					// True only if the item key exists with a count above zero.
					cmpRet = XGameValue.data.serverItemsInfo.has("" + id) && XGameValue.data.serverItemsInfo.optInt("" + id) > 0;
				}
				return cmpRet;
			} else {
				return true;
			}
		}
		private void addChoice() {
			ArrayList<String> choice = new ArrayList<String>();
			ArrayList<Integer> index = new ArrayList<Integer>();
			ArrayList<String> tips = new ArrayList<String>();
			for (int i = 0; i < choiceCount; i++) {
				// Each choice uses three argument slots from 15: text, condition, tip. Choice 2
				// reads Argv[21], Argv[22] and Argv[23].
				if (event.Argv[i * 3 + 15].length() > 0) {
					// A timeout marker ends the list, so no choice after it is offered.
					if (event.Argv[i * 3 + 15].indexOf("ORGTIMEOVER|") > -1) {
						break;
					}
					if (ChoiceIf(event.Argv[i * 3 + 16])) {
						// Each slash becomes one backslash, because the regex replacement string
						// "\\\\" stands for a single literal backslash.
						choice.add(event.Argv[i * 3 + 15].replaceAll("/", "\\\\"));
						// Stores the original choice position, so a filtered list still maps each
						// shown entry to its own branch.
						index.add(i);
						tips.add(event.Argv[i * 3 + 17]);
					}
				}
			}
			boolean honLandscape = event.Argv[1].equals("1");
			isOpenBottomImg = event.Argv[9].equals("1");
			bottomImgPath = event.Argv[10];
			bottomX = Integer.valueOf(event.Argv[11]);
			bottomY = Integer.valueOf(event.Argv[12]);
			customPos = event.Argv[14].equals("1");
			if (XGameValue.canvas.cLifeLine != null && !XGameValue.canvas.cLifeLine.isNewLifeline) {
				// In landscape, -2001 is passed instead of a custom width and height.
				int customWidth = honLandscape ? -2001 : Integer.valueOf(event.Argv[2]);
				int customHeight = honLandscape ? -2001 : Integer.valueOf(event.Argv[3]);
				XGameValue.canvas.cLifeLine.addTextChoiceEX2(choice, index, tips, customWidth, customHeight,isOpenBottomImg, bottomImgPath, bottomX, bottomY, customPos);
				if (event.Argv[5].length() > 0 || event.Argv[6].length() > 0) {
					// The time bar needs a bar image path and a positive limit.
					if (choiceTimeMax > 0) {
						XGameValue.canvas.cLifeLine.getCTextChoise().SetupTimeBar(event.Argv[5], event.Argv[6], choiceTime, choiceTimeMax, Integer.valueOf(event.Argv[7]),Integer.valueOf(event.Argv[8]));
					}
				}
			} else {
				int customWidth = honLandscape ? -2001 : Integer.valueOf(event.Argv[2]);
				int customHeight = honLandscape ? -2001 : Integer.valueOf(event.Argv[3]);
				XGameValue.canvas.TextChoice.SetupChoiceEX2(choice, index, tips, customWidth, customHeight,isOpenBottomImg, bottomImgPath, bottomX, bottomY, customPos,-1,-1,null);
				if (event.Argv[5].length() > 0 || event.Argv[6].length() > 0) {
					if (choiceTimeMax > 0) {
						XGameValue.canvas.TextChoice.SetupTimeBar(event.Argv[5], event.Argv[6], choiceTime, choiceTimeMax, Integer.valueOf(event.Argv[7]),Integer.valueOf(event.Argv[8]));
					}
				}
			}
			MapEmbedding.getIntenface().addClick();
			DSaveFile.saveSystemBackup();
		}
		private void checkLockInfo(){
			// Reset before the request so Update waits. The callback sets state 1 on success, or
			// status 3 and a message on failure.
			buildChoiceState = 0;
			itemStatus = 0;
			((Activity) XVal.context).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					LGameMall gameMall = new LGameMall("");
					gameMall.LoadDataThread(XGameValue.GameGindex, 3, 0);
					gameMall.setOnFinish(new LoadDataBase.FinishEvent() {
						@Override
						public void OnFinish(String st) {
							boolean isCansuccess = st != null ? st.equals("1") : false;
							if (isCansuccess) {
								buildChoiceState = 1;
								itemStatus = 1;
							} else {
								itemStatus = 3;
								failMessage = "网络异常，正在努力重新连接服务器";
							}
						}
					});
				}
			});
		}
		private boolean checkNeedNetwork() {
			for (int i = 0; i < choiceCount; i++) {
				if (event.Argv[i * 3 + 15].length() > 0) {
					if (event.Argv[i * 3 + 15].indexOf("ORGTIMEOVER|") > -1) {
						continue;
					}
					// Only conditions carrying the ST marker depend on server item data, so only
					// they need the request.
					if (event.Argv[i * 3 + 16].indexOf("ST") > -1) {
						return true;
					}
				}
			}
			return false;
		}
		@Override
		public boolean Init() {
			storyIdMpa = main.getStoryId();
			posMap = main.Pos;
			List<Integer> BranchStart = new ArrayList<Integer>();
			choiceCount = Integer.valueOf(event.Argv[0]);
			// collect branch starts; i ends just past the closing event, or 0 if none is found
			int i = main.Pos;
			while (true) {
				if (i >= main.Story.length) {
					i = 0;
					break;
				}
				if (main.Story[i].Code == 108
						&& main.Story[i].Indent == main.Story[main.Pos].Indent + 1) {
					BranchStart.add(i + 1);
				} else if (main.Story[i].Code == 102
						&& main.Story[i].Indent == main.Story[main.Pos].Indent) {
					i++;
					break;
				}
				i++;
			}
			int[] FView = new int[BranchStart.size()];
			for (int a = 0; a < BranchStart.size(); a++) {
				FView[a] = BranchStart.get(a);
			}
			choiceTimeMax = choiceTime = Integer.valueOf(event.Argv[4]);
			if (choiceTimeMax == 0) {
				choiceTime = choiceTimeMax = -200;
			} else {
				// With a time limit, a timeout picks the last branch. The limit is Argv[4], and 0
				// becomes -200, so no time bar is set up.
				TimeIndex = FView.length - 1;
			}
			main.IndentStack.add(main.new BranchInfo(FView, i));
			if (checkNeedNetwork()) {
				checkLockInfo();
			} else {
				buildChoiceState = 1;
			}
			return false;
		}
		@Override
		public void Update() {
				// A failure shows the error scene once and clears the message. With itemStatus
				// still 3, the next update asks the server again.
				if (buildChoiceState == 0) {
					if (failMessage != null) {
						XVal.scene = new XSMallPurchaseFail(failMessage, true);
						failMessage = null;
						return;
					} else if (itemStatus == 3) {
						checkLockInfo();
					}
				}
				
				if (buildChoiceState == 1) {
					addChoice();
					buildChoiceState = 2;
				}
		}
		@Override
		public boolean Finish() {
			// Blocks until addChoice has run, which may wait on the network check.
			if (buildChoiceState != 2) {
				return false;
			}
			CTextChoice textChoiceToUse;
			if (XGameValue.canvas.cLifeLine != null && !XGameValue.canvas.cLifeLine.isNewLifeline) {
				textChoiceToUse = XGameValue.canvas.cLifeLine.getCTextChoise();
			} else {
				textChoiceToUse = XGameValue.canvas.TextChoice;
			}
			if (!textChoiceToUse.IsFinish()) {
				return false;
			}
			// No tapped choice (a negative index) falls back to the timeout branch. If both are
			// negative, nothing jumps and the event still ends.
			int selectChoiceIndex = TimeIndex;
			if (textChoiceToUse.choiceIndex >= 0) {
				selectChoiceIndex = textChoiceToUse.choiceIndex;
			}
			if (selectChoiceIndex >= 0) {
				int indentPos;
				indentPos = main.IndentStack.get(main.IndentStack.size() - 1).GetJumpIndex(selectChoiceIndex);
				main.JumpToIndex(indentPos);
				reportChoice(textChoiceToUse, selectChoiceIndex,posMap);
			}
			MapEmbedding.getIntenface().sendMsg(storyIdMpa, posMap);
			return true;
		}
	}


}
