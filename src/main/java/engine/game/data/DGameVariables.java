/*
 * Stores 9999 indexed integer variables. It saves them as a sparse count-index-value string array
 * or string, and reads them back. It also writes them to and reads them from a log stream that
 * starts with a marker int. Only non-zero slots are written to the sparse forms, so zeros are
 * implied when they are read back.
 */
package engine.game.data;

import engine.game.Cloud.data.DSystemDefine;
import engine.rbrs.OWRFile;

import java.util.List;

public class DGameVariables {
	private int[] data = new int[9999];

	public int GetVar(int i) {
		if (i >= 0 && i < data.length) {
			return data[i];
		}
		// Reading an index outside 0..9998 returns 1, not 0.
		return 1;
	}

	public void LoadData(OWRFile f) {
		boolean check = (f.read_int32()) == (2013122016);
		int len = (check) ? data.length : 999;
		// Without the marker, the read position goes back four bytes and only 999 ints are read.
		// Slots 999 and above keep their values.
		if (!check) f.m_rpos -= 4;
		for (int i = 0; i < len; i++) {
			data[i] = f.read_int32();
		}
	}

	public boolean LoadData(String[] strArr) {
		// The table is zeroed before the checks, so even a false return leaves every variable at
		// 0.
		data = new int[9999];
		if (strArr == null) return false;
		if (strArr.length < 1) return false;
		if (strArr[0] == null) return false;
		if (strArr[0].equals("")) return false;
		Integer count = Integer.valueOf(strArr[0]);
		if (count <= 0) return false;
		for (int i = 0; i < count && i * 2 + 2 < strArr.length; i++) {
			int index = Integer.valueOf(strArr[i * 2 + 1]);
			if (index >= 0 && index < data.length)
				data[index] = Integer.valueOf(strArr[i * 2 + 2]);
		}
		return true;

	}

	public void SaveData(DSystemDefine define) {//存档
		String result = "";
		int count = 0;
		for (int i = 0; i < data.length; i++) {
			if (data[i] != 0) {
				result += "|" + i + "|" + data[i];
				count++;
			}
		}
		define.Vars = (count + result).split("\\|");
		System.out.println("DGameVariables.SaveData()");
	}

	public void SaveData(List<Byte> stream) {//用于日志
		OWRFile.writeInt(2013122016, stream);
		for (int i = 0; i < data.length; i++) {
			OWRFile.writeInt(data[i], stream);
		}
	}


	public void SetVar(int i, int v) {
		data[i] = v;
	}

	public String getData(int isForDB) {
		String result = "";
		int count = 0;
		for (int i = 0; i < data.length; i++) {
			if (data[i] != 0) {
				result += "|" + i + "|" + data[i];
				count++;
			}
		}
		// When nothing is set and isForDB is not 1, the result is "1|0|0", one pair that sets slot
		// 0 to 0, instead of "0".
		if (isForDB != 1 && count == 0) {
			result = "|0|0";
			count = 1;
		}

		return count + result;


	}

	public int[] getDataI() {
		return data;
	}

	public void setData(int[] data) {
		this.data = data;
	}
}
