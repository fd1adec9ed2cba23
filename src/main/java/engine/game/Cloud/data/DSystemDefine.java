/*
 * Script variable state of a save frame. Vars and String are each saved as one '|'-joined string
 * and split back on load.
 */
package engine.game.Cloud.data;

import org.json.JSONObject;

public class DSystemDefine {
		 /*当前变量的赋值
		 * 格式即为在临时变量的函数定义中，
		 * 通过“v.Set(key,value)”来将运算结果储存。
		 * 自定义变量的格式为“int.101”、“bool.201”、“string.301”
		 * */
		public String[] Vars = null;
		//当前变量的赋值（对于字符串变量不含中间运算过程中的值）
		public String[] String = null;
		//当前字符串变量的common复合赋值
		public JSONObject varString;
}
