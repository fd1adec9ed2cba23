package engine.game.interpreter;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;

import engine.GameFlowers.DGameTask;
import engine.GameFlowers.SendFlower;
import engine.game.canvas.CTextChoice;
import engine.game.data.DEvent;
import engine.game.data.DSaveFile;
import engine.game.menu.logic.LGameMall;
import engine.game.menu.logic.LoadDataBase;
import engine.game.scene.XSCUI;
import engine.game.scene.XSMallPurchaseFail;
import engine.rbrs.MapEmbedding;
import engine.rbrs.XGameValue;
import engine.rbrs.XServerTime;
import meltera.rt.XInput;
import meltera.rt.XTimer;
import meltera.rt.XVal;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import main.opalyer.MyApplication;

public class IEventMaker {
	IMain main;
	DEvent event;
	
	public class IUpdateUI extends IEventBase{

		@Override
		public boolean Init() {
			try
			{
				((XSCUI)XVal.scene).updateControl();
				return false;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// A scene that is not an XSCUI throws here. The exception is caught, and Init then
				// returns true instead of false.
				return true;
			}
		}
		
	}

	public class ITextEnd extends IEventBase {
		@Override
		public boolean Init() {
			main.AuxFetchBranchinfo();
			return false;
		}
	}
	public class ITextDifEX extends IEventBase {
		private int TimeIndex = -1;
		boolean cmpRet = false;
		boolean IsRect = false;
		boolean haveElse = false;
		Rect rect;
		int idOrValue = -1, otherVar = -1, op = -1, type = 0, id = -1, picId = -1, endType = -1;
		int storyIdMpa;
		int posMap;
		private boolean advancedMode;
		private int choiceCount;
		private int choiceTime;
		private int choiceTimeMax;
		private int buildChoiceState;
		private int itemStatus;// 1 加载成功 3 加载失败
		private String failMessage;

		private void DataToVar(String data) {
			String[] tem = data.split(",");
			type = 0;// 0 变量 1 扩展变量 2 点击 3 花数 8 道具
			if (tem[0].indexOf("EX") > -1) {
				type = 1;
				id = Integer.valueOf(tem[0].split("\\|")[1]);
				op = Integer.valueOf(tem[1]);
				otherVar = Integer.valueOf(tem[2]);
				idOrValue = Integer.valueOf(tem[3]);
				haveElse = Integer.valueOf(tem[4]) == 0 ? false : true;
			} else if (tem[0].indexOf("MO") > -1) {
				type = 2;
				IsRect = tem[1].equals("0");
				if (IsRect) {
					String[] rects=tem[2].split(",");
					int x=(int) (Integer.valueOf(rects[0])*XVal.SZoom);
					int y=(int) (Integer.valueOf(rects[1])*XVal.SZoom);
					int w=(int) (Integer.valueOf(rects[2])*XVal.SZoom);
					int h=(int) (Integer.valueOf(rects[3])*XVal.SZoom);
					rect = new Rect(x, y, x+w,
							y+ h);
				} else {
					picId = Integer.valueOf(tem[2]);
				}
				endType = Integer.valueOf(tem[3]);
				haveElse = Integer.valueOf(tem[4]) == 0 ? false : true;
			} else if (tem[0].indexOf("FL") > -1) {//花数
				type = 3;
				op = Integer.valueOf(tem[1]);
				otherVar = Integer.valueOf(tem[2]);
				idOrValue = Integer.valueOf(tem[3]);
				haveElse = Integer.valueOf(tem[4]) == 0 ? false : true;
			}else if (tem[0].indexOf("PT") > -1) {
				type = 4;
				idOrValue = Integer.valueOf(tem[3]);
				haveElse = Integer.valueOf(tem[4]) == 0 ? false : true;
			}else if (tem[0].indexOf("ST") > -1) {//道具判断
				type = 8;
				id = Integer.valueOf(tem[2]);
				haveElse = Integer.valueOf(event.Argv[4]) == 0 ? false : true;
			}else {
				id = Integer.valueOf(tem[0]);
				op = Integer.valueOf(tem[1]);
				otherVar = Integer.valueOf(tem[2]);
				idOrValue = Integer.valueOf(tem[3]);
				haveElse = Integer.valueOf(tem[4]) == 0 ? false : true;
			}
		}

