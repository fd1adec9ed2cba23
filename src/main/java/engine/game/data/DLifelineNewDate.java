/*
 * Holds one entry with a head image path, a left/right flag, an optional list of script events and
 * a flag for further entries. It is built either from a binary record or from string fields, and
 * when events are present it passes them to a new IMain through JumpStory. saveDate writes the
 * same field order that the binary constructor reads, so the two must change together.
 */
package engine.game.data;

import android.util.Log;

import engine.game.interpreter.IMain;
import engine.rbrs.OWRFile;

import java.util.Arrays;
import java.util.List;

public class DLifelineNewDate {
	public String HeadPath;
	public int headLeftRight;
	public IMain buttonInter;
	private DEvent[] Story;
	public boolean haveMore;

	public DLifelineNewDate(OWRFile file) {
		HeadPath = file.read_string();
		headLeftRight = file.read_int32();
		boolean Was = file.read_bool();
		if (Was) {
			Story = new DEvent[file.read_int32()];
			for (int i = 0; i < Story.length; i++) {
				// Each event is stored as code, indent and argument count, then one string whose
				// arguments are joined by '>'.
				Story[i] = new DEvent(file.read_int32(), file.read_int32(), file.read_int32(), file.read_string().split(">"));
			}
			buttonInter = new IMain();
			buttonInter.JumpStory(Story);
		}
		haveMore = file.read_bool();
	}

	public DLifelineNewDate(String heads, String cuts, String tag, String data, boolean More) {
		HeadPath = heads;
		// Any value other than "0", including null, gives 1.
		if ("0".equals(cuts))
			headLeftRight = 0;
		else
			headLeftRight = 1;
		haveMore = More;
		if ("6".equals(tag)) {
			if (data != null) {
				DEvent[] datas = null;
				if (data.length() > 0) {
					// Events are separated by '<', and each one splits on '>' into a numeric code
					// followed by its arguments. For example, "101>a>b<102" yields code 101 with
					// [a, b] and code 102 with no arguments. A non-numeric code makes
					// Integer.valueOf throw NumberFormatException.
					String[] str1 = data.split("<");
					datas = new DEvent[str1.length];

					for (int i = 0; i < str1.length; i++) {
						String[] str2 = str1[i].split(">");
						int code = Integer.valueOf(str2[0]);

						String[] argv = Arrays.copyOfRange(str2, 1, str2.length);
						datas[i] = new DEvent(code, 0, argv.length, argv);
					}
				}

				if (datas != null && datas.length > 0) {
					Story = datas;
					buttonInter = new IMain();
					buttonInter.JumpStory(Story);
				} else {
					Story = null;
				}
			}
		}
	}

	public boolean haveHead() {
		return HeadPath != null && !"".equals(HeadPath);
	}

	public void saveDate(List<Byte> dataArr) {
		OWRFile.writeString(HeadPath, dataArr);
		OWRFile.writeInt(headLeftRight, dataArr);
		// The presence flag follows buttonInter, which both constructors set together with Story.
		if (buttonInter != null) {
			OWRFile.writeBool(true, dataArr);
			OWRFile.writeInt(Story.length, dataArr);
			Log.d("DSDS", "Story.length size:" + dataArr.size());
			for (DEvent one : Story) {
				OWRFile.writeInt(one.Code, dataArr);
				OWRFile.writeInt(one.Indent, dataArr);
				OWRFile.writeInt(one.Argc, dataArr);

				String str = null;
				if (one.Argv != null) {
					// join the arguments with '>', the separator the reader splits on
					for (String argv : one.Argv) {
						str = (str == null ? "" : str) + argv + ">";
					}
					// For [a, b] the loop builds "a>b>", and this step drops the last '>' to give
					// "a>b". An empty Argv leaves str null.
					if (str != null)
						str = str.substring(0, str.length() - 1);
				}
				OWRFile.writeString(str, dataArr);
			}
		} else
			OWRFile.writeBool(false, dataArr);
		OWRFile.writeBool(haveMore, dataArr);
	}
}
