/*
 * Reads one saved frame as JSON, either from a file through OWRFile or from a string, and keeps
 * the parsed object for its getters. Each getter turns one top-level section into a data object,
 * or returns it raw, using the keys YunsaveFile writes. The constructor must parse successfully
 * first. The guarded getters print any failure and return whatever they filled before the error.
 */
package engine.game.Cloud.file;

import android.util.Log;

import engine.game.Cloud.data.DCanvas;
import engine.game.Cloud.data.DGameHeader;
import engine.game.Cloud.data.DGameReplay;
import engine.game.Cloud.data.DLogic;
import engine.game.Cloud.data.DMusic;
import engine.game.Cloud.data.DSystemDefine;
import engine.game.Cloud.data.DThumbnail;
import engine.rbrs.OWRFile;

import org.json.JSONArray;
import org.json.JSONObject;

public class YunLoadFile {
	/**
	 * Parsed frame shared by every getter; it stays null when reading or parsing fails in Init.
	 */
	private JSONObject jsonObject;
	
	/**
	 * Nesting counter shared by both getLogic methods: the public one sets it to -1 and each
	 * recursive call adds one, so a top story with one sub-story ends at 1.
	 */
	private int allDepth;
	
	/**
	 * Parses json directly as the frame object, the bare form returned by
	 * YunsaveFile.getSFrameInfo(frameInfo, isOnlyOne); b only selects this overload.
	 */
	public YunLoadFile(String json, boolean b) {
		Init(json, b);
	}
	
	public YunLoadFile(String rePath) {
		Init(rePath);
	}
	
	private void Init(String rePath) {
		String save = "";
		try {
			OWRFile saveFile = new OWRFile(rePath, false);
			save = saveFile.read_string();
			saveFile.close_read();
			// Any error thrown while reading or parsing is logged and leaves jsonObject null.
			jsonObject = new JSONObject(save);
		} catch (Throwable e) {
			e.printStackTrace();
			Log.e("HESHANG", e.toString());
		}
	}
	/**
	* 直接从JSON字符串读取
	* @param json
	* @param b    仅用于区分重载
	 */
	private void Init(String json, boolean b) {
		String save = "";
		try {
			save = json;
			jsonObject = new JSONObject(save);
		} catch (Throwable e) {
			e.printStackTrace();
			Log.e("HESHANG", e.toString());
		}
	}
	
