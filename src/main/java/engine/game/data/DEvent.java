/*
 * Holds one script command as a code, an indent level and string arguments. It is either given
 * directly or read from an OWRFile.
 */
package engine.game.data;

import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;

public class DEvent {//事件数据
	public int Code;
	public int Indent;
	public int Argc;
	public String[] Argv;

	public DEvent(int code, int indent, int argc, String[] argv) {
		Code = code;
		Indent = indent;
		Argc = argc;
		Argv = argv;
	}

	public DEvent(OWRFile p) {
		Code = p.read_int32();
		Indent = p.read_int32();
		Argc = p.read_int32();
		Argv = new String[Argc];
		for (int i = 0; i < Argc; i++) {
			Argv[i] = p.read_string();
			// For codes other than 100, 215, 107 and 221, backslashes become forward slashes, so
			// "a\b" is read as "a/b".
			if (Code != 100 && Code != 215 && Code != 107 && Code != 221)//不是这些命令就替换掉得
			{
				if (Argv[i] != null)
					Argv[i] = Argv[i].replace('\\', '/');
			}
			// After the last argument of a 406 or 4062 command, the full argument array goes to
			// XGameValue.stos. An Argc of 0 never reaches this call.
			if (Code == 406 && i == Argc - 1) {
				try {
					XGameValue.stos.readOafs(Argv);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (Code == 4062 && i == Argc - 1) {
				XGameValue.stos.readOaf2(Argv);
			}
		}
	}

}