		private void addChoice() {
			if (advancedMode) {
				ArrayList<String> choices = new ArrayList<>();
				ArrayList<Integer> ifs = new ArrayList<>();
				// Advanced layout: the text of option i is at Argv[9 + 2i] and its condition at
				// Argv[10 + 2i]. Options whose condition fails are dropped, and ifs keeps the
				// original index of each kept text.
				for (int i = 0; i < choiceCount; i++) {
					if (event.Argv[2 * i + 9].length() > 0) {
						boolean isTimeOver = event.Argv[2 * i + 9]
								.indexOf("ORGTIMEOVER|") > -1;
						if (!isTimeOver) {
							boolean enable = ChoiceIf(event.Argv[i * 2 + 10]);
							if (enable) {
								choices.add(event.Argv[i * 2 + 9]);
								ifs.add(i);
							}
						} else {// 遇到时间结束选项即停止
							break;
						}
					}
				}
				boolean defaultPos = event.Argv[1].equals("1");
				if (XGameValue.canvas.cLifeLine != null&&!XGameValue.canvas.cLifeLine.isNewLifeline) {
					// -2001 is passed in place of the coordinates when Argv[1] is "1".
					XGameValue.canvas.cLifeLine.addTextChoiseEX(choices, ifs,
							defaultPos ? -2001 : Integer.valueOf(event.Argv[2]),
							defaultPos ? -2001 : Integer.valueOf(event.Argv[3]));
					if ((event.Argv[5].length() > 0 || event.Argv[6].length() > 0)
							&& choiceTimeMax > 0) {
						XGameValue.canvas.cLifeLine
								.getCTextChoise()
								.SetupTimeBar(event.Argv[5], event.Argv[6],
										choiceTime, choiceTimeMax,
										Integer.valueOf(event.Argv[7]),
										Integer.valueOf(event.Argv[8]));
					}
				} else {
					XGameValue.canvas.TextChoice.SetuptChoiceEX(choices, ifs,
							defaultPos ? -2001 : Integer.valueOf(event.Argv[2]),
							defaultPos ? -2001 : Integer.valueOf(event.Argv[3]),
							-1, -1, null);
					if ((event.Argv[5].length() > 0 || event.Argv[6].length() > 0)
							&& choiceTimeMax > 0) {
						XGameValue.canvas.TextChoice.SetupTimeBar(event.Argv[5],
								event.Argv[6], choiceTime, choiceTimeMax,
								Integer.valueOf(event.Argv[7]),
								Integer.valueOf(event.Argv[8]));
					}
				}
			} else {
				if (XGameValue.canvas.cLifeLine != null&&!XGameValue.canvas.cLifeLine.isNewLifeline) {
					XGameValue.canvas.cLifeLine.addTextChoise(event.Argv);
				} else {
					XGameValue.canvas.TextChoice.SetuptChoice(event.Argv, -1, -1,
							null);
				}
			}
			MapEmbedding.getIntenface().addClick();
			DSaveFile.saveSystemBackup();

		}

