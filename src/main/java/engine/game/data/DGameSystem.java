/*
 * Holds the settings for one playthrough: skip and auto flags, four volumes and the current BGS
 * and BGM paths. It also holds two variable tables, a string table, and the replay and spare save
 * data. All of these are created fresh when the object is built.
 */
package engine.game.data;

import engine.rbrs.XGameValue;

public class DGameSystem {
	public boolean quickRun = false;
	public boolean autoRun = false;
	public int BgsV=100;
	public int VoiceV=100;
	public int SeV=100;
	public int BgmV=100;
	public String BgsP;
	public String BgmP;
	public DGameVariables vars;
	public DGameVariables varsEx;
	public DGameString string;
	public DSaveFile.SaveReplay replay;//这个也用于存档用户数据
	public DSaveFile.SaveOther other;//备用存档

	public DGameSystem() {
		// When a group ID is set, the BGS, SE and BGM volumes start at 10 instead of 100. Voice
		// stays at 100.
		if (XGameValue.GameGroupId != null && XGameValue.GameGroupId.length() > 0){
			this.BgsV=10;
			this.SeV=10;
			this.BgmV=10;
		}
		this.BgsP = "";
		this.BgmP = "";
		this.vars = new DGameVariables();
		this.varsEx = new DGameVariables();
		this.string = new DGameString();
		this.replay = new DSaveFile.SaveReplay();
		this.other = new DSaveFile.SaveOther();
	}


}
