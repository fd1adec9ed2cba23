package engine.game.interpreter;
import android.util.Log;
import engine.game.canvas.CChat;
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

public class IEventMaker {

	DEvent event;
    XSCollectionShare collectionShare;
	IMain main;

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
        // A long press counts as speed-up regardless of the quickRun setting.
        return XInput.OnTouchLong ? true : XGameValue.system.quickRun;
    }

	//选项上报
    private void reportChoice(CChoiceBase choice, int selectIndex, int itemPos) {
        JSONObject jdata = new JSONObject();
        String neartext = "";

        // Packs the story id into the high 16 bits and the event position into the low 16 bits;
        // each is masked first, so larger values wrap. Story 3 at position 20 gives (3 << 16) | 20
        // = 196628.
        int eindex = ((main.getStoryId() & 0xffff) << 16) | (itemPos & 0xffff);
        String ctext = "";
        // An index outside the choice list, such as -1, is reported as the countdown having ended
        // instead of as a choice text.
        if (selectIndex < 0 || selectIndex >= choice.choiceText.size()) {
            ctext = "倒计时结束";
        }
        else {
            ctext = choice.choiceText.get(choice.choiceIndex);
        }

        // Searches backwards from itemPos for the nearest code 100 event with arguments and takes
        // its third argument. If none exists, neartext stays empty.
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
			XVal.scene.dispose();
			for(CMessage cMsg : XGameValue.canvas.message){ //文本框消失
                cMsg.MsgboxFadeIn();
			}
			XVal.scene = new XSGame();
			
			return true;
		}
	}
	
	//返回主菜单
	public class IBackTitle extends IEventBase{
		@Override
		public boolean Init() {
			XSGame.PostURL(4003, null);
			
			// If dispose throws, the scene is not set to null, but the interpreter is still ended.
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
			XGameValue.system.autoRun = event.Argv[0].equals("1");
			Log.d("文本自动播放", "" + event.Argv[0].equals("1"));
			return false;
		}
	}

	//自动存读档
	public class IAutoSaveLoad extends IEventBase{
		public boolean deleteS;
		public int saveNum;
		public int type;

		@Override
		public boolean Init() {
			//剧情鉴赏中不能存读档
			if(main.inCollection){
				// Disposes any tip already shown before replacing it.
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
			DSaveFile.saveSystemBackup();
			return false;
		}

		public void dataToVer(){
			type = Integer.valueOf(event.Argv[0]);
			// Slot numbers in the arguments start at 1 and are stored from 0. deleteS is only
			// assigned when a third argument exists, so otherwise it keeps its earlier value.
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
			// A new sub-interpreter replaces any earlier SubStory.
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
			int type = Integer.valueOf(event.Argv[0]);
			switch (type) {
				case 10001://主菜单
				{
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
					// Toggles rather than sets auto mode.
					XGameValue.system.autoRun = !XGameValue.system.autoRun;
					XVal.scene = new XSGame();
					break;
				}
				case 10010: //商城
				{
					if(XVal.scene instanceof XSCUI)XVal.scene.dispose();
					// The advanced shop takes priority whenever its data exists.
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
						// An out-of-range or null custom UI entry throws and is caught, as is an
						// entry with no events and no controls. In both cases the command returns
						// false without changing the scene.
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
					// An open custom UI scene is rebuilt in place. Otherwise, while inSCui is set,
					// the request is only recorded in CUIFromIndex for later.
					if(XVal.scene instanceof XSCUI){
						XVal.scene.dispose();
						XVal.scene.Bulid(type);
						XVal.scene.Init();
					}
					else {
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
		int storyIdMpa;
		int posMap;

		@Override
		public boolean Init() {
			//创建分支跳转信息
			storyIdMpa = main.getStoryId();
			posMap = main.Pos;
			List<Integer> list = new ArrayList<Integer>();
			int i;
			// Walks forward from the button command. It records the index after each code 212 that
			// is one indent deeper, and stops at the code 205 on the same indent with i one past
			// it. If the story ends first, i becomes 0.
			for(i=main.Pos;;i++){
				if(i >= main.Story.length){
					i = 0;//未找到结束指令
					break;
				}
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
			
			// Finish reads this entry as the top of IndentStack, and the choose and end commands
			// fetch it through AuxFetchBranchinfo. Anything pushed in between would be read in its
			// place.
			main.IndentStack.add(main.new BranchInfo(buJp,i));
			
			//建立按键反馈信息
			DButtonIndex[] buttons = new DButtonIndex[event.Argv.length];
			for(int a=0;a<buttons.length;a++){
				// Each argument must hold at least three comma-separated integers, or parsing
				// throws.
				String[] items = event.Argv[a].split(",");
				buttons[a] = new DButtonIndex(Integer.valueOf(items[0]),Integer.valueOf(items[1]),Integer.valueOf(items[2]));
			}
			XGameValue.canvas.ButtonChoice.SetuptChoice(buttons);
            MapEmbedding.getIntenface().addClick();

			//记录一个存档
			DSaveFile.saveSystemBackup();
			return false;
		}
		
		/**
		 * Returns false until the button choice reports it is finished. Then it jumps to the
		 * branch for the chosen index and reports it.
		 */
		@Override
		public boolean Finish() {
			if(!XGameValue.canvas.ButtonChoice.IsFinish())
				return false;
			int buttonIndex = XGameValue.canvas.ButtonChoice.choiceIndex;
			IMain.BranchInfo info = (IMain.BranchInfo) main.IndentStack.get(main.IndentStack.size()-1);
			int jumpindex = info.GetJumpIndex(buttonIndex);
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
			XGameValue.system.other.AddBGM(Integer.valueOf(event.Argv[0]));
			XGameValue.system.other.SaveData();
			return false;
		}
	}
	
	//添加回忆CG
	public class ICGAdd extends IEventBase{
		@Override
		public boolean Init() {
			int index = Integer.valueOf(event.Argv[0]);
			XGameValue.system.other.AddCG(index);
			XGameValue.system.other.SaveData();
			// collectionShare belongs to the outer instance, so ICGAdd and ICollectionAdd share
			// it. The previous overlay is always disposed before a new one is made.
			if(collectionShare!=null){
				collectionShare.dispose();
				collectionShare = null;
			}
			DCG cg = XGameValue.data.System.CG;
			collectionShare = new XSCollectionShare(cg.cgList[index].cgPath.name,cg.cgList[index].message);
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
			// With no overlay this returns true at once. A finished overlay is disposed here.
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
			int id = Integer.parseInt(event.Argv[0]);
			int index = Integer.parseInt(event.Argv[1]);
			XGameValue.system.other.addCollection(id, index);
			XGameValue.system.other.saveCollectionData();

			if(collectionShare!=null){
				collectionShare.dispose();
				collectionShare = null;
			}

			if ( event.Argv[2].equals("1") )
			{
				// Assumes the collection item for this id is a DCG.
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
			XSprite sprite = XGameValue.canvas.GamePictrue[Integer.valueOf(event.Argv[0])];
			// The bitmap is replaced by a 1x1 one only if it exists and is not yet recycled.
			// Visibility and tag cleanup below run either way.
			if(sprite.getBitmap()!=null&&!sprite.getBitmap().isRecycled()){
				sprite.disposeBitmap();
				sprite.setBitmap(XBitmap.CBitmap(1,1));
				sprite.x = 0;
				sprite.y = 0;
			}

            try{ //移动中不能直接释放图片动画
                // Failure here is printed and ignored, so the rest of the release still runs.
                XGameValue.canvas.movePic.disposeOne( Integer.valueOf(event.Argv[0]) );
            } catch(Exception e) {
                e.printStackTrace();
            }

            sprite.visible = false;
            if( sprite.tag != null && ( (Hashtable<String, String>)sprite.tag).get("path") != null ) {
                ((Hashtable<String, String>) sprite.tag).remove("path");
            }
            //清空图片的动画操作
            XGameValue.canvas.picControl.seveOnePos(Integer.valueOf(event.Argv[0]), -999, -999, 1.0f,1.0f,1.0f, false, false);
			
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

            // Data version 105 and later uses the new chat boxes. Older data uses CChat.
            if(XGameValue.DataVersion >= 105) {
                setChatNewInfo();
            } else {
                setChatInfo();
            }

			return false;
		}

		//设置新聊天框信息
		private void setChatNewInfo() {
			String key     = event.Argv[0];			//索引
			// The same argument is both the chat map key and the picture slot index, so it must
			// parse as an int.
			int nIndex     = Integer.parseInt(key);

			XSprite sprite = XGameValue.canvas.GamePictrue[ nIndex ];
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
				jobj.put("pos_z", nIndex);

				jobj.put("space_left", (int)spaceLeft);
				jobj.put("space_right", (int)spaceRight);
				jobj.put("space_top", (int)spaceTop);
				jobj.put("space_bottom", (int)spaceBottom);
			} catch (Exception e) {
				e.printStackTrace();
			}

			CChatNew chatNew = null;
			// An existing chat box is reused. setParam is applied to both reused and new boxes.
			if (XGameValue.canvas.chatNew.containsKey(key)) {
				chatNew = XGameValue.canvas.chatNew.get(key);
			} else {
				chatNew = new CChatNew(jobj);
				XGameValue.canvas.chatNew.put(key, chatNew);
			}

			//更新参数，更换图片
			chatNew.setParam(jobj, bflag);

            // Hiding the box also stops any voice that is playing.
            if ( ! event.Argv[1].equals("1") ) {
                if (OAudio.isVoicePlaying()) {
                    OAudio.StopVoice();
                }
            }

			//聊天框的缩放
			float    fscaleX = 1.0f;
			float    fscaleY = 1.0f;
			float    falpha  = 1.0f;

			// Scale arrives in percent and alpha in 0..255, e.g. 50 gives 0.5 and 255 gives 1.0.
			// Missing or unparsable values leave all three at 1.0.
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

			chatNew.scaleTo( fscaleX, fscaleY, 1 );
			chatNew.fadeTo ( falpha, 1 );

			//是否翻转
			chatNew.setMirror( event.Argv[16].equals("1") );

			//显示聊天框
			chatNew.setVisible(event.Argv[1].equals("1"));
		}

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

            CChat chat = null;
            if(XGameValue.canvas.chats.containsKey(key)){
                chat = XGameValue.canvas.chats.get(key);
            }else{
				chat = new CChat(key , 1200);
                XGameValue.canvas.chats.put(key,chat);
            }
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
	
}
