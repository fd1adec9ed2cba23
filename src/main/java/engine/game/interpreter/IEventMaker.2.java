package engine.game.interpreter;

import android.app.Activity;
import engine.game.Cloud.OperationCloud;
import engine.game.data.DEvent;
import engine.game.data.DMallItem;
import engine.game.data.DShopAdvanceItem;
import engine.game.gamemodel.LimitFree;
import engine.game.menu.logic.LGameMall;
import engine.game.menu.logic.LoadDataBase;
import engine.game.scene.XSBlock;
import engine.game.scene.XSMallPurchaseFail;
import engine.game.scene.XSNetworkError;
import engine.game.scene.XSStoryLockBlock;
import engine.game.scene.XSTopTip;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.OAudio;
import engine.rbrs.XGameValue;
import meltera.rt.XColor;
import meltera.rt.XVal;

import main.opalyer.MyApplication;

public class IEventMaker {
	DEvent event;

	public class IFadeBGS extends IEventBase
	{
		@Override
		public boolean Init() {
			// Fade time is Argv[0] scaled by fpsZoom, at least 1. A parse failure keeps 1.
			int time = 1;
			try {
				time = (int)(Integer.valueOf(event.Argv[0])/XGameValue.fpsZoom);
				if (time == 0) time = 1;
			} catch (Exception e) {
				e.printStackTrace();
			}
			OAudio.BgsFade(time);
			// Clears the recorded BGS path after the fade starts.
			XGameValue.system.BgsP = "";
			return false;
		}
		
	}
	public class IFlash extends IEventBase
	{
		@Override
		public boolean Init() {
			// Argv[0] is the flash colour and Argv[1] the duration, scaled by fpsZoom and at least
			// 1.
			int time = 1;
			try {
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
				// Argv[0] of 1 shows the button. Argv[2] is an optional virtual key, -1 when
				// absent.
				int showMode = Integer.valueOf(event.Argv[0]);
				int virtualKey = -1;
				if (event.Argv.length > 2) virtualKey = Integer.valueOf(event.Argv[2]);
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
		 private int 	 itemStatus 		= 0;
		 
		 private int 	 curHP;
		 private int 	 totalHP;
		 private String  HPLockItemName; 
		 private int 	 HPLockItemPrice;
		 
		 private int 	 buttonNum;			 
		 
		 private boolean needShowLogin;
		 private String  failMessage;

		 private boolean needBackToMainMenu;

		 /**
		  * Unlock item source order: shopAdvance first, then a versioned mall, then the first
		  * old-mall item with type 3 and status 1. Finding one sets buttonNum to 2.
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
		  * Check result: "1" means the HP was deducted (status 1), "-1" gives 2, any other reply
		  * gives 7, which opens the network error dialog.
		  */
		 private void checkLockInfo(){
			 ((Activity) XVal.context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// The mall loader is created and started on the UI thread. Its callback only
					// sets itemStatus, which Update reads later.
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
		
		private void getUserCurrentHp(){
			 ((Activity) XVal.context).runOnUiThread(new Runnable() {				
				@Override
				public void run() {
					LGameMall mall = new LGameMall(event.Argv[0]);
					mall.LoadDataThread(XGameValue.GameGindex,5,0);
					 mall.setOnFinish(new LoadDataBase.FinishEvent() {				
						@Override
						public void OnFinish(String arg) {
							// Reply is "current||total", e.g. "12||30" gives curHP 12, totalHP 30
							// and status 4. A negative current value or a missing total gives
							// status 6.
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
		
		private void openToLogin(){
			((OrgPlayerActivity) XVal.context).openLogin();
			((OrgPlayerActivity) XVal.context).setLoginCallBack(new OrgPlayerActivity.LoginCallBack() {			 
				// After a successful login, cloud and mall data are reloaded and the HP fetch is
				// queued. A cancelled login sends the player back to the main menu on the next
				// Update.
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
			boolean showToast = false;
			boolean needShowHPTip = false;
			if(XGameValue.canvas!= null){
				needShowHPTip = XGameValue.canvas.needShowHPTip;
			}
			String hotToast = "";
			if(itemStatus == 1) {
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
                if(LimitFree.getInstance().isShortStoryVIP()) {
                    subS = "轻短篇会员";
                } else if(LimitFree.getInstance().isShortStoryFree()) {
                    subS = "轻短篇限免期间";
                } else {
                    subS = "限免期间";
                }
                hotToast = subS + "，体力全免！";
				showToast = true;
                // The canvas flag is cleared, but the local copy still shows this tip once.
                if (needShowHPTip) {
                    XGameValue.canvas.needShowHPTip = false;
                }
            }

            if (needShowHPTip && hotToast.length() > 0) {
                if (XGameValue.canvas.topTip != null) {
					XGameValue.canvas.topTip.dispose();
				}
				XGameValue.canvas.topTip = new XSTopTip(hotToast, 383);
            }

            return showToast;
		}

		/**
		 * Logged-in users start at status 5, which fetches HP on the next Update. Otherwise the
		 * login message is shown first.
		 */
		@Override
		public boolean Init() {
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
			// Returns false only when the HP has already been deducted.
			return itemStatus == 1 ? false : true;
		}

		@Override
		public void Update() {
			// Branches are ordered: a pending return to the main menu wins, then free play skips
			// the lock, then login, then the HP flow.
			super.Update();
			if(needBackToMainMenu){
				XGameValue.backToMainMenu();
				return;
			}
			if((XGameValue.data != null && XGameValue.data.skipHPLock)
					|| LimitFree.getInstance().isCurFree()){
				return;
			}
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
                    // Statuses 5 and 3 are reset to 0 before the request starts, so each request
                    // is sent only once per trigger.
                    if (itemStatus == 5) {
                        itemStatus = 0;
                        getUserCurrentHp();
                    }
                    if (itemStatus == 3) {
                        itemStatus = 0;
                        checkLockInfo();
                    }
                    boolean canShowHPBlock = false;
                    // Statuses 2, 4, 6 and 7 need a dialog, but one opens only when no block is
                    // showing or the current one has been released.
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
						if (itemStatus != 6 && itemStatus != 7) {
							int statusE;
							int showTimeNum;
							String describe;
							// Button count starts at 2 and is 3 when the HP covers the cost. It
							// drops by one without an unlock item, e.g. enough HP and no item
							// gives 2.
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

								describe = "继续剧情需要消耗 |C[255,102,0]"
										+ event.Argv[1] + " |C[0,0,0]点体力，";
								// Portrait screens break the line here.
								if (XVal.GWidth < XVal.GHeight) {
									describe += "|n";
								}
								describe += "您当前有 |C[255,102,0]"
										+ curHP
										+ " |C[0,0,0]点体力。";

								if (curHP < totalHP) {
									describe += "|n本作品预计需要 |C[255,102,0]"
											+ totalHP + " |C[0,0,0]点体力。";
								}

								if (HPLockItemName.length() > 0) {
									describe += "|n也可购买 |C[255,102,0]"
											+ HPLockItemName
											+ "（" + HPLockItemPrice + " 花）";
									// In portrait, the break before the closing text is added only
									// when the item text fits in 256 at size 18.
									if (XVal.GWidth < XVal.GHeight) {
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

                            XGameValue.canvas.blockScreen
                                    .setStatusCallBack(new XSBlock.StatusCallBack() {

                                        @Override
										public void setStatus(int state) {
                                            itemStatus = state;
                                        }
                                    });
                        } else {
							// Retry re-queues the request that failed: HP fetch failure (6) goes
							// back to 5 to fetch HP again, a failed check (7) goes to 3 to re-run
							// the check.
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

}
