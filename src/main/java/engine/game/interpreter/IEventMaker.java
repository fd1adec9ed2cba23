/*
 * Turns each story command into a handler object and runs it against global game state.
 * IEventMaker holds the current DEvent and its IMain interpreter, and each inner IEventBase
 * subclass reads that event's Argv when its Init, Update or Finish runs, so SetEM must supply the
 * right event before a handler is called. Handlers change the canvas (pictures, animations, chats,
 * message boxes), variables, scenes, audio and video held in XGameValue and XVal. They steer
 * control flow by pushing branch, if and loop records onto main.IndentStack and calling
 * main.JumpToIndex. Several handlers wait on network or dialog callbacks that write status fields,
 * which Update polls and Finish checks.
 */
package engine.game.interpreter;
import android.util.Log;
import engine.game.canvas.CChat;
import engine.game.canvas.CChatBase;
import engine.game.canvas.CChatNew;
import engine.game.canvas.CChoiceBase;
import engine.game.canvas.CMessage;
import engine.game.data.DButtonIndex;
import engine.game.data.DCG;
import engine.game.data.DEvent;
import engine.game.data.DSaveFile;
import engine.game.scene.XSAdvancedShop;
import engine.game.scene.XSBGM;
import engine.game.scene.XSCG;
import engine.game.scene.XSCUI;
import engine.game.scene.XSCollection;
import engine.game.scene.XSCollectionShare;
import engine.game.scene.XSFileSave;
import engine.game.scene.XSGame;
import engine.game.scene.XSMall;
import engine.game.scene.XSMenu;
import engine.game.scene.XSReplay;
import engine.game.scene.XSSystem;
import engine.game.scene.XSTopTip;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.MapEmbedding;
import engine.rbrs.OAudio;
import engine.rbrs.XGameValue;
import meltera.rt.XBitmap;
import meltera.rt.XInput;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import android.app.Activity;
import engine.game.Cloud.OperationCloud;
import engine.game.data.DMallItem;
import engine.game.data.DShopAdvanceItem;
import engine.game.gamemodel.LimitFree;
import engine.game.menu.logic.LGameMall;
import engine.game.menu.logic.LoadDataBase;
import engine.game.scene.XSBlock;
import engine.game.scene.XSMallPurchaseFail;
import engine.game.scene.XSNetworkError;
import engine.game.scene.XSStoryLockBlock;
import meltera.rt.XColor;
import main.opalyer.MyApplication;
import android.graphics.Rect;
import engine.GameFlowers.SendFlower;
import engine.rbrs.XServerPeriphery;
import android.graphics.Bitmap;
import engine.game.canvas.CAnim;
import engine.game.data.DMovePic;
import engine.game.data.DMovePic2;
import engine.rbrs.OWRFile;
import meltera.rt.XAnim;
import meltera.rt.XMovePicSprite;
import weldavan.game.data.DCell;
import weldavan.game.data.Dparts;
import engine.rbrs.OBitmap;
import meltera.root.shape.VideoUtil;
import main.opalyer.db.OrgGreenDaoUtil;
import engine.game.canvas.CTextChoice;
import engine.game.data.DStory;
import engine.game.data.DTextAdvance;
import engine.oplayer.GameTimeStatistics;
import android.text.TextUtils;
import engine.GameFlowers.DGameTask;
import engine.rbrs.XServerTime;
import meltera.rt.XTimer;
import java.util.Random;
import engine.game.canvas.CLifeLine;

public class IEventMaker {

	/**
	 * Command whose handler runs next. Inner handlers read this outer field at call time and never
	 * copy it, so a handler still waiting in Finish sees whatever event SetEM stored last.
	 */
	DEvent event;
    /**
     * Share panel opened after a CG or collection unlock. ICGAdd and ICollectionAdd both use this
     * one outer field, so each disposes any leftover panel before creating its own.
     */
    XSCollectionShare collectionShare;
	/**
	 * Interpreter that owns the story array, the current position and the indent stack that the
	 * flow-control handlers read and change.
	 */
	IMain main;

	/**
	 * Binds the event and interpreter used by later handler calls. It does not reset any state
	 * held inside a handler object.
	 */
	public void SetEM(DEvent event,IMain main){
		this.event = event;
		this.main = main;
	}

    /**
     * 重新整理聊天顺序
     * @param curTopChatKey
     */
    private void arrangeChatLevel(String curTopChatKey)
    {
        // The given chat goes on top with z level size minus one, and the rest are numbered from 0
        // in key-set order. With chats "0", "1" and "2" and "1" on top, "1" gets 2 and the other
        // two get 0 and 1 in iteration order. The key must already be in chats, because the
        // looked-up chat is used without a null check.
        XGameValue.canvas.curTopChatKey = curTopChatKey;

        //顺位排序,将参数chat设为优先
        int level = XGameValue.canvas.chats.size() - 1;
        CChat chat = XGameValue.canvas.chats.get(curTopChatKey);
        chat.setLevelZ(level);

        level = 0;
        for (String key : XGameValue.canvas.chats.keySet() ) {
            if (! key.equals(curTopChatKey) ) {
                chat = XGameValue.canvas.chats.get(key);
                chat.setLevelZ(level);
                level++;
            }
        }
    }

    //是否在加速播放
    private boolean isSpeedUp(){
        // A held long touch counts as speeding up whatever quickRun says. Callers skip the system
        // backup save while this returns true.
        return XInput.OnTouchLong ? true : XGameValue.system.quickRun;
    }

	//选项上报
    private void reportChoice(CChoiceBase choice, int selectIndex, int itemPos) {
        // Builds the analytics payload for a choice the player made and posts it with code 51.
        // Errors while filling the JSON are printed, and the post still goes out.
        JSONObject jdata = new JSONObject();
        String neartext = "";

        // Story id goes in the upper 16 bits and the event position in the lower 16, each masked
        // to 16 bits. Story 3 at position 20 gives (3 << 16) | 20 = 196628.
        int eindex = ((main.getStoryId() & 0xffff) << 16) | (itemPos & 0xffff);
        String ctext = "";
        // An index outside the choice list, which the timed choice handlers can pass after the
        // timer runs out, reports the fixed timeout text in place of a choice text.
        if (selectIndex < 0 || selectIndex >= choice.choiceText.size()) {
            ctext = "倒计时结束";
        }
        else {
            ctext = choice.choiceText.get(choice.choiceIndex);
        }

        // Walks back from the choice to the nearest event with code 100 that has arguments, and
        // takes that event's third argument as context text. If no such event exists the context
        // stays empty.
        for (int i = itemPos; i >= 0; --i) {
            if (main.Story[i].Code == 100 && main.Story[i].Argv != null) {
                neartext = main.Story[i].Argv[2];
                break;
            }
        }

        try {
            jdata.put("eindex",   eindex);
            jdata.put("ecode",    event.Code);
            jdata.put("cindex",   selectIndex);
            jdata.put("ctext",    ctext);
            jdata.put("neartext", "剧情段: [" + main.StoryName + "]" + neartext);
        } 
		catch (Exception e) {
            //异常处理
            System.out.println("add parameters error when choice " + event.Code);
            e.printStackTrace();
        }
        XSGame.PostURL(51, jdata);
    }


	//返回游戏画面
	public class IBackGame extends IEventBase{
		@Override
		public boolean Init() {
			// Disposes the current scene and replaces it with a fresh XSGame. Every message box
			// gets MsgboxFadeIn on the way.
			XVal.scene.dispose();
			for(CMessage cMsg : XGameValue.canvas.message){ //文本框消失
                cMsg.MsgboxFadeIn();
			}
			XVal.scene = new XSGame();
			
			// Returns true, where most handlers in this class return false from Init.
			return true;
		}
	}
	
	//返回主菜单
	public class IBackTitle extends IEventBase{
		@Override
		public boolean Init() {
			// Posts code 4003 with no payload before the scene is torn down.
			XSGame.PostURL(4003, null);
			
			// Disposal is wrapped so that a null or failing scene is only logged. The scene field
			// is cleared and the interpreter is ended either way.
			try {
				XVal.scene.dispose();
				XVal.scene = null;
			}
			catch (Exception e) {
				e.printStackTrace();
			} 
			
			main.EndInterpreter();
			return true;
		}
		
	}
	
	//文本自动播放
	public class IAutoPlay extends IEventBase{
		@Override
		public boolean Init() {
			// Only the exact string "1" turns auto play on. Any other value turns it off.
			XGameValue.system.autoRun = event.Argv[0].equals("1");
			Log.d("文本自动播放", "" + event.Argv[0].equals("1"));
			return false;
		}
	}

	//自动存读档
	public class IAutoSaveLoad extends IEventBase{
		/**
		 * Load flag read from the optional third argument and passed to XSFileSave.load. When that
		 * argument is absent the field keeps its earlier value, which is false on first use.
		 */
		public boolean deleteS;
		/**
		 * Zero-based slot. Commands number slots from 1, so slot 1 becomes 0.
		 */
		public int saveNum;
		/**
		 * 0 saves and any other value loads.
		 */
		public int type;

		@Override
		public boolean Init() {
			//剧情鉴赏中不能存读档
			if(main.inCollection){
				// Any tip already on screen is disposed first so only one top tip exists. The save
				// or load is then skipped entirely.
				if(XGameValue.canvas.topTip != null){
					XGameValue.canvas.topTip.dispose();
				}
				XGameValue.canvas.topTip = new XSTopTip("正在剧情鉴赏中，无法进行存读档操作", 500);
				return false;
			}
			dataToVer();
			if(type == 0){
				XSFileSave.save(saveNum);
			}else{
				XSFileSave.load(saveNum, deleteS);
			}
			// The system backup is written after both saves and loads.
			DSaveFile.saveSystemBackup();
			return false;
		}

		public void dataToVer(){
			type = Integer.valueOf(event.Argv[0]);
			saveNum = Integer.valueOf(event.Argv[1]) - 1;
			if(event.Argv.length > 2){
				deleteS = event.Argv[2].equals("1");
			}
		}
	}
	
	//执行事件组
	public class ICallSubStory extends IEventBase{
		@Override
		public boolean Init() {
			//读取目标事件组
			main.SubStory = new IMain();
			// Replaces any existing sub-story with a fresh interpreter that jumps to the story id
			// in the first argument. The backup is saved after the jump.
			main.SubStory.JumpStory(Integer.valueOf(event.Argv[0]));
			DSaveFile.saveSystemBackup();
			return true;
		}	
	}
	
	//调用菜单
	public class ICallMenu extends IEventBase{
		
		@Override
		public boolean Init() {
		    //停止加速播放
		    if( XGameValue.canvas.speedFast != null ) {
		        XGameValue.canvas.speedFast.setVisible(false);
            }
			// Ids 10001 to 10011 open built-in scenes. Any other number is treated as an index
			// into the custom UI table.
			int type = Integer.valueOf(event.Argv[0]);
			switch (type) {
				case 10001://主菜单
				{
					// Built-in menus dispose the current scene only when it is a custom UI scene.
					// Any other scene is simply replaced by the assignment below.
					if(XVal.scene instanceof XSCUI)XVal.scene.dispose();
					XVal.scene = new XSMenu();
					break;
				}
				case 10002://回想菜单
				{
					if(XVal.scene instanceof XSCUI)XVal.scene.dispose();
					XVal.scene = new XSReplay();
					break;
				}
				case 10003://CG鉴赏
				{
					if(XVal.scene instanceof XSCUI)XVal.scene.dispose();
					// The CG and BGM viewers start from the indices kept in system.other, cg_index
					// and bgm_index.
					XVal.scene = new XSCG(false, XGameValue.data.System.CG,  XGameValue.system.other.cg_index,false);
					break;
				}
				case 10004: //BGM鉴赏
				{
					if(XVal.scene instanceof XSCUI)XVal.scene.dispose();
					XVal.scene = new XSBGM(false, XGameValue.data.System.BGM, XGameValue.system.other.bgm_index,false);
					break;
				}
				case 10005://保存菜单
				{
					if(XVal.scene instanceof XSCUI)XVal.scene.dispose();
					// saveOrLoad(false, true) builds the save screen and saveOrLoad(false, false)
					// the load screen.
					XVal.scene = XSFileSave.saveOrLoad(false,true);
					break;
				}
				case 10006://读取菜单
				{
					if(XVal.scene instanceof XSCUI)XVal.scene.dispose();
					XVal.scene = XSFileSave.saveOrLoad(false,false);
					break;
				}
				case 10007: //系统菜单
				{
					if(XVal.scene instanceof XSCUI)XVal.scene.dispose();
					XVal.scene = new XSSystem(false);
					break;
				}
				case 10008: //退出游戏
				{
					if(XVal.scene instanceof XSCUI)XVal.scene.dispose();
					((OrgPlayerActivity)XVal.context).ExitGame(0);
					break;
				}

				case 10009: //自动模式
				{
					if(XVal.scene instanceof XSCUI)XVal.scene.dispose();
					// Flips auto play instead of setting it, then returns to a fresh game scene.
					XGameValue.system.autoRun = !XGameValue.system.autoRun;
					XVal.scene = new XSGame();
					break;
				}
				case 10010: //商城
				{
					if(XVal.scene instanceof XSCUI)XVal.scene.dispose();
					// The advanced shop is used when its data is loaded, otherwise the plain mall.
					if(XGameValue.data.shopAdvance!=null ) {
						XVal.scene = new  XSAdvancedShop() ;
					}else{
						XVal.scene = new XSMall();
					}
					break;
				}

				case 10011: //展示回忆的模式
				{
					if (XVal.scene instanceof XSCUI)XVal.scene.dispose();
					XVal.scene = new XSCollection(false);
					break;
				}

				//在这里添加菜单的索引
				default: //自定义菜单
				{
					try {
						// A custom UI with no after events, no load events and no controls is
						// skipped. So is any index that throws, for example one past the end of
						// Cuis. Both cases return false and leave the scene unchanged.
						if(XGameValue.data.System.Cuis[type].afterEvent.length==0
								&&XGameValue.data.System.Cuis[type].loadEvent.length==0
								&&XGameValue.data.System.Cuis[type].controls.length==0
								){
							//避免空CUI场面
							return false;
						}
					}catch (Throwable t){
						return false;
					}
					// An open custom UI scene is reused: it is disposed, rebuilt for the new index
					// and initialised in place.
					if(XVal.scene instanceof XSCUI){
						XVal.scene.dispose();
						XVal.scene.Bulid(type);
						XVal.scene.Init();
					}
					else {
						// While XGameValue.inSCui is set, the index and the inSCuiOpenScui flag
						// are stored to open later. Otherwise the custom UI is created now.
						if (!XGameValue.inSCui) {
							XGameValue.createCUI(type);
						} else{
							XGameValue.CUIFromIndex = type;
							XGameValue.inSCuiOpenScui = true;
						}
					}
					break;
				}
			}
			return true;
		}
	}
	
	//按钮选择指令
	public class IButtonDif extends IEventBase{
		/**
		 * Story id captured in Init, so Finish reports against the story where the buttons were
		 * shown even after the jump.
		 */
		int storyIdMpa;
		/**
		 * Position of this command, kept for reportChoice and MapEmbedding in Finish because
		 * main.Pos moves once a branch is taken.
		 */
		int posMap;

		@Override
		public boolean Init() {
			//创建分支跳转信息
			storyIdMpa = main.getStoryId();
			posMap = main.Pos;
			List<Integer> list = new ArrayList<Integer>();
			int i;
			// Scans forward from this command. Each event with code 212 one indent deeper starts a
			// branch, whose first line is the event after it. The scan stops at code 205 on the
			// same indent, leaving i just past that event; if the story ends first, i becomes 0.
			for(i=main.Pos;;i++){
				if(i >= main.Story.length){
					i = 0;//未找到结束指令
					break;
				}
				// Example: a command at indent 0 with 212 events at 5 and 9 and the 205 event at
				// 12 gives jump list {6, 10} and finish index 13.
				if(main.Story[i].Code == 212 && main.Story[i].Indent == main.Story[main.Pos].Indent+1){
					list.add(i+1);
				}else
				if(main.Story[i].Code == 205 && main.Story[i].Indent == main.Story[main.Pos].Indent){
					i += 1;//跳过该指令
					break;
				}
			}
			int[] buJp = new int[list.size()];
			for(int a=0;a<list.size();a++){
				buJp[a] = list.get(a);
			}
			
			// The branch record stays on the indent stack until IButtonDifChoose or IButtonDifEnd
			// pops it with AuxFetchBranchinfo.
			main.IndentStack.add(main.new BranchInfo(buJp,i));
			
			//建立按键反馈信息
			DButtonIndex[] buttons = new DButtonIndex[event.Argv.length];
			// Each argument is a comma-separated triple of integers parsed into a DButtonIndex. A
			// missing or non-numeric part throws.
			for(int a=0;a<buttons.length;a++){
				String[] items = event.Argv[a].split(",");
				buttons[a] = new DButtonIndex(Integer.valueOf(items[0]),Integer.valueOf(items[1]),Integer.valueOf(items[2]));
			}
			XGameValue.canvas.ButtonChoice.SetuptChoice(buttons);
            MapEmbedding.getIntenface().addClick();

			//记录一个存档
			DSaveFile.saveSystemBackup();
			return false;
		}
		
		@Override
		public boolean Finish() {
			// Keeps waiting until the button widget reports a selection.
			if(!XGameValue.canvas.ButtonChoice.IsFinish())
				return false;
			int buttonIndex = XGameValue.canvas.ButtonChoice.choiceIndex;
			// The branch record is read, not popped, from the top of the indent stack, so it is
			// still there for the handlers that close the chosen branch.
			IMain.BranchInfo info = (IMain.BranchInfo) main.IndentStack.get(main.IndentStack.size()-1);
			int jumpindex = info.GetJumpIndex(buttonIndex);
			// Jumps first and reports afterwards, using the position saved in Init because
			// main.Pos has changed by now.
			main.JumpToIndex(jumpindex);
			reportChoice(XGameValue.canvas.ButtonChoice, XGameValue.canvas.ButtonChoice.choiceIndex, posMap);
            MapEmbedding.getIntenface().sendMsg(storyIdMpa,posMap);
			return true;
		}
		
	}
	
	//按钮选择指令（选择选项进行跳转下面的代码,跳转到Finish）
	public class IButtonDifChoose extends IEventBase{

		@Override
		public boolean Init() {
			//按钮选择完毕后，回跳到结束获得下一条命令
			main.JumpToIndex(main.AuxFetchBranchinfo().FinishJumpIndex);
			return false;
		}
		
	}
	
	//按钮选择指令（按键结束）
	public class IButtonDifEnd extends IEventBase{

		@Override
		public boolean Init() {
			//取出当前分支信息
			main.AuxFetchBranchinfo();
			return false;
		}
		
	}
	
	//调节BGM音量
	public class IFadeBGM extends IEventBase{
		@Override
		public boolean Init() {
			int time = 1;
			try{
				//按帧率缩放时间
				time = (int)((Integer.valueOf(event.Argv[0]))/XGameValue.fpsZoom);
				time = time==0?1:time;
			}catch(Exception err){
				err.printStackTrace();
			}
			OAudio.BgmFade(time);
			//防止自动BGM播放
			XGameValue.system.BgmP = "";
			return false;
		}
		
	}
	
	//清除文本
	public class IDieposeText extends IEventBase{

		@Override
		public boolean Init() {
			for(CMessage cMsg : XGameValue.canvas.message){
                cMsg.clearMessage();
			}
			return false;
		}
		
	}
	
	//添加回忆BGM
	public class IBGMAdd extends IEventBase{
		@Override
		public boolean Init() {
			// The unlocked BGM index is saved to persistent data right away.
			XGameValue.system.other.AddBGM(Integer.valueOf(event.Argv[0]));
			XGameValue.system.other.SaveData();
			return false;
		}
	}
	
	//添加回忆CG
	public class ICGAdd extends IEventBase{
		@Override
		public boolean Init() {
			// Index into the system CG list. The unlock is saved before the share panel opens.
			int index = Integer.valueOf(event.Argv[0]);
			XGameValue.system.other.AddCG(index);
			XGameValue.system.other.SaveData();
			if(collectionShare!=null){
				collectionShare.dispose();
				collectionShare = null;
			}
			DCG cg = XGameValue.data.System.CG;
			// The panel shows the unlocked CG's image name and message, so the index must be valid
			// in cgList.
			collectionShare = new XSCollectionShare(cg.cgList[index].cgPath.name,cg.cgList[index].message);
			return false;
		}

		@Override
		public void Update() {
			// Drives the share panel every frame until it is disposed in Finish.
			super.Update();
			if(collectionShare!=null){
				collectionShare.update();
			}
		}
		
