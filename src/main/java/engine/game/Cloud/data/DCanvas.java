/*
 * Mutable holder for a save frame's canvas state. YunLoadFile.getCanvas fills it from the "Canvas"
 * JSON section, and YunsaveFile.setCanvas writes it back under the same keys.
 */
package engine.game.Cloud.data;

import org.json.JSONArray;
import org.json.JSONObject;

public class DCanvas {
	//不同页面的漂浮按钮状态
	public JSONArray FloatButtonStatus = new JSONArray();
	//漂浮按钮状态
	public int FloatStatus;
	//播放的天气效果
	public int WeatherType;
	//图层状态
	public String[] Layers;
	//立绘键盘选择的图层编号
	public int CuiIndex;
	//图片旋转信息
	public JSONArray LayerRotateInfo = new JSONArray();
	//图片镜像信息
	public JSONObject LayerMirrorInfo = new JSONObject();
	//线生命状态
	public JSONObject lifeLine = new JSONObject();
	//聊天区域，key值为头像配置名，value为信息列表，[消息类型,1禁用/2超时/3聊天区/4显示/5移除,消息内容,显示时间,显示方色]</br>
	//又可能会是一个JSONArray，存放着[{聊天区域名称：信息列表]}
	public JSONObject chatInfo = new JSONObject();
	/**
	 * Read like chatInfo: the array form is re-keyed by index into this object.
	 */
	public JSONObject chatNewInfo = new JSONObject();
}
