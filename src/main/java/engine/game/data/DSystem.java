/*
 * Reads the game-wide system settings record from an OWRFile stream in one fixed order, then
 * derives a shadow colour and text type from FontStyle. The nested D* constructors each read their
 * own section from the same reader, so their call order must match the stream layout. Some fields
 * exist only in newer data: FontStyle when XGameValue.DataVersion is at least 101, and the custom
 * UI list and MenuIndex when it is at least 103.
 */
package engine.game.data;

import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;

import meltera.rt.XColor;

public class DSystem {

	public int FontSize;
	public int StartStoryId;
	public int AuthorWordsTiming;
	public int FontStyle;
	public int textYype;
	public int MenuIndex;
	
	public boolean SkipTitle;
	public boolean ShowAD;
	public boolean UIInitSave;
	public boolean AutoRun;
	public boolean ShowSystemMenu;
	
	public DFileName IconName;
	public DMusicItem SEClick;
	public DMusicItem SEMove;
	public DMusicItem SECancel;
	public DMusicItem SEEror;
	public DTitle Title;
	public DGameMenu GameMenu;
	public DCG CG;     
	public DBGM BGM;
	
	public DSaveData SaveData;
	public DMessageBox MessageBox;
	public DReplay Replay;
	public DSetting Setting;
	public DButton[] Buttons;
	public DCustomUIData[] Cuis;
	public String FontName;
	
	public XColor FontTalkColor;
	public XColor FontUiColor;
	public XColor teShadowColor;
	public String AuthorWords;

	/**
	 * Resets teShadowColor to null and textYype to 0, then styles 1–3 give type 1 and styles 4–6
	 * give type 2, each trio using the same three colours in the same order. Any other value keeps
	 * null and 0. For example, FontStyle 5 gives type 2 with XColor(125, 125, 125).
	 */
	private void GetShadowColor() 
	{
		teShadowColor = null;
		textYype = 0;

		if (FontStyle == 1) {
			teShadowColor = new XColor(0, 0, 0);
			textYype = 1;
		} else if (FontStyle == 2) {
			textYype = 1;
			teShadowColor = new XColor(125, 125, 125);
		} else if (FontStyle == 3) {
			textYype = 1;
			teShadowColor = new XColor(255, 255, 255);
		} else if (FontStyle == 4) {
			textYype = 2;
			teShadowColor = new XColor(0, 0, 0);
		} else if (FontStyle == 5) {
			textYype = 2;
			teShadowColor = new XColor(125, 125, 125);
		} else if (FontStyle == 6) {
			textYype = 2;
			teShadowColor = new XColor(255, 255, 255);
		}
	}

	public DSystem(OWRFile rf)
	{
		// The leading int is read and discarded so the fields that follow stay aligned with the
		// stream.
		rf.read_int32();

		FontName = rf.read_string();;
		FontSize = rf.read_int32();
		// Both colours are stored as strings and parsed by XColor.
		FontTalkColor = new XColor(rf.read_string());
		FontUiColor = new XColor(rf.read_string());
		
		// In older data the stream has no such field, so FontStyle stays 0 and no shadow colour is
		// derived.
		if(XGameValue.DataVersion>=101)
		  FontStyle = rf.read_int32();

		SkipTitle = rf.read_bool();
		StartStoryId = rf.read_int32();
		rf.read_bool();// unused flag

		IconName = new DFileName(rf);
		ShowAD = rf.read_bool();

		AuthorWords = rf.read_string();;
		AuthorWordsTiming = rf.read_int32();

		AutoRun = rf.read_bool();
		ShowSystemMenu = rf.read_bool();
		SEClick = new DMusicItem(rf);
		SEMove = new DMusicItem(rf);
		SECancel = new DMusicItem(rf);
		SEEror = new DMusicItem(rf);
		
		Title = new DTitle(rf);
		GameMenu = new DGameMenu(rf);
		CG = new DCG(rf);
		BGM = new DBGM(rf);
		SaveData = new DSaveData(rf);
		MessageBox = new DMessageBox(rf);
		Replay = new DReplay(rf);

		Setting = new DSetting(rf);

		// A count prefix gives the button array size; a count of 0 gives an empty array.
		int sz = rf.read_int32();

		Buttons = new DButton[sz];
		for (int i = 0; i < Buttons.length; i++) {
			Buttons[i] = new DButton(rf);
		}

		UIInitSave = rf.read_bool();
		
		// Below version 103, Cuis stays null and MenuIndex stays 0, so readers of Cuis must allow
		// for null.
		if(XGameValue.DataVersion>=103) 
		{
			Cuis = new DCustomUIData[rf.read_int32()];
			for(int i=0;i<Cuis.length;i++)Cuis[i]=new DCustomUIData(rf);
			
			MenuIndex=rf.read_int32();
		}
		
		// This must run after all reads because it depends on FontStyle.
		GetShadowColor();
	}

}
