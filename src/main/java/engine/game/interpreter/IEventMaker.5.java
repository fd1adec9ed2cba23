package engine.game.interpreter;
import android.graphics.Bitmap;
import android.util.Log;
import engine.game.canvas.CAnim;
import engine.game.canvas.CChat;
import engine.game.canvas.CChatNew;
import engine.game.canvas.CMessage;
import engine.game.data.DEvent;
import engine.game.data.DMovePic;
import engine.game.data.DMovePic2;
import engine.game.data.DSaveFile;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;
import meltera.rt.XAnim;
import meltera.rt.XBitmap;
import meltera.rt.XMovePicSprite;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.data.DCell;
import weldavan.game.data.Dparts;

import org.json.JSONArray;
import org.json.JSONObject;

public class IEventMaker {
	DEvent event;

	/**
	* move, fade and scale a picture slot together with its animation and chat
	*/
	public class IMovePic extends IEventBase {
		@Override
		public boolean Init() {
			XSprite sprite = XGameValue.canvas.GamePictrue[Integer.valueOf(event.Argv[0])];
			int tmpId = Integer.valueOf(event.Argv[0]);
			int time = 1;
			try {
				// Argv[9] is in frames scaled by fpsZoom, e.g. 30 with fpsZoom 2 gives 15. A
				// result of 0, or a value that fails to parse, leaves 1.
				time = (int)((Integer.valueOf(event.Argv[9]))/XGameValue.fpsZoom);
				if (time == 0) {
					time = 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			int i = 0;
			int j = 0;
			// With Argv[2] "1", Argv[3] and Argv[4] are variable ids rather than coordinates.
			if (event.Argv[2].equals("1")) {
				i = XGameValue.system.vars.GetVar(Integer.valueOf(event.Argv[3]));
				j = XGameValue.system.vars.GetVar(Integer.valueOf(event.Argv[4]));
			} else {
				i = Integer.valueOf(event.Argv[3]);
				j = Integer.valueOf(event.Argv[4]);
			}
			
			sprite.stopTrans();
			if(event.Argv[8].equals("1")){
				sprite.setMirror(2);
			}else{
				sprite.setMirror(0);
			}
			// Zoom is given in percent, e.g. 150 gives 1.5.
			float resultZoomX = Float.valueOf(event.Argv[5])/100;
			float resultZoomY = Float.valueOf(event.Argv[6])/100;
			// Opacity 0..255 maps to 0..1. Only the upper end is clamped.
			float resultOpacity = Float.valueOf(event.Argv[7]) / 255F;
			if(resultOpacity>1){
				resultOpacity = 1;
			}
			// A negative time takes the else branch and applies the values at once.
			if (time > 0) {// 需要移动
				sprite.fadeTo(resultOpacity, time);
				sprite.slideTo(i, j, time);
				sprite.scaleTo(resultZoomX, resultZoomY, time);
				
				XGameValue.canvas.movePic.setMirror(sprite.getMirrorType(), tmpId);
				XGameValue.canvas.movePic.fadeTo(resultOpacity, time, tmpId);
				XGameValue.canvas.movePic.slideTo(i, j, time, tmpId);
				XGameValue.canvas.movePic.scaleTo(resultZoomX, resultZoomY, time, tmpId);
				
				// picControl records the target values, not the ones on screen during the move.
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
		
			// The animation and the chat in the same slot follow the same target over the same
			// time.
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

		private int  imageId, rotateTime, rotateAngle, rotateType, rotateX, rotateY;
		private boolean isLoop, rotateTimeIdOrValue, rotateAngleIdOrValue;

		/**
		 * Any parse failure is swallowed, and fields not reached keep their values from an earlier
		 * run of this instance. rotateX and rotateY are only set for type 10.
		 */
		private void DataToVar() {
			try {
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
			// When the flag is set, the number read is a variable id, not a value.
			if (rotateTimeIdOrValue) {
				rotateTime = XGameValue.system.vars.GetVar(rotateTime);
			}
			if(rotateAngleIdOrValue){
				rotateAngle = XGameValue.system.vars.GetVar(rotateAngle);
			}

			XSprite sprite = XGameValue.canvas.GamePictrue[imageId];
			// The chat keeps the absolute target angle, while the sprite and the animation get
			// only the difference from the sprite's current angle, e.g. sprite at 30 and target 90
			// rotates by 60.
			int finalAngle = rotateAngle;
			if(sprite.angle != 0){
				rotateAngle -= sprite.angle; 
			}
			// The step per frame is angle / time as a float, e.g. 60 over 20 frames gives 3. The
			// centre is (offset + position) * zoom, e.g. offset 10, x 100, zoom 1.5 gives 165.
			sprite.rotateTo(rotateAngle, rotateAngle * 1.0f / rotateTime, rotateTime, rotateType, (int)((rotateX+ sprite.x) * sprite.zoomX),
					(int)((rotateY+ sprite.y) * sprite.zoomY), false);
			
			if (XGameValue.canvas.animation.containsKey(event.Argv[0])) {
				XAnim anim = XGameValue.canvas.animation.get(event.Argv[0]).anim;
				anim.rotateTo(rotateAngle, rotateAngle * 1.0f / rotateTime, rotateTime, rotateType, (int)((rotateX+ anim.x) * anim.zoomX),
						(int)((rotateY+ anim.y) * anim.zoomY), false);
			}
			if (XGameValue.canvas.chatNew.containsKey(event.Argv[0])) {
				CChatNew newChat = XGameValue.canvas.chatNew.get(event.Argv[0]);
				// The chat gets the raw offset, not shifted by its position or zoom.
				newChat.rotateTo(finalAngle, finalAngle * 1.0f / rotateTime, rotateTime, rotateType, rotateX,rotateY, false);
			}
			return false;
		}

	}

	/**
	* add a message bubble to a chat and wait until it can go on
	*/
	public class ISendBubble extends IEventBase {
		int autoRunWait = 0;
		int ID;
		
		private void addIntoChat(){
			ID = Integer.parseInt(event.Argv[0]);
			// Old chats are keyed by ID-1 but chatNew by ID itself; checkChatFinish and
			// checkChatNewFinish must use the same keys as these two methods.
			String key = "" + (ID-1) ;
			
			try {
				JSONArray array = null;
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
				// The message is stored even when no chat object exists yet. addBubble gets
				// length()-1, the index of the entry just added.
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
				// Type 2 reads size, message and picture from Argv[14], Argv[12] and Argv[6]. Type
				// 1 also writes the message and a blank line to the replay log.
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
			// Under auto run the event ends once autoRunWait has counted down. That wait is only
			// set when the chat exists, so otherwise it ends at once.
			if(XGameValue.system.autoRun && autoRunWait <=0){
				// 自动读则无需等待	
				return true;
			}
			// This must pick the same chat kind as Init, or Finish would wait on a chat that never
			// got the bubble.
			if(XGameValue.DataVersion >= 105){
				return checkChatNewFinish();
			}else{
				return checkChatFinish();
			}
		}

		@Override
		public boolean Init() {
			
			if(XGameValue.DataVersion >= 105){
				addIntoChatNew();
			}else{
				addIntoChat();
			}
			// The system backup is skipped while speed-up is on.
			if (!isSpeedUp()) {
				DSaveFile.saveSystemBackup();
			}
			return false;
		}
		
		@Override
		public void Update() {
			if(autoRunWait > 0){
				// Counts down once per update, so 60 gives one second at 60 updates per second.
				autoRunWait -- ;
			}
		}

	}

	/**
	* open the flower page and wait until its callback arrives
	*/
	public class ISendFlower extends IEventBase {
		private boolean isFinish;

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
			// Reset here so that a reused instance waits again. The callback ends the wait
			// whatever its result.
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
			// If Argv[3] fails to parse or gives 0, time stays at 1.
			try {
				int tmpTime = (int)((Integer.valueOf(event.Argv[3]))/XGameValue.fpsZoom);
				if (tmpTime != 0) {
					time = tmpTime;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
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

			XGameValue.canvas.movePic.disposeOne(tId);
			if (XGameValue.canvas.chatNew.containsKey(event.Argv[0])) {
				CChatNew cChat = XGameValue.canvas.chatNew.get(event.Argv[0]);
				cChat.dispose();
				XGameValue.canvas.chatNew.remove(event.Argv[0]);
			}
			
			boolean translateStr = false;
			boolean flag2 = false;
			if(event.Argv.length > 11){
				flag2 = event.Argv[11].equals("1");
				translateStr = flag2;
			}
			String filename = null;
			// With Argv[11] "1", the file name comes from string table entry Argv[12], expanded
			// through MadeString.
			if(translateStr){
				 filename = "Graphics/" + CMessage.MadeString(XGameValue.system.string.GetString(Integer.valueOf(event.Argv[12])), 0, event.Code);
			}else{
				filename = "Graphics/" + event.Argv[1];
			}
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
			
			// Parts are "action,type" pairs split by "|", e.g. "0,1|5,0" with three actions keeps
			// only the first pair.
			String partsArray[] = event.Argv[14].split("\\|");
			
			String attachName = event.Argv[15];
			
			// The oaf2 lookup uses the lowercased path.
			DMovePic2 movePic = XGameValue.oaf2.get(filename.toLowerCase());
			
			// The old animation is removed before the new one is built, so if no part survives the
			// slot stays empty.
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
			
			// The slot id is passed as the last argument to both createXAnim and CAnim.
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
		private void startPlayMovePic(byte[] OrgBytes,String partsArray[])
		{
			for(int ii=0;ii<partsArray.length;ii++){
				String parts = partsArray[ii];
				String partsStr[] = parts.split(",");
				int index = Integer.valueOf(partsStr[0]);
				int tmpIndex = Integer.valueOf(partsStr[1]);
				// Each action is added to the sprite before its frames are filled in, so its
				// position matches the order of the part list.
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
			XGameValue.canvas.movePic.disposeOne(tId);
			// Fetched after disposeOne so the slot's sprite starts with no actions.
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
			
			// The moving picture copies the position, zoom, opacity, mirror and depth just set on
			// the slot sprite.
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
			// The talk name is only replaced when Argv[15] exists; otherwise an earlier name on
			// this instance stays.
			if(event.Argv.length>=16){
				name = event.Argv[15];
			}
		
			// Unlike oaf2 in IShowAnim, this lookup uses the path as given.
			movePic = XGameValue.oafs.get(path);
			
			byte[] OrgBytes = XGameValue.stos.getBin(path);
			
			moveSp.dataPath = path;
			// Version 1.5 data loads each image by its MD5 name from stos. Older data slices it
			// out of the whole file, e.g. start 100 and end 350 read 250 bytes.
			if(movePic.isAnimation1_5){
				moveSp.setBackground(XBitmap.BBitmap(XGameValue.stos.getBin(movePic.backgroundMD5)));
			}else{
				moveSp.setBackground(XBitmap.BBitmap(OWRFile.ReadRes2(OrgBytes, movePic.bgStartPos,
						movePic.bgEndPos-movePic.bgStartPos)));
			}
			startPlayMovePic(OrgBytes,partsArray);
			// Asks for a collection after many bitmaps have been decoded in one go.
			System.gc();
			return false;
		}

	}
}