	/**
	 * Recursively rebuilds one DLogic node and, when IsHaveSub is 1, its SubStory chain; every
	 * call, even on a null object, advances allDepth by one.
	 */
	private DLogic getLogic(JSONObject jsonObject) {
		allDepth++;
		// Returned with zero fields if anything below throws, for example when IndentStack is
		// absent.
		DLogic dLogic = new DLogic();
		JSONObject subLogic = null;
		String[] IndentStacks;
		JSONObject IndentL = null;
		try {
			int Depth = jsonObject.optInt("Depth");			//int   当前剧情所在的层数
			int StoryId = jsonObject.optInt("StoryId");		//int   当前剧情所在的文件号
			int Pos = jsonObject.optInt("Pos");				//int   所在的SRPG文件中的具体位置
			int IsHaveSub = jsonObject.optInt("IsHaveSub");	//int   是否包含子剧情
			subLogic = jsonObject.optJSONObject("SubStory");//class 子剧情数据
			IndentL = jsonObject.optJSONObject("IndentStack");//JSONObject 缩进
			// IndentStack holds index keys "0".."length-1" plus "length", as setLogic writes it; a
			// missing length gives an empty array.
			int len = IndentL.optInt("length");
			IndentStacks = new String[len];
			
			for (int i=0; i<len; i++) {
				IndentStacks[i] = IndentL.optString(i+"");
			}
			
			dLogic = new DLogic(Depth, StoryId, Pos, IsHaveSub, IndentStacks, null);
			// Only the value 1 follows SubStory. Otherwise the saver writes "" there, which
			// optJSONObject reads as null, so SubStory stays null.
			if (IsHaveSub == 1) {		//如果是子剧情，就新建一个DLogic塞进去
				dLogic.SubStory = getLogic(subLogic);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return dLogic;
	}
	
	public JSONObject getAnimData() {
		return jsonObject.optJSONObject("OAF2");
	}
	
	/**
	 * On an exception, returns only the fields set before the failure; the rest keep DCanvas
	 * defaults.
	 */
	public DCanvas getCanvas() {
		DCanvas dCanvas = new DCanvas();
		try {
			JSONObject Canvas = jsonObject.optJSONObject("Canvas");
			// A missing key yields null rather than an empty array, and setCanvas then omits
			// FloatStatusNew.
			if (Canvas.has("FloatStatusNew")) {
				dCanvas.FloatButtonStatus = Canvas.optJSONArray("FloatStatusNew");
			} else {
				dCanvas.FloatButtonStatus = null;
			}
			dCanvas.FloatStatus = Canvas.optInt("FloatStatus");
			dCanvas.WeatherType = Canvas.optInt("WeatherType");
			
			// The limit -1 keeps trailing empty fields so positions stay aligned: 50 layers of 7
			// fields, with layer i at indices i*7..i*7+6 (layer 2 uses 14..20). Fewer than 350
			// fields throws and skips everything after.
			String[] Layers = Canvas.optString("Layers").split("\\|", -1);
			dCanvas.Layers = new String[50];
			for (int i=0; i<dCanvas.Layers.length; i++) {
				String Num = Layers[i*7];
				String Play = Layers[i*7+1];
				String File = Layers[i*7+2];
				String FileP = Layers[i*7+3];
				String PCP = Layers[i*7+4];
				String Shk = Layers[i*7+5];
				String Move = Layers[i*7+6];
				// Each entry keeps one layer's seven fields joined by '|', so setCanvas joining
				// the 50 entries with '|' restores the same flat string.
				dCanvas.Layers[i] = Num + "|" + Play + "|" + File + "|" + FileP + "|" + PCP + "|" + Shk + "|" + Move;
			}

			dCanvas.CuiIndex = Canvas.optInt("CuiIndex");
			dCanvas.LayerRotateInfo = Canvas.optJSONArray("LayerRotateInfo");
			dCanvas.LayerMirrorInfo = Canvas.optJSONObject("LayerMirrorInfo");
			dCanvas.lifeLine = Canvas.optJSONObject("lifeLine");
			
			//为旧数据聊天头像信息做读取配置
			Object chatInfoArr = Canvas.opt("chatInfo");
			if (chatInfoArr != null) {
				// Older saves store chat data as an array whose elements are re-keyed "0","1",...
				// into the empty default. A non-object element gives null, which JSONObject.put
				// drops.
				if (chatInfoArr instanceof JSONArray) {
					JSONArray chatInfoArray = (JSONArray) chatInfoArr;
					for (int i = 0; i < chatInfoArray.length(); i++) {
						dCanvas.chatInfo.put("" + i, chatInfoArray.optJSONObject(i));
					}
				} else {
					// The object form replaces the default; any other value type fails the cast
					// and ends the method.
					dCanvas.chatInfo = (JSONObject) chatInfoArr;
				}
			}
			
			//为聊天新头像信息做读取配置
			Object chatNewInfoArr = Canvas.opt("chatNewInfo");
			if (chatNewInfoArr != null) {
				if (chatNewInfoArr instanceof JSONArray) {
					JSONArray newChatInfoArr = (JSONArray) chatNewInfoArr;
					for (int i = 0; i < newChatInfoArr.length(); i++) {
						dCanvas.chatNewInfo.put("" + i, newChatInfoArr.optJSONObject(i));
					}
				} else {
					dCanvas.chatNewInfo = (JSONObject) chatNewInfoArr;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return dCanvas;
	}
	
	public DGameHeader getHeader() {
		DGameHeader dGameHeader = new DGameHeader();
		try {
			JSONObject Header = jsonObject.optJSONObject("Header");
			dGameHeader.Platform = Header.optString("Platform");
			dGameHeader.Version = Header.optString("Version");
			dGameHeader.Name = Header.optString("Name");
			dGameHeader.StoryName = Header.optString("StoryName");
			dGameHeader.SaveTime = Header.optLong("SaveTime");
			dGameHeader.IsFreeLimit = Header.optInt("IsFreeLimit");
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return dGameHeader;
	}
	
	/**
	 * Resets allDepth so the top node counts as 0, then copies the result into a fresh DLogic, the
	 * only node that gets allDepth. The second reset readies the counter for the next call.
	 */
	public DLogic getLogic() {
		JSONObject jLogic = jsonObject.optJSONObject("Logic");
		allDepth = -1;
		DLogic tl = getLogic(jLogic);
		DLogic dLogic = new DLogic();
		dLogic.allDepth = allDepth;
		dLogic.Depth  = tl.Depth; 
		dLogic.StoryId  = tl.StoryId; 
		dLogic.Pos  = tl.Pos; 
		dLogic.IsHaveSub  = tl.IsHaveSub; 
		dLogic.IndentStacks  = tl.IndentStacks; 
		dLogic.SubStory  = tl.SubStory; 
		allDepth = -1;
		return dLogic;
	}
	
	public JSONObject getMallInfo() {
		return jsonObject.optJSONObject("PlayerBuyItem");
	}

	public JSONObject getMovePicInfo() {
		return jsonObject.optJSONObject("MovePic");
	}
	
	/**
	 * Reads the keys setMusic writes. BGSFadeTime, BGSFadeTimeMax, VoiceFade and the System
	 * volumes are not stored and keep their initial values.
	 */
	public DMusic getMusic() {
		DMusic dMusic = new DMusic();
		try {
			JSONObject Music = jsonObject.optJSONObject("Music");
			dMusic.BGM = Music.optString("BGM");
			dMusic.BGS = Music.optString("BGS");
			dMusic.SE = Music.optString("SE");
			dMusic.Voice = Music.optString("Voice");

			dMusic.BGMV = Music.optInt("BGMV");
			dMusic.BGSV = Music.optInt("BGSV");
			dMusic.SEV = Music.optInt("SEV");
			dMusic.VoiceV = Music.optInt("VoiceV");
			dMusic.BGMFade = Music.optBoolean("BGMFade");
			dMusic.BGMFadeTime = Music.optInt("BGMFadeTime");
			dMusic.BGMFadeTimeMax = Music.optInt("BGMFadeTimeMax");
			dMusic.BGSFade = Music.optBoolean("BGSFade");
			dMusic.VoiceFadeTime = Music.optInt("VoiceFadeTime");
			dMusic.VoiceFadeTimeMax = Music.optInt("VoiceFadeTimeMax");
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return dMusic;
	}
	
	/**
	 * Reads the layout setRePlay writes: {"0":"a","1":"b","length":2} gives ["a","b"]. Without the
	 * section, ReplayMessage stays null.
	 */
	public DGameReplay getRePlay() {
		DGameReplay dRePlay = new DGameReplay();
		try {
			JSONObject RePlay = jsonObject.optJSONObject("RePlay");
			int len = RePlay.optInt("length");
			String[] Messages = new String[len];
			
			for (int i=0; i<len; i++) {
				Messages[i] = RePlay.optString(i+"");
			}
			dRePlay.ReplayMessage = Messages;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return dRePlay;
	}
	
	public DSystemDefine getSystemDefine() {
		DSystemDefine dSystemDefine = new DSystemDefine();
		try {
			JSONObject SystemDefine = jsonObject.optJSONObject("SystemDefine");
			// Split with -1 so empty entries survive; an empty saved string gives the one-element
			// array [""].
			dSystemDefine.Vars = SystemDefine.optString("Vars").split("\\|", -1);
			dSystemDefine.String = SystemDefine.optString("String").split("\\|", -1);
			Object varStringArr = SystemDefine.opt("varString");
			// varString may be an object, kept as is, or an older array whose entries become
			// string values under index keys; anything else leaves it null.
			if (varStringArr instanceof JSONObject) {
				dSystemDefine.varString = (JSONObject) varStringArr;
			} else if (varStringArr instanceof JSONArray) {
				dSystemDefine.varString = new JSONObject();
				JSONArray varArr = (JSONArray) varStringArr;
				for (int i = 0; i < varArr.length(); i++) {
					dSystemDefine.varString.put("" + i, varArr.optString(i));
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return dSystemDefine;
	}
	
	public DThumbnail getThumbnail() {
		DThumbnail dThumbnail = new DThumbnail();
		try {
			JSONObject Thumbnail = jsonObject.optJSONObject("Thumbnail");
			dThumbnail.base64 = Thumbnail.optString("base64");
			dThumbnail.screenshot = Thumbnail.optString("screenshot");
			dThumbnail.cloudImageUrl = Thumbnail.optString("cloudImageUrl");
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return dThumbnail;
	}
	
}
