/*
 * Stores 9999 indexed game strings and moves them to and from two formats. The save format is a
 * DSystemDefine, filled with both a JSON map of URL-encoded text and a flat count-index-value
 * array, and read back with the JSON map preferred. The log stream starts with a marker int
 * followed by every slot. Empty slots are stored as null and read back as "" through GetString.
 */
package engine.game.data;

import engine.game.Cloud.data.DSystemDefine;
import engine.rbrs.OWRFile;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class DGameString {
	private String[] data = new String[9999];

	public String GetString(int i) {
		if (i >= 0 && i < data.length) {
			if (data[i] != null)//得不到文字按空对待
			{
				return data[i];
			}
			return "";
		}
		return "字符串非法索引  " + i;
	}

	public void LoadData(DSystemDefine systemDefine) {
		data = new String[9999];
		// The JSON map wins whenever it is present and non-empty. Its keys are slot numbers and
		// its values are URL-decoded. A bad key, such as a non-number or one outside 0..9998, is
		// printed and skipped.
		if (systemDefine.varString != null && systemDefine.varString.length() > 0) {
			Iterator<String> it = systemDefine.varString.keys();
			while (it.hasNext()) {
				String key = it.next();
				try {
					data[Integer.valueOf(key)] = URLDecoder.decode(systemDefine.varString.optString(key), "UTF-8");
				} catch (Exception e) {
					System.out.println("error index : " + key + " error string : " + systemDefine.varString.optString(key));
				}
			}
		} else if (systemDefine.String != null
				&& systemDefine.String.length >= 1 && systemDefine.String[0] != null
				&& !systemDefine.String[0].equals("")) {
			Integer count = Integer.valueOf(systemDefine.String[0]);
			// Fallback layout: element 0 is the count, followed by index and value pairs. For
			// ["2","5","hi","7","yo"], slot 5 becomes "hi" and slot 7 becomes "yo". The bound
			// check stops at a short array.
			for (int i = 0; i < count && i * 2 + 2 < systemDefine.String.length; i++) {
				int index = Integer.valueOf(systemDefine.String[i * 2 + 1]);
				if (index >= 0 && index < data.length)
					data[index] = systemDefine.String[i * 2 + 2];
			}
		}
	}

	public void LoadData(OWRFile file) {
		// A stream that starts with the marker holds all 9999 slots. Without it, the read position
		// goes back four bytes and only 999 strings are read, so slots 999 and above keep their
		// earlier values.
		boolean check = file.read_int32() == (2013122016);
		int len = check ? data.length : 999;
		if (!check) file.m_rpos -= 4;

		for (int i = 0; i < len; i++) {
			data[i] = file.read_string();
		}
	}

	public void SaveData(DSystemDefine define) {//用于存档
		String result = "";
		int count = 0;
		if (define.varString == null)
			define.varString = new JSONObject();
		int i = 0;
		try {
			for (; i < data.length; i++) {
				String temp = GetString(i);
				if (temp != null && !temp.equals("")) {
					result += "|" + i + "|" + temp;
					count++;
					temp = URLEncoder.encode(temp, "UTF-8");
					temp = temp.replaceAll("\\+", "%20");
					define.varString.put(i + "", temp);
				}
			}
		} catch (Exception e) {
			System.out.println("error string index: " + i);
			e.printStackTrace();
		}

		// With only slot 3 set to "a", result is "|3|a" and count is 1, so "1|3|a" splits into
		// ["1","3","a"], the layout the fallback loader reads.
		define.String = (count + result).split("\\|");
	}

	public void SaveData(List<Byte> stream) {//用于日志
		OWRFile.writeInt(2013122016, stream);
		for (int i = 0; i < data.length; i++) {
			OWRFile.writeString(GetString(i), stream);
		}
	}

	public void SetString(int i, String s) {
		data[i] = s;
	}

	public String[] getData() {
		return data;
	}

	public void setData(String[] data) {
		this.data = data;
	}
}
