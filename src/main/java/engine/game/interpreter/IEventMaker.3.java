package engine.game.interpreter;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import engine.GameFlowers.SendFlower;
import engine.game.data.DEvent;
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
	IMain main;
	DEvent event;
	
	//条件分支
	public class IIF extends IEventBase{
		public boolean cmpRet=false;	//比较结果
		public boolean IsRect=false;	//是否使用矩形
		public boolean haveElse=false;	//是否有ELSE
		private String failMessage;
		List<Integer> jumList;
		Rect rect; 
		
		int idOrValue=-1;					//命令中的ID或者VALUE
		int otherVar=-1;					//是变量或者变量EX
		int op=-1;
		int type=0;							//条件类型
		int id=-1;							//变量ID
		int picId=-1;						//作为矩形的图片ID
	    int endType=-1;						//移动到图片		0移动到上点击	1点下
	    int endJump;
	    /**
	     * Lock query state: 0 waiting, 1 unlocked, 2 locked, 3 query failed. It is written from
	     * the UI-thread callback and read by Update and Finish.
	     */
	    private int itemStatus = 0;
	    //联网查询道具解锁状态，结果写入itemStatus
	    private void checkLockInfo(){
	    	((Activity) XVal.context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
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
	    private void DataToVar(){
			if(event.Argv[0].indexOf("EX")>-1){
				type=1;//使用ex
				id = Integer.valueOf(event.Argv[0].split("\\|")[1]);
				op = Integer.valueOf(event.Argv[1]);
				otherVar = Integer.valueOf(event.Argv[2]);
				idOrValue = Integer.valueOf(event.Argv[3]);
				
				haveElse=Integer.valueOf(event.Argv[4])==0?false:true;
			}else if(event.Argv[0].indexOf("MO")>-1){
				type = 2;

				IsRect=event.Argv[1].equals("0");
				if(IsRect){//矩形区域
					String[] str_RParam = event.Argv[2].split(",");
					int tx=(int) (Integer.valueOf(str_RParam[0])*XVal.SZoom);
					int ty=(int) (Integer.valueOf(str_RParam[1])*XVal.SZoom);
					int tw=(int) (Integer.valueOf(str_RParam[2])*XVal.SZoom);
					int th=(int) (Integer.valueOf(str_RParam[3])*XVal.SZoom);
					// Argv[2] is "x,y,w,h", scaled by SZoom. For example, SZoom 2 with
					// "10,20,30,40" gives Rect(20,40,80,120).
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
					if(event.Argc>=7){
						// An Argv[6] of "TA|n" selects a task check with the task id in op. Any
						// parse error is only printed, and the type keeps its value.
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
			jumList=new ArrayList<Integer>();
			endJump=0;
			// Scans forward from this command for commands at the same indent. Every 211 adds an
			// else start, and the first 201 ends the scan with endJump just after it.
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
				// A shop variable reads as 999999999 while flowers are banned. For example, op 1
				// (>=) then passes against any smaller value.
				if(type==0 && LimitFree.getInstance().isBanFlower()
						&& XGameValue.data.varIndexListInShop.contains(id)){
					SVal=999999999;
				}
				int DVal=-1;	//比较的对象
				// If otherVar is not 0, 1 or 2, DVal stays -1. The flower check below falls back
				// to idOrValue instead.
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
						// Edges are exclusive, so a touch exactly on the border does not match.
						if(XInput.getTouchXInView()>rect.left &&XInput.getTouchXInView()<rect.right && 
								XInput.getTouchYInView()>rect.top&&XInput.getTouchYInView()<rect.bottom){
							// endType 0 matches a touch move, and any other value matches a touch
							// down.
							cmpRet = ((endType==0) ? XInput.OnTouchMove:XInput.OnTouchDown);
						}else{
							cmpRet = false;
						}
					}else{
						if(XGameValue.canvas.GamePictrue[picId].getBitmap()!=null){
							Rect rect=XGameValue.canvas.GamePictrue[picId].GetRect();
							// Picture bounds are multiplied by SZoom to compare with view touch
							// coordinates, as the rectangle case does.
							if(XInput.getTouchXInView() > rect.left*XVal.SZoom && 
									XInput.getTouchXInView() < rect.right*XVal.SZoom && 
									XInput.getTouchYInView() > rect.top*XVal.SZoom && 
									XInput.getTouchYInView() < rect.bottom*XVal.SZoom){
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
					int x = (int)(rect.left * XVal.SZoomF);
					int y = (int)(rect.top * XVal.SZoomF);
					
					if(!XGameValue.canvas.mouseMove.addSelection(x,y)){
						// Passes only once focus already sits on this point and the enter key is
						// pressed. Keys are then cleared.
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
				if(SendFlower.GetGameSupFlowersCons(XGameValue.GameGindex,XGameValue.GamePath)){
					SVal = 999;
				}else{
					try {
						// If parsing fails, SVal stays -1.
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
				// Passes only when Argv[3] is 3.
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
				if(LimitFree.getInstance().isCurFree()){
					itemStatus=1;
				}
				else {
					//联网查询是否已解锁
					checkLockInfo();
				}
				// Returning true leaves the branch decision to Finish, which waits until
				// checkLockInfo or the free-mode check has set itemStatus to 1 or 2.
				return true;
			}
			if(cmpRet){										//执行IF相关条件，相当于压栈
				main.IndentStack.add(main.new IFInfo(endJump));
			}else{
				if(haveElse){
					//跳转ELSE
					main.IndentStack.add(main.new IFInfo(endJump));
					// Uses the first else start found by the scan. The IFInfo pushed above still
					// marks endJump as the block end.
					main.JumpToIndex(jumList.get(0));
				}else{
					// Nothing is pushed here because no branch body runs.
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
				// Runs only on passing, so a blocked lock query leaves the selection state in
				// place.
				XGameValue.canvas.mouseMove.finish();
			}
			
			return canPass;
		}
		
		@Override
		public void Update() {
			super.Update();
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
	
	
}