		@Override
		public boolean Finish() {
			// With no panel the command ends at once. With a panel it ends when sharing finishes,
			// and the panel is disposed at that moment.
			boolean isOver = true;
			if(collectionShare!=null){
				isOver = collectionShare.isShareFinish();
				if(isOver){
					collectionShare.dispose();
					collectionShare = null;
				}
			}
			return isOver;
		}
		
	}

	//收集
	public class ICollectionAdd extends IEventBase
	{
		@Override
		public boolean Init() {
			// The first argument is the collection id and the second the item index within it.
			// Both are saved before any panel opens.
			int id = Integer.parseInt(event.Argv[0]);
			int index = Integer.parseInt(event.Argv[1]);
			XGameValue.system.other.addCollection(id, index);
			XGameValue.system.other.saveCollectionData();

			if(collectionShare!=null){
				collectionShare.dispose();
				collectionShare = null;
			}

			// The share panel opens only when the third argument is "1". The item is looked up by
			// id and cast to DCG, so it must be a CG collection.
			if ( event.Argv[2].equals("1") )
			{
				DCG cg = (DCG)(XGameValue.data.collection.getItemByID(id));
				collectionShare = new XSCollectionShare(cg.cgList[index].cgPath.name,cg.cgList[index].message);
			}
			return false;
		}

		@Override
		public void Update() {
			super.Update();
			if(collectionShare!=null){
				collectionShare.update();
			}
		}

		@Override
		public boolean Finish() {
			boolean isOver = true;
			if(collectionShare!=null){
				isOver = collectionShare.isShareFinish();
				if(isOver){
					collectionShare.dispose();
					collectionShare = null;
				}
			}
			return isOver;
		}
	}
	
	/**
	 * 释放图片
	 */
	public class IDisposePic extends IEventBase{

		@Override
		public boolean Init() {
			// The slot number comes from the first argument. The same text is used as the key into
			// the animation and chat maps further down.
			XSprite sprite = XGameValue.canvas.GamePictrue[Integer.valueOf(event.Argv[0])];
			// A live bitmap is freed and replaced by a 1×1 placeholder at the origin, so the slot
			// keeps a bitmap object. A missing or recycled bitmap is left as it is.
			if(sprite.getBitmap()!=null&&!sprite.getBitmap().isRecycled()){
				sprite.disposeBitmap();
				sprite.setBitmap(XBitmap.CBitmap(1,1));
				sprite.x = 0;
				sprite.y = 0;
			}

            try{ //移动中不能直接释放图片动画
                XGameValue.canvas.movePic.disposeOne( Integer.valueOf(event.Argv[0]) );
            } catch(Exception e) {
                e.printStackTrace();
            }

            // Hiding happens even when no bitmap was freed. Below, the stored picture state is
            // reset to position -999,-999 with opacity and zoom 1, hidden and unmirrored.
            sprite.visible = false;
            // Drops the "path" entry that IShowPic puts into the sprite tag.
            if( sprite.tag != null && ( (Hashtable<String, String>)sprite.tag).get("path") != null ) {
                ((Hashtable<String, String>) sprite.tag).remove("path");
            }
            //清空图片的动画操作
            XGameValue.canvas.picControl.seveOnePos(Integer.valueOf(event.Argv[0]), -999, -999, 1.0f,1.0f,1.0f, false, false);
			
			// Any animation or new-style chat bound to this slot is disposed and removed too, the
			// same cleanup IShowPic and IShowAnim do before they reuse a slot.
			if(XGameValue.canvas.animation.containsKey(event.Argv[0])){
				XGameValue.canvas.animation.get(event.Argv[0]).dispose();
                XGameValue.canvas.animation.remove(event.Argv[0]);
			}

			//聊天框的消除
			if(XGameValue.canvas.chatNew.containsKey(event.Argv[0])){
				XGameValue.canvas.chatNew.get(event.Argv[0]).dispose();
				XGameValue.canvas.chatNew.remove(event.Argv[0]);
			}
			return false;
		}
		
	}

	public class IBubbleMode extends IEventBase
	{
		@Override
		public boolean Init() {

            // Story data at or above the new chat version uses CChatNew keyed by the slot number.
            // Older data uses CChat keyed by the slot number minus one.
            if(XGameValue.DataVersion >= CChatBase.NEW_CHAT_VERSION_NUMBER) {
                setChatNewInfo();
            } else {
                setChatInfo();
            }

			return false;
		}

