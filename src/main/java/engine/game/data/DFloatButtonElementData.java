/*
 * Reads one element of a floating button from an OWRFile: its type, position, image, string and
 * variable indexes, then one trailing string.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

import meltera.rt.XColor;

public class DFloatButtonElementData {
	public int type;
	public int x;
	public int y;
	public String image;
	public boolean isUserString;
	public int indexOfStr;
	public int stringIndex;
	public int varIndex;
	public XColor fontColor;
	public String imageForBar;

	public DFloatButtonElementData(OWRFile p) {
		type = p.read_int32(); //控件类型
		x = p.read_int32(); //左上角　x坐标
		y = p.read_int32(); //左上角　y坐标
		image = p.read_string(); //图片文件名
		isUserString = p.read_bool(); //是否使用字符串
		indexOfStr = p.read_int32(); //字符串序号
		stringIndex = p.read_int32(); //字符串序号
		varIndex = p.read_int32(); //变量序号

		// The trailing string means different things depending on the type. For type 3 it is the
		// bar image and the font color is fixed to white. For any other type it is the color text,
		// and imageForBar is null.
		if (type == 3) {
			fontColor = new XColor(255, 255, 255);
			imageForBar = p.read_string();
		} else {
			fontColor = new XColor(p.read_string());
			imageForBar = null;
		}
	}
}
