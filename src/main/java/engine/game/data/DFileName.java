/*
 * Reads a file reference from an OWRFile: a skipped int32, a From value and a name. The name is
 * what IsNil tests for emptiness and what toString returns.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

public class DFileName {//文件组合值
	public int From;
	public String name;

	public DFileName(OWRFile p) {
		p.read_int32();
		From = p.read_int32();
		name = p.read_string();
	}

	public boolean IsNil() {//是否为空文件
		return name.length() <= 0;
	}

	@Override
	public String toString() {
		return name;
	}
}
