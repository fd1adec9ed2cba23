/*
 * Runs the in-game menu with six fixed commands: Save, Load, Replay, Auto, System and Back. Init
 * loads the background and buttons from the game's menu data and fades them in. Picking a command,
 * by touch, the back key or TV arrow and enter keys, stores its name in tag and starts a fade-out.
 * The fade and the exit are tied together through wait and isExit: once the 5-frame fade-out ends,
 * update calls dispose, which frees the graphics and then runs click(tag) to put the next scene
 * into XVal.scene.
 */
package engine.game.scene;

import engine.game.data.DButton;
import engine.game.data.DGameMenu;
import engine.oplayer.GameTimeStatistics;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XButton;
import meltera.rt.XInput;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.scene.SBase;

import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;

public class XSMenu extends SBase implements IKeyBoardEvent
{
	private DGameMenu data;// ゲームメニュー
	private XSprite backImage;// 背景画像

	private XButton[] buttons;// ボタン

	/**
	 * Frames left in the current fade. While it is above zero, update does nothing else.
	 */
	int wait;// 待机

	private String TAG = "XSMenu"; // 调试打印用

	// // ---------------------------------------------------------------------------------------------
	private void buttonClick(XButton b)
	{
		GameTimeStatistics gameTimeStatistics = GameTimeStatistics.NewInstance();
		// The statistics key joins the class name and the command, for example
		// "engine.game.scene.XSMenuSave".
		gameTimeStatistics.addTimeIncrement(this.getClass().getName() + b.tag);

		this.FadeScene(1.0f, 0, true);
		// The command is only remembered here; it runs in dispose after the fade-out.
		tag = (String) b.tag;

	};

	// // ---------------------------------------------------------------------------------------------
	// // キーチェック
	private void updateKey()
	{
		if (XInput.BackButton)
		{
			XInput.BackButton = false;
			// // CMD:戻る
			tag = "Back";

			cmdClose();
		}
	};

	// // ---------------------------------------------------------------------------------------------
	boolean isExit;
	private String tag="";
	/**
	 * A tag that matches none of the six names, such as the initial "", leaves XVal.scene
	 * unchanged.
	 */
	private void click(String t)
	{
		if (t.equals("Save"))
		{
			 XVal.scene = XSFileSave.saveOrLoad(false,true); // CMD:セーブ
			return;
		}
		else if (t.equals("Load"))
		{
			 XVal.scene = XSFileSave.saveOrLoad(false,false); // CMD:ロード
			return;
		}
		else if (t.equals("Replay"))
		{
			XVal.scene = new XSReplay();
			return;
		}
		else if (t.equals("Auto"))
		{
			// Auto flips the auto-run setting and goes straight back to the game.
			XGameValue.system.autoRun = !XGameValue.system.autoRun; // CMD:オートモーシ
			XVal.scene = new XSGame();
			return;
		}
		else if (t.equals("System"))
		{
			XVal.scene = new XSSystem(false);
			return;
		}
		else if (t.equals("Back"))
		{
			XVal.scene = new XSGame();
			return;
		}
	};

	// // ---------------------------------------------------------------------------------------------
	// // クローズ
	private void cmdClose()
	{
		XGameValue.data.System.SEClick.Play();// CMD:キャンセル
											 
		this.FadeScene(1.0f, 0, true);
	};

	// // ---------------------------------------------------------------------------------------------
	// // active 动画更新
	private void updateButton()
	{
		try
		{

			for (XButton b:buttons)
			{
				if (b != null)
				{
					b.update();
					if (b.isClick())
					{
						// In two-click mode, the first click on a button only selects it (isMoved)
						// and clears the selection on every other button; a click on an already
						// selected button runs it.
						if(XGameValue.IsButtonTwice)
						{
							if(!b.isMoved)
							{
								b.isMoved = true;
								for (XButton a : buttons)
								{
									if(a!=null && a!=b)
									{
										a.isMoved = false;
									}
								}
							}
							else
							{
								buttonClick(b);
							}
						}
						else
						{
							buttonClick(b);
						}
					}
				}
			}


		}
		catch (Exception e)
		{
			// Any exception while updating buttons is printed and the frame carries on.
			e.printStackTrace();
		}
	}