		//设置新聊天框信息
		private void setChatNewInfo() {
			// Argument layout: 0 slot, 1 visible flag, 2 history flag, 3 to 6 position and size, 8
			// to 11 top, bottom, left and right spacing, 13 to 15 scale percentages and alpha, 16
			// mirror flag.
			String key     = event.Argv[0];			//索引
			int nIndex     = Integer.parseInt(key);

			XSprite sprite = XGameValue.canvas.GamePictrue[ nIndex ];
			// The picture, moving picture and animation in this slot are cleared first, because
			// the new chat takes over the same slot.
			if(sprite.getBitmap()!=null&&!sprite.getBitmap().isRecycled()){
                sprite.stopRotate();
				sprite.disposeBitmap();
			}
            //释放移动中的图片
			XGameValue.canvas.movePic.disposeOne(nIndex);
			if(XGameValue.canvas.animation.containsKey(key)){
				XGameValue.canvas.animation.get(key).dispose();
				XGameValue.canvas.animation.remove(key);
			}

			//删除语言(泡泡模式)
			boolean   bflag = event.Argv[2].equals("0");
			// A history flag of "0" replaces the stored bubble history for this chat with an empty
			// array. The same flag is passed to setParam below.
			if ( bflag && XGameValue.data.chatNewMsgInfo != null )  {
				if (XGameValue.data.chatNewMsgInfo.has(key)) {
					XGameValue.data.chatNewMsgInfo.remove(key);
				}
				try {
					XGameValue.data.chatNewMsgInfo.put(key, new JSONArray());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Values are parsed as floats and truncated to int when stored, so "12.7" becomes 12.
			float	fposX  		   = Float.parseFloat( event.Argv[3]);
			float	fposY 		   = Float.parseFloat( event.Argv[4]);
			float	swidth 		   = Float.parseFloat(event.Argv[5]);				//聊天框的宽度
			float	sheight		   = Float.parseFloat(event.Argv[6]);				//聊天框的高度

			float	spaceTop	   = Float.parseFloat(event.Argv[8]);	//上边距
			float	spaceBottom    = Float.parseFloat(event.Argv[9]);				//下边距
			float   spaceLeft	   = Float.parseFloat(event.Argv[10]);	//左边距
			float   spaceRight     = Float.parseFloat(event.Argv[11]);		//右边距

			JSONObject jobj       = new JSONObject();
			try {
				jobj.put("pos_x", (int) fposX);
				jobj.put("pos_y", (int) fposY);
				jobj.put("width", (int) swidth);
				jobj.put("height", (int) sheight);
				// The slot number doubles as the chat's z order.
				jobj.put("pos_z", nIndex);

				jobj.put("space_left", (int)spaceLeft);
				jobj.put("space_right", (int)spaceRight);
				jobj.put("space_top", (int)spaceTop);
				jobj.put("space_bottom", (int)spaceBottom);
			} catch (Exception e) {
				e.printStackTrace();
			}

			CChatNew chatNew = null;
			// An existing chat for the slot is reused and reconfigured. Otherwise a chat is built
			// from the same parameters and registered under the slot key.
			if (XGameValue.canvas.chatNew.containsKey(key)) {
				chatNew = XGameValue.canvas.chatNew.get(key);
			} else {
				chatNew = new CChatNew(jobj);
				XGameValue.canvas.chatNew.put(key, chatNew);
			}

			//更新参数，更换图片
			chatNew.setParam(jobj, bflag);

            // Hiding the chat stops any voice that is still playing.
            if ( ! event.Argv[1].equals("1") ) {
                if (OAudio.isVoicePlaying()) {
                    OAudio.StopVoice();
                }
            }

			//聊天框的缩放
			float    fscaleX = 1.0f;
			float    fscaleY = 1.0f;
			float    falpha  = 1.0f;

			// Scale values are percentages and alpha is out of 255, so 50, 50 and 128 give 0.5,
			// 0.5 and about 0.502. The float assignments come only after all three parses succeed,
			// so one bad or missing value leaves all three at 1.0.
			try {
				int  iscaleX = Integer.parseInt( event.Argv[13] );
				int  iscaleY = Integer.parseInt( event.Argv[14] );
				int  ialpha  = Integer.parseInt( event.Argv[15] );

				fscaleX = iscaleX * 1.0f / 100.0f;
				fscaleY = iscaleY * 1.0f / 100.0f;
				falpha  = ialpha  * 1.0f / 255.0f;
			}
			catch (Exception e) {
			}

			// A duration of 1 applies the scale and fade at once.
			chatNew.scaleTo( fscaleX, fscaleY, 1 );
			chatNew.fadeTo ( falpha, 1 );

			//是否翻转
			chatNew.setMirror( event.Argv[16].equals("1") );

			//显示聊天框
			chatNew.setVisible(event.Argv[1].equals("1"));
		}

        /**
         * Old chats are keyed by the slot number minus one, so slot 1 uses key "0". As in the new
         * path, a history flag of "0" resets the stored bubble array for that key.
         */
        private void setChatInfo() {
            //设置聊天框信息
            //聊天框索引
            String key = "" + (Integer.parseInt(event.Argv[0]) - 1);

            //删除语言(泡泡模式)
            if( event.Argv[2].equals("0") && XGameValue.data.chatMsgInfo!=null )  {
                if( XGameValue.data.chatMsgInfo.has(key) ) {
                    XGameValue.data.chatMsgInfo.remove(key);
                }
                try {
                    XGameValue.data.chatMsgInfo.put(key, new JSONArray());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // An existing chat is reused. Otherwise one is created and registered under the key.
            CChat chat = null;
            if(XGameValue.canvas.chats.containsKey(key)){
                chat = XGameValue.canvas.chats.get(key);
            }else{
				chat = new CChat(key , 1200);
                XGameValue.canvas.chats.put(key,chat);
            }
            // Showing sets the window rectangle from arguments 3 to 6, truncated to int, and
            // raises this chat above the others. Hiding stops any voice that is playing.
            if(event.Argv[1].equals("1")) {
                //设置窗口属性
                chat.setField((int)Float.parseFloat(event.Argv[3]),(int)Float.parseFloat(event.Argv[4]),
                        (int)Float.parseFloat(event.Argv[5]),(int)Float.parseFloat(event.Argv[6]));
                arrangeChatLevel(key);
            }else{
                if (OAudio.isVoicePlaying()){
                    OAudio.StopVoice();
                }
            }

            chat.setVisible(event.Argv[1].equals("1"));
        }

	}
	


	public class IFadeBGS extends IEventBase
	{
		@Override
		public boolean Init() {
			int time = 1;
			try {
				// Frame scaling is the same as in IFadeBGM, with a zero result raised to 1.
				time = (int)(Integer.valueOf(event.Argv[0])/XGameValue.fpsZoom);
				if (time == 0) time = 1;
			} catch (Exception e) {
				e.printStackTrace();
			}
			OAudio.BgsFade(time);
			// Clearing BgsP drops the sound path that IStartBGS recorded.
			XGameValue.system.BgsP = "";
			return false;
		}
		
	}
	public class IFlash extends IEventBase
	{
		@Override
		public boolean Init() {
			int time = 1;
			try {
				// Flash length is the second argument scaled by fpsZoom, raised to 1 when it
				// truncates to 0. A bad value silently keeps 1. The first argument is handed to
				// XColor as the colour.
				time = (int)(Integer.valueOf(event.Argv[1])/XGameValue.fpsZoom);
				if (time == 0) time = 1;
			} catch (Exception e) {}
			XGameValue.canvas.StatFlash(new XColor(event.Argv[0]), time);
			return false;
		}
		
	}
	
	public class IFloatControl extends IEventBase
	{
		@Override
		public boolean Init() {
			try {
				// Mode 1 shows the floating button and any other mode hides it. The optional third
				// argument selects the virtual key, and -1 is used when it is absent.
				int showMode = Integer.valueOf(event.Argv[0]);
				int virtualKey = -1;
				if (event.Argv.length > 2) virtualKey = Integer.valueOf(event.Argv[2]);
				// Nothing happens when the canvas has no floating button. Parse errors are logged.
				if (XGameValue.canvas.xFloatButton != null) {
					XGameValue.canvas.xFloatButton.setVisible(virtualKey, showMode == 1);
				}
			} catch (Exception e) {
			    e.printStackTrace();
			}
			return false;
		}
		
	}
	
	 public class IHealthLock extends IEventBase {
		 /**
		  * Status shared by Init, Update and the callbacks: 0 waiting, 1 unlocked, 2 lock check
		  * answered "-1", 3 run the lock check, 4 stamina loaded, 5 load stamina, 6 stamina load
		  * failed, 7 lock check gave another answer. Dialog callbacks may also write any value
		  * they receive.
		  */
		 private int 	 itemStatus 		= 0;
		 
		 /**
		  * Current stamina, parsed from the first field of the server reply.
		  */
		 private int 	 curHP;
		 /**
		  * Expected total stamina, parsed from the second field of the server reply.
		  */
		 private int 	 totalHP;
		 /**
		  * Name of an item that unlocks the stamina lock, or empty when none is for sale.
		  */
		 private String  HPLockItemName; 
		 /**
		  * Price of that unlock item, 0 when none is found.
		  */
		 private int 	 HPLockItemPrice;
		 
		 /**
		  * Count handed to the lock dialog when a check fails: 1 by default, raised to 2 when an
		  * unlock item is found.
		  */
		 private int 	 buttonNum;			 
		 
		 /**
		  * Set when the user is not logged in. Update opens the login page once and then clears
		  * it.
		  */
		 private boolean needShowLogin;
		 /**
		  * Message for a purchase-fail scene, shown by the next Update and then cleared.
		  */
		 private String  failMessage;

		 /**
		  * Set by the login callback when the user is still logged out. The next Update returns to
		  * the main menu.
		  */
		 private boolean needBackToMainMenu;

		 /**
		  * Looks in the advanced shop first, then in a mall with a version number, then in the old
		  * mall list, where the first item with type 3 and status 1 is taken. Finding an item
		  * raises buttonNum to 2.
		  */
		 private void initUnlockItemInfo(){
			HPLockItemName = "";
			HPLockItemPrice = 0;
            if(XGameValue.data == null) return;
            if(XGameValue.data.shopAdvance != null) {//shopAdvance type
                DShopAdvanceItem unlockItem = XGameValue.data.shopAdvance.getHPLockItem();
                if(unlockItem != null) {
                    buttonNum = 2;
                    this.HPLockItemName = unlockItem.name;
                    this.HPLockItemPrice = unlockItem.price;
                }
            } else if(XGameValue.data.mall != null) {//mall version 
                if(XGameValue.data.mall.versionNum > 0){
                    DMallItem unlockItem = XGameValue.data.mall.getHPLockItem();
                    if(unlockItem != null) {
                        buttonNum = 2;
                        this.HPLockItemName = unlockItem.name;
                        this.HPLockItemPrice = unlockItem.price;
                    }
                } else {//old type mall
					int len = XGameValue.data.mall.items == null ? 0 : XGameValue.data.mall.items.length;
                    for( int i = 0; i < len; i++){
                        if(XGameValue.data.mall.items[i].type ==3 && XGameValue.data.mall.items[i].status == 1) {
                            buttonNum = 2;
                            this.HPLockItemName = XGameValue.data.mall.items[i].name;
                            this.HPLockItemPrice = XGameValue.data.mall.items[i].price;
                            break;
                        }
                    }
                }
            }
		 }
		 /**
		  * Runs on the UI thread. LGameMall request type 4 checks the item named by the first
		  * argument. The reply "1" unlocks, "-1" maps to status 2, and anything else to 7.
		  */
		 private void checkLockInfo(){
			 ((Activity) XVal.context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					LGameMall mall = new LGameMall(event.Argv[0]);
					mall.LoadDataThread(XGameValue.GameGindex,4,0);
					 mall.setOnFinish(new LoadDataBase.FinishEvent() {				
						@Override
						public void OnFinish(String arg) {
							if(arg.equals("1")){
								itemStatus = 1;
							}else if(arg.equals("-1")){
								itemStatus = 2;
							}else{
								itemStatus = 7;
							}
						}
					});
				}
			});
		}
		
		/**
		 * Request type 5 fetches stamina. A reply "7||20" sets curHP 7, totalHP 20 and status 4.
		 * An empty reply, a negative current value or a missing total gives status 6.
		 */
		private void getUserCurrentHp(){
			 ((Activity) XVal.context).runOnUiThread(new Runnable() {				
				@Override
				public void run() {
					LGameMall mall = new LGameMall(event.Argv[0]);
					mall.LoadDataThread(XGameValue.GameGindex,5,0);
					 mall.setOnFinish(new LoadDataBase.FinishEvent() {				
						@Override
						public void OnFinish(String arg) {
							if(arg!=null && arg.length() > 0){
								String[] res = arg.split("\\|\\|");
								curHP = Integer.parseInt(res[0]);
								if(res.length > 1 && curHP >= 0){
									totalHP = Integer.parseInt(res[1]);
									itemStatus = 4;
								}else{
									itemStatus = 6;
								}
							}else{
								itemStatus = 6;
								
							}						
						}
					});
				}
			});
		}
		
		/**
		 * Opens login. When login succeeds, cloud and item data are refreshed and the status
		 * becomes 5, so stamina is fetched next; otherwise the next Update returns to the main
		 * menu.
		 */
		private void openToLogin(){
			((OrgPlayerActivity) XVal.context).openLogin();
			((OrgPlayerActivity) XVal.context).setLoginCallBack(new OrgPlayerActivity.LoginCallBack() {			 
				@Override
				public void callBack(int goTO) {
				
					if(MyApplication.userData.login.isLogin){
						OperationCloud.getIntenface().InitForGmeLogin(null);
						LGameMall.getAllItemsInfo(XGameValue.GameGindex);
						itemStatus = 5;
					}else{
						needBackToMainMenu = true;
					}
				}
			});
		}
		
		@Override
		public boolean Finish() {
			// Passes once the lock is open, the game data skips stamina locks, or the title is
			// free right now. Each path sets a toast text, which appears only when the canvas
			// asked for the stamina tip.
			boolean showToast = false;
			boolean needShowHPTip = false;
			if(XGameValue.canvas!= null){
				needShowHPTip = XGameValue.canvas.needShowHPTip;
			}
			String hotToast = "";
			if(itemStatus == 1) {
			    // The second argument is the stamina cost quoted in the toast. Any lock dialog is
			    // disposed because the command is about to pass.
			    hotToast = "成功扣除 " + event.Argv[1] + " 点体力，继续剧情";
                showToast = true;
				if (XGameValue.canvas.blockScreen != null) {
					XGameValue.canvas.blockScreen.dispose();
				}
			} else if(XGameValue.data != null && XGameValue.data.skipHPLock) {
                hotToast = "";
                showToast = true;
			} else if(LimitFree.getInstance().isCurFree()) {
                String subS;
                // Free periods pick one of three labels, and the tip flag is cleared so the tip is
                // shown only once.
                if(LimitFree.getInstance().isShortStoryVIP()) {
                    subS = "轻短篇会员";
                } else if(LimitFree.getInstance().isShortStoryFree()) {
                    subS = "轻短篇限免期间";
                } else {
                    subS = "限免期间";
                }
                hotToast = subS + "，体力全免！";
				showToast = true;
                if (needShowHPTip) {
                    XGameValue.canvas.needShowHPTip = false;
                }
            }

            // Any previous tip is disposed so only one is on screen.
            if (needShowHPTip && hotToast.length() > 0) {
                if (XGameValue.canvas.topTip != null) {
					XGameValue.canvas.topTip.dispose();
				}
				XGameValue.canvas.topTip = new XSTopTip(hotToast, 383);
            }

            return showToast;
		}

		@Override
		public boolean Init() {
			// Logged-in users start at status 5, so the first Update fetches stamina. Logged-out
			// users get a fail message first and then a login prompt.
			needBackToMainMenu = false;
			if(MyApplication.userData.login.isLogin) {
				needShowLogin = false;
				failMessage = null;
				itemStatus = 5;
			} else {
				needShowLogin = true;
				failMessage = "遇到体力锁，请先登录~";
			}
			buttonNum = 1 ;			
			initUnlockItemInfo();
			// Returns false only when the status is already 1, a value Init never sets itself.
			return itemStatus == 1 ? false : true;
		}

		@Override
		public void Update() {
			super.Update();
			// Returning to the main menu after a failed login takes priority over all other work.
			if(needBackToMainMenu){
				XGameValue.backToMainMenu();
				return;
			}
			// Skipped or free titles need no dialog, because Finish lets them pass.
			if((XGameValue.data != null && XGameValue.data.skipHPLock)
					|| LimitFree.getInstance().isCurFree()){
				return;
			}
			// The fail scene comes first. Only on a later frame does the login page open, and only
			// once because needShowLogin is cleared.
			if(failMessage != null) {
                XVal.scene = new XSMallPurchaseFail(failMessage, true, "登录");
                failMessage = null;
            } else {
                if (!MyApplication.userData.login.isLogin) {
                    if (needShowLogin) {
                        needShowLogin = false;
                        openToLogin();
                    }
                } else {
                    // Statuses 5 and 3 each start their request and drop to 0, so every request
                    // runs once until a callback writes a new status.
                    if (itemStatus == 5) {
                        itemStatus = 0;
                        getUserCurrentHp();
                    }
                    if (itemStatus == 3) {
                        itemStatus = 0;
                        checkLockInfo();
                    }
                    boolean canShowHPBlock = false;
                    // Results that need a dialog wait until there is no block screen or the
                    // current one is released. This also stops the same dialog being rebuilt every
                    // frame while it is open, because the status stays put until a callback
                    // changes it.
                    if (itemStatus == 2
                            || itemStatus == 4
                            || itemStatus == 6
                            || itemStatus == 7) {
                        if (XGameValue.canvas.blockScreen == null) {
                            canShowHPBlock = true;
                        } else {
                            if (XGameValue.canvas.blockScreen.checkReleased()) {
                                canShowHPBlock = true;
                            }
                        }
                    }

                    if (canShowHPBlock) {
						// Statuses 6 and 7 get the network error dialog. Statuses 2 and 4 get the
						// story lock dialog.
						if (itemStatus != 6 && itemStatus != 7) {
							int statusE;
							int showTimeNum;
							String describe;
							// With stamina loaded, the dialog count is 2 when the user lacks
							// stamina and 3 when they have enough. Without an unlock item one is
							// taken away. Example: cost 10 with 5 in hand and no item gives
							// statusE 1 and a count of 1.
							if (itemStatus == 4) {
								showTimeNum = 2;
								int needHP = 0;
								try {
									needHP = Integer.parseInt(event.Argv[1]);
								} catch (Exception e) {
									e.printStackTrace();
								}

								if (needHP > curHP) {
									statusE = 1;
								} else {
									statusE = 2;
									showTimeNum = 3;
								}

								// The text uses the game's inline colour codes to highlight the
								// numbers.
								describe = "继续剧情需要消耗 |C[255,102,0]"
										+ event.Argv[1] + " |C[0,0,0]点体力，";
								// Portrait screens, where width is less than height, get an extra
								// |n between the cost and the balance.
								if (XVal.GWidth < XVal.GHeight) {
									describe += "|n";
								}
								describe += "您当前有 |C[255,102,0]"
										+ curHP
										+ " |C[0,0,0]点体力。";

								// The expected total appears only when the user holds less than
								// it.
								if (curHP < totalHP) {
									describe += "|n本作品预计需要 |C[255,102,0]"
											+ totalHP + " |C[0,0,0]点体力。";
								}

								if (HPLockItemName.length() > 0) {
									describe += "|n也可购买 |C[255,102,0]"
											+ HPLockItemName
											+ "（" + HPLockItemPrice + " 花）";
									if (XVal.GWidth < XVal.GHeight) {
										// In portrait, a |n is added after the item name and price
										// when that line measures at most 256 at font size 18.
										if (XGameValue.font.GetStringWidth("也可购买 "
												+ HPLockItemName
												+ "（" + HPLockItemPrice + " 花", 18) <= 256) {
											describe += "|n";
										}
									}
									describe += "|C[0,0,0]解锁全部体力。";
								} else {
									showTimeNum--;
								}
							} else {
								// A failed lock check, status 2, uses buttonNum as the count, and
								// the text names the unlock item when there is one.
								showTimeNum = buttonNum;
								describe = "体力不足了！|n每天8点，20点都可以恢复体力哦~";
								if (HPLockItemName.length() > 0) {
									describe = "体力不足了！|n购买" + HPLockItemName + "可以解锁体力锁哦~";
								}
								statusE = 1;
							}
                            XGameValue.canvas.blockScreen = new XSStoryLockBlock(
                                    event.Argv[0], showTimeNum, describe,
                                    statusE);

                            // The dialog reports the user's action by writing a new status, which
                            // the next Update acts on.
                            XGameValue.canvas.blockScreen
                                    .setStatusCallBack(new XSBlock.StatusCallBack() {

                                        @Override
										public void setStatus(int state) {
                                            itemStatus = state;
                                        }
                                    });
                        } else {
							// Retry maps a stamina failure, 6, to 5 so stamina is fetched again,
							// and a lock-check failure, 7, to 3 so the check runs again. Closing
							// the dialog goes back to the main menu.
							int errorTime = 3;
							if (itemStatus == 6) {
								errorTime = 5;
							}
							XGameValue.canvas.blockScreen = new XSNetworkError(
									"网络异常",
									"建议存档后检查网络并重试",
									"重试", true);

							final int state = errorTime;
							XGameValue.canvas.blockScreen.setStatusCallBack(new XSBlock.StatusCallBack() {

								@Override
								public void setStatus(int status) {
									itemStatus = state;
								}
							});
							XGameValue.canvas.blockScreen.setCloseCallBack(new XSBlock.CloseCallBack() {

								@Override
								public void onClose() {
									XGameValue.backToMainMenu();
								}
							});
						}
					}
                }
            }
		}
	 }


	
	//条件分支
	public class IIF extends IEventBase{
		public boolean cmpRet=false;	//比较结果
		public boolean IsRect=false;	//是否使用矩形
		public boolean haveElse=false;	//是否有ELSE
		private String failMessage;
		/**
		 * First line of each else branch, one entry per event with code 211 at this command's
		 * indent.
		 */
		List<Integer> jumList;
		/**
		 * Rectangle for a touch condition, already scaled to screen units.
		 */
		Rect rect; 
		
		/**
		 * Literal value or variable index for the right-hand side, depending on otherVar.
		 */
		int idOrValue=-1;					//命令中的ID或者VALUE
		/**
		 * 0 takes idOrValue as a literal, 1 reads a normal variable, 2 an extended variable.
		 */
		int otherVar=-1;					//是变量或者变量EX
		int op=-1;
		/**
		 * Set by DataToVar: 0 variable, 1 extended variable, 2 touch, 3 flower count, 4 PT, 6
		 * task, 7 server answer, 8 item lock.
		 */
		int type=0;							//条件类型
		int id=-1;							//变量ID
		int picId=-1;						//作为矩形的图片ID
	    int endType=-1;						//移动到图片		0移动到上点击	1点下
	    /**
	     * Index just past the closing event with code 201 at this indent, or 0 when none is found.
	     */
	    int endJump;
	    /**
	     * Item-lock result: 0 pending, 1 unlocked, 2 locked, 3 request failed and must be retried.
	     */
	    private int itemStatus = 0;
	    //联网查询道具解锁状态，结果写入itemStatus
	    private void checkLockInfo(){
	    	((Activity) XVal.context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Request type 2 checks the item named by the third argument. "1" also records
					// a local use of the item. Any other non-empty reply means locked. An empty or
					// null reply sets a retry and a fail message.
					LGameMall mall=new LGameMall(event.Argv[2]);
					mall.LoadDataThread(XGameValue.GameGindex,2,0);
					mall.setOnFinish(new LoadDataBase.FinishEvent() {
						@Override
						public void OnFinish(String string) {
							if (string!=null&&string.length()>0) {
								if (string.equals("1")) {
								//记录已经使用
									itemStatus=1;
									XGameValue.data.addLocalItemUse(event.Argv[2],1);
								}else{
									itemStatus=2;
								}
							}else {
								itemStatus=3;
								failMessage = "网络异常，正在努力重新连接服务器";
							}
						}
					});
				
				}
			});
	    }
	    /**
	     * The condition kind is picked by substring in the first argument, tested in the order
	     * "EX", "MO", "FL", "PT", "ST"; anything else must be a plain variable index. Argument 4
	     * is the else flag, and any nonzero value means an else branch exists.
	     */
	    private void DataToVar(){
			if(event.Argv[0].indexOf("EX")>-1){
				type=1;//使用ex
				// "EX|7" names extended variable 7.
				id = Integer.valueOf(event.Argv[0].split("\\|")[1]);
				op = Integer.valueOf(event.Argv[1]);
				otherVar = Integer.valueOf(event.Argv[2]);
				idOrValue = Integer.valueOf(event.Argv[3]);
				
				haveElse=Integer.valueOf(event.Argv[4])==0?false:true;
			}else if(event.Argv[0].indexOf("MO")>-1){
				type = 2;

				// "0" means a rectangle given as "x,y,w,h" in design units and scaled by
				// XVal.SZoom. With SZoom 1.5, "10,20,100,50" becomes Rect(15, 30, 165, 105). Any
				// other value names a picture slot whose bounds are read when the check runs.
				IsRect=event.Argv[1].equals("0");
				if(IsRect){//矩形区域
					String[] str_RParam = event.Argv[2].split(",");
					int tx=(int) (Integer.valueOf(str_RParam[0])*XVal.SZoom);
					int ty=(int) (Integer.valueOf(str_RParam[1])*XVal.SZoom);
					int tw=(int) (Integer.valueOf(str_RParam[2])*XVal.SZoom);
					int th=(int) (Integer.valueOf(str_RParam[3])*XVal.SZoom);
					rect = new Rect(tx,ty,tw+tx,th+ty);

				}else{
					picId = Integer.valueOf(event.Argv[2]);
				}
			    endType=Integer.valueOf(event.Argv[3]);
				haveElse=Integer.valueOf(event.Argv[4])==0?false:true;
			}else if(event.Argv[0].indexOf("FL")>-1){
				type = 3;//花朵
				op = Integer.valueOf(event.Argv[1]);
				otherVar = Integer.valueOf(event.Argv[2]);
				idOrValue = Integer.valueOf(event.Argv[3]);
				haveElse=Integer.valueOf(event.Argv[4])==0?false:true;
				for(int i=0;i<event.Argv.length;i++){
					Log.d(event.Argv[i], ""+i);
				}
			}else if(event.Argv[0].indexOf("PT")>-1){
				type = 4;
				idOrValue = Integer.valueOf(event.Argv[3]);
				haveElse=Integer.valueOf(event.Argv[4])==0?false:true;
			}else if(event.Argv[0].indexOf("ST")>-1){
				type = 8;//是否已经锁定
				haveElse=Integer.valueOf(event.Argv[4])==0?false:true;
			}else{
				id = Integer.valueOf(event.Argv[0]);
				op = Integer.valueOf(event.Argv[1]);
				otherVar = Integer.valueOf(event.Argv[2]);
				idOrValue = Integer.valueOf(event.Argv[3]);
				haveElse=Integer.valueOf(event.Argv[4])==0?false:true;		
				try {
					// A seventh argument containing "TA" turns the check into a task check, with
					// the task id after "|" stored in op. "AS" turns it into a server check. Parse
					// errors are only logged.
					if(event.Argc>=7){
						if(event.Argv[6].indexOf("TA")>-1){
							//任务完成
							type=6;
							String[] str=event.Argv[6].split("\\|");
							if(str.length>=2){
								op = Integer.valueOf(str[1]);
							}
						}else if (event.Argv[6].indexOf("AS")>-1) {
							//直接返回服务器结果
							type=7;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	    @Override
		public boolean Init(){
			// Else starts come from events with code 211 at this indent, and the end is the event
			// after code 201 at this indent.
			jumList=new ArrayList<Integer>();
			endJump=0;
			for(int i=main.Pos;i<main.Story.length;i++){
				if(main.Story[i].Code==211 && main.Story[i].Indent==main.Story[main.Pos].Indent){
					//else分支的起始位置
					jumList.add(i+1);
				}else if(main.Story[i].Code==201 && main.Story[i].Indent==main.Story[main.Pos].Indent){
					endJump=i+1;
					break;
				}
			}
			
			//分解得到判断结果
			DataToVar();
			
			if(type<=1){
				
				//获取判断结果
				int SVal=type==0?XGameValue.system.vars.GetVar(id):XGameValue.system.varsEx.GetVar(id);
				// While flowers are banned, a plain variable listed in the shop variable list
				// reads as 999999999, so checks against ordinary values treat it as very large.
				if(type==0 && LimitFree.getInstance().isBanFlower()
						&& XGameValue.data.varIndexListInShop.contains(id)){
					SVal=999999999;
				}
				int DVal=-1;	//比较的对象
				// DVal stays -1 when otherVar is none of 0, 1 or 2.
				if(otherVar==0){
					DVal=idOrValue;
				}else if(otherVar==1){
					DVal=XGameValue.system.vars.GetVar(idOrValue);
					if(LimitFree.getInstance().isBanFlower() && XGameValue.data.varIndexListInShop.contains(idOrValue)){
						DVal=999999999;
					}
				}else if(otherVar==2){
					DVal=XGameValue.system.varsEx.GetVar(idOrValue);
				}
				// op 0 equal, 1 at least, 2 at most, 3 greater, 4 less, 5 not equal. Any other op
				// gives false.
				switch(op){
				case 0:
					cmpRet = SVal==DVal;	
					break;
				case 1:
					cmpRet = SVal>=DVal;	
					break;
				case 2:
					cmpRet = SVal<=DVal;	
					break;
				case 3:
					cmpRet = SVal>DVal;	
					break;
				case 4:
					cmpRet = SVal<DVal;	
					break;
				case 5:
					cmpRet = SVal!=DVal;	
					break;
				default:
					cmpRet = false;
					break;
				}
			}else if(type==2){
				//鼠标
				if(!XVal.isTV){
					//不是TV版本,需要特殊处理
					if(IsRect){
						// Bounds are exclusive, so a touch exactly on an edge does not count.
						// endType 0 needs a move and any other value a press.
						if(XInput.getTouchXInView()>rect.left &&XInput.getTouchXInView()<rect.right && 
								XInput.getTouchYInView()>rect.top&&XInput.getTouchYInView()<rect.bottom){
							cmpRet = ((endType==0) ? XInput.OnTouchMove:XInput.OnTouchDown);
						}else{
							cmpRet = false;
						}
					}else{
						// A picture slot without a bitmap leaves cmpRet false.
						if(XGameValue.canvas.GamePictrue[picId].getBitmap()!=null){
							Rect rect=XGameValue.canvas.GamePictrue[picId].GetRect();
							if(XInput.getTouchXInView() > rect.left && 
									XInput.getTouchXInView() < rect.right && 
									XInput.getTouchYInView() > rect.top && 
									XInput.getTouchYInView() < rect.bottom){
								cmpRet = ((endType==0) ? XInput.OnTouchMove:XInput.OnTouchDown);
							}else{
								cmpRet = false;
							}
						}
					}			
					if(cmpRet){
						//将触摸状态清空
						XInput.clearTouchState();
					}
					
				}else{
					//是TV版本
					if(!IsRect){
						rect = XGameValue.canvas.GamePictrue[picId].GetRect();
					}
					// On TV the target is registered as a focus point at its top-left corner
					// scaled by SZoomF. The condition holds only when focus already sits on that
					// point and the enter key was pressed; the keys are then cleared.
					int x = (int)(rect.left * XVal.SZoomF);
					int y = (int)(rect.top * XVal.SZoomF);
					
					if(!XGameValue.canvas.mouseMove.addSelection(x,y)){
						if(XGameValue.canvas.mouseMove.getSelect().left==x && XGameValue.canvas.mouseMove.getSelect().top==y){
							//当前焦点已经转移到该点
							//判断是否已经点击确认键
							if(XInput.OnTouchEnterKey){
								cmpRet = true;
								XInput.clearAllKey();
							}
						}
						
					}
				}
				 
			}else if(type==3){
				//获取判断结果
				int SVal = -1;
				// A game flagged by GetGameSupFlowersCons counts as 999 flowers. Otherwise the
				// count is parsed from the server text, and a non-number leaves -1.
				if(SendFlower.GetGameSupFlowersCons(XGameValue.GameGindex,XGameValue.GamePath)){
					SVal = 999;
				}else{
					try {
						SVal = Integer.valueOf(SendFlower.GetSendFlowerCount(XGameValue.GameGindex,MyApplication.userData.login.token,true));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				int DVal=0;	//比较的对象
				if(otherVar==0){
					DVal=idOrValue;
				}else if(otherVar==1){
					DVal=XGameValue.system.vars.GetVar(idOrValue);
				}else if(otherVar==2){
					DVal=XGameValue.system.varsEx.GetVar(idOrValue);
				}else {
					// An unknown otherVar compares with the raw value here, unlike the variable
					// branch where the compared value stays -1.
					DVal=idOrValue;
				}
				switch(op){
				case 0:
					cmpRet = SVal==DVal;	
					break;
				case 1:
					cmpRet = SVal>=DVal;	
					break;
				case 2:
					cmpRet = SVal<=DVal;	
					break;
				case 3:
					cmpRet = SVal>DVal;	
					break;
				case 4:
					cmpRet = SVal<DVal;	
					break;
				case 5:
					cmpRet = SVal!=DVal;	
					break;
				default:
					cmpRet = false;
					break;
				}
			}else if (type==4) {
				// PT holds only when the fourth argument is 3.
				if(idOrValue==3){
					 cmpRet =true;
				}else {
					 cmpRet =false;
				}
			}else if (type==5) {
				cmpRet =false;
				
			}else if(type==6){
				//任务类型 判断是否完成
				if(SendFlower.GetGameTask(String.valueOf(XGameValue.GameGindex),String.valueOf(op)).isOver.equals("1")){
					cmpRet=true;
				}
			}else if(type==7){
				  cmpRet = XServerPeriphery.getServerPeriphery();
			}else if(type==8){
				// Free titles count as unlocked at once. Otherwise the check runs asynchronously.
				// Init returns true and pushes nothing, and Finish applies the branch once a
				// result arrives.
				if(LimitFree.getInstance().isCurFree()){
					itemStatus=1;
				}
				else {
					//联网查询是否已解锁
					checkLockInfo();
				}
				return true;
			}
			// The if branch pushes an IFInfo that IIfChoice or IIfEnd pops later. With an else
			// branch the same record is pushed and control jumps to the first else start. Without
			// one, control goes straight past the closing event, so no record is pushed and
			// nothing is left to pop.
			if(cmpRet){										//执行IF相关条件，相当于压栈
				main.IndentStack.add(main.new IFInfo(endJump));
			}else{
				if(haveElse){
					//跳转ELSE
					main.IndentStack.add(main.new IFInfo(endJump));
					main.JumpToIndex(jumList.get(0));
				}else{
					main.JumpToIndex(endJump);			//跳转条件结束
				}
			}
			return false;
		}
	    
	    
	    @Override
		public boolean Finish(){
			boolean canPass=true;
			if(type==8){
				//查询有结果后才能继续
				if(itemStatus==1||itemStatus==2){
					canPass=true;
				}else {
					canPass=false;
				}
			
				// Only statuses 1 and 2 let the command finish, and status 2 then follows the same
				// else rules as Init.
				if(canPass){
					if(itemStatus==1){
						//已解锁 压栈
						main.IndentStack.add(main.new IFInfo(endJump));
					}else if(itemStatus==2){
						//未解锁
						if(haveElse){
							//跳转ELSE
							main.IndentStack.add(main.new IFInfo(endJump));
							main.JumpToIndex( jumList.get(0) );
						}else{
							main.JumpToIndex(endJump);			//跳转条件结束
						}
					}
				}
			}
			if(canPass){
				// The TV focus list is finished whenever the command passes, for every condition
				// type.
				XGameValue.canvas.mouseMove.finish();
			}
			
			return canPass;
		}
		
		@Override
		public void Update() {
			super.Update();
			// Only item checks need Update. It shows a pending fail message once, and on a later
			// frame reruns the failed request after resetting the status.
			if (type==8) {
				//开锁
				if (failMessage !=null ) {
					XVal.scene = new XSMallPurchaseFail(failMessage,true);
					failMessage=null;
				}else {
					if (itemStatus==3) {
						itemStatus=0;
						checkLockInfo();
					}
				}
			}
		}
	}
	
	


    public class IIfEnd extends IEventBase {
        @Override
        public boolean Init() {
            // Pops the IFInfo pushed by IIF or IIFAdvanced. With a new-style lifeline active it
            // also fades out every message box, printing any error.
            IEventMaker.this.main.AuxFetchIfinfo();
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
                // Each pass pops one record. Control then jumps to the break index of the last one
                // popped, so an argument of 2 inside two nested loops leaves both.
                info = IEventMaker.this.main.AuxFetchLoopinfo();
            }

            IEventMaker.this.main.JumpToIndex(info.BreakIndex);
            return false;
        }
    }

    public class ILoop extends IEventBase {
        @Override
        public boolean Init() {
            // Finds the matching event with code 203 at this indent and pushes a LoopInfo. Its
            // loop index is the line after this command and its break index is past the 203 event.
            // If no match exists nothing is pushed.
            for(int i = IEventMaker.this.main.Pos; i < IEventMaker.this.main.Story.length; ++i) {
                DEvent storyEvent = IEventMaker.this.main.Story[i];
                if (storyEvent.Code == 203 && storyEvent.Indent == IEventMaker.this.main.Story[IEventMaker.this.main.Pos].Indent) {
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
            // An empty indent stack turns the command into a no-op.
            if (IEventMaker.this.main.IndentStack.size() == 0) {
                return false;
            } else {
                IMain.LogicInfo info = null;

                // Searches down from the top of the stack for the innermost loop record. If none
                // exists, info ends as the bottom record and the instanceof check below skips the
                // jump.
                for(int i = IEventMaker.this.main.IndentStack.size() - 1; i >= 0; --i) {
                    info = IEventMaker.this.main.IndentStack.get(i);
                    if (info instanceof IMain.LoopInfo) {
                        break;
                    }
                }

                int loopIndex;
                if (info instanceof IMain.LoopInfo) {
                    loopIndex = ((IMain.LoopInfo)info).LoopIndex;
                    // When the loop index is itself a code 203 event and control is already on it,
                    // the jump goes one step past it and does not land on the same event again.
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
            try {
                // Message boxes fade out first. Errors are printed and do not stop the jump.
                CMessage[] messages = XGameValue.canvas.message;
                int count = messages.length;

                for(int i = 0; i < count; ++i) {
                    CMessage mMessage = messages[i];
                    mMessage.MsgboxFadeOut();
                }
            } catch (Exception e) {
                System.out.println("跳转剧情时，消失对话框异常:" + e.toString());
            }

            // The backup is saved before jumping to the story in the first argument. A second
            // argument of "1" also fades the canvas out.
            DSaveFile.saveSystemBackup();
            IEventMaker.this.main.JumpStory(Integer.valueOf(IEventMaker.this.event.Argv[0]));
            if (IEventMaker.this.event.Argv[1].equals("1")) {
                XGameValue.canvas.FadeOut();
            }

            return true;
        }
    }

    public class IIfChoice extends IEventBase {
        @Override
        public boolean Init() {
            // Reached at an else marker after the if branch has run. It pops the IFInfo and jumps
            // past the closing event, so the else part is skipped.
            IEventMaker.this.main.JumpToIndex(IEventMaker.this.main.AuxFetchIfinfo().FinishJumpIndex);
            return false;
        }
    }

    public class IIFAdvanced extends IEventBase {
        /**
         * Index of the first item still to be evaluated after an item-lock wait, or -1 when Init
         * evaluated every item.
         */
        private int currentChoiceIndex;
        private int endJump;
        private String failMessage;
        /**
         * 0 combines the items with OR and 1 with AND.
         */
        public int iType;
        private int itemStatus;
        /**
         * One condition string per item, taken from argument 4 onward.
         */
        public String[] items;
        private List<Integer> jumList;
        public String msg;
        /**
         * 0 idle, 1 lock request in flight, 2 results ready. Finish waits for 2.
         */
        private int networkState;
        Rect rect;
        /**
         * Result for each item. Finish reuses the entries before currentChoiceIndex.
         */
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

        private void DataToVar() {
            // Argument 0 is the combine mode, 1 the else flag ("1" means an else branch exists), 3
            // the item count. Items follow from argument 4, so three items sit at 4, 5 and 6.
            this.iType = Integer.valueOf(IEventMaker.this.event.Argv[0]);
            this.haveElseO = IEventMaker.this.event.Argv[1].equals("1");
            this.iffLen = Integer.valueOf(IEventMaker.this.event.Argv[3]);
            this.items = new String[this.iffLen];

            for(int i = 0; i < this.iffLen; ++i) {
                this.items[i] = IEventMaker.this.event.Argv[i + 4];
            }

        }

        private void DataToVarI(String param) {
            // Each item is "&"-separated and uses the same kind markers as IIF. The fifth part is
            // always read, so every item needs at least five parts.
            String[] parts = param.split("\\&");
            this.type = 0;
            String elseFlag = parts[4];
            if (parts[0].indexOf("EX") > -1) {
                this.type = 1;
                this.id = Integer.valueOf(parts[0].split("\\|")[1]);
                this.op = Integer.valueOf(parts[1]);
                this.otherVar = Integer.valueOf(parts[2]);
                // The right-hand value is kept as text because otherVar 3 and 4 carry a list
                // rather than a single number.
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
                // Item locks carry the item id in the third part.
                this.type = 8;
                this.id = Integer.valueOf(parts[2]);
            } else {
                this.id = Integer.valueOf(parts[0]);
                this.op = Integer.valueOf(parts[1]);
                this.otherVar = Integer.valueOf(parts[2]);
                this.idOrValue = parts[3];
                this.haveElse = elseFlag.equals("0");

                try {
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
            // Returns 0 for an empty list. Otherwise it returns the largest value when maxOrMin is
            // 0 and the smallest for anything else, so values 3, 7 and 5 give 7 or 3.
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

        private void checkLockInfo() {
            // Marks a request in flight and clears any old status before the asynchronous call.
            this.networkState = 1;
            this.itemStatus = 0;
            ((Activity)XVal.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Request type 3 is sent without an item id. A reply of "1" marks results
                    // ready, and ChoiceIf then reads the item from serverItemsInfo. Any other
                    // reply stores a fail message and status 3 for Update to retry.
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
            // A null or empty item counts as true.
            if (param != null) {
                if (param.length() > 0) {
                    this.DataToVarI(param);
                    this.cmpRet = false;
                    int compareValue = -1;
                    int currentValue;
                    if (this.type <= 1) {
                        if (this.type == 0) {
                            currentValue = XGameValue.system.vars.GetVar(this.id);
                            // While flowers are banned, shop-listed variables read as 999999999 on
                            // both sides of the comparison, as in IIF.
                            if (LimitFree.getInstance().isBanFlower() && XGameValue.data.varIndexListInShop.contains(this.id)) {
                                currentValue = 999999999;
                            }
                        } else {
                            currentValue = XGameValue.system.varsEx.GetVar(this.id);
                        }

                        // otherVar 3 and 4 take a comma list of VarData entries and compare with
                        // its maximum or minimum. "n|5,v|2" compares with the larger of 5 and
                        // variable 2.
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

                        // Cases 1 to 4 return false on the opposite comparison, so they mean at
                        // least, at most, greater and less. Case 5 means not equal.
                        switch(this.op) {
                        case 0:
                            this.cmpRet = currentValue == compareValue;
                            break;
                        case 1:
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
                                // Same exclusive bounds and move-or-press rule as IIF.
                                this.cmpRet = XInput.getTouchXInView() <= this.rect.left || XInput.getTouchXInView() >= this.rect.right || XInput.getTouchYInView() <= this.rect.top || XInput.getTouchYInView() >= this.rect.bottom ? false : (this.endType == 0 ? XInput.OnTouchMove : XInput.OnTouchDown);
                            } else if (XGameValue.canvas.GamePictrue[this.picId].getBitmap() != null) {
                                Rect pictureRect = XGameValue.canvas.GamePictrue[this.picId].GetRect();
                                this.cmpRet = XInput.getTouchXInView() <= pictureRect.left || XInput.getTouchXInView() >= pictureRect.right || XInput.getTouchYInView() <= pictureRect.top || XInput.getTouchYInView() >= pictureRect.bottom ? false : (this.endType == 0 ? XInput.OnTouchMove : XInput.OnTouchDown);
                            }

                            if (this.cmpRet) {
                                XInput.clearTouchState();
                            }
                        } else {
                            if (!this.IsRect) {
                                this.rect = XGameValue.canvas.GamePictrue[this.picId].GetRect();
                            }

                            int selectX = (int)(this.rect.left * XVal.SZoomF);
                            int selectY = (int)(this.rect.top * XVal.SZoomF);
                            // Same TV focus rule as IIF: focus must already be on the target's
                            // scaled corner when enter is pressed.
                            if (!XGameValue.canvas.mouseMove.addSelection(selectX, selectY) && XGameValue.canvas.mouseMove.getSelect().left == selectX && XGameValue.canvas.mouseMove.getSelect().top == selectY) {
                                if (XInput.OnTouchEnterKey) {
                                    XInput.clearAllKey();
                                    this.cmpRet = true;
                                }
                            }
                        }
                    } else if (this.type == 3) {
                        // When the flower count cannot be parsed it is set to -1.
                        if (SendFlower.GetGameSupFlowersCons(XGameValue.GameGindex, XGameValue.GamePath)) {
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
                        // Free titles count as owning the item and mark results ready. Otherwise
                        // the first call starts the request, and once networkState is 2, later
                        // calls read the item count from serverItemsInfo, where a value above 0
                        // means owned. While the request is in flight the item stays false.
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
            // Waits until results are ready. OR re-evaluates items from the saved index and stops
            // at the first true one. AND stops at the first false one. Items before the saved
            // index keep the results from Init.
            if (this.networkState != 2) {
                return false;
            } else {
                int i;
                if (this.iType == 0) {
                    this.cmpRetO = false;

                    for(i = 0; i < this.items.length; ++i) {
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

                // The outcome is applied as in IIF: push for the if branch, push and jump to the
                // first else start, or jump past the end with no push.
                if (this.cmpRetO) {
                    IEventMaker.this.main.IndentStack.add(IEventMaker.this.main.new IFInfo(this.endJump));
                } else if (this.haveElseO) {
                    IEventMaker.this.main.IndentStack.add(IEventMaker.this.main.new IFInfo(this.endJump));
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

            // Same 211 and 201 scan as IIF.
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

                // Evaluates the items in order. When an item is an item lock, its index is saved
                // and Init stops so Finish can resume there once the request is answered. After
                // the last item, if no such wait happened, results are marked ready.
                for(int i = 0; i < length; ++i) {
                    this.results[i] = this.ChoiceIf(this.items[i]);
                    // A store-item condition waits for the server answer before the rest is evaluated
                    if (this.type == 8) {
                        this.currentChoiceIndex = i;
                        return false;
                    }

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
            // While a request is in flight, shows the fail message once, or retries after a failed
            // request.
            if (this.networkState == 1) {
                if (this.failMessage != null) {
                    XVal.scene = new XSMallPurchaseFail(this.failMessage, true);
                    this.failMessage = null;
                } else if (this.itemStatus == 3) {
                    this.checkLockInfo();
                }
            }

        }

        /**
         * One entry of a list operand, "kind|number". n is the number itself, v a normal variable,
         * x an extended variable, and s reads the variable named by another: with variable 5
         * holding 3, "s|5" reads variable 2. While flowers are banned, v entries in the shop list
         * read as 999999999.
         */
        public class VarData {
            public String type;
            public int value;
            public int valueIndex;

            public VarData(String source) {
                String[] parts = source.split("\\|");
                this.type = parts[0];
                this.valueIndex = Integer.valueOf(parts[1]);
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
                    int pointer = XGameValue.system.vars.GetVar(this.valueIndex);
                    this.value = XGameValue.system.vars.GetVar(pointer - 1);
                } else {
                    this.value = 0;
                }

            }
        }
    }


	/**
	* move, fade and scale a picture slot together with its animation and chat
	*/
	public class IMovePic extends IEventBase {
		@Override
		public boolean Init() {
			XSprite sprite = XGameValue.canvas.GamePictrue[Integer.valueOf(event.Argv[0])];
			int tmpId = Integer.valueOf(event.Argv[0]);
			// Duration in frames from argument 9, scaled by fpsZoom. A zero result becomes 1 and a
			// bad value keeps 1.
			int time = 1;
			try {
				time = (int)((Integer.valueOf(event.Argv[9]))/XGameValue.fpsZoom);
				if (time == 0) {
					time = 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			int i = 0;
			int j = 0;
			// "1" in argument 2 means the coordinates in arguments 3 and 4 are variable indices.
			if (event.Argv[2].equals("1")) {
				i = XGameValue.system.vars.GetVar(Integer.valueOf(event.Argv[3]));
				j = XGameValue.system.vars.GetVar(Integer.valueOf(event.Argv[4]));
			} else {
				i = Integer.valueOf(event.Argv[3]);
				j = Integer.valueOf(event.Argv[4]);
			}
			
			sprite.stopTrans();
			// Mirror type 2 for a flipped picture and 0 otherwise. The same type is copied to the
			// moving picture, the recorded state and the animation.
			if(event.Argv[8].equals("1")){
				sprite.setMirror(2);
			}else{
				sprite.setMirror(0);
			}
			// Zoom is given in percent and opacity out of 255, capped at 1, so 50 and 128 give 0.5
			// and about 0.502.
			float resultZoomX = Float.valueOf(event.Argv[5])/100;
			float resultZoomY = Float.valueOf(event.Argv[6])/100;
			float resultOpacity = Float.valueOf(event.Argv[7]) / 255F;
			if(resultOpacity>1){
				resultOpacity = 1;
			}
			// A positive duration animates both the sprite and its moving-picture twin. Otherwise
			// the values are set directly. Both paths record the target state in picControl.
			if (time > 0) {// 需要移动
				sprite.fadeTo(resultOpacity, time);
				sprite.slideTo(i, j, time);
				sprite.scaleTo(resultZoomX, resultZoomY, time);
				
				XGameValue.canvas.movePic.setMirror(sprite.getMirrorType(), tmpId);
				XGameValue.canvas.movePic.fadeTo(resultOpacity, time, tmpId);
				XGameValue.canvas.movePic.slideTo(i, j, time, tmpId);
				XGameValue.canvas.movePic.scaleTo(resultZoomX, resultZoomY, time, tmpId);
				
				XGameValue.canvas.picControl.seveOnePos(Integer.valueOf(event.Argv[0]), i, j, resultOpacity,resultZoomX, resultZoomY, (sprite.visible),sprite.getMirrorType()==2);
			} else {
				sprite.opacity = resultOpacity;
				sprite.x = i;
				sprite.y = j;
				sprite.zoomX = resultZoomX;
				sprite.zoomY = resultZoomY;
				
				XGameValue.canvas.movePic.setMirror(sprite.getMirrorType(), tmpId);
				XGameValue.canvas.movePic.setOpacity(resultOpacity, tmpId);
				XGameValue.canvas.movePic.setPos(i, j, tmpId);
				XGameValue.canvas.movePic.setZoom(sprite.zoomX, sprite.zoomY, tmpId);
				
				XGameValue.canvas.picControl.seveOnePos(Integer.valueOf(event.Argv[0]), i, j, sprite.opacity,sprite.zoomX, sprite.zoomY, (sprite.visible),sprite.getMirrorType()==2);
			}
		
			// An animation or new-style chat in the same slot follows the same move, fade and
			// scale over the same duration.
			if (XGameValue.canvas.animation.containsKey(event.Argv[0])) {
				CAnim cAnim = XGameValue.canvas.animation.get(event.Argv[0]);
				cAnim.anim.fadeTo(resultOpacity, time);
				cAnim.anim.slideTo(i, j, time);
				cAnim.anim.scaleTo(resultZoomX, resultZoomY, time);
				cAnim.anim.setMirror(sprite.getMirrorType());
			}
			if (XGameValue.canvas.chatNew.containsKey(event.Argv[0])) {
				CChatNew newChat = XGameValue.canvas.chatNew.get(event.Argv[0]);
				newChat.fadeTo(resultOpacity, time);
				newChat.slideTo(i, j, time);
				newChat.scaleTo(resultZoomX, resultZoomY, time);
				newChat.setMirror(event.Argv[8].equals("1"));
			}
			
			return false;
		}

	}

	/**
	* open web page: does nothing
	*/
	public class IOpenWeb extends IEventBase {

		@Override
		public boolean Init() {
			
			return false;
		}

	}

	/**
	* switch quick text run on or off
	* format:Quickplay st:boolean
	* eg:Quickplay 1
	*/
	public class IQuickPlay extends IEventBase {
		@Override
		public boolean Init() {
			// Only "1" turns fast text on; any other value turns it off.
			XGameValue.system.quickRun = 
					event.Argv[0].equals("1");
			Log.d("文本快进", (event.Argv[0].equals("1")) + "");
			return false;
		}

	}

	/**
	* rotate a picture slot together with its animation and chat
	*/
	public class IRotatePic extends IEventBase {

		/**
		 * Slot, duration, angle, rotation type and custom centre parsed from the command.
		 */
		private int  imageId, rotateTime, rotateAngle, rotateType, rotateX, rotateY;
		/**
		 * Flags that make the duration and angle variable indices instead of literals.
		 */
		private boolean isLoop, rotateTimeIdOrValue, rotateAngleIdOrValue;

		private void DataToVar() {
			try {
				// Argument layout: 0 slot, 1 and 2 time flag and value, 3 and 4 angle flag and
				// value, 6 rotation type, 7 centre "x,y" for type 10. Parse errors are printed and
				// leave the remaining fields as they were.
				imageId = Integer.valueOf(event.Argv[0]);
				rotateTimeIdOrValue = "1".equals(event.Argv[1]);
				rotateTime = Integer.valueOf(event.Argv[2]);
				rotateAngleIdOrValue = "1".equals(event.Argv[3]);
				rotateAngle = Integer.valueOf(event.Argv[4]);
				rotateType = Integer.valueOf(event.Argv[6]);
				// type 10 takes a custom rotation centre "x,y"
				if (rotateType == 10) {
					String[] args = event.Argv[7].split(",");
					rotateX =Integer.valueOf(args[0]);
					rotateY =Integer.valueOf(args[1]);
				}
				
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		@Override
		public boolean Init() {
			DataToVar();
			if (rotateTimeIdOrValue) {
				rotateTime = XGameValue.system.vars.GetVar(rotateTime);
			}
			if(rotateAngleIdOrValue){
				rotateAngle = XGameValue.system.vars.GetVar(rotateAngle);
			}

			XSprite sprite = XGameValue.canvas.GamePictrue[imageId];
			// The chat gets the absolute target angle. The picture and animation get the change
			// from the picture's current angle: at 30 degrees with a target of 90 over 60 frames
			// they turn 60 degrees at 1 degree per frame.
			int finalAngle = rotateAngle;
			if(sprite.angle != 0){
				rotateAngle -= sprite.angle; 
			}
			// The centre is offset by the picture position and scaled by its zoom before being
			// passed on.
			sprite.rotateTo(rotateAngle, rotateAngle * 1.0f / rotateTime, rotateTime, rotateType, (int)((rotateX+ sprite.x) * sprite.zoomX),
					(int)((rotateY+ sprite.y) * sprite.zoomY), false);
			
			if (XGameValue.canvas.animation.containsKey(event.Argv[0])) {
				XAnim anim = XGameValue.canvas.animation.get(event.Argv[0]).anim;
				anim.rotateTo(rotateAngle, rotateAngle * 1.0f / rotateTime, rotateTime, rotateType, (int)((rotateX+ anim.x) * anim.zoomX),
						(int)((rotateY+ anim.y) * anim.zoomY), false);
			}
			if (XGameValue.canvas.chatNew.containsKey(event.Argv[0])) {
				CChatNew newChat = XGameValue.canvas.chatNew.get(event.Argv[0]);
				newChat.rotateTo(finalAngle, finalAngle * 1.0f / rotateTime, rotateTime, rotateType, rotateX,rotateY, false);
			}
			return false;
		}

	}

	/**
	* add a message bubble to a chat and wait until it can go on
	*/
	public class ISendBubble extends IEventBase {
		/**
		 * Frames left before auto play may move on. Set to 60 when a bubble is added in auto mode
		 * and counted down in Update.
		 */
		int autoRunWait = 0;
		/**
		 * Chat number from the first argument, kept so Finish can find the chat again.
		 */
		int ID;
		
		private void addIntoChat(){
			ID = Integer.parseInt(event.Argv[0]);
			// Old-style chats use the number minus one as key, matching IBubbleMode.
			String key = "" + (ID-1) ;
			
			try {
				JSONArray array = null;
				// Bubbles are appended to the per-chat array in chatMsgInfo, so the history grows
				// even while the chat is hidden. Only a visible chat is raised and shown the new
				// bubble.
				if(XGameValue.data.chatMsgInfo.has(key)){
					array = XGameValue.data.chatMsgInfo.optJSONArray(key);
				}else{
					array = new JSONArray();
					XGameValue.data.chatMsgInfo.put(key, array);
				}
				JSONObject temObj = new JSONObject();
				temObj.put("layout", event.Argv[1]);
				temObj.put("bottomPath", event.Argv[2]);
				temObj.put("type", event.Argv[3]);
				temObj.put("name", event.Argv[4]);
				temObj.put("facePath", event.Argv[5]);
				temObj.put("message", event.Argv[6]);
				temObj.put("size", event.Argv[7]);
				array.put(temObj);
				
				if(XGameValue.canvas.chats.containsKey(key)){
					CChat cChat = XGameValue.canvas.chats.get(key);
					if (cChat.isVisible()) {
						arrangeChatLevel(key);
						cChat.addBubble(array.length()-1);
					}
					if(XGameValue.system.autoRun){
						autoRunWait = 60;
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		private void addIntoChatNew(){
			ID = Integer.parseInt(event.Argv[0]);
			// New-style chats are keyed by the number itself.
			String key = "" + (event.Argv[0]) ;
			
			try {
				JSONArray array = null;
				if(XGameValue.data.chatNewMsgInfo.has(key)){
					array = XGameValue.data.chatNewMsgInfo.optJSONArray(key);
				}else{
					array = new JSONArray();
					XGameValue.data.chatNewMsgInfo.put(key, array);
				}
				JSONObject temObj = new JSONObject();
				
				String type = event.Argv[3];
				temObj.put("type", type);
				temObj.put("characterIndex", event.Argv[11]);
				// Type "2" reads size, message and a large picture from arguments 14, 12 and 6.
				// Type "1" also adds the message and a single-space entry to the replay log. Other
				// types use arguments 7 and 6.
				if(type.equals("2")){
//					伪装日志风格
					temObj.put("size", event.Argv[14]);
					temObj.put("message", event.Argv[12]);
					temObj.put("largePic", event.Argv[6]);
				}else if(type.equals("1")){
					temObj.put("size", event.Argv[7]);
					temObj.put("message", event.Argv[6]);
					XGameValue.system.replay.Add(CMessage.MadeString(event.Argv[6], 0, 0));
					XGameValue.system.replay.Add(" ");
				}else{
					temObj.put("size", event.Argv[7]);
					temObj.put("message", event.Argv[6]);
				}
				
				array.put(temObj);
				
				if(XGameValue.canvas.chatNew.containsKey(key)){
					CChatNew cChat = XGameValue.canvas.chatNew.get(key);
					if (cChat.isVisible()) {
						cChat.addBubble(array.length()-1,true);
					}
					if(XGameValue.system.autoRun){
						autoRunWait = 60;
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * A missing or hidden chat never blocks. A visible chat blocks until it can go on.
		 */
		private boolean checkChatFinish(){
			String key = "" + (ID-1);
			if(!XGameValue.canvas.chats.containsKey(key)){
				return true;
			}
			CChat cChat = XGameValue.canvas.chats.get(key);
			if(cChat.isVisible()){
				return cChat.canGoNext();
			}
			return true;
		}
		
		private boolean checkChatNewFinish(){
			String key = "" + (ID);
			if(!XGameValue.canvas.chatNew.containsKey(key)){
				return true;
			}
			CChatNew cChat = XGameValue.canvas.chatNew.get(key);
			if(cChat.isVisible()){
				return cChat.canGoNext();
			}
			return true;
		}
		
		@Override
		public boolean Finish() {
			// In auto mode the command passes once the 60-frame wait has run out, without asking
			// the chat.
			if(XGameValue.system.autoRun && autoRunWait <=0){
				// 自动读则无需等待	
				return true;
			}
			if(XGameValue.DataVersion >= CChatBase.NEW_CHAT_VERSION_NUMBER){
				return checkChatNewFinish();
			}else{
				return checkChatFinish();
			}
		}

		@Override
		public boolean Init() {
			
			if(XGameValue.DataVersion >= CChatBase.NEW_CHAT_VERSION_NUMBER){
				addIntoChatNew();
			}else{
				addIntoChat();
			}
			// Backups are skipped while the player is speeding up.
			if (!isSpeedUp()) {
				DSaveFile.saveSystemBackup();
			}
			return false;
		}
		
		@Override
		public void Update() {
			if(autoRunWait > 0){
				autoRunWait -- ;
			}
		}

	}

	/**
	* open the flower page and wait until its callback arrives
	*/
	public class ISendFlower extends IEventBase {
		/**
		 * Set by the callback; Finish waits for it.
		 */
		private boolean isFinish;

		/**
		 * Opens the flower page and registers through setLoginCallBack. Whatever value the
		 * callback receives ends the wait.
		 */
		private void openToSendFlower(){
			((OrgPlayerActivity) XVal.context).openRechargePage("flower", 2, null);
			((OrgPlayerActivity) XVal.context).setLoginCallBack(new OrgPlayerActivity.LoginCallBack() {
				@Override
				public void callBack(int result) {
					isFinish = true;
				}
			});
		}

		@Override
		public boolean Finish() {
			return isFinish;
		}

		@Override
		public boolean Init() {
			isFinish = false;
			openToSendFlower();
			return false;
		}

	}

	/**
	* shake the screen
	*/
	public class IShake extends IEventBase {

		@Override
		public boolean Init() {
			int time = 1;
			int power = Integer.valueOf(event.Argv[0]);
			int speed = Integer.valueOf(event.Argv[1]);
			try {
				// Duration from argument 3 scaled by fpsZoom. A zero result or a bad value keeps
				// 1.
				int tmpTime = (int)((Integer.valueOf(event.Argv[3]))/XGameValue.fpsZoom);
				if (tmpTime != 0) {
					time = tmpTime;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The shake state is reset before a new shake starts.
			XGameValue.canvas.ShakeInit();
			// Argv[2] "1" passes -1 instead of a time
			XGameValue.canvas.StartShack(power, speed, event.Argv[2].equals("1") ? -1 : time);
			return false;
		}

	}

	/**
	* show animation
	* animation id:int -- the animation will display at which slot
	* bitmap path:String -- the file path that you want to import
	* number of x:int -- the x position:zero of the left top of the screen
	* number of y:int -- the y position:zero of the left top of the screen
	*/
	public class IShowAnim extends IEventBase {

		@Override
		public boolean Init() {
			int tId = Integer.valueOf(event.Argv[0]);
			// --check old slot object,if they were occupied,disponse them
			XSprite sp = XGameValue.canvas.GamePictrue[tId];
			if (sp.getBitmap() != null && !sp.getBitmap().isRecycled()) {
				sp.stopRotate();
				sp.disposeBitmap();
				sp.tag = null;
			}

			// The moving picture and any new-style chat in the slot are cleared too, because the
			// animation takes the slot over.
			XGameValue.canvas.movePic.disposeOne(tId);
			if (XGameValue.canvas.chatNew.containsKey(event.Argv[0])) {
				CChatNew cChat = XGameValue.canvas.chatNew.get(event.Argv[0]);
				cChat.dispose();
				XGameValue.canvas.chatNew.remove(event.Argv[0]);
			}
			
			boolean translateStr = false;
			boolean flag2 = false;
			// When argument 11 is "1", the file name comes from the string-table entry in argument
			// 12, passed through MadeString. Otherwise argument 1 is the path under Graphics.
			if(event.Argv.length > 11){
				flag2 = event.Argv[11].equals("1");
				translateStr = flag2;
			}
			String filename = null;
			if(translateStr){
				 filename = "Graphics/" + CMessage.MadeString(XGameValue.system.string.GetString(Integer.valueOf(event.Argv[12])), 0, event.Code);
			}else{
				filename = "Graphics/" + event.Argv[1];
			}
			// Argument 13 names a fallback bitmap that is passed to CAnim.
			String Errorbitmap = "Graphics/" + event.Argv[13];
			float resultZoomX = Float.valueOf(event.Argv[5])/100;
			float resultZoomY = Float.valueOf(event.Argv[6])/100;
			float resultOpacity = Float.valueOf(event.Argv[7]) / 255F;
			int i = 0;
			int j = 0;
			if (event.Argv[2].equals("1")) {
				i = XGameValue.system.vars.GetVar(Integer
						.valueOf(event.Argv[3]));
				j = XGameValue.system.vars.GetVar(Integer
						.valueOf(event.Argv[4]));
			} else {
				i = Integer.valueOf(event.Argv[3]);
				j = Integer.valueOf(event.Argv[4]);
			}
			
			if(resultOpacity>1){
				resultOpacity = 1;
			}
			
			// Argument 14 lists "action,type" pairs separated by "|". Pairs whose action index is
			// past the animation's action list are dropped, so "0,1|5,0" with three actions keeps
			// only the first.
			String partsArray[] = event.Argv[14].split("\\|");
			
			String attachName = event.Argv[15];
			
			// Animation data is looked up in oaf2 by the lower-cased path, and the entry must
			// exist.
			DMovePic2 movePic = XGameValue.oaf2.get(filename.toLowerCase());
			
			if (XGameValue.canvas.animation.containsKey(event.Argv[0])) {
				XGameValue.canvas.animation.get(event.Argv[0]).dispose();
				XGameValue.canvas.animation.remove(event.Argv[0]);
			}
			
			JSONArray actionArray = new JSONArray();
			
			for(int ii=0;ii<partsArray.length;ii++){
				String partsstr = partsArray[ii];
				String strArray[] = partsstr.split(",");
				int index = Integer.valueOf(strArray[0]);
				if(index>=movePic.actionList.size()){
					//越界
					continue;
				}
				int actionIndex = Integer.valueOf(strArray[1]);
				int loopType = actionIndex;
				try {
					
					JSONObject sonObj = new JSONObject();
					sonObj.put("actIndex", index);
					sonObj.put("actType", loopType);
					actionArray.put(sonObj);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			
			// With no valid action nothing is created, and the slot's previous animation has
			// already been removed. The slot index is passed as the last argument of both
			// createXAnim and CAnim.
			if(actionArray.length() > 0){
				int tempTime = tId;
				CAnim animation = new CAnim(XGameValue.canvas.createXAnim(movePic,actionArray,tempTime),filename,Errorbitmap,attachName,tempTime);
				animation.setX(i);
				animation.setY(j);
				animation.setZoomX(resultZoomX);
				animation.setZoomY(resultZoomY);
				animation.setOpacity(resultOpacity);
				animation.setMirror(event.Argv[8].equals("1"));
				XGameValue.canvas.animation.put(event.Argv[0], animation);
			}
			return false;
		}

	}

	/**
	* show a moving picture in a picture slot
	*/
	public class IShowMovePic extends IEventBase {
		private XSprite sp;
		private String path,errorPicPath;
		private XMovePicSprite moveSp;
		private String name="";
		private DMovePic movePic;
		/**
		 * Builds one action per "part,arg" pair: for every frame of that part a bitmap is decoded
		 * and paired with its frame time. Version 1.5 data loads frames by their MD5 name from
		 * stos. Older data cuts each frame out of the file bytes by its start and end offsets.
		 */
		private void startPlayMovePic(byte[] OrgBytes,String partsArray[])
		{
			for(int ii=0;ii<partsArray.length;ii++){
				String parts = partsArray[ii];
				String partsStr[] = parts.split(",");
				int index = Integer.valueOf(partsStr[0]);
				int tmpIndex = Integer.valueOf(partsStr[1]);
				Dparts actions = new Dparts(tmpIndex);
				moveSp.actions.add(actions);
				
			    int FrameCount=movePic.parts.get(index).gif.size();
				for (int nowFrame=0;nowFrame<FrameCount;nowFrame++){
					int frameIndex1=movePic.parts.get(index).gif.get(nowFrame).index;
					int fTimes=movePic.parts.get(index).gif.get(nowFrame).frameTimes;
					
					Bitmap bitmap = null;
					if(movePic.isAnimation1_5){
						byte[] bitmapBytes = XGameValue.stos.getBin(movePic.frameNameMD5.get(frameIndex1));
						bitmap = XBitmap.BBitmap(bitmapBytes);
					}else{
						 bitmap = XBitmap.BBitmap(OWRFile.ReadRes2(OrgBytes,movePic.partPos.get(frameIndex1).start, (movePic.partPos.get(frameIndex1).end-movePic.partPos.get(frameIndex1).start)));
					}
					DCell cell = new DCell(bitmap,fTimes);
					actions.frames.add(cell);
				}
	        }
			moveSp.talkName = name;
		}
		
		@Override
		public boolean Init() {
			// --get other data
			int tId = Integer.valueOf(event.Argv[0]);
			sp = XGameValue.canvas.GamePictrue[tId];
			
			// --check old slot object,if they were occupied,disponse them
			
			if (sp.getBitmap() != null && !sp.getBitmap().isRecycled()) {
				// The old bitmap and its tag are dropped before the slot is refilled.
				sp.disposeBitmap();
				sp.tag = null;
			}
			if (XGameValue.canvas.animation.containsKey(event.Argv[0])) {
				XGameValue.canvas.animation.get(event.Argv[0]).dispose();
				XGameValue.canvas.animation.remove(event.Argv[0]);
			}
			if (XGameValue.canvas.chatNew.containsKey(event.Argv[0])) {
				CChatNew cChat = XGameValue.canvas.chatNew.get(event.Argv[0]);
				cChat.dispose();
				XGameValue.canvas.chatNew.remove(event.Argv[0]);
			}
			// The moving-picture slot is cleared before its sprite is fetched and filled with new
			// actions.
			XGameValue.canvas.movePic.disposeOne(tId);
			moveSp = XGameValue.canvas.movePic.getMovePicSprite(tId);
			
			boolean translateStr = false;
			boolean flag2 = false;
			if(event.Argv.length > 11){
				flag2 = event.Argv[11].equals("1");
				translateStr = flag2;
			}
			if(translateStr){
				 path = "Graphics/" + CMessage.MadeString(XGameValue.system.string.GetString(Integer.valueOf(event.Argv[12])), 0, event.Code);
			}else{
				path = "Graphics/" + event.Argv[1];
			}
			errorPicPath = "Graphics/" + event.Argv[13];
			float resultZoomX = Float.valueOf(event.Argv[5])/100;
			float resultZoomY = Float.valueOf(event.Argv[6])/100;
			float resultOpacity = Float.valueOf(event.Argv[7]) / 255F;
			// "1" in argument 2 makes arguments 3 and 4 variable indices.
			if (event.Argv[2].equals("1")) {
				sp.x = XGameValue.system.vars.GetVar(Integer
						.valueOf(event.Argv[3]));
				sp.y = XGameValue.system.vars.GetVar(Integer
						.valueOf(event.Argv[4]));
			} else {
				sp.x = Integer.valueOf(event.Argv[3]);
				sp.y = Integer.valueOf(event.Argv[4]);
			}
			
			sp.stopTrans();
			sp.stopRotate();
			sp.zoomX = resultZoomX;
			sp.zoomY = resultZoomY;
			if(resultOpacity>1){
				resultOpacity = 1;
			}
			sp.opacity = resultOpacity;
			sp.setMirror(event.Argv[8].equals("1") ? 2 : 0);
			sp.visible = true;
			
			// The moving sprite copies position, zoom, opacity, mirror and z from the picture
			// sprite so both stay aligned.
			moveSp.x = sp.x;
			moveSp.y = sp.y;
			moveSp.stopTrans();
			moveSp.zoomX = resultZoomX;
			moveSp.zoomY = resultZoomY;
			moveSp.opacity = resultOpacity;
			moveSp.setMirror(sp.getMirrorType());
			moveSp.visible = true;
			moveSp.z = sp.z;
			
			String partsArray[] = event.Argv[14].split("\\|");
			// Argument 15 is optional and becomes the sprite's talk name.
			if(event.Argv.length>=16){
				name = event.Argv[15];
			}
		
			// oafs is looked up with the path as given, while IShowAnim lower-cases its key.
			movePic = XGameValue.oafs.get(path);
			
			byte[] OrgBytes = XGameValue.stos.getBin(path);
			
			moveSp.dataPath = path;
			// The background comes from its MD5 entry for version 1.5 data, otherwise from the
			// bytes between bgStartPos and bgEndPos.
			if(movePic.isAnimation1_5){
				moveSp.setBackground(XBitmap.BBitmap(XGameValue.stos.getBin(movePic.backgroundMD5)));
			}else{
				moveSp.setBackground(XBitmap.BBitmap(OWRFile.ReadRes2(OrgBytes, movePic.bgStartPos,
						movePic.bgEndPos-movePic.bgStartPos)));
			}
			startPlayMovePic(OrgBytes,partsArray);
			// A collection is requested after many bitmaps have been decoded.
			System.gc();
			return false;
		}

	}


//--------------------------------显示图片--------------------------------
    public class IShowPic extends IEventBase {
        @Override
        public boolean Init() {
            // Start time for the load duration printed at the end.
            long TempTime = System.currentTimeMillis();
            XSprite Pic = XGameValue.canvas.GamePictrue[Integer.valueOf(event.Argv[0])];

            try {
                // Slot cleanup mirrors IDisposePic, except that the old sprite is reused for the
                // new bitmap.
                XGameValue.canvas.movePic.disposeOne(Integer.valueOf(event.Argv[0]));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (Pic.getBitmap() != null && !Pic.getBitmap().isRecycled()) {//不为空
                Pic.disposeBitmap();
            }
            if (XGameValue.canvas.animation.containsKey(event.Argv[0])) {
                XGameValue.canvas.animation.get(event.Argv[0]).dispose();
                XGameValue.canvas.animation.remove(event.Argv[0]);
            }
            if (XGameValue.canvas.chatNew.containsKey(event.Argv[0])) {
                XGameValue.canvas.chatNew.get(event.Argv[0]).dispose();
                XGameValue.canvas.chatNew.remove(event.Argv[0]);
            }
            String PicName;

            // When argument 11 is "1", the path is built from the string-table entry in argument
            // 12 under Graphics/Other, with 215 passed as the code. Otherwise argument 1 is the
            // path under Graphics.
            if (event.Argv.length > 11 ? event.Argv[11].equals("1") : false)//动态文本
            {
                PicName = "Graphics/Other/" +
                        CMessage.MadeString(XGameValue.system.string.GetString(Integer.valueOf(event.Argv[12])), 0, 215);

                Pic.setBitmap(OBitmap.LoadBitamp(PicName));
                // The path is kept in the sprite tag, and IDisposePic removes it again.
                Pic.tag = new Hashtable<>();
                ((Hashtable) Pic.tag).put("path", PicName);
            } else {
                PicName = "Graphics/" + event.Argv[1];
                Pic.setBitmap(OBitmap.LoadBitamp(PicName));
                Pic.tag = new Hashtable<>();
                ((Hashtable) Pic.tag).put("path", PicName);
            }

            // "1" in argument 2 makes arguments 3 and 4 variable indices.
            if (event.Argv[2].equals("1")) {
                Pic.x = XGameValue.system.vars.GetVar(Integer.valueOf(event.Argv[3]));
                Pic.y = XGameValue.system.vars.GetVar(Integer.valueOf(event.Argv[4]));
            } else {
                Pic.x = Integer.valueOf(event.Argv[3]);
                Pic.y = Integer.valueOf(event.Argv[4]);
            }


            Pic.stopTrans();
            Pic.stopRotate();
            Pic.zoomX = Float.valueOf(event.Argv[5]) / 100;
            Pic.zoomY = Float.valueOf(event.Argv[6]) / 100;
            // Opacity is out of 255 and capped at 1.
            Pic.opacity = (float) Float.valueOf(event.Argv[7]) / 255;
            if (Pic.opacity > 1.0f) Pic.opacity = 1.0f;
            Pic.setMirror(event.Argv[8].equals("1") ? 2 : 0);
            // The recorded state stores mirror as true only for mirror type 2.
            Pic.visible = true;

            // 此处保存图片信息
            XGameValue.canvas.picControl.seveOnePos(Integer.valueOf(event.Argv[0]), Pic.x, Pic.y, Pic.opacity, Pic.zoomX, Pic.zoomY, Pic.visible, Pic.getMirrorType() == 2);

            System.out.println("show pic: name: " + PicName + "; time: " + (System.currentTimeMillis() - TempTime) + " ms");
            return false;
        }
    }

//--------------------------------显示图片--------------------------------


    //--------------------------------播放背景音--------------------------------
    public class IStartBGM extends IEventBase {
        @Override
        public boolean Init() {
            // Argument 1 is the volume passed to OAudio. The path is recorded in BgmP, which
            // IFadeBGM clears.
            OAudio.StartBGM("Audio/" + event.Argv[0], Integer.valueOf(event.Argv[1]));
            XGameValue.system.BgmP = "Audio/" + event.Argv[0];
            return false;
        }
    }

    //--------------------------------播放背景音--------------------------------


    //--------------------------------播放背景音效(持续)--------------------------------
    public class IStartBGS extends IEventBase {
        @Override
        public boolean Init() {
            // Path and volume are recorded, and IFadeBGS clears the path.
            OAudio.StartBGS("Audio/" + event.Argv[0], Integer.valueOf(event.Argv[1]));
            XGameValue.system.BgsP = "Audio/" + event.Argv[0];
            XGameValue.system.BgsV = Integer.valueOf(event.Argv[1]);
            return false;
        }
    }

    //--------------------------------播放背景音效(持续)--------------------------------


    //--------------------------------播放音效(一次)--------------------------------
    public class IStartSE extends IEventBase {
        @Override
        public boolean Init() {
            // One-shot effects are played without recording any state.
            OAudio.PalyerSE("Audio/" + event.Argv[0], Integer.valueOf(event.Argv[1]));
            return false;
        }
    }

    //--------------------------------播放视频--------------------------------
    public class IStartVideo extends IEventBase {



        /**
         * Path of the video, built with a lower-case "graphics/" prefix.
         */
        private String path;// 视频路径
        private int videoX;// 视频x坐标
        private int videoY;// 视频y坐标
        private int videoWidth;// 视频宽度
        private int videoHeight;// 视频高度
        private int startTime;// 视频开始播放时间
        /**
         * Click mode from argument 13, passed to VideoUtil as is.
         */
        private int clickType;// 点击屏幕时候停止视频点
        private boolean autoFinish;// 播放停止时，是否自动返回
        private boolean loop;// 是否循环播放


        /**
         * 该Event 中的数据转变为可以使用的变量
         */
        private void DataToVar() {
            path = "graphics/" + event.Argv[0];
            // Flags of 1 in arguments 1, 4 and 7 turn the following position, size or start time
            // into variable indices.
            int StartXType = Integer.valueOf(event.Argv[1]);
            videoX = Integer.valueOf(event.Argv[2]);
            videoY = Integer.valueOf(event.Argv[3]);
            if (StartXType == 1) {
                videoX = XGameValue.system.vars.GetVar(videoX);
                videoY = XGameValue.system.vars.GetVar(videoY);
            }
            int ScaleType = Integer.valueOf(event.Argv[4]);
            videoWidth = Integer.valueOf(event.Argv[5]);
            videoHeight = Integer.valueOf(event.Argv[6]);
            if (ScaleType == 1) {
                videoWidth = XGameValue.system.vars.GetVar(videoWidth);
                videoHeight = XGameValue.system.vars.GetVar(videoHeight);
            }
            int TimeType = Integer.valueOf(event.Argv[7]);
            startTime = Integer.valueOf(event.Argv[8]);
            if (TimeType == 1) {
                startTime = XGameValue.system.vars.GetVar(startTime);
            }
            // Argument 10 turns auto-finish on and argument 12 looping, each when equal to 1.
            autoFinish = Integer.valueOf(event.Argv[10]) == 1;
            loop = Integer.valueOf(event.Argv[12]) == 1;
            clickType = Integer.valueOf(event.Argv[13]);
        }

        @Override
        public boolean Finish() {
            // The command ends when VideoUtil reports that the video is done.
            return  VideoUtil.getInstance().isFinish();
        }

        @Override
        public boolean Init() {
            DataToVar();
            // Nothing is played when the width or height is not positive.
            if (videoWidth>0&&videoHeight>0){
                VideoUtil.getInstance().setVideoInfo(path,videoX,videoY,
                        videoWidth,videoHeight,startTime,
                        clickType, loop, autoFinish);
                VideoUtil.getInstance().playVideo(XGameValue.stos.getfd(path));
            }



            return false;
        }


    }

    //--------------------------------播放声音(一次)--------------------------------
    public class IStartVoice extends IEventBase {
        @Override
        public boolean Init() {
            OAudio.PalyerVoice("Audio/" + event.Argv[0], Integer.valueOf(event.Argv[1]));
            return false;
        }
    }

    //--------------------------------设置文本--------------------------------
    public class IString extends IEventBase {
        @Override
        public boolean Init() {
            // The text goes through MadeString twice, so the output of the first pass is processed
            // again before it is stored at the index in argument 0.
            XGameValue.system.string.SetString(Integer.valueOf(event.Argv[0]), CMessage.MadeString(
                    CMessage.MadeString(event.Argv[1], 0, event.Code), 0, event.Code));
            return false;
        }
    }

    //--------------------------------设置文本--------------------------------


    //--------------------------------停止音效--------------------------------
    public class IStopSE extends IEventBase {
        @Override
        public boolean Init() {
            OAudio.StopSE();
            return false;
        }
    }

    //--------------------------------停止音效--------------------------------


    //--------------------------------停止声音--------------------------------
    public class IStopVoice extends IEventBase {
        @Override
        public boolean Init() {
            OAudio.StopVoice();
            return false;
        }
    }

    //---------------剧情锁----------
    public class IStoryLock extends IEventBase {
        private String failMessage;
        private int itemStatus = 0;//0--游戏默认状态，1--可阅读，2--未付费，3--联网检测，8--打开登录，9--打开购买
        /**
         * Set when the flower refresh replies "1". The lock dialog waits for it.
         */
        private boolean flowerAvailable;

        private void checkLockInfo() {
            ((Activity) XVal.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Request type 2 with the same reply handling as IIF's item check.
                    LGameMall gameMall = new LGameMall(event.Argv[0]);
                    gameMall.LoadDataThread(XGameValue.GameGindex, 2, 0);
                    gameMall.setOnFinish(new LoadDataBase.FinishEvent() {
                        @Override
                        public void OnFinish(String result) {
                            if (result != null && result.length() > 0) {// 请求成功
                                if (result.equals("1")) {
                                    itemStatus = 1;
                                    XGameValue.data.addLocalItemUse(event.Argv[0], 1);
                                } else {
                                    itemStatus = 2;
                                }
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
         * Returns an empty string unless the icon loads and is larger than 1×1. The bitmap is
         * zoomed to the requested size, encoded as Base64 and then recycled.
         */
        private String convertTargetIconInfo(String tempIconPath, int iconWidth, int iconHeight) {
            String iconInfo = "";
            Bitmap loadTempBmp = OBitmap.LoadBitamp(tempIconPath);
            if (loadTempBmp != null) {
                if (loadTempBmp.getWidth() > 1 && loadTempBmp.getHeight() > 1) {
                    loadTempBmp = OBitmap.zoomAndClearMemory(loadTempBmp, iconWidth, iconHeight, false);
                    iconInfo = OBitmap.convertBitmapToBase64(loadTempBmp);
                }
                loadTempBmp.recycle();
            }
            return iconInfo;
        }

        /**
         * Builds the data for the purchase page from the advanced shop, or from the mall when
         * there is none.
         */
        private void gotoPurchase() {
            JSONObject jsonObject = new JSONObject();
            try {
                String superImageUrl = "";
                int superActionID = -1;
                String superTitle = "";
                int superPrice = 0;
                String superMsgText = "";
                int originalPrice = 0;

                String mainLineImageUrl = "";
                int mainLineActionID = -1;
                String mainLineTitle = "";
                int mainLineinePrice = 0;

                if (XGameValue.data.shopAdvance != null) {
                    DShopAdvanceItem totalItem = XGameValue.data.shopAdvance.getTotalPackageItem();
                    if (totalItem != null) {
                        // A package applies when its attribute list contains this item id. Its
                        // original price is the sum of the listed items: items priced 30 and 50
                        // give 80.
                        if (totalItem.attribute.contains(event.Argv[0])) {
                            superActionID = totalItem.ID;
                            superTitle = totalItem.name;
                            superMsgText = totalItem.description;
                            superPrice = totalItem.price;
                            if (totalItem.iconInfo != null) {
                                superImageUrl = convertTargetIconInfo("Graphics/UI/" + totalItem.iconInfo.name, totalItem.iconWidth, totalItem.iconHeight);
                            }
                            String[] attributeIDs = totalItem.attribute.split(",");
                            for (int i = 0; i < attributeIDs.length; i++) {
                                DShopAdvanceItem positive = XGameValue.data.shopAdvance.getItemByID(attributeIDs[i]);
                                if (positive != null) {
                                    originalPrice += positive.price;
                                }
                            }
                        }
                    }
                    // The item itself supplies the main line of the purchase page.
                    DShopAdvanceItem mainItem = XGameValue.data.shopAdvance.getItemByID(event.Argv[0]);
                    if (mainItem != null) {
                        mainLineActionID = mainItem.ID;
                        mainLineTitle = mainItem.name;
                        mainLineinePrice = mainItem.price;
                        if (mainItem.iconInfo != null) {
                            mainLineImageUrl = convertTargetIconInfo("Graphics/UI/" + mainItem.iconInfo.name, mainItem.iconWidth, mainItem.iconHeight);
                        }
                    }
                } else {
                    DMallItem totalItem = XGameValue.data.mall.getTotalPackageItem();
                    if (totalItem != null) {
                        if (totalItem.attribute.contains(event.Argv[0])) {
                            superActionID = totalItem.ID;
                            superTitle = totalItem.name;
                            superMsgText = totalItem.description;
                            superPrice = totalItem.price;
                            if (totalItem.image != null) {
                                superImageUrl = convertTargetIconInfo("Graphics/UI/" + totalItem.image.name, totalItem.imageWidth, totalItem.imageHeight);
                            }
                            String[] attributeIDs = totalItem.attribute.split(",");
                            for (int i = 0; i < attributeIDs.length; i++) {
                                DMallItem positive = XGameValue.data.mall.getItem(attributeIDs[i]);
                                if (positive != null) {
                                    originalPrice += positive.price;
                                }
                            }
                        }
                    }
                    DMallItem mainItem = XGameValue.data.mall.getItem(event.Argv[0]);
                    if (mainItem != null) {
                        mainLineActionID = mainItem.ID;
                        mainLineTitle = mainItem.name;
                        mainLineinePrice = mainItem.price;
                        if (mainItem.image != null) {
                            mainLineImageUrl = convertTargetIconInfo("Graphics/UI/" + mainItem.image.name, mainItem.imageWidth, mainItem.imageHeight);
                        }
                    }
                }
                // Without the item no page is opened.
                if (mainLineActionID == -1) return;

                // Package fields are added only when a package applies. Line breaks are stripped
                // from the Base64 icon text.
                if (superActionID != -1) {
                    jsonObject.put("superImgUrl", superImageUrl.replaceAll("\n", ""));
                    jsonObject.put("superActionID", superActionID);
                    jsonObject.put("superTitle", superTitle);
                    jsonObject.put("superPrice", superPrice);
                    jsonObject.put("originalPrice", originalPrice);
                    jsonObject.put("superMsgText", superMsgText);
                }
                jsonObject.put("mainLineImgUrl", mainLineImageUrl.replaceAll("\n", ""));
                jsonObject.put("mainLineActionID", mainLineActionID);
                jsonObject.put("mainLineTitle", mainLineTitle);
                jsonObject.put("mainLineinePrice", mainLineinePrice);
                jsonObject.put("gaveFlowers", XGameValue.data.availableMoney);

            } catch (Exception e) {
                e.printStackTrace();
            }
            //接口
            ((OrgPlayerActivity) XVal.context).openRechargePage("story", 1, jsonObject);
            ((OrgPlayerActivity) XVal.context).setLoginCallBack(new OrgPlayerActivity.LoginCallBack() {
                // A result of 1 unlocks the story. Any other value sets 2 so the lock dialog comes
                // back.
                @Override
                public void callBack(int loginStatus) {
                    if (loginStatus == 1) {
                        itemStatus = 1;
                    } else {
                        itemStatus = 2;
                    }
                }
            });

        }

        private void openLogin() {
            ((OrgPlayerActivity) XVal.context).openLogin();
            ((OrgPlayerActivity) XVal.context).setLoginCallBack(new OrgPlayerActivity.LoginCallBack() {
                @Override
                public void callBack(int loginStatus) {
                    // After login the status returns to 3 for a fresh check. A logged-in user also
                    // gets the flower flag reset and cloud data refreshed.
                    itemStatus = 3;
                    if (MyApplication.userData.login.isLogin) {
                        flowerAvailable = false;
                        OperationCloud.getIntenface().InitForGmeLogin(null);
                    }
                }
            });
        }

        /**
         * Asks the server with request type 1. Only "1" sets flowerAvailable, and any other reply
         * leaves it unchanged.
         */
        private void refreshAvailableFlower() {
            ((Activity) XVal.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    LGameMall gameMall = new LGameMall("");
                    gameMall.LoadDataThread(XGameValue.GameGindex, 1, 0);
                    gameMall.setOnFinish(new LoadDataBase.FinishEvent() {
                        @Override
                        public void OnFinish(String result) {
                            if (result != null && result.equals("1")) {// 请求成功
                                flowerAvailable = true;
                            }
                        }
                    });
                }
            });
        }

        @Override
        public boolean Init() {
            itemStatus = 3;//默认为扫描状态
            flowerAvailable = false;
            if (LimitFree.getInstance().isCurFree()) {//作者免费
                itemStatus = 1;
            }
            // Returns true; Finish decides when the story may go on.
            return true;
        }

        @Override
        public boolean Finish() {
            // Passes only at status 1. updateGameLocked is then called with 0 and any lock dialog
            // is disposed.
            boolean isFinish = itemStatus == 1;
            if (isFinish) {
                //悬浮球监听使用 (0：已解锁；1：已锁定)
                OrgGreenDaoUtil.updateGameLocked(0L, "" + XGameValue.GameGindex);
                if (XGameValue.canvas.blockScreen != null)
                    XGameValue.canvas.blockScreen.dispose();
            }
            return isFinish;
        }

        @Override
        public void Update() {
            super.Update();
            // A pending fail message is shown once and the rest of this frame is skipped, so a
            // retry starts on the next frame.
            if (failMessage != null && failMessage.length() > 0) {
                XVal.scene = new XSMallPurchaseFail(failMessage, true);
                failMessage = null;
                return;
            }
            // Statuses 3, 8 and 9 each start one action and reset to 0 so it runs once. 8 and 9
            // arrive through the dialog callback.
            if (itemStatus == 3) {
                itemStatus = 0;//扫描过后状态清空
                checkLockInfo();
                if (!flowerAvailable) refreshAvailableFlower();
            } else if (itemStatus == 8) {
                itemStatus = 0;//状态清空
                openLogin();
            } else if (itemStatus == 9) {
                itemStatus = 0;//状态清空
                gotoPurchase();
            }
            // A locked result shows the purchase dialog only once flowerAvailable is set and no
            // earlier dialog is still active. updateGameLocked is called with 1 at the same time.
            if (itemStatus == 2 && (XGameValue.canvas.blockScreen == null || XGameValue.canvas.blockScreen.checkReleased()) && flowerAvailable) {
                OrgGreenDaoUtil.updateGameLocked(1L, "" + XGameValue.GameGindex);
                String contentStr;
                // The wording depends on whether a free period is running. The item name is added
                // when it is found.
                if (LimitFree.getInstance().isCurFree()) {
                    contentStr = "此剧情锁作者未开放限免，需要购买";
                } else {
                    contentStr = "遇到剧情锁需要购买";
                }
                if (XGameValue.data != null) {
                    if (XGameValue.data.shopAdvance != null) {
                        DShopAdvanceItem blockItem = XGameValue.data.shopAdvance.getItemByID(event.Argv[0]);
                        if (blockItem != null) {
                            contentStr += "|n" + blockItem.name;
                        }
                    } else if (XGameValue.data.mall != null) {
                        DMallItem blockItem = XGameValue.data.mall.getItem(event.Argv[0]);
                        if (blockItem != null) {
                            contentStr += "|n" + blockItem.name;
                        }
                    }
                }

                XGameValue.canvas.blockScreen = new XSStoryLockBlock(event.Argv[0], 2, contentStr, 0);
                // The dialog's action is written back as the new status for the next Update.
                XGameValue.canvas.blockScreen.setStatusCallBack(new XSBlock.StatusCallBack() {
                    @Override
                    public void setStatus(int status) {
                        itemStatus = status;
                    }
                });
            }
        }
    }

    //--------------------------------改变一个文本--------------------------------
    public class IStringEX extends IEventBase {
        @Override
        public boolean Init() {
            // The target index is read from the variable one below the number in argument 0, minus
            // one. With argument "3" and variable 2 holding 5, string 4 is set.
            int Index = XGameValue.system.vars.GetVar(Integer.valueOf(event.Argv[0]) - 1) - 1;
            String str = CMessage.MadeString(event.Argv[1], 0, event.Code);
            Log.d("字符串索引",Index+"");
            Log.d("字符串索引",str);
            XGameValue.system.string.SetString(Index, str);
            return false;
        }
    }


	public class IText extends IEventBase {
		
		/**
		 * Message box used by this line: 0 unless DTextAdvance has douTalkingWin set, in which
		 * case its position is used.
		 */
		int messageIndex = 0;

		/**
		 * Plays every animation that has no talk name, plus those whose talk name matches the
		 * given speaker.
		 */
		private void startPlayAnim(String talkName) {
			for (String k : XGameValue.canvas.animation.keySet()) {
				CAnim anim = XGameValue.canvas.animation.get(k);
				if (anim.talkName.length() > 0) {
					if (!anim.talkName.equals(talkName)) {
						continue;
					}
				}
				anim.startPlay();
			}
		}

		/**
		 * Same filter for stopping. Guarded because the canvas or its animations may already be
		 * gone.
		 */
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
			// Finish returns false until the box is waiting for input. It then passes once the box
			// is no longer showing, and clears the box when it was finished by a click.
			CMessage message = XGameValue.canvas.message[messageIndex];
			boolean passText = false;
			if (message != null) {
				if (message.MessageTextIsNull()) {
					passText = XInput.OnTouchDown;
				}
				passText = !message.IsShowing();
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
				// When the line played a voice from modInfo, passing the line stops it.
				if (main.modInfo != null && event.Argv.length > 18 && main.modInfo.containsKey(event.Argv[18])) {
					OAudio.StopVoice();
				}
			}
			return passText;
		}

		@Override
		public boolean Init() {
			messageIndex = 0;
			// Arguments from index 16 on are optional, and the advanced text data is read only
			// when it is present.
			if (event.Argv.length >= 17) {
				DTextAdvance advance = new DTextAdvance(event.Argv[16]);
				if (advance.douTalkingWin) {
					messageIndex = advance.position;
				}
			}
			// Talking names are reset on every box, so only the new speaker's pictures and
			// animations start.
			for (CMessage message : XGameValue.canvas.message) {
				message.talkingName = "";
			}
			XGameValue.canvas.message[messageIndex].Talk(event.Argv, false);
			for (CMessage message : XGameValue.canvas.message) {
				XGameValue.canvas.movePic.openWithMoveText(message.talkingName);
				startPlayAnim(message.talkingName);
			}
			// Reading time is counted only in manual play without a long touch.
			if (!XGameValue.system.autoRun) {
				if (!XInput.OnTouchLong) {
					GameTimeStatistics.NewInstance().addTimeIncrement(getClass().getName());
				}
			}
			MapEmbedding.getIntenface().addClick();
			// Argument 18 is a key into the story's modInfo, and a match plays its voice file.
			if (main.modInfo != null && event.Argv.length > 18) {
				DStory.WModEvent modEvent = main.modInfo.get(event.Argv[18]);
				if (modEvent != null) {
					OAudio.PalyerVoice(modEvent.fileName, modEvent.volume, modEvent.modID);
				}
			}
			// As in ISendBubble, the backup is skipped while speeding up.
			if (!isSpeedUp()) {
				DSaveFile.saveSystemBackup();
			}
			return false;
		}
		@Override
		public void Update() {
			// Each frame, the active box's speaker pictures and animations are started while it is
			// talking and stopped once it stops.
			if (XGameValue.canvas != null&&XGameValue.canvas.message!=null) {
				for (int index = 0;index<XGameValue.canvas.message.length;index++) {
					CMessage message = XGameValue.canvas.message[index];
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
				// Reached at the end of a choice branch. It pops the branch record and jumps past
				// the closing event; a failure is printed.
				main.JumpToIndex(main.AuxFetchBranchinfo().FinishJumpIndex);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	}

	public class ITextDif extends IEventBase {
		/**
		 * Position of this command, kept for the report after the jump.
		 */
		int posMap;
		/**
		 * Story id at Init, kept for the MapEmbedding message.
		 */
		int storyIdMpa;

		@Override
		public boolean Finish() {
			// A lifeline in old mode owns its own choice widget. Otherwise the canvas widget is
			// used.
			CTextChoice textChoiceToUse;
			if (XGameValue.canvas.cLifeLine != null && !XGameValue.canvas.cLifeLine.isNewLifeline) {
				textChoiceToUse = XGameValue.canvas.cLifeLine.getCTextChoise();
			} else {
				textChoiceToUse = XGameValue.canvas.TextChoice;
			}
			// With no widget the command ends without jumping or reporting.
			if (textChoiceToUse != null) {
				if (!textChoiceToUse.IsFinish()) {
					return false;
				}
				// Reads the branch record left by Init and jumps to the chosen branch.
				int indentPos = ((IMain.BranchInfo) main.IndentStack.get(main.IndentStack.size() - 1)).GetJumpIndex(textChoiceToUse.choiceIndex);
				main.JumpToIndex(indentPos);
				reportChoice(textChoiceToUse, textChoiceToUse.choiceIndex, posMap);
			}
			MapEmbedding.getIntenface().sendMsg(storyIdMpa, posMap);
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
				// Branch starts come from events with code 108 one indent deeper, and the end from
				// code 102 at this indent. Options at 4 and 7 with the end at 10 give {5, 8} and
				// finish index 11.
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
			main.IndentStack.add(main.new BranchInfo(FView, i));
			// The raw arguments are passed as the option list.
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
		/**
		 * 0 waiting for the item request, 1 ready to build the choice, 2 built. Finish waits for
		 * 2.
		 */
		private int buildChoiceState;
		private int itemStatus;
		/**
		 * Time limit from argument 4. A limit of 0 becomes the value -200, and no timeout branch
		 * is set.
		 */
		private int choiceTime;
		private int choiceTimeMax;
		private boolean isOpenBottomImg = false;
		private String bottomImgPath;
		private int bottomX;
		private int bottomY;
		private boolean customPos;
		/**
		 * Branch used when the time runs out with nothing selected: the last branch when a limit
		 * is set, otherwise -1, which means no jump.
		 */
		private int TimeIndex = -1;
		private int choiceCount;
		boolean cmpRet = false, IsRect = false, haveElse = false;
		int type = 0, id = -1, op = -1, otherVar = -1, idOrValue = -1;
		Rect rect;
		int picId = -1;
		int endType = -1;
		/**
		 * Conditions are comma-separated and use the same kind markers as IIF.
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

		/**
		 * An empty condition passes. An op outside 0 to 5 or an unhandled kind leaves the result
		 * false.
		 */
		public boolean ChoiceIf(String Data) {
			if (Data != null && Data.length() > 0) {
				int A = -1, B = -1;
				DataToVar(Data);
				cmpRet = false;
				if (type <= 1) {
					if (type == 0)
						A = XGameValue.system.vars.GetVar(id);
					else
						A = XGameValue.system.varsEx.GetVar(id);
					if (otherVar == 0)
						B = idOrValue;
					else if (otherVar == 1)
						B = XGameValue.system.vars.GetVar(idOrValue);
					else if (otherVar == 2)
						B = XGameValue.system.varsEx.GetVar(idOrValue);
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
						if ((XInput.getTouchXInView() > rect.left && XInput.getTouchXInView() < rect.right)
								&& (XInput.getTouchYInView() > rect.top && XInput.getTouchYInView() < rect.bottom)) {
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
					if (cmpRet) {
						XInput.clearTouchState();
					}
				}else if(type == 3){
					if (SendFlower.GetGameSupFlowersCons(XGameValue.GameGindex, XGameValue.GamePath)) {
						A = 999;
					} else {
						try {
							A = Integer.valueOf(SendFlower.GetSendFlowerCount(XGameValue.GameGindex, MyApplication.userData.login.token, true));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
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
					// An item counts as owned when serverItemsInfo holds a value above 0 for its
					// id.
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
				// Options come in triples from argument 15: text, condition and tip, so option 2
				// uses 21, 22 and 23. A text containing "ORGTIMEOVER|" ends the list, and later
				// options are not shown.
				if (event.Argv[i * 3 + 15].length() > 0) {
					if (event.Argv[i * 3 + 15].indexOf("ORGTIMEOVER|") > -1) {
						break;
					}
					// Options that fail their condition are hidden. Their original indices are
					// kept so a selection still maps back to the right branch.
					if (ChoiceIf(event.Argv[i * 3 + 16])) {
						// Every "/" in the option text becomes a backslash.
						choice.add(event.Argv[i * 3 + 15].replaceAll("/", "\\\\"));
						index.add(i);
						tips.add(event.Argv[i * 3 + 17]);
					}
				}
			}
			// "1" in argument 1 passes -2001 as both width and height; otherwise arguments 2 and 3
			// give the size. Arguments 9 to 12 and 14 set the bottom image, its position and the
			// custom-position flag.
			boolean honLandscape = event.Argv[1].equals("1");
			isOpenBottomImg = event.Argv[9].equals("1");
			bottomImgPath = event.Argv[10];
			bottomX = Integer.valueOf(event.Argv[11]);
			bottomY = Integer.valueOf(event.Argv[12]);
			customPos = event.Argv[14].equals("1");
			if (XGameValue.canvas.cLifeLine != null && !XGameValue.canvas.cLifeLine.isNewLifeline) {
				int customWidth = honLandscape ? -2001 : Integer.valueOf(event.Argv[2]);
				int customHeight = honLandscape ? -2001 : Integer.valueOf(event.Argv[3]);
				XGameValue.canvas.cLifeLine.addTextChoiceEX2(choice, index, tips, customWidth, customHeight,isOpenBottomImg, bottomImgPath, bottomX, bottomY, customPos);
				// A timer bar is set up only when one of its two image arguments is given and a
				// time limit exists.
				if (event.Argv[5].length() > 0 || event.Argv[6].length() > 0) {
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
		/**
		 * Request type 3. Success moves on to building the choice. Failure stores a fail message
		 * and status 3 for Update to retry.
		 */
		private void checkLockInfo(){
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
		/**
		 * A network check is needed when any option's condition contains "ST". Timeout markers are
		 * skipped here instead of ending the scan.
		 */
		private boolean checkNeedNetwork() {
			for (int i = 0; i < choiceCount; i++) {
				if (event.Argv[i * 3 + 15].length() > 0) {
					if (event.Argv[i * 3 + 15].indexOf("ORGTIMEOVER|") > -1) {
						continue;
					}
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
			// Option count; the argument layout depends on it.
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
				TimeIndex = FView.length - 1;
			}
			main.IndentStack.add(main.new BranchInfo(FView, i));
			// Without item conditions, the choice is built on the next Update.
			if (checkNeedNetwork()) {
				checkLockInfo();
			} else {
				buildChoiceState = 1;
			}
			return false;
		}
		@Override
		public void Update() {
				// The fail scene is shown first. The retry starts on a later frame because the
				// status is still 3.
				if (buildChoiceState == 0) {
					if (failMessage != null) {
						XVal.scene = new XSMallPurchaseFail(failMessage, true);
						failMessage = null;
						return;
					} else if (itemStatus == 3) {
						checkLockInfo();
					}
				}
				
				// Building happens in Update, so the choice appears only after any item request
				// has succeeded.
				if (buildChoiceState == 1) {
					addChoice();
					buildChoiceState = 2;
				}
		}
		@Override
		public boolean Finish() {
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
			// With no selection the timeout branch is used. A negative index ends the command
			// without a jump or a report.
			int selectChoiceIndex = TimeIndex;
			if (textChoiceToUse.choiceIndex >= 0) {
				selectChoiceIndex = textChoiceToUse.choiceIndex;
			}
			if (selectChoiceIndex >= 0) {
				int indentPos;
				indentPos = ((IMain.BranchInfo) main.IndentStack.get(main.IndentStack.size() - 1)).GetJumpIndex(selectChoiceIndex);
				main.JumpToIndex(indentPos);
				reportChoice(textChoiceToUse, selectChoiceIndex,posMap);
			}
			MapEmbedding.getIntenface().sendMsg(storyIdMpa, posMap);
			return true;
		}
	}



	
	public class IUpdateUI extends IEventBase{

		@Override
		public boolean Init() {
			// Only a custom UI scene can be refreshed. Any other scene makes the cast throw, which
			// is printed, and Init returns true.
			try
			{
				((XSCUI)XVal.scene).updateControl();
				return false;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				return true;
			}
		}
		
	}

	public class ITextEnd extends IEventBase {
		@Override
		public boolean Init() {
			// Pops the branch record when control reaches the end of a text choice without the
			// jump made by ITextChoice.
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
		/**
		 * Set when argument 0 contains "ORGTEXT|", with the option count after the "|". Otherwise
		 * every argument counts as an option.
		 */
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

		/**
		 * Advanced mode filters the options by condition. Simple mode passes the raw arguments to
		 * the widget.
		 */
		private void addChoice() {
			if (advancedMode) {
				ArrayList<String> choices = new ArrayList<>();
				ArrayList<Integer> ifs = new ArrayList<>();
				for (int i = 0; i < choiceCount; i++) {
					// Options come in pairs from argument 9: text, then condition, so option 1
					// uses 11 and 12. A timeout marker ends the list.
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
				// "1" in argument 1 passes -2001 as both width and height; otherwise arguments 2
				// and 3 give the size.
				boolean defaultPos = event.Argv[1].equals("1");
				if (XGameValue.canvas.cLifeLine != null&&!XGameValue.canvas.cLifeLine.isNewLifeline) {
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

		/**
		 * Request type 3, with the same success and retry handling as ITextDifEX2.
		 */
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
		 * Same scan as ITextDifEX2 but over pairs: any option with an "ST" condition needs a
		 * network check first.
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
				// Written as negated comparisons: case 1 means at least, 2 at most, 3 greater, 4
				// less. An op outside 0 to 5 stays false.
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
					// On TV the condition holds when XInput.OnTouchDownKey is set, and all keys
					// are then cleared.
					if (XInput.OnTouchDownKey) {
						XInput.clearAllKey();
						cmpRet = true;
					}
				}
			}else if (type==3) {//花数判断
				int flowerCon=-1;
				// A game flagged by GetGameSupFlowersCons counts as 999 flowers. A count that
				// fails to parse stays -1.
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
				cmpRet=idOrValue==3;
			}
			else if (type==8) {//道具判断
				cmpRet=XGameValue.data.serverItemsInfo.has(id+"")&&XGameValue.data.serverItemsInfo.optInt(id+"")>0;
			}
			return cmpRet;
		}

		@Override
		public boolean Finish() {
			// Waits until the choice has been built in Update.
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
			// With no selection the timeout branch is used, and a negative index ends the command
			// without a jump.
			int index = TimeIndex;
			if (choice.choiceIndex >= 0) {
				index = choice.choiceIndex;
			}
			if (index >= 0) {
				int pos = ((IMain.BranchInfo) main.IndentStack.get(main.IndentStack.size() - 1))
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
			// Same 108 and 102 scan as ITextDif, except that the finish index stays 0 when no end
			// event is found.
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
			// Only advanced mode has a time limit. A limit of 0 becomes -200 and leaves TimeIndex
			// at -1.
			if (advancedMode) {
				choiceTime = Integer.valueOf(event.Argv[4]);
				choiceTimeMax = choiceTime;
				if (choiceTimeMax == 0) {
					choiceTime = choiceTimeMax = -200;
				} else {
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
			if (buildChoiceState == 0) {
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

		/**
		 * Argument layout: 0 target variable, 1 operation, 2 source kind, 3 source value, 4 clock
		 * option for kind 5, 5 pointer flag.
		 */
		private void DataToVar() {
			id = Integer.valueOf(event.Argv[0]);
			op = Integer.valueOf(event.Argv[1]);
			type = Integer.valueOf(event.Argv[2]);
			
			if (type == 2) {
				try {
					// Kind 2 reads "min|max". A missing or bad part falls back to 0 for the low
					// end and 10 for the high end.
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
					// The clock option is the text after the "|&;" separator, upper-cased. Only
					// "ON" sets the flag passed to GetSystemTime.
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
			// "1" in argument 5 makes the target a pointer. Without that argument the target is
			// used directly.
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
			// With a pointer target the variable read is the one named by the target's value minus
			// one, so variable 4 holding 6 reads variable 5. Failures read as 0.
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
				// The random value lies between the bounds with the upper end excluded, so 1 and 5
				// give 1 to 4. Reversed bounds give the same half-open range from the smaller one,
				// and equal bounds give that value.
				try {

					int randmaxLength = this.randB;
					int randminLength = this.randA;
					Random random = new Random();
					if (this.randA > this.randB) {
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
				v2 = XGameValue.system.vars.GetVar(XGameValue.system.vars
						.GetVar(idOrValue) - 1);
			} else if (type == 5) {
				// Time kinds accept indices 0 to 7 only; other indices leave v2 at its starting
				// value of 1. Kind 10 also keeps 1 when the timer returns 0.
				if (idOrValue >= 0 && idOrValue <= 7)
					v2 = XServerTime.getInstance().GetSystemTime(idOrValue,taskInfo.equals("ON"));
			}else if (type == 9) {
				// 任务
				if (!TextUtils.isEmpty(taskInfo)) {
					// Task values are "taskId|0" or "taskId|1". Counts that are not all digits
					// give 0.
					String[] tem = taskInfo.split("\\|");
					if (tem.length >= 2) {
						// tem[1]: 0 为当前已完成 1 为总需求
						DGameTask gameTask = SendFlower
								.GetGameTask(
										XGameValue.GameGindex+"",
										tem[0]);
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
			// Op 0 assigns, and 1 to 5 add, subtract, multiply, divide and take the remainder.
			// Dividing or taking the remainder by 0 stores 0. Any other op keeps the old value.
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
				v2 = v2 != 0 ? v1 / v2 : v2;
				break;
			case 5:
				v2 = v2 != 0 ? v1 % v2 : v2;
				break;
			default:
				v2 = v1;
				break;
			}
			// The write follows the same pointer rule as the read.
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

	



    public class IVarAdvancedControl extends IEventBase{

        /**
         * Same entry format as IIFAdvanced's VarData, except that flower banning is not applied
         * here.
         */
        public class VarData {
            public int value;
            public int valueIndex;
            public String type;

            public VarData(String args) {
                String[] Argv = args.split("\\|");
                type = Argv[0];
                valueIndex = Integer.valueOf(Argv[1]);
                if (type.equals("n")) {

                    value = valueIndex;

                } else if (type.equals("v")) {

                    value = XGameValue.system.vars.GetVar(valueIndex);

                } else if (type.equals("x")) {

                    value = XGameValue.system.varsEx.GetVar(valueIndex);

                } else if (type.equals("s")) {

                    value = XGameValue.system.vars.GetVar(XGameValue.system.vars.GetVar(valueIndex) - 1);
                } else {

                    value = 0;
                }
            }
        }

        /**
         * Index of the target variable. With isEx it names an extended variable.
         */
        private int valueIndexA;
        private int valueA;
        private int valueB;
        private int valueResult;
        private int OperatorTypeA;
        private int OperatorA;
        private int OperatorTypeB;
        private int OperatorB;
        /**
         * Pointer flag from argument 5.
         */
        private boolean isIndex=false;
        private boolean isEx=false;

        @Override
        public boolean Init() {
            // Init clears the operands, then computes and stores the result at once.
            valueA = 0;
            valueB = 0;
            OperatorA = 0;
			OperatorB = 0;
            DataToVer();
            return false;
        }

        private void DataToVer() {
            // A left side of "EX|n" targets extended variable n. Otherwise the argument is a
            // normal variable index.
            String valueAstr = event.Argv[0];
            if (valueAstr.contains("EX|")) {
                isEx = true;
                String[] leftSide = valueAstr.split("\\|");
                valueIndexA = Integer.valueOf(leftSide[1]);
            }else {
                valueIndexA = Integer.valueOf(valueAstr);
            }
            OperatorA = Integer.valueOf(event.Argv[1]);
            // Operand A kinds: 0 literal, 1 variable, 2 random, 3 extended variable, 4 pointer
            // variable, 5 server time, 6 flower count, 7 list maximum, 8 list minimum, 9 task
            // value, 10 timer. Any other kind sets operand A to 0 and the operation to assign.
            OperatorTypeA = Integer.valueOf(event.Argv[2]);
            if (OperatorTypeA == 0) {
                valueA = Integer.valueOf(event.Argv[3]);
            } else if (OperatorTypeA == 1) {
                valueA = XGameValue.system.vars.GetVar(Integer.valueOf(event.Argv[3]));
            } else if (OperatorTypeA == 2) {
                String[] args = event.Argv[3].split("\\|");
                int min = Integer.valueOf(args[0]);
                // The upper bound is made inclusive by adding 1, so "1|5" gives 1 to 5. Bounds
                // that end up equal, as with "6|5", give that value.
                int max = Integer.valueOf(args[1]) + 1;
                Random rand = new Random();
                if (min > max) {
                    valueA = max + rand.nextInt(min - max);
                } else if (min < max) {
                    valueA = rand.nextInt(max - min) + min;
                } else {
                    valueA = max;
                }
            } else if (OperatorTypeA == 3) {
                valueA = XGameValue.system.varsEx.GetVar(Integer.valueOf(event.Argv[3]));
            } else if (OperatorTypeA == 4) {
                valueA = XGameValue.system.vars.GetVar(XGameValue.system.vars.GetVar(Integer.valueOf(event.Argv[3])) - 1);
            } else if (OperatorTypeA == 5) {
                int timeIndex = Integer.valueOf(event.Argv[3]);
                // The clock option follows the "|&;" separator in argument 4. Only "ON"
                // upper-cased sets the flag.
                String[] clock = event.Argv[4].split("\\|&;");
                String isClock = "";
                if (clock != null) {
                    if (clock.length > 1) {

                        isClock = clock[1].toUpperCase();
                    }
                }
                // Time indices outside 0 to 7 give 1.
                if ((timeIndex < 0) || (timeIndex > 7)) {
                    valueA = 1;
                } else {
                    valueA = XServerTime.getInstance().GetSystemTime(timeIndex, isClock.equals("ON"));
                }
            } else if (OperatorTypeA == 6) {
                valueA = Integer.valueOf(SendFlower.GetSendFlowerCount(XGameValue.GameGindex, MyApplication.userData.login.token, true));
            }else if (OperatorTypeA == 7) {
                String[] args = event.Argv[3].split(",");
                List<VarData> varDatas = new ArrayList<>();
                for (String arg: args) {
                    varDatas.add(new VarData(arg));
                }
                valueA = GetValue(0, varDatas);
            } else if (OperatorTypeA == 8) {
                String[] args = event.Argv[3].split(",");
                List<VarData> varDatas = new ArrayList<>();
                for (String arg: args) {
                    varDatas.add(new VarData(arg));
                }
                valueA = GetValue(1, varDatas);
            } else if (OperatorTypeA == 9){
                String rightSideIndex = event.Argv[3];
                if (!TextUtils.isEmpty(rightSideIndex)) {
                    String[] rightSide = rightSideIndex.split("\\|");
                    if (rightSide.length >= 2 ) {
                        DGameTask gameTask = SendFlower.GetGameTask(XGameValue.GameGindex+"", rightSide[0]);
                        if (rightSide[1].equals("0")) {
                            if (TextUtils.isDigitsOnly(gameTask.pointOver)) {
                                valueA = Integer.valueOf(gameTask.pointOver);
                            }
                        } else if (rightSide[1].equals("1")) {
                            if (TextUtils.isDigitsOnly(gameTask.pointMax)) {
                                valueA = Integer.valueOf(gameTask.pointMax);
                            }
                        }
                    }
                }
            } else if (OperatorTypeA == 10) {
                int timeIndex = Integer.valueOf(event.Argv[3]);
                if ((timeIndex < 0) || (timeIndex > 7)) {
                    valueA = 1;
                } else {
                    // A timer result of 0 is replaced by 1.
                    valueA = XTimer.GetSystemTime(timeIndex);
                    if (valueA == 0) {
                        valueA = 1;
                    }
                }
            }
            else {
                OperatorA = 0;
                valueA = 0;
            }
            // "1" in argument 5 makes the target a pointer: the index stored in the target
            // variable, minus one. The pointer is always read from normal variables, even when an
            // extended variable is written.
            isIndex = event.Argv[5].equals("1");
            OperatorB = Integer.valueOf(event.Argv[6]);

            if (isIndex) {
                if (!isEx) {
                    valueResult = XGameValue.system.vars.GetVar(XGameValue.system.vars.GetVar(valueIndexA) -  1);
                } else {
                    valueResult = XGameValue.system.varsEx.GetVar(XGameValue.system.vars.GetVar(valueIndexA) -  1);
                }
            } else {
                if (!isEx) {
                    valueResult = XGameValue.system.vars.GetVar(valueIndexA);
                } else{
                    valueResult = XGameValue.system.varsEx.GetVar(valueIndexA);
                }
            }
            // An OperatorB of -1 means there is only one operand. Op 0 assigns, and 1 to 5 add,
            // subtract, multiply, divide and take the remainder. Dividing by 0 stores
            // Integer.MAX_VALUE.
            if (OperatorB == -1) {
                switch (OperatorA) {
                    case 0:
                        valueResult = valueA;
                        break;
                    case 1:
                        valueResult = valueResult + valueA;
                        break;
                    case 2:
                        valueResult = valueResult - valueA;
                        break;
                    case 3:
                        valueResult = valueResult * valueA;
                        break;
                    case 4:
                        if (valueA == 0) {
                            valueResult =  Integer.MAX_VALUE;
                        } else {
                            valueResult = valueResult / valueA;
                        }
                        break;
                    case 5:
                        valueResult = valueResult % valueA;
                        break;
                }
                // 变量ex
                if(isIndex) {
                    // Writes to extended variables also set DSaveFile.needSaveVarEx.
                    if(!isEx) {
                        XGameValue.system.vars.SetVar(XGameValue.system.vars.GetVar(valueIndexA) -  1, valueResult);
                    } else {
                        XGameValue.system.varsEx.SetVar(XGameValue.system.vars.GetVar(valueIndexA) -  1, valueResult);
                        DSaveFile.needSaveVarEx=true;
                    }

                } else {
                    if(!isEx) {
                        XGameValue.system.vars.SetVar(valueIndexA, valueResult);
                    } else {
                        XGameValue.system.varsEx.SetVar(valueIndexA, valueResult);
                        DSaveFile.needSaveVarEx=true;

                    }
                }
                return;
            }
            // Otherwise operand B follows in arguments 7 and 8 with the same kinds. Its time kind
            // always passes false as the clock flag.
            OperatorTypeB = Integer.valueOf(event.Argv[7]);
            String Ev_8 = event.Argv[8];
            if (OperatorTypeB == 0) {
                valueB =Integer.valueOf(Ev_8);
            } else if (OperatorTypeB == 1) {
                valueB = XGameValue.system.vars.GetVar(Integer.valueOf(
                        Ev_8));
            } else if (OperatorTypeB == 2) {
                String[] args = Ev_8.split("\\|");
                int min = Integer.valueOf(args[0]);
                int max = Integer.valueOf(args[1]) + 1;
                Random rand = new Random();
                if (min > max) {
                    valueB = max + rand.nextInt(min - max);
                } else if (min < max) {
                    valueB = rand.nextInt(max - min) + min;
                } else {
                    valueB = max;
                }
            } else if (OperatorTypeB == 3) {
                valueB = XGameValue.system.varsEx.GetVar(Integer.valueOf(Ev_8));
            } else if (OperatorTypeB == 4) {
                valueB = XGameValue.system.vars.GetVar(XGameValue.system.vars.GetVar(Integer.valueOf(Ev_8)) - 1);
            } else if (OperatorTypeB == 5) {
                int timeIndex = Integer.valueOf(Ev_8);
                if ((timeIndex < 0) || (timeIndex > 7)) {
                    valueB = 1;
                } else {
                    valueB = XServerTime.getInstance()
                            .GetSystemTime(timeIndex, false);
                }
            } else if (OperatorTypeB == 6) {
                valueB = Integer.valueOf(SendFlower.GetSendFlowerCount(XGameValue.GameGindex
                        , MyApplication.userData.login.token, true));

            } else if (OperatorTypeB == 7) {
                String[] args = Ev_8.split(",");
                List<VarData> varDatas = new ArrayList<>();
                for (String arg: args) {
                    varDatas.add(new VarData(arg));
                }
                valueB = GetValue(0, varDatas);
            } else if (OperatorTypeB == 8) {
                String[] args = Ev_8.split(",");
                List<VarData> varDatas = new ArrayList<>();
                for (String arg: args) {
                    varDatas.add(new VarData(arg));
                }
                valueB = GetValue(1, varDatas);
            } else if (OperatorTypeB == 9) {
                if (!TextUtils.isEmpty(Ev_8)) {
                    String[] args = Ev_8.split("\\|");
                    if (args.length >= 2) {
                        DGameTask task = SendFlower.GetGameTask(XGameValue.GameGindex+"", args[0]);
                        if (args[1].equals("0")) {
                            if (TextUtils.isDigitsOnly(task.pointOver)) {
                                valueB = Integer.valueOf(task.pointOver);
                            }
                        } else if (args[1].equals("1")) {
                            if (TextUtils.isDigitsOnly(task.pointMax)) {
                                valueB = Integer.valueOf(task.pointMax);
                            }
                        }
                    }
                }
            } else if (OperatorTypeB == 10) {
                int timeIndex = Integer.valueOf(Ev_8);
                if ((timeIndex < 0) || (timeIndex > 7)) {
                    valueB = 1;
                } else {
                    valueB = XTimer.GetSystemTime(timeIndex);
                    if (valueB == 0) {
                        valueB = 1;
                    }
                }
            }else {
                OperatorB = 0;
                valueB = 0;
            }

            int tempResult = 0;
            // The inner numbering differs from the outer one: 0 add, 1 subtract, 2 multiply, 3
            // divide, 4 remainder, and an unknown value gives 0. Example: target 7, outer 1 (add),
            // A 3, inner 2 (multiply), B 4 gives 3 × 4 = 12 and stores 19.
            switch (OperatorB) {
                case 0:
                    tempResult = valueA + valueB;
                    break;
                case 1:
                    tempResult = valueA - valueB;
                    break;
                case 2:
                    tempResult = valueA * valueB;
                    break;
                case 3:
                    if (valueB == 0) {
                        tempResult = Integer.MAX_VALUE;
                    } else {
                        tempResult = valueA / valueB;
                    }
                    break;
                case 4:
                    tempResult = valueA % valueB;
                    break;
            }

            // The combined value is applied with the outer operation. Subtraction takes it away
            // from the current value, and dividing by 0 stores Integer.MAX_VALUE.
            switch (OperatorA) {
                case 0:
                    valueResult = tempResult;
                    break;
                case 1:
                    valueResult = tempResult + valueResult;
                    break;
                case 2:
                    valueResult = valueResult - tempResult;
                    break;
                case 3:
                    valueResult = tempResult * valueResult;
                    break;
                case 4:
                    if (tempResult == 0) {
                        valueResult = Integer.MAX_VALUE;
                    } else {
                        valueResult = valueResult / tempResult;
                    }
                    break;
                case 5:
                    valueResult = valueResult % tempResult;
            }
            // 变量ex
            if(isIndex) {
                if(!isEx) {
                    XGameValue.system.vars.SetVar(XGameValue.system.vars.GetVar(valueIndexA) -  1, valueResult);
                } else {
                    XGameValue.system.varsEx.SetVar(XGameValue.system.vars.GetVar(valueIndexA) -  1, valueResult);
                    DSaveFile.needSaveVarEx=true;
                }
            } else {
                if(!isEx) {
                    XGameValue.system.vars.SetVar(valueIndexA, valueResult);
                } else {
                    XGameValue.system.varsEx.SetVar(valueIndexA, valueResult);
                    DSaveFile.needSaveVarEx=true;
                }
            }
        }

        /**
         * Returns 0 for an empty list, otherwise the maximum when type is 0 and the minimum for
         * anything else.
         */
        private int GetValue(int type, List<VarData> varDatas) {
            if (varDatas.size() == 0) {
                return 0;
            }
            int max = varDatas.get(0).value;
            for (VarData data : varDatas) {
                if (type == 0) {
                    if (data.value > max) {
                        max = data.value;
                    }
                } else {
                    if (data.value < max) {
                        max = data.value;
                    }
                }
            }
            return max;
        }

    }

    public class IVarsEx extends IEventBase{
        int id;
        int type;
        int op;
        int idOrValue;
        int randA;
        int randB;
        // system time clock
        String taskInfo;
        boolean UserIndex;

        /**
         * Same layout as IVar, except that the target is an extended variable.
         */
        private void DataToVar() {
            id = Integer.valueOf(event.Argv[0]);
            op = Integer.valueOf(event.Argv[1]);
            type = Integer.valueOf(event.Argv[2]);
            // 随机
            if (type == 2) {
                try {
                    randA = Integer.valueOf(event.Argv[3].split("\\|")[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    randA = 0;
                }
                // A bad upper bound keeps whatever randB held before, 0 on first use.
                try {
                    randB = Integer.valueOf(event.Argv[3].split("\\|")[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 系统任务信息
            } else if (type == 9) {
                taskInfo = event.Argv[3];
            } else if (type == 5) {
                idOrValue = Integer.valueOf(event.Argv[3]);

                String[] clock = event.Argv[4].split("\\|&;");
                if (clock != null) {
                    if (clock.length > 1) {
                        taskInfo = clock[1].toUpperCase();
                    }else {
                        taskInfo = "";
                    }
                }
            } else {
                try {
                    idOrValue = Integer.valueOf(event.Argv[3]);
                } catch (Exception e) {
                    e.printStackTrace();
                    idOrValue = 0;
                }
            }
            // The pointer flag is reset on every parse and set only when argument 5 is "1".
            UserIndex = false;
            if (event.Argv.length >= 6) {
                UserIndex = event.Argv[5].equals("1");
            }

        }


        @Override
        public boolean Init() {
            DataToVar();
            int valueLeft=0;
            // A pointer target reads its index from a normal variable and then the extended
            // variable at that index minus one. Failures leave 0.
            if (UserIndex) {
                try {
                    valueLeft = XGameValue.system.varsEx.GetVar(XGameValue.system.vars.GetVar(id) - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    valueLeft = XGameValue.system.varsEx.GetVar(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            int valueRight = 0;
            if (type == 0) {
                valueRight = idOrValue;
            } else if (type == 1) {
                valueRight = XGameValue.system.vars.GetVar(idOrValue);
            } else if (type == 2) {
                // Same half-open random range as IVar.
                int min = randA;
                int max = randB;
                Random rand = new Random();
                if (randA > randB) {
                    valueRight = rand.nextInt(randA - randB) + randB;
                } else if (randA < randB) {
                    valueRight = rand.nextInt(randB - randA) + randA;
                } else {
                    valueRight = randB;
                }
            } else if (type == 3) {
                valueRight = XGameValue.system.varsEx.GetVar(idOrValue);
            } else if (type == 4) {
                try {
                    valueRight = XGameValue.system.vars.GetVar(XGameValue.system.vars.GetVar(idOrValue) - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type == 5) {
                // Time kinds outside 0 to 7 give 1.
                if ((idOrValue < 0) || (idOrValue > 7)) {
                    valueRight = 1;
                } else {
                    valueRight = XServerTime.getInstance()
                            .GetSystemTime(idOrValue, taskInfo.equals("ON"));
                }
            } else if (type == 9) {
                // 任务信息
                if (!TextUtils.isEmpty(taskInfo)) {
                    String[] args = taskInfo.split("\\|");
                    if (args.length >= 2) {
                        DGameTask task = SendFlower.GetGameTask(XGameValue.GameGindex
                                + "", args[0]);
                        if (args[1].equals("0")) {
                            if (TextUtils.isDigitsOnly(task.pointOver)) {
                                valueRight = Integer.valueOf(task.pointOver);
                            }
                        } else if (args[1].equals("1")) {
                            if (TextUtils.isDigitsOnly(task.pointMax)) {
                                valueRight = Integer.valueOf(task.pointMax);
                            }
                        }
                    }
                }
            } else if (type == 10) {
                {
                    if ((idOrValue < 0) || (idOrValue > 7)) {
                        valueRight = 1;
                    } else {
                        valueRight = XTimer.GetSystemTime(idOrValue);
                        if (valueRight == 0) {
                            valueRight = 1;
                        }
                    }
                }
            }


            // Same operations as IVar: division or remainder by 0 stores 0, and an unknown op
            // keeps the left value.
            switch (op) {
                case 0:
                    break;
                case 1:
                    valueRight += valueLeft;
                    break;
                case 2:
                    valueRight = valueLeft - valueRight;
                    break;
                case 3:
                    valueRight *= valueLeft;
                    break;
                case 4:
                    valueRight = valueRight != 0 ? valueLeft / valueRight : valueRight;
                    break;
                case 5:
                    valueRight = valueRight != 0 ? valueLeft % valueRight : valueRight;
                    break;
                default:
                    valueRight = valueLeft;
                    break;
            }




            // The write uses the same pointer rule as the read. needSaveVarEx is set after every
            // write.
            if (UserIndex) {
                try {
                    int ix = XGameValue.system.vars.GetVar(id) - 1;
                    XGameValue.system.varsEx.SetVar(ix, valueRight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                XGameValue.system.varsEx.SetVar(id, valueRight);
            }
            DSaveFile.needSaveVarEx=true;
            return false;
        }
    }

    public class IVideoDif extends IEventBase {

        private int targetX;
        private int targetY;
        private int targetW;
        private int targetH;

        /**
         * Frame count for a move, at least 1.
         */
        private Integer frame;


        @Override
        public boolean Init() {

            // 0 stop, 1 pause or resume, 2 show or hide, 3 move, 4 seek, 5 read the position.
            int type = Integer.valueOf(event.Argv[0]);

            if (type == 0) {

                VideoUtil.getInstance().stopVideo();


            } else if (type == 1) {

                int index = Integer.valueOf(event.Argv[1]);
                // "1" pauses and "0" resumes. Other values do nothing.
                if (index == 1) {

                    VideoUtil.getInstance().pauseVideo();


                } else if (index == 0) {

                    VideoUtil.getInstance().resumeVideo();
                }

            } else if (type == 2) {

                int index = Integer.valueOf(event.Argv[1]);


                VideoUtil.getInstance().setVisible(index == 1);



            } else if (type == 3) {

                String arg = event.Argv[1];
                String[] args = arg.split("\\,");
                // Move data is seven comma-separated numbers: position flag, x, y, size flag,
                // width, height and frames. With fewer than seven the command is ignored, and a
                // flag of 1 reads that pair from variables.
                if (args.length < 7) {
                    return false;
                }

                int indexA = Integer.valueOf(args[0]);
                targetX = Integer.valueOf(args[1]);
                targetY = Integer.valueOf(args[2]);

                int indexB = Integer.valueOf(args[3]);
                targetW = Integer.valueOf(args[4]);
                targetH = Integer.valueOf(args[5]);

                // 帧数不能为0
                frame = Integer.valueOf(args[6]);

                if (indexA == 1) {

                    targetX = XGameValue.system.vars.GetVar(targetX);
                    targetY = XGameValue.system.vars.GetVar(targetY);

                }

                if (indexB == 1) {

                    targetW = XGameValue.system.vars.GetVar(targetW);
                    targetH = XGameValue.system.vars.GetVar(targetH);
                }




                if (frame <= 0) {

                    frame = 1;
                }

                VideoUtil.getInstance().moveTo(targetX, targetY, targetW, targetH, frame);


            } else if (type == 4) {

                int second = Integer.valueOf(event.Argv[1]);

                // Seconds are turned into the millisecond value passed to seekTo.
                VideoUtil.getInstance().seekTo(second * 1000);

            } else if (type == 5) {

                String arg = event.Argv[1];
                // Data is "unit,variable". The -1 limit keeps empty trailing fields, so the length
                // check counts them.
                String[] args = arg.split("\\,", -1);
                if (args.length < 2) {
                    return false;

                }

                int a = Integer.valueOf(args[0]);
                int b = Integer.valueOf(args[1]);

                // A negative position is stored as 0. With unit 1 the value is divided by 1000, so
                // 5300 stored into "1,12" puts 5 into variable 12.
                int current = VideoUtil.getInstance().getCurrentPosition();
                if (current < 0) {

                    current = 0;
                } else {

                    if (a == 1) {

                        current = current / 1000;
                    }
                }

                XGameValue.system.vars.SetVar(b, current);
            }
            return false;
        }
    }

    public class IWeather extends IEventBase {
        @Override
        public boolean Init() {

            int type = Integer.valueOf(event.Argv[0]);
            // The weather type is passed to the canvas unchanged.
            XGameValue.canvas.weather.setWeatherType(type);

            return false;
        }

    }

    public class IWait extends IEventBase{

        /**
         * Frames left to wait.
         */
        int time = 0;

        @Override
        public boolean Init() {
            try{
                // Frames are scaled by fpsZoom. A bad argument waits 2 frames.
                time = (int)(Integer.valueOf(event.Argv[0])/XGameValue.fpsZoom);
            }catch (Exception e){
                e.printStackTrace();
                time = 2;
            }
            // Waits of 30 frames or more clear every message box first.
            if(time>=30){
                for (CMessage message1 : XGameValue.canvas.message) {
                    message1.clearMessage();
                }
            }

            // A zero wait becomes 1, so at least one Update runs before Finish passes.
            if (time == 0) {
                time = 1;
            }

            return false;
        }

        @Override
        public void Update() {

            time--;
        }

        @Override
        public boolean Finish() {
            // A long touch cuts the remaining wait to a single frame.
            if(XInput.OnTouchLong){
                    if(time>1)
                        time = 1;
            }
            return time > 0 ? false : true;
        }

    }




    //=====================================================================
    // 生命线事件
    public class LifeLineMode extends IEventBase{
        @Override
        public boolean Init() {
            dataToVer();
            return false;
        }
        public void dataToVer(){
            // Argument 0 "0" turns lifeline mode off and "1" rebuilds it. Argument 1 "1" picks the
            // standing style. Any other first value changes nothing here, but the later settings
            // still apply to an existing lifeline.
            String[] args = IEventMaker.this.event.Argv;
            int len = args.length;
            if (len >= 1) {
                boolean isStandLine = len >= 2 && "1".equals(args[1]);

                if (args[0].equals("0")) { // 始终关闭
                    for (CMessage cmsg : XGameValue.canvas.message) {
                        // Turning the mode off puts every box back to message type 0 and disposes
                        // the lifeline.
                        cmsg.MessageType = 0;
                    }
                    if (XGameValue.canvas.cLifeLine != null){
                        XGameValue.canvas.cLifeLine.dispose();
                        XGameValue.canvas.cLifeLine = null;
                    }
                } else if (args[0].equals("1")) { // 始终打开
                    if (XGameValue.canvas.cLifeLine != null){
                        XGameValue.canvas.cLifeLine.dispose();
                        XGameValue.canvas.cLifeLine = null;
                    }
                    // A fresh lifeline replaces any old one, and every box switches to message
                    // type 2 with the chosen style.
                    XGameValue.canvas.cLifeLine = new CLifeLine(isStandLine);
                    for (CMessage cmsg : XGameValue.canvas.message) {
                        cmsg.MessageType = 2;
                        cmsg.isNewLifeline = isStandLine;
                    }
                }
            }

            // Argument 2 sets the frame count only when it is all digits. When the argument is
            // absent the count resets to 10.
            if (len >= 3) {
                if (TextUtils.isDigitsOnly(args[2])
                        && XGameValue.canvas.cLifeLine != null) {
                    int duration = Integer.valueOf(args[2]);
                    XGameValue.canvas.cLifeLine.frames = duration;
                }
            } else {
                if (XGameValue.canvas.cLifeLine != null) {
                    XGameValue.canvas.cLifeLine.frames = 10;
                }
            }
            if (len >= 4) {
                String[] location = args[3].split(","); // 获取偏移位置和尺寸
                if (XGameValue.canvas.cLifeLine != null) {
                    // "x,y" sets the offset and resets the size to the full screen. "x,y,w,h" also
                    // sets the size. The viewport is updated afterwards.
                    if (location.length >= 2) {// 偏移位置
                        XGameValue.canvas.cLifeLine.x = getStringToI(location[0]);
                        XGameValue.canvas.cLifeLine.y = getStringToI(location[1]);
                        XGameValue.canvas.cLifeLine.width = XVal.GWidth;
                        XGameValue.canvas.cLifeLine.height = XVal.GHeight;
                    }
                    if (location.length >= 4) {// 顯示窗口的寬度和高度
                        XGameValue.canvas.cLifeLine.width = getStringToI(location[2]);
                        XGameValue.canvas.cLifeLine.height = getStringToI(location[3]);
                    }
                    XGameValue.canvas.cLifeLine.setViewportPos();
                }
            }
            if (len >= 5) {
                if (XGameValue.canvas.cLifeLine != null) {
                    // Argument 4 is stored as the talk window path.
                    XGameValue.canvas.cLifeLine.talkWinPath = args[4];
                }
            }
            // Paddings are top, bottom, left and right. Fewer than four values reset all of them
            // to 10.
            if (len >= 6) {
                String[] padding = args[5].split(",");
                if (padding.length >= 4) {
                    if (XGameValue.canvas.cLifeLine != null) {
                        XGameValue.canvas.cLifeLine.paddingTop = getStringToI(padding[0]);
                        XGameValue.canvas.cLifeLine.paddingBottom = getStringToI(padding[1]);
                        XGameValue.canvas.cLifeLine.paddingLeft = getStringToI(padding[2]);
                        XGameValue.canvas.cLifeLine.paddingRight = getStringToI(padding[3]);
                    }
                } else {
                    if (XGameValue.canvas.cLifeLine != null) {
                        XGameValue.canvas.cLifeLine.paddingTop = 10;
                        XGameValue.canvas.cLifeLine.paddingBottom = 10;
                        XGameValue.canvas.cLifeLine.paddingLeft = 10;
                        XGameValue.canvas.cLifeLine.paddingRight = 10;
                    }
                }

            }
        }
        /**
         * Null or non-digit text, negative numbers included, gives 10.
         */
        private int getStringToI(String s) {
            if (s == null) return 10;
            if (TextUtils.isDigitsOnly(s)) return Integer.valueOf(s);
            return 10;
        }
    }
}
