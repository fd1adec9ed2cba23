/*
 * Turns FrameInfo objects into save JSON in the layout YunLoadFile reads, with each private setter
 * writing one top-level section into a shared target object. The getSFrameInfo overloads run the
 * setters in the same order and serialize one bare frame, one frame under its index key, or
 * several frames keyed by index. Setters catch their own exceptions, so a failing section is left
 * out or partly filled.
 */
package engine.game.Cloud.file;

import engine.game.Cloud.OperationCloud;
import engine.game.Cloud.data.DLogic;
import engine.game.Cloud.data.FrameInfo;

import java.util.List;

import org.json.JSONObject;

public class YunsaveFile {
	
	/**
	 * A null animData makes put drop "OAF2", so getAnimData later returns null.
	 */
	private void setAnimData(FrameInfo frameInfo, JSONObject json) {
		try {
			json.put("OAF2", frameInfo.animData);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Canvas is attached only after all keys are written, so any exception, such as a null canvas
	 * or Layers, leaves out the whole section.
	 */
	private void setCanvas(FrameInfo frameInfo, JSONObject jsonInfo) {
		try {
			JSONObject Canvas = new JSONObject();
			// 漂浮按钮状态列表
			if (frameInfo.canvas.FloatButtonStatus != null) {
				//JSONArray 漂浮按钮状态
				Canvas.put("FloatStatusNew",frameInfo.canvas.FloatButtonStatus); 
			}
			//int 漂浮按钮状态 
			Canvas.put("FloatStatus",frameInfo.canvas.FloatStatus); 
			//int 播放的天气效果
			Canvas.put("WeatherType",frameInfo.canvas.WeatherType); 
			// 遍历图层状态
			String Layers = "";
			// Joins entries with '|' and no trailing separator; because each entry already holds
			// one layer's seven fields, 50 entries give the 350-field string getCanvas reads by
			// i*7.
			for (int i=0; i<frameInfo.canvas.Layers.length; i++) {
				if (i == frameInfo.canvas.Layers.length - 1) {
					Layers += frameInfo.canvas.Layers[i];
				} else {
					Layers += frameInfo.canvas.Layers[i] + "|";
				}
			}
			Canvas.put("Layers",Layers); //	String  图层状态
			
			Canvas.put("CuiIndex",frameInfo.canvas.CuiIndex); //	int   立绘键盘选择的图层编号
			// A null value makes put remove the key, and the loader then gets null back.
			Canvas.put("LayerRotateInfo",frameInfo.canvas.LayerRotateInfo); //	JSONArray  图片旋转信息
			Canvas.put("LayerMirrorInfo",frameInfo.canvas.LayerMirrorInfo); //	JSONObject  图片镜像信息
			Canvas.put("lifeLine",frameInfo.canvas.lifeLine); //	JSONObject 线生命
			Canvas.put("chatInfo",frameInfo.canvas.chatInfo); //	JSONObject 聊天区域
			Canvas.put("chatNewInfo",frameInfo.canvas.chatNewInfo); //	JSONObject 新聊天区域
			jsonInfo.put("Canvas",Canvas);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A null Header throws inside the try, so no "Header" key is written.
	 */
	private void setHeader(FrameInfo frameInfo, JSONObject jsonInfo) {
		JSONObject jsonSave = new JSONObject();
		try {
			jsonSave.put("Platform", frameInfo.Header.Platform);//String 当时的保存环境
			jsonSave.put("Version", frameInfo.Header.Version);//String 当时的保存版本
			jsonSave.put("Name", frameInfo.Header.Name);//String 保存名称
			jsonSave.put("StoryName", frameInfo.Header.StoryName);//String 保存剧本名称
			jsonSave.put("SaveTime", frameInfo.Header.SaveTime);//long 时间
			jsonSave.put("IsFreeLimit", frameInfo.Header.IsFreeLimit);//int 当前免费存档数限制
			jsonInfo.put("Header",jsonSave);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Recursive writer for a DLogic chain, where depth counts the nesting. Only the depth-0 call
	 * with non-null jsonInfo attaches its result as "Logic"; nested calls fill their own subSave,
	 * which the parent stores under "SubStory".
	 */
	private void setLogic(DLogic frameInfo, JSONObject jsonSave,
			int depth, JSONObject jsonInfo) {
		try {
			if (jsonSave == null) {
				jsonSave = new JSONObject();
			}
			jsonSave.put("Depth", frameInfo.Depth);//	int   当前剧情所在的层数
			jsonSave.put("StoryId", frameInfo.StoryId);//	int   当前剧情所在的文件号
			jsonSave.put("Pos", frameInfo.Pos);//	int   所在的SRPG文件中的具体位置
			jsonSave.put("IsHaveSub", frameInfo.IsHaveSub);//	int   是否包含子剧情
			if (frameInfo.IsHaveSub == 1) {//	class 子剧情数据
				JSONObject subSave = new JSONObject();
				// If SubStory is null, the nested call fails on its first read and catches it, so
				// an empty object is still stored.
				setLogic(frameInfo.SubStory, subSave, depth+1, null);
				jsonSave.put("SubStory", subSave);
			} else {
				// Writing "" keeps the key present; YunLoadFile's optJSONObject reads it as null.
				jsonSave.put("SubStory", "");
			} 
			
			JSONObject indency = new JSONObject();
			if (frameInfo.IndentStacks == null) {
				// Replaces a null array on the caller's DLogic itself, so the loop and length
				// below see zero entries.
				frameInfo.IndentStacks = new String[0];
			}
			for (int i=0; i<frameInfo.IndentStacks.length; i++) {
				indency.put("" + i, frameInfo.IndentStacks[i]);
			}
			// Matches the loader's layout: ["a","b"] becomes {"0":"a","1":"b","length":2}.
			indency.put("length", frameInfo.IndentStacks.length);
			jsonSave.put("IndentStack", indency);
			// Reached only after all keys are written, so a failure above leaves "Logic" out.
			if (depth == 0 && jsonInfo != null) {				//如果是第0层，就塞进去
				jsonInfo.put("Logic", jsonSave);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	private void setLogic(FrameInfo frameInfo, JSONObject jsonInfo) {
		//int   剧本编号
		//int   所在位置
		//int   是否包含子剧情
		//JSONObject  子剧情数据
		setLogic(frameInfo.logic, null, 0, jsonInfo);
	}
	
	private void setMallInfo(FrameInfo frameInfo, JSONObject jsonInfo) {
		try {
			jsonInfo.put("PlayerBuyItem", frameInfo.mallItems);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	private void setMovePic(FrameInfo frameInfo, JSONObject jsonInfo) {
		try {
			jsonInfo.put("MovePic", frameInfo.movePic);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the same keys getMusic reads; the other DMusic fields are not saved.
	 */
	private void setMusic(FrameInfo frameInfo, JSONObject jsonInfo) {
		try {
			JSONObject Music = new JSONObject();
			Music.put("BGM", frameInfo.music.BGM);
			Music.put("BGS", frameInfo.music.BGS);
			Music.put("SE", frameInfo.music.SE);
			Music.put("Voice", frameInfo.music.Voice);
			Music.put("BGMV",frameInfo.music. BGMV);
			Music.put("BGSV", frameInfo.music.BGSV);
			Music.put("SEV", frameInfo.music.SEV);
			Music.put("VoiceV", frameInfo.music.VoiceV);
			Music.put("BGMFade", frameInfo.music.BGMFade);
			Music.put("BGMFadeTime", frameInfo.music.BGMFadeTime);
			Music.put("BGMFadeTimeMax", frameInfo.music.BGMFadeTimeMax);
			Music.put("BGSFade", frameInfo.music.BGSFade);
			Music.put("VoiceFadeTime", frameInfo.music.VoiceFadeTime);
			Music.put("VoiceFadeTimeMax", frameInfo.music.VoiceFadeTimeMax);
			jsonInfo.put("Music", Music);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	private void setRePlay(FrameInfo frameInfo, JSONObject jsonInfo) {
		try {
			// A null RePlay or ReplayMessage throws here, and the section is omitted.
			int len = frameInfo.RePlay.ReplayMessage.length;
			JSONObject JROP = new JSONObject();
			for (int i=0; i<len; i++) {
				JROP.put("" + i, frameInfo.RePlay.ReplayMessage[i]);
			}
			JROP.put("length", len);
			jsonInfo.put("RePlay",JROP);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	private void setSystemDefine(FrameInfo frameInfo, JSONObject jsonInfo) {
		JSONObject System = new JSONObject();
		try {
			String Vars = "";
			// Joined with '|' like Layers; an empty Vars array gives "", which the loader splits
			// back into [""].
			for (int i=0; i<frameInfo.SystemDefine.Vars.length; i++) {
				if (i == frameInfo.SystemDefine.Vars.length-1) {
					Vars += frameInfo.SystemDefine.Vars[i];
				} else {
					Vars += frameInfo.SystemDefine.Vars[i] + "|";
				}
			}
			System.put("Vars", Vars);
			String Str = "";
			for (int i=0; i<frameInfo.SystemDefine.String.length; i++) {
				if (i == frameInfo.SystemDefine.String.length-1) {
					Str += frameInfo.SystemDefine.String[i];
				} else {
					Str += frameInfo.SystemDefine.String[i] + "|";
				}
			}
			System.put("String", Str);
			// Omitted when null, so the loader leaves varString null.
			if (frameInfo.SystemDefine.varString != null) {
				System.put("varString", frameInfo.SystemDefine.varString);
			}
			jsonInfo.put("SystemDefine", System);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 写入缩略图信息，base64字段保存的是标题图片地址
	 * @param frameInfo
	 * @param jsonInfo
	 */
	private void setThumbnail(FrameInfo frameInfo, JSONObject jsonInfo) {
		// Without a thumbnail, no "Thumbnail" key is written.
		if (frameInfo == null||frameInfo.thumbnail==null) {
			return;
		}
		JSONObject Thumbnail = new JSONObject();
		try {
			// The saved base64 field is a title image address built from the guid and gameVer of
			// OperationCloud.getIntenface(), not frameInfo.thumbnail.base64.
			Thumbnail.put("base64", "http://pic.game-host.example/orange/title/"+OperationCloud.getIntenface().guid+"_"+OperationCloud.getIntenface().gameVer+".jpg!470x270");
			Thumbnail.put("screenshot", frameInfo.thumbnail.screenshot);
			Thumbnail.put("cloudImageUrl", frameInfo.thumbnail.cloudImageUrl);
			jsonInfo.put("Thumbnail", Thumbnail);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Wraps the frame under its index as the key, so index 3 gives {"3":{...}}; returns null if
	 * that wrap fails.
	 */
	public String getSFrameInfo(FrameInfo frameInfo) {
		JSONObject jsonSave = new JSONObject();
		setHeader(frameInfo, jsonSave);
		setLogic(frameInfo, jsonSave);
		setCanvas(frameInfo, jsonSave);
		setMusic(frameInfo, jsonSave);
		setThumbnail(frameInfo, jsonSave);
		setSystemDefine(frameInfo, jsonSave);
		setRePlay(frameInfo, jsonSave);
		setMovePic(frameInfo, jsonSave);
		setMallInfo(frameInfo, jsonSave);
		setAnimData(frameInfo, jsonSave);
		JSONObject tJSONObject = new JSONObject();
		try {
			tJSONObject.put("" + frameInfo.index, jsonSave);
		} catch (Throwable e) {
			return null;
		}
		return tJSONObject.toString();
	}
	
	/**
	 * Returns the bare frame object without the index wrapper, the form YunLoadFile(json, b)
	 * parses directly.
	 */
	public String getSFrameInfo(FrameInfo frameInfo, boolean isOnlyOne) {
		JSONObject jsonSave = new JSONObject();
		setHeader(frameInfo, jsonSave);
		setLogic(frameInfo, jsonSave);
		setCanvas(frameInfo, jsonSave);
		setMusic(frameInfo, jsonSave);
		setThumbnail(frameInfo, jsonSave);
		setSystemDefine(frameInfo, jsonSave);
		setRePlay(frameInfo, jsonSave);
		setMovePic(frameInfo, jsonSave);
		setMallInfo(frameInfo, jsonSave);
		setAnimData(frameInfo, jsonSave);
		return jsonSave.toString();
	}
	
	/**
	 * Writes each frame under its own index key. Frames sharing an index overwrite earlier ones,
	 * and an exception stops the loop but keeps frames already added.
	 */
	public String getSFrameInfo(List<FrameInfo> frameInfo, int mid) {
		JSONObject jsonInfo = new JSONObject();
		try {
			for (FrameInfo f: frameInfo) {
				JSONObject jsonSave = new JSONObject();
				setHeader(f, jsonSave);
				setLogic(f, jsonSave);
				setCanvas(f, jsonSave);
				setMusic(f, jsonSave);
				setThumbnail(f, jsonSave);
				setSystemDefine(f, jsonSave);
				setRePlay(f, jsonSave);
				setMovePic(f, jsonSave);
				setMallInfo(f, jsonSave);
				setAnimData(f, jsonSave);
				jsonInfo.put("" + f.index, jsonSave);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return jsonInfo.toString();
	}
}