	@Override
	public void Init()
	{
		TCAgentData.onEvent(XVal.context , "菜单界面" , XGameValue.GameName);
		XGameValue.data.System.SEClick.Play();
		
		GameTimeStatistics gameTimeStatistics = GameTimeStatistics.NewInstance();
		gameTimeStatistics.addTimeIncrement(this.getClass().getName());

		data = XGameValue.data.System.GameMenu;// ゲームメニュー読み込み

		// // 背景画像
		backImage = new XSprite(OBitmap.LoadBitamp("Graphics/UI/"
				+ data.backImage));
		backImage.setZ(9998);
		
		//按钮名字
		String[] buttonName= new String[]{"Save","Load","Replay","Auto","System","Back"};

		// // ボタン画像
		buttons=new XButton[buttonName.length];
		// Index i ties buttonName[i] to data.buttons[i], so the menu data needs at least six
		// entries. A button whose first image is nil stays null, which is why every loop checks
		// for null.
		for (int i = 0; i < buttons.length; i++)
		{
			DButton b=XGameValue.data.System.Buttons[data.buttons[i].index];
			if(b.image01.IsNil())continue;
			buttons[i] = new XButton(OBitmap.LoadBitamp("Graphics/Button/"
					+ b.image01.name), OBitmap.LoadBitamp("Graphics/Button/"
					+ b.image02.name), "", null, false, false, XGameValue.data.System.textYype, XGameValue.data.System.teShadowColor);

			buttons[i].setX(data.buttons[i].x);
			buttons[i].setY(data.buttons[i].y);
			buttons[i].setZ(9999);
			buttons[i].setVisible(true);
			buttons[i].tag=buttonName[i];
			if(XVal.isTV)
			{
				// On TV, Save starts selected so the arrow keys have a starting point.
				buttons[i].isMoved=buttons[i].tag.equals("Save");
			}
		}

		// Fade-in with isExit false, so the end of this wait does not dispose the menu.
		this.FadeScene(0, 1.0f, false);
	}
	
	@Override
	public void update()
	{
		// // 待機時間中
		if (wait > 0)
		{
			wait--;

			// Only a fade-out ends in dispose, and only on the frame wait reaches 0.
			if (isExit && wait == 0)
				this.dispose();

			return;
		}

		// // カーソルでボタン位置チェック
		updateKey();
		// // active 动画更新
		updateButton();

		// // 清除键盘操作
		if( onUpDateKeyBoard() ) {
			return;
		}
		
		return;

	};
    //初始化场景的淡入 淡出
	public void FadeScene(float start, float end, boolean IsExit)
	{
		// The same 5 frames serve as the fade length for buttons and background and as the
		// countdown in update.
		this.wait = 5;
		
		for (int i = 0; i < buttons.length; i++)
		{	if (buttons[i] != null)
			{
			buttons[i].setOpactiy(start);
			buttons[i].setFade(end, wait);
			}
		}
		backImage.opacity = start;
		backImage.fadeTo(end, this.wait);

		this.isExit = IsExit;
	};

	@Override
	public void dispose()
	{
		OLog.d(TAG, "释放菜单");
		backImage.dispose();
		for(XButton b:buttons)
		{
			if(b!=null)
			{
				b.dispose();
			}
		}

		// Navigation runs last, after the background and buttons are released.
		click(tag);
	};

	@Override
	public boolean onUpDateKeyBoard()
	{

		// Key navigation applies only on TV; elsewhere nothing is consumed.
		if(XVal.isTV==false)
		{
			return false;
		}

		if(XInput.OnTouchEnterKey==true)
		{
			XInput.clearAllKey();
			XGameValue.data.System.SEClick.Play();
			// Enter runs whichever button is selected and does not apply the two-click rule.
			for(XButton b:buttons)
			{
				if(b!=null)
				{
					try
					{
						if(b.isMoved)
						{
							buttonClick(b);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			return true;
		}
		else if(XInput.OnTouchLeftKey == true || XInput.OnTouchUpKey == true)
		{
			XInput.clearAllKey();
			XGameValue.data.System.SEClick.Play();
			for(int i = 0;i<buttons.length;i++)
			{
				if(buttons[i] == null)continue;
				try
				{
					if(buttons[i].isMoved)
					{
						// Searches backwards for a non-null button and wraps below 0 to the last
						// index. For example, with button 0 selected, index goes -1, then -2, then
						// wraps to 5, and stops there if buttons[5] exists.
						int index = i - 1;
						while (true)
						{
							if(index < 0 || index >= buttons.length || buttons[index]==null)
							{
								index--;
							}
							else
							{
								break;
							}
							if(index < 0)
							{
								index = buttons.length - 1;
							}
						}
						buttons[index].isMoved = true;
						buttons[i].isMoved = false;
						// Returns at once so the newly selected button is not handled again in
						// this same pass.
						return true;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			// The key counts as handled even when no button was selected.
			return true;
		}
		else if(XInput.OnTouchRightKey == true || XInput.OnTouchDownKey == true)
		{
			XInput.clearAllKey();
			XGameValue.data.System.SEClick.Play();
			for(int i = 0;i<buttons.length;i++)
			{
				if(buttons[i] == null)continue;
				try
				{
					if(buttons[i].isMoved)
					{
						// Same search forwards, wrapping past the end back to index 0.
						int index = i + 1;
						while (true)
						{
							if(index < 0 || index >= buttons.length || buttons[index]==null)
							{
								index++;
							}
							else
							{
								break;
							}
							if(index >= buttons.length)
							{
								index = 0;
							}
						}
						buttons[index].isMoved = true;
						buttons[i].isMoved = false;
						return true;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			return true;
		}
		
		return false;
	}
}
