package engine.game.Cloud.data;

import org.json.JSONObject;

// 帧数据
public class FrameInfo {
	/**
	 * Each section is written independently, so a null section only drops its own key.
	 */
	public DGameHeader Header; // 头

	public DLogic logic; // 剧情位置
	
	public DCanvas canvas; // Canvas

	public DMusic music; // 声音组

	public DThumbnail thumbnail; // 以下开始可能有的东西

	public DSystemDefine SystemDefine;// 以下开始可能有的东西

	public DGameReplay RePlay; // 以下开始可能有的东西

	public JSONObject movePic;// 关于动画

	public JSONObject mallItems; // 购买记录

	public JSONObject animData;

	/**
	 * Key under which this frame is stored by getSFrameInfo; a duplicate index overwrites the
	 * earlier frame in list output.
	 */
	public int index;

}