		private void checkLockInfo() {
			buildChoiceState = 0;
			itemStatus = 0;
			((Activity) XVal.context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					LGameMall lGameMall = new LGameMall("");
					lGameMall.LoadDataThread(XGameValue.GameGindex, 3, 0);
					lGameMall.setOnFinish(new LoadDataBase.FinishEvent() {

						@Override
						public void OnFinish(String erro) {
							// Only the reply "1" counts as success. A null reply counts as
							// failure.
							boolean can = null != erro ? erro.equals("1")
									: false;
							if (can) {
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

		/**
		 * Only options that are shown and are not the timeout marker count. Any "ST" (item)
		 * condition among them needs server item data before ChoiceIf can run.
		 */
		private boolean checkNeedNetwork() {
			boolean needConnect = false;
			for (int i = 0; i < choiceCount; i++) {
				if (event.Argv[2 * i + 9].length() > 0
						&& event.Argv[2 * i + 9]
								.indexOf("ORGTIMEOVER|") <= -1) {
					if (event.Argv[i * 2 + 10].indexOf("ST") > -1) {
						needConnect = true;
						break;
					}
				}
			}
			return needConnect;
		}

		public boolean ChoiceIf(String data) {
			if (data == null || data.length() <= 0)
				return true;
			// DataToVar overwrites the shared fields, so each call to ChoiceIf only sees its own
			// condition.
			DataToVar(data);
			cmpRet = false;
			if (type <= 1) {// 0或者1 变量
				int v1 = type == 0 ? XGameValue.system.vars.GetVar(id)
						: XGameValue.system.varsEx.GetVar(id);
				int v2 = -1;
				if (otherVar == 0)
					v2 = idOrValue;
				else if (otherVar == 1)
					v2 = XGameValue.system.vars.GetVar(idOrValue);
				else if (otherVar == 2)
					v2 = XGameValue.system.varsEx.GetVar(idOrValue);
				// Op codes: 0 is ==, 1 is >=, 2 is <=, 3 is >, 4 is <, 5 is !=. An otherVar
				// outside 0..2 leaves v2 at -1.
				switch (op) {
				case 0:
					cmpRet = v1 == v2;
					break;
				case 1:
					cmpRet = !(v1 < v2);
					break;
				case 2:
					cmpRet = !(v1 > v2);
					break;
				case 3:
					cmpRet = !(v1 <= v2);
					break;
				case 4:
					cmpRet = !(v1 >= v2);
					break;
				case 5:
					cmpRet = !(v1 == v2);
					break;
				}
			} else if (type == 2) {// 点击事件
				if (!XVal.isTV) {
					if (!IsRect) {
						if (XGameValue.canvas.GamePictrue[picId].getBitmap() != null) {
							Rect rect1 = XGameValue.canvas.GamePictrue[picId]
									.GetRect();
							// The hit test is strict, so a touch exactly on an edge misses.
							// endType 0 tests a move, any other value tests a press.
							cmpRet = XInput.getTouchXInView() > rect1.left
									&& XInput.getTouchXInView() < rect1.right
									&& XInput.getTouchYInView() > rect1.top
									&& XInput.getTouchYInView() < rect1.bottom ? (endType == 0 ? XInput.OnTouchMove
									: XInput.OnTouchDown)
									: false;
						}
					} else {
						cmpRet = XInput.getTouchXInView() > rect.left
								&& XInput.getTouchXInView() < rect.right
								&& XInput.getTouchYInView() > rect.top
								&& XInput.getTouchYInView() < rect.bottom ? (endType == 0 ? XInput.OnTouchMove
								: XInput.OnTouchDown)
								: false;
					}
					if (cmpRet)// 清除触摸状态，避免重复判断
						XInput.clearTouchState();
				} else {
					// TV mode has no position test: any key press satisfies the condition.
					if (XInput.OnTouchDownKey) {
						XInput.clearAllKey();
						cmpRet = true;
					}
				}
			}else if (type==3) {//花数判断
				int flowerCon=-1;
				// When the flower check passes, the count is fixed at 999. If the server count
				// cannot be parsed, it stays -1.
				if (SendFlower.GetGameSupFlowersCons(XGameValue.GameGindex,XGameValue.GamePath)) {
					flowerCon=999;
				}else {
					try {
						flowerCon = Integer.valueOf(SendFlower.GetSendFlowerCount(XGameValue.GameGindex,MyApplication.userData.login.token,true));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				int v2 = -1;
				if (otherVar == 0 )
					v2 = idOrValue;
				else if (otherVar == 1)
					v2 = XGameValue.system.vars.GetVar(idOrValue);
				else if (otherVar == 2)
					v2 = XGameValue.system.varsEx.GetVar(idOrValue);
				else
					v2 = idOrValue;
				switch (op) {
				case 0:
					cmpRet = !(flowerCon != v2);
					break;
				case 1:
					cmpRet = !(flowerCon < v2);
					break;
				case 2:
					cmpRet = !(flowerCon > v2);
					break;
				case 3:
					cmpRet = !(flowerCon <= v2);
					break;
				case 4:
					cmpRet = !(flowerCon >= v2);
					break;
				case 5:
					cmpRet = !(flowerCon == v2);
					break;
				}
			}else if (type==4) {
				// True only when the fourth field is 3.
				cmpRet=idOrValue==3;
			}
			else if (type==8) {//道具判断
				// The item must exist in the server data with a count above 0.
				cmpRet=XGameValue.data.serverItemsInfo.has(id+"")&&XGameValue.data.serverItemsInfo.optInt(id+"")>0;
			}
			return cmpRet;
		}

		@Override
		public boolean Finish() {
			if (buildChoiceState != 2)
				return false;
			CTextChoice choice;
			if (XGameValue.canvas.cLifeLine != null&&!XGameValue.canvas.cLifeLine.isNewLifeline) {
				choice = XGameValue.canvas.cLifeLine.getCTextChoise();
			} else {
				choice = XGameValue.canvas.TextChoice;
			}
			if (!choice.IsFinish())
				return false;
			// choiceIndex below 0 falls back to TimeIndex. If both are -1, no jump is made, but
			// sendMsg still runs.
			int index = TimeIndex;
			if (choice.choiceIndex >= 0) {
				index = choice.choiceIndex;
			}
			if (index >= 0) {
				int pos = main.IndentStack.get(main.IndentStack.size() - 1)
						.GetJumpIndex(index);
				main.JumpToIndex(pos);
				// 上报所选选项
				reportChoice(choice, index, posMap);
			}
			MapEmbedding.getIntenface().sendMsg(storyIdMpa, posMap);
			return true;
		}

		@Override
		public boolean Init() {
			storyIdMpa = main.getStoryId();
			posMap = main.Pos;
			List<Integer> jumpToPos = new ArrayList<Integer>();
			int list_pos = 0;
			advancedMode =event.Argv[0].indexOf("ORGTEXT|") > -1;
			choiceCount = advancedMode ? Integer.valueOf(event.Argv[0].split("\\|")[1]) : event.Argv.length;
			// Collect one jump target per option: each Code 108 event one indent deeper, up to the
			// Code 102 event at this event's own indent. list_pos is the position just after that
			// Code 102 event.
			for (int i = main.Pos; i < main.Story.length; i++) {
				DEvent event_temp = main.Story[i];
				if ((event_temp.Code == 108)
						&& (event_temp.Indent == main.Story[main.Pos].Indent + 1)) {
					jumpToPos.add(i + 1);// 跳转位置加一，跳过选项事件本身
				} else if ((event_temp.Code == 102)
						&& (event_temp.Indent == main.Story[main.Pos].Indent)) {
					list_pos = i + 1;
					break;
				}
			}
			int jumpToPosArray[] = new int[jumpToPos.size()];
			for (int i = 0; i < jumpToPos.size(); i++) {
				jumpToPosArray[i] = jumpToPos.get(i);
			}
			if (advancedMode) {
				choiceTime = Integer.valueOf(event.Argv[4]);
				choiceTimeMax = choiceTime;
				if (choiceTimeMax == 0) {
					// A time of 0 means no limit; -200 keeps choiceTimeMax at or below 0, so
					// addChoice sets up no time bar.
					choiceTime = choiceTimeMax = -200;
				} else {
					// With a nonzero time limit, the last option's branch becomes the default, so
					// a timeout with no pick still jumps there.
					TimeIndex = jumpToPosArray.length - 1;
				}
			}
			main.IndentStack.add(main.new BranchInfo(jumpToPosArray,
					list_pos));// jumpToPos加入到Stack中
			if (checkNeedNetwork()) {
				checkLockInfo();
			} else {
				buildChoiceState = 1;
			}
			return false;
		}

		@Override
		public void Update() {
			// buildChoiceState: 0 waits for server item info, 1 is ready to build the options, 2
			// means they are shown. Finish returns false until it reaches 2.
			if (buildChoiceState == 0) {
				// On failure, show the fail scene once and clear the message. On a later frame,
				// itemStatus 3 makes checkLockInfo run again.
				if (null != failMessage) {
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
	}

	public class IVar extends IEventBase {
		String taskInfo;
		int id, op, type, idOrValue, type2, op2, idOrValue2, showm;
		int randA, randB;
		boolean UserIndex = false;

		private void DataToVar() {
			id = Integer.valueOf(event.Argv[0]);
			op = Integer.valueOf(event.Argv[1]);
			type = Integer.valueOf(event.Argv[2]);
			
			if (type == 2) {
				try {
					// The range is written "min|max". A field that cannot be read falls back to 0
					// or 10.
					randA = Integer.valueOf(event.Argv[3].split("\\|")[0]);
				} catch (Exception e) {
					e.printStackTrace();
					randA = 0;
				}

				try {
					randB = Integer.valueOf(event.Argv[3].split("\\|")[1]);
				} catch (Exception e) {
					e.printStackTrace();
					randB = 10;
				}
			} else {
				if (type == 9)
					taskInfo = event.Argv[3];
				else if(type==5){
					idOrValue = Integer.valueOf(event.Argv[3]);
					// The flag after "|&;" is uppercased, so "on" also matches "ON".
					String[] temp=event.Argv[4].split("\\|&;");
					if(temp!=null&&temp.length>1){
						taskInfo=temp[1].toUpperCase();
					}else{
						taskInfo="";
					}
				}else {
					idOrValue = Integer.valueOf(event.Argv[3]);
				}
			}
			if (event.Argv.length >= 6)// 变量索引
				UserIndex = event.Argv[5].equals("1");
			else
				UserIndex = false;
		}

		@Override
		public boolean Init() {
			DataToVar();
			int v1;
			int v2 = 1;
			// Indexed mode: var[id] holds a 1-based index. For example, if var 5 holds 3, the
			// operation reads and writes var 2.
			if (UserIndex) {
				try {
					v1 = XGameValue.system.vars.GetVar(XGameValue.system.vars
							.GetVar(id) - 1);
				} catch (Exception e) {
					e.printStackTrace();
					v1 = 0;
				}
			} else {
				try {
					v1 = XGameValue.system.vars.GetVar(id);
				} catch (Exception e) {
					e.printStackTrace();
					v1 = 0;
				}
			}
			if (type == 0) {
				v2 = idOrValue;
			} else if (type == 1) {
				v2 = XGameValue.system.vars.GetVar(idOrValue);
			} else if (type == 2)// 随机数
			{
				try {

					int randmaxLength = this.randB;
					int randminLength = this.randA;
					Random random = new Random();
					if (this.randA > this.randB) {
						// The upper bound is exclusive. For example, 3|7 gives 3..6, and 7|3 gives
						// the same range. Equal bounds give that value.
						int randomnum = random.nextInt(this.randA - this.randB)
								+ this.randB;
						v2 = randomnum;
					} else {
						if (this.randA < this.randB) {
							int randomnum = random.nextInt(this.randB
									- this.randA) + this.randA;
							v2 = randomnum;
						} else {
							v2 = this.randB;
						}
					}					

				} catch (Exception e) {
					e.printStackTrace();
					v2 = 0;
				}
			} else if (type == 3) {
				v2 = XGameValue.system.varsEx.GetVar(idOrValue);
			} else if (type == 4) {
				// Same 1-based indirection for the operand.
				v2 = XGameValue.system.vars.GetVar(XGameValue.system.vars
						.GetVar(idOrValue) - 1);
			} else if (type == 5) {
				// Only time fields 0..7 are read. Any other field leaves v2 at its initial 1, as
				// does type 10 when XTimer returns 0.
				if (idOrValue >= 0 && idOrValue <= 7)
					v2 = XServerTime.getInstance().GetSystemTime(idOrValue,taskInfo.equals("ON"));
			}else if (type == 9) {
				// 任务
				if (!TextUtils.isEmpty(taskInfo)) {
					String[] tem = taskInfo.split("\\|");
					if (tem.length >= 2) {
						// tem[1]: 0 为当前已完成 1 为总需求
						DGameTask gameTask = SendFlower
								.GetGameTask(
										XGameValue.GameGindex+"",
										tem[0]);
						// "taskId|0" reads the completed count and "taskId|1" the total needed.
						// Text that is not digits gives 0.
						if (tem[1].equals("0")) {
							v2 = TextUtils.isDigitsOnly(gameTask.pointOver) ? Integer
									.valueOf(gameTask.pointOver) : 0;
						}else if (tem[1].equals("1")) {
							v2 = TextUtils.isDigitsOnly(gameTask.pointMax)?Integer.valueOf(gameTask.pointMax):0;
						}else
							v2=0;
					} else
						v2 = 0;
				} else
					v2 = 0;
			} else if (type == 10) {
				if (idOrValue >= 0 && idOrValue <= 7){
					int temp=XTimer.GetSystemTime(idOrValue);
					if(temp!=0)
						v2=temp;
				}
			}
			else {
				v2 = 0;
			}
			switch (op) {
			case 0:
				break;
			case 1:
				v2 = v1 + v2;
				break;
			case 2:
				v2 = v1 - v2;
				break;
			case 3:
				v2 = v1 * v2;
				break;
			case 4:
				// Division and modulo by 0 store 0 instead of throwing.
				v2 = v2 != 0 ? v1 / v2 : v2;
				break;
			case 5:
				v2 = v2 != 0 ? v1 % v2 : v2;
				break;
			// An unknown op writes v1 back, leaving the variable unchanged.
			default:
				v2 = v1;
				break;
			}
			if (UserIndex) {
				try {
					XGameValue.system.vars.SetVar(
							XGameValue.system.vars.GetVar(id) - 1, v2);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					XGameValue.system.vars.SetVar(id, v2);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return false;
		}
	}

	
}
